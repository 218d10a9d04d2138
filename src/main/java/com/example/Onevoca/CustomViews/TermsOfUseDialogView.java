/*
 * Builds the content of a terms-of-use dialog from a layout: a rounded container, a title, a row
 * that opens the terms, and an agree button. The constructor inflates the layout, finds the views
 * and sets their text and click handlers. The click handlers forward each tap to a listener held
 * in a field. Each field is read at click time, so a listener can be set after construction, and a
 * tap does nothing while its listener is null.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.R;

public class TermsOfUseDialogView extends LinearLayout {

    private LinearLayout containerView;
    private TextView titleTextView;
    private ListSettingView termsOfUseItemView;
    private BigButton agreeButton;

    /**
     * Both listeners stay null until the host sets them through the public setters.
     */
    private View.OnClickListener termsOfUseItemOnClickListener;
    private View.OnClickListener agreeButtonOnClickListener;

    public TermsOfUseDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        connectXml();
        connectView();
        setupUI();

    }

    public void setOnClickTermsOfUseDetailButtonListener(View.OnClickListener listener) {
        this.termsOfUseItemOnClickListener = listener;
    }

    public void setOnClickAgreeButtonListener(View.OnClickListener listener) {
        this.agreeButtonOnClickListener = listener;
    }

    private void connectXml() {
        // Passing true attaches the inflated layout directly to this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.terms_of_use_dialog, this, true);
    }

    private void connectView() {

        containerView = findViewById(R.id.container_view);
        titleTextView = findViewById(R.id.text_view_title);
        termsOfUseItemView = findViewById(R.id.item_terms_of_use);
        agreeButton = findViewById(R.id.button_agree);

    }

    private void setupUI() {
        // Gives the container the default background colour with a corner radius of 16.
        containerView.setBackground(
                DrawableManager.makeBackgroundWithColorAndRadius(
                        getContext(),
                        R.color.backgroundDefault,
                        16.0F
                )
        );

        termsOfUseItemView.setTitle(getContext().getString(R.string.MustTermsOfUseItem));
        // The null check keeps a tap harmless when no detail listener has been set.
        termsOfUseItemView.setOnClickListener(v -> {

            if (termsOfUseItemOnClickListener != null) {
                termsOfUseItemOnClickListener.onClick(v);
            }

        });

        agreeButton.setTitle(getContext().getString(R.string.TermsOfUserAgreementButton));
        // Same as above for the agree button: the tap is forwarded only once a listener has been
        // set.
        agreeButton.setOnClickListener(v -> {

            if (agreeButtonOnClickListener != null) {
                agreeButtonOnClickListener.onClick(v);
            }
        });

    }

}
