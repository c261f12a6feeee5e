/*
 * Shows an upsell screen for a security plan, picking one of two layouts from a remote config and
 * showing either a banner image or an auto-playing promo video. onCreate reads the config once,
 * inflates the matching stub into flUpSell, fills in the media, and sets click handlers. Those
 * handlers open the purchase sheet, the intro slides or the camera-compatibility screen, or simply
 * finish. The player is built in initializePlayer, paused in onPause (and by the listener if it
 * becomes ready while the screen is not resumed), and released in onDestroy.
 */
package com.dorvania.yicamera.ui.fenratia.upsell

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.dorvania.yicamera.R
import com.dorvania.yicamera.braze.BrazeTrackingHelper
import com.dorvania.yicamera.ui.fenratia.SecurityCameraSupportActivity
import com.dorvania.yicamera.ui.fenratia.purchase.SecurityPurchaseFragment
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.IntroductionActivity
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper
import com.dorvania.yicamera.util.GlideUtils
import com.dorvania.yicamera.view.IntroView
import com.braze.Braze
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.ViewUtils2
import app.billing.BillingManager
import java.io.Serializable

class ProSecurityUpsellActivity : SimpleBarRootActivity() {

    /**
     * Read once in onCreate and read again by the try button's click handler. If it is null or its
     * showDesign matches neither design, no stub is added, so the lookups inside flUpSell find
     * nothing and those links get no listeners.
     */
    private var proSecurityPlanUpSellConfig: FirebaseRemoteConfigHelper.ProSecurityOnBoardingConfigV2? = null
    /**
     * Created in code rather than taken from the layout. Its layoutResource must be set before it
     * is added and shown, and cvContent and the other views are looked up only after that, so they
     * exist only once the chosen layout is in place.
     */
    private var vsUpSell: ViewStub? = null
    /**
     * false means full volume (1f). It is flipped only by the mute button's click handler.
     */
    var isMute = false
    private var playerInitialized: Boolean = false

    /**
     * These three are assigned only in initializePlayer, so on the banner path they stay
     * uninitialized and any read of them would throw.
     */
    lateinit var muteButton: ImageButton
    lateinit var replayButton: ImageButton
    lateinit var playButton: ImageButton
    private var tvLearnMore: TextView? = null
    private var tvCheckCompatibility: TextView? = null

    private var cvContent : CardView ? = null

    private var player: SimpleExoPlayer? = null
    /**
     * A single instance is kept so the listener that is added in initializePlayer is the same
     * object that is removed in releasePlayerData.
     */
    private val playerEventListener = PlayerEventListener()

    /**
     * Maps player state to controls: the loader is shown while buffering, the loader and thumbnail
     * are hidden once ready, and replay replaces play and pause at the end.
     */
    private inner class PlayerEventListener : Player.Listener {

        private fun hideButton(button: ImageButton) {
            button.visibility = View.GONE
        }

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> {
                    val loader = findViewById<ProgressBar>(R.id.loader)
                    ViewUtils2.show(loader)
                }
                Player.STATE_READY -> {
                    val loader = findViewById<ProgressBar>(R.id.loader)
                    ViewUtils2.hide(loader)
                    val imageView = findViewById<ImageView>(R.id.ivThumbnail)
                    ViewUtils2.hide(imageView)
                    // Readiness can arrive after onPause, for example when buffering finishes in
                    // the background. Because playWhenReady is true, playback would then start off
                    // screen, so it is paused here unless the activity is resumed.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && player != null && player!!.isPlaying) {
                        player!!.pause()
                    }
                }
                Player.STATE_ENDED -> {
                    replayButton.visibility = View.VISIBLE
                    // The hide is posted so that it runs after the current state event has
                    // finished dispatching, rather than in the middle of it.
                    playButton.post { hideButton(playButton) }
                    val pauseButton = findViewById<ImageButton>(R.id.exo_pause)
                    pauseButton.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pro_security_upsell)
        // The translucent flag must be cleared and the bar-background flag set for the
        // statusBarColor on the next line to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        hideToolBar(true)
        vsUpSell = ViewStub(this)
        vsUpSell?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        proSecurityPlanUpSellConfig = FirebaseRemoteConfigHelper.getProSecurityOnboardingConfigV2()

