// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read.history;

import com.lorretra.sdk_mrd2019.bean.MrdBean;
import java.util.ArrayList;

public class BpHistoryBean extends MrdBean {
    private ArrayList<BpItem> bpList;

    public BpHistoryBean() {
    }

    public void setBpList(ArrayList<BpItem> bpList) {
        this.bpList = bpList;
    }


    public static class BpItem extends MrdBean {
        private int hp;
        private int lp;

        public BpItem() {
    }

        public int getHp() {
        return hp;
    }

        public void setHp(int hp) {
        this.hp = hp;
    }

        public int getLp() {
        return lp;
    }

        public void setLp(int lp) {
        this.lp = lp;
    }

    }
}
