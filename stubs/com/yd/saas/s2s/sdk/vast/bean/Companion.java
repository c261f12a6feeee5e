// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): a VAST companion ad as parsed from a
// response; none is ever received.
package com.yd.saas.s2s.sdk.vast.bean;

import java.util.List;

public class Companion {
    private String companionClickThrough;
    private List<String> companionClickTracking;
    private String htmlResource;
    private StaticResource staticResource;

    public String getCompanionClickThrough() {
        return companionClickThrough;
    }

    public List<String> getCompanionClickTracking() {
        return companionClickTracking;
    }

    public String getHTMLResource() {
        return htmlResource;
    }

    public StaticResource getmStaticResource() {
        return staticResource;
    }

    public static class StaticResource {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
