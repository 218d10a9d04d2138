/*
 * Mutable holder for the outcome and position of a learning session: the full term list, wrong
 * answers, finished terms, seed, page and index, mode and history data. One shared instance is
 * created when the class loads and returned by getInstance, so whatever one caller sets stays
 * visible to every other caller until overwritten; the constructor is public, though, so separate
 * instances can also be made.
 */
package com.example.Onevoca.Models;

import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.LearningHistoryTerms;

import java.util.ArrayList;

public class LearningResult {
    static public String KEY_RETRY_TERMS = "RetryTerms";

    ArrayList<GameTerm> terms;
    ArrayList<GameTerm> correctTerms;
    ArrayList<GameTerm> incorrectTerms;
    ArrayList<GameTerm> retryTerms;
    int seed;
    LearningType learningType;
    int currentIndex;
    int currentPage;
    LearningMode learningMode;
    int totalTermsCount;
    LearningHistoryTerms learningHistoryTerms;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    ArrayList<GameTerm> learningDoneTerms;
    boolean isLastCard;

    public int getSeed() {
        return seed;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public LearningType getLearningType() {
        return learningType;
    }

    public void setLearningType(LearningType learningType) {
        this.learningType = learningType;
    }

    public LearningMode getLearningMode() {
        return learningMode;
    }

    public void setLearningMode(LearningMode learningMode) {
        this.learningMode = learningMode;
    }

    public ArrayList<GameTerm> getLearningDoneTerms() {
        return learningDoneTerms;
    }

    public void setLearningDoneTerms(ArrayList<GameTerm> learningDoneTerms) {
        this.learningDoneTerms = learningDoneTerms;
    }

    public boolean isLastCard() {
        return isLastCard;
    }

    public void setLastCard(boolean lastCard) {
        isLastCard = lastCard;
    }


    /**
     * Starts with empty lists and zero counters; retryTerms, learningType, learningMode and
     * learningHistoryTerms stay null until set, so readers must handle null for those.
     */
    public LearningResult() {
        this.terms = new ArrayList<>();
        this.correctTerms = new ArrayList<>();
        this.incorrectTerms = new ArrayList<>();
        this.retryTerms = null;
        this.seed = 0;
        this.currentIndex = 0;
        this.currentPage = 0;
        this.totalTermsCount = 0;
        this.learningDoneTerms = new ArrayList<>();
        this.isLastCard = false;
    }

    /**
     * Created eagerly during class initialization, so getInstance never returns null and needs no
     * locking.
     */
    private static final LearningResult learningResult = new LearningResult();


    public static LearningResult getInstance() {
        return learningResult;
    }

    public ArrayList<GameTerm> getTerms() {
        return terms;
    }

    /**
     * Setters store the given list itself rather than a copy, so later changes by the caller show
     * up here.
     */
    public void setTerms(ArrayList<GameTerm> terms) {
        this.terms = terms;
    }


    public ArrayList<GameTerm> getIncorrectTerms() {
        return incorrectTerms;
    }

    public void setIncorrectTerms(ArrayList<GameTerm> incorrectTerms) {
        this.incorrectTerms = incorrectTerms;
    }

    public int getTotalTermsCount() {
        return totalTermsCount;
    }

    public void setTotalTermsCount(int totalTermsCount) {
        this.totalTermsCount = totalTermsCount;
    }

    public LearningHistoryTerms getLearningHistoryTerms() {
        return learningHistoryTerms;
    }

    public void setLearningHistoryTerms(LearningHistoryTerms learningHistoryTerms) {
        this.learningHistoryTerms = learningHistoryTerms;
    }
}
