/*
 * Base class for the Tab 4 tests. Each test starts the app through openSettingsTab, taps rows with
 * tap, and reads or taps dialogs with latestDialogTexts and tapInDialog. The @Before step clears
 * the process-wide billing manager, so each test starts its own.
 */
package com.example.Onevoca;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Fragments.SettingFragment;
import com.example.Onevoca.Models.IAPManager;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Helpers for the jobs that start on Tab 4 (settings): open the tab, read dialogs and toasts. */
public abstract class SettingsTabTest extends AppTest {
    @Before
    public void forgetBillingManager() {
        // The app keeps one billing manager for the process; a screen left open by an earlier test
        // must not hand this test its closed connection.
        IAPManager.destroy();
    }

    /** Starts the app and taps the 4th tab. */
    protected MainActivity openSettingsTab() {
        MainActivity main = startApp();
        // The tab switch does not finish within the click, so the test waits until the main frame
        // holds a SettingFragment. The idle after that runs the work the tab posted while being
        // created.
        main.findViewById(R.id.menuButton).performClick();
        waitUntil("the settings tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.mainFrmae) instanceof SettingFragment);
        idle();
        return main;
    }

    /** Taps a row of the settings tab and returns the intent it started. */
    protected static Intent tap(android.app.Activity main, int rowId) {
        main.findViewById(rowId).performClick();
        idle();
        // Returns null when the row started no activity. Each call also removes the intent it
        // returns, so rows must be tapped and read one at a time.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The texts of the dialog shown last, or an empty list. */
    protected static List<String> latestDialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so callers get an empty list rather than the texts of
        // an old dialog.
        return dialog == null || !dialog.isShowing() ? List.of() : visibleTexts(dialog.getWindow().getDecorView());
    }

    /** Taps the clickable view that shows this text in the latest dialog. */
    protected static void tapInDialog(String text) {
        // Throws NullPointerException if no dialog has been shown yet.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

}
