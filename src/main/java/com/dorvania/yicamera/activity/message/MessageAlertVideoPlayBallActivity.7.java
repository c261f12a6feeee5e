package com.dorvania.yicamera.activity.message;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.PushRegistration;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.db.AlertManager;
import com.dorvania.yicamera.util.AlbumManager;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.log.AntsLog;

import app.config.AppConfig2;
import app.config.CountryManager;

import app.log.LogKt;

import app.messages.VideoInfoHolder;

import app.event.file.FilePathHolder;

import callback3.ResultCallback;

import eventbus.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener{

    private Alert info;

    private String mVideoPath, mVideoPath2;
    private DeviceInfo mDevice;
    protected boolean isTimelapsedAlertVideoPlay;

    private ImageView alertPlay;
    private ImageView alertPlayFull;
    private SeekBar alertSeekBar;
    private SeekBar alertSeekBar2;
    private SeekBar alertSeekBarFull;
    private SeekBar alertSeekBarFull2;
    private DeviceCloudInfo deviceAlarmInfo;
    private CloudVideoView mAlertVideoView;
    private CloudVideoView mAlertVideoView2;
    private CloudVideoView mAlertVideoView3;
    private int mVideoCurrentTime;
    private int mVideoTotalLength;
    private int mLastSelectIndex = -1;
    private int mSelectIndex = -1;
    private boolean isOnError2 = false;
    private int bottomHeight = 0;

    private View llComplete, tvNoCloudService;
    protected RelativeLayout tvAlertBuy;
    private ImageView playShowUpsell;

    private View llNoCloudService;
    private View llNoAlarmService;
    private View cloudView;
    private View tvNoAlarmService;
    private RelativeLayout rlPurchaseContent;

    private boolean isDualCamera = true;
    private boolean isLocalVideo = false;

    private static final int HANDLER_REFRESH_VIEW = 1000;

    /**
     * Only HANDLER_REFRESH_VIEW is handled; other message codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_REFRESH_VIEW:
                    getHelper().showToast(R.string.alert_video_refresh_toast);
                    break;
            }
        }
    };

    /**
     * Returns 0 when there is no device or seekTime is not positive. H21 devices shift back 3000
     * ms and H18 devices 6000 ms, so 10000 becomes 7000 on H21 and 4000 on H18. Small inputs can
     * go negative: 2000 on H21 gives -1000.
     */
    public long getDeviceSeekTime(DeviceInfo deviceInfo, long seekTime) {
        if (deviceInfo == null || seekTime <= 0) {
            return 0;
        }
        if (deviceInfo.isDeviceH21()) {
            return seekTime - 3000;
        }
        if (deviceInfo.isDeviceH18()) {
            return seekTime - 6000;
        }
        return seekTime;
    }

    public final class PreparedListener implements IMediaPlayer.OnPreparedListener {
        public PreparedListener() {}

        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Only the first prepare after creation closes the speaker. Clearing the flag keeps
            // later prepares from closing it again.
            if (MessageAlertVideoPlayBallActivity.isOnCreate(MessageAlertVideoPlayBallActivity.this)) {
                MessageAlertVideoPlayBallActivity.setIsOnCreate(MessageAlertVideoPlayBallActivity.this, false);
                MessageAlertVideoPlayBallActivity.callCloseSpeaker(MessageAlertVideoPlayBallActivity.this);
            }
            // The second view is started here only when the device is not a dual camera or the
            // video is local.
            if (isDualCamera && !isLocalVideo) {
            } else {
                mAlertVideoView2.start();
            }

        }
    }

    private View llAlertVideoComplete;
    protected RelativeLayout tvFullVideo;
    private void videoCompletion() {
        mAlertVideoView.pause();
        // The second and third views are paused only when this is not a streamed dual-IJK video.
        if (!isDualIjkCamera()) {
            mAlertVideoView2.pause();
            if (mAlertVideoView3 != null) {
                mAlertVideoView3.pause();
            }
        }

        mAlertVideoView.setCanDrag(false);
        mAlertVideoView2.setCanDrag(false);
        isPlayComplete = true;
        alertPlay.setImageResource(R.drawable.ic_alert_video_play);
        alertPlayFull.setImageResource(R.drawable.ic_alert_video_play);
        // Drops any pending post of runnable so it does not run after playback has completed.
        mHandler.removeCallbacks(runnable);
        // Seek bars count whole seconds, so a 6500 ms total sets progress 6 on all four bars. When
        // the total length is 0 or less, the bars and mVideoCurrentTime are left untouched.
        if (mVideoTotalLength > 0) {
            mVideoCurrentTime = mVideoTotalLength;
            alertSeekBar.setProgress(mVideoTotalLength / 1000);
            alertSeekBarFull.setProgress(mVideoTotalLength / 1000);
            alertSeekBar2.setProgress(mVideoTotalLength / 1000);
            alertSeekBarFull2.setProgress(mVideoTotalLength / 1000);
        }
        if (!isTimelapsedAlertVideoPlay) {
            llAlertVideoComplete.setVisibility(View.VISIBLE);
        }
        llAlertVideoComplete.setVisibility(View.VISIBLE);
        // llAlertVideoComplete is made visible before isShowBuyorFullVideo runs, because the
        // upsell path there may hide it again. Swapping the order would leave it showing over the
        // upsell.
        requestTaskReceive();
        isShowBuyorFullVideo();

        AntsLog.d("MessageAlertVideoPlayBallActivity", "video play completion mVideoTotalLength : " + mVideoTotalLength);
        if (CountryManager.isChinaServer()) {


            // The adapter update is posted to the UI thread. Play index -1 clears the playing
            // mark, then the selected row is redrawn.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageAlertVideoPlayBallActivity.getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this).setPlayIndex(-1);
                    MessageAlertVideoPlayBallActivity.getMessageAlertPlayAdapter(MessageAlertVideoPlayBallActivity.this)
                            .notifyItemChanged(MessageAlertVideoPlayBallActivity.getSelectIndex(MessageAlertVideoPlayBallActivity.this));
                }
            });
        }
    }


    public void deleteVideo(int msg) {
        if (mAlertVideoView.isPlaying()) {
            mAlertVideoView.pause();
        }
        if (mAlertVideoView2.isPlaying() && !isDualIjkCamera()) {
            mAlertVideoView2.pause();
            if (mAlertVideoView3 != null) {
                mAlertVideoView3.pause();
            }
        }

        getHelper().showConfirmDialog(msg, R.string.dialog_delete, R.string.dialog_cancel, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                deleteInfo();
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                // Playback resumes only if it had not already completed, so cancelling after the
                // end does not restart the video.
                if (!mAlertVideoView.isPlaying() && !isPlayComplete) {
                    mAlertVideoView.start();
                }
                if (!mAlertVideoView2.isPlaying() && !isPlayComplete && !isDualIjkCamera()) {
                    mAlertVideoView2.start();
                    if (mAlertVideoView3 != null) {
                        mAlertVideoView3.start();
                    }

                }
            }
        });
    }

    private boolean isPlayComplete;

    /**
     * True only when neither the dual-camera flag nor the dual-IJK check holds.
     */
    public boolean isMixCamera() {
        return !isDualCamera && !isDualIjkCamera();
    }

    /**
     * True only for a dual-IJK device playing a streamed video. Local videos always give false,
     * and so does a null device.
     */
    public boolean isDualIjkCamera() {
        if (mDevice != null && mDevice.isDualIjkCamera()){
            return !isLocalVideo;
        }
        return false;
    }

    public boolean isMultiCamera() {
        if (mDevice != null && mDevice.isMultiCamera()){
            return !isLocalVideo;
        }
        return false;
    }

    /**
     * These static accessors read or set private state on the given instance.
     */
    public static SeekBar getAlertSeekBar2(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertSeekBar2;
    }

    public static void setIsOnError2(MessageAlertVideoPlayBallActivity activity, boolean isOnError2) {
        activity.isOnError2 = isOnError2;
    }

    public static SeekBar getAlertSeekBarFull(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertSeekBarFull;
    }

    public static void setIsPlayComplete(MessageAlertVideoPlayBallActivity activity, boolean isPlayComplete) {
        activity.isPlayComplete = isPlayComplete;
    }

    public static SeekBar getAlertSeekBarFull2(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertSeekBarFull2;
    }

    public static void setLastSelectIndex(MessageAlertVideoPlayBallActivity activity, int lastSelectIndex) {
        activity.mLastSelectIndex = lastSelectIndex;
    }

    public static int getBottomHeight(MessageAlertVideoPlayBallActivity activity) {
        return activity.bottomHeight;
    }

    public static void setSelectIndex(MessageAlertVideoPlayBallActivity activity, int index) {
        activity.mSelectIndex = index;
    }

    /**
     * For a local video, any exception is printed and the activity still finishes with the deleted
     * toast. For a cloud alert, only this one alert is removed, and the activity stays open if the
     * delete fails.
     */
    public void deleteInfo() {
        if (isLocalVideo) {
            try {
                VideoInfo videoInfo = AlbumManager.getInstance().getVideoInfo(mVideoPath, false);
                File localFile = new File(videoInfo.filePath);
                List<String> paths = new ArrayList<>();
                if (localFile.exists()) {
                    localFile.delete();
                }
                RxBus.getInstance().post(new VideoInfoHolder(videoInfo));
                RxBus.getInstance().post(new FilePathHolder(videoInfo.filePath));
                AlbumManager.getInstance().removeVideoFile(getApplicationContext(), videoInfo.filePath);

                AlbumManager.getInstance().getVideoInfoList().remove(videoInfo);
                paths.add(videoInfo.filePath);
                // The ids of both clips are joined with a comma, e.g. "12,34", and deleted
                // together with both file paths.
                String vids = videoInfo.vId + ",";
                VideoInfo videoInfo2 = AlbumManager.getInstance().getVideoInfo(mVideoPath2, false);
                vids = vids + videoInfo2.vId;
                paths.add(videoInfo2.filePath);
                AlbumManager.getInstance().deleteVideos(vids, false, paths);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            getHelper().showToast(R.string.local_video_deleted);
            return;
        }
        // The loading view stays until one of the two callbacks dismisses it.
        showLoading();
        List<Alert> removeArr = new ArrayList<Alert>();
        removeArr.add(info);
        final User user = AccountManager.getInstance().getUser();
        AlertManager.getInstance().deleteAlerts(user.getUserAccount(), removeArr, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                dismissLoading();
                // Leaves a persisted flag marking that an alert video was deleted, then closes
                // with RESULT_CANCELED.
                SecurePreferences.getDefault().putBoolean("isDeleteAlertVideo", true);
                getHelper().showToast(R.string.alert_delete_success);
                StatisticHelper.reportDeleteAlertVideo(MessageAlertVideoPlayBallActivity.this);
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onFailure() {
                dismissLoading();
                getHelper().showToast(R.string.alert_delete_failed);
            }
        });
    }

    /**
     * Outside China, a device without 4G and without a qualifying service plan enters the upsell
     * branch. Its early returns leave llAlertVideoComplete as that branch set it.
     */
    public void isShowBuyorFullVideo() {
        if (!CountryManager.isChinaCountry() && mDevice != null && !mDevice.isSupport4G()
                && (!CloudManager.getDefaultInstance().isInService2() || CloudManager.getDefaultInstance().findAvailableService2() == null
                || !BaseApplication.getInstance().isFenraTiaPlanActive() || (BaseApplication.getInstance().isFenraTiaPlanActive() && !mDevice.setupFenraTiaCamera()))) {
            boolean inService = CloudManager.getDefaultInstance().isDeviceInServiceWithBind(mDevice.UID);
            // A device with a bound service gets the plain completion layout and no upsell.
            if (inService) {
                LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "has AI Assistant, ignore upsell");
                llComplete.setVisibility(View.VISIBLE);
                tvFullVideo.setVisibility(View.GONE);
                tvAlertBuy.setVisibility(View.GONE);
                return;
            }
            DeviceCloudInfo dci = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            if (dci != null && dci.isInService() && dci.hasBind()) {
                LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "has cloud, ignore upsell");
                if (AppConfig2.shouldShowAiBanner() && !CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                    showBVAAlertUpsell(true);
                    return;
                }
            } else {
                // The stored time is read per account and region. The default 0 means it was never
                // shown, which shows the upsell at once. The limit works out to 604800000 ms.
                long showTime = SecurePreferences.getDefault().getLongWithDefault(PushRegistration.getAccountWithRegion() + "UPSELL_SHOW_TIME", 0);
                // The upsell is shown again once a week has passed since it was last shown
                boolean isShowUpsell = showTime == 0 || System.currentTimeMillis() - showTime > 1000L * 3600 * 24 * 7;
                if (isShowUpsell) {
                    cloudView.setVisibility(View.VISIBLE);
                    playShowUpsell.setVisibility(View.GONE);
                    updateUpsell(true);
                    llAlertVideoComplete.setVisibility(View.GONE);
                    return;
                } else if (AppConfig2.shouldShowAiBanner() && !CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                    showBVAAlertUpsell(false);
                    return;
                }
            }
        }
        // Both service panels are reset before the checks below choose at most one of them.
        llAlertVideoComplete.setVisibility(View.VISIBLE);
        llNoAlarmService.setVisibility(View.GONE);
        llNoCloudService.setVisibility(View.GONE);
        // For a China VIP user with a device that can buy cloud service and has no 4G, a missing
        // cloud plan shows the cloud panel first. Otherwise, a missing senior alert plan shows the
        // alarm panel. Each case returns so the full-video entry stays hidden.
        if (CountryManager.isChinaServer() && AppConfig2.isVipUser()) {
            if (mDevice != null && mDevice.canBuyCloudService() && !mDevice.isSupport4G()) {
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
                if (deviceCloudInfo == null || !deviceCloudInfo.isInService()) {
                    tvFullVideo.setVisibility(View.GONE);
                    llNoAlarmService.setVisibility(View.GONE);
                    llNoCloudService.setVisibility(View.VISIBLE);
                    StatisticHelper.reportEvent(this, "6s_bo_fang_yc_uv", null);
                    tvNoCloudService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatisticHelper.reportEvent(MessageAlertVideoPlayBallActivity.this, "6s_bo_fang_yc_click", null);
                            CloudManager.getDefaultInstance().launchPurchase("a9",
                                    MessageAlertVideoPlayBallActivity.getUid6(MessageAlertVideoPlayBallActivity.this));
                        }
                    });
                    return;
                }
                if (deviceAlarmInfo == null || !deviceAlarmInfo.isInService() || !deviceAlarmInfo.isSeniorAlert()) {
                    tvFullVideo.setVisibility(View.GONE);
                    llNoCloudService.setVisibility(View.GONE);
                    llNoAlarmService.setVisibility(View.VISIBLE);
                    StatisticHelper.reportEvent(this, "6s_bo_fang_bj_uv", null);
                    tvNoAlarmService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatisticHelper.reportEvent(MessageAlertVideoPlayBallActivity.this, "6s_bo_fang_bj_click", null);
                            CloudManager.getDefaultInstance().goToBuySeniorAlert("a48", info.getDeviceDid());
                        }
                    });
                    return;
                }
            }
        }

        // With no panel chosen, China servers show the full-video entry and other regions show the
        // completion layout.
        if (CountryManager.isChinaServer()) {
            llComplete.setVisibility(View.GONE);
            tvFullVideo.setVisibility(View.VISIBLE);
            tvAlertBuy.setVisibility(View.GONE);
        } else {
            llComplete.setVisibility(View.VISIBLE);
            tvFullVideo.setVisibility(View.GONE);
            tvAlertBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1001, any result other than RESULT_OK closes the activity.
        if (requestCode == 1001 && resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "pincode verify success");
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the purchase panel first, then leaves landscape, and only then leaves the
        // activity.
        if (rlPurchaseContent != null && rlPurchaseContent.getVisibility() == View.VISIBLE) {
            rlPurchaseContent.setVisibility(View.GONE);
            getExpiredHookTag();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }
}
