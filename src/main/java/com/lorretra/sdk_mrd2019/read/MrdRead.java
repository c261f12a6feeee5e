/*
 * Turns each 20-byte frame received over Bluetooth into an MrdReadRequest by routing on its first
 * byte, and for some codes on the second or third, to the matching method of a shared
 * MrdReadParse, which fills the request. read checks the frame, copies it into unsigned ints and
 * calls bodyParse. Wrong-sized frames, unknown codes and parse exceptions all yield a request that
 * the parser has filled only in part or not at all. Instances are created by
 * MrdReadCallback.getInstance.
 */
package com.lorretra.sdk_mrd2019.read;

import android.util.Log;

import com.lorretra.sdk_mrd2019.utils.BitUtil;

/**
 * 执行命令解析到外部
 */

class MrdRead extends MrdReadCallback {
    /**
     * One parser instance is reused for every frame; bodyParse is synchronized on this object, so
     * concurrent reads do not interleave inside it.
     */
    private MrdReadParse parse = new MrdReadParse();
    private final String TAG = MrdRead.class.getName();

    public MrdRead() {
    }

    /**
     * Codes below are compared with command[0], the unsigned first byte of the frame; the trailing
     * comments give each code's meaning.
     */
    private static final int CALL_TIME = 0x00;//时间回调
    private static final int CALL_Clock = 0x01;//闹钟回调
    private static final int CALL_Step = 0x03;//运动回调
    private static final int CALL_Gps_Data = 0x05;//gps运动数据
    private static final int CALL_User_Info = 0x06;//用户信息回调
    private static final int CALL_SPORT_TARGET = 0x07;//运动目标回调
    private static final int CALL_AppPush = 0x08;//推送
    private static final int CALL_Hr_Test = 0x09;//心率测试回调
    private static final int CALL_HEART_RATE = 0x0A;//心率回调
    private static final int CALL_SYSTEM = 0x0F;//系统回调
    private static final int CALL_Find_Lost_Device = 0x10;//防丢
    private static final int CALL_BLOOD_PRESSURE = 0x11;//血压
    private static final int CALL_BLOOD_OXYGEN = 0x12;//血氧
    private static final int CALL_SLEEP_INFO = 0x0c;//睡眠
    private static final int CALL_SPORT_GPS_REPORT = 0x0d;//运动报告
    private static final int CALL_FACTORY_TEST = 0x14;//工厂测试
    private static final int CALL_Wrist = 0x15;//抬腕
    private static final int CALL_SEDENTARY_ALERT = 0x16;//久坐回调
    private static final int CALL_Unit = 0x17;//单位
    private static final int CALL_HourSelect = 0x18;//24小时
    private static final int CALL_StepSection = 0x1A;//计步分段
    private static final int CALL_Sport = 0x1b;//实时运动
    private static final int CALL_LightTime = 0x26;//亮屏时间
    private static final int CALL_DoNotDisturbCmd = 0x2e;//勿扰模式
    /**
     * Routed to parseHistoryHrv, separate from CALL_HRV at 0x64, which goes to hrv.
     */
    private static final int CALL_History_HRV = 0x5d;//HRV历史数据
    private static final int CALL_HeartBloodAlert = 0x30;//心率血压报警
    private static final int CALL_Weather = 0x29;//天气回调
    /**
     * Shares the Weather parser with CALL_Weather; the parser receives the whole frame, code
     * included.
     */
    private static final int CALL_FULL_WEATHER = 0x54;//逐日天气回调
    private static final int CALL_language = 0x34;//语言回调
    private static final int CALL_TimingHrTest = 0x22;//实时心率测试回调
    private static final int CALL_TimingTempTest = 0x41;//实时温度测试回调
    private static final int CALL_FEMALE_INFO = 0x50;//女性信息回调
    /**
     * bodyParse picks the setting parser from the second byte for this code.
     */
    private static final int CALL_DEVICE_SETTING_INFO = 0x51;//APP设置信息回调
    /**
     * For this code the third byte, not the second, chooses between count and data parsing in
     * bodyParse.
     */
    private static final int CALL_HISTORY = 0x52;//历史数据返回
    /**
     * The same handler is also reached through 0xFC frames whose second byte is 0x19, with its
     * flag set true.
     */
    private static final int CALL_CameraView = 0x19;
    private static final int CALL_Temp_Info = 0x40;//温度信息
    private static final int CALL_ECG_STATUS = 0x42;//ECG状态
    private static final int CALL_ECG = 0x46;//ECG
    private static final int CALL_ECG_HR = 0x45;//ECG心率
    private static final int CALL_DIAL_INDEX = 0x35;//表盘索引支持换表回复
    private static final int CALL_EVENT_CLOCK = 0x36;//换表从新推送时间
    private static final int CALL_CALIBRATION_BP = 0x38;//血压校准
    private static final int CALL_HRV = 0x64;//HRV实时测量
    private static final int CALL_BoInterval = 0x63;//自动测量血氧间隔
    /**
     * Dispatched further on the second byte in bodyParse.
     */
    private static final int CALL_AlgorithmParameters_modification = 0x60;
    private static final int CALL_advertisement_modification = 0x61;
    /**
     * Matches only because command holds bytes masked to 0 to 255; the raw signed byte would be
     * -4.
     */
    private static final int CALL_FC = 0xFC;//FC命令
    private static final int CALL_UI_VERSION = 0x57;//UI更新命令
    private static final int CALL_SLEEP_Day = 0x23;//日常数据总结
    private static final int CALL_DRINK_REMINDER = 0x55;//喝水提醒1 assic 0x55
    private static final int CALL_AUDIO_CONTROL = 0x3C;//语音控制 assic 0x3C
    private static final int CALL_HID = 0x5E;//HID实验
    private static final int CALL_GPS_ERROR = 0x85;

