/*
 * Chip showing a term level as a tinted rounded background, a colored circle and the level's
 * label. Construction only inflates and binds; updateLevel derives all three pieces from one
 * integer level through TermLevelManager, so nothing is painted until it is called.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.TermLevelManager;
import com.example.Onevoca.R;

public class LevelButton extends ConstraintLayout {

    // View
    private ConstraintLayout containerView;
    private CircleView circleView;
    private TextView levelTextView;

    public LevelButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        connectXML();
        connectView();
        setView();
    }

    private void connectXML() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.custom_view_level_button, this, false));
    }

    private void connectView() {
        containerView = findViewById(R.id.container_view);
        circleView = findViewById(R.id.circular_progress_view);
        levelTextView = findViewById(R.id.text_view_level);
    }

    private void setView() {}

    /**
     * The same TermLevelManager.getLevelColor result feeds both the background helper, with 6 and
     * 0.1f, and the circle, so the chip and its dot always match for a given level. The color is
     * looked up twice rather than reused.
     */
    public void updateLevel(int level) {
        containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadiusAndAlpha(TermLevelManager.getLevelColor(getContext(), level), 6, 0.1f, getContext()));
        levelTextView.setText(TermLevelManager.getLevelString(getContext(), level));
        circleView.setCircleColor(TermLevelManager.getLevelColor(getContext(), level));

    }
}
