/*
 * Realm-stored record of one shared word: its word, meaning, pronunciation and description, plus
 * three string ids. Extending RealmObject lets Realm persist it. The class is only getters and
 * setters, with no logic between them. No field has a default, so each one is null until its
 * setter runs.
 */
package com.example.Onevoca.Items;

import io.realm.RealmObject;

public class GroupShareWordItem extends RealmObject {

    /**
     * pid, uid and gid are kept exactly as given; nothing here checks them or links them to each
     * other.
     */
    private String pid;
    private String uid;
    private String gid;
    private String word;
    private String mean;
    private String pron;
    private String desc;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMean() {
        return mean;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPron() {
        return pron;
    }

    public void setPron(String pron) {
        this.pron = pron;
    }
}
