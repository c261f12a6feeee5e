/*
 * Serializable record of one ad, mostly public fields that callers set directly, plus nested
 * holders for creatives, slots, metrics and extras. A few methods derive values: the price getters
 * clamp minDuration at zero, getPosition falls back to a default corner, and several predicates
 * test typeCode or advertiserType against "A". Validation takes two steps: checkValid computes and
 * stores a flag from device, event and field checks, and isValidated only returns that stored
 * flag.
 */
package com.fl.saas;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdSource implements Serializable {

    /**
     * Null until setPosition runs; getPosition substitutes FLOAT_TOP_RIGHT in that case.
     */
    private CameraPlayer position;

    public int price;


    public int bidFloor;

    public static class Metrics implements Serializable {
        public String label;

        public int countA;

        public int countB;

    }

    /**
     * Media entry with its id, url, dimensions, bitrate, size and metrics; plain data with no
     * behaviour.
     */
    public static class Creative implements Serializable {
        public String id;

        public String url;

        public int height;


        public int width;


        public int bitrate;

        public long size;

        public Metrics metrics;
    }

    /**
     * Can carry a single creative and also a raw list of creatives; nothing in this class keeps
     * the two consistent.
     */
    public static class AdSlot implements Serializable {
        public String slotId;

        public int slotType;

        public Creative creative;

        public List creatives;

        public Metrics metrics;

        public String name;

        public String desc;


        public String hint;

        public String tag;

    }



    public String requestId = "";

    public String label = "";

    public  int advId=0;

    public String contentId;

    public long startTime;

    public long endTime;


    public String mediaType = "";

    public String note = "";

    public String typeCode;

    public String tagText;

    public long loadEnd;

    public long loadStart;


    public int bannerCount = 0;

    public String packageName;

    public int flowOrder;

    public int priorityLevel;


    public int sequence;


    public int retryCount = 0;

    public int sceneCode;

    public int layoutCode;

    public String extraText = "";

    public String subtype = "";


    public String posterUrl;

    public int slotIndex = 0;

    public int quality = 50;

    public int threshold = 50;

    public int durationSec;

    public int rank;

    public double ratio;

    public double weight;

    public int clickFlag;

    public String hint;

    public String landingDomain;

    public int sizeCode;

    public int skipFlag;

    public int order = -1;

    public String remark = "";

    public String rawCode = "0";
    public String tagA = "";
    public String tagB = "";
    public String tagC = "";

    public int displayMode = 1;
    public int viewStyle = 0;

    public int adFormat = 0;

    public int ruleFlag = 0;

    public String contact;

    public int width;

    public AdSource.AdSlot frame;

    public int playCount = 1;
    public int closeFlag = 0;
    public int loopFlag = 1;
    public boolean isPreload = false;
    public boolean isCached = false;

    public int level = 0;
    public int subLevel = 0;
    public int countA = 0;
    public int countB = 0;

    public boolean isSilent = false;
    public int indexA = 0;
    public int indexB = 1;

    public long lastLoad;
    public String textA = "";
    public String textB = "";
    public String textC = "";
    public String textD = "";
    public String textE = "";
    public String textF = "";
    public String textG = "";
    public String textH = "";
    public String textI = "";
    public String textJ = "";
    public String textK = "";
    public String textL = "";
    public String textM = "";
    public String textN = "";
    public String textO = "";
    public String textP = "";

    public int skippable = 0;
    public int minDurationSec= 0;

    public int clickModeCode = 0;
    public int fillMode = 0;
    public int fillFlag = 0;

    /**
     * Every items list starts empty rather than null, so readers can iterate without a null check
     * unless a caller replaces the list.
     */
    public List itemsP = new ArrayList();
    public List itemsQ = new ArrayList();
    public List itemsR = new ArrayList();
    public List itemsS = new ArrayList();
    public List itemsT = new ArrayList();
    public List itemsU = new ArrayList();
    public List itemsV = new ArrayList();
    public List itemsW = new ArrayList();
    public List itemsX = new ArrayList();
    public List itemsY = new ArrayList();
    public List itemsZ = new ArrayList();

    public List itemsA = new ArrayList();
    public List itemsB = new ArrayList();
    public List itemsC = new ArrayList();
    public List itemsD = new ArrayList();
    public List itemsE = new ArrayList();
    public List itemsF = new ArrayList();
    public List itemsG = new ArrayList();
    public List itemsH = new ArrayList();
    public List itemsI = new ArrayList();
    public List itemsJ = new ArrayList();
    public List itemsK = new ArrayList();
    public List itemsL = new ArrayList();
    public List itemsM = new ArrayList();
    public List itemsN = new ArrayList();

    public String groupKey = "";
    public int groupIndex = 1;
    public String styleName = "normal";

    public int bannerMode;
    public int displayCount;
    public String fillText = "";
    public String summary = "";
    public String extraInfo = "";

    public String extraTrack = "";
    public String protocol = "2";
    public String extraA = "";
    public int ttlSeconds = 1800;

    /**
     * Each sentinel starts at -999 rather than 0, so a zero set by a caller can be told apart from
     * a value never set.
     */
    public int sentinelA = -999;
    public int sentinelB = -999;
    public int sentinelC = -999;
    public int sentinelD = -999;
    public int sentinelE = -999;
    public int sentinelF = -999;
    public int sentinelG = -999;
    public int sentinelH = -999;
    public int sentinelI = -999;
    public int sentinelJ = -999;
    public int sentinelK = -999;

    public int flagA = 0;
    public int flagB = 0;
    public int flagC = 0;
    public int flagD = 1;
    public int flagE = 0;
    public int flagF = 1;
    public int flagG = 1;
    public int flagH = 1;
    public int flagI = 0;
    public boolean enabledFlag = true;
    public int flagK = 0;
    public int flagL = 0;
    public int dailyCap;
    public int minShow;

    /**
     * Only the value 1 counts as skippable; 0, 2 or any other code returns false.
     */
    public boolean isSkippable(){
        return skippable == 1;
    }

    public int getMinDuration(){
        return minDurationSec;
    }

    public int getWidth() {
        return width;
    }

    /**
     * getPrice is already clamped at zero, so this extra Math.max leaves the value unchanged; a
     * minDuration of -5 gives 0 from both.
     */
    public int getMaxPrice(){
        return Math.max(0,getPrice());
    }

    public int getHeight() {
        return height;
    }

    /**
     * Delegates to getBidPrice, so the result comes from minDuration, not from the price field.
     */
    public int getPrice(){
       return getBidPrice();
    }


    public int height;


    public enum AnimationType {
        NORMAL,
        SHAKE,
        SLIDE
    }

    public AnimationType animationType = AnimationType.NORMAL;

    public Extras extras;

    public static class Extras implements Serializable{
        public String first = "";
        public String second = "";
        public String third = "";
        public String fourth = "";
    }
    public int maxScale = 100;

    public String versionA = "1";
    public String versionB = "2";

    public int modeA = 1;
    public int modeB = 1;

    /**
     * Maps the stored clickModeCode through PlayMode.fromCode on every call; nothing is cached.
     */
    public PlayMode getPlayMode(){
        return PlayMode.fromCode(this.clickModeCode);
    }


    public CameraPlayer getPosition() {
        return position == null ? CameraPlayer.FLOAT_TOP_RIGHT : position;
    }

    /**
     * Clamps minDuration at zero: 30 stays 30, and -1 becomes 0.
     */
    public int getBidPrice(){
        return Math.max(0, this.minDuration);
    }

    public int getDuration(){
        return durationSec;
    }


    public int cacheLimit;

    public long createdAt = 0L;

    public int bannerType;

    public int pageCount;

    private boolean validated = false;

    /**
     * Recomputes validated, which is true only when all five conditions hold: DeviceManager does
     * not block the mediaType, packageName and skipFlag triple; clickFlag is 1; packageName is
     * non-empty; showCount is strictly above minDuration; and EventManager's state is 1. With
     * showCount 3 and minDuration 3 the flag becomes false. The && chain short-circuits, so
     * DeviceManager is always queried, but the later checks stop at the first failure.
     */
    public void checkValid() {
        validated = !DeviceManager.getInstance().isBlocked(mediaType,packageName,skipFlag) && clickFlag == 1 && !TextUtils.isEmpty(packageName) && showCount > minDuration && EventManager.getEventState() == 1;
    }

    public int minDuration;
    public int priority;

    public int slotCount;

    /**
     * A null advertiserType returns false, as does any value other than exactly "A".
     */
    public boolean isAdvertiser() {
        if (advertiserType != null) {
            return "A".equals(advertiserType);
        }
        return false;
    }

    private boolean flagged = false;

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * TextUtils.equals accepts null, so setFlag(null) clears the flag instead of throwing.
     */
    public void setFlag(String value) {
        flagged = TextUtils.equals(value, "A");
    }

    /**
     * isTypeA and isTypeAOnly apply the same test, comparing typeCode to "A", with null giving
     * false.
     */
    public boolean isTypeA(){
        return TextUtils.equals("A", typeCode);
    }


    public boolean isTypeAOnly() {
        return TextUtils.equals(this.typeCode, "A");
    }

    /**
     * Requires both typeCode "A" and a height of exactly 8; isTypeATwo below is the same test with
     * height 2.
     */
    public boolean isTypeAEight(){
        return "A".equals(this.typeCode) && this.height == 8;
    }

    /**
     * Returns the result of the last checkValid call; it is false if checkValid never ran and
     * stays stale if fields change afterwards.
     */
    public boolean isValidated() {
        return validated;
    }


    public boolean isTypeATwo(){
        return "A".equals(this.typeCode) && this.height == 2;
    }

    public String advertiserType;


    public int retries;

    public long expireAt;

    public String targetUrl;

    public long updatedAt;

    public int cutoff;

    public int retryLimit;

    public int showCount;

    public int flags;

    @Override
    public String toString() {
        // Prints the derived price from getPrice, which reflects minDuration.
        return "AdSource{" +
                "adv_id=" + advId +
                ", req_id='" + requestId + '\'' +
                ", price=" + getPrice() +
                '}';
    }

    public long lastShownAt;

    public int maxCount;

    public int frameIndex;

    public String defaultTitle = "广告";
    public String defaultIcon = "";


    /**
     * The code is converted once here through CameraPlayer.fromCode, and the raw int is not kept.
     */
    public void setPosition(int code){
        this.position = CameraPlayer.fromCode(code);
    }

    public long cachedAt;

    /**
     * Writes the public price field, which neither getBidPrice nor getPrice reads.
     */
    public void setBidPrice(int bidPrice) {
        this.price = bidPrice;
    }
}
