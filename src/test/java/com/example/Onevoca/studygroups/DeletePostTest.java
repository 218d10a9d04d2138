/*
 * Checks who may delete a study group post. The group, its members and its posts are seeded
 * straight into the stub server, and the test then signs in as different users. A long click on a
 * post row opens a menu only for the post's author or the group leader. Choosing delete opens a
 * confirmation that needs a second delete tap before the post is removed on the server and dropped
 * from the list.
 */
package com.example.Onevoca.studygroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.example.Onevoca.Activities.StudyGroupActivity;
import com.example.Onevoca.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StudyGroups;

/** Deleting a post; only its author or the leader may. */
public class DeletePostTest extends StudyGroupTest {
    @Test
    public void leaderDeletesAMembersPostButAMemberCannotDeleteOthers() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(g.gid, MEMBER);
        StudyGroups.join(g.gid, OUTSIDER);
        StudyGroups.addPost(g.gid, MEMBER, "Week one", "개", "dog");

        signIn(OUTSIDER);
        StudyGroupActivity other = openGroup(g.gid);
        View otherList = other.findViewById(R.id.recycler_view);
        waitUntil("post", () -> findText(otherList, "Week one") != null);
        // The latest dialog is captured before the long click, so if it is still the same object
        // afterwards, no menu was opened.
        Dialog before = ShadowDialog.getLatestDialog();
        longClick(otherList, "Week one");
        assertSame("no menu for another member's post", before, ShadowDialog.getLatestDialog());

        // Signing in again switches the user inside the same test, so the group opened next is
        // seen with the leader's rights.
        signIn(LEADER);
        StudyGroupActivity leader = openGroup(g.gid);
        View list = leader.findViewById(R.id.recycler_view);
        waitUntil("post", () -> findText(list, "Week one") != null);
        longClick(list, "Week one");
        clickText(dialog(), str(R.string.delete));
        assertTrue("asks first", dialogShows(str(R.string.areyousuremesssage)));
        // This second delete tap answers the confirmation dialog, which uses the same label as the
        // menu item.
        clickText(dialog(), str(R.string.delete));
        waitUntil("deleted", () -> StudyGroups.posts(g.gid).isEmpty());
        waitUntil("gone from the list", () -> findText(list, "Week one") == null);
    }

    @Test
    public void authorDeletesOwnPost() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(g.gid, MEMBER);
        StudyGroups.addPost(g.gid, LEADER, "Week two", "물", "water");
        StudyGroups.addPost(g.gid, MEMBER, "Week one", "개", "dog");
        signIn(MEMBER);
        StudyGroupActivity member = openGroup(g.gid);
        View list = member.findViewById(R.id.recycler_view);
        waitUntil("posts", () -> findText(list, "Week one") != null);
        longClick(list, "Week one");
        clickText(dialog(), str(R.string.delete));
        clickText(dialog(), str(R.string.delete));
        waitUntil("gone from the list", () -> findText(list, "Week one") == null);
        // Only the member's post is gone, and the leader's post remains as the single post on the
        // server.
        assertEquals("Week two", StudyGroups.posts(g.gid).get(0).subject);
        assertEquals(1, StudyGroups.posts(g.gid).size());
        assertNull(findText(list, "Week one"));
    }
}
