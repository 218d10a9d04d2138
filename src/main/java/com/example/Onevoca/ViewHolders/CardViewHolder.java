/*
 * Keeps the views of one study card, looked up once when the card layout is created. The adapter
 * in this package fills them on every bind. It switches question, answer, memo and pronunciation
 * lines on and off, and wires the speak, mark and pronunciation controls.
 */
package com.example.Onevoca.ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.JPTextView;
import com.example.Onevoca.CustomViews.PronunciationSelectView;
import com.example.Onevoca.CustomViews.SpeakButton;
import com.example.Onevoca.R;

public class CardViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout thisLayout;
    public LinearLayout questionLayout;
    /**
     * Public, like the layouts above, so code outside this package can reach them. The fields
     * declared without a modifier below are package-private.
     */
    public TextView answerCorrectOrIncorrect;

    /**
     * These fields have no modifier, so only classes in this package, such as the card adapter,
     * can read them.
     */
    PronunciationSelectView pronunciationSelectView;
    SpeakButton speakButton;

    TextView pointMessageTextView;
    JPTextView pronTextView;
    JPTextView questionTextView;
    JPTextView answerTextView;
    JPTextView memoTextView;


    /**
     * The icon and the clickable button are separate views. The adapter tints markImageView and
     * attaches the click listener to markButton.
     */
    ImageView markImageView;
    Button markButton;

    TextView speechTooltipTextView;

    /**
     * Each lookup runs once per created holder. An id missing from the inflated layout leaves its
     * field null.
     */
    public CardViewHolder(@NonNull View itemView) {
        super(itemView);
        thisLayout = itemView.findViewById(R.id.layout_this);
        questionLayout = itemView.findViewById(R.id.layout_question);
        answerCorrectOrIncorrect = itemView.findViewById(R.id.text_view_answer_correct_or_incorrect);
        pronunciationSelectView = itemView.findViewById(R.id.pronunciation_select_view);

        speakButton = itemView.findViewById(R.id.button_speak);


        pointMessageTextView = itemView.findViewById(R.id.text_view_point_message);
        pronTextView = itemView.findViewById(R.id.text_view_pron);
        questionTextView = itemView.findViewById(R.id.text_view_question);
        answerTextView = itemView.findViewById(R.id.text_view_answer);
        memoTextView = itemView.findViewById(R.id.text_view_memo);

        markImageView = itemView.findViewById(R.id.mark_image_view);
        markButton = itemView.findViewById(R.id.mark_button);
        speechTooltipTextView = itemView.findViewById(R.id.speak_tooltip_text);
    }
}
