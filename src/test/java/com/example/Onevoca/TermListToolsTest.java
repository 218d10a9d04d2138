/*
 * Exercises the tools reached from the term list: the marked-terms screen, search with its options
 * screen and the add screen that search opens, and bulk editing of levels, groups and deletion,
 * both online against the stub and offline against Realm. Each test starts on the term list, opens
 * a child screen through the settings dialog or the search button, and acts on that screen's own
 * recycler_view through list(activity). Results go back to the opener with returnResult, and
 * server effects are awaited with waitUntil because they land asynchronously.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.MarkedTermListActivity;
import com.example.Onevoca.Activities.TermAddActivity;
import com.example.Onevoca.Activities.TermListEditActivity;
import com.example.Onevoca.Activities.TermListSearchActivity;
import com.example.Onevoca.Activities.TermListSearchFilterActivity;
import com.example.Onevoca.CustomViews.SearchView;
import com.example.Onevoca.Models.Word;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import stubserver.Accounts;
import stubserver.Terms;

/** Marked terms, search with options, bulk edit: each from the term list tab. */
public class TermListToolsTest extends TermsTestBase {

    /**
     * The marked, search, edit and picker screens all name their list recycler_view, so one lookup
     * serves each of them.
     */
    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Opens the settings dialog and taps one of its rows, chosen by view id.
     */
    private static void openSettingsRow(MainActivity activity, int rowId) {
        click(listView(activity).findViewById(R.id.button_settings));
        click(latestDialog().findViewById(rowId));
    }

    @Test
    public void markedTermsList() {
        String uid = signIn("marked@example.com");
        // Only apple is marked, so the marked list must show apple alone and its learn button must
        // be enabled.
        Terms.addTerm(uid, "", "apple", "사과").marked = true;
        Terms.addTerm(uid, "", "pear", "배");
        MainActivity activity = startOnTermList();

        openSettingsRow(activity, R.id.marked_term_container_view);
        MarkedTermListActivity marked = next(activity, MarkedTermListActivity.class);
        waitUntil("the marked list", () -> shownTerms(list(marked)).equals(List.of("apple")));
        assertTrue(marked.findViewById(R.id.learn_button).isEnabled());

        // A deleted term leaves the list.
        click(row(list(marked), "apple").findViewById(R.id.button_more_real));
        clickText(latestDialog(), str(R.string.delete));
        // The first Delete is the row menu entry; the second confirms.
        clickText(latestDialog(), str(R.string.delete));
        waitUntil("deleted", () -> Terms.terms(uid).size() == 1);
        // After the stub drops to one term, idle lets the screen update before it is checked
        // empty. Learn is then disabled because no marked term remains.
        idle();
        assertTrue(shownTerms(list(marked)).isEmpty());
        assertFalse(marked.findViewById(R.id.learn_button).isEnabled());
    }

    @Test
    public void learnIsDisabledWithoutMarkedTerms() {
        String uid = signIn("nomarked@example.com");
        Terms.addTerm(uid, "", "pear", "배");
        MainActivity activity = startOnTermList();

        openSettingsRow(activity, R.id.marked_term_container_view);
        MarkedTermListActivity marked = next(activity, MarkedTermListActivity.class);
        // With no marked terms there is no row to wait for, so loading is judged by the block_view
        // overlay no longer being visible.
        waitUntil("loaded", () -> marked.findViewById(R.id.block_view).getVisibility() != View.VISIBLE);
        assertTrue(shownTerms(list(marked)).isEmpty());
        assertFalse(marked.findViewById(R.id.learn_button).isEnabled());
    }

    @Test
    public void searchWithOptionsThenAddTheSearchedTerm() {
        String uid = signIn("search@example.com");
        // apple gets a memo containing "red", which only the memo search option can find.
        Terms.addTerm(uid, "", "apple", "사과").desc = "a red fruit";
        Terms.addTerm(uid, "", "pear", "배");
        MainActivity activity = startOnTermList();
        click(listView(activity).findViewById(R.id.button_search));
        TermListSearchActivity search = next(activity, TermListSearchActivity.class);
        // The SearchView's editText field is typed into directly.
        EditText text = ((SearchView) search.findViewById(R.id.search_view)).editText;
        View noResult = search.findViewById(R.id.layout_no_search_result);

        // Typing searches after a pause; the memo is not searched by default.
        type(text, "red");
        // "red" appears only in apple's memo, which the default search skips, so the no-result
        // layout shows.
        waitUntil("no hits", () -> noResult.getVisibility() == View.VISIBLE);

        click(search.findViewById(R.id.button_right_text));
        TermListSearchFilterActivity options = next(search, TermListSearchFilterActivity.class);
        click(options.findViewById(R.id.filter_memo));
        options.finish();
        // Once the options screen has closed with the memo box ticked, the IME search action is
        // sent to run the query again with that option.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the memo hit", () -> shownTerms(list(search)).equals(List.of("apple")));
        assertEquals(View.GONE, noResult.getVisibility());

        // "Add" opens the add screen with the search text; after saving, the search runs again.
        click(search.findViewById(R.id.button_add));
        // The add screen is started by the search screen, not by MainActivity, so next and
        // returnResult take search as the parent.
        TermAddActivity add = next(search, TermAddActivity.class);
        type(add.findViewById(R.id.text_field_defi), "빨강");
        click(add.findViewById(R.id.real_button_save));
        waitUntil("saved and closed", add::isFinishing);
        // The new term is the third on the stub, and its term text is "red", the search text
        // carried into the add screen.
        assertEquals("red", Terms.terms(uid).get(2).term);
        returnResult(search, add);
        // Two hits are expected after the search runs again: apple through its memo, and the new
        // term "red".
        waitUntil("searched again", () -> shownTerms(list(search)).size() == 2);

        type(text, "");
        // Clearing the text empties the result list instead of showing every term.
        waitUntil("cleared", () -> shownTerms(list(search)).isEmpty());
    }

