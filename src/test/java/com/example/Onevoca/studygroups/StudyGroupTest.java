/*
 * Base class for the study group tests. It adds three fixed account ids and helpers that reach the
 * study group screens, long-press list rows, read the newest dialog, reach the text inside the
 * app's field views and force a list to lay out. openStudyGroupTab and openGroup build real
 * activities under Robolectric and wait until they have settled, so tests can look up views in
 * them right away. The remaining helpers used here (startApp, idle, waitUntil, findText) are
 * inherited from AppTest.
 */
package com.example.Onevoca.studygroups;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.StudyGroupActivity;
import com.example.Onevoca.AppTest;
import com.example.Onevoca.Fragments.LibraryFragment;
import com.example.Onevoca.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the study group jobs: the Korean-only library tab, group screens, lists, menus and dialogs. */
public abstract class StudyGroupTest extends AppTest {
    /**
     * Account ids passed both to signIn and to the stubserver group calls.
     */
    protected static final String LEADER = "leader@example.com";
    protected static final String MEMBER = "member@example.com";
    protected static final String OUTSIDER = "outsider@example.com";

    /** Starts the app in a Korean locale (the library tab exists only then) and opens its study group tab. */
    protected MainActivity main;

    /**
     * Returns the library fragment's root view after its second tab has been pressed. The started
     * activity stays in main for later lookups.
     */
    protected View openStudyGroupTab() {
        // The locale qualifier must be set before startApp so that the activity is created in
        // Korean.
        RuntimeEnvironment.setQualifiers("ko");
        main = startApp();
        View tab = main.findViewById(R.id.share_button);
        tab.performClick();
        idle();
        Fragment library = null;
        // Keeps the last LibraryFragment found among the activity's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LibraryFragment) library = f;
        }
        assertNotNull("library tab opened", library);
        View root = library.requireView();
        // tab_bar_second is the study group tab inside the library fragment.
        root.findViewById(R.id.tab_bar_second).performClick();
        idle();
        return root;
    }

    /** Opens a group the way the app does (its list and the team_response push use extra "tid"). */
    protected StudyGroupActivity openGroup(String gid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyGroupActivity.class).putExtra("tid", gid);
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns.
        StudyGroupActivity activity = Robolectric.buildActivity(StudyGroupActivity.class, intent).setup().get();
        // The share button turns visible only once the group has loaded, so it serves as the ready
        // signal.
        waitUntil("group loaded", () -> activity.findViewById(R.id.button_share).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Long-presses the list row showing the text. */
    protected static void longClick(View root, String text) {
        View view = findText(root, text);
        assertNotNull("shown: " + text, view);
        while (!view.isLongClickable()) view = (View) view.getParent();
        view.performLongClick();
        idle();
    }

    /** The latest dialog (alert or bottom sheet), which must be showing. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        org.junit.Assert.assertTrue("dialog showing", dialog.isShowing());
        // The decor view lets callers search the dialog's whole content with findText.
        return dialog.getWindow().getDecorView();
    }

    /** Types into the text field inside one of the app's custom field views. */
    protected static android.widget.EditText field(Activity activity, int fieldViewId) {
        // The id names the app's wrapper view; the EditText inside it is always
        // edit_text_contents.
        return activity.findViewById(fieldViewId).findViewById(R.id.edit_text_contents);
    }

    /**
     * The name the server shows for a user: the account's name, or its uid while it has none. Read
     * when checked, since the app may send the account's name at any time (it does so at start).
     */
    protected static String shown(String uid) {
        return stubserver.StudyGroups.name(uid);
    }

    /** Lays a list out so its rows exist, as a screen does. */
    protected static void layout(View list) {
        // The width is fixed at 1080 px and the height is capped at 5000 px. The list is then laid
        // out at least 2000 px tall, so a list measured at 800 px is still given 2000 px, and its
        // rows get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 2000));
        idle();
    }
}
