// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read.history;

import com.lorretra.sdk_mrd2019.bean.MrdBean;
import java.util.ArrayList;

public class StepHistoryBean extends MrdBean {
    private ArrayList<StepItem> stepList;

    public StepHistoryBean() {
    }

    public void setStepList(ArrayList<StepItem> stepList) {
        this.stepList = stepList;
    }


    public static class StepItem extends MrdBean {
        private int stepCount;
        private int calories;
        private int mileage;

        public StepItem() {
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

    }
}
