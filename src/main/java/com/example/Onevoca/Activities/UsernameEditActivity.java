/*
 * Lets the user change their display name. The field is pre-filled with LoginServer.getName().
 * Both the done button and the keyboard's return call save, which accepts 1 to 20 characters.
 * applyUsername then sends the name through UserDM and, on success, returns RESULT_VALUE_CHANGED
 * to the caller. A text-change listener applies the same limits to enable or disable the done
 * button.
 */
package com.example.Onevoca.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Models.DialogUtil;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.UserDM;

public class UsernameEditActivity extends AppCompatActivity {

    /**
     * Set only after the server update succeeds. Leaving any other way returns no such code.
     */
    public static final int RESULT_VALUE_CHANGED = 999;

    LottieAnimationView loadingAnim;
    FrameLayout blockView;

    TopNavigationView topNavigationView;
    PlaceHolderTextFieldView usernameTextField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(UsernameEditActivity.this);
        setContentView(R.layout.activity_username_edit);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
            );
            return insets;
        });

        connectView();
        setView();

        // Asks the field to show the keyboard 200 ms after onCreate, once the views are wired and
        // the text has been set.
        new Handler().postDelayed(() -> {
            usernameTextField.showInputKeyboard();
        }, 200);
    }

    private void applyUsername(String displayName) {
        setLoading(true);
        // On error the toast is shown and the screen stays open with the typed name, so save can
        // be retried.
        UserDM.setDisplayName(this, displayName, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(this, error);
                return;
            }

            setResult(RESULT_VALUE_CHANGED);
            finish();
        });
    }

    private void save() {
        String username = usernameTextField.getText();
        // length counts UTF-16 units: "" is rejected, 20 characters are accepted, and 21 are
        // rejected. A character outside the BMP counts as 2.
        if (username.isEmpty()) {
            DialogUtil.showSimpleMessageDialog(this, getString(R.string.UsernameSort));
            return;
        }
        if (username.length() > 20) {
            DialogUtil.showSimpleMessageDialog(this, getString(R.string.UsernameLong));
            return;
        }
        applyUsername(username);
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        usernameTextField = findViewById(R.id.text_field_username);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.rename));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.insertRightTextButton(getString(R.string.done));
        topNavigationView.setTopNavigationLeftImageButton(() -> finish());
        topNavigationView.setTopNavigationViewRightTextButtonTapped(() -> save());

        usernameTextField.setText(LoginServer.getName());
        usernameTextField.setPlaceHolderTextFieldViewReturnedListener(text -> save());
        usernameTextField.setPlaceHolderTextFieldViewTextChangedListener(text -> {
            // Uses the same bounds as save, so the done button is enabled exactly when save would
            // accept the text.
            if (text.isEmpty() || text.length() > 20) {
                topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);
            } else {
                topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.abled);
            }
        });
    }

    private void setLoading(boolean loading) {
        if (loading) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(android.view.View.VISIBLE);
            blockView.setVisibility(android.view.View.VISIBLE);
        } else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(android.view.View.GONE);
            blockView.setVisibility(android.view.View.GONE);
        }
    }
}
