/*
 * Realm table mapping a text, group and voice type to a stored file string. Writes in clean_group
 * and make go through executeTransactionAsync and finish later on a background thread, while
 * getCache queries synchronously on the calling thread. So a getCache right after make may not see
 * the new row yet. lang has accessors but plays no part in lookups.
 */
package com.example.Onevoca.Items;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

public class SpeakCache extends RealmObject {

    private String text;
    private String file;
    private String lang;
    private String group;
    private String voiceType;

    /**
     * Deletes every row in the group asynchronously, regardless of text or voice type.
     */
    public static void clean_group(String group) {
        Realm.getDefaultInstance().executeTransactionAsync(realm ->
                realm.where(SpeakCache.class).equalTo("group", group).findAll().deleteAllFromRealm());
    }
    /**
     * Exact match on all three keys; returns a live result set that is empty on a miss. make adds
     * rows without checking for existing ones, so more than one row may match.
     */
    public static RealmResults<SpeakCache> getCache(String text, String group, String voiceType) {
        return Realm.getDefaultInstance().where(SpeakCache.class).equalTo("text", text).equalTo("group", group).equalTo("voiceType", voiceType).findAll();
    }
    /**
     * Builds an unmanaged object and copies it in inside the async transaction; lang is left
     * unset.
     */
    public static void make(String text, String group, String voiceType, String file) {
        Realm.getDefaultInstance().executeTransactionAsync(realm -> {
            SpeakCache item = new SpeakCache();
            item.setText(text);
            item.setFile(file);
            item.setGroup(group);
            item.setVoiceType(voiceType);
            realm.copyToRealm(item);
        });
    }

    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public String getFile() {
        return file;
    }
    public void setFile(String file) {
        this.file = file;
    }
    public String getLang() {
        return lang;
    }
    public void setLang(String lang) {
        this.lang = lang;
    }
    public String getGroup() {
        return group;
    }
    public void setGroup(String group) {
        this.group = group;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }
}
