/*
 * Holds three public profile values, filled only through setters.
 */
package com.example.Onevoca.Models;

/**
 * What another user's public profile shows: the name, the number of terms and the join date.
 */
public class PublicUserInformation {
    /**
     * Null until set, like createdAt.
     */
    private String username;
    /**
     * 0 until set.
     */
    private int termCount;
    /**
     * Kept as the text received, never parsed here.
     */
    private String createdAt;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getTermCount() {
        return termCount;
    }

    public void setTermCount(int termCount) {
        this.termCount = termCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
