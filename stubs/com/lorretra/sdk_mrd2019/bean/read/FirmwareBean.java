// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class FirmwareBean extends MrdBean {
    private String firmwareVersion;
    private String firmwareType;

    public FirmwareBean() {
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

}
