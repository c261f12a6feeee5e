/*
 * Shows a full-screen dialog for choosing a cruise time window and hands the result, in seconds
 * since midnight, to the parent CruiseSettingFragment. The window is either the whole day or a
 * start and end hour picked on two cyclic 24-hour wheels. The factory methods store the incoming
 * window, uid and cancel flag. onActivityCreated binds the views, derives the starting mode from
 * that window, then calls updateViewState, setAramTimeAdapter and setVisibleAbility in that order.
 * Clicks change currentTimeMode and redraw through updateViewState, and OK turns the wheel
 * positions back into seconds, checks them and dismisses.
 */
package com.dorvania.yicamera.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.TimeUtil;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

import kankan.wheel.widget.CustomWheelView;

public class CruiseTimeDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "CruiseModeDialogFragment";
    private View rootView;

    public final static int FULL_DAY_CRUISE_MODE = 0;
    public final static int CUSTOM_TIME_CRUISE_MODE = 1;
    /**
     * Either FULL_DAY_CRUISE_MODE or CUSTOM_TIME_CRUISE_MODE; updateViewState folds any other
     * value into full day.
     */
    private int currentTimeMode;
    /**
     * When false, the view T20 and the Cancel button do not dismiss the dialog; OK still dismisses
     * after a valid choice.
     */
    private boolean isCancellable = true;
    private RelativeLayout mRlCustomTime;
    private RelativeLayout mRlFullDay;
    private ImageView mIvCustomTime;
    private ImageView mIvFullDay;
    private TextView mTvCancel, mTvOk;
    private LinearLayout wheelLl;
    private CustomWheelView wvEndTime, wvStartTime;
    private ArrayList<String> list;
    private RelativeLayout container;
    private String uid;

    public static CruiseTimeDialogFragment newInstance() {
        // The default window of 0 to 86400 seconds is read by onActivityCreated as full day, and
        // the null uid skips the per-device option check.
        return newInstance(true, 0, 24 * 3600, null);
    }

    public static CruiseTimeDialogFragment newInstance(int startT, int endT, String uid) {
        return newInstance(true, startT, endT, uid);
    }

    public static CruiseTimeDialogFragment newInstance(boolean isCancel, int startT, int endT, String uid) {
        CruiseTimeDialogFragment fragment = new CruiseTimeDialogFragment();
        fragment.isCancellable = isCancel;
        fragment.startTime = startT;
        fragment.endTime = endT;
        fragment.uid = uid;

        return fragment;
    }

    /**
     * Window bounds in seconds since midnight, set only by newInstance and read when the views are
     * built; the wheels themselves work in whole hours.
     */
    private int startTime, endTime;

    /**
     * Fills both wheels from one adapter of 24 formatted hour labels, so a wheel's current item is
     * the hour itself (0 to 23); cyclic scrolling lets 23 roll on to 0.
     */
    private void setAramTimeAdapter() {
        list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(TimeUtil.formatHourOfDay(i));
        }
        ArrayWheelAdapter<Object> adapter = new ArrayWheelAdapter<>(getActivity().getApplicationContext(), list.toArray());
        wvEndTime.setViewAdapter(adapter);
        wvStartTime.setViewAdapter(adapter);
        wvEndTime.setCyclic(true);
        wvStartTime.setCyclic(true);
        wvStartTime.setDrawShadows(false);
        wvEndTime.setDrawShadows(false);
        wvStartTime.setForegroudDrawableRightPadding(0);
        wvEndTime.setForegroudDrawableLeftPadding(0);

        // Needs currentTimeMode already set by onActivityCreated. Outside custom mode, or with a
        // negative bound, the wheels start at 8 and 18, so switching to custom later shows that
        // range.
        if (startTime < 0 || endTime < 0 || currentTimeMode != CUSTOM_TIME_CRUISE_MODE) {
            wvStartTime.setCurrentItem(8);
            wvEndTime.setCurrentItem(18);
            return;
        }

        // Integer division drops the minutes: 30600 seconds (8:30) selects hour 8.
        int startHour = startTime / 3600;
        int endHour = endTime / 3600;
        wvStartTime.setCurrentItem(startHour);
        wvEndTime.setCurrentItem(endHour);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView.findViewById(R.id.T20).setOnClickListener(this);
        container = (RelativeLayout) rootView.findViewById(R.id.Lg);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // The container starts at the short full-day height; updateViewState enlarges it below if
        // custom mode is chosen.
        params.height = CameraPlayerBottomFragment.BOTTOM_HEIGHT;
        container.setLayoutParams(params);
        mRlCustomTime = (RelativeLayout) rootView.findViewById(R.id.ci);
        mRlFullDay = (RelativeLayout) rootView.findViewById(R.id.zt);
        mIvCustomTime = (ImageView) rootView.findViewById(R.id.bi);
        mIvFullDay = (ImageView) rootView.findViewById(R.id.yt);
        mTvCancel = (TextView) rootView.findViewById(R.id.a41);
        mTvOk = (TextView) rootView.findViewById(R.id.R51);

        mRlCustomTime.setOnClickListener(this);
        mRlFullDay.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        wheelLl = (LinearLayout) rootView.findViewById(R.id.tc1);
        wvEndTime = (CustomWheelView) rootView.findViewById(R.id.em);
        wvStartTime = (CustomWheelView) rootView.findViewById(R.id.aC0);
        // A window of 0 to 0 or 0 to 86400 counts as the whole day; anything else, such as 28800
        // to 64800, opens in custom mode on hours 8 and 18.
        if ((startTime == 0 && endTime == 0) || (startTime == 0 && endTime == 24 * 3600)) {
            this.currentTimeMode = FULL_DAY_CRUISE_MODE;
        } else {
            currentTimeMode = CUSTOM_TIME_CRUISE_MODE;
        }
        // The order matters because the mode must be known before the wheels pick their starting
        // hours; the device check runs last and hides the option rows after the layout state is
        // applied.
        updateViewState();
        setAramTimeAdapter();
        setVisibleAbility();

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.T20) {
            if (isCancellable) {
                dismiss();
            }
        } else if (vId == R.id.ci) {
            currentTimeMode = CUSTOM_TIME_CRUISE_MODE;
            updateViewState();
        } else if (vId == R.id.zt) {
            currentTimeMode = FULL_DAY_CRUISE_MODE;
            updateViewState();
        } else if (vId == R.id.a41) {
            if (isCancellable) {
                dismiss();
            }
        } else if (vId == R.id.R51) {
            // The cast ties this dialog to CruiseSettingFragment, so it has to be shown through
            // that fragment's child fragment manager.
            CruiseSettingFragment fragment = (CruiseSettingFragment) getParentFragment();
            if (currentTimeMode == FULL_DAY_CRUISE_MODE) {
                fragment.updateCruiseTime(0, 24 * 3600);
                dismiss();
            } else if (currentTimeMode == CUSTOM_TIME_CRUISE_MODE) {
                // Wheel items are hours; these locals shadow the fields, which stay unchanged.
                int endTime = wvEndTime.getCurrentItem();
                int startTime = wvStartTime.getCurrentItem();
                //增加对时间段的合法性检查
                boolean result = (endTime > 0 && (startTime >= endTime));
                // An end hour of 0 stands for midnight at the end of the day and is never
                // rejected; otherwise the start must come strictly before the end. Start 18 with
                // end 8 shows the toast and keeps the dialog open.
                if (result) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.vh1), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Converts to seconds with end hour 0 mapped to 24: start 22 and end 0 send 79200
                // and 86400.
                endTime = (endTime == 0 ? 24 : endTime) * 3600;
                startTime *= 3600;
                fragment.updateCruiseTime(startTime, endTime);
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent window background leaves only the inflated layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rootView = inflater.inflate(R.layout.Yf, container);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window over the whole screen once the dialog exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void updateViewState() {
        if (currentTimeMode == CUSTOM_TIME_CRUISE_MODE) {
            mIvCustomTime.setSelected(true);
            mIvFullDay.setSelected(false);
            wheelLl.setVisibility(View.VISIBLE);
            // Custom mode reveals the wheels and grows the container to 424.5dp to fit them; the
            // else branch shrinks it back to the bottom-panel height.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = DisplayUtil.dpToPx(424.5f);
            container.setLayoutParams(params);
        } else {
            // Normalises any non-custom value to full day.
            currentTimeMode = 0;
            mIvCustomTime.setSelected(false);
            mIvFullDay.setSelected(true);
            wheelLl.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height= CameraPlayerBottomFragment.BOTTOM_HEIGHT;
            container.setLayoutParams(params);
        }
    }

    public void setVisibleAbility() {
        // Without a uid, both option rows keep the visibility set in the layout.
        if (uid == null) return;
        // Each option row stays visible only when the device record reports support for it, so a
        // device may show one row, both or neither.
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        if (deviceInfo.isSupportAllday_curise()) {
            mRlFullDay.setVisibility(View.VISIBLE);
        } else {
            mRlFullDay.setVisibility(View.GONE);
        }
        if (deviceInfo.isSupportDefined_curise()) {
            mRlCustomTime.setVisibility(View.VISIBLE);
        } else {
            mRlCustomTime.setVisibility(View.GONE);
        }
    }

    /**
     * The tag argument is ignored; the dialog is always added under TAG.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        super.show(ft, TAG);
    }

    /**
     * Adds the dialog without a tag, so it cannot be looked up later by TAG.
     */
    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        super.show(ft, null);
    }
}
