package com.syvolin.cloud.newCloud.media

import android.graphics.Bitmap
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Listener setters take IjkPlayer's IMediaPlayer callback types, and null is accepted by every
 * setter signature.
 */
interface MediaPlayerControl {
    fun start()

    fun pause()

    val duration: Int

    val currentPosition: Int

    fun seekTo(msec: Int)

    val isPlaying: Boolean

    fun setVideoPath(path: String?)

    fun setOnPreparedListener(l: IMediaPlayer.OnPreparedListener?)

    fun setOnCompletionListener(l: IMediaPlayer.OnCompletionListener?)

    /**
     *
     * @param l
     *
     *
     * Register a callback to be invoked when an error has happened
     * during an asynchronous operation.
     */
    fun setOnErrorListener(l: IMediaPlayer.OnErrorListener?)

    fun stopPlayback()
    /**
     * Nullable result, so callers must handle a missing snapshot.
     */
    fun getSnapshot():Bitmap?
    fun setMute(isMute: Boolean)

}
