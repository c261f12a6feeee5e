/*
 * Shows one camera's live view, choosing between an offline panel, a pincode prompt and a playing
 * stream for the device named by the "uid" argument. onViewCreated does the setup: it injects the
 * data sources, looks up the device, sizes the view and, only when the camera is online and not
 * pincode-locked, builds a fresh CameraPlayer with a PlayerListener and starts it muted. Lifecycle
 * callbacks pause, resume and tear down that one shared player. Orientation changes resize it
 * through setLandscapeLayout and setPortraitLayout, which also keep isFullScreen in step, and
 * talk, startSpeaking and stopSpeaking pass audio actions to the player.
 */
package com.syvolin.yiplayer.ui

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.yiplayer.DeviceInfoWrapper
import com.syvolin.yiplayer.CameraPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentSinglePlayerBinding
import com.syvolin.yiplayer.view.LoadingOverlay
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import java.io.File
import javax.inject.Inject

/**
 * SinglePlayerFragment
 *
 * Displays video stream via P2P/CameraPlayer.
 */
class SinglePlayerFragment : BaseFragment(), View.OnClickListener {

    // ==================== Fields ====================

    var p2PPlayer: CameraPlayer? = null

    /**
     * Raw device record and its wrapper, both set in onViewCreated; later code dereferences
     * deviceInfo with !!, so it must run first.
     */
    private var mDeviceInfo: DeviceInfo2? = null
    var deviceInfo: DeviceInfoWrapper? = null
    private var uid: String? = null
    private var iDeviceInfoLoaded: IDeviceInfoLoaded? = null

    private var mCameraProgressBar: LoadingOverlay? = null
    /**
     * Current video size in pixels, recomputed by each layout method; portrait height is 9:16 of
     * the shorter side times customScale, e.g. 1080 gives 1080*9/16 = 607 (integer division), then
     * 607*1.26 = 764.82, truncated to 764.
     */
    private var height = 0
    private var width = 0
    /**
     * Written only by the two layout methods, and read by the fullscreen button to decide which
     * orientation to request.
     */
    private var isFullScreen = false

    var binding: FragmentSinglePlayerBinding? = null
    /**
     * When true, the landscape layout hides the fullscreen button.
     */
    private var from_doorbell = false
    private val customScale: Float = 1.26f

    /**
     * Passed to both hasPermissions and requestPermissions in talk.
     */
    private val permissionArrayAudio: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    /**
     * These lateinit fields are filled by injectSinglePlayer in onViewCreated; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var yiStatistic: EventReporter

    /**
     * Loaded from resources in onViewCreated and used as the loading overlay's message.
     */
    lateinit var CAMERA_BUFFING_STRING: String
    lateinit var CAMERA_INITING_STRING: String

    private var mPermissionUtil: PermissionUtil? = null

