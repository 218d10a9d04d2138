package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.Onevoca.Activities.CountPickerActivity;
import com.example.Onevoca.Activities.LearnedTermsAct;
import com.example.Onevoca.Activities.LearningHistoryAct;
import com.example.Onevoca.Models.LearningHistoryTermsRange;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.Learning;
import stubserver.Terms;

public class LearningHistoryTest extends LearningTest {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyGoalShowsTodaysCountTakesANewGoalAndFlamesCountDaysInARow() {
        String uid = signIn("goal@example.com");
        Terms.Term cat = Terms.addTerm(uid, "Animals", "cat", "Katze");
        Terms.Term dog = Terms.addTerm(uid, "Animals", "dog", "Hund");
        LocalDate today = LocalDate.now();
        Learning.addRecord(uid, cat, true, today);
        Learning.addRecord(uid, dog, false, today.minusDays(1));
        Learning.addRecord(uid, dog, true, today.minusDays(2));
        Learning.addRecord(uid, dog, true, today.minusDays(4));
        openLearningTab();

        assertEquals("1/20", text(main.getWindow().getDecorView(), R.id.text_goal_value));
        waitUntil("the flames", () -> text(main.getWindow().getDecorView(), R.id.text_view_flame).equals("3"));
        main.findViewById(R.id.my_flame_container_view).performClick();
        idle();
        assertTrue(visibleTexts(latestDialogView()).contains(str(R.string.LearningGoalInProgressMessage, "3")));

        main.findViewById(R.id.layout_goal).performClick();
        idle();
        clickText(latestDialogView(), str(R.string.LearningTodayGoalSettingDialogTitle));
        CountPickerActivity picker = next(main, CountPickerActivity.class);
        ((EditText) picker.findViewById(R.id.picker_value_edit_text)).setText("1");
        picker.findViewById(R.id.button_right_text).performClick();
        returnResult(main, picker);
        waitUntil("the goal reached", () -> text(main.getWindow().getDecorView(), R.id.text_goal_message).equals(str(R.string.LearningGoalMessageDayComplete)));
        assertFalse(main.findViewById(R.id.text_goal_value).isShown());
    }

    @Test
    public void historyCountsTermsLearnedTodayThisWeekAndThisMonth() {
        String uid = signIn("history@example.com");
        LocalDate today = LocalDate.now();
        Terms.Term cat = Terms.addTerm(uid, "Animals", "cat", "Katze");
        Terms.Term dog = Terms.addTerm(uid, "Animals", "dog", "Hund");
        Terms.Term bird = Terms.addTerm(uid, "Animals", "bird", "Vogel");
        Terms.Term owl = Terms.addTerm(uid, "Animals", "owl", "Eule");
        Learning.addRecord(uid, cat, false, today.minusDays(1));
        Learning.addRecord(uid, cat, true, today);          // latest answer counts
        Learning.addRecord(uid, dog, false, today.minusDays(3));
        Learning.addRecord(uid, bird, true, today.minusDays(20));
        Learning.addRecord(uid, owl, true, today.minusDays(40));
        openLearningTab();

        main.findViewById(R.id.view_learning_history).performClick();
        idle();
        LearningHistoryAct history = next(main, LearningHistoryAct.class);
        View today1 = history.findViewById(R.id.history_card_today);
        View week = history.findViewById(R.id.history_card_week);
        View month = history.findViewById(R.id.history_card_month);
        waitUntil("the three cards", () -> text(month, R.id.text_view_value).length() > 0
                && text(week, R.id.text_view_value).length() > 0 && text(today1, R.id.text_view_value).length() > 0);
        assertEquals("1", text(today1, R.id.text_view_value));
        assertEquals("2", text(week, R.id.text_view_value));
        assertEquals("3", text(month, R.id.text_view_value));

        month.findViewById(R.id.layout_main).performClick();
        Intent terms = shadowOf(history).getNextStartedActivity();
        assertEquals(LearnedTermsAct.class.getName(), terms.getComponent().getClassName());
        assertEquals(LearningHistoryTermsRange.month, terms.getSerializableExtra("range"));
    }
}
