/*
 * Static helper that reads one string column from every object in a Realm result set.
 */
package app.chart;

import io.realm.DynamicRealmObject;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public final class RealmUtils {
    /**
     * 从 RealmResults 里提取对应 field 的数据列表
     *
     * @param results
     * @param field
     */
    public static List<String> extractStrings(RealmResults<? extends RealmObject> results, String field) {
        List<String> retList = new ArrayList<>();

        for (RealmObject rr : results) {
            // Each object is wrapped in DynamicRealmObject so the field can be read by name; the
            // output keeps result order, one entry per object.
            retList.add(new DynamicRealmObject(rr).getString(field));
        }

        return retList;
    }
}
