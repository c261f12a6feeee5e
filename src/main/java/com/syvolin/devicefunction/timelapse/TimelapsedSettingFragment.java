/*
 * Lets the user set how long a camera records a time-lapse and how long the resulting video is,
 * then starts or stops the capture and shows the time left. Both durations are picked in wheel
 * dialogs, saved per device uid in SecurePreferences, and turned into seconds when the user starts
 * a capture. Starting first queries the camera for conflicting pan-tilt modes, then registers the
 * job with the device data source, then sends the on command. While a capture runs, a Handler
 * runnable polls the camera's device info and redraws the view. isPolling ensures only one polling
 * chain is queued at a time.
 */
package com.syvolin.devicefunction.timelapse;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.devicefunction.widget.WheelView;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.rx.CommonObserver;
import app.rx.DeviceInfo2;

public class TimelapsedSettingFragment extends BaseFragment
        implements View.OnClickListener, WheelPickerDialogFragment.SelectionListener, WheelPickerDialogFragment.ConstraintWheelViewListener {
    private static final String TAG = "TimelapsedSettingFragment";
    /**
     * Delay before the first poll, used right after a capture starts or is found running.
     */
    private static final int DELAY_MILLIS_QUICK = 500;
    /**
     * Interval between later polls while the camera still reports time left.
     */
    private static final int DELAY_MILLIS = 5 * 1000;

    /**
     * Control values passed to setTimelapsedState; any value other than CMD_ON takes the stop
     * branch of the response handler.
     */
    private static final int CMD_OFF = 1;
    private static final int CMD_ON = 2;

    /**
     * Both durations are in seconds; 0 means never chosen, and starting is refused until both are
     * non-zero.
     */
    private int shootDuration;
    private int timelapsedDuration;
    private String[] hourData;
    private String[] minuteData;
    private String[] secondsData;
    private List<String[]> dataSetShoot;
    private List<String[]> dataSetTimelapsed;
    private List<Integer> defaultSelectedPositionShoot;
    private List<Integer> defaultSelectedPositionTimelapsed;
    private Handler mHandler = new Handler();
    /**
     * Mirrors the last state drawn by updateTimelapsedView; while true, the duration rows only
     * show a message instead of a picker.
     */
    private boolean isCapturing;
    /**
     * True while a pollingRunnable is queued or about to be requeued; startPollingRunnable and
     * stopPollingRunnable check it so the chain cannot fork.
     */
    private boolean isPolling;
    private int hlsType = 0;
    private boolean smartServiceEnabled = false;

    private TextView tvShootTimeSelect, tvTimelapsedSelect, tvTimelapsedRemindedTime, tvTimeLapsedEnable, tvShootTimeLabel,
            tvTimelapsedLabel, tvSubscribleSmartService;
    private WheelPickerDialogFragment timelapsedDurationDialog, shootDurationDialog;
    /**
     * Counts polls in a row that found the camera missing or disconnected.
     */
    private int retryCount = 0;
    protected String uid;
    protected AntsCamera mAntsCamera;
    protected DeviceInfo2 mDeviceInfo;

    private String videoId;
    private RelativeLayout rlSmartServiceEnable;
    private LinearLayout llSmartServiceDisable;

    public static TimelapsedSettingFragment newInstance(String uid) {
        TimelapsedSettingFragment timelapsedSettingFragment = new TimelapsedSettingFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        timelapsedSettingFragment.setArguments(args);
        return timelapsedSettingFragment;
    }

    /**
     * Each tick makes one device-info request, and the response handler decides whether to post
     * the next tick.
     */
    private Runnable pollingRunnable = new Runnable() {
        @Override
        public void run() {
            getTimelapsedProgress();
        }
    };

    /**
     * Builds the wheel contents: hours 0–12 and minutes 0–59 for the shoot length, and seconds
     * 5–30 for the video length (26 values, i + 5). Default positions (2, 0) mean 2 h 0 min, and
     * index 18 means 23 seconds.
     */
    private void generateDataSet() {
        hourData = new String[13];
        for (int i = 0; i < 13; i++) {
            hourData[i] = String.valueOf(i);
        }
        minuteData = new String[60];
        for (int i = 0; i < 60; i++) {
            minuteData[i] = String.valueOf(i);
        }
        dataSetShoot = Arrays.asList(hourData, minuteData);
        defaultSelectedPositionShoot = Arrays.asList(2, 0);

        secondsData = new String[26];
        for (int i = 0; i < 26; i++) {
            secondsData[i] = String.valueOf(i + 5);
        }
        dataSetTimelapsed = Collections.singletonList(secondsData);
        defaultSelectedPositionTimelapsed = Collections.singletonList(18);
    }

    /**
     * Maps the saved durations back to wheel indices, for example shootDuration 5400 gives hour 1
     * and minute 30, so positions (1, 30), and timelapsedDuration 20 gives index 15. indexOf
     * returns -1 for a value that is not on a wheel.
     */
    private void getDefaultPositions() {
        int hour = shootDuration / 3600;
        int min = shootDuration % 3600 / 60;

        int hourPos = indexOf(hour + "", hourData);
        int minPos = indexOf(min + "", minuteData);
        int secondPos = indexOf(timelapsedDuration + "", secondsData);

        defaultSelectedPositionShoot = Arrays.asList(hourPos, minPos);
        defaultSelectedPositionTimelapsed = Collections.singletonList(secondPos);
    }

    //格式为：时+分，或者仅分
    private String getHourMinute(int second) {
        // Leftover seconds below one minute are dropped; 5400 shows as 1 and 30 with the same hour
        // and minute labels the shoot picker uses.
        int hour = second / 3600;
        int min = second % 3600 / 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%d%s%d%s", hour, getString(R.string.xW1), min, getString(R.string.zW1));
        }
        return String.format(Locale.getDefault(), "%d%s", min, getString(R.string.zW1));
    }

    //格式为：HH:mm 加提示文字
    private String getHourMinuteSeconds(int second) {
        // Adding 59 seconds rounds any partial minute up, so 3601 s becomes 3660 s and shows as
        // 01:01 rather than 01:00.
        int finalSecond = second + 59;
        long ms = finalSecond * 1000;

        return formatToHourMinute(ms) + " " + getString(R.string.LX1);
    }

    /**
     * Formatting a millisecond count in UTC turns it into elapsed hours and minutes from zero,
     * with no local-offset shift; HH wraps after 24 hours.
     */
    public static String formatToHourMinute(long ms) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(ms);
    }

    /**
     * The list size chooses the formula: two positions are read as hour and minute wheels, for
     * example (1, 30) gives 60 * (60 + 30) = 5400. One position is the video wheel, read as
     * seconds directly, so index 15 gives 20. Any other input returns 0.
     */
    private int getTimeInSeconds(List<Integer> selectedPositions) {
        int secondsStr = 0;
        if (selectedPositions != null && selectedPositions.size() == 2 && dataSetShoot != null && dataSetShoot.size() == 2) {
            int hourPos = selectedPositions.get(0);
            int minPos = selectedPositions.get(1);
            int hour = Integer.parseInt(hourData[hourPos]);
            int sec = Integer.parseInt(minuteData[minPos]);
            secondsStr = 60 * (hour * 60 + sec);
        } else if (selectedPositions != null && selectedPositions.size() == 1 && dataSetTimelapsed != null && dataSetTimelapsed.size() == 1) {
            secondsStr = Integer.parseInt(secondsData[selectedPositions.get(0)]);
        }

        AntsLog.d(TAG, " secondsStr: " + secondsStr);
        return secondsStr;
    }

    /**
     * One poll. A missing or disconnected camera increments retryCount, and the fourth such poll
     * in a row (count already 3) stops polling instead. A disconnected but non-null camera still
     * gets the request sent.
     */
    private void getTimelapsedProgress() {
        AntsLog.d(TAG, "getTimelapsedProgress  ");
        if (mAntsCamera == null || !mAntsCamera.isConnected()) {
            AntsLog.d(TAG, "camera is not connected  ");
            if (retryCount > 2) {
                retryCount = 0;
                stopPollingRunnable();
                return;
            }
            retryCount++;
        }

        // With no camera no request goes out, so this tick posts no further tick.
        if (mAntsCamera == null) {
            retryCount = 0;
            return;
        }

        mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                if (sMsgAVIoctrlDeviceInfoResp != null) {
                    retryCount = 0;
                    AntsLog.d(TAG, "v1_lapse_left_time: " + sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                    // A left time of 0 means the capture has ended, so polling stops. Any other
                    // value requeues one tick after DELAY_MILLIS, removing a pending one first so
                    // ticks never double up.
                    if (sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time == 0) {
                        stopPollingRunnable();
                    } else if (isPolling) {
                        mHandler.removeCallbacks(pollingRunnable);
                        mHandler.postDelayed(pollingRunnable, DELAY_MILLIS);
                    }
                    updateTimelapsedView(sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                }
            }

            // Failed requests keep the chain alive at the normal interval as long as polling has
            // not been stopped.
            @Override
            public void onError(int errorCode) {
                AntsLog.d(TAG, "onError: "  + errorCode);
                if (isPolling) {
                    mHandler.removeCallbacks(pollingRunnable);
                    mHandler.postDelayed(pollingRunnable, DELAY_MILLIS);
                }
            }
        });
    }

    /**
     * Linear search by string equality; returns the first matching index or -1.
     */
    private int indexOf(String key, String[] data) {
        for (int i = 0; i < data.length; i++) {
            if (key.equals(data[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uid comes from the bundle written by newInstance, and every preference key and
        // device lookup below depends on it.
        uid = getArguments().getString("uid");
        generateDataSet();

        // Without a known device the reset below is skipped; onResume looks the device up again
        // anyway.
        mDeviceInfo = BaseApplication.Companion.instance().appComponent.deviceDataSource().findDevice(uid);
        if (mDeviceInfo == null) {
            return;
        }

        smartServiceEnabled = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.s2, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.BD).setOnClickListener(this);
        view.findViewById(R.id.Ff).setOnClickListener(this);
        view.findViewById(R.id.Pj).setOnClickListener(this);
        view.findViewById(R.id.Qj).setOnClickListener(this);

        tvTimelapsedRemindedTime = view.findViewById(R.id.DD);
        tvShootTimeSelect = view.findViewById(R.id.aD);
        tvTimelapsedSelect = view.findViewById(R.id.FD);
        tvTimeLapsedEnable = view.findViewById(R.id.Ff);
        tvShootTimeLabel = view.findViewById(R.id.ZC);
        tvTimelapsedLabel = view.findViewById(R.id.CD);
        view.findViewById(R.id.k3).setOnClickListener(this);
        tvSubscribleSmartService = view.findViewById(R.id.wF);
        tvSubscribleSmartService.setOnClickListener(this);

        // Saved durations are keyed by uid so each camera keeps its own settings. A value of 0
        // means unset and leaves the generateDataSet defaults and the layout's text in place.
        shootDuration = SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_SHOOT_DURATION" + uid, 0);
        timelapsedDuration = SecurePreferences.getDefault().getIntWithDefault("TIMELAPSED_VIDEO_DURATION" + uid, 0);
        llSmartServiceDisable = view.findViewById(R.id.Dj);
        rlSmartServiceEnable = view.findViewById(R.id.Zq);
        // Positions are only rebuilt when both values exist, since getDefaultPositions reads both.
        if (shootDuration != 0 && timelapsedDuration != 0) {
            getDefaultPositions();
        }
        if (shootDuration != 0) {
            tvShootTimeSelect.setText(getHourMinute(shootDuration));
        }
        if (timelapsedDuration != 0) {
            tvTimelapsedSelect.setText(String.format(Locale.getDefault(), "%d%s", timelapsedDuration, getString(R.string.CW1)));
        }
    }

    /**
     * Does nothing without a camera. The loading indicator is dismissed on error, directly for on,
     * and for off only once the data-source status update delivers onNext.
     */
    private void sendTimelapsedCtrl(int ctrl) {
        if (mAntsCamera != null) {
            showLoading();
            mAntsCamera.getCommandHelper().setTimelapsedState(ctrl, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                    AntsLog.d(TAG, " sMsgAVIoctrlDeviceInfoResp: " + sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                    // Polling after a successful start is what brings the view into the running
                    // state; it is not redrawn here.
                    if (ctrl == CMD_ON) {
                        AntsLog.d(TAG, "onResult: COMMAND ON");
                        isCapturing = true;
                        startPollingRunnable(DELAY_MILLIS_QUICK); //start polling remain time
                        SecurePreferences.getDefault().putBoolean("pref_key_timelapsed" + uid, true);
                        dismissLoading();
                    } else {
                        isCapturing = false;
                        stopPollingRunnable();
                        // Tells the device data source the job ended, passing status "5", and then
                        // redraws with the left time the camera returned.
                        BaseApplication.getInstance().appComponent.deviceDataSource().updateStatus(uid, "5", new CommonObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                AntsLog.d(TAG, " stopTimelapsedPhotographyByUID: " + aBoolean);
                                dismissLoading();
                            }
                        });
                        updateTimelapsedView(sMsgAVIoctrlDeviceInfoResp.v1_lapse_left_time);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    dismissLoading();
                    AntsLog.d(TAG, " failed");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.BD) {
            if (getActivity() == null) {
                return;
            }
            TimelapsedSampleDialogFragment.newInstance().show(getFragmentManager());

        } else if (id == R.id.Ff) {
            // The selected state of the toggle is set by updateTimelapsedView, so it reflects the
            // last reported capture state. Starting goes through the checks in
            // whetherOpenTimelapsed, and stopping needs confirmation on the dialog's left button.
            if (!tvTimeLapsedEnable.isSelected()) {
                whetherOpenTimelapsed();
            } else {
                getHelper().showDialog(R.string.ZX1, R.string.iE0, R.string.AY1, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment fragment) {
                        sendTimelapsedCtrl(CMD_OFF);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment fragment) {
                    }
                });
            }
        } else if (id == R.id.Pj) {
            // Durations cannot change mid-capture, so both duration rows show a message instead of
            // opening a picker.
            if (!isCapturing) {
                showShootDurationDialog();
            } else {
                getHelper().showMessage(R.string.kY1);
            }
        } else if (id == R.id.Qj) {
            if (!isCapturing) {
                showTimelapsedDialog();
            } else {
                getHelper().showMessage(R.string.kY1);
            }
        } else if (id == R.id.k3) {
            ARouter.getInstance().build("/system/album/timelapsed")
                    .withInt("alertPageType", 2)
                    .withBoolean("canReturn", true)
                    .navigation();
        }
    }

    /**
     * Only this picker gets the constraint listener, so only the shoot wheels enforce the
     * 10-minute minimum. The dialog is kept in a field so onSelected can tell the pickers apart by
     * identity.
     */
    private void showShootDurationDialog() {
        shootDurationDialog = new WheelPickerDialogFragment().setDataSet(dataSetShoot).setDefaultSelectedPositions(defaultSelectedPositionShoot).setLabels(Arrays.asList(getString(R.string.xW1), getString(R.string.zW1)))
                .setOnSelectListener(this).setRepeatDayShow(false).setOnConstraintWheelViewListener(this).setCyclic(false).setBottomButton(true);
        shootDurationDialog.show(getFragmentManager(), "shootDurationDialog");
    }

    private void showTimelapsedDialog() {
        timelapsedDurationDialog = new WheelPickerDialogFragment().setDataSet(dataSetTimelapsed).setDefaultSelectedPositions(defaultSelectedPositionTimelapsed).setLabels(Collections.singletonList(getString(R.string.CW1)))
                .setOnSelectListener(this).setRepeatDayShow(false).setCyclic(false).setBottomButton(true);
        timelapsedDurationDialog.show(getFragmentManager(), "timelapsedDurationDialog");
    }

    /**
     * The device and camera are looked up again on every resume. The panel shown depends on
     * whether the device reports time-lapse support.
     */
    @Override
    public void onResume() {
        super.onResume();
        startFetchDeviceInfo();
        if (mDeviceInfo == null) {
            return;
        }
        boolean supportTimelapsed = mDeviceInfo
                .isSupportFeature(DeviceFeature.timelapseSupport);
        if (!supportTimelapsed) {
            llSmartServiceDisable.setVisibility(View.VISIBLE);
            rlSmartServiceEnable.setVisibility(View.GONE);
        } else {
            llSmartServiceDisable.setVisibility(View.GONE);
            rlSmartServiceEnable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates and connects a camera for the current device. If the camera already holds device
     * info, the view is drawn from it at once. Otherwise the info is requested, and only a running
     * capture is picked up, by the polling it starts; request errors are ignored.
     */
    private void startFetchDeviceInfo() {
        mDeviceInfo = BaseApplication.Companion.instance()
                .appComponent.deviceDataSource().findDevice(uid);
        if (mDeviceInfo == null) {
            return;
        }
        P2PDevice p2PDevice = BaseApplication.Companion.instance()
                .appComponent.deviceDataSource().getP2PDevice(mDeviceInfo);
        mAntsCamera = BaseApplication.Companion.instance()
                .appComponent.deviceDataSource().createCamera(p2PDevice);
        mAntsCamera.connect();

        if (mAntsCamera.getCameraInfo() != null && mAntsCamera.getCameraInfo().deviceInfo != null) {
            updateTimelapsedView(mAntsCamera.getCameraInfo().deviceInfo.v1_lapse_left_time);
            onDeviceConnected(mAntsCamera.getCameraInfo().deviceInfo);
        } else {
            mAntsCamera.getCommandHelper().getDeviceInfo(
                    new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                            onDeviceConnected(deviceInfo);
                        }

                        @Override
                        public void onError(int errorCode) {
                        }
                    });
        }
    }

    /**
     * A non-zero left time means a capture is already running on the camera, so polling starts and
     * redraws the running state.
     */
    public void onDeviceConnected(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
        AntsLog.d(TAG, " onDeviceConnected: .. " + isAdded() + " leftTime: " + resp.v1_lapse_left_time);
        if (resp.v1_lapse_left_time != 0) {
            startPollingRunnable(DELAY_MILLIS_QUICK);
        }
    }

    /**
     * Calling it again while polling is a no-op, so repeated resumes or responses cannot queue a
     * second chain.
     */
    private void startPollingRunnable(long delay) {
        AntsLog.d(TAG, "startPollingRunnable isPolling： " + isPolling);
        if (isPolling) {
            return;
        }
        mHandler.postDelayed(pollingRunnable, delay);
        isPolling = true;
    }

    /**
     * Draws the idle state before clearing, then removes every callback and message on mHandler,
     * not just pollingRunnable.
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

    /**
     * Views must not be touched and getString must not be called once the fragment is off its
     * activity, so late camera callbacks are dropped here.
     */
    private void updateTimelapsedView(int leftTime) {
        if (!isAdded() || isDetached()) {
            AntsLog.d(TAG, " fragment is detached");
            return;
        }

        // 0 is the idle state: time hidden, toggle unselected, duration rows enabled. Any other
        // value locks the rows and marks the toggle as running.
        if (leftTime == 0) {
            isCapturing = false;

            tvTimelapsedRemindedTime.setText("");
            tvTimelapsedRemindedTime.setVisibility(View.GONE);
            tvTimeLapsedEnable.setSelected(false);
            tvTimeLapsedEnable.setText(R.string.ZR1);
            tvShootTimeLabel.setEnabled(true);
            tvShootTimeSelect.setEnabled(true);
            tvTimelapsedLabel.setEnabled(true);
            tvTimelapsedSelect.setEnabled(true);
        } else {
            tvTimeLapsedEnable.setSelected(true);
            tvTimeLapsedEnable.setText(R.string.zV1);
            tvShootTimeLabel.setEnabled(false);
            tvShootTimeSelect.setEnabled(false);
            tvTimelapsedLabel.setEnabled(false);
            tvTimelapsedSelect.setEnabled(false);

            // The remaining time is shown only for positive values; a negative value still draws
            // the running state with no text change.
            if (leftTime > 0) {
                tvTimelapsedRemindedTime.setVisibility(View.VISIBLE);
                tvTimelapsedRemindedTime.setText(getHourMinuteSeconds(leftTime));
            }

            isCapturing = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Polling stops when state is saved so no callback redraws views meanwhile; it resumes
        // only if a later fetch finds time left.
        stopPollingRunnable();
    }

    /**
     * No-op listener for the single-button notice dialogs, which only need dismissing.
     */
    private DialogClickListener dialogClickListener = new DialogClickListener() {
        @Override
        public void onLeftClick(SimpleDialogFragment fragment) {

        }

        @Override
        public void onRightClick(SimpleDialogFragment fragment) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler so no queued runnable outlives the fragment.
        stopPollingRunnable();
    }

    @Override
    public void onSelected(WheelPickerDialogFragment fragment, List<Integer> selectedPositions, String selectedValue) {
        // 21600 s is the 6-hour cap: 6 h 0 min (21600) is accepted and 6 h 1 min (21660) is
        // rejected, leaving the old value and positions untouched.
        if (fragment == shootDurationDialog) {
            int seconds = getTimeInSeconds(selectedPositions);
            if (seconds > 21600) { // 6小时
                getHelper().showMessage(R.string.wR1);
                return;
            }
            // The chosen positions become the defaults so reopening the picker shows the last
            // choice.
            defaultSelectedPositionShoot = selectedPositions;
            shootDuration = getTimeInSeconds(selectedPositions);

            SecurePreferences.getDefault().putInt("TIMELAPSED_SHOOT_DURATION" + uid, shootDuration);
            tvShootTimeSelect.setText(getHourMinute(shootDuration));
        } else if (fragment == timelapsedDurationDialog) {
            defaultSelectedPositionTimelapsed = selectedPositions;
            timelapsedDuration = getTimeInSeconds(selectedPositions);

            SecurePreferences.getDefault().putInt("TIMELAPSED_VIDEO_DURATION" + uid, timelapsedDuration);
            tvTimelapsedSelect.setText(String.format(Locale.getDefault(), "%d%s", timelapsedDuration, getString(R.string.CW1)));
        }
    }

    /**
     * Steps before starting: fetch fresh device info, reject if cruise or motion tracking is on
     * (only for devices with either feature), then reject if either duration is unset. After that
     * it rejects if the camera already reports time left, registers the job with the data source,
     * and sends CMD_ON only after that succeeds.
     */
    private void whetherOpenTimelapsed() {
        if (mAntsCamera == null) {
            return;
        }
        showLoading();
        mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                // End time in epoch seconds, taken when the response arrives: now plus the shoot
                // length, so 7200 gives a moment two hours ahead. The product stays within int
                // range because shootDuration is capped at 21600.
                long endTime = (System.currentTimeMillis() + shootDuration * 1000) / 1000L;
                int timelapsedTime = timelapsedDuration;
                AntsLog.d(TAG, "obj: " + deviceInfo.v1_lapse_left_time + " endTime: " + endTime + " timelapsedTime: " + timelapsedTime);

                AVIOCTRLDEFs.SMsgAVIoctrlPTZInfoResp pizInfo = deviceInfo.pizInfo;
                if (pizInfo != null) {
                    if (mDeviceInfo.isSupportFeature(DeviceFeature.motionTrackSupport)
                            || mDeviceInfo.isSupportFeature(DeviceFeature.motionCruiseSuppport)) {
                        int curiseState = pizInfo.curiseState;// 巡航状态
                        int motionTrackState = pizInfo.motionTrackState; // 移动追踪状态
                        // The combined case is checked first so both modes show as one message
                        // instead of only the cruise one.
                        if (curiseState == 1 && motionTrackState == 1) {
                            dismissLoading();
                            getHelper().showSingleButtonMessageDialog(StringFormatUtils.format2(getString(R.string.gY1),
                                    getString(R.string.aD0)), R.string.aT1, dialogClickListener);
                            return;
                        }
                        if (curiseState == 1) {
                            dismissLoading();
                            getHelper().showSingleButtonMessageDialog(StringFormatUtils.format2(getString(R.string.gY1),
                                    getString(R.string.BA0)), R.string.aT1, dialogClickListener);
                            return;
                        }
                        if (motionTrackState == 1) {
                            dismissLoading();
                            getHelper().showSingleButtonMessageDialog(StringFormatUtils.format2(getString(R.string.gY1),
                                    getString(R.string.ZC0)), R.string.aT1, dialogClickListener);
                            return;
                        }
                    }
                }

                if (shootDuration == 0 || timelapsedDuration == 0) {
                    dismissLoading();
                    getHelper().showSingleButtonDialogById(R.string.lY1, R.string.zn1, dialogClickListener);
                    return;
                }

                dismissLoading();
                // A non-zero left time means a capture is already running, so only a message is
                // shown.
                if (deviceInfo.v1_lapse_left_time == 0) {
                    showLoading();
                    // The end time and video seconds are passed as strings. A false result shows a
                    // message and leaves the camera untouched.
                    BaseApplication.getInstance().appComponent.deviceDataSource().startTimelapsedPhotography(uid, endTime + "", timelapsedTime + "", new CommonObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            dismissLoading();
                            if (aBoolean) {
                                sendTimelapsedCtrl(CMD_ON);
                            } else {
                                getHelper().showMessage(R.string.mY1);
                            }
                        }
                    });

                } else {
                    getHelper().showMessage(R.string.iY1);
                }
            }

            @Override
            public void onError(int errorCode) {
                dismissLoading();
                AntsLog.d(TAG, "onError: " + errorCode);
            }
        });
    }

    @Override
    public void onConstraintWheelScrolled(WheelPickerDialogFragment fragment, WheelView leftWheel, WheelView centerWheel) {
        // With 0 hours, the minute wheel is pushed up to at least 10, for example minute 3 scrolls
        // by 10 - 3 = 7 items. Positions equal minute values, so this enforces a 10-minute minimum
        // shoot.
        if (fragment == shootDurationDialog) {
            int hourPos = leftWheel.getCurrentItem();
            int minPos = centerWheel.getCurrentItem();
            if (hourPos == 0 && minPos <= 9) {
                centerWheel.scroll(10 - minPos, 500);
            }
        }
    }
}
