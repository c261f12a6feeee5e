/*
 * Lets the user pick a wake-up interval of 15, 30, 45 or 60 on a 0–100 seek bar, and returns the
 * new value to the caller only if it changed. The incoming "result" extra sets the starting thumb
 * position, and releasing the thumb snaps it to the nearest of four stops.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.dorvania.yicamera.R;
import com.syvolin.base.ui.SimpleBarRootActivity;

public class CameraSettingWakeUpActivity extends SimpleBarRootActivity implements SeekBar.OnSeekBarChangeListener {

    private SeekBar frequencySeekBar;
    private int preDuration;//保存传过来的值
    private int currentType = 15;    //当前选定值
    private static final int MAXPROCRESS_ZERO = 15;
    private static final int MAXPROCRESS_QUARTER = 30;
    private static final int MAXPROCRESS_ONE_HALF = 45;
    private static final int MAXPROCRESS_QUARTER_THREE = 60;


    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.R1);
        setTitle(com.dorvania.yicamera.R.string.O92);
        frequencySeekBar = (SeekBar) findView(com.dorvania.yicamera.R.id.tt);


        int duration = getIntent().getIntExtra("result", 0);
        preDuration = duration;
        currentType = preDuration;

        frequencySeekBar.setMax(100);
        // Maps 15..60 linearly onto 0..100: 30 gives 33, 45 gives 66 and 60 gives 100. The default
        // of 0 gives -33, which the seek bar clamps to 0, while currentType stays 0 until the user
        // moves the thumb.
        int currentProgress = (preDuration - MAXPROCRESS_ZERO) * 100 / (MAXPROCRESS_QUARTER_THREE - MAXPROCRESS_ZERO);
        frequencySeekBar.setProgress(currentProgress);
        frequencySeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onNavigationIconClick(View view) {
        // The caller's own intent is reused as the result, with "result" overwritten; an unchanged
        // value finishes without setting any result.
        if (preDuration != currentType) {
            Intent intent = getIntent();
            intent.putExtra("result", currentType);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        {
            int progress = seekBar.getProgress();
            // Snap thresholds: progress up to 16 goes to 0 (15), up to about 50.5 goes to 33 (30),
            // up to about 83.8 goes to 66 (45), and anything higher goes to 100 (60).
            if (progress <= MAXPROCRESS_ZERO + 1) {
                seekBar.setProgress(0);
                currentType = MAXPROCRESS_ZERO;
            } else if (progress <= (1f / 3f * 100f + 100f / 3f / 2f + 0.5f)) {
                seekBar.setProgress((int) (1f / 3f * 100));
                currentType = MAXPROCRESS_QUARTER;
            } else if (progress <= (2f / 3f * 100f + 100f / 3f / 2f + 0.5f)) {
                seekBar.setProgress((int) (2f / 3f * 100));
                currentType = MAXPROCRESS_ONE_HALF;
            } else {
                seekBar.setProgress(100);
                currentType = MAXPROCRESS_QUARTER_THREE;
            }
        }
    }
}
