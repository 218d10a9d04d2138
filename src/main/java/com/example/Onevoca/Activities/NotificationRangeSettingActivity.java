/*
 * Lets the user choose when notifications may arrive: always, never, or a custom hour range set
 * with two hour pickers. onCreate builds the hour labels, wires and configures the views, then
 * loads the stored option through FCM. Each successful load keeps the option in timeRangeOption
 * and redraws the radio rows, pickers and summary text from it. Each radio tap or picker change
 * edits that option and sends it back through FCM.updateTimeRange. A successful send reloads the
 * option and marks the activity result as changed, and a loading overlay covers the screen during
 * every request.
 */
package com.example.Onevoca.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.ListRadioButton;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.FCM;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.NotificationTimeRange;
import com.example.Onevoca.Models.NotificationTimeRangeOption;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.TimeManager;
import com.example.Onevoca.R;

import java.util.ArrayList;

public class NotificationRangeSettingActivity extends AppCompatActivity {

    //MARK: - Data
    public static final int RESULT_VALUE_CHANGED = 100;

    //MARK: Manager

    SharedPrefManager manager;

    //MARK: View
    LottieAnimationView loadingAnim;
    FrameLayout blockView;
    TopNavigationView topNavigationView;
    ListRadioButton alwaysCheckView, doNotNotifyCheckView, userCustomCheckView;
    LinearLayout pickerLayout;
    TextView timePickerValueTextView;
    NumberPicker startPicker, destinationPicker;

    //MARK: ETC
    private NotificationTimeRangeOption timeRangeOption;

    /**
     * Index equals the hour (0 to 23), so the picker formatter can look up a label directly with
     * the picker value.
     */
    ArrayList<String> startRangeList = new ArrayList<>();

