/*
 * Routes group operations either to the server or to on-device storage, depending on whether the
 * account is online. Online paths send the logged-in uid from LoginServer to a Retrofit service,
 * enqueue the call and turn the answer into exactly one completion callback. A null body, a server
 * error code (translated through ErrorMessage), a missing result or a transport failure each
 * become onError. Offline paths answer from Realm or GroupDM without a network call, so their
 * completion runs before the method returns. Changing a group's collection has no offline branch
 * and always goes to the server.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import androidx.annotation.NonNull;

import com.example.Onevoca.Items.ErrorMessage;
import com.example.Onevoca.Items.GroupItem;
import com.example.Onevoca.Items.GroupListResponse;
import com.example.Onevoca.Items.GroupListResult;
import com.example.Onevoca.Items.GroupName;
import com.example.Onevoca.Items.GroupNameListFetchCompletion;
import com.example.Onevoca.Items.GroupNameListResponse;
import com.example.Onevoca.Items.GroupNameListResult;
import com.example.Onevoca.Items.OnlyErrorResponse;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.RetrofitExService;
import com.example.Onevoca.Server.ServerResultTypes.get_lang;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GroupNetworkService {
    /**
     * Kept for localized strings in error results and for building the two helpers below from the
     * same context.
     */
    private final Context context;
    private final SharedPrefManager sharedPrefManager;
    /**
     * Local store used by every offline branch: adding groups, and listing group names and groups.
     */
    private final GroupDM groupLocalDataManager;
    public GroupNetworkService(Context context) {
        this.context = context;
        this.sharedPrefManager = new SharedPrefManager(context);
        this.groupLocalDataManager = new GroupDM(context);
    }

    public interface GetGroupLanguageCompletion {
        void onSuccess(String lang);
        void onError(String error);
    }

    /**
     * Resolves the language code stored for a group, from Realm for offline accounts or from the
     * server otherwise.
     */
    public void getGroupLanguageCode(String groupName, GetGroupLanguageCompletion completion) {
        // An empty name succeeds at once with an empty code, so callers get no error, no Realm
        // read and no request for that case.
        if (groupName.isEmpty()) {
            completion.onSuccess("");
            return;
        }
        // Offline accounts look up Realm Group rows whose "groupname" field equals the name, and
        // return the language of the first match.
        if (!new SharedPrefManager(context).isOnlineAccount()) {
            Realm realm = Realm.getDefaultInstance();
            if (realm.where(Group.class).equalTo("groupname", groupName).findAll().isEmpty()) {
                completion.onError(context.getString(R.string.no_exist_data));
            }
            else {
                completion.onSuccess(realm.where(Group.class).equalTo("groupname", groupName).findAll().get(0).getLang());
            }
            return;
        }
        // The server gets the name as {"group": name} in the body and the uid as a separate
        // argument.
        JsonObject json = new JsonObject();
        json.addProperty("group", groupName);
        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService server = retrofit.create(RetrofitExService.class);
        Call<get_lang> call = server.group_get_lang(LoginServer.getUid(), json);
        call.enqueue(new Callback<get_lang>() {
            @Override
            public void onResponse(@NonNull Call<get_lang> call, @NonNull Response<get_lang> response) {
                get_lang body = response.body();
                // Retrofit leaves the body null for non-2xx responses, so an HTTP error status
                // also ends up here.
                if (body == null) {
                    completion.onError("No response data.");
                    return;
                }
                String errorCode = body.getError();
                if (errorCode != null) {
                    completion.onError(ErrorMessage.translate(context, errorCode));
                    return;
                }
                // Even without an error code, a missing result or language is reported as
                // no_exist_data rather than passing null to onSuccess.
                if (body.getResult() == null || body.getLang() == null) {
                    completion.onError(context.getString(R.string.no_exist_data));
                    return;
                }
                completion.onSuccess(body.getLang());
            }

            @Override
            public void onFailure(Call<get_lang> call, Throwable t) {
                // Network or parsing failures pass the throwable's localized message, which Java
                // allows to be null.
                completion.onError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Moves one group into another collection on the server; the body carries uid, collectionId
     * and groupId, and success means only that no error code came back.
     */
    public void changeCollection(GroupItem group, int newCollectionId, CompactCompletion completion) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", LoginServer.getUid());
        json.addProperty("collectionId", newCollectionId);
        json.addProperty("groupId", group.getId());
        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService server = retrofit.create(RetrofitExService.class);
        Call<OnlyErrorResponse> call = server.changeGroupCollection(json);
        call.enqueue(new Callback<OnlyErrorResponse>() {
            @Override
            public void onResponse(@NonNull Call<OnlyErrorResponse> call, @NonNull Response<OnlyErrorResponse> response) {
                OnlyErrorResponse body = response.body();
                if (body == null) {
                    completion.onError("No response data.");
                    return;
                }
                String errorCode = body.getError();
                if (errorCode != null) {
                    completion.onError(ErrorMessage.translate(context, errorCode));
                    return;
                }
                completion.onSuccess();
            }

            @Override
            public void onFailure(Call<OnlyErrorResponse> call, Throwable t) {
                completion.onError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Moves many groups in one request instead of one call per group.
     */
    public void changeSelectedGroupsCollection(List<GroupItem> groups, int newCollectionId, CompactCompletion completion) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", LoginServer.getUid());
        json.addProperty("collectionId", newCollectionId);
        JsonArray groupIds = new JsonArray();
        // Ids are added in list order, so an empty list sends an empty "groupIds" array rather
        // than skipping the request.
        groups.stream().map(GroupItem::getId).forEach(groupIds::add);
        json.add("groupIds", groupIds);
        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService server = retrofit.create(RetrofitExService.class);
        Call<OnlyErrorResponse> call = server.changeSelectedGroupsCollection(json);
        call.enqueue(new Callback<OnlyErrorResponse>() {
            @Override
            public void onResponse(@NonNull Call<OnlyErrorResponse> call, @NonNull Response<OnlyErrorResponse> response) {
                OnlyErrorResponse body = response.body();
                if (body == null) {
                    completion.onError("No response data.");
                    return;
                }
                String errorCode = body.getError();
                if (errorCode != null) {
                    completion.onError(ErrorMessage.translate(context, errorCode));
                    return;
                }
                completion.onSuccess();
            }

            @Override
            public void onFailure(Call<OnlyErrorResponse> call, Throwable t) {
                completion.onError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Creates a group either locally or on the server, reporting the outcome through the same
     * completion type.
     */
    public void createdGroup(int collectionId, String name, String langCode, CompactCompletion completion) {
        if (!sharedPrefManager.isOnlineAccount()) {
            // addGroup returns an error key or null, so null means the local insert succeeded;
            // collectionId is ignored in this branch.
            String errorMessage = groupLocalDataManager.addGroup(name, langCode);
            if (errorMessage !=  null) {
                completion.onError(ErrorMessage.translate(context, errorMessage));
            }
            else {
                completion.onSuccess();
            }
            return;
        }
        // Online creation sends the name as "title" and the code as "language", together with the
        // uid and target collection.
        JsonObject json = new JsonObject();
        json.addProperty("uid", LoginServer.getUid());
        json.addProperty("collectionId", collectionId);
        json.addProperty("title", name);
        json.addProperty("language", langCode);
        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService server = retrofit.create(RetrofitExService.class);
        Call<OnlyErrorResponse> call = server.createGroup(json);
        call.enqueue(new Callback<OnlyErrorResponse>() {
            @Override
            public void onResponse(@NonNull Call<OnlyErrorResponse> call, @NonNull Response<OnlyErrorResponse> response) {
                OnlyErrorResponse body = response.body();
                if (body == null) {
                    completion.onError("No response data.");
                    return;
                }
                String errorCode = body.getError();
                if (errorCode != null) {
                    completion.onError(ErrorMessage.translate(context, errorCode));
                    return;
                }
                completion.onSuccess();
            }

            @Override
            public void onFailure(Call<OnlyErrorResponse> call, Throwable t) {
                completion.onError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Gets the list of group names only, for online accounts from the server and otherwise from
     * GroupDM.
     */
    public void fetchGroupNameList(GroupNameListFetchCompletion completion) {
        if (sharedPrefManager.isOnlineAccount()) {
            Retrofit retrofit = RetrofitExService.retrofit;
            RetrofitExService server = retrofit.create(RetrofitExService.class);

            Call<GroupNameListResponse> call = server.fetchGroupNameList(LoginServer.getUid());
            call.enqueue(new Callback<GroupNameListResponse>() {
                @Override
                public void onResponse(@NonNull Call<GroupNameListResponse> call, @NonNull Response<GroupNameListResponse> response) {
                    GroupNameListResponse body = response.body();
                    if (body == null) {
                        completion.onError("No response data.");
                        return;
                    }
                    String errorCode = body.getError();
                    if (errorCode != null) {
                        completion.onError(ErrorMessage.translate(context, errorCode));
                        return;
                    }
                    // A body with neither an error code nor a result is reported as missing data.
                    GroupNameListResult result = body.getResult();
                    if (result == null) {
                        completion.onError("No data.");
                        return;
                    }
                    // Each GroupName is reduced to its getGn value, keeping the server's order.
                    completion.onSuccess(result.getGroups().stream()
                            .map(GroupName::getGn)
                            .collect(Collectors.toList()));
                }

                @Override
                public void onFailure(Call<GroupNameListResponse> call, Throwable t) {
                    completion.onError(t.getLocalizedMessage());
                }
            });
        } else {
            // The offline list is handed over as GroupDM returns it, in the same call.
            List<String> localGroupNameList = groupLocalDataManager.getGroupNameList();
            completion.onSuccess(localGroupNameList);
        }
    }

    /**
     * Gets the full group list plus the unspecified group, so callers receive both in one
     * GroupListResult.
     */
    public void fetchGroupList(GroupFetchCompletion completion) {
        if (sharedPrefManager.isOnlineAccount()) {
            Retrofit retrofit = RetrofitExService.retrofit;
            RetrofitExService server = retrofit.create(RetrofitExService.class);

            Call<GroupListResponse> call = server.getGroupList(LoginServer.getUid());
            call.enqueue(new Callback<GroupListResponse>() {
                @Override
                public void onResponse(@NonNull Call<GroupListResponse> call, @NonNull retrofit2.Response<GroupListResponse> response) {
                    GroupListResponse body = response.body();
                    if (body == null) {
                        completion.onError("No response data.");
                        return;
                    }
                    String errorCode = body.getError();
                    if (errorCode != null) {
                        completion.onError(ErrorMessage.translate(context, errorCode));
                        return;
                    }

                    GroupListResult groupListResult = body.getResult();
                    if (groupListResult == null) {
                        completion.onError("No data.");
                        return;
                    }

                    // The server's unspecified group is flagged and given the localized
                    // no_group_select label before delivery, so callers see it marked and named
                    // the same way in every case.
                    Group unspecifiedGroup = groupListResult.getUnspecifiedGroup();
                    unspecifiedGroup.setUnspecifiedGroup(true);
                    unspecifiedGroup.setGroupname(context.getString(R.string.no_group_select));
                    groupListResult.setUnspecifiedGroup(unspecifiedGroup);

                    completion.onSuccess(groupListResult);
                }

                @Override
                public void onFailure(Call<GroupListResponse> call, Throwable t) {
                    completion.onError(t.getLocalizedMessage());
                }
            });
        } else {
            // The offline result is built from GroupDM's copied group list and its unspecified
            // group.
            GroupListResult result = new GroupListResult();
            result.setGroupList(groupLocalDataManager.getCopyGroups());
            result.setUnspecifiedGroup(groupLocalDataManager.unspecifiedGroup());
            completion.onSuccess(result);
        }
    }
}
