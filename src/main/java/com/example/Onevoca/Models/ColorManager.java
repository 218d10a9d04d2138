/*
 * Color helpers that resolve a color resource with an alpha fraction applied and format a color
 * int as RGB hex.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public class ColorManager {

    // 색상 리소스에 투명도(0~1)를 적용한 색상 값을 반환.
    public static int makeColorWithAlpha(Context context, int colorId, float alphaPercent) {

        int color = ContextCompat.getColor(context, colorId);

        // alphaPercent runs from 0 to 1; for example, 0.5 gives (int)127.5 = 127.
        int alpha = (int)(255*alphaPercent);

        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static String toHexString(int color){

        // The mask drops alpha, so 0x80FF8800 becomes #FF8800.
        return String.format("#%06X", (0xFFFFFF & color));
    }
}
