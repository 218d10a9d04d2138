/*
 * Screen for studying only the marked terms: it loads terms for the chosen groups, keeps the
 * marked ones, and launches a flashcard, multiple-choice or spelling activity with them. onCreate
 * reads the saved group selection, registers the result launchers, binds and configures the views,
 * fills the setting rows, then fetches. fetchTermList converts each fetched TermItem into a
 * GameTerm in originTermList, and filterTermList copies the marked subset into termList, which
 * drives the start button and the count label. startLearning hands termList to LearningDataHolder
 * before launching, and when a launched activity returns, the screen reports RESULT_LEARNED and
 * refetches.
 */
package com.example.Onevoca.Activities;

import android.app.Activity;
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
import com.example.Onevoca.CustomViews.ListRadioButton;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.CountPickerViewType;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.Learning;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.GroupDM;
import com.example.Onevoca.Models.LearningDataHolder;
import com.example.Onevoca.Models.LearningManager;
import com.example.Onevoca.Models.LearningMode;
import com.example.Onevoca.Models.LearningReviewDataHolder;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.stream.Collectors;

public class MarkedTermLearningActivity extends AppCompatActivity {
    /**
     * Result code reported to the caller after any learning activity launched from here returns.
     */
    public static final int RESULT_LEARNED = 12391;
    private Learning learningManager;
    private SharedPrefManager keyManager;
    private TopNavigationView topNavigationView;
    private BigButton startButton;
    private TextView termCountTextView;
    private LinearLayout termsSettingContainerView;
    private ListSettingView groupSelectSettingView, termCountSettingView;
    private LinearLayout learningTypeContainerView;
    private ListRadioButton flashcardsRadioButton, multipleChoiceRadioButton, spellingQuizRadioButton;
    private LottieAnimationView loadingAnim;
    private FrameLayout blockView;
    /**
     * Decides which radio button shows as checked and which activity startLearning opens; it
     * starts as flashcards.
     */
    private LearningType currentSelectedLearningType = LearningType.FLASHCARDS;

    private ArrayList<String> selectedGroups = new ArrayList<>();

    /**
     * Every term returned by the last fetch, marked or not; it is cleared at the start of each
     * fetch.
     */
    private ArrayList<GameTerm> originTermList = new ArrayList<>();
    /**
     * Marked subset of originTermList. The same list object is handed to LearningDataHolder, so
     * clearing it in fetchTermList also empties what the holder points to.
     */
    private ArrayList<GameTerm> termList = new ArrayList<>();

