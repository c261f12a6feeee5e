/*
 * Plays one video file, whose path comes from the intent, in an IjkVideoView and adds a controller
 * bar beneath it with a play button, a seek bar and two time labels. Playback starts when the
 * player reports it is prepared, which also starts a runnable that polls the player every 100 ms
 * and moves the seek bar in whole seconds. Clicks sent to onClick toggle between pause and play.
 * The polling loop, seek-bar drags, pause and completion all share the millisecond position in
 * mVideoCurrentTime. On a player error a dialog appears, and its left button closes the activity.
 */
package com.dorvania.yicamera.activity.camera.connection

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityBingDemoVideoBinding
import com.dorvania.yicamera.util.MediaUtil
import com.dorvania.yicamera.util.ScreenUtil
import com.dorvania.yicamera.view.media.IjkVideoView
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.ui.SimpleDialogFragment

import tv.danmaku.ijk.media.player.IMediaPlayer

class BindingDemoVideoActivity : SimpleBarRootActivity() {
    private var binding: ActivityBingDemoVideoBinding? = null
    var videoPath: String? = ""
    var videoView: IjkVideoView? = null
    var alertPlay: ImageView? = null
    var alertSeekBar: SeekBar? = null
    var videoPlayTime: TextView? = null
    var videoTotalTime: TextView? = null
    private var mVideoTotalLength = 0
    private var mVideoCurrentTime = 0
    private var isPlayComplete = false
    /**
     * Polling loop that reposts itself until removeCallbacks stops it. While the duration is still
     * zero or less it reads it again, so a duration of 95500 ms gives a seek bar max of 95 and a
     * total label of "01:35".
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            if (videoView != null) {
                if (mVideoTotalLength <= 0) {
                    mVideoTotalLength = videoView!!.duration
                    alertSeekBar!!.max = mVideoTotalLength / 1000
                    videoTotalTime?.text = length2time((mVideoTotalLength / 1000).toLong())
                }
                // The stored position only moves forward, so a reading below the last stored value
                // is ignored.
                if (videoView!!.currentPosition >= mVideoCurrentTime) mVideoCurrentTime = videoView!!.currentPosition
                val progress = mVideoCurrentTime / 1000
                handler?.postDelayed(this, 100)
                alertSeekBar!!.progress = progress
            }
        }
    }

    /**
     * Converts seconds to mm:ss and drops whole hours: 3725 s gives minute 125 / 60 = 2 and second
     * 5, so "02:05".
     */
    private fun length2time(length: Long): String {
        val minute = length % (60 * 60) / 60
        val second = length % 60
        return String.format("%02d:%02d", minute % 60, second)
    }

