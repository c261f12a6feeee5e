/*
 * Keeps a local store of pro-monitoring alerts (KanhuInfo) in sync with the server and answers
 * read-state queries from it. All state lives in the companion and is shared by every caller: the
 * DAO is set by initDao, or fetched lazily by loadAlerts. Query and mark-read methods quietly
 * return defaults when the DAO is null, while the sync, persist and runnable paths dereference it
 * with !!. A sync runs loadAlerts → syncAlerts (choose a start time) → requestAlerts (page
 * backward in time) → saveAndNotify (insert on an io thread, then call the callback once per
 * page).
 */
package com.dorvania.yicamera.alert

import android.util.Log
import app.api.ApiRequests
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.room.AppDataBase
import com.syvolin.base.util.SecurePreferences
import com.syvolin.log.AntsLog
import app.constants.TimeConstants
import dao.KanhuDao
import io.reactivex.schedulers.Schedulers
import player2.ResultCallback

/**
 * Has no instance state; all behaviour is in the nested helper object and the companion.
 */
class AlertRepo2 {

    /**
     * Whether a device has pro-monitoring events not yet read, for the kanhu list's red dot.
     */
    object UnreadMessageHelper {
        /**
         * Delegates to hasAlerts, so it returns false while no DAO has been set.
         */
        @JvmStatic
        fun hasUnreadMessage(uid: String): Boolean = hasAlerts(uid)
    }