    /**
     * 蓝牙返回值解析调用不同的解析方法
     */
    @Override
    public MrdReadRequest read(byte[] data) {
        // Logs the raw frame as hex before any checks.
        Log.i("CMD_TEST", "receive data is " + BitUtil.toHexString(data));
        MrdReadRequest r = new MrdReadRequest();
        if (data == null) {
            return r;
        }
        // Only frames of exactly 20 bytes are parsed; shorter or longer ones return the empty
        // request.
        if (data.length != 20) {
            return r;
        }
        // Converts to unsigned values, so byte 0xFC (-4 signed) becomes 252 and case labels above
        // 0x7F, such as CALL_FC, can match.
        int[] command = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            command[i] = data[i] & 0xFF;
        }
        // Any exception from a parse method, such as an index past the frame end, is printed and
        // swallowed; r keeps whatever the parser set before the failure.
        try {
            bodyParse(data, command, r);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned request is never null, filled or not.
        return r;
    }

    /**
     * Codes with no case fall through the switch and leave r untouched.
     */
    private synchronized void bodyParse(byte[] data, int[] command, MrdReadRequest r) {
        switch (command[0]) {
            case CALL_TIME://时间回调
                parse.time(command, r);
                break;
            case CALL_Clock://闹钟
                parse.clock(command, r);
                break;
            case CALL_SLEEP_INFO://睡眠
                parse.sleep(command, r);
                break;
            case CALL_SPORT_GPS_REPORT:
                parse.parseSportReportData(command, r);
                break;
            case CALL_Step://计步
                parse.step(command, r);
                break;
            case CALL_Gps_Data://gps运动数据
                parse.parseGpsSportData(command, r);
                break;
            case CALL_User_Info://用户信息
                parse.userInfo(command, r);
                break;
            case CALL_SPORT_TARGET://运动目标设置返回
                // Logs the whole frame through the parser's arrayToString before parsing it.
                Log.i("Sport_Target_Log", "设置运动目标返回值为：" + parse.arrayToString(command));
                parse.parseSportTargetResponse(command, r);
                break;
            case CALL_AppPush://推送信息
                parse.AppPush(command, r);
                break;
            case CALL_Hr_Test://心率测试
                // The false flag marks the direct 0x09 form; the same handler gets true when the
                // code arrives as the second byte of a 0xFC frame.
                parse.hrTest(command, r, false);
                break;
            case CALL_HEART_RATE:
                parse.hr(command, r);
                break;
            case CALL_SYSTEM://系统回调
                parse.firmware(command, r);
                break;
            case CALL_Find_Lost_Device://防丢
                // False here for the direct 0x10 form; the 0xFC 0x10 route passes true.
                parse.getFindLostDevice(command, r, false);
                break;
            case CALL_BLOOD_PRESSURE://血压
                parse.bp(command, r);
                break;
            case CALL_BLOOD_OXYGEN://血氧
                parse.bo(command, r);
                break;
            case CALL_FACTORY_TEST://工厂测试
                parse.factory(command, r);
                break;
            case CALL_Wrist://抬腕
                parse.Wrist(command, r);
                break;
            case CALL_SEDENTARY_ALERT://久坐
                parse.Sedentary(command, r);
                break;
            case CALL_Unit://单位/时机/亮度/卡路里
                parse.Unit(command, r);
                break;
            case CALL_HourSelect://24小时
                parse.HourSelect(command, r);
                break;
            case CALL_CameraView:
                // False for the direct 0x19 form; the 0xFC 0x19 route passes true.
                parse.CameraView(command, r, false);
                break;
            case CALL_StepSection:
                parse.StepSection(command, r);
                break;
            case CALL_Sport:
                parse.Sport(command, r);
                break;
            case CALL_LightTime:
                parse.LightTime(command, r);
                break;
            case CALL_HISTORY:
                // Reads the signed byte data[2], which equals command[2] for 0x01 and 0x02. 0x01
                // selects the count parser, 0x02 the data parser, and any other value parses
                // nothing.
                if (data[2] == 0x01) {
                    parse.parseHistoryCount(command, r);
                } else if (data[2] == 0x02) {
                    parse.parseHistoryData(command, r);
                }
                break;
            case CALL_History_HRV:
                parse.parseHistoryHrv(command, r);
                break;
            case CALL_Weather:
            case CALL_FULL_WEATHER:
                parse.Weather(command, r);
                break;
            case CALL_DoNotDisturbCmd:
                parse.DoNotDisturbCmd(command, r);
                break;
            case CALL_HeartBloodAlert:
                parse.HeartBloodAlert(command, r);
                break;
            case CALL_language:
                parse.language(command, r);
                break;
            case CALL_TimingHrTest:
                parse.TimingHrTest(command, r);
                break;
            case CALL_SLEEP_Day:
                parse.statsSleep(command, r);
                break;
            case CALL_TimingTempTest:
                parse.TimingTempTest(command, r);
                break;
            case CALL_FEMALE_INFO:
                parse.parseFemaleInfo(command, r);
                break;
            case CALL_DEVICE_SETTING_INFO:
                // The second byte selects which stored setting the frame carries; values outside
                // 0x00 to 0x04 parse nothing.
                switch (command[1]) {
                    case 0x00:
                        parse.parseSettingUserInfo(command, r);
                        break;
                    case 0x01:
                        parse.parseSettingTargetInfo(command, r);
                        break;
                    case 0x02:
                        parse.parseSettingSedentaryInfo(command, r);
                        break;
                    case 0x03:
                        parse.parseSettingUnitInfo(command, r);
                        break;
                    case 0x04:
                        parse.parseSettingTimeUnitInfo(command, r);
                        break;
                }
                break;
            case CALL_Temp_Info:
                parse.Temp(command, r);
                break;
            case CALL_ECG_STATUS:
                parse.EcgStatus(command, r);
                break;
            case CALL_ECG:
                parse.Ecg(command, r);
                break;
            case CALL_ECG_HR:
                parse.ecgHr(command, r);
                break;
            case CALL_DIAL_INDEX:
                parse.parseDialIndex(command, r);
                break;
            case CALL_EVENT_CLOCK:
                parse.parseEvent(command, r);
                break;
            case CALL_CALIBRATION_BP:
                parse.parseCalibrationBpInfo(command, r);
                break;
            case CALL_HRV:
                parse.hrv(command, r);
                break;
            case CALL_BoInterval:
                parse.parseBoInterval(command, r);
                break;
            case CALL_AlgorithmParameters_modification:
                // Only sub-codes 0x02, 0x04, 0x06 and 0x08 are handled; any other second byte is
                // dropped.
                switch (command[1]) {
                    case 0x02:
                        parse.algorithmParameters(command, r);
                        break;
                    case 0x04:
                        parse.algorithmParameters2(command, r);
                        break;
                    case 0x06:
                        parse.algorithmParameters3(command, r);
                        break;
                    case 0x08:
                        parse.parseVitalsOverride(command, r);
                        break;
                }
                break;
            // Also reachable as 0xFC with second byte 0x3C.
            case CALL_AUDIO_CONTROL:
                parse.parseControlAudioStatus(command, r);
                break;
            case CALL_advertisement_modification:
                parse.advertisement(command, r);
                break;
            case CALL_FC:
                // 0xFC carries another code in its second byte. 0x09, 0x10 and 0x19 reuse the
                // handlers for the matching first-byte codes with the flag set true, 0x3C goes to
                // the same audio handler as CALL_AUDIO_CONTROL, and 0x08 has its own phone-status
                // parser.
                switch (command[1]) {
                    case 0x08:
                        parse.parseCallPhoneStatus(command, r);
                        break;
                    case 0x10:
                        parse.getFindLostDevice(command, r, true);
                        break;
                    case 0x19:
                        parse.CameraView(command, r, true);
                        break;
                    case 0x09:
                        parse.hrTest(command, r, true);
                        break;
                    case 0x3C:
                        parse.parseControlAudioStatus(command, r);
                        break;

                }
                break;
            case CALL_UI_VERSION:
                parse.parseUiVersion(command, r);
                break;
            case CALL_DRINK_REMINDER:
                parse.parseDrinkReminderInfo(command, r);
                break;
            case CALL_HID:
                parse.parseHid(command, r);
                break;
        }
    }
}
