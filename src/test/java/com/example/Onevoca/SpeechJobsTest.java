/*
 * Exercises the speaker and example-sentence buttons on the term cards of the first tab. A
 * MediaPlayer info provider records every data source the app plays, so a test sees speech as
 * growth of the played list, and tapSpeaker waits for that or for a toast. Results are checked in
 * the Realm caches, SpeakCache and DetectCache. AppServer.on replaces an endpoint's answer with an
 * empty body, which shows which replies are served from a cache.
 */
package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Activities.LanguageSelectActivity;
import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Items.DetectCache;
import com.example.Onevoca.Items.SpeakCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import stubserver.AppServer;
import stubserver.Terms;

/** Text-to-speech and AI example sentences, from the term cards of tab 1. */
public class SpeechJobsTest extends AppTest {
    /**
     * Filled by the media info provider, one entry per data source the app prepared. JUnit creates
     * a new test instance per test, so every test starts with an empty list.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void player() {
        // Every source is accepted with 400 ms of media and no preparation delay, so playback can
        // finish within the 500 ms idle in tapSpeaker.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(400, 0);
        });
    }

    /** The term list of tab 1 with its cards shown. */
    private MainActivity termList(String term) {
        MainActivity activity = startApp();
        waitUntil("the cards", () -> card(activity, term) != null);
        return activity;
    }

