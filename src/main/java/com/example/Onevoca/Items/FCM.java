/*
 * Reads and writes the signed-in user's notification settings on the server through Retrofit, with
 * each request keyed by the uid from LoginServer. Getters send an asynchronous request and check
 * the reply in a fixed order: missing body, then server error, then missing result. They then turn
 * the raw string or JSON into app types (term levels, an int interval, a NotificationType or a
 * NotificationTimeRangeOption) and pass it to onSuccess. Updaters build a JSON body holding the
 * uid plus the new value and report only success or a message. Server error codes become text
 * through ErrorMessage.translate with the caller's Context, and transport failures pass the
 * Throwable's localized message to onError.
 */
package com.example.Onevoca.Items;

import android.content.Context;

import androidx.annotation.NonNull;

import com.example.Onevoca.Models.NotificationTimeRange;
import com.example.Onevoca.Models.NotificationTimeRangeOption;
import com.example.Onevoca.Models.TermLevelUtil;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.RetrofitExService;
import com.example.Onevoca.Server.ServerResultTypes;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static request methods, completion interfaces and the NotificationType enum, with no
 * fields, so nothing is cached and each getter goes back to the server.
 */
public class FCM {

     //getters
    public static void getLevelFilter(Context context, GetLevelFilterCompletion completion){

        // A service proxy is created from the shared retrofit instance on every call, and the uid
        // is read at call time, so this should run only after login has set it.
        Call<ServerResultTypes.NotificationLevelFilterResponse> call  = RetrofitExService.retrofit.create(RetrofitExService.class).getNotificationLevelFilter(LoginServer.getUid());
        // enqueue returns at once, and the completion is invoked later from Retrofit's callback,
        // so callers must not expect a result when this method returns.
        call.enqueue(new Callback<ServerResultTypes.NotificationLevelFilterResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResultTypes.NotificationLevelFilterResponse> call, @NonNull Response<ServerResultTypes.NotificationLevelFilterResponse> response) {
                // A null body covers both an empty reply and a reply that could not be read as the
                // expected type, and it is reported before the error and result fields are looked
                // at.
                if( response.body() == null ){
                    completion.onError("Body is null.");
                } else if( response.body().getError() != null ){
                    completion.onError(ErrorMessage.translate(context, response.body().getError()) );

                } else if( response.body().getResult() == null ){
                    completion.onError("No level data.");
                } else {
                    String res = response.body().getResult();
                    ArrayList<TermLevelUtil.TermLevel> levelResult = new ArrayList<>();


                    // filter 분기하기
                    switch ( res ){
                        case "perfect":
                            levelResult.add(TermLevelUtil.TermLevel.PERFECT);
                            break;
                        case "difficult":
                            levelResult.add(TermLevelUtil.TermLevel.DIFFICULT);
                            levelResult.add(TermLevelUtil.TermLevel.FAMILIAR);
                            break;
                        case "nospecify":
                            levelResult.addAll(TermLevelUtil.getAllCase());
                            break;
                        default:
                            levelResult.addAll(TermLevelUtil.levelsFrom(res));
                            break;
                    }

                    // The list handed over is a new ArrayList built for this reply, so the
                    // receiver may change it freely.
                    completion.onSuccess(levelResult);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResultTypes.NotificationLevelFilterResponse> call, @NonNull Throwable t) {
                // getLocalizedMessage may be null for some Throwables, so the error string passed
                // here can be null.
                completion.onError(t.getLocalizedMessage());
            }
        });

    }
    public static void getTimeInterval(Context context, GetTimeIntervalCompletion completion) {
        Call<ServerResultTypes.NotificationTimeIntervalResponse> call  = RetrofitExService.retrofit.create(RetrofitExService.class).getNotificationTimeInterval(LoginServer.getUid());
        call.enqueue(new Callback<ServerResultTypes.NotificationTimeIntervalResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResultTypes.NotificationTimeIntervalResponse> call, @NonNull Response<ServerResultTypes.NotificationTimeIntervalResponse> response) {
                if(response.body() == null ){
                    completion.onError("No response.");
                } else if( response.body().getError() != null ){
                    completion.onError( ErrorMessage.translate(context, response.body().getError()) );

                } else if( response.body().getResult() == null ){
                    completion.onError("No data.");

                } else {
                    String result = response.body().getResult();
                    // The interval arrives as a string and is parsed here, so "30" yields 30. A
                    // non-numeric value such as "30m" makes parseInt throw inside the callback,
                    // and neither completion method is then called.
                    completion.onSuccess(Integer.parseInt(result));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResultTypes.NotificationTimeIntervalResponse> call, @NonNull Throwable t) {
                completion.onError(t.getLocalizedMessage());
            }
        });
    }
    public static void getType(Context c, GetTypeCompletion completion){
        Call<ServerResultTypes.NotificationTypeResponse> call  = RetrofitExService.retrofit.create(RetrofitExService.class).getNotificationType(LoginServer.getUid());
        call.enqueue(new Callback<ServerResultTypes.NotificationTypeResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResultTypes.NotificationTypeResponse> call, @NonNull Response<ServerResultTypes.NotificationTypeResponse> response) {

                if( response.body() == null ){
                    completion.onError( "Body is null." );
                }
                else if( response.body().getError() != null ){
                    completion.onError( ErrorMessage.translate(c, response.body().getError()) );
                } else {

                    // The result is compared case-sensitively with the same strings
                    // NotificationType stores, so "Word" falls through to "Wrong data format."
                    // rather than mapping to WORD.
                    String res = response.body().getResult();

                    if( res == null ){
                        completion.onError("No data.");
                    } else if( res.equals("none")){
                        completion.onSuccess(NotificationType.NONE);
                    } else if( res.equals("word")){
                        completion.onSuccess(NotificationType.WORD);
                    } else if( res.equals("mean")) {
                        completion.onSuccess(NotificationType.MEAN);
                    } else {
                        completion.onError("Wrong data format.");
                    }

                }

            }

            @Override
            public void onFailure(@NonNull Call<ServerResultTypes.NotificationTypeResponse> call, @NonNull Throwable t) {
                completion.onError( t.getLocalizedMessage() );
            }
        });
    }
    public static void getTimeRange(Context context, GetTimeRangeCompletion completion ){

        // Unlike the other getters, this one takes the reply as a raw JsonObject, so the error and
        // result fields are checked by hand below.
        Call<JsonObject> call  = RetrofitExService.retrofit.create(RetrofitExService.class).getNotificationTimeRange(LoginServer.getUid());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                JsonObject object = response.body();

                if( object == null ){
                    completion.onError("No response.");
                } else if( object.has("error") && !object.get("error").isJsonNull() ){
                    String error = object.get("error").getAsString();
                    completion.onError( ErrorMessage.translate(context, error) );

                } else if(  !object.has("result") || !object.get("result").isJsonObject() ){
                    completion.onError("No data.");
                } else {
                    JsonObject jsonData = object.getAsJsonObject("result");
                    String range = jsonData.get("time_range").getAsString();
                    int startTime = jsonData.get("start").getAsInt();
                    // The server calls the end of the window "destination", and it is stored as
                    // the option's end time.
                    int endTime = jsonData.get("destination").getAsInt();

                    NotificationTimeRange time_range;

                    // Only "custom" and "none" are matched explicitly. Every other value,
                    // including an unexpected one, becomes ALL.
                    switch ( range ){
                        case "custom":
                            time_range = NotificationTimeRange.CUSTOM;
                            break;

                        case "none":
                            time_range = NotificationTimeRange.NONE;
                            break;

                        default:
                            time_range = NotificationTimeRange.ALL;
                            break;
                    }

                    // The option is filled from the three parsed values in this order, and the
                    // same object type is what updateTimeRange takes back.
                    NotificationTimeRangeOption timeRangeOption = new NotificationTimeRangeOption();
                    timeRangeOption.setTimeRange(time_range);
                    timeRangeOption.setStartTime(startTime);
                    timeRangeOption.setEndTime(endTime);

                    completion.onSuccess(timeRangeOption);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                completion.onError(t.getLocalizedMessage());

            }
        });
    }

    //updaters
    public static void updateLevelFilter(Context context, List<TermLevelUtil.TermLevel> options, UpdateLevelFilterCompletion completion){
        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        // The chosen levels are flattened into a single filterOption string by TermLevelUtil
        // rather than sent as a JSON array.
        body.addProperty("filterOption", TermLevelUtil.getStringToRequestApiFrom(options));

        Call<ServerResultTypes.queryErrorResult> call  = RetrofitExService.retrofit.create(RetrofitExService.class).updateNotificationLevelFilter(body);
        call.enqueue(new Callback<ServerResultTypes.queryErrorResult>() {
            @Override
            public void onResponse(@NonNull Call<ServerResultTypes.queryErrorResult> call, @NonNull Response<ServerResultTypes.queryErrorResult> response) {
                if( response.body() == null ){
                    completion.onError( "Body is null." );
                } else if( response.body().getError() != null  ){
                    completion.onError(ErrorMessage.translate(context, response.body().getError()) );
                } else {
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResultTypes.queryErrorResult> call, @NonNull Throwable t) {
                completion.onError(t.getLocalizedMessage());
            }
        });
    }
    public static void updateGroup(Context c, ArrayList<String> groupNameArray, UpdateGroupCompletion completion){
        JsonObject body = new JsonObject();

        // Group names become a JSON object keyed by position, so ["A","B"] is sent as
        // {"0":"A","1":"B"} and an empty list sends {}.
        JsonObject groupJson = new JsonObject();
        int index = 0;
        for( String str: groupNameArray ){
            // Keys follow the list's iteration order, so reordering the list changes which name
            // gets which index.
            groupJson.addProperty(String.valueOf(index), str);
            index += 1;
        }

        body.addProperty("uid", LoginServer.getUid());
        body.add("groups", groupJson);

        Call<ServerResultTypes.queryErrorResult> call  = RetrofitExService.retrofit.create(RetrofitExService.class).updateNotificationGroup(body);
        call.enqueue(new Callback<ServerResultTypes.queryErrorResult>() {
            @Override
            public void onResponse(@NonNull Call<ServerResultTypes.queryErrorResult> call, @NonNull Response<ServerResultTypes.queryErrorResult> response) {

                if( response.body() == null ){
                    completion.onError("No response.");
                } else if( response.body().getError() != null ){
                    completion.onError( ErrorMessage.translate(c, response.body().getError()) );
                } else {
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResultTypes.queryErrorResult> call, @NonNull Throwable t) {
                completion.onError(t.getLocalizedMessage());
            }
        });
    }
    public static void updateInterval(Context context, int interval, UpdateTimeIntervalCompletion completion){
        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        // The interval is sent as a JSON number, while getTimeInterval receives it back as a
        // string and parses it.
        body.addProperty("interval", interval);


        // This and the two updaters below use the error_result type instead of queryErrorResult,
        // but the reply is checked in the same body-then-error order.
        Call<ServerResultTypes.error_result> call  = RetrofitExService.retrofit.create(RetrofitExService.class).updateNotificationTimeInterval(body);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(@NonNull Call<ServerResultTypes.error_result> call, @NonNull Response<ServerResultTypes.error_result> response) {
                if( response.body() == null ){
                    completion.onError("No response.");
                } else if( response.body().getError() != null ){
                    completion.onError( ErrorMessage.translate(context, response.body().getError()) );
                } else {
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResultTypes.error_result> call, @NonNull Throwable t) {
                completion.onError(t.getLocalizedMessage());
            }
        });

    }
    public static void updateType(Context c, NotificationType type, UpdateTypeCompletion completion) {

        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        // The enum's value string is sent, which is the same word getType recognises on the way
        // back.
        body.addProperty("type", type.getValue());

        Call<ServerResultTypes.error_result> call  = RetrofitExService.retrofit.create(RetrofitExService.class).updateNotificationType(body);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(@NonNull Call<ServerResultTypes.error_result> call, @NonNull Response<ServerResultTypes.error_result> response) {

                if( response.body() == null ){
                    completion.onError("Body is null.");
                } else if( response.body().getError() != null ){
                    completion.onError( ErrorMessage.translate(c, response.body().getError()) );
                } else {
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResultTypes.error_result> call, @NonNull Throwable t) {
                completion.onError(t.getLocalizedMessage());
            }
        });
    }
    public static void updateTimeRange(Context context, NotificationTimeRangeOption option, UpdateTimeRangeCompletion completion) {

        JsonObject body = new JsonObject();
        body.addProperty("uid", LoginServer.getUid());
        body.addProperty("range", option.getTimeRange().getValue());
        // -1 marks an unset time, and its key is left out of the body. For example, a NONE range
        // with start and end both -1 sends only uid and range.
        if( option.getStartTime() != -1 ){
            body.addProperty("startTime", option.getStartTime());
        }
        if (option.getEndTime() != -1) {
            body.addProperty("endTime", option.getEndTime());
        }

        Call<ServerResultTypes.error_result> call  = RetrofitExService.retrofit.create(RetrofitExService.class).updateNotificationTimeRange(body);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {
            @Override
            public void onResponse(@NonNull Call<ServerResultTypes.error_result> call, @NonNull Response<ServerResultTypes.error_result> response) {
                if( response.body() == null ){
                    completion.onError("No response.");
                } else if( response.body().getError() != null ){
                    completion.onError( ErrorMessage.translate(context, response.body().getError()) );
                } else {
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResultTypes.error_result> call, @NonNull Throwable t) {
                completion.onError(t.getLocalizedMessage());
            }
        });

    }

    //protocols
    public interface GetLevelFilterCompletion {
        /**
         * Receives the levels decoded from the server's filter word in getLevelFilter.
         */
        void onSuccess( ArrayList<TermLevelUtil.TermLevel> res );
        void onError( String error );
    }
    public interface GetTimeIntervalCompletion {
        /**
         * Receives the interval already parsed to an int.
         */
        void onSuccess( int res );
        void onError( String error );
    }
    public interface GetTypeCompletion {
        void onSuccess( NotificationType res );
        void onError( String error );
    }
    public interface GetTimeRangeCompletion {
        void onSuccess( NotificationTimeRangeOption timeRangeOption );
        void onError( String error );
    }

    /**
     * Update completions carry no data. onSuccess means a body arrived and its error field was
     * null.
     */
    public interface UpdateLevelFilterCompletion {
        void onSuccess( );
        void onError( String error );
    }
    public interface UpdateGroupCompletion {
        void onSuccess( );
        void onError( String error );
    }
    public interface UpdateTimeIntervalCompletion {
        void onSuccess();
        void onError( String error );
    }
    public interface UpdateTypeCompletion {
        void onSuccess();
        void onError( String error );
    }
    public interface UpdateTimeRangeCompletion {
        void onSuccess();
        void onError( String error );
    }

    // others

    public enum NotificationType {
        /**
         * These strings are the wire values: updateType sends them, and getType compares against
         * them.
         */
        NONE("none"),
        WORD("word"),
        MEAN("mean");
        private final String value;

        private NotificationType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
