/*
 * Lets the user pick a repeat interval of 0–12 hours and 0–59 minutes with two NumberPickers and
 * confirm it. initTimeList builds the label lists first, because the pickers' formatters index
 * into them during setView. Each picker's change listener copies its value into selectedHour or
 * selectedMinute. The confirm button passes those two numbers to the SelectedAction, but refuses
 * zero hours and zero minutes with a toast.
 */
package com.example.Onevoca.CustomViews;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class NotificationsIntervalSettingView extends ConstraintLayout {

    BigButton confirmButton;
    NumberPicker hourPicker, minutePicker;

    ArrayList<String> hours = new ArrayList<>();
    ArrayList<String> minutes = new ArrayList<>();

    /**
     * Both start at 0 to match the pickers' initial setValue(0); only the change listeners update
     * them.
     */
    private int selectedHour = 0;
    private int selectedMinute = 0;

    int changedCount = 0;

    public interface SelectedAction {
        void selected(int hour, int minutes);
    }

    SelectedAction selectedAction;

    public void setSelectedAction(SelectedAction buttonTappedAction) {
        this.selectedAction = buttonTappedAction;
    }

    public NotificationsIntervalSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initTimeList();
        connectXml();
        connectView();
        setView();
    }

    private void initTimeList() {
        // Index i holds the label for value i; for example, minutes.get(30) is 30 followed by the
        // minute string. The 60 minute entries and 13 hour entries match the picker ranges.
        for (int i = 0; i <= 59; i++) {
            minutes.add(i + getContext().getString(R.string.minute));
        }

        for (int i = 0; i <= 12 ; i++) {
            hours.add(i + getContext().getString(R.string.hour));
        }
    }

    private void connectXml() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.notifications_interval_setting_view, this, true);
    }

    private void connectView() {
        this.confirmButton = findViewById(R.id.button_confirm);
        this.hourPicker = findViewById(R.id.picker_hour);
        this.minutePicker = findViewById(R.id.picker_minute);
    }

    private void setView() {
        confirmButton.setTitle(getContext().getString(R.string.confirm));
        confirmButton.setOnClickListener(view -> {
            // For example, 0 h 0 min shows the error toast, while 0 h 30 min calls selected(0,
            // 30). With no action set, a valid choice is ignored.
            if (selectedHour == 0 && selectedMinute == 0) {
                Faster.toast(getContext(), getContext().getString(R.string.fcm_interval_error_message));
            } else if (this.selectedAction != null) {
                selectedAction.selected(selectedHour, selectedMinute);
            }
        });

        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(12);
        hourPicker.setValue(0);
        // The formatter turns picker value i into hours.get(i), so the list must cover every value
        // from min to max.
        hourPicker.setFormatter(i -> hours.get(i));
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change only by scrolling.
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With wrapping off, scrolling stops at 0 and 12 instead of jumping between them.
        hourPicker.setWrapSelectorWheel(false);
        hourPicker.setOnValueChangedListener((numberPicker, i, i1) -> {
            selectedHour = numberPicker.getValue();
            changedCount ++;
        });

        Field f = null;
        try {
            // Reads NumberPicker's private mInputText field by reflection to reach its inner
            // EditText.
            f = NumberPicker.class.getDeclaredField("mInputText");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        f.setAccessible(true);
        EditText inputText = null;
        try {
            inputText = (EditText) f.get(hourPicker);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // An empty filter array removes every input filter from that text field.
        inputText.setFilters(new InputFilter[0]);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(0);
        minutePicker.setFormatter(i -> minutes.get(i));
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setWrapSelectorWheel(false);
        minutePicker.setOnValueChangedListener((numberPicker, i, i1) -> {
            selectedMinute = numberPicker.getValue();
            changedCount ++;
        });

        // Repeats the same field lookup for the minute picker, with both local variables reset
        // first.
        f = null;
        try {
            f = NumberPicker.class.getDeclaredField("mInputText");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        f.setAccessible(true);
        inputText = null;
        try {
            inputText = (EditText) f.get(minutePicker);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        inputText.setFilters(new InputFilter[0]);
    }
}
