/*
 * Wraps the user-account calls to the app's backend. Each call is a static method that builds a
 * Retrofit service from RetrofitExService, enqueues one request and reports through a small
 * callback interface declared next to it. Responses are checked in a fixed order: a null body
 * first, then a server error code (usually passed through ErrorMessage.translate), then the
 * payload. Transport failures mostly surface the check_network string. The uid comes either from
 * LoginServer or from the signed-in Firebase user's provider data. is_asyn writes the online flag
 * into SharedPrefManager that getAccountMode later reads, so that flag reflects the last
 * successful is_asyn response.
 */
package com.example.Onevoca.Server;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.Onevoca.Items.ErrorMessage;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.Models.UserProvider;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.ServerResultTypes.AgreementTermsOfUse;
import com.example.Onevoca.Server.ServerResultTypes.IsTermsOfUseAgreement;
import com.example.Onevoca.Server.ServerResultTypes.UpdateAttendance;
import com.example.Onevoca.Server.ServerResultTypes.bResult_sMessage;
import com.example.Onevoca.Server.ServerResultTypes.error_isasyn;
import com.example.Onevoca.Server.ServerResultTypes.error_result;
import com.example.Onevoca.Server.ServerResultTypes.error_result_message;
import com.example.Onevoca.Server.ServerResultTypes.error_slot;
import com.example.Onevoca.Server.ServerResultTypes.temporary;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state of its own, and every method is static. Callbacks run whenever Retrofit delivers
 * the response, so callers must not assume a result is ready when a method returns.
 */
public class UserDM {

    /**
     * Derived only from locally stored preferences by getAccountMode, never from a live request.
     */
    public enum AccountMode {
        ONLINE,
        OFFLINE,
        NONETWORK,
    }

    /**
     * Reads the stored flag. A value of 0 means OFFLINE, while 1 and any other value go to the
     * online check, which yields ONLINE when SharedPrefManager reports an online account and
     * NONETWORK otherwise. For example, a stored 1 with isOnlineAccount false gives NONETWORK.
     */
    public static AccountMode getAccountMode(Context context) {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);

