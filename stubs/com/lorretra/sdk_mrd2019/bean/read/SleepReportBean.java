// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class SleepReportBean extends MrdBean {
    private int state;
    private int sleepDeepTime;
    private int sleepLightTime;

    public SleepReportBean() {
    }

    public SleepReportBean setState(int state) {
        this.state = state;
        return this;
    }

    public SleepReportBean setSleepDeepTime(int sleepDeepTime) {
        this.sleepDeepTime = sleepDeepTime;
        return this;
    }

    public SleepReportBean setSleepLightTime(int sleepLightTime) {
        this.sleepLightTime = sleepLightTime;
        return this;
    }

}
