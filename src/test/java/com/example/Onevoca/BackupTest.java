/*
 * Tests backing up the local Realm words to the stub server and restoring them through
 * BackupActivity under Robolectric. Words are written straight into the default Realm, the screen
 * is opened by intent, and buttons are tapped with their dialogs confirmed. The tests then check
 * the backed-up count text, the latest toast and the rebuilt local word list. Emptying the Realm
 * store before a restore makes the restored list come only from the server. The slot limit is set
 * on the stub account and pulled into SharedPrefManager through SlotServer before the refused
 * backup.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Onevoca.Activities.BackupActivity;
import com.example.Onevoca.Models.Word;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Server.SlotServer;

import io.realm.Realm;
import stubserver.Accounts;
import stubserver.AppServer;

/** Backup of the local (Realm) words to the server and restore; the screen has no route, so it is started by its intent. */
public class BackupTest extends SettingsTabTest {
    private static void addLocalWord(String group, String term, String meaning, int level) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            Word word = new Word();
            // Numbers follow the current row count, so the first word gets 1 and the second gets
            // 2.
            word.setNumber((int) realm.where(Word.class).count() + 1);
            word.setGroup(group);
            word.setWord(term);
            word.setMean(meaning);
            word.setLevel(level);
            realm.copyToRealm(word);
        });
    }

    private static List<String> localWords() {
        List<String> list = new ArrayList<>();
        // Flattens each word as group:word=meaning@level, e.g. "Fruit:apple=a red fruit@2", and an
        // empty group gives ":stone=a rock@1".
        for (Word w : Realm.getDefaultInstance().where(Word.class).findAll()) list.add(w.getGroup() + ":" + w.getWord() + "=" + w.getMean() + "@" + w.getLevel());
        return list;
    }

    private static BackupActivity openBackup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackupActivity.class);
        BackupActivity screen = Robolectric.buildActivity(BackupActivity.class, intent).setup().get();
        // The count text is empty until the screen's first load fills it, so later checks wait for
        // it here.
        waitUntil("the backed-up count", () -> count(screen).length() > 0);
        return screen;
    }

    private static String count(BackupActivity screen) {
        return ((TextView) screen.findViewById(R.id.count_value)).getText().toString();
    }

    /** Taps a button of the screen and confirms its dialog. */
    private static void tapAndConfirm(BackupActivity screen, int button) {
        screen.findViewById(button).performClick();
        // Lets the click's dialog be shown before the latest dialog is read.
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the confirmed action so the caller can check its toast or count.
        idle();
    }

    @Test
    public void backsUpLocalWordsAndRestoresThem() {
        signIn("backup@example.com");
        addLocalWord("Fruit", "apple", "a red fruit", 2);
        addLocalWord("", "stone", "a rock", 1);
        BackupActivity screen = openBackup();
        // Nothing has been backed up for this account yet.
        assertEquals("0", count(screen));

        tapAndConfirm(screen, R.id.backup);
        waitUntil("the backup", () -> "2".equals(count(screen)));
        assertEquals(str(R.string.backed_up), toast());

        // Empties the local store so the assertion below proves the words came back from the
        // server.
        Realm.resetStore();
        tapAndConfirm(screen, R.id.restore);
        waitUntil("the restore", () -> str(R.string.restored).equals(toast()));
        assertEquals(List.of("Fruit:apple=a red fruit@2", ":stone=a rock@1"), localWords());

        screen.findViewById(R.id.history).performClick();
        waitUntil("the history", () -> {
            ListView list = screen.findViewById(R.id.list_view);
            return list != null && list.getAdapter().getCount() == 2;
        });
        // A second tap while the history is open leaves it open.
        screen.findViewById(R.id.history).performClick();
        idle();
        assertEquals(2, ((ListView) screen.findViewById(R.id.list_view)).getAdapter().getCount());

        // The history closed before the server answers.
        screen.onBackPressed();
        idle();
        // Only the main looper is run inside the block, so the history opens and closes before any
        // answer arrives.
        synchronized (AppServer.class) { // the server answers once this is left
            screen.findViewById(R.id.history).performClick();
            shadowOf(getMainLooper()).idle();
            screen.onBackPressed();
            shadowOf(getMainLooper()).idle();
        }
        idle();
        // The late answer must not reopen the closed history list.
        assertNull(screen.findViewById(R.id.list_view));
    }

    @Test
    public void nothingToBackUpOrMoreThanTheSlotsIsRefused() {
        String uid = signIn("nobackup@example.com");
        BackupActivity screen = openBackup();

        tapAndConfirm(screen, R.id.backup);
        assertEquals(str(R.string.no_data_to_backup), toast());

        addLocalWord("", "one", "1", 0);
        addLocalWord("", "two", "2", 0);
        // One slot for two local words makes the backup exceed the limit.
        Accounts.user(uid).slot = 1;
        // The app learns its slot count from the server (at start and on Tab 4).
        SlotServer.getsubscribeandslot(screen, error -> { });
        // The refusal below depends on the stored slot count, so the test waits for it to become
        // 1.
        waitUntil("the slot count", () -> new SharedPrefManager(screen).getSlot() == 1);
        tapAndConfirm(screen, R.id.backup);
        assertEquals(str(R.string.noslotmessage), toast());
        // The refused backup leaves the server count unchanged.
        assertEquals("0", count(screen));
    }
}
