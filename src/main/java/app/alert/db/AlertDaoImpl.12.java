package app.alert.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO over the alert_info table. Every query runs synchronously on the calling thread
 * against __db and returns plain lists or counts.
 */
public final class AlertDaoImpl implements AlertDao {
    public final RoomDatabase __db;

    @Override
    public List<Alert> selectAlertListByCategoryAndDeviceWithTxHumanWithLimit(final String userid,
            final String[] did, final int limit, final long endMillionSeconds, final int[] categories,
            final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * from alert_info where userid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and did in (");
        // A null did or categories array throws NullPointerException here, before any query runs.
        // An empty array yields "in ()", which SQLite accepts and treats as false. So an empty did
        // returns no rows, and an empty categories array leaves only the three_type_4 rows.
        final int _inputSize = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and ((category in (");
        final int _inputSize_1 = categories.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // The OR is grouped, so a row with three_type_4 == 1 passes whatever its category. Such
        // rows are still subject to the time, expiry and deleted filters that follow. category 0
        // never matches through the IN list.
        _stringBuilder.append(") and category != 0) or three_type_4 == 1)  and time <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        // A zero alarm_expire_time means the row does not expire, so it is kept whatever "now" is.
        // Any other value must be strictly greater than "now".
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0");
        _stringBuilder.append(" order by time desc");
        _stringBuilder.append(" limit ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // The count must equal the number of "?" marks in _sql, one each for userid, end time, now
        // and limit plus one per device id and one per category. With 2 device ids and 3
        // categories it is 1 + 2 + 3 + 1 + 1 + 1 = 9.
        final int _argCount = 1 + _inputSize + _inputSize_1 + 1 + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indices follow the order of the placeholders in the SQL. In the 2-ids, 3-categories
        // example that is userid at 1, device ids at 2..3, categories at 4..6, end time at 7, now
        // at 8 and limit at 9. Reordering the SQL text without moving these indices binds values
        // to the wrong columns.
        int _argIndex = 1;
        // A null userid is bound as NULL, and "userid = NULL" is never true in SQL, so the query
        // then returns nothing.
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        for (String _item : did) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        for (int _item_1 : categories) {
            _statement.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        _argIndex = 2 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 2 + _inputSize + _inputSize_1 + 1;
        _statement.bindLong(_argIndex, now);
        _argIndex = 2 + _inputSize + _inputSize_1 + 1 + 1;
        // The limit is the last placeholder. SQLite treats a negative LIMIT as no limit, and 0
        // returns an empty list.
        _statement.bindLong(_argIndex, limit);
        // Room's guard against running this blocking query while a suspending transaction is in
        // progress. It must stay before the query.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is missing from the result, so renaming a column in
            // alert_info breaks this query at run time rather than silently leaving a field unset.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfMUid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
            final int _cursorIndexOfMDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfMYiType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMYiSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfMVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
            final int _cursorIndexOfMVideoUrl2 = CursorUtil.getColumnIndexOrThrow(_cursor, "video02_urls");
            final int _cursorIndexOfMImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfMImageExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
            final int _cursorIndexOfMIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
            final int _cursorIndexOfMIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfMIsMy = CursorUtil.getColumnIndexOrThrow(_cursor, "ismy");
            final int _cursorIndexOfMDownloadTaskProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
            final int _cursorIndexOfVideoPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "video_pwd");
            final int _cursorIndexOfPhotoPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_pwd");
            final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
            final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
            final int _cursorIndexOfAlarmExpireDay = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_day");
            final int _cursorIndexOfAlarmExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_time");
            final int _cursorIndexOfThreeType = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type");
            final int _cursorIndexOfThreeTypeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_size");
            final int _cursorIndexOfThreeType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_1");
            final int _cursorIndexOfThreeType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_2");
            final int _cursorIndexOfThreeType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_3");
            final int _cursorIndexOfThreeType4 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_4");
            final int _cursorIndexOfAlertCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_category");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "call_start_time");
            final int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(_cursor, "portion");
            final int _cursorIndexOfEventSource = CursorUtil.getColumnIndexOrThrow(_cursor, "event_source");
            final int _cursorIndexOfEventDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "event_desc");
            final int _cursorIndexOfAiAlertLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_alert_level");
            final int _cursorIndexOfIncorrectDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_desc");
            final int _cursorIndexOfNoRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "no_risk");
            // The list is presized to the row count, which is at most the bound limit.
            final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Alert _item_2;
                _item_2 = new Alert();
                // Primitive fields are read without a null check, unlike the String fields, which
                // keep NULL as null.
                _item_2.setMCategory(_cursor.getInt(_cursorIndexOfCategory));
                final String _tmpMUid;
                if (_cursor.isNull(_cursorIndexOfMUid)) {
                    _tmpMUid = null;
                } else {
                    _tmpMUid = _cursor.getString(_cursorIndexOfMUid);
                }
                _item_2.setMUid(_tmpMUid);
                final String _tmpMDid;
                if (_cursor.isNull(_cursorIndexOfMDid)) {
                    _tmpMDid = null;
                } else {
                    _tmpMDid = _cursor.getString(_cursorIndexOfMDid);
                }
                _item_2.setMDid(_tmpMDid);
                final long _tmpMTime;
                _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
                _item_2.setMTime(_tmpMTime);
                final int _tmpMYiType;
                _tmpMYiType = _cursor.getInt(_cursorIndexOfMYiType);
                _item_2.setMYiType(_tmpMYiType);
                final int _tmpMYiSubType;
                _tmpMYiSubType = _cursor.getInt(_cursorIndexOfMYiSubType);
                _item_2.setMYiSubType(_tmpMYiSubType);
                final String _tmpFileType;
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null;
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                }
                _item_2.setFileType(_tmpFileType);
                final String _tmpMVideoUrl;
                if (_cursor.isNull(_cursorIndexOfMVideoUrl)) {
                    _tmpMVideoUrl = null;
                } else {
                    _tmpMVideoUrl = _cursor.getString(_cursorIndexOfMVideoUrl);
                }
                _item_2.setMVideoUrl(_tmpMVideoUrl);
                final String _tmpMVideoUrl2;
                if (_cursor.isNull(_cursorIndexOfMVideoUrl2)) {
                    _tmpMVideoUrl2 = null;
                } else {
                    _tmpMVideoUrl2 = _cursor.getString(_cursorIndexOfMVideoUrl2);
                }
                _item_2.setMVideoUrl2(_tmpMVideoUrl2);
                final String _tmpMImageUrl;
                if (_cursor.isNull(_cursorIndexOfMImageUrl)) {
                    _tmpMImageUrl = null;
                } else {
                    _tmpMImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
                }
                _item_2.setMImageUrl(_tmpMImageUrl);
                final long _tmpMImageExpireTime;
                _tmpMImageExpireTime = _cursor.getLong(_cursorIndexOfMImageExpireTime);
                _item_2.setMImageExpireTime(_tmpMImageExpireTime);
                final int _tmpMIsClicked;
                _tmpMIsClicked = _cursor.getInt(_cursorIndexOfMIsClicked);
                _item_2.setMIsClicked(_tmpMIsClicked);
                final int _tmpMIsDeleted;
                _tmpMIsDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
                _item_2.setMIsDeleted(_tmpMIsDeleted);
                final boolean _tmpMIsMy;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMIsMy);
                // ismy is stored as an integer, and any nonzero value reads as true.
                _tmpMIsMy = _tmp != 0;
                _item_2.setMIsMy(_tmpMIsMy);
                final int _tmpMDownloadTaskProgress;
                _tmpMDownloadTaskProgress = _cursor.getInt(_cursorIndexOfMDownloadTaskProgress);
                _item_2.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
                final String _tmpVideoPassword;
                if (_cursor.isNull(_cursorIndexOfVideoPassword)) {
                    _tmpVideoPassword = null;
                } else {
                    _tmpVideoPassword = _cursor.getString(_cursorIndexOfVideoPassword);
                }
                _item_2.setVideoPassword(_tmpVideoPassword);
                final String _tmpPhotoPassword;
                if (_cursor.isNull(_cursorIndexOfPhotoPassword)) {
                    _tmpPhotoPassword = null;
                } else {
                    _tmpPhotoPassword = _cursor.getString(_cursorIndexOfPhotoPassword);
                }
                _item_2.setPhotoPassword(_tmpPhotoPassword);
                final String _tmpMId;
                if (_cursor.isNull(_cursorIndexOfMId)) {
                    _tmpMId = null;
                } else {
                    _tmpMId = _cursor.getString(_cursorIndexOfMId);
                }
                _item_2.setMId(_tmpMId);
                final String _tmpAlert_id;
                if (_cursor.isNull(_cursorIndexOfAlertId)) {
                    _tmpAlert_id = null;
                } else {
                    _tmpAlert_id = _cursor.getString(_cursorIndexOfAlertId);
                }
                _item_2.setAlert_id(_tmpAlert_id);
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                _item_2.setMessage(_tmpMessage);
                final int _tmpPlay_time;
                _tmpPlay_time = _cursor.getInt(_cursorIndexOfPlayTime);
                _item_2.setPlay_time(_tmpPlay_time);
                final int _tmpPushType;
                _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
                _item_2.setPushType(_tmpPushType);
                final int _tmpAlarm_expire_day;
                _tmpAlarm_expire_day = _cursor.getInt(_cursorIndexOfAlarmExpireDay);
                _item_2.setAlarm_expire_day(_tmpAlarm_expire_day);
                final long _tmpAlarm_expire_time;
                _tmpAlarm_expire_time = _cursor.getLong(_cursorIndexOfAlarmExpireTime);
                _item_2.setAlarm_expire_time(_tmpAlarm_expire_time);
                final String _tmpThree_type;
                if (_cursor.isNull(_cursorIndexOfThreeType)) {
                    _tmpThree_type = null;
                } else {
                    _tmpThree_type = _cursor.getString(_cursorIndexOfThreeType);
                }
                _item_2.setThree_type(_tmpThree_type);
                final int _tmpThree_type_size;
                _tmpThree_type_size = _cursor.getInt(_cursorIndexOfThreeTypeSize);
                _item_2.setThree_type_size(_tmpThree_type_size);
                final int _tmpThree_type_1;
                _tmpThree_type_1 = _cursor.getInt(_cursorIndexOfThreeType1);
                _item_2.setThree_type_1(_tmpThree_type_1);
                final int _tmpThree_type_2;
                _tmpThree_type_2 = _cursor.getInt(_cursorIndexOfThreeType2);
                _item_2.setThree_type_2(_tmpThree_type_2);
                final int _tmpThree_type_3;
                _tmpThree_type_3 = _cursor.getInt(_cursorIndexOfThreeType3);
                _item_2.setThree_type_3(_tmpThree_type_3);
                final int _tmpThree_type_4;
                _tmpThree_type_4 = _cursor.getInt(_cursorIndexOfThreeType4);
                _item_2.setThree_type_4(_tmpThree_type_4);
                final String _tmpAlert_category;
                if (_cursor.isNull(_cursorIndexOfAlertCategory)) {
                    _tmpAlert_category = null;
                } else {
                    _tmpAlert_category = _cursor.getString(_cursorIndexOfAlertCategory);
                }
                _item_2.setAlert_category(_tmpAlert_category);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item_2.setStatus(_tmpStatus);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item_2.setDuration(_tmpDuration);
                final long _tmpCall_start_time;
                _tmpCall_start_time = _cursor.getLong(_cursorIndexOfCallStartTime);
                _item_2.setCall_start_time(_tmpCall_start_time);
                final int _tmpPortion;
                _tmpPortion = _cursor.getInt(_cursorIndexOfPortion);
                _item_2.setPortion(_tmpPortion);
                final int _tmpEvent_source;
                _tmpEvent_source = _cursor.getInt(_cursorIndexOfEventSource);
                _item_2.setEvent_source(_tmpEvent_source);
                final String _tmpEvent_desc;
                if (_cursor.isNull(_cursorIndexOfEventDesc)) {
                    _tmpEvent_desc = null;
                } else {
                    _tmpEvent_desc = _cursor.getString(_cursorIndexOfEventDesc);
                }
                _item_2.setEvent_desc(_tmpEvent_desc);
                final String _tmpAiAlertLevel;
                if (_cursor.isNull(_cursorIndexOfAiAlertLevel)) {
                    _tmpAiAlertLevel = null;
                } else {
                    _tmpAiAlertLevel = _cursor.getString(_cursorIndexOfAiAlertLevel);
                }
                _item_2.setAiAlertLevel(_tmpAiAlertLevel);
                final String _tmpIncorrectDesc;
                if (_cursor.isNull(_cursorIndexOfIncorrectDesc)) {
                    _tmpIncorrectDesc = null;
                } else {
                    _tmpIncorrectDesc = _cursor.getString(_cursorIndexOfIncorrectDesc);
                }
                _item_2.setIncorrectDesc(_tmpIncorrectDesc);
                final String _tmpNoRisk;
                if (_cursor.isNull(_cursorIndexOfNoRisk)) {
                    _tmpNoRisk = null;
                } else {
                    _tmpNoRisk = _cursor.getString(_cursorIndexOfNoRisk);
                }
                _item_2.setNoRisk(_tmpNoRisk);
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Alert> selectAlertListByTimeAndDevice(final SupportSQLiteQuery sql) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db,sql,false,null);
        try {
            List<Alert> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Alert item = cursorToAlert(cursor);
                items.add(item);
            }
            return items;
        } finally {
            cursor.close();
        }
    }

