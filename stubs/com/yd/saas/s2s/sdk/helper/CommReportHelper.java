// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): it reports ad tracking URLs. No ad is ever
// shown, so there is nothing to report: the URLs are not called.
package com.yd.saas.s2s.sdk.helper;

import java.util.List;

public class CommReportHelper {
    private static final CommReportHelper INSTANCE = new CommReportHelper();

    private CommReportHelper() {
    }

    public static CommReportHelper getInstance() {
        return INSTANCE;
    }

    public void doReport(List<String> urls) {
    }
}