    companion object Companion2 {

        val TAG = "AlertRepo"
        /**
         * Null until initDao or loadAlerts assigns it.
         */
        var kanhuDao: KanhuDao? = null
        /**
         * Stays 0 until the runnable scheduled by initDao has run on an io thread.
         */
        var latestAlertTime: Long = 0
        /**
         * Used both as the requested page size and as the threshold that decides whether another
         * page is requested.
         */
        var pageSize = 100
        /**
         * Read once, when the companion is first initialized.
         */
        var userAccount: String = AccountManager.getInstance().getUser().getUserAccount()

        /**
         * Marks every stored alert read instead of deleting rows; does nothing without a DAO.
         */
        fun clearAlerts(userid: String) {
            kanhuDao?.markAllKanhuInfosRead()
        }

        fun deleteAlert(userid: String, uid: String) {
            kanhuDao?.markKanhuInfoReadByUid(uid)
        }

        /**
         * Runs deleteAll on an io worker; throws there if the DAO is null.
         */
        private fun deleteAllAlerts() {
            Schedulers.io()
                .createWorker().schedule(DeleteAllRunnable())
        }

        /**
         * Times are in seconds. A finished earlier sync with a stored latest event at 1700 syncs
         * from 1700 to now. If no sync has finished yet (state 0), or nothing is stored, it starts
         * at now minus TimeConstants.LOOKBACK_SECONDS.
         */
        private fun syncAlerts(callback: ResultCallback<List<KanhuInfo>>?) {
            var lastupdatetime = kanhuDao!!.latestKanhuEventTime();
            val now = System.currentTimeMillis() / 1000

            val sp = SecurePreferences.getDefault()
            val spkey = "kanhu_alert_sync_state"
            // Set to 1 only in requestAlerts, once a short page ends the paging.
            val state = sp.getIntWithDefault(spkey, 0)
            if (state == 0 || lastupdatetime <= 0) {
                lastupdatetime = now - TimeConstants.LOOKBACK_SECONDS
            }
            requestAlerts(lastupdatetime, now, callback)
        }

        fun countUnread(uids: Array<String>): Int {

            val user = AccountManager.getInstance().getUser().getUserAccount()
            return kanhuDao?.countUnreadKanhuInfos(uids) ?: 0
        }

        fun hasAlerts(uid: String): Boolean {

            val user = AccountManager.getInstance().getUser().getUserAccount()
            val r = kanhuDao?.countUnreadKanhuInfoByUid(uid) ?: 0
            return r > 0
        }

        fun queryAlerts(uids: Array<String>, sub_types: Array<String>): List<KanhuInfo> {
            val user = AccountManager.getInstance().getUser().getUserAccount()
            return kanhuDao?.selectKanhuInfosByUidAndSubType(uids, sub_types) ?: ArrayList()
        }

        /**
         * Sets the shared DAO, then refreshes latestAlertTime in the background.
         */
        fun initDao(dao: KanhuDao) {

            kanhuDao = dao
            Schedulers.io().scheduleDirect(UpdateLatestTimeRunnable())
        }

        /**
         * Reuses the DAO if set, else fetches it from AppDataBase; any exception here, including
         * from syncAlerts, is printed and the callback is never called.
         */
        fun loadAlerts(callback: ResultCallback<List<KanhuInfo>>?) {
            if (kanhuDao != null) {
                syncAlerts(callback)
                return
            }

            try {
                val dao = AppDataBase.getInstance(AntsApplication.getAntsApplication()).kanhuDAO()
                kanhuDao = dao
                if (kanhuDao != null) {
                    syncAlerts(callback)
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }

        private fun requestAlerts(fromtime: Long, totime: Long, callback: ResultCallback<List<KanhuInfo>>?) {
            Log.d("getKanhuMsg", "--------------------------- getKanhuMsg ： fromtime = " + fromtime);
            Log.d("getKanhuMsg", "--------------------------- getKanhuMsg ： totime = " + totime);
            // Pages run newest first. A full page of 100 makes the next request end at the oldest
            // event_time seen, for example 1000, and this repeats until a page has fewer than 100
            // items. On a stream error the callback gets an empty list.
            ApiRequests.getWatchAlertList(fromtime, totime, pageSize).subscribe({ obj ->
                val code = obj.optInt("code")
                // Any other code delivers an empty list and stops paging, leaving the sync state
                // unchanged.
                if (code == 20000) {
                    val dataList = KanhuInfo.parse(obj)
                    val sum = dataList.size
                    // Starts at totime, so an empty page leaves the end bound unchanged.
                    var lastatt = totime
                    if (sum > 0) {
                        // Every page carries over the read state of alerts already stored.
                        run {
                            // keep the read state of alerts that are already stored
                            for (value in dataList) {
                                // Read state is copied only when exactly one stored row matches
                                // the mId; zero or several matches keep the parsed value.
                                val vds: List<KanhuInfo>? = kanhuDao?.selectKanhuInfosByMid(value.mId)
                                if (vds != null && vds.size == 1) {
                                    value.readState = vds[0].readState
                                }
                            }
                        }
                        // Queued before the next page is requested, so the callback fires once per
                        // page, on an io thread.
                        saveAndNotify(dataList, callback)

                        // the next page ends at the oldest event of this one
                        for (kanhuInfo in dataList) {
                            val et = kanhuInfo.event_time
                            if (et <= lastatt) {
                                lastatt = et

                            }
                        }
                    }
                    Log.d("getKanhuMsg", "--------------------------- getKanhuMsg = " + sum.toString());
                    // A page of exactly 100 also triggers another request, which may come back
                    // empty.
                    if (sum >= pageSize) {
                        requestAlerts(fromtime, lastatt, callback)
                    } else {
                        SecurePreferences.getDefault().putInt("kanhu_alert_sync_state", 1)
                    }

                } else {
                    callback?.onSuccess(ArrayList())
                }
            }, {
                ignoreError(it)
                callback?.onSuccess(ArrayList())
            })
        }

        fun saveAndNotify(alerts: List<KanhuInfo>, callback: ResultCallback<List<KanhuInfo>>?) {
            Schedulers.io()
                .scheduleDirect {
                    persistAlerts(alerts, callback)
                }
        }

        // Sync errors are ignored.
        private fun ignoreError(error: Throwable?) {
        }


        /**
         * Runs on an io thread; the callback is called only after the insert returns.
         */
        private fun persistAlerts(
            alerts: List<KanhuInfo>,
            callback: ResultCallback<List<KanhuInfo>>?
        ) {
            kanhuDao!!.insertKanhuInfos(*alerts.toTypedArray())
            callback?.onSuccess(alerts)
        }

        private class DeleteAllRunnable : Runnable {
            override fun run() {
                kanhuDao!!.deleteAll()

            }
        }


        private class UpdateLatestTimeRunnable : Runnable {
            override fun run() {
                AntsLog.d(TAG, "KanhuRepo update latestalerttime  ");
                latestAlertTime = kanhuDao!!.latestKanhuEventTime()

                AntsLog.d(TAG, "update  latestalertime: $latestAlertTime");


            }
        }

    }
}
