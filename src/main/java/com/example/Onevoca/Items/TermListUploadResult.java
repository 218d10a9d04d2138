/*
 * Carries the outcome of a term-list upload: whether it went through, how many terms were
 * uploaded, and which terms were duplicates.
 */
package com.example.Onevoca.Items;

import java.util.ArrayList;

public class TermListUploadResult {
    boolean isUploaded;
    int uploadedCount;
    /**
     * Null until setDuplicatedList is called; the getter returns the stored list itself, not a
     * copy.
     */
    ArrayList<TermItem> duplicatedList;

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public int getUploadedCount() {
        return uploadedCount;
    }

    public void setUploadedCount(int uploadedCount) {
        this.uploadedCount = uploadedCount;
    }

    public ArrayList<TermItem> getDuplicatedList() {
        return duplicatedList;
    }

    public void setDuplicatedList(ArrayList<TermItem> duplicatedList) {
        this.duplicatedList = duplicatedList;
    }
}
