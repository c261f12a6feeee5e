package com.dorvania.yicamera.activity.message;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.dorvania.yicamera.util.AIMagicUtil;
import com.syvolin.base.util.FileUtils;

import app.rx.CommonObserver;

import java.util.List;

/**
 * The emitted string is ignored; the image is taken from AIMagicUtil's bitmap list instead.
 */
public class BitmapSaveSubscriber extends CommonObserver<String> {

    public final MessageAlertVideoPlayActivity2 activity;

    public BitmapSaveSubscriber(MessageAlertVideoPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);
        // Runs after the base error handling, so a failed stream still ends the loading state.
        activity.dismissLoading();
    }

    @Override
    public void onNext(String path) {
        List<Bitmap> bitmaps = AIMagicUtil.obtainInstance().getBitmaps();
        // An empty list saves nothing and ends the loading state. Otherwise only index 0 is used,
        // and its size is handed on to the player.
        if (!bitmaps.isEmpty()) {
            Bitmap bitmap = bitmaps.get(0);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            FileUtils.asyncSave(bitmap, false, activity, new VideoSaveCallback(this, width, height));
        } else {
            activity.dismissLoading();
        }
    }
}
