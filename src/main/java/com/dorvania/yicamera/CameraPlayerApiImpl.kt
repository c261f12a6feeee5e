package com.dorvania.yicamera

import alert.AlertCallback
import alert.AlertResultListener
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import api.yi.HttpClientFactory
import app.api.ApiRequests
import app.rx.CommonObserver
import app.rx.DeviceInfo2
import callback.SuccessCallback
import com.bumptech.glide.request.RequestListener
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.base.DeviceShareManager
import com.dorvania.yicamera.bean.CloudDisplay
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.mp4recorder.MP4Recorder
import com.dorvania.yicamera.soundfile.VoiceManager
import com.dorvania.yicamera.util.AlbumUtil
import com.dorvania.yicamera.util.FileUtils
import com.dorvania.yicamera.util.GlideUtils
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.AntsCameraManage
import com.syvolin.camera.sdk.P2PDevice
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.Callback2
import com.syvolin.yiplayer.CameraPlayerApi
import com.syvolin.yiplayer.DeviceInfoWrapper
import com.syvolin.yiplayer.LoadCallback
import com.syvolin.yiplayer.VoiceItem
import com.syvolin.yiplayer.bean.CallAddUserInfo
import com.syvolin.yiplayer.bean.CallConfigUserInfo
import com.syvolin.yiplayer.bean.CallWallpaperInfo
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.tutk.IOTC.AVFrame
import dog.di.DogInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import player2.ResultCallback

/**
 * What the app hands the player module (PlayerComponentHolder.init, from AppInitializer): the
 * camera sessions of CameraFactory and the device list of DevicesManager, the recording of the live
 * stream by MP4Recorder, the album of AlbumUtil, and the alerts kept by AlertRepo. The robot module
 * (DogHolder.init) takes the same camera steps under its DogInterface names.
 */
class CameraPlayerApiImpl : CameraPlayerApi, DogInterface {

    private var lastPath: String? = null

    private val recorder: MP4Recorder get() = MP4Recorder.getInstance()

    private val context: Context get() = AntsApplication.getAntsApplication().applicationContext

    private fun account(): String = AccountManager.getInstance().user.userAccount

    /**
     * The app's device behind what the player holds: the device itself, the one a player's
     * DeviceInfoWrapper wraps, or the device list's entry with its uid.
     */
    private fun device(deviceInfo: DeviceInfo2): DeviceInfo? = when (deviceInfo) {
        is DeviceInfo -> deviceInfo
        is DeviceInfoWrapper -> device(deviceInfo.deviceInfo)
        else -> DevicesManager.getInstance().findByDidOrUid(deviceInfo.uid)
    }

    // ---- cameras and their P2P connections ----

    override fun getP2PDevice(deviceInfo: DeviceInfo2): P2PDevice =
        device(deviceInfo)?.toP2PDevice() ?: DeviceInfo.getP2PDevice(deviceInfo.uid)

    override fun createCamera(device: P2PDevice): AntsCamera =
        CameraFactory.getAntsCameraForDevice(device) ?: AntsCameraManage.getAntsCamera(device)

    override fun getCameraByDevice(deviceInfo: DeviceInfo2): AntsCamera = createCamera(getP2PDevice(deviceInfo))

    override fun isConnected(): Boolean = recorder.isEncoding

    /**
     * A TNP camera about to connect: the earliest connected TNP camera other than this one is
     * closed, so a session is free (as the app's live view does).
     */
    override fun closeDevice(uid: String) {
        CameraFactory.closeEarliestTnpCamera(uid)
    }

    /**
     * The recording was dropped (too short, or no file): its file is deleted.
     */
    override fun disconnectAll() {
        recorder.deleteTrashFile(recorder.filename)
    }

    /**
     * The live view goes away: a recording still running is stopped and its file deleted.
     */
    override fun stopAll() {
        if (recorder.isEncoding) {
            val filePath = recorder.filename
            recorder.stopVideo()
            recorder.deleteTrashFile(filePath)
        }
    }

    /**
     * A shared camera is opened: the visit is recorded with its owner.
     */
    override fun openCamera(uid: String) {
        DeviceShareManager.getInstance().uploadVisitRecord(uid, VisitRecordUploadCallback(AppManager.getInstance()))
    }

