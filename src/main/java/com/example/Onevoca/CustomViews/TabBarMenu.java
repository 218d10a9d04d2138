/*
 * Draws one tab of TabBar: a title and two dividers that setStatus swaps between. ABLED gives
 * accent-coloured bold text with the active divider, and DISABLED gives secondary-coloured normal
 * text with the other divider. The constructor only inflates and finds the views, so the tab has
 * its layout's default look until setStatus is first called.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.R;

public class TabBarMenu extends ConstraintLayout {

    /**
     * Package-private, so only code in this package, such as TabBar, can pass a status.
     */
    enum TabBarMenuStatus {
        ABLED,
        DISABLED
    }

    Context context;
    TextView titleTextView;
    /**
     * Exactly one of the two is visible after any setStatus call; INVISIBLE keeps both spaces
     * reserved, so the tab's height does not change.
     */
    View dividerAbled, dividerDisabled;

    public TabBarMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        connectXml();
        connectView();
    }

    // MARK: - Logic
    public void setStatus(TabBarMenuStatus tabBarMenuStatus) {
        switch (tabBarMenuStatus) {
            case ABLED: {
                this.titleTextView.setTextColor(this.context.getColor(R.color.textAccent));
                // A null typeface with a style asks for that style of the text view's default
                // family.
                this.titleTextView.setTypeface(null, Typeface.BOLD);
                this.dividerAbled.setVisibility(VISIBLE);
                this.dividerDisabled.setVisibility(INVISIBLE);
                break;
            }

            case DISABLED: {
                this.titleTextView.setTextColor(this.context.getColor(R.color.textSecondary));
                this.titleTextView.setTypeface(null, Typeface.NORMAL);
                this.dividerAbled.setVisibility(INVISIBLE);
                this.dividerDisabled.setVisibility(VISIBLE);
                break;
            }
        }
    }

    // MARK: - Initialize
    private void connectXml() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_tab_bar_menu, this, false);
        addView(view);
    }

    private void connectView() {
        this.titleTextView = findViewById(R.id.text_view_title);
        this.dividerAbled = findViewById(R.id.view_divider_abled);
        this.dividerDisabled = findViewById(R.id.view_divider_disabled);
    }
}
