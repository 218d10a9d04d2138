/*
 * Caches each user's profile picture in Realm as bitmap bytes keyed by uid and the server's
 * last-update string, and wraps the server calls that read, upload and delete it.
 * downloadProfileImage first asks getLatestUpdate for the current date. It then looks for a cached
 * row with that exact uid and date, and only on a miss fetches the JPEG with Picasso, storing it
 * through createCacheData followed by stampCacheData. change uploads a new picture through OkHttp
 * without touching the cache, while deleteProfileImage drops the cached rows once the server
 * confirms. Results reach callers only through the callback interfaces, where a null error means
 * success.
 */
package com.example.Onevoca.Items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.RetrofitExService;
import com.example.Onevoca.Server.ServerResultTypes;
import com.google.gson.JsonObject;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileImage extends RealmObject {

    /**
     * Receives (error, image); both null means the server gave no update date or the Picasso load
     * failed, so the caller sees no picture and no error.
     */
    public interface DownloadProfileImageCallback {
        void callback(String error, Bitmap image);
    }
    public interface ChangeCallback {
        void completion(String error);
    }
    public interface DeleteProfileImageCallback {
        void completion(String error);
    }
    /**
     * lastUpdate is null when the server sent no date; downloadProfileImage treats that as having
     * no picture.
     */
    public interface GetLatestUpdateCallback {
        void callback(String error, String lastUpdate);
    }

    private String uid;
    /**
     * Bitmap encoded by Faster.bitmapToBytes, decoded back with Faster.bytesToBitmap on a cache
     * hit.
     */
    private byte[] picture;
    /**
     * Server update string, compared by exact equality in findCacheData, so any change on the
     * server makes the cached row stale.
     */
    private String lastUpdate;

    /**
     * Strong references to Picasso targets still loading, static and shared by all concurrent
     * downloads; each target removes itself when its load succeeds or fails.
     */
    private static final Set<Target> pendingTargets = Collections.synchronizedSet(new HashSet<>());

    /**
     * Writes lastUpdate onto every row for uid in one transaction; createCacheData leaves a single
     * row per uid, so this stamps the row just created.
     */
    private static void stampCacheData(String uid, String lastUpdate) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (ProfileImage item : realm.where(ProfileImage.class).equalTo("uid", uid).findAll()) {
                item.lastUpdate = lastUpdate;
            }
        });
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPicture(byte[] picture) {
        this.picture = picture;
    }

    /**
     * Returns the bytes of the first row matching both uid and lastUpdate, or null on a miss. For
     * example, a row stamped with date X is not found once the server reports date Y, which sends
     * downloadProfileImage back to the network.
     */
    static byte[] findCacheData(String uid, String lastUpdate) {
        RealmResults<ProfileImage> result = Realm.getDefaultInstance().where(ProfileImage.class).equalTo("uid", uid).equalTo("lastUpdate", lastUpdate).findAll();
        if(result.isEmpty()) {
            return null;
        } else {
            return Objects.requireNonNull(result.get(0)).picture;
        }
    }
    /**
     * Replaces rather than adds: old rows for uid are deleted in the same transaction, keeping one
     * cached picture per user.
     */
    static void createCacheData(String uid, Bitmap image) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            RealmResults<ProfileImage> sameItem = realm.where(ProfileImage.class).equalTo("uid", uid).findAll();
            sameItem.deleteAllFromRealm();
            // Only uid and picture are set here; lastUpdate is stamped afterwards by
            // stampCacheData so findCacheData's lastUpdate filter can match this row.
            ProfileImage save = realm.createObject(ProfileImage.class);
            save.setUid(uid);
            save.setPicture(Faster.bitmapToBytes(image));
        });
    }
    /**
     * Removes every cached row for uid whatever its lastUpdate, inside one transaction.
     */
    static void deleteCacheData(String uid) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            if(!realm.where(ProfileImage.class).equalTo("uid", uid).findAll().isEmpty()) {
                realm.where(ProfileImage.class).equalTo("uid", uid).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Fails with a plain message when no user is logged in, before any file is written. The bitmap
     * is saved as profile_image2.jpg in the cache and read back through Faster.getCacheFile, whose
     * callback builds the upload.
     */
    public static void change(Context context, Bitmap bitmap, ProfileImage.ChangeCallback callback) {
        if(LoginServer.getUid() == null) {
            callback.completion("Login error.");
        } else {
            Faster.saveBitmapToJpeg(context, bitmap, "profile_image2");
            Faster.getCacheFile(context, "profile_image2.jpg", file -> {
                // One form part named image whose file name is the uid; the uid is also sent in
                // the query string.
                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("image", LoginServer.getUid(), RequestBody.create(MultipartBody.FORM, file))
                        .build();

                Request request = new Request.Builder()
                        .url(RetrofitExService.BASE_URL + "api/query/profile/update_profile_image.php?uid=" + LoginServer.getUid())
                        .post(body)
                        .build()
                        ;

                // A new OkHttpClient per call; OkHttp runs the callbacks below on its own worker
                // thread, so completion is not delivered on the Android main thread.
                OkHttpClient client = new OkHttpClient();

                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        callback.completion(context.getString(R.string.check_network));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Expects a JSON object with a boolean success; a missing key or a
                            // non-JSON body lands in the catch, and the exception message becomes
                            // the error.
                            JSONObject json = new JSONObject(response.body().string());
                            boolean status = json.getBoolean("success");
                            if(status) {
                                callback.completion(null);
                            } else {
                                callback.completion(context.getString(R.string.ImageFileUploadFailure));
                            }
                        } catch (JSONException | IOException e) {
                            callback.completion(e.getMessage());
                        }
                    }

                });
            });
        }
    }
    /**
     * Used by downloadProfileImage. Checks run in order: null body, then a server error translated
     * by ErrorMessage, else the date, which may itself be null without counting as an error.
     */
    static void getLatestUpdate(Context context, String uid, GetLatestUpdateCallback callback) {
        JsonObject object = new JsonObject();
        object.addProperty("uid", uid);

        RetrofitExService api = RetrofitExService.retrofit.create(RetrofitExService.class);

        retrofit2.Call<ServerResultTypes.getLatestDate> call = api.profileImageGetLatestDate(object);
        call.enqueue(new retrofit2.Callback<ServerResultTypes.getLatestDate>() {
            @Override
            public void onResponse(retrofit2.Call<ServerResultTypes.getLatestDate> call, retrofit2.Response<ServerResultTypes.getLatestDate> response) {
                if(response.body()==null) {
                    callback.callback("body is null", null);
                } else {
                    if (response.body().getError() != null) {
                        String auth_error = ErrorMessage.translate(context, response.body().getError());
                        callback.callback(auth_error, null);
                    } else {
                        if(response.body().getDate() != null) {
                            callback.callback(null, response.body().getDate());
                        } else {
                            callback.callback(null, null);
                        }
                    }
                }
            }
            @Override
            public void onFailure(retrofit2.Call<ServerResultTypes.getLatestDate> call, Throwable t) {
                callback.callback(context.getString(R.string.check_network), null);
                System.out.println(t.getLocalizedMessage());
            }
        });
    }
    /**
     * Deletes the current user's picture on the server; the local cache is cleared only after a
     * body with no error arrives, so a failed call leaves the cached bitmap in place.
     */
    public static void deleteProfileImage(Context context, DeleteProfileImageCallback callback) {
        JsonObject object = new JsonObject();
        object.addProperty("uid", LoginServer.getUid());

        RetrofitExService api = RetrofitExService.retrofit.create(RetrofitExService.class);

        retrofit2.Call<ServerResultTypes.queryErrorResult> call = api.profileImageDelete(object);
        call.enqueue(new retrofit2.Callback<ServerResultTypes.queryErrorResult>() {
            @Override
            public void onResponse(retrofit2.Call<ServerResultTypes.queryErrorResult> call, retrofit2.Response<ServerResultTypes.queryErrorResult> response) {
                if(response.body()==null) {
                    callback.completion("Body is null.");
                } else {
                    if (response.body().getError() != null) {
                        String auth_error;
                        auth_error = ErrorMessage.translate(context, response.body().getError());
                        callback.completion(auth_error);
                    } else {
                        deleteCacheData(LoginServer.getUid());
                        callback.completion(null);
                    }
                }
            }
            @Override
            public void onFailure(retrofit2.Call<ServerResultTypes.queryErrorResult> call, Throwable t) {
                callback.completion(context.getString(R.string.check_network));
            }
        });
    }
    public static void downloadProfileImage(Context context, String uid, DownloadProfileImageCallback downloadProfileImageCallback) {
        // The date check always goes to the network first; even a cached picture is served only
        // when its lastUpdate matches.
        getLatestUpdate(context, uid, (error, lastUpdate) -> {
            if(error != null) {
                downloadProfileImageCallback.callback(error, null);
            } else {
                if(lastUpdate != null) {
                    byte[] datas = findCacheData(uid, lastUpdate);
                    if(datas != null) {
                        downloadProfileImageCallback.callback(null, Faster.bytesToBitmap(datas));
                    } else {
                        // Picasso holds Target objects weakly, so this anonymous target is kept
                        // in pendingTargets until the load ends.
                        Target target = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                pendingTargets.remove(this);
                                // Order matters: stamping before the row exists would update
                                // nothing and the next call would miss the cache.
                                createCacheData(uid, bitmap);
                                stampCacheData(uid, lastUpdate);
                                downloadProfileImageCallback.callback(null, bitmap);
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                pendingTargets.remove(this);
                                // A failed load is reported like having no picture: the error
                                // stays null.
                                downloadProfileImageCallback.callback(null, null);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                System.out.println("--- Get From Server / On prepare load ---");
                            }
                        };
                        pendingTargets.add(target);
                        // Both Picasso caches are bypassed so the bytes match the server's current
                        // file; the Realm row is the only cache for this image.
                        Picasso.get().load(RetrofitExService.BASE_URL + "api/query/profile/images/" + uid + ".jpg")
                                .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(target);
                    }
                } else {
                    // No date from the server means no picture, reported without an error.
                    downloadProfileImageCallback.callback(null, null);
                }
            }
        });
    }
}
