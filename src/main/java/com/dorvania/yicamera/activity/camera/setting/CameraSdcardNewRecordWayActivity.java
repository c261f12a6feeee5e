/*
 * Shows a camera's SD card status and lets the user format or unmount the card and choose how the
 * camera records: all-day, on events, or on a timed schedule. onCreate reads the card sizes, the
 * recording flags and the schedule from the launching Intent, then draws the screen; setSDstatus
 * fills the usage bar and status text, and the click handlers send commands to the camera through
 * its command helper. The fields isAllDayRecord, isFullTime and repeats hold the current choices,
 * and resultData hands them back to the caller. Leaving by the back key or the toolbar icon always
 * goes through resultData, so the caller receives whatever was last selected.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.PreferenceHelper;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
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
 * Handles clicks for every row and for the record switch. onClick picks the action by view id, so
 * a new row needs both a listener and a branch there.
 */
public class CameraSdcardNewRecordWayActivity extends SimpleBarRootActivity implements View.OnClickListener, com.dorvania.yicamera.view.OnSwitchChangedListener {

    private static final String TAG = "CameraSdcardRecordWayActivity";
    private String uid;
    private DeviceInfo mDevice;
    private AntsCamera mAntsCamera;
    /**
     * Card capacity and free space, in whatever unit the device reports. They start from the
     * Intent extras and are replaced by cached camera info, by a live query, or by the reply to a
     * format or unmount command; setSDstatus turns them into the usage percentage.
     */
    private int totalSize;
    private int freeSize;
    private LabelLayout llUmountSDcard;
    private String timePeriods;
    /**
     * Hour of day for the custom period. initData stores an end of 24 as 0 so it can index the
     * 24-entry wheels, while sureAlarmTime writes 24 back when the end wheel sits on 0.
     */
    private int start = 8;
    private int end = 18;
    private RelativeLayout custormRepeat;
    private String[] alertDates;
    /**
     * Comma-separated day numbers starting at 1, for example "2,3,4,5,6". getCurrentAlertDateText
     * looks up each number n as alertDates[n - 1].
     */
    private String currentAlertIndex;
    private TextView popAlertDateText;
    private TextView customizeSave;
    private TextView tvCustomTime;
    private PopupWindow popupWindow;
    /**
     * JSON schedule text built only by sureAlarmTime and returned as "Timeperiods"; it stays null
     * until sureAlarmTime has run.
     */
    private String repeats;
    private boolean sdUmoutSupport;
    private WheelView wvEndTime;
    private WheelView wvStartTime;
    private ArrayList<String> list;
    /**
     * True when the "timerVideo" extra is 1. It chooses between the full-time row and the
     * custom-time row and is returned as 1 or 0.
     */
    private boolean isFullTime;
    private LabelLayout llFullTime;
    private LabelLayout llCustomTime;
    private LabelLayout llRecordSwitch;
    private LinearLayout llRecordWay;
    private com.dorvania.yicamera.view.zjSwitch zjRecordSwitch;
    private LabelLayout llAllRecord;
    private LabelLayout llTimerRecord;
    private LabelLayout llEventRecord;
    private ImageView ivFullTimeTitle;
    private ImageView ivCustomTimeTitle;
    private ImageView ivAllRecord;
    private ImageView ivTimerRecord;
    private ImageView ivEventRecord;
    private TextView tvTimerRecord;
    /**
     * Recording-mode code sent to the camera and returned as "alertFlag". 1 means all-day; event
     * mode is 3 on devices where isSupportNewTimerRecord is true and 0 on the rest, and turning
     * the record switch off also writes 0.
     */
    private int isAllDayRecord = 1;
    /**
     * When not empty, this decides whether the recording controls are hidden and the battery check
     * is skipped; the value "0" hides them.
     */
    private String sdRecordMode;

