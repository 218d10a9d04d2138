/*
 * Holds an example sentence and its translation, filled through setters.
 */
package com.example.Onevoca.Models;

/**
 * An example sentence for a term with its translation.
 */
public class Sentence {
    /**
     * Both fields stay null until set.
     */
    private String sentence;
    private String translation;

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
