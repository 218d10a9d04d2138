/*
 * Plain holder for one backup-history entry: all three fields start null and are filled only
 * through the setters.
 */
package com.example.Onevoca.Items;

/**
 * One backup event: when it happened, from which device, and whether data went "up" (backup) or
 * "down" (restore).
 */
public class BackupHistoryItem {
    private String time;
    private String device;
    /**
     * Kept as whatever text the caller sets; nothing here checks it against "up" or "down".
     */
    private String updown;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getUpdown() {
        return updown;
    }

    public void setUpdown(String updown) {
        this.updown = updown;
    }
}
