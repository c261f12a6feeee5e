/*
 * Serves a camera's cloud snapshot images to callers as sorted lists of CloudImageInfo, built from
 * the local image database, the server image listing and the cloud SDK's alert images. The public
 * query methods turn second-based windows into millisecond database queries through
 * loadCloudImages. When the first or last image has an expired URL, updateCloudImageUrls fetches
 * fresh entries, rewrites the database and queries it again. queryCloudImagesByDays starts one
 * data job and one alert job per day, and handleCloudImageInfo joins them through status arrays.
 * The shared cloudImageMap collects every day's merged result until all days report.
 */
package com.syvolin.cloud.newCloud.manager

import cloud.ellalix.CloudApi
import cloud.ellalix.CloudSdk
import app.calrerio.CloudImageDbManager
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.DateUtil2
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudImageInfoObject
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import app.rx.AppState
import app.rx.CameraService
import app.rx.CommonObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import log.delegate
import player2.ResultCallback

/**
 * userDataSource only supplies the isSupportAi flag used when parsing timestamps, and
 * deviceDataSource resolves a uid to a device for feature and promotion checks.
 */
class CloudImageManager(var userDataSource: AppState, var deviceDataSource: CameraService) {
    var logTag = "CloudImageManager"
    /**
     * Keyed by createTime in milliseconds, so two images with the same timestamp keep only the
     * last one written. queryCloudImagesByDays clears it, and handleCloudImageInfo fills it from
     * several asynchronous callbacks.
     */
    val cloudImageMap = HashMap<Long, CloudImageInfo>()

    /**
     * Returns whatever deleteCloudImageListByTime reports for this uid and window, passing the
     * times through unchanged.
     */
    fun hasImagesInRange(uid:String?,startTime:Long, endTime: Long): Boolean {
        return CloudImageDbManager.getInstance().deleteCloudImageListByTime(uid,startTime,endTime)
    }


    /**
     * Keeps alert images that pass two gates: the matching cloud day must have video, and promoted
     * devices without an in-service cloud plan only keep alerts up to one day old. Input order is
     * preserved.
     */
    private fun filterAlertImages(
        list: List<CloudImageInfo>,
        cloudList: List<CloudVideoDay>
    ): List<CloudImageInfo> {
        val imageList = ArrayList<CloudImageInfo>()
        val iterator = list.iterator()
        val currentTime = System.currentTimeMillis()
        while (iterator.hasNext()) {
            val alertInfo = iterator.next()
            val device = deviceDataSource.findDevice(alertInfo.uid)
            var ignoreDate = false
            // Scans from the end and stops at the first day whose start, converted from seconds to
            // milliseconds, is at or before the alert. If no day matches, ignoreDate stays false
            // and the alert is kept.
            for (cloudDay in cloudList.asReversed()) {
                if (alertInfo.createTime >= cloudDay.timeStamp * 1000) {
                    ignoreDate = !cloudDay.isHasVideo
                    break
                }
            }
            if (ignoreDate) {
                delegate.debugTagged(logTag, "no cloud, ignore alert")
                continue
            }
            // Devices that are not promoted, or not found, skip the cloud-plan and age checks and
            // are always kept at the final add.
            if (device != null && device.isCloudPromoteDevice) {
                val cloudInfo = CloudManager.getInstance().findDeviceCloudInfo(alertInfo.uid)
                if (cloudInfo != null) {
                    // An in-service plan keeps the alert whatever its age. A missing cloud info or
                    // one that is out of service falls through to the age check.
                    if (cloudInfo.isInService()) {
                        delegate.debugTagged(
                            logTag,
                            "ignore device with cloud " + device.did
                        )
                        imageList.add(alertInfo)
                        continue
                    }
                }
                // alerts older than one day are dropped
                if (currentTime - alertInfo.createTime > 1 * 24 * 60 * 60 * 1000
                ) {
                    delegate.debugTagged(
                        logTag,
                        "remove alert info " + alertInfo.id
                    )
                    continue
                }
            }

            imageList.add(alertInfo)
        }
        return imageList
    }


