package app.stats;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level usage report holding a result code and a list of per-uid usage that starts empty;
 * toString prints the code, then each UidUsage's text in list order.
 */
public class StatsReport {
    public int code;
    public List<UidUsage> uidUsages;

    public StatsReport() {
        this.uidUsages = new ArrayList<>();
    }

    public int getCode() {
        return code;
    }

    public List<UidUsage> getUidUsages() {
        return uidUsages;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUidUsages(List<UidUsage> uidUsages) {
        this.uidUsages = uidUsages;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" code: " + this.code);
        // A null list stored through setUidUsages makes this loop throw.
        for (UidUsage u: this.uidUsages) {
            sb.append(u.toString());
        }
        return sb.toString();
    }
}
