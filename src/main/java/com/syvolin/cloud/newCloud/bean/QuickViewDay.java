/*
 * A plain holder for one day's quick-view summary: start, end and ts times, a count and a
 * duration. It has two string forms, one with raw numbers and one with the times formatted as
 * dates.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.text.SimpleDateFormat;

@Keep
public class QuickViewDay {

    private long start;
    private long end;
    private int cnt;
    private long ts;
    private double duration;

    public QuickViewDay() {
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String toDateString(SimpleDateFormat simpleDateFormat) {
        // start, end and ts are multiplied by 1000 before formatting, so they are taken as
        // seconds; start 1 formats as one second after the epoch in the formatter's zone.
        return " duration: " + this.duration + " cnt: " + this.cnt + " start: " + simpleDateFormat.format(this.start * 1000) + " end: " + simpleDateFormat.format(this.end * 1000) + " ts: " + simpleDateFormat.format(this.ts * 1000);
    }

    @Override
    public String toString() {
        // Same fields as toDateString, but with the raw numbers.
        return " duration: " + this.duration + " cnt: " + this.cnt + " start: " + this.start + " end: " + this.end + " ts: " + this.ts;
    }
}
