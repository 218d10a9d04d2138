/*
 * A dialog body with a title, an optional message and up to two buttons. The constructor inflates
 * the layout, looks up the views and then sets a rounded background with both buttons hidden.
 * Callers set the title and message and call the insert methods to show only the buttons they
 * need, each with its own label and click listener.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.R;

public class AlertDialogView extends LinearLayout {

  // Views
  private LinearLayout containerView;
  private TextView titleTextView;
  private TextView messageTextView;
  private Button secondaryButton;
  private Button primaryButton;

//==================================================================================================
// Override
//==================================================================================================
  public AlertDialogView(Context context, AttributeSet attrs) {
    // connectView must run after connectXML because it searches the inflated children, and
    // setupView needs the fields that connectView fills.
    super(context, attrs);

    this.connectXML();
    this.connectView();
    this.setupView();
  }

//==================================================================================================
// Public
//==================================================================================================
  public void setTitle(String title) {
    this.titleTextView.setText(title);
  }
  /**
   * Passing null hides the message row instead of showing empty text. Any other string, even an
   * empty one, shows the row again.
   */
  public void setMessage(String message) {
    if (message == null) {
      this.messageTextView.setVisibility(View.GONE);
    } else {
      this.messageTextView.setText(message);
      this.messageTextView.setVisibility(View.VISIBLE);
    }
  }
  /**
   * Calling this again replaces the label and listener on the same button; it never adds a second
   * one.
   */
  public void insertPrimaryButton(String title, OnClickListener onClickListener) {
    this.primaryButton.setVisibility(View.VISIBLE);
    this.primaryButton.setText(title);
    this.primaryButton.setOnClickListener(onClickListener);
  }
  public void insertSecondaryButton(String title, OnClickListener onClickListener) {
    this.secondaryButton.setVisibility(View.VISIBLE);
    this.secondaryButton.setText(title);
    this.secondaryButton.setOnClickListener(onClickListener);
  }

//==================================================================================================
// Private
//==================================================================================================
  private void connectXML() {
    // attachToRoot is true here, so the inflater adds the layout to this view itself and no
    // addView call follows.
    LayoutInflater.from(this.getContext()).inflate(R.layout.alert_dialog, this, true);
  }
  private void connectView() {
    this.containerView = this.findViewById(R.id.container_view);
    this.titleTextView = this.findViewById(R.id.title_text_view);
    this.messageTextView = this.findViewById(R.id.message_text_view);
    this.secondaryButton = this.findViewById(R.id.button_secondary);
    this.primaryButton = this.findViewById(R.id.button_primary);
  }
  private void setupView() {
    this.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this.getContext(), R.color.backgroundDefault, 16.0f));

    // Both buttons start hidden, so a dialog shows only the buttons that an insert method has made
    // visible.
    this.secondaryButton.setVisibility(View.GONE);
    this.primaryButton.setVisibility(View.GONE);
  }
}
