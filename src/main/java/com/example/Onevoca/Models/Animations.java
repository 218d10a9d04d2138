/*
 * Static helpers that animate a view: fadeIn and fadeOut play the fade_in and fade_out animation
 * resources for a duration the caller gives, and report the end through an optional listener.
 * applyBounce runs a one-second squash-and-stretch on the view's scale. The methods share no
 * state, and each call builds and starts its own animation on the given view.
 */
package com.example.Onevoca.Models;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.example.Onevoca.R;

public class Animations {

    /**
     * Called once when the fade-in animation ends. fadeIn accepts null here to skip the
     * notification.
     */
    public interface FadeInListener {
        void completion();
    }

    public interface FadeOutListener {
        void completion();
    }

    public static void fadeIn(Context context, View view, long millisec, FadeInListener listener){
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        // The duration set here replaces whatever the XML resource declares, so millisec alone
        // decides how long the fade lasts.
        anim.setDuration(millisec);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // A null listener is allowed, and the animation then runs with no completion call.
                if (listener != null) listener.completion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        view.startAnimation(anim);
    }

    public static void fadeOut(Context context, View view, long millisec, FadeOutListener listener){
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        anim.setDuration(millisec);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same null-tolerant completion as fadeIn; the fade-out length likewise comes only
                // from millisec.
                if (listener != null) listener.completion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        view.startAnimation(anim);
    }

    public static void applyBounce(View target) {
        // The scaleX keyframes make two overshoots, each reaching 1.2 (at 0.1 and at 0.6). Each
        // overshoot is followed by a dip to 0.9 and a small rebound, and the scale returns to
        // exactly 1 at the end.
        Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kf1 = Keyframe.ofFloat(0.1f, 1.2f);
        Keyframe kf2 = Keyframe.ofFloat(0.2f, 0.9f);
        Keyframe kf3 = Keyframe.ofFloat(0.3f, 1.05f);
        Keyframe kf4 = Keyframe.ofFloat(0.4f, 1.0f);
        Keyframe kf5 = Keyframe.ofFloat(0.6f, 1.2f);
        Keyframe kf6 = Keyframe.ofFloat(0.7f, 0.9f);
        Keyframe kf7 = Keyframe.ofFloat(0.8f, 1.05f);
        Keyframe kf8 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("scaleX", kf0, kf1, kf2, kf3, kf4, kf5, kf6, kf7, kf8);
        // scaleY mirrors scaleX in opposite phase: when X widens to 1.2, Y narrows to 0.9. The
        // view therefore squashes and stretches rather than simply growing.
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("scaleY",
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 1.2f),
                Keyframe.ofFloat(0.3f, 0.95f),
                Keyframe.ofFloat(0.4f, 1.0f),
                Keyframe.ofFloat(0.6f, 0.9f),
                Keyframe.ofFloat(0.7f, 1.2f),
                Keyframe.ofFloat(0.8f, 0.95f),
                Keyframe.ofFloat(1f, 1f)
        );

        ObjectAnimator bounceAnim = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY);
        bounceAnim.setDuration(1000);
        // Keyframe fractions are looked up on the interpolated progress. Because
        // accelerate-decelerate starts slowly, the first keyframes come later than their nominal
        // 100 ms spacing within the 1000 ms run.
        bounceAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        bounceAnim.start();
    }

}
