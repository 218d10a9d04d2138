/*
 * Three notification time range choices, each carrying a lowercase string from getValue, so CUSTOM
 * gives "custom".
 */
package com.example.Onevoca.Models;

public enum NotificationTimeRange {
    ALL("all"),
    CUSTOM("custom"),
    NONE("none");

    private final String value;

    NotificationTimeRange(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
