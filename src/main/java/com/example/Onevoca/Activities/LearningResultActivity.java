/*
 * Shows the results screen after a learning session. onCreate reads the session's terms, counters
 * and mode from the LearningResult singleton, then aligns duplicate terms, sorts them, wires the
 * views and starts a fetch of today's learning history. That fetch's callback fills the
 * daily-target card and sets which buttons are visible. Depending on the mode and isLastCard, the
 * server-side continue point is either saved or deleted. Each action button closes the screen with
 * one of the KEY_* result codes, and review and restart also hand back the chosen term list. Two
 * launchers are used: the count picker changes the daily goal and then refetches history, and the
 * term list editor patches terms and learnedTerms in place and redraws the counts.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.ChipView;
import com.example.Onevoca.CustomViews.LearningCorrectIncorrectCard;
import com.example.Onevoca.CustomViews.LearningDailyTargetCard;
import com.example.Onevoca.CustomViews.MenuItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.CountPickerViewType;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.Learning;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.LearningContinueRequest;
import com.example.Onevoca.Models.LearningCorrectType;
import com.example.Onevoca.Models.LearningHistoryTermsRange;
import com.example.Onevoca.Models.LearningManager;
import com.example.Onevoca.Models.LearningMode;
import com.example.Onevoca.Models.LearningResult;
import com.example.Onevoca.Models.LearningTermListUpdateViewHolder;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.ReviewManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class LearningResultActivity extends AppCompatActivity {

    /**
     * Result codes passed to setResult, so the launching screen can tell which button closed this
     * one. They sit well above RESULT_FIRST_USER, so they never collide with RESULT_OK or
     * RESULT_CANCELED.
     */
    public static final int KEY_CONTINUE = 10014;
    public static final int KEY_REVIEW = 10015;
    public static final int KEY_REVIEW_THIS_SECTION = 10016;
    public static final int KEY_RESTART = 10017;
    /**
     * True when the session reached its end. It hides the continue button, shows the restart
     * button, and switches the continue record from being updated to being deleted.
     */
    boolean isLastCard = false;
    private LearningType learningType;
    private LearningMode learningMode;
    private int totalTermsCount = 0;
    /**
     * Terms of the section just played, sorted in onCreate. This list is the source for section
     * review.
     */
    ArrayList<GameTerm> terms;
    /**
     * Terms LearningResult reports as done. They drive the progress text, the correct/incorrect
     * cards and restart.
     */
    ArrayList<GameTerm> learnedTerms;
    /**
     * seed, currentIndex and currentPage are only read back into the continue request built in
     * updateLearningContinueIfNeeded.
     */
    private int seed;
    private int currentIndex;
    private int currentPage;

    private TopNavigationView topNavigationView;
    private ChipView progressTitleChipView;
    private TextView progressValueTextView;
    private LearningCorrectIncorrectCard correctCard;
    private LearningCorrectIncorrectCard incorrectCard;
    private LearningDailyTargetCard dailyCard;
    private BigButton continueLearningButton;
    private BigButton sectionReviewButton;
    private BigButton restartButton;
    private BigButton reviewButton;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString("learningMode",learningMode.name());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Only the three listed names are recognised. A missing or unknown string leaves
        // learningMode unchanged.
        if (savedInstanceState == null) return;
        String learningModeString = savedInstanceState.getString("learningMode");
        if (Objects.equals(learningModeString,LearningMode.normal.name())) {
            learningMode = LearningMode.normal;
        } else if (Objects.equals(learningModeString,LearningMode.restartIncorrectOnly.name())) {
            learningMode = LearningMode.restartIncorrectOnly;
        } else if (Objects.equals(learningModeString,LearningMode.restartFromLearningHistory.name())) {
            learningMode = LearningMode.restartFromLearningHistory;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same name-to-enum mapping as onRestoreInstanceState. Further down, learningMode is read
        // again from LearningResult, and that value is the one kept.
        if (savedInstanceState != null) {
            String learningModeString = savedInstanceState.getString("learningMode");
            if (Objects.equals(learningModeString,LearningMode.normal.name())) {
                learningMode = LearningMode.normal;
            } else if (Objects.equals(learningModeString,LearningMode.restartIncorrectOnly.name())) {
                learningMode = LearningMode.restartIncorrectOnly;
            } else if (Objects.equals(learningModeString,LearningMode.restartFromLearningHistory.name())) {
                learningMode = LearningMode.restartFromLearningHistory;
            }
        }

        SystemBarUtils.applyEdgeToEdge(this);

        setContentView(R.layout.activity_learning_result);
        // Pads the root by the system bar insets so content stays clear of the status and
        // navigation bars once edge-to-edge is on. The insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // All session state comes from the LearningResult singleton rather than from intent
        // extras.
        terms = LearningResult.getInstance().getTerms();
        learnedTerms = LearningResult.getInstance().getLearningDoneTerms();
        isLastCard = LearningResult.getInstance().isLastCard();
        learningMode = LearningResult.getInstance().getLearningMode();
        learningType = LearningResult.getInstance().getLearningType();
        seed = LearningResult.getInstance().getSeed();
        currentIndex = LearningResult.getInstance().getCurrentIndex();
        currentPage = LearningResult.getInstance().getCurrentPage();
        totalTermsCount = LearningResult.getInstance().getTotalTermsCount();

        syncExpAndLevel();
        // Boolean natural order puts false first, so wrong terms come before right ones, each
        // group ordered by index. For example, (gotIt true, index 1), (false, 3), (false, 2)
        // becomes (false, 2), (false, 3), (true, 1).
        terms.sort(Comparator.comparing(GameTerm::isGotIt).thenComparingInt(GameTerm::getIndex));
        // connectView must run before setView and before the history callback, since both
        // dereference the view fields it assigns.
        connectView();
        setView();
        ReviewManager.requestReview(this,this);
        // Asynchronous. Until its callback runs, button visibility is whatever the layout declares
        // and the daily card menu does nothing.
        fetchLearningHistoryTerms();
        // The update and delete calls below are mutually exclusive: update needs !isLastCard and
        // delete needs isLastCard.
        updateLearningContinueIfNeeded();
        deleteLearningContinueIfNeeded();
    }

    /**
     * Builds an id-to-term map where a duplicate id keeps its last occurrence, because the merge
     * function returns the second value. It then copies exp, level and marked from that entry to
     * every term sharing the id. For example, two entries with id "a" and exp 3 then 5 both end
     * with exp 5. When all ids are unique, each term maps to itself and nothing changes.
     */
    private void syncExpAndLevel() {
        Map<String, GameTerm> latestTerms = this.terms.stream()
                .collect(Collectors.toMap(GameTerm::getId, gameTerm -> gameTerm, (first, second) -> second));

        this.terms.forEach(term -> {
            GameTerm latest = latestTerms.get(term.getId());
            if (latest != null) {
                term.setExp(latest.getExp());
                term.setLevel(latest.getLevel());
                term.setMarked(latest.isMarked());
            }
        });
    }


    /**
     * Saves the new daily goal for the day range. On success it refetches history so the daily
     * card shows the new goal.
     */
    private void updateGoalCount(int value) {
        Learning.updateLearningGoalSettingValue(this, value, LearningHistoryTermsRange.day, new Learning.UpdateGoalSettingValueListener() {
            @Override
            public void onComplete() {
                fetchLearningHistoryTerms();
            }

            @Override
            public void onError(String message) {
                // The callback can arrive after the screen is closing, so the toast is skipped
                // once the activity is finishing or destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    Faster.toast(LearningResultActivity.this, message);
                }
            }
        });
    }

    private void deleteLearningContinueIfNeeded() {
        if (isLastCard) {
            // The null listener means the outcome of the delete is not observed here.
            Learning.deleteLearningContinue(this, null);
        }
    }

    private void updateLearningContinueIfNeeded() {
        // Only the normal and restartFromLearningHistory modes save a continue point, and only
        // when the session stopped before the last card. restartIncorrectOnly never saves one.
        if ((learningMode == LearningMode.normal || learningMode == LearningMode.restartFromLearningHistory) && !isLastCard) {
            SharedPrefManager sharedPrefManager = new SharedPrefManager(this);
            // Maps the learning type to the codes 1 to 4. Any other type leaves 0.
            int learningTypeInt = 0;
            switch (learningType) {
                case FLASHCARDS:
                    learningTypeInt = 1;
                    break;
                case MULTIPLECHOICE:
                    learningTypeInt = 2;
                    break;
                case SPELLINGQUIZ:
                    learningTypeInt = 3;
                    break;
                case BLINKER:
                    learningTypeInt = 4;
                    break;
            }
            LearningContinueRequest request = new LearningContinueRequest();
            request.setLearningType(learningTypeInt);
            // Selected groups are sent comma-joined, e.g. ["g1", "g2"] becomes "g1,g2". Levels on
            // the next line are joined the same way.
            request.setLearningGroup(String.join(",", sharedPrefManager.getGameSelectedGroup()));
            request.setLearningLevel(String.join(",", Faster.makeLevelValue(this, Faster.MakeValueType.LEARNING)));
            request.setSeed(seed);
            request.setSort(Learning.makeSortString(this));
            request.setItemSize(sharedPrefManager.getLearningIntervalUnitCount());
            request.setCurrentIndex(currentIndex);
            // The page is sent one higher than the value held here: a currentPage of 2 is stored
            // as 3.
            request.setCurrentPage(currentPage + 1);
            // With a null listener, a failed save is not reported to the user.
            Learning.updateLearningContinue(this, request, null);
        }
    }

    private void fetchLearningHistoryTerms() {
        // There are three outcomes. An error is toasted. Data updates the daily card, progress
        // text and buttons and is cached in LearningResult. Neither gives a generic toast.
        Learning.fetchLearningHistoryTerms(this, LearningHistoryTermsRange.day, (error, learningHistoryTerms) -> {
            if (error != null) {
                Faster.toast(this,error);
            } else if (learningHistoryTerms != null) {
                dailyCard.setValue(learningHistoryTerms);
                updateProgressText();
                updateButtonsVisible();
                // This cache is what showLearningTargetMenuBottomSheet checks, so the goal menu
                // only opens after a successful fetch.
                LearningResult.getInstance().setLearningHistoryTerms(learningHistoryTerms);
            } else {
                Faster.toast(this,"???");
            }
        });
    }

    /**
     * Shows done over total, e.g. 12 done of 40 gives "12 / 40", with the done count styled in
     * textAccent. It is recomputed after term edits because learnedTerms can shrink.
     */
    private void updateProgressText() {
        String learningDoneTermsCountString = StringManager.toDecimal(learnedTerms.size());
        String text = learningDoneTermsCountString + " / " + StringManager.toDecimal(totalTermsCount);
        SpannableStringBuilder astr = StringManager.setAttributedText(this,text,learningDoneTermsCountString,getColor(R.color.textAccent),20,true);
        progressValueTextView.setText(astr);
    }

    /**
     * The continue button shows only mid-session and the restart button only at the end. Section
     * review is always offered.
     */
    private void updateButtonsVisible() {
        if (isLastCard) {
            continueLearningButton.setVisibility(View.GONE);
        } else {
            continueLearningButton.setVisibility(View.VISIBLE);
        }
        sectionReviewButton.setVisibility(View.VISIBLE);
        if (isLastCard) {
            restartButton.setVisibility(View.VISIBLE);
        } else {
            restartButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up ids in activity_learning_result, so it must run after setContentView.
     */
    private void connectView() {
        topNavigationView = findViewById(R.id.top_navigation_view);
        progressTitleChipView = findViewById(R.id.progress_chip_view);
        progressValueTextView = findViewById(R.id.progress_value_text);
        correctCard = findViewById(R.id.correct_card_view);
        incorrectCard = findViewById(R.id.incorrect_card_view);
        dailyCard = findViewById(R.id.daily_card);
        continueLearningButton = findViewById(R.id.continue_learning_button);
        sectionReviewButton = findViewById(R.id.section_review_button);
        restartButton = findViewById(R.id.restart_button);
        reviewButton = findViewById(R.id.review_button);
    }

    private void setView() {

        // 상단 창
        if (learningType == null) {
            // Falls back to a generic result title when no learning type was recorded.
            topNavigationView.setTitle(this.getString(R.string.LearningResultTitle));
        } else {
            topNavigationView.setTitle(LearningManager.getLearningTypeString(this,learningType));
        }
        topNavigationView.insertImageButton(this.getDrawable(R.drawable.icon_img_all_close), TopNavigationView.Direction.left);
        // Close only calls finish without setResult, so the caller receives RESULT_CANCELED.
        topNavigationView.setTopNavigationLeftImageButton(() -> finish());

        // 진행 상태
        progressTitleChipView.setText(this.getString(R.string.LearningResultProgressTitle));
        progressTitleChipView.setTextColor(this.getColor(R.color.textAccent));
        progressTitleChipView.setBackgroundColor(this.getColor(R.color.backgroundActiveSubTitle));

        // 일일 목표 카드
        dailyCard.setOnClickListener(v -> showLearningTargetMenuBottomSheet());

        // 이어서 학습하기 버튼
        continueLearningButton.setTitle(this.getString(R.string.LearningFinishContinueButton));
        continueLearningButton.setOnClickListener(v -> onTapLearningContinueButton());


        // 섹션 복습하기 버튼
        sectionReviewButton.setTitle(this.getString(R.string.LearningFinishRepeatButton));
        sectionReviewButton.setStyle(BigButton.ButtonStyle.PRIMARY);
        sectionReviewButton.setOnClickListener(v -> onTapSectionReviewButton());

        // 다시 시작하기 버튼
        restartButton.setTitle(this.getString(R.string.LearningResultRestartButton));
        restartButton.setOnClickListener(v -> onTapRestartButton());

        // 추가 복습 버튼
        reviewButton.setTitle(this.getString(R.string.LearningReviewButton));


        // 맞춘개수 및 틀린개수 카드
        correctCard.setOnClickListener(v -> showTermList(LearningCorrectType.correct));

        incorrectCard.setOnClickListener(v -> showTermList(LearningCorrectType.incorrect));
        // Counts are drawn right away from learnedTerms. They do not wait for the history fetch.
        updateCorrectAndIncorrectCard();
    }

    private void showTermList(LearningCorrectType type) {
        // Only the correct/incorrect filter is passed. Edits made on that screen come back through
        // learningTermListUpdateLauncher.
        Intent intent = new Intent(this,LearningTermListUpdateActivity.class);
        intent.putExtra(LearningTermListUpdateActivity.KEY_CORRECT_TYPE, type.name());
        learningTermListUpdateLauncher.launch(intent);
    }

    /**
     * Returns KEY_CONTINUE without data; the caller resumes from its own state.
     */
    private void onTapLearningContinueButton() {
        setResult(KEY_CONTINUE);
        finish();
    }

    /**
     * Section review goes straight to all terms when nothing in this section was wrong. Otherwise
     * the user picks between all terms and wrong terms only.
     */
    private void onTapSectionReviewButton() {
        // Wrong answers are judged from terms, the same list the review itself uses.
        List<GameTerm> incorrectTerms = terms.stream().filter(x -> !x.isGotIt()).collect(Collectors.toList());
        // With no wrong answers, the whole sorted list goes straight to review without showing a
        // menu.
        if (incorrectTerms.isEmpty()) {
            reviewCurrentSection(terms);
        } else {
            showReviewCurrentSectionSelectOptionBottomSheet();
        }
    }

    private void onTapRestartButton() {
        // Emptiness is checked on terms, but the lists actually restarted are built from
        // learnedTerms.
        if (terms.isEmpty()) {
            Faster.toast(this,this.getString(R.string.LearningResultNoTermsRetryMessage));
        } else {
            // For example, if 2 of the learned terms are wrong, a menu offers all or wrong-only.
            // If none are wrong, every learned term restarts immediately as a copy.
            List<GameTerm> incorrectTerms = learnedTerms.stream().filter(x -> !x.isGotIt()).collect(Collectors.toList());
            if (incorrectTerms.isEmpty()) {
                restart(new ArrayList<>(learnedTerms));
            } else {
                showRestartSelectOptionBottomSheet();
            }
        }
    }

    /**
     * The chosen list is handed back twice: it is stored in LearningResult and also placed in the
     * result intent under KEY_RETRY_TERMS.
     */
    private void reviewCurrentSection(ArrayList<GameTerm> list) {
        LearningResult.getInstance().setIncorrectTerms(list);
        Intent intent = new Intent();
        intent.putExtra(LearningResult.KEY_RETRY_TERMS, list);
        setResult(KEY_REVIEW_THIS_SECTION,intent);
        finish();
    }

    /**
     * Same hand-off as reviewCurrentSection. Only the result code KEY_RESTART tells the caller to
     * restart rather than review.
     */
    private void restart(ArrayList<GameTerm> list) {
        LearningResult.getInstance().setIncorrectTerms(list);
        Intent intent = new Intent();
        intent.putExtra(LearningResult.KEY_RETRY_TERMS, list);
        setResult(KEY_RESTART,intent);
        finish();
    }

    /**
     * Returns a new list of the terms not marked gotIt, keeping their order. An empty input gives
     * an empty list.
     */
    private ArrayList<GameTerm> getIncorrectTermsFrom(ArrayList<GameTerm> list) {
        ArrayList<GameTerm> filteredTerms = new ArrayList<>();
        for (GameTerm gameTerm: list) {
            if (!gameTerm.isGotIt()) {
                filteredTerms.add(gameTerm);
            }
        }
        return filteredTerms;
    }

    private void showLearningTargetMenuBottomSheet() {
        // History is not loaded yet, either because the fetch is pending or because it failed, so
        // there is no current goal to offer and the tap is ignored.
        if (LearningResult.getInstance().getLearningHistoryTerms() == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this,null);

        menuItemSelectView.setTitle(this.getString(R.string.LearningSelectTitle));

        menuItemSelectView.insertItem(this.getString(R.string.LearningTodayGoalSettingDialogTitle),null, () -> {
            dialog.dismiss();
            // Opens the picker seeded with the goal count from the cached history.
            showCountPickerActivity(LearningResult.getInstance().getLearningHistoryTerms().getGoalCount());
        });
        dialog.setContentView(menuItemSelectView);
        dialog.show();
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires. The result code is not checked; any result whose data
     * carries extras updates the goal. If "count" is absent, getInt yields 0.
     */
    private final ActivityResultLauncher<Intent> countPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getData() != null && result.getData().getExtras() != null) {
                    int value = result.getData().getExtras().getInt("count");
                    updateGoalCount(value);
                }
            });

    /**
     * On RESULT_UPDATED_TERM_LIST, it reads the edits from the static
     * LearningTermListUpdateViewHolder. Each updated term replaces the entry with the same id in
     * both lists, deleted ids are removed from both, and the counts are redrawn. The holder is
     * cleared on every return, whatever the code, so edits are never carried over to a later
     * launch. The daily card is not refreshed here.
     */
    private final ActivityResultLauncher<Intent> learningTermListUpdateLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == LearningTermListUpdateActivity.RESULT_UPDATED_TERM_LIST) {
                    ArrayList<GameTerm> updatedTerms = LearningTermListUpdateViewHolder.getUpdatedList();
                    ArrayList<String> deletedTerms = LearningTermListUpdateViewHolder.getDeletedIds();

                    for (GameTerm updatedTerm : updatedTerms) {
                        for (int i = 0; i < terms.size(); i ++) {
                            if (Objects.equals(terms.get(i).getId(), updatedTerm.getId())) {
                                terms.set(i,updatedTerm);
                                // Only the first entry with a matching id is replaced, in both
                                // lists.
                                break;
                            }
                        }
                        for (int i = 0; i < learnedTerms.size(); i ++) {
                            if (Objects.equals(learnedTerms.get(i).getId(), updatedTerm.getId())) {
                                learnedTerms.set(i,updatedTerm);
                                break;
                            }
                        }
                    }

                    // Deletions run after replacements, so a term both updated and deleted ends up
                    // removed.
                    terms.removeIf(term -> deletedTerms.contains(term.getId()));
                    learnedTerms.removeIf(term -> deletedTerms.contains(term.getId()));

                    updateProgressText();
                    updateCorrectAndIncorrectCard();
                }
                LearningTermListUpdateViewHolder.clear();
            });

    /**
     * The picker allows 1 to 9999. defaultCount is fixed at 20, while currentCount carries the
     * goal now in effect.
     */
    private void showCountPickerActivity(int defaultCountValue) {
        Intent intent = new Intent(this, CountPickerActivity.class);
        intent.putExtra("type", CountPickerViewType.learningGoalSetting.name());
        intent.putExtra("minimumCount",1);
        intent.putExtra("maximumCount",9999);
        intent.putExtra("defaultCount", 20);
        intent.putExtra("currentCount",defaultCountValue);
        countPickerLauncher.launch(intent);
    }


    private void showReviewCurrentSectionSelectOptionBottomSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this,null);

        menuItemSelectView.setTitle(this.getString(R.string.LearningFinishRepeatButton));

        // Reviews the full section list, with wrong terms first as sorted in onCreate.
        menuItemSelectView.insertItem(this.getString(R.string.LearningReveiwThisSectionAllTermsButton),null, () -> {
            dialog.dismiss();
            reviewCurrentSection(terms);
        });
        menuItemSelectView.insertItem(this.getString(R.string.LearningReveiwThisSectionWrongTermsOnlyButton),null, () -> {
            dialog.dismiss();
            // Because terms is sorted wrong-first, the filtered list keeps index order among the
            // wrong terms.
            ArrayList<GameTerm> incorrectGameTerms = getIncorrectTermsFrom(terms);
            reviewCurrentSection(incorrectGameTerms);
        });
        dialog.setContentView(menuItemSelectView);
        dialog.show();
    }

    /**
     * Both options build a fresh list from learnedTerms, so restart never passes learnedTerms
     * itself to the caller.
     */
    private void showRestartSelectOptionBottomSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.TransparentBottomSheetDialog);
        MenuItemSelectView menuItemSelectView = new MenuItemSelectView(this,null);

        menuItemSelectView.setTitle(this.getString(R.string.LearningResultRestartButton));

        menuItemSelectView.insertItem(this.getString(R.string.LearningResultAllTermsButton),null, () -> {
            dialog.dismiss();
            ArrayList<GameTerm> all = new ArrayList<>(learnedTerms);
            restart(all);
        });
        menuItemSelectView.insertItem(this.getString(R.string.LearningResultRestartOnlyIncorrectTermsButton),null, () -> {
            dialog.dismiss();
            ArrayList<GameTerm> incorrect = getIncorrectTermsFrom(learnedTerms);
            restart(incorrect);
        });
        dialog.setContentView(menuItemSelectView);
        dialog.show();
    }

    private void updateCorrectAndIncorrectCard() {
        // partitioningBy always yields both the true and false keys, even when a side is empty, so
        // requireNonNull never throws here. For example, 7 right and 3 wrong gives counts 7 and 3,
        // and an empty list gives 0 and 0.
        Map<Boolean, Long> result = learnedTerms.stream().collect(Collectors.partitioningBy(GameTerm::isGotIt, Collectors.counting()));
        int correctCount = Objects.requireNonNull(result.get(true)).intValue();
        int incorrectCount = Objects.requireNonNull(result.get(false)).intValue();
        LearningCorrectIncorrectCard.LearningCorrectIncorrectValue valueCorrect = new LearningCorrectIncorrectCard.LearningCorrectIncorrectValue(correctCount,LearningCorrectType.correct);
        LearningCorrectIncorrectCard.LearningCorrectIncorrectValue valueIncorrect = new LearningCorrectIncorrectCard.LearningCorrectIncorrectValue(incorrectCount,LearningCorrectType.incorrect);
        correctCard.configure(valueCorrect);
        incorrectCard.configure(valueIncorrect);
    }
}
