/*
 * Stores one word group as a Realm object, with a name, language, term count and learning
 * percentage, and bundles static helpers that check, rename, remove, re-language, merge and look
 * up groups. Most helpers first read SharedPrefManager to choose between the local Realm database,
 * reached through GroupDM, and the server, reached through Retrofit with the current Firebase
 * user. Each helper reports through its own listener interface, where a null error text means
 * success. Offline branches call back before returning, while online requests are enqueued and
 * answer later. Removing, re-languaging and merging first clear SpeakCache for each listed group.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import com.example.Onevoca.Items.ErrorMessage;
import com.example.Onevoca.Items.GroupItem;
import com.example.Onevoca.Items.SpeakCache;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.RetrofitExService;
import com.example.Onevoca.Server.ServerResultTypes.error_result;
import com.example.Onevoca.Server.ServerResultTypes.get_lang;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Group extends RealmObject {
    /**
     * The defaults mark an ordinary group with an empty language and fcm off. Realm also needs
     * this public no-argument constructor to build objects it reads back.
     */
    public Group(){
        this.isAllGroup = false;
        this.isUnspecifiedGroup = false;
        this.lang = "";
        this.fcm = 0;
    }

    public int getCollectionId() {
        return collectionId;
    }

    private int collectionId;

    public int getId() {
        return id;
    }

    private int id;

    /**
     * The flags are kept on the object and passed on by toGroupItem. GroupDM.unspecifiedGroup sets
     * isUnspecifiedGroup on an unsaved Group named with the no_group_select string.
     */
    boolean isAllGroup;
    public boolean isAllGroup() {
        return isAllGroup;
    }
    public void setAllGroup(boolean allGroup) {
        isAllGroup = allGroup;
    }

    boolean isUnspecifiedGroup;
    public boolean isUnspecifiedGroup() {
        return isUnspecifiedGroup;
    }
    public void setUnspecifiedGroup(boolean unspecifiedGroup) {
        isUnspecifiedGroup = unspecifiedGroup;
    }

    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Gson fills this from the server key termCount. For local copies, GroupDM fills it from
     * WordDM.termCount.
     */
    @SerializedName("termCount")
    private int wd_count;

    public int getWd_count() {
        return wd_count;
    }

    public void setWd_count(int wd_count) {
        this.wd_count = wd_count;
    }

    /**
     * Gson fills this from the server key learningPercentage. Locally it is mastered terms divided
     * by all terms times 100, truncated to int, so 3 mastered of 8 gives 37.
     */
    @SerializedName("learningPercentage")
    private int percent;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Gson fills this from the server key gn. Locally, Realm queries match on it as groupname, and
     * words point to a group by holding this name in their group field.
     */
    @SerializedName("gn")
    private String groupname;

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    /**
     * The value is stored as an int but read as a boolean, and only the value 1 counts as true.
     */
    private int fcm;
    public boolean getFcm(){
        return this.fcm == 1;
    }

    /**
     * Copies id, collectionId, name, language, counts and both flags into a GroupItem; number and
     * fcm are not carried over.
     */
    public GroupItem toGroupItem(){
        GroupItem groupItem = new GroupItem();
        groupItem.setId(id);
        groupItem.setCollectionId(collectionId);
        groupItem.setGroupname(groupname);
        groupItem.setLang(lang);
        groupItem.setTermCount(wd_count);
        groupItem.setPercent(percent);
        groupItem.setUnspecified(isUnspecifiedGroup);
        groupItem.setAllGroup(isAllGroup);
        return groupItem;
    }

    //그룹이 이미 존재하는지 체크하는 함수
    public interface IsExistGroupListener{
        public void result(String errorText,boolean result);
    }
    /**
     * Answers whether a group name is already taken, through a listener that gets an error text
     * and a boolean, where false also comes with every error.
     */
    static public void isExistGroup(Context context, String _group, IsExistGroupListener isExistGroupListener){
        SharedPrefManager pref = new SharedPrefManager(context);
        boolean online = pref.isOnlineAccount();
        // Offline, the answer comes from the local Realm at once, with a null error text.
        if (online == false){
            if (new GroupDM(context).getdata(_group) != null){
                isExistGroupListener.result(null , true);
            }else{
                isExistGroupListener.result(null , false);
            }
        }else{
            // Online, a signed-in Firebase user is needed. The uid sent comes from LoginServer,
            // not from the provider loop used by the other helpers.
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                isExistGroupListener.result("login error", false);
            } else {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("uid", LoginServer.getUid());
                jsonObject.addProperty("group", _group);
                RetrofitExService retrofitExService = RetrofitExService.retrofit.create(RetrofitExService.class);
                Call<JsonObject> call = retrofitExService.group_is_exist(jsonObject);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The checks run in order: a missing or empty body, then an error key
                        // translated by ErrorMessage, then a missing result key. Only a present
                        // result is read as the boolean answer.
                        if (response.body() == null || response.body().isEmpty()) {
                            isExistGroupListener.result("No response data.", false);
                        } else {
                            if (response.body().get("error") != null) {
                                isExistGroupListener.result(ErrorMessage.translate(context, response.body().get("error").getAsString()), false);
                            } else if (response.body().get("result") == null) {
                                isExistGroupListener.result("No receive dataa.", false);
                            } else {
                                isExistGroupListener.result(null, response.body().get("result").getAsBoolean());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Any transport failure is reported as the check_network message with
                        // false.
                        isExistGroupListener.result(context.getString(R.string.check_network), false);
                    }
                });
            }
        }
    }


    //그룹 이름을 바꾸는 함수
    public interface edit_name_callback {
        public void result(String errorText);
    }
    /**
     * Renames only on the server, since there is no offline branch. Without a Firebase user it
     * reports login error without sending anything.
     */
    static public void edit_name(Context context,String _group,String _new_group,edit_name_callback edit_name_callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null){
            edit_name_callback.result("login error");
        }else{
            String uid = "";
            // The loop leaves uid set to the last provider entry's uid. It stays empty if the user
            // has no provider data.
            for (UserInfo profile : user.getProviderData()) {
                uid = profile.getUid();
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("group",_group);
            jsonObject.addProperty("n_group",_new_group);
            RetrofitExService retrofitExService = RetrofitExService.retrofit.create(RetrofitExService.class);
            // The uid is passed as its own request argument, and the body holds the old and new
            // names under group and n_group.
            Call<error_result> call = retrofitExService.group_edit_name(uid,jsonObject);
            call.enqueue(new Callback<error_result>() {
                @Override
                public void onResponse(Call<error_result> call, Response<error_result> response) {
                    // A missing body, or an error translated by ErrorMessage, comes back as text.
                    // Null, meaning success, is sent only when the body carries a result.
                    if (response.body() == null){
                        edit_name_callback.result("body is null");
                    }else{
                        if (response.body().getError() != null){
                            edit_name_callback.result(ErrorMessage.translate(context,response.body().getError()));
                        }else{
                            if (response.body().getResult() != null){
                                edit_name_callback.result(null);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<error_result> call, Throwable t) {
                    // Transport failures pass the throwable's toString as the error text.
                    edit_name_callback.result(t.toString());
                }
            });
        }
    }

    //그룹을 제거하는 함수
    public interface remove_callback {
        public void result(String errorText);
    }
    /**
     * Follows the same flow as edit_name, sending only the group name to group_remove. It has no
     * offline branch and does not touch local Realm data.
     */
    static public void remove(Context context,String _group,remove_callback remove_callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null){
            remove_callback.result("login error");
        }else{
            String uid = "";
            // As in edit_name, the uid of the last provider entry wins.
            for (UserInfo profile : user.getProviderData()) {
                uid = profile.getUid();
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("group",_group);
            RetrofitExService retrofitExService = RetrofitExService.retrofit.create(RetrofitExService.class);
            Call<error_result> call = retrofitExService.group_remove(uid,jsonObject);
            call.enqueue(new Callback<error_result>() {
                @Override
                public void onResponse(Call<error_result> call, Response<error_result> response) {
                    if (response.body() == null){
                        remove_callback.result("body is null");
                    }else{
                        if (response.body().getError() != null){
                            remove_callback.result(ErrorMessage.translate(context,response.body().getError()));
                        }else{
                            if(response.body().getResult() != null){
                                remove_callback.result(null);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<error_result> call, Throwable t) {
                    remove_callback.result(t.toString());
                }
            });
        }
    }

    //다수의 그룹들을 제거하는 함수
    public interface remove_array_callback {
        public void result(String errorText);
    }
    /**
     * The speech cache is cleared for every listed group before the mode is checked, so it is
     * dropped even if the removal later fails. In offline mode a missing group only shows a toast,
     * and the callback is called once every listed group has been handled.
     */
    static public void remove_array(Context context, ArrayList<GroupItem> gplist, remove_array_callback remove_array_callback) {
        for (GroupItem gp : gplist) {
            SpeakCache.clean_group(gp.getGroupname());
        }
        SharedPrefManager pref = new SharedPrefManager(context);
        boolean online = pref.isOnlineAccount();
        if (online == false){
            for (GroupItem gp : gplist) {
                // Each group is checked on its own, so a missing name shows a toast while the
                // remaining groups are still deleted.
                if (new GroupDM(context).getdata(gp.getGroupname()) != null){
                    // One transaction per group deletes every Group row with that name and every
                    // Word whose group field holds it.
                    Realm.getDefaultInstance().executeTransaction(realm -> {
                        RealmResults<Group> gp2 = realm.where(Group.class).equalTo("groupname",gp.getGroupname()).findAll();
                        gp2.deleteAllFromRealm();
                        RealmResults<Word> wd2 = realm.where(Word.class).equalTo("group",gp.getGroupname()).findAll();
                        wd2.deleteAllFromRealm();
                    });
                }else{
                    Faster.toast(context, context.getString(R.string.no_exist_data));
                }
            }
            remove_array_callback.result(null);
        }else{
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user == null){
                // An online account without a signed-in Firebase user stops here, after the cache
                // has already been cleared.
                remove_array_callback.result("login error");
            }else{
                String uid = "";
                for (UserInfo profile : user.getProviderData()) {
                    uid = profile.getUid();
                }
                JsonObject jsonObject = new JsonObject();
                // The names are packed into an object keyed by position, so [A, B] becomes
                // {"0":"A","1":"B"} under the groups key.
                JsonObject groups = new JsonObject();
                int cnt = 0;
                for (GroupItem gp : gplist) {
                    groups.addProperty(String.valueOf(cnt), gp.getGroupname());
                    cnt ++;
                }
                jsonObject.add("groups",groups);

                RetrofitExService retrofitExService = RetrofitExService.retrofit.create(RetrofitExService.class);
                // Only the server deletes here; local Realm rows are not changed in online mode.
                Call<error_result> call = retrofitExService.group_remove_array(uid,jsonObject);
                call.enqueue(new Callback<error_result>() {
                    @Override
                    public void onResponse(Call<error_result> call, Response<error_result> response) {
                        if (response.body() == null){
                            remove_array_callback.result("body is null");
                        }else{
                            if (response.body().getError() != null){
                                remove_array_callback.result(ErrorMessage.translate(context,response.body().getError()));
                            }else{
                                if(response.body().getResult() != null){
                                    remove_array_callback.result(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<error_result> call, Throwable t) {
                        remove_array_callback.result(t.toString());
                    }
                });
            }
        }
    }


    //다수의 그룹들의 언어를 바꾸는 함수
    public interface edit_lang_callback {
        public void result(String errorText);
    }
    /**
     * Clears the speech cache first, then updates the language of each listed group. In offline
     * mode the callback is invoked once every listed group has been handled.
     */
    static public void edit_lang(Context context,ArrayList<GroupItem> gplist, String lang, edit_lang_callback edit_lang_callback) {
        for (GroupItem gp : gplist) {
            SpeakCache.clean_group(gp.getGroupname());
        }
        SharedPrefManager pref = new SharedPrefManager(context);
        boolean online = pref.isOnlineAccount();
        if (online == false){
            for (GroupItem gp : gplist) {
                // The group is fetched again inside the transaction because setLang on a managed
                // Realm object must run within a write transaction.
                if (new GroupDM(context).getdata(gp.getGroupname()) != null){
                    Realm.getDefaultInstance().executeTransaction(realm -> new GroupDM(context).getdata(gp.getGroupname()).setLang(lang));
                }else{
                    Faster.toast(context, context.getString(R.string.no_exist_data));
                }
            }
            edit_lang_callback.result(null);
        }else{
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user == null){
                edit_lang_callback.result("login error");
            }else{
                String uid = "";
                for (UserInfo profile : user.getProviderData()) {
                    uid = profile.getUid();
                }
                JsonObject jsonObject = new JsonObject();
                // Uses the same positional packing as remove_array, and the new language travels
                // beside it under lang.
                JsonObject groups = new JsonObject();
                int cnt = 0;
                for (GroupItem gp : gplist) {
                    groups.addProperty(String.valueOf(cnt), gp.getGroupname());
                    cnt ++;
                }
                jsonObject.add("groups", groups);
                jsonObject.addProperty("lang", lang);

                RetrofitExService retrofitExService = RetrofitExService.retrofit.create(RetrofitExService.class);
                Call<error_result> call = retrofitExService.group_edit_lang(uid,jsonObject);
                call.enqueue(new Callback<error_result>() {
                    @Override
                    public void onResponse(Call<error_result> call, Response<error_result> response) {
                        if (response.body() == null){
                            edit_lang_callback.result("body is null");
                        }else{
                            if (response.body().getError() != null){
                                edit_lang_callback.result(ErrorMessage.translate(context,response.body().getError()));
                            }else{
                                if(response.body().getResult() != null){
                                    edit_lang_callback.result(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<error_result> call, Throwable t) {
                        edit_lang_callback.result(t.toString());
                    }
                });
            }
        }
    }

    //그룹을 합치는 함수
    public interface merge_callback {
        public void result(String errorText);
    }
    /**
     * Offline: creates newgroup first when it does not exist yet, stopping with its error, then
     * deletes each source group, moves its words to newgroup and creates newgroup again if it was
     * one of the removed sources, so merging into an existing source name does not fail the
     * duplicate check.
     */
    static public void merge(Context context,ArrayList<GroupItem> gplist,String newgroup,String lang,merge_callback merge_callback) {
        for (GroupItem gp : gplist) {
            SpeakCache.clean_group(gp.getGroupname());
        }
        SharedPrefManager pref = new SharedPrefManager(context);
        boolean online = pref.isOnlineAccount();
        if (online == false){
            // addGroup returns null on success, or a message for a too-long, empty or already used
            // name.
            String error = new GroupDM(context).getdata(newgroup) == null ? new GroupDM(context).addGroup(newgroup,lang) : null;
            if (error != null){
                merge_callback.result(error);
                return;
            }
            for (GroupItem gp : gplist) {
                String gpname=gp.getGroupname();
                // Each source group gets its own transaction. Its words are relabelled to newgroup
                // rather than deleted, so they survive while the Group row goes.
                Realm.getDefaultInstance().executeTransaction(realm -> {
                    RealmResults<Group> gp2 = realm.where(Group.class).equalTo("groupname",gpname).findAll();
                    gp2.deleteAllFromRealm();
                    RealmResults<Word> wd2 = realm.where(Word.class).equalTo("group",gpname).findAll();
                    for (Word wd : wd2){
                        wd.setGroup(newgroup);
                    }
                });
            }
            // newgroup is created again here when it was one of the removed source groups.
            if (new GroupDM(context).getdata(newgroup) == null){
                new GroupDM(context).addGroup(newgroup,lang);
            }
            merge_callback.result(null);
        }else{
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user == null){
                merge_callback.result("login error");
            }else{
                String uid = "";
                for (UserInfo profile : user.getProviderData()) {
                    uid = profile.getUid();
                }
                // Unlike the other server helpers, this one puts uid inside the JSON body, next to
                // groups, newgroup and lang.
                JsonObject jsonObject = new JsonObject();
                JsonObject groups = new JsonObject();
                int cnt = 0;
                for (GroupItem gp : gplist) {
                    groups.addProperty(String.valueOf(cnt), gp.getGroupname());
                    cnt ++;
                }
                jsonObject.add("groups", groups);
                jsonObject.addProperty("uid",uid);
                jsonObject.addProperty("newgroup",newgroup);
                jsonObject.addProperty("lang",lang);

                RetrofitExService retrofitExService = RetrofitExService.retrofit.create(RetrofitExService.class);
                Call<error_result> call = retrofitExService.group_merge(jsonObject);
                call.enqueue(new Callback<error_result>() {
                    @Override
                    public void onResponse(Call<error_result> call, Response<error_result> response) {
                        if (response.body() == null){
                            merge_callback.result("body is null");
                        }else{
                            if (response.body().getError() != null){
                                merge_callback.result(ErrorMessage.translate(context,response.body().getError()));
                            }else{
                                if(response.body().getResult() != null){
                                    merge_callback.result(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<error_result> call, Throwable t) {
                        merge_callback.result(t.toString());
                    }
                });
            }
        }
    }

    public interface get_language_callback {
        public void result(String errorText,String lang);
    }
    /**
     * Looks up a group's language. An empty group name returns at once with an empty language and
     * no error.
     */
    static public void get_language(Context context,String group,get_language_callback get_language_callback) {
        if(group.isEmpty()){
            get_language_callback.result(null,"");
        }
        else {
            SharedPrefManager pref = new SharedPrefManager(context);
            boolean online = pref.isOnlineAccount();
            if(online==false){
                Realm realm = Realm.getDefaultInstance();
                // Offline, it reads the language of the first Group row with that name. A name
                // with no row gives no_exist_data and an empty language.
                if(!realm.where(Group.class).equalTo("groupname",group).findAll().isEmpty()){
                    get_language_callback.result(null, realm.where(Group.class).equalTo("groupname", group).findAll().get(0).getLang());
                }else{
                    get_language_callback.result(context.getString(R.string.no_exist_data),"");
                }

            }else{
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user == null){
                    get_language_callback.result("login error","");
                }else {
                    String uid = "";
                    // The uid of the last provider entry is the one sent.
                    for (UserInfo profile : user.getProviderData()) {
                        uid = profile.getUid();
                    }
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("group", group);
                    RetrofitExService retrofitExService = RetrofitExService.retrofit.create(RetrofitExService.class);
                    Call<get_lang> call = retrofitExService.group_get_lang(uid, jsonObject);
                    call.enqueue(new Callback<get_lang>() {
                        @Override
                        public void onResponse(Call<get_lang> call, Response<get_lang> response) {
                            if (response.body() == null) {
                                get_language_callback.result("body is null", "");
                            } else {
                                if (response.body().getError() != null) {
                                    get_language_callback.result(ErrorMessage.translate(context, response.body().getError()), "");
                                } else {
                                    // The language is passed on only when both result and lang are
                                    // present. A result without lang gives No return data.
                                    if (response.body().getResult() != null) {
                                        if (response.body().getLang() != null) {
                                            get_language_callback.result(null, response.body().getLang());
                                        } else {
                                            get_language_callback.result("No return data", "");
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<get_lang> call, Throwable t) {
                            // Transport failures map to the check_network message with an empty
                            // language.
                            get_language_callback.result(context.getString(R.string.check_network), "");
                        }
                    });
                }
            }
        }
    }
}
