/*
 * Exercises CSV import the way a user does it. Tab 4 opens CsvImportActivity, pickFile answers the
 * Drive GET_CONTENT request with an in-memory file registered on the content resolver, and
 * pickGroup answers the group picker that follows an accepted file. After the group is chosen the
 * app may ask how to treat duplicates. It then saves to the server's Terms store or, for an
 * offline account, to Realm, within the account's slots. Assertions read the store afterwards,
 * along with the dialogs and toasts the screen shows.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.example.Onevoca.Activities.CsvImportActivity;
import com.example.Onevoca.Activities.GroupSelectActivity;
import com.example.Onevoca.Activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.example.Onevoca.Models.Word;

import io.realm.Realm;
import stubserver.Accounts;
import stubserver.Terms;

/** CSV import from Tab 4 through the Drive picker and the group picker. */
public class CsvImportTest extends SettingsTabTest {
    /**
     * Bumped before each pick so every registered file gets its own URI. It is static and never
     * reset, so the numbering runs on across tests.
     */
    private static int files;

    /** Opens the import screen from Tab 4 as the user does. */
    private CsvImportActivity openImport() {
        return openImport(openSettingsTab());
    }

    /**
     * Checks that the settings row targets CsvImportActivity, then builds and sets up that
     * activity from the tapped intent itself.
     */
    private static CsvImportActivity openImport(MainActivity main) {
        Intent intent = tap(main, R.id.csv_import_setting_view);
        assertEquals(CsvImportActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CsvImportActivity.class, intent).setup().get();
    }