        // One params object is shared by both designs: full width, content height and a 12dp
        // bottom margin under the card.
        val contentHeight = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        contentHeight.bottomMargin = resources.getDimensionPixelSize(R.dimen.layout_margin_12dp)
        // Design A shows the price and a separate continue link, and its try button always goes to
        // the purchase flow.
        if (proSecurityPlanUpSellConfig?.showDesign == FirebaseRemoteConfigHelper.ProSecurityOnBoardingConfigV2.getTypeA()) {
            vsUpSell?.layoutResource = R.layout.layout_pro_sec_upsell_a
            findViewById<FrameLayout>(R.id.flUpSell).addView(vsUpSell)
            vsUpSell?.let { ViewUtils2.show(it) }

            cvContent = findViewById<FrameLayout>(R.id.flUpSell)?.findViewById<CardView>(R.id.cvContent)
            cvContent?.layoutParams = contentHeight

            val tvPrice = findViewById<TextView>(R.id.tvPrice)
            ViewUtils2.show(tvPrice)

            val tvContinue = findViewById<TextView>(R.id.tvContinue)
            ViewUtils2.show(tvContinue)

            // A null or empty video URL falls back to a static banner loaded through Glide with a
            // local drawable. Otherwise the player container is shown instead.
            if (proSecurityPlanUpSellConfig?.videoUrl.isNullOrEmpty()) {
                GlideUtils.displayUrl(
                    this,
                    proSecurityPlanUpSellConfig?.imageUrl,
                    R.drawable.ic_security_no_sub_bg,
                    R.drawable.ic_security_no_sub_bg,
                    findViewById<ImageView>(R.id.ivBanner)
                )
                findViewById<ImageView>(R.id.ivBanner).let { iv -> ViewUtils2.show(iv) }
                findViewById<CardView>(R.id.cvPlayerContainer).let { cv -> ViewUtils2.hide(cv) }

            } else {
                findViewById<ImageView>(R.id.ivBanner).let { iv -> ViewUtils2.hide(iv) }
                findViewById<CardView>(R.id.cvPlayerContainer).let { cv -> ViewUtils2.show(cv) }
                // The !! cannot fail here, because isNullOrEmpty returned false, so the URL is
                // non-null.
                initializePlayer(proSecurityPlanUpSellConfig?.videoUrl!!)
            }

            // New users, who are also the ones offered the plan offer in goToPurchaseFlow, get the
            // offer wording on the button.
            if (BillingManager.instance.isNewUser()) {
                val upsellButton = findViewById<TextView>(R.id.tvProSecurityTry)
                upsellButton.text = getString(R.string.kami_pro_security_offer_page__button)
            }

        } else if (proSecurityPlanUpSellConfig?.showDesign == FirebaseRemoteConfigHelper.ProSecurityOnBoardingConfigV2.getTypeB()) {
            // Design B hides the price and the continue link and labels the button Continue. In
            // this design a checkbox decides whether the button buys the plan or leaves the
            // screen.
            vsUpSell?.layoutResource = R.layout.layout_pro_sec_upsell_b
            findViewById<FrameLayout>(R.id.flUpSell).addView(vsUpSell)
            vsUpSell?.let { ViewUtils2.show(it) }

            cvContent = findViewById<FrameLayout>(R.id.flUpSell)?.findViewById<CardView>(R.id.cvContent)
            cvContent?.layoutParams = contentHeight

            findViewById<TextView>(R.id.tvProSecurityTry).setText(R.string.general_continue)

            val tvPrice = findViewById<TextView>(R.id.tvPrice)
            ViewUtils2.hide(tvPrice)

            val tvContinue = findViewById<TextView>(R.id.tvContinue)
            ViewUtils2.hide(tvContinue)

            if (proSecurityPlanUpSellConfig?.videoUrl.isNullOrEmpty()) {
                GlideUtils.displayUrl(
                    this,
                    proSecurityPlanUpSellConfig?.imageUrl,
                    R.drawable.ic_security_no_sub_bg,
                    R.drawable.ic_security_no_sub_bg,
                    findViewById<ImageView>(R.id.ivBanner)
                )
                findViewById<ImageView>(R.id.ivBanner).let { iv -> ViewUtils2.show(iv) }
                findViewById<CardView>(R.id.cvPlayerContainer).let { cv -> ViewUtils2.hide(cv) }

            } else {
                findViewById<ImageView>(R.id.ivBanner).let { iv -> ViewUtils2.hide(iv) }
                findViewById<CardView>(R.id.cvPlayerContainer).let { cv -> ViewUtils2.show(cv) }
                initializePlayer(proSecurityPlanUpSellConfig?.videoUrl!!)
            }

            findViewById<TextView>(R.id.tvProSecurityTry).text = getString(R.string.general_continue)

        }