    override fun getCamera(uid: String): AntsCamera? =
        DevicesManager.getInstance().findByUid(uid)?.let { createCamera(it.toP2PDevice()) }

    override fun setOnlineState(deviceInfo: DeviceInfo2, online: Boolean) {
        device(deviceInfo)?.online = online
    }

    /**
     * Told that the live sound was muted: the app keeps nothing for it.
     */
    override fun refreshList() {
    }

    override fun syncDevices(uid: String?) {
        DevicesManager.getInstance().triggerSyncForUid(uid)
    }

    override fun onVoiceMemoChanged(uid: String?) {
        DevicesManager.getInstance().triggerSyncForUid(uid)
    }

    /** The server's answer (code 20000) on the main thread; a failure hands on its code and message. */
    private fun <T> Observable<JSONObject>.deliver(callback: Callback2<T>, result: (JSONObject) -> T) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(json: JSONObject) {
                    callback.onSuccess(result(json))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (e is OkHttpException) {
                        callback.onError(e.ecode, e.emsg)
                    } else {
                        callback.onError(-1, e.message)
                    }
                }
            })
    }

    override fun getWallpaperList(uid: String, callback: Callback2<ArrayList<CallWallpaperInfo>>) {
        ApiRequests.getDefaultWallpaperList(uid).deliver(callback) { json ->
            CallWallpaperInfo.parseWallpaperList(json.optJSONArray("data") ?: org.json.JSONArray())
        }
    }

    override fun updateWallpaperList(uid: String, wallpaperId: Int, callback: Callback2<Boolean>) {
        ApiRequests.updateDeviceWallpaper(uid, wallpaperId).deliver(callback) { true }
    }

    override fun getCallButtonConfigList(uid: String, callback: Callback2<ArrayList<CallConfigUserInfo>>) {
        ApiRequests.getButtonConfigList(uid).deliver(callback) { json ->
            CallConfigUserInfo.parseCallConfigUserList(json.optJSONArray("data") ?: org.json.JSONArray())
        }
    }

    override fun updateCallButtonConfig(uid: String, buttonNumber: String, configUserInfo: String, callback: Callback2<Boolean>) {
        ApiRequests.updateButtonConfig(uid, buttonNumber, configUserInfo).deliver(callback) { true }
    }

    override fun getCallButtonShareAccountList(context: Context?, uid: String, callback: Callback2<ArrayList<CallAddUserInfo>?>) {
        DeviceShareManager.getInstance().getShareDetails(uid) { success, code, details ->
            if (!success) {
                callback.onError(code, null)
                return@getShareDetails
            }
            val added = CallAddUserInfo().apply {
                section = CallAddUserInfo.SECTION_ADDED
                sectionName = context?.getString(R.string.call_add_section_added) ?: ""
                details?.forEach { detail ->
                    accounts.add(CallAddUserInfo.CallAccountInfo().apply {
                        account = detail.nickName
                        userId = detail.userId
                    })
                }
            }
            DeviceShareManager.getInstance().getInvitationsByInviter(uid) { _, _, invitations ->
                val result = arrayListOf(added)
                val addedIds = added.accounts.map { it.userId }
                val inviting = invitations?.filter { it.userId !in addedIds }.orEmpty()
                if (inviting.isNotEmpty()) {
                    result.add(CallAddUserInfo().apply {
                        section = CallAddUserInfo.SECTION_INVITING
                        sectionName = context?.getString(R.string.call_add_section_inviting) ?: ""
                        inviting.forEach { invitation ->
                            accounts.add(CallAddUserInfo.CallAccountInfo().apply {
                                account = invitation.nickName
                                userId = invitation.userId
                            })
                        }
                    })
                }
                result.sortWith(CallSectionComparator<CallAddUserInfo>())
                callback.onSuccess(result)
            }
        }
    }

    override fun verifyCode(code: String, callback: Callback2<Boolean>) {
        ApiRequests.applyInviteCode(code).deliver(callback) { true }
    }

    override fun queryAllDevices(callback: ResultCallback<List<VoiceItem>>) {
        VoiceManager.getOrCreate(account()).getVoices(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VoiceListConsumer(SuccessCallback { callback.onSuccess(it) }), { callback.onFailure() })
    }

    /**
     * The device's view password from the server (its pin code turned into a token), kept in the
     * device list before the callback hears it.
     */
    override fun queryDeviceVersion(deviceInfo: DeviceInfo2, callback: Callback2<String>) {
        val device = device(deviceInfo) ?: return callback.onError(-1, "")
        HttpClientFactory.getClient(device.isH18OrM20Mi()).createPincodeToken(account(), device.DID, device.pinCode,
            RefreshPasswordCallback(callback, device))
    }

    /**
     * The server's connect info of the device: a device on XP2P takes it into its fields, which
     * the caller then reads.
     */
    override fun fetchXp2pInfo(deviceInfo: DeviceInfo2, callback: Callback2<String>) {
        DevicesManager.getInstance().fetchP2pInfo(deviceInfo.uid, null, false, callback)
    }

    override fun verifyPincode(deviceInfo: DeviceInfo2, pin: String, callback: Callback2<JSONObject>) {
        val device = device(deviceInfo) ?: return callback.onError(-1, "")
        HttpClientFactory.getClient(device.isH18OrM20Mi()).createPincodeToken(account(), device.DID, pin,
            PinCodeCallback(device, pin, callback))
    }

    override fun setResolution(deviceInfo: DeviceInfo2, resolution: Int) {
        device(deviceInfo)?.resolution = resolution
    }

    /**
     * Same step as closeDevice: a session is freed for the TNP camera about to connect.
     */
    override fun refreshConnectInfo(uid: String) {
        CameraFactory.closeEarliestTnpCamera(uid)
    }

    /**
     * The camera reported the TNP library not ready (-3001): the library is initialized again,
     * forced when expired is true, off the main thread.
     */
    override fun setConnectInfoExpired(expired: Boolean) {
        Observable.just("").subscribeOn(Schedulers.io()).subscribe(TnpInitObserver(AppManager.getInstance(), expired))
    }

    override fun fetchTnpConnectInfo(camera: AntsCamera, uid: String, callback: Callback2<String>?) {
        DevicesManager.getInstance().fetchP2pInfo(uid, camera, false, callback)
    }

    override fun saveP2pTypeInfo(context: Context, uid: String?, p2pType: String?, ability: Int) {
        CameraFactory.updateP2pInfo(context, uid, p2pType, ability)
    }

    // ---- what the live view shows and records ----

    override fun loadCoverImage(context: Context?, imageView: ImageView, deviceInfo: DeviceInfo2) {
        GlideUtils.displayDeviceSnapshot(context, imageView, device(deviceInfo), false)
    }

    override fun loadDeviceSnapshot(context: Context?, deviceInfo: DeviceInfo2, listener: RequestListener<Bitmap>) {
        GlideUtils.loadDeviceSnapshot(context, device(deviceInfo), listener)
    }

    override fun onVideoFrame(frame: AVFrame, deviceInfo: DeviceInfo2) {
        if (recorder.isEncoding) {
            recorder.writeVideoFrame(frame)
        }
    }

    override fun onAudioData(frame: AVFrame, deviceInfo: DeviceInfo2) {
        if (recorder.isEncoding) {
            recorder.writeAudioFrame(frame)
        }
    }

    /**
     * Told that the live audio was muted: the app keeps nothing for it.
     */
    override fun onAudioMuted() {
    }

    /**
     * Called where the camera reported the TNP library not ready (-3001), like
     * setConnectInfoExpired.
     */
    override fun setSoundEnabled(enabled: Boolean) {
        setConnectInfoExpired(enabled)
    }

    /**
     * Starts recording the live stream (or playback, when live is false) into a new dated file.
     */
    override fun updateLiveStream(live: Boolean, firmwareVersion: String, resolution: Int, deviceInfo: DeviceInfo2) {
        recorder.startRecord(FileUtils.buildDatedFilePath(".mp4"), live, firmwareVersion, resolution, device(deviceInfo))
    }

    override fun setRecordListener(listener: AlertResultListener?) {
        if (listener == null) {
            recorder.clearOnRecordListener()
        } else {
            recorder.setOnRecordListener(listener)
        }
    }

    /** A recording is running: the timeline is not to be moved, the tip says so. */
    override fun shouldShowRecordTip(): Boolean = recorder.isEncoding

    /** A recording is running, and it goes on while the screen is stopped. */
    override fun shouldKeepWatchTimer(): Boolean = recorder.isEncoding

    override val isCameraBusy: Boolean
        get() = recorder.isEncoding

    override val currentPlayUrl: String?
        get() = recorder.filename

    override fun notifyTranscodeState(state: Int, path: String?, progress: Int) {
        AlbumUtil.getInstance().notifyGalleryTranscode(context, path, state, progress)
    }

    override fun addToAlbum(path: String, callback: AlertCallback) {
        AlbumUtil.getInstance().addToAlbum(path, callback)
    }

    override fun addLocalMedia(path: String?, type: Int) {
        AlbumUtil.getInstance().notifyGalleryAdd(context, path)
    }

    override fun getLastPath(): String? = lastPath

    override fun setLastPath(path: String?) {
        lastPath = path
    }

    override fun onScreenshotSaved() {
        AlbumUtil.getInstance().incrementPhotoCount()
    }

    /** The album changed: its counts and lists are read again next time. */
    override fun clearCache() {
        AlbumUtil.getInstance().clearCache()
    }

    override fun notifyAlbumChanged() {
        AlbumUtil.getInstance().clearCache()
    }

    /** Stops the recording; the file is kept for the album. */
    override fun destroy() {
        recorder.stopVideo()
    }

    // ---- alerts the app keeps ----

    /**
     * From the alerts kept on the phone; -1 among alertTypes means any type. The flag, limit and
     * offset are not used by the phone's store (the callers pass false, -1, -1).
     */
    override fun queryAlertEvents(
        account: String,
        flag: Boolean,
        uid: String,
        alertTypes: List<Int>,
        startTime: Long,
        endTime: Long,
        limit: Int,
        offset: Int,
        callback: LoadCallback<List<AlertItem>>
    ) {
        Observable.fromCallable {
            // the did column holds the camera's uid, as Alert.parseAlert stores the server's "uid"
            val dao = AlertRepo.getAlertDao()
            when {
                dao == null -> emptyList()
                alertTypes.contains(-1) -> dao.selectAlertListByDevice(account, uid, startTime, endTime)
                else -> dao.selectAlertListByCategoryAndDevice(account, arrayOf(uid), startTime, endTime, alertTypes.toIntArray())
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<List<Alert>>() {
                override fun onNext(alerts: List<Alert>) {
                    callback.onSuccess(alerts)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onFailure()
                }
            })
    }

    override fun getRecordById(id: String?): AlertItem? =
        if (id == null) null else AlertRepo.getAlertDao()?.selectAlertsByMid(id)?.firstOrNull()

    override fun updateAlert(alert: AlertItem) {
        AlertRepo.updateAlert(alert as Alert)
    }

    override fun saveRecord(userName: String?, alert: AlertItem, callback: ResultCallback<AlertItem>) {
        AlertRepo.refreshAlert(alert as Alert)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<Alert>() {
                override fun onNext(t: Alert) {
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onFailure()
                }
            })
    }

    /**
     * No server call of the app gives the live view's cloud display; the observer completes with
     * none, and the ad title stays unset.
     */
    override fun fetchCloudDisplay(observer: CommonObserver<CloudDisplay>) {
        observer.onComplete()
    }

    // ---- the robot module's names for the same camera steps (DogInterface) ----

    /** The robot player's -1007 (too many sessions): as closeDevice. */
    override fun removeDevice(uid: String) {
        closeDevice(uid)
    }

    /** The robot player's -3001 (TNP library not ready): as setConnectInfoExpired. */
    override fun setEnabled(enable: Boolean) {
        setConnectInfoExpired(enable)
    }

    /** The robot player's -3007/-3023 with no stored server or key: as fetchTnpConnectInfo. */
    override fun connectCamera(mAntsCamera: AntsCamera, uid: String, callback: Callback2<String>?) {
        fetchTnpConnectInfo(mAntsCamera, uid, callback)
    }
}
