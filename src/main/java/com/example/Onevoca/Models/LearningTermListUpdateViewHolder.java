/*
 * Holds two process-wide static lists, changed learning terms and deleted ids, that any class can
 * read, replace or empty. The getters return the live lists, so edits made through them are seen
 * by every other reader.
 */
package com.example.Onevoca.Models;

import com.example.Onevoca.Items.GameTerm;

import java.util.ArrayList;

public class LearningTermListUpdateViewHolder {

    public static ArrayList<GameTerm> updatedList = new ArrayList<>();
    public static ArrayList<String> deletedIds = new ArrayList<>();

    public static ArrayList<GameTerm> getUpdatedList() {
        return updatedList;
    }

    public static void setUpdatedList(ArrayList<GameTerm> updatedList) {
        LearningTermListUpdateViewHolder.updatedList = updatedList;
    }

    public static ArrayList<String> getDeletedIds() {
        return deletedIds;
    }

    public static void setDeletedIds(ArrayList<String> deletedIds) {
        LearningTermListUpdateViewHolder.deletedIds = deletedIds;
    }

    /**
     * Empties the current lists in place, so a list handed to a setter earlier is emptied as well.
     */
    public static void clear() {
        updatedList.clear();
        deletedIds.clear();
    }
}
