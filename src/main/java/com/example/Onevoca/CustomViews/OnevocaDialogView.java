/*
 * Custom dialog body that shows a title, an optional image, up to three single-choice radio rows
 * and one action button, and reports the tap to a listener. The constructor inflates the layout,
 * looks up the child views and hides the image and radio parts, which setImage and
 * insertRadioButton reveal later. Radio taps and initial checks write selectedRadioButtonIndex,
 * and the action button reads it to pick which callback overload to fire: the no-argument one
 * while the index is still -1, the indexed one otherwise.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;

import lombok.Setter;

public class OnevocaDialogView extends LinearLayout {

    private LinearLayout containerView;
    private TextView titleTextView;
    private ImageView imageView;
    private BigButton actionButton;

    private LinearLayout radioButtonsContainer;
    private ListRadioButton radioButtonOne, radioButtonTwo, radioButtonThree;

    private int radioButtonCount = 0;
    /**
     * -1 means no row is chosen yet; it stays -1 until a row is inserted with check set or a row
     * is tapped.
     */
    private int selectedRadioButtonIndex = -1;

    /**
     * The action button calls exactly one of these per tap; the indexed form gets the 0-based slot
     * of the chosen radio row.
     */
    public interface ActionButtonTappedAction {
        void onTapActionButton();
        void onTapActionButton(int radioButtonsSelectedIndex);
    }

    @Setter
    private ActionButtonTappedAction actionButtonTappedAction;

    /**
     * Order matters: the views must be inflated before connectView looks them up, and looked up
     * before setupView styles and hides them.
     */
    public OnevocaDialogView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.connectXML();
        this.connectView();
        this.setupView();
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setTitle(String strongTitle, String title) {
        // Builds a styled string from both parts with the accent color through StringManager
        // instead of setting plain text.
        titleTextView.setText(StringManager.setAttributedText(getContext(), strongTitle, title, getContext().getColor(R.color.textAccent), 16.0f, true));
    }

    public void setImage(Drawable image) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(image);
    }

    public void setButtonTitle(String buttonTitle) {
        actionButton.setTitle(buttonTitle);
    }

    /**
     * Fills the three fixed slots in call order, so the first call sets row 0, the second row 1
     * and the third row 2; a fourth or later call only shows the container and raises the count.
     * Each slot's click handler checks its own row and unchecks the other two, giving
     * single-choice behavior; e.g. after inserting "A" with check and then "B", tapping B moves
     * the index from 0 to 1.
     */
    public void insertRadioButton(String title, boolean check) {
        radioButtonsContainer.setVisibility(VISIBLE);

        if (radioButtonCount == 0) {
            if (check) {
                selectedRadioButtonIndex = 0;
            }

            radioButtonOne.setTitle(title);
            radioButtonOne.setCheck(check);
            radioButtonOne.setVisibility(VISIBLE);
            radioButtonOne.setOnClickListener(view -> {
                radioButtonOne.setCheck(true);
                radioButtonTwo.setCheck(false);
                radioButtonThree.setCheck(false);

                selectedRadioButtonIndex = 0;
            });
        } else if (radioButtonCount == 1) {
            if (check) {
                selectedRadioButtonIndex = 1;
            }
            radioButtonTwo.setTitle(title);
            radioButtonTwo.setCheck(check);
            radioButtonTwo.setVisibility(VISIBLE);
            radioButtonTwo.setOnClickListener(view -> {
                radioButtonOne.setCheck(false);
                radioButtonTwo.setCheck(true);
                radioButtonThree.setCheck(false);

                selectedRadioButtonIndex = 1;
            });
        } else if (radioButtonCount == 2) {
            if (check) {
                selectedRadioButtonIndex = 2;
            }
            radioButtonThree.setTitle(title);
            radioButtonThree.setCheck(check);
            radioButtonThree.setVisibility(VISIBLE);
            radioButtonThree.setOnClickListener(view -> {
                radioButtonOne.setCheck(false);
                radioButtonTwo.setCheck(false);
                radioButtonThree.setCheck(true);

                selectedRadioButtonIndex = 2;
            });
        }

        radioButtonCount++;
    }

    private void connectXML() {
        LayoutInflater.from(getContext()).inflate(R.layout.onevoca_dialog, this, true);
    }

    private void connectView() {
        containerView = findViewById(R.id.container_view);
        titleTextView = findViewById(R.id.text_view_title);
        imageView = findViewById(R.id.image_view);
        actionButton = findViewById(R.id.button_action);

        radioButtonsContainer = findViewById(R.id.radio_buttons_container);
        radioButtonOne = findViewById(R.id.radio_button_one);
        radioButtonTwo = findViewById(R.id.radio_button_two);
        radioButtonThree = findViewById(R.id.radio_button_three);
    }

    private void setupView() {
        containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this.getContext(), R.color.backgroundDefault, 16.0f));

        imageView.setVisibility(View.GONE);
        radioButtonsContainer.setVisibility(View.GONE);
        radioButtonOne.setVisibility(View.GONE);
        radioButtonTwo.setVisibility(View.GONE);
        radioButtonThree.setVisibility(View.GONE);

        // With rows shown but none checked or tapped, the index is still -1, so the no-argument
        // callback fires.
        actionButton.setOnClickListener(view -> {
            if (selectedRadioButtonIndex == -1) {
                actionButtonTappedAction.onTapActionButton();
            } else {
                actionButtonTappedAction.onTapActionButton(selectedRadioButtonIndex);
            }
        });
    }
}
