// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;
import java.util.ArrayList;

public class PpgBean extends MrdBean {
    private long time;
    private int hr;
    private int number;
    private ArrayList<Integer> ppgList;

    public PpgBean() {
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPpgList(ArrayList<Integer> ppgList) {
        this.ppgList = ppgList;
    }

}
