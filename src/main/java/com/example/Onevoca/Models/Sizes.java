/*
 * Holds size constants and font sizes for the learning and main term screens. Each font getter
 * starts from a base size and adds 4 when DeviceDetector.isTablet returns true.
 */
package com.example.Onevoca.Models;

import android.content.Context;

public class Sizes {
    /**
     * These limits are public, static and not final, so any code can change them for the whole
     * process.
     */
    public static int DEFAULT_CORNER_SIZE = 16;
    public static int PRON_MAX_COUNT = 500;
    public static int TERM_MAX_COUNT = 500;
    public static int DESC_MAX_COUNT = 1000;
    public static int DEFI_MAX_COUNT = 500;
    public static int GROUP_MAX_COUNT = 40;

    /**
     * Gives 32, or 36 on a tablet. The other getters follow the same rule from bases 24, 18, 18,
     * 28 and 20.
     */
    public static int getLearningQuestionFontSizeForWord(Context context) {
        int size = 32;

        if (DeviceDetector.isTablet(context)) {
            size += 4;
        }

        return size;
    }

    public static int getLearningQuestionFontSizeForSentence(Context context) {
        int size = 24;

        if (DeviceDetector.isTablet(context)) {
            size += 4;
        }

        return size;
    }

    public static int getLearningQuestionFontSizeMinimal(Context context) {
        int size = 18;

        if (DeviceDetector.isTablet(context)) {
            size += 4;
        }

        return size;
    }

    public static int getLearningAnswerFontSize(Context context) {
        int size = 18;

        if (DeviceDetector.isTablet(context)) {
            size += 4;
        }

        return size;
    }

    public static int getMainTermForWordFontSize(Context context) {
        int size = 28;

        if (DeviceDetector.isTablet(context)) {
            size += 4;
        }

        return size;
    }

    public static int getMainTermForSentenceFontSize(Context context) {
        int size = 20;

        if (DeviceDetector.isTablet(context)) {
            size += 4;
        }

        return size;
    }

}
