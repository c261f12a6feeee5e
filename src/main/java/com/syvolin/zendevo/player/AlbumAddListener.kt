/*
 * Handles an album-add callback: logs the file path, tells the camera interface the album changed,
 * then shows a toast through the activity's helper.
 */
package com.syvolin.zendevo.player

import alert.AlertCallback
import com.syvolin.zendevo.R
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.PlayerComponentHolder

class AlbumAddListener(private val activity: CameraCallActivity) :
    AlertCallback {
    override fun onMessage(filePath: String) {
        AntsLog.d(activity.TAG, "onAddAlbumSuccess $filePath")
        PlayerComponentHolder.cameraInterface.notifyAlbumChanged()
        activity.helper.showToast(R.string.aE0)
    }

    /**
     * Events are ignored; only onMessage acts.
     */
    override fun onEvent(message: String, filePath: String) {}
}
