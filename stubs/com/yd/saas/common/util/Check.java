// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: a null-check helper.
package com.yd.saas.common.util;

import java.util.List;

public class Check {
    private Check() {
    }

    public static <T> T findFirstNonNull(List<T> list) {
        if (list == null) return null;
        for (T t : list) if (t != null) return t;
        return null;
    }
}