    /**
     * Reads the extras first because the view setup below depends on them, e.g. isAllDayRecord
     * decides which mode icon starts selected. When the uid has no matching device, the screen
     * still looks up its views and then closes before anything reads mDevice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.K1);
        setTitle(R.string.mu2);
        uid = getIntent().getStringExtra("uid");
        sdRecordMode = getIntent().getStringExtra("SdRecordMode");
        if (!TextUtils.isEmpty(uid)) {
            mDevice = DevicesManager.getInstance().findByUid(uid);
        }
        isAllDayRecord = getIntent().getIntExtra("alertFlag", 1);
        timePeriods = getIntent().getStringExtra("Timeperiods");
        Log.d("sureAlarmTime", "------- isAllDayRecord = " + isAllDayRecord);
        Log.d("sureAlarmTime", "------- timePeriods = " + timePeriods);
        totalSize = getIntent().getIntExtra("sdTotalSize", 0);
        freeSize = getIntent().getIntExtra("sdFreeSize", 0);
        sdUmoutSupport = getIntent().getBooleanExtra("sdUmoutSupport", false);
        alertDates = getResources().getStringArray(R.array.b);
        if (mDevice != null) {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            // setSDstatus is the only place llUmountSDcard is assigned, so it must run before the
            // visibility checks that follow; moving it lower would leave llUmountSDcard null
            // there.
            setSDstatus();
            if (mDevice.isDeviceH21()) {
                // The unmount row appears only when isDeviceH21 is true and the caller passed
                // sdUmoutSupport true; every other case hides it.
                if (sdUmoutSupport) {
                    llUmountSDcard.setVisibility(View.VISIBLE);
                } else {
                    llUmountSDcard.setVisibility(View.GONE);
                }
            } else {
                llUmountSDcard.setVisibility(View.GONE);
            }
            if (mDevice.isDeviceH18()) {
                findView(R.id.OX0).setVisibility(View.VISIBLE);
            }
        }

        int timerVideo = getIntent().getIntExtra("timerVideo", 1);
        // The default of 1 means a missing "timerVideo" extra starts in full-time mode.
        isFullTime = timerVideo == 1;
        llFullTime = findView(R.id.eC);
        llCustomTime = findView(R.id.dC);
        ivFullTimeTitle = llFullTime.getIconView();
        ivCustomTimeTitle = llCustomTime.getIconView();
        ivFullTimeTitle.setSelected(isFullTime);
        ivCustomTimeTitle.setSelected(!isFullTime);
        llFullTime.setOnClickListener(this);
        llCustomTime.setOnClickListener(this);
        tvCustomTime = (TextView) llCustomTime.getDescriptionView();

        llRecordSwitch = findView(R.id.BX);
        llRecordSwitch.setOnClickListener(this);
        zjRecordSwitch = (zjSwitch) llRecordSwitch.getIndicatorView();
        llRecordWay = findView(R.id.CX);

        llAllRecord = findView(R.id.eQ);
        llAllRecord.setOnClickListener(this);
        ivAllRecord = llAllRecord.getIconView();
        ivAllRecord.setImageResource(R.drawable.DV);

        llTimerRecord = findView(R.id.IZ);
        llTimerRecord.setOnClickListener(this);
        ivTimerRecord = llTimerRecord.getIconView();

        llEventRecord = findView(R.id.GT);
        llEventRecord.setOnClickListener(this);
        ivEventRecord = llEventRecord.getIconView();

        tvTimerRecord = (TextView) llTimerRecord.getDescriptionView();
        // The record switch row and the timer row are hidden on every device; the checks below can
        // only hide more rows, never show these again.
        llRecordSwitch.setVisibility(View.GONE);
        zjRecordSwitch.setVisibility(View.GONE);
        llRecordSwitch.setEnabled(false);
        llTimerRecord.setVisibility(View.GONE);
        // Everything after this line reads fields of mDevice, so a device that could not be found
        // ends the screen here.
        if (mDevice == null) {
            finish();
            return;
        }
        // With sdStatus 5 both mode rows are disabled and neither is selected. Otherwise the event
        // row counts as selected when the flag equals the event code for this device: 3 on a
        // new-timer device, 0 on an older one. For example, flag 0 on a new-timer device selects
        // neither row.
        if (mDevice.sdStatus != 5) {
            ivAllRecord.setSelected(isAllDayRecord == 1);
            ivEventRecord.setSelected(isAllDayRecord == (mDevice.isSupportNewTimerRecord() ? 3 : 0));
        } else {
            llAllRecord.setEnabled(false);
            llEventRecord.setEnabled(false);
        }
        if (mDevice.isSupportTimedRecording()) {
            findView(R.id.S01).setVisibility(View.VISIBLE);
            findView(R.id.wW).setVisibility(View.VISIBLE);
        }
        // A non-empty sdRecordMode takes precedence over the battery check. With "0" the switch,
        // the mode list and PW0 are hidden; any other value leaves them as they are, even on
        // battery power.
        if (!TextUtils.isEmpty(sdRecordMode)) {
            if (sdRecordMode.equals("0")) {
                llRecordSwitch.setVisibility(View.GONE);
                llRecordWay.setVisibility(View.GONE);
                findView(R.id.PW0).setVisibility(View.GONE);
            }
        } else {
            if (mDevice.poweredByBattery()) {
                llRecordSwitch.setVisibility(View.GONE);
                llRecordWay.setVisibility(View.GONE);
                findView(R.id.PW0).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Parses the schedule JSON into start, end and currentAlertIndex and writes the summary
     * labels. When the array has several entries, the last one holding both "starttime" and
     * "endtime" wins.
     */
    private void initData() {
        if (!TextUtils.isEmpty(timePeriods)) {
            try {
                JSONArray array = new JSONArray(timePeriods);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject.has("starttime") && itemObject.has("endtime")) {
                        start = itemObject.optInt("starttime");
                        end = itemObject.optInt("endtime");
                        // The wheels have entries 0..23 only, so an end of 24 (midnight) becomes 0
                        // to stay a valid index; sureAlarmTime does the reverse.
                        if (end == 24) {
                            end = 0;
                        }
                        currentAlertIndex = itemObject.optString("repeatday");
                    }
                }
                // If no entry had both keys, currentAlertIndex is still null and the label falls
                // back to today's date from getCurrentAlertDateText, while start and end keep
                // their defaults of 8 and 18.
                tvCustomTime.setText(getCurrentAlertDateText(currentAlertIndex) + " " + AppDateUtil.formatHourOfDay(start) + "-" + AppDateUtil.formatHourOfDay(end));
                tvTimerRecord.setText(getCurrentAlertDateText(currentAlertIndex) + " " + AppDateUtil.formatHourOfDay(start) + "-" + AppDateUtil.formatHourOfDay(end));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without a stored schedule the day list defaults to "2,3,4,5,6", and the labels are
            // left untouched.
            currentAlertIndex = "2,3,4,5,6";
        }
    }

    /**
     * The back key goes through the same path as the toolbar icon, so both return the current
     * choices with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    /**
     * Builds the result Intent from the current state and finishes. "Timeperiods" carries repeats,
     * so it is null unless sureAlarmTime built a schedule during this visit.
     */
    private void resultData() {
        AntsLog.i(TAG, "getTimerVideoDataNew  resultData: isAllDayRecord：" + isAllDayRecord);
        Intent intent = new Intent();
        intent.putExtra("alertFlag", isAllDayRecord);
        intent.putExtra("Timeperiods", repeats);
        intent.putExtra("timerVideo", isFullTime ? 1 : 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * resultData only asks the activity to finish. The popup is then closed and its reference
     * cleared so it does not stay on screen while the activity goes away.
     */
    @Override
    public void onNavigationIconClick(View view) {
        resultData();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the usage bar and the percentage from the first source that has a positive capacity:
     * the Intent sizes, then the camera's cached device info, then a live query. It then sets the
     * format row's subtitle from mDevice.sdStatus. It reads mDevice with no null check, so callers
     * must have a device.
     */
    private void setSDstatus() {
        final ProgressBar sdSpace = (ProgressBar) findViewById(R.id.s5);
        final TextView sdStatus = (TextView) findViewById(R.id.DX0);
        final LabelLayout sdFormat = (LabelLayout) findView(R.id.dU);
        llUmountSDcard = (LabelLayout) findViewById(R.id.XZ);
        llUmountSDcard.setEnabled(true);
        llUmountSDcard.setOnClickListener(this);
        if (totalSize > 0) {
            sdSpace.setMax(totalSize);
            sdSpace.setProgress(totalSize - freeSize);
            // The multiply by 100.0 makes the math double, so nothing is cut off by integer
            // division and the product cannot overflow an int. Example: total 32000, free 8000
            // gives 24000 * 100.0 / 32000 = 75.0, shown as "75%".
            sdStatus.setText(getString(R.string.hV2) + " " + Math.round(((totalSize - freeSize) * 100.0) / totalSize) + "%");
        } else {
            if (mAntsCamera != null) {
                if (mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.total > 0) {
                    totalSize = mAntsCamera.getCameraInfo().deviceInfo.total;
                    freeSize = mAntsCamera.getCameraInfo().deviceInfo.free;
                    sdSpace.setMax(totalSize);
                    sdSpace.setProgress(totalSize - freeSize);
                    sdStatus.setText(getString(R.string.hV2) + " " + Math.round(((totalSize - freeSize) * 100.0) / totalSize) + "%");
                } else {
                    showLoading();
                    // Connects before sending the query. The reply redraws the bar only when its
                    // total is positive; on error only the loading indicator is removed, and the
                    // bar stays empty.
                    mAntsCamera.connect();
                    mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                            dismissLoading();
                            totalSize = deviceInfo.total;
                            freeSize = deviceInfo.free;
                            if (totalSize > 0) {
                                sdSpace.setMax(totalSize);
                                sdSpace.setProgress(totalSize - freeSize);
                                sdStatus.setText(getString(R.string.hV2) + " " + Math.round(((totalSize - freeSize) * 100.0) / totalSize) + "%");
                            }
                        }

                        @Override
                        public void onError(int error) {
                            dismissLoading();
                        }
                    });
                }
            }
        }
        // Enable, listener and visibility are set again on every call because case 5 disables the
        // row and hides the divider, and this method runs again after a format.
        sdFormat.setEnabled(true);
        sdFormat.setOnClickListener(this);
        final View divider = findViewById(R.id.eY);
        divider.setVisibility(View.VISIBLE);
        sdFormat.setVisibility(View.VISIBLE);
        // Status 1 makes the row INVISIBLE, so it keeps its space; status 5 disables the row and
        // hides its divider; 7 through 10 get the t6 colour; 6 and any value not listed get an
        // empty subtitle.
        switch (mDevice.sdStatus) {
            case 0:
                sdFormat.getSubtitleView().setText(R.string.mA);
                break;
            case 1:
                sdFormat.getSubtitleView().setText(R.string.nA);
                sdFormat.setVisibility(View.INVISIBLE);
                break;
            case 2:
                sdFormat.getSubtitleView().setText(R.string.oA);
                break;
            case 3:
                sdFormat.getSubtitleView().setText(R.string.pA);
                break;
            case 4:
                sdFormat.getSubtitleView().setText(R.string.qA);
                break;
            case 5:
                divider.setVisibility(View.GONE);
                sdFormat.setEnabled(false);
                sdFormat.getTitleView().setTextColor(getResources().getColor(R.color.Jb));
                sdFormat.getSubtitleView().setText(R.string.rA);
                break;
            case 7:
                sdFormat.getSubtitleView().setTextColor(getResources().getColor(R.color.t6));
                sdFormat.getSubtitleView().setText(R.string.KG);
                break;
            case 8:
            case 9:
            case 10:
                sdFormat.getSubtitleView().setTextColor(getResources().getColor(R.color.t6));
                sdFormat.getSubtitleView().setText(R.string.EG);
                break;
            default:
                sdFormat.getSubtitleView().setText("");
                break;
        }
    }

    /**
     * Dispatches by view id to format, unmount, the all-day and event mode rows, and the record
     * switch row.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.dU) {
            doFormatSDCard();
        } else if (id == R.id.XZ) {
            AntsLog.d("CameraSdcardRecordWayActivity", "llUmountSDcard");
            sendUmountCmd();
        } else if (id == R.id.eQ) {
            // 录像方式----全天
            if (mDevice.isSupportNewTimerRecord()) {
                // On new-timer devices a command is sent only when the mode actually changes, and
                // the empty schedule string clears any timed periods. The timer label is cleared
                // even on a repeated tap.
                if (isAllDayRecord != 1) {
                    ivAllRecord.setSelected(true);
                    ivTimerRecord.setSelected(false);
                    ivEventRecord.setSelected(false);
                    isAllDayRecord = 1;
                    setTimerVideoPlanTime("");
                }
                tvTimerRecord.setText("");
            } else {
                // Older devices get a motion-record command on every tap, with false meaning
                // continuous recording; no schedule is sent.
                isAllDayRecord = 1;
                ivAllRecord.setSelected(true);
                ivEventRecord.setSelected(false);
                mAntsCamera.getCommandHelper().setMotionRecord(false, null);
            }
        } else if (id == R.id.GT) {
            // 录像方式----事件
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
                // The older event code is 0, unlike the 3 used on new-timer devices.
                isAllDayRecord = 0;
                ivEventRecord.setSelected(true);
                ivAllRecord.setSelected(false);
                mAntsCamera.getCommandHelper().setMotionRecord(true, null);
            }
        } else if (id == R.id.BX) {
            // The handler receives the toggled value before the switch itself flips, so it sees
            // the state the switch is about to show.
            onSwitchChanged(zjRecordSwitch, !zjRecordSwitch.isChecked());
            zjRecordSwitch.setChecked(!zjRecordSwitch.isChecked());
        }
    }

    /**
     * Connects, then asks the camera to unmount the card. On success it saves the reported status
     * and sizes and finishes with RESULT_OK and no data Intent, so the extras from resultData are
     * not sent. On error it only removes the loading indicator and the screen stays open.
     */
    private void sendUmountCmd() {
        showLoading();
        mAntsCamera.connect();
        mAntsCamera.getCommandHelper().setUmountSDcard(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                AntsLog.d(TAG, "sdStatus=" + mDevice.sdStatus);
                dismissLoading();
                mDevice.sdStatus = deviceInfo.tfstat;
                totalSize = deviceInfo.total;
                freeSize = deviceInfo.free;
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int error) {
                AntsLog.d(TAG, "onError");
                dismissLoading();
            }
        });
    }

    /**
     * Chooses one of three confirmation flows before formatting. Outside China without the cloud
     * service it shows FormatWarningFragment. In China, for a device that can buy cloud service
     * and is neither watchedAp nor 4G, it shows FormatWarningFragmentChina. In every other case it
     * shows a plain two-button dialog. Each flow formats through formatTfCard and refreshes the
     * screen with setSDstatus on success.
     */
    private void doFormatSDCard() {
        if (!CountryManager.isChinaServer() && !CloudManager.getDefaultInstance().isInService2()) {
            FormatWarningFragment dialogFragment = new FormatWarningFragment();
            dialogFragment.setCancelable(true);
            dialogFragment.setOnClickListener(new FormatWarningFragment.FormatWarningListener() {
                @Override
                public void onConfirmFormat() {
                    showLoading();
                    mAntsCamera.getCommandHelper().formatTfCard(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                            dismissLoading();
                            mDevice.sdStatus = deviceInfo.tfstat;
                            totalSize = deviceInfo.total;
                            freeSize = deviceInfo.free;
                            setSDstatus();
                            if (mDevice.isDeviceH21()) {
                                getHelper().showMessage(R.string.Pt1);
                            } else {
                                getHelper().showMessage(R.string.RF0);
                            }
                            RxBus.getInstance().post(new DeviceListEvent());
                        }

                        @Override
                        public void onError(int error) {
                            dismissLoading();
                        }
                    });
                    // The confirmed format is reported as soon as the command is sent, before the
                    // camera replies, so it is counted even if the format fails.
                    StatisticHelper.reportFormat(CameraSdcardNewRecordWayActivity.this, true);
                }

                @Override
                public void onCancelFormat() {
                    StatisticHelper.sendEvent(CameraSdcardNewRecordWayActivity.this, true, "FmtSDWarningCloud_Clk", new HashMap<>());
                    if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                        CloudManager.getDefaultInstance().openCloudVipBuy("a125");
                    } else {
                        ARouter.getInstance().build("/system/cloud_feature")
                                .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.TT1))
                                .withString("extra", getString(R.string.ST1))
                                .withString("EVENT_NAME", "FmtSDWarningCloud_FeaCampTry_Clk")
                                .withString("cloud_id", "a125").navigation();
                    }
                }
            });
            dialogFragment.show(this);
            return;
        }
        // Reached only when the first branch did not apply. Because this branch also needs
        // isChinaServer, it never overlaps with the first.
        if (mDevice != null && mDevice.canBuyCloudService()
                && !mDevice.watchedAp && !mDevice.isSupport4G() && CountryManager.isChinaServer()) {
            FormatWarningFragmentChina dialogFragment = new FormatWarningFragmentChina();
            dialogFragment.setOnClickListener(new FormatWarningFragmentChina.FormatChoiceListener() {
                @Override
                public void onFormatSelected() {
                    showLoading();
                    mAntsCamera.getCommandHelper().formatTfCard(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                        @Override
                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                            dismissLoading();
                            mDevice.sdStatus = deviceInfo.tfstat;
                            totalSize = deviceInfo.total;
                            freeSize = deviceInfo.free;
                            setSDstatus();
                            // After a successful format this flow returns to MainActivity.
                            // CLEAR_TOP with SINGLE_TOP reuses the existing instance and closes
                            // the activities above it, and the toast is shown after finish has
                            // been called.
                            Intent intent = new Intent(CameraSdcardNewRecordWayActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                            if (mDevice.isDeviceH21()) {
                                getHelper().showMessage(R.string.Pt1);
                            } else {
                                getHelper().showMessage(R.string.RF0);
                            }
                        }

                        @Override
                        public void onError(int error) {
                            dismissLoading();
                        }
                    });
                }

                @Override
                public void onCloudSelected() {
                    DeviceCloudInfo cloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
                    if (cloudInfo != null && cloudInfo.isInService()) {
                        RxBus.getInstance().post(new CloudTabEvent());
                        finish();
                    } else {
                        if (cloudInfo == null) {
                            CloudManager.getDefaultInstance().goToSevenDayFree("a54", uid, "4");
                        } else {
                            CloudManager.getDefaultInstance().launchPurchase("a58", uid);
                        }
                    }
                }
            });
            dialogFragment.show(this);
            return;
        }
        // The left button formats and reports a confirmed format; the right button only reports
        // that formatting was declined.
        SimpleDialogFragment.newInstance()
                .setContentView(LayoutInflater.from(this).inflate(R.layout.Tf, null)).setContentGravity(Gravity.NO_GRAVITY)
                .setTitle(getString(R.string.Fu2))
                .setLeftButtonText(getString(R.string.uy2))
                .setRightButtonText(getString(R.string.Ly2))
                .setLeftButtonTextColor(R.color.Q)
                .setRightButtonTextColor(R.color.Lb)
                .setDialogClickListener(new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialogFragment) {
                        showLoading();
                        mAntsCamera.getCommandHelper().formatTfCard(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                            @Override
                            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                                dismissLoading();
                                mDevice.sdStatus = deviceInfo.tfstat;
                                totalSize = deviceInfo.total;
                                freeSize = deviceInfo.free;
                                setSDstatus();
                                if (mDevice.isDeviceH21()) {
                                    getHelper().showMessage(R.string.Pt1);
                                } else {
                                    getHelper().showMessage(R.string.RF0);
                                }
                                RxBus.getInstance().post(new DeviceListEvent());
                            }

                            @Override
                            public void onError(int error) {
                                dismissLoading();
                            }
                        });
                        StatisticHelper.reportFormat(CameraSdcardNewRecordWayActivity.this, true);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialogFragment) {
                        StatisticHelper.reportFormat(CameraSdcardNewRecordWayActivity.this, false);
                    }
                })
                .show(getSupportFragmentManager());
    }

    // Offers formatting at most once a day per device when the card reports an error
    private void showFormatSdcard(Boolean sdcardError) {
        // Compares calendar dates, not elapsed time. A stored default of 0L formats as the epoch
        // date, which never matches today, so the first error always shows the dialog. The time is
        // saved before the dialog appears, so closing it still silences the hint until the date
        // changes. The right button hands off to doFormatSDCard, which shows its own confirmation.
        long lastHintTime = PreferenceHelper.getInstance().getLong("PREF_KEY_FORMAT_SDCARD_HINT_TIME_" + uid, 0L);
        if (sdcardError && !TextUtils.equals(AppDateUtil.formatDate(lastHintTime), AppDateUtil.formatDate(System.currentTimeMillis()))) {
            PreferenceHelper.getInstance().putLong("PREF_KEY_FORMAT_SDCARD_HINT_TIME_" + uid, System.currentTimeMillis());
            SimpleDialogFragment.newInstance()
                    .setContentView(LayoutInflater.from(this).inflate(R.layout.Uf, null)).setContentGravity(Gravity.NO_GRAVITY)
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
                    })
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Checked shows the mode list and selects all-day (1); unchecked hides it and sends 0. In both
     * cases the schedule is cleared by sending an empty period list.
     */
    @Override
    public void onSwitchChanged(com.dorvania.yicamera.view.zjSwitch toggleButton, boolean isChecked) {
        if (toggleButton == zjRecordSwitch) {
            llRecordWay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            isAllDayRecord = isChecked ? 1 : 0;
            ivEventRecord.setSelected(false);
            ivTimerRecord.setSelected(false);
            ivAllRecord.setSelected(isChecked);
            setTimerVideoPlanTime("");
            tvTimerRecord.setText("");
        }
    }

    /**
     * Builds a RecordPlan from the schedule JSON and sends it with the current isAllDayRecord
     * through the new-style timer command. The parameter hides the repeats field, so this never
     * reads or changes the schedule that resultData returns.
     */
    private void setTimerVideoPlanTime(final String repeats) {
        showLoading();
        AVIOCTRLDEFs.RecordPlan timerRecord = new AVIOCTRLDEFs.RecordPlan();
        JSONArray array = null;
        AntsLog.e("setTimerVideoPlanTime", "setTimerVideoPlanTime repeats = " + repeats);
        AntsLog.e("setTimerVideoPlanTime", "setTimerVideoPlanTime isAllDayRecord = " + isAllDayRecord);
        try {
            // An empty string skips parsing, so the plan has no periods. A parse failure is logged
            // and also leaves the list empty, and the command is still sent.
            if (!TextUtils.isEmpty(repeats)) {
                array = new JSONArray(repeats);
            }
        } catch (Exception e) {
            AntsLog.e("TAG", "parse repeat days error " + e);
            e.printStackTrace();
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObject = array.optJSONObject(i);
                AVIOCTRLDEFs.RecordPlan.RecordTime recordTime = new AVIOCTRLDEFs.RecordPlan.RecordTime();
                // Hours 0 to 24 fit in a byte without change; "starttime" and "endtime" may be
                // numbers or numeric strings, since optInt accepts both.
                recordTime.starttime = (byte) itemObject.optInt("starttime");
                recordTime.endtime = (byte) itemObject.optInt("endtime");
                recordTime.enable = itemObject.optBoolean("enable");
                recordTime.repeatday = itemObject.optString("repeatday");
                timerRecord.recordTimeList.add(recordTime);
            }
        }
        final AVIOCTRLDEFs.RecordPlan timerVideo = new AVIOCTRLDEFs.RecordPlan();
        timerVideo.isAllDayRecord = isAllDayRecord;
        timerVideo.recordTimeList.addAll(timerRecord.recordTimeList);
        // The reply is only logged. On error only the loading indicator is removed, and the
        // selected icons are not changed back.
        mAntsCamera.getCommandHelper().setAlertMessageTimerVideoNew(timerVideo, new CameraCommandHelper.OnCommandResponse<Integer>() {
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
     * Both wheels share one adapter of 24 hour labels, so a wheel's index is the hour itself.
     * Being cyclic, scrolling past 23 wraps to 0.
     */
    private void setAramTimeAdapter() {
        list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(AppDateUtil.formatHourOfDay(i));
        }
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<>(this, list.toArray());
        wvEndTime.setViewAdapter(arrayWheelAdapter);
        wvStartTime.setViewAdapter(arrayWheelAdapter);
        wvEndTime.setCyclic(true);
        wvStartTime.setCyclic(true);
        // 24 / 2 places both wheels at hour 12 until showPopupWindow moves them to start and end.
        wvEndTime.setCurrentItem(list.size() / 2);
        wvStartTime.setCurrentItem(list.size() / 2);
    }

    /**
     * Creates the wheels, the day-label view and the popup, so it must run before showPopupWindow
     * or sureAlarmTime, which use them without null checks.
     */
    private void initTimerPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.ov, null);
        wvEndTime = view.findViewById(R.id.Kc1);
        wvStartTime = view.findViewById(R.id.Lc1);
        custormRepeat = view.findViewById(R.id.hi);
        custormRepeat.setOnClickListener(this);
        popAlertDateText = view.findViewById(R.id.me0);
        view.findViewById(R.id.oe0).setVisibility(View.GONE);
        view.findViewById(R.id.ei).setOnClickListener(this);
        customizeSave = view.findViewById(R.id.gi);
        customizeSave.setOnClickListener(this);
        setAramTimeAdapter();
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.jo);
        popupWindow.setOutsideTouchable(true);
        // The background drawable, together with setOutsideTouchable, lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Restores the full window alpha that showPopupWindow dims to 0.5, whichever way the popup
        // is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getHelper().setBackgroundAlpha(1f, false);
            }
        });
    }

    /**
     * Refreshes the save label and the day text, dims the window, moves the wheels to the stored
     * hours, and shows the popup at the bottom of the window.
     */
    private void showPopupWindow() {
        customizeSave.setText(R.string.JT1);
        popAlertDateText.setText(getCurrentAlertDateText(currentAlertIndex));
        getHelper().setBackgroundAlpha(0.5f, true);
        wvStartTime.setCurrentItem(start);
        wvEndTime.setCurrentItem(end);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Turns a day list into display text. An empty list gives today's month and day; seven entries
     * give ZF0; five entries from "2" to "6" give pG0; "1,7" gives oG0. Anything else is joined
     * from alertDates, e.g. "1,3" becomes alertDates[0] + "," + alertDates[2].
     */
    private String getCurrentAlertDateText(String currentAlertIndex) {
        String alertMessage = "";
        if (TextUtils.isEmpty(currentAlertIndex)) {
            alertMessage = AppDateUtil.todayMonthDay();
        } else {
            String[] indexs = currentAlertIndex.split(",");
            if (indexs.length == 7) {
                alertMessage = getString(R.string.ZF0);
            } else if (indexs.length == 5 && indexs[0].equals("2") && indexs[4].equals("6")) {
                alertMessage = getString(R.string.pG0);
            } else if (indexs.length == 2 && indexs[0].equals("1") && indexs[1].equals("7")) {
                alertMessage = getString(R.string.oG0);
            } else {
                StringBuffer buffer = new StringBuffer();
                for (String index : indexs) {
                    if (!TextUtils.isEmpty(index)) {
                        // Empty pieces, such as the one after a trailing comma, are skipped before
                        // the number is parsed.
                        int day = Integer.valueOf(index);
                        buffer.append(alertDates[day - 1]).append(",");
                    }
                }
                // Drops the comma added after the last day; an empty buffer is left as it is.
                if (buffer.length() > 0) buffer.deleteCharAt(buffer.length() - 1);
                alertMessage = buffer.toString();
            }
        }
        return alertMessage;
    }

    /**
     * Closes the popup and saves the wheel positions as a one-entry JSON schedule in repeats,
     * which resultData returns, then updates both summary labels.
     */
    private void sureAlarmTime() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            // The hours are stored as strings; readers such as initData and setTimerVideoPlanTime
            // use optInt, which also parses numeric strings.
            object.accumulate("starttime", String.valueOf(wvStartTime.getCurrentItem()));
            // End index 0 means midnight and is written as 24. Example: start wheel 8 and end
            // wheel 0 give {"starttime":"8","endtime":"24",...}, and the labels show hours 8 to
            // 24.
            int realEnd = wvEndTime.getCurrentItem() == 0 ? 24 : wvEndTime.getCurrentItem();
            start = wvStartTime.getCurrentItem();
            end = realEnd;
            object.accumulate("endtime", String.valueOf(realEnd));
            object.accumulate("enable", true);
            object.accumulate("repeatday", currentAlertIndex);
            object.accumulate("onceday", "");
            jsonArray.put(object);
            repeats = jsonArray.toString();
            tvCustomTime.setText(getCurrentAlertDateText(currentAlertIndex) + " " + AppDateUtil.formatHourOfDay(start) + "-" + AppDateUtil.formatHourOfDay(end));
            tvTimerRecord.setText(getCurrentAlertDateText(currentAlertIndex) + " " + AppDateUtil.formatHourOfDay(start) + "-" + AppDateUtil.formatHourOfDay(end));
            Log.d("sureAlarmTime", "------- repeats = " + repeats);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 2010 returns a new day list for the popup. Request 2029 returns a schedule, which is
     * then sent to the camera through the older timer command.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2010 && resultCode == Activity.RESULT_OK && data != null) {
            currentAlertIndex = data.getStringExtra("CustomizeAlertDateIndex");
            popAlertDateText.setText(getCurrentAlertDateText(currentAlertIndex));
        }
        if (requestCode == 2029 && resultCode == Activity.RESULT_OK && data != null) {
            timePeriods = data.getStringExtra("Timeperiods");
            AntsLog.i("TAG", "CameraSettingTimerVideoActivity--定时录像" + timePeriods);
            if (isFullTime) {
                // "[]" is two characters long, so only a non-empty array switches from full-time
                // to custom. An empty result leaves full-time mode and sends nothing.
                if (!TextUtils.isEmpty(timePeriods) && timePeriods.length() > 2) {
                    isFullTime = false;
                    ivFullTimeTitle.setSelected(isFullTime);
                    ivCustomTimeTitle.setSelected(!isFullTime);
                    setOldTimerVideoPlanTime(timePeriods);
                }
            } else {
                // In custom mode the icons are synced again and the schedule is sent even when it
                // is empty.
                ivFullTimeTitle.setSelected(isFullTime);
                ivCustomTimeTitle.setSelected(!isFullTime);
                setOldTimerVideoPlanTime(timePeriods);
            }
        }
    }

    /**
     * Older counterpart of setTimerVideoPlanTime. It always tries to parse, updates the summary
     * labels from the first period, and sends the plan through setAlertMessageTimerVideo.
     */
    private void setOldTimerVideoPlanTime(final String repeats) {
        showLoading();
        AVIOCTRLDEFs.RecordPlan timerRecord = new AVIOCTRLDEFs.RecordPlan();
        JSONArray array = null;
        try {
            // Null or malformed input throws here; the exception is logged and the array stays
            // null, so the plan goes out with no periods.
            array = new JSONArray(repeats);
        } catch (Exception e) {
            AntsLog.e("TAG", "parse repeat days error " + e);
            e.printStackTrace();
        }
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObject = array.optJSONObject(i);
                AVIOCTRLDEFs.RecordPlan.RecordTime recordTime = new AVIOCTRLDEFs.RecordPlan.RecordTime();
                recordTime.starttime = (byte) itemObject.optInt("starttime");
                recordTime.endtime = (byte) itemObject.optInt("endtime");
                recordTime.enable = itemObject.optBoolean("enable");
                recordTime.repeatday = itemObject.optString("repeatday");
                timerRecord.recordTimeList.add(recordTime);
            }
        }
        // Only the first period drives the labels; later entries are sent to the camera but not
        // shown.
        if (timerRecord.recordTimeList != null && timerRecord.recordTimeList.size() > 0) {
            int startTime = timerRecord.recordTimeList.get(0).starttime;
            int endTime = timerRecord.recordTimeList.get(0).endtime;
            String repeatday = timerRecord.recordTimeList.get(0).repeatday;
            tvCustomTime.setText(getCurrentAlertDateText(repeatday) + " " + AppDateUtil.formatHourOfDay(startTime) + "-" + AppDateUtil.formatHourOfDay(endTime));
            tvTimerRecord.setText(getCurrentAlertDateText(repeatday) + " " + AppDateUtil.formatHourOfDay(startTime) + "-" + AppDateUtil.formatHourOfDay(endTime));
        }
        final AVIOCTRLDEFs.RecordPlan timerVideo = new AVIOCTRLDEFs.RecordPlan();
        // The flag here comes from isFullTime, not isAllDayRecord: 1 for full-time and 0 for
        // custom.
        timerVideo.isAllDayRecord = isFullTime ? 1 : 0;
        timerVideo.recordTimeList.addAll(timerRecord.recordTimeList);
        mAntsCamera.getCommandHelper().setAlertMessageTimerVideo(timerVideo, new CameraCommandHelper.OnCommandResponse<Integer>() {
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
}
