package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.databinding.ActivityCameraLightSwitch2Binding;

/**
 * The light-mode picker for cameras with light-switch night vision, which use the values 3, 4
 * and 5 (labelled R.string.mp2, np2 and jp2 by the settings screen) in the order of the indexed
 * scheme: 3 off, 4 on, 5 auto; 5, like 2 there, is the mode after which the settings screen turns
 * motion alerts on. The auto row carries a note. Extras and result are those of
 * CameraLightSwitchActivity: "LightSwitch" in and out, RESULT_OK on a choice, the time-range row
 * only with "light_onoff_timerange".
 */
public class CameraLightSwitchActivity2 extends SimpleBarRootActivity implements View.OnClickListener {

    public static final int LIGHT_OFF = 3;
    public static final int LIGHT_ON = 4;
    public static final int LIGHT_AUTO = 5;

    private ActivityCameraLightSwitch2Binding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraLightSwitch2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llOn.setOnClickListener(this);
        binding.llOff.setOnClickListener(this);
        binding.llAuto.setOnClickListener(this);
        binding.llDormancyTime.setVisibility(getIntent().getBooleanExtra("light_onoff_timerange", false) ? View.VISIBLE : View.GONE);
        onSelectItem(getIntent().getIntExtra("LightSwitch", -1));
    }

    /**
     * Values outside 3 to 5 leave every row unselected.
     */
    private void onSelectItem(int lightSwitch) {
        binding.llOff.setSelected(lightSwitch == LIGHT_OFF);
        binding.llOn.setSelected(lightSwitch == LIGHT_ON);
        binding.llAuto.setSelected(lightSwitch == LIGHT_AUTO);
        binding.llAutoNote.setSelected(lightSwitch == LIGHT_AUTO);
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
