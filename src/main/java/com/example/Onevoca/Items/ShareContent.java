/*
 * Plain holder for one shared post's listing data, filled and read only through getters and
 * setters with no logic. Accessor names differ from field names, so data is mapped by accessor,
 * not by field.
 */
package com.example.Onevoca.Items;

public class ShareContent {

    /**
     * Exposed as getPostId and setPostId.
     */
    private String id_set;
    /**
     * Exposed as getUid and setUid.
     */
    private String id_user;
    /**
     * Kept on the post itself, so a listing can be shown without a separate username lookup.
     */
    private String username;
    private String subject;
    private String desc;
    private String date_upload;
    private String date_edit;
    /**
     * Download count kept as text, exposed as getDownloadCount and setDownloadCount.
     */
    private String data_download;
    /**
     * Count for this post; userTermCount has its own accessors and nothing in this class ties the
     * two together.
     */
    private int termCount;
    private int userTermCount;
    /**
     * Exposed as isBestSupporters and setBestSupporters.
     */
    private boolean isBestSupporters;

    public int getUserTermCount() {
        return userTermCount;
    }
    public void setUserTermCount(int userTermCount) {
        this.userTermCount = userTermCount;
    }
    public boolean isBestSupporters() {
        return isBestSupporters;
    }
    public void setBestSupporters(boolean bestSupporters) {
        isBestSupporters = bestSupporters;
    }

    public String getPostId() {
        return id_set;
    }
    public void setPostId(String id_set) {
        this.id_set = id_set;
    }
    public String getUid() {
        return id_user;
    }
    public void setUid(String uid) {
        this.id_user = uid;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getSubject() {
        return subject;
    }
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getUploadDate() {
        return date_upload;
    }
    public void setUploadDate(String date_upload) {
        this.date_upload = date_upload;
    }
    public String getEditDate() {
        return date_edit;
    }
    public void setEditDate(String date_edit) {
        this.date_edit = date_edit;
    }
    public String getDownloadCount() {
        return data_download;
    }
    public void setDownloadCount(String data_download) {
        this.data_download = data_download;
    }
    public int getTermCount() {
        return termCount;
    }
    public void setTermCount(int termCount) {
        this.termCount = termCount;
    }
}
