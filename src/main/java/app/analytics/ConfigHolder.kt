/*
 * Holds the statistics settings for the whole process as mutable singleton state: user identity,
 * language, app location, build flavor and type, backend platform and server region.
 * StatisticsFacade.init fills it in a fixed order: location, region, language, platform, flavor,
 * user fields, and last initHttpHeaders. That last step reads language, platform and flavor, so
 * those must be set before the headers are built. applyRegion keeps the three region flags in step
 * with region, and logUrl picks the statistics endpoint from those flags. setPlatform derives
 * platformType, and the reporter setters only forward to StatisticsFacade.
 */
package app.analytics

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.request.JsonRequester
import app.tracking.EventTracker
import com.syvolin.yistatistic.self.httpengine.okHttpClient.CommonRequestBuilder
import event.EventReporter
import app.net2.HttpHeaders
import logging.Logger
import reporting.EventBlackList
import util.MiuiUtil

object ConfigHolder {
    var httpEngine: JsonRequester? = null

    var userAccount: String? = null

    var userPlatformId: String = ""

    var userType: String = ""

    var language: String = ""

    /**
     * App location returned by getCountryCode and tested by isChineseLocation, which decides
     * whether StatisticsFacade.send uses its tracker.
     */
    var location: String = "CHN"

    var flavor: String = ""

    /**
     * Build type returned by getPackageType; stays "debug" until it is reassigned.
     */
    var type: String = "debug"

    /**
     * Only setPlatform can change this, so platformType is recomputed whenever the platform
     * changes.
     */
    var platform: String = FlavorConstants.IOT_PLATFORM
        private set

    /**
     * Set by setPlatform to 0 for IOT_PLATFORM and 1 for any other platform.
     */
    var platformType: Int = 1
        private set

    /**
     * Change this through applyRegion so the three flags below are updated with it.
     */
    var region: String = "CHN"

    var isChinaRegion: Boolean = true

    var isEuRegion: Boolean = false

    var isUsaRegion: Boolean = false

    private var isEnabled = true

    fun getRegionCode(): String = region

    /** The package type the statistics requests send: the build type in [type]. */
    fun getPackageType(): String = type

    /** The country code the statistics requests send: the app's [location]. */
    fun getCountryCode(): String = location

    /**
     * Checks the flags in the order China, USA, EU; if applyRegion got any other code, all three
     * are false and the fallback endpoint is returned.
     */
    val logUrl: String
        get() {
            return when {
                isChinaRegion -> FlavorConstants.LOG_URL_CHINA
                isUsaRegion -> FlavorConstants.LOG_URL_US
                isEuRegion -> FlavorConstants.LOG_URL_EU
                else -> FlavorConstants.LOG_URL_AS
            }
        }

    /**
     * 是否中国地区
     */
    fun isChineseLocation(): Boolean = location == "CN"

    /**
     * 是否是 IOT 云
     */
    fun isIot(): Boolean = platform == FlavorConstants.IOT_PLATFORM

    fun isHomePlatform(): Boolean = platform == FlavorConstants.HOME_PLATFORM

    /**
     * For example, HOME_PLATFORM gives platformType 1 and IOT_PLATFORM gives 0.
     */
    fun setPlatform(platform: String) {
        ConfigHolder.platform = platform
        this.platformType = if (isIot()) {
            0
        } else {
            1
        }
    }

    /**
     * Matches are exact and case-sensitive: "EU" sets only isEuRegion, while "chn" or "" sets none
     * of the flags.
     */
    fun applyRegion(region: String) {
        this.region = region
        this.isChinaRegion = "CHN" == region
        this.isUsaRegion = "USA" == region
        this.isEuRegion = "EU" == region
    }

    /**
     * Logs the raw key string and hands it to EventBlackList.update, which does any parsing.
     */
    fun setEventBlackList(keys: String) {
        Logger.log("setEventBlackList: $keys")
        EventBlackList.update(keys)
    }

    /**
     * The reporter is stored in StatisticsFacade; send calls it for every event while it is set.
     */
    fun setFireBaseReporter(fireBaseReporter: EventReporter) {
        StatisticsFacade.setFireBaseReporter(fireBaseReporter)
    }

    fun setUmReporter(umReporter: EventTracker) {
        StatisticsFacade.setUmReporter(umReporter)
    }

