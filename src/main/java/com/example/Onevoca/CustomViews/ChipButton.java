/*
 * A small pill-shaped button whose look is set by one of four styles. The constructor inflates the
 * layout and binds the container and title. setStyle then sets a background with a radius of 14
 * and a text colour for each style, and setTitle or getTitle write and read the label. Other
 * views, such as AISentenceCard, set the style once and attach their own click listener.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.R;

public class ChipButton extends ConstraintLayout {

  Context context;

  ConstraintLayout thisLayout;
  TextView titleTextView;

  public enum Style {
    ABLE, DISABLE, SECONDARY_ABLE, SECONDARY_DISABLE
  }

  public ChipButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;
    connectXml();
    connectView();
    setView();
  }

  public String getTitle() {
    return titleTextView.getText().toString();
  }

  public void setTitle(String title) {
    titleTextView.setText(title);
  }

  /**
   * Alpha is reset to 1 first because SECONDARY_DISABLE lowers it to 0.25. Without the reset, the
   * title would stay faded after switching to another style.
   */
  public void setStyle(Style style) {
    titleTextView.setAlpha(1);
    switch (style) {
      case ABLE:
        thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.chipButtonActiveBackground, 14));
        titleTextView.setTextColor(context.getColor(R.color.textOnActive));
        break;

      case DISABLE:
        thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.chipButtonDefaultBackground, 14));
        titleTextView.setTextColor(context.getColor(R.color.textTertiary));
        break;

      case SECONDARY_ABLE:
        thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.buttonSecondaryBackground, 14));
        titleTextView.setTextColor(context.getColor(R.color.buttonSecondaryText));
        break;

      case SECONDARY_DISABLE:
        // This style fades both the background (alpha 0.25) and the title, while keeping the
        // secondary colours.
        thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadiusAndAlpha(context, R.color.buttonSecondaryBackground, 14, 0.25f));
        titleTextView.setTextColor(context.getColor(R.color.buttonSecondaryText));
        titleTextView.setAlpha(0.25f);
        break;
    }
  }

  private void connectView() {
    thisLayout = findViewById(R.id.layout_this);
    titleTextView = findViewById(R.id.text_view_title);
  }

  private void setView() {

  }

  private void connectXml() {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated without attaching it and then added with addView, so thisLayout is a
    // child of this view.
    View layout = inflater.inflate(R.layout.chip_button, this, false);

    this.addView(layout);
  }
}
