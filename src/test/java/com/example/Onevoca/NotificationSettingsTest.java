/*
 * Tests the notification settings reached from Tab 4. It covers the permission request, the
 * settings screen loaded from server values, and each change written through to the stubserver
 * DataServices record. openNotificationSettings grants POST_NOTIFICATIONS, finds the settings
 * intent among the recorded starts, and builds that screen. Edits go through list dialogs, the
 * group picker's result, NumberPickers turned by reflection, and the separate range screen.
 * Further tests cover a refused zero interval, a denied permission, and notifications turned off
 * in the system.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.NotificationRangeSettingActivity;
import com.example.Onevoca.Activities.NotificationsSettingActivity;
import com.example.Onevoca.CustomViews.ListSettingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stubserver.DataServices;
import stubserver.Terms;

/** Notification settings from Tab 4 (type, groups, levels, interval, time range). */
public class NotificationSettingsTest extends SettingsTabTest {
    /** Tab 4 → "Notifications"; the user grants the notification permission the app asks for. */
    private NotificationsSettingActivity openNotificationSettings() {
        MainActivity main = openSettingsTab();
        main.findViewById(R.id.notification_setting_view).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Exactly one permission must be asked for.
        assertEquals(List.of(Manifest.permission.POST_NOTIFICATIONS), List.of(request.requestedPermissions));
        // Granting in the shadow application makes later permission checks pass. Calling
        // onRequestPermissionsResult delivers the answer the activity acts on, so both steps are
        // needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Intent intent = settingsScreenStarted(main);
        NotificationsSettingActivity screen = Robolectric.buildActivity(NotificationsSettingActivity.class, intent).setup().get();
        // Waits until both the range and group rows show values, the sign that the server settings
        // have loaded.
        waitUntil("the settings", () -> !value(screen, R.id.range_setting_view).isEmpty() && !value(screen, R.id.group_setting_view).isEmpty());
        return screen;
    }

