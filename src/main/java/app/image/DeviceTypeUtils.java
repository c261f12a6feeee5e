package app.image;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceTypeUtils {
    public static boolean isTablet(Context context) {
        // Needs a large screen by either test and also no phone radio.
        return (hasLargeScreenLayout(context) || hasLargeScreen(context)) && hasNoTelephony(context);
    }

    // Screen diagonal of at least 7 inches.
    public static boolean hasLargeScreen(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
        // Example: 1200x1920 px at 240 dpi gives 5 by 8 inches, a diagonal of about 9.43, which
        // passes.
        return Math.sqrt(Math.pow(dm.heightPixels / dm.ydpi, 2.0d) + Math.pow(dm.widthPixels / dm.xdpi, 2.0d)) >= 7.0d;
    }

    public static boolean hasLargeScreenLayout(Context context) {
        // The mask keeps the screen-size bits; 3 is large and 4 is xlarge, so both pass.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static boolean hasNoTelephony(Context context) {
        // 0 is TelephonyManager.PHONE_TYPE_NONE.
        return ((TelephonyManager) context.getSystemService("phone")).getPhoneType() == 0;
    }
}
