package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Fragments.TermListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTest {
    @Test
    public void launcherStartsMainActivityOnTheTermList() {
        signIn("start@example.com");

        MainActivity activity = startApp();

        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        waitUntil("the term list", () -> activity.getSupportFragmentManager().findFragmentById(R.id.mainFrmae) instanceof TermListFragment);
        idle();
        System.out.println("First screen shows: " + visibleTexts(activity.getWindow().getDecorView()));
        assertTrue(activity.findViewById(R.id.mainFrmae).isShown());
    }
}
