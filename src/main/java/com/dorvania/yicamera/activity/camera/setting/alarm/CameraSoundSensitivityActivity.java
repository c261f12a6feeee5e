/*
 * Shows a three-stop sound sensitivity slider and returns a decibel threshold in
 * intent_alarm_sound_sensitivity. onCreate places the thumb from the incoming value: 90 or more at
 * the right end, 70..89 in the middle, and lower values at the left. Releasing the thumb snaps it
 * to 0, 50 or 100 and stores 50, 70 or 90. Back and navigation return a result only when the
 * stored value differs from the one received.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.syvolin.log.AntsLog;

public class CameraSoundSensitivityActivity extends SimpleBarRootActivity implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "CameraSoundSensitivityActivity";
    private static final int PROGRESS_ZERO = 0;
    private static final int PROGRESS_QUARTER = 25;
    private static final int PROGRESS_ONE_HALF = 50;
    private static final int PROGRESS_QUARTER_THREE = 75;
    private static final int PROGRESS_MAX = 100;
    private TextView soundDecibelDescText;
    private TextView soundDecibelValueText;
    private SeekBar soundSeekBar;
    private String[] senseArray;
    private int selectSoundDecibel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.W1);
        setTitle(R.string.dD0);
        soundDecibelValueText = (TextView) findView(R.id.z20);
        soundDecibelDescText = (TextView) findView(R.id.t70);
        soundSeekBar = (SeekBar) findView(R.id.iB0);
        soundSeekBar.setOnSeekBarChangeListener(this);

        senseArray = getResources().getStringArray(R.array.O);
        selectSoundDecibel = getIntent().getIntExtra("intent_alarm_sound_sensitivity", 70);
        AntsLog.d(TAG, "selectsoundDecibel:" + selectSoundDecibel);

        // Zero or negative values become 70. A received 0 then counts as a change on exit, so 70
        // is returned even if the slider is never touched.
        if (selectSoundDecibel <= 0) {
            selectSoundDecibel = 70;
        }

        // A value between stops keeps its exact number until the thumb is released. An incoming 80
        // shows the middle stop but stays 80, so leaving untouched returns nothing, while
        // releasing at the middle returns 70.
        if (selectSoundDecibel >= 90) {
            soundSeekBar.setProgress(PROGRESS_MAX);
            soundDecibelValueText.setText(R.string.iD0);
            soundDecibelDescText.setText(R.string.jD0);
        } else if (selectSoundDecibel >= 70) {
            soundSeekBar.setProgress(PROGRESS_ONE_HALF);
            soundDecibelValueText.setText(R.string.gD0);
            soundDecibelDescText.setText(R.string.hD0);
        } else {
            soundSeekBar.setProgress(PROGRESS_ZERO);
            soundDecibelValueText.setText(R.string.eD0);
            soundDecibelDescText.setText(R.string.fD0);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Only release is handled, so the texts change once the thumb is let go, not while dragging.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // For example, a release at 60 snaps to 50 and stores 70. Exactly 25 snaps to 0, and
        // exactly 75 snaps to 100.
        if (progress <= PROGRESS_QUARTER) {
            seekBar.setProgress(PROGRESS_ZERO);
            selectSoundDecibel = 50;
            soundDecibelValueText.setText(R.string.eD0);
            soundDecibelDescText.setText(R.string.fD0);
        } else if (progress > PROGRESS_QUARTER && progress < PROGRESS_QUARTER_THREE) {
            seekBar.setProgress(PROGRESS_ONE_HALF);
            selectSoundDecibel = 70;
            soundDecibelValueText.setText(R.string.gD0);
            soundDecibelDescText.setText(R.string.hD0);
        } else if (progress >= PROGRESS_QUARTER_THREE) {
            seekBar.setProgress(PROGRESS_MAX);
            selectSoundDecibel = 90;
            soundDecibelValueText.setText(R.string.iD0);
            soundDecibelDescText.setText(R.string.jD0);
        }
    }

    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onNavigationIconClick(View view) {
        int oldsoundDecibel = getIntent().getIntExtra("intent_alarm_sound_sensitivity", 70);

        // An unchanged value finishes without setting a result, so the caller gets the default
        // canceled result.
        if (oldsoundDecibel != selectSoundDecibel) {
            Intent intent = new Intent();
            intent.putExtra("intent_alarm_sound_sensitivity", selectSoundDecibel);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }
}