    /**
     * Counts undeleted, unexpired alerts for the given devices and user with time in the inclusive
     * range [startMillionSeconds, endMillionSeconds]. Categories 0 and 101 are excluded.
     */
    @Override
    public int getAllAlertCount(final String userid, final String[] did,
            final long startMillionSeconds, final long endMillionSeconds, final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT count(*) from alert_info where did in (");
        // A null did throws NullPointerException. An empty one makes "did in ()" false, so the
        // count is 0.
        final int _inputSize = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and userid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and category != 101 and category != 0 and time >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and time <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0");
        final String _sql = _stringBuilder.toString();
        // Here the device ids come first in the SQL, so the order is the reverse of the list
        // query. With 3 ids the ids take 1..3, userid 4, start 5, end 6 and now 7, for a total of
        // 7.
        final int _argCount = 1 + _inputSize + 1 + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : did) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // userid follows the device ids in this statement, unlike the list query where it is bound
        // first.
        _argIndex = 1 + _inputSize;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 1 + _inputSize + 1;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = 1 + _inputSize + 1 + 1;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 1 + _inputSize + 1 + 1 + 1;
        _statement.bindLong(_argIndex, now);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) yields one row, but an empty cursor still gives 0 instead of failing.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filter and bind order as getAllAlertCount, restricted further to rows with clicked = 0.
     */
    @Override
    public int getAllUnreadAlertCount(final String userid, final String[] did,
            final long startMillionSeconds, final long endMillionSeconds, final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT count(*) from alert_info where did in (");
        final int _inputSize = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and userid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and category != 101 and category != 0 and time >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and time <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        // Only this clause differs from getAllAlertCount. The parameter layout is identical, so
        // both methods must be changed together.
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 and clicked = 0");
        final String _sql = _stringBuilder.toString();
        // With 2 device ids this gives 1 + 2 + 1 + 1 + 1 = 6 placeholders: ids at 1..2, userid 3,
        // start 4, end 5, now 6.
        final int _argCount = 1 + _inputSize + 1 + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : did) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        // A null userid binds NULL, which matches no row, so the count is 0.
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 1 + _inputSize + 1;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = 1 + _inputSize + 1 + 1;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 1 + _inputSize + 1 + 1 + 1;
        _statement.bindLong(_argIndex, now);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
