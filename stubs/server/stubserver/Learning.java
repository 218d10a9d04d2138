/*
 * Part of the stand-in app server (see AppServer): the endpoints for learning sessions, levels, exp and learning history.
 * Every answer the app sends (learningLevelApply) moves the term's exp and level and is kept as a dated record;
 * history, learned terms and flames are counted from those records, the continue point from what the app saved.
 */
package stubserver;

import static stubserver.AppServer.json;
import static stubserver.AppServer.on;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Learning {
    /** One answer to one term, as the app reported it. */
    public static final class Record {
        public final String uid;
        public final Terms.Term term;
        public final boolean correct;
        public final LocalDate date;

        Record(String uid, Terms.Term term, boolean correct, LocalDate date) {
            this.uid = uid;
            this.term = term;
            this.correct = correct;
            this.date = date;
        }
    }

    public static final int DEFAULT_GOAL = 20;
    static final List<Record> RECORDS = new ArrayList<>();
    static final Map<String, Map<String, Integer>> GOALS = new HashMap<>();
    static final Map<String, JsonObject> CONTINUES = new HashMap<>();
    static final Map<String, Boolean> AUTO_ADJUST = new HashMap<>();
    private static int lastContinueId;

    private Learning() {
    }

    /** Keeps an answer given on a date (the app's answers are kept for today). */
    public static synchronized Record addRecord(String uid, Terms.Term term, boolean correct, LocalDate date) {
        Record r = new Record(uid, term, correct, date);
        RECORDS.add(r);
        return r;
    }

    public static synchronized boolean autoAdjust(String uid) {
        return AUTO_ADJUST.getOrDefault(uid, true);
    }

    public static synchronized JsonObject savedContinue(String uid) {
        return CONTINUES.get(uid);
    }

    /** The level an exp falls in: 0..50 is 0, 51..200 is 1, above is 2. */
    static int levelOf(int exp) {
        return exp <= 50 ? 0 : exp <= 200 ? 1 : 2;
    }

    /** Exp won and lost per answer, by the app's game_type. */
    static int[] expStep(String gameType) {
        switch (String.valueOf(gameType)) {
            case "flashcard": return new int[]{30, 30};
            case "spell_quiz": return new int[]{50, 20};
            case "multiple_choice": return new int[]{20, 50};
            case "flicker": return new int[]{30, 0};
            default: return new int[]{0, 0};
        }
    }

    static void reset() {
        RECORDS.clear();
        GOALS.clear();
        CONTINUES.clear();
        AUTO_ADJUST.clear();
    }

    static void register() {
        on("getLearningTerms", r -> {
            JsonObject b = r.body();
            List<String> groups = values(b.getAsJsonObject("group"));
            List<String> levels = values(b.getAsJsonObject("level"));
            List<Object> data = new ArrayList<>();
            for (Terms.Term t : select(b.get("uid").getAsString(), groups, levels, str(b, "sort"), b.get("seed").getAsInt())) {
                data.add(Terms.termJson(t));
            }
            return json("data", data);
        });
        on("learningLevelApply", r -> {
            JsonObject b = r.body();
            String uid = b.get("uid").getAsString();
            int[] step = expStep(str(b, "game_type"));
            boolean adjust = AUTO_ADJUST.getOrDefault(uid, true);
            List<Object> out = new ArrayList<>();
            for (String list : new String[]{"words_correct", "words_incorrect"}) {
                JsonObject words = b.getAsJsonObject(list);
                if (words == null) continue;
                for (Map.Entry<String, JsonElement> e : words.entrySet()) {
                    JsonObject w = e.getValue().getAsJsonObject();
                    Terms.Term t = find(uid, str(w, "id"));
                    if (t == null) continue;
                    boolean correct = w.get("true_and_false").getAsBoolean();
                    int before = t.level;
                    t.exp = Math.max(0, Math.min(300, t.exp + (correct ? step[0] : -step[1])));
                    if (adjust) t.level = levelOf(t.exp);
                    addRecord(uid, t, correct, LocalDate.now());
                    JsonObject o = longJson(t, correct);
                    o.addProperty("new_level", t.level);
                    o.addProperty("index", w.has("index") ? w.get("index").getAsInt() : 0);
                    o.addProperty("change", t.level > before ? 1 : t.level < before ? 2 : 0);
                    o.addProperty("learningCount", (int) RECORDS.stream().filter(x -> x.term == t).count());
                    out.add(o);
                }
            }
            return json("data", json("terms", out));
        });
        on("getLearningContinue", r -> {
            JsonObject c = CONTINUES.get(r.q("uid"));
            if (c == null) return json("result", null);
            List<String> groups = split(str(c, "learningGroup"));
            List<String> levels = split(str(c, "learningLevel"));
            List<Object> terms = new ArrayList<>();
            for (Terms.Term t : select(r.q("uid"), groups, levels, str(c, "sort"), c.get("seed").getAsInt())) {
                terms.add(Terms.termJson(t));
            }
            JsonObject saved = c.deepCopy();
            saved.remove("uid");
            saved.remove("sort");
            if (saved.get("learningGroup").isJsonNull()) saved.addProperty("learningGroup", "");
            if (saved.get("learningLevel").isJsonNull()) saved.addProperty("learningLevel", "");
            return json("result", json("learningContinue", saved, "terms", terms));
        });
        on("updateLearningContinue", r -> {
            JsonObject c = r.body().deepCopy();
            c.addProperty("id", ++lastContinueId);
            c.addProperty("createdAt", LocalDate.now().toString());
            CONTINUES.put(str(c, "uid"), c);
            return json("result", "true");
        });
        on("deleteLearningContinue", r -> {
            CONTINUES.remove(r.s("uid"));
            return json("result", "true");
        });
        on("fetchLearningHistoryTerms", r -> {
            int correct = 0;
            int incorrect = 0;
            for (Record last : latest(r.q("uid"), r.q("range")).values()) {
                if (last.correct) correct++; else incorrect++;
            }
            return json("data", json("goalCount", goal(r.q("uid"), r.q("range")), "correctTermsCount", correct, "incorrectTermsCount", incorrect));
        });
        on("fetchLearnedTerms", r -> {
            Map<Terms.Term, Record> latest = latest(r.q("uid"), r.q("range"));
            List<Object> data = new ArrayList<>();
            for (Record last : latest.values()) {
                JsonObject o = longJson(last.term, last.correct);
                o.addProperty("learningCount", (int) RECORDS.stream().filter(x -> x.term == last.term && inRange(x, r.q("range"))).count());
                data.add(o);
            }
            return json("data", data);
        });
        on("updateLearningGoalTermsValue", r -> {
            GOALS.computeIfAbsent(r.s("uid"), k -> new HashMap<>()).put(r.s("range"), Integer.parseInt(r.s("value")));
            return json("result", "true");
        });
        on("getMyFlames", r -> {
            String uid = r.q("uid");
            LocalDate day = LocalDate.now();
            if (!learnedOn(uid, day)) day = day.minusDays(1);
            int flames = 0;
            while (learnedOn(uid, day)) {
                flames++;
                day = day.minusDays(1);
            }
            return json("flameCount", flames);
        });
        on("getUserSettings", r -> json("result", json("learningAutoAdjustLevel", AUTO_ADJUST.getOrDefault(r.q("uid"), true))));
        on("updateTermLevelAutoAdjust", r -> {
            AUTO_ADJUST.put(r.s("uid"), Boolean.parseBoolean(r.s("learningAutoAdjustLevel")));
            return json("result", true);
        });
    }

    /** The user's terms in the groups ("all", "" = no group) and levels asked for, in the asked order. */
    static List<Terms.Term> select(String uid, List<String> groups, List<String> levels, String sort, int seed) {
        List<Terms.Term> list = new ArrayList<>();
        for (Terms.Term t : Terms.terms(uid)) {
            boolean inGroup = groups.isEmpty() || groups.contains("all") || groups.contains(t.group == null ? "" : t.group);
            if (inGroup && (levels.isEmpty() || levels.contains(String.valueOf(t.level)))) list.add(t);
        }
        switch (String.valueOf(sort)) {
            case "asc": Collections.reverse(list); break; // recent first
            case "desc": break; // oldest first
            case "abc": list.sort(Comparator.comparing((Terms.Term t) -> t.term.toLowerCase())); break;
            default: Collections.shuffle(list, new Random(seed));
        }
        return list;
    }

    static boolean inRange(Record r, String range) {
        LocalDate today = LocalDate.now();
        switch (String.valueOf(range)) {
            case "week": return !r.date.isBefore(today.minusDays(6)) && !r.date.isAfter(today);
            case "month": return !r.date.isBefore(today.minusDays(29)) && !r.date.isAfter(today);
            default: return r.date.equals(today);
        }
    }

    /** Each term learned in the range with its latest answer, latest learned first. */
    static Map<Terms.Term, Record> latest(String uid, String range) {
        Map<Terms.Term, Record> latest = new LinkedHashMap<>();
        for (int i = RECORDS.size() - 1; i >= 0; i--) {
            Record r = RECORDS.get(i);
            if (r.uid.equals(uid) && inRange(r, range) && Terms.TERMS.contains(r.term)) latest.putIfAbsent(r.term, r);
        }
        return latest;
    }

    static int goal(String uid, String range) {
        return GOALS.getOrDefault(uid, Collections.emptyMap()).getOrDefault(range, DEFAULT_GOAL);
    }

    static boolean learnedOn(String uid, LocalDate day) {
        return RECORDS.stream().anyMatch(r -> r.uid.equals(uid) && r.date.equals(day));
    }

    static Terms.Term find(String uid, String nid) {
        for (Terms.Term t : Terms.terms(uid)) if (t.nid.equals(nid)) return t;
        return null;
    }

    static JsonObject longJson(Terms.Term t, boolean correct) {
        return json("id", t.nid, "word", t.term, "mean", t.definition, "pron", t.pron, "desc", t.desc,
                "group", t.group, "exp", t.exp, "lv", t.level, "true_and_false", correct, "isMarked", t.marked);
    }

    private static List<String> values(JsonObject o) {
        List<String> list = new ArrayList<>();
        if (o != null) for (Map.Entry<String, JsonElement> e : o.entrySet()) list.add(e.getValue().getAsString());
        return list;
    }

    private static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        if (s != null && !s.isEmpty()) Collections.addAll(list, s.split(",", -1));
        return list;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
