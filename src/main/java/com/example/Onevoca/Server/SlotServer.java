/*
 * Wraps the server calls for the vocabulary slot and subscription features, each built as a
 * one-off Retrofit call from the shared RetrofitExService.retrofit instance and run with enqueue,
 * so every method returns at once and reports later. Most methods pass results back through a
 * small completion interface where a null error string means success, and any non-null string is a
 * message to show or log. getsubscribeandslot also writes the slot count into SharedPrefManager.
 * update_subscribe and purchaseFailed only print or drop their replies. The uid comes from
 * LoginServer for some calls and from the Firebase provider data for the purchase calls.
 */
package com.example.Onevoca.Server;

import android.content.Context;
import android.text.format.DateFormat;

import com.example.Onevoca.Models.SharedPrefManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserInfo;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SlotServer {
    /**
     * Slot count stored before each subscription fetch; it stays in place whenever the server
     * reports a slot of 0 or the fetch fails.
     */
    public static int SLOT_DEFAULT_SIZE = 50;

    /**
     * Receives null on success, otherwise an error message.
     */
    public interface PresentSlotCompletion {
        void complete(String error);
    }

    /**
     * isValid is always false whenever error is non-null, so callers should check error first.
     */
    public interface CheckValidEmailCompletion {
        void complete(boolean isValid, String error);
    }

    /**
     * Sends the current user's uid together with the target email. completion gets null only when
     * the reply has no error and its success flag is set.
     */
    public static void presentSlot(String email, PresentSlotCompletion completion) {
        JsonObject params = new JsonObject();
        params.addProperty("uid", LoginServer.getUid());
        params.addProperty("email", email);

        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitExService = retrofit.create(RetrofitExService.class);
        Call<ServerResultTypes.PresentSlot> call = retrofitExService.presentSlot(params);

        call.enqueue(new Callback<ServerResultTypes.PresentSlot>() {
            @Override
            public void onResponse(Call<ServerResultTypes.PresentSlot> call, Response<ServerResultTypes.PresentSlot> response) {
                // Retrofit leaves the body null for non-2xx responses or an empty body, so both
                // end up as "Body is null.".
                ServerResultTypes.PresentSlot result = response.body();

                if (result == null) {
                    completion.complete("Body is null.");
                    return;
                }

                if (result.getError() != null) {
                    completion.complete(result.getError());
                    return;
                }

                if (result.isSuccess()) {
                    completion.complete(null);
                    return;
                }

                // A reply with no error text and success false still counts as a failure.
                completion.complete("Unknown error.");
                return;
            }

            @Override
            public void onFailure(Call<ServerResultTypes.PresentSlot> call, Throwable error) {
                // Network and parsing failures reach the caller as the Throwable's toString text.
                completion.complete(error.toString());
            }
        });
    }

    /**
     * Asks the server whether the email belongs to a user; unlike presentSlot, no uid is sent.
     */
    public static void checkValidEmail(String email, CheckValidEmailCompletion completion) {
        JsonObject params = new JsonObject();
        params.addProperty("email", email);

        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitExService = retrofit.create(RetrofitExService.class);
        Call<ServerResultTypes.CheckValidUserEmail> call = retrofitExService.checkValidUserEmail(params);
        call.enqueue(new Callback<ServerResultTypes.CheckValidUserEmail>() {
            @Override
            public void onResponse(Call<ServerResultTypes.CheckValidUserEmail> call, Response<ServerResultTypes.CheckValidUserEmail> response) {
                ServerResultTypes.CheckValidUserEmail result = response.body();

                if (result == null) {
                    completion.complete(false, "Body is null.");
                    return;
                }

                if (result.getError() != null) {
                    completion.complete(false, result.getError());
                    return;
                }

                completion.complete(result.isValid(), null);
            }

            @Override
            public void onFailure(Call<ServerResultTypes.CheckValidUserEmail> call, Throwable error) {
                completion.complete(false, error.toString());
            }
        });
    }

    public interface GetSubscribeAndSlotListener {
        void complete(String error);
    }

    /**
     * Fetches the user's slot count and stores it locally, then calls completion with null or an
     * error message.
     */
    public static void getsubscribeandslot(Context context, GetSubscribeAndSlotListener completion) {
        // A null context returns without ever calling completion, so the caller is not notified.
        if (context == null)
            return;

        // The default is written before the uid check and the request, so a missing user, an error
        // reply or a network failure all leave the slot at SLOT_DEFAULT_SIZE.
        new SharedPrefManager(context).setSlot(SLOT_DEFAULT_SIZE);
        String uid = LoginServer.getUid();

        if (uid == null) {
            completion.complete("Found not user");
            return;
        }

        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitExService = retrofit.create(RetrofitExService.class);

        Call<ServerResultTypes.subscribe_and_slot> call = retrofitExService.get_subscribe_and_slot(uid);
        call.enqueue(new Callback<ServerResultTypes.subscribe_and_slot>() {
            @Override
            public void onResponse(Call<ServerResultTypes.subscribe_and_slot> call, Response<ServerResultTypes.subscribe_and_slot> response) {

                if (response.body() == null)  {
                    completion.complete("body is null");
                    return;
                }

                if (response.body().getError() != null) {
                    completion.complete(response.body().getError());
                    return;
                }

                // A slot of 0 is treated as "no value" and keeps the default written earlier, e.g.
                // a reply of 0 leaves 50 stored, while 120 replaces it.
                if (response.body().getSlot() != 0) {
                    new SharedPrefManager(context).setSlot(response.body().getSlot());
                    System.out.println("slot applied");
                }

                completion.complete(null);
            }

            @Override
            public void onFailure(Call<ServerResultTypes.subscribe_and_slot> call, Throwable error) {
                completion.complete(error.toString());
            }
        });
    }


    /**
     * Reports the subscription state and an expiry time to the server. There is no callback, and
     * every outcome is only printed to standard output.
     */
    public static void update_subscribe(String email, java.util.Date serverTime, boolean issubscribe) {

        String uid = LoginServer.getUid();

        if (uid == null) {
            System.out.println("no uid");
            return;
        }

        // The flag travels as the text "true" or "false", not as a boolean.
        String subscribe = issubscribe ? "true" : "false";

        Calendar cal = Calendar.getInstance();
        cal.setTime(serverTime);
        // The expiry is five minutes after the given server time and rolls over the clock, e.g.
        // 23:58:00 becomes 00:03:00 on the next day.
        cal.add(Calendar.MINUTE, 5);
        String exday = DateFormat.format("yyyy-MM-dd HH:mm:ss", cal.getTime()).toString();


        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitExService = retrofit.create(RetrofitExService.class);

        Call<ServerResultTypes.errorcompleteresult> call = retrofitExService.update_subscribe(uid, email, exday, subscribe);

        call.enqueue(new Callback<ServerResultTypes.errorcompleteresult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.errorcompleteresult> call, Response<ServerResultTypes.errorcompleteresult> response) {

                if (response.body() == null) {
                    System.out.println("response body is null");
                    return;
                }

                if (response.body().getError() != null) {
                    System.out.println(response.body().getError());
                    return;
                }

                if (response.body().getComplete() != null)
                    System.out.println(response.body().getComplete());
            }

            @Override
            public void onFailure(Call<ServerResultTypes.errorcompleteresult> call, Throwable t) {
                System.out.println(t.toString());
            }
        });

    }


    /**
     * Receives null when the purchase is accepted, otherwise the server's result text or an error
     * message.
     */
    public interface PurchaseListener {
        void result(String error);
    }

    /**
     * Reports a failed slot purchase with its product id and error text; the reply and any failure
     * are ignored.
     */
    public static void purchaseFailed(String productid, String error) {
        String uid = "";
        // uid ends up as the UID of the last entry in the user's provider data, and stays empty if
        // there are no entries.
        for (UserInfo profile : (FirebaseAuth.getInstance().getCurrentUser()).getProviderData()) {
            uid = profile.getUid();
        }

        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitExService = retrofit.create(RetrofitExService.class);

        Call<ServerResultTypes.OnlyResult> call =
                retrofitExService.slotPurchaseFaile(uid, productid, error);

        call.enqueue(new Callback<ServerResultTypes.OnlyResult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.OnlyResult> call, Response<ServerResultTypes.OnlyResult> response) {

            }

            @Override
            public void onFailure(Call<ServerResultTypes.OnlyResult> call, Throwable t) {

            }
        });
    }

    /**
     * Registers a slot purchase for the product id under the provider-data uid, found the same way
     * as in purchaseFailed.
     */
    public static void purchase(String productid, PurchaseListener completion) {
        String uid = "";
        for (UserInfo profile : (FirebaseAuth.getInstance().getCurrentUser()).getProviderData()) {
            uid = profile.getUid();
        }

        Retrofit retrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitExService = retrofit.create(RetrofitExService.class);

        Call<ServerResultTypes.OnlyResult> call =
                retrofitExService.slotPurchase(uid, productid);

        call.enqueue(new Callback<ServerResultTypes.OnlyResult>() {
            @Override
            public void onResponse(Call<ServerResultTypes.OnlyResult> call, Response<ServerResultTypes.OnlyResult> response) {

                if (response.body() == null) {
                    completion.result("body is null");
                    return;
                }

                // Only the exact string "true" counts as success; any other result string is
                // handed back as the error text.
                if (response.body().getResult().equals("true")) {
                    completion.result(null);
                    return;
                }
                completion.result(response.body().getResult());
            }

            @Override
            public void onFailure(Call<ServerResultTypes.OnlyResult> call, Throwable t) {
                // Transport failures are reported with the Throwable's toString text.
                completion.result(t.toString());
            }
        });
    }


}
