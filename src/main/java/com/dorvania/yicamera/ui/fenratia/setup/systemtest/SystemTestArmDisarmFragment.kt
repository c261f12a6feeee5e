/*
 * Runs a step-by-step alarm system test screen. The user arms the cameras, waits for a real alarm,
 * watches its clip and then answers it, first by dismissing it and later by disarming. Progress
 * lives in currentTestStep, a TestStep whose declaration order matters, because most branches
 * compare ordinals to decide whether the dismiss or the disarm phase is active. Three view-model
 * streams feed handlers for camera sync, the latest alarm (polled by a main-looper runnable while
 * waiting) and the result of a dismiss request, and setTextWithAlarmStatus moves the step when the
 * arm status changes. setCurrentStep redraws the screen for a step, and the alarm clip plays in an
 * ExoPlayer that is released on pause and rebuilt on resume.
 */
package com.dorvania.yicamera.ui.fenratia.setup.systemtest

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.base.DaggerBaseFragment
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.AlarmActionRequest
import com.dorvania.yicamera.data.dto.body.MonitorCameraRequest
import com.dorvania.yicamera.data.dto.response.Alarm
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfoResponse
import com.dorvania.yicamera.databinding.FragmentPmSystemTestArmDisarmBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.dialog.BaseStyleDialog
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmHelper
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.AlarmSliderView
import com.dorvania.yicamera.view.SliderButton
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.util.ViewUtils2
import app.decision.DialogListener
import app.di.AppModuleManager
import app.alert.AlertVideoDownloadTask
import java.io.File

/**
 * The starting step has a default value, so Kotlin also generates a no-argument constructor. When
 * the framework recreates the fragment through that constructor, the test starts again at Init.
 */
class SystemTestArmDisarmFragment(alarmTestStep: TestStep = TestStep.Init) : DaggerBaseFragment() {

    /**
     * Bundle keys shared by saveInstanceState and restoreInstanceState for the playback window,
     * the position and the fullscreen flag.
     */
    companion object {
        private const val STATE_RESUME_WINDOW = "resumeWindow"
        private const val STATE_RESUME_POSITION = "resumePosition"
        private const val STATE_PLAYER_FULLSCREEN = "playerFullscreen"
    }

    private lateinit var systemTestViewModel: SystemTestViewModel
    private var binding: FragmentPmSystemTestArmDisarmBinding? = null
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Main-looper handler that runs alarmTriggerRunnable. onDestroyView removes the pending poll
     * and nulls this field, after which every post through the safe call does nothing.
     */
    private var mAlarmTriggerHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * This field is written both directly and through setCurrentStep, and only setCurrentStep also
     * redraws the screen.
     */
    private var currentTestStep: TestStep = alarmTestStep
    private var stateListener: StateListener? = null

    /**
     * releasePlayer stores these three values and initializePlayer reapplies them, so the clip
     * resumes where it stopped across a pause and resume.
     */
    private var mPlaybackPosition: Long = 0
    private var mCurrentWindow: Int = 0
    private var mIsPlayWhenReady: Boolean = true
    /**
     * True while the layout set by enterFullscreen is in force; exitFullscreen clears it.
     */
    var exoPlayerFullscreen = false
    /**
     * Original layout params captured in onViewCreated before any fullscreen change;
     * exitFullscreen puts them back.
     */
    private lateinit var alertVideoLayoutParams: ViewGroup.LayoutParams
    private lateinit var alarmPlayerLayoutParams: ViewGroup.LayoutParams

    /**
     * Null whenever no clip is loaded. initializePlayer builds a player only when this is null,
     * and releasePlayer resets it.
     */
    private var videoPlayer: SimpleExoPlayer? = null
    private var videoPath: String? = null
    private var fullScreenButton: ImageButton? = null
    private var muteButton: ImageButton? = null
    private var isMute: Boolean = false

    /**
     * The order is significant. Ordinals run from Init 0 to TestingCompleted 13. The code treats
     * "ordinal < StartAlarmTest (3)" as the arming stage and "ordinal < WaitStateForDisarm (8)" as
     * the dismiss phase. Dismissed (12) comes after WaitStateForDisarm, so it counts as the disarm
     * phase. Inserting or reordering constants moves these boundaries.
     */
    enum class TestStep {
        Init, Armed, Disarmed, StartAlarmTest, WaitStateForDismiss, AlarmTriggerForDismiss, ViewActivityForDismiss, ActionDismiss,
        WaitStateForDisarm, AlarmTriggerForDisarm, ViewActivityForDisarm, ActionDisarm, Dismissed, TestingCompleted
    }

    interface StateListener {
        fun close()
    }

