/*
 * Wraps Firebase Authentication account operations (sign-in, account creation and deletion, email
 * verification, reload and password reset) together with the server calls tied to them. Results
 * come back through single-method callbacks that receive null on success or an error message.
 * Firebase failures become text through ErrorMessage.fir, and server error codes through
 * ErrorMessage.translate. signout joins the two sides: it clears a stored preference, asks the
 * server to drop this device's FCM token for the uid, and signs out of Firebase only when the
 * server reports no error. delete calls signout in DELETE mode once the Firebase deletion
 * finishes.
 */
package com.example.Onevoca.Items;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.RetrofitExService;
import com.example.Onevoca.Server.ServerResultTypes;
import com.example.Onevoca.Server.UserDM;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseBrain {

    /**
     * Chooses the "mode" signout sends: SIGNOUT becomes "logout" and DELETE becomes "delete".
     */
    public enum RemoveTokenType {
        DELETE,
        SIGNOUT
    }

    //protocols
    public interface update_displayname_callback {
        /**
         * Each callback below follows one rule: a null argument means success and a non-null one
         * is the message to show.
         */
        void callback( String error );
    }
    public interface reset_password_callback {
        void callback( String error );
    }
    public interface reload_callback {
        void callback( String error );
    }
    public interface send_verify_callback {
        void callback( String error );
    }
    public interface delete_callback {
        void callback( String error );
    }
    public interface delete_account_password_callback {
        void callback( String error );
    }
    public interface create_user_callback {
        void callback( String error );
    }
    public interface delete_server_data_callback {
        void completion( String error );
    }
    public interface signin_callback{
        void callback( String error);
    }
    public interface SignOutListener {
        void result( String error );
    }

    //methods
    public static boolean is_verified_email(){
        String provider = LoginServer.getProvider();

        // Only email/password accounts need a verified address. Every other provider counts as
        // verified without asking Firebase.
        if( provider.equals("password")) {
            return FirebaseAuth.getInstance().getCurrentUser().isEmailVerified();
        } else {
            return true;
        }

    }

    public static void setTemporaryName(Context context){
        // The name comes from the server. If it is null nothing happens, and the profile update is
        // started but its result is not awaited.
        UserDM.getTemporaryName(context, (error, name) -> {
            if (name != null) {
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser() ;
                UserProfileChangeRequest profileUpdate = new UserProfileChangeRequest.Builder().setDisplayName(name).build();

                if (currentUser != null) {
                    currentUser.updateProfile(profileUpdate);
                }
            }
        });
    }

    public static void signin(Context context, String email, String pw, signin_callback callback){
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, pw).addOnCompleteListener(task -> {
            if( task.isSuccessful() ){
                callback.callback( null );
            }
            else {
                System.out.println("!!!!!!!!!! error: " + task.getException());
                // The raw exception is printed to standard output before being mapped to a
                // user-facing message.
                callback.callback(ErrorMessage.fir(context, task.getException()));
            }
        });
    }

    public static void create_user(Context context, String email, String password, create_user_callback callback){
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).addOnCompleteListener(task -> {
            if( task.isSuccessful() ){
                // The temporary name is requested asynchronously and the caller is told of success
                // at once, so the display name may still be unset when the callback runs.
                FirebaseBrain.setTemporaryName(context);
                callback.callback(null);


            } else {
                callback.callback(ErrorMessage.fir(context, task.getException()));
            }
        });
    }

    public static void delete_server_data(Context c, String fcmToken, delete_server_data_callback callback){

        // The server deletion is keyed by the FCM token alone, not by the uid.
        Call<ServerResultTypes.error_result> call = RetrofitExService.retrofit.create(RetrofitExService.class).deleteUser(fcmToken);
        call.enqueue(new Callback<ServerResultTypes.error_result>() {

            @Override
            public void onResponse(@NonNull Call<ServerResultTypes.error_result> call, @NonNull Response<ServerResultTypes.error_result> response) {

                if( response.body() == null ){
                    callback.completion("body is null");
                } else if( response.body().getError() != null ){
                    callback.completion( ErrorMessage.translate(c, response.body().getError()) );
                } else {
                    callback.completion( null );
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResultTypes.error_result> call, @NonNull Throwable t) {
                // Transport failures are reported with toString, which includes the exception
                // class name, unlike the localized message used elsewhere.
                callback.completion( t.toString() );
            }
        });
    }

    public static void delete_account_password(Context c, delete_account_password_callback callback){

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if( currentUser == null ){
            callback.callback( c.getString(R.string.loginerror) );
            return;
        }

        currentUser.delete().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                callback.callback(null);
            } else {
                // A failed task with no exception still reports a fixed "Unknown error" so the
                // caller always gets a non-null message.
                if (task.getException() != null) {
                    callback.callback(ErrorMessage.fir(c, task.getException()));
                } else {
                    callback.callback("Unknown error");
                }
            }
        });
    }

    public static void delete(Context context, delete_callback callback){


        // The catch covers a null current user, which makes the chained call throw before any task
        // starts. That failure is reported as the exception's text.
        try {

            FirebaseAuth.getInstance().getCurrentUser().delete().addOnCompleteListener(task -> {

                // Sign-out runs in DELETE mode whether or not deletion succeeded. A null listener
                // is passed, so its outcome is never reported, and the caller hears only about the
                // deletion.
                FirebaseBrain.signout(context, FirebaseBrain.RemoveTokenType.DELETE, null);

                if( task.getException() != null ){
                    callback.callback(ErrorMessage.fir(context, task.getException()));
                } else {
                    callback.callback(null);
                }
            });

        } catch (NullPointerException e) {
            callback.callback(e.toString());
        }

    }

    public static void send_verify_email(Context c, send_verify_callback callback){

        if(FirebaseAuth.getInstance().getCurrentUser() == null ){
            callback.callback("There is no user information.");
            return;
        }

        FirebaseAuth.getInstance().getCurrentUser().sendEmailVerification().addOnCompleteListener(task -> {
            if( task.getException() != null ) {
                // Any failure is reported as the too-many-requests message, whatever the actual
                // cause.
                callback.callback( c.getString(R.string.signin_too_many_requests) );
            } else {
                callback.callback( null );
            }
        });
    }

    public static void reload(Context c, reload_callback callback ){

        // The callback may be null here. Each branch checks it, so reload can be fired without
        // waiting for a result.
        if( FirebaseAuth.getInstance().getCurrentUser() != null ){

            FirebaseAuth.getInstance().getCurrentUser().reload().addOnCompleteListener(task -> {
                if( task.getException() != null ){
                    if( callback != null ){
                        callback.callback(ErrorMessage.fir(c, task.getException()));
                    }
                } else {
                    if( callback != null ){
                        callback.callback(  null );
                    }
                }
            });

        } else {
            if( callback != null ){
                callback.callback( "Reload Faild." );
            }
        }

    }

    public static void reset_password( Context c, String email, reset_password_callback callback ){

        FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(task -> {
            if( task.getException() != null ){
                callback.callback(ErrorMessage.fir(c, task.getException()));
            } else {
                callback.callback( null );
            }
        });
    }

    public static void signout(Context c, RemoveTokenType type, SignOutListener listener){

        SharedPrefManager pref = new SharedPrefManager(c);
        // The preference is reset before the uid check, so it is cleared even when signout stops
        // early with the login error.
        pref.setRealIsAsyn(-1);

        String uid = LoginServer.getUid();

        // Without a uid no request is sent and the Firebase session is left as is.
        if( uid == null ){

            if( listener != null){ listener.result( c.getString(R.string.loginerror) ); }

            return;
        }

        JsonObject body = new JsonObject();
        body.addProperty("uid", uid);
        // The stored FCM token tells the server which device's token to remove for this uid.
        body.addProperty("token",  pref.getFcmToken());

        if( type == RemoveTokenType.SIGNOUT ){
            body.addProperty("mode",  "logout");
        } else {
            body.addProperty("mode", "delete");
        }

        Call<ServerResultTypes.queryErrorResult> call = RetrofitExService.retrofit.create(RetrofitExService.class).deleteFcmToken(body);
        call.enqueue(new Callback<ServerResultTypes.queryErrorResult>() {

            @Override
            public void onResponse(@NonNull Call<ServerResultTypes.queryErrorResult> call, @NonNull Response<ServerResultTypes.queryErrorResult> response) {

                if( response.body() == null ){
                    if( listener != null){  listener.result( "Body is null." ); }

                } else {
                    if( response.body().getError()== null ){
                        // The listener runs before FirebaseAuth.signOut, so code inside it still
                        // sees the current user as signed in.
                        if( listener != null){ listener.result(  null); }
                        FirebaseAuth.getInstance().signOut();
                    } else {

                        // A server error is passed on untranslated, and the Firebase session stays
                        // active.
                        if( listener != null){  listener.result( response.body().getError() ); }

                        if( response.body().getQuery() != null ){
                            Log.e("SIGN OUT", response.body().getQuery() );
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResultTypes.queryErrorResult> call, @NonNull Throwable t) {
                // Network failures give a generic check-network message instead of the Throwable's
                // text, and the user stays signed in to Firebase.
                if( listener != null){ listener.result(  c.getString(R.string.check_network) ); }
            }
        });

    }
}
