/*
 * Lets the user rename and recolor three term levels, indexed 0 to 2, which are stored through
 * SharedPrefManager. Tapping a string row opens a text-field dialog whose answer goes to
 * updateLevelString. Tapping a color row records the level in selectedTargetLevel and launches
 * ColorSelectActivity; its result returns through activityResultLauncher into updateLevelColor.
 * Both paths write the preference and then redraw all rows from TermLevelManager, so the screen
 * shows what TermLevelManager reads back rather than the raw input. The reset button clears all
 * six preferences after a confirmation dialog.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Fragments.SimpleTextFieldView;
import com.example.Onevoca.Items.IconColor;
import com.example.Onevoca.Items.IconColorSetList;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.TermLevelManager;
import com.example.Onevoca.R;

public class TermLevelSettingActivity extends AppCompatActivity {

    private TopNavigationView topNavigationView;

    private LinearLayout levelOneContainerView, levelTwoContainerView, levelThreeContainerView;

    ListSettingView levelOneStringSettingView, levelOneColorSettingView;
    ListSettingView levelTwoStringSettingView, levelTwoColorSettingView;
    ListSettingView levelThreeStringSettingView, levelThreeColorSettingView;

    /**
     * Level (0 to 2) whose color is being picked. It is set just before the picker launches and
     * read when the result arrives, so it is saved in onSaveInstanceState and restored in onCreate
     * in case the activity is recreated while the picker is open.
     */
    int selectedTargetLevel = 0;

    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which AndroidX requires. A result is applied only when its code is 12311 and a non-null
     * SELECTED_COLOR extra is present; any other code, or a missing intent, bundle or extra,
     * leaves the stored colors unchanged.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // 결과값을 받아온다.
                if (result.getResultCode() == 12311) {
                    Intent data = result.getData();

                    if (data != null) {
                        Bundle bundle = data.getExtras();

                        if (bundle != null) {
                            String hexString = bundle.getString("SELECTED_COLOR");

                            if (hexString != null) {
                                // Stores the hex string that IconColor reports for the returned
                                // value, not the raw extra, under whichever level
                                // selectedTargetLevel names.
                                IconColor selectedColor = IconColor.from(this, hexString);
                                updateLevelColor(selectedTargetLevel, selectedColor.getHexString());
                            }
                        }
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored before any view is built, so a picker result delivered after recreation targets
        // the tapped level instead of the default 0.
        if (savedInstanceState != null) {
            selectedTargetLevel = savedInstanceState.getInt("SELECTED_TARGET_LEVEL", 0);
        }

        SystemBarUtils.applyEdgeToEdge(this);

        setContentView(R.layout.activity_term_level_setting);

        // Pads the root by the system bar insets because applyEdgeToEdge lets content draw under
        // the bars. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // connectXML must run first because setView and both update methods use the view fields it
        // fills. setView blanks every value, and the two update calls then load the real strings
        // and colors.
        connectXML();
        setView();
        updateLevelStringUI();
        updateLevelColorUI();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SELECTED_TARGET_LEVEL", selectedTargetLevel);
    }

    private void connectXML() {
        topNavigationView = findViewById(R.id.top_navigation_view);

        levelOneContainerView = findViewById(R.id.level_one_container_view);
        levelTwoContainerView = findViewById(R.id.level_two_container_view);
        levelThreeContainerView = findViewById(R.id.level_three_container_view);

        levelOneStringSettingView = findViewById(R.id.setting_view_level_one_string);
        levelTwoStringSettingView = findViewById(R.id.setting_view_level_two_string);
        levelThreeStringSettingView = findViewById(R.id.setting_view_level_three_string);

        levelOneColorSettingView = findViewById(R.id.setting_view_level_one_color);
        levelTwoColorSettingView = findViewById(R.id.setting_view_level_two_color);
        levelThreeColorSettingView = findViewById(R.id.setting_view_level_three_color);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.TERM_LEVEL_SETTING_TITLE));
        topNavigationView.insertImageButton(
                ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left
        );
        // This is the reset button. It only opens a confirmation dialog, and reset runs from that
        // dialog's primary button.
        topNavigationView.insertRightTextButton(getString(R.string.LearningSettingReset));
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        topNavigationView.setRightTextButtonColor(getColor(R.color.textTertiary));
        topNavigationView.setTopNavigationViewRightTextButtonTapped(this::showResetConfirmMessageDialog);

        int cornerRadius = 16;
        levelOneContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, cornerRadius));
        levelTwoContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, cornerRadius));
        levelThreeContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, cornerRadius));

        // level one
        levelOneStringSettingView.setTitle(getString(R.string.TERM_LEVEL_SETTING_TERM_LEVEL_STRING_LEVEL_ONE_TITLE));
        // Placeholder only; updateLevelStringUI overwrites it right after setView in onCreate.
        levelOneStringSettingView.setValue("");
        levelOneStringSettingView.setHorizontalMargin(16);
        levelOneStringSettingView.showDivider();
        // Each row passes its level index 0, 1 or 2, which must match the indexes that
        // updateLevelString, updateLevelColor and TermLevelManager use.
        levelOneStringSettingView.setOnClickListener(v -> showSimpleTextField(0));

        levelOneColorSettingView.setTitle(getString(R.string.TERM_LEVEL_SETTING_TERM_LEVEL_COLOR_LEVEL_ONE_TITLE));
        levelOneColorSettingView.setValue("");
        levelOneColorSettingView.setHorizontalMargin(16);
        levelOneColorSettingView.setOnClickListener(v -> showColorSelectView(0));

        // level two
        levelTwoStringSettingView.setTitle(getString(R.string.TERM_LEVEL_SETTING_TERM_LEVEL_STRING_LEVEL_TWO_TITLE));
        levelTwoStringSettingView.setValue("");
        levelTwoStringSettingView.showDivider();
        levelTwoStringSettingView.setHorizontalMargin(16);
        levelTwoStringSettingView.setOnClickListener(v -> showSimpleTextField(1));

        levelTwoColorSettingView.setTitle(getString(R.string.TERM_LEVEL_SETTING_TERM_LEVEL_COLOR_LEVEL_TWO_TITLE));
        levelTwoColorSettingView.setValue("");
        levelTwoColorSettingView.setHorizontalMargin(16);
        levelTwoColorSettingView.setOnClickListener(v -> showColorSelectView(1));

        // level three
        levelThreeStringSettingView.setTitle(getString(R.string.TERM_LEVEL_SETTING_TERM_LEVEL_STRING_LEVEL_THREE_TITLE));
        levelThreeStringSettingView.setValue("");
        levelThreeStringSettingView.showDivider();
        levelThreeStringSettingView.setHorizontalMargin(16);
        levelThreeStringSettingView.setOnClickListener(v -> showSimpleTextField(2));

        levelThreeColorSettingView.setTitle(getString(R.string.TERM_LEVEL_SETTING_TERM_LEVEL_COLOR_LEVEL_THREE_TITLE));
        levelThreeColorSettingView.setValue("");
        levelThreeColorSettingView.setHorizontalMargin(16);
        levelThreeColorSettingView.setOnClickListener(v -> showColorSelectView(2));
    }

    private void showResetConfirmMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.areyousuremesssage));
        // Dismisses the dialog before reset runs. The cancel button only dismisses and leaves
        // every preference as it was.
        alertDialogView.insertPrimaryButton(getString(R.string.LearningSettingReset), view -> {
            dialog.dismiss();
            reset();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), view -> dialog.dismiss());
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    private void reset() {
        SharedPrefManager prefManager = new SharedPrefManager(this);

        // Writing null clears each custom value. Both redraws read back through TermLevelManager,
        // so the rows then show whatever it returns for a cleared preference.
        prefManager.setTermLevelOneColor(null);
        prefManager.setTermLevelTwoColor(null);
        prefManager.setTermLevelThreeColor(null);

        prefManager.setTermLevelOneString(null);
        prefManager.setTermLevelTwoString(null);
        prefManager.setTermLevelThreeString(null);

        updateLevelStringUI();
        updateLevelColorUI();
    }

    private void showColorSelectView(int targetLevel) {
        // Must be stored before launch because the result callback carries only the color, not the
        // level.
        this.selectedTargetLevel = targetLevel;

        Intent intent = new Intent(this, ColorSelectActivity.class);
        // Sends the enum constant's name to choose the termLevels palette; the level itself is not
        // sent.
        intent.putExtra("COLOR_SET_LIST", IconColorSetList.termLevels.name());

        activityResultLauncher.launch(intent);
    }

    private void showSimpleTextField(int targetLevel) {
        String hintForLevel;
        String defaultValue;

        // Any index other than 0 or 1 falls into the level-three branch here, whereas
        // updateLevelString ignores indexes outside 0 to 2.
        if (targetLevel == 0) {
            hintForLevel = getString(R.string.level_one);
            // The field is prefilled with the row's displayed text, which is what TermLevelManager
            // last returned and not necessarily the stored preference.
            defaultValue = levelOneStringSettingView.getValue();
        } else if (targetLevel == 1) {
            hintForLevel = getString(R.string.level_two);
            defaultValue = levelTwoStringSettingView.getValue();
        } else {
            hintForLevel = getString(R.string.level_three);
            defaultValue = levelThreeStringSettingView.getValue();
        }

        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        SimpleTextFieldView simpleTextFieldView = new SimpleTextFieldView(this, null);

        simpleTextFieldView.setHint(hintForLevel);
        simpleTextFieldView.setDefaultText(defaultValue);
        simpleTextFieldView.setAction(value -> {
            // Null or empty input is stored as null, which clears the custom string. For example,
            // erasing the field stores null, while "Easy" stores "Easy".
            if (value != null && !value.isEmpty()) {
                updateLevelString(targetLevel, value);
            } else {
                updateLevelString(targetLevel, null);
            }
        });

        dialog.setContentView(simpleTextFieldView);
        dialog.setCancelable(true);
        dialog.show();
    }

    private void updateLevelString(int targetLevel, String value) {
        // A fresh SharedPrefManager is made on each call and nothing is cached here, so the redraw
        // that follows reads the value just written.
        SharedPrefManager prefManager = new SharedPrefManager(this);

        if (targetLevel == 0) {
            prefManager.setTermLevelOneString(value);
        } else if (targetLevel == 1) {
            prefManager.setTermLevelTwoString(value);
        } else if (targetLevel == 2){
            prefManager.setTermLevelThreeString(value);
        }

        updateLevelStringUI();
    }

    private void updateLevelColor(int targetLevel, String hexString) {
        SharedPrefManager prefManager = new SharedPrefManager(this);

        if (targetLevel == 0) {
            prefManager.setTermLevelOneColor(hexString);
        } else if (targetLevel == 1) {
            prefManager.setTermLevelTwoColor(hexString);
        } else if (targetLevel == 2) {
            prefManager.setTermLevelThreeColor(hexString);
        }

        updateLevelColorUI();
    }

    private void updateLevelStringUI() {
        // Each row shows TermLevelManager's value for its index rather than the raw preference, so
        // edits and reset display through the same lookup.
        levelOneStringSettingView.setValue(TermLevelManager.getLevelString(this, 0));
        levelTwoStringSettingView.setValue(TermLevelManager.getLevelString(this, 1));
        levelThreeStringSettingView.setValue(TermLevelManager.getLevelString(this, 2));
    }

    private void updateLevelColorUI() {
        // Only the swatch color is refreshed; the text value that setView set to empty stays
        // empty.
        levelOneColorSettingView.setColor(TermLevelManager.getLevelColor(this, 0));
        levelTwoColorSettingView.setColor(TermLevelManager.getLevelColor(this, 1));
        levelThreeColorSettingView.setColor(TermLevelManager.getLevelColor(this, 2));
    }
}
