/*
 * Declares Retrofit GET endpoints for baby reports: temperature and humidity, active cry, video
 * summaries, recordings, calendar days, in-bed time and a summary, each returning a Single of
 * BaseResponse. Most take the baby id as a path segment and a start and end time as query
 * parameters.
 */
package com.syvolin.obtevel

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syvolin.obtevel.report.BabyVideoData
import com.syvolin.obtevel.report.ReportPayload
import com.syvolin.obtevel.voice.BabyVoice
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Instances come from BabyHttp.retrofit.create. Callers unwrap each BaseResponse themselves.
 */
interface BabyReportApi {

    @GET("/bs/v8/baby/report/temperaturehumidity/{babyId}")
    fun fetchTemperatureHumidity(@Path("babyId") babyId: Long,
                                 @Query("startTime") startTime: Long,
                                 @Query("endTime") endTime: Long): Single<BaseResponse<List<ReportPayload>>>

    @GET("/bs/v8/baby/report/activecry/{babyId}")
    fun fetchActiveCry(@Path("babyId") babyId: Long,
                       @Query("startTime") startTime: Long,
                       @Query("endTime") endTime: Long): Single<BaseResponse<List<JsonObject>>>

    /**
     * Here the baby id is a query parameter, not a path segment.
     */
    @GET("/bs/v8/videoSummary/list")
    fun fetchVideoSummaries(@Query("babyId") babyId: Long): Single<BaseResponse<List<BabyVideoData>>>

    /**
     * Every entry of the map becomes a query parameter, so the caller chooses the full parameter
     * set.
     */
    @GET("/bs/v8/recording/list")
    fun fetchRecordings(@QueryMap queryMap: Map<String, String>): Single<BaseResponse<List<BabyVoice>>>

    @GET("/bs/v8/baby/report/calendar/{babyId}")
    fun fetchCalendar(@Path("babyId") babyId: Long,
                      @Query("startTime") startTime: Long,
                      @Query("endTime") endTime: Long): Single<BaseResponse<List<ReportCalendarDay>>>

    /**
     * Only a start time is sent; the payload is left as raw JSON.
     */
    @GET("/bs/v8/baby/report/inbed/{babyId}")
    fun fetchInBed(@Path("babyId") babyId: Long,
                   @Query("startTime") startTime: Long): Single<BaseResponse<JsonElement>>

    /**
     * Raw JSON result; BabyReportManager takes the first element when it is an array.
     */
    @GET("/bs/v8/baby/report/summary/{babyId}")
    fun fetchSummary(@Path("babyId") babyId: Long,
                     @Query("startTime") startTime: Long,
                     @Query("endTime") endTime: Long): Single<BaseResponse<JsonElement>>
}
