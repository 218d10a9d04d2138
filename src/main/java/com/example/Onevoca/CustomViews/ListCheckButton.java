/*
 * Builds a list row with a check icon, a title and a divider by inflating list_check_button into
 * itself and then looking up the inner views by id. The constructor must run connectXml before
 * connectView, because the lookups search the children that inflation adds. The checked state
 * lives in a field. setCheck only tints the icon and stores the flag, and this class adds no click
 * handling, so callers toggle it themselves.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.R;

public class ListCheckButton extends ConstraintLayout {

    private ConstraintLayout containerView;
    private ImageView checkBoxImageView;
    private TextView titleTextView;
    private View divider;

    /**
     * Holds the state that isChecked reports; it is not read back from the icon.
     */
    boolean checked = false;

    public ListCheckButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        connectXml();
        connectView();
    }

    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Only the tint changes, controlActive for true and controlDefault for false; the icon image
     * itself stays the same.
     */
    public void setCheck(boolean checked) {
        if (checked) {
            this.checkBoxImageView.setColorFilter(getContext().getColor(R.color.controlActive));
        } else {
            this.checkBoxImageView.setColorFilter(getContext().getColor(R.color.controlDefault));
        }
        this.checked = checked;
    }

    public void showDivider() {
        this.divider.setVisibility(View.VISIBLE);
    }

    public void hideDivider() {
        this.divider.setVisibility(View.GONE);
    }

    /**
     * The value passes through SizeMethods.intToDp first. The container gets it on both sides, but
     * the divider gets it only at its start, so the divider's end margin stays as the layout set
     * it.
     */
    public void setHorizontalMargin(int margin) {
        margin = SizeMethods.intToDp(getContext(), margin);
        setContainerViewMargin(margin);
        setDividerMargin(margin);
    }

    private void setContainerViewMargin(int margin) {
        // This cast holds only while container_view's parent is a ConstraintLayout.
        LayoutParams layoutParams = (LayoutParams)this.containerView.getLayoutParams();
        layoutParams.setMarginStart(margin);
        layoutParams.setMarginEnd(margin);
        this.containerView.setLayoutParams(layoutParams);
    }

    private void setDividerMargin(int margin) {
        MarginLayoutParams layoutParams = (MarginLayoutParams)this.divider.getLayoutParams();
        layoutParams.setMarginStart(margin);
        this.divider.setLayoutParams(layoutParams);
    }

    private void connectXml() {
        // 컨테이너 뷰 선언
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false and then calling addView makes the layout root a
        // single child of this view, with its params built for this parent.
        View constraintLayout = inflater.inflate(R.layout.list_check_button,this, false);
        this.addView(constraintLayout);
    }

    private void connectView() {
        this.containerView = findViewById(R.id.container_view);
        this.checkBoxImageView = findViewById(R.id.image_view_check);
        this.titleTextView = findViewById(R.id.text_view_title);
        this.divider = findViewById(R.id.divider);
    }
}
