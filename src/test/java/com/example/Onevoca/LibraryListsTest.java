/*
 * Opens the full lists behind the library home's more buttons and checks their order and links.
 * The popular list ranks posts by download count and narrows to seven days. The recent list puts
 * newer posts first and links to upload and search. The supporters list puts the account with the
 * most points first and opens its page. seedPosts gives three posts by one author with known
 * download counts and ages, openMore opens a list from the home, and subjects reads the post
 * subjects in display order.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.Onevoca.Activities.BestSupportersListActivity;
import com.example.Onevoca.Activities.LibrarySearchAct;
import com.example.Onevoca.Activities.PopularTermsListActivity;
import com.example.Onevoca.Activities.RecentTermsListActivity;
import com.example.Onevoca.Activities.ShareActivity;
import com.example.Onevoca.Activities.ShareTermsActivity;
import com.example.Onevoca.Activities.ShareUserPageActivity;

import org.junit.Test;

import java.time.LocalDateTime;
import java.util.List;

import stubserver.Accounts;
import stubserver.Library;

/** The popular, recent and best-supporter lists behind the home's "more" buttons. */
public class LibraryListsTest extends LibraryTestBase {
    private View home;

    /**
     * Downloads are Liked list 3, Old list 1 and Fresh list none. Old list is also backdated 40
     * days. So popular reads Liked, Old, Fresh and drops Old under the seven-day choice, while the
     * recent order puts Liked, shared last, first and Old last.
     */
    private void seedPosts(String me) {
        Accounts.user("bob").name = "Bob";
        Library.Post quiet = Library.share("bob", "Fresh list", "apple", "사과");
        Library.Post liked = Library.share("bob", "Liked list", "pear", "배");
        Library.Post old = Library.share("bob", "Old list", "dog", "개");
        old.uploaded = LocalDateTime.now().minusDays(40);
        Library.download(me, liked.id, 3);
        Library.download(me, old.id, 1);
    }

    private void openMore(int titleId) {
        home = openLibrary().requireView();
        waitUntil("the home lists", () -> shows(home, "Old list"));
        // Each more title holds its own button_value, which opens the list screen.
        home.findViewById(titleId).findViewById(R.id.button_value).performClick();
        idle();
    }

    /** Subjects in the list, top to bottom. */
    private static List<String> subjects(View list) {
        List<String> subjects = new java.util.ArrayList<>();
        // Every seeded subject ends in " list", so this keeps them and drops the other visible
        // labels.
        for (String s : visibleTexts(list)) if (s.endsWith(" list")) subjects.add(s);
        return subjects;
    }

    @Test
    public void popularPostsRankByDownloadsWithinTheDayRange() {
        seedPosts(signIn("me@example.com"));
        openMore(R.id.more_title_popular);
        PopularTermsListActivity popular = next(main, PopularTermsListActivity.class);
        View list = popular.findViewById(R.id.recycler_view);
        waitUntil("the popular posts", () -> subjects(list).size() == 3);

        assertEquals(List.of("Liked list", "Old list", "Fresh list"), subjects(list));
        clickText(root(popular), popular.getString(R.string.SevenDaysItemTitle));
        waitUntil("the week's posts", () -> subjects(list).size() == 2);
        assertEquals(List.of("Liked list", "Fresh list"), subjects(list));
        clickText(list, "Liked list");
        next(popular, ShareTermsActivity.class);
        // Only the start of LibrarySearchAct is checked here, not its content.
        popular.findViewById(R.id.button_search).performClick();
        idle();
        nextIntent(popular, LibrarySearchAct.class);
    }

    @Test
    public void recentPostsAreNewestFirstAndOfferUploadAndSearch() {
        seedPosts(signIn("me@example.com"));
        openMore(R.id.more_title_recent);
        RecentTermsListActivity recent = next(main, RecentTermsListActivity.class);
        View list = recent.findViewById(R.id.recycler_view);
        waitUntil("the recent posts", () -> subjects(list).size() == 3);

        assertEquals(List.of("Liked list", "Fresh list", "Old list"), subjects(list));
        clickText(root(recent), recent.getString(R.string.UploadPostToTeam));
        next(recent, ShareActivity.class);
        recent.findViewById(R.id.button_right_image).performClick();
        idle();
        nextIntent(recent, LibrarySearchAct.class);
    }

    @Test
    public void bestSupportersRankByPoints() {
        String me = signIn("me@example.com");
        String[] names = {"Ann", "Bob", "Cid", "Dan"};
        // Account ids equal the display names and k grows with the index, so Dan, downloaded three
        // times, is expected first, and Ann, never downloaded, is still listed.
        for (int k = 0; k < names.length; k++) {
            Accounts.user(names[k]).name = names[k];
            Library.Post p = Library.share(names[k], names[k] + "'s list", "apple", "사과");
            Library.download(me, p.id, k);
        }
        home = openLibrary().requireView();
        waitUntil("the supporters", () -> shows(home, "Dan"));
        home.findViewById(R.id.more_title_best_supporters).findViewById(R.id.button_value).performClick();
        idle();
        BestSupportersListActivity best = next(main, BestSupportersListActivity.class);
        waitUntil("the ranking", () -> shows(root(best), "Dan"));

        assertEquals("Dan", ((TextView) best.findViewById(R.id.text_view_username_first)).getText().toString());
        assertEquals("13 P", ((TextView) best.findViewById(R.id.text_view_point_first)).getText().toString());
        assertTrue(visibleTexts(root(best)).stream().anyMatch(t -> t.endsWith(" Ann")));
        best.findViewById(R.id.image_view_user_first).performClick();
        idle();
        ShareUserPageActivity page = next(best, ShareUserPageActivity.class);
        // The page is opened for the first-place account, so its uid extra is Dan's id.
        assertEquals("Dan", page.getIntent().getStringExtra("uid"));
    }
}
