/*
 * Static helpers fetch public details about any user by uid through Retrofit and hand each result
 * to a one-shot completion interface. Each method builds a request and enqueues it. The response
 * handler checks for a null body, then a server error, then missing fields, before passing data
 * on. Most methods translate the server error through ErrorMessage. A non-null first argument or
 * onError means failure, and network failures pass the Throwable's text unchanged. Only
 * getLastSignInDate requires a logged-in user.
 */
package com.example.Onevoca.Items;

import android.content.Context;
import android.util.Log;

import com.example.Onevoca.Models.PublicUserInformation;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.RetrofitExService;
import com.example.Onevoca.Server.ServerResultTypes;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 공개 유저
public class PublicUser {
    /**
     * result is null on success; data is null whenever result is set.
     */
    public interface GetUserSharePointDataCompletion {
        void result(String result, UserSharePoint data);
    }
    /**
     * Split into onError and onSuccess; each request calls exactly one of them.
     */
    public interface GetUserInformationCompletion {
        void onError(String error_message);
        void onSuccess(PublicUserInformation info);
    }
    public interface GetUsernameCompletion {
        void result(String result, String username);
    }
    /**
     * is_best_supporters is false on every error path, so callers must check result to tell a
     * failure from a real false.
     */
    public interface IsBestSupportersCompletion {
        void result(String result, boolean is_best_supporters);
    }
    public interface GetLastSignInDateCallback {
        void completion(String error, String data);
    }

