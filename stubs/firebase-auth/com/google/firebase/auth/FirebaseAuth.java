// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth), which is not served.
// Accounts live in memory for the process. Results are real com.google.android.gms.tasks.Task
// objects that are already complete; listeners run on the main looper, as with the real SDK.
// Errors are FirebaseAuthException with the real error codes (ERROR_INVALID_EMAIL,
// ERROR_EMAIL_ALREADY_IN_USE, ERROR_WEAK_PASSWORD, ERROR_USER_NOT_FOUND, ERROR_WRONG_PASSWORD,
// ERROR_INVALID_CREDENTIAL). Empty email/password arguments throw IllegalArgumentException.
// Provider data is [the "firebase" entry, then one entry per provider]; the "password" entry's
// uid is the email, the "google.com" entry's uid is the Google account id.
//
// Test hooks (the app never calls them):
//   FirebaseAuth.markEmailVerifiedForTest(email)  marks the stored account verified; a signed-in
//                                                  user sees it after reload() or a new sign-in.
//   FirebaseAuth.resetForTest()                    forgets all accounts and signs out.
//
// For the stand-in app server, which shares this sign-in service with the app:
//   FirebaseAuth.displayNameOf(uid)                the name the service holds for the account whose
//                                                  provider uid (email or Google id) is uid, or null.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    static final class Account {
        final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        String email, password, displayName, googleId;
        boolean verified;
        final List<String> providers = new ArrayList<>();
    }

    static final Map<String, Account> accounts = new HashMap<>();
    private static FirebaseAuth instance;
    FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** Test hook: marks the account of this email as verified. */
    public static synchronized void markEmailVerifiedForTest(String email) {
        Account a = accounts.get(key(email));
        if (a == null) throw new IllegalArgumentException("No account for " + email);
        a.verified = true;
    }

    /** Test hook: forgets every account and the signed-in user. */
    public static synchronized void resetForTest() {
        accounts.clear();
        instance = null;
    }

    public static synchronized String displayNameOf(String uid) {
        for (Account a : accounts.values()) {
            if (uid != null && (uid.equalsIgnoreCase(a.email) || uid.equals(a.googleId))) return a.displayName;
        }
        return null;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        requireNonEmpty(email);
        requireNonEmpty(password);
        synchronized (FirebaseAuth.class) {
            if (!isEmail(email)) return invalidEmail();
            if (accounts.containsKey(key(email)))
                return fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
            if (password.length() < 6)
                return fail("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
            Account a = new Account();
            a.email = key(email);
            a.password = password;
            a.providers.add("password");
            accounts.put(a.email, a);
            return signedIn(a);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        requireNonEmpty(email);
        requireNonEmpty(password);
        synchronized (FirebaseAuth.class) {
            if (!isEmail(email)) return invalidEmail();
            Account a = accounts.get(key(email));
            if (a == null) return userNotFound();
            if (!password.equals(a.password))
                return fail("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
            return signedIn(a);
        }
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String email, googleId, name;
        try {
            if (!GoogleAuthProvider.PROVIDER_ID.equals(credential.provider)) throw new IllegalArgumentException();
            String payload = credential.idToken.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(payload, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8));
            email = key(claims.getString("email"));
            googleId = claims.getString("sub");
            name = claims.optString("name", null);
        } catch (Exception e) {
            return fail("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.");
        }
        synchronized (FirebaseAuth.class) {
            Account a = accounts.get(email);
            if (a == null) {
                a = new Account();
                a.email = email;
                accounts.put(email, a);
            } else if (!a.verified) {
                // Google is a trusted provider: it takes over an unverified password account.
                a.password = null;
                a.providers.remove("password");
            }
            if (!a.providers.contains(GoogleAuthProvider.PROVIDER_ID)) a.providers.add(GoogleAuthProvider.PROVIDER_ID);
            a.googleId = googleId;
            a.verified = true;
            if (a.displayName == null) a.displayName = name;
            return signedIn(a);
        }
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        requireNonEmpty(email);
        synchronized (FirebaseAuth.class) {
            if (!isEmail(email)) return invalidEmail();
            if (!accounts.containsKey(key(email))) return userNotFound();
        }
        return Tasks.forResult(null);
    }

    private Task<AuthResult> signedIn(Account a) {
        FirebaseUser user = new FirebaseUser(this, a);
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean isEmail(String email) {
        return email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static void requireNonEmpty(String s) {
        if (s == null || s.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
    }

    static <T> Task<T> fail(String code, String message) {
        return Tasks.forException(new FirebaseAuthException(code, message));
    }

    private static <T> Task<T> invalidEmail() {
        return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }

    static <T> Task<T> userNotFound() {
        return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
    }
}
