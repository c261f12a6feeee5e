/*
 * Keeps the process-wide CloudApi clients and registers version and user-agent headers on the
 * app's HTTP clients. initClient picks mode 2 (an app client plus a Mi client) for a China country
 * with userType "1", else mode 1 (app client only, EmptyCloudApi for Mi); getClient then serves
 * the Mi client only in mode 2 to callers passing true. The init methods rebuild only when
 * currentType differs from the target mode, so calling initClient again in the same mode keeps the
 * existing clients and their tokens. resetClients returns both clients to EmptyCloudApi and mode
 * 0, so the next initClient rebuilds.
 */
package api.yi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.http.okhttp.request.CommonRequest2;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.mihome.MiHomeRemoteApi;
import com.dorvania.yicamera.util.PlatformUtils;
import com.syvolin.log.AntsLog;

import app.cloud2.DeviceUpgradeApi;
import app.cloud2.LogReportApi;
import app.config.CountryManager;
import app.http.ServerConfig;
import com.syvolin.base.BaseApplication;

import java.util.UUID;

public class HttpClientFactory {
    public static final String APP_VERSION_KEY = "x-syvolin-appVersion";
    public static final String TAG = "HttpClientFactory";
    public static final int TYPE_CHINA_MAINLAND = 2;
    public static final int TYPE_INTERNATIONAL = 1;
    public static final int TYPE_NONE = 0;
    public static final String USER_AGENT_KEY = "user-agent";
    /**
     * Holds 0, 1 or 2 as in the TYPE_ constants; it starts at 0 by Java's default until an init
     * method runs.
     */
    public static int currentType;
    /**
     * Both clients start as EmptyCloudApi, so getClient returns a non-null object even before
     * initClient.
     */
    public static CloudApi miClient = new EmptyCloudApi();
    public static CloudApi appClient = new EmptyCloudApi();

    public static synchronized CloudApi getClient(boolean isH18OrM20Mi) {
        // Example: with currentType 2, getClient(true) yields miClient and getClient(false)
        // appClient; with 0 or 1 both calls yield appClient.
        return (currentType == 2 && isH18OrM20Mi) ? miClient : appClient;
    }

    public static synchronized void initClient(Context context, String userType, String miAccessToken, String yiToken, String yiTokenSecret) {
        synchronized (HttpClientFactory.class) {
            // Any other userType, including null, takes the app-only path; the literal-first
            // equals keeps a null userType from throwing.
            if (CountryManager.isChinaCountry() && "1".equals(userType)) {
                initAppAndMiServers(context, miAccessToken, yiToken, yiTokenSecret);
            } else {
                initAppOnlyServers(context, yiToken, yiTokenSecret);
            }
        }
    }

    public static CloudApi createMiClient(Context context, String accessToken) {
        AntsLog.d(TAG, "initMiHttpClient: start to use XiaoMi Server.");
        return new MiHttpClientApiImpl(context, AntsApplication.XIAOMI_APPID, accessToken);
    }

    public static CloudApi createAppClient(Context context, String token, String tokenSecret) {
        AntsLog.d(TAG, "initAcmeHttpClient: start to use Acme Server.");
        return new HttpClientApiImpl(context, token, tokenSecret);
    }

    public static void initAppAndMiServers(Context context, String miAccessToken, String yiToken, String yiTokenSecret) {
        AntsLog.d(TAG, "initAcmeMiHttpClient: start to use China Mainland Server.");
        if (currentType != 2) {
            appClient = createAppClient(context, yiToken, yiTokenSecret);
            miClient = createMiClient(context, miAccessToken);
            // currentType is set only after both clients are built, so if construction throws the
            // mode stays unchanged and a later call tries again.
            currentType = 2;
        }
    }

    public static void initAppOnlyServers(Context context, String yiToken, String yiTokenSecret) {
        AntsLog.d(TAG, "initAcmeOnlyHttpClient: start to use International Server.");
        if (currentType != 1) {
            appClient = createAppClient(context, yiToken, yiTokenSecret);
            // Coming from mode 2 this drops the Mi client; getClient(true) then yields appClient
            // because currentType becomes 1.
            miClient = new EmptyCloudApi();
            currentType = 1;
        }
    }

