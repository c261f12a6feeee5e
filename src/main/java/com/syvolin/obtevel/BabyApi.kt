/*
 * Declares the Retrofit endpoints for babies, their bound equipment and its switch settings,
 * diaries, storage status, video summaries and feedback. Each method returns an RxJava Single or
 * Observable of BaseResponse, and no request is sent until it is subscribed. When created from the
 * Retrofit built in BabyHttp, every call passes through its interceptors, which sign the query of
 * each non-POST request and add common headers to all requests.
 */
package com.syvolin.obtevel

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syvolin.obtevel.babyinfo.BabyTrendBean
import com.syvolin.obtevel.babyinfo.DeviceAuth
import com.syvolin.obtevel.diary.BabyDiary
import com.syvolin.obtevel.mybaby.ObteVelConfig
import com.syvolin.obtevel.mybaby.AlertInfo
import com.syvolin.obtevel.report.FeedbackRequest
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BabyApi {
    companion object ApiPaths {
        var babySavePath: String = "bs/v8/baby/save"
        var babyListPath: String = "bs/v8/baby/list/{userId}"
        var babyInfoPath: String = "bs/v8/baby/{id}"
        var babyUpdatePath = "bs/v8/baby/update"
        var babyHeadImgPath = "bs/v8/baby/headimg/{userId}"
    }

    /**
     * Retrofit fills {userId} from userid and URL-encodes it. The result comes back as a raw
     * JsonObject for the caller to read.
     */
    @GET("bs/v8/baby/headimg/{userId}")
    fun getBabyHeadImage(@Path("userId") userid:String):Single<BaseResponse<JsonObject>>
    /**
     * This is a GET, so BabyHttp adds seq, timestamp, userid and hmac to the query. Its userid
     * entry goes into the same TreeMap key as this one, so the logged-in account's value replaces
     * the argument.
     */
    @GET("bs/v8/diary/getDiaryStorage")
    fun getDiaryStorage(@Query("userid") userid: Long):Single<BaseResponse<BabyStorageStatus>>
    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL
     * rather than against the base URL's own path.
     */
    @GET("/bs/v8/baby/breathe/info/trend")
    fun fetchBabyTrend(@Query("uid") uid: String):Single<BaseResponse<List<BabyTrendBean>>>
    /**
     * This is a POST, so the signing interceptor leaves it untouched. Only the headers from
     * AuthInterceptor are added.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("bs/v8/baby/update")
    fun updateBaby(@Body babyInfo: JsonObject):Single<BaseResponse<JsonElement>>

    /**
     * Both values become query parameters. As with getDiaryStorage, userid is replaced by the
     * account id during signing.
     */
    @GET("bs/v8/storage/status")
    fun getStorageStatus(@Query("babyId") babyId:Long,@Query("userid") userid:Long):Single<BaseResponse<BabyServiceStatus>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("bs/v8/baby/save")
    fun saveBaby(@Body babyInfo: BabyInfoBean):Single<BaseResponse<JsonObject>>

    @GET("bs/v8/baby/list/{userId}")
    fun listBabies(@Path(value = "userId") userid:String):Single<BaseResponse<List<BabyInfo>>>

    @GET("bs/v8/baby/equipment")
    fun getBabyEquipment(@Query("uid") deviceId:String):Single<BaseResponse<BabyInfo>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("bs/v8/baby/switch")
    fun setBabySwitch(@Body babyswitch: AlertInfo.SignedDiaryRequest):Single<BaseResponse<JsonElement>>

    @POST("bs/v8/baby/equipment/bind")
    fun bindEquipment(@Body bindInfo: DeviceAuth):Single<BaseResponse<JsonElement>>

    @GET("bs/v8/baby/switch/{id}")
    fun switchBaby(@Path("id") babyid: Long):Single<BaseResponse<JsonElement>>

    /**
     * A DELETE counts as a non-POST request, so the uid query is part of the HMAC input.
     */
    @DELETE("bs/v8/baby/equipment/{babyId}")
    fun unbindEquipment(@Path("babyId") babyId:Long,@Query("uid") uid: String):Single<BaseResponse<JsonElement>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("bs/v8/baby/equipment/switch")
    fun switchEquipmentConfig(@Body camconfigBean: ObteVelConfig.ObteVelConfigBean):Single<BaseResponse<JsonElement>>

    /**
     * This uses the same path as switchEquipmentConfig, but as a GET that reads the configuration
     * for the given uid.
     */
    @GET("bs/v8/baby/equipment/switch")
    fun getEquipmentConfig(@Query("uid") deviceId:String):Single<BaseResponse<ObteVelConfig>>

    @DELETE("bs/v8/baby/{id}")
    fun deleteBaby(@Path(value = "id") id: Long):Single<BaseResponse<JsonElement>>

    /**视频总结*/
    @DELETE("/bs/v8/videoSummary/{id}")
    fun deleteVideoSummary(@Path("id") id: Long):Single<BaseResponse<JsonElement>>

    @GET("bs/v8/baby/equipment/{babyId}")
    fun getEquipment(@Path("babyId") babyId:Long):Single<BaseResponse<JsonElement>>

    /**
     * Each map entry becomes a query parameter. Signing re-sorts them by key, so the order of
     * entries in the map does not matter.
     */
    @GET("bs/v8/diary/list")
    fun listDiaries(@QueryMap map:Map<String,String>):Observable<BaseResponse<JsonObject>>

    /**
     * Observable, like the other diary calls. As a POST it is sent unsigned.
     */
    @POST("bs/v8/diary/edit")
    fun saveDiary(@Body babyDiaryBean: BabyDiary.SignedRequest):Observable<BaseResponse<JsonElement>>

    @DELETE("bs/v8/diary/{id}")
    fun deleteDiary(@Path("id") id: Long):Observable<BaseResponse<JsonElement>>
    @GET("bs/v8/diary/calendar")
    fun getDiaryCalendar(@QueryMap map:Map<String,String>):Single<BaseResponse<List<BabyDiary.DiaryStat>>>

    /**
     * This has a leading slash like fetchBabyTrend, so it resolves from the host root.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/bs/v8/feedback/save")
    fun saveFeedback(@Body feedbackbody: FeedbackRequest):Single<BaseResponse<String>>
}
