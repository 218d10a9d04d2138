/*
 * Checks the learning tab's daily goal and flame streak, and the learning history screen, against
 * answer records seeded on the server with dates relative to today. Card counts are asserted with
 * worked dates. Taps on cards and buttons are then followed into the learned-terms list, the
 * review setup screen and, through its result, the multiple-choice game. openHistory seeds a
 * shared set of three records used by the last two tests.
 */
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
import com.example.Onevoca.Activities.LearningReviewActivity;
import com.example.Onevoca.Activities.MultipleChoiceActivity;
import com.example.Onevoca.Models.LearningHistoryTermsRange;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.Learning;
import stubserver.Terms;

public class LearningHistoryTest extends LearningTest {
    /**
     * Reads the text of the TextView with this id under root, so cards that share view ids are
     * told apart by their container.
     */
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

        // Only cat was answered today, so 1 of the goal of 20 is shown.
        assertEquals("1/20", text(main.getWindow().getDecorView(), R.id.text_goal_value));
        // Flames count days in a row ending today: today, yesterday and two days back. The wrong
        // answer yesterday still counts, and the empty day three days back stops the count before
        // the record at four.
        waitUntil("the flames", () -> text(main.getWindow().getDecorView(), R.id.text_view_flame).equals("3"));
        main.findViewById(R.id.my_flame_container_view).performClick();
        idle();
        assertTrue(visibleTexts(latestDialog()).contains(str(R.string.LearningGoalInProgressMessage, "3")));

        main.findViewById(R.id.layout_goal).performClick();
        idle();
        // The goal dialog leads to CountPickerActivity, whose result is returned to main after the
        // value is set to 1.
        clickText(latestDialog(), str(R.string.LearningTodayGoalSettingDialogTitle));
        CountPickerActivity picker = next(main, CountPickerActivity.class);
        ((EditText) picker.findViewById(R.id.picker_value_edit_text)).setText("1");
        picker.findViewById(R.id.button_right_text).performClick();
        returnResult(main, picker);
        // With a goal of 1 and one term learned today, the goal is complete and the count is
        // hidden.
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
        // The week adds dog at three days back. Bird at twenty days falls outside the week but
        // inside the month, which leaves out owl at forty days.
        assertEquals("2", text(week, R.id.text_view_value));
        assertEquals("3", text(month, R.id.text_view_value));

        month.findViewById(R.id.layout_main).performClick();
        // Tapping the month card starts LearnedTermsAct with the month range as a serializable
        // extra.
        Intent terms = shadowOf(history).getNextStartedActivity();
        assertEquals(LearnedTermsAct.class.getName(), terms.getComponent().getClassName());
        assertEquals(LearningHistoryTermsRange.month, terms.getSerializableExtra("range"));
    }

    private LearningHistoryAct openHistory(String uid) {
        LocalDate today = LocalDate.now();
        // Today: cat right and dog wrong; three days back: bird right. Today then counts 2 terms
        // and the week 3.
        Learning.addRecord(uid, Terms.addTerm(uid, "Animals", "cat", "Katze"), true, today);
        Learning.addRecord(uid, Terms.addTerm(uid, "Animals", "dog", "Hund"), false, today);
        Learning.addRecord(uid, Terms.addTerm(uid, "Animals", "bird", "Vogel"), true, today.minusDays(3));
        openLearningTab();
        main.findViewById(R.id.view_learning_history).performClick();
        idle();
        LearningHistoryAct history = next(main, LearningHistoryAct.class);
        View week = history.findViewById(R.id.history_card_week);
        // Returns once the week card shows a value, so callers start from a loaded screen.
        waitUntil("the week card", () -> text(week, R.id.text_view_value).length() > 0);
        return history;
    }

    @Test
    public void learnedTermsOfAPeriodSplitIntoCorrectAndIncorrectTabs() {
        String uid = signIn("learned@example.com");
        LearningHistoryAct history = openHistory(uid);
        history.findViewById(R.id.history_card_week).findViewById(R.id.layout_main).performClick();
        LearnedTermsAct learned = next(history, LearnedTermsAct.class);
        View list = learned.findViewById(R.id.recycler_view);
        // The incorrect tab shows first, listing dog only.
        waitUntil("the incorrect tab", () -> visibleTexts(list).contains("dog"));
        assertFalse(visibleTexts(list).contains("cat"));

        clickText(learned.findViewById(R.id.tab_bar), str(R.string.CorrectAnswerButtonText));
        // The correct tab holds cat from today and bird from three days back.
        assertTrue(visibleTexts(list).containsAll(java.util.List.of("cat", "bird")));
        assertFalse(visibleTexts(list).contains("dog"));

        learned.findViewById(R.id.review_button).performClick();
        Intent review = shadowOf(learned).getNextStartedActivity();
        // The review button passes the week range on as a plain string.
        assertEquals("week", review.getStringExtra(LearningReviewActivity.KEY_RANGE));
    }

    @Test
    public void reviewFromHistoryPicksRangeAnswerTypeAndGame() {
        String uid = signIn("review@example.com");
        LearningHistoryAct history = openHistory(uid);
        history.findViewById(R.id.review_button).performClick();
        idle();
        LearningReviewActivity review = next(history, LearningReviewActivity.class);
        TextView count = review.findViewById(R.id.term_count_text_view);
        // The review screen opens on today's range: cat and dog.
        waitUntil("today's terms", () -> count.getText().toString().equals(str(R.string.LearningReviewTermCountText, "2")));

        review.findViewById(R.id.learning_range_setting_view).performClick();
        idle();
        clickText(latestDialog(), str(R.string.LearningWeekLearnedText));
        // Switching the range to the week adds bird, for 3.
        waitUntil("the week's terms", () -> count.getText().toString().equals(str(R.string.LearningReviewTermCountText, "3")));
        review.findViewById(R.id.answer_type_correct_button).performClick();
        review.findViewById(R.id.answer_type_incorrect_button).performClick(); // the last type stays ticked
        // Only incorrect answers remain ticked, leaving dog alone.
        assertEquals(str(R.string.LearningReviewTermCountText, "1"), count.getText().toString());
        review.findViewById(R.id.multiple_choice_check_view).performClick();
        review.findViewById(R.id.start_button).performClick();
        // Start only sets a result; the history screen then starts the chosen game.
        assertEquals(LearningReviewActivity.RESULT_START_REVIEW, shadowOf(review).getResultCode());

        returnResult(history, review);
        MultipleChoiceActivity game = next(history, MultipleChoiceActivity.class);
        // The game's only question is dog, the one incorrect term.
        assertEquals("dog", ((TextView) game.findViewById(R.id.text_view_question)).getText().toString());
    }
}
