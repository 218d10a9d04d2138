/*
 * Turns a term into spoken audio and plays it through one shared MediaPlayer. speak_v2 resolves
 * the language for a group member, falling back to detecting it from the text, then hands a
 * SpeechItem to speak. speak first looks for cached base64 audio keyed by text, member and voice.
 * On a miss it posts a speech-synthesis request, stores the returned audio in that cache and plays
 * it. Each new speak call cancels the previous request and stops audio that is still playing, stop
 * tears down both, and the static fields hold this shared state.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.example.Onevoca.Items.SpeakCache;
import com.example.Onevoca.Items.SpeechItem;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.RetrofitExService;
import com.example.Onevoca.Server.ServerResultTypes;
import com.google.gson.JsonObject;

import io.realm.RealmResults;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpeechService {

    /**
     * Receives the outcome of a speak attempt: null means playback started, and any other value is
     * a message to show.
     */
    public interface SpeakListener {
        void SpeakComplete(String message);
    }

    /**
     * Invoked from the player's completion listener and also on each reported failure in speak, so
     * it signals that no audio is pending either way.
     */
    public interface SpeakPlaybackCallback {
        void playback();
    }

    /**
     * Single player reused across calls; initMediaPlayerIfNeeded creates or recycles it, and it is
     * set to null after stop or when a newer call interrupts it.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Set when a speak request starts and cleared on failures and in stop. A successful playback
     * leaves it true, which is what lets the next speak call stop the still-playing audio.
     */
    private static boolean busy;
    /**
     * Pending synthesis request, kept so a newer speak call or stop can cancel it before its
     * response arrives.
     */
    private static Call<ServerResultTypes.cloudTtsResult> currentCall;

    /**
     * Picks the voice for a member's language and speaks title. Three cases follow the lookup: a
     * code with a known voice goes straight to speak, a null or empty code triggers detection from
     * the text itself, and any other code is reported as unsupported. Both listeners may be null.
     */
    public static void speak_v2(Context context, String title, String member, SpeakListener speakListener, SpeakPlaybackCallback speakPlaybackCallback) {
        Group.get_language(context, member, (languageName, languageCode) -> {

            // A non-null name from the lookup is passed on as the listener's message, and nothing
            // is spoken.
            if (languageName != null) {
                if (speakListener != null) {
                    speakListener.SpeakComplete(languageName);

                    if (speakPlaybackCallback != null) {
                        speakPlaybackCallback.playback();
                    }
                }

              return;
            }

            // makeVoiceType returns null when no voice exists for the code, which sends control to
            // the two branches below.
            if (SpeechItem.makeVoiceType(languageCode) != null) {
                speak(context, title, member, SpeechItem.makeVoiceType(languageCode), error -> {
                    if (error != null) {
                        if (speakListener != null) {
                            speakListener.SpeakComplete(error);
                        }
                    }
                    else { //Success
                        if (speakListener != null) {
                            speakListener.SpeakComplete(null);
                        }
                    }
                }, () -> {
                    if (speakPlaybackCallback != null) {
                        speakPlaybackCallback.playback();
                    }
                });

            }
            else if (languageCode == null || languageCode.isEmpty()) {
                // With no stored language, the title text itself is sent for detection. A
                // detection error is reported as is, and a null result without an error becomes a
                // fixed message.
                TranService.detectLanguage(context, title, (detectedLanguage, errorMessage) -> {
                    if (errorMessage != null) {
                        if (speakListener != null) {
                            speakListener.SpeakComplete(errorMessage);

                            if (speakPlaybackCallback != null) {
                                speakPlaybackCallback.playback();
                            }
                        }

                      return;
                    }

                    if (detectedLanguage != null) { //Found language
                        speak(context, title, member, detectedLanguage, error -> {
                            if (error != null) {
                                if (speakListener != null) {
                                    speakListener.SpeakComplete(error);
                                }
                            } else { //Success
                                if (speakListener != null) {
                                    speakListener.SpeakComplete(null);
                                }
                            }
                        }, () -> {
                            if (speakPlaybackCallback != null) {
                                speakPlaybackCallback.playback();
                            }
                        });

                    } else {
                        if (speakListener != null) {
                            speakListener.SpeakComplete("No language code information");

                            if (speakPlaybackCallback != null) {
                                speakPlaybackCallback.playback();
                            }
                        }
                    }
                });
            }
            else {
                // The message names the code: a code of xx yields "(xx) " followed by the
                // not-supported text.
                if (speakListener != null) {
                    speakListener.SpeakComplete("(" + languageCode + ") " + context.getString(R.string.notsupportvoice));

                    if (speakPlaybackCallback != null) {
                        speakPlaybackCallback.playback();
                    }
                }
            }
        });
    }



    /**
     * Returns SSML only for en-US. Every occurrence of evade is wrapped in a phoneme tag with an
     * IPA pronunciation, and the whole text goes in a speak element, so "evade it" becomes
     * <speak><phoneme ...>evade</phoneme> it</speak>. Any other code returns null, which tells
     * speak to send plain text.
     */
    public static String applyEvadePhonemeIfNeeded(String title, String languageCode) {
        String input = title;

        if ("en-US".equals(languageCode)) {
            // "evade" 단어를 <phoneme>으로 감싸서 발음 지정
            input = input.replaceAll("evade",
                    "<phoneme alphabet=\"ipa\" ph=\"ibeɪd\">evade</phoneme>");

            return "<speak>" + input + "</speak>";
        }

        return null;
    }

    /**
     * Leaves mediaPlayer as an idle player ready for setDataSource: an existing one is reset, and
     * a missing one is created.
     */
    private static void initMediaPlayerIfNeeded() {

        if (mediaPlayer != null) {

            // reset throws IllegalStateException when the player cannot be reset, so it is
            // released and replaced instead.
            try {
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
        }
        else {
            mediaPlayer = new MediaPlayer();
        }
    }

    /**
     * Plays value in the given voice, from cache when possible. Results arrive asynchronously:
     * network responses come on Retrofit's callback, and all playback is posted to the main
     * looper. speakListener must be non-null on every path after the two validation checks, since
     * those later paths call it without a null check.
     */
    public static void speak(Context context, String value, String member, SpeechItem speechItem, SpeakListener speakListener, SpeakPlaybackCallback speakPlaybackCallback) {

        // A null item or a null language code means there is no usable voice; both report
        // not-supported and fire the playback callback without touching shared state.
        if (speechItem == null) {
            if (speakListener != null) {
                speakListener.SpeakComplete(context.getString(R.string.not_support_language));
            }

            if (speakPlaybackCallback != null) {
                speakPlaybackCallback.playback();
            }

            return;
        }

        String languageCode = speechItem.getLanguageCode();

        if (languageCode == null) {
            if (speakListener != null) {
                speakListener.SpeakComplete(context.getString(R.string.not_support_language));
            }

            if (speakPlaybackCallback != null) {
                speakPlaybackCallback.playback();
            }
            return;
        }

        // Stops audio left from an earlier call so the new clip does not play over it. The player
        // is released and nulled, so initMediaPlayerIfNeeded creates a fresh one.
        if (busy) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        // Cancelling makes the old request's callbacks return early through their isCanceled
        // checks, so a stale response cannot start playback or report an error.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
            currentCall = null;
        }

        busy = true;

        JsonObject requestObj = new JsonObject();
        JsonObject audioConfigObj = new JsonObject();
        JsonObject inputObj = new JsonObject();
        JsonObject voiceObj = new JsonObject();

        // The cache key is the text, the member and the voice name; only the first match is used.
        RealmResults<SpeakCache> results = SpeakCache.getCache(value, member, speechItem.getVoiceType(context));

        if (results.isEmpty()) {
            try {
                // en-US input goes out as SSML under "ssml", and all other languages as plain
                // "text". The request also names the voice and asks for LINEAR16 audio.
                String ssml = applyEvadePhonemeIfNeeded(value, languageCode);

                if (ssml == null)
                    inputObj.addProperty("text", value);
                else
                    inputObj.addProperty("ssml", ssml);

                voiceObj.addProperty("name", speechItem.getVoiceType(context));
                voiceObj.addProperty("languageCode", languageCode);
                audioConfigObj.addProperty("audioEncoding", "LINEAR16");

                requestObj.add("voice", voiceObj);
                requestObj.add("input", inputObj);
                requestObj.add("audioConfig", audioConfigObj);

                RetrofitExService speakService = RetrofitExService.googleSpeechRef.create(RetrofitExService.class);
                // Stored before enqueue so a later speak or stop can cancel this exact call.
                currentCall = speakService.speak(requestObj);

                currentCall.enqueue(new Callback<ServerResultTypes.cloudTtsResult>() {
                    @Override
                    public void onResponse(Call<ServerResultTypes.cloudTtsResult> call, Response<ServerResultTypes.cloudTtsResult> response) {
                        // A cancelled call means a newer request or stop has taken over, so this
                        // response is dropped silently.
                        if (call.isCanceled()) return;

                        if (response.body() == null) {
                            speakListener.SpeakComplete("Error Code : " + response.code());

                            if (speakPlaybackCallback != null) {
                                speakPlaybackCallback.playback();
                            }

                            busy = false;
                            return;
                        }

                        if (response.body().getAudioContent() == null) {
                            speakListener.SpeakComplete("Error : Found not auido file." );

                            if (speakPlaybackCallback != null) {
                                speakPlaybackCallback.playback();
                            }

                            busy = false;
                            return;
                        }

                        // The base64 audio is cached before playback, so it is reused next time
                        // even if playing it fails.
                        SpeakCache.make(value, member, speechItem.getVoiceType(context), response.body().getAudioContent());

                        // MediaPlayer work runs on the main looper. The decoded bytes are written
                        // to a temporary file in the cache directory and played through its file
                        // descriptor.
                        new Handler(Looper.getMainLooper()).post(() -> {

                            byte[] audioBytes = Base64.decode(response.body().getAudioContent(), Base64.DEFAULT);

                            initMediaPlayerIfNeeded();

                            try {
                                File tempMp3 = File.createTempFile("audio", "mp3", context.getCacheDir());
                                tempMp3.deleteOnExit();

                                FileOutputStream fos = new FileOutputStream(tempMp3);
                                fos.write(audioBytes);
                                fos.close();

                                FileInputStream fis = new FileInputStream(tempMp3);
                                // prepare is synchronous, so start below runs only once the file
                                // is loaded. An IOException or IllegalStateException from any step
                                // reports the player error and clears busy.
                                mediaPlayer.setDataSource(fis.getFD());
                                mediaPlayer.prepare();

                                // Completion is the normal trigger for the playback callback.
                                mediaPlayer.setOnCompletionListener(mp -> {
                                    if (speakPlaybackCallback != null) {
                                        speakPlaybackCallback.playback();
                                    }
                                });

                                mediaPlayer.start();

                            } catch (IOException | IllegalStateException e) {
                                speakListener.SpeakComplete(context.getString(R.string.MediaPlayerPlayErrorMessage));

                                if (speakPlaybackCallback != null) {
                                    speakPlaybackCallback.playback();
                                }

                                busy = false;
                                return;
                            }

                            // null tells the listener that playback has started.
                            speakListener.SpeakComplete(null);
                        });
                    }

                    @Override
                    public void onFailure(Call<ServerResultTypes.cloudTtsResult> call, Throwable t) {
                        // Retrofit also reports cancelled calls through onFailure; only genuine
                        // failures are reported, so a superseded request stays silent.
                        if(!call.isCanceled()) {
                            busy = false;
                            speakListener.SpeakComplete("Server Connect Error");

                            if (speakPlaybackCallback != null) {
                                speakPlaybackCallback.playback();
                            }
                        }
                    }
                });
            } catch (NullPointerException e) {
                // A NullPointerException while building or sending the request is reported with
                // its own text.
                busy = false;
                speakListener.SpeakComplete(e.toString());

                if (speakPlaybackCallback != null) {
                    speakPlaybackCallback.playback();
                }
            }
        }
        else if (results.get(0).getFile() != null) {

            // Cache hit: the stored value is the same base64 audio as a network response, so it
            // goes through the same decode, temp-file and play steps without a request.
            new Handler(Looper.getMainLooper()).post(() -> {

                String fileName = results.get(0).getFile();

                initMediaPlayerIfNeeded();

                try {
                    byte[] audioBytes = Base64.decode(fileName, Base64.DEFAULT);

                    File tempMp3 = File.createTempFile("audio", "mp3", context.getCacheDir());
                    tempMp3.deleteOnExit();

                    FileOutputStream fos = new FileOutputStream(tempMp3);
                    fos.write(audioBytes);
                    fos.close();

                    FileInputStream fis = new FileInputStream(tempMp3);
                    mediaPlayer.setDataSource(fis.getFD());
                    mediaPlayer.prepare();

                    mediaPlayer.setOnCompletionListener(mp -> {
                        if (speakPlaybackCallback != null) {
                            speakPlaybackCallback.playback();
                        }
                    });

                    mediaPlayer.start();

                } catch (IOException | IllegalStateException e) {
                    speakListener.SpeakComplete(context.getString(R.string.MediaPlayerPlayErrorMessage));

                    if (speakPlaybackCallback != null) {
                        speakPlaybackCallback.playback();
                    }

                    busy = false;
                    return;
                }

                speakListener.SpeakComplete(null);
            });
        }
        else {
            // A cache entry without audio is reported as unsupported rather than fetched again.
            speakListener.SpeakComplete(context.getString(R.string.not_support_language));

            if (speakPlaybackCallback != null) {
                speakPlaybackCallback.playback();
            }
        }
    }

    /**
     * Can be called when nothing is playing, because each step checks for null first. Exceptions
     * from stop or release are ignored, so an existing player is always dropped.
     */
    public static void stop() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception ignored) {}
            mediaPlayer = null;
        }

        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
            currentCall = null;
        }

        busy = false;
    }
}
