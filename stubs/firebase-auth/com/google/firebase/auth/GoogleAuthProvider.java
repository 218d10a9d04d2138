// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth), which is not served.
// The id token is the one the Google Sign-In stand-in issues: an unsigned JWT whose payload
// carries "sub", "email" and "name".
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
