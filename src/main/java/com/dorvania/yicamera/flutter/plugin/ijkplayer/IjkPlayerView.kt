/*
 * Exposes an IjkCloudVideoView to Flutter as a platform view. Each view has its own method channel
 * for commands and its own event channel for playback events. Commands from Dart arrive in
 * onMethodCall. Most are posted to the Activity's UI thread and answered with a null success after
 * the player call returns. Position, duration and state queries answer at once with a map under
 * the key "result". Player listeners wired in init build maps tagged with an "event" key and push
 * them through EventBuffer, whose delegate is the Dart sink while Dart listens. dispose stops
 * playback and detaches both channels.
 */
package com.dorvania.yicamera.flutter.plugin.ijkplayer

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.View
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.flutter.bindings.EventBuffer
import io.flutter.plugin.platform.PlatformView
import tv.danmaku.ijk.media.player.IMediaPlayer

class IjkPlayerView(
    messenger: BinaryMessenger,
    private val context: Context,
    private val activity: Activity,
    viewId: Int,
    args: Any?,

    ) : PlatformView,
    MethodChannel.MethodCallHandler {
    /**
     * The channel names embed viewId, so each platform view instance gets separate command and
     * event channels, and the Dart side must build the same names.
     */
    private val methodChannel = MethodChannel(messenger, "com.dorvania.yicamera/ijkplayer/$viewId")
    private val eventChannel = EventChannel(messenger, "com.dorvania.yicamera/ijkplayer/event/$viewId")
    /**
     * Every player event goes through this one object, and the stream handler below sets its
     * delegate to the Dart sink on listen and clears it on cancel.
     */
    private val eventHandler = EventBuffer()

    companion object {
        const val TAG = "IjkPlayerView"
    }

    /**
     * Created together with this platform view and returned by getView, so every command and every
     * dispose acts on this single instance.
     */
    private var playerView: IjkCloudVideoView = IjkCloudVideoView(context)

    init {
        // The cast result is not kept, so the creation arguments are only checked. A non-null
        // value that is not a Map throws ClassCastException here.
        args as Map<String, Any>?
        Log.i(TAG, "Create IjkPlayerView")
        methodChannel.setMethodCallHandler(this)
        eventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onCancel(arguments: Any?) {
                eventHandler.setDelegate(null)
            }

            override fun onListen(arguments: Any?, sink: EventChannel.EventSink) {
                eventHandler.setDelegate(sink)
            }
        })
        // Each listener forwards to a handler that builds an event map. onInfo and onError return
        // true, which reports the info or error to the player as handled.
        playerView.setOnPreparedListener { onPrepared(iMediaPlayer = it) }
        playerView.setOnInfoListener { iMediaPlayer, what, extra -> onInfo(iMediaPlayer, what, extra) }
        playerView.setOnErrorListener { iMediaPlayer, what, extra -> onError(iMediaPlayer, what, extra) }
        playerView.setOnCompletionListener { onCompletion(iMediaPlayer = it) }
    }

    override fun getView(): View {
        return playerView
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "setVideoPath" -> {
                // The argument is read and cast on the calling thread before posting. A missing
                // path therefore passes null on to setVideoPath, and a value that is not a String
                // fails here.
                val url = call.argument<Any>("path") as String?
                activity!!.runOnUiThread { setVideoPath(url, result) }
            }
            "startSnapshot" -> {
                if (call.method == "startSnapshot") {
                }
            }
            "release" -> {
                activity!!.runOnUiThread {
                    releasePlayer(result)
                }
            }
            "setMute" -> { //设置是否静音
                val mute: Boolean? = call.argument("mute")
                activity?.runOnUiThread {
                    setMute(mute, result)
                }
            }
            "setSpeed" -> { // 播放速度
                val speed: Int? = call.argument("speed")
                activity?.runOnUiThread {
                    setSpeed(speed, result)
                }
            }
            "getCurrentPosition" -> { // 获取当前播放进度
                try {
                    // Queries run on the calling thread and wrap the raw value, so a
                    // currentPosition of 1500 is sent as {result: 1500}.
                    val hashMap: MutableMap<String, Any?> = HashMap()
                    hashMap["result"] = playerView.currentPosition
                    result.success(hashMap)
                } catch (e: Exception) {
                }
            }
            "getDuration" -> { //获取总时长
                try {
                    val map: MutableMap<String, Any?> = HashMap()
                    map["result"] = playerView.duration
                    result.success(map)
                } catch (e: Exception) {
                }
            }
            "isPlaying" -> { //是否播放中
                try {
                    val map: MutableMap<String, Any?> = HashMap()
                    map["result"] = playerView.isPlaying
                    result.success(map)
                } catch (e: Exception) {
                }
            }
            "isBuffering" -> { //是否在缓冲
                try {
                    val map: MutableMap<String, Any?> = HashMap()
                    map["result"] = playerView.isBuffering
                    result.success(map)
                } catch (e: Exception) {
                }
            }
            "start" -> {  //开始播放
                activity?.runOnUiThread {
                    startPlayer(result)
                }
            }
            "pause" -> { //暂停播放
                activity?.runOnUiThread {
                    pausePlayer(result)
                }
            }
            "stop" -> { //停止播放
                activity?.runOnUiThread {
                    stopWithResult(result)
                }
            }
            "seekTo" -> { //拖动播放
                // The position is passed unchanged to seekTo. If it is absent, no seek happens but
                // success is still returned.
                val position: Int? = call.argument("position")
                activity?.runOnUiThread {
                    seekTo(position, result)
                }
            }
            "setClickType" -> {
                val clickType: Int? = call.argument("clickType")
                val mode: Int? = call.argument("speed")
                activity?.runOnUiThread {
                    setClickType(clickType, mode, result)
                }
            }
            "setOrientation" -> {  //设置横竖屏
                // The !! makes a missing isPortrait throw before any orientation request is made.
                val isPortrait = call.argument<Boolean>("isPortrait")!!
                val hashMap: MutableMap<String, Any?> = HashMap()
                // OrientationResultCallback answers once the view next receives
                // onConfigurationChanged, or here when the orientation already matches.
                val callback = OrientationResultCallback(hashMap, result)
                // Stores the activity and the callback on the view and asks the Activity for the
                // orientation. On a mismatch, for example isPortrait=false while in portrait, the
                // reply {result: 2} is sent later from onConfigurationChanged.
                playerView.setActivityOrientation(activity, isPortrait, callback)
                val current = activity.resources.configuration.orientation
                if (isPortrait && current == Configuration.ORIENTATION_PORTRAIT) callback.onPortrait()
                else if (!isPortrait && current == Configuration.ORIENTATION_LANDSCAPE) callback.onLandscape()
            }
        }
    }


    /**
     * Replies success right after setting the source. Readiness is reported separately through the
     * onPrepared event.
     */
    private fun setVideoPath(path: String?, result: MethodChannel.Result) {
        playerView.setVideoPath(path)
        try {
            result.success(null)
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on the UI thread. Playback is stopped before the two release calls, and the reply is
     * sent only after all three return.
     */
    private fun releasePlayer(result: MethodChannel.Result) {
        Log.i(TAG, "release IjkPlayer")
        playerView!!.stopPlayback()
        playerView.releaseOnSurfaceDestroyed()
        playerView!!.release(true)
        try {
            result.success(null)
        } catch (e: Exception) {
        }
    }

    /**
     * The stop is posted to the UI thread, but the handlers are cleared immediately, so no further
     * commands or listen requests reach this view after dispose.
     */
    override fun dispose() {
        activity!!.runOnUiThread { stopPlayer() }
        methodChannel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
    }

    private fun stopPlayer() {
        playerView!!.stopPlayback()
    }

    // region implement event
    private fun dispatchPrepared(data: Map<String, Any?>) {
        eventHandler.success(data)
    }

    private fun dispatchInfo(data: Map<String, Any?>) {
        eventHandler.success(data)
    }

    private fun dispatchError(data: Map<String, Any?>) {
        eventHandler.success(data)
    }

    private fun dispatchCompletion(data: Map<String, Any?>) {
        eventHandler.success(data)
    }

    /**
     * Listener callbacks post to the UI thread before dispatching, so events reach the Flutter
     * sink from the main thread whichever thread the player calls back on.
     */
    private fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["event"] = "onPrepared"
        activity!!.runOnUiThread { dispatchPrepared(params) }
    }

    /**
     * Only what is forwarded, under "status", and extra is dropped. For example, what=3 produces
     * {event: onInfo, status: 3}.
     */
    private fun onInfo(player: IMediaPlayer?, what: Int, extra: Int): Boolean {
        val params: MutableMap<String, Any?> = HashMap()
        params["event"] = "onInfo"
        params["status"] = what
        activity!!.runOnUiThread { dispatchInfo(params) }
        return true
    }

    /**
     * Neither what nor extra is forwarded, so Dart learns only that an error happened.
     */
    private fun onError(player: IMediaPlayer?, what: Int, extra: Int): Boolean {
        val params: MutableMap<String, Any?> = HashMap()
        params["event"] = "onError"
        activity!!.runOnUiThread { dispatchError(params) }
        return true
    }

    private fun onCompletion(iMediaPlayer: IMediaPlayer?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["event"] = "onCompletion"
        activity!!.runOnUiThread { dispatchCompletion(params) }
    }

    /**
     * Turns an orientation report into one reply on the Flutter result: 1 for portrait and 2 for
     * landscape, both stored under "result" in the map passed in.
     */
    private class OrientationResultCallback : IjkCloudVideoView.OrientationCallback {

        private var map: MutableMap<String, Any?>
        private var result: MethodChannel.Result
        /**
         * Both the immediate check in onMethodCall and later configuration changes may call this
         * object, so this flag makes sure the result is answered at most once.
         */
        private var replied = false

        constructor(map: MutableMap<String, Any?>, result: MethodChannel.Result) {
            this.map = map
            this.result = result
        }

        override fun onLandscape() {
            if (replied) return
            replied = true
            map["result"] = 2
            try {
                result.success(map)
            } catch (e: Exception) {
                // A failure in success is printed and not rethrown, so it does not propagate into
                // the caller, which may be the view's onConfigurationChanged.
                e.printStackTrace()
            }

        }

        override fun onPortrait() {
            if (replied) return
            replied = true
            map["result"] = 1
            try {
                result.success(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    private fun setMute(mute: Boolean?, result: MethodChannel.Result) {
        // A null or absent mute counts as false, so calling setMute without the argument unmutes.
        playerView!!.setMute(mute == true)
        try {
            result.success(null)
        } catch (ignored: Exception) {
        }
    }

    private fun setSpeed(speed: Int?, result: MethodChannel.Result) {
        // The speed is passed through as an Int with no range check. If it is absent, the speed
        // stays unchanged and the call still succeeds.
        if (speed != null) {
            playerView!!.setSpeed(speed)
        }
        try {
            result.success(null)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * 点击类型，仅返回结果
     */
    private fun setClickType(clickType: Int?, mode: Int?, result: MethodChannel.Result) {
        try {
            result.success(null)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 暂停视频
     */
    private fun pausePlayer(result: MethodChannel.Result) {
        playerView!!.pause()
        try {
            result.success(null)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * 拖到视频播放位置
     */
    private fun seekTo(argSeek: Int?, result: MethodChannel.Result) {
        if (argSeek != null) {
            playerView!!.seekTo(argSeek)
        }
        try {
            result.success(null)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * 开启视频播放
     */
    private fun startPlayer(result: MethodChannel.Result) {
        playerView!!.start()
        try {
            result.success(null)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * 停止播放
     */
    private fun stopWithResult(result: MethodChannel.Result) {
        // Makes the same stopPlayback call that dispose makes through stopPlayer, but this path
        // also answers Dart.
        playerView!!.stopPlayback()
        try {
            result.success(null)
        } catch (ignored: java.lang.Exception) {
        }
    }
}
