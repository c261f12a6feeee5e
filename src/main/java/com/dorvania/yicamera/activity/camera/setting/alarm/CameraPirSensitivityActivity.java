/*
 * Shows a three-stop PIR sensitivity slider and returns the chosen level through the
 * PirSensitivityID extra. Level 0 sits at the right end (progress 100), 1 in the middle (50) and 2
 * at the left (0). onCreate places the thumb from the incoming level, and onStopTrackingTouch
 * snaps it to the nearest stop through setSeekBarProgress. Leaving by back or navigation sets
 * RESULT_OK only when the level differs from the one received.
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

public class CameraPirSensitivityActivity extends SimpleBarRootActivity implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "CameraPirSensitivityActivity";
    /**
     * The stops are 0, 50 and 100; the quarter values are the snap boundaries between them.
     */
    private static final int PROGRESS_ZERO = 0;
    private static final int PROGRESS_QUARTER = 25;
    private static final int PROGRESS_ONE_HALF = 50;
    private static final int PROGRESS_QUARTER_THREE = 75;
    private static final int PROGRESS_MAX = 100;
    private TextView senseExplainText;
    private TextView sensitivityValueText;
    private TextView sensitivityTipsText;
    private SeekBar senseSeekBar;
    private String[] senseArray;
    private int selectPirSensitivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.R0);
        setTitle(R.string.gS0);
        senseExplainText = (TextView) findView(R.id.zz0);
        sensitivityTipsText = (TextView) findView(R.id.x20);
        sensitivityValueText = (TextView) findView(R.id.y20);
        senseSeekBar = (SeekBar) findView(R.id.Az0);
        senseSeekBar.setOnSeekBarChangeListener(this);

        senseArray = getResources().getStringArray(R.array.O);
        selectPirSensitivity = getIntent().getIntExtra("PirSensitivityID", -1);
        AntsLog.d(TAG, "pirselectSensitivity:" + selectPirSensitivity);
        // A missing extra (-1) or any value outside 0..2 is treated as level 0. Such an incoming
        // value can never equal the stored level, which is always 0, 1 or 2, so a result is always
        // returned on exit.
        if (selectPirSensitivity <= -1 || selectPirSensitivity >= 3) {
            selectPirSensitivity = 0;
        }
        if (selectPirSensitivity == 0) {
            setSeekBarProgress(senseSeekBar, PROGRESS_MAX);
        } else if (selectPirSensitivity == 1) {
            setSeekBarProgress(senseSeekBar, PROGRESS_ONE_HALF);
        } else if (selectPirSensitivity == 2) {
            setSeekBarProgress(senseSeekBar, PROGRESS_ZERO);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only release is handled, so the texts update once the thumb is let go, not while
        // dragging.
        setSeekBarProgress(seekBar, seekBar.getProgress());
    }

    /**
     * Snaps progress to a stop, stores the matching level and sets both texts. For example, 30
     * lies above 25 and below 75, so the thumb moves to 50 and the level becomes 1. Exactly 25
     * goes to 0, and exactly 75 goes to 100.
     */
    private void setSeekBarProgress(SeekBar seekBar, int progress) {
        if (progress <= PROGRESS_QUARTER) {
            seekBar.setProgress(PROGRESS_ZERO);
            selectPirSensitivity = 2;
            sensitivityValueText.setText(R.string.Ew0);
            sensitivityTipsText.setText(R.string.hS0);
        } else if (progress > PROGRESS_QUARTER && progress < PROGRESS_QUARTER_THREE) {
            seekBar.setProgress(PROGRESS_ONE_HALF);
            selectPirSensitivity = 1;
            sensitivityValueText.setText(R.string.Gw0);
            sensitivityTipsText.setText(R.string.iS0);
        } else if (progress >= PROGRESS_QUARTER_THREE) {
            seekBar.setProgress(PROGRESS_MAX);
            selectPirSensitivity = 0;
            sensitivityValueText.setText(R.string.Iw0);
            sensitivityTipsText.setText(R.string.jS0);
        }
    }

    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onNavigationIconClick(View view) {
        int oldSensitivity = getIntent().getIntExtra("PirSensitivityID", -1);

        // Staying at the received level finishes with no result set, so the caller sees the
        // default canceled result.
        if (oldSensitivity != selectPirSensitivity) {
            Intent intent = new Intent();
            intent.putExtra("PirSensitivityID", selectPirSensitivity);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }
}
