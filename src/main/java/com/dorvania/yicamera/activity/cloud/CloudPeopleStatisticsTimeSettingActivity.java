/*
 * Lets the user choose between all-day alerting (flag 0) and a custom start and end hour (flag 1),
 * starting from the values in the intent extras. The two rows work like a choice: the title of the
 * current option is disabled and the other one is enabled. Tapping the custom row switches to it,
 * and tapping it again opens a bottom popup with two 24-hour wheels, built once and then reused.
 * Confirming in the popup copies the wheel positions into start and end. Leaving by back or the
 * navigation icon returns a result only when something changed.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.LabelLayout;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;

public class CloudPeopleStatisticsTimeSettingActivity extends SimpleBarRootActivity {

    private PopupWindow popupWindow;
    private WheelView wvEndTime;
    private WheelView wvStartTime;
    private ArrayList<String> list;
    /**
     * The current choice, where true means all-day. It is turned into flag 0 or 1 only when the
     * screen is left.
     */
    private boolean isFullTime = true;
    private TextView tvCustomTimeTitle;
    private TextView tvFullTimeTitle;
    private TextView tvCustomTime;
    /**
     * flag is 0 for all-day and 1 for custom. start and end are hours 0-23, defaulting to 8 and
     * 20, and also serve as wheel indexes.
     */
    private int flag, start, end;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.S0);
        setTitle(R.string.i71);
        flag = getIntent().getIntExtra("alertFlag", 0);
        start = getIntent().getIntExtra("alertStartTime", 8);
        end = getIntent().getIntExtra("alertEndTime", 20);
        isFullTime = flag == 0;
        initView();
    }

    private void initView() {
        LabelLayout fullTimeLayout = (LabelLayout) findView(R.id.fU);
        LabelLayout customTimeLayout = (LabelLayout) findView(R.id.zS);
        tvFullTimeTitle = fullTimeLayout.getTitleView();
        tvFullTimeTitle.setText(R.string.G41);
        tvCustomTimeTitle = customTimeLayout.getTitleView();
        tvCustomTimeTitle.setText(R.string.F41);
        tvCustomTime = (TextView) customTimeLayout.getDescriptionView();
        setTimeEnable(tvFullTimeTitle);
        setTimeEnable(tvCustomTimeTitle);
        // The selected option's title is disabled and the other is enabled, so with all-day active
        // the all-day title is disabled.
        tvFullTimeTitle.setEnabled(!isFullTime);
        tvCustomTimeTitle.setEnabled(isFullTime);
        tvCustomTime.setText(TimeUtil.formatHourOfDay(start) + "-" + TimeUtil.formatHourOfDay(end));
        fullTimeLayout.setOnClickListener(this);
        customTimeLayout.setOnClickListener(this);
    }

    private void setAramTimeAdapter() {
        list = new ArrayList<>();
        // One entry per hour 0-23, so a wheel index is the same as the hour.
        for (int i = 0; i < 24; i++) {
            list.add(TimeUtil.formatHourOfDay(i));
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(this, list.toArray());
        wvEndTime.setViewAdapter(adapter);
        wvStartTime.setViewAdapter(adapter);
        wvEndTime.setCyclic(true);
        wvStartTime.setCyclic(true);
        // These middle positions (index 12) are replaced by setCurrentAlarmTime each time before
        // the popup is shown.
        wvEndTime.setCurrentItem(list.size() / 2);
        wvStartTime.setCurrentItem(list.size() / 2);
    }

    private void setCurrentAlarmTime() {
        wvStartTime.setCurrentItem(start);
        wvEndTime.setCurrentItem(end);
    }


    private void setTimeEnable(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Vy, 0, 0, 0);
        textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(10.0F));
    }

    private void sureAlarmTime() {
        // Wheel indexes are used directly as hours.
        start = wvStartTime.getCurrentItem();
        end = wvEndTime.getCurrentItem();

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The label is refreshed from the same list so that it matches the wheels' text.
        tvCustomTime.setText(list.get(start) + "-" + list.get(end));

    }

    @Override
    public void onNavigationIconClick(View view) {
        flag = isFullTime ? 0 : 1;
        int oldFlag = getIntent().getIntExtra("alertFlag", 0);
        int oldStart = getIntent().getIntExtra("alertStartTime", 8);
        int oldEnd = getIntent().getIntExtra("alertEndTime", 20);
        // When all-day was already set and is still chosen, the screen closes without a result and
        // any change to the hours is dropped.
        if (flag == 0 && flag == oldFlag) {
            finish();
        } else if (flag == oldFlag && oldStart == start && oldEnd == end) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("alertFlag", flag);
            // With all-day chosen, the original hours are sent back so the stored custom range is
            // kept. For example, old values of flag 1, 8, 20 switched to all-day return flag 0, 8,
            // 20.
            intent.putExtra("alertStartTime", isFullTime ? oldStart : start);
            intent.putExtra("alertEndTime", isFullTime ? oldEnd : end);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same compare-and-return path as the navigation icon.
        onNavigationIconClick(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.zS) {
            // The first tap only switches to custom, and a later tap on the same row opens the
            // hour picker.
            if (isFullTime) {
                isFullTime = false;
                tvCustomTimeTitle.setEnabled(false);
                tvFullTimeTitle.setEnabled(true);
            } else {
                // list stays null until setAramTimeAdapter first runs, so it marks whether the
                // popup has already been built.
                if (list == null) {
                    View timeView = getLayoutInflater().inflate(R.layout.nv, null);
                    TextView tvTitle = timeView.findViewById(R.id.TY0);
                    tvTitle.setText(R.string.H41);
                    wvEndTime = timeView.findViewById(R.id.em);
                    wvStartTime = timeView.findViewById(R.id.aC0);
                    View btnSure = timeView.findViewById(R.id.LC0);
                    btnSure.setOnClickListener(this);
                    timeView.findViewById(R.id.Xb).setOnClickListener(this);
                    setAramTimeAdapter();
                    tvCustomTime.setText(list.get(start) + "-" + list.get(end));
                    popupWindow = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setAnimationStyle(R.style.jo);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // Restores full window opacity when the popup closes by any route, undoing the
                    // dimming applied before it is shown.
                    popupWindow.setOnDismissListener(() -> getHelper().setWindowAlpha(1.0f, false));
                }
                // Dims the window to half opacity while the popup is open.
                getHelper().setWindowAlpha(0.5f, true);
                // Resets the wheels to the saved start and end, so positions left by a cancelled
                // edit are discarded.
                setCurrentAlarmTime();
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }

        } else if (v.getId() == R.id.fU) {
            if (!isFullTime) {
                isFullTime = true;
                tvFullTimeTitle.setEnabled(false);
                tvCustomTimeTitle.setEnabled(true);
            }
        } else if (v.getId() == R.id.LC0) {
            sureAlarmTime();
        } else if (v.getId() == R.id.Xb) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }
    }
}
