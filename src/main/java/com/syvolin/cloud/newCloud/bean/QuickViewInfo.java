package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud server's quick-view answer for one camera: its stats, of which callers read the first
 * entry's days (QuickViewDay, one per day with video).
 */
@Keep
public class QuickViewInfo {

    private List<QuickViewStat> stats = new ArrayList<>();

    public QuickViewInfo() {
    }

    public QuickViewInfo(List<QuickViewDay> days) {
        QuickViewStat stat = new QuickViewStat();
        stat.setDays(days);
        stats.add(stat);
    }

    public List<QuickViewStat> getStats() {
        return stats;
    }

    public void setStats(List<QuickViewStat> stats) {
        this.stats = stats;
    }
}
