/*
 * Static helpers that let screen tests follow the app from one activity to the next under
 * Robolectric. nextStarted reads the intent the app started and open builds that activity from it,
 * so openNext followed later by returnResult makes a round trip to a child screen and back. The
 * wait helpers poll until an expected start, dialog or toast appears, because these show up only
 * after server answers arrive.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers to drive the app's screens as a user does: open what the app starts, type, tap, read. */
abstract class Screens extends AppTest {

    /** The intent of the next screen the app started, waiting for server answers until there is one. */
    static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        // The check only peeks, so the wait does not consume the intent. getNextStartedActivity
        // below then removes it, so a second call reads the following start, not this one.
        waitUntil(expected.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent without a component, such as an implicit link intent, fails here rather than
        // on the class-name check.
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Creates and shows the screen the app started with this intent. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Built fresh from the intent, the new activity has no tie to the activity that started
        // it. Results reach that activity only through returnResult.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen the app just started from this one. */
    static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        return open(screen, nextStarted(from, screen));
    }

    /** Hands a finished screen's result back to the screen that started it with this intent. */
    static void returnResult(Activity to, Intent started, Activity finished) {
        // Passes on the finished activity's recorded result code and data. If that activity never
        // called setResult, Activity's defaults apply: RESULT_CANCELED and null data.
        shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Types into the text field of one of the app's PlaceHolderTextFieldViews. */
    static void type(View field, String value) {
        ((EditText) field.findViewById(R.id.edit_text_contents)).setText(value);
        idle();
    }

    /** The dialog on screen once one showing this text appears. */
    static Dialog dialogShowing(String message) {
        waitUntil("a dialog \"" + message + "\"", () -> {
            // The latest dialog is read again on every poll because a newer dialog may have
            // replaced it. A dismissed dialog with the text does not count.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && visibleTexts(d.getWindow().getDecorView()).contains(message);
        });
        return ShadowDialog.getLatestDialog();
    }

    static void waitForToast(String message) {
        waitUntil("the toast \"" + message + "\"", () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The tab fragment MainActivity shows. */
    static Class<?> shownTab(FragmentActivity main) {
        idle();
        // Returns the first visible fragment in the activity's own manager, or null when none is
        // visible. Nested child fragments are not searched.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass();
        }
        return null;
    }
}
