package com.syvolin.yiplayer.ui

import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import player2.ResultCallback

class VideoAlertCallback(
    private val originalAlert: AlertItem,
    private val fragment: BallPlaybackFragment
) : ResultCallback<AlertItem> {

    override fun onSuccess(alert: AlertItem) {
        // An unchanged alert coming back counts as failure: the alert is stored and a message
        // shown instead of playback.
        if (alert == originalAlert) {
            fragment.getActivityOf().dismissLoading()
            PlayerComponentHolder.cameraInterface.updateAlert(originalAlert)
            fragment.helper.showMessage(R.string.uW)
        } else {
            fragment.getActivityOf().dismissLoading()
            // Plays the returned alert, not the original, with an empty path.
            fragment.startPlayVideo("", alert, true)
        }
    }

    override fun onFailure() {
        fragment.getActivityOf().dismissLoading()
        PlayerComponentHolder.cameraInterface.updateAlert(originalAlert)
        fragment.helper.showMessage(R.string.NZ0)
    }
}
