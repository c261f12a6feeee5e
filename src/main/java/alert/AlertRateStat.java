/*
 * Parses a semicolon-separated string: the first section is a device id, each later section is
 * "ip_hit_total". parseStats masks IPv4 addresses and collects the counts. computeLevel turns the
 * summed hit ratio into a level from 0 to 4.
 */
package alert;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AlertRateStat {
    public String ipPattern;
    public int totalCount;
    public int hitCount;

    public static int computeLevel(String message) {
        Pair<String, List<AlertRateStat>> parsed = parseStats(message);
        String deviceId = parsed.first;
        List<AlertRateStat> list = parsed.second;

        if (!TextUtils.isEmpty(deviceId) && list.size() > 0) {
            int total = 0;
            int hit = 0;

            for (int i = 0; i < list.size(); i++) {
                AlertRateStat stat = list.get(i);
                total += stat.totalCount;
                hit += stat.hitCount;
            }

            if (total > 0) {
                double rate = (1.0D * hit) / total;
                if (rate >= 0.75D) {
                    return 4;
                } else if (rate >= 0.51D && rate < 0.75D) {
                    return 3;
                } else if (rate >= 0.26D && rate < 0.51D) {
                    return 2;
                } else {
                    return 1;
                }
            }
        }

        return 0;
    }

    /**
     * Any parse error keeps entries added before it and drops the rest. A null input returns an
     * empty id and an empty list.
     */
    public static Pair<String, List<AlertRateStat>> parseStats(String raw) {
        String deviceId = "";
        List list = new ArrayList();

        try {
            String[] sections = raw.split(";");

            if (sections.length > 0) {
                deviceId = sections[0];
            }

            for (int i = 1; i < sections.length; i++) {
                AlertRateStat stat = new AlertRateStat();
                String[] parts = sections[i].split("_");
                String ip = parts[0];
                String[] ipParts = ip.split("\\.");
                if (ipParts != null && ipParts.length == 4) {
                    ip = "*.*." + ipParts[2] + "." + ipParts[3];
                }

                stat.ipPattern = ip;
                stat.hitCount = Integer.valueOf(parts[1]);
                stat.totalCount = Integer.valueOf(parts[2]);
                list.add(stat);
            }
        } catch (Exception ex) {
        }

        return new Pair(deviceId, list);
    }
}
