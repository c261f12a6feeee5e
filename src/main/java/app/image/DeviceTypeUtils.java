/*
 * Static checks that classify a device as a tablet from its screen size and whether it has a phone
 * radio.
 */
package app.image;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceTypeUtils {
    public static boolean isTablet(Context context) {
        // Either screen test is enough, but a device that reports any phone type still counts as
        // not a tablet.
        return (hasLargeScreenLayout(context) || hasLargeScreen(context)) && hasNoTelephony(context);
    }

    // Screen diagonal of at least 7 inches.
    public static boolean hasLargeScreen(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Pixels divided by dpi gives inches. For example, 1600x2560 at 320 dpi is 5 by 8 inches,
        // a diagonal of about 9.43, so it passes.
        return Math.sqrt(Math.pow(dm.heightPixels / dm.ydpi, 2.0d) + Math.pow(dm.widthPixels / dm.xdpi, 2.0d)) >= 7.0d;
    }

    public static boolean hasLargeScreenLayout(Context context) {
        // The mask keeps the screen-size bits; large and xlarge both pass.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean hasNoTelephony(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }
}
