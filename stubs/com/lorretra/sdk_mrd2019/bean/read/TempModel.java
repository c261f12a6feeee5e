// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class TempModel extends MrdBean {
    private String tempDate;
    private String temptDay;
    private int tempLength;
    private int tempNum;
    private float userTemp;

    public TempModel() {
    }

    public TempModel(String tempDate, String temptDay, int tempLength, int tempNum, float userTemp) {
        this.tempDate = tempDate;
        this.temptDay = temptDay;
        this.tempLength = tempLength;
        this.tempNum = tempNum;
        this.userTemp = userTemp;
    }

}
