// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth), which is not served.
// isEmailVerified() is the value seen at sign-in or at the last reload(), as with the real SDK.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final FirebaseAuth.Account account;
    private boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        this.auth = auth;
        this.account = account;
        this.emailVerified = account.verified;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> list = new ArrayList<>();
        synchronized (FirebaseAuth.class) {
            list.add(new Entry(account.uid, "firebase"));
            for (String provider : account.providers) {
                list.add(new Entry("password".equals(provider) ? account.email : account.googleId, provider));
            }
        }
        return list;
    }

    public Task<Void> reload() {
        synchronized (FirebaseAuth.class) {
            if (!exists()) return FirebaseAuth.userNotFound();
            emailVerified = account.verified;
        }
        return Tasks.forResult(null);
    }

    public Task<Void> sendEmailVerification() {
        synchronized (FirebaseAuth.class) {
            if (!exists()) return FirebaseAuth.userNotFound();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        synchronized (FirebaseAuth.class) {
            if (!exists()) return FirebaseAuth.userNotFound();
            if (request.displayName != null) account.displayName = request.displayName;
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (FirebaseAuth.class) {
            if (!exists()) return FirebaseAuth.userNotFound();
            FirebaseAuth.accounts.remove(account.email);
        }
        if (auth.currentUser == this) auth.currentUser = null;
        return Tasks.forResult(null);
    }

    private boolean exists() {
        return FirebaseAuth.accounts.get(account.email) == account;
    }

    private final class Entry implements UserInfo {
        private final String uid, providerId;

        Entry(String uid, String providerId) {
            this.uid = uid;
            this.providerId = providerId;
        }

        @Override public String getUid() { return uid; }
        @Override public String getProviderId() { return providerId; }
        @Override public String getEmail() { return account.email; }
        @Override public String getDisplayName() { return account.displayName; }
    }
}
