/*
 * Declares the Room data-access interface for two tables, alert_info (Alert rows) and kanhu_info
 * (KanhuInfo rows); Room generates the implementation and runs each SQL string as written. Most
 * row-returning alert_info reads share one visibility rule: time within an inclusive start-to-end
 * range, deleted = 0, and alarm_expire_time either 0 or later than now. The now parameter defaults
 * to the clock read at each call. Results come back as plain lists, single Long or Int aggregates,
 * paged DataSource.Factory objects, or RxJava Single for the day lists.
 */
package app.alert.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.KanhuInfo

import io.reactivex.Single

@Dao
interface AlertDao {

    /**
     * Under REPLACE, a KanhuInfo that conflicts with a stored row on a key or unique constraint
     * overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlerts(vararg alerts: KanhuInfo?)

    /**
     * Empties kanhu_info entirely; alert_info is untouched.
     */
    @Query("delete from kanhu_info")
    fun deleteAll()

    /**
     * Room matches the stored row by the entity's primary key, so an Alert with no stored match
     * changes nothing.
     */
    @Update
    fun update(alert: Alert)

    @Delete
    fun delete(vararg alerts: Alert)

    /**
     * Scans every alert_info row, with no user, device, deleted or expiry filter.
     */
    @Query("select min(time) from alert_info ")
    fun selectEarliestAlert():Long

    @Query("select max(time) from alert_info where did = :did")
    fun selectLatestAlerttime(did:String):Long

    /**
     * Newest time across any of the given devices, for all users.
     */
    @Query("select max(time) from alert_info where did in  (:did)")
    fun selectLatestAlerttimeByDids(did:Array<String>):Long

    /**
     * Unlike selectLatestAlerttime, this also restricts the result to one userid.
     */
    @Query("select max(time) from alert_info where did = :did and userid = :userid ")
    fun selectLatestAlerttimeByDid(did:String,userid: String):Long

    /**
     * Newest event_time in kanhu_info, regardless of uid or read state.
     */
    @Query("select max(event_time) from kanhu_info ")
    fun selectLastKanhuEventTime( ):Long


    /**
     * Unfiltered and unordered: every alert_info row is paged, including deleted and expired ones.
     */
    @Query("SELECT * from alert_info")
    fun selectAll( ): DataSource.Factory<Int, Alert>

    /**
     * Example of the visibility rule with now = 1,000: a row whose alarm_expire_time is 0 or 1,500
     * is returned, and one with 800 or exactly 1,000 is not, because the comparison is strict.
     * This query applies to all users and devices.
     */
    @Query("SELECT * from alert_info where  time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAllAlert(
        startMillionSeconds: Long,
        endMillionSeconds: Long,
        now: Long = System.currentTimeMillis()
    ): DataSource.Factory<Int, Alert>

    /**
     * All three of userid, did and time must match, so alerts with the same time on other devices
     * or users stay.
     */
    @Query("delete from alert_info where did = :deviceId and time = :time and userid = :userid")
    fun deleteOneAlert(userid: String, deviceId:String, time: Long)

    /**
     * Removes a device's alerts for every user, regardless of time or deleted state.
     */
    @Query("delete from alert_info where did = :deviceId")
    fun deleteAlertByDevice(deviceId:String)


    /**
     * Category 0 is dropped even when categories contains it.
     */
    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and category in (:categories) and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertListByCategoryAndDevice(
        userid: String,
        did: Array<String>,
        startMillionSeconds: Long,
        endMillionSeconds: Long,
        categories: IntArray,
        now: Long = System.currentTimeMillis()
    ): List<Alert>

    /**
     * Same filter as selectAlertListByCategoryAndDevice, except that category 0 is kept when it is
     * listed; results come as a paged factory.
     */
    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and category in (:categories) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertByCategoryAndDevice(
        userid: String,
        did: Array<String>,
        startMillionSeconds: Long,
        endMillionSeconds: Long,
        categories: IntArray,
        now: Long = System.currentTimeMillis()
    ): DataSource.Factory<Int,Alert>


    /**
     * Takes every category except 101 and 0; the list overload below runs identical SQL.
     */
    @Query("SELECT * from alert_info where did in (:did) and userid = :userid and category != 101 and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertByDevice(
        userid: String,
        did: Array<String>,
        startMillionSeconds: Long,
        endMillionSeconds: Long,
        now: Long = System.currentTimeMillis()
    ): DataSource.Factory<Int, Alert>

