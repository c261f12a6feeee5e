/*
 * Lets the user switch a camera's scheduled power-on and power-off on or off, and set the time and
 * repeat days for each. onCreate finds the device by the intent's "uid", connects the camera and
 * fetches the server settings. Their callback stores the time zone and both schedules, then
 * updateView draws the switch and the two descriptions. Picker selections go through onSelect and
 * switch toggles through onSwitchChanged; both build copies of both schedules and pass them to
 * setSchedulePower. Only a successful save replaces the stored schedules and refreshes the view.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.ServerDeviceInfoPowerSchedule;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.fragment.WheelPickerDialogFragment;
import com.dorvania.yicamera.util.PincodeUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import api.yi.ApiCallback;

/**
 * Listens to its own switch so a toggle on the schedule switch goes straight to onSwitchChanged.
 */
public class CameraSchedulePowerActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {

    private static final String TAG = "CameraSchedulePowerActivity";

    /**
     * Each picker field holds the most recently created dialog, so onSelect can tell which time
     * was picked by comparing references.
     */
    private WheelPickerDialogFragment mPickerDialogOn;
    private WheelPickerDialogFragment mPickerDialogOff;

    private DeviceInfo mDeviceInfo;

    private TextView tvDescriptionOn;
    private TextView tvDescriptionOff;

    /**
     * Index i of each array holds i as two digits, so a wheel position equals the hour or minute
     * it shows.
     */
    private List<String[]> wheelDataSet;
    private List<String> wheelLabels;

    private String uid;

    private LinearLayout llSchedulePowerSubItems;

    private zjSwitch swSchedulePower;

    /**
     * Both stay null until the fetch succeeds, and afterwards change only when a save succeeds.
     */
    private ServerDeviceInfoPowerSchedule mScheduleOn;
    private ServerDeviceInfoPowerSchedule mScheduleOff;

    private AntsCamera mAntsCamera;

    /**
     * Used for time math until the server supplies the device's own zone.
     */
    private String mTimeZone = "GMT+8";

    private DeviceSettings mServerDeviceInfo;

