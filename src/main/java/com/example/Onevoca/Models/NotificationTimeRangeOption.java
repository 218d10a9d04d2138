/*
 * Holds a notification window as a mode plus two hours, filled through setters.
 */
package com.example.Onevoca.Models;

/**
 * When notifications may arrive: always, never, or between two hours (0-23) for CUSTOM.
 */
public class NotificationTimeRangeOption {
    /**
     * Starts as ALL, so a new option allows every hour until set.
     */
    private NotificationTimeRange timeRange = NotificationTimeRange.ALL;
    /**
     * Both hours start at 0; nothing here checks the 0-23 range or that start comes before end.
     */
    private int startTime;
    private int endTime;

    public NotificationTimeRange getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(NotificationTimeRange timeRange) {
        this.timeRange = timeRange;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
