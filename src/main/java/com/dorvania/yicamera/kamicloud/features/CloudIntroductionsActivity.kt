/*
 * Shows the cloud-service introduction screen with an autoplaying promo video and sends the user
 * on to purchase, a feature list, or a cancellation web page. onCreate reads the launch extras
 * into fields, sets button texts and visibility, and wires the click handlers plus an event-bus
 * subscription that closes the screen. The player is built in onResume and released in onPause, so
 * each return to the foreground creates a fresh player and restarts the video. The Next button
 * picks one of three purchase paths from the hideGooglePay and needGoStrip flags, checked in that
 * order. A companion reference lets other code reach the live instance until it is destroyed.
 */
package com.dorvania.yicamera.kamicloud.features

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.config.AppConfig2
import app.event.file.UiOptions
import app.config.CountryManager
import log.AppLog
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityCloudIntroductionsBinding
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper
import com.dorvania.yicamera.util.PlatformUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.DensityUtils
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import eventbus.AppConstants2
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

@Route(path = "/system/cloud_introduction")
class CloudIntroductionsActivity : BaseActivity() {

    /**
     * Read from the CAN_BACK extra; when false, going back first opens the cancellation web page.
     */
    private var canBack = false
    private var binding: ActivityCloudIntroductionsBinding? = null
    private var hideGooglePay: Boolean = false
    /**
     * When true, and hideGooglePay is false, the Next button hands off through handleUidCloud
     * instead of launchPurchase.
     */
    private var needGoStrip = false
    private var disposable: Disposable? = null
    private var uid: String? = ""
    private var from: String? = ""
    lateinit var cloudId: String
    /**
     * Set from remote config in onCreate; selects the alternative set of button and label strings
     * in setObservers.
     */
    private var intriguing = false
    private var showSkip = false

    /**
     * Created on first access, which is the checkTrailStatus call in onCreate, and scoped to this
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(CloudFeatureViewModel::class.java)
    }

    /**
     * Assigned in startPlayer on every resume; because it is lateinit, any use before the first
     * startPlayer throws.
     */
    lateinit var featuresVideoViewNew: SimpleExoPlayer
    var muteButton: ImageButton? = null
    var replayButton: ImageButton? = null
    var playButton: ImageButton? = null
    var exoPause: ImageButton? = null

    override fun onBackPressed() {
        // The back event is reported under one of two names, depending on whether the launching
        // intent marks the payment flow.
        if (intent.getBooleanExtra(AppConstants2.comingFromGroupCPaymentFlow, false)) {
            StatisticHelper.sendEvent(this, false, "PCIBCK_CLK_PMA", HashMap())
        } else {
            StatisticHelper.sendEvent(this, false, "PCIBCK_CLK_OP", HashMap())
        }
        // Both paths end in super.onBackPressed; when canBack is false the cancellation page is
        // started first.
        if (needBackToNoCloudIntroductions()) {
            goToNewCancelH5Page()
        }
        super.onBackPressed()
    }

