/*
 * Keeps direct references to the views of one learning-result header row in a RecyclerView. All
 * lookups happen once, in the constructor, so binding code can set the text, the circular progress
 * and the button handlers through the public fields without searching the layout again.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.CircularProgressView;
import com.example.Onevoca.R;

public class LearningResultHeaderViewHolder extends RecyclerView.ViewHolder{

    public TextView todayLearnedTextView;
    public CircularProgressView circularProgressView;
    public TextView progressIncorrectTextView;
    public TextView progressCorrectTextView;
    public BigButton restartButton;
    public BigButton continueButton;
    public BigButton reviewCurrentSectionButton;
    public BigButton reviewButton;

    public LearningResultHeaderViewHolder(View itemView) {
        super(itemView);
        // Each lookup searches only this row's layout; if an id is not present there, findViewById
        // returns null for that field.
        todayLearnedTextView = itemView.findViewById(R.id.text_view_today_learned);
        circularProgressView = itemView.findViewById(R.id.circular_progress_view);
        progressCorrectTextView = itemView.findViewById(R.id.text_view_progress_correct_text);
        progressIncorrectTextView = itemView.findViewById(R.id.text_view_progress_incorrect_text);
        restartButton = itemView.findViewById(R.id.button_restart);
        continueButton = itemView.findViewById(R.id.button_continue);
        reviewCurrentSectionButton = itemView.findViewById(R.id.button_review_current_section);
        reviewButton = itemView.findViewById(R.id.button_review);
    }
}
