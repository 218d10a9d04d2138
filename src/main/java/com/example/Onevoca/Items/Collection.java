/*
 * Holds a serializable collection record with id, uid, title, color, group count and creation
 * time. Only title and color have setters; groupCount and createdAt are final.
 */
package com.example.Onevoca.Items;

import android.content.Context;

import com.example.Onevoca.R;

import java.io.Serializable;

public class Collection implements Serializable {

    private int id;

    private String uid;

    private String title;

    private String color;

    private final int groupCount;

    private final String createdAt;

    public Collection(int id, String uid, String title, String color, int groupCount, String createdAt) {
        this.id = id;
        this.uid = uid;
        this.title = title;
        this.color = color;
        this.groupCount = groupCount;
        this.createdAt = createdAt;
    }

    public int getId() { return id; }

    public String getUid() { return uid; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getColor() { return color; }

    public void setColor(String color) { this.color = color; }

    public int getGroupCount() { return groupCount; }

    public String getCreatedAt() { return createdAt; }

    // 기본, 미분류 컬렉션
    public static Collection defaultCollection(Context context, int groupCount) {
        // Builds the uncategorised default collection: id 0, a localized title, the color string
        // "Default" and the supplied group count.
        return new Collection(0, "", context.getString(R.string.CollectionDefaultItemTitle), "Default", groupCount, "");
    }

    // 기본, 미분류 컬렉션 여부
    public boolean isDefaultCollection() {
        // Tests the id alone, so any collection built with id 0 counts as the default one.
        return this.id == 0;
    }
}
