package app.alert.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertDao;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlertDaoImpl implements AlertDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Alert> __insertionAdapterOfAlert;
    public final EntityDeletionOrUpdateAdapter<Alert> __deletionAdapterOfAlert;
    public final EntityDeletionOrUpdateAdapter<Alert> __updateAdapterOfAlert;

    // The shared statements below are reused across calls. Every acquire() must be paired with
    // release(), or later calls cannot reuse the statement.
    public final SharedSQLiteStatement __preparedStmtOfClearClickedByUser;

    public final SharedSQLiteStatement __preparedStmtOfClearClickedByUserAndDid;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfDeleteExpired;


    @Override
    public void markAllAlertsClicked(final String userid) {
        // Room rejects a blocking call made from inside a suspending transaction, so this check
        // comes before any statement is taken.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearClickedByUser.acquire();
        int _argIndex = 1;
        // A null userid is bound as SQL NULL rather than skipped, so the single placeholder is
        // always filled.
        if (userid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userid);
        }
        // The argument is bound before the transaction opens. The update then commits only if
        // setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // If executeUpdateDelete throws, the transaction ends without being marked successful
            // and rolls back. The statement is still handed back to the pool.
            __db.endTransaction();
            __preparedStmtOfClearClickedByUser.release(_stmt);
        }
    }

    @Override
    public List<Alert> selectAlertListByDeviceId(String userid, String did, long startMillionSeconds, long endMillionSeconds, long now) {
        final String _sql = "SELECT * from alert_info where did = ? and userid = ? and category != 101 and category != 0 and time >= ? and time <= ? and (alarm_expire_time > ? or alarm_expire_time == 0) and deleted = 0 order by time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // Binding follows placeholder order in the SQL, which is did, userid, start, end, now.
        // This differs from the parameter order, so do not reorder the SQL without moving these
        // binds.
        int _argIndex = 1;
        // A null did or userid binds NULL. "= NULL" is never true in SQL, so either one being null
        // yields an empty list.
        if (did == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, did);
        }
        _argIndex = 2;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 5;
        _statement.bindLong(_argIndex, now);
        __db.assertNotSuspendingTransaction();
        // The query runs synchronously on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop. A column missing from
            // alert_info throws here rather than on a later row.
            final int _cursorIndexOfMCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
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
            // The list is sized to the row count, so an empty result allocates nothing extra.
            final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Alert _item;
                _item = new Alert();
                final int _tmpMCategory;
                _tmpMCategory = _cursor.getInt(_cursorIndexOfMCategory);
                _item.setMCategory(_tmpMCategory);
                final String _tmpMUid;
                // Text columns keep NULL as null instead of converting it to an empty string.
                if (_cursor.isNull(_cursorIndexOfMUid)) {
                    _tmpMUid = null;
                } else {
                    _tmpMUid = _cursor.getString(_cursorIndexOfMUid);
                }
                _item.setMUid(_tmpMUid);
                final String _tmpMDid;
                if (_cursor.isNull(_cursorIndexOfMDid)) {
                    _tmpMDid = null;
                } else {
                    _tmpMDid = _cursor.getString(_cursorIndexOfMDid);
                }
                _item.setMDid(_tmpMDid);
                final long _tmpMTime;
                _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
                _item.setMTime(_tmpMTime);
                final int _tmpMYiType;
                _tmpMYiType = _cursor.getInt(_cursorIndexOfMYiType);
                _item.setMYiType(_tmpMYiType);
                final int _tmpMYiSubType;
                _tmpMYiSubType = _cursor.getInt(_cursorIndexOfMYiSubType);
                _item.setMYiSubType(_tmpMYiSubType);
                final String _tmpFileType;
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _tmpFileType = null;
                } else {
                    _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                }
                _item.setFileType(_tmpFileType);
                final String _tmpMVideoUrl;
                if (_cursor.isNull(_cursorIndexOfMVideoUrl)) {
                    _tmpMVideoUrl = null;
                } else {
                    _tmpMVideoUrl = _cursor.getString(_cursorIndexOfMVideoUrl);
                }
                _item.setMVideoUrl(_tmpMVideoUrl);
                final String _tmpMVideoUrl2;
                if (_cursor.isNull(_cursorIndexOfMVideoUrl2)) {
                    _tmpMVideoUrl2 = null;
                } else {
                    _tmpMVideoUrl2 = _cursor.getString(_cursorIndexOfMVideoUrl2);
                }
                _item.setMVideoUrl2(_tmpMVideoUrl2);
                final String _tmpMImageUrl;
                if (_cursor.isNull(_cursorIndexOfMImageUrl)) {
                    _tmpMImageUrl = null;
                } else {
                    _tmpMImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
                }
                _item.setMImageUrl(_tmpMImageUrl);
                final long _tmpMImageExpireTime;
                _tmpMImageExpireTime = _cursor.getLong(_cursorIndexOfMImageExpireTime);
                _item.setMImageExpireTime(_tmpMImageExpireTime);
                final int _tmpMIsClicked;
                _tmpMIsClicked = _cursor.getInt(_cursorIndexOfMIsClicked);
                _item.setMIsClicked(_tmpMIsClicked);
                final int _tmpMIsDeleted;
                _tmpMIsDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
                _item.setMIsDeleted(_tmpMIsDeleted);
                final boolean _tmpMIsMy;
                final int _tmp;
                // ismy is stored as an integer. Any nonzero value reads as true.
                _tmp = _cursor.getInt(_cursorIndexOfMIsMy);
                _tmpMIsMy = _tmp != 0;
                _item.setMIsMy(_tmpMIsMy);
                final int _tmpMDownloadTaskProgress;
                _tmpMDownloadTaskProgress = _cursor.getInt(_cursorIndexOfMDownloadTaskProgress);
                _item.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
                final String _tmpVideoPassword;
                if (_cursor.isNull(_cursorIndexOfVideoPassword)) {
                    _tmpVideoPassword = null;
                } else {
                    _tmpVideoPassword = _cursor.getString(_cursorIndexOfVideoPassword);
                }
                _item.setVideoPassword(_tmpVideoPassword);
                final String _tmpPhotoPassword;
                if (_cursor.isNull(_cursorIndexOfPhotoPassword)) {
                    _tmpPhotoPassword = null;
                } else {
                    _tmpPhotoPassword = _cursor.getString(_cursorIndexOfPhotoPassword);
                }
                _item.setPhotoPassword(_tmpPhotoPassword);
                final String _tmpMId;
                if (_cursor.isNull(_cursorIndexOfMId)) {
                    _tmpMId = null;
                } else {
                    _tmpMId = _cursor.getString(_cursorIndexOfMId);
                }
                _item.setMId(_tmpMId);
                final String _tmpAlert_id;
                if (_cursor.isNull(_cursorIndexOfAlertId)) {
                    _tmpAlert_id = null;
                } else {
                    _tmpAlert_id = _cursor.getString(_cursorIndexOfAlertId);
                }
                _item.setAlert_id(_tmpAlert_id);
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setMessage(_tmpMessage);
                final int _tmpPlay_time;
                _tmpPlay_time = _cursor.getInt(_cursorIndexOfPlayTime);
                _item.setPlay_time(_tmpPlay_time);
                final int _tmpPushType;
                _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
                _item.setPushType(_tmpPushType);
                final int _tmpAlarm_expire_day;
                _tmpAlarm_expire_day = _cursor.getInt(_cursorIndexOfAlarmExpireDay);
                _item.setAlarm_expire_day(_tmpAlarm_expire_day);
                final long _tmpAlarm_expire_time;
                _tmpAlarm_expire_time = _cursor.getLong(_cursorIndexOfAlarmExpireTime);
                _item.setAlarm_expire_time(_tmpAlarm_expire_time);
                final String _tmpThree_type;
                if (_cursor.isNull(_cursorIndexOfThreeType)) {
                    _tmpThree_type = null;
                } else {
                    _tmpThree_type = _cursor.getString(_cursorIndexOfThreeType);
                }
                _item.setThree_type(_tmpThree_type);
                final int _tmpThree_type_size;
                _tmpThree_type_size = _cursor.getInt(_cursorIndexOfThreeTypeSize);
                _item.setThree_type_size(_tmpThree_type_size);
                final int _tmpThree_type_1;
                _tmpThree_type_1 = _cursor.getInt(_cursorIndexOfThreeType1);
                _item.setThree_type_1(_tmpThree_type_1);
                final int _tmpThree_type_2;
                _tmpThree_type_2 = _cursor.getInt(_cursorIndexOfThreeType2);
                _item.setThree_type_2(_tmpThree_type_2);
                final int _tmpThree_type_3;
                _tmpThree_type_3 = _cursor.getInt(_cursorIndexOfThreeType3);
                _item.setThree_type_3(_tmpThree_type_3);
                final int _tmpThree_type_4;
                _tmpThree_type_4 = _cursor.getInt(_cursorIndexOfThreeType4);
                _item.setThree_type_4(_tmpThree_type_4);
                final String _tmpAlert_category;
                if (_cursor.isNull(_cursorIndexOfAlertCategory)) {
                    _tmpAlert_category = null;
                } else {
                    _tmpAlert_category = _cursor.getString(_cursorIndexOfAlertCategory);
                }
                _item.setAlert_category(_tmpAlert_category);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final long _tmpCall_start_time;
                _tmpCall_start_time = _cursor.getLong(_cursorIndexOfCallStartTime);
                _item.setCall_start_time(_tmpCall_start_time);
                final int _tmpPortion;
                _tmpPortion = _cursor.getInt(_cursorIndexOfPortion);
                _item.setPortion(_tmpPortion);
                final int _tmpEvent_source;
                _tmpEvent_source = _cursor.getInt(_cursorIndexOfEventSource);
                _item.setEvent_source(_tmpEvent_source);
                final String _tmpEvent_desc;
                if (_cursor.isNull(_cursorIndexOfEventDesc)) {
                    _tmpEvent_desc = null;
                } else {
                    _tmpEvent_desc = _cursor.getString(_cursorIndexOfEventDesc);
                }
                _item.setEvent_desc(_tmpEvent_desc);
                final String _tmpAiAlertLevel;
                if (_cursor.isNull(_cursorIndexOfAiAlertLevel)) {
                    _tmpAiAlertLevel = null;
                } else {
                    _tmpAiAlertLevel = _cursor.getString(_cursorIndexOfAiAlertLevel);
                }
                _item.setAiAlertLevel(_tmpAiAlertLevel);
                final String _tmpIncorrectDesc;
                if (_cursor.isNull(_cursorIndexOfIncorrectDesc)) {
                    _tmpIncorrectDesc = null;
                } else {
                    _tmpIncorrectDesc = _cursor.getString(_cursorIndexOfIncorrectDesc);
                }
                _item.setIncorrectDesc(_tmpIncorrectDesc);
                final String _tmpNoRisk;
                if (_cursor.isNull(_cursorIndexOfNoRisk)) {
                    _tmpNoRisk = null;
                } else {
                    _tmpNoRisk = _cursor.getString(_cursorIndexOfNoRisk);
                }
                _item.setNoRisk(_tmpNoRisk);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both normal return and exception. The query object goes back to Room's pool
            // and must not be used after this.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateAlerts(Alert[] alerts) {
        // All alerts are updated in one transaction. If any row fails, the whole array is rolled
        // back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAlert.handleMultiple(alerts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAlerts(Alert[] alerts) {
        // All alerts are inserted in one transaction. If any insert throws, none of the array is
        // kept.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAlert.insert(alerts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Takes no arguments, so the statement is executed as acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteBefore(long deadline) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        // deadline is the only placeholder in this shared statement.
        _stmt.bindLong(_argIndex, deadline);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteExpired.release(_stmt);
        }
    }

    // Distinct local dates having alerts; devices in the list only count alerts from the last 24 hours.
    @Override
    public Single<List<String>> getAlertDays(String[] w102List, long currentTime, long now) {
        // The SQL is built per call because the IN lists grow with w102List. The same array fills
        // both lists.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where  category != 101 and ((did in (");
        // The placeholder count is fixed here from the array length. The array must not change
        // size before binding below.
        final int _inputSize = w102List.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and ((");
        _stringBuilder.append("?");
        // Devices in the list contribute only alerts whose time lies less than 24*3600*1000 =
        // 86,400,000 ms before currentTime. Devices outside the list contribute alerts of any age.
        _stringBuilder.append(") - time < 24*3600*1000)) or did not in (");
        final int _inputSize_1 = w102List.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // The expiry rule matches selectAlertListByDeviceId. A value of 0 is kept, and anything
        // else must be later than now.
        _stringBuilder.append(") ) and (alarm_expire_time > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or alarm_expire_time == 0) order by time desc");
        final String _sql = _stringBuilder.toString();
        // For example, a two-entry list gives 2 + 1 + 2 + 1 = 6 arguments: the list at 1-2,
        // currentTime at 3, the list again at 4-5, and now at 6.
        final int _argCount = _inputSize + 1 + _inputSize_1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : w102List) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Index 1 + _inputSize is the single placeholder right after the first IN list.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, currentTime);
        // The second IN list starts right after currentTime.
        _argIndex = 1 + _inputSize + 1;
        for (String _item_1 : w102List) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // now takes the last placeholder, so its index equals _argCount.
        _argIndex = 1 + _inputSize + 1 + _inputSize_1;
        _statement.bindLong(_argIndex, now);
        // Arguments are bound when getAlertDays is called, not at subscription. Each subscription
        // runs the query with those same values.
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public void finalize() {
                // The query object is returned to the pool only when this Callable is finalized,
                // not after each call(). This allows the Single to be subscribed more than once.
                _statement.release();
            }

            @Override
            public List<String> call() throws Exception {
                // Runs on whatever scheduler the Single is subscribed on.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // Each row holds one local date string produced by SQLite's date() in
                        // YYYY-MM-DD form. A NULL result is passed through as null.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must stay bound for later
                    // subscriptions.
                    _cursor.close();
                }
            }
        });
    }
}
