/*
 * Builds a titled single-choice list from a fixed pool of five item views that the inflated layout
 * already holds. The constructor inflates the layout and looks up the title and the five items,
 * and each insertItem call then fills and shows the next unused item in call order. Clicking a
 * shown item unchecks every item, checks the clicked one and then runs the completion given for
 * it.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.Onevoca.R;

public class RadioItemSelectView extends LinearLayout {

    private TextView titleTextView;
    /**
     * Fixed pool of five slots; its length is the hard cap on how many items insertItem can show.
     */
    private final CheckMakrtWithTextView[] radioButtons = new CheckMakrtWithTextView[5];
    private int insertedCount = 0;

    public RadioItemSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        connectXML();
        connectView();
    }

    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }

    public void insertItem(String text, boolean isSelected, @NonNull final RadioItemCompletion completion) {
        // Calls after the fifth return at once, so a sixth item never appears and its completion
        // is never registered.
        if (insertedCount >= radioButtons.length) {
            return;
        }
        this.insertedCount++;

        // The count is bumped first, so insertedCount - 1 is the slot just claimed: the first call
        // fills index 0 and the fifth fills index 4.
        CheckMakrtWithTextView button = radioButtons[insertedCount - 1];
        button.setVisibility(VISIBLE);
        button.setTitle(text);
        button.setChecked(isSelected);
        button.setOnClickListener(v -> {
            // Clearing every slot before checking this one leaves exactly the clicked item
            // checked, whatever isSelected values were passed at insert time.
            this.cancelCheckedAll();
            button.setChecked(true);
            completion.onClick();
        });
    }

    private void cancelCheckedAll() {
        for (CheckMakrtWithTextView button : this.radioButtons) {
            button.setChecked(false);
        }
    }

    // MARK: -  Initialize
    private void connectXML() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Attaching to this view makes the inflated items its descendants, which connectView's
        // lookups depend on, so this must run first.
        layoutInflater.inflate(R.layout.radio_select_bottom_sheet, this, true);
    }

    private void connectView() {
        this.titleTextView = findViewById(R.id.title_text_view);

        this.radioButtons[0] = findViewById(R.id.item_one);
        this.radioButtons[1] = findViewById(R.id.item_two);
        this.radioButtons[2] = findViewById(R.id.item_three);
        this.radioButtons[3] = findViewById(R.id.item_four);
        this.radioButtons[4] = findViewById(R.id.item_five);
    }

    public interface RadioItemCompletion {
        void onClick();
    }
}
