package app.alert.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of AlertDao that reads rows of the alert_info table through the given
 * RoomDatabase.
 */
public final class AlertDaoImpl implements AlertDao {
    public final RoomDatabase __db;

    /**
     * Returns non-deleted alerts for one user and the given devices, newest first, at most limit
     * rows. did, categories and aiRiskLevel must not be null, because their sizes set how many
     * placeholders the SQL gets.
     */
    @Override
    public List<Alert> queryAlerts(final String userid, final String[] did, final long startMillionSeconds, final int limit,
            final long endMillionSeconds, final int[] categories, final ArrayList<String> aiRiskLevel, final long now) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * from alert_info where userid = ");
        newStringBuilder.append("?");
        newStringBuilder.append(" and did in (");
        int length = did.length;
        StringUtil.appendPlaceholders(newStringBuilder, length);
        newStringBuilder.append(") and ((category in (");
        int length2 = categories.length;
        StringUtil.appendPlaceholders(newStringBuilder, length2);
        // category != 0 drops category 0 rows even when 0 is listed in categories.
        newStringBuilder.append(") and category != 0 and time >= ");
        newStringBuilder.append("?");
        // Rows with three_type_4 == 1 bypass the category and start-time test, but they still have
        // to pass the end time, expiry, risk level and deleted checks.
        newStringBuilder.append(") or three_type_4 == 1) and time <= ");
        newStringBuilder.append("?");
        // An alarm_expire_time of 0 keeps the row whatever now is. Otherwise it must be strictly
        // later than now.
        newStringBuilder.append(" and (alarm_expire_time > ");
        newStringBuilder.append("?");
        newStringBuilder.append(" or alarm_expire_time == 0) and (ai_alert_level in (");
        List<String> list = aiRiskLevel;
        int size = aiRiskLevel.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        // When '0', '1' and '2' are all requested, any level matches.
        newStringBuilder.append(") or ('0' in (");
        // The risk-level list gets placeholders four times, so the bind loops below must also run
        // four times, in the same order.
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(") and '1' in (");
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(") and '2' in (");
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append("))) and deleted = 0 order by time desc limit ");
        newStringBuilder.append("?");
        String sql = newStringBuilder.toString();
        // Placeholders run in this order: userid, then each did, then each category, then start,
        // end and now, then four copies of the risk levels, then the limit. For example, with 2
        // devices, 3 categories and 2 levels the risk copies start at 10, 12, 14 and 16, and the
        // limit is bound at 18.
        int firstRiskIndex = length2 + length + 5;
        int secondRiskIndex = firstRiskIndex + size;
        int thirdRiskIndex = secondRiskIndex + size;
        int fourthRiskIndex = thirdRiskIndex + size;
        int limitIndex = fourthRiskIndex + size;
        // Indices are 1-based and the limit is the last argument, so its index is also the total
        // argument count.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, limitIndex);
        if (userid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userid);
        }
        int didIndex = 2;
        for (String deviceId : did) {
            if (deviceId == null) {
                acquire.bindNull(didIndex);
            } else {
                acquire.bindString(didIndex, deviceId);
            }
            didIndex++;
        }
        // Categories start right after userid and the device ids.
        int categoryIndex = length + 2;
        for (int category : categories) {
            acquire.bindLong(categoryIndex, category);
            categoryIndex++;
        }
        // When the category loop ends, categoryIndex points at the slot after the last category.
        // Start, end and now follow in the same order as their placeholders in the SQL.
        acquire.bindLong(categoryIndex, startMillionSeconds);
        acquire.bindLong(categoryIndex + 1, endMillionSeconds);
        acquire.bindLong(categoryIndex + 2, now);
        // Each copy binds the levels in list order. Changing the list between loops would make the
        // four IN lists differ.
        int index = firstRiskIndex;
        for (String level : list) {
            if (level == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, level);
            }
            index++;
        }
        index = secondRiskIndex;
        for (String level : list) {
            if (level == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, level);
            }
            index++;
        }
        index = thirdRiskIndex;
        for (String level : list) {
            if (level == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, level);
            }
            index++;
        }
        index = fourthRiskIndex;
        for (String level : list) {
            if (level == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, level);
            }
            index++;
        }
        acquire.bindLong(limitIndex, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are looked up by name, so the table's column order does not matter. A
            // missing column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "category");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "did");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "subtype");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "file_type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "video_url");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "video02_urls");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "expire_time");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "clicked");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ismy");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "video_pwd");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "photo_pwd");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "mid");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "alert_id");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "content");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "play_time");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "push_type");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "alarm_expire_day");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "alarm_expire_time");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "three_type");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "three_type_size");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "three_type_1");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "three_type_2");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "three_type_3");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "three_type_4");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "alert_category");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "call_start_time");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "portion");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "event_source");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "event_desc");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "ai_alert_level");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "incorrect_desc");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "no_risk");
            // The capacity is only a size hint taken from the cursor's row count.
            ArrayList<Alert> alerts = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Alert alert = new Alert();
                alert.setMCategory(query.getInt(columnIndexOrThrow));
                // Text columns are checked with isNull so that a stored NULL becomes null rather
                // than a string.
                alert.setMUid(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                alert.setMDid(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                alert.setMTime(query.getLong(columnIndexOrThrow4));
                alert.setMYiType(query.getInt(columnIndexOrThrow5));
                alert.setMYiSubType(query.getInt(columnIndexOrThrow6));
                alert.setFileType(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                alert.setMVideoUrl(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                alert.setMVideoUrl2(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                alert.setMImageUrl(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                alert.setMImageExpireTime(query.getLong(columnIndexOrThrow11));
                alert.setMIsClicked(query.getInt(columnIndexOrThrow12));
                alert.setMIsDeleted(query.getInt(columnIndexOrThrow13));
                // ismy is stored as an integer, and any nonzero value maps to true.
                alert.setMIsMy(query.getInt(columnIndexOrThrow14) != 0);
                alert.setMDownloadTaskProgress(query.getInt(columnIndexOrThrow15));
                alert.setVideoPassword(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                alert.setPhotoPassword(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                alert.setMId(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                alert.setAlert_id(query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19));
                alert.setMessage(query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20));
                alert.setPlay_time(query.getInt(columnIndexOrThrow21));
                alert.setPushType(query.getInt(columnIndexOrThrow22));
                alert.setAlarm_expire_day(query.getInt(columnIndexOrThrow23));
                alert.setAlarm_expire_time(query.getLong(columnIndexOrThrow24));
                alert.setThree_type(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25));
                alert.setThree_type_size(query.getInt(columnIndexOrThrow26));
                alert.setThree_type_1(query.getInt(columnIndexOrThrow27));
                alert.setThree_type_2(query.getInt(columnIndexOrThrow28));
                alert.setThree_type_3(query.getInt(columnIndexOrThrow29));
                alert.setThree_type_4(query.getInt(columnIndexOrThrow30));
                alert.setAlert_category(query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31));
                alert.setStatus(query.getInt(columnIndexOrThrow32));
                alert.setDuration(query.getInt(columnIndexOrThrow33));
                alert.setCall_start_time(query.getLong(columnIndexOrThrow34));
                alert.setPortion(query.getInt(columnIndexOrThrow35));
                alert.setEvent_source(query.getInt(columnIndexOrThrow36));
                alert.setEvent_desc(query.isNull(columnIndexOrThrow37) ? null : query.getString(columnIndexOrThrow37));
                alert.setAiAlertLevel(query.isNull(columnIndexOrThrow38) ? null : query.getString(columnIndexOrThrow38));
                alert.setIncorrectDesc(query.isNull(columnIndexOrThrow39) ? null : query.getString(columnIndexOrThrow39));
                alert.setNoRisk(query.isNull(columnIndexOrThrow40) ? null : query.getString(columnIndexOrThrow40));
                alerts.add(alert);
            }
            return alerts;
        } finally {
            // Runs even when reading a row throws. The cursor is closed first, then the query is
            // released back to Room's pool, and acquire must not be used after that.
            query.close();
            acquire.release();
        }
    }
}
