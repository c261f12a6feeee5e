/*
 * Lets the user view an SD card's usage, format or unmount it, and choose how the camera records.
 * onCreate reads the device and settings from Intent extras, gets a camera connection for the
 * device and shapes the screen by the recording features the device supports. Mode clicks and the
 * switch send commands through the camera's command helper at once; the hour popup, the day
 * chooser and the custom-time screen feed start, end, currentAlertIndex, repeats and timePeriods,
 * which the save paths turn into a RecordPlan. Leaving by back or the navigation icon returns
 * alertFlag, Timeperiods and timerVideo and finishes.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmDateChooseActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs.RecordPlan;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper.OnCommandResponse;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import app.event.CloudTabEvent;

import java.util.ArrayList;
import java.util.HashMap;

import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import eventbus.RxBus;

import app.messages.DeviceListEvent;

/**
 * Registered with the router under this path, so it can be opened by path as well as by class; it
 * reads uid and optional alertFlag, Timeperiods, timerVideo, sdTotalSize, sdFreeSize and
 * sdUmoutSupport extras.
 */
@Route(path = "/system/camera_new_record_way_setting")
public class CameraSdcardRecordWayActivity extends SimpleBarRootActivity implements View.OnClickListener, com.dorvania.yicamera.view.OnSwitchChangedListener {
    private static final String TAG = "CameraSdcardRecordWayActivity";

    /**
     * Looked up by the uid extra; onCreate finishes and returns early when no device is found.
     */
    private DeviceInfo mDevice;
    private AntsCamera mAntsCamera;

    /**
     * Card capacity and free space in whatever unit the device reports; setSDstatus draws used =
     * totalSize - freeSize, and a value of zero or less makes it fall back to the camera.
     */
    private int totalSize;
    private int freeSize;
    private String uid;

    /**
     * Taken from the Intent; the unmount row is shown only when this is true and isDeviceH21 holds
     * for the device.
     */
    private boolean sdUmoutSupport;
    private LabelLayout llUmountSDcard;

    private LabelLayout llFullTime;
    private LabelLayout llCustomTime;
    private ImageView ivFullTimeTitle;
    private ImageView ivCustomTimeTitle;
    private TextView tvCustomTime;
    /**
     * Old-style plan choice: true selects the full-time row, false the custom-time row;
     * setOldTimerVideoPlanTime sends it as mode 1 or 0 and resultData returns it as timerVideo.
     */
    private boolean isFullTime;
    /**
     * JSON array of time entries from the Intent or the custom-time screen; initData reads it for
     * the labels and the old-style plan sends it.
     */
    private String timePeriods;
    /**
     * JSON array built by sureAlarmTime from the popup wheels; stays null until the popup's save
     * runs, and resultData returns it as Timeperiods.
     */
    private String repeats;

    private LabelLayout llRecordSwitch;  //全天录像/定时录像
    private zjSwitch zjRecordSwitch;

    private LinearLayout llRecordWay;   //录像方式
    private LabelLayout llAllRecord;
    private ImageView ivAllRecord;
    private LabelLayout llEventRecord;
    private ImageView ivEventRecord;
    private LabelLayout llTimerRecord;
    private ImageView ivTimerRecord;
    private TextView tvTimerRecord;

    private View llSmartRecordItem;  //sd 卡智能录像设置
    private LabelLayout llSmartRecord;  //sd 卡智能录像设置
    private ImageView ivSmartRecord;
    /**
     * Mode sent with the new plan and returned as alertFlag. With new timer support: 0 switch off,
     * 1 all-day, 2 timed, 3 event. Otherwise 1 selects all-day, 0 event and any other value the
     * smart row.
     */
    private int isAllDayRecord = 1;  //是否全天录像 录像方式
    private TextView tvSmartProgress;
    private SeekBar videoSeekBar;   //智能录像  滑动
    /**
     * Seek bar position for the top of the range; progress p stands for p + 10 percent, so 0..80
     * covers 10%..90%.
     */
    private static final int SMART_PROGRESS_MAX = 80;


