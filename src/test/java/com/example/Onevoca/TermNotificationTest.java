/*
 * Opens the term quiz as a tapped word push does, then checks both answers and the missing-term
 * error. openPush adds type and nid extras to the launch intent, builds MainActivity with that
 * intent, asserts that MainActivity started TermNotificationActivity, and then builds that
 * activity from the captured intent, so the quiz runs with the extras MainActivity passed on.
 * answer clicks a button and advances the main looper by half a second, so work posted with a
 * delay after the click also runs.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.TermNotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Terms;

/** The term quiz a `word` push opens (MainActivity starts TermNotificationActivity with the push's nid). */
public class TermNotificationTest extends SettingsTabTest {
    /** Taps a `word` push: the launcher activity gets the push data as extras and opens the quiz. */
    private static TermNotificationActivity openPush(String nid) {
        // The push data rides on the package's launch intent, the intent a notification tap opens;
        // type must be "word" for the quiz to be started.
        Intent push = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("type", "word").putExtra("nid", nid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        Intent quiz = shadowOf(main).getNextStartedActivity();
        // Fails early if MainActivity started anything other than the quiz.
        assertEquals(TermNotificationActivity.class.getName(), quiz.getComponent().getClassName());
        return Robolectric.buildActivity(TermNotificationActivity.class, quiz).setup().get();
    }

    private static void answer(TermNotificationActivity quiz, int button) {
        quiz.findViewById(button).performClick();
        // Advances the clock by 500 ms rather than only idling, so tasks posted with a delay also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void knowingTheTermCountsTodaysTermsAndStillLearningCloses() {
        String uid = signIn("push@example.com");
        Terms.Term apple = Terms.addTerm(uid, "Fruit", "apple", "a red fruit");
        Terms.Term pear = Terms.addTerm(uid, "Fruit", "pear", "a green fruit");

        TermNotificationActivity quiz = openPush(apple.nid);
        waitUntil("the term", () -> quiz.findViewById(R.id.layout_buttons).getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(quiz.findViewById(R.id.recycler_view)).contains("apple"));
        answer(quiz, R.id.button_know);
        // The expected title is the count format string filled with "1", because one term was
        // known.
        String countTitle = RuntimeEnvironment.getApplication().getString(R.string.NotificationLearningTermCountTitle, "1");
        waitUntil("the count dialog", () -> latestDialogTexts().contains(countTitle));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_action).performClick();
        // Tapping the dialog's action button closes the quiz at once.
        assertTrue(quiz.isFinishing());

        TermNotificationActivity second = openPush(pear.nid);
        waitUntil("the term", () -> second.findViewById(R.id.layout_buttons).getVisibility() == View.VISIBLE);
        answer(second, R.id.button_still_learning);
        // After "still learning", the screen is awaited to close without any dialog tap.
        waitUntil("the screen closing", second::isFinishing);
    }

    @Test
    public void aTermThatIsGoneShowsAnErrorAndNoAnswerButtons() {
        signIn("gone@example.com");

        // No stub term has nid "404", so loading the term fails.
        TermNotificationActivity quiz = openPush("404");
        waitUntil("the error", () -> ShadowToast.showedToast(str(R.string.no_exist_data)));

        // The answer buttons stay hidden, so a term that is gone cannot be answered.
        assertEquals(View.GONE, quiz.findViewById(R.id.layout_buttons).getVisibility());
    }
}
