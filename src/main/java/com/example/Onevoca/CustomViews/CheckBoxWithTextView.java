/*
 * A row with a checkbox image and a title whose checked state lives in a boolean field. setChecked
 * stores the state and tints the image with the active or default control colour, and toggle flips
 * the stored value through setChecked so the tint always follows the state. The constructor only
 * inflates and binds the views, so no tint is applied until setChecked or toggle is first called.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.Onevoca.R;

public class CheckBoxWithTextView extends LinearLayout {

  // View
  private ImageView checkBoxImageView;
  private TextView titleTextView;

  // Value
  private boolean checked = false;

//==================================================================================================
// Override
//==================================================================================================
  public CheckBoxWithTextView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.connectXML();
    this.connectView();
  }

//==================================================================================================
// Public
//==================================================================================================
  public void setTitle(String title) {
    this.titleTextView.setText(title);
  }
  public boolean isChecked() {
    return this.checked;
  }
  /**
   * The image itself stays the same; only its colour filter marks the state.
   */
  public void setChecked(boolean checked) {
    this.checked = checked;

    if (checked) {
      this.checkBoxImageView.setColorFilter(this.getContext().getColor(R.color.controlActive));
    } else {
      this.checkBoxImageView.setColorFilter(this.getContext().getColor(R.color.controlDefault));
    }
  }
  /**
   * Going through setChecked keeps the field and the tint in step.
   */
  public void toggle() {
    this.setChecked(!this.checked);
  }

//==================================================================================================
// Private
//==================================================================================================
  private void connectXML() {
    LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated without attaching it and then added with addView; connectView can
    // find the ids only after this.
    View layout = layoutInflater.inflate(R.layout.check_box_with_text_view, this, false);
    this.addView(layout);
  }
  private void connectView() {
    this.checkBoxImageView = this.findViewById(R.id.check_box_image_view);
    this.titleTextView = this.findViewById(R.id.title_text_view);
  }
}
