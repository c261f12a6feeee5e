// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read.history;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class HrvHistoryBean extends MrdBean {
    private int dataNum;
    private int index;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int hrv;

    public HrvHistoryBean() {
    }

    public void setDataNum(int dataNum) {
        this.dataNum = dataNum;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

}
