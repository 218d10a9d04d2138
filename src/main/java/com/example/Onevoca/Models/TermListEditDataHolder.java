/*
 * Holds shared static state for editing a term list: the terms, the ones updated and the ids of
 * deleted ones. Getters hand out the live lists and setters replace them. clear therefore empties
 * whatever lists were last set, including ones that callers still hold.
 */
package com.example.Onevoca.Models;

import com.example.Onevoca.Items.TermItem;

import java.util.ArrayList;

public class TermListEditDataHolder {

    private static ArrayList<TermItem> termList = new ArrayList<>();
    private static ArrayList<TermItem> updatedList = new ArrayList<>();
    private static ArrayList<String> deletedIds = new ArrayList<>();

    public static void clear() {
        termList.clear();
        updatedList.clear();
        deletedIds.clear();
    }

    public static ArrayList<TermItem> getTermList() {
        return termList;
    }

    public static void setTermList(ArrayList<TermItem> termList) {
        TermListEditDataHolder.termList = termList;
    }

    public static ArrayList<TermItem> getUpdatedList() {
        return updatedList;
    }

    public static void setUpdatedList(ArrayList<TermItem> updatedList) {
        TermListEditDataHolder.updatedList = updatedList;
    }

    public static ArrayList<String> getDeletedIds() {
        return deletedIds;
    }

    public static void setDeletedIds(ArrayList<String> deletedIds) {
        TermListEditDataHolder.deletedIds = deletedIds;
    }
}
