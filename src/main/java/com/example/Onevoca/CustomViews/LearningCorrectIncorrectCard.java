/*
 * Custom card that shows either a correct or an incorrect tally as an icon, a localized title and
 * a formatted count. The constructor inflates the card layout as a child, binds the child views by
 * id and then paints the rounded surface background; the id lookups only find children after the
 * inflate step. Callers then pass a LearningCorrectIncorrectValue to configure, which picks the
 * title and icon from its type and formats its count through StringManager.toDecimal.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.LearningCorrectType;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;

public class LearningCorrectIncorrectCard extends ConstraintLayout {
    // Main View
    private ConstraintLayout containerView;

    // Child View
    private ImageView titleImageView;
    private TextView titleTextView;
    private TextView valueTextView;

    /**
     * The three steps must run in this order: views exist only after inflation, and setupUI needs
     * containerView already bound.
     */
    public LearningCorrectIncorrectCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        connectXML();
        connectView();
        setupUI();
    }

    /**
     * Plain holder that configure reads once; the fields are public and are not copied, so later
     * changes only show after another configure call.
     */
    public static class LearningCorrectIncorrectValue{
        public LearningCorrectType isCorrect;
        public int termCount;

        public LearningCorrectIncorrectValue(int termCount, LearningCorrectType isCorrect) {
            this.termCount = termCount;
            this.isCorrect = isCorrect;
        }
    }

    /**
     * Both the title and the icon compare only against correct, so incorrect and a null type both
     * fall to the incorrect text and icon. For example, termCount 1200 is shown as whatever
     * StringManager.toDecimal returns for 1200.
     */
    public void configure(LearningCorrectIncorrectValue value) {
        Context context = getContext();

        // setup title
        String title = value.isCorrect == LearningCorrectType.correct ? context.getString(R.string.CorrectAnswerButtonText) : context.getString(R.string.IncorrectAnswerButtonText);
        titleTextView.setText(title);

        // setup image
        Drawable drawable = (value.isCorrect == LearningCorrectType.correct) ?
                ContextCompat.getDrawable(context, R.drawable.icon_img_all_correct_learning)
                :
                ContextCompat.getDrawable(context, R.drawable.icon_img_all_incorrect_learning);
        titleImageView.setImageDrawable(drawable);

        // setup Value
        String valueString = StringManager.toDecimal(value.termCount);
        valueTextView.setText(valueString);
    }

    private void connectXML(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added, so the layout's root becomes a child of
        // this ConstraintLayout.
        addView(inflater.inflate(R.layout.learning_correct_incorrect_card, this, false));
    }

    private void connectView(){
        containerView = findViewById(R.id.main);
        titleImageView = findViewById(R.id.title_image_view);
        titleTextView = findViewById(R.id.title_text_view);
        valueTextView = findViewById(R.id.value_text_view);
    }

    private void setupUI() {
        // Uses the shared corner size so this card's rounding matches the other surface cards
        // built the same way.
        containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
    }
}