    ArrayList<String> destinationRangeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_notification_range_setting);
        // Edge-to-edge drawing lets content extend under the system bars, so the root is padded by
        // their insets to keep controls visible.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        manager = new SharedPrefManager(this);

        // Both label lists are filled before setView installs the formatters that read them by
        // index.
        for (int i = 0; i <= 23; i++) { startRangeList.add(TimeManager.makeMeridianString(this, i)); }
        for (int i = 0; i <= 23; i++) { destinationRangeList.add(TimeManager.makeMeridianString(this, i)); }

        connectView();
        setView();

        // Called last because its callbacks touch views that connectView must already have
        // assigned.
        fetchCurrentRange();
    }

    /**
     * On error the message is toasted and the screen keeps its current state; on success the
     * returned option replaces the local one and the whole UI is redrawn from it.
     */
    void fetchCurrentRange(){
        setLoading(true);
        FCM.getTimeRange(this, new FCM.GetTimeRangeCompletion() {
            @Override
            public void onError(@NonNull String s) {
                setLoading(false);
                Faster.toast(NotificationRangeSettingActivity.this, s);
            }

            @Override
            public void onSuccess(@Nullable NotificationTimeRangeOption notificationTimeRangeOption) {

                setLoading(false);

                timeRangeOption = notificationTimeRangeOption;
                updateUiUsingTimeRangeOption();
                updateTimeValue();
            }
        });
    }

    /**
     * Exactly one of the three rows ends up checked, and the pickers show only for CUSTOM.
     * NumberPicker.setValue does not call the change listener, so refreshing the pickers here does
     * not send another update.
     */
    private void updateUiUsingTimeRangeOption(){

        alwaysCheckView.setCheck(timeRangeOption.getTimeRange() == NotificationTimeRange.ALL);
        doNotNotifyCheckView.setCheck(timeRangeOption.getTimeRange() == NotificationTimeRange.NONE);
        userCustomCheckView.setCheck(timeRangeOption.getTimeRange() == NotificationTimeRange.CUSTOM);

        pickerLayout.setVisibility(timeRangeOption.getTimeRange() == NotificationTimeRange.CUSTOM    ? View.VISIBLE : View.GONE);

        startPicker.setValue(timeRangeOption.getStartTime());
        destinationPicker.setValue(timeRangeOption.getEndTime());
    }

    /**
     * With no option loaded yet, the tapped choice is dropped and a reload is started instead.
     * Otherwise the range is written into the shared option before the request, so after a failure
     * the local object still holds the unsent choice until the next reload.
     */
    private void updateTimeRange(NotificationTimeRange range){

        if (timeRangeOption == null) {
            fetchCurrentRange();
            return;
        }
        timeRangeOption.setTimeRange(range);

        setLoading(true);
        FCM.updateTimeRange(NotificationRangeSettingActivity.this, timeRangeOption, new FCM.UpdateTimeRangeCompletion() {
            @Override
            public void onError(@NonNull String s) {
                setLoading(false);
                Faster.toast(NotificationRangeSettingActivity.this, s);
            }

            @Override
            public void onSuccess() {
                setLoading(false);
                // Reloads after saving so the screen shows the stored values rather than the local
                // edit.
                fetchCurrentRange();
                setResult(RESULT_VALUE_CHANGED);
            }
        });
    }

    private void connectView(){
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);
        topNavigationView = findViewById(R.id.top_navigation_view);
        alwaysCheckView = findViewById(R.id.list_check_view_always);
        doNotNotifyCheckView = findViewById(R.id.list_check_view_do_not_notify);
        userCustomCheckView = findViewById(R.id.list_check_view_user_custom);
        pickerLayout = findViewById(R.id.layout_time_picker);
        timePickerValueTextView = findViewById(R.id.text_view_time_value);
        startPicker = findViewById(R.id.picker_start);
        destinationPicker = findViewById(R.id.picker_destination);
    }

    private void updateTimeValue(){
        // For example, start 22 and end 6 display as the label for hour 22, then " ~ ", then the
        // label for hour 6. This is how a range that wraps past midnight appears.
        String originString = "%s ~ %s";
        String displayString = String.format(
                originString,
                TimeManager.makeMeridianString(this, startPicker.getValue()),
                TimeManager.makeMeridianString(this, destinationPicker.getValue())
        );

        timePickerValueTextView.setText(displayString);
    }

    private void setView(){

        topNavigationView.setTitle(getString(R.string.noti_time));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        // The left image button closes the screen without sending anything.
        topNavigationView.setTopNavigationLeftImageButton(()->{this.finish();});

        alwaysCheckView.setTitle(getString(R.string.noti_always));
        alwaysCheckView.setHorizontalMargin(20);
        alwaysCheckView.setCheck(false);
        // The tap does not check the row itself; check marks change only when the update succeeds
        // and the reload redraws them.
        alwaysCheckView.setOnClickListener(view -> { updateTimeRange(NotificationTimeRange.ALL); });

        doNotNotifyCheckView.setTitle(getString(R.string.do_not_notify));
        doNotNotifyCheckView.setHorizontalMargin(20);
        doNotNotifyCheckView.setCheck(false);
        doNotNotifyCheckView.setOnClickListener(view -> { updateTimeRange(NotificationTimeRange.NONE); });

        userCustomCheckView.setTitle(getString(R.string.NotiTImeRangeUserCustom));
        userCustomCheckView.setHorizontalMargin(20);
        userCustomCheckView.setCheck(false);
        userCustomCheckView.setOnClickListener(view -> { updateTimeRange(NotificationTimeRange.CUSTOM); });

        pickerLayout.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, 16f));

        // The 0 to 23 bounds match the indices of startRangeList, so the formatter never reads
        // past the list.
        startPicker.setMinValue(0);
        startPicker.setMaxValue(23);
        startPicker.setFormatter(new NumberPicker.Formatter() {
            @NonNull
            @Override
            public String format(int value) {
                return startRangeList.get(value);
            }
        });
        startPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                // The new hour is copied into the option and the summary text is refreshed at
                // once. The option is then sent as CUSTOM, so every scroll step starts its own
                // request.
                if(oldValue != newValue) {
                    if (timeRangeOption != null) timeRangeOption.setStartTime(newValue);
                    updateTimeValue();
                    updateTimeRange(NotificationTimeRange.CUSTOM);
                }
            }
        });

        // Same 0 to 23 bounds as the start picker, matching destinationRangeList.
        destinationPicker.setMinValue(0);
        destinationPicker.setMaxValue(23);
        destinationPicker.setFormatter(new NumberPicker.Formatter() {
            @NonNull
            @Override
            public String format(int value) {
                return destinationRangeList.get(value);
            }
        });
        destinationPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                if(oldValue != newValue) {
                    // Mirrors the start picker: the new hour goes in as the end time, and the
                    // option is then sent as CUSTOM.
                    if (timeRangeOption != null) timeRangeOption.setEndTime(newValue);
                    updateTimeValue();
                    updateTimeRange(NotificationTimeRange.CUSTOM);
                }
            }
        });
    }

    /**
     * blockView is shown together with the animation so touches cannot reach the rows or pickers
     * while a request is running. The animation is paused when hidden.
     */
    private void setLoading(boolean isLoading){
        if(isLoading) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        }
        else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }
    }
}
