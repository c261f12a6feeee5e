/*
 * Wraps one AdBannerInfo in a public field that the constructor sets.
 */
package app.event;

import com.syvolin.cloud.newCloud.bean.AdBannerInfo;

public class AdBannerHolder {
    public AdBannerInfo adBanner;

    public AdBannerHolder(AdBannerInfo adBannerInfo) {
        this.adBanner = adBannerInfo;
    }
}
