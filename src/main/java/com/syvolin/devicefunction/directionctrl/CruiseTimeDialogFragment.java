/*
 * Shows a full-screen dialog for choosing a cruise time window, either the whole day or custom
 * start and end hours picked on two cyclic wheels, and sends it to the parent PTZControlFragment
 * in seconds from midnight. newInstance stores the cancel flag and the start and end seconds.
 * onActivityCreated derives the mode from those times, then updateViewState shows or hides the
 * wheels and resizes the panel, and setAramTimeAdapter fills the wheels with 24 hour labels.
 * Confirming checks the wheel order and reports whole hours converted to seconds.
 */
package com.syvolin.devicefunction.directionctrl;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.devicefunction.widget.CustomWheelView;
import com.syvolin.yiplayer.R;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

public class CruiseTimeDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "CruiseModeDialogFragment";
    /**
     * 全天巡航
     */
    public static final int FULL_DAY_CRUISE_MODE = 0;
    /**
     * 自定义时间
     */
    public static final int CUSTOM_TIME_CRUISE_MODE = 1;

    private View rootView;
    private RelativeLayout container;
    private LinearLayout wheelLl;
    private CustomWheelView wvEndTime;
    private CustomWheelView wvStartTime;

    private ImageView mIvCustomTime;
    private ImageView mIvFullDay;
    /**
     * Holds hour labels for indexes 0 to 23, so a wheel index equals the hour it shows.
     */
    private ArrayList<String> list;

    private boolean isCancellable = true;
    //单位s
    private int startTime;
    /**
     * End of the window in seconds from midnight, where 86400 marks the end of the day.
     */
    private int endTime;

    /**
     * Set in onActivityCreated from the times, then changed by row clicks.
     */
    private int currentTimeMode;


    public static CruiseTimeDialogFragment newInstance() {
        // The default window of 0 to 86400 seconds is read as full day by onActivityCreated.
        return newInstance(true, 0, 0 + 24 * 60 * 60);
    }

    public static CruiseTimeDialogFragment newInstance(int startTime, int endTime) {
        return newInstance(true, startTime, endTime);
    }

    public static CruiseTimeDialogFragment newInstance(boolean isCancellable, int startTime, int endTime) {
        CruiseTimeDialogFragment dialogFragment = new CruiseTimeDialogFragment();
        dialogFragment.isCancellable = isCancellable;
        dialogFragment.startTime = startTime;
        dialogFragment.endTime = endTime;
        return dialogFragment;
    }

    /**
     * 滚动条数据填充
     */
    private void setAramTimeAdapter() {
        list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(DateUtil2.formatHour(i));
        }

        // A single adapter instance is shared by both wheels, which show the same 24 labels.
        ArrayWheelAdapter wheelAdapter = new ArrayWheelAdapter<>(getActivity().getApplicationContext(), list.toArray());
        wvEndTime.setViewAdapter(wheelAdapter);
        wvStartTime.setViewAdapter(wheelAdapter);

        // Cyclic wheels wrap from 23 back to 0. That is why an end index of 0 is read as hour 24
        // when confirming.
        wvEndTime.setCyclic(true);
        wvStartTime.setCyclic(true);
        wvStartTime.setDrawShadows(false);
        wvEndTime.setDrawShadows(false);
        wvStartTime.setForegroudDrawableRightPadding(0);
        wvEndTime.setForegroudDrawableLeftPadding(0);

        // Outside custom mode, or with a negative time, the wheels start at 8 and 18. Otherwise
        // integer division truncates to whole hours: a start of 30600 s (8:30) gives index 8, and
        // an end of 64800 gives 18.
        if (startTime < 0 || endTime < 0 || currentTimeMode != CUSTOM_TIME_CRUISE_MODE) {
            wvStartTime.setCurrentItem(8);
            wvEndTime.setCurrentItem(18);
        } else {
            int startH = startTime / 3600;
            int endH = endTime / 3600;

            wvStartTime.setCurrentItem(startH);
            wvEndTime.setCurrentItem(endH);
        }
    }


    /**
     * Custom mode shows the wheels and grows the panel to 425 dp. Any other value is normalised to
     * full day, hides the wheels with GONE so they take no space, and shrinks the panel to 300 dp.
     */
    private void updateViewState() {
        if (currentTimeMode == CUSTOM_TIME_CRUISE_MODE) {
            mIvCustomTime.setSelected(true);
            mIvFullDay.setSelected(false);
            wheelLl.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = DensityUtils.dpToPxInt(425, getContext());
            // Reassigning the edited params makes the new height take effect in the next layout
            // pass.
            container.setLayoutParams(params);
        } else {
            currentTimeMode = FULL_DAY_CRUISE_MODE;
            mIvCustomTime.setSelected(false);
            mIvFullDay.setSelected(true);
            wheelLl.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = DensityUtils.dpToPxInt(300, getContext());
            container.setLayoutParams(params);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so rootView's children can be looked up. The container and the
        // wheels must be found before updateViewState and setAramTimeAdapter use them.
        super.onActivityCreated(savedInstanceState);
        //返回键
        rootView.findViewById(R.id.Ek).setOnClickListener(this);

        //自定义时间模式
        RelativeLayout rlCustomTime = (RelativeLayout) rootView.findViewById(R.id.x6);
        //全天时间
        RelativeLayout rlFullDay = (RelativeLayout) rootView.findViewById(R.id.Ca);

        //自定义时间选中框
        mIvCustomTime = (ImageView) rootView.findViewById(R.id.w6);
        //全天巡航时间选中框
        mIvFullDay = (ImageView) rootView.findViewById(R.id.Ba);

        //取消按钮
        TextView tvCancel = (TextView) rootView.findViewById(R.id.HE);
        //确定按钮
        TextView tvOkBtn = (TextView) rootView.findViewById(R.id.fF);

        rlCustomTime.setOnClickListener(this);
        rlFullDay.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOkBtn.setOnClickListener(this);

        container = (RelativeLayout) rootView.findViewById(R.id.K5);
        wheelLl = (LinearLayout) rootView.findViewById(R.id.hH);
        /**
         * 封装的滚动条
         */
        wvEndTime = (CustomWheelView) rootView.findViewById(R.id.m8);
        wvStartTime = (CustomWheelView) rootView.findViewById(R.id.Ou);

        // Both 0 to 0 and 0 to 86400 select full day. Any other pair, for example 28800 to 64800,
        // selects custom.
        if ((startTime == 0 && endTime == 0) || (startTime == 0 && endTime == 24 * 60 * 60)) {
            currentTimeMode = FULL_DAY_CRUISE_MODE;
        } else {
            currentTimeMode = CUSTOM_TIME_CRUISE_MODE;
        }
        // The mode must be settled first, because setAramTimeAdapter reads currentTimeMode to
        // choose the starting wheel positions.
        updateViewState();
        setAramTimeAdapter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Ek) {
            if (isCancellable) {
                dismiss();
            }
        } else if (v.getId() == R.id.x6) { //自定义时间
            currentTimeMode = CUSTOM_TIME_CRUISE_MODE;
            updateViewState();
        } else if (v.getId() == R.id.Ca) { //全天
            currentTimeMode = FULL_DAY_CRUISE_MODE;
            updateViewState();
        } else if (v.getId() == R.id.HE) { //取消
            if (isCancellable) {
                dismiss();
            }
        } else if (v.getId() == R.id.fF) { //确定
            // Requires that this dialog was shown from a PTZControlFragment's child fragment
            // manager; any other parent makes the cast throw.
            PTZControlFragment fragment = (PTZControlFragment) getParentFragment();
            if (currentTimeMode == FULL_DAY_CRUISE_MODE) {
                // Full day is always reported as 0 to 86400 seconds.
                fragment.updateCruiseTime(0 + 0, 0 + 24 * 60 * 60);
                dismiss();
            } else if (currentTimeMode == CUSTOM_TIME_CRUISE_MODE) {
                int whEnd = wvEndTime.getCurrentItem();
                int whStart = wvStartTime.getCurrentItem();
                // An end index of 0 means midnight at the end of the day, so it skips the order
                // check; otherwise start must be strictly before end. For example, 8 to 8 shows a
                // toast and keeps the dialog open, while 22 to 0 passes.
                if (whEnd > 0 && whStart >= whEnd) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.yB0), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Turning index 0 into 24 makes 22 to 0 go out as 79200 to 86400 seconds.
                if (whEnd == 0) {
                    whEnd = 24;
                }
                // Hours are sent as seconds, so 8 to 18 becomes 28800 and 64800.
                fragment.updateCruiseTime(0 + whStart * 60 * 60, 0 + whEnd * 60 * 60);
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar; theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shapes show through.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        rootView = inflater.inflate(R.layout.l2, container);
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Stretches the dialog window to fill the screen in both directions.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public void show(FragmentManager manager) {
        show(manager.beginTransaction(), null);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The tag argument is ignored and TAG is used instead.
        show(manager.beginTransaction(), TAG);
    }
}
