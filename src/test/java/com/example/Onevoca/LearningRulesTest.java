/*
 * Checks the rules behind term experience and levels, the no-data path of each game, and retrying
 * after a section with no wrong answers, against the stub server. The helper apply packs one term
 * into a right or wrong list, sends it through Learning.levelApply and blocks until the callback
 * hands back the updated terms. That helper reads the static currentMain, so a test must assign it
 * before the first apply. noRequestsPending looks at the OkHttp dispatcher behind the app's
 * Retrofit client, so a test can wait until every in-flight call has been answered.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.Onevoca.Activities.FlashcardsActivity;
import com.example.Onevoca.Activities.LearningDetailSettingActivity;
import com.example.Onevoca.Activities.LearningResultActivity;
import com.example.Onevoca.Activities.MarkedTermLearningActivity;
import com.example.Onevoca.Activities.MultipleChoiceActivity;
import com.example.Onevoca.Activities.SpellingQuizActivity;
import com.example.Onevoca.Items.GameMenuItem;
import com.example.Onevoca.Items.GameTerm;
import com.example.Onevoca.Items.Learning;
import com.example.Onevoca.Items.LearningDetailSettingType;
import com.example.Onevoca.Models.LearningType;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Server.RetrofitExService;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.Terms;

public class LearningRulesTest extends LearningTest {

    /**
     * Builds a GameTerm that carries only the id and the current exp of the stub term, which is
     * what levelApply needs in order to work out the change.
     */
    private static GameTerm answered(Terms.Term t) {
        GameTerm g = new GameTerm();
        g.setId(t.nid);
        g.setExp(t.exp);
        return g;
    }

    /** Sends one answer through the app's level apply, as a game does at the end of a section. */
    private static List<GameTerm> apply(Terms.Term t, boolean correct, GameMenuItem.GameType type) {
        // Exactly one list receives the term, chosen by correct; the other is passed in empty.
        ArrayList<GameTerm> right = new ArrayList<>(), wrong = new ArrayList<>();
        (correct ? right : wrong).add(answered(t));
        AtomicReference<List<GameTerm>> out = new AtomicReference<>();
        // The callback stores the returned terms and ignores error, so an answer with null terms
        // leaves out empty and the wait below never succeeds.
        Learning.levelApply(currentMain, right, wrong, type, (error, terms) -> out.set(terms));
        waitUntil("the applied levels", () -> out.get() != null);
        return out.get();
    }

    /**
     * Context passed to levelApply; it is static because apply is static, and it is null until a
     * test assigns it.
     */
    private static Activity currentMain;

    private static boolean noRequestsPending() {
        // The cast requires the Retrofit client to be built on OkHttpClient. Running plus queued
        // calls being zero means no answer is still on its way to a screen.
        Dispatcher d = ((OkHttpClient) RetrofitExService.retrofit.callFactory()).dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount() == 0;
    }

    @Test
    public void expMovesByGameBetweenZeroAnd300AndLevelsFollowItUnlessAutoAdjustIsOff() {
        String uid = signIn("levels@example.com");
        currentMain = startApp();
        Terms.Term high = Terms.addTerm(uid, "A", "high", "hoch");
        high.exp = 290;
        high.level = 2;
        Terms.Term mid = Terms.addTerm(uid, "A", "mid", "mittel");
        mid.exp = 210;
        mid.level = 2;
        Terms.Term low = Terms.addTerm(uid, "A", "low", "tief");
        low.exp = 30;

        // A correct spelling answer moves 290 toward 300 and stops there, and level 2 stays
        // unchanged.
        apply(high, true, GameMenuItem.GameType.SPELLQUIZ);
        assertEquals(300, high.exp);
        assertEquals(2, high.level);
        // A wrong multiple-choice answer takes 210 down to 160, which drops the term from level 2
        // to 1, and the returned GameTerm marks this as a reduce.
        GameTerm midAfter = apply(mid, false, GameMenuItem.GameType.MULTIPLECHOICE).get(0);
        assertEquals(160, mid.exp);
        assertEquals(1, midAfter.getLevel());
        assertEquals(GameTerm.LevelChangeState.reduce, midAfter.getLevelChangeState());
        // A wrong flashcard answer takes 30 down to 0, not below it.
        apply(low, false, GameMenuItem.GameType.FLASHCARD);
        assertEquals(0, low.exp);

        // custom settings: automatic level change off
        Intent settings = new Intent(currentMain, LearningDetailSettingActivity.class)
                .putExtra("KEY_LEARNING_DETAIL_SETTING_TYPE", LearningDetailSettingType.normal)
                .putExtra("KEY_LEARNING_TYPE", LearningType.FLASHCARDS.name());
        // The screen opens for the flashcards type with the normal detail-setting layout and shows
        // the automatic-level switch.
        LearningDetailSettingActivity detail = Robolectric.buildActivity(LearningDetailSettingActivity.class, settings).setup().get();
        View toggle = detail.findViewById(R.id.level_auto_setting_view).findViewById(R.id.switch_view);
        // the screen echoes the fetched value back to the server; a tap before that answer is in
        // would be flipped back by it, so tap once the screen's requests are answered
        waitUntil("the level setting", () -> ((android.widget.CompoundButton) toggle).isChecked() && noRequestsPending());
        idle();
        toggle.performClick();
        // Continues only once the stub server has stored auto adjust as off, so the answers below
        // are judged under the new setting.
        waitUntil("the level setting saved", () -> !stubserver.Learning.autoAdjust(uid));
        apply(low, true, GameMenuItem.GameType.SPELLQUIZ);
        apply(low, true, GameMenuItem.GameType.SPELLQUIZ);
        // Two correct spelling answers add 50 each, taking exp from 0 to 100, while the level
        // stays at 0 because automatic change is off.
        assertEquals(100, low.exp);
        assertEquals(0, low.level);
    }

    /**
     * Starts a game from the learning tab, confirms the no-data dialog and checks that the game
     * closes. The dialog shadow is reset afterwards so that the next call cannot match this
     * dialog.
     */
    private void expectNoData(int card, Class<? extends Activity> game) {
        Activity screen = startFromTab(card, game);
        waitUntil("the no-data dialog", () -> ShadowDialog.getLatestDialog() != null
                && visibleTexts(latestDialog()).contains(str(R.string.LEARNING_NO_DATA_DIALOG_MESSAGE)));
        clickText(latestDialog(), str(R.string.confirm));
        assertTrue(screen.isFinishing());
        ShadowDialog.reset();
    }

    @Test
    public void gamesWithoutMatchingTermsSayThereIsNothingToLearnAndClose() {
        String uid = signIn("empty@example.com");
        // The only term is at level 0 while the filter keeps level 2 alone, so no game has
        // anything to ask.
        Terms.addTerm(uid, "A", "hard", "schwer").level = 0;
        prefs().setLearningTermLevelFilter(new int[]{2});
        openLearningTab();
        expectNoData(R.id.view_flash_cards, FlashcardsActivity.class);
        expectNoData(R.id.view_mutliple_choice, MultipleChoiceActivity.class);
        expectNoData(R.id.view_spelling_quiz, SpellingQuizActivity.class);

        // There are no marked terms either, so the count reads 0 and the start button stays
        // disabled.
        MarkedTermLearningActivity marked = Robolectric.buildActivity(MarkedTermLearningActivity.class,
                new Intent(main, MarkedTermLearningActivity.class)).setup().get();
        TextView count = marked.findViewById(R.id.term_count_text_view);
        waitUntil("the marked count", () -> count.getText().toString().equals(str(R.string.LearningReviewTermCountText, "0")));
        assertFalse(marked.findViewById(R.id.start_button).isEnabled());
    }

    private static String topCard(Activity game) {
        CardStackView stack = game.findViewById(R.id.card_stack_view);
        View top = ((CardStackLayoutManager) stack.getLayoutManager()).getTopView();
        return ((TextView) top.findViewById(R.id.text_view_question)).getText().toString();
    }

    /**
     * Taps know once per card and advances the clock a second after each tap, so the next card is
     * on top before the following tap. After the last card it returns the result screen the game
     * opens.
     */
    private static LearningResultActivity knowAll(FlashcardsActivity game, int cards) {
        for (int i = 0; i < cards; i++) {
            game.findViewById(R.id.button_got).performClick();
            advance(1000);
        }
        waitUntil("the result", () -> shadowOf(game).peekNextStartedActivity() != null);
        return next(game, LearningResultActivity.class);
    }

    @Test
    public void retryWithNoWrongTermsSkipsTheWrongOnlyChoiceAndReplaysAllTerms() {
        String uid = signIn("retry@example.com");
        Terms.addTerm(uid, "A", "cat", "Katze");
        Terms.addTerm(uid, "A", "dog", "Hund");
        // Reverse order puts cat, the first term added, on top.
        prefs().setLearningOrder(SharedPrefManager.LearningOrder.REVERSE);
        openLearningTab();
        FlashcardsActivity game = startFromTab(R.id.view_flash_cards, FlashcardsActivity.class);
        waitUntil("the first card", () -> ((CardStackView) game.findViewById(R.id.card_stack_view)).getChildCount() > 0);
        LearningResultActivity result = knowAll(game, 2);

        // Clears earlier dialogs so the assertNull below sees only what this click opened.
        ShadowDialog.reset();
        result.findViewById(R.id.section_review_button).performClick();
        idle();
        // With no wrong terms the review asks no wrong-only question and returns
        // KEY_REVIEW_THIS_SECTION straight away.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LearningResultActivity.KEY_REVIEW_THIS_SECTION, shadowOf(result).getResultCode());
        returnResult(game, result);
        // The replay starts again from the first term of the section.
        assertEquals("cat", topCard(game));

        result = knowAll(game, 2);
        result.findViewById(R.id.restart_button).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LearningResultActivity.KEY_RESTART, shadowOf(result).getResultCode());
        returnResult(game, result);
        assertEquals("cat", topCard(game));
        // Restart also asks nothing and replays both terms, which a second full round of know taps
        // must be able to finish.
        knowAll(game, 2);
    }
}
