package com.dorvania.yicamera.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ResultObserver
import app.event.AdBannerHolder
import app.event.EnabledState
import app.event.RefreshEvent
import app.log.Logger
import app.rx.CommonObserver
import api.yi.ApiCallback
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.base.DeviceShareManager
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.FeedInfo
import com.dorvania.yicamera.bean.FlowReminder
import com.dorvania.yicamera.bean.SimInfo
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfo
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.share.bean.SharingInviteeList
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.RefreshMonitoringDeviceEvent
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.base.BaseApplication
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.cloud.newCloud.bean.AdBannerInfo
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo
import com.syvolin.cloud.newCloud.bean.E911Info
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import eventbus.RxBus
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import fenratia.FenraTiaSetup
import org.json.JSONArray
import org.json.JSONObject

class DeviceListViewModel {

    class BannerDetailListToken : TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>()

    class FeedInfoObserver : CommonObserver<JSONObject>() {
        override fun onNext(json: JSONObject) {
            // Feed data on every non-watched device is cleared first, so a device absent from the
            // response shows no stale feed info.
            val deviceList = DevicesManager.getInstance().getNonWatchedDevices()
            deviceList?.forEach { deviceInfo ->
                deviceInfo.feedInfo = null
            }
            json.takeIf { it.optInt("code") == 20000 }?.let {
                it.optJSONArray("data")?.let { infoArray: JSONArray ->
                    var item: JSONObject?
                    for (i in 0 until infoArray.length()) {
                        item = infoArray.optJSONObject(i)
                        val infoData = FeedInfo().also { feedInfo ->
                            val currentDayTotalTimes: String = item?.optString("currentDayTotalTimes") ?: ""
                            feedInfo.setFeedTime(currentDayTotalTimes)
                            val currentDayTotalPortion: String = item?.optString("currentDayTotalPortion") ?: ""
                            feedInfo.setFeedPortions(currentDayTotalPortion)
                            val desiccant = item?.optString("desiccant") ?: ""
                            feedInfo.setFeedDesiccant(desiccant)
                        }
                        val uid = item?.optString("uid") ?: ""
                        val deviceInfo = DevicesManager.getInstance().findByUid(uid)
                        deviceInfo?.let {
                            it.feedInfo = (infoData)
                        }
                    }
                }
            }
            // Refresh is emitted even when the code is not 20000, so the list redraws with the
            // cleared feed info.
            refreshSubject().onNext(EnabledState())
        }

        /**
         * On error the feed data is cleared, but no refresh is emitted.
         */
        override fun onError(e: Throwable) {
            val deviceList = DevicesManager.getInstance().getNonWatchedDevices()
            deviceList?.forEach { deviceInfo ->
                deviceInfo.feedInfo = null
            }
        }
    }

    class NearlySevenDayObserver : CommonObserver<NearlysevendayBean>() {
        override fun onNext(nearlysevendayBean: NearlysevendayBean) {
            // The bean is stored in CloudManager before emitting, so subscribers reading
            // CloudManager get the new value.
            CloudManager.getInstance().setNearlySevenDayBean(nearlysevendayBean)
            nearlySevenDaySubject().onNext(nearlysevendayBean)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
        }
    }
    class JsonElementObserver : CommonObserver<JsonElement>() {
        override fun onNext(t: JsonElement) {
            jsonElementSubject().onNext(t)
        }
    }

    /**
     * isNewE911 chooses the stream. New-style info goes to e911InfoSubject, and the rest goes to
     * the general refresh stream.
     */
    class E911InfoObserver(private val isNewE911: Boolean) : CommonObserver<E911Info>() {
        override fun onNext(e911Info: E911Info) {
            if (isNewE911) {
                e911InfoSubject().onNext(e911Info)
            } else {
                refreshSubject().onNext(e911Info)
            }
        }
    }

