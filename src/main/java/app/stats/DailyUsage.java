/*
 * Mutable record of one day's usage: a timestamp, start and end times, a duration and a count,
 * with plain getters and setters.
 */
package app.stats;

public class DailyUsage {
    public long timestamp;
    public long startTime;
    public long endTime;
    public double duration;
    public int count;

    public long getTimestamp() {
        return timestamp;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getDuration() {
        return duration;
    }

    public int getCount() {
        return count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString(){
        // Produces text such as " duration: 1.5 cnt: 3 start: 10 end: 20 ts: 5"; the leading space
        // keeps records apart when UidUsage.toString appends them back to back.
        String s = "";
        s += " duration: " + this.duration;
        s += " cnt: " + this.count;
        s += " start: " + this.startTime;
        s += " end: " + this.endTime;
        s += " ts: " + this.timestamp;
        return s;
    }
}
