// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class VitalsOverrideParam extends MrdBean {
    private int vitalsOverride;

    public VitalsOverrideParam() {
    }

    public void setVitalsOverride(int vitalsOverride) {
        this.vitalsOverride = vitalsOverride;
    }

}
