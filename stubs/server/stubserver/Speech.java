/*
 * Part of the stand-in app server (see AppServer): the endpoints for translation, speech, dictionary and AI sentences.
 * translate/* stands in for Google Translate v2 (detect, translate, supported languages) and speech/speak for
 * Google Cloud Text-to-Speech, which can't be had: detection goes by the text's script, a translation passes the
 * text through marked with the target language, and speech is a WAV tone whose length follows the text.
 * fetchSentence stands in for the app server's AI sentence, built from the term and languages it is given;
 */
package stubserver;

import static stubserver.AppServer.json;
import static stubserver.AppServer.on;

import java.lang.Character.UnicodeScript;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Speech {
    /** Languages the stand-in translator knows (the app's voice languages). */
    static final List<String> LANGUAGES = Arrays.asList("en", "da", "nl", "fr", "de", "it", "ja", "ko", "nb", "pl",
            "pt", "ru", "sk", "es", "sv", "tr", "uk", "zh", "ar", "cs", "hi", "hu", "id", "vi", "bn", "fil", "fi", "el",
            "gu", "he", "kn", "ms", "ml", "mr", "pa", "ro", "ta", "th");
    private static final int RATE = 8000;

    private Speech() {
    }

    static void reset() {
        register(); // puts back any endpoint a test replaced
    }

    static void register() {
        on("translate/detackLang", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("language", detect(r.q("q")));
            d.put("isReliable", false);
            // The confidence is fixed at 1 and isReliable at false for any text, where Google's
            // detection scores each result by the text.
            d.put("confidence", 1);
            return json("data", json("detections", List.of(List.of(d))));
        });
        on("translate/translate", r -> {
            String source = r.q("source"), target = r.q("target");
            if (!LANGUAGES.contains(target) || target.equals(source)) {
                return json("error", json("code", 400, "message", "Bad language pair: " + source + "|" + target));
            }
            return json("data", json("translations", List.of(Map.of("translatedText", "[" + target + "] " + r.q("q")))));
        });
        on("translate/getSupportLanguages", r -> {
            // Lists only these 38 codes, far fewer than the languages Google Translate supports.
            List<Map<String, String>> languages = new ArrayList<>();
            for (String code : LANGUAGES) {
                languages.add(Map.of("language", code, "name", new Locale(code).getDisplayLanguage(new Locale(r.q("target")))));
            }
            return json("data", json("languages", languages));
        });
        on("speech/speak", r -> {
            com.google.gson.JsonObject input = r.body().getAsJsonObject("input");
            String text = input.has("text") ? input.get("text").getAsString() : input.get("ssml").getAsString().replaceAll("<[^>]*>", "");
            // Always a WAV tone: the voice and audioConfig in the body are ignored, unlike Cloud
            // Text-to-Speech, which encodes in the audioEncoding asked for, MP3 for one.
            return json("audioContent", Base64.getEncoder().encodeToString(wav(text)));
        });
        on("fetchSentence", r -> {
            String term = r.q("query"), language = r.q("language");
            String sentence = "\"" + term + "\" — an example sentence" + (language == null || language.isEmpty() ? "." : " (" + language + ").");
            return json("result", json("sentence", sentence, "translation", "[" + r.q("languageCode") + "] " + r.q("languageString") + ": " + term));
        });
    }

    /** A language code from the text's script, as Google's detection would give it; "und" without letters. */
    static String detect(String text) {
        String found = "und";
        for (int c : text.codePoints().toArray()) {
            if (!Character.isLetter(c)) continue;
            UnicodeScript script = UnicodeScript.of(c);
            if (script == UnicodeScript.HANGUL) return "ko";
            if (script == UnicodeScript.HIRAGANA || script == UnicodeScript.KATAKANA) return "ja";
            if (!found.equals("und")) continue;
            switch (script) {
                // Han text with no kana gives ja here, where Google gives a Chinese code for plain
                // Chinese text.
                case HAN: found = "ja"; break;
                case LATIN: found = "en"; break;
                case CYRILLIC: found = "ru"; break;
                case GREEK: found = "el"; break;
                case ARABIC: found = "ar"; break;
                case HEBREW: found = "he"; break;
                case THAI: found = "th"; break;
                case DEVANAGARI: found = "hi"; break;
                case BENGALI: found = "bn"; break;
                case GUJARATI: found = "gu"; break;
                case GURMUKHI: found = "pa"; break;
                case KANNADA: found = "kn"; break;
                case MALAYALAM: found = "ml"; break;
                case TAMIL: found = "ta"; break;
                default: break;
            }
        }
        return found;
    }

    /** A 16-bit mono PCM WAV (what LINEAR16 gives): a quiet tone of 80 ms per character. */
    static byte[] wav(String text) {
        int samples = RATE * 80 / 1000 * Math.max(1, text.codePointCount(0, text.length()));
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (2000 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        return b.array();
    }
}
