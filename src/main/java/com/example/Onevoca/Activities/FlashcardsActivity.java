/*
 * Runs a swipe-based flashcard session, where each card is answered "know" or "don't know" by
 * swiping, pressing a button or using a keyboard shortcut. Terms come from a server fetch, a
 * resumed session held in LearningDataHolder, or a list replayed from learning history, and are
 * split into pages. The current page is held in learningTerms and the card position in index. Each
 * swipe records the answer and advances index. When the page runs out, learningFinish submits the
 * results and opens LearningResultActivity, whose result code picks the next page, a retry or an
 * exit. The lists, index, page and seed are shared state that every restart path resets before
 * rebuilding the page.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.LearningProgressBar;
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
import com.example.Onevoca.Models.Faster;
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
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.Models.SpeechService;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;
import com.example.Onevoca.ViewHolders.CardViewAdapter;
import com.example.Onevoca.ViewHolders.CardViewHolder;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class FlashcardsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_flashcards);
        // Pads the root view by the system bar insets so that, with edge-to-edge drawing, the
        // cards and buttons are not drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // LauncherのInit
        initLauncher();
        initOnBackPressed();
        manager = new SharedPrefManager(FlashcardsActivity.this);
        isDarkMode = AppManager.isDarkMode(FlashcardsActivity.this);
        // Views must be looked up and the adapter built by setView before any branch below calls
        // updateAdapter, which uses the adapter.
        connectView();
        setView();
        // With no item animator, the frequent notifyItemChanged calls for flip, speaking and mark
        // state redraw the card in place instead of cross-fading it.
        cardStackView.setItemAnimator(null);
        if (getIntent().getSerializableExtra("learningMode") != null){
            learningMode = (LearningMode) getIntent().getSerializableExtra("learningMode");
        }
        if(getIntent().getSerializableExtra("learningContinue") != null){
            learningContinueResult = LearningDataHolder.getLearningContinue();
        }
        // A resumed session restores terms, seed and page, and marks everything before the resumed
        // page as already done.
        if (learningContinueResult != null) {
            // Counts how many terms were finished before resuming, capped at the term count. For
            // example, with itemSize 20 and currentPage 2 this gives 40; with currentPage 0 it
            // gives 20; with only 30 terms it gives min(40, 30) = 30.
            int index = Math.min(learningContinueResult.getLearningContinue().getCurrentPage() == 0 ? learningContinueResult.getLearningContinue().getItemSize() : learningContinueResult.getLearningContinue().getItemSize() * learningContinueResult.getLearningContinue().getCurrentPage(), learningContinueResult.getTerms().size());
            terms = learningContinueResult.getTerms();
            SharedPrefManager.GameType type = manager.getGameType();
            if (terms != null){
                // Re-applies the currently saved game type to each restored term, so the card face
                // follows the present setting rather than the saved one.
                terms.forEach(item -> item.updateTermType(type));
            }
            learningDoneTerms = new ArrayList<>(learningContinueResult.getTerms().subList(0, index));
            // Card position restarts at 0 because learningTerms is rebuilt below to hold only the
            // current page.
            this.index = 0;
            seed = learningContinueResult.getLearningContinue().getSeed();
            page = learningContinueResult.getLearningContinue().getCurrentPage();
            updateLearningTerms();
            updateAdapter();
        }else {
            if (learningMode == LearningMode.normal) {
                fetchTerms();
            } else if (learningMode == LearningMode.restartFromLearningHistory){
                // Replays the shared list from LearningDataHolder directly. It is shuffled in
                // place when the learning order is random.
                terms = LearningDataHolder.termList;
                if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
                    Collections.shuffle(terms);
                }
                updateLearningTerms();
                updateAdapter();
            }
        }
        // Maps shortcut actions onto the same methods the buttons and taps use. Speech is only
        // attempted while index points at an existing card.
        keyboardInputManager.setHandler((action) -> {
            switch (action){
                case one: {
                   incorrectSwipe();
                    return;
                }
                case two: {
                    correctSwipe();
                    return;
                }
                case toggle: {
                    toggleCard();
                    return;
                }
                case speech: {
                    Log.i("speech_test", "speech");
                    if (ListCalculator.isValidPosition(index, learningTerms.size())) {
                        speak(index);
                    }
                }
            }
        });
        // Keys 1 and numpad 1 mean "don't know", 2 and numpad 2 mean "know", space flips the card,
        // and Shift+S speaks it. The 0 meta value means the key is used without modifiers.
        keyboardInputManager.setShortcuts(Arrays.asList(
                new Shortcut(KeyEvent.KEYCODE_1, 0, AppInputAction.one),
                new Shortcut(KeyEvent.KEYCODE_NUMPAD_1, 0, AppInputAction.one),
                new Shortcut(KeyEvent.KEYCODE_2, 0, AppInputAction.two),
                new Shortcut(KeyEvent.KEYCODE_NUMPAD_2, 0, AppInputAction.two),
                new Shortcut(KeyEvent.KEYCODE_SPACE, 0, AppInputAction.toggle),
                new Shortcut(KeyEvent.KEYCODE_S, KeyEvent.META_SHIFT_ON, AppInputAction.speech)
        ));
    }
    /**
     * Card adapter. learningTerms is handed to it by updateAdapter and fetchTerms, and its tap,
     * mark, speak and pronunciation callbacks are wired in setView.
     */
    private CardViewAdapter adapter;
    FrameLayout blockView;
    LottieAnimationView loadingAnim;
    TopNavigationView topNavigationView;
    LearningProgressBar progressBar;
    CardStackView cardStackView;
    TextView pointMessageTextView;
    BigButton gotButton;
    BigButton missedButton;
    boolean isDarkMode;
    SharedPrefManager manager;
    CardStackLayoutManager cardStackLayoutManager;
    Learning learning;
    ActivityResultLauncher<Intent> resultLauncher;
    ActivityResultLauncher<Intent> learningDetailLauncher;
    /**
     * All terms of the session, split into pages by updateLearningTerms.
     */
    ArrayList<GameTerm> terms = new ArrayList<>();
    /**
     * Terms already answered across pages, or counted as done when resuming. Its size against
     * terms decides whether the result screen treats this as the last card.
     */
    ArrayList<GameTerm> learningDoneTerms = new ArrayList<>();
    /**
     * Cards of the current page only. index is a position in this list.
     */
    ArrayList<GameTerm> learningTerms = new ArrayList<>();
    /**
     * Answers of the current page. These are sent to Learning.levelApply and cleared whenever a
     * page starts or restarts.
     */
    ArrayList<GameTerm> correctTerms = new ArrayList<>();
    ArrayList<GameTerm> incorrectTerms = new ArrayList<>();
    private LearningContinueResult learningContinueResult;
    /**
     * Time of the first back press. A second press within 2000 ms of it closes the screen.
     */
    long backKeyPressedTime = 0;
    int index = 0; // カードに対応するindex
    int page = 0; // データをページで分けてロードする際のページ番号を表す
    /**
     * Seed passed to the word list request, and recorded for the result screen, with a value from
     * 0 to 9,999,999. A new value is drawn on every reload.
     */
    int seed = new Random().nextInt(10000000);
    LearningMode learningMode = LearningMode.normal;
    private final KeyboardInputManager keyboardInputManager = new KeyboardInputManager();
    private void initLauncher(){
        // Handles the result screen's return code. Only the four listed codes continue learning;
        // any other code, including a cancel, closes this screen.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == 10014) {
                        // 次のステージに進む
                        nextPage();
                    } else if (result.getResultCode() == 10017) {
                        // すべての語句でリトライする
                        if (LearningResult.getInstance().getIncorrectTerms() != null && !LearningResult.getInstance().getIncorrectTerms().isEmpty()) {
                            // Retrying with incorrect terms only applies when the result screen
                            // left a non-empty list. Otherwise the whole word list is fetched
                            // again in normal mode.
                            restartOnlyIncorrectTerms(LearningResult.getInstance().getIncorrectTerms());
                        } else {
                            learningMode = LearningMode.normal;
                            fetchTerms();
                        }
                    } else if (result.getResultCode() == 10016) {
                        // このセクションだけを再学習する
                        if (LearningResult.getInstance().getIncorrectTerms() != null && !LearningResult.getInstance().getIncorrectTerms().isEmpty()) {
                            // Without a non-empty incorrect list, the current page is repeated
                            // with all of its cards.
                            reviewCurrentSectionOnlyIncorrectTerms(LearningResult.getInstance().getIncorrectTerms());
                        } else {
                            reviewCurrentSection();
                        }
                    } else if (result.getResultCode() == 10015) {
                        // うら覚えの語句のみでリトライする (間違えた + 覚えた)
                        restartOnlyIncorrectTerms(LearningResult.getInstance().getIncorrectTerms());
                    } else {
                        // 終了する
                        finish();
                    }
                }
        );
        // Returns from the detail settings screen. Code 2333 redraws the cards from the current
        // index onward so they pick up any changed settings.
        learningDetailLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                   if (result.getResultCode() == 2333) {
                       adapter.notifyItemRangeChanged(index, learningTerms.size());
                   }
                }
        );
    }
    private void initOnBackPressed() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The first press, or a press more than 2000 ms after the previous one, only shows
                // a toast and records the time. A press within the window then finishes the
                // activity.
                if(System.currentTimeMillis() > backKeyPressedTime + 2000) {
                    backKeyPressedTime = System.currentTimeMillis();
                    Faster.toast(FlashcardsActivity.this, getString(R.string.game_exit_message));
                    return;
                }
                if(System.currentTimeMillis() <= backKeyPressedTime + 2000) {
                    finish();
                }
            }
        });
    }
    /**
     * Repeats the current page with the same cards. Flip state, answers and position are reset,
     * but learningDoneTerms and page are left unchanged.
     */
    private void reviewCurrentSection(){

        // 学習データの初期化
        index = 0;
        correctTerms.clear();
        incorrectTerms.clear();
        // 以前の正誤情報をクリアする
        learningTerms.forEach(item -> item.setChecked(false));
        // ランダム順の場合
        if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
            Collections.shuffle(learningTerms);
        }
        // UI を更新
        updateAdapter();
    }
    /**
     * Replaces the current page with the given terms and restarts it at position 0. The page
     * number and the full terms list are not changed.
     */
    private void reviewCurrentSectionOnlyIncorrectTerms(ArrayList<GameTerm> terms) {

        // 以前の監視データをクリアする
        LearningResult.getInstance().setIncorrectTerms(null);
        // 学習データの初期化
        correctTerms.clear();
        incorrectTerms.clear();
        index = 0;
        // 以前の正誤情報をクリアする
        terms.forEach(item -> item.setChecked(false));
        // 学習リストを再セット
        learningTerms.clear();
        learningTerms.addAll(terms);
        // ランダム順の場合
        if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
            Collections.shuffle(learningTerms);
        }
        // UI を更新
        updateAdapter();
    }
    /**
     * Starts a new session made only of the given terms. With an empty or null list it shows a
     * toast and leaves the current state untouched.
     */
    private void restartOnlyIncorrectTerms(ArrayList<GameTerm> incorrectTerms){

        if (incorrectTerms == null || incorrectTerms.isEmpty()) {
            Faster.toast(FlashcardsActivity.this, getString(R.string.LearningResultNoTermsRetryMessage));
            return;
        }

        // 以前の監視データをクリアする
        LearningResult.getInstance().setIncorrectTerms(null);
        // 学習モードの更新
        if (learningMode == LearningMode.restartIncorrectOnly) {
            learningMode = LearningMode.normal;
        }
        // 学習の初期化
        initValuesWhenReload();
        // 以前の正誤情報をクリアする
        this.incorrectTerms.forEach(item -> item.setChecked(false));
        // 単語リストを再セット
        this.terms = incorrectTerms;
        // ランダムの場合
        if (manager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM) {
            Collections.shuffle(this.terms);
        }
        // 学習リストを再セット
        updateLearningTerms();
        // UI を更新
        updateAdapter();
    }
    /**
     * Advances to the next page. If that page has no cards, the session is submitted through
     * learningFinish with the now-empty answer lists.
     */
    private void nextPage(){
        // 学習データの初期化
        correctTerms.clear();
        incorrectTerms.clear();
        index = 0;
        // ページインデックスを更新
        page++;
        // 学習リストの更新
        updateLearningTerms();
        // 次の学習単語がない場合
        if (index+1 > learningTerms.size()) {
            learningFinish();
            return;
        }
        // UI を更新
        updateAdapter();
    }
    /**
     * Full refresh, used whenever learningTerms is rebuilt as a whole rather than one card
     * changing.
     */
    private void updateAdapter(){
        adapter.setTerms(learningTerms);
        adapter.notifyDataSetChanged();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A key matched by a shortcut is consumed. All other keys go through normal dispatch.
        if(keyboardInputManager.handle(event)){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Resets every piece of session state to a fresh start, including a new random seed. Callers
     * must install terms and call updateLearningTerms afterwards.
     */
    private void initValuesWhenReload(){
        learning = new Learning();
        learning.clearSharedList();
        terms.clear();
        learningTerms.clear();
        learningDoneTerms.clear();
        correctTerms.clear();
        incorrectTerms.clear();
        page = 0;
        index = 0;
        seed = new Random().nextInt(10000000);
    }
    private void toggleCard(){
        // Ignores the request when every card has been swiped or the page is empty.
        if (!ListCalculator.isValidPosition(index, learningTerms.size())) {
            return;
        }
        GameTerm term = learningTerms.get(index);
        learningTerms.get(index).setChecked(!term.isChecked());
        adapter.notifyItemChanged(index);
    }
    private void incorrectSwipe(){
        // Makes the next programmatic swipe go left, which onCardSwiped records as "don't know".
        // The setting must be applied before swipe() because swipe() uses the layout manager's
        // current setting.
        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .build();
        cardStackLayoutManager.setSwipeAnimationSetting(setting);
        cardStackView.swipe();
    }
    private void correctSwipe(){
        // Right swipe, recorded as "know" by onCardSwiped.
        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Right)
                .build();
        cardStackLayoutManager.setSwipeAnimationSetting(setting);
        cardStackView.swipe();
    }
    private void showTermFetchErrorMessageDialog(String title) {
        // Skips the dialog if the activity is closing, since showing a dialog on a finishing
        // activity can fail.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The Retry button runs fetchTerms again, which resets all session state and draws a new
        // seed.
        Dialog dialog = new Dialog(FlashcardsActivity.this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(FlashcardsActivity.this, null);
        alertDialogView.setTitle(title);
        alertDialogView.insertPrimaryButton(getString(R.string.Retry), alertDialogView1 -> {
            dialog.dismiss();
            fetchTerms();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }
    private void showNoTermListMessageDialog(){
        Dialog dialog = new Dialog(FlashcardsActivity.this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(FlashcardsActivity.this, null);
        alertDialogView.setTitle(getString(R.string.Notice));
        alertDialogView.setMessage(getString(R.string.LEARNING_NO_DATA_DIALOG_MESSAGE));
        // With no terms available, the only choice is to confirm, which closes the screen.
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), alertDialogView12 -> {
            dialog.dismiss();
            finish();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }
    /**
     * Loads the word list for the selected group, sort order and levels, then builds the first
     * page. The loading overlay stays up until the callback runs.
     */
    private void fetchTerms(){
        // データの初期化
        initValuesWhenReload();
        // 単語帳データを取得
        setLoading(true);
        new Learning().getWordList(
                FlashcardsActivity.this,
                Learning.makeSortString(FlashcardsActivity.this),
                seed,
                manager.getGameSelectedGroup(),
                Faster.makeLevelValue(FlashcardsActivity.this, Faster.MakeValueType.LEARNING),
                (errorTitle, termList) -> runOnUiThread(() -> {
            setLoading(false);
            if (errorTitle != null) {
                showTermFetchErrorMessageDialog(errorTitle);
                return;
            }
            // Copies each fetched item into a GameTerm and sets its card face from the current
            // game type. Flip state starts unset and is cleared again in updateLearningTerms.
            for (TermItem item : termList) {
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

            if (terms.isEmpty()) {
                // An empty first page means there was nothing to learn. An empty later page means
                // the session ends and its results are submitted.
                if (page == 0) {
                    showNoTermListMessageDialog();
                } else {
                    learningFinish();
                }
                return;
            }

            updateLearningTerms();
            adapter.setTerms(learningTerms);
            adapter.notifyDataSetChanged();
        }));
    }
    /**
     * Rebuilds learningTerms from terms for the current page and clears the flip state of each
     * card it takes.
     */
    private void updateLearningTerms(){
        learningTerms.clear();
        switch (learningMode) {
            case normal, restartFromLearningHistory: {
                // In normal and history modes the page is a slice of terms. For example, with 50
                // terms, an itemSize of 20 and page 2, this gives startIndex 40 and endIndex
                // min(60, 50) = 50, so 10 cards.
                int itemSize = LearningManager.getLearningPageSize(this, terms.size(), learningContinueResult != null ? learningContinueResult.getLearningContinue() : null);
                int startIndex = page == 0 ? 0 : page * itemSize;
                int endIndex = Math.min(startIndex + itemSize, terms.size());
                // A page whose start lies past the end of terms closes the screen, and
                // learningTerms is left empty.
                if (endIndex < startIndex) {
                    finish();
                    return;
                }
                // subList is a view of terms, so the setChecked(false) calls reset the same
                // objects that terms holds.
                List<GameTerm> listToAdd = terms.subList(startIndex, endIndex);
                listToAdd.forEach(item -> item.setChecked(false));
                learningTerms.addAll(listToAdd);
                break;
            }
            case restartIncorrectOnly: {
                // In this mode every term is one page.
                terms.forEach(item -> item.setChecked(false));
                learningTerms.addAll(terms);
                break;
            }
        }
    }
    private void showLearningFinishErrorMessageDialog(String title) {
        // Retrying calls learningFinish again with the same answer lists.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog dialog = new Dialog(FlashcardsActivity.this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(FlashcardsActivity.this, null);
        alertDialogView.setTitle(title);
        alertDialogView.insertPrimaryButton(getString(R.string.Retry), alertDialogView1 -> {
            dialog.dismiss();
            learningFinish();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }
    /**
     * Opens the detail settings for flashcards as changed during learning. The result is handled
     * by learningDetailLauncher.
     */
    private void showLearningDetailSettingView(){
        Intent intent = new Intent(FlashcardsActivity.this, LearningDetailSettingActivity.class);
        intent.putExtra("KEY_LEARNING_TYPE", LearningType.FLASHCARDS.name());
        intent.putExtra("KEY_LEARNING_DETAIL_SETTING_TYPE", LearningDetailSettingType.onLearning);
        learningDetailLauncher.launch(intent);
    }
    /**
     * Submits this page's answers with Learning.levelApply, then passes the session state to
     * LearningResult and opens the result screen.
     */
    private void learningFinish(){
        setLoading(true);
        Learning.levelApply(
                FlashcardsActivity.this,
                correctTerms,
                incorrectTerms,
                GameMenuItem.GameType.FLASHCARD,
                (errorTitle, terms) -> {
            // The callback's terms shadow the field. Inside this lambda, this.terms means the
            // session list.
            setLoading(false);
            if (errorTitle != null) {
                showLearningFinishErrorMessageDialog(errorTitle);
                return;
            }
            Intent intent = new Intent(FlashcardsActivity.this, LearningResultActivity.class);
            LearningResult.getInstance().setTotalTermsCount(this.terms.size());
            LearningResult.getInstance().setTerms(terms);
            LearningResult.getInstance().setLearningDoneTerms(learningDoneTerms);
            // The session counts as complete once the done terms cover the whole session list.
            LearningResult.getInstance().setLastCard(learningDoneTerms.size() >= this.terms.size());
            LearningResult.getInstance().setLearningMode(learningMode);
            LearningResult.getInstance().setLearningType(LearningType.FLASHCARDS);
            LearningResult.getInstance().setSeed(seed);
            LearningResult.getInstance().setCurrentIndex(index);
            LearningResult.getInstance().setCurrentPage(page);
            if (resultLauncher == null) {
                initLauncher();
            }
            // The result screen is launched only while the activity is at least STARTED. Otherwise
            // the submitted results are stored but no screen is opened.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                resultLauncher.launch(intent);
            }
        });
    }
    /**
     * The holder of the card currently on top of the stack, used to style it while it is dragged
     * and to restore it afterwards.
     */
    private RecyclerView.ViewHolder getTopCard() {
        View topView = cardStackLayoutManager.getTopView();
        return cardStackView.getChildViewHolder(topView);
    }
    /**
     * Built fresh on each call, so the colored stroke added while dragging never carries over to
     * the default background.
     */
    private GradientDrawable getDefaultCardBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(getColor(R.color.backgroundSurface));
        gradientDrawable.setCornerRadius((float) SizeMethods.intToDp(this, 16));
        return gradientDrawable;
    }
    /**
     * Undoes the drag styling: plain background, fully opaque question and a hidden verdict label.
     */
    private void resetCardBackground() {
        RecyclerView.ViewHolder holder = getTopCard();
        if (holder instanceof CardViewHolder cardViewHolder) {
            cardViewHolder.thisLayout.setBackground(getDefaultCardBackground());
            cardViewHolder.questionLayout.setAlpha(1.0f);
            cardViewHolder.answerCorrectOrIncorrect.setTextColor(Color.TRANSPARENT);
        }
    }
    /**
     * Updates the title and progress bar for the card at the given position. Positions past the
     * end of the page are ignored.
     */
    private void updateProgress(int index){
        if (learningTerms.size() < index+1){
            return;
        }
        // LearningManager converts the page-relative position into counts for the whole session,
        // taking the resumed session into account when there is one.
        int solved = LearningManager.getCurrentCount(this, learningMode, page, index, terms.size(), learningContinueResult != null ? learningContinueResult.getLearningContinue() : null);
        int total = LearningManager.getTotalCount(this, learningMode, terms.size(), learningTerms.size(), page, learningContinueResult != null ? learningContinueResult.getLearningContinue() : null);
        String solvedText = StringManager.toDecimal(solved);
        String totalText = StringManager.toDecimal(total);
        topNavigationView.setTitle(solvedText + " / " + totalText);
        progressBar.setMaxValue(total);
        progressBar.updateValue(solved);
    }
    /**
     * Records the answer for the card at index before onCardSwiped advances index. It must
     * therefore run before the increment.
     */
    private void setAnswer(boolean got){

        // Prepare param.
        learningTerms.get(index).setIndex(index);
        GameTerm term = learningTerms.get(index);
        term.setGotIt(got);
        if (got){
            correctTerms.add(term);
        }else{
            incorrectTerms.add(term);
        }
        // Adds the card to the done list through LearningManager, so retried cards go through the
        // same rule.
        LearningManager.addTermIfNotPresent(this, learningDoneTerms, term);
        showPointMessage(got);
    }
    private void showPointMessage(boolean got) {
        if (got){
            pointMessageTextView.setText("Good 👍");
        }else{
            pointMessageTextView.setText("Cheer up 💪");
        }
        // Fades the message in over 250 ms, holds it for 1000 ms, then fades it out over 250 ms.
        Animations.fadeIn(
                FlashcardsActivity.this,
                pointMessageTextView,
                250,
                () -> new Handler().postDelayed(
                        () -> Animations.fadeOut(
                                FlashcardsActivity.this,
                                pointMessageTextView,
                                250,
                                null),
                        1000));
    }
    /**
     * Speaks the text currently showing on the card. While speaking, the card is marked as
     * speaking so the adapter can show it.
     */
    private void speak(int index){

        GameTerm term = learningTerms.get(index);
        String text;
        String group = "";

        // In question and pron modes the front shows the term: unflipped it speaks the reading if
        // that reading is only hiragana, otherwise the term with its group; flipped it speaks the
        // definition.
        if (term.getMode() == GameTerm.Mode.question || term.getMode() == GameTerm.Mode.pron) {
            if (term.isChecked()){
                text = term.getDefi();
            }else{
                if (StringManager.isHiraganaOnly(term.getPron())){
                    text = term.getPron();
                }
                else{
                    text = term.getTerm();
                }
                group = term.getGroup();
            }
        }else{
            if (term.isChecked()){
                if (StringManager.isHiraganaOnly(term.getPron())){
                    text = term.getPron();
                }
                else{
                    text = term.getTerm();
                }
                group = term.getGroup();
            }else{
                text = term.getDefi();
            }
        }
        GameTerm updateTerm = learningTerms.get(index);
        updateTerm.setSpeaking(true);
        // RecyclerView throws if notified while it is computing a layout, which can happen when
        // this is reached from onCardAppeared.
        if (!cardStackView.isComputingLayout()) {
            adapter.notifyItemChanged(index);
        }
        SpeechService.speak_v2(
                FlashcardsActivity.this,
                text,
                group,
                errorMessage -> {
                    if (errorMessage != null) {
                        Faster.toast(FlashcardsActivity.this, errorMessage);
                    }
                },
                () -> runOnUiThread(() -> {
                    // When speech ends, the page may have been rebuilt or shortened, so the
                    // position is checked again before clearing the speaking flag.
                    if (!ListCalculator.isValidPosition(index, learningTerms.size())) {
                        return;
                    }
                    learningTerms.get(index).setSpeaking(false);
                    // During a layout pass the refresh is posted to run afterwards instead of
                    // being called at once.
                    if (cardStackView.isComputingLayout()) {
                        cardStackView.post(() -> adapter.notifyItemChanged(index));
                    } else {
                        adapter.notifyItemChanged(index);
                    }
                }));
    }
    /**
     * Toggles the card's mark in the UI at once, then sends the change to the server. On error
     * only a toast is shown, and the local mark stays as toggled.
     */
    private void onTapMarkButton(GameTerm term, int index) {

        if (!ListCalculator.isValidPosition(index, learningTerms.size())) {
            return;
        }

        // Adapter用
        boolean isMarked = !term.isMarked();
        learningTerms.get(index).setMarked(isMarked);
        adapter.notifyItemChanged(index);

        // API 呼び出し
        Word.toggleMarked(FlashcardsActivity.this, term.getId(), isMarked, new CompactCompletion() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorTitle) {
                // No toast once the activity is closing, because the request can finish after the
                // screen is gone.
                if (!isFinishing() && !isDestroyed()) {
                    Faster.toast(FlashcardsActivity.this, errorTitle);
                }
            }
        });
    }
    private void connectView(){
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        progressBar = findViewById(R.id.progress_bar);
        cardStackView = findViewById(R.id.card_stack_view);
        pointMessageTextView = findViewById(R.id.text_view_point_message);
        gotButton = findViewById(R.id.button_got);
        missedButton = findViewById(R.id.button_missed);
    }
    /**
     * Sets up the navigation bar, the card stack and its swipe handling, the adapter callbacks and
     * the answer buttons.
     */
    private void setView() {

        topNavigationView.setTitle(getString(R.string.flash_card));
        topNavigationView.insertImageButton(
                getDrawable(R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left
        );
        topNavigationView.insertImageButton(
                ContextCompat.getDrawable(this, R.drawable.icon_img_all_setting),
                TopNavigationView.Direction.right
        );
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        topNavigationView.setTopNavigationViewRightImageButtonTapped(this::showLearningDetailSettingView);

        // Left or down counts as "don't know" and right or up as "know". The swipe callback
        // advances index, and the appear callback drives auto-speech and progress.
        cardStackLayoutManager =  new CardStackLayoutManager(FlashcardsActivity.this, new CardStackListener() {
            @Override
            public void onCardDragging(Direction direction, float ratio) {

                // カード表面のオーバーレイの設定
                GradientDrawable gradientDrawable = getDefaultCardBackground();
                RecyclerView.ViewHolder holder = getTopCard();
                // 通知情報
                String answerText = "";
                // 色の設定
                int color = 0;
                // Any other direction leaves color at 0, which gives a fully transparent stroke
                // and label.
                if (direction == Direction.Bottom || direction == Direction.Left) {
                    color = getColor(R.color.onevoca_level_two);
                    answerText = getString(R.string.IDonotKnow);
                }else if (direction == Direction.Top || direction == Direction.Right){
                    color = getColor(R.color.onevoca_level_three);
                    answerText = getString(R.string.IKnow);
                }
                // Overlay strength reaches full at a third of the drag ratio. For example, ratio
                // 0.1 gives alpha 76 and a question alpha of 179/255, about 0.70, while ratio 0.4
                // gives 255 and a fully hidden question.
                int alpha = (int) Math.min(ratio*3.0f*255.0f, 255.0f);
                int invertedAlpha = 255 - alpha;
                float questionAlpha = invertedAlpha / 255.0f;
                // Keeps the RGB part of the color and puts the computed alpha in the top byte.
                // Shift binds tighter than & and |, so this is (color & 0xFFFFFF) | (alpha << 24).
                color = color & 0xFFFFFF | alpha << 24;
                // オーバーレイの設定
                gradientDrawable.setStroke(SizeMethods.doubleToDp(FlashcardsActivity.this, 1.75), color);
                // トップカードにオーバーレイと回答表示を反映する
                if (holder instanceof CardViewHolder cardViewHolder){
                    cardViewHolder.thisLayout.setBackground(gradientDrawable);
                    cardViewHolder.questionLayout.setAlpha(questionAlpha);
                    cardViewHolder.answerCorrectOrIncorrect.setText(answerText);
                    cardViewHolder.answerCorrectOrIncorrect.setTextColor(color);
                }
            }
            @Override
            public void onCardSwiped(Direction direction) {
                // The swipe is recorded before index moves on, because setAnswer reads
                // learningTerms at index.
                if (direction == Direction.Bottom || direction == Direction.Left){
                    // 不正解
                    setAnswer(false);
                }else if (direction == Direction.Top || direction == Direction.Right){
                    // 正解
                    setAnswer(true);
                }
                index++;
                // すべて回答しているか
                if (learningTerms.size() == index){
                    learningFinish();
                }
            }
            @Override
            public void onCardRewound() {
                // Nothing
            }
            @Override
            public void onCardCanceled() {
                // A drag released below the threshold leaves the card on top, so its overlay
                // styling is removed.
                resetCardBackground();
            }
            @Override
            public void onCardAppeared(View view, int position) {

                GameTerm item = learningTerms.get(index);
                // Auto-speech applies only when enabled in settings and when the card is not in
                // answer mode.
                if (manager.isLearningAutoSpeech() && item.getMode() != GameTerm.Mode.answer){
                    FlashcardsActivity.this.speak(position);
                }

                updateProgress(position);
            }
            @Override
            public void onCardDisappeared(View view, int position) {
                resetCardBackground();
            }
        });
        // A drag must pass 0.15 of the threshold distance to count as a swipe, and any direction
        // may be dragged.
        cardStackLayoutManager.setSwipeThreshold(0.15f);
        cardStackLayoutManager.setDirections(Direction.FREEDOM);
        // Three cards are visible, stacked from the bottom with a translation interval of 4.0
        // between them.
        cardStackLayoutManager.setVisibleCount(3);
        cardStackLayoutManager.setStackFrom(StackFrom.Bottom);
        cardStackLayoutManager.setTranslationInterval(4.0f);
        adapter = new CardViewAdapter();
        // Tapping a card flips it, as the space shortcut does through toggleCard, but without the
        // position check.
        adapter.setTappedListener((term, index) -> {
            learningTerms.get(index).setChecked(!term.isChecked());
            adapter.notifyItemChanged(index);
        });
        // Button Listeners
        adapter.setMarkButtonTappedListener(this::onTapMarkButton);
        adapter.setSpeakButtonTappedListener((term, index) -> FlashcardsActivity.this.speak(index));
        // Changing the pronunciation display redraws every card from the current one onward.
        adapter.setPronunciationButtonTappedListener((term, index) -> adapter.notifyItemRangeChanged(FlashcardsActivity.this.index, FlashcardsActivity.this.learningTerms.size()));
        cardStackView.setLayoutManager(cardStackLayoutManager);
        cardStackView.setAdapter(adapter);
        gotButton.setTitle(getString(R.string.IKnow));
        gotButton.setOnClickListener(view -> FlashcardsActivity.this.correctSwipe());
        missedButton.setTitle(getString(R.string.IDonotKnow));
        missedButton.setOnClickListener(view -> FlashcardsActivity.this.incorrectSwipe());
        gotButton.setStyle(BigButton.ButtonStyle.CORRECT_NO_BOLDER);
        missedButton.setStyle(BigButton.ButtonStyle.INCORRECT_NO_BOLDER);
        // タブレットの場合ボタンにNumberを表示する
        if (DeviceDetector.isTablet(FlashcardsActivity.this)){
            missedButton.insertNumber(1);
            gotButton.insertNumber(2);
        }
    }
    /**
     * Shows or hides the loading animation together with blockView. The animation is paused while
     * hidden.
     */
    private void setLoading(boolean isLoading){
        if (isLoading){
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        }else{
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
    }
}
