/*
 * Shared helpers for the library tests, built on AppTest. One helper opens the app with Korean
 * locale qualifiers and switches to the library tab. Others find shown text, long-press the row
 * behind a label, feed a picker's result back, check which activity was started next, and seed or
 * read the device's Realm word store. openLibrary sets the main field that tests then use as the
 * source of started activities, so it has to run before any call that reads main.
 */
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
    /**
     * Null until openLibrary runs.
     */
    protected MainActivity main;

    /** Starts the app on a Korean device (which shows the share tab) and opens the library tab. */
    protected LibraryFragment openLibrary() {
        // The qualifiers must be set before startApp so the activity is inflated with them.
        RuntimeEnvironment.setQualifiers("ko-h1200dp"); // Korean device with a tall screen, so whole lists show
        main = startApp();
        View tab = main.findViewById(R.id.share_button);
        // Asserting visibility first makes a wrong locale fail here instead of at a click on a
        // hidden tab.
        assertEquals(View.VISIBLE, tab.getVisibility());
        tab.performClick();
        idle();
        // Takes the first attached LibraryFragment after the tap; if none is attached, the
        // assertion below fails.
        LibraryFragment library = (LibraryFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LibraryFragment).findFirst().orElse(null);
        assertNotNull(library);
        return library;
    }

    protected static boolean shows(View root, String text) {
        return findText(root, text) != null;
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

    /** Answers the activity's last started activity (e.g. the group picker) with the groups a user checked. */
    protected static void pickGroups(Activity from, Intent picker, String... groups) {
        Intent data = new Intent();
        // The chosen group names travel as an ArrayList under "selected_groups", the same key the
        // group picker results use in these tests.
        data.putStringArrayListExtra("selected_groups", new java.util.ArrayList<>(java.util.Arrays.asList(groups)));
        shadowOf(from).receiveResult(picker, Activity.RESULT_OK, data);
        idle();
    }

    protected static Intent nextIntent(Activity from, Class<?> type) {
        // getNextStartedActivity consumes the recorded intent, so each call returns the one after.
        // Checking the class name keeps a test from acting on the wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Keeps a word in this device's own store, as an account without server sync (offline) does. */
    protected static void keepLocalWord(String group, String word, String mean) {
        // Pronunciation and description are set to empty strings, and the word is written through
        // WordDM like a word the app itself saved.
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
        // Lists every Word in the default Realm as "group:word", so tests can compare group
        // membership and spelling at once.
        for (com.example.Onevoca.Models.Word w : io.realm.Realm.getDefaultInstance().where(com.example.Onevoca.Models.Word.class).findAll()) {
            words.add(w.getGroup() + ":" + w.getWord());
        }
        return words;
    }
}
