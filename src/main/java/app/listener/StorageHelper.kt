/*
 * Declares the storage operations that the app looks up through a service locator. These cover
 * setting a storage path, adding files to the album, creating unique file paths, and turning a
 * content Uri into a file path.
 */
package app.listener

import android.content.Context
import android.net.Uri

/**
 * 定义存储读写相关的方法
 */
interface StorageHelper {
    /**
     * [context] 应用的Context
     * [filePath] 存储路径的包装 可以为文件路径或者Uri路径
     */
    fun initStorePath(context: Context, filePath: StorePath?)

    fun setFilePath(context: Context, filePath: String)

    /**
     * [path] 需要加入到里面的文件路径
     * [onAddAlbumListener] 事件监听器 不可为null
     */
    fun addToAlbum(path: String?, onAddAlbumListener: MessageListener)

    fun getAlbumDir(): String

    fun createUniqueFile(dir: String, extension: String): String?

    fun getPathFromUri(uri: Uri): String

    fun getStorageRoot(): String

    fun createFilePath(extension: String): String
}