    /**
     * Reads from the database only, and makes no server call.
     */
    fun getImageDays2(uid: String?): List<String> {
        return CloudImageDbManager.getInstance().getImageDays(uid)
    }

    /**
     * Downloads the server's image listing for the window, converts each entry to a
     * CloudImageInfo, stores the batch with addCloudImageList, then reports true. startTime and
     * endTime are passed to the request as they were given.
     */
    private fun getCloudImagesFromServer(
        uid: String,
        pincode: String,
        startTime: Long,
        endTime: Long,
        page: Int,
        pageSize: Int,
        callback: ResultCallback<Boolean>
    ) {
        // The observer runs on the main thread, so the database write and the callback happen
        // there.
        CloudManager.getInstance()
            .fetchCloudImages(uid, 0, startTime, endTime, pincode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<CloudImageInfoObject>() {
                override fun onNext(cloudImageInfoObject: CloudImageInfoObject) {
                    delegate.debugTagged(
                        logTag, "getCloudImages response:---------------------" + cloudImageInfoObject.images?.size
                    )
                    delegate.debugTagged(
                        logTag, "getCloudImages response:---------------------" + cloudImageInfoObject.iv
                    )
                    // An empty or null image list writes nothing but still reaches onSuccess(true)
                    // below.
                    if (cloudImageInfoObject.images != null && cloudImageInfoObject.images.isNotEmpty()) {
                        val list = java.util.ArrayList<CloudImageInfo>()
                        for (info in cloudImageInfoObject.images) {
                            val cloudImageInfo =
                                CloudImageInfo()
                            cloudImageInfo.uid = uid
                            cloudImageInfo.dateIndex = 0
                            cloudImageInfo.type = info.type
                            cloudImageInfo.portion = info.portion
                            cloudImageInfo.imageUrl = info.url
                            // createTime comes from the image URL rather than from a server field,
                            // so it also sets the id and the headerId bucket.
                            cloudImageInfo.createTime =
                                DateUtil2.parseFileTimestamp(cloudImageInfo.imageUrl, userDataSource.isSupportAi())
                            cloudImageInfo.id =
                                cloudImageInfo.uid + "_" + cloudImageInfo.createTime
                            // The value read is the ten characters that follow the eight-character
                            // marker. It must be digits for toLong to succeed.
                            if (cloudImageInfo.imageUrl.contains("Expires=")) {
                                val start = cloudImageInfo.imageUrl.indexOf("Expires=")
                                val expire = cloudImageInfo.imageUrl.substring(
                                    start + 8, start + 18
                                )
                                cloudImageInfo.expireTime = expire.toLong()
                            }
                            //00:00 - 05:59 --> 0
                            //06:00 - 11:59 --> 1
                            //12:00 - 17:59 --> 2
                            //18:00 - 23:59 --> 3
                            val cal = Calendar.getInstance()
                            cal.timeInMillis = cloudImageInfo.createTime
                            val hour = cal[Calendar.HOUR_OF_DAY]
                            val headerId: Int = when (hour) {
                                in 0..5 -> 0
                                in 6..11 -> 1
                                in 12..17 -> 2
                                in 18..23 -> 3
                                else -> 0
                            }
                            // headerId is local midnight in milliseconds plus the bucket number.
                            // For example, an image at 14:30 becomes that day's midnight plus 2,
                            // so images group by day and quarter.
                            cal[Calendar.HOUR_OF_DAY] = 0
                            cal[Calendar.MINUTE] = 0
                            cal[Calendar.SECOND] = 0
                            cal[Calendar.MILLISECOND] = 0
                            cloudImageInfo.headerId =
                                cal.timeInMillis + headerId
                            // Requires a non-null password of at least 16 characters, and keeps
                            // only the first 16.
                            cloudImageInfo.imagePassword =
                                info.password!!.substring(0, 16)
                            list.add(cloudImageInfo)
                        }
                        // The list is sorted by CloudImageInfo's natural order before it is
                        // stored.
                        list.sort()
                        delegate.debugTagged(
                            logTag,
                            "getImagesFromServer success startTime:" + startTime + ",endTime:" + endTime + ",data size:" + list.size
                        )
                        CloudImageDbManager.getInstance().addCloudImageList(list)
                    }
                    // Success means the request finished. It does not mean that images came back.
                    callback.onSuccess(true)
                }

                // Any stream error becomes onFailure with no value, after the base observer's
                // handling.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onFailure()
                }
            })
    }

    /**
     * Joins one day's data job and alert job. Status 0 means loading, 1 failure, 2 success. It
     * returns while either job is loading and reports failure when both failed. Otherwise it
     * merges, marks the day done in statusList, and delivers the sorted cloudImageMap once every
     * day's slot is non-null.
     */
    private fun handleCloudImageInfo(
        needAlert: Boolean,
        cloudList: List<CloudVideoDay>,
        imageStatus: Int,
        alertStatus: Int,
        dataList: List<CloudImageInfo>,
        alertList: List<CloudImageInfo>,
        callBack: ResultCallback<MutableList<CloudImageInfo>>,
        index: Int,
        statusList: Array<Int?>
    ) {
        delegate.debugTagged(
            logTag, "handleCloudImageInfo isSynced1:" + imageStatus + ",isSynced2:" + alertStatus
        )
        // A day where both jobs fail leaves its statusList slot null, so no later call sees all
        // days as complete.
        if (imageStatus == 0 || alertStatus == 0) {
            return
        } else if (imageStatus == 1 && alertStatus == 1) {
            callBack.onFailure()
            return
        }
        // When needAlert is false nothing is merged, so the delivered list holds only what is
        // already in cloudImageMap.
        if (needAlert) {
            for (alertInfo in alertList) {
                var ignoreDate = false
                // Uses the same cloud-day test as filterAlertImages on the alert list, even though
                // alertList was already filtered.
                for (cloudDay in cloudList.asReversed()) {
                    if (alertInfo.createTime >= cloudDay.timeStamp * 1000) {
                        ignoreDate = !cloudDay.isHasVideo
                        break
                    }
                }
                if (ignoreDate) {
                    delegate.debugTagged(logTag, "no cloud, ignore alert")
                    continue
                }
                cloudImageMap[alertInfo.createTime] = alertInfo
            }
            // Data images are written after alerts, so a data image wins when both share a
            // createTime.
            for (cloudInfo in dataList) {
                cloudImageMap[cloudInfo.createTime] = cloudInfo
            }
        }
        // Zero here only marks the slot as filled; the null check below looks for any non-null
        // value.
        statusList[index] = 0
        var isComplete = true
        for (obj in statusList) {
            if (obj == null) {
                isComplete = false
                break
            }
        }
        if (isComplete) {
            delegate.debugTagged(logTag, "handle cloud image succes")
            // The list is built from the shared map, so it includes every day merged so far, not
            // only this one.
            val allImageList: MutableList<CloudImageInfo> = ArrayList(cloudImageMap.values)
            allImageList.sort()
            callBack.onSuccess(allImageList)
        }
    }

    /**
     * Applies limit as the database row limit, returns newest first, and merges alert images.
     */
    fun queryCloudImages(
        cloudList: List<CloudVideoDay>,
        uid: String,
        pincode: String,
        startTime: Long,
        endTime: Long,
        limit: Int,
        callback: ResultCallback<MutableList<CloudImageInfo>>
    ) {
        loadCloudImages(cloudList,uid,pincode,startTime,endTime,false,limit,true,callback)
    }

    /**
     * Times arrive in seconds and are multiplied by 1000 for the database. With needAlert, SDK
     * alert images are filtered and merged, and database rows overwrite alerts on equal
     * createTime. A non-empty result goes through updateCloudImageUrls, and an empty one returns
     * at once.
     */
    private fun loadCloudImages(
        cloudList: List<CloudVideoDay>,
        deviceId: String,
        pinCode: String,
        loadStartTime: Long,
        loadEndTime: Long,
        isAsc: Boolean,
        pageSize: Int,
        needAlert: Boolean,
        callback: ResultCallback<MutableList<CloudImageInfo>>
    ) {
        val startTime1 = loadStartTime * 1000
        val endTime1 = loadEndTime * 1000

        // This database read runs synchronously before any network call, so the alert callback
        // merges a snapshot taken here.
        val cloudImageInfoList = CloudImageDbManager.getInstance()
            .queryCloudImageListWithLimit(deviceId, startTime1, endTime1, pageSize, isAsc)
        if (needAlert) {
            val cloudApi: CloudApi? = CloudSdk.cloudApi
            if (cloudApi != null) {
                cloudApi.fetchImages(
                    deviceId,
                    loadStartTime,
                    loadEndTime,
                    emptyList(),
                    object : ResultCallback<List<CloudImageInfo>> {
                        override fun onSuccess(dataList: List<CloudImageInfo>) {
                            val imageMap: MutableMap<Long, CloudImageInfo> = HashMap()
                            for (alertInfo in filterAlertImages(dataList, cloudList)) {
                                imageMap[alertInfo.createTime] = alertInfo
                            }
                            for (cloudInfo in cloudImageInfoList!!) {
                                imageMap[cloudInfo.createTime] = cloudInfo
                            }
                            val allImageList: MutableList<CloudImageInfo> = ArrayList(imageMap.values)
                            // The sort comes before updateCloudImageUrls, which checks only the
                            // first and last elements for expiry.
                            allImageList.sort()
                            if (allImageList.isNotEmpty()) {
                                updateCloudImageUrls(
                                    deviceId, pinCode, allImageList, startTime1, endTime1, -1, -1, isAsc, callback
                                )
                            } else {
                                callback.onSuccess(allImageList)
                            }
                        }

                        // When the alert fetch fails the caller is told of the failure. When
                        // cloudApi is null, this callback is never invoked.
                        override fun onFailure() {
                            callback.onFailure()
                        }
                    })
            }
        } else {
            // Requires the database query to return a non-null list.
            if (cloudImageInfoList!!.isNotEmpty()) {
                updateCloudImageUrls(
                    deviceId, pinCode, cloudImageInfoList, startTime1, endTime1, -1, -1, isAsc, callback
                )
            } else {
                callback.onSuccess(cloudImageInfoList)
            }
        }
    }

    /**
     * Covers one day, from startTime to startTime plus 86,400 seconds, with no row limit (-1), and
     * merges alerts.
     */
    fun queryCloudImagesForDay(
        cloudList: List<CloudVideoDay>,
        uid: String,
        pincode: String,
        startTime: Long,
        callback: ResultCallback<MutableList<CloudImageInfo>>
    ) {
        loadCloudImages(cloudList,uid,pincode,startTime,startTime+86400L,false,-1,true,callback)
    }

    /**
     * Runs queryDays one-day windows in parallel and delivers one merged list through
     * handleCloudImageInfo when all have finished. Example: startTime 1000 and queryDays 2 give
     * windows 1000–87400 and 87400–173800.
     */
    fun queryCloudImagesByDays(
        cloudList: List<CloudVideoDay>,
        uid: String,
        pincode: String,
        startTime: Long,
        queryDays: Int,
        needData: Boolean,
        callback: ResultCallback<MutableList<CloudImageInfo>>
    ) {
        // A negative count returns without calling the callback. A count of zero runs no loop, so
        // it does not call back either.
        if (queryDays < 0) {
            return
        }
        // Clearing happens before the per-day callbacks start, because they all share this map.
        cloudImageMap.clear()
        val device = deviceDataSource.findDevice(uid)
        var isSupportAlert = false
        if (device != null) {
            isSupportAlert = device.isSupportFeature(DeviceFeature.cloudVideoAiIndexSupport)
        }
        // Converts to seconds to match the window times. With no images, -1 / 1000 is 0 in Long
        // arithmetic, so the local branch below is never taken for positive windows.
        val latestTime = getLatestCreateTime(uid) / 1000
        // One slot per day, all null until handleCloudImageInfo marks that day done.
        val queryStatus = arrayOfNulls<Int>(queryDays)
        for (i in 0 until queryDays) {
            val currentStartTime = startTime + i * 86400L;
            val currentEndTime = currentStartTime + 86400L;
            // Slot 0 tracks the data job and slot 1 tracks the alert job. Each day gets its own
            // array and lists, which its callbacks capture.
            val callStatus = intArrayOf(1, 1) // 0:loading, 1: failure, 2: success
            val dataList = ArrayList<CloudImageInfo>()
            val alertList = ArrayList<CloudImageInfo>()
            callStatus[0] = 0
            // Without a cloud SDK, slot 1 stays at failure, so a successful data job still lets
            // the day through the join.
            if (needData && CloudSdk.cloudApi != null) {
                callStatus[1] = 0
            }
            if (isSupportAlert) {
                // If the newest stored image is later than this window's end, the window is
                // treated as already synced, and data comes only from the database.
                if (latestTime > currentEndTime) {
                    //如果查询区间在本地有数据,直接获取本地的
                    if (needData) {
                        loadCloudImages(
                            cloudList,
                            uid,
                            pincode,
                            currentStartTime,
                            currentEndTime,
                            false,
                            -1,
                            false,
                            (object : ResultCallback<List<CloudImageInfo>?> {
                                // loadCloudImages runs here with needAlert false, so dataList gets
                                // database rows only, after any URL refresh.
                                override fun onSuccess(list: List<CloudImageInfo>?) {
                                    callStatus[0] = 2
                                    dataList.addAll(list!!)
                                    handleCloudImageInfo(
                                        needData, cloudList, callStatus[0]!!, callStatus[1]!!, dataList, alertList, callback, i, queryStatus
                                    )
                                }

                                override fun onFailure() {
                                    callStatus[0] = 1
                                    handleCloudImageInfo(
                                        needData, cloudList, 1, callStatus[1]!!, dataList, alertList, callback, i, queryStatus
                                    )
                                }
                            }) as ResultCallback<MutableList<CloudImageInfo>>)
                    } else {
                        callStatus[0] = 2
                        handleCloudImageInfo(
                            needData, cloudList, 2, callStatus[1]!!, dataList, alertList, callback, i, queryStatus
                        )
                    }
                } else {
                    //如果没有查询到数据,通过接口获取数据
                    queryImagesFromServer(
                        cloudList,
                        uid,
                        pincode,
                        currentStartTime,
                        currentEndTime,
                        needData,
                        (object :
                            ResultCallback<List<CloudImageInfo>?> {
                            // queryImagesFromServer reloads from the database on both its success
                            // and failure paths, so onFailure here comes only from loadCloudImages
                            // or the URL refresh.
                            override fun onSuccess(list: List<CloudImageInfo>?) {
                                callStatus[0] = 2
                                dataList.addAll(list!!)
                                handleCloudImageInfo(
                                    needData, cloudList, callStatus[0]!!, callStatus[1]!!, dataList, alertList, callback, i, queryStatus
                                )
                            }

                            override fun onFailure() {
                                callStatus[0] = 1 // return failure
                                handleCloudImageInfo(
                                    needData, cloudList, 1, callStatus[1]!!, dataList, alertList, callback, i, queryStatus
                                )
                            }
                        }) as ResultCallback<MutableList<CloudImageInfo>>)
                }
            } else {
                // Devices without AI index support skip image loading, and the day's data job
                // counts as an empty success.
                callStatus[0] = 2 /// return success
                handleCloudImageInfo(
                    needData, cloudList, 2, callStatus[1]!!, dataList, alertList, callback, i, queryStatus
                )
            }
            // The alert job runs for every day, even those whose data job was already marked.
            if (needData) {
                val cloudApi: CloudApi? = CloudSdk.cloudApi
                if (cloudApi != null) {
                    cloudApi.fetchImages(
                        uid,
                        currentStartTime,
                        currentEndTime,
                        emptyList(),
                        object : ResultCallback<List<CloudImageInfo>> {
                            override fun onSuccess(list: List<CloudImageInfo>) {
                                callStatus[1] = 2
                                alertList.addAll(filterAlertImages(list, cloudList))
                                handleCloudImageInfo(
                                    needData, cloudList, callStatus[0]!!, callStatus[1]!!, dataList, alertList, callback, i, queryStatus
                                )
                            }

                            // A failed alert fetch marks slot 1 as failed and reports it to
                            // handleCloudImageInfo.
                            override fun onFailure() {
                                callStatus[1] = 1
                                handleCloudImageInfo(
                                    needData, cloudList, callStatus[0]!!, 1, dataList, alertList, callback, i, queryStatus
                                )
                            }
                        })
                }
            } else {
                // When data is not needed, the alert job succeeds at once with an empty alertList.
                callStatus[1] = 2 // return success
                handleCloudImageInfo(
                    needData, cloudList, callStatus[0]!!, 2, dataList, alertList, callback, i, queryStatus
                )
            }
        }
    }

    /**
     * Refreshes the database from the server for the window, then returns database rows when
     * needData is set. Otherwise it returns an empty list. A server failure takes the same path,
     * so cached rows still come back.
     */
    private fun queryImagesFromServer(
        cloudList: List<CloudVideoDay>,
        deviceId: String,
        pinCode: String,
        queryStartDayTime: Long,
        queryEndDayTime: Long,
        needData: Boolean,
        callback: ResultCallback<MutableList<CloudImageInfo>>
    ) {
        getCloudImagesFromServer(
            deviceId,
            pinCode,
            queryStartDayTime,
            queryEndDayTime,
            -1,
            -1,
            object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    if (needData) {
                        loadCloudImages(
                            cloudList,
                            deviceId,
                            pinCode,
                            queryStartDayTime,
                            queryEndDayTime,
                            false,
                            -1,
                            false,
                            callback
                        )
                    } else {
                        callback.onSuccess(java.util.ArrayList())
                    }
                }

                // Failure is not forwarded, and the local database result stands in for the server
                // result.
                override fun onFailure() {
                    if (needData) {
                        loadCloudImages(
                            cloudList,
                            deviceId,
                            pinCode,
                            queryStartDayTime,
                            queryEndDayTime,
                            false,
                            -1,
                            false,
                            callback
                        )
                    } else {
                        callback.onSuccess(java.util.ArrayList())
                    }
                }
            })
    }

    /**
     * Returns the createTime, in milliseconds, of the single row returned by this limited query,
     * or -1 when there is none.
     */
    fun getLatestCreateTime(uid: String): Long {
        val allImages =
            CloudImageDbManager.getInstance().queryCloudImageListWithLimit(uid, 0, 1, 1, false)
        return if (allImages != null && allImages.isNotEmpty()) allImages[0].createTime else -1
    }

    /**
     * Returns the result of removeAllCloudImage on the database.
     */
    fun hasCachedImages(): Boolean {
        return CloudImageDbManager.getInstance().removeAllCloudImage()
    }


    /**
     * Requires a non-empty, sorted list, because first() and last() throw on an empty one.
     * startTime and endTime are in milliseconds here. When either end is expired, it refetches,
     * updates the database and returns a fresh database query. Otherwise it returns the list
     * unchanged.
     */
    private fun updateCloudImageUrls(
        deviceId: String,
        pinCode: String,
        allImageList: MutableList<CloudImageInfo>,
        startTime: Long,
        endTime: Long,
        firstIndex: Int,
        lastIndex: Int,
        isAsc: Boolean,
        callback: ResultCallback<MutableList<CloudImageInfo>>
    ) {
        val firstInfo = allImageList.first()
        val lastInfo = allImageList.last()
        // Only the two ends are checked. An expired entry in the middle is not noticed when both
        // ends are valid.
        if (firstInfo.isExpire || lastInfo.isExpire) {
            delegate.debugTagged(
                logTag, "updateCloudImageUrlFromServer lastInfo isExpire"
            );
            // Puts the two timestamps in order, so upperTime1 is the earlier one.
            var upperTime1 = lastInfo.createTime
            var upperTime2 = firstInfo.createTime
            if (upperTime1 > upperTime2) {
                val temp = upperTime2
                upperTime2 = upperTime1
                upperTime1 = temp
            }
            val updateStartTime = upperTime1 / 1000
            val updateEndTime = upperTime2 / 1000 + 60 * 60 * 24
            // Example: at 1,700,000,000 seconds this is 1,700,086,400, passed as the second
            // request argument.
            val endDayTime = (System.currentTimeMillis() / 1000) + 60 * 60 * 24
            delegate.debugTagged(
                logTag, "updateStartTime:" + updateStartTime + ",updateEndTime:" + updateEndTime
            );
            // There is no observeOn here, so the callback runs on whichever thread the stream
            // emits on.
            CloudManager.getInstance()
                .fetchCloudImages(deviceId, endDayTime, startTime / 1000, endTime / 1000, pinCode)
                .subscribe(object : CommonObserver<CloudImageInfoObject>() {
                    override fun onNext(cloudImageInfoObject: CloudImageInfoObject) {
                        if (cloudImageInfoObject.images != null && cloudImageInfoObject.images.isNotEmpty()) {
                            val list = ArrayList<CloudImageInfo>()
                            for (info in cloudImageInfoObject.images) {
                                val cloudImageInfo =
                                    CloudImageInfo()
                                cloudImageInfo.uid = deviceId
                                cloudImageInfo.dateIndex = 0
                                cloudImageInfo.type = info.type
                                cloudImageInfo.portion = info.portion
                                cloudImageInfo.imageUrl = info.url
                                cloudImageInfo.createTime =
                                    DateUtil2.parseFileTimestamp(cloudImageInfo.imageUrl, userDataSource.isSupportAi())
                                cloudImageInfo.id =
                                    cloudImageInfo.uid + "_" + cloudImageInfo.createTime
                                if (cloudImageInfo.imageUrl.contains("Expires=")) {
                                    val start = cloudImageInfo.imageUrl.indexOf("Expires=")
                                    val expire = cloudImageInfo.imageUrl.substring(
                                        start + 8, start + 18
                                    )
                                    cloudImageInfo.expireTime = expire.toLong()
                                }
                                val cal = Calendar.getInstance()
                                cal.timeInMillis = cloudImageInfo.createTime
                                val hour = cal[Calendar.HOUR_OF_DAY]
                                val headerId: Int = when (hour) {
                                    in 0..5 -> 0
                                    in 6..11 -> 1
                                    in 12..17 -> 2
                                    in 18..23 -> 3
                                    else -> 0
                                }
                                cal[Calendar.HOUR_OF_DAY] = 0
                                cal[Calendar.MINUTE] = 0
                                cal[Calendar.SECOND] = 0
                                cal[Calendar.MILLISECOND] = 0
                                cloudImageInfo.headerId =
                                    cal.timeInMillis + headerId
                                cloudImageInfo.imagePassword =
                                    info.password!!.substring(0, 16)
                                list.add(cloudImageInfo)
                            }
                            list.sort()
                            // Rows are updated rather than added, then re-read for the caller's
                            // window with no limit. The result can therefore hold more rows than
                            // the limit used for the first query.
                            CloudImageDbManager.getInstance().updateCloudImageList(list)
                            val result = CloudImageDbManager.getInstance()
                                .queryCloudImageListWithLimit(deviceId, startTime, endTime, -1, isAsc)
                            callback.onSuccess(result)
                        } else {
                            // An empty server response returns the old list, which may still
                            // contain expired URLs.
                            callback.onSuccess(allImageList)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callback.onFailure()
                    }
                })
        } else {
            // Both ends are valid, so the list is returned without a network call.
            callback.onSuccess(allImageList)
        }
    }
}
