/*
 * Maps three alarm sensitivity levels (0, 1, 2) onto a seek bar snapped to 100, 50 or 0. The level
 * arrives as the "AlarmSensitivityID" extra. Each finger release snaps the bar through
 * setSeekBarProgress, which also updates selectSensitivity and the two labels. Leaving the screen
 * returns the level as RESULT_OK only when it differs from the incoming extra.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.syvolin.log.AntsLog;

public class CameraAlarmSensitivityActivity extends SimpleBarRootActivity implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "CameraAlarmSensitivityActivity";
    private static final int PROGRESS_ZERO = 0;
    private static final int PROGRESS_QUARTER = 25;
    private static final int PROGRESS_ONE_HALF = 50;
    private static final int PROGRESS_QUARTER_THREE = 75;
    private static final int PROGRESS_MAX = 100;

    private String[] senseArray;

    private TextView senseExplainText;

    private TextView sensitivityTipsText;

    private TextView sensitivityValueText;

    private SeekBar senseSeekBar;

    /**
     * Always 0, 1 or 2 after onCreate: 0 is the far right (100), 2 the far left (0).
     */
    private int selectSensitivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.R0);
        setTitle(R.string.Dw0);
        senseExplainText = (TextView) findView(R.id.zz0);
        sensitivityTipsText = (TextView) findView(R.id.x20);
        sensitivityValueText = (TextView) findView(R.id.y20);
        senseSeekBar = (SeekBar) findView(R.id.Az0);
        senseSeekBar.setOnSeekBarChangeListener(this);
        senseArray = getResources().getStringArray(R.array.O);
        selectSensitivity = getIntent().getIntExtra("AlarmSensitivityID", -1);
        AntsLog.d(TAG, "selectSensitivity:" + selectSensitivity);
        // A missing extra (-1) or any value outside 0–2 falls back to 0, the highest bar position.
        if (selectSensitivity <= -1 || selectSensitivity >= 3) {
            selectSensitivity = 0;
        }
        if (selectSensitivity == 0) {
            setSeekBarProgress(senseSeekBar, PROGRESS_MAX);
        } else if (selectSensitivity == 1) {
            setSeekBarProgress(senseSeekBar, PROGRESS_ONE_HALF);
        } else if (selectSensitivity == 2) {
            setSeekBarProgress(senseSeekBar, PROGRESS_ZERO);
        }
    }

    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onNavigationIconClick(View view) {
        // Compares with the raw incoming extra, not the normalized one. Example: extra 5 is
        // normalized to 0, 5 != 0, so RESULT_OK with 0 is sent even if the user touched nothing.
        int oldValue = getIntent().getIntExtra("AlarmSensitivityID", -1);
        if (oldValue == selectSensitivity) {
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("AlarmSensitivityID", selectSensitivity);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Labels do not follow the finger while dragging; they change only when onStopTrackingTouch
     * snaps the bar.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snaps the released position to the nearest of the three stops and updates the level.
        setSeekBarProgress(seekBar, seekBar.getProgress());
    }

    /**
     * Thresholds: progress up to 25 gives level 2 at 0, 26–74 gives level 1 at 50, and 75 or more
     * gives level 0 at 100. Example: release at 60 snaps to 50 and level 1. The setProgress calls
     * reach the empty onProgressChanged, so there is no recursion.
     */
    private void setSeekBarProgress(SeekBar seekBar, int progress) {
        if (progress <= PROGRESS_QUARTER) {
            seekBar.setProgress(PROGRESS_ZERO);
            selectSensitivity = 2;
            sensitivityValueText.setText(R.string.Ew0);
            sensitivityTipsText.setText(R.string.Fw0);
        } else if (progress> PROGRESS_QUARTER && progress< PROGRESS_QUARTER_THREE ) {
            seekBar.setProgress(PROGRESS_ONE_HALF);
            selectSensitivity = 1;
            sensitivityValueText.setText(R.string.Gw0);
            sensitivityTipsText.setText(R.string.Hw0);
        } else if(progress >= PROGRESS_QUARTER_THREE) {
            seekBar.setProgress(PROGRESS_MAX);
            selectSensitivity = 0;
            sensitivityValueText.setText(R.string.Iw0);
            sensitivityTipsText.setText(R.string.Jw0);
        }
    }

}
