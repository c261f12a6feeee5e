/*
 * Decides what a video click does after the alert is refreshed: an alert equal to the clicked one
 * ends loading and is written back unchanged, and a different one refreshes the list and starts
 * playback with an empty path.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.cloud.newCloud.util.SimpleCallback
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.PlayerComponentHolder

class AlertVideoClickCallback(private val alertInfo: AlertItem, private val fragment: PlayerMessageFragment) : SimpleCallback<AlertItem> {
    override fun onSuccess(alert: AlertItem) {
        if (alert == alertInfo) {
            fragment.mActivity.dismissLoading()
            PlayerComponentHolder.cameraInterface.updateAlert(alertInfo)
            return
        }
        fragment.adapter!!.notifyDataSetChanged()
        fragment.startPlayVideo("", alert, true)
    }

    override fun onFailure() {
        fragment.mActivity.dismissLoading()
        PlayerComponentHolder.cameraInterface.updateAlert(alertInfo)
    }
}
