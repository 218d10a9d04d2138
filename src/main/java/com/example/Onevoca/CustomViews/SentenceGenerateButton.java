/*
 * Shows the sentence-generation button in one of three looks chosen by setStatus: an enabled icon,
 * a dimmed icon, or a Lottie loading animation. The constructor inflates the layout and finds the
 * image and the animation view. Each status makes one of the two visible and the other invisible.
 * Nothing is shown in a defined state until setStatus is first called.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.example.Onevoca.Models.SentenceGenerateButtonStatus;
import com.example.Onevoca.R;

public class SentenceGenerateButton extends ConstraintLayout {

    private ImageView generateImageView;
    private LottieAnimationView lottieAnimationView;

    public SentenceGenerateButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        connectXml();
        connectView();
    }

    // MARK: - Initialize
    private void connectXml() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.sentence_generate_button, this, true);
    }

    private void connectView() {
        this.generateImageView = findViewById(R.id.generate_image_view);
        this.lottieAnimationView = findViewById(R.id.loading_anim);
    }

    /**
     * A null status throws a NullPointerException when the switch reads it.
     */
    public void setStatus(SentenceGenerateButtonStatus status) {
        switch (status) {
            case active: {
                this.generateImageView.setVisibility(VISIBLE);
                this.generateImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_img_all_ai_generate_abled));
                this.generateImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.iconActive));
                // INVISIBLE rather than GONE keeps the hidden view's space, and pausing stops
                // playback while it cannot be seen.
                this.lottieAnimationView.setVisibility(INVISIBLE);
                this.lottieAnimationView.pauseAnimation();
                break;
            }

            case inactive: {
                this.generateImageView.setVisibility(VISIBLE);
                this.generateImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_img_all_ai_generate));
                this.generateImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.iconSecondary));
                this.lottieAnimationView.setVisibility(INVISIBLE);
                this.lottieAnimationView.pauseAnimation();
                break;
            }

            case onLoading: {
                this.generateImageView.setVisibility(INVISIBLE);
                this.lottieAnimationView.setVisibility(VISIBLE);
                // Rewinding to the first frame makes each entry into loading start the animation
                // from the beginning.
                this.lottieAnimationView.setProgress(0f);
                // The "**" key path matches every layer, so the whole animation is tinted with the
                // border colour through SRC_ATOP. The callback is added again on each entry into
                // loading.
                this.lottieAnimationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, frameInfo -> new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.borderDefault), PorterDuff.Mode.SRC_ATOP));
                // Posting defers playback to a later pass of the view's message queue, after the
                // visibility and progress changes above.
                this.lottieAnimationView.post(() -> lottieAnimationView.playAnimation());
                break;
            }
        }
    }
}
