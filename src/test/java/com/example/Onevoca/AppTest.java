/*
 * Shared base for the Robolectric tests. Before each test it starts and clears the app server,
 * Realm, sign-in and billing, and gives the phone a network that reaches the internet; after each
 * test it signs out. The helpers drive screens the way a user does: signIn creates and verifies an
 * account, startApp and next build activities from real intents, and click, clickText and findText
 * walk view trees. Server answers come back through OkHttp and are handed to the main looper, so
 * each helper that sets off work ends with idle.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Server.RetrofitExService;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.Accounts;
import stubserver.AppServer;

/** Base of the app's tests: the stand-ins run and start empty, and screens are driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A single password used by signIn both to create and to sign in, so accounts differ only by
     * email.
     */
    protected static final String PASSWORD = "secret123";

    @Before
    public void startStandIns() throws Exception {
        AppServer.start();
        // Reset runs after start in every test, so no accounts or terms carry over from an earlier
        // test; the next three lines clear local storage, sign-in and billing in the same way.
        AppServer.reset();
        Realm.resetStore();
        FirebaseAuth.resetForTest();
        BillingClient.resetForTest();
        // Every media source reports a 400 ms duration and no preparation delay, so playback can
        // be prepared without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        // A phone on a network: its active network reaches the internet.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capability is attached to the active network, which is the network a check through
        // getNetworkCapabilities(getActiveNetwork()) reads.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /** Signs out, so the next test's application start sends nothing for this test's account. */
    @After
    public void forgetSignedInUser() {
        FirebaseAuth.resetForTest();
    }

    /** An email account that has verified its email and agreed to the terms of use, signed in. */
    protected String signIn(String email) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The email is marked verified between creating the account and signing in, so the sign-in
        // is made by an already verified account.
        auth.createUserWithEmailAndPassword(email, PASSWORD);
        FirebaseAuth.markEmailVerifiedForTest(email);
        auth.signInWithEmailAndPassword(email, PASSWORD);
        // The looper is idled first, so any server calls the sign-in set off have finished before
        // the account record is read and changed.
        idle();
        Accounts.User user = Accounts.user(email);
        user.agreedToTerms = true;
        return user.uid;
    }

    /** Starts the app from its launcher intent, as the launcher does. */
    protected MainActivity startApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs create, start and resume, as a launch does.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs the main looper until the app has no server call in flight, so each answer has arrived
     * (answers are handed to the main looper) before the test goes on.
     */
    protected static void idle() {
        // A five-second cap; after it, idle returns even with calls still open and leaves the
        // outcome to the caller's checks.
        long end = System.currentTimeMillis() + 5_000;
        // One pass always runs first, so work already posted is handled even when no call is in
        // flight.
        shadowOf(Looper.getMainLooper()).idle();
        while (callsInFlight() > 0 && System.currentTimeMillis() < end) {
            try {
                // A short sleep lets OkHttp's threads move on; the next pass then runs the answers
                // they posted to the looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int callsInFlight() {
        // Relies on Retrofit's call factory being the OkHttpClient; queued calls are counted too,
        // so a call still waiting for a dispatcher slot keeps idle waiting.
        Dispatcher dispatcher = ((OkHttpClient) RetrofitExService.retrofit.callFactory()).dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** Runs the main looper (server answers arrive on it) until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Each round runs idle, which can itself take up to 5 s, so the 10 s deadline is checked
        // only after the condition.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            // The condition is checked before the deadline, so a condition that becomes true in
            // the last round still passes.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    protected static void click(View view) {
        // idle follows the click so that every server call and handler the click starts has
        // finished before the test goes on.
        view.performClick();
        idle();
    }

    /** The visible view showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // Returning here skips a view that is invisible or gone together with its whole subtree.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled (spanned) text matches plain text; the
        // search is depth-first and the first match wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest parent that takes the tap. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows \"" + text + "\" in " + visibleTexts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** The screen the given one started last, created from the intent it was started with. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so successive calls on the same
        // activity return successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built from the very same intent, so its extras arrive as sent.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The view tree of the dialog shown last. */
    protected static View latestDialog() {
        // This does not check that the dialog is still showing; dialogShows below does.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Whether the latest dialog is showing this text. */
    protected static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null;
    }

    protected static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user sees in the view tree, in order. */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so the list holds only what a user can read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
