package com.lorretra.sdk_mrd2019.read;

/**
 * 测试停止枚举
 */

public enum MrdStopEnum {
    /**
     * 心率测试停止
     */
    HRStop,
    /**
     * 血压测试停止
     */
    BPStop,
    /**
     * 血氧测试停止
     */
    BOStop,
    /**
     * 运动测试停止
     */
    MCStop,
    /**
     * 温度测试停止
     */
    TEMPStop,
    /**
     * ECG测试停止
     */
    ECGStop,
    /**
     * 血糖测试停止
     */
    GluStop,
    /**
     * 压力测试停止
     */
    StressStop,
    /**
     * HRV测试停止
     */
    HRVStop,
}
