/*
 * Handles email and password sign-in and links to the password-reset and sign-up screens. A
 * successful sign-in is followed by a reload of the Firebase user, and the screen closes with
 * result 100 only when the email is verified. An unverified account gets a dialog that can resend
 * the verification email. When sign-up returns result 100, this screen passes result 101 to its
 * own caller.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.FirebaseBrain;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

public class EmailLoginActivity extends AppCompatActivity {

    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    PlaceHolderTextFieldView emailEditText;
    PlaceHolderTextFieldView passwordEditText;
    Button findPasswordButton;
    BigButton loginButton;
    Button signUpButton;

    /**
     * The password-reset screen's result is not used.
     */
    ActivityResultLauncher<Intent> findPasswordLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {

            });
    /**
     * Turns sign-up's result 100 into 101, so the caller can tell a sign-up apart from a sign-in,
     * which returns 100.
     */
    ActivityResultLauncher<Intent> signUpLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 100) {
                    setResult(101);
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_email_login);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        connectView();
        setView();
    }

    /**
     * Asks the user to verify their email and offers to resend the verification mail; cancel only
     * closes the dialog.
     */
    private void showDoNotEmailVerifiedMessageDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.signup_donot_verify));
        alertDialogView.insertPrimaryButton(getString(R.string.resend), v -> {
            dialog.dismiss();
            resendAuthEmail();
        });
        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
        });
        dialog.setContentView(alertDialogView);
        dialog.show();
    }

    /**
     * Checks the email first and then the password, so when both are empty only the email warning
     * shows.
     */
    private void login() {
        String email = emailEditText.getText();
        String password = passwordEditText.getText();

        if (email.isEmpty()) {
            Faster.toast(this, getString(R.string.signup_warning_enter_email));
            return;
        }
        if (password.isEmpty()) {
            Faster.toast(this, getString(R.string.signup_warning_enter_password));
            return;
        }

        setLoading(true);
        FirebaseBrain.signin(this, email, password, error -> {
            // The overlay is hidden as soon as sign-in answers, so the reload that follows runs
            // without it.
            setLoading(false);
            if (error != null) {
                System.out.println("!!!!!!!!!!!!!!!!!! error: " + error);
                Faster.toast(this, error);
                return;
            }

            // Refreshes the signed-in user so the verification flag reflects the server state
            // rather than a cached value.
            FirebaseBrain.reload(this, reloadError -> {
                if (reloadError != null) {
                    Faster.toast(this, reloadError);
                    return;
                }
                // Throws if no user is signed in at this point.
                boolean verify = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).isEmailVerified();
                if (!verify) {
                    // Hides the keyboard from both fields before the dialog opens.
                    Faster.hideKeyboardInEditText(this, emailEditText);
                    Faster.hideKeyboardInEditText(this, passwordEditText);
                    showDoNotEmailVerifiedMessageDialog();
                    return;
                }
                Faster.toast(this, getString(R.string.signedIn));

                // Result 100 tells the caller that a verified user signed in.
                setResult(100);
                finish();
            });
        });
    }

    /**
     * Sends the verification email again with the overlay shown until the callback, then reports
     * success or the error as a toast.
     */
    private void resendAuthEmail() {
        setLoading(true);
        FirebaseBrain.send_verify_email(this, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(this, error);
                return;
            }
            Faster.toast(this, getString(R.string.signup_resend_mail));
        });
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);

        topNavigationView = findViewById(R.id.top_navigation_view);
        emailEditText = findViewById(R.id.edit_text_email);
        passwordEditText = findViewById(R.id.edit_text_password);
        findPasswordButton = findViewById(R.id.button_find_password);
        loginButton = findViewById(R.id.button_login);
        signUpButton = findViewById(R.id.button_sign_up);
    }

    private void setView() {
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTitle(getString(R.string.sign_in));
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        emailEditText.setHint(getString(R.string.signup_email_address));
        passwordEditText.setHint(getString(R.string.signup_password));
        passwordEditText.onPasswordMode();
        findPasswordButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, FindPasswordActivity.class);
            findPasswordLauncher.launch(intent);
        });
        loginButton.setTitle(getString(R.string.sign_in));
        loginButton.setOnClickListener(v -> {
            login();
        });
        signUpButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, SignUpActivity.class);
            signUpLauncher.launch(intent);
        });
    }

    /**
     * Shows or hides the animation together with blockView as a pair.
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
