package app.alert.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for alert_info; each query binds its arguments once and then serves them through
 * a paged data source.
 */
public final class AlertDaoImpl implements AlertDao {

    // Alerts of the W102 devices are limited to the last 24 hours; those of the other devices are not.
    @Override
    public DataSource.Factory<Integer, Alert> selectAlertByCategoryAndDeviceOrRecentW102(final String userid,
            final long currentTime, final String[] w102List, final String[] did, final long startMillionSeconds,
            final long endMillionSeconds, final int[] categories, final long now) {
        // The SQL text and the bind positions below must change together: placeholders are
        // numbered by their order in the text, so userid is 1, then the W102 ids, then
        // currentTime, then the did ids, then the categories, then start, end and now.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * from alert_info where userid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and ((did in (");
        // A null array throws a NullPointerException here, so every array argument must be
        // non-null. An empty array yields "in ()", which SQLite accepts and which matches no row.
        final int _inputSize = w102List.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and ((");
        _stringBuilder.append("?");
        // The window is 24*3600*1000 = 86,400,000 ms, so currentTime and time must be in
        // milliseconds. An alert stamped after currentTime gives a negative difference and still
        // passes.
        _stringBuilder.append(") - time < 24*3600*1000)) or did in (");
        final int _inputSize_1 = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // The outer parentheses group the two device branches, so the category, time, expiry and
        // deleted filters apply to both. A did that is in both w102List and did matches through
        // the second branch and is not held to the 24-hour limit.
        _stringBuilder.append(")) and category in (");
        final int _inputSize_2 = categories.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
        // Both ends of the time range are inclusive.
        _stringBuilder.append(") and time >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and time <= ");
        _stringBuilder.append("?");
        // An alarm_expire_time of 0 means the alert never expires; any other value must be later
        // than now.
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        // Rows come newest first, and each page is a LIMIT/OFFSET slice of this ordering.
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
        final String _sql = _stringBuilder.toString();
        // The 5 counts the single values userid, currentTime, start, end and now. For example, 2
        // W102 ids, 3 dids and 1 category give 11 arguments: currentTime at 4, dids at 5 to 7,
        // category at 8, start at 9, end at 10, now at 11.
        final int _argCount = 5 + _inputSize + _inputSize_1 + _inputSize_2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null userid is bound as NULL, and "userid = NULL" is never true in SQL, so the query
        // then returns no rows.
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        for (String _item : w102List) {
            // A null id is bound as NULL and can never match in an IN list. The other ids are
            // unaffected.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The index is set from the array sizes rather than taken from the loop counter, so each
        // position follows from the layout above alone.
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, currentTime);
        _argIndex = 3 + _inputSize;
        for (String _item_1 : did) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        _argIndex = 3 + _inputSize + _inputSize_1;
        for (int _item_2 : categories) {
            _statement.bindLong(_argIndex, _item_2);
            _argIndex++;
        }
        _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = 4 + _inputSize + _inputSize_1 + _inputSize_2;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 5 + _inputSize + _inputSize_1 + _inputSize_2;
        _statement.bindLong(_argIndex, now);
        // Every data source this factory creates reuses the same bound statement. currentTime and
        // now stay fixed at the values given to this call, so a refreshed page keeps the same
        // 24-hour window and expiry cutoff.
        return new DataSource.Factory<Integer, Alert>() {
            @Override
            public LimitOffsetDataSource<Alert> create() {
                // The source watches alert_info and is invalidated when that table changes; the
                // paging library then calls create() again for fresh data.
                return new LimitOffsetDataSource<Alert>(AlertDaoImpl.accessDatabase(AlertDaoImpl.this), _statement, false, true, "alert_info") {
                    @Override
                    public List<Alert> convertRows(Cursor cursor) {
                        // Column positions are resolved by name once per page, not per row. A
                        // missing column throws instead of reading the wrong field.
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
                        // The list is sized to the page's row count, so it does not have to grow
                        // while filling.
                        final List<Alert> _result = new ArrayList<Alert>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final Alert _item;
                            _item = new Alert();
                            // Integer and long columns are read without a null check. On Android a
                            // NULL read this way comes back as 0.
                            _item.setMCategory(cursor.getInt(_cursorIndexOfMCategory));
                            final String _tmpMUid;
                            // String columns are checked for NULL first so that a missing value
                            // reaches the Alert as null.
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
                            _item.setMTime(cursor.getLong(_cursorIndexOfMTime));
                            _item.setMYiType(cursor.getInt(_cursorIndexOfMYiType));
                            _item.setMYiSubType(cursor.getInt(_cursorIndexOfMYiSubType));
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
                            _item.setMImageExpireTime(cursor.getLong(_cursorIndexOfMImageExpireTime));
                            _item.setMIsClicked(cursor.getInt(_cursorIndexOfMIsClicked));
                            _item.setMIsDeleted(cursor.getInt(_cursorIndexOfMIsDeleted));
                            final boolean _tmpMIsMy;
                            // Any nonzero value in ismy is read as true.
                            _tmpMIsMy = cursor.getInt(_cursorIndexOfMIsMy) != 0;
                            _item.setMIsMy(_tmpMIsMy);
                            _item.setMDownloadTaskProgress(cursor.getInt(_cursorIndexOfMDownloadTaskProgress));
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
                            _item.setPlay_time(cursor.getInt(_cursorIndexOfPlay_time));
                            _item.setPushType(cursor.getInt(_cursorIndexOfPushType));
                            _item.setAlarm_expire_day(cursor.getInt(_cursorIndexOfAlarm_expire_day));
                            _item.setAlarm_expire_time(cursor.getLong(_cursorIndexOfAlarm_expire_time));
                            final String _tmpThree_type;
                            if (cursor.isNull(_cursorIndexOfThree_type)) {
                                _tmpThree_type = null;
                            } else {
                                _tmpThree_type = cursor.getString(_cursorIndexOfThree_type);
                            }
                            _item.setThree_type(_tmpThree_type);
                            _item.setThree_type_size(cursor.getInt(_cursorIndexOfThree_type_size));
                            _item.setThree_type_1(cursor.getInt(_cursorIndexOfThree_type_1));
                            _item.setThree_type_2(cursor.getInt(_cursorIndexOfThree_type_2));
                            _item.setThree_type_3(cursor.getInt(_cursorIndexOfThree_type_3));
                            _item.setThree_type_4(cursor.getInt(_cursorIndexOfThree_type_4));
                            final String _tmpAlert_category;
                            if (cursor.isNull(_cursorIndexOfAlert_category)) {
                                _tmpAlert_category = null;
                            } else {
                                _tmpAlert_category = cursor.getString(_cursorIndexOfAlert_category);
                            }
                            _item.setAlert_category(_tmpAlert_category);
                            _item.setStatus(cursor.getInt(_cursorIndexOfStatus));
                            _item.setDuration(cursor.getInt(_cursorIndexOfDuration));
                            _item.setCall_start_time(cursor.getLong(_cursorIndexOfCall_start_time));
                            _item.setPortion(cursor.getInt(_cursorIndexOfPortion));
                            _item.setEvent_source(cursor.getInt(_cursorIndexOfEvent_source));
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
                            // Rows are added in cursor order, which keeps the newest-first
                            // ordering of the query.
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

}
