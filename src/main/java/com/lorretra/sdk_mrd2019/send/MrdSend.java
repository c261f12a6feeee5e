/*
 * Turns device commands into the byte frames the app sends. Each frame is a 20-byte array: the
 * 0xfc head byte, a command byte, usually a sub-command in byte 2, then the payload, with zeros in
 * any unused slot. Each override of MrdSendCallback returns a new MrdSendRequest holding one
 * frame. App alerts and event clocks instead return an MrdSendListRequest holding several frames
 * in sending order. Successful calls set status to 1, while rejected arguments return the request
 * early without data. Most frames are filled byte by byte, a few are spelled out as hex text and
 * converted with HexUtil, and the only shared state is the static head byte, so calls need no
 * particular order.
 */
package com.lorretra.sdk_mrd2019.send;

import android.annotation.SuppressLint;
import android.text.TextUtils;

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
import com.lorretra.sdk_mrd2019.utils.BitUtil;
import com.lorretra.sdk_mrd2019.utils.HexUtil;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Each override only builds and returns a request and keeps no per-instance state, so a result
 * depends on its arguments and, for the time-based commands, on the current clock and default time
 * zone.
 */
class MrdSend extends MrdSendCallback{
    /**
     * Start byte written at index 0 of every frame built byte by byte here; the frames built from
     * hex text start with the same FC digits.
     */
    private static byte head = (byte) 0xfc;
    /**
     * 获取当前时区
     */
    public static float getTimeZone(){
        // Raw offset in hours, without daylight saving, as a float: UTC+5:30 gives 5.5 and UTC-8
        // gives -8.0. setEventClock turns it back into milliseconds.
        return (float) TimeZone.getDefault().getRawOffset()/(60*60*1000f);
    }

    public MrdSend() {
    }

    /**
     * Parses a decimal string and returns 0 instead of throwing when the text is not a number;
     * setEventClock uses it on the hour and minute parts of a formatted date.
     */
    private int orInt(String appName){
        int cmd =0;
        try {
            cmd = Integer.parseInt(appName);
        } catch (Exception e) {}
        return cmd;
    }

    /**
     * Builds the alarm frame for setClock. Cycles go into body slots 1..n and each alarm's hour
     * and minute into slots 6+2i and 7+2i of a 17-byte body. The body is then copied to offset 2
     * of the frame, so cycle i lands at frame byte 3+i and alarm i at frame bytes 8+2i and 9+2i.
     */
    private byte[] setAlarm(String[] alarmTime,int[] alarmCycle) {
        byte[] alarmArray = new byte[17];
        // Body byte 0, which becomes frame byte 2, stays zero here; getClock uses the same command
        // 0x01 with 1 in that byte to read the alarms.
        alarmArray[0] = 0;
        for (int i = 0; i < alarmCycle.length; i++) {
            alarmArray[i + 1] = (byte) alarmCycle[i];
        }
        for (int i = 0; i < alarmTime.length; i++) {
            // An empty time leaves its two bytes zero. A non-empty time must contain a colon,
            // otherwise time[1] throws, and setClock catches that exception.
            if(!alarmTime[i].equals("")) {
                String[] time = alarmTime[i].split(":");
                // Only the first byte returned by MrdSendUtil.str2Bcd is kept, so each field takes
                // exactly one byte. For the second alarm (i = 1) the hour goes to body slot 8 and
                // the minute to slot 9, which are frame bytes 10 and 11.
                alarmArray[i * 2 + 6] = MrdSendUtil.str2Bcd(time[0], true)[0];
                alarmArray[i*2+7] = MrdSendUtil.str2Bcd(time[1], true)[0];
            }
        }
        byte[] byteCmd = new byte[20];
        byteCmd[0] = head;
        byteCmd[1] = 0x01;
        // The 17 body bytes at offset 2 fill frame bytes 2 to 18, which leaves byte 19 zero.
        System.arraycopy(alarmArray, 0, byteCmd, 2, alarmArray.length);
        return byteCmd;
    }


    /**
     * Returns a list request because the SendAppPushUtil helpers supply a list of frames. A null
     * argument, or a push type not named in the switch, returns the list request with no data and
     * without status 1.
     */
    @Override
    public MrdSendListRequest appPush(AppPush pushEnum) {
        MrdSendListRequest mrdSendListRequest = new MrdSendListRequest();
        if (pushEnum == null) return mrdSendListRequest;
        switch (pushEnum.getPushEnum()) {
            // Incoming calls are built from the caller name alone; every other listed type hands
            // the whole AppPush to setAppAlert.
            case callPhone:
                mrdSendListRequest.setDataList(SendAppPushUtil.setPhoneAlert(pushEnum.getPushName()));
                mrdSendListRequest.setStatus(1);
                break;
            case SMS:
            case QQ:
            case AnswerPhone:
            case HangUpPhone:
            case WeChat:
            case WhatApp:
            case FaceBook:
            case Line:
            case Twitter:
            case Skype:
            case Ins:
            case gmail:
            case linkedin:
            case Snapchat:
            case kakaotalk:
            case Viber:
            case KiKMessenger:
            case Other:
                mrdSendListRequest.setDataList(SendAppPushUtil.setAppAlert(pushEnum));
                mrdSendListRequest.setStatus(1);
                break;
        }
        return mrdSendListRequest;
    }

