/*
 * Lets the user choose between a ceiling mount and a wall mount for a fall-detection camera, plays
 * the matching tutorial video with ExoPlayer, and then opens the next setup screen. A tap on a
 * room option in onClick stores a key in the companion's selectedVideo, loads the video through
 * initializeKamiDiscover, and enables Next. When the activity is created again while that key is
 * still stored, onCreate reads it back and restores the same choice and video. The full-screen
 * button switches the requested orientation, and back in landscape only returns to portrait. The
 * stored key is cleared on leaving through back() or when the next step returns RESULT_OK.
 */
package com.dorvania.yicamera.falldetection

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import app.exclusionzone.HelpUrls
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityFdTutorialmountcameraBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.SimpleBarRootActivity

class TutorialMountCameraActivity : SimpleBarRootActivity() {
    /**
     * Set in onCreate; every access goes through safe calls, so views are simply skipped while it
     * is null.
     */
    private var binding: ActivityFdTutorialmountcameraBinding? = null

    /**
     * Read from the launching intent and passed on unchanged to the next setup screen.
     */
    private var fromSettings : Boolean = false
    /**
     * Request code that onActivityResult checks to recognise the result of the next setup screen.
     */
    private val SETTINGS_CODE = 100

    /**
     * Starts false, so the player plays at full volume until the mute button is first pressed.
     */
    private var isMute: Boolean = false
    /**
     * Built in onCreate before anything loads a video, and paused, resumed and released by the
     * lifecycle callbacks below.
     */
    lateinit var videoPlayer: SimpleExoPlayer
    /**
     * Both buttons are looked up inside videoView once a video is loaded, so they stay null until
     * then.
     */
    var muteButton: ImageButton? = null
    var fullScreenButton: ImageButton? = null

    companion object Companion {
        /**
         * Kept in the companion so the choice outlives a single instance. It holds one of the two
         * mount keys, or null when nothing is chosen.
         */
        private var selectedVideo: String? = null
        const val URL: String = "url"
        fun setSelectedVideo(value: String?) {
            selectedVideo = value
        }
        fun getSelectedVideo(): String? {
            return selectedVideo
        }
    }

    // In landscape, back only returns to portrait; otherwise it leaves the screen
    private fun back() {
        if (this@TutorialMountCameraActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this@TutorialMountCameraActivity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            // The key is cleared only when actually leaving, so a later instance does not restore
            // an old choice.
            super.onBackPressed()
            selectedVideo = null
        }
    }

    /**
     * Wraps the item in a progressive source, which reads a single media file through the default
     * data source.
     */
    private fun buildMediaSource(mediaItem: MediaItem): MediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(this, "app-player")
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    private fun initVideoPlayer() {
        videoPlayer = SimpleExoPlayer.Builder(this).build()
    }

    /**
     * Next is disabled and dimmed to 0.36 alpha, and the video area is hidden, until a mount
     * option is picked. The activity itself is the click listener for all four views, and onClick
     * tells them apart by id.
     */
    private fun initView() {
        binding?.tvNext?.isEnabled = false
        binding?.tvNext?.alpha = 0.36f
        binding?.videoContainer?.videoPlayerContainer?.visibility = View.INVISIBLE

        binding?.rlCorneroftheroom?.setOnClickListener(this)
        binding?.rlSideoftheroom?.setOnClickListener(this)
        binding?.tvNext?.setOnClickListener(this)
        binding?.tvViewGuides?.setOnClickListener(this)}

    /**
     * Attaches the shared player to the view, then sets the source and starts playback. play() is
     * called before prepare(), so playback begins as soon as preparation finishes.
     */
    private fun initializeKamiDiscover(uri: String) {
        if(videoPlayer == null) initVideoPlayer()
        videoPlayer.let { player ->
            binding?.videoContainer?.videoView?.player = player
            val mediaItem = MediaItem.fromUri(uri)
            val mediaSource = buildMediaSource(mediaItem)
            player.setMediaSource(mediaSource)
            player.play()
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when(playbackState) {
                        Player.STATE_READY -> {
                            // The thumbnail is hidden only when playback is ready in portrait; in
                            // landscape it keeps whatever visibility it had.
                            if(this@TutorialMountCameraActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                                binding?.videoContainer?.imageThumbnail?.visibility = View.GONE
                        }
                        else -> {
                        }
                    }
                }
            })

            player.prepare()

            // Searched for inside videoView, so these ids must exist in the player view's layout
            // or the buttons stay null.
            fullScreenButton = binding?.videoContainer?.videoView?.findViewById(R.id.fullScreenButton)
            muteButton = binding?.videoContainer?.videoView?.findViewById(R.id.muteButton)

