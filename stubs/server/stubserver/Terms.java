/*
 * Part of the stand-in app server (see AppServer): the endpoints for terms, groups and collections.
 * Other areas (learning, library, study groups, import) read and add terms through the public
 * members below.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

public final class Terms {
    /** A term as the server keeps it. */
    public static final class Term {
        private static int lastNid;
        public final String nid = String.valueOf(++lastNid);
        public final String uid;
        public String term;
        public String definition;
        public String pron = "";
        public String desc = "";
        public String group;
        public int level;
        public int exp;
        public boolean marked;
        public final long added = System.nanoTime();

        Term(String uid, String group, String term, String definition) {
            this.uid = uid;
            this.group = group;
            this.term = term;
            this.definition = definition;
        }
    }

    /** A group (a user's word list) as the server keeps it; its name is unique per user. */
    public static final class Group {
        private static int lastId;
        public final int id = ++lastId;
        public final String uid;
        public String name;
        public String language = "";
        /** The id of the collection (folder) holding the group, "" for none (the default one). */
        public String collection = "";

        Group(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }
    }

    /** A collection (folder of groups) as the server keeps it. */
    public static final class Collection {
        private static int lastId;
        public final int id = ++lastId;
        public final String uid;
        public String title;
        public String color;
        public final String createdAt = LocalDate.now().toString();

        Collection(String uid, String title, String color) {
            this.uid = uid;
            this.title = title;
            this.color = color;
        }
    }

    /** Limits the app states (Models.Sizes): term/definition/pronunciation, memo, group and collection names. */
    public static final int TERM_MAX = 2000, MEMO_MAX = 2000, GROUP_NAME_MAX = 40, COLLECTION_NAME_MAX = 40;

    static final List<Term> TERMS = new ArrayList<>();
    static final List<Group> GROUPS = new ArrayList<>();
    static final List<Collection> COLLECTIONS = new ArrayList<>();

    private Terms() {
    }

    /** The user's terms, oldest first. */
    public static synchronized List<Term> terms(String uid) {
        List<Term> list = new ArrayList<>();
        for (Term t : TERMS) if (t.uid.equals(uid)) list.add(t);
        return list;
    }

    /** The user's group of this name, made when missing. */
    public static synchronized Group group(String uid, String name) {
        Group g = findGroup(uid, name);
        if (g != null) return g;
        g = new Group(uid, name);
        GROUPS.add(g);
        return g;
    }

    /** Stores a term in the user's group (made when missing; "" is no group). */
    public static synchronized Term addTerm(String uid, String group, String term, String definition) {
        if (!group.isEmpty()) group(uid, group);
        Term t = new Term(uid, group, term, definition);
        TERMS.add(t);
        return t;
    }

    /** The user's groups, in the order they were made. */
    public static synchronized List<Group> groups(String uid) {
        List<Group> list = new ArrayList<>();
        for (Group g : GROUPS) if (g.uid.equals(uid)) list.add(g);
        return list;
    }

    /** The user's group of this name, or null. */
    public static synchronized Group findGroup(String uid, String name) {
        for (Group g : GROUPS) if (g.uid.equals(uid) && g.name.equals(name)) return g;
        return null;
    }

    /** The user's collections, in the order they were made. */
    public static synchronized List<Collection> collections(String uid) {
        List<Collection> list = new ArrayList<>();
        for (Collection c : COLLECTIONS) if (c.uid.equals(uid)) list.add(c);
        return list;
    }

    /** A term in the JSON shape the app reads (TermItem fields). */
    public static JsonObject termJson(Term t) {
        return json("nid", t.nid, "wd", t.term, "mn", t.definition, "pr", t.pron, "de", t.desc,
                "gr", t.group, "lv", t.level, "exp", t.exp, "isMarked", t.marked);
    }

    static void reset() {
        TERMS.clear();
        GROUPS.clear();
        COLLECTIONS.clear();
    }

    private static Object error(String code) {
        return json("error", code);
    }

    private static Term findTerm(String uid, String nid) {
        for (Term t : TERMS) if (t.uid.equals(uid) && t.nid.equals(nid)) return t;
        return null;
    }

    /** The values of an object's members, in order ({"group0": "a", ...} or {"0": "a", ...}). */
    private static List<String> values(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) list.add(m.getValue().getAsString());
        }
        return list;
    }

    /** The user's terms named by the body's "id0", "id1", ... members; null when one is missing. */
    private static List<Term> selectedTerms(String uid, JsonObject body) {
        List<Term> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> m : body.entrySet()) {
            if (!m.getKey().matches("id\\d+")) continue;
            Term t = findTerm(uid, m.getValue().getAsString());
            if (t == null) return null;
            list.add(t);
        }
        return list;
    }

    /** Terms of the given groups ("all" or no group named: every group). */
    private static Predicate<Term> inGroups(List<String> groups) {
        if (groups.isEmpty() || groups.contains("all")) return t -> true;
        return t -> groups.contains(t.group);
    }

    /** The error code for a term's texts, or null when they may be stored. */
    private static String checkTexts(String term, String definition, String pron, String desc) {
        if (term == null || term.trim().isEmpty()) return "71";
        if (term.length() > TERM_MAX) return "72";
        if (definition == null || definition.trim().isEmpty()) return "73";
        if (definition.length() > TERM_MAX) return "74";
        if (desc != null && desc.length() > MEMO_MAX) return "75";
        if (pron != null && pron.length() > TERM_MAX) return "76";
        return null;
    }

    /** The error code for a group name, or null when it is allowed. */
    private static String checkGroupName(String uid, String name) {
        if (name == null || name.trim().isEmpty()) return "13";
        if (name.length() > GROUP_NAME_MAX) return "12";
        if (findGroup(uid, name) != null) return "10";
        return null;
    }

    private static String checkCollectionName(String uid, String name, Collection self) {
        if (name == null || name.trim().isEmpty()) return "90";
        if (name.length() > COLLECTION_NAME_MAX) return "91";
        for (Collection c : collections(uid)) if (c != self && c.title.equals(name)) return "92";
        return null;
    }

    private static Collection findCollection(String uid, int id) {
        for (Collection c : collections(uid)) if (c.id == id) return c;
        return null;
    }

    private static Group findGroup(String uid, int id) {
        for (Group g : groups(uid)) if (g.id == id) return g;
        return null;
    }

    /** A group in the JSON shape of Models.Group: name, language, term count and learned share. */
    private static JsonObject groupJson(String uid, String name, Group g) {
        int count = 0, learned = 0;
        for (Term t : terms(uid)) {
            if (!t.group.equals(name)) continue;
            count++;
            if (t.level == 2) learned++;
        }
        JsonObject o = json("gn", name, "termCount", count, "learningPercentage", count == 0 ? 0 : learned * 100 / count,
                "fcm", DataServices.notifies(uid, name) ? 1 : 0);
        if (g != null) {
            o.addProperty("id", g.id);
            o.addProperty("lang", g.language);
            o.addProperty("collectionId", g.collection.isEmpty() ? 0 : Integer.parseInt(g.collection));
        }
        return o;
    }

    private static final Map<String, Comparator<Term>> SORTS = new LinkedHashMap<>();

    static {
        Comparator<Term> newest = Comparator.comparingLong((Term t) -> t.added).reversed();
        SORTS.put("asc", newest);
        SORTS.put("desc", Comparator.comparingLong(t -> t.added));
        SORTS.put("abc", Comparator.comparing((Term t) -> t.term, String.CASE_INSENSITIVE_ORDER));
        SORTS.put("level", Comparator.comparingInt((Term t) -> t.level).thenComparing(newest));
    }

    static void register() {
        // ---- terms ----
        on("fetchTerms", r -> {
            JsonObject body = r.body();
            String uid = r.s("uid");
            List<String> levels = values(body.get("level"));
            Predicate<Term> groups = inGroups(values(body.get("group")));
            List<Term> list = new ArrayList<>();
            for (Term t : terms(uid)) {
                if (groups.test(t) && (levels.isEmpty() || levels.contains(String.valueOf(t.level)))) list.add(t);
            }
            String sort = r.s("sort");
            if ("random".equals(sort)) Collections.shuffle(list, new Random(body.has("seed") ? body.get("seed").getAsInt() : 0));
            else list.sort(SORTS.getOrDefault(sort, SORTS.get("asc")));
            List<JsonObject> data = new ArrayList<>();
            for (Term t : list) data.add(termJson(t));
            return json("data", data);
        });
        on("getTermsCount", r -> {
            List<String> groups = new ArrayList<>();
            for (Map.Entry<String, String> q : r.query.entrySet()) {
                if (q.getKey().startsWith("selectedGroups[")) groups.add(q.getValue());
            }
            return json("count", terms(r.q("uid")).stream().filter(inGroups(groups)).count());
        });
        on("user_get_slot", r -> json("slot", Accounts.user(r.q("uid")).slot));
        on("word_add", r -> {
            String uid = r.q("uid");
            String term = r.s("word"), definition = r.s("mean"), group = r.s("group") == null ? "" : r.s("group");
            String bad = checkTexts(term, definition, r.s("pron"), r.s("desc"));
            if (bad != null) return error(bad);
            if (terms(uid).size() >= Accounts.user(uid).slot) return error("1000");
            if ("true".equals(r.s("is_checked_duplicate"))) {
                List<JsonObject> duplicates = new ArrayList<>();
                for (Term t : terms(uid)) if (t.term.equalsIgnoreCase(term.trim())) duplicates.add(termJson(t));
                if (!duplicates.isEmpty()) return json("duplicate_words", duplicates);
            }
            Term t = addTerm(uid, group, term, definition);
            t.pron = r.s("pron") == null ? "" : r.s("pron");
            t.desc = r.s("desc") == null ? "" : r.s("desc");
            return json("result", "true");
        });
        on("word_edit", r -> {
            String uid = r.q("uid");
            Term t = findTerm(uid, r.s("id"));
            if (t == null) return error("2");
            String bad = checkTexts(r.s("n_word"), r.s("n_mean"), r.s("n_pron"), r.s("n_desc"));
            if (bad != null) return error(bad);
            String group = r.s("n_group") == null ? "" : r.s("n_group");
            if (!group.isEmpty() && findGroup(uid, group) == null) return error("11");
            t.term = r.s("n_word");
            t.definition = r.s("n_mean");
            t.pron = r.s("n_pron") == null ? "" : r.s("n_pron");
            t.desc = r.s("n_desc") == null ? "" : r.s("n_desc");
            t.group = group;
            return json("result", "true");
        });
        on("word_remove", r -> {
            Term t = findTerm(r.q("uid"), r.s("id"));
            if (t == null) return error("2");
            TERMS.remove(t);
            return json("result", "true");
        });
        on("word_edit_level", r -> {
            Term t = findTerm(r.q("uid"), r.s("id"));
            if (t == null) return error("2");
            int level = r.i("level");
            if (level < 0 || level > 2) return error("1001");
            t.level = level;
            return json("result", "true");
        });
        on("toggleMarked", r -> {
            Term t = findTerm(r.s("uid"), r.s("termId"));
            if (t == null) return error("2");
            t.marked = r.body().get("isOn").getAsBoolean();
            return json("result", true);
        });
        on("word_get_search_list", r -> {
            JsonObject body = r.body();
            String query = r.s("query").trim().toLowerCase(Locale.ROOT);
            Predicate<Term> groups = inGroups(values(body.get("groups")));
            List<JsonObject> list = new ArrayList<>();
            for (Term t : terms(r.q("uid"))) {
                if (!groups.test(t) || query.isEmpty()) continue;
                if ((flag(body, "include_term") && t.term.toLowerCase(Locale.ROOT).contains(query))
                        || (flag(body, "include_defi") && t.definition.toLowerCase(Locale.ROOT).contains(query))
                        || (flag(body, "include_memo") && t.desc.toLowerCase(Locale.ROOT).contains(query))
                        || (flag(body, "include_pron") && t.pron.toLowerCase(Locale.ROOT).contains(query))) {
                    list.add(termJson(t));
                }
            }
            Collections.reverse(list);
            return json("list", list);
        });
        on("word_edit_level_selected", r -> {
            List<Term> selected = selectedTerms(r.q("uid"), r.body());
            if (selected == null || selected.isEmpty()) return error("2");
            int level = r.i("level");
            if (level < 0 || level > 2) return error("1001");
            for (Term t : selected) t.level = level;
            return json("result", "true");
        });
        on("word_edit_group_selected", r -> {
            String uid = r.q("uid");
            List<Term> selected = selectedTerms(uid, r.body());
            if (selected == null || selected.isEmpty()) return error("2");
            String group = r.s("ngn") == null ? "" : r.s("ngn");
            if (!group.isEmpty() && findGroup(uid, group) == null) return error("11");
            for (Term t : selected) t.group = group;
            return json("result", "true");
        });
        on("word_remove_selected", r -> {
            List<Term> selected = selectedTerms(r.q("uid"), r.body());
            if (selected == null || selected.isEmpty()) return error("2");
            TERMS.removeAll(selected);
            return json("result", "true");
        });
        on("fetchTermFromDictionary", r -> {
            // The definitions users stored for this term, most often stored first.
            String term = r.q("term") == null ? "" : r.q("term").trim();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Term t : TERMS) {
                if (t.term.trim().equalsIgnoreCase(term)) counts.merge(t.definition.trim(), 1, Integer::sum);
            }
            List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
            entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            List<JsonObject> data = new ArrayList<>();
            for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(5, entries.size()))) data.add(json("definition", e.getKey()));
            return json("data", data);
        });

        // ---- groups ----
        on("group_is_exist", r -> json("result", findGroup(r.s("uid"), r.s("group")) != null));
        on("getGroupList", r -> {
            String uid = r.q("uid");
            List<JsonObject> groups = new ArrayList<>();
            for (Group g : groups(uid)) groups.add(groupJson(uid, g.name, g));
            return json("result", json("groups", groups, "unspecifiedGroup", groupJson(uid, "", null)));
        });
        on("fetchGroupNameList", r -> {
            List<JsonObject> groups = new ArrayList<>();
            for (Group g : groups(r.q("uid"))) groups.add(json("gn", g.name));
            return json("result", json("groups", groups));
        });
        on("createGroup", r -> {
            String uid = r.s("uid"), name = r.s("title");
            String bad = checkGroupName(uid, name);
            if (bad != null) return error(bad);
            int collectionId = r.body().get("collectionId").getAsInt();
            if (collectionId != 0 && findCollection(uid, collectionId) == null) return error("93");
            Group g = group(uid, name);
            g.language = r.s("language") == null ? "" : r.s("language");
            g.collection = collectionId == 0 ? "" : String.valueOf(collectionId);
            return json("result", true);
        });
        on("group_edit_name", r -> {
            String uid = r.q("uid"), oldName = r.s("group"), newName = r.s("n_group");
            Group g = findGroup(uid, oldName);
            if (g == null) return error("11");
            if (newName != null && newName.equals(oldName)) return json("result", "true");
            String bad = checkGroupName(uid, newName);
            if (bad != null) return error(bad);
            g.name = newName;
            for (Term t : terms(uid)) if (t.group.equals(oldName)) t.group = newName;
            return json("result", "true");
        });
        on("group_edit_lang", r -> {
            String uid = r.q("uid");
            List<Group> groups = new ArrayList<>();
            for (String name : values(r.body().get("groups"))) {
                Group g = findGroup(uid, name);
                if (g == null) return error("11");
                groups.add(g);
            }
            for (Group g : groups) g.language = r.s("lang");
            return json("result", "true");
        });
        on("group_get_lang", r -> {
            Group g = findGroup(r.q("uid"), r.s("group"));
            if (g == null) return error("11");
            return json("result", "true", "lang", g.language);
        });
        on("group_merge", r -> {
            String uid = r.s("uid"), newName = r.s("newgroup");
            List<String> names = values(r.body().get("groups"));
            if (names.size() < 2) return error("60");
            for (String name : names) if (findGroup(uid, name) == null) return error("11");
            String bad = names.contains(newName) ? null : checkGroupName(uid, newName);
            if (bad != null) return error(bad);
            String collection = findGroup(uid, names.get(0)).collection;
            for (Term t : terms(uid)) if (names.contains(t.group)) t.group = newName;
            GROUPS.removeIf(g -> g.uid.equals(uid) && names.contains(g.name) && !g.name.equals(newName));
            Group merged = findGroup(uid, newName);
            if (merged == null) {
                merged = group(uid, newName);
                merged.collection = collection;
            }
            merged.language = r.s("lang") == null ? "" : r.s("lang");
            return json("result", "true");
        });
        on("group_remove_array", r -> {
            String uid = r.q("uid");
            List<String> names = values(r.body().get("groups"));
            if (names.isEmpty()) return error("60");
            for (String name : names) if (findGroup(uid, name) == null) return error("11");
            GROUPS.removeIf(g -> g.uid.equals(uid) && names.contains(g.name));
            TERMS.removeIf(t -> t.uid.equals(uid) && names.contains(t.group));
            return json("result", "true");
        });

        // ---- collections ----
        on("fetchCollectionList", r -> {
            String uid = r.q("uid");
            List<JsonObject> list = new ArrayList<>();
            for (Collection c : collections(uid)) {
                long count = groups(uid).stream().filter(g -> g.collection.equals(String.valueOf(c.id))).count();
                list.add(json("id", c.id, "uid", c.uid, "title", c.title, "color", c.color, "groupCount", count, "createdAt", c.createdAt));
            }
            return json("result", json("collections", list, "groupTotalCount", groups(uid).size()));
        });
        on("addCollection", r -> {
            String uid = r.s("uid"), name = r.s("collectionName");
            String bad = checkCollectionName(uid, name, null);
            if (bad != null) return error(bad);
            COLLECTIONS.add(new Collection(uid, name, r.s("color")));
            return json("result", true);
        });
        on("renameCollection", r -> {
            String uid = r.s("uid");
            Collection c = findCollection(uid, r.body().get("collectionId").getAsInt());
            if (c == null) return error("93");
            String bad = checkCollectionName(uid, r.s("newCollectionName"), c);
            if (bad != null) return error(bad);
            c.title = r.s("newCollectionName");
            if (r.s("newColor") != null) c.color = r.s("newColor");
            return json("result", true);
        });
        on("deleteCollection", r -> {
            String uid = r.s("uid");
            Collection c = findCollection(uid, r.body().get("collectionId").getAsInt());
            if (c == null) return error("93");
            COLLECTIONS.remove(c);
            for (Group g : groups(uid)) if (g.collection.equals(String.valueOf(c.id))) g.collection = "";
            return json("result", true);
        });
        on("changeGroupCollection", r -> moveGroups(r.s("uid"), r.body().get("collectionId").getAsInt(),
                List.of(r.body().get("groupId").getAsInt())));
        on("changeSelectedGroupsCollection", r -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : r.body().getAsJsonArray("groupIds")) ids.add(e.getAsInt());
            return moveGroups(r.s("uid"), r.body().get("collectionId").getAsInt(), ids);
        });
    }

    private static boolean flag(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e != null && e.getAsBoolean();
    }

    private static Object moveGroups(String uid, int collectionId, List<Integer> groupIds) {
        if (collectionId != 0 && findCollection(uid, collectionId) == null) return error("93");
        if (groupIds.isEmpty()) return error("60");
        List<Group> groups = new ArrayList<>();
        for (int id : groupIds) {
            Group g = findGroup(uid, id);
            if (g == null) return error("11");
            groups.add(g);
        }
        for (Group g : groups) g.collection = collectionId == 0 ? "" : String.valueOf(collectionId);
        return json("result", true);
    }
}
