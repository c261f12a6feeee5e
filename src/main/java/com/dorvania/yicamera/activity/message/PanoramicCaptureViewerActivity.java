/*
 * Shows one panoramic capture image with pinch zoom and offers share, save to album, delete and
 * jump-to-video actions. onCreate reads the alert from the "alertInfo" intent extra and finishes
 * at once if it is missing, so every other method may assume alertInfo is set. Clicks are
 * dispatched in onClick to helpers that copy the image into the album, send it to a share sheet or
 * dialog, delete it through the alert manager after confirmation, or resolve the camera and either
 * return a seek time to the calling player or open live view. Each action, the first zoom, and
 * leaving the screen are reported to the statistics helper.
 */
package com.dorvania.yicamera.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.AlertManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.TouchImageView;
import com.bumptech.glide.Glide;
import com.decoder.util.DateUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;

import app.config.CountryManager;

import callback3.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PanoramicCaptureViewerActivity extends SimpleBarRootActivity{
    private static final String TAG = "PanoramicCaptureViewerActivity";
    private TouchImageView touchImageView;
    private ImageView panoramicSave;
    private ImageView panoramicShare;
    private ImageView panoramicDelete;
    /**
     * Cleared after the first zoom so the zoom statistic is reported once per activity instance.
     */
    private boolean mFirstTime = true;
    /**
     * The alert from the launching intent; set once in onCreate and read by every action.
     */
    private Alert alertInfo;

    /**
     * Asks for confirmation; only the left button deletes, the right button leaves the dialog with
     * no action.
     */
    private void deleteVideo() {
        getHelper().showConfirmDialog(R.string.WX, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment fragment) {
                showLoading();
                List<Alert> alerts = new ArrayList<>();
                alerts.add(alertInfo);
                User user = AccountManager.getInstance().getUser();
                // The deletion is passed as a one-element list with the current user's account.
                AlertManager.getInstance().deleteAlerts(user.getUserAccount(), alerts, new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        dismissLoading();
                        // Sets the "isDeletePanoramic" flag in preferences before closing; on
                        // failure the screen stays open with only an error toast.
                        SecurePreferences.getDefault().putBoolean("isDeletePanoramic", true);
                        getHelper().showToast(R.string.Xi1);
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
            public void onRightClick(SimpleDialogFragment fragment) {

            }
        });

    }
    /**
     * Returns 0 for a missing device or a non-positive time; otherwise shifts the time earlier by
     * model, for example 10000 becomes 7000 for H21, 4000 for H18, and stays 10000 for any other
     * device.
     */
    private long getDeviceSeekTime(DeviceInfo mDevice, long alertTime) {
        if (mDevice == null || alertTime <= 0) {
            return 0;
        }
        if (mDevice.isDeviceH21()) {
            alertTime = alertTime - 3000;
        } else if (mDevice.isDeviceH18()) {
            alertTime = alertTime - 6000;
        }
        return alertTime;
    }
    // 加入相册
    private void saveAlertImage(String strAlertImageLocalPath) {
        // 加入本地相册的路径
        String filePath = FileUtils.getExternalUserDirPath() + "/";
        // The result of mkdirs is not checked; a failed directory creation shows up later as a
        // failed copy.
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The file name comes only from the alert time, so saving the same alert twice produces
        // the same path and hits the album check below.
        String newPath = filePath + AppDateUtil.formatMillisTimestamp(alertInfo.getAlertTime()) + ".jpg";
        //判断图片是否存在
        if (AlbumManager.getInstance().isInAlbum(newPath)) {
            getHelper().showToast(R.string.PF1);
            return;
        }
        boolean success = FileUtils.copyFile(strAlertImageLocalPath, newPath);
        if (success) {
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(newPath)));
            sendBroadcast(intent);
            getHelper().showToast(R.string.d62);
        } else {
            getHelper().showToast(R.string.b3);
        }

        AntsLog.d("PanoramicCaptureViewerActivity", "newPath : " + newPath);
    }

    private void shareAlertImage(String strAlertImage) {
        // On the China server the image path goes to the in-app share dialog; otherwise a content
        // URI is sent through a standard ACTION_SEND chooser typed as an image.
        if (CountryManager.isChinaServer()) {
            AlbumShareDialogFragment.Companion.newInstance(false, strAlertImage).show(this);
        } else {
            //在其他第三方分享
            Uri uri = MediaUriHelper.getContentUri(this, new File(strAlertImage));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            startActivity(shareIntent);
        }
    }

    /**
     * Looks the camera up by the alert's device id; an unknown device or an offline device stops
     * here with a toast or message dialog.
     */
    private void startLive() {
        DeviceInfo mDevice = DevicesManager.getInstance().findByDid(alertInfo.getDeviceDid());
        if (mDevice == null) {
            getHelper().showToast(R.string.ij1);
            return;
        }
        if (mDevice.online) {
            boolean isFromPlayer = getIntent().getBooleanExtra("fromPlayer", false);
            // The adjusted seek time is used only when returning to the player; the live view
            // branch passes -1 instead.
            long videoSeekTime = getDeviceSeekTime(mDevice, alertInfo.getAlertTime());
            // When opened from the player, the device uid and the adjusted seek time go back as a
            // result instead of opening live view.
            if (isFromPlayer) {
                Intent intent = new Intent();
                intent.putExtra("uid", mDevice.UID);
                intent.putExtra("alert_time", videoSeekTime);
                PanoramicCaptureViewerActivity.this.setResult(RESULT_CANCELED, intent);
                finish();
            } else {
                AntsLog.d("PanoramicCaptureViewerActivity", "Jump " + " to camera:" + alertInfo.getDeviceDid() + ", at time:" + DateUtil.formatToNormalStyle(alertInfo.getAlertTime()));
                toLive(mDevice, false, -1);
            }
        } else {
            AntsLog.d("PanoramicCaptureViewerActivity", "device is offline");
            getHelper().showMessageDialogOnly(R.string.dJ0);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fc0) {
            String imagePath = alertInfo.getVideoThumbnailLocalPath(getApplicationContext());
            shareAlertImage(imagePath);
            StatisticHelper.reportPanoramaOperation(this, StatisticHelper.PanoramaMessageOperationEvent.SHARE);
        } else if (id == R.id.ac0) {
            startLive();
            StatisticHelper.reportPanoramaOperation(this, StatisticHelper.PanoramaMessageOperationEvent.WATCH_BACK);
        } else if (id == R.id.ec0) {
            String imagePath = alertInfo.getVideoThumbnailLocalPath(getApplicationContext());
            // Saving needs the thumbnail already on local storage; a missing file gets the failure
            // toast without any copy attempt.
            boolean isImageExist = new File(imagePath).exists();
            if (isImageExist) {
                saveAlertImage(imagePath);
            } else {
                getHelper().showToast(R.string.b3);
            }
            StatisticHelper.reportPanoramaOperation(this, StatisticHelper.PanoramaMessageOperationEvent.SAVE);
        } else if (id == R.id.Wb0) {
            deleteVideo();
            StatisticHelper.reportPanoramaOperation(this, StatisticHelper.PanoramaMessageOperationEvent.DELETE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.N4);
        setTitleTextColor(getResources().getColor(R.color.Ny));
        setBaseLineTitleBarColor(getResources().getColor(R.color.D));
        setNavigationIcon(R.drawable.W30);
        alertInfo = getIntent().getParcelableExtra("alertInfo");
        // Finishing and returning before any view setup means the other methods never see a null
        // alertInfo.
        if (alertInfo == null) {
            finish();
            return;
        }
        setTitle(AppDateUtil.formatDateTimeSlash(alertInfo.getMTime()));

        touchImageView = (TouchImageView) findView(R.id.ic0);
        touchImageView.setOnZoomListener(new TouchImageView.OnZoomListener() {
            @Override
            public void onZoom() {
                if (mFirstTime){
                    StatisticHelper.reportPanoramaOperation(PanoramicCaptureViewerActivity.this, StatisticHelper.PanoramaMessageOperationEvent.ZOOM);
                    mFirstTime = false;
                }
            }
        });
        String imagePath = alertInfo.getVideoThumbnailLocalPath(PanoramicCaptureViewerActivity.this);
        // Loads the local thumbnail at three screen short sides wide and 15/28 of one short side
        // high; a 1080 short side gives 3240 by 578 after integer division.
        Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .override(ScreenUtil.screenShortSide * 3, (ScreenUtil.screenShortSide * 15 / 28))
                .placeholder(R.drawable.f80)
                .into(touchImageView);

        panoramicSave = (ImageView) findView(R.id.ec0);
        panoramicShare = (ImageView)findView(R.id.fc0);
        panoramicDelete = (ImageView)findView(R.id.Wb0);

        // Delete is hidden for alerts that getMIsMy reports as not the user's own, while the other
        // buttons stay available.
        if(alertInfo != null && !alertInfo.getMIsMy()) {
            panoramicDelete.setVisibility(View.GONE);
        }

        panoramicShare.setOnClickListener(this);
        panoramicDelete.setOnClickListener(this);
        panoramicShare.setVisibility(View.VISIBLE);
        panoramicSave.setOnClickListener(this);
        findView(R.id.ac0).setOnClickListener(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the viewer is reported as the BACK statistic event.
        StatisticHelper.reportPanoramaOperation(PanoramicCaptureViewerActivity.this, StatisticHelper.PanoramaMessageOperationEvent.BACK);
    }
    @Override
    public void onMenuItemClick(View view) {
        super.onMenuItemClick(view);
        int id = view.getId();
    }

}
