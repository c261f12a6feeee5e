/*
 * Wraps a storage target given as a file path, a content Uri, or both, and chooses between them by
 * Android version. Below Q the path is used, and from Q on the Uri. resolvePath turns the Uri into
 * a path at most once through the StorageHelper found by ServiceLocator and caches the result.
 * preQuery triggers that lookup ahead of time.
 */
package app.listener

import android.net.Uri
import com.syvolin.base.util.SdkVersionChecker
import com.syvolin.base.util.ServiceLocator
import com.syvolin.base.utils.AppContextHolder
import com.syvolin.log.AntsLog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

data class StorePath(val path: String? = null, val uri: Uri? = null) {
    companion object {
        const val TAG = "StorePath"
    }

    /**
     * 标记是否已通过 Uri 查询过路径
     */
    private var resolved = false

    /**
     * Stays empty until a lookup succeeds, and also stays empty when the helper is missing or
     * returns nothing.
     */
    private var resolvedPath = ""

    fun resolvePath(): String? {
        if (SdkVersionChecker.isBelowAndroidQ()) return path

        // The resolved flag stops repeat lookups even when the result was empty. If no
        // StorageHelper is registered, "" is cached and every later call returns "" without
        // retrying.
        if (resolvedPath.isEmpty() && uri != null && !resolved) {
            val storageHelper = ServiceLocator.find(StorageHelper::class.java)
            resolvedPath = storageHelper?.getPathFromUri(uri) ?: ""
            resolved = true
        }
        return resolvedPath
    }

    fun getAccessUri(): Uri? {
        return if (SdkVersionChecker.isBelowAndroidQ()) {
            // A null path makes the whole function return null.
            Uri.fromFile(File(path ?: return null))
        } else uri
    }

    fun isAvailable(): Boolean {
        return ((SdkVersionChecker.isBelowAndroidQ() && path != null) || uri != null)
    }

    @Throws(FileNotFoundException::class)
    fun openOutputStream(): OutputStream? {
        return if (SdkVersionChecker.isBelowAndroidQ()) {
            // On Q and above, a null uri gives null instead of a stream.
            FileOutputStream(path ?: return null)
        } else if (uri != null) {
            AppContextHolder.getContext().contentResolver.openOutputStream(uri)
        } else null
    }

    fun preQuery(){
        resolvePath()
        AntsLog.d(TAG,"preQuery: path From Uri is $resolvedPath")
    }
}