    private ActivityResultLauncher<Intent> groupSelectLauncher, countPickerLauncher;
    ActivityResultLauncher<Intent> gameLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_marked_term_learning);
        // The layout is drawn edge to edge, so the root is padded by the system bar insets to keep
        // content out from under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        keyManager = new SharedPrefManager(this);
        learningManager = new Learning();

        // Group names restored from preferences; they are passed to the fetch and to the group
        // picker.
        selectedGroups = keyManager.getSelectedGroup();

        // Launchers are registered here, in onCreate, because AndroidX rejects
        // registerForActivityResult once the activity has started. connectUI must run before
        // setupUI, which uses the bound fields.
        initLaunchers();
        connectUI();
        setupUI();

        // These refreshes run after setupUI, so the check states derived from
        // currentSelectedLearningType replace the initial checks that setupUI sets.
        updateGroupSettingView();
        updateLearningCountSettingView();
        updateLearningTypeSettingView();

        fetchTermList();
    }

    private void initLaunchers() {
        groupSelectLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled picker leaves the selection unchanged and skips the refetch.
                    if (result.getResultCode() != Activity.RESULT_OK) return;
                    if (result.getData() == null || result.getData().getExtras() == null) return;
                    ArrayList<String> groupNameList = result.getData().getExtras().getStringArrayList("selected_groups");
                    // If the extras carry no list, the old selection is kept, but the label is
                    // still refreshed and the terms are fetched again.
                    if (groupNameList != null) {
                        selectedGroups = groupNameList;
                        keyManager.setGameSelectedGroup(groupNameList);
                    }
                    updateGroupSettingView();
                    fetchTermList();
                }
        );

        countPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // No result-code check here: any result with extras stores the count.
                    // Bundle.getInt gives 0 if the "count" key is absent.
                    if (result.getData() == null) return;
                    if (result.getData().getExtras() == null) return;
                    Bundle extras = result.getData().getExtras();
                    // The count is saved through LearningManager and then read back to build the
                    // row label.
                    LearningManager.setLearningIntervalUnitCount(this, extras.getInt("count"));
                    updateLearningCountSettingView();
                }
        );

        gameLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Runs for every result code, including a back press, so the caller is told
                    // learning happened and the marked list is reloaded, picking up any marks
                    // changed during the session.
                    setResult(RESULT_LEARNED);
                    fetchTermList();
                }
        );
    }

    private void fetchTermList() {
        // Both lists are emptied before the request, so the screen never mixes old and new terms.
        originTermList.clear();
        termList.clear();

        setLoading(true);

        Random random = new Random();
        // A fresh value in the range 0 to 9,999,999 is drawn for each fetch and passed straight to
        // getWordList.
        int randomInt = random.nextInt(10_000_000);

        learningManager.getWordList(
                this,
                Learning.makeSortString(this),
                randomInt,
                selectedGroups,
                Faster.makeLevelValue(this, Faster.MakeValueType.LEARNING),
                (errorString, resultList) -> {
                    // The callback can arrive after the screen is closing, and returning here
                    // avoids touching views that are being torn down.
                    if (isFinishing() || isDestroyed()) return;
                    setLoading(false);
                    // On error, the lists were already cleared, so filtering yields an empty
                    // termList: the start button disables and the count shows 0.
                    if (errorString != null) {
                        Faster.toast(this, errorString);
                        filterTermList();
                    } else {
                        // Each TermItem's fields are copied into a new GameTerm, and the term type
                        // is set from the stored game type.
                        for (TermItem termItem : resultList) {
                            GameTerm gameTerm = new GameTerm();
                            gameTerm.setId(termItem.getId());
                            gameTerm.setTerm(termItem.getTerm());
                            gameTerm.setDefi(termItem.getDefi());
                            gameTerm.setDesc(termItem.getDesc());
                            gameTerm.setPron(termItem.getPron());
                            gameTerm.setGroup(termItem.getGroup());
                            gameTerm.setExp(termItem.getExp());
                            gameTerm.updateTermType(keyManager.getGameType());
                            gameTerm.setMarked(termItem.isMarked());
                            originTermList.add(gameTerm);
                        }
                        filterTermList();
                    }
                }
        );
    }

    private void filterTermList() {
        // Only marked terms pass. For example, 5 fetched terms with 2 marked leave termList with 2
        // entries, an enabled button and a count of 2.
        ArrayList<GameTerm> filtered = originTermList.stream()
                .filter(GameTerm::isMarked)
                .collect(Collectors.toCollection(ArrayList::new));

        termList.clear();
        termList.addAll(filtered);

        updateStartButtonState();
        updateTermCountTextView();
    }

    private void updateStartButtonState() {
        // The button is enabled and styled as default only when at least one marked term is
        // loaded.
        boolean enabled = !termList.isEmpty();

        startButton.setEnabled(enabled);
        startButton.setStyle(enabled ? BigButton.ButtonStyle.DEFAULT : BigButton.ButtonStyle.DISABLED);
    }

    private void updateTermCountTextView() {
        // The formatted count is put into the sentence and also passed on its own, so
        // setAttributedText can highlight that part in the accent color at size 20.
        String fullString = getString(R.string.LearningReviewTermCountText, StringManager.toDecimal(termList.size()));
        termCountTextView.setText(
                StringManager.setAttributedText(this, fullString, StringManager.toDecimal(termList.size()), getColor(R.color.textAccent), 20, true)
        );
    }

    private void updateGroupSettingView() {
        GroupDM groupDM = new GroupDM(this);

        // Builds the row's display text from the current group names.
        String groupText = groupDM.makeGroupsString(selectedGroups);
        groupSelectSettingView.setValue(groupText);
    }

    private void updateLearningCountSettingView() {
        // The stored section size is turned into its display string for the row.
        String text = LearningManager.getLearningIntervalTypeString(this, LearningManager.getLearningIntervalUnitCount(this));
        termCountSettingView.setValue(text);
    }

    private void updateLearningTypeSettingView() {
        flashcardsRadioButton.setCheck(currentSelectedLearningType == LearningType.FLASHCARDS);
        multipleChoiceRadioButton.setCheck(currentSelectedLearningType == LearningType.MULTIPLECHOICE);
        spellingQuizRadioButton.setCheck(currentSelectedLearningType == LearningType.SPELLINGQUIZ);
    }

    private void onTapLearningTypeItem(LearningType learningType) {
        // The choice is kept for startLearning, shown on the radio buttons, and saved through
        // LearningManager.
        currentSelectedLearningType = learningType;
        updateLearningTypeSettingView();
        LearningManager.setLearningReviewLatestLearningType(this, learningType);
    }

    private void showGroupSelectView() {
        Intent intent = new Intent(this, GroupSelectActivity.class);

        // These flags configure GroupSelectActivity, and the current selection is passed so the
        // picker opens with it already checked.
        intent.putExtra("isAllGroup", true);
        intent.putExtra("isNoGroup", true);
        intent.putExtra("isSelectOneGroup", false);
        intent.putExtra("isShowPercentage", true);
        intent.putExtra("isMustSelecteWord", true);
        intent.putExtra("selectedGroupNames", selectedGroups);

        groupSelectLauncher.launch(intent);
    }

    private void showCountPickerView() {
        Intent intent = new Intent(this, CountPickerActivity.class);

        // The picker allows sections of 1 to 9999 terms with a default of 20, starting from the
        // count stored in keyManager.
        intent.putExtra("type", CountPickerViewType.learningIntervalUnit.name());
        intent.putExtra("minimumCount", 1);
        intent.putExtra("maximumCount", 9999);
        intent.putExtra("defaultCount", 20);
        intent.putExtra("currentCount", keyManager.getLearningIntervalUnitCount());

        countPickerLauncher.launch(intent);
    }

    private void showFlashCardAct() {
        Intent intent = new Intent(this, FlashcardsActivity.class);
        // Every learning activity here gets the same mode and reads its terms from
        // LearningDataHolder rather than from the intent.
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

    private void startLearning() {
        // Terms are passed through a static holder instead of intent extras; the holder receives
        // the list object itself.
        LearningDataHolder.termList = termList;
        // Resets the holder for returning terms before a new session starts.
        LearningReviewDataHolder.initRetuningTerms();

        // Only the three learning types are handled; any other value launches nothing.
        switch (currentSelectedLearningType) {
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
    }

    private void setLoading(boolean isLoading) {
        // While loading, blockView is shown over the content with the animation, and both are
        // hidden when the fetch completes.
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

    private void connectUI() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        startButton = findViewById(R.id.start_button);
        termCountTextView = findViewById(R.id.term_count_text_view);
        termsSettingContainerView = findViewById(R.id.terms_setting_container_view);
        groupSelectSettingView = findViewById(R.id.learning_range_setting_view);
        termCountSettingView = findViewById(R.id.learning_count_setting_view);
        learningTypeContainerView = findViewById(R.id.learning_type_container_view);
        flashcardsRadioButton = findViewById(R.id.flashcard_check_view);
        multipleChoiceRadioButton = findViewById(R.id.multiple_choice_check_view);
        spellingQuizRadioButton = findViewById(R.id.spelling_quiz_check_view);
    }

    private void setupUI() {
        topNavigationView.setTitle(getString(R.string.ShowMarkedTermMenuTitle));
        // Adds the back icon on the left, whose tap finishes the activity.
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        startButton.setTitle(getString(R.string.LearningStartButton));
        startButton.setOnClickListener(v -> startLearning());

        // Both setting containers share the same surface color and corner radius.
        termsSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

        groupSelectSettingView.setTitle(getString(R.string.GroupSelectToLearn));
        groupSelectSettingView.setHorizontalMargin(16);
        groupSelectSettingView.showDivider();
        groupSelectSettingView.setOnClickListener(v -> showGroupSelectView());

        termCountSettingView.setTitle(getString(R.string.LearningCountSettingStudyBySectionsTitle));
        termCountSettingView.setHorizontalMargin(16);
        termCountSettingView.setOnClickListener(v -> showCountPickerView());

        learningTypeContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

        spellingQuizRadioButton.setTitle(getString(R.string.spell_quiz));
        // These initial checks last only until updateLearningTypeSettingView runs in onCreate.
        spellingQuizRadioButton.setCheck(true);
        spellingQuizRadioButton.setHorizontalMargin(16);
        spellingQuizRadioButton.setOnClickListener(v -> onTapLearningTypeItem(LearningType.SPELLINGQUIZ));

        multipleChoiceRadioButton.setTitle(getString(R.string.multiple_choice));
        multipleChoiceRadioButton.setCheck(false);
        multipleChoiceRadioButton.setHorizontalMargin(16);
        // Dividers go on the multiple-choice and flashcard rows; the spelling row gets none.
        multipleChoiceRadioButton.showDivider();
        multipleChoiceRadioButton.setOnClickListener(v -> onTapLearningTypeItem(LearningType.MULTIPLECHOICE));

        flashcardsRadioButton.setTitle(getString(R.string.flash_card));
        flashcardsRadioButton.setCheck(false);
        flashcardsRadioButton.setHorizontalMargin(16);
        flashcardsRadioButton.showDivider();
        flashcardsRadioButton.setOnClickListener(v -> onTapLearningTypeItem(LearningType.FLASHCARDS));
    }
}
