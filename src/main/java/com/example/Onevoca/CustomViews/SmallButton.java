/*
 * Renders a compact button made of a rounded container filled with the secondary-button colour and
 * a settable title. The constructor inflates the layout, finds the container and the title, and
 * then applies the background, so setTitle can be called any time after construction.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.R;

public class SmallButton extends ConstraintLayout {

    private ConstraintLayout containerView;
    private TextView titleTextView;

    public SmallButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        connectXML();
        connectView();
        setupView();
    }

    // MARK: - Logic
    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }

    // MARK: - Initialize
    private void connectXML() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Attaching to this view is what lets connectView find the container and title among its
        // descendants.
        layoutInflater.inflate(R.layout.small_button, this, true);
    }

    private void connectView() {
        this.containerView = findViewById(R.id.container_view);
        this.titleTextView = findViewById(R.id.title_text_view);
    }

    private void setupView() {
        // The fill colour and corner size come from shared resources, so this button matches other
        // rounded controls.
        Drawable background = DrawableManager.makeBackgroundWithColorAndRadius(this.getContext(), R.color.buttonSecondaryBackground, Sizes.DEFAULT_CORNER_SIZE);
        this.containerView.setBackground(background);
    }
}
