/*
 * Calls the Google translation endpoints behind googleTranRef to translate text, list supported
 * languages and detect a text's language, and also reports translations to the app's own server.
 * Each request is enqueued asynchronously through Retrofit. Its listener receives either a result
 * with a null error or a null result with an error message. Language detection first checks a
 * Realm cache of earlier detections and stores each new answer there. The report call has no
 * listener and only logs its outcome.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.util.Log;

import com.example.Onevoca.Items.DetectCache;
import com.example.Onevoca.Items.ErrorMessage;
import com.example.Onevoca.Items.SpeechItem;
import com.example.Onevoca.Items.SupportLanguage;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.RetrofitExService;
import com.example.Onevoca.Server.ServerResultTypes;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TranService {
    /**
     * Passed as the first argument of every googleTranRef request.
     */
    private static String apiKey = "YOUR_API_KEY";

    /**
     * Case-insensitive. True only when the whole text is ASCII letters or characters from U+0590
     * to U+05FE; digits, spaces or an empty string make it false.
     */
    public static boolean isHebrew(String text) {
        return Pattern.matches("(?i)^[a-z\\u0590-\\u05fe]+$", text);
    }

    /**
     * Sends a translation's input, its language pair and an optional output or error to the app
     * server under the signed-in uid. With an empty uid it only logs and sends nothing. A null
     * output or error is left out of the body rather than sent as JSON null.
     */
    public static void report(Context context, String error, String output, String input, String sLang, String dLang) {
        String uid = LoginServer.getUid();
        if (uid.length() == 0) {
            Log.e("Translatee Report", "uid error.");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("input", input);
        body.addProperty("s_lang", sLang);
        body.addProperty("d_lang", dLang);
        if (output != null) {
            body.addProperty("output", output);
        }

        if (error != null) {
            body.addProperty("error", error);
        }
        Call<ServerResultTypes.queryErrorResult> call = RetrofitExService.retrofit.create(RetrofitExService.class).translateReport(uid, body);
        call.enqueue(new Callback<ServerResultTypes.queryErrorResult>() {
            // Nothing goes back to the caller: error text, query and success are only logged, and
            // more than one of them can appear for one response.
            @Override
            public void onResponse(Call<ServerResultTypes.queryErrorResult> call, Response<ServerResultTypes.queryErrorResult> response) {
                if (response.body() == null) {
                    Log.e("Translatee Report", "Body is null.");
                    return;
                }
                if (response.body().getError() != null) {
                    Log.e("Translatee Report", ErrorMessage.translate(context, response.body().getError()));
                }
                if (response.body().getQuery() != null) {
                    Log.e("Translatee Report", response.body().getQuery());
                }
                if (response.body().isResult()) {
                    Log.i("Translatee Report", "Success recorded.");
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.queryErrorResult> call, Throwable t) {
                Log.e("Translatee Report", t.toString());
            }
        });
    }

    /**
     * Delivers the first translation on success. A missing body or a failed request gives
     * check_network. A body without data, or with no translations, gives faild_track_language.
     */
    public static void translate(Context context, String text, String sLang, String dLang, TranslateListener listener) {
        // Arguments go in the order key, text, dLang, the literal format "text", then sLang.
        Call<JsonObject> call = RetrofitExService.googleTranRef.create(RetrofitExService.class).translate(TranService.apiKey, text, dLang, "text", sLang);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    System.out.println("body is null");
                    listener.translateCompletion(null, context.getString(R.string.check_network));
                    return;
                }
                if (response.body().getAsJsonObject("data") == null) {
                    listener.translateCompletion(null, context.getString(R.string.faild_track_language));
                    return;
                }
                // Every translatedText is collected, but only the first one reaches the listener.
                JsonArray data = response.body().getAsJsonObject("data").getAsJsonArray("translations");
                ArrayList<String> tranTexts = new ArrayList<>();
                for (JsonElement translation : data) {
                    tranTexts.add(translation.getAsJsonObject().get("translatedText").getAsString());
                }
                if (tranTexts.size() > 0) {
                    listener.translateCompletion(tranTexts.get(0), null);
                }
                else {
                    listener.translateCompletion(null, context.getString(R.string.faild_track_language));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("Translate", t.toString());
                listener.translateCompletion(null, context.getString(R.string.check_network));
            }
        });
    }

    /**
     * Asks for the supported language list, sending the device locale's language code along with
     * the key. It builds one SupportLanguage per entry from that entry's language code and name.
     */
    public static void getSupportLanguage(Context context, GetSupportLanguageListener listener) {
        Call<JsonObject> call = RetrofitExService.googleTranRef.create(RetrofitExService.class).getSupportLanguages(TranService.apiKey, Locale.getDefault().getLanguage());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    System.out.println("body is null");
                    listener.getSupportLanguageCompletion(null,  context.getString(R.string.check_network));
                    return;
                }
                if (response.body().getAsJsonObject("data") == null) {
                    System.out.println("found not data");
                    listener.getSupportLanguageCompletion(null, context.getString(R.string.check_network));
                    return;
                }
                JsonArray languagesJsonArray = response.body().getAsJsonObject("data").getAsJsonArray("languages");
                ArrayList<SupportLanguage> languages = new ArrayList<>();
                for (JsonElement languageElement : languagesJsonArray) {
                    SupportLanguage sl = new SupportLanguage();
                    sl.setCode(languageElement.getAsJsonObject().get("language").getAsString());
                    sl.setName(languageElement.getAsJsonObject().get("name").getAsString());
                    languages.add(sl);
                }
                listener.getSupportLanguageCompletion(languages, null);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Unlike the other failures here, this passes the raw throwable text instead of a
                // localized message.
                listener.getSupportLanguageCompletion(null, t.toString());
            }
        });
    }

    /**
     * Checks the local Realm cache by exact text match before calling the API, so a repeated text
     * costs no request. A cache hit whose code makeVoiceType rejects gives the not_support_language error.
     */
    public static void detectLanguage(Context context, String text, DetectLanguageListener listener) {
        // Matches the text exactly, so the same words with different case or spacing miss the
        // cache. Only the first hit is used.
        RealmResults<DetectCache> cache = Realm.getDefaultInstance().where(DetectCache.class).equalTo("text", text).findAll();
        if (cache.size() != 0) {
            SpeechItem item = SpeechItem.makeVoiceType(cache.get(0).getCode());
            if (item == null) {
                listener.complete(null, context.getString(R.string.not_support_language));
            } else {
                listener.complete(item, null);
            }
            return;
        }
        // Reached only on a cache miss.
        Call<JsonObject> call = RetrofitExService.googleTranRef.create(RetrofitExService.class).detackLang(TranService.apiKey, text);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    // These two errors are fixed English text rather than localized strings.
                    listener.complete(null,  "body is null");
                    return;
                }
                if (response.body().getAsJsonObject("data") == null) {
                    listener.complete(null, "data is null");
                    return;
                }

                // Only the first candidate of the first detection entry is read.
                JsonArray data = response.body().getAsJsonObject("data").getAsJsonArray("detections").get(0).getAsJsonArray();
                String voiceCode = data.get(0).getAsJsonObject().get("language").getAsString();
                // An undetermined result ("und") falls back to the device locale's language, so on
                // a Korean-locale device such text is treated as "ko".
                if (voiceCode == null || voiceCode.equals("und")) {
                    voiceCode = Locale.getDefault().getLanguage();
                }
                // Copied into a final local because voiceCode is reassigned above, and the lambda
                // can only capture effectively final variables.
                String finalVoiceCode = voiceCode;
                // The code is cached before support is checked, so unsupported languages are
                // cached too. Later hits for them give the same not_support_language error.
                Realm.getDefaultInstance().executeTransactionAsync(realm1 -> {
                    DetectCache cache = realm1.createObject(DetectCache.class);
                    cache.setText(text);
                    cache.setCode(finalVoiceCode);
                });
                // The cache write runs in the background, and the listener is answered without
                // waiting for it.
                SpeechItem item = SpeechItem.makeVoiceType(voiceCode);
                if (item == null) {
                    listener.complete(null, context.getString(R.string.not_support_language));
                } else {
                    listener.complete(item, null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("DetackLang", t.toString());
                listener.complete(null, context.getString(R.string.check_network));
            }
        });
    }

    /**
     * Called with the translation and a null error, or with a null translation and an error
     * message.
     */
    public interface TranslateListener {
        void translateCompletion(String transText, String errorMessage);

    }

    /**
     * Gets either the language list with a null error, or null with an error message.
     */
    public interface GetSupportLanguageListener {
        void getSupportLanguageCompletion(ArrayList<SupportLanguage> languages, String errorMessage);
    }

    /**
     * Gets either a SpeechItem with a null error, or null with an error message.
     */
    public interface DetectLanguageListener {
        void complete(SpeechItem SpeechItem, String errorMessage);
    }
}
