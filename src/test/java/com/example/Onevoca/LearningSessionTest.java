/*
 * Drives whole learning sessions through the app's screens under Robolectric: the setup screen,
 * flashcards, multiple choice, spelling quiz, the wrong-answer note, section results, auto play,
 * resuming, marked terms and offline Realm terms. Each test signs in on the stub server, seeds
 * terms and preferences, opens the learning tab and starts a game. It then answers with clicks,
 * advancing the clock past each answer's delay, and checks the stub server's term exps or the text
 * on the result screen. The private helpers read the top card, find answer buttons by their
 * titles, find a nested EditText and send a synthetic swipe.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.Onevoca.Activities.AutoPlayActivity;
import com.example.Onevoca.Activities.CountPickerActivity;
import com.example.Onevoca.Activities.FlashcardsActivity;
import com.example.Onevoca.Activities.LearningIncorrectActivity;
import com.example.Onevoca.Activities.LearningResultActivity;
import com.example.Onevoca.Activities.LearningStartActivity;
import com.example.Onevoca.Activities.LearningTermListUpdateActivity;
import com.example.Onevoca.Activities.MarkedTermLearningActivity;
import com.example.Onevoca.Activities.MarkedTermListActivity;
import com.example.Onevoca.Activities.MultipleChoiceActivity;
import com.example.Onevoca.Activities.SpellingQuizActivity;
import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.Models.LearningMode;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Word;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import io.realm.Realm;
import stubserver.Accounts;
import stubserver.Terms;

public class LearningSessionTest extends LearningTest {

    /**
     * Collects the question and answer texts of the top card in that order, adding a text only
     * while it is shown, so an unturned card yields only its question.
     */
    private static List<String> cardTexts(Activity game) {
        CardStackView stack = game.findViewById(R.id.card_stack_view);
        View top = ((CardStackLayoutManager) stack.getLayoutManager()).getTopView();
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.text_view_question, R.id.text_view_answer}) {
            TextView v = top.findViewById(id);
            if (v.isShown()) texts.add(v.getText().toString());
        }
        return texts;
    }

    @Test
    public void setupChoosesGroupLevelQuestionTypeAndSectionSizeOfTheGame() {
        // Animals has three level-0 terms plus owl at level 2, and rice sits in another group; the
        // choices below must narrow the game to the three level-0 Animals terms.
        String uid = signIn("setup@example.com");
        Terms.addTerm(uid, "Animals", "cat", "고양이");
        Terms.addTerm(uid, "Animals", "dog", "개");
        Terms.addTerm(uid, "Animals", "bird", "새");
        Terms.addTerm(uid, "Animals", "owl", "부엉이").level = 2;
        Terms.addTerm(uid, "Food", "rice", "밥");
        openLearningTab();
        main.findViewById(R.id.view_flash_cards).performClick();
        idle();
        LearningStartActivity setup = next(main, LearningStartActivity.class);
        View screen = setup.getWindow().getDecorView();

        setup.findViewById(R.id.group_setting_view).performClick();
        Intent groupPicker = shadowOf(setup).getNextStartedActivity();
        // The group picker is opened with isMustSelecteWord set, and the test answers it as if
        // only Animals were chosen.
        assertTrue(groupPicker.getBooleanExtra("isMustSelecteWord", false));
        shadowOf(setup).receiveResult(groupPicker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_groups", new ArrayList<>(List.of("Animals"))));
        idle();
        setup.findViewById(R.id.level_setting_view).performClick();
        idle();
        // The two clicks change the level 2 and level 3 boxes, so owl is left out, as the section
        // of three terms checked later shows.
        latestDialog().findViewById(R.id.level_two_check_box).performClick();
        latestDialog().findViewById(R.id.level_three_check_box).performClick();
        setup.findViewById(R.id.quiz_mode_setting_view).performClick();
        idle();
        // Definition-first questions, which the first card check relies on.
        clickText(latestDialog(), str(R.string.present_mean));
        setup.findViewById(R.id.quiz_count_setting_view).performClick();
        idle();
        CountPickerActivity picker = next(setup, CountPickerActivity.class);
        ((EditText) picker.findViewById(R.id.picker_value_edit_text)).setText("2");
        // A keyboard action the picker does not list, sent without a key event, is ignored.
        ((EditText) picker.findViewById(R.id.picker_value_edit_text)).onEditorAction(EditorInfo.IME_ACTION_PREVIOUS);
        // Confirms the typed 2 as the section size; the setup screen then shows it in its count
        // text.
        picker.findViewById(R.id.button_right_text).performClick();
        returnResult(setup, picker);
        assertTrue(visibleTexts(screen).contains(str(R.string.present_mean)));
        assertTrue(visibleTexts(screen).contains(str(R.string.LearningIntervalUnitCountValueType, "2")));

        setup.findViewById(R.id.start_button).performClick();
        idle();
        // Start ends the setup with RESULT_LEARNING_START, and main then opens the flashcards
        // game.
        assertEquals(LearningStartActivity.RESULT_LEARNING_START, shadowOf(setup).getResultCode());
        returnResult(main, setup);
        FlashcardsActivity game = next(main, FlashcardsActivity.class);
        waitUntil("the first card", () -> game.findViewById(R.id.card_stack_view) != null
                && ((CardStackView) game.findViewById(R.id.card_stack_view)).getChildCount() > 0);

        // 3 level-0 Animals terms in sections of 2, each asked by its definition
        assertTrue(visibleTexts(game.getWindow().getDecorView()).contains("1 / 2"));
        // The Animals terms may come in any order, so the test only requires one of the three
        // definitions.
        assertTrue(List.of("고양이", "개", "새").contains(cardTexts(game).get(0)));
        game.findViewById(R.id.button_got).performClick();
        advance(1000);
        game.findViewById(R.id.button_got).performClick();
        advance(1000);
        waitUntil("the result", () -> shadowOf(game).peekNextStartedActivity() != null);
        LearningResultActivity result = next(game, LearningResultActivity.class);
        // Two of the three terms have now been answered.
        waitUntil("the progress", () -> visibleTexts(result.getWindow().getDecorView()).contains("2 / 3"));
    }

    @Test
    public void flashcardsAnswerBySwipeAndButtonsFlipOnTapAndMoveLevels() {
        String uid = signIn("cards@example.com");
        Accounts.user(uid).expInitialized = true; // the one-time exp step is done: the terms keep these exps
        Terms.Term cat = Terms.addTerm(uid, "Animals", "cat", "고양이");
        cat.exp = 40;
        Terms.Term dog = Terms.addTerm(uid, "Animals", "dog", "개");
        dog.exp = 60;
        dog.level = 1;
        Terms.Term bird = Terms.addTerm(uid, "Animals", "bird", "새");
        prefs().setLearningOrder(SharedPrefManager.LearningOrder.REVERSE); // oldest first
        openLearningTab();
        FlashcardsActivity game = startFromTab(R.id.view_flash_cards, FlashcardsActivity.class);
        CardStackView stack = game.findViewById(R.id.card_stack_view);
        waitUntil("the first card", () -> stack.getChildCount() > 0);

        assertEquals("cat", cardTexts(game).get(0));
        View top = ((CardStackLayoutManager) stack.getLayoutManager()).getTopView();
        // Tapping the card turns it, so its answer becomes visible.
        top.findViewById(R.id.layout_this).performClick();
        idle();
        assertTrue(cardTexts(game).contains("고양이"));
        game.findViewById(R.id.button_got).performClick();   // cat: known
        advance(1000);
        assertEquals("dog", cardTexts(game).get(0));
        game.findViewById(R.id.button_missed).performClick(); // dog: not known
        advance(1000);
        assertEquals("bird", cardTexts(game).get(0));
        swipe(stack, 1);                                      // bird: swiped right = known
        waitUntil("the result", () -> shadowOf(game).peekNextStartedActivity() != null);

        LearningResultActivity result = next(game, LearningResultActivity.class);
        // Known cards gain 30 and missed ones lose 30: cat goes from 40 to 70 and reaches level 1,
        // dog goes from 60 to 30 and falls to level 0, and bird goes from 0 to 30.
        assertEquals(70, cat.exp);
        assertEquals(1, cat.level);
        assertEquals(30, dog.exp);
        assertEquals(0, dog.level);
        assertEquals(30, bird.exp);
        // All three terms of the session were answered.
        waitUntil("today's count", () -> visibleTexts(result.getWindow().getDecorView()).contains("3 / 3"));
    }

    @Test
    public void definitionFirstCardsShowThePronunciationOnceTurned() {
        String uid = signIn("mean@example.com");
        Terms.addTerm(uid, "Animals", "cat", "고양이").pron = "kat";
        prefs().setGameType(SharedPrefManager.GameType.MEAN);
        openLearningTab();
        FlashcardsActivity game = startFromTab(R.id.view_flash_cards, FlashcardsActivity.class);
        CardStackView stack = game.findViewById(R.id.card_stack_view);
        waitUntil("the first card", () -> stack.getChildCount() > 0);

        View top = ((CardStackLayoutManager) stack.getLayoutManager()).getTopView();
        // The pronunciation stays hidden until the card is turned.
        assertFalse(top.findViewById(R.id.text_view_pron).isShown());
        top.findViewById(R.id.layout_this).performClick();
        idle();
        // Looks up the top view again after the turn instead of reusing the earlier reference.
        top = ((CardStackLayoutManager) stack.getLayoutManager()).getTopView();
        assertEquals("kat", ((TextView) top.findViewById(R.id.text_view_pron)).getText().toString());
        assertTrue(top.findViewById(R.id.text_view_pron).isShown());
    }

    /** The section result's numbers as shown: right, wrong, and "answered / total". */
    private static List<String> resultNumbers(LearningResultActivity result) {
        // Waits for the progress text before reading. Each card view must show at least one text,
        // because the last visible text is taken as its number.
        TextView progress = result.findViewById(R.id.progress_value_text);
        waitUntil("the progress", () -> progress.length() > 0);
        List<String> right = visibleTexts(result.findViewById(R.id.correct_card_view));
        List<String> wrong = visibleTexts(result.findViewById(R.id.incorrect_card_view));
        return List.of(right.get(right.size() - 1), wrong.get(wrong.size() - 1), progress.getText().toString());
    }

    /** The answer button showing this text, or null. */
    private static BigButton answerButton(Activity game, String title) {
        // Returns the first of the four buttons whose title matches; an empty title finds an empty
        // button.
        for (int id : new int[]{R.id.button_answer_one, R.id.button_answer_two, R.id.button_answer_three, R.id.button_answer_four}) {
            BigButton b = game.findViewById(id);
            if (b.getTitle().equals(title)) return b;
        }
        return null;
    }

    private static BigButton wrongAnswerButton(Activity game, String right) {
        // Returns the first button that has a title other than the right answer, or null if every
        // titled button shows it.
        for (int id : new int[]{R.id.button_answer_one, R.id.button_answer_two, R.id.button_answer_three, R.id.button_answer_four}) {
            BigButton b = game.findViewById(id);
            if (!b.getTitle().isEmpty() && !b.getTitle().equals(right)) return b;
        }
        return null;
    }

    private static String question(Activity game) {
        return ((TextView) game.findViewById(R.id.text_view_question)).getText().toString();
    }

    /**
     * Depth-first search that returns root itself if it is an EditText, otherwise the first
     * EditText in child order, or null if there is none.
     */
    protected static EditText editText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) root).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Adds cat, dog and bird in that order; with reverse order they are then asked in the same
     * order.
     */
    private static void seedAnimals(String uid) {
        Terms.addTerm(uid, "Animals", "cat", "Katze");
        Terms.addTerm(uid, "Animals", "dog", "Hund");
        Terms.addTerm(uid, "Animals", "bird", "Vogel");
        prefs().setLearningOrder(SharedPrefManager.LearningOrder.REVERSE); // oldest first
    }

    @Test
    public void multipleChoiceScoresTapsAndSkipsAndIgnoresEmptyAnswers() {
        String uid = signIn("mc@example.com");
        seedAnimals(uid);
        openLearningTab();
        MultipleChoiceActivity game = startFromTab(R.id.view_mutliple_choice, MultipleChoiceActivity.class);
        waitUntil("the first question", () -> question(game).equals("cat"));

        // 3 terms give 2 distractors: the fourth button is empty and does nothing
        BigButton empty = answerButton(game, "");
        // Two and a half seconds later the question is still cat, so tapping the empty button
        // neither scores nor advances.
        empty.performClick();
        advance(2500);
        assertEquals("cat", question(game));
        answerButton(game, "Katze").performClick();
        advance(1100);
        assertEquals("dog", question(game));
        // The first titled button that is not Hund, which is always a wrong answer for dog.
        wrongAnswerButton(game, "Hund").performClick();
        advance(2100);
        assertEquals("bird", question(game));
        // Skipping bird counts as a wrong answer in the result below.
        game.findViewById(R.id.button_skip).performClick();
        advance(2100);
        waitUntil("the result", () -> shadowOf(game).peekNextStartedActivity() != null);

        LearningResultActivity result = next(game, LearningResultActivity.class);
        List<Terms.Term> terms = Terms.terms(uid);
        // A right choice adds 20 to cat, while the wrong dog and the skipped bird stay at 0 rather
        // than going below it.
        assertEquals(List.of(20, 0, 0), List.of(terms.get(0).exp, terms.get(1).exp, terms.get(2).exp));
        // One right, two wrong (the miss and the skip), and all three of three terms answered.
        assertEquals(List.of("1", "2", "3 / 3"), resultNumbers(result));
    }

    @Test
    public void spellingQuizIgnoresCaseAndSpecialCharactersAndAcceptsSomeOfTheWords() {
        String uid = signIn("spell@example.com");
        Terms.addTerm(uid, "Animals", "Cat", "Katze");
        Terms.addTerm(uid, "Fruit", "red fruit, round", "Apfel");
        Terms.addTerm(uid, "Sky", "sun", "Sonne");
        prefs().setLearningOrder(SharedPrefManager.LearningOrder.REVERSE);
        // With the note off, a wrong spelling answer goes straight on instead of opening the
        // retype screen.
        prefs().setSpellingQuizWrongAnswerNote(SharedPrefManager.SpellingQuizWrongAnswerNote.OFF);
        openLearningTab();
        SpellingQuizActivity game = startFromTab(R.id.view_spelling_quiz, SpellingQuizActivity.class);
        waitUntil("the first question", () -> question(game).equals("Katze")); // asked by definition
        View submit = game.findViewById(R.id.button_submit);
        EditText field = editText(game.findViewById(R.id.text_field_input));

        // Accepted for Cat, because case and the trailing marks are ignored.
        field.setText("cat!!");
        submit.performClick();
        advance(1100);
        assertEquals("Apfel", question(game));
        // Accepted for "red fruit, round" because round is one of its words, again regardless of
        // case.
        field.setText("Round");
        submit.performClick();
        advance(1100);
        assertEquals("Sonne", question(game));
        field.setText("Mond");
        submit.performClick();
        advance(1100);
        waitUntil("the result", () -> shadowOf(game).peekNextStartedActivity() != null);

        LearningResultActivity result = next(game, LearningResultActivity.class);
        List<Terms.Term> terms = Terms.terms(uid);
        // Each right spelling answer adds 50, and the wrong sun answer stays at 0.
        assertEquals(List.of(50, 50, 0), List.of(terms.get(0).exp, terms.get(1).exp, terms.get(2).exp));
        assertEquals(List.of("2", "1", "3 / 3"), resultNumbers(result));
    }

    @Test
    public void wrongAnswerNoteWantsTheRightAnswerRetypedBeforeGoingOn() {
        String uid = signIn("note@example.com");
        seedAnimals(uid);
        prefs().setMultipleChoiceWrongAnswerNote(SharedPrefManager.MultipleChoiceWrongAnswerNote.ON);
        openLearningTab();
        MultipleChoiceActivity game = startFromTab(R.id.view_mutliple_choice, MultipleChoiceActivity.class);
        waitUntil("the first question", () -> question(game).equals("cat"));

        // A wrong pick for cat opens the note screen once its delay has passed.
        wrongAnswerButton(game, "Katze").performClick();
        advance(2100);
        LearningIncorrectActivity note = next(game, LearningIncorrectActivity.class);
        View submit = note.findViewById(R.id.button_submit);
        EditText field = editText(note.findViewById(R.id.text_field_input));
        field.setText("Hund");
        submit.performClick();
        advance(1100);
        // A wrong retype shows the incorrect-answer toast and keeps the note open.
        assertEquals(str(R.string.LearningIncorrectViewIncorrectMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(note.isFinishing());
        // The lowercase katze is accepted and closes the note; the game then goes on to the next
        // term.
        field.setText("katze");
        submit.performClick();
        advance(1100);
        assertTrue(note.isFinishing());
        returnResult(game, note);
        assertEquals("dog", question(game));
    }

    @Test
    public void sectionResultSavesTheContinuePointReviewsWrongTermsAndEndsWithRestart() {
        String uid = signIn("result@example.com");
        seedAnimals(uid);
        // Sections of two: cat and dog form the first, bird forms the second.
        prefs().setLearningIntervalUnitCount(2);
        openLearningTab();
        FlashcardsActivity game = startFromTab(R.id.view_flash_cards, FlashcardsActivity.class);
        CardStackView stack = game.findViewById(R.id.card_stack_view);
        waitUntil("the first card", () -> stack.getChildCount() > 0);
        game.findViewById(R.id.button_got).performClick();
        advance(1000);
        game.findViewById(R.id.button_missed).performClick();
        advance(1000);
        waitUntil("the result", () -> shadowOf(game).peekNextStartedActivity() != null);
        LearningResultActivity result = next(game, LearningResultActivity.class);
        View screen = result.getWindow().getDecorView();
        waitUntil("the continue point", () -> stubserver.Learning.savedContinue(uid) != null);
        waitUntil("the progress", () -> ((TextView) screen.findViewById(R.id.progress_value_text)).length() > 0);
        // After the first section the saved continue point has currentPage 1.
        assertEquals(1, stubserver.Learning.savedContinue(uid).get("currentPage").getAsInt());
        assertTrue(result.findViewById(R.id.continue_learning_button).isShown());

        // review this section, wrong terms only: dog alone
        result.findViewById(R.id.section_review_button).performClick();
        idle();
        // Choosing wrong terms only replays dog, the single miss of the section.
        clickText(latestDialog(), str(R.string.LearningReveiwThisSectionWrongTermsOnlyButton));
        returnResult(game, result);
        assertEquals(List.of("dog"), cardTexts(game).subList(0, 1));
        game.findViewById(R.id.button_got).performClick();
        advance(1000);
        waitUntil("the result", () -> shadowOf(game).peekNextStartedActivity() != null);
        result = next(game, LearningResultActivity.class);

        // continue: the last section (bird), then the session is over
        result.findViewById(R.id.continue_learning_button).performClick();
        returnResult(game, result);
        assertEquals("bird", cardTexts(game).get(0));
        game.findViewById(R.id.button_got).performClick();
        advance(1000);
        waitUntil("the result", () -> shadowOf(game).peekNextStartedActivity() != null);
        LearningResultActivity last = next(game, LearningResultActivity.class);
        // Finishing the last section removes the continue point from the stub server.
        waitUntil("the continue point dropped", () -> stubserver.Learning.savedContinue(uid) == null);
        // the buttons follow the day's history, which answers apart from the continue point
        waitUntil("the progress", () -> ((TextView) last.findViewById(R.id.progress_value_text)).length() > 0);
        // Without a continue point only restart is offered.
        assertFalse(last.findViewById(R.id.continue_learning_button).isShown());
        assertTrue(last.findViewById(R.id.restart_button).isShown());

        // the correct card lists the answered terms
        last.findViewById(R.id.correct_card_view).performClick();
        idle();
        Intent list = shadowOf(last).getNextStartedActivity();
        // The correct card opens the term list with the correct type.
        assertEquals("correct", list.getStringExtra(LearningTermListUpdateActivity.KEY_CORRECT_TYPE));
    }

    @Test
    public void autoPlayCyclesTheCardsForTheRepeatCountWithoutTouchingLevels() {
        String uid = signIn("auto@example.com");
        Terms.addTerm(uid, "Animals", "cat", "Katze");
        Terms.addTerm(uid, "Animals", "dog", "Hund");
        prefs().setLearningOrder(SharedPrefManager.LearningOrder.REVERSE);
        openLearningTab();
        main.findViewById(R.id.view_blinker).performClick();
        idle();
        LearningStartActivity setup = next(main, LearningStartActivity.class);
        // The auto-play game brings its own settings block on the setup screen.
        assertTrue(setup.findViewById(R.id.container_autoplay_learning_setting_view).isShown());
        setup.findViewById(R.id.autoplay_mode_setting_view).performClick();
        idle();
        clickText(latestDialog(), str(R.string.BlinkerModeTime));
        // In time mode the read-definition option is hidden.
        assertFalse(setup.findViewById(R.id.autoplay_read_definition_setting_view).isShown());
        setup.findViewById(R.id.autoplay_repeat_count_setting_view).performClick();
        idle();
        CountPickerActivity picker = next(setup, CountPickerActivity.class);
        // Turns the endless switch off so that the typed count is used as the repeat count.
        picker.findViewById(R.id.repeat_count_infinity_setting_view).findViewById(R.id.switch_view).performClick(); // endless off
        ((EditText) picker.findViewById(R.id.picker_value_edit_text)).setText("2");
        picker.findViewById(R.id.button_right_text).performClick();
        returnResult(setup, picker);
        assertEquals(2, prefs().getGameRepeatCount());
        setup.findViewById(R.id.autoplay_battery_setting_view).performClick();
        // The battery row opens the system screen for ignoring battery optimization.
        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(setup).getNextStartedActivity().getAction());
        setup.findViewById(R.id.start_button).performClick();
        idle();
        returnResult(main, setup);
        AutoPlayActivity game = next(main, AutoPlayActivity.class);
        waitUntil("the first card", () -> question(game).equals("cat"));

        List<String> shown = new ArrayList<>();
        // Four passes over two cards show the cycle repeated twice, which the repeat count of 2
        // allows.
        for (int i = 0; i < 4; i++) {
            shown.add(question(game));
            game.findViewById(R.id.button_pass).performClick();
            idle();
        }
        assertEquals(List.of("cat", "dog", "cat", "dog"), shown);
        // After the last repeat a dialog says the final card was reached.
        assertTrue(visibleTexts(latestDialog()).contains(str(R.string.LearningBlinkLastCardMessage)));
        // Auto play changes no exp.
        assertTrue(Terms.terms(uid).stream().allMatch(t -> t.exp == 0));
    }

    @Test
    public void interruptedSessionResumesAtTheSavedSection() {
        String uid = signIn("resume@example.com");
        seedAnimals(uid);
        // Sections of two, so finishing cat and dog leaves bird for a later section.
        prefs().setLearningIntervalUnitCount(2);
        openLearningTab();
        FlashcardsActivity game = startFromTab(R.id.view_flash_cards, FlashcardsActivity.class);
        CardStackView stack = game.findViewById(R.id.card_stack_view);
        waitUntil("the first card", () -> stack.getChildCount() > 0);
        game.findViewById(R.id.button_got).performClick();
        advance(1000);
        game.findViewById(R.id.button_got).performClick();
        advance(1000);
        waitUntil("the result", () -> shadowOf(game).peekNextStartedActivity() != null);
        LearningResultActivity result = next(game, LearningResultActivity.class);
        waitUntil("the continue point", () -> stubserver.Learning.savedContinue(uid) != null);
        // Closing the result with RESULT_CANCELED ends the game without choosing a next step.
        returnResult(game, result, Activity.RESULT_CANCELED, null);   // the user closes the result
        assertTrue(game.isFinishing());
        returnResult(main, game);
        // The tab shows 2/20 once it reloads after the two answers.
        waitUntil("the tab reloaded", () -> "2/20".equals(((TextView) main.findViewById(R.id.text_goal_value)).getText().toString()));
        long until = System.currentTimeMillis() + 500;
        // No view shows the loaded continue point, so this waits a fixed 500 ms of real time
        // instead of polling for a state change.
        waitUntil("the continue point loaded", () -> System.currentTimeMillis() > until);

        main.findViewById(R.id.view_flash_cards).performClick();
        idle();
        LearningStartActivity setup = next(main, LearningStartActivity.class);
        setup.findViewById(R.id.start_button).performClick();
        idle();
        View dialog = latestDialog();
        // With a saved point, start asks whether to continue.
        assertTrue(visibleTexts(dialog).contains(str(R.string.LearningContinueMessage)));
        // The second option resumes, which ends the setup with RESULT_LEARNING_CONTINUE.
        dialog.findViewById(R.id.radio_button_two).performClick();
        dialog.findViewById(R.id.button_action).performClick();
        idle();
        assertEquals(LearningStartActivity.RESULT_LEARNING_CONTINUE, shadowOf(setup).getResultCode());
        returnResult(main, setup);
        FlashcardsActivity resumed = next(main, FlashcardsActivity.class);
        CardStackView resumedStack = resumed.findViewById(R.id.card_stack_view);
        waitUntil("the saved section", () -> resumedStack.getChildCount() > 0);
        // The resumed game opens at the saved second section, bird.
        assertEquals("bird", cardTexts(resumed).get(0));
        assertTrue(visibleTexts(resumed.getWindow().getDecorView()).contains("3 / 3"));
    }

    @Test
    public void markedTermsAreLearnedAloneInTheChosenGame() {
        String uid = signIn("marked@example.com");
        seedAnimals(uid);
        // Marks cat and bird, the first and third terms added, and leaves dog unmarked.
        Terms.terms(uid).get(0).marked = true;
        Terms.terms(uid).get(2).marked = true;
        main = startApp();
        // Built but never set up; it only serves as the context for the setup screen's intent.
        Activity markedList = Robolectric.buildActivity(MarkedTermListActivity.class).get();
        MarkedTermLearningActivity setup = Robolectric.buildActivity(MarkedTermLearningActivity.class,
                new Intent(markedList, MarkedTermLearningActivity.class)).setup().get();
        TextView count = setup.findViewById(R.id.term_count_text_view);
        waitUntil("the marked terms", () -> count.getText().toString().equals(str(R.string.LearningReviewTermCountText, "2")));
        assertTrue(setup.findViewById(R.id.start_button).isEnabled());

        setup.findViewById(R.id.spelling_quiz_check_view).performClick();
        setup.findViewById(R.id.start_button).performClick();
        idle();
        SpellingQuizActivity game = next(setup, SpellingQuizActivity.class);
        // Marked learning starts the game in the restartFromLearningHistory mode.
        assertEquals(LearningMode.restartFromLearningHistory, game.getIntent().getSerializableExtra("learningMode"));
        assertEquals("Katze", question(game));
        editText(game.findViewById(R.id.text_field_input)).setText("cat");
        game.findViewById(R.id.button_submit).performClick();
        advance(1100);
        // After cat the game skips the unmarked dog and asks bird.
        assertEquals("Vogel", question(game));
    }

    @Test
    public void offlineFlashcardsLearnTheRealmTermsAndKeepTheirExpThere() {
        String uid = signIn("offline@example.com");
        // An offline user makes the game read its terms from Realm, not from the stub server.
        Accounts.user(uid).online = false;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (String[] t : new String[][]{{"cat", "Katze", "190"}, {"dog", "Hund", "0"}}) {
                Word w = new Word();
                w.setWord(t[0]);
                w.setMean(t[1]);
                w.setDesc("");
                w.setPron("");
                w.setGroup("Animals");
                w.setExp(Integer.parseInt(t[2]));
                // Level 1 for exp above 50, so cat starts at level 1 and dog at level 0.
                w.setLevel(w.getExp() > 50 ? 1 : 0);
                r.copyToRealm(w);
            }
        });
        prefs().setLearningOrder(SharedPrefManager.LearningOrder.REVERSE);
        openLearningTab();
        FlashcardsActivity game = startFromTab(R.id.view_flash_cards, FlashcardsActivity.class);
        CardStackView stack = game.findViewById(R.id.card_stack_view);
        waitUntil("the first card", () -> stack.getChildCount() > 0);
        List<String> asked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            asked.add(cardTexts(game).get(0));
            game.findViewById(R.id.button_got).performClick();
            advance(1000);
        }
        waitUntil("the result", () -> shadowOf(game).peekNextStartedActivity() != null);
        next(game, LearningResultActivity.class);

        // Sorted before the comparison, since the test does not depend on the order the Realm
        // terms are asked in.
        assertEquals(List.of("cat", "dog"), asked.stream().sorted().collect(Collectors.toList()));
        Word cat = realm.where(Word.class).equalTo("word", "cat").findFirst();
        Word dog = realm.where(Word.class).equalTo("word", "dog").findFirst();
        // Known flashcards gain 30, written back to Realm: cat goes from 190 to 220 and reaches
        // level 2, dog goes from 0 to 30 and stays at level 0.
        assertEquals(220, cat.getExp());
        assertEquals(2, cat.getLevel());
        assertEquals(30, dog.getExp());
        assertEquals(0, dog.getLevel());
    }

    @Test
    public void resultCardsListTheTermsAnsweredRightOrWrong() {
        String uid = signIn("answered@example.com");
        seedAnimals(uid);
        openLearningTab();
        FlashcardsActivity game = startFromTab(R.id.view_flash_cards, FlashcardsActivity.class);
        CardStackView stack = game.findViewById(R.id.card_stack_view);
        waitUntil("the first card", () -> stack.getChildCount() > 0);
        // Know, miss, know: dog is the only wrong term.
        for (int button : new int[]{R.id.button_got, R.id.button_missed, R.id.button_got}) {
            game.findViewById(button).performClick();
            advance(1000);
        }
        waitUntil("the result", () -> shadowOf(game).peekNextStartedActivity() != null);
        LearningResultActivity result = next(game, LearningResultActivity.class);

        result.findViewById(R.id.incorrect_card_view).performClick();
        idle();
        LearningTermListUpdateActivity wrong = next(result, LearningTermListUpdateActivity.class);
        List<String> shown = visibleTexts(wrong.findViewById(R.id.recycler_view));
        assertTrue(shown.contains("dog"));
        assertFalse(shown.contains("cat") || shown.contains("bird"));
        // The wrong list shows dog's learning count as 1 and has the incorrect-answer button.
        assertTrue(shown.contains(str(R.string.LearningResultCellLearningCount, "1")));
        assertTrue(visibleTexts(wrong.getWindow().getDecorView()).contains(str(R.string.IncorrectAnswerButtonText)));

        result.findViewById(R.id.correct_card_view).performClick();
        idle();
        LearningTermListUpdateActivity right = next(result, LearningTermListUpdateActivity.class);
        shown = visibleTexts(right.findViewById(R.id.recycler_view));
        // The right list holds both known terms and leaves out the missed dog.
        assertTrue(shown.containsAll(List.of("cat", "bird")));
        assertFalse(shown.contains("dog"));
    }

    /** Drags the top card across the stack: +1 right, -1 left. */
    private static void swipe(CardStackView stack, int direction) {
        // Starts at the middle of the stack. Five moves of an eighth of the width each, ten ms
        // apart, carry the touch five eighths of the width to the side, and the release at 60 ms
        // lands there too. The second of clock time afterwards lets the card leave the stack.
        float x = stack.getWidth() / 2f, y = stack.getHeight() / 2f;
        long t = 0;
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + direction * i * stack.getWidth() / 8f, y, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + direction * stack.getWidth() * 5 / 8f, y, 0));
        advance(1000);
    }
}
