// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class AlgorithmParametersBean3 extends MrdBean {
    private int mIN_STILL_AC;
    private int mAX_STILL_AC;
    private int mIN_STILL_SD;
    private int mAX_STILL_SD;

    public AlgorithmParametersBean3() {
    }

    public void setMIN_STILL_AC(int mIN_STILL_AC) {
        this.mIN_STILL_AC = mIN_STILL_AC;
    }

    public void setMAX_STILL_AC(int mAX_STILL_AC) {
        this.mAX_STILL_AC = mAX_STILL_AC;
    }

    public void setMIN_STILL_SD(int mIN_STILL_SD) {
        this.mIN_STILL_SD = mIN_STILL_SD;
    }

    public void setMAX_STILL_SD(int mAX_STILL_SD) {
        this.mAX_STILL_SD = mAX_STILL_SD;
    }

}
