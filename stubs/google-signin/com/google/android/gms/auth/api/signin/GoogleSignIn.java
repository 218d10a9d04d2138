// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In), which is not
// served. The result intent of the sign-in activity carries the chosen account as extras:
//   GoogleSignIn.EXTRA_EMAIL        = "googleSignIn.email"        (String, required)
//   GoogleSignIn.EXTRA_DISPLAY_NAME = "googleSignIn.displayName"  (String, optional)
// A test supplies that intent. Without an email the task fails with the real
// com.google.android.gms.common.api.ApiException, status 12501 (sign-in cancelled).
// The account's id token is accepted by the Firebase Auth stand-in's GoogleAuthProvider.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GoogleSignIn {
    public static final String EXTRA_EMAIL = "googleSignIn.email";
    public static final String EXTRA_DISPLAY_NAME = "googleSignIn.displayName";

    private GoogleSignIn() {
    }

    /**
     * Both arguments are ignored, whereas the real client applies the options it is given, such as
     * a requested id token.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        String name = data.getStringExtra(EXTRA_DISPLAY_NAME);
        try {
            JSONObject claims = new JSONObject()
                    .put("sub", String.valueOf(UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8))
                            .getMostSignificantBits() & Long.MAX_VALUE))
                    .put("email", email)
                    .put("name", name != null ? name : email.substring(0, Math.max(0, email.indexOf('@'))));
            // Unsigned, with alg none and an empty signature, unlike the Google-signed id token of
            // the real service.
            String idToken = part("{\"alg\":\"none\"}") + "." + part(claims.toString()) + ".";
            return Tasks.forResult(new GoogleSignInAccount(idToken));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