    @Query("SELECT * from alert_info where did in (:did) and userid = :userid and category != 101 and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertListByDevice(
        userid: String,
        did:Array<String>,
        startMillionSeconds:Long,
        endMillionSeconds:Long,
        now: Long = System.currentTimeMillis()
    ): List<Alert>

    /**
     * Here did is compared with =, so exactly one device id is matched.
     */
    @Query("SELECT * from alert_info where did = :did and userid = :userid and category != 101 and category != 0 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertListByDevice(
        userid: String,
        did:String,
        startMillionSeconds:Long,
        endMillionSeconds:Long,
        now: Long = System.currentTimeMillis()
    ): List<Alert>

    /**
     * A device listed in w102List contributes only rows younger than 24*3600*1000 = 86,400,000 ms
     * relative to currentTime. With currentTime 100,000,000, a row at time 20,000,000 (age
     * 80,000,000) passes, and one at 10,000,000 (age 90,000,000) is dropped. Devices in did pass
     * without that age limit. Both kinds still face the userid, range, expiry and deleted filters.
     * Category 0 is not excluded here.
     */
    @Query("SELECT * from alert_info where ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did in (:did)) and userid = :userid and category != 101 and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertByDevice(
        userid: String,
        currentTime: Long,
        w102List: Array<String>,
        did: Array<String>,
        startMillionSeconds: Long,
        endMillionSeconds: Long,
        now: Long = System.currentTimeMillis()
    ): DataSource.Factory<Int, Alert>


    /**
     * Ignores the now-based expiry check: only rows with alarm_expire_time 0 qualify. There is no
     * upper time bound and no user or device filter.
     */
    @Query("SELECT * from alert_info where  time >= :deadline and (alarm_expire_time == 0) and deleted = 0")
    fun selectAlertsSince(deadline:Long):List<Alert>

    /**
     * Marks every kanhu_info row as read, so queryUnread then returns 0 until rows with readState
     * 0 are stored again.
     */
    @Query("update kanhu_info SET readState = 1")
    fun updateKahnuStatus()


    @Query("update kanhu_info SET readState = 1 WHERE uid = :uid")
    fun updateKahnuStatus(uid: String)



    /**
     * Filters by category across all of the user's devices; categories 0 and 101 pass if they are
     * listed.
     */
    @Query("SELECT * from alert_info where userid = :userid and category in (:categories) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertByCategory(
        userid: String,
        startMillionSeconds: Long,
        endMillionSeconds: Long,
        categories: IntArray,
        now: Long = System.currentTimeMillis()
    ): DataSource.Factory<Int, Alert>


    /**
     * A row must match both lists; newest event_time comes first.
     */
    @Query("SELECT * from kanhu_info where uid in (:uids) and sub_type in (:sub_types) order by event_time desc")
    fun selectKanhuInfo(uids: Array<String>, sub_types: Array<String>): List<KanhuInfo>

    @Query("SELECT * from kanhu_info where mid = :mid")
    fun selectKanhuInfo(mid: String): List<KanhuInfo>

    @Query("SELECT count(*) from kanhu_info where uid in (:uids) and readState = 0")
    fun queryUnread(uids:Array<String>):Int

    /**
     * count(*) always yields exactly one row, so LIMIT 1 does not cap the count; the result is the
     * full unread count for uid.
     */
    @Query("SELECT count(*) from kanhu_info where uid = :uid and readState = 0 LIMIT 1")
    fun queryUnread(uid:String):Int

    /**
     * Same SQL as selectAlertByCategory, but loaded at once as a list instead of paged.
     */
    @Query("SELECT * from alert_info where userid = :userid and category in (:categories) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAllAlertByCategory(
        userid: String,
        startMillionSeconds: Long,
        endMillionSeconds: Long,
        categories: IntArray,
        now: Long = System.currentTimeMillis()
    ): List<Alert>

