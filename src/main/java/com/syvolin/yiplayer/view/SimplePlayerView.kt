/*
 * Shows a live camera stream inside a FrameLayout. initCamera looks up the device, builds an
 * AntsCamera for it and connects, while startPlay and resume drive a small integer state machine
 * (STATE_FIRST to STATE_CLOSE) that starts or resumes playback. The camera calls back into this
 * view through AntsCameraListener. Video frames go to the AntsVideoPlayer4 child, audio frames go
 * to an AntsAudioPlayer while listening, and both are also forwarded to
 * PlayerComponentHolder.cameraInterface. A main-looper Handler carries the 5 s polling timer and
 * the connect and reconnect watchdog runnables, which the progress, frame and error callbacks arm
 * or cancel. Data-rate callbacks drive a frame-ratio check that reports a bad network once, and
 * pause saves a last-frame snapshot and sends viewing-time statistics.
 */
package com.syvolin.yiplayer.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tnp.TnpCamera
import com.tutk.IOTC.AVFrame
import com.tutk.IOTC.AVIOCTRLDEFs
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback
import com.xiaomi.fastvideo.HardDecodeExceptionCallback
import com.xiaomi.fastvideo.PhotoView2
import com.xiaomi.fastvideo.VideoFrame
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.bean.Resolution
import com.syvolin.base.util.BitmapFileUtil
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.FileUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.ServiceLocator
import com.syvolin.camera.sdk.AntsAudioPlayer
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.AntsCameraListener
import com.syvolin.camera.sdk.AntsCameraTnp
import com.syvolin.camera.sdk.AntsCameraTx
import com.syvolin.camera.sdk.AntsVideoPlayer4
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.camera.sdk.P2PDevice
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlbumUtil
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList

import javax.inject.Inject

import app.event.EnabledState
import app.listener.StorageHelper
import app.listener.StorePath
import eventbus.RxBus
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import app.frame.EncodedFrame
import app.log.LogDelegate
import app.messages.ImageSavedEvent

class SimplePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr),
    AntsVideoPlayer4.OnDataRateChangedListener, AntsCameraListener,
    View.OnClickListener,
    AntsVideoPlayer4.OnMotionClickListener,
    TextureView.SurfaceTextureListener {
    /**
     * Created on first use by getHandler and bound to the main looper, so every runnable posted
     * here runs on the UI thread.
     */
    private var mHandler: Handler? = null
    private val mContext: Context?
    var mVideoPlayer: AntsVideoPlayer4? = null

    /**
     * 音频处理
     */
    private var mAudioPlayer: AntsAudioPlayer? = null
    /**
     * Created in initCamera. Until then every mAntsCamera?.… call is a no-op, while the few `!!`
     * uses (startRecording, stopRecording, error reason -1007) would throw.
     */
    var mAntsCamera: AntsCamera? = null

    /**
     * Set by initCamera from deviceDataSource. Many methods dereference it with `!!`, so they
     * throw if called before a known device has been loaded.
     */
    var mDeviceInfo: DeviceInfo2? = null

    @Inject
    lateinit var userDataSource: AppState

    fun clearView() {
        mVideoPlayer?.clearView()
    }

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var yiStatistic: EventReporter
    /**
     * Sampling state for doNetworkCheck: whether a window is open, whether the bad-network
     * callback has already fired, the frames received in the current window, and the frame that
     * opened it.
     */
    private var mIsNetworkCheck = false
    private var mNetworkBadStateHasShown = false
    private var mNetworkCheckFrameCount = 0
    private var mNetworkCheckStartAVFrame: AVFrame? = null
    /**
     * Most recent video frame. Besides feeding the network check, being non-null means at least
     * one frame arrived; pause and destroyPlayer test this before snapshotting or counting a
     * successful connection.
     */
    private var mLastAVFrame: AVFrame? = null

    internal val TAG = "SimplePlayerView"
    /**
     * Appended to the external storage root to build the directory that saveLastSnapshot creates.
     */
    private val DEVICE_LAST_SNAPSHOT_PATH = "/.camapp/device_last_snapshot/"
    /**
     * 30 s. Used both as the delay of connectRunnable armed by startPlay and as the loading limit
     * tested by checkConnectTimeout.
     */
    private val CONNNECT_TIMEOUT = 30 * 1000L
    /**
     * 20 s delay of reconnectRunnable, the watchdog re-armed by connection progress reports and by
     * innerReconnectCamera.
     */
    private val RECONNECT_TIMEOUT = 20 * 1000L
    /**
     * One of the STATE_* constants. Only changeCurrentAntsCameraState writes it after this initial
     * value.
     */
    private var mCurrentAntsCameraState = STATE_FIRST
    private var mIsReconnecting = false
    /**
     * Toggled by onCameraOpen and onCameraClosed; pause snapshots the last frame only while it is
     * true.
     */
    private var mIsOpenCamera = true
    var uid: String? = null
    var mIsLive = true
    private var startTime: Long = 0
    private var startPlayTime: Long = 0
    /**
     * Gate for innerStartCamera and innerResumeCamera. It is set by initCamera and startPlay and
     * cleared by pausePlay and destroyPlayer.
     */
    private var isPlaying = false
    /**
     * resumeDirectly marks that playback was resumed through resumeDirectly(). videoSuccessSend
     * ensures onFirstVideoReady fires once, and firstView marks that the first rendered frame
     * after a connection has been handled.
     */
    private var resumeDirectly = false
    private var videoSuccessSend = false
    private var firstView = false

    private var cameraListener: CameraListener? = null
    private var p2pDevice: P2PDevice? = null

    /**
     * 是否正在对讲
     */
    private var mIsTalking = false
    private var hasScaled = false

    /**
     * 是否正在听筒听
     */
    var mIsListening = false
    /**
     * Epoch seconds when video info first arrived. recordLiveTime reports it and then clears it to
     * 0 so one session is sent only once.
     */
    private var startLiveTime: Long = 0

    /**
     * 控制按钮
     */
    var mOnAudioListener: PlayerControlListener? = null
    /**
     * Count how many times checkConnectTimeout has reported a UI timeout.
     */
    private var isUiAutoReconnected: Int = 0
    private var isVideoUiAutoReconnected: Int = 0

    /**
     * Re-initializes the player after a hard decode error.
     */
    private val callback: HardDecodeExceptionCallback = object : HardDecodeExceptionCallback {
        // Runs when the player's hardware decoder fails. The view is cleared and paused before
        // re-initialisation so no stale frame stays on screen.
        override fun onHardDecodeException(e: Exception) {
            Log.e(
                TAG,
                "------------------- onHardDecodeException ------------------------- 1"
            )
            if (mVideoPlayer != null) {
                mVideoPlayer?.clearView()
                mVideoPlayer?.pause()
                Log.e(
                    TAG,
                    "------------------- onHardDecodeException ------------------------- 2"
                )
                // Passing `this` (this callback object) keeps later decode failures routed back
                // here. Requires mDeviceInfo to be non-null.
                mVideoPlayer?.init(context, false, false, mDeviceInfo!!.model, this, mDecodeOneVideoFrameCallback, mDeviceInfo!!.isTxDevice())
                mVideoPlayer?.resume()
            }
        }

        override fun onDecodePerformance(decodeTime: Long) {
        }

        // Any other player failure is logged and surfaced to the host as a generic error.
        override fun onOtherException(throwable: Throwable) {
            LogDelegate.error("onOtherException $throwable")
            cameraListener?.onError()
        }
    }

    /**
     * Inflates the layout, takes the player child, sizes it to the screen's shorter side and wires
     * the surface and data-rate listeners.
     */
    private fun initView(context: Context) {
        PlayerComponentHolder.playerComponent.injectSimplePlayerView(this)
        val view = LayoutInflater.from(context).inflate(R.layout.S5, this, true)
        mVideoPlayer = view.findViewById(R.id.vG)
        val width = DisplayUtils.getShorterSide(context)
        // The height is width × 9 / 16, or × 18 / 16 for a mix-ball camera, in integer maths.
        // Example: width 1080 gives 607, or 1215 for a mix-ball camera. During construction
        // mDeviceInfo is still null, so the 16:9 height is used.
        mVideoPlayer?.layOutPortrait(width, (if (mDeviceInfo != null) {
            if (mDeviceInfo!!.isMixBallCamera) width * 18 else width * 9
        } else width * 9) / 16)
        // Starts zoomed out at 0.6. resetLayoutParams switches to 1 once video arrives.
        mVideoPlayer?.requestZoom(0.6f)
        mVideoPlayer?.setSurfaceTextureListener(this)
        Log.e("mVideoPlayer", "1  $uid mVideoPlayer = $mVideoPlayer")
        // Skipped during construction because no device is loaded yet; initCamera calls initPlayer
        // later to do the init.
        if (mDeviceInfo != null) {
            mVideoPlayer?.init(context, false, false, mDeviceInfo!!.model, callback, mDecodeOneVideoFrameCallback, if (mAntsCamera is AntsCameraTx) true else false)
            // Camera type 2 uses frame flow pattern 5, and every other type uses 1. initCamera
            // repeats this choice once the camera exists.
            if (mAntsCamera != null && mAntsCamera!!.cameraType == 2) {
                mVideoPlayer?.setFrameFlowPattern(5)
            } else {
                mVideoPlayer?.setFrameFlowPattern(1)
            }
        }
        mVideoPlayer?.setOnDataRateChangedListener(this)
    }

    /**
     * 循环检查连接是否超时
     */
    private val mTimerRunnable: Runnable = object : Runnable {
        // Polls every TIMER_INTERVAL (5 s). Each run re-posts itself, so one chain runs until
        // stopTimer or a handler wipe removes it.
        override fun run() {
            checkConnectTimeout()
            // Once the state is STATE_ERROR the chain ends; only startTimer (from resume or
            // resumeDirectly) restarts it.
            if (mCurrentAntsCameraState != STATE_ERROR) {
                getHandler().postDelayed(this, TIMER_INTERVAL.toLong())
            }
        }
    }

    fun play4G() {}

    private val mNetworkCheckFrameRates = LinkedList<Float>()

    /**
     * Called on each data-rate callback. Each call closes the current window and computes the
     * received-frames ratio over it, then opens a new window at the last frame. Once the
     * bad-network callback has fired, this method only clears the flag, because the shown code
     * never resets mNetworkBadStateHasShown.
     */
    private fun doNetworkCheck() {
        if (mNetworkBadStateHasShown) {
            mIsNetworkCheck = false
            return
        }
        if (mCurrentAntsCameraState == STATE_CONNECTED) {
            if (mIsNetworkCheck) {
                var frameRate = 0f
                if (mNetworkCheckStartAVFrame != null && mLastAVFrame != null) {
                    // The ratio is frames received ÷ frame-number span. Example: a window from
                    // frmNo 100 to 130 with 24 frames received gives 24/30 = 0.8. A span of zero
                    // or less leaves 0, and any value above 1 is capped at 1.
                    if (mNetworkCheckStartAVFrame!!.frmNo < mLastAVFrame!!.frmNo) {
                        frameRate =
                            mNetworkCheckFrameCount / (mLastAVFrame!!.frmNo - mNetworkCheckStartAVFrame!!.frmNo).toFloat()
                        if (frameRate > 1) {
                            frameRate = 1f
                        }
                    }
                }
                AntsLog.d(TAG, "network check rate:" + String.format("%.3f", frameRate))
                // Keeps a sliding window of at most FRAME_CHECK_PERIOD (8) samples by dropping the
                // oldest one.
                if (mNetworkCheckFrameRates.size >= FRAME_CHECK_PERIOD) {
                    mNetworkCheckFrameRates.removeAt(0)
                }
                mNetworkCheckFrameRates.add(frameRate)
            }
            AntsLog.d(TAG, "network check rate_rates:$mNetworkCheckFrameRates")
            // The check only judges a full window, using the average without its lowest sample.
            // Below MIN_FRAME_RATE (0.5), the host is told once through onNetworkBad.
            if (mNetworkCheckFrameRates.size >= FRAME_CHECK_PERIOD) {
                val frameRate = getAverageFrameRate(mNetworkCheckFrameRates, true)
                AntsLog.d(
                    TAG, "network check rate_average:" + String.format("%.3f", frameRate)
                )
                if (frameRate < MIN_FRAME_RATE && !mNetworkBadStateHasShown) {
                    // is bad, show bad icon
                    mNetworkBadStateHasShown = true
                    cameraListener?.onNetworkBad()
                }
            }
            // Opens the next window at the newest frame. The first call after connecting therefore
            // only starts sampling and adds no ratio.
            mIsNetworkCheck = true
            mNetworkCheckFrameCount = 0
            mNetworkCheckStartAVFrame = mLastAVFrame
        } else {
            mIsNetworkCheck = false
            mNetworkCheckFrameCount = 0
            mNetworkCheckStartAVFrame = null
            mNetworkCheckFrameRates.clear()
        }
    }

    /**
     * Returns 0 for a null or empty list. With ignoreSmallest, one minimum is removed from both
     * the sum and the count. Example: 8 samples summing 4.0 with a lowest of 0.1 give (4.0 − 0.1)
     * / 7 ≈ 0.557. Here it is only called once 8 samples exist.
     */
    private fun getAverageFrameRate(
        frameRates: LinkedList<Float>?,
        ignoreSmallest: Boolean
    ): Float {
        var average = 0f
        if (frameRates != null && frameRates.size != 0) {
            var smallest = frameRates.get(0)
            var count = frameRates.size
            for (fr in frameRates) {
                average += fr
                if (smallest > fr) {
                    smallest = fr
                }
            }
            if (ignoreSmallest) {
                average -= smallest
                count--
            }
            average /= count.toFloat()
        }
        return average
    }


    /**
     * 开启连接
     *
     * @param isNeedConnect true为调用连接，false为不需要连接
     */
    private fun innerStartCamera(isNeedConnect: Boolean) {
        // Does nothing unless playback is wanted. Otherwise it optionally connects, asks for
        // resolution value 2 (the result is ignored), starts the stream, starts the loading clock
        // and marks STATE_STARTED.
        if (isPlaying) {
            if (isNeedConnect) {
                mAntsCamera?.connect()
            }
            setCameraResolutionP2P(2)
            mAntsCamera?.startPlay()
            showProgressBar()
            AntsLog.e("innerStartCamera", "innerStartCamera");
            changeCurrentAntsCameraState(STATE_STARTED)
        }
    }

    private fun innerResumeCamera() {
        // Reconnects and resumes the stream rather than starting it. It also restarts the loading
        // clock that checkConnectTimeout watches.
        if (isPlaying) {
            if (mAntsCamera != null) {
                mAntsCamera?.connect()
                mAntsCamera?.resumePlay()
            }
            showProgressBar()
            AntsLog.d(TAG, "innerResumeCamera")
            changeCurrentAntsCameraState(STATE_STARTED)
        }
    }

    /**
     * Single place where the state changes, so every transition is logged.
     */
    private fun changeCurrentAntsCameraState(state: Int) {
        AntsLog.D("mCurrentAntsCameraState change to:$state")
        mCurrentAntsCameraState = state
    }

    private fun setCameraResolutionP2P(value: Int) {
        // Both the result and the error of the resolution command are discarded.
        mAntsCamera?.getCommandHelper()?.setResolution(value, object : CameraCommandHelper.OnCommandResponse<Int> {
            override fun onResult(result: Int?) {}

            override fun onError(errorCode: Int) {}
        })
    }

    /**
     * 关闭连接
     */
    private fun innerStopCamera() {
        // Stops the stream before disconnecting. The disconnect passes whether the device is
        // battery-only, which requires mDeviceInfo to be non-null.
        mAntsCamera?.stopPlay()
        AntsLog.D("innerStopCamera")
        changeCurrentAntsCameraState(STATE_STOPPED)
        mAntsCamera?.disconnect(null, mDeviceInfo!!.isSupportFeature(DeviceFeature.batteryOnly));
    }

    /**
     * 获取视频异步截图
     */
    fun startSnapshot() {
        // Takes a frame from the player asynchronously. A null bitmap ends the attempt silently.
        // On a successful save, an ImageSavedEvent is posted before the album handling runs.
        try {
            mVideoPlayer?.snap { bitmap ->
                if (bitmap == null) return@snap
                // The 720-to-1080 support flag of the device is passed to the saver, which
                // requires mDeviceInfo to be non-null.
                FileUtils.asyncSaveWithResolution(bitmap, false, context, mDeviceInfo!!.isSupportFeature(DeviceFeature.f720To1080Support), Resolution.Default) { path ->
                    RxBus.getInstance().post(ImageSavedEvent())
                    onSaveImageCompleted(path)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 截图保存完成后的处理
     */
    fun onSaveImageCompleted(strSavedPath: StorePath?) {
        // Registers the saved path with StorageHelper when one is available. The toast is shown
        // only when AlbumUtil reports the permission is present.
        ServiceLocator.find(StorageHelper::class.java)?.initStorePath(context, strSavedPath)
        if (AlbumUtil.getInstance().ensurePermission()) {
            Toast.makeText(context, R.string.aE0, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Loads the device for uid and builds and connects its camera. An unknown uid returns early
     * with no camera, while a null uid throws at the `!!`.
     */
    fun initCamera(uid: String?) {
        this.uid = uid
        mDeviceInfo = deviceDataSource.findDevice(uid!!)
        mDeviceInfo ?: return
        initPlayer()
        p2pDevice = PlayerComponentHolder.cameraInterface.getP2PDevice(mDeviceInfo!!)
        // TNP server and key strings stored in SecurePreferences for this uid replace the
        // P2PDevice's values, but only when they are non-empty.
        val tnpPrefixStr = SecurePreferences.getDefault().getString("TNP_SEV_PREFIX_" + p2pDevice!!.uid)
        val tnpKeyStr = SecurePreferences.getDefault().getString("TNP_KEY_PREFIX_" + p2pDevice!!.uid)
        if (!TextUtils.isEmpty(tnpPrefixStr)) {
            p2pDevice?.tnpServerString = tnpPrefixStr
        }
        if (!TextUtils.isEmpty(tnpKeyStr)) {
            p2pDevice?.tnpLicenseDeviceKey = tnpKeyStr
        }
        mAntsCamera = PlayerComponentHolder.cameraInterface.createCamera(p2pDevice!!)
        mAntsCamera?.setAntsCameraListener(this)
        // For a TNP camera, any open device session with the same UID is closed first, before this
        // camera connects.
        if (mAntsCamera is AntsCameraTnp) {
            PlayerComponentHolder.cameraInterface.closeDevice(mAntsCamera!!.getUID())
        }
        mAntsCamera?.resetWithoutCameraInfo()
        AntsLog.e(
            TAG,
            "AntsCamera connect, uid:" + parseId(p2pDevice?.uid) + ", p2pid:" + parseId(
                p2pDevice?.p2pid
            ) + ", type:" + p2pDevice?.typeDes
        )
        AntsLog.e(
            TAG,
            "screencam AntsCamera connect, uid:" + p2pDevice?.uid + ", p2pid:" + p2pDevice?.p2pid + ", type:" + p2pDevice?.typeDes + ", model:" + p2pDevice?.model + ", tnpSeverString:" + p2pDevice?.tnpServerString
        )
        // isPlaying is set before connect, so a following resume can go on to innerStartCamera.
        isPlaying = true
        mAntsCamera?.connect()
        mAntsCamera?.setEnableListening(false)
        if (mDeviceInfo != null && mVideoPlayer != null && mAntsCamera != null){
            if (mAntsCamera!!.cameraType == 2) {
                mVideoPlayer?.setFrameFlowPattern(5);
            } else {
                mVideoPlayer?.setFrameFlowPattern(1);
            }
        }
        mAudioPlayer = AntsAudioPlayer(p2pDevice?.model)
        // STATE_INIT makes the next resume() call innerStartCamera(true), which connects again and
        // starts the stream.
        changeCurrentAntsCameraState(STATE_INIT)
        AntsLog.e(TAG, "------------------------ mAntsCamera.getDeviceModel() = ${mAntsCamera?.deviceModel}");
    }

    /**
     * Truncates ids to their first 10 characters for logging. A shorter id is kept whole, and a
     * null or empty id gives "".
     */
    private fun parseId(uid: String?): String {
        return if (!TextUtils.isEmpty(uid)) {
            if (uid!!.length >= 10) uid.substring(0, 10) else uid
        } else ""
    }


    /**
     * Rebuilds the player's GL surface with the same model, callbacks and Tx flag that initPlayer
     * uses. Does nothing until a device is loaded.
     */
    fun resetGlSurface() {
        Log.e(
            TAG,
            "------------------- initCamera ------------------------- "
        )
        if (mDeviceInfo != null) {
            mVideoPlayer?.resetGlSurface(context, false,mDeviceInfo!!.model, callback, mDecodeOneVideoFrameCallback, mDeviceInfo!!.isTxDevice())
        }
    }


    /**
     * Does nothing until initCamera has set mDeviceInfo.
     */
    fun initPlayer() {
        Log.e(TAG, "------------------- initCamera ------------------------- ")
        if (mDeviceInfo != null) {
            mVideoPlayer?.init(context, false, false, mDeviceInfo!!.model, callback, mDecodeOneVideoFrameCallback, mDeviceInfo!!.isTxDevice())
        }
    }

    fun isPlaying(): Boolean {
        return isPlaying
    }

    fun startPlay() {
        // check4GLiveStatus always returns true here, so the else branch is never taken.
        if (check4GLiveStatus(mDeviceInfo)) {
            //开始播放时，getHandler().removeCallbacksAndMessages(null)清空所有之前未处理但会在不久后执行的任务
            isPlaying = true
            if (!TextUtils.isEmpty(uid) && mDeviceInfo != null) {
                // Drops every pending task (timer chain, watchdogs, a delayed reconnect) so that
                // resume starts from a clean slate.
                getHandler().removeCallbacksAndMessages(null)
                mIsReconnecting = false
                // If no progress, frame or success callback cancels it within 30 s,
                // connectRunnable reports error -3003/-1000.
                getHandler().postDelayed(connectRunnable, CONNNECT_TIMEOUT)
                resume()
            }
            // Epoch seconds, used later by recordPlayTime.
            startPlayTime = System.currentTimeMillis() / 1000
        } else {
            dismissProgressBar()
        }
    }

    private  fun check4GLiveStatus(deviceInfo: DeviceInfo2?): Boolean {
        return true
    }

    private fun deal4GDormancy() {
    }

    /**
     * 恢复
     */
    fun resume() {
        // Restarts the player and the polling timer, and re-registers this view as the camera
        // listener before acting on the state.
        mVideoPlayer?.resume()
        // Only the first call in this view's life loads the snapshot, because loadSnap is never
        // cleared.
        loadLastSnap()
        startTimer()
        mAntsCamera?.setAntsCameraListener(this)
        if (isPlaying) {
            // First use and INIT start the stream, and PAUSED resumes it. STARTED, CONNECTED,
            // STOPPED, ERROR and CLOSE are left as they are.
            when (mCurrentAntsCameraState) {
                STATE_FIRST, STATE_INIT -> innerStartCamera(true)
                STATE_PAUSED -> innerResumeCamera()
                else -> {
                }
            }
        }
    }

    fun resumeVideo() {
        mVideoPlayer?.resume()
    }


    private var reconnectCount = 0

    /**
     * Ignored while a reconnect is already pending. Otherwise the camera is restarted 1 s later,
     * and the 20 s reconnect watchdog is re-armed so a stalled retry leads to another one.
     */
    private fun innerReconnectCamera(isNeedDisconnect: Boolean) {
        if (!mIsReconnecting) {
            mIsReconnecting = true
            showProgressBar()
            AntsLog.d(TAG, "innerReconnectCamera")
            getHandler().postDelayed({
                mIsReconnecting = false
                // innerStartCamera still checks isPlaying, so a pause during the 1 s delay cancels
                // the restart.
                innerStartCamera(isNeedDisconnect)
            }, 1000L)

            getHandler().removeCallbacks(reconnectRunnable)
            getHandler().postDelayed(reconnectRunnable, RECONNECT_TIMEOUT)
        }
    }

    internal fun onCameraOpen() {
        mIsOpenCamera = true
    }

    private fun innerPauseCamera() {
    }

    /**
     * Ends loading, marks STATE_CLOSE, which makes receiveErrorState and receivePasswordError
     * ignore later errors, and cancels both watchdogs.
     */
    internal fun onCameraClosed() {
        mIsOpenCamera = false
        dismissProgressBar()
        changeCurrentAntsCameraState(STATE_CLOSE)
        getHandler().removeCallbacks(connectRunnable)
        getHandler().removeCallbacks(reconnectRunnable)
    }

    fun forceListnening() {
        mAntsCamera?.startListening()
    }

    /**
     * Sets isPlaying to false first so any delayed restart does nothing.
     */
    fun destroyPlayer(needStop: Boolean) {
        isPlaying = false
        // The stream is stopped only if this view was still a registered listener and the caller
        // asks for it.
        if (mAntsCamera != null && mAntsCamera!!.removeAntsCameraListener(this)) {
            if (needStop) innerStopCamera()
        }
        if (mVideoPlayer != null) {
            mVideoPlayer?.setOnDataRateChangedListener(null)
            mVideoPlayer?.setOnPizJumpListener(null)
            mVideoPlayer?.release()
            mVideoPlayer = null
        }
        if (mAudioPlayer != null) mAudioPlayer!!.release()
        // A non-null last frame means this session received video, so the stored success counter
        // is incremented (e.g. 4 becomes 5).
        if (mLastAVFrame != null) {//表明有连接中是成功的
            var countOfSuccessConnect = SecurePreferences.getDefault().getIntWithDefault("COUNT_OF_SUCCESS_CONNECT", 0)
            SecurePreferences.getDefault().putInt("COUNT_OF_SUCCESS_CONNECT", ++countOfSuccessConnect)
            AntsLog.d(TAG, "receiveConnectSuccess-->countOfSuccessConnect:$countOfSuccessConnect")
        }
        // Wipes every pending task, including the timer chain and both watchdogs.
        getHandler().removeCallbacksAndMessages(null)
    }

    /**
     * 暂停不停止连接
     */
    @JvmOverloads
    fun pausePlay(needRefresh: Boolean = false) {
        // Pauses without disconnecting. Clearing isPlaying and all handler tasks stops any pending
        // reconnect or timeout from restarting the stream.
        isPlaying = false
        getHandler().removeCallbacksAndMessages(null)
        mIsReconnecting = false
        pause(needRefresh)
    }

    fun pause(needRefresh: Boolean) {
        // A snapshot is taken only if video has arrived and the camera is open. needRefresh is
        // passed through so an EnabledState event follows the save.
        if (mLastAVFrame != null && mIsOpenCamera) {
            saveLastSnapshot(needRefresh)
        }
        AntsLog.e(TAG, " pause p2p")
        innerPauseCamera()
        stopTimer()
        // Sends the live and play durations. Only the live start time is cleared, so a later pause
        // reports play time again from the same startPlayTime.
        recordLiveTime()
        recordPlayTime()

    }

    fun setupViews(view: View?) {}

    private fun showProgressBar() {
        // Starting the loading clock is what lets checkConnectTimeout detect a stalled load.
        AntsLog.d(TAG, "showProgressBar")
        loadingStartMilliSeconds = System.currentTimeMillis()
        videoStartMilliSeconds = -1
    }

    private fun dismissProgressBar() {
        // -1 disables the timeout test in checkConnectTimeout.
        AntsLog.d(TAG, "dismissProgressBar")
        loadingStartMilliSeconds = -1
        videoStartMilliSeconds = -1
    }

    private fun startTimer() {
        // Each call posts its own chain, so callers rely on pausePlay, startPlay or stopTimer to
        // remove earlier ones.
        getHandler().postDelayed(mTimerRunnable, TIMER_INTERVAL.toLong())
    }

    private fun stopTimer() {
        getHandler().removeCallbacks(mTimerRunnable)
    }

    fun stopTalking(isStopListen: Boolean) {
        // Listening can be stopped even when no talk session is active; the talk teardown itself
        // runs only if talking had started.
        if (isStopListen) {
            stopListening()
        }
        if (!mIsTalking) {
            return
        }
        mIsTalking = false
        mAntsCamera?.stopSpeaking()
        mAudioPlayer?.setTalkMode(0)
    }

    /**
     * STATE_ERROR ends the polling timer and makes later error callbacks be ignored.
     */
    fun showErrorMessage(msg: String) {
        AntsLog.d(TAG, "fail to connect camera:$msg")
        dismissProgressBar()
        changeCurrentAntsCameraState(STATE_ERROR)
    }

    fun setIgnoreWebrtc(ignore: Boolean) {
        mAudioPlayer?.setIgnoreWebrtc(ignore)
    }

    override fun onDataRateChanged(dataRate: Int, bytes: Int) {
        // Each data-rate callback serves as the tick of the network check.
        doNetworkCheck()
        // Shows the rate divided by 8 as KB/s, e.g. 800 becomes "100KB/s". Before the state is
        // connected it shows "0KB/s".
        val strHz = if (mCurrentAntsCameraState != STATE_CONNECTED) "0KB/s" else ("" + (dataRate / 8.0).toInt() + "KB/s")
        cameraListener?.onSpeedChanged(strHz)
    }

    private var decodeOneVideoFrameLast: Long = 0
    /**
     * Stores the frame timestamp × 1000 whenever it differs by at least 1000 from the last stored
     * value. Nothing else reads decodeOneVideoFrameLast.
     */
    private val mDecodeOneVideoFrameCallback = DecodeOneVideoFrameCallback { videoFrame: VideoFrame ->
        val now = videoFrame.timeStamp * 1000L
        if (Math.abs(now - decodeOneVideoFrameLast) >= 1000L) {
            decodeOneVideoFrameLast = now
        }
    }

    override fun onFrameRateCalculate(frameRate: Int) {}
    override fun onLongTimeNoDataHappened() {
        AntsLog.d(TAG, "onLongTimeNoDataHappened")
    }

    override fun onMotionClick(view: View, motionEvent: MotionEvent) {
        Log.d(
            "MenuLog",
            "----------------- onMotionClick "
        )
    }

    override fun onLongTimeDecodeErrorHappened() {
        AntsLog.d(TAG, "onLongTimeDecodeErrorHappened")
    }

    override fun onFrameBufferIsFull() {
        AntsLog.d(TAG, "onFrameBufferIsFull")
        if (!isToastPerformanceNotEnoughOneTime) {
            isToastPerformanceNotEnoughOneTime = true
        }
    }

    private var isToastPerformanceNotEnoughOneTime = false

    @Volatile
    private var loadSnap = false

    /**
     * Loads the stored device snapshot through cameraInterface and adds it to the player as a
     * placeholder image until live video arrives.
     */
    private fun loadLastSnap() {
        if (loadSnap) {
            LogDelegate.info(TAG, "ignore  loadLastSnap")
            return
        }
        loadSnap = true
        PlayerComponentHolder.cameraInterface.loadDeviceSnapshot(mContext, mDeviceInfo!!, object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                bitmap: Bitmap,
                model: Any,
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The bitmap is handed over only if the player still exists and the bitmap is
                // intact.
                if (mVideoPlayer != null && !bitmap.isRecycled) {
                    mVideoPlayer?.addBitmap(bitmap)
                }
                // The bitmap is recycled 1 s after delivery, which assumes the player no longer
                // needs it by then.
                getHandler().postDelayed({
                    if (bitmap != null && !bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }, 1000)
                // Returning false leaves Glide's normal handling of the result in place.
                return false
            }
        })
    }

    /**
     * Any progress report proves the link is alive, so the 30 s connect watchdog is cancelled.
     */
    override fun receiveConnectingProgress(progress: Int) {
        AntsLog.D("receiveConnectProgress:$progress")
        getHandler().removeCallbacks(connectRunnable)
        if (progress == 25) {
            cameraListener?.onConnecting()
        }
        // Each partial report re-arms the 20 s reconnect watchdog. Once reconnectRunnable has
        // fired more than twice (reconnectCount of 3), the next report resets the count and
        // reports error -3003/-1000 instead. Progress 100 only cancels the watchdog.
        if (progress != 100) {
            getHandler().removeCallbacks(reconnectRunnable)
            if (reconnectCount > 2) {
                LogDelegate.warn(TAG, "reconnect time out $reconnectCount")
                reconnectCount = 0
                processStartCameraError(-3003, -1000)
            } else {
                getHandler().postDelayed(reconnectRunnable, RECONNECT_TIMEOUT)
            }
        } else {
            getHandler().removeCallbacks(reconnectRunnable)
        }


    }

    override fun receiveConnectSuccess() {
        // Runs on the main thread. Without a play prefix the success is ignored and both watchdogs
        // stay armed.
        getHandler().post(Runnable {
            val playPrefix = mAntsCamera?.playPrefix ?: ""
            if (TextUtils.isEmpty(playPrefix)) {
                AntsLog.d(TAG, "invalid tx play prefix, ignore")
                return@Runnable
            }
            dismissProgressBar()
            reconnectCount = 0
            // Clearing firstView and setting startShowVideoTime lets onSurfaceTextureUpdated
            // run its first-frame branch for this connection.
            firstView = false
            startShowVideoTime = SystemClock.elapsedRealtime()
            // Commands are paused here. onSurfaceTextureUpdated resumes them once the first frame
            // renders.
            mAntsCamera?.stopCmd()
            AntsLog.d(TAG, "tx receive success ")
            // The player URL is the play prefix followed by getPlayParam(true, 2).
            var url = playPrefix + mAntsCamera?.getPlayParam(true, 2)
            AntsLog.d(TAG, "tx ijk url $url")
            mVideoPlayer?.resetPlayer(url)
            getHandler().removeCallbacks(connectRunnable)
            getHandler().removeCallbacks(reconnectRunnable)
        })
    }

    override fun receiveVideoFrameData(avFrame: AVFrame) {
        // Each frame goes to the player, and also to cameraInterface. It then cancels both
        // watchdogs and resets the reconnect count, because delivered video proves the link.
        AntsLog.d(TAG, " receiveVideoFrameData getFrmNo=" + avFrame.frmNo.toInt() + " avFrame.isIFrame=" + avFrame.isIFrame)
        Log.e("mVideoPlayer","2  $uid" + "receiveVideoFrameData  mVideoPlayer = $mVideoPlayer");
        mVideoPlayer?.addAvFrame(avFrame)
        val cameraInterface = PlayerComponentHolder.cameraInterface
        if (cameraInterface.isConnected()) {
            cameraListener?.onFrameReceived()
        }
        cameraInterface.onVideoFrame(avFrame, mDeviceInfo!!)
        // Stored for the network check: the frame count grows by one per frame and is reset at
        // each check tick.
        mLastAVFrame = avFrame
        mNetworkCheckFrameCount++
        reconnectCount = 0
        getHandler().removeCallbacks(connectRunnable)
        getHandler().removeCallbacks(reconnectRunnable)
        // In resumeDirectly mode there may be no video-info callback, so the first frame marks the
        // stream connected and fires onFirstVideoReady once.
        if (resumeDirectly && !videoSuccessSend) {
            resetLayoutParams()
            changeCurrentAntsCameraState(STATE_CONNECTED)
            cameraListener?.onFirstVideoReady()
            videoSuccessSend = true
        }
    }

    override fun receiveVideoFrameDataNew(avFrame: AVFrame) {
    }

    /**
     * Same sizing as initView (e.g. width 1080 gives a height of 607), but at full zoom 1.
     */
    fun resetLayoutParams() {
        if (mVideoPlayer != null) {
            val width = DisplayUtils.getShorterSide(context)
            mVideoPlayer?.layOutPortrait(width, (if (mDeviceInfo != null) {
                if (mDeviceInfo!!.isMixBallCamera) width * 18 else width * 9
            } else width * 9) / 16)
            mVideoPlayer?.requestZoom(1f)
        }
    }

    /**
     * Overrides View.getHandler, which can return null while the view is detached. This version
     * always returns a main-looper handler, created on first use.
     */
    override fun getHandler(): Handler {
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }
        return mHandler!!
    }

    /**
     * Fires CONNNECT_TIMEOUT after startPlay unless progress, a frame or connect success cancels
     * it. Reason -1000 leads to an error message and STATE_ERROR.
     */
    private val connectRunnable = Runnable {
        AntsLog.e(TAG, "connect timed out ")
        processStartCameraError(-3003, -1000)
    }

    /**
     * Fires after RECONNECT_TIMEOUT without a completed connection. Each firing counts toward the
     * limit of three that receiveConnectingProgress enforces.
     */
    private val reconnectRunnable = Runnable {
        AntsLog.e(TAG, "enter reconnnect runnable")
        innerReconnectCamera(true)
        reconnectCount++
    }


    override fun receiveDeviceInfo(type: Int, info: Any) {}
    override fun receiveP2pTypeInfo(p2pType: String, relayRatio: Int) {
        val cameraInterface = PlayerComponentHolder.cameraInterface
        // Requires uid to be non-null.
        cameraInterface.saveP2pTypeInfo(context, uid!!, p2pType, relayRatio)
    }

    /**
     * Does nothing if playback never started. Otherwise it sends start, end and elapsed time in
     * epoch seconds with the account, uid and resolution ("0" without a device).
     */
    private fun recordPlayTime() {
        if (startPlayTime == 0L) {
            return
        }
        val endPlayTime = System.currentTimeMillis() / 1000
        val builder = yiStatistic.create(context)?.setName("LiveViewTime3")
        builder?.apply {
            with("userid", userDataSource.getUserService()?.geAccount() ?: "")
            with("deviceid", uid ?: "")
            with("start", startPlayTime.toString())
            with("end", endPlayTime.toString())
            with("time", (endPlayTime - startPlayTime).toString())
            val resolution = mDeviceInfo?.let { it.resolution.toString() } ?: "0"
            with("resolution", resolution)
        }
        builder?.send()
    }

    private fun recordLiveTime() {
        if (startLiveTime == 0L) {
            return
        }
        val endliveTime = System.currentTimeMillis() / 1000
        val builder = yiStatistic.create(context)?.setName("P2PViewTime")
        builder?.apply {
            with("userid", userDataSource.getUserService()?.geAccount() ?: "")
            with("deviceid", uid ?: "")
            with("start", startLiveTime.toString())
            with("end", endliveTime.toString())
            with("time", (endliveTime - startLiveTime).toString())
            val resolution = mDeviceInfo?.let { "${it.resolution}" } ?: "0"
            with("resolution", resolution)
        }
        builder?.send()
        // Clearing the start time stops a later pause from sending the same live session again.
        startLiveTime = 0
    }

    /**
     * Called every 5 s by the timer.
     */
    private fun checkConnectTimeout() {
        AntsLog.d(
            TAG,
            "checkConnectTimeout" + ", loadingStartMilliSeconds:" + loadingStartMilliSeconds + ", videoStartMilliSeconds:" + videoStartMilliSeconds
        )

        // A load that started at t = 0 is noticed on the first tick after 30 s, so at t = 30–35 s.
        // It is reported as reason -1005, which processStartCameraError turns into a reconnect
        // without an error message.
        if (loadingStartMilliSeconds != -1L) {
            if (System.currentTimeMillis() - loadingStartMilliSeconds > CONNNECT_TIMEOUT) {
                if (isUiAutoReconnected <= 2) {
                    AntsLog.d(TAG, "checkConnectTimeout UI auto reconnect after 30 seconds")
                    isUiAutoReconnected++;
                    receiveErrorState("ui_connect_timeout", -9999, -1005);

                } else {
                    AntsLog.d(TAG, "checkConnectTimeout UI show error after 30 seconds")
                    isUiAutoReconnected = 0
                    receiveErrorState("ui_connect_timeout", -9999, -1005);
                }
            }
        }
        if (videoStartMilliSeconds != -1L) {
            if (System.currentTimeMillis() - videoStartMilliSeconds > 60 * 1000) {
                if (isVideoUiAutoReconnected <= 3) {
                    AntsLog.d(TAG, "checkVideoFlowTimeout UI auto reconnect after 60 seconds")
                    isVideoUiAutoReconnected++;
                    receiveErrorState("ui_connect_timeout", -9998, -1005);
                } else {
                    AntsLog.d(TAG, "checkVideoFlowTimeout UI show error after 60 seconds")
                    isVideoUiAutoReconnected = 0
                    receiveErrorState("ui_connect_timeout", -9998, -1005);
                }
            }
        }

    }

    /**
     * 收到错误状态
     */
    override fun receiveErrorState(step: String, state: Int, reason: Int) {
        // Errors are ignored once an error has been shown or the camera has closed, so a single
        // failure produces one message.
        AntsLog.D("receiveErrorState, step:$step, state:$state, reason:$reason, uid:$uid")
        if (mCurrentAntsCameraState != STATE_ERROR && mCurrentAntsCameraState != STATE_CLOSE) { // 如果前面已经有操作提示了，不需要重复提示
            processStartCameraError(state, reason)
        }
    }

    /**
     * 提示连接网络摄录机失败
     */
    private fun processStartCameraError(state: Int, reason: Int) {
        // Maps the error to either a reconnect or a message. States -3012 and -3013 always trigger
        // onConnectFailed and a reconnect. Otherwise the reason decides: -1007 and -1005
        // reconnect, -1002 reports an error, and -1006, -1003, -1001, -1000 and -998 build a
        // message that ends with the state, e.g. "…(-3003)".
        var errorMsg: String? = ""

        if (state != -3013 && state != -3012) {
            when (reason) {
                -1007 -> {
                    // Closes the device session for this UID before reconnecting; requires
                    // mAntsCamera to be non-null.
                    PlayerComponentHolder.cameraInterface.closeDevice(mAntsCamera!!.getUID())
                    innerReconnectCamera(true)
                }

                -1006 -> {
                    errorMsg = resources.getString(R.string.BG0) + "(" + state + ")"
                }

                -1005 -> {
                    innerReconnectCamera(true)
                }

                -1003 -> {
                    errorMsg = (resources.getString(R.string.il1)
                            + "(" + state + ")")
                }

                -1002 -> {
                    if (state != -3013 && state != -3012) {
                        cameraListener?.onError()
                    } else {
                        cameraListener?.onConnectFailed()
                        innerReconnectCamera(true)
                    }
                }

                -1001 -> {
                    errorMsg = resources.getString(R.string.kC0) + "(" + state + ")"
                }

                -1000 -> {
                    errorMsg = (resources.getString(R.string.il1)
                            + "(" + state + ")")
                }

                -998 -> {
                    errorMsg = (resources.getString(R.string.il1)
                            + "(" + state + ")")
                }

                else -> {
                }
            }
        } else {
            cameraListener?.onConnectFailed()
            innerReconnectCamera(true)
        }

        // A message is shown only when no reconnect is pending; a message-bearing error during a
        // retry is dropped.
        if (!TextUtils.isEmpty(errorMsg) && !mIsReconnecting) {
            showErrorMessage(errorMsg!!)
            cameraListener?.let { it.onError() }
        }
        // For type-2 cameras, states -3023 and -3007 refresh the TNP connection info. Stored
        // server and key strings are reused when both exist; otherwise cameraInterface fetches
        // them.
        if (mAntsCamera != null && mAntsCamera!!.cameraType == 2) {
            when (state) {
                -3023, -3007 -> {
                    var tnpSeverStr = SecurePreferences.getDefault().getString("TNP_SEV_PREFIX_" + p2pDevice!!.uid)
                    var tnpKeyStr = SecurePreferences.getDefault().getString("TNP_KEY_PREFIX_" + p2pDevice!!.uid)
                    if (!TextUtils.isEmpty(tnpSeverStr) && !TextUtils.isEmpty(tnpKeyStr)) {
                        mAntsCamera?.updateTnpConnectInfo(tnpSeverStr, tnpKeyStr)
                    } else {
                        PlayerComponentHolder.cameraInterface.fetchTnpConnectInfo(mAntsCamera!!, p2pDevice!!.uid, null)
                    }
                }

                -3001 -> PlayerComponentHolder.cameraInterface.setSoundEnabled(true)
                else -> {}
            }
        }
    }

    fun setCameraListener(cameraListener: CameraListener?) {
        this.cameraListener = cameraListener
    }

    override fun receivePasswordError(reasonCode: Int, state: Int) {
        if (mCurrentAntsCameraState != STATE_ERROR && mCurrentAntsCameraState != STATE_CLOSE) { // 如果前面已经有操作提示了，不需要重复提示
            // Same guard as receiveErrorState. The callback's reasonCode and state are passed on
            // as the reason and state.
            processStartCameraError(state, reasonCode)
        }
    }

    override fun receiveVideoInfoChanged(avFrame: AVFrame) {
        // Marks the stream connected, ends loading, cancels all watchdogs, resets the layout to
        // full zoom and starts the live-time clock.
        changeCurrentAntsCameraState(STATE_CONNECTED)
        dismissProgressBar()
        AntsLog.d(TAG, " liveFlag: " + Integer.toBinaryString(avFrame.liveFlag))
        // The live flag from the frame decides mIsLive.
        mIsLive = avFrame.isLive
        cameraListener?.onFirstVideoReady()
        // Setting this stops the resumeDirectly path in receiveVideoFrameData from firing
        // onFirstVideoReady a second time.
        videoSuccessSend = true
        reconnectCount = 0
        getHandler().removeCallbacks(connectRunnable)
        getHandler().removeCallbacks(reconnectRunnable)
        getHandler().removeCallbacks(warnRunnable)
        resetLayoutParams()
        startLiveTime = System.currentTimeMillis() / 1000
        deal4GDormancy()
    }


    override fun receiveSendIOError(cmd: Int, error: Int) {}

    override fun receiveAudioFrameData(avFrame: AVFrame) {
        // Audio reaches the speaker only while listening. The cameraInterface copy is sent
        // whenever it reports connected, which requires mDeviceInfo to be non-null.
        if (mIsListening) {
            mAudioPlayer?.addAvFrame(avFrame)
        }
        val cameraInterface = PlayerComponentHolder.cameraInterface
        if (cameraInterface.isConnected()) {
            cameraInterface.onAudioData(avFrame, mDeviceInfo!!)
        }
    }

    override fun receiveStopSpeakingStatus(status: Int) {
        AntsLog.d(TAG, "receiveStopSpeakingStatus=$status")
    }

    override fun receiveSpeakEnableInfo(enable: Boolean) {}
    fun getSpeakVolumn(callback: CameraCommandHelper.OnCommandResponse<Int>?) {
        mAntsCamera?.getCommandHelper()?.getSpeakerVolume(callback)
    }

    fun setSpeakVolumn(volume: Int, callback: CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>?) {
        mAntsCamera?.getCommandHelper()?.setSpeakerVolume(volume, callback)
    }


    fun getCallStatus(callback: CameraCommandHelper.OnCommandResponse<Int>?) {
        mAntsCamera?.getCommandHelper()?.getCallStatus(callback)
    }

    fun setCallStatus(status: Int, callback: CameraCommandHelper.OnCommandResponse<Int>?) {
        mAntsCamera?.getCommandHelper()?.setCallStatus(status, callback)
    }

    fun setCameraResolution(type: Int) {
        mAntsCamera?.getCommandHelper()?.setResolution(type, null)
    }

    fun sendPanDirection(direction: Int) {
        mAntsCamera?.getCommandHelper()?.sendPanDirection(direction, 0)
    }

    fun stopPtz() {
        mAntsCamera?.getCommandHelper()?.stopPtzCtrl()
    }

    fun updatePasswordOnly(pass: String) {
        mAntsCamera?.updatePasswordOnly(pass)
    }

    override fun onClick(view: View) {
        val id = view.id
        // The toggle button flips its selected state, switches listening and reports the new
        // listening state to mOnAudioListener.
        if (id == R.id.se) {
            view.isSelected = !view.isSelected
            if (mIsListening) {
                stopListening()
            } else {
                startListening()
            }
            mOnAudioListener?.onAudioToggled(this, mIsListening)
        }

        else if (id == R.id.Le) {
        }
        else if (id == R.id.bA) {
            if (userDataSource.isSupportAi()) {
                mOnAudioListener?.onTalkRequested(mDeviceInfo)
            } else {
                play4G()
            }
        } else if (id == R.id.ae) {
            // Both snapshot buttons save the last frame first, then ask the host for a snapshot.
            // The full-screen flag is true only for this id.
            saveLastSnapshot(false)
            mOnAudioListener?.onSnapshotRequested(mDeviceInfo, true)
        } else if (id == R.id.zG || id == R.id.cG) {
            saveLastSnapshot(false)
            mOnAudioListener?.onSnapshotRequested(mDeviceInfo, false)
        } else if (id == R.id.Ad) {
            // Manual retry: resetting the count gives the retry the full three watchdog rounds
            // before the error.
            reconnectCount = 0
            innerReconnectCamera(true)
        }
    }

    /**
     * Idempotent. Takes transient audio focus, flushes stale audio, then starts local playback
     * before asking the camera for audio.
     */
    fun startListening() {
        if (mIsListening) {
            return
        }
        AntsLog.d(TAG, "start listening")
        mIsListening = true
        muteAudioFocus(true)
        if (mAudioPlayer != null) {
            mAudioPlayer?.clearBuffer()
            mAudioPlayer?.startPlay()
        }
        mAntsCamera?.startListening()
    }

    override fun onScreenWindowChanged(isFinger: Boolean, width: Int, height: Int, x1: Int, y1: Int, x2: Int, y2: Int) {
        AntsLog.d(TAG, "onScreenWindowChanged:$width,$height, ($x1,$y1,$x2,$y2), isFinger:$isFinger, isLive:$mIsLive, state:$mCurrentAntsCameraState")
    }

    /**
     * 缩放回调
     */
    override fun onScreenScaleChanged(scale: Float) {
        // Truncates the scale to one decimal: 0.67 → 0.6 and 0.69 → 0.6. Anything at or below 0.65
        // after truncation marks that the user has zoomed out.
        val value: Float = ((scale * 10).toInt() * 1.0 / 10).toFloat()
        AntsLog.d(TAG, "onScreenScaleChanged factor:$value")
        if (value <= 0.65 && !hasScaled) {
            hasScaled = true
        }
    }

    /**
     * Epoch milliseconds when loading started, or -1 when nothing is loading; checkConnectTimeout
     * reads both.
     */
    private var loadingStartMilliSeconds: Long = -1
    private var videoStartMilliSeconds: Long = -1
    private val warnRunnable = Runnable {}

    fun startTalking() {
        // Idempotent. Starts camera speaking mode 1 and switches the audio player to talk mode.
        if (mIsTalking) {
            return
        }
        mIsTalking = true
        mAntsCamera?.startSpeaking(1)
        mAudioPlayer?.setTalkMode(1)
        mAudioPlayer?.setTalkModeChanged()
    }

    /**
     * Set by receiveConnectSuccess. A positive value tells onSurfaceTextureUpdated that the next
     * rendered frame is the first one of this connection.
     */
    private var startShowVideoTime: Long = 0

    /**
     * Asks for transient STREAM_MUSIC focus when bMute is true and abandons focus otherwise.
     * Returns true only when the AudioManager reports a granted request.
     */
    fun muteAudioFocus(bMute: Boolean): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.run {
            val result = if (bMute) {
                requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            } else {
                abandonAudioFocus(null);
            }
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        AntsLog.d(TAG, uid + " onSurfaceTextureAvailable ")
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        AntsLog.d(TAG, uid + " onSurfaceTextureSizeChanged ")
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        AntsLog.d(TAG, uid + " onSurfaceTextureDestroyed ")
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        AntsLog.d(TAG, uid + " onSurfaceTextureUpdated ")
        // Runs once per successful connection: it resumes commands paused in
        // receiveConnectSuccess, ends loading and cancels both watchdogs.
        if (!firstView && startShowVideoTime > 0) {
            mAntsCamera?.startCmd();
            dismissProgressBar()
            reconnectCount = 0
            firstView = true
            startShowVideoTime = 0L
            AntsLog.d(TAG, "tx first view time = " + (SystemClock.elapsedRealtime() - startTime))
            yiStatistic.create(context).setName("TNPFirstViewTime").setSendYi(true).setDuration(SystemClock.elapsedRealtime() - startTime)
            getHandler().removeCallbacks(connectRunnable)
            getHandler().removeCallbacks(reconnectRunnable)
        }
    }

    fun setVideoAudioState(videoState: Int, audioState: Int) {
        mAntsCamera?.getCommandHelper()?.setVideoAudioState(videoState, audioState, null);
    }

    fun setNormalAudio(normalAudio : Boolean){
        mAntsCamera?.setNormalAudio(normalAudio);
    }

    fun setAudioMultiple(multiple : Float){
        mAntsCamera?.setAudioMutiple(multiple)
    }

    /**
     * Reading this property has a side effect: it schedules a device-info request 100 ms later,
     * and the request only logs its outcome.
     */
    val deviceInfo: Unit
        get() {
            AntsLog.d(TAG, "start to getDeviceInfo!")
            getHandler().postDelayed(Runnable {
                mAntsCamera?.getCommandHelper()?.getDeviceInfo(object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                    override fun onResult(resp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                        AntsLog.d(TAG, "getDeviceInfo success")
                    }

                    override fun onError(errorCode: Int) {
                        AntsLog.d(TAG, "getDeviceInfo error:$errorCode")
                    }
                })
            }, 100)
        }

    fun sendVideo(h264Frame: EncodedFrame){
        mAntsCamera?.sendVideo(h264Frame);
    }
    /**
     * Idempotent. Releases audio focus and flushes buffered audio. The camera's audio stream is
     * stopped only while cameraInterface reports not connected, because receiveAudioFrameData
     * keeps forwarding audio to it.
     */
    fun stopListening() {
        if (!mIsListening) {
            return
        }
        AntsLog.d(TAG, "stop listening")
        mIsListening = false
        muteAudioFocus(false)
        mAudioPlayer?.clearBuffer()
        val cameraInterface = PlayerComponentHolder.cameraInterface
        if (!cameraInterface.isConnected()) {
            mAntsCamera?.stopListening()
        }
    }

    fun setOnAudioListener(onAudioListener: PlayerControlListener?) {
        mOnAudioListener = onAudioListener
    }

    /**
     * Restarts player, timer and listener like resume(), but marks STATE_STARTED without starting
     * the camera. The first received frame then completes the connection.
     */
    fun resumeDirectly() {
        resumeDirectly = true
        mVideoPlayer?.resume()
        loadLastSnap()
        startTimer()
        mAntsCamera?.setAntsCameraListener(this)
        changeCurrentAntsCameraState(STATE_STARTED)
    }

    fun changeTalkMode(talkMode: Int) {
        mAntsCamera?.getCommandHelper()?.setAudioMode(talkMode)
    }

    /**
     * 开始录屏
     */
    fun startRecording() {
        // Starts the camera audio stream if listening has not already started it, then tells
        // cameraInterface a live stream began. Requires a camera and a device with a firmware
        // version.
        if (!mIsListening) {
            mAntsCamera!!.startListening()
        }
        PlayerComponentHolder.cameraInterface.updateLiveStream(true,mDeviceInfo?.firmwareVersion!!,-1,mDeviceInfo!!)
    }

    /**
     * 结束录屏
     */
    fun stopRecording() {
        // Stops the camera audio only when listening is not using it.
        if (!mIsListening) {
            mAntsCamera!!.stopListening()
        }
    }

    fun setSendVideoListener(listener: TnpCamera.SendVideoListener?) {
        mAntsCamera?.setSendVideoListener(listener)
    }

    private fun scanFile(context: Context, filePath: String, isVideo: Boolean) {
        // Asks the media scanner to index the file at filePath through a broadcast.
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        intent.data = Uri.fromFile(File(filePath))
        context.sendBroadcast(intent)
    }

    /**
     * Makes sure the snapshot directory exists, then saves the player's current frame. The save
     * runs on a new thread so disk work stays off the UI thread.
     */
    private fun saveLastSnapshot(needRefresh: Boolean) {
        val dir = File(Environment.getExternalStorageDirectory().absolutePath
                + DEVICE_LAST_SNAPSHOT_PATH)
        if (!dir.exists())
            dir.mkdirs()
        if (mVideoPlayer != null) {
            try {
                AntsLog.d(TAG, "saveLastSnapshot()")
                mVideoPlayer?.snap(object : PhotoView2.PhotoSnapCallback {
                    override fun onSnap(bitmap: Bitmap) {
                        AntsLog.d(TAG, "start save bitmap !")
                        Thread(Runnable { saveSnapshotBitmap(this@SimplePlayerView, bitmap, needRefresh) }).start()
                    }
                })
            } catch (e: Error) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Scales the frame to 640×360 and writes it as JPEG (quality 100) to the device's
     * last-snapshot path.
     */
    private fun saveSnapshotBitmap(view: SimplePlayerView, bitmap: Bitmap, needRefresh: Boolean) {
        AntsLog.d(TAG, "start save bitmap !")
        var stream: FileOutputStream? = null
        var blurStream: FileOutputStream? = null
        try {
            val realBitmap = BitmapFileUtil.scaleBitmap(bitmap, 640, 360)
            val file = File(view.mDeviceInfo!!.lastDeviceSnapPath)
            // If the folder already exists, every file in it is deleted first, so it keeps only
            // the newest snapshot.
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            } else {
                val array = file.parentFile.listFiles()
                array?.forEach {
                    it.delete()
                }
            }
            AntsLog.d(TAG, file.path)
            stream = FileOutputStream(file)
            realBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            // Devices with a pin code also get a blurred copy (blur value 40) at the blur path.
            if (view.mDeviceInfo!!.isSetPincode == 1) {
                val blurFile = File(view.mDeviceInfo!!.lastBlurDeviceSnapPath)
                blurStream = FileOutputStream(blurFile)
                val blurBitMap = FileUtils.blurBitmap(realBitmap, 40)
                blurBitMap.compress(Bitmap.CompressFormat.JPEG, 100, blurStream)
                blurStream.flush()
                blurBitMap.recycle()
            }
            realBitmap.recycle()
        } catch (e: Exception) {
            AntsLog.d(TAG, "start save bitmap !" + e.message);
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
                blurStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The refresh event is posted even if saving failed.
            if(needRefresh){
                RxBus.getInstance().post(EnabledState())
            }
        }
    }


    /**
     * Callbacks to the host for the audio toggle, snapshot and talk buttons handled in onClick.
     */
    interface PlayerControlListener {
        /**
         * 音频
         */
        fun onAudioToggled(simplePlayerView: SimplePlayerView?, isOpen: Boolean)

        /**
         * 截屏
         */
        fun onSnapshotRequested(deviceInfo: DeviceInfo2?, isFullScreen: Boolean)

        /**
         * 对讲
         *
         * @param deviceInfo 设备相关数据
         */
        fun onTalkRequested(deviceInfo: DeviceInfo2?)
    }

    /**
     * Playback states run FIRST → INIT → STARTED → CONNECTED. PAUSED, STOPPED, ERROR and CLOSE are
     * left by pausing, stopping, failing or closing. Intervals are in milliseconds.
     */
    companion object {
        private const val STATE_FIRST = 0
        private const val STATE_INIT = 1
        private const val STATE_STARTED = 2
        private const val STATE_CONNECTED = 3
        private const val STATE_PAUSED = 4
        private const val STATE_STOPPED = 5
        private const val STATE_ERROR = 6
        private const val STATE_CLOSE = 7
        private const val TIMER_INTERVAL = 5 * 1000
        /**
         * Lowest acceptable average ratio of received frames to frame-number span.
         */
        private const val MIN_FRAME_RATE = 0.5f
        /**
         * Number of ratio samples that must be collected before the network is judged.
         */
        private const val FRAME_CHECK_PERIOD = 8
    }

    /**
     * Runs after all property initialisers declared above it, so callback, the decode callback and
     * the handler runnables already exist when initView uses them.
     */
    init {
        mContext = context
        PlayerComponentHolder.playerComponent.injectSimplePlayerView(this)
        initView(context)
    }

    /**
     * Host-side notifications: first video, connecting at progress 25, speed text, each frame
     * while cameraInterface is connected, a bad network (once), reconnect-worthy failures, and
     * errors.
     */
    interface CameraListener {
        fun onFirstVideoReady()
        fun onConnecting()
        fun onSpeedChanged(kbs: String)
        fun onFrameReceived()
        fun onNetworkBad()
        fun onConnectFailed()
        fun onError()
    }
}
