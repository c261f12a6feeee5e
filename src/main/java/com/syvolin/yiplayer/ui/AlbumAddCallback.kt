/*
 * Bridges the album-save result back into the player fragment. It picks which of the fragment's
 * two stored paths gets the new file, updates the shared last path, and opens the screenshot
 * window when a click view exists.
 */
package com.syvolin.yiplayer.ui

import alert.AlertCallback
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.PlayerComponentHolder

class AlbumAddCallback(private val fragment: BallCameraPlayerFragment, private val path: String?) : AlertCallback {

    /**
     * Not used here; only the success message is acted on.
     */
    override fun onEvent(message: String?, filePath: String?) {

    }

    override fun onMessage(newfilePath: String?) {
        AntsLog.d(fragment.TAG, "onAddAlbumSuccess $newfilePath")
        // This comparison must run before setLastPath below overwrites the shared value. A path
        // matching the last path goes to the first slot, and any other goes to the second.
        if (path == PlayerComponentHolder.cameraInterface.getLastPath()) {
            fragment.setMPath(newfilePath)
        } else {
            fragment.setMPath2(newfilePath)
        }
        PlayerComponentHolder.cameraInterface.setLastPath(newfilePath)
        // The screenshot window opens only when the fragment still holds a click view to anchor
        // it.
        fragment.mShotClickView?.let {
            fragment.showScreenShotWindow(newfilePath, it, true)
        }
    }
}
