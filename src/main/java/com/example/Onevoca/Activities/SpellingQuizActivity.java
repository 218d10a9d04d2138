/*
 * Runs a spelling quiz in which each card shows a prompt and the learner types the matching word
 * or definition. Terms come from a server fetch, from a saved continue point, or from a history
 * list in LearningDataHolder. They are split into pages: learningTerms holds the current page and
 * currentIndex walks through it. enter grades the typed text, and correctAnswer or incorrectAnswer
 * records the card and calls nextCard after a one-second pause. The end of a page goes to
 * learningFinish, which posts levels and opens the result screen, and that screen's result code
 * decides whether to go on, repeat, restart or close.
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

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.IconButton;
import com.example.Onevoca.CustomViews.JPTextView;
import com.example.Onevoca.CustomViews.LearningProgressBar;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.PronunciationSelectView;
import com.example.Onevoca.CustomViews.SpeakButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.AppInputAction;
import com.example.Onevoca.Items.GameMenuItem;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.IconButtonState;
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
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class SpellingQuizActivity extends AppCompatActivity {
    private JPTextView questionTextView;
    private PronunciationSelectView pronunciationSelectView;
    private TextView speechTooltipTextView;
    private JPTextView pronTextView;
    TextView pointMessageTextView;
    PlaceHolderTextFieldView inputTextField;
    SpeakButton speakButton;
    private ImageView markImageView;
    IconButton submitButton;
    TopNavigationView topNavigationView;
    LearningProgressBar progressBar;
    ConstraintLayout cardView;
    private Button markButton;
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    private JPTextView memoTextView;

    /**
     * Every term of the session in order; pages are slices of it taken by updateLearningTerms, and
     * its size is the total used for progress and for the last-card check.
     */
    ArrayList<GameTerm> terms = new ArrayList<>();
    /**
     * Every term answered so far, right or wrong, kept without repeats through
     * addTermIfNotPresent; on continue it starts out holding the terms of pages already done.
     */
    ArrayList<GameTerm> learningDoneTerms = new ArrayList<>();
    /**
     * The current page, and the list currentIndex indexes into; the review flows replace its
     * contents in place.
     */
    ArrayList<GameTerm> learningTerms = new ArrayList<>();
    /**
     * correctTerms and incorrectTerms hold only the current page's results; they are handed to
     * Learning.levelApply and cleared whenever a page restarts or advances.
     */
    ArrayList<GameTerm> correctTerms = new ArrayList<>();
    ArrayList<GameTerm> incorrectTerms = new ArrayList<>();
    ActivityResultLauncher<Intent> incorrectLauncher;
    ActivityResultLauncher<Intent> resultLauncher;
    ActivityResultLauncher<Intent> learningDetailLauncher;
    /**
     * Time in ms of the last back press that showed the exit toast; 0 means there has been none
     * yet.
     */
    long backKeyPressedTime = 0;
    boolean isDarkMode;
    /**
     * Position in learningTerms of the card on screen; the card methods read it, so it must stay
     * below learningTerms.size() while a card is shown.
     */
    int currentIndex = 0;
    /**
     * Seed passed to the word fetch and saved into the result; it starts in 0 to 99999 and a
     * continued session restores it from the continue point.
     */
    int seed = new Random().nextInt(100000);
    /**
     * Zero-based page within terms; with page size n, page p covers indexes p*n up to (p+1)*n.
     */
    int page = 0;
    /**
     * Non-null only when the activity was started with the "learningContinue" extra; its saved
     * continue settings then feed the page size and progress counts.
     */
    private LearningContinueResult learningContinueResult;
    /**
     * Decides how updateLearningTerms slices terms: normal and restartFromLearningHistory take one
     * page, while restartIncorrectOnly takes all of terms.
     */
    private LearningMode learningMode = LearningMode.normal;

    /**
     * Turns key events from the input field into app actions; onCreate binds one shortcut to
     * speech.
     */
    private final KeyboardInputManager keyboardInputManager = new KeyboardInputManager();

    private SharedPrefManager manager;
    private GroupNetworkService groupNetworkService;

    /**
     * Called from onCreate and again from learningFinish or showIncorrectPage when they find their
     * launcher nulled by onDestroy.
     */
    private void initLauncher() {
        // When the wrong-answer screen returns, the activity closes if the page is already past
        // its end; otherwise it shows the next card and refreshes the pronunciation buttons.
        incorrectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (currentIndex >= learningTerms.size()) {
                finish();
            } else {
                nextCard();
                pronunciationSelectView.updateButtonSelectionState();
            }
        });
        // For the restart-all and repeat-page codes, a null or empty wrong-term list falls back to
        // the full variant: fetching everything again or repeating the whole page. Any code not
        // listed closes the activity.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // 학습 완료 후 계속 학습 하는 경우
            if (result.getResultCode() == 10014) {
                nextPage();
            }
            // 전체 단어 다시 학습 하는 경우
            else if (result.getResultCode() == 10017) {
                if (LearningResult.getInstance().getIncorrectTerms() == null || LearningResult.getInstance().getIncorrectTerms().isEmpty()) {
                    // Forcing normal mode makes fetchTerms reload the list and updateLearningTerms
                    // slice it into pages again.
                    learningMode = LearningMode.normal;
                    fetchTerms();
                } else {
                    restartOnlyIncorrectTerms(LearningResult.getInstance().getIncorrectTerms());
                }

            }
            // 현재 학습 구간 다시 학습 하는 경우
            else if (result.getResultCode() == 10016) {
                if (LearningResult.getInstance().getIncorrectTerms() == null || LearningResult.getInstance().getIncorrectTerms().isEmpty()) {
                    reviewCurrentSection();
                } else {
                    reviewCurrentSectionOnlyIncorrectTerms(LearningResult.getInstance().getIncorrectTerms());
                }
            }
            // 틀린 단어만 다시 학습 하는 경우
            else if (result.getResultCode() == 10015) {
                restartOnlyIncorrectTerms(LearningResult.getInstance().getIncorrectTerms());
            }
            // 활동 종료
            else {
                finish();
            }
        });
        learningDetailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only this code redraws the current card so that changed settings take effect; other
            // codes leave the card as it is.
            if (result.getResultCode() == 2333) {
                updateCard();
            }
        });
    }


    /**
     * Repeats the current page from its first card with the same learningTerms, reshuffled in
     * place when order is random; learningDoneTerms keeps its earlier entries.
     */
    private void reviewCurrentSection() {
        correctTerms.clear();
        incorrectTerms.clear();
        currentIndex = 0;
        if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
            Collections.shuffle(learningTerms);
        }
        updateCard();
    }

    /**
     * Shrinks the page to the given wrong terms and starts again at index 0; the shared wrong-term
     * list is nulled first so a later result screen does not pick it up again.
     */
    private void reviewCurrentSectionOnlyIncorrectTerms(ArrayList<GameTerm> incorrectTerms) {
        LearningResult.getInstance().setIncorrectTerms(null);
        correctTerms.clear();
        // The parameter shadows the field, so this. is needed to clear the page's own wrong-answer
        // list.
        this.incorrectTerms.clear();
        currentIndex = 0;
        learningTerms.clear();
        learningTerms.addAll(incorrectTerms); // 틀린 문제만 저장
        // Prompt modes are drawn again for the reduced page, so with the RANDOM setting a term can
        // get a different prompt side.
        updateLearningMode(learningTerms);
        if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
            Collections.shuffle(learningTerms);
        }
        updateCard();
    }

    /**
     * Starts a fresh session over only the given terms. In restartIncorrectOnly mode it drops back
     * to normal, so the wrong terms are paged again rather than all shown at once.
     */
    private void restartOnlyIncorrectTerms(ArrayList<GameTerm> incorrectTerms) {
        LearningResult.getInstance().setIncorrectTerms(null);
        if (learningMode == LearningMode.restartIncorrectOnly) {
            learningMode = LearningMode.normal;
        }
        initValuesWhenReload();
        // Assigned after initValuesWhenReload, whose terms.clear() acted on the previous list; the
        // given list becomes terms itself, not a copy.
        terms = incorrectTerms; // 틀린 문제만 저장
        if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
            Collections.shuffle(terms);
        }
        updateLearningTerms();
        updateLearningMode(learningTerms);
        updateCard();
    }

    /**
     * Resets all session state before a reload, including the shared list in Learning; the seed is
     * redrawn in 0 to 9999999, so a reload fetches with a new seed.
     */
    private void initValuesWhenReload() {
        new Learning().clearSharedList();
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
     * Moves to the next page of the same terms. Example: with page size 20 and 40 terms, page 2
     * gives start 40 and end 40, an empty slice, which ends learning below.
     */
    private void nextPage() {
        correctTerms.clear();
        incorrectTerms.clear();
        currentIndex = 0;
        page++;
        updateLearningTerms();
        updateLearningMode(learningTerms);

        // True only when learningTerms is empty, because currentIndex was just set to 0.
        if (currentIndex + 1 > learningTerms.size()) {
            learningFinish();
        }
        else {
            updateCard();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled launchers are rebuilt on demand through initLauncher before they are used again.
        incorrectLauncher = null;
        resultLauncher = null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBarUtils.applyEdgeToEdge(this);

        setContentView(R.layout.activity_spelling_quiz);
        isDarkMode = AppManager.isDarkMode(this);
        manager = new SharedPrefManager(this);
        groupNetworkService = new GroupNetworkService(this);
        initLauncher();
        initOnBackPressed();

        connectView();
        setView();

        // Starting mode comes from the intent; without the extra it stays normal.
        if (getIntent().getSerializableExtra("learningMode") != null) {
            learningMode = (LearningMode) getIntent().getSerializableExtra("learningMode");
        }

        // The extra only signals that a continue point exists; the data itself is read from
        // LearningDataHolder.
        if (getIntent().getSerializableExtra("learningContinue") != null) {
            learningContinueResult = LearningDataHolder.getLearningContinue();
        }

        if (learningContinueResult != null) {
            int learningDoneCount = 0;
            // Finished pages count as itemSize times currentPage, and page 0 also counts as one
            // full page. Example: itemSize 20 and page 3 give 60, which the clamp below cuts to 50
            // when there are only 50 terms.
            if (learningContinueResult.getLearningContinue().getCurrentPage() == 0) {
                learningDoneCount = learningContinueResult.getLearningContinue().getItemSize();
            } else {
                learningDoneCount = learningContinueResult.getLearningContinue().getItemSize() * learningContinueResult.getLearningContinue().getCurrentPage();
            }
            // 전체 개수보다 그 이전 단원 나머지 개수 다 더한 숫자가 더 큰 경우 체크
            learningDoneCount = Math.min(learningDoneCount, learningContinueResult.getTerms().size());

            // terms is the held list itself; the subList is copied into a new ArrayList so
            // learningDoneTerms can grow on its own.
            terms = learningContinueResult.getTerms();
            learningDoneTerms = new ArrayList<>(learningContinueResult.getTerms().subList(0, learningDoneCount)) ;
            seed = learningContinueResult.getLearningContinue().getSeed();
            // Resumes at the first card of the saved page; no index within the page is restored.
            currentIndex = 0;
            page = learningContinueResult.getLearningContinue().getCurrentPage();
            updateLearningTerms();
            updateLearningMode(learningTerms);
            updateCard();
        } else {
            // Only normal and restartFromLearningHistory load anything here; in any other mode the
            // screen starts with no cards.
            if (learningMode == LearningMode.normal) {
                fetchTerms();
            } else if (learningMode == LearningMode.restartFromLearningHistory) {
                // Uses the held list directly and shuffles it in place when order is random.
                terms = LearningDataHolder.termList;
                if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
                    Collections.shuffle(terms);
                }
                updateLearningTerms();
                updateLearningMode(learningTerms);
                updateCard();
            }
        }
        
        // Only the speech action is handled, as a manual request, so speech messages are shown as
        // toasts.
        keyboardInputManager.setHandler(action -> {
            switch (action) {
                case speech:
                    speak(true);
                    break;
                default:
                    break;
            }
        });

        // Binds the S key to the speech action handled above.
        keyboardInputManager.setShortcuts(Collections.singletonList(new Shortcut(KeyEvent.KEYCODE_S, 1, AppInputAction.speech)));
    }

    private void initOnBackPressed() {
        // The first press, or any press more than 2000 ms after the last toast, only records the
        // time and shows the exit toast; a second press within 2000 ms closes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
                    backKeyPressedTime = System.currentTimeMillis();
                    Faster.toast(SpellingQuizActivity.this, getString(R.string.game_exit_message));
                    return;
                }
                if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {
                    finish();
                }
            }
        });
    }

    /**
     * While an answer is on show, submit and typing are off and focus leaves the field; turning it
     * off returns focus so the next card can be typed at once.
     */
    private void setIsCheckingAnswer(boolean isChecking) {
        submitButton.setEnabled(!isChecking);
        inputTextField.setInputEnable(!isChecking);
        if (isChecking) {
            inputTextField.clearFocus();
        } else {
            inputTextField.requestFocus();
        }
    }

    /**
     * Shown when the first page fetch returns nothing; the dialog cannot be cancelled and its only
     * button closes the screen.
     */
    private void showNoDataWhenFetchTermsMessageDialog() {
        // Async callbacks can arrive after the activity starts closing; showing a dialog then is
        // skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.Notice));
        alertDialogView.setMessage(getString(R.string.LEARNING_NO_DATA_DIALOG_MESSAGE));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            finish();
        });
        dialog.setContentView(alertDialogView);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows the fetch error as the title; Retry calls fetchTerms, which resets all session state
     * again before reloading.
     */
    private void showTermFetchErrorMessageDialog(String errorMessage) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(errorMessage);
        alertDialogView.insertPrimaryButton(getString(R.string.Retry), view -> {
            dialog.dismiss();
            fetchTerms();
        });
        dialog.setContentView(alertDialogView);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Loads the word list using the sort setting, seed, selected group and level filter, turns
     * each TermItem into a GameTerm, then slices and shows the first page. The loading overlay
     * blocks touches until the callback runs.
     */
    private void fetchTerms() {
        // 가져오기 전에 한번 초기화 작업
        initValuesWhenReload();

        setLoading(true);
        Learning learning = new Learning();
        learning.getWordList(this, Learning.makeSortString(this), seed, manager.getGameSelectedGroup(), Faster.makeLevelValue(this, Faster.MakeValueType.LEARNING), (errorMessage, result) -> {
            setLoading(false);
            if (errorMessage != null) {
                showTermFetchErrorMessageDialog(errorMessage);
                return;
            }

            for (TermItem item : result) {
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

            // An empty result on page 0 means there is nothing to study, so the card is hidden and
            // the dialog ends the screen; on a later page it ends learning instead.
            if (result.isEmpty()) {
                if (page == 0) {
                    cardView.setVisibility(View.GONE);
                    showNoDataWhenFetchTermsMessageDialog();
                } else {
                    learningFinish();
                }
            }
            else {
                updateLearningTerms();
                updateLearningMode(learningTerms);
                updateCard();
            }
        });
    }

    /**
     * Rebuilds learningTerms from terms by mode, with the page size from LearningManager. Example:
     * size 20 and 45 terms give start 40 and end 45 on page 2, five cards; page 3 gives start 60
     * and end 45, so the activity finishes.
     */
    private void updateLearningTerms() {
        learningTerms.clear();

        switch (learningMode) {
            case normal:
            case restartFromLearningHistory:
                int itemCount = LearningManager.getLearningPageSize(this, terms.size(), learningContinueResult != null ? learningContinueResult.getLearningContinue() : null);

                int startIndex = (page == 0) ? 0 : (page * itemCount);

                int endIndex = Math.min(startIndex + itemCount, terms.size());

                // When start equals end the page is just empty rather than finished; the callers
                // handle an empty page.
                if (endIndex < startIndex) {
                    finish();
                    return;
                }

                // subList is a view of terms; addAll copies the references, so learningTerms can
                // change on its own, but setMode or setMarked on a card also shows in terms.
                List<GameTerm> newTerms = terms.subList(startIndex, endIndex);

                learningTerms.addAll(newTerms);
                break;
            case restartIncorrectOnly:
                learningTerms.addAll(terms);
                break;
            default:
                break;
        }
    }

    /**
     * Skips when index is past the page. Both counts come from LearningManager using mode, page
     * and list sizes; the title shows them as "current / total" in decimal format, and the bar
     * uses the same numbers.
     */
    private void updateProgress(int index) {
        if (learningTerms.size() < index + 1) {
            return;
        }
        int currentCount = LearningManager.getCurrentCount(this, learningMode, page, index, terms.size(), learningContinueResult != null ? learningContinueResult.getLearningContinue() : null);
        int totalCount = LearningManager.getTotalCount(this, learningMode, terms.size(), learningTerms.size(), page, learningContinueResult != null ? learningContinueResult.getLearningContinue() : null);
        String currentCountString = StringManager.toDecimal(currentCount);
        String totalCountString = StringManager.toDecimal(totalCount);
        topNavigationView.setTitle(currentCountString +" / "+ totalCountString);
        progressBar.setMaxValue(totalCount);
        progressBar.updateValue(currentCount);
    }

    /**
     * Flips the marked state on the card at once and redraws the icon before sending the change; a
     * server error only shows a toast.
     */
    private void onTapMarkButton() {
        if (!ListCalculator.isValidPosition(currentIndex, learningTerms.size())) {
            return;
        }
        GameTerm curTerm = learningTerms.get(currentIndex);
        boolean newMarked = !curTerm.isMarked();
        // curTerm is the same object, so updateMarkButton below reads the new state.
        learningTerms.get(currentIndex).setMarked(newMarked);
        updateMarkButton(curTerm);

        CompactCompletion markedCompletion = new CompactCompletion() {
            @Override
            public void onSuccess() {}
            @Override
            public void onError(String errorMessage) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Faster.toast(SpellingQuizActivity.this, errorMessage);
            }
        };
        Word.toggleMarked(this, curTerm.getId(), newMarked, markedCompletion);
    }

    /**
     * Marked shows the filled icon tinted green; unmarked shows the outline icon tinted with the
     * secondary colour.
     */
    private void updateMarkButton(GameTerm curTerm) {
        int image = curTerm.isMarked()? R.drawable.icon_img_all_book_mark : R.drawable.icon_img_all_book_mark_unchecked;
        int color = curTerm.isMarked() ? R.color.icon_green : R.color.iconSecondary;
        markImageView.setImageDrawable(ContextCompat.getDrawable(this, image));
        markImageView.setColorFilter(ContextCompat.getColor(this, color));
    }

    /**
     * Redraws the card at currentIndex: font size, mark icon, pronunciation buttons, progress,
     * cleared input, prompt, then optional memo, pronunciation and speech. Only an empty page is
     * guarded, so callers must keep currentIndex inside learningTerms.
     */
    private void updateCard() {
        if (learningTerms.isEmpty()) {
            return;
        }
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
            default:
                break;
        }
        GameTerm curTerm = learningTerms.get(currentIndex);
        updateMarkButton(curTerm);
        updatePronunciationSelectView(curTerm);
        updateProgress(currentIndex);
        inputTextField.setClearBackground();
        inputTextField.setText("");
        inputTextField.showInputKeyboard();
        pronTextView.setVisibility(View.GONE);
        memoTextView.setVisibility(View.GONE);
        // question mode shows the term and expects the definition; answer mode shows the
        // definition and expects the term; pron mode shows a fixed prompt and expects the
        // definition.
        switch (curTerm.getMode()) {
            case question:
                questionTextView.setText(curTerm.getTerm());
                break;
            case answer:
                questionTextView.setText(curTerm.getDefi());
                break;
            case pron:
                questionTextView.setText(getText(R.string.GuessTheDefinitionWithPronunciation));
                break;
        }

        // The memo and the pronunciation line appear only when the setting's side matches the side
        // shown; pron mode shows neither.
        switch (curTerm.getMode()) {
            case question:
                if (manager.getGameMemoPosition() == SharedPrefManager.GameMemoPosition.TERM) {
                    showMemoIfValid(curTerm);
                }
                break;
            case answer:
                if (manager.getGameMemoPosition() == SharedPrefManager.GameMemoPosition.DEFINITION) {
                    showMemoIfValid(curTerm);
                }
                break;
        }

        switch (curTerm.getMode()) {
            case question:
                if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.QUESTION) {
                    showPronunciationIfValid(curTerm);
                }
                break;
            case answer:
                if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.ANSWER) {
                    showPronunciationIfValid(curTerm);
                }
                break;
        }

        // A pronunciation prompt always plays speech; otherwise speech plays on its own only when
        // auto speech is on and the term side is shown.
        SharedPrefManager.GameType type = manager.getGameWritingPresentType();
        if (type == SharedPrefManager.GameType.PRON) {
            speak(false);
        }
        else if (manager.isLearningAutoSpeech() && curTerm.getMode() == GameTerm.Mode.question) {
            speak(false);
        }
    }

    /**
     * An empty memo leaves the view hidden, as updateCard left it.
     */
    private void showMemoIfValid(GameTerm curTerm) {
        if (!curTerm.getDesc().isEmpty()) {
            memoTextView.setText(curTerm.getDesc());
            memoTextView.setVisibility(View.VISIBLE);
        }
    }

    private void showPronunciationIfValid(GameTerm curTerm) {
        if (!curTerm.getPron().isEmpty()) {
            pronTextView.setText(curTerm.getPron());
            pronTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Advances one card; past the end of the page, learningFinish sends the results instead of
     * drawing a card.
     */
    private void nextCard() {
        currentIndex++;
        if (currentIndex >= learningTerms.size()) {
            learningFinish();
        }
        else {
            updateCard();
        }
    }

    /**
     * Retry runs learningFinish again, which resends the same page results.
     */
    private void showLearningFinishErrorMessageDialog(String errorMessage) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(errorMessage);
        alertDialogView.insertPrimaryButton(getString(R.string.Retry), view -> {
            dialog.dismiss();
            learningFinish();
        });
        dialog.setContentView(alertDialogView);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The setting screen's result is handled by learningDetailLauncher, which may redraw the card.
     */
    private void showLearningDetailSettingView() {
        Intent intent = new Intent(this, LearningDetailSettingActivity.class);
        intent.putExtra("KEY_LEARNING_TYPE", LearningType.SPELLINGQUIZ.name());
        intent.putExtra("KEY_LEARNING_DETAIL_SETTING_TYPE", LearningDetailSettingType.onLearning);
        learningDetailLauncher.launch(intent);
    }

    /**
     * Sends this page's right and wrong terms to update levels, then fills the shared
     * LearningResult with the session state and opens the result screen, whose code resultLauncher
     * acts on.
     */
    private void learningFinish() {
        setLoading(true);

        Learning.levelApply(this, correctTerms, incorrectTerms, GameMenuItem.GameType.SPELLQUIZ, (errorMessage, result) -> {
            setLoading(false);
            if (errorMessage != null) {
                showLearningFinishErrorMessageDialog(errorMessage);
                return;
            }
            LearningResult.getInstance().setTotalTermsCount(terms.size());
            LearningResult.getInstance().setTerms(result);
            LearningResult.getInstance().setLearningDoneTerms(learningDoneTerms);
            // Marked as the last card once every term of the session has been answered at least
            // once, e.g. 45 answered out of 45 terms.
            LearningResult.getInstance().setLastCard(learningDoneTerms.size() >= terms.size());
            LearningResult.getInstance().setLearningMode(learningMode);
            LearningResult.getInstance().setLearningType(LearningType.SPELLINGQUIZ);
            LearningResult.getInstance().setSeed(seed);
            LearningResult.getInstance().setCurrentIndex(currentIndex);
            LearningResult.getInstance().setCurrentPage(page);
            Intent intent = new Intent(this, LearningResultActivity.class);
            if (resultLauncher == null) {
                initLauncher();
            }
            resultLauncher.launch(intent);
        });
    }

    /**
     * Sets each term's prompt mode from the writing-prompt setting; RANDOM gives each term an even
     * chance of the term or definition side, never pronunciation. The parameter shadows the field
     * terms.
     */
    private void updateLearningMode( ArrayList<GameTerm> terms)
    {
        int index =0;

        for (GameTerm t : terms) {
            SharedPrefManager.GameType type = manager.getGameWritingPresentType();
            switch (type) {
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
                    Random rand = new Random();
                    if (rand.nextInt(2) == 0) {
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
     * Skips when there is no valid card. It speaks the pronunciation when that is hiragana only,
     * and the term otherwise, in the term's group language. The button shows speaking until the
     * done callback resets it, and speech messages become toasts only for manual requests.
     */
    private void speak(boolean isManual) {
        if (learningTerms.isEmpty() || currentIndex >= learningTerms.size()) {
            return;
        }
        GameTerm curTerm = learningTerms.get(currentIndex);
        String speechText = StringManager.isHiraganaOnly(curTerm.getPron()) ? curTerm.getPron() : curTerm.getTerm();
        String lang = curTerm.getGroup();
        speakButton.setStatus(SpeakButton.Status.SPEAKING);
        SpeechService.speak_v2(this, speechText, lang, message -> {
            if (message != null && isManual) {
                Faster.toast(this, message);
            }
        }, () -> {
            speakButton.setStatus(SpeakButton.Status.READY);
        });
    }

    /**
     * Fades the message in over 250 ms, keeps it about 1000 ms, then fades it out over 250 ms.
     */
    private void showPointMessage(boolean correct){
        if (correct) {
            pointMessageTextView.setText("Good \uD83D\uDC4D");
        }
        else {
            pointMessageTextView.setText("Cheer up \uD83D\uDCAA");
        }

        Animations.fadeIn(this, pointMessageTextView, 250, () -> new Handler().postDelayed(
                () -> Animations.fadeOut(this, pointMessageTextView, 250, null),
        1000));
    }

    /**
     * Grades the typed text against the definition for question and pron modes, and against the
     * term for answer mode. Returns at once when there is no current card.
     */
    private void enter() {
        if (currentIndex >= learningTerms.size()) {
            return;
        }
        GameTerm curTerm = learningTerms.get(currentIndex);
        String exactUserInput = inputTextField.getText();
        // The whole-answer check compares the lower-cased input with the lower-cased answer, both
        // passed through removeSpecialString.
        String userInput = exactUserInput.toLowerCase();
        userInput = StringManager.removeSpecialString(userInput);

        // Word lists are split from the text before lower-casing; answer words go into a set, so
        // duplicates count once.
        List<String> userInputWords = StringManager.sanitizeAndSplitString(inputTextField.getText().trim());

        String correctAnswer = "";
        List<String> correctWords = new ArrayList<>();
        String exactCorrectAnswer = "";
        switch (curTerm.getMode()) {
            case question:
            case pron:
                correctAnswer = curTerm.getDefi().trim().toLowerCase();
                correctWords = StringManager.sanitizeAndSplitString(curTerm.getDefi().trim());
                exactCorrectAnswer = curTerm.getDefi();
                break;
            case answer:
                correctAnswer = curTerm.getTerm().trim().toLowerCase();
                correctWords = StringManager.sanitizeAndSplitString(curTerm.getTerm().trim());
                exactCorrectAnswer = curTerm.getTerm();
                break;
        }
        correctAnswer = StringManager.removeSpecialString(correctAnswer);
        Set<String> correctAnswerSet = new HashSet<>(correctWords);

        // 1. 정답 맞춤
        boolean isTheAnswerCompletelyCorrect = userInput.equals(correctAnswer);

        // 2. 정답집합이 유저 인풋 단어 중 하나를 포함함 => 사용자가 작성한 단어 중 일치하는 단어가 있으면 true
        boolean hasAtLeastOneCorrectWord = false;
        // 3. 유저 인풋 단어를 정답집합이 모두 포함함 => 사용자가 작성한 단어가 모두 일치하면 true
        boolean allWordsAreCorrect = true;

        // Each typed word must match some answer word after removeSpacingString; one miss clears
        // allWordsAreCorrect and one hit sets hasAtLeastOneCorrectWord. Example: answer words
        // {apple, fruit}, typed [fruit] passes, while [red, fruit] fails on red. With no typed
        // words only the whole-answer check can pass.
        outer:
        for (String userWord : userInputWords) {
            String cleanUserWord = StringManager.removeSpacingString(userWord);
            for (String correct : correctAnswerSet) {
                String cleanCorrect = StringManager.removeSpacingString(correct);
                if (cleanCorrect.equals(cleanUserWord)) {
                    hasAtLeastOneCorrectWord = true;
                    continue outer;
                }
            }
            allWordsAreCorrect = false;
        }

        // The field shows the expected answer, coloured by the result, while input stays locked
        // for a second.
        inputTextField.setText(exactCorrectAnswer);
        if (isTheAnswerCompletelyCorrect) {
            correctAnswer();
        } else if (hasAtLeastOneCorrectWord && allWordsAreCorrect) {
            correctAnswer();
        } else {
            incorrectAnswer(exactUserInput);
        }
        // With auto speech on, the term is spoken again after grading.
        if (manager.isLearningAutoSpeech()) {
            speak(false);
        }
    }

    /**
     * Records the card as right: it stores its page index, flags it, and adds it to correctTerms
     * and learningDoneTerms. Input is locked and coloured for 1000 ms, then the colour is reset,
     * input is unlocked and the next card is shown.
     */
    private void correctAnswer() {
        learningTerms.get(currentIndex).setIndex(currentIndex);
        GameTerm curTerm = learningTerms.get(currentIndex);
        curTerm.setGotIt(true);
        correctTerms.add(learningTerms.get(currentIndex));

        LearningManager.addTermIfNotPresent(this, learningDoneTerms, curTerm);

        showPointMessage(true);
        inputTextField.setTextColor(getColor(R.color.onevoca_level_three));
        setIsCheckingAnswer(true);
        new Handler().postDelayed(() -> {
            inputTextField.setTextColor(getColor(R.color.textPrimary));
            setIsCheckingAnswer(false);
            nextCard();
        }, 1000);
    }

    /**
     * Records the card as wrong in the same way. After the pause, the wrong-answer note setting
     * chooses between opening the note screen with the raw typed text and going straight to the
     * next card; incorrectLauncher moves on when the note screen returns.
     */
    private void incorrectAnswer(String userInput) {
        learningTerms.get(currentIndex).setIndex(currentIndex);
        GameTerm curTerm = learningTerms.get(currentIndex);
        curTerm.setGotIt(false);
        incorrectTerms.add(learningTerms.get(currentIndex));

        LearningManager.addTermIfNotPresent(this, learningDoneTerms, curTerm);

        showPointMessage(false);
        inputTextField.setTextColor(getColor(R.color.onevoca_yellow_color));
        setIsCheckingAnswer(true);
        new Handler().postDelayed(() -> {
            inputTextField.setTextColor(getColor(R.color.textPrimary));
            setIsCheckingAnswer(false);
            switch (manager.getSpellingQuizWrongAnswerNote()) {
                case ON:
                    showIncorrectPage(userInput);
                    break;
                case OFF:
                    nextCard();
                    break;
            }
        }, 1000);
    }
    
    /**
     * Passes the current card and the raw typed text to the wrong-answer screen.
     */
    private void showIncorrectPage(String userInput) {
        Intent incorrectIntent = new Intent(this, LearningIncorrectActivity.class);
        incorrectIntent.putExtra("term", learningTerms.get(currentIndex));
        incorrectIntent.putExtra("userAnswer", userInput);
        if (incorrectLauncher == null) {
            initLauncher();
        }
        incorrectLauncher.launch(incorrectIntent);
    }

    /**
     * The buttons are visible only when the setting is on, the term has a group, and that group's
     * language code comes back as "en". The lookup is async, and on error the visibility stays as
     * it was.
     */
    private void updatePronunciationSelectView(GameTerm curTerm) {
        if (!manager.isShowingPronunciationSelectView()) {
            pronunciationSelectView.setVisibility(View.GONE);
            return;
        }
        
        String group = curTerm.getGroup();
        if (group.isEmpty()) {
            pronunciationSelectView.setVisibility(View.GONE);
            return;
        }

        GroupNetworkService.GetGroupLanguageCompletion completion = new GroupNetworkService.GetGroupLanguageCompletion() {
            @Override
            public void onSuccess(String language) {
                if (language.equals("en")) {
                    pronunciationSelectView.setVisibility(View.VISIBLE);
                    return;
                }
                pronunciationSelectView.setVisibility(View.GONE);
            }

            @Override
            public void onError(String errorMessage) {
            }
        };
        groupNetworkService.getGroupLanguageCode(curTerm.getGroup(), completion);
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        progressBar = findViewById(R.id.progress_bar);
        cardView = findViewById(R.id.card_view);
        pointMessageTextView = findViewById(R.id.text_view_point_message);
        pronunciationSelectView = findViewById(R.id.pronunciation_select_view);
        markImageView = findViewById(R.id.mark_image_view);
        markButton = findViewById(R.id.mark_button);
        speakButton = findViewById(R.id.button_speak);
        speechTooltipTextView = findViewById(R.id.speak_tooltip_text);
        pronTextView = findViewById(R.id.text_view_pron);
        questionTextView = findViewById(R.id.text_view_question);
        memoTextView = findViewById(R.id.text_view_memo);
        inputTextField = findViewById(R.id.text_field_input);
        submitButton = findViewById(R.id.button_submit);
    }

    /**
     * Builds the static UI once and wires the listeners; both the Enter key and the submit button
     * call enter, and submit stays disabled while the field is empty.
     */
    private void setView() {
        float cardRadius = 16;
        GradientDrawable cardDrawable = DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, cardRadius);
        cardView.setBackground(cardDrawable);

        topNavigationView.setTitle(getString(R.string.spell_quiz));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_setting), TopNavigationView.Direction.right);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        topNavigationView.setTopNavigationViewRightImageButtonTapped(this::showLearningDetailSettingView);

        pronunciationSelectView.setListener(() -> speak(true));

        speakButton.setOnClickListener(v -> speak(true));
        // The keyboard tooltip is shown only on tablets.
        speechTooltipTextView.setVisibility(DeviceDetector.isTablet(this) ? View.VISIBLE : View.GONE);

        markButton.setOnClickListener(view -> onTapMarkButton());

        inputTextField.setStyle(PlaceHolderTextFieldView.Style.LEARNING);
        inputTextField.setHint(getString(R.string.SpellingQuizinputTextFieldHintMessage));
        inputTextField.setPlaceHolderTextFieldViewReturnedListener(s -> {
            enter();
        });
        inputTextField.setPlaceHolderTextFieldViewTextChangedListener(s -> {
            submitButton.setButtonState(s.isEmpty() ? IconButtonState.disabled : IconButtonState.normal);
        });
        // Key events go to keyboardInputManager so shortcuts work while the field has focus.
        inputTextField.setOnKeyListener((v, keyCode, event) -> keyboardInputManager.handle(event));

        submitButton.setIcon(ContextCompat.getDrawable(this, R.drawable.icon_img_all_submit));
        submitButton.setButtonState(IconButtonState.disabled);
        submitButton.setOnClickListener(view -> {
            enter();
        });
    }

    /**
     * The block view is shown together with the animation so touches cannot reach the quiz while
     * loading; both are hidden together.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        } else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
    }
}
