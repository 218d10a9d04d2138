/*
 * Runs collections end to end from the group picker. The test adds four groups to the server,
 * opens the picker from the term list, and reaches the collection list, add and edit screens
 * through their real intents and activity results. Helpers find rows in a RecyclerView by the text
 * of a title view, and open a collection list by waiting until its block_view is no longer
 * visible, which marks the load as done. Each step checks both what the screen shows and the group
 * and collection records in Terms.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Activities.CollectionAddActivity;
import com.example.Onevoca.Activities.CollectionEditActivity;
import com.example.Onevoca.Activities.CollectionListActivity;
import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.Terms;

/** Collections, from the group picker: create, rename, move groups into one, filter by it, delete. */
public class CollectionsTest extends TermsTestBase {

    private static RecyclerView list(android.app.Activity activity) {
        // Both the picker and the collection list use this view id for their lists.
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Matches the exact text; when no row has it, the AssertionError names that text.
     */
    private static View row(RecyclerView list, int textId, String text) {
        for (View row : layout(list)) {
            TextView title = row.findViewById(textId);
            if (title != null && title.getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : layout(list)) {
            TextView title = row.findViewById(textId);
            // Rows without the given title view are skipped instead of failing.
            if (title != null) texts.add(title.getText().toString());
        }
        return texts;
    }

    private static CollectionListActivity openCollections(android.app.Activity from, int viewId) {
        // A viewId of 0 means the caller's own tap has already started the list, so only the
        // started intent is taken.
        if (viewId != 0) click(from.findViewById(viewId));
        CollectionListActivity collections = next(from, CollectionListActivity.class);
        waitUntil("collections loaded", () -> collections.findViewById(R.id.block_view).getVisibility() != View.VISIBLE);
        return collections;
    }

    private static void done(android.app.Activity activity) {
        // The right-hand text button is the Done button on both the add and the edit screen.
        click(activity.findViewById(R.id.button_right_text));
    }

    @Test
    public void createRenameMoveFilterAndDelete() {
        String uid = signIn("collections@example.com");
        Terms.group(uid, "Verbs");
        Terms.group(uid, "Nouns");
        Terms.group(uid, "Other");
        // Loose is never moved, so it shows whether the filter later hides groups outside the
        // collection.
        Terms.group(uid, "Loose");
        MainActivity activity = startOnTermList();
        click(listView(activity).findViewById(R.id.group_select_view));
        GroupSelectActivity picker = next(activity, GroupSelectActivity.class);
        waitUntil("groups loaded", () -> texts(list(picker), R.id.text_view_group_name).contains("Verbs"));

        // Create: Done only works for a 1–40 character name.
        CollectionListActivity collections = openCollections(picker, R.id.collection_setting_view);
        click(collections.findViewById(R.id.button_add));
        CollectionAddActivity add = next(collections, CollectionAddActivity.class);
        assertFalse(add.findViewById(R.id.button_right_text).isEnabled());
        type(add.findViewById(R.id.text_field_collection), "Grammar");
        assertTrue(add.findViewById(R.id.button_right_text).isEnabled());
        done(add);
        // The screen finishes only after the server has answered, so the result is handed back
        // only after that.
        waitUntil("added", add::isFinishing);
        // Handing the result back is what makes the collection list reload and show the new name.
        returnResult(collections, add);
        waitUntil("listed", () -> texts(list(collections), R.id.collection_title_text_view).contains("Grammar"));
        assertEquals(str(R.string.CollectionNewAddMessage), toast());

        // Rename.
        click(row(list(collections), R.id.collection_title_text_view, "Grammar").findViewById(R.id.button_more));
        clickText(latestDialog(), str(R.string.Edit));
        CollectionEditActivity edit = next(collections, CollectionEditActivity.class);
        type(edit.findViewById(R.id.text_field_collection), "Words");
        done(edit);
        waitUntil("renamed", edit::isFinishing);
        returnResult(collections, edit);
        waitUntil("relisted", () -> texts(list(collections), R.id.collection_title_text_view).contains("Words"));
        // The only collection is at index 0; a group's collection field holds this id as a string.
        int id = Terms.collections(uid).get(0).id;
        // The left image button goes back, and its result returns the collection list to the
        // picker.
        click(collections.findViewById(R.id.button_left_image));
        returnResult(picker, collections);

        // Move one group (its menu), then two (the edit button) into the collection.
        click(row(list(picker), R.id.text_view_group_name, "Verbs").findViewById(R.id.button_more_real));
        clickText(latestDialog(), str(R.string.MoveItemMenu));
        // Choosing the Move menu item already starts the collection list, hence 0.
        CollectionListActivity target = openCollections(picker, 0);
        clickText(row(list(target), R.id.collection_title_text_view, "Words"), "Words");
        returnResult(picker, target);
        waitUntil("moved", () -> Terms.findGroup(uid, "Verbs").collection.equals(String.valueOf(id)));
        // Waits for the toast and for the reload to finish, so the picker's rows are rebuilt
        // before the next taps select them.
        waitUntil("groups reloaded", () -> str(R.string.TermEditedToastMessage).equals(toast())
                && picker.findViewById(R.id.block_view).getVisibility() != View.VISIBLE);

        clickText(row(list(picker), R.id.text_view_group_name, "Nouns"), "Nouns");
        clickText(row(list(picker), R.id.text_view_group_name, "Other"), "Other");
        // Nouns and Other are selected by the two taps above, and the edit button opens the menu
        // for both at once.
        click(picker.findViewById(R.id.button_edit));
        clickText(latestDialog(), str(R.string.MoveItemMenu));
        CollectionListActivity target2 = openCollections(picker, 0);
        clickText(row(list(target2), R.id.collection_title_text_view, "Words"), "Words");
        returnResult(picker, target2);
        waitUntil("moved both", () -> Terms.findGroup(uid, "Other").collection.equals(String.valueOf(id)));
        assertEquals(String.valueOf(id), Terms.findGroup(uid, "Nouns").collection);

        // Choosing the collection in the picker shows its groups only.
        assertTrue(texts(list(picker), R.id.text_view_group_name).contains("Loose"));
        CollectionListActivity filter = openCollections(picker, R.id.collection_setting_view);
        clickText(row(list(filter), R.id.collection_title_text_view, "Words"), "Words");
        returnResult(picker, filter);
        List<String> shown = texts(list(picker), R.id.text_view_group_name);
        // The list's contents go into the failure message, so a wrong filter shows what was
        // listed.
        assertTrue(shown.toString(), shown.containsAll(List.of("Nouns", "Other", "Verbs")) && !shown.contains("Loose"));

        // Delete: its groups go back to no collection.
        CollectionListActivity manage = openCollections(picker, R.id.collection_setting_view);
        click(row(list(manage), R.id.collection_title_text_view, "Words").findViewById(R.id.button_more));
        clickText(latestDialog(), str(R.string.Delete));
        // The second Delete is in the confirmation dialog, which has replaced the menu as the
        // latest dialog.
        clickText(latestDialog(), str(R.string.Delete));
        waitUntil("deleted", () -> Terms.collections(uid).isEmpty());
        // An empty string marks a group that belongs to no collection.
        assertEquals("", Terms.findGroup(uid, "Verbs").collection);
        waitUntil("unlisted", () -> !texts(list(manage), R.id.collection_title_text_view).contains("Words"));
    }
}
