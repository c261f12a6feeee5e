/*
 * Hosts the live video player. onCreate passes ActivityGuard, resolves PlayerService, injects
 * CameraService, picks a player fragment to suit the device, copies the launch extras into its
 * arguments and adds it to the screen. While the activity's scope is alive, each EventWrapper on
 * RxBus relaunches this activity for the event's device and finishes the current one. A
 * live-instance count shared by all instances keeps BaseObserver.mIsPlay true while any player
 * exists. Touch events, back presses, results and new intents go to the fragment first, and
 * keep-screen-on is set only while the activity is resumed.
 */
package com.syvolin.yiplayer.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import app.router.AppRouter
import app.rx.CameraService
import app.event.DeviceSyncEvent
import app.event.EventWrapper
import app.stripe.StripePaySessions
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.util.ActivityGuard
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.uber.autodispose.AutoDispose
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseActivity
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.BaseObserver
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import service.PlayerService
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

@Route(path = "/iot/video_player")
open class PlayerActivity : BaseActivity() {
    /**
     * Read from the is_ball_camera extra. It selects BallCameraPlayerFragment unless the device is
     * a multi-camera.
     */
    var isBallCamera = false
    /**
     * True only when INTENT_FROM equals "/muti/fullscreen". It forces landscape, keeps landscape
     * from turning back into portrait on back, and suppresses the DeviceSyncEvent on leaving.
     */
    var fromMulti = false

    /**
     * Filled by injectPlayerActivity in onCreate, which runs before findDevice and before the
     * RxBus subscription that reads it.
     */
    @Inject
    lateinit var deviceDataSource: CameraService

    /**
     * Each event builds a fresh launch intent. Only CLOUD_INTRO_PATH and SUPPORT_PTZ carry over
     * from the current intent, and the other flags are fixed values. The new screen starts and
     * this one finishes.
     */
    private fun registerRxBus() {
        RxBus.getInstance().toObservable(EventWrapper::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                val intent = Intent(this, PlayerActivity::class.java)
                val deviceInfo = deviceDataSource.findDevice(it.event.uid)
                // The ball flag is added only when the device is found and supports ballSupport.
                // Otherwise the extra is absent and onCreate falls back to false.
                if (deviceInfo?.isSupportFeature(DeviceFeature.ballSupport) == true) {
                    intent.putExtra("is_ball_camera", true)
                }
                intent.putExtra(
                    "CLOUD_INTRO_PATH",
                    getIntent().getStringExtra("CLOUD_INTRO_PATH")
                )
                intent.putExtra("uid", it.event.uid)
                intent.putExtra("is_need_pin_code", it.event.needPinCode())
                intent.putExtra("FROM_CLOUD", false)
                intent.putExtra("alert_time", -1)
                intent.putExtra("FROM_MULTI", false)
                intent.putExtra(
                    "SUPPORT_PTZ",
                    getIntent().getBooleanExtra("SUPPORT_PTZ", true)
                )
                intent.putExtra("WIFI_AP", false)
                intent.putExtra("DID", it.event.showDid)
                intent.putExtra("SUPPORT_LIGHT", false)
                intent.putExtra("SUPPORT_ALARM_SOUND", false)
                intent.putExtra("FROM_FULL_VIDEO", false)
                intent.putExtra("NEED_PAUSE", true)
                startActivity(intent)
                finish()
            }
    }

    lateinit var playerFragment: BasePlayerFragment
    var playerService: PlayerService? = null
    /**
     * Marks that this instance incremented livePlayerCount, so onDestroy decrements only for
     * instances that did. An instance stopped by ActivityGuard returns before the increment.
     */
    private var countedAsPlayer = false

    private companion object {
        /**
         * Lives in the companion object, so every PlayerActivity instance shares one count.
         */
        var livePlayerCount = 0
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The fragment gets the first chance at each touch. If it returns true, the event is
        // consumed and the activity's normal dispatch is skipped.
        return if (playerFragment.handleTouchEvent(ev)) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        playerFragment?.onActivityResult(requestCode, resultCode, data)
        // Result codes 10 and 20 are passed to this activity's caller along with its own launch
        // intent, and the player closes.
        if (resultCode == 10 || resultCode == 20) {
            AntsLog.e("===", "CameraPlay activity===:" + resultCode)
            setResult(resultCode, intent)
            finish()
        }
    }

