package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Fragments.LibraryFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers for the public library jobs: the Korean device that shows tab 3, and taps on list rows. */
public abstract class LibraryTestBase extends AppTest {
    protected MainActivity main;

    /** Starts the app on a Korean device (which shows the share tab) and opens the library tab. */
    protected LibraryFragment openLibrary() {
        RuntimeEnvironment.setQualifiers("ko-h1200dp"); // Korean device with a tall screen, so whole lists show
        main = startApp();
        View tab = main.findViewById(R.id.share_button);
        assertEquals(View.VISIBLE, tab.getVisibility());
        tab.performClick();
        idle();
        LibraryFragment library = (LibraryFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LibraryFragment).findFirst().orElse(null);
        assertNotNull(library);
        return library;
    }

    /** The activity the given one started last, built from the intent it was started with. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    /** Taps the nearest clickable view around the text, as a finger on that row does. */
    protected static void tap(View root, String text) {
        View v = findText(root, text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    protected static void longTap(View root, String text) {
        View v = findText(root, text);
        assertNotNull("not shown: " + text, v);
        while (!v.isLongClickable() || !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performLongClick();
        idle();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The dialog shown last, with its view tree. */
    protected static View latestDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Whether a dialog is showing this text (false while none was shown). */
    protected static boolean dialogShows(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    protected static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Answers the activity's last started activity (e.g. the group picker) with the groups a user checked. */
    protected static void pickGroups(Activity from, Intent picker, String... groups) {
        Intent data = new Intent();
        data.putStringArrayListExtra("selected_groups", new java.util.ArrayList<>(java.util.Arrays.asList(groups)));
        shadowOf(from).receiveResult(picker, Activity.RESULT_OK, data);
        idle();
    }

    protected static Intent nextIntent(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Keeps a word in this device's own store, as an account without server sync (offline) does. */
    protected static void keepLocalWord(String group, String word, String mean) {
        com.example.Onevoca.Models.Word w = new com.example.Onevoca.Models.Word();
        w.setGroup(group);
        w.setWord(word);
        w.setMean(mean);
        w.setPron("");
        w.setDesc("");
        new com.example.Onevoca.Models.WordDM(RuntimeEnvironment.getApplication()).addWord(w);
    }

    protected static java.util.List<String> localWords() {
        java.util.List<String> words = new java.util.ArrayList<>();
        for (com.example.Onevoca.Models.Word w : io.realm.Realm.getDefaultInstance().where(com.example.Onevoca.Models.Word.class).findAll()) {
            words.add(w.getGroup() + ":" + w.getWord());
        }
        return words;
    }
}
