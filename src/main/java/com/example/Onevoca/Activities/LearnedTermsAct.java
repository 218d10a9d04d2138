/*
 * Shows the terms learned over a day, week or month, split into a tab of correct answers and a tab
 * of incorrect ones. fetchLearnedTerms loads every term, sorts them by isGotIt into correctTerms
 * and incorrectTerms, and updateShowingTerms copies the selected tab's list into showingTerms,
 * which is the list the adapter draws. Row actions change the objects in the current tab's list
 * and then refresh the adapter; most of them also set KEY_VALUE_UPDATED as the activity result so
 * the caller learns that data changed. The review button opens a review screen whose result starts
 * a quiz activity, and any return from that quiz reloads everything from scratch.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Adapters.LearningResultAdapter;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.TabBar;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.LanguageSelectFromView;
import com.example.Onevoca.Items.Learning;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.LanguageManager;
import com.example.Onevoca.Models.LearningDataHolder;
import com.example.Onevoca.Models.LearningHistoryTermsRange;
import com.example.Onevoca.Models.LearningMode;
import com.example.Onevoca.Models.LearningReviewDataHolder;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.Sentence;
import com.example.Onevoca.Models.SentenceGenerateButtonStatus;
import com.example.Onevoca.Models.SentenceManager;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class LearnedTermsAct extends AppCompatActivity {
    /**
     * Picks both the title and the time window passed to Learning.fetchLearnedTerms; it stays day
     * unless saved state or the launching intent supplies another value.
     */
    private LearningHistoryTermsRange range = LearningHistoryTermsRange.day;


    private LottieAnimationView loadingAnim;
    private FrameLayout blockView;
    private TopNavigationView topNavigationView;
    private TabBar tabBar;
    private RecyclerView recyclerView;
    private TextView emptyListTextView;
    private BigButton reviewButton;


    /**
     * The adapter's own list. addAll copies references, so it holds the same GameTerm objects as
     * the selected tab's list, and a change made through getCurrentTypeList shows up once the
     * adapter is notified.
     */
    private final ArrayList<GameTerm> showingTerms = new ArrayList<>();
    private final ArrayList<GameTerm> correctTerms = new ArrayList<>();
    private final ArrayList<GameTerm> incorrectTerms = new ArrayList<>();


    private LearningResultAdapter adapter;


    SentenceManager sentenceManager;
    LanguageManager languageManager;
    /**
     * Remembered when a row's sentence language button is tapped and read back in languageLauncher
     * once a language is chosen, because the picker result arrives later in a separate callback.
     */
    private int selectedPosition;
    private GameTerm selectedTerm;
    /**
     * Result code set for the caller whenever a term's mark, level, text, sentence flow or
     * existence may have changed while this screen was open.
     */
    public static final int KEY_VALUE_UPDATED = 10014;


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stored under the same "range" key that onCreate reads back from savedInstanceState.
        outState.putSerializable("range", range);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        sentenceManager = new SentenceManager(this);
        languageManager = new LanguageManager(this);


        // A restored range is applied first, so a range extra on the intent, checked further down,
        // takes priority over it.
        if (savedInstanceState != null) {
            LearningHistoryTermsRange savedRange = (LearningHistoryTermsRange) savedInstanceState.getSerializable("range");
            if (savedRange != null) {
                range = savedRange;
            }
        }


        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_learned_terms);
        // Pads the root view by the system bar insets, so content stays clear of the bars once
        // edge-to-edge drawing is on.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        if (getIntent().getSerializableExtra("range") != null) {
            range = (LearningHistoryTermsRange) getIntent().getSerializableExtra("range");
        }


        // The order matters: setView uses the views found by connectView, and the fetch callback
        // needs the adapter and tab bar that setView creates.
        connectView();
        setView();


        fetchLearnedTerms();
    }


    /**
     * Toggles the mark of the tapped row and copies the new value into both tab lists by id, then
     * saves it remotely; an out-of-range position does nothing.
     */
    private void onTapMarkButton(GameTerm term, int position) {
        if (!ListCalculator.isValidPosition(position, showingTerms.size())) {
            return;
        }


        setResult(KEY_VALUE_UPDATED);


        // The new value comes from the term passed in but is written to the row at position. For
        // example, a term with isMarked false at position 2 sets row 2 to true.
        boolean value = !term.isMarked();
        showingTerms.get(position).setMarked(value);
        adapter.notifyDataSetChanged();


        // Maps each showing term's id to its mark. Collectors.toMap throws IllegalStateException
        // if two showing terms share an id.
        Map<String, Boolean> markedMap = showingTerms.stream().collect(Collectors.toMap(GameTerm::getId, GameTerm::isMarked));


        // Only ids present in the map are updated, so terms in the other tab keep their mark
        // unless the same id is also showing.
        correctTerms.forEach(item ->{
            Boolean newValue = markedMap.get(item.getId());
            if (newValue != null) {
                item.setMarked(newValue);
            }
        });


        incorrectTerms.forEach(item -> {
            Boolean newValue = markedMap.get(item.getId());
            if (newValue != null) {
                item.setMarked(newValue);
            }
        });


        Word.toggleMarked(this, term.getId(), value, new CompactCompletion() {
            @Override
            public void onError(String errorMessage) {
                // The callback may arrive after the screen has closed, so the toast is skipped in
                // that case.
                if (isFinishing() || isDestroyed()) return;
                Faster.toast(LearnedTermsAct.this, errorMessage);
            }


            @Override
            public void onSuccess() {


            }
        });
    }


    private void showLearningReviewView() {
        Intent intent = new Intent(this, LearningReviewActivity.class);
        // The range is sent as its enum name string, not as a Serializable like the range extra
        // this activity reads.
        intent.putExtra("range", range.name());
        learningReviewLauncher.launch(intent);
    }


    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        tabBar = findViewById(R.id.tab_bar);
        recyclerView = findViewById(R.id.recycler_view);
        emptyListTextView = findViewById(R.id.empty_list_text_view);
        reviewButton = findViewById(R.id.review_button);
    }


    private void setView() {
        // Sets the title for the three known ranges; any other value leaves the title unset.
        switch (range) {
            case day:
                topNavigationView.setTitle(getString(R.string.LearningTodayLearnedText));
                break;
            case week:
                topNavigationView.setTitle(getString(R.string.LearningWeekLearnedText));
                break;
            case month:
                topNavigationView.setTitle(getString(R.string.LearningMonthLearnedText));
                break;
        }


        Drawable icoImgAllBackDarkGray = ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray);
        topNavigationView.insertImageButton(icoImgAllBackDarkGray, TopNavigationView.Direction.left);
        // The left image button just closes the screen, returning whatever result code has been
        // set so far.
        topNavigationView.setTopNavigationLeftImageButton(this::finish);


        reviewButton.setTitle(getString(R.string.LearningReviewButton));
        reviewButton.setOnClickListener(v -> {
            showLearningReviewView();
        });


        adapter = new LearningResultAdapter(this, showingTerms);
        adapter.setMarkButtonTapped(this::onTapMarkButton);
        adapter.setSpeakButtonTappedListener(this::speak);
        adapter.setLevelButtonTappedListener(this::levelChange);
        adapter.setMoreButtonTappedListener(this::showTermMenuBottomSheet);
        // One button does two jobs: with no sentence it asks for one, and with a sentence it
        // clears it locally without a network call.
        adapter.setSentenceGenerateButtonTapped((term, position) -> {
            if (term.getSentence() == null) {
                generateSentence(term, position);
            } else {
                deleteSentence(position);
            }
        });
        // The picker is launched before the fields are set, which is fine because its result
        // callback can only run later on the main thread.
        adapter.setSentenceLanguageButtonTapped(((term, position) -> {
            presentLanguageSelectActivity();
            this.selectedTerm = term;
            this.selectedPosition = position;
        }));


        recyclerView.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        tabBar.setFirstMenuTitle(getString(R.string.CorrectAnswerButtonText));
        tabBar.setSecondMenuTitle(getString(R.string.IncorrectAnswerButtonText));
        // Any tab change rebuilds showingTerms from the newly selected list.
        tabBar.setTabBarSelectChanged((selectedIndex)->{
            updateShowingTerms();
        });
        // Index 1 is the incorrect tab (getCurrentTypeList maps index 0 to correct), so the screen
        // opens on incorrect answers.
        tabBar.select(1);
    }


    /**
     * The adapter's callbacks report positions as indices into this list, since showingTerms
     * mirrors it element for element.
     */
    private ArrayList<GameTerm> getCurrentTypeList() {
        if (tabBar.getSelectedIndex() == 0) {
            return correctTerms;
        }
        return incorrectTerms;
    }


    /**
     * The block view is shown and hidden together with the loading animation.
     */
    private void setLoading(boolean value) {
        if (value) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        } else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
    }


    /**
     * Applies an edit returned from the term editor. It ignores a cancelled or data-less result,
     * but sets KEY_VALUE_UPDATED even when no after_term is present.
     */
    ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }


        setResult(KEY_VALUE_UPDATED);


        TermItem afterTerm = (TermItem) result.getData().getSerializableExtra("after_term");
        if (afterTerm == null) {
            return;
        }


        // Matches by id in the current tab only and copies five fields, then stops at the first
        // match. The level, mark and sentence state are left unchanged.
        for (int i = 0; i < getCurrentTypeList().size(); i++) {
            if (getCurrentTypeList().get(i).getId().equals(afterTerm.getId())) {
                getCurrentTypeList().get(i).setTerm(afterTerm.getTerm());
                getCurrentTypeList().get(i).setDefi(afterTerm.getDefi());
                getCurrentTypeList().get(i).setDesc(afterTerm.getDesc());
                getCurrentTypeList().get(i).setPron(afterTerm.getPron());
                getCurrentTypeList().get(i).setGroup(afterTerm.getGroup());
                break;
            }
        }
        updateShowingTerms();
    });


    private void presentLanguageSelectActivity() {
        Intent intent = new Intent(this, LanguageSelectActivity.class);
        intent.putExtra("from_view", LanguageSelectFromView.AI_SENTENCE.name());
        languageLauncher.launch(intent);
    }


    /**
     * Saves the chosen language code, then retries sentence generation for the row that opened the
     * picker, if that row's index is still valid for the current tab.
     */
    private final ActivityResultLauncher<Intent> languageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->  {
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }


        // requireNonNull throws if the result intent carries no extras bundle at all.
        String returnCode = Objects.requireNonNull(result.getData().getExtras()).getString("return_code");
        languageManager.setLanguageCode(returnCode);
        if (selectedTerm == null || !ListCalculator.isValidPosition(selectedPosition, getCurrentTypeList().size())) return;
        generateSentence(selectedTerm, selectedPosition);
    });


    /**
     * Marks the row as loading, looks up the term group's language code, and then asks
     * SentenceManager for a sentence. The completion writes the outcome back on the UI thread.
     */
    private void generateSentence(GameTerm term, int position) {
        // The adapter row for list index n is n + 1 here, the same offset deleteSentence uses. For
        // example, list index 0 refreshes adapter row 1.
        int itemPosition = position + 1;


        // Reads from the current tab's list with no bounds check, so position must be a valid
        // index there.
        GameTerm target = getCurrentTypeList().get(position);
        target.setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.onLoading);
        adapter.notifyItemChanged(itemPosition);


        SentenceManager.RequestMakeSentenceCompletion completion = new SentenceManager.RequestMakeSentenceCompletion() {
            @Override
            public void success(Sentence result) {
                // The result is written to the term captured when the request began, so a tab
                // switch or refresh in between does not land it on another term.
                runOnUiThread(()->{
                    target.setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.active);
                    target.setSentence(result);
                    adapter.notifyDataSetChanged();
                });
            }


            @Override
            public void failure(String error) {
                runOnUiThread(()->{
                    target.setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
                    adapter.notifyDataSetChanged();
                    Faster.toast(LearnedTermsAct.this, error);
                });
            }
        };


        // The sentence is requested for term.getTerm() in the language that Group.get_language
        // reports for the term's group.
        Group.get_language(this, term.getGroup(), (groupTitle, languageCode) -> sentenceManager.fetchSentence(term.getTerm(), languageCode, completion));
    }


    /**
     * Clears the sentence and resets the button to inactive, then refreshes only that row, offset
     * by one as in generateSentence.
     */
    private void deleteSentence(int position) {
        getCurrentTypeList().get(position).setSentenceGenerateButtonStatus(SentenceGenerateButtonStatus.inactive);
        getCurrentTypeList().get(position).setSentence(null);
        adapter.notifyItemChanged(position + 1);
    }


    /**
     * Sets the speaking flag on the tapped row and then plays its audio. When playback finishes,
     * every row in the current tab is cleared, not just the tapped one.
     */
    private void speak(GameTerm term, int index) {
        getCurrentTypeList().get(index).setSpeaking(true);
        adapter.notifyDataSetChanged();


        // Speaks the pronunciation when it is hiragana only, otherwise the term text, using the
        // term's group for the voice.
        SpeechService.speak_v2(this, StringManager.isHiraganaOnly(term.getPron()) ? term.getPron() : term.getTerm(), term.getGroup(), (error_) -> {
            if (error_ != null) {
                runOnUiThread(() -> Faster.toast(LearnedTermsAct.this, error_));
            }
        }, () -> {
            runOnUiThread(() -> {
                for (int i = 0; i < getCurrentTypeList().size(); i++) {
                    getCurrentTypeList().get(i).setSpeaking(false);
                }
                adapter.notifyDataSetChanged();
            });
        });
    }


    /**
     * Rebuilds showingTerms from scratch so it always mirrors exactly the tab that is currently
     * selected.
     */
    private void updateShowingTerms() {
        showingTerms.clear();
        ArrayList<GameTerm> source = tabBar.getSelectedIndex() == 0 ? correctTerms : incorrectTerms;
        showingTerms.addAll(source);
        adapter.notifyDataSetChanged();
    }


    /**
     * The size passed in is the total of both tabs. For example, 3 correct and 0 incorrect still
     * hides the empty text and enables review while the incorrect tab is empty.
     */
    private void checkIsEmptyListAndUpdateUI(int size) {
        emptyListTextView.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        reviewButton.setStyle(size == 0 ? BigButton.ButtonStyle.DISABLED : BigButton.ButtonStyle.DEFAULT);
        reviewButton.setEnabled(size != 0);
    }


    /**
     * Shows loading and then loads all terms for the range. The two tab lists are filled only on
     * success; on error they keep their previous contents.
     */
    private void fetchLearnedTerms() {
        setLoading(true);


        Learning.fetchLearnedTerms(this, range, new Learning.FetchLearnedTermsListener() {
            @Override
            public void onComplete(ArrayList<GameTerm> terms) {
                runOnUiThread(() -> {
                    setLoading(false);
                    // Called with the full list before it is split, so empty means no terms in
                    // either tab.
                    checkIsEmptyListAndUpdateUI(terms.size());


                    correctTerms.clear();
                    incorrectTerms.clear();


                    // Terms with isGotIt go to the correct tab and all others to the incorrect
                    // tab, so every term lands in exactly one list.
                    List<GameTerm> correct = terms.stream().filter(GameTerm::isGotIt).collect(Collectors.toList());
                    List<GameTerm> incorrect = terms.stream().filter(item -> !item.isGotIt()).collect(Collectors.toList());


                    correctTerms.addAll(correct);
                    incorrectTerms.addAll(incorrect);


                    updateShowingTerms();
                });
            }


            @Override
            public void onError(String errorMessage) {
                runOnUiThread(() -> {
                    setLoading(false);
                    Faster.toast(LearnedTermsAct.this, errorMessage);
                });
            }
        });
    }
    /**
     * The three quiz launchers differ only in the target activity; each is started in
     * restartFromLearningHistory mode using the terms staged in LearningDataHolder.termList.
     */
    private void showFlashCardAct() {
        Intent intent = new Intent(this, FlashcardsActivity.class);
        intent.putExtra("learningMode", LearningMode.restartFromLearningHistory);
        gameLauncher.launch(intent);
    }


    private void showMultipleChoiceAct() {
        Intent intent = new Intent(this, MultipleChoiceActivity.class);
        intent.putExtra("learningMode", LearningMode.restartFromLearningHistory);
        gameLauncher.launch(intent);
    }


    private void showSpellingQuizAct() {
        Intent intent = new Intent(this, SpellingQuizActivity.class);
        intent.putExtra("learningMode", LearningMode.restartFromLearningHistory);
        gameLauncher.launch(intent);
    }


    /**
     * Runs for any result code, including a cancel: it flags the caller and reloads the lists,
     * because the quiz may have changed which terms count as correct.
     */
    ActivityResultLauncher<Intent> gameLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        setResult(KEY_VALUE_UPDATED);


        correctTerms.clear();
        incorrectTerms.clear();
        fetchLearnedTerms();
    });


    /**
     * Acts only on result code 100 with a learningType extra, then starts the matching quiz. Any
     * other code, a missing intent or an unknown type does nothing.
     */
    ActivityResultLauncher<Intent> learningReviewLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() != 100) {
            return;
        }


        Intent intent = result.getData();
        if (intent == null) {
            return;
        }


        LearningType learningType = (LearningType) intent.getSerializableExtra("learningType");
        if (learningType == null) {
            return;
        }


        // The review holder's returning terms are handed to LearningDataHolder before
        // initRetuningTerms is called on the review holder.
        LearningDataHolder.termList = LearningReviewDataHolder.getRetuningTerms();
        LearningReviewDataHolder.initRetuningTerms();


        switch (learningType) {
            case FLASHCARDS:
                showFlashCardAct();
                break;
        case MULTIPLECHOICE:
                showMultipleChoiceAct();
                break;
        case SPELLINGQUIZ:
                showSpellingQuizAct();
                break;
        }
    });


    /**
     * Opens a bottom sheet for one term with two actions, edit and delete. Each action dismisses
     * the sheet before it proceeds.
     */
    private void showTermMenuBottomSheet(GameTerm term, int position) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this, null);
        menuItemSelectView.setTitle(term.getTerm());


        menuItemSelectView.insertItem(getString(R.string.Edit), ContextCompat.getDrawable(this, R.drawable.icon_img_all_edit), ()->{
            bottomSheetDialog.dismiss();
            edit(term, position);
        });


        menuItemSelectView.insertItem(getString(R.string.Delete), ContextCompat.getDrawable(this, R.drawable.icon_img_all_delete), ()->{
            bottomSheetDialog.dismiss();
            showTermDeleteConfirmMessageDialog(term);
        });


        bottomSheetDialog.setContentView(menuItemSelectView);
        bottomSheetDialog.show();
    }


    /**
     * Builds a TermItem from the row's editable fields for TermEditActivity; editLauncher later
     * finds the edited term by id rather than by position.
     */
    private void edit(GameTerm term, int position) {
        Intent intent = new Intent(this, TermEditActivity.class);
        TermItem preTerm = new TermItem();
        preTerm.setId(term.getId());
        preTerm.setTerm(term.getTerm());
        preTerm.setDefi(term.getDefi());
        preTerm.setPron(term.getPron());
        preTerm.setDesc(term.getDesc());
        preTerm.setGroup(term.getGroup());
        intent.putExtra("term", preTerm);
        intent.putExtra("position", position);
        editLauncher.launch(intent);
    }


    /**
     * Deletion happens only through the primary button; the secondary button just closes the
     * dialog.
     */
    private void showTermDeleteConfirmMessageDialog(GameTerm term) {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.areyousuremesssage));


        alertDialogView.insertPrimaryButton(getString(R.string.delete), (view) -> {
            dialog.dismiss();
            deleteTerm(term);
        });


        alertDialogView.insertSecondaryButton(getString(R.string.cancel), (view) -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }


    /**
     * Shows loading, deletes the term remotely, and on success removes it locally. Loading is
     * turned off after either outcome.
     */
    private void deleteTerm(GameTerm term) {
        setLoading(true);


        Word.remove(this, term.getId(), term.getTerm(), term.getDefi(), term.getGroup(), new Word.remove_callback() {
            @Override
            public void result(String error) {
                runOnUiThread(() -> {
                    if (error == null) {
                        // Removes only the first entry in the current tab whose id matches; the
                        // other tab is left as it is.
                        for (int i = 0; i < getCurrentTypeList().size(); i++) {
                            GameTerm selectedTerm = getCurrentTypeList().get(i);
                            if (term.getId().equals(selectedTerm.getId())) {
                                getCurrentTypeList().remove(i);
                                break;
                            }
                        }


                        setResult(KEY_VALUE_UPDATED);
                        updateShowingTerms();
                    } else {
                        Faster.toast(LearnedTermsAct.this, error);
                    }


                    setLoading(false);
                });
            }
        });
    }


    /**
     * Cycles the level 0 to 1 to 2 and back to 0; any other level also becomes 0. For example,
     * level 2 gives 0 and level 1 gives 2.
     */
    private void levelChange(GameTerm term, int position) {
        setResult(KEY_VALUE_UPDATED);


        int newValue = 0;
        if (term.getLevel() == 0) {
            newValue = 1;
        } else if (term.getLevel() == 1) {
            newValue = 2;
        }


        // The local list is updated and redrawn before the server call, and it is not rolled back
        // if that call fails, which only shows a toast.
        getCurrentTypeList().get(position).setLevel(newValue);
        updateShowingTerms();


        // Copies the term's fields, including exp and number, into a TermItem that Word.edit_level
        // receives along with the new level.
        TermItem term2 = new TermItem();
        term2.setId(term.getId());
        term2.setGroup(term.getGroup());
        term2.setTerm(term.getTerm());
        term2.setDefi(term.getDefi());
        term2.setPron(term.getPron());
        term2.setDesc(term.getDesc());
        term2.setExp(term.getExp());
        term2.setNumber(term.getNumber());


        Word.edit_level(this, term.getId(), newValue, term2, errorMessage -> {
            if (errorMessage != null) {
                Faster.toast(this, errorMessage);
            }
        });
    }
}
