// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). One alarm clock of the ring: its time as "HH:mm", on or off, its cycle and id.
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class MrdClock extends MrdBean {
    private int id;
    private String time;
    private boolean onOff;
    private int cycle;
    private int clockHour;
    private int clockMin;

    public MrdClock() {
    }

    /** A clock as the ring reports it: hour, minute and whether it is on. */
    public MrdClock(int hour, int minute, boolean onOff) {
        this.clockHour = hour;
        this.clockMin = minute;
        this.time = String.format(java.util.Locale.US, "%02d:%02d", hour, minute);
        this.onOff = onOff;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getClockHour() {
        return clockHour;
    }

    public int getClockMin() {
        return clockMin;
    }
}
