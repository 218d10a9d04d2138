/*
 * Holds one popular term filled through setters; getDefi hands the definition list to
 * StringManager to build one display text.
 */
package com.example.Onevoca.Items;

import com.example.Onevoca.Models.StringManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A term many users learn, with the definitions they gave it and how many learn it. Serializable,
 * so it can be passed whole in an Intent.
 */
public class PopularTerm implements Serializable {
    private String term;
    private int learningCount;
    /**
     * Starts as an empty list, so getDefi works on a term whose definitions were never set.
     */
    private ArrayList<String> definitions = new ArrayList<>();

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public int getLearningCount() {
        return learningCount;
    }

    public void setLearningCount(int learningCount) {
        this.learningCount = learningCount;
    }

    /**
     * Returns the held list itself, so adding to it changes this term.
     */
    public ArrayList<String> getDefinitions() {
        return definitions;
    }

    /**
     * Stores the given list by reference; later changes to that list show through here.
     */
    public void setDefinitions(ArrayList<String> definitions) {
        this.definitions = definitions;
    }

    /**
     * The definitions as one text, e.g. ["a", "b"] gives "a, b"; no definitions give "".
     */
    public String getDefi() {
        return StringManager.joinWithComma(definitions);
    }
}
