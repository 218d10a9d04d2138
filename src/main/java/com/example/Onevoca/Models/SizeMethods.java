/*
 * Two static conversions; the double form narrows to float and reuses the float one.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp values to pixels for the current screen density.
 */
public class SizeMethods {

    /**
     * Rounds to the nearest pixel, e.g. 8dp at density 2.75 gives 22.
     */
    public static int intToDp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    public static int doubleToDp(Context context, double value) {
        // E.g. 4.5 at density 2 gives 9; the float cast can lose digits beyond float precision
        // before converting.
        return intToDp(context, (float) value);
    }
}
