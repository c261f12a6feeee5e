// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;
import java.util.Date;

public class SportBean extends MrdBean {
    private int stepNum;
    private int stepMileage;
    private int stepCalorie;
    private int hisLength;
    private int hisCount;
    private Date stepDate;
    private long stepDateLong;
    private int stepTime;
    private int stepType;
    private int sportMode;
    private String stepDay;

    public SportBean() {
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public void setStepMileage(int stepMileage) {
        this.stepMileage = stepMileage;
    }

    public void setStepCalorie(int stepCalorie) {
        this.stepCalorie = stepCalorie;
    }

    public void setHisLength(int hisLength) {
        this.hisLength = hisLength;
    }

    public void setHisCount(int hisCount) {
        this.hisCount = hisCount;
    }

    public void setStepDate(Date stepDate) {
        this.stepDate = stepDate;
    }

    public void setStepDateLong(long stepDateLong) {
        this.stepDateLong = stepDateLong;
    }

    public void setStepTime(int stepTime) {
        this.stepTime = stepTime;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    public void setStepDay(String stepDay) {
        this.stepDay = stepDay;
    }

}
