/*
 * Lets the user choose between a whole-day alarm (flag "1") and custom time periods (flag "3"),
 * seeded from the launching intent's "alertFlag" and "Timeperiods" extras. The isFullTime field
 * holds the current choice, and taps on the two rows flip it. A second tap on the custom row opens
 * CameraAlarmCustomizeActivity with request 2011, and its result replaces timePeriods. Back and
 * toolbar navigation both go through onNavigationIconClick. That method hands a result to the
 * caller only when the flag or the period string differs from what came in.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.log.AntsLog;

public class CameraAlarmInternationalTimeSettingActiivty extends SimpleBarRootActivity {
    private boolean isFullTime;
    private TextView tvFullTimeTitle, tvCustomTimeTitle;

    private String timePeriods;
    /**
     * 1：全天 3：自定义时间
     */
    private String flag;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.N0);
        setTitle(R.string.qw0);
        flag = getIntent().getStringExtra("alertFlag");
        timePeriods = getIntent().getStringExtra("Timeperiods");
        AntsLog.i("TAG", "timePeriods:" + timePeriods);

        // Only the exact flag "1" starts in whole-day mode; null, empty, "3" or any other value
        // starts in custom mode.
        isFullTime = !TextUtils.isEmpty(flag) && "1".equals(flag);
        LabelLayout customTime = (LabelLayout) findView(R.id.dC);
        LabelLayout fullTime = (LabelLayout) findView(R.id.eC);
        tvFullTimeTitle = fullTime.getTitleView();
        tvCustomTimeTitle = customTime.getTitleView();
        // Both titles get the same left drawable. The chosen option's title is then disabled and
        // the other one enabled.
        setTimeEnable(tvFullTimeTitle);
        setTimeEnable(tvCustomTimeTitle);
        tvFullTimeTitle.setEnabled(!isFullTime);
        tvCustomTimeTitle.setEnabled(isFullTime);
        fullTime.setOnClickListener(this);
        customTime.setOnClickListener(this);
    }

    private void setTimeEnable(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Vy, 0, 0, 0);
        textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(10));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tapping the row that is already chosen does nothing, so repeated taps on whole day cause
        // no change.
        if (view.getId() == R.id.eC) { // 全天
            if (!isFullTime) {
                isFullTime = true;
                tvFullTimeTitle.setEnabled(false);
                tvCustomTimeTitle.setEnabled(true);
            }
        } else if (view.getId() == R.id.dC) { //自定义时间
            // The first tap on custom only switches mode. A tap while custom is already chosen
            // opens the period editor with the current string.
            if (isFullTime) {
                isFullTime = false;
                tvCustomTimeTitle.setEnabled(false);
                tvFullTimeTitle.setEnabled(true);
            }else {
                Intent intent = new Intent(this, CameraAlarmCustomizeActivity.class);
                intent.putExtra("Timeperiods", timePeriods);
                startActivityForResult(intent, 2011);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave timePeriods untouched, and so does a RESULT_OK with
        // null data.
        if (requestCode == 2011 && resultCode == RESULT_OK) {
            if (data != null) {
                timePeriods = data.getStringExtra("Timeperiods");
            }

        }
    }


    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onNavigationIconClick(View view) {
        // If the activity is already finishing it just finishes again; otherwise resultData
        // decides whether to report a result.
        if (isFinishing()) {
            finish();
        } else {
            resultData();
        }
    }

    private void resultData() {
        /**
         * 1：全天 3：自定义时间
         */
        flag = isFullTime ? "1" : "3";
        String oldFlag = this.getIntent().getStringExtra("alertFlag");
        String oldTimePeriods = this.getIntent().getStringExtra("Timeperiods");

        // A result is sent when either original extra was empty or either value changed. Example:
        // came in with "3" and periods unchanged, user picked whole day, so "1" differs from "3"
        // and RESULT_OK carries "1" plus the unchanged periods. With nothing changed it finishes
        // without setResult.
        if (TextUtils.isEmpty(oldTimePeriods) || TextUtils.isEmpty(oldFlag) || !oldTimePeriods.equals(timePeriods) || !oldFlag.equals(flag)) {
            Intent data = new Intent();
            data.putExtra("alertFlag", flag );
            data.putExtra("Timeperiods", timePeriods);
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        finish();
    }
}
