// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class MrdNotDisturb extends MrdBean {
    private boolean onOff;
    private String startTime;
    private String endTime;

    public MrdNotDisturb() {
    }

    public MrdNotDisturb(boolean onOff, String startTime, String endTime) {
        this.onOff = onOff;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

}
