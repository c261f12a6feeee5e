// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class MrdHeartBloodAlert extends MrdBean {
    private boolean hr_onOff;
    private boolean bp_onOff;
    private int hr_value;
    private int bp_value;

    public MrdHeartBloodAlert() {
    }

    public MrdHeartBloodAlert(boolean hr_onOff, boolean bp_onOff, int hr_value, int bp_value) {
        this.hr_onOff = hr_onOff;
        this.bp_onOff = bp_onOff;
        this.hr_value = hr_value;
        this.bp_value = bp_value;
    }

    public boolean isHr_onOff() {
        return hr_onOff;
    }

    public boolean isBp_onOff() {
        return bp_onOff;
    }

    public int getHr_value() {
        return hr_value;
    }

    public int getBp_value() {
        return bp_value;
    }

}
