/*
 * Drives the row menu and row buttons of the term list to check editing, deleting, regrouping,
 * levelling and marking a term, first for an account whose terms live on the stub server and then
 * for an offline account whose terms live in Realm. Each test signs in, seeds terms (Terms.addTerm
 * for the server, storeOnDevice for the device), starts on the term list and acts through
 * openMenu, edit or delete, which look the row up again through list(activity) on every call.
 * Server effects are awaited with waitUntil. A child screen must have finished before returnResult
 * hands its result back to MainActivity.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.TermEditActivity;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.Models.Word;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import stubserver.Accounts;
import stubserver.Terms;

/** From a term card of the list: edit, delete, move to another group, level and mark; online and offline. */
public class TermCardTest extends TermsTestBase {

    /**
     * Opens the row's overflow menu. row fails with "no row ..." when no shown row has exactly
     * this term text, so a wrong term name fails here rather than as a null pointer.
     */
    private static void openMenu(RecyclerView list, String term) {
        click(row(list, term).findViewById(R.id.button_more_real));
    }

    private static RecyclerView list(MainActivity activity) {
        return listView(activity).findViewById(R.id.recycler_view);
    }

    /**
     * Opens Edit from the row menu, replaces the definition field and taps the right title button.
     * It returns the edit screen without waiting, so each caller chooses whether to wait for the
     * save, check a refusal or hand the result back.
     */
    private static TermEditActivity edit(MainActivity activity, String term, String newDefinition) {
        openMenu(list(activity), term);
        clickText(latestDialog(), str(R.string.Edit));
        TermEditActivity edit = next(activity, TermEditActivity.class);
        type(edit.findViewById(R.id.text_field_defi), newDefinition);
        click(edit.findViewById(R.id.button_right_text));
        return edit;
    }

    /**
     * The same Delete label is clicked twice: first in the row menu, then in the confirmation
     * dialog. The assert between the two clicks proves that the second click lands on the
     * confirmation and not on the menu again.
     */
    private static void delete(MainActivity activity, String term) {
        openMenu(list(activity), term);
        clickText(latestDialog(), str(R.string.delete));
        assertTrue(dialogShows(str(R.string.areyousuremesssage)));
        clickText(latestDialog(), str(R.string.delete));
    }

    @Test
    public void editTerm() {
        String uid = signIn("edit@example.com");
        Terms.addTerm(uid, "Fruits", "apple", "사과");
        MainActivity activity = startOnTermList();

        TermEditActivity edit = edit(activity, "apple", "빨간 사과");
        // Waiting for the edit screen to finish before reading the stub makes the asserts below
        // see the saved term and not the old one.
        waitUntil("saved", edit::isFinishing);
        assertEquals("빨간 사과", Terms.terms(uid).get(0).definition);
        // The group is checked too, so editing only the definition must leave the term in Fruits.
        assertEquals("Fruits", Terms.terms(uid).get(0).group);
        returnResult(activity, edit);
        // Once the result has reached the list, tapping the row's container is what reveals the
        // definition, which is then looked for among the row's visible texts.
        click(row(list(activity), "apple").findViewById(R.id.term_container_view));
        assertTrue(visibleTexts(row(list(activity), "apple")).contains("빨간 사과"));
    }

    @Test
    public void editWithEmptyDefinitionSavesNothing() {
        String uid = signIn("edit-empty@example.com");
        Terms.addTerm(uid, "", "apple", "사과");
        MainActivity activity = startOnTermList();

        TermEditActivity edit = edit(activity, "apple", "");
        idle();
        // An empty definition is refused: after queued work has run, the edit screen is still open
        // and the stub still holds the old definition.
        assertTrue(!edit.isFinishing());
        assertEquals("사과", Terms.terms(uid).get(0).definition);
    }

    @Test
    public void deleteTerm() {
        String uid = signIn("delete@example.com");
        Terms.addTerm(uid, "", "apple", "사과");
        Terms.addTerm(uid, "", "pear", "배");
        MainActivity activity = startOnTermList();

        delete(activity, "apple");
        // The whole list is compared, so apple must be gone and pear must still be there. The stub
        // count then confirms that the delete reached the server.
        waitUntil("removed", () -> shownTerms(list(activity)).equals(List.of("pear")));
        assertEquals(1, Terms.terms(uid).size());
    }

    @Test
    public void moveTermToAnotherGroup() {
        String uid = signIn("move@example.com");
        Terms.addTerm(uid, "Fruits", "apple", "사과");
        // Creates the target group, so the picker has a Snacks row to choose.
        Terms.group(uid, "Snacks");
        MainActivity activity = startOnTermList();

        openMenu(list(activity), "apple");
        clickText(latestDialog(), str(R.string.group_change));
        GroupSelectActivity picker = next(activity, GroupSelectActivity.class);
        // The picker loads its groups asynchronously, and clicking before any row exists would
        // find no Snacks text.
        waitUntil("groups", () -> !groupRows(picker.findViewById(R.id.recycler_view)).isEmpty());
        clickText(picker.findViewById(R.id.recycler_view), "Snacks");
        click(picker.findViewById(R.id.button_right_text));
        returnResult(activity, picker);
        waitUntil("moved", () -> Terms.terms(uid).get(0).group.equals("Snacks"));
    }

