/*
 * Turns one server configuration JSON object into typed settings. Flat flags are copied into
 * public fields, and nested blocks are handed to the JsonBaseModel subclasses in this package.
 * Many values are also written to SecurePreferences, to one static field of AntsApplication and to
 * the cloud manager, so other code can read them without this object. Both constructors end in
 * applyConfig, so building an AppConfig always has those side effects, and each new instance
 * overwrites what the previous one stored. Missing keys fall back to the defaults passed to the
 * opt getters, which match the field initializers except where noted.
 */
package app.config;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.util.DownloadAacManager;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import org.json.JSONObject;

public class AppConfig {
    public int bindSwitch;
    public int disableNonMiNewAccount;
    public int disableNonMiBind;
    public AppUpgradeConfig upgradeConfig;
    public HelpVideoConfig helpVideoConfig;
    public AdAnimationConfig adAnimationConfig;
    public boolean homepageLive = false;
    public boolean homeTheme = false;
    public boolean batchOpen = false;
    public P2pResolutionConfig p2pResolutionConfig;
    public GestureVideoConfig gestureVideoConfig;
    public CloudImageList cloudStorageConfig;
    public int weixinFlag = 1;
    public AdsConfig serverConfig;
    public AdCardConfig adCardConfig;
    public boolean vxPayFlag = true;
    public boolean zfbPayFlag = true;
    public boolean vxOnePayFlag = true;
    public boolean zfbOnePayFlag = true;
    public boolean vxAutoRenewPayFlag = true;
    public boolean zfbAutoRenewPayFlag = true;
    public int adIntervalTime = 180;
    public boolean premiumUser;
    public int sdToSevenDay = 0;
    public int reservedIntE = 0;
    public int reservedIntF = 0;
    public int liveCloudNormal = 0;
    public int reservedIntH = 0;
    public int reservedIntI = 0;
    public int bindFreeTrialAlarm = 0;

    public int unpaidNearExpireRemind = 0;
    public MarketActivitiesConfig marketActivitiesConfig;
    public int customerService = 0;
    public int repurchTag = 0;
    public int adFree = 0;
    public int deviceShareByOrder = 0;
    public int shareRateImprove = 0;
    public GiftPackConfig giftPackConfig;
    public UserAgreementConfig userAgreementConfig;
    public ProductPagesConfig productPagesConfig;
    public PrivilegePagesConfig privilegePagesConfig;
    public int cloudServiceUpgrade = 0;
    public int cloudAlarmAiDetection = 0;
    public int adScreenTimeoutThreshold = 0;

    /**
     * Starts as an empty object so that a failed parse or a null argument still leaves applyConfig
     * something to read, giving every field its default.
     */
    public JSONObject json = new JSONObject();

    /**
     * Any parse exception is swallowed and the empty object from the field initializer is kept.
     * applyConfig still runs, so a malformed payload writes default values into the stored
     * preferences rather than failing.
     */
    public AppConfig(String jsonStr) {
        try {
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
        }
        applyConfig();
    }

    /**
     * A null object keeps the empty default. A non-null one is assigned by reference, so later
     * changes to it show through json and toString.
     */
    public AppConfig(JSONObject jsonObject) {
        if (jsonObject != null) {
            json = jsonObject;
        }
        applyConfig();
    }

    /**
     * Reads any top-level key on demand, including ones applyConfig ignores. optLong gives 0 when
     * the key is absent or its value cannot be turned into a number, so a real 0 cannot be told
     * apart from a missing key.
     */
    public long getLong(String key) {
        if (json != null) {
            return json.optLong(key, 0);
        } else {
            return 0;
        }
    }

