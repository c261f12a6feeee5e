/*
 * Receives the stored path after BitmapSaveSubscriber saves its first bitmap, and carries that
 * bitmap's width and height. onSaved releases the bitmap helper's resources, posts an
 * ImageSavedEvent and records the store path with StorageHelper. It then posts
 * SavedVideoPlayRunnable to run 500 ms later.
 */
package com.dorvania.yicamera.activity.message;

import com.dorvania.yicamera.util.AIMagicUtil;
import com.syvolin.base.util.FileUtils;
import com.syvolin.base.util.ServiceLocator;

import app.listener.StorageHelper;
import app.listener.StorePath;
import app.messages.ImageSavedEvent;
import eventbus.RxBus;

public class VideoSaveCallback implements FileUtils.SaveCallback {

    public final BitmapSaveSubscriber subscriber;
    public final int width;
    public final int height;

    public VideoSaveCallback(BitmapSaveSubscriber subscriber, int width, int height) {
        this.subscriber = subscriber;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onSaved(StorePath path) {
        // Resources are released before the delayed open; the runnable later needs only the stored
        // path and the saved width and height, not the bitmap list.
        AIMagicUtil.obtainInstance().releaseResources();
        RxBus.getInstance().post(new ImageSavedEvent());
        ServiceLocator.find(StorageHelper.class).initStorePath(subscriber.activity, path);
        // Give the saved file a moment before opening it
        subscriber.activity.getHandler().postDelayed(new SavedVideoPlayRunnable(this, path), 500);
    }
}
