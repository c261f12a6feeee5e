package com.syvolin.obtevel.voice

import com.google.gson.JsonElement
import com.syvolin.obtevel.BaseResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VoiceApi {
    /**
     * Declares the Retrofit endpoints for voice recordings, each returning an RxJava Single of
     * BaseResponse, so a request runs only when that Single is subscribed. Listing and fetching by
     * id yield BabyVoice models. The upload callback and the edit take the signed bodies from
     * BabyVoice, whose timestamps come from the clock when those bodies are built. The mode,
     * upload address and delete calls return raw JsonElement data for callers to read.
     */
    @GET("bs/v8/recording/list")
    fun listRecordings(@Query("userid") userid: String): Single<BaseResponse<List<BabyVoice>>>

    @GET("bs/v8/recording/{id}")
    fun getRecordingById(@Path("id") id: Long): Single<BaseResponse<BabyVoice>>

    @POST("bs/v8/recording/callback")
    fun reportUploadCallback(@Body babyVoice: BabyVoice.SignedUploadRequest): Single<BaseResponse<JsonElement>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("bs/v8/recording/edit")
    fun editRecording(@Body namepack: BabyVoice.SignedVoiceEdit): Single<BaseResponse<JsonElement>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("bs/v8/recording/mode")
    fun setRecordingMode(@Body namepack: DeviceModeRequest): Single<BaseResponse<JsonElement>>

    @GET("bs/v8/recording/mode")
    fun getRecordingMode(@Query("devUid") uid: String, @Query("userid") userid: String): Single<BaseResponse<JsonElement>>

    @GET("bs/v8/recording/getUploadAddress")
    fun getUploadAddress(@Query("userid") userid: String): Single<BaseResponse<JsonElement>>

    /**
     * Uses the same path as getRecordingById, but with the DELETE method.
     */
    @DELETE("bs/v8/recording/{id}")
    fun deleteRecording(@Path("id") id: Long): Single<BaseResponse<JsonElement>>
}
