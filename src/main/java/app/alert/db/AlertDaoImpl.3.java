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
 * Room query implementation for the alert_info table. Its single method builds an SQL string whose
 * placeholder count depends on the number of device ids.
 */
public final class AlertDaoImpl implements AlertDao {

    /**
     * Returns a paging factory over this account's alerts for the given devices, limited to the
     * given time window and to alerts that have not expired as of now. The query runs only when a
     * data source loads a page, not when this method is called.
     */
    @Override
    public DataSource.Factory<Integer, Alert> selectAlertByDevice(
            final String userid, final String[] did, final long startMillionSeconds, final long endMillionSeconds,
            final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * from alert_info where did in (");
        final int _inputSize = did.length;
        // Appends exactly did.length comma-separated "?" marks. Every index bound below is offset
        // by this count, so the SQL text and the binding order must change together.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and userid = ");
        _stringBuilder.append("?");
        // Rows with category 0 or 101 are always excluded. The time range is inclusive at both
        // ends.
        _stringBuilder.append(" and category != 101 and category != 0 and time >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and time <= ");
        _stringBuilder.append("?");
        // A row is kept only if its alarm expiry is strictly later than now. A stored expiry of 0
        // bypasses this check entirely.
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        // Soft-deleted rows are dropped. Newest first is the order the pages are cut from, so
        // changing the sort changes which rows fall on each LIMIT/OFFSET page.
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
        final String _sql = _stringBuilder.toString();
        // The argument count is one slot per device id plus four scalar slots. For example, with
        // three ids the binds are did at 1 to 3, userid at 4, start at 5, end at 6 and now at 7,
        // so the total is 7.
        final int _argCount = _inputSize + 4;
        // The statement is bound once, here. Every data source the factory creates reuses it with
        // these same arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item: did) {
            // A null entry is bound as NULL so the slot count stays aligned. A NULL inside an IN
            // list never equals any did, so that entry matches nothing.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The userid index is recomputed from the input size rather than taken from the loop
        // counter. With an empty did array no id slots exist and userid lands at index 1.
        _argIndex = 1 + _inputSize;
        // A null userid is bound as SQL NULL. Since "userid = NULL" is never true in SQL, the
        // query then returns no rows.
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        // The last three slots follow the order of their "?" marks in the SQL: the range start,
        // the range end, then the expiry cutoff. Swapping two bindLong calls would not fail, but
        // it would silently filter on the wrong values.
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = 3 + _inputSize;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 4 + _inputSize;
        _statement.bindLong(_argIndex, now);

        // Each create() returns a fresh data source over the shared statement. A new one is needed
        // whenever the previous source is invalidated.
        return new DataSource.Factory<Integer, Alert>() {
            @Override
            public LimitOffsetDataSource<Alert> create() {
                // Listing "alert_info" ties the source to that table. Writes to the table
                // invalidate it, so the paged list reloads instead of showing stale rows.
                return new LimitOffsetDataSource<Alert>(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, true,
                        new String[]{"alert_info"}) {
                    @Override
                    public List<Alert> convertRows(Cursor cursor) {
                        // Column positions are resolved by name once per page instead of once per
                        // row. Each lookup throws if the column is missing from the result, so
                        // every name here must exist in alert_info.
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
                        final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(cursor, "alert_id");
                        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(cursor, "play_time");
                        final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
                        final int _cursorIndexOfAlarmExpireDay = CursorUtil.getColumnIndexOrThrow(cursor, "alarm_expire_day");
                        final int _cursorIndexOfAlarmExpireTime = CursorUtil.getColumnIndexOrThrow(cursor, "alarm_expire_time");
                        final int _cursorIndexOfThreeType = CursorUtil.getColumnIndexOrThrow(cursor, "three_type");
                        final int _cursorIndexOfThreeTypeSize = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_size");
                        final int _cursorIndexOfThreeType1 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_1");
                        final int _cursorIndexOfThreeType2 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_2");
                        final int _cursorIndexOfThreeType3 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_3");
                        final int _cursorIndexOfThreeType4 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_4");
                        final int _cursorIndexOfAlertCategory = CursorUtil.getColumnIndexOrThrow(cursor, "alert_category");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "call_start_time");
                        final int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(cursor, "portion");
                        final int _cursorIndexOfEventSource = CursorUtil.getColumnIndexOrThrow(cursor, "event_source");
                        final int _cursorIndexOfEventDesc = CursorUtil.getColumnIndexOrThrow(cursor, "event_desc");
                        final int _cursorIndexOfAiAlertLevel = CursorUtil.getColumnIndexOrThrow(cursor, "ai_alert_level");
                        final int _cursorIndexOfIncorrectDesc = CursorUtil.getColumnIndexOrThrow(cursor, "incorrect_desc");
                        final int _cursorIndexOfNoRisk = CursorUtil.getColumnIndexOrThrow(cursor, "no_risk");
                        // The list is presized to the page's row count, since every row yields
                        // exactly one Alert.
                        final List<Alert> _result = new ArrayList<Alert>(cursor.getCount());
                        // Rows are never skipped, so the result keeps the "order by time desc"
                        // order.
                        while(cursor.moveToNext()) {
                            final Alert _item;
                            _item = new Alert();
                            // Integer and long columns are read without a null check. A NULL
                            // stored in one of them is never carried through as null on the Alert.
                            final int _tmpMCategory;
                            _tmpMCategory = cursor.getInt(_cursorIndexOfMCategory);
                            _item.setMCategory(_tmpMCategory);
                            final String _tmpMUid;
                            // Text columns are tested with isNull first, so an SQL NULL stays a
                            // Java null on the Alert. An empty string is read as an empty string,
                            // not as null.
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
                            // time is read as a long, matching the long range bounds bound above.
                            // Reading it as an int could overflow for millisecond values.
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
                            // ismy is stored as an integer. Any nonzero value maps to true, so 2
                            // or -1 also read as true.
                            final boolean _tmpMIsMy;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfMIsMy);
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
                            if (cursor.isNull(_cursorIndexOfAlertId)) {
                                _tmpAlert_id = null;
                            } else {
                                _tmpAlert_id = cursor.getString(_cursorIndexOfAlertId);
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
                            _tmpPlay_time = cursor.getInt(_cursorIndexOfPlayTime);
                            _item.setPlay_time(_tmpPlay_time);
                            final int _tmpPushType;
                            _tmpPushType = cursor.getInt(_cursorIndexOfPushType);
                            _item.setPushType(_tmpPushType);
                            final int _tmpAlarm_expire_day;
                            _tmpAlarm_expire_day = cursor.getInt(_cursorIndexOfAlarmExpireDay);
                            _item.setAlarm_expire_day(_tmpAlarm_expire_day);
                            final long _tmpAlarm_expire_time;
                            // alarm_expire_time is read as a long because it is compared against
                            // the long "now" in the query. A stored 0 is passed through unchanged.
                            _tmpAlarm_expire_time = cursor.getLong(_cursorIndexOfAlarmExpireTime);
                            _item.setAlarm_expire_time(_tmpAlarm_expire_time);
                            final String _tmpThree_type;
                            if (cursor.isNull(_cursorIndexOfThreeType)) {
                                _tmpThree_type = null;
                            } else {
                                _tmpThree_type = cursor.getString(_cursorIndexOfThreeType);
                            }
                            _item.setThree_type(_tmpThree_type);
                            final int _tmpThree_type_size;
                            _tmpThree_type_size = cursor.getInt(_cursorIndexOfThreeTypeSize);
                            _item.setThree_type_size(_tmpThree_type_size);
                            final int _tmpThree_type_1;
                            _tmpThree_type_1 = cursor.getInt(_cursorIndexOfThreeType1);
                            _item.setThree_type_1(_tmpThree_type_1);
                            final int _tmpThree_type_2;
                            _tmpThree_type_2 = cursor.getInt(_cursorIndexOfThreeType2);
                            _item.setThree_type_2(_tmpThree_type_2);
                            final int _tmpThree_type_3;
                            _tmpThree_type_3 = cursor.getInt(_cursorIndexOfThreeType3);
                            _item.setThree_type_3(_tmpThree_type_3);
                            final int _tmpThree_type_4;
                            _tmpThree_type_4 = cursor.getInt(_cursorIndexOfThreeType4);
                            _item.setThree_type_4(_tmpThree_type_4);
                            final String _tmpAlert_category;
                            if (cursor.isNull(_cursorIndexOfAlertCategory)) {
                                _tmpAlert_category = null;
                            } else {
                                _tmpAlert_category = cursor.getString(_cursorIndexOfAlertCategory);
                            }
                            _item.setAlert_category(_tmpAlert_category);
                            final int _tmpStatus;
                            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                            _item.setStatus(_tmpStatus);
                            final int _tmpDuration;
                            _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                            _item.setDuration(_tmpDuration);
                            final long _tmpCall_start_time;
                            _tmpCall_start_time = cursor.getLong(_cursorIndexOfCallStartTime);
                            _item.setCall_start_time(_tmpCall_start_time);
                            final int _tmpPortion;
                            _tmpPortion = cursor.getInt(_cursorIndexOfPortion);
                            _item.setPortion(_tmpPortion);
                            final int _tmpEvent_source;
                            _tmpEvent_source = cursor.getInt(_cursorIndexOfEventSource);
                            _item.setEvent_source(_tmpEvent_source);
                            final String _tmpEvent_desc;
                            if (cursor.isNull(_cursorIndexOfEventDesc)) {
                                _tmpEvent_desc = null;
                            } else {
                                _tmpEvent_desc = cursor.getString(_cursorIndexOfEventDesc);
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

}