    @Test
    public void levelAndMark() {
        String uid = signIn("level@example.com");
        // Keeps the returned Term because the waits below read its level and marked fields
        // directly. They pass only if the stub updates this same object.
        Terms.Term apple = Terms.addTerm(uid, "", "apple", "사과");
        MainActivity activity = startOnTermList();

        // Two taps step the level from 0 to 1 and then to 2. Each step is awaited before the next
        // tap, so the second tap starts from a stored 1.
        click(row(list(activity), "apple").findViewById(R.id.button_level_real));
        waitUntil("level 1", () -> apple.level == 1);
        click(row(list(activity), "apple").findViewById(R.id.button_level_real));
        waitUntil("level 2", () -> apple.level == 2);
        // The mark button toggles: the first tap sets marked and the second clears it.
        click(row(list(activity), "apple").findViewById(R.id.marked_button));
        waitUntil("marked", () -> apple.marked);
        click(row(list(activity), "apple").findViewById(R.id.marked_button));
        waitUntil("unmarked", () -> !apple.marked);
    }

    // ---- offline (device) accounts ----

    private static List<String> deviceDefinitions() {
        List<String> definitions = new ArrayList<>();
        // Reads every stored Word as a "term=definition" string, in Realm's query order, so device
        // contents can be compared as one list.
        for (Word w : Realm.getDefaultInstance().where(Word.class).findAll()) definitions.add(w.getWord() + "=" + w.getMean());
        return definitions;
    }

    @Test
    public void offlineBrowseEditAndDelete() {
        String uid = signIn("offline@example.com");
        // With the stub account switched offline, the list shows the words seeded into Realm by
        // storeOnDevice.
        Accounts.user(uid).online = false;
        storeOnDevice("apple", "사과");
        storeOnDevice("pear", "배");
        MainActivity activity = startOnTermList();
        assertEquals(2, shownTerms(list(activity)).size());

        TermEditActivity edit = edit(activity, "apple", "빨간 사과");
        // No wait is needed offline: the edit screen is already finishing right after the save
        // tap.
        assertTrue(edit.isFinishing());
        returnResult(activity, edit);
        assertTrue(deviceDefinitions().contains("apple=빨간 사과"));

        delete(activity, "pear");
        waitUntil("removed", () -> shownTerms(list(activity)).equals(List.of("apple")));
        // After pear is deleted, the device holds exactly one word, and that word carries the
        // edited definition.
        assertEquals(List.of("apple=빨간 사과"), deviceDefinitions());
    }

    @Test
    public void offlineEditMovesTheTermToAnotherGroup() {
        String uid = signIn("offline-move@example.com");
        Accounts.user(uid).online = false;
        storeOnDevice("apple", "사과");
        MainActivity activity = startOnTermList();

        openMenu(list(activity), "apple");
        clickText(latestDialog(), str(R.string.Edit));
        TermEditActivity edit = next(activity, TermEditActivity.class);
        click(edit.findViewById(R.id.group_container_view));
        // The group picker is not built. Its started intent is fetched and answered directly with
        // RESULT_OK and a selected_groups list holding only Snacks.
        Intent toPicker = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(toPicker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_groups", new ArrayList<>(List.of("Snacks"))));
        click(edit.findViewById(R.id.button_right_text));

        assertTrue(edit.isFinishing());
        // findFirst is enough here because only one Word was stored.
        assertEquals("Snacks", Realm.getDefaultInstance().where(Word.class).findFirst().getGroup());
    }

    @Test
    public void offlineEditIntoAnExistingTermIsRefused() {
        String uid = signIn("offline-dup@example.com");
        Accounts.user(uid).online = false;
        storeOnDevice("apple", "사과");
        // Two words share the term apple with different definitions, so giving one of them the
        // other's definition would produce a duplicate pair.
        storeOnDevice("apple", "애플");
        MainActivity activity = startOnTermList();

        openMenu(list(activity), "apple");
        clickText(latestDialog(), str(R.string.Edit));
        TermEditActivity edit = next(activity, TermEditActivity.class);
        // Give this one the other's definition.
        String own = ((PlaceHolderTextFieldView) edit.findViewById(R.id.text_field_defi)).getText();
        // Which of the two apples opened is not fixed, so the current definition is read first. A
        // field showing the first definition gets the second one, and the reverse.
        type(edit.findViewById(R.id.text_field_defi), own.equals("사과") ? "애플" : "사과");
        click(edit.findViewById(R.id.button_right_text));
        // The refusal shows the already-exists toast, keeps the screen open and leaves two
        // distinct term=definition pairs in Realm.
        assertEquals(str(R.string.already_word_data), toast());
        assertTrue(!edit.isFinishing());
        assertEquals(2, deviceDefinitions().stream().distinct().count());
    }
}
