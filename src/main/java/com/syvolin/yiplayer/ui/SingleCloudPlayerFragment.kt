/*
 * Shows a single camera in one player view. On view creation it looks up the device for the "uid"
 * argument, loads a cover image and picks one of three states: an offline panel with a last-seen
 * message, a pincode lock panel, or a live CameraPlayer that it creates, sizes, mutes and starts.
 * Tapping the lock panel opens PincodeFragment in a child container. The fullscreen button only
 * requests an orientation change; onConfigurationChanged then applies the landscape or portrait
 * layout, and that layout is what updates isFullScreen. The pause, resume and destroy callbacks
 * drive the player, and destroy also drops pending handler callbacks.
 */
package com.syvolin.yiplayer.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.yiplayer.CameraPlayer
import com.syvolin.yiplayer.DeviceInfoWrapper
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

class SingleCloudPlayerFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; every access goes through ?. so calls made without a view do
     * nothing.
     */
    var binding: FragmentSinglePlayerBinding? = null
    private var uid: String? = null
    var deviceInfo: DeviceInfoWrapper? = null
    /**
     * Created only in the online, unlocked branch of onViewCreated; the retry button and the
     * lifecycle callbacks all act on this instance.
     */
    var p2PPlayer: CameraPlayer? = null
    /**
     * Written only by setPortraitLayout and setLandscapeLayout, and read by the fullscreen button
     * to choose the direction.
     */
    private var isFullScreen = false
    private var width = 0
    private var height = 0
    /**
     * Filled from string resources in onViewCreated; reading either one before that throws,
     * because it is lateinit.
     */
    lateinit var CAMERA_BUFFING_STRING: String
    lateinit var CAMERA_INITING_STRING: String

    /**
     * Multiplies the 16:9 height, so a width of 1080 gives 1080*9/16 = 607 (integer division), and
     * 607*1.26 = 764.82 is truncated to 764.
     */
    private val customScale = 1.26f // 自定义视频高度缩放比例

    @Inject
    lateinit var userDataSource: AppState
    @Inject
    lateinit var deviceDataSource: CameraService
    @Inject
    lateinit var yiStatistic: EventReporter

    private var mDeviceInfo: DeviceInfo2? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before deviceDataSource is used on the next lines, or the lateinit fields
        // throw.
        PlayerComponentHolder.playerComponent.injectSingleCloudPlayer(this)
        this.uid = arguments?.getString("uid")
        // Throws if the "uid" argument is missing; the !! on the next line throws if no device is
        // found.
        this.mDeviceInfo = deviceDataSource.findDevice(uid!!)

        this.deviceInfo = DeviceInfoWrapper(mDeviceInfo!!)
        CAMERA_BUFFING_STRING = getString(R.string.camera_buffering)
        CAMERA_INITING_STRING = getString(R.string.camera_initializing)

        width = DisplayUtils.getShorterSide(activity!!)
        height = (width  * 9 / 16 * customScale).toInt() // 默认高度
        // This one overlay is shown now and later handed to CloudPlayerListener, which drives it
        // while the player connects.
        val loadingOverlay = LoadingOverlay(activity, binding?.rlLoading)

        binding?.rlOffline.apply {
            this?.setOnClickListener {
                // click rlOffline nothing.
            }
        }

        binding?.ivFullscreen.apply {
            this?.setOnClickListener {
                // 启动锁屏
                if (deviceInfo!!.isPinCodeSet() && !deviceInfo!!.pendingUpdate) {
                    binding?.rlPincode?.callOnClick()
                } else { // 全屏
                    // Only requests an orientation; the actual layout swap happens in
                    // onConfigurationChanged.
                    if (isFullScreen) {
                        quitFullScreen()
                    } else {
                        enterFullScreen()
                    }
                }
            }
        }

        loadingOverlay.show()

        binding?.tvDeviceName.apply { this?.setText(deviceInfo!!.nickName) }

        binding?.videoPlayer.apply {
            // The fragment itself handles taps, but onClick reacts only to the R.id.Kq id.
            this?.setOnClickListener(this@SingleCloudPlayerFragment)
            this?.setOnMotionClickListener { _, _ ->
            }
        }

        // 加载封面图
        val snapPath = deviceInfo!!.lastDeviceSnapPath // 截屏照片路径
        val blurSnapPath = deviceInfo!!.lastBlurDeviceSnapPath // 模糊截屏照片路径
        val blur_snap_path = "file://" + blurSnapPath // 模糊截屏照片路径
        val snap = File(snapPath)
        val blur_snap = File(blurSnapPath)
        if (deviceInfo!!.isSetPincode() == 1) {
            val displayPath: Any = if (blur_snap.exists()) blur_snap_path else R.drawable.cover_placeholder
            GlideUtils.loadWithoutCache(context, displayPath, binding?.ivCover, R.drawable.cover_placeholder)
        } else {
            // If binding or ivCover is null, onViewCreated returns here and none of the state
            // setup below runs.
            PlayerComponentHolder.cameraInterface.loadCoverImage(context, binding?.ivCover ?: return, deviceInfo!!.deviceInfo)
        }

        // The three branches are mutually exclusive: offline wins over locked, and locked wins
        // over live playback.
        if (!deviceInfo!!.isOnline) { // 设备已离线
            binding?.ivCover?.visibility = View.VISIBLE
            binding?.rlPincode?.visibility = View.GONE
            binding?.rlOffline?.visibility = View.VISIBLE

            binding?.videoPlayer?.visibility = View.GONE
            binding?.rlLoading?.visibility = View.GONE
            // Releases any earlier player so no stream runs behind the offline panel.
            if (p2PPlayer!=null) p2PPlayer!!.onDestroy()

            binding?.tvCameraStatusOffline.apply { this?.text=getOfflineString(deviceInfo!!.deviceInfo)}
        } else if ((deviceInfo!!.isPinCodeSet() && !deviceInfo!!.pendingUpdate)) { // 设备可链接且有pincode
            binding?.ivCover?.visibility = View.VISIBLE
            binding?.rlPincode?.visibility = View.VISIBLE
            binding?.rlOffline?.visibility = View.GONE

            binding?.videoPlayer?.visibility = View.GONE
            binding?.rlLoading?.visibility = View.GONE
            if (p2PPlayer!=null) p2PPlayer!!.onDestroy()

            // Sends lock-panel taps to onClick, which opens the pincode screen.
            binding?.rlPincode.apply { this?.setOnClickListener { v -> onClick(v) } }
        } else { // 设备可链接且无pincode
            binding?.ivCover?.visibility = View.GONE
            binding?.rlPincode?.visibility = View.GONE
            binding?.rlOffline?.visibility = View.GONE

            binding?.videoPlayer?.visibility = View.VISIBLE
            // Drops pending reconnect posts, which capture the old player, before that player is
            // stopped and replaced.
            handler.removeCallbacksAndMessages(null)
            p2PPlayer?.stop()
            p2PPlayer?.onDestroy()
            p2PPlayer = CameraPlayer().apply { this.setRenderView(binding?.videoPlayer) }
            // The setup below runs only when the new player's camera uid differs from this
            // device's uid.
            if (p2PPlayer?.camera?.uid!=deviceInfo!!.uid) {
                p2PPlayer?.init(deviceInfo!!.deviceInfo, context, scopeProvider)
                if (isFullScreen) {
                    // Applies the size for the current mode before playback starts.
                    setLandscapeLayout()
                } else {
                    setPortraitLayout()
                }
                p2PPlayer?.setListener(CloudPlayerListener(loadingOverlay, this))

                binding?.rlRetry?.apply {
                    this?.setOnClickListener {
                        binding?.rlRetry?.visibility = View.GONE
                        binding?.rlLoading?.visibility = View.VISIBLE
                        // Swaps the retry panel for the loading panel, then disconnects and
                        // reconnects the existing player.
                        reconnectCamera(p2PPlayer!!, true)
                    }
                }

                binding?.rlLoading?.apply { this?.visibility = View.VISIBLE }
                // Playback always starts muted.
                p2PPlayer?.setMute(true)
                p2PPlayer?.start()
                p2PPlayer?.resume()
                // Connected cameras show the buffering text; otherwise the initializing text gets
                // the progress appended, for example a progress of 45 shows that text followed by
                // "45%".
                if (p2PPlayer!!.camera.isConnected) {
                    loadingOverlay.setMessage(CAMERA_BUFFING_STRING)
                } else {
                    loadingOverlay.setMessage(CAMERA_INITING_STRING + p2PPlayer!!.camera.connectingProgress + "%")
                }
            }
        }

    }

    /**
     * Optionally disconnects right away, then waits 1000 ms on the handler before connecting and
     * starting; onDestroy and a new player both cancel the pending post.
     */
    fun reconnectCamera(p2PPlayer: CameraPlayer, needDisconnect: Boolean) {
        if (needDisconnect) {
            p2PPlayer.camera.disconnect()
        }
        handler.postDelayed({
            p2PPlayer.camera.connect()
            p2PPlayer.start()
        }, 1000)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.Kq) {
            yiStatistic.create(context).event("home_multiplescreen").with("result", "home_multiplescreen_unlock").send()
            val resetPincodeFragment = PincodeFragment()
            val resetPincodeFragmentArgs = Bundle()
            resetPincodeFragmentArgs.putString("uid", mDeviceInfo?.uid)
            resetPincodeFragment.arguments = resetPincodeFragmentArgs
            resetPincodeFragment.setCloseListener(PincodeCloseListener())
            // Uses the child fragment manager, so the pincode screen lives inside this fragment's
            // rlParentPanel and goes away with it.
            childFragmentManager.beginTransaction().replace(R.id.rlParentPanel, resetPincodeFragment).commit()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is not attached to container; the fragment system adds the returned root.
        binding = FragmentSinglePlayerBinding.inflate(inflater, container, false)

        return binding?.root
    }

    fun getOfflineString(device: DeviceInfo2): String {
        // Devices flagged isH18OrM20, or with a lastOnlineTime of -1, get the generic offline
        // text; all others get "offline since" plus the short-formatted offlineTime.
        if (device.isH18OrM20 || device.lastOnlineTime() == -1L) {
            return getString(R.string.camera_offline)
        } else {
            val offlineTime = device.offlineTime
            System.currentTimeMillis()
            return getString(R.string.camera_offline_since) + " " + DateUtil2.formatDateTimeShort(offlineTime)
        }
    }

    fun setPortraitLayout() { // 设置竖屏布局
        // Recomputes the size from the shorter screen side, so the result is the same whichever
        // orientation the activity reports.
        isFullScreen = false
        width = DisplayUtils.getShorterSide(activity!!)
        height = (width  * 9 / 16 * customScale).toInt() // 默认高度
        binding?.videoPlayer.apply { this?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height) }
        binding?.videoPlayer.apply { this?.layOutPortrait(width, height) }

        // Gives the container the same height as the video, so the overlays stacked on it match
        // the video's size.
        binding?.rlContainer.apply { this?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height) }
    }

    fun setLandscapeLayout() { // 设置横屏布局
        isFullScreen = true
        // For example, a 2400x1080 screen gives width 2400 and height 1080, and both the video and
        // the container fill the parent.
        width = DisplayUtils.getLongerSide(activity!!)
        height = DisplayUtils.getShorterSide(activity!!)
        binding?.videoPlayer.apply { this?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        binding?.videoPlayer.apply { this?.layOutPortrait(width, height) }

        binding?.rlContainer.apply { this?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    fun quitFullScreen() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun enterFullScreen() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * This is the single place where orientation turns into layout, so the fullscreen flag follows
     * the real orientation and not the request.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout()
        } else {
            setPortraitLayout()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels delayed reconnects before the player is stopped and destroyed, so no connect
        // call fires afterwards.
        handler.removeCallbacksAndMessages(null)
        p2PPlayer?.stop()
        p2PPlayer?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the stream while the fragment is in the background; onResume resumes the same
        // player.
        p2PPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        p2PPlayer?.resume()
    }
}
