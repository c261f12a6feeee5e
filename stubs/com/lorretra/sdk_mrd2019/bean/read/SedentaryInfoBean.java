// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class SedentaryInfoBean extends MrdBean {
    private boolean turn;
    private int interval;
    private int startHourDisturb;
    private int startMinuteDisturb;
    private int endHourDisturb;
    private int endMinuteDisturb;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int stepThresholdv;

    public SedentaryInfoBean() {
    }

    public void setTurn(boolean turn) {
        this.turn = turn;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setStartHourDisturb(int startHourDisturb) {
        this.startHourDisturb = startHourDisturb;
    }

    public void setStartMinuteDisturb(int startMinuteDisturb) {
        this.startMinuteDisturb = startMinuteDisturb;
    }

    public void setEndHourDisturb(int endHourDisturb) {
        this.endHourDisturb = endHourDisturb;
    }

    public void setEndMinuteDisturb(int endMinuteDisturb) {
        this.endMinuteDisturb = endMinuteDisturb;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setStepThresholdv(int stepThresholdv) {
        this.stepThresholdv = stepThresholdv;
    }

}
