/*
 * Shows a list of study cards, one per GameTerm, for a quiz game. For each card, the game type and
 * display settings read through SharedPrefManager decide three things. They decide which text is
 * the question and which is the answer, and which of the two is shown. They also decide when the
 * memo and pronunciation lines appear. The adapter does not change terms itself: taps are passed
 * to the listeners set by the caller, which must update the term and rebind it. Binding depends on
 * the context, manager and network service created in onCreateViewHolder. It also depends on the
 * holder field, which two helper methods write through.
 */
package com.example.Onevoca.ViewHolders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.CustomViews.SpeakButton;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Models.DeviceDetector;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.GroupNetworkService;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;

import java.util.ArrayList;

public class CardViewAdapter extends RecyclerView.Adapter<CardViewHolder> {

    /**
     * Called with the bound term and the position it had at bind time when the body of the card is
     * clicked.
     */
    public interface TappedListener {
        void tapped(GameTerm term, int position);
    }

    /**
     * The adapter never flips isMarked. The bookmark icon is set only while binding, so the
     * listener must change the term and have the row rebound for the icon to change.
     */
    public interface MarkButtonTappedListener {
        void tapped(GameTerm term, int position);
    }

    /**
     * Fired by the speak button and also by the pronunciation select view.
     */
    public interface SpeakButtonTappedListener {
        void tapped(GameTerm term, int position);
    }

    /**
     * Fired only from the pronunciation select view, after the speak listener, and only when a
     * speak listener is set as well.
     */
    public interface PronunciationButtonTappedListener {
        void onTap(GameTerm term, int position);
    }

    /**
     * Null until onCreateViewHolder first runs. onBindViewHolder uses it for drawables, colors and
     * strings.
     */
    private Context context;

    /**
     * Both are created again on every onCreateViewHolder call, so the last view holder that was
     * created decides which instances binding uses.
     */
    private SharedPrefManager manager;
    private GroupNetworkService groupNetworkService;

    private TappedListener tappedListener;
    private MarkButtonTappedListener markButtonTappedListener;
    private SpeakButtonTappedListener speakButtonTappedListener;
    private PronunciationButtonTappedListener pronunciationButtonTappedListener;

    public void setTappedListener(TappedListener tappedListener) {
        this.tappedListener = tappedListener;
    }

    public void setMarkButtonTappedListener(MarkButtonTappedListener markButtonTappedListener) {
        this.markButtonTappedListener = markButtonTappedListener;
    }

    public void setSpeakButtonTappedListener(SpeakButtonTappedListener listener) {
        this.speakButtonTappedListener = listener;
    }

    public void setPronunciationButtonTappedListener(PronunciationButtonTappedListener listener) {
        this.pronunciationButtonTappedListener = listener;
    }

    /**
     * Holds the caller's list by reference, not a copy. Changes to it show on screen only after
     * the adapter is told to refresh.
     */
    ArrayList<GameTerm> terms = new ArrayList<>();

    public void setTerms(ArrayList<GameTerm> terms) {
        this.terms = terms;
    }


    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Context, manager and service are set here and not in the constructor, because the parent
        // view group is the first place a context is available.
        context = viewGroup.getContext();

