/*
 * Plays a time-lapse recording in the shared alert video player and adds save, share and delete
 * handling for it. initInfo reads the recording from the "alertInfo" intent extra, sets the title
 * from its creation time, and points the player at the local video path. Sharing first copies the
 * video into the user's album folder, reusing a file already there, and then opens either the
 * in-app share dialog or a system share intent. Deleting removes the record through the time-lapse
 * manager and posts a deletion event on the bus, and the screen also closes itself when a
 * finish-playback event arrives on that bus.
 */
package com.dorvania.yicamera.activity.message;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.TimelapsedManager;
import com.dorvania.yicamera.bean.TimelapsedPhotography;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;

import app.config.CountryManager;

import event.FinishVideoPlayEvent;
import event.TimelapsedDeletedEvent;

import callback3.ResultCallback;

import eventbus.RxBus;

import com.uber.autodispose.AutoDispose;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TimelapsedAlertVideoPlayActivity extends BaseAlertVideoPlayActivity<TimelapsedPhotography> {

    /**
     * Subscription to the finish-playback event; created in onCreate and disposed in onDestroy.
     */
    private Disposable rx;
    @Override
    public void initInfo() {
        // Any failure here, such as a missing extra that leaves info null, closes the activity
        // instead of letting playback start without data.
        try {
            alertEdit.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.VISIBLE);
            alertVoice.setVisibility(View.GONE);
            if(tvFullVideo != null) {
                tvFullVideo.setVisibility(View.GONE);
            }
            alertSos.setVisibility(View.GONE);
            info = getIntent().getParcelableExtra("alertInfo");
            // Creation time is in seconds; the L suffix makes the product long, so 3,000,000
            // becomes 3,000,000,000 instead of overflowing int.
            setTitle(AppDateUtil.formatDateTime(info.createTime * 1000L));
            videoPath = info.videoLocalPath;
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after the base onCreate returns.
        isTimelapsedAlertVideoPlay = true;
        alertShare.setVisibility(View.VISIBLE);
        registerRx();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRx();
    }

    @Override
    public void saveAlertInfo(int type) {
        // Only type 0 is handled; any other type does nothing.
        if (type == 0) {
            saveAlertVideo(getInfoTimestamp());
        }
    }

    @Override
    public void deleteVideo() {
        deleteVideo(R.string.uF2);
    }

    @Override
    public void shareAlertInfo(int type) {
        Log.d("TimelapsedAlertVideo", "----------------------- videoPath " + videoPath);
        if (type == 0) {
            // Sharing needs the copy in the album folder; a null or empty path means the copy
            // failed and nothing is shared.
            String path = saveBeforeShare();
            if(!TextUtils.isEmpty(path)){
                shareAlertVideo(path);
            }
        }
    }

    @Override
    public long getInfoTimestamp() {
        // Seconds to milliseconds, the same conversion used for the title.
        return info.createTime * 1000L;
    }

    @Override
    public void shareAlertVideo(String videoPath) {
        if (CountryManager.isChinaServer()) {
            AlbumShareDialogFragment.Companion.newInstance(true, videoPath).show(this);
        }else{
            shareVideo(videoPath);
        }
    }

    @Override
    public void deleteInfo() {
        showLoading();
        List<TimelapsedPhotography> alerts = new ArrayList<>();
        alerts.add(info);
        // The single recording is deleted as a one-element list.
        TimelapsedManager.getInstance().deletePhotos(alerts, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                dismissLoading();
                getHelper().showToast(R.string.Xi1);
                // Posts the deletion on the bus so any subscriber can refresh, then closes with
                // RESULT_CANCELED.
                RxBus.getInstance().post(new TimelapsedDeletedEvent());
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onFailure() {
                dismissLoading();
                getHelper().showToast(R.string.Ri1);
            }
        });
    }

    @Override
    public String getUid() {
        // Returns an empty string rather than null when no recording has been loaded.
        return info == null ? "" : info.uid;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The subtitle is hidden in landscape and shown in any other orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
        }
    }

    private String saveBeforeShare() {
        // 加入本地相册的路径
        String filePath = FileUtils.getExternalUserDirPath() + "/";
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The name depends only on the creation timestamp, so the same recording always maps to
        // the same album file.
        String newPath = filePath + AppDateUtil.formatMillisTimestamp(getInfoTimestamp()) + ".mp4";

        File newVideo = new File(newPath);
        // An existing file with that name is returned as is, skipping the copy, album registration
        // and thumbnail steps.
        if (newVideo.exists()) {
            return newPath;
        } else {
            boolean success = FileUtils.copyFile(videoPath, newPath);

            if (success) {
                AlbumManager.getInstance().addVideoToAlbum(getApplicationContext(), newPath);
                // The thumbnail callback does nothing, so the returned path does not wait for the
                // thumbnail.
                AlbumManager.getInstance().createVideoThumbnail(newPath, true, new AlbumManager.ThumbnailCallback() {
                    @Override
                    public void onSuccess(String newVideoPath) {

                    }
                });

                AntsLog.d("MessageAlertVideoPlayActivity", "saveAlertVideo newPath=" + newPath);
                AlbumManager.getInstance().notifyAlbumUpdate(getApplicationContext(), newPath);
                return newPath;
            } else {
                return null;
            }
        }
    }
    private void shareVideo(String strVideoPath){
        try {
            // An empty path, a null URI or any thrown exception ends sharing without showing the
            // user anything.
            if(TextUtils.isEmpty(strVideoPath)){
                return;
            }
            Uri uri = MediaUriHelper.getContentUri(this, new File(strVideoPath));
            if (uri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("video/*");
                startActivity(shareIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void registerRx(){
        // Finishes this screen when a FinishVideoPlayEvent is posted; delivery happens on the main
        // thread, and AutoDispose also ends the subscription with the scope provider's lifecycle.
        rx = RxBus.getInstance().toObservable(FinishVideoPlayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(cellBusEvent -> {
                    finish();
                });
    }
    private void unregisterRx(){
        // The disposed check lets this run after AutoDispose has already ended the subscription
        // without disposing it twice.
        if(rx != null && !rx.isDisposed()){
            rx.dispose();
        }
    }
}
