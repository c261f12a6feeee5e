package com.dorvania.yicamera.bean;

import com.dorvania.yicamera.mihome.Scene;

import java.io.Serializable;

/**
 * A camera's alert push settings as the server keeps them. Flags are strings of "0"/"1":
 * mFlag is "0" off, "1" all day, "2" only between the hours mStart and mEnd.
 */
public class AlertSwitchInfo implements Serializable {
    public String mFlag = "0";
    public int mStart;
    public int mEnd;
    public String mRate = "";
    public String mIsVideo = "";
    public String pushFlagAudio = "1";
    public String pushFlagVideo = "1";
    public int pushinterval;
    public String timePeriods = "";
    public String alertSwitch = "";
    public Integer dataCollectionSwitch;
    /**
     * The Mi Home scene the settings came from; only Mi devices have one.
     */
    public transient Scene mScene;

    @Override
    public String toString() {
        return "AlertSwitchInfo{mFlag=" + mFlag + ", mStart=" + mStart + ", mEnd=" + mEnd
                + ", mIsVideo=" + mIsVideo + ", pushFlagAudio=" + pushFlagAudio
                + ", pushFlagVideo=" + pushFlagVideo + ", pushinterval=" + pushinterval
                + ", timePeriods=" + timePeriods + "}";
    }
}