        manager = new SharedPrefManager(context);
        groupNetworkService = new GroupNetworkService(context);

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.adapter_card_view, viewGroup, false);

        return new CardViewHolder(view);
    }

    /**
     * The holder currently being bound. showMemoIfValid and showPronunciationIfValid write through
     * this field, so they give the right row only when called during the same bind.
     */
    CardViewHolder holder;

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // Must come first, so that the helpers called further down update this row and not the one
        // bound before it.
        this.holder = holder;

        GameTerm term = terms.get(position);
        holder.pronunciationSelectView.updateButtonSelectionState();

        // The language lookup finishes in a callback, so the select view's visibility may change
        // after the rest of the bind has run. On error nothing is changed, and the view keeps its
        // earlier visibility. Example: with the setting on, a non-empty group and code "en", the
        // view is VISIBLE; with any other code it is GONE.
        groupNetworkService.getGroupLanguageCode(term.getGroup(), new GroupNetworkService.GetGroupLanguageCompletion() {
            @Override
            public void onSuccess(String languageCode) {
                // The user setting is checked inside the callback, so turning it off hides the
                // view even when the lookup succeeds.
                if (!manager.isShowingPronunciationSelectView()) {
                    holder.pronunciationSelectView.setVisibility(View.GONE);
                    return;
                }

                // A term with no group hides the view, whatever language code comes back.
                if (term.getGroup().isEmpty()) {
                    holder.pronunciationSelectView.setVisibility(View.GONE);
                    return;
                }

                if (languageCode.equals("en")) {
                    holder.pronunciationSelectView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.pronunciationSelectView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {

            }
        });

        holder.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this.context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        // The lambda captures the position from bind time. If the list changes without a rebind,
        // the listener gets an outdated index.
        holder.thisLayout.setOnClickListener(view -> {
            if (tappedListener != null) {
                tappedListener.tapped(term, position);
            }
        });


        // A marked term gets the filled bookmark tinted green. An unmarked term gets the outline
        // bookmark in the secondary icon color.
        int markDrawable = term.isMarked() ? R.drawable.icon_img_all_book_mark : R.drawable.icon_img_all_book_mark_unchecked;
        int color = term.isMarked() ? R.color.icon_green : R.color.iconSecondary;
        holder.markImageView.setImageDrawable(ContextCompat.getDrawable(context, markDrawable));
        holder.markImageView.setColorFilter(ContextCompat.getColor(context, color));

        holder.markButton.setOnClickListener(view -> {
            if (markButtonTappedListener == null) {
                return;
            }

            markButtonTappedListener.tapped(term, position);
        });
        // All four text views are hidden first, because rows are reused. The steps below then turn
        // on only what this term needs, so a line left over from an earlier term cannot stay
        // visible.
        holder.pronTextView.setVisibility(View.GONE);
        holder.questionTextView.setVisibility(View.GONE);
        holder.answerTextView.setVisibility(View.GONE);
        holder.memoTextView.setVisibility(View.GONE);

        // The same size goes to both the question and the answer. A font type not listed here
        // leaves both sizes as they were.
        switch(manager.getGameFontType()) {
            case SENTENCE -> {
                holder.questionTextView.setTextSize(Sizes.getLearningQuestionFontSizeForSentence(context));
                holder.answerTextView.setTextSize(Sizes.getLearningQuestionFontSizeForSentence(context));
            }
            case WORD -> {
                holder.questionTextView.setTextSize(Sizes.getLearningQuestionFontSizeForWord(context));
                holder.answerTextView.setTextSize(Sizes.getLearningQuestionFontSizeForWord(context));
            }
            case MINIMAL -> {
                holder.questionTextView.setTextSize(Sizes.getLearningQuestionFontSizeMinimal(context));
                holder.answerTextView.setTextSize(Sizes.getLearningQuestionFontSizeMinimal(context));
            }
        }

        // MEAN asks with the definition and answers with the term, and WORD does the reverse.
        // RANDOM picks per term from its mode. PRON asks with a fixed prompt string.
        switch (manager.getGameType()) {
            case MEAN -> {
                holder.questionTextView.setText(term.getDefi());
                holder.answerTextView.setText(term.getTerm());
            }

            case WORD -> {
                holder.questionTextView.setText(term.getTerm());
                holder.answerTextView.setText(term.getDefi());
            }

            case PRON -> {
                holder.questionTextView.setText(context.getString(R.string.GuessTheDefinitionWithPronunciation));
                // Example: term "cat" with definition "small pet" gives "cat\n\nsmall pet". Only
                // "small pet" is drawn in the accent color.
                String fullText = term.getTerm() + "\n\n" + term
                        .getDefi();
                String focus = term.getDefi();
                holder.answerTextView.setText(StringManager.setAttributedText(context, fullText, focus, context.getColor(R.color.textAccent)));
            }

            case RANDOM -> {
                if (term.getMode() == GameTerm.Mode.question) {
                    holder.questionTextView.setText(term.getTerm());
                    holder.answerTextView.setText(term.getDefi());
                } else {
                    holder.questionTextView.setText(term.getDefi());
                    holder.answerTextView.setText(term.getTerm());
                }
            }
        }

        // Exactly one side is shown: the question until the term is checked, then the answer.
        if (!term.isChecked()) {
            holder.questionTextView.setVisibility(View.VISIBLE);
        } else {
            holder.answerTextView.setVisibility(View.VISIBLE);
        }


        // The button's look follows term.isSpeaking, so the caller must change that flag and
        // rebind to switch between SPEAKING and READY.
        if (term.isSpeaking()) {
            holder.speakButton.setStatus(SpeakButton.Status.SPEAKING);
        } else {
            holder.speakButton.setStatus(SpeakButton.Status.READY);
        }

        holder.speechTooltipTextView.setVisibility(DeviceDetector.isTablet(context) ? View.VISIBLE : View.GONE);

        // The memo goes with the side that matches the memo position setting. MEAN shows it
        // whenever the term is checked, whatever the position. For a RANDOM term not in question
        // mode, the question is the definition. So TERM shows the memo only once the term is
        // checked, and DEFINITION shows it only before. PRON has no case here, so its memo stays
        // hidden.
        switch (manager.getGameType()) {
            case WORD -> {
                if (manager.getGameMemoPosition() == SharedPrefManager.GameMemoPosition.TERM &&
                        !term.isChecked()) {
                    showMemoIfValid(term);
                }

                else if (term.isChecked() && manager.getGameMemoPosition() == SharedPrefManager.GameMemoPosition.DEFINITION) {
                    showMemoIfValid(term);
                }
            }

            case MEAN -> {
                if (manager.getGameMemoPosition() == SharedPrefManager.GameMemoPosition.DEFINITION &&
                        !term.isChecked()) {
                    showMemoIfValid(term);
                }

                else if (term.isChecked()) {
                    showMemoIfValid(term);
                }

            }

            case RANDOM -> {
                if (term.getMode() == GameTerm.Mode.question) {
                    if (manager.getGameMemoPosition() == SharedPrefManager.GameMemoPosition.TERM && !term.isChecked()) {
                        showMemoIfValid(term);
                    } else if (term.isChecked() && manager.getGameMemoPosition() == SharedPrefManager.GameMemoPosition.DEFINITION) {
                        showMemoIfValid(term);
                    }
                } else {
                    if (manager.getGameMemoPosition() ==SharedPrefManager.GameMemoPosition.TERM) {
                        if (term.isChecked()) {
                            showMemoIfValid(term);
                        }
                    } else if (!term.isChecked()) {
                        showMemoIfValid(term);
                    }
                }
            }
        }

        // Every type with a case here shows the pronunciation once the term is checked, except a
        // RANDOM term in answer mode. For that term, QUESTION shows it only after checking, and
        // any other position shows it only before. Before checking, WORD and question-mode RANDOM
        // need the QUESTION position, MEAN needs the ANSWER position, and PRON never shows it.
        switch (manager.getGameType()) {
            case WORD -> {
                if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.QUESTION &&
                        !term.isChecked()) {
                    showPronunciationIfValid(term);
                }

                else if (term.isChecked()) {
                    showPronunciationIfValid(term);
                }
            }

            case MEAN -> {
                if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.ANSWER &&
                        !term.isChecked()) {
                    showPronunciationIfValid(term);
                }

                else if (term.isChecked()) {
                    showPronunciationIfValid(term);
                }

            }

            case PRON -> {
                if (term.isChecked()) {
                    showPronunciationIfValid(term);
                }
            }

            case RANDOM -> {
                if (term.getMode() == GameTerm.Mode.question) {
                    if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.QUESTION && !term.isChecked()) {
                        showPronunciationIfValid(term);
                    } else if (term.isChecked()) {
                        showPronunciationIfValid(term);
                    }
                } else {
                    if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.QUESTION) {
                        if (term.isChecked()) {
                            showPronunciationIfValid(term);
                        }
                    } else if (!term.isChecked()) {
                        showPronunciationIfValid(term);
                    }
                }
            }
        }

        // A tap here calls the speak listener first and then the pronunciation listener. If no
        // speak listener is set, neither is called.
        holder.pronunciationSelectView.setListener(() -> {
            if (speakButtonTappedListener != null) {
                speakButtonTappedListener.tapped(term, position);
                if (pronunciationButtonTappedListener != null) {
                    pronunciationButtonTappedListener.onTap(term, position);
                }
            }
        });

        holder.speakButton.setOnClickListener(view -> {
            if (speakButtonTappedListener == null) {
                return;
            }

            speakButtonTappedListener.tapped(term, position);
        });
    }

    /**
     * Writes into the holder field, not a parameter. An empty memo leaves the view hidden from the
     * reset above.
     */
    private void showMemoIfValid(GameTerm term) {
        if (!term.getDesc().isEmpty()) {
            holder.memoTextView.setText(term.getDesc());
            holder.memoTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like showMemoIfValid, this writes into the holder field, and an empty pronunciation leaves
     * the line hidden.
     */
    private void showPronunciationIfValid(GameTerm term) {
        if (!term.getPron().isEmpty()) {
            holder.pronTextView.setText(term.getPron());
            holder.pronTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the size of the list at call time, so it follows whatever list setTerms last set.
     */
    @Override
    public int getItemCount() {
        return terms.size();
    }
}