    class SimCardListObserver : CommonObserver<JSONObject>() {
        override fun onNext(simCardList: JSONObject) {
            if (simCardList.optInt("code") == 20000) {
                val result = mutableListOf<FlowReminder>()
                simCardList.optJSONArray("data")?.let {
                    val length = it.length()
                    for (i in 0 until length) {
                        val item = it.optJSONObject(i)
                        val iccid = item.optString("iccid")
                        val flowSize = item.optLong("flowSize")
                        // Entries with a negative flowSize are dropped. optLong gives 0 for a
                        // missing key, so those entries are kept.
                        if (flowSize < 0) continue

                        val info = SimInfo().apply {
                            uid = item.optString("uid")
                            // optString turns a JSON null into the text "null". Here, as for
                            // payUrl, popupTitle and popupContent, that text becomes an empty
                            // string.
                            this.iccid = if ("null".equals(iccid, ignoreCase = true)) {
                                ""
                            } else {
                                iccid
                            }
                            usedFlowSize = item.optLong("usedFlowSize")
                            this.flowSize = flowSize
                            endTime = item.optLong("endTime")
                            mealCycle = item.optLong("mealCycle")
                            iccidSource = item.optInt("iccidSource")
                            val payUrl = item.optString("payUrl")
                            this.payUrl = if ("null".equals(payUrl, ignoreCase = true)) {
                                ""
                            } else {
                                payUrl
                            }
                            qrcode = item.optString("qrcode")
                            isSystemCard = item.optInt("isSystemCard")
                            originalCard = item.optInt("originalCard")
                            cycleForDays = item.optInt("cycleForDays")
                            buyNum = item.optInt("buyNum")
                            mealName = item.optString("mealName")
                            val popupTitle = item.optString("popupTitle")
                            this.popupTitle = if ("null".equals(popupTitle, ignoreCase = true)) {
                                ""
                            } else {
                                popupTitle
                            }
                            val popupContent = item.optString("popupContent")
                            this.popupContent = if ("null".equals(popupContent, ignoreCase = true)) {
                                ""
                            } else {
                                popupContent
                            }
                            supportAlarm = item.optInt("supportAlarm", 0)
                            supportCloud = item.optInt("supportCloud", 0)
                            supportFlow = item.optInt("supportFlow", 0)
                            alarmValid = item.optInt("alarmValid", 0)
                            // When popupType is missing it defaults to 2, not 0 like the other
                            // flags.
                            popupType = item.optInt("popupType", 2)
                            liveFlag = item.optBoolean("liveFlag", false)
                            paymentPage = item.optInt("paymentPage", 0)
                            deviceNo = item.optString("deviceNo")
                        }
                        val device = DevicesManager.getInstance().findByUid(info.uid)

                        device ?: continue
                        // simInfo is stored on the device even when it yields no tip. Only entries
                        // with a non-empty tip become reminders.
                        device.simInfo = info
                        val tipContent = info.getTipContent(BaseApplication.instance())
                        if (!TextUtils.isEmpty(tipContent)) {
                            val tipTitle = info.getTipTitle(device.nickName, BaseApplication.instance())
                            result.add(FlowReminder(tipTitle, tipContent, info))
                        }
                    }
                }
                // The list is emitted only for code 20000 and may be empty. Other codes emit
                // nothing.
                simCardListSubject().onNext(result)
            }
        }
    }

    class ReadyObserver : CommonObserver<Any>() {
        override fun onNext(o: Any) {
            val isCloudNeedRefresh = o as Boolean
            postRefreshEvent(isCloudNeedRefresh)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
        }

        fun postRefreshEvent(isCloudNeedRefresh: Boolean) {
            RxBus.getInstance().post(RefreshEvent())
        }
    }

    class BannerInfoObserver : CommonObserver<BannerDetailInfo>() {
        override fun onNext(bannerInfo: BannerDetailInfo) {
            refreshSubject().onNext(bannerInfo)
        }
    }

    /**
     * Success and failure of the server call are handled the same way. Mains-powered devices also
     * get triggerDeviceSyncInfoFromServer. Every uid, including battery devices, then gets
     * triggerCameraSyncFromServer.
     */
    class DeviceSyncCallback(private val uids: List<String>, private val viewModel: DeviceListViewModel) : ResultObserver<JSONObject?>() {
        override fun onFailure(error: OkHttpException) {
            // Every response gets a fresh counter array, so retry counts never carry over from an
            // earlier sync.
            val syncResults = IntArray(uids.size)
            for ((index, s) in uids.withIndex()) {
                s.let {
                    DevicesManager.getInstance().findByUid(it)?.let {device ->
                        if (device.poweredByBattery()) {}
                        else {
                            val antsCamera: AntsCamera = CameraFactory.getAntsCameraForDevice(device.toP2PDevice())
                            antsCamera.connect()
                            antsCamera.getCommandHelper().triggerDeviceSyncInfoFromServer(1, null)

                        }
                    }
                    viewModel.triggerCameraSyncFromServer(s, syncResults, index)
                }
            }
        }
        override fun onSuccess(json: JSONObject?) {
            val syncResults = IntArray(uids.size)
            for ((index, s) in uids.withIndex()) {
                s.let {
                    val device = DevicesManager.getInstance().findByUid(it)
                    device?.let {device ->
                        if (device.poweredByBattery()) {

                        } else {
                            val antsCamera: AntsCamera = CameraFactory.getAntsCameraForDevice(device.toP2PDevice())
                            antsCamera.connect()
                            antsCamera.getCommandHelper().triggerDeviceSyncInfoFromServer(1, null)
                        }
                    }
                    Logger.log("triggerDeviceSyncInfoFromServer-->${device!!.getDid()}")
                    viewModel.triggerCameraSyncFromServer(s, syncResults, index)
                }
            }
        }
    }

