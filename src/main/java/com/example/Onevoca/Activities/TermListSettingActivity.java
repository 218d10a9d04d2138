/*
 * Settings screen for the term list, covering card style, pronunciation position, font type, a
 * Japanese-mode switch for Chinese characters, and an entry that finds duplicated terms. Each
 * choice row opens a bottom sheet whose radio marks come from the stored value at the moment it
 * opens. Picking an item dismisses the sheet, stores the value through SharedPrefManager, sets
 * RESULT_VALUE_CHANGED and refreshes that row's label. The duplicate entry fetches the selected
 * group's terms, parks them in TermListEditDataHolder and opens TermListEditActivity through a
 * launcher registered in onCreate. A change reported by that screen is passed on as this screen's
 * result, and the holder is cleared.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.ListSettingViewStyle;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.LanguageManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.TermListEditDataHolder;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class TermListSettingActivity extends AppCompatActivity {

    /**
     * Set as this activity's result whenever a setting is stored or the edit screen reports a
     * change, so the screen that opened this one can tell that something changed.
     */
    public static final int RESULT_VALUE_CHANGED = 999;

    private SharedPrefManager manager;
    private TopNavigationView topNavigationView;
    private LinearLayout settingContainerView;
    private LinearLayout chineseCharacterModeContainerView;
    private LinearLayout duplicatedTermListContainerView;
    private ListSettingView typeSettingView;
    private ListSettingView pronPositionSettingView;
    private ListSettingView fontTypeSettingView;
    private ListSettingView chineseCharacterModeSettingView;
    private ListSettingView duplicatedTermListSettingView;

    /**
     * Registered in onCreate because registerForActivityResult must be called before the activity
     * reaches STARTED. Creating it later inside a click handler would throw.
     */
    private ActivityResultLauncher<Intent> termListEditLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_term_list_setting_acitivty);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        
        manager = new SharedPrefManager(this);
        
        // Runs before any view is wired, so the launcher exists before the duplicate row can be
        // tapped.
        initLauncher();
        connectView();
        setView();
        
        updateType();
        updatePronPosition();
        updateFontType();
        updateChineseCharacterMode();
    }

    private void initLauncher() {
        termListEditLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // 999 and 998 are the edit screen's result codes that mean the list changed
                    if (result.getResultCode() == 999 || result.getResultCode() == 998) {
                        setResult(RESULT_VALUE_CHANGED);
                        // The holder is emptied only for these two codes. A cancel or any other
                        // result leaves it holding the fetched list.
                        TermListEditDataHolder.clear();
                    }
                }
        );
    }

    /**
     * Maps the stored question type to its label: TERM shows the HideDefinition string and
     * DEFINITION shows the HideTerm string. showPresentingTypeBottomSheet uses the same pairs, so
     * the two must be changed together.
     */
    private void updateType () {
        SharedPrefManager.MainQuestionType type = manager.getMainQuestionType();
        switch (type) {
            case TERM:
                typeSettingView.setValue(getString(R.string.TermListSettingCardStyleHideDefinition));
                break;
            case DEFINITION:
                typeSettingView.setValue(getString(R.string.TermListSettingCardStyleHideTerm));
                break;
            case SHOWALL:
                typeSettingView.setValue(getString(R.string.TermListSettingCardStyleShowAll));
                break;
        }
    }

    private void updatePronPosition () {
        SharedPrefManager.MainPronPosition pronPosition = manager.getMainPronPosition();
        switch (pronPosition) {
            case QUESTION:
                pronPositionSettingView.setValue(getString(R.string.pron_position_question));
                break;
            case ANSWER:
                pronPositionSettingView.setValue(getString(R.string.pron_position_answer));
                break;
        }
    }

    private void updateFontType () {
        SharedPrefManager.MainFontType fontType = manager.getMainFontType();
        switch (fontType) {
            case WORD:
                fontTypeSettingView.setValue(getString(R.string.LEARNING_FONT_TYPE_FOR_WORD_ITEM));
                break;
            case SENTENCE:
                fontTypeSettingView.setValue(getString(R.string.LEARNING_FONT_TYPE_FOR_SENTENCE_ITEM));
                break;
        }
    }
    
    /**
     * The switch is on only when the stored mode is JAPANESE; any other mode shows it as off.
     */
    private void updateChineseCharacterMode () {
        SharedPrefManager.ChineseCharacterMode mode = manager.getChineseCharacterMode();
        chineseCharacterModeSettingView.setValue(mode == SharedPrefManager.ChineseCharacterMode.JAPANESE);
    }

    /**
     * All four apply methods follow the same order: store the value, mark the result as changed,
     * then redraw the label from storage. Choosing the option that is already selected still
     * stores it and still sets RESULT_VALUE_CHANGED.
     */
    private void applyPresentingType (SharedPrefManager.MainQuestionType type) {
        // 학습 타입 변경
        manager.setMainQuestionType(type);
        setResult(RESULT_VALUE_CHANGED);
        updateType();
    }

    /**
     * Each item's checked flag compares the stored type with that item's type when the sheet is
     * built. Its callback dismisses the sheet before applying, so the sheet is closed before the
     * label refreshes.
     */
    private void showPresentingTypeBottomSheet () {
        BottomSheetDialog deleteConfirmBottomSheet = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView deleteConfirmView = new RadioItemSelectView(this, null);
        deleteConfirmView.setTitle(getString(R.string.TermListSettingCardStyle));
        deleteConfirmView.insertItem(
                getString(R.string.TermListSettingCardStyleHideDefinition),
                manager.getMainQuestionType() == SharedPrefManager.MainQuestionType.TERM,
                () -> {
                    deleteConfirmBottomSheet.dismiss();
                    applyPresentingType(SharedPrefManager.MainQuestionType.TERM);
                }
        );
        deleteConfirmView.insertItem(
                getString(R.string.TermListSettingCardStyleHideTerm),
                manager.getMainQuestionType() == SharedPrefManager.MainQuestionType.DEFINITION,
                () -> {
                    deleteConfirmBottomSheet.dismiss();
                    applyPresentingType(SharedPrefManager.MainQuestionType.DEFINITION);
                }
        );
        deleteConfirmView.insertItem(
                getString(R.string.TermListSettingCardStyleShowAll),
                manager.getMainQuestionType() == SharedPrefManager.MainQuestionType.SHOWALL,
                () -> {
                    deleteConfirmBottomSheet.dismiss();
                    applyPresentingType(SharedPrefManager.MainQuestionType.SHOWALL);
                }
        );
        deleteConfirmBottomSheet.setContentView(deleteConfirmView);
        deleteConfirmBottomSheet.show();
    }

    private void applyPronunciationPosition (SharedPrefManager.MainPronPosition position) {
        manager.setMainPronPosition(position);
        setResult(RESULT_VALUE_CHANGED);
        updatePronPosition();
    }

    /**
     * Same pattern as the card-style sheet, but with the two pronunciation positions. The mark
     * shows the position stored when the sheet opens.
     */
    private void showPronunciationPositionBottomSheet () {
        BottomSheetDialog deleteConfirmBottomSheet = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView deleteConfirmView = new RadioItemSelectView(this, null);
        deleteConfirmView.setTitle(getString(R.string.pron_position));
        deleteConfirmView.insertItem(
                getString(R.string.pron_position_question),
                manager.getMainPronPosition() == SharedPrefManager.MainPronPosition.QUESTION,
                () -> {
                    deleteConfirmBottomSheet.dismiss();
                    applyPronunciationPosition(SharedPrefManager.MainPronPosition.QUESTION);
                }
        );
        deleteConfirmView.insertItem(
                getString(R.string.pron_position_answer),
                manager.getMainPronPosition() == SharedPrefManager.MainPronPosition.ANSWER,
                () -> {
                    deleteConfirmBottomSheet.dismiss();
                    applyPronunciationPosition(SharedPrefManager.MainPronPosition.ANSWER);
                }
        );
        deleteConfirmBottomSheet.setContentView(deleteConfirmView);
        deleteConfirmBottomSheet.show();
    }

    /**
     * Stores the font type chosen in showFontSizeBottomSheet and refreshes the font row through
     * updateFontType.
     */
    private void applyFontSize (SharedPrefManager.MainFontType type) {
        manager.setMainFontType(type);
        setResult(RESULT_VALUE_CHANGED);
        updateFontType();
    }

    /**
     * Offers the word and sentence font types, marking the stored one. A pick dismisses the sheet,
     * then applyFontSize stores it.
     */
    private void showFontSizeBottomSheet () {
        BottomSheetDialog deleteConfirmBottomSheet = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView deleteConfirmView = new RadioItemSelectView(this, null);
        deleteConfirmView.setTitle(getString(R.string.LEARNING_FONT_TYPE_TITLE));
        deleteConfirmView.insertItem(
                getString(R.string.LEARNING_FONT_TYPE_FOR_WORD_ITEM),
                manager.getMainFontType() == SharedPrefManager.MainFontType.WORD,
                () -> {
                    deleteConfirmBottomSheet.dismiss();
                    applyFontSize(SharedPrefManager.MainFontType.WORD);
                }
        );
        deleteConfirmView.insertItem(
                getString(R.string.LEARNING_FONT_TYPE_FOR_SENTENCE_ITEM),
                manager.getMainFontType() == SharedPrefManager.MainFontType.SENTENCE,
                () -> {
                    deleteConfirmBottomSheet.dismiss();
                    applyFontSize(SharedPrefManager.MainFontType.SENTENCE);
                }
        );
        deleteConfirmBottomSheet.setContentView(deleteConfirmView);
        deleteConfirmBottomSheet.show();
    }

    /**
     * Called from the switch listener in setView, where true becomes JAPANESE and false becomes
     * NORMAL.
     */
    private void applyChineseCharacterMode (SharedPrefManager.ChineseCharacterMode mode) {
        manager.setChineseCharacterMode(mode);
        setResult(RESULT_VALUE_CHANGED);
        updateChineseCharacterMode();
    }

    /**
     * Fetches terms for the group stored as selected, passing the sort and numeric arguments as
     * shown. The callback may arrive after the user has left, so it returns early if the activity
     * is finishing or destroyed. On error it only shows a toast and nothing is launched.
     */
    private void showDuplicatedTermListWithFetch () {
        Word.getTerms(this, "asc", 0, manager.getSelectedGroup(), (error, termItems) -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }

            if (error != null) {
                Faster.toast(this, error);
                return;
            }

            // The list travels to the edit screen through the static holder, not the intent. The
            // launcher callback clears the holder when a change result comes back.
            TermListEditDataHolder.setTermList(termItems);
            Intent intent = new Intent(this, TermListEditActivity.class);
            // The extra key is used exactly as spelled here, and the value true is what this
            // screen sends.
            intent.putExtra("IS_DUPLICATED_MOTE", true);
            termListEditLauncher.launch(intent);
        });
    }

    /**
     * Binds every field used by setView and the update methods, so it must run before them.
     */
    private void connectView () {
        topNavigationView = findViewById(R.id.top_navigation_view);
        settingContainerView = findViewById(R.id.setting_container_view);
        chineseCharacterModeContainerView = findViewById(R.id.chinese_character_mode_container_view);
        duplicatedTermListContainerView = findViewById(R.id.duplicated_term_list_container_view);
        typeSettingView = findViewById(R.id.setting_view_type);
        pronPositionSettingView = findViewById(R.id.setting_view_pron_position);
        fontTypeSettingView = findViewById(R.id.setting_view_font_type);
        chineseCharacterModeSettingView = findViewById(R.id.chinese_character_mode_setting_view);
        duplicatedTermListSettingView = findViewById(R.id.duplicated_term_list_setting_view);
    }

    /**
     * Gives the three containers the same surface colour with a radius of 16, then sets a title,
     * margin and action for each row. The font row's margin is set after its listener; the order
     * has no effect.
     */
    private void setView () {
        topNavigationView.setTitle(getString(R.string.SetList));
        topNavigationView.insertImageButton(
                getDrawable(R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left
        );
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        settingContainerView.setBackground(
                DrawableManager.makeBackgroundWithColorAndRadius(
                        this,
                        R.color.backgroundSurface,
                        16
                )
        );
        chineseCharacterModeContainerView.setBackground(
                DrawableManager.makeBackgroundWithColorAndRadius(
                        this,
                        R.color.backgroundSurface,
                        16
                )
        );
        duplicatedTermListContainerView.setBackground(
                DrawableManager.makeBackgroundWithColorAndRadius(
                        this,
                        R.color.backgroundSurface,
                        16
                )
        );

        typeSettingView.setTitle(getString(R.string.TermListSettingCardStyle));
        typeSettingView.setHorizontalMargin(16);
        typeSettingView.showDivider();
        typeSettingView.setOnClickListener(v -> {
            showPresentingTypeBottomSheet();
        });
        pronPositionSettingView.setTitle(getString(R.string.pron_position));
        pronPositionSettingView.setHorizontalMargin(16);
        pronPositionSettingView.showDivider();
        pronPositionSettingView.setOnClickListener(v -> {
            showPronunciationPositionBottomSheet();
        });
        fontTypeSettingView.setTitle(getString(R.string.LEARNING_FONT_TYPE_ITEM));
        fontTypeSettingView.setOnClickListener(v -> {
            showFontSizeBottomSheet();
        });
        fontTypeSettingView.setHorizontalMargin(16);
        chineseCharacterModeSettingView.setTitle(getString(R.string.JapaneseModeSettingTitle));
        chineseCharacterModeSettingView.setDescription(getString(R.string.JapaneseModeSettingDescription));
        chineseCharacterModeSettingView.setHorizontalMargin(16);
        // The boolean from the switch is turned into a mode and stored immediately through
        // applyChineseCharacterMode.
        chineseCharacterModeSettingView.setListSettingViewBooleanValueChangeListener(value -> {
            applyChineseCharacterMode(value ? SharedPrefManager.ChineseCharacterMode.JAPANESE : SharedPrefManager.ChineseCharacterMode.NORMAL);
        });
        chineseCharacterModeSettingView.setStyle(ListSettingViewStyle.booleanValue);
        // Under a Japanese device locale the switch row is hidden. The stored mode is left as it
        // is, not reset.
        if (LanguageManager.isJapaneseLocale(this)) {
            chineseCharacterModeSettingView.setVisibility(View.GONE);
        }
        duplicatedTermListSettingView.setTitle(getString(R.string.FindDuplicatedTermListTitle));
        duplicatedTermListSettingView.setHorizontalMargin(16);
        // Each tap starts a new fetch; the edit screen opens only once the fetch succeeds.
        duplicatedTermListSettingView.setOnClickListener(v -> showDuplicatedTermListWithFetch());

    }
}
