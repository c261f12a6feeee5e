package app.alert.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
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

// Room data access for the alert_info table: builds SQL with placeholders for array
// arguments, binds them in order and maps cursor rows to Alert objects.
public final class AlertDaoImpl implements AlertDao {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement firstSharedStatement;
    public final SharedSQLiteStatement secondSharedStatement;
    public final SharedSQLiteStatement thirdSharedStatement;
    public final SharedSQLiteStatement fourthSharedStatement;

    /**
     * Pages a user's alerts for the given devices and categories with time between start and end
     * inclusive, skipping deleted and expired ones, newest first. All times are compared as the
     * same millisecond longs the table stores.
     */
    @Override
    public DataSource.Factory<Integer, Alert> selectAlertByCategoryAndDevice(final String userid,
            final String[] did, final long startMillionSeconds, final long endMillionSeconds,
            final int[] categories, final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * from alert_info where userid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and did in (");
        // Adds exactly did.length placeholders, and the binding loop below must fill the same
        // number. An empty array gives "in ()", which SQLite accepts and which matches no row. A
        // null array throws here on length.
        final int _inputSize = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and category in (");
        final int _inputSize_1 = categories.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(") and time >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and time <= ");
        _stringBuilder.append("?");
        // Expiry rule: an alarm_expire_time of 0 never expires. Any other value must be strictly
        // greater than now.
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
        final String _sql = _stringBuilder.toString();
        // one userid, the two array lists, start, end and the expiry bound
        final int _argCount = 4 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite parameter indexes start at 1. Each bind must land on the placeholder that the SQL
        // text above put at that position.
        int _argIndex = 1;
        // A null userid binds NULL, and "userid = NULL" is never true, so the query then returns
        // no rows.
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        // A null element binds NULL, which an IN list never matches. It still takes a slot, so the
        // count stays aligned.
        for (String _item : did) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Example: 2 dids and 3 categories give userid ?1, dids ?2-?3, categories ?4-?6, start ?7,
        // end ?8 and now ?9, matching an argument count of 4+2+3 = 9.
        _argIndex = 2 + _inputSize;
        for (int _item_1 : categories) {
            _statement.bindLong(_argIndex, _item_1);
            _argIndex ++;
        }
        _argIndex = 2 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = 3 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 4 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, now);
        // Every data source this factory creates, including the fresh one made after each
        // invalidation, reuses the single statement bound above.
        return new DataSource.Factory<Integer, Alert>() {
            @Override
            public LimitOffsetDataSource<Alert> create() {
                // Registers on alert_info, so any write to that table invalidates the pages and
                // the factory builds a new source.
                return new LimitOffsetDataSource<Alert>(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, true, "alert_info") {
                    @Override
                    public List<Alert> convertRows(Cursor cursor) {
                        // Columns are resolved by name once per page, not once per row. A column
                        // missing from the table makes this throw instead of reading the wrong
                        // index.
                        final int _cursorIndexOfMCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                        final int _cursorIndexOfMUid = CursorUtil.getColumnIndexOrThrow(cursor, "userid");
                        final int _cursorIndexOfMDid = CursorUtil.getColumnIndexOrThrow(cursor, "did");
                        final int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                        final int _cursorIndexOfMYiType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        final int _cursorIndexOfMYiSubType = CursorUtil.getColumnIndexOrThrow(cursor, "subtype");
                        final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
                        final int _cursorIndexOfMVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
                        final int _cursorIndexOfMVideoUrl2 = CursorUtil.getColumnIndexOrThrow(cursor, "video02_urls");
                        final int _cursorIndexOfMImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                        final int _cursorIndexOfMImageExpireTime = CursorUtil.getColumnIndexOrThrow(cursor, "expire_time");
                        final int _cursorIndexOfMIsClicked = CursorUtil.getColumnIndexOrThrow(cursor, "clicked");
                        final int _cursorIndexOfMIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                        final int _cursorIndexOfMIsMy = CursorUtil.getColumnIndexOrThrow(cursor, "ismy");
                        final int _cursorIndexOfMDownloadTaskProgress = CursorUtil.getColumnIndexOrThrow(cursor, "download_progress");
                        final int _cursorIndexOfVideoPassword = CursorUtil.getColumnIndexOrThrow(cursor, "video_pwd");
                        final int _cursorIndexOfPhotoPassword = CursorUtil.getColumnIndexOrThrow(cursor, "photo_pwd");
                        final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
                        final int _cursorIndexOfAlert_id = CursorUtil.getColumnIndexOrThrow(cursor, "alert_id");
                        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        final int _cursorIndexOfPlay_time = CursorUtil.getColumnIndexOrThrow(cursor, "play_time");
                        final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
                        final int _cursorIndexOfAlarm_expire_day = CursorUtil.getColumnIndexOrThrow(cursor, "alarm_expire_day");
                        final int _cursorIndexOfAlarm_expire_time = CursorUtil.getColumnIndexOrThrow(cursor, "alarm_expire_time");
                        final int _cursorIndexOfThree_type = CursorUtil.getColumnIndexOrThrow(cursor, "three_type");
                        final int _cursorIndexOfThree_type_size = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_size");
                        final int _cursorIndexOfThree_type_1 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_1");
                        final int _cursorIndexOfThree_type_2 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_2");
                        final int _cursorIndexOfThree_type_3 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_3");
                        final int _cursorIndexOfThree_type_4 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_4");
                        final int _cursorIndexOfAlert_category = CursorUtil.getColumnIndexOrThrow(cursor, "alert_category");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        final int _cursorIndexOfCall_start_time = CursorUtil.getColumnIndexOrThrow(cursor, "call_start_time");
                        final int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(cursor, "portion");
                        final int _cursorIndexOfEvent_source = CursorUtil.getColumnIndexOrThrow(cursor, "event_source");
                        final int _cursorIndexOfEvent_desc = CursorUtil.getColumnIndexOrThrow(cursor, "event_desc");
                        final int _cursorIndexOfAiAlertLevel = CursorUtil.getColumnIndexOrThrow(cursor, "ai_alert_level");
                        final int _cursorIndexOfIncorrectDesc = CursorUtil.getColumnIndexOrThrow(cursor, "incorrect_desc");
                        final int _cursorIndexOfNoRisk = CursorUtil.getColumnIndexOrThrow(cursor, "no_risk");
                        // getCount is used only to size the list.
                        final List<Alert> _result = new ArrayList<Alert>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final Alert _item;
                            _item = new Alert();
                            // Numeric columns are read directly. Text columns below are checked
                            // with isNull first, so a SQL NULL reaches the setter as null.
                            final int _tmpMCategory;
                            _tmpMCategory = cursor.getInt(_cursorIndexOfMCategory);
                            _item.setMCategory(_tmpMCategory);
                            final String _tmpMUid;
                            if (cursor.isNull(_cursorIndexOfMUid)) {
                                _tmpMUid = null;
                            } else {
                                _tmpMUid = cursor.getString(_cursorIndexOfMUid);
                            }
                            _item.setMUid(_tmpMUid);
                            final String _tmpMDid;
                            if (cursor.isNull(_cursorIndexOfMDid)) {
                                _tmpMDid = null;
                            } else {
                                _tmpMDid = cursor.getString(_cursorIndexOfMDid);
                            }
                            _item.setMDid(_tmpMDid);
                            final long _tmpMTime;
                            _tmpMTime = cursor.getLong(_cursorIndexOfMTime);
                            _item.setMTime(_tmpMTime);
                            final int _tmpMYiType;
                            _tmpMYiType = cursor.getInt(_cursorIndexOfMYiType);
                            _item.setMYiType(_tmpMYiType);
                            final int _tmpMYiSubType;
                            _tmpMYiSubType = cursor.getInt(_cursorIndexOfMYiSubType);
                            _item.setMYiSubType(_tmpMYiSubType);
                            final String _tmpFileType;
                            if (cursor.isNull(_cursorIndexOfFileType)) {
                                _tmpFileType = null;
                            } else {
                                _tmpFileType = cursor.getString(_cursorIndexOfFileType);
                            }
                            _item.setFileType(_tmpFileType);
                            final String _tmpMVideoUrl;
                            if (cursor.isNull(_cursorIndexOfMVideoUrl)) {
                                _tmpMVideoUrl = null;
                            } else {
                                _tmpMVideoUrl = cursor.getString(_cursorIndexOfMVideoUrl);
                            }
                            _item.setMVideoUrl(_tmpMVideoUrl);
                            final String _tmpMVideoUrl2;
                            if (cursor.isNull(_cursorIndexOfMVideoUrl2)) {
                                _tmpMVideoUrl2 = null;
                            } else {
                                _tmpMVideoUrl2 = cursor.getString(_cursorIndexOfMVideoUrl2);
                            }
                            _item.setMVideoUrl2(_tmpMVideoUrl2);
                            final String _tmpMImageUrl;
                            if (cursor.isNull(_cursorIndexOfMImageUrl)) {
                                _tmpMImageUrl = null;
                            } else {
                                _tmpMImageUrl = cursor.getString(_cursorIndexOfMImageUrl);
                            }
                            _item.setMImageUrl(_tmpMImageUrl);
                            final long _tmpMImageExpireTime;
                            _tmpMImageExpireTime = cursor.getLong(_cursorIndexOfMImageExpireTime);
                            _item.setMImageExpireTime(_tmpMImageExpireTime);
                            final int _tmpMIsClicked;
                            _tmpMIsClicked = cursor.getInt(_cursorIndexOfMIsClicked);
                            _item.setMIsClicked(_tmpMIsClicked);
                            final int _tmpMIsDeleted;
                            _tmpMIsDeleted = cursor.getInt(_cursorIndexOfMIsDeleted);
                            _item.setMIsDeleted(_tmpMIsDeleted);
                            final boolean _tmpMIsMy;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfMIsMy);
                            // ismy is stored as an integer, and any nonzero value reads as true.
                            _tmpMIsMy = _tmp != 0;
                            _item.setMIsMy(_tmpMIsMy);
                            final int _tmpMDownloadTaskProgress;
                            _tmpMDownloadTaskProgress = cursor.getInt(_cursorIndexOfMDownloadTaskProgress);
                            _item.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
                            final String _tmpVideoPassword;
                            if (cursor.isNull(_cursorIndexOfVideoPassword)) {
                                _tmpVideoPassword = null;
                            } else {
                                _tmpVideoPassword = cursor.getString(_cursorIndexOfVideoPassword);
                            }
                            _item.setVideoPassword(_tmpVideoPassword);
                            final String _tmpPhotoPassword;
                            if (cursor.isNull(_cursorIndexOfPhotoPassword)) {
                                _tmpPhotoPassword = null;
                            } else {
                                _tmpPhotoPassword = cursor.getString(_cursorIndexOfPhotoPassword);
                            }
                            _item.setPhotoPassword(_tmpPhotoPassword);
                            final String _tmpMId;
                            if (cursor.isNull(_cursorIndexOfMId)) {
                                _tmpMId = null;
                            } else {
                                _tmpMId = cursor.getString(_cursorIndexOfMId);
                            }
                            _item.setMId(_tmpMId);
                            final String _tmpAlert_id;
                            if (cursor.isNull(_cursorIndexOfAlert_id)) {
                                _tmpAlert_id = null;
                            } else {
                                _tmpAlert_id = cursor.getString(_cursorIndexOfAlert_id);
                            }
                            _item.setAlert_id(_tmpAlert_id);
                            final String _tmpMessage;
                            if (cursor.isNull(_cursorIndexOfMessage)) {
                                _tmpMessage = null;
                            } else {
                                _tmpMessage = cursor.getString(_cursorIndexOfMessage);
                            }
                            _item.setMessage(_tmpMessage);
                            final int _tmpPlay_time;
                            _tmpPlay_time = cursor.getInt(_cursorIndexOfPlay_time);
                            _item.setPlay_time(_tmpPlay_time);
                            final int _tmpPushType;
                            _tmpPushType = cursor.getInt(_cursorIndexOfPushType);
                            _item.setPushType(_tmpPushType);
                            final int _tmpAlarm_expire_day;
                            _tmpAlarm_expire_day = cursor.getInt(_cursorIndexOfAlarm_expire_day);
                            _item.setAlarm_expire_day(_tmpAlarm_expire_day);
                            final long _tmpAlarm_expire_time;
                            _tmpAlarm_expire_time = cursor.getLong(_cursorIndexOfAlarm_expire_time);
                            _item.setAlarm_expire_time(_tmpAlarm_expire_time);
                            final String _tmpThree_type;
                            if (cursor.isNull(_cursorIndexOfThree_type)) {
                                _tmpThree_type = null;
                            } else {
                                _tmpThree_type = cursor.getString(_cursorIndexOfThree_type);
                            }
                            _item.setThree_type(_tmpThree_type);
                            final int _tmpThree_type_size;
                            _tmpThree_type_size = cursor.getInt(_cursorIndexOfThree_type_size);
                            _item.setThree_type_size(_tmpThree_type_size);
                            final int _tmpThree_type_1;
                            _tmpThree_type_1 = cursor.getInt(_cursorIndexOfThree_type_1);
                            _item.setThree_type_1(_tmpThree_type_1);
                            final int _tmpThree_type_2;
                            _tmpThree_type_2 = cursor.getInt(_cursorIndexOfThree_type_2);
                            _item.setThree_type_2(_tmpThree_type_2);
                            final int _tmpThree_type_3;
                            _tmpThree_type_3 = cursor.getInt(_cursorIndexOfThree_type_3);
                            _item.setThree_type_3(_tmpThree_type_3);
                            final int _tmpThree_type_4;
                            _tmpThree_type_4 = cursor.getInt(_cursorIndexOfThree_type_4);
                            _item.setThree_type_4(_tmpThree_type_4);
                            final String _tmpAlert_category;
                            if (cursor.isNull(_cursorIndexOfAlert_category)) {
                                _tmpAlert_category = null;
                            } else {
                                _tmpAlert_category = cursor.getString(_cursorIndexOfAlert_category);
                            }
                            _item.setAlert_category(_tmpAlert_category);
                            final int _tmpStatus;
                            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                            _item.setStatus(_tmpStatus);
                            final int _tmpDuration;
                            _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                            _item.setDuration(_tmpDuration);
                            final long _tmpCall_start_time;
                            _tmpCall_start_time = cursor.getLong(_cursorIndexOfCall_start_time);
                            _item.setCall_start_time(_tmpCall_start_time);
                            final int _tmpPortion;
                            _tmpPortion = cursor.getInt(_cursorIndexOfPortion);
                            _item.setPortion(_tmpPortion);
                            final int _tmpEvent_source;
                            _tmpEvent_source = cursor.getInt(_cursorIndexOfEvent_source);
                            _item.setEvent_source(_tmpEvent_source);
                            final String _tmpEvent_desc;
                            if (cursor.isNull(_cursorIndexOfEvent_desc)) {
                                _tmpEvent_desc = null;
                            } else {
                                _tmpEvent_desc = cursor.getString(_cursorIndexOfEvent_desc);
                            }
                            _item.setEvent_desc(_tmpEvent_desc);
                            final String _tmpAiAlertLevel;
                            if (cursor.isNull(_cursorIndexOfAiAlertLevel)) {
                                _tmpAiAlertLevel = null;
                            } else {
                                _tmpAiAlertLevel = cursor.getString(_cursorIndexOfAiAlertLevel);
                            }
                            _item.setAiAlertLevel(_tmpAiAlertLevel);
                            final String _tmpIncorrectDesc;
                            if (cursor.isNull(_cursorIndexOfIncorrectDesc)) {
                                _tmpIncorrectDesc = null;
                            } else {
                                _tmpIncorrectDesc = cursor.getString(_cursorIndexOfIncorrectDesc);
                            }
                            _item.setIncorrectDesc(_tmpIncorrectDesc);
                            final String _tmpNoRisk;
                            if (cursor.isNull(_cursorIndexOfNoRisk)) {
                                _tmpNoRisk = null;
                            } else {
                                _tmpNoRisk = cursor.getString(_cursorIndexOfNoRisk);
                            }
                            _item.setNoRisk(_tmpNoRisk);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Emits the distinct local days that have a live alert in the given categories. Alerts from
     * w102List devices count only within a day of currentTime, and alerts from did devices count
     * at any time. Unlike the paging query, this one has no userid or deleted filter.
     */
    @Override
    public Single<List<String>> getAlertDaysByCategory(final String[] did, final int[] categories,
            final String[] w102List, final long currentTime, final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // time is in milliseconds. Integer division by 1000 gives seconds for 'unixepoch', and
        // 'localtime' turns that into the device's local calendar day as YYYY-MM-DD text. Example:
        // time 90,061,000 ms becomes 90,061 s, one day and 3,661 s after the epoch. Distinct keeps
        // one entry per day however many alerts fall on it.
        _stringBuilder.append("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category in (");
        final int _inputSize = categories.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and ((did in (");
        final int _inputSize_1 = w102List.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(") and ((");
        _stringBuilder.append("?");
        // 24*3600*1000 is 86,400,000 ms, one day. Devices in w102List count only for alerts less
        // than a day before currentTime. A time later than currentTime gives a negative difference
        // and still passes. A device that is also in did matches the second branch with no day
        // limit.
        _stringBuilder.append(") - time < 24*3600*1000)) or did in (");
        final int _inputSize_2 = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
        _stringBuilder.append(")) and (alarm_expire_time > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or alarm_expire_time == 0) order by time desc");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize + 1 + _inputSize_1 + _inputSize_2 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Binding follows placeholder order in the SQL, not parameter order, so categories come
        // first even though did is the first parameter.
        int _argIndex = 1;
        for (int _item : categories) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize;
        for (String _item_1 : w102List) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex ++;
        }
        // Example: 2 categories, 1 w102 id and 3 dids bind categories to ?1-?2, w102 to ?3,
        // currentTime to ?4, dids to ?5-?7 and now to ?8, which is the 8 acquired.
        _argIndex = 1 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, currentTime);
        _argIndex = 2 + _inputSize + _inputSize_1;
        for (String _item_2 : did) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex ++;
        }
        _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2;
        _statement.bindLong(_argIndex, now);
        // Nothing runs until subscription, and each subscription re-executes the same bound
        // statement.
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // date() of a NULL time is NULL, which is kept as a null entry rather than
                        // skipped.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    _cursor.close();
                }
            }

            // The statement goes back to Room's pool only when this Callable is collected. Until
            // then every subscription reuses the same bound query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Physically removes rows for the listed devices with time at or before deadline, whatever
     * their deleted flag. An empty did list deletes nothing, and null ids match nothing.
     */
    @Override
    public void deleteByDevicesBefore(final String[] did, final long deadline) {
        // Throws if called inside a suspending transaction, so run it on a plain thread that may
        // block.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from alert_info where did in (");
        final int _inputSize = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and time <= ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : did) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Example: 3 dids take ?1-?3, so the deadline binds to ?4.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, deadline);
        // The delete runs in a transaction. When it ends, Room refreshes its invalidation tracker,
        // so observers of alert_info such as the paged list reload. The deleted row count is
        // discarded.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same day list as getAlertDaysByCategory, but it takes every category except 101 and has no
     * category arguments to bind.
     */
    @Override
    public Single<List<String>> getAlertDaysByDevice(final String[] did, final String[] w102List,
            final long currentTime, final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category != 101 and ((did in (");
        final int _inputSize = w102List.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and ((");
        _stringBuilder.append("?");
        _stringBuilder.append(") - time < 24*3600*1000)) or did in (");
        final int _inputSize_1 = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")) and (alarm_expire_time > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or alarm_expire_time == 0) order by time desc");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize + 1 + _inputSize_1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : w102List) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Example: 2 w102 ids take ?1-?2, currentTime ?3, a single did ?4 and now ?5, for 2+1+1+1
        // = 5 arguments.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, currentTime);
        _argIndex = 2 + _inputSize;
        for (String _item_1 : did) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex ++;
        }
        _argIndex = 2 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, now);
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item_2;
                        if (_cursor.isNull(0)) {
                            _item_2 = null;
                        } else {
                            _item_2 = _cursor.getString(0);
                        }
                        _result.add(_item_2);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
