/*
 * Summary card for learning history over a day, week or month: the total terms answered, a
 * circular gauge of the correct rate, and correct and incorrect badges. configure stores the terms
 * and range; null terms show a Lottie loading animation in place of the content, while non-null
 * terms hide the animation and refresh the title, total, gauge and both badges. The same stored
 * pair is what a card click hands to the Actions delegate, so a click while loading does nothing.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Items.LearningHistoryTerms;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.LearningCorrectType;
import com.example.Onevoca.Models.LearningHistoryTermsRange;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.R;

public class LearningHistoryCard extends ConstraintLayout {
    /**
     * Last values given to configure; the update helpers and the click listener read them instead
     * of taking parameters.
     */
    private LearningHistoryTerms learningHistoryTerms;
    private LearningHistoryTermsRange range;

    // Main View
    private ConstraintLayout containerView;
    private LinearLayout contentLayout;
    private TextView titleTextView;
    private TextView valueTextView;
    private CircularProgressView circularProgressView;
    private LearningCorrectOrIncorrectView correctView;
    private LearningCorrectOrIncorrectView incorrectView;
    private LottieAnimationView cardLoadingAnimationView;

    // Delegate
    private Actions actions;

    public void setActions(Actions actions) {
        this.actions = actions;
    }

    public LearningHistoryCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        connectXML();
        connectView();
        setView();
    }

    /**
     * Delegate called on a card click with the currently shown terms and range.
     */
    public interface Actions {
        void onClickCard(LearningHistoryTerms terms, LearningHistoryTermsRange range);
    }

    private void connectXML() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.custom_view_learning_history_card, this, false));
    }

    private void connectView() {
        cardLoadingAnimationView = findViewById(R.id.card_loading_anim);
        containerView = findViewById(R.id.layout_main);
        contentLayout = findViewById(R.id.layout_container);
        titleTextView = findViewById(R.id.text_view_title);
        valueTextView = findViewById(R.id.text_view_value);
        circularProgressView = findViewById(R.id.circular_progress_view);
        correctView = findViewById(R.id.correct_view);
        incorrectView = findViewById(R.id.incorrect_view);
    }

    private void setView() {
        containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        containerView.setOnClickListener(view -> {
            // A click before setActions, or while the card is loading, is ignored rather than
            // reporting null terms.
            if (actions == null || learningHistoryTerms == null) {
                return;
            }
            actions.onClickCard(learningHistoryTerms, range);
        });

        // Circular progress View
        circularProgressView.setTextColor(getContext().getColor(R.color.textSecondary));
        // Stroke width is converted from 5 through SizeMethods.intToDp, while the text size 10 is
        // passed as given.
        circularProgressView.setStrokeWidth(SizeMethods.intToDp(getContext(), 5));
        circularProgressView.setTextSize(10);
        circularProgressView.setProgressColor(getContext().getColor(R.color.borderActive));
        circularProgressView.setBackgroundColor(getContext().getColor(R.color.borderSecondary));
    }

    /**
     * Fields are stored before the null check, so a loading call also clears the terms the click
     * listener would report. The helpers below read the fields, which is why the assignments come
     * first; a null range with non-null terms throws in updateTitleTextView.
     */
    public void configure(LearningHistoryTerms terms, LearningHistoryTermsRange range) {
        this.learningHistoryTerms = terms;
        this.range = range;

        if (terms == null) {
            startLoading();
            return;
        }

        stopLoading();
        updateTitleTextView();
        updateValueTextView();
        updateProgress();
        correctView.configure(terms.getCorrectTermsCount(), LearningCorrectType.correct);
        incorrectView.configure(terms.getIncorrectTermsCount(), LearningCorrectType.incorrect);
    }

    /**
     * Content is made INVISIBLE rather than GONE so it keeps its space and the card does not
     * change size while loading.
     */
    private void startLoading() {
        cardLoadingAnimationView.playAnimation();
        cardLoadingAnimationView.setVisibility(VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The animation is paused and removed from layout, and the content is shown again.
     */
    private void stopLoading() {
        cardLoadingAnimationView.pauseAnimation();
        cardLoadingAnimationView.setVisibility(View.GONE);
        contentLayout.setVisibility(VISIBLE);
    }

    private void updateTitleTextView() {
        // A range matching none of the three cases keeps the previous title.
        switch (range) {
            case day:
                titleTextView.setText(getContext().getString(R.string.LearningTodayLearnedText));
                break;
            case week:
                titleTextView.setText(getContext().getString(R.string.LearningWeekLearnedText));
                break;
            case month:
                titleTextView.setText(getContext().getString(R.string.LearningMonthLearnedText));
                break;
        }
    }

    private void updateValueTextView() {
        // Total answered is correct plus incorrect, shown with String.valueOf and so without the
        // StringManager formatting the badges use; for example, 7 and 3 give "10".
        String value = String.valueOf(learningHistoryTerms.getCorrectTermsCount() + learningHistoryTerms.getIncorrectTermsCount());
        valueTextView.setText(value);
    }

    private void updateProgress() {
        int totalTerms = learningHistoryTerms.getCorrectTermsCount() + learningHistoryTerms.getIncorrectTermsCount();
        // With no answers the float division is 0f/0f, which is NaN, and the gauge is set to 0.
        // Otherwise it rounds to the nearest percent: 7 of 10 gives 70, and 2 of 3 gives 66.67 and
        // so 67.
        float rateFloat = (float) learningHistoryTerms.getCorrectTermsCount() / (float) totalTerms;

        if (Float.isNaN(rateFloat)) {
            circularProgressView.setProgress(0);
            return;
        }

        int progress = (int) Math.round(rateFloat * 100);

        circularProgressView.setProgress(progress);
    }
}