    /**
     * Builds Android-release-versionName-model-incremental-randomUUID-platformUserId; the UUID
     * makes each call's value different, and any exception, such as a null user, is logged and
     * leaves the header unset.
     */
    public static void registerXiaomiHeader(Context context, MiHomeRemoteApi miHomeRemoteApi) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Android-");
            stringBuilder.append(Build.VERSION.RELEASE);
            stringBuilder.append("-");
            stringBuilder.append(packageInfo.versionName);
            stringBuilder.append("-");
            stringBuilder.append(Build.MODEL);
            stringBuilder.append("-");
            stringBuilder.append(Build.VERSION.INCREMENTAL);
            stringBuilder.append("-");
            stringBuilder.append(UUID.randomUUID().toString());
            stringBuilder.append("-");
            stringBuilder.append(AccountManager.getInstance().getUser().getUserPlatformId());
            String userAgent = stringBuilder.toString();
            miHomeRemoteApi.setExtraParam(USER_AGENT_KEY, userAgent);
            AntsLog.d(TAG, "Register Xiaomi header:" + userAgent);
        } catch (Exception e) {
            AntsLog.d(TAG, "Get App version and code fail.");
            e.printStackTrace();
        }
    }

    public static int getType() {
        return currentType;
    }

    public static void registerAppHeaders(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String appVersionHeader;
            // Example: a non-privileged, non-simulated, non-dev build with versionCode 120,
            // versionName 5.1 and package a.b sends android_neutral;120;5.1;a.b, while a
            // privileged build sends android;120;5.1.
            if (PlatformUtils.isPrivileged()) {
                appVersionHeader = "android;" + packageInfo.versionCode + ";" + packageInfo.versionName;
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append((PlatformUtils.isSimulated() || PlatformUtils.isDevBuild()) ? "android_" + FakeManager.INSTANCE.getHeader() + ";" : "android_neutral;");
                stringBuilder.append(packageInfo.versionCode);
                stringBuilder.append(";");
                stringBuilder.append(packageInfo.versionName);
                stringBuilder.append(";");
                stringBuilder.append(context.getPackageName());
                appVersionHeader = stringBuilder.toString();
            }
            String userAgent;
            // Both branches give Name/version (model; Android release; language tag; brand) and
            // differ only in the leading name.
            if (PlatformUtils.isPrivileged()) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("Acme Home/");
                stringBuilder2.append(packageInfo.versionName);
                stringBuilder2.append(" (");
                stringBuilder2.append(Build.MODEL);
                stringBuilder2.append("; Android ");
                stringBuilder2.append(Build.VERSION.RELEASE);
                stringBuilder2.append("; ");
                stringBuilder2.append(CountryManager.updateLanguageTag());
                stringBuilder2.append("; ");
                stringBuilder2.append(Build.BRAND);
                stringBuilder2.append(")");
                userAgent = stringBuilder2.toString();
            } else {
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append((PlatformUtils.isSimulated() || PlatformUtils.isDevBuild()) ? FakeManager.INSTANCE.getHeader() + "/" : "neutral/");
                stringBuilder3.append(packageInfo.versionName);
                stringBuilder3.append(" (");
                stringBuilder3.append(Build.MODEL);
                stringBuilder3.append("; Android ");
                stringBuilder3.append(Build.VERSION.RELEASE);
                stringBuilder3.append("; ");
                stringBuilder3.append(CountryManager.updateLanguageTag());
                stringBuilder3.append("; ");
                stringBuilder3.append(Build.BRAND);
                stringBuilder3.append(")");
                userAgent = stringBuilder3.toString();
            }
            // The version header reaches the cloud2 CloudApi, LogReportApi and DeviceUpgradeApi,
            // while the user agent goes to CommonRequest2, the cloud2 CloudApi and LogReportApi
            // but not to DeviceUpgradeApi.
            app.cloud2.CloudApi.addCommonHeader(APP_VERSION_KEY, appVersionHeader);
            app.cloud2.CloudApi.addDefaultHeader("x-syvolin-appCountryCode", CountryManager.getCountryCode());
            app.cloud2.CloudApi.addRequestHeader("x-kamihome-appType", "ANDROID");
            CommonRequest2.setCommonHeaders(appVersionHeader, userAgent);
            app.cloud2.CloudApi.setUserAgent(userAgent);
            LogReportApi.addDefaultHeader(APP_VERSION_KEY, appVersionHeader);
            DeviceUpgradeApi.addDefaultHeader(APP_VERSION_KEY, appVersionHeader);
            LogReportApi.setUserAgent(userAgent);
            // The module clients built on the app's ServerInfo (ApiClient, BabyHttp) send the same headers.
            ServerConfig serverConfig = BaseApplication.getInstance().appComponent.serverInfo().getConfig();
            serverConfig.setUserAgent(userAgent);
            serverConfig.setCommonHeader(appVersionHeader);
            serverConfig.setCountryCode(CountryManager.getCountryCode());
            AntsLog.d(TAG, "Register Acme header:" + appVersionHeader);
            AntsLog.d(TAG, "Register User Agent:" + userAgent);
        } catch (Exception e) {
            AntsLog.d(TAG, "Get App version and code fail.");
            e.printStackTrace();
        }
    }

    public static synchronized void resetClients() {
        synchronized (HttpClientFactory.class) {
            appClient = new EmptyCloudApi();
            miClient = new EmptyCloudApi();
            currentType = 0;
        }
    }
}
