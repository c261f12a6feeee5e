// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): its constants and log-tag helper.
package com.yd.saas.common.util;

public class CommConstant {
    private CommConstant() {
    }

    /** "YdSDK-" + network + "-" + the class's simple name. */
    public static String getClassTag(String network, Class<?> cls) {
        return "YdSDK-" + network + "-" + cls.getSimpleName();
    }
}
