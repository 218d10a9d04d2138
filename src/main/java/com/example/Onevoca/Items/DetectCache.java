/*
 * Stores Realm-persisted text-to-code pairs. getdata queries the default Realm instance for the
 * first entry whose text equals the argument exactly, and returns null when none matches.
 */
package com.example.Onevoca.Items;

import io.realm.Realm;
import io.realm.RealmObject;

public class DetectCache extends RealmObject {
    private String text;
    private String code;

    /**
     * Realm requires a public no-argument constructor for model classes.
     */
    public DetectCache(){

    }

    public static DetectCache getdata(String text){
        Realm mRealm = Realm.getDefaultInstance();

        return mRealm.where(DetectCache.class).equalTo("text", text).findFirst();
    }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

}
