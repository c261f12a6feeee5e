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

    public String getSleepDay() {
        return sleepDay;
    }

    public void setSleepDay(String sleepDay) {
        this.sleepDay = sleepDay;
    }

    public int getSleepDataType() {
        return sleepDataType;
    }

    public void setSleepDataType(int sleepDataType) {
        this.sleepDataType = sleepDataType;
    }

    public int getSleepNum() {
        return sleepNum;
    }

    public void setSleepNum(int sleepNum) {
        this.sleepNum = sleepNum;
    }

    public String getSleepStartTime() {
        return sleepStartTime;
    }

    public void setSleepStartTime(String sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public String getSleepEndTime() {
        return sleepEndTime;
    }

    public void setSleepEndTime(String sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public int getSleepLength() {
        return sleepLength;
    }

    public void setSleepLength(int sleepLength) {
        this.sleepLength = sleepLength;
    }

    public int getSleepDeep() {
        return sleepDeep;
    }

    public void setSleepDeep(int sleepDeep) {
        this.sleepDeep = sleepDeep;
    }

    public int getSleepLight() {
        return sleepLight;
    }

    public void setSleepLight(int sleepLight) {
        this.sleepLight = sleepLight;
    }

    public int getSleepAwake() {
        return sleepAwake;
    }

    public void setSleepAwake(int sleepAwake) {
        this.sleepAwake = sleepAwake;
    }

}
