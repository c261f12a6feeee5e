package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.AntsCameraListener
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.devicefunction.directionctrl.PTZControlFragment
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlayerBinding
import com.syvolin.yiplayer.viewmodel.PlayerViewModel

import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter

import com.tutk.IOTC.AVFrame
import com.tutk.IOTC.AVIOCTRLDEFs
import com.xiaomi.fastvideo.PhotoView
import com.xiaomi.fastvideo.PhotoView2

import eventbus.AppConstants2

import javax.inject.Inject

/**
 * The live view of one camera (MainActivity's cloud tab, PlayerActivity): its layout is
 * fragment_player, its arguments are "uid", "FROM_CLOUD", "CLOUD_INTRO_PATH" and "alert_time".
 * The playback screens it hosts (PlaybackChinaFragment, PlaybackFragment, PlayerMessageFragment)
 * ask it for the user's services and the accurate-seek tips.
 * The camera's states show as SinglePlayerFragment and SinglePlayerView show them: an offline
 * camera its offline panel, a camera locked by a pin code ("is_need_pin_code") the pin pad until
 * the code is verified, a camera switched off its closed panel; a link that does not answer within
 * the connect time-out, or fails for another reason than those the link retries by itself, the
 * retry panel, whose button reconnects.
 */
class PlayerFragment : BasePlayerFragment(), AntsCameraListener, PTZControlFragment.SnapshotRequester {
    @Inject
    lateinit var platform: String
    @Inject
    lateinit var deviceDataSource: CameraService
    @Inject
    lateinit var userDataSource: AppState
    @Inject
    lateinit var yiStatistic: EventReporter

    private var binding: FragmentPlayerBinding? = null
    private var uid: String? = null
    /** The tag its callbacks log under. */
    val TAG = "PlayerFragment"
    private var mDeviceInfo: DeviceInfo2? = null
    private var mCamera: AntsCamera? = null
    private var fromCloud = false

    /** Set while the retry (or offline, or closed) panel stands: the link's later errors wait. */
    private var connectFailed = false

    /** The connect time-out: the attempt is given up and the retry shown (-3003/-1000). */
    private val connectRunnable = Runnable {
        mCamera?.disconnect()
        receiveErrorState("ui_connect_timeout", -3003, -1000)
    }

    /** When the SD card's accurate-seek tip was first shown (0: not yet). */
    val showSdAccurateTime: Long
        get() = SecurePreferences.getDefault().getLong(AppConstants2.prefKeyShowSdcardAccurateTime)

    /** When the cloud's accurate-seek tip was first shown (0: not yet). */
    val showCloudAccurateTime: Long
        get() = SecurePreferences.getDefault().getLong(AppConstants2.prefKeyShowCloudAccurateTime)

