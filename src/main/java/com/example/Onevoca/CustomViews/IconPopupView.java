/*
 * Shows an icon and, half a second later, tells a listener the display is done. show swaps in the
 * drawable and its tint, then posts a callback; a later show first cancels any pending callback,
 * so rapid calls yield one completion, 500 ms after the last call.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.R;

public class IconPopupView extends ConstraintLayout {
    /**
     * Bound to the main looper, so the completion callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageView imageView;

    private Actions actions;
    private Runnable hideRunnable;

    public IconPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        connectXML();
        connectView();
    }

    private void connectXML() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.icon_popup_view, this, false);
        addView(view);
    }

    private void connectView() {
        imageView = findViewById(R.id.image_view);

    }

    public void setActions(Actions actions) {
        this.actions = actions;
    }

    public void show(Context context, Drawable drawable) {
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }

        imageView.setImageDrawable(drawable);
        imageView.setColorFilter(context.getColor(R.color.buttonPrimaryIcon));

        // The runnable changes no view itself; it only calls onCompleteShow, if a listener is set
        // at the time it runs.
        hideRunnable = () -> {
            if (actions != null) {
                actions.onCompleteShow();
            }

        };
        handler.postDelayed(hideRunnable, 500);
    }

    public interface Actions {
        void onCompleteShow();
    }
}
