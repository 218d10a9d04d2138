/*
 * Runs a four-option multiple-choice vocabulary quiz. The quiz can start in three ways: words
 * fetched from the server, a saved continue-state, or a list handed over through
 * LearningDataHolder. The word list `terms` is cut into pages in `learningTerms`, and `updateCard`
 * draws one card at a time, filling the other three buttons with wrong options taken from other
 * terms. Answers arrive from taps or keyboard shortcuts, are sorted into `correctTerms` or
 * `incorrectTerms`, and move the quiz on after a short delay. When a page runs out,
 * `learningFinish` sends the results and opens the result screen, whose result code decides
 * whether to go to the next page, retry the wrong answers, or close.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.JPTextView;
import com.example.Onevoca.CustomViews.LearningProgressBar;
import com.example.Onevoca.CustomViews.PronunciationSelectView;
import com.example.Onevoca.CustomViews.SpeakButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.AppInputAction;
import com.example.Onevoca.Items.GameMenuItem;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.Learning;
import com.example.Onevoca.Items.LearningDetailSettingType;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.Animations;
import com.example.Onevoca.Models.AppManager;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.DeviceDetector;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.GroupNetworkService;
import com.example.Onevoca.Models.KeyboardInputManager;
import com.example.Onevoca.Models.LearningContinueResult;
import com.example.Onevoca.Models.LearningDataHolder;
import com.example.Onevoca.Models.LearningManager;
import com.example.Onevoca.Models.LearningMode;
import com.example.Onevoca.Models.LearningResult;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.ListCalculator;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Shortcut;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.VibratorManager;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.stream.Collectors;

public class MultipleChoiceActivity extends AppCompatActivity {
    /**
     * Full word list for the session; each page is a slice of this list, and wrong options are
     * drawn from all of it.
     */
    ArrayList<GameTerm> terms         = new ArrayList<>();
    /**
     * Every term answered or skipped so far across all pages, added without duplicates. Its size
     * against `terms.size()` decides whether the last card has been reached.
     */
    ArrayList<GameTerm> learningDoneTerms = new ArrayList<>();
    /**
     * Terms of the current page only, indexed by `currentIndex`. Each method that reads a card
     * checks `currentIndex` against this size first.
     */
    ArrayList<GameTerm> learningTerms = new ArrayList<>();
    /**
     * Per-page answer lists sent to `Learning.levelApply`; both this list and `incorrectTerms` are
     * cleared whenever a page or a retry starts.
     */
    ArrayList<GameTerm> correctTerms  = new ArrayList<>();
    ArrayList<GameTerm> incorrectTerms = new ArrayList<>();
    
    /**
     * Copies of every term already shown as a question, used to keep those terms out of the wrong
     * options. It is not cleared on `nextPage`, so later pages still avoid terms shown on earlier
     * ones.
     */
    ArrayList<TermItem> filteredTerms = new ArrayList<>();

    LottieAnimationView loadingAnim;
    FrameLayout blockView;

    TopNavigationView   topNavigationView;
    ConstraintLayout    cardView;
    LearningProgressBar progressBar;
    private PronunciationSelectView pronunciationSelectView;
    private ImageView markImageView;
    private Button    markButton;
    private SpeakButton speakButton;
    private TextView speechToolTipTextView;

    TextView pointMessageTextView;

    private JPTextView questionTextView;
    private JPTextView pronTextView;
    private JPTextView memoTextView;
    
    BigButton buttonAnswerOne;
    BigButton buttonAnswerTwo;
    BigButton buttonAnswerThree;
    BigButton buttonAnswerFour;
    BigButton skipButton;
    
    /**
     * Buttons in on-screen order, so list positions 0..3 match the KEY_ANSWER constants and
     * `selectedAnswer`.
     */
    ArrayList<BigButton> answerButton;
    
    boolean isDarkMode;
    long backKeyPressedTime = 0;
    
    /**
     * Sent to the word-list request and stored in the result; a saved continue-state replaces it,
     * and a reload draws a new one from a larger range.
     */
    int seed = new Random().nextInt(100000);
    int page = 0;
    int currentIndex = 0;
    /**
     * Position (0..3) of the last tapped button, used by `incorrectAnswer` to colour that button
     * red.
     */
    int selectedAnswer = 1;
    /**
     * Blocks new answers and skips while a result is shown; set on answer or skip and cleared in
     * the delayed callback that moves to the next card.
     */
    private boolean isCheckingAnswer = false;
    private LearningMode learningMode = LearningMode.normal;

    private final int   KEY_ANSWER_ONE   = 0;
    private final int   KEY_ANSWER_TWO   = 1;
    private final int   KEY_ANSWER_THREE = 2;
    private final int   KEY_ANSWER_FOUR  = 3;
    private final KeyboardInputManager keyboardInputManager = new KeyboardInputManager();
    
    // launcher
    ActivityResultLauncher<Intent> incorrectLauncher;
    ActivityResultLauncher<Intent> resultLauncher;
    ActivityResultLauncher<Intent> learningDetailLauncher;
    private LearningContinueResult learningContinueResult;
    private SharedPrefManager manager;
    private GroupNetworkService groupNetworkService;

    /**
     * Registers the three result handlers. They must be registered during `onCreate`, before the
     * activity starts, which is why `onCreate` calls this before anything else.
     */
    private void initLauncher() {
        this.incorrectLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
            // Return from the wrong-answer screen moves on to the next card and refreshes the
            // pronunciation selector.
            if (currentIndex >= learningTerms.size()) finish();
            nextCard();
            pronunciationSelectView.updateButtonSelectionState();
        });

        this.resultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
            // Result codes from the result screen: 10014 goes to the next page. 10017 and 10015
            // restart with only the wrong terms, and 10017 falls back to a fresh fetch in normal
            // mode when there are none. 10016 repeats the current page, wrong terms only if any
            // exist. Any other code closes the quiz.
            if (result.getResultCode() == 10014) {
                nextPage();
            } else if (result.getResultCode() == 10017) { // 오답만 다시하기
                if (LearningResult.getInstance().getIncorrectTerms() != null && !LearningResult.getInstance().getIncorrectTerms().isEmpty()) {
                    restartOnlyIncorrectTerms(LearningResult.getInstance().getIncorrectTerms());
                } else {
                    learningMode = LearningMode.normal;
                    fetchTerms();
                }
            } else if (result.getResultCode() == 10016) { // 현재 페이지만 다시하기 (오답만 다시하기)
                if (LearningResult.getInstance().getIncorrectTerms() != null && !LearningResult.getInstance().getIncorrectTerms().isEmpty()) {
                    reviewCurrentSectionOnlyIncorrectTerms(LearningResult.getInstance().getIncorrectTerms());
                } else {
                    reviewCurrentSection();
                }
            } else if (result.getResultCode() == 10015) { // 오답만 다시 테스트
                restartOnlyIncorrectTerms(LearningResult.getInstance().getIncorrectTerms());
            } else {
                finish();
            }
        });

        this.learningDetailLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
            if (result.getResultCode() == 2333) {
                updateCard();
            }
        });
    }

    /**
     * Replays the same page without changing `page` or `learningTerms`. Only the answer lists, the
     * shown-term history and the index are reset, and the order is reshuffled when random order is
     * set.
     */
    private void reviewCurrentSection() {
        filteredTerms.clear();
        correctTerms.clear();
        incorrectTerms.clear();
        currentIndex = 0;

        if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
            Collections.shuffle(learningTerms);
        }

        updateCard();
    }

    /**
     * Replaces the current page with the given wrong terms while keeping `page` unchanged. The
     * shared incorrect list is cleared first, so the next result starts empty.
     */
    private void reviewCurrentSectionOnlyIncorrectTerms(ArrayList<GameTerm> newTerms) {
        LearningResult.getInstance().setIncorrectTerms(null);
        filteredTerms.clear();
        correctTerms.clear();
        incorrectTerms.clear();
        currentIndex = 0;

        learningTerms.clear();
        learningTerms.addAll(newTerms);

        // Quiz direction is rolled again for the new list, so a retried term may now be asked the
        // other way round.
        updateLearningMode(learningTerms);

        if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
            Collections.shuffle(learningTerms);
        }

        updateCard();
    }

    /**
     * Starts a whole new session made only of the given terms, with page 0, a new seed and empty
     * history. The list is then paged like a normal session.
     */
    private void restartOnlyIncorrectTerms(ArrayList<GameTerm> terms) {
        LearningResult.getInstance().setIncorrectTerms(null);
        if (learningMode == LearningMode.restartIncorrectOnly) {
            learningMode = LearningMode.normal;
        }
        // This reset must run before `this.terms` is replaced, because it clears the current
        // `terms` list in place.
        initValuesWhenReload();
        this.terms = terms;
        if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
            Collections.shuffle(this.terms);
        }
        updateLearningTerms();
        updateLearningMode(learningTerms);
        updateCard();
    }

    /**
     * Moves to the following slice of `terms`. Example with 20 per page and 40 terms: page 2 gives
     * startIndex 40 and endIndex 40, so the slice is empty and the last-card dialog opens instead
     * of a card.
     */
    private void nextPage() {
        correctTerms.clear();
        incorrectTerms.clear();
        currentIndex = 0;
        page++;
        updateLearningTerms();

        // With `currentIndex` reset to 0, this is true exactly when the new page has no terms.
        if (currentIndex + 1 > learningTerms.size()) {
            showLastTermMessageDialog();
        } else {
            updateCard();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keyboard shortcuts get the key first; the key only reaches normal handling if no
        // shortcut used it.
        if (keyboardInputManager.handle(event)) return true;
        return super.dispatchKeyEvent(event);
    }

    /* ---------------- LIFECYCLE METHODS ---------------- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_multiple_choice);
        
        // Pads the root view by the system bar insets, because `applyEdgeToEdge` lets content draw
        // behind the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        manager = new SharedPrefManager(this);
        groupNetworkService = new GroupNetworkService(this);

        isDarkMode = AppManager.isDarkMode(this);

        initLauncher();
        initOnBackPressed();

        connectView();
        setView();
        
        // Optional mode from the launching intent; without it the field keeps `normal`, which
        // leads to a server fetch below.
        if (getIntent().getSerializableExtra("learningMode") != null) {
            learningMode = (LearningMode) getIntent().getSerializableExtra("learningMode");
        }
        
        if (getIntent().getSerializableExtra("learningContinue") != null) {
            learningContinueResult = LearningDataHolder.getLearningContinue();
        }

        // Resumes a saved session: the saved terms, seed and page are restored. The terms before
        // the saved page are counted as already done, so progress and the last-card check carry
        // on.
        if (learningContinueResult != null) {
            int totalTermsCount;
            // Page 0 counts one page of items as done, and any later page counts itemSize × page.
            // Example: itemSize 20, page 3 → 60.
            if (learningContinueResult.getLearningContinue().getCurrentPage() == 0) {
                totalTermsCount = learningContinueResult.getLearningContinue().getItemSize();
            } else {
                totalTermsCount = learningContinueResult.getLearningContinue().getItemSize() * learningContinueResult.getLearningContinue().getCurrentPage();
            }

            // Clamped so `subList` below cannot run past the saved list, for example when 60
            // exceeds a list of 50.
            totalTermsCount = Math.min(totalTermsCount, learningContinueResult.getTerms().size());

            terms = learningContinueResult.getTerms();

            updateLearningMode(terms);

            learningDoneTerms = new ArrayList<>(learningContinueResult.getTerms().subList(0, totalTermsCount));

            seed = learningContinueResult.getLearningContinue().getSeed();
            currentIndex = 0;
            page = learningContinueResult.getLearningContinue().getCurrentPage();

            updateLearningTerms();
            updateCard();
        } else if (learningMode == LearningMode.normal) {
            fetchTerms();
        } else if (learningMode == LearningMode.restartFromLearningHistory) {
            // Takes a ready list from the history screen instead of fetching, shuffling it in
            // place when random order is set.
            terms = LearningDataHolder.termList;
            if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
                Collections.shuffle(terms);
            }

            updateLearningTerms();
            updateLearningMode(learningTerms);
            updateCard();
        }

        // Maps shortcut actions to the same methods the buttons call, so the `isCheckingAnswer`
        // guard applies to keys too.
        keyboardInputManager.setHandler(action -> {
            switch (action) {
                case one: answerButtonTapped(KEY_ANSWER_ONE); break;
                case two: answerButtonTapped(KEY_ANSWER_TWO); break;
                case three: answerButtonTapped(KEY_ANSWER_THREE); break;
                case four: answerButtonTapped(KEY_ANSWER_FOUR); break;
                case five: skip(); break;
                case speech: speak(true); break;
                default: break;
            }
        });

        // Top-row and numpad digits 1–4 pick an answer, 9 skips and S plays the speech, matching
        // the number labels that `setView` adds on tablets.
        keyboardInputManager.setShortcuts(Arrays.asList(
            new Shortcut(KeyEvent.KEYCODE_1, 0, AppInputAction.one),
            new Shortcut(KeyEvent.KEYCODE_NUMPAD_1, 0, AppInputAction.one),
            new Shortcut(KeyEvent.KEYCODE_2, 0, AppInputAction.two),
            new Shortcut(KeyEvent.KEYCODE_NUMPAD_2, 0, AppInputAction.two),
            new Shortcut(KeyEvent.KEYCODE_3, 0, AppInputAction.three),
            new Shortcut(KeyEvent.KEYCODE_NUMPAD_3, 0, AppInputAction.three),
            new Shortcut(KeyEvent.KEYCODE_4, 0, AppInputAction.four),
            new Shortcut(KeyEvent.KEYCODE_NUMPAD_4, 0, AppInputAction.four),
            new Shortcut(KeyEvent.KEYCODE_9, 0, AppInputAction.five),
            new Shortcut(KeyEvent.KEYCODE_NUMPAD_9, 0, AppInputAction.five),
            new Shortcut(KeyEvent.KEYCODE_S, 1, AppInputAction.speech)
        ));
    }

    private void initOnBackPressed() {
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // First press, or a press more than 2000 ms after the last one, only shows a toast
                // and records the time. A second press within that window closes the quiz.
                if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
                    backKeyPressedTime = System.currentTimeMillis();
                    Faster.toast(MultipleChoiceActivity.this, getString(R.string.game_exit_message));
                    return;
                }

                if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {
                    finish();
                }
            }
        });
    }
    /* ---------------- LIFECYCLE METHODS ---------------- */

    /* ---------------- PRIVATE METHODS ---------------- */
    private void updateProgress(int index) {
        // Skips the update when `index` is outside the current page. The counts come from
        // LearningManager, which is given the mode, the page and any continue-state, and the title
        // shows them as "current / total".
        if (learningTerms.size() < index + 1) return;
        int currentProgressValue = LearningManager.getCurrentCount(
            MultipleChoiceActivity.this,
            learningMode,
            page,
            index,
            terms.size(),
            learningContinueResult != null ? learningContinueResult.getLearningContinue() : null
        );

        int totalProgressValue = LearningManager.getTotalCount(
            MultipleChoiceActivity.this,
            learningMode,
            terms.size(),
            learningTerms.size(),
            page,
            learningContinueResult != null ? learningContinueResult.getLearningContinue() : null
        );

        String currentProgressValueString = StringManager.toDecimal(currentProgressValue);
        String totalProgressValueString = StringManager.toDecimal(totalProgressValue);

        topNavigationView.setTitle(currentProgressValueString + " / " + totalProgressValueString);
        progressBar.setMaxValue(totalProgressValue);
        progressBar.updateValue(currentProgressValue);
    }

    /**
     * Sets each term's question direction from the game-type setting: term shown, pronunciation
     * prompt, or definition shown. It changes the given list in place.
     */
    private void updateLearningMode(ArrayList<GameTerm> terms) {
        int index = 0;
        for (GameTerm term : terms) {
            switch (manager.getGameType()) {
                case WORD:
                    terms.get(index).setMode(GameTerm.Mode.question);
                    break;
                case PRON:
                    terms.get(index).setMode(GameTerm.Mode.pron);
                    break;
                case MEAN:
                    terms.get(index).setMode(GameTerm.Mode.answer);
                    break;
                case RANDOM:
                    // Random type rolls each term on its own, so one page can mix both directions.
                    if (new Random().nextInt(2) == 0) {
                        terms.get(index).setMode(GameTerm.Mode.question);
                    } else {
                        terms.get(index).setMode(GameTerm.Mode.answer);
                    }
                    break;
            }
            index++;
        }
    }

    /**
     * Picks wrong options for `term`. It first takes all terms not yet shown as questions, which
     * leaves out `term` itself because `updateCard` adds it to `filteredTerms` first. The order
     * comes from a fresh shuffle.
     */
    private List<GameTerm> getFakeTerms(GameTerm term) {
        ArrayList<GameTerm> shuffledTerms = new ArrayList<>(this.terms);
        Collections.shuffle(shuffledTerms);
        List<GameTerm> filteredList = shuffledTerms.stream()
            .filter(termItem -> filteredTerms.stream()
                .noneMatch(filteredTerm -> Objects.equals(filteredTerm.getId(), termItem.getId())))
            .collect(Collectors.toList());

        // Only the first three entries are used by `updateCard`, so a longer list is harmless.
        int maxTerms = 3;
        if (filteredList.size() < maxTerms) {
            // Fallback when fewer than three unshown terms remain. It tops the list up with
            // already-shown terms other than `term`, stopping at 3, or at the full list size when
            // there are more than 4 terms. Example: 4 terms with 3 shown leaves 1 unshown, and the
            // loop adds two shown ones to reach 3.
            maxTerms = shuffledTerms.size() > 4 ? shuffledTerms.size() : 3;
            for (GameTerm gameTerm : shuffledTerms) {
                if (!filteredList.contains(gameTerm) && !Objects.equals(term.getId(), gameTerm.getId())) {
                    filteredList.add(gameTerm);
                }

                if (filteredList.size() == maxTerms) break;
            }
        }

        return filteredList;
    }

    /**
     * Shows the filled bookmark in green when marked and the outline icon in the secondary colour
     * when not.
     */
    private void updateMarkButton(GameTerm term) {
        int markID = term.isMarked() ? R.drawable.icon_img_all_book_mark : R.drawable.icon_img_all_book_mark_unchecked;
        int markColorID = term.isMarked() ? R.color.icon_green : R.color.iconSecondary;
        markImageView.setImageDrawable(ContextCompat.getDrawable(MultipleChoiceActivity.this, markID));
        markImageView.setColorFilter(ContextCompat.getColor(MultipleChoiceActivity.this, markColorID));
    }

    /**
     * Draws the card at `currentIndex`, or finishes the page when the index is past its end. The
     * pronunciation selector, the progress, the question text, the memo, the pronunciation and the
     * four answer titles are all set from that one term.
     */
    private void updateCard() {
        if (currentIndex >= learningTerms.size()) {
            learningFinish();
            return;
        }

        if (!learningTerms.isEmpty()) {
            switch (manager.getGameFontType()) {
                case WORD:
                    questionTextView.setTextSize(Sizes.getLearningQuestionFontSizeForWord(this));
                    break;
                case SENTENCE:
                    questionTextView.setTextSize(Sizes.getLearningQuestionFontSizeForSentence(this));
                    break;
                case MINIMAL:
                    questionTextView.setTextSize(Sizes.getLearningQuestionFontSizeMinimal(this));
                    break;
            }

            GameTerm term = learningTerms.get(currentIndex);

            updateMarkButton(term);
            updatePronunciationSelectView(term);
            updateProgress(currentIndex);

            pronTextView.setVisibility(View.GONE);
            memoTextView.setVisibility(View.GONE);

            // Question mode shows the term and answer mode the definition. Pronunciation mode
            // shows only a fixed prompt, so the learner relies on the spoken word.
            switch (term.getMode()) {
                case question:
                    questionTextView.setText(term.getTerm());
                    break;
                case answer:
                    questionTextView.setText(term.getDefi());
                    break;
                case pron:
                    questionTextView.setText(getString(R.string.GuessTheDefinitionWithPronunciation));
                    break;
            }

            // Memo and pronunciation were hidden above and are shown only when the setting matches
            // the side on display. Pronunciation mode never shows either.
            switch (term.getMode()) {
                case question:
                    if (manager.getGameMemoPosition() == SharedPrefManager.GameMemoPosition.TERM) {
                        showMemoIfValid(term);
                    }
                    break;
                case answer:
                    if (manager.getGameMemoPosition() == SharedPrefManager.GameMemoPosition.DEFINITION) {
                        showMemoIfValid(term);
                    }
                    break;
                default:
                    break;
            }

            switch (term.getMode()) {
                case question:
                    if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.QUESTION) {
                        showPronunciationIfValid(term);
                    }
                    break;
                case answer:
                    if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.ANSWER) {
                        showPronunciationIfValid(term);
                    }
                    break;
                default:
                    break;
            }

            // Not spoken in answer mode because `speak` reads the term or its pronunciation, which
            // is the correct option there.
            if (manager.isLearningAutoSpeech() && term.getMode() != GameTerm.Mode.answer) {
                speak(false);
            }

            // Recorded before `getFakeTerms` runs so the current term is left out of its own wrong
            // options.
            TermItem filteredTerm = new TermItem();
            filteredTerm.setId(term.getId());
            filteredTerm.setTerm(term.getTerm());
            filteredTerm.setDefi(term.getDefi());

            filteredTerms.add(filteredTerm);

            List<GameTerm> fakeTerms = getFakeTerms(term);

            // Empty strings remain for missing wrong options, and `checkAnswer` ignores taps on an
            // empty title.
            String fakeTerm_1 = "";
            String fakeDefi_1 = "";
            String fakeTerm_2 = "";
            String fakeDefi_2 = "";
            String fakeTerm_3 = "";
            String fakeDefi_3 = "";

            if (!fakeTerms.isEmpty()) {
                fakeTerm_1 = fakeTerms.get(0).getTerm().trim();
                fakeDefi_1 = fakeTerms.get(0).getDefi().trim();
            }

            if (fakeTerms.size() >= 2) {
                fakeTerm_2 = fakeTerms.get(1).getTerm().trim();
                fakeDefi_2 = fakeTerms.get(1).getDefi().trim();
            }

            if (fakeTerms.size() >= 3) {
                fakeTerm_3 = fakeTerms.get(2).getTerm().trim();
                fakeDefi_3 = fakeTerms.get(2).getDefi().trim();
            }

            // Picks the correct slot 0..3. The correct text goes there and the three wrong options
            // fill the other slots in order. Example: 2 → buttons fake1, fake2, correct, fake3.
            int randomAnswer = (int) (Math.random() * 4);

            // Buttons show definitions when the question shows the term or pronunciation, and
            // terms when it shows the definition.
            switch (term.getMode()) {
                case question:
                case pron:
                    if (randomAnswer == 0) {
                        buttonAnswerOne.setTitle(term.getDefi());
                        buttonAnswerTwo.setTitle(fakeDefi_1);
                        buttonAnswerThree.setTitle(fakeDefi_2);
                        buttonAnswerFour.setTitle(fakeDefi_3);
                    } else if (randomAnswer == 1) {
                        buttonAnswerOne.setTitle(fakeDefi_1);
                        buttonAnswerTwo.setTitle(term.getDefi());
                        buttonAnswerThree.setTitle(fakeDefi_2);
                        buttonAnswerFour.setTitle(fakeDefi_3);
                    } else if (randomAnswer == 2) {
                        buttonAnswerOne.setTitle(fakeDefi_1);
                        buttonAnswerTwo.setTitle(fakeDefi_2);
                        buttonAnswerThree.setTitle(term.getDefi());
                        buttonAnswerFour.setTitle(fakeDefi_3);
                    } else if (randomAnswer == 3) {
                        buttonAnswerOne.setTitle(fakeDefi_1);
                        buttonAnswerTwo.setTitle(fakeDefi_2);
                        buttonAnswerThree.setTitle(fakeDefi_3);
                        buttonAnswerFour.setTitle(term.getDefi());
                    }
                    break;
                case answer:
                    if (randomAnswer == 0) {
                        buttonAnswerOne.setTitle(term.getTerm());
                        buttonAnswerTwo.setTitle(fakeTerm_1);
                        buttonAnswerThree.setTitle(fakeTerm_2);
                        buttonAnswerFour.setTitle(fakeTerm_3);
                    } else if (randomAnswer == 1) {
                        buttonAnswerOne.setTitle(fakeTerm_1);
                        buttonAnswerTwo.setTitle(term.getTerm());
                        buttonAnswerThree.setTitle(fakeTerm_2);
                        buttonAnswerFour.setTitle(fakeTerm_3);
                    } else if (randomAnswer == 2) {
                        buttonAnswerOne.setTitle(fakeTerm_1);
                        buttonAnswerTwo.setTitle(fakeTerm_2);
                        buttonAnswerThree.setTitle(term.getTerm());
                        buttonAnswerFour.setTitle(fakeTerm_3);
                    } else if (randomAnswer == 3) {
                        buttonAnswerOne.setTitle(fakeTerm_1);
                        buttonAnswerTwo.setTitle(fakeTerm_2);
                        buttonAnswerThree.setTitle(fakeTerm_3);
                        buttonAnswerFour.setTitle(term.getTerm());
                    }
                    break;
            }

            
        }
    }

    /**
     * Shows the memo only when it is not empty; callers hide it beforehand, so an empty memo stays
     * hidden.
     */
    private void showMemoIfValid(GameTerm term) {
        if (!term.getDesc().isEmpty()) {
            memoTextView.setText(term.getDesc());
            memoTextView.setVisibility(View.VISIBLE);
        }
    }

    private void showPronunciationIfValid(GameTerm term) {
        if (!term.getPron().isEmpty()) {
            pronTextView.setText(term.getPron());
            pronTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves to the next card, or finishes the page once the index passes its last term.
     */
    private void nextCard() {
        currentIndex++;

        if (currentIndex >= learningTerms.size()) {
            learningFinish();
            return;
        }

        updateCard();
    }

    private void showLearningFinishErrorMessageDialog(String errorMessage) {
        if (isFinishing() || isDestroyed()) return;
        
        var dialog = new Dialog(this, R.style.TransparentCenterDialog);
        var alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(errorMessage);
        alertDialogView.insertPrimaryButton(getString(R.string.Retry), view -> {
            dialog.dismiss();
            learningFinish();
        });
        dialog.setContentView(alertDialogView);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showLearningDetailSettingView() {
        Intent intent = new Intent(this, LearningDetailSettingActivity.class);
        intent.putExtra("KEY_LEARNING_TYPE", LearningType.MULTIPLECHOICE.name());
        intent.putExtra("KEY_LEARNING_DETAIL_SETTING_TYPE", LearningDetailSettingType.onLearning);
        learningDetailLauncher.launch(intent);
    }

    /**
     * Sends this page's correct and wrong lists through `Learning.levelApply`. The loading overlay
     * blocks input until the callback arrives. On error the retry dialog calls this method again
     * with the same lists.
     */
    private void learningFinish() {
        setLoading(true);

        Learning.levelApply(this, correctTerms, incorrectTerms, GameMenuItem.GameType.MULTIPLECHOICE, (errorMessage, terms) -> {
            setLoading(false);

            if (errorMessage != null) {
                showLearningFinishErrorMessageDialog(errorMessage);
            } else {
                // Fills the shared LearningResult, which the result screen reads and which the
                // result codes handled in `initLauncher` rely on, for example the incorrect terms
                // list.
                LearningResult.getInstance().setTotalTermsCount(this.terms.size());
                LearningResult.getInstance().setTerms(terms);
                LearningResult.getInstance().setLearningDoneTerms(learningDoneTerms);
                // Marks the last card once every term in the session has been answered at least
                // once.
                LearningResult.getInstance().setLastCard(learningDoneTerms.size() >= this.terms.size() ? true : false);
                LearningResult.getInstance().setLearningMode(learningMode);
                LearningResult.getInstance().setLearningType(LearningType.MULTIPLECHOICE);
                LearningResult.getInstance().setSeed(seed);
                LearningResult.getInstance().setCurrentIndex(currentIndex);
                LearningResult.getInstance().setCurrentPage(page);
                
                Intent intent = new Intent(MultipleChoiceActivity.this, LearningResultActivity.class);
                // The result screen is only opened while the activity is at least started, which
                // avoids launching it from the background.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    resultLauncher.launch(intent);
                }
            }
        });
    }

    /**
     * Speaks the current term through SpeechService. The speak button stays in its speaking state
     * until the completion callback resets it.
     */
    private void speak(boolean isFirst) {
        if (currentIndex >= learningTerms.size()) return;
        GameTerm term = learningTerms.get(currentIndex);
        // A pronunciation written only in hiragana is spoken in place of the term itself.
        String word = StringManager.isHiraganaOnly(term.getPron()) ? term.getPron() : term.getTerm();
        String languageCode = term.getGroup();
        speakButton.setStatus(SpeakButton.Status.SPEAKING);
        SpeechService.speak_v2(
                MultipleChoiceActivity.this,
                word,
                languageCode,
                message -> {
                    // Error messages are shown only for user-started speech, so automatic speech
                    // fails silently.
                    if (message != null && isFirst) Faster.toast(MultipleChoiceActivity.this, message);
                },
                () -> speakButton.setStatus(SpeakButton.Status.READY)
        );
    }

    /**
     * Vibrates on every tap, even one ignored while an answer is being shown.
     */
    private void answerButtonTapped(int index) {
        VibratorManager.selection(this);

        if (isCheckingAnswer) return;

        selectedAnswer = index;

        if (index == KEY_ANSWER_ONE) {
            checkAnswer(buttonAnswerOne.getTitle());
        } else if (index == KEY_ANSWER_TWO) {
            checkAnswer(buttonAnswerTwo.getTitle());
        } else if (index == KEY_ANSWER_THREE) {
            checkAnswer(buttonAnswerThree.getTitle());
        } else if (index == KEY_ANSWER_FOUR) {
            checkAnswer(buttonAnswerFour.getTitle());
        }
    }

    /**
     * Finds the button whose title equals the term or the definition with newlines removed, styles
     * it as correct and returns its position. It returns 0 when no title matches.
     */
    private int getAnswerButtonIndexWithTerm(GameTerm term) {
        for (int i = 0; i < answerButton.size(); i++) {
            String answer = answerButton.get(i).getTitle();
            String checkTerm = StringManager.removeNewlines(term.getTerm());
            String checkDefi = StringManager.removeNewlines(term.getDefi());
            if (answer.equals(checkTerm) || answer.equals(checkDefi)) {
                answerButton.get(i).setStyle(BigButton.ButtonStyle.CORRECT);
                return i;
            }
        }
        return 0;
    }

    private void highlightCorrectAnswerButton(GameTerm term) {
        int index = getAnswerButtonIndexWithTerm(term);
        answerButton.get(index).setStyle(BigButton.ButtonStyle.CORRECT);
    }

    private void resetAnswerButtonStyle() {
        for (BigButton button : answerButton) {
            button.setStyle(BigButton.ButtonStyle.ANSWER);
        }
    }

    /**
     * Counts the card as wrong without a chosen answer: the correct button is highlighted and the
     * next card follows after 2000 ms. Skips are ignored while an answer is being shown.
     */
    private void skip() {
        if (currentIndex >= learningTerms.size() || isCheckingAnswer) return;

        learningTerms.get(currentIndex).setIndex(currentIndex);

        GameTerm term = learningTerms.get(currentIndex);
        term.setGotIt(false);
        incorrectTerms.add(term);
        LearningManager.addTermIfNotPresent(this, learningDoneTerms, term);
        highlightCorrectAnswerButton(term);
        isCheckingAnswer = true;

        // This delayed step clears the guard and resets the colours before the next card, so the
        // new card starts with plain buttons and accepts input.
        new Handler().postDelayed(() -> {
            isCheckingAnswer = false;
            resetAnswerButtonStyle();
            nextCard();
        }, 2000);

    }

    /**
     * Compares the tapped title with the definition (question and pronunciation modes) or the term
     * (answer mode), with newlines removed from both.
     */
    private void checkAnswer(String answer) {
        // Taps on blank buttons return here before the guard is set, so they do nothing.
        if (currentIndex >= learningTerms.size() || answer.isEmpty()) return;
        isCheckingAnswer = true;

        if (manager.isLearningAutoSpeech()) {
            speak(false);
        }

        GameTerm term = learningTerms.get(currentIndex);

        String term_term = StringManager.removeNewlines(term.getTerm());
        String term_defi = StringManager.removeNewlines(term.getDefi());

        switch (term.getMode()) {
            case question:
            case pron:
                if (answer.equals(term_defi)) {
                    correctAnswer();
                } else {
                    incorrectAnswer(answer);
                }
                break;
            case answer:
                if (answer.equals(term_term)) {
                    correctAnswer();
                } else {
                    incorrectAnswer(answer);
                }
                break;
        }

    }

    /**
     * Records the term as correct and done, shows the praise message and highlights the button.
     * After 1000 ms the guard is cleared and the next card is shown.
     */
    private void correctAnswer() {
        learningTerms.get(currentIndex).setIndex(currentIndex);

        GameTerm term = learningTerms.get(currentIndex);
        term.setGotIt(true);
        correctTerms.add(term);
        LearningManager.addTermIfNotPresent(this, learningDoneTerms, term);
        showPointMessage(true);
        highlightCorrectAnswerButton(term);

        // The correct case waits 1000 ms, half the delay of the wrong and skip cases.
        new Handler().postDelayed(() -> {
            isCheckingAnswer = false;
            resetAnswerButtonStyle();
            nextCard();
        }, 1000);

    }

    /**
     * Records the term as wrong and done. It colours the tapped button red and the right one
     * green, then after 2000 ms moves on or opens the wrong-answer screen.
     */
    private void incorrectAnswer(String userAnswer) {
        learningTerms.get(currentIndex).setIndex(currentIndex);

        GameTerm term = learningTerms.get(currentIndex);
        term.setGotIt(false);
        incorrectTerms.add(term);
        LearningManager.addTermIfNotPresent(this, learningDoneTerms, term);
        showPointMessage(false);

        //Incorrect Answer Visual Effect
        answerButton.get(selectedAnswer).setStyle(BigButton.ButtonStyle.INCORRECT);
        // Runs after the red style, so if the tapped button also matches the term it ends up
        // green.
        highlightCorrectAnswerButton(term);

        new Handler().postDelayed(() -> {
            isCheckingAnswer = false;
            resetAnswerButtonStyle();
            // When the wrong-answer note is on, the next card is shown only after that screen
            // returns through `incorrectLauncher`.
            switch (manager.getMultipleChoiceWrongAnswerNote()) {
                case ON:
                    showIncorrectPage(userAnswer);
                    break;
                case OFF:
                    nextCard();
                    break;
            }
        }, 2000);
        
    }

    /**
     * Shown when `nextPage` finds no terms left; its only button closes the quiz.
     */
    private void showLastTermMessageDialog() {
        var dialog = new Dialog(this, R.style.TransparentCenterDialog);
        var alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.LearningBlinkLastCardMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            finish();
        });
        dialog.setContentView(alertDialogView);
        dialog.setCancelable(false);
        dialog.show();
    }

    /* open incorrect answer activity */
    void showIncorrectPage(String userAnswer) {
        // Passes the current term and the chosen text, so the wrong-answer screen can compare
        // them.
        Intent intent = new Intent(MultipleChoiceActivity.this, LearningIncorrectActivity.class);
        intent.putExtra("term", learningTerms.get(currentIndex));
        intent.putExtra("userAnswer", userAnswer);
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            incorrectLauncher.launch(intent);
        }
    }

    /* show pop-up good | cheer-up */
    void showPointMessage(boolean value) {
        // The message fades in over 250 ms, stays for 1000 ms, then fades out over 250 ms.
        if (value) {
            pointMessageTextView.setText("Good \uD83D\uDC4D");
        } else {
            pointMessageTextView.setText("Cheer up \uD83D\uDCAA");
        }
        Animations.fadeIn(MultipleChoiceActivity.this, pointMessageTextView, 250L, () ->
                new Handler().postDelayed(() ->
                                Animations.fadeOut(MultipleChoiceActivity.this, pointMessageTextView, 250L, null),
                        1000));
    }

    /* 새로 reload 할 때 변수들 초기화 */
    private void initValuesWhenReload() {
        // Clears the shared list, every local list, the page and the index, and draws a new seed.
        // This is called before a fetch or a wrong-term restart.
        new Learning().clearSharedList();
        filteredTerms.clear();
        terms.clear();
        learningTerms.clear();
        learningDoneTerms.clear();
        correctTerms.clear();
        incorrectTerms.clear();
        page = 0;
        currentIndex = 0;
        seed = new Random().nextInt(10000000);
    }

    /**
     * Error dialog for a failed fetch; Retry runs the whole fetch again, resetting all state
     * first.
     */
    private void showTermFetchErrorMessageDialog(String errorMessage) {
        if (isFinishing() || isDestroyed()) return;
        var dialog = new Dialog(this, R.style.TransparentCenterDialog);
        var alertDialogView = new AlertDialogView(MultipleChoiceActivity.this, null);
        alertDialogView.setTitle(errorMessage);
        alertDialogView.insertPrimaryButton(getString(R.string.Retry), view -> {
            dialog.dismiss();                               // 재요청
            fetchTerms();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    // 가져온 값이 없으면 dialog를 보여준 후 activity를 finish()한다.
    private void showCanNotLoadTermsMessageDialog() {
        // No-data dialog for a first load, which cannot be dismissed without confirming and then
        // closes the quiz.
        Dialog dialog = new Dialog(MultipleChoiceActivity.this, R.style.TransparentCenterDialog);
        AlertDialogView dialogView = new AlertDialogView(MultipleChoiceActivity.this, null);
        dialogView.setTitle(this.getString(R.string.Notice));
        dialogView.setMessage(this.getString(R.string.LEARNING_NO_DATA_DIALOG_MESSAGE));
        dialogView.insertPrimaryButton(this.getString(R.string.confirm), view -> {
            dialog.dismiss();
            finish();
        });
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.show();
    }

    /* 단어 목록을 읽어옴 */
    private void fetchTerms() {
        //reload 되었을 때 모든 기존의 값들 초기화
        initValuesWhenReload();
        
        // The overlay stays up until the request callback arrives, either with an error or with
        // the list.
        setLoading(true);

        Learning learning = new Learning();

        learning.getWordList(
            MultipleChoiceActivity.this,
            Learning.makeSortString(MultipleChoiceActivity.this),
            seed,
            manager.getGameSelectedGroup(),
            Faster.makeLevelValue(MultipleChoiceActivity.this, Faster.MakeValueType.LEARNING),
            (errorMessage, items) -> {
                setLoading(false);

                if (errorMessage != null) {
                    showTermFetchErrorMessageDialog(errorMessage);
                } else {
                    // Copies each fetched item into a GameTerm, with its quiz direction set from
                    // the game-type setting.
                    for (TermItem item : items) {
                        GameTerm term = new GameTerm();
                        term.setId(item.getId());
                        term.setTerm(item.getTerm());
                        term.setDefi(item.getDefi());
                        term.setDesc(item.getDesc());
                        term.setPron(item.getPron());
                        term.setGroup(item.getGroup());
                        term.setExp(item.getExp());
                        term.updateTermType(manager.getGameType());
                        term.setMarked(item.isMarked());
                        terms.add(term);
                    }

                    // An empty result on the first page hides the card and reports no data. On a
                    // later page it ends the session through the result flow.
                    if (items.isEmpty()) {
                        if (page == 0) {
                            // 값 없을 때 (최초 로딩일 때)
                            cardView.setVisibility(View.GONE);
                            showCanNotLoadTermsMessageDialog();
                        } else {
                            // 다음 로딩인데 값이 없을 경우
                            learningFinish();
                        }
                    } else {
                        updateLearningTerms();
                        updateCard();
                    }
                }
            });
        
    }

    /**
     * Flips the bookmark on screen at once, then saves it. A failed save only shows a toast, and
     * only while the activity is alive.
     */
    private void onTapMarkButton() {
        if (!ListCalculator.isValidPosition(currentIndex, learningTerms.size())) return;

        GameTerm term = learningTerms.get(currentIndex);
        boolean isMarked = !term.isMarked();
        learningTerms.get(currentIndex).setMarked(isMarked);
        updateMarkButton(term);

        Word.toggleMarked(MultipleChoiceActivity.this, term.getId(), isMarked, new CompactCompletion() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorMessage) {
                if (isFinishing() || isDestroyed()) return;
                Faster.toast(MultipleChoiceActivity.this, errorMessage);
            }
        });

    }

    /**
     * Rebuilds `learningTerms` from `terms`. Normal and history modes take one page; wrong-only
     * restarts take the whole list.
     */
    private void updateLearningTerms() {
        learningTerms.clear();

        switch (this.learningMode) {
            case normal, restartFromLearningHistory -> {
                var pageSize = LearningManager.getLearningPageSize(
                    this,
                    terms.size(),
                    learningContinueResult != null ? learningContinueResult.getLearningContinue() : null
                );
                // Example with page size 20: page 0 → 0..20, page 2 with 45 terms → 40..45.
                var startIndex = page == 0 ? 0 : page * pageSize;
                var endIndex = Math.min(startIndex + pageSize, terms.size());

                // A page past the end (page 3 with 45 terms gives start 60 and end 45) closes the
                // activity and leaves the page empty.
                if (endIndex < startIndex) {
                    finish();
                    return;
                }

                var list = terms.subList(startIndex, endIndex);

                learningTerms.addAll(list);
            }
            case restartIncorrectOnly -> {
                learningTerms.addAll(terms);
            }
        }
    }

    /**
     * Shows the pronunciation selector only when the setting is on, the term has a group, and the
     * group's language code resolves to "en". A failed lookup leaves its visibility as it was.
     */
    private void updatePronunciationSelectView(GameTerm term) {
        if (!manager.isShowingPronunciationSelectView()) {
            pronunciationSelectView.setVisibility(View.GONE);
            return;
        }

        if (term.getGroup().isEmpty()) {
            pronunciationSelectView.setVisibility(View.GONE);
            return;
        }

        // The lookup is asynchronous, so the visibility may change after the card has already been
        // drawn.
        groupNetworkService.getGroupLanguageCode(term.getGroup(), new GroupNetworkService.GetGroupLanguageCompletion() {
            @Override
            public void onSuccess(String languageCode) {
                if (languageCode.equals("en")) {
                    pronunciationSelectView.setVisibility(View.VISIBLE);
                } else {
                    pronunciationSelectView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * Binds every view field; it must run before `setView` and before any method that touches the
     * views.
     */
    private void connectView() {

        loadingAnim                 = findViewById(R.id.loading_anim);
        blockView                   = findViewById(R.id.block_view);

        topNavigationView           = findViewById(R.id.top_navigation_view);

        cardView                    = findViewById(R.id.card_view);
        progressBar                 = findViewById(R.id.progress_bar);
        pronunciationSelectView     = findViewById(R.id.pronunciation_select_view);
        markImageView               = findViewById(R.id.mark_image_view);
        markButton                  = findViewById(R.id.mark_button);
        speakButton                 = findViewById(R.id.button_speak);
        speechToolTipTextView       = findViewById(R.id.speak_tooltip_text);

        pointMessageTextView        = findViewById(R.id.text_view_point_message);

        questionTextView            = findViewById(R.id.text_view_question);
        pronTextView                = findViewById(R.id.text_view_pron);
        memoTextView                = findViewById(R.id.text_view_memo);

        buttonAnswerOne             = findViewById(R.id.button_answer_one);
        buttonAnswerTwo             = findViewById(R.id.button_answer_two);
        buttonAnswerThree           = findViewById(R.id.button_answer_three);
        buttonAnswerFour            = findViewById(R.id.button_answer_four);

        skipButton                  = findViewById(R.id.button_skip);

    }

    /**
     * Sets up the navigation bar, the card background, the speech and bookmark controls and the
     * answer buttons. Tablets also get the speech tooltip and number labels.
     */
    private void setView() {
        topNavigationView.setTitle(getString(R.string.multiple_choice));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_setting), TopNavigationView.Direction.right);

        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        topNavigationView.setTopNavigationViewRightImageButtonTapped(this::showLearningDetailSettingView);

        GradientDrawable cardBackground = DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, 16F);
        cardView.setBackground(cardBackground);
        
        pronunciationSelectView.setListener(() -> speak(true));
        speakButton.setOnClickListener(v -> speak(true));
        speechToolTipTextView.setVisibility(DeviceDetector.isTablet(this) ? View.VISIBLE : View.GONE);

        markButton.setOnClickListener(v -> onTapMarkButton());
        
        buttonAnswerOne.setStyle(BigButton.ButtonStyle.ANSWER);
        buttonAnswerTwo.setStyle(BigButton.ButtonStyle.ANSWER);
        buttonAnswerThree.setStyle(BigButton.ButtonStyle.ANSWER);
        buttonAnswerFour.setStyle(BigButton.ButtonStyle.ANSWER);

        buttonAnswerOne.setOnClickListener(v -> answerButtonTapped(0));
        buttonAnswerTwo.setOnClickListener(v -> answerButtonTapped(1));
        buttonAnswerThree.setOnClickListener(v -> answerButtonTapped(2));
        buttonAnswerFour.setOnClickListener(v -> answerButtonTapped(3));

        // Built in display order so the positions match the indices passed to
        // `answerButtonTapped`.
        this.answerButton = new ArrayList<>();
        answerButton.add(buttonAnswerOne);
        answerButton.add(buttonAnswerTwo);
        answerButton.add(buttonAnswerThree);
        answerButton.add(buttonAnswerFour);

        skipButton.setStyle(BigButton.ButtonStyle.CLEAR);
        skipButton.setTitle(getString(R.string.LEARNING_MULTIPLE_CHOICE_PASS_BUTTON));
        skipButton.setOnClickListener(v -> skip());

        // Number labels on tablets match the digit shortcuts: 1–4 for the answers and 9 for skip.
        if (DeviceDetector.isTablet(this)) {
            buttonAnswerOne.insertNumber(1);
            buttonAnswerTwo.insertNumber(2);
            buttonAnswerThree.insertNumber(3);
            buttonAnswerFour.insertNumber(4);
            skipButton.setTitle("(9) " + getString(R.string.LEARNING_MULTIPLE_CHOICE_PASS_BUTTON));
        }

    }

    /**
     * Shows or hides the loading animation together with the blocking overlay, so the quiz takes
     * no taps while a request runs.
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
    /* ---------------- PRIVATE METHODS ---------------- */
}
