// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): banner size classes per network.
package com.yd.saas.base.base.builder;

public class InnerBannerBuilder {
    public enum BannerType {
        SMALL, LARGE, LEADERBOARD
    }

    public enum BannerAdvertisers {
        VUNGLE
    }
}