    /**
     * The index picks this device's slot in syncResults. The same array goes to SyncRetryCallback,
     * so the error count for a uid carries over between retries. A uid with no matching device is
     * skipped and nothing is sent.
     */
    fun triggerCameraSyncFromServer(uid: String, syncResults: IntArray?, index: Int) {
        DevicesManager.getInstance().findByUid(uid)?.let {
            val antsCamera: AntsCamera = CameraFactory.getAntsCameraForDevice(it.toP2PDevice())
            antsCamera.connect()
            antsCamera.getCommandHelper().triggerDeviceSyncFromServer(SyncRetryCallback(syncResults!!, index, viewModel = this@DeviceListViewModel,uid))
        }
    }

    // Retries the camera sync up to three times per device when the command fails
    class SyncRetryCallback(private val counts: IntArray, private val index: Int, private val viewModel: DeviceListViewModel,private val uid:String) : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncResp?> {
        override fun onResult(result: AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncResp?) {
        }

        override fun onError(errorCode: Int) {
            // Each device's counter starts at zero in a fresh IntArray, so a device gets at most
            // three attempts in all. Errors raise it to 1 and 2, which both retry, then to 3,
            // which stops.
            counts[index]++
            if (counts[index] < 3) {
                viewModel.triggerCameraSyncFromServer(uid,counts,index)
            }
        }
    }

    class SharingInviteeObserver(private val refreshMonitor: Boolean, private val viewModel: DeviceListViewModel) : CommonObserver<List<SharingInviteeList>>() {
        override fun onNext(list: List<SharingInviteeList>) {
            val normalList = mutableListOf<SharingInviteeList>()
            val refInvitee = MonitoringManager.getInstance().inviteeList
            // Holds the first invitee with shareType 4 and sharedState 2, or null when there is
            // none, so a stale value is cleared.
            refInvitee.value = list.firstOrNull {
                it.shareType == 4 && it.sharedState == 2
            }
            list.forEach { it ->
                if (it.sharedState == 1){//正常就绪的invitees
                    normalList.add(it)
                }
            }
            // Only invitees with sharedState 1 are published, and the list is published even when
            // empty.
            sharingInviteeSubject().onNext(normalList)

            // Monitoring config and cameras are fetched only when both cloud access and
            // refreshMonitor hold.
            if (DevicesManager.getInstance().hasCloudAccess()) {
                if (refreshMonitor) {
                    viewModel.getMonitorConfig()
                    viewModel.getMonitorCamera()
                }
            }
        }
    }

    fun getMonitorConfig() {
        shareService().getMonitorConfig(MonitorConfigObserver())
    }

    class MonitorConfigObserver : CommonObserver<MonitorConfigResponse>() {
        override fun onNext(t: MonitorConfigResponse) {
            // The config is stored before the LiveData fires, so observers can read the new value
            // from FenraTiaSetup. LiveData.value must be set on the main thread.
            FenraTiaSetup.monitorConfig = t
            monitorConfigLiveData().value = true
            MonitoringManager.getInstance().fetchUserDetail()
        }
    }


    fun getMonitorCamera() {
        RxHttp.get(FenraTiaUrlMapping.camera)
            .asResponseList<MonitorCameraInfo>()
            .compose(RxUtils.subscribeOnScheduler())
            .subscribe(MonitorCameraObserver())
    }

    class MonitorCameraObserver : CommonObserver<Any>() {
        override fun onNext(t: Any) {
            // The response list is cast, but only a refresh signal and a monitoring-device event
            // with null are sent out.
            val cameras = t as List<MonitorCameraInfo>
            refreshSubject().onNext(true)
            RxBus.getInstance().post(RefreshMonitoringDeviceEvent(null))
        }
    }

    class CloudEventObserver : CommonObserver<AdBannerInfo>() {
        override fun onNext(adBannerInfo: AdBannerInfo) {
            RxBus.getInstance().post(AdBannerHolder(adBannerInfo))
        }
    }

    class InviteeListCallback : DeviceShareManager.ResultCallback<List<InvitationInfoInvitee?>?> {
        override fun onResult(success: Boolean, code: Int, result: List<InvitationInfoInvitee?>?) {
            // Only invitees with state 1 are kept and stored on DevicesManager before being
            // emitted.
            if (success && !result.isNullOrEmpty()) {
                val normalInvitees = ArrayList<InvitationInfoInvitee?>()
                for (info in result) {
                    if (info?.state == 1) {
                        normalInvitees.add(info)
                    }
                }
                DevicesManager.getInstance().invitees = normalInvitees
                inviteeListSubject().onNext(normalInvitees)
            } else {
                // On failure or an empty result an empty list is emitted, but
                // DevicesManager.invitees keeps its previous value.
                inviteeListSubject().onNext(arrayListOf<InvitationInfoInvitee?>())
            }
        }
    }