    /** Taps "file_explorer" and answers the Drive picker with a file of this content. */
    private static Intent pickFile(CsvImportActivity screen, String content) {
        screen.findViewById(R.id.button_upload).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("com.google.android.apps.docs", picker.getPackage());
        // With files at 0, the first picked file becomes .../document/1.
        Uri uri = Uri.parse("content://com.google.android.apps.docs.storage/document/" + (++files));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // idle lets the screen read and check the file before the next started intent is looked
        // at.
        idle();
        // Callers use this as the group picker intent; the refusal cases ignore it.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void pickGroup(CsvImportActivity screen, Intent groupPicker, String group) {
        ArrayList<String> groups = new ArrayList<>(List.of(group));
        shadowOf(screen).receiveResult(groupPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_groups", groups));
    }

    /**
     * Flattens each server term to group:term=definition/pron/desc so a whole store compares as
     * one list. Unset fields print as empty, as in "old meaning//".
     */
    private static List<String> terms(String uid) {
        List<String> list = new ArrayList<>();
        for (Terms.Term t : Terms.terms(uid)) list.add(t.group + ":" + t.term + "=" + t.definition + "/" + t.pron + "/" + t.desc);
        return list;
    }

    @Test
    public void importsACsvIntoTheChosenGroupAndOverwritesDuplicatesWhenAsked() {
        String uid = signIn("csv@example.com");
        Terms.addTerm(uid, "Fruit", "apple", "old meaning");
        CsvImportActivity screen = openImport();

        // The header's cells differ in spacing and case yet the file is accepted. The row with an
        // empty term is dropped, since only apple and pear end up stored.
        Intent groupPicker = pickFile(screen, " t ,D,%50,e\napple,a red fruit,ap-ple,pie\npear,a green fruit,,\n,no term,,\n");
        assertEquals(GroupSelectActivity.class.getName(), groupPicker.getComponent().getClassName());
        assertTrue(groupPicker.getBooleanExtra("isSelectOneGroup", false));
        pickGroup(screen, groupPicker, "Fruit");
        waitUntil("the duplicates dialog", () -> latestDialogTexts().contains(str(R.string.CSVUploadModeOverwrite)));
        // Nothing is written while the duplicates dialog waits for an answer.
        assertEquals(List.of("Fruit:apple=old meaning//"), terms(uid));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second radio choice overwrites: apple's old meaning is replaced by the file's row,
        // and pear is added.
        dialog.findViewById(R.id.radio_button_two).performClick();
        dialog.findViewById(R.id.button_action).performClick();
        // Requiring a new latest dialog means the success dialog, not the one just answered,
        // satisfies the wait.
        waitUntil("the success dialog", () -> latestDialogTexts().contains(str(R.string.done)) && ShadowDialog.getLatestDialog() != dialog);

        assertEquals(List.of("Fruit:apple=a red fruit/ap-ple/pie", "Fruit:pear=a green fruit//"), terms(uid));
        assertEquals(MainActivity.KEY_TERM_LIST_RELOAD, shadowOf(screen).getResultCode());
    }

    @Test
    public void anExtraColumnLeavesTheTermsInTheTermColumn() {
        String uid = signIn("extra@example.com");
        CsvImportActivity screen = openImport();
        // Choosing "nogroup" stores the term with an empty group, and the fifth column does not
        // change which column is read as the term.
        pickGroup(screen, pickFile(screen, "T,D,P,E,Note\napple,red,,,\n"), "nogroup");
        waitUntil("the success dialog", () -> latestDialogTexts().contains(str(R.string.done)));
        assertEquals(List.of(":apple=red//"), terms(uid));
    }

    @Test
    public void ignoreKeepsBothCopiesAndSkipSavesOnlyNewTermsWithinTheSlots() {
        String uid = signIn("modes@example.com");
        Terms.addTerm(uid, "", "apple", "old");
        CsvImportActivity screen = openImport();
        String csv = "T,D,P,E\napple,new,,\npear,green,,\n";

        // Tapping the action button without choosing a radio option keeps the default. That
        // default saves the file's apple as a second copy beside the old one.
        pickGroup(screen, pickFile(screen, csv), "nogroup");
        waitUntil("the duplicates dialog", () -> latestDialogTexts().contains(str(R.string.CSVUploadModeIgnore)));
        Dialog duplicates = ShadowDialog.getLatestDialog();
        duplicates.findViewById(R.id.button_action).performClick();
        // The app's answer, not only the server's store: a later success dialog would cover the next one.
        waitUntil("ignore saved", () -> ShadowDialog.getLatestDialog() != duplicates && latestDialogTexts().contains(str(R.string.done)));
        assertEquals(List.of(":apple=old//", ":pear=green//", ":apple=new//"), terms(uid));

        // Three terms are stored, so a limit of 4 leaves one free slot, while the next file brings
        // two new terms, plum and kiwi.
        Accounts.user(uid).slot = 4;
        pickGroup(screen, pickFile(screen, "T,D,P,E\napple,x,,\nplum,purple,,\nkiwi,brown,,\n"), "");
        waitUntil("the duplicates dialog", () -> latestDialogTexts().contains(str(R.string.CSVUploadModeSaveWithoutDuplicates)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The third option skips apple as a duplicate. The two new terms still exceed the one free
        // slot, so the slot dialog appears and the count stays at 3.
        dialog.findViewById(R.id.radio_button_three).performClick();
        dialog.findViewById(R.id.button_action).performClick();
        waitUntil("the slot dialog", () -> latestDialogTexts().contains(str(R.string.SlotNeedMessage)));
        assertEquals(3, Terms.terms(uid).size());
    }

    @Test
    public void aFileWithoutTheHeaderOrWithoutTextOrWithoutDriveIsRefused() {
        String uid = signIn("bad@example.com");
        CsvImportActivity screen = openImport();

        // A header other than the expected one is refused before any group is asked for.
        pickFile(screen, "term,definition\napple,red\n");
        assertTrue(latestDialogTexts().contains(str(R.string.WrongCSVHeaderErrorMessage)));

        pickFile(screen, "");
        assertTrue(latestDialogTexts().contains(str(R.string.CSVDetactErrorMessage)));

        screen.findViewById(R.id.button_upload).performClick();
        // A RESULT_OK carrying no data URI gives the "Empty csv file." toast.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("Empty csv file.", toast());

        // With strict activity checking, Robolectric throws when no activity resolves an intent.
        // The Drive request therefore finds no handler, and the screen toasts instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.button_upload).performClick();
        idle();
        assertEquals(str(R.string.NoFoundGoogleDriveApp), toast());
        // None of the refusals wrote a term.
        assertEquals(0, Terms.terms(uid).size());
    }

    @Test
    public void anOfflineAccountImportsIntoTheDeviceWithinItsSlots() {
        String uid = signIn("offline@example.com");
        // Offline with 3 slots, imports go to Realm on the device, and the server's store must
        // stay empty.
        Accounts.user(uid).online = false;
        Accounts.user(uid).slot = 3;
        MainActivity main = openSettingsTab();
        // The device learns its slots from the server when Tab 4 opens; the user sees them there.
        waitUntil("the device's slots", () -> ((TextView) main.findViewById(R.id.text_view_my_slot)).getText().toString().endsWith(" 0/3"));
        CsvImportActivity screen = openImport(main);

        pickGroup(screen, pickFile(screen, "T,D,P,E\napple,a red fruit,,\npear,a green fruit,,\n"), "Fruit");
        waitUntil("the saved toast", () -> str(R.string.downloadsuccess).equals(toast()));
        List<String> words = new ArrayList<>();
        for (Word w : Realm.getDefaultInstance().where(Word.class).findAll()) words.add(w.getGroup() + ":" + w.getWord() + "=" + w.getMean());
        assertEquals(List.of("Fruit:apple=a red fruit", "Fruit:pear=a green fruit"), words);

        // Two words are stored, leaving one of 3 slots. The file brings at least plum and kiwi,
        // two new words against one free slot, so the slot dialog appears and Realm still holds 2.
        pickGroup(screen, pickFile(screen, "T,D,P,E\napple,a red fruit,,\nplum,purple,,\nkiwi,brown,,\n"), "Fruit");
        waitUntil("the slot dialog", () -> latestDialogTexts().contains(str(R.string.SlotNeedMessage)));
        assertEquals(2, Realm.getDefaultInstance().where(Word.class).count());
        assertEquals(0, Terms.terms(uid).size());
    }
}
