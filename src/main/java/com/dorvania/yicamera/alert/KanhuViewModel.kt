package com.dorvania.yicamera.alert

import androidx.lifecycle.ViewModel
import player2.ResultCallback

/**
 * The care (kanhu) messages of the alert tab, shared by NewAlertFragment2 and its kanhu list:
 * each call hands on to the store AlertRepo2 keeps them in.
 */
class KanhuViewModel : ViewModel() {

    /**
     * The stored messages of the given devices whose sub type is one of types.
     */
    fun selectAlertListByCategoryAndDevice(uids: Array<String>, types: Array<String>): List<KanhuInfo> =
        AlertRepo2.queryAlerts(uids, types)

    /**
     * Marks every stored message read.
     */
    fun updateReadMessage(userid: String) {
        AlertRepo2.clearAlerts(userid)
    }

    /**
     * Marks the messages of one device read.
     */
    fun updateReadMessage(userid: String, uid: String) {
        AlertRepo2.deleteAlert(userid, uid)
    }

    /**
     * Fetches the messages newer than the stored ones; the callback gets what the server sent.
     */
    fun syncAlert2(callback: ResultCallback<List<KanhuInfo>>?) {
        AlertRepo2.loadAlerts(callback)
    }

    fun getAllDeviceUnreadCount(uids: Array<String>): Int = AlertRepo2.countUnread(uids)
}
