/*
 * Toggles the camera's smart gesture mode and can play a help video. onCreate connects the
 * AntsCamera for the device in the "uid" extra and sets the switch from cached device info, where
 * a v2_extend_gesture_mode of 2 means on. Tapping the row sends the new state through
 * onSwitchChanged, flips the switch and reports the resulting state to statistics.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;

import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.CountryManager;

/**
 * 智能手势
 */
public class CameraIntelligentGestureActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {

    private zjSwitch smartGestureSwitch;
    private AntsCamera mAntsCamera;

    /**
     * Plays nothing unless the app config's gesture video entry is parsed and the URL chosen for
     * the country is non-empty. China gets the simplified Chinese video and all other countries
     * get the English one.
     */
    private void startPlayVideo() {
        AppConfig appConfig = AppConfig2.getConfigJson();
        if (appConfig != null && appConfig.gestureVideoConfig != null && appConfig.gestureVideoConfig.parsed) {
            String url;
            if (CountryManager.isChinaCountry()) {
                url = appConfig.gestureVideoConfig.simplifiedChineseVideoUrl;
            } else {
                url = appConfig.gestureVideoConfig.englishVideoUrl;
            }
            if (!TextUtils.isEmpty(url)) {
                // Hands the URL to any app that can view video/mp4.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setDataAndType(uri, "video/mp4");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class handles the click before the row actions
        // here.
        super.onClick(v);
        if (v.getId() == R.id.Lt) {
            startPlayVideo();
        } else if (v.getId() == R.id.ZA0) {
            // The command is sent with the negated current state before the switch is flipped, so
            // both use the same target value. The statistic then reads the switch after the flip.
            onSwitchChanged(smartGestureSwitch, !smartGestureSwitch.isChecked());
            smartGestureSwitch.setChecked(!smartGestureSwitch.isChecked());
            StatisticHelper.reportOnOff(this, "GestureSettingResult", smartGestureSwitch.isChecked());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m1);
        setTitle(getString(R.string.DO0));

        LabelLayout smartGestureLayout = (LabelLayout) findView(R.id.ZA0);
        smartGestureLayout.setOnClickListener(this);
        smartGestureSwitch = (zjSwitch) smartGestureLayout.getIndicatorView();
        smartGestureSwitch.setOnSwitchChangedListener(this);

        findView(R.id.Lt).setOnClickListener(this);

        String uid = getIntent().getStringExtra("uid");
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        mAntsCamera = CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice());
        mAntsCamera.connect();
        // Without cached device info the switch starts off, because no request is made here.
        boolean isSmartGestureOpen = mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.v2_extend_gesture_mode == 2;
        smartGestureSwitch.setChecked(isSmartGestureOpen);
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean isChecked) {
        if (switchView == smartGestureSwitch) {
            showLoading();
            // Encodes on as 2 and off as 1, the same values read back from v2_extend_gesture_mode.
            // Both callbacks only hide the loading indicator and leave the switch as it is.
            mAntsCamera.getCommandHelper().setSmartIaMode(isChecked ? 2 : 1,
                    new CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(SMsgAVIoctrlDeviceInfoResp result) {
                            dismissLoading();
                        }
                        @Override
                        public void onError(int errorCode) {
                            dismissLoading();
                        }
                    });
        }
    }
}