    fun setStateListener(stateListener: StateListener) {
        this.stateListener = stateListener
    }

    override fun getViewModel(): BaseViewModel {
        return systemTestViewModel
    }

    /**
     * Injection fills viewModelFactory, so it has to run before the factory is read. The observers
     * are attached as soon as the view model exists.
     */
    override fun initViewModel() {
        AppModuleManager.appComponent.inject(this)
        val viewModelFactory = viewModelFactory
        systemTestViewModel = ViewModelProviders.of(this, viewModelFactory)[SystemTestViewModel::class.java]
        registerObserver()
    }

    /**
     * Connects each view-model stream to its handler below. All three handlers take non-null
     * values.
     */
    private fun registerObserver() {
        observeNonNull(systemTestViewModel.latestAlarmData, ::handleLatestAlarmResponse)
        observeNonNull(systemTestViewModel.alarmActionResult, ::handleAlarmActionResponse)
        observeNonNull(systemTestViewModel.monitorCameras, ::handleCameraInfoResponse)
    }

    /**
     * Handles the reply to the dismiss request sent by the sbDismiss slider. Loading shows the
     * spinner. On success, only code 20000 advances: the step goes to WaitStateForDisarm, which
     * starts the disarm phase and its alarm polling. Any other code is shown as a snackbar. A
     * Success with null data runs nothing, including dismissLoading.
     */
    internal fun handleAlarmActionResponse(status: Resource2<BaseResponse>) {
        when (status) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                status.data?.let { baseResponse ->
                    dismissLoading()
                    if (baseResponse.code == 20000) {
                        currentTestStep = TestStep.Dismissed

                        binding?.cvSliderView?.visibility = View.INVISIBLE

                        currentTestStep = TestStep.WaitStateForDisarm

                        setCurrentStep(currentTestStep)
                    } else {
                        systemTestViewModel.showSnackbarMessage(baseResponse.code)
                    }
                }
            }

