/*
 * Serializable bean for one term inside a learning-history record. It holds the term's text fields
 * together with integer points, level, position and flags. The string fields stay null until set.
 * Every int field is 0 at first: move_point and max_point set this explicitly, and the others take
 * Java's default. No method here reads one field to compute another.
 */
package com.example.Onevoca.Items;

import java.io.Serializable;

public class LearningHistoryTermItem implements Serializable {
    private String id;
    private String word;
    private String mean;
    private String pron;
    private String desc;
    private String group;
    /**
     * The explicit 0 is the same as Java's default for an int field, so removing the initializer
     * would not change the starting value.
     */
    private int move_point = 0;
    private int max_point = 0;
    /**
     * No initializer, so new_level is 0 until setNew_level is called.
     */
    private int new_level;

    private int index;
    /**
     * true_and_false and is_bookmarked are ints, not booleans; their getters with the "is" prefix
     * return the int unchanged, so callers compare against numbers.
     */
    private int true_and_false;
    private int is_bookmarked;

    /**
     * exp and change are stored separately; nothing here derives either one from the points or
     * from each other.
     */
    private int exp;
    private int change;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMean() {
        return mean;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public String getPron() {
        return pron;
    }

    public void setPron(String pron) {
        this.pron = pron;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getMove_point() {
        return move_point;
    }

    public void setMove_point(int move_point) {
        this.move_point = move_point;
    }

    public int getMax_point() {
        return max_point;
    }

    public void setMax_point(int max_point) {
        this.max_point = max_point;
    }

    public int getNew_level() {
        return new_level;
    }

    public void setNew_level(int new_level) {
        this.new_level = new_level;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the stored int, not a boolean; a value other than 0 or 1 passes straight through.
     */
    public int isTrue_and_false() {
        return true_and_false;
    }

    public void setTrue_and_false(int true_and_false) {
        this.true_and_false = true_and_false;
    }

    public int isIs_bookmarked() {
        return is_bookmarked;
    }

    public void setIs_bookmarked(int is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    public int getChange() {
        return change;
    }

    public void setChange(int change) {
        this.change = change;
    }
}
