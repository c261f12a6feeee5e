package app.stats;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage for one uid as a list of DailyUsage days that starts empty; toString writes the uid, then
 * each day's text in list order.
 */
public class UidUsage {
    public String uid;
    public List<DailyUsage> days;

    public UidUsage() {
        this.days = new ArrayList<>();
    }

    public List<DailyUsage> getDays() {
        return days;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Stores the given list itself, so later changes to that list show up here.
     */
    public void setDays(List<DailyUsage> days) {
        this.days = days;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append(" uid: " + this.uid);
        for (DailyUsage s: this.days) {
            sb.append(s.toString());
        }
        return sb.toString();
    }
}
