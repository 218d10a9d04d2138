/*
 * Lets the user pick a whole-number count for one of three settings, chosen by the "type" extra,
 * and returns it with RESULT_OK. The bounds, default and starting count come from intent extras;
 * every change, whether from the steppers, preset buttons, typed text or switches, goes through
 * setCurrentCount, which clamps the value, syncs the text field, re-enables Done and stores
 * currentCount. For repeatCount and learningIntervalUnit a switch decides whether the count
 * applies, and done turns that switch state into the returned "count", sending 0 when it does not
 * apply. learningGoalSetting has no switch and returns the count as is.
 */
package com.example.Onevoca.Activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.CustomViews.SmallButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.CountPickerViewType;
import com.example.Onevoca.Items.ListSettingViewStyle;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.LearningManager;
import com.example.Onevoca.Models.StringManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.R;

public class CountPickerActivity extends AppCompatActivity {

    /**
     * Key under which done returns the picker type's enum name, so the caller can tell which
     * setting the count belongs to.
     */
    public static final String KEY_PICKER_TYPE = "PickerTypeKey";

    private TopNavigationView topNavigationView;
    private LinearLayout repeatCountContainerView;
    private ListSettingView repeatCountSettingView;
    private LinearLayout sectionBasedStudyContainerView;
    private ListSettingView sectionBasedStudySettingView;
    private LinearLayout countSettingContainerView;
    private SmallButton recommendedButton1;
    private SmallButton recommendedButton2;
    private SmallButton recommendedButton3;
    private SmallButton recommendedButton4;
    private SmallButton recommendedButton5;
    private ImageView reduceButton;
    private ImageView increaseButton;
    private EditText pickerValueEditText;
    private TextView pickerTapToEditTipMessageTextView;

    private CountPickerViewType countPickerViewType;
    /**
     * Last clamped value accepted by setCurrentCount; done returns this, not the raw text in the
     * field.
     */
    private int currentCount = 0;

    /**
     * Read from extras in onCreate; a missing maximumCount stays 0, and then setCurrentCount caps
     * every value at 0.
     */
    private int minimumCount = 0;
    private int maximumCount = 0;
    private int defaultCount = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // On a touch down outside the focused EditText's on-screen bounds, clears its focus and
        // hides the keyboard; raw coordinates are screen coordinates, matching
        // getGlobalVisibleRect. The event is still passed to super, so the touched view handles it
        // as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusView = getCurrentFocus();

            if (focusView instanceof EditText) {
                Rect rect = new Rect();
                focusView.getGlobalVisibleRect(rect);

                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    focusView.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_count_picker);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        String rawValue = getIntent().getStringExtra("type");

        if (rawValue != null) {
            // valueOf throws IllegalArgumentException if the string is not a constant's name; only
            // a missing extra falls back to learningIntervalUnit.
            this.countPickerViewType = CountPickerViewType.valueOf(rawValue);
        } else {
            this.countPickerViewType = CountPickerViewType.learningIntervalUnit;
        }

        this.minimumCount = getIntent().getIntExtra("minimumCount", 0);
        this.maximumCount = getIntent().getIntExtra("maximumCount", 0);
        this.defaultCount = getIntent().getIntExtra("defaultCount", 1);

        // Both must run before setCurrentCount, which reads the switches and writes the text field
        // and top navigation; the switches start from saved LearningManager values, not from the
        // intent.
        this.connectView();
        this.setupView();

        setCurrentCount(getIntent().getIntExtra("currentCount", 0));

