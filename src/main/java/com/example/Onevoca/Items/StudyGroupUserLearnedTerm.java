/*
 * Holds one term a study-group user has learned: its definition, whether the answer was correct,
 * how many times it was learned, and when it was created. The constructor fixes every value and
 * there are no setters; unlike the post record, it is not Serializable.
 */
package com.example.Onevoca.Items;

public class StudyGroupUserLearnedTerm {
    String term;
    String definition;
    boolean isCorrect;
    int learnCount;
    String createdAt;

    public String getTerm() {
        return term;
    }

    public String getDefinition() {
        return definition;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public int getLearnCount() {
        return learnCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public StudyGroupUserLearnedTerm(String term, String definition, boolean isCorrect, int learnCount, String createdAt) {
        this.term = term;
        this.definition = definition;
        this.isCorrect = isCorrect;
        this.learnCount = learnCount;
        this.createdAt = createdAt;
    }
}
