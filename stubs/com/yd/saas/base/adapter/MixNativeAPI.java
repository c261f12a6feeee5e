// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): the service that mixed-native handlers implement.
package com.yd.saas.base.adapter;

public interface MixNativeAPI {
}
