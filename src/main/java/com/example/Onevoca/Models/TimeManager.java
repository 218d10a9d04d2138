/*
 * Turns an hour of the day into a localized am/pm label for custom notification time settings.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import com.example.Onevoca.R;

public class TimeManager {
    public enum Meridian {
        am,
        pm
    }
    /**
     * Hours below 12, and 24, count as am; 12 through 23 count as pm.
     */
    public static Meridian getMeridian(int hour) {
        if (hour == 24 || hour < 12) {
            return TimeManager.Meridian.am;
        }
        else {
            return TimeManager.Meridian.pm;
        }
    }

    public static String makeMeridianString(Context context, int hour) {
        Meridian meridian = TimeManager.getMeridian(hour);
        switch (meridian) {
            case am:
                return context.getString(R.string.NOTIFICATION_SETTINGS_RANGE_CUSTOM_TIME_VALUE_AM, hour);
            case pm:
                // Noon keeps 12, and later pm hours drop 12, so 15 gives 3. Am hours are passed
                // unchanged, so 0 and 24 are shown as given.
                if (hour == 12) {   // pm 12:00 -> 12:00
                    return context.getString(R.string.NOTIFICATION_SETTINGS_RANGE_CUSTOM_TIME_VALUE_PM, hour);
                }
                else {
                    return context.getString(R.string.NOTIFICATION_SETTINGS_RANGE_CUSTOM_TIME_VALUE_PM, hour - 12);
                }
        }
        return "";
    }
}