    /**
     * Command 0x60 sub 7 with 1 in byte 3; broadcastVitalSignsData sends the same frame with 0 in
     * byte 3, which is the only difference between the two.
     */
    @Override
    public MrdSendRequest broadcastAlgorithmDebugData() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x60;
        data[2] = 0x7;
        data[3] = 0x01;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest broadcastVitalSignsData() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x60;
        data[2] = 0x7;
        data[3] = 0x00;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Writes the dial index, cut to one byte, into byte 3 under command 0x35 sub 0;
     * getInstalledDialIndex reads with sub 3 of the same command.
     */
    @Override
    public MrdSendRequest chanceLocalDial(int dialIDLocal) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x35;
        data[2] = 0x00;
        data[3] = (byte) dialIDLocal;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Produces the same frame, 0x36 sub 0, that setEventClock places first in its list before
     * adding new entries.
     */
    @Override
    public MrdSendRequest cleanClock() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x36;
        data[2] = 0x00;
        mrdSendRequest.setStatus(1);
        mrdSendRequest.setDatas(data);
        return mrdSendRequest;
    }

    /**
     * Command 0x50 groups the due-date frames: setDueDate uses sub 1, setMenstruation sub 2,
     * getDueInfo sub 3 and this method sub 4.
     */
    @Override
    public MrdSendRequest cleanDueInfo() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x50;
        data[2] = 0x04;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Sends command 0x5e with an all-zero payload; openHid uses the same command with 0x61 and
     * 0x03 in bytes 2 and 3 plus a type code.
     */
    @Override
    public MrdSendRequest closeHid() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x5e;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * The command value is not checked, and only its low eight bits reach byte 2.
     */
    @Override
    public MrdSendRequest controlAudio(int command) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x3c;
        data[2] = (byte) command;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest findDevice(int onOff) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        // Only modes 0 to 3 are accepted; any other value returns the request with no data and
        // without status 1.
        if (onOff != 0 && onOff != 1 && onOff != 2 && onOff != 3) return mrdSendRequest;
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x10;
        data[2] = 0x00;
        data[3] = (byte) onOff;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x61 sub 2 reads the values that setAdvertisement writes with sub 1.
     */
    @Override
    public MrdSendRequest getAdvertisement() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x61;
        data[2] = 0x02;
        mrdSendRequest.setStatus(1);
        mrdSendRequest.setDatas(data);
        return mrdSendRequest;
    }

    /**
     * The three getAlgorithmParameters variants use the even sub-commands 2, 4 and 6 of command
     * 0x60. Each one is one above the odd sub-command 1, 3 or 5 used by the matching setter.
     */
    @Override
    public MrdSendRequest getAlgorithmParameters() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x60;
        data[2] = 0x02;
        mrdSendRequest.setStatus(1);
        mrdSendRequest.setDatas(data);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getAlgorithmParameters2() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x60;
        data[2] = 0x04;
        mrdSendRequest.setStatus(1);
        mrdSendRequest.setDatas(data);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getAlgorithmParameters3() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x60;
        data[2] = 0x6;
        mrdSendRequest.setStatus(1);
        mrdSendRequest.setDatas(data);
        return mrdSendRequest;
    }

    /**
     * dayBack must be 0 to 2 and is sent in byte 2. The same check guards getBpData, getEcgHrData,
     * getHrData, getHrvData, getTempData and getSleep, and each returns before any data is set
     * when the value is out of range.
     */
    @Override
    public MrdSendRequest getBoData(int dayBack) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        if(dayBack < 0 || dayBack > 2) return mrdSendRequest;
        data[0] = head;
        data[1] = 0x12;
        data[2] = (byte) dayBack;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x63 with byte 2 left zero; setBoInterval writes with 1 in byte 2.
     */
    @Override
    public MrdSendRequest getBoInterval() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x63;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getBpCalibration() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x38;
        data[2] = 0x00;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getBpData(int dayBack) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        if(dayBack < 0 || dayBack > 2) return mrdSendRequest;
        data[0] = head;
        data[1] = 0x11;
        data[2] = (byte) dayBack;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x01 with 1 in byte 2, where the alarm frame from setAlarm has 0.
     */
    @Override
    public MrdSendRequest getClock() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x01;
        data[2] = 0x01;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x2e with 2 in byte 2; setDoNotDisturbCmd writes its on/off flag, 0 or 1, in the
     * same byte.
     */
    @Override
    public MrdSendRequest getDoNotDisturbCmd() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x2e;
        data[2] = 0x02;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x55 with 4 in byte 2; setDrinkReminderInfo puts its flag bits in that byte, with
     * values 0 to 3.
     */
    @Override
    public MrdSendRequest getDrinkReminderInfo() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x55;
        data[2] = 0x04;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Sub 3 of the 0x50 group.
     */
    @Override
    public MrdSendRequest getDueInfo() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x50;
        data[2] = 0x03;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getEcgHrData(int dayBack) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        if(dayBack < 0 || dayBack > 2) return mrdSendRequest;
        data[0] = head;
        data[1] = 0x45;
        data[2] = (byte) (dayBack);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getGPSSportData() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x05;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Unlike getHrvData this method has no range check. dayBack is masked to its low four bits, so
     * 17 is sent as 1 and -1 as 15.
     */
    @Override
    public MrdSendRequest getHRVHistory(int dayBack) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x5d;
        data[2] = (byte) ((dayBack) & 0xF);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Builds the frame as hex text and converts it with HexUtil.hexStringToBytes: FC, 52, the type
     * as two hex digits, 01 or 02 for the seconds flag, then day, hour and minute, then 13 zero
     * bytes.
     */
    @Override
    public MrdSendRequest getHistoryData(int typeNum, boolean includeSecond,
                                         int startDay, int startHour, int startMinute) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();

        // %02X gives exactly two digits only for typeNum 0 to 255; a larger value adds digits and
        // the string grows past 40 hex digits.
        String commandNumHex = String.format("%02X", typeNum);
        String includeSecondHex = (includeSecond ? "02" : "01");
        String startDayText = String.valueOf(startDay).trim();
        // Day, hour and minute are printed as decimal digits but parsed as hex, so day 15 becomes
        // byte 0x15, and day 7 is padded to 07, which is byte 0x07. A value of three or more
        // characters is replaced by 00.
        if (startDayText.length() != 0) {
            if (startDayText.length() == 1)
                startDayText = "0" + startDayText;
            else if (startDayText.length() != 2)
                startDayText = "00";
        } else {
            startDayText = "00";
        }
        String startHourText = String.valueOf(startHour).trim();
        if (startHourText.length() != 0) {
            if (startHourText.length() == 1)
                startHourText = "0" + startHourText;
            else if (startHourText.length() != 2)
                startHourText = "00";
        } else {
            startHourText = "00";
        }
        String startMinuteText = String.valueOf(startMinute).trim();
        if (startMinuteText.length() != 0) {
            if (startMinuteText.length() == 1)
                startMinuteText = "0" + startMinuteText;
            else if (startMinuteText.length() == 2)
                startMinuteText = startMinuteText;
            else
                startMinuteText = "00";
        } else {
            startMinuteText = "00";
        }
        // Example: typeNum 3, includeSecond true, day 15, hour 8, minute 30 give FC 52 03 02 15 08
        // 30 followed by 13 zero bytes, 20 bytes in all.
        String cur = "FC52";
        String cmd = cur + commandNumHex + includeSecondHex + startDayText +
                startHourText + startMinuteText +
                "00000000000000000000000000";
        mrdSendRequest.setDatas(HexUtil.hexStringToBytes(cmd));
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Byte 2 picks which 0x51 read is sent: getUserInfo and getWristStatus send 0, getSportTarget
     * 1, getSedentaryInfo 2, getUnit 3 and this method 4.
     */
    @Override
    public MrdSendRequest getHourSelect() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x51;
        data[2] = 0x04;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getHrData(int dayBack) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        if(dayBack < 0 || dayBack > 2) return mrdSendRequest;
        data[0] = head;
        data[1] = 0x0a;
        data[2] = (byte) (dayBack);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getHrvData(int dayBack) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        if(dayBack < 0 || dayBack > 2) return mrdSendRequest;
        data[0] = head;
        data[1] = 0x64;
        data[2] = (byte) (dayBack);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Sub 3 of command 0x35; chanceLocalDial uses sub 0 of the same command.
     */
    @Override
    public MrdSendRequest getInstalledDialIndex() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x35;
        data[2] = 0x03;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x26 sub 1; setLightTime writes with sub 0.
     */
    @Override
    public MrdSendRequest getLightTime() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x26;
        data[2] = 0x01;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getSedentaryInfo() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x51;
        data[2] = 0x02;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * A dayBack of 0 uses command 0x23 with 1 in byte 2, while 1 and 2 use command 0x0c with
     * dayBack in byte 2. For example, dayBack 2 gives FC 0C 02.
     */
    @Override
    public MrdSendRequest getSleep(int dayBack) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        if(dayBack < 0 || dayBack > 2) return mrdSendRequest;
        byte[] data = new byte[20];
        data[0] = head;
        if (dayBack == 0) {
            data[1] = 0x23;
            data[2] = 0x1;
        } else {
            data[1] = 0x0c;
            data[2] = (byte) (dayBack);
        }
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Byte 2 of command 0x1b picks the read: 0 here, 1 in getSportHistoryData and 2 in
     * getSportHistoryNum.
     */
    @Override
    public MrdSendRequest getSport() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x1b;
        data[2] = 0x00;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getSportHistoryData() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x1b;
        data[2] = 0x01;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getSportHistoryNum() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x1b;
        data[2] = 0x02;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getSportTarget() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x51;
        data[2] = 0x01;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Maps typeNum 0 to 3 onto 0x81, 0x82, 0x84 and 0x87: all have the top bit set, and the low
     * bits are 1, 2, 4 and 1|2|4. Any other value returns without data or status.
     */
    @Override
    public MrdSendRequest getStep(int typeNum) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x03;
        switch (typeNum) {
            case 0:
                data[2] = (byte) 0x81;
                break;
            case 1:
                data[2] = (byte) 0x82;
                break;
            case 2:
                data[2] = (byte) 0x84;
                break;
            case 3:
                data[2] = (byte) 0x87;
                break;
            default:
                return mrdSendRequest;
        }
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x03 with 0xc0 in byte 2; the overload taking s1 to s3 also sends 0x55 and those
     * three values.
     */
    @Override
    public MrdSendRequest getStepHistoryData() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x03;
        data[2] = (byte) 0xc0;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x03 with 0x80 in byte 2, the same base value getStep ORs its low bits into.
     */
    @Override
    public MrdSendRequest getStepHistoryNum() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x03;
        data[2] = (byte) 0x80;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x1a sub 4; getStepSectionNum uses sub 2.
     */
    @Override
    public MrdSendRequest getStepSectionHistroy() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x1a;
        data[2] = 0x04;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getStepSectionNum() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x1a;
        data[2] = 0x02;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Writes the SystemEnum id to byte 2. Only HrCorrectingOpen and HrCorrectingClose also set
     * byte 3, to 1 or 0; every other constant leaves it zero and is still returned with status 1.
     */
    @Override
    public MrdSendRequest getSystem(SystemEnum systemEnum) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x0f;
        data[2] = (byte) systemEnum.getId();
        switch (systemEnum) {
            case HrCorrectingOpen:
                data[3] = (byte) 0x01;
                break;
            case HrCorrectingClose:
                data[3] = (byte) 0x00;
                break;
            default:
                break;
        }
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x40 with dayBack 0 to 2 in byte 2.
     */
    @Override
    public MrdSendRequest getTempData(int dayBack) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        if(dayBack < 0 || dayBack > 2) return mrdSendRequest;
        data[0] = head;
        data[1] = 0x40;
        data[2] = (byte) (dayBack);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x22 with 1 in bytes 2 and 3; setTimingHrTest sends 1 in byte 2 and 0 in byte 3,
     * followed by its settings.
     */
    @Override
    public MrdSendRequest getTimingHrTest() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x22;
        data[2] = 0x1;
        data[3] = 0x1;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x41 sub 1; setTimingTempTest writes with sub 0.
     */
    @Override
    public MrdSendRequest getTimingTempTest() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x41;
        data[2] = 0x01;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x57 with an all-zero payload.
     */
    @Override
    public MrdSendRequest getUiVersion() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x57;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getUnit() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x51;
        data[2] = 0x03;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getUserInfo() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x51;
        data[2] = 0x00;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Sub 8 of command 0x60, above the sub-commands 1 to 7 used by the other 0x60 frames here.
     */
    @Override
    public MrdSendRequest getVitalsOverrideParams() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x60;
        data[2] = 0x8;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Builds exactly the same bytes as getUserInfo, FC 51 00; the wrist settings are written with
     * command 0x15 instead.
     */
    @Override
    public MrdSendRequest getWristStatus() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x51;
        data[2] = 0x00;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x34 sub 0; setlanguage sends sub 1 with the language code.
     */
    @Override
    public MrdSendRequest getlanguage() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x34;
        data[2] = 0x00;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Command 0x15 with byte 2 taken from BitUtil.decodeBinaryString; setWristOnOff and
     * setWristTime put 0 or 1 in the same byte.
     */
    @Override
    public MrdSendRequest loadWristStatus() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x15;
        data[2] = BitUtil.decodeBinaryString("10000000");
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * After command 0x5e come the fixed bytes 0x61 and 0x03, then byte 4 holds a code for the
     * touch type: Live 1, Book 2, Camera 7, Music 10. Any other type leaves byte 4 zero.
     */
    @Override
    public MrdSendRequest openHid(HidTouchType hidTouchEnum) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x5e;
        data[2] = 0x61;
        data[3] = 0x3;
        switch (hidTouchEnum) {
            case Live:
                data[4] = 0x01;
                break;
            case Book:
                data[4] = 0x02;
                break;
            case Camera:
                data[4] = 0x07;
                break;
            case Music:
                data[4] = 0x0a;
                break;
            default:
                break;
        }
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Shares command 0x10 with findDevice (sub 0) and setLostDeviceAlert (sub 2); this method uses
     * sub 3.
     */
    @Override
    public MrdSendRequest queryLostDeviceAlert() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x10;
        data[2] = 0x03;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * Accepts timer 50 to 5000 and power 0 to 6, otherwise returns without data. The timer goes
     * big-endian into bytes 3 and 4, so 1000 becomes 0x03 0xE8, and power goes into byte 5.
     */
    @Override
    public MrdSendRequest setAdvertisement(int timer, int power) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        if (timer < 50 || timer > 5000 || power < 0 || power > 6)
            return mrdSendRequest;
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x61;
        data[2] = 0x01;
        data[3] = (byte) (timer >> 8);
        data[4] = (byte) (timer & 0xff);
        data[5] = (byte) power;
        mrdSendRequest.setStatus(1);
        mrdSendRequest.setDatas(data);
        return mrdSendRequest;
    }

    /**
     * Each parameter is written as two bytes, high then low, starting at byte 3. Only bits 0 to 15
     * survive the casts, so 300 becomes 0x01 0x2C and 70000 is sent as 0x11 0x70.
     */
    @Override
    public MrdSendRequest setAlgorithmParameters(int para1, int para2, int para3,
                                                 int para4, int para5, int para6) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x60;
        data[2] = 0x01;
        data[3] = (byte) (para1 >> 8);
        data[4] = (byte) (para1 & 0xff);
        data[5] = (byte) (para2 >> 8);
        data[6] = (byte) (para2 & 0xff);
        data[7] = (byte) (para3 >> 8);
        data[8] = (byte) (para3 & 0xff);
        data[9] = (byte) (para4 >> 8);
        data[10] = (byte) (para4 & 0xff);
        data[11] = (byte) (para5 >> 8);
        data[12] = (byte) (para5 & 0xff);
        data[13] = (byte) (para6 >> 8);
        data[14] = (byte) (para6 & 0xff);
        mrdSendRequest.setStatus(1);
        mrdSendRequest.setDatas(data);
        return mrdSendRequest;
    }

    /**
     * Uses the same two-byte big-endian packing under sub 3; the eight parameters fill bytes 3 to
     * 18, leaving only byte 19 zero.
     */
    @Override
    public MrdSendRequest setAlgorithmParameters2(int para1, int para2, int para3, int para4, int para5, int para6, int para7, int para8) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x60;
        data[2] = 0x3;
        data[3] = (byte) (para1 >> 8);
        data[4] = (byte) (para1 & 0xff);
        data[5] = (byte) (para2 >> 8);
        data[6] = (byte) (para2 & 0xff);
        data[7] = (byte) (para3 >> 8);
        data[8] = (byte) (para3 & 0xff);
        data[9] = (byte) (para4 >> 8);
        data[10] = (byte) (para4 & 0xff);
        data[11] = (byte) (para5 >> 8);
        data[12] = (byte) (para5 & 0xff);
        data[13] = (byte) (para6 >> 8);
        data[14] = (byte) (para6 & 0xff);
        data[15] = (byte) (para7 >> 8);
        data[16] = (byte) (para7 & 0xff);
        data[17] = (byte) (para8 >> 8);
        data[18] = (byte) (para8 & 0xff);
        mrdSendRequest.setStatus(1);
        mrdSendRequest.setDatas(data);
        return mrdSendRequest;
    }

    /**
     * Sub 5 with four two-byte parameters in bytes 3 to 10.
     */
    @Override
    public MrdSendRequest setAlgorithmParameters3(int para1, int para2, int para3, int para4) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x60;
        data[2] = 0x5;
        data[3] = (byte) (para1 >> 8);
        data[4] = (byte) (para1 & 0xff);
        data[5] = (byte) (para2 >> 8);
        data[6] = (byte) (para2 & 0xff);
        data[7] = (byte) (para3 >> 8);
        data[8] = (byte) (para3 & 0xff);
        data[9] = (byte) (para4 >> 8);
        data[10] = (byte) (para4 & 0xff);
        mrdSendRequest.setStatus(1);
        mrdSendRequest.setDatas(data);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setBoInterval(boolean onOff, int monitorInterval, int lowBoThreshold,
                                        int highBoThreshold, int alertInterval, int alertDuration) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x63;
        data[2] = 0x1;
        data[3] = 1;
        // Byte 3 is the on flag; when it is off the frame ends there and the other five arguments
        // are ignored.
        if (!onOff) {
            data[3] = 0;
            mrdSendRequest.setDatas(data);
            mrdSendRequest.setStatus(1);
            return mrdSendRequest;
        }
        // The monitor interval goes big-endian into bytes 4 and 5, so 300 becomes 0x01 0x2C. Each
        // of the four other values is passed to MrdSendUtil.orInt16 as decimal text, and only the
        // low byte of the result is kept.
        data[4] = (byte) ((monitorInterval >> 8) & 0xff);
        data[5] = (byte) (monitorInterval & 0xff);
        data[6] = (byte) MrdSendUtil.orInt16(String.valueOf(lowBoThreshold));
        data[7] = (byte) MrdSendUtil.orInt16(String.valueOf(highBoThreshold));
        data[8] = (byte) MrdSendUtil.orInt16(String.valueOf(alertInterval));
        data[9] = (byte) MrdSendUtil.orInt16(String.valueOf(alertDuration));
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * High and low pressure are each cut to one byte, so values above 255 wrap; byte 5 holds the
     * enable flag.
     */
    @Override
    public MrdSendRequest setBpCalibration(int highBp, int lowBp, boolean isOpen) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x38;
        data[2] = 0x01;
        data[3] = (byte) highBp;
        data[4] = (byte) lowBp;
        data[5] = (byte) (isOpen ? 0x1 : 0x0);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setCameraViewOnOff(int state) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        if (state < 0 || state > 3)
            return mrdSendRequest;
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x19;
        // States 0 and 1 go to byte 2 as 0x80 and 0x81. States 2 and 3 go to byte 3 as 2+0x7e =
        // 0x80 and 3+0x7e = 0x81 with byte 2 left zero, so the byte position is what tells the two
        // pairs apart.
        if (state == 0 || state == 1) data[2] = (byte) (state + (byte) 0x80);
        else data[3] = (byte) (state + (byte) 0x7e);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    /**
     * At most three alarms are accepted. Each alarm's on flag becomes cycle 1 and off becomes 2,
     * and then setAlarm lays out the frame; exceptions are printed and the request is returned as
     * it stands.
     */
    @Override
    public MrdSendRequest setClock(MrdClocks mrdClocks) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        if(mrdClocks == null) return mrdSendRequest;
        try {
            if(mrdClocks.getList().size() > 3) return mrdSendRequest;
            int len = mrdClocks.getList().size();
            String[] clocks = new String[len];
            int[] clockCycles = new int[len];
            for (int i = 0; i < mrdClocks.getList().size(); i++) {
                clocks[i] = mrdClocks.getList().get(i).getTime();
                clockCycles[i] = mrdClocks.getList().get(i).getOnOff() ? 1 : 2;
            }
            mrdSendRequest.setStatus(1);
            mrdSendRequest.setDatas(setAlarm(clocks, clockCycles));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mrdSendRequest;
    }

    /**
     * Writes one event-clock entry directly: id in byte 3, cycle in byte 4, and zeros in bytes 5
     * to 8 where setEventClock puts its timestamp. Hour and minute go into bytes 9 and 10 as plain
     * binary, not BCD.
     */
    @Override
    public MrdSendRequest setClockCycle(MrdClock mrdClock) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] cmd = new byte[20];
        int cycle =mrdClock.getCycle();
        int cycleHour = mrdClock.getClockHour();
        int cycleMinute = mrdClock.getClockMin();
        int clockID = mrdClock.getId();
        cmd[0] = head;
        cmd[1] = (byte) 0x36;
        cmd[2] = (byte) 0x01;
        cmd[3] = (byte) (clockID);
        cmd[4] = (byte) cycle;
        cmd[5] = (byte) 0;
        cmd[6] = (byte) 0;
        cmd[7] = (byte) 0;
        cmd[8] = (byte) 0;
        cmd[9] = (byte) cycleHour;
        cmd[10] = (byte) cycleMinute;
        mrdSendRequest.setStatus(1);
        mrdSendRequest.setDatas(cmd);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setDoNotDisturbCmd(MrdNotDisturb mMrdNotDisturb) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        // Any exception inside, for example from a null argument, is swallowed, and the request
        // comes back with no data and without status 1.
        try {
            String[] alarmTime = {mMrdNotDisturb.getStartTime(), mMrdNotDisturb.getEndTime()};
            byte[] data = new byte[20];
            data[0] = head;
            data[1] = 0x2e;
            data[2] = (byte) (mMrdNotDisturb.isOnOff() ? 0x1 : 0x0);
            // The start time goes to bytes 3 and 4 and the end time to bytes 5 and 6 as BCD. An
            // empty time, or one without a colon, leaves its pair zero.
            for (int i = 0; i < alarmTime.length; i++) {
                if(!TextUtils.isEmpty(alarmTime[i])) {
                    String[] time = alarmTime[i].split(":");
                    if (time.length < 2) continue;
                    data[i * 2 + 3] = MrdSendUtil.str2Bcd(time[0], true)[0];
                    data[i * 2 + 4] = MrdSendUtil.str2Bcd(time[1], true)[0];
                }
            }
            mrdSendRequest.setDatas(data);
            mrdSendRequest.setStatus(1);
        }catch (Exception e){}
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setDrinkReminderInfo(DrinkReminderBean drinkReminderBean) {
        // Unlike setDoNotDisturbCmd there is no try block here, so a null bean throws a
        // NullPointerException to the caller.
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x55;
        // Byte 2 combines bit 0 from isBootDrink and bit 1 from isBootIgnore, so both set gives 3.
        int each = (drinkReminderBean.isBootDrink() ? 0x1 : 0x0);
        int rejust = (drinkReminderBean.isBootIgnore() ? 0x2 : 0x0);
        data[2] = (byte) (each + rejust);
        data[3] = 0;
        // The interval is cut to one byte, so values above 255 wrap.
        data[4] = (byte) drinkReminderBean.getInterval();
        // An empty time falls back to 00:00. The times from getStartIngoreTime, getEndIngoreTime,
        // getStartDrinkTime and getEndDrinkTime land in bytes 5-6, 7-8, 9-10 and 11-12 in that
        // order.
        String[] alarmTime = {TextUtils.isEmpty(drinkReminderBean.getStartIngoreTime())?"00:00":drinkReminderBean.getStartIngoreTime(),
                TextUtils.isEmpty(drinkReminderBean.getEndIngoreTime())?"00:00":drinkReminderBean.getEndIngoreTime(),
                TextUtils.isEmpty(drinkReminderBean.getStartDrinkTime())?"00:00":drinkReminderBean.getStartDrinkTime(),
                TextUtils.isEmpty(drinkReminderBean.getEndDrinkTime())?"00:00":drinkReminderBean.getEndDrinkTime()};
        for (int i = 0; i < alarmTime.length; i++) {
            if(!TextUtils.isEmpty(alarmTime[i])) {
                String[] time = alarmTime[i].split(":");
                if (time.length < 2) continue;
                data[i * 2 + 5] = MrdSendUtil.str2Bcd(time[0], true)[0];
                data[i * 2 + 6] = MrdSendUtil.str2Bcd(time[1], true)[0];
            }
        }
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return  mrdSendRequest;
    }

    /**
     * Each field is printed in decimal with %02d and then read as hex, so year 24, month 3, day 9
     * give FC 50 01 24 03 09 plus 14 zero bytes. Each field must be 0 to 99 to keep the string at
     * 40 digits; a four-digit year makes it longer.
     */
    @Override
    public MrdSendRequest setDueDate(int year, int month, int day) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        String cmd = "FC5001"+String.format("%02d",year)+
                String.format("%02d",month)+
                String.format("%02d",day)+
                "0000000000000000000000000000";
        mrdSendRequest.setDatas(HexUtil.hexStringToBytes(cmd));
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public MrdSendListRequest setEventClock(ArrayList<MrdEventClock> clocks) {
        MrdSendListRequest mrdSendListRequest = new MrdSendListRequest();

        ArrayList<MrdEventClock> mrdEventClocks = new ArrayList<>();
        byte[] data = new byte[20];
        //清除事件提醒数据
        data[0] = head;
        data[1] = 0x36;
        data[2] = 0x00;
        mrdSendListRequest.getDataList().add(data);
        if(clocks != null) {
            int count = 0;
            for (MrdEventClock clock : clocks) {
                boolean enable;
                int dayFlag ;
                try {
                    // An entry whose enable flag or day flags cannot be read is skipped and uses
                    // no index.
                    enable = clock.isEnable();
                    dayFlag = DayRepeatFlag.getDayRepeatFlag(clock.getDayRepeatFlags());

                }catch (Exception e){continue;}
                try {
                    long now = System.currentTimeMillis();
                    // By precedence this reads (enabled and repeating with no days) or (one-shot
                    // dated at or before now). Either case disables the clock, so a one-shot clock
                    // in the past is never sent, and a clock that was already disabled is skipped
                    // as well.
                    if ((enable) && (clock.isRepeat() && dayFlag == 0) ||
                            !clock.isRepeat() && clock.getOneClockDate() <= now)
                        enable = false;
                    if (!enable) continue;
                    int hour;
                    int minute;

                    // A repeating clock uses its own hour and minute. A one-shot clock takes them
                    // from its date formatted in the default time zone, so a date at 07:45 local
                    // time gives hour 7 and minute 45.
                    if (clock.isRepeat()) {
                        hour = clock.getHour();
                        minute = clock.getMinute();
                    } else {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        String date = simpleDateFormat.format(new Date(clock.getOneClockDate()));
                        String[] dates = date.split(":");
                        hour = orInt(dates[0]);
                        minute = orInt(dates[1]);
                    }
                    byte[] bytes = new byte[20];
                    bytes[0] = head;
                    bytes[1] = 0x36;
                    bytes[2] = 0x01;
                    // count numbers only the clocks actually sent, so indexes run 0, 1, 2 and so
                    // on without gaps when entries are skipped.
                    bytes[3] = (byte) (count);
                    bytes[4] = (byte) (dayFlag);
                    // The timestamp is now shifted by the raw zone offset and turned into seconds.
                    // At UTC+8 it adds 28,800,000 ms before dividing by 1000, and the low 32 bits
                    // go big-endian into bytes 5 to 8.
                    long time = now + (long) (getTimeZone() * 60f * 60f * 1000f);
                    time /= 1000L;
                    bytes[5] = (byte) ((time >> 24) & 0xff);
                    bytes[6] = (byte) ((time >> 16) & 0xff);
                    bytes[7] = (byte) ((time >> 8) & 0xff);
                    bytes[8] = (byte) ((time) & 0xff);
                    bytes[9] = (byte) (hour);
                    bytes[10] = (byte) (minute);
                    mrdSendListRequest.getDataList().add(bytes);
                    mrdEventClocks.add(clock);
                    count++;
                    // The loop stops after the fifth accepted clock, so at most five entry frames
                    // follow the clear frame.
                    if (mrdEventClocks.size() >= 5) break;
                } catch (Exception e) {
                }
            }
            // The second pass sends the text of each kept clock in the same order, so index i here
            // matches the count that clock got above.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int i = 0;
            for (MrdEventClock clock : mrdEventClocks) {
                try {
                    String textByte = clock.getText();
                    // The text is cut to 15 chars and encoded as UTF-16 big-endian without a
                    // byte-order mark. Each char takes two bytes, so the encoded text is at most
                    // 30 bytes.
                    if ((textByte.length()) > 15) {
                        textByte = textByte.substring(0, 15);
                    }
                    byte[] bytes = textByte.getBytes("UnicodeBigUnmarked");
                    int offset = 0;
                    while (offset < bytes.length) {
                        // Chunks of at most 14 bytes keep the 5-byte header plus the chunk within
                        // 20 bytes; 30 bytes split into 14, 14 and 2, which gives three frames.
                        int length = Math.min(bytes.length - offset, 20 - 6);
                        //每次最多取14个字节
                        byteArrayOutputStream.write(bytes, offset, length);
                        // The shared stream is used only to copy the chunk out, and the reset
                        // keeps those bytes from going out twice ahead of the header.
                        byte[] chunk = byteArrayOutputStream.toByteArray();
                        byteArrayOutputStream.reset();
                        byteArrayOutputStream.write(head);
                        byteArrayOutputStream.write(0x36);
                        byteArrayOutputStream.write(0x02);
                        byteArrayOutputStream.write(i);
                        // Byte 4 holds this chunk's byte count, for example 2 for the last chunk
                        // of a 15-char text.
                        byteArrayOutputStream.write((byte) chunk.length);
                        byteArrayOutputStream.write(chunk);
                        // A full 14-byte chunk gives 19 bytes and gets one zero byte; shorter
                        // chunks get more zero padding up to 20.
                        if (byteArrayOutputStream.size() < 20) {
                            byte[] padding = new byte[20];
                            byteArrayOutputStream.write(padding, 0, 20 - byteArrayOutputStream.size());
                        }
                        mrdSendListRequest.getDataList().add(byteArrayOutputStream.toByteArray());
                        byteArrayOutputStream.reset();
                        offset += 14;
                    }
                    // An empty text produces no text frames but still moves i on.
                    i++;
                } catch (Exception e) {
                    // If reading or encoding the text throws, for example because the text is
                    // null, a header-only frame with the index is sent and i still advances, so
                    // later indexes stay aligned.
                    byte[] bytes = new byte[20];
                    bytes[0] = head;
                    bytes[1] = 0x36;
                    bytes[2] = 0x02;
                    bytes[3] = (byte) (i++);
                    mrdSendListRequest.getDataList().add(bytes);
                }
            }
        }
        // Status is set to 1 on every path, including a null clocks list, which yields just the
        // clear frame.
        mrdSendListRequest.setStatus(1);
        return mrdSendListRequest;
    }

    @Override
    public MrdSendRequest setFullWeather(ArrayList<MrdWeather> weatherList) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        if (weatherList == null) return mrdSendRequest;
        // Accepts 1 to 4 entries; byte 2 holds the count.
        if (weatherList.size() == 0 || weatherList.size() > 4) return mrdSendRequest;
        byte[] cmd = new byte[20];
        cmd[0] = head;
        cmd[1] = 0x54;
        cmd[2] = (byte) weatherList.size();
        for (int i = 0; i < weatherList.size(); i++) {
            // Entry i takes bytes 3+4i to 6+4i as type, high, low and current, so four entries
            // fill bytes 3 to 18. Negative temperatures go out in two's complement, so -5 is sent
            // as 0xFB.
            cmd[i * 4 + 3 + 0] = (byte) weatherList.get(i).getType();
            cmd[i * 4 + 3 + 1] = (byte) weatherList.get(i).getHigh();
            cmd[i * 4 + 3 + 2] = (byte) weatherList.get(i).getLow();
            cmd[i * 4 + 3 + 3] = (byte) weatherList.get(i).getCurrent();
        }
        mrdSendRequest.setDatas(cmd);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setHeartBloodAlert(MrdHeartBloodAlert bloodAlert) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        if(bloodAlert == null) return mrdSendRequest;
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x30;
        // Byte 2 combines bit 0 from isHr_onOff and bit 1 from isBp_onOff; the two limits are each
        // cut to one byte in bytes 3 and 4.
        int hr = (bloodAlert.isHr_onOff() ? 0x1 : 0x0);
        int bp = (bloodAlert.isBp_onOff() ? 0x2 : 0x0);
        data[2] = (byte) (hr + bp);
        data[3] = (byte) (bloodAlert.getHr_value());
        data[4] = (byte) (bloodAlert.getBp_value());
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setHourSelect(int hourSystem) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        // Only 0 or 1 is accepted, and it is written to byte 3 under command 0x18 with byte 2 left
        // zero. getHourSelect reads it back through command 0x51.
        if (hourSystem < 0 || hourSystem > 1)
            return mrdSendRequest;
        byte[] cmd = new byte[20];
        cmd[0] = head;
        cmd[1] = (byte) 0x18;
        cmd[3] = (byte) hourSystem;
        mrdSendRequest.setDatas(cmd);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setHrTest(int testState) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        // Negative states are rejected, and others are cut to one byte. State 0 gives the same
        // frame as stopTest.
        if(testState < 0) return mrdSendRequest;
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x09;
        data[2] = (byte) (testState);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setLightTime(int lightTime) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x26;
        data[2] = 0x00;
        // The value is doubled and written to both bytes 3 and 4, so 5 gives 0x0A twice; a doubled
        // value above 255 wraps.
        data[4] = data[3] = (byte) (lightTime * 2);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setLostDeviceAlert(boolean onOff, int meter) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        // The distance must fit one byte, 0 to 255, before it goes into byte 4, after the on flag
        // in byte 3.
        if (meter < 0 || meter > 0xff)
            return mrdSendRequest;
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x10;
        data[2] = 0x02;
        data[3] = (byte) (onOff ? 0x1 : 0x0);
        data[4] = (byte) meter;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setMenstruation(int phaseCycle, int bleedCycle, int years,
                                          int month, int day) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        // Uses the same decimal-as-hex layout as setDueDate under sub 2, with five two-digit
        // fields in bytes 3 to 7 and 12 zero bytes. For example 28, 5, 24, 3, 9 give FC 50 02 28
        // 05 24 03 09.
        String cmd = "FC5002"+String.format("%02d",phaseCycle)+
                String.format("%02d",bleedCycle)+
                String.format("%02d",years)+
                String.format("%02d",month)+
                String.format("%02d",day)+
                "000000000000000000000000";
        mrdSendRequest.setDatas(HexUtil.hexStringToBytes(cmd));
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setSedentary(MrdSedentary mrdSedentary) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        // Any exception, including one from a null argument, is swallowed and leaves the request
        // without data or status.
        try {
            // Nap start and end default to 12:00 and 14:00 when empty. The other two times have no
            // default, so an empty one leaves its bytes zero.
            String[] dates = {TextUtils.isEmpty(mrdSedentary.getNapStartTime()) ? "12:00" : mrdSedentary.getNapStartTime()
                    , TextUtils.isEmpty(mrdSedentary.getNapEndTime()) ? "14:00" : mrdSedentary.getNapEndTime()
                    , mrdSedentary.getStartTime(), mrdSedentary.getEndTime()};
            int sedentaryMin = mrdSedentary.getSpace();
            // sedentaryCal is the interval in hours times 100, truncated: 45 minutes gives 75 and
            // 90 gives 150.
            int sedentaryCal = (int) (sedentaryMin / 60.0 * 100);
            byte[] bytes = new byte[20];
            bytes[0] = head;
            bytes[1] = 0x16;
            int n1 = mrdSedentary.isSedentaryOnOff() ? 0x1 : 0x0;
            int n2 = mrdSedentary.isSedentaryNap() ? 0x1 : 0x0;
            // Bit 0 comes from isSedentaryOnOff and bit 1 from isSedentaryNap.
            bytes[2] = (byte) (n1 | (n2 << 1));
            byte[] arrSedentaryMin = {(byte) ((sedentaryMin >> 8) & 0xff), (byte) (sedentaryMin & 0xff)};
            byte[] arrSedentaryCal = {(byte) ((sedentaryCal >> 8) & 0xff), (byte) (sedentaryCal & 0xff)};
            // The minutes go big-endian to bytes 3-4 and the derived value to bytes 13-14, on
            // either side of the four BCD times.
            System.arraycopy(arrSedentaryMin, 0, bytes, 3, arrSedentaryMin.length);
            System.arraycopy(arrSedentaryCal, 0, bytes, 13, arrSedentaryCal.length);
            // The times fill bytes 5-6 (nap start), 7-8 (nap end), 9-10 and 11-12 in the order of
            // the dates array.
            for (int i = 0; i < dates.length; i++) {
                if(!TextUtils.isEmpty(dates[i])) {
                    String[] time = dates[i].split(":");
                    if (time.length < 2) continue;
                    bytes[i * 2 + 5] = MrdSendUtil.str2Bcd(time[0], true)[0];
                    bytes[i * 2 + 6] = MrdSendUtil.str2Bcd(time[1], true)[0];
                }
            }
            mrdSendRequest.setDatas(bytes);
            mrdSendRequest.setStatus(1);
        }catch (Exception e){}
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setSportTarget(int sportSteps, int sportCal) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        // Both goals must be 0 to 0xFFFFFF. Byte 2 flags which goals are nonzero, with bit 0 for
        // steps and bit 1 for calories.
        if (sportSteps < 0 || sportCal < 0 || sportSteps > 0xFFFFFF || sportCal > 0xFFFFFF)
            return mrdSendRequest;
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x07;
        int step = (sportSteps == 0 ? 0x0 : 0x1);
        int cal = (sportCal == 0 ? 0x0 : 0x2);
        data[2] = (byte) (step + cal);

        // Each value is split high byte first by division, so 10000 steps gives 0x00 0x27 0x10.
        data[3] = (byte) ((sportSteps / (65536)) & 0xff);
        data[4] = (byte) ((sportSteps / 256) & 0xff);
        data[5] = (byte) ((sportSteps) & 0xff);
        data[6] = (byte) ((sportCal / (65536)) & 0xff);
        data[7] = (byte) ((sportCal / 256) & 0xff);
        data[8] = (byte) ((sportCal) & 0xff);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setTime(Calendar calendar) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        if(calendar == null) return mrdSendRequest;
        byte[] bytes = new byte[20];
        bytes[0] = head;
        bytes[1] = 0x00;
        int[] sysnow = MrdSendUtil.getNowYMDHMStoInt(calendar);
        byte[] timeByte = new byte[sysnow.length];
        // The year is reduced modulo 1000, so 2024 becomes 24, before every field is passed
        // through str2Bcd and one byte of each is kept.
        sysnow[0] = sysnow[0] % 1000;
        for (int i = 0; i < sysnow.length; i++) {
            timeByte[i] = MrdSendUtil.str2Bcd(String.valueOf(sysnow[i]), true)[0];
        }
        mrdSendRequest.setDatas(bytes);
        mrdSendRequest.setStatus(1);
        // The time bytes start at frame byte 2, right after the head and command 0x00.
        System.arraycopy(timeByte, 0, bytes, 2, timeByte.length);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setTimingHrTest(boolean state, int time, boolean vibrationOn) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x22;
        data[2] = 0x01;
        // Byte 3 is 0 where getTimingHrTest sends 1. The enable flag follows in byte 4, the
        // interval big-endian in bytes 5 and 6, a fixed 0x55 in byte 7 and the vibration flag in
        // byte 8.
        data[3] = 0x0;
        data[4] = (byte) (state ? 0x1 : 0x0);
        data[5] = (byte) (time >> 8);
        data[6] = (byte) (time & 0xff);
        data[7] = 0x55;
        data[8] = (byte) (vibrationOn? 0x1: 0x0);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setTimingTempTest(boolean state, int time) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x41;
        data[2] = 0x00;
        // The enable flag goes in byte 3, then the interval high byte by division and low byte by
        // mask, so 600 gives 0x02 0x58.
        data[3] = (byte) (state ? 0x1 : 0x0);
        data[4] = (byte) (time / 256);
        data[5] = (byte) (time & 0xff);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setUnit(int sysnow, int hour) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        // The first value must be 0 or 1 and goes in byte 3; hour is not checked and is cut to one
        // byte in byte 4.
        if(sysnow < 0 || sysnow > 1) return mrdSendRequest;
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x17;
        data[2] = 0x00;
        data[3] = (byte) sysnow;
        data[4] = (byte) hour;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setUserInfo(MrdUserInfo mrdUserInfo) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        if(mrdUserInfo == null) return mrdSendRequest;
        byte[] bytes = new byte[20];
        // All six fields must be 0 to 255. In the frame, weight comes before height, byte 6 is a
        // fixed 0x55, and walk and run follow in bytes 7 and 8.
        if (mrdUserInfo.getHeight() < 0 || mrdUserInfo.getWeight() < 0
                || mrdUserInfo.getSex() < 0 || mrdUserInfo.getAge() < 0
                || mrdUserInfo.getWalk() < 0 || mrdUserInfo.getRun() < 0
                || mrdUserInfo.getHeight() > 255 || mrdUserInfo.getWeight() > 255
                || mrdUserInfo.getSex() > 255 || mrdUserInfo.getAge() > 255
                || mrdUserInfo.getWalk() > 255 || mrdUserInfo.getRun() > 255)
            return mrdSendRequest;
        bytes[0] = head;
        bytes[1] = 0x06;
        bytes[2] = (byte) mrdUserInfo.getWeight();
        bytes[3] = (byte) mrdUserInfo.getHeight();
        bytes[4] = (byte) mrdUserInfo.getSex();
        bytes[5] = (byte) mrdUserInfo.getAge();
        bytes[6] = 0x55;
        bytes[7] = (byte) mrdUserInfo.getWalk();
        bytes[8] = (byte) mrdUserInfo.getRun();
        mrdSendRequest.setDatas(bytes);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setWeather(ArrayList<MrdWeather> weatherList) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        if (weatherList == null) return mrdSendRequest;
        if (weatherList.size() == 0 || weatherList.size() > 4) return mrdSendRequest;
        byte[] cmd = new byte[20];
        cmd[0] = head;
        // Same layout as setFullWeather, but under command 0x29 instead of 0x54.
        cmd[1] = 0x29;
        cmd[2] = (byte) weatherList.size();
        for (int i = 0; i < weatherList.size(); i++) {
            cmd[i * 4 + 3 + 0] = (byte) weatherList.get(i).getType();
            cmd[i * 4 + 3 + 1] = (byte) weatherList.get(i).getHigh();
            cmd[i * 4 + 3 + 2] = (byte) weatherList.get(i).getLow();
            cmd[i * 4 + 3 + 3] = (byte) weatherList.get(i).getCurrent();
        }
        mrdSendRequest.setDatas(cmd);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setWristOnOff(boolean onOff) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] bytes = new byte[20];
        bytes[0] = head;
        bytes[1] = 0x15;
        // Command 0x15 with the flag in byte 2, the same byte loadWristStatus fills from BitUtil.
        bytes[2] = (byte) (onOff ? 0x1 : 0x0);
        mrdSendRequest.setDatas(bytes);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setWristTime(int timeOn, int timeOff, int timeSet, int timeReport) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] bytes = new byte[20];
        bytes[0] = head;
        bytes[1] = 0x15;
        // Byte 2 is 1, as in setWristOnOff(true), and bytes 3 to 6 carry the four values, each cut
        // to one byte.
        bytes[2] = 0x01;
        bytes[3] = (byte) timeOn;
        bytes[4] = (byte) timeOff;
        bytes[5] = (byte) timeSet;
        bytes[6] = (byte) timeReport;
        mrdSendRequest.setDatas(bytes);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setZcare(int second) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] bytes = new byte[20];
        bytes[0] = head;
        // Shares command 0x12 with getBoData but puts 5 in byte 2, outside getBoData's range 0 to
        // 2. The seconds are masked to 16 bits and sent big-endian, so 600 gives 0x02 0x58.
        bytes[1] = 0x12;
        bytes[2] = 0x05;
        bytes[3] = (byte) ((second & 0xff00) >> 8);
        bytes[4] = (byte) (second & 0xFF);
        mrdSendRequest.setDatas(bytes);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setlanguage(int language) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        // The code must fit one byte, 0 to 255, and goes in byte 3 after sub 1.
        if (language < 0 || language > 0xff) return mrdSendRequest;
        byte[] bytes = new byte[20];
        bytes[0] = head;
        bytes[1] = 0x34;
        bytes[2] = 1;
        bytes[3] = (byte) language;
        mrdSendRequest.setDatas(bytes);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest stopTest() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x09;
        // Command 0x09 with 0 in byte 2, the same frame setHrTest(0) builds.
        data[2] = 0;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getStepHistoryData(int s1, int s2, int s3) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x03;
        data[2] = (byte) 0xc0;
        // After 0xc0 come a fixed 0x55 and s1, s2 and s3, each cut to one byte.
        data[3] = 0x55;
        data[4] = (byte) s1;
        data[5] = (byte) s2;
        data[6] = (byte) s3;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getStepHistoryNum(int s1, int s2, int s3) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x03;
        data[2] = (byte) 0x80;
        // Same layout as the getStepHistoryData overload, but with 0x80 in byte 2.
        data[3] = 0x55;
        data[4] = (byte) s1;
        data[5] = (byte) s2;
        data[6] = (byte) s3;
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest getSystem(SystemEnum systemEnum, int value) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x0f;
        data[2] = (byte) systemEnum.getId();
        switch (systemEnum) {
            case brightness:
                // A brightness outside 0 to 255 leaves byte 3 zero, but the frame is still
                // returned with status 1.
                if (value >= 0 && value <= 255)
                    data[3] = (byte) value;
                break;
            case AccelerometerEnable:
                data[3] = 0x1;
                // Only the lowest bit of value is kept, so 2 is sent as 0 and 3 as 1.
                data[4] = (byte) (value & 1);
                break;
            case AccelerometerDisable:
                data[3] = 0x0;
                break;
            default:
                // Any other constant returns without data or status, unlike the one-argument
                // getSystem, which sends every constant.
                return mrdSendRequest;
        }
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setTime() {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x00;

        // Same layout as setTime(Calendar), but null is passed to MrdSendUtil.getNowYMDHMStoInt in
        // place of a calendar.
        int[] sysnow = MrdSendUtil.getNowYMDHMStoInt(null);
        byte[] time = new byte[sysnow.length];
        sysnow[0] = sysnow[0] % 1000;
        for (int i = 0; i < sysnow.length; i++) {
            time[i] = MrdSendUtil.str2Bcd(String.valueOf(sysnow[i]), true)[0];
        }
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        System.arraycopy(time, 0, data, 2, time.length);
        return mrdSendRequest;
    }

    @Override
    public MrdSendRequest setSportTarget(int sportSteps, int sportCal, int sportDis,
                                         int sportSportTime, int sportSleep) {
        MrdSendRequest mrdSendRequest = new MrdSendRequest();
        // Only steps and calories are range-checked, and byte 2 is a fixed 0xff instead of
        // per-goal flags.
        if (sportSteps < 0 || sportCal < 0
                || sportSteps > 0xFFFFFF || sportCal > 0xFFFFFF)
            return mrdSendRequest;
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x07;
        data[2] = (byte) 0xff;
        data[3] = (byte) ((sportSteps / (65536)) & 0xff);
        data[4] = (byte) ((sportSteps / 256) & 0xff);
        data[5] = (byte) ((sportSteps) & 0xff);
        data[6] = (byte) ((sportCal / (65536)) & 0xff);
        data[7] = (byte) ((sportCal / 256) & 0xff);
        data[8] = (byte) ((sportCal) & 0xff);
        // Distance, time and sleep use the same three-byte split, filling bytes 9 to 17; 5000
        // becomes 0x00 0x13 0x88, and values above 0xFFFFFF lose their upper bits.
        data[9] = (byte) ((sportDis / (65536)) & 0xff);
        data[10] = (byte) ((sportDis / 256) & 0xff);
        data[11] = (byte) ((sportDis) & 0xff);
        data[12] = (byte) ((sportSportTime / (65536)) & 0xff);
        data[13] = (byte) ((sportSportTime / 256) & 0xff);
        data[14] = (byte) ((sportSportTime) & 0xff);
        data[15] = (byte) ((sportSleep / (65536)) & 0xff);
        data[16] = (byte) ((sportSleep / 256) & 0xff);
        data[17] = (byte) ((sportSleep) & 0xff);
        mrdSendRequest.setDatas(data);
        mrdSendRequest.setStatus(1);
        return mrdSendRequest;
    }
}
