package code

import android.content.Context
import android.graphics.Bitmap
import com.syvolin.base.util.FileUtils
import java.io.File
import java.io.IOException

/**
 * Saves a snapshot to a new file off the main thread and tells the caller where it went
 * (FileUtils.asyncSave), and deletes such a file again; the PTZ presets keep their thumbnails so.
 */
object FileHelper {

    /** Told on the main thread how a save ended. */
    interface Callback {
        fun onSuccess(path: String?)
        fun onError(e: Throwable?)
    }

    /** Writes bitmap as PNG when png is true, JPEG otherwise. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, png: Boolean, context: Context?, callback: Callback) {
        FileUtils.asyncSave(bitmap, png, context) { stored ->
            val path = stored.path
            if (path != null) {
                callback.onSuccess(path)
            } else {
                callback.onError(IOException("saving the bitmap failed"))
            }
        }
    }

    @JvmStatic
    fun delete(file: File): Boolean = file.delete()
}
