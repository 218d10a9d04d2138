/*
 * Creates, renames or merges word groups, taking its mode from intent extras: edit mode works on
 * one passed group, merge mode combines a passed list, and otherwise a new group is created in the
 * given collection. The done button and the keyboard's return action both call save, which
 * validates the name and the selected language and then runs the request for the current mode. It
 * returns RESULT_OK, or RESULT_COMPLETE_MERGE after a merge, to the caller. Picking a language
 * goes through LanguageSelectActivity; the returned code is remembered as the latest language and,
 * in edit mode, applied to the group at once. Choosing Japanese can lead to dialogs that offer to
 * switch the character mode, and cleanAndFinish ends the edit flow by clearing the group's speak
 * cache.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.GroupItem;
import com.example.Onevoca.Items.LanguageSelectFromView;
import com.example.Onevoca.Items.SpeakCache;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.GroupDM;
import com.example.Onevoca.Models.GroupNetworkService;
import com.example.Onevoca.Models.LanguageManager;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class GroupAddActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared with callers; KEY_ADDED_GROUP_NAME is the one put on the result
     * intent after a group is created.
     */
    public static final String KEY_COLLECTION_ID = "KEY_COLLECTION_ID";
    public static final String KEY_GROUP = "Group";
    public static final String KEY_MERGE_GROUPS = "MergeGroups";
    public static final String KEY_ADDED_GROUP_NAME = "KEY_ADDED_GROUP_NAME";
    public static final String KEY_IS_EDIT_MODE = "isEditMode";
    public static final String KEY_IS_MERGE_MODE = "isMergeMode";
    /**
     * Result code sent only after a successful merge, so the caller can tell it apart from the
     * RESULT_OK used by create and edit.
     */
    public static final int RESULT_COMPLETE_MERGE = 12903;

    private ListSettingView languageSettingView;

    private PlaceHolderTextFieldView groupTextField;
    private SharedPrefManager manager;
    /**
     * Language code for the group, set only through updateSelectedLanguage; it can be an empty
     * string, which save rejects.
     */
    private String selectedLanguage;

    private GroupNetworkService groupNetworkService;
    private TopNavigationView topNavigationView;

    /**
     * Group being edited, read from KEY_GROUP; null when that extra is absent, in which case
     * cleanAndFinish does nothing.
     */
    GroupItem editGroup;
    /**
     * Edit mode is checked before merge mode in both setView and save, so it wins when both flags
     * are set.
     */
    boolean isEditMode = false;
    boolean isMergeMode = false;
    /**
     * Target collection for a new group; stays 0 when the extra is missing.
     */
    private int collectionId = 0;
    /**
     * Groups to merge; stays null unless KEY_MERGE_GROUPS holds an ArrayList.
     */
    ArrayList<GroupItem> mergeGroups;

    private LottieAnimationView loadingAnim;
    private FrameLayout blockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_group_add);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        manager = new SharedPrefManager(this);
        groupNetworkService = new GroupNetworkService(this);

        // Extras are read only when the intent carries a bundle; without one the screen opens in
        // create mode with collectionId 0.
        if (getIntent().getExtras() != null){
            collectionId = getIntent().getIntExtra(KEY_COLLECTION_ID, 0);
            isEditMode = getIntent().getExtras().getBoolean(KEY_IS_EDIT_MODE);
            isMergeMode = getIntent().getExtras().getBoolean(KEY_IS_MERGE_MODE);

            editGroup = (GroupItem) getIntent().getSerializableExtra(KEY_GROUP);

            // The list arrives as a Serializable, so it is copied element by element, keeping only
            // GroupItem entries and silently dropping anything else.
            Serializable serializableGroups = getIntent().getSerializableExtra(KEY_MERGE_GROUPS);
            if (serializableGroups instanceof ArrayList){
                ArrayList<?> rawList = (ArrayList<?>) serializableGroups;
                ArrayList<GroupItem> groups = new ArrayList<>();
                for (Object groupsElement : rawList) {
                    if (groupsElement instanceof GroupItem){
                        groups.add((GroupItem) groupsElement);
                    }
                }
                mergeGroups = groups;
            }
        }

        connectView();
        setView();

        // Requests the keyboard 300 ms later on the main thread, after onCreate has returned and
        // the views are set up.
        new Handler().postDelayed(() -> groupTextField.showInputKeyboard(), 300);
    }

    /**
     * Registered as a field initializer, which meets the AndroidX rule that result launchers be
     * registered before the activity is started.
     */
    ActivityResultLauncher<Intent> languageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() != RESULT_OK || result.getData() == null){ // 정상 종료가 아닌 경우 있음
                    return;
                }
                Log.i("group_add", "languageLauncher");
                // requireNonNull throws if the result intent has no extras; a missing return_code
                // is simply ignored.
                String returnCode = Objects.requireNonNull(result.getData().getExtras()).getString("return_code");
                if (returnCode != null) {
                    // Remembered as the latest language, so the next new group starts with it
                    // preselected in setView.
                    manager.setLatestSavedLanguage(returnCode);
                    updateSelectedLanguage(returnCode);

                    // In edit mode the new language is sent to the server at once for the single
                    // edited group, without waiting for save.
                    if (isEditMode){
                        ArrayList<GroupItem> groupItems = new ArrayList<>();
                        groupItems.add(editGroup);

                        setLoading(true);

                        Group.edit_lang(GroupAddActivity.this, groupItems, selectedLanguage, (error) -> {
                            setLoading(false);

                            if (error != null){
                                Faster.toast(GroupAddActivity.this, error);
                                return;
                            }

                            // For Japanese the dialog flow decides when to finish and clears the
                            // speak cache through cleanAndFinish.
                            if (returnCode.equals("ja")){
                                showJapaneseModeRequestDialogIfNeeded();
                                // 일본어의 경우 일본어 모드를 修改할 수도 있는데, 이때 스피킹 큐를 리셋해줘여함
                            }else{
                                SpeakCache.clean_group(editGroup.getGroupname()); // 다른 언어에서는 스피킹큐를 여기서 리셋해줘야 한다!
                                Faster.toast(this, getString(R.string.TermEditedToastMessage));
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }else{
                        // Outside edit mode only the Japanese dialog runs, and the screen stays
                        // open so the user can finish entering the group.
                        if (returnCode.equals("ja")){
                            showJapaneseModeRequestDialogIfNeeded();
                        }
                    }

                }
            });

    /**
     * Checks run in this order: empty name, name longer than Sizes.GROUP_MAX_COUNT, no language.
     * The first failure shows a dialog and nothing is sent; for example, a name one character over
     * the limit passes the first check and stops at the second.
     */
    private void save(){
        Faster.hideKeyboardInEditText(this, groupTextField);

        String groupName = groupTextField.getText();

        if (groupName.isEmpty()){
            DialogUtil.showSimpleMessageDialog(GroupAddActivity.this, getString(R.string.group_short_string));
            return;
        }
        if (groupName.length() > Sizes.GROUP_MAX_COUNT){
            DialogUtil.showSimpleMessageDialog(GroupAddActivity.this, getString(R.string.groupnamelong));

            return;
        }
        if (selectedLanguage.isEmpty()){
            DialogUtil.showSimpleMessageDialog(GroupAddActivity.this, getString(R.string.LanguageSelectMessage));
            return;
        }
        if (isEditMode){
            // Online accounts rename through the server; other accounts rename through the local
            // GroupDM with the same old name, new name and language.
            if (manager.isOnlineAccount()) {
                setLoading(true);
                Group.edit_name(this, editGroup.getGroupname(), groupName, (error) -> {
                    setLoading(false);

                    if (error != null){
                        Faster.toast(this, error);
                    }else{
                        // The speak cache is cleared for the old name, and only after the rename
                        // has succeeded.
                        SpeakCache.clean_group(editGroup.getGroupname());
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            } else {
                GroupDM groupDM = new GroupDM(this);
                groupDM.rename(error -> {
                    if (error != null) {
                        Faster.toast(GroupAddActivity.this, error);
                    } else {
                        Faster.toast(this, getString(R.string.GroupCreatedToastMessage));
                        setResult(RESULT_OK);
                        finish();
                    }
                }, editGroup.getGroupname(), groupName, selectedLanguage, true);
            }
        }else if(isMergeMode){
            setLoading(true);

            // Merge sends the chosen groups with the new name and language and replies with
            // RESULT_COMPLETE_MERGE instead of RESULT_OK.
            Group.merge(this, mergeGroups, groupName, selectedLanguage, (error) -> {
                setLoading(false);

                if (error != null){
                    Faster.toast(this, error);
                }else{
                    setResult(RESULT_COMPLETE_MERGE);
                    finish();
                }
            });

        } else {
            setLoading(true);
            // Create mode: on success the result intent carries the new name under
            // KEY_ADDED_GROUP_NAME; the intent's target class is not started, because setResult
            // only hands the intent back to the caller.
            groupNetworkService.createdGroup(collectionId, groupName, selectedLanguage, new CompactCompletion() {
                @Override
                public void onError(String error){
                    setLoading(false);

                    Faster.toast(GroupAddActivity.this, error);
                }

                @Override
                public void onSuccess(){
                    setLoading(false);

                    Intent intent = new Intent(GroupAddActivity.this, GroupAddActivity.class);
                    intent.putExtra(KEY_ADDED_GROUP_NAME, groupName);
                    GroupAddActivity.this.setResult(RESULT_OK, intent);
                    GroupAddActivity.this.finish();
                }

            });
        }
    }

    /**
     * Skips the prompt and goes straight to cleanAndFinish when the character mode is already
     * Japanese or the device locale is Japanese. Otherwise it shows a dialog where confirm
     * switches the mode and opens a completion dialog, and cancel just closes it and, in edit
     * mode, finishes.
     */
    private void showJapaneseModeRequestDialogIfNeeded(){
        if (manager.getChineseCharacterMode() == SharedPrefManager.ChineseCharacterMode.JAPANESE){
            cleanAndFinish();
        }else{
            if (LanguageManager.isJapaneseLocale(GroupAddActivity.this)){
                cleanAndFinish();
                return;
            }
            Dialog dialog = new Dialog(GroupAddActivity.this, R.style.TransparentCenterDialog);
            AlertDialogView alertDialogView = new AlertDialogView(GroupAddActivity.this, null);
            alertDialogView.setTitle(getString(R.string.JapaneseModeMessage));
            alertDialogView.insertPrimaryButton(getString(R.string.confirm), view -> {
                manager.setChineseCharacterMode(SharedPrefManager.ChineseCharacterMode.JAPANESE);
                dialog.dismiss();
                showJapaneseModeUpdateCompleteDialog();
            });
            alertDialogView.insertSecondaryButton(getString(R.string.cancel), view -> {
                dialog.dismiss();
                if (isEditMode){
                    cleanAndFinish();
                }
            });

            dialog.setContentView(alertDialogView);
            // Not cancelable, so neither back nor an outside tap can dismiss it; one of the two
            // buttons must be used.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Shown after the mode switch; in edit mode its button finishes the screen, otherwise the user
     * stays to complete the new group.
     */
    private void showJapaneseModeUpdateCompleteDialog(){
        Dialog dialog = new Dialog(GroupAddActivity.this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(GroupAddActivity.this, null);
        alertDialogView.setTitle(getString(R.string.TermEditedToastMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            if (isEditMode){
                cleanAndFinish();
            }
        });
        dialog.setContentView(alertDialogView);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void cleanAndFinish(){
        // Without an edited group or its name this returns early, so in create or merge mode
        // without KEY_GROUP the screen stays open.
        if (editGroup == null || editGroup.getGroupname() == null){
            return;
        }
        SpeakCache.clean_group(editGroup.getGroupname()); // 일본어의 경우 일본어 모드를 修改할 수도 있는데, 이때 스피킹 큐를 리셋해줘여함
        Faster.toast(this, getString(R.string.TermEditedToastMessage));
        setResult(RESULT_OK);
        finish();
    }

    private void connectView(){
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        groupTextField = findViewById(R.id.text_field_group);
        languageSettingView = findViewById(R.id.language_setting_view);
    }

    private void setView(){
        if (isEditMode){
            topNavigationView.setTitle(getString(R.string.EditGroup));
        }else if(isMergeMode){
            topNavigationView.setTitle(getString(R.string.GroupMergeTitle));
        } else{
            topNavigationView.setTitle(getString(R.string.new_group));
        }
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.done));
        // Back closes without setting a result, which the launching screen receives as
        // RESULT_CANCELED.
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        topNavigationView.setTopNavigationViewRightTextButtonTapped(this::save);

        if (isEditMode){
            groupTextField.setText(editGroup.getGroupname());
            groupTextField.setHint(editGroup.getGroupname());
        }else{
            groupTextField.setHint(getString(R.string.GroupAddTextFieldPlaceholderText));
        }
        groupTextField.setMaxCount(Sizes.GROUP_MAX_COUNT);

        // The keyboard's return action saves the same way the done button does.
        groupTextField.setPlaceHolderTextFieldViewReturnedListener(value -> save());

        if (isEditMode){
            updateSelectedLanguage(editGroup.getLang());
        }else{
            // A new group starts with the last saved language, or with an empty code if none was
            // saved yet, which save rejects until a language is picked.
            if (manager.getLatestSavedLanguage() == null){
                updateSelectedLanguage("");
            }else{
                updateSelectedLanguage(manager.getLatestSavedLanguage());
            }
        }

        languageSettingView.setTitle(getString(R.string.LanguageSelectTitle));
        languageSettingView.setDescription(getString(R.string.LanguageSelectMessage));
        languageSettingView.setOnClickListener((view) -> showLanguageSelect());
        languageSettingView.setHorizontalMargin(16);
        languageSettingView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(
                this,
                R.color.backgroundSurface,
                16
        ));
    }

    /**
     * Keeps the stored code and the displayed language name in step; every language change passes
     * through here.
     */
    private void updateSelectedLanguage(String code){
        selectedLanguage = code;
        String languageString = LanguageManager.makeLanguageStringWithCode(this, selectedLanguage);
        languageSettingView.setValue(languageString);
    }

    private void showLanguageSelect(){
        Intent intent = new Intent(this, LanguageSelectActivity.class);
        // Tells LanguageSelectActivity which screen opened it, using the enum constant's name.
        intent.putExtra("from_view", LanguageSelectFromView.GROUP_SELECT.name());
        languageLauncher.launch(intent);
    }

    /**
     * Toggles the animation and blockView together; pausing keeps the hidden animation from
     * running.
     */
    private void setLoading(boolean loading){
        if (loading){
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
