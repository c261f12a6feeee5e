/*
 * Exposes cloud-storage operations for one camera to the UI as LiveData. Each public method starts
 * a CloudManager request, binds the subscription to this ViewModel through AutoDispose, and writes
 * the outcome into its own LiveData field, so callers observe fields rather than receiving return
 * values. Some requests raise loadingData first and clear it on both success and error. Failures
 * are reported differently per field: some receive null, the date query receives an empty
 * QuickViewInfo, and the video-info requests only log or leave the field untouched. Nothing here
 * orders or cancels overlapping calls to the same method.
 */
package com.syvolin.cloud.newCloud.viewmodel

import androidx.lifecycle.MutableLiveData
import app.log.LogDelegate
import app.rx.CommonObserver
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.uber.autodispose.AutoDispose
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.bean.QuickViewInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers

class CloudVideoViewModel : AutoDisposeViewModel() {
    /**
     * Shared busy flag: deleteCloudInfo, deleteSeelctCloudInfo and getCloudStateInfo set it before
     * the request and clear it in both onNext and onError, while the other methods never touch it.
     */
    val loadingData = MutableLiveData<Boolean>()
    /**
     * Filled by getCloudStateInfo; a null value means the lookup failed.
     */
    val cloudStateData = MutableLiveData<DeviceCloudInfo>()
    /**
     * Receives the same kind of cloud-state result as cloudStateData, but from
     * getCloudStateInfoNoVideo, which never toggles loadingData.
     */
    val cloudStateNoVideoData = MutableLiveData<DeviceCloudInfo>()
    val quickViewInfoData = MutableLiveData<QuickViewInfo>()
    /**
     * Declared nullable, but only getCloudVideoInfo writes it, and only with the non-null map from
     * onNext; an error leaves the previous map in place.
     */
    val cloudVideoInfoData = MutableLiveData<Map<String, Any>?>()
    /**
     * Written by getCloudVideoInfoSpeedChange, which runs the same queries as getCloudVideoInfo,
     * so keeping a separate field lets observers tell the two requests' results apart.
     */
    val cloudVideoInfoSpeedChangeData = MutableLiveData<Map<String, Any>?>()
    /**
     * Result string of deleteCloudInfo, or null when the delete failed.
     */
    val deleteCloudData = MutableLiveData<String>()
    /**
     * Counterpart for deleteSeelctCloudInfo; both methods run the same CloudManager delete, and
     * only the field that receives the result differs.
     */
    val deleteSeelctCloudData = MutableLiveData<String>()

