// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: init() only records the app id.
package com.yd.saas.ydsdk.manager;

import android.content.Context;

public class YdConfig {
    private static final YdConfig INSTANCE = new YdConfig();
    private String appId;

    private YdConfig() {
    }

    public static YdConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void init(Context context, String appId, String channel, boolean debug) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
