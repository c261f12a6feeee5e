/*
 * Routes a newly saved album file path to one of the fragment's three path slots by matching the
 * stored key against the camera interface's saved paths. It then records the path as the latest
 * one and shows the screenshot window.
 */
package com.syvolin.yiplayer.ui

import alert.AlertCallback
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.PlayerComponentHolder

class AlbumSaveCallback(private val fragment: MultiCameraPlayerFragment, private val key: String) : AlertCallback {
    override fun onMessage(newfilePath: String?) {
        val TAG = fragment.TAG
        AntsLog.d(TAG, "onAddAlbumSuccess $newfilePath")
        val holder = PlayerComponentHolder
        if (key == holder.cameraInterface.savedPath1) {
            fragment.setMPath(newfilePath)
        } else if (key == holder.cameraInterface.savedPath2) {
            fragment.setMPath2(newfilePath)
        } else {
            fragment.setMPath3(newfilePath)
        }
        holder.cameraInterface.savedPath = newfilePath
        // The screenshot window is shown only when a shot view is set.
        fragment.mShotClickView?.let {
            fragment.showScreenShotWindow(newfilePath, it, true)
        }
    }
    override fun onEvent(message: String?, filePath: String?) {

    }
}
