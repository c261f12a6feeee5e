package com.dorvania.yicamera.alert

import androidx.core.app.NotificationManagerCompat
import callback.ResultCallback
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.BaseApplication
import api.yi.HttpClientApiImpl
import api.yi.HttpClientFactory
import com.dorvania.yicamera.db.AlertManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The alerts kept on the phone (alert_info, through the AlertDao that AntsApplication hands to
 * initAlertDao): saving what the server sends, the queries the lists and the device cards make,
 * and the read marks. Every query is the signed-in account's.
 */
class AlertRepo {

    /**
     * Alerts of the given devices in the time range whose category is one of categories.
     */
    fun queryAlertsByDevices(
        userid: String, did: Array<String>, startMillionSeconds: Long, endMillionSeconds: Long,
        categories: IntArray, now: Long
    ): List<Alert> = dao()?.selectAlertListByCategoryAndDevice(
        userid, did, startMillionSeconds, endMillionSeconds, categories, now
    ) ?: emptyList()

    fun queryAlertsOfAllDevices(
        userid: String, startMillionSeconds: Long, endMillionSeconds: Long, categories: IntArray, now: Long
    ): List<Alert> = dao()?.selectAllAlertByCategory(
        userid, startMillionSeconds, endMillionSeconds, categories, now
    ) ?: emptyList()

    /**
     * The device's alerts from startTime up to now, newest first.
     */
    fun queryAlerts(userid: String, did: String, startTime: Long, now: Long): List<Alert> =
        dao()?.selectAlertListByDevice(userid, did, startTime, now, now) ?: emptyList()

    /**
     * The device's newest alert of one of categories, as a list of at most one.
     */
    fun queryAlerts(userid: String, did: String, categories: IntArray, now: Long): List<Alert> =
        dao()?.selectLastAlertByDevice(userid, did, categories, now) ?: emptyList()

    /**
     * The names the message screens reach the alerts by.
     */
    object AlertRemoteApi {
        @JvmStatic
        fun refreshAlert(alert: Alert): Observable<Alert> = AlertRepo.refreshAlert(alert)

        @JvmStatic
        fun queryAlerts(userid: String, did: Array<String>, start: Long, end: Long): List<Alert> =
            AlertRepo.queryAlerts(userid, did, start, end)

        @JvmStatic
        fun updateAlert(alert: Alert) = AlertRepo.updateAlert(alert)
    }

