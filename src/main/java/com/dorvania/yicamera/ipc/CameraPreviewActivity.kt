/*
 * Runs the phone-as-camera screen. It reads device identifiers from the launching intent,
 * initializes the KamiMobileIPC SDK on an IO coroutine, and registers a callback object through
 * which the SDK asks the app to change stream, camera, alarm and speaker settings. It also
 * captures 16 kHz microphone PCM and feeds it to the SDK encoder. Most SDK callbacks are re-posted
 * to Dispatchers.Main through the view model's scope before they reach package-level handlers.
 * onResume and onPause start and stop audio capture and the camera feed. Two main-looper handlers
 * drive the power-save and unlock-overlay timeouts, and onDestroy stops and deinitializes the SDK
 * on a separate thread.
 */
package com.dorvania.yicamera.ipc

import android.content.Intent
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.NoiseSuppressor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.AppManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.camera.setting.PhoneCameraSettingActivity
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.AlertSwitchInfo
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.ipc.dialog.DeviceNamingDialog
import com.dorvania.yicamera.ipc.ui.preview.CameraPreviewScreen
import com.dorvania.yicamera.ipc.ui.preview.setFeedEnabled
import com.dorvania.yicamera.ipc.viewmodel.CameraPreviewViewModel
import com.sydero.mobileipc.KamiMobileIPC
import com.tutk.IOTC.AVFrame
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsAudioPlayer
import com.syvolin.p2pservertest.audio.MobileAEC
import app.config2.AppConfig
import app.config2.ServerUrls
import app.config.CountryManager
import api.yi.HttpClientFactory
import eventbus.RxBus
import app.compose.stability.ThemeStability
import app.compose.stability.UiStability
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraPreviewActivity : BaseActivity() {

    companion object {
        private const val TAG = "CameraPreviewActivity"
        /**
         * Keys of the launching intent. EXTRA_DID and EXTRA_KEY must be non-empty or onCreate
         * finishes at once. EXTRA_UID may be absent, in which case an empty string is passed on.
         */
        const val EXTRA_UID = "extra_uid"
        const val EXTRA_KEY = "extra_key"
        const val EXTRA_DID = "extra_did"
        const val EXTRA_SHOW_NAMING = "extra_show_naming"

        /**
         * Passed unchanged as the last argument of sdk.initialize.
         */
        private var DEBUG_LEVEL: Int = 4
        /**
         * 3 * 60 * 1000 = 180000 ms of no ACTION_DOWN before powerSaveRunnable puts the view model
         * into power-save mode.
         */
        private const val POWER_SAVE_TIMEOUT_MS = 3 * 60 * 1000L
        /**
         * 30000 ms after which unlockTimeoutRunnable hides the unlock overlay unless a touch
         * restarts the countdown.
         */
        private const val UNLOCK_UI_TIMEOUT_MS = 30_000L
        /**
         * Stored without an account suffix, so the tutorial starts at most once per preference
         * store, not once per account.
         */
        private const val PREF_KEY_TUTORIAL_SHOWN = "phone_camera_tutorial_shown"

        /**
         * Process-wide flag that onCreate reads. When it is false and the front camera is
         * selected, rendering is handed to warmUpCameraPreview instead of calling renderContent
         * directly.
         */
        @Volatile
        var cameraWarmedUp: Boolean = false
    }

    /**
     * Shared by the SDK callbacks, the Compose screen and both timers. Its viewModelScope runs the
     * SDK init and lifecycle coroutines.
     */
    val viewModel: CameraPreviewViewModel by viewModels()
    /**
     * Set in onCreate and cleared in onDestroy before the background stop. The capture thread
     * reads it per frame through safe calls, so frames are dropped once it is null.
     */
    private var sdk: KamiMobileIPC? = null
    private var cameraSwitchDisposable: Disposable? = null
    /**
     * Becomes true only after initialize returns 0. It gates the audio and status work in onResume
     * and onPause, so nothing is started before the SDK is ready.
     */
    private var isSDKInitialized = false

    // Audio capture state
    private var audioRecord: AudioRecord? = null
    /**
     * Polled by the capture thread on every loop pass. stopAudioCapture clears it from the main
     * thread, so the flag needs volatile visibility.
     */
    @Volatile private var audioCapturing = false
    private var audioThread: Thread? = null
    private var noiseSuppressor: NoiseSuppressor? = null
    private var echoCanceler: AcousticEchoCanceler? = null

    // Power save mode
    private val powerSaveHandler = Handler(Looper.getMainLooper())
    private val powerSaveRunnable = Runnable {
        viewModel.enterPowerSaveMode()
    }
    private val unlockTimeoutHandler = Handler(Looper.getMainLooper())
    private val unlockTimeoutRunnable = Runnable {
        viewModel.isUnlockUIVisible.value = false
    }

    /**
     * Reloaded from a per-account preference on every onResume. While false, the start and reset
     * helpers do nothing, but the cancel helpers still remove pending runnables.
     */
    private var isPowerSaveEnabled = false

    // Speaker audio playback
    private var audioPlayer: AntsAudioPlayer? = null
    private var speakerFrameNo: Short = 0

    private fun buildAudioAvFrame(data: ByteArray, len: Int, timestamp: Int): AVFrame {
        // Wrap the received speaker audio bytes into an AVFrame instance.
        return AVFrame(data, len, true, true)
    }

    /**
     * Registered with the SDK before initialize. Handlers that change UI or device state relaunch
     * on Dispatchers.Main. The keyframe, cache and speaker handlers run directly on whatever
     * thread the SDK calls them from.
     */
    private val kamiCallback = object : KamiMobileIPC.KamiCallback {
        override fun onRequestKeyframe() {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                requestKeyframeTask()
            }
        }

        override fun onRequestResolution(width: Int, height: Int) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                requestResolutionTask(width, height)
            }
        }

        override fun onRequestFhdStart() {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                com.dorvania.yicamera.ipc.onRequestFhdStart(this@CameraPreviewActivity)
            }
        }

        override fun onRequestFhdStop() {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                requestFhdStopTask(this@CameraPreviewActivity)
            }
        }

        override fun onRequestFhdKeyframe() {
            Log.d(TAG, "onRequestFhdKeyframe")
            // Runs inline rather than on Main. It is a no-op once sdk is null or the SDK has no
            // encoder.
            sdk?.encoder?.requestFHDKeyFrame()
        }

        // 4K requests are acknowledged with no action.
        override fun onRequest4KStart() {}
        override fun onRequest4KStop() {}
        override fun onRequest4KKeyframe() {}

        override fun onRequestDaynight(mode: Int) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                com.dorvania.yicamera.ipc.onRequestDaynight(mode)
            }
        }

        override fun onRequestMirror(flip: Int) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                requestMirrorTask(flip)
            }
        }

        override fun onRequestAlarmSensitivity(sensitivity: Int) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                com.dorvania.yicamera.ipc.onRequestAlarmSensitivity(sensitivity)
            }
        }

        override fun onRequestMicVolume(volume: Int) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                requestMicVolumeTask(volume)
            }
        }

        override fun onAppRestart() {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                com.dorvania.yicamera.ipc.onAppRestart()
            }
        }

        override fun onAppSwitchCamera(facing: Int) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                com.dorvania.yicamera.ipc.onAppSwitchCamera(facing)
            }
        }

        override fun onAppFormatStorage() {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                com.dorvania.yicamera.ipc.onAppFormatStorage()
            }
        }

        override fun onAppReset() {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                com.dorvania.yicamera.ipc.onAppReset()
            }
        }

        override fun onAppSilentMode(on: Int) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                com.dorvania.yicamera.ipc.onAppSilentMode(on)
            }
        }

        override fun onHandleIpcamCommand(sid: Int, ioType: Int, payload: ByteArray?, payloadLen: Int) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                // Only the session id, I/O type and payload length are forwarded. The payload
                // bytes themselves are not passed on.
                com.dorvania.yicamera.ipc.onHandleIpcamCommand(sid, ioType, payloadLen)
            }
        }

        override fun onAlarmSensitivityCacheSave(sensitivity: Int) {
            // The key is suffixed with the account, so each signed-in account keeps its own
            // sensitivity. The load below returns 50 when none was saved.
            val account = AccountManager.getInstance().user.geAccount()
            SecurePreferences.getDefault().putInt("phone_camera_alarm_sensitivity_$account", sensitivity)
        }

        override fun onAlarmSensitivityCacheLoad(): Int {
            val account = AccountManager.getInstance().user.geAccount()
            return SecurePreferences.getDefault().getIntWithDefault("phone_camera_alarm_sensitivity_$account", 50)
        }

        // Only pwd is persisted, under one key shared by all accounts. tmpPwd and prePwd are not
        // stored.
        override fun onPwdCacheSave(pwd: String?, tmpPwd: String?, prePwd: String?) {
            Log.d(TAG, "onPwdCacheSave")
            SecurePreferences.getDefault().putString("DEVICE_PASSWORD", pwd)
        }

        override fun onPwdCacheLoad(): Array<String> {
            Log.d(TAG, "onPwdCacheLoad")
            // Always returns a one-element array, holding the empty string when no password has
            // been saved.
            val list = ArrayList<String>()
            val saved = SecurePreferences.getDefault().getStringWithDefault("DEVICE_PASSWORD", "")
            list.add(saved)
            return list.toTypedArray()
        }

        override fun onMotionDetected(alarmType: Int) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                com.dorvania.yicamera.ipc.onMotionDetected(alarmType)
            }
        }

        override fun onSpeakerStart() {
            Log.i(TAG, "onSpeakerStart - 启动音频播放")
            // Creates a 16 kHz player in talk mode and raises MobileAEC.mRecordFlag. onSpeakerStop
            // lowers the flag, clears the buffer, releases the player and nulls it.
            audioPlayer = AntsAudioPlayer("").apply {
                setDefault16K()
                startPlay()
                setTalkMode(1)
                setTalkModeChanged()
                MobileAEC.mRecordFlag = true
            }
        }

        override fun onSpeakerData(data: ByteArray?, len: Int, timestamp: Int) {
            // Null or non-positive-length frames are dropped. Frames arriving while audioPlayer is
            // null are discarded by the safe call below.
            if (data == null || len <= 0) return
            val frame = buildAudioAvFrame(data, len, timestamp)
            Log.d(TAG, "onSpeakerData: len=$len, codec_id=${frame.codec_id}, flags=${frame.flags}, frmNo=${frame.frmNo}, frmSize=${frame.frmSize}, sampleRate=${AVFrame.getSamplerate(frame.flags)}, raw[0..5]=${data.take(6).map { b -> b.toInt() and 0xFF }}")
            audioPlayer?.addAvFrame(frame)
        }

        override fun onSpeakerStop() {
            Log.i(TAG, "onSpeakerStop - 停止音频播放")
            MobileAEC.mRecordFlag = false
            audioPlayer?.clearBuffer()
            audioPlayer?.release()
            audioPlayer = null
            speakerFrameNo = 0
        }

        override fun onStartViewing() {}
        override fun onStopViewing() {}

        override fun onStateChanged(state: Int, errorCode: Int) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                onStateChangedTask(state, errorCode, this@CameraPreviewActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters. Input validation happens before any window or preference side effects,
        // and the SDK callback is set before initialize so early callbacks are handled.
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, OnCreateBackCallback())

        // Missing extras become empty strings, so the emptiness check below covers both absent and
        // blank values.
        val did = intent.getStringExtra(EXTRA_DID) ?: ""
        val uid = intent.getStringExtra(EXTRA_UID) ?: ""
        val apiKey = intent.getStringExtra(EXTRA_KEY) ?: ""
        val server = ServerUrls.getBaseUrl()

        if (did.isEmpty() || apiKey.isEmpty()) {
            Toast.makeText(this, R.string.phone_camera_params_missing, Toast.LENGTH_SHORT).show()
            finish()
            // Returning here skips the SDK init, so isSDKInitialized stays false and the lifecycle
            // hooks skip their SDK work.
            return
        }

        viewModel.cameraName.value = getString(R.string.phone_camera_default_name)

        // The key is built as "KEY_PHONE_CAMERA_REAR_FRONT" plus the account. 0 selects the rear
        // camera and any other value selects the front. For example, a stored 1 makes
        // useFrontCamera true.
        val initCameraMode = SecurePreferences.getDefault().getIntWithDefault(
            "KEY_PHONE_CAMERA_REAR_FRONT" + AccountManager.getInstance().user.geAccount(), 0
        )
        viewModel.useFrontCamera.value = initCameraMode != 0
        Log.i(TAG, "[DIAG] onCreate: initCameraMode=$initCameraMode, useFrontCamera=${viewModel.useFrontCamera.value}")

        enableEdgeToEdge()

        // 沉浸式体验+屏幕常亮
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Navigation bars are hidden. A swipe shows them transiently and they hide again
        // afterwards.
        windowInsetsController?.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController?.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Marks phone-camera mode as active. Within this class, only switchToViewerMode writes it
        // back to false.
        SecurePreferences.getDefault().putBoolean("KEY_PHONE_CAMERA_ACTIVE", true)

        // Any ThemeStability event on the bus closes this screen. The subscription is disposed in
        // onDestroy.
        cameraSwitchDisposable = RxBus.getInstance().toObservable(ThemeStability::class.java)
            .subscribe {
                finish()
            }

        // 前置相机冷启动时延迟显示 Compose UI，等 ProcessCameraProvider 初始化完成后再渲染
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        Log.i(TAG, "[DIAG] onCreate: ProcessCameraProvider.getInstance() called")

        // A cold front-camera start defers setContent to warmUpCameraPreview, which receives the
        // provider future and this activity. In every other case the UI is rendered immediately.
        if (viewModel.useFrontCamera.value && !cameraWarmedUp) {
            Log.i(TAG, "[DIAG] Front camera cold start: warming up CameraX before setContent")
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                warmUpCameraPreview(cameraProviderFuture, this@CameraPreviewActivity)
            }
        } else {
            renderContent()
        }

        // 检查是否需要显示命名引导弹框
        if (intent.getBooleanExtra(EXTRA_SHOW_NAMING, false)) {
            showDeviceNamingDialog()
        }

        // Pushes the stored alarm schedule for uid to the server on every open.
        enableAlertSwitch(uid)

        // 初始化 SDK
        sdk = KamiMobileIPC.getInstance()

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The non-null assertions rely on sdk being assigned just above, before this coroutine
            // starts.
            sdk!!.setCallback(kamiCallback)

            val result = sdk!!.initialize(
                applicationContext,
                did,
                apiKey,
                uid,
                server,
                DEBUG_LEVEL
            )

            // 0 means success. Any other code is handed to reportSdkInitFailure on Main, and the
            // SDK is not started.
            if (result == 0) {
                isSDKInitialized = true
                Log.i(TAG, "SDK initialized successfully")
                sdk?.start()
                // SDK 启动后等待 500ms 再启动音频采集
                Thread.sleep(500)
                withContext(Dispatchers.Main) {
                    // The activity may have been paused while the SDK initialized. In that case
                    // capture is not started here, and onResume starts it later because
                    // isSDKInitialized is already true.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        startAudioCapture()
                    }
                    showListeningOnCreate(this@CameraPreviewActivity)
                }
            } else {
                withContext(Dispatchers.Main) {
                    reportSdkInitFailure(result)
                }
            }
        }
    }

    fun renderContent() {
        // The lambdas are positional, so their order must match CameraPreviewScreen's parameter
        // list. The second starts the 30 s unlock timeout. The third cancels it and restarts the
        // power-save timer. The fourth reports save_mode_click and cancels both timers through
        // cancelPowerSaveTimer.
        setContent {
            CameraPreviewScreen(
                viewModel,
                { navigateToSettings() },
                { startUnlockTimeout() },
                {
                    cancelUnlockTimeout()
                    startPowerSaveTimer()
                },
                {
                    StatisticHelper.reportEvent(this@CameraPreviewActivity, "save_mode_click", null)
                    cancelPowerSaveTimer()
                },
                { showSwitchToViewerDialog() }
            )
        }
    }

    private fun showSwitchToViewerDialog() {
        // Only the left button acts, calling switchToViewerMode. The right button just closes the
        // dialog. Any exception while building or showing the dialog is printed and otherwise
        // ignored.
        try {
            SimpleDialogFragment.newInstance()
                .setTitle(getString(R.string.switch_to_viewer_title))
                .setMessage(getString(R.string.switch_to_viewer_message))
                .setLeftButtonText(getString(R.string.switch_to_viewer_left_button))
                .setRightButtonText(getString(R.string.switch_to_viewer_right_button))
                .setRightButtonTextColor(R.color.switch_to_viewer_right_button_color)
                .cancelable(true)
                .setDialogClickListener(object : DialogClickListener {
                    override fun onLeftClick(dialog: SimpleDialogFragment) {
                        switchToViewerMode()
                    }

                    override fun onRightClick(dialog: SimpleDialogFragment) {
                    }
                })
                .show(supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showDeviceNamingDialog() {
        val dialog = DeviceNamingDialog()
        dialog.listener = (object : DeviceNamingDialog.DeviceNameListener {
            // On confirmation, the name is sent to the server and the tutorial starts if it has
            // never been shown. The invite dialog is shown once per account.
            override fun onDeviceNameConfirmed(deviceName: String) {
                updateDeviceNameToServer(deviceName)
                showTutorialIfFirstTime()
                val account = AccountManager.getInstance().user.geAccount()
                if (!SecurePreferences.getDefault().getBooleanWithDefault(
                        "KEY_IPC_INVITE_DIALOG$account", false
                    )
                ) {
                    // The flag is written before the dialog is shown, so the invite appears at
                    // most once per account even if showing it fails.
                    SecurePreferences.getDefault().putBoolean(
                        "KEY_IPC_INVITE_DIALOG$account", true
                    )
                    AppManager.AppManagerHolder.getInstance().showInviteDialog(this@CameraPreviewActivity)
                }
            }
        })
        dialog.show(supportFragmentManager, "DeviceNamingDialog")
    }

    private fun updateDeviceNameToServer(name: String) {
        // Returns silently when the intent has no uid. The device description is set to the
        // current country code.
        val uid = intent.getStringExtra(EXTRA_UID) ?: return
        val deviceInfo = DeviceInfo()
        deviceInfo.UID = uid
        deviceInfo.nickName = name
        deviceInfo.description = CountryManager.getCountryCode()
        DevicesManager.getInstance().renameDevice(deviceInfo, name) { success, _, _ ->
            runOnUiThread {
                // Only success is logged. A failed rename leaves no trace here.
                if (success) {
                    Log.i(TAG, "设备命名更新成功: $name")
                }
            }
        }
    }

    private fun showTutorialIfFirstTime() {
        if (!SecurePreferences.getDefault().getBooleanWithDefault(PREF_KEY_TUTORIAL_SHOWN, false)) {
            SecurePreferences.getDefault().putBoolean(PREF_KEY_TUTORIAL_SHOWN, true)
            viewModel.startTutorial()
        }
    }

    /**
     * Builds the alert settings from per-uid, region-suffixed preferences with defaults flag "1",
     * start 8 and end 18. For example, uid "abc" reads key "abc" +
     * applyRegionSuffix("ALARM_FLAG"). Video push is always requested as "1".
     */
    private fun enableAlertSwitch(mUid: String) {
        val alertSwitchInfo = AlertSwitchInfo()
        alertSwitchInfo.pushFlagVideo = "1"
        alertSwitchInfo.mFlag = SecurePreferences.getDefault()
            .getStringWithDefault(mUid + AppConfig.applyRegionSuffix("ALARM_FLAG"), "1")
        alertSwitchInfo.mStart = SecurePreferences.getDefault()
            .getIntWithDefault(mUid + AppConfig.applyRegionSuffix("ALARM_START_TIME"), 8)
        alertSwitchInfo.mEnd = SecurePreferences.getDefault()
            .getIntWithDefault(mUid + AppConfig.applyRegionSuffix("ALARM_END_TIME"), 18)
        HttpClientFactory.getClient(false).setAlertSwitch(
            mUid,
            AccountManager.getInstance().user.getUserAccount(),
            alertSwitchInfo,
            true,
            SaveAlarmSwitchCallback(mUid, alertSwitchInfo))
    }

    override fun onPause() {
        // Cancels both timers and the camera feed first. stopAudioCapture then runs on the main
        // thread and may wait up to 2 s for the capture thread to join.
        super.onPause()
        cancelPowerSaveTimer()
        setFeedEnabled(false)
        stopAudioCapture()
        if (isSDKInitialized) {
            // Launches on IO and switches straight back to Main, so the status update runs on the
            // main thread after onPause returns.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    showStoppedOnPause(this@CameraPreviewActivity)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        android.util.Log.i(TAG, "[DIAG] onResume called, lifecycle=${lifecycle.currentState}")
        setFeedEnabled(true)
        if (isSDKInitialized) {
            // Capture starts on an IO thread. The @Synchronized start and stop methods keep this
            // from overlapping a concurrent stop.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                startAudioCapture()
                withContext(Dispatchers.Main) {
                    showListeningOnResume(this@CameraPreviewActivity)
                }
            }
        }
        // A return to the screen always leaves power-save mode.
        viewModel.exitPowerSaveModeIfActive()
        // The camera choice and the power-save setting are re-read on each resume, so values
        // changed while paused take effect. The timer only starts when power save is enabled.
        val savedCameraMode = SecurePreferences.getDefault().getIntWithDefault("KEY_PHONE_CAMERA_REAR_FRONT" + AccountManager.getInstance().user.geAccount(), 0)
        val wasFront = viewModel.useFrontCamera.value
        viewModel.useFrontCamera.value = savedCameraMode != 0
        android.util.Log.i(TAG, "[DIAG] onResume camera: saved=$savedCameraMode, wasFront=$wasFront, nowFront=${viewModel.useFrontCamera.value}")
        isPowerSaveEnabled = SecurePreferences.getDefault().getBooleanWithDefault("KEY_PHONE_CAMERA_POWER_SAVE" + AccountManager.getInstance().user.geAccount(), false)
        startPowerSaveTimer()
    }

    override fun onDestroy() {
        // Audio capture is not stopped here. Only the speaker player is released.
        super.onDestroy()
        cameraSwitchDisposable?.dispose()
        cancelPowerSaveTimer()

        // 立即释放 UI 引用，不阻塞 onDestroy
        audioPlayer?.clearBuffer()
        audioPlayer?.release()
        audioPlayer = null
        // The local copy lets sdk be nulled at once, so the capture thread and later callbacks see
        // null while the copy is stopped off the main thread.
        val sdkRef = sdk
        sdk = null
        isSDKInitialized = false

        // SDK 网络清理放后台线程，不阻塞 UI 返回
        Thread {
            // stop runs before deinitialize. Exceptions from either are swallowed, and UiStability
            // is posted even when cleanup fails.
            try {
                sdkRef?.stop()
                sdkRef?.deinitialize()
            } catch (e: Exception) { }
            RxBus.getInstance().post(UiStability())
        }.start()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN counts. A visible unlock overlay restarts its 30 s countdown.
        // Otherwise, outside power-save mode, the 3-minute timer restarts. In power-save mode with
        // the overlay hidden, a touch restarts neither. The event always reaches super.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (viewModel.isUnlockUIVisible.value) {
                resetUnlockTimeout()
            } else if (!viewModel.isPowerSaveMode.value) {
                resetPowerSaveTimer()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun startPowerSaveTimer() {
        if (isPowerSaveEnabled) {
            // Removing before posting keeps at most one pending runnable, so repeated calls push
            // the deadline back instead of stacking entries.
            powerSaveHandler.removeCallbacks(powerSaveRunnable)
            powerSaveHandler.postDelayed(powerSaveRunnable, POWER_SAVE_TIMEOUT_MS)
        }
    }

    private fun resetPowerSaveTimer() {
        if (isPowerSaveEnabled) {
            powerSaveHandler.removeCallbacks(powerSaveRunnable)
            powerSaveHandler.postDelayed(powerSaveRunnable, POWER_SAVE_TIMEOUT_MS)
        }
    }

    /**
     * Also cancels the unlock timeout, so onPause, onDestroy and the save-mode click clear both
     * countdowns.
     */
    private fun cancelPowerSaveTimer() {
        powerSaveHandler.removeCallbacks(powerSaveRunnable)
        cancelUnlockTimeout()
    }

    private fun startUnlockTimeout() {
        unlockTimeoutHandler.removeCallbacks(unlockTimeoutRunnable)
        unlockTimeoutHandler.postDelayed(unlockTimeoutRunnable, UNLOCK_UI_TIMEOUT_MS)
    }

    private fun cancelUnlockTimeout() {
        unlockTimeoutHandler.removeCallbacks(unlockTimeoutRunnable)
    }

    private fun resetUnlockTimeout() {
        unlockTimeoutHandler.removeCallbacks(unlockTimeoutRunnable)
        unlockTimeoutHandler.postDelayed(unlockTimeoutRunnable, UNLOCK_UI_TIMEOUT_MS)
    }

    // ---- Audio capture ----

    @Synchronized
    private fun startAudioCapture() {
        // Guards against a second start while the capture thread is still running.
        if (audioCapturing) return

        val sampleRate = 16000  // 16kHz mono
        val channelConfig = AudioFormat.CHANNEL_IN_MONO
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        // Uses the platform minimum buffer size for 16 kHz, mono, 16-bit PCM.
        val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)

        try {
            // VOICE_COMMUNICATION is the source for the recorder. A SecurityException, raised when
            // the record-audio permission is missing, ends the attempt with no capture and
            // audioCapturing still false.
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                sampleRate,
                channelConfig,
                audioFormat,
                bufferSize
            )
        } catch (e: SecurityException) {
            Log.e(TAG, "Audio permission denied", e)
            return
        }

        // If construction leaves the recorder uninitialized, it is released and nulled so
        // stopAudioCapture and later starts do not see a half-built instance.
        if (audioRecord!!.state != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "AudioRecord initialization failed")
            audioRecord?.release()
            audioRecord = null
            return
        }

        // Enable noise suppression and echo cancellation
        val sessionId = audioRecord!!.audioSessionId
        if (NoiseSuppressor.isAvailable()) {
            try {
                noiseSuppressor = NoiseSuppressor.create(sessionId)
                noiseSuppressor?.enabled = true
                Log.i(TAG, "NoiseSuppressor enabled")
            } catch (e: Exception) {
                Log.w(TAG, "NoiseSuppressor create failed", e)
            }
        } else {
            Log.w(TAG, "NoiseSuppressor not available on this device")
        }
        if (AcousticEchoCanceler.isAvailable()) {
            try {
                echoCanceler = AcousticEchoCanceler.create(sessionId)
                echoCanceler?.enabled = true
                Log.i(TAG, "AcousticEchoCanceler enabled")
            } catch (e: Exception) {
                Log.w(TAG, "AcousticEchoCanceler create failed", e)
            }
        } else {
            Log.w(TAG, "AcousticEchoCanceler not available on this device")
        }

        // The flag is set before recording and the thread start, so the loop's first check passes.
        audioCapturing = true
        audioRecord?.startRecording()

        // Read PCM frames in a dedicated thread and feed to SDK encoder and cry detection
        audioThread = Thread({
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
            // 20ms frame at 16kHz mono 16-bit = 320 samples * 2 bytes = 640 bytes
            val frameBytes = 640
            val buf = ByteArray(frameBytes)
            while (audioCapturing) {
                try {
                    // read blocks until the frame is filled or an error code is returned. A null
                    // recorder ends the loop.
                    val n = audioRecord?.read(buf, 0, frameBytes) ?: break
                    if (n > 0 && audioCapturing) {
                        // The frame is copied separately for the encoder and the cry detector, so
                        // buf can be reused on the next read. When sdk or its encoder is null, the
                        // frame is dropped. The encoder's timestamp is wall-clock milliseconds.
                        sdk?.encoder?.let { encoder ->
                            encoder.onAudioFrame(buf.copyOf(n), n, System.currentTimeMillis())
                            sdk?.feedCryAudioFrame(buf.copyOf(n), n)
                        }
                    } else if (n < 0) {
                        Log.w(TAG, "AudioRecord.read returned $n, stopping")
                        break
                    }
                } catch (e: Exception) {
                    // Errors after audioCapturing was cleared come from the stop sequence and are
                    // not logged.
                    if (audioCapturing) {
                        Log.e(TAG, "AudioRecord.read error", e)
                    }
                    break
                }
            }
        }, "CameraPreviewAudioCapture")
        audioThread?.start()
        Log.i(TAG, "Audio capture started")
    }

    @Synchronized
    private fun stopAudioCapture() {
        // The flag is cleared first and stop() is called so a blocked read returns. The thread
        // gets up to 2000 ms to exit before the effects and the recorder are released. Each
        // release has its own try, so one failure does not skip the rest. When nothing was
        // started, every step is a null-safe no-op.
        audioCapturing = false
        try {
            audioRecord?.stop()
        } catch (e: Exception) {}
        audioThread?.let {
            try { it.join(2000) } catch (e: InterruptedException) {}
        }
        audioThread = null
        try {
            noiseSuppressor?.release()
        } catch (e: Exception) {}
        noiseSuppressor = null
        try {
            echoCanceler?.release()
        } catch (e: Exception) {}
        echoCanceler = null
        try {
            audioRecord?.release()
        } catch (e: Exception) {}
        audioRecord = null
        Log.i(TAG, "Audio capture stopped")
    }

    private fun navigateToSettings() {
        startActivity(Intent(this, PhoneCameraSettingActivity::class.java))
    }

    private fun switchToViewerMode() {
        // Clears the active flag and logs out every account. It then opens the login screen as the
        // root of a new, cleared task and finishes this activity.
        StatisticHelper.reportEvent(this@CameraPreviewActivity, "back_to_viewer_click", null)
        SecurePreferences.getDefault().putBoolean("KEY_PHONE_CAMERA_ACTIVE", false)
        AccountManager.getInstance().logoutAll(applicationContext)
        val intent = Intent(this, LoginPlatformInternationalActivity::class.java)
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

}
