/*
 * Daily goal card with three value cells for terms learned, the goal and the progress percentage.
 * Construction inflates and binds the cells and sets their fixed titles once; setValue later fills
 * only the values from a LearningHistoryTerms. Learned counts are the correct-term count, and
 * progress is that count divided by the goal.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Items.LearningHistoryTerms;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;

public class LearningDailyTargetCard extends ConstraintLayout {
    // View
    private ConstraintLayout containerView;
    private LearningDailyCardValueItem learnedCard;
    private LearningDailyCardValueItem targetCard;
    private LearningDailyCardValueItem ratioCard;

    public LearningDailyTargetCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        connectXML();
        connectView();
        setupUI();
    }

    /**
     * Reads the counts through the terms getters; a null terms argument throws before anything is
     * shown.
     */
    public void setValue(LearningHistoryTerms terms) {
        String learnedStr = StringManager.toDecimal(terms.getCorrectTermsCount());
        String targetStr = StringManager.toDecimal(terms.getGoalCount());

        learnedCard.setValue(learnedStr);
        targetCard.setValue(targetStr);

        // Without this guard the double division gives Infinity or NaN, and the int cast would
        // turn those into Integer.MAX_VALUE or 0 instead of a clean 0%.
        if (terms.getGoalCount() == 0) {
            ratioCard.setValue("0%");
            return;
        }

        // The cast truncates rather than rounds and the result is not capped: 7 of 20 gives 35%, 2
        // of 3 gives 66.66 and so 66%, and 30 of 20 gives 150%.
        int ratio = (int) (((double) terms.getCorrectTermsCount() / (double) terms.getGoalCount()) * 100);

        ratioCard.setValue(ratio + "%");

    }

    private void connectXML() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.learning_daily_target_card, this, false));
    }

    private void connectView() {
        containerView = findViewById(R.id.main);
        learnedCard = findViewById(R.id.learned_card);
        targetCard = findViewById(R.id.target_card);
        ratioCard = findViewById(R.id.ratio_card);
    }

    /**
     * Titles are set here once; setValue only ever changes the values.
     */
    private void setupUI() {
        containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        learnedCard.setTitle(getContext().getString(R.string.LearningDailyTargetLeanredTermTitle));
        targetCard.setTitle(getContext().getString(R.string.LearningDailyTargetGoalTermTitle));
        ratioCard.setTitle(getContext().getString(R.string.LearningDailyTargetProgressTitle));
    }
}
