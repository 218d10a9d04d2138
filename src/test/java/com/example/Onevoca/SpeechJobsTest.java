package com.example.Onevoca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.Onevoca.Activities.MainActivity;
import com.example.Onevoca.Items.SpeakCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import stubserver.Terms;

/** X1 text-to-speech and X2 AI example sentences, from the term cards of tab 1. */
public class SpeechJobsTest extends AppTest {
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void player() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(400, 0);
        });
    }

    /** The term list of tab 1 with its cards shown. */
    private MainActivity termList(String... terms) {
        MainActivity activity = startApp();
        waitUntil("the cards", () -> card(activity, terms[terms.length - 1]) != null);
        return activity;
    }

    /** The card (row of the term list) showing this term. */
    static View card(MainActivity activity, String term) {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_view_term);
            if (text != null && text.getText().toString().equals(term)) return list.getChildAt(i);
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void tapSpeaker(MainActivity activity, String term) {
        ShadowToast.reset();
        int before = played.size();
        card(activity, term).findViewById(R.id.button_speaker_real).performClick();
        waitUntil("speech or a toast", () -> played.size() > before || ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void speakerOnATermCardPlaysTheTermInItsGroupsLanguage() throws Exception {
        String uid = signIn("speak@example.com");
        Terms.addTerm(uid, "Japanese", "ねこ", "cat");
        Terms.group(uid, "Japanese").language = "ja";
        MainActivity activity = termList("ねこ");

        tapSpeaker(activity, "ねこ");

        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(1, played.size());
        SpeakCache cached = Realm.getDefaultInstance().where(SpeakCache.class).equalTo("text", "ねこ").findFirst();
        assertNotNull(cached);
        assertEquals("ja-JP-Wavenet-B", cached.getVoiceType());
        byte[] wav = android.util.Base64.decode(cached.getFile(), android.util.Base64.DEFAULT);
        assertEquals("RIFF", new String(wav, 0, 4));
    }
}
