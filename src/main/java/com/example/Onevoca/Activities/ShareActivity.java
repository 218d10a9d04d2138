/*
 * Collects a subject for a shared word list, lets the user pick groups, then uploads the words in
 * those groups. Typing in the subject field enables the next button, next() checks the subject
 * again and launches GroupSelectActivity, and a RESULT_OK carrying "selected_groups" calls
 * share(). For an online account, share() hands the group ids to Word.add_share. Otherwise it
 * reads the words of those groups from WordDM, sorts them, and sends them through
 * ShareServer.upload. A successful upload ends in a dialog that sets RESULT_ADDED and finishes the
 * activity.
 */
package com.example.Onevoca.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.ShareServer;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class ShareActivity extends AppCompatActivity {
    /**
     * The value is 999, the same as RecentTermsListActivity.RESULT_TYPE_RELOAD, so the list screen
     * reloads after an upload.
     */
    public static final int RESULT_ADDED = 999;
    /**
     * connection view
     */
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    PlaceHolderTextFieldView subjectTextField;

    /**
     * data model
     */
    SharedPrefManager manager;


    /**
     * activity result launcher
     */
    ActivityResultLauncher<Intent> groupSelectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // A cancelled picker, or a result with no extras or no "selected_groups" list, does
        // nothing and leaves the subject field as it was.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null && result.getData().getExtras() != null) {
                ArrayList<String> groupIds = result.getData().getExtras().getStringArrayList("selected_groups");
                if (groupIds != null) {
                    share(groupIds);
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_share);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        manager = new SharedPrefManager(this);
        connectView();
        setView();


        //set keyboard;
        new Handler().postDelayed(() -> subjectTextField.showInputKeyboard(), 500);
    }

    private void presentGroupSelectActivity() {
        Intent intent = new Intent(this, GroupSelectActivity.class);
        intent.putExtra("isAllGroup", true);
        intent.putExtra("isNoGroup", true);
        intent.putExtra("isShowPercentage", false);
        intent.putExtra("isMustSelecteWord", true);
        intent.putExtra("isSelectOneGroup", false);
        groupSelectLauncher.launch(intent);
    }

    /**
     * A valid subject has 1 to 19 characters; a 20-character subject is rejected. The check is
     * repeated here because the keyboard return key also calls next() and does not go through the
     * next button's disabled state.
     */
    private void next(String subject) {
        subjectTextField.hideInputKeyboard();
        if (subject.isEmpty()) {
            DialogUtil.showSimpleMessageDialog(this, getString(R.string.share_sort_subject));
        } else if (subject.length() >= 20) {
            DialogUtil.showSimpleMessageDialog(this, getString(R.string.share_long_subject));
        } else {
            presentGroupSelectActivity();
        }
    }

    void share(ArrayList<String> groupIds) {
        setLoading(true);
        // The subject is read from the field again here, so the text uploaded is whatever the
        // field holds when the picker returns.
        if (manager.isOnlineAccount()) {
            Word.add_share(this, groupIds, subjectTextField.getText(), errMsg -> {
                setLoading(false);
                if (errMsg != null) {
                    Faster.toast(this, errMsg);
                } else {
                    showUploadingFinishedMessageDialog();
                }
            });
        } else {
            WordDM wordDM = new WordDM(this);
            // Local words from the chosen groups are sorted ascending by their "word" field before
            // upload.
            RealmResults<Word> results = wordDM.getWordResultsWithGroup(groupIds).sort("word", Sort.ASCENDING);
            ShareServer.upload(this, subjectTextField.getText(), results, errMsg -> {
                setLoading(false);
                if (errMsg != null) {
                    Faster.toast(this, errMsg);
                } else {
                    showUploadingFinishedMessageDialog();
                }
            });
        }
    }

    private void showUploadingFinishedMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);

        AlertDialogView dialogView = new AlertDialogView(this, null);
        dialogView.setTitle(getString(R.string.ShareUploadSuccessMessage));
        dialogView.insertPrimaryButton(getString(R.string.confirm), view -> {
            dialog.dismiss();
            setResult(RESULT_ADDED);
            finish();
        });
        dialog.setContentView(dialogView);

        // Because the dialog cannot be cancelled, it closes only through confirm, so the result
        // code is always set before the activity finishes.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void connectView() {
        this.loadingAnim = findViewById(R.id.loading_anim);
        this.blockView = findViewById(R.id.block_view);
        this.topNavigationView = findViewById(R.id.top_navigation_view);
        this.subjectTextField = findViewById(R.id.text_field_subject);
    }

    private void setView() {
        this.topNavigationView.setTitle(getString(R.string.UploadPostToTeamTitle));
        this.topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        this.topNavigationView.insertRightTextButton(getString(R.string.next));
        this.topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);
        this.topNavigationView.setTopNavigationLeftImageButton(this::finish);
        this.topNavigationView.setTopNavigationViewRightTextButtonTapped(() -> next(subjectTextField.getText()));

        // Keeps the next button enabled only while the subject has 1 to 19 characters, the same
        // bounds next() enforces.
        this.subjectTextField.setPlaceHolderTextFieldViewTextChangedListener(subject -> {
            if (subject.isEmpty()) {
                topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);
            } else if (subject.length() >= 20) {
                topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);
            } else {
                topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.abled);
            }
        });
        this.subjectTextField.setPlaceHolderTextFieldViewReturnedListener(this::next);
    }

    private void setLoading(boolean isLoading) {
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
}