            setListeners()
        }
    }

    private fun setListeners() {
        // Compares against the requested orientation, not the current one. Any starting value
        // other than landscape means the first tap requests landscape and the next tap portrait.
        fullScreenButton?.setOnClickListener {
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            else{
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        muteButton?.setOnClickListener {
            // Flips the flag, then swaps the icon and sets the volume to 0 or 1 to match.
            isMute = !isMute
            if (isMute){
                muteButton?.setImageResource(R.drawable.ic_volume_off)
                videoPlayer.volume = 0f
            }
            else {
                muteButton?.setImageResource(R.drawable.ic_volume_on)
                videoPlayer.volume = 1f
            }
        }
    }

    /**
     * Made visible here and hidden again by the ready listener. Any type other than the ceiling
     * key gets the wall thumbnail.
     */
    private fun setVideoThumbnail(type: String) {
        binding?.videoContainer?.imageThumbnail?.visibility = View.VISIBLE
        if(type == "FALLDETECT_SELECT_CEILING_VIDEO") {
            binding?.videoContainer?.imageThumbnail?.setImageDrawable(getDrawable(R.drawable.ceiling_mount_thumbnail))
        }
        else {
            binding?.videoContainer?.imageThumbnail?.setImageDrawable(getDrawable(R.drawable.wall_mount_thumbnail))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code or result leaves this screen open with its choice intact.
        if(requestCode == SETTINGS_CODE && resultCode == RESULT_OK) {
            // Setup finished: pass the result back and close
            setResult(RESULT_OK)
            selectedVideo = null
            finish()
        }
    }

    override fun onBackPressed() {
        back()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // Next passes fromSettings on and waits for a result, so a finished setup can close this
        // screen as well.
        if(view?.id == R.id.tv_next) {
            val intent = Intent(this, TutorialSetupCameraViewNew::class.java)
            intent.putExtra("fromFallDetectionSettings", fromSettings)
            startActivityForResult(intent, SETTINGS_CODE)
        }
        else if(view?.id == R.id.tv_view_guides) {
            val intent = Intent(this, H5Activity::class.java)
            intent.putExtra("path", HelpUrls.getInstallationGuideUrl())
            startActivity(intent)
        }
        else if(view?.id == R.id.rl_corneroftheroom) {
            binding?.imgCorneroftheroom?.visibility = View.VISIBLE
            binding?.imgSideoftheroom?.visibility = View.INVISIBLE
            binding?.videoContainer?.videoPlayerContainer?.visibility = View.VISIBLE

            selectedVideo = "FALLDETECT_SELECT_CEILING_VIDEO"
            initializeKamiDiscover("https://videos.example/Ceiling+Mount_Fall+Detect+2.mp4")
            setVideoThumbnail("FALLDETECT_SELECT_CEILING_VIDEO")
            binding?.videoContainer?.txtVideoname?.text = getString(R.string.ceiling_mounting_tutorial)

            binding?.tvNext?.isEnabled = true
            binding?.tvNext?.alpha = 1f
        }
        else if(view?.id == R.id.rl_sideoftheroom) {
            binding?.imgCorneroftheroom?.visibility = View.INVISIBLE
            binding?.imgSideoftheroom?.visibility = View.VISIBLE
            binding?.videoContainer?.videoPlayerContainer?.visibility = View.VISIBLE

            selectedVideo = "FALLDETECT_SELECT_WALLMOUNT_VIDEO"
            initializeKamiDiscover("https://videos.example/Wall+Mount_Fall+Detect+2.mp4")
            setVideoThumbnail("FALLDETECT_SELECT_WALLMOUNT_VIDEO")
            binding?.videoContainer?.txtVideoname?.text = getString(R.string.wall_mounting_tutorial)

            binding?.tvNext?.isEnabled = true
            binding?.tvNext?.alpha = 1f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so the landscape
        // full-screen setup comes before setContentView.
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        super.onCreate(savedInstanceState)
        binding = ActivityFdTutorialmountcameraBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.fall_detection_title_bar))

        // Without the extra, fromSettings stays false.
        if(intent.hasExtra("fromFallDetectionSettings")) {
            fromSettings = intent.getBooleanExtra("fromFallDetectionSettings",false)
        }

        // initView disables Next first, and the restore block below re-enables it only when a
        // stored choice exists.
        initView()
        initVideoPlayer()

        getSelectedVideo()?.let {
            // The comparison ignores case. Any stored value other than the ceiling key, the wall
            // key included, loads the wall video.
            if(it.equals("FALLDETECT_SELECT_CEILING_VIDEO", true)) {
                initializeKamiDiscover("https://videos.example/Ceiling+Mount_Fall+Detect+2.mp4")
                binding?.imgCorneroftheroom?.visibility = View.VISIBLE
                binding?.imgSideoftheroom?.visibility = View.INVISIBLE
                binding?.videoContainer?.videoPlayerContainer?.visibility = View.VISIBLE
                binding?.videoContainer?.txtVideoname?.text = getString(R.string.ceiling_mounting_tutorial)

                binding?.tvNext?.isEnabled = true
                binding?.tvNext?.alpha = 1f
            }
            else {
                initializeKamiDiscover("https://videos.example/Wall+Mount_Fall+Detect+2.mp4")
                binding?.imgCorneroftheroom?.visibility = View.INVISIBLE
                binding?.imgSideoftheroom?.visibility = View.VISIBLE
                binding?.videoContainer?.videoPlayerContainer?.visibility = View.VISIBLE
                binding?.videoContainer?.txtVideoname?.text = "Wall Mounting Tutorial"

                binding?.tvNext?.isEnabled = true
                binding?.tvNext?.alpha = 1f
            }
        }

        // In landscape the title bar is hidden as well, matching the full-screen window flags set
        // above.
        if(this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            hideTitleBar(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's resources when the activity ends.
        videoPlayer?.release()
    }

    /**
     * The toolbar's navigation icon follows the same rule as the back button.
     */
    override fun onNavigationIconClick(v: View?) {
        back()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops while the screen is in the background and resumes in onResume.
        videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer?.play()
    }
}
