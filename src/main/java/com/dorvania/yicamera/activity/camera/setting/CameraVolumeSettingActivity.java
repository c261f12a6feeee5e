/*
 * Edits the speaker volume and beep mode of the camera whose uid comes in the intent. On create it
 * connects the camera and picks one of two paths. Screen cameras and cameras that support volume
 * hide the beep row and read only the speaker volume; other cameras fill both controls from device
 * info, cached or fetched. Releasing the seek bar and toggling the switch each send a command to
 * the camera. `speakerVolume` and `beepMode` keep the last known values and are used to restore
 * the widgets when the network is down or a command fails.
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
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

public class CameraVolumeSettingActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener, SeekBar.OnSeekBarChangeListener {

    private final String TAG = "CameraVolumeSettingActivity";
    private SeekBar seekBarVolume;
    private zjSwitch swBeepMode;
    private LabelLayout llSpeakerVolume;
    private LabelLayout llBeepMode;
    private DeviceInfo mDevice;

    private AntsCamera mAntsCamera;

    /**
     * Defaults for the last known camera values. They are overwritten by camera responses and used
     * to restore the controls after a failure.
     */
    private int beepMode = 1;
    private int speakerVolume = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2);
        setTitle(R.string.WP0);
        initView();
        String uid = getIntent().getStringExtra("uid");
        // The code assumes the uid matches a stored device, because `mDevice` is used at once
        // without a null check.
        mDevice = DevicesManager.getInstance().findByUid(uid);
        mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        mAntsCamera.connect();
        // On this path the beep row and one other view are hidden, and only the volume is queried,
        // so `beepMode` keeps its default.
        if(mDevice.isScreenCamera()||mDevice.isSupportVolume()){
            findView(R.id.d31).setVisibility(View.GONE);
            llBeepMode.setVisibility(View.GONE);
            showLoading();
            mAntsCamera.getCommandHelper().getSpeakerVolume(new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer result) {
                    dismissLoading();
                    // The Integer result is unboxed into the field, then shown on the seek bar.
                    speakerVolume = result;
                    seekBarVolume.setProgress(speakerVolume);
                }
                @Override
                public void onError(int error) {
                    dismissLoading();
                }
            });
        }else{
            // Device info already held by the camera object is used directly, which skips a
            // request and the loading dialog.
            if(mAntsCamera.getCameraInfo().deviceInfo != null) {
                handleVolumeSetting(mAntsCamera.getCameraInfo().deviceInfo);
            } else {
                showLoading();
                mAntsCamera.getCommandHelper().getDeviceInfo( new CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(SMsgAVIoctrlDeviceInfoResp result) {
                        dismissLoading();
                        AntsLog.d(TAG, "get device info return success.");
                        handleVolumeSetting(result);
                    }

                    @Override
                    public void onError(int error) {
                        dismissLoading();
                        AntsLog.d(TAG, "get device info return error:" + error);
                        getHelper().showToastError(R.string.dp1);
                    }
                });

            }
        }

    }



    /**
     * Copies both values from a device-info response into the fields and widgets. A beep mode of 1
     * checks the switch; any other value, such as 0, leaves it unchecked.
     */
    private void handleVolumeSetting(SMsgAVIoctrlDeviceInfoResp result) {
        AntsLog.d(TAG, "speakerVolume: "+result.v2_speaker_volume+" beepMode: "+result.v2_beep_mode);
        speakerVolume = result.v2_speaker_volume;
        beepMode = result.v2_beep_mode;
        seekBarVolume.setProgress(speakerVolume);
        swBeepMode.setChecked(beepMode == 1);
    }

    private void initView() {
        llSpeakerVolume = findView(R.id.jZ);
        llBeepMode = findView(R.id.zQ);
        llBeepMode.setOnClickListener(this);
        // The switch is the label row's indicator view, so row clicks and switch changes both
        // reach `onSwitchChanged`.
        swBeepMode = (zjSwitch) llBeepMode.getIndicatorView();
        swBeepMode.setOnSwitchChangedListener(this);
        seekBarVolume = findView(R.id.ac1);
        seekBarVolume.setOnSeekBarChangeListener(this);
    }

    /**
     * When offline it shows a toast and puts both controls back to the last known values. This
     * undoes the user's drag or toggle before returning false.
     */
    private boolean isNetworkAvailable() {
        if (!getHelper().isNetworkConnected()) {
            getHelper().showToast(R.string.KK0);
            swBeepMode.setChecked(beepMode == 1);
            seekBarVolume.setProgress(speakerVolume);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zQ) {
            // A click on the row asks for the opposite of the switch's current state. The switch
            // is only updated from the camera's response or reverted on error.
            onSwitchChanged(swBeepMode, !swBeepMode.isChecked());
        } else if (v.getId() == R.id.jZ) {

        }
    }

    @Override
    public void onSwitchChanged(zjSwitch view, boolean isChecked) {
        if (!isNetworkAvailable()) {
            return;
        }
        if (view == swBeepMode) {
            AntsLog.d(TAG, "BeepMode status:" + isChecked);
            showLoading();
            // The checked state is sent as 1 for on and 0 for off. On success the response
            // refreshes both fields and both widgets.
            mAntsCamera.getCommandHelper().setBeepMode(isChecked ? 1 : 0, new CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(SMsgAVIoctrlDeviceInfoResp result) {
                    AntsLog.d(TAG, "setBeepMode onResult:" + result.v2_beep_mode);
                    dismissLoading();
                    handleVolumeSetting(result);
                }

                @Override
                public void onError(int error) {
                    dismissLoading();
                    // Reverts the switch to the last known mode, since the requested change did
                    // not reach the camera.
                    swBeepMode.setChecked(beepMode == 1);
                    getHelper().showToastError(R.string.DN0);
                    AntsLog.d(TAG, "setBeepMode onError:" + error);
                }
            });

            // Reported right after the command is sent, before its outcome is known.
            StatisticHelper.reportBeepMode(this, isChecked ? 1 : 0);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Volume is only sent when the user lets go of the bar, so one drag sends one command.
        if (!isNetworkAvailable()) {
            return;
        }

        showLoading();

        // Screen cameras have a floor of 10. A release at 4 snaps the bar to 10 and 10 is
        // sent.
        if(mDevice.isScreenCamera()&&seekBar.getProgress()<10){
            seekBarVolume.setProgress(10);
        }

        // Read after the snap, so a screen camera released at 4 sends 10. The value is kept final
        // for use in the callback.
        final int volume = seekBar.getProgress();

        mAntsCamera.getCommandHelper().setSpeakerVolume(volume, new CameraCommandHelper.OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(SMsgAVIoctrlDeviceInfoResp result) {
                AntsLog.d(TAG, "setSpeakerVolume onResult:" + result.v2_speaker_volume);
                dismissLoading();
                // For these devices the sent value becomes the known volume. Other devices take
                // both values from the response.
                if(mDevice.isScreenCamera()||mDevice.isSupportVolume()){
                    speakerVolume = volume;
                }else{
                    handleVolumeSetting(result);
                }
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                // On failure the bar goes back to the last known volume.
                seekBarVolume.setProgress(speakerVolume);
                getHelper().showToastError(R.string.HO0);
                AntsLog.d(TAG, "setSpeakerVolume onError:" + error);
            }
        });

    }
}
