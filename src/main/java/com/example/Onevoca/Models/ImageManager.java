/*
 * One static method with no state: it turns a content uri into a Bitmap using whichever decoder
 * the running Android release offers.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.IOException;

/**
 * Loads picked images as bitmaps.
 */
public class ImageManager {

    /**
     * Returns null when the uri cannot be decoded. ImageDecoder exists from API 28; older
     * releases use the MediaStore helper.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // The decoded bitmap is immutable unless a mutable one is requested, so a caller
                // that draws on it has to copy it first.
                return ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(), uri));
            } else {
                return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            }
        } catch (IOException | RuntimeException e) {
            // Unreadable, missing or unsupported images all end here and come back as null, so
            // callers test the result.
            e.printStackTrace();
            return null;
        }
    }
}
