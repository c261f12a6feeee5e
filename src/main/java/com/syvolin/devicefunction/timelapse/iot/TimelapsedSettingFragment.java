/*
 * Lets the user set up, start and stop a device's time-lapse recording. The user picks a shooting
 * duration on day/hour/minute wheels, or on hour/minute wheels depending on region and cloud
 * service, and an output length in seconds whose allowed range comes from that duration. Both
 * values are saved per device uid and restored in initView. Starting queries the camera state,
 * checks pan-tilt cruise and tracking, registers the job with the backend, then sends the on
 * command. While recording, a Handler loop re-queries the remaining time every five seconds and
 * updates the view and an optional listener until it reaches zero or polling is stopped; onCreate
 * must run before onCreateView because the wheel data and camera are built there.
 */
package com.syvolin.devicefunction.timelapse.iot;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import kankan.wheel.widget.WheelView;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.R;
import com.syvolin.yiplayer.PlayerComponentHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.rx.AppState;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;

/** * A simple {@link Fragment} subclass. */
public class TimelapsedSettingFragment extends BaseFragment implements
        View.OnClickListener,
        WheelPickerDialogFragment.OnSelectListener,
        WheelPickerDialogFragment.OnWheelScrolledListener {
    private static final String TAG = "TimelapsedSettingFragment";
    /**
     * Command values passed to setTimelapsedState; sendTimelapsedCtrl treats any value other than
     * CMD_ON as a stop.
     */
    private static final int CMD_OFF = 1;
    private static final int CMD_ON = 2;
    /**
     * Last entry of the day wheel; onWheelScrolled scrolls hours and minutes to zero when the day
     * wheel reaches index 7, so the shoot is held at exactly 7 days.
     */
    private static final int TIME_LAPSED_MAX_DAYS = 7;
    /**
     * Upper bound of the hour wheel, set in generateDataSet to 23 when the device reports the
     * lapse_video ability and to 12 otherwise; hourData has one more entry than this because it
     * starts at 0.
     */
    private int TIME_LAPSED_MAX_HOURS = 12;
    /**
     * Wheel contents where each entry's index equals its numeric value ("0" at index 0, and so
     * on), which lets onSelected and onWheelScrolled compare positions directly with hour and day
     * counts.
     */
    private String[] dayData;
    private String[] hourData;
    private String[] minuteData;
    /**
     * Allowed output lengths in seconds, rebuilt by generateDurationDateSet whenever shootDuration
     * changes.
     */
    private String[] secondsData;
    /**
     * Shooting duration in seconds and output length in seconds; 0 means not chosen yet, which
     * skips restoring wheel positions and makes the start flow show a dialog instead of starting.
     */
    private int shootDuration;
    private int timelapsedDuration;
    private WheelPickerDialogFragment shootDurationDialog;
    private TextView tvTimelapsedSelect, tvTimelapsedRemindedTime;
    private WheelPickerDialogFragment timelapsedDurationDialog;
    /**
     * Holds either three wheels (days, hours, minutes) or two (hours, minutes); getTimeInSeconds
     * and the clamping in onSelected choose their branch from this size.
     */
    private List<String[]> dataSetShoot;
    private List<Integer> defaultSelectedPositionShoot;
    private List<String[]> dataSetTimelapsed;
    private List<Integer> defaultSelectedPositionTimelapsed;
    private LinearLayout llTimeLapsedEnable;
    private TimelapseListener mTimelapsedListener = null;
    private View bottomMaskView;
    /**
     * Device identity and connection built in initAntsCamera; every camera command in this class
     * goes through mAntsCamera.
     */
    protected String uid;
    protected DeviceInfo2 mDeviceInfo;
    protected AntsCamera mAntsCamera;
    private TextView tvTimeLapsedEnable;
    private TextView tvShootTimeSelect;
    private TextView tvShootTimeLabel;
    private TextView tvTimelapsedLabel;
    /**
     * True while a recording is believed to be running; updateTimelapsedView and
     * sendTimelapsedCtrl set it, and while it is true neither picker opens.
     */
    private boolean isCapturing;

    /**
     * Set through setTimehourglass before the view is built; when true, initView shows the layout
     * in its running state.
     */
    public boolean isTimehourglass;
    /**
     * Runs pollingRunnable; stopPollingRunnable clears every pending callback on this handler, not
     * only the runnable.
     */
    private Handler mHandler = new Handler();
    /**
     * Poll interval while recording, and the shorter first delay after a successful start command.
     */
    private static final int DELAY_MILLIS = 5 * 1000;
    private static final int DELAY_MILLIS_QUICK = 500;
    /**
     * Prevents a second polling chain; only startPollingRunnable sets it and only
     * stopPollingRunnable clears it.
     */
    private boolean isPolling;
    @Inject AppState userDataSource;
    @Inject EventReporter yiStatistic;

    /**
     * Each run sends one device-info query; the next run is scheduled from that query's callbacks,
     * not here.
     */
    private Runnable pollingRunnable = new Runnable() {
        @Override public void run() {
            getTimelapsedProgress();
        }
    };

    /**
     * Shared by the single-button message dialogs in the start flow; neither callback does
     * anything.
     */
    private DialogClickListener dialogClickListener = new DialogClickListener() {

        @Override
        public void onRightClick(SimpleDialogFragment fragment) {

        }

        @Override
        public void onLeftClick(SimpleDialogFragment fragment) {

        }
    };

    public TimelapsedSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the device uid in the arguments so that initAntsCamera can read it in onCreate,
     * including after the system recreates the fragment.
     */
    public static TimelapsedSettingFragment newInstance(String uid) {
        TimelapsedSettingFragment timelapsedSettingFragment = new TimelapsedSettingFragment();
        Bundle data = new Bundle();
        data.putString("uid", uid);
        timelapsedSettingFragment.setArguments(data);
        return timelapsedSettingFragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before generateDataSet, which reads userDataSource, and
        // initAntsCamera has to come before it too, because generateDataSet reads mDeviceInfo and
        // hasValidService reads uid.
        PlayerComponentHolder.playerComponent.injectTimelapsedSetting(this);
        initAntsCamera();
        AntsLog.d(TAG, "---------------------TimelapsedSettingFragment------ onCreate");
        generateDataSet();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.s2, container, false);
        initView(v);
        return v;
    }

    /**
     * Builds the wheel contents once per creation; the hour count depends on the device ability
     * and the wheel count on region and cloud service, read at this moment.
     */
    private void generateDataSet() {
        if (mDeviceInfo.isAbilityEx("lapse_video")) {
            TIME_LAPSED_MAX_HOURS = 23;
        } else {
            TIME_LAPSED_MAX_HOURS = 12;
        }
        dayData = new String[TIME_LAPSED_MAX_DAYS + 1];
        for (int i = 0; i <= TIME_LAPSED_MAX_DAYS; i++) {
            dayData[i] = String.valueOf(i);
        }

        hourData = new String[TIME_LAPSED_MAX_HOURS + 1];
        for (int i = 0; i <= TIME_LAPSED_MAX_HOURS; i++) {
            hourData[i] = String.valueOf(i);
        }

        minuteData = new String[60];
        for (int i = 0; i < 60; i++) {
            minuteData[i] = String.valueOf(i);
        }

        // Overseas users without a bound, in-service cloud plan get only hour and minute wheels;
        // everyone else gets three. The defaults [0,2,0] and [2,0] both mean 2 hours, since each
        // index equals its value.
        if (userDataSource.isOverseas()) {
            if (hasValidService()) {
                dataSetShoot = Arrays.asList(dayData, hourData, minuteData);
                defaultSelectedPositionShoot = Arrays.asList(0, 2, 0);
            } else {
                dataSetShoot = Arrays.asList(hourData, minuteData);
                defaultSelectedPositionShoot = Arrays.asList(2, 0);
            }
        } else {
            dataSetShoot = Arrays.asList(dayData, hourData, minuteData);
            defaultSelectedPositionShoot = Arrays.asList(0, 2, 0);
        }

        defaultSelectedPositionTimelapsed = Collections.singletonList(18);
        generateDurationDateSet();
    }

    private void generateDurationDateSet() {
        // Shoots of 12 hours or more get an output range from shootDuration/8640 to
        // shootDuration/1440 seconds, inclusive. For 86400 s (one day): startIndex is 10,
        // 86400/1440 is 60, endIndex is 60 - 10 + 1 = 51, giving "10" to "60". At exactly 43200 s
        // it gives 5 to 30, the same as the shorter case.
        if (shootDuration >= 12 * 3600) {
            int startIndex = shootDuration / (5 * 1728);
            int endIndex = shootDuration / 1440 - startIndex + 1;
            secondsData = new String[endIndex];
            for (int i = 0; i < secondsData.length; i++) {
                secondsData[i] = String.valueOf(i + startIndex);
            }
        } else {
            // Shorter shoots use a fixed range of 5 to 30 seconds, 26 entries.
            secondsData = new String[26];
            for (int i = 0; i < secondsData.length; i++) {
                secondsData[i] = String.valueOf(i + 5);
            }
        }

        dataSetTimelapsed = Collections.singletonList(secondsData);
        // indexOf gives -1 when timelapsedDuration is not in the new range, for example the
        // initial value 0.
        defaultSelectedPositionTimelapsed =
                Collections.singletonList(indexOf(timelapsedDuration + "", secondsData));
    }

    /**
     * Splits a countdown into days, hours, minutes and seconds and shows only the largest units:
     * with days it prints days, hours and minutes; with hours, hours and minutes; otherwise
     * minutes, or seconds alone when under a minute. Example: 90061 s is 1 day, 1 hour, 1 minute
     * and 1 second, printed as day, hour and minute with the second dropped. The result is
     * prefixed with R.string.xX1 and a space.
     */
    private String getDayHourMinuteSeconds(int mTotalSeconds) {
        int day = mTotalSeconds / (24 * 60 * 60);
        int hour = (mTotalSeconds % (24 * 60 * 60)) / (60 * 60);
        int minute = (mTotalSeconds % (60 * 60)) / 60;
        int seconds = mTotalSeconds % 60;
        // Each unit picks one of two strings according to whether its count is greater than 1, so
        // a count of 0 or 1 uses the second string.
        String dayStr = day > 1 ? getString(R.string.wW1).toLowerCase() : getString(R.string.vW1).toLowerCase();
        String hourStr = hour > 1 ? getString(R.string.yW1).toLowerCase() : getString(R.string.xW1).toLowerCase();
        String minuteStr = minute > 1 ? getString(R.string.AW1).toLowerCase() : getString(R.string.zW1).toLowerCase();
        String secondsStr = seconds > 1 ? getString(R.string.DW1).toLowerCase() : getString(R.string.CW1).toLowerCase();
        String format;
        if (day > 0) {
            format = String.format(Locale.getDefault(), "%d %s %d %s %d %s", day, dayStr, hour,
                    hourStr, minute, minuteStr);
        } else if (hour > 0) {
            format = String.format(Locale.getDefault(), "%d %s %d %s", hour, hourStr, minute,
                    minuteStr);
        } else {
            if (minute > 0) {
                format = String.format(Locale.getDefault(), "%d %s", minute, minuteStr);
            } else {
                format = String.format(Locale.getDefault(), "%d %s", seconds, secondsStr);
            }
        }
        return getString(R.string.xX1) + " " + format;
    }

    /**
     * Turns the restored shootDuration back into wheel positions; because each entry equals its
     * index, the lookup finds the same number. Example: 93600 s gives days 1, hours 2, minutes 0,
     * so [1,2,0] with three wheels, or [2,0] with two, where the day part is dropped. It then
     * rebuilds the output range for that duration.
     */
    private void getDefaultPositions() {
        int days = shootDuration / (24 * 60 * 60);
        int hours = shootDuration % (24 * 60 * 60) / (60 * 60);
        int minutes = shootDuration % (60 * 60) / 60;
        int indexOfDay = indexOf(days + "", dayData);
        int indexOfHour = indexOf(hours + "", hourData);
        int indexOfMinute = indexOf(minutes + "", minuteData);

        if (userDataSource.isOverseas()) {
            if (hasValidService()) {
                defaultSelectedPositionShoot =
                        Arrays.asList(indexOfDay, indexOfHour, indexOfMinute);
            } else {
                defaultSelectedPositionShoot = Arrays.asList(indexOfHour, indexOfMinute);
            }
        } else {
            defaultSelectedPositionShoot = Arrays.asList(indexOfDay, indexOfHour, indexOfMinute);
        }

        generateDurationDateSet();
    }

    /**
     * Same split as getDayHourMinuteSeconds but without seconds or prefix; under one hour it
     * prints only minutes, so 5400 s gives 1 hour 30 minutes and 30 s gives 0 minutes.
     */
    private String getHourMinute(int mTotalSeconds) {
        int day = mTotalSeconds / (24 * 60 * 60);
        int hour = (mTotalSeconds % (24 * 60 * 60)) / (60 * 60);
        int minute = (mTotalSeconds % (60 * 60)) / 60;
        String dayStr = day > 1 ? getString(R.string.wW1).toLowerCase() : getString(R.string.vW1).toLowerCase();
        String hourStr = hour > 1 ? getString(R.string.yW1).toLowerCase() : getString(R.string.xW1).toLowerCase();
        String minuteStr = minute > 1 ? getString(R.string.AW1).toLowerCase() : getString(R.string.zW1).toLowerCase();
        String format;
        if (day > 0) {
            format = String.format(Locale.getDefault(), "%d %s %d %s %d %s", day, dayStr, hour,
                    hourStr, minute, minuteStr);
        } else if (hour > 0) {
            format = String.format(Locale.getDefault(), "%d %s %d %s", hour, hourStr, minute,
                    minuteStr);
        } else {
            format = String.format(Locale.getDefault(), "%d %s", minute, minuteStr);
        }
        return format;
    }

    /**
     * Converts wheel positions to seconds, picking the branch by list size matched against the
     * current data set: three shoot wheels, two shoot wheels, or the single output wheel. Example:
     * [0,2,30] on three wheels gives 2*3600 + 30*60 = 9000. A null list or a size that matches no
     * data set returns 0.
     */
    private int getTimeInSeconds(List<Integer> selectedPosition) {
        int secondsStr = 0;
        if (selectedPosition != null
                && selectedPosition.size() == 3
                && dataSetShoot != null
                && dataSetShoot.size() == 3) {
            secondsStr = Integer.parseInt(dayData[selectedPosition.get(0)]) * 24 * 60 * 60
                    + Integer.parseInt(hourData[selectedPosition.get(1)]) * 60 * 60
                    + Integer.parseInt(minuteData[selectedPosition.get(2)]) * 60;
        } else if (selectedPosition != null
                && selectedPosition.size() == 2
                && dataSetShoot != null
                && dataSetShoot.size() == 2) {
            secondsStr = Integer.parseInt(hourData[selectedPosition.get(0)]) * 60 * 60
                    + Integer.parseInt(minuteData[selectedPosition.get(1)]) * 60;
        } else if (selectedPosition != null
                && selectedPosition.size() == 1
                && dataSetTimelapsed != null
                && dataSetTimelapsed.size() == 1) {
            secondsStr = Integer.parseInt(secondsData[selectedPosition.get(0)]);
        }

        AntsLog.d(TAG, " secondsStr: " + secondsStr);

        return secondsStr;
    }

    private void initAntsCamera() {
        // Requires arguments carrying "uid", as set by newInstance. When the device is not found,
        // mDeviceInfo becomes null and mAntsCamera keeps its previous value.
        uid = getArguments().getString("uid");
        BaseApplication.Companion companion = BaseApplication.Companion;
        mDeviceInfo = companion.getInstance().appComponent.deviceDataSource().findDevice(uid);
        if (mDeviceInfo != null) {
            P2PDevice p2PDevice =
                    companion.getInstance().appComponent.deviceDataSource().getP2PDevice(mDeviceInfo);
            mAntsCamera = companion.getInstance().appComponent.deviceDataSource().createCamera(p2PDevice);
            // connect is called on every invocation, including the reconnect attempts made from
            // getTimelapsedProgress.
            mAntsCamera.connect();
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.BD).setOnClickListener(this);
        view.findViewById(R.id.Oj).setOnClickListener(this);
        view.findViewById(R.id.Pj).setOnClickListener(this);
        view.findViewById(R.id.Qj).setOnClickListener(this);
        bottomMaskView = view.findViewById(R.id.F2);
        tvTimelapsedRemindedTime = (TextView) view.findViewById(R.id.DD);
        tvShootTimeSelect = (TextView) view.findViewById(R.id.aD);
        tvTimelapsedSelect = (TextView) view.findViewById(R.id.FD);
        tvTimeLapsedEnable = (TextView) view.findViewById(R.id.Ff);
        llTimeLapsedEnable = (LinearLayout) view.findViewById(R.id.Oj);
        tvShootTimeLabel = (TextView) view.findViewById(R.id.ZC);
        tvTimelapsedLabel = (TextView) view.findViewById(R.id.CD);

        view.findViewById(R.id.k3).setOnClickListener(this);

        // Both durations are saved per device by appending the uid to the key; 0 is the default
        // when nothing was saved.
        shootDuration = SecurePreferences.getDefault()
                .getIntWithDefault("TIMELAPSED_SHOOT_DURATION" + uid, 0);
        timelapsedDuration = SecurePreferences.getDefault()
                .getIntWithDefault("TIMELAPSED_VIDEO_DURATION" + uid, 0);

        // Wheel defaults are recomputed only when both values were saved; otherwise the positions
        // from generateDataSet stay.
        if (shootDuration != 0 && timelapsedDuration != 0) {
            getDefaultPositions();
        }

        if (shootDuration != 0) {
            tvShootTimeSelect.setText(getHourMinute(shootDuration));
        }

        if (timelapsedDuration != 0) {
            // The label word depends on whether the count is greater than 1; onSelected and
            // checkTimelapsedDuration repeat the same choice.
            if (timelapsedDuration > 1) {
                tvTimelapsedSelect.setText(
                        String.format(Locale.getDefault(), "%d %s", timelapsedDuration, getString(R.string.DW1).toLowerCase()));
            } else {
                tvTimelapsedSelect.setText(
                        String.format(Locale.getDefault(), "%d %s", timelapsedDuration, getString(R.string.CW1).toLowerCase()));
            }
        }

        if (isTimehourglass) {
            enableLayout();
        }

        // If the camera's cached info already shows time left, the view goes straight into running
        // mode and polling starts with no delay.
        if (mAntsCamera.getCameraInfo() != null
                && mAntsCamera.getCameraInfo().deviceInfo != null
                && mAntsCamera.getCameraInfo().deviceInfo.v1_lapse_left_time != 0) {
            updateTimelapsedView(mAntsCamera.getCameraInfo().deviceInfo.v1_lapse_left_time);
            startPollingRunnable(0);
        }
    }

    /**
     * Applies the running-state look and disables both duration rows, as the non-zero branch of
     * updateTimelapsedView does, but leaves the countdown text and isCapturing untouched.
     */
    private void enableLayout() {
        tvTimeLapsedEnable.setSelected(true);
        tvTimeLapsedEnable.setText(R.string.zV1);
        llTimeLapsedEnable.setBackground(getResources().getDrawable(R.drawable.Gb));
        tvTimeLapsedEnable.setTextColor(getResources().getColor(R.color.s2));
        tvShootTimeLabel.setEnabled(false);
        tvShootTimeSelect.setEnabled(false);
        tvTimelapsedLabel.setEnabled(false);
        tvTimelapsedSelect.setEnabled(false);
    }

    /**
     * True only when the device has cloud info that is both bound and in service; it decides
     * between two and three shoot wheels and their labels.
     */
    private boolean hasValidService() {
        DeviceCloudInfo deviceCloudInfo =
                CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
        return deviceCloudInfo != null && deviceCloudInfo.hasBind() && deviceCloudInfo.isInService();
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.BD) {
            if (getActivity() != null) {
                TimelapsedSampleDialogFragment timelapsedSampleDialogFragment =
                        TimelapsedSampleDialogFragment.newInstance();
                timelapsedSampleDialogFragment.show(getFragmentManager());
            }
        } else if (v.getId() == R.id.Oj) {
            AntsLog.d("TimeLapsed", "----------------- 1");
            // The enable button's selected state doubles as the running flag: when unselected it
            // starts the flow, when selected it asks for confirmation, and the left button sends
            // CMD_OFF.
            if (!tvTimeLapsedEnable.isSelected()) {
                AntsLog.d("TimeLapsed", "----------------- 2");
                whetherOpenTimelapsed();
            } else {
                AntsLog.d("TimeLapsed", "----------------- 3");
                getHelper().showConfirmDialog(R.string.ZX1, R.string.iE0, R.string.AY1,
                        new DialogClickListener() {
                            @Override
                            public void onLeftClick(SimpleDialogFragment fragment) {
                                sendTimelapsedCtrl(CMD_OFF);
                            }

                            @Override
                            public void onRightClick(SimpleDialogFragment fragment) {

                            }
                        });
            }
        } else if (v.getId() == R.id.Pj) {
            if (!isCapturing) {
                showShootDurationDialog();
            } else {
                getHelper().showToast(R.string.kY1);
            }
        } else if (v.getId() == R.id.Qj) {
            if (!isCapturing) {
                showTimelapsedDialog();
            } else {
                getHelper().showToast(R.string.kY1);
            }
        } else if (v.getId() == R.id.k3) {
            ARouter.getInstance()
                    .build("/system/album")
                    .withBoolean("IS_TIMELAPSED", true)
                    .navigation();
        }
    }

    /**
     * Linear search by string equality; returns the first matching index, or -1 when the value is
     * absent.
     */
    private int indexOf(String value, String[] data) {
        int index = -1;
        for (int i = 0; i < data.length; i++) {
            if (value.equals(data[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Start flow. Locked accounts report an event, are sent to a purchase or feature page, and
     * stop there. Domestic users without an active bound plan whose saved shoot exceeds 12 hours
     * get the shoot picker again. Otherwise the camera is asked for its current state before
     * anything starts.
     */
    private void whetherOpenTimelapsed() {
        if (mAntsCamera == null) {
            return;
        }

        if (userDataSource.isTimelapseLocked()) {
            yiStatistic.create(getContext())
                    .event("TimeLapseRec_Clk")
                    .report();
            if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                CloudManager.getDefaultInstance()
                        .openCloudVipBuy("a127");
            } else {
                ARouter.getInstance().build("/system/cloud_feature")
                        .withString("INTENT_KEY_WEBLOAD_TITLE",
                                getString(R.string.Nn1))
                        .withString("extra", getString(R.string.Mn1))
                        .withString("EVENT_NAME",
                                "TimeLapseRec_FeaCampTry_Clk")
                        .withString("cloud_id", "a127")
                        .navigation();
            }
            return;
        }

        AntsLog.d("TimeLapsed", "----------------- 4");
        DeviceCloudInfo deviceCloudInfo =
                CloudManager.getDefaultInstance().findDeviceCloudInfo(mDeviceInfo.getUid());

        // True when cloud info exists, is in service and is bound.
        boolean isServiceEnd = deviceCloudInfo != null &&
                deviceCloudInfo.isInService() &&
                deviceCloudInfo.hasBind();

        if (!userDataSource.isOverseas() && !isServiceEnd && shootDuration > 12 * 3600) {
            showShootDurationDialog();
        } else {
            // unlocked view
            AntsLog.d("TimeLapsed", "----------------- 5");
            // The loading indicator stays until the device-info reply or error arrives.
            showLoading();
            mAntsCamera.getCommandHelper()
                    .getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                            AntsLog.d("TimeLapsed", "----------------- 6");
                            // End time in epoch seconds: now plus shootDuration. shootDuration *
                            // 1000 is int arithmetic; at the 7-day cap it is 604,800,000, within
                            // int range.
                            long endTime =
                                    (System.currentTimeMillis() + shootDuration * 1000) / 1000L;
                            int timesStamp = timelapsedDuration;

                            AntsLog.d(TAG, "obj: "
                                    + deviceInfo.v1_lapse_left_time
                                    + " endTime: "
                                    + endTime
                                    + " timelapsedTime: "
                                    + timesStamp);

                            dismissLoading();
                            // A start is refused while the pan-tilt unit is cruising or motion
                            // tracking, with a message naming which one (or both). The
                            // unset-duration check and the already-running check only come after
                            // these.
                            AVIOCTRLDEFs.SMsgAVIoctrlPTZInfoResp pizInfo = deviceInfo.pizInfo;
                            if (pizInfo != null
                                    && pizInfo.curiseState == 1
                                    && pizInfo.motionTrackState == 1) {
                                getHelper().showSingleButtonMessageDialog(
                                        StringFormatUtils.format2(getString(R.string.gY1),
                                                getString(R.string.aD0)),
                                        R.string.aT1, dialogClickListener);
                            } else if (pizInfo != null && pizInfo.curiseState == 1) {
                                getHelper().showSingleButtonMessageDialog(
                                        StringFormatUtils.format2(getString(R.string.gY1),
                                                getString(R.string.BA0)),
                                        R.string.aT1, dialogClickListener);
                            } else if (pizInfo != null && pizInfo.motionTrackState == 1) {
                                getHelper().showSingleButtonMessageDialog(
                                        StringFormatUtils.format2(getString(R.string.gY1),
                                                getString(R.string.ZC0)),
                                        R.string.aT1, dialogClickListener);
                            } else if (shootDuration == 0
                                    || timelapsedDuration == 0) {
                                getHelper().showSingleButtonDialogById(R.string.lY1, R.string.zn1,
                                        dialogClickListener);
                            } else if (deviceInfo.v1_lapse_left_time == 0) {
                                //Start timelapse

                                showLoading();
                                BaseApplication.getInstance().appComponent.deviceDataSource()
                                        .startTimelapsedPhotography(uid, String.valueOf(endTime), String.valueOf(timesStamp),
                                                new CommonObserver<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean aBoolean) {
                                                        dismissLoading();
                                                        if (aBoolean) {
                                                            sendTimelapsedCtrl(CMD_ON);
                                                        } else {
                                                            getHelper().showToast(R.string.mY1);
                                                        }
                                                    }
                                                });
                            } else {
                                // A non-zero left time means a recording is already running on the
                                // device.
                                getHelper().showToast(R.string.iY1);
                            }
                        }

                        @Override
                        public void onError(int msgId) {
                            AntsLog.d(TAG, "onError: " + msgId);
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * Builds a new single-wheel picker each time from the current output range and position;
     * onSelected tells the two dialogs apart by comparing with this field.
     */
    private void showTimelapsedDialog() {
        timelapsedDurationDialog = new WheelPickerDialogFragment()
                .setDataSet(dataSetTimelapsed)
                .setDefaultSelectedPositions(defaultSelectedPositionTimelapsed)
                .setLabels(Collections.singletonList(getString(R.string.CW1)))
                .setOnSelectListener(this)
                .setRepeatDayShow(false)
                .setCyclic(false)
                .setBottomButton(false);
        timelapsedDurationDialog.show(getFragmentManager(), "timelapsedDurationDialog");
    }

    /**
     * Uses three labels or two according to the same overseas and cloud-service test that built
     * dataSetShoot. Only this picker registers the scroll listener, which keeps the duration
     * within its limits as the wheels move.
     */
    private void showShootDurationDialog() {
        shootDurationDialog = new WheelPickerDialogFragment()
                .setDataSet(dataSetShoot)
                .setDefaultSelectedPositions(defaultSelectedPositionShoot)
                .setLabels(userDataSource.isOverseas() ?
                        hasValidService() ? Arrays.asList(
                                        getString(R.string.vW1),
                                        getString(R.string.xW1),
                                        getString(R.string.zW1)) :
                                Arrays.asList(getString(R.string.xW1),
                                        getString(R.string.zW1)) :
                        Arrays.asList(getString(R.string.vW1),
                                getString(R.string.xW1), getString(R.string.zW1)))
                .setOnSelectListener(this)
                .setRepeatDayShow(false)
                .setOnWheelViewScrolledListener(this)
                .setCyclic(false)
                .setBottomButton(false);
        shootDurationDialog.show(getFragmentManager(), "shootDurationDialog");
    }

    public void setTimelapsedListener(TimelapseListener mTimelapsedListener) {
        this.mTimelapsedListener = mTimelapsedListener;
    }

    public void setTimehourglass(boolean isGlass) {
        this.isTimehourglass = isGlass;
    }

    /**
     * Called by the host when the device connects. A non-zero left time puts the view in running
     * mode and starts polling at once; this does nothing more if polling already runs.
     */
    public void onDeviceConnected(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
        if (obj != null && obj.v1_lapse_left_time != 0) {
            AntsLog.d(TAG,
                    " onDeviceConnected: .. " + isAdded() + " leftTime: " + obj.v1_lapse_left_time);
            updateTimelapsedView(obj.v1_lapse_left_time);
            startPollingRunnable(0);
        }
    }

    // Queries the remaining time-lapse time and keeps polling while recording is running.
    private void getTimelapsedProgress() {
        AntsLog.d(TAG, "getTimelapsedProgress  ");
        AntsLog.d("getDeviceInfo", "----------------- 7 ");
        if (mAntsCamera == null || !mAntsCamera.isConnected()) {
            initAntsCamera();
        }
        AntsLog.d("getDeviceInfo", "----------------- 8 ");
        mAntsCamera.getCommandHelper()
                .getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                        AntsLog.d("getDeviceInfo", "----------------- 9 ");
                        if (deviceInfo != null) {
                            AntsLog.d("getDeviceInfo", "----------------- 10 ");
                            AntsLog.d(TAG, "v1_lapse_left_time: " + deviceInfo.v1_lapse_left_time);
                            // Zero left time ends the loop; the finish notification depends on the
                            // saved flag set when this class started the recording.
                            if (deviceInfo.v1_lapse_left_time == 0) {
                                stopPollingRunnable();
                                if (SecurePreferences.getDefault()
                                        .getBooleanWithDefault("pref_key_timelapsed" + uid, false)) {
                                    notifyTimeLapseFinish();
                                }
                            } else {
                                AntsLog.d("getDeviceInfo", "----------------- 11 ");
                                // Each poll schedules the next one itself while isPolling is true,
                                // so the chain continues every DELAY_MILLIS while the left time is
                                // non-zero, and also after errors, until stopPollingRunnable.
                                if (isPolling) {
                                    mHandler.postDelayed(pollingRunnable, DELAY_MILLIS);
                                }
                            }
                            // The view and listener are updated on every non-null response,
                            // including the final zero.
                            updateTimelapsedView(deviceInfo.v1_lapse_left_time);
                            if (mTimelapsedListener != null) {
                                mTimelapsedListener.onLeftTimeChanged(deviceInfo.v1_lapse_left_time);
                            }
                        }
                        // This also clears the loading indicator that the start branch of
                        // sendTimelapsedCtrl leaves showing.
                        dismissLoading();
                    }

                    @Override
                    public void onError(int msgId) {
                        AntsLog.d(TAG, "onError: " + msgId);
                        if (isPolling) {
                            mHandler.postDelayed(pollingRunnable, DELAY_MILLIS);
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * Posts the first poll after delayMillis and marks polling active; a second call while active
     * does nothing, so at most one chain runs.
     */
    private void startPollingRunnable(long delayMillis) {
        AntsLog.d(TAG, "startPollingRunnable isPolling： " + isPolling);

        if (isPolling) {
            return;
        }

        mHandler.postDelayed(pollingRunnable, delayMillis);
        isPolling = true;
    }

    /**
     * Resets the view to idle before clearing, so stopping always shows the stopped state.
     * removeCallbacksAndMessages(null) drops every pending post on mHandler.
     */
    private void stopPollingRunnable() {
        AntsLog.d(TAG, "stopPollingRunnable isPolling： " + isPolling);
        if (!isPolling) {
            return;
        }

        updateTimelapsedView(0);

        mHandler.removeCallbacksAndMessages(null);
        isPolling = false;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Polling stops here as well as in onDestroy. onResume does not restart it; it starts
        // again only through initView, onDeviceConnected or a new start command.
        stopPollingRunnable();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        stopPollingRunnable();
    }

    @Override
    public void onSelected(WheelPickerDialogFragment dialogFragment, List<Integer> selectedPosition,
            String selectedDays) {
        if (dialogFragment == shootDurationDialog) {
            // When the picker's right button shows R.string.cY0, a cloud purchase opens and the
            // choice is not applied.
            if (getString(R.string.cY0).equals(
                    dialogFragment.getRightTvText())) {
                CloudManager.getDefaultInstance()
                        .openPurchaseForCloud("a40");
                return;
            }

            // This keeps the listener's own list, so the set calls below change that list in
            // place.
            defaultSelectedPositionShoot = selectedPosition;

            DeviceCloudInfo deviceCloudInfo =
                    CloudManager.getDefaultInstance().findDeviceCloudInfo(mDeviceInfo.getUid());
            boolean isServiceEnd = deviceCloudInfo != null &&
                    deviceCloudInfo.isInService() &&
                    deviceCloudInfo.hasBind();

            // Domestic users without an active bound plan are capped at 12 hours. With three
            // wheels, any day, an hour over 12, or 12 hours plus minutes becomes [0,12,0]. With
            // two wheels, only the last hour entry with non-zero minutes becomes [12,0]. Example:
            // [0,13,5] becomes [0,12,0], so 43200 s is saved.
            if (!userDataSource.isOverseas() && !isServiceEnd) {
                if (selectedPosition != null && selectedPosition.size() == 3 && dataSetShoot != null && dataSetShoot.size() == 3) {
                    if (selectedPosition.get(0) != 0
                            || selectedPosition.get(1) > 12
                            || (selectedPosition.get(1) == 12
                            && selectedPosition.get(2) != 0)) {
                        defaultSelectedPositionShoot.set(0, 0);
                        defaultSelectedPositionShoot.set(1, 12);
                        defaultSelectedPositionShoot.set(2, 0);
                    }
                } else if (selectedPosition != null
                        && selectedPosition.size() == 2
                        && dataSetShoot != null
                        && dataSetShoot.size() == 2) {
                    if (selectedPosition.get(0) == (hourData.length - 1)
                            && selectedPosition.get(1) != 0) {
                        defaultSelectedPositionShoot.set(0, 12);
                        defaultSelectedPositionShoot.set(1, 0);
                    }
                }
            }

            // Saves the new shoot duration, rebuilds the output range, and then pulls the output
            // length into it; checkTimelapsedDuration reads secondsData, so the rebuild must come
            // first.
            shootDuration = getTimeInSeconds(defaultSelectedPositionShoot);
            SecurePreferences.getDefault().putInt("TIMELAPSED_SHOOT_DURATION" + uid, shootDuration);
            tvShootTimeSelect.setText(getHourMinute(shootDuration));
            generateDurationDateSet();
            checkTimelapsedDuration();
        } else if (dialogFragment == timelapsedDurationDialog) {
            defaultSelectedPositionTimelapsed = selectedPosition;
            // The single wheel maps through secondsData, so position 3 in the 5-to-30 range gives
            // 8 seconds.
            timelapsedDuration = getTimeInSeconds(selectedPosition);
            SecurePreferences.getDefault()
                    .putInt("TIMELAPSED_VIDEO_DURATION" + uid, timelapsedDuration);
            if (timelapsedDuration > 1) {
                tvTimelapsedSelect.setText(
                        String.format(Locale.getDefault(), "%d %s", timelapsedDuration, getString(R.string.DW1).toLowerCase()));
            } else {
                tvTimelapsedSelect.setText(
                        String.format(Locale.getDefault(), "%d %s", timelapsedDuration, getString(R.string.CW1).toLowerCase()));
            }
        }
    }

    /**
     * If the saved output length falls outside the current range, it is reset to the range's first
     * value and saved. Example: after picking one day the range is 10 to 60, so an earlier 5
     * becomes 10.
     */
    private void checkTimelapsedDuration() {
        if (timelapsedDuration < Integer.parseInt(secondsData[0])
                || timelapsedDuration > Integer.parseInt(secondsData[secondsData.length - 1])) {
            timelapsedDuration = Integer.parseInt(secondsData[0]);
            defaultSelectedPositionTimelapsed =
                    Collections.singletonList(indexOf(timelapsedDuration + "", secondsData));
            SecurePreferences.getDefault()
                    .putInt("TIMELAPSED_VIDEO_DURATION" + uid, timelapsedDuration);
            if (timelapsedDuration > 1) {
                tvTimelapsedSelect.setText(
                        String.format(Locale.getDefault(), "%d %s", timelapsedDuration, getString(R.string.DW1).toLowerCase()));
            } else {
                tvTimelapsedSelect.setText(
                        String.format(Locale.getDefault(), "%d %s", timelapsedDuration, getString(R.string.CW1).toLowerCase()));
            }
        }
    }

    /**
     * Runs as the shoot wheels move. For domestic owners who are not locked and have no active
     * plan, passing 12 hours reveals a center link to the cloud feature page. The wheels are then
     * nudged to keep the value in bounds.
     */
    @Override
    public void onWheelScrolled(WheelPickerDialogFragment dialogFragment,
            List<WheelView> wheelViews) {
        if (!isAdded()) {
            return;
        }
        if (dialogFragment == shootDurationDialog) {
            DeviceCloudInfo deviceCloudInfo =
                    CloudManager.getDefaultInstance().findDeviceCloudInfo(mDeviceInfo.getUid());

            boolean isServiceEnd = deviceCloudInfo != null &&
                    deviceCloudInfo.isInService() &&
                    deviceCloudInfo.hasBind();

            if (!userDataSource.isOverseas() && mDeviceInfo.isMyDevice() && !isServiceEnd
                    && !userDataSource.isTimelapseLocked()
                    && (wheelViews.get(0).getCurrentItem() > 0
                    || wheelViews.get(1).getCurrentItem() > 12
                    || (wheelViews.get(1).getCurrentItem() == 12
                    && wheelViews.get(2).getCurrentItem() != 0))) {
                dialogFragment.setCenterText(getString(R.string.vj));
                dialogFragment.setCenterTextViewVisibility(View.VISIBLE);
                dialogFragment.setCenterOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/system/cloud_feature")
                                .withString("INTENT_KEY_WEBLOAD_TITLE",
                                        getString(R.string.On1))
                                .withString("extra",
                                        getString(R.string.Ln1))
                                .navigation();
                    }
                });
            } else {
                dialogFragment.setCenterTextViewVisibility(View.GONE);
            }

            // Day 7 is the maximum, so hours and minutes are scrolled back to 0 to hold exactly 7
            // days.
            if (wheelViews.get(0).getCurrentItem() == 7 && wheelViews.size() > 2) {
                wheelViews.get(1).scroll(0 - wheelViews.get(1).getCurrentItem(), 10);
                wheelViews.get(2).scroll(0 - wheelViews.get(2).getCurrentItem(), 10);
            }

            // With three wheels, a duration of 0 days, 0 hours and 0 minutes is pushed to one
            // minute.
            if (wheelViews.get(0).getCurrentItem() == 0
                    && wheelViews.get(1).getCurrentItem() == 0
                    && wheelViews.size() > 2
                    && wheelViews.get(2).getCurrentItem() <= 0) {
                wheelViews.get(2).scroll(1, 10);
            }

            // With two wheels, an hour of 0 moves the minute wheel to 10, which makes 10 minutes
            // the shortest choice.
            if (wheelViews.get(0).getCurrentItem() == 0
                    && wheelViews.get(1).getCurrentItem() == 0
                    && wheelViews.size() == 2) {
                wheelViews.get(1).scroll(10 - wheelViews.get(1).getCurrentItem(), 10);
            }

            // With two wheels, an hour of 12 forces the minutes to 0.
            if (wheelViews.get(0).getCurrentItem() == 12 && wheelViews.size() == 2) {
                wheelViews.get(1).scroll(0 - wheelViews.get(1).getCurrentItem(), 10);
            }
        }
    }

    /**
     * Sends the on or off state to the camera and handles its reply; does nothing when no camera
     * was created.
     */
    private void sendTimelapsedCtrl(final int cmd) {
        if (mAntsCamera != null) {
            showLoading();
            mAntsCamera.getCommandHelper()
                    .setTimelapsedState(cmd,
                            new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                                @Override public void onResult(
                                        AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {

                                    AntsLog.d(TAG, " sMsgAVIoctrlDeviceInfoResp: "
                                            + sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                                    AntsLog.d("getDeviceInfo", " sMsgAVIoctrlDeviceInfoResp: "
                                            + sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);

                                    // Start: polling begins after 500 ms, and a per-device flag is
                                    // saved so that the poll loop later treats the end as a finish
                                    // of this recording. The loading indicator is left for the
                                    // first poll to clear.
                                    if (cmd == CMD_ON) {
                                        isCapturing = true;
                                        startPollingRunnable(DELAY_MILLIS_QUICK);

                                        SecurePreferences.getDefault()
                                                .putBoolean("pref_key_timelapsed" + uid, true);
                                    } else {
                                        // Stop: polling halts, the backend status for the uid is
                                        // updated with "5", and the button returns to its idle
                                        // colors; loading is dismissed here and again in the
                                        // backend callback.
                                        isCapturing = false;
                                        stopPollingRunnable();
                                        notifyTimeLapseFinish();
                                        BaseApplication.getInstance().appComponent.deviceDataSource()
                                                .updateStatus(uid, "5",
                                                        new CommonObserver<Boolean>() {
                                                            @Override
                                                            public void onNext(Boolean aBoolean) {
                                                                AntsLog.d(TAG,
                                                                        " stopTimelapsedPhotographyByUID: "
                                                                                + aBoolean);
                                                                dismissLoading();
                                                            }
                                                        });

                                        llTimeLapsedEnable.setBackground(
                                                getResources().getDrawable(R.drawable.c8));
                                        tvTimeLapsedEnable.setTextColor(
                                                getResources().getColor(R.color.Wb));
                                        dismissLoading();
                                    }

                                    // Both branches then show the camera's reported left time and
                                    // pass it to the listener.
                                    updateTimelapsedView(sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);

                                    if (mTimelapsedListener != null) {
                                        mTimelapsedListener.onLeftTimeChanged(
                                                sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                                    }
                                }

                                @Override public void onError(int msgId) {
                                    dismissLoading();
                                    AntsLog.d(TAG, " failed");
                                }
                            });
        }
    }

    private void notifyTimeLapseFinish() {
    }

    /**
     * Public so the host can push left time. 0 shows the idle layout and clears isCapturing; any
     * other value shows the running layout and sets isCapturing. A positive value shows a
     * countdown, -1 shows the saved shoot duration, and other negatives hide the countdown. Calls
     * while the fragment is not added are only logged.
     */
    public void updateTimelapsedView(int leftTime) {
        if (isAdded() && !isDetached()) {
            if (leftTime == 0) {
                isCapturing = false;
                tvTimelapsedRemindedTime.setVisibility(View.GONE);
                tvTimelapsedRemindedTime.setText("");

                llTimeLapsedEnable.setBackground(getResources().getDrawable(R.drawable.c8));
                tvTimeLapsedEnable.setTextColor(getResources().getColor(R.color.Wb));
                tvTimeLapsedEnable.setSelected(false);
                tvTimeLapsedEnable.setText(R.string.DX1);
                llTimeLapsedEnable.setBackground(getResources().getDrawable(R.drawable.c8));
                tvTimeLapsedEnable.setTextColor(getResources().getColor(R.color.Wb));
                tvShootTimeLabel.setEnabled(true);
                tvShootTimeSelect.setEnabled(true);
                tvTimelapsedLabel.setEnabled(true);
                tvTimelapsedSelect.setEnabled(true);
            } else {
                tvTimeLapsedEnable.setSelected(true);
                tvTimeLapsedEnable.setText(R.string.zV1);
                llTimeLapsedEnable.setBackground(getResources().getDrawable(R.drawable.Gb));
                tvTimeLapsedEnable.setTextColor(getResources().getColor(R.color.s2));
                tvShootTimeLabel.setEnabled(false);
                tvShootTimeSelect.setEnabled(false);
                tvTimelapsedLabel.setEnabled(false);
                tvTimelapsedSelect.setEnabled(false);
                if (leftTime > 0) {
                    tvTimelapsedRemindedTime.setText(getDayHourMinuteSeconds(leftTime));
                    tvTimelapsedRemindedTime.setVisibility(View.VISIBLE);
                } else if (leftTime == -1) {
                    tvTimelapsedRemindedTime.setText(
                            getString(R.string.xX1) + " " + getHourMinute(shootDuration));
                    tvTimelapsedRemindedTime.setVisibility(View.VISIBLE);
                } else {
                    tvTimelapsedRemindedTime.setVisibility(View.GONE);
                }

                isCapturing = true;
            }
        } else {
            AntsLog.d(TAG, " fragment is detached");
        }
    }

    /**
     * Shows or hides the mask and removes any click listener on it; does nothing before
     * onCreateView has set bottomMaskView.
     */
    public void showBottomMaskView(Boolean isMaskShow) {
        if (bottomMaskView != null) {
            bottomMaskView.setOnClickListener(null);
            bottomMaskView.setVisibility(isMaskShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receives the left time after each poll response and after each on or off reply from the
     * camera.
     */
    public interface TimelapseListener {
        void onLeftTimeChanged(int timelapseTime);
    }
}