    /**
     * Checks run in order: null body, then a server error translated by ErrorMessage, then missing
     * data reported as Invalid data.
     */
    static public void getUserSharePointData(Context context, String uid, GetUserSharePointDataCompletion completion) {
        JsonObject object = new JsonObject();
        object.addProperty("uid", uid);

        RetrofitExService api = RetrofitExService.retrofit.create(RetrofitExService.class);

        Call<ServerResultTypes.GetUserSharePointData> call = api.userGetPointData(object);
        call.enqueue(new Callback<ServerResultTypes.GetUserSharePointData>() {
            @Override
            public void onResponse(Call<ServerResultTypes.GetUserSharePointData> call, Response<ServerResultTypes.GetUserSharePointData> response) {
                ServerResultTypes.GetUserSharePointData body = response.body();

                if (body == null) {
                    Log.e("GetUserPoint", "Body is null.");
                    completion.result("Body is null.", null);
                    return;
                }
                // A non-null query field is only logged; it never changes the outcome.
                if(body.getQuery() != null) {
                    Log.e("GetUserPoint", body.getQuery());
                }
                if (body.getError() != null) {
                    Log.e("GetUserPoint", body.getError());
                    completion.result(ErrorMessage.translate(context, body.getError()), null);
                } else if(body.getData() == null) {
                    Log.e("GetUserPoint", "Invalid data.");
                    completion.result("Invalid data.", null);
                } else {
                    completion.result(null, body.getData());
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.GetUserSharePointData> call, Throwable t) {
                // The Throwable's toString is passed as the message, untranslated.
                completion.result(t.toString(), null);
            }
        });
    }
    /**
     * Reads a raw JsonObject instead of a typed result and takes no Context, so its error texts
     * are fixed English strings rather than translated ones.
     */
    static public void getUserInformation(String uid, GetUserInformationCompletion completion) {
        JsonObject object = new JsonObject();
        object.addProperty("uid", uid);

        RetrofitExService api = RetrofitExService.retrofit.create(RetrofitExService.class);

        Call<JsonObject> call = api.getUserInformation(uid);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();

                if (body == null) {
                    completion.onError("Body is null.");
                    return;
                }
                else if(body.get("data") == null) {
                    completion.onError("No data.");
                    return;
                }
                // Expects "username", "createdAt" and "termCount" in "data"; a missing one is
                // reported through onError.
                String username;
                String createdAt;
                int term_count;
                // Reassigns body to the inner data object. A missing member makes get return null
                // and the call on it throw; a wrongly typed one, such as a termCount of "abc",
                // makes getAsInt throw. Both are RuntimeExceptions, which the catch turns into
                // Invalid data.
                try {
                    body = body.get("data").getAsJsonObject();
                    username = body.get("username").getAsString();
                    createdAt = body.get("createdAt").getAsString();
                    term_count = body.get("termCount").getAsInt();
                } catch (RuntimeException e) {
                    completion.onError("Invalid data.");
                    return;
                }

                // Built only after all three values parsed, so onSuccess never sees a partly
                // filled object.
                PublicUserInformation info = new PublicUserInformation();
                info.setUsername(username);
                info.setTermCount(term_count);
                info.setCreatedAt(createdAt);

                completion.onSuccess(info);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                completion.onError(t.toString());
            }
        });
    }
    /**
     * A missing username is not an error: it becomes the literal Unknown, so success always comes
     * with a displayable name.
     */
    static public void getUsername(Context context, String uid, GetUsernameCompletion completion) {
        JsonObject object = new JsonObject();
        object.addProperty("uid", uid);

        RetrofitExService api = RetrofitExService.retrofit.create(RetrofitExService.class);

        Call<ServerResultTypes.GetUsername> call = api.userGetUsername(object);
        call.enqueue(new Callback<ServerResultTypes.GetUsername>() {
            @Override
            public void onResponse(Call<ServerResultTypes.GetUsername> call, Response<ServerResultTypes.GetUsername> response) {
                ServerResultTypes.GetUsername body = response.body();

                if (body == null) {
                    Log.e("GetUsername", "Body is null.");
                    completion.result("Body is null.", null);
                    return;
                }
                if (body.getError() != null) {
                    Log.e("GetUsername", body.getError());
                    completion.result(ErrorMessage.translate(context, body.getError()), null);
                } else if(body.getUsername() == null) {
                    completion.result(null, "Unknown");
                } else {
                    completion.result(null, body.getUsername());
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.GetUsername> call, Throwable t) {
                completion.result(t.toString(), null);
            }
        });
    }
    /**
     * Same shape as getUserSharePointData but with no missing-data check; the flag comes straight
     * from is_best_supporters().
     */
    static public void isBestSupporters(Context context, String uid, IsBestSupportersCompletion completion) {
        JsonObject object = new JsonObject();
        object.addProperty("uid", uid);

        RetrofitExService api = RetrofitExService.retrofit.create(RetrofitExService.class);

        Call<ServerResultTypes.IsBestSupporters> call = api.userIsBestSupporters(object);
        call.enqueue(new Callback<ServerResultTypes.IsBestSupporters>() {
            @Override
            public void onResponse(Call<ServerResultTypes.IsBestSupporters> call, Response<ServerResultTypes.IsBestSupporters> response) {
                ServerResultTypes.IsBestSupporters body = response.body();

                if (body == null) {
                    Log.e("IsBestSupporters", "Body is null.");
                    completion.result("Body is null.", false);
                    return;
                }
                if (body.getQuery() != null) {
                    Log.e("IsBestSupporters", body.getQuery());
                }
                if (body.getError() != null) {
                    Log.e("IsBestSupporters", body.getError());
                    completion.result(ErrorMessage.translate(context, body.getError()), false);
                } else {
                    // If the server sent no flag, the getter's value is passed on as is.
                    completion.result(null, body.is_best_supporters());
                }
            }

            @Override
            public void onFailure(Call<ServerResultTypes.IsBestSupporters> call, Throwable t) {
                completion.result(t.toString(), false);
            }
        });
    }
    /**
     * Needs a logged-in user even though the uid looked up is the one passed in, which may belong
     * to someone else. Unlike getUsername, a missing date is reported as an error here.
     */
    static public void getLastSignInDate(Context context, String uid, GetLastSignInDateCallback callback) {
        if (LoginServer.getUid() == null) {
            callback.completion(context.getString(R.string.loginerror), null);
        } else {
            JsonObject object = new JsonObject();
            object.addProperty("uid", uid);

            RetrofitExService api = RetrofitExService.retrofit.create(RetrofitExService.class);

            Call<ServerResultTypes.GetLastSignIn> call = api.userGetLastSignInDate(object);
            call.enqueue(new Callback<ServerResultTypes.GetLastSignIn>() {
                @Override
                public void onResponse(Call<ServerResultTypes.GetLastSignIn> call, Response<ServerResultTypes.GetLastSignIn> response) {
                    if(response.body()==null) {
                        callback.completion("Body is null.", null);
                    } else {
                        if(response.body().getQuery() != null) {
                            Log.e("GetLastSignInDate", response.body().getQuery());
                        }
                        if(response.body().getError() != null) {
                            String auth_error = ErrorMessage.translate(context, response.body().getError());
                            callback.completion(auth_error, null);
                        } else {
                            if(response.body().getDate() == null) {
                                callback.completion("Can't load activity date.", null);
                            } else {
                                callback.completion(null, response.body().getDate());
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<ServerResultTypes.GetLastSignIn> call, Throwable t) {
                    // Network failures give the Throwable's toString, not the check_network string
                    // used elsewhere.
                    callback.completion(t.toString(), null);
                }
            });
        }
    }
}
