/*
 * Wrapper around a ContentLoadingProgressBar inflated from its own layout that exposes only a
 * maximum and a current value. The constructor keeps the context, uses it to inflate, then binds
 * the bar by id, so the two setters work only once construction has finished.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.example.Onevoca.R;

public class LearningProgressBar extends ConstraintLayout {
    ContentLoadingProgressBar progressBar;

    Context context;

    public LearningProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        connectXml();
        connectView();
        setView();
    }

    private void connectXml() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.view_learning_progress_bar, this, false));
    }

    /**
     * Set the maximum before pushing values, because the platform ProgressBar clamps progress to
     * its current max; with max 10, updateValue(15) shows as 10.
     */
    public void setMaxValue(int maxValue) {
        progressBar.setMax(maxValue);
    }

    public void updateValue(int value) {
        progressBar.setProgress(value);
    }

    private void connectView() {
        progressBar = findViewById(R.id.bar_progress);
    }

    private void setView() {
    }
}