        // These lookups are scoped to flUpSell, so each finds the link in whichever design was
        // inflated, or null if none was.
        tvLearnMore = findViewById<FrameLayout>(R.id.flUpSell)?.findViewById<TextView>(R.id.tvLearnMore)
        tvLearnMore?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        tvCheckCompatibility = findViewById<FrameLayout>(R.id.flUpSell)?.findViewById<TextView>(R.id.tvCheckCompatibility)
        tvCheckCompatibility?.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        // Every Braze event in this screen is logged only when BrazeTrackingHelper reports that
        // tracking is allowed. The navigation still happens either way.
        tvLearnMore?.setOnClickListener {
            if (BrazeTrackingHelper.getInstance().isTrackAllowed()) {
                Braze.getInstance(applicationContext).logCustomEvent("Pro_Onboarding_Upsell_Learn_More")
            }
            // Five slides, each built from a title, a body, an image and a second text, handed to
            // IntroductionActivity in this order.
            val introList =
                arrayListOf(
                    IntroView.IntroDetail(
                        getString(R.string.securityPurchase_introSlidesFenraTia_title),
                        getString(R.string.securityPurchase_introSlidesFenraTia_body), R.drawable.ic_pm_purchase_guide1,
                        getString(R.string.securityPurchase_getStartedPricing_body),
                        R.color.color_16181F,
                        1
                    ),
                    IntroView.IntroDetail(
                        getString(R.string.securityPurchase_noNewHardwareNeeded_title),
                        getString(R.string.securityPurchase_noNewHardwareNeeded_body), R.drawable.ic_pm_purchase_guide2,
                        getString(R.string.securityPurchase_cameraCompatibility_button),
                        R.color.color_00BAAD,
                        1
                    ),
                    IntroView.IntroDetail(
                        getString(R.string.securityPurchase_onlyDetectRealThreats_title),
                        getString(R.string.securityPurchase_onlyDetectRealThreats_body), R.drawable.ic_pm_purchase_guide3,
                        getString(R.string.securityPurchase_onlyDetectRealThreats_body2)
                    ),
                    IntroView.IntroDetail(
                        getString(R.string.securityPurchase_secureVideoEvidence_title),
                        getString(R.string.securityPurchase_secureVideoEvidence_body), R.drawable.ic_pm_purchase_guide4,
                        getString(R.string.securityPurchase_secureVideoEvidence_body2)
                    ),
                    IntroView.IntroDetail(
                        getString(R.string.securityPurchase_insuranceBenefits_title),
                        getString(R.string.securityPurchase_insuranceBenefits_body), R.drawable.ic_pm_purchase_guide5,
                        getString(R.string.securityPurchase_doesntSatisfyNeeds_body),
                        null,
                        1
                    )
                )
            startActivity(Intent(this, IntroductionActivity::class.java).apply {
                // The cast selects the Serializable overload of putExtra. ArrayList is
                // Serializable, but each IntroDetail must be serializable too for the extra to be
                // written.
                putExtra("INTRO_DETAIL", introList as Serializable)
                putExtra("TITLE", getString(R.string.securityPurchase_proSecurityPurchase_pageTitle))
                putExtra("INTRO_TYPE", 4)
                putExtra("NEED_CLOSE", false)
            })
        }
        tvCheckCompatibility?.setOnClickListener {
            if (BrazeTrackingHelper.getInstance().isTrackAllowed()) {
                Braze.getInstance(applicationContext).logCustomEvent("Pro_Onboarding_Upsell_Compatibility")
            }
            Intent(this, SecurityCameraSupportActivity::class.java).run {
                startActivity(this)
            }
        }

        // In design B the button depends on the checkbox: checked goes to purchase, unchecked
        // leaves the screen. In any other design it always goes to purchase.
        findViewById<TextView>(R.id.tvProSecurityTry)?.setOnClickListener {
            if (proSecurityPlanUpSellConfig?.showDesign == FirebaseRemoteConfigHelper.ProSecurityOnBoardingConfigV2.getTypeB()) {
                if (findViewById<AppCompatCheckBox>(R.id.cbPurchase).isChecked) {
                    goToPurchaseFlow()
                } else {
                    continueWithoutProSecurity()
                }
            } else {
                goToPurchaseFlow()
            }
        }

