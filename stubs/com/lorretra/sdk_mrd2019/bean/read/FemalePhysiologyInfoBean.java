// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class FemalePhysiologyInfoBean extends MrdBean {
    private boolean pregnancy;
    private int year;
    private int month;
    private int day;
    private int dayOfMenstrual;
    private int dayOfMenstrualPeriod;

    public FemalePhysiologyInfoBean() {
    }

    public void setPregnancy(boolean pregnancy) {
        this.pregnancy = pregnancy;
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

    public void setDayOfMenstrual(int dayOfMenstrual) {
        this.dayOfMenstrual = dayOfMenstrual;
    }

    public void setDayOfMenstrualPeriod(int dayOfMenstrualPeriod) {
        this.dayOfMenstrualPeriod = dayOfMenstrualPeriod;
    }

}
