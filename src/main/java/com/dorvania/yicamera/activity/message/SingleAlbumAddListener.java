/*
 * Handles the album result for the first of the two files registered when a dual camera is not
 * multi-camera. On success it stores the path in the activity's first downloading-path slot, then
 * inserts that value into the gallery and notifies it. On failure it only logs. Its body matches
 * Album1AddListener.
 */
package com.dorvania.yicamera.activity.message;

import com.dorvania.yicamera.util.AlbumManager;

import app.listener.MessageListener;
import app.log.LogKt;

public class SingleAlbumAddListener implements MessageListener {
    public final AlertVideoConvertCallback callback;

    public SingleAlbumAddListener(AlertVideoConvertCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessage(String filePath) {
        MessageAlertVideoPlayBallActivity.setDownloadingPath(callback.activity, filePath);
        AlbumManager.getInstance().insertToGallery(callback.activity.getApplicationContext(), MessageAlertVideoPlayBallActivity.getDownloadingPath(callback.activity));
        AlbumManager.getInstance().notifyGallery(callback.activity.getApplicationContext(), MessageAlertVideoPlayBallActivity.getDownloadingPath(callback.activity));
        LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "addVideoAlbum1 success");
    }

    /**
     * No cancel step is called here; Album2ShareListener, registered beside it, calls
     * callCancelRecord.
     */
    @Override
    public void onMessagePair(String message, String filePath) {
        LogKt.errorTagged("MessageAlertVideoPlayBallActivity", "addVideoAlbum1 error" + message);
    }
}
