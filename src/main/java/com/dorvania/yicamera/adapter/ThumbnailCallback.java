/*
 * Fills a row's face view once the thumbnail download started by AlertUpdateObserver succeeds,
 * reading the adapter, alert and target view back from that observer. Face-video alerts show the
 * _all.png sibling of the thumbnail path, other alerts the multi-face local path, and the view is
 * then made visible; a failure changes nothing.
 */
package com.dorvania.yicamera.adapter;

import android.view.View;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.util.GlideUtils;
import com.bumptech.glide.request.RequestOptions;

import app.alert.AlertImageLoader;

public class ThumbnailCallback implements AlertImageLoader.LoadCallback {
    private final AlertUpdateObserver observer;
    private final String thumbnailPath;

    // 构造方法传入所需参数
    public ThumbnailCallback(AlertUpdateObserver observer, String thumbnailPath) {
        this.observer = observer;
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public void onSuccess() {
        // Rows bound without faces pass a null face view, and a missing activity also skips the
        // display step.
        if (observer.faceView != null && MessageAlertPlayAdapter.activityOf(observer.adapter) != null) {
            if (observer.alertInfo.getMCategory() == Alert.Companion.getFaceAlertVideoCategory()) {
                GlideUtils.displayWithOptions(
                        MessageAlertPlayAdapter.activityOf(observer.adapter),
                        thumbnailPath.replace(".png", "_all.png"),
                        observer.faceView,
                        new RequestOptions(),
                        null
                );
            } else {
                GlideUtils.displayWithOptions(
                        MessageAlertPlayAdapter.activityOf(observer.adapter),
                        observer.alertInfo.getVideoMultiFaceThumbnailLocalPath(MessageAlertPlayAdapter.activityOf(observer.adapter)),
                        observer.faceView,
                        new RequestOptions(),
                        null
                );
            }
            observer.faceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure() {
    }
}
