/*
 * Builds one settings row from view_list_setting. The row has an optional left icon, a title with
 * an optional description, and a trailing area that shows either a text value with an arrow or a
 * switch. The constructor inflates the layout, looks up the views, then wires the switch so that
 * each change in its checked state goes to the registered boolean listener, if there is one.
 * setStyle decides which trailing parts are visible. Until setStyle is called, visibility is
 * whatever the layout XML sets, even though the style field starts as textValue.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Items.ListSettingViewBooleanValueChangeListener;
import com.example.Onevoca.Items.ListSettingViewStyle;
import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.R;

public class ListSettingView extends ConstraintLayout {

    LinearLayout containerView, leftImageContainerView;
    ImageView leftImageView;
    LinearLayout titleAndDescriptionContainerView;
    TextView titleTextView, descriptionTextView;
    TextView valueTextView;
    private ImageView valueImageView;
    ImageView colorImageView;
    ImageView arrowImageView;
    SwitchCompat switchCompat;
    View divider;

    /**
     * Recorded by setStyle; no code in this view reads it back.
     */
    ListSettingViewStyle style = ListSettingViewStyle.textValue;
    ListSettingViewBooleanValueChangeListener listSettingViewBooleanValueChangeListener;
    Context context;

    public ListSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept before connectXml because that method takes its inflater from this field.
        this.context = context;
        connectXml();
        connectView();
        setView();
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setDescription(String description) {
        // Null and empty text both hide the description; any other text shows it again.
        if (description == null || description.isEmpty()) {
            descriptionTextView.setVisibility(GONE);
        } else {
            descriptionTextView.setVisibility(VISIBLE);
            descriptionTextView.setText(description);
        }
    }

    /**
     * Returns the shown text, so in the boolean style it is whatever text was last set, not the
     * switch state.
     */
    public String getValue() {
        return valueTextView.getText().toString();
    }

    public void setValue(String value) {
        valueTextView.setText(value);
    }

    public boolean getBooleanValue() {
        return switchCompat.isChecked();
    }

    /**
     * Setting the switch also fires the checked-change listener from setView when the state
     * actually changes, so a registered listener hears programmatic updates too.
     */
    public void setValue(boolean value) {
        switchCompat.setChecked(value);
    }

    public void setListSettingViewBooleanValueChangeListener(ListSettingViewBooleanValueChangeListener listSettingViewBooleanValueChangeListener) {
        this.listSettingViewBooleanValueChangeListener = listSettingViewBooleanValueChangeListener;
    }

    /**
     * Each call builds a new rounded shape filled with the given colour, with a radius from
     * SizeMethods.intToDp(context, 4.0F). The colour swatch is made visible here, and nothing in
     * this view hides it again.
     */
    public void setColor(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(SizeMethods.intToDp(context, 4.0F));

        colorImageView.setVisibility(View.VISIBLE);
        colorImageView.setBackground(shape);
    }

    public void showDivider() {
        this.divider.setVisibility(VISIBLE);
    }

    public void hideDivider() {
        this.divider.setVisibility(GONE);
    }

    public void hideArrowImage() {
        this.arrowImageView.setVisibility(GONE);
    }

    public void setLeftImage(Drawable image) {
        leftImageView.setImageDrawable(image);
        // A null image hides the whole left container, not just the image view.
        leftImageContainerView.setVisibility(image == null ? GONE : VISIBLE);
    }

    public void setLeftImageColor(int color) {
        leftImageView.setColorFilter(color);
    }

    public void setValueImage(Drawable image) {
        valueImageView.setImageDrawable(image);
        // A null image hides the value image view, and any drawable shows it.
        valueImageView.setVisibility(image == null ? GONE : VISIBLE);
    }

    public void setValueImageColor(int color) {
        valueImageView.setColorFilter(color);
    }

    public void setValueColor(int color) {
        valueTextView.setTextColor(color);
    }

    /**
     * textValue and onlyTextValue both show the text value and arrow and hide the switch, while
     * booleanValue does the reverse. onlyTextValue also hides the title and description block, so
     * that style leaves only the value text and arrow visible.
     */
    public void setStyle(ListSettingViewStyle style) {
        this.style = style;
        switch (style) {
            case textValue:
            case onlyTextValue:
                valueTextView.setVisibility(VISIBLE);
                arrowImageView.setVisibility(VISIBLE);
                switchCompat.setVisibility(GONE);
                break;
            case booleanValue:
                valueTextView.setVisibility(GONE);
                arrowImageView.setVisibility(GONE);
                switchCompat.setVisibility(VISIBLE);
                break;
        }
        titleAndDescriptionContainerView.setVisibility(
                style == ListSettingViewStyle.onlyTextValue ?
                        GONE : VISIBLE
        );
    }

    /**
     * Converted through SizeMethods.intToDp, then applied to both sides of the container and only
     * to the start of the divider.
     */
    public void setHorizontalMargin(int margin) {
        margin = SizeMethods.intToDp(context, margin);
        setContainerViewMargin(margin);
        setDividerMargin(margin);
    }

    /**
     * Stops taps from toggling the switch, but setValue(boolean) can still change it.
     */
    public void disableValueClick() {
        switchCompat.setClickable(false);
    }

    private void setContainerViewMargin(int margin) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams)containerView.getLayoutParams();
        marginLayoutParams.setMarginStart(margin);
        marginLayoutParams.setMarginEnd(margin);
        containerView.setLayoutParams(marginLayoutParams);
    }

    private void setDividerMargin(int margin) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams)divider.getLayoutParams();
        marginLayoutParams.setMarginStart(margin);
        divider.setLayoutParams(marginLayoutParams);
    }

    private void connectXml() {
        // 컨테이너 뷰 선언
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View constraintLayout = inflater.inflate(R.layout.view_list_setting,this, false);
        this.addView(constraintLayout);
    }

    private void connectView() {
        this.containerView = findViewById(R.id.container_view);
        this.leftImageContainerView = findViewById(R.id.left_image_container_view);
        this.leftImageView = findViewById(R.id.left_image_view);
        this.titleAndDescriptionContainerView = findViewById(R.id.container_title_and_description);
        this.titleTextView = findViewById(R.id.text_view_title);
        this.descriptionTextView = findViewById(R.id.text_view_description);
        this.valueTextView = findViewById(R.id.text_view_value);
        this.valueImageView = findViewById(R.id.value_image_view);
        this.colorImageView = findViewById(R.id.image_view_color);
        this.arrowImageView = findViewById(R.id.image_view_arrow);
        this.switchCompat = findViewById(R.id.switch_view);
        this.divider = findViewById(R.id.divider);
    }

    private void setView() {
        // The listener field is read at each change, so a listener registered after construction
        // is still called. With none set, changes are dropped.
        this.switchCompat.setOnCheckedChangeListener((compoundButton, b) -> {
            if (this.listSettingViewBooleanValueChangeListener != null) {
                this.listSettingViewBooleanValueChangeListener.onValueChange(b);
            }
        });
    }
}
