// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read.history;

import com.lorretra.sdk_mrd2019.bean.MrdBean;
import java.util.ArrayList;

public class MettHistoryBean extends MrdBean {
    private ArrayList<Integer> mettList;

    public MettHistoryBean() {
    }

    public void setMettList(ArrayList<Integer> mettList) {
        this.mettList = mettList;
    }

}
