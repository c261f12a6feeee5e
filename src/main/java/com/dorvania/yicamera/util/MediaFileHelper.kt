/*
 * Implements StorageHelper in two ways: it sends media-scanner broadcasts, and it delegates album
 * paths, URI lookups and file naming to AlbumUtil, FileNameUtils and MP4Recorder.
 * ScanCallbackAdapter carries AlertCallback results from AlbumUtil.addToAlbum back to the caller's
 * MessageListener.
 */
package com.dorvania.yicamera.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import alert.AlertCallback
import app.listener.MessageListener
import app.listener.StorageHelper
import app.listener.StorePath
import com.dorvania.yicamera.mp4recorder.MP4Recorder

@StabilityInferred(parameters = 1)
class MediaFileHelper:StorageHelper {

    /**
     * Forwards onMessage to onMessage and onEvent to onMessagePair, passing the arguments
     * unchanged.
     */
    private class ScanCallbackAdapter(
        private val listener: MessageListener
    ) : AlertCallback {
        override fun onMessage(filePath: String) {
            listener.onMessage(filePath)
        }

        override fun onEvent(message: String, filePath: String) {
            listener.onMessagePair(message, filePath)
        }
    }

    /**
     * Asks the media scanner to index the file behind filePath's access URI. A null filePath sends
     * nothing.
     */
    override fun initStorePath(context: Context, filePath: StorePath?) {
        if (filePath == null) {
            return;
        }
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        intent.data = filePath.getAccessUri()
        context.sendBroadcast(intent)
    }

    /**
     * Sends the same broadcast for a raw string, which Uri.parse takes as-is without adding a file
     * scheme. An empty string sends nothing.
     */
    override fun setFilePath(context: Context, filePath: String) {
        if (filePath.isEmpty()){
            return
        }
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        intent.data = Uri.parse(filePath)
        context.sendBroadcast(intent)
    }

    override fun addToAlbum(path: String?, onAddAlbumListener: MessageListener) {
        AlbumUtil.getInstance().addToAlbum(path, ScanCallbackAdapter(onAddAlbumListener))
    }

    override fun getAlbumDir(): String {
        return AlbumUtil.getInstance().aiMagicRelativePath
    }

    override fun createUniqueFile(dir: String, extension: String): String? {
        return FileNameUtils.buildCachedFilePath(dir, extension)
    }

    /**
     * Returns an empty string when AlbumUtil finds no path for the URI.
     */
    override fun getPathFromUri(uri: Uri): String {
        return AlbumUtil.getInstance().getPathFromUri(uri)?:""
    }

    override fun getStorageRoot(): String {
        return AlbumUtil.getInstance().userRelativePath
    }

    /**
     * Sets the shared MP4Recorder's file name as a side effect, then returns the name the recorder
     * reports rather than the freshly built path.
     */
    override fun createFilePath(extension: String): String {
        val video = FileNameUtils.buildDatedFilePath(extension)
        MP4Recorder.getInstance().setFileName(video)
        return MP4Recorder.getInstance().getFilename()
    }
}
