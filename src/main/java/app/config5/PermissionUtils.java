/*
 * Answers whether the app holds storage, location, phone-state and package-query permissions, and
 * whether usage stats mark it inactive. Each check returns false for a null context or when a call
 * throws, and reports the throwable to the SDK manager. hasAllPermissions is the exception: it
 * prints the throwable and moves on to the next permission.
 */
package app.config5;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import cn.evvitra.ad.total.mix.base.utils.app.EvvitraAppInfo;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;

public final class PermissionUtils {

    public static boolean hasStoragePermission(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // From API 33 (Android 13), storage reads are split into per-media permissions, and
            // images, video and audio must all be granted. Below API 33, the single
            // READ_EXTERNAL_STORAGE grant decides.
            if (Build.VERSION.SDK_INT >= 33) {
                return hasAllPermissions(context, new String[]{
                        READ_MEDIA_IMAGES,
                        READ_MEDIA_VIDEO,
                        READ_MEDIA_AUDIO
                });
            } else {

                return context.checkSelfPermission(READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    public static boolean isAppInactive2(Context context) {
        if (context == null) {
            return false;
        }
        boolean isAppInactive;
        try {
            // Any exception, including one from a missing service, is caught and gives false,
            // which is the same answer as for an active app.
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            isAppInactive = usageStatsManager.isAppInactive(EvvitraAppInfo.getInstance().getPackageName(context));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            return false;
        }
        return isAppInactive;
    }


    public static boolean hasQueryAllPackagesPermission(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // The permission is named by a string. Below Android 11 (R), package visibility limits
            // do not apply, so true is returned without a check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return context.checkSelfPermission("android.permission.QUERY_ALL_PACKAGES") == PERMISSION_GRANTED;
            } else {
                // 低版本默认获得
                return true;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }


    public static boolean hasLocationPermission(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Both the fine and the coarse grants are required, so holding coarse (approximate)
            // location alone yields false.
            return (context.checkSelfPermission(ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
                    && context.checkSelfPermission(ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    public static boolean checkReadPhonePermission(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return context.checkSelfPermission(READ_PHONE_STATE) == PERMISSION_GRANTED;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    public static boolean hasAllPermissions(Context context, String[] permissionArr) {
        if (context == null) {
            return false;
        }
        for (String per : permissionArr) {
            try {
                // Stops at the first missing grant, and an empty array returns true. A permission
                // whose check throws is printed and skipped, so it counts as granted.
                if (context.checkSelfPermission(per) != PERMISSION_GRANTED) {
                    return false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
