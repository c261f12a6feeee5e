// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class BoModel extends MrdBean {
    private String boDate;
    private String boDay;
    private int boLength;
    private int boNum;
    private String boRate;

    public BoModel() {
    }

    public BoModel(String boDate, String boDay, int boLength, int boNum, String boRate) {
        this.boDate = boDate;
        this.boDay = boDay;
        this.boLength = boLength;
        this.boNum = boNum;
        this.boRate = boRate;
    }

    public void setboDate(String boDate) {
        this.boDate = boDate;
    }

    public void setboDay(String boDay) {
        this.boDay = boDay;
    }

    public void setboLength(int boLength) {
        this.boLength = boLength;
    }

    public void setboRate(String boRate) {
        this.boRate = boRate;
    }

}
