/*
 * Lets the user pick a total shooting time and a final clip length for a camera's time-lapse
 * recording, stores both per device, and starts or stops the recording on the camera. The wheel
 * picker tables are built from the device's abilities, and the clip-length table is rebuilt
 * whenever the shooting time changes. Starting a recording checks the camera's pan/tilt state and
 * whether a time-lapse is already running, registers the job with the server, and then sends the
 * on command. While a recording runs, a handler polls the camera for the seconds left and updates
 * the switch, the pickers and the host activity.
 */
package com.dorvania.yicamera.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.YiHttpManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.db.DevicesManager;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.devicefunction.timelapse.TimelapsedSampleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kankan.wheel.widget.WheelView;

import api.yi.ApiCallback;

/**
 * Acts as the click listener for its own views and as the select and scroll listener for both
 * wheel dialogs, telling the dialogs apart by comparing against the two stored instances.
 */
public class TimelapsedSettingFragment extends BaseFragment implements View.OnClickListener, WheelPickerDialogFragment.OnSelectListener, WheelPickerDialogFragment.OnWheelViewScrolledListener {
    protected AntsCamera mAntsCamera;
    protected DeviceInfo mDeviceInfo;
    private static final int TIME_LAPSED_MAX_DAYS = 7; //最大值默认: 7日
    /**
     * This is an instance field because generateDataSet sets it to 23 or 12 before it sizes the
     * hour column.
     */
    private int TIME_LAPSED_MAX_HOURS = 12; //最大值默认: 12时，支持LAPSE_VIDEO时最大23
    private static final String TAG = "TimelapsedSettingFragment";
    protected String uid;
    /**
     * Passed as the command value to setTimelapsedState; sendTimelapsedCtrl treats any value other
     * than CMD_ON as a stop.
     */
    private static final int CMD_ON = 2;
    private static final int CMD_OFF = 1;
    /**
     * Gap between polls while a recording runs; the quick delay is used only for the first poll
     * after a start or reconnect.
     */
    private static final int DELAY_MILLIS = 5000;//轮询间隔
    private static final int DELAY_MILLIS_QUICK = 500;
    private TextView tvShootTimeSelect;
    private TextView tvShootTimeLabel;
    private TextView tvTimelapsedLabel;
    private TextView tvTimelapsedSelect;
    private TextView tvTimeLapsedEnable;
    private TextView tvTimelapsedRemindedTime;
    private WheelPickerDialogFragment shootDurationDialog;
    private WheelPickerDialogFragment timelapsedDurationDialog;
    private List<String[]> dataSetShoot;
    private String[] dayData;
    private String[] hourData;
    private String[] minuteData;
    private List<String[]> dataSetTimelapsed;
    private String[] secondsData;
    private List<Integer> defaultSelectedPositionShoot;
    private List<Integer> defaultSelectedPositionTimelapsed;
    /**
     * Total shooting time in seconds, where 0 means not chosen yet; for example, two hours is
     * 7200.
     */
    private int shootDuration; //定时拍摄总时长
    /**
     * Final clip length in seconds, taken directly from the single-column picker.
     */
    private int timelapsedDuration;//延时摄影时长
    /**
     * True while the camera reports time left; it blocks both picker dialogs in onClick.
     */
    private boolean isCapturing;
    /**
     * Guards against posting the polling runnable twice; it is set on start and cleared on stop.
     */
    private boolean isPolling;
    /**
     * Built with no arguments, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler();
    private Runnable pollingRunnable = new Runnable() {
        @Override
        public void run() {
            getTimelapsedProgress();
        }
    };

    /**
     * The uid is stored under the key "uid", which onCreate reads back.
     */
    public static TimelapsedSettingFragment newInstance(String uid) {
        TimelapsedSettingFragment bundleFragment = new TimelapsedSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundleFragment.setArguments(bundle);
        return bundleFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, so the fragment must be created through newInstance.
        uid = getArguments().getString("uid");
        mDeviceInfo = DevicesManager.getInstance().findByUid(uid);
        // For an unknown uid, mAntsCamera stays null, and whetherOpenTimelapsed and
        // sendTimelapsedCtrl then do nothing.
        if (mDeviceInfo != null) {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo.toP2PDevice());
            mAntsCamera.connect();
        }
        // This runs before initView loads the saved durations, so the first clip-length table is
        // always built with shootDuration still 0.
        generateDataSet();
    }

    private void generateDataSet() {
        // LAPSE_VIDEO devices get hours 0–23 and others 0–12. An unknown uid gets 0–12.
        if (mDeviceInfo != null && mDeviceInfo.isAbilityEx(PlatformConst.Abilities.LAPSE_VIDEO)) {
            TIME_LAPSED_MAX_HOURS = 23;
        } else {
            TIME_LAPSED_MAX_HOURS = 12;
        }
        // Each column holds the strings "0" to the maximum, so a picker index equals the value it
        // shows, and code elsewhere relies on that.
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
        dataSetShoot = Arrays.asList(dayData, hourData, minuteData);
        // Day 0, hour index 2 and minute 0 equal two hours, because the index equals the value.
        defaultSelectedPositionShoot = Arrays.asList(0, 2, 0);//默认2h
        defaultSelectedPositionTimelapsed = Collections.singletonList(18);

        // Replaces the single-entry default just set with the index of timelapsedDuration in the
        // new table, or -1 when that value is not in it.
        generateDurationDateSet();
    }

    /**
     * Builds the clip-length choices in seconds from shootDuration and reselects the current clip
     * length in that list.
     */
    private void generateDurationDateSet() {
        int videoDuration = shootDuration;
        // 拍摄时长不少于12小时时，可选时长随拍摄时长变化
        if (videoDuration >= 43200) {
            // The bounds scale with the shooting time. At 43200 s (12 h), min is 5 and max is 30,
            // which gives 26 entries. At 86400 s (1 day), the range is 10 to 60, which gives 51
            // entries.
            int min = (videoDuration / 8640);
            int max = (videoDuration / 1440);
            secondsData = new String[max - min + 1];

            for (int i = 0; i < max - min + 1; i++) {
                secondsData[i] = String.valueOf(i + min);
            }
        } else {
            // Below 12 hours, the list is fixed at 5 to 30 seconds.
            secondsData = new String[26];
            for (int i = 0; i < 26; i++) {
                secondsData[i] = String.valueOf(i + 5);
            }
        }
        dataSetTimelapsed = Collections.singletonList(secondsData);

        defaultSelectedPositionTimelapsed = Collections.singletonList(indexOf(timelapsedDuration + "", secondsData));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.Nk, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.L01).setOnClickListener(this);
        view.findViewById(R.id.uK).setOnClickListener(this);
        view.findViewById(R.id.GZ).setOnClickListener(this);
        view.findViewById(R.id.HZ).setOnClickListener(this);
        tvTimelapsedRemindedTime = view.findViewById(R.id.O01);
        tvShootTimeSelect = view.findViewById(R.id.eZ0);
        tvTimelapsedSelect = view.findViewById(R.id.Q01);
        tvTimeLapsedEnable = view.findViewById(R.id.uK);
        tvShootTimeLabel = view.findViewById(R.id.dZ0);
        tvTimelapsedLabel = view.findViewById(R.id.N01);
        view.findViewById(R.id.da).setOnClickListener(this);

        // Both durations are stored per uid, and a default of 0 means the user never picked one.
        shootDuration = SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_SHOOT_DURATION" + uid, 0);
        timelapsedDuration = SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_VIDEO_DURATION" + uid, 0);
        // Picker positions are restored only when both values exist; otherwise the constructor
        // defaults stay.
        if (shootDuration != 0 && timelapsedDuration != 0) {
            getDefaultPositions();
        }

        if (shootDuration != 0) {
            tvShootTimeSelect.setText(getHourMinute(shootDuration));
        }
        if (timelapsedDuration != 0) {
            tvTimelapsedSelect.setText(String.format(Locale.getDefault(), "%d%s", timelapsedDuration, getString(R.string.rO0)));

        }
    }

    /**
     * Turns the saved shootDuration into day, hour and minute indices. For example, 7200 s gives
     * day 0, hour 2 and minute 0, so the indices are (0, 2, 0). A stored hour that the hour column
     * does not hold gives index -1.
     */
    private void getDefaultPositions() {
        int videoDuration = shootDuration;
        int day = videoDuration / 86400;
        int hour = videoDuration % 86400 / 3600;
        int min = videoDuration % 3600 / 60;
        int dayIndex = indexOf(day + "", dayData);
        int hourIndex = indexOf(hour + "", hourData);
        int minuteIndex = indexOf(min + "", minuteData);
        if (mDeviceInfo.isAbilityEx(PlatformConst.Abilities.LAPSE_VIDEO)) {
            defaultSelectedPositionShoot = Arrays.asList(dayIndex, hourIndex, minuteIndex);
        } else {
            // Without LAPSE_VIDEO the picker still has day, hour and minute columns.
            defaultSelectedPositionShoot = Arrays.asList(dayIndex, hourIndex, minuteIndex);
        }

        // Rebuilds the clip-length list, because its range depends on the restored shooting time.
        generateDurationDateSet();
    }

    /**
     * Does a linear search by string equality and returns -1 when the value is not found.
     */
    private int indexOf(String value, String[] array) {
        for (int i = 0; i < array.length; i++) {
            if (value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps picker positions back to seconds through the string tables. The size of the list picks
     * the layout: three columns are days, hours and minutes, and one column is clip seconds. For
     * example, (1, 2, 30) gives ((1·1440) + 2·60 + 30)·60 = 95400. Any other shape returns 0.
     */
    private int getTimeInSeconds(List<Integer> selectedPositions) {
        int secondsStr = 0;
        if (selectedPositions != null && selectedPositions.size() == 3 && null != dataSetShoot && dataSetShoot.size() == 3) {
            secondsStr = (Integer.parseInt(dayData[selectedPositions.get(0)]) * 24 * 60 + Integer.parseInt(hourData[selectedPositions.get(1)]) * 60 + Integer.parseInt(minuteData[selectedPositions.get(2)])) * 60;
        } else if (selectedPositions != null && selectedPositions.size() == 2 && null != dataSetShoot && dataSetShoot.size() == 2) {
            secondsStr = (Integer.parseInt(hourData[selectedPositions.get(0)]) * 60 + Integer.parseInt(minuteData[selectedPositions.get(1)])) * 60;
        } else if (selectedPositions != null && selectedPositions.size() == 1 && null != dataSetTimelapsed && dataSetTimelapsed.size() == 1) {
            secondsStr = Integer.parseInt(secondsData[selectedPositions.get(0)]);
        }
        AntsLog.d(TAG, " secondsStr: " + secondsStr);
        return secondsStr;
    }

    /**
     * Formats seconds down to whole minutes and leaves out leading zero units. For example, 90000
     * gives 1 day, 1 hour, 0 minutes, and 300 gives 5 minutes.
     */
    private String getHourMinute(int videoDuration) {//seconds
        int day = videoDuration / 86400;
        int hour = videoDuration % 86400 / 3600;
        int min = videoDuration % 3600 / 60;
        String time;
        if (day > 0) {
            time = String.format(Locale.getDefault(), "%d%s%d%s%d%s", day, getString(R.string.oO0), hour, getString(R.string.pO0), min, getString(R.string.qO0));
        } else if (hour > 0) {
            time = String.format(Locale.getDefault(), "%d%s%d%s", hour, getString(R.string.pO0), min, getString(R.string.qO0));
        } else {
            time = String.format(Locale.getDefault(), "%d%s", min, getString(R.string.qO0));
        }
        return time;
    }

    /**
     * Seconds are shown only when less than a minute is left. For example, 3725 s shows 1 hour 2
     * minutes, and 45 s shows 45 seconds. A label string is appended after a space.
     */
    private String getDayHourMinuteSeconds(int videoDuration) {//剩余时间提示信息
        int day = videoDuration / 86400;
        int hour = videoDuration % 86400 / 3600;
        int min = videoDuration % 3600 / 60;
        int seconds = videoDuration % 60;
        String time;
        if (day > 0) {
            time = String.format(Locale.getDefault(), "%d%s%d%s%d%s", day, getString(R.string.oO0), hour, getString(R.string.pO0), min, getString(R.string.qO0));
        } else if (hour > 0) {
            time = String.format(Locale.getDefault(), "%d%s%d%s", hour, getString(R.string.pO0), min, getString(R.string.qO0));
        } else if (min > 0) {
            time = String.format(Locale.getDefault(), "%d%s", min, getString(R.string.qO0));
        } else {
            time = String.format(Locale.getDefault(), "%d%s", seconds, getString(R.string.rO0));
        }
        return time + " " + getString(R.string.pM0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the album with a flag that marks the time-lapse file list.
        if (id == R.id.da) {//查看文件列表
            Intent intent = new Intent(getActivity(), AlbumActivity.class);
            intent.putExtra("IS_TIMELAPSED", true);
            startActivity(intent);
        } else if (id == R.id.L01) { //延时摄影示例视频
            if (null != getActivity()) {
                TimelapsedSampleDialogFragment.newInstance().show(getFragmentManager());
            }
        } else if (id == R.id.uK) { //延时摄影开关
            // The selected state of the switch is set only by updateTimelapsedView, so it reflects
            // the camera's last reported state.
            if (!tvTimeLapsedEnable.isSelected()) {
                whetherOpenTimelapsed();
            } else {
                ((ActivityHelper) getHelper()).showConfirmDialog(R.string.sM0, R.string.jM0, R.string.tM0, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialogFragment) {
                        sendTimelapsedCtrl(CMD_OFF);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialogFragment) {
                    }
                });
            }
        } else if (id == R.id.GZ) {  //选择定时拍摄时长
            // The pickers stay closed while capturing, so the durations cannot change during a
            // running recording.
            if (!isCapturing) {
                showShootDurationDialog();
            } else {
                ((ActivityHelper) getHelper()).showToast(R.string.kM0);
            }
        } else if (id == R.id.HZ) { //选择延时摄影时长
            if (!isCapturing) {
                showTimelapsedDialog();
            } else {
                ((ActivityHelper) getHelper()).showToast(R.string.kM0);
            }
        }
    }

    /**
     * Checks the preconditions and starts a recording. The order is: local limit check, then a
     * camera status query, then the pan/tilt checks, then a check that both durations are set,
     * then a check that no time-lapse is running, then server registration, and last the on
     * command.
     */
    private void whetherOpenTimelapsed() {
        if (mAntsCamera == null) {
            return;
        }
        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDeviceInfo.UID);
        boolean bindCloud = deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind();
        // Without an active, bound cloud service, a LAPSE_VIDEO device is held to 12 hours (43200
        // s). A longer saved value reopens the picker instead of starting.
        if (mDeviceInfo.isAbilityEx(PlatformConst.Abilities.LAPSE_VIDEO) && !bindCloud && shootDuration > 43200) {
            showShootDurationDialog();
            return;
        }
        showLoading();
        mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                // The end time is in Unix seconds. Even the largest picker value, 7 days 23 h 59
                // min = 691140 s, multiplied by 1000 stays within int range.
                long endTime = (System.currentTimeMillis() + shootDuration * 1000) / 1000L;
                int defaultTimelapsedTime = timelapsedDuration;
                AntsLog.d(TAG, "obj: " + sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time + " endTime: " + endTime + " timelapsedTime: " + defaultTimelapsedTime);
                dismissLoading();
                if (sMsgAVIoctrlDeviceInfoResp.pizInfo != null) {
                    AVIOCTRLDEFs.SMsgAVIoctrlPTZInfoResp pizInfo = sMsgAVIoctrlDeviceInfoResp.pizInfo;
                    // A cruise or motion-track state of 1 blocks the start, and the message names
                    // whichever of the two is active.
                    if (pizInfo.curiseState == 1 && pizInfo.motionTrackState == 1) {
                        ((ActivityHelper) getHelper()).showTextMessageDialog(StringFormatUtils.format2(getString(R.string.rM0), getString(R.string.kk1)), R.string.F3, dialogClickListener);
                        return;
                    } else if (pizInfo.curiseState == 1) {
                        ((ActivityHelper) getHelper()).showTextMessageDialog(StringFormatUtils.format2(getString(R.string.rM0), getString(R.string.hk1)), R.string.F3, dialogClickListener);
                        return;
                    } else if (pizInfo.motionTrackState == 1) {
                        ((ActivityHelper) getHelper()).showTextMessageDialog(StringFormatUtils.format2(getString(R.string.rM0), getString(R.string.jk1)), R.string.F3, dialogClickListener);
                        return;
                    }
                }
                // This check runs after the camera query, so an unset duration still costs one
                // round trip before the prompt.
                if (shootDuration == 0 || timelapsedDuration == 0) {
                    ((ActivityHelper) getHelper()).showMessageDialog(R.string.eR0, R.string.JT1, dialogClickListener);
                    return;
                }
                // A left time of 0 means no time-lapse is running on the camera, and only then is
                // a new one registered.
                if (sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time == 0) {
                    showLoading();
                    YiHttpManager.createTimelapse(uid, String.valueOf(endTime), String.valueOf(defaultTimelapsedTime), new ApiCallback<Boolean>() {
                        @Override
                        public void onFailure(int i, Bundle bundle) {
                            AntsLog.d(TAG, "onFailure ");
                            dismissLoading();
                            ((ActivityHelper) getHelper()).showToast(R.string.qM0);
                        }

                        @Override
                        public void onSuccess(int i, Boolean aBoolean) {
                            AntsLog.d(TAG, "onSuccess ");
                            dismissLoading();
                            // The on command is sent only after the server accepts the job; a
                            // server failure leaves the camera untouched.
                            sendTimelapsedCtrl(CMD_ON);
                        }
                    });
                } else {
                    ((ActivityHelper) getHelper()).showToast(R.string.oM0);
                }

            }

            @Override
            public void onError(int i) {
                AntsLog.d(TAG, "onError: " + i);
                dismissLoading();
                ((ActivityHelper) getHelper()).showToast(R.string.qM0);
            }
        });
    }

    /**
     * Sends the on or off command to the camera, updates the capture and polling state, and
     * refreshes the view from the left time in the response. On error, only the loading indicator
     * is cleared.
     */
    private void sendTimelapsedCtrl(final int cmd) {
        if (mAntsCamera != null) {
            showLoading();
            mAntsCamera.getCommandHelper().setTimelapsedState(cmd, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                    AntsLog.d(TAG, " sMsgAVIoctrlDeviceInfoResp: " + sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                    if (cmd == CMD_ON) {
                        isCapturing = true;
                        // A short first delay makes the countdown appear soon after the start.
                        startPollingRunnable(DELAY_MILLIS_QUICK);
                        // This flag per uid tells the poller that a recording started here, so the
                        // finish notice fires when it ends.
                        SecurePreferences.getDefault().putBoolean("pref_key_timelapsed" + uid, true);
                    } else {
                        isCapturing = false;
                        stopPollingRunnable();
                        notifyTimeLapseFinish();
                        // The server is told about the stop as well; its result is only logged.
                        YiHttpManager.setPhotoState(uid, "5", new ApiCallback<Boolean>() {
                            @Override
                            public void onFailure(int i, Bundle bundle) {
                                AntsLog.d(TAG, " stopTimelapsedPhotographyByUID: onFailure ");
                            }

                            @Override
                            public void onSuccess(int i, Boolean aBoolean) {
                                AntsLog.d(TAG, " stopTimelapsedPhotographyByUID: " + aBoolean);
                            }
                        });
                    }
                    dismissLoading();
                    updateTimelapsedView(sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                }

                @Override
                public void onError(int i) {
                    dismissLoading();
                    AntsLog.d(TAG, " failed");
                }
            });
        }
    }

    /**
     * Tells a CameraPlayerBottomFragment parent that the time-lapse ended. The per-uid flag is
     * cleared only when that parent is present.
     */
    private void notifyTimeLapseFinish() {
        if (getParentFragment() instanceof CameraPlayerBottomFragment) {
            ((CameraPlayerBottomFragment) getParentFragment()).notifyTimeLapseFinish();
            SecurePreferences.getDefault().putBoolean("pref_key_timelapsed" + uid, false);
        }
    }

    private DialogClickListener dialogClickListener = new DialogClickListener() {
        @Override
        public void onLeftClick(SimpleDialogFragment dialogFragment) {

        }

        @Override
        public void onRightClick(SimpleDialogFragment dialogFragment) {

        }
    };

    private void showShootDurationDialog() {//设置拍摄时长
        // The minute column is not cyclic, and scroll events go to onWheelScrolled so that it can
        // enforce the limits while the user scrolls.
        shootDurationDialog = new WheelPickerDialogFragment()
                .setDataSet(dataSetShoot)
                .setDefaultSelectedPositions(defaultSelectedPositionShoot)
                .setLabels(Arrays.asList(getString(R.string.oO0), getString(R.string.pO0), getString(R.string.qO0)))
                .setOnSelectListener(this)
                .setRepeatDayShow(false)
                .setOnWheelViewScrolledListener(this)
                .setCyclic(false)
                .setBottomButton(false);
        shootDurationDialog.show(getFragmentManager(), "shootDurationDialog");
    }

    private void showTimelapsedDialog() {//设置延时时长
        // This dialog gets no scroll listener, so its single seconds column is not checked while
        // scrolling.
        timelapsedDurationDialog = new WheelPickerDialogFragment()
                .setDataSet(dataSetTimelapsed)
                .setDefaultSelectedPositions(defaultSelectedPositionTimelapsed)
                .setLabels(Collections.singletonList(getString(R.string.rO0)))
                .setOnSelectListener(this)
                .setRepeatDayShow(false)
                .setCyclic(false)
                .setBottomButton(false);
        timelapsedDurationDialog.show(getFragmentManager(), "timelapsedDurationDialog");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending polls so that the runnable cannot fire after the fragment is destroyed.
        stopPollingRunnable();
    }

    private void startPollingRunnable(long delay) {
        AntsLog.d(TAG, "startPollingRunnable isPolling： " + isPolling);
        if (isPolling) {
            return;
        }
        // Only the first poll is posted here, and getTimelapsedProgress posts each later poll
        // after the previous reply.
        mHandler.postDelayed(pollingRunnable, delay);
        isPolling = true;
    }

    private void stopPollingRunnable() {
        AntsLog.d(TAG, "stopPollingRunnable isPolling： " + isPolling);
        if (!isPolling) {
            return;
        }
        // Resets the view to idle before clearing the queue; it does nothing when no polling is
        // active.
        updateTimelapsedView(0);
        // A null token removes every pending callback and message on this handler, not only the
        // polling runnable.
        mHandler.removeCallbacksAndMessages(null);
        isPolling = false;
    }

    /**
     * Performs one poll. It reschedules itself every 5 s while time is left and polling is on, and
     * stops on a left time of 0 or when the camera is disconnected.
     */
    private void getTimelapsedProgress() {
        AntsLog.d(TAG, "getTimelapsedProgress  ");
        if (mAntsCamera != null && mAntsCamera.isConnected()) {
            mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                    if (null != sMsgAVIoctrlDeviceInfoResp) {
                        AntsLog.d(TAG, "v1_lapse_left_time: " + sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                        if (sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time == 0) {
                            stopPollingRunnable();
                            // The finish notice fires only if this device's start flag was set, so
                            // a camera that was already idle stays quiet.
                            if (SecurePreferences.getDefault().getBooleanWithDefault("pref_key_timelapsed" + uid, false)) {
                                notifyTimeLapseFinish();
                            }
                        } else if (isPolling) {
                            mHandler.postDelayed(pollingRunnable, DELAY_MILLIS); //矫正录制剩余时间
                        }
                        updateTimelapsedView(sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                    }
                }

                @Override
                public void onError(int i) {
                    AntsLog.d(TAG, "onError: " + i);
                    // A failed query retries on the normal interval instead of stopping the poll.
                    if (isPolling) {
                        mHandler.postDelayed(pollingRunnable, DELAY_MILLIS);//轮询获取剩余时间
                    }
                }
            });
        } else {
            AntsLog.d(TAG, "camera is not connected  ");
            stopPollingRunnable();
        }

    }

    //剩余时间v1_lapse_left_time - 值为0 ，表示没有延时摄影；非0，表示延时摄影还剩下xx（秒）
    private void updateTimelapsedView(int leftTime) {
        // Views may be gone once the fragment is detached, so async replies that arrive late are
        // dropped here.
        if (!isAdded() || isDetached()) {
            AntsLog.d(TAG, " fragment is detached");
            return;
        }
        // A left time of 0 returns to idle and unlocks both pickers; any other value locks them.
        if (leftTime == 0) {
            isCapturing = false;
            tvTimelapsedRemindedTime.setText("");
            tvTimeLapsedEnable.setSelected(false);
            tvTimeLapsedEnable.setText(R.string.cR0);
            tvShootTimeLabel.setEnabled(true);
            tvShootTimeSelect.setEnabled(true);
            tvTimelapsedLabel.setEnabled(true);
            tvTimelapsedSelect.setEnabled(true);
        } else {
            tvTimeLapsedEnable.setSelected(true);
            tvTimeLapsedEnable.setText(R.string.dR0);
            tvShootTimeLabel.setEnabled(false);
            tvShootTimeSelect.setEnabled(false);
            tvTimelapsedLabel.setEnabled(false);
            tvTimelapsedSelect.setEnabled(false);
            // A negative value still marks capturing but leaves the countdown text as it was.
            if (leftTime > 0) {
                tvTimelapsedRemindedTime.setText(getDayHourMinuteSeconds(leftTime));
            }
            isCapturing = true;
        }
        // The host activity gets the raw left time, including 0, so its own indicator follows
        // along.
        if (null != getActivity() && getActivity() instanceof CameraPlayerV2Activity) {
            ((CameraPlayerV2Activity) getActivity()).showTimelapsing(leftTime);
        }
    }

    /**
     * Called when the camera connects; it resumes polling if a time-lapse is already running, for
     * example after onSaveInstanceState stopped it.
     */
    public void onDeviceConnected(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
        AntsLog.d(TAG, " onDeviceConnected: .. " + isAdded() + " leftTime: " + sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
        if (sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time != 0) {
            startPollingRunnable(DELAY_MILLIS_QUICK);
        }
    }

    @Override
    public void onSelected(WheelPickerDialogFragment wheelPickerDialogFragment, List<Integer> selectedPositions, String selectedDays) {
        if (wheelPickerDialogFragment == shootDurationDialog) {
            // When the right button shows the purchase text, a selection opens the cloud purchase
            // flow instead of saving the time.
            if (getString(R.string.pl1).equals(wheelPickerDialogFragment.getRightTvText())) {
                CloudManager.getDefaultInstance().launchPurchase(null, uid);
            } else {
                // The stored default now refers to the same list as selectedPositions, so the set
                // calls below also change selectedPositions and the clamped value reaches
                // getTimeInSeconds.
                defaultSelectedPositionShoot = selectedPositions;
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDeviceInfo.UID);
                boolean bindCloud = deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind();
                if (mDeviceInfo.isAbilityEx(PlatformConst.Abilities.LAPSE_VIDEO) && !bindCloud) {  //最大支持12小时
                    if (selectedPositions != null && selectedPositions.size() == 3 && null != dataSetShoot && dataSetShoot.size() == 3) {
                        // Any day, an hour above 12, or 12 hours plus minutes is clamped to
                        // exactly 12 h. For example, (1, 3, 0) becomes (0, 12, 0), which is 43200
                        // s.
                        if (selectedPositions.get(0) != 0 || selectedPositions.get(1) > 12 || (selectedPositions.get(1) == 12 && selectedPositions.get(2) != 0)) {
                            defaultSelectedPositionShoot.set(0, 0);
                            defaultSelectedPositionShoot.set(1, 12);
                            defaultSelectedPositionShoot.set(2, 0);
                        }
                    } else if (selectedPositions != null && selectedPositions.size() == 2 && null != dataSetShoot && dataSetShoot.size() == 2) {
                        if (selectedPositions.get(0) == hourData.length - 1 && selectedPositions.get(1) != 0) {
                            defaultSelectedPositionShoot.set(0, 12);
                            defaultSelectedPositionShoot.set(1, 0);
                        }
                    }

                }
                // The new shooting time is saved before the clip-length list is rebuilt, and
                // checkTimelapsedDuration then fits the clip length into the new range.
                shootDuration = getTimeInSeconds(selectedPositions);
                SecurePreferences.getDefault().putInt("TIMELAPSED_SHOOT_DURATION" + uid, shootDuration);
                tvShootTimeSelect.setText(getHourMinute(shootDuration));
                generateDurationDateSet();
                checkTimelapsedDuration();
            }

        } else if (wheelPickerDialogFragment == timelapsedDurationDialog) {
            defaultSelectedPositionTimelapsed = selectedPositions;
            // For one column, getTimeInSeconds returns the shown seconds value directly.
            timelapsedDuration = getTimeInSeconds(selectedPositions);
            SecurePreferences.getDefault().putInt("TIMELAPSED_VIDEO_DURATION" + uid, timelapsedDuration);
            tvTimelapsedSelect.setText(String.format(Locale.getDefault(), "%d%s", timelapsedDuration, getString(R.string.rO0)));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Polling stops here, and onDeviceConnected can restart it later.
        stopPollingRunnable();
    }

    /**
     * Runs while the shooting-time wheels move: it shows the 12-hour warning and pushes the wheels
     * to the allowed values.
     */
    @Override
    public void onWheelScrolled(WheelPickerDialogFragment fragment, List<WheelView> wheels) {
        if (!isAdded()) {
            return;
        }
        if (fragment == shootDurationDialog) {
            DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDeviceInfo.UID);
            boolean bindCloud = deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind();
            // The warning is shown only for the user's own LAPSE_VIDEO device without cloud, and
            // it uses the same 12-hour test as the clamp in onSelected.
            if (mDeviceInfo.shareType == DeviceInfo.MINE && mDeviceInfo.isAbilityEx(PlatformConst.Abilities.LAPSE_VIDEO) && !bindCloud && (wheels.get(0).getCurrentItem() > 0 || wheels.get(1).getCurrentItem() > 12 || (wheels.get(1).getCurrentItem() == 12 && wheels.get(2).getCurrentItem() != 0))) {  //显示超过12时被重置的提示
                fragment.setCenterText(getString(R.string.wF2));
                fragment.setCenterTextColor(Color.parseColor("#ffe42749"));
                fragment.setCenterTextViewVisibility(View.VISIBLE);
            } else {
                fragment.setCenterTextViewVisibility(View.GONE);
            }
            //选中最大天数时，时和分归零
            if (wheels.get(0).getCurrentItem() == TIME_LAPSED_MAX_DAYS) {
                // A negative scroll equal to the current item brings each of these wheels back to
                // index 0.
                wheels.get(1).scroll(-wheels.get(1).getCurrentItem(), 10);
                wheels.get(2).scroll(-wheels.get(2).getCurrentItem(), 10);
            }
            //选中一小时内，时间最小只能为10分钟
            if (wheels.get(0).getCurrentItem() == 0 && wheels.get(1).getCurrentItem() == 0 && wheels.get(2).getCurrentItem() <= 9) {
                // Scrolls forward by the gap to index 10; for example, minute 3 moves by 7 to 10.
                wheels.get(2).scroll(10 - wheels.get(2).getCurrentItem(), 10);
            }
        }
    }

    /**
     * Resets the clip length to the lowest choice when it falls outside the current range. For
     * example, after the shooting time becomes 1 day the range is 10 to 60, so a stored 5 becomes
     * 10 and is saved again.
     */
    private void checkTimelapsedDuration() {
        // 剪辑时长选择最大值和最小值范围
        if (timelapsedDuration < Integer.parseInt(secondsData[0]) || timelapsedDuration > Integer.parseInt(secondsData[secondsData.length - 1])) {
            timelapsedDuration = Integer.parseInt(secondsData[0]);
            // The new value is secondsData[0], so this index is always 0.
            defaultSelectedPositionTimelapsed = Collections.singletonList(indexOf(timelapsedDuration + "", secondsData));
            SecurePreferences.getDefault().putInt("TIMELAPSED_VIDEO_DURATION" + uid, timelapsedDuration);
            tvTimelapsedSelect.setText(String.format(Locale.getDefault(), "%d%s", timelapsedDuration, getString(R.string.rO0)));
        }
    }
}
