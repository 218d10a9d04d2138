/*
 * Part of the stand-in app server (see AppServer): the endpoints for the public library (shared posts, popular terms, users).
 * Posts, downloads, reports, blocks and profile images are kept in memory; hot terms are counted
 * from the terms every user keeps (Terms), and a user's points from their posts and the downloads
 * of them. Paged lists take "page" as a page index (a negative one is the first page); a seed
 * argument of 0 or more shuffles the list by that seed.
 */
package stubserver;

import static stubserver.AppServer.json;
import static stubserver.AppServer.on;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

public final class Library {
    /** A post shared to the public library: a subject and a copy of the author's terms. */
    public static final class Post {
        private static int lastId;
        public final String id = String.valueOf(++lastId);
        public final String uid;
        public String subject;
        public String description = "";
        public LocalDateTime uploaded = LocalDateTime.now();
        public final List<PostTerm> terms = new ArrayList<>();

        Post(String uid, String subject) {
            this.uid = uid;
            this.subject = subject;
        }
    }

    public static final class PostTerm {
        public final String term, definition, pron, desc;

        public PostTerm(String term, String definition, String pron, String desc) {
            this.term = term;
            this.definition = definition;
            this.pron = pron == null ? "" : pron;
            this.desc = desc == null ? "" : desc;
        }
    }

    /** A recorded download: size terms taken by uid, from post pid (null for a single hot term). */
    public static final class Download {
        public final String uid, pid;
        public final int size;
        public LocalDateTime at = LocalDateTime.now();

        Download(String uid, String pid, int size) {
            this.uid = uid;
            this.pid = pid;
            this.size = size;
        }
    }

    public static final class Report {
        public final String reporter, postId, userId, type;

        Report(String reporter, String postId, String userId, String type) {
            this.reporter = reporter;
            this.postId = postId;
            this.userId = userId;
            this.type = type;
        }
    }

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Error codes the app's ErrorMessage knows. */
    static final String NO_DATA = "2", NO_SLOT = "1000", NO_RIGHT = "1002", NO_POST = "21",
            SHORT_SUBJECT = "22", LONG_SUBJECT = "23";
    static final int SUBJECT_MAX = 19, SUPPORTERS_PAGE = 20, BEST_SUPPORTERS = 10;

    public static final List<Post> POSTS = new ArrayList<>();
    public static final List<Download> DOWNLOADS = new ArrayList<>();
    public static final List<Report> REPORTS = new ArrayList<>();
    static final Map<String, Set<String>> BLOCKS = new LinkedHashMap<>();

    private Library() {
    }

    /** Shares terms as uid's post (pairs of term, definition), uploaded now. */
    public static synchronized Post share(String uid, String subject, String... termDefinitionPairs) {
        Post p = new Post(uid, subject);
        for (int k = 0; k + 1 < termDefinitionPairs.length; k += 2) {
            p.terms.add(new PostTerm(termDefinitionPairs[k], termDefinitionPairs[k + 1], "", ""));
        }
        POSTS.add(p);
        return p;
    }

    /** Records that uid downloaded size terms of post pid. */
    public static synchronized Download download(String uid, String pid, int size) {
        Download d = new Download(uid, pid, size);
        DOWNLOADS.add(d);
        return d;
    }

    public static synchronized Post post(String id) {
        for (Post p : POSTS) if (p.id.equals(id)) return p;
        return null;
    }

    public static synchronized Set<String> blockedBy(String uid) {
        return BLOCKS.computeIfAbsent(uid, k -> new HashSet<>());
    }

    /** Stores uid's profile image (JPEG bytes), served where the app loads it from. */
    public static synchronized void putProfileImage(String uid, byte[] jpeg) {
        Accounts.User user = Accounts.user(uid);
        user.image = jpeg;
        user.imageDate = LocalDateTime.now().format(DATE);
        on("api/query/profile/images/" + uid + ".jpg", r -> jpeg);
    }

    static void reset() {
        POSTS.clear();
        DOWNLOADS.clear();
        REPORTS.clear();
        BLOCKS.clear();
    }

    // ---- computed values

    static int downloads(Post p) {
        int n = 0;
        for (Download d : DOWNLOADS) if (p.id.equals(d.pid)) n += d.size;
        return n;
    }

