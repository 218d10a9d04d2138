/*
 * Covers moderation in the library against the stub server. A long tap on another account's post
 * offers report and block, and a long tap on one's own post offers delete but not report. The
 * author's page lists their posts and counts and can report the user, and the home avatar opens
 * one's own page. recentOnHome opens the home and returns its recent list once a post named Fruit
 * words shows. Results are checked through toasts, the list, and the stub's REPORTS, POSTS and
 * block list.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.Onevoca.Activities.ShareUserPageActivity;

import org.junit.Test;

import stubserver.Accounts;
import stubserver.Library;

/** User pages, and report / block / delete. */
public class LibraryModerationTest extends LibraryTestBase {
    /**
     * Each caller shares a post with that subject first, or this wait cannot succeed.
     */
    private View recentOnHome() {
        View home = openLibrary().requireView();
        View recent = home.findViewById(R.id.recycler_view_recent);
        waitUntil("the recent posts", () -> shows(recent, "Fruit words"));
        return recent;
    }

    @Test
    public void reportThenBlockAnotherUsersPost() {
        String me = signIn("me@example.com");
        Accounts.user("bob").name = "Bob";
        Library.Post post = Library.share("bob", "Fruit words", "apple", "사과");
        View recent = recentOnHome();

        longTap(recent, "Fruit words");
        // Two dialogs in turn: the menu, then the report type; abusive is expected to be recorded
        // with the post id, the type and the reporter.
        clickText(latestDialog(), main.getString(R.string.reportshare));
        clickText(latestDialog(), main.getString(R.string.ShareUserReportAbusive));
        waitUntil("the report", () -> main.getString(R.string.ShareUserReportComplete).equals(toast()));
        assertEquals(1, Library.REPORTS.size());
        assertEquals(post.id, Library.REPORTS.get(0).postId);
        assertEquals("abusive", Library.REPORTS.get(0).type);
        assertEquals(me, Library.REPORTS.get(0).reporter);

        // The same menu again, now for blocking; after confirming, the post must leave the recent
        // list and bob must be in the block list.
        longTap(recent, "Fruit words");
        clickText(latestDialog(), main.getString(R.string.ShareUserBlock));
        clickText(latestDialog(), main.getString(R.string.confirm));
        waitUntil("the block", () -> main.getString(R.string.ShareUserBlockCompleteMessage).equals(toast()));
        waitUntil("Bob's post gone", () -> !shows(recent, "Fruit words"));
        assertTrue(Library.blockedBy(me).contains("bob"));
    }

    @Test
    public void myOwnPostOffersOnlyDelete() {
        String me = signIn("me@example.com");
        Library.share(me, "Fruit words", "apple", "사과");
        View recent = recentOnHome();

        longTap(recent, "Fruit words");
        // The menu for one's own post must lack the report entry.
        assertFalse(shows(latestDialog(), main.getString(R.string.reportshare)));
        clickText(latestDialog(), main.getString(R.string.delete));
        waitUntil("my post gone", () -> !shows(recent, "Fruit words"));
        assertTrue(Library.POSTS.isEmpty());
    }

    @Test
    public void authorPageShowsTheirPostsAndStatsAndReportsTheUser() {
        String me = signIn("me@example.com");
        Accounts.user("bob").name = "Bob";
        Library.Post post = Library.share("bob", "Fruit words", "apple", "사과", "pear", "배");
        Library.share("bob", "Pet words", "cat", "고양이");
        // Bob has two posts, and one of them has two downloads; these are the two counts the page
        // is expected to show.
        Library.download(me, post.id, 2);
        View recent = recentOnHome();

        // Climb from the subject text to its row so that this row's user button is tapped.
        View row = findText(recent, "Fruit words");
        while (row.getId() != R.id.layout_this) row = (View) row.getParent();
        row.findViewById(R.id.button_user).performClick();
        idle();
        ShareUserPageActivity page = next(main, ShareUserPageActivity.class);
        waitUntil("Bob's page", () -> shows(root(page), "Pet words") && "2".contentEquals(((TextView) page.findViewById(R.id.text_view_share_value)).getText()));

        assertTrue(shows(root(page), "Fruit words"));
        assertEquals("2", ((TextView) page.findViewById(R.id.text_view_downloads_value)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.text_view_username)).getText().toString().endsWith(" Bob"));
        page.findViewById(R.id.button_more).performClick();
        idle();
        clickText(latestDialog(), page.getString(R.string.reportshare));
        clickText(latestDialog(), page.getString(R.string.ShareUserReportAbusive));
        waitUntil("the report", () -> !Library.REPORTS.isEmpty());
        // Reporting from a user page records the reported account, not a post.
        assertEquals("bob", Library.REPORTS.get(0).userId);
    }

    @Test
    public void avatarOpensMyOwnPage() {
        String me = signIn("me@example.com");
        Library.share(me, "Fruit words", "apple", "사과");
        View home = openLibrary().requireView();

        home.findViewById(R.id.my_profile_button).performClick();
        idle();
        ShareUserPageActivity page = next(main, ShareUserPageActivity.class);
        waitUntil("my page", () -> shows(root(page), "Fruit words"));

        assertEquals(me, page.getIntent().getStringExtra("uid"));
        // On one's own page the more button must be gone.
        assertEquals(View.GONE, page.findViewById(R.id.button_more).getVisibility());
    }
}
