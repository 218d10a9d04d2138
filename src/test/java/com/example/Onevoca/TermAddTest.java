/*
 * Drives TermAddActivity from the term list: open it with the add button, fill the term and
 * definition fields, save, and compare what reached stubserver's Terms, or the device store WordDM
 * for an offline account. Saving refuses empty fields on the screen, asks before saving a
 * duplicate, and offers a slot purchase when no slot is left. With a Korean locale a suggested
 * definition is saved when the field stays empty. Closing the add screen hands a result back that
 * makes the list show the new terms.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.TermAddActivity;
import com.example.Onevoca.CustomViews.PlaceHolderTextFieldView;
import com.example.Onevoca.Models.WordDM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.Accounts;
import stubserver.Terms;

/** Adding a term, with the rules it rests on (empty fields, duplicates, slot limit, dictionary hint). */
public class TermAddTest extends TermsTestBase {

    private TermAddActivity openAdd(MainActivity activity) {
        click(listView(activity).findViewById(R.id.button_term_add));
        return next(activity, TermAddActivity.class);
    }

    private static void fill(TermAddActivity add, String term, String definition) {
        type(add.findViewById(R.id.text_field_term), term);
        type(add.findViewById(R.id.text_field_defi), definition);
    }

    private static void save(TermAddActivity add) {
        click(add.findViewById(R.id.real_button_save));
    }

    @Test
    public void addTermToAGroupFromTheList() {
        String uid = signIn("add@example.com");
        Terms.group(uid, "Fruits");
        MainActivity activity = startOnTermList();
        TermAddActivity add = openAdd(activity);

        // The group is chosen in GroupSelectActivity: wait for rows from the server, tap the
        // group, confirm with the right text button, then return the result to the add screen.
        click(add.findViewById(R.id.group_container_view));
        GroupSelectActivity picker = next(add, GroupSelectActivity.class);
        waitUntil("groups", () -> !groupRows(picker.findViewById(R.id.recycler_view)).isEmpty());
        clickText(picker.findViewById(R.id.recycler_view), "Fruits");
        click(picker.findViewById(R.id.button_right_text));
        returnResult(add, picker);

        fill(add, "apple", "사과");
        save(add);
        waitUntil("saved", () -> str(R.string.term_registered).equals(toast()));
        // The stored record keeps term, definition and the chosen group. The term field is cleared
        // afterwards, ready for the next entry.
        Terms.Term stored = Terms.terms(uid).get(0);
        assertEquals(List.of("apple", "사과", "Fruits"), List.of(stored.term, stored.definition, stored.group));
        assertEquals("", ((PlaceHolderTextFieldView) add.findViewById(R.id.text_field_term)).getText());

        // The left image button closes the add screen, and returning its result makes the list
        // reload and show apple.
        click(add.findViewById(R.id.button_left_image));
        returnResult(activity, add);
        RecyclerView list = listView(activity).findViewById(R.id.recycler_view);
        waitUntil("the new term listed", () -> shownTerms(list).equals(List.of("apple")));

        // The next add starts in the last group saved to, once the server confirms it still exists.
        TermAddActivity next = openAdd(activity);
        android.widget.TextView groupTitle = next.findViewById(R.id.text_view_group_title);
        // The title is filled only after the server replies, so the test waits for it.
        waitUntil("the last group", () -> groupTitle.getText().toString().equals("Fruits"));
    }

