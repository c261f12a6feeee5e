/*
 * Reads and writes app-wide feature flags and cached config payloads in the default
 * SecurePreferences store. It combines stored values with the server region from CountryManager,
 * device lookups from DevicesManager, cloud state from CloudManager and account data from
 * AccountManager. Most getters read preferences on every call, so a setter's write shows on the
 * next read. A few answers come from static fields instead: newMainHome must be refreshed by
 * refreshNewMainConfig, and the two alert-service flags by loadAlertServiceFlags or
 * resetAlertServiceFlags. Config objects are stored as their toString text and rebuilt by passing
 * that text back to their constructors, and loadConfigJson spreads one server JSON object across
 * several of these keys.
 */
package app.config;

import android.text.TextUtils;
import android.util.Log;

import app.billing.BillingManager;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.manager.UnderViewManager;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.ThemeIconUtil;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import event.HomeConfigChangedEvent;
import eventbus.RxBus;
import app.log.LogKt;

import org.json.JSONObject;

/**
 * Every member is static, so all callers in a process share one set of in-memory flags and one
 * preference store.
 */
public class AppConfig2 {

    public static boolean defaultEnabled = true;

    /** Whether ads may show; CountryManager sets it when it applies the server region. */
    public static boolean adsEnabled;

    /**
     * Falls back to false when the key was never written; setUserSettingStatistic writes the same
     * key.
     */
    public static boolean isUserSettingStatistic() {
        return SecurePreferences.getDefault().getBooleanWithDefault("isUserSettingStatistic", false);
    }

    public static boolean isFreeTrialButtonShown() {
        // Simulated builds read a separate key, so the free-trial button can be on for one kind of
        // build and off for the other.
        String freeTrialButtonKey = PlatformUtils.isSimulated() ? "PREF_KEY_FREE_TRAIL_BTN_YI_SMART" : "PREF_KEY_FREE_TRAIL_BTN";
        // All six conditions must hold, checked left to right; on a China server the method
        // returns false before preferences, cloud state or billing are consulted.
        return (!CountryManager.isChinaServer() &&
                SecurePreferences.getDefault().getBooleanWithDefault(freeTrialButtonKey, false) &&
                !CloudManager.getDefaultInstance().isPaused() &&
                !CloudManager.getDefaultInstance().isFaceEnabled() &&
                BillingManager.instance.isNewUser() &&
                !BillingManager.instance.isIndianRupee());
    }

    public static int getTestUrlSwitch() {
        return SecurePreferences.getDefault().getInt("TEST_URL_SWITCH");
    }

    public static boolean isFreeTrialPageShown() {
        // Stored as an int, and only exactly 1 counts: the default 0, or any other value such as
        // 2, gives false.
        return (SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1);
    }

    public static UserAgreementConfig getAdsAlertConfig() {
        // Reads ADS_ALERT_JSON_STRING, which setAdsAlertConfig writes; getAdsAlertJson uses
        // ADS_ALERT_JSON_KEY, so the two ad-alert payloads are kept apart.
        return new UserAgreementConfig(SecurePreferences.getDefault().getString("ADS_ALERT_JSON_STRING"));
    }

    public static boolean isHardwareProductEnabled() {
        return !CountryManager.isChinaServer() && SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_HARDWARE_PRODUCT", false);
    }

    public static boolean isWechatAutoRenewPayEnabled() {
        // The payment switches default to true, so a payment method stays available until config
        // stores false, unlike most feature flags here, which default to false.
        return SecurePreferences.getDefault().getBooleanWithDefault("CONFIG_WECHAT_AUTO_RENEW_PAY", true);
    }

    public static boolean isVipUser() {
        // The answer depends on the server region alone; no account or billing state is read.
        return CountryManager.isChinaServer();
    }

