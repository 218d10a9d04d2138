/*
 * Sends create, rename, delete and list requests for the logged-in user's collections and turns
 * each reply into a completion callback. Every request carries the uid from LoginServer.getUid()
 * and is enqueued asynchronously. Each ends in exactly one callback: onError for a missing body, a
 * server error string translated through ErrorMessage.translate, or a transport failure; otherwise
 * onSuccess. The context field is used only for that translation, and the service keeps no other
 * state.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import androidx.annotation.NonNull;

import com.example.Onevoca.Items.Collection;
import com.example.Onevoca.Items.CollectionListResponse;
import com.example.Onevoca.Items.CollectionListResult;
import com.example.Onevoca.Items.ErrorMessage;
import com.example.Onevoca.Items.OnlyErrorResponse;
import com.example.Onevoca.Server.LoginServer;
import com.example.Onevoca.Server.RetrofitExService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionNetworkService {

    /**
     * Used only to turn server error codes into localized text through ErrorMessage.translate. It
     * is held for the life of this object.
     */
    private final Context context;

    public CollectionNetworkService(Context context) {
        this.context = context;
    }

    // 컬렉션 삭제 메서드
    public void deleteCollection(Collection targetCollection, CompactCompletion completion) {

        // JSON 객체 생성
        JsonObject jsonObject = new JsonObject();
        // The uid and collectionId pair is the whole request body; nothing else identifies the
        // collection to delete.
        jsonObject.addProperty("uid", LoginServer.getUid());
        jsonObject.addProperty("collectionId", targetCollection.getId());

        // Retrofit 인스턴스 생성
        RetrofitExService networkService = RetrofitExService.retrofit.create(RetrofitExService.class);

        // 서버에 삭제 요청 보냄
        Call<OnlyErrorResponse> deleteCollection = networkService.deleteCollection(jsonObject);
        deleteCollection.enqueue(new Callback<OnlyErrorResponse>() {
            @Override
            public void onResponse(@NonNull Call<OnlyErrorResponse> call, @NonNull Response<OnlyErrorResponse> response) {

                OnlyErrorResponse deleteCollectionResponse = response.body();

                // Retrofit gives a null body for non-2xx replies and for empty bodies. Those cases
                // therefore surface as "No response data." rather than as the server's own
                // message.
                if (deleteCollectionResponse == null) {
                    completion.onError("No response data.");
                    return;
                }

                String error = deleteCollectionResponse.getError();
                // A non-null error field means the server rejected the request even though the
                // HTTP call succeeded. Its code is turned into a user-facing string before being
                // passed on.
                if (error != null) {
                    completion.onError(ErrorMessage.translate(context, error));
                    return;
                }

                completion.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<OnlyErrorResponse> call, @NonNull Throwable t) {
                // getLocalizedMessage can be null for some throwables, so onError may receive null
                // here.
                completion.onError(t.getLocalizedMessage());
            }
        });
    }

    // 컬렉션 이름 수정 메서드
    public void renameCollection(Collection targetCollection, String newName, CompactCompletion completion) {

        // JSON 객체 생성
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", LoginServer.getUid());
        jsonObject.addProperty("collectionId", targetCollection.getId());
        // The new name and the current color are sent together as newCollectionName and newColor,
        // so the request always includes a color even when only the name changes.
        jsonObject.addProperty("newCollectionName", newName);

        // 기존 색상을 그대로 서버 요청에 사용
        String color = targetCollection.getColor();
        // Reusing getColor() keeps the collection's color as it was.
        jsonObject.addProperty("newColor", color);

        // Retrofit 인스턴스 생성
        RetrofitExService networkService = RetrofitExService.retrofit.create(RetrofitExService.class);

        // 서버에 컬렉션 이름수정 요청 보냄
        Call<OnlyErrorResponse> renameCollection = networkService.renameCollection(jsonObject);
        renameCollection.enqueue(new retrofit2.Callback<OnlyErrorResponse>() {
            @Override
            public void onResponse(@NonNull Call<OnlyErrorResponse> call, @NonNull Response<OnlyErrorResponse> response) {

                // 서버로부터 받은 응답 데이터를 OnlyErrorResponse 객체로 변환
                OnlyErrorResponse renameCollectionResponse = response.body();

                if (renameCollectionResponse == null) {
                    completion.onError("No response data.");
                    return;
                }

                // 응답에 에러 메시지가 포함된 경우 처리
                String error = renameCollectionResponse.getError();
                if (error != null) {
                    completion.onError(ErrorMessage.translate(context, error));
                    return;
                }

                completion.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<OnlyErrorResponse> call, @NonNull Throwable t) {

                // 네트워크 에러 처리
                completion.onError(t.getLocalizedMessage());
            }
        });
    }

    // 컬렉션 추가 메서드
    public void addCollection(String collectionName, String color, CompactCompletion completion){

        // JSON 객체 생성
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", LoginServer.getUid());
        jsonObject.addProperty("collectionName", collectionName);
        // No check for empty or duplicate names is made here; any rejection comes back through the
        // error field.
        jsonObject.addProperty("color", color);

        // Retrofit 인스턴스 생성
        RetrofitExService networkService = RetrofitExService.retrofit.create(RetrofitExService.class);

        // 서버에 컬렉션 추가 요청 보냄
        Call<OnlyErrorResponse> renameCollection = networkService.addCollection(jsonObject);
        renameCollection.enqueue(new retrofit2.Callback<OnlyErrorResponse>() {
            @Override
            public void onResponse(@NonNull Call<OnlyErrorResponse> call, @NonNull Response<OnlyErrorResponse> response) {

                // 서버로부터 받은 응답 데이터를 OnlyErrorResponse 객체로 변환
                OnlyErrorResponse addCollectionResponse = response.body();

                if (addCollectionResponse == null) {
                    completion.onError("No response data.");
                    return;
                }

                // 응답에 에러 메시지가 포함된 경우 처리
                String error = addCollectionResponse.getError();
                if (error != null) {
                    completion.onError(ErrorMessage.translate(context, error));
                    return;
                }
                // onSuccess carries no new id or object, so a caller that needs the created
                // collection has to fetch the list again.
                completion.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<OnlyErrorResponse> call, @NonNull Throwable t) {

                // 네트워크 에러 처리
                completion.onError(t.getLocalizedMessage());
            }
        });

    }


    // 컬렉션 리스트 fetch하는 메서드
    public void fetchCollectionList(CollectionFetchCompletion completion) {

        // Retrofit 인스턴스 생성
        RetrofitExService networkService = RetrofitExService.retrofit.create(RetrofitExService.class);

        // 서버에 컬렉션 리스트 요청 보냄
        Call<CollectionListResponse> fetchCollectionList = networkService.fetchCollectionList(LoginServer.getUid());
        // The uid is passed directly as the request argument, not in a JSON body as the three
        // modifying calls do.
        fetchCollectionList.enqueue(new Callback<CollectionListResponse>() {
            @Override
            public void onResponse(@NonNull Call<CollectionListResponse> call, @NonNull Response<CollectionListResponse> response) {

                // 서버로부터 받은 응답 데이터를 CollectionListResponse 객체로 변환
                CollectionListResponse collectionListResponse = response.body();

                if (collectionListResponse == null) {
                    completion.onError("No response data.");
                    return;
                }

                // 응답에 에러 메시지가 포함된 경우 처리
                String error = collectionListResponse.getError();
                if (error != null) {
                    completion.onError(ErrorMessage.translate(context, error));
                    return;
                }

                // 응답에서 컬렉션 리스트를 가져옴
                CollectionListResult collectionList = collectionListResponse.getResult();
                // This method adds a third check: a reply with neither an error nor a result is
                // reported as "No data.", so onSuccess never receives null.
                if (collectionList == null) {
                    completion.onError("No data.");
                    return;
                }
                completion.onSuccess(collectionList);
            }

            // Network errors and failures to parse the reply into CollectionListResponse land
            // here, not in onResponse.
            @Override
            public void onFailure(@NonNull Call<CollectionListResponse> call, @NonNull Throwable t) {

                // 네트워크 에러 처리
                completion.onError(t.getLocalizedMessage());
            }
        });
    }

}
