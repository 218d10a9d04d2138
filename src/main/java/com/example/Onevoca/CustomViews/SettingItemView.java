/*
 * Shows a settings row with a title and an optional switch. Construction inflates the layout
 * straight into this LinearLayout, finds the container, title and switch, hides the switch and
 * gives the container a rounded surface background. When the switch's checked state changes, the
 * new value goes to the callback set through setSwitchValueChangedAction, if one is set.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.R;

public class SettingItemView extends LinearLayout {

    private LinearLayout containerView;
    private TextView titleTextView;
    private SwitchCompat valueSwitch;

    public interface SwitchValueChangedAction {
        void updateValue(boolean value);
    }

    private SwitchValueChangedAction switchValueChangedAction;
    public void setSwitchValueChangedAction(SwitchValueChangedAction switchValueChangedAction) {
        this.switchValueChangedAction = switchValueChangedAction;
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        connectXML();
        connectView();
        setupView();
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }
    public boolean getSwitchValue() {
        return valueSwitch.isChecked();
    }
    /**
     * CompoundButton.setChecked notifies the checked-change listener when the state actually
     * changes, so this call also reaches a registered callback. Setting the current value does
     * not.
     */
    public void setSwitchValue(boolean value) {
        valueSwitch.setChecked(value);
    }
    /**
     * The switch is always made visible whatever the argument is. on only sets its checked state,
     * which may fire the callback as in setSwitchValue.
     */
    public void showValueSwitch(boolean on) {
        valueSwitch.setVisibility(View.VISIBLE);
        valueSwitch.setChecked(on);
    }


    private void connectXML() {
        // attachToRoot is true, so the layout's views join this view directly and the returned
        // view is not needed.
        LayoutInflater.from(getContext()).inflate(
                R.layout.setting_item_view,
                this,
                true
        );
    }

    private void connectView() {
        containerView = findViewById(R.id.container_view);
        titleTextView = findViewById(R.id.title_text_view);
        valueSwitch = findViewById(R.id.value_switch);
    }

    private void setupView() {
        valueSwitch.setVisibility(GONE);
        // The field is read on every change, so an action registered after construction is still
        // used. With none set, changes are ignored.
        valueSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (switchValueChangedAction != null) {
                switchValueChangedAction.updateValue(isChecked);
            }
        });
        containerView.setBackground(
                DrawableManager.makeBackgroundWithColorAndRadius(
                        getContext(), R.color.backgroundSurface,
                        16
                )
        );
    }
}
