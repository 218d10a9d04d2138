/*
 * A view that draws one filled, anti-aliased circle centred in its bounds. It is blue until
 * setCircleColor changes the paint and asks for a redraw.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    private Paint paint;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * One Paint is created here and reused on every draw, so setCircleColor only has to change its
     * colour.
     */
    private void init() {
        paint = new Paint();
        paint.setColor(Color.BLUE); // 기본 색상 설정
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true); // 안티앨리어싱 활성화
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 원의 중심 좌표 및 반지름 계산
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        // The radius is half the shorter side, so the circle always fits. A 40x30 view gives a
        // centre of (20, 15) and a radius of 15.
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;

        // 원 그리기
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    // 원 색상을 변경하는 메소드
    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate(); // 화면을 재그리기
    }
}
