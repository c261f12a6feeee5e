/*
 * Model for a splash ad response, with helpers that look only at the first entry of adInfos. Each
 * getter handles a missing or empty list by falling back to a default: an empty list for report
 * links, null for the image and jump addresses, -1 for the target type, and
 * DEFAULT_AD_CONTROL_DURATION when adControl is absent. AdInfo, Asset, CacheAsset and AdControl
 * are plain holders for the nested data.
 */
package com.dorvania.yicamera.bean.gson;

import java.util.ArrayList;
import java.util.List;

public class MiSplashAdInfos {
    public int code;
    public List<AdInfo> adInfos;
    public AdControl adControl;
    public String localCacheAddress;
    public List<CacheAsset> cacheAssets;

    private static final long DEFAULT_AD_CONTROL_DURATION = 5000;

    public String getLocalCacheAddress() {
        return localCacheAddress;
    }

    /**
     * When the first ad has click links, that same list object is returned, so adding to the
     * result changes the ad's own list. Otherwise each call returns a new empty list.
     */
    public List<String> getReportClickLinks() {
        List<String> monitorLinks = null;
        if (adInfos != null && adInfos.size() > 0 && adInfos.get(0).clickMonitorUrls != null) {
            monitorLinks = adInfos.get(0).clickMonitorUrls;
        } else {
            monitorLinks = new ArrayList<>();
        }
        return monitorLinks;
    }

    public List<String> getReportShowLinks() {
        List<String> monitorLinks = null;
        if (adInfos != null && adInfos.size() > 0 && adInfos.get(0).viewMonitorUrls != null) {
            monitorLinks = adInfos.get(0).viewMonitorUrls;
        } else {
            monitorLinks = new ArrayList<>();
        }
        return monitorLinks;
    }

    public long getSplashDuration() {
        // A present adControl is used even when its duration is 0.
        return adControl != null ? adControl.duration : DEFAULT_AD_CONTROL_DURATION;
    }

    public String getSplashImageURL() {
        String result = null;
        if (adInfos == null || adInfos.size() <= 0) {
            return result;
        }

        AdInfo adInfo = adInfos.get(0);
        // Uses the first asset of the first ad. An ad with no assets gives null, the same as an
        // empty ad list.
        if (adInfo.assets != null && adInfo.assets.size() > 0) {
            result = adInfo.assets.get(0).url;
        }

        return result;
    }

    public String getSplashJumpURL() {
        String result = null;
        if (adInfos != null && adInfos.size() > 0) {
            result = adInfos.get(0).landingPageUrl;
        }
        return result;
    }

    public int getTargetType() {
        int result = -1;
        if (adInfos != null && adInfos.size() > 0) {
            result = adInfos.get(0).targetType;
        }
        return result;
    }

    public static class AdInfo {
        public long id;
        public int targetType;
        public int adType;
        public String landingPageUrl;
        public String actionUrl;
        public List<Asset> assets;
        public String title;
        public String summary;
        public String iconUrl;
        public String deeplink;
        public String packageName;                 // 应用包名
        public List<String> viewMonitorUrls;
        public List<String> clickMonitorUrls;
        public List<String> skipMonitorUrls;
        public List<String> startDownloadMonitorUrls;
        public List<String> finishDownloadMonitorUrls;
        public List<String> startInstallMonitorUrls;
        public List<String> finishInstallMonitorUrls;
        public int totalDownloadNum;
    }

    public static class Asset {
        public int materialType;
        public String url;
        public String digest;
    }

    public static class CacheAsset {
        public int materialType;
        public String url;
        public String digest;
    }

    public static class AdControl {
        public long duration;
    }
}
