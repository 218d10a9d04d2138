/*
 * Collects an email and a password entered twice, checks them locally, creates the account through
 * FirebaseBrain, then opens SignUpCompleteActivity with the email. The launcher registered in
 * onCreate waits for that screen's result code 100. When 100 arrives, this activity also sets 100
 * and finishes, passing success back to whatever opened sign-up. The loading state only toggles
 * the animation and block view.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.FirebaseBrain;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

public class SignUpActivity extends AppCompatActivity {
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    PlaceHolderTextFieldView emailEditText;
    PlaceHolderTextFieldView passwordEditText;
    PlaceHolderTextFieldView passwordConfirmEditText;
    BigButton sendAuthEmailButton;

    /**
     * Assigned in onCreate, before the user can press the send button that launches through it.
     */
    ActivityResultLauncher<Intent> signUpCompleteLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_sign_up);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        connectView();
        setView();

        // Any result other than 100, such as the user backing out, leaves this screen open so the
        // form can be tried again.
        signUpCompleteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 100) {
                setResult(100);
                finish();
            }
        });
    }
    
    /**
     * Validation runs in a fixed order and stops at the first failure, each with its own toast:
     * empty email, empty password, password shorter than six characters, then mismatch. Example:
     * password "abc12" with a matching confirmation fails the length check, since 5 < 6, before
     * equality is compared.
     */
    private void sendAuthEmail() {
        String email = emailEditText.getText();
        String password = passwordEditText.getText();
        String confirmPassword = passwordConfirmEditText.getText();

        if (email.isEmpty()) {
            Faster.toast(this, getString(R.string.signup_warning_enter_email));
            return;
        }
        if (password.isEmpty()) {
            Faster.toast(this, getString(R.string.signup_warning_enter_password));
            return;
        }
        if (password.length() < 6) {
            Faster.toast(this, getString(R.string.signup_warning_password_short));
            return;
        }
        if (!password.equals(confirmPassword)) {
            Faster.toast(this, getString(R.string.signup_warning_miss_password));
            return;
        }

        // The loading overlay stays up until FirebaseBrain reports back, and it is cleared before
        // either branch runs.
        setLoading(true);
        // Email and password are captured in locals, so the success branch forwards exactly the
        // email that was submitted.
        FirebaseBrain.create_user(this, email, password, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(this, error);
            } else {
                // Launched through signUpCompleteLauncher rather than startActivity, so that
                // screen's result code comes back to the callback registered in onCreate.
                Intent intent = new Intent(SignUpActivity.this, SignUpCompleteActivity.class);
                intent.putExtra("email", email);
                signUpCompleteLauncher.launch(intent);
            }
        });
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        emailEditText = findViewById(R.id.edit_text_email);
        passwordEditText = findViewById(R.id.edit_text_password);
        passwordConfirmEditText = findViewById(R.id.edit_text_password_confirm);
        sendAuthEmailButton = findViewById(R.id.button_send_email);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.SignUpTitle));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);
        
        emailEditText.setHint(getString(R.string.signup_email_address));
        passwordEditText.setHint(getString(R.string.signup_password));
        passwordEditText.onPasswordMode();
        passwordConfirmEditText.setHint(getString(R.string.signup_check_password));
        passwordConfirmEditText.onPasswordMode();

        sendAuthEmailButton.setTitle(getString(R.string.SendSignUpAuthEmail));
        sendAuthEmailButton.setOnClickListener(view -> sendAuthEmail());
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
