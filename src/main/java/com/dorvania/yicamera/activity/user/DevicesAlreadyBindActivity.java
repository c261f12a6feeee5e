package com.dorvania.yicamera.activity.user;

import android.os.Bundle;

import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.databinding.ActivityDevicesAlreadyBindBinding;

/**
 * Shown when a scanned device is already bound to another account; the re-bind button closes it
 * and returns to the scan page that opened it.
 */
public class DevicesAlreadyBindActivity extends SimpleBarRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDevicesAlreadyBindBinding binding = ActivityDevicesAlreadyBindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvReBind.setOnClickListener(v -> finish());
    }
}