    class NewBindResetCallback(private val info: DeviceInfo) : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?> {
        override fun onResult(result: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
            // Once the device answers, the IsNewBind flag for this UID is cleared. On error it
            // stays set.
            SecurePreferences.getDefault().putBoolean("IsNewBind" + info.UID, false)
        }

        override fun onError(errorCode: Int) {

        }
    }

    /**
     * The inner callback never sees the real codes or payload. Failure always reports -10002 and
     * success always reports 20000, both with null data.
     */
    class WrappedCallback(private val callback: api.yi.ApiCallback<Any?>?) : api.yi.ApiCallback<Any?>() {
        override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
            callback?.onFailure(-10002, null)
        }

        override fun onSuccess(successCode: Int, result: Any?) {
            callback?.onSuccess(20000, null)
        }
    }

    class EmptyCallback : ApiCallback<Any?>() {
        override fun onFailure(errorCode: Int, errorInfo: Bundle?) {}
        override fun onSuccess(successCode: Int, result: Any?) {}
    }

    class SimInfoCallback : ApiCallback<SimInfo?>() {
        override fun onSuccess(successCode: Int, simInfo: SimInfo?) {
            AntsLog.d("get4GCardNewContent", "-----------simInfo =  " + (simInfo?.uid) + "  " + (simInfo?.supportCloud))
            AntsLog.E("get4GNewCardContent success $successCode")
            // A null simInfo triggers no refresh. A uid that matches no device still triggers a
            // refresh.
            if (simInfo != null) {
                val info = DevicesManager.getInstance().findByUid(simInfo.uid)
                info?.simInfo = simInfo
                refreshSubject().onNext(EnabledState())
            }
        }

        override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
            AntsLog.d("get4GCardNewContent", "-----------onFailure = $errorCode")
        }
    }

    /**
     * All streams are PublishSubjects, so a subscriber only gets items emitted after it
     * subscribes, with no replay. The private accessors let the nested observer classes emit while
     * outside code only subscribes.
     */
    companion object {

        //刷新摄像机列表事件
        private val refreshSubject: Subject<Any> = PublishSubject.create()
        private fun refreshSubject(): Subject<Any> = refreshSubject
        fun refreshObservable(): Observable<Any> = refreshSubject

        //监控相关刷新事件
        private val monitorConfigLiveData: MutableLiveData<Boolean> = MutableLiveData()
        private fun monitorConfigLiveData(): MutableLiveData<Boolean> = monitorConfigLiveData
        fun monitorConfigObservable(): LiveData<Boolean> = monitorConfigLiveData

        private val inviteeListSubject: Subject<List<InvitationInfoInvitee?>> = PublishSubject.create()
        private fun inviteeListSubject(): Subject<List<InvitationInfoInvitee?>> = inviteeListSubject
        fun inviteeListObservable(): Observable<List<InvitationInfoInvitee?>> = inviteeListSubject

        private val simCardListSubject: Subject<MutableList<FlowReminder>> = PublishSubject.create()
        private fun simCardListSubject(): Subject<MutableList<FlowReminder>> = simCardListSubject
        fun simCardListObservable(): Observable<MutableList<FlowReminder>> = simCardListSubject

        private val sharingInviteeSubject: Subject<List<SharingInviteeList>> = PublishSubject.create()
        private fun sharingInviteeSubject(): Subject<List<SharingInviteeList>> = sharingInviteeSubject
        fun sharingInviteeObservable(): Observable<List<SharingInviteeList>> = sharingInviteeSubject

        private val jsonElementSubject: Subject<JsonElement> = PublishSubject.create()
        private fun jsonElementSubject(): Subject<JsonElement> = jsonElementSubject
        fun jsonElementObservable(): Observable<JsonElement> = jsonElementSubject

        private val nearlySevenDaySubject: Subject<NearlysevendayBean> = PublishSubject.create()
        private fun nearlySevenDaySubject(): Subject<NearlysevendayBean> = nearlySevenDaySubject
        fun nearlySevenDayObservable(): Observable<NearlysevendayBean> = nearlySevenDaySubject

        private val e911InfoSubject: Subject<E911Info> = PublishSubject.create()
        private fun e911InfoSubject(): Subject<E911Info> = e911InfoSubject
        fun e911InfoObservable(): Observable<E911Info> = e911InfoSubject
    }
}
