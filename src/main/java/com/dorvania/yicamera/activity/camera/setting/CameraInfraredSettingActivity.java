/*
 * Lets the user choose the camera's infrared mode: automatic, day or night. onCreate looks up the
 * device by the "uid" extra, connects its AntsCamera and marks the current mode. It reads the mode
 * from cached device info or, when none is cached, from a getDeviceInfo request. Tapping a row
 * sends setDayNight and, only when the camera answers, moves the selection mark and records the
 * mode in selectMode. Leaving by back or by the navigation icon compares selectMode with the
 * "InfraredID" extra to decide whether to return a result.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

/**
 * 红外
 */
public class CameraInfraredSettingActivity extends SimpleBarRootActivity implements View.OnClickListener {
    private static final String TAG = "CameraInfraredSettingActivity";
    /**
     * Loading id for the initial device info request, so its dismiss matches its show.
     */
    private static final int GET_DEVICEINFO_ID = 1;
    /**
     * Mode values are passed to setDayNight as they are and are compared with the device's
     * day_night_mode.
     */
    private static final int MODE_AUTO = 1;
    private static final int MODE_DAY = 2;
    private static final int MODE_NIGHT = 3;
    private RelativeLayout rlAutoSwithInfrared;
    private RelativeLayout rlOpenInfrared;
    private RelativeLayout rlCloseInfrared;
    private ImageView ivAutoSwith, ivOpenInfrared, ivCloseInfrared;

    private AntsCamera mAntsCamera;
    private DeviceInfo mDevice;
    private String uid;

    /**
     * -1 means no mode has been set successfully on this screen. It changes only in the success
     * callback of doSwitchInfraredMode, not from the device info read.
     */
    private int selectMode = -1;


    /**
     * On error only the loading indicator is hidden; the selection mark and selectMode keep their
     * previous values.
     */
    private void doSwitchInfraredMode(final int infraredMode) {
        showLoading();
        mAntsCamera.getCommandHelper().setDayNight(infraredMode, new CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(SMsgAVIoctrlDeviceInfoResp resp) {
                dismissLoading();
                onSelectItem(infraredMode);
                selectMode = infraredMode;
            }

            @Override
            public void onError(int errorCode) {
                dismissLoading();
            }
        });
    }

    private void handleDeviceInfo(SMsgAVIoctrlDeviceInfoResp deviceInfo) {
        if (deviceInfo == null) {
            return;
        }

        AntsLog.d(TAG, "day_night_mode=" + deviceInfo.day_night_mode);
        int infraredMode = deviceInfo.day_night_mode;
        onSelectItem(infraredMode);
    }

    private void initView() {
        rlAutoSwithInfrared = (RelativeLayout) findViewById(R.id.Li0);
        rlOpenInfrared = (RelativeLayout) findViewById(R.id.tk0);
        rlCloseInfrared = (RelativeLayout) findViewById(R.id.dj0);

        ivAutoSwith = (ImageView) findViewById(R.id.ND);
        ivOpenInfrared = (ImageView) findViewById(R.id.WH);
        ivCloseInfrared = (ImageView) findViewById(R.id.UE);
        rlAutoSwithInfrared.setOnClickListener(this);
        rlOpenInfrared.setOnClickListener(this);
        rlCloseInfrared.setOnClickListener(this);
    }

    /**
     * MODE_DAY marks the close-infrared icon and MODE_NIGHT the open-infrared icon. Any other
     * value leaves all three icons as they were.
     */
    private void onSelectItem(int infraredMode) {
        switch (infraredMode) {
            case MODE_AUTO:
                ivAutoSwith.setSelected(true);
                ivOpenInfrared.setSelected(false);
                ivCloseInfrared.setSelected(false);
                break;
            case MODE_DAY:
                ivAutoSwith.setSelected(false);
                ivOpenInfrared.setSelected(false);
                ivCloseInfrared.setSelected(true);
                break;
            case MODE_NIGHT:
                ivAutoSwith.setSelected(false);
                ivOpenInfrared.setSelected(true);
                ivCloseInfrared.setSelected(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through the same result logic as the navigation icon.
        onNavigationIconClick(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Li0:
                doSwitchInfraredMode(MODE_AUTO);
                break;
            case R.id.tk0:
                // The open-infrared row sends night mode and the close-infrared row sends day
                // mode, matching the marks set in onSelectItem.
                doSwitchInfraredMode(MODE_NIGHT);
                break;
            case R.id.dj0:
                doSwitchInfraredMode(MODE_DAY);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.l1);
        setTitle(R.string.lJ0);
        uid = getIntent().getStringExtra("uid");
        mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice == null) {
            finish();
            return;
        }
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        mAntsCamera.connect();
        initView();
        // Cached device info avoids a round trip. Otherwise a loading indicator stays up until
        // getDeviceInfo answers, and an error is only logged.
        if (mAntsCamera.getCameraInfo().deviceInfo != null) {
            handleDeviceInfo(mAntsCamera.getCameraInfo().deviceInfo);
        } else {
            showLoading(GET_DEVICEINFO_ID);
            mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                    dismissLoading(GET_DEVICEINFO_ID);
                    AntsLog.d(TAG, "get device info return success.");
                    handleDeviceInfo(deviceInfo);
                }

                @Override
                public void onError(int errorCode) {
                    dismissLoading(GET_DEVICEINFO_ID);
                    AntsLog.d(TAG, "get device info return error:" + errorCode);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onNavigationIconClick(View view) {
        // If the caller sent no InfraredID and no mode was set, both values are -1 and the
        // activity closes without a result. Likewise, if the caller sent 3 and the user switched
        // to night (3), nothing is returned. Otherwise RESULT_OK carries selectMode; for example,
        // a successful switch to auto returns 1.
        int infraredID = getIntent().getIntExtra("InfraredID", -1);
        if (infraredID == selectMode) {
            finish();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("InfraredID", selectMode);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
