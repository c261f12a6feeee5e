/*
 * Declares the Room data-access interface for the alert_info table, through which alerts are
 * stored, queried, counted, marked read and deleted. Room generates the implementation, binding
 * each parameter to the placeholder of the same name. Most selects share one filter core: the
 * caller's time window, an expiry test against a `now` that defaults to the clock at call time,
 * `deleted = 0`, and newest-first ordering. They differ in how they narrow by user, device,
 * category, the three_type columns or ai_alert_level, and in their return type. A List runs at
 * once, a DataSource.Factory feeds the Paging library, and a Single runs when subscribed.
 */
package com.dorvania.yicamera.alert

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.Single

/**
 * Several methods share a name and differ only in parameter types, so Kotlin picks the query by
 * the argument types. Because `now` has a default, omitting it can still leave the choice of
 * overload unambiguous.
 */
@Dao
interface AlertDao {
    /**
     * Returns every row as a paged source, with no user, expiry or deleted filter.
     */
    @Query("SELECT * from alert_info")
    fun selectAll(): DataSource.Factory<Int, Alert>

    /**
     * Matches `mid` exactly and applies no user, expiry or deleted filter.
     */
    @Query("SELECT * from alert_info where mid = :mid")
    fun selectAlertsByMid(mid: String): List<Alert>

    /**
     * Room matches the row by the entity's primary key; if no row has that key, nothing changes.
     */
    @Update
    fun updateAlert(alert: Alert)

    @Query("select min(time) from alert_info ")
    fun getEarliestTime(): Long

    @Query("select max(time) from alert_info ")
    fun getLatestTime(): Long

    /**
     * Differs from getLatestTimeByDevice only in also requiring the user id to match.
     */
    @Query("select max(time) from alert_info where did = :did and userid = :userid ")
    fun getLatestTimeByDeviceAndUser(did: String, userid: String): Long

    @Query("select max(time) from alert_info where did = :did")
    fun getLatestTimeByDevice(did: String): Long

    /**
     * Rows are matched by primary key, so alerts not present in the table are ignored.
     */
    @Delete
    fun deleteAlerts(alerts: Array<Alert>)

    /**
     * On a primary-key clash the existing row is replaced rather than raising an error, so
     * re-inserting a fetched batch overwrites what is stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlerts(alerts: Array<Alert>)

    @Update
    fun updateAlerts(alerts: Array<Alert>)

    /**
     * Clears the table for every user and device.
     */
    @Query("delete from alert_info")
    fun deleteAll()

    /**
     * The parameters come in the order userid, deviceId, time; all three must match, and time must
     * match to the millisecond.
     */
    @Query("delete from alert_info where did = :deviceId and time = :time and userid = :userid")
    fun deleteByDeviceAtTime(userid: String, deviceId: String, time: Long)

    /**
     * The bound is inclusive, so a row whose time equals `deadline` is deleted too.
     */
    @Query("delete from alert_info where time <= :deadline")
    fun deleteBefore(deadline: Long)

    /**
     * With an empty `did` array the IN list matches nothing, so no rows are removed.
     */
    @Query("delete from alert_info where did in (:did) and time <= :deadline")
    fun deleteByDevicesBefore(did: Array<String>, deadline: Long)

    @Query("delete from alert_info where did = :deviceId")
    fun deleteByDevice(deviceId: String)

