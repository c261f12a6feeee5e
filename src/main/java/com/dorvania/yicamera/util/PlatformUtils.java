package com.dorvania.yicamera.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.syvolin.base.BaseApplication;

import java.util.Locale;

/**
 * Which app this build is, told by its package name, as BaseApi.getAppName tells it: the YI Home
 * app (yihome), the smart apps (neutral_smart / yismart), and the IoT apps (neutral), in a China
 * and an international package; and which phone ROM it runs on.
 */
public class PlatformUtils {
    public static final String HOME_PACKAGE = "com.dorvania.yicamera";
    public static final String SMART_CHINA_PACKAGE = "com.kamivision.yismart";
    public static final String SMART_PACKAGE = "com.belvavia.yismart";
    public static final String IOT_CHINA_PACKAGE = "com.belvavia.smartcamera";
    public static final String IOT_CHINA_APE_PACKAGE = "com.belvavia.smartcamera.yuanren";
    public static final String IOT_PACKAGE = "com.belvavia.smartcamera.international";
    public static final String IOT_APE_PACKAGE = "com.belvavia.smartcamera.yuanren.international";

    /**
     * The service that takes the "ants.gallery.operation" broadcasts.
     */
    private static final String GALLERY_SERVICE = "com.dorvania.yicamera.service.AntsGalleryManagerService";

    public static String getAppPackageName() {
        // AntsApplication's static fields ask while its class loads, before the application object
        // exists; the process name (the package, less any ":suffix") is known from the start.
        String process = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? android.app.Application.getProcessName() : null;
        if (!TextUtils.isEmpty(process)) {
            int colon = process.indexOf(':');
            return colon < 0 ? process : process.substring(0, colon);
        }
        // Before the application object exists and without a process name, no package is known.
        return BaseApplication.isCreated() ? BaseApplication.getInstance().getPackageName() : "";
    }

    /**
     * The YI Home app.
     */
    public static boolean isPrivileged() {
        return HOME_PACKAGE.equals(getAppPackageName());
    }

    /**
     * One of the smart apps, whose brand and header come from FakeManager's config.
     */
    public static boolean isSimulated() {
        return isSecureMode() || isLowMemory();
    }

    /**
     * The smart app for China.
     */
    public static boolean isSecureMode() {
        return SMART_CHINA_PACKAGE.equals(getAppPackageName());
    }

    /**
     * The international smart app.
     */
    public static boolean isLowMemory() {
        return SMART_PACKAGE.equals(getAppPackageName());
    }

    /**
     * The IoT app for China.
     */
    public static boolean isOptionalFeatureOn() {
        String pkg = getAppPackageName();
        return IOT_CHINA_PACKAGE.equals(pkg) || IOT_CHINA_APE_PACKAGE.equals(pkg);
    }

    /**
     * The international IoT app.
     */
    public static boolean isAlwaysSupported() {
        String pkg = getAppPackageName();
        return IOT_PACKAGE.equals(pkg) || IOT_APE_PACKAGE.equals(pkg);
    }

    /**
     * An app for the world outside China: the international IoT and smart apps.
     */
    public static boolean isGlobalBuild() {
        return isAlwaysSupported() || isLowMemory();
    }

    /**
     * The smart apps, which bring the ring client and use the smart brand strings.
     */
    public static boolean needsWorkaround() {
        return isSimulated();
    }

    /**
     * Rings are shown where the ring client is set up.
     */
    public static boolean supportsFeatureSet() {
        return needsWorkaround();
    }

    public static boolean isSupportsFeatureSet() {
        return supportsFeatureSet();
    }

    /**
     * Dogs and companion cats belong to the smart apps' device list.
     */
    public static boolean isStandardBuild() {
        return isSimulated();
    }

    public static boolean isManagerEnabled() {
        return isSimulated();
    }

    /**
     * The smart apps word the Bluetooth tips their own way.
     */
    public static boolean useAlternateTip() {
        return isSimulated();
    }

    /**
     * No build of this tree records the device list for a store listing.
     */
    public static boolean isTemuRecordingMode() {
        return false;
    }

    public static boolean isDevBuild() {
        return (BaseApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isReleaseBuild() {
        return !isDevBuild();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Starts the gallery service so the gallery broadcasts that follow have a receiver.
     */
    public static void startService(Context context) {
        try {
            context.startService(new Intent().setClassName(context, GALLERY_SERVICE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Activity asActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isOppoRom() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return m.contains("oppo") || m.contains("realme") || m.contains("oneplus");
    }

    /**
     * MIUI, whose Bluetooth scan wants the location switch on.
     */
    public static boolean isRestrictedRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * vivo's and OPPO's ROMs, which hold the same Bluetooth limits.
     */
    public static boolean isCustomRom() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return m.contains("vivo") || isOppoRom();
    }

    public static boolean isMiuiV6To8() {
        String v = getSystemProperty("ro.miui.ui.version.name");
        return "V6".equals(v) || "V7".equals(v) || "V8".equals(v);
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class, String.class).invoke(c, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}
