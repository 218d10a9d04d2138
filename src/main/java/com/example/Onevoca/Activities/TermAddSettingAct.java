/*
 * Shows and toggles the settings that shape the term-adding screen: what the Enter key does,
 * whether a duplicate-term alert appears, and whether the memo and pronunciation fields are shown.
 * onCreate binds the views in connectView, sets titles and click handlers in setView, then calls
 * each update method so every control starts from the value stored in SharedPrefManager. Each
 * click writes the new value through the manager first and then calls the matching update method,
 * which reads it back, so the controls always display what is stored. The Enter-key mode is picked
 * from a bottom sheet with two radio items instead of being toggled in place.
 */
package com.example.Onevoca.Activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.example.Onevoca.CustomViews.ListCheckButton;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class TermAddSettingAct extends AppCompatActivity {
    
    /**
     * Store behind every setting on this screen; it is created in onCreate before setView and the
     * update calls, since the click handlers and update methods all dereference it.
     */
    private SharedPrefManager manager;
    
    private TopNavigationView topNavigationView;
    private LinearLayout lineBreakContainerView;
    private LinearLayout showingDuplicatedMessageContainerView;
    private LinearLayout inclusionSettingContainerView;
    
    private ListSettingView enterKeySettingView;
    private ListCheckButton showingDuplicatedMessageSettingView;
    
    private ListCheckButton showingMemoCheckButton;
    private ListCheckButton showingPronunciationCheckButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SystemBarUtils.applyEdgeToEdge(this);
        
        setContentView(R.layout.activity_term_add_setting);
        
        // Pads the root by the system-bar insets, because edge-to-edge drawing would otherwise
        // place content under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        
        manager = new SharedPrefManager(this);
        
        connectView();
        setView();
        
        // These must run after connectView, because they touch the bound views; they give each
        // control its initial state from the stored preferences.
        updateEnterKeyMode();
        updateShowingDuplicatedMessageAlert();
        
        updateShowingMemo();
        updateShowingPronunciation();
    }
    
    /**
     * Maps the stored mode to its label; a value outside the two handled cases leaves the row's
     * current value text unchanged.
     */
    private void updateEnterKeyMode() {
        switch (manager.getTermAddEnterKeyMode()) {
            case nextRow:
                enterKeySettingView.setValue(getString(R.string.TermAddLineBreakModeNextRow));
                break;
            case lineBreak:
                enterKeySettingView.setValue(getString(R.string.TermAddLineBreakModeLineBreak));
                break;
        }
    }
    private void updateShowingMemo() {
        showingMemoCheckButton.setCheck(manager.isShowTermAddMemo());
    }
    private void updateShowingDuplicatedMessageAlert() {
        showingDuplicatedMessageSettingView.setCheck(manager.isShowDuplicatedTermAlert());
    }
    private void updateShowingPronunciation() {
        showingPronunciationCheckButton.setCheck(manager.isShowTermAddPronunciation());
    }
    
    private void connectView() {
        topNavigationView = findViewById(R.id.top_navigation_view);
        lineBreakContainerView = findViewById(R.id.line_break_container_view);
        showingDuplicatedMessageContainerView = findViewById(R.id.showing_duplicated_message_container_view);
        showingDuplicatedMessageSettingView = findViewById(R.id.setting_view_showing_duplicated_message);
        enterKeySettingView = findViewById(R.id.setting_view_enter_key);
        inclusionSettingContainerView = findViewById(R.id.inclusion_setting_container_view);
        showingMemoCheckButton = findViewById(R.id.showing_memo_check_button);
        showingPronunciationCheckButton = findViewById(R.id.showing_pronunciation_check_button);
    }
    private void setView() {
        topNavigationView.setTitle(getString(R.string.TermAddSettingTitle));
        topNavigationView.insertImageButton(ContextCompat.getDrawable(this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        
        // Each of the three containers gets the same rounded surface background with a 16f radius.
        lineBreakContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, 16f));
        
        enterKeySettingView.setTitle(getString(R.string.TermAddLineBreakModeTitle));
        enterKeySettingView.setOnClickListener(v -> {
            showEnterKeySettingBottomSheet();
        });
        enterKeySettingView.setHorizontalMargin(16);

        showingDuplicatedMessageContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, 16f));
        showingDuplicatedMessageSettingView.setTitle(getString(R.string.TermAddDuplicatedTermSettingTitle));
        showingDuplicatedMessageSettingView.setHorizontalMargin(16);
        // Reads the stored flag, stores its negation, then re-reads it to refresh the check; for
        // example, a stored true becomes false and the check clears.
        showingDuplicatedMessageSettingView.setOnClickListener(v -> {
            manager.setShowDuplicatedTermAlert(!manager.isShowDuplicatedTermAlert());
            updateShowingDuplicatedMessageAlert();
        });
        
        inclusionSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, 16f));
        
        showingMemoCheckButton.setTitle(getString(R.string.explanation));
        showingMemoCheckButton.setHorizontalMargin(16);
        // Only the memo row is given a divider; the pronunciation row in the same container is
        // not.
        showingMemoCheckButton.showDivider();
        showingMemoCheckButton.setOnClickListener(v -> {
            manager.setShowTermAddMemo(!manager.isShowTermAddMemo());
            updateShowingMemo();
        });
        
        showingPronunciationCheckButton.setTitle(getString(R.string.pronunciation));
        showingPronunciationCheckButton.setHorizontalMargin(16);
        showingPronunciationCheckButton.setOnClickListener(v -> {
            manager.setShowTermAddPronunciation(!manager.isShowTermAddPronunciation());
            updateShowingPronunciation();
        });
    }
    
    /**
     * Stores the chosen mode, then refreshes the row label so it shows the new mode as soon as the
     * sheet closes.
     */
    private void applyLinebreakMode(SharedPrefManager.TermAddEnterKeyMode mode) {
        manager.setTermAddEnterKeyMode(mode);
        updateEnterKeyMode();
    }
    
    /**
     * Builds a new dialog on each tap, so each item's selected flag is compared against the mode
     * stored at that moment, and exactly one item is marked when the stored mode is one of the two
     * values.
     */
    private void showEnterKeySettingBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);

        RadioItemSelectView radioItemSelectView = new RadioItemSelectView(this, null);
        radioItemSelectView.setTitle(getString(R.string.TermAddLineBreakModeTitle));
        
        radioItemSelectView.insertItem(getString(R.string.TermAddLineBreakModeNextRow), manager.getTermAddEnterKeyMode() == SharedPrefManager.TermAddEnterKeyMode.nextRow, () -> {
            // The sheet is dismissed before the mode is applied; choosing the mode that is already
            // selected simply writes the same value again.
            bottomSheetDialog.dismiss();
            applyLinebreakMode(SharedPrefManager.TermAddEnterKeyMode.nextRow);
        });
        radioItemSelectView.insertItem(getString(R.string.TermAddLineBreakModeLineBreak), manager.getTermAddEnterKeyMode() == SharedPrefManager.TermAddEnterKeyMode.lineBreak, () -> {
            bottomSheetDialog.dismiss();
            applyLinebreakMode(SharedPrefManager.TermAddEnterKeyMode.lineBreak);
        });
        
        bottomSheetDialog.setContentView(radioItemSelectView);
        bottomSheetDialog.show();
    }
}
