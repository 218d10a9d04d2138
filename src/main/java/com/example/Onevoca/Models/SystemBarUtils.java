/*
 * Switches an activity to edge-to-edge drawing, then gives its navigation bar the app background
 * color with dark icons.
 */
package com.example.Onevoca.Models;

import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.example.Onevoca.R;

public class SystemBarUtils {
    public static void applyEdgeToEdge(ComponentActivity activity) {
        EdgeToEdge.enable(activity);

        // The color is set after EdgeToEdge.enable so that it replaces the bar color that call
        // applies.
        Window window = activity.getWindow();

        // 색상 지정
        window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.backgroundDefault));

        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(window, window.getDecorView());

        // 아이콘 어두운 색으로
        controller.setAppearanceLightNavigationBars(true);
    }
}
