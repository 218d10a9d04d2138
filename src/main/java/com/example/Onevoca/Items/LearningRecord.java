/*
 * Holds a last-play date, a running time and a data count. runningTime starts as an empty string
 * and dataCount starts at 0. lastPlayDate stays null until its setter runs, so callers must check
 * it for null before using it.
 */
package com.example.Onevoca.Items;

public class LearningRecord {
    private String lastPlayDate;
    private String runningTime = "";
    private int dataCount = 0;

    public LearningRecord() {

    }

    public String getLastPlayDate() {
        return lastPlayDate;
    }

    public void setLastPlayDate(String lastPlayDate) {
        this.lastPlayDate = lastPlayDate;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }
}
