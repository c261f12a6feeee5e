/*
 * Gives a screen LiveData for cloud queries, each issued for a camera uid and a time range. Each
 * request method sets loadingData to true and subscribes to a CloudManager stream bound through
 * AutoDispose to this ViewModel. On a result it clears loadingData and posts the string to
 * deleteCloudData or deleteSeelctCloudData, depending on the method. Every failure clears
 * loadingData and posts null to deleteSeelctCloudData. The injected data sources exist only after
 * the init block runs, and they feed the CloudImageManager built there.
 */
package com.syvolin.yiplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.uber.autodispose.autoDispose
import com.syvolin.cloud.newCloud.manager.CloudImageManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.PlayerComponentHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.rx.AppState
import app.rx.CameraService
import app.rx.CommonObserver

class CloudVideoViewModel: AutoDisposeViewModel() {
    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var deviceDataSource: CameraService

    /**
     * True while a request started here is pending; onNext or onError clears it.
     */
    val loadingData = MutableLiveData<Boolean>()

    val deleteCloudData = MutableLiveData<String?>()

    val deleteSeelctCloudData = MutableLiveData<String?>()

    private var cloudImageManager:CloudImageManager

    init {
        // Injection must run before CloudImageManager is built, because reading the lateinit
        // fields earlier throws UninitializedPropertyAccessException.
        PlayerComponentHolder.playerComponent.injectCloudVideoViewModel(this)
        cloudImageManager = CloudImageManager(userDataSource,deviceDataSource)
    }

    fun deleteCloudImageList(uid:String, startTime:Long, endTime:Long){
        // Only forwards the range to hasImagesInRange; no LiveData is touched.
        cloudImageManager.hasImagesInRange(uid,startTime,endTime)
    }

    fun deleteCloudInfo(uid:String, startTime:Long, endTime:Long){
        loadingData.value = true
        CloudManager.getInstance().fetchUsageRecords(uid,startTime,endTime).subscribeOn(AndroidSchedulers.mainThread()).autoDispose(this).subscribe(
            object : CommonObserver<String>() {
                override fun onNext(t: String) {
                    loadingData.value = false
                    deleteCloudData.value =  t
                }
                override fun onError(e: Throwable) {
                    loadingData.value = false
                    deleteSeelctCloudData.value = null
                }
            }
        )
    }

    /**
     * Starts getVideoUrl requests with a last argument of 1 and of 2; only the request with 1
     * drives loadingData and deleteCloudData.
     */
    fun deleteCloudInfoBall(uid:String, startTime:Long, endTime:Long){
        loadingData.value = true
        CloudManager.getInstance().getVideoUrl(uid,startTime,endTime,1).subscribeOn(AndroidSchedulers.mainThread()).autoDispose(this).subscribe(
            object : CommonObserver<String>() {
                override fun onNext(t: String) {
                    loadingData.value = false
                    deleteCloudData.value =  t
                }
                override fun onError(e: Throwable) {
                    loadingData.value = false
                    deleteSeelctCloudData.value = null
                }
            }
        )

        // This request's handlers do nothing, so its result and errors leave the LiveData as the
        // first request set them.
        CloudManager.getInstance().getVideoUrl(uid,startTime,endTime,2).subscribeOn(AndroidSchedulers.mainThread()).autoDispose(this).subscribe(
            object : CommonObserver<String>() {
                override fun onNext(t: String) {}
                override fun onError(e: Throwable) {}
            }
        )
    }

    /**
     * Runs the same query as deleteCloudInfo, but a success goes to deleteSeelctCloudData.
     */
    fun deleteSeelctCloudInfo(uid:String, startTime:Long, endTime:Long){
        loadingData.value = true
        CloudManager.getInstance().fetchUsageRecords(uid,startTime,endTime).subscribeOn(AndroidSchedulers.mainThread()).autoDispose(this).subscribe(
            object : CommonObserver<String>() {
                override fun onNext(t: String) {
                    loadingData.value = false
                    deleteSeelctCloudData.value =  t
                }
                override fun onError(e: Throwable) {
                    loadingData.value = false
                    deleteSeelctCloudData.value = null
                }
            }
        )
    }

    /**
     * Mirrors deleteCloudInfoBall, except that the result of the request with 1 is posted to
     * deleteSeelctCloudData.
     */
    fun deleteSeelctCloudInfoBall(uid:String, startTime:Long, endTime:Long){
        loadingData.value = true
        CloudManager.getInstance().getVideoUrl(uid,startTime,endTime,1).subscribeOn(AndroidSchedulers.mainThread()).autoDispose(this).subscribe(
            object : CommonObserver<String>() {
                override fun onNext(t: String) {
                    loadingData.value = false
                    deleteSeelctCloudData.value =  t
                }
                override fun onError(e: Throwable) {
                    loadingData.value = false
                    deleteSeelctCloudData.value = null
                }
            }
        )

        CloudManager.getInstance().getVideoUrl(uid,startTime,endTime,2).subscribeOn(AndroidSchedulers.mainThread()).autoDispose(this).subscribe(
            object : CommonObserver<String>() {
                override fun onNext(t: String) {}
                override fun onError(e: Throwable) {}
            }
        )
    }
}
