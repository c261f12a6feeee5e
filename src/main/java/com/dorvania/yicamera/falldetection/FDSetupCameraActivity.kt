/*
 * Shows the live stream of the camera whose uid is stored under "CurFallDetectionCamera", lets the
 * user flip the image and pan the camera, then saves a snapshot and opens FDAddZoneGuideActivity.
 * onCreate reads the uid and calls startConnectCamera, which builds the camera, initialises the
 * player, starts a 20-second timeout, attaches mCameraListener and starts playback. The listener
 * feeds each video frame to the player and calls showPlayerSuccess, which cancels the timeout. If
 * the timeout or a decoder error fires first, showPlayerFailed shows the retry button. mReverse is
 * set from the device's reply and by the flip button, and onTouch reads it to choose pan
 * directions.
 */
package com.dorvania.yicamera.falldetection

import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.CacheDirUtil
import app.cloud2.CloudApi3
import app.cloud2.JsonResponseHandler
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.base.EmptyCameraListener
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.ActivityFdSetupcameraviewBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.ActivityGuard
import com.dorvania.yicamera.util.BitmapUtil
import com.dorvania.yicamera.view.LoadingOverlay
import com.tutk.IOTC.AVFrame
import com.tutk.IOTC.AVIOCTRLDEFs
import com.xiaomi.fastvideo.HardDecodeExceptionCallback
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.BitmapFileUtil
import com.syvolin.base.util.DensityUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.AntsVideoPlayer3
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.camera.sdk.PanDirection
import app.event.EnabledState
import eventbus.RxBus
import app.calrerio.HdDecodeListManager
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FDSetupCameraActivity : SimpleBarRootActivity(), View.OnTouchListener {

    /**
     * Inflated in onCreate. Every other access goes through a safe call.
     */
    private var binding: ActivityFdSetupcameraviewBinding? = null
    /**
     * Found in onCreate but only set up by initPlayer. Until then mInitPlayer stays false.
     */
    private var videoPlayer: AntsVideoPlayer3? = null

    /**
     * Replaced by every startConnectCamera call and again by the error handler when it rebuilds
     * the camera from fresh cloud data.
     */
    var mAntsCamera: AntsCamera? = null
    var mDeviceInfo: DeviceInfo? = null
    var mUid: String? = null

    private var mCameraProgressBar: LoadingOverlay? = null
    private var rlCameraProgressLayout: RelativeLayout? = null
    /**
     * 1000 * 20 = 20,000 ms. If no success callback cancels checkConnectRunnable within this
     * window, the screen switches to the failed state.
     */
    private val RECONNECT_TIMEOUT = 1000L * 20
    /**
     * Set only by initPlayer. It gates onPause and onResume, so a player that was never
     * initialised is not paused or resumed.
     */
    private var mInitPlayer = false
    private var mTimeoutHandler: Handler? = null
    /**
     * Copied from the launching intent and passed on unchanged to FDAddZoneGuideActivity.
     */
    private var fromSettings = false
    /**
     * True unless the camera reports reverse_mode 0. It toggles only after a flip command
     * succeeds, and onTouch uses it to swap opposite pan directions.
     */
    var mReverse = false

    private var rlVideoControl: RelativeLayout? = null
    private var ivVideoControlUp: ImageView? = null
    private var ivVideoControlDown: ImageView? = null
    private var ivVideoControlLeft: ImageView? = null
    private var ivVideoControlRight: ImageView? = null
    private var txt_three_desc: TextView? = null
    private var ll_four_note: LinearLayout? = null
    /**
     * Written by onTouch and read by runnable on each tick, so the next command uses the latest
     * direction.
     */
    private var directionCode = 0
    /**
     * Set on press and cleared by stopRunnable. onDestroy checks it before dropping pending pan
     * ticks.
     */
    private var isDirectionOnTouched: Boolean = false
    /**
     * Created with no looper argument while the activity is constructed, so it posts to the main
     * thread.
     */
    private val panHandler = Handler()
    /**
     * Sends one pan command in directionCode and then reposts itself every 1000 ms. A held button
     * keeps the camera moving until stopRunnable removes the pending post.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            mAntsCamera?.let {
                it.commandHelper.sendPanDirection(directionCode, 0)
            }
            panHandler?.postDelayed(this, 1000)
        }
    }
    /**
     * Run directly, not posted. It clears the pressed flag, cancels the next pan tick and sends
     * the stop command to the camera.
     */
    private val stopRunnable = Runnable {
        isDirectionOnTouched = false
        panHandler?.removeCallbacks(runnable)
        mAntsCamera?.let {
            it.commandHelper?.stopPtzCtrl()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFdSetupcameraviewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        setNavigationIcon(R.drawable.OB)
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.wx))

        // When the guard fails, the activity finishes before any view lookup or camera connection
        // happens.
        if (!ActivityGuard.check(this)) {
            finish()
            return
        }

        if (intent.hasExtra("fromFallDetectionSettings")) {
            fromSettings = intent.getBooleanExtra("fromFallDetectionSettings", false)
        }

        // These lookups run after setContentView. The !! on the progress layout throws if that
        // view is absent, because LoadingOverlay needs it.
        videoPlayer = findView(R.id.Z91) as AntsVideoPlayer3?
        rlCameraProgressLayout = findView(R.id.Vi0) as RelativeLayout?
        mCameraProgressBar = LoadingOverlay(this, rlCameraProgressLayout!!)

        // If no uid is stored, no connection starts, and the retry button below also does nothing.
        mUid = SecurePreferences.getDefault().getString("CurFallDetectionCamera")
        mUid?.let {
            startConnectCamera(it)
        }

        // The command asks for the opposite of mReverse. mReverse flips only when the camera
        // answers with onResult, and an error leaves it unchanged. The loading indicator stays up
        // until one of the two callbacks runs.
        binding?.tvFDFlip?.setOnClickListener { view ->
            mAntsCamera?.let {
                showLoading()
                it.commandHelper.setReverse(!mReverse,
                    object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                    override fun onResult(sMsgAVIoctrlDeviceInfoResp: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                        dismissLoading()
                        mReverse = !mReverse
                    }

                    override fun onError(errorCode: Int) {
                        dismissLoading()
                    }
                })
            }
        }

        // Retrying repeats the whole connection sequence, including a fresh device lookup and a
        // new timeout window.
        binding?.tvFDRetry?.setOnClickListener { view ->
            mUid?.let {
                startConnectCamera(it)
            }
        }

        // The next screen is opened from inside saveSnapShot once the snapshot file has been
        // written.
        binding?.btnSetupcameraProceed?.setOnClickListener { view ->
            saveSnapShot()
        }


        rlVideoControl = findView(R.id.Gl0) as RelativeLayout?

        ivVideoControlUp = findView(R.id.RK) as ImageView?
        ivVideoControlUp?.setOnTouchListener(this)

        ivVideoControlDown = findView(R.id.OK) as ImageView?
        ivVideoControlDown?.setOnTouchListener(this)

        ivVideoControlLeft = findView(R.id.PK) as ImageView?
        ivVideoControlLeft?.setOnTouchListener(this)

        ivVideoControlRight = findView(R.id.QK) as ImageView?
        ivVideoControlRight?.setOnTouchListener(this)

        txt_three_desc = findView(R.id.o81) as TextView?

        ll_four_note = findView(R.id.c10) as LinearLayout?


        mDeviceInfo?.let { dev ->
            if (dev.fallDetectionSupport()) {// 支持跌倒检测
                // mDeviceInfo is set only if startConnectCamera found the device. The pan pad, the
                // fourth note and the alternate description appear only when the device supports
                // both fall detection and the control panel; otherwise their visibility is left as
                // it is.
                if (dev.controlPanelSupport()) {//支持控制面板
                    ll_four_note?.visibility = View.VISIBLE
                    rlVideoControl?.visibility = View.VISIBLE
                    txt_three_desc?.text = getString(R.string.Yq1)
                }
            }
        }

    }

    /**
     * Pending pan ticks and the timeout are dropped first so neither runs after teardown. The
     * listener is then detached before the camera is stopped, reset and disconnected.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isDirectionOnTouched)
            panHandler?.removeCallbacks(runnable)
        if (mTimeoutHandler != null) {
            mTimeoutHandler?.removeCallbacks(checkConnectRunnable)
            mTimeoutHandler = null
        }
        mAntsCamera?.let { camera ->
            camera.removeAntsCameraListener(mCameraListener)
            camera.stopPlay()
            camera.reset()
            camera.disconnect()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mInitPlayer) {
            videoPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mInitPlayer) {
            videoPlayer?.resume()
        }
    }

    /**
     * Any failure to find the device or to build the camera goes straight to showPlayerFailed. On
     * success, the retry card is hidden and the progress overlay is shown before connecting. The
     * player is initialised before connect and startPlay so that frames have somewhere to go.
     */
    private fun startConnectCamera(uid: String) {
        mDeviceInfo = DevicesManager.getInstance().findByUid(uid)
        val dev = mDeviceInfo
        if (dev != null) {
            binding?.cvFDRetry?.visibility = View.GONE
            mCameraProgressBar?.show()
            mAntsCamera = CameraFactory.getAntsCameraForDevice(dev.toP2PDevice())
            val camera = mAntsCamera
            if (camera != null) {
                initPlayer()
                if (mTimeoutHandler == null) {
                    mTimeoutHandler = Handler()
                }
                // Removing before posting means a retry restarts the 20-second window instead of
                // leaving an earlier callback pending.
                mTimeoutHandler?.removeCallbacks(checkConnectRunnable)
                mTimeoutHandler?.postDelayed(checkConnectRunnable, RECONNECT_TIMEOUT)
                camera.setAntsCameraListener(mCameraListener)
                camera.connect()
                camera.startPlay()

                camera.commandHelper?.getDeviceInfo(
                    object :
                        CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                        override fun onResult(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                            // A reply with reverse_mode 0 gives mReverse = false. Any other value,
                            // or a null reply, gives true. On error, mReverse keeps its previous
                            // value.
                            mReverse = !(deviceInfo != null && deviceInfo.reverse_mode == 0)
                        }

                        override fun onError(errorCode: Int) {
                        }
                    })
            } else {
                showPlayerFailed()
            }
        } else {
            showPlayerFailed()
        }
    }

    /**
     * Hard decoding starts from the stored "isHardDecode" preference. When that preference is
     * absent, it defaults to whether checkWhiteBlackList returned 1. The list manager then has the
     * final say, except that a device whose obteVelSupport() is true always gets software
     * decoding.
     */
    private fun initPlayer() {
        if (videoPlayer != null && mDeviceInfo != null) {
            val state = HdDecodeListManager.getInstance().checkWhiteBlackList()
            var isOpenHardDecode = SecurePreferences.getDefault().getBooleanWithDefault(
                "isHardDecode",
                state == 1
            )

            isOpenHardDecode =
                HdDecodeListManager.getInstance().shouldUseHardDecode(state, isOpenHardDecode)
            if (mDeviceInfo!!.obteVelSupport()) {
                isOpenHardDecode = false
            }
            videoPlayer?.init(this, isOpenHardDecode, mDeviceInfo!!.model, callback, null)
            mInitPlayer = true
            // Height is derived from a 200 dp width with integer maths. For example, 600 px wide
            // gives 600 * 16 / 9 = 1066 px high. Both are passed in the order
            // layOutPortrait(height, width).
            val width = DensityUtils.dpToPxInt(200f, this)
            val height = width * 16 / 9
            videoPlayer?.layOutPortrait(height, width)
            // cameraType 2 selects frameFlowPattern 5; every other type selects 1.
            if (mAntsCamera!!.cameraType == 2) {
                videoPlayer?.frameFlowPattern = 5
            } else {
                videoPlayer?.frameFlowPattern = 1
            }
            // Resumes immediately, so the player is running before the camera delivers its first
            // frame.
            videoPlayer?.resume()
        }
    }

    private fun loadLastSnap() {
        if (AntsApplication.getAntsApplication() == null) {
            getHelper().showMessage(R.string.qS)
            return
        }


        object : AsyncTask<Void, Void, Bitmap>() {

            override fun doInBackground(vararg params: Void?): Bitmap? {
                try {
                    var lastSnapPath: String = mDeviceInfo!!.showLastDeviceSnapPath()
                    val file: File = File(lastSnapPath)
                    if (file.exists()) {
                        return BitmapUtil.decodeFile(mDeviceInfo!!.showLastDeviceSnapPath())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }

            override fun onPostExecute(result: Bitmap?) {
                result?.let {
                    videoPlayer?.addBitmap(it)
                } ?: run {
                    getHelper().showMessage(R.string.qS)
                }
            }
        }.execute()

    }

    /**
     * The snapshot directory under the cache path is created up front. If snap delivers null,
     * nothing else happens: no file is written, no navigation occurs and no event is posted.
     */
    private fun saveSnapShot() {
        val temp =
            File(CacheDirUtil.getCacheDirPath(BaseApplication.getInstance().applicationContext) + "/.belvavia/device_last_snapshot/")
        if (!temp.exists()) {
            temp.mkdirs()
        }

        try {
            videoPlayer?.snap {
                if (it != null) {
                    // Scaling, file I/O and compression run on a plain worker thread, off the UI
                    // thread.
                    Thread {
                        var out: FileOutputStream? = null
                        try {
                            // Scaled to 640 x 360. The source bitmap is recycled straight away, so
                            // only dstBmp may be used after this line.
                            val dstBmp = BitmapFileUtil.scaleBitmap(it, 640, 360)
                            it.recycle()
                            val f: File = File(mDeviceInfo!!.getDeviceSnapPath())
                            // A missing parent directory is created. An existing one has every
                            // file in it deleted, so after the write it holds only the new
                            // snapshot.
                            if (!f.parentFile.exists()) {
                                f.parentFile.mkdirs()
                            } else {
                                if (f.parentFile != null) {
                                    val files = f.parentFile.listFiles()
                                    if (files != null) {
                                        for (file2 in files) {
                                            file2.delete()
                                        }
                                    }
                                }
                            }
                            out = FileOutputStream(f)
                            // Written as JPEG at quality 100, then flushed before the guide screen
                            // is opened.
                            dstBmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            out.flush()
                            dstBmp.recycle()

                            val intent =
                                Intent(this@FDSetupCameraActivity, FDAddZoneGuideActivity::class.java)
                            intent.putExtra("fromFallDetectionSettings", fromSettings)
                            // Reached only after the write succeeded. Any exception before this
                            // point skips navigation and shows the error message on the UI thread
                            // instead.
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                runOnUiThread {
                                    getHelper().showMessage(R.string.qS)
                                }
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        } finally {
                            try {
                                out?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            // Posted from finally, so subscribers receive EnabledState whether the
                            // save succeeded or failed.
                            val enabledState = EnabledState()
                            RxBus.getInstance().post(enabledState)
                        }
                    }.start()
                }
            }
        } catch (e: Error) {
            e.printStackTrace()
        }


    }

    /**
     * On a hard-decode failure, the player is cleared, paused and re-initialised with hard
     * decoding off, reusing this callback, and then resumed. showPlayerFailed still runs
     * afterwards, so the retry card appears anyway.
     */
    private val callback: HardDecodeExceptionCallback = object : HardDecodeExceptionCallback {
        override fun onHardDecodeException(e: java.lang.Exception) {
            doInUI {
                if (videoPlayer != null) {
                    videoPlayer!!.clearView()
                    videoPlayer!!.pause()
                    videoPlayer!!.init(
                        this@FDSetupCameraActivity,
                        false,
                        mDeviceInfo!!.model,
                        this,
                        null
                    )
                    videoPlayer!!.resume()
                }
                e.printStackTrace()
                showPlayerFailed()
            }
        }

        // Any other decoder error only prints the stack trace and switches the UI to the failed
        // state.
        override fun onOtherException(throwable: Throwable) {
            throwable.printStackTrace()
            doInUI {
                showPlayerFailed()
            }
        }

        override fun onDecodePerformance(decodeTime: Long) {}
    }

    /**
     * Posted by startConnectCamera with RECONNECT_TIMEOUT. It runs only if showPlayerSuccess or
     * onDestroy has not removed it first.
     */
    private val checkConnectRunnable = Runnable {
        showPlayerFailed()
    }

    /**
     * Updates the UI only. The camera connection is left as it is.
     */
    private fun showPlayerFailed() {
        binding?.tvFDFlip?.visibility = View.GONE
        binding?.cvVideoPlayer?.visibility = View.GONE
        binding?.cvFDRetry?.visibility = View.VISIBLE
        mCameraProgressBar?.hide()
    }

    /**
     * Called for every video frame, so it must stay cheap and repeatable. Cancelling the timeout
     * is what stops a late failure from replacing a working stream.
     */
    private fun showPlayerSuccess() {
        binding?.tvFDFlip?.visibility = View.VISIBLE
        binding?.cvVideoPlayer?.visibility = View.VISIBLE
        binding?.cvFDRetry?.visibility = View.GONE
        mTimeoutHandler?.removeCallbacks(checkConnectRunnable)
    }

    private val mCameraListener: EmptyCameraListener = object : EmptyCameraListener() {
        override fun receiveConnectSuccess() {
            super.receiveConnectSuccess()
            showPlayerSuccess()
        }

        // The overlay text shows the number with a percent sign, for example "25%". At 100 the
        // overlay hides. At exactly 25 the video area is revealed early while the overlay stays
        // up.
        override fun receiveConnectingProgress(progress: Int) {
            super.receiveConnectingProgress(progress)
            mCameraProgressBar?.setMessage("$progress%")
            if (progress == 100) {
                mCameraProgressBar?.hide()
            } else {
                mCameraProgressBar?.show()
                when (progress) {
                    25 -> showPlayerSuccess()
                }
            }
        }

        // Only cameras with cameraType 2 react here; errors from other types are ignored. States
        // -3023 and -3007 fetch fresh connection data from the cloud first, -3001 re-initialises
        // the library with true before reconnecting, and any other state reconnects immediately.
        override fun receiveErrorState(step: String, state: Int, reason: Int) {
            mAntsCamera?.let { camera ->
                if (camera.cameraType == 2) {
                    when (state) {
                        -3023, -3007 -> {
                            val user = AccountManager.getInstance().user
                            val cloudApi3 = CloudApi3(user.userToken, user.userTokenSecret)
                            cloudApi3.getDeviceInfo(
                                user.userAccount,
                                mUid,
                                object : JsonResponseHandler() {
                                    // Called with the raw response body. It reconnects the
                                    // existing camera with its current connection data.
                                    override fun handleResponse(statusCode: Int, content: String) {
                                        mAntsCamera!!.connect()
                                        mAntsCamera!!.startPlay()
                                    }

                                    override fun handleJsonResponse(
                                        statusCode: Int,
                                        joRespon: JSONObject
                                    ) {
                                        // Only code 20000 with a data object is processed. The
                                        // three strings are saved under keys that end with mUid,
                                        // even when they are empty.
                                        val code = joRespon.optInt("code")
                                        val joData = joRespon.optJSONObject("data")
                                        if (code == 20000 && joData != null) {
                                            val DID = joData.optString("DID", "")
                                            val InitString = joData.optString("InitString", "")
                                            val License = joData.optString("License", "")
                                            SecurePreferences.getDefault()
                                                .putString(
                                                    "TNP_DID_PREFIX_" + mUid,
                                                    DID
                                                )
                                            SecurePreferences.getDefault()
                                                .putString(
                                                    "TNP_SEV_PREFIX_" + mUid,
                                                    InitString
                                                )
                                            SecurePreferences.getDefault()
                                                .putString(
                                                    "TNP_KEY_PREFIX_" + mUid,
                                                    License
                                                )
                                            // The camera is rebuilt only when both InitString and
                                            // License are non-empty. Otherwise the values are
                                            // stored, but no reconnect happens from this branch.
                                            if (!TextUtils.isEmpty(InitString) && !TextUtils.isEmpty(
                                                    License
                                                ) && mAntsCamera != null
                                            ) {
                                                mAntsCamera!!.updateTnpConnectInfo(
                                                    InitString,
                                                    License
                                                )
                                                // The device is looked up again and its in-memory
                                                // fields are overwritten with the fetched values
                                                // before the camera is rebuilt from it.
                                                mDeviceInfo = DevicesManager.getInstance()
                                                    .findByUid(mUid)
                                                if (null != mDeviceInfo) {
                                                    mDeviceInfo!!.type = 2
                                                    mDeviceInfo!!.P2PID = DID
                                                    mDeviceInfo!!.tnpServerString = InitString
                                                    mDeviceInfo!!.tnpLicenseKey = License
                                                    DevicesManager.initTnpLib(false)
                                                }
                                                if (null != mDeviceInfo) {
                                                    mAntsCamera = CameraFactory.getAntsCameraForDevice(
                                                        mDeviceInfo!!.toP2PDevice()
                                                    )
                                                }
                                                if (null != mAntsCamera) {
                                                    mAntsCamera!!.connect()
                                                    mAntsCamera!!.startPlay()
                                                }
                                            }
                                        }
                                    }
                                })
                        }
                        -3001 -> {
                            DevicesManager.initTnpLib(true)
                            camera.connect()
                            camera.startPlay()
                        }
                        else -> {
                            camera.connect()
                            camera.startPlay()
                        }
                    }
                }
            }
        }

        // A video-info change counts as a connection success and hides the progress overlay.
        override fun receiveVideoInfoChanged(avFrame: AVFrame) {
            mCameraProgressBar?.hide()
            showPlayerSuccess()
        }

        // Each frame also cancels the timeout through showPlayerSuccess before being handed to the
        // player.
        override fun receiveVideoFrameData(avFrame: AVFrame) {
            showPlayerSuccess()
            videoPlayer?.addAvFrame(avFrame)
        }
    }

    /**
     * Pan/tilt buttons: pressing keeps the camera panning, releasing stops it.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning true for every event consumes ACTION_DOWN. The view keeps this listener for
        // the rest of the gesture, so the release reaches the stop branch.
        when (event?.action) {
            // Each control's id maps to a pan direction, and mReverse swaps each one for its
            // opposite. For example, with mReverse true, pressing the view stored in
            // ivVideoControlLeft sends PTZ_DIRECTION_RIGHT.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                //获取相应组件的id
                isDirectionOnTouched = true
                when (v?.id) {
                    R.id.RK -> directionCode = if (mReverse) {
                        PanDirection.PTZ_DIRECTION_DOWN.directionCode
                    } else {
                        PanDirection.PTZ_DIRECTION_UP.directionCode
                    }
                    R.id.OK -> directionCode = if (mReverse) {
                        PanDirection.PTZ_DIRECTION_UP.directionCode
                    } else {
                        PanDirection.PTZ_DIRECTION_DOWN.directionCode
                    }
                    R.id.PK -> directionCode = if (mReverse) {
                        PanDirection.PTZ_DIRECTION_RIGHT.directionCode
                    } else {
                        PanDirection.PTZ_DIRECTION_LEFT.directionCode
                    }
                    R.id.QK -> directionCode = if (mReverse) {
                        PanDirection.PTZ_DIRECTION_LEFT.directionCode
                    } else {
                        PanDirection.PTZ_DIRECTION_RIGHT.directionCode
                    }
                }
                // Only ACTION_DOWN starts the chain. ACTION_MOVE just updates directionCode for
                // the running chain.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    // Posted without delay, so the first pan command goes out at once and later
                    // ones follow every 1000 ms.
                    panHandler!!.post(runnable)
                }
            }
            // ACTION_UP and ACTION_CANCEL run the stop. Every other action falls into the empty
            // branch.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Runs synchronously on the touch event, so the stop command is sent before this
                // method returns.
                stopRunnable?.run()
            }
            else -> {
            }
        }
        return true
    }
}
