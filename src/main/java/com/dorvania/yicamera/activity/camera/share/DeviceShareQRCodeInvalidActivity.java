package com.dorvania.yicamera.activity.camera.share;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.databinding.ActivityDeviceShareQrcodeInvalidBinding;

/**
 * Shown when DeviceShareQRCodeScanActivity scans a share code that can't be used here; the
 * "deviceShareMessage" extra says why.
 */
public class DeviceShareQRCodeInvalidActivity extends SimpleBarRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDeviceShareQrcodeInvalidBinding binding = ActivityDeviceShareQrcodeInvalidBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String message = getIntent().getStringExtra("deviceShareMessage");
        if (!TextUtils.isEmpty(message)) {
            binding.tvError.setText(message);
        }
    }
}
