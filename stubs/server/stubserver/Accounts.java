/*
 * Part of the stand-in app server (see AppServer): the app's start and the account, i.e. users, their
 * profile, terms-of-use consent, push tokens, and the service-wide maintenance and update switches.
 */
package stubserver;

import static stubserver.AppServer.json;
import static stubserver.AppServer.on;

import com.google.firebase.auth.FirebaseAuth;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Accounts {
    /** A user as the server keeps it. */
    public static final class User {
        public final String uid;
        public String name = "";
        public String email = "";
        public String provider = "";
        public String language = "";
        public String fcmToken;
        public boolean online = true;
        public boolean agreedToTerms;
        public boolean expInitialized;
        public int slot = DEFAULT_SLOT;
        /** When the server first saw the user, as the app reads dates ("yyyy-MM-dd HH:mm:ss"). */
        public final String created = now();
        /** The profile photo (JPEG bytes) and when it was last changed; null when there is none. */
        public byte[] image;
        public String imageDate;

        User(String uid) {
            this.uid = uid;
        }
    }

    /** Terms a new account may keep before it buys slots. */
    public static final int DEFAULT_SLOT = 500;

    /**
     * Users live only in this process's memory, and reset() empties them, so none survive a
     * restart as they would on the real server.
     */
    static final Map<String, User> USERS = new LinkedHashMap<>();
    /** Service switches: maintenance on, and the lowest app version that may still run. */
    public static boolean inspecting;
    public static int minimumVersion;
    private static int temporaryNames;
    private static final String IMAGE_UPLOAD = "api/query/profile/update_profile_image.php";
    private static final String IMAGES = "api/query/profile/images/";
    /** Longest username the server takes, and the characters it takes. */
    public static final int NAME_MAX = 20;
    private static final String NAME_CHARS = "[\\p{L}\\p{N}_.]+";

    private Accounts() {
    }

    /** The user with this uid, made on first use. */
    public static synchronized User user(String uid) {
        return USERS.computeIfAbsent(uid, User::new);
    }

    /** A user's name: the one the sign-in service holds for the uid (a rename sets it there), else the one sent at start. */
    public static String name(String uid) {
        String signedIn = FirebaseAuth.displayNameOf(uid);
        return signedIn == null || signedIn.isEmpty() ? user(uid).name : signedIn;
    }

    /** The user who signed in with this email (an email account's uid is its email), or null. */
    public static synchronized User byEmail(String email) {
        if (email == null || email.isEmpty()) return null;
        for (User u : USERS.values()) {
            if (u.email.equalsIgnoreCase(email) || u.uid.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The bytes of the first part of a multipart/form-data body, or null when there is none. */
    static byte[] firstPart(byte[] body) {
        int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.US_ASCII), 0);
        if (lineEnd <= 0) return null;
        byte[] delimiter = ("\r\n" + new String(body, 0, lineEnd, StandardCharsets.US_ASCII)).getBytes(StandardCharsets.US_ASCII);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), lineEnd);
        if (start < 0) return null;
        start += 4;
        int end = indexOf(body, delimiter, start);
        if (end < 0) return null;
        byte[] part = new byte[end - start];
        System.arraycopy(body, start, part, 0, part.length);
        return part;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int k = 0; k < what.length; k++) if (data[i + k] != what[k]) continue outer;
            return i;
        }
        return -1;
    }

    static void reset() {
        USERS.clear();
        inspecting = false;
        minimumVersion = 0;
        temporaryNames = 0;
    }

    static void register() {
        on("fetchIsInspect", r -> json("is_inspect", inspecting ? 1 : 0));
        on("fetchIsForceUpdate", r -> json("is_force_update", r.i("version") < minimumVersion));
        on("makeTemporaryName", r -> json("temporary", "user" + (++temporaryNames)));
        on("user_update_information", r -> {
            User u = user(r.q("uid"));
            u.name = r.q("name");
            u.email = r.q("email");
            u.provider = r.q("provider");
            u.language = r.q("language");
            return json("result", "true", "message", "updated");
        });
        on("get_subscribe_and_slot", r -> json("slot", user(r.q("uid")).slot));
        on("user_isasyn", r -> json("isOnline", user(r.q("uid")).online ? 1 : 0));
        on("updateFcmToken", r -> {
            user(r.s("uid")).fcmToken = r.s("token");
            return json("result", "true");
        });
        on("isTermsOfUseAgreement", r -> json("is_agreement", user(r.q("uid")).agreedToTerms));
        on("agreementTermsOfUse", r -> {
            user(r.q("uid")).agreedToTerms = true;
            return json("query", "agreed");
        });
        on("learningCheckInitExp", r -> json("isapplied", user(r.q("uid")).expInitialized));
        on("learningInitExp", r -> {
            // Each term's exp becomes the lowest of its level, as the app does offline (Learning.learningExpInit).
            for (Terms.Term t : Terms.terms(r.q("uid"))) t.exp = t.level == 0 ? 0 : t.level == 1 ? 51 : 201;
            user(r.q("uid")).expInitialized = true;
            return json("result", "true");
        });
        on("getUserProvider", r -> {
            // The app sends the email typed on the reset-password screen under "uid".
            User u = byEmail(r.q("uid"));
            return u == null || u.provider.isEmpty() ? json("error", "2") : json("provider", u.provider);
        });
        on("is_exist_email_account", r -> json("result", String.valueOf(byEmail(r.q("email")) != null)));
        on("checkSetDisplayName", r -> {
            String text = r.s("text");
            if (text == null || text.trim().length() < 2) return json("result", false, "message", "short");
            if (text.length() > NAME_MAX) return json("result", false, "message", "long");
            if (!text.matches(NAME_CHARS)) return json("result", false, "message", "haveSpecialChar");
            return json("result", true);
        });
        on("getUserInformation", r -> {
            User u = USERS.get(r.q("uid"));
            if (u == null) return json("error", "2");
            return json("data", json("username", name(u.uid), "createdAt", u.created, "termCount", Terms.terms(u.uid).size()));
        });
        on("profileImageGetLatestDate", r -> {
            User u = USERS.get(r.s("uid"));
            return u == null || u.image == null ? json() : json("date", u.imageDate);
        });
        on("profileImageDelete", r -> {
            User u = USERS.get(r.s("uid"));
            if (u == null) return json("error", "200");
            u.image = null;
            u.imageDate = null;
            return json("result", true, "query", "deleted");
        });
        on(IMAGE_UPLOAD, r -> {
            String uid = r.q("uid");
            byte[] image = firstPart(r.raw);
            if (uid == null || uid.isEmpty() || image == null || image.length == 0) return json("success", false);
            User u = user(uid);
            u.image = image;
            u.imageDate = now();
            // Picasso loads the photo from images/<uid>.jpg.
            on(IMAGES + uid + ".jpg", q -> {
                User owner = USERS.get(uid);
                if (owner == null || owner.image == null) throw new IllegalStateException("no image for " + uid);
                return owner.image;
            });
            return json("success", true);
        });
        on("deleteUser", r -> {
            // The app sends the uid under "fcmToken" (FirebaseBrain.delete_server_data's argument).
            String uid = r.q("fcmToken");
            if (uid == null || USERS.remove(uid) == null) return json("error", "200");
            Terms.TERMS.removeIf(t -> t.uid.equals(uid));
            Terms.GROUPS.removeIf(g -> g.uid.equals(uid));
            return json("result", "true");
        });
        on("deleteFcmToken", r -> {
            User u = USERS.get(r.s("uid"));
            if (u != null && u.fcmToken != null && u.fcmToken.equals(r.s("token"))) u.fcmToken = null;
            return json("result", true, "query", r.s("mode"));
        });
    }
}
