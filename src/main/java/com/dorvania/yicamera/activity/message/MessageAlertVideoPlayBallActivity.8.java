package com.dorvania.yicamera.activity.message;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.PushRegistration;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;

import app.image.AdSwitchManager;
import app.config.AppConfig2;
import app.config.CountryManager;
import env.AppConfig;
import eventbus.RxBus;
import app.log.LogKt;
import app.messages.DeviceListEvent;

import java.util.HashMap;

/**
 * Alert video screen, reached through ARouter at this path. It plays up to three synchronized
 * CloudVideoViews and offers save, share, delete, the cloud upsell and a jump to live view.
 */
@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    /**
     * Up to three streams. The second and third may be empty; several branches below check the
     * third before using it.
     */
    private String mVideoPath;
    private String mVideoPath2;
    private String mVideoPath3;

    /**
     * Source paths handed to sharing. For local videos they are copied straight from the play
     * paths.
     */
    private String downloadingPath;
    private String downloadingPath2;
    private String downloadingPath3;

    private boolean isFullScreen;
    /**
     * Starts true, so playback begins muted until the user toggles the sound.
     */
    private boolean isVoiceOff = true;
    private boolean isPlayComplete;
    private CloudVideoView mAlertVideoView, mAlertVideoView2, mAlertVideoView3;
    private DeviceInfo mDevice;
    private int mVideoCurrentTime;

    private TextView tvCancel;
    private ImageView playShowUpsell, alertPlay, alertPlayFull;
    private NestedScrollView ssVideoContainer;
    private View cloudView, llAlertVideoComplete;

    private Alert info;
    private String uid;
    private boolean isSwitched = false;
    private boolean isLocalVideo = false;

    /**
     * Created at field initialization, so it is bound to the thread that built the activity.
     * Message 1000 only shows a toast-style message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                MessageAlertVideoPlayBallActivity.this.getHelper().showMessage(R.string.d62);
            }
        }
    };


    @Override
    public void onClick(View v) {
        // These two ids are consumed here. Only a log line is written, and nothing else in this
        // method runs.
        if (v.getId() == R.id.aW || v.getId() == R.id.fW) {
            LogKt.debugTagged("MessageAlertVideoPlayBallActivity", "ignore click");
            return;
        }

        if (v.getId() == R.id.VO0) {
            if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                    CloudManager.getDefaultInstance().openVipManage();
                } else {
                    toActivity(CloudManagementActivity.class);
                }
            } else {
                try {
                    // Any exception from the routing below is caught and printed, so a failure
                    // leaves the user on this screen.
                    if (info != null && info.isFromAI() && !CloudManager.getDefaultInstance().hasAnyBoundDevice()) {
                        CloudManager.getDefaultInstance().goToAiService(mDevice.UID, "" + info.getEvent_source(), "a210");
                    } else {
                        // The guide branch reports an event and opens the introduction with
                        // HIDE_GOOGLE_PAY set. It must return so the plain branch below does not
                        // navigate a second time.
                        if (AppConfig2.isGooglePayGuideEnabled()) {
                            StatisticHelper.reportEvent(this, "wp2t_lm_clk", new HashMap<>());
                            if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                                CloudManager.getDefaultInstance().openCloudVipBuy("a126");
                            } else {
                                ARouter.getInstance().build("/system/cloud_introduction")
                                        .withString("uid", mDevice.UID)
                                        .withString("INTENT_FROM", "FROM_LEARN_MORE")
                                        .withBoolean("CAN_BACK", true)
                                        .withBoolean("HIDE_GOOGLE_PAY", true)
                                        .withString("cloud_id", "a126")
                                        .navigation();
                            }
                            return;
                        }
                        if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                            CloudManager.getDefaultInstance().openCloudVipBuy("a126");
                        } else {
                            ARouter.getInstance().build("/system/cloud_introduction")
                                    .withString("uid", mDevice.UID)
                                    .withString("INTENT_FROM", "FROM_LEARN_MORE")
                                    .withBoolean("CAN_BACK", true)
                                    .withString("cloud_id", "a126")
                                    .navigation();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.KN0) {
            // The cancel button's current text decides the action. One text hides the banner for
            // this device and shows the small upsell icon. Any other text records the upsell time
            // for the account and region, then closes the banner.
            if (tvCancel.getText().toString().equals(getString(R.string.CN2))) {
                // Keyed per device by appending the uid, so hiding the banner on one camera does
                // not hide it on others.
                SecurePreferences.getDefault().putLong("BIZ_TYPE_HIDE_TIME" + getUid(), System.currentTimeMillis());
                cloudView.setVisibility(View.GONE);
                playShowUpsell.setVisibility(View.VISIBLE);
            } else {
                SecurePreferences.getDefault().putLong(PushRegistration.getAccountWithRegion() + "UPSELL_SHOW_TIME", System.currentTimeMillis());
                // The purchase questionnaire opens only when there is no active service. The
                // banner is closed either way.
                if (!CloudManager.getDefaultInstance().isInService2()) {
                    Intent intent = new Intent(MessageAlertVideoPlayBallActivity.this, InternationalPurchaseActivity.class);
                    String questionnaireUrl = (AppConfig.isTestServer ? "http://test-h5.example/apph5/#/newCancel" : "https://h5.example/apph5/#/newCancel") + "?uid=" + uid + "&closeType=10";
                    intent.putExtra("path", questionnaireUrl);
                    intent.putExtra("uid", intent.getStringExtra("uid"));
                    startActivity(intent);
                }
                cloudView.setVisibility(View.GONE);
                videoCompletion();
            }
        } else if (v.getId() == R.id.ae0) {
            // In alert mode 3, the per-device hide timestamp is reset to 0 when the banner is
            // reopened.
            if (AccountManager.getInstance().getAlertMode() == 3) {
                SecurePreferences.getDefault().putLong("BIZ_TYPE_HIDE_TIME" + getUid(), 0L);
            }
            cloudView.setVisibility(View.VISIBLE);
            playShowUpsell.setVisibility(View.GONE);
        } else if (v.getId() == R.id.UK0 || v.getId() == R.id.r2 || v.getId() == R.id.q2) { // 播放
            // This acts as play when playback has finished or is paused, and as pause otherwise.
            if (isPlayComplete || !mAlertVideoView.isPlaying()) {
                llAlertVideoComplete.setVisibility(View.INVISIBLE);
                // In the high-alarm and cloud branches, a finished video restarts by seeking to 0
                // and setting the path again. The local branch only seeks and restarts.
                if (showHighAlarm()) {
                    if (isPlayComplete) {
                        mVideoCurrentTime = 0;
                        mAlertVideoView.seekTo(mVideoCurrentTime);
                        mAlertVideoView.setVideoPath(mVideoPath);
                        mAlertVideoView.start();
                        // For a dual ijk camera, the second and third views get no path of their
                        // own. They are bound to the first view's IjkMediaPlayer, so starting the
                        // first view drives all of them.
                        if (!isDualIjkCamera()) {
                            mAlertVideoView2.seekTo(mVideoCurrentTime);
                            mAlertVideoView2.setVideoPath(mVideoPath2);
                            mAlertVideoView2.start();
                            // The third view restarts only if it exists and has a path. The resume
                            // branch below checks only for null.
                            if (mAlertVideoView3 != null && !TextUtils.isEmpty(mVideoPath3)) {
                                mAlertVideoView3.seekTo(mVideoCurrentTime);
                                mAlertVideoView3.setVideoPath(mVideoPath3);
                                mAlertVideoView3.start();
                            }
                        } else {
                            {
                                mAlertVideoView2.setRender(2);
                                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
                                if (mAlertVideoView3 != null) {
                                    mAlertVideoView3.setRender(2);
                                    mAlertVideoView3.bindSurfaceHolder3(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView3.getSurfaceHolder());
                                }
                            }
                        }
                    } else if (mVideoCurrentTime < mAlertVideoView.getDuration()) {
                        mAlertVideoView.start();
                        if (!isDualIjkCamera()) {
                            mAlertVideoView2.start();
                            if (mAlertVideoView3 != null) {
                                mAlertVideoView3.start();
                            }
                        } else {
                            {
                                mAlertVideoView2.setRender(2);
                                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
                                if (mAlertVideoView3 != null) {
                                    mAlertVideoView3.setRender(2);
                                    mAlertVideoView3.bindSurfaceHolder3(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView3.getSurfaceHolder());
                                }
                            }
                        }
                    }
                } else if (isLocalVideo) {
                    if (isPlayComplete) {
                        mVideoCurrentTime = 0;
                        mAlertVideoView.seekTo(mVideoCurrentTime);
                        mAlertVideoView.start();
                        mAlertVideoView2.seekTo(mVideoCurrentTime);
                        mAlertVideoView2.start();
                        if (mAlertVideoView3 != null) {
                            mAlertVideoView3.seekTo(mVideoCurrentTime);
                            mAlertVideoView3.start();
                        }
                    } else if (mVideoCurrentTime < mAlertVideoView.getDuration()) {
                        mAlertVideoView.start();
                        mAlertVideoView2.start();
                        if (mAlertVideoView3 != null) {
                            mAlertVideoView3.start();
                        }
                    }
                } else {
                    if (isPlayComplete) {
                        mVideoCurrentTime = 0;
                        mAlertVideoView.seekTo(mVideoCurrentTime);
                        mAlertVideoView.setVideoPath(mVideoPath);
                        mAlertVideoView.start();
                        if (!isDualIjkCamera()) {
                            mAlertVideoView2.seekTo(mVideoCurrentTime);
                            mAlertVideoView2.setVideoPath(mVideoPath2);
                            mAlertVideoView2.start();
                            if (mAlertVideoView3 != null && !TextUtils.isEmpty(mVideoPath3)) {
                                mAlertVideoView3.seekTo(mVideoCurrentTime);
                                mAlertVideoView3.setVideoPath(mVideoPath3);
                                mAlertVideoView3.start();
                            }
                        } else {
                            {
                                mAlertVideoView2.setRender(2);
                                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
                                if (mAlertVideoView3 != null) {
                                    mAlertVideoView3.setRender(2);
                                    mAlertVideoView3.bindSurfaceHolder3(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView3.getSurfaceHolder());
                                }
                            }
                        }
                    } else if (mVideoCurrentTime < mAlertVideoView.getDuration()) {
                        mAlertVideoView.start();
                        if (!isDualIjkCamera()) {
                            mAlertVideoView2.start();
                            if (mAlertVideoView3 != null) {
                                mAlertVideoView3.start();
                            }
                        } else {
                            {
                                mAlertVideoView2.setRender(2);
                                mAlertVideoView2.bindSurfaceHolder2(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView2.getSurfaceHolder());
                                if (mAlertVideoView3 != null) {
                                    mAlertVideoView3.setRender(2);
                                    mAlertVideoView3.bindSurfaceHolder3(mAlertVideoView.getIjkMediaPlayer(), mAlertVideoView3.getSurfaceHolder());
                                }
                            }
                        }
                    }
                }
                // Removing first keeps exactly one progress runnable queued. On a restart after
                // completion, it is not posted here.
                if (!isPlayComplete) {
                    mHandler.removeCallbacks(runnable);
                    mHandler.post(runnable);
                }
                // Cleared only after the branches above, because they read it to choose between
                // restart and resume.
                isPlayComplete = false;
                alertPlay.setImageResource(R.drawable.T2);
                alertPlayFull.setImageResource(R.drawable.T2);

                // The current sound setting is applied again after every start, so a restarted
                // player matches isVoiceOff.
                if (!isVoiceOff) {
                    openSpeaker();
                } else {
                    closeSpeaker();
                }
            } else {
                if (!isPlayComplete) {
                    mAlertVideoView.pause();
                    // In dual ijk mode only the first view is paused, since the others are bound
                    // to its player.
                    if (!isDualIjkCamera()) {
                        mAlertVideoView2.pause();
                        if (mAlertVideoView3 != null) {
                            mAlertVideoView3.pause();
                        }
                    }
                    // The saved position only moves forward, and it is not updated in high-alarm
                    // mode.
                    if (!showHighAlarm() && mAlertVideoView.getCurrentPosition() >= mVideoCurrentTime) {
                        mVideoCurrentTime = mAlertVideoView.getCurrentPosition();
                    }
                    mHandler.removeCallbacks(runnable);
                    alertPlay.setImageResource(R.drawable.U2);
                    alertPlayFull.setImageResource(R.drawable.U2);
                }
            }
        } else if (v.getId() == R.id.m2 || v.getId() == R.id.k2 || v.getId() == R.id.l2) {
            // This only requests an orientation. The layout is switched when the configuration
            // change arrives in onConfigurationChanged.
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else if (v.getId() == R.id.c3 || v.getId() == R.id.b3) { // 切换声音
            if (isVoiceOff) {
                openSpeaker();
            } else {
                closeSpeaker();
            }
        } else if (v.getId() == R.id.P2) { // save
            // Save and share use the same request code, 101, when asking for storage permission.
            if (PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                saveAlertInfo();
            } else {
                PermissionUtil.from(this).requestSavePermissions(this, 101, null, PermissionUtil.STORAGE_PERMISSIONS);
            }
        } else if (v.getId() == R.id.S2) { // share
            if (PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
                if (isLocalVideo) {
                    downloadingPath = mVideoPath;
                    downloadingPath2 = mVideoPath2;
                    downloadingPath3 = mVideoPath3;
                    showShareFragment();
                } else {
                    DeviceCloudInfo deviceCloud = CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getDeviceDid());
                    // A video is shared only when the first path exists and either the second path
                    // exists or the camera is dual ijk. Otherwise the thumbnail image is shared
                    // instead.
                    if (!TextUtils.isEmpty(mVideoPath) && (!TextUtils.isEmpty(mVideoPath2) || isDualIjkCamera())) {
                        // && binds tighter than ||. The video is recorded when the device supports
                        // 4G, the cloud service is active, or the daily ad limit is not reached.
                        // For example, no 4G and no service with the limit not reached still
                        // records.
                        if (mDevice != null && mDevice.isSupport4G() || (deviceCloud != null && deviceCloud.isInService()) || !AdSwitchManager.getInstance().isDayLimitReached()) {
                            startRecord(true);
                        } else {
                            // On the China server, the thumbnail goes through the album share
                            // dialog. Elsewhere it goes through shareAlertImage.
                            if (CountryManager.isChinaServer()) {
                                AlbumShareDialogFragment.Companion.newInstance(false, info.getVideoThumbnailLocalPath(this)).show(this);
                            } else {
                                shareAlertImage(info.getVideoThumbnailLocalPath(this));
                            }
                        }
                    } else {
                        if (CountryManager.isChinaServer()) {
                            AlbumShareDialogFragment.Companion.newInstance(false, info.getVideoThumbnailLocalPath(this)).show(this);
                        } else {
                            shareAlertImage(info.getVideoThumbnailLocalPath(this));
                        }
                    }
                }
            } else {
                PermissionUtil.from(this).requestSharePermissions(this, 101, null, PermissionUtil.STORAGE_PERMISSIONS);
            }
        } else if (v.getId() == R.id.C2) { // 删除
            deleteVideo();
        } else if (v.getId() == R.id.m11 || v.getId() == R.id.RK0 || v.getId() == R.id.SK0) {
            // The device list event is posted before live view opens. This screen then finishes,
            // so back does not return here.
            RxBus.getInstance().post(new DeviceListEvent());
            if (AppConfig2.shouldShowAiBanner()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("buttonName", "查看完整回放");
                StatisticHelper.reportEvent(this, "Q76_alert_after_6s_hook_view", map);
            } else {
                StatisticHelper.reportEvent(this, "cloudChannel_alerts_fullVideo", null);
            }
            // Live playback starts at this alert's timestamp.
            if (CountryManager.isChinaServer()) {
                startLive2(getInfoTimestamp());
            } else {
                startLive(getInfoTimestamp());
            }
            finish();
        } else if (v.getId() == R.id.MK0) {
            if (CountryManager.isChinaServer()) {
                CloudManager.getDefaultInstance().openSmartServices("a4", mDevice.getUid());
            } else {
                CloudManager.getDefaultInstance().launchPurchase("B3", mDevice.getUid());
            }
            StatisticHelper.reportEvent(this, "Message_cloud_Click", new HashMap<>());
        } else if (v.getId() == R.id.VF) {
            jumpE911Info();
        } else if (v.getId() == R.id.FH) {
            finish();
        } else if (v.getId() == R.id.TO) {
            if (mDevice != null) {
                buy4GService();
            }
        } else if (v.getId() == R.id.B3) {
            // Swapping the players is allowed only in full screen, on a non-multi camera, with no
            // third stream. B3 only swaps from the unswitched state and C3 only from the switched
            // state, so each button acts in one direction.
            if (isFullScreen && !isSwitched && !isMultiCamera() && TextUtils.isEmpty(mVideoPath3)) {
                switchPlayer();
            }
        } else if (v.getId() == R.id.C3) {
            if (isFullScreen && isSwitched && !isMultiCamera() && TextUtils.isEmpty(mVideoPath3)) {
                switchPlayer();
            }
        } else if (v.getId() == R.id.z2) {
            // Scrolls the video container back to the top.
            ssVideoContainer.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While the keyguard restricts input, the method returns before the layout is changed for
        // the new orientation.
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (km.inKeyguardRestrictedInputMode()) {
            return;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && isMixCamera()) {
            // A mix camera resets its video view when returning to portrait, before the layout is
            // configured again.
            mAlertVideoView.resetVideoView();
        }
        // config layout for different orientation
        configLayout(newConfig, isNaviBarHide());
    }

}
