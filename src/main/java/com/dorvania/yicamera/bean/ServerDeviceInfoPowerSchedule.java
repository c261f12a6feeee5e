/*
 * Holds one scheduled power-on or power-off entry: an enable flag, a repeat string and a time in
 * DATE_PATTERN form. parse reads it from JSON and switches off a one-off schedule that has passed.
 * update writes it under schedule_power keyed by type, and updateScheduleTime moves an enabled
 * past time one day ahead. Times use the device zone outside China and the phone's zone otherwise.
 */
package com.dorvania.yicamera.bean;

import android.text.TextUtils;

import com.dorvania.yicamera.util.AppDateUtil;

import app.config.CountryManager;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerDeviceInfoPowerSchedule implements Serializable, Cloneable {
    /**
     * Two-digit year, month, day, hour and minute with no separators, so the default times below
     * end in HHmm.
     */
    private static final String DATE_PATTERN = "yyMMddHHmm";

    public static final String TYPE_SCHEDULE_ON = "schedule_power_on";
    public static final String TYPE_SCHEDULE_OFF = "schedule_power_off";

    public int enable;
    public String repeater;
    public String time;

    public static ServerDeviceInfoPowerSchedule getDefaultServerDeviceInfoPowerSchedule(String scheduleType) {
        ServerDeviceInfoPowerSchedule schedule = new ServerDeviceInfoPowerSchedule();
        schedule.enable = 0;
        schedule.repeater = "";
        schedule.time = ServerDeviceInfoPowerSchedule.getDefaultSchedulePeriod(scheduleType);
        return schedule;
    }

    /**
     * scheduleType must be non-null. TYPE_SCHEDULE_ON gives today's prefix plus 0800 (08:00), and
     * any other value, including TYPE_SCHEDULE_OFF, gives 2200 (22:00).
     */
    public static String getDefaultSchedulePeriod(String scheduleType) {
        if (scheduleType.equals(TYPE_SCHEDULE_ON)) {
            return AppDateUtil.formatYyMMdd(System.currentTimeMillis()) + "0800";
        } else {
            return AppDateUtil.formatYyMMdd(System.currentTimeMillis()) + "2200";
        }
    }

    /**
     * enable and repeater are always overwritten. An empty time returns early and keeps the
     * previous time, and a time that fails to parse is logged and also not stored.
     */
    public void parse(JSONObject jsonObject, DeviceSettings mServerDeviceInfo) {
        if (jsonObject == null) {
            return;
        }
        this.enable = jsonObject.optInt("enable");
        this.repeater = jsonObject.optString("repeater");
        String time = jsonObject.optString("time");
        if (TextUtils.isEmpty(time)) {
            return;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
            if (!CountryManager.isChinaCountry() && mServerDeviceInfo != null) {
                sdf.setTimeZone(TimeZone.getTimeZone(mServerDeviceInfo.timezone));
            }
            Date schedule = sdf.parse(time);
            this.time = time;
            // Only a one-off schedule (empty repeater) is disabled once its time is past;
            // repeating schedules keep their enable value.
            if (TextUtils.isEmpty(repeater)) {
                if (schedule != null && schedule.before(new Date())) {
                    this.enable = 0;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        return "ServerDeviceInfoPowerSchedule{" +
                "enable=" + enable +
                ", repeater='" + repeater + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    /**
     * Writes into schedule_power.<scheduleType>, creating either object if absent and keeping
     * their other keys, so the on and off schedules share one schedule_power object.
     */
    public void update(JSONObject jsonObject, String scheduleType) {
        try {
            JSONObject schedule_power = jsonObject.optJSONObject("schedule_power");
            if (schedule_power == null) {
                schedule_power = new JSONObject();
            }
            JSONObject params = schedule_power.optJSONObject(scheduleType);
            if (params == null) {
                params = new JSONObject();
            }
            params.put("enable", enable);
            params.put("repeater", repeater);
            params.put("time", time);
            schedule_power.put(scheduleType, params);
            jsonObject.put("schedule_power", schedule_power);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateScheduleTime(DeviceSettings mServerDeviceInfo) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
            if (!CountryManager.isChinaCountry() && mServerDeviceInfo != null) {
                sdf.setTimeZone(TimeZone.getTimeZone(mServerDeviceInfo.timezone));
            }
            Date schedule = sdf.parse(time);
            Date now = new Date();
            if (schedule != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(schedule);
                // Only one day is added. A time of 22:00 the previous day, checked at 21:00, moves
                // to 22:00 today, while a time two days old is still past afterwards.
                if (schedule.before(now) && this.enable == 1) {
                    // 已启用但时间已过，顺延一天
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                // The time is reformatted even when unchanged, in the same zone it was parsed in.
                this.time = sdf.format(calendar.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
