// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class MrdFindLostDevice extends MrdBean {
    private boolean findDevice;
    private boolean findApp;
    private boolean lostApp;
    private boolean onOff;
    private boolean success;
    private int timeout;
    private boolean queryLostApp;

    public MrdFindLostDevice() {
    }

    public void setFindDevice(boolean findDevice) {
        this.findDevice = findDevice;
    }

    public void setFindApp(boolean findApp) {
        this.findApp = findApp;
    }

    public void setLostApp(boolean lostApp) {
        this.lostApp = lostApp;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setQueryLostApp(boolean queryLostApp) {
        this.queryLostApp = queryLostApp;
    }

}
