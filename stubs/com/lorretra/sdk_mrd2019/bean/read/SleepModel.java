// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class SleepModel extends MrdBean {
    private String sleepDay;
    private int sleepDataType;
    private int sleepNum;
    private String sleepStartTime;
    private String sleepEndTime;
    private int sleepLength;
    private int sleepDeep;
    private int sleepLight;
    private int sleepAwake;

    public SleepModel() {
    }

    public SleepModel(String sleepDay, int sleepDataType, int sleepNum, String sleepStartTime, String sleepEndTime, int sleepLength, int sleepDeep, int sleepLight, int sleepAwake) {
        this.sleepDay = sleepDay;
        this.sleepDataType = sleepDataType;
        this.sleepNum = sleepNum;
        this.sleepStartTime = sleepStartTime;
        this.sleepEndTime = sleepEndTime;
        this.sleepLength = sleepLength;
        this.sleepDeep = sleepDeep;
        this.sleepLight = sleepLight;
        this.sleepAwake = sleepAwake;
    }

}
