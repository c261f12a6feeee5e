package com.dorvania.yicamera.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.CloudAlarmStatus;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.ExpiredHookTagManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;
import com.syvolin.yiplayer.ui.ShareMediaFragment;
import com.syvolin.yiplayer.view.CloudAlarmStatusView;
import com.syvolin.yiplayer.view.ContainerRelativeLayout;

import app.event.file.CloudStatusEvent;
import app.image.AdSwitchManager;
import app.image.CloudAlarmStatusManager;
import app.stripe.StripePaySessions;
import purchaseevent.PageTypeEvent;
import app.config.CountryManager;
import eventbus.RxBus;
import com.uber.autodispose.AutoDispose;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    private ImageView alertArrowDown;
    protected ImageView alertVoice;
    protected ImageView alertVoiceFull;
    private ImageView playShowUpsell;
    private String mVideoPath, mVideoPath2, mVideoPath3;
    private int mVideoTotalLength;
    private int mVideoCurrentTime;
    private Alert info;
    private CloudAlarmStatusView casv;
    private TextView albumTitle;
    private View cloudView;
    protected RelativeLayout controlLayout;
    private View llNoAlarmService;
    private CloudVideoView mAlertVideoView;
    private CloudVideoView mAlertVideoView2;
    private CloudVideoView mAlertVideoView3;
    private DeviceInfo mDevice;
    private ContainerRelativeLayout rlAlertVideo;
    private RelativeLayout rlAlertVideo2;
    private RelativeLayout rlAlertVideo3;
    private NestedScrollView ssVideoContainer;
    private View tvNoAlarmService;
    private View tvToFull;
    private LinearLayout videoProgressLayout;
    private View videoRelative;
    private View videoRelative2;
    private String downloadingPath, downloadingPath2,downloadingPath3;
    private int videoHeight = 1;

    public final class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Only the first prepare after creation mutes the speaker; clearing the flag first
            // means later prepares, after seeks or replays, keep whatever audio state the user
            // chose.
            if (MessageAlertVideoPlayBallActivity.isOnCreate(MessageAlertVideoPlayBallActivity.this)) {
                MessageAlertVideoPlayBallActivity.setIsOnCreate(MessageAlertVideoPlayBallActivity.this, false);
                MessageAlertVideoPlayBallActivity.callCloseSpeaker(MessageAlertVideoPlayBallActivity.this);
            }
            // The second view is started here only for single-camera devices or local files. Other
            // dual-camera cloud playback is left to start elsewhere so both streams can begin
            // together.
            if (!MessageAlertVideoPlayBallActivity.isDualCamera(MessageAlertVideoPlayBallActivity.this)
                    || MessageAlertVideoPlayBallActivity.isLocalVideo(MessageAlertVideoPlayBallActivity.this)) {
                MessageAlertVideoPlayBallActivity.getAlertVideoView2(MessageAlertVideoPlayBallActivity.this).start();
            }
        }

        public VideoPreparedListener() {}
    }

    /**
     * Undoes the swapped, draggable layout. Swap, drag and outline clipping are switched off
     * before anything is re-parented, so no view keeps its floating state in the fixed layout.
     */
    private void quitPictureMode() {
        rlAlertVideo.clearSwap();
        mAlertVideoView.setCanDrag(false);
        mAlertVideoView2.setCanDrag(false);
        mAlertVideoView.setClipToOutline(false);
        mAlertVideoView2.setClipToOutline(false);
        RelativeLayout.LayoutParams rlLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlLp.topMargin = 0;
        mAlertVideoView.setLayoutParams(rlLp);
        if (videoRelative2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            // The height is 9/16 of the short screen side, divided before any doubling. With
            // shortSide 1080 that gives 607.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.shortSide * 9 / 16);
            videoRelative2.setLayoutParams(lp);
        }
        // Mix cameras stack two 16:9 frames in one container, so the height doubles. With
        // shortSide 1080 that is 607 * 2 = 1214.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.shortSide * 9 / 16 * (isMixCamera() ? 2 : 1));
        videoRelative.setLayoutParams(lp);
        try {
            // Single-stream layout: the second view goes back into its own container under the
            // main one. The multi-camera layout in the else branch is used only when a third path
            // exists or the device is multi-camera.
            if (!isMultiCamera() && TextUtils.isEmpty(mVideoPath3)) {
                rlAlertVideo.removeView(mAlertVideoView2);
                // The view must leave rlAlertVideo before it is added here. Android rejects adding
                // a child that still has a parent, and the index check keeps repeated calls from
                // adding it twice.
                if (rlAlertVideo2.indexOfChild(mAlertVideoView2) == -1)
                    rlAlertVideo2.addView(mAlertVideoView2, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Re-parenting can leave the second view at a different position. When it is idle
                // and the length is known, it is moved to the shared current time and held paused.
                // Dual-IJK cameras are skipped.
                if (mAlertVideoView2 != null && !mAlertVideoView2.isPlaying() && mVideoTotalLength > 0 && !isDualIjkCamera()){
                    mAlertVideoView2.seekTo(mVideoCurrentTime);
                    mAlertVideoView2.pause();
                    if (isMultiCamera()) {
                        mAlertVideoView3.seekTo(mVideoCurrentTime);
                        mAlertVideoView3.pause();
                    }
                }

                // Mix camera: the second view is hidden and the controls shrink to one frame
                // height. The scroll content is pushed down by that height so it starts below the
                // video.
                if (isMixCamera()) {
                    videoHeight=DisplayUtil.shortSide * 9 / 16;
                    mAlertVideoView2.setVisibility(View.GONE);
                    controlLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,videoHeight));
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams)ssVideoContainer.getLayoutParams();
                    lParams.addRule(RelativeLayout.BELOW, R.id.video_mix_anchor);
                    lParams.topMargin=videoHeight;
                    RelativeLayout.LayoutParams lParams2 = (RelativeLayout.LayoutParams) videoProgressLayout.getLayoutParams();
                    // This keeps the progress bar inside the bottom 40dp of the frame. At 3x
                    // density that is 607 - 120 = 487.
                    lParams2.topMargin=videoHeight- DisplayUtil.dpToPx(40.0F);
                } else {
                    mAlertVideoView2.setVisibility(View.VISIBLE);
                    controlLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams)ssVideoContainer.getLayoutParams();
                    lParams.addRule(RelativeLayout.BELOW, R.id.video_default_anchor);
                    lParams.topMargin=0;
                }
            } else {
                // Multi-camera layout: the main view is re-added at index 0 so it sits beneath its
                // siblings. Views 2 and 3 then sit side by side below it.
                rlAlertVideo.removeView(mAlertVideoView);
                rlAlertVideo.addView(mAlertVideoView, 0, rlLp);
                // The lower row is half as tall as a full frame. With shortSide 1080 that is 1080
                // * 9 / 32 = 303.
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.shortSide * 9 / 32);
                videoRelative2.setLayoutParams(lp2);
                mAlertVideoView3.setClipToOutline(false);
                rlAlertVideo.removeView(mAlertVideoView2);
                if (rlAlertVideo2.indexOfChild(mAlertVideoView2) == -1)
                    rlAlertVideo2.addView(mAlertVideoView2, 0, rlLp);

                rlAlertVideo.removeView(mAlertVideoView3);
                if (rlAlertVideo3.indexOfChild(mAlertVideoView3) == -1)
                    rlAlertVideo3.addView(mAlertVideoView3, 1, rlLp);

                RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) rlAlertVideo2.getLayoutParams();
                // Each lower view takes half the short side, and RIGHT_OF places view 3 beside
                // view 2.
                lps.width = DisplayUtil.shortSide / 2;
                rlAlertVideo2.setLayoutParams(lps);

                RelativeLayout.LayoutParams lass = (RelativeLayout.LayoutParams) rlAlertVideo3.getLayoutParams();
                lass.width = DisplayUtil.shortSide / 2;
                lass.addRule(RelativeLayout.RIGHT_OF, rlAlertVideo2.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TextView getAlbumTitle(MessageAlertVideoPlayBallActivity activity) {
        return activity.albumTitle;
    }

    public static void setDownloadingPath2(MessageAlertVideoPlayBallActivity activity, String downloadingPath2) {
        activity.downloadingPath2 = downloadingPath2;
    }

    /**
     * 订阅资源变更
     */
    private void registerRxBus() {
        // Both subscriptions are delivered on the main thread and end with the scope provider's
        // lifecycle, so callbacks can touch views directly.
        RxBus.getInstance().toObservable(CloudStatusEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<CloudStatusEvent>() {
                    @Override
                    public void accept(CloudStatusEvent cloudAlarmServiceStatusEvent) throws Exception {
                        callSetCloudDeviceTipStatus(MessageAlertVideoPlayBallActivity.this);
                    }
                });
        //重购弹窗
        RxBus.getInstance().toObservable(PageTypeEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<PageTypeEvent>() {
                    @Override
                    public void accept(PageTypeEvent expiredHookPurchaseEvent) throws Exception {
                        // The catch keeps a failing handler from ending the subscription. An
                        // exception thrown out of accept would terminate it, and later purchase
                        // events would be lost.
                        try {
                            // Only page type 1 opens the repurchase sheet; other types are ignored
                            // here.
                            if (expiredHookPurchaseEvent.getPageType() == 1) {
                                ExpiredHookTagManager.obtainInstance().showRepurchaseFragment(MessageAlertVideoPlayBallActivity.this,
                                        getRlPurchaseContent(MessageAlertVideoPlayBallActivity.this),
                                        AccountManager.getInstance().getUser().geAccount(), "a173", StripePaySessions.INSTANCE.getSubscriptionSession());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestTaskReceive() {
    }

    public static ImageView getAlertArrowDown(MessageAlertVideoPlayBallActivity activity) {
        return activity.alertArrowDown;
    }

    public static void setDownloadingPath3(MessageAlertVideoPlayBallActivity activity, String downloadingPath3) {
        activity.downloadingPath3 = downloadingPath3;
    }

    private void saveAlertInfo() {
        DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
        // Without a main path, or without a second path on devices that need one, there is no
        // video to record, so the thumbnail is saved instead. Dual-IJK cameras need only the main
        // path.
        if (TextUtils.isEmpty(mVideoPath) || (TextUtils.isEmpty(mVideoPath2) && !isDualIjkCamera())) {
            saveAlertImage(this.info.getVideoThumbnailLocalPath(this), 0);
        } else if ((this.mDevice != null && mDevice.isSupport4G()) || (cloudInfo != null && cloudInfo.isInService())
                || !AdSwitchManager.getInstance().isUserOne() || (AdSwitchManager.getInstance().isUserOne() && AdSwitchManager.getInstance().getDay() > 0)) {
            startRecord(false);
        } else {
            saveAlertImage(this.info.getVideoThumbnailLocalPath(this), 0);
        }
    }

    private void saveAllImage(int nImageIndex) {
        String strAlertImageLocalPath = info.getMultiImageLocalPathByIndex(getApplicationContext(), nImageIndex);
        // A missing cached image is reported as a save failure, not copied.
        if (!new File(strAlertImageLocalPath).exists())
            getHelper().showMessage(R.string.image_save_failed);
        else
            saveAlertImage(strAlertImageLocalPath, nImageIndex);
    }

    private void saveAlertImage(String strAlertImageLocalPath, int nImageIndex) {
        String strSavedImagePath = FileUtils.getExternalUserDirPath() + "/";
        File dir = new File(strSavedImagePath);
        if (!dir.exists())
            dir.mkdirs();

        // The saved name depends only on alert time and image index. Saving the same alert image
        // twice maps to the same file and is reported as already saved.
        strSavedImagePath += AppDateUtil.formatMillisTimestamp(info.getAlertTime()) + "_" + nImageIndex + ".jpg";
        boolean fileExists = AlbumManager.getInstance().hasFile(strSavedImagePath);
        if (fileExists)
            getHelper().showMessage(R.string.image_already_saved);
        else if (FileUtils.copyFile(strAlertImageLocalPath, strSavedImagePath)) {
            // The media scan broadcast makes the copied file appear in the gallery without waiting
            // for a full rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(strSavedImagePath));
            intent.setData(uri);
            sendBroadcast(intent);

            getHelper().showMessage(R.string.image_saved);
        } else
            getHelper().showMessage(R.string.image_save_failed);
    }

    /**
     * 设置云存储状态
     */
    private void setCloudDeviceTipStatus() {
        // The status view appears only for a device that can buy and supports cloud service and
        // has at least one alarm status. A null device or an empty list hides it.
        if (mDevice != null && mDevice.canBuyCloudService() && mDevice.isSupportCloudDevice()) {
            List<CloudAlarmStatus> list = CloudAlarmStatusManager.getInstance().getAlarmStatuses(getUid());
            if (list != null && list.size() > 0) {
                casv.setVisibility(View.VISIBLE);
                casv.setCloudAlarmStatus(1, mDevice.UID, list);
                return;
            }
        }
        casv.setVisibility(View.GONE);
    }

    private void shareAlertImage(String strAlertImage){
        // A content Uri is built from the file because the image is handed to another app through
        // the share intent.
        Uri imageUri =  MediaUriHelper.getContentUri(this, new File(strAlertImage));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/*");
        startActivity(intent);
    }

    private void sharePath(String path) {
        // An empty or null path is ignored, so share buttons for streams that never downloaded do
        // nothing.
        if(!TextUtils.isEmpty(path)) {
            if (CountryManager.isChinaServer()) {
                AlbumShareDialogFragment.Companion.newInstance(true,path).show(this);
            }else {
                shareAlertVideo(path);
            }
        }
    }

    private void setCloudViewWithBizType() {
        // Mode 3 shows the upsell only while the stored hide time is recent. If it was never set
        // (0), or the elapsed seconds exceed the cache time, the cloud view returns. Hidden 120 s
        // ago with a cache time of 60 gives the cloud view.
        if (AccountManager.getInstance().getAlertMode() == 3) {
            long startTime = SecurePreferences.getDefault().getLongWithDefault("BIZ_TYPE_HIDE_TIME" + getUid(), 0L);
            if (startTime == 0 || (System.currentTimeMillis() - startTime) / 1000 > AccountManager.getInstance().getCacheTime(getUid())) {
                cloudView.setVisibility(View.VISIBLE);
                playShowUpsell.setVisibility(View.GONE);
            } else {
                cloudView.setVisibility(View.GONE);
                playShowUpsell.setVisibility(View.VISIBLE);
            }
        } else {
            // Mode 5 always shows the upsell. Every other mode always shows the cloud view, and
            // exactly one of the two is visible.
            if (AccountManager.getInstance().getAlertMode() == 5) {
                cloudView.setVisibility(View.GONE);
                playShowUpsell.setVisibility(View.VISIBLE);
            } else {
                cloudView.setVisibility(View.VISIBLE);
                playShowUpsell.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reuses the no-alarm-service panel with BVA texts. The full-view button is shown only when
     * the device is bound to a service.
     */
    private void showBVAAlertUpsell(boolean isDeviceBindService) {
        llNoAlarmService.setVisibility(View.VISIBLE);
        findView(R.id.no_alarm_service_extra).setVisibility(View.GONE);
        ((TextView)findView(R.id.no_alarm_service_title)).setText(R.string.bva_upsell_title);
        ((TextView)findView(R.id.no_alarm_service_desc)).setText(R.string.bva_upsell_desc);
        ((TextView)findView(R.id.no_alarm_service_button)).setText(R.string.bva_upsell_button);
        tvToFull.setVisibility(!isDeviceBindService ? View.GONE : View.VISIBLE);
        tvNoAlarmService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing BVA service leads to the upgrade or management page; without one the
                // user goes to purchase.
                if (CloudManager.getDefaultInstance().findBvaAlertService() != null) {
                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                        CloudManager.getDefaultInstance().openVipManage();
                    } else {
                        Intent it = new Intent(MessageAlertVideoPlayBallActivity.this, CloudManagementActivity.class);
                        it.putExtra("INTENT_KEY_CHECK_AI_ALERT",true);
                        startActivity(it);
                    }
                } else {
                    CloudManager.getDefaultInstance().goToBuyNewCloud("a156",getUid6(MessageAlertVideoPlayBallActivity.this));
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("buttonName", "功能升级立即体验");
                StatisticHelper.reportEvent(MessageAlertVideoPlayBallActivity.this, "Q76_alert_after_6s_hook_view", params);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // The view event is reported each time the panel is shown; the click event is reported
        // separately.
        StatisticHelper.reportEvent(this, "Q75_alert_after_6s_hook_view", params);
    }

    private void showShareFragment() {
        try {
            ShareMediaFragment fragment = new ShareMediaFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_VIDEO",true);
            // Any thumbnail path may be null when that stream was never downloaded.
            bundle.putString("THUMB_PATH1", downloadingPath);
            bundle.putString("THUMB_PATH2", downloadingPath2);
            bundle.putString("THUMB_PATH3", downloadingPath3);
            fragment.setArguments(bundle);
            fragment.setClickListener(new ShareMediaFragment.ShareMediaListener() {
                @Override
                public void onShareSecond() {
                    // The path is read when the button is clicked, not when the sheet opens, so a
                    // later download set through the setters is still shared.
                    callSharePath(MessageAlertVideoPlayBallActivity.this, getDownloadingPath2(MessageAlertVideoPlayBallActivity.this));
                }

                @Override
                public void onShareThird() {
                    callSharePath(MessageAlertVideoPlayBallActivity.this, getDownloadingPath3(MessageAlertVideoPlayBallActivity.this));
                }

                @Override
                public void onShareFirst() {
                    callSharePath(MessageAlertVideoPlayBallActivity.this, getDownloadingPath(MessageAlertVideoPlayBallActivity.this));
                }

                @Override
                public void onDismiss() {

                }
            });
            fragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showVideoImageCloseDialog(DeviceInfo deviceInfo) {
        getHelper().showDialog(R.string.video_image_close_dialog_message, R.string.video_image_close_dialog_left,
                R.string.video_image_close_dialog_right, new DialogClickListener() {
            @Override
            public void onConfirm(SimpleDialogFragment dialog) {
                Intent intent = new Intent();
                intent.putExtra("uid", deviceInfo.UID);
                // Share type 1 opens the shared-device settings. Other devices open the owner
                // settings with a PIN code request.
                if (deviceInfo.shareType == 1) {
                    intent.setClass(MessageAlertVideoPlayBallActivity.this, CameraSharedSettingActivity.class);
                } else {
                    intent.putExtra("is_need_pin_code", true);
                    intent.setClass(MessageAlertVideoPlayBallActivity.this, CameraSettingActivity.class);
                }
                startActivity(intent);
            }

            @Override
            public void onCancel(SimpleDialogFragment dialog) {

            }
        });
    }

    private void speakerEnabled(boolean enable) {
        // The normal and fullscreen voice buttons are always enabled or disabled together.
        alertVoice.setEnabled(enable);
        alertVoiceFull.setEnabled(enable);
    }

}
