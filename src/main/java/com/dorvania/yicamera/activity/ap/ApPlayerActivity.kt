package com.dorvania.yicamera.activity.ap

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import app.event.ResultHolder
import com.dorvania.yicamera.activity.BaseActivity
import com.dorvania.yicamera.databinding.ActivityApPlayerBinding
import com.syvolin.log.AntsLog
import com.uber.autodispose.AutoDispose
import event.HeartBeatTimeoutEvent
import event.JsonCallback
import event.PlayerQuitEvent
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Live view of a camera reached over its own hotspot (AP mode). ApConnectActivity opens the stream
 * on the camera and keeps the heartbeat going; this screen plays it. Closing posts JsonCallback,
 * which makes ApConnectActivity's presenter send the close-camera command and poll the cloud until
 * the camera is back on the network; its ResultHolder then ends this screen. RESULT_OK tells
 * ApConnectActivity (request 2024) to close as well. A heartbeat timeout posts PlayerQuitEvent,
 * which closes ApConnectActivity, and ends this screen.
 */
class ApPlayerActivity : BaseActivity(), View.OnClickListener {

    private var binding: ActivityApPlayerBinding? = null

    /** Set once the close command was asked for, so a second tap does not send it again. */
    private var closing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityApPlayerBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        binding.ivClose.setOnClickListener(this)
        binding.tvClose.setOnClickListener(this)
        binding.ivScale.setOnClickListener(this)

        binding.videoView.setOnErrorListener(IMediaPlayer.OnErrorListener { _, what, extra ->
            AntsLog.E("ap player error $what $extra")
            true
        })
        binding.videoView.setVideoPath(STREAM_URL)
        binding.videoView.start()

        registerRx()
    }

    override fun onClick(v: View?) {
        val binding = binding ?: return
        when (v) {
            binding.ivClose, binding.tvClose -> closeCamera()
            binding.ivScale -> {
                requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }
    }

    override fun onBackPressed() {
        // In landscape, back returns to portrait first, as the scale button does.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        closeCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.videoView?.stopPlayback()
        binding?.videoView?.release(true)
    }

    private fun closeCamera() {
        if (closing) {
            return
        }
        closing = true
        binding?.videoView?.stopPlayback()
        showLoading()
        RxBus.getInstance().post(JsonCallback())
    }

    private fun registerRx() {
        RxBus.getInstance().toObservable(ResultHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { holder ->
                    AntsLog.E("ap close result ${holder.result}")
                    dismissLoading()
                    if (holder.result) {
                        setResult(Activity.RESULT_OK)
                    } else {
                        RxBus.getInstance().post(PlayerQuitEvent())
                    }
                    finish()
                }
        RxBus.getInstance().toObservable(HeartBeatTimeoutEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    AntsLog.E("ap heart beat timeout")
                    dismissLoading()
                    RxBus.getInstance().post(PlayerQuitEvent())
                    finish()
                }
    }

    companion object {
        /**
         * Where the camera serves the stream that ApConnectPresenter opened. The source names only
         * the camera's address and command port (ApConnectPresenter.AP_HOST/AP_PORT); the stream
         * port is taken as the next one.
         */
        val STREAM_URL = "tcp://${ApConnectPresenter.AP_HOST}:${ApConnectPresenter.AP_PORT + 1}"
    }
}
