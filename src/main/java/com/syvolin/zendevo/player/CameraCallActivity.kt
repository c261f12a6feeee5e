/*
 * Runs a two-way video call with one camera device: the device's stream plays in playerView, while
 * the phone camera is captured through CameraController and its encoded frames are pushed to the
 * device from a single background executor. Call progress is a loop: setCallStatus sends a status
 * number to the device, a one-second getCallStatus poll reads the device's status back, and
 * handleCallStatus turns statuses 2 to 5 into connect, busy, cancel and end handling. Camera,
 * speaker and mic switches are tri-state LiveData flags in CameraCallViewModel, and the observers
 * in initSubject alone apply them to the UI, preview and audio. Setup must run in order: onCreate
 * injects and looks up the device, then initView and initSubject run, then updateViewPassword,
 * then firstInit, then initCall. Teardown is spread over quit, onStop and onDestroy, and all of
 * them read the shared flags isQuit, toSettings, connectFlag and sendingVideo.
 */
package com.syvolin.zendevo.player

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.SystemClock
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.teldezo.utils.WebrtcUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.tnp.TnpCamera
import com.uber.autodispose.autoDispose
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.camera.sdk.PanDirection
import com.syvolin.devicefunction.directionctrl.DirectionCtrlView
import com.syvolin.devicefunction.directionctrl.PTZControlFragment
import com.syvolin.zendevo.R
import com.syvolin.zendevo.databinding.ActivityCameraCallBinding
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.Callback2
import com.syvolin.yiplayer.ClickThrottle
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.ui.BallCameraPlayerFragment
import com.syvolin.yiplayer.ui.PlayerFragment
import com.syvolin.yiplayer.view.ResolutionSelectPopupWindow
import com.syvolin.yiplayer.view.SimplePlayerView
import alert.AlertResultListener
import app.camera.CameraController
import app.zendevo.VoiceComponentHolder
import app.callback2.PrivacyNavigator
import app.callback2.ResultListener
import app.log.Logger
import app.messages.TalkModeInfo
import app.messages.UidBean
import app.messages.UidRequest
import app.messages.UidResolutionInfo
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import eventbus.RxBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Full-screen call screen reached through the router path above. callType, read from the
 * "CALL_FROM" extra, picks one of three flows (0, 1 or 2), and the same numbers are switched on in
 * initView, initCall, handleCallStatus and onError. The main-thread handler carries the status
 * poll, the call timeout, the reconnect deadline, the delayed finish and the PTZ repeat, so every
 * path that calls removeCallbacksAndMessages(null) cancels all of them at once.
 */
