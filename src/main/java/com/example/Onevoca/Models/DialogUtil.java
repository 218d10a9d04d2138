/*
 * Shows single-button alert dialogs, each an AlertDialogView inside a Dialog with the
 * TransparentCenterDialog style. Each method first checks that the context is an Activity that is
 * neither finishing nor destroyed, because showing a dialog over a dead window fails; otherwise it
 * returns silently. The dialogs differ in their title, whether the back key can close them, and
 * what the confirm button does.
 */
package com.example.Onevoca.Models;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.example.Onevoca.CustomViews.AlertDialogView;
import com.example.Onevoca.R;

public class DialogUtil {

    public static void showSimpleMessageDialog(Context context, @NonNull String title) {
        if (!validContext(context)) {
            return;
        }

        Dialog dialog = new Dialog(context, R.style.TransparentCenterDialog);
        AlertDialogView dialogView = new AlertDialogView(context, null);

        dialogView.setTitle(title);
        dialogView.insertPrimaryButton(context.getString(R.string.confirm), v -> {
            dialog.dismiss();
        });

        dialog.setContentView(dialogView);
        // Cancelable, so the back key also closes it without pressing the button.
        dialog.setCancelable(true);
        if (validContext(context)) {
            dialog.show();
        }
    }

    public static void showPurchasePendingMessageDialog(Context context) {
        // The same test as validContext, written out inline.
        if (!(context instanceof Activity) || ((Activity)context).isFinishing() || ((Activity)context).isDestroyed()) {
            return;
        }

        Dialog dialog = new Dialog(context, R.style.TransparentCenterDialog);
        AlertDialogView dialogView = new AlertDialogView(context, null);

        dialogView.setTitle(context.getString(R.string.INAPP_PURCHASE_CONSUME_FAILED_PURCHASE));
        dialogView.insertPrimaryButton(context.getString(R.string.confirm), v -> {
            dialog.dismiss();
        });

        dialog.setContentView(dialogView);
        // Not cancelable, so only the confirm button closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void showInspectingMessageDialog(Context context) {
        if (!(context instanceof Activity) || ((Activity)context).isFinishing() || ((Activity)context).isDestroyed()) {
            return;
        }

        Dialog dialog = new Dialog(context, R.style.TransparentCenterDialog);
        AlertDialogView dialogView = new AlertDialogView(context, null);

        dialogView.setTitle(context.getString(R.string.INSPECTING_MESSAGE));
        dialogView.insertPrimaryButton(context.getString(R.string.confirm), v -> {
            dialog.dismiss();
            // The confirm button is the only way out of this dialog, and it terminates the whole
            // process with status 0.
            System.exit(0);
        });

        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        if (validContext(context)) {
            dialog.show();
        }
    }

    /**
     * Only a live Activity counts. Any other Context, including an application context or null,
     * returns false.
     */
    public static boolean validContext(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        if (((Activity) context).isFinishing()) {
            return false;
        }
        if (((Activity) context).isDestroyed()) {
            return false;
        }
        return true;
    }
}
