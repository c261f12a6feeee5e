package com.sydero.mobileipc;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 白噪音播放器：循环播放 raw 资源，淡入淡出由音量分步完成。
 */
public class KamiWhiteNoisePlayer {

    private static final String TAG = "KamiWhiteNoisePlayer";

    /** 淡入淡出每步间隔 */
    private static final int FADE_STEP_MS = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private float targetVolume;
    private float currentVolume;
    private Runnable fadeTask;

    public synchronized boolean isPlaying() {
        return player != null;
    }

    /**
     * 从音量 0 开始播放 resId，在 fadeInMs 内升到 volume。
     */
    public synchronized void playWithFadeIn(Context context, int resId, float volume, int fadeInMs) {
        stopImmediately();
        MediaPlayer mp = MediaPlayer.create(context, resId);
        if (mp == null) {
            Log.e(TAG, "cannot create player for resId=" + resId);
            return;
        }
        player = mp;
        targetVolume = volume;
        mp.setLooping(true);
        if (fadeInMs <= 0) {
            applyVolume(volume);
            mp.start();
            return;
        }
        applyVolume(0f);
        mp.start();
        fade(0f, volume, fadeInMs, null, false);
    }

    public synchronized void setVolume(float volume) {
        targetVolume = volume;
        // 淡入淡出过程中由其自身完成音量
        if (player != null && fadeTask == null) applyVolume(volume);
    }

    /**
     * 在 fadeOutMs 内降到 0 后停止，然后调用 onDone。
     */
    public synchronized void stopWithFadeOut(int fadeOutMs, Runnable onDone) {
        if (player == null) {
            if (onDone != null) onDone.run();
            return;
        }
        if (fadeOutMs <= 0) {
            stopImmediately();
            if (onDone != null) onDone.run();
            return;
        }
        fade(currentVolume, 0f, fadeOutMs, onDone, true);
    }

    public synchronized void stopImmediately() {
        cancelFade();
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop: " + e);
            }
            player.release();
            player = null;
        }
        currentVolume = 0f;
    }

    private void fade(final float from, final float to, int durationMs, final Runnable onDone, final boolean stopAtEnd) {
        cancelFade();
        final int steps = Math.max(1, durationMs / FADE_STEP_MS);
        final MediaPlayer mp = player;
        fadeTask = new Runnable() {
            int step = 0;

            @Override
            public void run() {
                synchronized (KamiWhiteNoisePlayer.this) {
                    if (player != mp || fadeTask != this) return;
                    step++;
                    float end = stopAtEnd ? to : targetVolume;
                    applyVolume(from + (end - from) * step / steps);
                    if (step < steps) {
                        handler.postDelayed(this, FADE_STEP_MS);
                        return;
                    }
                    fadeTask = null;
                    if (stopAtEnd) stopImmediately();
                }
                if (onDone != null) onDone.run();
            }
        };
        handler.postDelayed(fadeTask, FADE_STEP_MS);
    }

    private void cancelFade() {
        if (fadeTask != null) {
            handler.removeCallbacks(fadeTask);
            fadeTask = null;
        }
    }

    private void applyVolume(float volume) {
        currentVolume = volume;
        if (player != null) player.setVolume(volume, volume);
    }
}
