package com.dorvania.yicamera.activity.camera;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraUpgradeActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.util.PincodeUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.CustomPopupWindow;
import com.bumptech.glide.Glide;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import api.yi.CloudApi;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import app.config2.DeviceVersions;

/**
 * Player screen for one camera. It handles the live and history switch, reacts to device info
 * reported by the camera, prompts for firmware updates, and shows save-photo and speak popups.
 */
public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener, View.OnClickListener, CameraHistorySeekBar.SeekBarListener, AntsVideoPlayer3.OnDataRateChangedListener, AntsVideoPlayer3.OnMotionClickListener, CameraHistorySeekBar.ZoomListener, SensorEventListener, SeekBar.OnSeekBarChangeListener {

    protected RelativeLayout mRlPlayer;

    protected DeviceInfo mDeviceInfo;

    protected boolean mIsLive;
    protected boolean mIsHaveSD;
    protected AntsCamera mAntsCamera;

    private DeviceUpdateInfo mDeviceUpdateInfo;


    private View mTvNoSDCardInfo;
    protected boolean isShowHistory;

    private boolean isFireWareSupportPGC;
    private boolean isDeviceUtc;
    private View mGuideView;

    private String CAMERA_BUFFING_STRING;
    private String CAMERA_INITING_STRING;
    private String LIVE_STRING;
    private String HISTORY_STRING;

    private int mSpeedMode;
    private long mSeekTime;
    private PopupWindow mHorizontalSavePhotoPopup;
    private PopupWindow mSavePhotoPopup;
    private View llDebugOverlayInfo;
    private View networkLayout;

    private boolean shouldUseLightStatus;
    private boolean isSupportLightSwitch;
    private int lightSwitch;

    /**
     * Asks the cloud whether newer firmware exists for this device. Results are merged into the
     * shared update info, the NEED_UPDATE preference and the menu icon.
     */
    private void getNewestVersion() {
        CloudApi cloudApi = HttpClientFactory.getClient(mDeviceInfo.isM20Mi());
        cloudApi.checkDeviceUpdate(mDeviceInfo.model, mDeviceInfo.showDid, mDeviceInfo.productId, mDeviceUpdateInfo.nSname,
                mDeviceUpdateInfo.nProtocol, mDeviceInfo.UID, mDeviceUpdateInfo.nCurrentVersion, new ApiCallback<DeviceUpdateInfo>() {
                    @Override
                    public void onSuccess(int code, DeviceUpdateInfo bean) {
                        // Only code 20000 is handled. Any other code, and onFailure, leave the
                        // stored update info and the NEED_UPDATE flag unchanged.
                        if (code == 20000) {
                            // A null bean does not stop processing. The checks below then run on
                            // the update info as it already was.
                            if (bean != null) {
                                getDeviceUpdateInfo(CameraPlayerActivity.this).mNeedUpdate = bean.mNeedUpdate;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).mForceUpdate = bean.mForceUpdate;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).mNewVersion = bean.mNewVersion;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).mNewMessage = bean.mNewMessage;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).mDownloadPath = bean.mDownloadPath;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).multiMessage = bean.multiMessage;
                                getDeviceUpdateInfo(CameraPlayerActivity.this).sdFlag = bean.sdFlag;
                            }
                            // When sdFlag is 1 and the camera reports zero total or free space,
                            // this returns early. Cloud support, NEED_UPDATE and the prompt are
                            // then left as they were.
                            if (getDeviceUpdateInfo(CameraPlayerActivity.this).sdFlag == 1) { // 需要SD卡且异常,则认为无法升级
                                AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo = mAntsCamera.getCameraInfo().deviceInfo;

                                if (deviceInfo.total <= 0 || deviceInfo.free <= 0) {
                                    return;
                                }
                            }

                            AntsLog.d("CameraPlayerActivity", " nCurrentVersion " + getDeviceUpdateInfo(CameraPlayerActivity.this).nCurrentVersion);
                            // Cloud support is recomputed from the current version on every
                            // successful check, whether or not an update is needed.
                            setIsSupportCloud(CameraPlayerActivity.this, DeviceVersions.isVersionSupported(getDeviceUpdateInfo(CameraPlayerActivity.this).nCurrentVersion, mDeviceInfo));
                            if (getDeviceUpdateInfo(CameraPlayerActivity.this).mNeedUpdate) {
                                //当前版本号大于服务器返回的版本号时，不提示升级
                                if (getDeviceUpdateInfo(CameraPlayerActivity.this).nCurrentVersion.compareTo(getDeviceUpdateInfo(CameraPlayerActivity.this).mNewVersion) > 0) {
                                    AntsLog.E("current version is larger than server version, return");
                                    return;
                                }
                                // The icon and the NEED_UPDATE flag are set before throttling, so
                                // they apply even when the dialog is suppressed.
                                getIvMenuHalf(CameraPlayerActivity.this).setImageResource(R.drawable.pY);
                                getHelper().putBoolean("NEED_UPDATE" + mDeviceInfo.UID, true);
                                long nowTime = System.currentTimeMillis();
                                boolean showPrompt = true;
                                // The prompt interval is 1 day on the China server and 7 days
                                // elsewhere. A forced update, or no stored time (0), always
                                // prompts.
                                int promptDays = CountryManager.isChinaServer() ? 1 : 7;
                                long lastPromptTime = getHelper().getLong("UPDATE_UPGRADE_PROMPT_TIME" + mDeviceInfo.UID, 0L);
                                if (!getDeviceUpdateInfo(CameraPlayerActivity.this).mForceUpdate && lastPromptTime != 0 && TimeUtil.daysBetween(lastPromptTime, nowTime) < promptDays) {
                                    showPrompt = false;
                                }
                                // This is a one-time override per UID, because the key defaults to
                                // true and is cleared here. If cloud is shown but unsupported, and
                                // cloudStartTime is within 24 * 60 * 60 * 1000 = 86,400,000 ms of
                                // now, the prompt is forced despite throttling.
                                if (mDeviceInfo.isShowCloud && !isSupportCloud(CameraPlayerActivity.this) && getHelper().getBoolean("UPDATE_UPGRADE_DEVICE_NOT_SUPPORT_CLOUD" + mDeviceInfo.UID, true)) {
                                    long nowTime1 = System.currentTimeMillis();
                                    if (nowTime1 - mDeviceInfo.cloudStartTime <= 24 * 60 * 60 * 1000) {
                                        getHelper().putBoolean("UPDATE_UPGRADE_DEVICE_NOT_SUPPORT_CLOUD" + mDeviceInfo.UID, false);
                                        showPrompt = true;
                                    }
                                }
                                if (showPrompt) {
                                    // The prompt time is stored when the dialog is shown, not when
                                    // the user answers it.
                                    getHelper().putLong("UPDATE_UPGRADE_PROMPT_TIME" + mDeviceInfo.UID, nowTime);
                                    DialogClickListener listener = new DialogClickListener() {
                                        @Override
                                        public void onLeftClick(SimpleDialogFragment dialog) {
                                            // 静默升级
                                            if (mAntsCamera != null
                                                    && mAntsCamera.getCameraInfo().deviceInfo != null) {
                                                // The silent-upgrade value is copied only when the
                                                // camera and its device info exist. Otherwise the
                                                // earlier value travels with the intent.
                                                getDeviceUpdateInfo(CameraPlayerActivity.this).nSilentUpgrade = mAntsCamera.getCameraInfo().deviceInfo.v2_silent_upgrade;
                                            }
                                            Intent intent = new Intent(CameraPlayerActivity.this, CameraUpgradeActivity.class);
                                            intent.putExtra("uid", mDeviceInfo.UID);
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("CAMERA_UPDATE_INFO_PARCELABLE", getDeviceUpdateInfo(CameraPlayerActivity.this));
                                            intent.putExtra("bundle", bundle);
                                            startActivity(intent);
                                            // For a forced update, both buttons finish this
                                            // screen. This one starts the upgrade screen first.
                                            if (getDeviceUpdateInfo(CameraPlayerActivity.this).mForceUpdate) {
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onRightClick(SimpleDialogFragment dialog) {
                                            if (getDeviceUpdateInfo(CameraPlayerActivity.this).mForceUpdate) {
                                                finish();
                                            }
                                        }
                                    };
                                    int dialogMessageResId = R.string.mR0;
                                    if (mDeviceInfo.isShowCloud && !isSupportCloud(CameraPlayerActivity.this)) {
                                        dialogMessageResId = R.string.nR0;
                                    }
                                    // For a forced update, the stream is stopped before the
                                    // single-button alert, so playback does not continue behind
                                    // it.
                                    if (getDeviceUpdateInfo(CameraPlayerActivity.this).mForceUpdate) {
                                        callInnerStopCamera(CameraPlayerActivity.this);
                                        getHelper().showAlertDialog(dialogMessageResId, R.string.eN2, false, listener);
                                    } else {
                                        getHelper().showConfirmDialog(dialogMessageResId, R.string.uy2, R.string.eN2, listener);
                                    }
                                }
                            } else {
                                getHelper().putBoolean("NEED_UPDATE" + mDeviceInfo.UID, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, Bundle bundle) {

                    }
                });
    }

    private void getPreVersion() {
        AntsLog.i("CameraPlayerActivity", "getPreVersion IN:");
        // The result arrives asynchronously. nPreVersion stays at its previous value until then,
        // and errors are only logged.
        mAntsCamera.getCommandHelper().getPreVersion(new CameraCommandHelper.OnCommandResponse<String>() {
            @Override
            public void onResult(String result) {
                AntsLog.i("CameraPlayerActivity", "getPreVersion-onResult:" + result);
                getDeviceUpdateInfo(CameraPlayerActivity.this).nPreVersion = result;
            }

            @Override
            public void onError(int code) {
                AntsLog.i("CameraPlayerActivity", "getPreVersion-onError =" + code);
            }
        });
    }

    private void goToAlbum(boolean isVideo) {
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("IS_VIDEO", isVideo);
        startActivity(intent);
    }


    private void hideCameraGuide() {
        if (mRlPlayer != null && mGuideView != null) {
            mRlPlayer.removeView(mGuideView);
        }
    }


    private void hideNoSDCardInfo() {
        // Hiding the no-SD notice also re-enables the history seek bar.
        mTvNoSDCardInfo.setVisibility(View.GONE);
        setHistorySeekBarEnable(true);
    }

    private void hideDebugInfo() {
        llDebugOverlayInfo.setVisibility(View.GONE);
    }

    private void hideNavigationBar() {
        // XOR flips both flags, so a second call restores the previous state instead of keeping
        // the bar hidden.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // 切换隐藏导航栏与沉浸模式标志位
        int newUiOptions = uiOptions ^ (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    private void hideNetworkLayout() {
        // The view is removed only when attached, so repeated calls are no-ops.
        if (networkLayout.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) networkLayout.getParent();
            viewGroup.removeView(networkLayout);
        }
    }

    /**
     * Applies a device-info response: talk mode, rollback, PGC, UTC, SD card, camera open state,
     * frame rate and light switch, in that order. It also reports the SD state once per UID.
     */
    private void initDeviceStatus(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        AntsLog.d("CameraPlayerActivity", "getDeviceInfo onResult!");
        // Talk mode is updated only for a positive speak_mode: 2 gives talk, any other positive
        // value gives no talk. The database is written only when the value changes.
        if (deviceInfo.speak_mode > 0) {
            boolean isTalk = (deviceInfo.speak_mode == 2);
            if (mDeviceInfo.isTalkMode != isTalk) {
                mDeviceInfo.isTalkMode = isTalk;
                showOrHideSpeakButton(mIsLive);
                DevicesDbManager.getInstance().insertDevice(mDeviceInfo);
            }
        }

        getDeviceInfoResult(deviceInfo);

        if (deviceInfo.v2_extend_version_rollback > 0) {  // 支持回退功能
            // nSupportRecover is only ever set to true here. A later response without rollback
            // does not clear it.
            getPreVersion();
            mDeviceUpdateInfo.nSupportRecover = true;
        }

        // PGC support needs both the firmware flag and shareType 0. Every response reassigns it.
        if (deviceInfo.v2_extend_pgc_live > 0 && mDeviceInfo.shareType == 0) {
            isFireWareSupportPGC = true;
        } else {
            isFireWareSupportPGC = false;
        }

        // UTC needs is_utc_time 1 plus either a nonzero hardware_version or interface_version of
        // at least 4. The local offset is pushed to the camera only in that case.
        if (deviceInfo.is_utc_time == 1 && (deviceInfo.hardware_version != 0 || (deviceInfo.interface_version >= 4))) {
            isDeviceUtc = true;
            mAntsCamera.setDevice2UtcOffsetHour(TimeUtil.timezoneOffsetHours(true));
        } else {
            isDeviceUtc = false;
        }

        // The device is persisted only when the UTC flag changed, which avoids a database write on
        // every response.
        if (mDeviceInfo.isUtc != isDeviceUtc) {
            AntsLog.d("CameraPlayerActivity", "save isDeviceUtc:" + isDeviceUtc);
            mDeviceInfo.isUtc = isDeviceUtc;
            DevicesDbManager.getInstance().insertDevice(mDeviceInfo);
        }
        AntsLog.d("CameraPlayerActivity", "getDeviceInfo isDeviceUtc:" + isDeviceUtc);

        if (mDeviceInfo.shareType == 0) {
            getCameraFirmwareVersion();
        }

        AntsLog.d("CameraPlayerActivity", "getDeviceInfo deviceInfo.tfstat=" + deviceInfo.tfstat);
        // tfstat 5 is treated as no SD card. An open history layout is closed, because there is
        // nothing to play back.
        if (deviceInfo.tfstat == 5) {
            mIsHaveSD = false;
            if (isShowHistory) {
                showHistoryLayout(false);
            }
        } else {
            mIsHaveSD = true;
        }

        if (deviceInfo.close_camera == 1) {
            onCameraClosed();
        } else {
            onCameraOpen();
        }
        mDeviceInfo.frameRate = deviceInfo.frame_rate;

        // 新固件版本按白光灯状态判断是否支持灯开关，状态为-1时向设备查询
        shouldUseLightStatus = PincodeUtil.isCompareVersionNewer(mDeviceInfo.firmwareVersion, "9.0.41.00_202103231000");
        if (shouldUseLightStatus) {
            // Status -1 means not yet known, so it is queried. Results from the query are applied
            // through the static setters, and use the switch_light captured from this response.
            if (mAntsCamera.getCameraInfo().whiteLightStatus == -1) {
                mAntsCamera.getCommandHelper().getLightTimeStatus(new CameraCommandHelper.OnCommandResponse<Integer>() {
                    @Override
                    public void onResult(Integer status) {
                        // Status 0 falls back to the device capability, 3 means unsupported, and
                        // any other value means supported. The synchronous branch below follows
                        // the same mapping.
                        switch (status) {
                            case 0:
                                setIsSupportLightSwitch(CameraPlayerActivity.this, mDeviceInfo.isSupportLightSwitch());
                                break;
                            case 3:
                                setIsSupportLightSwitch(CameraPlayerActivity.this, false);
                                break;
                            default:
                                setIsSupportLightSwitch(CameraPlayerActivity.this, true);
                                break;
                        }
                        if (isSupportLightSwitch(CameraPlayerActivity.this)) {
                            setLightSwitch(CameraPlayerActivity.this, deviceInfo.switch_light);
                            callUpdateLightStatus(CameraPlayerActivity.this);
                            callJudgeIsSmartWhiteLightRemindDialog(CameraPlayerActivity.this);
                        }
                    }

                    @Override
                    public void onError(int code) {

                    }
                });
            } else {
                switch (mAntsCamera.getCameraInfo().whiteLightStatus) {
                    case 0:
                        isSupportLightSwitch = mDeviceInfo.isSupportLightSwitch();
                        break;
                    case 3:
                        isSupportLightSwitch = false;
                        break;
                    default:
                        isSupportLightSwitch = true;
                        break;
                }
                if (isSupportLightSwitch) {
                    this.lightSwitch = deviceInfo.switch_light;
                    updateLightStatus();
                    judgeIsSmartWhiteLightRemindDialog();
                }
            }
        } else {
            if (mDeviceInfo.isSupportLightSwitch()) {
                this.lightSwitch = deviceInfo.switch_light;
                updateLightStatus();
                judgeIsSmartWhiteLightRemindDialog();
            }
        }
        // The SD card state is reported only once per camera UID, as recorded in preferences.
        if (!getHelper().getBoolean("SDCARD_STATE_CHECKED_" + mAntsCamera.getUID(), false)) {
            StatisticHelper.reportSdcardState(this, deviceInfo.tfstat, deviceInfo.total);
            getHelper().putBoolean("SDCARD_STATE_CHECKED_" + mAntsCamera.getUID(), true);
        }
    }

    /**
     * 保存图片成功提醒pop
     */
    private PopupWindow initSavePhotoResultPopupWindow(String photoUrl, final boolean isVideo) {
        // The popup is inflated once and reused. The image, text and click handlers are rebound on
        // every call, so they match the latest photo.
        if (mSavePhotoPopup == null) {
            final View contentView = View.inflate(this, R.layout.Su, null);
            mSavePhotoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mSavePhotoPopup.setFocusable(true);
            mSavePhotoPopup.setOutsideTouchable(true);
            // A background drawable is needed for outside touches to dismiss a PopupWindow on
            // older Android versions.
            mSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
            mSavePhotoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

        final View contentView = mSavePhotoPopup.getContentView();
        ImageView ivResult = (ImageView) contentView.findViewById(R.id.gI);
        Glide.with(this).asBitmap().load(photoUrl)
                .placeholder(R.drawable.f80)
                .centerCrop()
                .into(ivResult);

        TextView mSpeakContentTv = (TextView) contentView.findViewById(R.id.UX0);
        if (isVideo) {
            mSpeakContentTv.setText(R.string.Xa2);
        } else {
            mSpeakContentTv.setText(R.string.Ua2);
        }
        ivResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGoToAlbum(CameraPlayerActivity.this, isVideo);
            }
        });
        contentView.findViewById(R.id.H8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGoToAlbum(CameraPlayerActivity.this, isVideo);
            }
        });
        return mSavePhotoPopup;
    }

    /**
     * 保存图片成功提醒pop
     */
    private PopupWindow initSavePhotoResultHorizontalPopupWindow(String photoUrl, final boolean isVideo) {
        if (mHorizontalSavePhotoPopup == null) {
            final View contentView = View.inflate(this, R.layout.Tu, null);
            mHorizontalSavePhotoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mHorizontalSavePhotoPopup.setFocusable(true);
            mHorizontalSavePhotoPopup.setOutsideTouchable(true);
            mHorizontalSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
        }

        final View contentView = mHorizontalSavePhotoPopup.getContentView();
        ImageView ivResult = (ImageView) contentView.findViewById(R.id.gI);
        Glide.with(this).asBitmap().load(photoUrl)
                .placeholder(R.drawable.f80)
                .into(ivResult);
        ivResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGoToAlbum(CameraPlayerActivity.this, isVideo);
            }
        });

        return mHorizontalSavePhotoPopup;
    }

    /**
     * 语音pop
     */
    private PopupWindow initSpeakPopupWindow() {
        // Unlike the save-photo popups, a new speak popup is inflated on every call.
        final View contentView = View.inflate(this, R.layout.kD, null);
        return new CustomPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initStringRes() {
        CAMERA_BUFFING_STRING = getString(R.string.EH0);
        // The initializing text differs between the China server and other regions.
        if (CountryManager.isChinaServer()) {
            CAMERA_INITING_STRING = getString(R.string.nJ0);
        } else {
            CAMERA_INITING_STRING = getString(R.string.mJ0);
        }
        LIVE_STRING = getString(R.string.mI1);
        HISTORY_STRING = getString(R.string.tD1);
    }

    /**
     * Static accessors let code holding an instance reach private state.
     */
    public static int getSpeedMode(CameraPlayerActivity c) {
        return c.mSpeedMode;
    }

    public static long getSeekTime(CameraPlayerActivity c) {
        return c.mSeekTime;
    }

    public static void triggerSuspendWindow(CameraPlayerActivity c) {
        c.showSuspendWindow();
    }

    public static void triggerStartListening(CameraPlayerActivity c) {
        c.startListening();
    }
}
