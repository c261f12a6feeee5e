package app.rx

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import api.yi.HttpClientFactory
import app.api.ApiRequests
import app.cloud2.CloudApi4
import app.cloud2.JsonResponseHandler
import api.yi.ApiCallback
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.activity.camera.CameraPlayerActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.base.YiHttpManager
import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.SubTitleInfo
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.falldetection.FDLegalTermsActivity
import com.dorvania.yicamera.falldetection.TutorialPickALocationActivity
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.ui.BaseFragment
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.AntsCameraManage
import com.syvolin.camera.sdk.P2PDevice
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.ui.PlayerMessageFragment
import com.syvolin.yiplayer.ui.SdcardFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's CameraService (the component's deviceDataSource): the device list of DevicesManager,
 * its server calls, the camera sessions of CameraFactory, and the app's device pages.
 */
class DeviceDataSourceImpl : CameraService {

    private val manager: DevicesManager get() = DevicesManager.getInstance()

    private fun <T> Observable<T>.deliver(observer: CommonObserver<T>) =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)

    override fun getDeviceList(): List<DeviceInfo2> = manager.deviceList

    override fun getDeviceListCache(): List<DeviceInfo2> = manager.sortedVisibleDevices

    override fun setDevices(list: List<DeviceInfo2>) {
        manager.replaceDevices(list.filterIsInstance<DeviceInfo>())
    }

    override fun findDevice(uid: String): DeviceInfo2? = manager.findByDidOrUid(uid)

    override fun getAllDevices(): List<DeviceInfo2> = manager.deviceList

    override fun getSharedDevices(): List<DeviceInfo2> = manager.deviceList

    override fun getBoundDevices(): List<DeviceInfo2> = manager.ownedDevices

    override fun getCameraDevices(): List<DeviceInfo2> = manager.nonFeedDevices

    override fun getDisplayDevices(): List<DeviceInfo2> = manager.visibleDevices

    override fun getDeviceCount(): Int = manager.deviceList.size

    override fun refreshDevice(uid: String) {
        manager.triggerSyncForUid(uid)
    }

    override fun removeDevice(uid: String) {
        manager.findByUid(uid)?.let { manager.removeDevice(it) }
    }

    override fun isDeviceOnline(uid: String): Boolean = manager.findByUid(uid)?.isOnline == true

    override fun isUidBound(uid: String): Boolean = manager.findOwnedByUid(uid) != null

    override fun checkBindStatus(uid: String, commonObserver: CommonObserver<Boolean>) {
        commonObserver.onNext(isUidBound(uid))
        commonObserver.onComplete()
    }

    override fun resetDevice(uid: String) {
        manager.triggerSyncForUid(uid)
    }

    override fun unbindDevice(uid: String) {
        manager.findByUid(uid)?.let { manager.deleteDevice(it, null) }
    }

    override fun openLivePage(uid: String, activity: Activity) {
        val device = manager.findByUid(uid) ?: return
        activity.startActivity(
            Intent(activity, CameraPlayerActivity::class.java)
                .putExtra("uid", uid)
                .putExtra("is_ball_camera", device.isBallCamera)
                .putExtra("is_need_pin_code", device.needPinCode())
        )
    }

    override fun openPlaybackPage(uid: String, activity: Activity) {
        ARouter.getInstance().build("/app/video_player").withString("uid", uid).navigation(activity)
    }

    override fun openAlertPage(uid: String, activity: Activity) {
        ARouter.getInstance().build("/system/camera_alarm_notify").withString("uid", uid).navigation(activity)
    }

    override fun openSharePage(param: String, activity: Activity) {
        ARouter.getInstance().build("/app/device_share").withString("uid", param).navigation(activity)
    }

    override fun getServiceStatus(uid: String): ServiceStatus? = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid)

    override fun isCloudEnabled(): Boolean = manager.hasCloudAccess()

    override fun isAlarmActive(did: String, minutes: Int): Boolean {
        val device = manager.findByDidOrUid(did) ?: return false
        return AccountManager.getInstance().shouldAlert(device.uid, System.currentTimeMillis() - minutes * 60_000L)
    }

    override fun updateStatus(uid: String, status: String, commonObserver: CommonObserver<Boolean>) {
        YiHttpManager.deleteTimelapse(uid, answer(commonObserver))
    }

    override fun fetchDeviceStatus(commonObserver: CommonObserver<String>) {
        manager.refreshOnlineStatus().toObservable().map { manager.onlineSummary }.deliver(commonObserver)
    }

    override fun fetchAlertList(commonObserver: CommonObserver<SubTitleInfo>) {
        commonObserver.onComplete()
    }

    /** The ad service is not reached here: no switches arrive, the observer only completes. */
    override fun fetchAdSwitches(commonObserver: CommonObserver<JSONObject>) {
        commonObserver.onComplete()
    }

    override fun fetchAlertSwitch(userId: String, uid: String, commonObserver: CommonObserver<AlertSwitchInfo>) {
        val device = manager.findByUid(uid) ?: return commonObserver.onComplete()
        HttpClientFactory.getClient(device.isH18OrM20Mi()).getAlertSwitch(device.getDid(), AccountManager.getInstance().user.userAccount, object : ApiCallback<AlertSwitchInfo>() {
            override fun onSuccess(code: Int, result: AlertSwitchInfo?) {
                result?.let { commonObserver.onNext(it) }
                commonObserver.onComplete()
            }

            override fun onFailure(errorCode: Int, bundle: Bundle?) {
                commonObserver.onComplete()
            }
        })
    }

    /** The sleep setting of a 4G camera (CameraDormancyActivity's): its type 1-3 is 5, 10 or 15 minutes. */
    override fun fetchStatusCode(uid: String, commonObserver: CommonObserver<Int>) {
        val user = AccountManager.getInstance().user
        CloudApi4(user.userToken, user.userTokenSecret).getSleepRecord(uid, object : JsonResponseHandler() {
            override fun handleResponse(statusCode: Int, response: String?) {
                commonObserver.onComplete()
            }

            override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {
                commonObserver.onNext(response?.optJSONObject("data")?.optInt("type") ?: 0)
                commonObserver.onComplete()
            }
        })
    }

    /** The voice packages the camera can take, as CameraVoicePackageActivity lists them. */
    override fun fetchDeviceConfig(did: String, useV2: Boolean, commonObserver: CommonObserver<JSONObject>) {
        ApiRequests.getVoicePackages(did, useV2).deliver(commonObserver)
    }

    override fun fetchDeviceInfoStream(did: String, version: String): Observable<JSONObject> = manager.fetchDeviceSettings(did)

    override fun queryTimeRange(uid: String, startTime: String, endTime: String, commonObserver: CommonObserver<Boolean>) {
        commonObserver.onNext(manager.findByUid(uid)?.hasValidCloudService() == true)
        commonObserver.onComplete()
    }

    override fun fetchAppConfig(commonObserver: CommonObserver<JSONObject>) {
        commonObserver.onNext(JSONObject().put("abilities", manager.abilityArray))
        commonObserver.onComplete()
    }

    /** Binds the chosen voice package to the camera on the server. */
    override fun downloadFile(did: String, fileKey: Int, fileName: String, commonObserver: CommonObserver<JSONObject>) {
        ApiRequests.setDeviceLanguageType1(did, fileKey, fileName).deliver(commonObserver)
    }

    override fun fetchFaceList(uid: String, commonObserver: CommonObserver<MutableList<Any>>) {
        commonObserver.onNext(ArrayList(manager.companionCats))
        commonObserver.onComplete()
    }

    override fun createCamera(p2PDevice: P2PDevice): AntsCamera =
        CameraFactory.getAntsCameraForDevice(p2PDevice) ?: AntsCameraManage.getAntsCamera(p2PDevice)

    override fun fetchLastTime(uid: String, commonObserver: CommonObserver<Long>) {
        commonObserver.onComplete()
    }

    override fun getDeviceJsonList(): JSONArray = manager.abilityArray

    override fun getP2PDevice(deviceInfo: DeviceInfo2): P2PDevice =
        (deviceInfo as? DeviceInfo)?.toP2PDevice() ?: DeviceInfo.getP2PDevice(deviceInfo.uid)

    /** The voice package file of this language (its data: uploadUrl and md5Code). */
    override fun fetchFileList(did: String, fileKey: Int, language: String, useV2: Boolean, commonObserver: CommonObserver<JSONObject>) {
        (if (useV2) ApiRequests.getLanguageFileUrl(did, fileKey, language, 1) else ApiRequests.getPackageFileUrl(did, fileKey, language, 1))
            .map { it.optJSONObject("data") ?: JSONObject() }.deliver(commonObserver)
    }

    override fun updateAlertSwitch(deviceInfo: DeviceInfo2, alertSwitchInfo: AlertSwitchInfo, commonObserver: CommonObserver<Any>) {
        (deviceInfo as? DeviceInfo)?.let { manager.pushAlertSwitch(it, alertSwitchInfo) }
        commonObserver.onNext(alertSwitchInfo)
        commonObserver.onComplete()
    }

    override fun openCloudPage(activity: FragmentActivity?) {
        ARouter.getInstance().build("/system/cloud_feature").navigation(activity)
    }

    override fun openDeviceSettings(uid: String, activity: Activity) {
        ARouter.getInstance().build("/system/camera_setting").withString("uid", uid).navigation(activity)
    }

    override fun openUpgradePage(activity: FragmentActivity?) {
        ARouter.getInstance().build("/camera/upgrade").navigation(activity)
    }

    override fun openFilterPage(filter: String, activity: Activity) {
        ARouter.getInstance().build("/system/choosedate").withString("filter", filter).navigation(activity)
    }

    override fun openFallDetection(activity: Activity?) {
        if (activity == null) return
        // The same choice as the device list's fall detection entry.
        val page = if (SecurePreferences.getDefault().getBooleanWithDefault("FD_LEGALTERMSAGREE", false)) {
            TutorialPickALocationActivity::class.java
        } else {
            FDLegalTermsActivity::class.java
        }
        activity.startActivity(Intent(activity, page))
    }

    override fun startTimelapsedPhotography(uid: String, endTime: String, duration: String, commonObserver: CommonObserver<Boolean>) {
        YiHttpManager.createTimelapse(uid, endTime, duration, answer(commonObserver))
    }

    /** A time-lapse request's answer: true on success, false on failure. */
    private fun answer(commonObserver: CommonObserver<Boolean>) = object : ApiCallback<Boolean>() {
        override fun onSuccess(code: Int, result: Boolean?) {
            commonObserver.onNext(result == true)
            commonObserver.onComplete()
        }

        override fun onFailure(errorCode: Int, bundle: Bundle?) {
            commonObserver.onNext(false)
            commonObserver.onComplete()
        }
    }

    /** No Stripe payment SDK is in this build (see StripeHelper), so no token comes. */
    override fun requestStripeToken(commonObserver: CommonObserver<String>) {
        commonObserver.onError(IllegalStateException("no Stripe payment SDK in this build"))
    }

    override fun <T : BaseFragment> createFragment(uid: String, type: Int): BaseFragment =
        if (type == 3) PlayerMessageFragment.newInstance(uid) else SdcardFragment.newInstance(uid)

    override fun <T : BaseFragment> createUidFragment(uid: String): BaseFragment = PlayerMessageFragment.newInstance(uid)

    override fun checkAccountActive(uid: String, commonObserver: CommonObserver<Boolean>) {
        commonObserver.onNext(AccountManager.getInstance().user.isLogin && manager.findByUid(uid) != null)
        commonObserver.onComplete()
    }

    override fun requestAiSetting(uid: String, mode: Int, servermodel: String, aiType: Int, commonObserver: CommonObserver<JSONObject>) {
        manager.setAiType(mode, uid, servermodel, aiType).deliver(commonObserver)
    }
}