    /**
     * Adds the category filter to the 24-hour w102List window used by the selectAlertByDevice
     * overload that takes currentTime.
     */
    @Query("SELECT * from alert_info where userid = :userid and ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did in (:did)) and category in (:categories) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertByCategoryAndDevice(
        userid: String,
        currentTime: Long,
        w102List: Array<String>,
        did: Array<String>,
        startMillionSeconds: Long,
        endMillionSeconds: Long,
        categories: IntArray,
        now: Long = System.currentTimeMillis()
    ): DataSource.Factory<Int, Alert>

    /**
     * There is no time range: this gives the newest visible alert of the listed categories on one
     * device, as a list of at most one element, or empty when nothing matches.
     */
    @Query("SELECT * from alert_info where did = :did and userid = :userid and category in (:categories) and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc LIMIT 1")
    fun selectLastAlertByDevice(
        userid: String,
        did: String,
        categories: IntArray,
        now: Long = System.currentTimeMillis()
    ): List<Alert>

    /**
     * A row passes either through a listed non-zero category or because three_type_4 equals 1; in
     * the second case its category is not checked.
     */
    @Query("SELECT * from alert_info where userid = :userid and did in (:did) and ((category in (:categories) and category != 0) or three_type_4 == 1) and time >= :startMillionSeconds and time <= :endMillionSeconds and (alarm_expire_time > :now or alarm_expire_time == 0) and deleted = 0 order by time desc")
    fun selectAlertListByCategoryAndDeviceWithTxHuman(
        userid: String,
        did: Array<String>,
        startMillionSeconds: Long,
        endMillionSeconds: Long,
        categories: IntArray,
        now: Long = System.currentTimeMillis()
    ): List<Alert>

    /**
     * date(time/1000,'unixepoch','localtime') turns the millisecond time into a local calendar
     * date string, and distinct yields one entry per day. Rows from w102List devices count only
     * within 24 hours of currentTime, while every other device counts. There is no userid, deleted
     * or time-range filter.
     */
    @Query("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where  category != 101 and ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did not in (:w102List) ) and (alarm_expire_time > :now or alarm_expire_time == 0) order by time desc")
    fun getAlertDays(
        w102List: Array<String>,
        currentTime: Long,
        now: Long = System.currentTimeMillis()
    ): Single<List<String>>

    /**
     * Like getAlertDays, but only devices in did, plus recent w102List rows, and only the listed
     * categories are counted.
     */
    @Query("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category in (:categories) and ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did in (:did)) and (alarm_expire_time > :now or alarm_expire_time == 0) order by time desc")
    fun getAlertDaysByCategory(
        did: Array<String>,
        categories: IntArray,
        w102List: Array<String>,
        currentTime: Long,
        now: Long = System.currentTimeMillis()
    ): Single<List<String>>

    /**
     * Counts devices in did plus recent w102List rows, for every category except 101.
     */
    @Query("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category != 101 and ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did in (:did)) and (alarm_expire_time > :now or alarm_expire_time == 0) order by time desc")
    fun getAlertDaysByDevice(
        did: Array<String>,
        w102List: Array<String>,
        currentTime: Long,
        now: Long = System.currentTimeMillis()
    ): Single<List<String>>

    /**
     * Runs the same SQL with the same parameters as getAlertDaysByCategory.
     */
    @Query("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category in (:categories) and ((did in (:w102List) and ((:currentTime) - time < 24*3600*1000)) or did in (:did)) and (alarm_expire_time > :now or alarm_expire_time == 0) order by time desc")
    fun getAlertDaysByDeviceAndCategories(
        did: Array<String>,
        categories: IntArray,
        w102List: Array<String>,
        currentTime: Long,
        now: Long = System.currentTimeMillis()
    ): Single<List<String>>

    @Update
    fun updateAlerts(vararg alerts: Alert)

    /**
     * REPLACE overwrites a stored Alert on a key or unique conflict, so re-inserting a fetched
     * alert updates it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlerts(vararg alerts: Alert)

    /**
     * The cutoff is inclusive, so a row whose time equals deadline is deleted too; this applies to
     * all users and devices.
     */
    @Query("delete from alert_info where time <= :deadline")
    fun deleteExpireAlerts(deadline:Long)

    /**
     * Same inclusive cutoff, limited to the listed devices.
     */
    @Query("delete from alert_info where did in (:did) and time <= :deadline")
    fun deleteExpireDeviceAlerts(did: Array<String>, deadline: Long)

}
