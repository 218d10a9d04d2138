// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In), which is
// not served. The sign-in intent names the account picker of Google Play services; its result is
// read by GoogleSignIn.getSignedInAccountFromIntent (see GoogleSignIn for the extras).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage("com.google.android.gms");
    }

    public Task<Void> signOut() {
        // Completes at once and clears nothing, whereas the real client forgets the signed-in
        // account so the picker shows again.
        return Tasks.forResult(null);
    }
}
