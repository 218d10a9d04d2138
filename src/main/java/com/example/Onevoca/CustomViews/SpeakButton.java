/*
 * Shows a speaker icon whose look is chosen by setStatus: a secondary-tinted speaker when READY
 * and an active-tinted speaker when SPEAKING. The constructor inflates the layout and keeps its
 * root layout. The icon is drawn as that layout's background, so the button has no icon until
 * setStatus is first called.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.example.Onevoca.R;

public class SpeakButton extends ConstraintLayout {

    /**
     * Kept so the drawable and colour lookups in setStatus have a Context.
     */
    Context context;
    ConstraintLayout thisLayout;

    public enum Status {
        READY,
        SPEAKING
    }

    public SpeakButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.connectXml();
        this.connectView();
    }

    // MARK: - Setting
    public void setStatus(Status status) {
        switch (status) {
            case READY: {
                Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.icon_img_all_speaker);

                // If the drawable cannot be loaded, the background is left as it was.
                if (drawable != null) {
                    // Mutating the wrapped drawable gives it its own state, so the tint does not
                    // change other users of the same icon resource.
                    Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
                    DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this.context, R.color.iconSecondary));
                    this.thisLayout.setBackground(wrappedDrawable);
                }
                break;
            }
            case SPEAKING: {
                Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.icon_img_all_speaker_abled);

                if (drawable != null) {
                    Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
                    DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this.context, R.color.iconActive));
                    this.thisLayout.setBackground(wrappedDrawable);
                }
                break;
            }
        }
    }

    // MARK: - Initialize
    private void connectXml() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.button_speak, this, false);
        // Inflated unattached and then added, so layout_this is found among this view's
        // descendants.
        this.addView(view);
    }

    private void connectView() {
        this.thisLayout = findViewById(R.id.layout_this);
    }
}
