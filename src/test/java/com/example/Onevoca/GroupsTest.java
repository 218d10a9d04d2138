/*
 * Covers the group picker opened from the term list and the GroupAddActivity screen it launches
 * for creating, editing and merging groups. Helpers find rows by their visible name, open a row's
 * more-menu and tap an item, and wait for the picker's block view to hide, which the tests treat
 * as a finished load or reload. Each test seeds groups and terms on the server, or offline on the
 * device through Realm and GroupDM. It then walks the screens, hands a finished child's result
 * back to the picker by hand, and checks both what the picker lists and what the store holds.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Activities.GroupAddActivity;
import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.LanguageSelectActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.GroupDM;
import com.example.Onevoca.Models.LanguageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import stubserver.Accounts;
import stubserver.Terms;

/** The group picker, creating, renaming / re-languaging, merging and deleting groups. */
public class GroupsTest extends TermsTestBase {

    /** Opens the group picker from the term list's group row, loaded. */
    private GroupSelectActivity openPicker(MainActivity activity) {
        // The group row sits in the term list view, and tapping it must start GroupSelectActivity.
        click(listView(activity).findViewById(R.id.group_select_view));
        GroupSelectActivity picker = next(activity, GroupSelectActivity.class);
        // Loaded means the block view is no longer shown and at least one group row exists. The
        // fixed rows make the list non-empty even for a user with no groups, as in createGroup.
        waitUntil("groups loaded", () -> picker.findViewById(R.id.block_view).getVisibility() != View.VISIBLE
                && !groupRows(list(picker)).isEmpty());
        return picker;
    }

    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static List<String> shownGroups(GroupSelectActivity picker) {
        List<String> names = new ArrayList<>();
        for (View row : groupRows(list(picker))) names.add(((TextView) row.findViewById(R.id.text_view_group_name)).getText().toString());
        return names;
    }

