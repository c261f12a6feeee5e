// Stand-in for the maker's statistics library (statistics.YiAnalytics, which no registry serves):
// it uploads events to the maker's statistics server, whose request format is not in the source.
// Nothing is uploaded: each event is dropped.
package statistics;

import android.content.Context;

import java.util.HashMap;

public final class YiAnalytics {
    public static final YiAnalytics INSTANCE = new YiAnalytics();

    private YiAnalytics() {
    }

    public void onSyvolinEvent(Context context, String id, HashMap<String, String> map, String sign) {
    }

    public void onSyvolinCalculateEvent(Context context, String id, HashMap<String, String> map, long takeTime) {
    }
}
