// Stand-in for com.google.firebase.auth.FirebaseAuthException (Firebase Auth), which is not served.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    /** One of the ERROR_* names, as in com.firebase.ui.auth.util.FirebaseAuthError. */
    public String getErrorCode() {
        return errorCode;
    }
}
