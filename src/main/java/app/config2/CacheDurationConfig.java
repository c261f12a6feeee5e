/*
 * Chooses the cache lifetime in days by server region, then stores it with its seconds and
 * milliseconds in static fields inherited from TimeConstants.
 */
package app.config2;

import app.config.CountryManager;
import timing.TimeConstants;

public class CacheDurationConfig extends TimeConstants {

    /**
     * 应用缓存时间的配置
     */
    public static void applyCacheDuration() {
        //中国区缓存时间:30天，其他地区缓存时间为一周。
        if (CountryManager.isChinaServer()) {
            cacheDays = 30;
        } else {
            cacheDays = 7;
        }

        long days = cacheDays;
        // The long literals keep the products in long arithmetic: 30 days gives 2592000 seconds
        // and 2592000000 ms, which is past the int maximum.
        cacheSeconds = 86400L * days;
        cacheMillis = days * 86400000L;
    }
}
