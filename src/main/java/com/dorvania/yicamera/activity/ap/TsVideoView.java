/*
 * Replaces the parent view's player creation with an IjkMediaPlayer tuned for low-latency streams:
 * software decoding, little probing before start, small buffers, frame dropping and a 20 fps cap.
 * Every call builds a new player with the same options, whatever playerType is passed.
 */
package com.dorvania.yicamera.activity.ap;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvania.yicamera.view.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class TsVideoView extends IjkVideoView {
    public TsVideoView(Context context) {
        super(context);
    }

    public TsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TsVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public IMediaPlayer createPlayer(int playerType) {
        IMediaPlayer mediaPlayer;

        IjkMediaPlayer ijkMediaPlayer;
        ijkMediaPlayer = new IjkMediaPlayer();
        // This static call sets the native log level for the whole library each time a player is
        // created.
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        // A value of 0 turns off hardware decoding through MediaCodec and turns off OpenSL ES, so
        // decoding runs in software and audio goes through AudioTrack.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        // Frames are output as 32-bit RGB.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);

        // Playback does not start by itself once prepared; the caller has to start it.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "no_time_adjust", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

        // Caps stream analysis at 100 and the probe at 10,240 bytes, so playback can begin after
        // reading little of the stream.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);

        // With packet buffering off and a 104,857-byte (about 100 KB) buffer cap, frames are shown
        // as they arrive instead of after a fill.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 104857L);
        //设置缩短buffer时间
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        // Limits rendering to 20 frames per second, and framedrop lets late frames be skipped to
        // keep up.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 20);

        mediaPlayer = ijkMediaPlayer;
        return mediaPlayer;
    }
}
