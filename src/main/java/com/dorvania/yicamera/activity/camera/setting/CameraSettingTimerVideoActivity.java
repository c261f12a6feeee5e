/*
 * Lets the user switch a camera's timed recording between all-day mode and a custom list of time
 * periods, and sends each change to the camera right away. The starting mode ("timerVideo", where
 * "1" means all-day), the period list as a JSON string and the device uid arrive as intent extras.
 * Switching modes, or coming back from the custom-period editor with new periods, calls
 * setTimerVideoPlanTime, which builds a record plan and sends it. flag remembers the last mode the
 * camera accepted, so a failed send can be rolled back. Leaving the screen hands the mode and
 * periods back to the caller.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class CameraSettingTimerVideoActivity extends SimpleBarRootActivity {

    private LabelLayout llFullTimeTitle, llCustomTimeTitle;
    private TextView tvCustomTimeTitle, tvFullTimeTitle;

    /**
     * isFullTime is the mode currently shown; flag holds the mode last confirmed by the camera,
     * "1" for all-day and anything else for custom.
     */
    private boolean isFullTime;
    private String flag, timePeriods;
    private AntsCamera antsCamera;
    private DeviceInfo deviceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Q1);
        setTitle(com.dorvania.yicamera.R.string.jC0);
        flag = getIntent().getStringExtra("timerVideo");
        timePeriods = getIntent().getStringExtra("Timeperiods");

        if ("1".equals(flag)) {
            isFullTime = true;
        } else {
            isFullTime = false;
        }

        llFullTimeTitle = (LabelLayout) findView(com.dorvania.yicamera.R.id.eC);
        llCustomTimeTitle = (LabelLayout) findView(com.dorvania.yicamera.R.id.dC);

        tvFullTimeTitle = llFullTimeTitle.getTitleView();
        tvCustomTimeTitle = llCustomTimeTitle.getTitleView();

        setTimeEnable(tvFullTimeTitle);
        setTimeEnable(tvCustomTimeTitle);

        // The selected option's title is disabled and the other one enabled, so a disabled title
        // marks the active choice; every later mode change keeps this inverse pairing.
        if (!isFullTime) {
            tvFullTimeTitle.setEnabled(true);
            tvCustomTimeTitle.setEnabled(false);
        } else {
            tvFullTimeTitle.setEnabled(false);
            tvCustomTimeTitle.setEnabled(true);
        }
        llFullTimeTitle.setOnClickListener(this);
        llCustomTimeTitle.setOnClickListener(this);

        String curDeviceUID = getIntent().getStringExtra("uid");
        deviceInfo = DevicesManager.getInstance().findByUid(curDeviceUID);

        antsCamera = CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice());
    }

    private void setTimeEnable(TextView tvTimeTitle) {
        tvTimeTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Vy, 0, 0, 0);
        tvTimeTitle.setCompoundDrawablePadding(ScreenUtil.dpToPx(10.0F));
    }


    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.eC) {
            if (!isFullTime) {
                isFullTime = true;
                tvFullTimeTitle.setEnabled(false);
                tvCustomTimeTitle.setEnabled(true);
                setTimerVideoPlanTime(timePeriods);
            }
            AntsLog.i("TAG", "--isFullTime--" + isFullTime);
        } else if (v.getId() == R.id.dC) {
            // A first tap on custom only switches mode and resends the stored periods; a second
            // tap, with custom already active, opens the period editor instead.
            if (isFullTime) {
                isFullTime = false;
                tvCustomTimeTitle.setEnabled(false);
                tvFullTimeTitle.setEnabled(true);
                setTimerVideoPlanTime(timePeriods);
            } else {
                // 显示自定义的定时录像页面
                Intent intent = new Intent();
                intent.putExtra("Timeperiods", timePeriods);
                intent.setClass(this, CameraTimerVideoCustomActivity.class);
                startActivityForResult(intent, 2029);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the editor started with request code 2029 are taken; a cancel leaves
        // the stored periods and the camera untouched.
        if (requestCode == 2029 && resultCode == RESULT_OK) {
            if (data != null) {
                timePeriods = data.getStringExtra("Timeperiods");
                AntsLog.i("TAG", "CameraSettingTimerVideoActivity--定时录像" + timePeriods);
                setTimerVideoPlanTime(timePeriods);
            }
        }
    }

    /**
     * Each JSON object is read with optInt, optBoolean and optString, so missing keys become 0,
     * false or an empty string. If parsing throws, the error is logged and the plan is sent with
     * an empty period list.
     */
    private void setTimerVideoPlanTime(final String repeats) {
        showLoading();
        AVIOCTRLDEFs.RecordPlan recordPlan = new AVIOCTRLDEFs.RecordPlan();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(repeats);
        } catch (Exception e) {
            AntsLog.e("TAG", "parse repeat days error " + e.toString());
            e.printStackTrace();
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                AVIOCTRLDEFs.RecordPlan.RecordTime recordTime = new AVIOCTRLDEFs.RecordPlan.RecordTime();
                // The narrowing cast keeps only the low eight bits, so values from 0 to 127 pass
                // unchanged while 200, for example, becomes -56.
                recordTime.starttime = (byte) obj.optInt("starttime");
                recordTime.endtime = (byte) obj.optInt("endtime");
                recordTime.enable = obj.optBoolean("enable");
                recordTime.repeatday = obj.optString("repeatday");
                recordPlan.recordTimeList.add(recordTime);
            }
        }

        // Only this second plan is sent; the first one just collects the parsed periods, which are
        // copied across together with the all-day flag.
        AVIOCTRLDEFs.RecordPlan recordPlanAllDay = new AVIOCTRLDEFs.RecordPlan();
        recordPlanAllDay.isAllDayRecord = isFullTime ? 1 : 0;

        recordPlanAllDay.recordTimeList.addAll(recordPlan.recordTimeList);
        // Captured so the success callback records the mode that was actually sent, even if
        // isFullTime changes before the camera answers.
        final boolean sentFullTime = isFullTime;
        // Both outcomes dismiss the loading indicator. On error the last applied mode is restored.
        antsCamera.getCommandHelper().setAlertMessageTimerVideo(recordPlanAllDay, new CameraCommandHelper.OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                dismissLoading();
                flag = sentFullTime ? "1" : "0";
                AntsLog.i("TAG", "CameraSettingTimerVideoActivity-SET-obj===" + result);
            }

            @Override
            public void onError(int errorCode) {
                dismissLoading();
                // Rolls the screen back to the last confirmed mode and restores the inverse title
                // enabling.
                isFullTime = "1".equals(flag);
                tvFullTimeTitle.setEnabled(!isFullTime);
                tvCustomTimeTitle.setEnabled(isFullTime);
            }
        });
    }

    @Override
    public void onNavigationIconClick(View view) {
        // Back and the navigation icon both end here; unless the activity is already finishing,
        // the chosen mode and periods are returned with RESULT_OK.
        if (isFinishing())
            finish();
        else {
            resultData();
        }
    }

    private void resultData() {
        flag = isFullTime ? "1" : "0";
        String alertFlag = getIntent().getStringExtra("alertFlag");
        String Timeperiods = getIntent().getStringExtra("Timeperiods");

        Intent intent = new Intent();
        intent.putExtra("timerVideo", flag);
        // Returns the periods held in the field, which may have been replaced by the editor's
        // result, rather than the ones first passed in.
        intent.putExtra("Timeperiods", timePeriods);
        setResult(RESULT_OK, intent);
        finish();
    }

}
