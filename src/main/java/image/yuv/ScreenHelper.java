package image.yuv;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, from the context's display metrics.
 */
public class ScreenHelper {

    public int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