    static List<Post> postsOf(String uid) {
        List<Post> list = new ArrayList<>();
        for (Post p : POSTS) if (p.uid.equals(uid)) list.add(p);
        return list;
    }

    /** A user's influence: ten points a post, one a downloaded term of their posts. */
    static int point(String uid) {
        int point = 0;
        for (Post p : postsOf(uid)) point += 10 + downloads(p);
        return point;
    }

    /** Authors ranked by point (then by name), leaving out users the viewer blocked. */
    static List<String> supporters(String viewer) {
        List<String> uids = new ArrayList<>();
        for (Post p : POSTS) if (!uids.contains(p.uid) && !blockedBy(viewer).contains(p.uid)) uids.add(p.uid);
        uids.sort(Comparator.comparing((String u) -> -point(u)).thenComparing(Accounts::name));
        return uids;
    }

    static boolean isBestSupporter(String uid) {
        List<String> best = supporters("");
        int rank = best.indexOf(uid);
        return rank >= 0 && rank < BEST_SUPPORTERS;
    }

    static <T> List<T> page(List<T> all, int page, int range, int seed) {
        List<T> list = new ArrayList<>(all);
        if (seed >= 0) Collections.shuffle(list, new Random(seed));
        int from = Math.max(page, 0) * range;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + range));
    }

    static JsonObject postJson(Post p) {
        return json("id_set", p.id, "id_user", p.uid, "username", Accounts.name(p.uid), "subject", p.subject,
                "description", p.description, "user_term_count", Terms.terms(p.uid).size(),
                "date_upload", p.uploaded.format(DATE), "date_edit", p.uploaded.format(DATE),
                "data_download", String.valueOf(downloads(p)), "data_word_count", p.terms.size(),
                "is_best_supporters", isBestSupporter(p.uid));
    }

    static JsonObject postList(List<Post> posts) {
        JsonArray data = new JsonArray();
        for (Post p : posts) data.add(postJson(p));
        return json("data", data);
    }

    static List<Post> newestFirst(Predicate<Post> which) {
        List<Post> list = new ArrayList<>();
        for (Post p : POSTS) if (which.test(p)) list.add(p);
        list.sort(Comparator.comparing((Post p) -> p.uploaded).thenComparing(p -> Integer.parseInt(p.id)).reversed());
        return list;
    }

    /** Terms every user keeps, one entry per spelling, most-kept first. */
    static List<JsonObject> hotTerms() {
        Map<String, List<Terms.Term>> byTerm = new LinkedHashMap<>();
        for (Terms.Term t : Terms.TERMS) {
            byTerm.computeIfAbsent(t.term.trim().toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(t);
        }
        List<JsonObject> list = new ArrayList<>();
        for (List<Terms.Term> same : byTerm.values()) {
            Set<String> users = new HashSet<>();
            Map<String, Integer> definitions = new LinkedHashMap<>();
            for (Terms.Term t : same) {
                users.add(t.uid);
                definitions.merge(t.definition.trim(), 1, Integer::sum);
            }
            JsonObject o = json("term", same.get(0).term.trim(), "duplicate_count", users.size());
            List<String> defs = new ArrayList<>(definitions.keySet());
            defs.sort(Comparator.comparing(d -> -definitions.get(d)));
            for (int k = 0; k < Math.min(5, defs.size()); k++) o.addProperty("defi_" + (k + 1), defs.get(k));
            list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> -o.get("duplicate_count").getAsInt())
                .thenComparing(o -> o.get("term").getAsString()));
        return list;
    }

    static JsonObject termList(List<PostTerm> terms) {
        JsonArray data = new JsonArray();
        for (PostTerm t : terms) {
            data.add(json("word_word", t.term, "word_mean", t.definition, "word_pron", t.pron, "word_desc", t.desc));
        }
        return json("data", data);
    }

    static String subjectError(String subject) {
        if (subject == null || subject.isEmpty()) return SHORT_SUBJECT;
        if (subject.length() > SUBJECT_MAX) return LONG_SUBJECT;
        return null;
    }

    static boolean sameTerm(Terms.Term t, String term) {
        return t.term.trim().equalsIgnoreCase(term.trim());
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static void register() {
        // Hot terms
        on("getTermsMustLearn", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject o : page(hotTerms(), r.i("offset"), r.i("limit"), r.i("currentRecognizedTermsCount"))) data.add(o);
            return json("data", data);
        });
        on("getPopularListTotalCount", r -> json("termsCount", hotTerms().size()));

        // Post lists
        on("getSharePosts", r -> {
            String viewer = r.q("uid") == null ? "" : r.q("uid");
            String sortBy = r.q("sortBy");
            Predicate<Post> shown = p -> !blockedBy(viewer).contains(p.uid);
            List<Post> list;
            if ("Recent".equals(sortBy)) {
                list = newestFirst(shown);
            } else {
                int days = "week".equals(sortBy) ? 7 : "month".equals(sortBy) ? 30 : "year".equals(sortBy) ? 365 : -1;
                LocalDateTime since = days < 0 ? LocalDateTime.MIN : LocalDateTime.now().minusDays(days);
                list = newestFirst(shown.and(p -> p.uploaded.isAfter(since)));
                list.sort(Comparator.comparing((Post p) -> -downloads(p)));
            }
            return postList(page(list, r.i("page"), r.i("range"), -1));
        });
        on("getUserPost", r -> postList(page(newestFirst(p -> p.uid.equals(r.q("uid"))), r.i("page"), r.i("range"), -1)));
        on("getShareSearchPost", r -> {
            String filter = r.q("filter") == null ? "" : r.q("filter").trim().toLowerCase(Locale.ROOT);
            if (filter.isEmpty()) return postList(new ArrayList<>());
            return postList(page(newestFirst(p -> p.subject.toLowerCase(Locale.ROOT).contains(filter)
                    || Accounts.name(p.uid).toLowerCase(Locale.ROOT).contains(filter)), r.i("page"), r.i("range"), -1));
        });
        on("getShareTerms", r -> {
            Post p = post(r.q("postId"));
            if (p == null) return json("error", NO_POST);
            return termList(page(p.terms, r.i("page"), r.i("range"), r.i("user_id")));
        });

        // Users
        on("getSharePopularUser", r -> {
            String viewer = str(r.body(), "uid");
            JsonArray data = new JsonArray();
            for (String uid : page(supporters(viewer == null ? "" : viewer), r.body().get("page").getAsInt(), SUPPORTERS_PAGE, -1)) {
                int downloads = 0;
                for (Post p : postsOf(uid)) downloads += downloads(p);
                data.add(json("uid", uid, "uname", Accounts.name(uid), "post_count", postsOf(uid).size(),
                        "download_count", downloads, "termCount", Terms.terms(uid).size(), "point", point(uid)));
            }
            return json("data", data);
        });
        on("userGetPointData", r -> {
            String uid = str(r.body(), "uid");
            int words = 0, downloads = 0;
            LocalDateTime last = null;
            for (Post p : postsOf(uid)) {
                words += p.terms.size();
                downloads += downloads(p);
                if (last == null || p.uploaded.isAfter(last)) last = p.uploaded;
            }
            for (Download d : DOWNLOADS) if (d.uid.equals(uid) && (last == null || d.at.isAfter(last))) last = d.at;
            return json("data", json("influence_point", point(uid), "last_date", last == null ? null : last.format(DATE),
                    "post_count", postsOf(uid).size(), "word_count", words, "download_count", downloads));
        });

        // Downloads
        on("shareSingleDownload", r -> {
            JsonObject b = r.body();
            String uid = str(b, "uid"), term = str(b, "term");
            if (post(str(b, "pid")) == null) return json("error", NO_POST);
            List<Terms.Term> mine = Terms.terms(uid);
            if (!b.has("force")) {
                JsonArray duplicated = new JsonArray();
                for (Terms.Term t : mine) {
                    if (sameTerm(t, term)) duplicated.add(json("wd", t.term, "mn", t.definition, "de", t.desc, "pr", t.pron));
                }
                if (duplicated.size() > 0) return json("duplicated", duplicated);
            }
            if (mine.size() >= Accounts.user(uid).slot) return json("error", NO_SLOT);
            Terms.Term t = Terms.addTerm(uid, "", term, str(b, "defi"));
            t.pron = str(b, "pron") == null ? "" : str(b, "pron");
            t.desc = str(b, "desc") == null ? "" : str(b, "desc");
            return json("success", true);
        });
        on("word_download_share", r -> {
            // The app sends the post id as "uid" and the chosen group as "subject".
            String uid = r.q("this_uid"), group = r.q("subject");
            Post p = post(r.q("uid"));
            if (p == null) return json("error", NO_POST);
            List<PostTerm> fresh = new ArrayList<>();
            for (PostTerm pt : p.terms) {
                boolean kept = false;
                for (Terms.Term t : Terms.terms(uid)) {
                    kept |= t.group.equals(group) && sameTerm(t, pt.term) && t.definition.equals(pt.definition);
                }
                if (!kept) fresh.add(pt);
            }
            if (Terms.terms(uid).size() + fresh.size() > Accounts.user(uid).slot) return json("error", NO_SLOT);
            for (PostTerm pt : fresh) {
                Terms.Term t = Terms.addTerm(uid, group, pt.term, pt.definition);
                t.pron = pt.pron;
                t.desc = pt.desc;
            }
            return json("result", String.valueOf(fresh.size()));
        });
        on("download", r -> {
            Post p = post(r.q("pid"));
            return p == null ? json("error", NO_POST) : termList(p.terms);
        });
        on("shareDownloadRecord", r -> {
            JsonObject b = r.body();
            String pid = str(b, "pid");
            if (pid != null && post(pid) == null) return json("error", NO_POST);
            download(str(b, "uid"), pid, b.get("size").getAsInt());
            return json("result", true);
        });

        // Uploads
        on("word_add_share", r -> {
            JsonObject b = r.body();
            String uid = str(b, "uid"), subject = str(b, "subject");
            String error = subjectError(subject);
            if (error != null) return json("error", error);
            Set<String> groups = new HashSet<>();
            for (Map.Entry<String, JsonElement> g : b.getAsJsonObject("group").entrySet()) groups.add(g.getValue().getAsString());
            Post p = new Post(uid, subject);
            for (Terms.Term t : Terms.terms(uid)) {
                if (groups.contains("all") || groups.contains(t.group)) p.terms.add(new PostTerm(t.term, t.definition, t.pron, t.desc));
            }
            if (p.terms.isEmpty()) return json("error", NO_DATA);
            POSTS.add(p);
            return json("result", p.id);
        });
        on("shareUpload", r -> {
            JsonObject b = r.body(), terms = b.getAsJsonObject("terms");
            String uid = str(b, "uid");
            String error = subjectError(str(terms, "subject0"));
            if (terms.size() == 0) return json("error", NO_DATA);
            if (error != null) return json("error", error);
            Post p = new Post(uid, str(terms, "subject0"));
            for (int k = 0; terms.has("word_word" + k); k++) {
                p.terms.add(new PostTerm(str(terms, "word_word" + k), str(terms, "word_mean" + k), str(terms, "word_pron" + k), str(terms, "word_desc" + k)));
            }
            POSTS.add(p);
            return json("result", p.id);
        });

        // Moderation
        on("deleteSharePost", r -> {
            Post p = post(r.q("postId"));
            if (p == null) return json("error", NO_POST);
            if (!p.uid.equals(r.q("uid"))) return json("error", NO_RIGHT);
            POSTS.remove(p);
            return new JsonObject();
        });
        on("shareReport", r -> {
            JsonObject b = r.body();
            String type = str(b, "type"), postId = str(b, "post_id"), userId = str(b, "user_id");
            if (postId != null && post(postId) == null) return json("error", NO_POST);
            if ((postId == null && userId == null) || !List.of("abusive", "inappropriate", "reckless").contains(type)) {
                return json("error", NO_DATA);
            }
            REPORTS.add(new Report(str(b, "reporter_id"), postId, userId, type));
            return json("success", true);
        });
        on("shareUserBlock", r -> {
            String uid = str(r.body(), "uid"), target = str(r.body(), "target_uid");
            if (target == null || target.equals(uid)) return json("error", NO_DATA);
            blockedBy(uid).add(target);
            return json("result", true);
        });
    }
}
