/*
 * Drives the library's post screen against the stub server: a post shared by another account is
 * opened from the home's recent list, and its terms are downloaded one at a time or all at once.
 * openBobsPost seeds and opens the post, and downloadAll confirms the count dialog and returns the
 * intent for GroupSelectActivity, which pickGroups answers with a group name. Each test signs in
 * and sets up account state before the post screen opens. The checks then read the stub's stores:
 * the account's terms, Library.DOWNLOADS and the app's local words.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.ShareTermsActivity;

import org.junit.Test;

import stubserver.Accounts;
import stubserver.Library;
import stubserver.Terms;

/** Open someone's post and download its terms. */
public class LibraryDownloadTest extends LibraryTestBase {
    /**
     * Set by openBobsPost; the first test matches its id against the recorded download.
     */
    private Library.Post post;

    private ShareTermsActivity openBobsPost() {
        Accounts.user("bob").name = "Bob";
        // Subject, then term and definition pairs: three terms, the count that the download-all
        // message and the download record are expected to show.
        post = Library.share("bob", "Fruit words", "apple", "사과", "pear", "배", "plum", "자두");
        View home = openLibrary().requireView();
        waitUntil("Bob's post", () -> shows(home.findViewById(R.id.recycler_view_recent), "Fruit words"));
        clickText(home.findViewById(R.id.recycler_view_recent), "Fruit words");
        ShareTermsActivity terms = next(main, ShareTermsActivity.class);
        // Waiting for both the first term and the last definition makes sure the whole list is
        // shown before a row is tapped.
        waitUntil("the post's terms", () -> shows(root(terms), "apple") && shows(root(terms), "자두"));
        return terms;
    }

    private Intent downloadAll(ShareTermsActivity terms) {
        terms.findViewById(R.id.button_right_text).performClick();
        idle();
        assertTrue(shows(latestDialog(), terms.getString(R.string.ShareAllDownloadMessage, 3)));
        clickText(latestDialog(), terms.getString(R.string.confirm));
        // Confirming leads to GroupSelectActivity; its intent is handed back so the caller picks
        // the target group.
        return nextIntent(terms, GroupSelectActivity.class);
    }

    @Test
    public void downloadsAllTermsIntoTheChosenGroup() {
        String me = signIn("me@example.com");
        ShareTermsActivity terms = openBobsPost();

        pickGroups(terms, downloadAll(terms), "fruit");
        waitUntil("the download recorded", () -> !Library.DOWNLOADS.isEmpty());

        assertEquals(terms.getString(R.string.saved), toast());
        assertEquals(3, Terms.terms(me).size());
        assertEquals("fruit", Terms.terms(me).get(2).group);
        assertEquals(3, Library.DOWNLOADS.get(0).size);
        assertEquals(post.id, Library.DOWNLOADS.get(0).pid);
    }

    @Test
    public void downloadsWithoutFreeSlotsAskForSlots() {
        String me = signIn("me@example.com");
        // One slot and one stored term leave no room, so the single download and the download-all
        // attempt are both expected to stop at the slot message, with nothing saved or recorded.
        Accounts.user(me).slot = 1;
        Terms.addTerm(me, "", "dog", "개");
        ShareTermsActivity terms = openBobsPost();

        downloadOne(terms, "apple");
        waitUntil("the slot message", () -> dialogShows(terms.getString(R.string.SlotNeedMessage)));
        clickText(latestDialog(), terms.getString(R.string.cancel));
        pickGroups(terms, downloadAll(terms), "fruit");
        waitUntil("the slot message again", () -> dialogShows(terms.getString(R.string.SlotNeedMessage)));

        assertEquals(1, Terms.terms(me).size());
        assertTrue(Library.DOWNLOADS.isEmpty());
    }

    @Test
    public void offlineAccountDownloadsIntoItsLocalWords() {
        String me = signIn("me@example.com");
        Accounts.user(me).online = false;
        // apple is already a local word in fruit; the expected list afterwards holds it once,
        // beside pear and plum.
        keepLocalWord("fruit", "apple", "사과");
        ShareTermsActivity terms = openBobsPost();

        pickGroups(terms, downloadAll(terms), "fruit");
        waitUntil("the local save", () -> terms.getString(R.string.saved).equals(toast()));

        assertEquals(java.util.List.of("fruit:apple", "fruit:pear", "fruit:plum"), localWords());
        assertTrue(Terms.terms(me).isEmpty());
        waitUntil("the download recorded", () -> !Library.DOWNLOADS.isEmpty());
    }

    private static void downloadOne(ShareTermsActivity terms, String term) {
        // The text sits inside the row; the loop below climbs parents up to the row's layout_this
        // view to reach that row's own download button, so the text must be inside such a row.
        View row = findText(terms.findViewById(R.id.recycler_view), term);
        while (row.getId() != R.id.layout_this) row = (View) row.getParent();
        View button = row.findViewById(R.id.button_download);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle();
    }

    @Test
    public void downloadsOneTermAskingFirstWhenIAlreadyHaveIt() {
        String me = signIn("me@example.com");
        // A stored pear with another definition makes the second download ask first; the count
        // stays 2 until the question is confirmed, and then the post's definition is stored.
        Terms.addTerm(me, "fruit", "pear", "서양배");
        ShareTermsActivity terms = openBobsPost();

        downloadOne(terms, "apple");
        waitUntil("apple saved", () -> Terms.terms(me).size() == 2 && !Library.DOWNLOADS.isEmpty());
        assertEquals("사과", Terms.terms(me).get(1).definition);

        downloadOne(terms, "pear");
        waitUntil("the duplicate question", () -> dialogShows(terms.getString(R.string.DuplicatedTermMessage)));
        assertEquals(2, Terms.terms(me).size());
        clickText(latestDialog(), terms.getString(R.string.confirm));
        waitUntil("pear saved anyway", () -> Terms.terms(me).size() == 3);
        assertEquals("배", Terms.terms(me).get(2).definition);
    }
}
