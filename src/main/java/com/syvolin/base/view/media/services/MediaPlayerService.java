/*
 * Keeps one process-wide player in a static field and offers static helpers that start or stop
 * this service through an explicit intent. Binding is not supported, since onBind returns null.
 * Setting a new player stops and releases the one it replaces.
 */
package com.syvolin.base.view.media.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static IMediaPlayer currentPlayer;

    /**
     * 获取当前使用的播放器
     */
    public static IMediaPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    public static void startPlayerService(Context context) {
        context.startService(getServiceIntent(context));
    }

    public static void stopPlayerService(Context context) {
        context.stopService(getServiceIntent(context));
    }

    public static Intent getServiceIntent(Context context) {
        return new Intent(context, MediaPlayerService.class);
    }

    /**
     * 设置当前正在播放的播放器
     * @param mediaPlayer the current player
     */
    public static void setCurrentPlayer(IMediaPlayer mediaPlayer) {
        // Only a different previous player is torn down: passing the same instance again leaves it
        // playing, and passing null releases the old one and clears the field.
        if(currentPlayer != null && currentPlayer != mediaPlayer) {
            //当前已经有播放器,停止
            if(currentPlayer.isPlaying()) {
                currentPlayer.stop();
            }
            currentPlayer.release();
            currentPlayer = null;
        }
        currentPlayer = mediaPlayer;
    }
}
