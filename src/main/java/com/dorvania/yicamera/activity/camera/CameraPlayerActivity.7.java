package com.dorvania.yicamera.activity.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraNetworkMonitoringActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.FloatingWindow;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.fragment.PlayerMessageFragment;
import com.dorvania.yicamera.mp4recorder.MP4Recorder;
import com.dorvania.yicamera.util.FloatWindowUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.VerticalSeekBar;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsAudioPlayer;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsCameraTnp;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.audio.echo.AecAudioEngine;

import app.event.PlayerStopEvent;

import app.event.file.AccountInfo;

import eventbus.RxBus;

/**
 * Camera player screen that handles live view and playback, talk, snapshots, recording, popups and
 * full screen. It also listens for camera, seek-bar, zoom, sensor and data-rate events.
 */
public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener, View.OnClickListener,
        CameraHistorySeekBar.SeekBarListener,
        AntsVideoPlayer3.OnDataRateChangedListener, AntsVideoPlayer3.OnMotionClickListener, CameraHistorySeekBar.ZoomListener
        , SensorEventListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "CameraPlayerActivity";

    private static final int REQUEST_DEVICE_PASSWORD = 1001;
    public static final int REQUEST_CLOUD_VIDEO = 1002;

    protected AntsCamera mAntsCamera;
    protected DeviceInfo mDeviceInfo;
    protected String uid;
    protected boolean mIsFullScreen;
    private int mCurrentAntsCameraState;
    protected boolean mIsLive;
    // 是否激活从云录像播放页面跳转回来
    private boolean isFromAlertVideoPlay;
    protected boolean mIsHaveSD;
    /**
     * Speed mode 1 is the value restored when leaving playback.
     */
    private int mSpeedMode;
    private Runnable warnRunnable;
    protected Handler mHandler;

    private int retryCount = 0;
    private View networkMonitorLayout;

    private boolean isDeviceUtc;
    private boolean showLiveLongTimeTip;
    private LinearLayout llLiveLongTime;
    private ImageButton ivE911;

    private boolean clickFullModeButton;

    private AntsAudioPlayer mAudioPlayer;
    private AecAudioEngine mAudioProcess;
    private PopupWindow mLightPopWindow;
    private PopupWindow mResolutionPopWindow;
    private TextView mRlResolutionPortrait;
    private TextView mTvSpeedPortrait;
    private PlayerMessageFragment messageFragment;
    private VerticalSeekBar scaleSeekBar;
    private boolean mIsListening;
    private boolean mIsTalking;
    private long conversationStartTime;
    private long conversationEndTime;
    private boolean isCameraSpeakingEnd;
    private boolean isMstarAecStartVerity;
    private PermissionUtil mPermissionUtil;
    private String[] permissionArrayAudio;

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen and keeps the player open.
        if (mIsFullScreen) {
            quitFullScreen();
            return;
        }
        // Leaving playback with a non-default speed mode switches the camera back to mode 1 first.
        if (!mIsLive && mSpeedMode != 1) {
            setCameraSpeedModeP2p(1, false);
        }
        // Players listening on the bus are told to stop before the activity finishes.
        RxBus.getInstance().post(new PlayerStopEvent());
        super.onBackPressed();
    }

    public void initMessageFragment(int showId) {
        // The message fragment is only added for devices without group-live support, so
        // messageFragment stays null otherwise.
        if (!mDeviceInfo.isSupportGroupLive()) {
            messageFragment = new PlayerMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("uid", mDeviceInfo.UID);
            messageFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.add(R.id.n70, messageFragment);
            // Commits even after state is saved, instead of throwing IllegalStateException.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public boolean isCameraPlayerError() {
        // Only state 6 counts as an error here.
        return mCurrentAntsCameraState == 6;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the password screen is cancelled, the player closes. On success the camera password
        // is only pushed when it differs.
        if (requestCode == REQUEST_DEVICE_PASSWORD) {
            if (resultCode == RESULT_OK) {
                if (!mAntsCamera.isSamePasswrod(mDeviceInfo.viewPassword)) {
                    AntsLog.d(TAG, "updatePassword:" + mDeviceInfo.viewPassword);
                    mAntsCamera.updatePassword(mDeviceInfo.viewPassword);
                }
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CLOUD_VIDEO) {
            if (data != null) {
                // -1 means no alert time was returned, and the result is ignored.
                long timeStamp = data.getLongExtra("alert_time", -1L);
                if (timeStamp != -1L) {
                    long deviceTime = TimeUtil.localToDeviceTime(timeStamp, isDeviceUtc);
                    // With an SD card, playback jumps straight to the alert time, converted to
                    // device time. Without one, only the flag is set.
                    if (mIsHaveSD) {
                        mIsLive = false;
                        mAntsCamera.setStartPlayTime(deviceTime);
                    } else {
                        isFromAlertVideoPlay = true;
                    }
                }
            }
        } else if (requestCode == 2021) {
            if (FloatWindowUtil.hasFloatWindowPermission(getApplicationContext())) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(10010);
                }
            } else {
                getHelper().showMessage(R.string.d32);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bL) {//提示已读
            findView(R.id.cl0).setVisibility(View.GONE);
            // Removing first keeps at most one pending warning. Marking the tip read re-arms it
            // for 5 minutes (300000 ms).
            getHandler().removeCallbacks(warnRunnable);
            getHandler().postDelayed(warnRunnable, 5 * 60 * 1000);
        } else if (id == R.id.jL) {//+
            AntsLog.e(TAG, "zoom out click");
            // Each press moves the zoom bar by 5.
            scaleSeekBar.setProgress(scaleSeekBar.getProgress() + 5);
        } else if (id == R.id.iL) {//-
            AntsLog.e(TAG, "zoom in click");
            scaleSeekBar.setProgress(scaleSeekBar.getProgress() - 5);
        } else if (id == R.id.rF) {//重连
            innerReconnectCamera(true);
        } else if (id == R.id.X8 || id == R.id.Y8 || id == R.id.Z8) {
            if (!mIsListening) {
                startListening();
            } else {
                stopListening();
            }
        } else if (id == R.id.P9 || id == R.id.Q9) {
            if (PermissionUtil.c(this, PermissionUtil.t)) {
                startSnapshot();
                StatisticHelper.onClick(this, StatisticHelper.ClickEvent.PRINT_SCREEN);
            } else {
                getHelper().showMessage(R.string.c32);
            }
        } else if (id == R.id.t9 || id == R.id.u9) {
            if (PermissionUtil.c(this, PermissionUtil.t)) {
                // The same buttons toggle recording depending on whether MP4Recorder is encoding.
                if (!MP4Recorder.getInstance().isEncoding()) {
                    startRecording();
                } else {
                    stopRecording(true);
                }
            } else {
                getHelper().showMessage(R.string.c32);
            }
        } else if (id == R.id.P8 || id == R.id.Q8) {
            // Go-live, resolution, speed, settings and cloud actions are blocked while a recording
            // is encoding.
            if (!MP4Recorder.getInstance().isEncoding()) {
                doGolive();
            } else {
                showIsRecordingPrompt();
            }

        } else if (id == R.id.Lk0 || id == R.id.Kk0) {//视频清晰度
            if (!MP4Recorder.getInstance().isEncoding()) {
                // The popup gets 1 when opened from the portrait view and 0 otherwise.
                boolean portrait = v == mRlResolutionPortrait;
                showResolutionPopupWindow(v, portrait ? 1 : 0);
            } else {
                showIsRecordingPrompt();
            }
        } else if (id == R.id.aH) {//灯
            showLightPopupWindow(v);
        } else if (id == R.id.gl0 || id == R.id.hl0) {//视频流畅模式
            if (!MP4Recorder.getInstance().isEncoding()) {
                boolean portrait = v == mTvSpeedPortrait;
                showSpeedPopupWindow(v, portrait ? 1 : 0);
            } else {
                showIsRecordingPrompt();
            }
        } else if (id == R.id.O8) {//竖屏全屏
            enterFullScreen();
            // Marks the coming configuration change as button-driven for the statistics in
            // onConfigurationChanged.
            clickFullModeButton = true;
        } else if (id == R.id.r9) {//退出横屏
            quitFullScreen();
            clickFullModeButton = true;

        } else if (id == R.id.GU0) {
            hideNoSDCardInfo();
        } else if (id == R.id.OS0) {
            dismissRecordingPrompt();
        } else if (id == R.id.s9) {
            onBackPressed();
        } else if (id == R.id.DE) {
            if (!MP4Recorder.getInstance().isEncoding()) {
                // The launching intent is reused, so its extras carry over to the settings screen.
                // Shared devices open the shared settings screen without the extra flags.
                Intent intent = getIntent();
                if (mDeviceInfo.shareType == 1) {
                    intent.setClass(CameraPlayerActivity.this, CameraSharedSettingActivity.class);
                } else {
                    intent.setClass(CameraPlayerActivity.this, CameraSettingActivity.class);
                    intent.putExtra("is_need_pin_code", false);
                    intent.putExtra("NeedConnect", false);
                }
                startActivity(intent);
                dismissMenu();
            } else {
                showIsRecordingPrompt();
            }
        } else if (id == R.id.uE) {
            if (!MP4Recorder.getInstance().isEncoding()) {
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDeviceInfo.UID);
                // Cloud playback opens only for devices the user owns or may view, with a cloud
                // record that is in service or has video. Otherwise the cloud purchase route
                // opens.
                if ((mDeviceInfo.isMyDevice() || (!mDeviceInfo.isMyDevice() && mDeviceInfo.hasViewPermission())) && deviceCloudInfo != null && (deviceCloudInfo.isInService() || deviceCloudInfo.hasVideo())) {
                    RxBus.getInstance().post(new AccountInfo(mDeviceInfo.nickName, uid, -1L, false));
                } else {
                    ARouter.getInstance().build("/cloud/my", "neutral").withString("uid", uid).navigation();
                }
            } else {
                showIsRecordingPrompt();
            }
        } else if (id == R.id.F90) {
            // Opening the monitor resets the retry counter and hides its banner.
            retryCount = 0;
            networkMonitorLayout.setVisibility(View.GONE);
            Intent intent = getIntent();
            intent.setClass(CameraPlayerActivity.this, CameraNetworkMonitoringActivity.class);
            startActivity(intent);
        } else if (id == R.id.aa || id == R.id.ba) {
            if (mPermissionUtil.b(permissionArrayAudio)) {
                StatisticHelper.reportWatchCallMode(this, StatisticHelper.CallMode.PHONE);
                // While echo-cancel verification is pending, further taps only show a message.
                if (isMstarAecStartVerity) {
                    getHelper().showMessage(R.string.VD2);
                    return;
                }
                if (!mIsTalking) {
                    // On isSupportImage_index devices, talking starts only after verification
                    // succeeds. If the player or camera is null, or the camera is still speaking,
                    // the tap does nothing.
                    if (mDeviceInfo.isSupportImage_index() && mAudioPlayer != null && mAntsCamera != null && isCameraSpeakingEnd) {
                        mAudioProcess = new AecAudioEngine();
                        mAudioProcess.openAudio(8000, 1, 0, 2000, 15);
                        mAudioProcess.start();
                        mAudioPlayer.setAudioProcess(mAudioProcess);
                        ((AntsCameraTnp) mAntsCamera).setAudioProcess(mAudioProcess);
                        // Set before verification starts. Only the success callback and the
                        // audio-write error callback clear it.
                        isMstarAecStartVerity = true;
                        mAntsCamera.getCommandHelper().doVerityMstarAec(mAudioProcess, new CameraCommandHelper.OnCommandResponse<Integer>() {
                            @Override
                            public void onResult(Integer value) {
                                invokeStartTalking(CameraPlayerActivity.this);
                                setMstarAecStartVerity(CameraPlayerActivity.this, false);
                                getAudioPlayer(CameraPlayerActivity.this).startMstarAudioWrite(new AntsAudioPlayer.OnCommandResponse<Integer>() {
                                    @Override
                                    public void onResult(Integer bean) {
                                    }

                                    @Override
                                    public void onError(int code) {
                                        setMstarAecStartVerity(CameraPlayerActivity.this, false);
                                    }
                                });
                                // The start time is taken only once verification succeeds, so the
                                // reported duration excludes verification.
                                setConversationStartTime(CameraPlayerActivity.this, System.currentTimeMillis());
                            }

                            @Override
                            public void onError(int code) {
                                getHelper().showMessage(R.string.WD2);
                            }
                        });
                    }
                    // Devices without isSupportImage_index start talking directly.
                    if (!mDeviceInfo.isSupportImage_index()) {
                        startTalking();
                        conversationStartTime = System.currentTimeMillis();
                    }

                } else {
                    stopTalking(true);
                    conversationEndTime = System.currentTimeMillis();
                    // The talk duration is reported in milliseconds, e.g. 12000 for a 12-second
                    // call.
                    long localTime = conversationEndTime - conversationStartTime;
                    StatisticHelper.reportHandFreeTime(CameraPlayerActivity.this, localTime);
                }
            } else {
                // Without audio permission, it is requested with request code 108.
                mPermissionUtil.h(this, 108, null, permissionArrayAudio);
            }
        } else if (id == R.id.dx) {
            StatisticHelper.reportSuspendClick(this);
            if (FloatWindowUtil.hasFloatWindowPermission(getApplicationContext())) {
                showSuspendWindow();
            } else {
                try {
                    // Devices without the overlay settings screen throw ActivityNotFoundException
                    // and show a message instead.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 2021);
                    getHelper().showMessage(R.string.e32);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    getHelper().showMessage(R.string.d32);
                }
            }
        } else if (id == R.id.Uw) {
            FloatingWindow.hide(getApplicationContext());
        } else if (id == R.id.VE) {
            llLiveLongTime.setVisibility(View.GONE);
            stopLiveLongTimeTipHandler();
            showLiveLongTimeTip = false;
        } else if (id == R.id.VF) {
            ivE911.setImageResource(R.drawable.y60);
            String userAccount = AccountManager.getInstance().getUser().getUserAccount();
            // Clears the per-account flag, keyed by the account name, before checking E911 again.
            getHelper().putBoolean(userAccount, false);
            checkE911();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        doConfigChanged(newConfig);
        // Open popups are dismissed so they do not stay over the layout of the previous
        // orientation.
        if (mResolutionPopWindow != null && mResolutionPopWindow.isShowing()) {
            mResolutionPopWindow.dismiss();
        }
        if (mLightPopWindow != null && mLightPopWindow.isShowing()) {
            mLightPopWindow.dismiss();
        }
        StatisticHelper.reportViewConfigChanged(this, clickFullModeButton);
        // Reset so a later rotation is not reported as button-driven.
        clickFullModeButton = false;
    }
}
