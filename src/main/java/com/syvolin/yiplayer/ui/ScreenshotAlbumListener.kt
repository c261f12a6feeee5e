/*
 * Reacts to a screenshot being added to the album. The message is logged and then used as the file
 * path. On the UI thread, the camera interface is told a screenshot was saved. The screenshot
 * window opens only when a click view is stored.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.PlayerComponentHolder
import alert.AlertCallback

class ScreenshotAlbumListener(private val fragment: PlayerFragment) : AlertCallback {
    override fun onEvent(message: String, filePath: String) {
    }

    override fun onMessage(message: String) {
        AntsLog.d(fragment.TAG, "onAddAlbumSuccess $message")
        // If the fragment has no activity, nothing runs, including the onScreenshotSaved notice.
        fragment.activity?.runOnUiThread { showShotWindowOnUi(fragment, message) }
    }

    companion object {
        private fun showShotWindowOnUi(fragment: PlayerFragment, filePath: String) {
            PlayerComponentHolder.cameraInterface.onScreenshotSaved()
            if (fragment.mShotClickView != null) {
                fragment.showScreenShotWindow(filePath, fragment.mShotClickView!!, true)
            }
        }
    }
}
