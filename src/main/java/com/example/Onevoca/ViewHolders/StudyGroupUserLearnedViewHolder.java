/*
 * Caches the views of one learned-term row for a RecyclerView: a learned-at label, the term, its
 * definition, and two ChipView instances. The constructor resolves each view by id once, and
 * binding code reuses the fields for every term the holder shows.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.ChipView;
import com.example.Onevoca.R;

public class StudyGroupUserLearnedViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout containerView;
    public TextView learnedAtTextView;
    public TextView termTextView;
    public TextView definitionTextView;
    public ChipView correctOrIncorrectChipView;
    public ChipView learnCountChipView;

    public StudyGroupUserLearnedViewHolder(View view) {
        super(view);
        containerView = view.findViewById(R.id.container_view);
        learnedAtTextView = view.findViewById(R.id.learned_at_text_view);
        termTextView = view.findViewById(R.id.term_text_view);
        definitionTextView = view.findViewById(R.id.definition_text_view);
        // These chip ids differ from the ones StudyGroupUserLearnedPostViewHolder reads, so the
        // two holders look up different views even though both hold two ChipView fields.
        correctOrIncorrectChipView = view.findViewById(R.id.correct_incorrect_chip_view);
        learnCountChipView = view.findViewById(R.id.learn_count_chip_view);
    }
}
