/*
 * Runs a flashcard slideshow over the user's saved terms: fetchTerms loads a list into _terms,
 * updateCard draws the current term in its current phase and starts speech, and nextCard moves
 * through the phases and terms. The current_index, current_question_type and the isStop/isFinish
 * flags are shared by every path that can advance a card: the repeating Timer in TIME mode, the
 * speech-completion callback in READ mode, the pass button, and keyboard shortcuts. Each delayed
 * path rechecks isStop and isFinish before calling nextCard, so pausing or finishing stops
 * advancement without cancelling every pending post. Settings screens and sheets write preferences
 * that the next card or timer run reads.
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
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.KeyboardInputManager;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Shortcut;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class BlinkAcitivty extends AppCompatActivity {
    /**
     * Phases of one card, shown in this order: QUESTION shows only the prompt side, ANSWER adds
     * the other side, and MEMO adds the memo text. nextCard also uses MEMO as the "move to the
     * next term" phase.
     */
    enum QuestionType {QUESTION, ANSWER, MEMO}

    ;
    // HEADER
    TopNavigationView topNavigationView;
    LearningProgressBar progressBar;
    LottieAnimationView loadingAnim;
    FrameLayout blockView;

    IconPopupView iconPopupView;


    SharedPrefManager manager;
    ActivityResultLauncher<Intent> learningDetailLauncher;


    // Item
    ArrayList<GameTerm> _terms = new ArrayList<>();
    /**
     * Phase of the card at current_index. It is set back to QUESTION whenever the index moves on
     * or a fetch completes.
     */
    QuestionType current_question_type = QuestionType.QUESTION;

    // Card
    ConstraintLayout cardView;
    JPTextView pronTextView;
    JPTextView questionTextView;
    JPTextView answerTextView;
    JPTextView memoTextView;
    ImageView timerButton;
    ImageView passButton;

    //other
    boolean isDarkMode;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. A second press
     * within 2000 ms of it closes the screen.
     */
    long backKeyPressedTime = 0;

    // Extra
    int seed = new Random().nextInt(100000);
    /**
     * Reset to 0 on every fetch and list restart. fetchTerms reads it so the no-data dialog only
     * appears when it is 0.
     */
    int page = 0;
    /**
     * Counts passes through the list, starting at 1. With a repeat setting of 2, the first end of
     * list raises it to 2 and the second end finishes, because 2 >= 2. A setting of 0 never reads
     * it and loops forever.
     */
    int repeat_count = 1;
    /**
     * Zero-based position in _terms of the card being shown. It may equal _terms.size() briefly
     * while nextCard decides whether to wrap or finish.
     */
    int current_index = 0;
    /**
     * Set only by finishLearning. Every delayed callback and the timer task check it so nothing
     * advances after the screen starts closing.
     */
    boolean isFinish = false;
    /**
     * Pause flag toggled by stopButtonTapped. It is also set when the final repeat ends, and it is
     * forced briefly during a READ-mode pass.
     */
    boolean isStop = false;
    /**
     * True only during a READ-mode pass made while paused. It makes updateCard skip speech so the
     * new card is drawn silently.
     */
    boolean isTryingPass = false;


    /**
     * Maps hardware keys to AppInputAction values. Its handler and shortcuts are set in
     * prepareKeyInputManager before the layout is inflated.
     */
    private final KeyboardInputManager keyboardInputManager = new KeyboardInputManager();

    /**
     * Lets the shortcut manager consume matching key events before normal view dispatch. If it
     * returns true, focused views never see the key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyboardInputManager.handle(event)) return true;

        return super.dispatchKeyEvent(event);
    }

    /**
     * Setup order matters: the result launcher must be registered while the activity is being
     * created, and connectView must fill the view fields before setView and every later method use
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareKeyInputManager();

        SystemBarUtils.applyEdgeToEdge(this);


        setContentView(R.layout.activity_blilnk_acitivty);
        // Pads the root view by the system bar insets so content stays clear of the bars after
        // edge-to-edge is enabled.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        manager = new SharedPrefManager(this);
        isDarkMode = AppManager.isDarkMode(this);

        initLauncher();
        initOnBackPressed();
        connectView();
        setView();

        // The timer is started before any terms exist. Its task skips while the loading animation
        // plays or _terms is empty, so early ticks do nothing.
        if (manager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.TIME) {
            startNextTimer();
        }


        fetchTerms();


    }


    /**
     * Cancels the timer, stops speech and drops the wake lock so none of them outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nextTimer != null) {
            nextTimer.cancel();
        }
        SpeechService.stop();
        releaseWakeLock();
    }

    /**
     * Back needs two presses. The first shows a toast and records the time. For example, a press
     * at 10000 ms followed by one at 11500 ms closes the screen because 11500 <= 12000, while a
     * second press at 12500 ms just shows the toast again.
     */
    private void initOnBackPressed() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
                    backKeyPressedTime = System.currentTimeMillis();
                    Faster.toast(BlinkAcitivty.this, getString(R.string.game_exit_message));
                    return;
                }

                if (System.currentTimeMillis() <= backKeyPressedTime + 2000) finish();
            }
        });
    }

    /**
     * Space toggles pause the same way a tap on the card does. Right arrow behaves like the pass
     * button.
     */
    private void prepareKeyInputManager() {
        keyboardInputManager.setHandler(action -> {
            switch (action) {
                case toggle:
                    stopButtonTapped();
                    break;
                case next:
                    passButtonTapped();
                    break;
            }

        });

        keyboardInputManager.setShortcuts(Arrays.asList(new Shortcut(KeyEvent.KEYCODE_DPAD_RIGHT, 0, AppInputAction.next),
                new Shortcut(KeyEvent.KEYCODE_SPACE, 0, AppInputAction.toggle)
        ));
    }

    /**
     * Skips the dialog when the activity is closing, since a dialog cannot be shown on a window
     * that is going away. Retry runs fetchTerms again, which resets the index and the list first.
     */
    private void showTermFetchErrorMessageDialog(String errorMessage) {
        if (isFinishing() || isDestroyed()) return;

        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView view = new AlertDialogView(this, null);
        view.setTitle(errorMessage);
        view.insertPrimaryButton(getString(R.string.Retry), _view ->
        {
            dialog.dismiss();
            fetchTerms();
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The only way out of this dialog is confirm, which closes the screen because there is nothing
     * to study.
     */
    private void showNoDataMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView view = new AlertDialogView(this, null);
        view.setTitle(getString(R.string.LEARNING_NO_DATA_DIALOG_MESSAGE));
        view.insertPrimaryButton(getString(R.string.confirm), _view ->
        {
            dialog.dismiss();
            finish();
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Clears the shared list in Learning and the local state before each request, so a retry
     * starts from the first card. A new random seed in [0, 100000) is drawn for every fetch and
     * passed to getWordList. The loading overlay covers the screen until the callback runs.
     */
    private void fetchTerms() {
        new Learning().clearSharedList();

        _terms.clear();
        page = 0;
        current_index = 0;
        seed = new Random().nextInt(100000);

        setLoading(true);

        new Learning().getWordList(this, Learning.makeSortString(BlinkAcitivty.this), seed, manager.getGameSelectedGroup(), Faster.makeLevelValue(this, Faster.MakeValueType.LEARNING), (errorMessage, list) -> {


            // The overlay is removed before the error check so the retry dialog is not hidden
            // behind it.
            setLoading(false);

            if (errorMessage != null) {
                showTermFetchErrorMessageDialog(errorMessage);
                return;
            }

            // A positive unit count caps how many terms are kept. For example, with 20 and a
            // 50-item result, the loop stops after the 20th add. A count of 0 or less keeps all
            // items.
            int sharedCount = manager.getLearningIntervalUnitCount();


            for (TermItem _term : list) {
                // Copies each fetched TermItem into a GameTerm, field by field.
                GameTerm item = new GameTerm();
                item.setId(_term.getId());
                item.setTerm(_term.getTerm());
                item.setDefi(_term.getDefi());
                item.setDesc(_term.getDesc());
                item.setPron(_term.getPron());
                item.setGroup(_term.getGroup());
                item.setExp(_term.getExp());

                _terms.add(item);

                if (_terms.size() >= sharedCount && sharedCount > 0) {
                    break;
                }


            }

            // An empty first result hides the card and offers only the exit dialog.
            if (list.isEmpty() && page == 0) {
                cardView.setVisibility(View.GONE);
                showNoDataMessageDialog();
                return;
            }

            // Starts the session from the question side of the first term.
            current_question_type = QuestionType.QUESTION;
            updateCard();
        });


    }


    /**
     * Partial wake lock, created on first use, that keeps the CPU running while cards advance.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Called on every card. The lock is acquired with a 600000 ms (10 minute) timeout only when it
     * is not already held. Once the timeout lapses, the next card acquires it again, so it stays
     * held as long as cards keep changing.
     */
    private void ensureWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "Onevoca::BlinkWakeLock"
            );
        }

        if (!wakeLock.isHeld()) {
            wakeLock.acquire(10 * 60 * 1000L);
        }
    }

    /**
     * Releases only a lock that exists and is still held, so calling this before any card is
     * drawn, or after the timeout, does nothing.
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Repeating timer for TIME mode. Its task runs on the timer's own thread.
     */
    Timer nextTimer;
    TimerTask nextTimerTask;

    /**
     * Does nothing outside TIME mode. The main-thread Handler waits one interval before creating
     * the Timer, and the Timer then fires immediately and every interval after that. For example,
     * with a pass speed of 3000 ms, ticks come at about 3000, 6000, 9000 ms, and so on, so the
     * first card stays for one full interval.
     */
    private void startNextTimer() {
        if (manager.getGameBlinkerMode() != SharedPrefManager.GameBlinkerMode.TIME) return;

        new Handler().postDelayed(() ->
        {
            // The delayed post can land after the screen has closed. In that case no timer is
            // created.
            if (isFinishing() || isDestroyed()) return;
            nextTimer = new Timer();
            nextTimerTask = new TimerTask() {
                public void run() {
                    if (isFinish || isStop) return; // 멈춤 상태면 실행하지 않음
                    // Skips ticks while a fetch is in progress, because _terms is being rebuilt.
                    if (loadingAnim.isAnimating()) return;
                    // The tick arrives on the timer thread, so the card change is posted to the UI
                    // thread, which is the only thread allowed to touch the views.
                    runOnUiThread(() -> {
                        if (!_terms.isEmpty()) nextCard();
                    });
                }
            };

            // The period is read once here, so a changed speed only takes effect through
            // restartNextTimer.
            nextTimer.schedule(nextTimerTask, 0, manager.getGameBlinkerPassSpeedLong());
        }, manager.getGameBlinkerPassSpeedLong());


    }

    /**
     * Cancels the running timer and schedules a fresh one that waits a full new interval. If the
     * first delayed post has not yet created a timer, nothing is restarted, and the pending post
     * still starts one.
     */
    private void restartNextTimer() {
        if (nextTimer != null) {
            nextTimer.cancel();
            nextTimer = null;

            startNextTimer();
        }
    }


    /**
     * Converts the zero-based index for display. For example, index 4 of 10 terms shows "5 / 10"
     * and sets the bar to 5 of 10. Because updateCard calls this before its bounds check, an index
     * equal to the size shows "11 / 10".
     */
    private void updateProgress(int index) {
        index += 1;

        String current_str = StringManager.toDecimal(index);
        String length_str = StringManager.toDecimal(_terms.size());
        topNavigationView.setTitle(current_str + " / " + length_str);

        progressBar.setMaxValue(_terms.size());
        progressBar.updateValue(index);
    }

    /**
     * The font type chooses a size set. In WORD presentation the term is in the question view; in
     * MEAN presentation it is in the answer view. The question-sized font therefore always follows
     * the term, and the other view gets the answer size.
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
     * Last speech error text, kept for the countdown toast in the playback callback.
     */
    String errorMessage = null;
    /**
     * Set by the speech error callback and cleared by the playback runnable, which then runs the
     * error countdown instead of advancing at once.
     */
    boolean hasErrorHandled;
    /**
     * Rebuilt by initSpeakCompletion on every card and passed to speak_v2 as the playback-finished
     * callback in READ mode.
     */
    SpeechService.SpeakPlaybackCallback speakPlaybackCallback;


    /**
     * Draws the current term in the current phase, then either speaks it or schedules the advance.
     * The wake lock, font and progress are refreshed before the bounds check, so they update even
     * when the index has run past the end.
     */
    void updateCard() {
        ensureWakeLock();

        updateFont();
        updateProgress(current_index);


        if (current_index >= _terms.size()) return;
        if (isFinish) return;

        GameTerm item = _terms.get(current_index);


        // pron_speak is the text handed to speech. speak is filled from the term's group and
        // passed through as speak_v2's second argument, and it stays empty when a definition or
        // memo is spoken.
        String speak = "", pron_speak = "";

        // All four views are cleared first so a phase that sets fewer fields does not leave text
        // from the previous phase.
        pronTextView.setText("");
        questionTextView.setText("");
        answerTextView.setText("");
        memoTextView.setText("");


        switch (manager.getGameBlinkerPresentType()) {
            case WORD:
                switch (current_question_type) {
                    case QUESTION:
                        questionTextView.setText(item.getTerm());
                        // Speaks the pronunciation when it is hiragana only, otherwise the term
                        // itself.
                        pron_speak = StringManager.isHiraganaOnly(item.getPron()) ? item.getPron() : item.getTerm();
                        speak = item.getGroup();

                        // On the question side, pronunciation is shown only when the position
                        // setting is QUESTION. On the answer and memo sides it is shown whenever
                        // it is non-empty.
                        if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.QUESTION) {
                            if (!item.getPron().isEmpty()) {
                                pronTextView.setText(item.getPron());
                            }
                        }

                        break;
                    case ANSWER:
                        questionTextView.setText(item.getTerm());
                        answerTextView.setText(item.getDefi());
                        pron_speak = item.getDefi();

                        if (!item.getPron().isEmpty()) {
                            pronTextView.setText(item.getPron());
                        }

                        break;
                    case MEMO:
                        questionTextView.setText(item.getTerm());
                        answerTextView.setText(item.getDefi());
                        memoTextView.setText(item.getDesc());

                        pron_speak = item.getDesc();

                        if (!item.getPron().isEmpty()) {
                            pronTextView.setText(item.getPron());
                        }

                        break;
                }


                break;
            case MEAN:
                switch (current_question_type) {
                    case QUESTION:
                        // Definition-first order: the definition is the prompt and the term
                        // becomes the answer.
                        questionTextView.setText(item.getDefi());
                        pron_speak = item.getDefi();

                        // In this order the definition prompt shows pronunciation only when the
                        // position setting is ANSWER.
                        if (manager.getGamePronPosition() == SharedPrefManager.GamePronPosition.ANSWER) {
                            if (!item.getPron().isEmpty()) {
                                pronTextView.setText(item.getPron());
                            }
                        }

                        break;
                    case ANSWER:
                        questionTextView.setText(item.getDefi());
                        answerTextView.setText(item.getTerm());
                        pron_speak = StringManager.isHiraganaOnly(item.getPron()) ? item.getPron() : item.getTerm();
                        speak = item.getGroup();

                        if (!item.getPron().isEmpty()) {
                            pronTextView.setText(item.getPron());
                        }

                        break;
                    case MEMO:
                        questionTextView.setText(item.getDefi());
                        answerTextView.setText(item.getTerm());
                        memoTextView.setText(item.getDesc());

                        pron_speak = item.getDesc();

                        if (!item.getPron().isEmpty()) {
                            pronTextView.setText(item.getPron());
                        }

                        break;
                }

                break;
        }
        // The callback is rebuilt here so it reads the current mode and flags when playback ends.
        initSpeakCompletion();


        if (manager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.TIME) {
            // TIME mode speaks only when the chosen text is the term itself and the pass speed is
            // 0.3 or more. A hiragana-only pronunciation that differs from the term, a definition
            // or a memo is drawn but not spoken.
            if (!pron_speak.equals(item.getTerm()) || manager.getGameBlinkerPassSpeed() < 0.3) return;
            // Both callbacks are empty because the timer, not playback, drives advancement in this
            // mode.
            SpeechService.speak_v2(BlinkAcitivty.this, pron_speak, speak, errorMsg -> {
            }, () -> {
            });
        }
        else {
            // A READ-mode pass made while paused redraws without speaking, so the session stays
            // paused.
            if (manager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.READ && isTryingPass) return;
            // When the text to speak is the definition and auto-reading of definitions is off,
            // speech is skipped and the card advances after 2000 ms, unless the session is paused
            // or finished by then.
            if (pron_speak.equals(item.getDefi()) && manager.getLearningAutoPlayReadDefinition() == SharedPrefManager.LearningAutoPlayReadDefinition.OFF) {
                new Handler().postDelayed(() -> {
                    if (isFinish || isStop) return;
                    nextCard();
                }, 2000);
            } else {
                // Errors are only recorded here. The completion callback decides whether to wait
                // before advancing.
                SpeechService.speak_v2(BlinkAcitivty.this, pron_speak, speak, (_errorMessage) -> {
                    if (_errorMessage != null) {
                        hasErrorHandled = true;
                        errorMessage = _errorMessage;
                    }
                }, speakPlaybackCallback);
            }
        }


    }

    /**
     * Kept so that pausing and a new completion can cancel the advance that is still waiting.
     */
    Handler playbackHandler;
    Runnable playbackRunnable;

    /**
     * After playback ends, a finished session closes. In READ mode the next card is posted after
     * the interval setting: SLOW waits 2000 ms, NORMAL 1000 ms, FAST 0 ms.
     */
    private void initSpeakCompletion() {
        speakPlaybackCallback = () ->
        {

            if (isFinish) {
                setLoading(false);
                finishLearning();
                return;

            }

            if (manager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.READ) {
                long delay = 0L;
                switch (manager.get_sleepmode_interval()) {
                    case SLOW:
                        delay = 2000L;
                        break;
                    case NORMAL:
                        delay = 1000L;
                        break;
                    case FAST:
                        delay = 0L;
                        break;
                }

                // 기존 handler 정리
                if (playbackHandler != null && playbackRunnable != null) {
                    playbackHandler.removeCallbacks(playbackRunnable);
                }
                playbackHandler = new Handler();

                playbackRunnable = () -> {
                    // After a speech error the advance is delayed by a countdown. The toast shows
                    // 3, 2 and 1 one second apart, then the toast is cancelled and nextCard runs
                    // 500 ms later, about 3.5 s after the start. Toasts are suppressed, and the
                    // final advance is skipped, while paused or finished.
                    if (hasErrorHandled) {
                        hasErrorHandled = false;

                        Handler handler = new Handler();
                        final int[] countdownSeconds = {3};

                        Runnable countdownRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (countdownSeconds[0] > 0) {
                                    String toastMessage = errorMessage + " " +
                                            getString(R.string.AutoPlaySpeakErrorMessageWait3minutes, countdownSeconds[0]);
                                    if (!isStop && !isFinish) {
                                        Faster.toast(BlinkAcitivty.this, toastMessage);
                                    }
                                    countdownSeconds[0]--;
                                    handler.postDelayed(this, 1000);
                                } else {
                                    if (isFinish || isStop) return;
                                    Faster.cancelToast();
                                    handler.postDelayed(() -> nextCard(), 500);
                                }
                            }
                        };
                        countdownRunnable.run();
                        return;
                    }
                    // The flags are checked again at run time because the user may have paused
                    // during the delay.
                    if (isFinish || isStop) return;
                    nextCard();
                };

                playbackHandler.postDelayed(playbackRunnable, delay);
            }
        };
    }

    /**
     * Advances the state machine. QUESTION goes to ANSWER on the same term. ANSWER goes to MEMO
     * when in READ mode with a non-empty memo and memo reading on; otherwise ANSWER moves to the
     * next term's QUESTION. MEMO always moves to the next term. At the end of the list a repeat
     * setting of 0 wraps forever; otherwise the list wraps until repeat_count reaches the setting,
     * then finishes.
     */
    void nextCard() {
        switch (current_question_type) {
            case QUESTION: {
                current_question_type = QuestionType.ANSWER;
                updateCard();
                break;
            }
            case ANSWER: {
                // Only step forward while the index is still inside the list
                if (current_index < _terms.size()) {
                    if (manager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.READ) {
                        GameTerm item = _terms.get(current_index);

                        if (!item.getDesc().isEmpty() && manager.getGameBlinkerReadMemo() == SharedPrefManager.GameBlinkerReadMemo.ON) {
                            current_question_type = QuestionType.MEMO;
                            updateCard();
                            // Leaves the switch before the index moves, so the memo phase belongs
                            // to the same term.
                            break;
                        }
                    }

                    current_index += 1;
                    current_question_type = QuestionType.QUESTION;
                }
                // Reached with the index either on a valid term or equal to the size. The latter
                // means the pass through the list is complete.
                if (current_index < _terms.size()) {
                    updateCard();
                } else {
                    if (manager.getGameRepeatCount() == 0) {
                        current_index = 0;
                        page = 0;
                        updateCard();
                    } else {
                        if (repeat_count >= manager.getGameRepeatCount()) {
                            // isStop is set before finishing so pending timer ticks and posts stop
                            // at once.
                            isStop = true;
                            finishLearning();

                        } else {
                            repeat_count += 1;
                            current_index = 0;
                            page = 0;
                            updateCard();
                        }
                    }
                }
                break;
            }
            case MEMO: {

                // The memo phase, or a pass, always moves to the next term. The end-of-list rules
                // are the same as in the ANSWER branch.
                current_index += 1;
                current_question_type = QuestionType.QUESTION;
                if (current_index < _terms.size()) {
                    updateCard();
                } else {
                    if (manager.getGameRepeatCount() == 0) {
                        current_index = 0;
                        page = 0;
                        updateCard();
                    } else {
                        if (repeat_count >= manager.getGameRepeatCount()) {
                            isStop = true;
                            finishLearning();

                        } else {
                            repeat_count += 1;
                            current_index = 0;
                            page = 0;
                            updateCard();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Cancels the timer and raises both flags before closing, so handler posts and playback
     * callbacks still in flight return without advancing.
     */
    void finishLearning() {
        if (nextTimer != null) {
            nextTimer.cancel();
        }

        isFinish = true;
        isStop = true;
        finish();
    }


    // Menu selected

    private void updateTimerButtonState(boolean isSelected) {
        // While a speed menu is open the icon is highlighted and the card's Z is lowered by 100.
        // Both are restored when the menu closes.
        if (isSelected) {
            timerButton.setColorFilter(getColor(R.color.iconActive));
            cardView.setTranslationZ(-100);
        } else {
            cardView.setTranslationZ(0);
            timerButton.setColorFilter(getColor(R.color.iconSecondary));
        }
    }

    /**
     * The value is read again at the next playback completion, so it applies from the next card
     * on.
     */
    private void applyInterval(SharedPrefManager.SleepModeInterval interval) {
        manager.set_sleepmode_interval(interval);
    }

    /**
     * Shows the three READ intervals with the saved one checked. The dismiss listener also resets
     * the button when the sheet is closed without a choice.
     */
    private void showIntervalSettingBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        bottomSheetDialog.setOnDismissListener(v -> updateTimerButtonState(false));

        RadioItemSelectView menuView = new RadioItemSelectView(this, null);
        menuView.setTitle(getString(R.string.sleepmode_speed));

        menuView.insertItem(getString(R.string.sleepmode_slow), manager.get_sleepmode_interval() == SharedPrefManager.SleepModeInterval.SLOW, () -> {
            bottomSheetDialog.dismiss();
            applyInterval(SharedPrefManager.SleepModeInterval.SLOW);
            updateTimerButtonState(false);
        });
        menuView.insertItem(getString(R.string.sleepmode_normal), manager.get_sleepmode_interval() == SharedPrefManager.SleepModeInterval.NORMAL, () -> {
            bottomSheetDialog.dismiss();
            applyInterval(SharedPrefManager.SleepModeInterval.NORMAL);
            updateTimerButtonState(false);
        });
        menuView.insertItem(getString(R.string.sleepmode_fast), manager.get_sleepmode_interval() == SharedPrefManager.SleepModeInterval.FAST, () -> {
            bottomSheetDialog.dismiss();
            applyInterval(SharedPrefManager.SleepModeInterval.FAST);
            updateTimerButtonState(false);
        });

        bottomSheetDialog.setContentView(menuView);
        bottomSheetDialog.show();
    }

    /**
     * READ mode adjusts the post-speech delay. TIME mode opens the speed fragment on the back
     * stack, and closing it restarts the timer so the new speed applies.
     */
    private void timerButtonTapped() {
        updateTimerButtonState(true);

        switch (manager.getGameBlinkerMode()) {
            case READ:
                showIntervalSettingBottomSheet();
                break;
            case TIME:
                BlinkSpeedSettingFragment fragment = new BlinkSpeedSettingFragment();
                fragment.setDismissListener(() ->
                {
                    updateTimerButtonState(false);
                    restartNextTimer();
                });

                getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment, fragment).addToBackStack(null).commit();
                break;
        }

    }

    /**
     * Toggles pause. Resuming in READ mode calls nextCard at once, because pausing removed the
     * pending advance. In TIME mode, clearing the flag is enough for the next tick. Pausing stops
     * speech and cancels the queued post-playback advance.
     */
    private void stopButtonTapped() {
        Faster.cancelToast();

        if (isStop) {
            showIconPopupView(ContextCompat.getDrawable(BlinkAcitivty.this, R.drawable.icon_img_all_play));
            isStop = false;

            if (manager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.READ) {
                nextCard();
            }
        } else {
            SpeechService.stop();
            if (playbackHandler != null && playbackRunnable != null) {
                playbackHandler.removeCallbacks(playbackRunnable);
            }
            showIconPopupView(ContextCompat.getDrawable(BlinkAcitivty.this, R.drawable.icon_img_all_stop));
            isStop = true;

        }
    }

    /**
     * The popup is made visible before show. The action set in setView hides it again.
     */
    private void showIconPopupView(Drawable icon) {
        iconPopupView.setVisibility(View.VISIBLE);
        iconPopupView.show(this, icon);
    }

    void passButtonTapped() {
          // Forcing MEMO makes nextCard move to the next term's question side from any phase.
          current_question_type = QuestionType.MEMO;

        switch (manager.getGameBlinkerMode()) {
            case READ:
                // isStop is set only while nextCard runs synchronously here, and restored right
                // after. While stopped, the new card is only redrawn.
                boolean wasStop = isStop;
                isTryingPass = wasStop;
                isStop = true;
                nextCard();
                isStop = wasStop;
                isTryingPass = false;
                break;
            case TIME:
                // The timer is restarted so the new card gets a full interval instead of the time
                // left over from the old one.
                nextCard();
                restartNextTimer();
                break;
        }
    }


    // TopNavigation Right Button Tapped
    private void showLearningDetailSettingView() {
        // Opens the learning settings with this screen's learning type and the on-learning setting
        // type.
        Intent intent = new Intent(BlinkAcitivty.this, LearningDetailSettingActivity.class);
        intent.putExtra("KEY_LEARNING_TYPE", LearningType.BLINKER.name());
        intent.putExtra("KEY_LEARNING_DETAIL_SETTING_TYPE", LearningDetailSettingType.onLearning);
        learningDetailLauncher.launch(intent);
    }

    // Launcher
    private void initLauncher() {
        learningDetailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Result code 2333 redraws the current card, and speaks it again, so changed display
            // settings apply at once.
            if (result.getResultCode() == 2333) {
                updateCard();
            }
        });

    }

    // Connect view

    private void connectView() {
        // Must run after setContentView, otherwise every lookup fails to find its view.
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
    }

    // Set view

    private void setView() {
        // Tapping the card toggles pause. The left navigation button ends the session through
        // finishLearning, and the right one opens the settings screen.
        cardView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(BlinkAcitivty.this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        cardView.setOnClickListener(v -> stopButtonTapped());
        iconPopupView.setActions(() -> iconPopupView.setVisibility(View.GONE));


        topNavigationView.setTitle(getString(R.string.blinker));
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_setting), TopNavigationView.Direction.right);
        topNavigationView.setTopNavigationLeftImageButton(this::finishLearning);
        topNavigationView.setTopNavigationViewRightImageButtonTapped(this::showLearningDetailSettingView);

        timerButton.setOnClickListener(v -> timerButtonTapped());
        passButton.setOnClickListener(v -> passButtonTapped());
    }

    /**
     * The block view covers the screen during a fetch. The timer task checks whether the animation
     * is running, so pausing it here lets ticks advance cards again.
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


}