    /** The card (row of the term list) showing this term, scrolled to as a user would. */
    static View card(MainActivity activity, String term) {
        // Only attached rows can be searched. Each pass checks the children now laid out, then
        // scrolls one position further and idles 20 ms for layout. Returns null when the list is
        // missing or every position was tried without a match.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int position = 0; list != null && position < list.getAdapter().getItemCount(); position++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.text_view_term);
                if (text != null && text.getText().toString().equals(term)) return list.getChildAt(i);
            }
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return null;
    }

    private void tapSpeaker(MainActivity activity, String term) {
        // Toasts are cleared and the played count is taken first, so the wait below reacts only to
        // this tap.
        ShadowToast.reset();
        int before = played.size();
        card(activity, term).findViewById(R.id.button_speaker_real).performClick();
        // Either outcome ends the wait. The extra 500 ms idle lets playback finish and any later
        // toast appear.
        waitUntil("speech or a toast", () -> played.size() > before || ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void speakerOnATermCardPlaysItsHiraganaReadingInTheGroupsLanguage() {
        String uid = signIn("speak@example.com");
        Terms.addTerm(uid, "Japanese", "猫", "cat").pron = "ねこ";
        Terms.group(uid, "Japanese").language = "ja";
        MainActivity activity = termList("猫");

        tapSpeaker(activity, "猫");

        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(1, played.size());
        // The cache entry is keyed by the pron value ねこ, not by the term 猫, which shows the
        // reading is what was spoken.
        SpeakCache cached = Realm.getDefaultInstance().where(SpeakCache.class).equalTo("text", "ねこ").findFirst();
        assertNotNull(cached);
        // The voice follows the group's language, ja.
        assertEquals("ja-JP-Wavenet-B", cached.getVoiceType());
        // The audio is cached as Base64 text. Decoded, it must begin with the RIFF header of a WAV
        // file.
        byte[] wav = android.util.Base64.decode(cached.getFile(), android.util.Base64.DEFAULT);
        assertEquals("RIFF", new String(wav, 0, 4));
    }

    @Test
    public void detectedLanguageAndAudioAreCachedAndAMissFailsWithANetworkToast() {
        String uid = signIn("cache@example.com");
        Terms.addTerm(uid, "Fruits", "사과", "apple");
        Terms.addTerm(uid, "Fruits", "바나나", "banana");
        MainActivity activity = termList("사과");
        tapSpeaker(activity, "사과");
        // The group has no language, so the language comes from detection, and ko is cached under
        // the term.
        assertEquals("ko", Realm.getDefaultInstance().where(DetectCache.class).equalTo("text", "사과").findFirst().getCode());

        AppServer.on("translate/detackLang", r -> new byte[0]); // the network is gone from here on
        AppServer.on("speech/speak", r -> new byte[0]);
        // Both the detected language and the audio for 사과 come from the caches, so it still plays,
        // giving 2 sources and no toast.
        tapSpeaker(activity, "사과");
        assertEquals(2, played.size());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // 바나나 has never been fetched, so with empty replies nothing plays and the check_network
        // toast appears.
        tapSpeaker(activity, "바나나");
        assertEquals(2, played.size());
        assertEquals(activity.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDetectedLanguageWithoutVoiceIsNotSupportedAlsoFromTheCache() {
        String uid = signIn("thai@example.com");
        Terms.addTerm(uid, "Thai", "แมว", "cat");
        MainActivity activity = termList("แมว");

        // The detected language has no voice. The second tap gives the same toast from the cached
        // detection, and nothing is ever played.
        tapSpeaker(activity, "แมว");
        assertEquals(activity.getString(R.string.not_support_language), ShadowToast.getTextOfLatestToast());
        tapSpeaker(activity, "แมว");
        assertEquals(activity.getString(R.string.not_support_language), ShadowToast.getTextOfLatestToast());
        assertTrue(played.isEmpty());
    }

    @Test
    public void sentenceButtonMakesAnExampleInTheChosenLanguageAndTappingAgainDeletesIt() {
        String uid = signIn("sentence@example.com");
        Terms.addTerm(uid, "Japanese", "ねこ", "cat");
        Terms.group(uid, "Japanese").language = "ja";
        // Sets the app's own language to en, which the definition line shows as [en] before any
        // language is picked.
        new com.example.Onevoca.Models.LanguageManager(RuntimeEnvironment.getApplication()).setLanguageCode("en");
        MainActivity activity = termList("ねこ");

        card(activity, "ねこ").findViewById(R.id.sentence_generate_real_button).performClick();
        waitUntil("the sentence", () -> card(activity, "ねこ").findViewById(R.id.ai_sentence_card).isShown());
        assertEquals("\"ねこ\" — an example sentence (ja).", text(card(activity, "ねこ"), R.id.sentence_text));
        assertEquals("[en] English: ねこ", text(card(activity, "ねこ"), R.id.definition_text));

        card(activity, "ねこ").findViewById(R.id.language_button).performClick();
        Intent languageSelect = shadowOf(activity).getNextStartedActivity();
        assertEquals("AI_SENTENCE", languageSelect.getStringExtra("from_view"));
        // The picker is built from the intent the card started, and its result is delivered to
        // MainActivity with RESULT_OK. The sentence is then fetched again for Korean, so the
        // definition line changes to [ko].
        LanguageSelectActivity select = Robolectric.buildActivity(LanguageSelectActivity.class, languageSelect).setup().get();
        clickText(select.getWindow().getDecorView(), "Korean");
        shadowOf(activity).receiveResult(languageSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitUntil("the sentence in Korean", () -> text(card(activity, "ねこ"), R.id.definition_text).equals("[ko] Korean: ねこ"));

        // A second tap on the same button hides the sentence card instead of fetching again.
        card(activity, "ねこ").findViewById(R.id.sentence_generate_real_button).performClick();
        idle();
        assertFalse(card(activity, "ねこ").findViewById(R.id.ai_sentence_card).isShown());
    }

    @Test
    public void aSentenceThatCannotBeFetchedShowsANetworkToast() {
        String uid = signIn("nosentence@example.com");
        Terms.addTerm(uid, "", "dog", "개");
        MainActivity activity = termList("dog");
        // An empty reply counts as a failure, which brings the check_network toast and no card.
        AppServer.on("fetchSentence", r -> new byte[0]);

        card(activity, "dog").findViewById(R.id.sentence_generate_real_button).performClick();
        waitUntil("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
        assertFalse(card(activity, "dog").findViewById(R.id.ai_sentence_card).isShown());
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
