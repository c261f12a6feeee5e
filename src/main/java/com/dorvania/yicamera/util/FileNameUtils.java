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
     * true, JPEG otherwise), off the main thread; the callback gets where it went. The save is
     * pending (AlbumUtil.isPendingSave) until the player's callback clears it.
     */
    public static void saveBitmapWithWatermark(Bitmap bitmap, Boolean png, Context context, com.syvolin.base.util.FileUtils.SaveCallback callback) {
        Bitmap marked = bitmap == null ? null : WatermarkBitmapUtil.addWatermark(context, bitmap, bitmap.getWidth(), bitmap.getHeight());
        AlbumUtil.getInstance().pendingSave = true;
        com.syvolin.base.util.FileUtils.asyncSave(marked, png, context, callback);
    }

    /**
     * As saveBitmapWithWatermark, and a 1280x720 frame of a device that supports 720p-to-1080p
     * (f720To1080) is saved at 1920x1080 (FileUtils.asyncSaveWithResolution).
     */
    public static void saveBitmapWithWatermarkConverted(Bitmap bitmap, Boolean png, Context context, boolean f720To1080, com.syvolin.base.util.FileUtils.SaveCallback callback) {
        Bitmap marked = bitmap == null ? null : WatermarkBitmapUtil.addWatermark(context, bitmap, bitmap.getWidth(), bitmap.getHeight());
        AlbumUtil.getInstance().pendingSave = true;
        com.syvolin.base.util.FileUtils.asyncSaveWithResolution(marked, png, context, f720To1080, com.syvolin.base.bean.Resolution.Default, callback);
    }
}
