/*
 * Wraps BabyApi calls for one user's baby diary: delete, save, paged listing, time-range listing
 * and the calendar of diary heads, each subscribed on the io scheduler and mapped from a
 * BaseResponse to a plain result. Both list calls hand their JSON payload to parseDiaries, which
 * stores the server's nextId on the manager. fetchDiaries reads that cursor back for every page
 * after the first, so page requests on one instance must run in order. create and getInstance both
 * build a new manager with its own BabyApi client.
 */
package com.syvolin.obtevel

import app.obtevel.util.LogHelper
import com.alibaba.fastjson.JSON
import com.syvolin.obtevel.diary.BabyDiary
import com.syvolin.base.util.DateUtil2
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BabyDiaryManager private constructor(var userId: String, var babyId: Long) {
    var api: BabyApi
    var babyInfoDao: BabyInfoDao
    /**
     * Paging cursor taken from the last parsed list response, -1 until one arrives;
     * fetchDiaryRange overwrites it too, so a range fetch between pages moves the cursor.
     */
    var nextId: Long = -1
        private set

    /**
     * Emits the response's isSuccess flag; a network error is not caught and reaches the
     * subscriber.
     */
    fun deleteDiary(diaryId: Long): Observable<Boolean> {
        return api.deleteDiary(diaryId)
                .subscribeOn(Schedulers.io())
                .map({ deleteDiaryResult(it) })
    }

    fun saveDiary(babyDiary: BabyDiary): Observable<Boolean> {
        val settingsManager = ComponentHolder.settingsManager
        // The diary is converted with the account, token and token secret read from
        // settingsManager at call time.
        return api.saveDiary(babyDiary.toBean(settingsManager.geAccount(), settingsManager.getToken()
                , settingsManager.getTokenSecret()))
                .subscribeOn(Schedulers.io())
                .map({ saveDiaryResult(it) })
    }

    fun fetchDiaryHeads(babyId: Long): Single<List<BabyDiary.DiaryStat>> {
        val params = HashMap<String, String>()
        params.put("userid", userId)
        params.put("babyId", babyId.toString())
        // startTime 0 to now asks for the whole history up to this call.
        val endTime = System.currentTimeMillis()
        params.put("startTime", "0")
        params.put("endTime", endTime.toString())
        // A thrown error is swapped for a default BaseResponse, which then passes through
        // diaryHeadListOrEmpty.
        return api.getDiaryCalendar(params)
                .subscribeOn(Schedulers.io())
                .onErrorReturn { diaryHeadsError(it) }
                .map({ diaryHeadListOrEmpty(it) })
    }

    fun fetchDiaries(babyId: Long, pageNum: Int, selectTime: Long, pageSize: Int): Observable<List<BabyDiary>> {
        val params = HashMap<String, String>()
        params.put("userid", userId)
        params.put("babyId", babyId.toString())
        // Page 1 restarts the cursor at -1; later pages send the nextId stored by the previous
        // parse.
        if (pageNum == 1) {
            params.put("nextId", "-1")
        } else {
            params.put("nextId", nextId.toString())
        }
        params.put("limit", pageSize.toString())
        // -1 means no day filter; otherwise the window is 86,400,000 ms, e.g. selectTime 0 gives
        // endTime 86400000.
        if (selectTime != -1L) {
            params.put("startTime", selectTime.toString())
            params.put("endTime", (selectTime + 60 * 60 * 24 * 1000).toString())
        }
        params.put("seq", "1")
        return api.listDiaries(params)
                .subscribeOn(Schedulers.io())
                .map({ diaryPageData(it) })
    }

    fun fetchDiaryRange(babyId: Long, startTime: Long, endTime: Long): Observable<List<BabyDiary>> {
        val params = HashMap<String, String>()
        params.put("userid", userId)
        params.put("babyId", babyId.toString())
        params.put("nextId", "-1")
        // Always the first 10 entries of the range, starting from cursor -1.
        params.put("limit", "10")
        params.put("startTime", startTime.toString())
        params.put("endTime", endTime.toString())
        params.put("seq", "1")
        return api.listDiaries(params)
                .subscribeOn(Schedulers.io())
                .map({ diaryRangeData(it) })
    }

    private fun diaryRangeData(it: BaseResponse<*>): List<BabyDiary> {
        return parseDiaries(it.data as JsonObject?)
    }


    private fun diaryPageData(it: BaseResponse<*>): List<BabyDiary> {
        return parseDiaries(it.data as JsonObject?)
    }

    /**
     * A null payload yields an empty list and leaves nextId unchanged. Each list element is
     * re-serialized to a string and parsed by fastjson; an element that throws is printed and
     * skipped while the rest are kept.
     */
    fun parseDiaries(jsonObject: JsonObject?): ArrayList<BabyDiary> {
        val diaries = ArrayList<BabyDiary>()
        if (jsonObject != null) {
            nextId = jsonObject.get("nextId").asLong
            val list = jsonObject.getAsJsonArray("list")
            if (list != null) {
                for (element in list) {
                    try {
                        var diary = JSON.parseObject(element.asJsonObject.toString(), BabyDiary::class.java)
                        diary.type = BabyDiary.getContentType()
                        // headId is the start-of-day millis of createTime, so diaries from one day
                        // share a head.
                        diary.headId = DateUtil2.startOfDayMillis(diary.createTime)
                        diaries.add(diary)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
        LogHelper.debug("parseDiary", "---------- " + diaries.size)
        return diaries
    }

    /**
     * Runs after the constructor's properties are set, giving api and babyInfoDao their values.
     */
    init {
        api = BabyHttp.retrofit.create(BabyApi::class.java)
        babyInfoDao = ComponentHolder.database.getBabyInfoDAO()
    }

    companion object {

        fun create(userid: String, babyId: Long): BabyDiaryManager {
            return BabyDiaryManager(userid, babyId)
        }

        /**
         * No caching: each call returns a fresh manager.
         */
        fun getInstance(userid: String, babyId: Long): BabyDiaryManager = create(userid, babyId)


        private fun deleteDiaryResult(it: BaseResponse<*>): Boolean {
            LogHelper.debug("deleteDiary", "---------- " + it)
            return it.isSuccess
        }

        private fun saveDiaryResult(it: BaseResponse<*>): Boolean {
            LogHelper.debug("deleteDiary", "---------- " + it)
            return it.isSuccess
        }

        private fun diaryHeadListOrEmpty(it: BaseResponse<*>): List<BabyDiary.DiaryStat> {
            // On failure the list is empty; on success data is cast unchecked to the stat list.
            return (if (it.isSuccess) it.data else emptyList<Any>()) as List<BabyDiary.DiaryStat>
        }

        private fun <T> diaryHeadsError(it: Throwable): BaseResponse<T> {
            it.printStackTrace()
            return BaseResponse<T>()
        }
    }
}
