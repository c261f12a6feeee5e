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

    private List<Stat> stats = new ArrayList<>();

    public QuickViewInfo() {
    }

    public QuickViewInfo(List<QuickViewDay> days) {
        Stat stat = new Stat();
        stat.setDays(days);
        stats.add(stat);
    }

    public List<Stat> getStats() {
        return stats;
    }

    public void setStats(List<Stat> stats) {
        this.stats = stats;
    }

    @Keep
    public static class Stat {
        private List<QuickViewDay> days = new ArrayList<>();

        public List<QuickViewDay> getDays() {
            return days;
        }

        public void setDays(List<QuickViewDay> days) {
            this.days = days;
        }
    }
}
