/*
 * Holds one group member's data, filled through setters; the dates stay as the text received and
 * are never parsed here.
 */
package com.example.Onevoca.Items;

import java.io.Serializable;

/**
 * A member of a study group. Serializable, so it can be passed whole in an Intent.
 */
public class ShareGroupMemberItem implements Serializable {
    /**
     * A uid of the same kind as ShareGroupItem's mid, which holds the master's uid.
     */
    private String uid;
    private String uname;
    private String createdAt;
    private String lastLoginAt;
    /**
     * 0 until set; it is a plain int with no check against negative values.
     */
    private int totalLearningTermCount;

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

    /**
     * The date the member joined the group.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Null until set, like every String field here.
     */
    public String getLastLoginAt() {
        return lastLoginAt;
    }

    public void setLastLoginAt(String lastLoginAt) {
        this.lastLoginAt = lastLoginAt;
    }

    public int getTotalLearningTermCount() {
        return totalLearningTermCount;
    }

    public void setTotalLearningTermCount(int totalLearningTermCount) {
        this.totalLearningTermCount = totalLearningTermCount;
    }
}
