/*
 * Tests the leader's management screen, which openManagement reaches through the group screen's
 * menu. Each test seeds a group on the stub server and registers Picasso's content provider before
 * opening the screen. It then either edits the name and introduction, sets and clears the photo
 * through a camera result, or deletes the group. The group activity is kept in a field so that
 * results from the management screen can be handed back to it and its reaction checked.
 */
package com.example.Onevoca.studygroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.example.Onevoca.Activities.StudyGroupActivity;
import com.example.Onevoca.Activities.TeamManageActivity;
import com.example.Onevoca.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StudyGroups;

/** The leader manages the group: name, introduction, photo, and deleting it. */
public class ManageStudyGroupTest extends StudyGroupTest {
    /**
     * Set by openManagement and read afterwards to deliver the management screen's result to the
     * group screen.
     */
    private StudyGroupActivity group;

    /**
     * Signs in as the leader, opens the group, picks the management item from the menu and returns
     * the started TeamManageActivity. It must run before anything reads the group field.
     */
    private TeamManageActivity openManagement(StudyGroups.Group g) {
        signIn(LEADER);
        group = openGroup(g.gid);
        group.findViewById(R.id.top_navigation_view).findViewById(R.id.button_right_image).performClick();
        idle();
        clickText(dialog(), str(R.string.TeamManagement));
        return next(group, TeamManageActivity.class);
    }

    @Test
    public void leaderRenamesAndIntroducesTheGroup() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        Robolectric.setupContentProvider(PicassoProvider.class); // Robolectric doesn't start the manifest's provider
        TeamManageActivity manage = openManagement(g);
        // The name field starts filled with the current group name.
        assertEquals("Night Owls", field(manage, R.id.text_field_group_name).getText().toString());
        field(manage, R.id.text_field_group_name).setText("Early Birds");
        field(manage, R.id.text_field_group_introduction).setText("We study at dawn.");
        manage.findViewById(R.id.top_navigation_view).findViewById(R.id.button_right_text).performClick();
        waitUntil("saved", () -> dialogShows(str(R.string.saved)));
        clickText(dialog(), str(R.string.confirm));
        assertEquals(TeamManageActivity.RESULT_INFO_CHANGED, shadowOf(manage).getResultCode());
        // The seeded group object g is checked directly, so the stub server must update that same
        // object when the change is saved.
        assertEquals("Early Birds", g.subject);
        assertEquals("We study at dawn.", g.introduction);

        // The result is handed to the group screen by hand. The screen is expected to reload its
        // header and show the new name and introduction.
        shadowOf(group).receiveResult(manage.getIntent(), TeamManageActivity.RESULT_INFO_CHANGED, null);
        waitUntil("new name shown", () -> findText(group.findViewById(R.id.recycler_view), "Early Birds") != null);
        assertNotNull(findText(group.findViewById(R.id.recycler_view), "We study at dawn."));
    }

    @Test
    public void leaderSetsAndRemovesThePhoto() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        Robolectric.setupContentProvider(PicassoProvider.class); // Robolectric doesn't start the manifest's provider
        TeamManageActivity manage = openManagement(g);
        // Camera permission is granted first, so the take-photo choice can go straight to the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        manage.findViewById(R.id.button_photo_change).performClick();
        idle();
        clickText(dialog(), str(R.string.TakePhoto));
        Intent camera = shadowOf(manage).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A small 8 by 8 bitmap is returned in the data extra, which is where ACTION_IMAGE_CAPTURE
        // puts its thumbnail when no output file is given.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(manage).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // A successful upload shows up as the screen's result becoming RESULT_INFO_CHANGED, and
        // the stored image then holds bytes.
        waitUntil("uploaded", () -> shadowOf(manage).getResultCode() == TeamManageActivity.RESULT_INFO_CHANGED);
        assertTrue(g.image.length > 0);

        manage.findViewById(R.id.button_photo_change).performClick();
        idle();
        clickText(dialog(), str(R.string.RemoveCurrentPhoto));
        // Removing the photo sets the stored image to null.
        waitUntil("removed", () -> g.image == null);
    }

    @Test
    public void deletingTheGroupClosesIt() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        Robolectric.setupContentProvider(PicassoProvider.class); // Robolectric doesn't start the manifest's provider
        TeamManageActivity manage = openManagement(g);
        manage.findViewById(R.id.button_delete_team).performClick();
        idle();
        assertTrue("asks first", dialogShows(str(R.string.areyousuremesssage)));
        // Confirming with the breakteam label deletes the group on the server and closes the
        // screen with RESULT_DELETE_TEAM.
        clickText(dialog(), str(R.string.breakteam));
        waitUntil("closed", manage::isFinishing);
        assertNull(StudyGroups.group(g.gid));
        assertEquals(TeamManageActivity.RESULT_DELETE_TEAM, shadowOf(manage).getResultCode());
        // Given RESULT_DELETE_TEAM, the group screen closes itself and passes RESULT_INFO_CHANGED
        // on to its own caller.
        shadowOf(group).receiveResult(manage.getIntent(), TeamManageActivity.RESULT_DELETE_TEAM, null);
        assertTrue(group.isFinishing());
        assertEquals(StudyGroupActivity.RESULT_INFO_CHANGED, shadowOf(group).getResultCode());
    }
}
