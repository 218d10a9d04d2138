/*
 * A rounded icon button with two states that set the icon tint and whether the view is enabled.
 * The constructor inflates the layout into itself, finds the background and icon views, and sets
 * the rounded background. The current state is kept in a field so setIcon can reapply the matching
 * tint to a new icon.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.Onevoca.Items.IconButtonState;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.R;

public class IconButton extends FrameLayout {
    /**
     * Starts as normal, so an icon set before any state change gets the default tint and the view
     * stays enabled.
     */
    private IconButtonState buttonState = IconButtonState.normal;

    // 뷰들
    private FrameLayout backgroundView;
    private ImageView iconImageView;

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        connectXml();
        connectView();
        setupView();
    }

    public void setIcon(Drawable icon) {
        iconImageView.setImageDrawable(icon);
        // Reapplies the stored state so the new drawable gets that state's tint.
        setButtonState(buttonState);
    }

    public void setButtonState(IconButtonState buttonState) {
        this.buttonState = buttonState;
        switch (buttonState) {
            case normal:
                iconImageView.setColorFilter(getContext().getColor(R.color.iconDefault));
                this.setEnabled(true);
                break;
            case disabled:
                iconImageView.setColorFilter(getContext().getColor(R.color.iconDisabled));
                this.setEnabled(false);
                break;
        }
    }


    private void connectXml() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.icon_button, this, true);
    }

    private void connectView() {
        backgroundView = findViewById(R.id.main);
        iconImageView = findViewById(R.id.icon_image_view);
    }

    private void setupView() {
        backgroundView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundSurface, 20f));
    }
}
