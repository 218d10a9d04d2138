/*
 * Builds GradientDrawable backgrounds from a color and a corner radius, and tints drawables. The
 * make methods return a drawable for the caller to apply; they convert the radius from dp to
 * pixels using the display density and optionally apply an alpha fraction. The apply methods set a
 * background directly on a view, with only the top or only the bottom corners rounded. Nothing is
 * cached, so each call creates a new drawable.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public class DrawableManager {

    public static GradientDrawable makeBackgroundWithColorAndRadius(Context context, int colorId, float cornerRadius) {

        GradientDrawable background = new GradientDrawable();

        // 내부 컬러 설정
        int color = ContextCompat.getColor(context, colorId);
        background.setColor(color);

        // 모서리 둥글기 설정 (dp 값을 px로 변환)
        float radiusInPx = cornerRadius * context.getResources().getDisplayMetrics().density;

        background.setCornerRadius(radiusInPx);

        return background;
    }

    public static GradientDrawable makeBackgroundWithColorAndRadiusAndAlpha(Context context, int colorId, float cornerRadius, float alphaPercentage) {

        int color = ContextCompat.getColor(context, colorId);

        // alphaPercentage runs from 0 to 1; for example, 0.3 gives (int)76.5 = 76 out of 255.
        int alpha = (int)(255*alphaPercentage);

        int completeColor = ColorUtils.setAlphaComponent(color, alpha);

        GradientDrawable background = new GradientDrawable();

        background.setColor(completeColor);

        float radiusInPx = cornerRadius * context.getResources().getDisplayMetrics().density;

        background.setCornerRadius(radiusInPx);

        return background;
    }

    /**
     * This overload takes an already resolved color int instead of a resource id and differs from
     * the other only in parameter order. Any alpha already in color is replaced.
     */
    public static GradientDrawable makeBackgroundWithColorAndRadiusAndAlpha(int color, float cornerRadius, float alphaPercentage, Context context) {

        int alpha = (int)(255*alphaPercentage);

        int completeColor = ColorUtils.setAlphaComponent(color, alpha);

        GradientDrawable background = new GradientDrawable();

        background.setColor(completeColor);

        float radiusInPx = cornerRadius * context.getResources().getDisplayMetrics().density;

        background.setCornerRadius(radiusInPx);

        return background;
    }

    public static void tintDrawable(Context context, Drawable drawable, int colorId) {

        if (drawable == null) return;

        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. The caller's drawable is the one that gets
        // tinted.
        Drawable mutableDrawable = drawable.mutate();
        mutableDrawable.setTint(ContextCompat.getColor(context, colorId));
    }

    public static void applyTopCornersRadius(View view, Context context, float cornerRadius, int colorId) {

        // Here the radius is converted through SizeMethods.intToDp, not through the density
        // multiplication used in the make methods.
        float radius = SizeMethods.intToDp(context, cornerRadius);

        // setCornerRadii takes x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the first two corners are rounded.
        float[] radii = new float[]{
                radius, radius,
                radius, radius,
                0f, 0f,
                0f, 0f
        };

        GradientDrawable background = new GradientDrawable();

        int color = ContextCompat.getColor(context,colorId);

        background.setColor(color);
        background.setCornerRadii(radii);

        view.setBackground(background);
    }

    public static void applyBottomCornersRadius(View view, Context context, float cornerRadius, int colorId) {

        float radius = SizeMethods.intToDp(context, cornerRadius);

        // Here only the last two pairs, bottom-right and bottom-left, carry the radius.
        float[] radii = new float[]{
                0f, 0f,
                0f, 0f,
                radius, radius,
                radius, radius
        };

        GradientDrawable background = new GradientDrawable();

        int color = ContextCompat.getColor(context,colorId);

        background.setColor(color);
        background.setCornerRadii(radii);

        view.setBackground(background);
    }

}
