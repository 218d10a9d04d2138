/*
 * Shows the address a new account was created with, sends a verification email as soon as it
 * opens, and lets the user resend it or confirm completion. The complete button reloads the user
 * through FirebaseBrain. It returns result code 100, the value SignUpActivity waits for, only once
 * the email is reported as verified.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.FirebaseBrain;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

public class SignUpCompleteActivity extends AppCompatActivity {
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    TextView emailTextView;
    BigButton resendButton;
    BigButton completeButton;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read before the views are set up so setView can display it; SignUpActivity passes this
        // extra after creating the account.
        email = intent.getStringExtra("email");
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_sign_up_complete);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        
        connectView();
        setView();
        // Sends the first verification email right after the screen is built, so the user does not
        // have to press resend.
        sendAuthEmail();
    }

    /**
     * Used both on open and by the resend button; errors are shown as a toast, and success shows
     * nothing.
     */
    private void sendAuthEmail() {
        setLoading(true);
        FirebaseBrain.send_verify_email(this, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(this, error);
            }
        });
    }

    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        emailTextView = findViewById(R.id.text_view_email_address);
        resendButton = findViewById(R.id.button_resend);
        completeButton = findViewById(R.id.button_complete);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.SignUpTitle));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topNavigationView.setTopNavigationLeftImageButton(this::finish);

        emailTextView.setText(email);

        resendButton.setTitle(getString(R.string.resend));
        resendButton.setStyle(BigButton.ButtonStyle.DISABLED);
        resendButton.setOnClickListener(view -> sendAuthEmail());

        completeButton.setTitle(getString(R.string.complete));
        completeButton.setOnClickListener(view -> {
            setLoading(true);
            // The reload finishes before is_verified_email is read. There are three outcomes: a
            // reload error shows a toast, an unverified email shows the not-verified message and
            // stays, and a verified email sets 100 and finishes.
            FirebaseBrain.reload(this, error -> {
                setLoading(false);
                if (error != null) {
                    Faster.toast(this, error);
                } else if (!FirebaseBrain.is_verified_email()) {
                    Faster.toast(this, getString(R.string.signup_donot_verify));
                } else {
                    setResult(100);
                    finish();
                }
            });
        });
    }

    /**
     * Unlike the share page, this loading state only toggles the animation and block view and
     * records no flag.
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
