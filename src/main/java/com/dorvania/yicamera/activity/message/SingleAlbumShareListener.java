/*
 * Handles the album result for the one file registered by SingleAlertVideoConvertCallback. On
 * success it moves to the UI thread, stores the path in the activity's second downloading-path
 * slot, inserts the file into the gallery and notifies it, and requests an album record whose
 * callback decides whether to share. On failure it calls callCancelRecord2 on the UI thread.
 */
package com.dorvania.yicamera.activity.message;

import android.os.Handler;

import com.dorvania.yicamera.util.AlbumManager;
import com.syvolin.log.AntsLog;

import app.listener.MessageListener;

public class SingleAlbumShareListener implements MessageListener {
    public final SingleAlertVideoConvertCallback callback;
    public final boolean needShare;

    public SingleAlbumShareListener(SingleAlertVideoConvertCallback callback, boolean needShare) {
        this.callback = callback;
        this.needShare = needShare;
    }

    private void saveAlertVideo(String filePath, boolean needShare) {
        MessageAlertVideoPlayBallActivity.setDownloadingPath2(callback.activity, filePath);
        AlbumManager.getInstance().insertToGallery(callback.activity.getApplicationContext(), filePath);
        // The record callback's result string arrives as handleSaveResult's filePath parameter,
        // which that method does not read.
        AlbumManager.getInstance().addAlbumRecord(filePath, true, result -> handleSaveResult(needShare, result));
        AntsLog.d("MessageAlertVideoPlayBallActivity", "saveAlertVideo filePath=" + filePath);
        AlbumManager.getInstance().notifyGallery(callback.activity.getApplicationContext(), filePath);
        // callCancelRecord2 is the same cancel step SingleAlertVideoConvertCallback uses on cancel
        // and on error.
        MessageAlertVideoPlayBallActivity.callCancelRecord2(callback.activity);
    }

    @Override
    public void onMessage(String filePath) {
        AntsLog.d("MessageAlertVideoPlayBallActivity", "onAddAlbumSuccess filePath = " + filePath);
        callback.activity.runOnUiThread(() -> saveAlertVideo(filePath, needShare));
    }

    @Override
    public void onMessagePair(String message, String filePath) {
        AntsLog.w("MessageAlertVideoPlayBallActivity", "onAddAlbumSuccess filePath = " + filePath + "message" + message);
        callback.activity.runOnUiThread(() -> MessageAlertVideoPlayBallActivity.callCancelRecord2(callback.activity));
    }

    public final void handleSaveResult(boolean needShare, String filePath) {
        // Nothing happens while the activity reports isRecording or isOnError. Otherwise needShare
        // chooses between the share fragment and empty message 1000 to the getHandler3 handler.
        if (!MessageAlertVideoPlayBallActivity.isRecording(callback.activity) && !MessageAlertVideoPlayBallActivity.isOnError(callback.activity)) {
            if (needShare) {
                MessageAlertVideoPlayBallActivity.callShowShareFragment(callback.activity);
            } else {
                Handler fragmentHandler = MessageAlertVideoPlayBallActivity.getHandler3(callback.activity);
                fragmentHandler.sendEmptyMessage(1000);
            }
        }
    }
}
