/*
 * Wraps the vocabulary-sharing server API: each method builds a request from the logged-in uid
 * from LoginServer and its own arguments, enqueues a Retrofit call, and reports back through a
 * one-method callback interface in which a null error string means success. The list-fetching
 * methods parse JSON rows into ShareContent, TermItem or PopularUser objects and work out an
 * isLast or isLastPage flag by comparing the row count with the page size. The two download paths
 * merge shared terms with the local Word store. singleDownload either saves a term itself or has
 * the server save it, and both routes report duplicates for the caller to confirm and call
 * recordDownload once the term is stored. download only builds numbered Word objects and splits
 * them into new and duplicated lists, leaving saving to the caller.
 */
package com.example.Onevoca.Server;

import android.content.Context;
import android.util.Log;

import com.example.Onevoca.Items.ErrorMessage;
import com.example.Onevoca.Items.PopularUser;
import com.example.Onevoca.Items.ShareContent;
import com.example.Onevoca.Items.ShareReport;
import com.example.Onevoca.Items.TermItem;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mixes static and instance methods; the instance ones (singleDownload, download,
 * getUserPostTerms, searchPosts) use no fields, so any instance behaves the same.
 */
public class ShareServer {
    /**
     * Sends the given words as one shared post under the subject, tagged with the save slot from
     * SharedPrefManager and the current uid. The callback receives null on success, otherwise the
     * server's error text, a fixed "body is null" text, or the network throwable's text.
     */
    public static void upload(Context context, String subject, RealmResults<Word> words, UploadCallback callback){
        JsonObject jsonObject = new JsonObject();
        SharedPrefManager pref = new SharedPrefManager(context);
        jsonObject.addProperty("slot", pref.getSlot());
        jsonObject.addProperty("uid", LoginServer.getUid());
        JsonObject termObject = new JsonObject();
        // Terms are flattened into one object with the word index appended to every key rather
        // than sent as an array; two words give id_user0 … word_group0 and then id_user1 …
        // word_group1. An empty result set still sends an empty terms object.
        for(int i = 0; i < words.size(); i++){
            termObject.addProperty("id_user" + i, LoginServer.getUid());
            termObject.addProperty("subject" + i , subject);
            termObject.addProperty("username" + i, LoginServer.getName());
            termObject.addProperty("word_pron" + i, words.get(i).getPron());
            termObject.addProperty("word_word" + i, words.get(i).getWord());
            termObject.addProperty("word_mean" + i, words.get(i).getMean());
            termObject.addProperty("word_desc" + i, words.get(i).getDesc());
            termObject.addProperty("word_group" + i, words.get(i).getGroup());
        }
        jsonObject.add("terms" , termObject);
        RetrofitExService.retrofit.create(RetrofitExService.class).shareUpload(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The body is checked for null before any field is read, so an unparsable or
                // non-2xx reply is reported as an error text instead of throwing.
                if(response.body() == null){
                    callback.uploadCallback("body is null");
                    return;
                }
                if(response.body().get("error") != null){
                    // getAsString yields the bare error text without JSON quotes.
                    String result = response.body().get("error").getAsString();
                    callback.uploadCallback(result);
                    return;
                }
                callback.uploadCallback(null);

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures reach the same callback, so callers cannot tell a
                // server error from a transport error except by the text.
                callback.uploadCallback(t.toString());
            }
        });
    }
    public interface UploadCallback{
        void uploadCallback(String errorMsg);
    }

    /**
     * Asks the server to block targetUid for the current user; the callback gets null on success
     * or an error text.
     */
    public static void userBlock(String targetUid, UserBlockCallback callback){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", LoginServer.getUid());
        jsonObject.addProperty("target_uid", targetUid);
        RetrofitExService.retrofit.create(RetrofitExService.class).shareUserBlock(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.body() == null){
                    callback.userBlockCallback("body is null");
                    return;
                }
                if(response.body().get("error") != null){
                    // toString on a JSON string element returns its JSON form, surrounding quotes
                    // included, so this error text differs in shape from the one upload passes on.
                    String result = response.body().get("error").toString();
                    callback.userBlockCallback(result);
                    return;
                }
                callback.userBlockCallback(null);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.userBlockCallback(t.toString());
            }
        });
    }
    public interface UserBlockCallback{
        void userBlockCallback(String errorMsg);
    }

    /**
     * Sends a report of a post and its owner, with the reporter id and the report type's toString
     * text.
     */
    public static void report(ShareReport report, ReportCallback callback){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("post_id", report.postId);
        jsonObject.addProperty("user_id", report.userId);
        jsonObject.addProperty("reporter_id", report.reporterId);
        jsonObject.addProperty("type", report.reportType.toString());

        RetrofitExService.retrofit.create(RetrofitExService.class).shareReport(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.body() == null){
                    callback.reportCallback("body is null");
                    return;
                }
                // With no error key present, the outcome is taken from the boolean success field;
                // false becomes the fixed "Unknown error." text.
                if(response.body().get("error") != null){
                    String result = response.body().get("error").toString();
                    callback.reportCallback(result);
                }else{
                    if(response.body().get("success").getAsBoolean()){
                        callback.reportCallback(null);
                    }else{
                        callback.reportCallback("Unknown error.");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.reportCallback(t.toString());
            }
        });
    }
    public interface ReportCallback{
        void reportCallback(String errorMessage);
    }

    /**
     * Deletes a post of the current user; uid and postId travel as call arguments rather than a
     * JSON body, and the reply is mapped into the typed OnlyError result, whose error text is
     * passed on unchanged.
     */
    public static void delete(String postId, DeleteCallback callback){
        RetrofitExService.retrofit.create(RetrofitExService.class).deleteSharePost(LoginServer.getUid(), postId).enqueue(new Callback<ServerResultTypes.OnlyError>() {
            @Override
            public void onResponse(Call<ServerResultTypes.OnlyError> call, Response<ServerResultTypes.OnlyError> response) {
                if(response.body() == null){
                    callback.deleteCallback("body is null");
                }else{
                    if(response.body().getError() != null){
                        // error is happening.
                        callback.deleteCallback(response.body().getError());
                    }else{
                        // success
                        callback.deleteCallback(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.OnlyError> call, Throwable t) {
                callback.deleteCallback(t.toString());
            }
        });
    }
    public interface DeleteCallback{
        void deleteCallback(String errorMessage);
    }

    /**
     * Tells the server that a download took place, with the current uid and a size of wordCount.
     * pid and word_id are optional and left out of the JSON when null. completion may be null, as
     * every call inside this class passes, and then the outcome is only logged.
     */
    public static void recordDownload(Context context, final String pid, String word_id, int wordCount, RecordDownloadCompletion completion){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", LoginServer.getUid());
        if(pid != null)
            jsonObject.addProperty("pid", pid);
        if(word_id != null)
            jsonObject.addProperty("word_id", word_id);
        jsonObject.addProperty("size", wordCount);
        RetrofitExService.retrofit.create(RetrofitExService.class).shareDownloadRecord(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject data = response.body();
                if(data == null) {
                    Log.e("RecordDownload", "Body is null.");
                    if(completion != null)
                        completion.result("Body is null.");
                }
                else{
                    // A message field is only logged, at error level, and is never passed to the
                    // completion.
                    if(data.get("message") != null)
                        Log.e("RecordDownload", data.get("message").getAsString());

                    if(data.get("error") != null){
                        Log.e("RecordDownload", data.get("error").getAsString());

                        // The server error code is turned into display text by
                        // ErrorMessage.translate before it reaches the completion.
                        if(completion != null)
                            completion.result(ErrorMessage.translate(context, data.get("error").getAsString()));
                    }
                    else{
                        if(completion != null)
                            completion.result(null);
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The null check on completion is repeated here because failures can arrive
                // without a response.
                if(completion != null)
                    completion.result(t.toString());
            }
        });
    }
    public interface RecordDownloadCompletion{
        void result(String error);
    }


    // Single Download
    // Callback to Main Thread
    public interface SingleDownloadCallback{
        /**
         * Both arguments null means the term was saved; a non-null duplicatedWords with a null
         * error means the save was held back and the caller should ask whether to force it.
         */
        void completion(String error, ArrayList<TermItem> duplicatedWords);
    }
    /**
     * For a local account the whole path runs synchronously and the callback fires before the
     * method returns; for an online account it fires later from the Retrofit callback.
     * forceDownload skips the duplicate prompt on both paths.
     */
    public void singleDownload(final Context context, final String pid, final TermItem termItem, boolean forceDownload, final SingleDownloadCallback singleDownloadCallback){
        if(LoginServer.getUid() == null) {
            // Without a uid nothing is saved or sent, and the localized login error is returned at
            // once.
            singleDownloadCallback.completion(context.getString(R.string.loginerror), null);
        }else{
            // Local account
            if(!new SharedPrefManager(context).isOnlineAccount()){
                // The term is copied field by field into a fresh Word; no group is set on this
                // path.
                Word word = new Word();
                word.setWord(termItem.getTerm());
                word.setMean(termItem.getDefi());
                word.setDesc(termItem.getDesc());
                word.setPron(termItem.getPron());

                WordDM wordDM = new WordDM(context);
                // Duplicates are looked up by the term text alone, and the code treats any
                // non-null list as a hit.
                ArrayList<TermItem> duplicatedWords = wordDM.getDuplicated(word.getWord());
                if(duplicatedWords != null){
                    if(forceDownload){
                        wordDM.addWord(word);
                        // recordDownload is fired with a null completion and is not awaited, so
                        // success is reported even if the record call later fails.
                        recordDownload(context, pid, termItem.getId(), 1, null);
                        singleDownloadCallback.completion(null, null);
                    }else{
                        // Ask duplicated word.
                        singleDownloadCallback.completion(null, duplicatedWords);
                    }
                }else{
                    // No duplicated.
                    wordDM.addWord(word);
                    recordDownload(context, pid, termItem.getId(), 1, null);
                    singleDownloadCallback.completion(null, null);
                }

            }else{
                // Server account
                JsonObject jsonObject = new JsonObject();
                // On the online path the server stores the term itself; this JSON carries the post
                // id and the four term fields.
                jsonObject.addProperty("uid",LoginServer.getUid());
                jsonObject.addProperty("pid",pid);
                jsonObject.addProperty("term",termItem.getTerm());
                jsonObject.addProperty("defi",termItem.getDefi());
                jsonObject.addProperty("pron",termItem.getPron());
                jsonObject.addProperty("desc",termItem.getDesc());
                // force is only added when true, so an absent key stands for no forcing.
                if(forceDownload)
                    jsonObject.addProperty("force", true);

                RetrofitExService.retrofit.create(RetrofitExService.class).shareSingleDownload(jsonObject).enqueue(new Callback<ServerResultTypes.wordSingleDownload>() {
                    @Override
                    public void onResponse(Call<ServerResultTypes.wordSingleDownload> call, Response<ServerResultTypes.wordSingleDownload> response) {
                        if(response.body() == null){
                            singleDownloadCallback.completion("Body is null.", null);
                        }else{
                            // A query field from the server is printed to standard output for
                            // debugging only.
                            if(response.body().getQuery() != null)
                                System.out.println(response.body().getQuery());

                            if(response.body().getError() != null){
                                // error is happening
                                singleDownloadCallback.completion(ErrorMessage.translate(context, response.body().getError()), null);
                            }else{
                                // Duplicates are checked before the success flag, so a reply
                                // carrying both still prompts the user. Duplicate rows use the
                                // short keys wd, mn, de and pr for term, definition, description
                                // and pronunciation.
                                if(response.body().getDuplicated() != null){
                                    // Ask duplicated word.
                                    ArrayList<TermItem> duplicatedWords = new ArrayList<>();
                                    for(JsonObject data : response.body().getDuplicated()){
                                        // Parsing data to TermItem class.
                                        TermItem termItem = new TermItem();
                                        termItem.setTerm( data.get("wd").getAsString() );
                                        termItem.setDefi( data.get("mn").getAsString() );
                                        termItem.setDesc( data.get("de").getAsString() );
                                        termItem.setPron( data.get("pr").getAsString() );
                                        duplicatedWords.add(termItem);
                                    }

                                    singleDownloadCallback.completion(null, duplicatedWords);
                                }else if (response.body().isSuccess()){
                                    // success
                                    recordDownload(context, pid, termItem.getId(), 1, null);
                                    // Single Download completed.
                                    singleDownloadCallback.completion(null, null);
                                }
                                else{
                                    // Reached when the reply has no error, no duplicates and
                                    // success is false.
                                    singleDownloadCallback.completion("No return data.", null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ServerResultTypes.wordSingleDownload> call, Throwable t) {
                        // The throwable is dropped and replaced by the localized network-check
                        // message.
                        singleDownloadCallback.completion(context.getString(R.string.check_network), null);
                    }
                });
            }
        }
    }


    // Download All
    // Callback to Main Thread
    public interface DownloadCallback{
        /**
         * errorMsg non-null means both lists are null; otherwise both lists are non-null, possibly
         * empty.
         */
        void downloadCallback(String errorMsg, ArrayList<Word> newWords, ArrayList<Word> duplicatedWords);
    }

    /**
     * Fetches all terms of a shared post, passing pid, the current uid, a date string from
     * Date.makeDateStringForBackupServer and total_count. Nothing is written locally; the caller
     * gets the parsed words split into new and duplicated lists and decides what to save.
     */
    public void download(Context context, String groupname, String pid, final int total_count, DownloadCallback downloadCallback){
        RetrofitExService.retrofit
                .create(RetrofitExService.class)
                .download(pid, LoginServer.getUid(), Date.makeDateStringForBackupServer(), total_count)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ArrayList<Word> newWord = new ArrayList<>();
                        ArrayList<Word> duplicatedWord = new ArrayList<>();

                        if(response.body() == null){
                            downloadCallback.downloadCallback("Cannot bring data from server.", null, null);
                        }else{
                            if(response.body().get("error") != null){
                                String error = response.body().get("error").getAsString();
                                downloadCallback.downloadCallback(error, null, null);
                            }else{
                                // no error
                                Realm realm = Realm.getDefaultInstance();
                                // Sorting ascending by number makes last() the highest number
                                // stored, so downloaded words continue the sequence: if the
                                // highest is 41, the first downloaded word gets 42. An empty store
                                // starts at 1.
                                RealmResults<Word> words = realm.where(Word.class).findAll().sort("number", Sort.ASCENDING);
                                int wordCount = 1;
                                if(!words.isEmpty())
                                    wordCount = words.last().getNumber() + 1;

                                for(JsonElement jsonElement : response.body().get("data").getAsJsonArray()){
                                    JsonObject temp = jsonElement.getAsJsonObject();
                                    Word word = new Word();
                                    word.setGroup(groupname);
                                    // Every text field is trimmed, and the group is forced to
                                    // groupname whatever group the post had.
                                    word.setPron(temp.get("word_pron").getAsString().trim());
                                    word.setWord(temp.get("word_word").getAsString().trim());
                                    word.setMean(temp.get("word_mean").getAsString().trim());
                                    word.setDesc(temp.get("word_desc").getAsString().trim());
                                    word.setNumber(wordCount);
                                    wordCount++;
                                    WordDM wordDM = new WordDM(context);
                                    // A word counts as duplicated only when the same word, meaning
                                    // and group already exist. Duplicates still take a number, so
                                    // with the highest at 41 and a duplicate as the second of
                                    // three words, the new ones get 42 and 44.
                                    Word duplicated = wordDM.getRealmDataWithGroup(word.getWord(), word.getMean(), word.getGroup());
                                    if(duplicated != null){
                                        duplicatedWord.add(word);
                                    }else
                                        newWord.add(word);
                                }
                                // The callback is reached only after every row has been parsed and
                                // checked against the store.
                                downloadCallback.downloadCallback(null, newWord, duplicatedWord);

                            }
                        }
                    }

                    // A network failure is logged and reported to the callback as an error text.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.e("Share Server : Download", t.toString());
                        downloadCallback.downloadCallback(t.toString(), null, null);
                    }
                });
    }

    // Get PopularUser from Server.
    // callback
    public interface GetPopularUserCompletion{
        void result(String error, ArrayList<PopularUser> popularUsers, boolean isLastPage);
    }
    /**
     * Fetches one page of popular users for the current uid; on every error path isLastPage is
     * true so the caller stops paging.
     */
    public static void getPopularUsers(Context context, int page, GetPopularUserCompletion completion){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("uid", LoginServer.getUid());

        RetrofitExService.retrofit.create(RetrofitExService.class).getSharePopularUser(jsonObject).enqueue(new Callback<ServerResultTypes.GetSharePopularUser>() {
            @Override
            public void onResponse(Call<ServerResultTypes.GetSharePopularUser> call, Response<ServerResultTypes.GetSharePopularUser> response) {
                ServerResultTypes.GetSharePopularUser result = response.body();
                if(result == null) {
                    Log.e("GetPopUsers", "Body is null.");
                    completion.result("Body is  null.", null, true);
                }
                else{
                    if(result.getQuery() != null)
                        Log.e("GetPopUsers", result.getQuery());

                    if(result.getError() != null){
                        // The same translated error text is logged and then returned.
                        Log.e("GetPopUsers", ErrorMessage.translate(context, result.getError()));
                        completion.result(ErrorMessage.translate(context, result.getError()), null, true);
                    }
                    else{
                        if(result.getData() != null){
                            // A full page is taken to hold 20 users: 20 rows leave more pages to
                            // load, and 7 rows mark the last page.
                            boolean isLastPage = (result.getData().size() < 20) ? true : false;
                            completion.result(null, result.getData(), isLastPage);
                        }
                        else
                            completion.result(null, new ArrayList<>(), true);
                    }

                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.GetSharePopularUser> call, Throwable t) {
                Log.e("GetPopUsers", t.toString());
                completion.result(t.toString(), null, true);
            }
        });
    }

    // Get terms of a post
    // callback
    public interface GetTermsCallback{
        void getTermsCallback(String errorMsg, ArrayList<TermItem> items, boolean isLast);
    }
    /**
     * Fetches one page of a post's terms, where range is the page size; isLast is true when fewer
     * than range terms come back.
     */
    public void getUserPostTerms(String postId, int page, int user_id, int range, GetTermsCallback getTermsCallback){
        RetrofitExService.retrofit.create(RetrofitExService.class).getShareTerms(postId, page, user_id, range).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ArrayList<TermItem> items = new ArrayList<>();
                JsonObject jsonObject = response.body();
                boolean isLast = false;
                // A null body is reported with isLast false, leaving the caller free to retry.
                if(jsonObject == null){
                    getTermsCallback.getTermsCallback("Cannot bring data from server.", null, isLast);
                }else{
                    // An empty JSON object marks the end of the list: null items, no error, and
                    // isLast true.
                    if(response.body().isEmpty()){
                        getTermsCallback.getTermsCallback(null, null, true);
                        return;
                    }
                    if(response.body().get("error") != null ){
                        String error = response.body().get("error").getAsString();
                        getTermsCallback.getTermsCallback(error, null, isLast);
                    }else{
                        // no error
                        for(JsonElement t : response.body().get("data").getAsJsonArray()){
                            JsonObject data = t.getAsJsonObject();
                            TermItem item = new TermItem();
                            item.setPron(data.get("word_pron").getAsString());
                            item.setTerm(data.get("word_word").getAsString());
                            item.setDefi(data.get("word_mean").getAsString());
                            item.setDesc(data.get("word_desc").getAsString());
                            items.add(item);
                        }
                        // With range 30, a page of 30 leaves isLast false, and a later page of 12
                        // sets it true; if the total is a multiple of range, the next request ends
                        // on the empty-object case above.
                        if(items.size() < range)
                            isLast = true;

                        getTermsCallback.getTermsCallback(null, items, isLast);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The throwable is not passed on; a fixed text is returned with isLast false.
                getTermsCallback.getTermsCallback("Unknown error", null, false);
            }
        });
    }

    // Search posts
    // callback
    public interface GetSearchPostsCallback{
        void getSearchPostsCallback(String errorMsg, ArrayList<ShareContent> shareContents, boolean isLast);
    }
    /**
     * Searches posts matching filter with a fixed "Default" sort value; the callback parameter is
     * named getUserPostCallback but is a search callback.
     */
    public void searchPosts(int page, int range, String filter, GetSearchPostsCallback getUserPostCallback){
        RetrofitExService.retrofit.create(RetrofitExService.class).getShareSearchPost(filter, page, range, "Default").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ArrayList<ShareContent> shareContents = new ArrayList<>();
                JsonObject jsonObject = response.body();
                // Unlike the other list methods, isLast starts true and is cleared only when
                // exactly range posts come back, so every error path also reports the last page.
                boolean isLast = true;
                if(jsonObject == null){
                    getUserPostCallback.getSearchPostsCallback("Cannot bring date from server.", null, isLast);
                }else{
                    if(response.body().get("error") != null ){
                        getUserPostCallback.getSearchPostsCallback(response.body().get("error").getAsString(), null, isLast);
                    }else{
                        // No Error.
                        for(JsonElement t : response.body().get("data").getAsJsonArray()){
                            JsonObject data = t.getAsJsonObject();
                            ShareContent content = new ShareContent();

                            content.setSubject(data.get("subject").getAsString());
                            content.setDesc(data.get("description").getAsString());
                            content.setUsername(data.get("username").getAsString());
                            content.setUserTermCount(data.get("user_term_count").getAsInt());
                            content.setUploadDate(data.get("date_upload").getAsString());
                            content.setEditDate(data.get("date_edit").getAsString());
                            content.setDownloadCount(data.get("data_download").getAsString());
                            content.setTermCount(data.get("data_word_count").getAsInt());
                            content.setPostId(data.get("id_set").getAsString());
                            content.setUid(data.get("id_user").getAsString());
                            shareContents.add(content);
                        }
                        // With range 20, a page of 20 sets isLast false; 19 or fewer leave it
                        // true.
                        if(shareContents.size() == range)
                            isLast = false;
                        getUserPostCallback.getSearchPostsCallback(null, shareContents, isLast);

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure gives a null error, a null list and isLast true, so callers
                // must check the list for null even when the error is null.
                getUserPostCallback.getSearchPostsCallback(null, null, true);
            }
        });
    }

    // Get User posts
    // callback
    public interface GetUserPostCallback{
        void getUserPostCallback(String errorMsg, ArrayList<ShareContent> shareContents, boolean isLast);
    }
    /**
     * Fetches one page of posts through the getUserPost endpoint, passing the first argument,
     * named postId, straight through with page and range.
     */
    public static void getUserPost(String postId, int page, int range, GetUserPostCallback getUserPostCallback){
        RetrofitExService.retrofit.create(RetrofitExService.class).getUserPost(postId, page, range).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ArrayList<ShareContent> shareContents = new ArrayList<>();
                JsonObject jsonObject = response.body();
                boolean isLast = false;
                if(jsonObject == null){
                    getUserPostCallback.getUserPostCallback("Server error.", null, isLast);
                }else{
                    // An empty object yields an empty list with no error but isLast still false.
                    if(jsonObject.isEmpty()){
                        getUserPostCallback.getUserPostCallback(null, shareContents, isLast);
                        return;
                    }
                    if(jsonObject.get("error") != null ){
                        getUserPostCallback.getUserPostCallback(response.body().get("error").getAsString(), null, isLast);
                    }else{
                        // No Error.
                        if(jsonObject.get("data") == null){
                            // Neither "error" nor "data" was returned.
                            getUserPostCallback.getUserPostCallback("Server error.", null, isLast);
                        }else{
                            for(JsonElement t : response.body().get("data").getAsJsonArray()){
                                JsonObject data = t.getAsJsonObject();
                                ShareContent content = new ShareContent();

                                content.setSubject(data.get("subject").getAsString());
                                content.setDesc(data.get("description").getAsString());
                                // A missing or JSON-null username becomes an empty string, so rows
                                // without a user still parse.
                                if(data.has("username") && !data.get("username").isJsonNull()){
                                    content.setUsername(data.get("username").getAsString());
                                }else{
                                    content.setUsername("");
                                }
                                content.setUserTermCount(data.get("user_term_count").getAsInt());
                                content.setUploadDate(data.get("date_upload").getAsString());
                                content.setEditDate(data.get("date_edit").getAsString());
                                content.setDownloadCount(data.get("data_download").getAsString());
                                content.setTermCount(data.get("data_word_count").getAsInt());
                                content.setPostId(data.get("id_set").getAsString());
                                content.setUid(data.get("id_user").getAsString());
                                shareContents.add(content);
                            }
                            // Fewer rows than range marks the last page; a full page leaves isLast
                            // false.
                            if(shareContents.size() < range)
                                isLast = true;
                            getUserPostCallback.getUserPostCallback(null, shareContents, isLast);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures are reported as "Unknown error" with isLast false so the
                // caller may retry the same page.
                getUserPostCallback.getUserPostCallback("Unknown error", null, false);
            }
        });
    }

    // Get Posts
    // callback
    public interface GetMainPostSCallback{
        void getMainPostsCallback(String errorMsg, ArrayList<ShareContent> shareContents, boolean isLast);
    }
    /**
     * Fetches one page of the main post feed for the current uid, with sortBy sent as given.
     */
    public static void getPosts(Context context, int page, int range, String sortBy, GetMainPostSCallback getMainPostSCallback){

        RetrofitExService.retrofit.create(RetrofitExService.class).getSharePosts(LoginServer.getUid(), page, range, sortBy).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ArrayList<ShareContent> shareContents = new ArrayList<>();
                JsonObject jsonObject = response.body();
                boolean isLast = false;
                // A null body is reported as an empty success with isLast false, so the caller
                // sees no error.
                if(jsonObject == null){
                    getMainPostSCallback.getMainPostsCallback(null, shareContents, isLast);
                }else{
                    if(response.body().isEmpty()){
                        getMainPostSCallback.getMainPostsCallback(null, shareContents, isLast);
                        return;
                    }
                    if(jsonObject.get("error") != null ){
                        String error = jsonObject.get("error").getAsString();
                        getMainPostSCallback.getMainPostsCallback(error, null, isLast);
                    }else{
                        // Success
                        for(JsonElement t : jsonObject.get("data").getAsJsonArray()){
                            JsonObject data = t.getAsJsonObject();
                            ShareContent content = new ShareContent();
                            content.setSubject(data.get("subject").getAsString());
                            content.setDesc(data.get("description").getAsString());

                            // In case there is no username in the data
                            try{
                                // A missing username makes get return null, and a JSON null throws
                                // on getAsString; either exception is caught and the name becomes
                                // "Unknown".
                                content.setUsername(data.get("username").getAsString());
                            }catch(Exception e){
                                content.setUsername("Unknown");
                            }

                            content.setUserTermCount(data.get("user_term_count").getAsInt());
                            content.setUploadDate(data.get("date_upload").getAsString());
                            content.setEditDate(data.get("date_edit").getAsString());
                            content.setDownloadCount(data.get("data_download").getAsString());
                            content.setTermCount(data.get("data_word_count").getAsInt());
                            content.setPostId(data.get("id_set").getAsString());
                            content.setUid(data.get("id_user").getAsString());
                            // The best-supporters flag is read only in this feed; the search and
                            // user-post lists leave it unset.
                            content.setBestSupporters(data.get("is_best_supporters").getAsBoolean());
                            shareContents.add(content);
                        }
                        // Fewer rows than range marks the last page; a full page leaves isLast
                        // false.
                        if(shareContents.size() < range)
                            isLast = true;
                        getMainPostSCallback.getMainPostsCallback(null, shareContents, isLast);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On transport failure the caller gets the localized network-check message with
                // isLast false.
                getMainPostSCallback.getMainPostsCallback(context.getString(R.string.check_network), null, false);
            }
        });
    }


}
