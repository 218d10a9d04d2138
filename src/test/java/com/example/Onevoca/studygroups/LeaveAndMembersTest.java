/*
 * Exercises leaving a group and the member list screens. A member leaves through the group's
 * top-right menu after a confirmation. The leader opens the members list from the same menu, sorts
 * it by learning count and expels a member, both on StudyGroupMemberListActivity and on the older
 * TeamMemberActivity. Leaving and expelling are checked on the stub server, and expelling also by
 * the row disappearing from the list. A member can open the list through the header's members
 * button but gets no expel menu.
 */
package com.example.Onevoca.studygroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.Onevoca.Activities.StudyGroupActivity;
import com.example.Onevoca.Activities.StudyGroupMemberListActivity;
import com.example.Onevoca.Activities.TeamMemberActivity;
import com.example.Onevoca.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StudyGroups;

/** A member leaves; the members list, its sorts, and the leader expelling a member. */
public class LeaveAndMembersTest extends StudyGroupTest {
    /**
     * Taps the top navigation's right image button, then idles so the menu dialog exists before
     * the caller clicks in it.
     */
    private static void openMenu(StudyGroupActivity group) {
        group.findViewById(R.id.top_navigation_view).findViewById(R.id.button_right_image).performClick();
        idle();
    }

    @Test
    public void memberLeavesAfterConfirming() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(g.gid, MEMBER);
        signIn(MEMBER);
        StudyGroupActivity group = openGroup(g.gid);
        openMenu(group);
        clickText(dialog(), str(R.string.leaveteam));
        assertTrue("asks first", dialogShows(str(R.string.areyousuremesssage)));
        clickText(dialog(), str(R.string.leaveteam));
        waitUntil("closed", group::isFinishing);
        // Leaving ends the group screen with RESULT_INFO_CHANGED, while the leader remains a
        // member.
        assertEquals(StudyGroupActivity.RESULT_INFO_CHANGED, shadowOf(group).getResultCode());
        assertFalse(StudyGroups.group(g.gid).isMember(MEMBER));
        assertTrue(StudyGroups.group(g.gid).isMember(LEADER));
    }

    @Test
    public void leaderSortsMembersAndExpelsOne() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(g.gid, MEMBER);
        StudyGroups.join(g.gid, OUTSIDER);
        StudyGroups.Post post = StudyGroups.addPost(g.gid, LEADER, "Week one", "개", "dog");
        // One correct answer is recorded for the outsider and none for the member, so the outsider
        // ranks ahead when sorted by learning count.
        StudyGroups.record(OUTSIDER, g.gid, post.pid, post.terms.get(0).nid, true);
        signIn(LEADER);
        StudyGroupActivity group = openGroup(g.gid);
        openMenu(group);
        clickText(dialog(), str(R.string.StudyGroupInfoDetailMemberTitleTitle));
        StudyGroupMemberListActivity members = next(group, StudyGroupMemberListActivity.class);
        View list = members.findViewById(R.id.recycler_view);
        waitUntil("members", () -> findText(list, shown(MEMBER)) != null && findText(list, shown(OUTSIDER)) != null);

        members.findViewById(R.id.learn_count_sort_button).performClick();
        idle();
        // The positions of the two names among the visible texts give their order on screen.
        List<String> order = visibleTexts(list);
        assertTrue("most learning first", order.indexOf(shown(OUTSIDER)) < order.indexOf(shown(MEMBER)));

        // Capturing the latest dialog first lets the test prove that the long click on the
        // leader's own row opened nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        longClick(list, shown(LEADER));
        assertSame("the leader's own row has no expel menu", before, ShadowDialog.getLatestDialog());

        longClick(list, shown(MEMBER));
        clickText(dialog(), str(R.string.teamexpel));
        assertTrue("asks first", dialogShows(str(R.string.teamexpelmessage)));
        // The second expel tap answers the confirmation dialog.
        clickText(dialog(), str(R.string.teamexpel));
        // The list screen sets RESULT_EXILED once the expel succeeds. idle then lets the list
        // refresh before the row checks.
        waitUntil("expelled", () -> shadowOf(members).getResultCode() == StudyGroupMemberListActivity.RESULT_EXILED);
        idle();
        assertFalse(StudyGroups.group(g.gid).isMember(MEMBER));
        assertNull(findText(list, shown(MEMBER)));
        assertNotNull(findText(list, shown(OUTSIDER)));
    }

    @Test
    public void leaderExpelsAMemberFromTheOlderMemberScreen() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(g.gid, MEMBER);
        signIn(LEADER);
        StudyGroupActivity group = openGroup(g.gid);
        openMenu(group);
        clickText(dialog(), str(R.string.StudyGroupInfoDetailMemberTitleTitle));
        // TeamMemberActivity is given the same extras the menu put on its own start intent, so
        // both member screens load the same group.
        Intent toMembers = shadowOf(group).getNextStartedActivity(); // carries the group extra
        TeamMemberActivity members = Robolectric.buildActivity(TeamMemberActivity.class,
                new Intent(group, TeamMemberActivity.class).putExtras(toMembers)).setup().get();
        View list = members.findViewById(R.id.recycler_view);
        waitUntil("members", () -> findText(list, shown(MEMBER)) != null);

        longClick(list, shown(MEMBER));
        clickText(dialog(), str(R.string.teamexpel));
        clickText(dialog(), str(R.string.teamexpel));
        waitUntil("expelled", () -> shadowOf(members).getResultCode() == TeamMemberActivity.RESULT_EXILED);
        idle();
        assertFalse(StudyGroups.group(g.gid).isMember(MEMBER));
        assertNull(findText(list, shown(MEMBER)));
    }

    @Test
    public void aMemberCannotExpel() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(g.gid, MEMBER);
        StudyGroups.join(g.gid, OUTSIDER);
        signIn(MEMBER);
        StudyGroupActivity group = openGroup(g.gid);
        // A member reaches the list through the members button in the group header instead of the
        // menu.
        group.findViewById(R.id.recycler_view).findViewById(R.id.button_members).performClick();
        idle();
        StudyGroupMemberListActivity members = next(group, StudyGroupMemberListActivity.class);
        View list = members.findViewById(R.id.recycler_view);
        waitUntil("members", () -> findText(list, shown(OUTSIDER)) != null);
        Dialog before = ShadowDialog.getLatestDialog();
        longClick(list, shown(OUTSIDER));
        assertSame("no expel menu", before, ShadowDialog.getLatestDialog());
        // The long click changes nothing on the server, and the outsider stays a member.
        assertTrue(StudyGroups.group(g.gid).isMember(OUTSIDER));
    }
}