    // ==================== Lifecycle Methods ====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Views are reached through this nullable binding, so calls made before inflation do
        // nothing.
        binding = FragmentSinglePlayerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any delayed reconnect posted by reconnectCamera before the player is stopped and
        // destroyed, so it cannot run on a dead player.
        handler.removeCallbacksAndMessages(null)
        p2PPlayer?.stop()
        p2PPlayer?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        p2PPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        p2PPlayer?.resume()
    }

    /**
     * enterFullScreen and quitFullScreen only request an orientation; the layout is resized here
     * when the new configuration arrives.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout()
        } else {
            setPortraitLayout()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede findDevice, since deviceDataSource is injected here.
        PlayerComponentHolder.playerComponent.injectSinglePlayer(this)
        mPermissionUtil = PermissionUtil.getInstance(activity)
        uid = arguments?.getString("uid")
        // A missing "uid" argument or an unknown device throws at these !! calls.
        mDeviceInfo = deviceDataSource.findDevice(uid!!)
        deviceInfo = DeviceInfoWrapper(mDeviceInfo!!)

        CAMERA_BUFFING_STRING = getString(R.string.XA0)
        CAMERA_INITING_STRING = getString(R.string.rC0)

        width = DisplayUtils.getShorterSide(activity!!)
        height = ((width * 9 / 16) * customScale).toInt()

        var binding = this.binding
        val progressBar = LoadingOverlay(activity, binding?.rlLoading)
        binding = this.binding
        binding?.rlOffline?.setOnClickListener {}
        binding = this.binding
        binding?.ivFullscreen?.setOnClickListener {
            // While a pincode is set and no update is pending, the fullscreen button opens the
            // pincode prompt instead of changing orientation.
            if (deviceInfo!!.isPinCodeSet() && !deviceInfo!!.pendingUpdate) {
                this.binding?.rlPincode?.callOnClick()
            } else if (isFullScreen) {
                quitFullScreen()
            } else {
                enterFullScreen()
            }
        }
        progressBar.show()
        binding = this.binding
        binding?.tvDeviceName?.text = deviceInfo!!.nickName
        binding = this.binding
        binding?.videoPlayer?.setOnClickListener(this)

        binding = this.binding
        binding?.videoPlayer?.setOnMotionClickListener { _, _ ->
        }

        // Cover image: blurred local snapshot when a pincode is set
        val coverPath = deviceInfo!!.getLastDeviceSnapPath()
        val blurCoverPath = deviceInfo!!.getLastBlurDeviceSnapPath()
        val blurCover: Any = "file://$blurCoverPath"

        val coverFile = File(coverPath)
        val blurCoverFile = File(blurCoverPath)

        // A pincode-protected camera shows the blurred snapshot, or the placeholder drawable if
        // that file is absent.
        if (deviceInfo!!.isSetPincode() == 1) {
            val cover: Any = if (!blurCoverFile.exists()) R.drawable.Po else blurCover
            binding = this.binding
            GlideUtils.loadWithoutCache(context, cover, binding?.ivCover, R.drawable.Po)
        } else {
            // If the binding or its cover view is null, the Elvis return ends onViewCreated here,
            // skipping all status and player setup below.
            PlayerComponentHolder.cameraInterface.loadCoverImage(context, this.binding?.ivCover ?: return, deviceInfo!!.deviceInfo)
        }

        binding = this.binding
        // Three exclusive states follow: offline panel, pincode panel, or live video; each sets
        // every panel's visibility so no earlier state leaks through.
        if (!deviceInfo!!.isOnline()) {
            // Camera offline
            binding?.ivCover?.visibility = View.VISIBLE
            binding?.rlPincode?.visibility = View.GONE
            binding?.rlOffline?.visibility = View.VISIBLE
            binding?.videoPlayer?.visibility = View.GONE
            binding?.rlLoading?.visibility = View.GONE
            p2PPlayer?.onDestroy()
            binding?.tvCameraStatusOffline?.text = getOfflineString(deviceInfo!!.deviceInfo)
        } else {
            if (deviceInfo!!.isPinCodeSet() && !deviceInfo!!.pendingUpdate) {
                // Pincode protected - show pincode UI
                binding?.ivCover?.visibility = View.VISIBLE
                binding?.rlPincode?.visibility = View.VISIBLE
                binding?.rlOffline?.visibility = View.GONE
                binding?.videoPlayer?.visibility = View.GONE
                binding?.rlLoading?.visibility = View.GONE
                p2PPlayer?.onDestroy()
                binding?.rlPincode?.setOnClickListener { onClick(it) }
            } else {
                // Camera online and no pincode - play stream
                binding?.ivCover?.visibility = View.GONE
                binding?.rlPincode?.visibility = View.GONE
                binding?.rlOffline?.visibility = View.GONE
                binding?.videoPlayer?.visibility = View.VISIBLE

                // Any previous player is stopped and destroyed before a new one is bound to
                // videoPlayer, so only one stream renders into the view.
                p2PPlayer?.stop()
                p2PPlayer?.onDestroy()
                p2PPlayer = CameraPlayer()
                p2PPlayer?.setRenderView(binding?.videoPlayer)
                // The rest of the player setup runs only when the player's camera uid differs from
                // the device uid.
                if (p2PPlayer?.camera?.uid != deviceInfo!!.getUid()) {
                    p2PPlayer?.init(deviceInfo!!.deviceInfo, context, scopeProvider)
                    // Applied after init so the new player gets its size from the current
                    // fullscreen state.
                    if (isFullScreen) {
                        setLandscapeLayout()
                    } else {
                        setPortraitLayout()
                    }
                    p2PPlayer?.setListener(
                        PlayerListener(
                            progressBar,
                            this,
                        ),
                    )

                    binding = this.binding
                    // Retry hides itself, shows loading and reconnects with a disconnect first.
                    binding?.rlRetry?.setOnClickListener {
                        this.binding?.rlRetry?.visibility = View.GONE
                        this.binding?.rlLoading?.visibility = View.VISIBLE
                        reconnectCamera(p2PPlayer!!, true)
                    }

                    binding?.rlLoading?.visibility = View.VISIBLE
                    // Playback starts muted; talk is what unmutes it.
                    p2PPlayer?.setMute(true)
                    p2PPlayer?.start()
                    p2PPlayer?.resume()

                    // A connected camera shows the buffering text; otherwise the init text gets
                    // the connect progress appended, e.g. progress 40 yields the init string
                    // followed by "40%".
                    if (p2PPlayer!!.camera.isConnected) {
                        progressBar.setMessage(CAMERA_BUFFING_STRING)
                    } else {
                        progressBar.setMessage(
                            "$CAMERA_INITING_STRING${p2PPlayer!!.camera.connectingProgress}%",
                        )
                    }
                }
            }
        }
    }

    // ==================== Callback Methods ====================

    override fun onClick(v: View) {
        // Only the pincode panel's id is handled; clicks from videoPlayer also arrive here and do
        // nothing. The child fragment receives the uid and this fragment's own doorbell flag, and
        // commitAllowingStateLoss keeps the add from throwing after state is saved.
        if (v.id == R.id.Kq) {
            yiStatistic.create(context).event("home_multiplescreen").with("result","home_multiplescreen_unlock").report()
            val pincodeFragment = PincodeFragment()
            val bundle = Bundle()
            bundle.putString("uid", mDeviceInfo?.uid)
            bundle.putBoolean(
                FROM_DOORBELL,
                arguments!!.getBoolean(FROM_DOORBELL, false),
            )
            pincodeFragment.arguments = bundle
            pincodeFragment.setCloseListener(PincodeVerifyListener())
            childFragmentManager.beginTransaction()
                .add(R.id.D9, pincodeFragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Fills the parent and sizes the video to the longer by shorter side, e.g. 2400 by 1080.
     */
    fun setLandscapeLayout() {
        isFullScreen = true
        width = DisplayUtils.getLongerSide(activity!!)
        height = DisplayUtils.getShorterSide(activity!!)
        binding?.videoPlayer?.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding?.videoPlayer?.layOutPortrait(width, height)
        binding?.rlContainer?.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (from_doorbell) {
            binding?.ivFullscreen?.visibility = View.GONE
        }
    }

    /**
     * Restores the fixed portrait height for both the player and its container and shows the
     * fullscreen button again.
     */
    fun setPortraitLayout() {
        isFullScreen = false
        width = DisplayUtils.getShorterSide(activity!!)
        height = ((width * 9 / 16) * customScale).toInt()
        binding?.videoPlayer?.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        binding?.videoPlayer?.layOutPortrait(width, height)
        binding?.rlContainer?.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        binding?.ivFullscreen?.visibility = View.VISIBLE
    }

    /**
     * Without record permission it asks with request code 108 and returns false. With permission
     * it branches on isPlaybackActive and returns that flag as read after the calls; with no
     * player it returns false.
     */
    fun talk(): Boolean {
        if (mPermissionUtil!!.hasPermissions(*permissionArrayAudio)) {
            if (p2PPlayer != null) {
                if (p2PPlayer?.isPlaybackActive!!) {
                    p2PPlayer?.setLooping2(true)
                    p2PPlayer?.setMute(true)
                } else {
                    p2PPlayer?.setMute(false)
                    p2PPlayer?.prepareView()
                }
                return p2PPlayer?.isPlaybackActive!!
            }
            return false
        } else {
            mPermissionUtil!!.requestPermissions(context, 108, null, *permissionArrayAudio)
            return false
        }
    }

    /**
     * Two player calls made in this order.
     */
    fun startSpeaking() {
        p2PPlayer?.retryPlayback()
        p2PPlayer?.startP2pRecord()
    }

    /**
     * Player calls made in this order, the counterpart of startSpeaking.
     */
    fun stopSpeaking() {
        p2PPlayer?.releaseSurface()
        p2PPlayer?.startP2pVideo()
    }

    private fun enterFullScreen() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun quitFullScreen() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * The optional disconnect happens at once; connect and start run 1000 ms later on handler, and
     * onDestroy cancels them if still pending.
     */
    fun reconnectCamera(
        p2PPlayer: CameraPlayer,
        needDisconnect: Boolean,
    ) {
        if (needDisconnect) {
            p2PPlayer.camera.disconnect()
        }
        handler.postDelayed({
            p2PPlayer.camera.connect()
            p2PPlayer.start()
        }, 1000)
    }

    fun getOfflineString(info: DeviceInfo2): String {
        // Only when the device is not isH18OrM20 and lastOnlineTime is not -1 is a timestamp
        // shown, formatted from offlineTime after a label; every other case gets the generic
        // offline string.
        if (!info.isH18OrM20 && info.lastOnlineTime() != -1L) {
            val offlineTime = info.offlineTime
            val lastOnlineTime: Long =
                if (System.currentTimeMillis() >= offlineTime) {
                    offlineTime
                } else {
                    offlineTime
                }
            return getString(R.string.fD0) + " " + DateUtil2.formatDateTimeShort(lastOnlineTime)
        }
        return getString(R.string.kC0)
    }

    /**
     * Stores the receiver for device-info and time callbacks.
     */
    fun setIDeviceInfoLoaded(iDeviceInfoLoaded: IDeviceInfoLoaded) {
        this.iDeviceInfoLoaded = iDeviceInfoLoaded
    }

    /**
     * Reports the player's isVideoLoading, or false when no player exists.
     */
    fun isSpeaking(): Boolean = if (p2PPlayer != null) p2PPlayer?.isVideoLoading!! else false

    // ==================== Inner Classes ====================

    interface IDeviceInfoLoaded {
        /**
         * The response passed in may be null.
         */
        fun onDeviceInfoLoaded(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?)

        fun onTimeUpdated(time: Long)
    }

    // ==================== Companion Object ====================

    companion object Companion {
        /**
         * Key used both to read this fragment's own arguments and to pass the flag to
         * PincodeFragment.
         */
        const val FROM_DOORBELL = "FROM_DOORBELL"
    }
}
