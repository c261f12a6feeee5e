/*
 * Shows one security alarm event and plays its clip. onCreate resolves the Alarm in one of three
 * ways: from a serialized history entry passed in the intent, by fetching it through
 * AlarmSetOffViewModel with an event and owner id, or from the live alarm held by
 * MonitoringManager. Live updates then reach the screen through LiveData observers and handler
 * methods. onResume and onNewIntent call setUpAlarmTriggered, which finds a local copy of the clip
 * or downloads one and then starts ExoPlayer. onPause and onDestroy release the player and keep
 * its position, so the next resume starts again from that point.
 */
package com.dorvania.yicamera.ui.fenratia.alarm

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.MultiPlayerActivity
import com.dorvania.yicamera.activity.camera.CameraPlayerActivity
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.AlarmByEventIdRequest
import com.dorvania.yicamera.data.dto.response.Alarm
import com.dorvania.yicamera.data.dto.response.AlarmAlertList
import com.dorvania.yicamera.data.dto.response.AlarmResponse
import com.dorvania.yicamera.data.dto.response.MonitorOptHistoryResponse
import com.dorvania.yicamera.databinding.ActivityPmAlarmTriggeredBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.FileUtils
import com.dorvania.yicamera.util.MediaUriHelper
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.AlarmFab
import com.dorvania.yicamera.view.PlayerZoomListener
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.gson.JsonElement
import com.uber.autodispose.AutoDispose
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.util.ViewUtils2
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.ui.MultiPlayerFragment2
import com.syvolin.yiplayer.ui.PlayerActivity
import app.alert.AlertVideoDownloadTask
import app.config.AppConfig2
import app.config2.ServerUrls
import app.di.AppModuleManager
import app.rx.CommonObserver
import fenratia.FenraTiaSetup
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class AlarmTriggeredActivity : DaggerBaseActivity(), Player.Listener {

    companion object {
        const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"

        private const val STATE_RESUME_WINDOW = "resumeWindow"
        private const val STATE_RESUME_POSITION = "resumePosition"
        private const val STATE_PLAYER_FULLSCREEN = "playerFullscreen"
    }

    private var binding: ActivityPmAlarmTriggeredBinding? = null
    /**
     * Set in onCreate when the screen is opened from the security or view-all activity list. While
     * it is set, live alarms with another event id never replace the shown alarm, and
     * setupAlarmStatus always draws the handled style.
     */
    private var mIsFromActivityList = false

    // Exo player
    private var videoPlayer: SimpleExoPlayer? = null

    // To save state
    private var mIsPlayWhenReady = true
    /**
     * Together with mIsPlayWhenReady, these form the resume point. releasePlayer and
     * onRestoreInstanceState write them, and initializePlayer reads them when it builds the next
     * player.
     */
    private var mCurrentWindow = 0
    private var mPlaybackPosition: Long = 0

    private var exoPlayerFullscreen = false
    private var fullScreenButton: ImageButton? = null
    private var muteButton: ImageButton? = null
    private var isMute = false

    private var alarm: Alarm? = null
    private var deviceInfo: DeviceInfo? = null

    /**
     * Created only on the eventId path in onCreate, so it stays null on the other two entry paths.
     */
    private var viewModel: AlarmSetOffViewModel? = null
    private var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Stays null until a local clip exists, either found on disk or just downloaded;
     * shareAlertVideo does nothing and saveAlertVideo cannot copy until then.
     */
    private var videoPath: String? = null

    override fun getViewModel(): BaseViewModel? {
        return viewModel
    }

    /**
     * Asks CloudManager for cloud recordings of the alarm's device and uses the answer to decide
     * whether the complete-video button is shown.
     */
    private fun getCloudVideoInfo(hasAlert: Boolean) {

        try {
            // Both bounds are divided by 1000; for a createAt of 1,000,000 the window runs from
            // 1,000 to 8,200, because 7,200,000 is added first. A null alarm, uid or pinCode
            // throws at the `!!`, the catch prints it, no request is sent and the button keeps its
            // current visibility.
            CloudManager.getInstance()
                .getVideoSpeedData(
                    1,
                    deviceInfo?.uid!!,
                    0,
                    alarm?.createAt!! / 1000,
                    (alarm?.createAt!! + 60 * 60 * 2 * 1000) / 1000,
                    false,
                    deviceInfo?.pinCode!!,
                    deviceInfo?.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust) == true
                ).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(object : CommonObserver<Map<String, Any>>() {
                    override fun onNext(data: Map<String, Any>) {
                        // A missing "events" key casts to null and counts as empty. When hasAlert
                        // is true the button is shown whatever the list holds, so only the false
                        // case depends on the cloud answer.
                        val cloudVideoList = data["events"] as List<*>?
                        if (!cloudVideoList.isNullOrEmpty() || hasAlert) {
                            binding?.btnPlayCompleteVideo?.let {
                                ViewUtils2.show(it)
                            }
                        } else {
                            binding?.btnPlayCompleteVideo?.let {
                                ViewUtils2.hide(it)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Called with each alert list that MonitoringManager posts. It sets the button at once from
     * the alert count, then lets getCloudVideoInfo decide again. With no alerts, the button stays
     * hidden unless the cloud returns events.
     */
    fun handlerAlarmAlertListResponse(alarmAlertJson: JsonElement) {
        val alertLists = AlarmAlertList.parseAlertList(alarmAlertJson)
        if (alertLists != null && alertLists.size > 0) {
            binding?.btnPlayCompleteVideo?.let {
                ViewUtils2.show(it)
            }
            getCloudVideoInfo(true)
        } else {
            binding?.btnPlayCompleteVideo?.let {
                ViewUtils2.hide(it)
            }
            getCloudVideoInfo(false)
        }
    }

    /**
     * Handles the result of the event-id lookup started in onCreate. Loading shows the spinner,
     * and a Success that carries an alarm passes it to handlerAlarmTriggerResponse.
     */
    fun handlerAlarmResponse(resourceAlarm: Resource2<AlarmResponse>) {
        if (resourceAlarm is Resource2.Loading) {
            showLoading()
        } else if (resourceAlarm is Resource2.Success) {
            resourceAlarm.data?.let { alarm ->
                dismissLoading()
                alarm.data?.let {
                    handlerAlarmTriggerResponse(it)
                }
            }
        } else if (resourceAlarm is Resource2.Error) {
            dismissLoading()
            // An error without an error code only removes the spinner and leaves the user on this
            // screen.
            if (resourceAlarm.errorCode != null) {
                moveToSecurityTab()
            }
        }
    }

    /**
     * Decides whether an incoming alarm replaces the shown one. Example: when the screen was
     * opened normally and alarm B arrives while A is shown, B replaces A, and the overlay and
     * player are rebuilt. When it was opened from the activity list, B is ignored and only A's
     * status is redrawn.
     */
    fun handlerAlarmTriggerResponse(alarm: Alarm) {
        if (alarm.eventObjectId != this.alarm?.eventObjectId && !mIsFromActivityList) {
            this.alarm = alarm
            setUpState(this)
            setUpAlarmTriggered()
        } else {
            // The same event id means fresher data for the shown alarm, so only the fields and
            // colors are updated and the player keeps running.
            if (alarm.eventObjectId == this.alarm?.eventObjectId) this.alarm = alarm
            this.alarm?.let { setupAlarmStatus(it) }
        }
    }

    /**
     * Plays a local file path through a progressive source. The player view's controller appears
     * only on tap and hides after 3000 ms.
     */
    private fun initializePlayer(videoUri: String?) {
        val userAgent: String = Util.getUserAgent(this, applicationInfo.name)
        val httpDataSourceFactory = DefaultDataSourceFactory(
            this,
            userAgent
        )

        val mediaSourceFactory = ProgressiveMediaSource.Factory(httpDataSourceFactory)
        val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(videoUri!!))

        // An existing player is reused; onPause and onDestroy set it to null, so after a pause a
        // new one is built.
        if (videoPlayer == null)
            videoPlayer = SimpleExoPlayer.Builder(this)
                .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                .build()

        videoPlayer?.also {
            it.addListener(this)
            binding?.layoutAlarmPlayer?.player?.setPlayer(it)
            // playWhenReady and the seek apply the resume point saved by releasePlayer.
            it.playWhenReady = mIsPlayWhenReady
            it.seekTo(mCurrentWindow, mPlaybackPosition)
            it.setMediaSource(mediaSource, true)
            it.play()
            it.prepare()
        }

        binding?.layoutAlarmPlayer?.player?.setControllerShowTimeoutMs(3000)
        binding?.layoutAlarmPlayer?.player?.setControllerAutoShow(false)
        // Consumes every touch on the player view and toggles the controller on finger up, so the
        // view never shows the controller by itself.
        binding?.layoutAlarmPlayer?.player?.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (binding?.layoutAlarmPlayer?.player?.isControllerVisible == true)
                    binding?.layoutAlarmPlayer?.player?.hideController()
                else
                    binding?.layoutAlarmPlayer?.player?.showController()
            }
            return@OnTouchListener true
        })

        fullScreenButton = binding?.layoutAlarmPlayer?.player?.findViewById(R.id.eo)
        muteButton = binding?.layoutAlarmPlayer?.player?.findViewById(R.id.fo)

        videoPlayer?.volume = 1.0f

        setListeners()

        // setMediaSource with resetPosition true moves playback to the default position, so a
        // saved non-zero position is sought again here.
        if (mPlaybackPosition != 0L) {
            videoPlayer?.seekTo(mCurrentWindow, mPlaybackPosition)
        }
    }

    /**
     * True only when there is something to play, monitoring is on, and either the alarm is still
     * open or the preference says an alarm is triggered. Example: with no alarm the URL length
     * falls back to 0, so the result is false even when the preference is set.
     */
    private fun isAlarmTriggered(): Boolean {
        return ((alarm != null && !alarm?.isAlarmFinished!!) || MonitoringManager.getInstance().isAlarmTriggeredPref())
                && MonitoringManager.getInstance().isMonitorEnabled()
                && (alarm?.equVideoUrls?.length ?: 0) > 0
    }

    /**
     * Adds the floating alarm overlay to the window once, then only shows or hides it on later
     * calls. The lookup by id detects an overlay that was already added.
     */
    private fun setUpState(activity: Activity) {
        val alarmLayout =
            activity.window.findViewById<ConstraintLayout>(R.id.Kj0)
        if (alarmLayout == null) {
            if (isAlarmTriggered()) {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.Uo, null)
                val alarmFab = view.findViewById<AlarmFab>(R.id.gp)
                // This transitionName must match the "fab" name passed to
                // makeSceneTransitionAnimation, so the container animates into
                // AlarmSetOffActivity.
                alarmFab.findViewById<LinearLayout>(R.id.tS).apply {
                    transitionName = "fab"
                }.also { fabContainer ->
                    alarmFab.startAnim()
                    alarmFab.setOnClickListener {
                        val options =
                            ActivityOptions.makeSceneTransitionAnimation(
                                activity,
                                fabContainer,
                                "fab"
                            )
                        activity.startActivity(
                            Intent(activity, AlarmSetOffActivity::class.java),
                            options.toBundle()
                        )
                        alarmFab?.let { fab -> ViewUtils2.hide(fab) }
                    }
                }
                // Added on top of the existing content with MATCH_PARENT in both directions, not
                // inside the binding's layout.
                activity.window.addContentView(
                    view,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        } else {
            // On later calls the overlay follows MonitoringManager's video availability, not
            // isAlarmTriggered.
            if (!MonitoringManager.getInstance().isAlarmVideoAvailable()) {
                ViewUtils2.hide(alarmLayout)
            } else {
                ViewUtils2.show(alarmLayout)
                alarmLayout.findViewById<AlarmFab>(R.id.gp)?.let {
                    ViewUtils2.show(it)
                }
            }
        }
    }

    /**
     * Chooses between two looks. The active look applies when the monitoring center has not yet
     * updated the alarm and the screen was not opened from the list. It clears the image tint and
     * shows the live, multi-view and note controls. The handled look tints the image and hides
     * those controls.
     */
    private fun setupAlarmStatus(alarm: Alarm) {
        if (!alarm.isMonitoringCenterUpdated && !mIsFromActivityList) {
            binding?.layoutAlarmPlayer?.iv?.colorFilter = null
            binding?.layoutAlarmPlayer?.tvAlarmType?.setTextColor(ContextCompat.getColor(this, R.color.t6))
            binding?.cvHelpSent?.let { ViewUtils2.hide(it) }
            binding?.tvGotoLive?.let { ViewUtils2.show(it) }

            // Multi-view is offered only when at least two devices are visible; with one device it
            // would show a single camera.
            if(DevicesManager.getInstance().visibleDevices.size > 1) {
                binding?.tvMultiView?.let { ViewUtils2.show(it) }
            } else {
                binding?.tvMultiView?.let { ViewUtils2.hide(it) }
            }

            binding?.tvNote?.let { ViewUtils2.show(it) }
        } else {
            binding?.layoutAlarmPlayer?.iv?.setColorFilter(
                ContextCompat.getColor(this, R.color.z)
            )
            binding?.layoutAlarmPlayer?.tvAlarmType?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.U2
                )
            )
            binding?.tvGotoLive?.let { ViewUtils2.hide(it) }
            binding?.tvMultiView?.let { ViewUtils2.hide(it) }
            binding?.tvNote?.let { ViewUtils2.hide(it) }
        }
    }

    private fun registerObserver() {
        with(MonitoringManager.getInstance()) {
            observeNonNull(
                this@AlarmTriggeredActivity,
                alarmLiveData,
                this@AlarmTriggeredActivity::handlerAlarmTriggerResponse
            )

            observeNonNull(
                this@AlarmTriggeredActivity,
                alertsLiveData,
                this@AlarmTriggeredActivity::handlerAlarmAlertListResponse
            )
        }

        viewModel?.alarmResponse?.run {
            observeNonNull(
                this@AlarmTriggeredActivity,
                this,
                this@AlarmTriggeredActivity::handlerAlarmResponse
            )
        }
    }

    /**
     * Reads position, window and playWhenReady before release, because the released player can no
     * longer report them. The view is detached first so it does not keep a released player.
     * Calling it again is a no-op, since the field becomes null.
     */
    private fun releasePlayer() {
        videoPlayer?.let {
            it.stop()
            mPlaybackPosition = it.currentPosition
            mCurrentWindow = it.currentWindowIndex
            mIsPlayWhenReady = it.playWhenReady
            binding?.layoutAlarmPlayer?.player?.setPlayer(null)
            it.release()
            videoPlayer = null
        }
    }

    /**
     * Copies the clip to a path built from the alarm time with an .mp4 suffix, then saves
     * videoPath to the gallery and shows a toast. Any failure, such as a null videoPath or alarm,
     * is printed and only removes the spinner.
     */
    private fun saveAlertVideo() {
        try {
            showLoading()

            val resultFile = FileUtils.buildFilePathAt(
                ".mp4",
                this,
                alarm?.createAt!!
            )

            val outFile = File(resultFile)
            // An existing file at that path is kept, so saving the same alarm twice does not copy
            // again.
            if (!outFile.exists()) {
                val inputStream = FileInputStream(videoPath)
                val outputStream = FileOutputStream(resultFile)

                val buf = ByteArray(8 * 1024) // 8K buffer
                var bytesRead: Int
                // read returns -1 at end of stream, so the loop stops there after writing each
                // chunk of up to 8192 bytes.
                while ((inputStream.read(buf).also { bytesRead = it }) > 0) {
                    outputStream.write(buf, 0, bytesRead)
                }
                inputStream.close()
                outputStream.close()
            }
            com.syvolin.base.util.FileUtils.saveToGallery(this, videoPath, false)
            helper.showToast(R.string.JB2)
            dismissLoading()

        } catch (e: Exception) {
            e.printStackTrace()
            dismissLoading()
        }
    }

    /**
     * Wires the two buttons found inside the player view. It runs on each initializePlayer, and
     * each run replaces the previous listeners.
     */
    private fun setListeners() {
        fullScreenButton?.setOnClickListener {
            // Flips between fixed landscape and portrait; in landscape, onCreate hides the title
            // and sets the window to full screen.
            requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        // isMute outlives the player, but initializePlayer sets the volume to 1.0.
        muteButton?.setOnClickListener {
            isMute = !isMute
            if (isMute) {
                muteButton?.setImageResource(R.drawable.NT)
                videoPlayer?.volume = 0.0f
            } else {
                muteButton?.setImageResource(R.drawable.PT)
                videoPlayer?.volume = 1.0f
            }
        }
    }

    /**
     * Fills the header from the current alarm and device, then gets a playable clip. A local file
     * is played at once; otherwise the clip is downloaded to localVideoFilePath and played when
     * the download completes. A failed download leaves the player empty.
     */
    private fun setUpAlarmTriggered() {
        alarm?.let { alarm ->
            alarm.uid?.let { alarmUid ->
                deviceInfo = DevicesManager.getInstance().findByDid(alarmUid)
                binding?.layoutAlarmPlayer?.tvCameraName?.text = deviceInfo?.nickName

                binding?.layoutAlarmPlayer?.tvAlarmType?.text =
                    StringFormatUtils.format3(
                        getString(R.string.Mg2),
                        AppDateUtil.formatMonthDayTime12(alarm.createAt)
                    )
            }
        }

        // The Alert carries the URLs and passwords that AlertVideoDownloadTask is given together
        // with the download source and target.
        val alert = Alert()
        alarm?.let {
            alert.alert_id = it.eventObjectId
            alert.mDid = it.uid
            alert.videoPassword = it.equVideoPassword
            alert.mVideoUrl = it.equVideoUrls
            alert.mImageUrl = it.equPicUrls
            alert.photoPassword = it.equPicPassword

            if (File(it.localVideoFilePath).exists()) {
                videoPath = it.localVideoFilePath
                initializePlayer(it.localVideoFilePath)
            } else {
                AlertVideoDownloadTask(
                    alert,
                    this,
                    object : AlertVideoDownloadTask.DownloadCallback {
                        override fun onDownloaded(alert: Alert, path: String) {
                            videoPath = path
                            initializePlayer(path)
                        }

                        override fun onFailed(alert: Alert) {
                        }
                    }).execute(it.equVideoUrls, (it.localVideoFilePath))
            }
            // The status is drawn right away, without waiting for the download.
            setupAlarmStatus(it)
        }
    }

    /**
     * Goes back to MainActivity, naming the fragment to show in the "main_fragment" extra, and
     * asks the ViewModel to show a toast. If the ViewModel is null, no toast is shown.
     */
    fun moveToSecurityTab() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(
            "main_fragment",
            R.id.mg0
        )
        // CLEAR_TOP removes any activities above an existing MainActivity, including this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)

        viewModel?.showToastMessage(80010)
    }

    /**
     * In landscape, back first returns to portrait; a second press leaves the screen.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The intent extras pick the entry path, and each path ends with the alarm set or with a move
     * to the security tab. The player view is then given pinch zoom and the action buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // These calls come before super.onCreate and setContentView, because window features must
        // be requested before content is added.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityPmAlarmTriggeredBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(R.string.Nf2)
        // Manage the case here where intent is coming from the activity list
        val intentFromMonitoring =
            intent.getStringExtra("INTENT_KEY_PRO_MONITORING_ALARM_TRIGGER_PLAY_FROM")
        // The list paths turn the serialized history entry into an Alarm and hide the live-only
        // controls before any status is drawn.
        if (intentFromMonitoring == "KEY_PRO_MONITORING_ALARM_TRIGGER_PLAY_FROM_SECURITY" || intentFromMonitoring == "KEY_PRO_MONITORING_ALARM_TRIGGER_PLAY_FROM_VIEW_ALL") {
            mIsFromActivityList = true
            binding?.cvHelpSent?.let { ViewUtils2.hide(it) }
            binding?.tvGotoLive?.let { ViewUtils2.hide(it) }
            binding?.tvMultiView?.let { ViewUtils2.hide(it) }
            binding?.tvNote?.let { ViewUtils2.hide(it) }

            val alarmTriggerInfo =
                intent.getSerializableExtra("INTENT_KEY_PRO_MONITORING_ALARM_TRIGGER_PLAY_INFO") as MonitorOptHistoryResponse.MonitorOptHistoryInfo?
            alarm = MonitorOptHistoryResponse.toAlarm(alarmTriggerInfo)

            alarm?.let { alarmData ->
                alarmData.uid?.let {
                    deviceInfo = DevicesManager.getInstance().findByDid(it)
                }
            }

            MonitoringManager.getInstance().apply {
                // A null history entry or relationId throws here.
                getAlarmTriggerAlerts(alarmTriggerInfo?.relationId!!, getCurrentUserId())
            }
        } else if (intent.hasExtra("eventId")) {
            val eventId = intent.getStringExtra("eventId")
            val ownerId = intent.getStringExtra("ownerId")

            // Only with both ids is the ViewModel built and the detail fetched; otherwise the user
            // is sent to the security tab.
            if (eventId != null && ownerId != null) {
                AppModuleManager.yiAppComponent.injectAlarmTriggered(this)
                viewModel =
                    ViewModelProviders.of(this, viewModelFactory)
                        .get(AlarmSetOffViewModel::class.java)

                registerObserver()
                viewModel?.getAlarmDetailByEventId(AlarmByEventIdRequest(eventId, ownerId))
            } else {
                moveToSecurityTab()
            }

            // Also asks for the latest alarm, which handlerAlarmTriggerResponse may receive
            // through the observers.
            MonitoringManager.getInstance().getLatestAlarmTrigger()
        } else {
            // Fallback: use the alarm MonitoringManager already holds and leave when it or its uid
            // is missing.
            alarm = MonitoringManager.getInstance().alarmLiveData.value
            if (alarm == null || alarm?.uid == null) {
                moveToSecurityTab()
            }

            registerObserver()
        }

        // Everything in this block, including the button listeners and registerObserver, runs only
        // when the player view exists.
        binding?.layoutAlarmPlayer?.player?.let { playerView ->
            scaleGestureDetector = ScaleGestureDetector(this, PlayerZoomListener(playerView))

            binding?.tvNote?.text = getString(R.string.ph0)

            binding?.tvGotoLive?.setOnClickListener {
                val intent = Intent(this, PlayerActivity::class.java)
                intent?.putExtra("is_need_pin_code", deviceInfo?.isSetPincode == 1)
                intent?.putExtra("uid", deviceInfo?.UID)
                startActivity(intent)
            }

            binding?.tvMultiView?.setOnClickListener {
                val multiViewIntent = Intent(this, MultiPlayerActivity::class.java)
                multiViewIntent.putExtra(MultiPlayerFragment2.getShowMultiCloudPlayerKey(), false)
                multiViewIntent.putExtra("PRO_MONITORING_STATUS",
                    MonitoringManager.getInstance().isPlanInService())
                startActivity(multiViewIntent)
            }

            binding?.btnDownloadVideo?.setOnClickListener {
                saveAlertVideo()
            }

            binding?.btnShareVideo?.setOnClickListener {
                shareAlertVideo()
            }

            // Stores the list flag, the alarm time and the device UID in SecurePreferences, then
            // opens PlayerActivity or CameraPlayerActivity for cloud playback, depending on
            // AppConfig2. A null alarm time or deviceInfo throws here.
            binding?.btnPlayCompleteVideo?.setOnClickListener {
                SecurePreferences.getDefault()
                    .putBoolean("PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST", true)

                SecurePreferences.getDefault()
                    .putLong("PRO_MONITORING_PLAYER_FROM_ACTIVITY_TIME", alarm?.createAt!!)

                SecurePreferences.getDefault()
                    .putString("PRO_MONITORING_PLAYER_ALARM_TRIGGER_UID", deviceInfo?.UID)

                var intent: Intent?
                intent = if (AppConfig2.isAlwaysEnabled()) {
                    Intent(this@AlarmTriggeredActivity, PlayerActivity::class.java)
                } else {
                    Intent(this@AlarmTriggeredActivity, CameraPlayerActivity::class.java)
                }
                intent?.putExtra("CLOUD_INTRO_PATH", ServerUrls.getCloudVideoUrl())
                intent?.putExtra("is_need_pin_code", deviceInfo?.isSetPincode == 1)

                intent?.putExtra("uid", deviceInfo!!.UID)

                intent?.putExtra("FROM_CLOUD", true)

                // The alert time is passed only when it is positive; 0 sends no time at all.
                alarm?.createAt?.let {
                    if (it > 0) {
                        intent?.putExtra("alert_time", it)
                    }
                }

                startActivity(intent)
            }

            registerObserver()

            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewUtils2.hide(titleBar)
            }
        }
    }

    /**
     * Resets the flag set by the complete-video button, so it stays true only while this screen
     * exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()

        SecurePreferences.getDefault().putBoolean("PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST", false)
    }

    /**
     * The new intent is not read; the screen is rebuilt from the alarm already held.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setUpAlarmTriggered()
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    /**
     * Hides the controller once the clip has played to the end.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState === Player.STATE_ENDED) {
            binding?.layoutAlarmPlayer?.player?.hideController()
        }
    }

    /**
     * This runs before onResume, so the setUpAlarmTriggered call there builds the player from
     * these restored values.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Restore state on screen rotation
        // Restore state fields
        mCurrentWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW)
        mPlaybackPosition = savedInstanceState.getLong(STATE_RESUME_POSITION)
        exoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        setUpAlarmTriggered()
    }

    /**
     * Stores the resume point that releasePlayer captured in onPause, together with the fullscreen
     * flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        // Save player state here

        exoPlayerFullscreen = !exoPlayerFullscreen
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_RESUME_WINDOW, mCurrentWindow)
        outState.putLong(STATE_RESUME_POSITION, mPlaybackPosition)
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, exoPlayerFullscreen)
        super.onSaveInstanceState(outState)
    }

    /**
     * Passes every activity-level touch to the pinch detector and always reports it as handled.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        event?.let {
            scaleGestureDetector?.onTouchEvent(it)
        }
        return true
    }

    /**
     * Shares the local clip through a content URI and grants read access, with the MIME type given
     * by the content resolver.
     */
    private fun shareAlertVideo() {
        val path = videoPath ?: return
        val imgPath = MediaUriHelper.getContentUri(this, File(path))

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_STREAM, imgPath)

        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sendIntent.setDataAndType(imgPath, contentResolver.getType(imgPath))

        startActivity(sendIntent)
    }
}
