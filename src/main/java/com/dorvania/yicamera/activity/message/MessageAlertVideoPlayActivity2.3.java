package com.dorvania.yicamera.activity.message;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.MessageAlertPlayAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AIMagicUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.ScreenBrightnessUtil;
import com.dorvania.yicamera.view.TouchImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.MediaPlayerControl;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.bean.UnpaidRemindInfo;

import app.config.AppConfig2;
import app.config.CountryManager;
import app.e911.E911Manager;
import app.image.AdSwitchManager;
import app.log.LogKt;
import ads.NativeAdManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {
    protected String videoPath;
    protected ImageView alertDelete;
    protected ImageView alertShare;
    protected ImageView alertSave;

    protected List<TouchImageView> mAlertImageViews;//轮播显示的多图

    protected List<Pair<String, String>> mAlertImagePasswordPairList;

    private MediaPlayerControl mAlertVideoView;
    private MessageAlertPlayAdapter messageAlertPlayAdapter;

    private View ll4GCloudBuyTip;
    private View rlAlertVideo;
    private ImageView ivBlur;

    private View rlAlertImg;

    private ViewPager mAlertVideoImagesViewPager;//轮播显示的多图容器
    private ImageView ivAlertImg;

    private ImageView alertPlay;

    private View llAlertVideoComplete;
    private Alert info;
    private DeviceInfo mDevice;
    private AntsCamera mAntsCamera;
    private int mVideoTotalLength;

    private DeviceCloudInfo deviceAlarmInfo;
    private boolean isPlayComplete;
    private View cloudView;
    private View newUpsellView;
    private boolean isVoiceOff = true;
    int facecount = 0;
    LinearLayout llfacelist;
    private boolean startBlur = false;
    private int entranceType = 0;

    private UnpaidRemindInfo unpaidRemindInfo = null;

    private boolean watchedAd = false; //当前是否已经播放过广告

    private int adStatus = 0;//0未播放，1播放成功，2播放失败


    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1000 shows the alert message. All other messages are ignored.
            if(msg.what==1000){
                getHelper().showMessage(R.string.alert_handler_message);
            }
        }
    };


    private void initInfo() {
        // finish() does not end this method, so the return is what stops the null info from being
        // used below.
        if (info == null) {
            finish();
            return;
        }
        // A failure while building or sending the report is swallowed, so the screen still opens.
        try {
            StatisticHelper.reportEvent(this, "AlertClick", info.getLogMap());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDevice = DevicesManager.getInstance().findByDid(getUid());
        isPlayComplete = false;
        AntsLog.d("MessageAlertVideoPlayActivity2", "videoPath:" + videoPath);
        // Any pending runnable is dropped first, so re-running initInfo never leaves two copies
        // queued. It is posted again only on the video branch.
        mHandler.removeCallbacks(runnable);


        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
        deviceAlarmInfo = CloudManager.getDefaultInstance().getDeviceCloudInfo(info.getDeviceDid());
        AccountManager.getInstance().getUser();
        if (mDevice != null) {
            // Only the owner of the device sees the delete button.
            alertDelete.setVisibility(mDevice.isMy ? View.VISIBLE : View.GONE);
        }
        LogKt.debugTagged("MessageAlertVideoPlayActivity2", "init info watchedAd = " + watchedAd);

        if (AccountManager.getInstance().shouldShowCloudPrompt(info.getDeviceDid(), info.getAlertTime()) && !watchedAd) {
            try {
                List<BannerDetailInfo.BannerDetailBean> bannerDetailBeans = new Gson().fromJson(SecurePreferences.getDefault().getString("KEY_ALERT_HIDE_DATA"), new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {
                }.getType());
                // If the stored JSON is missing, Gson returns null. If it parses to an empty list,
                // get(0) throws. Either way the catch below handles it and falls back to
                // adFailed().
                BannerDetailInfo.BannerDetailBean bannerDetailBean = bannerDetailBeans.get(0);
                final FrameLayout frameLayout = (FrameLayout) findView(R.id.flAlertAd);
                frameLayout.setVisibility(View.VISIBLE);
                if (frameLayout.getChildCount() > 0) {
                    // The clear is posted rather than done inline, so the old children are removed
                    // on a later pass of the main looper.
                    frameLayout.post(() -> clearFrameViews(frameLayout));
                }
                NativeAdManager.showDetailBanner((FrameLayout) findView(R.id.flAlertAd), bannerDetailBean, this,
                        new NativeAdManager.BannerListener() {
                            @Override
                            public void onAdDismissed() {
                                callAdFailed(MessageAlertVideoPlayActivity2.this);
                            }

                            @Override
                            public void onResult(boolean result) {
                                if (!result) {
                                    callAdFailed(MessageAlertVideoPlayActivity2.this);
                                } else {
                                    setWatchedAd(MessageAlertVideoPlayActivity2.this,true);
                                    invokeContinuePlayAlert(MessageAlertVideoPlayActivity2.this);
                                }
                            }
                        });
            } catch (Exception e) {
                adFailed();
                e.printStackTrace();
            }
            // Whenever the cloud prompt applies, the method stops here. The face list, camera
            // connection and statistics below are skipped on this pass.
            return;
        } else {
            cloudView.setVisibility(View.GONE);
            newUpsellView.setVisibility(View.GONE);
            alertSave.setVisibility(View.VISIBLE);
            alertShare.setVisibility(View.VISIBLE);
            //显示广告
            if (showHighAlarm() && info.getPlay_time() > 0 && adStatus == 0) {
                // A 4G device skips the high-alarm banner and falls through to the play-or-image
                // decision.
                if (mDevice == null || !mDevice.isSupport4G()) {
                    try {
                        List<BannerDetailInfo.BannerDetailBean> bannerDetailBeans = new Gson().fromJson(SecurePreferences.getDefault().getString("KEY_ALERT_HIDE_DATA"), new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {
                        }.getType());
                        BannerDetailInfo.BannerDetailBean bannerDetailBean = bannerDetailBeans.get(0);
                        final FrameLayout frameLayout = (FrameLayout) findView(R.id.flAlertAd);
                        frameLayout.setVisibility(View.VISIBLE);
                        if (frameLayout.getChildCount() > 0) {
                            frameLayout.post(() -> clearHighAlarmFrameViews(frameLayout));
                        }
                        NativeAdManager.showDetailBanner((FrameLayout) findView(R.id.flAlertAd), bannerDetailBean, this,
                                new NativeAdManager.BannerListener() {
                                    @Override
                                    public void onAdDismissed() {
                                        // Recording failure as 2 keeps this banner from being
                                        // tried again while adStatus stays 2.
                                        setAdStatus(MessageAlertVideoPlayActivity2.this,2);
                                        callAdFailed(MessageAlertVideoPlayActivity2.this);
                                    }

                                    @Override
                                    public void onResult(boolean result) {
                                        if (!result) {
                                            setAdStatus(MessageAlertVideoPlayActivity2.this,2);
                                            callAdFailed(MessageAlertVideoPlayActivity2.this);
                                        } else {
                                            //广告显示成功，走继续播放逻辑
                                            setAdStatus(MessageAlertVideoPlayActivity2.this,1);
                                            invokeContinuePlayAlert(MessageAlertVideoPlayActivity2.this);
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        adStatus = 2;
                        adFailed();
                        e.printStackTrace();
                    }
                    // As with the cloud-prompt branch, nothing below runs on this pass. Playback
                    // and the camera setup are left to the banner callbacks.
                    return;
                }
            }
            boolean playVideo = !TextUtils.isEmpty(videoPath) && ((mDevice != null && mDevice.isSupport4G()) ||
                    (deviceCloudInfo != null && deviceCloudInfo.isInService())||AdSwitchManager.getInstance().isAdHidden()
                    || adStatus >= 0 && CountryManager.isChinaCountry() || watchedAd
            );
            if (playVideo) {
                LogKt.debugTagged("MessageAlertVideoPlayActivity2", "videoPath:" + videoPath + "  isSupport4G:" + (mDevice != null && mDevice.isSupport4G())
                        + "  isInService:" + (deviceCloudInfo != null && deviceCloudInfo.isInService()) + "  playVideo:" + AdSwitchManager.getInstance().isAdHidden() + " watchedAd = " + watchedAd);
                // This is a one-shot pass. After one playback granted by watching an ad, the next
                // run of initInfo must earn it again.
                watchedAd = false;//检查完播放后，将值恢复默认
                findView(R.id.flAlertAd).setVisibility(View.GONE);
                setVideoPathAndPlayAlert();
                if (isVoiceOff) {
                    closeSpeaker();
                } else {
                    openSpeaker();
                }
                llAlertVideoComplete.setVisibility(View.GONE);
                alertPlay.setImageResource(R.drawable.alert_play_state);
                rlAlertVideo.setVisibility(View.VISIBLE);
                mAlertVideoImagesViewPager.setVisibility(View.GONE);
                rlAlertImg.setVisibility(View.GONE);
                mHandler.post(runnable);

                ivBlur.setVisibility(View.VISIBLE);

                // A null device never blurs. Blurring also hides share and save, so the unblurred
                // frame cannot be exported.
                boolean needBlur = mDevice != null && !mDevice.isSupport4G() && (deviceCloudInfo == null || !deviceCloudInfo.isInService()) && AdSwitchManager.getInstance().isDayLimitReached();
                if (needBlur) {
                    startBlur();
                    alertShare.setVisibility(View.GONE);
                    alertSave.setVisibility(View.GONE);
                } else {
                    stopBlur();
                    alertShare.setVisibility(View.VISIBLE);
                    alertSave.setVisibility(View.VISIBLE);
                }

                if (messageAlertPlayAdapter != null) {
                    messageAlertPlayAdapter.setPlanIsPic(false);
                }
                ll4GCloudBuyTip.setVisibility(View.GONE);

            } else {
                mAlertImageViews = new ArrayList<>();

                mAlertImagePasswordPairList = info.getMultiImageUrlPasswords();
                if (mAlertImagePasswordPairList != null && mAlertImagePasswordPairList.size() > 0) {
                    // Each view's index matches the pair at the same index, and
                    // loadAlertImageByIndex relies on that.
                    for (int i = 0; i < info.getMultiImageUrlPasswords().size(); i++) {
                        mAlertImageViews.add(new TouchImageView(getApplicationContext()));
                        mAlertImageViews.get(i).setLayoutParams(new LinearLayout.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        loadAlertImageByIndex(i);
                    }
                    // This assumes the pager already has an adapter. getAdapter() returning null
                    // would throw here.
                    mAlertVideoImagesViewPager.getAdapter().notifyDataSetChanged();
                    rlAlertVideo.setVisibility(View.GONE);
                    mAlertVideoImagesViewPager.setVisibility(View.VISIBLE);
                    rlAlertImg.setVisibility(View.GONE);
                }
                alertShare.setVisibility(View.VISIBLE);
                alertSave.setVisibility(View.VISIBLE);

                // Any of these conditions replaces the multi-image pager just filled above with
                // the single server image. A missing video URL alone is enough.
                if (info.getPushType() == 1 || (mDevice != null && mDevice.isSupport4G() && mDevice.isSupport4gCloud() && !mDevice.isAlarmValid()) || info.getAlertCategory() == Alert.Companion.getPictureCategory()
                        || !AdSwitchManager.getInstance().isAdHidden() || (AdSwitchManager.getInstance().isUserOne() && !AdSwitchManager.getInstance().isUserTypeZero())
                        || TextUtils.isEmpty(info.getMVideoUrl())) {
                    loadAlertImageFromServer(info, ivAlertImg);
                    rlAlertVideo.setVisibility(View.GONE);
                    mAlertVideoImagesViewPager.setVisibility(View.GONE);
                    rlAlertImg.setVisibility(View.VISIBLE);
                }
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
        }
        llfacelist = (LinearLayout) findView(R.id.llFaceList);
        if (info.getMCategory() == Alert.Companion.getFaceCategory()) {
            //加载已识别的人脸列表
            facecount = info.getFaceCount();

            // With zero faces the method returns here. That also skips the camera connection, the
            // device-info request and the statistics below.
            if (facecount == 0) return;
            findView(R.id.llFaceInfo).setVisibility(View.VISIBLE);
            final TextView tvVmall = (TextView) findView(R.id.tvFaceCount);
            tvVmall.setText(getString(R.string.alert_face_count, facecount));

            // 50 dp square face thumbnails with an 8 dp right margin. These are converted to
            // pixels once, outside the loop.
            final int itemSize = DisplayUtil.dpToPx(50.0F);
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(itemSize, itemSize);
            lllp.rightMargin = DisplayUtil.dpToPx(8.0F);
            for (int i = 0; i < facecount; i++) {
                final TouchImageView view = new TouchImageView(getApplicationContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                loadFaceImageByIndex(view);
                llfacelist.addView(view, lllp);
            }
        }
        findView(R.id.llFaceInfo).setVisibility(View.GONE);
        if (mDevice != null) {
            alertDelete.setVisibility(mDevice.isMy ? View.VISIBLE : View.GONE);
            // A camera is fetched and connect() is called on every run of initInfo that has a
            // device.
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            mAntsCamera.connect();
            mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp data) {
                    AntsLog.d("MessageAlertVideoPlayActivity2", "get device info return success.");
                    applyDeviceInfo(MessageAlertVideoPlayActivity2.this, data);
                }

                @Override
                public void onError(int errorCode) {
                    AntsLog.d("MessageAlertVideoPlayActivity2", "get device info return error:" + errorCode);
                    // On error, 5 is written to the device's sdStatus.
                    getDevice(MessageAlertVideoPlayActivity2.this).sdStatus = 5;
                }
            });
            StatisticHelper.onClick(this, StatisticHelper.ClickEvent.WATCH_ALERT_VIDEO);
            ScreenBrightnessUtil.applyScreenBrightness(this, mDevice.isSupportHighLight());
        }
        // The cloud tip status is set on China servers, or anywhere the repurchase tag is enabled.
        if (CountryManager.isChinaServer() || AppConfig2.isRepurchaseTagEnabled()) {
            setCloudDeviceTipStatus();
        }
        if (AdSwitchManager.getInstance().isUserOne()) {
            if (AdSwitchManager.getInstance().isTypeOne()) {
                StatisticHelper.reportEvent(this,"NEW-message_inform",new HashMap<>());
                StatisticHelper.reportEvent(this,"NEW-message_sm_pic",new HashMap<>());
            } else {
                StatisticHelper.reportEvent(this,"NEW-message_inform_2",new HashMap<>());
                StatisticHelper.reportEvent(this,"NEW-message_sm_short_video",new HashMap<>());
            }
        }
    }

    private boolean isFromHome() {
        return entranceType == 0;
    }

    private boolean isFromSDPlayback() {
        return entranceType == 2;
    }

    private boolean isNaviBarHide() {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // True only when the hide-navigation bit is set in the decor view's current flags.
        if ((uiOptions & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The activity passed in must be non-null. The value is stored unchanged.
     */
    public static void setVideoTotalLength(MessageAlertVideoPlayActivity2 activity, int videoTotalLength) {
        activity.mVideoTotalLength = videoTotalLength;
    }

    private void jumpE911Info() {
        E911Manager.instance.onE911Clicked(this, info.getDeviceDid(), new E911Manager.E911AlertListener() {
            @Override
            public void onAlertFailed() {
                // The failure dialog cannot be cancelled, so the user has to pick one of its two
                // buttons.
                SimpleDialogFragment.newInstance()
                        .setMessage(getString(R.string.e911_failed_message))
                        .setContentGravity(0).setRightButtonText(getString(R.string.dialog_right_text))
                        .setLeftButtonText(getString(R.string.dialog_left_text))
                        .cancelable(false).show(getSupportFragmentManager());
                // The loading indicator is dismissed after the dialog is shown, on both the
                // failure and the success path.
                dismissLoading();
            }

            @Override
            public void onAlertSent() {
                SimpleDialogFragment.newInstance()
                        .setMessage(getString(R.string.e911_sent_message))
                        .setContentGravity(0).setRightButtonText(getString(R.string.dialog_right_text))
                        .singleButton().cancelable(true)
                        .show(getSupportFragmentManager());
                dismissLoading();
            }
        }, 1);
    }

    public static void setStartFromPincode(MessageAlertVideoPlayActivity2 activity, boolean data) {
        activity.startFromPincode = data;
    }

    private boolean startFromPincode = false;


    public static void setUnpaidRemindInfo(MessageAlertVideoPlayActivity2 activity, UnpaidRemindInfo unpaidRemindInfo) {
        activity.unpaidRemindInfo = unpaidRemindInfo;
    }

    private static void clearFrameViews(FrameLayout frameLayout) {
        try {
            frameLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clearHighAlarmFrameViews(FrameLayout frameLayout) {
        try {
            frameLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clearClickFrameViews(FrameLayout frameLayout) {
        try {
            frameLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 截取视频帧图
     */
    private String captureVideoFrame(String videoFilePath) throws Exception {
        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            //这个传入参数的url可以是字符串路径，也可以是sd卡上的文件等。
            media.setDataSource(videoPath);
            //通过媒体加载器把那一帧取出来，返回是个bitmap
            Bitmap firstFrame = media.getFrameAtTime(mAlertVideoView.getCurrentPosition(), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // A null frame is simply not added.
            if (firstFrame != null) {
                AIMagicUtil.obtainInstance().addBitmap(firstFrame);
            }
            media.release();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Always returns an empty string. The frame is handed over through AIMagicUtil instead.
        return "";
    }

    /**
     * ss is in seconds. The first field holds whole minutes, taken modulo 60. For example, 125
     * gives "02:05", and 3725 (62 minutes) also gives "02:05".
     */
    private String length2time(long ss) {
        long hh = ss / 60;
        long mm = ss % 60;
        return String.format("%02d:%02d", hh % 60, mm);
    }

}
