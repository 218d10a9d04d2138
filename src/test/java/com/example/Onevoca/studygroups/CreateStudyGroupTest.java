/*
 * Drives group creation end to end against the stub server. The first test starts from the study
 * group tab, types a name, confirms the success dialog, and then checks both the stored group and
 * the tab's list. The second builds the creation screen directly to test the name-length rule on
 * the done button and on the keyboard's return key. Both tests sign in before touching the UI,
 * because the stored leader is compared with the signed-in user.
 */
package com.example.Onevoca.studygroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.Onevoca.Activities.TeamCreateActivity;
import com.example.Onevoca.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StudyGroups;

/** Creating a study group. */
public class CreateStudyGroupTest extends StudyGroupTest {
    @Test
    public void createdGroupIsLedByItsCreatorAndListed() {
        String me = signIn(LEADER);
        View tab = openStudyGroupTab();
        tab.findViewById(R.id.button_create_team).performClick();
        idle();
        TeamCreateActivity create = next(main, TeamCreateActivity.class);

        View done = create.findViewById(R.id.top_navigation_view).findViewById(R.id.button_right_text);
        // The done button starts disabled because the name field is empty, and typing a name is
        // what enables it.
        assertFalse("done needs a name", done.isEnabled());
        field(create, R.id.text_field_group_name).setText("Night Owls");
        assertTrue(done.isEnabled());
        done.performClick();
        waitUntil("created message", () -> dialogShows(str(R.string.CreatedStudyGroupMessage)));
        clickText(dialog(), str(R.string.confirm));
        assertTrue(create.isFinishing());
        // The creation screen reports RESULT_CREATED_TEAM to its caller. The next lines check that
        // the stub server stored the group with the creator as leader.
        assertEquals(TeamCreateActivity.RESULT_CREATED_TEAM, shadowOf(create).getResultCode());

        StudyGroups.Group created = StudyGroups.named("Night Owls");
        assertEquals("Night Owls", created.subject);
        assertEquals(me, created.leader);
        // Robolectric does not deliver the result to the main activity on its own, so it is handed
        // over here. The tab's list is then expected to reload and show the new group.
        shadowOf(main).receiveResult(create.getIntent(), TeamCreateActivity.RESULT_CREATED_TEAM, null);
        View list = tab.findViewById(R.id.recycler_view_study_group);
        waitUntil("listed", () -> findText(list, "Night Owls") != null);
    }

    @Test
    public void nameRulesHoldForTheReturnKeyToo() {
        signIn(LEADER);
        TeamCreateActivity create = org.robolectric.Robolectric.buildActivity(TeamCreateActivity.class).setup().get();
        View done = create.findViewById(R.id.top_navigation_view).findViewById(R.id.button_right_text);
        EditText name = field(create, R.id.text_field_group_name);
        name.setText("A twenty-letter name");
        // "A twenty-letter name" is exactly 20 characters, so the accepted name length must stay
        // below twenty.
        assertFalse("20 characters disable done", done.isEnabled());

        // The return key submits without the button's check; the server keeps the rule.
        name.setText("");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil("refused", () -> str(R.string.TeamnameTooShort).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        // After the refused submission, no group with an empty subject is stored.
        assertEquals(null, StudyGroups.named(""));
    }
}
