/*
 * Selection card for a learning mode, shown as an icon above or beside a title. The constructor
 * stores the context, inflates the card layout with it and binds the image and title views;
 * setLearningType then swaps both the icon and the localized title according to the LearningType
 * it is given. Each of the five handled types has its own drawable and string resource.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.R;

public class LearningSelectCardView extends ConstraintLayout {

    // Main View
    private ConstraintLayout containerView;

    // Child View
    private ImageView learningImageView;
    private TextView learningTitleTextView;

    // Context
    private final Context context;

    public LearningSelectCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        connectXml();
        connectView();
        setView();
    }

    /**
     * Each case sets the icon and the title together, so the two always belong to the same mode. A
     * type matching no case leaves whatever was shown before, and a null type throws at the
     * switch.
     */
    public void setLearningType(LearningType type) {
        switch (type) {
            case FLASHCARDS:
                learningImageView.setImageDrawable(context.getDrawable(R.drawable.icon_img_study_flash));
                learningTitleTextView.setText(context.getString(R.string.flash_card));
                break;

            case MULTIPLECHOICE:
                learningImageView.setImageDrawable(context.getDrawable(R.drawable.icon_img_study_multiple_choice));
                learningTitleTextView.setText(context.getString(R.string.multiple_choice));
                break;

            case SPELLINGQUIZ:
                learningImageView.setImageDrawable(context.getDrawable(R.drawable.icon_img_study_spelling));
                learningTitleTextView.setText(context.getString(R.string.spell_quiz));
                break;

            case BLINKER:
                learningImageView.setImageDrawable(context.getDrawable(R.drawable.icon_img_study_blinker));
                learningTitleTextView.setText(context.getString(R.string.blinker));
                break;

            // As the last case, control leaves the switch after it without a break.
            case HISTORY:
                learningImageView.setImageDrawable(context.getDrawable(R.drawable.icon_img_all_calender));
                learningTitleTextView.setText(context.getString(R.string.LearningHistoryButton));
        }
    }

    ////////////////////////////// PRIVATE //////////////////////////////
    private void connectXml() {
        // Uses the context stored in the constructor; it is the same one the view was created
        // with.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.view_learning_select_card, this, false));
    }

    private void connectView() {
        containerView = findViewById(R.id.container_view);
        learningImageView = findViewById(R.id.image_view_learning);
        learningTitleTextView = findViewById(R.id.text_view_learning_title);
    }

    private void setView() {}
}
