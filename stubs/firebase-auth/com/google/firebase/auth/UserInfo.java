// Stand-in for com.google.firebase.auth.UserInfo (Firebase Auth), which is not served.
package com.google.firebase.auth;

/**
 * Declares only four getters; the real interface also has photo URL, phone number and
 * email-verified getters.
 */
public interface UserInfo {
    String getUid();
    String getProviderId();
    String getEmail();
    String getDisplayName();
}
