/*
 * Answers app-wide questions: whether the UI should be dark, and, through asynchronous server
 * calls, whether the service is under inspection and whether an update is forced. Each fetch
 * method creates a Retrofit service, enqueues one request and reports through its own callback
 * interface. When the body is null or the call fails, it falls back to 0 or false, so every call
 * produces exactly one callback.
 */
package com.example.Onevoca.Models;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.Onevoca.Server.RetrofitExService;
import com.example.Onevoca.Server.ServerResultTypes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppManager {

    // 앱의 야간 모드 설정과 시스템 UI 모드로 다크 모드 여부를 판단.
    public static boolean isDarkMode(Context context) {

        boolean isDarkMode;
        // An explicit app-level MODE_NIGHT_YES or MODE_NIGHT_NO wins. Any other setting, such as
        // follow-system, defers to the current configuration.
        int nightMode = AppCompatDelegate.getDefaultNightMode();

        if (nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            isDarkMode = true;
        } else if (nightMode == AppCompatDelegate.MODE_NIGHT_NO) {
            isDarkMode = false;
        } else {
            // UI_MODE_NIGHT_UNDEFINED is 0, so the OR leaves each case equal to UI_MODE_NIGHT_NO
            // or UI_MODE_NIGHT_YES. An undefined night mode falls through to default and counts as
            // light.
            switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {

                case  Configuration.UI_MODE_NIGHT_NO | Configuration.UI_MODE_NIGHT_UNDEFINED:
                    isDarkMode = false;
                    break;

                case  Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_NIGHT_UNDEFINED:
                    isDarkMode = true;
                    break;

                default:
                    isDarkMode = false;
            }
        }

        return isDarkMode;
    }

    public interface IsInspectCallback {
        /**
         * Receives the server's is_inspect value, or 0 when it could not be obtained.
         */
        void isInspectCallback(int isInspect);
    }

    public static void fetchIsInspect(IsInspectCallback callback){

        RetrofitExService networkService = RetrofitExService.retrofit.create(RetrofitExService.class);
        Call<ServerResultTypes.IsInspect> fetchIsInspect = networkService.fetchIsInspect();
        fetchIsInspect.enqueue(new Callback<ServerResultTypes.IsInspect>() {
            @Override
            public void onResponse(Call<ServerResultTypes.IsInspect> call, Response<ServerResultTypes.IsInspect> response) {
                ServerResultTypes.IsInspect result = response.body();

                // Retrofit also gives a null body for non-2xx replies, so a server error reports
                // the same 0 as a normal "not inspecting" answer.
                if(result!=null) {
                    callback.isInspectCallback(result.getIs_inspect());
                } else {
                    callback.isInspectCallback(0);
                }

            }

            @Override
            public void onFailure(Call<ServerResultTypes.IsInspect> call, Throwable t) {
                Log.e("fetchIsInspect", t.toString());
                // A network or parsing failure is logged and also reported as 0.
                callback.isInspectCallback(0);
            }

        });
    }

    public interface IsForceUpdateCallback {
        void isForceUpdateCallback(boolean isForceUpdate);
    }

    public static void fetchIsForceUpdate(IsForceUpdateCallback callback){

        // The parsed number is sent to the server as the version argument of the force-update
        // query.
        int version = Integer.parseInt("369");

        RetrofitExService networkService = RetrofitExService.retrofit.create(RetrofitExService.class);
        Call<ServerResultTypes.IsForceUpdate> fetchIsVersionUpdated = networkService.fetchIsForceUpdate(version);
        fetchIsVersionUpdated.enqueue(new Callback<ServerResultTypes.IsForceUpdate>() {
            @Override
            public void onResponse(Call<ServerResultTypes.IsForceUpdate> call, Response<ServerResultTypes.IsForceUpdate> response) {
                ServerResultTypes.IsForceUpdate result = response.body();

                if(result!=null) {
                    callback.isForceUpdateCallback(result.isIs_force_update());
                } else {
                    // A null body (including non-2xx replies) and a network failure both report
                    // false, so a failed check never forces an update.
                    callback.isForceUpdateCallback(false);
                }

            }

            @Override
            public void onFailure(Call<ServerResultTypes.IsForceUpdate> call, Throwable t) {
                Log.e("fetchIsForceUpdate", t.toString());
                callback.isForceUpdateCallback(false);
            }

        });
    }
}
