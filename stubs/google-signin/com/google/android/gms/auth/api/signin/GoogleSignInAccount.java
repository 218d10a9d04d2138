// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In), which is
// not served.
package com.google.android.gms.auth.api.signin;

/**
 * Keeps only the id token; the real account also gives the email, display name and account id.
 */
public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** An unsigned JWT whose payload has "sub", "email" and "name". */
    public String getIdToken() {
        return idToken;
    }
}
