/*
 * Loads app settings from appConfig.json in the assets, on simulated or dev builds only, parses
 * them into a FakeConfig with Gson, and copies the values into global settings (CloudUrls,
 * AppConfig, UploadStatsManager, AntsApplication). Every getter reads the parsed config and falls
 * back to a fixed default string when the config or the field is null, so before initConfig runs,
 * or on other builds, callers get the defaults. initConfig must run before getters or the copied
 * globals reflect the file. A single shared instance is reached through INSTANCE.
 */
package com.dorvania.yicamera.manager

import android.content.Context
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.UploadStatsManager
import com.dorvania.yicamera.bean.FakeConfig
import com.dorvania.yicamera.util.PlatformUtils
import com.google.gson.Gson
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.LocaleUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.log.AntsLog
import app.cloud.CloudUrls
import config.AppConfig
import java.io.IOException
import java.io.InputStream

class FakeManager {

    /**
     * Stays null until initConfig parses the file, and stays null on other builds or when opening
     * or parsing throws; isCustomBuild tests exactly this.
     */
    private var config: FakeConfig? = null

    fun getTag(): String {
        return TAG
    }

    fun initConfig(context: Context) {
        AntsLog.d(TAG, "init")
        // Other builds never open the file, so config stays null and every getter below returns
        // its default.
        if (PlatformUtils.isSimulated() || PlatformUtils.isDevBuild()) {
            var inputStream: InputStream? = null
            try {
                inputStream = context.assets.open("appConfig.json")
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                val content = String(buffer)
                // Malformed JSON throws and is caught below, leaving config null; input Gson reads
                // as empty gives null, which has the same effect.
                config = Gson().fromJson(content, FakeConfig::class.java)
                // is_iot picks which set of globals gets the header, app type, key and secret; the
                // other set is left unchanged. For example, is_iot true writes CloudUrls.neutral
                // and neutralOption3 and the iotNebula fields only.
                if (config?.app?.is_iot == true) {
                    CloudUrls.neutral = getHeader()
                    CloudUrls.neutralOption3 = getAppType()
                    AppConfig.iotNebulaKey = getNebulaKey()
                    AppConfig.iotNebulaSecret = getNebulaSecret()
                } else {
                    CloudUrls.neutralSmart = getHeader()
                    CloudUrls.neutralOption9 = getAppType()

                    AppConfig.smartNebulaKey = getNebulaKey()
                    AppConfig.smartNebulaSecret = getNebulaSecret()
                }
                // The assignments from here on run for both kinds of app; each getter reads the
                // config set just above, so a field missing from the file becomes that getter's
                // default.
                UploadStatsManager.appName = getScheme()

                AppConfig.buglyAppId = getBuglyAppId()
                AppConfig.appIdByRegion = getHwAppId()
                AppConfig.appSecretByRegion = getOppoAppKey()
                AppConfig.clientSecretByRegion = getOppoAppSecret()
                AppConfig.enabledTrueFlag = isPromonitorEnabled()
                AppConfig.googleSplashAdId = getGoogleSplashId()
                AppConfig.googleBannerAdId = getGoogleBannerId()
                AntsApplication.XIAOMI_APPID = getXiaomiAppId()
                AntsApplication.XIAOMI_APP_KEY = getXiaomiAppKey()

                AppConfig.wechatAppId = getWeixinAppId()
                AppConfig.wechatAppSecret = getWeixinAppSecret()

                // Only an app_id that exactly matches the id in isKanmiApp turns the playback
                // guide flag off here.
                if(isKanmiApp()){
                    SecurePreferences.getDefault().putBoolean("SHOW_INT_PLAYBACK_GUIDE", false)
                }

            } catch (e: Exception) {
                AntsLog.e(TAG, "load YiSmart fake config failed $e")
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            AntsLog.d(TAG, "not yismart")
            // Builds that skip the file turn the guide flag off only when isAlwaysSupported holds
            // and the app locale is Korean.
            if (PlatformUtils.isAlwaysSupported()
                && LocaleUtils.isKorean(AntsApplication.getAntsApplication())
            ) {
                SecurePreferences.getDefault().putBoolean("SHOW_INT_PLAYBACK_GUIDE", false)
            }
        }
    }

    /**
     * Example: before initConfig, or with no network section in the file, this returns
     * "neutral_smart" and getAppType returns "9".
     */
    fun getHeader(): String {
        return config?.network?.header ?: "neutral_smart"
    }

    fun getAppType(): String {
        return config?.network?.appType ?: "9"
    }

    fun getScheme(): String {
        return config?.app?.scheme ?: "yicamera"
    }

    fun getBuglyAppId(): String {
        return config?.thirdPartyAndroid?.buglyAppId ?: "YOUR_BUGLY_APP_ID"
    }

    fun getNebulaKey(): String {
        return config?.thirdPartyAndroid?.nebulaKey ?: "YOUR_NEBULA_KEY"
    }

    fun getNebulaSecret(): String {
        return config?.thirdPartyAndroid?.nebulaSecret ?: "YOUR_NEBULA_SECRET"
    }

    /**
     * Does not use config: it loads brand_name and replaces every "YiSmart" in app_name_template
     * with it, so a template "YiSmart Home" with brand "Acme" gives "Acme Home".
     */
    fun getAppName(): String {
        return BaseApplication.instance().getString(R.string.brand_name).let { brand ->
            BaseApplication.instance().getString(R.string.app_name_template)
                .replace("YiSmart", brand)
        }
    }

    fun getWeixinAppId(): String {
        return config?.thirdPartyAndroid?.weixinAppId ?: "YOUR_WEIXIN_APP_ID"
    }

    fun getWeixinAppSecret(): String {
        return config?.thirdPartyAndroid?.weixinAppSecret ?: "YOUR_WEIXIN_APP_SECRET"
    }

    fun getFacebookAppId(): String {
        return config?.thirdPartyAndroid?.facebookAppId ?: ""
    }

    fun getOppoAppId(): String {
        return config?.thirdPartyAndroid?.oppoAppId ?: "YOUR_OPPO_APP_ID"
    }

    fun getOppoAppKey(): String {
        return config?.thirdPartyAndroid?.oppoAppKey ?: "YOUR_OPPO_APP_KEY"
    }

    fun getOppoAppSecret(): String {
        return config?.thirdPartyAndroid?.oppoAppSecret ?: "YOUR_OPPO_APP_SECRET"
    }

    fun getXgAccessId(): String {
        return config?.thirdPartyAndroid?.xgAccessId ?: "YOUR_XG_ACCESS_ID"
    }

    fun getXgAccessKey(): String {
        return config?.thirdPartyAndroid?.xgAccessKey ?: "YOUR_XG_ACCESS_KEY"
    }

    fun getHwAppId(): String {
        return config?.thirdPartyAndroid?.hwAppId ?: "YOUR_HW_APP_ID"
    }

    fun getVivoAppId(): String {
        return config?.thirdPartyAndroid?.vivoAppId ?: "YOUR_VIVO_APP_ID"
    }

    fun getVivoAppKey(): String {
        return config?.thirdPartyAndroid?.vivoAppKey ?: "YOUR_VIVO_APP_KEY"
    }

    fun getXiaomiAppId(): String {
        return config?.thirdPartyAndroid?.xiaomiAppId ?: "YOUR_XIAOMI_APP_ID"
    }

    fun getXiaomiAppKey(): String {
        return config?.thirdPartyAndroid?.xiaomiAppKey ?: "YOUR_XIAOMI_APP_KEY"
    }

    /**
     * Only the exact string "1" enables this; "true", "0" or a missing field all give false.
     */
    fun isPromonitorEnabled(): Boolean {
        return config?.app?.enablePromonitor == "1"
    }

    /**
     * Both ad ids default to an empty string rather than a named default.
     */
    fun getGoogleBannerId(): String {
        return config?.thirdPartyAndroid?.googleBannerId ?: ""
    }

    fun getGoogleSplashId(): String {
        return config?.thirdPartyAndroid?.googleSplashId ?: ""
    }

    /**
     * Exact comparison of app_id; a null config or app section gives false, as in isIotApp.
     */
    fun isKanmiApp(): Boolean {
        return config?.app?.app_id == "com.kanmi.zkcamera"
    }

    fun isIotApp(): Boolean {
        return config?.app?.app_id == "com.zkcam.iot"
    }

    /**
     * The Japan edition (country JP, region "JP+81"). No build this source knows is one: neither
     * PlatformUtils' packages nor the app ids read here (isKanmiApp, isIotApp) name a Japan app.
     */
    fun isJapanApp(): Boolean {
        return false
    }

    /**
     * A branded build: its app settings came from appConfig.json.
     */
    fun isCustomBuild(): Boolean {
        return config != null
    }

    /**
     * With needsWorkaround, the smart resource is formatted with the brand name; otherwise the iot
     * resource is returned as is, with no format arguments.
     */
    fun getBrandString(brandResIdIot: Int,
                       brandResIdSmart: Int): String {
        return if (PlatformUtils.needsWorkaround()) {
            getSmartString(brandResIdSmart)
        } else {
            BaseApplication.instance().getString(brandResIdIot)
        }
    }

    /**
     * brand_name is passed as the format argument, so the resource must contain a matching format
     * placeholder to show it.
     */
    fun getSmartString(brandResIdSmart: Int): String {
        return BaseApplication.instance().getString(R.string.brand_name).let { brand ->
            BaseApplication.instance().getString(brandResIdSmart,brand)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = FakeManagerHolder.manager
        private const val TAG = "FakeManager"

        /**
         * The home banner in its small (50 dp high) form. Set by the build that wants it; other
         * builds supply none, so the banner keeps its full height.
         */
        @JvmField
        var smallBannerMode = false

        /**
         * Static accessor so Java callers can read smallBannerMode without going through the
         * companion.
         */
        @JvmStatic
        fun isSmallBannerMode(): Boolean = smallBannerMode
    }

    private object FakeManagerHolder {
        val manager = FakeManager()
    }
}
