/*
 * Bottom-anchored picker dialog that builds one timestamp from a date chosen on a calendar and a
 * time chosen on three hour, minute and second wheels, then hands its epoch milliseconds to a
 * TimeConfirmListener. Two tab rows swap between the calendar pane and the wheel pane. The
 * calendar's date listener and the wheel scroll listener both write into the shared mCalendar,
 * creating it lazily from the current time, so fields the user never touches keep that moment's
 * values. The date and time labels show the two space-separated halves of the formatted mCalendar.
 * Confirm dismisses first and then calls the listener, if one was set.
 */
package com.syvolin.cloud.newCloud.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.log.LogKt;

import com.syvolin.base.util.DateUtil2;
import com.dorvania.yicamera.calendar.CalendarDay;
import com.syvolin.base.view.calendar.MaterialCalendarView;
import com.syvolin.base.view.calendar.OnDateChangedListener;
import com.syvolin.cloud.R;
import com.syvolin.cloud.widget.TimePickerView;
import com.syvolin.devicefunction.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectTimeDialog extends DialogFragment implements View.OnClickListener {

    private TimePickerView timePickerView;
    private LinearLayout llDate,llTime;
    /**
     * Null until the first date change, wheel scroll or confirm tap; whichever comes first creates
     * it at the current time.
     */
    private Calendar mCalendar;
    private LinearLayout llCalendar;
    private MaterialCalendarView materialCalendarView;
    private TextView tvDate,tvTime;
    private TimeConfirmListener confirmListener;
    /**
     * Days passed to the calendar's alert marking; stays null when the no-argument constructor is
     * used.
     */
    private CalendarDay[] alertCalendar;
    private static final String TAG = "TimePickerView";

    /**
     * The alert days are applied in initView only when the array is non-null and non-empty.
     */
    public SelectTimeDialog(CalendarDay[] alertCalendar) {
        this.alertCalendar = alertCalendar;
    }

    public SelectTimeDialog() {

    }

    public interface TimeConfirmListener{
        void onTimeConfirmed(long date);
    }

    private void initView(View view){
        llCalendar = view.findViewById(R.id.Qc);
        materialCalendarView = view.findViewById(R.id.p3);
        materialCalendarView.setShowOtherDates(true);
        materialCalendarView.setMaximumDate(new Date());
        Date date3 = new Date();// 取时间
        // 31 days back
        date3.setTime(date3.getTime()-31L*24*60*60*1000);
        // The minimum is 31 × 24 h = 2,678,400,000 ms before now, computed as a long because of
        // the L suffix, since that product exceeds the int range; the selected date starts at
        // today, which lies inside the range.
        materialCalendarView.setMinimumDate(date3);
        materialCalendarView.setSelectedDate(new Date());
        if (alertCalendar!=null && alertCalendar.length>0){
            materialCalendarView.setAlertCalendar(alertCalendar);
        }
        materialCalendarView.setOnDateChangedListener(new OnDateChangedListener() {
            @Override
            public void onDateChanged(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date) {
                LogKt.debugTagged("TimingPlayFragment"
                        ,"------------- onDateChanged = "+date.toFullTimeString());
                // Because creation is lazy, the time of day here is the moment of the first
                // change, which can differ by seconds from the wheel values shown.
                if (mCalendar==null){
                    mCalendar = Calendar.getInstance();
                }
                // Only year, month and day are replaced; hour, minute and second keep whatever the
                // wheels or the creation time left them.
                mCalendar.set(Calendar.YEAR,date.getYear());
                mCalendar.set(Calendar.MONTH,date.getMonth());
                mCalendar.set(Calendar.DAY_OF_MONTH,date.getDay());
                String format1 = DateUtil2.formatDateTimeSeconds(mCalendar.getTimeInMillis());
                // The label changes only when the formatted text splits on spaces into exactly two
                // parts; the first part is the date.
                if (!TextUtils.isEmpty(format1)&&format1.split(" ").length==2){
                    tvDate.setText(format1.split(" ")[0]);
                }
            }
        });
        llDate = view.findViewById(R.id.Xc);
        llDate.setOnClickListener(this);
        llTime = view.findViewById(R.id.td);
        llTime.setOnClickListener(this);
        llDate.setBackgroundColor(Color.parseColor("#DBDCE1"));
        llTime.setBackgroundColor(Color.parseColor("#ffffff"));
        view.findViewById(R.id.To).setOnClickListener(this);
        view.findViewById(R.id.Vp).setOnClickListener(this);
        tvDate = view.findViewById(R.id.gp);
        tvTime = view.findViewById(R.id.Eq);
        // Both labels start from the current time, using the same two-part split rule as the
        // listeners.
        String format1 = DateUtil2.formatDateTimeSeconds(new Date().getTime());
        if (!TextUtils.isEmpty(format1)&&format1.split(" ").length==2){
            tvDate.setText(format1.split(" ")[0]);
            tvTime.setText(format1.split(" ")[1]);
        }

        // Each wheel item's text equals its index, so getCurrentItem() is directly the hour
        // (0–23), the minute or the second (0–59); the list order hour, minute, second must match
        // the get(0), get(1), get(2) reads in the scroll listener.
        List<String[]> wheelData = new ArrayList<>();
        String[] houData = new String[24];
        for (int i = 0; i < 24; i++) {
            houData[i] = String.valueOf(i);
        }
        String[] minData = new String[60];
        String[] secData = new String[60];
        for (int i = 0; i < 60; i++) {
            minData[i] = String.valueOf(i);
            secData[i] = String.valueOf(i);
        }
        wheelData.add(houData);
        wheelData.add(minData);
        wheelData.add(secData);
        //hour min sec
        List<Integer> selectedList = new ArrayList<>();
        // Initial selections are indices into the wheel arrays; for example, 14:05:09 selects
        // items 14, 5 and 9.
        selectedList.add(new Date().getHours());
        selectedList.add(new Date().getMinutes());
        selectedList.add(new Date().getSeconds());
        timePickerView = view.findViewById(R.id.Mn);
        timePickerView.setWheelDataSet(wheelData,selectedList);
        timePickerView.setOnWheelViewScrolledListener(new TimePickerView.OnWheelViewScrolledListener() {
            @Override
            public void onWheelViewScrolled(List<WheelView> wheelViewList) {
                if (mCalendar==null){
                    mCalendar = Calendar.getInstance();
                }
                // With any wheel count other than three, the fields stay unchanged, but the time
                // label is still refreshed from mCalendar.
                if (wheelViewList!=null && wheelViewList.size()==3){
                    mCalendar.set(Calendar.HOUR_OF_DAY,wheelViewList.get(0).getCurrentItem());
                    mCalendar.set(Calendar.MINUTE,wheelViewList.get(1).getCurrentItem());
                    mCalendar.set(Calendar.SECOND,wheelViewList.get(2).getCurrentItem());
                }
                String format1 = DateUtil2.formatDateTimeSeconds(mCalendar.getTimeInMillis());
                if (!TextUtils.isEmpty(format1)&&format1.split(" ").length==2){
                    tvTime.setText(format1.split(" ")[1]);
                }

            }
        });
        // The calendar pane shows first, matching the date tab's highlighted background set above.
        llCalendar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Xc) {
            // Tab switch: shows one pane, hides the other and moves the #DBDCE1 highlight to the
            // tapped tab.
            timePickerView.setVisibility(View.GONE);
            llCalendar.setVisibility(View.VISIBLE);
            llDate.setBackgroundColor(Color.parseColor("#DBDCE1"));
            llTime.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (v.getId() == R.id.td) {
            llCalendar.setVisibility(View.GONE);
            timePickerView.setVisibility(View.VISIBLE);
            llTime.setBackgroundColor(Color.parseColor("#DBDCE1"));
            llDate.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (v.getId() == R.id.To) {
            // Cancel closes without calling the listener.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.Vp) {
            // A confirm tap with no earlier change yields the current time at the moment of the
            // tap.
            if (mCalendar==null){
                mCalendar = Calendar.getInstance();
            }
            // The listener runs after dismissAllowingStateLoss, so it must not rely on this dialog
            // still being shown.
            dismissAllowingStateLoss();
            if (confirmListener !=null){
                confirmListener.onTimeConfirmed(mCalendar.getTimeInMillis());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.af);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.t2, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        //点击外部关闭
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        //设置dialog到底部
        window.setGravity(Gravity.BOTTOM);
        //设置dialog的宽度为当前手机屏幕的宽度
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the full display width in pixels; the "* 1" factor leaves it unchanged.
        params.width = getActivity().getResources().getDisplayMetrics().widthPixels * 1;
        window.setAttributes(params);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Must be set before the confirm tap; with a null listener, confirm only dismisses.
     */
    public void setConfirmListener(TimeConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}
