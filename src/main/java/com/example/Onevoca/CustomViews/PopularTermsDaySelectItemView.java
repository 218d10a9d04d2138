/*
 * Builds a chip-style item for picking a day, with a title and two looks. The constructor inflates
 * the layout, finds the root layout and title text, and keeps the context for later color lookups.
 * setStyle then swaps the background and text color between an active and a default look. setTitle
 * and setStyle both use fields filled during construction.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.R;

public class PopularTermsDaySelectItemView extends ConstraintLayout {

    public enum Style {
        ABLED, DISABLED;
    }

    public PopularTermsDaySelectItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Kept because inflation in connectXml and the color lookups in setStyle both need a
        // context.
        this.context = context;

        // Order matters: connectXml must add the inflated views first, because connectView's
        // findViewById only searches children already attached.
        connectXml();
        connectView();
        setView();
    }

    Context context;
    ConstraintLayout thisLayout;
    TextView titleTextView;

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * ABLED gives the active chip background with textOnActive text, and DISABLED gives the
     * default background with tertiary text. Both use radius 14, and each call builds a new
     * background drawable.
     */
    public void setStyle(Style style) {
        switch (style) {
            case ABLED: {
                thisLayout.setBackground(
                        DrawableManager.makeBackgroundWithColorAndRadius(
                                context, R.color.chipButtonActiveBackground, 14
                        )
                );
                titleTextView.setTextColor(
                        context.getColor(R.color.textOnActive)
                );
                return;
            }

            case DISABLED: {
                thisLayout.setBackground(
                        DrawableManager.makeBackgroundWithColorAndRadius(
                                context, R.color.chipButtonDefaultBackground, 14
                        )
                );
                titleTextView.setTextColor(
                        context.getColor(R.color.textTertiary)
                );
                return;
            }
        }
    }


    //MARK: - ConnectXML, View
    private void connectXml() {
        // attachToRoot is false, so inflate returns the layout's root instead of attaching it.
        // addView then adds that root as a child of this view.
        addView(
                ((LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                )).inflate(
                        R.layout.custom_popular_terms_day_select_item_view,
                        this,
                        false
                )
        );
    }
    private void connectView() {
        thisLayout = findViewById(R.id.layout_this);
        titleTextView = findViewById(R.id.text_view_title);
    }
    private void setView() {

    }


}