        // Only design A shows this link. Design B hides it and relies on the unchecked checkbox
        // instead.
        findViewById<TextView>(R.id.tvContinue)?.setOnClickListener {
            continueWithoutProSecurity()
        }

    }

    /**
     * Finishing returns to whatever activity started this screen.
     */
    private fun continueWithoutProSecurity() {
        if (BrazeTrackingHelper.getInstance().isTrackAllowed()) {
            Braze.getInstance(applicationContext).logCustomEvent("Pro_Onboarding_Upsell_Continue_Without")
        }
        finish()
    }

    /**
     * Whether the user is new decides if the sheet shows the offer. The result listener finishes
     * this activity on any result, success or failure, so completing the purchase flow in either
     * way leaves the upsell.
     */
    private fun goToPurchaseFlow() {
        if (BrazeTrackingHelper.getInstance().isTrackAllowed()) {
            Braze.getInstance(applicationContext).logCustomEvent("Pro_Onboarding_Upsell_Try")
        }
        val offerAvailable = BillingManager.instance.isNewUser()
        val purchaseFragment = SecurityPurchaseFragment(offerAvailable)
        purchaseFragment.setPurchaseResultListener(object : SecurityPurchaseFragment.PurchaseResultListener {
            override fun onResult(
                isSuccess: Boolean
            ) {
                finish()
            }
        })
        // If showing the sheet throws (for example after the fragment manager has saved its
        // state), the error is printed and the user stays on this screen.
        try {
            purchaseFragment.show(supportFragmentManager)
            purchaseFragment.setCanceledOnTouchOutside(true)
            purchaseFragment.setCanceledOnKeyBack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new player, binds it to playerView, and takes the custom mute, replay and play
     * buttons from the view's controller layout. It then starts loading the URL, and playback
     * begins on its own once ready because playWhenReady is true.
     */
    private fun initializePlayer(mediaUrl: String) {
        player = SimpleExoPlayer.Builder(this).build()
        val playerView = findViewById<PlayerView>(R.id.playerView)
        playerView.player = player
        muteButton = playerView.findViewById(R.id.exo_custom_mute)
        replayButton = playerView.findViewById(R.id.exo_custom_replay)
        playButton = playerView.findViewById(R.id.exo_play)
        // INVISIBLE keeps its layout space until STATE_ENDED makes it visible.
        replayButton.visibility = View.INVISIBLE
        playerView.controllerAutoShow = true
        playerView.controllerHideOnTouch = true
        player?.let { exoSdplayer ->
            exoSdplayer.playWhenReady = true
            exoSdplayer.setVolume(1F)
            // With repeat off the player reaches STATE_ENDED, which is what brings up the replay
            // button.
            exoSdplayer.repeatMode = Player.REPEAT_MODE_OFF
            exoSdplayer.addListener(playerEventListener)
            val mediaItem: MediaItem = MediaItem.fromUri(mediaUrl)
            val mediaSource = buildMediaSource(mediaItem)
            exoSdplayer.setMediaSource(mediaSource)
            exoSdplayer.prepare()
            // This must run after muteButton is assigned above, since it attaches the handler to
            // that button.
            setAudioListeners()
            // Seeking to 0 with playWhenReady restarts playback from the ended state. All three
            // controls are then hidden until the controller shows them again.
            replayButton.setOnClickListener {
                player?.seekTo(0)
                player?.playWhenReady = true
                replayButton.visibility = View.GONE
                playButton.visibility = View.GONE
                val pauseButton = findViewById<ImageButton>(R.id.exo_pause)
                pauseButton.visibility = View.GONE
            }
        }
    }

    /**
     * Called from onDestroy. After this the player field still holds the released instance.
     */
    private fun releasePlayerData() {
        player?.let { exoPlayer ->
            exoPlayer.release()
            exoPlayer.removeListener(playerEventListener)
        }
        playerInitialized = false
    }

    /**
     * Toggle example: on the first tap isMute is false, so the icon becomes the muted one, the
     * volume drops to 0 and isMute becomes true. The next tap restores volume 1.
     */
    private fun setAudioListeners() {
        muteButton.setOnClickListener {
            if (!isMute) {
                muteButton.setImageResource(R.drawable.ic_playback_mic_mute)
                player?.volume = 0f
            } else {
                muteButton.setImageResource(R.drawable.ic_playback_mic_open)
                player?.volume = 1f
            }
            isMute = !isMute
        }
    }

    /**
     * Playback is paused before super.onPause so the video does not keep playing behind other
     * screens. The player is kept so it can continue later.
     */
    override fun onPause() {
        player?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
        super.onPause()
    }

    override fun onDestroy() {
        releasePlayerData()
        super.onDestroy()
    }

    /**
     * A progressive source plays a single media file such as MP4 from its URI. The data source
     * factory reads http and local URIs and sends "kami" as the user agent.
     */
    private fun buildMediaSource(mediaItem: MediaItem): MediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(this, "kami")
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }
}
