/*
 * Shows an incoming doorbell call on a full screen and carries it through ringing, answering and
 * the live talk session. onCreate looks up the device from the uid extra, sizes the player area
 * and buttons, and adds a DoorbellTalkFragment that does the video and audio work. It also starts
 * a 90-second auto-close timer and, when the phone is set to vibrate, a repeating vibration.
 * Answering cancels both, tells the fragment, swaps the button row and starts a once-a-second
 * elapsed-time label. Audio is either a tap toggle for one-key calls or hold-to-speak through a
 * touch listener, and rotation swaps the portrait and landscape control sets.
 */
package com.syvolin.yiplayer.ui

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.Vibrator
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.ActivityDoorbellPlayerBinding
import com.syvolin.yiplayer.view.SpeakPlayerPopupWindow

import app.rx.CameraService
import app.rx.DeviceInfo2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import zk.DataSourceQualifier

class DoorbellTalkActivity : BaseActivity(), View.OnClickListener {
    private val TAG = "DoorbellTalkActivity2"
    private var singlePlayerFragment: DoorbellTalkFragment? = null
    private var binding: ActivityDoorbellPlayerBinding? = null


    @Inject
    @JvmField
    @DataSourceQualifier
    var deviceDataSource: CameraService? = null
    /**
     * True while the landscape layout is showing; the speak touch listener reads it to decide
     * which icon and pulse ring to update.
     */
    private var isLandSreen = false
    private val customScale = 1.26f

    /**
     * Set when the call is first answered and stays zero until then; the elapsed-time label counts
     * from it.
     */
    private var mStartCallTime: Long = 0
    private var disposable: Disposable? = null
    private var vibrator: Vibrator? = null
    var mDeviceInfo: DeviceInfo2? = null
    var uid: String? = null
    private var alertTime: Long = 0
    /**
     * Read from the "device_state" extra; when true the talk toggle is used, otherwise the
     * hold-to-speak button.
     */
    private var isOneKeyCall = false

    /**
     * Guards the one-time relayout on the first answer, so later answer clicks reach the fragment
     * without rebuilding the controls or restarting the timer.
     */
    private var isPlayLive = false
    /**
     * Created on the first speak press and reused for later presses.
     */
    private var speakPopupWindow: SpeakPlayerPopupWindow? = null

