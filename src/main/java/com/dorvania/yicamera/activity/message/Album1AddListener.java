/*
 * Handles the outcome of adding the first of three converted alert videos to the album on a dual,
 * multi-camera device. On success it stores the path in the activity's first downloading-path
 * slot, then inserts that stored value into the gallery and notifies it. On failure it only logs
 * the message.
 */
package com.dorvania.yicamera.activity.message;

import com.dorvania.yicamera.util.AlbumManager;

import app.listener.MessageListener;
import app.log.LogKt;

public class Album1AddListener implements MessageListener {
    public final AlertVideoConvertCallback callback;

    public Album1AddListener(AlertVideoConvertCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessage(String filePath) {
        MessageAlertVideoPlayBallActivity.setDownloadingPath(callback.activity, filePath);
        // The gallery calls read the path back from the activity rather than using filePath, so
        // they get whatever the setter stored.
        AlbumManager.getInstance().insertToGallery(callback.activity.getApplicationContext(), MessageAlertVideoPlayBallActivity.getDownloadingPath(callback.activity));
        AlbumManager.getInstance().notifyGallery(callback.activity.getApplicationContext(), MessageAlertVideoPlayBallActivity.getDownloadingPath(callback.activity));
        LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "addVideoAlbum1 success");
    }

    @Override
    public void onMessagePair(String message, String filePath) {
        // No cancel step is called here; on this device only Album1ShareListener calls
        // callCancelRecord.
        LogKt.errorTagged("MessageAlertVideoPlayBallActivity", "addVideoAlbum1 error" + message);
    }
}
