/*
 * Holds one post's data, filled through setters, and links it to its group through gid and to its
 * author through uid and uname.
 */
package com.example.Onevoca.Items;

import java.io.Serializable;

/**
 * A term list posted to a study group. Serializable, so it can be passed whole in an Intent.
 */
public class ShareGroupPostItem implements Serializable {
    /**
     * The post's own id, distinct from the group id in gid.
     */
    private String pid;
    /**
     * Matches the gid of the ShareGroupItem the post belongs to.
     */
    private String gid;
    private String uid;
    private String uname;
    private String subject;
    /**
     * Kept as text, never parsed here.
     */
    private String createdate;
    /**
     * termCount and dwcount start at 0 until set and are not checked for negative values.
     */
    private int termCount;
    private int dwcount;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    /**
     * The uid of the member who posted it.
     */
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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Returns the stored text as is, so any date format comes from whoever set it.
     */
    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getTermCount() {
        return termCount;
    }

    public void setTermCount(int termCount) {
        this.termCount = termCount;
    }

    /**
     * How many times the post was downloaded.
     */
    public int getDwcount() {
        return dwcount;
    }

    public void setDwcount(int dwcount) {
        this.dwcount = dwcount;
    }
}
