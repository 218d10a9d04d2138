/*
 * Builds a reusable top bar by inflating view_top_navigation into this ConstraintLayout, then
 * looking up its title labels, left and right image buttons and right text button. Callers fill it
 * through the setter methods and register one callback per tappable element. The click listeners
 * are attached once at construction and read the callback fields at tap time, so callbacks may be
 * set or replaced at any point afterwards. A tap whose callback is unset does nothing.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.R;

public class TopNavigationView extends ConstraintLayout {

    /**
     * Kept for resolving color resources in setRightTextButtonStatus.
     */
    Context context;

    TextView titleTextView, bigTitleTextView;

    /**
     * Each image is paired with a button: the ImageView shows the drawable while the Button
     * receives the taps, and the show/hide methods change both together.
     */
    ImageView leftImageView, rightImageView;
    Button leftImageButton, rightImageButton;
    TextView rightTextView;
    Button rightTextButton;

    /**
     * Selects which side insertImageButton puts the drawable on.
     */
    public enum Direction {
        left,
        right
    }

    //MARK:- LIFECYCLE
    public TopNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Order matters: connectXml must add the inflated layout before connectView can find its
        // children by id, and setView needs those children non-null to attach listeners.
        connectXml();
        connectView();
        setView();
    }

    //MARK:- Insert methods
    public void showRightImageButton() {
        rightImageView.setVisibility(VISIBLE);
        rightImageButton.setVisibility(VISIBLE);
    }

    public void hideRightImageButton() {
        rightImageView.setVisibility(GONE);
        rightImageButton.setVisibility(GONE);
    }

    /**
     * For right, the right text button is also set to GONE so the image takes that slot; for left
     * only the image changes. A null direction throws NullPointerException from the switch.
     */
    public void insertImageButton(Drawable img, Direction direction) {
        switch (direction) {
            case left:
                leftImageView.setImageDrawable(img);
                break;

            case right:
                rightTextButton.setVisibility(GONE);
                rightImageView.setImageDrawable(img);
                break;
        }
    }

    /**
     * Writes the same label as setRightButtonText; neither changes visibility.
     */
    public void insertRightTextButton(String title) {
        rightTextView.setText(title);
    }

    //MARK:- Change Methods
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setBigTitle(String title) {
        bigTitleTextView.setText(title);
    }

    public void setRightButtonText(String title) {
        rightTextView.setText(title);
    }

    //MARK:- Interface
    public interface TopNavigationViewBigTitleTapped {
        void onTap();
    }

    public interface TopNavigationViewLeftImageButtonTapped {
        void tapped();
    }

    public interface TopNavigationViewRightImageButtonTapped {
        void tapped();
    }

    public interface TopNavigationViewRightTextButtonTapped {
        void tapped();
    }

    /**
     * Each stays null until its setter is called; the listeners in setView check for null before
     * invoking.
     */
    TopNavigationViewBigTitleTapped topNavigationViewBigTitleTapped;
    TopNavigationViewLeftImageButtonTapped topNavigationViewLeftImageButtonTapped;
    TopNavigationViewRightImageButtonTapped topNavigationViewRightImageButtonTapped;
    TopNavigationViewRightTextButtonTapped topNavigationViewRightTextButtonTapped;

    public void setTopNavigationViewBigTitleTapped(TopNavigationViewBigTitleTapped topNavigationViewBigTitleTapped) {
        this.topNavigationViewBigTitleTapped = topNavigationViewBigTitleTapped;
    }

    public void setTopNavigationLeftImageButton(TopNavigationViewLeftImageButtonTapped topNavigationViewLeftImageButtonTapped) {
        this.topNavigationViewLeftImageButtonTapped = topNavigationViewLeftImageButtonTapped;
    }

    public void setTopNavigationViewRightImageButtonTapped(TopNavigationViewRightImageButtonTapped topNavigationViewRightImageButtonTapped) {
        this.topNavigationViewRightImageButtonTapped = topNavigationViewRightImageButtonTapped;
    }

    public void setTopNavigationViewRightTextButtonTapped(TopNavigationViewRightTextButtonTapped topNavigationViewRightTextButtonTapped) {
        this.topNavigationViewRightTextButtonTapped = topNavigationViewRightTextButtonTapped;
    }

    public enum RightButtonStatus {
        abled,
        disabled
    }

    /**
     * Keeps the label color and the button's enabled state in step: abled uses textAccent and
     * enables taps, disabled uses textDisabled and blocks them.
     */
    public void setRightTextButtonStatus(RightButtonStatus status) {
        switch (status) {
            case abled:
                rightTextView.setTextColor(context.getColor(R.color.textAccent));
                rightTextButton.setEnabled(true);
                break;
            case disabled:
                rightTextView.setTextColor(context.getColor(R.color.textDisabled));
                rightTextButton.setEnabled(false);
                break;
        }

    }

    /**
     * Expects a resolved color int, not a resource id, and leaves the enabled state untouched.
     */
    public void setRightTextButtonColor(int textColor) {
        rightTextView.setTextColor(textColor);
    }

    //MARK:- Connect methods
    private void connectView() {
        titleTextView = findViewById(R.id.text_view_title);
        bigTitleTextView = findViewById(R.id.text_view_big_title);

        leftImageView = findViewById(R.id.image_view_left_image);
        leftImageButton = findViewById(R.id.button_left_image);

        rightImageView = findViewById(R.id.image_view_right_image);
        rightImageButton = findViewById(R.id.button_right_image);

        rightTextView = findViewById(R.id.text_view_right_text);
        rightTextButton = findViewById(R.id.button_right_text);
    }

    private void setView() {
        // Each listener reads its callback field when tapped rather than capturing it now, which
        // is why callbacks registered after construction still fire.
        bigTitleTextView.setOnClickListener(view -> {
            if (topNavigationViewBigTitleTapped != null) {
                topNavigationViewBigTitleTapped.onTap();
            }
        });

        leftImageButton.setOnClickListener(view -> {
            if (topNavigationViewLeftImageButtonTapped != null) {
                topNavigationViewLeftImageButtonTapped.tapped();
            }
        });

        rightImageButton.setOnClickListener(view -> {
            if (topNavigationViewRightImageButtonTapped != null) {
                topNavigationViewRightImageButtonTapped.tapped();
            }
        });

        rightTextButton.setOnClickListener(view -> {
            if (topNavigationViewRightTextButtonTapped != null) {
                topNavigationViewRightTextButtonTapped.tapped();
            }
        });
    }

    private void connectXml() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // a single child of this view.
        View root = layoutInflater.inflate(R.layout.view_top_navigation, this, false);
        addView(root);
    }
}
