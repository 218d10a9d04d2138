/*
 * Plays a short effect sound for a correct or an incorrect answer. Each call creates a new
 * MediaPlayer on the music stream and starts it at once. The shared completion listener releases
 * the player when playback ends. Calls that overlap play side by side with separate players.
 */
package com.example.Onevoca.Items;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.example.Onevoca.R;

public class Sound {

    public enum GameSoundType {
        correct, incorrect
    }

    /**
     * A single stateless listener is shared by every player; it releases whichever player it is
     * handed, so nothing keeps a reference after playback ends.
     */
    private static final MediaPlayer.OnCompletionListener RELEASE_ON_COMPLETION = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    public static void playGameSound (Context context, GameSoundType type) {
        if (type == GameSoundType.correct) {
            try {
                // MediaPlayer.create returns null on failure, and a null here throws a
                // NullPointerException that this catch does not handle. The player is
                // released when playback completes.
                MediaPlayer mPlayer = MediaPlayer.create(context, R.raw.true_effect);
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mPlayer.start();
            }catch (Resources.NotFoundException exception) {
                Log.e("Sound",exception.toString());
            }
        } else {
            try {
                MediaPlayer mPlayer = MediaPlayer.create(context, R.raw.false_effect);
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setOnCompletionListener(RELEASE_ON_COMPLETION);
                mPlayer.start();
            } catch (Resources.NotFoundException exception) {
                Log.e("Sound",exception.toString());
            }
        }
    }
}
