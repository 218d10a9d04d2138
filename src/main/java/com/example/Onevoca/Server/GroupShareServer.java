/*
 * Client-side calls for group sharing and study groups. Each public static method checks the
 * signed-in state where needed, builds a request from its arguments, enqueues it on the shared
 * Retrofit service, and reports the parsed outcome through a one-shot listener declared at the end
 * of the class. Most listeners share one contract: a non-null first argument is a failure message,
 * and null means success, with any result in the second argument. Replies come either as typed
 * ServerResultTypes objects with error, query, success or complete fields, or as raw Gson
 * JsonObjects whose keys are read by name into item objects. No state is kept between calls, but
 * singleDownload may write words through WordDM and getwords saves fetched terms into the default
 * Realm before calling back.
 */
package com.example.Onevoca.Server;

import android.content.Context;
import android.util.Log;

import com.example.Onevoca.Items.ErrorMessage;
import com.example.Onevoca.Items.GroupShareWordItem;
import com.example.Onevoca.Items.ShareGroupItem;
import com.example.Onevoca.Items.ShareGroupMemberItem;
import com.example.Onevoca.Items.ShareGroupPostItem;
import com.example.Onevoca.Items.StudyGroupUserLearnedPost;
import com.example.Onevoca.Items.StudyGroupUserLearnedTerm;
import com.example.Onevoca.Items.TeamRequest;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.CompactCompletion;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupShareServer {

    /**
     * The current user's join status toward one group, decoded by getRequestState from the
     * server's integer result. 0 becomes NOREQUEST, meaning a request may be sent. 1 becomes
     * ALREADYREQUEST, meaning a request is pending. 2 becomes JOINEDREQUEST, meaning the user is
     * already a member.
     */
    public enum RequestState {
        NOREQUEST, ALREADYREQUEST, JOINEDREQUEST
    }
    /**
     * Tells the server that the signed-in user downloaded from the given post. It returns silently
     * when LoginServer has no uid, and it never reports back to the caller. Whatever the server
     * answers is only written to the log under the DownloadRecord tag.
     */
    public static void recordDownload(ShareGroupPostItem shareGroupPostItem) {

        if (LoginServer.getUid() == null) return;

        // start proccess
        JsonObject body = new JsonObject();
        // The post supplies pid, gid and uname, so the post item must already be filled in by
        // getposts or a similar source.
        body.addProperty("uid", LoginServer.getUid());
        body.addProperty("pid", shareGroupPostItem.getPid());
        body.addProperty("gid", shareGroupPostItem.getGid());
        body.addProperty("uname", shareGroupPostItem.getUname());

        // enqueue returns at once, so recordDownload finishes before the server answers and the
        // callbacks run later.
        RetrofitExService.retrofit.create(RetrofitExService.class).groupShareDownloadRecord(body).enqueue(new Callback<ServerResultTypes.queryErrorResult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.queryErrorResult> call, Response<ServerResultTypes.queryErrorResult> response) {
                // Retrofit leaves body() null for non-2xx replies, so checking it first keeps the
                // getters below from throwing NullPointerException.
                if (response.body() == null) {
                    Log.e("DownloadRecord", "Body is null.");
                    return;
                }

                // Query and error are checked independently, so one reply can log both lines.
                if (response.body().getQuery() != null) {
                    Log.e("DownloadRecord", response.body().getQuery());
                }

                if (response.body().getError() != null) {
                    Log.e("DownloadRecord", response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.queryErrorResult> call, Throwable t) {
                // onFailure covers transport errors and replies that could not be converted.
                // Either one is only logged.
                Log.e("DownloadRecord", t.toString());
            }
        });
    }

    // [상세] 팀 단어 단일 다운로드
    public static void singleDownload(Context context, ShareGroupPostItem favorite, TermItem termItem, boolean force, SingleDownloadCallback cb) {
        // Adds one shared term to the user's own word list. cb reports one of three outcomes:
        // (error, null) on failure; (null, duplicates) when the term already exists and force is
        // false, so the caller can ask the user; or (null, null) when the term was stored. The
        // caller retries with force set to true to store the term despite the duplicates. Without
        // a uid, the login error string is returned before any local or remote work.
        if (LoginServer.getUid() == null) {
            cb.completion(context.getString(R.string.loginerror), null);
            return;
        }

        // Accounts that are not online keep words on the device. The TermItem fields are copied
        // into a Word and written through WordDM, and no server request is sent.
        if (!new SharedPrefManager(context).isOnlineAccount()) {
            Word word = new Word();
            word.setWord(termItem.getTerm());
            word.setMean(termItem.getDefi());
            word.setDesc(termItem.getDesc());
            word.setPron(termItem.getPron());

            WordDM wordDM = new WordDM(context);
            // A null from getDuplicated is treated as no conflict. Any non-null list, even an
            // empty one, takes the duplicate branch.
            ArrayList<TermItem> duplicatedTerms = wordDM.getDuplicated(word.getWord());
            if (duplicatedTerms != null) {
                // With force, the word is added beside the existing matches, the download is
                // recorded, and success is reported. Without force, nothing is written, and the
                // matching terms go back to the caller as the second argument.
                if (force) {
                    wordDM.addWord(word);
                    // The download is recorded only after addWord has run, so a duplicate prompt
                    // the user abandons leaves no download record.
                    recordDownload(favorite);
                    cb.completion(null, null);
                }
                else {
                    cb.completion(null, duplicatedTerms);
                }
            }
            else {
                wordDM.addWord(word);
                recordDownload(favorite);
                cb.completion(null, null);
            }

            // This return keeps the offline path from also sending the server request below.
            return;
        }

        // start proccess
        JsonObject body = new JsonObject();
        // On the online path, one request carries the user, the post id and all four term fields.
        // The server answers with an error, a duplicate list or a success flag.
        body.addProperty("uid", LoginServer.getUid());
        body.addProperty("pid", favorite.getPid());
        body.addProperty("term", termItem.getTerm());
        body.addProperty("defi", termItem.getDefi());
        body.addProperty("pron", termItem.getPron());
        body.addProperty("desc", termItem.getDesc());
        // The force key is added only when true. A first attempt sends no force key at all, and
        // the confirmed retry sends force: true.
        if (force) body.addProperty("force", true);

        RetrofitExService.retrofit.create(RetrofitExService.class).groupShareSingleDownload(body).enqueue(new Callback<ServerResultTypes.wordSingleDownload>() {
            @Override
            public void onResponse(Call<ServerResultTypes.wordSingleDownload> call, Response<ServerResultTypes.wordSingleDownload> response) {
                if (response.body() == null) {
                    cb.completion("Body is null.", null);
                    return;
                }

                if (response.body().getQuery() != null) {
                    // The query text is only printed to standard output and does not change which
                    // callback runs.
                    System.out.println(response.body().getQuery());
                }

                // An error takes priority over everything else in the body. Once an error is
                // present, duplicates and the success flag are not examined.
                if (response.body().getError() != null) {
                    // return error
                    cb.completion(ErrorMessage.translate(context, response.body().getError()), null);
                    return;
                }

                if (response.body().getDuplicated() != null) {
                    // 중복 디비 반환, 사용자에게 물어보도록 콜백
                    ArrayList<TermItem> originTermItems = new ArrayList<>();
                    // Server duplicates use the short keys wd, mn, de and pr, which map to term,
                    // definition, description and pronunciation. All four must be present, because
                    // get() returns null for a missing key and getAsString on that null throws.
                    for (JsonObject elem : response.body().getDuplicated()) {
                        TermItem term = new TermItem();
                        term.setTerm(elem.get("wd").getAsString());
                        term.setDefi(elem.get("mn").getAsString());
                        term.setDesc(elem.get("de").getAsString());
                        term.setPron(elem.get("pr").getAsString());

                        originTermItems.add(term);
                    }

                    cb.completion(null, originTermItems);
                    return;
                }

                // A reply with no error, no duplicates and a false success flag is reported as the
                // generic No return data message.
                if (response.body().isSuccess()) {
                    cb.completion(null, null);
                    return;
                }
                else {
                    // 예외
                    cb.completion("No return data.", null);
                    return;
                }

            }

            @Override
            public void onFailure(Call<ServerResultTypes.wordSingleDownload> call, Throwable t) {
                // Transport failures become the localized check_network string, not the
                // throwable's text.
                cb.completion(context.getString(R.string.check_network), null);
            }
        });
    }

    // [상세] 그룹 이름 및 설명 업데이트
    public static void updateInformation(Context context, String gid, String name, String desc, UpdateInformationListener completion) {
        // Renames group gid and replaces its introduction in one request, sent as group_name and
        // group_introduction. The guard checks the Firebase current user, but the uid placed in
        // the body is still read from LoginServer. The plain login error text is not localized.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            completion.completion("login error");
            return;
        }

        // start proccess
        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        body.addProperty("gid", gid);
        body.addProperty("group_name", name);
        body.addProperty("group_introduction", desc);

        RetrofitExService.retrofit.create(RetrofitExService.class).groupShareUpdateInfo(body).enqueue(new Callback<ServerResultTypes.queryErrorResult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.queryErrorResult> call, Response<ServerResultTypes.queryErrorResult> response) {
                if (response.body() == null) {
                    completion.completion("Body is null.");
                    return;
                }

                if (response.body().getQuery() != null) {
                    System.out.println(response.body().getQuery());
                }

                // Server error codes go through ErrorMessage.translate, so the listener gets
                // user-facing text. A body without an error counts as success even if it carries
                // nothing else.
                if (response.body().getError() != null) {
                    String message = ErrorMessage.translate(context, response.body().getError());
                    completion.completion(message);
                    return;
                }

                completion.completion(null);
            }

            @Override
            public void onFailure(Call<ServerResultTypes.queryErrorResult> call, Throwable t) {
                // Transport failures pass the throwable's own localized message, not the
                // check_network string that the download and fetch methods use.
                completion.completion(t.getLocalizedMessage());
            }
        });
    }

    // [상세] 그룹 소개 업데이트
    public static void updateIntroduction(Context context, String tid, String introduction, UpdateIntroductionListener completion) {
        // Works the same way as updateInformation but changes only the introduction. Here the
        // group id travels under the key team_id.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            completion.completion("login error");
            return;
        }

        // start proccess
        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        body.addProperty("team_id", tid);
        body.addProperty("introduction", introduction);

        RetrofitExService.retrofit.create(RetrofitExService.class).group_share_update_introduction(body).enqueue(new Callback<ServerResultTypes.queryErrorResult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.queryErrorResult> call, Response<ServerResultTypes.queryErrorResult> response) {
                if (response.body() == null) {
                    completion.completion("Body is null.");
                    return;
                }

                if (response.body().getQuery() != null) {
                    System.out.println(response.body().getQuery());
                }

                if (response.body().getError() != null) {
                    String message = ErrorMessage.translate(context, response.body().getError());
                    completion.completion(message);
                    return;
                }

                completion.completion(null);
            }

            @Override
            public void onFailure(Call<ServerResultTypes.queryErrorResult> call, Throwable t) {
                completion.completion(t.getLocalizedMessage());
            }
        });
    }

    // [상세] 가입 요청 응답
    public static void requestResponse(Context context, String gid, String requester, RequestResponseAction action, RequestResponseListener completion) {
        // Answers a pending join request from requester for group gid. The group id is sent under
        // tid, and action chooses the value of the action field.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            completion.completion("login error");
            return;
        }

        // start proccess
        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        body.addProperty("tid", gid);
        body.addProperty("requester", requester);
        // Each RequestResponseAction value becomes its lowercase wire word, approve or reject. A
        // null action makes the enum switch throw NullPointerException before any request is
        // built.
        switch (action) {
            case APPROVE:
                body.addProperty("action", "approve");
                break;
            case REJECT:
                body.addProperty("action", "reject");
                break;
        }

        RetrofitExService.retrofit.create(RetrofitExService.class).group_share_response_result(body).enqueue(new Callback<ServerResultTypes.queryErrorResult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.queryErrorResult> call, Response<ServerResultTypes.queryErrorResult> response) {
                if (response.body() == null) {
                    completion.completion("Body is null.");
                    return;
                }

                if (response.body().getQuery() != null) {
                    System.out.println(response.body().getQuery());
                }

                if (response.body().getError() != null) {
                    String message = ErrorMessage.translate(context, response.body().getError());
                    completion.completion(message);
                    return;
                }

                completion.completion(null);
            }

            @Override
            public void onFailure(Call<ServerResultTypes.queryErrorResult> call, Throwable t) {
                completion.completion(t.getLocalizedMessage());
            }
        });
    }

    // [검색] 그룹 가입 신청
    public static void requestJoin(Context context, String gid, RequestJoinListener completion) {
        // Asks the server to add the current user to group gid as a pending request. Success only
        // means the reply carried no error.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            completion.completion("login error");
            return;
        }

        // start proccess
        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        body.addProperty("tid", gid);

        RetrofitExService.retrofit.create(RetrofitExService.class).group_share_request_join(body).enqueue(new Callback<ServerResultTypes.queryErrorResult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.queryErrorResult> call, Response<ServerResultTypes.queryErrorResult> response) {
                if (response.body() == null) {
                    completion.completion("Body is null.");
                    return;
                }

                if (response.body().getQuery() != null) {
                    System.out.println(response.body().getQuery());
                }

                if (response.body().getError() != null) {
                    String message = ErrorMessage.translate(context, response.body().getError());
                    completion.completion(message);
                    return;
                }

                completion.completion(null);
            }

            @Override
            public void onFailure(Call<ServerResultTypes.queryErrorResult> call, Throwable t) {
                completion.completion(t.getLocalizedMessage());
            }
        });
    }

    // [검색] 그룹에 대한 현재 상태
    public static void getRequestState(Context context, String gid, GetRequestStateListener completion) {
        // Reads the current user's relation to group gid and returns it as a RequestState. The
        // second argument is null whenever the first is set.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            completion.completion("login error", null);
            return;
        }

        // start proccess
        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        body.addProperty("tid", gid);

        RetrofitExService.retrofit.create(RetrofitExService.class).group_share_get_request_state(body).enqueue(new Callback<ServerResultTypes.GroupShareRequestJoin>() {
            @Override
            public void onResponse(Call<ServerResultTypes.GroupShareRequestJoin> call, Response<ServerResultTypes.GroupShareRequestJoin> response) {
                if (response.body() == null) {
                    completion.completion("Body is null.", null);
                    return;
                }

                if (response.body().getQuery() != null) {
                    System.out.println(response.body().getQuery());
                }

                if (response.body().getError() != null) {
                    String message = ErrorMessage.translate(context, response.body().getError());
                    completion.completion(message, null);
                    return;
                }

                // The result codes map one to one. For example, a reply with result 1 yields
                // (null, ALREADYREQUEST), and result 2 yields (null, JOINEDREQUEST).
                if (response.body().getResult() == 0) {
                    // 아무런 상태가 아님 (즉, 신청이 가능한 경우)
                    completion.completion(null, RequestState.NOREQUEST);
                    return;
                }

                if (response.body().getResult() == 1) {
                    // 이미 신청한 상태
                    completion.completion(null, RequestState.ALREADYREQUEST);
                    return;
                }

                if (response.body().getResult() == 2) {
                    // 이미 가입된 상태
                    completion.completion(null, RequestState.JOINEDREQUEST);
                    return;
                }

                // Any other code, such as 3 or -1, is reported as the error Unknown result instead
                // of being forced into a state.
                completion.completion("Unknown result.", null);
            }

            @Override
            public void onFailure(Call<ServerResultTypes.GroupShareRequestJoin> call, Throwable t) {
                completion.completion(t.getLocalizedMessage(), null);
            }
        });
    }

    // [상세] 그룹의 멤버 가입 신청 목록
    public static void getJoinRequestList(Context context, String gid, GetJoinRequestListListener completion) {
        // Lists the pending join requests for group gid. Every failure path, including the login
        // check, still passes an empty list instead of null, so callers can bind the second
        // argument without a null check.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            completion.completion("login error", new ArrayList<>());
            return;
        }

        // start proccess
        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        body.addProperty("tid", gid);

        RetrofitExService.retrofit.create(RetrofitExService.class).group_share_get_join_request_list(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                completion.completion(context.getString(R.string.check_network), new ArrayList<>());
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // An empty JSON object is reported with the same error as a missing body, not as
                // an empty request list.
                if (response.body() == null || response.body().size() == 0) {
                    completion.completion("Body is null.", new ArrayList<>());
                    return;
                }

                if (response.body().get("error") != null) {
                    String message = ErrorMessage.translate(context, response.body().get("error").getAsString());
                    completion.completion(message, new ArrayList<>());
                    return;
                }

                // Each list entry must carry uid, uname and date as strings. A reply with neither
                // error nor list falls through to an empty successful result.
                if (response.body().get("list") != null) {
                    ArrayList<TeamRequest> requestList = new ArrayList<>();
                    for (JsonElement elem : response.body().getAsJsonArray("list")) {
                        TeamRequest request = new TeamRequest();
                        request.setUid(elem.getAsJsonObject().get("uid").getAsString());
                        request.setUname(elem.getAsJsonObject().get("uname").getAsString());
                        request.setDate(elem.getAsJsonObject().get("date").getAsString());

                        requestList.add(request);
                    }
                    completion.completion(null, requestList);
                    return;
                }

                // no error
                completion.completion(null, new ArrayList<>());
            }
        });
    }

    // [메인] 서버 내 모든 Share 그룹 검색
    public static void search(Context context, String term, SearchListener completion) {
        // Searches all share groups for the term text and returns ShareGroupItem objects with
        // their member lists. A body with neither error nor list is a successful, empty search.
        // The login failure passes null as the second argument, while the other failures pass an
        // empty list.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            completion.completion("login error", null);
            return;
        }

        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        body.addProperty("search", term);

        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_search(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                completion.completion(t.getLocalizedMessage(), new ArrayList<>());
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null || response.body().size() == 0) {
                    completion.completion("Body is null.", new ArrayList<>());
                    return;
                }

                if (response.body().get("error") != null) {
                    // getAsString throws UnsupportedOperationException when error is not a JSON
                    // primitive, for example a nested object or JSON null. That exception's
                    // message is passed on in place of a translated one.
                    try {
                        String message = ErrorMessage.translate(context, response.body().get("error").getAsString());
                        completion.completion(message, new ArrayList<>());
                        return;
                    }
                    catch (UnsupportedOperationException e) {
                        completion.completion(e.getLocalizedMessage(), new ArrayList<>());
                        return;
                    }
                }

                if (response.body().get("list") != null) {
                    ArrayList<ShareGroupItem> groups = new ArrayList<>();

                    for (JsonElement elem : response.body().getAsJsonArray("list")) {
                        ShareGroupItem item = new ShareGroupItem();

                        // The master, id, subject, create_date and update_date keys are read
                        // without guards, so every list entry must carry them.
                        item.setMid(elem.getAsJsonObject().get("master").getAsString());
                        // A missing master_name makes get() return null, and getAsString then
                        // throws NullPointerException. That exception is caught here so the item
                        // shows Unknown.
                        try {
                            item.setMname(elem.getAsJsonObject().get("master_name").getAsString());
                        } catch (NullPointerException e) {
                            item.setMname("Unknown");
                        }

                        item.setGid(elem.getAsJsonObject().get("id").getAsString());
                        item.setSubject(elem.getAsJsonObject().get("subject").getAsString());
                        // The introduction may be absent or JSON null. Absence is skipped by the
                        // null check. JSON null throws UnsupportedOperationException from
                        // getAsString, which is logged and leaves the introduction unset.
                        if (elem.getAsJsonObject().get("introduction") != null) {
                            try {
                                item.setIntroduction(elem.getAsJsonObject().get("introduction").getAsString());
                            } catch (UnsupportedOperationException e) {
                                Log.e("Group Share Search", e.toString());
                            }
                        }
                        item.setCreatedate(elem.getAsJsonObject().get("create_date").getAsString());
                        item.setUpdatedate(elem.getAsJsonObject().get("update_date").getAsString());
                        // getAsJsonArray returns null when the members key is missing. In that
                        // case setMembers is never called, and the item keeps ShareGroupItem's
                        // default.
                        if (elem.getAsJsonObject().getAsJsonArray("members") != null) {
                            ArrayList<ShareGroupMemberItem> members = new ArrayList<>();
                            for (JsonElement inElem : elem.getAsJsonObject().getAsJsonArray("members")) {
                                ShareGroupMemberItem member = new ShareGroupMemberItem();

                                // Each member field is read in its own try block, so one bad field
                                // does not drop the whole member. The uid and uname reads catch
                                // only IllegalStateException. The count and date reads catch any
                                // Exception, including the NullPointerException from a missing
                                // key.
                                try {
                                    member.setUid(inElem.getAsJsonObject().get("uid").getAsString());
                                } catch (IllegalStateException e) {
                                    Log.e("TeamSearch", e.toString());
                                }
                                try {
                                    member.setTotalLearningTermCount(inElem.getAsJsonObject().get("totalLearningCount").getAsInt());
                                } catch (Exception e) {
                                    Log.e("TeamSearch", e.toString());

                                }
                                try {
                                    member.setCreatedAt(inElem.getAsJsonObject().get("join_date").getAsString());
                                } catch (Exception e) {
                                    Log.e("TeamSearch", e.toString());

                                }
                                try {
                                    member.setLastLoginAt(inElem.getAsJsonObject().get("lastLoginAt").getAsString());
                                } catch (Exception e) {
                                    Log.e("TeamSearch", e.toString());
                                }
                                try {
                                    member.setUname(inElem.getAsJsonObject().get("uname").getAsString());
                                } catch (IllegalStateException e) {
                                    Log.e("TeamSearch", e.toString());
                                }

                                // The member is added even when some of its fields failed to
                                // parse, and those fields stay unset.
                                members.add(member);
                            }

                            item.setMembers(members);
                        }

                        groups.add(item);
                    }

                    completion.completion(null, groups);
                    return;
                }

                // no error
                completion.completion(null, new ArrayList<>());
            }
        });
    }

    // [스터디그룹 멤버 상세] 학습한 게시물 목록 요청
    public static void fetchStudyGroupUserLearnedPostList(Context context, String groupId, String userId, FetchStudyGroupUserLearnedPostListCompletion completion) {

        // Fetches the posts a given user has studied in a group. Each post comes with its subject,
        // last study time, term count and accuracy. There is no login check; the ids go straight
        // into the service call. Each response path ends in a single call to onSuccess or onError.
        RetrofitExService.retrofit.create(RetrofitExService.class).getStudyGroupUserLearnedPostList(groupId, userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // HTTP body check
                JsonObject body = response.body();
                if (body == null) {
                    completion.onError("Body is null.");
                    return;
                }

                // error
                JsonElement errElem = body.get("error");
                // The error is handled only when the key exists, and its string is translated
                // before onError.
                if (errElem != null) {
                    String err = errElem.getAsString();
                    if (err != null) {
                        String message = ErrorMessage.translate(context, err);
                        completion.onError(message);
                        return;
                    }
                }

                // result
                JsonElement datas = body.get("result");
                // A reply without result is an error rather than an empty list. An empty result
                // array still reaches onSuccess, with no posts.
                if (datas == null) {
                    completion.onError("Not found result.");
                    return;
                }

                ArrayList<StudyGroupUserLearnedPost> posts = new ArrayList<>();
                for (JsonElement elem : datas.getAsJsonArray()) {
                    // Every element must carry postId, subject, lastCreatedAt, termCount and
                    // accuracy. The two counts are read with getAsInt, so a numeric string such as
                    // "80" also parses, to 80.
                    String postId = elem.getAsJsonObject().get("postId").getAsString();
                    String subject = elem.getAsJsonObject().get("subject").getAsString();
                    String lastCreatedAt = elem.getAsJsonObject().get("lastCreatedAt").getAsString();
                    int termCount = elem.getAsJsonObject().get("termCount").getAsInt();
                    int accuracy = elem.getAsJsonObject().get("accuracy").getAsInt();

                    posts.add(new StudyGroupUserLearnedPost(
                            postId, subject, lastCreatedAt, termCount, accuracy
                    ));
                }

                completion.onSuccess(posts);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                completion.onError(context.getString(R.string.check_network));
            }
        });
    }

    // [스터디그룹 멤버 상세] 단어 요청
    public static void fetchStudyGroupUserLearnedTermList(Context context, String groupId, String userId, String postId, FetchStudyGroupUserLearnedTermListCompletion completion) {
        // Uses the same request flow and error handling as the post list, narrowed to one post. It
        // returns each studied term with its definition, correctness flag, study count and
        // creation time.
        RetrofitExService.retrofit.create(RetrofitExService.class).getStudyGroupUserLearnedTermList(groupId, userId, postId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // HTTP body check
                JsonObject body = response.body();
                if (body == null) {
                    completion.onError("Body is null.");
                    return;
                }

                // error
                JsonElement errElem = body.get("error");
                if (errElem != null) {
                    String err = errElem.getAsString();
                    if (err != null) {
                        String message = ErrorMessage.translate(context, err);
                        completion.onError(message);
                        return;
                    }
                }

                // result
                JsonElement datas = body.get("result");
                if (datas == null) {
                    completion.onError("Not found result.");
                    return;
                }

                ArrayList<StudyGroupUserLearnedTerm> terms = new ArrayList<>();
                for (JsonElement elem : datas.getAsJsonArray()) {
                    String term = elem.getAsJsonObject().get("term").getAsString();
                    String definition = elem.getAsJsonObject().get("definition").getAsString();
                    // isCorrect arrives as an integer flag. Only exactly 1 becomes true, so 0, 2
                    // and -1 all become false.
                    boolean isCorrect = elem.getAsJsonObject().get("isCorrect").getAsInt() == 1;
                    int learnCount = elem.getAsJsonObject().get("learnCount").getAsInt();
                    String createdAt = elem.getAsJsonObject().get("createdAt").getAsString();

                    terms.add(new StudyGroupUserLearnedTerm(
                            term, definition, isCorrect, learnCount, createdAt
                    ));
                }

                completion.onSuccess(terms);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                completion.onError(context.getString(R.string.check_network));
            }
        });
    }

    // [상세] 스터디그룹 학습 단어 정답 여부 기록
    public static void recordLearningTerm(Context context, TermItem term, boolean isCorrect, ShareGroupPostItem post, CompactCompletion completion) {
        // Stores whether the user answered one term correctly while studying a group post. groupId
        // and postId come from the post, and termId comes from the term's id. completion may be
        // null, which is why every callback path checks it before use.
        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        body.addProperty("groupId", post.getGid());
        body.addProperty("postId", post.getPid());
        body.addProperty("termId", term.getId());
        // The boolean is sent as 1 or 0, the same 1-means-true convention that
        // fetchStudyGroupUserLearnedTermList decodes when it reads isCorrect.
        body.addProperty("isCorrect", isCorrect ? 1 : 0);

        RetrofitExService.retrofit.create(RetrofitExService.class).studyGroupRecordLearningTerm(body).enqueue(new Callback<ServerResultTypes.queryErrorResult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.queryErrorResult> call, Response<ServerResultTypes.queryErrorResult> response) {
                if (response.body() == null) {
                    if (completion != null) {
                        completion.onError("body is null.");
                    }
                    return;
                }

                if (response.body().getError() != null) {
                    if (completion != null) {
                        String message = ErrorMessage.translate(context, response.body().getError());
                        completion.onError(message);
                    }
                    return;
                }

                if (completion != null) {
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.queryErrorResult> call, Throwable t) {
                if (completion != null) {
                    completion.onError(context.getString(R.string.check_network));
                }
            }
        });
    }

    // [메인] 그룹 정보 가져오기
    public static void getStudyGroup(Context context, String gid, GetInfoListener listener) {
        // Loads one group's details by gid without a login check, including the join request
        // count, the word count and the members.
        RetrofitExService.retrofit.create(RetrofitExService.class).getStudyGroup(gid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    listener.complete("body is null", null);
                    return;
                }

                // An empty object is reported with the same body is null message as a missing
                // body.
                if (response.body().size() == 0) {
                    listener.complete("body is null", null);
                    return;
                }

                if (response.body().get("error") != null) {
                    String errMessage = response.body().get("error").toString();
                    String message = ErrorMessage.translate(context, errMessage);
                    listener.complete(message, null);
                    return;
                }

                if (response.body().get("data") != null) {
                    // success
                    ShareGroupItem group = new ShareGroupItem();

                    JsonObject data = response.body().get("data").getAsJsonObject();

                    // The id, master, subject, both dates and both counts are read without guards
                    // and must be present. Only the introduction and the members tolerate absence.
                    group.setGid(data.get("id").getAsString());
                    group.setMid(data.get("master").getAsString());
                    group.setSubject(data.get("subject").getAsString());
                    group.setCreatedate(data.get("create_date").getAsString());
                    group.setUpdatedate(data.get("update_date").getAsString());
                    group.setJoinRequestedCount(data.get("join_request_count").getAsInt());
                    group.setLearningCount(data.get("words_count").getAsInt());
                    // A JSON null introduction throws UnsupportedOperationException, which is
                    // logged and leaves the introduction unset.
                    try {
                        group.setIntroduction(data.get("introduction").getAsString());
                    } catch (UnsupportedOperationException e) {
                        Log.e("Group Share Get Info", e.toString());
                    }

                    if (data.get("members") != null) {
                        ArrayList<ShareGroupMemberItem> members = new ArrayList<>();
                        // The try block wraps the whole loop. An IllegalStateException or
                        // NullPointerException stops collecting at that entry, but the members
                        // parsed before it are still set on the group.
                        try {
                            for (JsonElement elem : data.get("members").getAsJsonArray()) {
                                ShareGroupMemberItem member = new ShareGroupMemberItem();
                                JsonObject body = elem.getAsJsonObject();
                                // Each member field falls back when it is missing or JSON null:
                                // uid becomes Unknown UID, the count becomes 0, the join date
                                // becomes empty, and the last login and name become Unknown. For
                                // example, {"uid":"a1","uname":null} yields uid a1, uname Unknown
                                // and count 0.
                                if (body.has("uid") && !body.get("uid").isJsonNull()) {
                                    member.setUid(body.get("uid").getAsString());
                                } else {
                                    member.setUid("Unknown UID");
                                }
                                if (body.has("totalLearningCount") && !body.get("totalLearningCount").isJsonNull()) {
                                    member.setTotalLearningTermCount(body.get("totalLearningCount").getAsInt());
                                } else {
                                    member.setTotalLearningTermCount(0);
                                }
                                if (body.has("join_date") && !body.get("join_date").isJsonNull()) {
                                    member.setCreatedAt(body.get("join_date").getAsString());
                                } else {
                                    member.setCreatedAt("");
                                }
                                if (body.has("lastLoginAt") && !body.get("lastLoginAt").isJsonNull()) {
                                    member.setLastLoginAt(body.get("lastLoginAt").getAsString());
                                } else {
                                    member.setLastLoginAt("Unknown");
                                }
                                if (body.has("uname") && !body.get("uname").isJsonNull()) {
                                    member.setUname(body.get("uname").getAsString());
                                } else {
                                    member.setUname("Unknown");
                                }

                                members.add(member);
                            }
                        } catch (IllegalStateException | NullPointerException e) {
                            e.printStackTrace();
                        }

                        group.setMembers(members);
                    }

                    listener.complete(null, group);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.complete(context.getString(R.string.check_network), null);
            }
        });
    }

    // [상세] 단어 다운로드 요청
    public static void getwords(String pid, String uid, String gid, GetWordsListener completion) {

        // Downloads the terms of post pid in group gid for user uid and returns them as TermItem
        // objects. It also copies each term into the default Realm as a GroupShareWordItem tagged
        // with the same pid, gid and uid.
        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_get_words(pid, uid, gid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ArrayList<TermItem> items = new ArrayList<>();

                if (response.body() == null) {
                    completion.complete("server error", null);
                    return;
                }

                // An empty object counts as a post with no terms. The result is success with an
                // empty list, and nothing is written to Realm.
                if (response.body().isEmpty()) {
                    completion.complete(null, items);
                    return;
                }

                if (response.body().get("error") != null) {
                    // The error is passed on as the element's JSON text, without
                    // ErrorMessage.translate.
                    String errorMessage = response.body().get("error").toString();

                    completion.complete(errorMessage, null);
                    return;
                }

                ArrayList<GroupShareWordItem> realmSources = new ArrayList<>();

                // Each element must carry nid, ter, def, des and pro. nid becomes the TermItem id,
                // which recordLearningTerm later sends as termId.
                for (JsonElement elem : response.body().get("data").getAsJsonArray()) {
                    JsonObject e = elem.getAsJsonObject();

                    final TermItem item = new TermItem();

                    item.setId(e.get("nid").getAsString());
                    item.setTerm(e.get("ter").getAsString());
                    item.setDefi(e.get("def").getAsString());
                    item.setDesc(e.get("des").getAsString());
                    item.setPron(e.get("pro").getAsString());
                    item.setGroup("");
                    items.add(item);


                    // The Realm copy holds the same four texts under the word, mean, desc and pron
                    // setters, plus the request ids, but not nid.
                    GroupShareWordItem realmSource = new GroupShareWordItem();
                    realmSource.setPid(pid);
                    realmSource.setGid(gid);
                    realmSource.setUid(uid);
                    realmSource.setWord(e.get("ter").getAsString());
                    realmSource.setMean(e.get("def").getAsString());
                    realmSource.setDesc(e.get("des").getAsString());
                    realmSource.setPron(e.get("pro").getAsString());
                    realmSources.add(realmSource);
                }

                // All rows are written in one executeTransaction, which commits them together or
                // cancels and rethrows if copyToRealm fails. completion runs only after that write
                // has returned.
                Realm defaultRealm = Realm.getDefaultInstance();
                defaultRealm.executeTransaction(realm -> {
                   realm.copyToRealm(realmSources);
                });

                completion.complete(null, items);

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                completion.complete(t.toString(), null);
            }
        });
    }

    // [업로드] 업로드 요청
    public static void upload(Context context, String subject, String introduction, RealmResults<Word> words, UploadListener completion) {

        // Uploads the given words as a new post. Subject, introduction, uid and user name go to
        // the service as separate arguments, and the words travel in the JSON body.
        JsonObject body = new JsonObject();
        // Words are flattened into numbered keys instead of an array. With two words the body
        // holds ter0, def0, des0, pro0, ter1, def1, des1 and pro1, each trimmed of surrounding
        // whitespace. An empty RealmResults sends an empty object.
        for (int i = 0; i < words.size(); i++) {
            body.addProperty("ter"+i, words.get(i).getWord().trim());
            body.addProperty("def"+i, words.get(i).getMean().trim());
            body.addProperty("des"+i, words.get(i).getDesc().trim());
            body.addProperty("pro"+i, words.get(i).getPron().trim());
        }

        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_upload(body, LoginServer.getUid(), subject, introduction, LoginServer.getName()).enqueue(new Callback<ServerResultTypes.errorcompleteresult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.errorcompleteresult> call, Response<ServerResultTypes.errorcompleteresult> response) {
                if (response.body() == null) {
                    completion.complete("server error");
                    return;
                }

                // An errorcompleteresult reply is read this way: error set means failure, complete
                // set means success, and neither set is reported as unknown error.
                if (response.body().getError() == null && response.body().getComplete() == null) {
                    completion.complete("unknown error");
                    return;
                }

                if (response.body().getError() != null) {
                    // Code 201 is the only error turned into local text, the upload count limit
                    // message. Every other code reaches the listener untranslated.
                    if (response.body().getError().equals("201")) {
                        completion.complete(context.getString(R.string.share_upload_count_limit));
                        return;
                    }

                    completion.complete(response.body().getError());
                    return;
                }
                if (response.body().getComplete() != null) {
                    completion.complete(null);
                    return;
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.errorcompleteresult> call, Throwable t) {
                // Transport failures are reported as the same server error text used for a null
                // body.
                completion.complete("server error");
            }
        });

    }

    // [업로드] 그룹에 대한 업로드 목록
    public static void getposts(Context context, String gid, GetPostListener completion) {

        // Lists the uploaded posts of group gid. Each post comes with its author, term count,
        // subject, creation date and download count.
        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_getposts(gid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ArrayList<ShareGroupPostItem> items = new ArrayList<>();

                if (response.body() == null) {
                    completion.complete("server error", null);
                    return;
                }

                // An empty object means the group has no posts yet, which yields success with an
                // empty list.
                if (response.body().size() == 0) {
                    completion.complete(null, items);
                    return;
                }

                if (response.body().get("error") != null) {
                    // Server error codes are translated before they reach the listener, unlike the
                    // error text in getwords.
                    String errorMessage = ErrorMessage.translate(context, response.body().get("error").toString());

                    completion.complete(errorMessage, null);
                    return;
                }

                // Every element needs id, gid, uid, uname, user_term_count, subject, create_date
                // and dw_count. The two counts are read as ints.
                for (JsonElement elem : response.body().get("data").getAsJsonArray()) {
                    JsonObject e = elem.getAsJsonObject();

                    final ShareGroupPostItem item = new ShareGroupPostItem();
                    item.setPid(e.get("id").getAsString());
                    item.setGid(e.get("gid").getAsString());
                    item.setUid(e.get("uid").getAsString());
                    item.setUname(e.get("uname").getAsString());
                    item.setTermCount(e.get("user_term_count").getAsInt());
                    item.setSubject(e.get("subject").getAsString());
                    item.setCreatedate(e.get("create_date").getAsString());
                    item.setDwcount(e.get("dw_count").getAsInt());

                    items.add(item);

                }

                completion.complete(null, items);

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                completion.complete(context.getString(R.string.check_network), null);
            }
        });

    }

    // [메인] 내가 속한 Share 그룹 목록
    public static void getgroups(Context context, GetGroupsListener completion) {
        // Lists the groups the current user belongs to, including each group's access code, join
        // request count and members. The list is sorted before delivery. The uid is read from
        // LoginServer once, when the call is made.
        String uid = LoginServer.getUid();
        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_getgroups(uid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ArrayList<ShareGroupItem> items = new ArrayList<>();

                if (response.body() == null) {
                    completion.complete("server error", null);
                    return;
                }

                if (response.body().isEmpty()) {
                    completion.complete(null, items);
                    return;
                }

                if (response.body().get("error") != null) {
                    String errorText = response.body().get("error").toString();
                    String translatedText = ErrorMessage.translate(context, errorText);
                    completion.complete(translatedText, null);
                    return;
                }

                for (JsonElement elem : response.body().get("data").getAsJsonArray()) {
                    JsonObject e = elem.getAsJsonObject();

                    final ShareGroupItem item = new ShareGroupItem();
                    item.setMid(e.get("master").getAsString());
                    item.setGid(e.get("id").getAsString());
                    // ac_code is required for every group here, unlike in search, which never
                    // reads it.
                    item.setCode(e.get("ac_code").getAsString());
                    item.setSubject(e.get("subject").getAsString());
                    // A JSON null introduction throws UnsupportedOperationException, which is
                    // swallowed and leaves the field unset.
                    try {
                        item.setIntroduction(e.get("introduction").getAsString());
                    } catch (UnsupportedOperationException ignored) {
                    }
                    item.setCreatedate(e.get("create_date").getAsString());
                    item.setUpdatedate(e.get("update_date").getAsString());
                    item.setJoinRequestedCount(e.get("join_requested_count").getAsInt());

                    // set members
                    if (e.get("members") != null) {
                        ArrayList<ShareGroupMemberItem> members = new ArrayList<>();
                        // uid and uname are required for each member. The last login, join date
                        // and learning count fall back to empty, empty and 0 on any exception,
                        // including a missing key.
                        for (JsonElement inElem : e.get("members").getAsJsonArray()) {
                            ShareGroupMemberItem member = new ShareGroupMemberItem();
                            member.setUid(inElem.getAsJsonObject().get("uid").getAsString());
                            member.setUname(inElem.getAsJsonObject().get("uname").getAsString());
                            // set last login at
                            try {
                                member.setLastLoginAt(inElem.getAsJsonObject().get("lastLoginAt").getAsString());
                            } catch (Exception ex) {
                                member.setLastLoginAt("");
                            }
                            // set create at
                            try {
                                member.setCreatedAt(inElem.getAsJsonObject().get("join_date").getAsString());
                            } catch (Exception ex) {
                                member.setCreatedAt("");
                            }

                            try {
                                member.setTotalLearningTermCount(inElem.getAsJsonObject().get("totalLearningCount").getAsInt());
                            } catch (Exception ex) {
                                member.setTotalLearningTermCount(0);
                            }
                            members.add(member);
                        }
                        item.setMembers(members);
                    }

                    items.add(item);

                }

                // The list is sorted with ShareGroupItem's natural ordering, so ShareGroupItem
                // must implement Comparable; the order itself is defined there.
                Collections.sort(items);

                completion.complete(null, items);

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                completion.complete(context.getString(R.string.check_network), null);
            }
        });

    }

    // [업로드] 업로드 된 것 삭제
    public static void delete_post(String pid, DeletePostListener completion) {
        // Deletes the uploaded post pid. There is no login check, and server errors are passed on
        // untranslated.
        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_delete_post(pid).enqueue(new Callback<ServerResultTypes.errorcompleteresult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.errorcompleteresult> call, Response<ServerResultTypes.errorcompleteresult> response) {
                if (response.body() == null) {
                    completion.complete("server error");
                    return;
                }

                // A reply with neither error nor complete is reported as unknown error before the
                // two fields are examined one by one.
                if (response.body().getError() == null && response.body().getComplete() == null) {
                    completion.complete("unknown error");
                    return;
                }

                if (response.body().getError() != null) {
                    completion.complete(response.body().getError());
                    return;
                }
                if (response.body().getComplete() != null) {
                    completion.complete(null);
                    return;
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.errorcompleteresult> call, Throwable t) {
                completion.complete("server error");
            }
        });
    }

    // [메인] 그룹 멤버 추방
    public static void exile(String uid, String gid, ExileListener completion) {
        // Removes member uid from group gid. The service call takes gid before uid, the reverse of
        // this method's parameters, so callers pass the member id first.
        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_exile(gid, uid).enqueue(new Callback<ServerResultTypes.errorcompleteresult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.errorcompleteresult> call, Response<ServerResultTypes.errorcompleteresult> response) {
                if (response.body() == null) {
                    completion.complete("server error");
                    return;
                }

                if (response.body().getError() == null && response.body().getComplete() == null) {
                    completion.complete("unknown error");
                    return;
                }

                if (response.body().getError() != null) {
                    completion.complete(response.body().getError());
                    return;
                }
                if (response.body().getComplete() != null) {
                    completion.complete(null);
                    return;
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.errorcompleteresult> call, Throwable t) {
                completion.complete("server error");
            }
        });
    }

    // [메인] 그룹 탈퇴 요청
    public static void joinout_group(String gid, JoinoutGroupListener completion) {
        // Leaves group gid as the current user, whose uid is read from LoginServer when the call
        // is made.
        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_joinout(gid, LoginServer.getUid()).enqueue(new Callback<ServerResultTypes.errorcompleteresult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.errorcompleteresult> call, Response<ServerResultTypes.errorcompleteresult> response) {
                if (response.body() == null) {
                    completion.complete("server error");
                    return;
                }

                if (response.body().getError() == null && response.body().getComplete() == null) {
                    completion.complete("unknown error");
                    return;
                }

                if (response.body().getError() != null) {
                    completion.complete(response.body().getError());
                    return;
                }
                if (response.body().getComplete() != null) {
                    completion.complete(null);
                    return;
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.errorcompleteresult> call, Throwable t) {
                completion.complete("server error");
            }
        });

    }

    // [메인] 그룹 삭제
    public static void delete_group(String gid, DeleteGroupListener completion) {
        // Deletes group gid. The result handling follows the same error, complete, neither pattern
        // as delete_post, with untranslated errors.
        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_delete_group(gid).enqueue(new Callback<ServerResultTypes.errorcompleteresult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.errorcompleteresult> call, Response<ServerResultTypes.errorcompleteresult> response) {
                if (response.body() == null) {
                    completion.complete("server error");
                    return;
                }

                if (response.body().getError() == null && response.body().getComplete() == null) {
                    completion.complete("unknown error");
                    return;
                }

                if (response.body().getError() != null) {
                    completion.complete(response.body().getError());
                    return;
                }
                if (response.body().getComplete() != null) {
                    completion.complete(null);
                    return;
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.errorcompleteresult> call, Throwable t) {
                completion.complete("server error");
            }
        });
    }

    // [메인] 액세스 코드 갱신
    public static void update_accesscode(String ac, UpdateAccessCodeListener completion) {
        // Sends the access code ac with the current uid. On success it hands back the complete
        // field as the new access code.
        String uid = LoginServer.getUid();
        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_update_code(uid, ac).enqueue(new Callback<ServerResultTypes.errorcompleteresult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.errorcompleteresult> call, Response<ServerResultTypes.errorcompleteresult> response) {
                if (response.body() == null) {
                    completion.complete("server error", null);
                    return;
                }

                if (response.body().getError() == null && response.body().getComplete() == null) {
                    completion.complete("unknown error", null);
                    return;
                }

                if (response.body().getError() != null) {
                    completion.complete(response.body().getError(), null);
                    return;
                }
                if (response.body().getComplete() != null) {
                    // Here complete doubles as the payload: its string is the value returned to
                    // the caller as newAC.
                    completion.complete(null, response.body().getComplete());
                    return;
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.errorcompleteresult> call, Throwable t) {
                completion.complete("server error", null);
            }
        });
    }

    // [메인] 그룹 이름 업데이트
    public static void update_groupname(Context context, String gid, String groupname, UpdateGroupnameListener completion) {
        // Renames group gid. Unlike the other errorcompleteresult calls, this one translates
        // server errors. Once the neither-field case is ruled out, any reply without an error
        // counts as success.
        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_update_groupname(gid, groupname).enqueue(new Callback<ServerResultTypes.errorcompleteresult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.errorcompleteresult> call, Response<ServerResultTypes.errorcompleteresult> response) {
                if (response.body() == null) {
                    completion.complete("server error");
                    return;
                }

                if (response.body().getError() == null && response.body().getComplete() == null) {
                    completion.complete("unknown error");
                    return;
                }

                if (response.body().getError() != null) {
                    String message = ErrorMessage.translate(context, response.body().getError());
                    completion.complete(message);
                    return;
                }

                completion.complete(null);
            }

            @Override
            public void onFailure(Call<ServerResultTypes.errorcompleteresult> call, Throwable t) {
                completion.complete("server error");
            }
        });
    }

    // [메인] 그룹 생성
    public static void create(Context context, String subject, CreateListener completion) {
        // Creates a group with the given subject, owned by the current user, and returns the new
        // group's access code. The user's uid and name are read from LoginServer when the call is
        // made.
        String uid = LoginServer.getUid();
        String uname = LoginServer.getName();
        RetrofitExService.retrofit.create(RetrofitExService.class).groupshare_create(subject, uid, uname).enqueue(new Callback<ServerResultTypes.GroupShareCreateResult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.GroupShareCreateResult> call, Response<ServerResultTypes.GroupShareCreateResult> response) {
                if (response.body() == null) {
                    completion.complete("server error", null);
                    return;
                }

                if (response.body().getError() != null) {
                    completion.complete(ErrorMessage.translate(context, response.body().getError()), null);
                    return;
                }

                // An error-free reply without a code is still a failure, because the caller's
                // result is the code itself.
                if (response.body().getCode() == null) {
                    completion.complete("unknown error", null);
                    return;
                }
                completion.complete(null, response.body().getCode());
            }

            @Override
            public void onFailure(Call<ServerResultTypes.GroupShareCreateResult> call, Throwable t) {
                completion.complete("server error", null);
            }
        });
    }


    /**
     * Result of singleDownload: (error, null) means failure, (null, list) means duplicates were
     * found and nothing was saved, and (null, null) means the term was saved.
     */
    public interface SingleDownloadCallback {
        void completion(String error, ArrayList<TermItem> idb);
    }

    public interface UpdateInformationListener {
        void completion(String error);
    }

    public interface UpdateIntroductionListener {
        void completion(String error);
    }

    public interface RequestResponseListener {
        void completion(String error);
    }

    /**
     * Sent to the server by requestResponse as the strings approve and reject.
     */
    public enum RequestResponseAction {
        APPROVE, REJECT
    }

    public interface RequestJoinListener {
        void completion(String error);
    }

    /**
     * The state is null whenever error is set, including for an unknown result code.
     */
    public interface GetRequestStateListener {
        void completion(String error, RequestState idb);
    }

    /**
     * The list is never null. Failures pass an empty one.
     */
    public interface GetJoinRequestListListener {
        void completion(String error, ArrayList<TeamRequest> idb);
    }

    /**
     * The list is empty on most failures, but null for the login error.
     */
    public interface SearchListener {
        void completion(String error, ArrayList<ShareGroupItem> idb);
    }

    /**
     * Exactly one of these two methods is expected per fetch. The list may be empty when the user
     * studied no posts.
     */
    public interface FetchStudyGroupUserLearnedPostListCompletion {
        void onSuccess(ArrayList<StudyGroupUserLearnedPost> idb);
        void onError(String error);
    }

    public interface FetchStudyGroupUserLearnedTermListCompletion {
        void onSuccess(ArrayList<StudyGroupUserLearnedTerm> idb);
        void onError(String error);
    }

    public interface GetInfoListener {
        void complete(String error, ShareGroupItem group);
    }

    /**
     * items is null on error and an empty list for a post with no terms.
     */
    public interface GetWordsListener {
        void complete(String err, ArrayList<TermItem> items);
    }

    public interface UploadListener {
        void complete(String err);
    }

    public interface GetPostListener {
        void complete(String err, ArrayList<ShareGroupPostItem> items);
    }

    public interface GetGroupsListener {
        void complete(String err, ArrayList<ShareGroupItem> items);
    }

    public interface DeletePostListener {
        void complete(String err);
    }

    public interface ExileListener {
        void complete(String err);
    }

    public interface JoinoutGroupListener {
        void complete(String err);
    }

    public interface DeleteGroupListener {
        void complete(String err);
    }

    /**
     * newAC is set only on success and is null whenever error is set.
     */
    public interface UpdateAccessCodeListener {
        void complete(String error, String newAC);
    }

    public interface UpdateGroupnameListener {
        void complete(String error);
    }

    /**
     * ac is the access code of the new group, or null on failure.
     */
    public interface CreateListener {
        void complete(String err, String ac);
    }

}
