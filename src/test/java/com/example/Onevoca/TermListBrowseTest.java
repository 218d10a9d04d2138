/*
 * Checks how the term list tab orders, filters and reloads server terms, and how an offline
 * account sorts newest first. The first test walks one MainActivity through every control in turn,
 * so each step starts from the state the previous step left: alphabetical order, then the level
 * filter, then the Animals group filter, then a pull-to-refresh. Rows are read through shownTerms,
 * which lays the RecyclerView out before reading its texts.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.MainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.Accounts;
import stubserver.Terms;

/** Browsing the term list: sort, level filter, group filter, shuffle button, pull to refresh. */
public class TermListBrowseTest extends TermsTestBase {

    @Test
    public void browseSortFilterAndRefresh() {
        String uid = signIn("browse@example.com");
        // Levels are set on the returned stub terms: banana 2 and cat 1, while Apple keeps the
        // default. These levels give the level order Apple, cat, banana.
        Terms.addTerm(uid, "Fruits", "banana", "바나나").level = 2;
        Terms.addTerm(uid, "Animals", "cat", "고양이").level = 1;
        Terms.addTerm(uid, "Fruits", "Apple", "사과");

        MainActivity activity = startOnTermList();
        RecyclerView list = listView(activity).findViewById(R.id.recycler_view);
        // The first sort is by level.
        assertEquals(List.of("Apple", "cat", "banana"), shownTerms(list));
        // The shuffle button is visible with the default settings and must turn GONE once the
        // level filter is narrowed below.
        assertEquals(View.VISIBLE, listView(activity).findViewById(R.id.button_term_shuffle).getVisibility());

        click(listView(activity).findViewById(R.id.button_settings));
        clickText(latestDialog(), str(R.string.sort_alphabet));
        // The re-sort is applied asynchronously, so the order is awaited rather than asserted at
        // once.
        waitUntil("A-Z order", () -> shownTerms(list).equals(List.of("Apple", "banana", "cat")));

        // Level filter: untick "perfect" (level 2).
        click(listView(activity).findViewById(R.id.button_settings));
        click(latestDialog().findViewById(R.id.level_button));
        click(latestDialog().findViewById(R.id.level_three_check_box));
        // This result is asserted without waiting, so the level filter must apply as soon as the
        // box is unticked.
        assertEquals(List.of("Apple", "cat"), shownTerms(list));
        assertEquals(View.GONE, listView(activity).findViewById(R.id.button_term_shuffle).getVisibility());

        // Group filter through the group picker.
        click(listView(activity).findViewById(R.id.group_select_view));
        GroupSelectActivity picker = next(activity, GroupSelectActivity.class);
        waitUntil("groups", () -> !groupRows(picker.findViewById(R.id.recycler_view)).isEmpty());
        clickText(picker.findViewById(R.id.recycler_view), "Animals");
        click(picker.findViewById(R.id.button_right_text));
        returnResult(activity, picker);
        // The group filter stacks on the level filter, so only cat remains once the picker's
        // result is handed back.
        waitUntil("Animals only", () -> shownTerms(list).equals(List.of("cat")));

        // Pull to refresh shows a term stored meanwhile.
        Terms.addTerm(uid, "Animals", "dog", "개");
        SwipeRefreshLayout refresh = listView(activity).findViewById(R.id.swipe_refresh);
        refresh.setRefreshing(true);
        // There is no swipe gesture here. The refresh listener is read by reflection from
        // SwipeRefreshLayout's private mListener field and called directly, after
        // setRefreshing(true) has turned the spinner on. The field name is internal to the
        // library.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The Animals filter still holds after the reload, so the list shows cat and then dog.
        waitUntil("refreshed", () -> shownTerms(list).equals(List.of("cat", "dog")));
    }

    @Test
    public void offlineNewestFirstPutsTheTenthTermBeforeTheNinth() {
        String uid = signIn("offline-sort@example.com");
        Accounts.user(uid).online = false;
        // The terms are stored in order from term1 to term10, so term10 is the newest.
        for (int i = 1; i <= 10; i++) storeOnDevice("term" + i, "뜻");
        MainActivity activity = startOnTermList();
        RecyclerView list = listView(activity).findViewById(R.id.recycler_view);

        click(listView(activity).findViewById(R.id.button_settings));
        clickText(latestDialog(), str(R.string.sort_recent));
        // Newest first must put term10 at index 0 and term9 at index 1. A descending comparison of
        // the texts as strings would instead give term9, term8 ... term2, term10, term1, with
        // term10 second to last.
        waitUntil("newest first", () -> shownTerms(list).indexOf("term10") == 0);
        assertEquals(1, shownTerms(list).indexOf("term9"));
    }
}
