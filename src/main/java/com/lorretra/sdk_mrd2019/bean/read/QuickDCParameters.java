/*
 * Holds two quick DC thresholds, a minimum interval and a minimum value, with setters that return
 * the object for chaining. The class declares no constructor, so both values start at 0.
 */
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

/**
 * 功能描述：快速DC参数
 */

public class QuickDCParameters extends MrdBean {

    private int DCMinimumIntervalThreshold;  // DC最小间隔阈值
    private int DCMinimumThreshold;  //DC最小阈值

    public int getDCMinimumIntervalThreshold() {
        return DCMinimumIntervalThreshold;
    }

    public int getDCMinimumThreshold() {
        return DCMinimumThreshold;
    }

    /**
     * No range check is made; any int is kept as given.
     */
    public QuickDCParameters setDCMinimumIntervalThreshold(int DCMinimumIntervalThreshold) {
        this.DCMinimumIntervalThreshold = DCMinimumIntervalThreshold;
        return this;
    }

    public QuickDCParameters setDCMinimumThreshold(int DCMinimumThreshold) {
        this.DCMinimumThreshold = DCMinimumThreshold;
        return this;
    }
}
