/*
 * Covers three parts of the library: the hot-term list, the term detail screen opened from it, and
 * the simple term test started from the hot list or from a shared post. Helpers open each screen
 * the way a user reaches it from the library home. Each test card is answered by typing into the
 * written field and pressing submit. Tests seed terms and posts through the stubserver Terms and
 * Library classes, then read back what the app recorded, such as Library.DOWNLOADS.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.Onevoca.Activities.HotTermsListActivity;
import com.example.Onevoca.Activities.ShareTermsActivity;
import com.example.Onevoca.Activities.TermActivity;
import com.example.Onevoca.Activities.TermAddActivity;
import com.example.Onevoca.Activities.TermTestActivity;
import com.example.Onevoca.Items.PopularTerm;
import com.example.Onevoca.Items.TermItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.Library;
import stubserver.Terms;

/** Hot terms, the term detail and the term test. */
public class LibraryTermsTest extends LibraryTestBase {
    /**
     * Waits for the home's hot row to show a seeded term before pressing the "more" button, so the
     * list screen opens only after the home has data.
     */
    private HotTermsListActivity openHotTerms() {
        View home = openLibrary().requireView();
        View hotRow = home.findViewById(R.id.recycler_view_hot);
        waitUntil("the hot terms", () -> shows(hotRow, "apple") || shows(hotRow, "pear"));
        home.findViewById(R.id.more_title_hot).findViewById(R.id.button_value).performClick();
        idle();
        HotTermsListActivity hot = next(main, HotTermsListActivity.class);
        waitUntil("the hot term list", () -> shows(root(hot), "apple"));
        return hot;
    }

