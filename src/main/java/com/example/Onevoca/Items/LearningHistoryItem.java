/*
 * Serializable bean for one learning-history entry. Every field starts at 0 or an empty string, so
 * a getter on an untouched entry never returns null. Since it implements Serializable, any field
 * added later must itself be serializable, or writing the object will fail.
 */
package com.example.Onevoca.Items;

import java.io.Serializable;

public class LearningHistoryItem implements Serializable {
    private int id = 0;
    private String game_type = "";
    private int terms_count = 0;
    /**
     * Stored as an int, so the value arrives here already whole and cannot carry a fractional
     * part.
     */
    private int correct_answer_ratio = 0;
    /**
     * Kept as a plain string; nothing in this class parses it or compares it as a date.
     */
    private String createdAt = "";
    /**
     * Held as an int, not a boolean; neither the getter nor the setter converts it.
     */
    private int isReviewed = 0;
    private int reviewedCount = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public int getTerms_count() {
        return terms_count;
    }

    public void setTerms_count(int terms_count) {
        this.terms_count = terms_count;
    }

    public int getCorrect_answer_ratio() {
        return correct_answer_ratio;
    }

    public void setCorrect_answer_ratio(int correct_answer_ratio) {
        this.correct_answer_ratio = correct_answer_ratio;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Despite the "is" prefix, this returns the raw int, so callers have to compare it against a
     * number instead of using it directly as a condition.
     */
    public int isReviewed() {
        return isReviewed;
    }

    public void setReviewed(int reviewed) {
        isReviewed = reviewed;
    }

    public int getReviewedCount() {
        return reviewedCount;
    }

    public void setReviewedCount(int reviewedCount) {
        this.reviewedCount = reviewedCount;
    }
}
