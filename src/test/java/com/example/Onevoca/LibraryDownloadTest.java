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

/** P8: open someone's post and download its terms. */
public class LibraryDownloadTest extends LibraryTestBase {
    private Library.Post post;

    private ShareTermsActivity openBobsPost() {
        Accounts.user("bob").name = "Bob";
        post = Library.share("bob", "Fruit words", "apple", "사과", "pear", "배", "plum", "자두");
        View home = openLibrary().requireView();
        waitUntil("Bob's post", () -> shows(home.findViewById(R.id.recycler_view_recent), "Fruit words"));
        tap(home.findViewById(R.id.recycler_view_recent), "Fruit words");
        ShareTermsActivity terms = next(main, ShareTermsActivity.class);
        waitUntil("the post's terms", () -> shows(root(terms), "apple") && shows(root(terms), "자두"));
        return terms;
    }

    private Intent downloadAll(ShareTermsActivity terms) {
        terms.findViewById(R.id.button_right_text).performClick();
        idle();
        assertTrue(shows(latestDialog(), terms.getString(R.string.ShareAllDownloadMessage, 3)));
        tap(latestDialog(), terms.getString(R.string.confirm));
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
    public void downloadWithoutFreeSlotsAsksForSlots() {
        String me = signIn("me@example.com");
        Accounts.user(me).slot = 3;
        Terms.addTerm(me, "", "dog", "개");
        ShareTermsActivity terms = openBobsPost();

        pickGroups(terms, downloadAll(terms), "fruit");
        waitUntil("the slot message", () -> shows(latestDialog(), terms.getString(R.string.SlotNeedMessage)));

        assertEquals(1, Terms.terms(me).size());
        assertTrue(Library.DOWNLOADS.isEmpty());
    }

    @Test
    public void offlineAccountDownloadsIntoItsLocalWords() {
        String me = signIn("me@example.com");
        Accounts.user(me).online = false;
        keepLocalWord("fruit", "apple", "사과");
        ShareTermsActivity terms = openBobsPost();

        pickGroups(terms, downloadAll(terms), "fruit");
        waitUntil("the local save", () -> terms.getString(R.string.saved).equals(toast()));

        assertEquals(java.util.List.of("fruit:apple", "fruit:pear", "fruit:plum"), localWords());
        assertTrue(Terms.terms(me).isEmpty());
        waitUntil("the download recorded", () -> !Library.DOWNLOADS.isEmpty());
    }
}
