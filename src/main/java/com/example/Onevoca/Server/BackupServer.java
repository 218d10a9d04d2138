/*
 * Talks to the backup server through the shared Retrofit service. It uploads every stored word,
 * restores words and groups from the server into Realm, records backup or restore events, and
 * fetches the history and the stored count. Every request goes out with enqueue, so results arrive
 * later through callbacks. getBackupHistory takes its callback as a parameter; the other methods
 * report through the public callback fields at the end, so the caller must assign the matching
 * field first. The user id comes from LoginServer, except in getDataCount, which reads the
 * Firebase provider data directly.
 */
package com.example.Onevoca.Server;

import android.content.Context;
import android.os.Build;

import com.example.Onevoca.Items.BackupHistoryItem;
import com.example.Onevoca.R;
import com.example.Onevoca.Models.Date;
import com.example.Onevoca.Models.Group;
import com.example.Onevoca.Models.Word;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserInfo;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BackupServer {
    /**
     * Fails early with the login error text when no user id is available. Otherwise each history
     * entry is read for its time, device and updown strings.
     */
    public void getBackupHistory(GetBackupHistoryCallBack callBack) {
        String uid = null;
        if(LoginServer.getUid() != null) {
            uid = LoginServer.getUid();
        }

        if(uid == null) {
            callBack.getBackupHistoryCallBack("login error", null);
            return;
        }

        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitExService = retrofit.create(RetrofitExService.class);
        Call<ArrayList<JsonObject>> call = retrofitExService.getBackupHistory(uid);
        call.enqueue(new Callback<ArrayList<JsonObject>>() {
            @Override
            public void onResponse(Call<ArrayList<JsonObject>> call, Response<ArrayList<JsonObject>> response) {
                if(response.body() == null) {
                    callBack.getBackupHistoryCallBack("body is null", null);
                    return;
                }

                ArrayList<BackupHistoryItem> items = new ArrayList<>();
                for(JsonObject jsonObject : response.body()) {
                    BackupHistoryItem item = new BackupHistoryItem();
                    item.setTime(jsonObject.get("time").getAsString());
                    item.setDevice(jsonObject.get("device").getAsString());
                    item.setUpdown(jsonObject.get("updown").getAsString());
                    items.add(item);
                }

                // A null error means success, and the list may be empty.
                callBack.getBackupHistoryCallBack(null, items);
            }

            @Override
            public void onFailure(Call<ArrayList<JsonObject>> call, Throwable t) {
                callBack.getBackupHistoryCallBack(t.toString(), null);
            }
        });
    }

    /**
     * Sends one history record built from the current user id, a date string made for the server,
     * this device's Build.DEVICE name and the given updown value.
     */
    public void setUpDownDate(String updown) {
        String uid = LoginServer.getUid();
        String date = Date.makeDateStringForBackupServer();
        String device = Build.DEVICE;

        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitExService = retrofit.create(RetrofitExService.class);
        Call<ServerResultTypes.OnlyResult> call = retrofitExService.setBackupDate(uid, date, updown, device);
        call.enqueue(new Callback<ServerResultTypes.OnlyResult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.OnlyResult> call, Response<ServerResultTypes.OnlyResult> response) {
                // Reports through setDateCallBack: the server's result text, a null-response
                // message, or the failure text.
                if(response.body() == null) {
                    setDateCallBack.setDateCallBack("response is null");
                }
                else {
                    ServerResultTypes.OnlyResult onlyResult = response.body();
                    setDateCallBack.setDateCallBack(onlyResult.getResult());
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.OnlyResult> call, Throwable t) {
                setDateCallBack.setDateCallBack(t.toString());
            }
        });
    }

    /**
     * Replaces all local words and groups with the server copy for the current user.
     */
    public void restore(Context context) {
        String uid = LoginServer.getUid();
        Realm realm = Realm.getDefaultInstance();

        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitExService = retrofit.create(RetrofitExService.class);
        Call<ArrayList<JsonObject>> call = retrofitExService.restore(uid);
        call.enqueue(new Callback<ArrayList<JsonObject>>() {
            @Override
            public void onResponse(Call<ArrayList<JsonObject>> call, Response<ArrayList<JsonObject>> response) {
                if (response.body() == null) {
                    restoreCallBack.restoreCallBack("Cannot bring data from server.");
                    return;
                }

                // An empty list means the user has nothing backed up.
                if(response.body().isEmpty()) {
                    restoreCallBack.restoreCallBack(context.getString(R.string.no_backed_up_data));
                    return;
                }
                // A first element carrying a result key is a server message rather than a word.
                // Its text is passed back as the error, and nothing is written.
                if(response.body().get(0).get("result") != null) {
                    restoreCallBack.restoreCallBack(response.body().get(0).get("result").getAsString());
                    return;
                }

                // Deleting and rebuilding run in one async transaction, so a failure cancels the
                // whole transaction and the old data stays. restoreCallBack gets null on success
                // or the error text.
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgReam) {
                        bgReam.where(Word.class).findAll().deleteAllFromRealm();
                        bgReam.where(Group.class).findAll().deleteAllFromRealm();

                        ArrayList<Word> words = new ArrayList<>();
                        // Words are renumbered from 1 in server order; for example, three rows
                        // become numbers 1, 2 and 3.
                        int wordNum = 1;

                        for (JsonObject jo : response.body()) {
                            Word word = new Word();

                            word.setNumber(wordNum);
                            // Server rows use the short keys gro, pro, wor, mea and des. An absent
                            // key leaves that field unset.
                            if (jo.get("gro") != null) {
                                word.setGroup(jo.get("gro").getAsString());
                            }
                            if (jo.get("pro") != null) {
                                word.setPron(jo.get("pro").getAsString());
                            }
                            if (jo.get("wor") != null) {
                                word.setWord(jo.get("wor").getAsString());
                            }
                            if (jo.get("mea") != null) {
                                word.setMean(jo.get("mea").getAsString());
                            }
                            if (jo.get("des") != null) {
                                word.setDesc(jo.get("des").getAsString());
                            }
                            // Levels 0 to 2 are kept and any other number becomes 0. A missing
                            // level leaves the Word's default.
                            if (jo.get("level") != null) {
                                if (jo.get("level").getAsInt() == 0) {
                                    word.setLevel(0);
                                } else if (jo.get("level").getAsInt() == 1) {
                                    word.setLevel(1);
                                } else if (jo.get("level").getAsInt() == 2) {
                                    word.setLevel(2);
                                } else {
                                    word.setLevel(0);
                                }
                            }

                            // A group row is created for each nonempty group name not yet present.
                            // The check runs in the same transaction, so a name met earlier in the
                            // loop is not added twice.
                            if (!word.getGroup().equals("")) {
                                RealmResults<Group> groupCheck = bgReam.where(Group.class).equalTo("groupname", word.getGroup()).findAll();
                                if (groupCheck.size() == 0) {
                                    Group g = new Group();
                                    g.setGroupname(word.getGroup());
                                    bgReam.copyToRealm(g);
                                }
                            }

                            words.add(word);
                            wordNum++;
                        }
                        // All words are inserted in one call after the loop.
                        bgReam.copyToRealm(words);
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        restoreCallBack.restoreCallBack(null);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        restoreCallBack.restoreCallBack(error.toString());
                    }
                });
            }

            @Override
            public void onFailure(Call<ArrayList<JsonObject>> call, Throwable t) {
                restoreCallBack.restoreCallBack(t.toString());
            }
        });
    }

    /**
     * Uploads every stored word, in number order, as one flat JSON object.
     */
    public void backup() {
        String date = Date.makeDateStringForBackupServer();
        String uid = LoginServer.getUid();
        String name = LoginServer.getName();
        String email = LoginServer.getEmail();

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Word> words = realm.where(Word.class).findAll().sort("number", Sort.ASCENDING);

        JsonObject jsonObject = new JsonObject();
        // Each field's key gets the word's index appended, and the date, uid, name and email are
        // repeated for every word. Two words give date0 through level0 and date1 through level1,
        // twenty properties in all. With no words, the object is empty but is still sent.
        for(int i = 0; i < words.size(); i++) {
            jsonObject.addProperty("date"+i, date);
            jsonObject.addProperty("uid"+i, uid);
            jsonObject.addProperty("uname"+i, name);
            jsonObject.addProperty("uemail"+i, email);
            jsonObject.addProperty("group"+i, words.get(i).getGroup());
            jsonObject.addProperty("word"+i, words.get(i).getWord());
            jsonObject.addProperty("mean"+i, words.get(i).getMean());
            jsonObject.addProperty("desc"+i, words.get(i).getDesc());
            jsonObject.addProperty("pron"+i, words.get(i).getPron());
            jsonObject.addProperty("level"+i, words.get(i).getLevel());
        }

        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitExService = retrofit.create(RetrofitExService.class);
        Call<JsonObject> call = retrofitExService.backup(jsonObject);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any non-null body counts as success, and its content is not read.
                if(response.body() == null) {
                    backupCallBack.backupCallBack("value of body is null");
                }
                else {
                    backupCallBack.backupCallBack(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                backupCallBack.backupCallBack(t.toString());
            }
        });
    }

    /**
     * Reports the server's count for this user through getDataCountCallBack, or 0 with an error
     * text.
     */
    public void getDataCount() {
        String uid = "";
        // Takes the uid of the last provider entry, as LoginServer.getUid does.
        for(UserInfo userInfo : FirebaseAuth.getInstance().getCurrentUser().getProviderData()) {
            uid = userInfo.getUid();
        }

        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitExService = retrofit.create(RetrofitExService.class);
        Call<ServerResultTypes.DataCountResult> call = retrofitExService.getDataCount(uid);
        call.enqueue(new Callback<ServerResultTypes.DataCountResult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.DataCountResult> call, Response<ServerResultTypes.DataCountResult> response) {
                if(response.body() == null)
                    getDataCountCallBack.getDataCountCallBack("body is null", 0);
                else {
                    ServerResultTypes.DataCountResult dataCountResult = response.body();
                    // The server sends the count as text, which is parsed here with
                    // Integer.parseInt.
                    getDataCountCallBack.getDataCountCallBack(null, Integer.parseInt(dataCountResult.getValue()));
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.DataCountResult> call, Throwable t) {
                getDataCountCallBack.getDataCountCallBack(t.toString(), 0);
            }
        });
    }

    /**
     * Callback slots read by backup, restore, getDataCount and setUpDownDate respectively. Each
     * must be set before the matching call.
     */
    public BackupCallBack backupCallBack;
    public RestoreCallBack restoreCallBack;
    public GetDataCountCallBack getDataCountCallBack;
    public SetDateCallBack setDateCallBack;

    public interface BackupCallBack {
        void backupCallBack(String error);
    }

    public interface RestoreCallBack {
        void restoreCallBack(String error);
    }

    public interface GetDataCountCallBack {
        void getDataCountCallBack(String error, int dataCount);
    }

    public interface SetDateCallBack {
        void setDateCallBack(String error);
    }

    public interface GetBackupHistoryCallBack {
        void getBackupHistoryCallBack(String error, ArrayList<BackupHistoryItem> backupHistoryItems);
    }
}
