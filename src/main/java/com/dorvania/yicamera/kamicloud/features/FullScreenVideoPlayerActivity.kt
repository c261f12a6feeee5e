/*
 * Plays one remote video full screen with ExoPlayer, using the address stored in the launching
 * intent's extras under the key URL. onCreate only sets up a title-less full-screen window and the
 * view binding. The player is built in onResume and released in onPause, so each return to the
 * foreground creates a new player and binds the overlay buttons again. The back, orientation and
 * mute buttons are found inside the player view's layout and drive finish, requestedOrientation
 * and the player volume. The isMute flag belongs to the activity, so the chosen volume carries
 * over a pause and resume.
 */
package com.dorvania.yicamera.kamicloud.features

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityFullScreenVideoPlayerBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.syvolin.base.ui.BaseActivity

@StabilityInferred(parameters = 0)
class FullScreenVideoPlayerActivity : BaseActivity() {

    private var binding: ActivityFullScreenVideoPlayerBinding? = null
    lateinit var videoPlayer: SimpleExoPlayer
    var fullScreenButton: ImageButton? = null
    var backButton : ImageButton? = null
    var muteButton: ImageButton? = null
    /**
     * Starts true and flips on each mute tap. While it is false the volume is 0, and a newly built
     * player is set to 0 to match.
     */
    var isMute = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityFullScreenVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }

    private fun buildMediaSource(mediaItem: MediaItem): MediaSource {
        // The progressive source reads the media as a single file over a default data source
        // factory, with "kami" as the user agent.
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(this, "kami")
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    private fun initializeKamiDiscover() {
        try {
            videoPlayer = SimpleExoPlayer.Builder(this).build()
            binding?.videoView?.player = videoPlayer
            if (!isMute) videoPlayer.volume = 0.0F
            val url = intent.extras?.getString(URL)
            // If the URL extra is missing, this throws. The catch below only logs it, so the
            // player stays attached but empty and the buttons get no listeners.
            val mediaItem = MediaItem.fromUri(url!!)
            val mediaSource = buildMediaSource(mediaItem)
            videoPlayer.setMediaSource(mediaSource)
            videoPlayer.play()
            videoPlayer.prepare()
            fullScreenButton = binding?.videoView?.findViewById(R.id.eo)
            muteButton = binding?.videoView?.findViewById(R.id.fo)
            backButton = binding?.videoView?.findViewById(R.id.Tn)
            setListeners()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setListeners() {
        backButton?.setOnClickListener {
            finish()
        }

        fullScreenButton?.setOnClickListener {
            // requestedOrientation starts unspecified, so the first tap switches to landscape and
            // later taps alternate between landscape and portrait.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        muteButton?.setOnClickListener {
            if (isMute) {
                muteButton?.setImageResource(R.drawable.NT)
                videoPlayer.volume = 0.0F
            } else {
                muteButton?.setImageResource(R.drawable.PT)
                videoPlayer.volume = 1.0F
            }
            isMute = !isMute
        }
    }

    override fun onPause() {
        // Released before super so playback stops as soon as the activity leaves the foreground.
        // onResume builds a new player.
        videoPlayer.release()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        initializeKamiDiscover()
    }

    companion object {
        const val URL : String = "url"
    }
}
