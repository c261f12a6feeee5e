/*
 * Chooses between a whole-day alarm (flag "1") and a custom hour range (flag "2"). The hours are
 * kept as start and end indexes 0–23, read from the "alertStartTime"/"alertEndTime" extras with
 * defaults 8 and 18. A second tap on the custom row opens a bottom popup with two cyclic hour
 * wheels, built once and reused. Its confirm button copies the wheel positions into start and end.
 * Leaving the screen returns flag and hours as RESULT_OK unless nothing relevant changed.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.LabelLayout;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class CameraAlarmTimeSettingActivity extends SimpleBarRootActivity {

    private WheelView wvEndTime, wvStartTime;
    private PopupWindow popupWindow;
    private boolean isFullTime = true;
    private TextView tvFullTimeTitle, tvCustomTimeTitle, tvCustomTime;
    private ArrayList<String> list;
    /**
     * Hour-of-day indexes into list; they must stay within 0–23 because they are used directly
     * with list.get.
     */
    private int start, end;
    /**
     * 1：全天 2：自定义时段
     */
    private String flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.S0);
        setTitle(R.string.qw0);
        flag = getIntent().getStringExtra("alertFlag");
        // These defaults must match those in onNavigationIconClick so a missing extra compares as
        // unchanged.
        start = getIntent().getIntExtra("alertStartTime", 8);
        end = getIntent().getIntExtra("alertEndTime", 18);
        isFullTime = !TextUtils.isEmpty(flag) && "1".equals(flag);
        initView();
    }

    private void initView() {
        LabelLayout llAllTime = (LabelLayout) findView(R.id.fU);
        LabelLayout llCustomTime = (LabelLayout) findView(R.id.zS);
        tvFullTimeTitle = llAllTime.getTitleView();
        tvCustomTimeTitle = llCustomTime.getTitleView();
        tvCustomTime = (TextView) llCustomTime.getDescriptionView();
        setTimeEnable(tvFullTimeTitle);
        setTimeEnable(tvCustomTimeTitle);
        tvFullTimeTitle.setEnabled(!isFullTime);
        tvCustomTimeTitle.setEnabled(isFullTime);
        // The range is shown even in whole-day mode, so switching back to custom shows the last
        // hours.
        tvCustomTime.setText(TimeUtil.formatHourOfDay(start) + "-" + TimeUtil.formatHourOfDay(end));
        llAllTime.setOnClickListener(this);
        llCustomTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.zS) { //自定义时间
            if (isFullTime) {
                isFullTime = false;
                tvCustomTimeTitle.setEnabled(false);
                tvFullTimeTitle.setEnabled(true);
            } else {
                // A null list marks that the popup has not been built yet. Later taps skip this
                // block and reuse the same popup and wheels.
                if (list == null) {
                    View timePopup = getLayoutInflater().inflate(R.layout.nv, null);
                    wvEndTime = (WheelView) timePopup.findViewById(R.id.em);
                    wvStartTime = (WheelView) timePopup.findViewById(R.id.aC0);
                    timePopup.findViewById(R.id.LC0).setOnClickListener(this);
                    timePopup.findViewById(R.id.Xb).setOnClickListener(this);
                    // Must run before list.get on the next line, because it creates list.
                    setAramTimeAdapter();
                    tvCustomTime.setText(list.get(start) + "-" + list.get(end));

                    popupWindow = new PopupWindow(timePopup, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    popupWindow.setAnimationStyle(R.style.jo);
                    popupWindow.setOutsideTouchable(true);
                    // The background drawable is set together with outside-touchable so that
                    // tapping outside the popup dismisses it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores full window opacity however the popup closes: confirm,
                            // cancel or an outside tap.
                            getHelper().setWindowAlpha(1f, false);
                        }
                    });
                }
                getHelper().setWindowAlpha(0.5f, true);
                // Re-seeds the wheels from the saved hours on every open, so scrolling and then
                // cancelling leaves start and end unchanged.
                setCurrentAlarmTime();
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        } else if (view.getId() == R.id.fU) { //全天
            if (!isFullTime) {
                isFullTime = true;
                tvFullTimeTitle.setEnabled(false);
                tvCustomTimeTitle.setEnabled(true);
            }
        } else if (view.getId() == R.id.LC0) {
            // LC0 confirms the wheel selection; Xb only dismisses.
            sureAlarmTime();
        } else if (view.getId() == R.id.Xb) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onNavigationIconClick(View view) {
        /**
         * 1：全天 2：自定义时段
         */
        flag = isFullTime ? "1" : "2";
        String oldFlag = this.getIntent().getStringExtra("alertFlag");
        int oldStartTime = this.getIntent().getIntExtra("alertStartTime", 8);
        int oldEndTime = this.getIntent().getIntExtra("alertEndTime", 18);

        // No result is sent if whole day was kept (hours don't matter), or if the flag and both
        // hours are unchanged. Example: came in "2", 8–18, user confirmed 9–18, start 9 != 8, so a
        // result is sent. A missing incoming flag never equals the new one, so a result is always
        // sent then.
        if (("1".equals(flag) && flag.equals(oldFlag)) || (flag.equals(oldFlag) && oldStartTime == start && oldEndTime == end)) {
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("alertFlag", flag);
        // In whole-day mode both hours are reported as 0.
        data.putExtra("alertStartTime", isFullTime ? 0 : start);
        data.putExtra("alertEndTime", isFullTime ? 0 : end);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void setAramTimeAdapter() {
        list = new ArrayList<>();
        // Entry i is the formatted hour i, so a wheel position equals its hour value.
        for (int i = 0; i < 24; i++) {
            list.add(TimeUtil.formatHourOfDay(i));
        }
        // Both wheels share one adapter over the same 24 labels.
        ArrayWheelAdapter<Object> alarmEndAdapter = new ArrayWheelAdapter<>(this, list.toArray());
        wvEndTime.setViewAdapter(alarmEndAdapter);
        wvStartTime.setViewAdapter(alarmEndAdapter);

        wvEndTime.setCyclic(true);
        wvStartTime.setCyclic(true);
        // Position 12 is only a starting value; setCurrentAlarmTime moves the wheels to start/end
        // before the popup is shown.
        wvEndTime.setCurrentItem(list.size() / 2);
        wvStartTime.setCurrentItem(list.size() / 2);
    }

    private void setCurrentAlarmTime() {
        wvStartTime.setCurrentItem(start);
        wvEndTime.setCurrentItem(end);
    }

    private void setTimeEnable(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Vy, 0, 0, 0);
        textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(10));
    }

    private void sureAlarmTime() {
        // Wheel positions become the hours directly. start may be later than end (for example
        // 22–6); no ordering is enforced here.
        start = wvStartTime.getCurrentItem();
        end = wvEndTime.getCurrentItem();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        tvCustomTime.setText(list.get(start) + "-" + list.get(end));
    }
}