    /**
     * Must run before any picker opens, since the picker, getScheduleTime and getSelectedPos all
     * read wheelDataSet.
     */
    private void generateDataSetAndLabel() {
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = String.format(Locale.getDefault(), "%02d", i);
        }
        String[] minutes = new String[60];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format(Locale.getDefault(), "%02d", i);
        }
        wheelDataSet = Arrays.asList(hours, minutes);
        wheelLabels = Arrays.asList(getString(R.string.wheel_label_hour), getString(R.string.wheel_label_minute));
    }

    /**
     * Gives the picker an empty repeat-day string when there is no schedule yet.
     */
    private String getSelectedDays(ServerDeviceInfoPowerSchedule model) {
        if(model == null){
            return "";
        }
        return model.repeater;
    }

    /**
     * Builds the schedule string as a date prefix from TimeUtil plus two-digit hour and minute.
     * getDes and getHourMinute expect it to be exactly 10 characters, with the hour at 6–7 and the
     * minute at 8–9. The date is today or tomorrow in the device's time zone.
     */
    private String getScheduleTime(List<Integer> selectedPos, String type) {
        if (selectedPos == null || wheelDataSet == null || wheelDataSet.get(0) == null || wheelDataSet.get(1) == null) {
            return ServerDeviceInfoPowerSchedule.getDefaultSchedulePeriod(type);
        }
        AntsLog.d(TAG, " ----------------- wheelDataSet.get(0)[positions.get(0)] = " + wheelDataSet.get(0)[selectedPos.get(0)]);
        AntsLog.d(TAG, " ----------------- wheelDataSet.get(1)[positions.get(1)] = " + wheelDataSet.get(1)[selectedPos.get(1)]);
        // Uses the device zone, not the phone's, so "already passed" is judged by the camera's
        // clock.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone));
        int selectHour = Integer.valueOf(wheelDataSet.get(0)[selectedPos.get(0)]);
        int selectMinute = Integer.valueOf(wheelDataSet.get(1)[selectedPos.get(1)]);
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        int curMinute = calendar.get(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY, selectHour);
        calendar.set(Calendar.MINUTE, selectMinute);
        calendar.set(Calendar.SECOND, 0);
        // A time that has already passed today is scheduled for tomorrow
        if (selectHour < curHour || (selectHour == curHour && selectMinute <= curMinute)) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + DateUtils.DAY_IN_MILLIS);
        }
        return TimeUtil.formatShortDateInZone(calendar.getTimeInMillis(), mTimeZone) + wheelDataSet.get(0)[selectedPos.get(0)] + wheelDataSet.get(1)[selectedPos.get(1)];
    }

    /**
     * Picks the wheel's starting positions from the stored time. It works because position equals
     * value, so "08" becomes position 8. Without a usable time it falls back to 08:00 for power-on
     * and 22:00 for power-off.
     */
    private List<Integer> getSelectedPos(String type){
        List<Integer> selectedPos;
        String[] hourMinutes;
        if(type.equals("schedule_power_on")){
            selectedPos = Arrays.asList(8, 0);
            hourMinutes = getHourMinute(mScheduleOn);
        } else {
            selectedPos = Arrays.asList(22, 0);
            hourMinutes = getHourMinute(mScheduleOff);
        }
        if(!TextUtils.isEmpty(hourMinutes[0]) && !TextUtils.isEmpty(hourMinutes[1])){
            return Arrays.asList(Integer.parseInt(hourMinutes[0]), Integer.parseInt(hourMinutes[1]));
        }
        return selectedPos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_schedule_power);
        // The "type" extra only picks the title. Any value other than 0 gets the alternate title.
        int type = getIntent().getIntExtra("type", 0);
        if(type == 0) {
            setTitle(R.string.schedule_power_title_default);
        } else {
            setTitle(R.string.schedule_power_title_alternate);
        }
        LabelLayout flPowerOnTime = (LabelLayout) findView(R.id.fl_power_on_time);
        tvDescriptionOn = (TextView) flPowerOnTime.getDescriptionView();
        LabelLayout flPowerOffTime = (LabelLayout) findView(R.id.fl_power_off_time);
        tvDescriptionOff = (TextView) flPowerOffTime.getDescriptionView();
        flPowerOnTime.setOnClickListener(this);
        flPowerOffTime.setOnClickListener(this);
        llSchedulePowerSubItems = (LinearLayout) findView(R.id.ll_schedule_power_sub_items);
        LabelLayout flSchedulePower = (LabelLayout) findView(R.id.fl_schedule_power);
        flSchedulePower.setOnClickListener(this);
        swSchedulePower = (zjSwitch) flSchedulePower.getIndicatorView();
        swSchedulePower.setOnSwitchChangedListener(this);

        // The uid check comes after view setup, so an unknown device closes the screen before any
        // camera is created or connected.
        generateDataSetAndLabel();
        this.uid = getIntent().getStringExtra("uid");
        mDeviceInfo = DevicesManager.getInstance().findByUid(uid);
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        mAntsCamera= CameraFactory.getAntsCameraForDevice(mDeviceInfo.toP2PDevice());
        mAntsCamera.connect();
        getServerDeviceInfo();
    }

    /**
     * On failure, or when the model is null, the schedules stay null and updateView is not called,
     * so the rows keep their layout defaults.
     */
    private void getServerDeviceInfo() {
        showLoading();
        DevicesManager.getInstance().fetchServerDeviceInfo(uid, new ApiCallback<DeviceSettings>() {
            @Override
            public void onSuccess(int skillCode, DeviceSettings model) {
                dismissLoading();
                if (model != null) {
                    AntsLog.d(TAG, " result: " + model.appParam);
                    mServerDeviceInfo = model;
                    // Replaces the default zone before any picked time is converted by
                    // getScheduleTime.
                    mTimeZone = mServerDeviceInfo.timezone;
                    AntsLog.d(TAG, " mServerDeviceInfo.mTimeZone: " + mServerDeviceInfo.timezone);
                    mScheduleOn = model.powerOnSchedule;
                    mScheduleOff = model.powerOffSchedule;

                    updateView();
                }
            }

            @Override
            public void onFailure(int errorCode, Bundle errorMap) {
                dismissLoading();
            }
        });
    }

    /**
     * Renders "repeat days HH:MM" from the 10-character time. A missing or malformed time shows
     * the default repeat text with 8:00 or 22:00, matching getSelectedPos's defaults.
     */
    private String getDes(ServerDeviceInfoPowerSchedule model, String type) {
        if (model == null || TextUtils.isEmpty(model.time) || model.time.length() != 10) {
            return type.equals("schedule_power_on") ? getString(R.string.schedule_default_repeat) + " 8:00" : getString(R.string.schedule_default_repeat) + " 22:00";
        }
        String hour = model.time.substring(6, 8);
        String minute = model.time.substring(8, 10);
        return PincodeUtil.formatRepeatDays(this, model.repeater) + " " + hour + ":" + minute;
    }

    /**
     * Returns two empty strings on bad input; getSelectedPos treats that as "use defaults".
     */
    private String[] getHourMinute(ServerDeviceInfoPowerSchedule model) {
        String[] times = {"", ""};
        if (model == null || TextUtils.isEmpty(model.time) || model.time.length() != 10) {
            return times;
        }
        String hour = model.time.substring(6, 8);
        String minute = model.time.substring(8, 10);
        times = new String[]{hour, minute};
        return times;
    }

    /**
     * Does nothing until both schedules exist. The switch shows on when either schedule is
     * enabled. The exception is a device with the TIME_POWERON extended ability whose cloud
     * service is not both in service and bound: then it shows off. The time rows are shown only
     * while the switch is on.
     */
    private void updateView() {
        if(mScheduleOn == null || mScheduleOff == null){
            return;
        }
        if (mScheduleOn.enable == 0 && mScheduleOff.enable == 0) {
            swSchedulePower.setChecked(false);
        } else {
            DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(mDeviceInfo.UID);
            boolean isCloudValid = info != null && info.isInService() && info.hasBind();
            if(mDeviceInfo.isAbilityEx(PlatformConst.Abilities.TIME_POWERON) && !isCloudValid){
                swSchedulePower.setChecked(false);
            } else {
                swSchedulePower.setChecked(true);
            }
        }

        llSchedulePowerSubItems.setVisibility(swSchedulePower.isChecked() ? View.VISIBLE : View.GONE);
        tvDescriptionOn.setText(getDes(mScheduleOn, "schedule_power_on"));
        tvDescriptionOff.setText(getDes(mScheduleOff, "schedule_power_off"));
    }

    @Override
    public void onClick(View v) {
        // Both time rows open the same picker setup, differing only in the field kept, the default
        // positions and the repeat days.
        if (v.getId() == R.id.fl_power_on_time) {
            mPickerDialogOn = new WheelPickerDialogFragment()
                    .setDataSet(wheelDataSet)
                    .setLabels(wheelLabels)
                    .setRepeatDayShow(true)
                    .setCyclic(true)
                    .setDefaultSelectedPositions(getSelectedPos("schedule_power_on"))
                    .setSelectedDays(getSelectedDays(mScheduleOn))
                    .setOnSelectListener(new WheelPickerDialogFragment.OnSelectListener() {
                        @Override
                        public void onSelected(final WheelPickerDialogFragment wheelPickerDialog, List<Integer> selectedPos, String selectedDays) {
                            onSelect(wheelPickerDialog, selectedPos, selectedDays);
                        }
                    });
            mPickerDialogOn.show(getSupportFragmentManager(), "mPickerDialogOn");
        } else if (v.getId() == R.id.fl_power_off_time) {
            mPickerDialogOff = new WheelPickerDialogFragment()
                    .setDataSet(wheelDataSet)
                    .setLabels(wheelLabels)
                    .setRepeatDayShow(true)
                    .setCyclic(true)
                    .setDefaultSelectedPositions(getSelectedPos("schedule_power_off"))
                    .setSelectedDays(getSelectedDays(mScheduleOff))
                    .setOnSelectListener(new WheelPickerDialogFragment.OnSelectListener() {
                        @Override
                        public void onSelected(final WheelPickerDialogFragment wheelPickerDialog, List<Integer> selectedPos, String selectedDays) {
                            onSelect(wheelPickerDialog, selectedPos, selectedDays);
                        }
                    });
            mPickerDialogOff.show(getSupportFragmentManager(), "mPickerDialogOff");
        }else if (v.getId() == R.id.fl_schedule_power){
            // Tapping the row sends the opposite of the current state without toggling the switch
            // itself. The switch changes later, when updateView runs after a successful save.
            onSwitchChanged(swSchedulePower, !swSchedulePower.isChecked());
        }
    }

    /**
     * Always saves both schedules together. The one not picked is copied unchanged from the stored
     * state, including its enable flag. The picked one is forced on and gets the new days and
     * time. The defaults survive only where the stored time is empty.
     */
    public void onSelect(WheelPickerDialogFragment wheelPickerDialog, List<Integer> selectedPos, String selectedDays) {
        ServerDeviceInfoPowerSchedule tempModelOn = ServerDeviceInfoPowerSchedule.getDefaultServerDeviceInfoPowerSchedule("schedule_power_on");
        ServerDeviceInfoPowerSchedule tempModelOff = ServerDeviceInfoPowerSchedule.getDefaultServerDeviceInfoPowerSchedule("schedule_power_off");
        if(mScheduleOn != null) {
            tempModelOn.repeater = mScheduleOn.repeater;
            if (!TextUtils.isEmpty(mScheduleOn.time)) {
                tempModelOn.time = mScheduleOn.time;
            }
            tempModelOn.enable = mScheduleOn.enable;
        }
        if(mScheduleOff != null) {
            tempModelOff.repeater = mScheduleOff.repeater;
            if (!TextUtils.isEmpty(mScheduleOff.time)) {
                tempModelOff.time = mScheduleOff.time;
            }
            tempModelOff.enable = mScheduleOff.enable;
        }
        // If the reporting dialog is neither stored field, both copies go out unchanged.
        if (wheelPickerDialog == mPickerDialogOn) {
            tempModelOn.enable = 1;
            tempModelOn.repeater = selectedDays;
            tempModelOn.time = getScheduleTime(selectedPos, "schedule_power_on");
        } else if (wheelPickerDialog == mPickerDialogOff) {
            tempModelOff.enable = 1;
            tempModelOff.repeater = selectedDays;
            tempModelOff.time = getScheduleTime(selectedPos, "schedule_power_off");
        }
        setSchedulePower(tempModelOn, tempModelOff);
    }

    /**
     * Copies are sent rather than the stored schedules, so a failed save leaves the stored state
     * and the view as they were. Each copy is first given the schedule time from the fetched
     * settings.
     */
    private void setSchedulePower(final ServerDeviceInfoPowerSchedule tempModelOn, final ServerDeviceInfoPowerSchedule tempModelOff) {
        showLoading();
        if(tempModelOn != null){
            tempModelOn.updateScheduleTime(mServerDeviceInfo);
        }
        if(tempModelOff != null){
            tempModelOff.updateScheduleTime(mServerDeviceInfo);
        }
        DevicesManager.getInstance().saveServerPowerSchedule(mServerDeviceInfo, tempModelOn, tempModelOff, new ApiCallback() {
            @Override
            public void onSuccess(int skillCode, Object modelStates) {
                dismissLoading();
                AntsLog.d(TAG, " setServerDeviceInfoSchedulePower success");
                // The sent copies become the current state, so the descriptions and switch show
                // exactly what was saved before a sync is triggered for this uid.
                mScheduleOn = tempModelOn;
                mScheduleOff = tempModelOff;
                updateView();
                DevicesManager.getInstance().triggerSyncForUid(uid);
            }

            @Override
            public void onFailure(int errorCode, Bundle errorMap) {
                dismissLoading();
            }
        });
    }

    @Override
    public void onSwitchChanged(final zjSwitch switchView, final boolean isOpen) {
        // Without a camera connection the switch is reverted. The expression evaluates to !isOpen
        // in all four combinations of checked and isOpen, e.g. checked true, isOpen false gives
        // (false == true) → false → true.
        if (!mAntsCamera.isConnected()) {
            switchView.setChecked((switchView.isChecked() == isOpen) == switchView.isChecked() ? false : true);
            getHelper().showMessage(R.string.camera_not_connected);
            return;
        }
        if (switchView == swSchedulePower) {
            // Reports the click only when the ability check passes; otherwise the switch is
            // flipped back to its previous state.
            if(mAntsCamera.isConnected() && getIotHelper().checkAbility(PlatformConst.Abilities.TIME_POWERON, mDeviceInfo)){
                StatisticHelper.reportYiEvent(CameraSchedulePowerActivity.this, YiEvent.TimeSwitchClick);
                ServerDeviceInfoPowerSchedule tempModelOn = ServerDeviceInfoPowerSchedule.getDefaultServerDeviceInfoPowerSchedule("schedule_power_on");
                ServerDeviceInfoPowerSchedule tempModelOff = ServerDeviceInfoPowerSchedule.getDefaultServerDeviceInfoPowerSchedule("schedule_power_off");
                // Unlike onSelect, the stored enable flags are not copied: both schedules are set
                // on or off together from isOpen, while each keeps its stored days and time.
                if(mScheduleOn != null) {
                    tempModelOn.repeater = mScheduleOn.repeater;
                    if (!TextUtils.isEmpty(mScheduleOn.time)) {
                        tempModelOn.time = mScheduleOn.time;
                    }
                }
                if(mScheduleOff != null) {
                    tempModelOff.repeater = mScheduleOff.repeater;
                    if (!TextUtils.isEmpty(mScheduleOff.time)) {
                        tempModelOff.time = mScheduleOff.time;
                    }
                }
                tempModelOn.enable = isOpen ? 1 : 0;
                tempModelOff.enable = isOpen ? 1 : 0;
                setSchedulePower(tempModelOn, tempModelOff);
            }else{
                switchView.setChecked(!isOpen);
            }
        }
    }
}
