/*
 * Draws a horizontal progress bar as two rounded shapes, both centred vertically in the view: a
 * gray track across the full width, and a colored fill from the left edge whose width follows a
 * 0–100 progress value. Every constructor calls init, which builds the two paints before any
 * drawing. The setters only change stored state or paint colors and call invalidate, so onDraw
 * reads the current values on the next frame.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class BarProgressView extends View {

    private Paint backgroundPaint, progressPaint;
    private RectF progressRect;
    /**
     * Always kept within 0–100 by setProgress.
     */
    private int progress = 0;
    /**
     * Measured in pixels, since it is passed straight to the canvas drawing calls.
     */
    private int cornerRadius = 40; // Adjust corner radius as needed
    private int barHeight = 40; // Adjust bar height as needed

    public BarProgressView(Context context) {
        super(context);
        init();
    }

    public BarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0xffE0E0E0); // Light gray default
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(0xff3F51B5); // Indigo default
        progressPaint.setStyle(Paint.Style.FILL);

        progressRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Calculate background rect
        float top = (height - barHeight) / 2f;
        float bottom = (height + barHeight) / 2f;
        // With a view height of 100 and barHeight 40, top is 30 and bottom is 70, so the bar sits
        // centred; the track always spans the full view width.
        RectF backgroundRect = new RectF(0, top, width, bottom);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // Draw progress; any non-zero progress below 30 is shown as 30 so it stays visible
        int actualProgress = progress > 0 ? Math.max(progress, 30) : 0; // Minimum visible width for small progress values
        // A progress of 10 is raised to 30, so on a 300px-wide view the fill is 90px wide; a
        // progress of 0 stays 0 and no fill is drawn.
        float progressWidth = Math.min((actualProgress / 100f) * width, width);
        if (progressWidth > 0) {
            RectF progressRect = new RectF(0, top, progressWidth, bottom);
            // The radius is capped at half the bar height so the ends form at most a semicircle;
            // with the defaults of 40 and 40 it becomes 20.
            float radius = Math.min(cornerRadius, barHeight / 2f);
            Path progressPath = new Path();
            progressPath.addRoundRect(progressRect, new float[]{
                    radius, radius,  // top-left corner
                    radius, radius,  // top-right corner
                    radius, radius,  // bottom-right corner
                    radius, radius   // bottom-left corner
            }, Path.Direction.CW);
            canvas.drawPath(progressPath, progressPaint);
        }
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate(); // Redraw the view
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate(); // Redraw the view
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate(); // Redraw the view
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
        invalidate(); // Redraw the view
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate(); // Redraw the view
    }

    public static float convertFloatToSp(Context context, float sp) {
        // Converts a size in sp to pixels using the display metrics of the given context, so the
        // result scales with the user's font-size setting.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                context.getResources().getDisplayMetrics());
    }

}
