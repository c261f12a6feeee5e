/*
 * Shares an alert's cloud video by building a help-page URL from the video URL, password and play
 * time, then showing a share dialog for it. When the alert is expired, `share` first refreshes it
 * through `AlertRepo` and shares the refreshed copy. If the refresh fails, `returnAlertOnError`
 * passes the original alert on instead, so the equality check in `onNext` normally skips sharing.
 * The activity given at construction is the host for the dialog.
 */
package com.dorvania.yicamera.util;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.manager.FakeManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.NewShareEntryDialogFragment;

import app.rx.CommonObserver;
import io.reactivex.annotations.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlertShareUtil {

    public static final String TAG = "ShareUtil";

    public final FragmentActivity activity;

    public AlertShareUtil(FragmentActivity activity) {
        this.activity = activity;
    }

    // Falls back to the original alert when refreshing it fails
    public static Alert returnAlertOnError(Alert alert, Throwable e) throws Exception {
        return alert;
    }

    public static AlertShareUtil create(FragmentActivity activity) {
        return new AlertShareUtil(activity);
    }

    /**
     * Returns without any dialog when the alert has no video URL, no password, or the cloud help
     * URL is empty.
     */
    public void shareVideo(Alert alert) {

        String videoUrl = alert.getMVideoUrl();
        String videoPassword = alert.getVideoPassword();

        if (videoUrl == null || videoPassword == null) {
            return;
        }

        AntsLog.d(TAG, "realShareVideo videoUrl = " + videoUrl);

        // Concatenating with an empty string turns the play time into its decimal text, which
        // becomes the `d` parameter.
        String time = "" + alert.getPlay_time();
        AntsLog.d(TAG, "\n time>>> " + alert.getPlay_time());

        String cloudHelpUrl2 = CloudManager.getDefaultInstance().getCloudHelpUrl2();
        if (TextUtils.isEmpty(cloudHelpUrl2)) {
            return;
        }

        try {
            // `appName` is "yihome" when privileged, otherwise the fake header when simulated,
            // otherwise "neutral". Only the video URL is percent-encoded, so a video URL of "a b"
            // becomes "url=a+b", while the password and time are appended as they are.
            String url = cloudHelpUrl2 + "?appName=" + (PlatformUtils.isPrivileged() ? "yihome" : PlatformUtils.isSimulated() ? FakeManager.INSTANCE.getHeader() : "neutral") +"&url=" + URLEncoder.encode(videoUrl, "UTF-8") + "&k=" + videoPassword + "&d=" + time;
            AntsLog.d(TAG, "finalShareUrl:" + url);
            NewShareEntryDialogFragment.Companion.newInstance().setShareType(0)
                    .setIsYiHome(PlatformUtils.isPrivileged())
                    .setVideoShareParams(url).show(activity);

        } catch (UnsupportedEncodingException e) {
            // An encoding failure is only printed, so the user sees no dialog.
            e.printStackTrace();
        }
    }

    public void share(final Alert alert) {

        if (alert.isExpire()) {
            // Marks the alert's download progress with the updating marker before the asynchronous
            // refresh starts.
            alert.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressUpdatingUrl());
            AlertRepo.Companion.refreshAlert(alert)
                    .onErrorReturn(throwable -> returnAlertOnError(alert, throwable))
                    .subscribe(new CommonObserver<Alert>() {
                        @Override
                        public void onNext(@NonNull Alert alertRet) {
                            // Only a result that differs from the original is shared, so the
                            // fallback path from `returnAlertOnError` usually ends here without a
                            // dialog.
                            if (!alertRet.equals(alert)) {
                                AntsLog.d(TAG, "expired refresh alert");
                                shareVideo(alertRet);
                            }
                        }

                        @Override
                        public void onError(@androidx.annotation.NonNull Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            shareVideo(alert);
        }
    }

}
