/*
 * Shows sharing-related settings for one camera, currently a single row that chooses between
 * one-way and two-way talk. The device is looked up by the "uid" extra, and the screen closes at
 * once if none is found. Otherwise the camera is connected if needed, and the row label shows the
 * device's stored talk mode. Picking a mode in the dialog updates the device object, saves it to
 * the device database, relabels the row, sends the matching audio mode to the camera and reports
 * the choice to statistics.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.TalkModeDialogFragment;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.log.AntsLog;

public class CameraShareSettingBaseActivity extends SimpleBarRootActivity {
    private AntsCamera mAntsCamera;
    private String uid;
    private LabelLayout llTalkMode;
    private TextView tvTalkMode;

    private DeviceInfo mDevice;
    private static final String TAG = "CameraShareSettingBaseActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.T1);
        setTitle(R.string.IP0);
        uid = getIntent().getStringExtra("uid");

        mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice == null){
            finish();
            return;
        }
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        if(!mAntsCamera.isConnected()){
            mAntsCamera.connect();
        }

        llTalkMode = (LabelLayout) findView(R.id.vZ);
        llTalkMode.setOnClickListener(this);
        tvTalkMode = (TextView) llTalkMode.getDescriptionView();
        if (mDevice.isTalkMode) {
            tvTalkMode.setText(R.string.Kx0);
        } else {
            tvTalkMode.setText(R.string.Nx0);
        }
        initView();

    }

    /**
     * Only CM devices have their talk row shown or hidden here; for other devices the row keeps
     * its layout visibility.
     */
    public void initView() {
        if (mDevice.isDeviceCM()) {
            setViewVisible(mDevice);
        }
    }
    public void setViewVisible(DeviceInfo deviceInfo) {
        // The row appears only when the device supports both one-way and two-way talk and is not
        // battery powered.
        judgeIsVisible(llTalkMode, deviceInfo.isSupportTalk_single() && deviceInfo.isSupportTalk_two() && !deviceInfo.poweredByBattery());
    }

    public void judgeIsVisible(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vZ) {
            showTalkModeChangeDialog();
            return;
        }
    }

    private void showTalkModeChangeDialog() {
        // The dialog's initial selection is 1 for two-way talk and 0 for one-way, taken from the
        // device's stored flag.
        TalkModeDialogFragment modeDialogFragment = TalkModeDialogFragment.newInstance(mDevice.isTalkMode ? 1 : 0, new TalkModeDialogFragment.OnTalkModeSelectedListener() {
            @Override
            public void onModeSelected(boolean isusetalk) {
                AntsLog.e("talkmode", "onDialogOkBtnClick---isConversation="+isusetalk);
                // getDevice returns the same object as mDevice, so the check below reads the value
                // just set here.
                getDevice(CameraShareSettingBaseActivity.this).isTalkMode = isusetalk;
                // The new mode is saved to the database before the audio command is sent to the
                // camera.
                DevicesDbManager.getInstance().insertDevice(getDevice(CameraShareSettingBaseActivity.this));
                // 2 selects two-way talk, 1 selects one-way talk
                if (mDevice.isTalkMode) {
                    getTalkModeView(CameraShareSettingBaseActivity.this).setText(R.string.Kx0);
                    getAntsCamera(CameraShareSettingBaseActivity.this).getCommandHelper().setAudioMode(2);
                } else {
                    getTalkModeView(CameraShareSettingBaseActivity.this).setText(R.string.Nx0);
                    getAntsCamera(CameraShareSettingBaseActivity.this).getCommandHelper().setAudioMode(1);
                }
                StatisticHelper.reportCallMode(CameraShareSettingBaseActivity.this, getDevice(CameraShareSettingBaseActivity.this).isTalkMode);
            }
        }, true);
        modeDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * These static accessors take the activity explicitly, which gives the dialog listener access
     * to the private camera, device and label fields.
     */
    public static AntsCamera getAntsCamera(CameraShareSettingBaseActivity cameraSettingBaseActivity) {
        return cameraSettingBaseActivity.mAntsCamera;
    }


    public static DeviceInfo getDevice(CameraShareSettingBaseActivity cameraSettingBaseActivity) {
        return cameraSettingBaseActivity.mDevice;
    }

    public static TextView getTalkModeView(CameraShareSettingBaseActivity cameraSettingBaseActivity) {
        return cameraSettingBaseActivity.tvTalkMode;
    }
}
