/*
 * A row with a checkmark image beside a title. setChecked shows the checkmark icon with its tint
 * when true and removes the image when false. Unlike CheckBoxWithTextView, no checked value is
 * stored, so the shown icon is the only record of the state. The constructor inflates the layout
 * and then binds the two views.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.Onevoca.R;

public class CheckMakrtWithTextView extends LinearLayout {
  /**
   * Despite its name, this field holds the checkmark image view from the inflated layout.
   */
  private ImageView radioButtonImageView;
  private TextView titleTextView;

//==================================================================================================
// Override
//==================================================================================================
  public CheckMakrtWithTextView(Context context, AttributeSet attrs) {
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
  /**
   * When unchecked, the drawable is cleared but the colour filter is left as it was; the tint is
   * set again the next time the row is checked.
   */
  public void setChecked(boolean checked) {
    if (checked) {
      this.radioButtonImageView.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.icon_img_all_checkmark));
      this.radioButtonImageView.setColorFilter(ContextCompat.getColor(this.getContext(), R.color.iconDefault));
    } else {
      this.radioButtonImageView.setImageDrawable(null);
    }
  }

//==================================================================================================
// Private
//==================================================================================================
  private void connectXML() {
    LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated without attaching it and then added with addView; connectView depends
    // on this having run first.
    View layout = layoutInflater.inflate(R.layout.check_mark_with_text_view, this, false);
    this.addView(layout);
  }
  private void connectView() {
    this.radioButtonImageView = this.findViewById(R.id.check_mark_image_view);
    this.titleTextView = this.findViewById(R.id.title_text_view);
  }
}
