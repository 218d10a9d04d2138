/*
 * Bundles the app's learning operations as static and instance helpers. Each network operation
 * builds a JSON payload or path parameter with the uid from LoginServer and sends it through the
 * Retrofit service. The outcome comes back through a listener, either as an onError/onComplete
 * pair or as a completion call whose error argument is null on success. Several operations branch
 * on SharedPrefManager.isOnlineAccount(): online accounts talk to the server, while offline
 * accounts read and write Word rows in the default Realm, partly through WordDM. Offline word
 * loading caches its list in the static sharedList until clearSharedList resets it. Experience
 * changes use the 0–300 scale and the per-game amounts declared at the top.
 */
package com.example.Onevoca.Items;

import android.content.Context;
import android.util.Log;

import com.example.Onevoca.Models.DayCalendarItem;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.Models.LearningContinue;
import com.example.Onevoca.Models.LearningContinueRequest;
import com.example.Onevoca.Models.LearningContinueResult;
import com.example.Onevoca.Models.LearningHistoryTermsRange;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.Word;
import com.example.Onevoca.Models.WordDM;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.RetrofitExService;
import com.example.Onevoca.Server.ServerResultTypes;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.IntStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Learning {
    /**
     * Cache built by offliemodeGetWord. Because it is static, it is shared by every Learning
     * instance and lasts until clearSharedList sets it back to null.
     */
    private static ArrayList<GameTerm> sharedList;

    /**
     * The exp range of a term. The offline branch of levelApply clamps to 0..300 after adding or
     * subtracting the game's amount.
     */
    public static final int minExp = 0;
    public static final int maxExp = 300;
    /**
     * Lowest exp of levels 0, 1 and 2. levelApply and learningExpInit express the same bounds as
     * the literals 50/51 and 200/201 instead of reading these fields.
     */
    public static final int level0 = 0;
    public static final int level1 = 51;
    public static final int level2 = 201;

    /**
     * Exp gained on a correct answer and lost on a wrong one, per game type. Here they are applied
     * by the offline branch of levelApply, where the flicker game has a gain but no loss.
     */
    public static final int increase_spell_quiz = 50;
    public static final int reduce_spell_quiz = 20;
    public static final int increase_flicker = 30;
    public static final int increase_multiple_choice = 20;
    public static final int reduce_multiple_choice = 50;
    public static final int increase_flashcard = 30;
    public static final int reduce_flashcard = 30;

    /**
     * Drops the cached offline list so the next offliemodeGetWord call rebuilds it from Realm with
     * that call's groups and sort. Without this, later calls keep returning the earlier list and
     * its earlier order.
     */
    public void clearSharedList(){
        this.sharedList = null;
    }
    public enum LearningRecordGame {
        FLASHCARD,
        MULTIPLECHOICE,
        SPELLQUIZ,
        BLINKER
    }
    public enum LearningRecordType {
        RUN,
        FINISH,
        REPLAY
    }

    /**
     * Maps the saved learning order to the sort key sent to the server: RANDOM gives "random",
     * INORDER "asc", REVERSE "desc" and ALPHABET "abc". Any value matched by none of the branches
     * falls back to "random". offliemodeGetWord only tells "random" apart from every other key.
     */
    public static String makeSortString(Context context){
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        if(sharedPrefManager.getLearningOrder() == SharedPrefManager.LearningOrder.RANDOM){
            return "random";
        }else if(sharedPrefManager.getLearningOrder() == SharedPrefManager.LearningOrder.INORDER){
            return "asc";
        }else if(sharedPrefManager.getLearningOrder() == SharedPrefManager.LearningOrder.REVERSE){
            return "desc";
        }else if(sharedPrefManager.getLearningOrder() == SharedPrefManager.LearningOrder.ALPHABET){
            return "abc";
        }
        return "random";
    }

    /**
     * Asks the server to remove the saved in-progress session for the current uid. A null listener
     * is allowed: the request is still sent and its outcome is ignored. A missing body reports "No
     * data.", a server error string goes through ErrorMessage.translate, and a transport failure
     * reports the throwable's toString.
     */
    public static void deleteLearningContinue(Context context, DeleteLearningContinueListener afterExecuteListener){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", LoginServer.getUid());
        RetrofitExService.retrofit.create(RetrofitExService.class).deleteLearningContinue(jsonObject).enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                if (afterExecuteListener == null) return;
                if (response.body() == null) {
                    afterExecuteListener.onError("No data.");
                    return;
                }
                if (response.body().getError() != null) {
                    afterExecuteListener.onError(ErrorMessage.translate(context,response.body().getError()));
                    return;
                }
                afterExecuteListener.onComplete();
            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                if (afterExecuteListener != null) {
                    afterExecuteListener.onError(t.toString());
                }
            }
        });
    }

    /**
     * Saves the in-progress session. The uid is added to the request's own JSON just before
     * sending, so any "uid" property already present in data.toJsonObject() is replaced. Outcomes
     * are reported the same way as in deleteLearningContinue, including ignoring them when the
     * listener is null.
     */
    public static void updateLearningContinue(Context context, LearningContinueRequest data, UpdateLearningContinueListener afterExecuteListener){
        JsonObject jsonObject = data.toJsonObject();
        jsonObject.addProperty("uid", LoginServer.getUid());
        RetrofitExService.retrofit.create(RetrofitExService.class).updateLearningContinue(jsonObject).enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                if (afterExecuteListener == null) return;
                if (response.body() == null) {
                    afterExecuteListener.onError("No data.");
                    return;
                }
                if (response.body().getError() != null) {
                    afterExecuteListener.onError(ErrorMessage.translate(context,response.body().getError()));
                    return;
                }
                afterExecuteListener.onComplete();

            }

            @Override
            public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                if (afterExecuteListener != null) {
                    afterExecuteListener.onError(t.toString());
                }
            }
        });
    }

    /**
     * Loads the saved in-progress session together with its terms; unlike the update and delete
     * calls, the listener is used without a null check. A body with no "result", or with JSON null
     * there, completes with null, which tells the caller there is no saved session. Otherwise the
     * "learningContinue" object and every entry of "terms" are parsed into one
     * LearningContinueResult.
     */
    public static void fetchLearningContinue(Context context, FetchLearningContinueListener afterExecuteListener){
        RetrofitExService.retrofit.create(RetrofitExService.class).getLearningContinue(LoginServer.getUid()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body == null) {
                    afterExecuteListener.onError("No data");
                    return;
                }

                // An "error" key wins over any result in the same body and is translated before
                // being reported.
                if(body.get("error") != null){
                    String errorMessage = response.body().get("error").getAsString();
                    afterExecuteListener.onError(ErrorMessage.translate(context,errorMessage));
                    return;
                }

                if(body.get("result") == null){
                    afterExecuteListener.onComplete(null);
                    return;
                }

                JsonElement result_element = body.get("result");
                if(result_element == null || result_element.isJsonNull()){
                    afterExecuteListener.onComplete(null);
                    return;
                }

                JsonObject result_obj = result_element.getAsJsonObject();
                //learningContinue Data , Term Data
                if(result_obj == null){
                    afterExecuteListener.onComplete(null);
                    return;
                }

                // The result object must carry both "learningContinue" and "terms"; neither key is
                // checked before use.
                LearningContinue learningContinue = LearningContinue.fromJson(result_obj.getAsJsonObject("learningContinue"));
                JsonArray terms_json = result_obj.getAsJsonArray("terms");

                ArrayList<GameTerm> return_list = new ArrayList<>();

                // Terms keep the server's order, and each element must be a JSON object for
                // GameTerm.fromJson.
                for(JsonElement term : terms_json){
                    JsonObject jsonObject = term.getAsJsonObject();
                    GameTerm gameTerm = GameTerm.fromJson(jsonObject);
                    return_list.add(gameTerm);
                }
                afterExecuteListener.onComplete(new LearningContinueResult(learningContinue,return_list));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                afterExecuteListener.onError(t.toString());
            }
        });
    }
    /**
     * Callback for updateLearningContinue. When a listener is given, exactly one of the two
     * methods runs per request, because Retrofit calls either onResponse or onFailure.
     */
    public interface UpdateLearningContinueListener {
        void onError(String errorMessage);
        void onComplete();
    }
    public interface DeleteLearningContinueListener {
        void onError(String errorMessage);
        void onComplete();
    }

    /**
     * onComplete receives null when the server has no saved session, so callers must handle a null
     * result as well as errors.
     */
    public interface FetchLearningContinueListener {
        void onError(String errorMessage);
        void onComplete(LearningContinueResult result);
    }


    /**
     * Loads the terms for a learning session, and every reported outcome carries return_list,
     * which is still empty whenever an error is reported. Offline accounts go through
     * offliemodeGetWord, which uses only sort and groups; seed and levels matter only online.
     * Online accounts need a signed-in Firebase user, then post the uid, seed, sort, groups and
     * levels and parse the "data" array.
     */
    public void getWordList(Context context, String sort, int seed, ArrayList<String> groups,ArrayList<String> levels, getWordListCallback getWordListCallback){
        ArrayList<TermItem> return_list = new ArrayList<>();
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        if(!sharedPrefManager.isOnlineAccount()){ // offline mode
            // Offline terms are copied field by field into TermItem. Id and marked are left unset
            // on this path.
            offliemodeGetWord(context,sort,groups,levels,words -> {
                for(GameTerm word : words){
                    TermItem temp_item = new TermItem();
                    temp_item.setTerm(word.getTerm());
                    temp_item.setDefi(word.getDefi());
                    temp_item.setPron(word.getPron());
                    temp_item.setDesc(word.getDesc());
                    temp_item.setGroup(word.getGroup());
                    temp_item.setLevel(word.getLevel());
                    temp_item.setExp(word.getExp());
                    return_list.add(temp_item);
                }
                getWordListCallback.result(null,return_list);
            });
            return;
        }
        //online mode
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // Online loading requires a signed-in Firebase user, even though the uid actually sent is
        // read from LoginServer.
        if (firebaseUser == null) {
            getWordListCallback.result("login error", return_list);
            return;
        }
        String uid = LoginServer.getUid();
        JsonObject postData = new JsonObject();
        postData.addProperty("uid", uid);
        postData.addProperty("seed", seed);
        postData.addProperty("sort", sort);
        JsonObject jsonObjectA = new JsonObject();
        // Groups are sent as an object keyed group0, group1 and so on, in list order, with the
        // "nogroup" placeholder sent as an empty string. For example, ["nogroup", "verbs"] becomes
        // {"group0":"", "group1":"verbs"}. groups must not be null, unlike levels.
        IntStream.range(0, groups.size()).forEach((i) -> {
            String index = "group" + i;
            String value = groups.get(i);
            jsonObjectA.addProperty(index, value.equals("nogroup") ? "" : value);
        });
        JsonObject jsonObjectB = new JsonObject();
        // A null levels list still sends a "level" key, holding an empty object.
        if(levels != null){
            IntStream.range(0, levels.size()).forEach((i) -> {
                String index = "level" + i;
                String value = levels.get(i);
                jsonObjectB.addProperty(index, value);
            });
        }
        postData.add("group", jsonObjectA);
        postData.add("level", jsonObjectB);
        RetrofitExService.retrofit.create(RetrofitExService.class).getLearningTerms(postData).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (jsonObject == null) {
                    getWordListCallback.result("body is null", return_list);
                    return;
                }
                // An empty JSON object counts as success with no terms.
                if (jsonObject.isEmpty()) {
                    getWordListCallback.result(null, return_list);
                    return;
                }
                if(response.body().get("error") != null){
                    getWordListCallback.result(ErrorMessage.translate(context,response.body().get("error").getAsString()), return_list);
                    return;
                }
                // Each entry uses short keys: nid, wd, mn, pr, de, gr, lv, exp and isMarked fill
                // id, term, defi, pron, desc, group, level, exp and marked. Every key must be
                // present and non-null, or parsing throws inside the callback.
                JsonArray jarry = response.body().get("data").getAsJsonArray();
                for (JsonElement a : jarry) {
                    JsonObject temp = a.getAsJsonObject();
                    TermItem temp_item = new TermItem();
                    temp_item.setId(temp.get("nid").getAsString());
                    temp_item.setTerm(temp.get("wd").getAsString());
                    temp_item.setDefi(temp.get("mn").getAsString());
                    temp_item.setPron(temp.get("pr").getAsString());
                    temp_item.setDesc(temp.get("de").getAsString());
                    temp_item.setGroup(temp.get("gr").getAsString());
                    temp_item.setLevel(temp.get("lv").getAsInt());
                    temp_item.setExp(temp.get("exp").getAsInt());
                    temp_item.setMarked(temp.get("isMarked").getAsBoolean());
                    return_list.add(temp_item);
                }
                getWordListCallback.result(null, return_list);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures report the localized network message rather than the
                // throwable.
                getWordListCallback.result(context.getString(R.string.check_network), return_list);
            }
        });
    }

    /**
     * Builds the offline term list from the Realm words in the given groups, but only while the
     * static cache is null. The group query runs on every call, yet once the cache exists its
     * results are not used, and the cached list is returned regardless of the sort and groups
     * passed.
     */
    public void offliemodeGetWord(Context context,String sort,ArrayList<String> groups,ArrayList<String> levels,offlieModeGetWordListener listener){
        WordDM wordDM = new WordDM(context);
        RealmResults<Word> wordResult = wordDM.getWordResultsWithGroup(groups);
        if(sharedList == null){
            this.sharedList = new ArrayList<>();
            for(Word word : wordResult){
                GameTerm gameTerm = new GameTerm();
                gameTerm.setTerm(word.getWord());
                gameTerm.setDefi(word.getMean());
                gameTerm.setDesc(word.getDesc());
                gameTerm.setPron(word.getPron());
                gameTerm.setGroup(word.getGroup());
                gameTerm.setLevel(word.getLevel());
                gameTerm.setExp(word.getExp());
                // Offline terms start in question mode.
                gameTerm.setMode(GameTerm.Mode.question);

                this.sharedList.add(gameTerm);
            }
            // "random" shuffles the list. Any other key, including "asc" and "abc", just reverses
            // the order Realm returned.
            if(sort.equals("random")){
                Collections.shuffle(this.sharedList);
            }else{
                Collections.reverse(this.sharedList);
            }
        }else{
            System.out.println("sharedlist is ready");
        }

        // The listener gets a new list holding the same GameTerm objects. Reordering or removing
        // entries leaves the cache intact, but changes made to a term are visible through the
        // cache.
        listener.completion(new ArrayList<>(sharedList));
    }

    public interface offlieModeGetWordListener {
        void completion(ArrayList<GameTerm> wordResult);
    }

    /**
     * error is null on success, and termItems is the same list object in every outcome reported
     * here, so it is never null.
     */
    public interface getWordListCallback {
        void result(String error, ArrayList<TermItem> termItems);
    }

    /**
     * Reads the user's flame count. A body without "flameCount" completes with 0 rather than an
     * error, and transport failures report the localized network message.
     */
    public static void fetchMyFlames(Context context, FetchMyFlamesListener fetchMyFlamesListener) {
        String uid = LoginServer.getUid();
        RetrofitExService.retrofit.create(RetrofitExService.class).getMyFlames(uid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    fetchMyFlamesListener.onError("body is null.");
                    return;
                }
                if (response.body().get("error") != null) {
                    String errorMessage = response.body().get("error").toString();
                    fetchMyFlamesListener.onError(ErrorMessage.translate(context, errorMessage));
                    return;
                }
                if (response.body().get("flameCount") != null) {
                    int number = response.body().get("flameCount").getAsInt();
                    fetchMyFlamesListener.onComplete(number);
                } else {
                    fetchMyFlamesListener.onComplete(0);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                fetchMyFlamesListener.onError(context.getString(R.string.check_network));
            }
        });
    }

    public interface FetchMyFlamesListener {
        void onError(String errorMessage);
        void onComplete(int flameCount);
    }

    /**
     * Loads the terms learned in the given range, sending the enum's name. Each object element of
     * "data" is parsed and switched to the game type saved in preferences. Elements that are not
     * objects, or whose parsing throws, are skipped silently, so the list can be shorter than the
     * server's array.
     */
    public static void fetchLearnedTerms(Context context, LearningHistoryTermsRange range, FetchLearnedTermsListener fetchLearnedTermsListener){
        String uid = LoginServer.getUid();
        RetrofitExService.retrofit.create(RetrofitExService.class).fetchLearnedTerms(uid, range.name()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    fetchLearnedTermsListener.onError("body is null.");
                    return;
                }
                if (response.body().get("error") != null) {
                    String errorMessage = response.body().get("error").toString();
                    fetchLearnedTermsListener.onError(ErrorMessage.translate(context, errorMessage));
                    return;
                }
                if (response.body().get("data").getAsJsonArray() != null) {
                    SharedPrefManager manager = new SharedPrefManager(context);
                    ArrayList<GameTerm> terms = new ArrayList<>();
                    JsonElement data = response.body().get("data");
                    if (data != null) {
                        if (data.isJsonArray()) {
                            for (JsonElement term : data.getAsJsonArray()) {
                                if (term != null) {
                                    try {
                                        if (term.isJsonObject()) {
                                            GameTerm gameTerm = GameTerm.fromJson(term.getAsJsonObject());
                                            gameTerm.updateTermType(manager.getGameType());
                                            terms.add(gameTerm);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    }
                    fetchLearnedTermsListener.onComplete(terms);
                } else {
                    fetchLearnedTermsListener.onError("Wrong data.");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                fetchLearnedTermsListener.onError(context.getString(R.string.check_network));
            }
        });
    }

    /**
     * onComplete can receive an empty list, for example when every element was skipped.
     */
    public interface FetchLearnedTermsListener {
        void onError(String errorMessage);
        void onComplete(ArrayList<GameTerm> terms);
    }

    /**
     * Stores the user's goal count for a range by posting the uid, the amount as "value" and the
     * range's enum name. Only the presence of an "error" key is checked, so any other non-null
     * body counts as success.
     */
    public static void updateLearningGoalSettingValue(Context context,int amount, LearningHistoryTermsRange range, UpdateGoalSettingValueListener updateGoalSettingValueListener) {
        String uid = LoginServer.getUid();
        JsonObject postData = new JsonObject();
        postData.addProperty("uid", uid);
        postData.addProperty("value", amount);
        postData.addProperty("range", range.name());
        RetrofitExService.retrofit.create(RetrofitExService.class).updateLearningGoalTermsValue(postData).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    updateGoalSettingValueListener.onError("body is null.");
                    return;
                }
                if (response.body().get("error") != null) {
                    String errorMessage = response.body().get("error").toString();
                    updateGoalSettingValueListener.onError(ErrorMessage.translate(context, errorMessage));
                    return;
                }

                updateGoalSettingValueListener.onComplete();
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                updateGoalSettingValueListener.onError(context.getString(R.string.check_network));
            }
        });
    }

    public interface UpdateGoalSettingValueListener {
        void onError(String errorMessage);
        void onComplete();
    }

    /**
     * Fetches the goal, correct and incorrect term counts for a range and wraps them in a
     * LearningHistoryTerms. A missing body reports "Unknown error." with null data. All three
     * counts must be present as numbers in the "data" object.
     */
    public static void fetchLearningHistoryTerms(Context context,LearningHistoryTermsRange range, learningHistoryTermsListener learningHistoryTermsListener) {
        String uid = LoginServer.getUid();
        RetrofitExService.retrofit.create(RetrofitExService.class).fetchLearningHistoryTerms(uid,range.name()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    learningHistoryTermsListener.completion("Unknown error.", null);
                    return;
                }
                if (response.body().get("error") != null) {
                    String errorMessage = response.body().get("error").toString();
                    learningHistoryTermsListener.completion(ErrorMessage.translate(context, errorMessage), null);
                    return;
                }
                if (response.body().get("data").getAsJsonObject() != null) {
                    JsonObject data = response.body().get("data").getAsJsonObject();
                    //JsonObject에서 모든 값을 가져옴
                    int goalCount = data.get("goalCount").getAsInt();
                    int correctTermsCount = data.get("correctTermsCount").getAsInt();
                    int incorrectTermsCount = data.get("incorrectTermsCount").getAsInt();

                    LearningHistoryTerms learningHistoryTerms = new LearningHistoryTerms();
                    learningHistoryTerms.setGoalCount(goalCount);
                    learningHistoryTerms.setCorrectTermsCount(correctTermsCount);
                    learningHistoryTerms.setIncorrectTermsCount(incorrectTermsCount);

                    learningHistoryTermsListener.completion(null, learningHistoryTerms);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                learningHistoryTermsListener.completion(context.getString(R.string.check_network), null);
            }
        });
    }
    public interface learningHistoryTermsListener {
        void completion(String error,LearningHistoryTerms learningHistoryTerms);
    }

    /**
     * Applies the result of a finished game to each term's exp and level, then returns the updated
     * terms. When both lists are empty it completes at once with no error and an empty list, with
     * no request or transaction. Online accounts send both lists to the server and return the
     * terms it sends back. Offline accounts recompute exp and level locally in one Realm
     * transaction.
     */
    public static void levelApply(Context context, ArrayList<GameTerm> getted_words, ArrayList<GameTerm> incorrect_words,
                                  GameMenuItem.GameType gameType, learningExpApplyListener learningExpApplyListener) {
        if (context == null) {
            learningExpApplyListener.completion("Context is null", null);
            return;
        }
        String uid = LoginServer.getUid();
        //끝난 시점에 틀린단어와 맞춘 단어가 없는 경우; 즉 인원단어가 0개인 상황일 경우
        if(getted_words.isEmpty() && incorrect_words.isEmpty()){
            learningExpApplyListener.completion(null,new ArrayList<>());
            return;
        }
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        if(sharedPrefManager.isOnlineAccount()) {
            //온라인 모드 경험치 적용
            JsonObject postData = new JsonObject();

            // Both maps are keyed by term id, so if two terms share an id, the later one replaces
            // the earlier entry.
            JsonObject getted_words_json = new JsonObject();

            JsonObject incorrect_words_json = new JsonObject();

            // Each entry repeats the id and adds exp, index and bookmark state. true_and_false
            // records whether the term came from the correct or the incorrect list.
            for(GameTerm term : getted_words){
                JsonObject temp_object = new JsonObject();
                temp_object.addProperty("id",term.getId());
                temp_object.addProperty("exp",term.getExp());
                temp_object.addProperty("index", term.getIndex());
                temp_object.addProperty("true_and_false",true);
                temp_object.addProperty("is_bookmarked",term.isBookmarked());
                getted_words_json.add(term.getId(),temp_object);
            }
            for(GameTerm term : incorrect_words){
                JsonObject temp_object = new JsonObject();
                temp_object.addProperty("id",term.getId());
                temp_object.addProperty("exp",term.getExp());
                temp_object.addProperty("index", term.getIndex());
                temp_object.addProperty("true_and_false",false);
                temp_object.addProperty("is_bookmarked",term.isBookmarked());
                incorrect_words_json.add(term.getId(),temp_object);
            }

            postData.addProperty("uid", uid);
            postData.add("words_correct",getted_words_json);
            postData.add("words_incorrect",incorrect_words_json);
            postData.addProperty("game_type",gameType.getSnakeName());
            RetrofitExService.retrofit.create(RetrofitExService.class).learningLevelApply(postData)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // A non-null errorBody, which Retrofit provides for non-2xx replies,
                            // is reported as its raw text. If reading that text throws, control
                            // falls through to the body check; since Retrofit leaves body null for
                            // such replies, that check then reports "body is null.".
                            if(response.errorBody() != null){
                                try {
                                    learningExpApplyListener.completion(response.errorBody().string(),new ArrayList<>());
                                    return;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (response.body() == null) {
                                learningExpApplyListener.completion("body is null.",new ArrayList<>());
                                return;
                            }

                            if (response.body().get("error") != null) {
                                String errorMessage = response.body().get("error").toString();
                                learningExpApplyListener.completion(ErrorMessage.translate(context,errorMessage), new ArrayList<>());
                                return;
                            }
                            SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
                            // "data" must be an object. Its "terms" are parsed as in
                            // fetchLearnedTerms: each is switched to the saved game type, and
                            // entries that fail to parse are skipped.
                            JsonObject data = response.body().get("data").getAsJsonObject();
                            ArrayList<GameTerm> terms = new ArrayList<>();
                            JsonElement terms_element = data.get("terms");
                            if (terms_element != null) {
                                if (terms_element.isJsonArray()) {
                                    for (JsonElement term : terms_element.getAsJsonArray()) {
                                        if (term != null) {
                                            try {
                                                if (term.isJsonObject()) {
                                                    GameTerm gameTerm = GameTerm.fromJson(term.getAsJsonObject());
                                                    gameTerm.updateTermType(sharedPrefManager.getGameType());
                                                    terms.add(gameTerm);
                                                }
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                }
                            }
                            learningExpApplyListener.completion(null,terms);
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            learningExpApplyListener.completion(context.getString(R.string.check_network),new ArrayList<>());
                        }
                    });
        }else{
            //오프라인 모드 경험치 적용

            //get 과 미입력 모두 단어를 dm을 이용하여
            //realm transaction 적용한다.

            ArrayList<GameTerm> finalTerms = new ArrayList<>();
            // Correct and incorrect terms share one loop. The direction of each exp change comes
            // from the term's isGotIt flag, not from the list it arrived in.
            finalTerms.addAll(getted_words);
            finalTerms.addAll(incorrect_words);

            WordDM wordDM = new WordDM(context);
            ArrayList<GameTerm> return_list = new ArrayList<>();
            // executeTransaction runs the block synchronously on this thread. The listener is
            // called inside the block, after all words are updated but before the transaction
            // commits.
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(realm1 -> {
                for (GameTerm term : finalTerms) {
                    // Words are matched by term, definition and group. A term with no matching row
                    // is neither updated nor included in the returned list.
                    Word word = wordDM.getRealmDataWithGroup(term.getTerm(),term.getDefi(),term.getGroup());
                    if(word != null){
                        int local_exp = word.getExp(); //입력하기 전 총 경험치
                        int local_level = 0; //입력하기 전 레벨
                        int local_level2 = 0; //입력하고 난 이후 레벨
                        int increase = 0; //맞춘 경우 늘어야 하는 경험치
                        int reduce = 0; //틀린 경우 줄어야 하는 경험치

                        // Level before the change: exp 0–50 is level 0, 51–200 is level 1, and
                        // anything else is level 2.
                        if (local_exp >= 0 && local_exp <= 50) {
                            local_level = 0;
                        } else if (local_exp > 50 && local_exp <= 200) {
                            local_level = 1;
                        } else {
                            local_level = 2;
                        }

                        //게임 종류별 경험치 증감량
                        switch (gameType) {
                            case FLASHCARD:
                                increase = increase_flashcard;
                                reduce = reduce_flashcard;
                                break;
                            case SPELLQUIZ:
                                increase = increase_spell_quiz;
                                reduce = reduce_spell_quiz;
                                break;
                            case BLILNK:
                                increase = increase_flicker;
                                reduce = 0;
                                break;
                            case MULTIPLECHOICE:
                                increase = increase_multiple_choice;
                                reduce = reduce_multiple_choice;
                                break;
                            default:
                                break;
                        }

                        // The new exp is clamped to minExp..maxExp. For example, a correct
                        // spell-quiz answer at exp 280 gives 330, which is stored as 300.
                        if (term.isGotIt()) {
                            local_exp = local_exp + increase;
                            if (local_exp > maxExp) local_exp = maxExp;
                        } else {
                            local_exp = local_exp - reduce;
                            if (local_exp < minExp) local_exp = minExp;
                        }

                        // Level after the change, for non-negative exp: below 51 is level 0, 201
                        // and above is level 2, and 51–200 is level 1.
                        if (local_exp >= 0 && local_exp < 51) {
                            local_level2 = 0;
                        } else if (local_exp < 51 || local_exp >= 201) {
                            local_level2 = 2;
                        } else {
                            local_level2 = 1;
                        }

                        //여기서 레벨이 변화한 경우
                        GameTerm.LevelChangeState levelChangeState = GameTerm.LevelChangeState.keep;
                        // Comparing the two levels gives the change state. A correct flashcard
                        // answer at exp 40 becomes 70, moving from level 0 to 1 (increase). A
                        // wrong multiple-choice answer at 60 becomes 10, moving from level 1 to 0
                        // (reduce).
                        if (local_level2 > local_level) {
                            //올라감
                            levelChangeState = GameTerm.LevelChangeState.increase;
                        } else if (local_level > local_level2) {
                            //내려감
                            levelChangeState = GameTerm.LevelChangeState.reduce;
                        }

                        // The new values go both to the Realm row, which is persisted when the
                        // transaction commits, and to the GameTerm that is returned to the caller.
                        word.setExp(local_exp);
                        word.setLevel(local_level2);

                        term.setExp(local_exp);
                        term.setLevel(local_level2);
                        term.setLevelChangeState(levelChangeState);
                        return_list.add(term);
                    }
                }
                learningExpApplyListener.completion(null,return_list);
            });
        }
    }

    /**
     * Resets experience. Both modes require a uid, and online accounts also need a live network
     * before the server is asked. Offline accounts have every Realm word's exp set to the lowest
     * exp of its current level, so each word keeps its level but loses its progress within it.
     */
    public static void learningExpInit(Context context, learningExpInitListener learningExpInitListener) {
        if (context == null) {
            learningExpInitListener.completion("Context is null");
            return;
        }
        String uid = LoginServer.getUid();
        if(uid == null){
            learningExpInitListener.completion(context.getString(R.string.loginerror));
            return;
        }
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        if(sharedPrefManager.isOnlineAccount()) {
            if (!Faster.isnetwork(context)) {
                learningExpInitListener.completion(context.getString(R.string.check_network));
                return;
            }
            RetrofitExService.retrofit.create(RetrofitExService.class).learningInitExp(uid)
                    .enqueue(new Callback<ServerResultTypes.error_result>() {
                        @Override
                        public void onResponse(Call<ServerResultTypes.error_result> call, Response<ServerResultTypes.error_result> response) {
                            if (response.body() == null) {
                                learningExpInitListener.completion("body is null.");
                                return;
                            }

                            // A body without a result reports "Unknown result data." before the
                            // error is looked at. A reply carrying only an error is therefore
                            // reported with this message, not the translated error.
                            if( response.body().getResult() == null){
                                learningExpInitListener.completion("Unknown result data.");
                                return;
                            }

                            if (response.body().getError() != null) {
                                String errorMessage = response.body().getError();
                                learningExpInitListener.completion(ErrorMessage.translate(context, errorMessage));
                                return;
                            }
                            learningExpInitListener.completion(null);
                        }

                        @Override
                        public void onFailure(Call<ServerResultTypes.error_result> call, Throwable t) {
                            learningExpInitListener.completion(t.toString());
                        }
                    });
        } else { //if offline mode
            Realm realm = Realm.getDefaultInstance();
            RealmResults<Word> wordRealmResults = realm.where(Word.class).findAll();
            realm.executeTransaction((itrealm) -> {
                for(Word a : wordRealmResults){
                    // Level 0 gets exp 0, level 1 gets 51, and any other level gets 201.
                    a.setExp(a.getLevel() == 0 ? 0 : a.getLevel() == 1 ? 51 : 201);
                }
            });
            // The offline transaction has already finished here, so success is reported only after
            // every word is written.
            learningExpInitListener.completion(null);
        }
    }

    /**
     * error is null on success, otherwise a message ready to show.
     */
    public interface learningExpInitListener {
        void completion(String error);
    }

    /**
     * terms holds the updated terms. It is empty after online errors and null when the context was
     * null.
     */
    public interface learningExpApplyListener {
        void completion(String error, ArrayList<GameTerm> terms);
    }

    /**
     * Reports whether the exp initialisation has been applied. Online accounts ask the server,
     * which may also send an info message that is only logged. Offline accounts decide from Realm:
     * an empty database counts as applied, and otherwise the answer depends on whether any word
     * has non-zero exp and whether any has a non-zero level.
     */
    public static void learningCheckInitExp(Context context, Learning.learningCheckInitExpListener learningCheckInitExpListener){
        if (context == null) {
            learningCheckInitExpListener.completion("Context is null",false);
            return;
        }
        String uid = LoginServer.getUid();
        if(uid == null){
            learningCheckInitExpListener.completion(context.getString(R.string.loginerror),false);
            return;
        }
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        if(sharedPrefManager.isOnlineAccount()) {
           if (!Faster.isnetwork(context)) {
               learningCheckInitExpListener.completion(context.getString(R.string.check_network),false);
               return;
           }
           RetrofitExService.retrofit.create(RetrofitExService.class).learningCheckInitExp(uid)
                    .enqueue(new Callback<ServerResultTypes.learningCheckInitExp>() {
                        @Override
                        public void onResponse(Call<ServerResultTypes.learningCheckInitExp> call, Response<ServerResultTypes.learningCheckInitExp> response) {
                            if (response.body() == null) {
                                learningCheckInitExpListener.completion("body is null",false);
                                return;
                            }

                            if(response.body().getInfo() != null){
                                Log.e("Info Message",response.body().getInfo());
                            }

                            if (response.body().getError() != null) {
                                String errorMessage = response.body().getError();
                                learningCheckInitExpListener.completion(ErrorMessage.translate(context,errorMessage),false);
                                return;
                            }
                            learningCheckInitExpListener.completion(null,response.body().isIsapplied());
                        }

                        @Override
                        public void onFailure(Call<ServerResultTypes.learningCheckInitExp> call, Throwable t) {
                            learningCheckInitExpListener.completion(t.toString(),false);
                        }
                    });
        } else { //if offline mode
            Realm realm = Realm.getDefaultInstance();
            RealmResults<Word> word_result = realm.where(Word.class).findAll();
            if(word_result.isEmpty()){
                //if realm db is empty, so can't init exp
                learningCheckInitExpListener.completion(null,true);
                return;
            }

            //if realm db isn't empty, check if the word is initialized
            RealmResults<Word> word_result1 = realm.where(Word.class).notEqualTo("exp",0).findAll();
            RealmResults<Word> word_result2 = realm.where(Word.class).notEqualTo("level",0).findAll();

            if(word_result1.size() == 0 && word_result2.size() == 0)
                learningCheckInitExpListener.completion(null,true);
            if(word_result1.size() == 0 && word_result2.size() != 0)
                learningCheckInitExpListener.completion(null,false);
            if(word_result1.size() != 0 && word_result2.size() == 0)
                learningCheckInitExpListener.completion(null,false);
            if(word_result1.size() != 0 && word_result2.size() != 0)
                learningCheckInitExpListener.completion(null,true);
        }
    }

    /**
     * applied is meaningful only when error is null, since every error path passes false.
     */
    public interface learningCheckInitExpListener {
        void completion(String error,boolean applied);
    }

    /**
     * The callbacks below each deliver an error string alongside their data, or an
     * onError/onComplete pair.
     */
    public interface getLearningHistoryListener {
        void completion(String error, ArrayList<LearningHistoryItem> learningHistoryItems);
    }

    public interface getLearningHistoryDetailListener {
        void completion(String error, ArrayList<GameTerm> gameTerms);
    }

    public interface deleteLearningHistoryListener {
        void completion(String error);
    }

    public interface DeleteLearnedTermListener {
        void onError(String errorMessage);
        void onComplete();
    }

    public interface FetchMonthHistoryListener {
        void onError(String errorMessage);
        void onComplete(ArrayList<DayCalendarItem> dayCalendarItems);
    }

    public interface GetRecordDateCallback {
        void completion(String error, LearningRecord learningRecord);
    }

}
