/*
 * Tests sharing the user's groups as a library post. The share screen is opened from the library,
 * a subject is typed, and the group picker is answered. The upload is then checked against
 * Library.POSTS and the success dialog. openShare keeps the library fragment and the share intent
 * in fields, so a test can return the share screen's result to MainActivity and then find the new
 * post in the recent list. Online accounts upload terms seeded on the server; offline accounts
 * upload words from the local store.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.ShareActivity;
import com.example.Onevoca.Fragments.LibraryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Library;
import stubserver.Terms;

/** Sharing my groups to the public library. */
public class LibraryUploadTest extends LibraryTestBase {
    /**
     * Set by openShare and read after the share screen finishes, to check the recent list.
     */
    private LibraryFragment library;
    /**
     * Kept so the share screen's result can be delivered back to main against the intent that
     * started it.
     */
    private Intent shareIntent;

    private ShareActivity openShare() {
        library = openLibrary();
        library.requireView().findViewById(R.id.button_share).performClick();
        idle();
        shareIntent = nextIntent(main, ShareActivity.class);
        // The started intent is only recorded, so the share activity is built from it by hand.
        ShareActivity share = org.robolectric.Robolectric.buildActivity(ShareActivity.class, shareIntent).setup().get();
        idle();
        return share;
    }

    private static void typeSubject(ShareActivity share, String subject) {
        ((EditText) share.findViewById(R.id.text_field_subject).findViewById(R.id.edit_text_contents)).setText(subject);
        idle();
    }

    @Test
    public void uploadsTheChosenGroupsAndShowsThePostInRecent() {
        String me = signIn("me@example.com");
        Terms.addTerm(me, "toeic", "abandon", "버리다");
        Terms.addTerm(me, "toeic", "absorb", "흡수하다");
        Terms.addTerm(me, "pets", "cat", "고양이");
        ShareActivity share = openShare();

        typeSubject(share, "TOEIC basics");
        share.findViewById(R.id.button_right_text).performClick();
        idle();
        // Next opens the group picker in multi-select mode.
        Intent picker = nextIntent(share, GroupSelectActivity.class);
        assertTrue(picker.getBooleanExtra(GroupSelectActivity.KEY_IS_MULTI_SELECT_WORD, false));
        // Only "toeic" is chosen, so the post must carry that group's two terms and not the one
        // term in "pets".
        pickGroups(share, picker, "toeic");
        waitUntil("the upload", () -> dialogShows(share.getString(R.string.ShareUploadSuccessMessage)));

        assertEquals(1, Library.POSTS.size());
        assertEquals("TOEIC basics", Library.POSTS.get(0).subject);
        assertEquals(2, Library.POSTS.get(0).terms.size());
        // Confirming the success dialog finishes the share screen with RESULT_ADDED.
        clickText(latestDialog(), share.getString(R.string.confirm));
        assertTrue(share.isFinishing());
        assertEquals(ShareActivity.RESULT_ADDED, shadowOf(share).getResultCode());
        // The share screen was built apart from main, so its result is passed back by hand; the
        // library then shows the new post in its recent row.
        shadowOf(main).receiveResult(shareIntent, ShareActivity.RESULT_ADDED, null);
        waitUntil("the new post in recent", () -> shows(library.requireView().findViewById(R.id.recycler_view_recent), "TOEIC basics"));
    }

    @Test
    public void subjectMustBeOneToNineteenCharacters() {
        signIn("me@example.com");
        ShareActivity share = openShare();
        View next = share.findViewById(R.id.button_right_text);
        EditText field = share.findViewById(R.id.text_field_subject).findViewById(R.id.edit_text_contents);

        // An empty subject leaves Next disabled. Pressing Done on the keyboard shows a dialog
        // asking for a subject instead.
        assertFalse(next.isEnabled());
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertTrue(shows(latestDialog(), share.getString(R.string.share_sort_subject)));

        // 19 characters is the longest allowed subject, and 20 is rejected, so the rule is one to
        // nineteen characters.
        typeSubject(share, "1234567890123456789");
        assertTrue(next.isEnabled());
        typeSubject(share, "12345678901234567890");
        assertFalse(next.isEnabled());
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertTrue(shows(latestDialog(), share.getString(R.string.share_long_subject)));
        // Neither refused Done starts the group picker.
        assertEquals(null, shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void offlineAccountUploadsItsLocalWords() {
        String me = signIn("me@example.com");
        // Marking the account offline makes the share screen take the words kept in the device
        // store.
        stubserver.Accounts.user(me).online = false;
        keepLocalWord("toeic", "absorb", "흡수하다");
        keepLocalWord("toeic", "abandon", "버리다");
        keepLocalWord("pets", "cat", "고양이");
        ShareActivity share = openShare();

        typeSubject(share, "TOEIC basics");
        share.findViewById(R.id.button_right_text).performClick();
        idle();
        pickGroups(share, nextIntent(share, GroupSelectActivity.class), "toeic");
        waitUntil("the upload", () -> dialogShows(share.getString(R.string.ShareUploadSuccessMessage)));

        assertEquals(1, Library.POSTS.size());
        assertEquals("TOEIC basics", Library.POSTS.get(0).subject);
        // Abandon comes first although absorb was stored first, so the uploaded terms do not keep
        // the store's insertion order.
        assertEquals("abandon", Library.POSTS.get(0).terms.get(0).term);
        assertEquals(2, Library.POSTS.get(0).terms.size());
    }
}
