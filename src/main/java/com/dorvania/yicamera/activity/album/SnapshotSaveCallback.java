/*
 * Handles the end of the asynchronous snapshot save, keeping the captured frame's width and height
 * for the viewer. It frees the AI frame buffer, announces the new image on the RxBus and registers
 * the stored path.
 */
package com.dorvania.yicamera.activity.album;

import app.listener.StorageHelper;
import app.listener.StorePath;
import app.messages.ImageSavedEvent;
import com.dorvania.yicamera.util.AIMagicUtil;
import com.syvolin.base.util.FileUtils;
import com.syvolin.base.util.ServiceLocator;
import eventbus.RxBus;

public class SnapshotSaveCallback implements FileUtils.SaveCallback {
    public final SnapshotSubscriber subscriber;
    public final int width;
    public final int height;

    public SnapshotSaveCallback(SnapshotSubscriber subscriber, int width, int height) {
        this.subscriber = subscriber;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onSaved(StorePath strSavedPath) {
        AIMagicUtil.obtainInstance().releaseResources();
        RxBus.getInstance().post(new ImageSavedEvent());
        ServiceLocator.find(StorageHelper.class).initStorePath(subscriber.activity, strSavedPath);
        // The hand-off to SnapshotSaveRunnable waits 500 ms on the activity's handler, so the
        // viewer opens on the main thread after registration.
        subscriber.activity.getHandler().postDelayed(new SnapshotSaveRunnable(this, strSavedPath), 500);
    }
}
