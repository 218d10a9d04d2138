/*
 * Small labelled value cell holding a title text and a value text. The constructor inflates the
 * item layout and binds both text views by id; setTitle and setValue then take ready-made strings,
 * so any number formatting is the caller's job.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.R;

public class LearningDailyCardValueItem extends ConstraintLayout {
    private TextView titleTextView;
    private TextView valueTextView;

    public LearningDailyCardValueItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        connectXML();
        connectView();
        setupUI();
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setValue(String value) {
        valueTextView.setText(value);
    }

    private void connectXML() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added, so both findViewById calls in
        // connectView search this newly added child.
        addView(inflater.inflate(R.layout.learning_daily_card_value_item, this, false));
    }

    private void connectView() {
        titleTextView = findViewById(R.id.title_text_view);
        valueTextView = findViewById(R.id.value_text_view);
    }

    private void setupUI() {}
}
