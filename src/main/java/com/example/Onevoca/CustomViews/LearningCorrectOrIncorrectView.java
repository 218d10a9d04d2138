/*
 * Colored badge that states how many terms were answered correctly or incorrectly. configure sets
 * the background first and then the text, and both switch on the same LearningCorrectType: correct
 * gets one level color and the CorrectAnswer format, incorrect gets another color and the
 * IncorrectAnswer format. The text color is set to the inverted primary color after either case,
 * so it reads on both backgrounds.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.LearningCorrectType;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;

public class LearningCorrectOrIncorrectView extends ConstraintLayout {
    private ConstraintLayout thisLayout;
    private TextView contentTextView;

    public LearningCorrectOrIncorrectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        connectXML();
        connectView();
        setView();
    }

    public void configure(int value, LearningCorrectType type) {
        updateBackground(type);
        updateText(value, type);
    }

    /**
     * Only the two named cases set a background; a type matching neither leaves the previous one,
     * and a null type throws at the switch. The radius is a fixed 10f here, not
     * Sizes.DEFAULT_CORNER_SIZE.
     */
    private void updateBackground(LearningCorrectType type) {
        switch (type) {
            case correct:
                thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.onevoca_level_three, 10f));
                break;
            case incorrect:
                thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.onevoca_level_two, 10f));
                break;
        }
    }

    /**
     * The count is first turned into a string by StringManager.toDecimal and then substituted into
     * the localized format, so each format resource needs a placeholder that accepts a string
     * argument; a %d placeholder would make String.format throw.
     */
    private void updateText(int value, LearningCorrectType type) {
        switch (type) {
            case correct:
                contentTextView.setText(
                        String.format(getContext().getString(R.string.CorrectAnswer), StringManager.toDecimal(value))
                );
                break;
            case incorrect:
                contentTextView.setText(
                        String.format(getContext().getString(R.string.IncorrectAnswer), StringManager.toDecimal(value))
                );
                break;
        }
        // Set after the switch so the color is applied whichever case ran.
        contentTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.textPrimaryInverted));
    }

    private void connectXML() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.customview_learning_correct_or_incorrect, this, false));
    }

    private void connectView() {
        thisLayout = findViewById(R.id.layout_this);
        contentTextView = findViewById(R.id.text_view_content);
    }

    private void setView() {
    }
}
