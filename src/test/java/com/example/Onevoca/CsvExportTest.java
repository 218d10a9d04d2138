/*
 * Drives the Tab 4 CSV export from start to finish. A signed-in user with terms in two groups taps
 * the export row, the group picker's answer is fed back, and the activities the app starts are
 * collected. The chooser must wrap an ACTION_SEND whose stream points at contents.csv under the
 * app's content authority, and that file in the app's files directory must hold only the chosen
 * group's rows. Picking a group with no terms only toasts and starts nothing.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.MainActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Terms;

/** CSV export of one group from Tab 4, shared through the app's FileProvider. */
public class CsvExportTest extends SettingsTabTest {
    /**
     * Hands the activity the same result the group picker gives: RESULT_OK with a one-element list
     * under "selected_groups".
     */
    private static void pickGroup(MainActivity main, Intent groupPicker, String group) {
        ArrayList<String> groups = new ArrayList<>(List.of(group));
        shadowOf(main).receiveResult(groupPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_groups", groups));
    }

    @Test
    public void exportsTheChosenGroupAsCsvAndSharesIt() throws Exception {
        String uid = signIn("export@example.com");
        Terms.Term apple = Terms.addTerm(uid, "Fruit", "apple", "a red fruit");
        apple.pron = "ap-ple";
        apple.desc = "pie, tart";
        Terms.addTerm(uid, "Other", "stone", "a rock");
        Terms.addTerm(uid, "Fruit", "pear", "a green fruit");
        MainActivity main = openSettingsTab();

        Intent groupPicker = tap(main, R.id.csv_export_setting_view);
        assertEquals(GroupSelectActivity.class.getName(), groupPicker.getComponent().getClassName());
        // The picker is opened with isMustSelecteWord set, as the learning picker in GroupsTest
        // is, where a selection without terms is refused.
        assertTrue(groupPicker.getBooleanExtra("isMustSelecteWord", false));
        pickGroup(main, groupPicker, "Fruit");
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the first one seen is kept in
        // started rather than fetched again after the wait.
        waitUntil("the share sheet", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) started.add(next);
            return !started.isEmpty();
        });

        Intent chooser = started.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://com.example.Onevoca/", uri.toString().substring(0, 30));
        assertEquals("contents.csv", uri.getLastPathSegment());
        String csv = Files.readString(new File(main.getFilesDir(), "contents.csv").toPath());
        // Only Fruit's two terms appear, in the order they were added. "pie, tart" is quoted
        // because it holds a comma, and pear's unset pronunciation and description become empty
        // fields. Blank lines are dropped before comparing.
        assertEquals(List.of("T,D,P,E", "apple,a red fruit,ap-ple,\"pie, tart\"", "pear,a green fruit,,"), csv.lines().filter(l -> !l.isEmpty()).toList());
    }

    @Test
    public void aGroupWithoutTermsGivesNoFile() {
        String uid = signIn("empty-export@example.com");
        Terms.addTerm(uid, "Fruit", "apple", "a red fruit");
        MainActivity main = openSettingsTab();

        pickGroup(main, tap(main, R.id.csv_export_setting_view), "");

        waitUntil("the empty toast", () -> str(R.string.no_group_you_selected).equals(toast()));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
