package com.dorvania.yicamera.activity.ap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.connection.SetPasswordActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.databinding.ActivityApModeBinding;
import com.dorvania.yicamera.db.DevicesManager;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraManage;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

/**
 * The camera settings' "AP mode" row: shows the camera's hotspot name (after the fixed
 * HotSearchActivity.HOTSPOT_CAM prefix) and password as the camera reports them, and on save
 * sends them with setApMode, which turns the hotspot on. The camera then leaves the network, so a
 * successful save returns RESULT_OK and the settings screen that asked (request 2023) closes too.
 * The "uid" extra names the device; without a stored device the screen closes at once.
 */
public class ApActivity extends SimpleBarRootActivity implements View.OnClickListener {

    private static final String TAG = "ApActivity";

    private ActivityApModeBinding binding;
    private AntsCamera mAntsCamera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityApModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String uid = getIntent().getStringExtra("uid");
        DeviceInfo device = DevicesManager.getInstance().findByUid(uid);
        if (device == null) {
            AntsLog.e(TAG, "null device info ,return directly");
            finish();
            return;
        }
        binding.tvName.setText(device.nickName);
        binding.tvPrefix.setText(HotSearchActivity.HOTSPOT_CAM);
        binding.btnSave.setOnClickListener(this);

        mAntsCamera = AntsCameraManage.getAntsCamera(DeviceInfo.getP2PDevice(uid));
        showLoading();
        mAntsCamera.getCommandHelper().getApMode(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.ApInfo>() {
            @Override
            public void onResult(AVIOCTRLDEFs.ApInfo apInfo) {
                dismissLoading();
                String ssid = apInfo.apSsid == null ? "" : apInfo.apSsid;
                if (ssid.startsWith(HotSearchActivity.HOTSPOT_CAM)) {
                    ssid = ssid.substring(HotSearchActivity.HOTSPOT_CAM.length());
                }
                binding.etSsid.setText(ssid);
                binding.etPwd.setText(apInfo.apPwd);
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                getHelper().showMessage(R.string.ce1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnSave) {
            save();
        } else {
            super.onClick(v);
        }
    }

    private void save() {
        String ssid = binding.etSsid.getText().toString().trim();
        String pwd = binding.etPwd.getText().toString();
        // The same password bounds as the AP password screen.
        if (TextUtils.isEmpty(ssid) || pwd.length() < SetPasswordActivity.MIN_PASSWORD_LENGTH
                || pwd.length() > SetPasswordActivity.MAX_PASSWORD_LENGTH) {
            getHelper().showMessage(R.string.ce1);
            return;
        }
        AVIOCTRLDEFs.ApInfo info = new AVIOCTRLDEFs.ApInfo();
        info.apEnable = 1;
        info.apSsid = HotSearchActivity.HOTSPOT_CAM + ssid;
        info.apPwd = pwd;
        showLoading();
        mAntsCamera.getCommandHelper().setApMode(info, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                dismissLoading();
                AntsLog.d(TAG, "setApMode onResult " + result);
                // As on the AP password screen, a non-zero result is success.
                if (result != null && result != 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    getHelper().showMessage(R.string.ce1);
                }
            }

            @Override
            public void onError(int error) {
                dismissLoading();
                getHelper().showMessage(R.string.ce1);
            }
        });
    }
}