    /**
     * Matches the name text exactly; a missing name fails with the list of names that are shown.
     */
    private static View groupRow(GroupSelectActivity picker, String name) {
        for (View row : groupRows(list(picker))) {
            if (((TextView) row.findViewById(R.id.text_view_group_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no group " + name + " in " + shownGroups(picker));
    }

    private static void tap(GroupSelectActivity picker, String name) {
        clickText(groupRow(picker, name), name);
    }

    /**
     * Opens the row's more-menu, then taps the dialog item whose text is the given string
     * resource.
     */
    private static void groupMenu(GroupSelectActivity picker, String name, int item) {
        click(groupRow(picker, name).findViewById(R.id.button_more_real));
        clickText(latestDialog(), str(item));
    }

    /**
     * Waits until the block view hides, then runs pending tasks once more before callers read
     * rows.
     */
    private static void reloaded(GroupSelectActivity picker) {
        waitUntil("groups reloaded", () -> picker.findViewById(R.id.block_view).getVisibility() != View.VISIBLE);
        idle();
    }

    /** Picks a language on the language screen GroupAddActivity opened. */
    private static void pickLanguage(GroupAddActivity add, String code) {
        // The language row opens LanguageSelectActivity. The language is chosen by its display
        // text built from the code, and that screen's result is handed back to the add screen.
        click(add.findViewById(R.id.language_setting_view));
        LanguageSelectActivity languages = next(add, LanguageSelectActivity.class);
        rows(list(languages));
        clickText(list(languages), LanguageManager.makeLanguageStringWithCode(languages, code));
        returnResult(add, languages);
    }

    private static void done(android.app.Activity activity) {
        click(activity.findViewById(R.id.button_right_text));
    }

    @Test
    public void pickerSearchesAndGuardsItsRows() {
        String uid = signIn("picker@example.com");
        Terms.addTerm(uid, "Fruits", "apple", "사과");
        Terms.group(uid, "Animals");
        Terms.group(uid, "Fish");
        GroupSelectActivity picker = openPicker(startOnTermList());
        // The two fixed rows, all groups and no group, lead. User groups follow sorted by name,
        // though Fruits was created first.
        assertEquals(List.of(str(R.string.all_groups), str(R.string.no_group_select), "Animals", "Fish", "Fruits"), shownGroups(picker));

        // Neither fixed row can be edited; its more button only toasts.
        click(groupRow(picker, str(R.string.all_groups)).findViewById(R.id.button_more_real));
        assertEquals(str(R.string.BlockEditGroupMessage), toast());
        click(groupRow(picker, str(R.string.no_group_select)).findViewById(R.id.button_more_real));
        assertEquals(str(R.string.BlockEditGroupMessage), toast());

        // With nothing selected, Done can't be tapped.
        tap(picker, "Fish");
        assertTrue(picker.findViewById(R.id.button_right_text).isEnabled());
        // A second tap deselects Fish, leaving nothing chosen.
        tap(picker, "Fish");
        assertFalse(picker.findViewById(R.id.button_right_text).isEnabled());

        android.widget.EditText search = ((com.example.Onevoca.CustomViews.SearchView) picker.findViewById(R.id.search_view)).editText;
        // Search ignores case: "f" finds Fish and Fruits but not Animals, and the fixed rows are
        // hidden while a query is set.
        type(search, "f");
        assertEquals(List.of("Fish", "Fruits"), shownGroups(picker));
        // Clearing the query restores the full list in its original order.
        type(search, "");
        assertEquals(List.of(str(R.string.all_groups), str(R.string.no_group_select), "Animals", "Fish", "Fruits"), shownGroups(picker));
    }

    @Test
    public void learningPickerRefusesGroupsWithoutTerms() {
        String uid = signIn("must@example.com");
        Terms.group(uid, "Empty");
        Terms.addTerm(uid, "Fruits", "apple", "사과");
        startOnTermList();
        // As the learning start screen opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSelectActivity.class)
                .putExtra("isAllGroup", true).putExtra("isNoGroup", true).putExtra("isSelectOneGroup", false)
                .putExtra("isShowPercentage", true).putExtra("isMustSelecteWord", true)
                .putExtra("selectedGroupNames", new ArrayList<>(List.of("all")));
        GroupSelectActivity picker = Robolectric.buildActivity(GroupSelectActivity.class, intent).setup().get();
        waitUntil("groups loaded", () -> !groupRows(list(picker)).isEmpty() && picker.findViewById(R.id.block_view).getVisibility() != View.VISIBLE);

        // Only Empty is chosen, so Done toasts and the picker stays open.
        tap(picker, "Empty");
        done(picker);
        assertEquals(str(R.string.no_group_you_selected), toast());
        assertFalse(picker.isFinishing());
        // Once Fruits, which has a term, joins the selection, Done returns both names. The "all"
        // given in the starting extras is not among them.
        tap(picker, "Fruits");
        done(picker);
        assertEquals(List.of("Empty", "Fruits"), shadowOf(picker).getResultIntent().getStringArrayListExtra("selected_groups"));
    }

    @Test
    public void createGroup() {
        String uid = signIn("create@example.com");
        GroupSelectActivity picker = openPicker(startOnTermList());

        click(picker.findViewById(R.id.button_add));
        GroupAddActivity add = next(picker, GroupAddActivity.class);
        type(add.findViewById(R.id.text_field_group), "Verbs");
        pickLanguage(add, "en");
        done(add);
        // Online creation waits on the server, so the add screen finishes later. Its result is
        // then passed back by hand to the picker, which toasts and reloads.
        waitUntil("created", add::isFinishing);
        returnResult(picker, add);
        assertEquals(str(R.string.GroupCreatedToastMessage), toast());
        reloaded(picker);
        assertTrue(shownGroups(picker).contains("Verbs"));
        assertEquals("en", Terms.findGroup(uid, "Verbs").language);
    }

    @Test
    public void groupNameAndLanguageRules() {
        String uid = signIn("rules@example.com");
        Terms.group(uid, "Verbs");
        GroupSelectActivity picker = openPicker(startOnTermList());
        click(picker.findViewById(R.id.button_add));
        GroupAddActivity add = next(picker, GroupAddActivity.class);

        // The rules are checked in order: an empty name fails first, then a name without a
        // language.
        done(add);
        assertTrue(dialogShows(str(R.string.group_short_string)));
        type(add.findViewById(R.id.text_field_group), "Nouns");
        done(add);
        assertTrue(dialogShows(str(R.string.LanguageSelectMessage)));
        // A name taken already is refused by the server.
        pickLanguage(add, "en");
        type(add.findViewById(R.id.text_field_group), "Verbs");
        done(add);
        // Only the server knows the name is taken, so the refusal arrives later as a toast. The
        // screen stays open and no second Verbs is created.
        waitUntil("refused", () -> str(R.string.already_groupname).equals(toast()));
        assertFalse(add.isFinishing());
        assertEquals(1, Terms.groups(uid).size());
    }

    @Test
    public void offlineCreateGroup() {
        String uid = signIn("offline-group@example.com");
        Accounts.user(uid).online = false;
        GroupSelectActivity picker = openPicker(startOnTermList());
        // Offline accounts don't get the collection row in the picker.
        assertEquals(View.GONE, picker.findViewById(R.id.collection_setting_view).getVisibility());

        click(picker.findViewById(R.id.button_add));
        GroupAddActivity add = next(picker, GroupAddActivity.class);
        type(add.findViewById(R.id.text_field_group), "Verbs");
        pickLanguage(add, "en");
        done(add);
        // Offline creation writes to Realm and finishes at once, with no wait needed, and nothing
        // reaches the server.
        assertTrue(add.isFinishing());
        returnResult(picker, add);
        reloaded(picker);
        assertTrue(shownGroups(picker).contains("Verbs"));
        Group stored = Realm.getDefaultInstance().where(Group.class).equalTo("groupname", "Verbs").findFirst();
        assertEquals("en", stored.getLang());
        assertTrue(Terms.groups(uid).isEmpty());

        // Its language changes on the device at once.
        groupMenu(picker, "Verbs", R.string.Edit);
        GroupAddActivity language = next(picker, GroupAddActivity.class);
        pickLanguage(language, "fr");
        waitUntil("language saved", language::isFinishing);
        assertEquals("fr", Realm.getDefaultInstance().where(Group.class).equalTo("groupname", "Verbs").findFirst().getLang());
    }

    @Test
    public void aFullNameKeepsItsTextWhenTypedIntoAtTheStart() {
        signIn("full-name@example.com");
        GroupSelectActivity picker = openPicker(startOnTermList());
        click(picker.findViewById(R.id.button_add));
        GroupAddActivity add = next(picker, GroupAddActivity.class);
        EditText name = add.findViewById(R.id.text_field_group).findViewById(R.id.edit_text_contents);
        // The name field takes at most 40 characters here: 39 a's plus b fill it exactly.
        String full = "a".repeat(39) + "b";

        name.setText(full);
        // Inserting X at the start would make 41 characters. The insert is refused whole rather
        // than pushing the final b out.
        name.getText().insert(0, "X");
        assertEquals(full, name.getText().toString());
        // Setting 44 characters keeps only the first 40, which is the full name again.
        name.setText(full + "cdef");
        assertEquals(full, name.getText().toString());
    }

    @Test
    public void renameGroupAndChangeItsLanguage() {
        String uid = signIn("rename@example.com");
        Terms.addTerm(uid, "Verbs", "run", "달리다");
        // Sets the stored group's language to en before the picker opens, so only the later edit
        // changes it.
        Terms.group(uid, "Verbs").language = "en";
        GroupSelectActivity picker = openPicker(startOnTermList());

        groupMenu(picker, "Verbs", R.string.Edit);
        GroupAddActivity edit = next(picker, GroupAddActivity.class);
        type(edit.findViewById(R.id.text_field_group), "Actions");
        done(edit);
        waitUntil("renamed", edit::isFinishing);
        // Renaming replaces the server group and moves its term, and the old name no longer
        // exists.
        assertNull(Terms.findGroup(uid, "Verbs"));
        assertEquals("Actions", Terms.terms(uid).get(0).group);
        returnResult(picker, edit);
        reloaded(picker);
        assertTrue(shownGroups(picker).contains("Actions"));

        // The language is saved as soon as it is picked.
        groupMenu(picker, "Actions", R.string.Edit);
        GroupAddActivity language = next(picker, GroupAddActivity.class);
        pickLanguage(language, "fr");
        // Picking a language alone finishes the edit screen, without tapping Done.
        waitUntil("language saved", language::isFinishing);
        assertEquals("fr", Terms.findGroup(uid, "Actions").language);
    }

    @Test
    public void mergeGroups() {
        String uid = signIn("merge@example.com");
        Terms.addTerm(uid, "Verbs", "run", "달리다");
        Terms.addTerm(uid, "Nouns", "cat", "고양이");
        Terms.addTerm(uid, "Other", "red", "빨강");
        GroupSelectActivity picker = openPicker(startOnTermList());

        // Selecting two groups and choosing merge from the edit dialog opens GroupAddActivity for
        // the merged group's name and language.
        tap(picker, "Verbs");
        tap(picker, "Nouns");
        click(picker.findViewById(R.id.button_edit));
        clickText(latestDialog(), str(R.string.GroupMergeButton));
        GroupAddActivity merge = next(picker, GroupAddActivity.class);
        type(merge.findViewById(R.id.text_field_group), "Words");
        pickLanguage(merge, "en");
        done(merge);
        waitUntil("merged", merge::isFinishing);
        returnResult(picker, merge);
        assertEquals(str(R.string.TermEditedToastMessage), toast());
        reloaded(picker);
        // Verbs and Nouns are gone from the picker; Words replaces them and sorts after Other.
        assertEquals(List.of(str(R.string.all_groups), str(R.string.no_group_select), "Other", "Words"), shownGroups(picker));
        // The run and cat terms now belong to Words, while red stays in Other.
        assertEquals(List.of("Words", "Words", "Other"), groupsOfTerms(uid));
    }

    @Test
    public void deleteOneGroupThenSeveral() {
        String uid = signIn("groupdelete@example.com");
        Terms.addTerm(uid, "Verbs", "run", "달리다");
        Terms.addTerm(uid, "Nouns", "cat", "고양이");
        Terms.addTerm(uid, "Other", "red", "빨강");
        Terms.addTerm(uid, "", "hello", "안녕");
        GroupSelectActivity picker = openPicker(startOnTermList());

        // Deleting one group from its menu asks for confirmation first.
        groupMenu(picker, "Verbs", R.string.Delete);
        assertTrue(dialogShows(str(R.string.areyousuremesssage)));
        clickText(latestDialog(), str(R.string.Delete));
        waitUntil("one deleted", () -> !shownGroups(picker).contains("Verbs"));
        // Deleting a group removes its terms too: four terms become three, with run gone. The
        // ungrouped hello keeps its empty group.
        assertEquals(List.of("Nouns", "Other", ""), groupsOfTerms(uid));

        tap(picker, "Nouns");
        tap(picker, "Other");
        click(picker.findViewById(R.id.button_edit));
        // Choosing several groups and Delete from the edit dialog asks with a different message.
        clickText(latestDialog(), str(R.string.Delete));
        assertTrue(dialogShows(str(R.string.groupdeletemessage)));
        clickText(latestDialog(), str(R.string.Delete));
        waitUntil("several deleted", () -> Terms.groups(uid).isEmpty());
        // Only hello is left, because cat and red went with Nouns and Other.
        assertEquals(List.of(""), groupsOfTerms(uid));
        // The picker then reloads down to just the two fixed rows.
        waitUntil("reloaded", () -> shownGroups(picker).equals(List.of(str(R.string.all_groups), str(R.string.no_group_select))));
    }

    @Test
    public void offlineDeleteLeavesAUsablePicker() {
        String uid = signIn("offline-groupdelete@example.com");
        Accounts.user(uid).online = false;
        // Seeds two groups through GroupDM on the device for the offline account.
        new GroupDM(RuntimeEnvironment.getApplication()).addGroup("Spices", "");
        new GroupDM(RuntimeEnvironment.getApplication()).addGroup("Herbs", "");
        GroupSelectActivity picker = openPicker(startOnTermList());

        groupMenu(picker, "Spices", R.string.Delete);
        clickText(latestDialog(), str(R.string.Delete));
        reloaded(picker);
        // The deleted group is gone from GroupDM while Herbs is still listed, so the picker keeps
        // working after an offline delete.
        assertNull(new GroupDM(picker).getdata("Spices"));
        assertFalse(shownGroups(picker).contains("Spices"));
        assertTrue(shownGroups(picker).contains("Herbs"));
    }

    private static List<String> groupsOfTerms(String uid) {
        List<String> groups = new ArrayList<>();
        for (Terms.Term t : Terms.terms(uid)) groups.add(t.group);
        return groups;
    }
}
