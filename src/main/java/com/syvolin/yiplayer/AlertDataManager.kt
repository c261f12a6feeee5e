package com.syvolin.yiplayer

import com.syvolin.cloud.newCloud.util.SimpleCallback
import player2.ResultCallback

/**
 * The alerts the message list reads and changes, kept by the app that hosts the player and
 * reached through PlayerComponentHolder.cameraInterface.
 */
object AlertDataManager {

    @JvmStatic
    fun getAlertSource(): AlertSource = AlertSource

    object AlertSource {

        /**
         * The account's alerts of the device (uid) from startTime to endTime, of any type.
         */
        fun getAlertList(account: String, uid: String, startTime: Long, endTime: Long, callback: SimpleCallback<List<AlertItem>?>) {
            PlayerComponentHolder.cameraInterface.queryAlertEvents(account, false, uid, listOf(-1), startTime, endTime, -1, -1,
                object : LoadCallback<List<AlertItem>> {
                    override fun onUpdate() {
                    }

                    override fun onSuccess(source: List<AlertItem>) {
                        callback.onSuccess(source)
                    }

                    override fun onFailure() {
                        callback.onError()
                    }
                })
        }

        /**
         * Asks the server for the alert again (its addresses expire); the callback is told the
         * refreshed alert.
         */
        fun refreshAlert(account: String?, alert: AlertItem, callback: SimpleCallback<AlertItem>) {
            PlayerComponentHolder.cameraInterface.saveRecord(account, alert, object : ResultCallback<AlertItem> {
                override fun onFailure() {
                    callback.onError()
                }

                override fun onSuccess(result: AlertItem) {
                    callback.onSuccess(result)
                }
            })
        }

        /** Stores the alert's changed state. */
        fun updateAlert(alert: AlertItem) {
            PlayerComponentHolder.cameraInterface.updateAlert(alert)
        }
    }
}
