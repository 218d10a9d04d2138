/*
 * A single language row with a title and a divider line that the caller shows or hides. The
 * constructor inflates the layout into this view and looks up both children.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.R;

public class LanguageItemView extends ConstraintLayout {
    private TextView languageTextView;

    private View divider;

    public LanguageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.language_item_view, this, true);

        connectUI();
        setupUI();
    }

    public void setLanguageTitle(String title) {
        this.languageTextView.setText(title);
    }

    public void showDivider() {
        this.divider.setVisibility(VISIBLE);
    }

    public void hideDivider() {
        // GONE rather than INVISIBLE, so a hidden divider takes no space, as for the last row of a
        // list.
        this.divider.setVisibility(GONE);
    }

    private void connectUI() {
        this.languageTextView = findViewById(R.id.text_view_language);
        this.divider = findViewById(R.id.divider);
    }

    private void setupUI() {

    }
}
