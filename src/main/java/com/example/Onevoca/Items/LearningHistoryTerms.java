/*
 * Mutable holder for three counts: correct terms, incorrect terms and a goal. Nothing here adds
 * them up or checks them against each other. Because the fields are package-private, any class in
 * this package can change them without going through the setters.
 */
package com.example.Onevoca.Items;

public class LearningHistoryTerms {
    int correctTermsCount;
    int incorrectTermsCount;
    int goalCount;

    public void setCorrectTermsCount(int correctTermsCount) {
        this.correctTermsCount = correctTermsCount;
    }

    public void setIncorrectTermsCount(int incorrectTermsCount) {
        this.incorrectTermsCount = incorrectTermsCount;
    }

    public void setGoalCount(int goalCount) {
        this.goalCount = goalCount;
    }

    public int getCorrectTermsCount() {
        return correctTermsCount;
    }

    public int getIncorrectTermsCount() {
        return incorrectTermsCount;
    }

    public int getGoalCount() {
        return goalCount;
    }
}