    /**
     * Back press is handled in priority order. First, an open expired-purchase overlay is hidden.
     * Next, landscape outside multi view rotates to portrait instead of leaving. Then an edit in
     * progress is cancelled, and then the service may consume the press. Only after all of these
     * does the activity exit.
     */
    override fun onBackPressed() {
        if (this::playerFragment.isInitialized && playerFragment.isShowExpiredHookPurchase()) {
            playerFragment.hideExpiredHookPurchase()
            playerFragment.getExpiredHookTag()
            return
        }
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT && !fromMulti) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (playerFragment.isEdit()) {
            playerFragment.cancelEdit()
        } else {
            if (playerService?.handleBackPressed() == true) {
                return
            }
            if (!fromMulti) {
                RxBus.getInstance().post(DeviceSyncEvent())
            }
            val cameraPlayer = playerFragment.playerViewModel?.combinedPlayer?.p2pPlayer
            val commandHelper = cameraPlayer?.camera?.commandHelper
            // PTZ control is stopped before leaving. Each link in the chain is nullable, so a
            // missing player or camera skips the call.
            commandHelper?.stopPtzCtrl()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the guard fails, the activity finishes before the count is incremented, so
        // countedAsPlayer stays false.
        if (!ActivityGuard.check(this)) {
            finish()
            return
        }

        playerService =
            AppRouter.getService(PlayerService::class.java).withName("playerService")
                .get()

        setContentView(R.layout.activity_player)
        // Injection must come before the findDevice call below, which reads deviceDataSource.
        PlayerComponentHolder.playerComponent.injectPlayerActivity(this)
        StripePaySessions.createKeySession(this)
        fromMulti = "/muti/fullscreen" == intent.getStringExtra("INTENT_FROM")
        if (fromMulti) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        isBallCamera = intent?.getBooleanExtra("is_ball_camera", false)!!

        // A missing uid becomes an empty string for the lookup. If no camera is found, the choice
        // falls through to the ball or plain player.
        val uid = intent.getStringExtra("uid") ?: ""
        val camera = deviceDataSource.findDevice(uid)
        // Multi-camera wins over the ball flag, and the plain PlayerFragment is the default.
        playerFragment = if (camera?.isMultiCamera == true) {
            MultiCameraPlayerFragment()
        } else if (isBallCamera) {
            BallCameraPlayerFragment()
        } else {
            PlayerFragment()
        }
        val argBundle = Bundle()
        argBundle.putString(
            "CLOUD_INTRO_PATH",
            intent.getStringExtra("CLOUD_INTRO_PATH")
        )
        argBundle.putString("uid", intent.getStringExtra("uid"))
        argBundle.putBoolean(
            "is_need_pin_code",
            intent.getBooleanExtra("is_need_pin_code", false)
        )

        argBundle.putBoolean("FROM_CLOUD", intent.getBooleanExtra("FROM_CLOUD", false))
        // Defaults to -1. onNewIntent treats only a positive alert time as a request to switch to
        // playback.
        argBundle.putLong("alert_time", intent.getLongExtra("alert_time", -1))
        // Passes the fromMulti value computed from INTENT_FROM, not an incoming FROM_MULTI extra.
        argBundle.putBoolean("FROM_MULTI", fromMulti)
        argBundle.putBoolean("SUPPORT_PTZ", intent.getBooleanExtra("SUPPORT_PTZ", true))
        argBundle.putBoolean("WIFI_AP", intent.getBooleanExtra("WIFI_AP", false))
        argBundle.putString("DID", intent.getStringExtra("DID"))
        argBundle.putBoolean(
            "SUPPORT_LIGHT",
            intent.getBooleanExtra("SUPPORT_LIGHT", false)
        )
        argBundle.putBoolean(
            "SUPPORT_ALARM_SOUND",
            intent.getBooleanExtra("SUPPORT_ALARM_SOUND", true)
        )
        argBundle.putBoolean("FROM_FULL_VIDEO", intent.getBooleanExtra("FROM_FULL_VIDEO", false))
        argBundle.putBoolean("DEVICE_LIST_PLAY", intent.getBooleanExtra("DEVICE_LIST_PLAY", false))
        argBundle.putBoolean("NEED_PAUSE", intent.getBooleanExtra("NEED_PAUSE", false))
        argBundle.putBoolean("CHECK_MESSAGE", intent.getBooleanExtra("CHECK_MESSAGE", false))
        argBundle.putString(
            "SUPPORT_TRIGGER_LIGHT",
            intent.getStringExtra("SUPPORT_TRIGGER_LIGHT")
        )
        argBundle.putBoolean("SUPPORT_LIGHT_TIME", intent.getBooleanExtra("SUPPORT_LIGHT_TIME", false))
        argBundle.putString("SUPPORT_MOTION_TRACK", intent.getStringExtra("SUPPORT_MOTION_TRACK"))
        argBundle.putString(
            "SUPPORT_RECORDING_MODE",
            intent.getStringExtra("SUPPORT_RECORDING_MODE")
        )
        // The arguments are attached before the fragment is added, so they are in place when it is
        // created.
        playerFragment.arguments = argBundle
        supportFragmentManager.beginTransaction().add(R.id.player_container, playerFragment).commit()

        registerRxBus()
        // Stays true while a player screen exists and is cleared in the last one's onDestroy.
        livePlayerCount++
        countedAsPlayer = true
        BaseObserver.mIsPlay = true
        playerService?.onPlayerCreated(this)

    }

    /**
     * Recomputes mIsPlay from the shared count. With two players open, destroying one leaves 1 and
     * mIsPlay stays true; destroying the last gives 0 and false. Sticky RxBus events are cleared
     * on every destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().removeAllSticky()
        if (countedAsPlayer) {
            livePlayerCount--
            countedAsPlayer = false
        }
        BaseObserver.mIsPlay = livePlayerCount > 0
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val alertTime = intent.getLongExtra("alert_time", -1)
        // A relaunch with, say, alert_time 1000 switches the existing fragment to playback at that
        // time. A missing or -1 value is ignored.
        if (alertTime > 0 && this::playerFragment.isInitialized) {
            playerFragment.toPlayback(alertTime)
        }
    }

    override fun onPause() {
        super.onPause()
        // Keep-screen-on is set in onResume and cleared here, so it applies only while the player
        // is in the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this).navigationBarColor(R.color.player_bar)
            .fullScreen(false).hideBar(BarHide.FLAG_SHOW_BAR).init()
        // The floating window is hidden whenever the full player returns to the foreground.
        if (com.dorvania.yicamera.base.FloatingWindow.isShowing()) {
            com.dorvania.yicamera.base.FloatingWindow.hide(this)
        }
        playerService?.onPlayerResumed()
    }
}
