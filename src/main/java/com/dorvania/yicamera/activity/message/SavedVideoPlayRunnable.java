/*
 * Runs after a bitmap has been stored. If the cloud manager is available, it opens the saved image
 * in the player with the saved width and height and the current time. Otherwise it shows a
 * service-unavailable message and asks the cloud manager to refresh.
 */
package com.dorvania.yicamera.activity.message;

import com.dorvania.yicamera.AppManager;
import com.dorvania.yicamera.R;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.listener.StorePath;

public class SavedVideoPlayRunnable implements Runnable {

    public final VideoSaveCallback callback;
    public final StorePath savedPath;

    public SavedVideoPlayRunnable(VideoSaveCallback callback, StorePath path) {
        this.callback = callback;
        this.savedPath = path;
    }

    @Override
    public void run() {
        if (CloudManager.getInstance().isAvailable()) {
            AppManager.getInstance().getPlayerApi().openSavedImage(callback.subscriber.activity, savedPath.resolvePath(), callback.width, callback.height, System.currentTimeMillis(), null);
        } else {
            callback.subscriber.activity.getHelper().showMessage(R.string.service_unavailable);
            CloudManager.getInstance().refresh();
        }
        // The loading state is dismissed in both branches, whether or not the player opened.
        callback.subscriber.activity.dismissLoading();
    }
}
