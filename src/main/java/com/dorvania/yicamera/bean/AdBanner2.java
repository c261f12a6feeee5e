/*
 * Holds whether a cloud advertisement is shown and an optional title, set through a constructor or
 * the setters.
 */
package com.dorvania.yicamera.bean;

public class AdBanner2 {
    public boolean showCloudAd = false;
    public String title = null;

    /**
     * Leaves showCloudAd false and title null, the field defaults.
     */
    public AdBanner2() {

    }

    public AdBanner2(boolean showCloudAD) {
        this.showCloudAd = showCloudAD;
    }

    public AdBanner2(boolean showCloudAD, String title) {
        this.showCloudAd = showCloudAD;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowCloudAd() {
        return showCloudAd;
    }

    public void setShowCloudAd(boolean showCloudAD) {
        this.showCloudAd = showCloudAD;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
