/*
 * Receives the events of an HLS-to-MP4 conversion and, once it completes with no earlier error,
 * adds the output files to the album. onStart clears the activity's error flag. onError sets that
 * flag and shows a failure message on the UI thread. onComplete checks the flag: if it is set, it
 * clears it and stops; otherwise it schedules registerAlbumListeners on a background executor.
 * That method picks one, two or three files by camera kind, and the listeners it creates update
 * the activity's paths, the gallery and the share state.
 */
package com.dorvania.yicamera.activity.message;

import com.dorvania.yicamera.R;
import com.syvolin.base.util.BackgroundExecutor;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.media.Hls2Mp4;

import app.listener.StorageHelper;

import kotlin.Unit;

public class AlertVideoConvertCallback implements Hls2Mp4.Listener {
    public final MessageAlertVideoPlayBallActivity activity;
    public final String filePath;
    public final String filePath2;
    public final String filePath3;
    public final boolean needShare;

    public AlertVideoConvertCallback(MessageAlertVideoPlayBallActivity activity, String filePath, String filePath2, String filePath3, boolean needShare) {
        this.activity = activity;
        this.filePath = filePath;
        this.filePath2 = filePath2;
        this.filePath3 = filePath3;
        this.needShare = needShare;
    }

    @Override
    public void onCancel() {
        // A cancelled conversion only calls callCancelRecord, on the UI thread; no album listener
        // is registered.
        activity.runOnUiThread(this::dismissLoadingOnUi);
    }

    @Override
    public void onStatus(int i) {
    }

    @Override
    public void onBytes(int i) {
    }

    public final void dismissLoadingOnUi() {
        MessageAlertVideoPlayBallActivity.callCancelRecord(activity);
    }

    /**
     * Runs on the background executor. A dual, multi-camera device registers all three paths, and
     * the third carries needShare. Any other dual camera registers filePath and filePath2, and the
     * second carries needShare. A non-dual camera registers only filePath, with
     * ShareAlbumListener.
     */
    public final Unit registerAlbumListeners(
            StorageHelper storageHelper,
            String filePath,
            String filePath2,
            String filePath3,
            boolean needShare) {
        if (activity.isDualIjkCamera()) {
            // A null device counts as not multi-camera, so a dual camera with no device takes the
            // two-file branch.
            boolean multiCamera = (MessageAlertVideoPlayBallActivity.getDevice(activity) != null && MessageAlertVideoPlayBallActivity.getDevice(activity).isMultiCamera());
            if (multiCamera) {
                storageHelper.addToAlbum(filePath, new Album1AddListener(this));
                storageHelper.addToAlbum(filePath2, new Album2AddListener(this));
                storageHelper.addToAlbum(filePath3, new Album1ShareListener(this, needShare));
            } else {
                storageHelper.addToAlbum(filePath, new SingleAlbumAddListener(this));
                storageHelper.addToAlbum(filePath2, new Album2ShareListener(this, needShare));
            }
        } else {
            storageHelper.addToAlbum(filePath, new ShareAlbumListener(this, needShare));
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onComplete() {
        // A conversion that already failed only resets the error flag
        boolean onError = MessageAlertVideoPlayBallActivity.isOnError(activity);
        if (onError) {
            MessageAlertVideoPlayBallActivity.setIsOnError(activity, false);
        } else {
            StorageHelper storageHelper = ServiceLocator.find(StorageHelper.class);
            // If no StorageHelper is registered, no file is added to the album and this path calls
            // no cancel step.
            if (storageHelper == null) return;
            BackgroundExecutor.INSTANCE.execute(() -> registerAlbumListeners(
                    storageHelper, filePath, filePath2, filePath3, needShare
            ));
        }
    }

    @Override
    public void onError(int i) {
        // The flag is set before the UI work, so an onComplete that arrives afterwards clears it
        // and skips the album step.
        MessageAlertVideoPlayBallActivity.setIsOnError(activity, true);
        activity.runOnUiThread(this::showConvertError);
    }

    public final void showConvertError() {
        MessageAlertVideoPlayBallActivity.callCancelRecord(activity);
        activity.getHelper().showMessage(R.string.video_convert_failed);
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onStart() {
        // Clearing the flag at start stops a leftover failure from a previous conversion from
        // suppressing this conversion's album step.
        MessageAlertVideoPlayBallActivity.setIsOnError(activity, false);
    }
}
