/*
 * Reads ro.miui.* system properties to report a version name and whether any of them is present,
 * and measures the screen regardless of orientation. From Android O on, values come from
 * android.os.SystemProperties through reflection; on older releases they come from the system
 * build.prop file, which is parsed once and kept in a static cache. getScreenSizeString also
 * stores the two sides in static fields for later reads.
 */
package util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class MiuiUtil {
    public static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    public static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    public static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";

    /**
     * 获取 MIUI Version Name
     */
    public static String getMiuiVersionName() {
        String versionName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            versionName = getSystemProperty(MIUI_VERSION_NAME_PROP, "");
        } else {
            Properties props = loadBuildProps();
            versionName = props != null ? props.getProperty(MIUI_VERSION_NAME_PROP, "") : "";
        }
        return versionName;
    }

    /**
     * Filled by loadBuildProps on first use; it is assigned before loading, so after a failed read
     * later calls get that same, possibly empty, object without reading again.
     */
    public static Properties buildProps;

    public static Properties loadBuildProps() {
        try {
            if (buildProps == null) {
                buildProps = new Properties();
                FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                try {
                    buildProps.load(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildProps;
    }

    /**
     * Zero until getScreenSizeString runs; the other screen helpers do not set these.
     */
    public static int shortSide = 0;
    public static int longSide = 0;

    public static int getScreenLongSide(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Returns the larger side in either orientation, e.g. 2340 for both 1080x2340 and
        // 2340x1080.
        return width <= height ? height : width;
    }

    public static int getScreenShortSide(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width >= height ? height : width;
    }

    public static String getScreenSizeString(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        shortSide = Math.min(screenWidth, screenHeight);
        longSide = Math.max(screenWidth, screenHeight);
        // Short side first, e.g. "1080*2340".
        return shortSide + "*" + longSide;
    }

    public static String getSystemProperty(String name, String defaultValue) {
        try {
            // SystemProperties is not public API, so it is reached by reflection, and any lookup
            // or call failure returns defaultValue. invoke passes the class as the receiver, which
            // a static method ignores.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getMethod("get", new Class[]{String.class, String.class});
            return (String) getter.invoke(clazz, new Object[]{name, defaultValue});
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Checks the MIUI system properties to tell whether the device runs MIUI.
     */
    public static boolean isMiui() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(getSystemProperty(MIUI_VERSION_NAME_PROP, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(MIUI_VERSION_CODE_PROP, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(MIUI_STORAGE_PROP, ""))) {
                return true;
            }
        } else {
            Properties props = loadBuildProps();
            // On this path a key counts if present, even with an empty value, while the newer path
            // needs a non-empty value; one matching key out of the three is enough.
            if (props != null && (props.getProperty(MIUI_VERSION_NAME_PROP, null) != null ||
                    props.getProperty(MIUI_VERSION_CODE_PROP, null) != null ||
                    props.getProperty(MIUI_STORAGE_PROP, null) != null)) {
                return true;
            }
        }
        return false;
    }
}