    /**
     * 初始化 Http 的 UserAgent 和应用版本请求头
     */
    fun initHttpHeaders(context: Context) {
        // Any exception, such as a failed package lookup, is caught and printed, and then no
        // header is set.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionCode = packageInfo.versionCode
            val versionName = packageInfo.versionName
            val packageName = context.packageName
            val model = Build.MODEL
            val androidVer = Build.VERSION.RELEASE
            val manufacturer = Build.BRAND
            val sb = StringBuilder()
            // IOT platform headers go to HttpHeaders; every other platform goes to
            // CommonRequestBuilder.setHeaders.
            if (isIot()) {
                sb.append(
                    when (flavor) {
                        FlavorConstants.SMART_CHINA_FLAVOR -> "android_neutral_smart;"
                        FlavorConstants.HOME_FLAVOR -> "android;"
                        FlavorConstants.APE_FLAVOR -> "android_neutral_ape;"
                        FlavorConstants.SMART_GOOGLE_FLAVOR -> "android_neutral_smart;"
                        else -> {
                            "android_neutral;"
                        }
                    }
                )
                // The app-version header is prefix;versionCode;versionName;packageName. For
                // example, HOME_FLAVOR with code 12, name 1.2.0 and package a.b gives
                // android;12;1.2.0;a.b.
                sb.append(versionCode)
                sb.append(';')
                sb.append(versionName)
                sb.append(';')
                sb.append(packageName)
                val sAppVersion = sb.toString()
                val sb2 = StringBuilder()
                // User-agent body: versionName (model; Android release; language; brand).
                sb2.apply {
                    append(versionName)
                    append(' ')
                    append("(")
                    append(model)
                    append("; ")
                    append("Android ")
                    append(androidVer)
                    append("; ")
                    append(language)
                    append("; ")
                    append(manufacturer)
                    append(")")
                }
                val uaPlatform = when (flavor) {
                    FlavorConstants.SMART_CHINA_FLAVOR -> "neutral_smart/"
                    FlavorConstants.HOME_FLAVOR -> "YI Home/"
                    FlavorConstants.APE_FLAVOR -> "neutral_ape/"
                    FlavorConstants.SMART_GOOGLE_FLAVOR -> "neutral_smart/"
                    else -> "neutral/"
                }
                // For example, an unlisted flavor with name 1.2.0, model M, release 14, language
                // en and brand B gives neutral/1.2.0 (M; Android 14; en; B).
                val sUserAgent = StringBuilder()
                    .append(uaPlatform)
                    .append(sb2)
                    .toString()
                val headerBuilder = HttpHeaders
                headerBuilder.addHeader("x-syvolin-appVersion", sAppVersion)
                headerBuilder.setUserAgent(sUserAgent)
            } else {
                // Outside IOT, only SECOND_BRAND_FLAVOR changes the prefix; every other flavor
                // gets android;.
                sb.append(if (flavor == FlavorConstants.SECOND_BRAND_FLAVOR) "android_kami;" else "android;")
                sb.append(versionCode)
                sb.append(';')
                sb.append(versionName)
                sb.append(';')
                sb.append(packageName)
                val sAppVersion = sb.toString()
                var miuiName = ""
                // The ROM suffix is added only when the helper detects that ROM and returns a
                // non-empty version; it follows the Android release with no separator.
                if (MiuiUtil.isMiui() && !TextUtils.isEmpty(MiuiUtil.getMiuiVersionName())) {
                    miuiName = "(MIUI " + MiuiUtil.getMiuiVersionName() + ")"
                }

                val sb2 = StringBuilder()
                sb2.apply {
                    append(if (flavor == FlavorConstants.SECOND_BRAND_FLAVOR) "kami/" else "yihome/")
                    append(versionName)
                    append(' ')
                    append("(")
                    append(model)
                    append("; ")
                    append("Android ")
                    append(androidVer)
                    append(miuiName)
                    append("; ")
                    append(language)
                    append(")")
                }
                // Unlike the IOT branch, this agent leaves out the brand and uses a kami/ or
                // yihome/ prefix.
                val userAgent: String = sb2.toString()
                CommonRequestBuilder.setHeaders(sAppVersion, userAgent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
