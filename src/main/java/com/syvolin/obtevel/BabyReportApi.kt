package com.syvolin.obtevel

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syvolin.obtevel.report.BabyVideoData
import com.syvolin.obtevel.report.ReportPayload
import com.syvolin.obtevel.voice.BabyVoice
import http.f_2
import http.s_2
import http.t_2
import http.u_2
import io.reactivex.Single

/**
 * Instances come from BabyHttp.retrofit.create. Callers unwrap each BaseResponse themselves.
 */
interface BabyReportApi {

    /**
     * Returns a list, but BabyReportManager reads only its first element.
     */
    @f_2("/bs/v8/baby/report/temperaturehumidity/{babyId}")
    fun fetchTemperatureHumidity(@s_2("babyId") babyId: Long,
                                 @t_2("startTime") startTime: Long,
                                 @t_2("endTime") endTime: Long): Single<BaseResponse<List<ReportPayload>>>

    /**
     * Each element must carry a reportData object, which is parsed into SensorReport.
     */
    @f_2("/bs/v8/baby/report/activecry/{babyId}")
    fun fetchActiveCry(@s_2("babyId") babyId: Long,
                       @t_2("startTime") startTime: Long,
                       @t_2("endTime") endTime: Long): Single<BaseResponse<List<JsonObject>>>

    @f_2("/bs/v8/videoSummary/list")
    fun fetchVideoSummaries(@t_2("babyId") babyId: Long): Single<BaseResponse<List<BabyVideoData>>>

    @f_2("/bs/v8/recording/list")
    fun fetchRecordings(@u_2 queryMap: Map<String, String>): Single<BaseResponse<List<BabyVoice>>>

    @f_2("/bs/v8/baby/report/calendar/{babyId}")
    fun fetchCalendar(@s_2("babyId") babyId: Long,
                      @t_2("startTime") startTime: Long,
                      @t_2("endTime") endTime: Long): Single<BaseResponse<List<ReportCalendarDay>>>

    /**
     * Typed as JsonElement. BabyReportManager casts it to a JsonObject holding inbedTime.
     */
    @f_2("/bs/v8/baby/report/inbed/{babyId}")
    fun fetchInBed(@s_2("babyId") babyId: Long,
                   @t_2("startTime") startTime: Long): Single<BaseResponse<JsonElement>>

    /**
     * Typed as JsonElement. BabyReportManager expects a JsonArray and reads its first object.
     */
    @f_2("/bs/v8/baby/report/summary/{babyId}")
    fun fetchSummary(@s_2("babyId") babyId: Long,
                     @t_2("startTime") startTime: Long,
                     @t_2("endTime") endTime: Long): Single<BaseResponse<JsonElement>>
}
