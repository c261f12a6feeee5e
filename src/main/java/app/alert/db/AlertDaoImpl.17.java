package app.alert.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertDao;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation. Each query is built with one placeholder per array element and acquired
 * from Room's pool with exactly that many bind slots.
 */
public final class AlertDaoImpl implements AlertDao {
    public final RoomDatabase database;

    @Override
    public long getLatestTimeByDevices(String[] did) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("select max(time) from alert_info where did in  (");
        int length = did.length;
        StringUtil.appendPlaceholders(stringBuilder, length);
        stringBuilder.append(")");
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), length);
        int i = 1;
        for (String str : did) {
            if (str == null) {
                roomSQLiteQueryAcquire.bindNull(i);
            } else {
                roomSQLiteQueryAcquire.bindString(i, str);
            }
            i++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            // max() always yields a single row, even when no alert matches; in that case its value
            // is NULL. The 0L branch applies only to a cursor with no rows at all.
            return cursorQuery.moveToFirst() ? cursorQuery.getLong(0) : 0L;
        } finally {
            cursorQuery.close();
            // The cursor is closed before the query goes back to the pool. The query must not be
            // touched after release().
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override
    public List<Alert> selectLastAlertByDevice(String userid, String did, int[] category, long time) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT * from alert_info where did = ");
        stringBuilder.append("?");
        stringBuilder.append(" and userid = ");
        stringBuilder.append("?");
        stringBuilder.append(" and category in (");
        int length = category.length;
        StringUtil.appendPlaceholders(stringBuilder, length);
        stringBuilder.append(") and (alarm_expire_time > ");
        stringBuilder.append("?");
        // alarm_expire_time == 0 keeps alerts with no expiry. Deleted rows are skipped, and LIMIT
        // 1 means the list holds at most the newest matching alert.
        stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc LIMIT 1");
        // Slots: did at 1, userid at 2, categories at 3 through length + 2, time at length + 3.
        // With 2 categories, time is bound at slot 5.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), length + 3);
        if (did == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, did);
        }
        if (userid == null) {
            roomSQLiteQueryAcquire.bindNull(2);
        } else {
            roomSQLiteQueryAcquire.bindString(2, userid);
        }
        int i2 = 3;
        for (int i3 : category) {
            roomSQLiteQueryAcquire.bindLong(i2, i3);
            i2++;
        }
        roomSQLiteQueryAcquire.bindLong(length + 3, time);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            // Columns are found by name, so the column order from SELECT * does not matter. A
            // column missing from alert_info throws here, before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "category");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "did");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subtype");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "file_type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "video_url");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "video02_urls");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "image_url");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "expire_time");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "clicked");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deleted");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ismy");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "download_progress");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "video_pwd");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "photo_pwd");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mid");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "alert_id");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "play_time");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "push_type");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "alarm_expire_day");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "alarm_expire_time");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type_size");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type_1");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type_2");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type_3");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type_4");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "alert_category");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "duration");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "call_start_time");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "portion");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "event_source");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "event_desc");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ai_alert_level");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "incorrect_desc");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "no_risk");
            // The capacity hint is the row count, which LIMIT 1 keeps at 0 or 1.
            ArrayList<Alert> arrayList = new ArrayList<>(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Alert alert = new Alert();
                alert.setMCategory(cursorQuery.getInt(columnIndexOrThrow));
                // String columns are checked with isNull so they map to null. The numeric getters
                // are used without a NULL check.
                alert.setMUid(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                alert.setMDid(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                alert.setMTime(cursorQuery.getLong(columnIndexOrThrow4));
                alert.setMYiType(cursorQuery.getInt(columnIndexOrThrow5));
                alert.setMYiSubType(cursorQuery.getInt(columnIndexOrThrow6));
                alert.setFileType(cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7));
                alert.setMVideoUrl(cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8));
                alert.setMVideoUrl2(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                alert.setMImageUrl(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                alert.setMImageExpireTime(cursorQuery.getLong(columnIndexOrThrow11));
                alert.setMIsClicked(cursorQuery.getInt(columnIndexOrThrow12));
                alert.setMIsDeleted(cursorQuery.getInt(columnIndexOrThrow13));
                // ismy is stored as an integer; any nonzero value reads as true.
                alert.setMIsMy(cursorQuery.getInt(columnIndexOrThrow14) != 0);
                alert.setMDownloadTaskProgress(cursorQuery.getInt(columnIndexOrThrow15));
                alert.setVideoPassword(cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16));
                alert.setPhotoPassword(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17));
                alert.setMId(cursorQuery.isNull(columnIndexOrThrow18) ? null : cursorQuery.getString(columnIndexOrThrow18));
                alert.setAlert_id(cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19));
                alert.setMessage(cursorQuery.isNull(columnIndexOrThrow20) ? null : cursorQuery.getString(columnIndexOrThrow20));
                alert.setPlay_time(cursorQuery.getInt(columnIndexOrThrow21));
                alert.setPushType(cursorQuery.getInt(columnIndexOrThrow22));
                alert.setAlarm_expire_day(cursorQuery.getInt(columnIndexOrThrow23));
                alert.setAlarm_expire_time(cursorQuery.getLong(columnIndexOrThrow24));
                alert.setThree_type(cursorQuery.isNull(columnIndexOrThrow25) ? null : cursorQuery.getString(columnIndexOrThrow25));
                alert.setThree_type_size(cursorQuery.getInt(columnIndexOrThrow26));
                alert.setThree_type_1(cursorQuery.getInt(columnIndexOrThrow27));
                alert.setThree_type_2(cursorQuery.getInt(columnIndexOrThrow28));
                alert.setThree_type_3(cursorQuery.getInt(columnIndexOrThrow29));
                alert.setThree_type_4(cursorQuery.getInt(columnIndexOrThrow30));
                alert.setAlert_category(cursorQuery.isNull(columnIndexOrThrow31) ? null : cursorQuery.getString(columnIndexOrThrow31));
                alert.setStatus(cursorQuery.getInt(columnIndexOrThrow32));
                alert.setDuration(cursorQuery.getInt(columnIndexOrThrow33));
                alert.setCall_start_time(cursorQuery.getLong(columnIndexOrThrow34));
                alert.setPortion(cursorQuery.getInt(columnIndexOrThrow35));
                alert.setEvent_source(cursorQuery.getInt(columnIndexOrThrow36));
                alert.setEvent_desc(cursorQuery.isNull(columnIndexOrThrow37) ? null : cursorQuery.getString(columnIndexOrThrow37));
                alert.setAiAlertLevel(cursorQuery.isNull(columnIndexOrThrow38) ? null : cursorQuery.getString(columnIndexOrThrow38));
                alert.setIncorrectDesc(cursorQuery.isNull(columnIndexOrThrow39) ? null : cursorQuery.getString(columnIndexOrThrow39));
                alert.setNoRisk(cursorQuery.isNull(columnIndexOrThrow40) ? null : cursorQuery.getString(columnIndexOrThrow40));
                arrayList.add(alert);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override
    public Single<List<String>> getAlertDaysByDeviceAndCategories(String[] did, int[] category, String[] w102List, long w102OnlyTimeout, long time) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        // time holds milliseconds, so it is divided by 1000 before 'unixepoch'. 'localtime' makes
        // the day strings follow the device's time zone, and distinct leaves one entry per day.
        stringBuilder.append("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category in (");
        int length = category.length;
        StringUtil.appendPlaceholders(stringBuilder, length);
        stringBuilder.append(") and ((did in (");
        int length2 = w102List.length;
        StringUtil.appendPlaceholders(stringBuilder, length2);
        stringBuilder.append(") and ((");
        stringBuilder.append("?");
        // A w102List device only counts for alerts whose time is less than one day (86,400,000 ms)
        // before the bound w102OnlyTimeout value. Devices in did have no such window.
        stringBuilder.append(") - time < 24*3600*1000)) or did in (");
        int length3 = did.length;
        StringUtil.appendPlaceholders(stringBuilder, length3);
        stringBuilder.append(")) and (alarm_expire_time > ");
        stringBuilder.append("?");
        stringBuilder.append(" or alarm_expire_time == 0) order by time desc");
        int i = length + 2 + length2;
        // Placeholder order is category, w102List, one time value, did, then time, so the count is
        // length + length2 + length3 + 2. With 2 categories, 1 w102List entry and 3 dids there are
        // 8 slots: categories at 1-2, w102List at 3, w102OnlyTimeout at 4, dids at 5-7, time at 8.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), i + length3);
        int i2 = 1;
        for (int i3 : category) {
            roomSQLiteQueryAcquire.bindLong(i2, i3);
            i2++;
        }
        int i4 = length + 1;
        for (String str : w102List) {
            if (str == null) {
                roomSQLiteQueryAcquire.bindNull(i4);
            } else {
                roomSQLiteQueryAcquire.bindString(i4, str);
            }
            i4++;
        }
        // i4 already points past the last w102List slot, so i5 - 1 is the slot for w102OnlyTimeout
        // and i5 is the first did slot.
        int i5 = i4 + 1;
        roomSQLiteQueryAcquire.bindLong(i5 - 1, w102OnlyTimeout);
        for (String str2 : did) {
            if (str2 == null) {
                roomSQLiteQueryAcquire.bindNull(i5);
            } else {
                roomSQLiteQueryAcquire.bindString(i5, str2);
            }
            i5++;
        }
        // This is the same final slot as i + length3. It must stay in step with the acquire size
        // above, or the last placeholder is left unbound.
        roomSQLiteQueryAcquire.bindLong(i + length3, time);
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public void finalize() {
                roomSQLiteQueryAcquire.release();
            }

            @Override
            public List<String> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(AlertDaoImpl.getDatabase(AlertDaoImpl.this), roomSQLiteQueryAcquire, false, null);
                try {
                    ArrayList<String> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(cursorQuery.isNull(0) ? null : cursorQuery.getString(0));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query must stay usable for later
                    // subscriptions.
                    cursorQuery.close();
                }
            }
        });
    }
}
