/*
 * Draws a ring-shaped progress indicator: a full grey track, a colored arc whose length follows
 * the progress value, and the percentage as centered text. init builds the three paints once,
 * onSizeChanged fits the shared drawing rectangle to the view, and onDraw reads progress and those
 * paints each time it runs. Every setter changes a paint or the progress value, then calls
 * invalidate so the next draw picks up the change.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircularProgressView extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF rectF;

    // 기본 변수들
    private int progress = 0;           // 현재 진행률 (0~100)
    /**
     * In pixels; besides setting the stroke, it is used to inset the ring so the stroke stays
     * inside the view.
     */
    private int strokeWidth = 20;        // 원의 두께

    public CircularProgressView(Context context) {
        super(context);
        init();
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 배경 원 설정
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0xFFE0E0E0); // 회색
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        // 진행률 원 설정
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(0xFF3F51B5); // 파란색
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 텍스트 설정
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF000000); // 검은색
        textPaint.setTextSize(64);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 원을 그릴 영역 설정
        rectF = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // View 크기에 맞춰 원의 영역 조절
        float padding = strokeWidth / 2;
        rectF.set(padding, padding, w - padding, h - padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 배경 원 그리기
        canvas.drawArc(rectF, 0, 360, false, backgroundPaint);

        // 진행률 원 그리기
        float sweepAngle = 360f * progress / 100f;
        // -90 degrees is the top of the circle and the sweep runs clockwise, so progress 25 gives
        // 360 * 25 / 100 = 90 degrees, the top-right quarter.
        canvas.drawArc(rectF, -90, sweepAngle, false, progressPaint);

        // 중앙에 텍스트 표시
        int centerX = getWidth() / 2;
        // drawText places a baseline; ascent is negative and descent positive, so subtracting half
        // their sum lowers the baseline until the glyphs are centered, e.g. ascent -60 and descent
        // 16 put it 22 pixels below the middle.
        int centerY = (int) ((getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(progress + "%", centerX, centerY, textPaint);
    }

    // 진행률 설정 메서드
    public void setProgress(int progress) {
        // Clamps into 0..100, so 150 draws as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate(); // 화면 다시 그리기
    }

    // 진행 색상 변경
    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    // 배경 색상 변경
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }


    // 선 두께 변경
    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        backgroundPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    // 텍스트 색상 변경
    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }
    // 텍스트 크기 변경
    public void setTextSize(float sp) {
        textPaint.setTextSize(convertFloatToSp(getContext(), sp));

        invalidate();
    }

    public static float convertFloatToSp(Context context, float sp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                context.getResources().getDisplayMetrics()
        );
    }
}
