package com.example.Onevoca;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.Onevoca.Fragments.LibraryFragment;

import org.junit.Test;

import java.time.LocalDateTime;

import stubserver.Accounts;
import stubserver.Library;
import stubserver.Terms;

public class LibraryHomeTest extends LibraryTestBase {
    @Test
    public void homeShowsHotTermsPopularRecentAndSupporters() {
        String me = signIn("me@example.com");
        Accounts.user("bob").name = "Bob";
        Terms.addTerm("bob", "fruit", "apple", "사과");
        Terms.addTerm(me, "food", "apple", "사과");
        Library.Post fresh = Library.share("bob", "Fruit words", "apple", "사과", "pear", "배");
        Library.Post old = Library.share("bob", "Old list", "dog", "개");
        old.uploaded = LocalDateTime.now().minusDays(40);
        Library.download(me, old.id, 1);

        LibraryFragment library = openLibrary();
        View view = library.requireView();
        waitUntil("the library sections", () -> shows(view, "Fruit words") && shows(view, "apple") && shows(view, "Bob"));
        System.out.println(visibleTexts(view));
        assertTrue(shows(view, "Old list"));

        tap(view, main.getString(R.string.SevenDaysItemTitle));
        waitUntil("the week's posts", () -> !shows(view.findViewById(R.id.recycler_view_popular), "Old list"));
        assertTrue(shows(view.findViewById(R.id.recycler_view_popular), "Fruit words"));
        assertTrue(shows(view.findViewById(R.id.recycler_view_recent), "Old list"));
    }
}
