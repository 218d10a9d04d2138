/*
 * Holds direct references to the child views of one term row in a RecyclerView list, so binding
 * code can fill the row and attach listeners without searching the view tree each time. Every
 * field is resolved by resource id, once, in the constructor.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.AISentenceCard;
import com.example.Onevoca.CustomViews.GroupView;
import com.example.Onevoca.CustomViews.JPTextView;
import com.example.Onevoca.CustomViews.LevelButton;
import com.example.Onevoca.CustomViews.SentenceGenerateButton;
import com.example.Onevoca.CustomViews.SpeakButton;
import com.example.Onevoca.R;

public class TermListViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout thisLayout;

    public ConstraintLayout termContainerView;

    /**
     * The level, speak, more and sentence-generate widgets each have a separate Button field
     * resolved from its own id, so a listener can go on either view of the pair.
     */
    public LevelButton levelButton;
    public Button levelRealButton;

    public SpeakButton speakButton;
    public Button speakRealButton;

    public JPTextView termTextView;
    public JPTextView defiTextView;
    public JPTextView memoTextView;
    public JPTextView pronTextView;

    public ImageView markedImageView;
    public Button markedButton;

    public ImageView moreButton;
    public Button moreRealButton;

    public GroupView groupView;
    public AISentenceCard aiSentenceCard;

    public SentenceGenerateButton sentenceGenerateButton;
    public Button sentenceGenerateRealButton;

    /**
     * itemView must be inflated from a layout that declares all of these ids. findViewById returns
     * null for any id the layout lacks, which would leave that field null. The lookups run once
     * per holder, and RecyclerView reuses holders across rows.
     */
    public TermListViewHolder(View itemView) {
        super(itemView);

        thisLayout = itemView.findViewById(R.id.layout_this);

        termContainerView = itemView.findViewById(R.id.term_container_view);

        levelButton = itemView.findViewById(R.id.level_button);
        levelRealButton = itemView.findViewById(R.id.button_level_real);

        speakButton = itemView.findViewById(R.id.button_speaker);
        speakRealButton = itemView.findViewById(R.id.button_speaker_real);

        termTextView = itemView.findViewById(R.id.text_view_term);
        defiTextView = itemView.findViewById(R.id.text_view_defi);
        memoTextView = itemView.findViewById(R.id.text_view_memo);
        pronTextView = itemView.findViewById(R.id.text_view_pron);

        // The marked indicator is an ImageView, with its Button looked up separately.
        markedImageView = itemView.findViewById(R.id.marked_image);
        markedButton = itemView.findViewById(R.id.marked_button);

        moreButton = itemView.findViewById(R.id.button_more);
        moreRealButton = itemView.findViewById(R.id.button_more_real);

        groupView = itemView.findViewById(R.id.group_view);
        aiSentenceCard = itemView.findViewById(R.id.ai_sentence_card);

        sentenceGenerateButton = itemView.findViewById(R.id.sentence_generate_button);
        sentenceGenerateRealButton = itemView.findViewById(R.id.sentence_generate_real_button);
    }
}