    /** The intent that opened the notification settings, or null (the permission prompt is skipped). */
    private static Intent settingsScreenStarted(MainActivity main) {
        // Drains the recorded starts in order, skipping intents without a component or for other
        // screens. If none matches, it returns null.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(NotificationsSettingActivity.class.getName())) return next;
        }
        return null;
    }

    private static String value(Activity screen, int row) {
        return ((ListSettingView) screen.findViewById(row)).getValue();
    }

    /** Turns a picker as a user's swipe does (the value-changed listener is told). */
    private static void turn(View picker, int value) {
        // NumberPicker.setValue does not call the value-change listener. setValueInternal with
        // notify set to true does, like a swipe.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void changesEverySettingOnTheServer() {
        String uid = signIn("notify@example.com");
        Terms.addTerm(uid, "Fruit", "apple", "a red fruit");
        Terms.addTerm(uid, "Other", "stone", "a rock");
        NotificationsSettingActivity screen = openNotificationSettings();
        // These are the defaults for a new account: word type, all groups, a one-hour interval.
        assertEquals(str(R.string.NotiTypeWord), value(screen, R.id.type_setting_view));
        assertEquals(str(R.string.all_groups), value(screen, R.id.group_setting_view));
        assertEquals("1 h", value(screen, R.id.interval_setting_view));
        // The test reads this same record after every change, relying on the server updating it in
        // place.
        DataServices.NotificationSettings stored = DataServices.notifications(uid);

        screen.findViewById(R.id.type_setting_view).performClick();
        tapInDialog(str(R.string.NotiTypeMean));
        waitUntil("the type", () -> str(R.string.NotiTypeMean).equals(value(screen, R.id.type_setting_view)));
        assertEquals("mean", stored.type);

        Intent groupPicker = tap(screen, R.id.group_setting_view);
        assertEquals(GroupSelectActivity.class.getName(), groupPicker.getComponent().getClassName());
        // The picker answers with "Fruit" only, so the stored groups become the one-element set.
        shadowOf(screen).receiveResult(groupPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_groups", new ArrayList<>(List.of("Fruit"))));
        waitUntil("the groups", () -> "Fruit".equals(value(screen, R.id.group_setting_view)));
        assertEquals(Set.of("Fruit"), stored.groups);

        screen.findViewById(R.id.level_setting_view).performClick();
        idle();
        // Unchecking level one leaves levels two and three. They are labelled by name and stored
        // as codes "1,2", so level one is code 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.level_one_check_box).performClick();
        waitUntil("the levels", () -> value(screen, R.id.level_setting_view).equals(str(R.string.level_two) + ", " + str(R.string.level_three)));
        assertEquals("1,2", stored.levelFilter);

        screen.findViewById(R.id.interval_setting_view).performClick();
        idle();
        turn(ShadowDialog.getLatestDialog().findViewById(R.id.picker_hour), 1);
        turn(ShadowDialog.getLatestDialog().findViewById(R.id.picker_minute), 30);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        waitUntil("the interval", () -> "1 h 30 min".equals(value(screen, R.id.interval_setting_view)));
        // 1 hour plus 30 minutes gives 60 + 30 = 90, stored in minutes.
        assertEquals(90, stored.interval);

        Intent rangeIntent = tap(screen, R.id.range_setting_view);
        NotificationRangeSettingActivity range = Robolectric.buildActivity(NotificationRangeSettingActivity.class, rangeIntent).setup().get();
        // The range screen opens with its time picker hidden and the current range shown as text.
        waitUntil("the range screen", () -> range.findViewById(R.id.layout_time_picker).getVisibility() == View.GONE && ((TextView) range.findViewById(R.id.text_view_time_value)).length() > 0);
        // Turning the start hour switches the range to "custom", shows the picker, and stores 7 as
        // the start.
        turn(range.findViewById(R.id.picker_start), 7);
        waitUntil("the custom range", () -> "custom".equals(stored.range) && range.findViewById(R.id.layout_time_picker).getVisibility() == View.VISIBLE);
        assertEquals(7, stored.start);
        range.findViewById(R.id.list_check_view_do_not_notify).performClick();
        waitUntil("no notifications", () -> "none".equals(stored.range));
        // The range screen was built on its own, so its result code is delivered to the settings
        // screen by hand before the row label updates.
        shadowOf(screen).receiveResult(rangeIntent, shadowOf(range).getResultCode(), null);
        waitUntil("the range label", () -> str(R.string.do_not_notify).equals(value(screen, R.id.range_setting_view)));
    }

    @Test
    public void aZeroIntervalIsRefused() {
        String uid = signIn("zero@example.com");
        NotificationsSettingActivity screen = openNotificationSettings();

        screen.findViewById(R.id.interval_setting_view).performClick();
        idle();
        // Confirming without turning either picker submits an interval of zero.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        idle();

        assertEquals(str(R.string.fcm_interval_error_message), toast());
        // The refusal shows a toast and leaves the server at 60 minutes and the row at "1 h".
        assertEquals(60, DataServices.notifications(uid).interval);
        assertEquals("1 h", value(screen, R.id.interval_setting_view));
    }

    @Test
    public void refusingThePermissionOpensNothing() {
        signIn("refuse@example.com");
        MainActivity main = openSettingsTab();

        main.findViewById(R.id.notification_setting_view).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Denying the permission must start no settings screen, checked over every recorded start.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        assertNull(settingsScreenStarted(main));
    }

    @Test
    public void withNotificationsOffInTheSystemTheScreenSendsTheUserToTheAppSettings() {
        signIn("off@example.com");
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Notifications are switched off at the system level, while the runtime permission is
        // still granted by openNotificationSettings.
        shadowOf(manager).setNotificationsEnabled(false);

        NotificationsSettingActivity screen = openNotificationSettings();
        assertTrue(latestDialogTexts().contains(str(R.string.NotificationPermissionNeedMessage)));
        tapInDialog(str(R.string.setting));

        // The dialog's settings button sends the user to this app's details page in the system
        // settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
