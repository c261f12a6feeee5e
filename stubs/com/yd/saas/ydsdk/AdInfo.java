// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: the description of a loaded ad; none is ever made.
package com.yd.saas.ydsdk;

public class AdInfo {
    private int adv_id;

    public int getAdv_id() {
        return adv_id;
    }
}
