package com.dorvania.yicamera.soundfile

import com.google.gson.JsonElement
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The voice-file calls of VoiceManager, made through ApiClient.retrofit. Query calls are signed by
 * ApiClient's interceptor; body calls carry their own hmac (Voice.NameBody, Voice.VoiceBean).
 */
interface VoiceApi {
    /**
     * Same upload-address call as ApiRequests.getUploadAddress; the reply data holds "url".
     */
    @GET("/vas/v8/file/getUploadAddress")
    fun getUploadAddress(
        @Query("userid") userid: String,
        @Query("fileType") fileType: String,
        @Query("serviceType") serviceType: String
    ): Single<BaseResponse<JsonElement>>

    /**
     * Reports a finished upload, so the server keeps a record of the file.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/vas/v8/voice/callback")
    fun uploadCallback(@Body voice: Voice.VoiceBean): Single<BaseResponse<JsonElement>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/vas/v8/voice/updateName")
    fun updateName(@Body nameBody: Voice.NameBody): Single<BaseResponse<JsonElement>>

    @GET("/vas/v8/voice/list")
    fun getVoiceListByRefId(
        @Query("refId") refId: String,
        @Query("serviceType") serviceType: String
    ): Single<BaseResponse<List<Voice>>>

    @GET("/vas/v8/voice/{id}")
    fun getVoice(@Path("id") id: Long): Single<BaseResponse<Voice>>

    @DELETE("/vas/v8/voice/{id}")
    fun deleteVoice(@Path("id") id: Long): Single<BaseResponse<JsonElement>>
}
