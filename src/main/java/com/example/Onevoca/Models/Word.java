/*
 * Word is a Realm-persisted vocabulary entry, and the class also holds static helpers that talk to
 * the term server through the Retrofit service. Each helper gets the user id from LoginServer,
 * builds a JsonObject body or plain arguments, and enqueues an asynchronous call. The outcome goes
 * to a per-operation callback, where a null error string means success and any other string is the
 * message to show. Most helpers first require a Firebase user. Several also check
 * SharedPrefManager.isOnlineAccount and, for offline accounts, work on the WordDM local store
 * instead of calling the server.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.util.Log;

import com.example.Onevoca.Items.ErrorMessage;
import com.example.Onevoca.Items.NotificationLearningTermResponse;
import com.example.Onevoca.Items.NotificationLearningTermResult;
import com.example.Onevoca.Items.PopularTerm;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Items.TermListUploadMode;
import com.example.Onevoca.Items.TermListUploadResult;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.RetrofitExService;
import com.example.Onevoca.Server.ServerResultTypes;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instances are stored by Realm and read back through WordDM for offline accounts; the instance
 * method add sends one such entry's fields to the server, while every other operation is static
 * and works on TermItem values or raw ids.
 */
public class Word extends RealmObject {

    /**
     * Local numeric id of an offline entry; getTerms turns it into the TermItem id string, and it
     * stays null until set because the constructor leaves it alone.
     */
    private Integer number;     // 번호
    private String word;        // 단어
    private String mean;        // 뜻
    private String desc;        // 단어 설명 및 예문
    private String pron;        // 발음
    private String group;       // 단어장
    /**
     * Boxed Boolean initialised to false by the constructor, so getMemorized returns a non-null
     * value for entries built here.
     */
    private Boolean isMemorized;// 암기 유무
    /**
     * Only read through isMarked; the offline getTerms path does not copy it into TermItem, so
     * marks there always come from the server path.
     */
    private boolean isMarked;
    /**
     * level and exp start at 0 and are copied as-is into TermItem by the offline getTerms path.
     */
    private int level;
    private int exp;

    /**
     * Every text field starts as an empty string rather than null, so add sends empty strings for
     * fields the caller never set; number is the only field left null.
     */
    public Word() {
        word = "";
        mean = "";
        desc = "";
        pron = "";
        group = "";
        isMemorized = false;
        isMarked = false;
        level = 0;
        exp = 0;
    }

    /**
     * Receives null on success or an error text, which is either translated through ErrorMessage,
     * "login error", "body is null" or the failure's toString.
     */
    public interface StudyGroupPostUploadCompletion {
        void result(String error);
    }

    /**
     * Used by getTermsCount; the first argument is the error text (null on success) and the count
     * is 0 on every error path.
     */
    public interface get_word_count_callback{
        void result(String text, int count);
    }

    /**
     * Delivers the list built by getTerms; on error paths the list passed is the same empty list
     * instance, never null.
     */
    public interface get_word_list_callback{
        void result(String error, ArrayList<TermItem> termItemArrayList);
    }
    public interface get_word_list_nopage_callback{
        void result(String error, ArrayList<TermItem> termItemArrayList);
    }
    /**
     * On success the TermItem carries every field mapped from the data object; on errors the item
     * is null.
     */
    public interface get_exist_word_callback{
        void result(String error, TermItem termItem);
    }
    /**
     * list_return is null both on errors and on a plain successful save; it is non-null only when
     * the server reports duplicate words.
     */
    public interface add_callback{
        void result(String error, ArrayList<TermItem> list_return);
    }
    public interface add_share_callback{
        void result(String error);
    }
    /**
     * On every path the list argument is non-null; it is empty unless the server returned a list
     * array or the offline search found terms.
     */
    public interface get_word_search_list_callback{
        void result(String error, ArrayList<TermItem> return_list);
    }
    public interface edit_callback{
        void result(String error);
    }
    public interface remove_selected_callback{
        void result(String error);
    }
    public interface edit_level_selected_callback{
        void result(String error);
    }
    public interface edit_group_selected_callback{
        void result(String error);
    }
    public interface edit_level_callback{
        void result(String error);
    }
    public interface remove_callback{
        void result(String error);
    }
    /**
     * Used by getWordUserLearningCount; count is 0 whenever error is non-null.
     */
    public interface GetWordLearningCountCallback{
        void result(String error, int count);
    }
    public interface download_share_callback{
        void result(String error);
    }
    public interface download_group_share_callback{
        void result(String error);
    }

    /**
     * totalCount is 0 on every error path, so callers should test error before trusting a zero.
     */
    public interface GetPopularListTotalCountCompletion {
        void completion(String error, int totalCount);
    }

