/*
 * Process-wide static storage for learning data, shared by every caller: a public mutable term
 * list plus a saved continue result with accessors.
 */
package com.example.Onevoca.Models;

import com.example.Onevoca.Items.GameTerm;

import java.util.ArrayList;

public class LearningDataHolder {
    public static ArrayList<GameTerm> termList = new ArrayList<>();

    private static LearningContinueResult learningContinue;

    public static LearningContinueResult getLearningContinue() {
        return learningContinue;
    }

    public static void setLearningContinue(LearningContinueResult learningContinue) {
        LearningDataHolder.learningContinue = learningContinue;
    }
}
