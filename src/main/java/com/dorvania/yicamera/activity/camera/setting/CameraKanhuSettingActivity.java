/*
 * Edits and uploads one camera's kanhu rule, which covers the targets (people, pets), an interval
 * length and unit, a daily time window with repeat days, and the app notifications to fire.
 * onCreate fetches the saved rule and the device's alert switch. Rule values live in setMap as
 * "0"/"1" or text, with the window and days nested as a JSON string under "checkRuleJsonString";
 * each dialog, wheel or row writes into that map and then refreshes the labels through
 * setKanhuDayAndTime and setKanhuTarget. convertRepeatDay shifts repeat days one day forward after
 * download and one day back before upload, so each upload must convert exactly once and restore on
 * failure. Saving validates the map, may first ask to turn on AI detection for the chosen targets,
 * then sends the whole map and reports success to the caller through the activity result.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraKanhuDateChooseActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.KanHuMoveDetectTipDialogFragment;
import com.dorvania.yicamera.fragment.KanHuNoServiceDialogFragment;
import com.dorvania.yicamera.fragment.KanHuOpenAnimalTipDialogFragment;
import com.dorvania.yicamera.fragment.KanHuOpenHumanTipDialogFragment;
import com.dorvania.yicamera.fragment.KanHuOpenTwoTipDialogFragment;
import com.dorvania.yicamera.fragment.KanhuDayDialogFragment;
import com.dorvania.yicamera.fragment.KanhuPhoneNumDialogFragment;
import com.dorvania.yicamera.fragment.KanhuTargetDialogFragment;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import app.api.ApiRequests;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

import org.json.JSONException;
import org.json.JSONObject;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class CameraKanhuSettingActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    private final static String TAG = "CameraKanhuSettingActivity";
    /**
     * Row views bound in initView; for LabelLayout rows the description view is kept, and the
     * refresh methods write the current values into it.
     */
    private LabelLayout llKanhu;
    private zjSwitch swKanhu;
    private LinearLayout llSettingItem;
    private LabelLayout llKanhuSettingTarget;
    private TextView tvKanhuSettingTarget;
    private LabelLayout llKanhuSettingDay;
    private TextView tvKanhuSettingDay;
    private LabelLayout llKanhuSettingTime;
    private TextView tvKanhuSettingTime;
    private TextView tvKanhuTip;
    private LinearLayout llNotifyApp;
    private ImageView ivNotifyApp;
    private LinearLayout llNotifyDialog;
    private ImageView ivNotifyDialog;
    private LinearLayout llNotifyPhone;
    private ImageView ivNotifyPhone;
    private LabelLayout llNotifyPhoneNumber;
    private TextView tvNotifyPhoneNumber;
    private TextView tvNotifyPhoneNumberDesc;
    private LinearLayout llSave;
    private TextView tvSaveKanhu;

    /**
     * Cloud service state for this uid; it may be null, and onSwitchChanged treats null as no
     * service.
     */
    private DeviceCloudInfo mDeviceCloudInfo;
    /**
     * Looked up from the "uid" extra; onCreate closes the screen when it is missing, so later
     * methods use it without checks.
     */
    private DeviceInfo mDevice;
    private String uid;
    /**
     * Hour wheels inside the time popup; they exist only after the popup is first built in
     * showKanhuSettingTimeDialog.
     */
    private WheelView wvStartTime;
    private WheelView wvEndTime;
    /**
     * Built on the first click on the time row and reused for every later click.
     */
    private PopupWindow popupWindow;
    /**
     * Day names indexed by day number minus one, used when listing repeat days as text.
     */
    private String[] alertDates;
    private TextView popAlertDateText;

    /**
     * Comma-separated day numbers such as "1,3,5", in display numbering except while an upload is
     * in flight; the popup and the date picker edit this field, and the popup's confirm writes it
     * into the JSON.
     */
    private String repeatDay;
    /**
     * Replaced by the getAlarmInfo response when a non-null one arrives; its pushFlagVideo decides
     * whether turning the rule on needs the move-detect dialog first.
     */
    private AlertSwitchInfo alertSwitch = new AlertSwitchInfo();
    /**
     * The whole rule as sent to updateAiPushProp: flags hold "0" or "1", the interval uses the
     * keys checkRulIntervalLen and checkRuleIntervalUnit, and checkRuleJsonString holds startTime,
     * endTime, repeatDay, dayType and timeType.
     */
    private HashMap<String, String> setMap = new HashMap<>();

    /**
     * Set after any successful upload; onBackPressed returns RESULT_OK with the switch value only
     * when this is true.
     */
    private boolean isSave = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n4);
        setTitle(R.string.Tu0);
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        mDevice = DevicesManager.getInstance().findByUid(uid);
        // Without a known device the requests below cannot be built, so the screen closes before
        // any view setup.
        if (mDevice == null) {
            finish();
            return;
        }
        // May be null; onSwitchChanged then shows the no-service dialog instead of turning the
        // rule on.
        mDeviceCloudInfo = CloudManager.getDefaultInstance().getDeviceCloudInfo(uid);
        alertDates = getResources().getStringArray(R.array.b);

        addMenu(R.id.k1, R.drawable.rO);
        initView();
        // Both requests run on their own and nothing orders them: the rule arrives through
        // getKanhuDetect and the alert switch through getAlarmInfo.
        getKanhuDetect();
        getAlarmInfo();
        HashMap<String,String> map = new HashMap<>();
        map.put("uid",uid);
        StatisticHelper.reportEvent(this, "care_assistant_set_view", map);
    }

    private void initView() {
        // Rows with a click listener route to onClick; the switch inside the top row reports to
        // onSwitchChanged instead.
        llKanhu = (LabelLayout) findView(R.id.KU);
        llKanhu.setOnClickListener(this);
        swKanhu = (zjSwitch) llKanhu.getIndicatorView();
        swKanhu.setOnSwitchChangedListener(this);
        llSettingItem = (LinearLayout) findView(R.id.IY);
        llKanhuSettingTarget = (LabelLayout) findView(R.id.NU);
        llKanhuSettingTarget.setOnClickListener(this);
        tvKanhuSettingTarget = (TextView) llKanhuSettingTarget.getDescriptionView();
        llKanhuSettingDay = (LabelLayout) findView(R.id.MU);
        llKanhuSettingDay.setOnClickListener(this);
        tvKanhuSettingDay = (TextView) llKanhuSettingDay.getDescriptionView();
        llKanhuSettingTime = (LabelLayout) findView(R.id.OU);
        llKanhuSettingTime.setOnClickListener(this);
        tvKanhuSettingTime = (TextView) llKanhuSettingTime.getDescriptionView();
        tvKanhuTip = (TextView) findView(R.id.SS0);
        llNotifyApp = (LinearLayout) findView(R.id.qW);
        llNotifyApp.setOnClickListener(this);
        ivNotifyApp = (ImageView) findView(R.id.RH);
        llNotifyDialog = (LinearLayout) findView(R.id.rW);
        llNotifyDialog.setOnClickListener(this);
        ivNotifyDialog = (ImageView) findView(R.id.SH);
        llNotifyPhone = (LinearLayout) findView(R.id.sW);
        llNotifyPhone.setOnClickListener(this);
        ivNotifyPhone = (ImageView) findView(R.id.TH);
        llNotifyPhoneNumber = (LabelLayout) findView(R.id.tW);
        llNotifyPhoneNumber.setOnClickListener(this);
        tvNotifyPhoneNumber = (TextView) llNotifyPhoneNumber.getDescriptionView();
        tvNotifyPhoneNumberDesc = (TextView) findView(R.id.WU0);
        llSave = (LinearLayout) findView(R.id.lY);
        tvSaveKanhu = (TextView) findView(R.id.TX0);
        tvSaveKanhu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.KU) {
            // Tapping the row goes through the same handler as touching the switch, with the
            // opposite of its current state, so the service and move-detect checks still apply.
            onSwitchChanged(swKanhu, !swKanhu.isChecked());
        } else if (i == R.id.NU) {
            showKanhuSettingTargetDialog();
        } else if (i == R.id.MU) {
            showKanhuSettingDayDialog();
        } else if (i == R.id.OU) {
            showKanhuSettingTimeDialog();
        } else if (i == R.id.qW) {
            // Toggles between "1" and "0"; a missing key counts as off, so the first tap turns it
            // on.
            setMap.put("checkRuleAppPush", "1".equals(setMap.get("checkRuleAppPush")) ? "0" : "1");
            ivNotifyApp.setSelected("1".equals(setMap.get("checkRuleAppPush")));
        } else if (i == R.id.rW) {
            setMap.put("checkRuleAppWindow", "1".equals(setMap.get("checkRuleAppWindow")) ? "0" : "1");
            ivNotifyDialog.setSelected("1".equals(setMap.get("checkRuleAppWindow")));
        } else if (i == R.id.sW) {
            // phone notification items do nothing on click
        } else if (i == R.id.tW) {
        } else if (i == R.id.TX0) {
            // Saving needs at least one target, people or pets, set to "1".
            if (!"1".equals(setMap.get("checkRulePeople")) && !"1".equals(setMap.get("checkRulePet"))) {
                getHelper().showMessage(getString(R.string.SJ0));
                return;
            }
            try {
                // With the interval counted in hours (unit "0"), the daily window must be at least
                // that long. An end of 0 means midnight and counts as 24, so start 8 with end 0
                // gives 16 hours and an interval of 20 blocks the save. Any parse error skips this
                // check.
                if ("0".equals(setMap.get("checkRuleIntervalUnit"))) {
                    String length = setMap.get("checkRulIntervalLen");
                    String json = setMap.get("checkRuleJsonString");
                    JSONObject jObject = new JSONObject(json);
                    int startTime = jObject.optInt("startTime",0);
                    int endTime = jObject.optInt("endTime",0);
                    endTime = endTime == 0 ? 24 : endTime;
                    if (endTime - startTime < Integer.parseInt(length)) {
                        getHelper().showMessage(getString(R.string.cK0));
                        return;
                    }
                }
            } catch (Exception e) {}

            // Repeat days must be present; with unit "1" there must also be at least as many days
            // as the interval length, so length 3 with days "1,2" is rejected. Errors here are
            // only logged and do not stop the save.
            try {
                String json = setMap.get("checkRuleJsonString");
                String length = setMap.get("checkRulIntervalLen");
                JSONObject jObject = new JSONObject(json);
                repeatDay = jObject.optString("repeatDay");
                if (TextUtils.isEmpty(repeatDay)) {
                    getHelper().showMessage(getString(R.string.sy0));
                    return;
                } else {
                    String days[] = repeatDay.split(",");
                    String unit = setMap.get("checkRuleIntervalUnit");
                    if ("0".equals(unit) && days.length == 0 || ("1".equals(unit) && days.length < Integer.parseInt(length))) {
                        getHelper().showMessage(getString(R.string.sy0));
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A chosen target whose AI flag is not "1" needs a confirm dialog first; each dialog's
            // confirm sets the flag and uploads, so the save finishes there. When both targets
            // lack AI the combined dialog is used.
            if ("1".equals(setMap.get("checkRulePeople")) && "1".equals(setMap.get("checkRulePet")) && !"1".equals(setMap.get("aiPeople")) && !"1".equals(setMap.get("aiPet"))) {
                showKanhuOpenTwoDialog();
            } else if ("1".equals(setMap.get("checkRulePeople")) && !"1".equals(setMap.get("aiPeople"))) {
                showKanhuOpenHumanDialog();
            } else  if ("1".equals(setMap.get("checkRulePet")) && !"1".equals(setMap.get("aiPet"))) {
                showKanhuOpenAnimalDialog();
            } else if ("1".equals(setMap.get("checkRuleAppPush")) || "1".equals(setMap.get("checkRuleAppWindow")) || "1".equals(setMap.get("checkRuleAppMsg")) && !TextUtils.isEmpty(setMap.get("checkRuleMobilePhone"))) {
                if ("1".equals(setMap.get("checkRuleAppMsg"))) {
                        String phoneNum = tvNotifyPhoneNumber.getText().toString();
                        // Only an entry of exactly 11 characters from the number row replaces the
                        // stored number.
                        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
                            setMap.put("checkRuleMobilePhone",phoneNum);
                        }
                }
                // true closes the screen after a successful upload instead of reloading the rule.
                updateKanhuDetect(true);
            } else {
                // No notification channel is on, so nothing is sent.
                getHelper().showMessageRes(R.string.PJ0);
            }
        }
    }

    private void showKanhuSettingTargetDialog() {
        // Seeds the dialog with the stored target flags when present; the picked flags only change
        // the map and label, and reach the server on the next save.
        KanhuTargetDialogFragment targetDialog = new KanhuTargetDialogFragment();
        if (!TextUtils.isEmpty(setMap.get("checkRulePeople"))) {
            targetDialog.setPeople(setMap.get("checkRulePeople"));
        }
        if (!TextUtils.isEmpty(setMap.get("checkRulePet"))) {
            targetDialog.setAnimal(setMap.get("checkRulePet"));
        }
        targetDialog.setOnKanhuTargetListener(new KanhuTargetDialogFragment.OnKanhuTargetListener() {
            @Override
            public void onTargetSelected(@NonNull String people, @NonNull String animal) {
                setMap.put("checkRulePeople", people);
                setMap.put("checkRulePet", animal);
                setKanhuTarget();
            }
        });
        targetDialog.show(this);
    }

    private void showKanhuSettingDayDialog() {
        try {
            KanhuDayDialogFragment dayDialog = new KanhuDayDialogFragment();
            // Missing interval values open the dialog at "0".
            dayDialog.setDay(setMap.getOrDefault("checkRulIntervalLen", "0"));
            dayDialog.setUnit(setMap.getOrDefault("checkRuleIntervalUnit", "0"));
            dayDialog.setOnKanhuDayListener(new KanhuDayDialogFragment.OnKanhuDayListener() {
                @Override
                public void onHourSelected(int hour) {
                    // The dialog reports hours; 24 or more is stored in 24-hour steps with unit
                    // "1", dropping any remainder, so 48 becomes length 2 and 36 becomes length 1.
                    // Below 24 the hours are stored as they are with unit "0".
                    if (hour >= 24) {
                        int day = hour / 24;
                        setMap.put("checkRuleIntervalUnit", "1");
                        setMap.put("checkRulIntervalLen", String.valueOf(day));
                    }else {
                        setMap.put("checkRuleIntervalUnit", "0");
                        setMap.put("checkRulIntervalLen", String.valueOf(hour));
                    }
                    // Refreshes the interval and tip texts from the new values; nothing is
                    // uploaded yet.
                    setKanhuDayAndTime();
                }
            });
            dayDialog.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showKanhuSettingTimeDialog() {

        // The popup and its wheels are built once; later calls only reload the wheel positions
        // from the map.
        if (popupWindow == null) {
            LayoutInflater inflater = getLayoutInflater();
            View view_time = inflater.inflate(R.layout.pv, null);
            // End wheel item i shows hour i + 1 and its last item shows hour 0, so an end index is
            // one less than the stored end hour.
            wvEndTime = view_time.findViewById(R.id.Kc1);
            wvEndTime.setWheelBackground(R.drawable.gi);
            wvEndTime.setCyclic(false);
            wvEndTime.setDrawShadows(false);
            wvEndTime.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                    AntsLog.d("showKanhuSettingTimeDialog","-----------wvEndTime : onScrollingStarted");
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    AntsLog.d("showKanhuSettingTimeDialog","-----------wvEndTime : onScrollingFinished");
                    // With an hour-based interval, an end too close to the start moves to index
                    // start + min - 1, which is end hour start + min; start 8 with min 3 moves the
                    // end to index 10, hour 11. The cap at 23 keeps the index on the wheel.
                    if ("0".equals(setMap.get("checkRuleIntervalUnit"))) {
                        String length = setMap.get("checkRulIntervalLen");
                        if (!TextUtils.isEmpty(length)) {
                            int min = Integer.parseInt(length);
                            int startSetValue = wvStartTime.getCurrentItem();
                            int endSetValue = wvEndTime.getCurrentItem();
                            if (endSetValue - startSetValue < min) {
                                startSetValue += min - 1;
                                startSetValue = Math.min(startSetValue, 23);
                                wvEndTime.setCurrentItem(startSetValue,true);
                            }
                        }
                    }
                }
            });

            wvStartTime = view_time.findViewById(R.id.Lc1);
            wvStartTime.setCyclic(false);
            wvStartTime.setWheelBackground(R.drawable.gi);
            wvStartTime.setDrawShadows(false);
            wvStartTime.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                    AntsLog.d("showKanhuSettingTimeDialog","-----------wvStartTime : onScrollingStarted");
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    AntsLog.d("showKanhuSettingTimeDialog","-----------wvStartTime : onScrollingFinished");
                    if ("0".equals(setMap.get("checkRuleIntervalUnit"))) {
                        String length = setMap.get("checkRulIntervalLen");
                        if (!TextUtils.isEmpty(length)) {
                            int min = Integer.parseInt(length);
                            int startSetValue = wvStartTime.getCurrentItem();
                            int endSetValue = wvEndTime.getCurrentItem();
                            // Mirror rule for the start wheel: it moves back to end - min + 1,
                            // never below 0, so end index 10 with min 3 puts the start at 8.
                            if (endSetValue - startSetValue < min) {
                                startSetValue = endSetValue - min + 1;
                                startSetValue = Math.max(startSetValue, 0);
                                wvStartTime.setCurrentItem(startSetValue,true);
                            }
                        }
                    }
                }
            });

            // Cancel only closes the popup; nothing is written to the map.
            view_time.findViewById(R.id.ei).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            // Confirm writes the wheel positions and the current repeatDay field into the rule
            // JSON and refreshes the texts.
            view_time.findViewById(R.id.gi).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    try {
                        String json = setMap.get("checkRuleJsonString");
                        JSONObject jObject = new JSONObject(json);
                        int startTime = wvStartTime.getCurrentItem();
                        int endTime = wvEndTime.getCurrentItem();
                        // Turns the end index back into an hour: index 23 stores 0, any other
                        // index stores index + 1.
                        endTime = endTime == 23 ? 0 : endTime + 1;
                        jObject.put("startTime", startTime);
                        jObject.put("endTime", endTime);
                        jObject.put("repeatDay", repeatDay);
                        // dayType 0 marks all seven days and timeType 0 marks the full day, start
                        // index 0 with the last end item; otherwise both stay 1.
                        jObject.put("dayType", 1);
                        jObject.put("timeType", 1);
                        if (!TextUtils.isEmpty(repeatDay) && repeatDay.split(",").length == 7) {
                            jObject.put("dayType", 0);
                        }
                        if (startTime == 0 && endTime == 0) {
                            jObject.put("timeType", 0);
                        }
                        setMap.put("checkRuleJsonString", jObject.toString());
                        setKanhuDayAndTime();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Opens the day picker with the days chosen so far, falling back to the stored JSON,
            // plus the interval values; the answer returns in onActivityResult under request 2010.
            view_time.findViewById(R.id.hi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CameraKanhuSettingActivity.this, CameraKanhuDateChooseActivity.class);
                    try {
                        if (TextUtils.isEmpty(repeatDay)) {
                            String json = setMap.get("checkRuleJsonString");
                            JSONObject jObject = new JSONObject(json);
                            intent.putExtra("CustomizeAlertDateIndex", jObject.optString("repeatDay"));
                        }else {
                            intent.putExtra("CustomizeAlertDateIndex", repeatDay);
                        }
                        intent.putExtra("checkRuleIntervalUnit",setMap.get("checkRuleIntervalUnit"));
                        intent.putExtra("checkRulIntervalLen",setMap.get("checkRulIntervalLen"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 2010);
                }
            });
            // Day text inside the popup, also updated from onActivityResult.
            popAlertDateText = view_time.findViewById(R.id.me0);
            // Fills both wheels with hour labels before any position is set on them.
            setAramTimeAdapter();
            popupWindow = new PopupWindow(view_time, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.jo);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set together with outside touch so that taps outside the
            // popup close it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Undoes the window dimming applied just before the popup is shown.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getHelper().setWindowAlpha(1.0f, false);
                }
            });
        }
        try {
            String json = setMap.get("checkRuleJsonString");
            // The popup is shown only when the rule JSON is present, so before the first load a
            // click on the row does nothing.
            if (!TextUtils.isEmpty(json)) {
                JSONObject jObject = new JSONObject(json);
                int startTime = jObject.optInt("startTime",0);
                int endTime = jObject.optInt("endTime",0);
                // Reloads repeatDay from the JSON, dropping days picked in an earlier popup that
                // was closed without confirm.
                repeatDay = jObject.optString("repeatDay");
                popAlertDateText.setText(getCurrentAlertDateText(repeatDay));
                getHelper().setWindowAlpha(0.5f, true);
                wvStartTime.setCurrentItem(startTime);
                // Maps the stored end hour onto the end wheel: 0 and 24 go to the last item, and
                // end 18 lands on index 17.
                endTime = endTime != 24 && endTime != 0 ? endTime - 1 : 23;
                wvEndTime.setCurrentItem(endTime);
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showPhoneNumberDialog() {
        // Passes the stored number to the dialog; an empty answer leaves the stored number and
        // label as they were.
        KanhuPhoneNumDialogFragment phoneNumDialog = new KanhuPhoneNumDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("checkRuleMobilePhone", setMap.get("checkRuleMobilePhone"));
        phoneNumDialog.setArguments(bundle);
        phoneNumDialog.setOnKanhuPhoneNumListener(new KanhuPhoneNumDialogFragment.OnKanhuPhoneNumListener() {
            @Override
            public void onPhoneNumSelected(@Nullable String phoneNum) {
                if (!TextUtils.isEmpty(phoneNum)) {
                    setMap.put("checkRuleMobilePhone", phoneNum);
                    tvNotifyPhoneNumber.setText(phoneNum);
                }
            }
        });
        phoneNumDialog.show(this);
    }

    private void showKanhuNoServiceTipDialog() {
        KanHuNoServiceDialogFragment serviceDialog = new KanHuNoServiceDialogFragment();
        // The dialog receives this camera's uid as an argument.
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        serviceDialog.setArguments(bundle);
        serviceDialog.show(this);
    }

    private void showKanhuMoveDetectTipDialog() {
        KanHuMoveDetectTipDialogFragment moveDetectDialog = new KanHuMoveDetectTipDialogFragment();
        // Shown when turning the rule on while pushFlagVideo is not "1". Confirming sets the rule
        // switch and the alert switch flags, uploads both, and then asks the camera itself to turn
        // its alarm on.
        moveDetectDialog.setOnKanhuMoveDetectListener(new KanHuMoveDetectTipDialogFragment.OnKanhuMoveDetectListener() {
            @Override
            public void onConfirm() {
                setMap.put("checkRuleSwitch", "1");
                alertSwitch.pushFlagVideo = "1";
                alertSwitch.mFlag = "1";
                // The alert switch upload result is ignored.
                setAlarmInfo();
                // false reloads the rule after the upload instead of closing the screen.
                updateKanhuDetect(false);
                if (mDevice != null) {
                    AntsCamera antsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
                    if (antsCamera != null) {
                        antsCamera.connect();
                        antsCamera.getCommandHelper().doOpenOrCloseAlarm(true,null);
                    }
                }
            }
        });
        moveDetectDialog.show(this);
    }

    private void showKanhuOpenHumanDialog() {
        KanHuOpenHumanTipDialogFragment humanDialog = new KanHuOpenHumanTipDialogFragment();
        // Confirming marks AI people detection on and repeats the save upload, which closes the
        // screen on success.
        humanDialog.setOnKanhuOpenHumanListener(new KanHuOpenHumanTipDialogFragment.OnKanhuOpenHumanListener() {
            @Override
            public void onConfirm() {
                setMap.put("aiPeople", "1");
                updateKanhuDetect(true);
            }
        });
        humanDialog.show(this);
    }

    private void showKanhuOpenAnimalDialog() {
        KanHuOpenAnimalTipDialogFragment animalDialog = new KanHuOpenAnimalTipDialogFragment();
        // Confirming marks AI pet detection on and repeats the save upload, which closes the
        // screen on success.
        animalDialog.setOnKanhuOpenHumanListener(new KanHuOpenAnimalTipDialogFragment.OnKanhuOpenAnimalListener() {
            @Override
            public void onConfirm() {
                setMap.put("aiPet", "1");
                updateKanhuDetect(true);
            }
        });
        animalDialog.show(this);
    }

    private void showKanhuOpenTwoDialog() {
        KanHuOpenTwoTipDialogFragment twoTipDialog = new KanHuOpenTwoTipDialogFragment();
        // Confirming marks both AI flags on and repeats the save upload.
        twoTipDialog.setOnKanhuOpenHumanListener(new KanHuOpenTwoTipDialogFragment.OnKanhuOpenTwoListener() {
            @Override
            public void onConfirm() {
                setMap.put("aiPeople", "1");
                setMap.put("aiPet", "1");
                updateKanhuDetect(true);
            }
        });
        twoTipDialog.show(this);
    }

    private void getKanhuDetect() {
        // Loads the stored rule on the io thread and applies it on the main thread; AutoDispose
        // ties the subscription to the scope from getScopeProvider.
        ApiRequests.getAiPush(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        AntsLog.d(TAG, "------------------- getTxDetect = " + jsonObject.toString());
                        int code = jsonObject.optInt("code");
                        // Only code 20000 is applied; other codes and errors just clear the
                        // loading indicator.
                        if (code == 20000) {
                            JSONObject dataJson = jsonObject.optJSONObject("data");
                            if (dataJson != null) {
                                // The switch value also shows or hides the settings rows and the
                                // save row.
                                if (dataJson.has("checkRuleSwitch")) {
                                    boolean isChecked = "1".equals(dataJson.optString("checkRuleSwitch", "0"));
                                    swKanhu.setChecked(isChecked);
                                    llSettingItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                                    llSave.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                                    setMap.put("checkRuleSwitch", isChecked ? "1" : "0");
                                }
                                // Absent keys get defaults: people on, pets off, interval length 1
                                // with unit "1", app push and app window on, both AI flags off.
                                if (dataJson.has("checkRulePeople")) {
                                    boolean isChecked = "1".equals(dataJson.optString("checkRulePeople", "0"));
                                    setMap.put("checkRulePeople", isChecked ? "1" : "0");
                                }else {
                                    setMap.put("checkRulePeople", "1");
                                }
                                if (dataJson.has("checkRulePet")) {
                                    boolean isChecked = "1".equals(dataJson.optString("checkRulePet", "0"));
                                    setMap.put("checkRulePet", isChecked ? "1" : "0");
                                }else {
                                    setMap.put("checkRulePet", "0");
                                }
                                if (dataJson.has("checkRulIntervalLen")) {
                                    String checkRuleIntervalLen = dataJson.optString("checkRulIntervalLen", "1");
                                    setMap.put("checkRulIntervalLen", checkRuleIntervalLen);
                                }else {
                                    setMap.put("checkRulIntervalLen", "1");
                                }
                                if (dataJson.has("checkRuleIntervalUnit")) {
                                    boolean isChecked = "1".equals(dataJson.optString("checkRuleIntervalUnit", "1"));
                                    setMap.put("checkRuleIntervalUnit", isChecked ? "1" : "0");
                                }else {
                                    setMap.put("checkRuleIntervalUnit", "1");
                                }
                                // A missing JSON becomes "" here, which convertRepeatDay(true)
                                // replaces with an all-week, full-day default; a present JSON has
                                // its days shifted into display numbering.
                                String checkRuleJsonString = dataJson.optString("checkRuleJsonString", "");
                                setMap.put("checkRuleJsonString", checkRuleJsonString);
                                convertRepeatDay(true);
                                if (dataJson.has("checkRuleAppPush")) {
                                    boolean isChecked = "1".equals(dataJson.optString("checkRuleAppPush", "0"));
                                    setMap.put("checkRuleAppPush", isChecked ? "1" : "0");
                                    ivNotifyApp.setSelected(isChecked);
                                }else {
                                    setMap.put("checkRuleAppPush", "1");
                                    ivNotifyApp.setSelected(true);
                                }
                                if (dataJson.has("checkRuleAppWindow")) {
                                    boolean isChecked = "1".equals(dataJson.optString("checkRuleAppWindow", "0"));
                                    setMap.put("checkRuleAppWindow", isChecked ? "1" : "0");
                                    ivNotifyDialog.setSelected(isChecked);
                                }else {
                                    setMap.put("checkRuleAppWindow", "1");
                                    ivNotifyDialog.setSelected(true);
                                }
                                if (dataJson.has("aiPeople")) {
                                    String ai = dataJson.optString("aiPeople", "0");
                                    setMap.put("aiPeople", ai);
                                }else {
                                    setMap.put("aiPeople", "0");
                                }
                                if (dataJson.has("aiPet")) {
                                    String ai = dataJson.optString("aiPet", "0");
                                    setMap.put("aiPet", ai);
                                }else {
                                    setMap.put("aiPet", "0");
                                }
                                // Labels refresh only after every key is in place, since both read
                                // the map.
                                setKanhuTarget();
                                setKanhuDayAndTime();
                            }
                        }
                        // Runs on every outcome, which also clears the indicator shown by
                        // updateKanhuDetect before its reload.
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                    }
                });
    }

    /**
     * Uploads the whole map. isAddLoading true closes the screen after success; false reloads the
     * rule from the server, which shifts the days back into display numbering.
     */
    private void updateKanhuDetect(boolean isAddLoading) {
        showLoading();
        // Display-numbered copies kept so a failed or rejected upload can put them back.
        final String displayJson = setMap.get("checkRuleJsonString");
        final String displayRepeatDay = repeatDay;
        // Puts the repeat days back into server numbering before upload. The map then holds server
        // numbering until getKanhuDetect shifts it forward again, or until a failed upload
        // restores the display numbering.
        convertRepeatDay(false);
        ApiRequests.updateAiPushProp(uid, setMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        AntsLog.d(TAG, "------------------- updateKanhuDetect = " + jsonObject.toString());
                        int code = jsonObject.optInt("code");
                        if (code == 20000) {
                            isSave = true;
                            JSONObject dataJson = jsonObject.optJSONObject("data");
                            if (dataJson != null) {
                                // When the response carries a data object, its switch value drives
                                // the switch and the row visibility.
                                boolean isChecked = dataJson.optInt("checkRuleSwitch", 0) == 1;
                                swKanhu.setChecked(isChecked);
                                llSettingItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                                llSave.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                            }
                            if (isAddLoading) {
                                dismissLoading();
                                onBackPressed();
                            }else {
                                getKanhuDetect();
                            }
                        }else {
                            // A rejected upload restores display numbering so a retry converts
                            // from the right base.
                            setMap.put("checkRuleJsonString", displayJson);
                            repeatDay = displayRepeatDay;
                            dismissLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setMap.put("checkRuleJsonString", displayJson);
                        repeatDay = displayRepeatDay;
                        dismissLoading();
                    }
                });
    }

    private void getAlarmInfo() {
        // Fetches the device's alert switch; a null result or a failure keeps the previous object,
        // which at first is the default-constructed one.
        StatisticHelper.reportEvent(this, "getAlertSwitchcksa", null);
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).getAlertSwitch(mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), new ApiCallback<AlertSwitchInfo>() {
            @Override
            public void onSuccess(int tag, AlertSwitchInfo result) {
                if (result != null) {
                    alertSwitch = result;
                }
            }

            @Override
            public void onFailure(int i, Bundle bundle) {

            }
        });
    }

    private void setAlarmInfo() {
        // Sends alertSwitch back; the same device check picks the client and, negated, fills the
        // extra flag. Success and failure are both ignored.
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).updateAlertSwitch(mDevice.DID, AccountManager.getInstance().getUser().getUserAccount(), alertSwitch, !mDevice.isH18OrM20Mi(), new ApiCallback<Void>() {
            @Override
            public void onSuccess(int i, Void result) {
            }

            @Override
            public void onFailure(int i, Bundle bundle) {

            }
        });
    }

    /**
     * Rebuilds the interval, time-window and tip texts from the map, and refreshes repeatDay from
     * the JSON on the way.
     */
    private void setKanhuDayAndTime() {
        // If either interval value is missing, both reset to length 1 with unit "1".
        if (TextUtils.isEmpty(setMap.get("checkRuleIntervalUnit")) || TextUtils.isEmpty(setMap.get("checkRulIntervalLen"))) {
            setMap.put("checkRulIntervalLen", "1");
            setMap.put("checkRuleIntervalUnit", "1");
        }
        // Unit "1" and any other unit use different suffix strings after the length.
        String day = setMap.get("checkRulIntervalLen") + getString(R.string.Ci1);
        if (!"1".equals(setMap.get("checkRuleIntervalUnit"))) {
            day = setMap.get("checkRulIntervalLen") + getString(R.string.aD2);
        }
        tvKanhuSettingDay.setText(day);
        String alertDateStr = "";
        int startTime = 0;
        int endTime = 0;
        int dayType = 0;
        int timeType = 0;
        // A missing or bad JSON leaves the local defaults: start and end 0, dayType 0, timeType 0
        // and no day text.
        try {
            String json = setMap.get("checkRuleJsonString");
            JSONObject jObject = new JSONObject(json);
            // Inside a parsed JSON, missing keys default to dayType 1, timeType 0 and all seven
            // days.
            dayType = jObject.optInt("dayType", 1);
            timeType = jObject.optInt("timeType", 0);
            startTime = jObject.optInt("startTime",0);
            endTime = jObject.optInt("endTime",0);
            repeatDay = jObject.optString("repeatDay", "1,2,3,4,5,6,7");
            alertDateStr = getCurrentAlertDateText(repeatDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // timeType 0 shows the full-day text instead of a start - end range.
        if (timeType == 0) {
            tvKanhuSettingTime.setText(R.string.ay2);
        }else {
            tvKanhuSettingTime.setText(AppDateUtil.formatHourOfDay(startTime) + " - " + AppDateUtil.formatHourOfDay(endTime));
        }
        llKanhuSettingTime.setSubtitle(alertDateStr);

        // The tip picks one of four formats: full day every day, full day on listed days, a range
        // every day, or listed days with the range, each followed by the interval text.
        if (timeType == 0 && dayType == 0) {
            tvKanhuTip.setText(getString(R.string.YJ0, day));
        }else if (timeType == 0 && dayType != 0) {
            tvKanhuTip.setText(getString(R.string.ZJ0,getCurrentAlertDateText2(repeatDay),day));
        }else if (timeType != 0 && dayType == 0) {
            tvKanhuTip.setText(getString(R.string.aK0, AppDateUtil.formatHourOfDay(startTime) + " - " + AppDateUtil.formatHourOfDay(endTime),day));
        }else {
            tvKanhuTip.setText(getString(R.string.ZJ0,getCurrentAlertDateText2(repeatDay) + " " + AppDateUtil.formatHourOfDay(startTime) + " - " + AppDateUtil.formatHourOfDay(endTime),day));
        }
    }

    private void setKanhuTarget() {
        // The label follows the two target flags: both, people only, pets only, or blank when
        // neither is "1".
        if ("1".equals(setMap.get("checkRulePeople")) && "1".equals(setMap.get("checkRulePet"))) {
            tvKanhuSettingTarget.setText(R.string.XJ0);
        }else if ("1".equals(setMap.get("checkRulePeople"))) {
            tvKanhuSettingTarget.setText(R.string.WJ0);
        }else if ("1".equals(setMap.get("checkRulePet"))) {
            tvKanhuSettingTarget.setText(R.string.VJ0);
        }else {
            tvKanhuSettingTarget.setText("");
        }
    }

    // Shifts every repeat day one day forward when reading, and one day back when writing.
    private void convertRepeatDay(boolean isFront) {
        // Reading maps d to d % 7 + 1, so 7 becomes 1 and 1 becomes 2; writing maps d to (d + 6) %
        // 7 with 0 turned into 7, so 1 becomes 7 and 2 becomes 1. Reading "1,7" gives "1,2", and
        // writing that gives "1,7" again. The sorted result is also left in repeatDay.
        try {
            String json = setMap.get("checkRuleJsonString");
            // Only when reading, a missing JSON is replaced by an all-week, full-day default that
            // is not shifted. When writing, a missing JSON fails to parse and the map is left as
            // it was.
            if (isFront && TextUtils.isEmpty(json)) {
                JSONObject jObject = new JSONObject();
                jObject.put("startTime", "0");
                jObject.put("endTime", "0");
                jObject.put("repeatDay", "1,2,3,4,5,6,7");
                jObject.put("dayType", 0);
                jObject.put("timeType", 0);
                setMap.put("checkRuleJsonString", jObject.toString());
            }else {
                JSONObject jObject = new JSONObject(json);
                repeatDay = jObject.optString("repeatDay");
                String days[] = repeatDay.split(",");
                List<String> list = new ArrayList<>();
                for (int i = 0;i < days.length;i ++) {
                    int day = Integer.parseInt(days[i]);
                    int newDay = isFront ? day % 7 + 1 : (day + 6) % 7;
                    newDay = !isFront && newDay == 0 ? 7 : newDay;
                    list.add(newDay + "");
                }
                StringBuilder sbDay = new StringBuilder();
                // Sorting compares strings, which matches numeric order for the single-digit days
                // 1 to 7.
                Collections.sort(list);
                for (int i = 0;i < list.size();i ++) {
                    sbDay.append(list.get(i));
                    if (i != list.size() - 1) {
                        sbDay.append(",");
                    }
                }
                repeatDay = sbDay.toString();
                jObject.put("repeatDay", repeatDay);
                setMap.put("checkRuleJsonString", jObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked days only update the popup text here; they reach the rule
        // when the popup's confirm button is pressed.
        if (requestCode == 2010 && resultCode == RESULT_OK && data != null) {
            // An empty result makes the popup show the empty-days string.
            repeatDay = data.getStringExtra("CustomizeAlertDateIndex");
            popAlertDateText.setText(getCurrentAlertDateText(repeatDay));
        }
    }

    private void setAramTimeAdapter() {
        List<String> list = new ArrayList<>();
        // Start wheel item i is hour i, for 0 to 23.
        for (int i = 0; i < 24; i++) {
            list.add(AppDateUtil.formatHourOfDay(i));
        }
        ArrayWheelAdapter startAdapter = new ArrayWheelAdapter<>(this, list.toArray());
        wvStartTime.setViewAdapter(startAdapter);
        // Both wheels start at index 12; showKanhuSettingTimeDialog replaces these positions from
        // the JSON before showing the popup.
        wvStartTime.setCurrentItem(list.size() / 2);

        // end hours run from 1 to 23 and then wrap to 0
        List<String> list_end = new ArrayList<>();
        for (int i = 1; i < 24; i++) {
            list_end.add(AppDateUtil.formatHourOfDay(i));
        }
        list_end.add(AppDateUtil.formatHourOfDay(0));
        ArrayWheelAdapter endAdapter = new ArrayWheelAdapter<>(this, list_end.toArray());
        wvEndTime.setViewAdapter(endAdapter);
        wvEndTime.setCurrentItem(list_end.size() / 2);
    }

    private String getCurrentAlertDateText(String CustomizeAlertDateIndex) {
        // Known sets get one fixed string: empty, all seven days, five days from "2" to "6", and
        // exactly "1" and "7". Other sets are listed by name, each day d taken from alertDates[d -
        // 1] after a prefix string, separated by commas.
        if (TextUtils.isEmpty(CustomizeAlertDateIndex)) {
            return getString(R.string.wB2);
        } else {
            String[] alertDateIndex = CustomizeAlertDateIndex.split(",");
            if (alertDateIndex.length == 7) {
                return getString(R.string.fz2);
            } else if (alertDateIndex.length == 5 && alertDateIndex[0].equals("2") && alertDateIndex[4].equals("6")) {
                return getString(R.string.HD2);
            } else if (alertDateIndex.length == 2 && alertDateIndex[0].equals("1") && alertDateIndex[1].equals("7")) {
                return getString(R.string.ID2);
            } else {
                StringBuffer dateBuffer = new StringBuffer();
                for (String aAlertDateIndex : alertDateIndex) {
                    if (!TextUtils.isEmpty(aAlertDateIndex)) {
                        int alertDate = Integer.valueOf(aAlertDateIndex);
                        dateBuffer.append(getString(R.string.hD2));
                        dateBuffer.append(alertDates[alertDate - 1]);
                        dateBuffer.append(",");
                    }
                }
                // Drops the trailing comma; empty parts were skipped above.
                if (dateBuffer.length() > 0) {
                    dateBuffer.deleteCharAt(dateBuffer.length() - 1);
                }
                return dateBuffer.toString();
            }
        }
    }

    /**
     * Same per-day list for the tip text, without the fixed shortcuts and joined with "、"; empty
     * input gives an empty string.
     */
    private String getCurrentAlertDateText2(String CustomizeAlertDateIndex) {
        if (TextUtils.isEmpty(CustomizeAlertDateIndex)) {
            return "";
        }
        String[] alertDateIndex = CustomizeAlertDateIndex.split(",");
        StringBuffer dateBuffer = new StringBuffer();
        for (String aAlertDateIndex : alertDateIndex) {
            if (!TextUtils.isEmpty(aAlertDateIndex)) {
                int alertDate = Integer.valueOf(aAlertDateIndex);
                dateBuffer.append(getString(R.string.hD2));
                dateBuffer.append(alertDates[alertDate - 1]);
                dateBuffer.append("、");
            }
        }
        if (dateBuffer.length() > 0) {
            dateBuffer.deleteCharAt(dateBuffer.length() - 1);
        }
        return dateBuffer.toString();
    }

    @Override
    public void onNavigationIconClick(View view) {
        // Goes through onBackPressed so the result is set the same way as with the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Without any successful upload no result is set, so the caller gets the default cancelled
        // result.
        if (isSave) {
            Intent intent = new Intent();
            intent.putExtra("checkRuleSwitch",setMap.get("checkRuleSwitch"));
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @Override
    public void onMenuItemClick(View view) {
        super.onMenuItemClick(view);
        // The extra menu item opens the kanhu intro for this uid through CloudManager.
        if (view.getId() == R.id.k1) {
            CloudManager.getDefaultInstance().goToKanhuIntro(uid);
        }
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean isChecked) {
        if (switchView == swKanhu) {
            // Turning on needs cloud info that is in service with isSeniorAlert, then
            // pushFlagVideo "1"; only then is checkRuleSwitch set to "1", and it is uploaded with
            // the next save. Turning off uploads at once and reloads.
            if (isChecked) {
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService() || !mDeviceCloudInfo.isSeniorAlert()) {
                    showKanhuNoServiceTipDialog();
                    // The switch is forced back off while checkRuleSwitch stays as it was, so the
                    // rows below keep their earlier visibility.
                    swKanhu.setChecked(false);
                }else if (!"1".equals(alertSwitch.pushFlagVideo)) {
                    showKanhuMoveDetectTipDialog();
                    swKanhu.setChecked(false);
                    // Returns early; the move-detect dialog's confirm does the enabling and the
                    // upload.
                    return;
                }else {
                    setMap.put("checkRuleSwitch", "1");
                }
            }else {
                setMap.put("checkRuleSwitch", "0");
                updateKanhuDetect(false);
            }
            // The settings rows follow the map value rather than the switch, so a refused turn-on
            // does not show them.
            boolean show = "1".equals(setMap.get("checkRuleSwitch"));
            llSettingItem.setVisibility(show ? View.VISIBLE : View.GONE);
            llSave.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
