// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read.history;

import com.lorretra.sdk_mrd2019.bean.MrdBean;
import java.util.ArrayList;

public class SleepHistoryBean extends MrdBean {
    private ArrayList<SleepItem> sleepList;

    public SleepHistoryBean() {
    }

    public void setSleepList(ArrayList<SleepItem> sleepList) {
        this.sleepList = sleepList;
    }


    public static class SleepItem extends MrdBean {
        private int startYear;
        private int startMonth;
        private int startDay;
        private int startHour;
        private int startMinute;
        private int endYear;
        private int endMonth;
        private int endDay;
        private int endHour;
        private int endMinute;
        private int duration;
        private int type;

        public SleepItem() {
    }

        public int getStartYear() {
        return startYear;
    }

        public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

        public int getStartMonth() {
        return startMonth;
    }

        public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

        public int getStartDay() {
        return startDay;
    }

        public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

        public int getStartHour() {
        return startHour;
    }

        public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

        public int getStartMinute() {
        return startMinute;
    }

        public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

        public int getEndYear() {
        return endYear;
    }

        public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

        public int getEndMonth() {
        return endMonth;
    }

        public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

        public int getEndDay() {
        return endDay;
    }

        public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

        public int getEndHour() {
        return endHour;
    }

        public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

        public int getEndMinute() {
        return endMinute;
    }

        public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

        public int getDuration() {
        return duration;
    }

        public void setDuration(int duration) {
        this.duration = duration;
    }

        public int getType() {
        return type;
    }

        public void setType(int type) {
        this.type = type;
    }

    }
}