    /**
     * Sizes the video as a 16:9 box at full screen width, for example 1080 wide gives 607 tall by
     * integer division. The container also adds the V4 dimension to its height, which leaves room
     * for the controller.
     */
    private fun resetVideoView() {
        val width = ScreenUtil.getScreenWidth(this)
        val height = width * 9 / 16
        val toolbarHeight = resources.getDimensionPixelSize(R.dimen.V4)
        val llVideoContainerLayoutParams =
            LinearLayout.LayoutParams(width, height + toolbarHeight)
        binding?.rlVideo?.layoutParams = llVideoContainerLayoutParams
        val videoViewLayoutParams =
            RelativeLayout.LayoutParams(width, height)
        videoView?.layoutParams = videoViewLayoutParams
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.q2, R.id.iX, R.id.oa1 -> if (videoView!!.isPlaying) {
                videoView?.pause()
                // Saves the paused position before polling stops, so resuming and the seek bar
                // both continue from this point.
                if (videoView!!.currentPosition >= mVideoCurrentTime) {
                    mVideoCurrentTime = videoView!!.currentPosition
                }
                handler?.removeCallbacks(runnable)
                alertPlay?.setImageResource(R.drawable.tx0)
                binding?.llPlay?.visibility=View.VISIBLE
            } else {
                binding?.llPlay?.visibility=View.GONE
                isPlayComplete = false
                // After completion the position equals the total length. It goes back to 0 here,
                // otherwise the forward-only check in the runnable would ignore the restarted
                // position.
                if (mVideoCurrentTime == mVideoTotalLength) {
                    mVideoCurrentTime = 0
                }
                videoView?.start()
                handler?.post(runnable)
                alertPlay?.setImageResource(R.drawable.qx0)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resetVideoView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MediaUtil.recordMedia(this, 1)
        binding = ActivityBingDemoVideoBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        videoPath = intent.getStringExtra("path")
        title = intent.getStringExtra("INTENT_SMART_SERVICE_TITLE")
        binding?.llPlay?.setOnClickListener(this)
        videoView = findViewById<View>(R.id.oa1) as IjkVideoView?
        videoView?.setOnClickListener(this)
        videoView?.setOnCompletionListener(PlayCompletionListener())
        videoView?.setOnErrorListener(PlayErrorListener())
        videoView?.setOnPreparedListener(PlayPreparedListener())
        // Inflated with no parent, then attached below the video view inside rlVideo with the rule
        // set further down.
        val videoControllerView = layoutInflater.inflate(R.layout.oC, null)
        alertPlay = videoControllerView.findViewById(R.id.q2)
        alertPlay?.setOnClickListener(this)
        val alertShare = videoControllerView.findViewById<View?>(R.id.k2)
        alertShare?.visibility = View.GONE
        videoPlayTime = videoControllerView.findViewById(R.id.X91)
        videoTotalTime = videoControllerView.findViewById(R.id.ma1)
        alertSeekBar = videoControllerView.findViewById(R.id.ha1)
        alertSeekBar?.setOnSeekBarChangeListener(SeekBarChangedListener())
        // Controller bar sits below the video view
        val mediaControllerParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        mediaControllerParams.addRule(RelativeLayout.BELOW, R.id.oa1)
        binding?.rlVideo?.addView(videoControllerView, mediaControllerParams)
        resetVideoView()
        // The path is set only after the listeners are registered, so the prepared callback can
        // start playback and polling.
        videoView?.setVideoPath(videoPath)
        videoView?.requestFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the polling loop before the player is released, so the runnable no longer reads
        // from it.
        handler?.removeCallbacks(runnable)
        videoView?.stopPlayback()
    }

    inner class SeekBarChangedListener : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // Polling stops during a drag so that its progress updates do not fight the user's
            // thumb.
            handler?.removeCallbacks(runnable)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Seek-bar units are seconds and the player uses milliseconds, so a drag to 42 seeks
            // to 42000.
            mVideoCurrentTime = seekBar.progress * 1000
            // Seek to 1 ms rather than 0 when dragged to the start
            if (seekBar.progress == 0) mVideoCurrentTime = 1
            videoView?.seekTo(mVideoCurrentTime)
            // Polling starts again only if the player is still playing. A paused video stays
            // paused after a seek.
            if (videoView!=null&&videoView!!.isPlaying) {
                videoView?.start()
                handler?.post(runnable)
            }
        }

        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {
            // Runs for both user drags and polling updates, so the elapsed label always follows
            // the bar.
            videoPlayTime?.text = length2time(progress.toLong())
        }
    }

    inner class PlayErrorListener : IMediaPlayer.OnErrorListener {
        override fun onError(
            iMediaPlayer: IMediaPlayer,
            what: Int,
            extra: Int
        ): Boolean {
            helper.showMessageDialogById(R.string.MQ2, ErrorDialogListener(this@BindingDemoVideoActivity))
            // Returning true reports the error as handled by this listener.
            return true
        }

        private inner class ErrorDialogListener(private val activity: BindingDemoVideoActivity) :
            DialogClickListener {
            override fun onLeftClick(dialog: SimpleDialogFragment) {
                activity.finish()
            }

            override fun onRightClick(dialog: SimpleDialogFragment) {

            }
        }
    }

    inner class PlayCompletionListener : IMediaPlayer.OnCompletionListener {
        override fun onCompletion(iMediaPlayer: IMediaPlayer) {
            // Pins the position to the full length when it is known. This lets the next play
            // toggle restart from 0, and the bar ends at its max.
            isPlayComplete = true
            alertPlay?.setImageResource(R.drawable.tx0)
            handler?.removeCallbacks(runnable)
            if (mVideoTotalLength > 0) {
                mVideoCurrentTime = mVideoTotalLength
                alertSeekBar?.progress = mVideoTotalLength / 1000
            }
            binding?.llPlay?.visibility=View.VISIBLE
        }
    }

    inner class PlayPreparedListener : IMediaPlayer.OnPreparedListener {
        override fun onPrepared(iMediaPlayer: IMediaPlayer) {
            handler?.post(runnable)
            videoView?.setMute(false)
            videoView?.start()
        }
    }
}
