/*
 * Shows the camera's smart voice control setting as a switch and keeps it in step with the device.
 * onCreate looks up the device by the "uid" intent extra, connects to it and asks for its device
 * info, whose v1_voice_ctrl value sets the switch. Tapping the row or flipping the switch goes
 * through onSwitchChanged, which logs a usage event and sends the new value through setSmartVoice
 * while a loading indicator is shown. When no device matches the uid, mAntsCamera stays null and
 * no command is ever sent.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

public class CameraSmartInteractionActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {
    private static final String TAG = "CameraSmartInteractionActivity";

    private LabelLayout llSmartVoice;

    private zjSwitch swSmartVoice;

    private TextView tvTakePhoto;
    private TextView tvPower;

    private String uid;

    private AntsCamera mAntsCamera;

    /**
     * Sends the requested state as code 2 or 1 and keeps the loading indicator up until either
     * callback fires. The switch itself is not touched here, whatever the reply. If there is no
     * camera or command helper, nothing happens, and the loading indicator is not shown either.
     */
    private void setSmartVoice(final boolean isOn) {
        if (mAntsCamera != null && mAntsCamera.getCommandHelper() != null) {
            // 2 = on, 1 = off
            int smartVoiceParms = (isOn ? 2 : 1);
            showLoading();
            mAntsCamera.getCommandHelper().setSmartVoiceControl(smartVoiceParms, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                    dismissLoading();
                }

                @Override
                public void onError(int errorNo) {
                    dismissLoading();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSmartVoice:
                // The new state is computed from the current one before setChecked flips it, so
                // both calls agree: a checked switch sends off and then becomes unchecked.
                onSwitchChanged(swSmartVoice, !swSmartVoice.isChecked());
                swSmartVoice.setChecked(!swSmartVoice.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.camera_setting_smart_interaction);
        setContentView(R.layout.activity_camera_smart_interaction);
        uid = getIntent().getStringExtra("uid");
        llSmartVoice = (LabelLayout) findView(R.id.llSmartVoice);
        swSmartVoice = (zjSwitch) llSmartVoice.getIndicatorView();
        llSmartVoice.setOnClickListener(this);
        swSmartVoice.setOnSwitchChangedListener(this);
        tvPower = (TextView) findView(R.id.tvPower);
        tvTakePhoto = (TextView) findView(R.id.tvTakePhoto);
        tvTakePhoto.setText(Html.fromHtml(getString(R.string.smart_interaction_take_photo_tip)));

        tvPower.setText(Html.fromHtml(getString(R.string.smart_interaction_power_tip)));
        DeviceInfo info = DevicesManager.getInstance().findByUid(uid);
        if (info != null) {
            // The camera is only created when the device is known. The device info query below is
            // issued right after connect() is called.
            mAntsCamera = CameraFactory.getAntsCameraForDevice(info.toP2PDevice());
            mAntsCamera.connect();
            mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                    AntsLog.d(TAG, " obj: " + deviceInfo.v1_voice_ctrl);
                    // Value 1 clears the switch and 2 sets it. Any other value, or an error reply,
                    // leaves the switch as it is.
                    if (deviceInfo.v1_voice_ctrl == 1) {
                        getSmartVoiceSwitch(CameraSmartInteractionActivity.this).setChecked(false);
                    } else if (deviceInfo.v1_voice_ctrl == 2) {
                        getSmartVoiceSwitch(CameraSmartInteractionActivity.this).setChecked(true);
                    }
                }

                @Override
                public void onError(int errorNo) {
                }
            });
        }
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean isChecked) {
        if (switchView == swSmartVoice) {
            StatisticHelper.reportYiEvent(this, YiEvent.VoiceCommandClick);
            setSmartVoice(isChecked);
        }
    }

    /**
     * Static accessor that the anonymous response callback uses to reach the switch of the
     * activity passed in.
     */
    public static zjSwitch getSmartVoiceSwitch(CameraSmartInteractionActivity cameraSmartInteractionActivity) {
        return cameraSmartInteractionActivity.swSmartVoice;
    }
}
