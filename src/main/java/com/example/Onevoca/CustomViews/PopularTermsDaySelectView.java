/*
 * Four-chip period selector (week, month, year, all) that keeps one chip highlighted and reports
 * the chosen period. Chip taps and outside calls both go through setSelectedItem, which disables
 * all four chips, enables the chosen one, stores it and notifies the optional listener.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.R;

import lombok.Getter;
import lombok.Setter;

public class PopularTermsDaySelectView extends ConstraintLayout {
    public enum SelectedItem {
        WEEK, MONTH, YEAR, ALL
    }

    public interface SelectedAction {
        void selected(SelectedItem selectedItem);
    }

    @Setter
    SelectedAction selectedAction;

    ChipButton weekButton, monthButton, yearButton, allButton;

    /**
     * Starts as WEEK, but the constructor never calls setSelectedItem, so no chip style is applied
     * until the first selection.
     */
    @Getter
    SelectedItem selectedItem = SelectedItem.WEEK;

    Context context;
    public PopularTermsDaySelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.connectXml();
        this.connectView();
        this.setView();
    }

    /**
     * Resetting every chip to DISABLE first leaves exactly one ABLE chip; e.g. moving from WEEK to
     * YEAR turns the week chip off and the year chip on. The listener fires on every call,
     * including re-selecting the current item or calling from code.
     */
    public void setSelectedItem(SelectedItem selectedItem) {
        weekButton.setStyle(ChipButton.Style.DISABLE);
        monthButton.setStyle(ChipButton.Style.DISABLE);
        yearButton.setStyle(ChipButton.Style.DISABLE);
        allButton.setStyle(ChipButton.Style.DISABLE);

        switch (selectedItem) {
            case WEEK -> {
                weekButton.setStyle(ChipButton.Style.ABLE);
            }
            case MONTH -> {
                monthButton.setStyle(ChipButton.Style.ABLE);
            }
            case YEAR -> {
                yearButton.setStyle(ChipButton.Style.ABLE);
            }
            case ALL -> {
                allButton.setStyle(ChipButton.Style.ABLE);
            }
        }

        this.selectedItem = selectedItem;
        if (this.selectedAction != null) {
            this.selectedAction.selected(selectedItem);
        }
    }

    // SECTION - 함수
    private void connectXml() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflateView = layoutInflater.inflate(R.layout.custom_popular_terms_day_select_view, this, false);
        addView(inflateView);
    }

    private void connectView() {
        weekButton = findViewById(R.id.item_week);
        monthButton = findViewById(R.id.item_month);
        yearButton = findViewById(R.id.item_year);
        allButton = findViewById(R.id.item_all);
    }

    private void setView() {
        // Each chip's title comes from string resources and its tap routes back through
        // setSelectedItem, so one tap both restyles the chips and notifies the listener.
        weekButton.setTitle(context.getString(R.string.SevenDaysItemTitle));
        weekButton.setOnClickListener(view -> {
            this.setSelectedItem(SelectedItem.WEEK);
        });

        monthButton.setTitle(context.getString(R.string.MonthItemTitle));
        monthButton.setOnClickListener(view -> {
            this.setSelectedItem(SelectedItem.MONTH);
        });

        yearButton.setTitle(context.getString(R.string.YearItemTitle));
        yearButton.setOnClickListener(view -> {
            this.setSelectedItem(SelectedItem.YEAR);
        });

        allButton.setTitle(context.getString(R.string.AllItemTitle));
        allButton.setOnClickListener(view -> {
            this.setSelectedItem(SelectedItem.ALL);
        });
    }
    // !SECTION
}
