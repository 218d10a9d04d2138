/*
 * Gathers static helpers that share no state except the one static toast. toast and cancelToast
 * both go through runOnMain, so the toast is only touched on the main thread. getPath copies a
 * picked uri into the cache directory, where saveBitmapToJpeg also writes and getCacheFile looks
 * files up by name. makeLevelValue turns the level filter saved through SharedPrefManager into
 * strings for requests.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Static shortcuts used all over the app: toasts, the soft keyboard, the network state, bitmap and
 * cache-file helpers, and the level list sent with learning requests.
 */
public class Faster {

    /**
     * Which saved level filter makeLevelValue reads.
     */
    public enum MakeValueType {
        LEARNING
    }

    /**
     * getCacheFile calls it at once, on the caller's thread.
     */
    public interface CacheFileCallback {
        void callback(File file);
    }

    /**
     * getPath passes either a path with a null error, or a null path with the message; that
     * message is itself null when the exception carries none.
     */
    public interface PathCallback {
        void callback(String path, String errorMessage);
    }

    /**
     * Only one toast is kept, so a new message replaces the one still showing instead of queueing
     * behind it.
     */
    private static Toast toast;

    /**
     * Safe to call from any thread: the toast is always shown on the main thread. A null message
     * (callbacks that report "no error" with null, e.g. SpeechService's) shows nothing.
     */
    public static void toast(Context context, String message) {
        if (message == null) return;
        // The application context is captured so the static toast does not keep an Activity alive.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        runOnMain(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public static void cancelToast() {
        runOnMain(() -> {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs inline, at once; from any other thread it is posted, so
        // it runs later, in the order posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void hideKeyboardInEditText(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token selects the window; a view not attached to a window has
            // none, and the keyboard is not hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the field first, since the keyboard only opens for a focused view.
     */
    public static void showKeyboardInEditText(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than forcing it.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True when the active network can reach the internet.
     */
    public static boolean isnetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // With no active network the capabilities come back null, so the answer is false.
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * PNG keeps the bitmap lossless for the Realm cache.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG ignores the quality argument; 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        // Null in gives null out; bytes BitmapFactory can't decode also give null.
        if (bytes == null) return null;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the bitmap to the cache directory as name + ".jpg", replacing any earlier file, so
     * getCacheFile can read it back under that file name.
     */
    public static void saveBitmapToJpeg(Context context, Bitmap bitmap, String name) {
        // E.g. name "card" writes cacheDir/card.jpg, which getCacheFile(context, "card.jpg", ...)
        // finds; JPEG keeps no alpha channel, so transparent pixels do not survive.
        File file = new File(context.getCacheDir(), name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A file that can't be opened or written only prints a stack trace; the caller is not
            // told.
            e.printStackTrace();
        }
    }

    public static void getCacheFile(Context context, String fileName, CacheFileCallback callback) {
        // Builds the File without checking that it exists, so callers test exists() themselves.
        callback.callback(new File(context.getCacheDir(), fileName));
    }

    /**
     * A picked content uri has no usable file path, so its content is copied into the cache
     * directory and the copy's path is returned. The callback gets either a path or an error
     * message.
     */
    public static void getPath(Context context, Uri uri, PathCallback callback) {
        // A file uri already holds a path, so it is handed back with no copy.
        if ("file".equals(uri.getScheme())) {
            callback.callback(uri.getPath(), null);
            return;
        }
        // Fallback name when the query throws, finds no row or gives no display name.
        String name = "picked_file";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // Only the last segment is kept, e.g. "a/b.txt" gives "b.txt", so the copy lands
                // directly in the cache directory.
                name = new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException ignored) {
        }
        // Picks with the same display name share this file, so each copy overwrites the last.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                callback.callback(null, "File not found.");
                return;
            }
            // Copied in 8 KB chunks so a large file is never held in memory whole.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            // A SecurityException, e.g. from a uri the app may not read, is reported the same way
            // as an IOException.
            callback.callback(null, e.getMessage());
            return;
        }
        callback.callback(file.getPath(), null);
    }

    /**
     * The saved level filter as strings, e.g. {0, 2} gives ["0", "2"].
     */
    public static ArrayList<String> makeLevelValue(Context context, MakeValueType type) {
        // LEARNING is the only type, so the learning filter is always the one read.
        int[] levels = new SharedPrefManager(context).getLearningTermLevelFilter();
        ArrayList<String> values = new ArrayList<>();
        // Keeps the saved order; an empty filter gives an empty list.
        for (int level : levels) {
            values.add(String.valueOf(level));
        }
        return values;
    }
}
