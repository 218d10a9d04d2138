/*
 * Checks the library search screen from start to finish. Posts are shared under another account,
 * and the search screen is opened from the library home. Typed text then filters the result list
 * by post subject. The test checks that a matching post shows, that a non-matching one stays
 * hidden, that clearing the text empties the list, and that tapping a found post opens that post's
 * terms screen.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.Onevoca.Activities.LibrarySearchAct;
import com.example.Onevoca.Activities.ShareTermsActivity;
import com.example.Onevoca.CustomViews.SearchView;

import org.junit.Test;

import stubserver.Accounts;
import stubserver.Library;

/** Searching the public library. */
public class LibrarySearchTest extends LibraryTestBase {
    @Test
    public void searchFindsPostsBySubjectAndEmptyTextClearsThem() {
        signIn("me@example.com");
        Accounts.user("bob").name = "Bob";
        Library.share("bob", "Fruit words", "apple", "사과");
        Library.share("bob", "TOEIC verbs", "absorb", "흡수하다");
        View home = openLibrary().requireView();
        home.findViewById(R.id.search_button).performClick();
        idle();
        LibrarySearchAct search = next(main, LibrarySearchAct.class);
        SearchView searchView = search.findViewById(R.id.search_view);
        View results = search.findViewById(R.id.recycler_view);

        // The subject is "Fruit words" while the query is lower case, so the shown match passes
        // only if subject matching ignores case.
        searchView.editText.setText("fruit");
        waitUntil("the search results", () -> shows(results, "Fruit words"));
        assertFalse(shows(results, "TOEIC verbs"));

        // An empty query must hide every result rather than list all posts; idle alone is enough
        // because the check expects nothing to appear.
        searchView.editText.setText("");
        idle();
        assertFalse(shows(results, "Fruit words"));

        // Searching again after the clear checks that the screen still answers, and it gives a
        // fresh row to tap.
        searchView.editText.setText("fruit");
        waitUntil("the search results again", () -> shows(results, "Fruit words"));
        clickText(results, "Fruit words");
        next(search, ShareTermsActivity.class);
    }
}
