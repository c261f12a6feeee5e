// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): the service that banner, interstitial and
// reward-video adapters implement.
package com.yd.saas.base.base;

public interface AdapterAPI {
}
