/*
 * Observes the frame-grab chain built in VideoPlayActivity.startSnapshot. The emitted string is
 * ignored: the frame is read back from AIMagicUtil's bitmap list. If a frame exists, its size is
 * captured and it is saved asynchronously, with SnapshotSaveCallback carrying the chain on. With
 * no frame, or on error, the activity's loader is dismissed so it cannot stay on screen.
 */
package com.dorvania.yicamera.activity.album;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.rx.CommonObserver;
import com.dorvania.yicamera.util.AIMagicUtil;
import com.syvolin.base.util.FileUtils;

import java.util.List;

public class SnapshotSubscriber extends CommonObserver<String> {
    public final VideoPlayActivity activity;

    public SnapshotSubscriber(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        activity.dismissLoading();
    }

    @Override
    public void onNext(String s) {
        List<Bitmap> bitmaps = AIMagicUtil.obtainInstance().getBitmaps();
        if (!bitmaps.isEmpty()) {
            // Only the first queued bitmap is saved, and its dimensions travel with the callback
            // to size the viewer later.
            Bitmap bitmap = bitmaps.get(0);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            FileUtils.asyncSave(bitmap, Boolean.FALSE, activity, new SnapshotSaveCallback(this, width, height));
        } else {
            activity.dismissLoading();
        }
    }
}
