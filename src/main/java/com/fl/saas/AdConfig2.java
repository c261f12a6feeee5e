/*
 * Serializable data holder for one ad: timing values, creative and material text, image and link
 * fields, per-event lists of tracking URLs, interaction coordinates and display switches. It has
 * no behavior; other code reads and writes its public fields directly. AdTrackerManager reads
 * clickUrls, downloadUrls, installUrls and clickId and rewrites those lists in place, and
 * ApkInstaller passes an instance through to it. The nested AdCreative, Campaign, Dimension and
 * AdMaterial2 classes are Serializable as well, as Java serialization requires for referenced
 * objects.
 */
package com.fl.saas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告配置数据模型类
 */
public class AdConfig2 implements Serializable {

    public int status = 0;

    public long startTime;
    public long endTime;
    public long lastShowTime;
    public long lastClickTime;
    public long ttl;
    public long loadTime;
    public long expireTime;
    public long timestamp;

    public int width;
    public int height;

    public AdCreative adCreative;

    /**
     * Most String fields default to "" rather than null. title, description, iconUrl, imageUrl,
     * actionUrl and landingUrl have no initializer and start as null, so readers must check those.
     */
    public String adId = "";
    public String appKey = "";
    public String adLabel = "广告";
    public String code = "0";
    public String tag = "";
    public String title;
    public String subtitle = "";
    public String description;
    public String nickname = "";
    public String iconUrl;
    public String imageUrl;
    public int orientation = 1;

    public int clickCount = 0;
    public int closeCount = 0;
    public int shakeCount = 0;
    public int slideCount = 0;
    public int playCount = 0;

    public String actionUrl;
    public String htmlContent = "";

    public String scheme = "";
    public String packageUrl = "";

    public String extraInfo = "";
    public String cover = "";
    public String logo = "";
    public String brandName = "";

    public String slogan = "";
    public String actionText = "";
    public String ctaText = "";
    public String buttonText = "";
    public String tipText = "";
    public String warningText = "";
    public String extraText = "";

    // ====== 事件监听链接 ======
    public List impressionUrls = new ArrayList();
    public List closeUrls = new ArrayList();
    public List skipUrls = new ArrayList();
    public List shakeUrls = new ArrayList();
    /**
     * clickUrls, downloadUrls and installUrls are the lists AdTrackerManager reports for action
     * types 4, 5 and 6. It casts every element to String and writes the rewritten URLs back into
     * the same list, so these lists must hold only Strings.
     */
    public List clickUrls = new ArrayList();
    public List downloadUrls = new ArrayList();
    public List installUrls = new ArrayList();
    public List extraUrls = new ArrayList();
    public List startUrls = new ArrayList();
    public List completeUrls = new ArrayList();
    public List playUrls = new ArrayList();
    public List pauseUrls = new ArrayList();
    public List resumeUrls = new ArrayList();
    public List errorUrls = new ArrayList();

    public List firstQuartileUrls = new ArrayList();
    public List midpointUrls = new ArrayList();
    public List thirdQuartileUrls = new ArrayList();
    public List videoStartUrls = new ArrayList();
    public List videoEndUrls = new ArrayList();

    public List deeplinkUrls = new ArrayList();
    public List notifyUrls = new ArrayList();

    public List reserveUrlsA = new ArrayList();
    public List reserveUrlsB = new ArrayList();
    public List reserveUrlsC = new ArrayList();
    public List reserveUrlsD = new ArrayList();

    public String pageUrl = "";
    public int adCount = 1;
    public String sessionId = "";
    public String requestId = "";
    public String trackingId = "";
    public String clickId = ""; // 替换上报链接中的 __CLICK_ID__
    public String landingUrl;
    public int cacheDuration = 1800;

    // ====== 点击交互坐标 ======
    public int downX = -999;
    /**
     * -999 marks a touch coordinate or sensor reading that has not been captured, which keeps it
     * distinct from a real reading of 0. The same marker is used for the accel and lastShakeValue
     * fields below.
     */
    public int downY = -999;
    public int upX = -999;
    public int upY = -999;
    public int sensorX = -999;
    public int sensorY = -999;
    public int sensorZ = -999;

    public int accelX = -999;
    public int accelY = -999;
    public int accelZ = -999;

    public int lastShakeValue = -999;
    /**
     * Unlike the -999 fields above, the distance and threshold values start at 0.
     */
    public int tapDistance = 0;
    public int shakeThreshold = 0;
    public int slideDistance = 0;

    // ====== 行为控制 ======
    public int clickable = 1;

    public int showCloseButton = 0;
    public int skipEnabled = 1;
    public int muteEnabled = 1;
    public int autoplay = 1;
    public int replay = 0;

    public boolean soundOn = true;
    public int rotation = 0;
    public int delay = 0;

    /**
     * Defaults to NORMAL; SHAKE and SLIDE are the only other values.
     */
    public AnimationType animationType = AnimationType.NORMAL;
    public int maxProgress = 100;

    public int timeoutSeconds;
    public int intervalSeconds;

    public String apiVersion = "1";
    public String protocolVersion = "2";

    public int pageType = 1;

    public int layoutType = 1;

    public boolean shown;
    public boolean clicked;

    public String extraParams = "";
    public int style;
    public int type;
    public int priority;
    public int counter;
    public int sortIndex;
    public int retryCount;
    public int sequence;

    public AdMaterial2 material;

    public enum AnimationType {
        NORMAL, SHAKE, SLIDE
    }

    /**
     * Every field here defaults to "", so a material created without data still yields non-null
     * strings.
     */
    public static class AdMaterial2 implements Serializable {
        public String imageUrl = "";
        public String materialTitle = "";
        public String brand = "";
        public String materialDesc = "";
    }

    /**
     * No field in this class has an initializer. campaign, items and dimension start as null,
     * unlike the outer class's URL lists, which start as empty ArrayLists.
     */
    public static class AdCreative implements Serializable {
        public String creativeId;
        public int creativeType;
        public String creativeTitle;
        public String creativeDesc;
        public String creativeImageUrl;
        public String videoUrl;
        public Campaign campaign;
        public List items;
        public Dimension dimension;
    }

    /**
     * Campaign reuses Dimension for its size, just as AdCreative does for its dimension.
     */
    public static class Campaign implements  Serializable{
        public String campaignName;
        public int campaignStatus;
        public int campaignPriority;
        public int weight;
        public long campaignExpireTime;
        public Dimension size;
        public String campaignUrl;
    }

    public static class Dimension implements Serializable{
        public String key;
        public int dimWidth;
        public int dimHeight;
    }
}
