/*
 * Renders one purchasable slot product as a rounded card with a radio-style check mark, a title, a
 * description and up to three price texts. configure either shows a loading overlay when it gets
 * no item or fills the card from a SlotItem. setChecked updates only the check mark, using the
 * same icons and colours as configure. The background and the strike-through on the undiscounted
 * price are applied once in the constructor, after the views are found.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.Models.SlotItem;
import com.example.Onevoca.R;

public class SlotPurchaseItemView extends ConstraintLayout {

    private ConstraintLayout containerView;
    private LinearLayout contentStackView;

    private ImageView checkboxView;
    private TextView productTitleTextView, productDescriptionTextView,
            nodiscountedPriceTextView, discountedPriceTextView, currentPriceTextView;

    /**
     * Overlay and animation shown together by setLoading while configure has no item to display.
     */
    private FrameLayout blockView;
    private LottieAnimationView lottieAnimationView;

    public SlotPurchaseItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        connectXML();
        connectView();
        setView();
    }

    // MARK: - Initialize
    private void connectXML() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.customview_slot_purchase_item, this, false);
        this.addView(view);
    }

    private void connectView() {
        this.blockView = findViewById(R.id.block_view);
        this.lottieAnimationView = findViewById(R.id.loading_anim);

        this.containerView = findViewById(R.id.container_view);
        this.contentStackView = findViewById(R.id.layout_stack);
        this.checkboxView = findViewById(R.id.image_view_checkbox);
        this.productTitleTextView = findViewById(R.id.text_view_product_title);
        this.productDescriptionTextView = findViewById(R.id.text_view_product_description);
        this.nodiscountedPriceTextView = findViewById(R.id.text_view_price_no_discounted);
        this.discountedPriceTextView = findViewById(R.id.text_view_price_discounted);
        this.currentPriceTextView = findViewById(R.id.text_view_price_current);
    }

    /**
     * Changes only the mark, so a caller can toggle selection without configuring the whole card
     * again.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            this.checkboxView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_img_all_radio_abled));
            this.checkboxView.setColorFilter(getContext().getColor(R.color.controlActive));
        } else {
            this.checkboxView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_img_all_radio_disabled));
            this.checkboxView.setColorFilter(getContext().getColor(R.color.controlDefault));
        }
    }

    /**
     * A null item means the data is still loading: content is hidden, the overlay plays and
     * nothing else changes.
     */
    public void configure(SlotItem slotItem) {
        if (slotItem == null) {
            // INVISIBLE rather than GONE keeps the content's space, so the card keeps its size
            // under the loading overlay.
            this.contentStackView.setVisibility(INVISIBLE);
            this.setLoading(true);
        } else {
            this.contentStackView.setVisibility(VISIBLE);
            this.setLoading(false);
        }

        if (slotItem == null) {
            return;
        }

        if (slotItem.isChecked()) {
            this.checkboxView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_img_all_radio_abled));
            this.checkboxView.setColorFilter(getContext().getColor(R.color.controlActive));
        } else {
            this.checkboxView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_img_all_radio_disabled));
            this.checkboxView.setColorFilter(getContext().getColor(R.color.controlDefault));
        }

        this.productTitleTextView.setText(slotItem.getProductTitle());
        this.productDescriptionTextView.setText(slotItem.getProductDescription());

        // All three prices are reset before any is shown, so a price left from an earlier
        // configure call on this view does not remain.
        this.discountedPriceTextView.setVisibility(GONE);
        this.nodiscountedPriceTextView.setVisibility(GONE);
        this.currentPriceTextView.setVisibility(GONE);

        // Each price appears only when non-null. For example, a discounted "3" and an undiscounted
        // "5" with no current price show two texts, the "5" struck through.
        if (slotItem.getDiscountedPrice() != null) {
            this.discountedPriceTextView.setVisibility(VISIBLE);
            this.discountedPriceTextView.setText(slotItem.getDiscountedPrice());
        }

        if (slotItem.getNoDiscountedPrice() != null) {
            this.nodiscountedPriceTextView.setVisibility(VISIBLE);
            this.nodiscountedPriceTextView.setText(slotItem.getNoDiscountedPrice());
        }

        if (slotItem.getCurrentPrice() != null) {
            this.currentPriceTextView.setVisibility(VISIBLE);
            this.currentPriceTextView.setText(slotItem.getCurrentPrice());
        }
    }

    /**
     * Keeps the overlay and the animation in step: both are shown and played together, or both are
     * removed and paused.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            this.blockView.setVisibility(VISIBLE);
            this.lottieAnimationView.setVisibility(VISIBLE);
            this.lottieAnimationView.playAnimation();
        } else {
            this.blockView.setVisibility(GONE);
            this.lottieAnimationView.setVisibility(GONE);
            this.lottieAnimationView.pauseAnimation();
        }
    }

    private void setView() {
        this.containerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(getContext(), R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        // The flag is combined with the existing paint flags, so flags already on the text are
        // kept.
        this.nodiscountedPriceTextView.setPaintFlags(this.nodiscountedPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
