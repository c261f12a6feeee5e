/*
 * Holds a typed interval setting with an on/off switch and start and end times given as hours and
 * minutes. It is filled only through the seven-argument constructor, and this class reads the
 * values back only through toString.
 */
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class BoIntervalModel extends MrdBean {

    private int ty;
    private boolean onOff;
    private int interval;
    private int startH;
    private int startM;
    private int endH;
    private int endM;

    public BoIntervalModel() {
    }

    public BoIntervalModel(int ty, int onOffFlag, int interval, int startH, int startM, int endH, int endM) {
        this.ty = ty;
        // The flag becomes true only for 1; 0, 2 or any other value gives false.
        this.onOff = onOffFlag == 1;
        this.interval = interval;
        this.startH = startH;
        this.startM = startM;
        this.endH = endH;
        this.endM = endM;
    }

    @Override
    public String toString() {
        return "BoIntervalModel{" +
                "ty=" + ty +
                ", onOff=" + onOff +
                ", interval=" + interval +
                ", startH=" + startH +
                ", startM=" + startM +
                ", endH=" + endH +
                ", endM=" + endM +
                '}';
    }


}
