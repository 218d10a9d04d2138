/*
 * Checks how MainActivity routes a tapped push. openFromPush rebuilds the intent the launcher
 * would receive, adds the push data as string extras, and creates MainActivity from that intent.
 * Each test then reads which screen MainActivity started next and which extras it passed on, or
 * which tab it now shows. Every test signs in before opening the app.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.StudyGroupActivity;
import com.example.Onevoca.Activities.TeamRequestListActivity;
import com.example.Onevoca.Activities.TermNotificationActivity;
import com.example.Onevoca.Fragments.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A tapped push opens the launcher activity with its data extras, and MainActivity routes the "type". */
public class PushRoutingTest extends Screens {
    /**
     * Extras come as alternating key, value pairs, so the count must be even: ("type", "word",
     * "nid", "42") puts type=word and nid=42, while an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static MainActivity openFromPush(String... extras) {
        // getLaunchIntentForPackage returns null when the package declares no launcher activity,
        // and the first putExtra would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int k = 0; k < extras.length; k += 2) launch.putExtra(extras[k], extras[k + 1]);
        // setup() runs create, start and resume, so onCreate already sees the push extras. idle()
        // runs before returning so that callers inspect the activity only after setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        return main;
    }

    @Test
    public void termAndTeamPushesOpenTheirScreens() {
        signIn("push@example.com");

        Intent quiz = nextStarted(openFromPush("type", "word", "nid", "42"), TermNotificationActivity.class);
        assertEquals("42", quiz.getStringExtra("nid"));

        // Field names change on the way through: team_id arrives as gid here, and as tid for
        // team_response, where team_name becomes subject and master_id becomes mid.
        Intent requests = nextStarted(openFromPush("type", "team_request", "team_id", "7"), TeamRequestListActivity.class);
        assertEquals("7", requests.getStringExtra("gid"));

        Intent team = nextStarted(openFromPush("type", "team_response", "team_id", "7", "team_name", "Readers", "master_id", "m1"),
                StudyGroupActivity.class);
        assertEquals("7", team.getStringExtra("tid"));
        assertEquals("Readers", team.getStringExtra("subject"));
        assertEquals("m1", team.getStringExtra("mid"));
    }

    @Test
    public void slotPresentPushOpensTheSettingsTab() {
        signIn("push@example.com");

        // This push type starts no screen; MainActivity switches its own tab instead.
        MainActivity main = openFromPush("type", "slot_presented");

        assertEquals(SettingFragment.class, shownTab(main));
    }
}
