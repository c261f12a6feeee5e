package app.obtevel.util

import android.content.Context
import android.net.Uri
import com.dorvania.yicamera.util.MediaUriHelper
import java.io.File

/**
 * Content Uri of a file, to hand to the camera or a share intent (MediaUriHelper.getContentUri).
 */
object FileUriHelper {
    @JvmStatic
    fun getMediaUri(context: Context?, file: File): Uri? =
        context?.let { MediaUriHelper.getContentUri(it, file) }
}
