// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class BpModel extends MrdBean {
    private String bpDate;
    private String bpDay;
    private int bpLength;
    private int bpNum;
    private int bpHp;
    private int bpLp;
    private int bpHr;

    public BpModel() {
    }

    public BpModel(String bpDate, String bpDay, int bpLength, int bpNum, int bpHp, int bpLp, int bpHr) {
        this.bpDate = bpDate;
        this.bpDay = bpDay;
        this.bpLength = bpLength;
        this.bpNum = bpNum;
        this.bpHp = bpHp;
        this.bpLp = bpLp;
        this.bpHr = bpHr;
    }

    public void setBpDate(String bpDate) {
        this.bpDate = bpDate;
    }

    public void setBpDay(String bpDay) {
        this.bpDay = bpDay;
    }

    public void setBpLength(int bpLength) {
        this.bpLength = bpLength;
    }

    public void setBpHp(int bpHp) {
        this.bpHp = bpHp;
    }

    public void setBpLp(int bpLp) {
        this.bpLp = bpLp;
    }

    public void setBpHr(int bpHr) {
        this.bpHr = bpHr;
    }

}
