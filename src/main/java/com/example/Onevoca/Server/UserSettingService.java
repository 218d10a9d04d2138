/*
 * Reads and updates the signed-in user's server-side settings, both keyed by the uid from
 * LoginServer. Each call reports exactly one outcome. A null body, a server error code translated
 * by ErrorMessage, or a transport failure's localized message all go to onError.
 */
package com.example.Onevoca.Server;

import android.content.Context;

import com.example.Onevoca.Items.ErrorMessage;
import com.example.Onevoca.Items.OnlyErrorResponse;
import com.example.Onevoca.Items.UserSetting;
import com.example.Onevoca.Items.UserSettingResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSettingService {
    public interface UserSettingsFetchCompletion {
        void onSuccess(UserSetting userSetting);
        void onError(String errorMessage);
    }
    /**
     * An error field takes precedence over a result, and a body with neither reports "No data.",
     * so onSuccess always receives a non-null UserSetting.
     */
    public static void fetchUserSettings(Context context, UserSettingsFetchCompletion completion) {
        RetrofitExService.retrofit.create(RetrofitExService.class)
                .getUserSettings(LoginServer.getUid()).enqueue(new Callback<UserSettingResponse>() {
            @Override
            public void onResponse(Call<UserSettingResponse> call, Response<UserSettingResponse> response) {
                UserSettingResponse body = response.body();
                if (body == null) {
                    completion.onError("No response data.");
                    return;
                }

                String error = body.getError();
                UserSetting result = body.getResult();

                if (error != null) {
                    completion.onError(ErrorMessage.translate(context, error));
                } else if (result != null) {
                    completion.onSuccess(response.body().getResult());
                } else {
                    completion.onError("No data.");
                }
            }

            @Override
            public void onFailure(Call<UserSettingResponse> call, Throwable t) {
                // The throwable's localized message is passed as is, and it can be null when the
                // failure carries no message.
                completion.onError(t.getLocalizedMessage());
            }
        });
    }

    public interface TermLevelAutoAdjustUpdateCompletion {
        void onSuccess();
        void onError(String errorMessage);
    }
    /**
     * Posts the uid and the boolean under learningAutoAdjustLevel. Success means only that the
     * body came back without an error field; no updated value is returned.
     */
    public static void updateAutoTermLevelAutoAdjust(Context context, boolean isAutoAdjust, TermLevelAutoAdjustUpdateCompletion completion) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("uid", LoginServer.getUid());
        requestBody.addProperty("learningAutoAdjustLevel", isAutoAdjust);
        RetrofitExService.retrofit.create(RetrofitExService.class)
                .updateTermLevelAutoAdjust(requestBody).enqueue(new Callback<OnlyErrorResponse>() {
            @Override
            public void onResponse(Call<OnlyErrorResponse> call, Response<OnlyErrorResponse> response) {
                OnlyErrorResponse body = response.body();
                if (body == null) {
                    completion.onError("No response data.");
                    return;
                }

                String error = body.getError();
                if (error != null) {
                    completion.onError(ErrorMessage.translate(context, error));
                } else {
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<OnlyErrorResponse> call, Throwable t) {
                completion.onError(t.getLocalizedMessage());
            }
        });
    }
}
