/*
 * Part of the stand-in app server (see AppServer): the endpoints for terms, groups and collections.
 * Other areas (learning, library, study groups, import) read and add terms through the public
 * members below.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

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
        public final String uid;
        public String name;
        public String language = "";
        public String collection = "";

        Group(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }
    }

    static final List<Term> TERMS = new ArrayList<>();
    static final List<Group> GROUPS = new ArrayList<>();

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
        for (Group g : GROUPS) if (g.uid.equals(uid) && g.name.equals(name)) return g;
        Group g = new Group(uid, name);
        GROUPS.add(g);
        return g;
    }

    /** Stores a term in the user's group (made when missing). */
    public static synchronized Term addTerm(String uid, String group, String term, String definition) {
        group(uid, group);
        Term t = new Term(uid, group, term, definition);
        TERMS.add(t);
        return t;
    }

    static void register() {
    }

    static void reset() {
        TERMS.clear();
        GROUPS.clear();
    }

    // Minimal fetchTerms (all the user's terms, newest first) so a term card can be reached (issue 14);
    // a fetchTerms registered in register() replaces it, since this runs first, when the class loads.
    static {
        AppServer.on("fetchTerms", r -> {
            List<Object> data = new ArrayList<>();
            for (Term t : terms(r.s("uid"))) {
                data.add(0, AppServer.json("nid", t.nid, "wd", t.term, "mn", t.definition, "pr", t.pron, "de", t.desc,
                        "gr", t.group, "lv", t.level, "exp", t.exp, "isMarked", t.marked));
            }
            return AppServer.json("data", data);
        });
    }

    // Minimal getTermsCount and getGroupList that the jobs of DataServices (slot usage, notification
    // groups) need; registered by DataServices.register(). Drop this once register() above has its own.
    static void registerCountAndGroupListForDataServices() {
        AppServer.on("getTermsCount", r -> {
            List<String> groups = new ArrayList<>();
            r.query.forEach((k, v) -> {
                if (k.startsWith("selectedGroups[")) groups.add(v);
            });
            int count = 0;
            for (Term t : terms(r.q("uid"))) if (groups.isEmpty() || groups.contains(t.group)) count++;
            return AppServer.json("count", count);
        });
        AppServer.on("getGroupList", r -> {
            String uid = r.q("uid");
            List<Object> list = new ArrayList<>();
            int id = 0;
            for (Group g : new ArrayList<>(GROUPS)) {
                if (!g.uid.equals(uid) || g.name.isEmpty()) continue;
                list.add(groupJson(uid, g.name, ++id));
            }
            return AppServer.json("result", AppServer.json("groups", list, "unspecifiedGroup", groupJson(uid, "", 0)));
        });
    }

    private static Object groupJson(String uid, String name, int id) {
        int count = 0;
        for (Term t : terms(uid)) if (t.group.equals(name)) count++;
        return AppServer.json("id", id, "gn", name, "termCount", count, "fcm", DataServices.notifies(uid, name) ? 1 : 0);
    }
}
