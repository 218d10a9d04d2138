package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.Onevoca.Activities.LearningStartActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Fragments.LearningSelectFragment;
import com.example.Onevoca.Models.SharedPrefManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Helpers for the learning jobs: tab 2, screens started for a result, texts to tap. */
public abstract class LearningTest extends AppTest {
    protected MainActivity main;

    protected static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Lets time pass on the main looper (animations, delayed posts). */
    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static SharedPrefManager prefs() {
        return new SharedPrefManager(RuntimeEnvironment.getApplication());
    }

    /** Starts the app and opens tab 2 once today's goal has loaded. */
    protected LearningSelectFragment openLearningTab() {
        main = startApp();
        main.findViewById(R.id.learning_button).performClick();
        idle();
        waitUntil("the learning tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.mainFrmae) instanceof LearningSelectFragment
                && main.findViewById(R.id.text_goal_message) != null
                && ((TextView) main.findViewById(R.id.text_goal_message)).length() > 0);
        return (LearningSelectFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainFrmae);
    }

    /** The screen the given one started last, created from the intent it was started with. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Hands the finished child's result back to the screen that started it. */
    protected static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    protected static void returnResult(Activity parent, Activity child, int code, Intent data) {
        shadowOf(parent).receiveResult(child.getIntent(), code, data);
        idle();
    }

    /** A tab-2 card opens the setup screen; Start hands the game to the fragment, which starts it. */
    protected <T extends Activity> T startFromTab(int cardId, Class<T> game) {
        main.findViewById(cardId).performClick();
        idle();
        LearningStartActivity setup = next(main, LearningStartActivity.class);
        setup.findViewById(R.id.start_button).performClick();
        idle();
        returnResult(main, setup);
        return next(main, game);
    }

    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text (the nearest clickable one holding it). */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no \"" + text + "\" in " + visibleTexts(root), v);
        View start = v;
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) {
            StringBuilder chain = new StringBuilder();
            for (View u = start; u != null; u = u.getParent() instanceof View ? (View) u.getParent() : null) chain.append(u.getClass().getSimpleName()).append(u.isClickable() ? "*" : "").append(" < ");
            throw new AssertionError("nothing to tap around \"" + text + "\": " + chain);
        }
        v.performClick();
        idle();
    }

    protected static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }
}
