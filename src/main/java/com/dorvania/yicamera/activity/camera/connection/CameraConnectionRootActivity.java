/*
 * Serves as the base for camera-connection screens. It sets a fixed theme and keep-screen-on, and
 * asks for confirmation before exiting on back or navigation. A static SoundPool and a map from
 * resource id to loaded sound id are shared by all subclasses. The first onCreate builds them,
 * releaseSound clears them, and the next onCreate rebuilds them. Dialogs are shown only while the
 * activity is resumed, and onResume warns when Wi-Fi is not connected.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowManager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;

import event.BindKeyStatus;

import eventbus.RxBus;

public class CameraConnectionRootActivity extends SimpleBarRootActivity {
    /**
     * Static, so the pool outlives single activities until releaseSound is called.
     */
    protected static SoundPool soundPool;
    /**
     * Maps a raw resource id, or the caller's id in addSound, to the sound id returned by
     * SoundPool.load.
     */
    private static SparseIntArray soundArr;

    /**
     * Set in onResume and cleared in onPause, so popupDialog does nothing while paused.
     */
    private boolean isResumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate for it to apply to this window.
        setTheme(R.style.H4);
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.V30);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleBar.setTitleTextColor(0xFF535353);
        // The null check loads the two raw sounds only once across instances.
        if (soundPool == null) {
            // Allows up to 10 simultaneous streams. Android ignores the third argument, the
            // sample-rate quality.
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
            soundArr = new SparseIntArray();
            soundArr.append(R.raw.E, soundPool.load(this, R.raw.E, 1));
            soundArr.append(R.raw.F, soundPool.load(this, R.raw.F, 1));
        }
    }

    @Override
    public void onNavigationIconClick(View view) {
        popupDialog(R.string.qW1, true);
    }

    @Override
    public void onBackPressed() {
        popupDialog(R.string.qW1, true);
    }

    public void popupDialog(final int messageId, boolean cancel) {
        if (!isResumed) {
            return;
        }
        DialogClickListener clickListener = new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                releaseSound();
                finish();
                if (messageId == R.string.qW1) {
                    RxBus.getInstance().post(new BindKeyStatus());
                }
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        };
        // The exit prompt passes true and gets showDialog. The Wi-Fi warning passes false and gets
        // showConfirmDialog.
        if (cancel) {
            getHelper().showDialog(messageId, clickListener);
        } else {
            getHelper().showConfirmDialog(messageId, clickListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenUtil.setStatusBarFontForActivity(this, true);
        // This must be set before the Wi-Fi check, because popupDialog returns early while the
        // flag is false.
        isResumed = true;
        if (!getHelper().isWifiConnected()) {
            popupDialog(R.string.Wd1, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Does nothing once the pool is released or when path is null. The listener replaces any
     * earlier load-complete listener on the shared pool.
     */
    public static void addSound(int id, String path, SoundPool.OnLoadCompleteListener onLoadCompleteListener) {
        if (soundArr != null && soundPool != null && path != null) {
            soundArr.append(id, soundPool.load(path, 1));
            soundPool.setOnLoadCompleteListener(onLoadCompleteListener);
        }
    }

    public static void playSound(int resId) {
        playSound(resId, 1);
    }

    public static int playSound(int resId, float volume) {
        if (soundArr == null || soundPool == null) {
            return -1;
        }
        // An unknown id maps to sound id 0, for which SoundPool.play returns 0. A value of -1
        // means no pool exists.
        return soundPool.play(soundArr.get(resId), volume, volume, 0, 0, 1);
    }

    /**
     * loop is passed to SoundPool: 0 plays once and -1 repeats forever.
     */
    public static int playSound(int resId, float volume, int loop) {
        if (soundArr == null || soundPool == null) {
            return -1;
        }
        return soundPool.play(soundArr.get(resId), volume, volume, 0, loop, 1);
    }

    public static void stopSound(int resId) {
        if (soundArr == null || soundPool == null) {
            return;
        }
        soundPool.stop(resId);
    }

    public static void releaseSound() {
        // Both fields are nulled after release, so later play or add calls hit the null guards
        // until onCreate rebuilds the pool.
        if (soundPool != null) {
            soundPool.release();
            soundArr.clear();
            soundArr = null;
            soundPool = null;
        }
    }

}
