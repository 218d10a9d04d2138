/*
 * Requests an example sentence for a word from the server through Retrofit and passes the parsed
 * Sentence or an error text to a completion callback. The request carries the signed-in user id,
 * the query, the app's own language code and name from LanguageManager, and the caller's target
 * language. Parsing accepts the fields either inside a nested "example" object or directly in
 * "result".
 */
package com.example.Onevoca.Models;

import android.content.Context;

import androidx.annotation.NonNull;

import com.example.Onevoca.Items.ErrorMessage;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.RetrofitExService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SentenceManager {

    /**
     * Receives the outcome of fetchSentence; success can be handed null when the result members
     * have an unexpected JSON type.
     */
    public interface RequestMakeSentenceCompletion {
        public void success(Sentence sentence);
        public void failure(String error);
    }

    /**
     * Supplies the app language code and name sent with every request.
     */
    private final LanguageManager languageManager;
    private final Context context;

    public SentenceManager(Context context) {
        this.context = context;
        languageManager = new LanguageManager(context);
    }

    public void fetchSentence(String query, String language, RequestMakeSentenceCompletion completion) {
        System.out.println("!!!!!!!!!!! word: " + query);
        System.out.println("!!!!!!!!!!! languageCode: " + language);

        // A service instance is built from the shared Retrofit object on every call, and enqueue
        // runs the request asynchronously and reports back through the callback.
        RetrofitExService retrofitExService = RetrofitExService.retrofit.create(RetrofitExService.class);
        Call<JsonObject> call = retrofitExService.fetchSentence(
                LoginServer.getUid(),
                query,
                languageManager.getLanguageCode(),
                languageManager.getLanguageString(),
                language
        );

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                JsonObject body = response.body();

                // A response without a body, which includes non-2xx responses because Retrofit
                // leaves their body null, ends as a failure with a fixed English text.
                if (body == null) {
                    completion.failure("body is null");
                    return;
                }

                // A top-level "error" member wins over any result, and its code goes through
                // ErrorMessage.translate to get a localized message.
                if (body.get("error") != null) {
                    String e = body.get("error").getAsString();
                    completion.failure(ErrorMessage.translate(context, e));
                    return;
                }
                try {
                    JsonObject result = body.getAsJsonObject("result");
                    // Nested form: reads from result.example when it is present and returns
                    // without looking at the top-level result fields.
                    if (result.get("example") != null) {
                        JsonObject example = result.getAsJsonObject("example");
                        Sentence sentence = new Sentence();

                        if (example.get("sentence") != null) {
                            sentence.setSentence(example.get("sentence").getAsString());
                        }
                        if (example.get("translation") != null) {
                            sentence.setTranslation(example.get("translation").getAsString());
                        }

                        // The response* keys are read after sentence and translation, so they
                        // overwrite them; {"sentence":"A","responseSentence":"B"} yields sentence
                        // "B". Keys that are absent leave the Sentence field at its initial value.
                        if (example.get("responseSentence") != null) {
                            sentence.setSentence(example.get("responseSentence").getAsString());
                        }
                        if (example.get("responseTranslation") != null) {
                            sentence.setTranslation(example.get("responseTranslation").getAsString());
                        }
                        completion.success(sentence);
                        return;
                    }

                    // Flat form: the same keys with the same override order, read straight from
                    // result.
                    Sentence sentence = new Sentence();

                    if (result.get("sentence") != null) {
                        sentence.setSentence(result.get("sentence").getAsString());
                    }
                    if (result.get("translation") != null) {
                        sentence.setTranslation(result.get("translation").getAsString());
                    }

                    if (result.get("responseSentence") != null) {
                        sentence.setSentence(result.get("responseSentence").getAsString());
                    }
                    if (result.get("responseTranslation") != null) {
                        sentence.setTranslation(result.get("responseTranslation").getAsString());
                    }
                    completion.success(sentence);
                } catch (ClassCastException | UnsupportedOperationException classCastException) {
                    completion.success(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Any transport failure, such as no connection or an unparsable body, maps to the
                // same check-network message.
                String error = context.getString(R.string.check_network);
                completion.failure(error);
            }
        });
    }
}
