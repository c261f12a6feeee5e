// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). The command builder's public face: every command MrdSend builds,
// and getInstance, which hands out MrdSend once the SDK's send check (EncryptSendUtils) passes.
package com.lorretra.sdk_mrd2019.send;

import android.content.Context;

import com.lorretra.sdk_mrd2019.bean.common.DrinkReminderBean;
import com.lorretra.sdk_mrd2019.bean.send.AppPush;
import com.lorretra.sdk_mrd2019.bean.send.DayRepeatFlag;
import com.lorretra.sdk_mrd2019.bean.send.MrdClock;
import com.lorretra.sdk_mrd2019.bean.send.MrdClocks;
import com.lorretra.sdk_mrd2019.bean.send.MrdEventClock;
import com.lorretra.sdk_mrd2019.bean.send.MrdHeartBloodAlert;
import com.lorretra.sdk_mrd2019.bean.send.MrdNotDisturb;
import com.lorretra.sdk_mrd2019.bean.send.MrdSedentary;
import com.lorretra.sdk_mrd2019.bean.send.MrdUserInfo;
import com.lorretra.sdk_mrd2019.bean.send.MrdWeather;
import com.lorretra.sdk_mrd2019.bean.send.SystemEnum;
import com.lorretra.sdk_mrd2019.utils.EncryptSendUtils;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class MrdSendCallback {
    public static MrdSendCallback getInstance(Context context) {
        synchronized (MrdSendCallback.class) {
            return EncryptSendUtils.verification(context) ? new MrdSend() : null;
        }
    }

    public abstract MrdSendListRequest appPush(AppPush pushEnum);

    public abstract MrdSendRequest broadcastAlgorithmDebugData();

    public abstract MrdSendRequest broadcastVitalSignsData();

    public abstract MrdSendRequest chanceLocalDial(int dialIDLocal);

    public abstract MrdSendRequest cleanClock();

    public abstract MrdSendRequest cleanDueInfo();

    public abstract MrdSendRequest closeHid();

    public abstract MrdSendRequest controlAudio(int command);

    public abstract MrdSendRequest findDevice(int onOff);

    public abstract MrdSendRequest getAdvertisement();

    public abstract MrdSendRequest getAlgorithmParameters();

    public abstract MrdSendRequest getAlgorithmParameters2();

    public abstract MrdSendRequest getAlgorithmParameters3();

    public abstract MrdSendRequest getBoData(int dayBack);

    public abstract MrdSendRequest getBoInterval();

    public abstract MrdSendRequest getBpCalibration();

    public abstract MrdSendRequest getBpData(int dayBack);

    public abstract MrdSendRequest getClock();

    public abstract MrdSendRequest getDoNotDisturbCmd();

    public abstract MrdSendRequest getDrinkReminderInfo();

    public abstract MrdSendRequest getDueInfo();

    public abstract MrdSendRequest getEcgHrData(int dayBack);

    public abstract MrdSendRequest getGPSSportData();

    public abstract MrdSendRequest getHRVHistory(int dayBack);

    public abstract MrdSendRequest getHistoryData(int typeNum, boolean includeSecond, int startDay, int startHour, int startMinute);

    public abstract MrdSendRequest getHourSelect();

    public abstract MrdSendRequest getHrData(int dayBack);

    public abstract MrdSendRequest getHrvData(int dayBack);

    public abstract MrdSendRequest getInstalledDialIndex();

    public abstract MrdSendRequest getLightTime();

    public abstract MrdSendRequest getSedentaryInfo();

    public abstract MrdSendRequest getSleep(int dayBack);

    public abstract MrdSendRequest getSport();

    public abstract MrdSendRequest getSportHistoryData();

    public abstract MrdSendRequest getSportHistoryNum();

    public abstract MrdSendRequest getSportTarget();

    public abstract MrdSendRequest getStep(int typeNum);

    public abstract MrdSendRequest getStepHistoryData();

    public abstract MrdSendRequest getStepHistoryNum();

    public abstract MrdSendRequest getStepSectionHistroy();

    public abstract MrdSendRequest getStepSectionNum();

    public abstract MrdSendRequest getSystem(SystemEnum systemEnum);

    public abstract MrdSendRequest getTempData(int dayBack);

    public abstract MrdSendRequest getTimingHrTest();

    public abstract MrdSendRequest getTimingTempTest();

    public abstract MrdSendRequest getUiVersion();

    public abstract MrdSendRequest getUnit();

    public abstract MrdSendRequest getUserInfo();

    public abstract MrdSendRequest getVitalsOverrideParams();

    public abstract MrdSendRequest getWristStatus();

    public abstract MrdSendRequest getlanguage();

    public abstract MrdSendRequest loadWristStatus();

    public abstract MrdSendRequest openHid(HidTouchType hidTouchEnum);

    public abstract MrdSendRequest queryLostDeviceAlert();

    public abstract MrdSendRequest setAdvertisement(int timer, int power);

    public abstract MrdSendRequest setAlgorithmParameters(int para1, int para2, int para3, int para4, int para5, int para6);

    public abstract MrdSendRequest setAlgorithmParameters2(int para1, int para2, int para3, int para4, int para5, int para6, int para7, int para8);

    public abstract MrdSendRequest setAlgorithmParameters3(int para1, int para2, int para3, int para4);

    public abstract MrdSendRequest setBoInterval(boolean onOff, int monitorInterval, int lowBoThreshold, int highBoThreshold, int alertInterval, int alertDuration);

    public abstract MrdSendRequest setBpCalibration(int highBp, int lowBp, boolean isOpen);

    public abstract MrdSendRequest setCameraViewOnOff(int state);

    public abstract MrdSendRequest setClock(MrdClocks mrdClocks);

    public abstract MrdSendRequest setClockCycle(MrdClock mrdClock);

    public abstract MrdSendRequest setDoNotDisturbCmd(MrdNotDisturb mMrdNotDisturb);

    public abstract MrdSendRequest setDrinkReminderInfo(DrinkReminderBean drinkReminderBean);

    public abstract MrdSendRequest setDueDate(int year, int month, int day);

    public abstract MrdSendListRequest setEventClock(ArrayList<MrdEventClock> clocks);

    public abstract MrdSendRequest setFullWeather(ArrayList<MrdWeather> weatherList);

    public abstract MrdSendRequest setHeartBloodAlert(MrdHeartBloodAlert bloodAlert);

    public abstract MrdSendRequest setHourSelect(int hourSystem);

    public abstract MrdSendRequest setHrTest(int testState);

    public abstract MrdSendRequest setLightTime(int lightTime);

    public abstract MrdSendRequest setLostDeviceAlert(boolean onOff, int meter);

    public abstract MrdSendRequest setMenstruation(int phaseCycle, int bleedCycle, int years, int month, int day);

    public abstract MrdSendRequest setSedentary(MrdSedentary mrdSedentary);

    public abstract MrdSendRequest setSportTarget(int sportSteps, int sportCal);

    public abstract MrdSendRequest setTime(Calendar calendar);

    public abstract MrdSendRequest setTimingHrTest(boolean state, int time, boolean vibrationOn);

    public abstract MrdSendRequest setTimingTempTest(boolean state, int time);

    public abstract MrdSendRequest setUnit(int sysnow, int hour);

    public abstract MrdSendRequest setUserInfo(MrdUserInfo mrdUserInfo);

    public abstract MrdSendRequest setWeather(ArrayList<MrdWeather> weatherList);

    public abstract MrdSendRequest setWristOnOff(boolean onOff);

    public abstract MrdSendRequest setWristTime(int timeOn, int timeOff, int timeSet, int timeReport);

    public abstract MrdSendRequest setZcare(int second);

    public abstract MrdSendRequest setlanguage(int language);

    public abstract MrdSendRequest stopTest();

    public abstract MrdSendRequest getStepHistoryData(int s1, int s2, int s3);

    public abstract MrdSendRequest getStepHistoryNum(int s1, int s2, int s3);

    public abstract MrdSendRequest getSystem(SystemEnum systemEnum, int value);

    public abstract MrdSendRequest setTime();

    public abstract MrdSendRequest setSportTarget(int sportSteps, int sportCal, int sportDis, int sportSportTime, int sportSleep);
}