    /**
     * Every nested block is built even when its key is absent, in which case optJSONObject passes
     * null to that block's constructor. The writes below are independent of each other except in
     * the drive-away block, which must read the old stored URL before overwriting it. The method
     * is final, so subclasses cannot change what the constructors run.
     */
    public final void applyConfig() {
        bindSwitch = json.optInt("bindSwitch", 0);
        disableNonMiNewAccount = json.optInt("disableNonMiNewAccount", 0);
        disableNonMiBind = json.optInt("disableNonMiBind", 0);
        weixinFlag = json.optInt("weixinFlag", 1);
        upgradeConfig = new AppUpgradeConfig(json.optJSONObject("androidUpgrate"));
        helpVideoConfig = new HelpVideoConfig(json.optJSONObject("help_video"));
        adCardConfig = new AdCardConfig(json.optJSONObject("ad_card"));
        adAnimationConfig = new AdAnimationConfig(json.optJSONObject("ad_animation"));
        cloudStorageConfig = new CloudImageList(json.optJSONObject("cloud_storage"));
        gestureVideoConfig = new GestureVideoConfig(json.optJSONObject("gesture_video"));
        p2pResolutionConfig = new P2pResolutionConfig(json.optJSONObject("p2p_resolution"));
        marketActivitiesConfig = new MarketActivitiesConfig(json.optJSONObject("prom_activities"));
        giftPackConfig = new GiftPackConfig(json.optJSONObject("giftpack"));
        userAgreementConfig = new UserAgreementConfig(json.optJSONObject("userAgreement"));
        productPagesConfig = new ProductPagesConfig(json.optJSONObject("h5productpages"));
        privilegePagesConfig = new PrivilegePagesConfig(json.optJSONObject("csprivilegepages"));
        premiumUser = json.optBoolean("premium_user", false);

        homepageLive = json.optBoolean("homepageLive", false);
        homeTheme = json.optBoolean("homeTheme", false);
        batchOpen = json.optBoolean("batchOpen", false);
        AntsLog.d("ConfigJson", "-----------------------------homepageLive = " + homepageLive);
        AntsLog.d("ConfigJson", "-----------------------------homeTheme = " + homeTheme);
        AntsLog.d("ConfigJson", "-----------------------------batchOpen = " + batchOpen);

        vxPayFlag = json.optBoolean("vxPayFlag", true);
        zfbPayFlag = json.optBoolean("zfbPayFlag", true);
        AntsLog.d("ConfigJson", "-----------------------------wechatPay = " + vxPayFlag);
        AntsLog.d("ConfigJson", "-----------------------------aliPay = " + zfbPayFlag);

        vxOnePayFlag = json.optBoolean("vxOnePayFlag", true);
        // The one-time and auto-renew payment switches are mirrored into SecurePreferences, while
        // the two general pay flags above stay only in fields.
        SecurePreferences.getDefault().putBoolean("CONFIG_WECHAT_ONE_PAY", vxOnePayFlag);
        AntsLog.d("ConfigJson", "-----------------------------wechatOnePay = " + vxOnePayFlag);
        zfbOnePayFlag = json.optBoolean("zfbOnePayFlag", true);
        SecurePreferences.getDefault().putBoolean("CONFIG_ALI_ONE_PAY", zfbOnePayFlag);
        AntsLog.d("ConfigJson", "-----------------------------aliOnePay = " + zfbOnePayFlag);

        vxAutoRenewPayFlag = json.optBoolean("vxAutoRenewPayFlag", true);
        SecurePreferences.getDefault().putBoolean("CONFIG_WECHAT_AUTO_RENEW_PAY", vxAutoRenewPayFlag);
        AntsLog.d("ConfigJson", "-----------------------------wechatAutoRenewPay = " + vxAutoRenewPayFlag);
        zfbAutoRenewPayFlag = json.optBoolean("zfbAutoRenewPayFlag", true);
        SecurePreferences.getDefault().putBoolean("CONFIG_ALI_AUTO_RENEW_PAY", zfbAutoRenewPayFlag);
        AntsLog.d("ConfigJson", "-----------------------------aliAutoRenewPay = " + zfbAutoRenewPayFlag);


        // The interval is in seconds and is published in milliseconds as a process-wide static, so
        // the default 180 becomes 180000. Multiplying by 1000L keeps the product in long
        // arithmetic, so large values do not wrap as an int would.
        adIntervalTime = json.optInt("ad_interval_time", 180);
        AntsApplication.RESTING_TIME = adIntervalTime * 1000L;
        AntsLog.d("ConfigJson", "--------------------ad---------ad_interval_time = " + adIntervalTime);

        sdToSevenDay = json.optInt("sdToSevenDay", 0);
        AntsLog.d("ConfigJson", "--------------------payment---------sdToSevenDay = " + sdToSevenDay);
        SecurePreferences.getDefault().putInt("PAGE_SDTOSEVENDAY", sdToSevenDay);

        // Stored as the raw int, unlike the flags that follow.
        int orderHideFreeTrialProduct = json.optInt("orderHideFreeTrialProduct", 0);
        SecurePreferences.getDefault().putInt("PAGE_SHOWFREETRIAL", orderHideFreeTrialProduct);

        // From here on, int flags are stored as booleans that are true only for exactly 1. Any
        // other value, such as 2 or -1, is saved as false.
        bindFreeTrialAlarm = json.optInt("bindFreeTrialAlarm", 0);
        SecurePreferences.getDefault().putBoolean("PAGE_FREE_ALERT", bindFreeTrialAlarm == 1);

        liveCloudNormal = json.optInt("liveCloudNormal", 0);
        SecurePreferences.getDefault().putBoolean("PAGE_liveCloudNormal", liveCloudNormal == 1);

        unpaidNearExpireRemind = json.optInt("unpaidNearExpireRemind", 0);
        SecurePreferences.getDefault().putBoolean("PREF_KEY_UNPAID_ADVENT_REMIND", unpaidNearExpireRemind == 1);

        customerService = json.optInt("customerService", 0);
        SecurePreferences.getDefault().putBoolean("PREF_KEY_CUSTOMER_SERVICE", customerService == 1);

        repurchTag = json.optInt("repurchTag", 0);
        SecurePreferences.getDefault().putBoolean("PREF_KEY_REPURCHASE_TAG", repurchTag == 1);

        adFree = json.optInt("adFree", 0);
        SecurePreferences.getDefault().putBoolean("PREF_KEY_NO_AD_FLAG", adFree == 1);

        cloudAlarmAiDetection = json.optInt("cloudAlarmAIDetection", 0);
        SecurePreferences.getDefault().putBoolean("PREF_KEY_CLOUD_ALARM_AI_DETECTION", cloudAlarmAiDetection == 1);

        // Kept as a raw int. When the key is absent, 8000 is both assigned and stored, not the
        // field's initial 0.
        adScreenTimeoutThreshold = json.optInt("androidAdScreenTimeoutThreshold", 8000);
        SecurePreferences.getDefault().putInt("PREF_KEY_SPLASH_DURATION", adScreenTimeoutThreshold);

        deviceShareByOrder = json.optInt("deviceShareByOrder", 0);
        SecurePreferences.getDefault().putBoolean("PREF_KEY_DEVICE_SHARE_BY_ORDER", deviceShareByOrder == 1);

        shareRateImprove = json.optInt("share_rate_improve", 0);
        SecurePreferences.getDefault().putBoolean("PREF_KEY_DEVICE_SHARE_BY_ORDER_TIME", shareRateImprove == 1);

        cloudServiceUpgrade = json.optInt("cloudServiceUpgrade", 0);
        SecurePreferences.getDefault().putBoolean("PREF_KEY_CLOUD_SERVICE_UPGRADE", cloudServiceUpgrade == 1);

        // optString without a default yields an empty string for a missing key, so the preference
        // is overwritten with an empty value rather than left at its earlier one.
        String nonLACountries = json.optString("nonLACountries");
        SecurePreferences.getDefault().putString("PREF_KEY_NON_LA_COUNTRIES", nonLACountries);

        String vipDeviceCountry = json.optString("vipNoDeviceRegionLimit");
        SecurePreferences.getDefault().putString("PREF_KEY_VIP_DEVICE_COUNTRY", vipDeviceCountry);
        // The region value also goes straight to the cloud manager, so it takes effect there
        // without the preference being read back.
        CloudManager.getDefaultInstance().setVipDeviceCountry(vipDeviceCountry);

        //小熊离开
        String driveBearAwayUrl = json.optString("driveaWayBearsAccUrl", "");
        // Both stored values are read before the URL is overwritten below. Moving that putString
        // above this line would make the old and new URLs always equal and hide a changed URL.
        String oldDriveBearAwayUrl = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_DRIVE_BEAR_AWAY", "");
        String oldAacPath = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_DRIVE_BEAR_AWAY_AAC_PATH", "");
        // A download starts when no URL or no AAC path was stored yet, or when the URL changed.
        // For example, with "a" and a path stored, a new "a" skips the download and a new "b"
        // starts it.
        if (oldDriveBearAwayUrl.isEmpty() || oldAacPath.isEmpty() || !oldDriveBearAwayUrl.equals(driveBearAwayUrl)) {
            DownloadAacManager.Companion.getInstance().startDownload(AntsApplication.getAntsApplication(), driveBearAwayUrl);
        }
        // Only the URL is saved here; the AAC path key is read above but not written in this
        // method.
        SecurePreferences.getDefault().putString("PREF_KEY_DRIVE_BEAR_AWAY", driveBearAwayUrl);

        // Stored as given, and a missing key stores an empty string.
        String FallNumber = json.optString("fallNumber", "");
        SecurePreferences.getDefault().putString("FALL_NUMBER", FallNumber);


    }

    @Override
    public String toString() {
        // Returns the whole object applyConfig read, including keys it never uses, or "{}" when
        // parsing failed.
        return json.toString();
    }
}
