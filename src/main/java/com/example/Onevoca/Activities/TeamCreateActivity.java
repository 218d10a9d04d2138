/*
 * Lets the user name and create a new study group. The done button in the top bar is enabled only
 * while the name has 1 to 19 characters. Tapping done, or the keyboard's return action, sends the
 * name to GroupShareServer.create while a loading overlay is shown. On success a confirmation
 * dialog closes the screen with RESULT_CREATED_TEAM; on failure a toast shows the error and the
 * user stays on the form.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.GroupShareServer;

public class TeamCreateActivity extends AppCompatActivity {

    // Custom View
    LottieAnimationView loadingAnim;
    /**
     * Shown and hidden together with loadingAnim by setLoading for the length of each server
     * request.
     */
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    PlaceHolderTextFieldView groupNameTextField;

    // Variable
    public static final int RESULT_CREATED_TEAM = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_team_create);
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bar once edge-to-edge is applied.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        connectView();
        setView();
    }

    /**
     * The dialog cannot be cancelled, so its confirm button is the only way out; it sets
     * RESULT_CREATED_TEAM (100) before finishing so the caller can tell a group was created.
     */
    private void confirmCreateTeam () {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.CreatedStudyGroupMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.confirm), v -> {
            dialog.dismiss();
            setResult(RESULT_CREATED_TEAM);
            finish();
        });
        dialog.setContentView(alertDialogView);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Hides the keyboard, reads the name as typed and turns the overlay on. The callback turns it
     * off first in both outcomes, so the overlay never stays up after a reply.
     */
    private void createTeam () {
        groupNameTextField.hideInputKeyboard();
        String teamName = groupNameTextField.getText();

        setLoading(true);
        // The created item passed to the callback is not read here; only error decides the
        // outcome.
        GroupShareServer.create(this, teamName, (error, item) -> {
            setLoading(false);

            if (error != null) {
                Faster.toast(this, error);
                return;
            }

            confirmCreateTeam();
        });
    }

    private void connectView () {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        groupNameTextField = findViewById(R.id.text_field_group_name);
    }

    private void setView () {
        topNavigationView.setTitle(getString(R.string.CreateStudyGroupTitle));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.done));
        // Starts disabled because the field starts empty; the text listener below re-evaluates it
        // on each change.
        topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);
        topNavigationView.setTopNavigationLeftImageButton(() -> finish());
        topNavigationView.setTopNavigationViewRightTextButtonTapped(this::createTeam);

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            groupNameTextField.showInputKeyboard();
        }, 500);

        // The return action calls createTeam directly, so this path does not look at the done
        // button's enabled state.
        groupNameTextField.setPlaceHolderTextFieldViewReturnedListener(text -> createTeam());
        groupNameTextField.setPlaceHolderTextFieldViewTextChangedListener(text -> {
            // Disabled for an empty name or one of 20 or more characters: "abc" (3) enables the
            // button, while an empty string or a 20-character name disables it.
            if (text.isEmpty() || text.length() >= 20) {
                topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);
                return;
            }

            topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.abled);
        });
    }

    /**
     * Shared by every request on this screen; each true call is matched by a false call in the
     * request's callback.
     */
    private void setLoading (boolean loading) {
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
