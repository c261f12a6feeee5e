/*
 * Callbacks a player reports through: completion, errors, info codes, readiness, buffer progress
 * and network-state display requests.
 */
package com.syvolin.yiplayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerListener {
    void onComplete(IMediaPlayer mediaPlayer);

    void onError(String message, int what, int extra);

    void onInfo(int what, Object extra);

    void onPrepared();

    void onBufferUpate(int bufferTime);

    void showNetWork(int showNetworkStateType);
}
