/*
 * Keeps one DisplayMetrics object for the whole process, taken from the first context passed to
 * getDefaultInstance.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Process-wide holder of the screen metrics, created once from the application context.
 */
public class ScreenManager {
    /**
     * Static, so it lives as long as the process.
     */
    private static ScreenManager instance;

    private final DisplayMetrics displayMetrics;

    private ScreenManager(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * The first call creates the instance; later calls return it whatever context they pass.
     */
    public static synchronized ScreenManager getDefaultInstance(Context context) {
        if (instance == null) {
            // The application context is preferred so the singleton never holds an Activity.
            instance = new ScreenManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }
}
