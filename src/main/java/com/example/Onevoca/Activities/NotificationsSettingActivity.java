/*
 * Shows the user's notification settings (type, groups, level filter, interval and time range) and
 * lets each one be changed. On creation it binds the views, sets fixed titles and click handlers,
 * then starts one request per setting and writes each reply into its ListSettingView as readable
 * text. Changes go through a bottom sheet or a launched activity. The choice is sent to the server
 * and, on success, that setting is fetched again, except the interval, whose label is built from
 * the value just sent. The fields currentType, currentGroups and currentLevel hold the last
 * fetched values so the pickers can open with them preselected, and setLoading shows a blocking
 * overlay around every request.
 */
package com.example.Onevoca.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.Models.Sizes;
import com.example.Onevoca.CustomViews.LevelSelectView;
import com.example.Onevoca.CustomViews.ListSettingView;
import com.example.Onevoca.CustomViews.NotificationsIntervalSettingView;
import com.example.Onevoca.CustomViews.RadioItemSelectView;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.FCM;
import com.example.Onevoca.Items.FCM.NotificationType;
import com.example.Onevoca.Items.GroupListResult;
import com.example.Onevoca.Items.PermissionManager;
import com.example.Onevoca.Models.DrawableManager;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.GroupDM;
import com.example.Onevoca.Models.GroupFetchCompletion;
import com.example.Onevoca.Models.GroupNetworkService;
import com.example.Onevoca.Models.NotificationTimeRangeOption;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.SystemBarUtils;
import com.example.Onevoca.Models.TermLevelUtil;
import com.example.Onevoca.Models.TermLevelUtil.TermLevel;
import com.example.Onevoca.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class NotificationsSettingActivity extends AppCompatActivity {


    /**
     * Loading animation and the overlay behind it. setLoading shows or hides both together while a
     * request is in flight.
     */
    LottieAnimationView loadingAnim;
    FrameLayout blockView;


    /**
     * setView gives these two containers rounded card backgrounds.
     */
    private LinearLayout notificationTargetContainerView;
    private LinearLayout notificationSettingContainerView;
    TopNavigationView topNavigationView;
    /**
     * There is one row per setting. setView gives each row a title and click handler, and the
     * update methods fill in its value text.
     */
    ListSettingView typeSettingView;
    ListSettingView groupSettingView;
    ListSettingView levelSettingView;
    ListSettingView intervalSettingView;
    ListSettingView rangeSettingView;



    /**
     * Names of the groups whose notification flag is set. updateGroup rebuilds this list, and it
     * is sent to the group picker as the current selection. An empty list is shown as all groups.
     */
    ArrayList<String> currentGroups = new ArrayList<>();
    /**
     * Last type read from the server. It is null until updateType succeeds, and while it is null
     * no radio item starts checked in the type sheet.
     */
    NotificationType currentType;
    /**
     * Last level filter read from the server, passed to LevelSelectView as its starting selection.
     * It is null until updateLevel succeeds.
     */
    ArrayList<TermLevel> currentLevel;

    SharedPrefManager manager;
    GroupNetworkService groupNetworkService;

    /**
     * Receives the group picker's answer. The result code is not checked, so any reply carrying a
     * selected_groups list is sent to the server. A missing intent, missing extras or missing list
     * leaves the setting unchanged.
     */
    ActivityResultLauncher<Intent> groupSelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {

                if (result.getData() == null) {
                    return;
                }
                if (result.getData().getExtras() == null) {
                    return;
                }
                // An empty list is not filtered out here and is still sent to the server.
                ArrayList<String> selectedGroups = result.getData().getExtras().getStringArrayList("selected_groups");
                if (selectedGroups != null) {

                    applyGroupToServer(selectedGroups);

                }

            });


    /**
     * The range screen edits the range itself, so this launcher only re-reads it. The label is
     * refreshed only when that screen returns result code 100.
     */
    ActivityResultLauncher<Intent> rangeSettingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {

                if (result.getResultCode() == 100) {
                    updateRange();
                }

            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.applyEdgeToEdge(this);
        setContentView(R.layout.activity_notifications_setting);
        // With edge-to-edge drawing, the root view is padded by the system bar insets so content
        // is not drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        manager = new SharedPrefManager(this);
        groupNetworkService = new GroupNetworkService(this);
        
        // connectView must run first, because setView and every update callback use the view
        // fields it assigns.
        connectView();
        setView();

        // The five fetches run independently and their callbacks may arrive in any order. Each
        // callback writes only its own row.
        updateType();
        updateGroup();
        updateLevel();
        updateInterval();
        updateRange();


        // This runs after the fetches are started, so the screen still loads its values behind the
        // dialog.
        showNotificationPermissionSettingAlertIfNeeded();

    }

    /**
     * When notification permission is missing, asks the user to grant it. Choosing settings
     * dismisses the dialog and opens the app's system settings page. Cancelling dismisses it and
     * also closes this screen.
     */
    private void showNotificationPermissionSettingAlertIfNeeded() {
        boolean has = PermissionManager.hasNotificationPermission(this);
        if (has) {
            return;
        }

        // A dialog needs a live activity window to attach to, so none is shown once this activity
        // is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        Dialog dialog = new Dialog(this, R.style.TransparentCenterDialog);
        AlertDialogView alertDialogView = new AlertDialogView(this, null);
        alertDialogView.setTitle(getString(R.string.NotificationPermissionNeedMessage));
        alertDialogView.insertPrimaryButton(getString(R.string.setting), v -> {

            dialog.dismiss();
            PermissionManager.openAppSettings(this);

        });

        alertDialogView.insertSecondaryButton(getString(R.string.cancel), v -> {
            dialog.dismiss();
            finish();
        });

        dialog.setContentView(alertDialogView);
        dialog.show();

    }


    /**
     * Reads the notification type and shows its localized label. The value is also kept in
     * currentType so the type sheet can check the matching item.
     */
    private void updateType() {
        setLoading(true);
        FCM.getType(this, new FCM.GetTypeCompletion() {
            @Override
            public void onError(String error) {
                setLoading(false);
                Faster.toast(NotificationsSettingActivity.this, error);
            }

            @Override
            public void onSuccess(NotificationType type) {

                setLoading(false);

                // A type outside these three cases leaves the label as it was, but it is still
                // stored in currentType.
                switch (type) {

                    case NONE:
                        typeSettingView.setValue(getString(R.string.NotiTypeNone));
                        break;
                    case WORD:
                        typeSettingView.setValue(getString(R.string.NotiTypeWord));
                        break;
                    case MEAN:
                        typeSettingView.setValue(getString(R.string.NotiTypeMean));
                        break;
                }
                currentType = type;

            }
        });
    }


    /**
     * Rebuilds the selected-group list from the server's group list. A group counts as selected
     * when its fcm flag is true.
     */
    private void updateGroup() {
        setLoading(true);
        groupNetworkService.fetchGroupList(new GroupFetchCompletion() {
            @Override
            public void onError(String error) {
                setLoading(false);
                Faster.toast(NotificationsSettingActivity.this, error);
            }

            @Override
            public void onSuccess(GroupListResult result) {
                setLoading(false);

                ArrayList<String> currentSelectedGroups = new ArrayList<>();
                // The unspecified group is checked first, so when it is flagged its name leads the
                // list, ahead of the named groups in server order.
                Group defaultGroup = result.getUnspecifiedGroup();
                if (defaultGroup.getFcm()) {
                    currentSelectedGroups.add(defaultGroup.getGroupname());
                }
                for (Group g : result.getGroupList()) {
                    if (g.getFcm()) {
                        currentSelectedGroups.add(g.getGroupname());
                    }
                }
                currentGroups = currentSelectedGroups;
                // If no group is flagged, the row shows all groups. For example, a reply where
                // every getFcm() is false yields an empty currentGroups and the all_groups label.
                if (currentSelectedGroups.isEmpty()) {
                    groupSettingView.setValue(getString(R.string.all_groups));
                } else {
                    GroupDM groupDM = new GroupDM(NotificationsSettingActivity.this);
                    groupSettingView.setValue(groupDM.makeGroupsString(currentSelectedGroups));
                }

            }
        });
    }



    /**
     * Reads the level filter, keeps it for the level sheet and shows it as one localized string.
     */
    private void updateLevel() {
        setLoading(true);
        FCM.getLevelFilter(this, new FCM.GetLevelFilterCompletion() {
            @Override
            public void onError(String errorString) {
                setLoading(false);
                Faster.toast(NotificationsSettingActivity.this, errorString);
            }

            @Override
            public void onSuccess(ArrayList<TermLevel> setting) {
                setLoading(false);
                currentLevel = setting;
                levelSettingView.setValue(TermLevelUtil.getLocalizedStringFrom(NotificationsSettingActivity.this, setting));
            }
        });
    }

    /**
     * Reads the interval in minutes and formats it through updateIntervalSettingUI.
     */
    private void updateInterval() {
        setLoading(true);
        FCM.getTimeInterval(this, new FCM.GetTimeIntervalCompletion() {
            @Override
            public void onError(String error) {
                setLoading(false);
                Faster.toast(NotificationsSettingActivity.this, error);
            }

            @Override
            public void onSuccess(int interval) {
                setLoading(false);
                updateIntervalSettingUI(interval);
            }
        });
    }

    /**
     * Reads the time range option and shows one of three labels. A custom range shows only a
     * generic label, not its times.
     */
    private void updateRange() {
        setLoading(true);
        FCM.getTimeRange(this, new FCM.GetTimeRangeCompletion() {
            @Override
            public void onError(String error) {
                setLoading(false);
                Faster.toast(NotificationsSettingActivity.this, error);
            }

            @Override
            public void onSuccess(NotificationTimeRangeOption option) {
                setLoading(false);
                switch (option.getTimeRange()) {

                    case ALL:
                        rangeSettingView.setValue(getString(R.string.noti_always));
                        break;
                    case NONE:
                        rangeSettingView.setValue(getString(R.string.do_not_notify));
                        break;
                    case CUSTOM:
                        rangeSettingView.setValue(getString(R.string.NotiTImeRangeUserCustom));
                        break;

                }

            }
        });
    }

    /**
     * Binds every view field from the layout. All later methods use these fields directly.
     */
    private void connectView() {
        loadingAnim = findViewById(R.id.loading_anim);
        blockView = findViewById(R.id.block_view);

        topNavigationView = findViewById(R.id.top_navigation_view);
        notificationTargetContainerView = findViewById(R.id.notification_target_container_view);
        notificationSettingContainerView = findViewById(R.id.notification_setting_container_view);
        typeSettingView = findViewById(R.id.type_setting_view);
        groupSettingView = findViewById(R.id.group_setting_view);
        levelSettingView = findViewById(R.id.level_setting_view);
        intervalSettingView = findViewById(R.id.interval_setting_view);
        rangeSettingView = findViewById(R.id.range_setting_view);

    }

    /**
     * Sets fixed titles, the back button, card backgrounds and click handlers. Values start as
     * empty strings and are filled in when each fetch returns.
     */
    private void setView() {

        topNavigationView.setTitle(getString(R.string.notiset));
        topNavigationView.insertImageButton(getDrawable(R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        // The left image button is the back arrow and closes this screen.
        topNavigationView.setTopNavigationLeftImageButton(() -> finish());

        notificationTargetContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));
        notificationSettingContainerView.setBackground(DrawableManager.makeBackgroundWithColorAndRadius(this, R.color.backgroundSurface, Sizes.DEFAULT_CORNER_SIZE));

        groupSettingView.setTitle(getString(R.string.noti_group));
        groupSettingView.setValue("");
        groupSettingView.showDivider();
        groupSettingView.setHorizontalMargin(16);
        groupSettingView.setOnClickListener(v -> {
            showGroupSelectAct();
        });

        levelSettingView.setTitle(getString(R.string.NotificationLevelFilter));
        levelSettingView.setValue("");
        levelSettingView.setHorizontalMargin(16);
        levelSettingView.setOnClickListener(v -> {
            showTermLevelSettingBottomSheet();
        });


        typeSettingView.setTitle(getString(R.string.NotiType));
        typeSettingView.setValue("");
        typeSettingView.setHorizontalMargin(16);
        typeSettingView.showDivider();
        typeSettingView.setOnClickListener(v -> {
            showTypeSettingBottomSheet();
        });

        intervalSettingView.setTitle(getString(R.string.noti_interval));
        intervalSettingView.setValue("");
        intervalSettingView.setHorizontalMargin(16);
        intervalSettingView.showDivider();
        intervalSettingView.setOnClickListener(v -> {
            showTimeIntervalSettingView();
        });

        rangeSettingView.setTitle(getString(R.string.noti_time));
        rangeSettingView.setValue("");
        rangeSettingView.setHorizontalMargin(16);
        rangeSettingView.setOnClickListener(v -> showRangeSettingAct());

    }

    /**
     * Formats a minute count as minutes below 60, and as hours plus leftover minutes otherwise.
     * For example, 45 gives 45 followed by the minute string, 90 gives 1 hour 30 minutes, and 120
     * gives just 2 hours. The units come from string resources appended directly to the numbers.
     */
    private void updateIntervalSettingUI(int interval) {
        if (interval < 60) {
            intervalSettingView.setValue(interval +  getString(R.string.minute));
        } else {
            int hour = interval / 60;
            int min = interval % 60;

            if (min != 0) {
                intervalSettingView.setValue(hour + getString(R.string.hour) + " " + min + getString(R.string.minute));
            } else {
                intervalSettingView.setValue(hour + getString(R.string.hour));
            }
        }
    }


    /**
     * Sends the chosen group names, then re-fetches on success so the row and currentGroups show
     * what the server stored rather than the picker's list.
     */
    private void applyGroupToServer(ArrayList<String> selectedGroups) {
        setLoading(true);
        FCM.updateGroup(this, selectedGroups, new FCM.UpdateGroupCompletion() {
            @Override
            public void onError(String error) {
                setLoading(false);
                Faster.toast(NotificationsSettingActivity.this, error);
            }

            @Override
            public void onSuccess() {
                setLoading(false);
                updateGroup();
            }
        });
    }


    /**
     * Sends the new type and re-reads it on success, which also refreshes currentType.
     */
    private void applyTypeToServer(NotificationType type) {
        setLoading(true);
        FCM.updateType(this, type, new FCM.UpdateTypeCompletion() {
            @Override
            public void onError(String error) {
                setLoading(false);
                Faster.toast(NotificationsSettingActivity.this, error);
            }

            @Override
            public void onSuccess() {
                setLoading(false);
                updateType();
            }
        });
    }



    /**
     * Sends the chosen level list and re-reads the filter on success so currentLevel matches the
     * server.
     */
    private void applyTermLevelFilterToServer(List<TermLevel> setting) {
        setLoading(true);
        FCM.updateLevelFilter(this, setting, new FCM.UpdateLevelFilterCompletion() {
            @Override
            public void onError(String errorString) {
                setLoading(false);
                Faster.toast(NotificationsSettingActivity.this, errorString);
            }

            @Override
            public void onSuccess() {
                setLoading(false);
                updateLevel();
            }
        });
    }

    /**
     * Unlike the other apply methods, success does not re-fetch. The label is built from the
     * minute value that was sent.
     */
    private void applyTimeIntervalToServer(int min) {
        setLoading(true);
        FCM.updateInterval(this, min, new FCM.UpdateTimeIntervalCompletion() {
            @Override
            public void onError(String error) {
                setLoading(false);
                Faster.toast(NotificationsSettingActivity.this, error);
            }

            @Override
            public void onSuccess() {
                setLoading(false);
                updateIntervalSettingUI(min);
            }
        });
    }


    /**
     * Opens the group picker in multi-select mode with the current selection. The reply arrives in
     * groupSelectLauncher.
     */
    private void showGroupSelectAct() {
        Intent intent = new Intent(this, GroupSelectActivity.class);
        intent.putExtra("isAllGroup", true);
        intent.putExtra("isNoGroup", false);
        intent.putExtra("isSelectOneGroup", false);
        intent.putExtra("isMustSelecteWord", false);
        intent.putExtra("isShowPercentage", true);
        intent.putExtra("isShowAddButton", false);
        intent.putExtra("selectedGroupNames", currentGroups);

        groupSelectLauncher.launch(intent);
    }

    /**
     * Offers the three types as radio items and checks the one equal to currentType. Picking any
     * item, even the current one, closes the sheet and sends that type to the server.
     */
    private void showTypeSettingBottomSheet() {

        BottomSheetDialog sheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        RadioItemSelectView radioItemSelectView = new RadioItemSelectView(this, null);
        radioItemSelectView.setTitle(getString(R.string.NotiType));

        String none = getString(R.string.NotiTypeNone);
        radioItemSelectView.insertItem(none, currentType == NotificationType.NONE, () -> {
            sheetDialog.dismiss();
            applyTypeToServer(NotificationType.NONE);
        });

        String word = getString(R.string.NotiTypeWord);
        radioItemSelectView.insertItem(word,currentType == NotificationType.WORD, () -> {
            sheetDialog.dismiss();
            applyTypeToServer(NotificationType.WORD);

        });

        String mean = getString(R.string.NotiTypeMean);
        radioItemSelectView.insertItem(mean, currentType == NotificationType.MEAN, () -> {
            sheetDialog.dismiss();
            applyTypeToServer(NotificationType.MEAN);
        });


        sheetDialog.setContentView(radioItemSelectView);
        sheetDialog.show();

    }

    /**
     * Opens the level picker seeded with currentLevel. Its completion sends the selected list to
     * the server.
     */
    private void showTermLevelSettingBottomSheet() {

        BottomSheetDialog sheetDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        LevelSelectView levelSelectView = new LevelSelectView(this, currentLevel, null);
        levelSelectView.setTitle(getString(R.string.QuestionLevel));

        levelSelectView.setCompletion(selectedList -> {
            applyTermLevelFilterToServer(selectedList);
        });

        sheetDialog.setContentView(levelSelectView);
        sheetDialog.show();

    }

    /**
     * The range is edited on its own screen. rangeSettingLauncher refreshes the label when that
     * screen returns.
     */
    private void showRangeSettingAct() {
        Intent intent = new Intent(this, NotificationRangeSettingActivity.class);
        rangeSettingLauncher.launch(intent);

    }

    /**
     * Lets the user pick hours and minutes and sends the total in minutes. For example, 1 hour 30
     * minutes becomes 1 * 60 + 30 = 90.
     */
    private void showTimeIntervalSettingView() {

        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetDialog);
        // This local view shadows the intervalSettingView field. After the update, only the row
        // held in the field is relabelled.
        NotificationsIntervalSettingView intervalSettingView = new NotificationsIntervalSettingView(this, null);

        intervalSettingView.setSelectedAction((hour, min) -> {
            dialog.dismiss();

            int m = hour * 60 + min;

            applyTimeIntervalToServer(m);

        });

        dialog.setContentView(intervalSettingView);
        dialog.show();

    }





    /**
     * Shows or hides the loading animation and the overlay together. It is a plain on/off switch
     * with no count of pending requests.
     */
    private void setLoading(boolean loading) {

        if (loading) {
            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
        } else {
            loadingAnim.pauseAnimation();
            loadingAnim.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
        }

    }

}
