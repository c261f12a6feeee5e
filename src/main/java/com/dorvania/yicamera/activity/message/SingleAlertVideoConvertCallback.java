/*
 * Receives conversion events for a single output file and, if no error came first, adds that file
 * to the album through SingleAlbumShareListener. It follows the same flow as
 * AlertVideoConvertCallback but uses the second set of activity state. onStart clears isOnError2,
 * onError sets it and reports the failure on the UI thread, and onComplete either clears a set
 * flag or schedules the album step on the background executor. The cancel path and the error path
 * both end with callCancelRecord2.
 */
package com.dorvania.yicamera.activity.message;

import com.dorvania.yicamera.R;
import com.syvolin.base.util.BackgroundExecutor;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.media.Hls2Mp4;

import app.listener.StorageHelper;

import kotlin.Unit;

public class SingleAlertVideoConvertCallback implements Hls2Mp4.Listener {
    public final MessageAlertVideoPlayBallActivity activity;
    public final String filePath;
    public final boolean needShare;

    public SingleAlertVideoConvertCallback(MessageAlertVideoPlayBallActivity activity, String filePath, boolean needShare) {
        this.activity = activity;
        this.filePath = filePath;
        this.needShare = needShare;
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(this::dismissLoadingOnUi);
    }

    @Override
    public void onStatus(int i) {
    }

    @Override
    public void onBytes(int i) {
    }

    private void dismissLoadingOnUi() {
        MessageAlertVideoPlayBallActivity.callCancelRecord2(activity);
    }

    private void showConvertError() {
        MessageAlertVideoPlayBallActivity.callCancelRecord2(activity);
        activity.getHelper().showMessage(R.string.video_convert_failed);
    }

    /**
     * Runs on the background executor and registers one file, passing needShare on to the
     * listener.
     */
    public final Unit registerAlbumListener(
            StorageHelper storageHelper,
            final String filePath,
            final boolean needShare) {
        storageHelper.addToAlbum(filePath, new SingleAlbumShareListener(this, needShare));
        return Unit.INSTANCE;
    }

    @Override
    public void onComplete() {
        // A conversion that already failed only resets the error flag
        boolean onError = MessageAlertVideoPlayBallActivity.isOnError2(activity);
        if (onError) {
            MessageAlertVideoPlayBallActivity.setIsOnError2(activity, false);
        } else {
            StorageHelper storageHelper = ServiceLocator.find(StorageHelper.class);
            // Without a StorageHelper the file is not added, and this path cancels nothing.
            if (storageHelper == null) return;
            BackgroundExecutor.INSTANCE.execute(() -> registerAlbumListener(
                    storageHelper,
                    filePath,
                    needShare
            ));
        }
    }

    @Override
    public void onError(int i) {
        // The flag is set first, so an onComplete arriving after the error clears the flag and
        // skips the album step.
        MessageAlertVideoPlayBallActivity.setIsOnError2(activity, true);
        activity.runOnUiThread(this::showConvertError);
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onStart() {
        // Clears a leftover flag so that a new conversion is not treated as already failed.
        MessageAlertVideoPlayBallActivity.setIsOnError2(activity, false);
    }
}
