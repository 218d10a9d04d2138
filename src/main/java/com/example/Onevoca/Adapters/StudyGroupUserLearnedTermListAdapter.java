/*
 * Shows one card per term a study group member has learned, with the term, its definition, when it
 * was learned, a correct or incorrect chip and the learning count. Adapter positions map straight
 * to termList indexes, since this list has no header or footer.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Items.StudyGroupUserLearnedTerm;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.StudyGroupUserLearnedViewHolder;

import java.util.ArrayList;

public class StudyGroupUserLearnedTermListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<StudyGroupUserLearnedTerm> termList;

    public StudyGroupUserLearnedTermListAdapter(Context context, ArrayList<StudyGroupUserLearnedTerm> termList){
        this.context = context;
        this.termList = termList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_study_group_user_learned_term, parent, false);
        return new StudyGroupUserLearnedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions that ListCalculator.isValidPosition rejects return early and leave the
        // recycled holder as it was.
        if (!ListCalculator.isValidPosition(position, termList.size())) return;
        StudyGroupUserLearnedTerm term = termList.get(position);

        StudyGroupUserLearnedViewHolder viewHolder = (StudyGroupUserLearnedViewHolder) holder;
        viewHolder.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        viewHolder.termTextView.setText(term.getTerm());
        viewHolder.definitionTextView.setText(term.getDefinition());
        viewHolder.learnedAtTextView.setText(Date.makePastDateString(context, term.getCreatedAt()));
        // A single isCorrect flag drives both the chip label here and its background colour below:
        // correct uses the level-three colour, incorrect the level-two colour.
        viewHolder.correctOrIncorrectChipView.setText((term.isCorrect()) ? context.getString(R.string.CorrectAnswerButtonText) : context.getString(R.string.IncorrectAnswerButtonText));
        viewHolder.correctOrIncorrectChipView.setTextColor(context.getColor(R.color.backgroundDefault));
        viewHolder.correctOrIncorrectChipView.setBackgroundColor((term.isCorrect()) ? context.getColor(R.color.onevoca_level_three) : context.getColor(R.color.onevoca_level_two));
        viewHolder.learnCountChipView.setText(context.getString(R.string.LearningResultCellLearningCount, StringManager.toDecimal(term.getLearnCount())));
    }

    @Override
    public int getItemCount() {
        // One row per term, with no extra header or footer rows.
        return termList.size();
    }
}