    public static boolean isWechatOnePayEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("CONFIG_WECHAT_ONE_PAY", true);
    }

    public static boolean isHighlightBlurDisabled() {
        // Inverted: while PREF_KEY_HIGHLIGHT_BLUR is absent or false, this returns true, so blur
        // stays disabled until the key is set to true.
        return !SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_HIGHLIGHT_BLUR", false);
    }

    public static boolean isWechatPayEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("CONFIG_WECHAT_PAY", true);
    }

    public static boolean isHomepageV2Enabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_HOMEPAGE_V2", false);
    }

    public static boolean isFeatureEnabled() {
        return true;
    }

    public static boolean isRegularUser() {
        // Needs a non-empty email, a user type other than "9" or "20", and an email without the
        // listed domain text. TextUtils.isEmpty comes first, so a null email yields false before
        // contains is reached.
        return !TextUtils.isEmpty(AccountManager.getInstance().getUser().getUserEmail()) &&
                !AccountManager.getInstance().getUser().getUserType().equals("9") &&
                !AccountManager.getInstance().getUser().getUserType().equals("20") &&
                !AccountManager.getInstance().getUser().getUserEmail().contains("camera-vendor.example");
    }

    public static boolean isLaBindingShown() {
        // On an EU server only the EU binding flag decides, and PREF_KEY_SHOW_LA_BINDING is
        // ignored.
        if (CountryManager.isEuServer()) {
            return isNlaEuBindingEnabled();
        }
        // Read before the region branch but used only on the US path.
        boolean laBindingConfig = SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_LA_BINDING", false);
        // On a US server, a user whose country is in the comma list gets the EU binding flag
        // instead. Example: a list of "CA, MX" and country "mx" splits to "CA" and " MX"; trim and
        // equalsIgnoreCase match "MX", so isNlaEuBindingEnabled decides.
        if (CountryManager.isUsaServer()) {
            // 检查用户国家是否在非LA国家列表中
            String nonLaCountries = SecurePreferences.getDefault().getString("PREF_KEY_NON_LA_COUNTRIES");
            String country = AccountManager.getInstance().getUser().getCountry();
            // An empty list or an empty country skips the match and falls through to
            // laBindingConfig.
            if (!TextUtils.isEmpty(nonLaCountries) && !TextUtils.isEmpty(country)) {
                String[] countries = nonLaCountries.split(",");
                if (countries != null && countries.length > 0) {
                    for (String nonLaCountry : countries) {
                        if (country.equalsIgnoreCase(nonLaCountry.trim())) {
                            return isNlaEuBindingEnabled();
                        }
                    }
                }
            }
        } else {
            // Any region other than EU and US never shows LA binding.
            return false;
        }
        // Reached only on a US server when the user's country matched no list entry.
        return laBindingConfig;
    }

    public static boolean isGooglePayGuideEnabled() {
        // Excluded on both China and SEA servers before the stored flag is read.
        return !CountryManager.isChinaServer() && !CountryManager.isSeaServer() &&
                SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_GIDE_GOOGLE_PAY", false);
    }

    public static boolean isLimitBvaEntranceEnabled() {
        return !CountryManager.isChinaServer() &&
                SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_LIMIT_BVA_ENTRANCE", false);
    }

    public static boolean isHomeBatchOpen() {
        return SecurePreferences.getDefault().getBooleanWithDefault("CONFIG_HOME_BATCHOPEN", false);
    }

    /**
     * Copies the stored validity flags into the static fields, with true when a key is absent.
     * isAiHousekeeperEnabled reads the fields, not preferences, so stored changes reach it only
     * after this runs.
     */
    public static void loadAlertServiceFlags() {
        aiAlertServiceValid = SecurePreferences.getDefault().getBooleanWithDefault("HAS_VALID_AI_ALERT_SERVICE", true);
        bvaAlertServiceValid = SecurePreferences.getDefault().getBooleanWithDefault("HAS_VALID_BVA_ALERT_SERVICE", true);
    }

    /**
     * Starts true, and isAiHousekeeperEnabled needs both flags false, so the housekeeper entry
     * stays hidden until loaded values say otherwise.
     */
    public static boolean aiAlertServiceValid = true;

    public static boolean bvaAlertServiceValid = true;

    public static boolean isLiveToBuyEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_LIVE_TO_BUY", false);
    }

    public static void setAdAnimationJson(AdAnimationConfig json) {
        // getAdAnimationJson rebuilds the object by passing this stored text to the
        // AdAnimationConfig constructor, so the round trip relies on toString producing text that
        // constructor reads; the other config setters and getters follow the same pattern.
        SecurePreferences.getDefault().putString("AD_ANIMATION_JSON", json.toString());
    }

    public static boolean isLiveLimitEnabled() {
        // Both the stored flag and CloudManager's isNotRestricted must be true; the flag is
        // checked first, so cloud state is not queried while the flag is off.
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_LIVE_LIMIT", false) && CloudManager.getDefaultInstance().isNotRestricted();
    }

    public static void setAdAnimationPic(String pic) {
        SecurePreferences.getDefault().putString("AD_ANIMATION_PIC", pic);
    }

    public static boolean isLiveLimitTipEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_LIVE_LIMIT_TIP", false);
    }

    public static void setAdCardJson(AdCardConfig json) {
        SecurePreferences.getDefault().putString("AD_CARD_JSON", json.toString());
    }

    public static boolean shouldShowAiBanner() {
        return true;
    }

    public static boolean isMainAiEnabled() {
        return !CountryManager.isChinaServer() && SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_MAIN_AI", false);
    }

    /**
     * Read here only by isPendingAlertShown; no method in this class changes it.
     */
    public static boolean hasPendingAlert = false;

    public static void setAdCardPic(String pic) {
        SecurePreferences.getDefault().putString("AD_CARD_PIC", pic);
    }

    public static boolean isNewMainHomeActive() {
        // Reads the cached field without reloading preferences, and under-view mode hides the new
        // home even when the field is true.
        return newMainHome && !UnderViewManager.INSTANCE.isUnderView();
    }

    /**
     * Returned as is by isPromoActive; no method in this class sets it.
     */
    public static boolean promoActive = false;

    public static void setAdsJson(AdsConfig json) {
        SecurePreferences.getDefault().putString("ADS_JSON", json.toString());
    }

    public static boolean isNlaEuBindingEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_NLA_EU_BINDING", false);
    }

    public static void setAdsAlertJson(AdsAlertConfig json) {
        // Uses ADS_ALERT_JSON_KEY, the key getAdsAlertJson reads.
        SecurePreferences.getDefault().putString("ADS_ALERT_JSON_KEY", json.toString());
    }

    public static boolean isNoAdPlanEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_NO_AD_PLAN", false);
    }

    public static void setAdsAlertPic(String pic) {
        SecurePreferences.getDefault().putString("ADS_ALERT_PIC_KEY", pic);
    }

    public static boolean isCustomEntranceEnabled() {
        return !CountryManager.isChinaServer() && SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CUSTOM_ENTRANCE", false);
    }

    public static boolean isPlaySkipEnabled() {
        // Either the play-skip key or the live-skip key is enough to enable skipping.
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_PLAY_SKIP", false) || SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_LIVE_SKIP", false);
    }

    public static void setAdsPic(String pic) {
        SecurePreferences.getDefault().putString("ADS_PIC", pic);
    }

    public static boolean isRepurchaseTagEnabled() {
        return !CountryManager.isChinaServer() && SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_REPURCHASE_TAG", false);
    }

    /** setAliPay under the name AppUpgradeManager uses. */
    public static void setAliPayEnabled(boolean payOpen) {
        // Delegates, so the logging and the CONFIG_ALI_PAY write come from setAliPay.
        setAliPay(payOpen);
    }

    public static void setAliPay(boolean payOpen) {
        Log.d("ConfigJson", "-----------------------------setAliPay : payOpen = " + payOpen);
        // isAliPayEnabled reads this key and defaults to true when it is absent.
        SecurePreferences.getDefault().putBoolean("CONFIG_ALI_PAY", payOpen);
    }

    public static boolean isFeatureAvailable() {
        return false;
    }

    public static boolean isWebPaymentBannerEnabled() {
        return !CountryManager.isChinaServer() && SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_WEB_PAYMENT_BANNER", false);
    }

    public static void loadConfigJson(JSONObject json) {
        // A null object is ignored, leaving every previously stored config in place.
        if (json != null) {
            AppConfig config = new AppConfig(json);
            // The full config is stored first, then each sub-config under its own key, so getters
            // such as getProductPages or getP2pResolutionJson read their part without parsing the
            // whole config.
            setConfigJson(config);
            setP2pResolutionJson(config.p2pResolutionConfig);
            setProductPages(config.productPagesConfig);
            setPrivilegePage(config.privilegePagesConfig);
            // Writes CONFIG_HOMEPAGELIVE directly and posts no HomeConfigChangedEvent, unlike
            // setHomeBatchOpen and setHomeTheme.
            setHomepageLive(config.homepageLive);
        }
    }

    /**
     * Written only by refreshNewMainConfig and read by isNewMainHomeActive.
     */
    public static boolean newMainHome = false;

    public static boolean isSdFreeTrialHookShown(String uid) {
        // Null for an unknown uid; the null check inside the return then yields false.
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        // Requires a non-China server, the stored flag, a known device without SIM-card support,
        // and a device owned by the current user.
        return (!CountryManager.isChinaServer() &&
                SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_SD_FREETRIAL_HOOK", false) &&
                deviceInfo != null &&
                !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) &&
                deviceInfo.isMyDevice());
    }

    public static void setHomeBatchOpen(boolean b) {
        SecurePreferences.getDefault().putBoolean("CONFIG_HOME_BATCHOPEN", b);
        // Posted after the write, so listeners that re-read the flag on this event see the new
        // value.
        RxBus.getInstance().post(new HomeConfigChangedEvent());
    }

    public static boolean isSdNoVideoHookShown(String uid) {
        // A device with cloud service that is both in service and bound never shows the hook,
        // whatever the flag says.
        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
        if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind()) {
            return false;
        }
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        // Otherwise applies the same checks as the SD free-trial hook, except that it requires
        // canBuyCloudServiceOversea in place of ownership.
        return (!CountryManager.isChinaServer() &&
                SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_SD_NO_VIDEO_HOOK", false) &&
                deviceInfo != null &&
                !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) &&
                deviceInfo.canBuyCloudServiceOversea());
    }

    public static void setCloudStorageJson(CloudImageList json) {
        SecurePreferences.getDefault().putString("CLOUD_STORAGE_JSON", json.toString());
    }

    public static boolean isSdStatusTipShown(String uid) {
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        if (deviceInfo == null) {
            // 未获取到设备信息时不屏蔽
            return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_SD_STATUS_TIP", false);
        }
        // With a known device, the flag also needs canBuyCloudServiceAll and no SIM-card support;
        // no server-region check applies on either path.
        return (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_SD_STATUS_TIP", false) &&
                deviceInfo.canBuyCloudServiceAll() &&
                !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport));
    }

    public static void setCloudStoragePic(int index, String pic) {
        // The index is appended to the key: index 2 writes "CLOUD_STORAGE_PIC_KEY2", so
        // getCloudStoragePic must be called with the same index.
        SecurePreferences.getDefault().putString("CLOUD_STORAGE_PIC_KEY" + index, pic);
    }

    public static boolean isDeviceShareByOrderTime() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_DEVICE_SHARE_BY_ORDER_TIME", false);
    }

    public static void setCloudStorageInternationalPrice(String priceLink) {
        SecurePreferences.getDefault().putString("CLOUD_STORAGE_INTERNATIONAL_PRICE_KEY", priceLink);
    }

    public static boolean isShopEntranceEnabled() {
        // Hidden on a China server, in the app that isKanmiApp reports, and in simulated builds,
        // whatever the stored flag.
        return !CountryManager.isChinaServer() && !FakeManager.INSTANCE.isKanmiApp() && !PlatformUtils.isSimulated()
                && SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOP_ENTRANCE", false);
    }

    public static void setConfigJson(AppConfig json) {
        // Both overloads write CONFIG_JSON, and getConfigJson parses whatever was stored last.
        SecurePreferences.getDefault().putString("CONFIG_JSON", json.toString());
    }

    /** Stores the config text as given; "" clears it. */
    public static void setConfigJson(String json) {
        SecurePreferences.getDefault().putString("CONFIG_JSON", json);
    }

    public static boolean isWebPaymentV2UserTag() {
        // isRegularUser reads account data and comes last, so it is evaluated only after the
        // region and flag checks pass.
        return !CountryManager.isChinaServer() && SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_WEB_PAYMENT_V2_USER_TAG", false) && isRegularUser();
    }

    public static void setFirmwareUpdateManualPath(String path) {
        SecurePreferences.getDefault().putString("FIRMWARE_UPDATE_MANUAL_PATH_KEY", path);
    }

    public static boolean isAiHousekeeperEnabled() {
        // Needs both alert-service fields false, which happens only after loadAlertServiceFlags
        // loads false for both. It also requires a non-China server, not isKanmiApp, the stored
        // flag, and not under-view mode.
        return !CountryManager.isChinaServer() && !aiAlertServiceValid && !bvaAlertServiceValid && !FakeManager.INSTANCE.isKanmiApp() &&
                SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_AI_HOUSEKEEPER", false) && !UnderViewManager.INSTANCE.isUnderView();
    }

    public static void setHomepageLive(boolean b) {
        SecurePreferences.getDefault().putBoolean("CONFIG_HOMEPAGELIVE", b);
    }

    public static boolean isCloudBindLimited() {
        return !CountryManager.isChinaServer() &&
                SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLOUD_BIND_LIMIT", false);
    }

    public static void resetAlertServiceFlags() {
        // Restores the defaults, which hide the AI housekeeper until the next load.
        aiAlertServiceValid = true;
        bvaAlertServiceValid = true;
    }

    public static void setHomeTheme(boolean b) {
        SecurePreferences.getDefault().putBoolean("CONFIG_HOME_THEME", b);
        // Theme icon state is cleared before the event is posted, so handlers reacting to it start
        // from cleared icon state.
        ThemeIconUtil.clearState();
        RxBus.getInstance().post(new HomeConfigChangedEvent());
    }

    public static boolean isPhoneCameraEnabled() {
        // Also needs a global build; the region and under-view checks run first.
        return !CountryManager.isChinaServer() && !UnderViewManager.INSTANCE.isUnderView() && (PlatformUtils.isGlobalBuild() &&
                SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_PHONE_CAMERA", false));
    }

    public static String getAdAnimationPic() {
        return SecurePreferences.getDefault().getString("AD_ANIMATION_PIC");
    }

    public static boolean isAiMagicEnabled() {
        return !FakeManager.INSTANCE.isKanmiApp() && !CountryManager.isChinaServer() && SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_AI_MAGIC", false) && !UnderViewManager.INSTANCE.isUnderView();
    }

    public static void setLogSwitch(int logSwitch) {
        // isLogSwitchOn treats only the value 1 as on.
        SecurePreferences.getDefault().putInt("LOG_SWITCH", logSwitch);
    }

    public static boolean isPhoneCameraFhdEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_PHONE_CAMERA_FHD", false);
    }

    public static boolean isAlwaysEnabled() {
        return true;
    }

    public static AdAnimationConfig getAdAnimationJson() {
        return new AdAnimationConfig(SecurePreferences.getDefault().getString("AD_ANIMATION_JSON"));
    }

    public static void setP2pResolutionJson(P2pResolutionConfig json) {
        SecurePreferences.getDefault().putString("P2P_RESOLUTION_JSON", json.toString());
    }

    public static P2pResolutionConfig getP2pResolutionConfig() {
        // Reads the same P2P_RESOLUTION_JSON key as getP2pResolutionJson.
        return new P2pResolutionConfig(SecurePreferences.getDefault().getString("P2P_RESOLUTION_JSON"));
    }

    /**
     * Recomputes the in-memory newMainHome from stored preferences. It must run before
     * isNewMainHomeActive gives a current answer, because that getter only reads the field.
     */
    public static void refreshNewMainConfig() {
        LogKt.debugNonNull("before new main config = " + AppConfig2.newMainHome);
        // Reset first, so a stored mode other than 0 or 1 leaves the new home off.
        AppConfig2.newMainHome = false;
        // A missing key counts as mode 0. Example: with KEY_NEW_HOME_HIGHLIGHT true on a China
        // server, mode 0 gives false while mode 1 gives true.
        switch (SecurePreferences.getDefault().getIntWithDefault("PREF_KEY_NEW_HOME_PAGE", 0)) {
            case 0:// kanmi/中国 配置关闭，其它配置打开
                AppConfig2.newMainHome = (!CountryManager.isChinaServer() &&
                        !PlatformUtils.isSimulated() &&
                        !FakeManager.INSTANCE.isKanmiApp() &&
                        SecurePreferences.getDefault().getBooleanWithDefault("KEY_NEW_HOME_HIGHLIGHT", false));
                break;
            case 1: // 只根据KEY_NEW_HOME_HIGHLIGHT配置
                AppConfig2.newMainHome = SecurePreferences.getDefault().getBooleanWithDefault("KEY_NEW_HOME_HIGHLIGHT", false);
                break;
        }
        LogKt.debugNonNull("after new main config = " + AppConfig2.newMainHome);
    }

    public static AdCardConfig getAdCardJson() {
        return new AdCardConfig(SecurePreferences.getDefault().getString("AD_CARD_JSON"));
    }

    public static void setPrivilegePage(PrivilegePagesConfig json) {
        SecurePreferences.getDefault().putString("KEY_PRIVILEGE_PAGE", json.toString());
    }

    public static String getAdCardPic() {
        return SecurePreferences.getDefault().getString("AD_CARD_PIC");
    }

    public static void setProductPages(ProductPagesConfig json) {
        SecurePreferences.getDefault().putString("KEY_PRODUCT_PAGES", json.toString());
    }

    public static boolean isLogSwitchOn() {
        // Only exactly 1 is on; a stored 2, for example, counts as off.
        return getLogSwitch() == 1;
    }

    public static AdsConfig getAdsJson() {
        return new AdsConfig(SecurePreferences.getDefault().getString("ADS_JSON"));
    }

    public static void setUserSettingStatistic(boolean b) {
        SecurePreferences.getDefault().putBoolean("isUserSettingStatistic", b);
    }

    public static AdsAlertConfig getAdsAlertJson() {
        return new AdsAlertConfig(SecurePreferences.getDefault().getString("ADS_ALERT_JSON_KEY"));
    }

    public static void setAdsAlertConfig(UserAgreementConfig json) {
        SecurePreferences.getDefault().putString("ADS_ALERT_JSON_STRING", json.toString());
    }

    public static String getAdsAlertPic() {
        return SecurePreferences.getDefault().getString("ADS_ALERT_PIC_KEY");
    }

    public static void setWechatPay(boolean payOpen) {
        Log.d("ConfigJson", "-----------------------------setWechatPay : payOpen = " + payOpen);
        SecurePreferences.getDefault().putBoolean("CONFIG_WECHAT_PAY", payOpen);
    }

    public static String getAdsPic() {
        return SecurePreferences.getDefault().getString("ADS_PIC");
    }

    public static boolean isPromoActive() {
        return promoActive;
    }

    /** 1 while pro monitoring is on, as the dev asset config sets it (config.AppConfig.enabledTrueFlag). */
    public static int getFenraTiaState() {
        return config.AppConfig.enabledTrueFlag ? 1 : 0;
    }

    /** The 4G switch for devices without 4G of their own; no config of this build supplies one. */
    public static boolean fourGEnabled = false;

    public static boolean isFourGEnabled() {
        return fourGEnabled;
    }

    public static boolean isAliAutoRenewPayEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("CONFIG_ALI_AUTO_RENEW_PAY", true);
    }

    public static boolean isAiClawnEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_AI_CLAWN", false);
    }

    public static boolean isAliOnePayEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("CONFIG_ALI_ONE_PAY", true);
    }

    public static boolean isAiForCnEnabled() {
        // Unlike most flags here, this applies only on a China server.
        return CountryManager.isChinaServer() && SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_AI_FOR_CN", false);
    }

    public static boolean isAliPayEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("CONFIG_ALI_PAY", true);
    }

    public static boolean isAlertRiskLevelEnabled() {
        return !CountryManager.isChinaServer() && !PlatformUtils.isSimulated()
                && SecurePreferences.getDefault().getBooleanWithDefault("AB_KEY_ALERT_RISK_LEVEL", false);
    }

    public static CloudImageList getCloudStorageJson() {
        return new CloudImageList(SecurePreferences.getDefault().getString("CLOUD_STORAGE_JSON"));
    }

    public static boolean isAlert3Enabled() {
        return !CountryManager.isChinaServer() && SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_ALERT_3", false);
    }

    public static String getCloudStoragePic(int index) {
        return SecurePreferences.getDefault().getString("CLOUD_STORAGE_PIC_KEY" + index);
    }

    public static boolean isAlert6sBuyEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_ALERT_6S_BUY", false);
    }

    public static String getCloudStorageInternationalPrice() {
        return SecurePreferences.getDefault().getString("CLOUD_STORAGE_INTERNATIONAL_PRICE_KEY");
    }

    public static boolean isAlert6sNewEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_ALERT_6S_NEW", false);
    }

    public static AppConfig getConfigJson() {
        return new AppConfig(SecurePreferences.getDefault().getString("CONFIG_JSON"));
    }

    public static String getFallNumber() {
        // Returns an empty string, not null, when the key was never stored.
        return SecurePreferences.getDefault().getStringWithDefault("FALL_NUMBER", "");
    }

    public static boolean isPendingAlertShown() {
        // Hidden whenever the AI housekeeper entry is enabled, so the two never show together.
        return !CountryManager.isChinaServer() && hasPendingAlert && !isAiHousekeeperEnabled();
    }

    public static String getFirmwareUpdateManualPath() {
        return SecurePreferences.getDefault().getString("FIRMWARE_UPDATE_MANUAL_PATH_KEY");
    }

    public static boolean isHomeThemeEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("CONFIG_HOME_THEME", false);
    }

    public static boolean isCustomerServiceEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CUSTOMER_SERVICE", false);
    }

    public static int getLogSwitch() {
        return SecurePreferences.getDefault().getInt("LOG_SWITCH");
    }

    public static boolean isDeviceShareByOrderEnabled() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_DEVICE_SHARE_BY_ORDER", false);
    }

    public static P2pResolutionConfig getP2pResolutionJson() {
        return new P2pResolutionConfig(SecurePreferences.getDefault().getString("P2P_RESOLUTION_JSON"));
    }

    public static boolean isShowPayForSharedEnabled() {
        return SecurePreferences.getDefault().getBoolean("PREF_KEY_SHOW_PAY_FOR_SHARED");
    }

    public static PrivilegePagesConfig getPrivilegePage() {
        return new PrivilegePagesConfig(SecurePreferences.getDefault().getString("KEY_PRIVILEGE_PAGE"));
    }

    public static boolean isExpiredHooksRefined() {
        return !CountryManager.isChinaServer() && SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_EXPIRED_HOOKS_REFINED", false);
    }

    public static boolean isFreeAlertPageShown() {
        return SecurePreferences.getDefault().getBooleanWithDefault("PAGE_FREE_ALERT", false);
    }

    public static ProductPagesConfig getProductPages() {
        return new ProductPagesConfig(SecurePreferences.getDefault().getString("KEY_PRODUCT_PAGES"));
    }

    public static int getRetryLimit() {
        // A fixed value of 12, not read from preferences.
        return 12;
    }

    public static boolean isCloudAlarmAiDetectionShown(String uid) {

        if (TextUtils.isEmpty(uid)) {  // uid为空时只检查服务器和配置
            // This feature applies only on a China server, the reverse of most flags in this
            // class.
            return CountryManager.isChinaServer() &&
                    SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLOUD_ALARM_AI_DETECTION", false);
        }

        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        // With a uid, the device must also be known, lack SIM-card support, allow buying cloud
        // service, and not be a ball camera.
        return (CountryManager.isChinaServer() &&
                SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLOUD_ALARM_AI_DETECTION", false) &&
                deviceInfo != null &&
                !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) &&
                deviceInfo.canBuyCloudService() &&
                !deviceInfo.isBallCamera());
    }
}
