/*
 * Shows the live camera stream of a robot dog and sends it motion, posture, speed, navigation,
 * mapping, location and return-home commands through DogBotManager. innerInitCamera builds a
 * camera from the device data source and binds it to DogBotManager. The AntsCameraListener
 * callbacks then pass frames to the video player and send connection errors to
 * processStartCameraError, which either retries or shows a toast. The arrow buttons and the
 * direction pad share directionCode and leftRightCode, so each touch sends one combined moveDog
 * call, and stopMoving is sent only when both are back at HEART. When the fragment is opened from
 * the add-map flow, the first video-info callback starts a polling chain: a one-second
 * mapping_state poll, then a five-second map-list poll that closes the activity once a map with a
 * new createTime appears.
 */
package com.syvolin.robot

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import com.google.gson.JsonElement
import com.tutk.IOTC.AVFrame
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsAudioPlayer
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.AntsCameraListener
import com.syvolin.camera.sdk.AntsVideoPlayer3
import com.syvolin.log.AntsLog
import com.syvolin.robot.databinding.FragmentRobotPlayerBinding
import com.syvolin.robot.view.DirectionCtrlView

import io.reactivex.android.schedulers.AndroidSchedulers

import app.rx.CommonObserver
import app.rx.DeviceInfo2
import dog.di.DogHolder
import app.dog.DogBotManager
import logging.AutoLog
import com.syvolin.yiplayer.view.LoadingOverlay

import java.io.File

import org.json.JSONObject

/**
 * Acts as the listener for its own buttons, for every popup item and for camera callbacks, so
 * onClick dispatches all of them by view id.
 */
class RobotPlayerFragment : BaseFragment(), View.OnClickListener, AntsCameraListener {
    private lateinit var playerViewModel: RobotPlayerViewModel
    /**
     * Set in onCreateView; every access uses ?., so a call before inflation does nothing.
     */
    private var binding: FragmentRobotPlayerBinding? = null

    /**
     * Reposts itself every 1000 ms. Once mIsUploadMapping is true it returns without reposting,
     * which ends the chain and leaves polling to getDogMapRunnable. Callers remove it before
     * posting so only one chain runs at a time.
     */
    private val getDogInfoRunnable: Runnable = object : Runnable {
        override fun run() {
            if (mIsUploadMapping) {
                return
            }
            getDogInfo()
            handler?.postDelayed(this, 1000)
        }
    }
    /**
     * Reposts every 5000 ms with no exit of its own. It stops only through removeCallbacks (as in
     * onDestroy) or when getDogMapList finishes the activity after seeing a new createTime.
     */
    private val getDogMapRunnable: Runnable = object : Runnable {
        override fun run() {
            getDogMapList(false)
            handler?.postDelayed(this, 5000)
        }
    }

    private var mAntsCamera: AntsCamera? = null
    private var mVideoPlayer: AntsVideoPlayer3? = null
    private var mIsPlaying = false
    /**
     * Allows only one delayed reconnect to be pending, and suppresses error toasts while that
     * reconnect is waiting.
     */
    private var mIsReconnecting = false
    /**
     * Makes the add-map setup in receiveVideoInfoChanged run once, even if video info changes
     * again later.
     */
    private var mIsStartMapping = false
    /**
     * Set once getDogInfo sees mapping_state 1 or 2 while tvFinish is visible. After that, state 3
     * or 0 means the map is ready to upload, not ready to start.
     */
    private var mIsCreateMapping = false
    /**
     * Once true, getDogInfoRunnable stops rescheduling itself.
     */
    private var mIsUploadMapping = false
    private var mDeviceInfo: DeviceInfo2? = null
    private var mCameraProgressBar: LoadingOverlay? = null
    /**
     * Counts failures of deleteDogMappingState across the fragment's lifetime: failures one and
     * two retry, and the third shows a toast, so there are three attempts in all.
     */
    private var retryDeleteCount = 0

    private var uid: String? = null
    /**
     * Defaults to FROM_DOG_DETAIL (0); initView replaces it with the value from the arguments.
     */
    private var from: Int? = 0

    /**
     * Each popup group has a window built on first use, its item views and the index of the item
     * last chosen. onClick sets the index, and the show method reads it to decide which item gets
     * the selected background.
     */
    private var cPopupWindow: PopupWindow? = null
    private var tvStop: TextView? = null
    private var tvStand: TextView? = null
    private var tvLie: TextView? = null
    private var cIndex = 0

    private var sPopupWindow: PopupWindow? = null
    private var tvLow: TextView? = null
    private var tvMedium: TextView? = null
    private var tvHigh: TextView? = null
    /**
     * 0, 1 and 2 correspond to DogBotManager step sizes 0.5, 0.8 and 1.0.
     */
    private var sIndex = 0

    private var nPopupWindow: PopupWindow? = null
    private var tvPrepare: TextView? = null
    private var tvStart: TextView? = null
    private var tvEnd: TextView? = null
    /**
     * Equals the argument last passed to sendNavCmd.
     */
    private var nIndex = 0

    private var mPopupWindow: PopupWindow? = null
    private var tvMapPrepare: TextView? = null
    private var tvMapStart: TextView? = null
    private var tvMapSave: TextView? = null
    private var tvMapUpload: TextView? = null
    private var tvMapEnd: TextView? = null
    /**
     * Equals the argument last passed to sendMappingCmd from the popup, 0 to 4. The finish button
     * sends 2 without updating it.
     */
    private var mIndex = 0

    private var lPopupWindow: PopupWindow? = null
    private var tvLocPrepare: TextView? = null
    private var tvLocStart: TextView? = null
    private var tvLocReset: TextView? = null
    private var tvLocEnd: TextView? = null
    /**
     * Equals the argument last passed to sendLocation, 0 to 3.
     */
    private var lIndex = 0

    private var rPopupWindow: PopupWindow? = null
    private var tvRetIdle: TextView? = null
    private var tvRetSet: TextView? = null
    private var tvRetExecute: TextView? = null
    /**
     * Equals the argument last passed to sendReturnHome, 0 to 2.
     */
    private var rIndex = 0

