/*
 * Adjusts the camera's lens distortion correction level with a seek bar. onCreate connects the
 * AntsCamera for the "uid" device and sets the bar from cached device info or from a getDeviceInfo
 * request. Releasing the bar sends setLdcMode with its position. ldcModePercent holds the last
 * value read from the camera, and the bar snaps back to it when the network is down or the command
 * fails. That value is reported to statistics when the activity is destroyed.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.LabelLayout;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

/**
 * 鱼眼矫正
 */
public class CameraLdcPercentActivity extends SimpleBarRootActivity implements SeekBar.OnSeekBarChangeListener {
    private final String TAG = "CameraLdcPercentActivity";

    private AntsCamera mAntsCamera;

    private LabelLayout llLdcModePercent;
    private SeekBar ldcModePercentSeekBar;

    /**
     * Last correction level confirmed by the camera; it stays 0 until device info arrives.
     */
    private int ldcModePercent;
    private DeviceInfo mDevice;

    private void handleLdcModePercent(SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        AntsLog.d(TAG, "ldcModePercent: " + deviceInfo.ldc_mode);
        ldcModePercent = deviceInfo.ldc_mode;
        // The byte cast leaves values from 0 to 127 unchanged.
        ldcModePercentSeekBar.setProgress((byte) ldcModePercent);
    }

    private void initView() {
        llLdcModePercent = (LabelLayout) findViewById(R.id.SU);
        ldcModePercentSeekBar = (SeekBar) findViewById(R.id.bO);
        ldcModePercentSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Besides checking, this shows a toast and resets the bar to the confirmed level when offline,
     * so callers only need to return on false.
     */
    private boolean isNetworkAvailable() {
        if (!getHelper().isNetworkAvailable()) {
            getHelper().showToast(R.string.KK0);
            ldcModePercentSeekBar.setProgress(ldcModePercent);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o1);
        setTitle(R.string.eO0);
        initView();
        String uuid = getIntent().getStringExtra("uid");
        mDevice = DevicesManager.getInstance().findByUid(uuid);
        // When the device is not found, mAntsCamera stays null, no request is sent and the bar
        // keeps its initial position. onStopTrackingTouch checks the same null.
        if (mDevice != null) {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        }
        if (mAntsCamera != null) {
            mAntsCamera.connect();
            if (mAntsCamera.getCameraInfo().deviceInfo != null) {
                handleLdcModePercent(mAntsCamera.getCameraInfo().deviceInfo);
            } else {
                showLoading();
                mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                        dismissLoading();
                        AntsLog.d(TAG, "get device info return success.");
                        handleLdcModePercent(deviceInfo);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // A failed read leaves ldcModePercent at 0 and shows an error toast.
                        dismissLoading();
                        AntsLog.d(TAG, "get device info return error:" + errorCode);
                        getHelper().showToast(R.string.dp1);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the last confirmed level, not the bar position, so a failed or unsent change is
        // not counted.
        StatisticHelper.reportDistortionSetting(this, ldcModePercent);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Commands go out only when the user lets go, not on each progress change, so one drag sends
     * one request.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!isNetworkAvailable() || mAntsCamera == null) {
            return;
        }
        showLoading();
        mAntsCamera.getCommandHelper().setLdcMode(seekBar.getProgress(), new CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                AntsLog.d(TAG, "setLdcMode onResult:" + deviceInfo.mic_mode);
                dismissLoading();
                // The camera's reply, not the requested value, becomes the confirmed level and the
                // bar position.
                handleLdcModePercent(deviceInfo);
            }

            @Override
            public void onError(int errorCode) {
                dismissLoading();
                ldcModePercentSeekBar.setProgress(ldcModePercent);
                getHelper().showToast(R.string.dO0);
                AntsLog.d(TAG, "setLdcMode onError:" + errorCode);
            }
        });
    }


}