    @Test
    public void bulkEditLevelGroupAndDelete() {
        String uid = signIn("bulk@example.com");
        Terms.addTerm(uid, "", "apple", "사과");
        Terms.addTerm(uid, "", "pear", "배");
        Terms.addTerm(uid, "", "plum", "자두");
        // Creates Fruits so the picker has a row for it; no term is in it yet.
        Terms.group(uid, "Fruits");
        MainActivity activity = startOnTermList();

        openSettingsRow(activity, R.id.edit_button);
        TermListEditActivity edit = next(activity, TermListEditActivity.class);
        View fab = edit.findViewById(R.id.button_edit);
        // The edit action button stays hidden until at least one row is selected.
        assertEquals(View.GONE, fab.getVisibility());
        // Called only to lay the list out, so that clickText can find the row texts.
        rows(list(edit));
        clickText(list(edit), "apple");
        clickText(list(edit), "pear");
        assertEquals(View.VISIBLE, fab.getVisibility());

        click(fab);
        click(edit.findViewById(R.id.button_level));
        clickText(latestDialog(), str(R.string.level_three));
        // The third level option stores 2, applied to the selected terms only: apple and pear
        // become 2 and plum stays at 0, in stub order.
        waitUntil("levels stored", () -> levels(uid).equals(List.of(2, 2, 0)));
        // A success toast follows the bulk level change.
        assertEquals(str(R.string.TermEditedToastMessage), toast());

        click(fab);
        click(edit.findViewById(R.id.button_group));
        GroupSelectActivity picker = next(edit, GroupSelectActivity.class);
        waitUntil("groups", () -> !groupRows(list(picker)).isEmpty());
        clickText(list(picker), "Fruits");
        click(picker.findViewById(R.id.button_right_text));
        returnResult(edit, picker);
        // The selection carries over between actions without being picked again: pear, at index 1,
        // moves to Fruits, while plum keeps the empty group.
        waitUntil("moved", () -> Terms.terms(uid).get(1).group.equals("Fruits"));
        assertEquals("", Terms.terms(uid).get(2).group);

        click(fab);
        click(edit.findViewById(R.id.button_delete));
        clickText(latestDialog(), str(R.string.delete));
        waitUntil("deleted", () -> Terms.terms(uid).size() == 1);
        // Deleting the same selection leaves only plum on the stub.
        assertEquals("plum", Terms.terms(uid).get(0).term);

        click(edit.findViewById(R.id.button_left_image));
        // The back image button finishes the edit screen, and returning its result makes the main
        // list reload to plum alone.
        returnResult(activity, edit);
        waitUntil("the list reloaded", () -> shownTerms(listView(activity).findViewById(R.id.recycler_view)).equals(List.of("plum")));
    }

    @Test
    public void theListKeepsItsRowsAfterLeavingEdit() {
        String uid = signIn("offline-bulk@example.com");
        // With the account offline, the bulk edit works on the Realm words.
        Accounts.user(uid).online = false;
        storeOnDevice("apple", "사과");
        storeOnDevice("pear", "배");
        MainActivity activity = startOnTermList();
        RecyclerView terms = listView(activity).findViewById(R.id.recycler_view);

        // Back with no change.
        openSettingsRow(activity, R.id.edit_button);
        TermListEditActivity edit = next(activity, TermListEditActivity.class);
        click(edit.findViewById(R.id.button_left_image));
        returnResult(activity, edit);
        // Leaving without changes must keep both rows, and this is asserted at once.
        assertEquals(2, shownTerms(terms).size());

        // Back after a bulk level change, which reloads the list from the device.
        openSettingsRow(activity, R.id.edit_button);
        TermListEditActivity change = next(activity, TermListEditActivity.class);
        // Lays the list out so that the apple row can be clicked.
        rows(list(change));
        clickText(list(change), "apple");
        click(change.findViewById(R.id.button_edit));
        click(change.findViewById(R.id.button_level));
        clickText(latestDialog(), str(R.string.level_three));
        click(change.findViewById(R.id.button_left_image));
        returnResult(activity, change);
        waitUntil("the list reloaded", () -> shownTerms(terms).size() == 2);
        // The first stored word, apple, must now hold level 2, the value the third level option
        // stores.
        assertEquals(2, Realm.getDefaultInstance().where(Word.class).findFirst().getLevel());
    }

    private static List<Integer> levels(String uid) {
        // Collects the stub terms' levels in stub order, so the bulk level check compares them as
        // one list.
        List<Integer> levels = new ArrayList<>();
        for (Terms.Term t : Terms.terms(uid)) levels.add(t.level);
        return levels;
    }
}