@Route(path = "/dual/camera_call")
class CameraCallActivity : BaseActivity(), View.OnClickListener, DirectionCtrlView.OnDirectionListener,
    TnpCamera.SendVideoListener {

    /**
     * State here is static, so it is shared by every instance of this screen in the process.
     */
    companion object {

        /**
         * Returns true while no call screen holds a device uid: uid is written in onCreate from
         * the "uid" extra and set back to null in onDestroy. An empty extra also counts as empty
         * here, and onCreate finishes straight away in that case.
         */
        @JvmStatic
        fun isEmptyUid(): Boolean {
            return uid == null || uid!!.isEmpty()
        }

        /**
         * Written by each new instance in onCreate, so a second call screen overwrites the first
         * one's value, and the first onDestroy to run clears it for both.
         */
        var uid: String? = null
    }
    val TAG = CameraCallActivity::class.simpleName

    private var binding: ActivityCameraCallBinding? = null

    /**
     * When true, getDirectionCode swaps up and down. The value is loaded in onCreate from
     * SecurePreferences, under PTZControlFragment's key joined with the device uid, with false as
     * the default.
     */
    private var reverselTopBottom: Boolean = false

    /**
     * When true, getDirectionCode swaps left and right. It is loaded the same way as
     * reverselTopBottom, under the left/right key.
     */
    private var reverselLeftRight: Boolean = false

    /**
     * Holds the cameraPermissionFlag, speakPermissionFlag, micFlag and backCameraFlag LiveData. It
     * is created in onCreate before uid is checked, so onDestroy can still use it after an early
     * finish.
     */
    private lateinit var cameraCallViewModel: CameraCallViewModel

    /**
     * Answer-button animation, loaded fresh on each answer tap.
     */
    private var mAnimation: Animation? = null

    /**
     * Wall-clock start of the call timer. 0 means the timer has not started: initTimer uses it as
     * a run-once guard, and onDestroy reports a duration only when it is non-zero.
     */
    private var startTime: Long = 0

    /**
     * Ticks once a second to update tvTime. It is bound to scopeProvider and is also disposed in
     * onDestroy.
     */
    private var timer: Disposable? = null

    private var vibrator: Vibrator? = null
    /**
     * Sound id returned by SoundPool.load in initCallVoice. stopCallVoice uses it again to stop
     * the ring.
     */
    private var soundID = 0
    private var soundPool: SoundPool? = null
    /**
     * Set to true just before a permission request or the system settings page takes the
     * foreground, so onStop keeps the call going. onResume clears it.
     */
    private var toSettings = false
    /**
     * Passed unchanged to ResolutionSelectPopupWindow; nothing in this class changes it.
     */
    private var mSpeedMode = 1
    /**
     * Resolution code shown on tvCameraResolution. It starts at 2, which matches the XU1 label set
     * in onCreate (setCameraResolutionUI maps 2 to the same label), and is replaced whenever a new
     * resolution is picked.
     */
    private var mUIResolution = 2

    /**
     * Last code computed by getDirectionCode. The repeating runnable sends this value on each
     * pass, so a new touch direction takes effect on its next run.
     */
    private var directionCode = 0


    /**
     * Looked up in onCreate. The screen finishes at once if it is null, so later code that uses !!
     * on it runs only with a device found.
     */
    private var mDeviceInfo : DeviceInfo2? = null

    private var mResolutionPopWindow : ResolutionSelectPopupWindow? = null
    /**
     * Marks an exit the screen started itself (terminate, handover, cancel, quit or status 5).
     * With it set, onStop only logs and does not send status 2 or finish a second time.
     */
    private var isQuit: Boolean = false
    /**
     * True when the device is not in talk mode at start. onDestroy then switches the player back
     * to talk mode 1 and posts TalkModeInfo(1, uid), undoing the changeTalkMode(2) made in
     * firstInit.
     */
    private var isSingleMode: Boolean = false

    /**
     * Keeps the PTZ runnable re-posting itself. onTouchDirection sets it and onTouchUp clears it.
     */
    private var isDirectionOnTouched: Boolean = false

    /**
     * Leaving the screen goes only through the call buttons, a device status, quit, the reconnect
     * deadline or onStop; the system Back key does nothing here.
     */
    override fun onBackPressed() {
        //禁止Back返回
    }

    /**
     * Filled by VoiceComponentHolder's injector in onCreate. That must happen before findDevice is
     * called on it.
     */
    @Inject
    lateinit var deviceDataSource: CameraService

    /**
     * Used to send the call events k400, k401 and k403.
     */
    @Inject
    lateinit var yiStatistic: EventReporter

    /**
     * Volume slider popup built in initView and shown from the iv_volumn click.
     */
    private var volumnPopupWindow: PopupWindow? = null
    private var volumnSeekBar: SeekBar? = null

    /**
     * elapsedRealtime taken when recording starts. It drives the two-second minimum checks in
     * onRecordListener and stopRecording, and the tvRecordTime display.
     */
    private var mStartRecordingTime: Long = 0

    /**
     * True from the first onConnectFailed until the next onConnecting. While it is set, repeated
     * failures do not push the 15-second reconnect deadline back. It is volatile because the
     * player callbacks set it.
     */
    @Volatile
    private var reconnectFlag: Boolean = false


    /**
     * 0, 1 or 2 from the "CALL_FROM" extra, with 0 as the default. Any other value matches no
     * branch, so no call flow is started.
     */
    private var callType = 0

    /**
     * Single worker thread for sendingRunnable, so submitted sending loops run one after another
     * and never at the same time. onDestroy shuts it down and sets it to null, which is why every
     * place that starts sending creates it again when it is null.
     */
    private var sendVideoThread: ExecutorService? = Executors.newSingleThreadExecutor()

    /**
     * Future of the last sending loop submitted. It is cancelled on every stop path, but
     * cancelling alone does not end the loop; see sendingVideo.
     */
    private var sendingFuture: Future<*>? = null

    /**
     * Local camera and encoder. startPreview creates it on first use, so it stays null until
     * camera permission has been granted and the camera flag becomes true.
     */
    private var camera: CameraController? = null

    /**
     * The only exit condition of sendingRunnable's loop. The main thread writes it and the worker
     * thread reads it, hence volatile. Each stop path clears it before cancelling sendingFuture.
     */
    @Volatile
    private var sendingVideo = false

    /**
     * Set to true on the first status 2 and never cleared in this class. It switches later
     * handling (hiding callLayout, starting the sender, toasts versus status text) into connected
     * mode.
     */
    @Volatile
    private var connectFlag = false

    /**
     * Poll period in ms. handleCallStatus re-posts the status query this long after each reply.
     */
    private val checkInterval = 1000L

    /**
     * Device speaker volume used by the slider. It starts at 50, is replaced by getSpeakVolumn's
     * result, and the slider keeps it at 10 or above.
     */
    private var speakerVolumn = 50

    /**
     * quit waits this long, 3000 ms, before finish, so the status text set just before quit stays
     * on screen.
     */
    private val finishInterval = 3000L


    /**
     * One poll step. Its run calls getCallStatus, and handleCallStatus posts it again, which keeps
     * the poll going.
     */
    private val getCallStatusRunnable = Runnable { getCallStatus() }

    /**
     * 呼叫超时
     */
    private val timeoutRunnable = Runnable {
        // initCall posts this 30 s ahead for callType 2. Statuses 2, 3 and 4 remove it, so it
        // fires only if none of them arrives in time.
        Logger.errorTagged(TAG, "TnpCamera timeoutRunnable")
        // Clears every pending task, including the status poll, before the delayed finish that
        // quit posts next.
        handler.removeCallbacksAndMessages(null)
        binding?.tvStatus?.text = getString(R.string.hm0)
        quit()
    }


    /**
     * Posted 15 s after the first onConnectFailed and removed by onConnecting. If the stream does
     * not reconnect in time it ends the call with status 2 and no reply, posts a UidRequest for
     * the device, and finishes at once instead of through quit.
     */
    private val reconnectRunnable = Runnable {
        handler.removeCallbacksAndMessages(null)
        setCallStatus(2, false)
        helper?.showShortToastById(R.string.Bm0)
        RxBus.getInstance().post(UidRequest(uid))
        finish()
    }

    /**
     * Keeps the slider at 10 or above. For example, dragging to 4 snaps the bar back to 10 and
     * sets speakerVolumn to 10. The value reaches the device only on release, in
     * onStopTrackingTouch.
     */
    private val seekBarChangedListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (progress < 10) {
                seekBar.progress = 10
            }
            speakerVolumn = seekBar.progress
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (seekBar.progress < 10) {
                seekBar.progress = 10
            }
            speakerVolumn = seekBar.progress
            setSpeakVolumn(speakerVolumn)
        }
    }

    /**
     * Runs on sendVideoThread. It keeps pulling encoderOutput and hands each non-null frame to
     * playerView.sendVideo. The loop does not check for interruption, so only clearing
     * sendingVideo ends it.
     */
    private val sendingRunnable = Runnable {
        while (sendingVideo) {
            val frame = camera?.encoderOutput
            if (frame != null) {
                binding?.playerView?.sendVideo(frame)
            }
        }
    }

    /**
     * Registered with cameraInterface by startRecording. Its callbacks move UI work onto the main
     * thread with runOnUiThread.
     */
    private val onRecordListener = object : AlertResultListener {
        override fun onSuccess(msgId: Int, filePath: String) {
            runOnUiThread {
                stopRecording(false)
            }
        }

        override fun onFailure(errorCode: Int, data: String) {
            // A failure less than 2 s after recording started drops the clip through
            // disconnectAll. For example, a failure 1500 ms in takes this branch and shows lE0.
            if (SystemClock.elapsedRealtime() - mStartRecordingTime < 2000) {
                //录像时长小于2秒
                PlayerComponentHolder.cameraInterface
                    .disconnectAll()
                runOnUiThread {
                    helper.showShortToastById(R.string.lE0)
                }
                return
            }
            // For a later failure, non-empty data means the clip is saved by adding currentPlayUrl
            // to the album; empty data only shows kE0.
            if (!TextUtils.isEmpty(data)) {
                AntsLog.d("TranscodingService", "走了 第二便")
                runOnUiThread {
                    // The !! assumes currentPlayUrl is set whenever data is non-empty.
                    PlayerComponentHolder.cameraInterface.addToAlbum(
                        PlayerComponentHolder.cameraInterface.currentPlayUrl!!,
                        AlbumAddListener(this@CameraCallActivity)
                    )
                }
            } else {
                runOnUiThread {
                    helper.showShortToastById(R.string.kE0)
                }
            }
        }
    }

    //权限请求回调
    private val permissionRequestListener = object : ResultListener {
        // Code 120 belongs to the camera request and 108 to the audio request. onResult sets the
        // matching flag to null and onError sets it to true. Code 111, used for storage, changes
        // nothing here.
        override fun onResult(requestCode: Int, successPermission: List<String?>) {
            when (requestCode) {
                120 -> {
                    cameraCallViewModel.cameraPermissionFlag.value = null
                }
                108 -> {
                    cameraCallViewModel.speakPermissionFlag.value = null
                }
            }
        }

        override fun onError(requestCode: Int) {
            when (requestCode) {
                120 -> {
                    cameraCallViewModel.cameraPermissionFlag.value = true
                }
                108 -> {
                    cameraCallViewModel.speakPermissionFlag.value = true
                }
            }
        }
    }

    /**
     * Order matters: the binding and injection must come before findDevice, and the ViewModel must
     * exist before initSubject observes it. uid is read into the shared companion field, and an
     * empty uid or an unknown device finishes the screen before any view or call setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraCallBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        VoiceComponentHolder.component.injectCameraCallActivity(this)
        callType = intent.getIntExtra("CALL_FROM", 0)
        cameraCallViewModel = ViewModelProvider(this)[CameraCallViewModel::class.java]
        uid = intent.getStringExtra("uid")
        if (TextUtils.isEmpty(uid)) {
            finish()
            return
        }
        mDeviceInfo = deviceDataSource.findDevice(uid!!)
        if (mDeviceInfo == null) {
            finish()
            return
        }
        // Announces the uid of the active call over RxBus.
        RxBus.getInstance().post(UidBean(uid))
        // initView installs the player listener and the click handlers before initSubject's
        // observers first fire in onStart/onResume.
        initView()
        initSubject()

        reverselLeftRight =
            SecurePreferences.getDefault().getBooleanWithDefault(
                PTZControlFragment.yunTaiLeftAndRightKey + mDeviceInfo?.uid,
                false
            )

        reverselTopBottom =
            SecurePreferences.getDefault().getBooleanWithDefault(
                PTZControlFragment.yunTaiTopAndBottomKey + mDeviceInfo?.uid,
                false
            )

        // The !! is safe only because the null check above already returned for a missing device.
        isSingleMode = !mDeviceInfo!!.isTalkMode

        binding?.tvCameraResolution?.setText(com.syvolin.yiplayer.R.string.XU1)

        // The call itself starts only from this query's callbacks: both success and error go on to
        // firstInit.
        updateViewPassword()
    }

    /**
     * Sending is stopped first: the flag, then the encoder, camera and future, then the executor,
     * so the worker loop exits before its thread is shut down. The handler is cleared before
     * camera.releaseAll is posted, so that release still runs 100 ms later.
     */
    override fun onDestroy() {
        sendingVideo = false
        camera?.stopEncoding()
        camera?.stopCamera()
        sendingFuture?.cancel(true)
        sendVideoThread?.shutdownNow()
        sendVideoThread = null
        super.onDestroy()
        binding?.playerView?.setCameraListener(null)
        binding?.playerView?.setSendVideoListener(null)
        // Undoes the talk-mode change made in firstInit for devices that were not in talk mode,
        // and tells other listeners about it.
        if (isSingleMode) {
            binding?.playerView?.changeTalkMode(1)
            RxBus.getInstance().post(TalkModeInfo(1, uid))
        }
        // Saves the end time of this call under a key per device, just before uid is set to null.
        SecurePreferences.getDefault().putLong("KEY_SCREEN_CALL_TIME" + uid, System.currentTimeMillis())
        uid = null
        handler.removeCallbacksAndMessages(null)

        // startTime is non-zero only once video has been shown, so a call that never got video
        // reports no k401 duration.
        if (startTime != 0L) {
            yiStatistic.create(this)
                .event("k401")
                .duration(System.currentTimeMillis() - startTime)
        }
        stopListening()
        stopSpeaking()
        stopVibrate()
        releaseCallVoice()
        // Both player fragments are told the call is over.
        PlayerFragment.setCallActive(false)
        BallCameraPlayerFragment.setCallActive(false)
        timer?.dispose()
        stopRecording(false)
        handler.postDelayed({
            camera?.releaseAll()
        }, 100)
        // The fromPlayer extra, negated, is passed to destroyPlayer; the extra defaults to false,
        // so the call sends true when it is absent.
        binding?.playerView?.destroyPlayer(!intent.getBooleanExtra("fromPlayer", false))
    }

    /**
     * Re-reads permissions on every return to the screen, so a grant made in system settings
     * becomes visible through the flags. It also clears toSettings and keeps the screen on during
     * the call.
     */
    override fun onResume() {
        super.onResume()
        toSettings = false
        checkPermission()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this)
            .statusBarColor(R.color.V)
            .navigationBarColor(R.color.oj)
            .fullScreen(false)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    /**
     * Leaving the foreground ends the call: any recording is stopped, and unless toSettings or
     * isQuit is set, status 2 is sent without a reply and the screen finishes.
     */
    override fun onStop() {
        super.onStop()
        stopRecording(true)
        if (toSettings) {
            Logger.debugTagged(TAG, "onStop toSettings")
        } else if (isQuit) {
            Logger.debugTagged(TAG, "onStop isquit")
        } else {
            try {
                setCallStatus(2, false)
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * All branches run inside one try, so an exception in any of them, such as a !! on a null
     * flag, is printed and the tap is ignored.
     */
    override fun onClick(view: View?) {
        view?.let {
            val id = it.id
            try {
                Logger.debugTagged(TAG, "button clicked $id")
                when {
                    id == R.id.iv_volumn -> {
                        // Shows the slider at the stored volume, right under the icon. y is the
                        // icon's height plus its window top; for example, top 400 and height 120
                        // place the popup at 520.
                        volumnSeekBar?.progress = speakerVolumn
                        binding?.ivVolumn?.setImageResource(R.drawable.yn)
                        val location = IntArray(2)
                        binding?.ivVolumn?.getLocationInWindow(location)
                        val y = (binding?.ivVolumn?.measuredHeight ?: 0) + location[1]
                        volumnPopupWindow?.showAtLocation(binding?.screenLayout, Gravity.NO_GRAVITY, 0, y)
                    }
                    id == R.id.iv_snap -> {//抓拍
                        // Snapshot needs storage permission. Without it, toSettings is set before
                        // the request, so the permission dialog does not end the call in onStop.
                        if (PermissionUtil.hasPermissions(this, *PermissionUtil.STORAGE_PERMISSIONS)) {
                            binding?.playerView?.startSnapshot()
                        } else {
                            toSettings = true
                            PermissionUtil.with(this).request(
                                this,
                                111,
                                permissionRequestListener,
                                *PermissionUtil.STORAGE_PERMISSIONS
                            )
                        }
                    }
                    id == R.id.tv_camera_resolution -> {
                        // This is the same isConnected() check the record button uses to choose
                        // between starting and stopping, so the resolution popup opens only while
                        // that check is false.
                        if (!PlayerComponentHolder.cameraInterface.isConnected()) {
                            showResolutionPopupWindow(it)
                        } else {
                            helper.showShortToastById(R.string.sC0)
                        }
                    }
                    id == R.id.tv_camera_close -> {
                        binding?.tvCamera?.callOnClick()
                    }
                    id == R.id.tv_camera -> {
                        if (PermissionUtil.hasPermissions(this, *PermissionUtil.CAMERA_PERMISSIONS)) {
                            // The !! assumes the flag is non-null. checkPermission sets it to true
                            // in onResume whenever camera permission is held.
                            cameraCallViewModel.cameraPermissionFlag.value =
                                !cameraCallViewModel.cameraPermissionFlag.value!!
                        } else {
                            requestCameraPermission()
                        }
                    }
                    id == R.id.tv_speak -> {
                        if (PermissionUtil.hasPermissions(this, *PermissionUtil.AUDIO_PERMISSIONS)) {
                            // The toast is shown only when the switch goes from on to off; the
                            // flag is flipped after it.
                            if (cameraCallViewModel.speakPermissionFlag.value == true) {
                                helper.showShortToastById(R.string.xm0)
                            }
                            cameraCallViewModel.speakPermissionFlag.value =
                                !cameraCallViewModel.speakPermissionFlag.value!!
                        } else {
                            requestSpeakPermission()
                        }
                    }
                    id == R.id.tv_mic -> {
                        // Same pattern as the speaker switch: the toast is shown only when the mic
                        // goes from on to off.
                        if (cameraCallViewModel.micFlag.value == true) {
                            helper.showShortToastById(R.string.Em0)
                        }
                        cameraCallViewModel.micFlag.value =
                            !cameraCallViewModel.micFlag.value!!
                    }
                    id == R.id.iv_switch -> {
                        if (PermissionUtil.hasPermissions(this, *PermissionUtil.CAMERA_PERMISSIONS)) {
                            // Switching cameras needs the camera to be on. The first tap turns
                            // null into true, and later taps flip the value; each change makes the
                            // backCameraFlag observer toggle the camera once.
                            if (cameraCallViewModel.cameraPermissionFlag.value != true) {
                                Logger.debugTagged(TAG, "camera is off")
                                return
                            }
                            if (cameraCallViewModel.backCameraFlag.value == null) {
                                cameraCallViewModel.backCameraFlag.value = true
                            } else {
                                cameraCallViewModel.backCameraFlag.value =
                                    !cameraCallViewModel.backCameraFlag.value!!
                            }
                        } else {
                            requestCameraPermission()
                        }
                    }
                    id == R.id.tv_tip -> {
                        // tvPermission shows Sl0 only after the camera flag's null branch set it,
                        // so the tip reopens the camera request in that case and the speaker
                        // request otherwise.
                        if (binding?.tvPermission?.text == getString(R.string.Sl0)) {
                            binding?.tvCamera?.callOnClick()
                        } else {
                            binding?.tvSpeak?.callOnClick()
                        }
                    }
                    // isQuit is set first so onStop does not send status 2 again. Clearing the
                    // handler stops the poll and the timeout before status 2 is sent without a
                    // reply.
                    id == R.id.iv_terminate -> {
                        isQuit = true
                        handler.removeCallbacksAndMessages(null)
                        setCallStatus(2, false)
                        finish()
                        overridePendingTransition(0, R.anim.Y)
                    }
                    // Recording also needs storage permission. isConnected() false starts a
                    // recording and true stops it by hand.
                    id == R.id.iv_record -> {
                        if (PermissionUtil.hasPermissions(this, *PermissionUtil.STORAGE_PERMISSIONS)) {
                            if (!PlayerComponentHolder.cameraInterface.isConnected()) {
                                //录像
                                startRecording()
                            } else {
                                stopRecording(true)
                            }
                        } else {
                            PermissionUtil.with(this).request(
                                this,
                                111,
                                permissionRequestListener,
                                *PermissionUtil.STORAGE_PERMISSIONS
                            )
                        }
                    }
                    // Sends status 1 without a reply and finishes; the iv_cancel branch below does
                    // exactly the same.
                    id == R.id.iv_handover -> {
                        isQuit = true
                        handler.removeCallbacksAndMessages(null)
                        setCallStatus(1, false)
                        finish()
                    }

                    // Answering stops the ring and vibration and sends status 0 with a reply. The
                    // reply restarts the poll, and status 2 from the device then completes the
                    // connection in handleCallStatus.
                    id == R.id.iv_answer -> {
                        mAnimation = AnimationUtils.loadAnimation(this, R.anim.m)
                        mAnimation?.setInterpolator(LinearInterpolator())
                        binding?.ivAnswer?.clearAnimation()
                        binding?.ivAnswer?.startAnimation(mAnimation)
                        binding?.ivAnswer?.setImageResource(R.drawable.Ym)
                        stopVibrate()
                        stopCallVoice()
                        binding?.tvStatus?.text = getString(R.string.Tl0)
                        binding?.ivAnswer?.isEnabled = false
                        setCallStatus(0)
                    }
                    id == R.id.iv_cancel -> {
                        isQuit = true
                        handler.removeCallbacksAndMessages(null)
                        setCallStatus(1, false)
                        finish()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each flag is set to true when its permission is held and to null when it is not; it is never
     * set to false. So on every resume a switch the user turned off is turned back on if the
     * permission is still held.
     */
    private fun checkPermission() {
        if (PermissionUtil.hasPermissions(
                this,
                *PermissionUtil.CAMERA_PERMISSIONS
            )
        ) {
            //已拥有摄像头权限
            cameraCallViewModel.cameraPermissionFlag.value = true
            if (PermissionUtil.hasPermissions(this, *PermissionUtil.AUDIO_PERMISSIONS)) {
                //已声音权限
                cameraCallViewModel.speakPermissionFlag.value = true
            } else {
                cameraCallViewModel.speakPermissionFlag.value = null
            }
        } else {
            cameraCallViewModel.cameraPermissionFlag.value = null
            if (PermissionUtil.hasPermissions(this, *PermissionUtil.AUDIO_PERMISSIONS)) {
                //已声音权限
                cameraCallViewModel.speakPermissionFlag.value = true
            } else {
                cameraCallViewModel.speakPermissionFlag.value = null
            }
        }
    }

    /**
     * Runs once from updateViewPassword's callback. It sets up the player for the uid, picks the
     * audio settings by WebrtcUtil's white list, registers this screen as the send-video listener,
     * switches to talk mode 2 and starts the flow for callType.
     */
    private fun firstInit() {
        Logger.debugTagged(TAG, "enter first init")
        binding?.playerView?.initCamera(intent.getStringExtra("uid"))
        binding?.playerView?.setNormalAudio(true)
        if (WebrtcUtil.instance.isWhiteList()) {
            Logger.debugTagged(TAG, "white list")
            binding?.playerView?.setAudioMultiple(0.2f)
            binding?.playerView?.setIgnoreWebrtc(false)
        } else {
            binding?.playerView?.setAudioMultiple(1.0f)
            binding?.playerView?.setIgnoreWebrtc(true)
        }
        binding?.playerView?.setSendVideoListener(this)
        binding?.playerView?.changeTalkMode(2)
        initCall()
        getSpeakVolumn()
        // Setting the mic flag makes its observer start listening right away. About 1.5 s later
        // forceListnening is called too, but only if the mic is still on.
        cameraCallViewModel.micFlag.value = true
        handler.postDelayed({
            if (cameraCallViewModel.micFlag.value == true) {
                binding?.playerView?.forceListnening()
            }
        }, 1500)
    }

    /**
     * UTC keeps an elapsed time from being shifted by the local time zone. For example, 65000 ms
     * gives "01:05" and 3723000 ms gives "01:02:03"; from 24 h on, the HH field wraps back to 00.
     */
    private fun formatToMinuteSecond(time: Long): String {
        val isHourLevel = time >= 3600000L
        val simpleDateFormat = SimpleDateFormat(if (isHourLevel) "HH:mm:ss" else "mm:ss")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(time)
    }

    /**
     * One poll step. A result is passed to handleCallStatus, which schedules the next poll.
     * onError only logs and schedules nothing, so after an error the poll continues only if
     * something else posts the runnable again.
     */
    private fun getCallStatus() {
        Logger.debugTagged(TAG, "TnpCamera enter getCallStatus")
        binding?.playerView?.getCallStatus(object : CameraCommandHelper.OnCommandResponse<Int>{
            override fun onResult(result: Int?) {
                handleCallStatus((result as Number).toInt())
            }

            override fun onError(code: Int) {
                Logger.debugTagged(TAG, "TnpCamera getCallStatus onError errorCode = $code")
            }
        })
    }

    /**
     * Maps the control's directions 0 to 3 (left, right, up, down) to PanDirection codes and swaps
     * each pair when its reversal flag is set. For example, 0 with reverselLeftRight true gives
     * the RIGHT code. Any other input logs and returns 0.
     */
    private fun getDirectionCode(direction: Int): Int {
        return when (direction) {
            0 -> {
                if (reverselLeftRight) {
                    PanDirection.PTZ_DIRECTION_RIGHT.directionCode
                } else {
                    PanDirection.PTZ_DIRECTION_LEFT.directionCode
                }
            }
            1 -> {
                if (reverselLeftRight) {
                    PanDirection.PTZ_DIRECTION_LEFT.directionCode
                } else {
                    PanDirection.PTZ_DIRECTION_RIGHT.directionCode
                }
            }
            2 -> {
                if (reverselTopBottom) {
                    PanDirection.PTZ_DIRECTION_DOWN.directionCode
                } else {
                    PanDirection.PTZ_DIRECTION_UP.directionCode
                }
            }
            3 -> {
                if (reverselTopBottom) {
                    PanDirection.PTZ_DIRECTION_UP.directionCode
                } else {
                    PanDirection.PTZ_DIRECTION_DOWN.directionCode
                }
            }
            else -> {
                AntsLog.e(TAG, "switch getDirectionCode default")
                0
            }
        }
    }

    /**
     * Reads the device's speaker volume so the slider opens at the device's value instead of the
     * default 50.
     */
    private fun getSpeakVolumn() {
        binding?.playerView?.getSpeakVolumn(object : CameraCommandHelper.OnCommandResponse<Int>{
            override fun onResult(result: Int?) {
                speakerVolumn = (result as Number).toInt()
            }

            override fun onError(code: Int) {
                Logger.errorTagged(TAG, "getSpeakVolumn errorCode = $code")
            }

        })
    }

    /**
     * The next poll is always scheduled first, one checkInterval ahead. Statuses 3, 4 and 5 then
     * remove it again, so polling goes on only while the status is 2 or an unhandled value.
     */
    private fun handleCallStatus(status: Int) {
        Logger.debugTagged(TAG, "TnpCamera handleCallStatus status:$status")
        handler.removeCallbacks(getCallStatusRunnable)
        handler.postDelayed(getCallStatusRunnable, checkInterval)
        when (status) {
            2 -> {
                //接通
                handler.removeCallbacks(timeoutRunnable)
                // Computed before connectFlag is set, so it is true only on the first status 2.
                // That keeps the answer event to one report per call.
                val firstConnect = !connectFlag
                connectFlag = true
                // Status 2 comes back on every one-second poll while the call is up. The
                // !sendingVideo check makes sure the sender is submitted only once. The rest of
                // this branch, after the guard, runs again on each poll, except the answer event,
                // sent on the first connect only.
                if (!sendingVideo && PermissionUtil.hasPermissions(
                        this,
                        *PermissionUtil.CAMERA_PERMISSIONS
                    )) {
                    if (cameraCallViewModel.cameraPermissionFlag.value == true) {
                        sendingVideo = true
                        if (sendVideoThread == null) {
                            sendVideoThread = Executors.newSingleThreadExecutor()
                        }
                        sendingFuture = sendVideoThread?.submit(sendingRunnable)
                        camera?.reconfigureEncoder()
                    }
                }
                // Runs on every poll while the call is up, so the device keeps getting the current
                // video and audio switch state.
                setVideoAudioState()
                // Starting the outgoing audio needs both the permission and the speaker flag to be
                // true.
                if (PermissionUtil.hasPermissions(this, *PermissionUtil.AUDIO_PERMISSIONS)) {
                    if (cameraCallViewModel.speakPermissionFlag.value == true) {
                        startSpeaking()
                    }
                }
                binding?.playerView?.startPlay()

                // callType 1 has no branch here because initView already hid the call layout for
                // it.
                when (callType) {
                    0 -> {
                        binding?.ivAnswer?.visibility = View.VISIBLE
                        binding?.ivCancel?.visibility = View.GONE
                        binding?.tvStatus?.text = getString(R.string.Tl0)
                        if (firstConnect) {
                            yiStatistic.create(this).event("k400").with("type", "手机接听").immediate(true).send()
                        }
                    }
                    2 -> {
                        binding?.tvStatus?.text = getString(R.string.Tl0)
                    }
                }
                // Stops the ring and vibration started by initCall for callType 0, or the ring
                // alone for callType 2.
                stopCallVoice()
                stopVibrate()
            }
            // Status 3 stops the timeout and the poll, shows a busy message suited to callType,
            // and closes the screen 3 s later through quit.
            3 -> {
                //占线
                handler.removeCallbacks(timeoutRunnable)
                handler.removeCallbacks(getCallStatusRunnable)
                when (callType) {
                    0 -> {
                        binding?.tvStatus?.text = getString(R.string.um0)
                    }
                    1 -> {
                        helper.showShortToastById(R.string.Cm0)
                    }
                    2 -> {
                        binding?.tvStatus?.text = getString(R.string.Cm0)
                    }
                }
                binding?.ivAnswer?.clearAnimation()
                binding?.ivAnswer?.setImageResource(R.drawable.Xm)
                stopCallVoice()
                Logger.errorTagged(TAG, "对方正在通话中 quit")
                quit()
            }
            // Status 4 ends the call. Whether the call was already connected decides between a
            // toast and the status text.
            4 -> {
                //取消
                handler.removeCallbacks(timeoutRunnable)
                handler.removeCallbacks(getCallStatusRunnable)
                when (callType) {
                    0 -> {
                        if (connectFlag) {
                            helper?.showShortToastById(R.string.Bm0)
                        } else {
                            binding?.tvStatus?.text = getString(R.string.zm0)
                        }
                    }
                    1 -> {
                        helper?.showShortToastById(R.string.Bm0)
                    }
                    2 -> {
                        if (connectFlag) {
                            helper?.showShortToastById(R.string.Bm0)
                        } else {
                            binding?.tvStatus?.text = getString(R.string.Cm0)
                        }
                    }
                }
                binding?.ivAnswer?.clearAnimation()
                binding?.ivAnswer?.setImageResource(R.drawable.Xm)
                stopCallVoice()
                Logger.errorTagged(TAG, "取消 quit")
                quit()
            }
            // Status 5 finishes at once, but only for callType 0. Clearing the handler also stops
            // the poll that was just scheduled. For other callTypes the poll keeps running.
            5 -> {
                if (callType == 0) {
                    isQuit = true
                    handler.removeCallbacksAndMessages(null)
                    finish()
                }
            }
        }
    }

    /**
     * For callType 0 the poll starts at once and the phone rings and vibrates. For 1 the stream
     * starts and status 0 is sent, whose reply starts the poll. For 2 a 30 s timeout is armed,
     * only the ring is played, and status 3 is sent.
     */
    private fun initCall() {
        when (callType) {
            0 -> {
                yiStatistic.create(this).event("k403").immediate(true).send()
                handler.removeCallbacks(getCallStatusRunnable)
                handler.post(getCallStatusRunnable)
                initCallVoice()
                initCallVibrate()
            }
            1 -> {
                yiStatistic.create(this).event("k400").with("type", "手机呼出").immediate(true).send()
                // resumeDirectly is used when mDeviceInfo.isOpen() is true, otherwise startPlay.
                if (mDeviceInfo?.isOpen() == true) {
                    binding?.playerView?.resumeDirectly()
                } else {
                    binding?.playerView?.startPlay()
                }
                setCallStatus(0)
            }
            2 -> {
                handler.postDelayed(timeoutRunnable, 30000)
                initCallVoice()
                setCallStatus(3)

            }
        }
    }

    /**
     * Off and on times in ms: 500 off, 800 on, repeated twice. A repeat index of 0 loops the
     * pattern until stopVibrate cancels it.
     */
    private fun initCallVibrate() {
        try {
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vibrator?.hasVibrator() == true) {
                vibrator?.vibrate(longArrayOf(500, 800, 500, 800), 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One-stream pool. Playback can begin only after the async load completes, so play is called
     * from the completion listener with loop -1, which repeats until stopped.
     */
    private fun initCallVoice() {
        try {
            val pool = SoundPool(1, AudioManager.STREAM_MUSIC, 100)
            soundPool = pool
            soundID = pool.load(this, R.raw.b, 1)
            soundPool?.setOnLoadCompleteListener { _, _, _ ->
                soundPool?.apply {
                    play(soundID, 1f, 1f, 1, -1, 1f)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //初始化订阅
    private fun initSubject() {
        // setVideoAudioState runs before each state change, so the device hears about the switch
        // first. true starts the preview and shows the preview card after 200 ms. false stops the
        // preview. null, meaning permission is missing, also stops it and shows the permission
        // tip.
        cameraCallViewModel.cameraPermissionFlag.observe(this, Observer {
            setVideoAudioState()
            //判断授权状态
            when (it) {
                true -> {
                    //已授权
                    binding?.ivSwitch?.alpha = 1.0f
                    binding?.tvCamera?.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.dn, 0, 0
                    )
                    startPreview()
                    binding?.tvCamera?.text = getString(R.string.Rl0)
                    if (PermissionUtil.hasPermissions(this, *PermissionUtil.AUDIO_PERMISSIONS)) {
                        binding?.tvTip?.visibility = View.GONE
                    }
                    handler.postDelayed({
                        binding?.cardview?.visibility = View.VISIBLE
                    }, 200)
                }
                false -> {
                    binding?.ivSwitch?.alpha = 0.5f
                    binding?.cardview?.visibility = View.GONE
                    binding?.tvCamera?.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.cn, 0, 0
                    )
                    stopPreview()
                    binding?.tvCamera?.text = getString(R.string.Ql0)
                    if (PermissionUtil.hasPermissions(this, *PermissionUtil.AUDIO_PERMISSIONS)) {
                        binding?.tvTip?.visibility = View.GONE
                    }
                }
                null -> {
                    binding?.cardview?.visibility = View.GONE
                    binding?.tvCamera?.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.bn, 0, 0
                    )
                    binding?.tvTip?.visibility = View.VISIBLE
                    binding?.tvPermission?.text = getString(R.string.Sl0)
                    stopPreview()
                    binding?.ivSwitch?.alpha = 0.5f
                    binding?.tvCamera?.text = getString(R.string.Ql0)
                }
            }
        })
        // Turning the speaker on starts outgoing audio only once connected; before that,
        // handleCallStatus starts it on status 2. false and null both stop it, and null also shows
        // the tip.
        cameraCallViewModel.speakPermissionFlag.observe(this, Observer {
            //判断授权状态
            setVideoAudioState()
            when (it) {
                true -> {
                    //已授权
                    binding?.tvSpeak?.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.tn, 0, 0
                    )
                    if (connectFlag) {
                        startSpeaking()
                    }
                    binding?.tvSpeak?.text = getString(R.string.cm0)
                    if (PermissionUtil.hasPermissions(this, *PermissionUtil.CAMERA_PERMISSIONS)) {
                        binding?.tvTip?.visibility = View.GONE
                    }
                }
                false -> {
                    binding?.tvSpeak?.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.sn, 0, 0
                    )
                    stopSpeaking()
                    binding?.tvSpeak?.text = getString(R.string.bm0)
                    if (PermissionUtil.hasPermissions(this, *PermissionUtil.CAMERA_PERMISSIONS)) {
                        binding?.tvTip?.visibility = View.GONE
                    }
                }
                null -> {
                    binding?.tvSpeak?.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.rn, 0, 0
                    )
                    binding?.tvTip?.visibility = View.VISIBLE
                    // The dm0 text is set only when camera permission is held; otherwise the tip
                    // keeps the camera's Sl0 text.
                    if (PermissionUtil.hasPermissions(this, *PermissionUtil.CAMERA_PERMISSIONS)) {
                        binding?.tvPermission?.text = getString(R.string.dm0)
                    }
                    stopSpeaking()
                    binding?.tvSpeak?.text = getString(R.string.bm0)
                }
            }
        })
        // Any value except true, null included, shows the off icon and stops listening.
        cameraCallViewModel.micFlag.observe(this, Observer {
            when (it) {
                true -> {
                    // The mic-on icon is in_: aapt's R.java cannot hold a field named `in`, a Java keyword.
                    binding?.tvMic?.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.in_, 0, 0
                    )
                    startListening()
                    binding?.tvMic?.text = getString(R.string.tm0)
                }
                else -> {
                    binding?.tvMic?.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.hn, 0, 0
                    )
                    stopListening()
                    binding?.tvMic?.text = getString(R.string.sm0)
                }
            }
        })
        // Reacts to every new value rather than to the value itself: the first set (null to true)
        // and each later flip each toggle the camera once.
        cameraCallViewModel.backCameraFlag.observe(this, Observer {
            //切换前后摄像头
            camera?.toggleCamera()
        })

    }

    /**
     * Runs at most once per screen, even though every onFirstVideoReady calls it. The interval's
     * first tick comes at once, so tvTime shows "00:00" right away and then updates every second
     * on the main thread.
     */
    private fun initTimer() {
        if (startTime != 0L) {
            Logger.debugTagged(TAG, "already init timer")
            return
        }
        startTime = System.currentTimeMillis()
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe { binding?.tvTime?.text = formatToMinuteSecond(System.currentTimeMillis() - startTime) }
    }

    /**
     * 初始化UI
     */
    private fun initView() {
        // Fills in the static UI and sets the layout depending on PTZ support. It also installs
        // the player's CameraListener, which drives connect, reconnect and error handling.
        binding?.tvDeviceName?.text = mDeviceInfo?.nickName
        binding?.playerView?.layoutParams?.apply {
            // The player height is 9/16 of the screen width. For example, 1080 px gives 607 px.
            height = DisplayUtils.getScreenWidth(this@CameraCallActivity) * 9 / 16
        }
        // The slider popup is 60 dp tall and spans the full width. Being focusable and
        // outside-touchable lets a tap outside dismiss it, and dismissing restores the volume
        // icon.
        val volumnPopup = LayoutInflater.from(this).inflate(R.layout.Q7, null)
        volumnSeekBar = volumnPopup?.findViewById(R.id.JI)
        volumnSeekBar?.setOnSeekBarChangeListener(seekBarChangedListener)
        volumnPopupWindow = PopupWindow(
            volumnPopup,
            LinearLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPxInt(60f, this)
        )
        volumnPopupWindow?.isFocusable = true
        volumnPopupWindow?.isOutsideTouchable = true
        volumnPopupWindow?.setOnDismissListener {
            binding?.ivVolumn?.setImageResource(R.drawable.xn)
        }
        // Tapping the call layout also goes through onClick; its id matches no branch there, so
        // the tap is swallowed.
        binding?.callLayout?.setOnClickListener(this)
        binding?.dirctionCtrlView?.setCrossScreen(false)
        binding?.dirctionCtrlView?.addDirectionListener(this)
        binding?.ivRecord?.setOnClickListener(this)
        binding?.ivSnap?.setOnClickListener(this)
        binding?.ivVolumn?.setOnClickListener(this)
        binding?.tvCameraResolution?.setOnClickListener(this)
        binding?.tvSpeak?.setOnClickListener(this)
        binding?.tvCamera?.setOnClickListener(this)
        binding?.tvMic?.setOnClickListener(this)
        binding?.tvTip?.setOnClickListener(this)
        binding?.ivTerminate?.setOnClickListener(this)
        binding?.ivSwitch?.setOnClickListener(this)
        binding?.tvCameraClose?.setOnClickListener(this)
        binding?.ivAnswer?.setOnClickListener(this)
        binding?.ivHandover?.setOnClickListener(this)
        binding?.ivCancel?.setOnClickListener(this)

        // 不支持云台
        if (!(mDeviceInfo?.isSupportFeature(DeviceFeature.controlpannelSupport) == true)) {
            binding?.dirctionCtrlView?.visibility = View.GONE
            val params = binding?.tvCameraClose?.layoutParams as? ConstraintLayout.LayoutParams
            params?.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params?.rightMargin = 0
            binding?.tvCameraClose?.layoutParams = params
            val param2 = binding?.cardview?.layoutParams as? ConstraintLayout.LayoutParams
            param2?.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            param2?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            param2?.rightMargin = 0
            binding?.cardview?.layoutParams = param2
        } else {
            Logger.debugTagged(TAG, "support controlpannelSupport")
        }

        binding?.playerView?.setCameraListener(object : SimplePlayerView.CameraListener {
            // The incoming call layout is hidden only after the device reports a connection.
            // Sending starts here too if status 2 came first but the sender was not running yet,
            // so whichever of the two comes later starts it.
            override fun onFirstVideoReady() {
                Logger.debugTagged(TAG, "onVideoSuccess")
                if (connectFlag) {
                    Logger.debugTagged(TAG, "remove callLayout")
                    binding?.callLayout?.visibility = View.GONE
                }
                if (connectFlag && !sendingVideo) {
                    sendingVideo = true
                    if (sendVideoThread == null) {
                        sendVideoThread = Executors.newSingleThreadExecutor()
                    }
                    sendingFuture = sendVideoThread?.submit(sendingRunnable)
                    camera?.reconfigureEncoder()
                }
                initTimer()
            }

            // Sending stops on every failure. Only the first failure stops the poll and arms the
            // 15 s reconnectRunnable; later failures while reconnectFlag is set change nothing.
            override fun onConnectFailed() {
                Logger.debugTagged(TAG, "onReconnect")
                try {
                    sendingVideo = false
                    sendingFuture?.cancel(true)
                    camera?.stopEncoding()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!reconnectFlag) {
                    stopSpeaking()
                    reconnectFlag = true
                    handler.removeCallbacks(getCallStatusRunnable)
                    handler.removeCallbacks(reconnectRunnable)
                    handler.postDelayed(reconnectRunnable, 15000)
                }

            }

            // Any new connection attempt cancels the pending reconnect deadline. If a failure came
            // before it, status 5 is sent, and its reply restarts the poll that onConnectFailed
            // stopped.
            override fun onConnecting() {
                handler.removeCallbacks(reconnectRunnable)
                if (reconnectFlag) {
                    Logger.debugTagged(TAG, "onConnectSuccess reconnect")
                    reconnectFlag = false
                    setCallStatus(5, true)
                }
            }

            // A player error ends the call whatever the state: the message depends on connectFlag
            // and callType, status 2 is sent without a reply, and quit closes the screen 3 s
            // later.
            override fun onError() {
                if (PlayerComponentHolder.cameraInterface.isConnected()) {
                    stopRecording(true)
                }

                if (connectFlag) {
                    when (callType) {
                        0, 2 -> {
                            binding?.tvStatus?.text = getString(R.string.fm0)
                        }
                        1 -> {
                            helper.showShortToastById(R.string.fm0)
                        }
                    }
                } else {
                    when (callType) {
                        0, 2 -> {
                            binding?.tvStatus?.text = getString(R.string.Ul0)
                            binding?.ivAnswer?.isEnabled = false
                        }
                        1 -> {
                            helper.showShortToastById(R.string.Ul0)
                        }
                    }
                }
                setCallStatus(2, false)
                Logger.errorTagged(TAG, "on error quit")
                quit()
            }

            override fun onSpeedChanged(speed: String) {
                binding?.tvSpeed?.text = speed
            }

            // Each received frame refreshes the tvRecordTime text.
            override fun onFrameReceived() {
                updateRecordTime()
            }

            override fun onNetworkBad() {
                helper.showShortToastById(R.string.ym0)
            }
        })

        // Sets up the starting layout for each callType. callType 1 hides the call layout right
        // away; 2 shows only the cancel button.
        when (callType) {
            0 -> {
                binding?.tvStatus?.text = getString(R.string.Xl0)
            }
            1 -> {
                Logger.debugTagged(TAG, "live call remove callLayout")
                binding?.callLayout?.visibility = View.GONE
            }
            2 -> {
                binding?.tvStatus?.text = getString(R.string.Pl0)
                binding?.ivHandover?.visibility = View.GONE
                binding?.ivAnswer?.visibility = View.GONE
                binding?.ivCancel?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 关闭界面
     */
    private fun quit() {
        Logger.debugTagged(TAG, "enter quit")
        isQuit = true
        stopListening()
        stopSpeaking()
        handler?.postDelayed(Runnable {
            finish()
        }, finishInterval)
    }

    /**
     * Frees the pool and sets it to null, so a later stopCallVoice does nothing.
     */
    private fun releaseCallVoice() {
        try {
            soundPool?.release()
            soundPool = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Explains the camera permission before asking for it. The left button sets toSettings, then
     * opens app settings if the permission is permanently denied, or otherwise requests code 120.
     * The right button does nothing.
     */
    private fun requestCameraPermission() {
        helper.showTitledDialogById(R.string.Fm0, R.string.jm0, R.string.BS1, R.string.sA0,
            object : DialogClickListener{
                override fun onRightClick(dialog: SimpleDialogFragment) {

                }

                override fun onLeftClick(dialog: SimpleDialogFragment) {
                    toSettings = true
                    if (PermissionUtil.isPermanentlyDenied(
                            this@CameraCallActivity,
                            Manifest.permission.CAMERA
                        )) {
                        PrivacyNavigator.openAppSettings(this@CameraCallActivity)
                    } else {
                        PermissionUtil.with(this@CameraCallActivity).request(
                            this,
                            120,
                            permissionRequestListener,
                            *PermissionUtil.CAMERA_PERMISSIONS
                        )
                    }
                }
            })
    }

    /**
     * Same flow as requestCameraPermission, for RECORD_AUDIO with request code 108.
     */
    private fun requestSpeakPermission() {
        helper.showTitledDialogById(R.string.Gm0, R.string.km0, R.string.BS1, R.string.sA0,
            object : DialogClickListener{
                override fun onRightClick(dialog: SimpleDialogFragment) {

                }

                override fun onLeftClick(dialog: SimpleDialogFragment) {
                    toSettings = true
                    if (PermissionUtil.isPermanentlyDenied(
                            this@CameraCallActivity,
                            Manifest.permission.RECORD_AUDIO
                        )) {
                        PrivacyNavigator.openAppSettings(this@CameraCallActivity)
                    } else {
                        PermissionUtil.with(this@CameraCallActivity).request(
                            this,
                            108,
                            permissionRequestListener,
                            *PermissionUtil.AUDIO_PERMISSIONS
                        )
                    }
                }
            })
    }

    /**
     * Statuses 1 and 2 stop outgoing audio before being sent. With needResponse, both success and
     * error re-post the poll at once, removing it first so it is never queued twice. Without it
     * there is no callback and the poll is not restarted.
     */
    private fun setCallStatus(callStatus: Int, needResponse: Boolean = true) {
        Logger.debugTagged(TAG, "setCallStatus:$callStatus")
        if (callStatus == 1 || callStatus == 2) {
            stopSpeaking()
        }
        if (needResponse) {
            binding?.playerView?.setCallStatus(callStatus, object : CameraCommandHelper.OnCommandResponse<Int> {
                override fun onResult(result: Int) {
                    handler.removeCallbacks(getCallStatusRunnable)
                    handler.post(getCallStatusRunnable)
                }

                override fun onError(code: Int) {
                    handler.removeCallbacks(getCallStatusRunnable)
                    handler.post(getCallStatusRunnable)
                }
            })
        } else {
            binding?.playerView?.setCallStatus(callStatus, null)
        }
    }

    /**
     * Only resolution is passed on; showLoading is not used.
     */
    private fun setCameraResolutionP2P(resolution: Int, showLoading: Boolean) {
        binding?.playerView?.setCameraResolution(resolution)
    }

    /**
     * 设置分辨率界面显示
     * @param resolution type
     * @param isManual 是否主动点击
     */
    private fun setCameraResolutionUI(resolution: Int, isManual: Boolean) {

        AntsLog.d(TAG, "p2pResolution setCameraResolutionUI:$resolution, isManual:$isManual")

        when (resolution) {
            0 -> {
                binding?.tvCameraResolution?.setText(com.syvolin.yiplayer.R.string.FB1)
            }
            1 -> { binding?.tvCameraResolution?.setText(com.syvolin.yiplayer.R.string.ZU1) }
            2 -> {
                binding?.tvCameraResolution?.setText(com.syvolin.yiplayer.R.string.XU1)
            }
            4 -> {
                binding?.tvCameraResolution?.setText("2.5k")
            }
            5 -> {
                binding?.tvCameraResolution?.setText("3k")
            }
            6 -> {
                binding?.tvCameraResolution?.setText("2k")
            }
            7 -> {
                binding?.tvCameraResolution?.setText("4k")
            }
        }

        //保存记录并刷新
        mUIResolution = resolution
        RxBus.getInstance().post(UidResolutionInfo(uid, mUIResolution))
    }

    /**
     * 设置设备扬声器音量
     */
    private fun setSpeakVolumn(volumn: Int) {
        // Sent without a callback, so a failed change is not reported here.
        binding?.playerView?.setSpeakVolumn(volumn, null)
    }

    /**
     * Converts the flags to device states: 1 only when a flag is true, 0 for both false and null.
     */
    private fun setVideoAudioState() {
        binding?.playerView?.let { playerView ->
            var videoState = 0
            if (cameraCallViewModel.cameraPermissionFlag.value == true)
                videoState = 1
            playerView.setVideoAudioState(videoState, if (cameraCallViewModel.speakPermissionFlag.value == true) 1 else 0)
        }
    }

    /**
     * The popup gets the current resolution, the speed mode and the device; the !! relies on
     * onCreate having found the device.
     */
    private fun showResolutionPopupWindow(view: View?) {
        mResolutionPopWindow = ResolutionSelectPopupWindow(this,
            mUIResolution, mSpeedMode, mDeviceInfo!!)
        mResolutionPopWindow?.setOnResolutionSelectListener(object : ResolutionSelectPopupWindow.OnResolutionSelectListener {
            override fun onResolutionSelected(item: Pair<Int, String>) {
                setCameraResolutionUI(item.first, true)
                // Codes above 3 are sent to the P2P call as 1, while the label and
                // cameraInterface.setResolution get the full code. For example, picking 5 ("3k")
                // sends 1 to the P2P call and 5 to setResolution.
                val type = if (item.first > 3) 1 else item.first
                setCameraResolutionP2P(type, true)
                PlayerComponentHolder.cameraInterface.setResolution(mDeviceInfo!!, item.first)

            }
        })
        mResolutionPopWindow?.showAt(view!!)
    }

    private fun startListening() {
        binding?.playerView?.startListening()
    }

    /**
     * The controller is created once and reused. Any running sender is stopped before the camera
     * restarts, and a new one is started only when the call is already connected; otherwise
     * handleCallStatus or onFirstVideoReady starts it later.
     */
    private fun startPreview() {
        try {
            if (camera == null) {
                camera = CameraController(this, binding?.previewView, 240, 320, 12, 204800, false)
            }
            sendingVideo = false
            sendingFuture?.cancel(true)
            camera?.startCamera()
            if (connectFlag) {
                sendingVideo = true
                if (sendVideoThread == null) {
                    sendVideoThread = Executors.newSingleThreadExecutor()
                }
                sendingFuture = sendVideoThread?.submit(sendingRunnable)
                camera?.reconfigureEncoder()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The listener is registered before recording starts so that failures reach onRecordListener.
     * The start time is taken then, and the timer text and selected icon are shown.
     */
    private fun startRecording() {
        if (PlayerComponentHolder.cameraInterface.isConnected()) {
            return
        }
        PlayerComponentHolder.cameraInterface.setRecordListener(onRecordListener)
        binding?.playerView?.startRecording()
        binding?.tvRecordTime?.visibility = View.VISIBLE
        mStartRecordingTime = SystemClock.elapsedRealtime()
        updateRecordTime()
        binding?.ivRecord?.isSelected = true
        if (!PlayerComponentHolder.cameraInterface.isConnected()) {
            helper.showShortToastById(com.syvolin.yiplayer.R.string.kE0)
        }
    }

    private fun startSpeaking() {
        binding?.playerView?.startTalking()
    }

    /**
     * Stops the looping ring started in initCallVoice. Any exception is printed and ignored.
     */
    private fun stopCallVoice() {
        try {
            soundPool?.stop(soundID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopListening() {
        binding?.playerView?.stopListening()
    }

    /**
     * The flag is cleared first so the worker loop exits, then the future, the camera and the
     * encoder are stopped.
     */
    private fun stopPreview() {
        try {
            sendingVideo = false
            sendingFuture?.cancel(true)
            camera?.stopCamera()
            camera?.stopEncoding()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when isConnected() is false. A manual stop under 2 s drops the clip and shows
     * kE0; for example, a stop 1200 ms in takes that branch. A later manual stop shows aE0 when
     * currentPlayUrl is set, and otherwise drops it and shows lE0. A non-manual stop shows
     * nothing.
     */
    private fun stopRecording(manual: Boolean) {
        if (!PlayerComponentHolder.cameraInterface.isConnected()) {
            return
        }
        binding?.playerView?.stopRecording()
        binding?.tvRecordTime?.visibility = View.GONE
        PlayerComponentHolder.cameraInterface.destroy()
        binding?.ivRecord?.isSelected = false
        if (manual) {
            //点击停止录像按钮
            if (SystemClock.elapsedRealtime() - mStartRecordingTime < 2_000) {
                //录像时长小于2秒
                PlayerComponentHolder.cameraInterface
                    .disconnectAll()
                helper.showShortToastById(R.string.kE0)
                return
            }
            if (!TextUtils.isEmpty(PlayerComponentHolder.cameraInterface.currentPlayUrl)) {
                helper.showShortToastById(R.string.aE0)
            } else {
                PlayerComponentHolder.cameraInterface
                    .disconnectAll()
                helper.showShortToastById(R.string.lE0)
            }
        }
    }

    private fun stopSpeaking() {
        binding?.playerView?.stopTalking(false)
    }

    private fun stopVibrate() {
        try {
            vibrator?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the time since recording started. For example, 75000 ms shows "01:15".
     */
    private fun updateRecordTime() {
        binding?.tvRecordTime?.text = formatToMinuteSecond(SystemClock.elapsedRealtime() - mStartRecordingTime)
        binding?.tvRecordTime?.visibility = View.VISIBLE
    }

    /**
     * 设置观看密码
     */
    private fun updateViewPassword() {
        PlayerComponentHolder.cameraInterface.queryDeviceVersion(mDeviceInfo!!, object : Callback2<String> {
            override fun onSuccess(data: String) {
                binding?.playerView?.updatePasswordOnly(data)
                firstInit()
            }

            override fun onError(code: Int, msg: String?) {
                Logger.errorTagged(TAG, "get view password error $code $msg")
                firstInit()
            }

        })
    }

    /**
     * Called by TnpCamera.SendVideoListener and handled by pausing the encoder.
     */
    override fun forceKeyFrame() {
        camera?.pauseEncoding()
    }

    /**
     * Users of a shared device (shareType not 0) without PTZ permission get a throttled toast and
     * no movement. Otherwise the pad is highlighted, the direction is mapped, and the repeating
     * send runnable is posted.
     */
    override fun onTouchDirection(direction: Int) {
        mDeviceInfo?.let {
            if (it.shareType != 0 && !it.hasYunTaiPermission()) {
                if (ClickThrottle.isIntervalElapsed()) {
                    helper.showShortToastById(com.syvolin.yiplayer.R.string.uK1)
                }
                return
            }
        }
        AntsLog.d(TAG, "-------------------- onTouchDirection")
        binding?.dirctionCtrlView?.setBackgroundResource(com.syvolin.yiplayer.R.drawable.G6)
        isDirectionOnTouched = true
        directionCode = getDirectionCode(direction)
        handler.post(runnable)
    }

    /**
     * Clears the flag that keeps the runnable going, removes the pending run, tells the device to
     * stop panning, and restores the pad background.
     */
    override fun onTouchUp() {
        AntsLog.d(TAG, "-------------------- onTouchUp")
        binding?.dirctionCtrlView?.setBackgroundResource(com.syvolin.yiplayer.R.drawable.I6)
        isDirectionOnTouched = false
        handler.removeCallbacks(runnable)
        binding?.playerView?.stopPtz()
    }

    /**
     * Sends directionCode right away and again every 1000 ms while the pad is held. Because the
     * flag is checked at the start of each run, a run already queued after touch-up sends nothing
     * and stops the loop.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            if (isDirectionOnTouched) {
                binding?.playerView?.sendPanDirection(directionCode)
                AntsLog.d(TAG, "directionCode :$directionCode")
                mHandler.postDelayed(this, 1000)
            }
        }
    }

}
