/*
 * Lists the result kinds that a parsed Bluetooth reply can carry, grouped by feature: device
 * settings, live tests, per-measurement last, history, count and test values, history data and
 * count pairs, and other reply types. Because this is an enum, values() and ordinal() follow
 * declaration order, so inserting a constant renumbers every later one for any code that stores
 * ordinals.
 */
package com.lorretra.sdk_mrd2019.read;

/**
 * 蓝牙返回数据解析结果枚举
 */

public enum MrdReadEnum {
    /**
     * 失败
     */
    Failure,//失败

    /**
     * 拍照抖动算法
     */
    AlgorithmParameters,
    /**
     * A Javadoc comment attaches only to the constant right after it, so AlgorithmParameters2 and
     * 3 have none; the same holds for the other ungrouped constants below.
     */
    AlgorithmParameters2,
    AlgorithmParameters3,
    /**
     * 通知
     */
    advertisement,
    /**
     * 亮度
     */
    brightness,
    /**
     * 固件版本
     */
    version,
    /**
     * 电池电量
     */
    battery,
    /**
     * 清除数据
     */
    clearData,
    /**
     * 关机
     */
    shutDown,
    /**
     * 表盘信息
     */
    WatchScreenInfo,
    /**
     * 心率校正
     */
    HrCorrectingOpen,
    HrCorrectingClose,
    /**
     * 计步
     */
    Step_history,
    /**
     * Step and sport kinds pair a history form with a _num count form and a realTime form.
     */
    Step_history_num,
    Step_realTime,
    StepSection_history,
    StepSection_history_num,
    Sport_history,
    Sport_history_num,
    Sport_realTime,
    InstantSport,
    Ppg_Data,
    /**
     * 设置时间
     */
    SetTime,
    /**
     * 设置闹钟
     */
    SetClock,

    /**
     * 获取闹钟
     */
    GetClock,
    /**
     * 设置用户信息
     */
    UserInfo,
    /**
     * 设置运动目标
     */
    SportTarget,
    /**
     * 停止测试
     */
    TestStop,
    /**
     * 心率测试
     */
    TestHRStart,
    TestHRSingle,
    /**
     * Ecg测试
     */
    TestECGStop,
    TestECGStart,
    /**
     * 血压测试
     */
    TestBPStart,
    /**
     * 血氧测试
     */
    TestBOStart,
    /**
     * 温度测试
     */
    TestTEMPStart,
    /**
     * 血糖测试
     */
    TestGLUStart,
    /**
     * 压力测试
     */
    TestStressStart,
    /**
     * 心率
     */
    HrLast,
    /**
     * Each measurement block repeats the same four forms: Last, History, Num and Test.
     */
    HrHistory,
    HrNum,
    HrTest,

    /**
     * 心率变异性
     */
    HrvLast,
    HrvHistory,
    HrvNum,
    HrvTest,

    /**
     * Ecg心率
     */
    EcgHrLast,
    EcgHrHistory,
    EcgHrNum,
    EcgHrTest,
    /**
     * 血氧
     */
    BoLast,
    BoHistory,
    BoNum,
    BoTest,

    /**
     * 血压
     */
    ZCareSetting,
    /**
     * The blood pressure Javadoc above documents ZCareSetting, the constant it precedes, not
     * BpLast through BpTest.
     */
    BpLast,
    BpHistory,
    BpNum,
    BpTest,

    /**
     * 温度
     */
    TempLast,
    TempHistory,
    TempNum,
    TempTest,
    /**
     * Ecg测试
     */
    EcgTest,
    EcgSpeed,
    EcgSignal,
    EcgBlf,
    EcgLpf,
    EcgNmt,
    EcgConnection,

    /**
     * 睡眠
     */
    SleepLast,
    SleepHistory,
    SleepNum,
    SleepDay,
    /**
     * 久坐
     */
    Sedentary,
    /**
     * 抬腕
     */
    Wrist,
    /**
     * 单位
     */
    Unit,
    /**
     * 24小时
     */
    HourSelect,
    /**
     * 拍照
     */
    CameraView,
    TimingHrTest,
    TimingTempTest,
    LightTime,
    /**
     * 天气
     */
    Weather,
    /**
     * 勿扰模式
     */
    DoNotDisturbCmd,
    /**
     * 心率报警
     */
    HeartBloodAlert,
    /**
     * 语言支持
     */
    language,
    /**
     * Push, lost-device, phone and media-control kinds follow language by position only; the
     * Javadoc above documents language alone.
     */
    AppPushName,
    AppPushContent,
    FindLostDevice,
    AnswerPhone,
    HangUpPhone,
    MutePhone,
    Start_Or_Pause,
    Music_Previous,
    Music_Next,
    Volume_Increase,
    Volume_Decrease,
    /**
     * 获取APP用户设置
     */
    SettingUnit,
    SettingSportTarget,
    SettingSedentaryInfo,
    GET_SETTING_WRIST_INFO,
    FEMALE_DUE_DATE,
    FEMALE_DUE_INFO_CLEAN,
    FEMALE_MENSTRUATION,
    FEMALE_DUE_INFO,
    /**
     * Each history type comes as a _Data and _Count pair.
     */
    Hr_History_Data,
    Hr_History_Count,
    Bp_History_Data,
    Bp_History_Count,
    Bo_History_Data,
    Bo_History_Count,
    Step_History_Data,
    Step_History_Count,
    Sleep_History_Data,
    Sleep_History_Count,
    Temp_History_Data,
    Temp_History_Count,
    Mett_History_Data,
    Mett_History_Count,
    Pressure_History_Data,
    Pressure_History_Count,
    Sport_History_Data,
    Sport_History_Count,

    /**
     * 处理0x36
     */
    Event_Clock_Time,
    /**
     * Sits with Event_Clock_Time under the 0x36 heading, the code MrdRead routes to parseEvent.
     */
    Event_Clock_Clean,
    /**
     * 表盘索引
     */
    Chance_Dial_Index,
    /**
     * Listed with Chance_Dial_Index under the dial index heading; 0x35 is the dial index code in
     * MrdRead.
     */
    Dial_Index,
    /**
     * UI版本号
     */
    UI_VERSION,
    /**
     * 喝水提醒
     */
    Drink_Reminder_Info,
    /**
     * 血压校准
     */
    Bp_Calibration,
    /**
     * GPS运动数据
     */
    GPS_Sport_Data,
    /**
     * 心率、血压、血氧、温度、血糖手动设置
     */
    Vitals_Override,
    /**
     * HRV历史数据
     */
    Hrv_History_Data,
    /**
     * 新睡眠报告
     */
    Sleep_Report,
    /**
     * HID设备状态
     */
    Hid,

}
