/*
 * Static helpers that check permission-related state and open system settings screens. They cover
 * notifications, the camera permission and exemption from battery optimization. Every method takes
 * a Context and keeps no state of its own, so the helpers can be called in any order.
 */
package com.example.Onevoca.Items;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class PermissionManager {

    /**
     * The package URI opens this app's own details page. FLAG_ACTIVITY_NEW_TASK allows the call to
     * start from a Context that is not an Activity.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    public static boolean hasNotificationPermission(Context context) {
        // Both branches make the same call, so the result is the same on every SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * Only checks whether the runtime camera permission is granted; it never asks the user for it.
     */
    public static boolean isAllowCamera(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false when the power service is not available, so an unknown state counts as not
     * exempt.
     */
    public static boolean isAllowBattery(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) return false;
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Opens the general battery optimization settings list, not a prompt for this app. No NEW_TASK
     * flag is added, so the Context passed in must be an Activity.
     */
    public static void requestDisableBatteryOptimization(Context context) {
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);

        context.startActivity(intent);
    }


}
