package com.syvolin.obtevel

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syvolin.obtevel.babyinfo.BabyTrendBean
import com.syvolin.obtevel.babyinfo.DeviceAuth
import com.syvolin.obtevel.diary.BabyDiary
import com.syvolin.obtevel.mybaby.ObteVelConfig
import com.syvolin.obtevel.mybaby.AlertInfo
import com.syvolin.obtevel.report.FeedbackRequest
import http.a_2
import http.b_2
import http.f_2
import http.k
import http.o
import http.s_2
import http.t_2
import http.u_2
import io.reactivex.Observable
import io.reactivex.Single

interface BabyApi {
    /**
     * Annotation arguments must be compile-time constants and these are vars, so the endpoints
     * below repeat the literals. Editing these values does not move any endpoint.
     */
    companion object ApiPaths {
        var babySavePath: String = "bs/v8/baby/save"
        var babyListPath: String = "bs/v8/baby/list/{userId}"
        var babyInfoPath: String = "bs/v8/baby/{id}"
        var babyUpdatePath = "bs/v8/baby/update"
        var babyHeadImgPath = "bs/v8/baby/headimg/{userId}"
    }

    @f_2("bs/v8/baby/headimg/{userId}")
    fun getBabyHeadImage(@s_2("userId") userid:String):Single<BaseResponse<JsonObject>>
    /**
     * If userid goes out as a query parameter on a non-POST request, BabyHttp's signer replaces it
     * with the account from settings.
     */
    @f_2("bs/v8/diary/getDiaryStorage")
    fun getDiaryStorage(@t_2("userid") userid: Long):Single<BaseResponse<BabyStorageStatus>>
    @f_2("/bs/v8/baby/breathe/info/trend")
    fun fetchBabyTrend(@t_2("uid") uid: String):Single<BaseResponse<List<BabyTrendBean>>>
    /**
     * The body is sent as JSON in UTF-8, as the header states. Every endpoint returns its payload
     * wrapped in BaseResponse.
     */
    @k("Content-Type: application/json;charset=UTF-8")
    @o("bs/v8/baby/update")
    fun updateBaby(@a_2 babyInfo: JsonObject):Single<BaseResponse<JsonElement>>

    @f_2("bs/v8/storage/status")
    fun getStorageStatus(@t_2("babyId") babyId:Long,@t_2("userid") userid:Long):Single<BaseResponse<BabyServiceStatus>>

    @k("Content-Type: application/json;charset=UTF-8")
    @o("bs/v8/baby/save")
    fun saveBaby(@a_2 babyInfo: BabyInfoBean):Single<BaseResponse<JsonObject>>

    @f_2("bs/v8/baby/list/{userId}")
    fun listBabies(@s_2(value = "userId") userid:String):Single<BaseResponse<List<BabyInfo>>>

    @f_2("bs/v8/baby/equipment")
    fun getBabyEquipment(@t_2("uid") deviceId:String):Single<BaseResponse<BabyInfo>>

    @k("Content-Type: application/json;charset=UTF-8")
    @o("bs/v8/baby/switch")
    fun setBabySwitch(@a_2 babyswitch: AlertInfo.SignedDiaryRequest):Single<BaseResponse<JsonElement>>

    @o("bs/v8/baby/equipment/bind")
    fun bindEquipment(@a_2 bindInfo: DeviceAuth):Single<BaseResponse<JsonElement>>

    @f_2("bs/v8/baby/switch/{id}")
    fun switchBaby(@s_2("id") babyid: Long):Single<BaseResponse<JsonElement>>

    @b_2("bs/v8/baby/equipment/{babyId}")
    fun unbindEquipment(@s_2("babyId") babyId:Long,@t_2("uid") uid: String):Single<BaseResponse<JsonElement>>

    @k("Content-Type: application/json;charset=UTF-8")
    @o("bs/v8/baby/equipment/switch")
    fun switchEquipmentConfig(@a_2 camconfigBean: ObteVelConfig.ObteVelConfigBean):Single<BaseResponse<JsonElement>>

    @f_2("bs/v8/baby/equipment/switch")
    fun getEquipmentConfig(@t_2("uid") deviceId:String):Single<BaseResponse<ObteVelConfig>>

    @b_2("bs/v8/baby/{id}")
    fun deleteBaby(@s_2(value = "id") id: Long):Single<BaseResponse<JsonElement>>

    /**视频总结*/
    @b_2("/bs/v8/videoSummary/{id}")
    fun deleteVideoSummary(@s_2("id") id: Long):Single<BaseResponse<JsonElement>>

    @f_2("bs/v8/baby/equipment/{babyId}")
    fun getEquipment(@s_2("babyId") babyId:Long):Single<BaseResponse<JsonElement>>

    /**
     * The diary calls return Observable, while the other calls return Single, so subscribers must
     * expect a stream type here.
     */
    @f_2("bs/v8/diary/list")
    fun listDiaries(@u_2 map:Map<String,String>):Observable<BaseResponse<JsonObject>>

    @o("bs/v8/diary/edit")
    fun saveDiary(@a_2 babyDiaryBean: BabyDiary.SignedRequest):Observable<BaseResponse<JsonElement>>

    @b_2("bs/v8/diary/{id}")
    fun deleteDiary(@s_2("id") id: Long):Observable<BaseResponse<JsonElement>>
    @f_2("bs/v8/diary/calendar")
    fun getDiaryCalendar(@u_2 map:Map<String,String>):Single<BaseResponse<List<BabyDiary.DiaryStat>>>

    @k("Content-Type: application/json;charset=UTF-8")
    @o("/bs/v8/feedback/save")
    fun saveFeedback(@a_2 feedbackbody: FeedbackRequest):Single<BaseResponse<String>>
}
