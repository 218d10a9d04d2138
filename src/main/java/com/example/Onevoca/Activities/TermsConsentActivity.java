/*
 * Shows a terms-of-use agreement screen that the user can leave only by agreeing. Back presses are
 * swallowed by a dispatcher callback, and the action bar's up arrow is hidden. The agree button
 * sends the agreement through UserDM and finishes only when no error comes back. The description
 * text makes the terms-item string a clickable span that opens the terms page through LinkManager.
 */
package com.example.Onevoca.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.LinkManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.UserDM;

public class TermsConsentActivity extends AppCompatActivity {

    private TextView agreementDescriptionTextView;
    private BigButton agreeButton;
    private LottieAnimationView loadingAnim;
    private FrameLayout blockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(TermsConsentActivity.this);
        setContentView(R.layout.activity_terms_consent);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            int bottom = Math.max(systemBars.bottom, imeInsets.bottom);
            v.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    bottom
            );
            return insets;
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Registered as enabled and tied to this activity's lifecycle, so it intercepts back
        // presses for as long as the activity lives.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Do nothing to prevent back navigation
            }
        });

        connectUI();
        setupUI();
    }

    private void agreeTermsOfUse() {
        setLoading(true);
        // On error the toast is shown and the screen stays open, so the user can tap agree again.
        UserDM.agreementTermsOfUse(this, error -> {
            setLoading(false);
            if (error != null) {
                Faster.toast(this, error);
                return;
            }
            finish();
        });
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

    private void connectUI() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        agreeButton = findViewById(R.id.agree_button);
        agreementDescriptionTextView = findViewById(R.id.agreement_description_text_view);
    }

    private void setupUI() {
        agreeButton.setTitle(getString(R.string.TermsOfUseAgreeButton));
        agreeButton.setOnClickListener(v -> {
            agreeTermsOfUse();
        });

        // The description is a format string filled with the item name and the button title. The
        // item name is then searched for in the result to place the link.
        String message = getString(R.string.TermsOfUseAgreementDescription, getString(R.string.TermsOfUseAgreementItem), getString(R.string.TermsOfUseAgreeButton));
        String termsText = getString(R.string.TermsOfUseAgreementItem);
        SpannableString spannableString = new SpannableString(message);

        // indexOf finds the first occurrence. If a translation does not contain the item text,
        // start is -1, no span is set, and the text shows plain.
        int start = message.indexOf(termsText);
        int end = start + termsText.length();
        if (start >= 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        LinkManager.openTermsOfUse(TermsConsentActivity.this);
                    } catch (Exception e) {
                        Faster.toast(TermsConsentActivity.this, e.getLocalizedMessage());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the default link style, and the color is then forced to blue
                    // and underlined.
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(true);
                }
            };
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        agreementDescriptionTextView.setText(spannableString);
        // ClickableSpan only gets taps when LinkMovementMethod is set. A highlight color of 0 is
        // transparent, so no tinted box flashes on tap.
        agreementDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementDescriptionTextView.setHighlightColor(0);
    }
}
