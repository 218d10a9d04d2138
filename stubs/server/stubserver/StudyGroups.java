/*
 * Part of the stand-in app server (see AppServer): the endpoints for study groups (teams), their posts, members and requests.
 * A group has one leader (its master, also listed among its members), members, outsiders' join
 * requests, posts (snapshots of an uploader's terms) and per-member learning records of post terms.
 * Error codes are those ErrorMessage.translate knows: 2 no such data, 21 no post, 22/23 title too
 * short/long, 25 already a member, 27/28 team name too short/long, 60 nothing selected, 70 no such
 * team, 1000 no free slots, 1002 no right.
 */
package stubserver;

import static stubserver.AppServer.json;
import static stubserver.AppServer.on;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StudyGroups {
    static final String IMAGE_UPLOAD = "app/query/group_share/update_team_profile_image.php";
    static final String IMAGE_PATH = "app/query/group_share/team_images/";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A member as the group keeps it. */
    public static final class Member {
        public final String uid;
        public final String joined = now();

        Member(String uid) {
            this.uid = uid;
        }
    }

    /** A study group. */
    public static final class Group {
        public final String gid;
        public final String leader;
        public String subject;
        public String introduction = "";
        public final String created = now();
        public String updated = created;
        public final String code;
        public final Map<String, Member> members = new LinkedHashMap<>();
        /** Outsiders' join requests: uid to request date. */
        public final Map<String, String> requests = new LinkedHashMap<>();
        public byte[] image;
        public String imageDate;

        Group(String gid, String leader, String subject) {
            this.gid = gid;
            this.leader = leader;
            this.subject = subject;
            this.code = "AC" + gid;
            members.put(leader, new Member(leader));
        }

        public boolean isMember(String uid) {
            return members.containsKey(uid);
        }
    }

    /** A term of a post, copied from the uploader's terms. */
    public static final class PostTerm {
        public final String nid;
        public final String term, definition, pron, desc;

        PostTerm(String nid, String term, String definition, String pron, String desc) {
            this.nid = nid;
            this.term = term;
            this.definition = definition;
            this.pron = pron;
            this.desc = desc;
        }
    }

    /** A post (a set of terms) in a group. */
    public static final class Post {
        public final String pid;
        public final String gid, uid, uname, subject;
        public final String created = now();
        public int downloads;
        public final List<PostTerm> terms = new ArrayList<>();

        Post(String pid, String gid, String uid, String uname, String subject) {
            this.pid = pid;
            this.gid = gid;
            this.uid = uid;
            this.uname = uname;
            this.subject = subject;
        }
    }

    /** One answer of a member's post test. */
    public static final class Record {
        public final String uid, gid, pid, nid;
        public final boolean correct;
        public final String created = now();

        Record(String uid, String gid, String pid, String nid, boolean correct) {
            this.uid = uid;
            this.gid = gid;
            this.pid = pid;
            this.nid = nid;
            this.correct = correct;
        }
    }

    static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    static final Map<String, Post> POSTS = new LinkedHashMap<>();
    static final List<Record> RECORDS = new ArrayList<>();
    /** When each uid last used the study groups. */
    static final Map<String, String> LAST_SEEN = new HashMap<>();
    private static int lastId;

    private StudyGroups() {
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    private static String nextId() {
        return String.valueOf(++lastId);
    }

    // Public API, also for seeding other users' actions in tests.

    public static synchronized Group createGroup(String leader, String subject) {
        Group g = new Group(nextId(), leader, subject);
        GROUPS.put(g.gid, g);
        return g;
    }

    public static synchronized Group group(String gid) {
        return gid == null ? null : GROUPS.get(gid);
    }

    /** The group of this name, or null. */
    public static synchronized Group named(String subject) {
        for (Group g : GROUPS.values()) if (g.subject.equals(subject)) return g;
        return null;
    }

    public static synchronized void join(String gid, String uid) {
        GROUPS.get(gid).members.put(uid, new Member(uid));
    }

    public static synchronized void requestJoin(String gid, String uid) {
        GROUPS.get(gid).requests.putIfAbsent(uid, now());
    }

    /** A post of the given term/definition pairs. */
    public static synchronized Post addPost(String gid, String uid, String subject, String... termDefinitionPairs) {
        Post p = new Post(nextId(), gid, uid, name(uid), subject);
        for (int k = 0; k + 1 < termDefinitionPairs.length; k += 2) {
            p.terms.add(new PostTerm(nextId(), termDefinitionPairs[k], termDefinitionPairs[k + 1], "", ""));
        }
        POSTS.put(p.pid, p);
        return p;
    }

    public static synchronized List<Post> posts(String gid) {
        List<Post> list = new ArrayList<>();
        for (Post p : POSTS.values()) if (p.gid.equals(gid)) list.add(p);
        return list;
    }

    public static synchronized void record(String uid, String gid, String pid, String nid, boolean correct) {
        RECORDS.add(new Record(uid, gid, pid, nid, correct));
    }

    public static synchronized List<Record> records(String uid, String gid) {
        List<Record> list = new ArrayList<>();
        for (Record r : RECORDS) if (r.uid.equals(uid) && r.gid.equals(gid)) list.add(r);
        return list;
    }

    static void reset() {
        GROUPS.clear();
        POSTS.clear();
        RECORDS.clear();
        LAST_SEEN.clear();
    }

    /** The name the server shows for a user in a study group: the user's name, or the uid while there is none. */
    public static String name(String uid) {
        String name = Accounts.name(uid);
        return name == null || name.isEmpty() ? uid : name;
    }

    private static void seen(String uid) {
        if (uid != null) LAST_SEEN.put(uid, now());
    }

    private static JsonArray members(Group g) {
        JsonArray list = new JsonArray();
        for (Member m : g.members.values()) {
            list.add(json("uid", m.uid, "uname", name(m.uid), "join_date", m.joined,
                    "lastLoginAt", LAST_SEEN.getOrDefault(m.uid, m.joined),
                    "totalLearningCount", records(m.uid, g.gid).size()));
        }
        return list;
    }

    private static JsonObject error(int code) {
        return json("error", code);
    }

    /** The team name rule: 1 to 19 characters after trimming. */
    private static Integer nameError(String name) {
        if (name == null || name.trim().isEmpty()) return 27;
        if (name.trim().length() >= 20) return 28;
        return null;
    }

    private static PostTerm postTerm(Post p, String nid) {
        for (PostTerm t : p.terms) if (t.nid.equals(nid)) return t;
        return null;
    }

    static void register() {
        on("groupshare_getgroups", r -> {
            String uid = r.q("uid");
            seen(uid);
            JsonArray data = new JsonArray();
            for (Group g : GROUPS.values()) {
                if (!g.isMember(uid)) continue;
                data.add(json("master", g.leader, "id", g.gid, "ac_code", g.code, "subject", g.subject,
                        "introduction", g.introduction, "create_date", g.created, "update_date", g.updated,
                        "join_requested_count", g.requests.size(), "members", members(g)));
            }
            return data.isEmpty() ? new JsonObject() : json("data", data);
        });
        on("groupshare_search", r -> {
            seen(r.s("uid"));
            String search = r.s("search") == null ? "" : r.s("search").trim().toLowerCase();
            JsonArray list = new JsonArray();
            for (Group g : GROUPS.values()) {
                if (search.isEmpty() || !g.subject.toLowerCase().contains(search)) continue;
                list.add(json("master", g.leader, "master_name", name(g.leader), "id", g.gid, "subject", g.subject,
                        "introduction", g.introduction, "create_date", g.created, "update_date", g.updated,
                        "members", members(g)));
            }
            return json("list", list);
        });
        on("groupshare_create", r -> {
            Integer err = nameError(r.q("subject"));
            if (err != null) return error(err);
            String uid = r.q("uid");
            if (uid == null) return error(200);
            Group g = createGroup(uid, r.q("subject").trim());
            return json("code", g.code);
        });
        on("getStudyGroup", r -> {
            Group g = group(r.q("gid"));
            if (g == null) return error(70);
            int learned = 0;
            for (Record rec : RECORDS) if (rec.gid.equals(g.gid)) learned++;
            return json("data", json("id", g.gid, "master", g.leader, "subject", g.subject,
                    "create_date", g.created, "update_date", g.updated, "join_request_count", g.requests.size(),
                    "words_count", learned, "introduction", g.introduction, "members", members(g)));
        });
        on("groupshare_getposts", r -> {
            Group g = group(r.q("gid"));
            if (g == null) return error(70);
            JsonArray data = new JsonArray();
            List<Post> posts = posts(g.gid);
            for (int k = posts.size() - 1; k >= 0; k--) {
                Post p = posts.get(k);
                data.add(json("id", p.pid, "gid", p.gid, "uid", p.uid, "uname", p.uname,
                        "user_term_count", p.terms.size(), "subject", p.subject, "create_date", p.created,
                        "dw_count", p.downloads));
            }
            return data.isEmpty() ? new JsonObject() : json("data", data);
        });
        on("group_share_get_request_state", r -> {
            Group g = group(r.s("tid"));
            if (g == null) return error(70);
            String uid = r.s("uid");
            return json("result", g.isMember(uid) ? 2 : g.requests.containsKey(uid) ? 1 : 0);
        });
        on("group_share_request_join", r -> {
            Group g = group(r.s("tid"));
            if (g == null) return error(70);
            if (g.isMember(r.s("uid"))) return error(25);
            requestJoin(g.gid, r.s("uid"));
            return json("result", true);
        });
        on("group_share_get_join_request_list", r -> {
            Group g = group(r.s("tid"));
            if (g == null) return error(70);
            if (!g.leader.equals(r.s("uid"))) return error(1002);
            JsonArray list = new JsonArray();
            g.requests.forEach((uid, date) -> list.add(json("uid", uid, "uname", name(uid), "date", date)));
            return json("list", list);
        });
        on("group_share_response_result", r -> {
            Group g = group(r.s("tid"));
            if (g == null) return error(70);
            if (!g.leader.equals(r.s("uid"))) return error(1002);
            String requester = r.s("requester");
            if (g.requests.remove(requester) == null) return error(2);
            if ("approve".equals(r.s("action"))) join(g.gid, requester);
            return json("result", true);
        });
        on("groupshare_joinout", r -> {
            Group g = group(r.q("gid"));
            if (g == null) return error(70);
            String uid = r.q("uid");
            if (g.leader.equals(uid)) return error(1002);
            if (g.members.remove(uid) == null) return error(2);
            return json("complete", "left");
        });
        on("groupshare_exile", r -> {
            Group g = group(r.q("gid"));
            if (g == null) return error(70);
            String uid = r.q("uid");
            if (g.leader.equals(uid)) return error(1002);
            if (g.members.remove(uid) == null) return error(2);
            return json("complete", "exiled");
        });
        on("groupshare_delete_group", r -> {
            Group g = GROUPS.remove(r.q("gid"));
            if (g == null) return error(70);
            POSTS.values().removeIf(p -> p.gid.equals(g.gid));
            RECORDS.removeIf(rec -> rec.gid.equals(g.gid));
            return json("complete", "deleted");
        });
        on("groupShareUpdateInfo", r -> {
            Group g = group(r.s("gid"));
            if (g == null) return error(70);
            if (!g.leader.equals(r.s("uid"))) return error(1002);
            Integer err = nameError(r.s("group_name"));
            if (err != null) return error(err);
            g.subject = r.s("group_name").trim();
            g.introduction = r.s("group_introduction") == null ? "" : r.s("group_introduction");
            g.updated = now();
            return json("result", true);
        });
        registerPosts();
        registerLearning();
        registerImages();
    }

    private static void registerPosts() {
        on("uploadStudyGroupPost", r -> {
            String uid = r.s("uid");
            Group g = group(r.s("gid"));
            if (g == null) return error(70);
            if (!g.isMember(uid)) return error(1002);
            String title = r.s("title") == null ? "" : r.s("title").trim();
            if (title.isEmpty()) return error(22);
            if (title.length() >= 20) return error(23);
            List<String> groups = new ArrayList<>();
            JsonElement by = r.body().get("bySearchingGroups");
            if (by != null && by.isJsonArray()) for (JsonElement e : by.getAsJsonArray()) groups.add(e.getAsString());
            List<Terms.Term> chosen = new ArrayList<>();
            for (Terms.Term t : Terms.terms(uid)) {
                if (groups.contains("all") || groups.contains(t.group)) chosen.add(t);
            }
            if (chosen.isEmpty()) return error(60);
            Post p = new Post(nextId(), g.gid, uid, r.s("username") == null ? name(uid) : r.s("username"), title);
            for (Terms.Term t : chosen) p.terms.add(new PostTerm(nextId(), t.term, t.definition, t.pron, t.desc));
            POSTS.put(p.pid, p);
            g.updated = now();
            return json("result", "uploaded");
        });
        // Sent as subject = the group's id and introduction = the post's subject (TeamShareActivity).
        on("groupshare_upload", r -> {
            String uid = r.q("uid");
            Group g = group(r.q("subject"));
            if (g == null) return error(70);
            if (!g.isMember(uid)) return error(1002);
            String title = r.q("introduction") == null ? "" : r.q("introduction").trim();
            if (title.isEmpty()) return error(22);
            if (title.length() >= 20) return error(23);
            Post p = new Post(nextId(), g.gid, uid, r.q("uname") == null ? name(uid) : r.q("uname"), title);
            JsonObject body = r.body();
            for (int i = 0; body.has("ter" + i); i++) {
                p.terms.add(new PostTerm(nextId(), body.get("ter" + i).getAsString(), body.get("def" + i).getAsString(),
                        body.get("pro" + i).getAsString(), body.get("des" + i).getAsString()));
            }
            if (p.terms.isEmpty()) return error(60);
            POSTS.put(p.pid, p);
            g.updated = now();
            return json("complete", "uploaded");
        });
        on("groupshare_get_words", r -> {
            Post p = POSTS.get(r.q("pid"));
            if (p == null) return error(21);
            JsonArray data = new JsonArray();
            for (PostTerm t : p.terms) {
                data.add(json("nid", t.nid, "ter", t.term, "def", t.definition, "des", t.desc, "pro", t.pron));
            }
            return json("data", data);
        });
        on("groupshare_delete_post", r -> {
            Post p = POSTS.remove(r.q("pid"));
            if (p == null) return error(21);
            RECORDS.removeIf(rec -> rec.pid.equals(p.pid));
            return json("complete", "deleted");
        });
        on("groupShareSingleDownload", r -> {
            String uid = r.s("uid");
            Post p = POSTS.get(r.s("pid"));
            if (p == null) return error(21);
            String term = r.s("term");
            boolean force = r.body().has("force") && r.body().get("force").getAsBoolean();
            JsonArray duplicated = new JsonArray();
            for (Terms.Term t : Terms.terms(uid)) {
                if (t.term.equals(term)) duplicated.add(json("wd", t.term, "mn", t.definition, "de", t.desc, "pr", t.pron));
            }
            if (!duplicated.isEmpty() && !force) return json("duplicated", duplicated);
            if (Terms.terms(uid).size() >= Accounts.user(uid).slot) return error(1000);
            Terms.Term t = Terms.addTerm(uid, "", term, r.s("defi"));
            t.pron = r.s("pron") == null ? "" : r.s("pron");
            t.desc = r.s("desc") == null ? "" : r.s("desc");
            p.downloads++;
            return json("success", true);
        });
        // Sent as uid = the post's id, subject = the group's id and author_uid = the chosen group
        // (TeamDownloadActivity).
        on("word_download_group_share", r -> {
            String uid = r.q("this_uid");
            Post p = POSTS.get(r.q("uid"));
            if (p == null) return error(21);
            String target = r.q("author_uid");
            if (target == null) return error(60);
            List<PostTerm> add = new ArrayList<>();
            for (PostTerm pt : p.terms) {
                boolean dup = false;
                for (Terms.Term t : Terms.terms(uid)) {
                    if (t.group.equals(target) && t.term.equals(pt.term) && t.definition.equals(pt.definition)) dup = true;
                }
                if (!dup) add.add(pt);
            }
            if (Terms.terms(uid).size() + add.size() > Accounts.user(uid).slot) return error(1000);
            Terms.group(uid, target);
            for (PostTerm pt : add) {
                Terms.Term t = Terms.addTerm(uid, target, pt.term, pt.definition);
                t.pron = pt.pron;
                t.desc = pt.desc;
            }
            p.downloads++;
            return json("result", "downloaded");
        });
        // An offline account's single-term download, stored on the device and only recorded here.
        on("groupShareDownloadRecord", r -> {
            Post p = POSTS.get(r.s("pid"));
            if (p == null) return error(21);
            p.downloads++;
            return json("result", true);
        });
    }

    private static void registerLearning() {
        on("studyGroupRecordLearningTerm", r -> {
            String uid = r.s("uid");
            Group g = group(r.s("groupId"));
            if (g == null) return error(70);
            if (!g.isMember(uid)) return error(1002);
            Post p = POSTS.get(r.s("postId"));
            if (p == null || !p.gid.equals(g.gid) || postTerm(p, r.s("termId")) == null) return error(21);
            record(uid, g.gid, p.pid, r.s("termId"), "1".equals(r.s("isCorrect")));
            return json("result", true);
        });
        on("getStudyGroupUserLearnedPostList", r -> {
            Group g = group(r.q("groupId"));
            if (g == null) return error(70);
            Map<String, List<Record>> byPost = new LinkedHashMap<>();
            for (Record rec : records(r.q("userId"), g.gid)) {
                if (POSTS.containsKey(rec.pid)) byPost.computeIfAbsent(rec.pid, k -> new ArrayList<>()).add(rec);
            }
            JsonArray result = new JsonArray();
            byPost.forEach((pid, recs) -> {
                long correct = recs.stream().filter(x -> x.correct).count();
                long terms = recs.stream().map(x -> x.nid).distinct().count();
                result.add(json("postId", pid, "subject", POSTS.get(pid).subject,
                        "lastCreatedAt", recs.get(recs.size() - 1).created, "termCount", terms,
                        "accuracy", (int) (correct * 100 / recs.size())));
            });
            return json("result", result);
        });
        on("getStudyGroupUserLearnedTermList", r -> {
            Group g = group(r.q("groupId"));
            if (g == null) return error(70);
            Post p = POSTS.get(r.q("postId"));
            if (p == null) return error(21);
            Map<String, List<Record>> byTerm = new LinkedHashMap<>();
            for (Record rec : records(r.q("userId"), g.gid)) {
                if (rec.pid.equals(p.pid)) byTerm.computeIfAbsent(rec.nid, k -> new ArrayList<>()).add(rec);
            }
            JsonArray result = new JsonArray();
            byTerm.forEach((nid, recs) -> {
                PostTerm t = postTerm(p, nid);
                Record last = recs.get(recs.size() - 1);
                result.add(json("term", t.term, "definition", t.definition, "isCorrect", last.correct ? 1 : 0,
                        "learnCount", recs.size(), "createdAt", last.created));
            });
            return json("result", result);
        });
    }

    private static void registerImages() {
        on("groupShareGetImageLastestDate", r -> {
            Group g = group(r.s("gid"));
            if (g == null) return error(70);
            return g.imageDate == null ? new JsonObject() : json("date", g.imageDate);
        });
        on("groupShareDeleteProfileImage", r -> {
            Group g = group(r.s("gid"));
            if (g == null) return error(70);
            g.image = null;
            g.imageDate = null;
            return json("result", true);
        });
        // Multipart form with one part, "image": the JPEG.
        on(IMAGE_UPLOAD, r -> {
            Group g = group(r.q("gid"));
            if (g == null) return json("success", false);
            byte[] image = firstPart(r.raw);
            if (image == null || image.length == 0) return json("success", false);
            g.image = image;
            g.imageDate = now() + "#" + nextId();
            on(IMAGE_PATH + g.gid + ".jpg", q -> {
                Group current = group(g.gid);
                if (current == null || current.image == null) throw new IllegalStateException("no image");
                return current.image;
            });
            return json("success", true);
        });
    }

    /** The content of the first part of a multipart body. */
    private static byte[] firstPart(byte[] raw) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) return null;
        String boundary = "\r\n" + text.substring(0, lineEnd);
        int start = text.indexOf("\r\n\r\n", lineEnd);
        if (start < 0) return null;
        start += 4;
        int end = text.indexOf(boundary, start);
        if (end < 0) return null;
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
