/*
 * Shows a title, a value label and a button, inflated from custom_more_title_view. Tapping the
 * button plays a selection vibration through VibratorManager and then calls the registered action.
 * With no action set, a tap does nothing, not even vibrate. The constructor must inflate before
 * looking up views, and look them up before setView attaches the click handler.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.VibratorManager;
import com.example.Onevoca.R;

public class MoreTitleView extends ConstraintLayout {

    TextView titleTextView, valueTextView;
    Button valueButton;

    Context context;

    public interface ValueButtonTappedAction
    {
        void tapped();
    }

    ValueButtonTappedAction valueButtonTappedAction;

    public void setValueButtonTappedAction(ValueButtonTappedAction valueButtonTappedAction) {
        this.valueButtonTappedAction = valueButtonTappedAction;
    }

    public MoreTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
        // Stored for the VibratorManager call in the click handler.
        this.context = context;
        connectXml();
        connectView();
        setView();
    }

    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }

    public void setValue(String value) { this.valueTextView.setText(value); }

    private void connectXml() {
        // 컨테이너 뷰 선언
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot false followed by addView, the inflated root stays a single child of
        // this view.
        View constraintLayout = inflater.inflate(R.layout.custom_more_title_view,this, false);
        this.addView(constraintLayout);
    }

    private void connectView() {
        this.titleTextView = findViewById(R.id.text_view_title);
        this.valueTextView = findViewById(R.id.text_view_value);
        this.valueButton = findViewById(R.id.button_value);
    }

    private void setView() {
        // The action is read at tap time, so setting it after construction still takes effect.
        valueButton.setOnClickListener(view -> {
            if (valueButtonTappedAction != null) {
                VibratorManager.selection(context);
                valueButtonTappedAction.tapped();
            }
        });
    }
}
