/*
 * Shows and edits the detailed settings for one learning mode, chosen by a LearningType and a
 * LearningDetailSettingType. Both values are read from saved state or the launching intent.
 * onCreate then registers the voice-settings launcher, binds the views, configures them, and fills
 * every row with its current value. Most settings live in SharedPrefManager: each change handler
 * writes the preference and then re-renders its row from the stored value. The auto-adjust term
 * level setting is fetched from and saved through UserSettingService instead. Some changes set
 * RESULT_VALUE_UPDATED so the caller can refresh, and the start button returns
 * RESULT_LEARNING_START with the learning type.
 */
package com.example.Onevoca.Activities;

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
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.LearningDetailSettingType;
import com.example.Onevoca.Items.ListSettingViewStyle;
import com.example.Onevoca.Items.UserSetting;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.LearningManager;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.UserSettingService;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class LearningDetailSettingActivity extends AppCompatActivity {

    /**
     * These keys are used both for intent extras and for the saved-instance bundle. In the intent,
     * the learning type is a String extra and the detail setting type is a Serializable extra. In
     * the saved bundle, both are stored as enum names.
     */
    public static final String KEY_LEARNING_TYPE = "KEY_LEARNING_TYPE";
    public static final String KEY_LEARNING_DETAIL_SETTING_TYPE = "KEY_LEARNING_DETAIL_SETTING_TYPE";

    private SharedPrefManager sharedPrefManager;

    /**
     * These are result codes for the calling activity, separate from the platform's RESULT_OK and
     * RESULT_CANCELED. RESULT_LEARNING_START ends this screen with the learning type attached.
     * RESULT_VALUE_UPDATED marks that a display-affecting preference changed.
     */
    public static final int RESULT_LEARNING_START = 2319;
    public static final int RESULT_VALUE_UPDATED = 2333;
    /**
     * This can stay null if the intent has no KEY_LEARNING_TYPE extra. It must be set before
     * updateAllSettingViews runs, because updateWrongAnswerNoteSettingView switches on it.
     */
    private LearningType learningType;
    private LearningDetailSettingType learningDetailSettingType;
    private TopNavigationView topNavigationView;
    private BigButton learningStartButton;

    private LinearLayout orderSettingContainerView;
    private ListSettingView orderSettingView;

    private LinearLayout speechSettingContainerView;
    private ListSettingView autoSpeechSettingView;
    private ListSettingView pronunciationSelectSettingView;
    private ListSettingView voiceSettingView;
    /**
     * This is registered in initLaunchers during onCreate, as the Activity Result API requires
     * registration before the activity is started.
     */
    ActivityResultLauncher<Intent> voiceSettingsLauncher;

    private LinearLayout wrongAnswerNoteSettingContainerView;
    private ListSettingView wrongAnswerNoteSettingView;

    private LinearLayout pronunciationSettingContainerView;
    private ListSettingView pronunciationSettingView;
    private ListSettingView memoSettingView;

    private LinearLayout levelAutoSettingContainerView;
    private ListSettingView levelAutoSettingView;

    private LinearLayout fontSizeSettingContainerView;
    private ListSettingView fontSizeSettingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        
        setContentView(R.layout.activity_learning_detail_setting);
        // The root view is padded by the system bar insets so that, after edge-to-edge is applied,
        // content does not sit under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        // Saved state is used only when both keys are present, so a bundle holding just one of
        // them falls back to the intent. valueOf throws IllegalArgumentException for a name that
        // is not a constant of the enum.
        if(savedInstanceState != null && savedInstanceState.containsKey(KEY_LEARNING_TYPE) && savedInstanceState.containsKey(KEY_LEARNING_DETAIL_SETTING_TYPE)){
            this.learningType = LearningType.valueOf(savedInstanceState.getString(KEY_LEARNING_TYPE));
            this.learningDetailSettingType = LearningDetailSettingType.valueOf(savedInstanceState.getString(KEY_LEARNING_DETAIL_SETTING_TYPE));
        } else if(getIntent().getExtras() != null){
            String learningTypeString = getIntent().getStringExtra(KEY_LEARNING_TYPE);
            if(learningTypeString != null){
                this.learningType = LearningType.valueOf(learningTypeString);
            }
            // If this extra is absent, the cast yields null. In that case setupView hides the
            // start button and the order row, because the type does not equal normal.
            this.learningDetailSettingType = (LearningDetailSettingType) getIntent().getExtras().getSerializable(KEY_LEARNING_DETAIL_SETTING_TYPE);
        }
        // The manager must exist before setupView, which reads the blinker mode, and before
        // updateAllSettingViews. The calls that follow depend on their order: views are bound
        // before being configured, and configured before values are filled in.
        this.sharedPrefManager = new SharedPrefManager(this);

        initLaunchers();
        connectView();
        setupView();
        updateAllSettingViews();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Null fields are skipped. onCreate then needs both keys to use the bundle, so it falls
        // back to the intent.
        super.onSaveInstanceState(outState);
        if(this.learningType != null){
            outState.putString(KEY_LEARNING_TYPE, this.learningType.name());
        }
        if(this.learningDetailSettingType != null) {
            outState.putString(KEY_LEARNING_DETAIL_SETTING_TYPE, this.learningDetailSettingType.name());
        }
    }

    /**
     * Every row is refreshed, including rows that setupView hid. Two of these return before their
     * value appears: the voice row waits for group language lookups, and the level row waits for a
     * server fetch.
     */
    private void updateAllSettingViews(){
        updateOrderSettingView();
        updateAutoSpeechSettingView();
        updateShowingPronunciationSelectView();
        updateVoiceSettingView();
        updateWrongAnswerNoteSettingView();
        updatePronunciationPositionSettingView();
        updateMemoPositionSettingView();
        updateAutoAdjustTermLevelSettingView();
        updateFontSizeSettingView();
    }

    private void updateOrderSettingView(){
        // Each stored order maps to one label. An order outside these four cases leaves the row's
        // previous value unchanged.
        switch (this.sharedPrefManager.getLearningOrder()){
            case INORDER:
                this.orderSettingView.setValue(getString(R.string.sort_recent));
                break;
            case REVERSE:
                this.orderSettingView.setValue(getString(R.string.sort_old));
                break;
            case RANDOM:
                this.orderSettingView.setValue(getString(R.string.random));
                break;
            case ALPHABET:
                this.orderSettingView.setValue(getString(R.string.sort_alphabet));
                break;
            default:
                break;
        }
    }

    /**
     * The sheet lists four choices and pre-checks the one stored in preferences. Tapping a choice
     * dismisses the sheet first, then persists the choice and refreshes the row. The list order
     * (random first) differs from the case order in updateOrderSettingView, but this has no effect
     * on the mapping.
     */
    private void showOrderSettingView(){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView radioItemSelectView = new RadioItemSelectView(this, null);

        radioItemSelectView.setTitle(getString(R.string.LearningOrder));
        radioItemSelectView.insertItem(getString(R.string.random), this.sharedPrefManager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM, () -> {
            bottomSheetDialog.dismiss();
            updateOrder(SharedPrefManager.LearningOrder.RANDOM);
        });
        radioItemSelectView.insertItem(getString(R.string.sort_recent), this.sharedPrefManager.getLearningOrder() == SharedPrefManager.LearningOrder.INORDER, () -> {
            bottomSheetDialog.dismiss();
            updateOrder(SharedPrefManager.LearningOrder.INORDER);
        });
        radioItemSelectView.insertItem(getString(R.string.sort_old), this.sharedPrefManager.getLearningOrder() == SharedPrefManager.LearningOrder.REVERSE, () -> {
            bottomSheetDialog.dismiss();
            updateOrder(SharedPrefManager.LearningOrder.REVERSE);
        });
        radioItemSelectView.insertItem(getString(R.string.sort_alphabet), this.sharedPrefManager.getLearningOrder() == SharedPrefManager.LearningOrder.ALPHABET, () -> {
            bottomSheetDialog.dismiss();
            updateOrder(SharedPrefManager.LearningOrder.ALPHABET);
        });

        bottomSheetDialog.setContentView(radioItemSelectView);
        bottomSheetDialog.show();
    }

    /**
     * Unlike the position and font handlers, this does not call setResult. A change of order alone
     * therefore leaves the activity result as it was.
     */
    private void updateOrder(SharedPrefManager.LearningOrder learningOrder){
        this.sharedPrefManager.setLearningOrder(learningOrder);
        updateOrderSettingView();
    }

    /**
     * The toggle is driven from the stored boolean, so a rejected or unchanged write still shows
     * the real stored value.
     */
    private void updateAutoSpeechSettingView() {
        this.autoSpeechSettingView.setValue(this.sharedPrefManager.isLearningAutoSpeech());
    }

    /**
     * The preference is written first and then read back through updateAutoSpeechSettingView. No
     * activity result is set for this change.
     */
    private void updateAutoSpeech(boolean newValue){
        this.sharedPrefManager.setIsLearningAutoSpeech(newValue);
        updateAutoSpeechSettingView();
    }

    private void updateShowingPronunciationSelectView() {
        this.pronunciationSelectSettingView.setValue(this.sharedPrefManager.isShowingPronunciationSelectView());
    }

    /**
     * setResult runs before the write and may later be replaced if finishAndRequestStartLearning
     * sets RESULT_LEARNING_START.
     */
    private void updateShowingPronunciationSelect(boolean newValue){
        setResult(RESULT_VALUE_UPDATED);
        this.sharedPrefManager.setShowingPronunciationSelectView(newValue);
        updateShowingPronunciationSelectView();
    }

    /**
     * Both label parts are computed up front. The language of each selected group is then looked
     * up through callbacks, which may arrive in any order. The atomic holders let the lambdas
     * share mutable state, since captured locals must be effectively final. For example, with
     * three groups of which one is "en", the counter goes 3, 2, 1, 0, and the callback that
     * reaches 0 writes "gender / pronunciation". With no selected groups the loop never runs, and
     * the row's value is not set by this method.
     */
    private void updateVoiceSettingView() {
        String voiceGenderString = LearningManager.getVoiceGenderString(this, sharedPrefManager);
        String voicePronunciationString = LearningManager.getVoicePronunciationString(this, sharedPrefManager);

        ArrayList<String> gameSelectedGroup = this.sharedPrefManager.getGameSelectedGroup();
        AtomicBoolean hasEnglish = new AtomicBoolean(false);

        AtomicInteger remainingCount = new AtomicInteger(gameSelectedGroup.size());

        // The pronunciation part is shown only when any selected group is English
        for (String groupId : gameSelectedGroup) {
            Group.get_language(this, groupId, (s, language) -> {
                if ("en".equals(language)) {
                    hasEnglish.set(true);
                }

                // Only the callback that brings the count to zero writes the value, so the label
                // reflects every group's language rather than only the first reply.
                if (remainingCount.decrementAndGet() == 0) {
                    if (hasEnglish.get()) {
                        this.voiceSettingView.setValue(voiceGenderString + " / " + voicePronunciationString);
                    } else {
                        this.voiceSettingView.setValue(voiceGenderString);
                    }
                }
            });
        }
    }

    /**
     * When VoiceSettingActivity returns, the launcher callback re-renders the voice row with
     * whatever the preferences now hold.
     */
    private void showVoiceSettingView(){
        Intent intent = new Intent(this, VoiceSettingActivity.class);
        voiceSettingsLauncher.launch(intent);
    }

    /**
     * Only multiple choice and spelling quiz have their own wrong-answer-note preference. Other
     * types leave the row untouched, which matches setupView hiding its container for them.
     */
    private void updateWrongAnswerNoteSettingView() {
        switch (this.learningType){
            case MULTIPLECHOICE:
                this.wrongAnswerNoteSettingView.setValue(this.sharedPrefManager.getMultipleChoiceWrongAnswerNote() == SharedPrefManager.MultipleChoiceWrongAnswerNote.ON);
                break;
            case SPELLINGQUIZ:
                this.wrongAnswerNoteSettingView.setValue(this.sharedPrefManager.getSpellingQuizWrongAnswerNote() == SharedPrefManager.SpellingQuizWrongAnswerNote.ON);
                break;
            default:
                break;
        }
    }

    /**
     * The toggle's boolean is mapped onto the matching type's ON/OFF enum, and the row is then
     * re-rendered from the stored value. For other learning types nothing is written, though the
     * row is still refreshed.
     */
    private void updateWrongAnswerNote(boolean newValue){
        switch (this.learningType){
            case MULTIPLECHOICE:
                this.sharedPrefManager.setMultipleChoiceWrongAnswerNote(newValue ? SharedPrefManager.MultipleChoiceWrongAnswerNote.ON : SharedPrefManager.MultipleChoiceWrongAnswerNote.OFF);
                break;
            case SPELLINGQUIZ:
                this.sharedPrefManager.setSpellingQuizWrongAnswerNote(newValue ? SharedPrefManager.SpellingQuizWrongAnswerNote.ON : SharedPrefManager.SpellingQuizWrongAnswerNote.OFF);
                break;
            default:
                break;
        }
        updateWrongAnswerNoteSettingView();
    }

    /**
     * The memo position is stored as TERM/DEFINITION, but its labels reuse the same
     * question/answer strings as the pronunciation position.
     */
    private void updateMemoPositionSettingView(){
        switch (this.sharedPrefManager.getGameMemoPosition()){
            case TERM:
                this.memoSettingView.setValue(getString(R.string.pron_position_question));
                break;
            case DEFINITION:
                this.memoSettingView.setValue(getString(R.string.pron_position_answer));
                break;
            default:
                break;
        }
    }

    private void updatePronunciationPositionSettingView(){
        switch (this.sharedPrefManager.getGamePronPosition()){
            case QUESTION:
                this.pronunciationSettingView.setValue(getString(R.string.pron_position_question));
                break;
            case ANSWER:
                this.pronunciationSettingView.setValue(getString(R.string.pron_position_answer));
                break;
            default:
                break;
        }
    }

    /**
     * This uses the same pattern as the order sheet, with two items. The stored position is
     * pre-checked, and each tap dismisses the sheet before persisting.
     */
    private void showMemoPositionSettingView() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView radioItemSelectView = new RadioItemSelectView(this, null);

        radioItemSelectView.setTitle(getString(R.string.MemoPositionTitle));
        radioItemSelectView.insertItem(getString(R.string.pron_position_question), this.sharedPrefManager.getGameMemoPosition() == SharedPrefManager.GameMemoPosition.TERM, () -> {
            bottomSheetDialog.dismiss();
            updateMemoPosition(SharedPrefManager.GameMemoPosition.TERM);
        });
        radioItemSelectView.insertItem(getString(R.string.pron_position_answer), this.sharedPrefManager.getGameMemoPosition() == SharedPrefManager.GameMemoPosition.DEFINITION, () -> {
            bottomSheetDialog.dismiss();
            updateMemoPosition(SharedPrefManager.GameMemoPosition.DEFINITION);
        });

        bottomSheetDialog.setContentView(radioItemSelectView);
        bottomSheetDialog.show();
    }

    /**
     * The pronunciation position uses QUESTION/ANSWER constants. The memo sheet shows the same two
     * labels but is backed by a separate preference.
     */
    private void showPronunciationPositionSettingView() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView radioItemSelectView = new RadioItemSelectView(this, null);

        radioItemSelectView.setTitle(getString(R.string.pron_position));
        radioItemSelectView.insertItem(getString(R.string.pron_position_question), this.sharedPrefManager.getGamePronPosition() == SharedPrefManager.GamePronPosition.QUESTION, () -> {
            bottomSheetDialog.dismiss();
            updatePronunciationPosition(SharedPrefManager.GamePronPosition.QUESTION);
        });
        radioItemSelectView.insertItem(getString(R.string.pron_position_answer), this.sharedPrefManager.getGamePronPosition() == SharedPrefManager.GamePronPosition.ANSWER, () -> {
            bottomSheetDialog.dismiss();
            updatePronunciationPosition(SharedPrefManager.GamePronPosition.ANSWER);
        });

        bottomSheetDialog.setContentView(radioItemSelectView);
        bottomSheetDialog.show();
    }

    /**
     * This marks the result as updated, persists the position, then redraws the memo row from
     * preferences.
     */
    private void updateMemoPosition(SharedPrefManager.GameMemoPosition gameMemoPosition){
        setResult(RESULT_VALUE_UPDATED);
        this.sharedPrefManager.setGameMemoPosition(gameMemoPosition);
        updateMemoPositionSettingView();
    }

    /**
     * This follows the same order as updateMemoPosition: flag the result, write, then redraw from
     * the stored value.
     */
    private void updatePronunciationPosition(SharedPrefManager.GamePronPosition gamePronPosition){
        setResult(RESULT_VALUE_UPDATED);
        this.sharedPrefManager.setGamePronPosition(gamePronPosition);
        updatePronunciationPositionSettingView();
    }

    /**
     * This setting is not kept in SharedPrefManager. Each refresh asks the server, and the toggle
     * is set only when the fetch succeeds. On failure, a toast shows the message and the row keeps
     * its prior state.
     */
    private void updateAutoAdjustTermLevelSettingView(){
        UserSettingService.fetchUserSettings(this, new UserSettingService.UserSettingsFetchCompletion() {
            @Override
            public void onSuccess(UserSetting userSetting) {
                levelAutoSettingView.setValue(userSetting.isLearningAutoAdjustLevel());
            }

            @Override
            public void onError(String message) {
                Faster.toast(LearningDetailSettingActivity.this, message);
            }
        });
    }
    /**
     * The row is set to isOn only after the server confirms the update. On error, only a toast is
     * shown and the row is not reset here. This handler does not set an activity result.
     */
    private void updateAutoAdjustTermLevel(boolean isOn){
        UserSettingService.updateAutoTermLevelAutoAdjust(this, isOn, new UserSettingService.TermLevelAutoAdjustUpdateCompletion() {
            @Override
            public void onSuccess() {
                levelAutoSettingView.setValue(isOn);
            }

            @Override
            public void onError(String message) {
                Faster.toast(LearningDetailSettingActivity.this, message);
            }
        });
    }

    /**
     * A font type outside these three cases leaves the row's value unchanged.
     */
    private void updateFontSizeSettingView(){
        switch (this.sharedPrefManager.getGameFontType()){
            case WORD:
                this.fontSizeSettingView.setValue(getString(R.string.LEARNING_FONT_TYPE_FOR_WORD_ITEM));
                break;
            case SENTENCE:
                this.fontSizeSettingView.setValue(getString(R.string.LEARNING_FONT_TYPE_FOR_SENTENCE_ITEM));
                break;
            case MINIMAL:
                this.fontSizeSettingView.setValue(getString(R.string.LEARNING_FONT_TYPE_MINIMAL));
                break;
            default:
                break;
        }
    }
    /**
     * The sentence size is listed first, ahead of word and minimal. The stored type is
     * pre-checked, and each tap dismisses the sheet before saving.
     */
    private void showFontSizeSettingView(){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView radioItemSelectView = new RadioItemSelectView(this, null);

        radioItemSelectView.setTitle(getString(R.string.LEARNING_FONT_TYPE_TITLE));
        radioItemSelectView.insertItem(getString(R.string.LEARNING_FONT_TYPE_FOR_SENTENCE_ITEM), this.sharedPrefManager.getGameFontType() == SharedPrefManager.GameFontType.SENTENCE, () -> {
            bottomSheetDialog.dismiss();
            updateFontSize(SharedPrefManager.GameFontType.SENTENCE);
        });
        radioItemSelectView.insertItem(getString(R.string.LEARNING_FONT_TYPE_FOR_WORD_ITEM), this.sharedPrefManager.getGameFontType() == SharedPrefManager.GameFontType.WORD, () -> {
            bottomSheetDialog.dismiss();
            updateFontSize(SharedPrefManager.GameFontType.WORD);
        });
        radioItemSelectView.insertItem(getString(R.string.LEARNING_FONT_TYPE_MINIMAL), this.sharedPrefManager.getGameFontType() == SharedPrefManager.GameFontType.MINIMAL, () -> {
            bottomSheetDialog.dismiss();
            updateFontSize(SharedPrefManager.GameFontType.MINIMAL);
        });

        bottomSheetDialog.setContentView(radioItemSelectView);
        bottomSheetDialog.show();
    }
    /**
     * This flags the result as updated, saves the font type, and redraws the row from preferences.
     */
    private void updateFontSize(SharedPrefManager.GameFontType gameFontType){
        setResult(RESULT_VALUE_UPDATED);
        this.sharedPrefManager.setGameFontType(gameFontType);
        updateFontSizeSettingView();
    }

    /**
     * The intent here only carries the learning type back to the caller as an extra. learningType
     * must be non-null, since name() is called on it. This result code replaces any
     * RESULT_VALUE_UPDATED set earlier.
     */
    private void finishAndRequestStartLearning(){
        Intent intent = new Intent(this, LearningDetailSettingActivity.class);
        intent.putExtra(LearningDetailSettingActivity.KEY_LEARNING_TYPE, this.learningType.name());
        setResult(RESULT_LEARNING_START, intent);
        finish();
    }

    /**
     * The callback ignores the result code, so the voice row is refreshed even when
     * VoiceSettingActivity is cancelled.
     */
    private void initLaunchers() {
        voiceSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    updateVoiceSettingView();
            });
    }

    /**
     * This must run after setContentView, because each lookup searches the inflated layout.
     */
    private void connectView(){
        this.topNavigationView = findViewById(R.id.top_navigation_view);
        this.learningStartButton = findViewById(R.id.learning_start_button);
        this.orderSettingContainerView = findViewById(R.id.container_order_setting);
        this.orderSettingView = findViewById(R.id.order_setting_view);
        this.speechSettingContainerView = findViewById(R.id.container_speech_setting);
        this.autoSpeechSettingView = findViewById(R.id.auto_speech_setting_view);
        this.pronunciationSelectSettingView = findViewById(R.id.pronunciation_select_setting_view);
        this.voiceSettingView = findViewById(R.id.voice_setting_view);
        this.wrongAnswerNoteSettingContainerView = findViewById(R.id.container_wrong_answer_note);
        this.wrongAnswerNoteSettingView = findViewById(R.id.wrong_answer_note_setting_view);
        this.pronunciationSettingContainerView = findViewById(R.id.container_pronunciation_and_memo);
        this.pronunciationSettingView = findViewById(R.id.pronunciation_position_setting_view);
        this.memoSettingView = findViewById(R.id.memo_position_setting_view);
        this.levelAutoSettingContainerView = findViewById(R.id.container_level_auto_setting);
        this.levelAutoSettingView = findViewById(R.id.level_auto_setting_view);
        this.fontSizeSettingContainerView = findViewById(R.id.container_font_size_setting);
        this.fontSizeSettingView = findViewById(R.id.font_size_setting_view);
    }

    /**
     * Visibility rules are applied once, here. The start button and the order row appear only for
     * the normal setting type. The wrong-answer note appears only for multiple choice and spelling
     * quiz. The level row is hidden while onLearning or for BLINKER. Each setting container gets
     * the same rounded surface background.
     */
    private void setupView(){
        this.topNavigationView.setTitle(LearningManager.getLearningTypeString(this, this.learningType));
        this.topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        this.topNavigationView.setTopNavigationLeftImageButton(this::finish);

        this.learningStartButton.setTitle(getString(R.string.LearningStartButton));
        this.learningStartButton.setOnClickListener(v -> finishAndRequestStartLearning());
        this.learningStartButton.setVisibility(this.learningDetailSettingType == LearningDetailSettingType.normal ? View.VISIBLE : View.GONE);

        this.orderSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        this.orderSettingContainerView.setVisibility(this.learningDetailSettingType == LearningDetailSettingType.normal ? View.VISIBLE : View.GONE);
        this.speechSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        this.wrongAnswerNoteSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        this.wrongAnswerNoteSettingContainerView.setVisibility(this.learningType == LearningType.MULTIPLECHOICE || this.learningType == LearningType.SPELLINGQUIZ ? View.VISIBLE : View.GONE);
        this.pronunciationSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        this.levelAutoSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        // In this condition, either onLearning or BLINKER alone is enough to hide the level row.
        // For example, a MULTIPLECHOICE screen opened with onLearning hides it.
        this.levelAutoSettingContainerView.setVisibility(this.learningDetailSettingType == LearningDetailSettingType.onLearning || this.learningType == LearningType.BLINKER ? View.GONE : View.VISIBLE);
        this.fontSizeSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));


        this.orderSettingView.setTitle(getString(R.string.LearningOrder));
        this.orderSettingView.setHorizontalMargin(16);
        this.orderSettingView.setOnClickListener(v -> showOrderSettingView());

        this.autoSpeechSettingView.setTitle(getString(R.string.LearningAutoSoundSettingTitle));
        this.autoSpeechSettingView.setDescription(getString(R.string.AutoSpeechSettingDescription));
        this.autoSpeechSettingView.showDivider();
        this.autoSpeechSettingView.setHorizontalMargin(16);
        this.autoSpeechSettingView.setStyle(ListSettingViewStyle.booleanValue);
        // Toggle changes are routed to updateAutoSpeech, which persists the value and redraws the
        // row.
        this.autoSpeechSettingView.setListSettingViewBooleanValueChangeListener(this::updateAutoSpeech);
        // Auto speech is hidden only for BLINKER in READ mode. Because the mode is read once here,
        // a later change of blinker mode does not update this until the screen is recreated.
        if(this.learningType == LearningType.BLINKER && this.sharedPrefManager.getGameBlinkerMode() == SharedPrefManager.GameBlinkerMode.READ){
            this.autoSpeechSettingView.setVisibility(View.GONE);
        } else {
            this.autoSpeechSettingView.setVisibility(View.VISIBLE);
        }
        this.pronunciationSelectSettingView.setTitle(getString(R.string.ShowingEnglishPronunciationSelectViewSettingTitle));
        this.pronunciationSelectSettingView.setDescription(getString(R.string.ShowingEnglishPronunciationSelectViewSettingDescription));
        this.pronunciationSelectSettingView.setHorizontalMargin(16);
        this.pronunciationSelectSettingView.setStyle(ListSettingViewStyle.booleanValue);
        this.pronunciationSelectSettingView.showDivider();
        this.pronunciationSelectSettingView.setListSettingViewBooleanValueChangeListener(this::updateShowingPronunciationSelect);
        // The pronunciation select toggle is hidden for BLINKER. Its value is still refreshed by
        // updateAllSettingViews.
        if(this.learningType == LearningType.BLINKER){
            this.pronunciationSelectSettingView.setVisibility(View.GONE);
        } else {
            this.pronunciationSelectSettingView.setVisibility(View.VISIBLE);
        }

        this.voiceSettingView.setTitle(getString(R.string.voicesettings));
        this.voiceSettingView.setHorizontalMargin(16);
        this.voiceSettingView.setOnClickListener(v -> showVoiceSettingView());

        this.wrongAnswerNoteSettingView.setTitle(getString(R.string.WRONG_ANSWER_NOTE_SETTING_TITLE));
        this.wrongAnswerNoteSettingView.setDescription(getString(R.string.WrongAnswerNoteSettingDescription));
        this.wrongAnswerNoteSettingView.setHorizontalMargin(16);
        this.wrongAnswerNoteSettingView.setStyle(ListSettingViewStyle.booleanValue);
        this.wrongAnswerNoteSettingView.setListSettingViewBooleanValueChangeListener(this::updateWrongAnswerNote);

        this.pronunciationSettingView.setTitle(getString(R.string.pron_position));
        this.pronunciationSettingView.setDescription(getString(R.string.PronunciationPositionSettingDescription));
        this.pronunciationSettingView.setHorizontalMargin(16);
        this.pronunciationSettingView.setOnClickListener(v -> showPronunciationPositionSettingView());
        // For BLINKER, the memo row is hidden and the pronunciation row drops its divider along
        // with it. Other types show both rows, with a divider between them.
        if(this.learningType == LearningType.BLINKER){
            this.pronunciationSettingView.hideDivider();
            this.memoSettingView.setVisibility(View.GONE);
        } else {
            this.pronunciationSettingView.showDivider();
            this.memoSettingView.setVisibility(View.VISIBLE);
        }

        this.memoSettingView.setTitle(getString(R.string.MemoPositionTitle));
        this.memoSettingView.setHorizontalMargin(16);
        this.memoSettingView.setOnClickListener(v -> showMemoPositionSettingView());

        // Changes to this toggle go to the server through updateAutoAdjustTermLevel, not to local
        // preferences.
        this.levelAutoSettingView.setTitle(getString(R.string.LearningAutoAdjustTermLevelTitle));
        this.levelAutoSettingView.setDescription(getString(R.string.LearningAutoAdjustTermLevelDescription));
        this.levelAutoSettingView.setHorizontalMargin(16);
        this.levelAutoSettingView.setStyle(ListSettingViewStyle.booleanValue);
        this.levelAutoSettingView.setListSettingViewBooleanValueChangeListener(this::updateAutoAdjustTermLevel);

        // Tapping the font row opens the three-choice sheet. Its label comes from
        // updateFontSizeSettingView.
        this.fontSizeSettingView.setTitle(getString(R.string.LEARNING_FONT_TYPE_TITLE));
        this.fontSizeSettingView.setHorizontalMargin(16);
        this.fontSizeSettingView.setOnClickListener(v -> showFontSizeSettingView());

    }
}
