// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class AlgorithmParametersBean extends MrdBean {
    private boolean inquire;
    private int fF_DURATION;
    private int iNACTIVITY_TOL;
    private int fALL_MIN_MAGNITUDE;
    private int sTATE_INACTIVITY_TIMEOUT;
    private int fALL_MIN_INACTIVITY;
    private int fF_THS;

    public AlgorithmParametersBean() {
    }

    public void setInquire(boolean inquire) {
        this.inquire = inquire;
    }

    public void setFF_DURATION(int fF_DURATION) {
        this.fF_DURATION = fF_DURATION;
    }

    public void setINACTIVITY_TOL(int iNACTIVITY_TOL) {
        this.iNACTIVITY_TOL = iNACTIVITY_TOL;
    }

    public void setFALL_MIN_MAGNITUDE(int fALL_MIN_MAGNITUDE) {
        this.fALL_MIN_MAGNITUDE = fALL_MIN_MAGNITUDE;
    }

    public void setSTATE_INACTIVITY_TIMEOUT(int sTATE_INACTIVITY_TIMEOUT) {
        this.sTATE_INACTIVITY_TIMEOUT = sTATE_INACTIVITY_TIMEOUT;
    }

    public void setFALL_MIN_INACTIVITY(int fALL_MIN_INACTIVITY) {
        this.fALL_MIN_INACTIVITY = fALL_MIN_INACTIVITY;
    }

    public void setFF_THS(int fF_THS) {
        this.fF_THS = fF_THS;
    }

}
