/*
 * Opens one group as leader, member and outsider in turn and checks what each role gets: the share
 * button's title, whether posts are visible, and which items the top-right menu offers. The second
 * test launches MainActivity with push extras for an answered join request and checks that it
 * forwards to the group screen, which then shows the member's upload button.
 */
package com.example.Onevoca.studygroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.Onevoca.Activities.StudyGroupActivity;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.R;

import org.junit.Test;

import stubserver.StudyGroups;

/** Open a study group; what it shows and offers depends on the role. */
public class OpenStudyGroupTest extends StudyGroupTest {
    /**
     * Opens the top-right menu and idles so its dialog can be searched right away.
     */
    private static void openMenu(StudyGroupActivity group) {
        group.findViewById(R.id.top_navigation_view).findViewById(R.id.button_right_image).performClick();
        idle();
    }

    @Test
    public void leaderMemberAndOutsiderSeeTheirOwnButtonsAndMenus() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(g.gid, MEMBER);
        StudyGroups.addPost(g.gid, MEMBER, "Week one", "개", "dog");

        // The leader taps the group in the list.
        signIn(LEADER);
        View tab = openStudyGroupTab();
        View list = tab.findViewById(R.id.recycler_view_study_group);
        waitUntil("my group", () -> findText(list, "Night Owls") != null);
        clickText(list, "Night Owls");
        // Tapping the group's row in the tab starts the group screen from the main activity.
        StudyGroupActivity leader = next(main, StudyGroupActivity.class);
        waitUntil("posts", () -> findText(leader.findViewById(R.id.recycler_view), "Week one") != null);
        // Both the leader and members get the upload title on the share button.
        assertEquals(str(R.string.UploadPostToTeam), ((BigButton) leader.findViewById(R.id.button_share)).getTitle());
        openMenu(leader);
        assertNotNull(findText(dialog(), str(R.string.StudyGroupInfoDetailMemberTitleTitle)));
        assertNotNull(findText(dialog(), str(R.string.TeamManagement)));
        // The leader's menu offers the member list and management but no leave item.
        assertNull(findText(dialog(), str(R.string.leaveteam)));

        signIn(MEMBER);
        StudyGroupActivity member = openGroup(g.gid);
        waitUntil("posts", () -> findText(member.findViewById(R.id.recycler_view), "Week one") != null);
        assertEquals(str(R.string.UploadPostToTeam), ((BigButton) member.findViewById(R.id.button_share)).getTitle());
        openMenu(member);
        assertNotNull(findText(dialog(), str(R.string.leaveteam)));
        // A member's menu offers leaving but not management.
        assertNull(findText(dialog(), str(R.string.TeamManagement)));

        signIn(OUTSIDER);
        StudyGroupActivity outsider = openGroup(g.gid);
        BigButton join = outsider.findViewById(R.id.button_share);
        // An outsider gets an enabled join button and no posts, while the menu still offers the
        // member list.
        assertEquals(str(R.string.TeamRequestJoin), join.getTitle());
        assertTrue(join.isEnabled());
        assertNull("outsiders see no posts", findText(outsider.findViewById(R.id.recycler_view), "Week one"));
        openMenu(outsider);
        assertNotNull(findText(dialog(), str(R.string.StudyGroupInfoDetailMemberTitleTitle)));
        assertNull(findText(dialog(), str(R.string.leaveteam)));
        assertNull(findText(dialog(), str(R.string.TeamManagement)));
    }

    @Test
    public void pushOfAnAnsweredRequestOpensTheGroup() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(g.gid, MEMBER);
        signIn(MEMBER);
        // The extras match a team_response push, with the group id under team_id and the name
        // under team_name. MainActivity is expected to start the group screen from them.
        android.content.Intent push = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("type", "team_response").putExtra("team_id", g.gid).putExtra("team_name", "Night Owls");
        com.example.Onevoca.Activities.MainActivity app = org.robolectric.Robolectric.buildActivity(
                com.example.Onevoca.Activities.MainActivity.class, push).setup().get();
        StudyGroupActivity group = next(app, StudyGroupActivity.class);
        // The test waits for the share button to become visible before checking its title.
        waitUntil("member's button", () -> group.findViewById(R.id.button_share).getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.UploadPostToTeam), ((BigButton) group.findViewById(R.id.button_share)).getTitle());
        // The forwarded group screen stays open for the signed-in member.
        assertFalse(group.isFinishing());
    }
}
