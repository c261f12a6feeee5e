/*
 * Gives a screen one CombinedPlayer, driven by a camera uid and an integer playerType, and passes
 * most UI calls straight on to it. The init block injects deviceDataSource and userDataSource,
 * which the init overloads, the SD card checks and the alert query all need. An init overload
 * binds the player to a uid and its views. changePlaybackPlayer or changePlayer set playerType,
 * which init and dateChanged then read to choose between resuming, seeking and the HLS or P2P
 * paths. The SD card checks read tfstat and total from a camera built through
 * PlayerComponentHolder.cameraInterface. Alert queries return through AlertEventsCallback, which
 * hands results both to a ControlListener and to the player's own listener.
 */
package com.syvolin.yiplayer.viewmodel

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.dorvania.yicamera.util.AlertTimelineUtil
import com.dorvania.yicamera.util.SendAacUtil
import com.tutk.IOTC.AVIOCTRLDEFs
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.bean.DeviceUpdateInfo
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.Callback2
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.LoadCallback
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.PlayerListener
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.SeekBarEvent
import logging.delegate

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class PlayerViewModel : AutoDisposeViewModel() {
    var showCloudTip: Boolean = false
    var showDisableView: Boolean = false

    /**
     * Lateinit and filled by the init block's injection, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState

    /**
     * A single player instance for this view model's whole life; the init overloads call onDestroy
     * on it and reuse it instead of replacing it when the uid changes.
     */
    val combinedPlayer = CombinedPlayer()

    /**
     * Null until setUid or an init overload runs; needCheckSdCardAbnormal then looks up cloud info
     * with an empty string instead.
     */
    private var uid: String? = null
    /**
     * Starts at 0 and is set only by changePlaybackPlayer and the changePlayer overloads; the init
     * overloads and dateChanged test it for the value 1.
     */
    private var playerType: Int = 0
    val playerTypeData = MutableLiveData<Int>()
    /**
     * Has no initial value, so getLiveStatus throws NullPointerException until changeLiveStatus
     * has run once.
     */
    val liveStatusData = MutableLiveData<Boolean>()
    val showBottomYIWebView = MutableLiveData<Boolean>()
    /**
     * The only LiveData here with an initial value (false).
     */
    val cloudAdFoldData = MutableLiveData<Boolean>(false)

    init {
        // Runs after the property initializers above, so combinedPlayer already exists, but the
        // lateinit sources are usable only from this point on.
        PlayerComponentHolder.playerComponent.injectPlayerViewModel(this)
    }

    /**
     * True only when all of these hold: the device has no cloud service, useChinaFragment is true,
     * the given info is non-null and lacks simcardSupport, and at least one of the two preference
     * flags is set. Both flags default to false, so a fresh install returns false.
     */
    private fun needCheckSdCardAbnormal(mDeviceInfo: DeviceInfo2?):Boolean{
        val showSdCardAbnormal = SecurePreferences.getDefault()
            .getBooleanWithDefault("PREF_KEY_SHOW_SDCARD_ABNORMAL", false)
        val showSdCardStatus = SecurePreferences.getDefault()
            .getBooleanWithDefault("PREF_KEY_SHOW_SD_STATUS_TIP", false)
        val subscribeDeviceInfo =
            CloudManager.getInstance().findDeviceCloudInfo(this@PlayerViewModel.uid ?: "")
        // No cloud record for the uid counts as not in service.
        val inHostingService = subscribeDeviceInfo?.isInService() ?: false
        return !inHostingService && useChinaFragment()
                && mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)
                && (showSdCardAbnormal || showSdCardStatus)
    }

    fun useChinaFragment() = (userDataSource.isSupportAi() || userDataSource.isWifiOnly())

    fun getUid(): String? = uid

    fun setUid(uid: String) {
        this.uid = uid
    }

    /**
     * On the first call uid is null and the destroy step is skipped; the same uid keeps the
     * current session. The player is paused before the view is rebound. If isPlaying3 is false it
     * is initialised with the looked-up device and seekTime and resumed only when playerType is 1.
     * Otherwise, with playerType 1, a seekTime other than 0 or -1 seeks, e.g. 5000 calls
     * seekBy(5000) while -1 just resumes; any other playerType always resumes.
     */
    fun init(
        uid: String,
        context: Context,
        scopeProvider: AndroidLifecycleScopeProvider,
        bindView: View,
        seekTime: Long
    ) {
        this.uid?.let {
            if (it != uid) {
                combinedPlayer.onDestroy()
            }
        }
        combinedPlayer.pause()
        combinedPlayer.setRenderView(bindView)
        this.uid = uid
        if (!combinedPlayer.isPlaying3()) {
            combinedPlayer.init(deviceDataSource.findDevice(uid), context, scopeProvider, seekTime)
            if (playerType == 1) combinedPlayer.resume()
        } else {
            if (playerType == 1) {
                if (seekTime != 0L && seekTime != -1L) combinedPlayer.seekBy(seekTime)
                else combinedPlayer.resume()
            } else combinedPlayer.resume()
        }
    }

    /**
     * Same destroy, pause, init or seek flow as the single-view overload, but binds two views
     * through attachViews.
     */
    fun init(
        uid: String,
        context: Context,
        scopeProvider: AndroidLifecycleScopeProvider,
        bindView1: View,
        bindView2: View,
        seekTime: Long
    ) {
        this.uid?.let {
            if (it != uid) {
                combinedPlayer.onDestroy()
            }
        }
        combinedPlayer.pause()
        combinedPlayer.attachViews(bindView1, bindView2)
        this.uid = uid
        if (!combinedPlayer.isPlaying3()) {
            combinedPlayer.init(deviceDataSource.findDevice(uid), context, scopeProvider, seekTime)
            if (playerType == 1) combinedPlayer.resume()
        } else {
            if (playerType == 1) {
                if (seekTime != 0L && seekTime != -1L) combinedPlayer.seekBy(seekTime)
                else combinedPlayer.resume()
            } else combinedPlayer.resume()
        }
    }

    /**
     * Same flow again, binding three views through attachControls.
     */
    fun init(
        uid: String,
        context: Context,
        scopeProvider: AndroidLifecycleScopeProvider,
        bindView1: View,
        bindView2: View,
        bindView3: View,
        seekTime: Long
    ) {
        this.uid?.let {
            if (it != uid) {
                combinedPlayer.onDestroy()
            }
        }
        combinedPlayer.pause()
        combinedPlayer.attachControls(bindView1, bindView2, bindView3)
        this.uid = uid
        if (!combinedPlayer.isPlaying3()) {
            combinedPlayer.init(deviceDataSource.findDevice(uid), context, scopeProvider, seekTime)
            if (playerType == 1) combinedPlayer.resume()
        } else {
            if (playerType == 1) {
                if (seekTime != 0L && seekTime != -1L) combinedPlayer.seekBy(seekTime)
                else combinedPlayer.resume()
            } else combinedPlayer.resume()
        }
    }

    fun registerPlayerListener(playerListener: PlayerListener) {
        combinedPlayer.setListener(playerListener)
    }

    fun capture() {
        combinedPlayer.takeSnapshot()
    }

    /**
     * LiveData.value must be set on the main thread; the same flag also turns the player's P2P
     * auto reconnect on or off.
     */
    fun changeLiveStatus(isLive: Boolean) {
        liveStatusData.value = isLive
        combinedPlayer.setP2pAutoReconnect(isLive)
    }

    fun changeDevice(uid: String) {
        combinedPlayer.setHlsUrl(uid)
    }

    /**
     * Only records the type and publishes it; unlike changePlayer it neither calls
     * switchPlayerType nor rebinds views.
     */
    fun changePlaybackPlayer(playerType: Int) {
        this.playerType = playerType
        playerTypeData.value = playerType
    }

    fun connectCamera() {
        combinedPlayer.connectCamera()
    }

    /** The day of the player in use: the cloud player's on the cloud (1), else the SD card's. */
    fun dateChanged(position: Int) {
        if (playerType == 1) combinedPlayer.setHlsBitrate(position)
        else combinedPlayer.getP2pPlayer().currentDateIndex = position
    }

    fun deleteData(position: Int) {
        combinedPlayer.deleteData(position)
    }

    fun disconnect() {
        combinedPlayer.disconnect()
    }

    fun enablePtzListener() {
        combinedPlayer.enablePtzListener()
    }

    fun updatePassword(password: String) {
        combinedPlayer.setP2pUrl(password)
    }

    fun updatePasswordOnly(password: String) {
        combinedPlayer.setP2pFilePath(password)
    }

    fun start() {
        combinedPlayer.start()
    }

    fun stop() {
        combinedPlayer.stop()
    }

    fun destory() {
        combinedPlayer.onDestroy()
    }

    fun dragStateChanged(isDragging: Boolean) {
        combinedPlayer.setLooping(isDragging)
    }

    fun forceStartListening() {
        combinedPlayer.pauseRecording()
    }

    fun forceStopListening() {
        combinedPlayer.clearEvents()
    }

    fun getAlertEvents(
        startTime: Long,
        endTime: Long,
        uid: String,
        listener: CombinedPlayer.ControlListener
    ) {
        // Same query with needColorful false, so alert types reach the listener unnormalised.
        getAlertEvents(startTime, endTime, uid, listener, false)
    }

    fun getAlertEvents(startTime: Long, endTime: Long, uid: String, listener: CombinedPlayer.ControlListener, needColorful: Boolean) {
        // The type list holds only -1, sent with the two further -1 arguments to queryAlertEvents
        // together with the account from the user service.
        val alertTypeList = ArrayList<Int>()
        alertTypeList.add(-1)
        // Results arrive asynchronously in AlertEventsCallback, which keeps this view model to
        // reach the current player listener.
        PlayerComponentHolder.cameraInterface
            .queryAlertEvents(
                userDataSource.getUserService().geAccount(), false, uid, alertTypeList, startTime, endTime, -1, -1,
                AlertEventsCallback(needColorful,listener, this)
            )
    }

    /**
     * Two steps: resolve the P2P device for the info, then wrap it in a camera; the SD card
     * methods below repeat this lookup.
     */
    fun getAntsCamera(deviceInfo: DeviceInfo2): AntsCamera {
        val mAntsCamera = PlayerComponentHolder.cameraInterface.getP2PDevice(deviceInfo)
        return PlayerComponentHolder.cameraInterface.createCamera(mAntsCamera)
    }

    fun getCameraCurrentDay(): Int = combinedPlayer.getP2pFrameCount()

    fun getCameraDeviceInfo(deviceInfo: DeviceInfo2): AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp? {
        val mAntsCamera = PlayerComponentHolder.cameraInterface.getP2PDevice(deviceInfo)
        val antsCamera = PlayerComponentHolder.cameraInterface.createCamera(mAntsCamera)
        // Null when the camera or its cameraInfo is missing, otherwise the device info it holds,
        // which may itself be null.
        return if (antsCamera?.cameraInfo != null) antsCamera?.cameraInfo?.deviceInfo else null
    }

    fun getCameraEvents(): List<SeekBarEvent>? {
        return combinedPlayer.getEventList()
    }

    fun getCameraFirmwareVersion(
        deviceUpdateInfo: DeviceUpdateInfo,
        yiCallback: Callback2<DeviceUpdateInfo>
    ) {
        combinedPlayer.checkDeviceUpdate(deviceUpdateInfo, yiCallback)
    }

    fun getCameraVersion(yiCallback: Callback2<String>) {
        combinedPlayer.cancelDownload(yiCallback)
    }

    fun getCameraVideoDays(): List<CloudVideoDay> = combinedPlayer.getCloudVideoList()

    fun getCurrentSpeed(): Int = combinedPlayer.getCurrentPosition3()

    fun getCurrentTimeStamp(): Long = combinedPlayer.getP2pSeekPosition()

    fun getEvents() {
        val endTime = Date()
        val startCalendar = Calendar.getInstance()
        startCalendar.time = endTime
        // Events of the last 720 hours
        startCalendar.add(Calendar.HOUR, -720)
        // Worked value: 720 hours back is 2,592,000,000 ms before the current time, within
        // daylight saving shifts.
        val startTime = startCalendar.timeInMillis
        // Read separately from endTime, so the range ends a few milliseconds after the moment the
        // start was counted from.
        val endTimeMillis = System.currentTimeMillis()
        combinedPlayer.setProgressRange(startTime, endTimeMillis)
    }

    fun getLightStatus(yiCallback: Callback2<Int>) {
        combinedPlayer.setProgressCallback(yiCallback)
    }

    fun getLiveStatus(): Boolean = liveStatusData.value!!

    fun getPlayMode() {
        combinedPlayer.startLivePreview()
    }

    fun getPlayerListener(): PlayerListener? {
        return combinedPlayer.getPlayerListener()
    }

    fun getRealtimeState() {
        combinedPlayer.resetP2pBuffer()
    }

    fun getWatchCount() {
        combinedPlayer.clearCache()
    }

    /**
     * False when the uid has no device or its did is null or empty; otherwise isAlarmActive
     * decides for the given minutes.
     */
    fun hasBearAlert(uid: String, minutes: Int): Boolean {
        val deviceInfo: DeviceInfo2? = deviceDataSource.findDevice(uid)
        deviceInfo?.let {
            if (it.did?.isNotEmpty() == true) {
                return deviceDataSource.isAlarmActive(it.did, minutes)
            }
        }
        return false
    }

    fun isHaveSdcard(): Boolean {
        // The player's P2P stream info is used as the device info for the abnormal card test.
        if (needCheckSdCardAbnormal(combinedPlayer.getP2pStreamInfo())) {
            // With the test on, a connected player also needs isP2pStreaming false; with it off,
            // being connected is enough.
            return combinedPlayer.isConnected() && !combinedPlayer.isP2pStreaming()
        } else return combinedPlayer.isConnected()
    }

    /**
     * Null device info gives false, and tfstat 5 always gives false. With needCheckSdCardAbnormal
     * on, the listed abnormal states also give false. Example: tfstat 0 with total 0 returns false
     * when the check is on and true when it is off.
     */
    fun isHaveSdcard(deviceInfo: DeviceInfo2): Boolean {
        val mAntsCamera = PlayerComponentHolder.cameraInterface.getP2PDevice(deviceInfo)
        val antsCamera = PlayerComponentHolder.cameraInterface.createCamera(mAntsCamera)
        // Logged before the null check below, so the log line also runs when there is no device
        // info.
        delegate.errorNoTag("playviewmodel mAntsCamera = ${antsCamera} deviceinfo = ${antsCamera.cameraInfo.deviceInfo}")
        if (antsCamera.cameraInfo.deviceInfo != null) {
            val sdInfo = antsCamera.cameraInfo.deviceInfo
            if (needCheckSdCardAbnormal(deviceInfo)) {
                // States 2, 3, 8, 9, 10 and state 0 without capacity mean an abnormal card
                val abnormal = sdInfo.tfstat == 2 || sdInfo.tfstat == 3
                        || sdInfo.tfstat == 8 || sdInfo.tfstat == 9 || sdInfo.tfstat == 10
                        || (sdInfo.tfstat == 0 && sdInfo.total == 0)
                return sdInfo.tfstat != 5 && !abnormal
            }
            return sdInfo.tfstat != 5
        }
        return false
    }

    fun isListening(): Boolean = combinedPlayer.isPlaybackActive()

    fun isP2PFirstSeeked(): Boolean = combinedPlayer.isP2pReadyToPlay()

    fun isSdcardAbnormal(): Boolean = combinedPlayer.isP2pStreaming()

    fun isSpeaking(): Boolean = combinedPlayer.isVideoLoading()

    fun isTalking(): Boolean = combinedPlayer.isSeeking()

    fun loadCloudImageInfoFromAlert(uid: String) {
        // Any exception from the P2P player or its image loading is caught and only printed, so
        // callers get no error.
        try {
            val player = combinedPlayer
            // combinedPlayer is never null, so this block always runs.
            player?.let {
                val item = it.getP2pPlayer()
                item?.loadCloudImages(uid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only for tfstat 2 or 3, and only while PREF_KEY_SHOW_SD_HOOK is set; the preference
     * defaults to false.
     */
    fun needShowSdFormat(deviceInfo: DeviceInfo2): Boolean {
        val mAntsCamera = PlayerComponentHolder.cameraInterface.getP2PDevice(deviceInfo)
        val antsCamera = PlayerComponentHolder.cameraInterface.createCamera(mAntsCamera)
        delegate.errorNoTag("playviewmodel mAntsCamera = ${antsCamera} deviceinfo = ${antsCamera.cameraInfo.deviceInfo}")
        return antsCamera.cameraInfo.deviceInfo != null
                && (antsCamera.cameraInfo.deviceInfo.tfstat == 2 || antsCamera.cameraInfo.deviceInfo.tfstat == 3)
                && SecurePreferences.getDefault().getBooleanWithDefault(
            "PREF_KEY_SHOW_SD_HOOK",
            false
        )
    }

    fun onProgressChanging(time: Long) {
        combinedPlayer.setBufferPosition(time)
    }

    fun openSpeedVideo(speed: Int) {
        combinedPlayer.setHlsRate(speed)
    }

    fun pause() {
        combinedPlayer.pause()
    }

    /**
     * Checks only tfstat against 5, with no abnormal filtering or preferences, unlike
     * isHaveSdcard.
     */
    fun realHasSdcard(deviceInfo: DeviceInfo2): Boolean {
        val mAntsCamera = PlayerComponentHolder.cameraInterface.getP2PDevice(deviceInfo)
        val antsCamera = PlayerComponentHolder.cameraInterface.createCamera(mAntsCamera)
        // The camera is null-checked here, but cameraInfo is dereferenced without a check.
        return antsCamera != null && antsCamera.cameraInfo.deviceInfo != null && antsCamera.cameraInfo.deviceInfo.tfstat != 5
    }

    /**
     * The same tfstat 2 or 3 test as needShowSdFormat but without the preference gate, so it can
     * be true while that method returns false.
     */
    fun realSdAbnormal(deviceInfo: DeviceInfo2): Boolean {
        val mAntsCamera = PlayerComponentHolder.cameraInterface.getP2PDevice(deviceInfo)
        val antsCamera = PlayerComponentHolder.cameraInterface.createCamera(mAntsCamera)
        delegate.errorNoTag("playviewmodel mAntsCamera = ${antsCamera} deviceinfo = ${antsCamera.cameraInfo.deviceInfo}")
        return antsCamera.cameraInfo.deviceInfo != null
                && (antsCamera.cameraInfo.deviceInfo.tfstat == 2 || antsCamera.cameraInfo.deviceInfo.tfstat == 3)
    }

    fun reconnnect() {
        combinedPlayer.prepare()
    }

    fun removeCheckTimeout() {
        combinedPlayer.reconnectP2p()
    }

    fun removeListener() {
        combinedPlayer.restartP2p()
    }

    fun replaySdPlayback() {
        combinedPlayer.getP2pPlayer().resumeSdPlayback()
    }

    fun resume() {
        combinedPlayer.resume()
    }

    fun resumeVideo() {
        combinedPlayer.stopP2pStream()
    }

    fun seekTo(time: Long) {
        combinedPlayer.seekTo(time)
    }

    fun seekToWithDay(time: Long) {
        combinedPlayer.seekBy(time)
    }

    fun setCameraListener(cameraListener: CombinedPlayer.PlayerEventListener) {
        combinedPlayer.setPlayerEventListener(cameraListener)
    }

    fun setControlListener(controlListener: CombinedPlayer.ControlListener) {
        combinedPlayer.setDataSource(controlListener)
    }

    fun setCurrentTimeStamp(time: Long) {
        combinedPlayer.seekP2pToTime(time)
    }

    fun setNeedPincode(needPincode: Boolean) {
        combinedPlayer.setAutoPlay(needPincode)
    }

    fun setPauseSdPlaybackState(pauseSdPlayback: Boolean) {
        combinedPlayer.getP2pPlayer().onHistoryModeChanged(pauseSdPlayback)
    }

    fun setPlayMode(playMode: Int) {
        combinedPlayer.setPlaybackSpeed(playMode)
    }

    fun setPlayerType(playerType: Int) {

    }

    fun startListening() {
        combinedPlayer.startP2pVideo()
    }

    fun startRecording() {
        combinedPlayer.closeStream()
    }

    fun startSendAac(context: Context?) {
        // Must load first, since the frames fed on the next line are read from SendAacUtil after
        // loading.
        SendAacUtil.loadAac(context)
        combinedPlayer.feedFrames(SendAacUtil.aacFrames)
    }

    /**
     * Calls startTalkback first, then retryPlayback on the player.
     */
    fun startSpeak() {
        combinedPlayer.startTalkback()
        combinedPlayer.retryPlayback()
    }

    /**
     * Calls startTalkback like startSpeak, but follows it with prepareView instead.
     */
    fun startTalk() {
        combinedPlayer.startTalkback()
        combinedPlayer.prepareView()
    }

    fun stopListening() {
        combinedPlayer.startP2pRecord()
    }

    fun stopRecording(isManual: Boolean) {
        combinedPlayer.setLiveMode(isManual)
    }

    fun stopSendAac() {
        combinedPlayer.startTalkback()
    }

    fun stopSpeak() {
        combinedPlayer.releaseSurface()
    }

    fun stopTalk(flag: Boolean) {
        combinedPlayer.setLooping2(flag)
    }

    fun updateChangingTime(time: Long) {
        combinedPlayer.notifyPlaybackInfo(time)
    }

    fun updateCloudTimeBar4SpeedChange(speed: Int, needUpdateTimeBar: Boolean) {
        combinedPlayer.setHlsQuality(speed, needUpdateTimeBar)
    }

    fun getLightStatus(): Int = combinedPlayer.getRecordingState()

    fun seekToWithDay(time: Long, isFullVideo: Boolean) {
        combinedPlayer.seekAccurate(time, isFullVideo)
    }

    /**
     * Holds the options from getAlertEvents so the result can be shaped and sent to two places.
     */
    class AlertEventsCallback(val needColorful: Boolean, val listener: CombinedPlayer.ControlListener, val viewModel: PlayerViewModel) : LoadCallback<List<AlertItem>> {
        override fun onSuccess(result: List<AlertItem>) {
            var alerts = result
            // Only the colourful request normalises types; otherwise the server list is passed on
            // unchanged.
            if (needColorful) {
                alerts = AlertTimelineUtil.normalizeAlertTypes(result)
            }
            // The control listener always receives the list; the player listener receives it
            // through onInfo with code 44 only if one is registered.
            listener.setAlertEvents(alerts)
            viewModel.getPlayerListener()?.onInfo(44, alerts)
        }
        /**
         * A failure is only logged, so the listener gets no alerts and no call at all.
         */
        override fun onFailure() {
            delegate.errorNoTag("get alert event error")
        }

        /**
         * Logs the same message as onFailure and passes nothing on.
         */
        override fun onUpdate() {
            delegate.errorNoTag("get alert event error")
        }

    }

    /**
     * switchPlayerType receives true only for playerType 0, so 1 and every other value pass false.
     * playerTypeData is not updated here, so observers see only changes made through
     * changePlaybackPlayer.
     */
    fun changePlayer(playerType: Int, bindView: View) {
        this.playerType = playerType
        combinedPlayer.switchPlayerType(playerType == 0)
        combinedPlayer.setRenderView(bindView)
    }

    /**
     * Same type switch as the single-view overload, then binds two views through attachViews.
     */
    fun changePlayer(playerType: Int, bindView1: View, bindView2: View) {
        this.playerType = playerType
        combinedPlayer.switchPlayerType(playerType == 0)
        combinedPlayer.attachViews(bindView1, bindView2)
    }

    /**
     * Same type switch, then binds three views through attachControls.
     */
    fun changePlayer(playerType: Int, bindView1: View, bindView2: View, bindView3: View) {
        this.playerType = playerType
        combinedPlayer.switchPlayerType(playerType == 0)
        combinedPlayer.attachControls(bindView1, bindView2, bindView3)
    }

}
