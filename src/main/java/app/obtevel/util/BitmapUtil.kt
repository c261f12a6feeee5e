package app.obtevel.util

import android.graphics.Bitmap
import com.syvolin.base.util.BitmapFileUtil

/**
 * The bitmap helpers of com.syvolin.base.util.BitmapFileUtil for the baby-monitor screens.
 */
object BitmapUtil {
    /** Width and height of the image file at [imagePath]; {0, 0} when there is no path or no file. */
    @JvmStatic
    fun getImageSize(imagePath: String?): IntArray =
        if (imagePath == null) IntArray(2) else BitmapFileUtil.getImageSize(imagePath)

    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap =
        BitmapFileUtil.scaleBitmap(bitmap, targetWidth, targetHeight)
}
