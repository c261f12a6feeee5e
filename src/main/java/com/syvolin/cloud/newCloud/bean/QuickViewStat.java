package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * One stats entry of QuickViewInfo: the days with video (QuickViewDay).
 */
@Keep
public class QuickViewStat {
    private List<QuickViewDay> days = new ArrayList<>();

    public List<QuickViewDay> getDays() {
        return days;
    }

    public void setDays(List<QuickViewDay> days) {
        this.days = days;
    }
}
