/*
 * Lets the user review and change the settings for one kind of learning session, then hands the
 * choice back to the screen that opened it. The session kind comes from KEY_LEARNING_TYPE, either
 * restored from saved state or read from the launch intent. onCreate builds the views and fills
 * every row from SharedPrefManager. Each row opens a bottom sheet, a dialog or a child activity;
 * on return the chosen value is saved to preferences and the matching update method redraws that
 * row. Starting either finishes at once or, when LearningDataHolder holds a session to resume,
 * first asks whether to start new or continue, and the result code tells the two apart.
 */
package com.example.Onevoca.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.CustomViews.LevelSelectView;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.OnevocaDialogView;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.CountPickerViewType;
import com.example.Onevoca.Items.GroupNameListFetchCompletion;
import com.example.Onevoca.Items.LearningDetailSettingType;
import com.example.Onevoca.Items.ListSettingViewStyle;
import com.example.Onevoca.Items.PermissionManager;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.GroupCleaner;
import com.example.Onevoca.Models.GroupDM;
import com.example.Onevoca.Models.GroupNetworkService;
import com.example.Onevoca.Models.LearningContinueResult;
import com.example.Onevoca.Models.LearningDataHolder;
import com.example.Onevoca.Models.LearningManager;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.TermLevelUtil;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class LearningStartActivity extends AppCompatActivity {
    public static final String KEY_LEARNING_TYPE = "KEY_LEARNING_TYPE";
    /**
     * Result codes passed to setResult; the caller tells a new session from a resumed one by these
     * values, not by Activity.RESULT_OK.
     */
    public static final int RESULT_LEARNING_START = 2131;
    public static final int RESULT_LEARNING_CONTINUE = 2132;
    private GroupNetworkService groupNetworkService;
    private SharedPrefManager sharedPrefManager;
    private ActivityResultLauncher<Intent> groupSelectLauncher;
    private ActivityResultLauncher<Intent> countPickerLauncher;
    private ActivityResultLauncher<Intent> learningDetailLauncher;
    private TopNavigationView topNavigationView;
    private BigButton learningStartButton;
    private LinearLayout mainSettingContainerView;
    private LinearLayout quizModeSettingContainerView;
    private LinearLayout quizCountSettingContainerView;
    private LinearLayout autoplayLearningSettingContainerView;
    private LinearLayout customSettingContainerView;
    private ListSettingView groupSettingView;
    private ListSettingView levelSettingView;
    private ListSettingView quizModeSettingView;
    private ListSettingView quizCountSettingView;
    private ListSettingView autoplayModeSettingView;
    private ListSettingView autoplayRepeatCountSettingView;
    private ListSettingView autoplayReadDefinitionSettingView;
    private ListSettingView autoplayReadMemoSettingView;
    private ListSettingView autoplayBatterySettingView;
    private ListSettingView customSettingView;
    /**
     * Drives the title, which rows are shown and which preference keys the quiz-mode row reads and
     * writes; every method that switches on it assumes it was set in onCreate.
     */
    private LearningType learningType;
    /**
     * Read once in onCreate; non-null means a session can be resumed, so the start action shows
     * the new-or-continue dialog instead of finishing directly.
     */
    private LearningContinueResult learningContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_learning_start);
        // With edge-to-edge drawing, the root view is padded by the system bar insets so content
        // is not drawn under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // A saved type takes precedence over the intent extra, so the session kind survives
        // recreation even if the intent is stale.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LEARNING_TYPE)) {
            learningType = LearningType.valueOf(savedInstanceState.getString(KEY_LEARNING_TYPE));
        } else if (getIntent().getExtras() != null) {
            learningType = LearningType.valueOf(getIntent().getStringExtra(KEY_LEARNING_TYPE));
        }
        // Captured before any view setup, since requestStartLearning later branches on this
        // snapshot rather than asking the holder again.
        learningContinue = LearningDataHolder.getLearningContinue();
        groupNetworkService = new GroupNetworkService(this);
        sharedPrefManager = new SharedPrefManager(this);
        // registerForActivityResult must run before the activity is started, so the launchers are
        // created here in onCreate. connectView has to precede setupView and
        // updateAllSettingViews, which dereference the view fields it assigns.
        initLaunchers();
        connectView();
        setupView();
        updateAllSettingViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when no type was resolved, so onCreate falls back to the intent extra on
        // recreation.
        if (learningType != null) {
            outState.putString(KEY_LEARNING_TYPE, learningType.name());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Battery optimization is changed in system settings outside this screen, so the switch is
        // re-read from PermissionManager every time the user comes back.
        updateAutoplayBatteryUnlimitSettingView();
    }

    /**
     * Modal choice shown only when a resumable session exists; "start new" is inserted first and
     * preselected, so tapping done without changing anything starts a new session.
     */
    private void showLearningStartOption() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        OnevocaDialogView dialogView = new OnevocaDialogView(this, null);
        dialogView.setTitle(getString(R.string.LearningContinueMessage));
        dialogView.setButtonTitle(getString(R.string.done));
        dialogView.insertRadioButton(getString(R.string.StartNewLearningButton), true);
        dialogView.insertRadioButton(getString(R.string.ContinueLearningButton), false);
        dialogView.setActionButtonTappedAction(new OnevocaDialogView.ActionButtonTappedAction() {
            @Override
            public void onTapActionButton() {}

            @Override
            public void onTapActionButton(int selectedRadioIndex) {
                // Index order matches insertion order above: 0 is the new-session button, 1 is the
                // continue button. Any other index leaves the dialog open.
                switch (selectedRadioIndex) {
                    case 0 -> {
                        dialog.dismiss();
                        startNewLearning();
                    }
                    case 1 -> {
                        dialog.dismiss();
                        continueLearning();
                    }
                }
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Single entry point for starting, shared by the start button and the detail-setting screen's
     * result, so both paths honour the resume check.
     */
    private void requestStartLearning() {
        if (learningContinue == null) {
            startNewLearning();
        } else {
            showLearningStartOption();
        }
    }

    /**
     * The intent is never launched; it only carries the learning type back as result data, and
     * finish delivers it with RESULT_LEARNING_START.
     */
    private void startNewLearning() {
        Intent intent = new Intent(this, LearningStartActivity.class);
        intent.putExtra(KEY_LEARNING_TYPE, learningType.name());
        setResult(RESULT_LEARNING_START, intent);
        finish();
    }

    /**
     * Same as startNewLearning but with RESULT_LEARNING_CONTINUE, so the caller resumes instead of
     * building a fresh session.
     */
    private void continueLearning() {
        Intent intent = new Intent(this, LearningStartActivity.class);
        intent.putExtra(KEY_LEARNING_TYPE, learningType.name());
        setResult(RESULT_LEARNING_CONTINUE, intent);
        finish();
    }

    /**
     * Redraws every row from stored preferences; called once at creation, while later changes
     * refresh only the affected row.
     */
    private void updateAllSettingViews() {
        updateGroupSettingView();
        updateLevelSettingView();
        updateQuizModeSettingView();
        updateQuizCountSettingView();
        updateAutoplayModeSettingView();
        updateAutoplayRepeatCountSettingView();
        updateAutoplayReadDefinitionSettingView();
        updateAutoplayReadMemoSettingView();
        updateAutoplayBatteryUnlimitSettingView();
    }

    /**
     * Shows the stored group selection after reconciling it. If GroupCleaner returns a single
     * group name, the stored selection is replaced by just that group and shown immediately, with
     * no network call. Otherwise the server's group list is fetched and the selection is cleaned
     * against it before saving and showing.
     */
    private void updateGroupSettingView() {
        List<String> selectedGroupList = sharedPrefManager.getGameSelectedGroup();

        String determinedGroup = GroupCleaner.determineCleaningIsNeccessary(selectedGroupList);
        if (determinedGroup != null) {
            ArrayList<String> selectedGroups = new ArrayList<>();
            selectedGroups.add(determinedGroup);
            sharedPrefManager.setGameSelectedGroup(selectedGroups);
            // The label is built from the value read back from preferences, so what is shown is
            // exactly what was saved.
            groupSettingView.setValue(new GroupDM(this).makeGroupsString(sharedPrefManager.getGameSelectedGroup()));
            return;
        }

        this.groupNetworkService.fetchGroupNameList(new GroupNameListFetchCompletion() {
            @Override
            public void onSuccess(List<String> groupNameList) {
                // The selection captured before the request is cleaned against the group names
                // returned by the server, then written back, replacing whatever was stored.
                List<String> cleanedGroup = GroupCleaner.cleanSelectedGroupNames(selectedGroupList, groupNameList);
                ArrayList<String> selectedGroups = new ArrayList<>(cleanedGroup);
                sharedPrefManager.setGameSelectedGroup(selectedGroups);
                groupSettingView.setValue(new GroupDM(LearningStartActivity.this).makeGroupsString(sharedPrefManager.getGameSelectedGroup()));
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Opens the group picker with the current stored selection under selectedGroupNames plus flags
     * that GroupSelectActivity reads; the result comes back through groupSelectLauncher.
     */
    private void showGroupSelectView() {
        Intent intent = new Intent(this, GroupSelectActivity.class);
        intent.putExtra("isAllGroup", true);
        intent.putExtra("isNoGroup", true);
        intent.putExtra("isSelectOneGroup", false);
        intent.putExtra("isShowPercentage", true);
        intent.putExtra("isMustSelecteWord", true);
        intent.putExtra("selectedGroupNames", this.sharedPrefManager.getGameSelectedGroup());
        groupSelectLauncher.launch(intent);
    }

    /**
     * Converts the stored raw level filter into TermLevel values and shows their localized text.
     */
    private void updateLevelSettingView() {
        List<TermLevelUtil.TermLevel> levels = TermLevelUtil.levelsFrom(sharedPrefManager.getLearningTermLevelFilter());
        levelSettingView.setValue(TermLevelUtil.getLocalizedStringFrom(this, levels));
    }

    /**
     * Bottom sheet for choosing term levels, preselected from the stored filter. The completion
     * converts the chosen levels back to raw form, saves them and redraws the row; this method
     * does not dismiss the sheet.
     */
    private void showLevelSelectView() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        List<TermLevelUtil.TermLevel> selectedLevels = TermLevelUtil.levelsFrom(sharedPrefManager.getLearningTermLevelFilter());
        LevelSelectView view = new LevelSelectView(this, selectedLevels, null);
        view.setTitle(getString(R.string.QuestionLevel));
        view.setCompletion(levels -> {
            this.sharedPrefManager.setLearningTermLevelFilter(TermLevelUtil.rawLevelsFrom(levels));
            updateLevelSettingView();
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Each learning type keeps its own presentation setting: flashcards and multiple choice share
     * the game type, spelling quiz uses the writing present type, and blinker uses the blinker
     * present type.
     */
    private void updateQuizModeSettingView() {
        switch (this.learningType) {
            case FLASHCARDS, MULTIPLECHOICE -> {
                switch (sharedPrefManager.getGameType()) {
                    case WORD -> quizModeSettingView.setValue(getString(R.string.present_term));
                    case MEAN -> quizModeSettingView.setValue(getString(R.string.present_mean));
                    case PRON -> quizModeSettingView.setValue(getString(R.string.present_pron));
                    case RANDOM -> quizModeSettingView.setValue(getString(R.string.LearningTypeRandom));
                }
            }
            case SPELLINGQUIZ -> {
                switch (sharedPrefManager.getGameWritingPresentType()) {
                    case WORD -> quizModeSettingView.setValue(getString(R.string.present_term));
                    case MEAN -> quizModeSettingView.setValue(getString(R.string.present_mean));
                    case PRON -> quizModeSettingView.setValue(getString(R.string.present_pron));
                    case RANDOM -> quizModeSettingView.setValue(getString(R.string.LearningTypeRandom));
                }
            }
            case BLINKER -> {
                // For blinker only WORD and MEAN have labels; any other stored value leaves the
                // row text unchanged.
                if (sharedPrefManager.getGameBlinkerPresentType() == SharedPrefManager.GameType.WORD) {
                    quizModeSettingView.setValue(getString(R.string.present_term));
                } else if (sharedPrefManager.getGameBlinkerPresentType() == SharedPrefManager.GameType.MEAN) {
                    quizModeSettingView.setValue(getString(R.string.present_mean));
                }
            }
        }
    }

    /**
     * The preselected item is the mode LearningManager reports for this learning type. Each item
     * dismisses the sheet, saves the mode under the key for this type through updateQuizMode, then
     * redraws the row.
     */
    private void showQuizModeSelectView() {
        SharedPrefManager.GameType quizMode = LearningManager.getQuizModeFromLearningType(this.learningType, this.sharedPrefManager);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView view = new RadioItemSelectView(this, null);
        view.setTitle(getString(R.string.term_type));
        view.insertItem(getString(R.string.present_term), quizMode == SharedPrefManager.GameType.WORD, () -> {
            dialog.dismiss();
            updateQuizMode(SharedPrefManager.GameType.WORD);
            updateQuizModeSettingView();
        });
        view.insertItem(getString(R.string.present_mean), quizMode == SharedPrefManager.GameType.MEAN, () -> {
            dialog.dismiss();
            updateQuizMode(SharedPrefManager.GameType.MEAN);
            updateQuizModeSettingView();
        });
        // Pronunciation and random are offered to every type except blinker, matching the two
        // values updateQuizModeSettingView can label for blinker.
        if (learningType != LearningType.BLINKER) {
            view.insertItem(getString(R.string.present_pron), quizMode == SharedPrefManager.GameType.PRON, () -> {
                dialog.dismiss();
                updateQuizMode(SharedPrefManager.GameType.PRON);
                updateQuizModeSettingView();
            });
        }
        if (learningType != LearningType.BLINKER) {
            view.insertItem(getString(R.string.LearningTypeRandom), quizMode == SharedPrefManager.GameType.RANDOM, () -> {
                dialog.dismiss();
                updateQuizMode(SharedPrefManager.GameType.RANDOM);
                updateQuizModeSettingView();
            });
        }
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Routes the chosen mode to the preference key used by the current learning type, the same
     * mapping updateQuizModeSettingView reads from.
     */
    private void updateQuizMode(SharedPrefManager.GameType gameType) {
        switch (this.learningType) {
            case FLASHCARDS, MULTIPLECHOICE -> sharedPrefManager.setGameType(gameType);
            case SPELLINGQUIZ -> sharedPrefManager.setGameWritingPresentType(gameType);
            case BLINKER -> sharedPrefManager.setGameBlinkerPresentType(gameType);
        }
    }

    /**
     * The row text is built by LearningManager from the stored interval unit count, which is the
     * value the count picker edits.
     */
    private void updateQuizCountSettingView() {
        String value = LearningManager.getLearningIntervalTypeString(this, LearningManager.getLearningIntervalUnitCount(this));
        this.quizCountSettingView.setValue(value);
    }

    /**
     * Opens the shared count picker for the number of questions per section, bounded to 1 through
     * 9999 with a default of 20 and the stored count as the starting value. The result is handled
     * in countPickerLauncher.
     */
    private void showCountPickerView() {
        Intent intent = new Intent(this, CountPickerActivity.class);
        intent.putExtra("type", CountPickerViewType.learningIntervalUnit.name());
        intent.putExtra("minimumCount", 1);
        intent.putExtra("maximumCount", 9999);
        intent.putExtra("defaultCount", 20);
        intent.putExtra("currentCount", sharedPrefManager.getLearningIntervalUnitCount());
        countPickerLauncher.launch(intent);
    }

    /**
     * Redraws the mode label and then the visibility of the read-aloud rows, since both depend on
     * the same stored mode.
     */
    private void updateAutoplayModeSettingView() {
        switch (sharedPrefManager.getGameBlinkerMode()) {
            case READ -> autoplayModeSettingView.setValue(getString(R.string.BlinkerModeRead));
            case TIME -> autoplayModeSettingView.setValue(getString(R.string.BlinkerModeTime));
        }
        updateAutoplaySettingItemsVisible();
    }

    /**
     * Bottom sheet with the two autoplay modes, preselected from the stored mode; picking one
     * dismisses the sheet and saves through updateAutoplayMode.
     */
    private void showAutoplayModeSettingView() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView view = new RadioItemSelectView(this, null);
        view.setTitle(getString(R.string.BlinkerMode));
        view.insertItem(getString(R.string.BlinkerModeRead), sharedPrefManager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.READ, () -> {
            dialog.dismiss();
            updateAutoplayMode(SharedPrefManager.GameBlinkerMode.READ);
        });
        view.insertItem(getString(R.string.BlinkerModeTime), sharedPrefManager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.TIME, () -> {
            dialog.dismiss();
            updateAutoplayMode(SharedPrefManager.GameBlinkerMode.TIME);
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Saving and redrawing stay together, so the read-definition and read-memo rows appear or
     * disappear as soon as the mode changes.
     */
    private void updateAutoplayMode(SharedPrefManager.GameBlinkerMode gameBlinkerMode) {
        sharedPrefManager.setGameBlinkerMode(gameBlinkerMode);
        updateAutoplayModeSettingView();
    }

    /**
     * A stored 0 shows the infinity text and 1 shows the just-once text. Any other count is
     * formatted, for example 5 becomes the CountWithValue string filled with
     * StringManager.toDecimal(5).
     */
    private void updateAutoplayRepeatCountSettingView() {
        int currentCount = sharedPrefManager.getGameRepeatCount();
        if (currentCount == 0) {
            autoplayRepeatCountSettingView.setValue(getString(R.string.infinity));
        } else if (currentCount == 1) {
            autoplayRepeatCountSettingView.setValue(getString(R.string.justonce));
        } else {
            String decimalString = StringManager.toDecimal(currentCount);
            String text = getString(R.string.CountWithValue, decimalString);
            autoplayRepeatCountSettingView.setValue(text);
        }
    }

    /**
     * Uses the same picker activity and launcher as the question count, this time with a default
     * of 10 and the stored repeat count; the returned type tells the launcher which setting to
     * update.
     */
    private void showAutoplayRepeatCountSettingView() {
        Intent intent = new Intent(this, CountPickerActivity.class);
        intent.putExtra("type", CountPickerViewType.repeatCount.name());
        intent.putExtra("minimumCount", 1);
        intent.putExtra("maximumCount", 9999);
        intent.putExtra("defaultCount", 10);
        intent.putExtra("currentCount", sharedPrefManager.getGameRepeatCount());
        countPickerLauncher.launch(intent);
    }

    /**
     * The read-definition and read-memo switches apply only to the read mode, so they are shown
     * for READ and removed from layout for TIME.
     */
    private void updateAutoplaySettingItemsVisible() {
        switch (sharedPrefManager.getGameBlinkerMode()) {
            case READ -> {
                autoplayReadDefinitionSettingView.setVisibility(View.VISIBLE);
                autoplayReadMemoSettingView.setVisibility(View.VISIBLE);
            }
            case TIME -> {
                autoplayReadDefinitionSettingView.setVisibility(View.GONE);
                autoplayReadMemoSettingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The switch is on only when the stored value is exactly ON.
     */
    private void updateAutoplayReadDefinitionSettingView() {
        autoplayReadDefinitionSettingView.setValue(sharedPrefManager.getLearningAutoPlayReadDefinition() == SharedPrefManager.LearningAutoPlayReadDefinition.ON);
    }

    /**
     * Only stores the switch's new position as ON or OFF; nothing here redraws the row.
     */
    private void updateAutoplayReadDefinition(boolean value) {
        sharedPrefManager.setLearningAutoPlayReadDefinition(value ? SharedPrefManager.LearningAutoPlayReadDefinition.ON : SharedPrefManager.LearningAutoPlayReadDefinition.OFF);
    }

    private void updateAutoplayReadMemoSettingView() {
        autoplayReadMemoSettingView.setValue(sharedPrefManager.getGameBlinkerReadMemo() == SharedPrefManager.GameBlinkerReadMemo.ON);
    }

    /**
     * Stores the switch's new position as ON or OFF, the counterpart of
     * updateAutoplayReadMemoSettingView.
     */
    private void updateAutoplayReadMemo(boolean value) {
        sharedPrefManager.setGameBlinkerReadMemo(value ? SharedPrefManager.GameBlinkerReadMemo.ON : SharedPrefManager.GameBlinkerReadMemo.OFF);
    }

    /**
     * The switch reflects the current system state reported by PermissionManager rather than a
     * stored preference.
     */
    private void updateAutoplayBatteryUnlimitSettingView() {
        autoplayBatterySettingView.setValue(PermissionManager.isAllowBattery(this));
    }

    /**
     * Opens the detail settings for the current learning type; the enum extra travels as a
     * Serializable. The key literal has the same value as KEY_LEARNING_TYPE.
     */
    private void showLearningDetailView() {
        Intent intent = new Intent(this, LearningDetailSettingActivity.class);
        intent.putExtra("KEY_LEARNING_DETAIL_SETTING_TYPE", LearningDetailSettingType.normal);
        intent.putExtra("KEY_LEARNING_TYPE", this.learningType.name());
        learningDetailLauncher.launch(intent);
    }

    private void initLaunchers() {
        groupSelectLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only an OK result that carries extras is applied; cancelling leaves the
                    // stored selection and the row untouched.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getExtras() != null) {
                        ArrayList<String> selectedGroups = result.getData().getExtras().getStringArrayList("selected_groups");
                        // A missing list keeps the previous selection, but the row is still
                        // refreshed, which re-runs the group cleaning.
                        if (selectedGroups != null) {
                            sharedPrefManager.setGameSelectedGroup(selectedGroups);
                        }
                        updateGroupSettingView();
                    }
                }
        );
        // One handler serves both count pickers. It ignores the result code and acts whenever data
        // with extras is returned, using the returned type to decide which setting receives the
        // count.
        countPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (data != null && data.getExtras() != null) {
                        Bundle extras = data.getExtras();
                        int count = extras.getInt("count");
                        // valueOf requires the extra to name a CountPickerViewType constant; the
                        // switch then saves through LearningManager and redraws only the matching
                        // row.
                        CountPickerViewType type = CountPickerViewType.valueOf(extras.getString("PickerTypeKey"));
                        switch (type) {
                            case repeatCount -> {
                                LearningManager.setAutoPlayRepeatCount(this, count);
                                updateAutoplayRepeatCountSettingView();
                            }
                            case learningIntervalUnit -> {
                                LearningManager.setLearningIntervalUnitCount(this, count);
                                updateQuizCountSettingView();
                            }
                        }
                    }
                }
        );
        // The detail screen may ask to begin learning; routing that through requestStartLearning
        // keeps the resume dialog in the path.
        learningDetailLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The detail setting screen returns 2319 when learning should start
                    if (result.getResultCode() == 2319) {
                        requestStartLearning();
                    }
                }
        );
    }

    /**
     * Binds every row and container from the layout; all later methods rely on these fields being
     * set.
     */
    private void connectView() {
        topNavigationView = findViewById(R.id.top_navigation_view);
        learningStartButton = findViewById(R.id.start_button);

        mainSettingContainerView = findViewById(R.id.container_main_setting);
        quizModeSettingContainerView = findViewById(R.id.container_quiz_mode_setting);
        quizCountSettingContainerView = findViewById(R.id.container_quiz_count);
        autoplayLearningSettingContainerView = findViewById(R.id.container_autoplay_learning_setting_view);
        customSettingContainerView = findViewById(R.id.container_custom_setting);

        groupSettingView = findViewById(R.id.group_setting_view);
        levelSettingView = findViewById(R.id.level_setting_view);
        quizModeSettingView = findViewById(R.id.quiz_mode_setting_view);
        quizCountSettingView = findViewById(R.id.quiz_count_setting_view);
        autoplayModeSettingView = findViewById(R.id.autoplay_mode_setting_view);
        autoplayRepeatCountSettingView = findViewById(R.id.autoplay_repeat_count_setting_view);
        autoplayReadDefinitionSettingView = findViewById(R.id.autoplay_read_definition_setting_view);
        autoplayReadMemoSettingView = findViewById(R.id.autoplay_read_memo_setting_view);
        autoplayBatterySettingView = findViewById(R.id.autoplay_battery_setting_view);
        customSettingView = findViewById(R.id.custom_setting_view);
    }

    /**
     * Configures titles, styles and click handlers once. Values are not filled here;
     * updateAllSettingViews does that right after.
     */
    private void setupView() {
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTitle(LearningManager.getLearningTypeString(this, this.learningType));
        // The back button finishes without calling setResult, so the caller sees neither start
        // code.
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        learningStartButton.setTitle(getString(R.string.LearningStartButton));
        learningStartButton.setOnClickListener(view -> {
            requestStartLearning();
        });

        mainSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        quizModeSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        quizCountSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        autoplayLearningSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        // The autoplay section is shown only for blinker; for the other types its rows are still
        // filled in but stay hidden.
        autoplayLearningSettingContainerView.setVisibility(learningType == LearningType.BLINKER ? View.VISIBLE : View.GONE);
        customSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

        groupSettingView.setTitle(getString(R.string.GroupSelectToLearn));
        groupSettingView.showDivider();
        groupSettingView.setHorizontalMargin(16);
        groupSettingView.setOnClickListener(view -> {
            this.showGroupSelectView();
        });

        levelSettingView.setTitle(getString(R.string.QuestionLevel));
        levelSettingView.setHorizontalMargin(16);
        levelSettingView.setOnClickListener(view -> {
            this.showLevelSelectView();
        });

        quizModeSettingView.setTitle(getString(R.string.term_type));
        quizModeSettingView.setHorizontalMargin(16);
        quizModeSettingView.setOnClickListener(view -> {
            this.showQuizModeSelectView();
        });

        quizCountSettingView.setTitle(getString(R.string.LearningIntervalUnitTypeSettingTitle));
        quizCountSettingView.setHorizontalMargin(16);
        quizCountSettingView.setDescription(getString(R.string.QuestionPerSectionCountSettingTitle));
        quizCountSettingView.setOnClickListener(view -> {
            this.showCountPickerView();
        });

        autoplayModeSettingView.setTitle(getString(R.string.BlinkerMode));
        autoplayModeSettingView.setHorizontalMargin(16);
        autoplayModeSettingView.showDivider();
        autoplayModeSettingView.setOnClickListener(view -> {
            this.showAutoplayModeSettingView();
        });

        autoplayRepeatCountSettingView.setTitle(getString(R.string.repeat));
        autoplayRepeatCountSettingView.setHorizontalMargin(16);
        autoplayRepeatCountSettingView.showDivider();
        autoplayRepeatCountSettingView.setOnClickListener(view -> {
            this.showAutoplayRepeatCountSettingView();
        });

        autoplayReadDefinitionSettingView.setTitle(getString(R.string.AutoPlaySpeechMearningOptionTitle));
        // Switch-style rows report changes through the boolean listener, which only writes the
        // preference.
        autoplayReadDefinitionSettingView.setStyle(ListSettingViewStyle.booleanValue);
        autoplayReadDefinitionSettingView.setHorizontalMargin(16);
        autoplayReadDefinitionSettingView.showDivider();
        autoplayReadDefinitionSettingView.setListSettingViewBooleanValueChangeListener(this::updateAutoplayReadDefinition);

        autoplayReadMemoSettingView.setTitle(getString(R.string.ReadMemo));
        autoplayReadMemoSettingView.setStyle(ListSettingViewStyle.booleanValue);
        autoplayReadMemoSettingView.setHorizontalMargin(16);
        autoplayReadMemoSettingView.showDivider();
        autoplayReadMemoSettingView.setListSettingViewBooleanValueChangeListener(this::updateAutoplayReadMemo);

        autoplayBatterySettingView.setTitle(getString(R.string.AutoplayBetteryUnlimitSettingTitle));
        autoplayBatterySettingView.setDescription(getString(R.string.AutoplayBetteryUnlimitSettingDescription));
        autoplayBatterySettingView.setStyle(ListSettingViewStyle.booleanValue);
        // Tapping the switch itself does nothing; the whole row opens the system
        // battery-optimization request, and onResume re-reads the result.
        autoplayBatterySettingView.disableValueClick();
        autoplayBatterySettingView.setHorizontalMargin(16);
        autoplayBatterySettingView.setOnClickListener(view -> {
            PermissionManager.requestDisableBatteryOptimization(this);
        });

        customSettingView.setTitle(getString(R.string.LearningCustomSettingsTitle));
        customSettingView.setHorizontalMargin(16);
        // The detail screen's result is handled by learningDetailLauncher, which can start
        // learning directly.
        customSettingView.setOnClickListener(view -> {
            this.showLearningDetailView();
        });
    }
}