    /**
     * Idles after typing so the text takes effect before submit is pressed. It then advances the
     * main looper's clock by one second, so anything the submit posts with a delay of up to that
     * long has run before the caller checks the screen.
     */
    private static void answer(Activity test, String text) {
        View written = test.findViewById(R.id.written_view);
        ((EditText) written.findViewById(R.id.text_field_input).findViewById(R.id.edit_text_contents)).setText(text);
        idle();
        written.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void hotTermsRankByLearnersAndAddingOneCountsADownload() {
        String me = signIn("me@example.com");
        // Pear is learnt by one account and apple by two, each with its own definition, so apple
        // must rank above pear and report a learning count of 2.
        Terms.addTerm(me, "", "pear", "배");
        Terms.addTerm("bob", "", "apple", "사과");
        Terms.addTerm("cid", "", "apple", "애플");
        HotTermsListActivity hot = openHotTerms();

        List<String> texts = visibleTexts(hot.findViewById(R.id.recycler_view));
        assertTrue(texts.indexOf("apple") < texts.indexOf("pear"));
        clickText(hot.findViewById(R.id.recycler_view), "apple");
        Intent detailIntent = nextIntent(hot, TermActivity.class);
        // The detail screen receives the whole PopularTerm serialized under KEY_TERM; its count is
        // the two learners seeded above.
        assertEquals(2, ((PopularTerm) detailIntent.getSerializableExtra(TermActivity.KEY_TERM)).getLearningCount());
        // The started intent is only recorded, so the detail activity is built from it by hand.
        TermActivity detail = org.robolectric.Robolectric.buildActivity(TermActivity.class, detailIntent).setup().get();
        idle();
        assertEquals("apple", ((TextView) detail.findViewById(R.id.text_view_term)).getText().toString());
        assertEquals(detail.getString(R.string.TermPostCellDownloadText, "2"),
                ((TextView) detail.findViewById(R.id.learning_count_chip_view).findViewById(R.id.text_view)).getText().toString());

        detail.findViewById(R.id.translation_language_button).performClick();
        idle();
        Intent language = nextIntent(detail, com.example.Onevoca.Activities.LanguageSelectActivity.class);
        assertEquals("OTHER", language.getStringExtra("from_view"));
        // The language picker's answer is fed back as if the user chose "ja". The chip title must
        // then equal that locale's display name in the test's default locale.
        shadowOf(detail).receiveResult(language, Activity.RESULT_OK, new Intent().putExtra("return_code", "ja"));
        idle();
        assertEquals(new java.util.Locale("ja").getDisplayLanguage(),
                ((com.example.Onevoca.CustomViews.ChipButton) detail.findViewById(R.id.translation_language_button)).getTitle());

        // Adding the term hands the term and the definition seeded for the second account to the
        // add screen, and records a download.
        detail.findViewById(R.id.button_add).performClick();
        idle();
        Intent add = nextIntent(detail, TermAddActivity.class);
        assertEquals("apple", add.getStringExtra("term"));
        assertEquals("사과", add.getStringExtra("definition"));
        // The download is written after the add screen starts, so the test waits for it. The pid
        // is null because the term came from the hot list rather than from a post.
        waitUntil("the download recorded", () -> !Library.DOWNLOADS.isEmpty());
        assertNull(Library.DOWNLOADS.get(0).pid);
        assertEquals(me, Library.DOWNLOADS.get(0).uid);
    }

    @Test
    public void hotTermTestNeedsAnAnswerAndFinishes() {
        // With a single seeded term the counter reads "1 / 1". Submit must stay disabled while the
        // answer is empty.
        String me = signIn("me@example.com");
        Terms.addTerm(me, "", "apple", "사과");
        HotTermsListActivity hot = openHotTerms();
        hot.findViewById(R.id.button_test).performClick();
        idle();
        TermTestActivity test = next(hot, TermTestActivity.class);
        View submit = test.findViewById(R.id.submit_button);
        TextView question = test.findViewById(R.id.question_text_view);
        waitUntil("the first card", () -> shows(root(test), "1 / 1") && question.getText().length() > 0
                && test.findViewById(R.id.block_view).getVisibility() == View.GONE);

        assertFalse(submit.isEnabled());
        // A right answer on the last card ends the test with the finished dialog and starts no
        // other screen, unlike a wrong answer.
        answer(test, "apple");
        waitUntil("the finished dialog", () -> dialogShows(test.getString(R.string.FinishTermSimpleTestMessage)));
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    /** Opens the test of Bob's recent post with this title from the library. */
    private TermTestActivity openPostTest(String title) {
        View home = openLibrary().requireView();
        waitUntil("Bob's post", () -> shows(home, title));
        // The post is opened from the home's recent row, where the other account's fresh share
        // appears.
        clickText(home.findViewById(R.id.recycler_view_recent), title);
        ShareTermsActivity terms = next(main, ShareTermsActivity.class);
        terms.findViewById(R.id.button_test).performClick();
        idle();
        TermTestActivity test = next(terms, TermTestActivity.class);
        waitUntil("the first card", () -> ((TextView) test.findViewById(R.id.question_text_view)).getText().length() > 0);
        return test;
    }

    @Test
    public void postTermTestOpensTheTermOnAWrongAnswer() {
        signIn("me@example.com");
        // Library.share takes term and definition pairs after the subject, so this post holds two
        // cards.
        Library.Post post = Library.share("bob", "Fruit words", "apple", "사과", "pear", "배");
        TermTestActivity test = openPostTest("Fruit words");
        TextView question = test.findViewById(R.id.question_text_view);

        // The card shows a definition and the card order is not fixed, so the right term is chosen
        // from the definition on screen.
        answer(test, "사과".contentEquals(question.getText()) ? "apple" : "pear");
        waitUntil("the second card", () -> shows(root(test), "2 / 2"));
        String second = question.getText().toString();
        // A wrong answer on card 2 opens the term detail. It carries the TermItem whose definition
        // is the question and the id of the post being tested.
        answer(test, "wrong");
        Intent detail = nextIntent(test, TermActivity.class);
        assertEquals(second, ((TermItem) detail.getSerializableExtra(TermActivity.KEY_TERM)).getDefi());
        assertEquals(post.id, detail.getStringExtra(TermActivity.KEY_POST_ID));
        // Closing the detail with RESULT_CANCELED returns to the test. Because that was the last
        // card, the finished dialog shows.
        shadowOf(test).receiveResult(detail, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(shows(latestDialog(), test.getString(R.string.FinishTermSimpleTestMessage)));
    }

    @Test
    public void aRightAnswerOfTwoWordsMovesOnOneCard() {
        signIn("me@example.com");
        // Each term holds two comma-separated words, and the answer is typed exactly as stored.
        Library.share("bob", "Pets", "cat, kitty", "고양이", "dog, puppy", "개");
        TermTestActivity test = openPostTest("Pets");
        TextView question = test.findViewById(R.id.question_text_view);

        answer(test, "고양이".contentEquals(question.getText()) ? "cat, kitty" : "dog, puppy");
        waitUntil("the second card", () -> shows(root(test), "2 / 2"));
        // The right answer moves the test from card 1 to card 2 only; the finished dialog must not
        // appear yet.
        assertFalse(dialogShows(test.getString(R.string.FinishTermSimpleTestMessage)));
    }
}
