/*
 * Handles the album result when the camera is not dual, where only one converted file is added. On
 * success it moves to the UI thread, records the path, inserts it into the gallery and requests an
 * album record; the record's callback decides whether to share. On failure it calls
 * callCancelRecord on the UI thread.
 */
package com.dorvania.yicamera.activity.message;

import android.os.Handler;

import com.dorvania.yicamera.util.AlbumManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;

import app.config.CountryManager;
import app.listener.MessageListener;

public class ShareAlbumListener implements MessageListener {
    public final AlertVideoConvertCallback callback;
    public final boolean needShare;

    public ShareAlbumListener(
            AlertVideoConvertCallback callback,
            boolean needShare) {
        this.callback = callback;
        this.needShare = needShare;
    }

    @Override
    public void onMessage(String filePath) {
        AntsLog.d("MessageAlertVideoPlayBallActivity", "onAddAlbumSuccess filePath = " + filePath);
        callback.activity.runOnUiThread(() -> saveAlertVideo(filePath, needShare));
    }

    @Override
    public void onMessagePair(String message, String filePath) {
        AntsLog.w("MessageAlertVideoPlayBallActivity", "onAddAlbumSuccess filePath = " + filePath + "message" + message);
        callback.activity.runOnUiThread(() -> MessageAlertVideoPlayBallActivity.callCancelRecord(callback.activity));
    }

    /**
     * Runs on the UI thread because onMessage posts it there. It writes the activity's first
     * downloading-path slot.
     */
    public final void saveAlertVideo(String filePath, boolean needShare) {
        MessageAlertVideoPlayBallActivity.setDownloadingPath(callback.activity, filePath);
        AlbumManager.getInstance().insertToGallery(callback.activity.getApplicationContext(), filePath);
        // The share decision is made in the record callback. The result string is passed to
        // handleShareResult, which does not read it.
        AlbumManager.getInstance().addAlbumRecord(filePath, true, result -> handleShareResult(needShare, filePath, result));
        AntsLog.d("MessageAlertVideoPlayBallActivity", "saveAlertVideo filePath=" + filePath);
        AlbumManager.getInstance().notifyGallery(callback.activity.getApplicationContext(), filePath);
        // The cancel step is called in this method regardless of the record outcome.
        MessageAlertVideoPlayBallActivity.callCancelRecord(callback.activity);
    }

    public final void handleShareResult(boolean needShare, String filePath, String result) {
        // Nothing is shown or sent while the activity reports isRecording2 or isOnError2.
        if (!MessageAlertVideoPlayBallActivity.isRecording2(callback.activity) && !MessageAlertVideoPlayBallActivity.isOnError2(callback.activity)) {
            if (needShare) {
                // Mix cameras share the file directly: on the China server through
                // AlbumShareDialogFragment, elsewhere through the activity's shareAlertVideo.
                // Other cameras open the activity's share fragment.
                if (callback.activity.isMixCamera()) {
                    if (CountryManager.isChinaServer()) {
                        AlbumShareDialogFragment.Companion.newInstance(true, filePath).show(callback.activity);
                    } else {
                        callback.activity.shareAlertVideo(filePath);
                    }
                } else {
                    MessageAlertVideoPlayBallActivity.callShowShareFragment(callback.activity);
                }
            } else {
                // When needShare is false, empty message 1000 goes to the handler from
                // getHandler3.
                Handler fragmentHandler = MessageAlertVideoPlayBallActivity.getHandler3(callback.activity);
                fragmentHandler.sendEmptyMessage(1000);
            }
        }
    }
}
