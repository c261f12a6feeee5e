package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.databinding.ActivityCameraLightSwitchBinding;

/**
 * Picks the camera light's mode in the indexed scheme the settings screens label with
 * R.array.i: 0 off, 1 on, 2 auto (the live view's light panel uses the same values). The current
 * value comes in as the "LightSwitch" extra and is shown selected; a tap returns the chosen value
 * under the same key with RESULT_OK (request 9001), and the caller writes it to the camera. The
 * time-range row is shown only when the caller passes "light_onoff_timerange".
 */
public class CameraLightSwitchActivity extends SimpleBarRootActivity implements View.OnClickListener {

    public static final int LIGHT_OFF = 0;
    public static final int LIGHT_ON = 1;
    public static final int LIGHT_AUTO = 2;

    private ActivityCameraLightSwitchBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraLightSwitchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llOn.setOnClickListener(this);
        binding.llOff.setOnClickListener(this);
        binding.llAuto.setOnClickListener(this);
        binding.llDormancyTime.setVisibility(getIntent().getBooleanExtra("light_onoff_timerange", false) ? View.VISIBLE : View.GONE);
        onSelectItem(getIntent().getIntExtra("LightSwitch", -1));
    }

    /**
     * Values outside 0 to 2 leave every row unselected.
     */
    private void onSelectItem(int lightSwitch) {
        binding.llOff.setSelected(lightSwitch == LIGHT_OFF);
        binding.llOn.setSelected(lightSwitch == LIGHT_ON);
        binding.llAuto.setSelected(lightSwitch == LIGHT_AUTO);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.llOff) {
            choose(LIGHT_OFF);
        } else if (v == binding.llOn) {
            choose(LIGHT_ON);
        } else if (v == binding.llAuto) {
            choose(LIGHT_AUTO);
        } else {
            super.onClick(v);
        }
    }

    private void choose(int lightSwitch) {
        onSelectItem(lightSwitch);
        Intent data = new Intent();
        data.putExtra("LightSwitch", lightSwitch);
        setResult(RESULT_OK, data);
        finish();
    }
}
