package com.dorvania.yicamera.activity.message;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.MessageAlertPlayAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AlertManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.ScreenBrightnessUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.MessageLinearLayoutManager;
import com.dorvania.yicamera.view.TouchImageView;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.ExpiredHookTagManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.view.ContainerRelativeLayout;

import app.config.CountryManager;
import app.image.AdSwitchManager;
import app.e911.E911Manager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    private String uid;
    private CloudVideoView mAlertVideoView;
    private CloudVideoView mAlertVideoView2;
    private View llAlertVideoComplete;
    private ImageView alertPlay;
    private ImageView alertArrowDown;

    private ImageView alertPlayFull;
    private TextView videoPlayTime;
    private TextView videoPlayTimeFull;
    private ContainerRelativeLayout rlAlertVideo;
    private RelativeLayout rlAlertVideo2;
    private ImageView ivAlertImg, ivAlertImg2, ivAlertImg3;
    private View rlAlertImg;
    private LinearLayout videoProgressLayout, videoProgressLayoutFull;

    private boolean isPlayComplete;
    private Alert info;
    private String mVideoPath;
    private String mVideoPath2;
    private String mVideoPath3;
    private boolean isVoiceOff = true;

    int facecount = 0;
    LinearLayout llfacelist;
    private CloudVideoView mAlertVideoView3;
    private View cloudView;

    private DeviceCloudInfo deviceAlarmInfo;
    private DeviceInfo mDevice;
    private MessageLinearLayoutManager linearLayoutManager;
    private ViewPager mAlertVideoImagesViewPager;
    private MessageAlertPlayAdapter messageAlertPlayAdapter;

    private ImageView ivBlur, ivBlur2;

    private View ll4GCloudBuyTip;

    protected List<TouchImageView> mAlertImageViews;
    protected List<Pair<String, String>> mAlertImagePasswordPairList;

    private int mSelectIndex = -1;
    private NestedScrollView ssVideoContainer;

    private boolean startBlur = false;
    private int topHeight = 0;
    private int videoHeight = 1;
    private boolean isDualCamera = true;

    /**
     * These static accessors let nested and anonymous classes read private state of this activity.
     */
    public static boolean getStartBlur(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.startBlur;
    }

    public static int getTopHeight(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.topHeight;
    }

    protected ImageView alertSave, alertShare, alertDelete;
    private ImageView alertFullScreen2;

    public static int getVideoHeight(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.videoHeight;
    }

    private AntsCamera mAntsCamera;
    boolean scrollEnable = false;

    /**
     * Message 1000 shows a fixed prompt; other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    getHelper().showMessage(R.string.d62);
                    break;
            }
        }
    };

    public static TextView getVideoPlayTime(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.videoPlayTime;
    }

    public static TextView getVideoPlayTimeFull(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.videoPlayTimeFull;
    }

    public static LinearLayout getVideoProgressLayout(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.videoProgressLayout;
    }

    private String getUid() {
        return info.getDeviceDid();
    }

    public static String getUid2(MessageAlertVideoPlayBallActivity messageAlertVideoPlayBallActivity) {
        return messageAlertVideoPlayBallActivity.uid;
    }

    /**
     * Expired hook tags are loaded only outside the China server.
     */
    private void getExpiredHookTag() {
        if (CountryManager.isChinaServer()) {
            return;
        }
        ExpiredHookTagManager.obtainInstance()
                .loadExpiredHookTag(getUid());
    }

    private void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        mDevice.sdStatus = deviceInfo.tfstat;
    }

    private long getInfoTimestamp() {
        return info.getAlertTime();
    }

    /**
     * Orientation 1 is portrait, which reads navigation_bar_height; any other value reads the
     * landscape dimension. The method returns 0 when the platform has no such resource.
     */
    private int getNavigationBarHeight(int orientation) {
        int identifier = getResources().getIdentifier(
                orientation == 1 ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
        if (identifier > 0) {
            return getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    private void initInfo() {
        // Without an alert there is nothing to show, so the screen closes.
        if (info == null) {
            finish();
            return;
        }
        try {
            // A statistics failure is logged and does not stop the alert from opening.
            StatisticHelper.onEvent(this, "AlertClick", info.getLogMap());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This may be null when the alert's device is not in the local list. Every later use of
        // mDevice is guarded.
        mDevice = DevicesManager.getInstance().getDevice(getUid());
        // This counts as dual only when the second path carries a non-null video_url parameter. A
        // path with "video_url=null" or no such parameter plays as single.
        isDualCamera = !TextUtils.isEmpty(mVideoPath2) && !mVideoPath2.contains("video_url=null")
                && mVideoPath2.contains("video_url=");
        // In dual-ijk mode one ijk player drives all views. View 2, and view 3 when present, bind
        // their surfaces to view 1's player instead of opening a stream of their own.
        if (isDualIjkCamera()) {
            if (isMultiCamera()) {
                mAlertVideoView.setNeed3Surface(true);
                mAlertVideoView2.setCloudVideoView2(mAlertVideoView);
                mAlertVideoView2.setCloudVideoView3(null);
                mAlertVideoView2.setRender(2);
                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
                if (mAlertVideoView3 != null) {
                    mAlertVideoView3.setVisibility(View.VISIBLE);
                    mAlertVideoView3.setCloudVideoView2(null);
                    mAlertVideoView3.setCloudVideoView3(mAlertVideoView);
                    mAlertVideoView3.setRender(2);
                    mAlertVideoView3.bindSurfaceHolder3(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView3.getSurfaceHolder());
                }
            } else {
                mAlertVideoView.setNeed2Surface(true);
                mAlertVideoView2.setCloudVideoView2(mAlertVideoView);
                mAlertVideoView2.setRender(2);
                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
            }
        } else if (isMixCamera()) {
            // A mixed camera replays the first path in the second view, and both views only accept
            // clicks.
            mVideoPath2 = mVideoPath;
            mAlertVideoView.setAllowClickOnly(true);
            mAlertVideoView2.setAllowClickOnly(true);
        }
        isPlayComplete = false;
        // Any pending post of runnable is dropped, so reloading the view does not fire work queued
        // for the previous alert.
        mHandler.removeCallbacks(runnable);
        DeviceCloudInfo cloudInfo = CloudManager.getInstance().getDeviceCloudInfo(info.getDeviceDid());
        deviceAlarmInfo = CloudManager.getInstance().getDeviceAlarmInfo(info.getDeviceDid());
        if (mDevice != null) {
            alertDelete.setVisibility(mDevice.isMy ? View.VISIBLE : View.GONE);
        }
        setCloudDeviceTipStatus();
        // An expired alert never plays. It shows the server stills, hides save and share, and
        // returns before any face list, camera connection or statistics.
        if (AlertManager.getInstance().isVideoExpired(info.getDeviceDid(), info.getAlertTime())) {
            updateUpsell(false);
            setCloudViewWithBizType();
            alertSave.setVisibility(View.GONE);
            alertShare.setVisibility(View.GONE);
            loadAlertImageFromServer(info, ivAlertImg, ivAlertImg2, ivAlertImg3);
            rlAlertVideo.setVisibility(View.GONE);
            mAlertVideoImagesViewPager.setVisibility(View.GONE);
            ivAlertImg3.setVisibility(View.VISIBLE);
            ivAlertImg2.setVisibility(View.VISIBLE);
            rlAlertImg.setVisibility(View.VISIBLE);
            alertFullScreen2.setVisibility(View.GONE);
            return;
        }
        // Cover images are added only once, because initInfo runs again on every reload.
        if (mAlertVideoView.getIvCover() == null) {
            mAlertVideoView.addIvCover();
        }
        if (mAlertVideoView2.getIvCover() == null) {
            mAlertVideoView2.addIvCover();
        }
        if (mAlertVideoView3 != null && mAlertVideoView3.getIvCover() == null) {
            mAlertVideoView3.addIvCover();
        }
        loadAlertImageFromServer(info, mAlertVideoView.getIvCover(), mAlertVideoView2.getIvCover(), mAlertVideoView3.getIvCover());
        cloudView.setVisibility(View.GONE);
        alertSave.setVisibility(View.VISIBLE);
        alertShare.setVisibility(View.VISIBLE);

        // Video needs the first path plus either a second path or the shared dual-ijk player. It
        // also needs one of these: 4G support, an in-service cloud plan, or video enabled by the
        // ad switch.
        boolean canPlayVideo = !TextUtils.isEmpty(mVideoPath)
                && (!TextUtils.isEmpty(mVideoPath2) || isDualIjkCamera())
                && (mDevice != null && mDevice.isSupport4G()
                || cloudInfo != null && cloudInfo.isInService()
                || AdSwitchManager.getInstance().isVideoEnabled());
        if (canPlayVideo) {
            mAlertVideoView.setVideoPath(mVideoPath);
            mAlertVideoView.requestFocus();
            mAlertVideoView.start();
            // Under dual-ijk only view 1 gets a path and is started. Views 2 and 3 get their
            // frames through the surfaces bound above.
            if (!isDualIjkCamera()) {
                mAlertVideoView2.setVideoPath(mVideoPath2);
                mAlertVideoView2.start();
                if (isMultiCamera() && mAlertVideoView3 != null && !TextUtils.isEmpty(mVideoPath3)) {
                    mAlertVideoView3.setVideoPath(mVideoPath3);
                    mAlertVideoView3.start();
                }
            }
            mAlertVideoView2.requestFocus();
            if (mAlertVideoView3 != null) {
                mAlertVideoView3.requestFocus();
            }
            if (isVoiceOff) {
                closeSpeaker();
            } else {
                openSpeaker();
            }
            llAlertVideoComplete.setVisibility(View.GONE);
            alertPlay.setImageResource(R.drawable.T2);
            alertPlayFull.setImageResource(R.drawable.T2);
            rlAlertVideo.setVisibility(View.VISIBLE);
            rlAlertVideo2.setVisibility(View.VISIBLE);
            mAlertVideoImagesViewPager.setVisibility(View.GONE);
            rlAlertImg.setVisibility(View.GONE);
            ivAlertImg2.setVisibility(View.GONE);
            ivAlertImg3.setVisibility(View.GONE);
            ivBlur.setVisibility(View.VISIBLE);
            ivBlur2.setVisibility(View.VISIBLE);
            // Blur applies only to a known non-4G device with no in-service cloud plan while blur
            // is enabled. In that case share and save are hidden too.
            if (mDevice != null && !mDevice.isSupport4G() && (cloudInfo == null || !cloudInfo.isInService())
                    && AdSwitchManager.getInstance().isBlurEnabled()) {
                startBlur();
                alertShare.setVisibility(View.GONE);
                alertSave.setVisibility(View.GONE);
            } else {
                stopBlur();
                alertShare.setVisibility(View.VISIBLE);
                alertSave.setVisibility(View.VISIBLE);
            }
            // The adapter is told whether the plan is video or still-image so its items match the
            // mode chosen here.
            if (messageAlertPlayAdapter != null) {
                messageAlertPlayAdapter.setPlanIsPic(false);
            }
            ll4GCloudBuyTip.setVisibility(View.GONE);
        } else {
            // Image mode builds one zoomable view per URL and password pair, each loaded by its
            // index, and then refreshes the pager. With no pairs the pager is left as it was.
            mAlertImageViews = new ArrayList<>();
            mAlertImagePasswordPairList = info.getMultiImageUrlPasswords();
            if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
                for (int i = 0; i < info.getMultiImageUrlPasswords().size(); i++) {
                    mAlertImageViews.add(new TouchImageView(getApplicationContext()));
                    mAlertImageViews.get(i).setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    loadAlertImageByIndex(i);
                }
                mAlertVideoImagesViewPager.getAdapter().notifyDataSetChanged();
                rlAlertVideo.setVisibility(View.GONE);
                rlAlertVideo2.setVisibility(View.GONE);
                mAlertVideoImagesViewPager.setVisibility(View.VISIBLE);
                rlAlertImg.setVisibility(View.GONE);
                ivAlertImg2.setVisibility(View.GONE);
                ivAlertImg3.setVisibility(View.GONE);
            }
            alertShare.setVisibility(View.VISIBLE);
            alertSave.setVisibility(View.VISIBLE);
            // Push type 1 always falls back to the server stills. Otherwise stills are shown
            // unless every one of the video conditions holds.
            boolean showServerImage = info.getPushType() == 1
                    || !((mDevice == null || !mDevice.isSupport4G() || !mDevice.isSupport4gCloud() || mDevice.isAlarmValid())
                    && info.getAlertCategory() != Alert.Companion.getCategoryImage()
                    && AdSwitchManager.getInstance().isVideoEnabled()
                    && (!AdSwitchManager.getInstance().isInExperiment() || AdSwitchManager.getInstance().isShortVideoGroup()));
            if (showServerImage) {
                loadAlertImageFromServer(info, ivAlertImg, ivAlertImg2, ivAlertImg3);
                rlAlertVideo.setVisibility(View.GONE);
                rlAlertVideo2.setVisibility(View.GONE);
                mAlertVideoImagesViewPager.setVisibility(View.GONE);
                rlAlertImg.setVisibility(View.VISIBLE);
            }
            // The buy tip shows only for a 4G device that supports alarms but has no valid alarm
            // plan.
            if (mDevice != null && mDevice.isSupport4G() && mDevice.isSupportAlarm() && !mDevice.isAlarmValid()) {
                ll4GCloudBuyTip.setVisibility(View.VISIBLE);
            } else {
                ll4GCloudBuyTip.setVisibility(View.GONE);
            }
            if (messageAlertPlayAdapter != null) {
                messageAlertPlayAdapter.setPlanIsPic(true);
            }
            stopBlur();
        }

        llfacelist = (LinearLayout) findView(R.id.sp);
        if (info.getMCategory() == Alert.Companion.getCategoryFace()) {
            facecount = info.getFaceCount();
            // A face alert with zero faces returns here. That skips the camera connection, the
            // delete-button update, brightness and the experiment events below.
            if (facecount == 0) {
                return;
            }
            findView(R.id.CP).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.op)).setText(getString(R.string.Y10, facecount));
            int size = ScreenUtil.dp2px(50.0F);
            // One params object is shared by every thumbnail. addView applies it, with a 50dp
            // square and an 8dp right gap, over the params set on the view.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = ScreenUtil.dp2px(8.0F);
            for (int i = 0; i < facecount; i++) {
                TouchImageView view = new TouchImageView(getApplicationContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                // consume clicks on the face thumbnail
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                loadFaceImageByIndex(view);
                llfacelist.addView(view, params);
            }
        }
        findView(R.id.CP).setVisibility(View.GONE);
        if (mDevice != null) {
            alertDelete.setVisibility(mDevice.isMy ? View.VISIBLE : View.GONE);
            mAntsCamera = CameraFactory.createCamera(mDevice.toP2PDevice());
            mAntsCamera.connect();
            // The SD card status is refreshed asynchronously. A failed query still writes a status
            // to the device, so it is not left at its earlier value.
            mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                    AntsLog.d("MessageAlertVideoPlayBallActivity", "get device info return success.");
                    callHandleDeviceInfo(MessageAlertVideoPlayBallActivity.this, deviceInfo);
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d("MessageAlertVideoPlayBallActivity", "get device info return error:" + errorCode);
                    getDevice(MessageAlertVideoPlayBallActivity.this).sdStatus = 5;
                }
            });
            StatisticHelper.onClick(this, StatisticHelper.ClickEvent.WATCH_ALERT_VIDEO);
            ScreenBrightnessUtil.adjustBrightness(this, mDevice.isSupportHighLight());
        }
        // Experiment events are sent only while the user is in the experiment. There are separate
        // pairs for the picture group and the short-video group.
        if (AdSwitchManager.getInstance().isInExperiment()) {
            if (AdSwitchManager.getInstance().isPictureGroup()) {
                StatisticHelper.onEvent(this, "NEW-message_inform", new HashMap<>());
                StatisticHelper.onEvent(this, "NEW-message_sm_pic", new HashMap<>());
            } else {
                StatisticHelper.onEvent(this, "NEW-message_inform_2", new HashMap<>());
                StatisticHelper.onEvent(this, "NEW-message_sm_short_video", new HashMap<>());
            }
        }
    }

    /**
     * This is true only while the hide-navigation flag is set in the decor view's system UI flags.
     */
    private boolean isNaviBarHide() {
        return (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }

    /**
     * Both outcomes show a dialog and then dismiss the loading indicator. The not-configured
     * dialog cannot be cancelled and has two buttons. The not-available one is cancellable with a
     * single button.
     */
    private void jumpE911Info() {
        E911Manager.INSTANCE.checkE911Info(this, info.getDeviceDid(), new E911Manager.Callback() {
            @Override
            public void onNotConfigured() {
                SimpleDialogFragment.newInstance()
                        .setMessage(getString(R.string.mm1))
                        .setContentGravity(0)
                        .setRightButtonText(getString(R.string.JT1))
                        .setLeftButtonText(getString(R.string.uy2))
                        .cancelable(false)
                        .show(getSupportFragmentManager());
                dismissLoading();
            }

            @Override
            public void onNotAvailable() {
                SimpleDialogFragment.newInstance()
                        .setMessage(getString(R.string.nm1))
                        .setContentGravity(0)
                        .setRightButtonText(getString(R.string.JT1))
                        .singleButton()
                        .cancelable(true)
                        .show(getSupportFragmentManager());
                dismissLoading();
            }
        }, 1);
    }

    /**
     * Once the scroll reaches the height of the second video, the scroll is pinned there and the
     * inner list takes over scrolling. The compact progress bar is then swapped for the full one.
     */
    private void onVideoContainerScrolled(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int height = rlAlertVideo2.getHeight();
        scrollEnable = scrollY >= height;
        linearLayoutManager.setScrollEnabled(scrollEnable);
        if (scrollEnable) {
            ssVideoContainer.setScrollY(height);
            videoProgressLayout.setVisibility(View.GONE);
            videoProgressLayoutFull.setVisibility(View.VISIBLE);
            alertArrowDown.setVisibility(View.VISIBLE);
        } else {
            alertArrowDown.setVisibility(View.GONE);
            videoProgressLayoutFull.setVisibility(View.GONE);
            videoProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initInfo may open the speaker, so closeSpeaker must come after it. The reloaded video then
     * always starts muted, whatever isVoiceOff says.
     */
    private void reloadPlayView() {
        initInfo();
        closeSpeaker();
        messageAlertPlayAdapter.setPlayIndex(mSelectIndex);
        messageAlertPlayAdapter.notifyDataSetChanged();
    }

    /**
     * Only minutes and seconds are kept: minutes wrap at 60, so hours are dropped. For example,
     * 3725 gives 62 minutes and 5 seconds, which prints as "02:05".
     */
    private String length2time(long length) {
        long minute = length / 60;
        long second = length % 60;
        minute = minute % 60;
        return String.format("%02d:%02d", minute, second);
    }

    public final class PreparedListener implements IMediaPlayer.OnPreparedListener {

        public PreparedListener() {
        }

        /**
         * The first prepare after creation mutes the speaker once and clears the flag, so later
         * prepares keep the user's choice.
         */
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (getIsOnCreate(MessageAlertVideoPlayBallActivity.this)) {
                setIsOnCreate(MessageAlertVideoPlayBallActivity.this, false);
                callCloseSpeaker(MessageAlertVideoPlayBallActivity.this);
            }
            // This starts view 1 itself only for single-camera or local playback. Dual streams are
            // left to start elsewhere.
            if (!isDualCamera(MessageAlertVideoPlayBallActivity.this)
                    || isLocalVideo(MessageAlertVideoPlayBallActivity.this)) {
                getAlertVideoView(MessageAlertVideoPlayBallActivity.this).start();
            }
        }

    }
}
