package com.dorvania.yicamera.activity.message;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.MessageAlertPlayAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.PushRegistration;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.AlertDbManager;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.MediaPlayerControl;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;
import app.config.AppConfig2;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.uber.autodispose.AutoDispose;
import app.rx.CommonObserver;
import event.AlertDeletedEvent;
import eventbus.RxBus;
import callback3.ResultCallback;
import nebula.tracking.NebulaTracker;
import app.image.AdSwitchManager;
import app.deviceshare.DeviceShareUtil;
import logging.LogUtil;

@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {
    protected boolean isTimelapsedAlertVideoPlay;
    protected ImageView alertShare;
    protected ImageView alertSave;
    protected RelativeLayout tvAlertBuy, tvFullVideo;

    private boolean isPlayComplete;
    private boolean hasReportHighlight = false;
    private View rlAlertVideo;
    private View rlAlertImg;
    private ImageView ivAlertImg;
    private View llAlertVideoComplete;
    private View llNoAlarmService;
    private TextView tvNoCloudServiceTitle, tvNoCloudServiceDesc;
    private View llNoCloudService;
    private TextView tvNoCloudService;
    private View llComplete;
    private View cloudView;
    private ImageView playShowUpsell;
    private View newUpsellView;
    private ViewPager mAlertVideoImagesViewPager;
    private ImageView alertPlay;
    private ImageView alertFullScreen2;
    private MediaPlayerControl mAlertVideoView;
    private SeekBar alertSeekBar, alertSeekBar2;
    private View tvNoAlarmService;
    private MessageAlertPlayAdapter messageAlertPlayAdapter;
    private DeviceCloudInfo deviceAlarmInfo;
    private int headerHeight = 0;
    private DeviceInfo mDevice;
    private int mVideoCurrentTime;
    private int mVideoTotalLength;
    private int mSelectIndex = -1;
    private RelativeLayout rlPurchaseContent;

    private Alert info;
    private Alert latestAlertInfo;
    private boolean watchedAd = false;
    private boolean toCloud = false;
    private int adStatus = 0;

    /**
     * Handler built with no explicit Looper, so it is bound to the thread that creates the
     * activity. Message 1000 shows the video tip toast; other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    getHelper().showToast(R.string.alert_video_tip);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static accessors give code that holds only the activity reference access to its private
     * members.
     */
    public static ImageView getAlertPlay(MessageAlertVideoPlayActivity2 activity) {
        return activity.alertPlay;
    }

    public static void callHandleDeviceInfo(MessageAlertVideoPlayActivity2 activity, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
        activity.handleDeviceInfo(resp);
    }

    /**
     * Opens the given alert's video, or shows its still image behind a cloud prompt. Drops the
     * "position" extra first, so later reads of getIntent() no longer carry it.
     */
    private void videoClick(Alert X) {
        getIntent().removeExtra("position");
        // This local "info" is the device's cloud record and hides the alert field; "this.info"
        // below still means the alert.
        final DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(this.info.getDeviceDid());
        messageAlertPlayAdapter.setPlayIndex(mSelectIndex);
        messageAlertPlayAdapter.notifyDataSetChanged();
        // In the cloud-prompt case the still image replaces the video and the save and share
        // buttons are hidden. The method returns here only when shouldAlert is false; otherwise it
        // goes on to the playback checks below.
        if (AccountManager.getInstance().shouldShowCloudPrompt(this.info.getDeviceDid(), this.info.getAlertTime())
                && !watchedAd) {
            updateUpsell(false);

            setCloudViewWithBizType();
            alertSave.setVisibility(View.GONE);
            alertShare.setVisibility(View.GONE);
            loadAlertImageFromServer(X, ivAlertImg);
            rlAlertVideo.setVisibility(View.GONE);
            mAlertVideoImagesViewPager.setVisibility(View.GONE);
            rlAlertImg.setVisibility(View.VISIBLE);
            alertFullScreen2.setVisibility(View.GONE);
            if (X != null)
                resetPlayView(X, X.getVideoLocalPath(this));

            if (AppConfig2.isAlert6sBuyEnabled()) {
                if (!CloudManager.getDefaultInstance().hasAnyEntitlement()) {
                    toCloud = true;
                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                        CloudManager.getDefaultInstance().openCloudVipBuy("a228");
                    } else {
                        CloudManager.getDefaultInstance().openPurchaseForCloud("a228");
                    }
                }
            }
            LogUtil.info("MessageAlertVideoPlayActivity2", "show upsell");
            if (!AccountManager.getInstance().shouldAlert(this.info.getDeviceDid(), this.info.getAlertTime())) {
                return;
            }
        }
        // Playback needs a non-empty video URL and one of: the device's cloud service is active,
        // ads are hidden, an ad was watched, or adStatus > 0. Otherwise the play view is reset
        // with an empty path.
        if (!TextUtils.isEmpty(this.info.getMVideoUrl()) && ((info != null && info.isInService()) || AdSwitchManager.getInstance().isAdHidden() || watchedAd || adStatus > 0)) {
            latestAlertInfo = X;
            String videoLocalPath = X.getVideoLocalPath(this);
            if (X.isCanStartDownloadVideo()) {
                showLoading();
                // An expired alert first gets a fresh download URL. It is marked as "URL updating"
                // so a second click does not start another request.
                if (X.isExpire()) {
                    X.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressUpdatingUrl());
                    // AutoDispose ties the subscription to the activity's scope, so the callback
                    // is not delivered after that scope ends.
                    AlertRepo.Companion.requestDownloadUrl(X).as(AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new CommonObserver<Alert>() {
                                @Override
                                public void onNext(@NonNull Alert t) {
                                    // If the returned alert equals the clicked one, the URL is
                                    // stored and the live page opens. Any other alert is marked as
                                    // downloading, saved and downloaded.
                                    if (t.equals(X)) {
                                        dismissLoading();
                                        X.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressUrlUpdated());
                                        AlertRepo.Companion.saveAlert(X);
                                        StatisticHelper.onClickAlertVideoEvent(MessageAlertVideoPlayActivity2.this, false);
                                        invokeDownloadAlertVideoStatistic(MessageAlertVideoPlayActivity2.this, X, false);
                                        openLivePage(MessageAlertVideoPlayActivity2.this, X);
                                    } else {
                                        t.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressDownloading());
                                        AlertRepo.Companion.saveAlert(t);
                                        invokeDoDownloadVideo(MessageAlertVideoPlayActivity2.this, t, t.getVideoLocalPath(MessageAlertVideoPlayActivity2.this));
                                    }
                                }

                            });
                } else {
                    X.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressDownloading());
                    doDownloadVideo(X, X.getVideoLocalPath(this));
                }
            } else {
                // Here no new download can start. A running download only gets a toast, and a
                // finished one plays from the local file.
                if (X.getMDownloadTaskProgress() == Alert.Companion.getDownloadProgressDownloading()) {
                    getHelper().showToast(R.string.alert_video_downloading);
                } else if (X.getMDownloadTaskProgress() == Alert.Companion.getDownloadProgressSucceed()) {
                    if (new File(videoLocalPath).exists()) {
                        resetPlayView(X, videoLocalPath);
                    } else {
                        // Downloaded file is gone: reset the state and download again
                        X.setMDownloadTaskProgress(Alert.Companion.getDownloadProgressDefault());
                        // The reset state is saved before re-entering videoClick, so the stored
                        // alert and the one in memory agree.
                        AlertRepo.Companion.saveAlert(X);
                        videoClick(X);
                    }
                }
            }
        } else {
            resetPlayView(X, "");
        }
    }

    private void videoCompletion() {
        // Clearing adStatus means the next click again needs a service, hidden ads or a watched ad
        // to play (see videoClick).
        adStatus = 0;
        isPlayComplete = true;
        alertPlay.setImageResource(R.drawable.ic_alert_play);
        // Stops the repeating runnable, so it cannot move the seek bars after completion.
        mHandler.removeCallbacks(runnable);
        // Seek bars count seconds while the length is in milliseconds: 6500 ms gives progress 6. A
        // length of zero leaves the bars untouched.
        if (mVideoTotalLength > 0) {
            mVideoCurrentTime = mVideoTotalLength;
            alertSeekBar.setProgress(mVideoTotalLength / 1000);
            alertSeekBar2.setProgress(mVideoTotalLength / 1000);
        }
        if (!isTimelapsedAlertVideoPlay) {
            llAlertVideoComplete.setVisibility(View.VISIBLE);
        }

        llAlertVideoComplete.setVisibility(View.VISIBLE);

        requestTaskReceive();
        isShowBuyorFullVideo();

        AntsLog.d("MessageAlertVideoPlayActivity2", "video play completion mVideoTotalLength : " + mVideoTotalLength);
        if (CountryManager.isChinaServer()) {
            // Clearing the play index to -1 removes the "playing" mark from the finished item
            // before that row is refreshed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this).setPlayIndex(-1);
                    getMessageAlertPlayAdapter(MessageAlertVideoPlayActivity2.this)
                            .notifyItemChanged(getSelectIndex(MessageAlertVideoPlayActivity2.this));
                }
            });
        }
        if (needShowUnPaidReminder()) {
            updateReminderView();
        }
    }

    public static SeekBar getAlertSeekBar(MessageAlertVideoPlayActivity2 activity) {
        return activity.alertSeekBar;
    }

    public static void callInitInfo(MessageAlertVideoPlayActivity2 activity) {
        activity.initInfo();
    }

    public static SeekBar getAlertSeekBar2(MessageAlertVideoPlayActivity2 activity) {
        return activity.alertSeekBar2;
    }

    public static boolean callIsFromSDPlayback(MessageAlertVideoPlayActivity2 activity) {
        return activity.isFromSDPlayback();
    }

    public static boolean getHasReportHighlight(MessageAlertVideoPlayActivity2 activity) {
        return activity.hasReportHighlight;
    }

    public static String callLength2time(MessageAlertVideoPlayActivity2 activity, long length) {
        return activity.length2time(length);
    }

    public static int getHeaderHeight(MessageAlertVideoPlayActivity2 activity) {
        return activity.headerHeight;
    }

    public static void callOnAlertClicked(MessageAlertVideoPlayActivity2 activity, Alert alert) {
        activity.onAlertClicked(alert);
    }

    /**
     * Chooses what the completion area shows. Order matters: the weekly cloud upsell, then the
     * share hook, then the China purchase prompts, then the default buttons. Each earlier branch
     * that returns hides the later ones.
     */
    public void isShowBuyorFullVideo() {
        long lastShow = 0;
        // A null device also takes this branch, so mDevice is non-null in the final else below.
        if (CountryManager.isChinaCountry() || (mDevice == null || mDevice.isSupport4G())) {
            // no upsell check here
        } else if (CloudManager.getDefaultInstance().isInService2() && CloudManager.getDefaultInstance().findAvailableService2() != null &&
                BaseApplication.getInstance().isFenraTiaPlanActive() && BaseApplication.getInstance().isFenraTiaPlanActive() && mDevice.setupFenraTiaCamera()) {
            // camera is covered by the active pro monitoring plan
        } else {
            DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDevice.UID);
            if (CloudManager.getDefaultInstance().isDeviceInServiceWithBind(mDevice.UID)) {
                LogUtil.info("MessageAlertVideoPlayActivity2", "has AI Assistant, ignore upsell");
                llComplete.setVisibility(View.VISIBLE);
                tvFullVideo.setVisibility(View.GONE);
                tvAlertBuy.setVisibility(View.GONE);
                return;
            }
            // Devices with bound, active cloud may still get the AI upsell when there is no active
            // BVA.
            if (info != null && info.isInService() && info.hasBind()) {
                LogUtil.info("MessageAlertVideoPlayActivity2", "has cloud, ignore upsell");
                if (AppConfig2.shouldShowAiBanner() && !CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                    showBVAAlertUpsell(true);
                    return;
                }
            } else {
                // The key is per account and region. A stored 0 means "never shown" and leads
                // straight to the upsell.
                lastShow = SecurePreferences.getDefault().getLongWithDefault(PushRegistration.getAccountWithRegion() + "UPSELL_SHOW_TIME", 0L);
                // The upsell is shown at most once a week
                if (lastShow != 0 && (System.currentTimeMillis() - lastShow) <= 1000 * 60 * 60 * 24 * 7) {
                    if (AppConfig2.shouldShowAiBanner() && !CloudManager.getDefaultInstance().hasActiveBva(mDevice.UID)) {
                        showBVAAlertUpsell(false);
                        return;
                    }
                } else {
                    if (CloudManager.getDefaultInstance().shouldAlertHook()) {
                        newUpsellView.setVisibility(View.VISIBLE);
                    } else {
                        cloudView.setVisibility(View.VISIBLE);
                    }
                    playShowUpsell.setVisibility(View.GONE);
                    // The upsell takes over the completion area, so the complete layout is hidden
                    // and the common part below is skipped.
                    updateUpsell(true);
                    llAlertVideoComplete.setVisibility(View.GONE);
                    return;
                }
            }
        }
        // Common part: start from the completion layout with both service prompts hidden, then
        // show at most one of them.
        llAlertVideoComplete.setVisibility(View.VISIBLE);
        llNoAlarmService.setVisibility(View.GONE);
        llNoCloudService.setVisibility(View.GONE);
        // The share hook comes before the China purchase prompts and replaces the texts of the
        // no-cloud prompt.
        if (mDevice != null && DeviceShareUtil.INSTANCE.shouldShowAlarmPageShareHook(mDevice)) {
            StatisticHelper.reportEvent(this, "L264", null);
            llNoCloudService.setVisibility(View.VISIBLE);
            tvNoCloudServiceTitle.setText(R.string.share_hook_title);
            tvNoCloudServiceDesc.setText("");
            tvNoCloudService.setText(R.string.share_hook_button);
            tvNoCloudService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "L265", null);
                    CloudManager.getDefaultInstance().openCloudTermsPage(getUid5(MessageAlertVideoPlayActivity2.this));
                }
            });
            return;
        }
        // The China purchase prompts apply only to VIP users whose device can buy cloud service
        // and is not 4G.
        if (CountryManager.isChinaServer() && AppConfig2.isVipUser() && mDevice != null && mDevice.canBuyCloudService() && !mDevice.isSupport4G()) {
            // Again a local cloud record for the alert's device, hiding the alert field.
            DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(this.info.getDeviceDid());
            if (info == null || !info.isInService()) {
                tvFullVideo.setVisibility(View.GONE);
                llNoAlarmService.setVisibility(View.GONE);
                llNoCloudService.setVisibility(View.VISIBLE);
                tvNoCloudServiceTitle.setText(R.string.no_cloud_service_title);
                tvNoCloudServiceDesc.setText(R.string.no_cloud_service_desc);
                tvNoCloudService.setText(R.string.buy_cloud_service);
                DeviceShareUtil.INSTANCE.incrementAlarmPageOldHookCount(mDevice);
                if (needShowUnPaidReminder()) {
                    updateReminderView();
                }
                StatisticHelper.reportEvent(this, "6s_bo_fang_yc_uv", null);
                tvNoCloudService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "6s_bo_fang_yc_click", null);
                        CloudManager.getDefaultInstance().launchPurchase(callIsFromSDPlayback(MessageAlertVideoPlayActivity2.this) ? "a73" : "a9", readUid(MessageAlertVideoPlayActivity2.this));
                    }
                });
                return;
            } else if (deviceAlarmInfo == null || !deviceAlarmInfo.isInService() || !deviceAlarmInfo.isSeniorAlert()) {
                // Devices that only support fall detection do not show this prompt.
                if (mDevice == null || !mDevice.isOnlySupportFall()) {
                    tvFullVideo.setVisibility(View.GONE);
                    llNoCloudService.setVisibility(View.GONE);
                    llNoAlarmService.setVisibility(View.VISIBLE);
                    if (needShowUnPaidReminder()) {
                        updateReminderView();
                    }
                    StatisticHelper.reportEvent(this, "6s_bo_fang_bj_uv", null);
                    tvNoAlarmService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticHelper.reportEvent(MessageAlertVideoPlayActivity2.this, "6s_bo_fang_bj_click", null);
                            CloudManager.getDefaultInstance().goToBuySeniorAlert(callIsFromSDPlayback(MessageAlertVideoPlayActivity2.this) ? "a72" : "a48", getInfo(MessageAlertVideoPlayActivity2.this).getDeviceDid());
                        }
                    });
                    return;
                }
            }
        }
        // Default end state: China servers show the full-video button, others the complete layout.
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

    /**
     * Deletes only the current alert. On success it posts AlertDeletedEvent, sets a preference
     * flag and finishes with RESULT_CANCELED. On failure the activity stays open.
     */
    public void deleteInfo() {
        showLoading();
        List<Alert> list = new ArrayList<>();
        list.add(info);
        User user = AccountManager.getInstance().getUser();
        AlertDbManager.getInstance().deleteAlerts(user.getUserAccount(), list, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                RxBus.getInstance().post(new AlertDeletedEvent());
                dismissLoading();
                SecurePreferences.getDefault().putBoolean("isDeleteAlertVideo", true);
                getHelper().showToast(R.string.alert_delete_success);
                StatisticHelper.reportAlertDelete(MessageAlertVideoPlayActivity2.this);
                setResult(RESULT_CANCELED);
                MessageAlertVideoPlayActivity2.this.finish();
            }

            @Override
            public void onFailure() {
                dismissLoading();
                getHelper().showToast(R.string.alert_delete_failed);
            }
        });
    }

    /**
     * Playback is paused while the confirm dialog is open.
     */
    public void deleteVideo(int resToast) {
        if (mAlertVideoView.isPlaying()) {
            mAlertVideoView.pause();
        }
        getHelper().showConfirmDialog(resToast, R.string.dialog_cancel, R.string.dialog_delete, new DialogClickListener() {
            @Override
            public void onPositiveClick(SimpleDialogFragment dialog) {
                MessageAlertVideoPlayActivity2.this.deleteInfo();
            }

            @Override
            public void onNegativeClick(SimpleDialogFragment dialog) {
                // Resume playback unless it had already finished
                if (!getAlertVideoView(MessageAlertVideoPlayActivity2.this).isPlaying()
                        && !isPlayComplete(MessageAlertVideoPlayActivity2.this)) {
                    getAlertVideoView(MessageAlertVideoPlayActivity2.this).start();
                }
            }
        });
    }

    // Seeks 3 s earlier on H21 devices and 6 s earlier on H18 devices
    public long getDeviceSeekTime(DeviceInfo info, long seekTime) {
        if (info == null || seekTime <= 0) {
            return 0;
        }
        if (info.isDeviceH21()) {
            return seekTime - 3000;
        } else if (info.isDeviceH18()) {
            return seekTime - 6000;
        } else {
            return seekTime;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the pincode check: any result other than RESULT_OK closes the activity.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                LogUtil.info("MessageAlertVideoPlayActivity2", "pincode verify success");
            } else {
                finish();
            }
        }
    }

    /**
     * Back first closes the purchase overlay, then leaves landscape by switching to portrait.
     */
    @Override
    public void onBackPressed() {
        if (rlPurchaseContent != null && rlPurchaseContent.getVisibility() == View.VISIBLE) {
            rlPurchaseContent.setVisibility(View.GONE);
            getExpiredHookTag();
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (!isFromHome() || !NebulaTracker.Companion.getInstance().isPageAvailable("message_play_home")) {
            super.onBackPressed();
        }
    }
}
