/*
 * Plays a cloud welcome video streamed from ServerUrls and offers a button that opens cloud
 * purchase and closes the screen. Playback starts in onCreate; completion or an error reveals
 * llPlay, which restarts the stream from the beginning. onPause and onResume both go through
 * playOrPause, which records the position in mCurrentDuration on pause and seeks back to it on
 * resume; onDestroy stops and releases the player.
 */
package com.dorvania.yicamera.activity.cloud

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.config2.ServerUrls
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityCloudWelcomeVideoBinding
import com.syvolin.base.ui.BaseActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.util.HashMap
import java.util.Locale

class CloudWelcomeVideoActivity : BaseActivity() {
    /**
     * Seek target used on resume; it only ever increases.
     */
    private var mCurrentDuration = 0 //当前时间
    private var binding: ActivityCloudWelcomeVideoBinding? = null

    override fun onDestroy() {
        super.onDestroy()
        binding?.ijkVideoView?.stopPlayback()
        binding?.ijkVideoView?.release(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCloudWelcomeVideoBinding.inflate(getLayoutInflater())
        setContentView(binding?.getRoot())

        val config: Configuration = getResources().getConfiguration()
        val locale: Locale = config.locale
        // Devices set to Chinese in China get a different header image.
        if ((locale.country == "CN") && (locale.language == Locale("zh").getLanguage())) {
            val cloudHead = findView(R.id.yK) as ImageView
            cloudHead.setImageResource(R.drawable.DH)
        }

        // Reports the event with an empty map, opens purchase, then closes this screen.
        findViewById<View>(R.id.nU0).setOnClickListener(View.OnClickListener { view: View? ->
            val map = HashMap<String?, String?>()
            StatisticHelper.reportEvent(this, "cloudChannel_pairing", map)
            CloudManager.getInstance().openPurchase()
            finish()
        })

        binding?.ijkVideoView?.forceFitWidth()
        binding?.ijkVideoView?.setVideoPath(ServerUrls.getCloudVideoUrl())
        binding?.ijkVideoView?.start()
        binding?.ijkVideoView?.setOnCompletionListener(IMediaPlayer.OnCompletionListener { iMediaPlayer: IMediaPlayer? ->
            binding?.llPlay?.setVisibility(View.VISIBLE)
        })
        binding?.ijkVideoView?.setOnErrorListener(IMediaPlayer.OnErrorListener { iMediaPlayer: IMediaPlayer?, what: Int, extra: Int ->
            binding?.llPlay?.setVisibility(View.VISIBLE)
            // Returning true marks the error as handled by the listener.
            true
        })
        binding?.llPlay?.setOnClickListener(View.OnClickListener { view: View? ->
            binding?.llPlay?.setVisibility(View.GONE)
            // The player is released before the path is set again, so the replay starts a fresh
            // stream from the start.
            binding?.ijkVideoView?.release(true)
            binding?.ijkVideoView?.setVideoPath(ServerUrls.getCloudVideoUrl())
            binding?.ijkVideoView?.start()
        })
    }

    override fun onPause() {
        super.onPause()
        // playOrPause toggles, so this check stops it from starting a video that is not playing.
        if (binding?.ijkVideoView?.isPlaying == true) playOrPause()
    }

    override fun onResume() {
        super.onResume()
        // If the view reports it is not playing, this seeks to the saved position and starts; if
        // it reports playing, the same call pauses instead.
        playOrPause()
    }

    private fun playOrPause() {
        val videoView = binding?.ijkVideoView
        if ((videoView != null) && videoView.isPlaying) {
            videoView.pause()
            // Keeps the furthest point reached: a saved 8000 becomes 12000 when paused at 12000,
            // while pausing at 5000 leaves it at 8000.
            if (videoView.currentPosition >= mCurrentDuration) {
                mCurrentDuration = videoView.currentPosition
            }
        } else {
            videoView?.seekTo(mCurrentDuration)
            videoView?.start()
        }
    }
}
