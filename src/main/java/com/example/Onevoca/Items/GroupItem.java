/*
 * Describes one word group for list display: its name, language, term count, progress percent,
 * ids, and flags for a checked row, the synthetic all-groups row and the unspecified group.
 * makeAllGroupFromList builds the all-groups row from the other rows' totals.
 */
package com.example.Onevoca.Items;

import android.content.Context;

import com.example.Onevoca.R;

import java.io.Serializable;
import java.util.List;

public class GroupItem implements Serializable {
    private String groupname = "", lang;
    private int termCount, percent, id = 0, collectionId = 0;
    private boolean ischeck = false, isAllGroup = false, isUnspecified = false;


    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public boolean isUnspecified() {
        return isUnspecified;
    }

    public void setUnspecified(boolean unspecified) {
        isUnspecified = unspecified;
    }


    public boolean isAllGroup() {
        return isAllGroup;
    }

    public void setAllGroup(boolean allGroup) {
        isAllGroup = allGroup;
    }

    /**
     * Term counts are summed and percents averaged with integer division, so 50, 75 and 80 give
     * 205 / 3 = 68; an empty list gives count 0 and percent 0. The title names the collection
     * unless it is the default one, and the id stays 0.
     */
    public static GroupItem makeAllGroupFromList(Context context, List<GroupItem> groupItems, Collection collection) {
        GroupItem allGroup = new GroupItem();
        String title = collection.isDefaultCollection() ? context.getString(R.string.all_groups) :
                context.getString(R.string.all_groups_with_collection, collection.getTitle());

        int termCount = groupItems.stream().mapToInt(GroupItem::getTermCount).sum();
        allGroup.setTermCount(termCount);
        int percent = groupItems.stream().mapToInt(GroupItem::getPercent).sum();
        percent = groupItems.isEmpty() ? 0 : percent / groupItems.size();
        allGroup.setGroupname(title);
        allGroup.setPercent(percent);
        allGroup.setAllGroup(true);
        return allGroup;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTermCount(int termCount) {
        this.termCount = termCount;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    /**
     * Returns an empty string instead of null, so callers can use the name without a null check.
     */
    public String getGroupname() {
        return groupname == null ? "" : groupname;
    }

    public int getTermCount() {
        return termCount;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getPercent() {
        return percent;
    }


}
