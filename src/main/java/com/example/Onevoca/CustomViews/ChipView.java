/*
 * A label chip on a rounded coloured background. The constructor inflates the layout, binds the
 * container and text view, and then gives the container a background with a radius of 10. The text
 * can be set from a plain string or from styled text. setBackgroundColor is overridden so that
 * colour changes go to the container's rounded drawable instead of to this view's own background.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.R;

public class ChipView extends ConstraintLayout {

  // View
  private ConstraintLayout containerView;
  private TextView textView;

//==================================================================================================
// Override
//==================================================================================================
  public ChipView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.connectXML();
    this.connectView();
    this.setView();
  }

//==================================================================================================
// Public
//==================================================================================================
  public void setText(String text) {
    this.textView.setText(text);
  }
  /**
   * This overload keeps any spans in the builder, such as coloured or bold parts.
   */
  public void setText(SpannableStringBuilder ssb) {
    this.textView.setText(ssb);
  }
  public void setTextColor(int color) {
    this.textView.setTextColor(color);
  }
  /**
   * Recolours the container's drawable in place so the rounded corners stay. If the container's
   * background is not a GradientDrawable, the call does nothing.
   */
  @Override
  public void setBackgroundColor(int color) {
    if (this.containerView.getBackground() instanceof GradientDrawable) {
      ((GradientDrawable) this.containerView.getBackground()).setColor(color);
    }
  }

//==================================================================================================
// Private
//==================================================================================================
  private void connectXML() {
    LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated without attaching it and then added with addView, so containerView
    // sits inside this view.
    View layout = layoutInflater.inflate(R.layout.chip_view, this, false);
    this.addView(layout);
  }
  private void connectView() {
    this.containerView = this.findViewById(R.id.layout_container);
    this.textView = this.findViewById(R.id.text_view);
  }
  private void setView() {
    // The drawable set here is what setBackgroundColor later recolours.
    this.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this.getContext(), R.color.chipLabelBackground, 10));
  }

}
