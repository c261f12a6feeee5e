/*
 * Declares the Retrofit endpoints for face tags: listing, creating, updating, deleting and
 * grouping tags, getting a presigned upload URL, uploading feature packages and looking up faces
 * per alert. Each call returns an RxJava Single of BaseResponse, holding either a typed list or
 * raw JSON that callers must parse.
 */
package com.dorvania.yicamera.facetag;

import com.dorvania.yicamera.soundfile.BaseResponse;
import com.google.gson.JsonElement;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Single;

import java.util.List;

interface FaceTagApi {

    @GET("/event/v8/face/list")
    Single<BaseResponse<List<FaceTag>>> listFaceTags(@Query("uid") String uid, @Query("userid") String userId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/event/v8/face/create")
    Single<BaseResponse<JsonElement>> createFaceTag(@Body FaceTag faceTag);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/event/v8/face/update")
    Single<BaseResponse<JsonElement>> updateFaceTag(@Body FaceTag faceTag);

    @HTTP(method = "DELETE", path = "/event/v8/face/update", hasBody = true)
    Single<BaseResponse<JsonElement>> deleteFaceTag(@Body FaceTag faceTag);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/event/v8/face/group/append")
    Single<BaseResponse<JsonElement>> addFaceTagToGroup(@Body FaceTag faceTag);

    @GET("/event/v8/face/gen_presigned_url")
    Single<BaseResponse<JsonElement>> getPresignedUrl(@Query("uid") String uid,@Query("type") int picType);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/event/v8/face")
    Single<BaseResponse<JsonElement>> createFaceFeaturePackage(@Body FaceFeaturePackage faceTag);

    @GET("/event/v8/face")
    Single<BaseResponse<JsonElement>> getFaceTags(@Query("uid") String uid);

    @GET("/event/v8/face/alert")
    Single<BaseResponse<JsonElement>> getAlertFaces(@Query("alertids") String alertids,@Query("userid") String userId);
}