    @Test
    public void offlineAccountAddsToTheDevice() {
        String uid = signIn("offline-add@example.com");
        // With online false, saves go to the device store, so WordDM counts 1 and the server keeps
        // no terms.
        Accounts.user(uid).online = false;
        MainActivity activity = startOnTermList();
        TermAddActivity add = openAdd(activity);

        fill(add, "apple", "사과");
        save(add);
        waitUntil("saved", () -> str(R.string.term_registered).equals(toast()));
        assertEquals(1, new WordDM(add).getWordCount());
        assertTrue(Terms.terms(uid).isEmpty());

        // The same term again, in no group: asked first, and saved once confirmed.
        fill(add, "apple", "사과");
        save(add);
        waitUntil("the duplicate dialog", () -> dialogShows(str(R.string.DuplicatedTermMessage)));
        // Nothing is written while the dialog waits, so the count stays 1. Confirming writes the
        // second copy, making 2.
        assertEquals(1, new WordDM(add).getWordCount());
        clickText(latestDialog(), str(R.string.confirm));
        waitUntil("saved anyway", () -> new WordDM(add).getWordCount() == 2);

        click(add.findViewById(R.id.button_left_image));
        returnResult(activity, add);
        RecyclerView list = listView(activity).findViewById(R.id.recycler_view);
        // Both copies are listed, since the duplicate was saved as a term of its own.
        waitUntil("the new terms listed", () -> shownTerms(list).equals(List.of("apple", "apple")));
    }

    @Test
    public void emptyTermOrDefinitionSavesNothing() {
        String uid = signIn("empty@example.com");
        TermAddActivity add = openAdd(startOnTermList());
        // The count is taken before the saves, so any toast they cause would show up as a
        // difference.
        int toasts = ShadowToast.shownToastCount();

        fill(add, "", "사과");
        save(add);
        fill(add, "apple", "");
        save(add);
        // The wait ends once block_view is no longer visible.
        waitUntil("no answer pending", () -> add.findViewById(R.id.block_view).getVisibility() != android.view.View.VISIBLE);
        // Refused on the screen: no request, so no server error toast either.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(Terms.terms(uid).isEmpty());
    }

    @Test
    public void duplicateTermAsksAndConfirmSavesIt() {
        String uid = signIn("dup@example.com");
        // A matching term is enough to be a duplicate, even with a different definition (사과 and
        // 애플).
        Terms.addTerm(uid, "", "apple", "사과");
        TermAddActivity add = openAdd(startOnTermList());

        fill(add, "apple", "애플");
        save(add);
        waitUntil("the duplicate dialog", () -> dialogShows(str(R.string.DuplicatedTermMessage)));
        assertEquals(1, Terms.terms(uid).size());
        clickText(latestDialog(), str(R.string.confirm));
        waitUntil("saved anyway", () -> Terms.terms(uid).size() == 2);
    }

    @Test
    public void noSlotsLeftOffersMoreSlots() {
        String uid = signIn("slots@example.com");
        // apple already uses the one slot, so pear would need a second one: 1 used of 1.
        Accounts.user(uid).slot = 1;
        Terms.addTerm(uid, "", "apple", "사과");
        TermAddActivity add = openAdd(startOnTermList());

        fill(add, "pear", "배");
        save(add);
        waitUntil("the slot dialog", () -> dialogShows(str(R.string.SlotNeedMessage)));
        assertEquals(1, Terms.terms(uid).size());
        // Tapping SlotExtendTitle opens the slot_purchase sheet on the add screen itself.
        clickText(latestDialog(), str(R.string.SlotExtendTitle));
        assertNotNull(add.getSupportFragmentManager().findFragmentByTag("slot_purchase"));
    }

    @Test
    public void koreanDictionaryHintIsSavedForAnEmptyDefinition() {
        RuntimeEnvironment.setQualifiers("ko");
        // Only another account's apple is stored, so the 사과 hint can come only from that account's
        // term.
        Terms.addTerm("someone-else", "", "apple", "사과");
        String uid = signIn("dict@example.com");
        TermAddActivity add = openAdd(startOnTermList());

        type(add.findViewById(R.id.text_field_term), "apple");
        // The clock is advanced 300 ms so timed work posted by typing can run before the hint is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        PlaceHolderTextFieldView defi = add.findViewById(R.id.text_field_defi);
        waitUntil("the suggestion hint", () -> "사과".equals(defi.getHint()));
        // The definition field is still empty, so the save stores the suggested 사과.
        save(add);
        waitUntil("saved", () -> Terms.terms(uid).size() == 1);
        assertEquals("사과", Terms.terms(uid).get(0).definition);
    }
}
