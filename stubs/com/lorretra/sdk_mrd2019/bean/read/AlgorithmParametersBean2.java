// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class AlgorithmParametersBean2 extends MrdBean {
    private int mIN_AC;
    private int mAX_AC;
    private int mIN_WALK_SD;
    private int mAX_WALK_SD;
    private int mIN_FF_AC;
    private int mAX_FF_AC;
    private int mIN_MOTION_AC;
    private int mAX_MOTION_AC;

    public AlgorithmParametersBean2() {
    }

    public void setMIN_AC(int mIN_AC) {
        this.mIN_AC = mIN_AC;
    }

    public void setMAX_AC(int mAX_AC) {
        this.mAX_AC = mAX_AC;
    }

    public void setMIN_WALK_SD(int mIN_WALK_SD) {
        this.mIN_WALK_SD = mIN_WALK_SD;
    }

    public void setMAX_WALK_SD(int mAX_WALK_SD) {
        this.mAX_WALK_SD = mAX_WALK_SD;
    }

    public void setMIN_FF_AC(int mIN_FF_AC) {
        this.mIN_FF_AC = mIN_FF_AC;
    }

    public void setMAX_FF_AC(int mAX_FF_AC) {
        this.mAX_FF_AC = mAX_FF_AC;
    }

    public void setMIN_MOTION_AC(int mIN_MOTION_AC) {
        this.mIN_MOTION_AC = mIN_MOTION_AC;
    }

    public void setMAX_MOTION_AC(int mAX_MOTION_AC) {
        this.mAX_MOTION_AC = mAX_MOTION_AC;
    }

}