    /**
     * Static entry used by the seek bar listener; it forwards the raw progress, and setSmartPower
     * adds the 10 offset.
     */
    public static void updateSmartPower(CameraSdcardRecordWayActivity cameraSdcardRecordWayActivity, int i) {
        cameraSdcardRecordWayActivity.setSmartPower(i);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //格式化
    private void doFormatSDCard() {

        // Three dialogs lead to the same format command. Outside the China server with no active
        // cloud service, the warning dialog also offers cloud options; on the China server, for a
        // device that can buy cloud service and is neither watchedAp nor 4G, the China dialog
        // offers format or cloud; any other case gets the plain confirm dialog.
        if (!CountryManager.isChinaServer() && !CloudManager.getDefaultInstance().isInService2()) {
            FormatWarningFragment fragment = new FormatWarningFragment();
            fragment.setCancelable(true);
            fragment.setOnClickListener(new FormatWarningFragment.FormatWarningListener() {
                @Override
                public void onConfirmFormat() {
                    showLoading();
                    // On success the card state and sizes from the response replace the cached
                    // ones and setSDstatus redraws the usage bar and format row; the
                    // DeviceListEvent on the bus tells other subscribers the device changed.
                    // Errors only hide the loading view.
                    mAntsCamera.getCommandHelper().formatTfCard(new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(SMsgAVIoctrlDeviceInfoResp result) {
                            dismissLoading();
                            mDevice.sdStatus = result.tfstat;
                            totalSize = result.total;
                            freeSize = result.free;
                            setSDstatus();
                            if (mDevice.isDeviceH21()) {
                                getHelper().showMessage(R.string.Pt1);
                            }else {
                                getHelper().showMessage(R.string.RF0);

                            }
                            RxBus.getInstance().post(new DeviceListEvent());
                        }

                        @Override
                        public void onError(int cmd) {
                            dismissLoading();
                        }
                    });
                    // Reported as soon as the command is sent, before its result arrives.
                    StatisticHelper.reportFormat(CameraSdcardRecordWayActivity.this, true);
                }

                @Override
                public void onCancelFormat() {
                    StatisticHelper.sendEvent(CameraSdcardRecordWayActivity.this, true, "FmtSDWarningCloud_Clk", new HashMap<>());
                    // Devices for which isOnlySupportFall holds go straight to the user space page
                    // and skip the purchase paths.
                    if (mDevice != null && mDevice.isOnlySupportFall()) {
                        CloudManager.getDefaultInstance().openUserSpace(uid);
                        return;
                    }
                    // Upgrade offer when the cloud manager asks for it, otherwise the cloud
                    // feature page opened through the router with its title, text, event name and
                    // cloud id.
                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                        CloudManager.getDefaultInstance().openCloudVipBuy("a125");
                    } else {
                        ARouter.getInstance().build("/system/cloud_feature")
                                .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.TT1))
                                .withString("extra", getString(R.string.ST1))
                                .withString("EVENT_NAME", "FmtSDWarningCloud_FeaCampTry_Clk")
                                .withString("cloud_id", "a125")
                                .navigation();
                    }

                }
            });
            fragment.show(this);
        } else if (mDevice != null && mDevice.canBuyCloudService() && !mDevice.watchedAp && !mDevice.isSupport4G() && CountryManager.isChinaServer()) {
            FormatWarningFragmentChina fragment = new FormatWarningFragmentChina();
            fragment.setOnClickListener(new FormatWarningFragmentChina.FormatChoiceListener() {
                @Override
                public void onFormatSelected() {
                    showLoading();
                    mAntsCamera.getCommandHelper().formatTfCard(new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(SMsgAVIoctrlDeviceInfoResp result) {
                            dismissLoading();
                            mDevice.sdStatus = result.tfstat;
                            totalSize = result.total;
                            freeSize = result.free;
                            setSDstatus();
                            // After a successful format this branch leaves the settings stack:
                            // CLEAR_TOP with SINGLE_TOP brings back a MainActivity already in the
                            // task, clearing screens above it, instead of creating a second one,
                            // and no DeviceListEvent is posted.
                            Intent intent = new Intent(CameraSdcardRecordWayActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                            if (mDevice.isDeviceH21()) {
                                getHelper().showMessage(R.string.Pt1);
                            }else {
                                getHelper().showMessage(R.string.RF0);

                            }
                        }

                        @Override
                        public void onError(int cmd) {
                            dismissLoading();
                        }
                    });
                }

                @Override
                public void onCloudSelected() {
                    // With cloud service already running the user is sent to the cloud tab through
                    // CloudTabEvent; with no cloud record a free trial is offered; with a record
                    // that is out of service the purchase page opens.
                    DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
                    if (deviceCloudInfo != null && deviceCloudInfo.isInService()) {
                        finish();
                        RxBus.getInstance().post(new CloudTabEvent());
                    } else if (deviceCloudInfo == null) {
                        CloudManager.getDefaultInstance().goToSevenDayFree("a54", uid, "4");
                    } else {
                        CloudManager.getDefaultInstance().launchPurchase("a58", uid);
                    }

                }
            });
            fragment.show(this);
        } else {
            // Fallback confirm dialog: the left button runs the format and the right button only
            // records the refusal in statistics.
            SimpleDialogFragment.newInstance()
                    .setContentView(LayoutInflater.from(this).inflate(R.layout.Tf, null))
                    .setContentGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                    .setTitle(getString(R.string.Fu2))
                    .setLeftButtonText(getString(R.string.uy2))
                    .setRightButtonText(getString(R.string.Ly2))
                    .setLeftButtonTextColor(R.color.Q)
                    .setRightButtonTextColor(R.color.Lb)
                    .setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialogFragment) {
                            showLoading();
                            mAntsCamera.getCommandHelper().formatTfCard(new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
                                @Override
                                public void onResult(SMsgAVIoctrlDeviceInfoResp result) {
                                    dismissLoading();
                                    mDevice.sdStatus = result.tfstat;
                                    totalSize = result.total;
                                    freeSize = result.free;
                                    setSDstatus();
                                    if (mDevice.isDeviceH21()) {
                                        getHelper().showMessage(R.string.Pt1);
                                    }else {
                                        getHelper().showMessage(R.string.RF0);

                                    }
                                    RxBus.getInstance().post(new DeviceListEvent());
                                }

                                @Override
                                public void onError(int cmd) {
                                    dismissLoading();
                                }
                            });
                            StatisticHelper.reportFormat(CameraSdcardRecordWayActivity.this, true);
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialogFragment) {
                            StatisticHelper.reportFormat(CameraSdcardRecordWayActivity.this, false);
                        }
                    }).show(getSupportFragmentManager());
        }
    }

    /**
     * Reads the stored sensitivity and moves the seek bar to it; the callback posts to the UI
     * thread before touching views, and errors are only logged.
     */
    private void getSmartPower() {
        if (mAntsCamera != null) {
            mAntsCamera.getCommandHelper().getSdSmartPower(new OnCommandResponse<Integer>() {
                @Override
                public void onResult(final Integer integer) {
                    AntsLog.d("getSmartPower", "---------------------- power = " + integer);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Device value clamped to 10..90 and shifted down by 10 for the bar: 5
                            // shows 0 and 10%, 95 shows 80 and 90%, 45 shows 35 and 45%.
                            if (integer<10) {
                                videoSeekBar.setProgress(0);
                                tvSmartProgress.setText("10%");
                            }else if (integer>90) {
                                videoSeekBar.setProgress(SMART_PROGRESS_MAX);
                                tvSmartProgress.setText("90%");
                            } else{
                                videoSeekBar.setProgress(integer - 10);
                                tvSmartProgress.setText(String.valueOf(integer) + "%");
                            }
                        }
                    });
                }

                @Override
                public void onError(int i) {
                    AntsLog.d("getSmartPower", "---------------------- i = " + i);
                }
            });
        }
    }


    /**
     * Offers formatting when sdcardError is true, at most once per calendar day for each uid: the
     * stored hint time and now are both formatted as dashed dates and compared as strings, and the
     * new time is saved before the dialog shows, so a dismissed dialog still counts. The right
     * button formats; the left does nothing.
     */
    private void showFormatSdcard(Boolean sdcardError) { //同一天内 不再提示
        long lastHintTime = SecurePreferences.getDefault().getLongWithDefault("PREF_KEY_FORMAT_SDCARD_HINT_TIME_" + uid, 0L);
        if (sdcardError && !TextUtils.equals(AppDateUtil.formatDateDashed(lastHintTime), AppDateUtil.formatDateDashed(System.currentTimeMillis()))) {
            SecurePreferences.getDefault().putLong("PREF_KEY_FORMAT_SDCARD_HINT_TIME_" + uid, System.currentTimeMillis());


            View view = LayoutInflater.from(this).inflate(R.layout.Uf, null);
            SimpleDialogFragment.newInstance()
                    .setContentView(view)
                    .setContentGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                    .setTitle(getString(R.string.du2))
                    .setLeftButtonText(getString(R.string.fu2))
                    .setRightButtonText(getString(R.string.eu2))
                    .setLeftButtonTextColor(R.color.Q)
                    .setRightButtonTextColor(R.color.B4)
                    .setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialogFragment) {

                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialogFragment) {
                            doFormatSDCard();
                        }
                    }).show(getSupportFragmentManager());

        }
    }

    /**
     * Day names from a string array, indexed by day number minus one when getCurrentAlertDateText
     * spells out a list.
     */
    private String[] alertDates;
    /**
     * Comma-separated 1-based day numbers, such as 2,3,4,5,6; set by initData or by the day
     * chooser's result.
     */
    private String currentAlertIndex;
    private PopupWindow popupWindow;
    private RelativeLayout custormRepeat;
    private TextView popAlertDateText;
    private TextView customizeSave;

    private WheelView wvEndTime;
    private WheelView wvStartTime;
    /**
     * Hour indexes for the wheels, defaulting to 8 and 18; initData stores an end of 24 as 0 so it
     * fits the 0..23 wheel, while sureAlarmTime stores a 0 end back as 24.
     */
    private int start = 8;
    private int end = 18;

    private ArrayList<String> list;

    //时间弹框初始化
    private void initTimerPopupWindow() {
        // Builds the timed-recording popup once: two hour wheels, a repeat row that opens the day
        // chooser, a back button and a save button, all routed to onClick.
        View view = getLayoutInflater().inflate(R.layout.ov, null);

        wvEndTime = (WheelView) view.findViewById(R.id.Kc1);
        wvStartTime = (WheelView) view.findViewById(R.id.Lc1);

        custormRepeat = (RelativeLayout) view.findViewById(R.id.hi);
        custormRepeat.setOnClickListener(this);
        popAlertDateText = view.findViewById(R.id.me0);
        view.findViewById(R.id.oe0).setVisibility(View.GONE);
        view.findViewById(R.id.ei).setOnClickListener(this);
        customizeSave = (TextView) view.findViewById(R.id.gi);
        customizeSave.setOnClickListener(this);

        // Wheels get their adapter here; showPopupWindow later only repositions them.
        setAramTimeAdapter();

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.jo);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so outside touches can dismiss the window together with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dismissal by any path restores the full background alpha that showPopupWindow dimmed to
        // 0.5.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                getHelper().setBackgroundAlpha(1.0f, false);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.K1);
        setTitle(R.string.mu2);
        uid = getIntent().getStringExtra("uid");
        if (!TextUtils.isEmpty(uid)) {
            mDevice = DevicesManager.getInstance().findByUid(uid);
        }
        // Without a uid or a matching stored device the screen closes at once and returns, so
        // everything below can rely on mDevice.
        if (mDevice == null) {
            finish();
            return;
        }
        // alertFlag defaults to 1 (all-day) and seeds isAllDayRecord; Timeperiods seeds
        // timePeriods for initData.
        isAllDayRecord = getIntent().getIntExtra("alertFlag", 1);
        timePeriods = getIntent().getStringExtra("Timeperiods");


        Log.d("sureAlarmTime", "------- isAllDayRecord = " + isAllDayRecord);
        Log.d("sureAlarmTime", "------- timePeriods = " + timePeriods);

        // Sizes from the caller; zeros make setSDstatus fall back to the camera.
        totalSize = getIntent().getIntExtra("sdTotalSize", 0);
        freeSize = getIntent().getIntExtra("sdFreeSize", 0);
        sdUmoutSupport = getIntent().getBooleanExtra("sdUmoutSupport", false);

        alertDates = getResources().getStringArray(R.array.b);
        if (mDevice != null) {
            // mAntsCamera must be set before setSDstatus, which reads it for the fallback query,
            // and setSDstatus must run before the next lines because it is what assigns
            // llUmountSDcard.
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            setSDstatus();
            if (mDevice.isDeviceH21()) {
                if (sdUmoutSupport) {
                    llUmountSDcard.setVisibility(View.VISIBLE);
                } else {
                    llUmountSDcard.setVisibility(View.GONE);

                }
            } else {
                llUmountSDcard.setVisibility(View.GONE);

            }
            if (CountryManager.isChinaServer()) {
                findView(R.id.OX0).setVisibility(View.VISIBLE);
            }

        }

        // timerVideo defaults to 1, so the full-time row starts selected unless the caller passes
        // another value.
        int timerVideo = getIntent().getIntExtra("timerVideo", 1);
        isFullTime = timerVideo == 1;
        llFullTime = (LabelLayout) findView(R.id.eC);
        llCustomTime = (LabelLayout) findView(R.id.dC);
        ivFullTimeTitle = llFullTime.getIconView();
        ivCustomTimeTitle = llCustomTime.getIconView();
        ivFullTimeTitle.setSelected(isFullTime);
        ivCustomTimeTitle.setSelected(!isFullTime);
        llFullTime.setOnClickListener(this);
        llCustomTime.setOnClickListener(this);
        tvCustomTime = (TextView) llCustomTime.getDescriptionView();

        llRecordSwitch = (LabelLayout) findView(R.id.BX);
        llRecordSwitch.setOnClickListener(this);
        zjRecordSwitch = (zjSwitch) llRecordSwitch.getIndicatorView();

        llRecordWay = (LinearLayout) findView(R.id.CX);
        llAllRecord = (LabelLayout) findView(R.id.eQ);
        llAllRecord.setOnClickListener(this);
        ivAllRecord = llAllRecord.getIconView();
        ivAllRecord.setImageResource(R.drawable.DV);

        llTimerRecord = (LabelLayout) findView(R.id.IZ);
        llTimerRecord.setOnClickListener(this);
        ivTimerRecord = llTimerRecord.getIconView();

        llEventRecord = (LabelLayout) findView(R.id.GT);
        llEventRecord.setOnClickListener(this);
        ivEventRecord = llEventRecord.getIconView();

        tvTimerRecord = (TextView) llTimerRecord.getDescriptionView();

        llSmartRecordItem = findView(R.id.aZ);
        llSmartRecordItem.setOnClickListener(this);
        llSmartRecord = (LabelLayout) findView(R.id.ZY);
        ivSmartRecord = llSmartRecord.getIconView();
        ivSmartRecord.setImageResource(R.drawable.DV);

        videoSeekBar = (SeekBar) findView(R.id.ha1);
        // Text follows the bar while dragging; the device is only written when the touch ends.
        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress + 10 is added before concatenation, so progress 35 shows 45%.
                tvSmartProgress.setText(progress + 10 + "%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                updateSmartPower(CameraSdcardRecordWayActivity.this, seekBar.getProgress());
            }
        });

        // tvSmartProgress is found before getSmartPower so its UI callback can write to it; the
        // smart row is only made visible here when the device supports smart recording.
        tvSmartProgress = (TextView) findView(R.id.xZ0);
        if (mDevice != null && mDevice.isSupportSmartRecord()) {
            llSmartRecordItem.setVisibility(View.VISIBLE);
            getSmartPower();
        }
        // The popup and its wheels are built before initData and before any click can reach
        // showPopupWindow or sureAlarmTime.
        initTimerPopupWindow();
        initData();


        // New timer devices: the switch hides the mode list when isAllDayRecord is 0, and the
        // all-day, timed or event row is selected for 1, 2 or 3.
        if (mDevice.isSupportNewTimerRecord()) {
            llRecordWay.setVisibility(isAllDayRecord == 0 ? View.GONE : View.VISIBLE);
            zjRecordSwitch.setChecked(isAllDayRecord == 0 ? false : true);
            ivAllRecord.setSelected(isAllDayRecord == 1);
            ivTimerRecord.setSelected(isAllDayRecord == 2);
            ivEventRecord.setSelected(isAllDayRecord == 3);
            zjRecordSwitch.setOnSwitchChangedListener(this);
            findView(R.id.wW).setVisibility(View.GONE);

            findView(R.id.S01).setVisibility(View.GONE);
        } else {
            // Older devices get no switch or timed row; the mode rows reflect 1 all-day, 0 event
            // and anything else smart, and are disabled when the device lacks SD support or
            // sdStatus is 5.
            llRecordSwitch.setVisibility(View.GONE);
            zjRecordSwitch.setVisibility(View.GONE);
            llRecordSwitch.setEnabled(false);
            llTimerRecord.setVisibility(View.GONE);

            if (mDevice.isSupportSDCard() && mDevice.sdStatus != 5) {
                ivAllRecord.setSelected(isAllDayRecord == 1);
                ivEventRecord.setSelected(isAllDayRecord == 0);
                ivSmartRecord.setSelected(isAllDayRecord != 1 && isAllDayRecord != 0);
            } else {
                llAllRecord.setEnabled(false);
                llEventRecord.setEnabled(false);
            }

            // Shows the two views that the new-timer branch hides.
            if (mDevice.isSupportTimedRecording()) {
                findView(R.id.S01).setVisibility(View.VISIBLE);
                findView(R.id.wW).setVisibility(View.VISIBLE);

            }

        }


        // Applied last, so it overrides both branches: devices with the new event recording hide
        // the switch, the mode list and one more section.
        if (mDevice.isSupportNewEventRecord()) {
            llRecordSwitch.setVisibility(View.GONE);
            llRecordWay.setVisibility(View.GONE);
            findView(R.id.PW0).setVisibility(View.GONE);
        }

    }


    private void initData() {
        // Each array entry with both starttime and endtime overwrites start, end and
        // currentAlertIndex, so the last such entry wins. Example:
        // [{"starttime":8,"endtime":24,"repeatday":"1,7"}] gives start 8, end 0, and both labels
        // show the 1,7 day text with hours 8 to 0. A parse error leaves the labels untouched and
        // currentAlertIndex unset; no periods at all selects days 2 to 6.
        if (!TextUtils.isEmpty(timePeriods)) {
            try {
                JSONArray jsonArray = new JSONArray(timePeriods);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    if (object.has("starttime") && object.has("endtime")) {
                        start = object.optInt("starttime");
                        end = object.optInt("endtime");
                        if (end == 24) {
                            end = 0;
                        }
                        currentAlertIndex = object.optString("repeatday");
                    }
                }
                tvCustomTime.setText(getCurrentAlertDateText() + " " + AppDateUtil.formatHourOfDay(start) + "-" + AppDateUtil.formatHourOfDay(end));
                tvTimerRecord.setText(getCurrentAlertDateText() + " " + AppDateUtil.formatHourOfDay(start) + "-" + AppDateUtil.formatHourOfDay(end));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            currentAlertIndex = "2,3,4,5,6";
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2010 comes from the day chooser opened by the repeat row; only the popup's day label
        // changes now, and the choice is used on the next save.
        if (requestCode == 2010 && resultCode == RESULT_OK && data != null) {

            currentAlertIndex = data.getStringExtra("CustomizeAlertDateIndex");
            popAlertDateText.setText(getCurrentAlertDateText());
        }
        // 2029 comes from the custom-time screen. With the custom row already selected the new
        // periods are sent at once; from full-time the screen switches to custom only when the
        // result is longer than "[]", so an empty list keeps full-time.
        if (requestCode == 2029 && resultCode == RESULT_OK && data != null) {
            timePeriods = data.getStringExtra("Timeperiods");
            AntsLog.i("TAG", "CameraSettingTimerVideoActivity--定时录像" + timePeriods);

            if (!isFullTime) {
                ivFullTimeTitle.setSelected(false);
                ivCustomTimeTitle.setSelected(true);
                setOldTimerVideoPlanTime(timePeriods);
            } else {
                if (!TextUtils.isEmpty(timePeriods) && timePeriods.length() > 2) {
                    isFullTime = false;
                    ivFullTimeTitle.setSelected(false);
                    ivCustomTimeTitle.setSelected(true);
                    setOldTimerVideoPlanTime(timePeriods);
                }
            }


        }
    }

    @Override
    public void onBackPressed() {
        // Back returns the result the same way the navigation icon does instead of the default
        // behaviour.
        onNavigationIconClick(null);
    }

    @Override
    public void onClick(View v) {
        // Format row; setSDstatus registers this listener on it.
        if (v.getId() == R.id.dU) {
            doFormatSDCard();
        } else if (v.getId() == R.id.XZ) {
            AntsLog.d(TAG, "llUmountSDcard");

            sendUmountCmd();

        } else if (v.getId() == R.id.eQ) {   //全天录像
            // New timer devices send a plan with no time entries only when the mode actually
            // changes, and the timed label is cleared either way. Older devices send the
            // motion-record flag false and set isAllDayRecord to 1.
            if (mDevice.isSupportNewTimerRecord()) {
                if (isAllDayRecord != 1) {
                    ivAllRecord.setSelected(true);
                    ivTimerRecord.setSelected(false);
                    ivEventRecord.setSelected(false);
                    isAllDayRecord = 1;
                    setTimerVideoPlanTime("");
                }
                tvTimerRecord.setText("");
            } else {
                isAllDayRecord = 1;
                ivAllRecord.setSelected(true);
                ivEventRecord.setSelected(false);
                ivSmartRecord.setSelected(false);
                mAntsCamera.getCommandHelper().setMotionRecord(false, null);
            }
        } else if (v.getId() == R.id.IZ) {  //定时录像
            showPopupWindow();
        } else if (v.getId() == R.id.aZ) { //智能录像
            // Smart mode sends record type 2 without changing isAllDayRecord, so the returned
            // alertFlag keeps its earlier value.
            ivEventRecord.setSelected(false);
            ivAllRecord.setSelected(false);
            ivSmartRecord.setSelected(true);

            mAntsCamera.getCommandHelper().setMotionRecordType(2, null);

        } else if (v.getId() == R.id.GT) {   //事件录像
            // Event mode is 3 with the new plan command, and 0 with the old motion-record flag set
            // true.
            if (mDevice.isSupportNewTimerRecord()) {
                if (isAllDayRecord != 3) {
                    ivEventRecord.setSelected(true);
                    ivTimerRecord.setSelected(false);
                    ivAllRecord.setSelected(false);
                    isAllDayRecord = 3;
                    setTimerVideoPlanTime("");
                }
                tvTimerRecord.setText("");

            } else {
                isAllDayRecord = 0;
                ivEventRecord.setSelected(true);
                ivAllRecord.setSelected(false);
                ivSmartRecord.setSelected(false);
                mAntsCamera.getCommandHelper().setMotionRecord(true, null);
            }
        } else if (v.getId() == R.id.gi) {  //保存
            // Save in the popup: sureAlarmTime must run before the send because it fills repeats
            // from the wheels and dismisses the popup; the plan then goes out with mode 2.
            ivTimerRecord.setSelected(true);
            ivEventRecord.setSelected(false);
            ivAllRecord.setSelected(false);
            isAllDayRecord = 2;
            sureAlarmTime();

            setTimerVideoPlanTime(repeats);


        } else if (v.getId() == R.id.ei) {  //返回
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if (v.getId() == R.id.BX) {
            // Row click toggles the switch: the handler gets the new state first, then the switch
            // is flipped to match.
            onSwitchChanged(zjRecordSwitch,!zjRecordSwitch.isChecked());
            zjRecordSwitch.setChecked(!zjRecordSwitch.isChecked());

        } else if (v.getId() == R.id.hi) {
            // Current days go to the chooser so it opens with them; the answer arrives under
            // request 2010.
            Intent intent = new Intent(this, CameraAlarmDateChooseActivity.class);
            intent.putExtra("CustomizeAlertDateIndex", currentAlertIndex);
            startActivityForResult(intent, 2010);


        } else if (v.getId() == R.id.eC) {

            // Full-time only acts on a change, sending the old-style plan with mode 1 and the
            // current timePeriods.
            if (!isFullTime) {
                isFullTime = true;
                ivFullTimeTitle.setSelected(true);
                ivCustomTimeTitle.setSelected(false);
                setOldTimerVideoPlanTime(timePeriods);
            }
            AntsLog.i("TAG", "--isFullTime--" + isFullTime);
        } else if (v.getId() == R.id.dC) {
            // Custom-time: with saved periods, a tap from full-time switches to custom and sends
            // them, while a tap with custom already selected opens the editor. Without periods the
            // editor opens at once; both editor paths answer under 2029.
            if (!TextUtils.isEmpty(timePeriods) && timePeriods.length() > 2) {
                if (isFullTime) {
                    isFullTime = false;
                    ivFullTimeTitle.setSelected(false);
                    ivCustomTimeTitle.setSelected(true);
                    setOldTimerVideoPlanTime(timePeriods);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("Timeperiods", timePeriods);
                    intent.setClass(this, CameraTimerVideoCustomActivity.class);
                    startActivityForResult(intent, 2029);
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("Timeperiods", timePeriods);
                intent.setClass(this, CameraTimerVideoCustomActivity.class);
                startActivityForResult(intent, 2029);
            }
        }
    }

    private void sendUmountCmd() {
        // Connects before sending; on success stores the new card state and sizes, reports
        // RESULT_OK with no data and closes. This path skips resultData, so no mode extras are
        // returned.
        showLoading();
        mAntsCamera.connect();
        mAntsCamera.getCommandHelper().setUmountSDcard(new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(SMsgAVIoctrlDeviceInfoResp result) {
                AntsLog.d(TAG, "sdStatus=" + mDevice.sdStatus);
                dismissLoading();

                mDevice.sdStatus = result.tfstat;
                totalSize = result.total;
                freeSize = result.free;

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int i) {
                AntsLog.d(TAG, "onError");

                dismissLoading();
            }
        });
    }

    private void showPopupWindow() {
        // Each showing resets the save text and day label and moves the wheels to the current
        // start and end, so wheel moves abandoned by dismissing are not kept.
        customizeSave.setText(R.string.JT1);
        popAlertDateText.setText(getCurrentAlertDateText());
        getHelper().setBackgroundAlpha(0.5f, true);
        wvStartTime.setCurrentItem(start);
        wvEndTime.setCurrentItem(end);

        // Focusable so the window takes input; shown at the bottom of the activity's decor view.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void setAramTimeAdapter() {
        // 24 labels, one per hour index 0..23, shared by both cyclic wheels; both start at item 12
        // (24 / 2) until showPopupWindow repositions them.
        list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(AppDateUtil.formatHourOfDay(i));
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(this, list.toArray());
        wvEndTime.setViewAdapter(adapter);
        wvStartTime.setViewAdapter(adapter);
        wvEndTime.setCyclic(true);
        wvStartTime.setCyclic(true);
        wvEndTime.setCurrentItem(list.size() / 2);
        wvStartTime.setCurrentItem(list.size() / 2);
    }

    private void sureAlarmTime() {
        // Dismissing first lets the dismiss listener restore the background.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Builds a one-entry plan; hours go in as strings, which the later optInt reads back as
        // numbers. Example: start wheel 22 and end wheel 0 give starttime "22" and endtime "24",
        // and set start 22, end 24.
        JSONArray jsonArray = new JSONArray();
        JSONObject item = new JSONObject();
        try {
            item.accumulate("starttime", String.valueOf(wvStartTime.getCurrentItem()));
            int endItem = wvEndTime.getCurrentItem();
            if (endItem == 0) {
                endItem = 24;
            }
            start = wvStartTime.getCurrentItem();
            end = endItem;
            item.accumulate("endtime", String.valueOf(endItem));
            //设置后默认都是开启
            item.accumulate("enable", true);
            item.accumulate("repeatday", currentAlertIndex);
            // setTimerVideoPlanTime reads only starttime, endtime, enable and repeatday from each
            // entry.
            item.accumulate("onceday", "");
            jsonArray.put(item);
            repeats = jsonArray.toString();

            tvCustomTime.setText(getCurrentAlertDateText() + " " + AppDateUtil.formatHourOfDay(start) + "-" + AppDateUtil.formatHourOfDay(end));
            tvTimerRecord.setText(getCurrentAlertDateText() + " " + AppDateUtil.formatHourOfDay(start) + "-" + AppDateUtil.formatHourOfDay(end));

            Log.d("sureAlarmTime", "------- repeats = " + repeats);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getCurrentAlertDateText() {

        // Empty days fall back to today's month and day. Otherwise all seven days, exactly five
        // days from 2 to 6, or exactly 1 and 7 each get a fixed label; any other set is spelled
        // out from alertDates, e.g. "1,3" gives alertDates[0] + "," + alertDates[2].
        if (TextUtils.isEmpty(currentAlertIndex)) {
            return AppDateUtil.todayMonthDay();
        }
        String[] indexs = currentAlertIndex.split(",");
        if (indexs.length == 7) {
            return getString(R.string.ZF0);
        } else if (indexs.length == 5 && indexs[0].equals("2") && indexs[4].equals("6")) {
            return getString(R.string.pG0);

        } else if (indexs.length == 2 && indexs[0].equals("1") && indexs[1].equals("7")) {
            return getString(R.string.oG0);
        } else {
            StringBuffer sb = new StringBuffer();
            for (String s : indexs) {
                if (!TextUtils.isEmpty(s)) {
                    int index = Integer.valueOf(s);
                    sb.append(alertDates[index - 1]);
                    sb.append(",");
                }
            }
            // Drops the trailing comma left by the loop; input made only of empty pieces yields an
            // empty string.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
    }

    @Override
    public void onNavigationIconClick(View view) {
        // resultData sets the result and calls finish, which does not stop this method, so the
        // popup is still dismissed and dropped afterwards.
        resultData();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onSwitchChanged(zjSwitch zjSwitch, boolean isChecked) {
        // Only the record switch is handled. On means all-day (1) with the mode list shown, off
        // means 0 with it hidden; either way a plan with no time entries is sent and the timed
        // label is cleared.
        if (zjSwitch == zjRecordSwitch) {
            llRecordWay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            isAllDayRecord = isChecked ? 1 : 0;
            ivEventRecord.setSelected(false);
            ivTimerRecord.setSelected(false);
            ivAllRecord.setSelected(isChecked);

            setTimerVideoPlanTime("");
            tvTimerRecord.setText("");
        }
    }

    private void setTimerVideoPlanTime(final String repeats) {
        // Loading is shown before the send and hidden by either callback; the selection rows have
        // already changed and are not reverted on error.
        showLoading();

        final RecordPlan recordPlan = new RecordPlan();
        AntsLog.e("setTimerVideoPlanTime", "setTimerVideoPlanTime repeats = " + repeats);
        AntsLog.e("setTimerVideoPlanTime", "setTimerVideoPlanTime isAllDayRecord = " + isAllDayRecord);
        JSONArray jsonArray = null;
        try {
            // An empty string sends only the mode with no time entries, as the all-day, event and
            // switch paths do; a string that fails to parse is logged and treated the same way.
            if (!TextUtils.isEmpty(repeats)) {
                jsonArray = new JSONArray(repeats);
            }
        } catch (Exception e) {
            AntsLog.e("TAG", "parse repeat days error " + e);
            e.printStackTrace();
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                RecordPlan.RecordTime recordTime = new RecordPlan.RecordTime();
                // Hours are narrowed to byte; values 0..24 fit unchanged.
                recordTime.starttime = (byte) object.optInt("starttime");
                recordTime.endtime = (byte) object.optInt("endtime");
                recordTime.enable = object.optBoolean("enable");
                recordTime.repeatday = object.optString("repeatday");
                recordPlan.recordTimeList.add(recordTime);
            }
        }

        // The entries are copied into a second plan that carries the mode, and that plan goes to
        // the new-style command.
        RecordPlan recordPlan2 = new RecordPlan();
        recordPlan2.isAllDayRecord = isAllDayRecord;
        recordPlan2.recordTimeList.addAll(recordPlan.recordTimeList);
        mAntsCamera.getCommandHelper().setAlertMessageTimerVideoNew(recordPlan2, new OnCommandResponse<Integer>() {
            @Override
            public void onResult(Integer result) {
                dismissLoading();
                AntsLog.i("TAG", "CameraSettingTimerVideoActivity-SET-obj===" + result);

            }

            @Override
            public void onError(int error) {
                dismissLoading();
            }
        });
    }

    private void setOldTimerVideoPlanTime(final String repeats) {
        // Old-style counterpart: any exception while parsing is logged and leaves no time entries,
        // and the mode sent is 1 for full-time or 0 for custom rather than isAllDayRecord.
        showLoading();

        final RecordPlan recordPlan = new RecordPlan();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(repeats);
        } catch (Exception e) {
            AntsLog.e("TAG", "parse repeat days error " + e);
            e.printStackTrace();
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                RecordPlan.RecordTime recordTime = new RecordPlan.RecordTime();
                recordTime.starttime = (byte) object.optInt("starttime");
                recordTime.endtime = (byte) object.optInt("endtime");
                recordTime.enable = object.optBoolean("enable");
                recordTime.repeatday = object.optString("repeatday");
                recordPlan.recordTimeList.add(recordTime);
            }
        }

        // Both labels show the first entry only, with its own day list; later entries are sent but
        // not displayed.
        if (recordPlan.recordTimeList != null && recordPlan.recordTimeList.size() > 0) {
            int starttime = recordPlan.recordTimeList.get(0).starttime;
            int endtime = recordPlan.recordTimeList.get(0).endtime;
            String repeatday = recordPlan.recordTimeList.get(0).repeatday;
            tvCustomTime.setText(getCurrentAlertDateText(repeatday) + " " + AppDateUtil.formatHourOfDay(starttime) + "-" + AppDateUtil.formatHourOfDay(endtime));
            tvTimerRecord.setText(getCurrentAlertDateText(repeatday) + " " + AppDateUtil.formatHourOfDay(starttime) + "-" + AppDateUtil.formatHourOfDay(endtime));
        }

        RecordPlan recordPlan2 = new RecordPlan();
        recordPlan2.isAllDayRecord = isFullTime ? 1 : 0;
        recordPlan2.recordTimeList.addAll(recordPlan.recordTimeList);

        // Sent with the old-style command, unlike setTimerVideoPlanTime.
        mAntsCamera.getCommandHelper().setAlertMessageTimerVideo(recordPlan2, new OnCommandResponse<Integer>() {

            @Override
            public void onResult(Integer result) {
                dismissLoading();
                AntsLog.i("TAG", "CameraSettingTimerVideoActivity-SET-obj===" + result);

            }

            @Override
            public void onError(int error) {
                dismissLoading();
            }
        });
    }

    /**
     * Same rules as the no-argument version, applied to a given day list instead of
     * currentAlertIndex.
     */
    private String getCurrentAlertDateText(String currentAlertIndex) {

        if (TextUtils.isEmpty(currentAlertIndex)) {
            return AppDateUtil.todayMonthDay();
        }
        String[] indexs = currentAlertIndex.split(",");
        if (indexs.length == 7) {
            return getString(R.string.ZF0);
        } else if (indexs.length == 5 && indexs[0].equals("2") && indexs[4].equals("6")) {
            return getString(R.string.pG0);

        } else if (indexs.length == 2 && indexs[0].equals("1") && indexs[1].equals("7")) {
            return getString(R.string.oG0);
        } else {
            StringBuffer sb = new StringBuffer();
            for (String s : indexs) {
                if (!TextUtils.isEmpty(s)) {
                    int index = Integer.valueOf(s);
                    sb.append(alertDates[index - 1]);
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
    }

    private void setSDstatus() {
        // Looks its views up on every call, and the umount row is assigned here rather than in
        // onCreate, so onCreate must call this before using llUmountSDcard.
        ProgressBar pbSdcard = (ProgressBar) findViewById(R.id.s5);

        TextView tvSdcard = (TextView) findViewById(R.id.DX0);
        LabelLayout llFormatSDcard = (LabelLayout) findView(R.id.dU);
        llUmountSDcard = (LabelLayout) findViewById(R.id.XZ);
        llUmountSDcard.setEnabled(true);
        llUmountSDcard.setOnClickListener(this);

        // Known sizes are drawn directly: used = total - free, percentage = round(used * 100.0 /
        // total); total 1000, free 250 shows 750 of 1000 and 75%. The 100.0 keeps the division
        // from truncating to an integer.
        if (totalSize > 0) {
            pbSdcard.setMax(totalSize);
            pbSdcard.setProgress(totalSize - freeSize);
            tvSdcard.setText(getString(R.string.hV2) + " " + Math.round((totalSize - freeSize) * 100.0 / totalSize) + "%");
        } else {
            if (mAntsCamera != null) {
                // Without sizes from the caller, the camera's cached device info is used when it
                // holds a positive total; otherwise the camera is connected and queried, and the
                // bar is drawn only if the reply's total is positive.
                if (mAntsCamera.getCameraInfo().deviceInfo == null || mAntsCamera.getCameraInfo().deviceInfo.total <= 0) {
                    showLoading();
                    mAntsCamera.connect();
                    mAntsCamera.getCommandHelper().getDeviceInfo(new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {

                        @Override
                        public void onResult(SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                            dismissLoading();
                            totalSize = deviceInfo.total;
                            freeSize = deviceInfo.free;
                            if (totalSize > 0) {
                                pbSdcard.setMax(totalSize);
                                pbSdcard.setProgress(totalSize - freeSize);
                                tvSdcard.setText(getString(R.string.hV2) + " " + Math.round((totalSize - freeSize) * 100.0 / totalSize) + "%");
                            }
                        }

                        @Override
                        public void onError(int error) {
                            dismissLoading();
                        }
                    });
                } else {
                    totalSize = mAntsCamera.getCameraInfo().deviceInfo.total;
                    freeSize = mAntsCamera.getCameraInfo().deviceInfo.free;
                    pbSdcard.setMax(totalSize);
                    pbSdcard.setProgress(totalSize - freeSize);
                    tvSdcard.setText(getString(R.string.hV2) + " " + Math.round((totalSize - freeSize) * 100.0 / totalSize) + "%");
                }
            }


        }

        // Visibility, enabled state and the divider are reset on each call before the switch below
        // adjusts them for sdStatus; this runs at once, even while the query above is still
        // pending.
        llFormatSDcard.setEnabled(true);
        llFormatSDcard.setOnClickListener(this);
        View viewLine = findViewById(R.id.eY);
        viewLine.setVisibility(View.VISIBLE);
        llFormatSDcard.setVisibility(View.VISIBLE);
        // Each listed status picks a subtitle; 1 also hides the row while keeping its space, 5
        // disables it, greys its title and hides the divider, 7 to 10 tint the subtitle, and
        // unlisted values clear it.
        switch (mDevice.sdStatus) {
            case 0:
                llFormatSDcard.getSubtitleView().setText(R.string.mA);
                break;
            case 1:
                llFormatSDcard.getSubtitleView().setText(R.string.nA);
                llFormatSDcard.setVisibility(View.INVISIBLE);
                break;
            case 2:
                llFormatSDcard.getSubtitleView().setText(R.string.oA);
                break;
            case 3:
                llFormatSDcard.getSubtitleView().setText(R.string.pA);
                break;
            case 4:
                llFormatSDcard.getSubtitleView().setText(R.string.qA);
                break;
            case 5:
                llFormatSDcard.getSubtitleView().setText(R.string.rA);
                viewLine.setVisibility(View.GONE);
                llFormatSDcard.setEnabled(false);
                llFormatSDcard.getTitleView().setTextColor(getResources().getColor(R.color.Jb));
                break;
            case 7:
                llFormatSDcard.getSubtitleView().setText(R.string.KG);
                llFormatSDcard.getSubtitleView().setTextColor(getResources().getColor(R.color.t6));
                break;
            case 8:
            case 9:
            case 10:
                llFormatSDcard.getSubtitleView().setText(R.string.EG);
                llFormatSDcard.getSubtitleView().setTextColor(getResources().getColor(R.color.t6));
                break;
            default:
                llFormatSDcard.getSubtitleView().setText("");
                break;
        }
    }

    private void setSmartPower(final int power) {
        if (mAntsCamera != null) {
            // Adds back the 10 offset of the bar: progress 0 sends 10, 80 sends 90. The reply is
            // only logged, and nothing is sent when no camera is bound.
            mAntsCamera.getCommandHelper().setSdSmartPower(power+10, new OnCommandResponse<SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onResult(SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                    AntsLog.d("setSmartPower", "---------------------- sMsgAVIoctrlDeviceInfoResp.record_mode = " + sMsgAVIoctrlDeviceInfoResp.record_mode);

                }

                @Override
                public void onError(int i) {
                    AntsLog.d("setSmartPower", "---------------------- i = " + i);
                }
            });
        }
    }



    private void resultData() {
        // Returns the mode as alertFlag, the popup-built repeats as Timeperiods (null if the popup
        // was never saved) and isFullTime as timerVideo 1 or 0, always with RESULT_OK, then
        // finishes.
        AntsLog.i(TAG, "getTimerVideoDataNew  resultData: isAllDayRecord：" + isAllDayRecord);

        Intent intent = new Intent();
        intent.putExtra("alertFlag", isAllDayRecord);
        intent.putExtra("Timeperiods", repeats);
        intent.putExtra("timerVideo", isFullTime ? 1 : 0);
        setResult(RESULT_OK, intent);

        finish();
    }
}
