/*
 * Reads the peer-to-peer resolution block: a peak rate, a normal rate and a list of peak time
 * windows, each kept as its start and end strings without parsing. parseJson starts a fresh list,
 * then either fills all three from json or, when json is null, sets both rates to 0 and leaves the
 * list empty. onParseError also leaves an empty list, so peakPeriods is non-null after either of
 * these methods runs.
 */
package app.config;

import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class P2pResolutionConfig extends JsonBaseModel {
    public static final String TAG = "P2pResolutionJson";
    public List<PeakPeriod> peakPeriods;
    public int peakRate;
    public int normalRate;

    /**
     * super(jsonStr) runs first, so the string is logged only after the base constructor has
     * finished.
     */
    public P2pResolutionConfig(String jsonStr) {
        super(jsonStr);
        AntsLog.d(TAG, "json=" + jsonStr);
    }

    public P2pResolutionConfig(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void onParseError() {
        super.onParseError();
        peakPeriods = new ArrayList<>();
    }

    @Override
    public void parseJson() throws JSONException {
        AntsLog.d(TAG, "mJson=" + json);
        peakPeriods = new ArrayList<>();

        if (json != null) {
            // Absent rates read as 0, the same value used when the block is not configured at all.
            peakRate = json.optInt("peak_rate", 0);
            normalRate = json.optInt("normal_rate", 0);
            JSONArray jsonArray = json.optJSONArray("peak_periods");
            // The null check in the loop condition makes a missing or non-array peak_periods key
            // give zero periods. Each array entry becomes one PeakPeriod in order, and missing
            // times become empty strings.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                String start = item.optString("starttime");
                String end = item.optString("endtime");
                PeakPeriod peakPeriod = new PeakPeriod(start, end);
                peakPeriods.add(peakPeriod);
            }
        } else {
            // 后台未配置
            peakRate = 0;
            normalRate = 0;
        }
    }

    /**
     * An inner, non-static class, so each instance holds a reference to its enclosing config.
     * Times are stored exactly as received.
     */
    public class PeakPeriod {
        public String start;
        public String end;

        public PeakPeriod(String start, String end) {
            this.start = start;
            this.end = end;
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }
    }
}
