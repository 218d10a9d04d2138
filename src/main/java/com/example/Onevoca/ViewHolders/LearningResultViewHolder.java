/*
 * Caches the child views of one learning-result row for a RecyclerView. Every id is resolved once,
 * when the holder is created, and binding code then writes straight into the public fields.
 * Several visible controls come paired with a plain Button field looked up under its own id, as
 * with levelButton and levelRealButton or speakButton and speakRealButton. A listener or state set
 * on one view of a pair therefore does not reach the other.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.AISentenceCard;
import com.example.Onevoca.CustomViews.ChipView;
import com.example.Onevoca.CustomViews.JPTextView;
import com.example.Onevoca.CustomViews.LevelButton;
import com.example.Onevoca.CustomViews.SentenceGenerateButton;
import com.example.Onevoca.CustomViews.SpeakButton;
import com.example.Onevoca.R;

public class LearningResultViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout thisLayout, termContainerView;
    public ChipView learnedCountView;
    public LevelButton levelButton;
    public Button levelRealButton;
    public TextView changedLevelTextView;
    public JPTextView termTextView, defiTextView, memoTextView, pronTextView;
    public TextView correctOrIncorrectTextView;
    public SpeakButton speakButton;
    public Button speakRealButton;
    public ImageView markedImageView;
    public Button markedButton;
    public ImageView moreButton;
    public Button moreRealButton;
    public AISentenceCard aiSentenceCard;
    public SentenceGenerateButton sentenceGenerateButton;
    public Button sentenceGenerateRealButton;
    /**
     * Each lookup casts to the field's declared type. If a view under one of these ids has another
     * class in the layout, construction fails with ClassCastException. If an id is absent, the
     * field stays null until a bind touches it.
     */
    public LearningResultViewHolder(@NonNull View itemView) {
        super(itemView);

        thisLayout = itemView.findViewById(R.id.layout_this);
        termContainerView = itemView.findViewById(R.id.term_container_view);
        learnedCountView = itemView.findViewById(R.id.learned_count_view);
        levelButton = itemView.findViewById(R.id.level_button);
        levelRealButton = itemView.findViewById(R.id.level_real_button);
        changedLevelTextView = itemView.findViewById(R.id.text_view_changed_level);
        termTextView = itemView.findViewById(R.id.text_view_term);
        defiTextView = itemView.findViewById(R.id.text_view_defi);
        memoTextView = itemView.findViewById(R.id.text_view_memo);
        pronTextView = itemView.findViewById(R.id.text_view_pron);
        correctOrIncorrectTextView = itemView.findViewById(R.id.text_view_correct_or_incorrect);
        speakButton = itemView.findViewById(R.id.button_speak);
        speakRealButton = itemView.findViewById(R.id.button_speak_real);
        markedImageView = itemView.findViewById(R.id.marked_image);
        markedButton = itemView.findViewById(R.id.marked_button);
        moreButton = itemView.findViewById(R.id.button_more);
        moreRealButton = itemView.findViewById(R.id.button_more_real);
        // RecyclerView reuses this holder for other items, so aiSentenceCard and the
        // sentence-generate pair keep whatever a previous bind set until the next bind overwrites
        // it.
        aiSentenceCard = itemView.findViewById(R.id.ai_sentence_card);
        sentenceGenerateButton = itemView.findViewById(R.id.sentence_generate_button);
        sentenceGenerateRealButton = itemView.findViewById(R.id.sentence_generate_real_button);
    }
}
