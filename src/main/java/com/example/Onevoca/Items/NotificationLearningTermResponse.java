/*
 * Holds an error string and a nested result. The fields are package-private and have getters but
 * no setters.
 */
package com.example.Onevoca.Items;

public class NotificationLearningTermResponse {
    String error;
    NotificationLearningTermResult result;

    public String getError() {
        return error;
    }

    public NotificationLearningTermResult getResult() {
        return result;
    }
}