    companion object {
        const val TAG = "RobotPlayerFragment"
        const val FROM_DOG_DETAIL = 0  // 来自狗详情
        const val FROM_ADD_MAP = 1     // 来自添加地图
        const val FROM_DOG_NAV = 2     // 来自狗自己导航
        @JvmStatic
        fun newInstance(uid: String?, from: Int?) = RobotPlayerFragment().apply {
            arguments = Bundle().apply {
                putString("uid", uid)
                putInt("from", from ?: FROM_DOG_DETAIL)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        binding = FragmentRobotPlayerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment and created before initView runs.
        playerViewModel = ViewModelProviders.of(this).get(RobotPlayerViewModel::class.java)
        initView()
    }

    /**
     * Used in innerInitCamera as scale = (height / width) / mCustomRatio * mCustomScale. A screen
     * whose height-to-width ratio is exactly 1.82 gets exactly 1.36.
     */
    private val mCustomRatio = 1.82f
    private val mCustomScale = 1.36f
    private fun initView() {
        DogHolder.dogComponent.inject(this)
        mCameraProgressBar = LoadingOverlay(requireActivity(), binding?.rlCameraProgressLayout)
        binding?.ivBack?.setOnClickListener(this)
        binding?.ivC?.setOnClickListener(this)
        binding?.ivS?.setOnClickListener(this)
        binding?.ivN?.setOnClickListener(this)
        binding?.ivM?.setOnClickListener(this)
        binding?.ivL?.setOnClickListener(this)
        binding?.ivR?.setOnClickListener(this)
        binding?.ivJump?.setOnClickListener(this)
        binding?.ivFresh?.setOnClickListener(this)
        binding?.tvFinish?.setOnClickListener(this)
        // On DOWN it records a left turn and sends it together with whatever pad direction is
        // held. On UP or CANCEL it clears the turn and either stops the dog, if the pad is idle,
        // or resends the pad direction alone. For example, with the pad held UP, pressing sends
        // moveDog(TURN_LEFT, UP) and releasing sends moveDog(HEART, UP). Returning true consumes
        // DOWN so that UP reaches this listener.
        binding?.ivLeft?.setOnTouchListener { _, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    leftRightCode = DogCmdType.TURN_LEFT
                    DogBotManager.instance.moveDog(leftRightCode, directionCode)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    leftRightCode = DogCmdType.HEART
                    if (directionCode == DogCmdType.HEART) {
                        DogBotManager.instance.stopMoving()
                    } else {
                        DogBotManager.instance.moveDog(leftRightCode, directionCode)
                    }
                }
            }
            true
        }
        // Same as the left button but with TURN_RIGHT. Both buttons write the same field, so the
        // last press wins, and releasing either one clears the turn.
        binding?.ivRight?.setOnTouchListener { _, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    leftRightCode = DogCmdType.TURN_RIGHT
                    DogBotManager.instance.moveDog(leftRightCode, directionCode)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    leftRightCode = DogCmdType.HEART
                    if (directionCode == DogCmdType.HEART) {
                        DogBotManager.instance.stopMoving()
                    } else {
                        DogBotManager.instance.moveDog(leftRightCode, directionCode)
                    }
                }
            }
            true
        }
        uid = arguments?.getString("uid")
        from = arguments?.getInt("from")
        // Without a uid there is no device to look up, so the screen closes before any camera
        // work.
        if (uid.isNullOrEmpty()) {
            activity?.finish()
            return
        }
        // These four buttons are hidden in every mode.
        binding?.ivN?.visibility = View.GONE
        binding?.ivM?.visibility = View.GONE
        binding?.ivL?.visibility = View.GONE
        binding?.ivR?.visibility = View.GONE
        // Navigation mode hides the manual movement, posture and speed controls, so the user only
        // watches the dog drive itself.
        if (from != null && from == FROM_DOG_NAV) {        // 来自狗自己导航
            binding?.directionCtrlView?.visibility = View.GONE
            binding?.ivC?.visibility = View.GONE
            binding?.ivS?.visibility = View.GONE
            binding?.ivLeft?.visibility = View.GONE
            binding?.ivRight?.visibility = View.GONE
        }
        AntsLog.d(TAG, "initCamera: $uid")
        // uid is non-empty here because of the check above; an unknown device closes the screen.
        mDeviceInfo = BaseApplication.instance.appComponent.deviceDataSource().findDevice(uid!!)
        if (mDeviceInfo == null) {
            activity?.finish()
            return
        }
        // Shown before connecting; receiveConnectingProgress at 100 or the first
        // receiveVideoInfoChanged hides it.
        mCameraProgressBar?.show()
        innerInitCamera()
        binding?.directionCtrlView?.addDirectionListener(object : DirectionCtrlView.DirectionListener {
            // Maps the pad index to a direction and sends it with the current turn, so a held
            // rotation button keeps its effect.
            override fun onTouchDirection(direction: Int) {
                AutoLog.dTagged(TAG, "onTouchDirection: $direction")
                directionCode = getDirectionCode(direction)
                DogBotManager.instance.moveDog(leftRightCode, directionCode)
            }

            // Clears the pad direction and stops only if no rotation button is held; otherwise it
            // keeps sending the turn alone.
            override fun onTouchUp() {
                AutoLog.dTagged(TAG, "onTouchUp")
                directionCode = DogCmdType.HEART
                if (leftRightCode == DogCmdType.HEART) {
                    DogBotManager.instance.stopMoving()
                } else {
                    DogBotManager.instance.moveDog(leftRightCode, directionCode)
                }
            }

        })
    }

    /**
     * Shared by the pad and both rotation buttons; HEART in a field means that input is idle.
     */
    private var directionCode: DogCmdType = DogCmdType.HEART
    private var leftRightCode: DogCmdType = DogCmdType.HEART

    /**
     * Index 0 maps to LEFT, 1 to RIGHT, 2 to UP and 3 to DOWN; any other index also gives LEFT.
     */
    private fun getDirectionCode(direction: Int): DogCmdType {
        return when (direction) {
            0 -> DogCmdType.LEFT
            1 -> DogCmdType.RIGHT
            2 -> DogCmdType.UP
            3 -> DogCmdType.DOWN
            else -> DogCmdType.LEFT
        }
    }

    private var mAudioPlayer: AntsAudioPlayer? = null
    /**
     * The player is initialised and resumed before the device check. The refresh click also calls
     * this method, and each call builds a new camera and audio player and binds the new camera to
     * DogBotManager. If createCamera returns null the method returns early: no listener is set and
     * playback never starts.
     */
    private fun innerInitCamera() {
        mVideoPlayer = binding?.videoPlayer
        mVideoPlayer?.init(context, false, mDeviceInfo?.model, null, null)
        mVideoPlayer?.resume()

        if (mDeviceInfo == null) {
            activity?.finish()
            return
        }

        val device = BaseApplication.instance.appComponent.deviceDataSource().getP2PDevice(mDeviceInfo!!)
        mAntsCamera = BaseApplication.instance.appComponent.deviceDataSource().createCamera(device)
        if(mAntsCamera == null) {
            return
        }
        mAudioPlayer = AntsAudioPlayer(device.model)
        mAudioPlayer?.startPlay()
        DogBotManager.instance.bindCamera(mAntsCamera!!)

        // The listener is registered before connect() so that progress and error callbacks from
        // the first connection attempt reach this fragment.
        mAntsCamera?.setAntsCameraListener(this)
        // A null camera gives -1, which takes the pattern-1 branch. Type 2 is also the only type
        // that gets the extra state handling in processStartCameraError.
        val cameraType = mAntsCamera?.cameraType ?: -1
        if (cameraType == 2) {
            mVideoPlayer?.setFrameFlowPattern(5)
        } else {
            mVideoPlayer?.setFrameFlowPattern(1)
        }
        // Example in landscape at 2340x1080: 1080 / 2340 ≈ 0.4615, divided by 1.82 ≈ 0.2536, times
        // 1.36 ≈ 0.345. If either size is null, no scale is set and the player keeps its own.
        val width = activity?.resources?.displayMetrics?.widthPixels?.toFloat()
        val height = activity?.resources?.displayMetrics?.heightPixels?.toFloat()
        if (width != null && height != null) {
            if (width > 0 && height > 0) {
                val scale = ((height / width) / mCustomRatio) * mCustomScale
                mVideoPlayer?.setSurfaceScale(scale)
            } else {
                mVideoPlayer?.setSurfaceScale(mCustomScale)
            }
        }
        mIsPlaying = true
        // Order used: connect, switch listening off, record the entry time from the monotonic
        // clock, then start streaming.
        mAntsCamera?.connect()
        mAntsCamera?.setEnableListening(false)
        mAntsCamera?.setFirstEnterTimestamp(SystemClock.elapsedRealtime())
        mAntsCamera?.startPlay()
    }

    /**
     * Waits 1000 ms and then calls startPlay. With the flag set it calls connect() first. While a
     * retry is pending, further calls are ignored, so bursts of errors give a single retry.
     */
    private fun innerReconnectCamera(isNeedDisconnect: Boolean) {
        if (!mIsReconnecting) {
            mIsReconnecting = true
            mCameraProgressBar?.show()
            AntsLog.d(TAG, "innerReconnectCamera")
            handler?.postDelayed({
                mIsReconnecting = false
                if (isNeedDisconnect) {
                    mAntsCamera?.connect()
                }
                mAntsCamera?.startPlay()
            }, 1000)
        }
    }

    /**
     * State -3012 or -3013 is checked before any reason, so those states always reconnect whatever
     * the reason. Reason branches either reconnect silently or build a toast with the state
     * appended; for example, reason -1006 with state -20 gives the camera_stream_error text
     * followed by "(-20)". Reasons not listed produce no toast.
     */
    private fun processStartCameraError(state: Int, reason: Int) {
        var toast = ""
        when {
            state == -3012 || state == -3013 -> {
                toast = ""
                val needDisconnect = true
                innerReconnectCamera(needDisconnect)
            }
            reason == -998 -> {
                toast = resources.getString(R.string.camera_connect_failed) + "($state)"
            }
            reason == -1000 -> {
                toast = resources.getString(R.string.camera_connect_failed) + "($state)"
            }
            reason == -1001 -> {
                toast = resources.getString(R.string.camera_device_unavailable) + "($state)"
            }
            reason == -1002 -> {
                toast = ""
                val needDisconnect = false
                innerReconnectCamera(needDisconnect)
            }
            reason == -1003 -> {
                toast = resources.getString(R.string.camera_connect_failed) + "($state)"
            }
            reason == -1005 -> {
                val needDisconnect = true
                innerReconnectCamera(needDisconnect)
                toast = ""
            }
            reason == -1006 -> {
                toast = resources.getString(R.string.camera_stream_error) + "($state)"
            }
            reason == -1007 -> {
                // This branch needs mAntsCamera to be non-null because of the !!. It removes the
                // device from DogHolder before reconnecting.
                DogHolder.dogInterface.removeDevice(mAntsCamera!!.uid)
                innerReconnectCamera(true)
                toast = ""
            }
            else -> ""
        }
        // A toast is dropped while a reconnect is pending, so a retry is not interrupted by an
        // error message.
        if (!TextUtils.isEmpty(toast) && !mIsReconnecting) {
            Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show()
        }

        // Runs after, and separately from, the reason handling above, and only for camera type 2.
        // State -3001 enables dogInterface. States -3023 and -3007 reload the two stored values
        // keyed by uid. If either value is empty, the camera is handed to
        // dogInterface.connectCamera (with an empty uid if uid is null); otherwise both values are
        // passed to updateTnpConnectInfo.
        if (mAntsCamera?.cameraType == 2) {
            when (state) {
                -3001 -> {
                    DogHolder.dogInterface.setEnabled(true)
                }
                -3023, -3007 -> {
                    val sev = SecurePreferences.getDefault().getString("TNP_SEV_PREFIX_${uid}")
                    val org = SecurePreferences.getDefault().getString("TNP_KEY_PREFIX_${uid}")
                    if (TextUtils.isEmpty(sev) || TextUtils.isEmpty(org)) {
                        DogHolder.dogInterface.connectCamera(mAntsCamera!!, uid ?: "", null)
                    } else {
                        mAntsCamera?.updateTnpConnectInfo(sev, org)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Returns a path relative to the snapshot directory, under "robotDog/". When isSetPincode is 1
     * it uses the blurred snapshot name instead.
     */
    private fun getLastDeviceSnapPath(): String {
        val separator = File.separator
        var path = "robotDog$separator${mDeviceInfo?.lastDeviceSnapPath}"
        if (mDeviceInfo != null && mDeviceInfo!!.isSetPincode == 1) {
            path = "robotDog$separator${mDeviceInfo?.lastBlurDeviceSnapPath}"
        }
        return path
    }

    private fun saveSnapShot() {
    }

    /**
     * Top-level ids open a popup or act directly. Each popup item id records its index, sends the
     * command with the matching argument and dismisses its popup, so the next opening highlights
     * that item.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.Uc -> {
                    activity?.finish()
                }
                R.id.de -> {
                    mCameraProgressBar?.show()
                    innerInitCamera()
                }
                R.id.dd -> {
                    showCPopupWindow()
                }
                R.id.ff -> {
                    showSPopupWindow()
                }
                R.id.Ne -> {
                    showNPopupWindow()
                }
                R.id.He -> {
                    showMPopupWindow()
                }
                R.id.ue -> {
                    showLPopupWindow()
                }
                R.id.bf -> {
                    showRPopupWindow()
                }
                // Hides the finish button, sends mapping command 2 and restarts the one-second
                // poll. The restart matters because getDogInfo stopped the poll when mapping
                // reached state 1. With mIsCreateMapping already true, the restarted poll now
                // waits for state 3 or 0 before starting the upload.
                R.id.GA -> {
                    binding?.tvFinish?.visibility = View.GONE
                    showLoadingWithoutTime(getString(R.string.robot_map_finishing))
                    DogBotManager.instance.sendMappingCmd(2)
                    handler?.removeCallbacks(getDogInfoRunnable)
                    handler?.post(getDogInfoRunnable)
                }
                R.id.tv_stop -> {
                    cIndex = 0
                    DogBotManager.instance.executeCommand(DogCmdType.DAMPING)
                    cPopupWindow?.dismiss()
                }
                R.id.tv_stand -> {
                    cIndex = 1
                    DogBotManager.instance.executeCommand(DogCmdType.STAND)
                    cPopupWindow?.dismiss()
                }
                R.id.tv_lie -> {
                    cIndex = 2
                    DogBotManager.instance.executeCommand(DogCmdType.GET_DOWN)
                    cPopupWindow?.dismiss()
                }
                // Step size is set on the manager and applies to later moveDog calls; nothing is
                // sent to the dog at this point.
                R.id.tv_low -> {
                    sIndex = 0
                    DogBotManager.instance.stepSize = 0.5
                    sPopupWindow?.dismiss()
                }
                R.id.tv_medium -> {
                    sIndex = 1
                    DogBotManager.instance.stepSize = 0.8
                    sPopupWindow?.dismiss()
                }
                R.id.tv_high -> {
                    sIndex = 2
                    DogBotManager.instance.stepSize = 1.0
                    sPopupWindow?.dismiss()
                }
                R.id.tv_prepare -> {
                    nIndex = 0
                    DogBotManager.instance.sendNavCmd(0)
                    nPopupWindow?.dismiss()
                }
                R.id.tv_start -> {
                    nIndex = 1
                    DogBotManager.instance.sendNavCmd(1)
                    nPopupWindow?.dismiss()
                }
                R.id.tv_end -> {
                    nIndex = 2
                    DogBotManager.instance.sendNavCmd(2)
                    nPopupWindow?.dismiss()
                }
                R.id.tv_map_prepare -> {
                    mIndex = 0
                    DogBotManager.instance.sendMappingCmd(0)
                    mPopupWindow?.dismiss()
                }
                R.id.tv_map_start -> {
                    mIndex = 1
                    DogBotManager.instance.sendMappingCmd(1)
                    mPopupWindow?.dismiss()
                }
                R.id.tv_map_save -> {
                    mIndex = 2
                    DogBotManager.instance.sendMappingCmd(2)
                    mPopupWindow?.dismiss()
                }
                R.id.tv_map_upload -> {
                    mIndex = 3
                    DogBotManager.instance.sendMappingCmd(3)
                    mPopupWindow?.dismiss()
                }
                R.id.tv_map_end -> {
                    mIndex = 4
                    DogBotManager.instance.sendMappingCmd(4)
                    mPopupWindow?.dismiss()
                }
                R.id.tv_loc_prepare -> {
                    lIndex = 0
                    DogBotManager.instance.sendLocation(0)
                    lPopupWindow?.dismiss()
                }
                R.id.tv_loc_start -> {
                    lIndex = 1
                    DogBotManager.instance.sendLocation(1)
                    lPopupWindow?.dismiss()
                }
                R.id.tv_loc_reset -> {
                    lIndex = 2
                    DogBotManager.instance.sendLocation(2)
                    lPopupWindow?.dismiss()
                }
                R.id.tv_loc_end -> {
                    lIndex = 3
                    DogBotManager.instance.sendLocation(3)
                    lPopupWindow?.dismiss()
                }
                // Jump runs at once with no popup and no stored index.
                R.id.te -> {
                    DogBotManager.instance.executeCommand(DogCmdType.UP_JUMP)
                }
                R.id.tv_ret_idle -> {
                    rIndex = 0
                    DogBotManager.instance.sendReturnHome(0)
                    rPopupWindow?.dismiss()
                }
                R.id.tv_ret_set -> {
                    rIndex = 1
                    DogBotManager.instance.sendReturnHome(1)
                    rPopupWindow?.dismiss()
                }
                R.id.tv_ret_execute -> {
                    rIndex = 2
                    DogBotManager.instance.sendReturnHome(2)
                    rPopupWindow?.dismiss()
                }
            }
        }
    }

    /**
     * Highlights the anchor icon, and the dismiss listener clears it again. The window is built on
     * the first call and reused after that; each showing only refreshes the highlight from cIndex.
     * The popup is focusable and outside-touchable, so a tap outside closes it. The x position is
     * the longer screen side minus 155 dp.
     */
    private fun showCPopupWindow() {
        binding?.ivC?.isSelected = true
        if (cPopupWindow == null) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.popup_robot_posture, null)
            tvStop = inflate.findViewById(R.id.tv_stop)
            tvStand = inflate.findViewById(R.id.tv_stand)
            tvLie = inflate.findViewById(R.id.tv_lie)
            tvStop?.setOnClickListener(this)
            tvStand?.setOnClickListener(this)
            tvLie?.setOnClickListener(this)
            cPopupWindow = PopupWindow(
                inflate,
                DisplayUtils.dpToPxInt(100.9f, requireContext()),
                DisplayUtils.dpToPxInt(96f, requireContext())
            ).apply {
                isFocusable = true
            }
            cPopupWindow?.isOutsideTouchable = true // 设置外部可点击
            cPopupWindow?.setOnDismissListener { binding?.ivC?.isSelected = false }
        }
        // The first and last items use their own selected drawables; an index outside 0–2 leaves
        // every item plain.
        when(cIndex) {
            0 -> {
                tvStop?.setBackgroundResource(R.drawable.bg_popup_item_first_selected)
                tvStand?.setBackgroundResource(0)
                tvLie?.setBackgroundResource(0)
            }
            1 -> {
                tvStop?.setBackgroundResource(0)
                tvStand?.setBackgroundResource(R.drawable.bg_popup_item_selected)
                tvLie?.setBackgroundResource(0)
            }
            2 -> {
                tvStop?.setBackgroundResource(0)
                tvStand?.setBackgroundResource(0)
                tvLie?.setBackgroundResource(R.drawable.bg_popup_item_last_selected)
            }
        }
        cPopupWindow?.showAtLocation(
            binding?.ivC,
            Gravity.NO_GRAVITY,
            DisplayUtils.getLongerSide(requireContext()) - DisplayUtils.dpToPxInt(155f, requireContext()),
            DisplayUtils.dpToPxInt(15f, requireContext())
        )
    }

    /**
     * Same pattern as the posture popup, driven by sIndex and shown 80 dp from the top.
     */
    private fun showSPopupWindow() {
        binding?.ivS?.isSelected = true
        if (sPopupWindow == null) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.popup_robot_speed, null)
            tvLow = inflate.findViewById(R.id.tv_low)
            tvMedium = inflate.findViewById(R.id.tv_medium)
            tvHigh = inflate.findViewById(R.id.tv_high)
            tvLow?.setOnClickListener(this)
            tvMedium?.setOnClickListener(this)
            tvHigh?.setOnClickListener(this)
            sPopupWindow = PopupWindow(
                inflate,
                DisplayUtils.dpToPxInt(100.9f, requireContext()),
                DisplayUtils.dpToPxInt(96f, requireContext())
            ).apply {
                isFocusable = true
            }
            sPopupWindow?.isOutsideTouchable = true // 设置外部可点击
            sPopupWindow?.setOnDismissListener { binding?.ivS?.isSelected = false }
        }
        when(sIndex) {
            0 -> {
                tvLow?.setBackgroundResource(R.drawable.bg_popup_item_first_selected)
                tvMedium?.setBackgroundResource(0)
                tvHigh?.setBackgroundResource(0)
            }
            1 -> {
                tvLow?.setBackgroundResource(0)
                tvMedium?.setBackgroundResource(R.drawable.bg_popup_item_selected)
                tvHigh?.setBackgroundResource(0)
            }
            2 -> {
                tvLow?.setBackgroundResource(0)
                tvMedium?.setBackgroundResource(0)
                tvHigh?.setBackgroundResource(R.drawable.bg_popup_item_last_selected)
            }
        }
        sPopupWindow?.showAtLocation(
            binding?.ivS,
            Gravity.NO_GRAVITY,
            DisplayUtils.getLongerSide(requireContext()) - DisplayUtils.dpToPxInt(155f, requireContext()),
            DisplayUtils.dpToPxInt(80f, requireContext())
        )
    }

    /**
     * Same pattern, driven by nIndex and shown 85 dp from the top.
     */
    private fun showNPopupWindow() {
        binding?.ivN?.isSelected = true
        if (nPopupWindow == null) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.popup_robot_navigation, null)
            tvPrepare = inflate.findViewById(R.id.tv_prepare)
            tvStart = inflate.findViewById(R.id.tv_start)
            tvEnd = inflate.findViewById(R.id.tv_end)
            tvPrepare?.setOnClickListener(this)
            tvStart?.setOnClickListener(this)
            tvEnd?.setOnClickListener(this)
            nPopupWindow = PopupWindow(
                inflate,
                DisplayUtils.dpToPxInt(100.9f, requireContext()),
                DisplayUtils.dpToPxInt(96f, requireContext())
            ).apply {
                isFocusable = true
            }
            nPopupWindow?.isOutsideTouchable = true // 设置外部可点击
            nPopupWindow?.setOnDismissListener { binding?.ivN?.isSelected = false }
        }
        when(nIndex) {
            0 -> {
                tvPrepare?.setBackgroundResource(R.drawable.bg_popup_item_first_selected)
                tvStart?.setBackgroundResource(0)
                tvEnd?.setBackgroundResource(0)
            }
            1 -> {
                tvPrepare?.setBackgroundResource(0)
                tvStart?.setBackgroundResource(R.drawable.bg_popup_item_selected)
                tvEnd?.setBackgroundResource(0)
            }
            2 -> {
                tvPrepare?.setBackgroundResource(0)
                tvStart?.setBackgroundResource(0)
                tvEnd?.setBackgroundResource(R.drawable.bg_popup_item_last_selected)
            }
        }
        nPopupWindow?.showAtLocation(
            binding?.ivN,
            Gravity.NO_GRAVITY,
            DisplayUtils.getLongerSide(requireContext()) - DisplayUtils.dpToPxInt(155f, requireContext()),
            DisplayUtils.dpToPxInt(85f, requireContext())
        )
    }

    /**
     * Five items in a 160 dp window, which is 32 dp each, matching 96 dp for three items and 128
     * dp for four. Items 1 to 3 share the middle selected drawable.
     */
    private fun showMPopupWindow() {
        binding?.ivM?.isSelected = true
        if (mPopupWindow == null) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.popup_robot_mapping, null)
            tvMapPrepare = inflate.findViewById(R.id.tv_map_prepare)
            tvMapStart = inflate.findViewById(R.id.tv_map_start)
            tvMapSave = inflate.findViewById(R.id.tv_map_save)
            tvMapUpload = inflate.findViewById(R.id.tv_map_upload)
            tvMapEnd = inflate.findViewById(R.id.tv_map_end)
            tvMapPrepare?.setOnClickListener(this)
            tvMapStart?.setOnClickListener(this)
            tvMapSave?.setOnClickListener(this)
            tvMapUpload?.setOnClickListener(this)
            tvMapEnd?.setOnClickListener(this)
            mPopupWindow = PopupWindow(
                inflate,
                DisplayUtils.dpToPxInt(100.9f, requireContext()),
                DisplayUtils.dpToPxInt(160f, requireContext())
            ).apply {
                isFocusable = true
            }
            mPopupWindow?.isOutsideTouchable = true // 设置外部可点击
            mPopupWindow?.setOnDismissListener { binding?.ivM?.isSelected = false }
        }
        when(mIndex) {
            0 -> {
                tvMapPrepare?.setBackgroundResource(R.drawable.bg_popup_item_first_selected)
                tvMapStart?.setBackgroundResource(0)
                tvMapSave?.setBackgroundResource(0)
                tvMapUpload?.setBackgroundResource(0)
                tvMapEnd?.setBackgroundResource(0)
            }
            1 -> {
                tvMapPrepare?.setBackgroundResource(0)
                tvMapStart?.setBackgroundResource(R.drawable.bg_popup_item_selected)
                tvMapSave?.setBackgroundResource(0)
                tvMapUpload?.setBackgroundResource(0)
                tvMapEnd?.setBackgroundResource(0)
            }
            2 -> {
                tvMapPrepare?.setBackgroundResource(0)
                tvMapStart?.setBackgroundResource(0)
                tvMapSave?.setBackgroundResource(R.drawable.bg_popup_item_selected)
                tvMapUpload?.setBackgroundResource(0)
                tvMapEnd?.setBackgroundResource(0)
            }
            3 -> {
                tvMapPrepare?.setBackgroundResource(0)
                tvMapStart?.setBackgroundResource(0)
                tvMapSave?.setBackgroundResource(0)
                tvMapUpload?.setBackgroundResource(R.drawable.bg_popup_item_selected)
                tvMapEnd?.setBackgroundResource(0)
            }
            4 -> {
                tvMapPrepare?.setBackgroundResource(0)
                tvMapStart?.setBackgroundResource(0)
                tvMapSave?.setBackgroundResource(0)
                tvMapUpload?.setBackgroundResource(0)
                tvMapEnd?.setBackgroundResource(R.drawable.bg_popup_item_last_selected)
            }
        }
        mPopupWindow?.showAtLocation(
            binding?.ivM,
            Gravity.NO_GRAVITY,
            DisplayUtils.getLongerSide(requireContext()) - DisplayUtils.dpToPxInt(155f, requireContext()),
            DisplayUtils.dpToPxInt(100f, requireContext())
        )
    }

    /**
     * Four items in a 128 dp window, driven by lIndex and shown 170 dp from the top.
     */
    private fun showLPopupWindow() {
        binding?.ivL?.isSelected = true
        if (lPopupWindow == null) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.popup_robot_location, null)
            tvLocPrepare = inflate.findViewById(R.id.tv_loc_prepare)
            tvLocStart = inflate.findViewById(R.id.tv_loc_start)
            tvLocReset = inflate.findViewById(R.id.tv_loc_reset)
            tvLocEnd = inflate.findViewById(R.id.tv_loc_end)
            tvLocPrepare?.setOnClickListener(this)
            tvLocStart?.setOnClickListener(this)
            tvLocReset?.setOnClickListener(this)
            tvLocEnd?.setOnClickListener(this)
            tvLie?.setOnClickListener(this)
            lPopupWindow = PopupWindow(
                inflate,
                DisplayUtils.dpToPxInt(100.9f, requireContext()),
                DisplayUtils.dpToPxInt(128f, requireContext())
            ).apply {
                isFocusable = true
            }
            lPopupWindow?.isOutsideTouchable = true // 设置外部可点击
            lPopupWindow?.setOnDismissListener { binding?.ivL?.isSelected = false }
        }
        when(lIndex) {
            0 -> {
                tvLocPrepare?.setBackgroundResource(R.drawable.bg_popup_item_first_selected)
                tvLocStart?.setBackgroundResource(0)
                tvLocReset?.setBackgroundResource(0)
                tvLocEnd?.setBackgroundResource(0)
            }
            1 -> {
                tvLocPrepare?.setBackgroundResource(0)
                tvLocStart?.setBackgroundResource(R.drawable.bg_popup_item_selected)
                tvLocReset?.setBackgroundResource(0)
                tvLocEnd?.setBackgroundResource(0)
            }
            2 -> {
                tvLocPrepare?.setBackgroundResource(0)
                tvLocStart?.setBackgroundResource(0)
                tvLocReset?.setBackgroundResource(R.drawable.bg_popup_item_selected)
                tvLocEnd?.setBackgroundResource(0)
            }
            3 -> {
                tvLocPrepare?.setBackgroundResource(0)
                tvLocStart?.setBackgroundResource(0)
                tvLocReset?.setBackgroundResource(0)
                tvLocEnd?.setBackgroundResource(R.drawable.bg_popup_item_last_selected)
            }
        }
        lPopupWindow?.showAtLocation(
            binding?.ivL,
            Gravity.NO_GRAVITY,
            DisplayUtils.getLongerSide(requireContext()) - DisplayUtils.dpToPxInt(155f, requireContext()),
            DisplayUtils.dpToPxInt(170f, requireContext())
        )
    }

    /**
     * Three items, driven by rIndex and shown 235 dp from the top, the lowest of the six popups.
     */
    private fun showRPopupWindow() {
        binding?.ivR?.isSelected = true
        if (rPopupWindow == null) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.popup_robot_return, null)
            tvRetIdle = inflate.findViewById(R.id.tv_ret_idle)
            tvRetSet = inflate.findViewById(R.id.tv_ret_set)
            tvRetExecute = inflate.findViewById(R.id.tv_ret_execute)
            tvRetIdle?.setOnClickListener(this)
            tvRetSet?.setOnClickListener(this)
            tvRetExecute?.setOnClickListener(this)
            rPopupWindow = PopupWindow(
                inflate,
                DisplayUtils.dpToPxInt(100.9f, requireContext()),
                DisplayUtils.dpToPxInt(96f, requireContext())
            ).apply {
                isFocusable = true
            }
            rPopupWindow?.isOutsideTouchable = true // 设置外部可点击
            rPopupWindow?.setOnDismissListener { binding?.ivR?.isSelected = false }
        }
        when(rIndex) {
            0 -> {
                tvRetIdle?.setBackgroundResource(R.drawable.bg_popup_item_first_selected)
                tvRetSet?.setBackgroundResource(0)
                tvRetExecute?.setBackgroundResource(0)
            }
            1 -> {
                tvRetIdle?.setBackgroundResource(0)
                tvRetSet?.setBackgroundResource(R.drawable.bg_popup_item_selected)
                tvRetExecute?.setBackgroundResource(0)
            }
            2 -> {
                tvRetIdle?.setBackgroundResource(0)
                tvRetSet?.setBackgroundResource(0)
                tvRetExecute?.setBackgroundResource(R.drawable.bg_popup_item_last_selected)
            }
        }
        rPopupWindow?.showAtLocation(
            binding?.ivR,
            Gravity.NO_GRAVITY,
            DisplayUtils.getLongerSide(requireContext()) - DisplayUtils.dpToPxInt(155f, requireContext()),
            DisplayUtils.dpToPxInt(235f, requireContext())
        )
    }

    /**
     * Any value below 100 shows the overlay again, so a new connection attempt after the stream
     * has started brings the progress display back.
     */
    override fun receiveConnectingProgress(progress: Int) {
        mCameraProgressBar?.setMessage("$progress%")
        if (progress == 100) {
            mCameraProgressBar?.hide()
        } else {
            mCameraProgressBar?.show()
        }
    }

    /**
     * Builds filesDir/device_last_snapshot/ plus the relative path, then returns the first entry
     * of that file's parent directory rather than the file itself. File.listFiles gives no order,
     * so "first" is not fixed. A missing or empty directory, or any exception, gives "".
     */
    private fun showLastDeviceSnapPath(): String {
        try {
            val pathLookDeviceSnapshot =
                requireContext().filesDir.toString() + "/device_last_snapshot/" + getLastDeviceSnapPath()
            val file = File(pathLookDeviceSnapshot)
            if (file.parentFile != null && file.parentFile.exists()) {
                val files = file.parentFile.listFiles()
                if (files.isNullOrEmpty()) {
                    return ""
                } else {
                    return files[0].path ?: ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Callbacks that AntsCameraListener requires; this screen takes no action on them.
     */
    override fun receiveSpeakEnableInfo(enable: Boolean) {

    }

    override fun receiveStopSpeakingStatus(code: Int) {

    }

    override fun receiveConnectSuccess() {

    }

    override fun receiveP2pTypeInfo(p2pType: String?, relayRatio: Int) {

    }

    /**
     * The step argument is ignored; only state and reason decide what happens.
     */
    override fun receiveErrorState(step: String?, state: Int, reason: Int) {
        processStartCameraError(state, reason)
    }

    /**
     * Frames go straight to the player, with no buffering in this class.
     */
    override fun receiveVideoFrameData(avFrame: AVFrame?) {
        mVideoPlayer?.addAvFrame(avFrame)
    }

    /**
     * Runs only when a player exists. Only Error subclasses are caught here.
     */
    private fun saveLastSnapshot() {
        if (mVideoPlayer != null) {
            try {
                saveSnapShot()
            } catch (e: Error) {
                e.printStackTrace()
            }
        }
    }

    override fun receiveAudioFrameData(avFrame: AVFrame?) {
    }

    /**
     * The first video info hides the loading overlay. In add-map mode it shows a loading message,
     * highlights stand in the posture popup, sends mapping command 4 and stands the dog 500 ms
     * later. It then stops map polling, records the current map's createTime as a baseline and
     * clears mapping_state. The baseline comes first, so any later createTime that differs can
     * only belong to the new map.
     */
    override fun receiveVideoInfoChanged(avFrame: AVFrame?) {
        mCameraProgressBar?.hide()
        if (from != null && from == FROM_ADD_MAP && !mIsStartMapping) {    // 来自添加地图
            showLoadingWithoutTime(getString(R.string.robot_map_preparing))
            mIsStartMapping = true
            cIndex = 1
            DogBotManager.instance.sendMappingCmd(4)
            handler?.postDelayed({
                DogBotManager.instance.executeCommand(DogCmdType.STAND)
            }, 500)
            handler?.removeCallbacks(getDogMapRunnable)
            getDogMapList(true)
            deleteDogMappingState()
        } else if (from != null && from == FROM_DOG_NAV) {       // 来自狗自己导航
            // Navigation mode only shows the note; it sends no commands.
            binding?.tvNavNote?.visibility = View.VISIBLE
        }
    }

    override fun receivePasswordError(reason: Int, state: Int) {
    }

    override fun receiveDeviceInfo(code: Int, value: Any?) {
    }

    /**
     * Reads mappingState, itself a JSON string, from the dog info. Typical add-map run: state 0
     * with tvFinish hidden sends command 1 and shows tvFinish. State 1 with tvFinish visible sets
     * mIsCreateMapping and stops the poll. After the finish tap, state 3 or 0 sets
     * mIsUploadMapping, sends command 3 and hands over to the map-list poll. A missing field or
     * bad JSON is caught and printed, and the poll continues.
     */
    private fun getDogInfo() {
        DogBotManager.instance.queryDogInfo(uid ?: "")
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(data: JsonElement) {
                    AntsLog.d("RobotPlayerFragment", "getDogInfo $data")
                    try {
                        val mappingState = data.asJsonObject.get("mappingState").asString
                        val mappingJson = JSONObject(mappingState)
                        val runningState = mappingJson.getString("mapping_state")
                        AntsLog.d("map log", "mapping_state = $runningState")
                        // The early return applies only when this branch acts, so a first state 0
                        // cannot fall through into the upload check.
                        if (!mIsCreateMapping && runningState == "0") {
                            if (binding?.tvFinish != null && binding?.tvFinish?.visibility == View.GONE) {
                                dismissLoading()
                                DogBotManager.instance.sendMappingCmd(1)
                                Toast.makeText(activity, R.string.robot_mapping_started, Toast.LENGTH_SHORT).show()
                                binding?.tvFinish?.visibility = View.VISIBLE
                                return
                            }
                        }
                        // State 2 sets the flag but keeps polling; only state 1 stops the poll
                        // here.
                        if (!mIsCreateMapping && (runningState == "1" || runningState == "2")) {
                            if (binding?.tvFinish != null && binding?.tvFinish?.visibility == View.VISIBLE) {
                                mIsCreateMapping = true
                                if (runningState == "1") {
                                    handler?.removeCallbacks(getDogInfoRunnable)
                                }
                            }
                        }
                        // State 0 counts as finished only after mIsCreateMapping is set; before
                        // that, state 0 means mapping has not started.
                        if (mIsCreateMapping && (runningState == "3" || runningState == "0")) {
                            mIsUploadMapping = true
                            DogBotManager.instance.sendMappingCmd(3)
                            handler?.removeCallbacks(getDogInfoRunnable)
                            handler?.removeCallbacks(getDogMapRunnable)
                            handler?.post(getDogMapRunnable)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    AutoLog.debug("getDogInfo failed ")
                }
            })
    }

    /**
     * Baseline createTime for this dog's map. It stays 0 if the save-only scan finds no entry for
     * this uid.
     */
    private var lastMapTime: Int? = 0
    /**
     * Scans the list for the first entry whose uid equals the fragment's uid; the local uid
     * shadows the field, hence this@. In save-only mode it stores that entry's time and stops.
     * Otherwise an equal time means keep waiting, and any other time means the new map exists. For
     * example, with baseline 1000, a later 1000 waits and 1250 shows the toast and finishes the
     * activity.
     */
    private fun getDogMapList(isSaveOnly: Boolean) {
        DogBotManager.instance.queryDogStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(data: JsonElement) {
                    AutoLog.debug("getDogMapList $data")
                    try {
                        val allMaps = data.asJsonArray
                        for (i in 0 until allMaps.size()) {
                            val map = allMaps[i].asJsonObject
                            val uid = map.get("uid").asString
                            if (this@RobotPlayerFragment.uid == uid) {
                                val createTime = map.get("createTime").asJsonObject.get("time").asInt
                                if (isSaveOnly) {
                                    lastMapTime = createTime
                                    return
                                }
                                if (lastMapTime != null && createTime == lastMapTime) {
                                    return
                                }
                                dismissLoading()
                                Toast.makeText(activity, R.string.robot_map_created, Toast.LENGTH_SHORT).show()
                                activity?.finish()
                                return
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    AutoLog.debug("getDogMapList failed ")
                }
            })
    }

    /**
     * The command and poll start only after the delete call succeeds. On success it sends mapping
     * command 0 and restarts the one-second poll, which then runs getDogInfo.
     */
    private fun deleteDogMappingState() {
        DogBotManager.instance.deleteDogField(uid ?: "", "mapping_state")
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(data: JsonElement) {
                    AntsLog.d("RobotPlayerFragment", "deleteDogMappingState $data")
                    try {
                        DogBotManager.instance.sendMappingCmd(0)
                        handler?.removeCallbacks(getDogInfoRunnable)
                        handler?.post(getDogInfoRunnable)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // Retries at once with no delay until three attempts have failed, then shows a
                // toast; the poll is not started in that case.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    AutoLog.debug("deleteDogMappingState failed ")
                    retryDeleteCount++
                    if (retryDeleteCount < 3) {
                        deleteDogMappingState()
                    } else {
                        Toast.makeText(activity, R.string.robot_mapping_reset_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    override fun receiveVideoFrameDataNew(avFrame: AVFrame?) {

    }

    override fun receiveSendIOError(command: Int, error: Int) {
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment keeps its player paused.
        if (isHidden) {
            return
        }
        doInUI {
            mVideoPlayer?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // The snapshot is taken before the player pauses.
        saveLastSnapshot()
        doInUI {
            mVideoPlayer?.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every pending poll and reconnect first, so none of them runs against a destroyed
        // view.
        handler?.removeCallbacksAndMessages(null)
        // In add-map mode, mapping command 4 is sent and camera teardown waits 1000 ms. The
        // delayed teardown is posted after the clear above, so it still runs.
        if (from != null && from == FROM_ADD_MAP) {    // 来自添加地图
            DogBotManager.instance.sendMappingCmd(4)
            handler.postDelayed({
                mAntsCamera?.run {
                    removeAntsCameraListener(this@RobotPlayerFragment)
                    stopPlay()
                    reset()
                    disconnect()
                }
            }, 1000)
        } else {
            // Other modes tear down at once: detach the listener first so no callback reaches this
            // fragment, then stop the stream, reset and disconnect.
            mAntsCamera?.run {
                removeAntsCameraListener(this@RobotPlayerFragment)
                stopPlay()
                reset()
                disconnect()
            }
        }
    }
}
