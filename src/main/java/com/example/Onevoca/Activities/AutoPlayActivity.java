/*
 * Runs an automatic flashcard session: it fetches a shuffled term list, plays it page by page, and
 * shows each term as a question, then an answer, then an optional memo. fetchTerms fills terms,
 * updateLearningTerms cuts the current page into learningTerms, and updateCard draws and speaks
 * the card at currentIndex. In TIME mode a repeating Timer calls nextCard at the pass speed. In
 * READ mode the speech completion callback calls nextCard after a configurable pause.
 * currentIndex, page, repeatCount and currentQuestionType hold the position, and isStop and
 * isFinish gate every delayed callback.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.IconPopupView;
import com.example.Onevoca.CustomViews.JPTextView;
import com.example.Onevoca.CustomViews.LearningProgressBar;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Fragments.BlinkSpeedSettingFragment;
import com.example.Onevoca.Items.AppInputAction;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.Learning;
import com.example.Onevoca.Items.LearningDetailSettingType;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.AppManager;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.KeyboardInputManager;
import com.example.Onevoca.Models.LearningManager;
import com.example.Onevoca.Models.LearningMode;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class AutoPlayActivity extends AppCompatActivity {

    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    /**
     * Set by the speech error callback in updateCard and read by the READ-mode playback runnable,
     * which shows a countdown toast with this message before moving on and then clears
     * hasErrorHandled.
     */
    String errorMessage = null;
    boolean hasErrorHandled;
    ConstraintLayout cardView;
    ImageView timerButton;
    ImageView passButton;
    private ImageView markImageView;
    private Button markButton;
    IconPopupView iconPopupView;
    TopNavigationView topNavigationView;
    LearningProgressBar progressBar;
    JPTextView pronTextView;
    JPTextView questionTextView;
    JPTextView answerTextView;
    JPTextView memoTextView;
    ActivityResultLauncher<Intent> learningDetailLauncher;
    /**
     * Every fetched term for the session, in server order for the current seed; learningTerms
     * holds references to the slice for the current page.
     */
    private final ArrayList<GameTerm> terms = new ArrayList<>();
    private final ArrayList<GameTerm> learningTerms = new ArrayList<>();
    enum QuestionType {
        QUESTION, ANSWER, MEMO
    }

    /**
     * Each term shown at least once, added through addTermIfNotPresent; isLastCard compares its
     * size with terms.size() to decide whether the whole list has been covered.
     */
    ArrayList<GameTerm> learningDoneTerms = new ArrayList<>();

    /**
     * Phase of the current card; nextCard moves QUESTION to ANSWER, then to MEMO when memo reading
     * applies, then to the next index.
     */
    QuestionType currentQuestionType = QuestionType.QUESTION;
    SharedPrefManager manager;
    /**
     * Time of the first back press; a second press within 2000 ms of it finishes the activity.
     */
    long backKeyPressedTime = 0;
    /**
     * Random value from 0 to 99999 passed to getWordList; fetchTerms draws a new one on each
     * fetch.
     */
    int seed = new Random().nextInt(100000);
    /**
     * Zero-based page index into terms; each page holds up to LearningManager.getLearningPageSize
     * terms.
     */
    int page = 0;
    /**
     * One-based count of passes over the current page, compared with the repeat-count setting in
     * nextPageOrFinishLearning.
     */
    int repeatCount = 1;
    int currentIndex = 0;
    Timer nextTimer;
    TimerTask nextTimerTask;
    boolean isDarkMode;

    /**
     * Once true, updateCard, the timer task and the speech callbacks stop doing work; onDestroy,
     * finishLearning and showLastTermMessageDialog set it.
     */
    boolean isFinish = false;
    /**
     * Pause flag toggled by stopButtonTapped; timer ticks and delayed advances check it when they
     * fire rather than being cancelled.
     */
    boolean isStop = false;
    /**
     * True only during passButtonTapped in READ mode while paused; it makes updateCard skip speech
     * for the card it draws.
     */
    boolean isTryingPass = false;
    SpeechService.SpeakPlaybackCallback speakPlaybackCallback;

    private final KeyboardInputManager keyboardInputManager = new KeyboardInputManager();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyboardInputManager.handle(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shortcut handler is set before any view exists, but its actions only run on key
        // events after the layout is ready.
        prepareKeyInputManager();

        SystemBarUtils.applyEdgeToEdge(this);

        setContentView(R.layout.activity_blilnk_acitivty);
        // Pads the root view by the system bar insets, since edge-to-edge drawing was turned on
        // just above.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        manager = new SharedPrefManager(this);
        isDarkMode = AppManager.isDarkMode(this);

        initLauncher();
        initOnBackPressed();
        // connectView must run after setContentView and before setView, because setView wires
        // listeners on the views it finds.
        connectView();

        setView();

        // The timer can start before terms arrive because each tick skips while the loading
        // animation plays or learningTerms is empty.
        if (manager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.TIME) {
            startNextTimer();
        }

        fetchTerms();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the session finished so Handler and Timer callbacks already queued return without
        // touching the views.
        isFinish = true;
        if (nextTimer != null) {
            nextTimer.cancel();
        }
        SpeechService.stop();
        releaseWakeLock();
    }

    private void initOnBackPressed() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // A first press, or one more than 2 s after the last, only shows the exit toast
                // and records the time.
                if(System.currentTimeMillis() > backKeyPressedTime + 2000){
                    backKeyPressedTime = System.currentTimeMillis();
                    Faster.toast(AutoPlayActivity.this, getString(R.string.game_exit_message));
                    return;
                }
                if(System.currentTimeMillis() <= backKeyPressedTime + 2000) {
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Rebuilds learningTerms for the current page from terms. Example: 25 terms, page size 10,
     * page 2 gives start 20 and end min(30, 25) = 25, so 5 terms. Page 3 gives start 30 and end
     * 25, so the activity finishes instead.
     */
    private void updateLearningTerms() {
        learningTerms.clear();
        int learningPageSize = LearningManager.getLearningPageSize(
                this,
                terms.size(),
                null
        ); // 현재 페이지에서 학습할 최대 단어 수 반환

        int pageStartIndex = page == 0 ?
                0 :
                (page * learningPageSize);
        int pageEndIndex = Math.min(pageStartIndex + learningPageSize, terms.size());

        if (pageEndIndex < pageStartIndex) {
            finish();
            return;
        }
        // subList is a view over terms, so resetting checked here changes the same GameTerm
        // objects held in terms.
        final List<GameTerm> list = terms.subList(pageStartIndex, pageEndIndex);

        list.forEach(term -> term.setChecked(false));

        learningTerms.addAll(list);
    }

    private void prepareKeyInputManager() {
        keyboardInputManager.setHandler(action -> {
            switch (action) {
                case next:
                    AutoPlayActivity.this.passButtonTapped();
                    break;
                case toggle:
                    AutoPlayActivity.this.stopButtonTapped();
                    break;
            }
        });
        keyboardInputManager.setShortcuts(
                Arrays.asList(
                        new Shortcut(KeyEvent.KEYCODE_DPAD_RIGHT, 0, AppInputAction.next),
                        new Shortcut(KeyEvent.KEYCODE_SPACE, 0, AppInputAction.toggle)
                )
        );
    }

    /**
     * Offers a retry that runs fetchTerms again; fetchTerms resets page, index and seed first, so
     * the retry starts the session over.
     */
    private void showTermFetchErrorMessageDialog(String errorMsg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alert = new AlertDialogView(this, null);
        alert.setTitle(errorMsg);
        alert.insertPrimaryButton(getString(R.string.Retry), view -> {
            dialog.dismiss();
            fetchTerms();
        });
        dialog.setContentView(alert);
        dialog.show();
    }

    private void showNoDataMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);

        AlertDialogView alert = new AlertDialogView(this, null);
        alert.setTitle(getString(R.string.Notice));
        alert.setMessage(getString(R.string.LEARNING_NO_DATA_DIALOG_MESSAGE));
        alert.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            finish();
        });

        dialog.setContentView(alert);
        dialog.show();
    }

    /**
     * Resets paging state and a fresh seed before loading. The loading animation also pauses timer
     * ticks, because the timer task returns while loadingAnim is animating.
     */
    private void fetchTerms() {
        // Clears the shared list kept by Learning before a new fetch.
        new Learning().clearSharedList();
        terms.clear();

        page = 0;
        currentIndex = 0;
        seed = new Random().nextInt(100000);
        setLoading(true);

        new Learning().getWordList(
                this,
                Learning.makeSortString(this),
                seed,
                manager.getGameSelectedGroup(),
                Faster.makeLevelValue(this, Faster.MakeValueType.LEARNING),
                (errMsg, recv_terms) -> {
                    // Loading is hidden before the error check, so the retry dialog appears over
                    // an unblocked screen.
                    setLoading(false);

                    if (errMsg != null) { showTermFetchErrorMessageDialog(errMsg); return; }

                    // Copies each received TermItem into a GameTerm, which carries the per-session
                    // checked and marked state.
                    for (TermItem term : recv_terms) {
                        GameTerm gameTerm = new GameTerm();
                        gameTerm.setId(term.getId());
                        gameTerm.setTerm(term.getTerm());
                        gameTerm.setDefi(term.getDefi());
                        gameTerm.setDesc(term.getDesc());
                        gameTerm.setPron(term.getPron());
                        gameTerm.setGroup(term.getGroup());
                        gameTerm.setExp(term.getExp());
                        gameTerm.setMarked(term.isMarked());
                        terms.add(gameTerm);
                    }

                    // An empty result on the first page hides the card and shows a dialog whose
                    // confirm button finishes the activity.
                    if (recv_terms.isEmpty() && page == 0) {
                        cardView.setVisibility(View.GONE);
                        showNoDataMessageDialog();
                        return;
                    }

                    updateLearningTerms();

                    // Each fetched session starts on the question side of the first term of page
                    // 0.
                    currentQuestionType = QuestionType.QUESTION;
                    updateCard();
                }
        );
    }

    /**
     * Partial wake lock created on first use and acquired with a 10-minute timeout. Since
     * updateCard calls ensureWakeLock for every card, an expired lock is acquired again on the
     * next card. The isHeld check keeps acquisitions from stacking.
     */
    PowerManager.WakeLock wakeLock;
    private void ensureWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Onevoca::BlinkWakeLock");
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        }
    }

    private void releaseWakeLock() {
        // Skips a lock that was never created or has already timed out.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Does nothing unless in TIME mode. After one pass-speed delay on the main Handler, it starts
     * a Timer that fires at once and then every pass-speed ms on a background thread. Each tick
     * posts nextCard to the UI thread. Example: a speed of 3000 gives the first advance after
     * about 3000 ms, then one every 3000 ms.
     */
    private void startNextTimer() {
        if (manager.getGameBlinkerMode() != SharedPrefManager.GameBlinkerMode.TIME) return;
        
        new Handler().postDelayed(() -> {
            if (isFinish) return;
            nextTimer = new Timer();
            nextTimerTask = new TimerTask() {

                @Override
                public void run() {
                    // Ticks keep running while paused or loading and simply return, so resuming
                    // needs no reschedule.
                    if (isFinish || isStop) return;
                    if (loadingAnim.isAnimating()) return;

                    runOnUiThread(() -> { if (!learningTerms.isEmpty()) nextCard(); });
                }
            };

            nextTimer.schedule(nextTimerTask, 0, manager.getGameBlinkerPassSpeedLong());

        }, manager.getGameBlinkerPassSpeedLong());
    }

    /**
     * Acts only when a Timer already exists; a call made before the initial delay has created one
     * does nothing. The new Timer reads the current speed setting, so a changed speed takes
     * effect.
     */
    private void restartNextTimer() {
        if (nextTimer != null) {
            nextTimer.cancel();
            nextTimer = null;
            startNextTimer();
        }
    }

    /**
     * Out-of-range indexes are ignored. Otherwise the running count for this page and the total
     * come from LearningManager and are shown both as a "current / total" title and as the
     * progress bar.
     */
    private void updateProgress(int currentIndex) {
        if (learningTerms.size() < currentIndex + 1) {
            return;
        }

        int currentCount = LearningManager.getCurrentCount(
                this,
                LearningMode.normal,
                page,
                currentIndex,
                terms.size(),
                null
        ); // 헤당되는 페이지의 누적 개수

        int totalCount = LearningManager.getTotalCount(
                this,
                LearningMode.normal,
                terms.size(),
                learningTerms.size(),
                page,
                null
        ); // 전체 개수

        String currentCountString = StringManager.toDecimal(currentCount);
        String totalCountString = StringManager.toDecimal(totalCount);

        topNavigationView.setTitle(currentCountString + " / " + totalCountString);

        progressBar.setMaxValue(totalCount);
        progressBar.updateValue(currentCount);
    }

    /**
     * The view holding the term gets the term size for the chosen font type, and the other view
     * gets the answer size. In MEAN presentation the roles swap, because the answer view then
     * holds the term.
     */
    private void updateFont() {
        switch (manager.getGameFontType()) {
            case WORD:
                questionTextView.setTextSize(
                        manager.getGameBlinkerPresentType() == SharedPrefManager.GameType.WORD ?
                                Sizes.getLearningQuestionFontSizeForWord(this) :
                                Sizes.getLearningAnswerFontSize(this)
                );
                answerTextView.setTextSize(
                        manager.getGameBlinkerPresentType() == SharedPrefManager.GameType.WORD ?
                                Sizes.getLearningAnswerFontSize(this) :
                                Sizes.getLearningQuestionFontSizeForWord(this)
                );
                break;
            case SENTENCE:
                questionTextView.setTextSize(
                        manager.getGameBlinkerPresentType() == SharedPrefManager.GameType.WORD ?
                                Sizes.getLearningQuestionFontSizeForSentence(this) :
                                Sizes.getLearningAnswerFontSize(this)
                );
                answerTextView.setTextSize(
                        manager.getGameBlinkerPresentType() == SharedPrefManager.GameType.WORD ?
                                Sizes.getLearningAnswerFontSize(this) :
                                Sizes.getLearningQuestionFontSizeForSentence(this)
                );
                break;
            case MINIMAL:
                questionTextView.setTextSize(
                        manager.getGameBlinkerPresentType() == SharedPrefManager.GameType.WORD ?
                                Sizes.getLearningQuestionFontSizeMinimal(this) :
                                Sizes.getLearningAnswerFontSize(this)
                );
                answerTextView.setTextSize(
                        manager.getGameBlinkerPresentType() == SharedPrefManager.GameType.WORD ?
                                Sizes.getLearningAnswerFontSize(this) :
                                Sizes.getLearningQuestionFontSizeMinimal(this)
                );
                break;
        }
    }

    /**
     * Stops any speech from the previous card before the checks, so returning early also leaves
     * the screen silent. Past the end of the page it shows the final dialog instead of a card.
     */
    private void updateCard() {
        SpeechService.stop();

        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (isFinish) {
            return;
        }

        ensureWakeLock();

        if (currentIndex >= learningTerms.size()) {
            showLastTermMessageDialog();
            return;
        }

        updateFont();
        updateProgress(currentIndex);

        GameTerm gameTerm = learningTerms.get(currentIndex);
        updateMarkButton(gameTerm);

        // Records the term as seen; isLastCard later uses the size of this list.
        LearningManager.addTermIfNotPresent(this, learningDoneTerms, gameTerm);

        // text is what gets spoken; categoryKey is set to the term's group only when the spoken
        // text is the term or its reading.
        String text = "";
        String categoryKey = "";

        // All four views are cleared first so fields from the previous phase or card never remain.
        pronTextView.setText("");
        questionTextView.setText("");
        answerTextView.setText("");
        memoTextView.setText("");

        switch (manager.getGameBlinkerPresentType()) {
            case WORD:
                switch (currentQuestionType) {
                    case QUESTION:
                        questionTextView.setText(gameTerm.getTerm());
                        // An all-hiragana pronunciation is spoken instead of the term itself. A
                        // term whose pron is not all hiragana is spoken as written.
                        text = StringManager.isHiraganaOnly(gameTerm.getPron()) ?
                                gameTerm.getPron() :
                                gameTerm.getTerm();
                        categoryKey = gameTerm.getGroup();

                        // On the question side the pronunciation appears only when the
                        // pronunciation-position setting is QUESTION; the answer and memo sides
                        // always show a non-empty one.
                        if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.QUESTION &&
                                !gameTerm.getPron().isEmpty()) {
                            pronTextView.setText(gameTerm.getPron());
                        }
                        break;
                    case ANSWER:
                        questionTextView.setText(gameTerm.getTerm());
                        answerTextView.setText(gameTerm.getDefi());
                        text = gameTerm.getDefi();
                        if (!gameTerm.getPron().isEmpty()) {
                            pronTextView.setText(gameTerm.getPron());
                        }
                        break;
                    case MEMO:
                        questionTextView.setText(gameTerm.getTerm());
                        answerTextView.setText(gameTerm.getDefi());
                        memoTextView.setText(gameTerm.getDesc());
                        text = gameTerm.getDesc();
                        if (!gameTerm.getPron().isEmpty()) {
                            pronTextView.setText(gameTerm.getPron());
                        }
                        break;
                }
                break;
            case MEAN:
                switch (currentQuestionType) {
                    case QUESTION:
                        questionTextView.setText(gameTerm.getDefi());
                        text = gameTerm.getDefi();
                        if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.ANSWER &&
                                !gameTerm.getPron().isEmpty()) {
                            pronTextView.setText(gameTerm.getPron());
                        }
                        break;
                    case ANSWER:
                        questionTextView.setText(gameTerm.getDefi());
                        answerTextView.setText(gameTerm.getTerm());
                        text = StringManager.isHiraganaOnly(gameTerm.getPron()) ?
                                gameTerm.getPron() :
                                gameTerm.getTerm();
                        categoryKey = gameTerm.getGroup();
                        if (!gameTerm.getPron().isEmpty()) {
                            pronTextView.setText(gameTerm.getPron());
                        }
                        break;
                    case MEMO:
                        questionTextView.setText(gameTerm.getDefi());
                        answerTextView.setText(gameTerm.getTerm());
                        memoTextView.setText(gameTerm.getDesc());
                        text = gameTerm.getDesc();
                        if (!gameTerm.getPron().isEmpty()) {
                            pronTextView.setText(gameTerm.getPron());
                        }
                        break;
                }
                break;
        }

        // The completion callback is rebuilt for every card, so it reads the current mode and
        // interval settings.
        initSpeakCompletion();

        if (manager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.TIME) {
            // In TIME mode speech only plays when the chosen text is the term itself and the pass
            // speed is at least 0.3. Advancing is left to the Timer, so no completion callback is
            // passed.
            if (text.equals(gameTerm.getTerm()) && manager.getGameBlinkerPassSpeed() >= 0.3) {
                SpeechService.speak_v2(this, text, categoryKey, success -> {}, () -> {});
                return;
            }
        } else if (manager.getGameBlinkerMode() != SharedPrefManager.GameBlinkerMode.READ || !isTryingPass) {
            // When the definition would be spoken but definition reading is off, the card advances
            // after a fixed 2000 ms instead. Pause and finish are checked when that delay ends.
            if (text.equals(gameTerm.getDefi()) &&
                    manager.getLearningAutoPlayReadDefinition() == SharedPrefManager.LearningAutoPlayReadDefinition.OFF) {
                new Handler().postDelayed(
                        () -> { if (isFinish || isStop) return; nextCard(); },
                        2000
                );
                return;
            }

            // A speech error is stored for the playback runnable, which turns it into a countdown
            // before advancing.
            SpeechService.speak_v2(this, text, categoryKey, errorMessage -> {
                if (errorMessage != null) {
                    hasErrorHandled = true;
                    this.errorMessage = errorMessage;
                }
            }, speakPlaybackCallback);
        }
    }

    //- 리드 모드 ...
    Handler playbackHandler;
    /**
     * Kept so a pending advance can be cancelled by a pause or replaced by the next completion.
     */
    Runnable playbackRunnable;

    /**
     * Builds the completion handler used only in READ mode. After speech ends it waits 2000 ms for
     * SLOW, 1000 ms for NORMAL and 0 for any other interval, then calls nextCard.
     */
    private void initSpeakCompletion() {
        // 음성 재생 완료 콜백 구현
        speakPlaybackCallback = () -> {
            if (isFinish) {
                setLoading(false);
                return;
            }

            if (manager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.READ) { // 리드 모드일때만

                long interval = 0;
                switch (manager.get_sleepmode_interval()) {
                    case SLOW:
                        interval = 2000;
                        break;
                    case NORMAL:
                        interval = 1000;
                        break;
                    default:
                        break;
                }

                // Drops any advance still pending so that only one nextCard is queued at a time.
                if (playbackHandler != null && playbackRunnable != null) {
                    playbackHandler.removeCallbacks(playbackRunnable);
                }
                playbackHandler = new Handler();
                playbackRunnable = () -> {
                    // After a speech error, toasts count down 3, 2, 1 one second apart, then the
                    // toast is cancelled and nextCard runs 500 ms later, about 3.5 s in total.
                    // Toasts are hidden while paused, and a pause or finish at the last step ends
                    // the chain without advancing.
                    if (hasErrorHandled) {
                        hasErrorHandled = false;

                        final Handler handler = new Handler();
                        new Runnable() {
                            int countdown = 3;

                            @Override
                            public void run() {
                                if (countdown > 0) {
                                    String text = errorMessage + " " + getString(R.string.AutoPlaySpeakErrorMessageWait3minutes, countdown);
                                    if (!isStop && !isFinish) {
                                        Faster.toast(AutoPlayActivity.this, text);
                                    }
                                    countdown--;
                                    handler.postDelayed(this, 1000); // 1초 후에 다시 실행
                                } else if (!(isFinish || isStop))  {
                                    Faster.cancelToast();

                                    handler.postDelayed(() -> {
                                        nextCard();
                                    }, 500); // 0.5초 후에 nextCard 실행
                                }
                            }
                        }.run();
                        return;
                    }

                    if (isFinish || isStop) return;
                    nextCard();
                };
                playbackHandler.postDelayed(playbackRunnable, interval);
            }
        };
    }

    private void nextCard() {
        // ANSWER goes to MEMO only in READ mode, with a non-empty memo and memo reading on;
        // otherwise it moves to the next term's question.
        switch (currentQuestionType) {
            case QUESTION:
                currentQuestionType = QuestionType.ANSWER;
                updateCard();
                break;
            case ANSWER:
                if (manager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.READ) {
                    GameTerm term = learningTerms.get(currentIndex);
                    if (!term.getDesc().isEmpty()) {
                        if (manager.getGameBlinkerReadMemo() == SharedPrefManager.GameBlinkerReadMemo.ON) {
                            currentQuestionType = QuestionType.MEMO;
                            updateCard();
                            break;
                        }
                    }
                }
                currentIndex++;
                currentQuestionType = QuestionType.QUESTION;
                nextPageOrFinishLearning();
                break;
            case MEMO:
                currentIndex++;
                currentQuestionType = QuestionType.QUESTION;
                nextPageOrFinishLearning();
                break;
        }
    }

    private boolean isLastCard() {
        // True once every fetched term has been shown at least once, counted by distinct entries
        // in learningDoneTerms.
        return learningDoneTerms.size() >= terms.size();
    }

    /**
     * Moves to the next page from its first term. The condition only shows the final dialog for an
     * empty page. Example: size 1 gives 0 >= 1, which is false, so the card is shown; size 0 gives
     * 1 >= 0, which is true. When updateLearningTerms has already called finish, the dialog's
     * isFinishing guard returns.
     */
    private void nextPage() {
        currentIndex = 0;
        page += 1;
        updateLearningTerms();

        if ((learningTerms.size() == 1 ? 0 : currentIndex + 1) >= learningTerms.size()) {
            showLastTermMessageDialog();
        } else {
            updateCard();
        }
    }

    private void nextPageOrFinishLearning() {
        // While the index is still inside the page, the next card is simply drawn.
        if (currentIndex < learningTerms.size()) {
            updateCard();
        } else {

            // A repeat setting of 0 resets index and page and keeps playing, so this branch never
            // ends the session.
            if (manager.getGameRepeatCount() == 0) {
                currentIndex = 0;
                page = 0;
                updateCard();
                return;
            }

            // Example with a repeat setting of 2: the first end of the page raises repeatCount
            // from 1 to 2 and replays the page. The second end resets it to 1 and either ends the
            // session, when every term has been seen, or goes to the next page.
            if (repeatCount >= manager.getGameRepeatCount()) {
                repeatCount = 1;

                if (isLastCard()) {
                    isStop = true;
                    isFinish = true;
                    showLastTermMessageDialog();
                } else {
                    nextPage();
                }
            } else {
                repeatCount += 1;

                currentIndex = 0;
                updateCard();
            }
        }
    }

    /**
     * Cancels the timer and sets both flags before finishing so queued callbacks stop before the
     * activity goes away.
     */
    private void finishLearning() {
        if (nextTimer != null) {
            nextTimer.cancel();
        }
        isFinish = true;
        isStop = true;
        finish();
    }

    private void updateTimerButtonState(boolean active) {
        if (active) {
            // While a speed setting is open, the icon is tinted active and the card's translation
            // Z is lowered to -100; both are restored when the setting closes.
            timerButton.setColorFilter(getColor(R.color.iconActive));
            cardView.setTranslationZ(-100);
        } else {
            cardView.setTranslationZ(0);
            timerButton.setColorFilter(getColor(R.color.iconSecondary));
        }
    }

    private void applyInterval(SharedPrefManager.SleepModeInterval interval) {
        // Only stored; the next READ-mode completion callback reads it, so the new pause applies
        // from the next advance.
        manager.set_sleepmode_interval(interval);
    }

    /**
     * Lists the three intervals with the current one checked. Picking one dismisses the sheet and
     * stores it, and any dismissal resets the timer button.
     */
    private void showIntervalSettingBottomSheet() {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        bottomSheet.setOnDismissListener(dialog -> {
            updateTimerButtonState(false);
        });

        RadioItemSelectView layout = new RadioItemSelectView(this, null);
        layout.setTitle(getString(R.string.sleepmode_speed));

        // 각 아이템 추가
        layout.insertItem(getString(R.string.sleepmode_slow), manager.get_sleepmode_interval() == SharedPrefManager.SleepModeInterval.SLOW, () -> {
            bottomSheet.dismiss();
            applyInterval(SharedPrefManager.SleepModeInterval.SLOW);
            updateTimerButtonState(false);
        });

        layout.insertItem(getString(R.string.sleepmode_normal), manager.get_sleepmode_interval() == SharedPrefManager.SleepModeInterval.NORMAL, () -> {
            bottomSheet.dismiss();
            applyInterval(SharedPrefManager.SleepModeInterval.NORMAL);
            updateTimerButtonState(false);
        });

        layout.insertItem(getString(R.string.sleepmode_fast), manager.get_sleepmode_interval() == SharedPrefManager.SleepModeInterval.FAST, () -> {
            bottomSheet.dismiss();
            applyInterval(SharedPrefManager.SleepModeInterval.FAST);
            updateTimerButtonState(false);
        });

        bottomSheet.setContentView(layout);
        bottomSheet.show();
    }

    private void timerButtonTapped() {
        updateTimerButtonState(true);

        // READ mode edits the pause between cards; TIME mode opens the speed fragment, whose
        // dismissal restarts the timer so the new speed applies.
        switch (manager.getGameBlinkerMode()) {

            case READ:
                showIntervalSettingBottomSheet();
                break;
            case TIME:
                BlinkSpeedSettingFragment dialogFragment = new BlinkSpeedSettingFragment();
                dialogFragment.setDismissListener(() -> {
                    updateTimerButtonState(false);
                    restartNextTimer();
                });

                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.layout_fragment, dialogFragment)
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    private void stopButtonTapped() {
        Faster.cancelToast();
        // Resuming in READ mode calls nextCard directly, because pausing cut the speech and its
        // completion chain. In TIME mode the Timer, which only skipped ticks, picks up again by
        // itself.
        if (isStop) {
            // play
            showIconPopupView(ContextCompat.getDrawable(this, R.drawable.icon_img_all_play));
            isStop = false;
            if (manager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.READ) {
                nextCard();
            }
        } else {
            // stop
            SpeechService.stop();
            if (playbackHandler != null && playbackRunnable != null) {
                playbackHandler.removeCallbacks(playbackRunnable);
            }
            showIconPopupView(ContextCompat.getDrawable(this, R.drawable.icon_img_all_stop));
            isStop = true;
        }
    }

    private void showIconPopupView(Drawable drawable) {
        iconPopupView.setVisibility(View.VISIBLE);
        iconPopupView.show(this, drawable);
    }

    private void passButtonTapped() {
        // Forcing MEMO makes nextCard jump straight to the next term's question from any phase.
        currentQuestionType = QuestionType.MEMO;
        switch (manager.getGameBlinkerMode()) {
            case READ:
                // While stopped, the new card is only redrawn and the stop stays in place.
                boolean wasStop = isStop;
                // isTryingPass is set only when already paused, so updateCard draws the card
                // silently; both flags are restored after nextCard returns.
                isTryingPass = wasStop;
                isStop = true;
                nextCard();
                isStop = wasStop;
                isTryingPass = false;
                break;
            case TIME:
                nextCard();
                // Restarting makes the next automatic advance wait a full interval after the
                // manual pass.
                restartNextTimer();
                break;
        }

    }

    private void showLearningDetailSettingView() {
        Intent intent = new Intent(this, LearningDetailSettingActivity.class);
        // Opens the detail settings for the blinker learning type; a result code of 2333 makes the
        // launcher redraw the current card with the new settings.
        intent.putExtra("KEY_LEARNING_TYPE", LearningType.BLINKER.name());
        intent.putExtra("KEY_LEARNING_DETAIL_SETTING_TYPE", LearningDetailSettingType.onLearning);
        learningDetailLauncher.launch(intent);
    }

    private void showLastTermMessageDialog() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Sets both flags so the timer and speech callbacks stop; the dialog is not cancelable, so
        // only its confirm button leaves, through finishLearning.
        isStop = true;
        isFinish = true;

        final Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        final AlertDialogView alert = new AlertDialogView(this, null);

        alert.setTitle(getString(R.string.LearningBlinkLastCardMessage));
        alert.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            finishLearning();
        });
        dialog.setContentView(alert);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onTapMarkButton() {
        // The marked flag changes locally and the icon updates at once, before the server call. On
        // error only a toast is shown, and the local flag keeps its new value.
        if (!ListCalculator.isValidPosition(currentIndex, learningTerms.size())) {
            return;
        }
        GameTerm term = learningTerms.get(currentIndex);
        boolean isMark = !term.isMarked();
        learningTerms.get(currentIndex).setMarked(isMark);
        updateMarkButton(term);

        Word.toggleMarked(this, term.getId(), isMark, new CompactCompletion() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorMsg) {
                if (isFinishing() || isDestroyed()) return;
                Faster.toast(AutoPlayActivity.this, errorMsg);
            }
        });
    }

    private void updateMarkButton(GameTerm term) {
        // Marked terms get the filled green icon; unmarked terms get the outline icon in the
        // secondary tint.
        int icon = term.isMarked() ?
                R.drawable.icon_img_all_book_mark :
                R.drawable.icon_img_all_book_mark_unchecked;
        int color = term.isMarked() ?
                R.color.icon_green :
                R.color.iconSecondary;

        markImageView.setImageDrawable(
                ContextCompat.getDrawable(this, icon)
        );

        markImageView.setColorFilter(
                ContextCompat.getColor(this, color)
        );

    }

    private void initLauncher() {
        // Registered during onCreate because activity result launchers must be registered before
        // the activity starts.
        learningDetailLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == 2333) {
                        updateCard();
                    }
                }
        );
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        iconPopupView = findViewById(R.id.icon_popup_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        progressBar = findViewById(R.id.progress_bar);
        cardView = findViewById(R.id.card_view);
        pronTextView = findViewById(R.id.text_view_pron);
        questionTextView = findViewById(R.id.text_view_question);
        answerTextView = findViewById(R.id.text_view_answer);
        memoTextView = findViewById(R.id.text_view_memo);
        timerButton = findViewById(R.id.button_timer);
        passButton = findViewById(R.id.button_pass);
        markImageView = findViewById(R.id.mark_image_view);
        markButton = findViewById(R.id.mark_button);
    }

    /**
     * A tap on the card toggles pause like the space key. The left navigation button ends through
     * finishLearning, and the right one opens the detail settings.
     */
    private void setView() {
        cardView.setBackground(
                DrawableManager.makeBackgroundWithColorAndRadius(
                        this,
                        R.color.backgroundSurface,
                        16f
                )
        );
        cardView.setOnClickListener(view -> stopButtonTapped());
        iconPopupView.setActions(() -> iconPopupView.setVisibility(View.GONE));
        topNavigationView.setTitle(getString(R.string.blinker));
        topNavigationView.insertImageButton(
                ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left
        );
        topNavigationView.insertImageButton(
                ContextCompat.getDrawable(this, R.drawable.icon_img_all_setting),
                TopNavigationView.Direction.right
        );
        topNavigationView.setTopNavigationLeftImageButton(this::finishLearning);
        topNavigationView.setTopNavigationViewRightImageButtonTapped(this::showLearningDetailSettingView);
        timerButton.setOnClickListener(view -> timerButtonTapped());
        passButton.setOnClickListener(view -> passButtonTapped());
        markButton.setOnClickListener(view -> onTapMarkButton());
    }

    /**
     * Besides showing the overlay, playing the animation makes timer ticks return, since the tick
     * checks isAnimating; pausing it lets ticks advance cards again.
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
