/*
 * Declares the HTTP calls the app makes as a Retrofit interface, together with the shared Retrofit
 * client they run on. Loading the interface reads the base address, builds one Handler on the main
 * looper and one Retrofit client with the Gson converter. The googleTranRef and googleSpeechRef
 * names point at that same client. A caller turns the interface into working calls through
 * Retrofit, then runs each returned Call once: with enqueue, whose callback is delivered on the
 * main thread, or with execute, which blocks the calling thread.
 */
package com.example.Onevoca.Server;

import android.os.Handler;
import android.os.Looper;

import com.example.Onevoca.Items.CollectionListResponse;
import com.example.Onevoca.Items.GroupListResponse;
import com.example.Onevoca.Items.GroupNameListResponse;
import com.example.Onevoca.Items.NotificationLearningTermResponse;
import com.example.Onevoca.Items.OnlyErrorResponse;
import com.example.Onevoca.Items.UserSettingResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every endpoint the app calls, with one plain convention a server has to follow:
 * - every method is {@code POST <methodName>} relative to {@link #BASE_URL}; the translation calls
 *   (googleTranRef) use {@code POST translate/<methodName>} and speech (googleSpeechRef)
 *   {@code POST speech/<methodName>};
 * - a JsonObject argument is the JSON request body;
 * - every other argument is a query parameter named as below (after the caller's variable), and a
 *   Map argument adds its entries as query parameters;
 * - the response is a JSON body read by Gson into the declared type (ServerResultTypes, the
 *   Items *Response classes, JsonObject or a JSON array).
 * BASE_URL comes from the system property "onevoca.server" (must end with '/'), read once when
 * this interface is first loaded; by default it is a server on this machine.
 */
public interface RetrofitExService {

    /**
     * Read once when the interface loads; setting the property later changes nothing. With the
     * default, addCollection goes to the default base followed by "addCollection".
     */
    String BASE_URL = System.getProperty("onevoca.server", "http://127.0.0.1:8089/");

    // Responses are handed to the main thread, as Retrofit does on a device.
    Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

    /**
     * baseUrl rejects a value without a trailing '/', and since this runs in the interface's
     * initializer, the first use of the interface then fails with ExceptionInInitializerError.
     * callbackExecutor(MAIN_THREAD) makes every enqueue callback run on the main thread, so
     * callbacks may touch views but must not block; execute() ignores it and returns on the
     * calling thread.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(MAIN_THREAD)
            .build();

    // Translation and speech are served under their own paths from the same setting.
    Retrofit googleTranRef = retrofit;
    Retrofit googleSpeechRef = retrofit;

    @POST("addCollection")
    Call<OnlyErrorResponse> addCollection(@Body JsonObject body);

    /**
     * Query-only call: uid is URL-encoded into the query string and the POST goes out with an
     * empty body.
     */
    @POST("agreementTermsOfUse")
    Call<ServerResultTypes.AgreementTermsOfUse> agreementTermsOfUse(@Query("uid") String uid);

    /**
     * The reply is read as a raw JsonObject, so callers pick fields by name; a reply that is not a
     * JSON object fails conversion and reaches onFailure.
     */
    @POST("backup")
    Call<JsonObject> backup(@Body JsonObject body);

    @POST("changeGroupCollection")
    Call<OnlyErrorResponse> changeGroupCollection(@Body JsonObject body);

    @POST("changeSelectedGroupsCollection")
    Call<OnlyErrorResponse> changeSelectedGroupsCollection(@Body JsonObject body);

    /**
     * Reply fields come from ServerResultTypes; Gson leaves any field missing from the reply
     * unset.
     */
    @POST("checkSetDisplayName")
    Call<ServerResultTypes.bResult_sMessage> checkSetDisplayName(@Body JsonObject body);

    @POST("checkValidUserEmail")
    Call<ServerResultTypes.CheckValidUserEmail> checkValidUserEmail(@Body JsonObject body);

    @POST("createGroup")
    Call<OnlyErrorResponse> createGroup(@Body JsonObject body);

    @POST("deleteCollection")
    Call<OnlyErrorResponse> deleteCollection(@Body JsonObject body);

    @POST("deleteFcmToken")
    Call<ServerResultTypes.queryErrorResult> deleteFcmToken(@Body JsonObject body);

    @POST("deleteLearningContinue")
    Call<ServerResultTypes.error_result> deleteLearningContinue(@Body JsonObject body);

    /**
     * Both ids go in the query string, e.g. uid "u1" and postId "p 2" give uid=u1&postId=p%202.
     */
    @POST("deleteSharePost")
    Call<ServerResultTypes.OnlyError> deleteSharePost(@Query("uid") String uid, @Query("postId") String postId);

    /**
     * Sends only fcmToken; no uid is part of this request.
     */
    @POST("deleteUser")
    Call<ServerResultTypes.error_result> deleteUser(@Query("fcmToken") String fcmToken);

    /**
     * Resolves under translate/ on the same base; key and q travel in the query string, so a long
     * q makes a long URL.
     */
    @POST("translate/detackLang")
    Call<JsonObject> detackLang(@Query("key") String key, @Query("q") String q);

    /**
     * total_count is an int and goes out as its decimal text, e.g. 25 gives total_count=25.
     */
    @POST("download")
    Call<JsonObject> download(@Query("pid") String pid, @Query("uid") String uid, @Query("date") String date, @Query("total_count") int total_count);

    @POST("fetchCollectionList")
    Call<CollectionListResponse> fetchCollectionList(@Query("uid") String uid);

    @POST("fetchGroupNameList")
    Call<GroupNameListResponse> fetchGroupNameList(@Query("uid") String uid);

    @POST("fetchIsForceUpdate")
    Call<ServerResultTypes.IsForceUpdate> fetchIsForceUpdate(@Query("version") int version);

    /**
     * No parameters: no query string and an empty body.
     */
    @POST("fetchIsInspect")
    Call<ServerResultTypes.IsInspect> fetchIsInspect();

    @POST("fetchLearnedTerms")
    Call<JsonObject> fetchLearnedTerms(@Query("uid") String uid, @Query("range") String range);

    @POST("fetchLearningHistoryTerms")
    Call<JsonObject> fetchLearningHistoryTerms(@Query("uid") String uid, @Query("range") String range);

    /**
     * Five query values; a null one is left out of the URL instead of being sent empty.
     */
    @POST("fetchSentence")
    Call<JsonObject> fetchSentence(@Query("uid") String uid, @Query("query") String query, @Query("languageCode") String languageCode, @Query("languageString") String languageString, @Query("language") String language);

    @POST("fetchTerm")
    Call<JsonObject> fetchTerm(@Query("uid") String uid, @Query("term") String term);

    @POST("fetchTermFromDictionary")
    Call<JsonObject> fetchTermFromDictionary(@Query("uid") String uid, @Query("term") String term);

    @POST("fetchTerms")
    Call<JsonObject> fetchTerms(@Body JsonObject body);

    @POST("get_subscribe_and_slot")
    Call<ServerResultTypes.subscribe_and_slot> get_subscribe_and_slot(@Query("uid") String uid);

    /**
     * The reply must be a top-level JSON array; each element is read as a JsonObject, so an object
     * reply fails conversion.
     */
    @POST("getBackupHistory")
    Call<ArrayList<JsonObject>> getBackupHistory(@Query("uid") String uid);

    @POST("getDataCount")
    Call<ServerResultTypes.DataCountResult> getDataCount(@Query("uid") String uid);

    @POST("getGroupList")
    Call<GroupListResponse> getGroupList(@Query("uid") String uid);

    @POST("getLearningContinue")
    Call<JsonObject> getLearningContinue(@Query("uid") String uid);

    @POST("getLearningTerms")
    Call<JsonObject> getLearningTerms(@Body JsonObject body);

    @POST("getMyFlames")
    Call<JsonObject> getMyFlames(@Query("uid") String uid);

    /**
     * Of the notification getters, only getNotificationTimeRange gets a raw JsonObject; the others
     * get typed replies.
     */
    @POST("getNotificationLevelFilter")
    Call<ServerResultTypes.NotificationLevelFilterResponse> getNotificationLevelFilter(@Query("uid") String uid);

    @POST("getNotificationTimeInterval")
    Call<ServerResultTypes.NotificationTimeIntervalResponse> getNotificationTimeInterval(@Query("uid") String uid);

    @POST("getNotificationTimeRange")
    Call<JsonObject> getNotificationTimeRange(@Query("uid") String uid);

    @POST("getNotificationType")
    Call<ServerResultTypes.NotificationTypeResponse> getNotificationType(@Query("uid") String uid);

    @POST("getPopularListTotalCount")
    Call<ServerResultTypes.GetPopularListTermsCount> getPopularListTotalCount(@Query("uid") String uid);

    @POST("getSharePopularUser")
    Call<ServerResultTypes.GetSharePopularUser> getSharePopularUser(@Body JsonObject body);

    /**
     * page and range are ints sent as decimal text; a null sortBy drops that parameter.
     */
    @POST("getSharePosts")
    Call<JsonObject> getSharePosts(@Query("uid") String uid, @Query("page") int page, @Query("range") int range, @Query("sortBy") String sortBy);

    /**
     * Same paging values as getSharePosts, but filter takes the place of uid.
     */
    @POST("getShareSearchPost")
    Call<JsonObject> getShareSearchPost(@Query("filter") String filter, @Query("page") int page, @Query("range") int range, @Query("sortBy") String sortBy);

    /**
     * user_id is an int here, while most ids in this interface are Strings.
     */
    @POST("getShareTerms")
    Call<JsonObject> getShareTerms(@Query("postId") String postId, @Query("page") int page, @Query("user_id") int user_id, @Query("range") int range);

    @POST("getStudyGroup")
    Call<JsonObject> getStudyGroup(@Query("gid") String gid);

    @POST("getStudyGroupUserLearnedPostList")
    Call<JsonObject> getStudyGroupUserLearnedPostList(@Query("groupId") String groupId, @Query("userId") String userId);

    @POST("getStudyGroupUserLearnedTermList")
    Call<JsonObject> getStudyGroupUserLearnedTermList(@Query("groupId") String groupId, @Query("userId") String userId, @Query("postId") String postId);

    /**
     * Also under translate/; target goes in the query string.
     */
    @POST("translate/getSupportLanguages")
    Call<JsonObject> getSupportLanguages(@Query("key") String key, @Query("target") String target);

    /**
     * uid comes first, then the entries of both maps in their iteration order; a key present in
     * both maps is sent twice, and a null map, key or value makes Retrofit reject the call.
     */
    @POST("getTermsCount")
    Call<ServerResultTypes.error_count> getTermsCount(@Query("uid") String uid, @QueryMap Map<String, String> groupParams, @QueryMap Map<String, String> levelParams);

    /**
     * Only int values, so every parameter is always sent; no uid is part of this request.
     */
    @POST("getTermsMustLearn")
    Call<JsonObject> getTermsMustLearn(@Query("offset") int offset, @Query("currentRecognizedTermsCount") int currentRecognizedTermsCount, @Query("limit") int limit);

    @POST("getUserInformation")
    Call<JsonObject> getUserInformation(@Query("uid") String uid);

    @POST("getUserPost")
    Call<JsonObject> getUserPost(@Query("uid") String uid, @Query("page") int page, @Query("range") int range);

    @POST("getUserProvider")
    Call<JsonObject> getUserProvider(@Query("uid") String uid);

    @POST("getUserSettings")
    Call<UserSettingResponse> getUserSettings(@Query("uid") String uid);

    @POST("getWordLearningCount")
    Call<ServerResultTypes.GetWordLearningCount> getWordLearningCount(@Body JsonObject body);

    @POST("getWordUserDefinitions")
    Call<ServerResultTypes.GetUsersMeaning> getWordUserDefinitions(@Body JsonObject body);

    /**
     * uid goes in the query string while the JsonObject is the body; group_edit_name,
     * group_get_lang, group_remove and group_remove_array split their data the same way.
     */
    @POST("group_edit_lang")
    Call<ServerResultTypes.error_result> group_edit_lang(@Query("uid") String uid, @Body JsonObject body);

    @POST("group_edit_name")
    Call<ServerResultTypes.error_result> group_edit_name(@Query("uid") String uid, @Body JsonObject body);

    @POST("group_get_lang")
    Call<ServerResultTypes.get_lang> group_get_lang(@Query("uid") String uid, @Body JsonObject body);

    @POST("group_is_exist")
    Call<JsonObject> group_is_exist(@Body JsonObject body);

    /**
     * Takes its data in the body alone, with no uid query value.
     */
    @POST("group_merge")
    Call<ServerResultTypes.error_result> group_merge(@Body JsonObject body);

    @POST("group_remove")
    Call<ServerResultTypes.error_result> group_remove(@Query("uid") String uid, @Body JsonObject body);

    @POST("group_remove_array")
    Call<ServerResultTypes.error_result> group_remove_array(@Query("uid") String uid, @Body JsonObject body);

    /**
     * Returns a raw JsonObject, so the caller reads the request entries by name.
     */
    @POST("group_share_get_join_request_list")
    Call<JsonObject> group_share_get_join_request_list(@Body JsonObject body);

    @POST("group_share_get_request_state")
    Call<ServerResultTypes.GroupShareRequestJoin> group_share_get_request_state(@Body JsonObject body);

    @POST("group_share_request_join")
    Call<ServerResultTypes.queryErrorResult> group_share_request_join(@Body JsonObject body);

    @POST("group_share_response_result")
    Call<ServerResultTypes.queryErrorResult> group_share_response_result(@Body JsonObject body);

    @POST("group_share_update_introduction")
    Call<ServerResultTypes.queryErrorResult> group_share_update_introduction(@Body JsonObject body);

    /**
     * subject and uname are user text, URL-encoded into the query string, e.g. "A&B" is sent as
     * A%26B so it can't split the parameter.
     */
    @POST("groupshare_create")
    Call<ServerResultTypes.GroupShareCreateResult> groupshare_create(@Query("subject") String subject, @Query("uid") String uid, @Query("uname") String uname);

    /**
     * The groupshare_* calls pass ids as query values; only groupshare_search and
     * groupshare_upload carry a body.
     */
    @POST("groupshare_delete_group")
    Call<ServerResultTypes.errorcompleteresult> groupshare_delete_group(@Query("gid") String gid);

    @POST("groupshare_delete_post")
    Call<ServerResultTypes.errorcompleteresult> groupshare_delete_post(@Query("pid") String pid);

    @POST("groupshare_exile")
    Call<ServerResultTypes.errorcompleteresult> groupshare_exile(@Query("gid") String gid, @Query("uid") String uid);

    @POST("groupshare_get_words")
    Call<JsonObject> groupshare_get_words(@Query("pid") String pid, @Query("uid") String uid, @Query("gid") String gid);

    @POST("groupshare_getgroups")
    Call<JsonObject> groupshare_getgroups(@Query("uid") String uid);

    @POST("groupshare_getposts")
    Call<JsonObject> groupshare_getposts(@Query("gid") String gid);

    @POST("groupshare_joinout")
    Call<ServerResultTypes.errorcompleteresult> groupshare_joinout(@Query("gid") String gid, @Query("uid") String uid);

    @POST("groupshare_search")
    Call<JsonObject> groupshare_search(@Body JsonObject body);

    @POST("groupshare_update_code")
    Call<ServerResultTypes.errorcompleteresult> groupshare_update_code(@Query("uid") String uid, @Query("ac") String ac);

    @POST("groupshare_update_groupname")
    Call<ServerResultTypes.errorcompleteresult> groupshare_update_groupname(@Query("gid") String gid, @Query("groupname") String groupname);

    /**
     * The body and four query values; each goes by its annotation, not its position, so the body
     * being first changes nothing.
     */
    @POST("groupshare_upload")
    Call<ServerResultTypes.errorcompleteresult> groupshare_upload(@Body JsonObject body, @Query("uid") String uid, @Query("subject") String subject, @Query("introduction") String introduction, @Query("uname") String uname);

    @POST("groupShareDeleteProfileImage")
    Call<ServerResultTypes.queryErrorResult> groupShareDeleteProfileImage(@Body JsonObject body);

    @POST("groupShareDownloadRecord")
    Call<ServerResultTypes.queryErrorResult> groupShareDownloadRecord(@Body JsonObject body);

    @POST("groupShareGetImageLastestDate")
    Call<ServerResultTypes.getLatestDate> groupShareGetImageLastestDate(@Body JsonObject body);

    @POST("groupShareSingleDownload")
    Call<ServerResultTypes.wordSingleDownload> groupShareSingleDownload(@Body JsonObject body);

    @POST("groupShareUpdateInfo")
    Call<ServerResultTypes.queryErrorResult> groupShareUpdateInfo(@Body JsonObject body);

    @POST("insertTermList")
    Call<JsonObject> insertTermList(@Body JsonObject body);

    /**
     * email is URL-encoded into the query string.
     */
    @POST("is_exist_email_account")
    Call<ServerResultTypes.error_result> is_exist_email_account(@Query("email") String email);

    @POST("isShowAttendance")
    Call<ServerResultTypes.error_result> isShowAttendance(@Query("uid") String uid);

    @POST("isTermsOfUseAgreement")
    Call<ServerResultTypes.IsTermsOfUseAgreement> isTermsOfUseAgreement(@Query("uid") String uid);

    @POST("learningCheckInitExp")
    Call<ServerResultTypes.learningCheckInitExp> learningCheckInitExp(@Query("uid") String uid);

    @POST("learningInitExp")
    Call<ServerResultTypes.error_result> learningInitExp(@Query("uid") String uid);

    @POST("learningLevelApply")
    Call<JsonObject> learningLevelApply(@Body JsonObject body);

    /**
     * No parameters; the reply type alone carries the result.
     */
    @POST("makeTemporaryName")
    Call<ServerResultTypes.temporary> makeTemporaryName();

    @POST("presentSlot")
    Call<ServerResultTypes.PresentSlot> presentSlot(@Body JsonObject body);

    @POST("profileImageDelete")
    Call<ServerResultTypes.queryErrorResult> profileImageDelete(@Body JsonObject body);

    @POST("profileImageGetLatestDate")
    Call<ServerResultTypes.getLatestDate> profileImageGetLatestDate(@Body JsonObject body);

    @POST("renameCollection")
    Call<OnlyErrorResponse> renameCollection(@Body JsonObject body);

    /**
     * Like getBackupHistory, the reply must be a JSON array of objects.
     */
    @POST("restore")
    Call<ArrayList<JsonObject>> restore(@Query("uid") String uid);

    /**
     * date, updown and device go as plain query text, under the same names BackupHistoryItem
     * holds.
     */
    @POST("setBackupDate")
    Call<ServerResultTypes.OnlyResult> setBackupDate(@Query("uid") String uid, @Query("date") String date, @Query("updown") String updown, @Query("device") String device);

    @POST("shareDownloadRecord")
    Call<JsonObject> shareDownloadRecord(@Body JsonObject body);

    @POST("shareReport")
    Call<JsonObject> shareReport(@Body JsonObject body);

    @POST("shareSingleDownload")
    Call<ServerResultTypes.wordSingleDownload> shareSingleDownload(@Body JsonObject body);

    @POST("shareUpload")
    Call<JsonObject> shareUpload(@Body JsonObject body);

    @POST("shareUserBlock")
    Call<JsonObject> shareUserBlock(@Body JsonObject body);

    @POST("slotPurchase")
    Call<ServerResultTypes.OnlyResult> slotPurchase(@Query("uid") String uid, @Query("productid") String productid);

    /**
     * error is free text, URL-encoded into the query string along with uid and productid.
     */
    @POST("slotPurchaseFaile")
    Call<ServerResultTypes.OnlyResult> slotPurchaseFaile(@Query("uid") String uid, @Query("productid") String productid, @Query("error") String error);

    /**
     * The only call under speech/, served from the same base as everything else.
     */
    @POST("speech/speak")
    Call<ServerResultTypes.cloudTtsResult> speak(@Body JsonObject body);

    @POST("studyGroupRecordLearningTerm")
    Call<ServerResultTypes.queryErrorResult> studyGroupRecordLearningTerm(@Body JsonObject body);

    @POST("toggleMarked")
    Call<JsonObject> toggleMarked(@Body JsonObject body);

    /**
     * All five values go in the query string under translate/; a null source or format leaves that
     * parameter out.
     */
    @POST("translate/translate")
    Call<JsonObject> translate(@Query("key") String key, @Query("q") String q, @Query("target") String target, @Query("format") String format, @Query("source") String source);

    /**
     * uid in the query string, the report itself in the body.
     */
    @POST("translateReport")
    Call<ServerResultTypes.queryErrorResult> translateReport(@Query("uid") String uid, @Body JsonObject body);

    /**
     * exday and subscribe are Strings here, sent exactly as the caller formats them.
     */
    @POST("update_subscribe")
    Call<ServerResultTypes.errorcompleteresult> update_subscribe(@Query("uid") String uid, @Query("email") String email, @Query("exday") String exday, @Query("subscribe") String subscribe);

    @POST("updateAttendance")
    Call<JsonObject> updateAttendance(@Query("uid") String uid);

    @POST("updateFcmToken")
    Call<ServerResultTypes.error_result> updateFcmToken(@Body JsonObject body);

    @POST("updateLearningContinue")
    Call<ServerResultTypes.error_result> updateLearningContinue(@Body JsonObject body);

    @POST("updateLearningGoalTermsValue")
    Call<JsonObject> updateLearningGoalTermsValue(@Body JsonObject body);

    @POST("updateNotificationGroup")
    Call<ServerResultTypes.queryErrorResult> updateNotificationGroup(@Body JsonObject body);

    /**
     * The reply is read into NotificationLearningTermResponse from Items.
     */
    @POST("updateNotificationLearningTerm")
    Call<NotificationLearningTermResponse> updateNotificationLearningTerm(@Body JsonObject body);

    @POST("updateNotificationLevelFilter")
    Call<ServerResultTypes.queryErrorResult> updateNotificationLevelFilter(@Body JsonObject body);

    @POST("updateNotificationTimeInterval")
    Call<ServerResultTypes.error_result> updateNotificationTimeInterval(@Body JsonObject body);

    @POST("updateNotificationTimeRange")
    Call<ServerResultTypes.error_result> updateNotificationTimeRange(@Body JsonObject body);

    @POST("updateNotificationType")
    Call<ServerResultTypes.error_result> updateNotificationType(@Body JsonObject body);

    /**
     * Replies with OnlyErrorResponse, like the collection calls.
     */
    @POST("updateTermLevelAutoAdjust")
    Call<OnlyErrorResponse> updateTermLevelAutoAdjust(@Body JsonObject body);

    @POST("uploadStudyGroupPost")
    Call<ServerResultTypes.error_result> uploadStudyGroupPost(@Body JsonObject body);

    @POST("user_get_slot")
    Call<ServerResultTypes.error_slot> user_get_slot(@Query("uid") String uid);

    @POST("user_isasyn")
    Call<ServerResultTypes.error_isasyn> user_isasyn(@Query("uid") String uid);

    /**
     * Ten query values; os is an int and always sent, while any null String among the other nine
     * is dropped.
     */
    @POST("user_update_information")
    Call<ServerResultTypes.error_result_message> user_update_information(@Query("uid") String uid, @Query("name") String name, @Query("timezone") String timezone, @Query("sdkVersion") String sdkVersion, @Query("appVersion") String appVersion, @Query("deviceName") String deviceName, @Query("provider") String provider, @Query("email") String email, @Query("language") String language, @Query("os") int os);

    @POST("userGetLastSignInDate")
    Call<ServerResultTypes.GetLastSignIn> userGetLastSignInDate(@Body JsonObject body);

    @POST("userGetPointData")
    Call<ServerResultTypes.GetUserSharePointData> userGetPointData(@Body JsonObject body);

    @POST("userGetUsername")
    Call<ServerResultTypes.GetUsername> userGetUsername(@Body JsonObject body);

    @POST("userIsBestSupporters")
    Call<ServerResultTypes.IsBestSupporters> userIsBestSupporters(@Body JsonObject body);

    /**
     * uid in the query string, the term data in the body.
     */
    @POST("word_add")
    Call<ServerResultTypes.add_word_result> word_add(@Query("uid") String uid, @Body JsonObject body);

    @POST("word_add_share")
    Call<ServerResultTypes.error_result> word_add_share(@Body JsonObject body);

    @POST("word_download_group_share")
    Call<ServerResultTypes.error_result> word_download_group_share(@Query("this_uid") String this_uid, @Query("subject") String subject, @Query("uid") String uid, @Query("author_uid") String author_uid);

    @POST("word_download_share")
    Call<ServerResultTypes.error_result> word_download_share(@Query("this_uid") String this_uid, @Query("uid") String uid, @Query("author_uid") String author_uid, @Query("subject") String subject);

    @POST("word_edit")
    Call<ServerResultTypes.error_result> word_edit(@Query("uid") String uid, @Body JsonObject body);

    @POST("word_edit_group_selected")
    Call<ServerResultTypes.error_result> word_edit_group_selected(@Query("uid") String uid, @Body JsonObject body);

    /**
     * level is an int here, sent as decimal text, e.g. 3 gives level=3.
     */
    @POST("word_edit_level")
    Call<ServerResultTypes.error_result> word_edit_level(@Query("uid") String uid, @Query("level") int level, @Body JsonObject body);

    /**
     * level is a String here and is sent as the caller's text, unlike word_edit_level's int.
     */
    @POST("word_edit_level_selected")
    Call<ServerResultTypes.error_result> word_edit_level_selected(@Query("uid") String uid, @Query("level") String level, @Body JsonObject body);

    /**
     * The reply must be a JSON array, as with restore.
     */
    @POST("word_get_list_all")
    Call<ArrayList<JsonObject>> word_get_list_all(@Query("uid") String uid, @Body JsonObject body);

    /**
     * Same arguments as word_get_list_all, but the reply is a single JSON object.
     */
    @POST("word_get_search_list")
    Call<JsonObject> word_get_search_list(@Query("uid") String uid, @Body JsonObject body);

    @POST("word_remove")
    Call<ServerResultTypes.error_result> word_remove(@Query("uid") String uid, @Body JsonObject body);

    @POST("word_remove_selected")
    Call<ServerResultTypes.error_result> word_remove_selected(@Query("uid") String uid, @Body JsonObject body);
}
