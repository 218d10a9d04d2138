/*
 * Gives a 2 ms one-shot vibration at amplitude 100 of 255 as light selection feedback;
 * VibrationEffect needs API level 26 or higher.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibratorManager {
    public static void selection(Context context) {
        Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createOneShot( (long)2, (int)100));
    }
}
