// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class MrdSedentary extends MrdBean {
    private boolean sedentaryAlert;
    private int step;
    private boolean sedentaryOnOff;
    private boolean sedentaryNap;
    private int space;
    private String startTime;
    private String endTime;
    private String napStartTime;
    private String napEndTime;

    public MrdSedentary() {
    }

    public MrdSedentary(boolean sedentaryOnOff, boolean sedentaryAlert, String napStartTime, String napEndTime, String startTime, String endTime, int step) {
        this.sedentaryOnOff = sedentaryOnOff;
        this.sedentaryAlert = sedentaryAlert;
        this.napStartTime = napStartTime;
        this.napEndTime = napEndTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.step = step;
    }

    public boolean isSedentaryOnOff() {
        return sedentaryOnOff;
    }

    public boolean isSedentaryNap() {
        return sedentaryNap;
    }

    public int getSpace() {
        return space;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNapStartTime() {
        return napStartTime;
    }

    public String getNapEndTime() {
        return napEndTime;
    }

}
