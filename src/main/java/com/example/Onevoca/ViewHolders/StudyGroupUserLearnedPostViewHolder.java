/*
 * Holds the views of one learned-post row for a RecyclerView: a learned-at label, a subject, and
 * two ChipView instances. The constructor looks up each view by id once so binding can fill them
 * directly.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.ChipView;
import com.example.Onevoca.R;

public class StudyGroupUserLearnedPostViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout containerView;
    public TextView learnedAtTextView;
    public TextView subjectTextView;
    /**
     * The two chips sit under distinct ids, so the term count and the correct-term ratio are set
     * independently.
     */
    public ChipView termCountChipView;
    public ChipView correctTermRatioChipView;

    public StudyGroupUserLearnedPostViewHolder(View view) {
        super(view);
        containerView = view.findViewById(R.id.container_view);
        learnedAtTextView = view.findViewById(R.id.learned_at_text_view);
        subjectTextView = view.findViewById(R.id.subject_text_view);
        termCountChipView = view.findViewById(R.id.term_count_chip_view);
        correctTermRatioChipView = view.findViewById(R.id.correct_term_ratio_chip_view);
    }
}