        // Dims the count controls when the starting count is 0; learningGoalSetting has no case,
        // so its controls keep full opacity.
        switch (countPickerViewType) {
            case learningIntervalUnit:
                updateVisibleCountSettingContainerView(currentCount > 0);
                break;
            case repeatCount:
                updateVisibleCountSettingContainerView(currentCount > 0);
                break;
        }
    }

    private void updateVisibleCountSettingContainerView(boolean status) {
        // Only alpha changes, so dimmed controls stay tappable.
        countSettingContainerView.setAlpha(status ? 1 : 0.3f);
        pickerTapToEditTipMessageTextView.setAlpha(status ? 1 : 0.3f);
    }

    /**
     * Below minimumCount the result is 0, unless the visible switch keeps the count in use
     * (repeat: infinity off; interval: sections on), then minimumCount; otherwise it is capped at
     * maximumCount. Example with minimum 1 and maximum 99 for repeatCount: reducing from 1 gives
     * 0, which becomes 1 with infinity off or stays 0 with it on; typing 150 gives 99.
     * learningGoalSetting has no case, so below minimum it gives 0.
     */
    private void setCurrentCount(int newValue) {
        int mathedValue = 0;

        if (newValue < minimumCount) {
            mathedValue = 0;

            switch (countPickerViewType) {
                case repeatCount:
                    if (!repeatCountSettingView.getBooleanValue()) {
                        mathedValue = minimumCount;
                    }
                    break;
                case learningIntervalUnit:
                    if (sectionBasedStudySettingView.getBooleanValue()) {
                        mathedValue = minimumCount;
                    }
                    break;
            }
        } else {
            mathedValue = Math.min(newValue, maximumCount);
        }

        // The text watcher strips commas before parsing, so a grouped form of this text parses
        // back to the same number.
        String newText = StringManager.toDecimal(mathedValue);

        // setText fires onTextChanged, which calls back here; writing only when the text differs
        // ends that loop. Typing 150 with maximum 99 sets "99", the watcher parses 99, the text
        // now matches, and no further write happens.
        if (!this.pickerValueEditText.getText().toString().equals(newText)) {
            this.pickerValueEditText.setText(newText);
            this.pickerValueEditText.setSelection(newText.length());
        }

        // Re-enables Done, which onTextChanged disables on every edit; when the text fails to
        // parse this is not reached, so Done stays disabled.
        this.topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.abled);

        this.currentCount = mathedValue;
    }

    private void applyRecommendedValue(int newValue) {
        setCurrentCount(newValue);
    }

    private void done() {
        Intent intent = new Intent();
        intent.putExtra(KEY_PICKER_TYPE, this.countPickerViewType.name());

        switch (countPickerViewType) {
            case repeatCount:
                // With the infinity switch on, 0 is sent whatever count is shown.
                intent.putExtra("count", repeatCountSettingView.getBooleanValue() ? 0 : currentCount);
                break;
            case learningIntervalUnit:
                // With section-based study off, 0 is sent whatever count is shown.
                intent.putExtra("count", sectionBasedStudySettingView.getBooleanValue() ? currentCount : 0);
                break;
            case learningGoalSetting:
                intent.putExtra("count", currentCount);
                break;
        }

        setResult(RESULT_OK, intent);

        finish();
    }

    private void connectView() {
        this.topNavigationView = findViewById(R.id.top_navigation_view);
        this.repeatCountContainerView = findViewById(R.id.repeat_count_container_view);
        this.repeatCountSettingView = findViewById(R.id.repeat_count_infinity_setting_view);
        this.sectionBasedStudyContainerView = findViewById(R.id.section_based_study_container_view);
        this.sectionBasedStudySettingView = findViewById(R.id.section_based_study_setting_view);
        this.countSettingContainerView = findViewById(R.id.count_setting_container_view);
        this.recommendedButton1 = findViewById(R.id.recommended_button_1);
        this.recommendedButton2 = findViewById(R.id.recommended_button_2);
        this.recommendedButton3 = findViewById(R.id.recommended_button_3);
        this.recommendedButton4 = findViewById(R.id.recommended_button_4);
        this.recommendedButton5 = findViewById(R.id.recommended_button_5);
        this.reduceButton = findViewById(R.id.picker_reduce_button);
        this.increaseButton = findViewById(R.id.picker_increase_button);
        this.pickerValueEditText = findViewById(R.id.picker_value_edit_text);
        this.pickerTapToEditTipMessageTextView = findViewById(R.id.picker_tap_to_edit_tip_message_text_view);
    }

    private void setupView() {
        this.topNavigationView.insertImageButton(ContextCompat.getDrawable(CountPickerActivity.this, R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        this.topNavigationView.insertRightTextButton(getString(R.string.done));
        this.topNavigationView.setTopNavigationLeftImageButton(() -> {
            this.finish();
        });
        this.topNavigationView.setTopNavigationViewRightTextButtonTapped(this::done);

        this.repeatCountContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        this.repeatCountSettingView.setTitle(getString(R.string.infinity));
        this.repeatCountSettingView.setStyle(ListSettingViewStyle.booleanValue);
        // Saved repeat count 0 means infinity is on; a non-zero saved interval count means
        // sections are on.
        this.repeatCountSettingView.setValue(LearningManager.getAutoPlayRepeatCount(this) == 0);
        this.repeatCountSettingView.setListSettingViewBooleanValueChangeListener(status -> {
            // Turning infinity off while the count is 0 puts defaultCount in place, so a usable
            // count shows; the count area dims whenever infinity is on.
            if (!status && currentCount == 0) {
                setCurrentCount(defaultCount);
            }

            updateVisibleCountSettingContainerView(!status);
        });

        this.sectionBasedStudyContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        this.sectionBasedStudySettingView.setTitle(getString(R.string.LearningCountSettingStudyBySectionsTitle));
        this.sectionBasedStudySettingView.setStyle(ListSettingViewStyle.booleanValue);
        this.sectionBasedStudySettingView.setValue(LearningManager.getLearningIntervalUnitCount(this) != 0);
        this.sectionBasedStudySettingView.setListSettingViewBooleanValueChangeListener(status -> {
            // Mirrors the repeat switch with the opposite sense: turning sections on with a count
            // of 0 applies defaultCount, and the count area is bright only while sections are on.
            if (status && currentCount == 0) {
                setCurrentCount(defaultCount);
            }

            updateVisibleCountSettingContainerView(status);
        });

        // Both containers are hidden first and only the one for this type is shown again, so
        // learningGoalSetting shows neither switch.
        this.sectionBasedStudyContainerView.setVisibility(View.GONE);
        this.repeatCountContainerView.setVisibility(View.GONE);

        switch (countPickerViewType) {
            case repeatCount:
                this.topNavigationView.setTitle(getString(R.string.repeat));
                this.repeatCountContainerView.setVisibility(View.VISIBLE);
                break;
            case learningIntervalUnit:
                this.topNavigationView.setTitle(getString(R.string.LearningIntervalUnitTypeSettingTitle));
                this.sectionBasedStudyContainerView.setVisibility(View.VISIBLE);
                break;
            case learningGoalSetting:
                this.topNavigationView.setTitle(getString(R.string.LearningTodayGoalSettingDialogTitle));
                break;
        }

        this.countSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

        // Presets pass through setCurrentCount, so they are still clamped to minimumCount and
        // maximumCount.
        switch (countPickerViewType) {
            case repeatCount:
                this.recommendedButton1.setTitle("1");
                this.recommendedButton2.setTitle("3");
                this.recommendedButton3.setTitle("5");
                this.recommendedButton4.setTitle("10");
                this.recommendedButton5.setTitle("20");

                this.recommendedButton1.setOnClickListener(v -> applyRecommendedValue(1));
                this.recommendedButton2.setOnClickListener(v -> applyRecommendedValue(3));
                this.recommendedButton3.setOnClickListener(v -> applyRecommendedValue(5));
                this.recommendedButton4.setOnClickListener(v -> applyRecommendedValue(10));
                this.recommendedButton5.setOnClickListener(v -> applyRecommendedValue(20));
                break;
            case learningIntervalUnit:
            case learningGoalSetting:
                this.recommendedButton1.setTitle("10");
                this.recommendedButton2.setTitle("20");
                this.recommendedButton3.setTitle("30");
                this.recommendedButton4.setTitle("40");
                this.recommendedButton5.setTitle("50");

                this.recommendedButton1.setOnClickListener(v -> applyRecommendedValue(10));
                this.recommendedButton2.setOnClickListener(v -> applyRecommendedValue(20));
                this.recommendedButton3.setOnClickListener(v -> applyRecommendedValue(30));
                this.recommendedButton4.setOnClickListener(v -> applyRecommendedValue(40));
                this.recommendedButton5.setOnClickListener(v -> applyRecommendedValue(50));
                break;
        }

        // Steps of one go through the same clamping, so stepping below the minimum follows the
        // below-minimum rule in setCurrentCount.
        this.reduceButton.setOnClickListener(v -> {
            setCurrentCount(this.currentCount - 1);
        });

        this.increaseButton.setOnClickListener(v -> {
            setCurrentCount(this.currentCount + 1);
        });

        this.pickerValueEditText.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                // Posting defers the select-all until the focus change has been handled, so the
                // whole value is selected for replacement.
                pickerValueEditText.post(() -> pickerValueEditText.selectAll());
            }
        });

        this.pickerValueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty or non-numeric text leaves Done disabled and currentCount unchanged,
                // since the exception is swallowed before setCurrentCount runs.
                topNavigationView.setRightTextButtonStatus(TopNavigationView.RightButtonStatus.disabled);

                try {
                    String str = pickerValueEditText.getText().toString();
                    str = str.replace(",", "");
                    int intValue = Integer.parseInt(str);

                    setCurrentCount(intValue);

                } catch (NumberFormatException e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this.pickerValueEditText.setOnEditorActionListener((view, actionId, event) -> {
            // Any key-up event also counts as finishing. event is null for plain IME actions, so
            // it is checked for null before it is read.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent.ACTION_UP)) {
                // Finishing an edit hides the keyboard and clears focus; the value was already
                // applied by the text watcher.
                Faster.hideKeyboardInEditText(this, view);
                view.clearFocus();
            }

            // Returning true consumes every editor action, including ones not handled above, so
            // the IME's default handling never runs.
            return true;
        });

        // The tip stays hidden for every type, though updateVisibleCountSettingContainerView still
        // changes its alpha.
        this.pickerTapToEditTipMessageTextView.setVisibility(View.GONE);
    }
}
