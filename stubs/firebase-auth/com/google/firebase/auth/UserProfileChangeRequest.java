// Stand-in for com.google.firebase.auth.UserProfileChangeRequest (Firebase Auth), which is not served.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    final String displayName;

    UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Only a display name can be set; the real builder also takes a photo URI, and the real
     * request has getters for both.
     */
    public static class Builder {
        private String displayName;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}
