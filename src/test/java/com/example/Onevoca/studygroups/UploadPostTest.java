/*
 * Tests posting a member's terms to a group. upload() walks the share screen from the group's
 * share button: it types the subject, presses Next, checks that the group picker is asked for
 * groups that have terms, returns the chosen group names and waits until the screen finishes with
 * RESULT_SHARED. Two tests compare the post the server then holds with the member's terms, once
 * taken from the server (online) and once from Realm (offline). The third checks the subject
 * length rule before any picker opens.
 */
package com.example.Onevoca.studygroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.StudyGroupActivity;
import com.example.Onevoca.Activities.TeamShareActivity;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import stubserver.StudyGroups;
import stubserver.Terms;

/** A member uploads a post (a set of their terms) to the group. */
public class UploadPostTest extends StudyGroupTest {
    /**
     * The tests below show that this flag decides where uploaded terms come from: the server when
     * true, the device's Realm store when false.
     */
    private void online(boolean online) {
        new SharedPrefManager(RuntimeEnvironment.getApplication()).setIsOnlineAccount(online);
    }

    /** Opens the upload screen from the group, types the subject, presses Next and picks groups. */
    private TeamShareActivity upload(StudyGroupActivity group, String subject, String... groups) {
        group.findViewById(R.id.button_share).performClick();
        idle();
        TeamShareActivity share = next(group, TeamShareActivity.class);
        field(share, R.id.text_field_title).setText(subject);
        share.findViewById(R.id.top_navigation_view).findViewById(R.id.button_right_text).performClick();
        idle();
        Intent select = shadowOf(share).getNextStartedActivity();
        assertEquals(GroupSelectActivity.class.getName(), select.getComponent().getClassName());
        // The extra is named "isMustSelecteWord" as the app spells it.
        assertTrue("groups with terms only", select.getBooleanExtra("isMustSelecteWord", false));
        Intent picked = new Intent().putStringArrayListExtra("selected_groups", new ArrayList<>(List.of(groups)));
        shadowOf(share).receiveResult(select, Activity.RESULT_OK, picked);
        // The upload finishes asynchronously, and the screen finishing is the sign that it is
        // done.
        waitUntil("uploaded", share::isFinishing);
        assertEquals(TeamShareActivity.RESULT_SHARED, shadowOf(share).getResultCode());
        return share;
    }

    @Test
    public void memberUploadsChosenGroupsAndThePostIsListed() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        StudyGroups.join(g.gid, MEMBER);
        signIn(MEMBER);
        online(true);
        Terms.addTerm(MEMBER, "Animals", "개", "dog");
        Terms.addTerm(MEMBER, "Animals", "고양이", "cat");
        Terms.addTerm(MEMBER, "Food", "밥", "rice");
        StudyGroupActivity group = openGroup(g.gid);

        // Only Animals is picked, so the Food term 밥 must stay out of the post.
        TeamShareActivity share = upload(group, "Pets", "Animals");
        StudyGroups.Post post = StudyGroups.posts(g.gid).get(0);
        assertEquals("Pets", post.subject);
        assertEquals(MEMBER, post.uid);
        // The terms keep the order in which they were added to the group.
        assertEquals(List.of("개", "고양이"), post.terms.stream().map(t -> t.term).toList());

        // Passes the share screen's result to the group screen as if share had returned, so the
        // group screen reloads its list.
        shadowOf(group).receiveResult(share.getIntent(), TeamShareActivity.RESULT_SHARED, null);
        waitUntil("post listed", () -> findText(group.findViewById(R.id.recycler_view), "Pets") != null);
    }

    @Test
    public void offlineAccountUploadsItsLocalTerms() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        signIn(LEADER);
        online(false);
        // Terms are written straight into Realm in one transaction. Each word's group follows from
        // its term: 개 goes into Animals and 밥 into Food.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (String[] t : new String[][]{{"개", "dog"}, {"밥", "rice"}}) {
                Word w = new Word();
                w.setGroup(t[0].equals("개") ? "Animals" : "Food");
                w.setWord(t[0]);
                w.setMean(t[1]);
                w.setDesc("");
                w.setPron("");
                realm.copyToRealm(w);
            }
        });
        // The leader uploads without joining, as the group's creator.
        upload(openGroup(g.gid), "Pets", "Animals");
        StudyGroups.Post post = StudyGroups.posts(g.gid).get(0);
        assertEquals("Pets", post.subject);
        // Only the Animals word from the device goes up; 밥 in Food is left out.
        assertEquals(List.of("개"), post.terms.stream().map(t -> t.term).toList());
    }

    @Test
    public void subjectMustBeOneToNineteenCharacters() {
        StudyGroups.Group g = StudyGroups.createGroup(LEADER, "Night Owls");
        signIn(LEADER);
        // The screen is built directly with a "gid" extra, a different key from the "tid" that
        // openGroup uses for the group screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamShareActivity.class).putExtra("gid", g.gid);
        TeamShareActivity share = org.robolectric.Robolectric.buildActivity(TeamShareActivity.class, intent).setup().get();
        View next = share.findViewById(R.id.top_navigation_view).findViewById(R.id.button_right_text);
        EditText subject = field(share, R.id.text_field_title);
        // Next starts disabled because the subject is empty.
        assertFalse(next.isEnabled());

        // Pressing Done on the keyboard with an empty subject shows the share_sort_subject message
        // instead of going on.
        subject.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertTrue(dialogShows(str(R.string.share_sort_subject)));

        // This subject is 20 characters long, one past the 19-character limit, so Next stays
        // disabled and Done shows share_long_subject.
        subject.setText("A subject of twenty!");
        assertFalse(next.isEnabled());
        subject.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertTrue(dialogShows(str(R.string.share_long_subject)));
        // The group picker never opened for either bad subject.
        assertEquals(null, shadowOf(share).getNextStartedActivity());
    }
}