    override val deviceId: String
        get() = uid ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)
        mRootView = binding!!.root
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlayerComponentHolder.playerComponent.injectPlayer(this)
        uid = arguments?.getString("uid")
        fromCloud = arguments?.getBoolean("FROM_CLOUD", false) ?: false
        mDeviceInfo = uid?.let { deviceDataSource.findDevice(it) }
        binding!!.ivConnectRetry.setOnClickListener {
            binding?.flRetry?.visibility = View.GONE
            connectFailed = false
            handler.postDelayed(connectRunnable, CONNECT_TIMEOUT)
            reconnectCamera(true)
        }
        mDeviceInfo?.let {
            if (!it.isOnline()) {
                binding!!.flOffline.visibility = View.VISIBLE
                binding!!.tvOffline.setText(R.string.kC0)
            } else if (arguments?.getBoolean("is_need_pin_code", false) == true && it.isSetPincode() == 1) {
                showPincode(it)
            } else {
                openCamera(it)
            }
        }
        if (savedInstanceState == null) {
            // the China playback where the view model asks for it, else the international one;
            // both share this fragment's view models
            addPlayback(binding!!.flBottomContainer.id, if (ViewModelProviders.of(this)[PlayerViewModel::class.java].useChinaFragment()) PlaybackChinaFragment() else PlaybackFragment())
            addPtzControl(binding!!.flCameraControl.id, mDeviceInfo)
            ptzControlFragment?.setSnapshoter(this)
        }
    }

    private fun openCamera(deviceInfo: DeviceInfo2) {
        mCamera = PlayerComponentHolder.cameraInterface.getCameraByDevice(deviceInfo)
        mCamera?.setAntsCameraListener(this)
        mCamera?.connect()
        handler.removeCallbacks(connectRunnable)
        handler.postDelayed(connectRunnable, CONNECT_TIMEOUT)
        getDeviceInfo()
    }

    /**
     * As SinglePlayerView asks on each start: a camera switched off (close_camera 1) shows its
     * closed panel, and its link's errors are not acted on; any other answer hides the panel.
     */
    private fun getDeviceInfo() {
        mCamera?.commandHelper?.getDeviceInfo(object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
            override fun onResult(info: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp) {
                val closed = info.close_camera == 1
                binding?.llClose?.visibility = if (closed) View.VISIBLE else View.GONE
                showDeviceStatus(info)
                if (closed) {
                    connectFailed = true
                    handler.removeCallbacks(connectRunnable)
                }
            }

            override fun onError(errorCode: Int) {
            }
        })
    }

    /** The pin pad in its panel; once the code is verified the panel closes and the camera opens. */
    private fun showPincode(deviceInfo: DeviceInfo2) {
        val pincodeFragment = PincodeFragment()
        pincodeFragment.arguments = Bundle().apply { putString("uid", deviceInfo.uid) }
        pincodeFragment.closeListener = object : PincodeFragment.CloseListener {
            override fun onVerifyResult(verifySuccess: Boolean) {
                if (verifySuccess) {
                    binding?.flPincode?.visibility = View.GONE
                    openCamera(deviceInfo)
                    mCamera?.doStartPlayVideo()
                }
            }
        }
        childFragmentManager.beginTransaction().replace(binding!!.flPincode.id, pincodeFragment).commit()
        binding!!.flPincode.visibility = View.VISIBLE
    }

    /** A second after the optional disconnect, the link opens again (as SinglePlayerFragment's). */
    private fun reconnectCamera(needDisconnect: Boolean) {
        if (needDisconnect) {
            mCamera?.disconnect()
        }
        handler.postDelayed({
            mCamera?.connect()
            mCamera?.doStartPlayVideo()
            getDeviceInfo()
        }, 1000)
    }

    /**
     * The link's errors, by reason as PlayerListener maps them: a time-out, a refused or a full
     * session reconnect by themselves; an offline camera shows its panel; any other shows the
     * retry panel with the reason's text.
     */
    override fun receiveErrorState(error: String, type: Int, code: Int) {
        if (connectFailed || binding == null) {
            return
        }
        when (code) {
            -1005 -> reconnectCamera(true)
            -1002 -> reconnectCamera(mCamera?.cameraType != 2)
            -1007 -> {
                PlayerComponentHolder.cameraInterface.closeDevice(mCamera!!.uid)
                reconnectCamera(true)
            }
            -1001 -> {
                connectFailed = true
                handler.removeCallbacks(connectRunnable)
                binding!!.flOffline.visibility = View.VISIBLE
                binding!!.tvOffline.setText(R.string.kC0)
            }
            else -> {
                connectFailed = true
                handler.removeCallbacks(connectRunnable)
                binding!!.tvConnectError.text = getString(if (code == -1006) R.string.BG0 else R.string.il1) + "(" + type + ")"
                binding!!.flRetry.visibility = View.VISIBLE
            }
        }
    }

    override fun receivePasswordError(state: Int, code: Int) {
        receiveErrorState("password", code, state)
    }

    /** The first picture: the link answered, its time-out ends. */
    override fun receiveVideoInfoChanged(avFrame: AVFrame) {
        handler.removeCallbacks(connectRunnable)
    }

    override fun receiveVideoFrameData(avFrame: AVFrame) {}

    override fun receiveVideoFrameDataNew(avFrame: AVFrame) {}

    override fun receiveAudioFrameData(avFrame: AVFrame) {}

    override fun receiveConnectSuccess() {}

    override fun receiveStopSpeakingStatus(state: Int) {}

    override fun receiveConnectingProgress(state: Int) {}

    /** The camera's device info (cruise state, presets): the pan-tilt panel shows it. */
    override fun receiveDeviceInfo(type: Int, info: Any?) {
        (info as? AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp)?.let { showDeviceStatus(it) }
    }

    /** A new preset's picture: the live picture as the player shows it. */
    override fun requestSnapshot(callback: PhotoView.PhotoSnapCallback) {
        binding?.videoPlayer?.snap(PhotoView2.PhotoSnapCallback { bitmap -> callback.onSnap(bitmap) })
    }

    /** The pan-tilt panel, once its view stands, reads the camera's cruise state and presets. */
    private fun showDeviceStatus(info: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp) {
        ptzControlFragment?.takeIf { it.view != null }?.initCameraDeviceStatus(info)
    }

    override fun receiveSendIOError(errorCode: Int, size: Int) {}

    override fun receiveSpeakEnableInfo(enable: Boolean) {}

    override fun receiveP2pTypeInfo(p2pType: String, relay: Int) {
        PlayerComponentHolder.cameraInterface.saveP2pTypeInfo(requireContext().applicationContext, uid, p2pType, relay)
    }

    override fun onResume() {
        super.onResume()
        mCamera?.doStartPlayVideo()
    }

    override fun onPause() {
        super.onPause()
        if (!isIgnorePause) {
            mCamera?.pausePlay()
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        mCamera?.removeAntsCameraListener(this)
        mCamera?.doStopPlay()
        binding = null
        super.onDestroyView()
    }

    /**
     * Another device's cloud alert: the same screen plays that device.
     */
    override fun switchCloudPlay(deviceInfo: DeviceInfo2) {
        if (deviceInfo.uid == uid) {
            return
        }
        mCamera?.doStopPlay()
        mCamera?.removeAntsCameraListener(this)
        uid = deviceInfo.uid
        mDeviceInfo = deviceInfo
        connectFailed = false
        binding?.flRetry?.visibility = View.GONE
        binding?.flOffline?.visibility = View.GONE
        binding?.llClose?.visibility = View.GONE
        openCamera(deviceInfo)
        mCamera?.doStartPlayVideo()
    }

    /** Whether the device has the alarm (smart alert) service in force. */
    fun hasAlarmService(): Boolean {
        return findAlarmByUid(uid)?.isInService() == true
    }

    /** Null while the device's alarm service is unknown. */
    fun getIsAlarmFreeUser(): Boolean? {
        return findAlarmByUid(uid)?.let { !it.isInService() }
    }

    fun getIsCloudFreeUser(): Boolean {
        return findCloudByUid(uid)?.isInService() != true
    }

    override fun getIsFreeUser(): Boolean {
        return getIsCloudFreeUser() && !hasAlarmService()
    }

    /** The SD card's smart-alarm offer shows to AI users without the alarm service. */
    fun needShowSdCardSmartAlarm(): Boolean {
        return userDataSource.isSupportAi() && !hasAlarmService()
    }

    /** Shows the unpaid-order reminder while the device has no service in force. */
    fun updateOrderPayRemind() {
        binding?.llAlarmUnpaidReminder?.root?.visibility = if (getIsFreeUser()) View.VISIBLE else View.GONE
    }

    fun showCameraSmartAlarmError() {
        binding?.llAlarmReminder?.root?.visibility = View.VISIBLE
    }

    /** Shows the SD card's accurate-seek tip the first time, and keeps when it was shown. */
    fun updateSDAccurateText() {
        if (showSdAccurateTime == 0L) {
            binding?.llSDAccurateSeek?.visibility = View.VISIBLE
            SecurePreferences.getDefault().putLong(AppConstants2.prefKeyShowSdcardAccurateTime, System.currentTimeMillis())
        }
    }

    fun updateSDAccurateSeek() {
        binding?.llSDAccurateSeek?.visibility = View.GONE
    }

    fun updateCloudAccurateSeek() {
        binding?.llCloudAccurateSeek?.visibility = View.GONE
    }

    companion object {
        /** How long a connect attempt may take before the retry shows (SinglePlayerView's 30 s). */
        private const val CONNECT_TIMEOUT = 30_000L

        /** Set while a screen opened from the live view should not pause it. */
        @JvmStatic
        var isIgnorePause = false

        /** Whether the album's transcoding runs (the album and gallery wait for it). */
        @JvmStatic
        var isOpenTranscoding = false

        @JvmStatic
        var recordFlag = false

        @JvmStatic
        var saveInProgress = false

        /** The free-watch seconds played and allowed, as the player view counts them. */
        @JvmStatic
        var currentSec4 = 0

        @JvmStatic
        var watchLimitSec4 = 0

        /** Whether a video call (CameraCallActivity) holds the camera. */
        private var callActive = false

        @JvmStatic
        fun setCallActive(active: Boolean) {
            callActive = active
        }
    }
}
