/*
 * Holds one join request's user and date, filled only through setters.
 */
package com.example.Onevoca.Items;

/**
 * A user's request to join a team, with the date it was made.
 */
public class TeamRequest {
    private String uid;
    private String uname;
    /**
     * Stored as text and never parsed, so its format is whatever the caller set.
     */
    private String date;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
