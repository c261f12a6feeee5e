// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.common;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class DrinkReminderBean extends MrdBean {
    private int interval;
    private String startIngoreTime;
    private String endIngoreTime;
    private String startDrinkTime;
    private String endDrinkTime;
    private boolean bootDrink;
    private boolean bootIgnore;

    public DrinkReminderBean() {
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getStartIngoreTime() {
        return startIngoreTime;
    }

    public void setStartIngoreTime(String startIngoreTime) {
        this.startIngoreTime = startIngoreTime;
    }

    public String getEndIngoreTime() {
        return endIngoreTime;
    }

    public void setEndIngoreTime(String endIngoreTime) {
        this.endIngoreTime = endIngoreTime;
    }

    public String getStartDrinkTime() {
        return startDrinkTime;
    }

    public void setStartDrinkTime(String startDrinkTime) {
        this.startDrinkTime = startDrinkTime;
    }

    public String getEndDrinkTime() {
        return endDrinkTime;
    }

    public void setEndDrinkTime(String endDrinkTime) {
        this.endDrinkTime = endDrinkTime;
    }

    public boolean isBootDrink() {
        return bootDrink;
    }

    public void setBootDrink(boolean bootDrink) {
        this.bootDrink = bootDrink;
    }

    public boolean isBootIgnore() {
        return bootIgnore;
    }

    public void setBootIgnore(boolean bootIgnore) {
        this.bootIgnore = bootIgnore;
    }

}
