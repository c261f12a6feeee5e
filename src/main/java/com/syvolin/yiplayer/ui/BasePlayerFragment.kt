/*
 * Provides an open base fragment for a player screen. Subclasses override its open hooks (device
 * id, view model, SD card state, free user, cloud play, touch handling), whose defaults return an
 * empty string, null, 0 or false, or do nothing. It hosts two child fragments in containers the
 * subclass chooses. One is a playback page, which is the target of toPlayback seeks. The other is
 * an optional pan-tilt panel. It switches system bars between a full-screen landscape layout and a
 * portrait layout through ImmersionBar, and releases that state in onDestroy. mRootView must be
 * assigned before initBottomHookView runs, since every banner view is looked up from it.
 */
package com.syvolin.yiplayer.ui

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseFragment
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.devicefunction.directionctrl.PTZControlFragment
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.viewmodel.PlayerViewModel

import app.cloud.CloudUrls

import cloud.ellalix.CloudSdk

import app.rx.DeviceInfo2

import service.PlayerService

open class BasePlayerFragment : BaseFragment() {
    /**
     * Must be set by the subclass before initBottomHookView; reading a lateinit before assignment
     * throws.
     */
    lateinit var mRootView: View

    lateinit var playerService: PlayerService

    lateinit var rlNoSpace: View
    lateinit var ivNoSpace: ImageView
    lateinit var ivNoSpaceClose: ImageView
    lateinit var rlLive1: View
    lateinit var ivLive1: ImageView
    lateinit var ivLive1Close: ImageView
    lateinit var rlLive2: View
    lateinit var ivLive2: ImageView
    lateinit var ivLive2Close: ImageView
    lateinit var rlShare: View
    lateinit var ivShare: ImageView
    lateinit var ivShareClose: ImageView

    open val deviceId: String
        get() = ""

    open val playerViewModel: PlayerViewModel?
        get() = null

    open val sdCardAbnormalState: Int
        get() = 0

    open fun getIsFreeUser(): Boolean {
        return false
    }

    /** Closes the screen that holds the player (the dialogs whose buttons both leave it). */
    fun finish() {
        activity?.finish()
    }

    open fun getExpiredHookTag() {
    }

    open fun isEdit(): Boolean {
        return false
    }

    fun isIOT(): Boolean {
        // True for either neutral configuration, so whenever isNeutralSmart is true this is true
        // as well.
        return CloudSdk.moduleConfig.name == CloudUrls.neutral || CloudSdk.moduleConfig.name == CloudUrls.neutralSmart
    }

    fun isYiHome(): Boolean {
        return CloudSdk.moduleConfig.name == CloudUrls.homeApp
    }

    fun isNeutralSmart(): Boolean {
        return CloudSdk.moduleConfig.name == CloudUrls.neutralSmart
    }

    fun getStatusBarHeight(): Int {
        val barHeight = ImmersionBar.getStatusBarHeight(requireActivity());
        // When ImmersionBar reports 0 or a negative height, the pixel size of the R.dimen.a3
        // resource is returned instead.
        return if (barHeight > 0) barHeight else resources.getDimensionPixelSize(R.dimen.a3)
    }

    fun findCloudByUid(uid: String?): DeviceCloudInfo? {
        // This lookup uses findDeviceCloudInfo, while findAlarmByUid uses getDeviceCloudInfo; both
        // pass the uid through unchanged, null included.
        return CloudManager.getInstance().findDeviceCloudInfo(uid)
    }

    fun findAlarmByUid(uid: String?): DeviceCloudInfo? {
        return CloudManager.getInstance().getDeviceCloudInfo(uid)
    }

    open fun setCloudMicMute() {}

    open fun hideCameraControl() {}