            is Resource2.Error -> {
                status.errorCode?.let { errorCode ->
                    dismissLoading()

                    // Error code 20266 takes its own path. The step is parked at Dismissed, and
                    // the helper is called with argument 2 after its default delay.
                    // setTextWithAlarmStatus moves a Dismissed step on to WaitStateForDisarm when
                    // it receives status 2.
                    if (20266 == errorCode) {
                        currentTestStep = TestStep.Dismissed

                        binding?.sliderView?.let { view ->
                            ArmDisarmHelper.armFragmentWithDefaultDelay(this, view, 2, false)
                        }
                    } else systemTestViewModel.showSnackbarMessage(errorCode)
                }
            }
        }
    }

    /**
     * Merges the monitoring camera list into the shared DevicesManager list. Each device whose UID
     * equals a camera's eiNumber takes that camera's armStatus and is flagged as set up. The
     * nested loops compare every pair, so a duplicate eiNumber leaves the status of the last
     * match. A null res.data skips the merge, and a matching camera with a null armStatus throws
     * at the non-null assertion.
     */
    internal fun handleCameraInfoResponse(status: Resource2<MonitorCameraInfoResponse>) {
        when (status) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                status.data?.let { res ->
                    dismissLoading()

                    val devices = DevicesManager.getInstance().deviceList

                    devices.forEach { item ->
                        res.data?.forEach { camera ->
                            if (item.UID == camera.eiNumber) {
                                item.armStatus = camera.armStatus!!
                                item.setupFenraTiaCamera = true
                            }
                        }
                    }
                }
            }

            is Resource2.Error -> {
                dismissLoading()

                status.errorCode?.let { errorCode ->
                    systemTestViewModel.showSnackbarMessage(errorCode)
                }
            }
        }
    }

    /**
     * Returns at once unless the view model reports an alarm as triggered, so a polled value
     * without a trigger changes nothing. Otherwise it switches to the alarm-triggered step of the
     * current phase and fills the trigger card directly, without calling setCurrentStep.
     */
    internal fun handleLatestAlarmResponse(latestAlarm: Alarm) {
        if (!systemTestViewModel.isAlarmTriggered()) {
            return
        }

        // The step reached so far picks the phase. Any step before WaitStateForDisarm stays in
        // the dismiss phase, and any later step goes to AlarmTriggerForDisarm.
        currentTestStep = if (currentTestStep.ordinal < TestStep.WaitStateForDisarm.ordinal) TestStep.AlarmTriggerForDismiss
        else TestStep.AlarmTriggerForDisarm

        binding?.alarmTrigger?.tvNote?.text = getString(R.string.Sg2)

        // The camera name comes from the device matching the alarm's uid. With no match, the
        // previous text stays.
        DevicesManager.getInstance().findByUid(latestAlarm.uid)?.let { device ->
            binding?.layoutPmSystemTestAlarmPlayer?.tvCameraName?.text = device.nickName
        }

        // The time line is filled only for a positive createAt, so a zero timestamp keeps the
        // earlier text.
        if (latestAlarm.createAt > 0) {
            binding?.layoutPmSystemTestAlarmPlayer?.tvAlarmType?.text = StringFormatUtils.format3(getString(R.string.Mg2), AppDateUtil.formatTime12(latestAlarm.createAt))
        }

        binding?.cvSliderView?.visibility = View.GONE

        // The trigger card replaces the handler panel only while the clip player is hidden. A
        // later value arriving while the user watches the clip therefore does not swap the screen
        // back.
        if (binding?.rlAlarmPlayer?.visibility == View.GONE) {
            binding?.alarmTrigger?.root?.visibility = View.VISIBLE
            binding?.alarmHandler?.root?.visibility = View.GONE
        }

        binding?.tvText?.text = getString(R.string.jh0)
        binding?.tvHeaderTitle?.let { ViewUtils2.requestAccessibilityFocus(it) }

    }

    /**
     * The binding is kept in a nullable field, and every later access goes through safe calls.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPmSystemTestArmDisarmBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Cancels a pending poll before dropping the handler. Without removeCallbacks, the queued
     * runnable would still fire on the main looper after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mHandler = null
        mAlarmTriggerHandler?.removeCallbacks(alarmTriggerRunnable)
        mAlarmTriggerHandler = null
    }

    /**
     * Builds a player or reuses the existing one, attaches it to the alarm player view and starts
     * the clip at playVideoUrl, which is asserted non-null. The touch listener consumes every
     * touch and toggles the controller on each finger-up. Controls hide after 3000 ms and never
     * appear on their own. The fullscreen and mute buttons are looked up inside the player view
     * and wired up by setListeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initializePlayer(playVideoUrl: String?) {
        //Create media source
        val dataSourceFactory = DefaultDataSourceFactory(requireActivity(), Util.getUserAgent(requireActivity(), activity?.applicationInfo?.name!!))
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(playVideoUrl!!))

        //Initialize an exoplayer
        if (videoPlayer == null) {
            videoPlayer = SimpleExoPlayer.Builder(requireActivity())
                .setVideoScalingMode(Renderer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING).build()
        }
        // Bind the player to the view.
        videoPlayer?.let { exoPlayer ->
            binding?.layoutPmSystemTestAlarmPlayer?.player?.player = exoPlayer
            exoPlayer.playWhenReady = mIsPlayWhenReady
            // This seek runs before the media source is set. Calling setMediaSource with
            // resetPosition true then moves back to the default position, so the seek at the end
            // of this method is what restores a saved spot.
            exoPlayer.seekTo(mCurrentWindow, mPlaybackPosition)
            exoPlayer.setMediaSource(mediaSource, true)
            exoPlayer.play()
            exoPlayer.prepare()
        }

        binding?.layoutPmSystemTestAlarmPlayer?.player?.controllerShowTimeoutMs = 3000
        binding?.layoutPmSystemTestAlarmPlayer?.player?.setControllerAutoShow(false)
        binding?.layoutPmSystemTestAlarmPlayer?.player?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (binding?.layoutPmSystemTestAlarmPlayer?.player?.isControllerVisible == true) {
                    binding?.layoutPmSystemTestAlarmPlayer?.player?.hideController()
                } else {
                    binding?.layoutPmSystemTestAlarmPlayer?.player?.showController()
                }
            }
            true
        }

        fullScreenButton = binding?.layoutPmSystemTestAlarmPlayer?.player?.findViewById(R.id.eo)
        muteButton = binding?.layoutPmSystemTestAlarmPlayer?.player?.findViewById(R.id.fo)
        // Each new player starts at full volume.
        videoPlayer?.volume = 1f

        setListeners()

        // Reapplies the position saved by releasePlayer. For example, a clip paused at 4200 ms
        // seeks back to 4200 in the saved window. With a position of 0, the clip starts from the
        // beginning.
        if (0L != mPlaybackPosition) {
            videoPlayer?.let { player ->
                player.seekTo(mCurrentWindow, mPlaybackPosition)
            }
        }
    }

    /**
     * Saves the position, window and play flag before releasing, so initializePlayer can resume.
     * The view is detached before release, so it never holds a released player. With no player it
     * returns at once, which lets both onPause and the tap button call it.
     */
    private fun releasePlayer() {
        if (null == videoPlayer) return

        videoPlayer?.let { player ->
            player.stop()
            mPlaybackPosition = player.currentPosition
            mCurrentWindow = player.currentWindowIndex
            mIsPlayWhenReady = player.playWhenReady
            binding?.layoutPmSystemTestAlarmPlayer?.player?.player = null
            player.release()
        }

        videoPlayer = null
    }

    /**
     * Releases the player on every pause. onResume rebuilds it only if the clip panel is still
     * visible.
     */
    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // setUpAlarmTriggered reloads the clip from the local file or by download, and
        // initializePlayer then resumes at the saved position.
        if (binding?.rlAlarmPlayer?.visibility == View.VISIBLE) {
            setUpAlarmTriggered()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DisplayUtils.setLightStatusBarFragment(this, false)

        binding?.ivSetting?.let { ViewUtils2.markAsHeading(it) }

        // Draws the screen for the starting step. For WaitStateForDismiss or WaitStateForDisarm,
        // this also starts polling.
        setCurrentStep(currentTestStep)

        binding?.btnQuit?.setOnClickListener {
            showConfirmationDialog()
        }

        // If the slider already shows the armed state, it toggles right away. Otherwise, at least
        // one device must report setupFenraTiaCamera(), or the device-number dialog is shown
        // instead. The filtered list only decides which path runs; the helper always receives the
        // full device list.
        binding?.sliderView?.setOnTouchCallback {
            if (binding?.sliderView?.alarmStatus == AlarmSliderView.AlarmState.ALARM_ARMED) {
                binding?.sliderView?.let { sliderView ->
                    val devices = DevicesManager.getInstance().deviceList //cameras

                    ArmDisarmHelper.toggleFragmentSwitchWithDelay(this, sliderView, devices, 0)
                }
            } else {
                val devices = DevicesManager.getInstance().deviceList //cameras

                val cameras = arrayListOf<DeviceInfo>()
                devices.forEach { if (it.setupFenraTiaCamera()) cameras.add(it) }

                if (cameras.isEmpty()) {
                    ArmDisarmHelper.showDeviceNumberDialog(this)
                } else {
                    binding?.sliderView?.let { sliderView ->
                        val devices = DevicesManager.getInstance().deviceList //cameras

                        ArmDisarmHelper.toggleFragmentSwitchWithDelay(this, sliderView, devices, 0)
                    }
                }
            }
        }

        // Opens the clip for the current phase. An ordinal below 8 gives ViewActivityForDismiss;
        // otherwise it gives ViewActivityForDisarm.
        binding?.alarmTrigger?.tvViewActivity?.setOnClickListener {
            currentTestStep = if (currentTestStep.ordinal < TestStep.WaitStateForDisarm.ordinal) TestStep.ViewActivityForDismiss
            else TestStep.ViewActivityForDisarm

            setCurrentStep(currentTestStep)
        }

        // Leaves the clip. The player is released before its panel is hidden, the handler panel
        // appears, and the step moves to the action of the current phase, for example
        // ViewActivityForDismiss (6) to ActionDismiss.
        binding?.btnTap?.setOnClickListener {
            releasePlayer()
            binding?.rlAlarmPlayer?.visibility = View.GONE
            binding?.btnTap?.visibility = View.GONE
            binding?.alarmHandler?.root?.visibility = View.VISIBLE

            currentTestStep = if (currentTestStep.ordinal < TestStep.WaitStateForDisarm.ordinal) TestStep.ActionDismiss
            else TestStep.ActionDisarm

            setCurrentStep(currentTestStep)
        }

        // Opens a BaseStyleDialog whose confirm button only dismisses it.
        binding?.alarmHandler?.sbSendHelp?.setOnTouchCallback(object : SliderButton.SwitchStateListener {
            override fun onSwitchState() {
                showSendHelpDialog()
            }
        })

        // Sends an action request carrying the triggered alarm's id and the value -1. The reply is
        // handled by handleAlarmActionResponse.
        binding?.alarmHandler?.sbDismiss?.setOnTouchCallback(object : SliderButton.SwitchStateListener {
            override fun onSwitchState() {
                systemTestViewModel.setMonitorAlarmAction(
                    AlarmActionRequest(
                        systemTestViewModel.getAlarmTriggeredId(),
                        -1
                    )
                )
            }
        })

        // Toggles through the helper right away, using the full device list.
        binding?.alarmHandler?.sbDisarm?.setOnTouchCallback(object : SliderButton.SwitchStateListener {
            override fun onSwitchState() {
                binding?.sliderView?.let { sliderView ->
                    val devices = DevicesManager.getInstance().deviceList //cameras

                    ArmDisarmHelper.toggleFragmentSwitch(this@SystemTestArmDisarmFragment, sliderView, devices)
                }
            }
        })

        //Here is the code for video playing in fullscreen mode
        alertVideoLayoutParams = binding?.layoutPmSystemTestAlarmPlayer?.rlAlertVideo?.layoutParams!!

        // Both original layout params are captured here, before enterFullscreen can replace them.
        // The non-null assertions require both layouts to exist in the binding.
        alarmPlayerLayoutParams = binding?.rlAlarmPlayer?.layoutParams!!

        // Requests the monitoring camera list for the current user.
        systemTestViewModel.getMonitoringCameraList(MonitorCameraRequest(MonitoringManager.getInstance().getCurrentUserId()))
    }

    /**
     * Reads back the three values written by saveInstanceState. Missing keys yield the Bundle
     * defaults of 0 and false.
     */
    fun restoreInstanceState(savedInstanceState: Bundle) {
        mCurrentWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW)
        mPlaybackPosition = savedInstanceState.getLong(STATE_RESUME_POSITION)
        exoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN)
    }

    /**
     * Inverts exoPlayerFullscreen before storing it, so both the bundle and the field hold the
     * opposite of the value on entry. The window and position come from the last releasePlayer.
     */
    fun saveInstanceState(outState: Bundle) {
        exoPlayerFullscreen = !exoPlayerFullscreen
        outState.putInt(STATE_RESUME_WINDOW, mCurrentWindow)
        outState.putLong(STATE_RESUME_POSITION, mPlaybackPosition)
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, exoPlayerFullscreen)
    }

    /**
     * Polls for the latest alarm every 3000 ms until the view model reports a trigger. Once an
     * alarm is triggered, it neither fetches nor reposts, so the chain ends. Each post from
     * setCurrentStep starts its own chain.
     */
    private val alarmTriggerRunnable = object : Runnable {
        override fun run() {
            if (!systemTestViewModel.isAlarmTriggered()) {
                systemTestViewModel.getLatestAlarmTrigger()

                mAlarmTriggerHandler?.postDelayed(this, 3000)
            }
        }
    }

    /**
     * Maps a step to the screen state. The step is stored first, so code reached from here reads
     * the new value.
     */
    fun setCurrentStep(currentTestStep: TestStep) {
        this.currentTestStep = currentTestStep

        when (currentTestStep) {
            TestStep.Init -> {
                binding?.tvText?.text = getString(R.string.jh0)
                binding?.tvHeaderTitle?.let { ViewUtils2.requestAccessibilityFocus(it) }
            }

            TestStep.Armed -> {
                binding?.tvText?.text = getString(R.string.Qm2)
                binding?.tvHeaderTitle?.let { ViewUtils2.requestAccessibilityFocus(it) }
            }

            TestStep.StartAlarmTest -> {
                binding?.tvText?.text = getString(R.string.Vm2)
                binding?.tvHeaderTitle?.let { ViewUtils2.requestAccessibilityFocus(it) }
            }

            //Dismiss Alarm
            TestStep.WaitStateForDismiss -> {
                binding?.tvHeaderTitle?.text = "1. Dismiss Alarm Test"
                binding?.tvHeaderTitle?.let { ViewUtils2.markAsHeading(it) }
                binding?.tvText?.text = getString(R.string.Nm2)
                binding?.cvSliderView?.visibility = View.INVISIBLE
                // Fetches once right away, then posts the runnable without delay. The runnable
                // checks again and repeats every 3 s until an alarm is triggered.
                systemTestViewModel.getLatestAlarmTrigger()

                mAlarmTriggerHandler?.post(alarmTriggerRunnable)
            }

            TestStep.AlarmTriggerForDismiss -> setViewForAlarmTriggered()

            TestStep.ViewActivityForDismiss -> setViewForViewActivity()

            TestStep.ActionDismiss -> {
                setViewForActionDismiss()
                binding?.tvHeaderTitle?.let { ViewUtils2.requestAccessibilityFocus(it) }
            }

            //Disarm Alarm
            TestStep.WaitStateForDisarm -> {
                binding?.tvHeaderTitle?.text = "2. Disarm Alarm Test"
                binding?.tvHeaderTitle?.let { ViewUtils2.markAsHeading(it) }
                binding?.tvText?.text = getString(R.string.Ym2)
                binding?.cvSliderView?.visibility = View.INVISIBLE
                binding?.alarmHandler?.root?.let { ViewUtils2.requestAccessibilityFocus(it) }
                systemTestViewModel.getLatestAlarmTrigger()
                // In the disarm phase, the polling chain starts 5000 ms after the immediate fetch
                // above.
                mAlarmTriggerHandler?.postDelayed(alarmTriggerRunnable, 5000)
            }

            TestStep.AlarmTriggerForDisarm -> {
                binding?.tvText?.text = getString(R.string.Rm2)
                setViewForAlarmTriggered()
            }

            TestStep.ViewActivityForDisarm -> {
                setViewForViewActivity()
                binding?.tvText?.text = getString(R.string.qn2)
            }

            TestStep.ActionDisarm -> setViewForActionDisarm()

            // Casts the host without a check, so this step requires SystemTestActivity. That
            // activity removes this fragment and records the alarm test as passed.
            TestStep.TestingCompleted -> {
                (activity as SystemTestActivity).removeSystemArmDisarmFragment()
                (activity as SystemTestActivity).alarmTriggerTestSuccess()
                binding?.tvHeaderTitle?.let { ViewUtils2.requestAccessibilityFocus(it) }
            }

            // Disarmed and Dismissed change no views; only the stored step changes.
            TestStep.Disarmed -> {}
            TestStep.Dismissed -> {}
        }
    }

    /**
     * Moves the step according to a status value. With status 1, a step before StartAlarmTest
     * becomes Armed, a step before WaitStateForDisarm becomes WaitStateForDismiss, and anything
     * later becomes WaitStateForDisarm; for example, Dismissed (12) becomes WaitStateForDisarm.
     * Status 2 advances only from Dismissed. Status 0 removes the fragment before StartAlarmTest
     * and completes the test after it. Any other value changes nothing.
     */
    fun setTextWithAlarmStatus(status: Int, isFromRevert: Boolean) {
        if (status == 1) {
            if (currentTestStep.ordinal < TestStep.StartAlarmTest.ordinal) {
                binding?.cvSliderView?.visibility = View.VISIBLE
                currentTestStep = TestStep.Armed
                setCurrentStep(currentTestStep)
            } else if (currentTestStep.ordinal < TestStep.WaitStateForDisarm.ordinal) {
                binding?.cvSliderView?.visibility = View.VISIBLE
                currentTestStep = TestStep.WaitStateForDismiss

                setCurrentStep(currentTestStep)
            } else {
                binding?.cvSliderView?.visibility = View.VISIBLE
                currentTestStep = TestStep.WaitStateForDisarm

                setCurrentStep(currentTestStep)
            }

            return
        }

        if (status == 0 && currentTestStep.ordinal < TestStep.StartAlarmTest.ordinal) {
            if (activity is SystemTestActivity) {
                // From Armed, this reports the arm and disarm test as passed. From Init or
                // Disarmed, it sets TestingCompleted without calling setCurrentStep, and it skips
                // alarmTriggerTestSuccess when isFromRevert is true.
                if (currentTestStep == TestStep.Armed) {
                    (activity as SystemTestActivity).removeSystemArmDisarmFragment()
                    (activity as SystemTestActivity).armDisarmTestSuccess()
                } else {
                    currentTestStep = TestStep.TestingCompleted
                    (activity as SystemTestActivity).removeSystemArmDisarmFragment()
                    if (false == isFromRevert) (activity as SystemTestActivity).alarmTriggerTestSuccess()
                }
            }

            return
        }

        if (status == 2) {
            binding?.cvSliderView?.visibility = View.INVISIBLE
            if (currentTestStep == TestStep.Dismissed) {
                currentTestStep = TestStep.WaitStateForDisarm
                setCurrentStep(currentTestStep)
            }

            return
        }

        if (status == 0) {
            binding?.cvSliderView?.visibility = View.VISIBLE
            // This branch is reached only with ordinal 3 or higher, so the check always passes and
            // status 0 always ends in TestingCompleted.
            if (currentTestStep > TestStep.Init) {
                currentTestStep = TestStep.TestingCompleted
                setCurrentStep(currentTestStep)
            }

            return
        }
    }

    /**
     * Shows the quit dialog. Its dismiss callback jumps to the disarm phase, sets the slider to
     * the armed state and toggles it with no delay.
     */
    fun showConfirmationDialog() {
        val dialog = DecisionBottomSheetDialogFragment.newInstanceFull(
            title = getString(R.string.an2),
            sub = getString(R.string.Zm2),
            btnTv0Str = getString(R.string.mu1),
            btnTv1Str = getString(R.string.bn2),
            listener = object : DialogListener {
                override fun onDialogShow(fragment: DialogFragment?) {
                    fragment?.dismiss()
                }

                override fun onDialogDismiss(fragment: DialogFragment?) {
                    fragment?.dismiss()

                    currentTestStep = TestStep.WaitStateForDisarm

                    setCurrentStep(currentTestStep)

                    binding?.sliderView?.setAlarmStatus(activity, AlarmSliderView.AlarmState.ALARM_ARMED)

                    binding?.sliderView?.let { sliderView ->
                        val devices = DevicesManager.getInstance().deviceList //cameras

                        ArmDisarmHelper.toggleFragmentSwitchWithDelay(this@SystemTestArmDisarmFragment, sliderView, devices, 0)
                    }
                }
            },
            imgResId = R.drawable.Up0
        )

        dialog.show(childFragmentManager)
    }

    /**
     * Shows the clip panel and the tap button in place of the trigger card, then loads the clip.
     */
    private fun setViewForViewActivity() {
        binding?.tvText?.text = getString(R.string.qn2)

        binding?.alarmTrigger?.root?.visibility = View.GONE
        binding?.rlAlarmPlayer?.visibility = View.VISIBLE
        binding?.btnTap?.visibility = View.VISIBLE

        setUpAlarmTriggered()

        binding?.tvHeaderTitle?.let { ViewUtils2.requestAccessibilityFocus(it) }

    }

    /**
     * Copies the latest alarm into an Alert. It plays the local file when one exists; otherwise it
     * downloads the clip first and plays the path given to the callback. A null alarm does
     * nothing. Exceptions thrown inside the try are printed and swallowed.
     */
    private fun setUpAlarmTriggered() {
        try {
            val alert = Alert()
            val alarm = systemTestViewModel.latestAlarmData.value

            alarm?.let {
                alert.alert_id = it.eventObjectId
                alert.mDid = it.uid
                alert.videoPassword = it.equVideoPassword
                alert.mVideoUrl = it.equVideoUrls
                alert.mImageUrl = it.equPicUrls
                alert.photoPassword = it.equPicPassword

                val videoFilePath = it.localVideoFilePath

                val videoFile = File(videoFilePath)
                if (videoFile.exists()) {
                    videoPath = it.localVideoFilePath

                    initializePlayer(videoPath)
                } else {
                    // The task receives the remote video URLs and the local path as its two
                    // arguments.
                    AlertVideoDownloadTask(alert, activity as BaseActivity, object : AlertVideoDownloadTask.DownloadCallback {
                        override fun onDownloaded(alert: Alert, vPath: String) {
                            videoPath = vPath

                            initializePlayer(vPath)
                        }

                        override fun onFailed(alert: Alert) {
                        }
                    }
                    ).execute(it.equVideoUrls, it.localVideoFilePath)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Disarm action: only sbDisarm is fully opaque, white and slidable, while the other two are
     * faded to 0.1, transparent and locked. The text gets three leading newlines.
     */
    private fun setViewForActionDisarm() {
        binding?.tvText?.text = "\n\n\n" + getString(R.string.fn2)

        binding?.alarmHandler?.sbSendHelp?.alpha = 0.1f
        binding?.alarmHandler?.sbDismiss?.alpha = 0.1f
        binding?.alarmHandler?.sbDisarm?.alpha = 1f

        binding?.alarmHandler?.sbSendHelp?.setBackgroundColor(Color.TRANSPARENT)
        binding?.alarmHandler?.sbDismiss?.setBackgroundColor(Color.TRANSPARENT)
        binding?.alarmHandler?.sbDisarm?.setBackgroundColor(Color.WHITE)

        binding?.alarmHandler?.sbSendHelp?.setSliderClickable(false)
        binding?.alarmHandler?.sbDismiss?.setSliderClickable(false)
        binding?.alarmHandler?.sbDisarm?.setSliderClickable(true)

        binding?.tvHeaderTitle?.let { ViewUtils2.requestAccessibilityFocus(it) }
    }

    /**
     * The same layout as the disarm action, except that only sbDismiss is active.
     */
    private fun setViewForActionDismiss() {
        binding?.tvText?.text = getString(R.string.Xm2)

        binding?.alarmHandler?.sbSendHelp?.alpha = 0.1f
        binding?.alarmHandler?.sbDismiss?.alpha = 1f
        binding?.alarmHandler?.sbDisarm?.alpha = 0.1f

        binding?.alarmHandler?.sbSendHelp?.setBackgroundColor(Color.TRANSPARENT)
        binding?.alarmHandler?.sbDismiss?.setBackgroundColor(Color.WHITE)
        binding?.alarmHandler?.sbDisarm?.setBackgroundColor(Color.TRANSPARENT)

        binding?.alarmHandler?.sbSendHelp?.setSliderClickable(false)
        binding?.alarmHandler?.sbDismiss?.setSliderClickable(true)
        binding?.alarmHandler?.sbDisarm?.setSliderClickable(false)
    }

    /**
     * Hides the arm slider and the handler panel, then moves accessibility focus to the header.
     */
    private fun setViewForAlarmTriggered() {
        binding?.tvText?.text = getString(R.string.Rm2)
        binding?.cvSliderView?.visibility = View.INVISIBLE
        binding?.alarmHandler?.root?.visibility = View.GONE
        binding?.tvHeaderTitle?.let { ViewUtils2.requestAccessibilityFocus(it) }
    }

    /**
     * The fullscreen button flips the orientation: landscape goes to portrait, and any other
     * value, including unset, goes to landscape. The mute button toggles the volume between 0 and
     * 1 and swaps the icon.
     */
    private fun setListeners() {
        fullScreenButton?.setOnClickListener {
            val orientation = activity?.requestedOrientation
            activity?.requestedOrientation =
                if (orientation != null && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        muteButton?.setOnClickListener {
            isMute = !isMute
            if (isMute) {
                muteButton?.setImageResource(R.drawable.NT)
                videoPlayer?.volume = 0f
            } else {
                muteButton?.setImageResource(R.drawable.PT)
                videoPlayer?.volume = 1f
            }
        }
    }

    private fun showSendHelpDialog() {
        val dialog = BaseStyleDialog()
        dialog.setConfirmListener(object : BaseStyleDialog.StyleDialogListener {
            override fun cancel() {}

            override fun confirm() {
                dialog.dismiss()
            }

            override fun onViewReady() {}
        })
        dialog.show(childFragmentManager, "showSendHelpDialog")
    }

    /**
     * Asks the host to remove this fragment. Any other kind of host is left unchanged.
     */
    fun dismiss() {
        if (activity is SystemTestActivity)
            (activity as SystemTestActivity).removeSystemArmDisarmFragment()
    }

    /**
     * Hides the surrounding controls and stretches both containers to MATCH_PARENT with zero
     * margins and no corner radius. The new params replace those captured in onViewCreated.
     */
    fun enterFullscreen() {
        exoPlayerFullscreen = true

        binding?.tvText?.visibility = View.GONE
        binding?.btnTap?.visibility = View.GONE
        binding?.btnQuit?.visibility = View.GONE
        binding?.layoutPmSystemTestAlarmPlayer?.cvHeader?.visibility = View.GONE

        val alarmPlayerLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

        alarmPlayerLayoutParams.apply {
            topMargin = 0
            leftMargin = 0
            rightMargin = 0
            bottomMargin = 0
        }

        binding?.rlAlarmPlayer?.layoutParams = alarmPlayerLayoutParams
        binding?.alarmPlayer?.setRadius(0f)

        val linearLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

        linearLayoutParams.apply {
            topMargin = 0
            leftMargin = 0
            rightMargin = 0
            bottomMargin = 0
        }

        binding?.layoutPmSystemTestAlarmPlayer?.rlAlertVideo?.layoutParams = linearLayoutParams
        binding?.layoutPmSystemTestAlarmPlayer?.alertVideo?.setRadius(0f)
    }

    fun exitFullscreen() {
        exoPlayerFullscreen = false

        binding?.tvText?.visibility = View.VISIBLE
        // The tap button comes back only from WaitStateForDismiss (ordinal 4) onward.
        if (currentTestStep >= TestStep.WaitStateForDismiss) {
            binding?.btnTap?.visibility = View.VISIBLE
        }

        binding?.btnQuit?.visibility = View.VISIBLE
        binding?.layoutPmSystemTestAlarmPlayer?.cvHeader?.visibility = View.VISIBLE

        binding?.rlAlarmPlayer?.layoutParams = alarmPlayerLayoutParams
        // Restores the rounded corners: 12 dp on the outer card and 16 dp on the video, converted
        // to pixels.
        binding?.alarmPlayer?.setRadius(DisplayUtils.dpToPxInt(12f, requireActivity()).toFloat())

        binding?.layoutPmSystemTestAlarmPlayer?.rlAlertVideo?.layoutParams = alertVideoLayoutParams
        binding?.layoutPmSystemTestAlarmPlayer?.alertVideo?.setRadius(DisplayUtils.dpToPxInt(16f, requireActivity()).toFloat())
    }

    /**
     * Only a RESULT_OK for request code 10014 calls the helper's arming method, with argument 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (Activity.RESULT_OK == resultCode && 10014 == requestCode) {
            binding?.sliderView?.let { sliderView ->
                ArmDisarmHelper.armFragmentWithDefaultDelay(this, sliderView, 0, false)
            }
        }
    }
}