        if (sharedPrefManager.getRealIsAsyn() == 1) {
            return sharedPrefManager.isOnlineAccount() ? AccountMode.ONLINE : AccountMode.NONETWORK;
        } else if (sharedPrefManager.getRealIsAsyn() == 0) {
            return AccountMode.OFFLINE;
        } else {
            return sharedPrefManager.isOnlineAccount() ? AccountMode.ONLINE : AccountMode.NONETWORK;

        }
    }

    public interface GetUserProviderCompletion {
        void onComplete(UserProvider userProvider);
        void onError(String errorMessage);
    }

    /**
     * Maps the server's provider string to UserProvider: "apple.com" to apple, "google.com" to
     * google and "password" to email. Any other string reports an unknown-platform error instead
     * of a result. An error field takes precedence over provider, and when the body has neither
     * field, neither callback method is invoked.
     */
    public static void getUserProvider(Context context,String uid, GetUserProviderCompletion completion) {
        RetrofitExService.retrofit.create(RetrofitExService.class)
                .getUserProvider(uid).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() == null) {
                            completion.onError("body is null.");
                            return;
                        }

                        JsonObject jsonObject = response.body();
                        UserProvider result_userProvider = null;
                        if (jsonObject.get("error") != null) {
                            String code = response.body().get("error").getAsString();
                            completion.onError(ErrorMessage.translate(context, code));
                        } else if (jsonObject.get("provider") != null) {
                            String userProviderString = jsonObject.get("provider").getAsString();

                            // Comparison is exact and case-sensitive, so "Google.com" falls
                            // through to the unknown-platform branch.
                            if (userProviderString.equals("apple.com")) {
                                result_userProvider = UserProvider.apple;
                            } else if (userProviderString.equals("google.com")) {
                                result_userProvider = UserProvider.google;
                            } else if (userProviderString.equals("password")) {
                                result_userProvider = UserProvider.email;
                            } else {
                                completion.onError("Unknown login platform");
                                return;
                            }
                            completion.onComplete(result_userProvider);
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Any Retrofit failure, whether no connection or a body that cannot be
                        // converted, maps to the same check_network string.
                        completion.onError(context.getString(R.string.check_network));
                    }
                });
    }

    public interface UpdateAttendanceCompletion {
        void onComplete(UpdateAttendance updateAttendance);
        void onError(String errorMessage);
    }

    /**
     * Asks the server to record today's attendance for the LoginServer uid. The body's keys are
     * tested in the order error, alreadyToday, done, data, and only a data object yields
     * onComplete. The two informational outcomes are delivered through onError as fixed
     * user-facing messages rather than translated codes.
     */
    public static void updateAttendance(Context context, UpdateAttendanceCompletion completion) {
        String uid = LoginServer.getUid();

        RetrofitExService.retrofit.create(RetrofitExService.class)
                .updateAttendance(uid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    completion.onError("body is null.");
                    return;
                }

                if (response.body().get("error") != null) {
                    String errorMessageCode = response.body().get("error").getAsString();
                    completion.onError(ErrorMessage.translate(context, errorMessageCode));
                    return;
                }
                else if (response.body().get("alreadyToday") != null) {
                    completion.onError("오늘은 이미 출석했어요.\n내일 0시에 다시 참여해주세요.");
                } else if (response.body().get("done") != null) {
                    completion.onError("출석체크로 받을 수 있는 무료 슬롯을 전부 다 받았어요! 앞으로도 더 많은 이벤트를 준비할게요. 😄");
                } else if (response.body().get("data") != null) {
                    // The data object must carry slot, particiatedCount and maxCount as numbers,
                    // with that exact key spelling. A missing key makes get return null, and the
                    // following getAsInt call then throws.
                    JsonObject dataJson = response.body().get("data").getAsJsonObject();
                    int slot = dataJson.get("slot").getAsInt();
                    int participatedCount = dataJson.get("particiatedCount").getAsInt();
                    int maxCount = dataJson.get("maxCount").getAsInt();

                    UpdateAttendance result = new UpdateAttendance();
                    result.setSlot(slot);
                    result.setParticiatedCount(participatedCount);
                    result.setMaxCount(maxCount);

                    completion.onComplete(result);
                }
                else {
                    completion.onError("Unknown error.");
                }

            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                completion.onError(context.getString(R.string.check_network));
            }
        });

    }

    public interface IsShowAttendanceCompletion {
        void onComplete();
        void onError(String errorMessage);
    }

    /**
     * onComplete carries no value. Success means only that the body was present and its error
     * field was null; anything else the server returns is ignored.
     */
    public static void isShowAttendance(Context context, IsShowAttendanceCompletion completion) {
        String uid = LoginServer.getUid();

        RetrofitExService.retrofit.create(RetrofitExService.class)
                .isShowAttendance(uid).enqueue(new Callback<error_result>() {
            @Override
            public void onResponse(Call<error_result> call, Response<error_result> response) {
                if (response.body() == null) {
                    completion.onError("body is null.");
                    return;
                }

                error_result result = response.body();

                if (result.getError() != null) {
                    String errorCode = result.getError();
                    completion.onError(ErrorMessage.translate(context, errorCode));
                    return;
                }

                completion.onComplete();
            }

            @Override
            public void onFailure(Call<error_result> call, Throwable t) {
                completion.onError(context.getString(R.string.check_network));
            }
        });
    }

    /**
     * On every path in getTemporaryName exactly one argument is non-null: an error message with a
     * null name, or a null error with the name.
     */
    public interface getTemporaryCompletion { void complete(@Nullable String errorMessage, String temporary); }
    /**
     * Requires a signed-in Firebase user but sends no uid with the request. Unlike most methods
     * here, a transport failure reports the throwable's toString rather than the check_network
     * string.
     */
    public static void getTemporaryName(Context context, getTemporaryCompletion getTemporaryCompletion) {

        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            getTemporaryCompletion.complete("login error", null);
            return;
        }

        RetrofitExService.retrofit.create(RetrofitExService.class)
                .makeTemporaryName().enqueue(new Callback<temporary>() {
            @Override
            public void onResponse(Call<temporary> call, Response<temporary> response) {
                if (response.body() == null) {
                    getTemporaryCompletion.complete("No response. (1)", null);
                    return;
                }

                if (response.body().getTemporary() == null) {
                    getTemporaryCompletion.complete("No response. (2)", null);
                    return;
                }

                getTemporaryCompletion.complete(null, response.body().getTemporary());
            }

            @Override
            public void onFailure(Call<temporary> call, Throwable t) {
                getTemporaryCompletion.complete(t.toString(), null);
            }
        });
    }

    /**
     * A null message means success; setDisplayName and agreementTermsOfUse both report through
     * this interface.
     */
    public interface errorCompletion { void complete(@Nullable String errorMessage); }
    /**
     * Records the user's consent on the server. The optional query field is only logged, and
     * success is decided solely by the absence of an error field.
     */
    public static void agreementTermsOfUse(Context c, errorCompletion callback) {

        String uid = LoginServer.getUid();

        RetrofitExService.retrofit.create(RetrofitExService.class)
                .agreementTermsOfUse(uid).enqueue(new Callback<AgreementTermsOfUse>() {
            @Override
            public void onResponse(Call<AgreementTermsOfUse> call, Response<AgreementTermsOfUse> response) {
                if (response.body() == null) {
                    callback.complete("No response.");
                    return;
                }

                if (response.body().getQuery() != null)
                    Log.i("RequestTermsOfUse", response.body().getQuery());

                if (response.body().getError() != null) {
                    Log.i("RequestTermsOfUse", response.body().getError());
                    callback.complete(ErrorMessage.translate(c, response.body().getError()));
                } else {
                    Log.i("RequestTermsOfUse", "success");
                    callback.complete(null);
                }
            }

            @Override
            public void onFailure(Call<AgreementTermsOfUse> call, Throwable t) {
                callback.complete(c.getString(R.string.check_network));
            }
        });
    }



    /**
     * isAgreement is false whenever errorMessage is non-null, so callers must check the message
     * before trusting the flag.
     */
    public interface IsTermsOfUseAgreementCallback {
        void complete(@Nullable String errorMessage, boolean isAgreement);    }
    /**
     * Reads the is_agreement field directly from the response object rather than through a getter.
     * The flag is meaningful only when the error field is null.
     */
    public static void isTermsOfUseAgreement(Context c,IsTermsOfUseAgreementCallback callback) {
        String uid = LoginServer.getUid();

        RetrofitExService.retrofit.create(RetrofitExService.class)
                .isTermsOfUseAgreement(uid).enqueue(new Callback<IsTermsOfUseAgreement>() {
            @Override
            public void onResponse(Call<IsTermsOfUseAgreement> call, Response<IsTermsOfUseAgreement> response) {
                if (response.body() == null) {
                    callback.complete("No response.", false);
                    return;
                }

                if (response.body().getQuery() != null)
                    Log.i("isTermsOfUseAgreement", response.body().getQuery());

                if (response.body().getError() != null) {
                    Log.i("isTermsOfUseAgreement", response.body().getError());
                    callback.complete(ErrorMessage.translate(c, response.body().getError()), false);
                } else {
                    callback.complete(null, response.body().is_agreement);
                }
            }

            @Override
            public void onFailure(Call<IsTermsOfUseAgreement> call, Throwable t) {
                callback.complete(c.getString(R.string.check_network), false);
            }
        });
    }

    /**
     * Validates the name on the server before changing it locally. A message field means rejection
     * and is mapped from short, long and haveSpecialChar to string resources. With no message, a
     * true result triggers the Firebase profile update, and the callback fires with null once that
     * update task completes. Because of this order, the Firebase display name is touched only
     * after the server accepts the text.
     */
    public static void setDisplayName(Context c, String text, errorCompletion callback) {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            callback.complete("login error");
            return;
        }

        JsonObject json = new JsonObject();
        json.addProperty("text", text);
        RetrofitExService.retrofit.create(RetrofitExService.class)
                .checkSetDisplayName(json).enqueue(new Callback<bResult_sMessage>() {
            @Override
            public void onResponse(Call<bResult_sMessage> call, Response<bResult_sMessage> response) {
                if (response.body() == null) {
                    callback.complete("No response.");
                    return;
                }

                // A non-null message always ends the call here, even if result is also set.
                if (response.body().getMessage() != null) {
                    // error
                    String error = response.body().getMessage();
                    if (error.equals("short")) {
                        callback.complete(c.getString(R.string.UsernameSort));
                    } else if (error.equals("long")) {
                        callback.complete(c.getString(R.string.UsernameLong));
                    } else if (error.equals("haveSpecialChar")) {
                        callback.complete(c.getString(R.string.UsernameSpecialChar));
                    } else {
                        callback.complete("Unknown error message.");
                    }

                    return;
                }

                if (response.body().isResult()) {
                    FirebaseAuth.getInstance().getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder()
                                .setDisplayName(text).build()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> t) {
                            callback.complete(null);
                        }
                    });
                } else {
                    callback.complete("Unknown error.");
                }
            }

            @Override
            public void onFailure(Call<bResult_sMessage> call, Throwable t) {
                // Transport failures pass the throwable's text rather than the check_network
                // string.
                callback.complete(t.toString());
            }
        });
    }

    /**
     * slot is 50 on every error path, so the caller always receives a number alongside any
     * errorMessage.
     */
    public interface get_slot_callback { void result(@Nullable String errorMessage, int slot); }
    /**
     * On success the server's slot count is reported with 50 added; for example, a server value of
     * 3 reaches the callback as 53. Server error codes are passed through untranslated.
     */
    public static void get_slot(Context c, get_slot_callback callback) {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        if (currentUser == null) {
            callback.result("login error", 50);
            return;
        }

        String uid = "";
        // Each iteration overwrites uid, so the last provider entry wins, and uid stays empty when
        // the provider list is empty.
        for (UserInfo userInfo : currentUser.getProviderData()) {
            uid = userInfo.getUid();
        }

        RetrofitExService.retrofit.create(RetrofitExService.class)
                .user_get_slot(uid).enqueue(new Callback<error_slot>() {
            @Override
            public void onResponse(Call<error_slot> call, Response<error_slot> response) {
                if (response.body() == null) {
                    callback.result("body is null", 50);
                    return;
                } else if (response.body().getError() != null) {
                    callback.result(response.body().getError(), 50);
                    return;
                }
                error_slot result = response.body();
                callback.result(null, result.getSlot() + 50);
            }

            @Override
            public void onFailure(Call<error_slot> call, Throwable t) {
                callback.result(c.getString(R.string.check_network), 50);
            }
        });

    }

    /**
     * boolValue is true only when the body has no error and its result converts to true through
     * Boolean.valueOf; every error path reports false together with a message.
     */
    public interface is_exist_email_account_callback { void callback(@Nullable String errorMessage, boolean boolValue); }
    /**
     * Queries by email and needs no signed-in user. Server error codes are returned raw, not
     * translated.
     */
    public static void is_exist_email_account(Context c, String email, is_exist_email_account_callback callback) {
        RetrofitExService.retrofit.create(RetrofitExService.class)
                .is_exist_email_account(email).enqueue(new Callback<error_result>() {
            @Override
            public void onResponse(Call<error_result> call, Response<error_result> response) {
                if (response.body() == null) {
                    callback.callback("body is null", false);
                    return;
                } else if (response.body().getError() != null) {
                    callback.callback(response.body().getError(), false);
                    return;
                } else if (Boolean.valueOf(response.body().getResult()) == true) {
                    callback.callback(null, true);
                    return;
                }

                callback.callback(null, false);
            }

            @Override
            public void onFailure(Call<error_result> call, Throwable t) {
                Log.e("is_exist_email_account", t.toString());
                callback.callback(c.getString(R.string.check_network), false);
            }
        });
    }

    public interface is_asyn_callback { void result(boolean result); }
    /**
     * Resolves the uid the same way as get_slot and asks the server whether the account is online.
     * A getIsOnline of 1 stores 1 and reports true, and any other value stores 0 and reports
     * false. Null bodies, server errors and network failures report false but leave the stored
     * flag untouched, so getAccountMode keeps the previous value.
     */
    public static void is_asyn(is_asyn_callback callback, SharedPrefManager sharedPrefManager) {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        if (currentUser == null) {
            callback.result(false);
            return;
        }

        String uid = "";
        for (UserInfo userInfo : currentUser.getProviderData()) {
            uid = userInfo.getUid();
        }

        Log.i("is_asyn", "uid: " + uid);
        RetrofitExService.retrofit.create(RetrofitExService.class)
                .user_isasyn(uid).enqueue(new Callback<error_isasyn>() {
            @Override
            public void onResponse(Call<error_isasyn> call, Response<error_isasyn> response) {
                if (response.body() == null) {
                    Log.e("is_asyn", "body is null");
                    callback.result(false);
                    return;
                } else if (response.body().getError() != null) {
                    Log.e("is_asyn", response.body().getError());
                    callback.result(false);
                    return;
                }

                // The flag is stored before the callback runs, so code inside the callback already
                // sees the new mode through getAccountMode.
                if (response.body().getIsOnline() == 1) {
                    sharedPrefManager.setRealIsAsyn(1);
                    callback.result(true);
                    Log.i("is_asyn", "load success, true");
                    return;
                } else {
                    sharedPrefManager.setRealIsAsyn(0);
                    callback.result(false);
                    Log.i("is_asyn", "load success, false");
                    return;
                }
            }

            @Override
            public void onFailure(Call<error_isasyn> call, Throwable t) {
                Log.e("is_asyn", t.toString());
                callback.result(false);
            }
        });
    }



    public interface update_information_callback { void complete(boolean isSuccess); }
    /**
     * Sends a snapshot of device and account details to the server: SDK level, model, provider,
     * uid, name, email, default time zone ID, language code, the fixed appVersion string and a
     * trailing 1. Success needs only a non-null body without an error. The message and result
     * fields are logged but do not change the outcome.
     */
    public static void update_information(update_information_callback callback) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // No request is sent without a signed-in Firebase user, even though the values below are
        // read from LoginServer.
        if (firebaseUser == null) {
            callback.complete(false);
            return;
        }

        // sdk 버전
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        // 휴대폰 모델명
        String deviceName = Build.MODEL;
        // provider
        String provider = LoginServer.getProvider();
        // uid
        String uid = LoginServer.getUid();
        // name
        String name = LoginServer.getName();
        // email
        String email = LoginServer.getEmail();
        // timezone
        String timezone = TimeZone.getDefault().getID();
        // language
        String language = Locale.getDefault().getLanguage();
        // appVersion
        String appVersion = "369";

        RetrofitExService.retrofit.create(RetrofitExService.class).user_update_information
                (uid, name,timezone,sdkVersion,appVersion,deviceName,provider,email,language,1)
                .enqueue(new Callback<error_result_message>() {
            @Override
            public void onResponse(Call<error_result_message> call, Response<error_result_message> response) {
                if (response.body() == null) {
                    Log.e("update_information", "body is null");
                    callback.complete(false);
                    return;
                } else if (response.body().getError() != null){
                    Log.e("update_information", response.body().getError());
                    callback.complete(false);
                    return;
                }

                if (response.body().getMessage() != null) {
                    Log.i("update_information", "message : " + response.body().getMessage());
                }
                if (response.body().getResult() != null) {
                    Log.i("update_information", "success");
                }

                if (callback != null) {
                    callback.complete(true);
                }
                return;
            }

            @Override
            public void onFailure(Call<error_result_message> call, Throwable t) {
                callback.complete(false);
                Log.e("update_information", t.toString());
            }
        });
    }

    /**
     * Signals only that the work finished, not whether it succeeded.
     */
    public interface completion {
        void complete();
    }
    /**
     * Fetches the current FCM token, caches it in SharedPrefManager, then registers it with the
     * server under the uid. complete is called exactly once on every path, so callers can chain on
     * it without checking the outcome. Those paths include a missing uid, a failed or empty token,
     * and any server or network failure.
     */
    public static void updateFcmToken(Context context, completion completion) {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);

        String uid = LoginServer.getUid();
        if (uid == null) {
            Log.e("UPDATE FCM TOKEN", "No uid.");
            completion.complete();
            return;
        }

        // The token arrives asynchronously on a Task, so the request is built only inside this
        // listener, once the token is known.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.e("UPDATE FCM TOKEN", "getInstanceId failed", task.getException());
                completion.complete();
                return;
            }

            String token = task.getResult();
            // An empty token stops the flow before it is cached or sent.
            if (token.isEmpty()) {
                Log.e("UPDATE FCM TOKEN", "Token is 0 length.");
                completion.complete();
                return;
            }

            // The token is cached before the request, so the local copy is updated even when the
            // server call later fails.
            sharedPrefManager.setFcmToken(token);

            JsonObject requestBody = new JsonObject();
            requestBody.addProperty("uid", uid);
            requestBody.addProperty("token", token);

            RetrofitExService.retrofit.create(RetrofitExService.class)
                    .updateFcmToken(requestBody).enqueue(new Callback<error_result>() {
                @Override
                public void onResponse(Call<error_result> call, Response<error_result> response) {
                    if (response.body() == null) {
                        Log.e("UPDATE FCM TOKEN", "Body is null.");
                        completion.complete();
                        return;
                    } else if (response.body().getError() != null) {
                        // The translated error is only logged, so the caller cannot tell this path
                        // from success.
                        Log.e("UPDATE FCM TOKEN", ErrorMessage.translate(context, response.body().getError()));
                        completion.complete();
                        return;
                    }

                    Log.i("UPDATE FCM TOKEN", "Token update successsful.");
                    completion.complete();
                }

                @Override
                public void onFailure(Call<error_result> call, Throwable t) {
                    Log.e("UPDATE FCM TOKEN", t.toString());
                    completion.complete();
                }
            });
        });
    }

}
