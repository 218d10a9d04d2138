/*
 * Tests the translation and users'-definitions panels of the term detail screen, and the
 * dictionary suggestions on the add-term screen, against stub terms seeded under other accounts.
 * termDetail opens TermActivity with a PopularTerm extra, as the hot-terms list does. The target
 * language comes from SharedPrefManager or from LanguageSelectActivity, whose result is passed
 * back by hand. The add test switches the resource qualifiers to ko before the app starts.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.example.Onevoca.Activities.LanguageSelectActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Activities.TermActivity;
import com.example.Onevoca.Activities.TermAddActivity;
import com.example.Onevoca.Items.PopularTerm;
import com.example.Onevoca.Models.SharedPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppServer;
import stubserver.Terms;

/** Translating a term on the term detail screen and dictionary suggestions when adding a term. */
public class TranslateDictionaryJobsTest extends AppTest {

    /** The term detail screen, opened as the hot-terms list opens it. */
    private TermActivity termDetail(String term) {
        PopularTerm item = new PopularTerm();
        item.setTerm(term);
        item.setLearningCount(2);
        item.setDefinitions(new ArrayList<>(List.of("fruit")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermActivity.class);
        intent.putExtra("fromActivity", "popularTerm");
        // fromActivity is set to "popularTerm" and the item travels as the "term" extra; the item
        // carries the term, a learning count of 2 and one definition.
        intent.putExtra("term", item);
        return Robolectric.buildActivity(TermActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void termDetailTranslatesIntoTheChosenLanguageAndListsUsersDefinitions() {
        signIn("detail@example.com");
        Terms.addTerm("a@example.com", "Fruits", "apple", "사과");
        Terms.addTerm("b@example.com", "Words", "Apple", "사과");
        // Other accounts store apple under different groups and cases. The expected users' text
        // names each definition once, in the order first stored, even though one definition is
        // stored twice.
        Terms.addTerm("c@example.com", "Words", "apple", "능금");
        TermActivity activity = termDetail("apple");
        // The expected translation puts the target language code in brackets before the term, here
        // ko.
        waitUntil("the translation", () -> text(activity, R.id.text_view_translate_result).equals("[ko] apple"));
        waitUntil("the dictionary", () -> text(activity, R.id.text_view_users_learning_value).equals("사과, 능금"));

        activity.findViewById(R.id.translation_language_button).performClick();
        Intent languageSelect = shadowOf(activity).getNextStartedActivity();
        LanguageSelectActivity select = Robolectric.buildActivity(LanguageSelectActivity.class, languageSelect).setup().get();
        clickText(select.getWindow().getDecorView(), "Japanese");
        // LanguageSelectActivity is built from the captured intent and Japanese is clicked. Its
        // result intent is then handed back with RESULT_OK, which makes the screen translate again
        // into ja.
        shadowOf(activity).receiveResult(languageSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitUntil("the Japanese translation", () -> text(activity, R.id.text_view_translate_result).equals("[ja] apple"));
    }

    @Test
    public void translationToTheSourceLanguageOrWithoutNetworkShowsAToast() {
        signIn("notranslate@example.com");
        new SharedPrefManager(RuntimeEnvironment.getApplication()).setTermDetailLanguage("en");
        TermActivity activity = termDetail("apple");
        waitUntil("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // The detail language is set to en, the same language as the English term, which produces
        // the failure toast.
        assertEquals(activity.getString(R.string.faild_track_language), ShadowToast.getTextOfLatestToast());

        // Clears the recorded toasts so that the next wait sees only the new one.
        ShadowToast.reset();
        new SharedPrefManager(RuntimeEnvironment.getApplication()).setTermDetailLanguage("ko");
        // The translate endpoint now returns an empty body, and the screen reports it as a network
        // problem.
        AppServer.on("translate/translate", r -> new byte[0]);
        termDetail("apple");
        waitUntil("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // The second screen is not kept; the first activity is used only to read the string
        // resource.
        assertEquals(activity.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingATermInKoreanSuggestsUsersDefinitionsAndAppendsThePickedOne() {
        RuntimeEnvironment.setQualifiers("ko");
        signIn("add@example.com");
        Terms.addTerm("a@example.com", "Fruits", "apple", "사과");
        Terms.addTerm("b@example.com", "Fruits", "apple", "능금");
        MainActivity main = startApp();
        waitUntil("the add button", () -> main.findViewById(R.id.button_term_add) != null);
        main.findViewById(R.id.button_term_add).performClick();
        TermAddActivity add = Robolectric.buildActivity(TermAddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText term = add.findViewById(R.id.text_field_term).findViewById(R.id.edit_text_contents);
        EditText definition = add.findViewById(R.id.text_field_defi).findViewById(R.id.edit_text_contents);

        term.setText("apple");
        // Advances the looper 300 ms so that a lookup posted with a delay after typing can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The suggestions arrive as the definition field's hint, joined with a comma and a space.
        waitUntil("the suggestions", () -> "사과, 능금".equals(String.valueOf(definition.getHint())));
        definition.setText("과일");
        add.findViewById(R.id.real_button_dictionary).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called with item 1, the second suggestion. The picked text is
        // appended after a comma to what was already typed, giving "과일, 능금".
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        assertEquals("과일, 능금", definition.getText().toString());
    }
}
