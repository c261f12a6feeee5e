/*
 * Turns a list of alarms into 20-byte packets that start with 0xFC, 0x01. Up to three alarms fit
 * in one packet with group byte 0x00. Four to twelve are spread over three packets with group
 * bytes 0x80, 0x81 and 0x82, holding alarms 0–4, 5–9 and 10–11. setAlarm writes each slot's on/off
 * flag and BCD hour and minute.
 */
package com.lorretra.sdk_mrd2019.send;

import android.text.TextUtils;

import com.lorretra.sdk_mrd2019.bean.send.MrdClock;
import com.lorretra.sdk_mrd2019.bean.send.MrdClocks;

import java.util.ArrayList;

/**
 * 设闹钟
 */
class SendClockUtil {
    private static byte head = (byte) 0xFC;

    public static ArrayList<byte[]> setClock(MrdClocks mrdClocks) {
        ArrayList<byte[]> list = new ArrayList<>();
        if (mrdClocks.getList() != null) {
            // A null list or more than 12 alarms gives an empty list. An empty list gives one
            // all-zero group-0x00 packet, the same bytes cleanAlarm builds.
            if (mrdClocks.getList().size() <= 3) {
                list.add(set3Clock(mrdClocks.getList()));
            } else if (mrdClocks.getList().size() <= 12) {
                list.addAll(set15Clock(mrdClocks.getList()));
            }
        }
        return list;
    }

    /**
     * Always returns three packets, even for only four alarms. Slots past the end of the list keep
     * on/off 0 and no time.
     */
    private static ArrayList<byte[]> set15Clock(ArrayList<MrdClock> list) {
        ArrayList<byte[]> l = new ArrayList<>();
        /**             设置多组闹钟           **/
        //闹钟0-4
        String[] timeStr1 = new String[5];
        int[] onOffStr1 = new int[5];
        for (int i = 0; i < 5; i++) {
            if (i < list.size()) {
                timeStr1[i] = list.get(i).getTime();
                // On/off is sent as 1 for on and 2 for off. 0 marks an unused slot.
                onOffStr1[i] = list.get(i).getOnOff() ? 1 : 2;
            }
        }
        l.add(setAlarm(timeStr1, onOffStr1, (byte) 0x80));

        //闹钟5-9
        String[] timeStr2 = new String[5];
        int[] onOffStr2 = new int[5];
        for (int i = 0; i < 5; i++) {
            if (i + 5 < list.size()) {
                timeStr2[i] = list.get(i + 5).getTime();
                onOffStr2[i] = list.get(i + 5).getOnOff() ? 1 : 2;
            }
        }
        l.add(setAlarm(timeStr2, onOffStr2, (byte) 0x81));

        //闹钟10-11
        String[] timeStr3 = new String[2];
        int[] onOffStr3 = new int[2];
        for (int i = 0; i < 2; i++) {
            if (i + 10 < list.size()) {
                timeStr3[i] = list.get(i + 10).getTime();
                onOffStr3[i] = list.get(i + 10).getOnOff() ? 1 : 2;
            }
        }
        l.add(setAlarm(timeStr3, onOffStr3, (byte) 0x82));
        return l;
    }

    private static byte[] set3Clock(ArrayList<MrdClock> list) {

        /**             设置三组闹钟           **/
        String[] time = new String[list.size()];
        int[] onOff = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            time[i] = list.get(i).getTime();
            onOff[i] = list.get(i).getOnOff() ? 1 : 2;
        }
        return setAlarm(time, onOff, (byte) 0x00);
    }

    /**
     * 设置闹钟
     *
     * @param alarmTimes 闹钟时间  最大长度5  长度不足时以00:00填充
     * @param isOn       闹钟开关
     * @param num        闹钟组标识
     * @return data
     */
    private static byte[] setAlarm(String[] alarmTimes, int[] isOn, byte num) {
        // Layout: head, 0x01, group byte, then five on/off bytes at 3–7 and hour/minute pairs from
        // byte 8. For example, "07:30" in slot 0 goes into bytes 8 and 9.
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 0x01;
        byte[] storage = new byte[17];
        storage[0] = num;
        // Neither array may be longer than 5; a sixth on/off would overwrite the first hour byte.
        for (int i = 0; i < isOn.length; i++) {
            storage[i + 1] = (byte) isOn[i];
        }
        for (int i = 0; i < alarmTimes.length; i++) {
            if (!TextUtils.isEmpty(alarmTimes[i])) {
                // Expects "HH:mm". A string with no colon makes times[1] fail.
                String[] times = alarmTimes[i].split(":");
                storage[2 * i + 6] = MrdSendUtil.str2Bcd(times[0], true)[0];
                storage[2 * i + 7] = MrdSendUtil.str2Bcd(times[1], true)[0];
            }
        }
        // The 17 storage bytes fill data bytes 2–18, so byte 19 stays 0.
        System.arraycopy(storage, 0, data, 2, storage.length);
        return data;
    }

    /**
     * 清空闹钟
     */
    private static byte[] cleanAlarm() {
        // Only the head, the 0x01 type and zeros are set explicitly, because a new Java byte array
        // already holds zeros.
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = (byte) 0x01;
        data[2] = 0x00;
        data[3] = 0x00;
        data[4] = 0x00;
        data[5] = 0x00;
        data[6] = 0x00;
        data[7] = 0x00;
        return data;
    }

}