    /**
     * Retrofit을 이용하여 서버로부터 인기단어 목록 수를 불러옵니다.
     *
     * @param completion : Retrofit을 통해 서버로부터 인기단어 목록 수가 수신되면 호출하는 콜백 함수.
     *
     * @result error : 서버로부터 에러가 송신되면 해당 에러를 나타냅니다.
     * @result totalCount : 서버로부터 수신한 인기단어 목록 수.
     */
    public static void getPopularListTotalCount(GetPopularListTotalCountCompletion completion) {

        // Firebase User ID 를 가져옵니다
        String uid = LoginServer.getUid();
        // The user id comes from LoginServer without a Firebase login check, unlike most other
        // helpers in this class.
        Call<ServerResultTypes.GetPopularListTermsCount> call = RetrofitExService.retrofit.create(RetrofitExService.class).getPopularListTotalCount(uid);

        call.enqueue(new Callback<ServerResultTypes.GetPopularListTermsCount>() {
            @Override
            public void onResponse(Call<ServerResultTypes.GetPopularListTermsCount> call, Response<ServerResultTypes.GetPopularListTermsCount> response) {

                // Retrofit leaves body() null for non-2xx responses or an empty body, so that case
                // is reported as an error with a zero count.
                if (response.body() == null) {
                    completion.completion("body is null.", 0);

                } else {

                    // A server-sent error takes priority over any count in the same body and is
                    // passed through untranslated.
                    if (response.body().getError() != null) {

                        completion.completion(response.body().getError(), 0);

                    } else {

                        int totalCount = response.body().getTermsCount();
                        completion.completion(null, totalCount);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.GetPopularListTermsCount> call, Throwable t) {

                // Transport failures (no network, timeout, parse errors) report the exception's
                // toString with a zero count.
                completion.completion(t.toString(), 0);
            }
        });
    }

    /**
     * isReachedEOF tells a pager to stop requesting; every error path sets it to true so a failing
     * request does not trigger endless retries.
     */
    public interface GetPopularTestTermsCompletion {
        void result(String error,
                    ArrayList<PopularTerm> term, boolean isReachedEOF);
    }



    /**
     * 퀴즈에서 사용되는 단어를 서버로부터 받아옵니다.
     *
     * @param context : 에러 메시지 번역에 사용할 컨텍스트
     * @param currentRecognizedTermsCount : 서버에 전달하는 단어 수
     * @param offset  : 수신받기로 원하는 단어의 인덱스
     * @param limit   : 한 번에 수신받기로 원하는 단어의 수
     * @param completion : 단어가 수신되면 결과를 전달하는 콜백 객체
     */
    public static void getTermsMustLearn(Context context,
                                         int currentRecognizedTermsCount,
                                         int offset,
                                         int limit,
                                         GetPopularTestTermsCompletion completion) {

        // The service method takes offset first, then the recognized count, then limit, which
        // differs from this method's parameter order.
        Call<JsonObject> call = RetrofitExService.retrofit.create(RetrofitExService.class).getTermsMustLearn(offset, currentRecognizedTermsCount, limit);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A null body is logged and reported with a null list and EOF set, ending paging.
                if(response.body() == null) {

                    Log.e("GetPopTestTerms", "Body is null.");
                    completion.result("Body is null.", null, true);
                    return;
                }

                // 에러 메시지가 있으면 해당 메시지를 전달합니다.
                if(response.body().get("error") != null) {
                    // The error string is mapped through ErrorMessage.translate with the caller's
                    // context before it reaches the UI.
                    String error = response.body().get("error").getAsString();
                    completion.result(ErrorMessage.translate(context, error), null, true);
                    return;
                }

                ArrayList<PopularTerm> termList = new ArrayList<>();
                // The body must carry a data array whenever no error key is present; each element
                // becomes one PopularTerm in server order.
                JsonArray jsonArr = response.body().get("data").getAsJsonArray();
                for (JsonElement element : jsonArr) {

                    JsonObject jsonObj = element.getAsJsonObject();
                    PopularTerm term = new PopularTerm();
                    term.setTerm(jsonObj.get("term").getAsString());
                    // duplicate_count is stored as the term's learning count.
                    term.setLearningCount(jsonObj.get("duplicate_count").getAsInt());

                    ArrayList<String> definitions = new ArrayList<>();
                    // Up to five optional definitions defi_1 to defi_5 are appended in key order
                    // and absent keys are skipped; with only defi_1 and defi_3 present the list
                    // becomes [defi_1, defi_3].
                    if (jsonObj.get("defi_1") != null) {

                        definitions.add(jsonObj.get("defi_1").getAsString());
                    }
                    if (jsonObj.get("defi_2") != null) {

                        definitions.add(jsonObj.get("defi_2").getAsString());
                    }
                    if (jsonObj.get("defi_3") != null) {

                        definitions.add(jsonObj.get("defi_3").getAsString());
                    }
                    if (jsonObj.get("defi_4") != null) {

                        definitions.add(jsonObj.get("defi_4").getAsString());
                    }
                    if (jsonObj.get("defi_5") != null) {

                        definitions.add(jsonObj.get("defi_5").getAsString());
                    }

                    term.setDefinitions(definitions);
                    termList.add(term);
                }

                // A full page means more may follow: with limit 20, receiving 20 terms sets EOF to
                // false, while receiving 13 (or 0) leaves it true.
                boolean isReachedEOFData = true;
                if (termList.size() >= limit) {

                    isReachedEOFData = false;
                }

                // Success delivers a non-null, possibly empty list.
                completion.result(null, termList, isReachedEOFData);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                // Network or conversion failure returns the throwable text, a null list and EOF
                // true.
                completion.result(t.toString(), null, true);
            }
        });
    }

    public interface GetUserDefinitionsCompletion {
        void result(String error, ArrayList<String> definitions);
    }

    /**
     * 지정된 단어를 Retrofit을 이용하여 서버에 송신하고,
     * 서버로부터 해당 단어에 대해 사용자들이 지정한 뜻 목록을 받아옵니다.
     *
     * @param context : 해당 메소드를 호출한 액티비티의 컨텍스트
     * @param word : 사용자가 지정한 뜻이 궁금한 단어. (예: 영어로 Apple)
     * @param completion : 요청이 송신되고 서버로부터 응답이 수신되면 호출하는 콜백 함수.
     */
    public static void getUserDefinitions(Context context,
                                          String word,
                                          GetUserDefinitionsCompletion completion) {

        // The request body is a single object of the form {"term": word}.
        JsonObject param = new JsonObject();
        param.addProperty("term", word);

        Call<ServerResultTypes.GetUsersMeaning> call = RetrofitExService.retrofit.create(RetrofitExService.class).getWordUserDefinitions(param);
        call.enqueue(new Callback<ServerResultTypes.GetUsersMeaning>() {
            @Override
            public void onResponse(Call<ServerResultTypes.GetUsersMeaning> call, Response<ServerResultTypes.GetUsersMeaning> response) {

                // body() is null for unsuccessful HTTP responses, which is reported as "Body is
                // null." with no definitions.
                ServerResultTypes.GetUsersMeaning results = response.body();
                if (results == null) {
                    completion.result("Body is null.", null);
                } else {
                    // The server may echo a query string; it is only logged at error level and
                    // does not change the outcome.
                    if (results.getQuery() != null) {
                        Log.e("GetUserDefinitions", results.getQuery());
                    }
                    if (results.getError() != null) {
                        Log.e("GetUserDefinitions", results.getError());
                        // A server error is logged raw and then delivered translated, with a null
                        // definitions list.
                        completion.result(ErrorMessage.translate(context, results.getError()), null);
                    } else {
                        // On success the definitions list is whatever the response type holds and
                        // is passed on without copying.
                        completion.result(null, results.getDefinitions());
                    }
                }
            }
            @Override
            public void onFailure(Call<ServerResultTypes.GetUsersMeaning> call, Throwable t) {
                Log.e("GetUserDefinitions", t.toString());
                completion.result(t.toString(), null);
            }
        });
    }

    /**
     * 지정한 단어를 학습한 모든 사용자의 수를 서버로부터 읽어옵니다.
     *
     * @param context : 에러 메시지 번역에 사용할 컨텍스트
     * @param word : 사용자가 지정한 단어 (예: 영어 naive)
     * @param callback : 서버로부터 결과가 수신되면 호출되는 콜백 클래스
     * @result error : 수신된 에러 메시지의 내용.
     * @result count : 해당 단어를 학습한 사용자의 수.
     */
    public static void getWordUserLearningCount(Context context,
                                                String word,
                                                GetWordLearningCountCallback callback){

        // Same request shape as getUserDefinitions: a JSON body with only the term.
        JsonObject param = new JsonObject();
        param.addProperty("term", word);

        Call<ServerResultTypes.GetWordLearningCount> call = RetrofitExService.retrofit.create(RetrofitExService.class).getWordLearningCount(param);
        call.enqueue(new Callback<ServerResultTypes.GetWordLearningCount>() {
            @Override
            public void onResponse(Call<ServerResultTypes.GetWordLearningCount> call, Response<ServerResultTypes.GetWordLearningCount> response) {

                // Null body, error and failure paths all report a count of 0, so 0 alone does not
                // mean nobody learned the term.
                ServerResultTypes.GetWordLearningCount results = response.body();
                if (results == null) {
                    callback.result("Body is null.", 0);
                } else {
                    if (results.getQuery() != null) {
                        Log.e("GetWordLearningCount", results.getQuery());
                    }
                    if (results.getError() != null) {
                        Log.e("GetWordLearningCount", results.getError());
                        // Server errors are translated for display; the raw text is logged first.
                        callback.result(ErrorMessage.translate(context, results.getError()), 0);
                    } else {
                        callback.result(null, results.getCount());
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.GetWordLearningCount> call, Throwable t) {

                // Transport failures are not translated and carry the throwable's toString.
                callback.result(t.toString(), 0);
            }
        });
    }

    public static void get_exist_word(Context context, String term, get_exist_word_callback callback){
        // Without a signed-in Firebase user no request is sent and the callback fires at once with
        // "login error".
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error", null);
            return ;
        }
        String uid = LoginServer.getUid();
        // The term is looked up by its text for this user id.
        Call<JsonObject> call = RetrofitExService.retrofit.create(RetrofitExService.class).fetchTerm(uid, term);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.body()==null){
                    callback.result("body is null", null);
                }else{
                    // A body carrying an error key is reported translated with a null item.
                    if(response.body().get("error")!=null){
                        String error = response.body().get("error").getAsString();
                        callback.result(ErrorMessage.translate(context, error), null);
                    }else{
                        // The data object uses short keys: nid id, wd term, mn definition, pr
                        // pronunciation, de memo, gr group, lv level and exp experience, each of
                        // which must be present.
                        if(response.body().get("data").getAsJsonObject()!=null){
                            JsonObject jsonObject = response.body().get("data").getAsJsonObject();
                            TermItem item = new TermItem();
                            item.setId(jsonObject.get("nid").getAsString());
                            item.setTerm(jsonObject.get("wd").getAsString());
                            item.setDefi(jsonObject.get("mn").getAsString());
                            item.setPron(jsonObject.get("pr").getAsString());
                            item.setDesc(jsonObject.get("de").getAsString());
                            item.setGroup(jsonObject.get("gr").getAsString());
                            item.setLevel(jsonObject.get("lv").getAsInt());
                            item.setExp(jsonObject.get("exp").getAsInt());
                            // Only this branch delivers a non-null item.
                            callback.result(null, item);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Failure text is the throwable's toString with a null item.
                callback.result(t.toString(), null);
            }
        });
    }
    //단어 1개 db에 저장할 때 사용
    public void add(Context context, boolean is_ignore_duplicate, add_callback callback){
        // Login is checked before reading the uid so the request never goes out without a Firebase
        // user.
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error", null);
            return ;
        }
        String uid = LoginServer.getUid();
        // The body is built from this instance's current field values; thanks to the constructor
        // defaults, unset fields go out as empty strings.
        JsonObject param = new JsonObject();
        param.addProperty("word", this.getWord());
        param.addProperty("mean", this.getMean());
        param.addProperty("pron", this.getPron());
        param.addProperty("desc", this.getDesc());
        param.addProperty("group", this.getGroup());
        // The duplicate-check flag is added only when true; when false the key is omitted from the
        // body altogether rather than sent as false.
        if(is_ignore_duplicate){
            param.addProperty("is_checked_duplicate", is_ignore_duplicate);
        }
        Call<ServerResultTypes.add_word_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_add(uid, param);
        call.enqueue(new Callback<ServerResultTypes.add_word_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.add_word_result> call, Response<ServerResultTypes.add_word_result> response) {
                if(response.body() == null){
                    callback.result("body is null", null);
                }else{
                    // The branches are checked in order: error first, then result (saved, both
                    // callback arguments null), then duplicate_words, so a body with both result
                    // and duplicates is treated as a plain save.
                    if(response.body().getError()!=null){
                        callback.result(ErrorMessage.translate(context, response.body().getError()), null);
                    }else if(response.body().getResult()!=null){
                        callback.result(null, null);
                    }else if(response.body().getDuplicate_words()!=null){
                        ArrayList<TermItem> list_return = new ArrayList<>();
                        for(JsonObject item: response.body().getDuplicate_words()){
                            TermItem termItem = new TermItem();
                            termItem.setTerm(item.get("wd").getAsString());
                            termItem.setDefi(item.get("mn").getAsString());
                            termItem.setDesc(item.get("de").getAsString());
                            termItem.setPron(item.get("pr").getAsString());
                            termItem.setGroup(item.get("gr").getAsString());
                            list_return.add(termItem);
                        }
                        // A null error with a non-null list tells the caller the server reported
                        // duplicates instead of a plain save.
                        callback.result(null, list_return);
                    }

                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.add_word_result> call, Throwable t) {
                // On transport failure this helper reports the localized check_network string
                // instead of the exception text.
                callback.result(context.getString(R.string.check_network), null);
            }
        });
    }

    /**
     * uid names the shared item and this_uid is the signed-in user; the service receives them as
     * this_uid, subject, uid, author_uid, an order different from download_share.
     */
    public static void download_group_share(Context context, String uid, String subject, String author_uid, String group, download_group_share_callback callback){
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error");
            return ;
        }
        String this_uid = LoginServer.getUid();
        Call<ServerResultTypes.error_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_download_group_share(this_uid, subject, uid, author_uid);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                if(response.body() == null){
                    callback.result("body is null");
                }else{
                    // Outcomes are checked as error, then result, then a fallback "Found not
                    // result" when the body has neither, so the callback is always invoked once.
                    if(response.body().getError()!=null){
                        callback.result(ErrorMessage.translate(context, response.body().getError()));
                    }else if(response.body().getResult()!=null){
                        callback.result(null);
                    }else{
                        callback.result("Found not result");
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                callback.result(t.toString());
            }
        });
    }

    /**
     * Same flow as download_group_share but without a group; arguments go to the service as
     * this_uid, uid, author_uid, subject.
     */
    public static void download_share(Context context, String uid, String subject, String author_uid, download_share_callback callback){
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error");
            return ;
        }
        String this_uid = LoginServer.getUid();
        Call<ServerResultTypes.error_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_download_share(this_uid, uid, author_uid, subject);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                if(response.body() == null){
                    callback.result("body is null");
                }else{
                    if(response.body().getError()!=null){
                        callback.result(ErrorMessage.translate(context, response.body().getError()));
                    }else if(response.body().getResult()!=null){
                        callback.result(null);
                    }else{
                        // A body with neither error nor result is reported as an error rather than
                        // a silent success.
                        callback.result("Found not result");
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                callback.result(t.toString());
            }
        });
    }

    /**
     * Uploads a batch of terms into one group in a single request and reports through onSuccess
     * with a TermListUploadResult or onError with a message.
     */
    public static void insertTerms(Context context,
                                   ArrayList<TermItem> terms,
                                   String group,
                                   TermListUploadMode mode,
                                   InsertTermsCompletion completion) {

        // Login is verified first, then the list, so a signed-out user gets "login error." even
        // for an empty list.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            completion.onError("login error.");
            return;
        }

        // A null or empty list fails fast with "No terms." and sends nothing.
        if ((terms == null) || (terms.isEmpty())) {
            completion.onError("No terms.");
            return;
        }

        String uid = LoginServer.getUid();
        JsonObject param = new JsonObject();
        param.addProperty("uid", uid);
        param.addProperty("group", group);

        // Each TermListUploadMode value is sent as the integer the server expects; a constant
        // added to the enum needs its own case here, otherwise no mode property is sent.
        switch (mode) {
            case uploadWithoutDuplicates:
                param.addProperty("mode", 3);
                break;
            case ignore:
                param.addProperty("mode", 1);
                break;
            case checkDuplicate:
                param.addProperty("mode", 0);
                break;
            case overwrite:
                param.addProperty("mode", 2);
                break;
        }

        JsonObject termsParam = new JsonObject();
        int count = 0;
        // The caller's list is reversed in place before numbering and stays reversed after the
        // call; for [A, B, C] the keys become term0 = C, term1 = B, term2 = A.
        Collections.reverse(terms);
        for (TermItem termItem : terms) {

            // Each term contributes four indexed keys (term, defi, pron, memo) under the same
            // index, and the memo key is filled from the item's desc.
            termsParam.addProperty("term" + count, termItem.getTerm());
            termsParam.addProperty("defi" + count, termItem.getDefi());
            termsParam.addProperty("pron" + count, termItem.getPron());
            termsParam.addProperty("memo" + count, termItem.getDesc());
            count++;
        }
        // The flat indexed object is nested under terms next to uid, group and mode.
        param.add("terms", termsParam);

        RetrofitExService.retrofit.create(RetrofitExService.class).insertTermList(param).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                JsonObject body = response.body();
                if (body == null) {
                    completion.onError("No response data.");
                    return;
                }

                String error = null;
                // A server error is translated and ends processing before the result object is
                // read.
                if (body.get("error") != null) {
                    error = body.get("error").getAsString();
                    completion.onError(ErrorMessage.translate(context, error));
                    return;
                }

                // A body without result and without error is still treated as failure.
                if (body.get("result") == null) {
                    completion.onError("No data.");
                    return;
                }

                JsonObject result = body.get("result").getAsJsonObject();
                // isUploaded must be present; uploadedCount is optional and defaults to 0 when
                // missing.
                boolean isUploaded = result.get("isUploaded").getAsBoolean();
                int uploadedCount = 0;
                if (result.get("uploadedCount") != null) {
                    uploadedCount = result.get("uploadedCount").getAsInt();
                }

                ArrayList<TermItem> duplicatedTermsList = new ArrayList<>();
                // Duplicates use long key names (term, definition, memo, pronunciation) unlike the
                // short keys of the other endpoints; only those four fields are filled.
                if (result.get("duplicatedList") != null) {

                    JsonArray jsonArr = result.get("duplicatedList").getAsJsonArray();
                    for (JsonElement element : jsonArr) {

                        JsonObject jsonObj = element.getAsJsonObject();
                        TermItem newTerm = new TermItem();
                        newTerm.setTerm(jsonObj.get("term").getAsString());
                        newTerm.setDefi(jsonObj.get("definition").getAsString());
                        newTerm.setDesc(jsonObj.get("memo").getAsString());
                        newTerm.setPron(jsonObj.get("pronunciation").getAsString());
                        duplicatedTermsList.add(newTerm);
                    }
                }

                // The result always carries a non-null duplicate list, empty when the server sent
                // none.
                TermListUploadResult webParamResult = new TermListUploadResult();
                webParamResult.setDuplicatedList(duplicatedTermsList);
                webParamResult.setUploaded(isUploaded);
                webParamResult.setUploadedCount(uploadedCount);

                completion.onSuccess(webParamResult);

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                // Transport failures pass getLocalizedMessage, which may be null for some
                // throwables.
                completion.onError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * 현재 사용자가 검색 그룹과 제목을 포함하여
     * 특정 스터디 그룹에 Post 를 업로드하기 위한 함수 입니다.
     *
     * @param context : 해당 함수가 호출된 액티비티의 컨텍스트
     * @param searchingGroups : 검색을 원하는 그룹의 목록을 배열로 줍니다.
     * @param postGroupID : 현재 사용자가 Post를 올리기 원하는 스터디 그룹의 ID
     * @param title : 현재 사용자가 Post를 올리기 원하는 Title
     * @param completionFunc : 결과를 전달하는 콜백 객체
     */
    public static void uploadStudyGroupPost(Context context,
                                            ArrayList<String> searchingGroups,
                                            String postGroupID,
                                            String title,
                                            StudyGroupPostUploadCompletion completionFunc) {

        // Login is checked before building the body, so no request is made for a signed-out user.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            completionFunc.result("login error");
            return;
        }

        String uid = LoginServer.getUid();
        // The display name from LoginServer is sent along with the uid as the post's username.
        String username = LoginServer.getName();
        JsonObject param = new JsonObject();
        param.addProperty("uid", uid);
        param.addProperty("gid", postGroupID);
        param.addProperty("title", title);
        param.addProperty("username", username);

        // Group names are copied into a JSON array in list order; searchingGroups must be non-null
        // because it is iterated directly.
        JsonArray array = new JsonArray();
        for (String search : searchingGroups) {
            array.add(search);
        }
        param.add("bySearchingGroups", array);

        Call<ServerResultTypes.error_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).uploadStudyGroupPost(param);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {

                // Unlike the share and download helpers, any non-null body without an error counts
                // as success here; no result key is required.
                if (response.body() == null) {
                    completionFunc.result("body is null");
                } else {
                    if (response.body().getError() != null) {
                        completionFunc.result(ErrorMessage.translate(context, response.body().getError()));
                    } else {
                        completionFunc.result(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                // Failure delivers the throwable's toString untranslated.
                completionFunc.result(t.toString());
            }
        });
    }

    public static void add_share(Context context, ArrayList<String> list_group, String subject, add_share_callback callback){
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error");
            return ;
        }
        String uid = LoginServer.getUid();
        JsonObject param = new JsonObject();
        param.addProperty("uid", uid);
        param.addProperty("subject", subject);
        JsonObject group = new JsonObject();
        int i=0;
        // Groups are numbered from 0 in list order and the "nogroup" entry is sent as an empty
        // name; ["Verbs", "nogroup"] becomes group0 = "Verbs", group1 = "".
        for(String item: list_group){
            if(item.equals("nogroup")){
                group.addProperty("group"+i, "");
            }else{
                group.addProperty("group"+i, item);
            }
            i++;
        }
        param.add("group", group);
        Call<ServerResultTypes.error_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_add_share(param);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                if(response.body() == null){
                    callback.result("body is null");
                }else{
                    if(response.body().getError()!=null){
                        callback.result(ErrorMessage.translate(context, response.body().getError()));
                    }else if(response.body().getResult()!=null){
                        // Only a body with result reports success.
                        callback.result(null);
                    }

                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                callback.result(t.toString());
            }
        });
    }


    //단어 1개 수정할 때 사용
    public static void edit(Context context, String id, String word, String mean, String pron, String desc, String group, edit_callback callback){
        // Editing requires a Firebase user; the term is identified by its server id.
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error");
            return ;
        }
        String uid = LoginServer.getUid();
        JsonObject param = new JsonObject();
        // New values go under n_-prefixed keys next to the id; every text field is sent, so
        // unchanged fields must be passed with their current values.
        param.addProperty("id", id);
        param.addProperty("n_word", word);
        param.addProperty("n_mean", mean);
        param.addProperty("n_pron", pron);
        param.addProperty("n_desc", desc);
        param.addProperty("n_group", group);
        Call<ServerResultTypes.error_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_edit(uid, param);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                if(response.body() == null){
                    callback.result("body is null");
                }else{
                    if(response.body().getError()!=null){
                        callback.result(ErrorMessage.translate(context, response.body().getError()));
                    }else if(response.body().getResult()!=null){
                        callback.result(null);
                    }

                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                callback.result(t.toString());
            }
        });
    }

    //단어 1개 레벨 수정할 때 사용
    public static void edit_level(Context context,
                                  String id,
                                  int level,
                                  TermItem item,
                                  edit_level_callback callback) {

        // The login check runs before the offline branch, so even offline accounts need a Firebase
        // user to change a level.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            callback.result("login error");
            return ;
        }

        SharedPrefManager manager = new SharedPrefManager(context);
        boolean isOnlineAccount = manager.isOnlineAccount();

        // Offline accounts update the local store and return without any network call.
        if (isOnlineAccount == false) {

            WordDM wDM = new WordDM(context);
            // The local store finds the entry by term, definition and group rather than by id, so
            // the TermItem must carry all three.
            wDM.changeLevel(item.getTerm(), item.getDefi(),
                            item.getGroup(), level,
                            (String error) -> {

                                // The local result is forwarded unchanged, null on success.
                                callback.result(error);
                            });

            return;
        }

        String uid = LoginServer.getUid();
        JsonObject param = new JsonObject();
        // The flag is sent with every online level change, alongside the term id.
        param.addProperty("after108v", true);
        param.addProperty("id", id);

        // The level travels as its own argument to the service, outside the JSON body.
        Call<ServerResultTypes.error_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_edit_level(uid, level, param);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                if(response.body() == null){
                    callback.result("body is null");
                }else{
                    if(response.body().getError()!=null){
                        callback.result(ErrorMessage.translate(context, response.body().getError()));
                    }else if(response.body().getResult()!=null){
                        callback.result(null);
                    }

                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                callback.result(t.toString());
            }
        });
    }
    //선택한 단어 삭제
    public static void remove_selected(Context context, ArrayList<TermItem> list, remove_selected_callback callback){
        // Bulk removal is online only; this method does not consult SharedPrefManager.
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error");
            return ;
        }
        String uid = LoginServer.getUid();
        JsonObject param = new JsonObject();
        // Ids are flattened into indexed keys: items with ids 7 and 9 give {"id0": "7", "id1":
        // "9"}; an empty list sends an empty object.
        int i=0;
        for(TermItem item: list){
            param.addProperty("id"+i, item.getId());
            i++;
        }
        Call<ServerResultTypes.error_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_remove_selected(uid, param);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                if(response.body() == null){
                    callback.result("body is null");
                }else{
                    if(response.body().getError()!=null){
                        // Server errors are translated; transport failures below are not.
                        callback.result(ErrorMessage.translate(context, response.body().getError()));
                    }else if(response.body().getResult()!=null){
                        callback.result(null);
                    }

                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                callback.result(t.toString());
            }
        });
    }
    //선택한 단어 레벨 수정
    public static void edit_level_selected(Context context, ArrayList<TermItem> list, int level, edit_level_selected_callback callback){
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error");
            return ;
        }

        String uid = LoginServer.getUid();
        JsonObject param = new JsonObject();
        // The same flag as edit_level is sent with the indexed ids in one flat object.
        param.addProperty("after108v", true);
        int i=0;

        for(TermItem item: list){
            param.addProperty("id"+i, item.getId());
            i++;
        }
        // The level is passed to the service as a string.
        Call<ServerResultTypes.error_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_edit_level_selected(uid, String.valueOf(level), param);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                if(response.body() == null){
                    callback.result("body is null");
                }else{
                    if(response.body().getError()!=null){
                        callback.result(ErrorMessage.translate(context, response.body().getError()));
                    }else if(response.body().getResult()!=null){
                        callback.result(null);
                    }

                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                callback.result(t.toString());
            }
        });
    }
    //선택한 단어 그룹 수정
    public static void edit_group_selected(Context context, ArrayList<TermItem> list, String group, edit_group_selected_callback callback){
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error");
            return ;
        }
        // This is the only bulk helper that checks the list for null before iterating.
        if(list==null){
            callback.result("Data does not exist.");
            return;
        }
        String uid = LoginServer.getUid();
        JsonObject param = new JsonObject();
        // The target group name goes under ngn next to the indexed ids.
        param.addProperty("ngn", group);
        int i=0;

        for(TermItem item: list){
            param.addProperty("id"+i, item.getId());
            i++;
        }

        Call<ServerResultTypes.error_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_edit_group_selected(uid, param);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                if(response.body() == null){
                    callback.result("body is null");
                }else{
                    if(response.body().getError()!=null){
                        callback.result(ErrorMessage.translate(context, response.body().getError()));
                    }else if(response.body().getResult()!=null){
                        callback.result(null);
                    }

                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                callback.result(t.toString());
            }
        });
    }

    public static void remove(Context context,
                              String id, String term,
                              String mean, String group,
                              remove_callback callback) {

        // The offline check runs before the login check, so offline removal works with no Firebase
        // user.
        SharedPrefManager manager = new SharedPrefManager(context);
        boolean isOnlineAccount = manager.isOnlineAccount();
        if (isOnlineAccount == false) {

            WordDM wDM = new WordDM(context);
            // The local entry is matched by term, definition and group, and the callback then
            // reports success without any error value from the store.
            wDM.removeWord(term, mean, group);
            callback.result(null);
            return;
        }

        // Online removal needs a Firebase user and uses only the server id.
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error");
            return ;
        }

        String uid = LoginServer.getUid();
        JsonObject param = new JsonObject();
        param.addProperty("id", id);
        Call<ServerResultTypes.error_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_remove(uid, param);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                if(response.body() == null){
                    callback.result("body is null");
                }else{
                    if(response.body().getError()!=null){
                        callback.result(ErrorMessage.translate(context, response.body().getError()));
                    }else if(response.body().getResult()!=null){
                        callback.result(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                callback.result(t.toString());
            }
        });
    }

    /**
     * Offline accounts count the words in the game-selected group from SharedPrefManager and
     * ignore list_group.
     */
    public static void getTermsCount(Context context, ArrayList<String> list_group, get_word_count_callback callback){
        if(!new SharedPrefManager(context).isOnlineAccount()){
            // 오프라인 계정은 게임에서 선택된 단어장의 단어 수를 반환합니다.
            WordDM wDM = new WordDM(context);
            callback.result(null, wDM.getWordResultsWithGroup(new SharedPrefManager(context).getGameSelectedGroup()).size());
            return;
        }
        // Online counting needs a Firebase user.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if(currentUser==null){
            callback.result("login error", 0);
            return ;
        }
        String uid = LoginServer.getUid();
        // Groups are sent as map entries keyed like selectedGroups[group0]; the level map is
        // always empty, and a null list_group sends no group entries.
        Map<String, String> groupParams = new HashMap<>();
        HashMap<String, String> levelParams = new HashMap<>();
        JsonObject param = new JsonObject();
        JsonObject group = new JsonObject();
        JsonObject level = new JsonObject();
        int i=0;
        if(list_group!=null){
            for(String item : list_group){
                if(item.equals("nogroup")){
                    // "nogroup" is sent as an empty group name, matching the other group encoders.
                    groupParams.put("selectedGroups[group"+i+"]", "");
                }else{
                    groupParams.put("selectedGroups[group"+i+"]", item);
                }
                i++;
            }
        }
        param.add("group", group);
        param.add("level", level);
        Call<ServerResultTypes.error_count> call = RetrofitExService.retrofit.create(RetrofitExService.class).getTermsCount(uid, groupParams, levelParams);
        call.enqueue(new Callback<ServerResultTypes.error_count>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_count> call, Response<ServerResultTypes.error_count> response) {
                if(response.body() == null){
                    callback.result("body is null", 0);
                }else{
                    if(response.body().getError()!=null){
                        callback.result(ErrorMessage.translate(context, response.body().getError()), 0);
                    }else{
                        // On success the count comes straight from the response.
                        callback.result(null, response.body().getCount());
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_count> call, Throwable t) {
                // Network failures report the localized check_network string with a count of 0.
                callback.result(context.getString(R.string.check_network), 0);
            }
        });
    }

    public static void get_word_search_list(Context context,
                                            String query,
                                            get_word_search_list_callback callback) {

        // The same list instance goes to the callback on every path, so callers always receive a
        // non-null list.
        ArrayList<TermItem> return_list = new ArrayList<>();
        String uid = LoginServer.getUid();
        // The login test here checks LoginServer's uid for null rather than asking FirebaseAuth.
        if (uid == null) {
            callback.result("login error", return_list);
            return ;
        }

        SharedPrefManager manager = new SharedPrefManager(context);
        boolean isOnlineAccount = manager.isOnlineAccount();

        // Offline accounts search the local store with the query and get the results
        // synchronously.
        if (isOnlineAccount == false) {

            WordDM wDM = new WordDM(context);
            ArrayList<TermItem> termItems = wDM.getSearchWordArray(context, query);
            callback.result(null, termItems);
            return ;
        }

        JsonObject param = new JsonObject();
        JsonObject group = new JsonObject();
        param.addProperty("query", query);
        // The four flags from the saved search filter choose which fields (term, definition, memo,
        // pronunciation) the server matches against.
        SharedPrefManager.MainSearchFilter filter = manager.getMainSearchFilter();
        param.addProperty("include_term", filter.isTerm);
        param.addProperty("include_defi", filter.isDefi);
        param.addProperty("include_memo", filter.isMemo);
        param.addProperty("include_pron", filter.isPron);
        // Groups are sent only when the saved range is SPECIFIC; otherwise groups is an empty
        // object. "all" is skipped but the index still advances, so ["all", "Food"] gives only
        // group1 = "Food".
        if(manager.getMainSearchRange()==SharedPrefManager.SearchRange.SPECIFIC){
            int i=0;
            for (String item : manager.getSelectedGroup()) {
                if(item.equals("nogroup")){
                    group.addProperty("group"+i, "");
                }else{
                    if(!item.equals("all")){
                        group.addProperty("group"+i, item);
                    }
                }
                i++;
            }
        }
        param.add("groups", group);
        Call<JsonObject> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_get_search_list(uid, param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.body() == null){
                    callback.result("body is null", return_list);
                }else{
                    // An empty JSON object counts as success with no results.
                    if(response.body().isEmpty()){
                        callback.result(null, return_list);
                    }else{
                        if(response.body().get("error")!=null){
                            String error = response.body().get("error").getAsString();
                            // Search errors are passed through without ErrorMessage.translate.
                            callback.result(error, return_list);
                        }else{
                            // A missing list key also ends in success with an empty list.
                            if(response.body().get("list")!=null){
                                JsonArray arr = response.body().getAsJsonArray("list");
                                for(JsonElement item : arr){
                                    TermItem termItem = new TermItem();
                                    termItem.setId(item.getAsJsonObject().get("nid").getAsString());
                                    termItem.setTerm(item.getAsJsonObject().get("wd").getAsString());
                                    termItem.setDefi(item.getAsJsonObject().get("mn").getAsString());
                                    termItem.setPron(item.getAsJsonObject().get("pr").getAsString());
                                    termItem.setDesc(item.getAsJsonObject().get("de").getAsString());
                                    termItem.setGroup(item.getAsJsonObject().get("gr").getAsString());
                                    termItem.setLevel(item.getAsJsonObject().get("lv").getAsInt());
                                    termItem.setExp(item.getAsJsonObject().get("exp").getAsInt());
                                    // Search results carry isMarked, which the nopage list mapping
                                    // does not read.
                                    termItem.setMarked(item.getAsJsonObject().get("isMarked").getAsBoolean());
                                    return_list.add(termItem);
                                }
                            }
                            callback.result(null, return_list);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.result(t.getLocalizedMessage(), return_list);
            }
        });
    }

    /**
     * list_group must be non-null since it is iterated without a check; each entry is encoded as
     * group0, group1 and so on.
     */
    public static void get_word_list_nopage(Context context, ArrayList<String> list_group, get_word_list_nopage_callback callback){
        ArrayList<TermItem> return_list = new ArrayList<>();
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error", return_list);
            return ;
        }
        String uid = LoginServer.getUid();
        JsonObject param = new JsonObject();
        JsonObject group = new JsonObject();
        int i=0;
        for(String item : list_group){
            if(item.equals("nogroup")){
                group.addProperty("group"+i, "");
            }else{
                group.addProperty("group"+i, item);
            }
            i++;
        }
        param.add("group", group);
        // This endpoint replies with a bare JSON array rather than an object.
        Call<ArrayList<JsonObject>> call = RetrofitExService.retrofit.create(RetrofitExService.class).word_get_list_all(uid, param);
        call.enqueue(new Callback<ArrayList<JsonObject>>() {
            @Override
            public void onResponse(Call<ArrayList<JsonObject>> call, Response<ArrayList<JsonObject>> response) {
                if(response.body() == null){
                    callback.result("body is null", return_list);
                }else{
                    // An empty array is a successful result with no terms.
                    if(response.body().size()==0){
                        callback.result(null, return_list);
                    }else{
                        // A server error arrives as the first array element carrying an error key.
                        if(response.body().get(0).get("error")!=null){
                            String error = response.body().get(0).get("error").getAsString();
                            callback.result(ErrorMessage.translate(context, error), return_list);
                        }else{
                            // Every element must have all the short keys nid, wd, mn, pr, de, gr,
                            // lv and exp.
                            for(JsonObject item: response.body()){
                                TermItem termItem = new TermItem();
                                termItem.setId(item.get("nid").getAsString());
                                termItem.setTerm(item.get("wd").getAsString());
                                termItem.setDefi(item.get("mn").getAsString());
                                termItem.setPron(item.get("pr").getAsString());
                                termItem.setDesc(item.get("de").getAsString());
                                termItem.setGroup(item.get("gr").getAsString());
                                termItem.setLevel(item.get("lv").getAsInt());
                                termItem.setExp(item.get("exp").getAsInt());
                                return_list.add(termItem);
                            }
                            if(return_list.size()>=50){
                                callback.result(null, return_list);
                            }else{
                                callback.result(null, return_list);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<JsonObject>> call, Throwable t) {
                callback.result(t.toString(), return_list);
            }
        });
    }

    /**
     * Exactly one of onSuccess or onError is invoked per call.
     */
    public interface UpdateNotificationLearningTermListener {
        void onSuccess(NotificationLearningTermResult result);
        void onError(String message);
    }
    /**
     * Sends whether the user answered a notification quiz term correctly; there is no login check,
     * so the uid is sent as LoginServer returns it.
     */
    public static void updateNotificationLearningTerm(Context context,
                                                      String termId,
                                                      boolean isCorrect,
                                                      UpdateNotificationLearningTermListener listener) {
        String uid = LoginServer.getUid();

        JsonObject param = new JsonObject();
        param.addProperty("uid", uid);
        param.addProperty("termId", termId);
        param.addProperty("isCorrect", isCorrect);

        RetrofitExService.retrofit.create(RetrofitExService.class).updateNotificationLearningTerm(param).enqueue(new Callback<NotificationLearningTermResponse>() {
            @Override
            public void onResponse(Call<NotificationLearningTermResponse> call, Response<NotificationLearningTermResponse> response) {
                NotificationLearningTermResponse body = response.body();
                if (body == null) {
                    listener.onError("No response data.");
                    return;
                }

                String error = body.getError();
                if (error != null) {
                    listener.onError(ErrorMessage.translate(context, error));
                    return;
                }

                // The result object is passed on as deserialized, without further checks.
                listener.onSuccess(body.getResult());
            }

            @Override
            public void onFailure(Call<NotificationLearningTermResponse> call, Throwable t) {
                // Failure uses getLocalizedMessage of the throwable.
                listener.onError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sets or clears the mark on one term; isOn is sent as given, so the server receives the
     * desired state rather than a toggle request.
     */
    public static void toggleMarked(Context context, String termId, boolean isOn, CompactCompletion completion) {
        String uid = LoginServer.getUid();

        JsonObject param = new JsonObject();
        param.addProperty("uid", uid);
        param.addProperty("termId", termId);
        param.addProperty("isOn", isOn);

        RetrofitExService.retrofit.create(RetrofitExService.class).toggleMarked(param).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body == null) {
                    completion.onError("Body is null.");
                    return;
                }

                String error = null;
                // Any body without an error key is success; no result field is required.
                if (body.get("error") != null) {
                    error = body.get("error").getAsString();
                    completion.onError(ErrorMessage.translate(context, error));
                    return;
                }

                completion.onSuccess();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network failures report the localized check_network string.
                completion.onError(context.getString(R.string.check_network));
            }
        });
    }

    /**
     * 지정한 정렬 기준에 따라 단어 목록을 받아오기 위한 함수입니다.
     * 우선 Firebase Auth 를 통해 사용자가 로그인되어 있는지 확인하고,
     * 온라인 계정이면 서버에 요청을 송신합니다.
     * 오프라인 계정이면 기기에 저장된 단어 목록을 불러와 정렬합니다.
     *
     * @param context : 해당 메소드를 호출한 액티비티의 컨텍스트
     * @param sort : 단어 목록의 정렬 기준입니다. (asc, desc, abc, random)
     * @param seed : 서버에 전달하는 seed 값입니다.
     * @param list_group : 단어를 가져올 단어장 목록입니다. "nogroup" 은 미분류를 나타냅니다.
     * @param callback : 단어 목록을 전달하는 콜백 객체입니다.
     */
    public static void getTerms(Context context,
                                             String sort,
                                             int seed,
                                             ArrayList<String> list_group,
                                             get_word_list_callback callback) {

        // The returned list is created once and filled either locally or from the response.
        ArrayList<TermItem> return_list = new ArrayList<>();
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            callback.result("login error", return_list);
            return ;
        }

        // Offline accounts build and sort the list on the device, and the seed is not used there.
        SharedPrefManager manager = new SharedPrefManager(context);
        boolean isOnlineAccount = manager.isOnlineAccount();

        if (isOnlineAccount == false) {

            WordDM wDM = new WordDM(context);
            // The store results are copied into a plain ArrayList before mapping.
            ArrayList<Word> results = new ArrayList<>(wDM.getWordResultsWithGroup(list_group));

            for (Word data : results) {

                TermItem newItem = new TermItem();
                // The numeric local id becomes the TermItem id as a string, which is why the id
                // sorts below compare lengths before text.
                newItem.setId(String.valueOf(data.getNumber()));
                newItem.setLevel(data.getLevel());
                newItem.setExp(data.getExp());
                newItem.setGroup(data.getGroup());
                newItem.setTerm(data.getWord());
                newItem.setDefi(data.getMean());
                newItem.setPron(data.getPron());
                newItem.setDesc(data.getDesc());
                return_list.add(newItem);
            }

            // Sorting 을 수행합니다.
            switch (sort) {

                // Offline "asc" (recent first) sorts ids descending and "desc" sorts ascending. The
                // ids are compared by length first and then as strings, so "9" comes before "10".
                case "asc":
                    return_list.sort(Comparator.comparing((TermItem item) -> item.getId().length()).thenComparing(TermItem::getId).reversed());
                    break;
                case "desc":
                    return_list.sort(Comparator.comparing((TermItem item) -> item.getId().length()).thenComparing(TermItem::getId));
                    break;
                // String.compareTo orders by character code, so uppercase letters sort before
                // lowercase: "Zebra" comes before "apple".
                case "abc":
                    return_list.sort(Comparator.comparing(TermItem::getTerm));
                    break;
                case "random":
                    // A shuffle without a seed gives a different order on every call; any
                    // unrecognised sort value leaves store order.
                    Collections.shuffle(return_list);
                    break;
            }

            callback.result(null, return_list);
            return;
        }

        // Online accounts send uid, seed, sort and the encoded groups in one body.
        JsonObject param = getJsonObject(sort, seed, list_group);
        RetrofitExService.retrofit.create(RetrofitExService.class).fetchTerms(param).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.body() == null){
                    callback.result("body is null", return_list);
                }else{
                    // An empty JSON object is treated as success with no terms.
                    if(response.body().isEmpty()){
                        callback.result(null, return_list);
                    }else{
                        if(response.body().get("error")!=null){
                            String error = response.body().get("error").getAsString();
                            // Server errors are delivered untranslated with the empty list.
                            callback.result(error, return_list);
                        }else{
                            // Terms are read from the data array in server order, so the server
                            // applies the sort and seed.
                            if(response.body().get("data").getAsJsonArray()!=null){
                                JsonArray arr = response.body().get("data").getAsJsonArray();

                                for(JsonElement item : arr){
                                    JsonObject jsonObject = item.getAsJsonObject();
                                    TermItem termItem = new TermItem();
                                    termItem.setId(jsonObject.get("nid").getAsString());
                                    termItem.setTerm(jsonObject.get("wd").getAsString());
                                    termItem.setDefi(jsonObject.get("mn").getAsString());
                                    termItem.setPron(jsonObject.get("pr").getAsString());
                                    termItem.setDesc(jsonObject.get("de").getAsString());
                                    // getAsString throws UnsupportedOperationException for a
                                    // JsonNull or a non-primitive group value; that is logged and
                                    // the item is kept with its group left unset.
                                    try {
                                        termItem.setGroup(jsonObject.get("gr").getAsString());
                                    } catch (UnsupportedOperationException ex) {
                                        Log.e("Get list", ex.toString());
                                    }
                                    termItem.setLevel(jsonObject.get("lv").getAsInt());
                                    termItem.setExp(jsonObject.get("exp").getAsInt());
                                    // Online items carry isMarked, which the offline path above
                                    // never sets.
                                    termItem.setMarked(jsonObject.get("isMarked").getAsBoolean());
                                    return_list.add(termItem);
                                }
                                callback.result(null, return_list);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Failure text is the throwable's toString.
                callback.result(t.toString(), return_list);
            }
        });
    }

    /**
     * Builds the online request body; list_group must be non-null, "nogroup" maps to an empty
     * name, and level is always an empty object. For sort "abc", seed 5 and ["Verbs"] it yields
     * uid, seed 5, sort "abc", group {"group0": "Verbs"} and level {}.
     */
    private static JsonObject getJsonObject(String sort,
                                            int seed,
                                            ArrayList<String> list_group) {

        String uid = LoginServer.getUid();
        JsonObject param = new JsonObject();
        JsonObject group = new JsonObject();
        JsonObject level = new JsonObject();
        int i=0;
        for(String item : list_group){
            if(item.equals("nogroup")){
                group.addProperty("group"+i, "");
            }else{
                group.addProperty("group"+i, item);
            }
            i++;
        }
        param.addProperty("uid", uid);
        param.addProperty("seed", seed);
        param.addProperty("sort", sort);
        param.add("group", group);
        param.add("level", level);
        return param;
    }

    public Integer getNumber(){
        return number;
    }

    public void setNumber(Integer number){

        this.number = number;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMean() {
        return mean;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPron() {
        return pron;
    }

    public void setPron(String pron) {
        this.pron = pron;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Returns the boxed value, which the constructor sets to false.
     */
    public Boolean getMemorized() {
        return isMemorized;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public boolean isMarked() {
        return isMarked;
    }

    public void setMarked(boolean marked) {
        isMarked = marked;
    }

    public interface FetchTermDictionaryCompletion {
        void onSuccess(ArrayList<String> definitions);
        void onError(String message);
    }

    /**
     * Looks up dictionary definitions for a term, sending the uid from LoginServer without a login
     * check.
     */
    public static void fetchTermFromDictionary(Context context,
                                               String term,
                                               FetchTermDictionaryCompletion completion) {

        Call<JsonObject> call = RetrofitExService.retrofit.create(RetrofitExService.class).fetchTermFromDictionary(LoginServer.getUid(), term);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {

                    completion.onError("Body is null.");
                    return;
                }

                JsonObject body = response.body();
                // A server error is translated and stops processing.
                if (body.get("error") != null) {

                    String error = body.get("error").getAsString();
                    completion.onError(ErrorMessage.translate(context, error));
                    return;
                }

                ArrayList<String> definitionList = new ArrayList<>();
                // The data array must be present; each element's definition string is added in
                // order, and an empty array gives an empty list through onSuccess.
                JsonArray jsonArray = body.get("data").getAsJsonArray();
                for (JsonElement element : jsonArray) {

                    JsonObject jsonObject = element.getAsJsonObject();
                    definitionList.add(jsonObject.get("definition").getAsString());
                }

                completion.onSuccess(definitionList);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                // Transport failures report getLocalizedMessage.
                completion.onError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Used by insertTerms; onError covers local validation, server errors and transport failures
     * alike.
     */
    public interface InsertTermsCompletion {
        void onSuccess(TermListUploadResult result);
        void onError(String message);
    }

}
