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
import com.example.Onevoca.Models.LearningResult;
import com.example.Onevoca.Models.SharedPrefManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Helpers for the learning jobs: tab 2, screens started for a result, texts to tap. */
public abstract class LearningTest extends AppTest {
    protected MainActivity main;

    /** As in a new app process, no earlier section's total is left in the shared result. */
    @Before
    public void forgetEarlierSectionTotal() {
        LearningResult.getInstance().setTotalTermsCount(0);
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

}
