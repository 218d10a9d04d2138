/*
 * Holds an int count and a boolean flag, readable only through getters; they default to 0 and
 * false.
 */
package com.example.Onevoca.Items;

public class NotificationLearningTermResult {
    int todayCorrectTermCount;
    boolean isCorrect;

    public int getTodayCorrectTermCount() {
        return todayCorrectTermCount;
    }

    public boolean isCorrect() {
        return isCorrect;
    }
}
