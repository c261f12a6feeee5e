// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class AdvertisementBean extends MrdBean {
    private boolean inquire;
    private int interval;
    private int power_level;

    public AdvertisementBean() {
    }

    public void setInquire(boolean inquire) {
        this.inquire = inquire;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setPower_level(int power_level) {
        this.power_level = power_level;
    }

}
