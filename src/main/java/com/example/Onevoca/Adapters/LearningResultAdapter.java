/*
 * Shows one result card per GameTerm after a learning session, between a 16dp spacer at position 0
 * and a 24dp spacer at terms.size() + 1. Each card shows whether the term was answered correctly,
 * its level and any level change, and its learning count. It also shows the term, definition,
 * optional memo and pronunciation, an optional generated sentence, and the current speak and mark
 * states. The adapter only reflects fields of the GameTerm and changes none of them, so a new
 * state appears only after the term is updated and its row rebound. Each button reports the term
 * and its list index to one of six optional callbacks.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.SpeakButton;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.TermLevelManager;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.FooterViewHolder;
import com.example.Onevoca.ViewHolders.HeaderViewHolder;
import com.example.Onevoca.ViewHolders.LearningResultViewHolder;

import java.util.ArrayList;

public class LearningResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface MarkButtonTapped {
        /**
         * Every tap interface here receives the term and its index in terms, not the adapter
         * position.
         */
        void onTap(GameTerm item, int position);
    }
    MarkButtonTapped markButtonTapped;
    public void setMarkButtonTapped(MarkButtonTapped markButtonTapped) {
        this.markButtonTapped = markButtonTapped;
    }

    public interface SentenceGenerateButtonTapped {
        void onTap(GameTerm item, int position);
    }
    SentenceGenerateButtonTapped sentenceGenerateButtonTapped;
    public void setSentenceGenerateButtonTapped(SentenceGenerateButtonTapped sentenceGenerateButtonTapped) {
        this.sentenceGenerateButtonTapped = sentenceGenerateButtonTapped;
    }

    public interface SentenceLanguageButtonTapped {
        void onTap(GameTerm item, int position);
    }
    SentenceLanguageButtonTapped sentenceLanguageButtonTapped;
    public void setSentenceLanguageButtonTapped(SentenceLanguageButtonTapped sentenceLanguageButtonTapped) {
        this.sentenceLanguageButtonTapped = sentenceLanguageButtonTapped;
    }

    public interface SpeakButtonTapped {
        void onTap(GameTerm item, int position);
    }
    SpeakButtonTapped speakButtonTapped;
    public void setSpeakButtonTappedListener(SpeakButtonTapped speakButtonTapped) {
        this.speakButtonTapped = speakButtonTapped;
    }

    public interface LevelButtonTapped {
        void levelButtonTapped(GameTerm term, int position);
    }
    LevelButtonTapped levelButtonTapped;
    public void setLevelButtonTappedListener(LevelButtonTapped levelButtonTapped) {
        this.levelButtonTapped = levelButtonTapped;
    }

    public interface MoreButtonTapped {
        void onTap(GameTerm item, int position);
    }
    MoreButtonTapped moreButtonTapped;
    public void setMoreButtonTappedListener(MoreButtonTapped moreButtonTapped) {
        this.moreButtonTapped = moreButtonTapped;
    }

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    Context context;
    ArrayList<GameTerm> terms;
    public LearningResultAdapter(Context context, ArrayList<GameTerm> terms) {
        this.context = context;
        this.terms = terms;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View header = new View(context);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 16));
            header.setLayoutParams(lp);
            return new HeaderViewHolder(header);
        } else if (viewType == TYPE_FOOTER) {
            View footer = new View(context);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, SizeMethods.intToDp(context, 24));
            footer.setLayoutParams(lp);
            return new FooterViewHolder(footer);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_learning_result, parent, false);
            return new LearningResultViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with five terms: 0 is the header, 1 to 5 are cards, and 6 is the footer;
        // getItemCount returns 7 to match.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == terms.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders fail this check and stay unbound.
        if (holder instanceof LearningResultViewHolder) {
            // position - 1 is the list index, and the same value is passed to every callback
            // below.
            GameTerm term = terms.get(position - 1);
            LearningResultViewHolder learningResultViewHolder = (LearningResultViewHolder) holder;

            Drawable drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE);
            learningResultViewHolder.thisLayout.setBackground(drawable);

            // Sentence
            learningResultViewHolder.aiSentenceCard.setVisibility(term.getSentence() == null ? View.GONE : View.VISIBLE);
            learningResultViewHolder.aiSentenceCard.configure(term.getSentence());
            // The sentence card's completion callback goes to sentenceLanguageButtonTapped, not to
            // the generate button's listener.
            learningResultViewHolder.aiSentenceCard.setAiSentenceCardCompletion(() -> {
                if (sentenceLanguageButtonTapped != null) {
                    sentenceLanguageButtonTapped.onTap(term, position - 1);
                }
            });

            // The generate button's look comes from a status stored on the term. Clicks are caught
            // by a separate sentenceGenerateRealButton view.
            learningResultViewHolder.sentenceGenerateButton.setStatus(term.getSentenceGenerateButtonStatus());
            learningResultViewHolder.sentenceGenerateRealButton.setOnClickListener(v -> {
                if (sentenceGenerateButtonTapped != null) {
                    sentenceGenerateButtonTapped.onTap(term, position - 1);
                }
            });

            // Learned count
            learningResultViewHolder.learnedCountView.setText(
                    String.format(context.getString(R.string.LearningResultCellLearningCount),
                            StringManager.toDecimal(term.getLearningCount())
                    )
            );

            // Level
            learningResultViewHolder.levelButton.updateLevel(term.getLevel());

            // isGotIt picks the badge: "Correct" on the level-three color or "Incorrect" on the
            // level-two color, both with a radius of 10.
            if (term.isGotIt()) {
                learningResultViewHolder.correctOrIncorrectTextView.setText(context.getString(R.string.Correct));
                learningResultViewHolder.correctOrIncorrectTextView.setBackground(
                        DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.onevoca_level_three, 10)
                );
            } else {
                learningResultViewHolder.correctOrIncorrectTextView.setText(context.getString(R.string.Incorrect));
                learningResultViewHolder.correctOrIncorrectTextView.setBackground(
                        DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.onevoca_level_two, 10)
                );
            }

            GradientDrawable levelTextdrawable = new GradientDrawable();
            levelTextdrawable.setColor(TermLevelManager.getLevelColor(context, term.getLevel()));
            levelTextdrawable.setCornerRadius(SizeMethods.intToDp(context, 8));

            // keep clears the label. increase and reduce set literal English text followed by an
            // escaped character instead of a string resource.
            switch (term.getLevelChangeState()) {
                case keep:
                    learningResultViewHolder.changedLevelTextView.setText(null);
                    break;
                case increase:
                    learningResultViewHolder.changedLevelTextView.setText("Level up \ud83c\udf89");
                    break;
                case reduce:
                    learningResultViewHolder.changedLevelTextView.setText("Level down \ud83d\ude25");
                    break;
            }

            // Term
            learningResultViewHolder.termTextView.setText(term.getTerm());

            // Definition
            learningResultViewHolder.defiTextView.setText(term.getDefi());

            // Memo
            learningResultViewHolder.memoTextView.setText(term.getDesc());
            // getDesc must not return null, because isEmpty is called on it; an empty memo hides
            // the view.
            learningResultViewHolder.memoTextView.setVisibility(term.getDesc().isEmpty() ? View.GONE : View.VISIBLE);

            // Pron
            learningResultViewHolder.pronTextView.setText(term.getPron());
            // The pronunciation follows the same rule: an empty value hides the view, and a null
            // value would throw.
            learningResultViewHolder.pronTextView.setVisibility(term.getPron().isEmpty() ? View.GONE : View.VISIBLE);
            // The speak state lives on the term, so the button shows SPEAKING only while
            // isSpeaking is true at the time the row is bound.
            if (term.isSpeaking()) {
                learningResultViewHolder.speakButton.setStatus(SpeakButton.Status.SPEAKING);
            } else {
                learningResultViewHolder.speakButton.setStatus(SpeakButton.Status.READY);
            }

            // Mark button
            int imageId = term.isMarked() ? R.drawable.icon_img_all_book_mark : R.drawable.icon_img_all_book_mark_unchecked;
            // Marked terms get the filled bookmark tinted green; unmarked terms get the outline
            // icon in the secondary icon color.
            int colorId = term.isMarked() ? R.color.icon_green : R.color.iconSecondary;
            learningResultViewHolder.markedImageView.setImageDrawable(ContextCompat.getDrawable(context, imageId));
            learningResultViewHolder.markedImageView.setColorFilter(ContextCompat.getColor(context, colorId));
            learningResultViewHolder.markedButton.setOnClickListener(v -> {
                // Returns early when no listener is set; the other buttons use an equivalent null
                // check.
                if (markButtonTapped == null) return;
                markButtonTapped.onTap(term, position - 1);
            });

            // moreButton is only tinted here; the tap itself is taken by moreRealButton just
            // below.
            learningResultViewHolder.moreButton.setColorFilter(ContextCompat.getColor(context, R.color.iconSecondary));
            learningResultViewHolder.moreRealButton.setOnClickListener(v -> {
                if (moreButtonTapped != null) {
                    moreButtonTapped.onTap(term, position - 1);
                }
            });

            // As with the sentence and more buttons, the visible level and speak buttons are
            // separate from the views that take the clicks.
            learningResultViewHolder.levelRealButton.setOnClickListener(v -> {
                if (levelButtonTapped != null) {
                    levelButtonTapped.levelButtonTapped(term, position - 1);
                }
            });

            learningResultViewHolder.speakRealButton.setOnClickListener(v -> {
                if (speakButtonTapped != null) {
                    speakButtonTapped.onTap(term, position - 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Two spacer rows on top of the terms, so an empty list still yields a header and a
        // footer.
        return terms.size() + 2;
    }
}
