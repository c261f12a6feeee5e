// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read.history;

import com.lorretra.sdk_mrd2019.bean.MrdBean;
import java.util.ArrayList;

public class SportHistoryBean extends MrdBean {
    private ArrayList<SportItem> sportList;

    public SportHistoryBean() {
    }

    public void setSportList(ArrayList<SportItem> sportList) {
        this.sportList = sportList;
    }


    public static class SportItem extends MrdBean {
        private int sportType;
        private int sportStatus;
        private int stepCount;
        private int calories;
        private int mileage;
        private long sportDate;
        private int duration;

        public SportItem() {
    }

        public int getSportType() {
        return sportType;
    }

        public void setSportType(int sportType) {
        this.sportType = sportType;
    }

        public void setSportStatus(int sportStatus) {
        this.sportStatus = sportStatus;
    }

        public int getStepCount() {
        return stepCount;
    }

        public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

        public int getCalories() {
        return calories;
    }

        public void setCalories(int calories) {
        this.calories = calories;
    }

        public int getMileage() {
        return mileage;
    }

        public void setMileage(int mileage) {
        this.mileage = mileage;
    }

        public void setSportDate(long sportDate) {
        this.sportDate = sportDate;
    }

        public int getDuration() {
        return duration;
    }

        public void setDuration(int duration) {
        this.duration = duration;
    }

    }
}
