/*
 * Takes the alert emitted after an expired alert is refreshed and starts the thumbnail download
 * for one row; MessageAlertPlayAdapter.loadAlertImageFromServer subscribes it on the main thread.
 * It keeps the adapter, original alert, target views and device so that ThumbnailCallback can read
 * them back when the download succeeds and fill the face view.
 */
package com.dorvania.yicamera.adapter;

import android.util.Pair;
import android.widget.ImageView;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.syvolin.base.view.RoundImageView2;

import io.reactivex.annotations.NonNull;

import app.rx.CommonObserver;

import app.alert.AlertImageLoader;

public class AlertUpdateObserver extends CommonObserver<Alert> {
    public final MessageAlertPlayAdapter adapter;

    public final Alert alertInfo;
    public final RoundImageView2 ivImage;
    public final ImageView faceView;
    public final DeviceInfo deviceInfo;

    public AlertUpdateObserver(MessageAlertPlayAdapter adapter,Alert alertInfo, RoundImageView2 ivImage, ImageView faceView, DeviceInfo deviceInfo) {
        this.adapter = adapter;
        this.alertInfo = alertInfo;
        this.ivImage = ivImage;
        this.faceView = faceView;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onNext(@NonNull Alert alert) {
        // Stops when nothing arrived or the adapter's activity is gone, because the local path and
        // the loader both need that activity.
        if (alert == null ||MessageAlertPlayAdapter.activityOf(adapter) == null) return;
        // The URL and password come from the refreshed alert, while the local path and the loader
        // id come from the original alertInfo.
        Pair<String, String> ret = alert.getVideoThumbnailUrlPassword();

        if (ret != null) {
            String thumbnailUrl = ret.first;
            String password = ret.second;
            String thumbnailPath = alertInfo.getVideoThumbnailLocalPath(MessageAlertPlayAdapter.activityOf(adapter));
            AlertImageLoader alertImageLoader = new AlertImageLoader(alertInfo.getAlert_id());

            // The last argument is 2 for devices reporting isMixBallCamera and 0 otherwise, the
            // same choice the adapter makes for a direct load.
            alertImageLoader.loadImageByType(
                    MessageAlertPlayAdapter.activityOf(adapter), thumbnailUrl, password, thumbnailPath, ivImage, alert,
                    new ThumbnailCallback(this,thumbnailPath),
                    deviceInfo != null && deviceInfo.isMixBallCamera() ? 2 : 0
            );
        }
    }
}
