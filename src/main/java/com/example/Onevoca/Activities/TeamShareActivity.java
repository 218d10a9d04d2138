/*
 * Collects a post title for sharing words to the team given by the gid extra, then lets the user
 * pick word groups and uploads them. Each text change re-checks the title length to enable or
 * disable Next. Next, or the keyboard return key, runs next(), which validates again and launches
 * GroupSelectActivity. The picker's result feeds share(), which chooses the upload path by account
 * type and shows a loading overlay while the request runs. On success the activity returns
 * RESULT_SHARED and closes; on failure it toasts the error and stays open.
 */
package com.example.Onevoca.Activities;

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
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;

import io.realm.RealmResults;

import java.util.ArrayList;

public class TeamShareActivity extends AppCompatActivity {
    /**
     * Result code set after a successful upload so the caller can tell that a share happened.
     */
    public static final int RESULT_SHARED = 100;

    SharedPrefManager manager;
    /**
     * Team id from the launching intent; it stays null when no extras were passed, and is sent
     * unchanged with either upload.
     */
    String gid;

    // view
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    PlaceHolderTextFieldView textField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new SharedPrefManager(this);
        if (getIntent().getExtras() != null){
            gid = getIntent().getExtras().getString("gid");
        }

        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_team_share);

        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (v, insets) -> {
            Insets systemBarsInset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBarsInset.left, systemBarsInset.top, systemBarsInset.right, systemBarsInset.bottom);
            return insets;
        });

        connectView();
        setView();
    }

    /**
     * Enables Next only for a title of 1 to 19 characters: "abc" enables it, while an empty title
     * or a 20-character title disables it. next() enforces the same bounds, so the two checks must
     * change together.
     */
    void checkSubjectLangth(String text){
        if (!text.isEmpty() && text.length() < 20){
            topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.abled);
        }else {
            topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);
        }
    }

    /**
     * Uploads the words of the selected groups under the current title. Online accounts send the
     * group ids through Word.uploadStudyGroupPost. Other accounts first load the matching words
     * from the local Realm database via WordDM and pass them to GroupShareServer. Both callbacks
     * hide the overlay before checking the error, so the screen is usable again after a failure.
     */
    private void share(ArrayList<String> result) {
        setLoading(true);

        if (manager.isOnlineAccount()) {
            Word.uploadStudyGroupPost(this, result, gid, textField.getText(), errorMessage -> {
                setLoading(false);
                if (errorMessage != null) {
                    Faster.toast(this, errorMessage);
                    return;
                }

                setResult(RESULT_SHARED);
                finish();
            });
        } else {
            // This local WordDM shadows the SharedPrefManager field named manager inside this
            // branch.
            WordDM manager = new WordDM(this);
            RealmResults words = manager.getWordResultsWithGroup(result);

            GroupShareServer.upload(this, gid, textField.getText(), words, errorMessage -> {
                setLoading(false);
                if (errorMessage != null) {
                    Faster.toast(this, errorMessage);
                    return;
                }

                setResult(RESULT_SHARED);
                finish();
            });
        }
    }

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires. Only the returned data is inspected. A missing or empty
     * selected_groups list leaves the screen unchanged and uploads nothing.
     */
    ActivityResultLauncher<Intent> groupSelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result != null) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        ArrayList<String> selectedGroups = intent.getStringArrayListExtra("selected_groups");
                        if (selectedGroups != null && !selectedGroups.isEmpty()) {
                            share(selectedGroups);
                        }
                    }
                }
            }
    );

    /**
     * Configures GroupSelectActivity through boolean extras: isAllGroup, isNoGroup and
     * isMustSelecteWord true; isShowPercentage and isSelectOneGroup false. The chosen group ids
     * come back through groupSelectLauncher.
     */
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
     * Validates the title again before the group picker opens, because the return-key listener
     * calls this even while Next is disabled. An empty title and a title of 20 or more characters
     * each get their own message dialog.
     */
    void next(){
        String title = textField.getText();
        if (title.isEmpty()){
            DialogUtil.showSimpleMessageDialog(this, getString(R.string.share_sort_subject));
            return;
        }

        if (title.length() >= 20){
            DialogUtil.showSimpleMessageDialog(this, getString(R.string.share_long_subject));
            return;
        }

        presentGroupSelectActivity();
    }

    // MARK: - UI
    private void connectView(){
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.layout_block);
        topNavigationView = findViewById(R.id.top_navigation_view);
        textField = findViewById(R.id.text_field_title);
    }

    private void setView(){
        topNavigationView.setTitle(getString(R.string.UploadPostToTeamTitle));
        topNavigationView.insertImageButton(
                getDrawable(R.drawable.icon_img_all_back_dark_gray),
                TopNavigationView.Direction.left
        );
        topNavigationView.insertRightTextButton(getString(R.string.next));
        // Next starts disabled until a text change runs checkSubjectLangth.
        topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);
        topNavigationView.setTopNavigationLeftImageButton(() -> {
            finish();
        });
        topNavigationView.setTopNavigationViewRightTextButtonTapped(() -> {
            next();
        });

        // Shows the keyboard for the title field 500 ms after setup, posted on the thread that
        // created the Handler.
        new Handler().postDelayed(() -> textField.showInputKeyboard(), 500);
        textField.setPlaceHolderTextFieldViewTextChangedListener(this::checkSubjectLangth);
        textField.setPlaceHolderTextFieldViewReturnedListener(text -> {
            next();
        });
    }

    /**
     * The block view is shown and hidden together with the animation, which plays only while
     * loading and is paused and set to GONE afterwards.
     */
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
