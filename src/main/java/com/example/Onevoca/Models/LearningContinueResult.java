/*
 * Pairs a saved session with the terms loaded for it; both are set once in the constructor and
 * returned as stored, and the class implements Serializable.
 */
package com.example.Onevoca.Models;

import com.example.Onevoca.Items.GameTerm;

import java.io.Serializable;
import java.util.ArrayList;

public class LearningContinueResult implements Serializable {
    private ArrayList<GameTerm> terms;
    private LearningContinue learningContinue;

    public ArrayList<GameTerm> getTerms() {
        return terms;
    }

    public LearningContinue getLearningContinue() {
        return learningContinue;
    }

    public LearningContinueResult(LearningContinue learningContinue, ArrayList<GameTerm> terms) {
        this.learningContinue = learningContinue;
        this.terms = terms;
    }
}
