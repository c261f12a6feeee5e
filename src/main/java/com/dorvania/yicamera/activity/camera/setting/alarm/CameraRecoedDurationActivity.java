/*
 * Lets the user pick a recording duration in seconds on a 0..100 slider and returns it in
 * RECORD_DURATION_KEY. onCreate looks up the device by the uid extra. Battery-powered devices
 * (isW102) get live updates while dragging, and devices with the duration limit narrow the range
 * to 10..20 with stops at 10, 15 and 20. Seconds map linearly between the static bounds, and
 * setCurrentDuration places a floating label above the thumb. Back and navigation return a result
 * only when the duration differs from the one received.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.util.DisplayUtil;

public class CameraRecoedDurationActivity extends SimpleBarRootActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * These bounds are static, and onCreate sets them to 10 and 20 for devices with the duration
     * limit. Each onCreate first restores 6 and 30, so the value applies to this screen only.
     */
    public static int RECOED_DURATION_MIN = 6;
    private static int  RECOED_DURATION_MAX = 30;
    private static final int PROCRESS_MAX = 100;
    private static final int PROCRESS_MIN = 0;

    private SeekBar frequencySeekBar;
    private TextView maxDuration;
    private TextView currentDuration;
    private TextView minDuration;
    private TextView frequencyExplainText;
    /**
     * Only battery-powered devices react in onProgressChanged. For other devices the value changes
     * only on release, and this class never positions or updates the floating label for them.
     */
    private boolean isW102;
    private int recoedDuration;
    private boolean limit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y1);
        setTitle(R.string.rC0);
        frequencySeekBar = (SeekBar) findView(R.id.tt);
        frequencySeekBar.setOnSeekBarChangeListener(this);

        RECOED_DURATION_MIN = 6;
        RECOED_DURATION_MAX = 30;
        recoedDuration = getIntent().getIntExtra("RECORD_DURATION_KEY", RECOED_DURATION_MIN);
        // Only the upper bound is clamped here, and against 30, before the limit narrows the
        // range.
        if (recoedDuration > RECOED_DURATION_MAX) {
            recoedDuration = RECOED_DURATION_MAX;
        }

        minDuration = (TextView) findView(R.id.q70);
        maxDuration = (TextView) findView(R.id.u30);
        currentDuration = (TextView) findView(R.id.Sh);
        frequencyExplainText = (TextView) findView(R.id.mt);
        String uid = getIntent().getStringExtra("uid");
        DeviceInfo deviceInfo = DeviceManager.getInstance().findByUid(uid);
        if (null != deviceInfo) {
            isW102 = deviceInfo.poweredByBattery();
            limit = deviceInfo.isSupportRecordingDurationLimit();
        }
        if (isW102) {
            frequencyExplainText.setText(R.string.lC0);
        }

        if (limit) {
            RECOED_DURATION_MIN = 10;
            RECOED_DURATION_MAX = 20;
        }

        // Maps seconds to slider percent. With bounds 6..30, 15 gives 9 * 100 / 24 = 37 after
        // integer division; with the limit's 10..20, 15 gives 50. A value under the minimum gives
        // a negative progress, which SeekBar clamps to 0.
        int proress = (recoedDuration - RECOED_DURATION_MIN) * 100 / (RECOED_DURATION_MAX - RECOED_DURATION_MIN);

        frequencySeekBar.setProgress(proress);
        // At start the floating label is placed only for a value strictly inside the range.
        if (isW102 && (recoedDuration > RECOED_DURATION_MIN && recoedDuration < RECOED_DURATION_MAX)) {
            setCurrentDuration(recoedDuration);
        }
        minDuration.setText(RECOED_DURATION_MIN + "s");
        maxDuration.setText(RECOED_DURATION_MAX + "s");
    }

    private void setCurrentDuration(int recoedDuration) {
        // Positions the label over the thumb. offset is the percent along the range, and width is
        // the screen's short side less 30 dp on each side, so the margin is that share of width.
        // For example, 18 s on 6..30 gives an offset of 50, so the margin is half the width.
        float offset = (recoedDuration - RECOED_DURATION_MIN) * 100.0F / (RECOED_DURATION_MAX - RECOED_DURATION_MIN);
        int width = DisplayUtil.screenShortSide - 2 * DisplayUtil.dpToPx(30.0F);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) currentDuration.getLayoutParams();
        int leftMargin = (int) (width * offset / PROCRESS_MAX);
        //extra slide offset
        if (recoedDuration < 10 && leftMargin > 0) {
            leftMargin += DisplayUtil.dpToPx(2.0F);
        } else if (recoedDuration == RECOED_DURATION_MAX) {
            leftMargin -= DisplayUtil.dpToPx(8.0F);
        } else if (recoedDuration > (RECOED_DURATION_MAX - 10)) {
            leftMargin -= DisplayUtil.dpToPx(2.0F);
        }
        params.leftMargin = leftMargin;
        currentDuration.setLayoutParams(params);
        currentDuration.setText(String.valueOf(recoedDuration) + "s");
        // On limited devices the label is hidden at 10 and 20 and shown only at 15.
        if (limit) {
            if (recoedDuration != RECOED_DURATION_MAX && recoedDuration != RECOED_DURATION_MIN) {
                currentDuration.setVisibility(View.VISIBLE);
            } else {
                currentDuration.setVisibility(View.GONE);
            }
        } else {
            currentDuration.setVisibility(View.VISIBLE);
        }
        // Without the limit, each end label hides while the value is within 10 s of it: on 6..30,
        // 12 hides the min label and 25 hides the max label.
        if (!limit) {
            if (recoedDuration < (RECOED_DURATION_MIN + 10)) {
                minDuration.setVisibility(View.GONE);
            } else {
                minDuration.setVisibility(View.VISIBLE);
            }

            if (recoedDuration > (RECOED_DURATION_MAX - 10)) {
                maxDuration.setVisibility(View.GONE);
            } else {
                maxDuration.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Splits the slider into thirds: 0..33 gives 10, 34..66 gives 15, and 67..100 gives 20.
     */
    public int mapToBins(int progress) {
        if (progress <= 33) {
            return 10;
        } else if (progress <= 66) {
            return 15;
        } else {
            return 20;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int proress, boolean fromUser) {
        // The setProgress calls below fire this callback again with fromUser false, which this
        // check ignores, so snapping does not recurse.
        if (isW102 && fromUser) {
            if(limit) {
                recoedDuration = mapToBins(proress);
                if (recoedDuration == 10) {
                    seekBar.setProgress(0);
                } else if(recoedDuration == 20) {
                    seekBar.setProgress(100);
                } else {
                    seekBar.setProgress(50);
                }
            } else {
                // Linear mapping: progress 50 on 6..30 gives 6 + 24 * 50 / 100 = 18.
                recoedDuration = RECOED_DURATION_MIN + (RECOED_DURATION_MAX - RECOED_DURATION_MIN) * proress / PROCRESS_MAX;
            }

            setCurrentDuration(recoedDuration);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs for every device, so non-battery devices get their value here on release; it
        // repeats the mapping used in onProgressChanged.
        int progress = seekBar.getProgress();
        if(limit) {
            recoedDuration = mapToBins(progress);

            if (recoedDuration == 10) {
                seekBar.setProgress(0);
            } else if(recoedDuration == 20) {
                seekBar.setProgress(100);
            } else {
                seekBar.setProgress(50);
            }
        } else {
            recoedDuration = RECOED_DURATION_MIN + (RECOED_DURATION_MAX - RECOED_DURATION_MIN) * progress / PROCRESS_MAX;
        }
    }

    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onNavigationIconClick(View view) {
        // The default uses the current lower bound, which is 10 on limited devices, so a missing
        // extra there compares against 10.
        int oldrecoedDuration = getIntent().getIntExtra("RECORD_DURATION_KEY", RECOED_DURATION_MIN);

        if (oldrecoedDuration != recoedDuration) {
            Intent intent = new Intent();
            intent.putExtra("RECORD_DURATION_KEY", recoedDuration);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }
}
