/*
 * A rounded button made from an inflated layout with a title and an optional number label. The
 * constructor inflates the layout, binds the views and applies the default background. setStyle
 * then chooses the title colour, the weight and a rounded background, with or without a border,
 * from one of fourteen styles. The other methods set the title text or colour, read the title
 * back, or show a number after it.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;

public class BigButton extends ConstraintLayout {

  /**
   * The context is kept for the colour and drawable lookups that setStyle does.
   */
  Context context;

  ConstraintLayout thisLayout;
  JPTextView titleTextView;
  JPTextView numberTextView;

  /**
   * Styles are grouped by look. CORRECT and INCORRECT add a 1dp border, the NO_BOLDER versions
   * drop it, and the PAINT_FULL versions fill the background with the level colour.
   */
  public enum ButtonStyle {
    DEFAULT, PRIMARY, SECONDARY, DISABLED, SPECIAL, CLEAR, NOCOLOR, CORRECT, INCORRECT, ANSWER, CORRECT_NO_BOLDER, INCORRECT_NO_BOLDER, CORRECT_PAINT_FULL, INCORRECT_PAINT_FULL
  }

  public BigButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;
    connectXml();
    connectView();
    setView();
  }

  /**
   * Bold is applied first for every style. ANSWER then switches the title to normal weight.
   */
  public void setStyle(ButtonStyle style) {
    GradientDrawable drawable = null;
    // typeface 설정
    titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);

    switch (style) {
      case DEFAULT:
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.buttonPrimaryText));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.buttonPrimaryBackground, Sizes.DEFAULT_CORNER_SIZE);
        break;

      case PRIMARY:
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE);
        break;

      case SECONDARY:
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.buttonSecondaryText));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.buttonSecondaryBackground, Sizes.DEFAULT_CORNER_SIZE);
        break;

      case DISABLED:
        titleTextView.setTextColor(context.getColor(R.color.buttonDisabledText));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.buttonDisabledBackground, Sizes.DEFAULT_CORNER_SIZE);
        break;

      case SPECIAL:
        titleTextView.setTextColor(context.getColor(R.color.textAccent));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.clear, Sizes.DEFAULT_CORNER_SIZE);
        // SPECIAL and NOCOLOR share a clear fill with a 2dp border; only the border and text
        // colours differ.
        drawable.setStroke(SizeMethods.intToDp(context, 2), ContextCompat.getColor(context, R.color.borderActive));
        break;

      case CLEAR:
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.textDisabled));
        // CLEAR leaves drawable null, so the setBackground call after the switch also sets a null
        // background and the button has none.
        thisLayout.setBackground(null);
        break;

      case NOCOLOR:
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.clear, Sizes.DEFAULT_CORNER_SIZE);
        drawable.setStroke(SizeMethods.intToDp(context, 2), ContextCompat.getColor(context, R.color.borderDisabled));
        break;

      case CORRECT:
        titleTextView.setTextColor(context.getColor(R.color.onevoca_level_three));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE);
        drawable.setStroke(SizeMethods.intToDp(context, 1), ContextCompat.getColor(context, R.color.level_three));
        break;

      case INCORRECT:
        titleTextView.setTextColor(context.getColor(R.color.onevoca_level_two));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE);
        drawable.setStroke(SizeMethods.intToDp(context, 1), ContextCompat.getColor(context, R.color.level_two));
        break;

      case ANSWER:
        titleTextView.setTextColor(context.getColor(R.color.buttonQuizText));
        // typeface 설정
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.NORMAL);
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.buttonQuizBackground, Sizes.DEFAULT_CORNER_SIZE);
        break;

      case CORRECT_NO_BOLDER:
        titleTextView.setTextColor(context.getColor(R.color.onevoca_level_three));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE);
        break;

      case INCORRECT_NO_BOLDER:
        titleTextView.setTextColor(context.getColor(R.color.onevoca_level_two));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE);
        break;

      case CORRECT_PAINT_FULL:
        titleTextView.setTextColor(context.getColor(R.color.textOnActive));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.onevoca_level_three, Sizes.DEFAULT_CORNER_SIZE);
        break;

      case INCORRECT_PAINT_FULL:
        titleTextView.setTextColor(context.getColor(R.color.textOnActive));
        drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.onevoca_level_two, Sizes.DEFAULT_CORNER_SIZE);
        break;
    }

    // One setBackground call covers every case, so each case only has to build its drawable.
    thisLayout.setBackground(drawable);
  }

  public void setTitleColor(int color) {
    titleTextView.setTextColor(color);
  }

  public String getTitle() {
    return titleTextView.getText().toString();
  }

  /**
   * A null title is ignored, and line breaks are stripped so the title stays on one line.
   */
  public void setTitle(String title) {
    if (title != null) {
      titleTextView.setText(StringManager.removeNewlines(title));
    }
  }

  public void insertNumber(int number) {
    // The int is formatted inside parentheses, so 3 shows as "(3)". The label is hidden until this
    // is first called.
    numberTextView.setText(String.format("(%s)", number));
    numberTextView.setVisibility(View.VISIBLE);
  }

  private void connectView() {
    thisLayout = findViewById(R.id.layout_this);
    titleTextView = findViewById(R.id.text_view_title);
    numberTextView = findViewById(R.id.text_view_number);
  }

  private void setView() {
    // Applies the same fill as the DEFAULT style, so the button has a background before any
    // setStyle call.
    GradientDrawable drawable = DrawableManager.makeBackgroundWithColorAndRadius(context, R.color.buttonPrimaryBackground, Sizes.DEFAULT_CORNER_SIZE);
    thisLayout.setBackground(drawable);
  }

  private void connectXml() {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated without attaching it and then added with addView, so it becomes this
    // view's only child.
    View layout = inflater.inflate(R.layout.view_big_button, this, false);

    this.addView(layout);
  }
}