    /**
     * Expiry rule shared by most queries below: with now = 1000, a row with alarm_expire_time 900
     * is dropped, while 1500 is kept and 0 is always kept. Categories 0 and 101 are always
     * excluded here, and both window bounds are inclusive.
     */
    @Query("SELECT * from alert_info where did = :did and userid = :userid and category != 101 and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertListByDevice(userid: String, did: String, startMillionSeconds: Long, endMillionSeconds: Long, now: Long = System.currentTimeMillis()): List<Alert>

    /**
     * Even if 0 appears in `categories`, the separate `category != 0` test still excludes those
     * rows.
     */
    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and category in (:categories) and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertListByCategoryAndDevice(userid: String, did: Array<String>, startMillionSeconds: Long, endMillionSeconds: Long, categories: IntArray, now: Long = System.currentTimeMillis()): List<Alert>

    /**
     * Paged form of the same query that selectAllAlertByCategory returns as a plain list; it
     * covers every device of the user.
     */
    @Query("SELECT * from alert_info where userid = :userid and category in (:categories) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertByCategory(userid: String, startMillionSeconds: Long, endMillionSeconds: Long, categories: IntArray, now: Long = System.currentTimeMillis()): DataSource.Factory<Int, Alert>

    @Query("SELECT * from alert_info where userid = :userid and category in (:categories) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAllAlertByCategory(userid: String, startMillionSeconds: Long, endMillionSeconds: Long, categories: IntArray, now: Long = System.currentTimeMillis()): List<Alert>

    /**
     * Has no user or device filter, so it pages alerts from every user in the table.
     */
    @Query("SELECT * from alert_info where  time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAllAlert(startMillionSeconds: Long, endMillionSeconds: Long, now: Long = System.currentTimeMillis()): DataSource.Factory<Int, Alert>

    /**
     * A row passes the risk test if its ai_alert_level is in `aiRiskLevel`, or if the list holds
     * all of "0", "1" and "2". In that second case the level is not checked at all. For example,
     * ["1"] keeps only level "1" rows, while ["0","1","2"] keeps every level. `limit` comes
     * between the two time bounds, and it applies after sorting, so the newest rows are returned.
     */
    @Query("SELECT * from alert_info where did in (:did) and userid = :userid and category != 101 and category != 0 and time >= :startMillionSeconds  and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and (ai_alert_level in (:aiRiskLevel) or ('0' in (:aiRiskLevel) and '1' in (:aiRiskLevel) and '2' in (:aiRiskLevel))) and deleted = 0 order by time desc limit :limit")
    fun selectAlertListByDeviceWithLimit(userid: String, did: Array<String>, startMillionSeconds: Long, limit: Int, endMillionSeconds: Long, aiRiskLevel: ArrayList<String>, now: Long = System.currentTimeMillis()): List<Alert>

    /**
     * Uses the same filters as the four-argument selectAlertListByDevice, with no risk-level test,
     * so the count matches that list's size for the same arguments.
     */
    @Query("SELECT count(*) from alert_info where did in (:did) and userid = :userid and category != 101 and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0")
    fun getAllAlertCount(userid: String, did: Array<String>, startMillionSeconds: Long, endMillionSeconds: Long, now: Long = System.currentTimeMillis()): Int

    /**
     * Adds `clicked = 0` to getAllAlertCount's filters, so the two mark methods below lower this
     * count for the rows they touch.
     */
    @Query("SELECT count(*) from alert_info where did in (:did) and userid = :userid and category != 101 and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 and clicked = 0")
    fun getAllUnreadAlertCount(userid: String, did: Array<String>, startMillionSeconds: Long, endMillionSeconds: Long, now: Long = System.currentTimeMillis()): Int

    /**
     * Marks every alert of the user as clicked, whatever its expiry or deleted state.
     */
    @Query("update alert_info SET clicked = 1 WHERE userid = :userid")
    fun markAllAlertsClicked(userid: String)

    @Query("update alert_info SET clicked = 1 WHERE userid = :userid and did = :deviceId")
    fun markDeviceAlertsClicked(userid: String, deviceId: String)

    /**
     * Chosen over the other overloads by the ArrayList<String> argument; it adds the risk-level
     * test described at selectAlertListByDeviceWithLimit.
     */
    @Query("SELECT * from alert_info where did in (:did) and userid = :userid and category != 101 and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and (ai_alert_level in (:aiRiskLevel) or ('0' in (:aiRiskLevel) and '1' in (:aiRiskLevel) and '2' in (:aiRiskLevel))) and deleted = 0 order by time desc")
    fun selectAlertListByDevice(userid: String, did: Array<String>, startMillionSeconds: Long, endMillionSeconds: Long, aiRiskLevel: ArrayList<String>, now: Long = System.currentTimeMillis()): List<Alert>

    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and category in (:categories) and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and (ai_alert_level in (:aiRiskLevel) or ('0' in (:aiRiskLevel) and '1' in (:aiRiskLevel) and '2' in (:aiRiskLevel))) and deleted = 0 order by time desc")
    fun selectAlertListByCategoryAndDevice(userid: String, did: Array<String>, startMillionSeconds: Long, endMillionSeconds: Long, categories: IntArray, aiRiskLevel: ArrayList<String>, now: Long = System.currentTimeMillis()): List<Alert>

    /**
     * `three_type` selects which flag column must equal 1: 1 checks three_type_1, 2 checks
     * three_type_2 and 3 checks three_type_3. Any other value matches no rows, because every
     * branch of the OR is false.
     */
    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and category in (:categories) and category != 0 and ((:three_type == 1 and three_type_1 == 1) or (:three_type == 2 and three_type_2 == 1) or (:three_type == 3 and three_type_3 == 1)) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertListByCategoryAndDevice(userid: String, did: Array<String>, startMillionSeconds: Long, endMillionSeconds: Long, categories: IntArray, three_type: Int, now: Long = System.currentTimeMillis()): List<Alert>

    /**
     * A row with three_type_4 = 1 is kept even if its category is not in `categories` or is 0. It
     * is still bounded by the time window and by the expiry and deleted tests.
     */
    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and ((category in (:categories) and category != 0) or three_type_4 == 1) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertListByCategoryAndDeviceWithTxHuman(userid: String, did: Array<String>, startMillionSeconds: Long, endMillionSeconds: Long, categories: IntArray, now: Long = System.currentTimeMillis()): List<Alert>

    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and ((category in (:categories) and category != 0) or three_type_4 == 1) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and (ai_alert_level in (:aiRiskLevel) or ('0' in (:aiRiskLevel) and '1' in (:aiRiskLevel) and '2' in (:aiRiskLevel))) and deleted = 0 order by time desc")
    fun selectAlertListByCategoryAndDeviceWithTxHuman(userid: String, did: Array<String>, startMillionSeconds: Long, endMillionSeconds: Long, categories: IntArray, aiRiskLevel: ArrayList<String>, now: Long = System.currentTimeMillis()): List<Alert>

    /**
     * Unlike the unlimited version, the lower time bound sits inside the category branch. A
     * three_type_4 row older than `startMillionSeconds` is therefore still returned, bounded only
     * by `endMillionSeconds`. For example, with start 5000 and end 9000, a three_type_4 row at
     * time 1000 is kept, but a category-only row at 1000 is not.
     */
    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and ((category in (:categories) and category != 0 and time >= :startMillionSeconds) or three_type_4 == 1) and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and (ai_alert_level in (:aiRiskLevel) or ('0' in (:aiRiskLevel) and '1' in (:aiRiskLevel) and '2' in (:aiRiskLevel))) and deleted = 0 order by time desc limit :limit")
    fun selectAlertListByCategoryAndDeviceWithTxHumanWithLimit2(userid: String, did: Array<String>, startMillionSeconds: Long, limit: Int, endMillionSeconds: Long, categories: IntArray, aiRiskLevel: ArrayList<String>, now: Long = System.currentTimeMillis()): List<Alert>

    /**
     * `limit` is positional between the two time bounds, so callers must pass it third after
     * userid and did.
     */
    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and category in (:categories) and category != 0 and time >= :startMillionSeconds  and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and (ai_alert_level in (:aiRiskLevel) or ('0' in (:aiRiskLevel) and '1' in (:aiRiskLevel) and '2' in (:aiRiskLevel))) and deleted = 0 order by time desc limit :limit")
    fun selectAlertListByCategoryAndDeviceWithLimit(userid: String, did: Array<String>, startMillionSeconds: Long, limit: Int, endMillionSeconds: Long, categories: IntArray, aiRiskLevel: ArrayList<String>, now: Long = System.currentTimeMillis()): List<Alert>

    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and (:sql) and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertListByCategoryAndDeviceWithTx(userid: String, did: Array<String>, startMillionSeconds: Long, endMillionSeconds: Long, sql: String, now: Long = System.currentTimeMillis()): List<Alert>

    /**
     * There is no lower time bound, so this returns the newest `limit` matching rows at or before
     * `endMillionSeconds`.
     */
    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and ((category in (:categories) and category != 0) or three_type_4 == 1)  and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc limit :limit")
    fun selectAlertListByCategoryAndDeviceWithTxHumanWithLimit(userid: String, did: Array<String>, limit: Int, endMillionSeconds: Long, categories: IntArray, now: Long = System.currentTimeMillis()): List<Alert>

    /**
     * Spans the listed devices for all users.
     */
    @Query("select max(time) from alert_info where did in  (:did)")
    fun getLatestTimeByDevices(did: Array<String>): Long

    /**
     * The caller builds the full SQL and its bindings; Room maps each result row to Alert, so the
     * query must select alert_info's columns.
     */
    @RawQuery
    fun selectByRawQuery(sql: SupportSQLiteQuery): List<Alert>

    /**
     * Matches the exact millisecond value across all users and devices, with no expiry or deleted
     * filter.
     */
    @Query("SELECT * from alert_info where time = :time")
    fun selectAlertsByTime(time: Long): List<Alert>

    /**
     * Each millisecond time is divided by 1000 with integer division, then formatted as a local
     * YYYY-MM-DD string, and DISTINCT leaves one string per day. Devices in `w102List` contribute
     * only rows less than 86,400,000 ms (24 hours) older than `currentTime`, while devices in
     * `did` contribute any age. Deleted rows are not excluded here.
     */
    @Query("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category in (:categories) and ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did in (:did)) and (alarm_expire_time > :now or alarm_expire_time == 0) order by time desc")
    fun getAlertDaysByDeviceAndCategories(
        did: Array<String>, categories: IntArray, w102List: Array<String>,
        currentTime: Long, now: Long = System.currentTimeMillis()
    ): Single<List<String>>

    /**
     * Runs the same SQL as getAlertDaysByDeviceAndCategories, so both return the same days for the
     * same arguments.
     */
    @Query("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category in (:categories) and ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did in (:did)) and (alarm_expire_time > :now or alarm_expire_time == 0) order by time desc")
    fun getAlertDaysByCategory(
        did: Array<String>, categories: IntArray, w102List: Array<String>,
        currentTime: Long, now: Long = System.currentTimeMillis()
    ): Single<List<String>>

    /**
     * Any device not in `w102List` passes the device test. With w102List = ["a"] and currentTime
     * T, an "a" row at T minus 1 hour counts, an "a" row at T minus 25 hours does not, and a "b"
     * row always counts. An empty `w102List` lets every row through.
     */
    @Query("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where  category != 101 and ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did not in (:w102List) ) and (alarm_expire_time > :now or alarm_expire_time == 0) order by time desc")
    fun getAlertDays(w102List: Array<String>, currentTime: Long, now: Long = System.currentTimeMillis()): Single<List<String>>

    @Query("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category != 101 and ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did in (:did)) and (alarm_expire_time > :now or alarm_expire_time == 0) order by time desc")
    fun getAlertDaysByDevice(did: Array<String>, w102List: Array<String>, currentTime: Long, now: Long = System.currentTimeMillis()): Single<List<String>>

    /**
     * Combines the 24-hour window for `w102List` devices with an unrestricted `did` list, and
     * restricts results to the user's rows inside the time window.
     */
    @Query("SELECT * from alert_info where userid = :userid and ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did in (:did)) and category in (:categories) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertByCategoryAndDevice(
        userid: String, currentTime: Long, w102List: Array<String>, did: Array<String>,
        startMillionSeconds: Long, endMillionSeconds: Long,
        categories: IntArray, now: Long = System.currentTimeMillis()
    ): DataSource.Factory<Int, Alert>

    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and category in (:categories) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertByCategoryAndDevice(
        userid: String, did: Array<String>, startMillionSeconds: Long, endMillionSeconds: Long,
        categories: IntArray, now: Long = System.currentTimeMillis()
    ): DataSource.Factory<Int, Alert>

    /**
     * `deadline` is an inclusive lower bound. Only rows with alarm_expire_time 0 are returned, for
     * all users and devices.
     */
    @Query("SELECT * from alert_info where  time >= :deadline and (alarm_expire_time == 0) and deleted = 0")
    fun selectRecentAlerts(deadline: Long): List<Alert>

    /**
     * List form of the paged selectAlertByDevice at the end of this interface, with the same
     * filters.
     */
    @Query("SELECT * from alert_info where did in (:did) and userid = :userid and category != 101 and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertListByDevice(
        userid: String, did: Array<String>, startMillionSeconds: Long,
        endMillionSeconds: Long, now: Long = System.currentTimeMillis()
    ): List<Alert>

    /**
     * Excludes category 101 but, unlike the other device queries, still returns category 0 rows.
     */
    @Query("SELECT * from alert_info where ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did in (:did)) and userid = :userid and category != 101 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertByDevice(
        userid: String, currentTime: Long, w102List: Array<String>, did: Array<String>,
        startMillionSeconds: Long, endMillionSeconds: Long,
        now: Long = System.currentTimeMillis()
    ): DataSource.Factory<Int, Alert>

    /**
     * Returns at most one alert, the newest matching one, with no time window; the list is empty
     * when nothing matches.
     */
    @Query("SELECT * from alert_info where did = :did and userid = :userid and category in (:categories) and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc LIMIT 1")
    fun selectLastAlertByDevice(userid: String, did: String, categories: IntArray, now: Long = System.currentTimeMillis()): List<Alert>

    @Query("SELECT * from alert_info where did in (:did) and userid = :userid and category != 101 and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertByDevice(
        userid: String, did: Array<String>, startMillionSeconds: Long,
        endMillionSeconds: Long, now: Long = System.currentTimeMillis()
    ): DataSource.Factory<Int, Alert>
}
