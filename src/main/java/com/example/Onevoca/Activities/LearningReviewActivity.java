/*
 * Lets the user set up a review session over recently learned terms and hands the chosen terms and
 * learning type back to the screen that opened it. On creation it works out the range, learning
 * type and answer filter, builds the views, and fetches the terms learned in that range. The
 * fetched list is kept whole in originTerms and filtered into filteredTerms by the selected answer
 * types, and that filtered list sets the count label and whether the start button is enabled.
 * Changing the range refetches, changing the answer types refilters, and range, type and count
 * choices are persisted through LearningManager. Pressing start puts filteredTerms in
 * LearningReviewDataHolder, returns the type with RESULT_START_REVIEW and finishes.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.CustomViews.ListCheckButton;
import com.example.Onevoca.CustomViews.ListRadioButton;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.CountPickerViewType;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.Learning;
import com.example.Onevoca.Items.LearningAnswerType;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.LearningHistoryTermsRange;
import com.example.Onevoca.Models.LearningManager;
import com.example.Onevoca.Models.LearningReviewDataHolder;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class LearningReviewActivity extends AppCompatActivity {

    /**
     * Used both as the intent extra and as the saved-state key holding a LearningHistoryTermsRange
     * name such as "day".
     */
    public static final String KEY_RANGE = "range";
    /**
     * Result code set when the user presses start, so the caller can tell a started review apart
     * from a plain back press.
     */
    public static final int RESULT_START_REVIEW = 100;
    public static final String KEY_RESULT_LEARNING_TYPE = "learningType";
    public static final String KEY_RESULT_LEARNING_TERMS = "learningTerms";

    private LottieAnimationView loadingAnim;
    private FrameLayout blockView;

    private TopNavigationView topNavigationView;
    private BigButton startButton;
    private TextView termCountTextView;

    private LinearLayout termsSettingContainerView;
    private ListSettingView learningRangeSettingView;
    private ListSettingView learningCountSettingView;

    private LinearLayout learningTypeContainerView;
    private ListRadioButton flashCardCheckView;
    private ListRadioButton multipleChoiceCheckView;
    private ListRadioButton spellingQuizCheckView;

    private LinearLayout learningAnswerTypeContainerView;
    private ListCheckButton correctAnswerTypeButton;
    private ListCheckButton incorrectAnswerTypeButton;

    /**
     * Every term returned by the last fetch for the current range, replaced on each completed
     * fetch.
     */
    private final ArrayList<GameTerm> originTerms = new ArrayList<>();
    /**
     * The subset of originTerms matching the selected answer types; it drives the count label, the
     * start button state and the returned terms.
     */
    private final ArrayList<GameTerm> filteredTerms = new ArrayList<>();

    private LearningHistoryTermsRange currentSelectedRange;
    private LearningType currentSelectedLearningType;
    /**
     * Holds CORRECT, INCORRECT or both, and onTapAnswerTypeItem keeps it from becoming empty.
     */
    private List<LearningAnswerType> currentSelectedAnswerType;

    private ActivityResultLauncher<Intent> countPickerLauncher;
    private SharedPrefManager sharedPrefManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_learning_review);
        // With edge-to-edge applied above, the root view is padded by the system bar insets so
        // content stays clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        sharedPrefManager = new SharedPrefManager(this);
        // Starts from the last persisted range and type; the intent and saved state below may
        // override the range.
        currentSelectedRange = LearningManager.getLearningReviewLatestRange(this);
        currentSelectedLearningType = LearningManager.getLearningReviewLatestLearningType(this);
        // Both answer types start selected, so the first filter shows every fetched term.
        currentSelectedAnswerType = new ArrayList<>();
        currentSelectedAnswerType.add(LearningAnswerType.CORRECT);
        currentSelectedAnswerType.add(LearningAnswerType.INCORRECT);

        // An intent value only replaces the persisted range when it matches one of the three names
        // exactly; any other string leaves the persisted range in place.
        String rangeSting = getIntent().getStringExtra(KEY_RANGE);
        if (rangeSting != null) {
            if (Objects.equals(rangeSting, LearningHistoryTermsRange.day.name())) {
                currentSelectedRange = LearningHistoryTermsRange.day;
            } else if (Objects.equals(rangeSting, LearningHistoryTermsRange.week.name())) {
                currentSelectedRange = LearningHistoryTermsRange.week;
            } else if (Objects.equals(rangeSting, LearningHistoryTermsRange.month.name())) {
                currentSelectedRange = LearningHistoryTermsRange.month;
            }
        }

        // Checked after the intent, so a matching saved-state value wins over both the intent and
        // the persisted range.
        if (savedInstanceState != null) {
            String savedInstanceRangeSting = savedInstanceState.getString(KEY_RANGE);
            if (savedInstanceRangeSting != null) {
                if (Objects.equals(savedInstanceRangeSting, LearningHistoryTermsRange.day.name())) {
                    currentSelectedRange = LearningHistoryTermsRange.day;
                } else if (Objects.equals(savedInstanceRangeSting, LearningHistoryTermsRange.week.name())) {
                    currentSelectedRange = LearningHistoryTermsRange.week;
                } else if (Objects.equals(savedInstanceRangeSting, LearningHistoryTermsRange.month.name())) {
                    currentSelectedRange = LearningHistoryTermsRange.month;
                }
            }
        }

        // Views must be found before the update methods run, since each of them writes to these
        // fields.
        connectView();
        setupView();
        updateLearningRangeSettingView();
        updateLearningCountSettingView();
        // Runs after setupView, so the spelling quiz check set there is replaced by the check for
        // currentSelectedLearningType.
        updateLearningTypeSettingView();
        updateAnswerType();
        // Registered during onCreate, because activity result launchers have to be registered
        // before the activity is started.
        initLaunchers();

        // Runs last, so the loading overlay and the filter callbacks act on views that are already
        // set up.
        fetchLearnedTerms();
    }

    private void initLaunchers() {
        countPickerLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            // A cancelled or empty result returns without touching the stored
                            // count or the label.
                            if (result.getData() == null ||
                                    result.getData().getExtras() == null
                            ) {
                                return;
                            }
                            int count = result.getData().getExtras().getInt("count");
                            // Persists the picked count, then refreshes the label from the stored
                            // value instead of from the local variable.
                            LearningManager.setLearningIntervalUnitCount(this, count);
                            updateLearningCountSettingView();
                        }
                );
    }

    /**
     * Shows the loading overlay until the fetch for currentSelectedRange completes or fails; on
     * failure the previous terms and filter are kept and only a toast is shown.
     */
    private void fetchLearnedTerms() {
        setLoading(true);
        Learning.fetchLearnedTerms(this, currentSelectedRange, new Learning.FetchLearnedTermsListener() {
            @Override
            public void onComplete(ArrayList<GameTerm> terms) {
                setLoading(false);
                originTerms.clear();
                originTerms.addAll(terms);
                // Refilters at once so the count label and start button reflect the newly fetched
                // terms.
                filteredTerms();
            }

            @Override
            public void onError(String error) {
                setLoading(false);
                Faster.toast(LearningReviewActivity.this, error);
            }
        });
    }

    /**
     * Rebuilds filteredTerms from originTerms by answer type. For example, with 5 fetched terms of
     * which 3 are got-it, CORRECT alone gives 3, INCORRECT alone gives 2, and both give all 5,
     * with the 3 correct terms first.
     */
    private void filteredTerms() {
        filteredTerms.clear();

        if (currentSelectedAnswerType.contains(LearningAnswerType.CORRECT)) {
            filteredTerms.addAll(originTerms.stream().filter(GameTerm::isGotIt).collect(Collectors.toList()));
        }
        if (currentSelectedAnswerType.contains(LearningAnswerType.INCORRECT)) {
            filteredTerms.addAll(originTerms.stream().filter(t -> !t.isGotIt()).collect(Collectors.toList()));
        }

        updateTermCountTextView();
        updateStartButtonState();
    }

    /**
     * An empty filtered list both restyles the button as disabled and disables it, so start can
     * only be pressed with at least one term.
     */
    private void updateStartButtonState() {
        startButton.setStyle(filteredTerms.isEmpty()
                ? BigButton.ButtonStyle.DISABLED
                : BigButton.ButtonStyle.DEFAULT
        );
        startButton.setEnabled(!filteredTerms.isEmpty());
    }

    private void updateTermCountTextView() {
        // The formatted count is passed separately so setAttributedText can find that substring in
        // the full text and style it in the accent color at size 20.
        String countDecimalString = StringManager.toDecimal(filteredTerms.size());
        String text = getString(R.string.LearningReviewTermCountText, countDecimalString);

        termCountTextView.setText(StringManager.setAttributedText(this, text, countDecimalString, getColor(R.color.textAccent), 20, true));
    }

    private void updateLearningRangeSettingView() {
        // Maps the range to its label; the same string resources label the items in the range
        // dialog.
        switch (currentSelectedRange) {
            case day -> learningRangeSettingView.setValue(getString(R.string.LearningTodayLearnedText));
            case week -> learningRangeSettingView.setValue(getString(R.string.LearningWeekLearnedText));
            case month -> learningRangeSettingView.setValue(getString(R.string.LearningMonthLearnedText));
        }
    }

    private void updateLearningCountSettingView() {
        // Reads the persisted interval unit count, the same value written by the count picker
        // result callback, and turns it into display text.
        int intervalUnitCount = LearningManager.getLearningIntervalUnitCount(this);
        String text = LearningManager.getLearningIntervalTypeString(this, intervalUnitCount);
        learningCountSettingView.setValue(text);
    }

    private void updateLearningTypeSettingView() {
        // All three are cleared first so that exactly one radio shows as checked after the switch.
        flashCardCheckView.setCheck(false);
        multipleChoiceCheckView.setCheck(false);
        spellingQuizCheckView.setCheck(false);

        switch (currentSelectedLearningType) {
            case FLASHCARDS -> flashCardCheckView.setCheck(true);
            case MULTIPLECHOICE -> multipleChoiceCheckView.setCheck(true);
            case SPELLINGQUIZ -> spellingQuizCheckView.setCheck(true);
        }
    }

    private void updateAnswerType() {
        correctAnswerTypeButton.setCheck(currentSelectedAnswerType.contains(LearningAnswerType.CORRECT));
        incorrectAnswerTypeButton.setCheck(currentSelectedAnswerType.contains(LearningAnswerType.INCORRECT));
    }

    private void onTapLearningTypeItem(LearningType type) {
        // Only the radio state changes and the choice is persisted; the term list is not
        // refiltered, since the learning type does not take part in filtering.
        currentSelectedLearningType = type;
        updateLearningTypeSettingView();
        LearningManager.setLearningReviewLatestLearningType(this, type);
    }

    private void onTapAnswerTypeItem(LearningAnswerType type) {
        // Toggles the type. For example, with only CORRECT selected, tapping CORRECT removes it,
        // the list becomes empty, and the check below adds it back, so the selection is unchanged.
        if (currentSelectedAnswerType.contains(type)) {
            currentSelectedAnswerType.removeIf(t -> t.equals(type));
        } else {
            currentSelectedAnswerType.add(type);
        }

        // At least one answer type always stays selected
        if (currentSelectedAnswerType.isEmpty()) {
            currentSelectedAnswerType.add(type);
        }

        // The buttons are synced from the list, which matters when the tap was undone by the empty
        // check.
        updateAnswerType();
        filteredTerms();
    }

    private void showLearningRangeSelectView() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView view = new RadioItemSelectView(this, null);
        view.setTitle(getString(R.string.LearningReviewRange));

        // Each item marks itself selected when it matches the current range; choosing one closes
        // the dialog, updates the label, refetches terms for that range and persists the choice.
        view.insertItem(getString(R.string.LearningTodayLearnedText), currentSelectedRange == LearningHistoryTermsRange.day, () -> {
            dialog.dismiss();
            currentSelectedRange = LearningHistoryTermsRange.day;
            updateLearningRangeSettingView();
            fetchLearnedTerms();
            LearningManager.setLearningReviewLatestRange(this, LearningHistoryTermsRange.day);
        });
        view.insertItem(getString(R.string.LearningWeekLearnedText), currentSelectedRange == LearningHistoryTermsRange.week, () -> {
            dialog.dismiss();
            currentSelectedRange = LearningHistoryTermsRange.week;
            updateLearningRangeSettingView();
            fetchLearnedTerms();
            LearningManager.setLearningReviewLatestRange(this, LearningHistoryTermsRange.week);
        });
        view.insertItem(getString(R.string.LearningMonthLearnedText), currentSelectedRange == LearningHistoryTermsRange.month, () -> {
            dialog.dismiss();
            currentSelectedRange = LearningHistoryTermsRange.month;
            updateLearningRangeSettingView();
            fetchLearnedTerms();
            LearningManager.setLearningReviewLatestRange(this, LearningHistoryTermsRange.month);
        });

        dialog.setContentView(view);
        dialog.show();
    }

    private void showCountPickerView() {
        // The picker is bounded to 1 through 9999 with 20 as its default, and its result comes
        // back through countPickerLauncher.
        Intent i = new Intent(this, CountPickerActivity.class);
        i.putExtra("type", CountPickerViewType.learningIntervalUnit.name());
        i.putExtra("minimumCount", 1);
        i.putExtra("maximumCount", 9999);
        i.putExtra("defaultCount", 20);
        // The current value is read from SharedPrefManager, while the label reads it through
        // LearningManager.
        i.putExtra("currentCount", sharedPrefManager.getLearningIntervalUnitCount());
        countPickerLauncher.launch(i);
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        startButton = findViewById(R.id.start_button);
        termCountTextView = findViewById(R.id.term_count_text_view);
        termsSettingContainerView = findViewById(R.id.terms_setting_container_view);
        learningRangeSettingView = findViewById(R.id.learning_range_setting_view);
        learningCountSettingView = findViewById(R.id.learning_count_setting_view);
        learningTypeContainerView = findViewById(R.id.learning_type_container_view);
        flashCardCheckView = findViewById(R.id.flashcard_check_view);
        multipleChoiceCheckView = findViewById(R.id.multiple_choice_check_view);
        spellingQuizCheckView = findViewById(R.id.spelling_quiz_check_view);
        learningAnswerTypeContainerView = findViewById(R.id.learning_answer_type_container_view);
        correctAnswerTypeButton = findViewById(R.id.answer_type_correct_button);
        incorrectAnswerTypeButton = findViewById(R.id.answer_type_incorrect_button);
    }

    private void setupView() {
        topNavigationView.setTitle(getString(R.string.LearningReviewButton));
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(() -> finish());

        startButton.setTitle(getString(R.string.LearningStartButton));
        // The terms travel through LearningReviewDataHolder and only the learning type travels in
        // the result intent.
        startButton.setOnClickListener(v -> {
            Intent i = new Intent();
            LearningReviewDataHolder.setRetuningTerms(filteredTerms);
            i.putExtra(KEY_RESULT_LEARNING_TYPE, currentSelectedLearningType);
            setResult(RESULT_START_REVIEW, i);
            finish();
        });

        // All three setting groups share the same surface color and default corner radius.
        termsSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        learningRangeSettingView.setTitle(getString(R.string.LearningReviewRange));
        learningRangeSettingView.showDivider();
        learningRangeSettingView.setHorizontalMargin(16);
        learningRangeSettingView.setOnClickListener(v -> showLearningRangeSelectView());
        learningCountSettingView.setTitle(getString(R.string.LearningCountSettingStudyBySectionsTitle));
        learningCountSettingView.setHorizontalMargin(16);
        learningCountSettingView.setOnClickListener(v -> showCountPickerView());

        learningTypeContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        spellingQuizCheckView.setTitle(getString(R.string.spell_quiz));
        // These initial check states are replaced by updateLearningTypeSettingView, which onCreate
        // calls right after setupView.
        spellingQuizCheckView.setCheck(true);
        spellingQuizCheckView.setHorizontalMargin(16);
        spellingQuizCheckView.setOnClickListener(v -> onTapLearningTypeItem(LearningType.SPELLINGQUIZ));
        multipleChoiceCheckView.setTitle(getString(R.string.multiple_choice));
        multipleChoiceCheckView.setCheck(false);
        multipleChoiceCheckView.setHorizontalMargin(16);
        // Dividers are shown on the multiple choice and flash card rows but not on spelling quiz.
        multipleChoiceCheckView.showDivider();
        multipleChoiceCheckView.setOnClickListener(v -> onTapLearningTypeItem(LearningType.MULTIPLECHOICE));
        flashCardCheckView.setTitle(getString(R.string.flash_card));
        flashCardCheckView.setCheck(false);
        flashCardCheckView.setHorizontalMargin(16);
        flashCardCheckView.showDivider();
        flashCardCheckView.setOnClickListener(v -> onTapLearningTypeItem(LearningType.FLASHCARDS));

        learningAnswerTypeContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        correctAnswerTypeButton.setTitle(getString(R.string.Correct));
        // Each answer type button toggles through onTapAnswerTypeItem, which refilters the terms
        // on every tap.
        correctAnswerTypeButton.showDivider();
        correctAnswerTypeButton.setHorizontalMargin(16);
        correctAnswerTypeButton.setOnClickListener(v -> onTapAnswerTypeItem(LearningAnswerType.CORRECT));
        incorrectAnswerTypeButton.setTitle(getString(R.string.Incorrect));
        incorrectAnswerTypeButton.setHorizontalMargin(16);
        incorrectAnswerTypeButton.setOnClickListener(v -> onTapAnswerTypeItem(LearningAnswerType.INCORRECT));
    }

    /**
     * The block view is shown and hidden along with the loading animation, which is paused when
     * hidden.
     */
    private void setLoading(boolean loading) {
        if (loading) {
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