    companion object {
        private val instance = AlertRepo()

        @Volatile
        private var alertDao: AlertDao? = null

        /**
         * How far back the unread marks look: the alert history the lists show.
         */
        private const val HISTORY_RANGE_MS = 30L * 24 * 3600 * 1000

        @JvmStatic
        fun getInstance(): AlertRepo = instance

        @JvmStatic
        fun initAlertDao(dao: AlertDao) {
            alertDao = dao
        }

        @JvmStatic
        fun getAlertDao(): AlertDao? = alertDao

        private fun dao(): AlertDao? = alertDao

        private fun account(): String = AccountManager.getInstance().user.userAccount

        private fun visibleUids(): Array<String> =
            DevicesManager.getInstance().visibleDevices.map { it.uid }.toTypedArray()

        /**
         * Inserts the alerts, replacing stored ones with the same key.
         */
        @JvmStatic
        fun saveAlerts(vararg alerts: Alert) {
            dao()?.insertAlerts(arrayOf(*alerts))
        }

        @JvmStatic
        @JvmName("saveAlertArray")
        fun saveAlerts(alerts: Array<Alert>) {
            dao()?.insertAlerts(alerts)
        }

        @JvmStatic
        fun saveAlert(alert: Alert) {
            dao()?.insertAlerts(arrayOf(alert))
        }

        @JvmStatic
        fun updateAlert(alert: Alert) {
            dao()?.updateAlert(alert)
        }

        /**
         * Listeners waiting for the outcome of the next AlertManager.fetchAlerts; each hears it once.
         */
        private val loadListeners = java.util.concurrent.CopyOnWriteArrayList<callback.ResultCallback<List<Alert>>>()

        /**
         * Registers a listener for the outcome of the next AlertManager.fetchAlerts.
         */
        @JvmStatic
        fun loadAlerts(listener: callback.ResultCallback<List<Alert>>) {
            loadListeners.add(listener)
        }

        /**
         * Hands a fetch's outcome to the waiting listeners: the fetched alerts, or null when the
         * fetch failed.
         */
        @JvmStatic
        fun notifyAlertsLoaded(alerts: List<Alert>?) {
            val waiting = ArrayList(loadListeners)
            loadListeners.removeAll(waiting)
            waiting.forEach { if (alerts != null) it.onSuccess(alerts) else it.onFailure() }
        }

        /**
         * Keeps a fetched list: the alerts go in, replacing the stored copies.
         */
        @JvmStatic
        fun updateCache(alerts: List<Alert>?) {
            if (alerts.isNullOrEmpty()) return
            dao()?.insertAlerts(alerts.toTypedArray())
        }

        /**
         * Deletes the alerts on the server (AlertManager.deleteAlerts) and, once the server
         * reports them removed, from the phone. Emits the server's answer; a failed request is an
         * error.
         */
        @JvmStatic
        fun deleteAlerts(vararg alerts: Alert): Observable<Boolean> = Observable.create { emitter ->
            AlertManager.getInstance().deleteAlerts(account(), alerts.toList(), object : callback3.ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    if (result) {
                        dao()?.deleteAlerts(arrayOf(*alerts))
                    }
                    emitter.onNext(result)
                    emitter.onComplete()
                }

                override fun onFailure() {
                    emitter.tryOnError(Exception("delete alerts failed"))
                }
            })
        }

        /**
         * Asks the server again for the alert (its URLs and passwords expire) and emits the
         * server's copy; when there is none, or no signed-in client, the given alert itself.
         */
        @JvmStatic
        fun refreshAlert(alert: Alert): Observable<Alert> =
            (HttpClientFactory.getClient(false) as? HttpClientApiImpl)?.refreshAlert(alert, Alert.urlExpireMinute)
                ?: Observable.just(alert)

        @JvmStatic
        fun clearAll() {
            dao()?.deleteAll()
        }

        @JvmStatic
        fun getAlertAtTime(time: Long): Alert? = dao()?.selectAlertsByTime(time)?.firstOrNull()

        /**
         * The given devices' alerts between start and end, newest first.
         */
        @JvmStatic
        fun queryAlerts(userid: String, did: Array<String>, start: Long, end: Long): List<Alert> =
            dao()?.selectAlertListByDevice(userid, did, start, end) ?: emptyList()

        @JvmStatic
        fun countAlerts(userid: String, did: Array<String>, from: Long, to: Long): Int =
            dao()?.getAllAlertCount(userid, did, from, to) ?: 0

        /**
         * The days (yyyy-MM-dd) on which the devices have alerts of the categories.
         */
        @JvmStatic
        fun queryAlertIds(did: Array<String>, categories: IntArray): Single<List<String>> =
            dao()?.getAlertDaysByDeviceAndCategories(did, categories, emptyArray(), System.currentTimeMillis())
                ?: Single.just(emptyList())

        @JvmStatic
        fun queryCategories(did: Array<String>, categories: IntArray): Single<List<String>> =
            queryAlertIds(did, categories)

        @JvmStatic
        fun hasUnreadAlert(uid: String): Boolean = countUnread(arrayOf(uid)) > 0

        @JvmStatic
        fun hasUnreadAlert(): Boolean = countUnread(visibleUids()) > 0

        private fun countUnread(uids: Array<String>): Int {
            if (uids.isEmpty()) return 0
            val now = System.currentTimeMillis()
            return dao()?.getAllUnreadAlertCount(account(), uids, now - HISTORY_RANGE_MS, now) ?: 0
        }

        @JvmStatic
        fun markAllRead() {
            dao()?.markAllAlertsClicked(account())
        }

        /**
         * Marks the device's alerts read, or every alert of the account when did is null.
         */
        @JvmStatic
        fun markAllAlertsRead(did: String?) {
            if (did == null) {
                markAllRead()
            } else {
                dao()?.markDeviceAlertsClicked(account(), did)
            }
        }

        /**
         * Whether alert pushes can reach the user: the app's notifications are on.
         */
        @JvmStatic
        fun isPushAllowed(): Boolean =
            NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()

        /**
         * Gives the unread alerts of the visible devices, newest first, on a worker thread.
         */
        @JvmStatic
        fun loadUnreadAlerts(callback: ResultCallback<List<Alert>>) {
            Schedulers.io().scheduleDirect {
                try {
                    val now = System.currentTimeMillis()
                    val uids = visibleUids()
                    val list = if (uids.isEmpty()) emptyList() else
                        (dao()?.selectAlertListByDevice(account(), uids, now - HISTORY_RANGE_MS, now) ?: emptyList())
                            .filter { it.mIsClicked == 0 }
                    callback.onSuccess(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailure()
                }
            }
        }

        /**
         * Drops, on a worker thread, the stored alerts older than the history range: they are
         * past the time the server keeps their pictures and videos.
         */
        @JvmStatic
        fun scheduleExpireUpdate() {
            Schedulers.io().scheduleDirect {
                try {
                    dao()?.deleteBefore(System.currentTimeMillis() - HISTORY_RANGE_MS)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
