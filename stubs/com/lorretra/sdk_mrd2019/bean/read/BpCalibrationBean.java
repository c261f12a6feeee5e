// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class BpCalibrationBean extends MrdBean {
    private int hp;
    private int lp;
    private boolean enable;

    public BpCalibrationBean() {
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public void setLp(int lp) {
        this.lp = lp;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
