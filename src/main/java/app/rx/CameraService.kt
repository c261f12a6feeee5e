package app.rx

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.dorvania.yicamera.bean.SubTitleInfo
import com.syvolin.base.ui.BaseFragment
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.P2PDevice

import io.reactivex.Observable

import org.json.JSONArray
import org.json.JSONObject

/**
 * Rx 响应式 /相机 设备  service
 */

interface CameraService {
    // === 设备管理 ===
    fun getDeviceList(): List<DeviceInfo2>
    fun getDeviceListCache(): List<DeviceInfo2>
    fun setDevices(list: List<DeviceInfo2>)
    /**
     * Returns null when no device has this uid.
     */
    fun findDevice(uid: String): DeviceInfo2?

    /** findDevice under the name the player pages call it by. */
    fun getDeviceInfo(uid: String): DeviceInfo2? = findDevice(uid)
    fun getAllDevices(): List<DeviceInfo2>
    /** The full device list under the name the player screens ask for it by. */
    fun getDeviceList2(): List<DeviceInfo2> = getAllDevices()
    fun getSharedDevices(): List<DeviceInfo2>
    fun getBoundDevices(): List<DeviceInfo2>
    fun getCameraDevices(): List<DeviceInfo2>
    fun getDisplayDevices(): List<DeviceInfo2>
    fun getDeviceCount(): Int
    fun refreshDevice(uid: String)
    fun removeDevice(uid: String)
    fun isDeviceOnline(uid: String): Boolean

    // === 绑定/重置 ===
    fun isUidBound(uid: String): Boolean
    /**
     * The answer arrives through commonObserver. CommonObserver's default onError only logs, so
     * override it to react to failures.
     */
    fun checkBindStatus(uid: String, commonObserver: CommonObserver<Boolean>)
    fun resetDevice(uid: String)
    fun unbindDevice(uid: String)

    // === 直播/回放 ===
    fun openLivePage(uid: String, activity: Activity)
    fun openPlaybackPage(uid: String, activity: Activity)
    fun openAlertPage(uid: String, activity: Activity)
    fun openSharePage(param: String, activity: Activity)

    // === 服务状态 ===
    fun getServiceStatus(uid: String): ServiceStatus?
    fun isCloudEnabled(): Boolean
    fun isAlarmActive(did: String, minutes: Int): Boolean

    // === 设备操作 ===
    fun updateStatus(uid: String, status: String, commonObserver: CommonObserver<Boolean>)
    /**
     * Like the other fetch methods, this returns nothing directly; results and errors reach the
     * observer.
     */
    fun fetchDeviceStatus(commonObserver: CommonObserver<String>)
    fun fetchAlertList(commonObserver: CommonObserver<SubTitleInfo>)
    /** The ad switches (day, type, user, userType) that AdSwitchManager reads. */
    fun fetchAdSwitches(commonObserver: CommonObserver<JSONObject>)
    fun fetchAlertSwitch(userId: String, uid: String, commonObserver: CommonObserver<AlertSwitchInfo>)
    fun fetchStatusCode(uid: String, commonObserver: CommonObserver<Int>)
    fun fetchDeviceConfig(did: String, useV2: Boolean, commonObserver: CommonObserver<JSONObject>)
    /**
     * Unlike the fetch methods, this hands back the stream. The caller subscribes to it and owns
     * the disposal.
     */
    fun fetchDeviceInfoStream(did: String, version: String): Observable<JSONObject>
    fun queryTimeRange(uid: String, startTime: String, endTime: String, commonObserver: CommonObserver<Boolean>)
    fun fetchAppConfig(commonObserver: CommonObserver<JSONObject>)
    fun downloadFile(did: String, fileKey: Int, fileName: String, commonObserver: CommonObserver<JSONObject>)
    fun fetchFaceList(uid: String, commonObserver: CommonObserver<MutableList<Any>>)
    /**
     * Always returns an AntsCamera. It never returns null.
     */
    fun createCamera(p2PDevice: P2PDevice): AntsCamera

    /** createCamera under the name the device pages call it by. */
    fun getAntsCamera(p2PDevice: P2PDevice): AntsCamera = createCamera(p2PDevice)
    fun fetchLastTime(uid: String, commonObserver: CommonObserver<Long>)
    fun getDeviceJsonList(): JSONArray
    fun getP2PDevice(deviceInfo: DeviceInfo2): P2PDevice
    fun fetchFileList(
        did: String,
        fileKey: Int,
        language: String,
        useV2: Boolean,
        commonObserver: CommonObserver<JSONObject>
    )

    // === 告警开关 ===
    fun updateAlertSwitch(
        deviceInfo: DeviceInfo2,
        alertSwitchInfo: AlertSwitchInfo,
        commonObserver: CommonObserver<Any>
    )

    // === 页面跳转 ===
    fun openCloudPage(activity: FragmentActivity?)
    fun openDeviceSettings(uid: String, activity: Activity)
    fun openUpgradePage(activity: FragmentActivity?)
    fun openFilterPage(filter: String, activity: Activity)

    /**
     * Opens the fall detection setup for the camera saved under "CurFallDetectionCamera": the
     * location tutorial once the legal terms are agreed to, the legal terms page before that.
     */
    fun openFallDetection(activity: Activity?)

    /**
     * Asks the server to record a time-lapse of uid ending at endTime; the observer hears true when
     * the server took it, false otherwise.
     */
    fun startTimelapsedPhotography(uid: String, endTime: String, duration: String, commonObserver: CommonObserver<Boolean>)

    /** A Stripe payment token for the purchase page; the observer hears it or the failure. */
    fun requestStripeToken(commonObserver: CommonObserver<String>)

    // === UI ===
    fun <T : BaseFragment> createFragment(uid: String, type: Int): BaseFragment
    /**
     * The return type is BaseFragment whatever T is, so callers need a cast to use the concrete
     * type.
     */
    fun <T : BaseFragment> createUidFragment(uid: String): BaseFragment
    fun checkAccountActive(uid: String, commonObserver: CommonObserver<Boolean>)

    fun requestAiSetting(
        uid: String,
        mode: Int,
        servermodel: String,
        aiType: Int,
        commonObserver: CommonObserver<JSONObject>
    )
}
