package com.dorvania.yicamera.activity.message;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.PushRegistration;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.fragment.AIForCnDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.MediaPlayerControl;

import app.config.AppConfig2;
import app.config.CountryManager;
import app.config2.AppConfig;
import app.log.LogKt;
import ads.NativeAdManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/message/alert/video2")
public class MessageAlertVideoPlayActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    private DeviceInfo mDevice;
    private Alert info;
    private String uid;
    private boolean isVoiceOff = true;
    private boolean isNotNow = false;
    private boolean toCloud = false;

    private View llAlertVideoComplete;
    private MediaPlayerControl mAlertVideoView;
    private ViewPager mAlertVideoImagesViewPager;
    private int mVideoCurrentTime;
    private int mVideoTotalLength;
    private boolean isPlayComplete;
    private boolean isFullScreen;
    private ImageView alertPlay;
    private View cloudView, newUpsellView;
    private ImageView playShowUpsell;
    private int adStatus = 0;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1000 is handled. It shows a fixed string resource.
            if (msg.what == 1000) {
                getHelper().showMessage(R.string.d62);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.T2) {
            startSnapshot();
        } else if (v.getId() == R.id.aW || v.getId() == R.id.fW) {
            LogKt.debugTagged("MessageAlertVideoPlayActivity2", "ignore click");
        } else if (v.getId() == R.id.Z11 || v.getId() == R.id.TK0 || v.getId() == R.id.Wd || v.getId() == R.id.VO0 || v.getId() == R.id.Wq) {

            // Fall-only devices go straight to the fall purchase, before any statistics are
            // reported or any check for an active service.
            if (mDevice != null && mDevice.isOnlySupportFall()) {
                CloudManager.getInstance().openFallPurchase(uid);
                return;
            }
            if (AppConfig2.isAlert3Enabled()) {
                // The statistic result is "A" for register type 1, "B" for type 2 and "C" for
                // every other type.
                int userRegisterType = AccountManager.getInstance().getUser().getUserRegisterType();
                HashMap<String, String> map = new HashMap<>();
                if (userRegisterType == 1) {
                    map.put("result", "A");
                } else if (userRegisterType == 2) {
                    map.put("result", "B");
                } else {
                    map.put("result", "C");
                }
                StatisticHelper.reportEvent(this, "app_6Saction_Unlock_Click", map);
            } else if (AppConfig2.isAlert6sNewEnabled()) {
                StatisticHelper.reportEvent(this, "app_6sActive_click", new HashMap<>());
            }

            if (CloudManager.getInstance().isNewUpsellEnabled()) {
                StatisticHelper.reportEvent(this, "cloudReplayPageHookClick", new HashMap<>());
            }

            // With an active cloud service the user is sent to management, never to a purchase or
            // introduction page.
            if (CloudManager.getInstance().getActiveService() != null) {
                if (CloudManager.getInstance().isWebPurchaseEnabled()) {
                    CloudManager.getInstance().openWebManagement();
                } else {
                    toActivity(CloudManagementActivity.class);
                }
            } else {
                // Without a device nothing opens, and toCloud stays false.
                if (mDevice == null) {
                    return;
                }
                toCloud = true;
                // Precedence: alert3 gives "a239", then alert6sNew gives "a229", then "a192" with
                // the new upsell or "a126" without it.
                String cloudType = "";
                if (AppConfig2.isAlert3Enabled()) {
                    cloudType = "a239";
                } else if (AppConfig2.isAlert6sNewEnabled()) {
                    cloudType = "a229";
                } else {
                    cloudType = CloudManager.getInstance().isNewUpsellEnabled() ? "a192" : "a126";
                }
                // AI alerts without an AI service go to the AI purchase. Its id falls back to
                // "a210" rather than the cloudType above, and the event source is passed as a
                // string.
                if (info != null && info.isFromAI() && !CloudManager.getInstance().hasAiService()) {
                    CloudManager.getInstance().openAiPurchase(mDevice.UID, info.getEvent_source() + "", AppConfig2.isAlert3Enabled() ? "a239" : (AppConfig2.isAlert6sNewEnabled() ? "a229" : "a210"));
                } else if (AppConfig2.isFreeTrialButtonShown()) {
                    CloudManager.getInstance().openFreeTrial(cloudType);
                } else if (AppConfig2.isGooglePayGuideEnabled()) {
                    StatisticHelper.reportEvent(this, "wp2t_lm_clk", new HashMap<>());
                    if (CloudManager.getInstance().isWebPurchaseEnabled()) {
                        CloudManager.getInstance().openWebIntroduction(cloudType);
                    } else {
                        // This route hides the Google Pay option. The route in the last branch
                        // keeps it.
                        ARouter.getInstance().build("/system/cloud_introduction")
                                .withString("uid", mDevice.UID)
                                .withString("INTENT_FROM", "FROM_LEARN_MORE")
                                .withBoolean("CAN_BACK", true)
                                .withBoolean("HIDE_GOOGLE_PAY", true)
                                .withString("cloud_id", cloudType)
                                .navigation();
                    }
                } else {
                    StatisticHelper.reportEvent(this, "msg_video_detail_cover_learn_more_click", new HashMap<>());
                    StatisticHelper.reportEvent(this, "wp2c_lm_clk", new HashMap<>());
                    if (CloudManager.getInstance().isWebPurchaseEnabled()) {
                        CloudManager.getInstance().openWebIntroduction(cloudType);
                    } else {
                        ARouter.getInstance().build("/system/cloud_introduction")
                                .withString("uid", mDevice.UID)
                                .withString("INTENT_FROM", "FROM_LEARN_MORE")
                                .withBoolean("CAN_BACK", true)
                                .withString("cloud_id", cloudType)
                                .navigation();
                    }
                }
            }
        } else if (v.getId() == R.id.ae0) {
            // For VIP level 3 the per-uid hide time is reset to 0, and the upsell view is shown
            // again.
            int vipLevel = AccountManager.getInstance().getVipLevel();
            if (vipLevel == 3) {
                SecurePreferences.getInstance().putLong("BIZ_TYPE_HIDE_TIME" + getUid(), 0L);
            }
            if (CloudManager.getInstance().isNewUpsellEnabled()) {
                newUpsellView.setVisibility(View.VISIBLE);
            } else {
                cloudView.setVisibility(View.VISIBLE);
            }
            playShowUpsell.setVisibility(View.GONE);


        } else if (v.getId() == R.id.q2) {
            // While paused, outside the high-alarm mode, the saved time only moves forward. A
            // position earlier than mVideoCurrentTime is not written back.
            if (!isPlayComplete && mAlertVideoView.isPlaying()) {
                mAlertVideoView.pause();
                if (!showHighAlarm() && mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime) {
                    mVideoCurrentTime = mAlertVideoView.getCurrentPosition();
                }
                mHandler.removeCallbacks(runnable);
                alertPlay.setImageResource(R.drawable.U2);
            } else if (isPlayComplete) {
                // Before replaying, a saved banner ad may be shown once on devices without 4G
                if (showHighAlarm() && info.getPlay_time() > 0 && adStatus == 0
                        && (mDevice == null || !mDevice.isSupport4G())) {
                    // Any failure here returns without replaying, such as a missing or unparsable
                    // saved banner list, or an empty one where get(0) throws. adStatus then stays
                    // 0, so the next tap tries the ad again.
                    try {
                        List<BannerDetailInfo.BannerDetailBean> banners = new Gson().fromJson(
                                SecurePreferences.getInstance().getString("KEY_ALERT_HIDE_DATA"),
                                new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {}.getType());
                        BannerDetailInfo.BannerDetailBean bean = banners.get(0);
                        FrameLayout adLayout = (FrameLayout) findView(R.id.c1);
                        adLayout.setVisibility(View.VISIBLE);
                        if (adLayout.getChildCount() > 0) {
                            adLayout.post(() -> adLayout.removeAllViews());
                        }
                        NativeAdManager.showAd((FrameLayout) findView(R.id.c1), bean, this, new NativeAdManager.AdCallback() {
                            @Override
                            public void onError() {
                                MessageAlertVideoPlayActivity2.setAdStatus(MessageAlertVideoPlayActivity2.this, 2);
                                MessageAlertVideoPlayActivity2.handleAdInterrupted(MessageAlertVideoPlayActivity2.this);
                            }

                            @Override
                            public void onClosed(boolean isFinished) {
                                if (!isFinished) {
                                    MessageAlertVideoPlayActivity2.setAdStatus(MessageAlertVideoPlayActivity2.this, 2);
                                    MessageAlertVideoPlayActivity2.handleAdInterrupted(MessageAlertVideoPlayActivity2.this);
                                } else {
                                    MessageAlertVideoPlayActivity2.setAdStatus(MessageAlertVideoPlayActivity2.this, 1);
                                    MessageAlertVideoPlayActivity2.handleAdCompleted(MessageAlertVideoPlayActivity2.this);
                                }
                            }
                        });
                        // Replay does not start here. The ad callbacks decide what happens next.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Replay always restarts from 0. The speaker is reopened only if the voice was on
                // before.
                isPlayComplete = false;
                llAlertVideoComplete.setVisibility(View.INVISIBLE);
                mVideoCurrentTime = 0;
                mAlertVideoView.seekTo(0);
                mAlertVideoView.start();
                mHandler.post(runnable);
                alertPlay.setImageResource(R.drawable.qx0);
                if (!isVoiceOff) {
                    openSpeaker();
                }
            } else {
                isPlayComplete = false;
                llAlertVideoComplete.setVisibility(View.INVISIBLE);
                // In high-alarm mode, resume starts only if the saved time is before the duration.
                // Otherwise a saved time equal to the total length is reset to 0 before starting.
                if (showHighAlarm()) {
                    if (mVideoCurrentTime < mAlertVideoView.getDuration()) {
                        mAlertVideoView.start();
                    }
                } else {
                    if (mVideoCurrentTime == mVideoTotalLength) {
                        mVideoCurrentTime = 0;
                    }
                    mAlertVideoView.start();
                }
                mHandler.post(runnable);
                alertPlay.setImageResource(R.drawable.T2);
                if (!isVoiceOff) {
                    openSpeaker();
                }
            }
        } else if (v.getId() == R.id.UK0 || v.getId() == R.id.m11 || v.getId() == R.id.RK0 || v.getId() == R.id.SK0) {
            // These ids open live playback at the alert's timestamp. The China server uses
            // startLive2, every other server uses startLive.
            if (v.getId() == R.id.m11 || v.getId() == R.id.RK0 || v.getId() == R.id.SK0) {
                if (AppConfig2.shouldShowAiBanner()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("buttonName", "查看完整回放");
                    StatisticHelper.reportEvent(this, "Q76_alert_after_6s_hook_view", map);
                } else {
                    StatisticHelper.reportEvent(this, "cloudChannel_alerts_fullVideo", null);
                }
                if (CountryManager.isChinaServer()) {
                    startLive2(getInfoTimestamp());
                } else {
                    startLive(getInfoTimestamp());
                }
            } else {
                // The remaining id replays from the start and reports a replay click.
                isPlayComplete = false;
                llAlertVideoComplete.setVisibility(View.INVISIBLE);
                mVideoCurrentTime = 0;
                mAlertVideoView.seekTo(mVideoCurrentTime);
                mAlertVideoView.start();
                mHandler.post(runnable);
                alertPlay.setImageResource(R.drawable.qx0);
                if (!isVoiceOff) {
                    openSpeaker();
                }
                StatisticHelper.reportYiEvent(this, YiEvent.MessageReplayClick);
            }
        } else if (v.getId() == R.id.VF) {
            jumpE911Info();
        } else if (v.getId() == R.id.MK0) {
            HashMap<String, String> map = new HashMap<>();
            if (CountryManager.isChinaServer()) {
                // The China purchase id is "a73" when coming from SD playback and "a4" otherwise.
                CloudManager.getInstance().openChinaPurchase(isFromSDPlayback() ? "a73" : "a4", mDevice.getUid());
            } else {
                CloudManager.getInstance().openInternationalPurchase("B3", mDevice.getUid());
            }
            StatisticHelper.reportEvent(this, "Message_cloud_Click", map);
        } else if (v.getId() == R.id.b3) {
            if (isVoiceOff) {
                openSpeaker();
            } else {
                closeSpeaker();
            }
        } else if (v.getId() == R.id.P2) {
            // Without storage permission this tap only requests it with code 101. The save runs on
            // a tap made once permission is held.
            if (!PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                PermissionUtil.with(this).request(this, 101, null, PermissionUtil.STORAGE_PERMISSIONS);
            } else {
                saveAlertInfo();
            }
        } else if (v.getId() == R.id.S2) {
            if (!PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                PermissionUtil.with(this).request(this, 101, null, PermissionUtil.STORAGE_PERMISSIONS);
            } else {
                // China servers share through share(). Other servers share the image currently
                // shown in the pager.
                if (CountryManager.isChinaServer()) {
                    share();
                } else {
                    shareAlertInfo(mAlertVideoImagesViewPager.getCurrentItem());
                }
            }
        } else if (v.getId() == R.id.C2) {
            deleteVideo();
        } else if (v.getId() == R.id.k2 || v.getId() == R.id.l2) {
            //全屏
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (v.getId() == R.id.TO) {
            if (mDevice != null) {
                buy4GService();
            }
        } else if (v.getId() == R.id.XG || v.getId() == R.id.FH) {//返回
            onBackPressed();

        } else if (v.getId() == R.id.Y11 || v.getId() == R.id.KN0) {//稍后处理
            // "Not now" stores the current time under the per-uid hide key, hides both upsell
            // views and shows the small entry that can reopen them.
            if (isNotNow) {
                SecurePreferences.getInstance().putLong("BIZ_TYPE_HIDE_TIME" + getUid(), System.currentTimeMillis());
                cloudView.setVisibility(View.GONE);
                newUpsellView.setVisibility(View.GONE);
                playShowUpsell.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the time is stored per account and region, and the cancel page is
                // opened unless it is skipped. Playback then ends with videoCompletion.
                SecurePreferences.getInstance().putLong(PushRegistration.getAccountWithRegion() + "UPSELL_SHOW_TIME", System.currentTimeMillis());//保存当天的时间
                if (!CloudManager.getInstance().isCancelPageSkipped()) {
                    Intent intent = new Intent(this, InternationalPurchaseActivity.class);
                    String url = AppConfig.useTestServer ? "http://test-h5.example/apph5/#/newCancel" : "https://h5.example/apph5/#/newCancel";
                    intent.putExtra("path", url + "?uid=" + uid + "&closeType=10");
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                }
                newUpsellView.setVisibility(View.GONE);
                cloudView.setVisibility(View.GONE);
                videoCompletion();
            }
        } else if (v.getId() == R.id.YC) {
            //ai弹窗
            AIForCnDialogFragment dialogFragment = new AIForCnDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "aiDialog");
            StatisticHelper.reportEvent(this, "cnplayer_alert_ai_click", null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While the keyguard restricts input, the layout is left unchanged for this configuration
        // change.
        if (((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            return;
        }
        configLayout(newConfig, isNaviBarHide());
    }
}
