/*
 * Turns BabyReportApi calls into plain results for one baby, using the babyId field except in
 * fetchVideoSummaries, which takes its own. Most methods swap a thrown error for a default
 * BaseResponse and map a failed response to an empty value (empty list, blank object, 0), logging
 * the response message, so subscribers rarely see an error. fetchRecordings is the exception: it
 * subscribes on the io scheduler, has no error fallback and emits data as is. All three companion
 * factories build a new instance, each with its own API client.
 */
package com.syvolin.obtevel

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syvolin.obtevel.report.BabyVideoData
import com.syvolin.obtevel.report.ReportPayload
import com.syvolin.obtevel.report.SensorReport
import com.syvolin.obtevel.voice.BabyVoice
import com.syvolin.log.AntsLog
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BabyReportManager private constructor(var userId: String, var babyId: Long, var deviceId: String) {
    var api: BabyReportApi
        private set
    var tag = "BabyReportManager"

    /**
     * 获取视频摘要列表.
     */
    fun fetchVideoSummaries(babyId: Long): Single<List<BabyVideoData>> {
        return api.fetchVideoSummaries(babyId).onErrorReturn { it.printStackTrace(); BaseResponse() }
                .map { if (it.isSuccess) it.data else emptyList() }
    }

    /**
     * 温湿度报告数据
     */
    fun fetchEnvironmentReport(startTime: Long, endTime: Long): Single<ReportPayload> {
        return api.fetchTemperatureHumidity(babyId, startTime, endTime)
                .onErrorReturn { it.printStackTrace(); BaseResponse() }
                .map {
                    // Only the first payload is used; failure, null or empty data give a blank
                    // ReportPayload.
                    if (it.isSuccess && it.data != null && it.data.size > 0) {
                        it.data[0]
                    } else {
                        AntsLog.d(tag, "getEnvironmentReportData msg is ${it.msg}")
                        ReportPayload()
                    }
                }
    }

    fun fetchNightReport(startTime: Long, endTime: Long): Single<SensorReport> {
        return api.fetchActiveCry(babyId, startTime, endTime).onErrorReturn { it.printStackTrace(); BaseResponse() }
                .map {
                    if (it.isSuccess) {
                        if (it.data != null && it.data.isNotEmpty()) {
                            val info = it.data[0]
                            // Gson fills only @Expose fields of SensorReport from the first item's
                            // reportData object.
                            GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(info.getAsJsonObject("reportData"), SensorReport::class.java)
                        } else {
                            SensorReport()
                        }
                    } else {
                        AntsLog.d(tag, "getNightReportGraphData msg is ${it.msg}")
                        SensorReport()
                    }
                }
    }

    fun fetchRecordings(nextId: Int, pageSize: Int): Single<List<BabyVoice>> {
        val params = HashMap<String, String>()
        params["userid"] = userId
        // Only userid is sent, and errors are not caught here.
        return api.fetchRecordings(params).subscribeOn(Schedulers.io())
                .map {
                    it.data
                }
    }

    fun fetchCalendar(startTime: Long, endTime: Long): Single<List<ReportCalendarDay>> {
        return api.fetchCalendar(babyId, startTime, endTime)
                .onErrorReturn { it.printStackTrace(); BaseResponse() }
                .map {
                    if (it.isSuccess) {
                        // On success data is passed through unchecked.
                        it.data
                    } else {
                        AntsLog.d(tag, "getReportCalendar msg is ${it.msg}")
                        emptyList()
                    }
                }
    }

    fun fetchInBedMinutes(startTime: Long): Single<Int> {
        return api.fetchInBed(babyId, startTime)
                .onErrorReturn { it.printStackTrace(); BaseResponse() }
                .map {
                    if (it.isSuccess) {
                        (it.data as JsonObject).get("inbedTime").asInt
                    } else {
                        AntsLog.d(tag, "getBabyInBed msg is ${it.msg}")
                        0
                    }
                }
    }

    fun fetchBabySummary(startTime: Long, endTime: Long): Single<JsonObject> {
        return api.fetchSummary(babyId, startTime, endTime)
                .onErrorReturn { it.printStackTrace(); BaseResponse() }
                .map {
                    if (it.isSuccess) {
                        val listInfo = it.data
                        // Data that is not an array, or is an empty array, yields an empty
                        // JsonObject.
                        if (listInfo is JsonArray && listInfo.size() > 0) {
                            listInfo.get(0) as JsonObject
                        } else {
                            JsonObject()
                        }
                    } else {
                        AntsLog.d(tag, "getBabySummary msg is ${it.msg}")
                        JsonObject()
                    }
                }

    }

    /**
     * Each manager builds its own BabyReportApi client from the shared BabyHttp.retrofit.
     */
    init {
        api = BabyHttp.retrofit.create(BabyReportApi::class.java)
    }

    companion object {
        /**
         * Every call constructs a new manager; create and getInstance delegate here.
         */
        fun create2(userid: String, babyId: Long, deviceId: String) = BabyReportManager(userid, babyId, deviceId)

        fun create(userid: String, babyId: Long, deviceId: String) = create2(userid, babyId, deviceId)

        fun getInstance(userid: String, babyId: Long, deviceId: String) = create2(userid, babyId, deviceId)


    }
}
