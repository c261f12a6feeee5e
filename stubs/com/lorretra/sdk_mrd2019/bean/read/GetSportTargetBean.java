// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class GetSportTargetBean extends MrdBean {
    private int mainTarget;
    private int singleTarget;
    private int targetMileage;

    public GetSportTargetBean() {
    }

    public void setMainTarget(int mainTarget) {
        this.mainTarget = mainTarget;
    }

    public void setSingleTarget(int singleTarget) {
        this.singleTarget = singleTarget;
    }

    public void setTargetMileage(int targetMileage) {
        this.targetMileage = targetMileage;
    }

}
