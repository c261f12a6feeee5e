package com.dorvania.yicamera.mihome;

import java.io.Serializable;

/**
 * A camera's alarm settings as a scene's setting holds them: whether the alarm is on, the window
 * from alarmStart to alarmEnd (hour and minute), whether alert videos are uploaded, and the router
 * the camera reports through.
 */
public class AlertSwitch implements Serializable {
    public int enableAlarm;
    public int alarmStartHour;
    public int alarmStartMin;
    public int alarmEndHour;
    public int alarmEndMin;
    public String isUploadAlertVideo = "";
    public String routerDeviceId = "";
}
