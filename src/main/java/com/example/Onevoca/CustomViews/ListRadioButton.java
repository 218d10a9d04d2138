/*
 * Builds a radio-style list row from list_radio_button: a check icon, a title and a divider,
 * inflated into itself and then looked up by id. Unlike the check row, setCheck swaps the icon
 * drawable between the enabled and disabled radio images as well as changing its tint. The context
 * is stored before connectXml because inflation reads that field. connectView then searches the
 * newly added children.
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
import androidx.core.content.ContextCompat;

import com.example.Onevoca.Models.SizeMethods;
import com.example.Onevoca.R;

public class ListRadioButton extends ConstraintLayout {

    private ConstraintLayout containerView;
    ImageView checkImageView;
    TextView titleTextView;
    private View divider;

    /**
     * Stored selection state; only setCheck changes it, and isChecked returns it unchanged.
     */
    boolean checked = false;

    Context context;

    public ListRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Must be set before connectXml, which gets its inflater from this field.
        this.context = context;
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
     * Picks both image and tint: true gives the abled radio icon with controlActive, and false
     * gives the disabled icon with controlDefault.
     */
    public void setCheck(boolean checked) {
        if (checked){
            checkImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_img_all_radio_abled));
            this.checkImageView.setColorFilter(getContext().getColor(R.color.controlActive));
        }else{
            checkImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_img_all_radio_disabled));
            this.checkImageView.setColorFilter(getContext().getColor(R.color.controlDefault));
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
     * Converted through SizeMethods.intToDp, then applied to both sides of the container and only
     * to the start of the divider.
     */
    public void setHorizontalMargin(int margin) {
        margin = SizeMethods.intToDp(getContext(), margin);
        setContainerViewMargin(margin);
        setDividerMargin(margin);
    }

    private void setContainerViewMargin(int margin) {
        // This cast assumes container_view sits inside a ConstraintLayout.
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
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot false followed by addView, the inflated root becomes a single child of
        // this layout.
        View constraintLayout = inflater.inflate(R.layout.list_radio_button,this, false);
        this.addView(constraintLayout);
    }

    private void connectView() {
        this.containerView = findViewById(R.id.container_view);
        this.checkImageView = findViewById(R.id.image_view_check);
        this.titleTextView = findViewById(R.id.text_view_title);
        this.divider = findViewById(R.id.divider);
    }
}
