/*
 * Feeds a RecyclerView with one row per TermItem, set between a blank spacer row at position 0 and
 * a taller blank spacer after the last term, so every adapter position is one more than the term's
 * list index. Each bind reads display preferences from SharedPrefManager to choose the font size,
 * which text goes in the main and secondary slots, and when definition, memo and pronunciation
 * appear. Taps on a row and on its buttons are passed, with the term and its list index, to
 * whichever callback has been set; a tap whose callback is unset does nothing. The adapter keeps
 * the list it was given, so changes to that list show up only after the adapter is notified.
 */
package com.example.Onevoca.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.SpeakButton;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.FooterViewHolder;
import com.example.Onevoca.ViewHolders.TermListViewHolder;

import java.util.ArrayList;

public class TermListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<TermItem> terms;
    /**
     * View type ids returned by getItemViewType and read by onCreateViewHolder: 0 for the top
     * spacer, 1 for a term row, 2 for the bottom spacer.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    SharedPrefManager manager;
    /**
     * When true, each row shows the term's group label; otherwise the group view is hidden.
     */
    boolean isSearch;

    /**
     * Each callback stays null until its setter is called, and every click listener checks for
     * null before calling it.
     */
    Tapped tapped;
    MarkToggleButtonTapped markToggleButtonTapped;
    LevelButtonTapped levelButtonTapped;
    SentenceGenerateButtonTapped sentenceGenerateButtonTapped;
    SentenceLanguageButtonTapped sentenceLanguageButtonTapped;
    SpeakButtonTapped speakButtonTapped;
    MoreButtonTapped moreButtonTapped;

    public interface Tapped {
        void tapped(TermItem termItem, int index);
    }

    public interface MarkToggleButtonTapped {
        void onTap(TermItem termItem, int index);
    }

    public interface LevelButtonTapped {
        void tapped(TermItem termItem, int index);
    }

    public interface SentenceGenerateButtonTapped {
        void onTap(TermItem termItem, int index);
    }

    public interface SentenceLanguageButtonTapped {
        void onTap(TermItem termItem, int index);
    }

    public interface SpeakButtonTapped {
        void tapped(TermItem termItem, int index);
    }

    public interface MoreButtonTapped {
        void onTap(TermItem termItem, int index);
    }

    public void setMarkToggleButtonTapped(MarkToggleButtonTapped markToggleButtonTapped) {
        this.markToggleButtonTapped = markToggleButtonTapped;
    }

    public void setLevelButtonTapped(LevelButtonTapped levelButtonTapped) {
        this.levelButtonTapped = levelButtonTapped;
    }

    public void setSentenceGenerateButtonTapped(SentenceGenerateButtonTapped sentenceGenerateButtonTapped) {
        this.sentenceGenerateButtonTapped = sentenceGenerateButtonTapped;
    }

    public void setSentenceLanguageButtonTapped(SentenceLanguageButtonTapped sentenceLanguageButtonTapped) {
        this.sentenceLanguageButtonTapped = sentenceLanguageButtonTapped;
    }

    public void setSpeakButtonTapped(SpeakButtonTapped speakButtonTapped) {
        this.speakButtonTapped = speakButtonTapped;
    }

    public void setMoreButtonTapped(MoreButtonTapped moreButtonTapped) {
        this.moreButtonTapped = moreButtonTapped;
    }

    /**
     * The SharedPrefManager is created once, but its values are read on every bind, so a
     * preference change takes effect when rows are rebound.
     */
    public TermListAdapter(Context context, ArrayList<TermItem> terms, boolean isSearch) {
        this.context = context;
        this.terms = terms;
        this.isSearch = isSearch;
        this.manager = new SharedPrefManager(context);
    }

    @NonNull
    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer are bare Views that only supply a height: 8 dp on top and 168 dp below
        // the last term. Both use FooterViewHolder because neither is ever bound.
        if (viewType == TYPE_HEADER) {
            View header = new View(context);
            header.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(this.context, 8)));
            return new FooterViewHolder(header);
        } else if (viewType == TYPE_FOOTER) {
            View footer = new View(context);
            footer.setLayoutParams(new AbsListView.LayoutParams(0, SizeMethods.intToDp(this.context, 168)));
            return new FooterViewHolder(footer);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_term_list, parent, false);
            return new TermListViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only term rows get bound; the header and footer holders are skipped.
        if (holder instanceof TermListViewHolder) {
            // Subtract one for the header row: position 1 binds terms[0], and position
            // terms.size() binds the last term.
            int itemPosition = position - 1;

            // If the shifted index fails the range check against the list size, nothing is bound
            // and the recycled holder keeps what it showed before.
            if (ListCalculator.isValidPosition(itemPosition, terms.size())) {
                TermItem termItem = terms.get(itemPosition);
                TermListViewHolder termListViewHolder = ((TermListViewHolder) holder);

                termListViewHolder.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

                // Every listener set here captures this bind's position, so the index it reports
                // is position - 1 as it was when the row was last bound.
                termListViewHolder.termContainerView.setOnClickListener(v -> {
                    if (tapped != null) {
                        tapped.tapped(termItem, position - 1);
                    }
                });

                // The AI sentence card is hidden when the term has no sentence; configure is still
                // called with that value.
                termListViewHolder.aiSentenceCard.setVisibility(termItem.getSentence() == null ? View.GONE : View.VISIBLE);
                termListViewHolder.aiSentenceCard.configure(termItem.getSentence());
                termListViewHolder.aiSentenceCard.setAiSentenceCardCompletion(() -> {
                    if (sentenceLanguageButtonTapped != null) {
                        sentenceLanguageButtonTapped.onTap(termItem, position - 1);
                    }
                });
                termListViewHolder.sentenceGenerateButton.setStatus(termItem.getSentenceGenerateButtonStatus());
                // The visible sentenceGenerateButton only shows the status, and
                // sentenceGenerateRealButton receives the click. The more, level and speak buttons
                // follow the same split between a display view and a clickable "Real" view.
                termListViewHolder.sentenceGenerateRealButton.setOnClickListener(view -> {
                    if (sentenceGenerateButtonTapped != null) {
                        sentenceGenerateButtonTapped.onTap(termItem, position - 1);
                    }
                });

                termListViewHolder.groupView.updateGroup(termItem.getGroup());
                // The group label appears only in search mode.
                termListViewHolder.groupView.setVisibility(isSearch ? View.VISIBLE : View.GONE);

                // Both the bookmark icon and its tint come from isMarked: a green filled mark when
                // marked, the secondary-colour unchecked mark otherwise.
                int markImage = termItem.isMarked() ? R.drawable.icon_img_all_book_mark : R.drawable.icon_img_all_book_mark_unchecked;
                int markColor = termItem.isMarked() ? R.color.icon_green : R.color.iconSecondary;
                termListViewHolder.markedImageView.setImageDrawable(ContextCompat.getDrawable(context, markImage));
                termListViewHolder.markedImageView.setColorFilter(ContextCompat.getColor(context, markColor));

                termListViewHolder.markedButton.setOnClickListener(v -> {
                    if (markToggleButtonTapped != null && (position - 1) >= 0) {
                        markToggleButtonTapped.onTap(termItem, position - 1);
                    }
                });

                termListViewHolder.moreButton.setColorFilter(ContextCompat.getColor(context, R.color.iconSecondary));
                termListViewHolder.moreRealButton.setOnClickListener(v -> {
                    if (moreButtonTapped != null && (position - 1) >= 0) {
                        moreButtonTapped.onTap(termItem, position - 1);
                    }
                });

                termListViewHolder.levelButton.updateLevel(termItem.getLevel());
                termListViewHolder.levelRealButton.setOnClickListener(v -> {
                    if (levelButtonTapped != null && (position - 1) >= 0) {
                        levelButtonTapped.tapped(termItem, position - 1);
                    }
                });

                termListViewHolder.speakRealButton.setOnClickListener(v -> {
                    if (speakButtonTapped != null && (position -1) >= 0) {
                        speakButtonTapped.tapped(termItem, position - 1);
                    }
                });

                // All three optional text views are reset to GONE first because holders are
                // recycled; the code below only ever makes them visible, so a view shown for an
                // earlier term would otherwise stay visible.
                termListViewHolder.defiTextView.setVisibility(View.GONE);
                termListViewHolder.memoTextView.setVisibility(View.GONE);
                termListViewHolder.pronTextView.setVisibility(View.GONE);

                // The speak button shows SPEAKING while the term's sound is loading, and READY
                // otherwise.
                if (termItem.isSoundLoading()) {
                    termListViewHolder.speakButton.setStatus(SpeakButton.Status.SPEAKING);
                } else {
                    termListViewHolder.speakButton.setStatus(SpeakButton.Status.READY);
                }

                // Only the WORD and SENTENCE font types set a size here; each reads its size from
                // Sizes using the context.
                switch (manager.getMainFontType()) {
                    case WORD:
                        termListViewHolder.termTextView.setTextSize(Sizes.getMainTermForWordFontSize(context));
                        break;
                    case SENTENCE:
                        termListViewHolder.termTextView.setTextSize(Sizes.getMainTermForSentenceFontSize(context));
                        break;
                }

                // In TERM and SHOWALL modes the term goes in the main slot and the definition in
                // the secondary slot; in DEFINITION mode the two are swapped.
                switch (manager.getMainQuestionType()) {
                    case TERM:
                    case SHOWALL:
                        termListViewHolder.termTextView.setText(termItem.getTerm());
                        termListViewHolder.defiTextView.setText(termItem.getDefi());
                        break;
                    case DEFINITION:
                        termListViewHolder.termTextView.setText(termItem.getDefi());
                        termListViewHolder.defiTextView.setText(termItem.getTerm());
                        break;
                }

                // An expanded term (isDetail) or SHOWALL mode shows the secondary text plus memo
                // and pronunciation when they are non-empty, then returns before the
                // pronunciation-position rules below. getDesc and getPron are expected to be
                // non-null here because isEmpty is called on them.
                if (termItem.isDetail() || manager.getMainQuestionType() == SharedPrefManager.MainQuestionType.SHOWALL) {
                    termListViewHolder.defiTextView.setVisibility(View.VISIBLE);
                    if (!termItem.getDesc().isEmpty()) {
                        termListViewHolder.memoTextView.setVisibility(View.VISIBLE);
                        termListViewHolder.memoTextView.setText(termItem.getDesc());
                    }
                    if (!termItem.getPron().isEmpty()) {
                        termListViewHolder.pronTextView.setVisibility(View.VISIBLE);
                        termListViewHolder.pronTextView.setText(termItem.getPron());
                    }
                    return;
                }

                // Otherwise the secondary text stays hidden, and pronunciation appears only in two
                // cases: position QUESTION with TERM mode, or position ANSWER with DEFINITION
                // mode. For example, position QUESTION with DEFINITION mode leaves pronunciation
                // hidden.
                if (manager.getMainPronPosition() == SharedPrefManager.MainPronPosition.QUESTION) {
                    if (manager.getMainQuestionType() == SharedPrefManager.MainQuestionType.TERM) {
                        if (!termItem.getPron().isEmpty()) {
                            termListViewHolder.pronTextView.setVisibility(View.VISIBLE);
                            termListViewHolder.pronTextView.setText(termItem.getPron());
                        }
                    }
                } else if (manager.getMainPronPosition() == SharedPrefManager.MainPronPosition.ANSWER) {
                    if (manager.getMainQuestionType() == SharedPrefManager.MainQuestionType.DEFINITION) {
                        if (!termItem.getPron().isEmpty()) {
                            termListViewHolder.pronTextView.setVisibility(View.VISIBLE);
                            termListViewHolder.pronTextView.setText(termItem.getPron());
                        }
                    }
                }
            }
        }
    }

    public void setTapped(Tapped tapped) {
        this.tapped = tapped;
    }

    /**
     * Two extra rows for the header and footer, so an empty list still gives 2 rows.
     */
    @Override
    public int getItemCount() {
        return terms.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 terms: position 0 is the header, positions 1–3 are terms, and position 4 is the
        // footer.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == terms.size() + 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }
}
