package com.dorvania.yicamera.activity.camera;

import android.os.Bundle;

import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.databinding.ActivityWifiRequirementBinding;

/**
 * The Wi-Fi requirements page that the Wi-Fi setup screen opens outside China: its layout only.
 */
public class WifiRequirementActivity extends SimpleBarRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityWifiRequirementBinding.inflate(getLayoutInflater()).getRoot());
    }
}
