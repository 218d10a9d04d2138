/*
 * Holds one study group's data, filled through setters, and sorts groups by subject through
 * compareTo. subject and introduction start as "" and members as an empty list, so a fresh item
 * can be compared, shown and iterated before anything is set. Every field, the member list
 * included, must stay Serializable for the item to be passed whole, and ShareGroupMemberItem is.
 */
package com.example.Onevoca.Items;

import com.example.Onevoca.Models.NaturalOrderComparator;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A study group (team): its master, access code, texts, dates, counts and members. Serializable,
 * so it can be passed whole in an Intent. The natural order is by subject, with digit runs
 * compared by value, as local groups are listed.
 */
public class ShareGroupItem implements Serializable, Comparable<ShareGroupItem> {
    private String gid;
    /**
     * The uid of the group's master (owner).
     */
    private String mid;
    private String mname;
    private String code;
    /**
     * Starts as "", not null, so a fresh item can be compared without a subject set.
     */
    private String subject = "";
    private String introduction = "";
    private String createdate;
    private String updatedate;
    private int joinRequestedCount;
    private int learningCount;
    /**
     * The same list the getter hands out; setMembers replaces it by reference.
     */
    private ArrayList<ShareGroupMemberItem> members = new ArrayList<>();

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    /**
     * The access code a user enters to join.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * "" when the group has none.
     */
    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public int getJoinRequestedCount() {
        return joinRequestedCount;
    }

    public void setJoinRequestedCount(int joinRequestedCount) {
        this.joinRequestedCount = joinRequestedCount;
    }

    public int getLearningCount() {
        return learningCount;
    }

    public void setLearningCount(int learningCount) {
        this.learningCount = learningCount;
    }

    /**
     * Empty, not null, until members are set.
     */
    public ArrayList<ShareGroupMemberItem> getMembers() {
        // Returns the held list, so callers that add to it change this group.
        return members;
    }

    public void setMembers(ArrayList<ShareGroupMemberItem> members) {
        this.members = members;
    }

    /**
     * "Team 2" comes before "Team 10". A null subject throws, as in NaturalOrderComparator.
     */
    @Override
    public int compareTo(ShareGroupItem other) {
        // Only subjects are compared, so two groups with equal subjects give 0 even when their
        // gids differ; a stable sort such as Collections.sort keeps them in their input order.
        return new NaturalOrderComparator().compare(subject, other.subject);
    }
}
