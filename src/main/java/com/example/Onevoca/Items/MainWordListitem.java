/*
 * Mutable holder for one word entry in a list. It keeps the word, meaning, description,
 * pronunciation and group, all starting as empty strings. It also keeps memorized, checked and
 * detail flags that start false, and a selection mode that starts UNSELECTED.
 */
package com.example.Onevoca.Items;

public class MainWordListitem {

    private Mode mode = Mode.UNSELECTED;

    private String word = "";
    private String mean = "";
    private String desc = "";
    private String pron = "";
    private String group = "";
    /**
     * These flags are boxed Booleans, so after a setter is given null, unboxing the getter's
     * result in a condition throws.
     */
    private Boolean isMemorized = false;
    private Boolean isChecked = false;
    private Boolean isDetail = false;


    /**
     * Two-state selection marker kept beside the separate isChecked flag; nothing in this class
     * links the two.
     */
    public enum Mode {
        UNSELECTED, SELECTED
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPron() {
        return pron;
    }

    public void setPron(String pron) {
        this.pron = pron;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Boolean getMemorized() {
        return isMemorized;
    }

    public void setMemorized(Boolean memorized) {
        isMemorized = memorized;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public Boolean getDetail() {
        return isDetail;
    }

    public void setDetail(Boolean detail) {
        isDetail = detail;
    }
}
