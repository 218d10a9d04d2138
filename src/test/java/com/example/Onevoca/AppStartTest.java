/*
 * Drives the app's start from its launcher intent and checks which start-up branch each account
 * state leads to. Each test signs an account in, or none, and sets flags on the Accounts and Terms
 * records. It then calls startApp and waits on the main looper for the result: the term list with
 * its count, a blocking dialog for maintenance or a forced update, the login screen, or offline
 * mode. Server state is always set before startApp, because the start-up checks read it while the
 * activity is being set up.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.example.Onevoca.Activities.LoginActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Fragments.LearningSelectFragment;
import com.example.Onevoca.Fragments.LibraryFragment;
import com.example.Onevoca.Fragments.SettingFragment;
import com.example.Onevoca.Fragments.TermListFragment;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.TermCountLevelManager;
import com.example.Onevoca.Server.UserDM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Accounts;
import stubserver.Terms;

/** The app's start: MyApplication, MainActivity from the launcher, its tabs and the start-up checks. */
public class AppStartTest extends Screens {
    @Test
    public void launcherStartsMainActivityOnTheTermList() {
        String uid = signIn("start@example.com");
        Terms.Term sprout = Terms.addTerm(uid, "Words", "one", "하나");
        // A level-0 term whose exp sits above its level's lowest value, so the one-time exp step
        // has something to lower.
        sprout.exp = 30;
        Terms.Term known = Terms.addTerm(uid, "Words", "two", "둘");
        known.level = 1;
        known.exp = 120;
        Terms.Term mastered = Terms.addTerm(uid, "Words", "three", "셋");
        mastered.level = 2;
        mastered.exp = 290;
        // The application already exists before the test signs in, so its onCreate is run again
        // here to make it see a signed-in user.
        RuntimeEnvironment.getApplication().onCreate(); // the start of a user who is still signed in

        MainActivity activity = startApp();

        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        waitUntil("the term list", () -> activity.getSupportFragmentManager().findFragmentById(R.id.mainFrmae) instanceof TermListFragment);
        // The start-up checks end with the term count, shown as the list's title.
        TermCountLevelManager level = new TermCountLevelManager(activity, 3);
        // Three terms were added above, so the expected title is built from a
        // TermCountLevelManager for 3, with emoji and text joined by a single space.
        waitUntil("the term count", () -> visibleTexts(activity.getWindow().getDecorView()).contains(level.getEmoji() + " " + level.getText()));
        System.out.println("First screen shows: " + visibleTexts(activity.getWindow().getDecorView()));
        assertTrue(activity.findViewById(R.id.mainFrmae).isShown());
        // The one-time exp step: each term's exp is the lowest of its level.
        assertTrue(Accounts.user(uid).expInitialized);
        // Traced values: level 0 at 30 drops to 0, level 1 at 120 drops to 51, and level 2 at 290
        // drops to 201.
        assertEquals(List.of(0, 51, 201), List.of(sprout.exp, known.exp, mastered.exp));
        // The start-up user update.
        assertEquals("start@example.com", Accounts.user(uid).email);
        // An email sign-in is recorded with the provider "password".
        assertEquals("password", Accounts.user(uid).provider);
    }

    @Test
    public void theFourTabsSwitch() {
        // Qualifiers are set before startApp so that the activity is created with Korean
        // resources.
        RuntimeEnvironment.setQualifiers("ko"); // the share tab is shown for Korean only
        signIn("tabs@example.com");
        MainActivity main = startApp();
        assertEquals(TermListFragment.class, shownTab(main));

        click(main.findViewById(R.id.learning_button));
        assertEquals(LearningSelectFragment.class, shownTab(main));
        click(main.findViewById(R.id.share_button));
        assertEquals(LibraryFragment.class, shownTab(main));
        click(main.findViewById(R.id.menuButton));
        assertEquals(SettingFragment.class, shownTab(main));
        click(main.findViewById(R.id.homeButton));
        assertEquals(TermListFragment.class, shownTab(main));
    }

    @Test
    public void maintenanceShowsItsDialogAndStopsTheStart() {
        signIn("inspect@example.com");
        // Set after signIn but before startApp, so the start-up check is the first thing to see
        // the maintenance flag.
        Accounts.inspecting = true;

        MainActivity main = startApp();

        Dialog dialog = dialogShowing(str(R.string.INSPECTING_MESSAGE));
        assertFalse(shadowOf(dialog).isCancelable());
        // Nothing is started behind the dialog, so the start stops there.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateSendsToTheStoreAndComesBack() {
        signIn("old@example.com");
        Accounts.minimumVersion = 370; // the app reports version 369

        MainActivity main = startApp();
        Dialog dialog = dialogShowing(str(R.string.FORCE_UPDATE_MESSAGE));
        // Tapping confirm is what launches the store intent checked below.
        clickText(dialog.getWindow().getDecorView(), str(R.string.confirm));

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        // A new dialog instance with the same message is showing, so the update cannot be
        // dismissed by going to the store.
        assertNotSame(dialog, dialogShowing(str(R.string.FORCE_UPDATE_MESSAGE)));
    }

    @Test
    public void withoutAUserTheStartOpensLogin() {
        // No signIn here, and sign-in state is cleared before and after each test, so the start
        // finds no user.
        MainActivity main = startApp();

        nextStarted(main, LoginActivity.class);
    }

    @Test
    public void anOfflineAccountReachesTheTermListToo() {
        String uid = signIn("offline@example.com");
        // Marks the server's account record offline before the start reads it.
        Accounts.user(uid).online = false;

        MainActivity main = startApp();

        // The mode is saved asynchronously after a server answer, so it is polled rather than read
        // once.
        waitUntil("the account mode", () -> UserDM.getAccountMode(main) == UserDM.AccountMode.OFFLINE);
        assertFalse(new SharedPrefManager(main).isOnlineAccount());
        assertEquals(TermListFragment.class, shownTab(main));
        assertNull(ShadowDialog.getLatestDialog()); // no "check network" dialog
    }
}
