/*
 * Lets a user request a password-reset email for an email-and-password account. The send button
 * passes the typed address to checkProvider, which asks the server for the account's sign-in
 * provider. For any provider other than email it only shows a toast naming that provider, while an
 * email provider or a failed lookup falls through to resendAuthEmail. That method rechecks that
 * the field is not empty, confirms an email account exists for the address, then asks
 * FirebaseBrain to send the reset mail and closes the screen on success. Each network step is
 * wrapped in setLoading, so the overlay and animation show while a request is pending.
 */
package com.example.Onevoca.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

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
import com.example.Onevoca.Models.UserProvider;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.UserDM;

public class FindPasswordActivity extends AppCompatActivity {
    /**
     * Overlay shown together with loadingAnim while a request is pending; setLoading switches both
     * at once.
     */
    FrameLayout blockView;
    LottieAnimationView loadingAnim;
    TopNavigationView topNavigationView;
    PlaceHolderTextFieldView emailEditText;
    BigButton resendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_find_password);
        // Pads the root view by the system bar insets so the content is kept clear of the status
        // and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // connectView must run first because setView uses the fields it fills.
        connectView();
        setView();
    }

    /**
     * Formats the AccountProviderMessage string with the enum constant's name, so the text shows
     * the identifier exactly as it is declared in UserProvider.
     */
    private void showCurrentProviderMessage(final UserProvider provider){
        Faster.toast(this, String.format(getString(R.string.AccountProviderMessage), provider.name()));
    }

    /**
     * Shows the loading state before the lookup, and each branch of the completion hides it again
     * before deciding what to do. The email is not checked for emptiness here; that check happens
     * later, in resendAuthEmail.
     */
    private void checkProvider(String email){
        setLoading(true);
        UserDM.getUserProvider(this, email, new UserDM.GetUserProviderCompletion() {
            @Override
            public void onComplete(UserProvider provider) {
                setLoading(false);
                // Any provider other than email stops here with a message, and no reset mail is
                // sent.
                if (provider != UserProvider.email){
                    showCurrentProviderMessage(provider);
                }else {
                    resendAuthEmail();
                }
            }

            @Override
            public void onError(String error) {
                setLoading(false);
                // A failed lookup is not shown to the user; it falls back to the email path, which
                // makes its own existence check.
                resendAuthEmail();
            }
        });
    }

    private void resendAuthEmail(){
        // Reads the field again rather than using the address that checkProvider received; both
        // come from the same field.
        String email = emailEditText.getText();
        if (email.isEmpty()){
            Faster.toast(this, getString(R.string.signin_set_password_content_title));
            return;
        }

        setLoading(true);
        UserDM.is_exist_email_account(FindPasswordActivity.this, email, (error, isOnline) -> {
            setLoading(false);
            if (error != null){
                Faster.toast(FindPasswordActivity.this, error);
                return;
            }
            // A false isOnline stops with the no-email-sign-in message before any reset request is
            // made.
            if (!isOnline){
                Faster.toast(FindPasswordActivity.this, getString(R.string.signin_no_email_signin));
                return;
            }
            // The loading state is raised a second time for the reset request, because the
            // previous reply has just cleared it.
            setLoading(true);
            FirebaseBrain.reset_password(FindPasswordActivity.this, email, error1 -> {
                setLoading(false);

                if (error1 != null){
                    Faster.toast(FindPasswordActivity.this, error1);
                    return;
                }else{
                    Faster.toast(FindPasswordActivity.this, getString(R.string.signin_sent_email_tosetpassword));
                    // Success closes the screen; on error the screen stays open so the user can
                    // try again.
                    finish();
                }
            });
        });
    }

    private void connectView(){
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        emailEditText = findViewById(R.id.edit_text_email);
        resendButton = findViewById(R.id.button_resend);
    }

    private void setView() {
        topNavigationView.setTitle(getString(R.string.signin_set_password));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);

        emailEditText.setHint(getString(R.string.signin_set_password_content_title));

        resendButton.setTitle(getString(R.string.SendResetPasswordEmail));
        resendButton.setOnClickListener(view -> checkProvider(emailEditText.getText()));
    }

    /**
     * Toggles the animation and blockView together; play and pause keep the animation from running
     * while it is hidden.
     */
    private void setLoading(boolean working){
        if (working){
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