    private fun needBackToNoCloudIntroductions() = !canBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If inflation fails, the method returns before any field or listener is set up, so
        // binding stays null and the binding-guarded steps in onResume and onPause do nothing.
        try {
            binding = ActivityCloudIntroductionsBinding.inflate(layoutInflater)
            setContentView(binding?.root ?: return)
        } catch (e: Exception) {
            e.printStackTrace()
            helper?.showShortToast("Please install from Google Play")
            return
        }
        mActivity = this
        // Clearing the translucent flag and enabling bar background drawing let the statusBarColor
        // assignment take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.wx)
        canBack = intent.getBooleanExtra("CAN_BACK", false)
        hideGooglePay = intent.getBooleanExtra("HIDE_GOOGLE_PAY", false)
        uid = intent.getStringExtra("uid")
        val config = FirebaseRemoteConfigHelper.getPremiumCloudIntriguing()
        intriguing = config?.config?.intriguingWording == true
        from = intent.getStringExtra("INTENT_FROM")
        // Falls back to an empty string so the lateinit property is always initialized once
        // onCreate gets past inflation.
        cloudId = intent.getStringExtra("cloud_id") ?: ""
        needGoStrip = intent.getBooleanExtra("need_go_strip", false)
        // The player is forced visible here, which is what makes onResume start playback and
        // onPause release it.
        binding?.apply {
            player.visibility = View.VISIBLE
            tvCloudTip.visibility = View.GONE
            tvVideoRecordingDesc.visibility = View.GONE
            tvSmartAINote.visibility = View.GONE
        }
        setObservers()
        setListeners()
        viewModel.checkTrailStatus()
        // && binds tighter than ||, so skip shows when the screen came from camera pairing with
        // alertMode 1, or whenever the skip extra is true; coming from pairing with alertMode 0
        // and no extra gives false.
        showSkip = from == "fromCameraPairedSuccess" && AccountManager.getInstance().alertMode == 1 || intent.getBooleanExtra("skip", false)
        binding?.apply {
            if (showSkip) {
                // With skip shown, Next is moved off the bottom edge to sit 10dp above the O9
                // view, and skip takes the bottom position.
                val params = btnNext.layoutParams as RelativeLayout.LayoutParams
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.addRule(RelativeLayout.ABOVE, R.id.O9)
                params.bottomMargin = DensityUtils.dpToPxInt(10.0f, this@CloudIntroductionsActivity)
                val skipParams = btnSkip.layoutParams as RelativeLayout.LayoutParams
                skipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            btnSkip.visibility = if (showSkip) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        StatisticHelper.sendEvent(this, false, "PremiumCloud_Visit", HashMap())
        // The smart AI section is hidden when the AI banner check passes or when running
        // simulated.
        if (AppConfig2.shouldShowAiBanner() || PlatformUtils.isSimulated()) {
            binding?.rlSmartAI?.visibility = View.GONE
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        handleNotch()
    }

    private fun handleNotch() {
    }

    private fun setObservers() {
        binding?.apply {
            // Runs once and only sets static texts; the Next label depends on both the intriguing
            // flag and whether the cloud feature is already enabled.
            if (intriguing) {
                if (CloudManager.getInstance().isFeatureEnabled) {
                    btnNext.text = getString(R.string.tV0)
                } else {
                    btnNext.text = getString(R.string.uV0)
                }
                tvSaveAllVideo.text = getString(R.string.cW0)
                tvCloudTip.text = getString(R.string.bW0)
            } else {
                if (CloudManager.getInstance().isFeatureEnabled) {
                    btnNext.text = getString(R.string.KW0)
                } else {
                    btnNext.text = getString(R.string.e52)
                }
            }
        }
    }

    private fun startPlayer() {
        // Builds a new player instance on each call; onPause and the replay handler release the
        // previous one first.
        featuresVideoViewNew = SimpleExoPlayer.Builder(this@CloudIntroductionsActivity).build()
        muteButton = binding?.player?.findViewById(R.id.fo)
        replayButton = binding?.player?.findViewById(R.id.go)
        playButton = binding?.player?.findViewById(R.id.xo)
        exoPause = binding?.player?.findViewById(R.id.wo)
        // Replay stays hidden until playback reaches STATE_ENDED.
        replayButton?.visibility = View.INVISIBLE
        // In setAudioListeners, selected means sound on, but the player volume is not set here.
        muteButton?.isSelected = true
        binding?.ivAlbum?.visibility = View.VISIBLE
        binding?.player?.player = featuresVideoViewNew
        // The video choice uses the same AI banner check that hides the smart AI section in
        // onCreate.
        val uri = if (AppConfig2.shouldShowAiBanner()) {
            "https://media.vendor.example/cloud_without_smart_detection"
        } else {
            "https://media.vendor.example/onbaording_upsell_video.mp4"
        }
        val mediaItem = MediaItem.fromUri(uri)
        val mediaSource = buildMediaSource(mediaItem)
        featuresVideoViewNew.setMediaSource(mediaSource)
        featuresVideoViewNew.play()
        // On end, only replay is shown; the album image covering the player is hidden once
        // STATE_READY arrives.
        featuresVideoViewNew.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_ENDED -> {
                        // Video has ended
                        replayButton?.visibility = View.VISIBLE
                        playButton?.visibility = View.GONE
                        exoPause?.visibility = View.GONE
                    }
                }

                if (state == Player.STATE_READY) {
                    binding?.ivAlbum?.visibility = View.GONE
                }
            }
        })

        // Together with the earlier play() call, this makes playback start as soon as prepare has
        // buffered enough.
        featuresVideoViewNew.playWhenReady = true
        featuresVideoViewNew.prepare()
        setAudioListeners()
        // Replay rebuilds the player from scratch instead of seeking, which also looks up the view
        // buttons and registers the listeners again.
        replayButton?.setOnClickListener {
            releasePlayer()
            startPlayer()
            replayButton?.visibility = View.GONE
            playButton?.visibility = View.GONE
            exoPause?.visibility = View.GONE
        }
    }

    private fun buildMediaSource(mediaItem: MediaItem): MediaSource {
        // The second argument is the user agent string sent with the HTTP requests for the video.
        val dataSourceFactory = DefaultDataSourceFactory(this, "iot")
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)
    }

    private fun setListeners() {
        // Any UiOptions event on the bus closes this screen; the subscription is bound to the
        // activity's scope and also disposed in onDestroy.
        disposable = RxBus.getInstance().toObservable(UiOptions::class.java).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                finish()
            }

        binding?.backButton?.setOnClickListener {
            onBackPressed()
        }

        binding?.btnSkip?.setOnClickListener {
            goToNewCancelH5Page()
        }

        binding?.skipButton?.setOnClickListener {
            StatisticHelper.reportEvent(this, "ButWait_Skip", null)
            onBackPressed()
        }

        // Forwards the title and extra strings only when present, along with hideGooglePay;
        // onActivityResult matches request code 0.
        binding?.btnSeeAllFeatures?.setOnClickListener {
            val intent = Intent(this@CloudIntroductionsActivity, CloudFeaturesActivity::class.java)
            if (getIntent().hasExtra("INTENT_KEY_WEBLOAD_TITLE")) {
                intent.putExtra("INTENT_KEY_WEBLOAD_TITLE", getIntent().getStringExtra("INTENT_KEY_WEBLOAD_TITLE"));
            }
            if (getIntent().hasExtra("extra")) {
                intent.putExtra("extra", getIntent().getStringExtra("extra"));
            }
            intent.putExtra("HIDE_GOOGLE_PAY", hideGooglePay)
            startActivityForResult(intent, 0)
        }

        binding?.btnNext?.setOnClickListener {
            gotoNext()
        }
    }

    private fun gotoNext() {
        AppLog.delegate.debug("introduction uid = $uid")
        StatisticHelper.sendEvent(this, false, "PremiumCloud_Buy_Click", HashMap())
        if (intent.getBooleanExtra(AppConstants2.comingFromGroupCPaymentFlow, false)) {
            StatisticHelper.sendEvent(this, false, "PCICTA_CLK_PMA", HashMap())
        } else {
            StatisticHelper.sendEvent(this, false, "PCICTA_CLK_OP", HashMap())
        }
        if ("FROM_LEARN_MORE" == from) {
            StatisticHelper.sendEvent(this, true, "wp2c_buybtn_clk", HashMap())
        }
        when {
            hideGooglePay -> CloudManager.getInstance().openDefaultCloud(cloudId, uid)
            needGoStrip -> CloudManager.getInstance().handleUidCloud(this, cloudId, uid)
            else -> CloudManager.getInstance().launchPurchase(cloudId, uid)
        }
    }

    private fun goToNewCancelH5Page() {
        val intent = Intent(this, InternationalPurchaseActivity::class.java)
        // The page path depends on the server environment and carries uid and a fixed closeType of
        // 10 as query parameters.
        intent.putExtra(
            "path",
            (if (CountryManager.isTestServer()) "http://test-h5.vendor.example/apph5/#/newCancel" else "https://h5.vendor.example/apph5/#/newCancel") + "?uid=" + uid + "&closeType=10"
        )
        // uid is read again from the launching intent instead of the field, though both come from
        // the same extra.
        intent.putExtra("uid", getIntent().getStringExtra("uid"))
        startActivity(intent)
        // finish removes this screen, so going back from the web page does not return here.
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the feature list, opened with request code 0, closes this screen;
        // other results leave it open.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The visibility check tracks whether onCreate got past inflation, since the player view
        // is made visible there.
        if (binding?.player?.visibility == View.VISIBLE) {
            startPlayer()
        }
    }

    override fun onPause() {
        if (binding?.player?.visibility == View.VISIBLE) {
            releasePlayer()
        }
        super.onPause()
    }

    private fun releasePlayer() {
        featuresVideoViewNew.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        // Clears the shared reference only if it still points to this instance, so a newer
        // instance that already replaced it is kept.
        if (mActivity === this) {
            mActivity = null
        }
    }

    private fun setAudioListeners() {
        muteButton?.setOnClickListener {
            // Toggles the selection, then maps selected to full volume 1 and unselected to 0.
            muteButton?.isSelected = muteButton?.isSelected != true
            val volumeLevel = if (muteButton?.isSelected == true) 1f else 0f
            featuresVideoViewNew.volume = volumeLevel
        }
    }

    companion object {
        /**
         * Assigned in onCreate and cleared in onDestroy; holds the most recently created instance.
         */
        var mActivity: CloudIntroductionsActivity? = null
    }
}
