/*
 * Chip-style label that shows a formatted download count with the number colored by size and
 * style. setStyle picks a rounded background or none, and updateDownloadCount builds the text from
 * a string resource and colors the number from the style current at that moment.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.R;

public class PostDownloadCountView extends ConstraintLayout {

    private ConstraintLayout thisLayout;
    private TextView valueTextView;
    public enum Style {
        normal,
        transparent
    }

    /**
     * Null until setStyle runs; null is treated like normal when coloring.
     */
    private Style style;

    public PostDownloadCountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.connectXML();
        this.connectView();
        this.setView();
    }

    /**
     * Only the background changes here; text already shown keeps its color, so call this before
     * updateDownloadCount.
     */
    public void setStyle(Style style) {
        this.style = style;
        switch (style) {
            case normal -> {
               thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this.getContext(), R.color.chipLabelBackground, 10f));
            }
            case transparent -> {
                thisLayout.setBackground(null);
            }
        }
    }

    private void connectXML() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflateView = inflater.inflate(R.layout.customview_post_download_count, this, false);
        this.addView(inflateView);
    }

    private void connectView() {
        thisLayout = findViewById(R.id.layout_this);
        valueTextView = findViewById(R.id.text_view_value);
    }

    private void setView() {
        thisLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this.getContext(), R.color.chipLabelBackground, 10f));
    }

    /**
     * The same formatted number goes into the resource string and is passed as the keyword to
     * color.
     */
    public void updateDownloadCount(int downloadCount) {
        String originText = getContext().getString(R.string.TermPostCellDownloadText, StringManager.toDecimal(downloadCount));
        String keyword = StringManager.toDecimal(downloadCount);

        int keywordColor;
        // Transparent style always uses the tertiary color; otherwise 0 gives tertiary, 1 to 999
        // accent, and 1000 or more a fixed hex color, e.g. 1500 gets the fixed color. Negative
        // counts fall into the accent branch.
        if (this.style != null && this.style == Style.transparent) {
            keywordColor = getContext().getColor(R.color.textTertiary);
        } else {
            if (downloadCount == 0) {
                keywordColor = getContext().getColor(R.color.textTertiary);
            } else if (downloadCount < 1000) {
                keywordColor = getContext().getColor(R.color.textAccent);
            } else {
                keywordColor = Color.parseColor("#FF4500");
            }
        }

        Spannable attrStr = StringManager.setAttributedText(this.getContext(), originText, keyword, keywordColor);
        valueTextView.setText(attrStr);
    }
}
