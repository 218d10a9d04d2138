/*
 * Process-wide static store for terms returned from a review; get and set both copy, so no
 * caller's list shares storage with the stored one.
 */
package com.example.Onevoca.Models;

import com.example.Onevoca.Items.GameTerm;

import java.util.ArrayList;

public class LearningReviewDataHolder {

    static private ArrayList<GameTerm> retuningTerms = new ArrayList<>();

    public static void initRetuningTerms(){
        LearningReviewDataHolder.retuningTerms.clear();
    }

    public static ArrayList<GameTerm> getRetuningTerms() {
        // The copy is shallow: the GameTerm objects themselves are shared.
        return new ArrayList<>(LearningReviewDataHolder.retuningTerms);
    }

    public static void setRetuningTerms(ArrayList<GameTerm> retuningTerms) {
        LearningReviewDataHolder.retuningTerms = new ArrayList<>(retuningTerms);
    }
}
