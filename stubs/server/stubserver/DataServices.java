/*
 * Part of the stand-in app server (see AppServer): the endpoints for CSV import/export, backup, slots,
 * settings and notifications. Terms live in Terms, users and their slot count in Accounts; what only
 * these endpoints keep (notification settings, backups, purchase records, learning settings) is kept
 * here per uid.
 */
package stubserver;

import static stubserver.AppServer.json;
import static stubserver.AppServer.on;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DataServices {
    /** A user's notification settings as the server keeps them. */
    public static final class NotificationSettings {
        public String type = "word";
        /** "nospecify" (all levels) or the level codes joined by commas, e.g. "0,2". */
        public String levelFilter = "nospecify";
        /** Minutes between two notifications. */
        public int interval = 60;
        public String range = "all";
        public int start = 9;
        public int destination = 22;
        /** Groups notified; empty means all groups ("" is the group of terms without one). */
        public final Set<String> groups = new LinkedHashSet<>();
    }

    /** One row of a backup, in the fields the app sends. */
    public static final class BackupRow {
        public String group, word, mean, desc, pron;
        public int level;
    }

    static final Map<String, NotificationSettings> NOTIFICATIONS = new HashMap<>();
    static final Map<String, List<BackupRow>> BACKUPS = new HashMap<>();
    static final Map<String, List<JsonObject>> BACKUP_HISTORY = new HashMap<>();
    static final Map<String, Set<String>> CORRECT_TODAY = new HashMap<>();
    /** Slot purchases and failure notes, as "uid product" and "uid product error". */
    public static final List<String> PURCHASES = new ArrayList<>();
    public static final List<String> PURCHASE_FAILURES = new ArrayList<>();

    /** Slots one product adds, by the product string the app sends. */
    private static final Map<String, Integer> PRODUCT_SLOTS = Map.of("5000", 5000, "20000", 20000);
    /** Slots a gift adds to the receiver (the gift product is slot_5000). */
    private static final int PRESENT_SLOTS = 5000;

    private DataServices() {
    }

    public static synchronized NotificationSettings notifications(String uid) {
        return NOTIFICATIONS.computeIfAbsent(uid, u -> new NotificationSettings());
    }

    /** Whether the user's notifications pick terms of this group. */
    public static synchronized boolean notifies(String uid, String group) {
        return notifications(uid).groups.contains(group);
    }

    static void reset() {
        NOTIFICATIONS.clear();
        BACKUPS.clear();
        BACKUP_HISTORY.clear();
        CORRECT_TODAY.clear();
        PURCHASES.clear();
        PURCHASE_FAILURES.clear();
    }

    static void register() {
        registerImportExport();
        registerBackup();
        registerSlots();
        registerNotifications();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void registerImportExport() {
        // mode 0 checks for duplicates (same term in the target group) and stores nothing when there
        // are some; 1 stores all anyway; 2 overwrites the duplicates; 3 stores only the others.
        on("insertTermList", r -> {
            JsonObject body = r.body();
            String uid = text(body, "uid");
            String group = text(body, "group");
            int mode = body.get("mode").getAsInt();
            JsonObject terms = body.getAsJsonObject("terms");
            List<Terms.Term> existing = new ArrayList<>();
            for (Terms.Term t : Terms.terms(uid)) if (t.group.equals(group)) existing.add(t);

            List<String[]> fresh = new ArrayList<>();
            Map<String[], Terms.Term> duplicates = new LinkedHashMap<>();
            for (int i = 0; terms.has("term" + i); i++) {
                String[] row = {text(terms, "term" + i), text(terms, "defi" + i), text(terms, "pron" + i), text(terms, "memo" + i)};
                Terms.Term same = null;
                for (Terms.Term t : existing) if (t.term.trim().equals(row[0].trim())) same = t;
                if (same == null) fresh.add(row);
                else duplicates.put(row, same);
            }
            if (mode == 0 && !duplicates.isEmpty()) {
                JsonArray list = new JsonArray();
                for (String[] row : duplicates.keySet()) {
                    list.add(json("term", row[0], "definition", row[1], "pronunciation", row[2], "memo", row[3]));
                }
                return json("result", json("isUploaded", false, "duplicatedList", list));
            }
            List<String[]> added = new ArrayList<>(fresh);
            if (mode == 1) added.addAll(duplicates.keySet());
            if (Terms.terms(uid).size() + added.size() > Accounts.user(uid).slot) return json("error", "1000");
            for (String[] row : added) {
                Terms.Term t = Terms.addTerm(uid, group, row[0], row[1]);
                t.pron = row[2];
                t.desc = row[3];
            }
            int count = added.size();
            if (mode == 2) {
                for (Map.Entry<String[], Terms.Term> d : duplicates.entrySet()) {
                    d.getValue().definition = d.getKey()[1];
                    d.getValue().pron = d.getKey()[2];
                    d.getValue().desc = d.getKey()[3];
                    count++;
                }
            }
            return json("result", json("isUploaded", true, "uploadedCount", count));
        });
        // The terms of the groups in the body ("all" for every group, "" for terms without one).
        on("word_get_list_all", r -> {
            Set<String> groups = new LinkedHashSet<>();
            for (Map.Entry<String, JsonElement> e : r.body().getAsJsonObject("group").entrySet()) groups.add(e.getValue().getAsString());
            List<JsonObject> list = new ArrayList<>();
            for (Terms.Term t : Terms.terms(r.q("uid"))) {
                if (groups.contains("all") || groups.contains(t.group)) list.add(Terms.termJson(t));
            }
            return list;
        });
    }

    private static void registerBackup() {
        on("getDataCount", r -> json("value", String.valueOf(BACKUPS.getOrDefault(r.q("uid"), List.of()).size())));
        // The body holds one set of keys per word, numbered from 0: uid0, group0, word0, ...
        on("backup", r -> {
            JsonObject body = r.body();
            if (!body.has("uid0")) return json("result", "no data");
            List<BackupRow> rows = new ArrayList<>();
            for (int i = 0; body.has("uid" + i); i++) {
                BackupRow row = new BackupRow();
                row.group = text(body, "group" + i);
                row.word = text(body, "word" + i);
                row.mean = text(body, "mean" + i);
                row.desc = text(body, "desc" + i);
                row.pron = text(body, "pron" + i);
                row.level = body.get("level" + i).getAsInt();
                rows.add(row);
            }
            BACKUPS.put(text(body, "uid0"), rows);
            return json("result", "true", "count", rows.size());
        });
        // Backed-up words, or one {"result": message}: "999" when they don't fit the user's slots.
        on("restore", r -> {
            String uid = r.q("uid");
            List<BackupRow> rows = BACKUPS.get(uid);
            List<JsonObject> list = new ArrayList<>();
            if (rows == null || rows.isEmpty()) {
                list.add(json("result", "No backed up data."));
            } else if (rows.size() > Accounts.user(uid).slot) {
                list.add(json("result", "999"));
            } else {
                for (BackupRow row : rows) {
                    list.add(json("gro", row.group, "wor", row.word, "mea", row.mean, "des", row.desc, "pro", row.pron, "level", row.level));
                }
            }
            return list;
        });
        on("setBackupDate", r -> {
            BACKUP_HISTORY.computeIfAbsent(r.q("uid"), u -> new ArrayList<>())
                    .add(0, json("time", r.q("date"), "device", r.q("device"), "updown", r.q("updown")));
            return json("result", "true");
        });
        on("getBackupHistory", r -> BACKUP_HISTORY.getOrDefault(r.q("uid"), List.of()));
    }

    /** The user whose email this is, or null. */
    private static Accounts.User userByEmail(String email) {
        for (Accounts.User u : Accounts.USERS.values()) {
            if (!u.email.isEmpty() && u.email.equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    private static void registerSlots() {
        on("checkValidUserEmail", r -> json("valid", userByEmail(r.s("email")) != null));
        on("slotPurchase", r -> {
            Integer slots = PRODUCT_SLOTS.get(r.q("productid"));
            if (slots == null) return json("result", "unknown product " + r.q("productid"));
            Accounts.user(r.q("uid")).slot += slots;
            PURCHASES.add(r.q("uid") + " " + r.q("productid"));
            return json("result", "true");
        });
        on("slotPurchaseFaile", r -> {
            PURCHASE_FAILURES.add(r.q("uid") + " " + r.q("productid") + " " + r.q("error"));
            return json("result", "true");
        });
        on("presentSlot", r -> {
            Accounts.User receiver = userByEmail(r.s("email"));
            if (receiver == null) return json("error", "2");
            receiver.slot += PRESENT_SLOTS;
            PURCHASES.add(r.s("uid") + " present " + receiver.uid);
            return json("success", true);
        });
    }

    private static void registerNotifications() {
        on("getNotificationType", r -> json("result", notifications(r.q("uid")).type));
        on("getNotificationLevelFilter", r -> json("result", notifications(r.q("uid")).levelFilter));
        on("getNotificationTimeInterval", r -> json("result", String.valueOf(notifications(r.q("uid")).interval)));
        on("getNotificationTimeRange", r -> {
            NotificationSettings n = notifications(r.q("uid"));
            return json("result", json("time_range", n.range, "start", n.start, "destination", n.destination));
        });
        on("updateNotificationType", r -> {
            notifications(r.s("uid")).type = r.s("type");
            return json("result", "true");
        });
        on("updateNotificationLevelFilter", r -> {
            notifications(r.s("uid")).levelFilter = r.s("filterOption");
            return json("result", true, "query", "updated");
        });
        on("updateNotificationTimeInterval", r -> {
            notifications(r.s("uid")).interval = r.body().get("interval").getAsInt();
            return json("result", "true");
        });
        on("updateNotificationTimeRange", r -> {
            NotificationSettings n = notifications(r.s("uid"));
            n.range = r.s("range");
            if (r.body().has("startTime")) n.start = r.body().get("startTime").getAsInt();
            if (r.body().has("endTime")) n.destination = r.body().get("endTime").getAsInt();
            return json("result", "true");
        });
        // The groups come keyed by position ({"0": "A", "1": ""}); "all" stands for every group.
        on("updateNotificationGroup", r -> {
            Set<String> groups = notifications(r.s("uid")).groups;
            groups.clear();
            for (Map.Entry<String, JsonElement> e : r.body().getAsJsonObject("groups").entrySet()) groups.add(e.getValue().getAsString());
            if (groups.contains("all")) groups.clear();
            return json("result", true, "query", "updated");
        });
        // The app sends the term id of the notification under "term".
        on("fetchTerm", r -> {
            for (Terms.Term t : Terms.terms(r.q("uid"))) if (t.nid.equals(r.q("term"))) return json("data", Terms.termJson(t));
            return json("error", "2");
        });
        // Counts the terms answered as known today through notifications.
        on("updateNotificationLearningTerm", r -> {
            String uid = r.s("uid");
            String termId = r.s("termId");
            boolean correct = r.body().get("isCorrect").getAsBoolean();
            boolean exists = false;
            for (Terms.Term t : Terms.terms(uid)) exists |= t.nid.equals(termId);
            if (!exists) return json("error", "2");
            Set<String> today = CORRECT_TODAY.computeIfAbsent(uid + " " + LocalDate.now(), k -> new LinkedHashSet<>());
            if (correct) today.add(termId);
            return json("result", json("todayCorrectTermCount", today.size(), "isCorrect", correct));
        });
    }
}
