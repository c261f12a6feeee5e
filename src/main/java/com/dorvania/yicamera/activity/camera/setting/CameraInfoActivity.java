/*
 * Shows a camera's name and which features it supports, and lets the user rename it. The device is
 * looked up by the "uid" extra in onCreate, and the activity closes at once when none is found.
 * Tapping the name row opens a rename dialog. Its confirm callback sends the new name through
 * DevicesManager and, on success, writes it into the shared mDevice and the name label. Both exit
 * paths call setResult first, so the caller receives whatever nickname mDevice holds at that
 * moment.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.dialog.ChangeCameraNameDialog;
import com.dorvania.yicamera.view.LabelLayout;

public class CameraInfoActivity extends SimpleBarRootActivity {
    private LinearLayout llCameraSettingName;
    private TextView tvCameraSettingName;

    private LabelLayout llNightVision;// 夜视模式
    private LabelLayout llPanTit; // 水平旋转 & 俯仰
    private LabelLayout llTwoWayAudio; // 双向语音
    private LabelLayout llLocalStorage;//本地存储
    private LabelLayout llCloudStorage;//云存储
    private LabelLayout llWiFiBand;//WiFi配对
    private LabelLayout llBattery;//Battery

    private String uid;

    private DeviceInfo mDevice;

    private ChangeCameraNameDialog changeCameraNameDialog = null;


    /**
     * Builds the result returned to the caller. The cameraName extra is added only when the
     * nickname is non-empty, so a caller must allow it to be absent. RESULT_OK is set either way.
     */
    private void setResult() {
        Intent intent = new Intent();
        if (mDevice != null && !TextUtils.isEmpty(mDevice.nickName)) {
            intent.putExtra("cameraName", mDevice.nickName);
        }
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.O1);
        setTitle(R.string.gD1);
        uid = getIntent().getStringExtra("uid");
        getIntent().getIntExtra("sdTotalSize", 0);

        // An empty or missing uid skips the lookup, which leaves mDevice null, so the activity
        // finishes before any view is bound.
        if (!TextUtils.isEmpty(uid)) {
            mDevice = DevicesManager.getInstance().findByUid(uid);
        }
        if (mDevice == null) {
            finish();
            return;
        }

        llCameraSettingName = (LinearLayout) findView(R.id.fR);
        llCameraSettingName.setOnClickListener(this);
        tvCameraSettingName = (TextView) findView(R.id.i20);

        llNightVision = (LabelLayout) findView(R.id.WV);
        llPanTit = (LabelLayout) findView(R.id.KW);
        llTwoWayAudio = (LabelLayout) findView(R.id.RZ);
        llLocalStorage = (LabelLayout) findView(R.id.jV);
        llCloudStorage = (LabelLayout) findView(R.id.aS);
        llWiFiBand = (LabelLayout) findView(R.id.F00);
        llBattery = (LabelLayout) findView(R.id.xQ);

        if (mDevice != null) {
            if (!TextUtils.isEmpty(mDevice.nickName)) {
                tvCameraSettingName.setText(mDevice.nickName);
            }

            // Each feature row is only ever switched to visible here, never hidden, so rows start
            // from whatever visibility the layout gives them. Night vision shows if any one of the
            // four light-related capabilities is reported.
            if (mDevice.isSupportNight_led() || mDevice.isSupportNight_ledNew() || mDevice.isSupportLightSwitchNightVision() || mDevice.isSupportLightSwitch()) {
                llNightVision.setVisibility(View.VISIBLE);
            }
            if (mDevice.isSupportMove_control()) {
                llPanTit.setVisibility(View.VISIBLE);
            }
            if (mDevice.isSupportTalk_two()) {
                llTwoWayAudio.setVisibility(View.VISIBLE);
            }
            if (mDevice.isSupportSDCard()) {
                llLocalStorage.setVisibility(View.VISIBLE);
            }
            if (mDevice.isSupportCloudDevice()) {
                llCloudStorage.setVisibility(View.VISIBLE);
            }
            if (mDevice.isSupportQrcode_bind()) {
                llWiFiBand.setVisibility(View.VISIBLE);
            }
            if (mDevice.poweredByBattery()) {//电池
                llBattery.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNavigationIconClick(View view) {
        // The result is set before finishing so the caller sees the current nickname.
        setResult();
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult();
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fR:
                showInputCameraNameDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // dismissAllowingStateLoss is used because the activity state may already be saved
            // when onDestroy runs. Any exception is printed and swallowed so teardown continues.
            if (changeCameraNameDialog != null) {
                changeCameraNameDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInputCameraNameDialog() {
        changeCameraNameDialog = new ChangeCameraNameDialog();
        changeCameraNameDialog.setOnDialogClickListener(new ChangeCameraNameDialog.DialogClickListener() {
            @Override
            public void onConfirm(String cameraNickName) {
                if (mDevice != null) {
                    // Confirming an unchanged name shows a toast and makes no server call.
                    if (cameraNickName.equals(mDevice.nickName)) {
                        getHelper().showToast(R.string.Zo2);
                    } else {
                        updateDeviceNameToServer(cameraNickName);
                    }
                }
            }

            @Override
            public void onShown() {
                // Prefills the input with the current nickname once the dialog is visible.
                if (!TextUtils.isEmpty(mDevice.nickName)) {
                    changeCameraNameDialog.setPreText(mDevice.nickName);
                }
            }
        });
        changeCameraNameDialog.show(getSupportFragmentManager(), "TAG");
    }

    private void updateDeviceNameToServer(final String nickName) {
        // Loading id 1 pairs this call with the dismissLoading(1) in the callback.
        showLoading(1);
        DevicesManager.getInstance()
                .renameDevice(mDevice, nickName, (success, errorCode, result) -> {
                    dismissLoading(1);
                    if (success) {
                        // The local name changes only after the server confirms, so a failed
                        // rename leaves mDevice, the label and the returned result on the old
                        // name.
                        mDevice.nickName = nickName;
                        tvCameraSettingName.setText(nickName);
                        getHelper().showToast(R.string.Zo2);
                    } else {
                        getHelper().showToast(R.string.Xo2);
                    }
                });
    }
}
