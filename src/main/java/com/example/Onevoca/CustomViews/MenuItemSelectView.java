/*
 * Shows a titled menu of up to five fixed rows, inflated from menu_bottom_sheet directly into this
 * LinearLayout. Each insertItem call fills the next free row in order, using visibleItemCount to
 * choose it. The row is made visible and gets the title, the tinted icon and a click listener that
 * calls the supplied completion. The count only grows, so a filled row cannot be replaced or
 * removed.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.R;

public class MenuItemSelectView extends LinearLayout {

    // 뷰 변수
    private TextView titleTextView;

    /**
     * Containers, icons and labels are kept as five parallel sets; the same position in each set
     * belongs to the same menu row.
     */
    private LinearLayout menuOneContainer, menuTwoContainer, menuThreeContainer, menuFourContainer, menuFiveContainer;
    private ImageView menuOneImageView, menuTwoImageView, menuThreeImageView, menuFourImageView, menuFiveImageView;
    private TextView menuOneTextView, menuTwoTextView, menuThreeTextView, menuFourTextView, menuFiveTextView;

    // 일반 변수
    private int visibleItemCount = 0;

    public MenuItemSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        connectXML();
        connectView();
    }

    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }

    /**
     * The drawable is tinted with R.color.iconActive through DrawableManager before it is placed.
     * visibleItemCount picks the row: for example, the third call sees 2, fills the item_three
     * row, then raises the count to 3. From the sixth call on no branch matches, so nothing new is
     * shown, though the tint and the increment still happen. A null drawable hides that row's icon
     * while the text remains.
     */
    public void insertItem(String title, Drawable drawable, MenuItemCompletion menuItemCompletion) {
        DrawableManager.tintDrawable(getContext(), drawable, R.color.iconActive);

        if (visibleItemCount == 0) {
            menuOneContainer.setVisibility(VISIBLE);
            // Each row captures its own completion, so a tap calls back only the action passed
            // with that row.
            menuOneContainer.setOnClickListener(v -> menuItemCompletion.onClick());
            menuOneTextView.setText(title);
            menuOneImageView.setImageDrawable(drawable);
            menuOneImageView.setVisibility(drawable == null ? GONE : VISIBLE);
        } else if (visibleItemCount == 1) {
            menuTwoContainer.setVisibility(VISIBLE);
            menuTwoContainer.setOnClickListener(v -> menuItemCompletion.onClick());
            menuTwoTextView.setText(title);
            menuTwoImageView.setImageDrawable(drawable);
            menuTwoImageView.setVisibility(drawable == null ? GONE : VISIBLE);
        } else if (visibleItemCount == 2) {
            menuThreeContainer.setVisibility(VISIBLE);
            menuThreeContainer.setOnClickListener(v -> menuItemCompletion.onClick());
            menuThreeTextView.setText(title);
            menuThreeImageView.setImageDrawable(drawable);
            menuThreeImageView.setVisibility(drawable == null ? GONE : VISIBLE);
        } else if (visibleItemCount == 3) {
            menuFourContainer.setVisibility(VISIBLE);
            menuFourContainer.setOnClickListener(v -> menuItemCompletion.onClick());
            menuFourTextView.setText(title);
            menuFourImageView.setImageDrawable(drawable);
            menuFourImageView.setVisibility(drawable == null ? GONE : VISIBLE);
        } else if (visibleItemCount == 4) {
            menuFiveContainer.setVisibility(VISIBLE);
            menuFiveContainer.setOnClickListener(v -> menuItemCompletion.onClick());
            menuFiveTextView.setText(title);
            menuFiveImageView.setImageDrawable(drawable);
            menuFiveImageView.setVisibility(drawable == null ? GONE : VISIBLE);
        }
        visibleItemCount ++;
    }

    private void connectXML() {
        // attachToRoot true adds the layout's views straight under this view, so connectView can
        // look them up right after.
        LayoutInflater.from(getContext()).inflate(R.layout.menu_bottom_sheet, this, true);
    }

    private void connectView() {
        this.titleTextView = findViewById(R.id.title_text_view);

        this.menuOneContainer = findViewById(R.id.item_one_container_view);
        this.menuTwoContainer = findViewById(R.id.item_two_container_view);
        this.menuThreeContainer = findViewById(R.id.item_three_container_view);
        this.menuFourContainer = findViewById(R.id.item_four_container_view);
        this.menuFiveContainer = findViewById(R.id.item_five_container_view);

        this.menuOneImageView = findViewById(R.id.image_view_one);
        this.menuTwoImageView = findViewById(R.id.image_view_two);
        this.menuThreeImageView = findViewById(R.id.image_view_three);
        this.menuFourImageView = findViewById(R.id.image_view_four);
        this.menuFiveImageView = findViewById(R.id.image_view_five);

        this.menuOneTextView = findViewById(R.id.text_view_one);
        this.menuTwoTextView = findViewById(R.id.text_view_two);
        this.menuThreeTextView = findViewById(R.id.text_view_three);
        this.menuFourTextView = findViewById(R.id.text_view_four);
        this.menuFiveTextView = findViewById(R.id.text_view_five);
    }

    public interface MenuItemCompletion {
        void onClick();
    }
}
