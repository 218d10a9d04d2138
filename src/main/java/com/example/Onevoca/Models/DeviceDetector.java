/*
 * Answers one question from the current resource configuration and keeps no state.
 */
package com.example.Onevoca.Models;

import android.content.Context;

/**
 * Tells tablets from phones by the screen's smallest width.
 */
public class DeviceDetector {

    /**
     * True from a smallest width of 600dp, the usual 7-inch tablet threshold.
     */
    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp ignores rotation, so a device gives the same answer in portrait
        // and landscape.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
