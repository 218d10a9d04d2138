/*
 * Opens fixed web pages in whatever app handles a view intent. The terms page is picked by the
 * device's first locale and the privacy page comes from a string resource. Every public method
 * goes through open, which throws an Exception with a localized message instead of crashing when
 * no app can show the link.
 */
package com.example.Onevoca.Models;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.Onevoca.R;

public class LinkManager {

    /**
     * resolveActivity returns null when no installed activity handles the view intent, so
     * startActivity is only called when some app can take the link.
     */
    private static void open(Context context, String url) throws Exception {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            throw new Exception(context.getString(R.string.UnknownUrlErrorMessage));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName == null) {
                throw new Exception(context.getString(R.string.UnknownUrlErrorMessage));
            } else {
                context.startActivity(intent);
            }
        }
    }

    public static void openWebVersion(Context context) throws Exception {
        String url = "https://webapp.example";
        open(context, url);
    }

    public static void openAnnouncement(Context context) throws Exception {
        String url = "https://notes.example/announcement";
        open(context, url);
    }

    public static void openTermsOfUse(Context context) throws Exception {
        String url = "";

        // Uses the first entry of the configured locale list, so a device set to Japanese and then
        // English gives "ja".
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();

        // Only "ko" and "ja" have their own pages; any other language code, including an empty
        // one, falls to the default page.
        switch (language) {
            case "ko":
                url = "https://notes.example/terms-of-use-ko";
                break;
            case "ja":
                url = "https://notes.example/terms-of-use-ja";
                break;
            default:
                url = "https://notes.example/terms-of-use";
                break;
        }

        open(context, url);
    }

    public static void openPrivacyPolicy(Context context) throws Exception {
        open(context, context.getString(R.string.privacy_policy_url));
    }
}
