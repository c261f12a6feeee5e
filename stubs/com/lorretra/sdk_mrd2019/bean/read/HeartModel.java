// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class HeartModel extends MrdBean {
    private String heartDate;
    private String heartDay;
    private int heartLength;
    private int heartNum;
    private int heartRate;

    public HeartModel() {
    }

    public HeartModel(String heartDate, String heartDay, int heartLength, int heartNum, int heartRate) {
        this.heartDate = heartDate;
        this.heartDay = heartDay;
        this.heartLength = heartLength;
        this.heartNum = heartNum;
        this.heartRate = heartRate;
    }

}
