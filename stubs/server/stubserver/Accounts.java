/*
 * Part of the stand-in app server (see AppServer): the app's start and the account, i.e. users, their
 * profile, terms-of-use consent, push tokens, and the service-wide maintenance and update switches.
 */
package stubserver;

import static stubserver.AppServer.json;
import static stubserver.AppServer.on;

import java.time.LocalDate;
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
        public final String created = LocalDate.now().toString();

        User(String uid) {
            this.uid = uid;
        }
    }

    /** Terms a new account may keep before it buys slots. */
    public static final int DEFAULT_SLOT = 500;

    static final Map<String, User> USERS = new LinkedHashMap<>();
    /** Service switches: maintenance on, and the lowest app version that may still run. */
    public static boolean inspecting;
    public static int minimumVersion;
    private static int temporaryNames;

    private Accounts() {
    }

    /** The user with this uid, made on first use. */
    public static synchronized User user(String uid) {
        return USERS.computeIfAbsent(uid, User::new);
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
            user(r.q("uid")).expInitialized = true;
            return json("result", "true");
        });
    }
}
