/*
 * Right-aligned, full-screen dialog for picking a date and time, then handing that moment to the
 * activity-scoped MultiPlayerViewModel through timing. The calendar and the three-wheel time
 * picker each write their own fields into one shared Calendar, and each updates its own text half
 * from it. Confirming sends that Calendar's milliseconds and dismisses. The view model's marked
 * days are applied once at view creation and again whenever the observed data changes.
 */
package com.syvolin.yiplayer.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.base.util.DateUtil2;
import com.dorvania.yicamera.calendar.CalendarDay;
import com.syvolin.base.view.calendar.MaterialCalendarView;
import com.syvolin.base.view.calendar.OnDateChangedListener;
import kankan.wheel.widget.WheelView;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.view.TimePickerView;
import com.syvolin.yiplayer.viewmodel.MultiPlayerViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimingPlayFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView tvDate;
    private TextView tvTime;
    /**
     * Created lazily by whichever handler runs first. Fields that were never changed keep the time
     * of creation, so changing only the time keeps today's date.
     */
    private Calendar mCalendar;
    private TimePickerView timePickerView;
    private LinearLayout llCalendar;
    private MaterialCalendarView materialCalendarView;

    private MultiPlayerViewModel multiPlayerViewModel;

    @Override
    public int inflaterView() {
        return R.layout.q4;
    }

    @Override
    public int layoutGravity() {
        return Gravity.RIGHT;
    }

    /**
     * The first two buttons toggle the calendar panel and the time picker between shown and gone.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mi) {
            if (llCalendar.getVisibility() == View.VISIBLE) {
                llCalendar.setVisibility(View.GONE);
            } else {
                llCalendar.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.Mj) {
            if (timePickerView.getVisibility() == View.VISIBLE) {
                timePickerView.setVisibility(View.GONE);
            } else {
                timePickerView.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.Wy) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.EB) {
            // Confirming with no prior change sends the current moment.
            if (mCalendar == null) {
                mCalendar = Calendar.getInstance();
            }
            multiPlayerViewModel.timing(mCalendar.getTimeInMillis());
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so the dialog shares it with the activity and
        // its other fragments.
        multiPlayerViewModel = ViewModelProviders.of(getActivity()).get(MultiPlayerViewModel.class);
        // LiveData delivers only once this fragment is at least started, which comes after
        // onViewCreated has set materialCalendarView.
        multiPlayerViewModel.calendarDayData().observe(this, calendarDays -> {
            if (calendarDays != null) {
                materialCalendarView.setAlertCalendar(calendarDays);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // calendarWidth is 7/8 of the usable height, e.g. 800 px gives 700 px; the panel adds a
        // margin on each side.
        int height = getResources().getDisplayMetrics().heightPixels - getResources().getDimensionPixelSize(R.dimen.i3);
        int calendarWidth = height * 7 / 8;
        int viewWidth = calendarWidth + getResources().getDimensionPixelSize(R.dimen.Q2) * 2;
        llCalendar = view.findViewById(R.id.Ah);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Places the panel to the left of the view with id eG.
        params.addRule(RelativeLayout.LEFT_OF, R.id.eG);
        llCalendar.setLayoutParams(params);

        materialCalendarView = view.findViewById(R.id.H3);
        materialCalendarView.setCalendarParams(height);
        materialCalendarView.setShowOtherDates(true);
        materialCalendarView.setMaximumDate(new Date());
        // The allowed range runs from 31 days before now (1000L * 60 * 60 * 24 * 31 ms) up to
        // today; the long literal keeps the product from overflowing an int.
        materialCalendarView.setMinimumDate(new Date(new Date().getTime() - 1000L * 60 * 60 * 24 * 31));
        materialCalendarView.setSelectedDate(new Date());
        materialCalendarView.setOnDateChangedListener(new OnDateChangedListener() {
            @Override
            public void onDateChanged(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date) {
                AntsLog.d("TimingPlayFragment", "------------- onDateChanged = " + date.toFullTimeString());
                if (mCalendar == null) {
                    mCalendar = Calendar.getInstance();
                }
                // Only the date fields change, so a time already picked on the wheels is kept.
                mCalendar.set(Calendar.YEAR, date.getYear());
                mCalendar.set(Calendar.MONTH, date.getMonth());
                mCalendar.set(Calendar.DAY_OF_MONTH, date.getDay());
                String dateTime = DateUtil2.formatDateTimeSeconds(mCalendar.getTimeInMillis());
                // The formatted string is expected to be a date and a time separated by one space;
                // anything else leaves the text unchanged.
                if (!TextUtils.isEmpty(dateTime) &&
                        dateTime.split(" ").length == 2) {
                    tvDate.setText(dateTime.split(" ")[0]);
                }
            }
        });
        // Applies marked days that already exist, without waiting for the next change from the
        // observer.
        if (multiPlayerViewModel.calendarDayData().getValue() != null) {
            materialCalendarView.setAlertCalendar(multiPlayerViewModel.calendarDayData().getValue());
        }

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(calendarWidth, height);
        materialCalendarView.setLayoutParams(itemParams);

        view.findViewById(R.id.mi).setOnClickListener(this);
        view.findViewById(R.id.Mj).setOnClickListener(this);
        view.findViewById(R.id.Wy).setOnClickListener(this);
        view.findViewById(R.id.EB).setOnClickListener(this);

        tvDate = view.findViewById(R.id.Sz);
        tvTime = view.findViewById(R.id.AD);

        // The initial date and time texts come from the current moment, not from mCalendar, which
        // may not exist yet.
        String now = DateUtil2.formatDateTimeSeconds(new Date().getTime());
        if (!TextUtils.isEmpty(now) &&
                now.split(" ").length == 2) {
            tvDate.setText(now.split(" ")[0]);
            tvTime.setText(now.split(" ")[1]);
        }

        // Each wheel lists its numbers from 0 upward, so a wheel's item index equals the value it
        // shows; the scroll handler relies on this.
        List list = new ArrayList<>();
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = String.valueOf(i);
        }
        String[] mins = new String[60];
        String[] seconds = new String[60];
        for (int i = 0; i < 60; i++) {
            mins[i] = String.valueOf(i);
            seconds[i] = String.valueOf(i);
        }
        list.add(hours);
        list.add(mins);
        list.add(seconds);

        // Starts the wheels at the current hour, minute and second.
        List<Integer> positions = new ArrayList<>();
        positions.add(new Date().getHours());
        positions.add(new Date().getMinutes());
        positions.add(new Date().getSeconds());
        timePickerView = view.findViewById(R.id.Kw);
        timePickerView.setWheelDataSet(list, positions);
        timePickerView.setOnWheelViewScrolledListener(new TimePickerView.OnWheelViewScrolledListener() {
            @Override
            public void onWheelViewScrolled(List<WheelView> wheelViews) {
                if (mCalendar == null) {
                    mCalendar = Calendar.getInstance();
                }
                if (wheelViews != null) {
                    // Only a set of exactly three wheels updates the time; otherwise the current
                    // mCalendar is still formatted and shown.
                    if (wheelViews.size() == 3) {
                        mCalendar.set(Calendar.HOUR_OF_DAY, wheelViews.get(0).getCurrentItem());
                        mCalendar.set(Calendar.MINUTE, wheelViews.get(1).getCurrentItem());
                        mCalendar.set(Calendar.SECOND, wheelViews.get(2).getCurrentItem());
                    }
                }
                String dateTime = DateUtil2.formatDateTimeSeconds(mCalendar.getTimeInMillis());
                if (!TextUtils.isEmpty(dateTime) &&
                        dateTime.split(" ").length == 2) {
                    tvTime.setText(dateTime.split(" ")[1]);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Taps outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);//点击区域外部不消失
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.wb));
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Applied in onStart, so the full-screen size and right gravity take effect each time the
        // dialog starts.
        attributes.gravity = layoutGravity();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }
}