    /**
     * Deletes the uid's cloud videos between startTime and endTime and reports the server's result
     * string through deleteCloudData.
     */
    fun deleteCloudInfo(uid: String, startTime: Long, endTime: Long) {
        loadingData.value = true
        CloudManager.getInstance().deleteCloudVideos(uid, startTime, endTime)
            .subscribeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<String>() {
                override fun onError(e: Throwable) {
                    loadingData.value = false
                    // Null in place of a result string is how observers learn the delete failed.
                    deleteCloudData.value = null
                }

                override fun onNext(result: String) {
                    loadingData.value = false
                    deleteCloudData.value = result
                }
            })
    }

    /**
     * Same request and loading handling as deleteCloudInfo, so observers of one delete field do
     * not react to the other method's outcome.
     */
    fun deleteSeelctCloudInfo(uid: String, startTime: Long, endTime: Long) {
        loadingData.value = true
        CloudManager.getInstance().deleteCloudVideos(uid, startTime, endTime)
            .subscribeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<String>() {
                override fun onError(e: Throwable) {
                    loadingData.value = false
                    deleteSeelctCloudData.value = null
                }

                override fun onNext(result: String) {
                    loadingData.value = false
                    deleteSeelctCloudData.value = result
                }
            })
    }


    fun getCloudStateInfo(mUid: String) {
        loadingData.value = true
        // Looks up the device's cloud-service state by uid, with the loading indicator shown while
        // it runs.
        CloudManager.getInstance().getDeviceCloudInfoObservable(mUid)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<DeviceCloudInfo>() {
                override fun onNext(cloudInfoResult: DeviceCloudInfo) {
                    loadingData.value = false
                    cloudStateData.value = cloudInfoResult
                }

                override fun onError(e: Throwable) {
                    // Keeps CommonObserver's own error handling, then clears loading and publishes
                    // null.
                    super.onError(e)
                    loadingData.value = false
                    cloudStateData.value = null
                }
            })
    }

    /**
     * Same lookup as getCloudStateInfo without touching loadingData, so this call shows no loading
     * indicator.
     */
    fun getCloudStateInfoNoVideo(mUid: String) {
        CloudManager.getInstance().getDeviceCloudInfoObservable(mUid)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<DeviceCloudInfo>() {
                override fun onNext(cloudInfoResult: DeviceCloudInfo) {
                    cloudStateNoVideoData.value = cloudInfoResult
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    cloudStateNoVideoData.value = null
                }
            })
    }

    /**
     * Queries cloud video dates for the uid between the two times and publishes the resulting
     * QuickViewInfo.
     */
    fun getCloudVideoDates(mUid: String, videoDatesStartTime: Long, videoDatesEndTime: Long) {
        CloudManager.getInstance()
            .queryCloudVideoDates(mUid, videoDatesStartTime, videoDatesEndTime)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<QuickViewInfo>() {
                override fun onNext(quickViewInfo: QuickViewInfo) {
                    quickViewInfoData.value = quickViewInfo
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // An empty QuickViewInfo instead of null lets observers read the value without
                    // a null check after a failure.
                    quickViewInfoData.value = QuickViewInfo()
                }
            })
    }


    fun getCloudVideoInfo(
        speed: Int,
        uid: String,
        dateIndex: Int,
        startTime: Long,
        endTime: Long,
        isPartialDay: Boolean,
        pincode: String,
        isSupportSpeed: Boolean,
        isBallCamera: Boolean
    ) {
        // Only the call to CloudManager depends on isBallCamera; every parameter is passed through
        // unchanged.
        LogDelegate.debug("start get cloud video info")
        // Ball cameras are queried through a separate request
        if (isBallCamera) {
            CloudManager.getInstance()
                .getBallCameraCloudVideoInfo(
                    speed,
                    uid,
                    dateIndex,
                    startTime,
                    endTime,
                    isPartialDay,
                    pincode,
                    isSupportSpeed
                )
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<Map<String, Any>>() {
                    override fun onNext(info: Map<String, Any>) {
                        LogDelegate.debug("finish get cloud video info")
                        cloudVideoInfoData.value = info
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Only logged: cloudVideoInfoData is not written, so observers keep the
                        // last successful map and receive no failure signal.
                        LogDelegate.error("get cloud video info error $e")
                    }
                })
        } else {
            // Standard cameras use getCloudVideoInfo with the same argument list as the
            // ball-camera call.
            CloudManager.getInstance()
                .getCloudVideoInfo(
                    speed,
                    uid,
                    dateIndex,
                    startTime,
                    endTime,
                    isPartialDay,
                    pincode,
                    isSupportSpeed
                )
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<Map<String, Any>>() {
                    // Same handling as the ball-camera branch, so observers cannot tell which
                    // query produced the map.
                    override fun onNext(info: Map<String, Any>) {
                        LogDelegate.debug("finish get cloud video info")
                        cloudVideoInfoData.value = info
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        LogDelegate.error("get cloud video info error $e")
                    }
                })
        }
    }

    /**
     * Issues the same two CloudManager queries as getCloudVideoInfo, chosen by isBallCamera, but
     * publishes to cloudVideoInfoSpeedChangeData and has no logging or onError override, leaving
     * failures to CommonObserver's default onError.
     */
    fun getCloudVideoInfoSpeedChange(
        speed: Int,
        uid: String,
        dateIndex: Int,
        startTime: Long,
        endTime: Long,
        isPartialDay: Boolean,
        pincode: String,
        isSupportSpeed: Boolean,
        isBallCamera: Boolean
    ){
        if (isBallCamera) {
            CloudManager.getInstance()
                .getBallCameraCloudVideoInfo(
                    speed,
                    uid,
                    dateIndex,
                    startTime,
                    endTime,
                    isPartialDay,
                    pincode,
                    isSupportSpeed
                )
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<Map<String, Any>>() {
                    override fun onNext(info: Map<String, Any>) {
                        // Each emitted map replaces the previous one, so observers see only the
                        // latest result.
                        cloudVideoInfoSpeedChangeData.value = info
                    }
                })
        } else {
            CloudManager.getInstance()
                .getCloudVideoInfo(
                    speed,
                    uid,
                    dateIndex,
                    startTime,
                    endTime,
                    isPartialDay,
                    pincode,
                    isSupportSpeed
                )
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<Map<String, Any>>() {
                    override fun onNext(info: Map<String, Any>) {
                        // Non-ball-camera path, publishing to the same speed-change field as the
                        // branch above.
                        cloudVideoInfoSpeedChangeData.value = info
                    }
                })
        }
    }
}
