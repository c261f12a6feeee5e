package com.dorvania.yicamera.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.syvolin.base.util.WatermarkBitmapUtil;

/**
 * The other name callers use for {@link FileUtils}: the same folders and file helpers.
 */
public class FileNameUtils extends FileUtils {
    private FileNameUtils() {
    }

    /**
     * Saves a snapshot to the album with the app's watermark in its corner (PNG when png is
     * true, JPEG otherwise), off the main thread; the callback gets where it went.
     */
    public static void saveBitmapWithWatermark(Bitmap bitmap, Boolean png, Context context, com.syvolin.base.util.FileUtils.SaveCallback callback) {
        Bitmap marked = bitmap == null ? null : WatermarkBitmapUtil.addWatermark(context, bitmap, bitmap.getWidth(), bitmap.getHeight());
        com.syvolin.base.util.FileUtils.asyncSave(marked, png, context, callback);
    }
}