    private val permissionArrayAudio = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before findDevice below, because deviceDataSource is filled in by
        // it.
        PlayerComponentHolder.playerComponent.injectDoorbellTalkActivity(this)
        binding = ActivityDoorbellPlayerBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        uid = intent.getStringExtra("uid")
        // Defaults to the current time when the extra is absent.
        alertTime = intent.getLongExtra("alert_time",System.currentTimeMillis())
        // An unknown uid ends the screen before any layout or fragment work is done.
        mDeviceInfo = deviceDataSource!!.findDevice(uid!!)
        if (mDeviceInfo == null) {
            finish()
            return
        }
        isOneKeyCall = intent.getBooleanExtra("device_state", false)
        binding?.tvOneKeyCall?.visibility = if (isOneKeyCall) View.VISIBLE else View.GONE
        // Player area is full width and 9/16 of the shorter screen side high, e.g. 1080 px gives
        // 1080 * 9 / 16 = 607 px with integer division.
        val rlayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DisplayUtils.getShorterSide(this) * 9 / 16))
        rlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        binding?.rlPlayer?.layoutParams = rlayoutParams
        // The ignore and answer buttons share one params object, each half the shorter side wide
        // and centred.
        val params =
            LinearLayout.LayoutParams(DisplayUtils.getShorterSide(this) / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_HORIZONTAL
        binding?.llIgnore?.layoutParams = params
        binding?.llAnswer?.layoutParams = params
        mDeviceInfo?.let {
            binding?.portTitle?.text = mDeviceInfo!!.nickName
            binding?.landTitle?.text = mDeviceInfo!!.nickName
            binding?.portTime?.setText(R.string.eB0)
        }
        binding?.tvFullScreen?.setOnClickListener(this)
        binding?.landBack?.setOnClickListener(this)
        binding?.llRecord?.setOnClickListener(this)
        binding?.llIgnore?.setOnClickListener(this)
        binding?.llAnswer?.setOnClickListener(this)
        binding?.ivRecordLand?.setOnClickListener(this)
        binding?.ivIgnoreLand?.setOnClickListener(this)
        binding?.llTalk?.setOnClickListener(this)
        binding?.ivTalkLand?.setOnClickListener(this)
        binding?.llSpeak?.setOnTouchListener(mSpeakTouchListener)
        binding?.llSpeakLand?.setOnTouchListener(mSpeakTouchListener)

        // The fragment gets the uid and the FROM_DOORBELL flag, and its device-info listener is a
        // no-op.
        singlePlayerFragment = DoorbellTalkFragment()
        val bundle = Bundle()
        bundle.putString("uid", uid)
        bundle.putBoolean("FROM_DOORBELL", true)
        singlePlayerFragment!!.arguments = bundle
        singlePlayerFragment!!.setIDeviceInfoLoaded(EmptyPlayerCallback())
        supportFragmentManager.beginTransaction().add(
            R.id.Mq, singlePlayerFragment!!
        ).commit()
        singlePlayerFragment?.call(isOneKeyCall)
        // Close the call screen if the call is not answered in time
        handler?.postDelayed(finishRunnable,90000)

        // The ringing vibration only starts when detectVibrate says the user expects vibration for
        // calls.
        if (detectVibrate()) {
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            if (vibrator != null && vibrator!!.hasVibrator()) {
                // Pattern for Vibrator.vibrate: wait 500 ms, vibrate 800 ms, pause 500 ms, vibrate
                // 800 ms; repeat index 0 loops it until cancel() in the answer, onPause or
                // onDestroy paths.
                val times = LongArray(4)
                times[0] = 500
                times[1] = 800
                times[2] = 500
                times[3] = 800
                vibrator!!.vibrate(times, 0)
            }
        }
    }

    /**
     * True when the ringer mode is vibrate or the system setting "vibrate_when_ringing" is 1; a
     * missing setting reads as 0.
     */
    private fun detectVibrate(): Boolean {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        return if (audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE
            || 1 == Settings.System.getInt(
                contentResolver,
                "vibrate_when_ringing",
                0
            )
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Ticks every second on the main thread, bound to the activity's scopeProvider through
     * AutoDispose; ErrorConsumer discards any error.
     */
    private fun ringTime() {
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({ aLong: Long -> updateElapsedTime(aLong) }, ErrorConsumer())
    }

    /**
     * Ignores the tick count and measures from mStartCallTime, so delayed ticks never drift the
     * label; 65 s after answering, 65000 ms is passed to formatUtcClock.
     */
    private fun updateElapsedTime(aLong: Long) {
        val timeString = getString(
            R.string.aB0,
            DateUtil2.formatUtcClock(System.currentTimeMillis() - mStartCallTime)
        )
        binding?.landTime?.text = timeString
        binding?.portTime?.text = timeString
    }

    private val finishRunnable = Runnable { finish() }

    /**
     * Hold-to-speak handler shared by the portrait and landscape speak buttons.
     */
    private val mSpeakTouchListener = View.OnTouchListener { view: View?, motionEvent: MotionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                AntsLog.d("touch","down")
                try {
                    // A press while already speaking is consumed without restarting audio or
                    // animation.
                    if(singlePlayerFragment!!.isSpeaking){
                        return@OnTouchListener true
                    }
                    // Without microphone permission, permission is requested with code 108 and
                    // this press does not start speaking.
                    if (!PermissionUtil.getInstance(this)
                            .hasPermissions(*permissionArrayAudio)
                    ) {
                        PermissionUtil.getInstance(this).requestPermissions(
                            this@DoorbellTalkActivity, 108,
                            null, *permissionArrayAudio
                        )
                        return@OnTouchListener true
                    }
                    // Speaking starts first, then the icon swaps, the background ring pulses and
                    // the popup is shown over the player area.
                    singlePlayerFragment!!.startSpeaking()
                    if (isLandSreen) {
                        binding?.ivSpeakLand?.setImageResource(com.syvolin.yiplayer.R.drawable.Sh)
                        val speakLandBg = binding?.ivSpeakLandBg ?: return@OnTouchListener false
                        startAnimation(true, speakLandBg)
                    } else {
                        binding?.ivSpeak?.setImageResource(com.syvolin.yiplayer.R.drawable.Sh)
                        val speakBg = binding?.ivSpeakBg ?: return@OnTouchListener false
                        startAnimation(true, speakBg)
                    }

                    if (speakPopupWindow == null) {
                        speakPopupWindow = SpeakPlayerPopupWindow(this)
                    }
                    val popupWindow = speakPopupWindow ?: return@OnTouchListener true
                    val rlPlayer = binding?.rlPlayer ?: return@OnTouchListener false
                    popupWindow.showWithAnimation(rlPlayer)
                }catch (e:Exception){
                    AntsLog.d(TAG, "speak down error:$e")
                }
            }
            // Release or cancel undoes the press: dismisses the popup, restores the icon and stops
            // the pulse.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                AntsLog.d("touch","speak up")
                try {
                    speakPopupWindow?.dismiss()
                    if (isLandSreen) {
                        binding?.ivSpeakLand?.setImageResource(com.syvolin.yiplayer.R.drawable.Qh)
                        val speakLandBg = binding?.ivSpeakLandBg ?: return@OnTouchListener false
                        startAnimation(false, speakLandBg)
                    } else {
                        binding?.ivSpeak?.setImageResource(com.syvolin.yiplayer.R.drawable.Qh)
                        val speakBg = binding?.ivSpeakBg ?: return@OnTouchListener false
                        startAnimation(false, speakBg)
                    }
                    // Only an active speak session is stopped, and it is followed by
                    // startListening so audio goes back to one-way listening.
                    if (singlePlayerFragment!!.isSpeaking) {
                        singlePlayerFragment!!.stopSpeaking()
                        singlePlayerFragment!!.startListening()
                    }
                }catch (e:Exception){
                    AntsLog.d(TAG, "speak up error:$e")
                }
            }
            else -> {}
        }
        // Returning true consumes the gesture, which Android needs so the same view receives the
        // later UP or CANCEL event.
        true
    }

    /**
     * Starts a looping pulse on the view when animation is true; otherwise stops it and hides the
     * view.
     */
    private fun startAnimation(animation: Boolean, view: View) {
        if (animation) {
            view.visibility = View.VISIBLE
            val alpha: Animation = AlphaAnimation(1f, 0f)
            alpha.duration = 1200
            alpha.repeatCount = Animation.INFINITE
            alpha.interpolator = LinearInterpolator()
            // Grows from 1x to 1.5x around the view's centre while the alpha fades from 1 to 0,
            // both over 1200 ms and repeating forever.
            val scale = ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scale.duration = 1200
            scale.repeatCount = Animation.INFINITE
            scale.interpolator = LinearInterpolator()
            // Passing false lets each child keep its own linear interpolator.
            val animationSet = AnimationSet(false)
            animationSet.addAnimation(scale)
            animationSet.addAnimation(alpha)
            view.startAnimation(animationSet)
        } else {
            view.clearAnimation()
            view.visibility = View.GONE
        }
    }

    /**
     * Outside portrait, back rotates to portrait and cancels the pending title hide instead of
     * leaving the screen.
     */
    override fun onBackPressed() {
        if (this.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            handler?.removeCallbacks(hideRunnable)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        // Either of these two ids closes the screen.
        if (id == com.syvolin.yiplayer.R.id.Ci || id == com.syvolin.yiplayer.R.id.he) {
            finish()
        }else if (id == com.syvolin.yiplayer.R.id.mj || id == com.syvolin.yiplayer.R.id.Te) {
            // Needs PermissionUtil.RECORD_PERMISSIONS; both record icons mirror record(), which
            // counts as false when the fragment is null, otherwise a message is shown.
            val isRecord: Boolean
            if (PermissionUtil.checkPermissions(this, *PermissionUtil.RECORD_PERMISSIONS)) {
                isRecord = singlePlayerFragment?.record()?:false
                binding?.ivRecordLand?.isSelected = isRecord
                binding?.ivRecord?.isSelected = isRecord
            } else {
                helper.showMessage(R.string.Sv1)
            }
        } else if (id == com.syvolin.yiplayer.R.id.Lj || id == com.syvolin.yiplayer.R.id.Ef) {
            // Both talk icons are flipped, and the portrait icon alone picks the branch: selected
            // stops talking, unselected starts it again.
            binding?.ivTalk?.setSelected(binding?.ivTalk?.isSelected == false)
            binding?.ivTalkLand?.setSelected(binding?.ivTalkLand?.isSelected == false)
            if (binding?.ivTalk?.isSelected == true) {
                    binding?.tvTalk?.setText(R.string.fB0)
                    singlePlayerFragment?.stopTalking()
            } else {
                binding?.tvTalk?.setText(R.string.gB0)
                singlePlayerFragment?.startTalking()
            }
        } else if (id == com.syvolin.yiplayer.R.id.uh) {
            // Answering needs microphone permission; without it, permission is requested with code
            // 108 and this tap does not answer.
            if (PermissionUtil.getInstance(this).hasPermissions(*permissionArrayAudio)) {
                try {
                    // Cancels the auto-close timer and the ringing vibration; a failure here is
                    // printed and does not block answering.
                    handler?.removeCallbacks(finishRunnable)
                    vibrator?.let {
                        if (vibrator != null && vibrator!!.hasVibrator()) {
                            vibrator?.cancel()
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
                singlePlayerFragment?.answer()
                // First answer only: records the start time and shows either the talk toggle or
                // the speak button, depending on isOneKeyCall.
                if (!isPlayLive) {
                    isPlayLive = true
                    mStartCallTime = System.currentTimeMillis()
                    if (isOneKeyCall) {
                        binding?.llTalk?.visibility = View.VISIBLE
                        binding?.llSpeak?.visibility = View.GONE
                    } else {
                        binding?.llSpeak?.visibility = View.VISIBLE
                        binding?.llTalk?.visibility = View.GONE
                        binding?.ivIgnore?.layoutParams = LinearLayout.LayoutParams(
                            this.resources.getDimensionPixelSize(com.syvolin.yiplayer.R.dimen.g3),
                            this.resources.getDimensionPixelSize(com.syvolin.yiplayer.R.dimen.g3)
                        )
                    }
                    binding?.llRecord?.visibility = View.VISIBLE
                    binding?.tvFullScreen?.visibility = View.VISIBLE
                    binding?.llAnswer?.visibility = View.GONE
                    // After answering, each button in the row gets a third of the shorter side and
                    // sits at the bottom centre.
                    val params =
                        LinearLayout.LayoutParams(
                            DisplayUtils.getShorterSide(this) / 3,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    binding?.llTalk?.layoutParams = params
                    binding?.llIgnore?.layoutParams = params
                    binding?.llRecord?.layoutParams = params
                    binding?.llSpeak?.layoutParams = params
                    // Starts the elapsed-time label only after mStartCallTime has been set above.
                    ringTime()
                    binding?.llFunctionPort?.gravity = Gravity.BOTTOM
                }
            } else {
                PermissionUtil.getInstance(this).requestPermissions(
                    this@DoorbellTalkActivity,
                    108, null, *permissionArrayAudio
                )
            }
        } else if (id == com.syvolin.yiplayer.R.id.Fg) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            handler?.removeCallbacks(hideRunnable)
        } else if (id == com.syvolin.yiplayer.R.id.EA) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Rebuilds the layout for the new orientation and sets isLandSreen to match.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Fits the largest 16:9 box on screen: on 2400x1080, 2400 * 9 / 16 = 1350 is too tall,
            // so the height becomes 1080 and the width 1920, with margins of 240 left and 0 top.
            var width = DisplayUtils.getLongerSide(this)
            var height = width * 9 / 16
            if(height > DisplayUtils.getShorterSide(this)){
                height = DisplayUtils.getShorterSide(this)
                width = height * 16/9
            }
            val marginLeft = (DisplayUtils.getLongerSide(this) - width)/2
            val marginTop = (DisplayUtils.getShorterSide(this) - height)/2
            val rlayoutParams = RelativeLayout.LayoutParams(width,
                    height)
            rlayoutParams.leftMargin  = marginLeft
            rlayoutParams.topMargin = marginTop
            binding?.rlPlayer?.layoutParams = rlayoutParams
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            binding?.rlTitle?.setPadding(0, 0, 0, 0)
            binding?.llFunctionPort?.visibility = View.GONE
            binding?.llFunctionLand?.visibility = View.VISIBLE

            binding?.llPort?.visibility = View.GONE
            binding?.llLand?.visibility = View.VISIBLE
            if (binding?.landBack?.visibility == View.GONE) {
                binding?.landBack?.visibility = View.VISIBLE
            }
            binding?.tvFullScreen?.visibility = View.GONE
            if(isOneKeyCall) {
                binding?.ivTalkLand?.visibility = View.VISIBLE
                binding?.llSpeakLand?.visibility = View.GONE
            }else {
                binding?.llSpeakLand?.visibility = View.VISIBLE
                binding?.ivTalkLand?.visibility = View.GONE
            }
            isLandSreen = true

            // The landscape title bar hides itself after 5 seconds unless showLandTitle resets the
            // timer.
            handler?.postDelayed(hideRunnable,5000)
        } else {
            // Portrait goes back to the full-width 9/16 player size used in onCreate, centred
            // vertically.
            val height:Int = DisplayUtils.getShorterSide(this) * 9 / 16
            val rlayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
            rlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            binding?.rlPlayer?.layoutParams = rlayoutParams
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            binding?.rlTitle?.setPadding(0, this.resources.getDimensionPixelSize(com.syvolin.yiplayer.R.dimen.C4), 0, 0)
            binding?.llFunctionPort?.visibility = View.VISIBLE

            binding?.llFunctionLand?.visibility = View.GONE
            binding?.llPort?.visibility = View.VISIBLE
            binding?.llLand?.visibility = View.GONE
            binding?.tvFullScreen?.visibility = View.VISIBLE

            if(isOneKeyCall) {
                binding?.llTalk?.visibility = View.VISIBLE
                binding?.llSpeak?.visibility = View.GONE
            }else {
                binding?.llSpeak?.visibility = View.VISIBLE
                binding?.llTalk?.visibility = View.GONE
            }

            isLandSreen = false
        }
    }



    /**
     * Stops vibration, drops the pending auto-close and disposes the elapsed-time ticker.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            vibrator?.let {
                if (vibrator != null && vibrator!!.hasVibrator()) {
                    vibrator?.cancel()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        handler?.removeCallbacks(finishRunnable)
        disposable?.run {
            if (!isDisposed) {
                dispose()
                disposable = null
            }
        }
    }

    /**
     * Vibration stops whenever the screen leaves the foreground, and onResume does not restart it.
     */
    override fun onPause() {
        super.onPause()
        try {
            vibrator?.let {
                if (vibrator != null && vibrator!!.hasVibrator()) {
                    vibrator?.cancel()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Toggles the landscape title bar. The pending hide is removed first so an older timer cannot
     * hide a newly shown bar early, and showing it schedules a fresh 5-second hide.
     */
    fun showLandTitle() {
        handler?.removeCallbacks(hideRunnable)
        if(binding?.llLand?.visibility == View.VISIBLE) {
            binding?.llLand?.visibility = View.GONE
        }else {
            binding?.llLand?.visibility = View.VISIBLE
            handler?.postDelayed(hideRunnable,5000)
        }
    }

    /**
     * Shared by the 5-second auto-hide, showLandTitle, onBackPressed and the return-to-portrait
     * click.
     */
    private val hideRunnable = Runnable {
        binding?.llLand?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        DisplayUtils.setLightStatusBar(this, false)
    }
}
