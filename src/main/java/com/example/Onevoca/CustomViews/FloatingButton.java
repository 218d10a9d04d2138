/*
 * A rounded button holding a single icon, colored in one of two schemes. The constructor inflates
 * the layout and adds it as a child, finds the inner container and image, and gives the container
 * a default background. setImage sets the icon and tints it with the primary icon color, while
 * setStyle repaints both the tint and the background for the chosen scheme.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.R;

public class FloatingButton extends ConstraintLayout {
    Context context;
    ConstraintLayout thisLayout;
    ImageView imageView;

    public FloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        connectXml();
        connectView();
        setView();

    }

    public void setImage(Drawable image) {
        imageView.setImageDrawable(image);
        // The tint is reset to the primary icon color here, so setStyle has to be called after
        // setImage for the REVERSE tint to stay.
        imageView.setColorFilter(context.getColor(R.color.buttonFloatingPrimaryIcon));
    }

    public void setStyle(Style style) {
        switch (style) {
            case NORMAL:
                imageView.setColorFilter(context.getColor(R.color.buttonFloatingPrimaryIcon));
                this.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.buttonFloatingPrimaryBackground, 24f));
                break;
            case REVERSE:
                imageView.setColorFilter(context.getColor(R.color.buttonFloatingSecondaryIcon));
                this.thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.buttonFloatingSecondaryBackground, 24f));
                break;
        }
    }

    private void connectXml() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the inflated view is returned and added explicitly by addView.
        View view = inflater.inflate(R.layout.button_floating, this, false);
        addView(view);
    }

    private void connectView() {
        thisLayout = findViewById(R.id.layout_this);
        imageView = findViewById(R.id.image_view);
    }

    private void setView() {
        // Background shown until setStyle is called; both styles use the same 24 corner radius.
        thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.buttonPrimaryBackground, 24f));
    }

    public enum Style {
        NORMAL,
        REVERSE
    }

}
