/*
 * Runs on the activity's handler once a snapshot has been saved. Users with the plus service see
 * the saved image in the player's snapshot viewer, sized by the captured frame and stamped with
 * the current time. Everyone else is sent to the purchase screen. The loading indicator is
 * dismissed in both cases.
 */
package com.dorvania.yicamera.activity.album;

import app.listener.StorePath;
import com.dorvania.yicamera.AppManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;

public class SnapshotSaveRunnable implements Runnable {
    public final StorePath savedPath;
    public final SnapshotSaveCallback callback;

    public SnapshotSaveRunnable(SnapshotSaveCallback callback, StorePath savedPath) {
        this.callback = callback;
        this.savedPath = savedPath;
    }

    @Override
    public void run() {
        if (CloudManager.getDefaultInstance().hasPlusService()) {
            AppManager.getInstance().getPlayerApi().showSnapshot(callback.subscriber.activity, savedPath.resolvePath(), callback.width, callback.height, System.currentTimeMillis(), null);
        } else {
            CloudManager.getDefaultInstance().openVipBuy();
        }
        callback.subscriber.activity.dismissLoading();
    }
}
