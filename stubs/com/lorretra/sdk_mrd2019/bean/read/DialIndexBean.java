// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class DialIndexBean extends MrdBean {
    private boolean hasEnableInstalledDial;
    private int currentDialIndex;
    private int installedDialIndex;

    public DialIndexBean() {
    }

    public void setHasEnableInstalledDial(boolean hasEnableInstalledDial) {
        this.hasEnableInstalledDial = hasEnableInstalledDial;
    }

    public void setCurrentDialIndex(int currentDialIndex) {
        this.currentDialIndex = currentDialIndex;
    }

    public void setInstalledDialIndex(int installedDialIndex) {
        this.installedDialIndex = installedDialIndex;
    }

}