    /**
     * 设置横屏页面
     */
    open fun setupLandscapeView() {
        // Hides the status bar on the window directly, then builds an ImmersionBar config that
        // goes full screen and hides the status, navigation and all bars; nothing is applied until
        // init().
        ImmersionBar.hideStatusBar(requireActivity().window)
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).hideBar(BarHide.FLAG_HIDE_BAR)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    /**
     * 设置竖屏页面
     */
    open fun setupPortaitView() {
        // Reverses setupLandscapeView: shows the status bar, turns full screen off with light
        // status text, sets the navigation bar colour and enables keyboard handling.
        ImmersionBar.showStatusBar(requireActivity().window)
        ImmersionBar.with(this).navigationBarColor(R.color.Wb).statusBarDarkFont(false).fullScreen(false).hideBar(BarHide.FLAG_SHOW_BAR).keyboardEnable(true).init()
    }

    open fun showSdCardAbnormal(): Boolean {
        return false
    }

    open fun logSdAbnormalEvent(state: Int) {}

    open fun onEventWithNoParam(event: String) {}

    open fun showRecordTipDialog() {}

    open fun handleTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    open fun switchCloudPlay(deviceInfo: DeviceInfo2) {

    }

    /** An alert's time (an alert tapped in the playback, a push while open): the playback jumps to it. */
    open fun toPlayback(alertTime: Long) {
        // Does nothing while no playback page has been added, because playbackFragment is still
        // null.
        playbackFragment?.seekToTime(alertTime)
    }

    /** The playback below the live view (its bottom container); it takes this fragment's arguments. */
    var playbackFragment: BasePlaybackFragment? = null
        /**
         * Only addPlayback assigns it.
         */
        private set

    /** Adds the playback page to the bottom container, on this fragment's arguments. */
    protected fun addPlayback(containerId: Int, playback: BasePlaybackFragment) {
        // Arguments are set before the transaction, so the playback page can read them once it is
        // created.
        playback.arguments = arguments
        childFragmentManager.beginTransaction().add(containerId, playback).commit()
        playbackFragment = playback
    }

    /**
     * A pan-tilt camera's panel (as CameraCallActivity shows its direction pad only with
     * controlpannelSupport) in the camera-control container; it reads this fragment's "uid",
     * "SUPPORT_PTZ" and "WIFI_AP".
     */
    protected fun addPtzControl(containerId: Int, deviceInfo: DeviceInfo2?) {
        // A null deviceInfo compares as not true, so no panel is added and ptzControlFragment
        // stays null.
        if (deviceInfo?.isSupportFeature(DeviceFeature.controlpannelSupport) == true) {
            val ptzControl = PTZControlFragment()
            ptzControl.arguments = arguments
            childFragmentManager.beginTransaction().add(containerId, ptzControl).commit()
            ptzControlFragment = ptzControl
        }
    }

    /** The pan-tilt panel addPtzControl added (null for a fixed camera); told what the camera reports. */
    var ptzControlFragment: PTZControlFragment? = null
        /**
         * Only addPtzControl assigns it, and only for a device with the control-panel feature.
         */
        private set

    open fun showSdcardStatusTip() {

    }

    open fun showAlertListPayUpgradeEntrance(){

    }

    open fun isShowExpiredHookPurchase(): Boolean {
        return false
    }

    open fun hideExpiredHookPurchase() {

    }

    open fun initBottomHookView() {
        // Four banners (no space, live 1, live 2, share), each bound as a container, an image and
        // a close button, all from mRootView.
        rlNoSpace = mRootView.findViewById(R.id.Iq)
        ivNoSpace = mRootView.findViewById(R.id.Ie)
        ivNoSpaceClose = mRootView.findViewById(R.id.Je)
        rlLive1 = mRootView.findViewById(R.id.Cq)
        ivLive1 = mRootView.findViewById(R.id.te)
        ivLive1Close = mRootView.findViewById(R.id.ue)
        rlLive2 = mRootView.findViewById(R.id.Dq)
        ivLive2 = mRootView.findViewById(R.id.ve)
        ivLive2Close = mRootView.findViewById(R.id.we)
        rlShare = mRootView.findViewById(R.id.Wq)
        ivShare = mRootView.findViewById(R.id.jf)
        ivShareClose = mRootView.findViewById(R.id.kf)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy to drop the ImmersionBar config registered for this
        // fragment.
        ImmersionBar.destroy(this)
    }
}
