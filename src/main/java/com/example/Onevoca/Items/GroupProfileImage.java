/*
 * Uploads, downloads and deletes a group's profile image on the server and caches downloaded
 * picture bytes in Realm, in rows keyed by group id and the server's last-update value.
 * downloadProfileImage first asks the server for the image's latest date, then either decodes the
 * cached bytes whose date matches or fetches the image through Picasso and stores it with
 * createCacheData. change saves the bitmap to a cache JPEG and posts it with OkHttp, and
 * deleteProfileImage removes the server image before clearing the local rows. Results reach
 * callers only through the callback interfaces, where a null error message means success.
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
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.com_example_Onevoca_Items_GroupProfileImageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class GroupProfileImage extends RealmObject
        implements com_example_Onevoca_Items_GroupProfileImageRealmProxyInterface {
    /**
     * Group id; together with lastUpdate it decides whether a cached picture is current.
     */
    private String gid;

    /**
     * Server-reported update value, stored as text and compared by exact string equality in
     * findCacheData.
     */
    private String lastUpdate;

    /**
     * Picture bytes produced by Faster.bitmapToBytes and turned back into a bitmap with
     * Faster.bytesToBitmap.
     */
    private byte[] picture;

    // Holds download targets strongly until their callback fires.
    private static final Set<Target> pendingTargets = new HashSet<>();

    public GroupProfileImage() {
        // Managed Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getGid() {
        return realmGet$gid();
    }

    public void setGid(String gid) {
        realmSet$gid(gid);
    }

    public void setLastUpdate(String lastUpdate) {
        realmSet$lastUpdate(lastUpdate);
    }

    public void setPicture(byte[] picture) {
        realmSet$picture(picture);
    }

    /**
     * Returns the bytes of the first row whose gid and lastUpdate both match, or null when none
     * does, so a newer date on the server counts as a cache miss.
     */
    static byte[] findCacheData(Context c, String gid, String lastUpdate) {
        System.out.println("---Find Cache Data---");
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<GroupProfileImage> query = realm.where(GroupProfileImage.class)
                .equalTo("gid", gid)
                .equalTo("lastUpdate", lastUpdate);
        RealmResults<GroupProfileImage> result = query.findAll();

        if (result.size() == 0) {
            System.out.println("---Found not---");
            return null;
        } else {
            System.out.println("---Found!---");
            return result.get(0).realmGet$picture();
        }

    }

    /**
     * Runs in one transaction: every row for the gid is deleted before the new one is created, so
     * an older image for the same group does not linger beside the new date.
     */
    static void createCacheData(Context c, String gid, String lastUpdate, Bitmap bitmap) {
        System.out.println("---Create Cache Data---");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(rm->{
            rm.where(GroupProfileImage.class)
                    .equalTo("gid", gid)
                    .findAll().deleteAllFromRealm();

            GroupProfileImage mProfileImage = rm.createObject(GroupProfileImage.class);
            mProfileImage.setGid(gid);
            mProfileImage.setLastUpdate(lastUpdate);
            mProfileImage.setPicture(Faster.bitmapToBytes(bitmap));
        });

    }

    /**
     * Counts matching rows first only to choose the log message; rows for the gid are deleted when
     * any exist.
     */
    static void deleteCacheData(String gid) {
        System.out.println("---Delete Cache Data---");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(rm->{
            int cnt = rm.where(GroupProfileImage.class)
                    .equalTo("gid", gid).findAll().size();
            if (cnt == 0) {
                System.out.println("---Found not delete data---");
            } else {
                System.out.println("---Success Deleted Cache Data---");
                rm.where(GroupProfileImage.class)
                        .equalTo("gid", gid).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Fails at once with a fixed message when no user id is available; otherwise the bitmap is
     * written to the cache as group_profile_image.jpg and read back through Faster.getCacheFile
     * before the upload starts.
     */
    public static void change(Context context, String gid, Bitmap bitmap, ChangeCallback callback) {
        if (LoginServer.getUid() == null) {
            callback.completion("Login error.");
            return;
        }

        Faster.saveBitmapToJpeg(context, bitmap, "group_profile_image");
        Faster.getCacheFile(context, "group_profile_image.jpg", file -> {
            // The file goes in the image form part with the group id as its file name, and the
            // group id is also passed as a gid query parameter.
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("image", gid, RequestBody.create(MultipartBody.FORM, file))
                    .build();

            Request request = new Request.Builder()
                    .url(RetrofitExService.BASE_URL + "app/query/group_share/update_team_profile_image.php?gid=" + gid)
                    .post(requestBody)
                    .build();

            OkHttpClient client = new OkHttpClient();
            // OkHttp runs these callbacks on its own worker thread, so callers receive the
            // completion off the main thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.completion(context.getString(R.string.check_network));
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.body() == null) {
                        callback.completion(context.getString(R.string.check_network));
                        return;
                    }

                    try {
                        // The reply must be JSON with a boolean success field: true gives a null
                        // message, false the upload-failure text, and unparsable JSON or a read
                        // error gives the exception message.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getBoolean("success")) {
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

    /**
     * Receives null after a successful upload, otherwise a message to show.
     */
    public interface ChangeCallback {
        void completion(String errMsg);
    }

    /**
     * Reports one of four outcomes: an error text for a missing body, a translated server error,
     * the latest date, or null and null when the server sends neither an error nor a date.
     */
    static void getLatestUpdate(Context c, String gid, GetLatestUpdateCallback getLatestUpdateCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);

        Retrofit mRetrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitAPI = mRetrofit.create(RetrofitExService.class);
        retrofitAPI.groupShareGetImageLastestDate(jsonObject).enqueue(new retrofit2.Callback<ServerResultTypes.getLatestDate>() {
            @Override
            public void onResponse(retrofit2.Call<ServerResultTypes.getLatestDate> call, retrofit2.Response<ServerResultTypes.getLatestDate> response) {
                if (response.body() == null) {
                    getLatestUpdateCallback.callback("body is null", null);
                } else {
                    if (response.body().getError() != null) {
                        getLatestUpdateCallback.callback(ErrorMessage.translate(c, response.body().getError()), null);
                    } else if (response.body().getDate() != null) {
                        getLatestUpdateCallback.callback(null, response.body().getDate());
                    } else {
                        getLatestUpdateCallback.callback(null, null);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ServerResultTypes.getLatestDate> call, Throwable t) {
                // Network failures become the check_network text; the throwable itself is only
                // printed.
                getLatestUpdateCallback.callback(c.getString(R.string.check_network), null);
                System.out.println(t.getLocalizedMessage());
            }
        });
    }

    public interface GetLatestUpdateCallback{
        void callback(String errMsg, String updatedTime);
    }

    /**
     * A null date from the server is passed on as no error and no bitmap, the same result the
     * caller gets when the Picasso load fails.
     */
    public static void downloadProfileImage(Context c, String gid, DownloadProfileImageCallback downloadProfileImageCallback) {
        getLatestUpdate(c, gid, (errMsg, latestDate) -> {
            if (errMsg != null) {
                downloadProfileImageCallback.callback(errMsg, null);
            } else if (latestDate != null) {
                // A cache hit needs the stored date to equal the server's latest date exactly;
                // anything else is fetched again.
                byte[] cacheData = findCacheData(c, gid, latestDate);
                if (cacheData != null) {
                    downloadProfileImageCallback.callback(null, Faster.bytesToBitmap(cacheData));
                } else {
                    System.out.println("--- Get From Server ---");

                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // The target leaves pendingTargets in both the loaded and failed
                            // paths, before the cache write and the callback.
                            pendingTargets.remove(this);
                            System.out.println("--- Get From Server / On Bitmap loaded ---");
                            createCacheData(c, gid, latestDate, bitmap);
                            System.out.println(bitmap.toString());
                            downloadProfileImageCallback.callback(null, bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            pendingTargets.remove(this);
                            System.out.println("--- Get From Server / On bitmap failed ---");
                            downloadProfileImageCallback.callback(null, null);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            System.out.println("--- Get From Server / On prepare load ---");
                        }
                    };

                    pendingTargets.add(target);
                    // Picasso's network and memory caches are skipped so the image comes fresh
                    // from the server; Realm is the only cache consulted.
                    Picasso.get().load(RetrofitExService.BASE_URL + "app/query/group_share/team_images/" + gid + ".jpg")
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(target);
                }

            } else {
                downloadProfileImageCallback.callback(null, null);
            }
        });
    }

    /**
     * errMsg is set only when the date lookup fails; a null bitmap with no error means no image
     * was obtained.
     */
    public interface DownloadProfileImageCallback {
        void callback(String errMsg, Bitmap bitmap);
    }

    /**
     * Local cache rows are cleared only after the server reports no error; a missing body or a
     * server error returns early and keeps them.
     */
    public static void deleteProfileImage(Context c, String gid, DeleteProfileImageCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);

        Retrofit mRetrofit = RetrofitExService.retrofit;
        RetrofitExService retrofitAPI = mRetrofit.create(RetrofitExService.class);
        retrofitAPI.groupShareDeleteProfileImage(jsonObject).enqueue(new retrofit2.Callback<ServerResultTypes.queryErrorResult>() {
            @Override
            public void onResponse(retrofit2.Call<ServerResultTypes.queryErrorResult> call, retrofit2.Response<ServerResultTypes.queryErrorResult> response) {
                if(response.body() == null){
                    callback.completion("Body is null.");
                    return;
                }

                if(response.body().getError() != null){
                    callback.completion(ErrorMessage.translate(c, response.body().getError()));
                    return;
                }

                deleteCacheData(gid);
                callback.completion(null);
            }

            @Override
            public void onFailure(retrofit2.Call<ServerResultTypes.queryErrorResult> call, Throwable t) {
                callback.completion(c.getString(R.string.check_network));
            }
        });
    }

    public interface DeleteProfileImageCallback {
        void completion(String errMsg);
    }

    /**
     * These accessors read and write the fields directly; the getters and setters above go through
     * them.
     */
    @Override
    public String realmGet$gid() {
        return gid;
    }

    @Override
    public String realmGet$lastUpdate() {
        return lastUpdate;
    }

    @Override
    public byte[] realmGet$picture() {
        return picture;
    }

    @Override
    public void realmSet$gid(String gid) {
        this.gid = gid;
    }

    @Override
    public void realmSet$lastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @Override
    public void realmSet$picture(byte[] picture) {
        this.picture = picture;
    }
}
