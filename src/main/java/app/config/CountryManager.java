/*
 * Keeps the app's country and server-region selection in static fields shared by the whole
 * process, along with the language tag, time zone, dial codes and the list of selectable locales.
 * setup fills the dial codes and calls loadLocaleList, which reads the locale.json asset, filters
 * it by an allow list or a blocklist, and resolves countryCode, serverCode and currentLocale from
 * the saved choice or the device locale. setup then derives the language tag, platform, dogfood
 * flags and GlobalFlags from that selection, so it must run before the predicates are read.
 * switchCountry and applyCountry later change and persist the selection and reapply the flags.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.gson.LocaleInfo;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.manager.SystemDictConfigManager;
import com.dorvania.yicamera.util.PlatformUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.calendar.view.BaseCalendarView;
import com.syvolin.log.AntsLog;

import app.rx.CommonObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public class CountryManager {

    public static final String REGION_CHN = "CHN";
    public static final String REGION_USA = "USA";
    public static final String REGION_KOR = "KOR";
    public static final String REGION_TWN = "TWN";
    public static final String REGION_ISR = "ISR";
    public static final String REGION_EU = "EU";
    public static final String REGION_PHL = "PHL";
    public static final String REGION_IDN = "IDN";
    public static final String REGION_SEA = "SEA";
    public static final String REGION_JPN = "JPN";
    public static final String LANG_ZH_CN = "zh-CN";
    public static final String LANG_ZH_TW = "zh-TW";
    public static final String LANG_KO_KR = "ko-KR";
    public static final String LANG_EN_US = "en-US";
    public static final String LANG_FR_FR = "fr-FR";
    public static final String LANG_DE_DE = "de-DE";
    public static final String LANG_IT_IT = "it-IT";
    public static final String LANG_ES_ES = "es-ES";
    public static final String LANG_JA_JP = "ja-JP";
    public static final String LANG_PT_PT = "pt-PT";
    public static final String LANG_PL_PL = "pl-PL";
    public static final String LANG_RU_RU = "ru-RU";
    public static final String LANG_TH_TH = "th-TH";
    public static final String LANG_TR_TR = "tr-TR";
    public static final String LANG_VI_VN = "vi-VN";
    /**
     * Compared in setup against the two dogfood flavor names to set dogfoodBuild; its default
     * matches neither.
     */
    public static String flavor = "xiaomi";
    /**
     * Overwritten by setup with getRegionName, which returns the same fixed string for any
     * context.
     */
    public static String channel = "china";
    /**
     * Filled by loadLocaleList and narrowed by loadWhiteCountries or removeBlackCountries. Its
     * copy-on-write type lets the for-each in switchCountry iterate a snapshot while the contents
     * are replaced. Several callers fall back to element 0, which throws when the list is empty.
     */
    public static CopyOnWriteArrayList<LocaleInfo> localeList = new CopyOnWriteArrayList<>();
    /**
     * Two-letter country code matching LocaleInfo.code; it stays empty until loadLocaleList
     * resolves a selection.
     */
    public static String countryCode = "";
    /**
     * Region code taken from LocaleInfo.server and compared against the REGION_ constants by the
     * server predicates.
     */
    public static String serverCode = "";
    public static String languageTag = "zh-CN";
    public static String timeZoneId = "Asia/Shanghai";
    /**
     * Starts true, but setup and applyCountry set it to false on both of their branches.
     */
    public static boolean ready = true;
    public static LocaleInfo currentLocale;
    public static boolean dogfoodBuild = false;//是否为内部版本
    /** Same as dogfoodBuild, under the name that the agreement requests read. */
    public static boolean isDogfoodMode = false;

    /**
     * Maps a country code to its dial prefix; it stays empty until setup fills it with seven
     * entries.
     */
    public static Map<String, String> dialCodes = new HashMap<>();

    /**
     * Calling equals on the constant returns false instead of throwing when serverCode is null.
     */
    public static boolean isChinaServer() {
        return REGION_CHN.equals(serverCode);
    }

    /**
     * Checks the argument, not the stored countryCode; a null argument throws
     * NullPointerException.
     */
    public static boolean isWesternEurope(String countryCode) {
        return countryCode.equals("GB")
                || countryCode.equals("FR")
                || countryCode.equals("DE")
                || countryCode.equals("IT")
                || countryCode.equals("ES");
    }

    public static boolean isEuServer() {
        return REGION_EU.equals(serverCode);
    }

    /**
     * When this preference is true, setup skips the blocklist dictionary download, loadLocaleList
     * skips removeBlackCountries, and restoreSelectedLocale keeps a blocked saved country.
     */
    public static boolean isMockBlackCountryDisabled() {
        return SecurePreferences.getDefault().getBoolean("MOCK_DISABLE_BLACK_COUNTRY");
    }

    public static boolean isNotChinaServer() {
        return !isChinaServer();
    }

    public static boolean isSoutheastAsia(String countryCode) {
        return countryCode.equals("ID")// Indonesia	+62
                || countryCode.equals("PH")// Philippines	+63
                || countryCode.equals("VN")// Vietnam	+84
                || countryCode.equals("LA")// Laos	+856
                || countryCode.equals("KH")// Cambodia	+855
                || countryCode.equals("TH")// Thailand	+66
                || countryCode.equals("MM")// Myanmar	+95
                || countryCode.equals("SG")// Singapore	+65
                || countryCode.equals("MY")// Malaysia	+60
                || countryCode.equals("BN")// Brunei	+673
                || countryCode.equals("TL") // Timor-Leste	+670
                ;
    }

    public static boolean isSeaServer() {
        return REGION_SEA.equals(serverCode);
    }

    /**
     * Returns false for every country before setup runs, since the map starts empty.
     */
    public static boolean hasDialCode() {
        return dialCodes.containsKey(countryCode);
    }

    public static boolean isUsCountry() {
        return countryCode.equals("US");
    }

    public static boolean isUsaServer() {
        return REGION_USA.equals(serverCode);
    }

    /**
     * Resolves currentLocale in three steps: the saved country if it is still in localeList, else
     * the device locale's country, else the first entry. countryCode and serverCode are then
     * copied from it. For example, a saved code removed by the allow list, with a listed device
     * country of US, gives currentLocale US.
     */
    public static void restoreSelectedLocale() {
        String selectedCountry = SecurePreferences.getDefault()
                .getString("LoginSelectedCountry");
        boolean selectedValue = false;
        for (int i = 0; i < localeList.size(); i++) {
            if (localeList.get(i).code.equals(selectedCountry)) {
                currentLocale = localeList.get(i);
                selectedValue = true;
                break;
            }
        }

        // 若之前选择的国家在黑名单中，且未开启mock黑名单，则清除已选国家
        if (!isMockBlackCountryDisabled() && SystemDictConfigManager.get().isBlockedCountry(selectedCountry)) {
            SecurePreferences.getDefault().putString("LoginSelectedCountry", "");
        }

        if (!selectedValue) {
            String defaultCode = Locale.getDefault().getCountry();
            selectedValue = false;
            for (int i = 0; i < localeList.size(); i++) {
                if (localeList.get(i).code.equals(defaultCode)) {
                    currentLocale = localeList.get(i);
                    selectedValue = true;
                    break;
                }
            }
            if (!selectedValue) {
                // Throws IndexOutOfBoundsException when localeList is empty.
                currentLocale = localeList.get(0);
            }
        }
        countryCode = currentLocale.code;
        serverCode = currentLocale.server;
    }

    /*
     * 根据字典配置移除匹配的国家
     * */
    public static void removeBlackCountries() {
        try {
            String remoteStr = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_SYS_BLACK_COUNTRY_LIST", "IR,SY,CU,KP");
            String[] countries = remoteStr.split(",");

            for (String s : countries) {
                for (int i = 0; i < localeList.size(); i++) {
                    if (localeList.get(i).code.equals(s)) {
                        localeList.remove(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 根据字典配置保留匹配的国家
     * */
    public static void loadWhiteCountries() {
        try {
            String remoteStr = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_SYS_WHITE_COUNTRY_LIST", "JP");
            Gson gson = new Gson();
            List<LocaleInfo> whiteCountries = null;
            try {
                whiteCountries = gson.fromJson(remoteStr, new TypeToken<List<LocaleInfo>>() {
                }.getType());
            } catch (Exception e) {
                // Not a JSON list; treated as a plain code below.
            }
            if (whiteCountries == null || whiteCountries.isEmpty()) {
                whiteCountries = new ArrayList<>();
                for (int i = 0; i < localeList.size(); i++) {
                    LocaleInfo info = localeList.get(i);
                    if (info.code.equals(remoteStr)) {
                        whiteCountries.add(info);
                        break;
                    }
                }
            }
            // The list is replaced only if everything above succeeded. An empty result keeps the
            // full list.
            if (!whiteCountries.isEmpty()) {
                localeList.clear();
                localeList.addAll(whiteCountries);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads only the locale list and the selection. Unlike setup, it does not recompute the
     * language tag, platform or GlobalFlags.
     */
    public static void init(Context context) {
        loadLocaleList(context);
    }

    /**
     * Returns null when the package lookup fails; the error is only logged.
     */
    public static String readManifestMeta(Context context, String key) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            AntsLog.d("get manifest meta data error", e.toString());
        }
        return null;
    }

    /**
     * An empty or missing manifest value falls back to the same literal that flavor starts with.
     */
    public static String getChannel(Context context) {
        String umengChannel = readManifestMeta(context, "UMENG_CHANNEL");
        if (TextUtils.isEmpty(umengChannel)) {
            umengChannel = "xiaomi";
        }
        return umengChannel;
    }

    public static String getRegionName(Context context) {
        return "international";
    }

    /**
     * Order matters: loadLocaleList must run before updateLanguageTag, which branches on
     * countryCode, and before applyRegionFlags, which reads both codes. The dictionary downloads
     * finish later on the main thread. When one reports an update only init runs, so that path
     * does not recompute the language tag or flags set here.
     */
    public static void setup(Context context) {
        dialCodes.clear();
        dialCodes.put("TH", "+66");
        dialCodes.put("VN", "+84");
        dialCodes.put("ID", "+62");
        dialCodes.put("PH", "+63");
        dialCodes.put("MY", "+60");
        dialCodes.put("SG", "+65");
        dialCodes.put("IN", "+91");

        channel = CountryManager.getRegionName(context);
        timeZoneId = TimeZone.getDefault().getID();

        loadLocaleList(context);
        // Apps for which FakeManager.INSTANCE.isKanmiApp() is true fetch the "wct" dictionary.
        // Other global builds fetch "bct" unless the mock flag is set, and the remaining builds
        // fetch none.
        if (FakeManager.INSTANCE.isKanmiApp()) {
            downloadDictionaries(context, Arrays.asList("wct"));
        } else {
            if (PlatformUtils.isGlobalBuild()) {
                boolean noBlockFunc = isMockBlackCountryDisabled();
                if (noBlockFunc) {
                    //开启mock黑名单,不用执行任何动作
                } else {
                    downloadDictionaries(context, Arrays.asList("bct"));
                }
            }
        }

        // Both branches clear ready and turn on ads. They differ only in showToday and in reading
        // the pending-alert preference, which happens only off the China server.
        if (isChinaServer()) {
            ready = false;
            BaseCalendarView.showToday = true;
            AppConfig2.adsEnabled = true;
        } else {
            ready = false;
            BaseCalendarView.showToday = false;
            AppConfig2.adsEnabled = true;
            AppConfig2.hasPendingAlert = SecurePreferences.getDefault().getBooleanWithDefault("HAS_BVA_DEVICE", false);
        }

        updateLanguageTag();
        refreshAppPlatform();

        // isDogfoodMode is copied after the flavor test so the two flags match once setup has run.
        if (flavor.equals("dogfood") || flavor.equals("googledogfood")) {
            dogfoodBuild = true;
        } else {
            dogfoodBuild = false;
        }
        isDogfoodMode = dogfoodBuild;

        applyRegionFlags();
    }

    public static boolean isChinaCountry() {
        return countryCode.equals("CN");
    }

    /**
     * isEuCountry and isSeaCountry below compare countryCode with region-style strings, while the
     * other country predicates use two-letter codes.
     */
    public static boolean isEuCountry() {
        return countryCode.equals("EU");
    }

    public static boolean isIsraelCountry() {
        return countryCode.equals("IL");
    }

    public static boolean isJapanCountry() {
        return countryCode.equals("JP");
    }

    public static boolean isKoreaCountry() {
        return countryCode.equals("KR");
    }

    public static boolean isSeaCountry() {
        return countryCode.equals("SEA");
    }

    public static boolean isTaiwanCountry() {
        return countryCode.equals("TW");
    }

    /**
     * Looks up the server for the code in localeList without breaking, so the last match wins. A
     * code not in the list keeps the current serverCode. For example, switching to a listed
     * country of another region moves serverCode to that region before applyCountry runs.
     */
    public static void switchCountry(String countryCode) {
        String serverCode = CountryManager.serverCode;
        for (LocaleInfo info : localeList) {
            if (info.code.equals(countryCode)) {
                serverCode = info.server;
            }
        }
        applyCountry(countryCode, serverCode);
    }

    /**
     * The choice is persisted first because, on global builds, restoreSelectedLocale rereads it
     * and may replace both codes with the device country or the first entry when the code is not
     * in localeList. applyRegionFlags then runs on the final values.
     */
    public static void applyCountry(String countryCode, String serverCode) {
        CountryManager.countryCode = countryCode;
        CountryManager.serverCode = serverCode;
        SecurePreferences.getDefault().putString("LoginSelectedCountry", CountryManager.countryCode);
        if (PlatformUtils.isGlobalBuild()) {
            CountryManager.restoreSelectedLocale();
        }
        applyRegionFlags();
        if (isChinaServer()) {
            ready = false;
        } else {
            ready = false;
        }
    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread. The subscription is not
     * kept, and a true result reloads through init with the captured context. onError only
     * delegates to CommonObserver.
     */
    public static void downloadDictionaries(Context context, List<String> ids) {
        SystemDictConfigManager.get().observeDictUpdates(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Boolean bool) {
                        if (bool) {
                            init(context);
                        }
                    }
                });
    }

    /**
     * Builds language-COUNTRY from the default locale and maps it to a supported tag. With country
     * CN only an exact zh-CN is kept, and anything else gives en-US. Elsewhere, exact zh-CN and
     * zh-TW are kept and other languages map by prefix: es-MX becomes es-ES, while zh-HK matches
     * no branch and falls back to en-US.
     */
    public static String updateLanguageTag() {
        Locale currentLocale = Locale.getDefault();
        String country = currentLocale.getCountry();
        String deviceLanguage = currentLocale.getLanguage() + "-" + country;
        String newLanguageTag;

        if (countryCode.equals("CN")) {
            if (LANG_ZH_CN.equals(deviceLanguage)) {
                newLanguageTag = LANG_ZH_CN;
            } else {
                newLanguageTag = LANG_EN_US;
            }
        } else {
            if (LANG_ZH_CN.equals(deviceLanguage) || LANG_ZH_TW.equals(deviceLanguage)) {
                newLanguageTag = deviceLanguage;
            } else if (deviceLanguage.startsWith("ko")) {
                newLanguageTag = LANG_KO_KR;
            } else if (deviceLanguage.startsWith("en")) {
                newLanguageTag = LANG_EN_US;
            } else if (deviceLanguage.startsWith("fr")) {
                newLanguageTag = LANG_FR_FR;
            } else if (deviceLanguage.startsWith("es")) {
                newLanguageTag = LANG_ES_ES;
            } else if (deviceLanguage.startsWith("it")) {
                newLanguageTag = LANG_IT_IT;
            } else if (deviceLanguage.startsWith("de")) {
                newLanguageTag = LANG_DE_DE;
            } else if (deviceLanguage.startsWith("ja")) {
                newLanguageTag = LANG_JA_JP;
            } else if (deviceLanguage.startsWith("pt")) {
                newLanguageTag = LANG_PT_PT;
            } else if (deviceLanguage.startsWith("pl")) {
                newLanguageTag = LANG_PL_PL;
            } else  if (deviceLanguage.startsWith("ru")){
                newLanguageTag = LANG_RU_RU;
            } else if (deviceLanguage.startsWith("th")) {
                newLanguageTag = LANG_TH_TH;
            } else if (deviceLanguage.startsWith("tr")) {
                newLanguageTag = LANG_TR_TR;
            } else if (deviceLanguage.startsWith("vi")) {
                newLanguageTag = LANG_VI_VN;
            } else {
                newLanguageTag = LANG_EN_US;
            }
        }
        languageTag = newLanguageTag;
        return languageTag;
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static String getServerCode() {
        return serverCode;
    }

    /**
     * Chooses the platform string by the two PlatformUtils checks and stores it. If anything
     * throws, the value reached so far is returned, which is the empty string when the first check
     * fails.
     */
    public static String refreshAppPlatform() {
        String platform = "";
        try {
            if (PlatformUtils.isPrivileged()) {
                platform = "yihome";
            } else if (PlatformUtils.isSimulated()) {
                platform = FakeManager.INSTANCE.getHeader();
            } else {
                platform = "neutral";
            }
            SecurePreferences.getDefault().putString("PREF_KEY_APP_PLATFORM", platform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return platform;
    }

    /**
     * Re-reads the current default zone, which setup captured only once.
     */
    public static String refreshTimeZone() {
        timeZoneId = TimeZone.getDefault().getID();
        return timeZoneId;
    }

    /**
     * Returns null for any country without an entry, including every country before setup.
     */
    public static String getDialCode() {
        return dialCodes.get(countryCode);
    }

    public static LocaleInfo getCurrentLocale() {
        return currentLocale;
    }

    /**
     * Only SEA and CHN are mapped to two-letter codes; other regions such as USA are returned
     * unchanged.
     */
    public static String getCountryForServer() {
        String serverCountry;
        if (REGION_SEA.equals(serverCode)) {
            serverCountry = "SG";
        } else if (REGION_CHN.equals(serverCode)) {
            serverCountry = "CN";
        } else {
            serverCountry = serverCode;
        }
        return serverCountry;
    }

    /**
     * 加载国家编号列表
     *
     * @param context 上下文
     */
    public static void loadLocaleList(Context context) {
        InputStream inputStream = null;
        try {
            // The asset is read whole, with available() as the buffer size, and parsed as a JSON
            // array of LocaleInfo.
            inputStream = context.getAssets().open("locale.json");
            int compat = inputStream.available();
            byte[] buffer = new byte[compat];
            inputStream.read(buffer);
            String result = new String(buffer);
            Gson gson = new Gson();
            List<LocaleInfo> localeInfoList = gson.fromJson(result, new TypeToken<List<LocaleInfo>>() {
            }.getType());
            // The list is cleared before addAll, so if Gson yields null, the NullPointerException
            // is caught below and localeList is left empty.
            localeList.clear();
            localeList.addAll(localeInfoList);
            // Filtering depends on the build: the allow list for apps where isKanmiApp() is true,
            // the blocklist for other global builds unless the mock flag is set, and no filtering
            // otherwise.
            if (FakeManager.INSTANCE.isKanmiApp()) {
                loadWhiteCountries();
            } else if (PlatformUtils.isGlobalBuild()) {
                boolean noBlockFunc = isMockBlackCountryDisabled();
                if (noBlockFunc) {
                    //开启mock黑名单,不用执行任何动作
                } else {
                    //移除黑名单国家
                    removeBlackCountries();
                }
            }
        } catch (Exception e) {
            // Failures are only logged, and the selection below still runs on whatever localeList
            // holds.
            AntsLog.E("load country failed " + e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String country = SecurePreferences.getDefault().getStringWithDefault("LoginSelectedCountry", "");
        if (TextUtils.isEmpty(country)) {
            // With no saved choice, the default comes from the resource configuration's locale:
            // country CN or language zh gives CN, otherwise the default locale's country is used.
            // isKanmiApp() apps use JP.
            String defaultCurrentCountry;//当前ui的国家
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale privilegedLocal = configuration.locale;

            Locale local = Locale.getDefault();

            if (FakeManager.INSTANCE.isKanmiApp()) {
                defaultCurrentCountry = "JP";
            } else {
                if ("CN".equals(privilegedLocal.getCountry()) || privilegedLocal.getLanguage().equals(new Locale("zh").getLanguage())) {
                    defaultCurrentCountry = "CN";
                } else {
                    defaultCurrentCountry = local.getCountry();
                }
            }

            for (int i = 0; i < localeList.size(); i++) {
                LocaleInfo localeInfo = localeList.get(i);
                if (localeInfo.code.equals(defaultCurrentCountry)) {
                    serverCode = localeInfo.server;
                    countryCode = localeInfo.code;
                    currentLocale = localeInfo;
                    break;
                }
            }
            // serverCode keeps its value across calls, so this fallback to the first entry fires
            // only when no server has been resolved yet. On a later reload with no match, the
            // earlier codes stay.
            if (TextUtils.isEmpty(serverCode)) {
                currentLocale = localeList.get(0);
                countryCode = currentLocale.code;
                serverCode = currentLocale.server;
            }
        } else {
            // 将旧的地区编号转换为国家编号
            if (country.equals(REGION_CHN)) {
                country = "CN";
                SecurePreferences.getDefault().putString("LoginSelectedCountry", country);
            } else if (country.equals(REGION_USA)) {
                country = "US";
                SecurePreferences.getDefault().putString("LoginSelectedCountry", country);
            } else if (country.equals(REGION_KOR)) {
                country = "KR";
                SecurePreferences.getDefault().putString("LoginSelectedCountry", country);
            } else if (country.equals(REGION_TWN)) {
                country = "TW";
                SecurePreferences.getDefault().putString("LoginSelectedCountry", country);
            } else if (country.equals(REGION_ISR)) {
                country = "IL";
                SecurePreferences.getDefault().putString("LoginSelectedCountry", country);
            } else if (country.equals(REGION_EU)) {
                country = "FR";
                SecurePreferences.getDefault().putString("LoginSelectedCountry", country);
            } else if (country.equals(REGION_PHL)) {
                country = "PH";
                SecurePreferences.getDefault().putString("LoginSelectedCountry", country);
            } else if (country.equals(REGION_IDN) || country.equals(REGION_SEA)) {
                country = "ID";
                SecurePreferences.getDefault().putString("LoginSelectedCountry", country);
            } else if (country.equals(REGION_JPN)) {
                country = "JP";
                SecurePreferences.getDefault().putString("LoginSelectedCountry", country);
            }

            // countryCode takes the saved value even when localeList has no such entry; it is
            // replaced by the first entry only if serverCode is still empty.
            countryCode = country;
            for (int i = 0; i < localeList.size(); i++) {
                LocaleInfo localeInfo = localeList.get(i);
                if (countryCode.equals(localeInfo.code)) {
                    serverCode = localeInfo.server;
                    currentLocale = localeInfo;
                    break;
                }
            }
            if (TextUtils.isEmpty(serverCode)) {
                currentLocale = localeList.get(0);
                countryCode = currentLocale.code;
                serverCode = currentLocale.server;
            }
        }
    }

    /**
     * Clears GlobalFlags, then sets them from the first matching case. The USA and EU server
     * checks come before the country checks, so a TW country on the USA server gets the USA set.
     * retryCount is decided separately by country: 8 for CN and TW, 9 for KR, 0 otherwise.
     */
    public static void applyRegionFlags() {
        GlobalFlags.reset();
        if (isUsaServer()) {
            GlobalFlags.isLoaded = true;
            GlobalFlags.debugMode = true;
            GlobalFlags.loggedIn = true;
            GlobalFlags.defaultFlag = true;
        } else if (isEuServer()) {
            GlobalFlags.pendingRequest = true;
            GlobalFlags.debugMode = true;
            GlobalFlags.loggedIn = true;
            GlobalFlags.defaultFlag = true;
        } else if (isTaiwanCountry() || isKoreaCountry()) {
            GlobalFlags.debugMode = true;
            GlobalFlags.loggedIn = true;
            GlobalFlags.defaultFlag = true;
        } else if (isChinaCountry()) {
            GlobalFlags.defaultFlag = true;
        } else if (isJapanCountry()) {
            GlobalFlags.debugMode = true;
            GlobalFlags.loggedIn = true;
            GlobalFlags.defaultFlag = true;
        } else if (isSeaServer()) {
            GlobalFlags.pendingRequest = true;
            GlobalFlags.debugMode = true;
            GlobalFlags.loggedIn = true;
            GlobalFlags.defaultFlag = true;
        }

        if (isChinaCountry() || isTaiwanCountry()) {
            GlobalFlags.retryCount = 8;
        } else if (isKoreaCountry()) {
            GlobalFlags.retryCount = 9;
        } else {
            GlobalFlags.retryCount = 0;
        }
    }

    public static boolean isChinaOrSea() {
        return isChinaServer() || isSeaServer();
    }

    public static String getLanguageTag() {
        return languageTag;
    }

    /** The server region code (CHN, USA, EU, SEA, ...). */
    public static String getRegion() {
        return serverCode;
    }

    public static String getServerRegion() {
        return serverCode;
    }

    public static boolean isChinaRegion() {
        return isChinaServer();
    }

    public static boolean isChinaVersion() {
        return isChinaServer();
    }

    /**
     * Returns true for every server other than CHN, including an empty serverCode before loading.
     */
    public static boolean isOverseaServer() {
        return isNotChinaServer();
    }

    /**
     * Uses countryCode rather than serverCode, so it can differ from isOverseaServer when a
     * country's server is not its matching region.
     */
    public static boolean isOverseaCountry() {
        return !isChinaCountry();
    }

    public static boolean isUsRegion() {
        return isUsaServer();
    }

    public static boolean isEuropeServer() {
        return isEuServer();
    }

    public static boolean isEuropeRegion() {
        return isEuServer();
    }

    public static boolean isAsiaServer() {
        return isSeaServer();
    }

    public static boolean isSingaporeRegion() {
        return isSeaServer();
    }

    /**
     * Checks serverCode, unlike isKoreaCountry, which checks countryCode.
     */
    public static boolean isKoreaRegion() {
        return REGION_KOR.equals(serverCode);
    }

    public static boolean isTaiwanServer() {
        return REGION_TWN.equals(serverCode);
    }

    public static boolean isIsraelServer() {
        return REGION_ISR.equals(serverCode);
    }

    /** The debug switch "ota_setting" of the user settings sends the API requests to the test hosts. */
    public static boolean isTestServer() {
        return SecurePreferences.getDefault().getBooleanWithDefault("ota_setting", false);
    }

    /** The API requests of the USA server go to the second hosts. */
    public static boolean isSecondServer() {
        return isUsaServer();
    }

    /** The API requests of the EU server go to the third hosts. */
    public static boolean isThirdServer() {
        return isEuServer();
    }

    /** The web-payment A/B test runs on the USA server. */
    public static boolean isPaymentTestRegion() {
        return isUsaServer();
    }

    /** Member interests (cloud offers on the device menu) are offered on the China server. */
    public static boolean isInterestsRegion() {
        return isChinaServer();
    }

    /** The China server has its own device-share screens. */
    public static boolean isDeviceShareRegion() {
        return isChinaServer();
    }

    /** Cameras of China-country users are set up by scanning a barcode that the phone shows. */
    public static boolean isBarcodeConfigCountry() {
        return isChinaCountry();
    }

    /** Service days are counted in the phone's zone on the China server, else in UTC. */
    public static boolean isUseDeviceZone() {
        return isChinaServer();
    }
}
