/*
 * Handles the album result for the second converted file on a dual, multi-camera device. On
 * success it stores the path in the activity's second downloading-path slot, then inserts that
 * value into the gallery and notifies it. On failure it only logs a warning; unlike the share
 * listeners, it calls no cancel step.
 */
package com.dorvania.yicamera.activity.message;

import com.dorvania.yicamera.util.AlbumManager;
import com.syvolin.log.AntsLog;

import app.listener.MessageListener;

public class Album2AddListener implements MessageListener {
    public final AlertVideoConvertCallback callback;

    public Album2AddListener(AlertVideoConvertCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessage(String filePath) {
        MessageAlertVideoPlayBallActivity.setDownloadingPath2(callback.activity, filePath);
        AlbumManager.getInstance().insertToGallery(callback.activity.getApplicationContext(), MessageAlertVideoPlayBallActivity.getDownloadingPath2(callback.activity));
        AlbumManager.getInstance().notifyGallery(callback.activity.getApplicationContext(), MessageAlertVideoPlayBallActivity.getDownloadingPath2(callback.activity));
    }

    @Override
    public void onMessagePair(String message, String filePath) {
        AntsLog.w("MessageAlertVideoPlayBallActivity", "onAddAlbumSuccess filePath = " + filePath + "message" + message);
    }
}
