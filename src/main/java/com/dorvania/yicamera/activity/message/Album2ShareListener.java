/*
 * Handles the album result for the second and last file registered when a dual camera is not
 * multi-camera, which is the file that carries the share choice. It behaves like
 * Album1ShareListener, except that it writes to the second downloading-path slot, the same slot
 * Album2AddListener uses.
 */
package com.dorvania.yicamera.activity.message;

import android.os.Handler;

import com.dorvania.yicamera.util.AlbumManager;
import com.syvolin.log.AntsLog;

import app.listener.MessageListener;

public class Album2ShareListener implements MessageListener {
    public final AlertVideoConvertCallback callback;
    public final boolean needShare;

    public Album2ShareListener(AlertVideoConvertCallback callback, boolean needShare) {
        this.callback = callback;
        this.needShare = needShare;
    }

    @Override
    public void onMessage(String filePath) {
        MessageAlertVideoPlayBallActivity.setDownloadingPath2(callback.activity, filePath);
        AlbumManager.getInstance().insertToGallery(callback.activity.getApplicationContext(), MessageAlertVideoPlayBallActivity.getDownloadingPath2(callback.activity));
        AlbumManager.getInstance().notifyGallery(callback.activity.getApplicationContext(), MessageAlertVideoPlayBallActivity.getDownloadingPath2(callback.activity));
        // When needShare is true the share fragment opens. Otherwise empty message 1000 goes to
        // the handler from getHandler3.
        if (needShare) {
            MessageAlertVideoPlayBallActivity.callShowShareFragment(callback.activity);
        } else {
            Handler fragmentHandler = MessageAlertVideoPlayBallActivity.getHandler3(callback.activity);
            fragmentHandler.sendEmptyMessage(1000);
        }
        // callCancelRecord runs on success here and on failure below, so this listener ends the
        // step in both cases.
        MessageAlertVideoPlayBallActivity.callCancelRecord(callback.activity);
    }

    @Override
    public void onMessagePair(String message, String filePath) {
        AntsLog.w("MessageAlertVideoPlayBallActivity", "onAddAlbumSuccess filePath = " + filePath + "message" + message);
        MessageAlertVideoPlayBallActivity.callCancelRecord(callback.activity);
    }
}
