/*
 * Handles the album result for the third converted file on a dual, multi-camera device, which is
 * the file that carries the share choice. On success it stores the path in the activity's third
 * downloading-path slot and adds it to the gallery. It then either opens the share fragment or
 * posts message 1000, and ends with callCancelRecord. On failure it logs a warning and also calls
 * callCancelRecord.
 */
package com.dorvania.yicamera.activity.message;

import android.os.Handler;

import com.dorvania.yicamera.util.AlbumManager;
import com.syvolin.log.AntsLog;

import app.listener.MessageListener;

public class Album1ShareListener implements MessageListener {
    public final AlertVideoConvertCallback callback;
    public final boolean needShare;

    public Album1ShareListener(AlertVideoConvertCallback callback, boolean needShare) {
        this.callback = callback;
        this.needShare = needShare;
    }

    @Override
    public void onMessage(String filePath) {
        MessageAlertVideoPlayBallActivity.setDownloadingPath3(callback.activity, filePath);
        AlbumManager.getInstance().insertToGallery(callback.activity.getApplicationContext(), MessageAlertVideoPlayBallActivity.getDownloadingPath3(callback.activity));
        AlbumManager.getInstance().notifyGallery(callback.activity.getApplicationContext(), MessageAlertVideoPlayBallActivity.getDownloadingPath3(callback.activity));
        // When needShare is true the activity's share fragment opens. When it is false, empty
        // message 1000 goes to the handler from getHandler3.
        if (needShare) {
            MessageAlertVideoPlayBallActivity.callShowShareFragment(callback.activity);
        } else {
            Handler fragmentHandler = MessageAlertVideoPlayBallActivity.getHandler3(callback.activity);
            fragmentHandler.sendEmptyMessage(1000);
        }
        // This runs after either branch, so each success calls the cancel step exactly once,
        // whatever needShare is.
        MessageAlertVideoPlayBallActivity.callCancelRecord(callback.activity);
    }

    @Override
    public void onMessagePair(String message, String filePath) {
        AntsLog.w("MessageAlertVideoPlayBallActivity", "onAddAlbumSuccess filePath = " + filePath + "message" + message);
        MessageAlertVideoPlayBallActivity.callCancelRecord(callback.activity);
    }
}
