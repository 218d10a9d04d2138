/*
 * Offers Google and email sign-in and closes itself once the user is signed in. On start it signs
 * out of Firebase and the Google client so a fresh sign-in is needed. The Google path runs from
 * the launcher callback to handleSignInResult, then firebaseAuthWithGoogle, then updateUI.
 * updateUI loads user information and slot data from the app's servers before successLogin stores
 * an after-login flag and finishes. The email path starts EmailLoginActivity and reacts to its
 * result codes, and setLoading shows or hides a blocking overlay around the Google steps.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.SlotServer;
import com.example.Onevoca.Server.UserDM;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

public class LoginActivity extends AppCompatActivity {


    FrameLayout blockView;
    LottieAnimationView loadingAnim;
    Button emailLoginButton, googleLoginButton;

    FirebaseAuth mAuth;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows it.
     */
    long backKeyPressedTime = 0;

    /**
     * A second back press within 2000 ms of the first exits the whole app, and a later press just
     * restarts the window. For example, presses at 10000 and 11500 ms exit, since 11500 <= 12000.
     */
    public void onBackPressed() {//앱 종료 2번 클릭
        if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
            backKeyPressedTime = System.currentTimeMillis();
            Faster.toast(LoginActivity.this, this.getString(R.string.AppExitMessage));
            return;
        }
        if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {
            finishAffinity();
            System.exit(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_login);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        connectViews();
        setViews();

        mAuth = FirebaseAuth.getInstance();
        // Clears any previous Firebase session so each visit starts signed out.
        mAuth.signOut();

        // An ID token is requested because firebaseAuthWithGoogle turns it into a Firebase
        // credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

         mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
         // Clears the Google account remembered by this client before any sign-in is attempted.
         mGoogleSignInClient.signOut();
    }

    ActivityResultLauncher<Intent> googleLoginLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Only RESULT_OK is handled; a cancelled picker leaves the overlay off and
                        // nothing else happens.
                        if (result.getResultCode() == RESULT_OK) {
                            setLoading(true);
                            Intent data = result.getData();
                            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                            handleSignInResult(task);
                        }
                    });
    ActivityResultLauncher<Intent> emailLoginLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // EmailLoginActivity returns 100 after a login, which finishes with the
                        // after-login flag set. It returns 101 after a sign-up, which shows a
                        // message and finishes without the flag, and other codes are ignored.
                        if (result.getResultCode() == 100) {
                            successLogin();
                        } else if (result.getResultCode() == 101) {
                            Faster.toast(this, this.getString(R.string.SignUpCompleteMessage));
                            finish();
                        }
                    });

    /**
     * Stores the flag for opening the term list after login, then closes this screen.
     */
    private void successLogin() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(this);
        sharedPrefManager.setOpenTermListAfterLogin(true);
        finish();
    }
    private void googleLogin() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        googleLoginLauncher.launch(signInIntent);
    }
    private void emailLogin() {
        Intent i = new Intent(LoginActivity.this, EmailLoginActivity.class);
        emailLoginLauncher.launch(i);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            firebaseAuthWithGoogle(account);
        } catch (ApiException e) {
            // On failure the overlay turned on by the launcher callback is turned off here,
            // because updateUI(null) returns right away.
            Log.e("500", "signInResult:failed code=" + e.getStatusCode());
            setLoading(false);
            updateUI(null);
        }
    }
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    // The overlay goes off as soon as Firebase answers, so the server calls in
                    // updateUI run without it.
                    setLoading(false);
                    if (task.isSuccessful()) {
                        // Sign in success, update UI with the signed-in user's information
                        FirebaseUser user = mAuth.getCurrentUser();
                        updateUI(user);
                    } else {
                        updateUI(null);
                    }
                });
    }
    private void updateUI(FirebaseUser user) {
        // A null user ends here with no message, which leaves the user on this screen after a
        // failed Google or Firebase step.
        if (user == null) {
            return;
        }
        UserDM.update_information((result) -> {
            if (result) {
                // Once user information is updated, subscription and slot data are fetched.
                // successLogin runs afterwards whether or not that reported an error; an error
                // only adds a toast.
                SlotServer.getsubscribeandslot(LoginActivity.this, (error) -> {
                    if (error != null) {
                        Faster.toast(LoginActivity.this, error);
                    } else {
                        // The FCM token update and is_asyn are started with empty callbacks and
                        // are not awaited before finishing.
                        UserDM.updateFcmToken(LoginActivity.this, () -> {

                        });
                        UserDM.is_asyn((res) -> {

                        }, new SharedPrefManager(LoginActivity.this));
                    }
                    successLogin();
                });
            } else {
                // If updating user information fails, the screen stays open with a toast.
                Faster.toast(LoginActivity.this, "Sign in error.");
            }
        });
    }

    //연결 설정
    private void connectViews() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        emailLoginButton = findViewById(R.id.button_email_login);
        googleLoginButton = findViewById(R.id.button_google_login);
    }
    private void setViews() {
        googleLoginButton.setOnClickListener((v) -> googleLogin());
        emailLoginButton.setOnClickListener((v) -> emailLogin());
    }

    /**
     * Only the overlay and animation change; nothing records whether work is running.
     */
    private void setLoading(boolean working) {
        if (working) {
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
