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
 * Room-style DAO that builds its query at call time, because the lengths of the device id and risk
 * level lists set how many placeholders the SQL needs.
 */
public final class AlertDaoImpl implements AlertDao {
    public final RoomDatabase __db;

    /**
     * Returns at most limit alerts for the given devices and user with time in [start, end],
     * leaving out the excluded categories, expired rows and deleted rows. A row passes the level
     * filter if its level is in aiRiskLevel, or if aiRiskLevel holds all of "0", "1" and "2".
     */
    @Override
    public List<Alert> selectAlertListByDeviceWithLimit(final String userid, final String[] did, final long startMillionSeconds, final int limit, final long endMillionSeconds, final ArrayList<String> aiRiskLevel, final long now) {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("SELECT * from alert_info");
        sb.append(" where did in (");
        int didCount = did.length;

        StringUtil.appendPlaceholders(sb, didCount);
        sb.append(") and userid = ");
        sb.append("?");
        sb.append(" and category != ");
        // The category and zero checks are written into the SQL as literal text, not placeholders,
        // so they add nothing to _argCount.
        sb.append(101);
        sb.append(" and category != ");
        sb.append(0);
        // Both ends of the time window are inclusive.
        sb.append(" and time >= ");
        sb.append("?");
        sb.append("  and time <= ");
        sb.append("?");
        sb.append(" and (alarm_expire_time > ");
        sb.append("?");
        sb.append(" or alarm_expire_time == ");

        // Rows whose alarm_expire_time is 0 are kept whatever now is. All other rows are kept only
        // while their expiry is strictly after now.
        sb.append(0);
        sb.append(") and (ai_alert_level in (");
        // An empty level list leaves all four IN lists empty, so this whole clause is false and no
        // row comes back. An empty did array likewise matches nothing.
        int levelCount = aiRiskLevel.size();
        StringUtil.appendPlaceholders(sb, levelCount);
        // When '0', '1' and '2' are all in the passed levels, this branch is true for every row.
        // Rows whose ai_alert_level is null or not in the list then match too. The literals are
        // compared as text, so the levels must be passed as the strings "0", "1" and "2" for this
        // to apply.
        sb.append(") or ('");
        sb.append("0'");
        sb.append(" in (");
        int zeroLevelCount = aiRiskLevel.size();
        StringUtil.appendPlaceholders(sb, zeroLevelCount);
        sb.append(") and '");
        sb.append("1'");
        sb.append(" in (");
        int oneLevelCount = aiRiskLevel.size();
        StringUtil.appendPlaceholders(sb, oneLevelCount);
        sb.append(") and '");
        sb.append("2'");
        sb.append(" in (");
        int twoLevelCount = aiRiskLevel.size();
        StringUtil.appendPlaceholders(sb, twoLevelCount);
        // Only rows with deleted = 0 are returned. Sorting newest first makes the limit keep the
        // most recent ones. A negative limit means no upper bound in SQLite.
        sb.append("))) and deleted = 0 order by time desc limit ");
        sb.append("?");
        // device ids, userid, start, end, expiry time, four risk level lists and the limit
        int _argCount = didCount + 5 + levelCount + zeroLevelCount + oneLevelCount + twoLevelCount;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sb.toString(), _argCount);
        int _argIndex = 1;
        for (String _item : did) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = didCount + 1;
        // A null userid binds NULL, and "userid = NULL" is never true in SQL, so the query then
        // returns no rows. Null entries in did or aiRiskLevel likewise never match their IN lists.
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        // The times are bound in SQL order (start, end, now), not in the method's parameter order,
        // where limit sits between start and end.
        _argIndex = didCount + 2;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = didCount + 3;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = didCount + 4;
        _statement.bindLong(_argIndex, now);
        _argIndex = didCount + 5;
        // The same level list is bound four times in a row, once for each IN list above. These
        // four loops must stay in the SQL's order, and each must bind every element, or every
        // later index shifts.
        for (String _item : aiRiskLevel) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }

        for (String _item : aiRiskLevel) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }

        for (String _item : aiRiskLevel) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }

        for (String _item : aiRiskLevel) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }

        // The limit is the last parameter, so its 1-based index equals the total count. For
        // example, with two device ids and three levels: userid is 3, start 4, end 5, now 6, the
        // four level copies 7 to 18, and the limit 19.
        _argIndex = didCount + 5 + levelCount + zeroLevelCount + oneLevelCount + twoLevelCount;
        _statement.bindLong(_argIndex, limit);
        // Room's guard against running this blocking query while a suspending transaction is open
        // on this thread.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // SELECT * is read by column name. If alert_info lacks any of these columns, this
            // throws before any row is read.
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfMUid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
            int _cursorIndexOfMDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfMYiType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfMYiSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            int _cursorIndexOfMVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
            int _cursorIndexOfMVideoUrl2 = CursorUtil.getColumnIndexOrThrow(_cursor, "video02_urls");
            int _cursorIndexOfMImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            int _cursorIndexOfMImageExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
            int _cursorIndexOfMIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
            int _cursorIndexOfMIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            int _cursorIndexOfMIsMy = CursorUtil.getColumnIndexOrThrow(_cursor, "ismy");
            int _cursorIndexOfMDownloadTaskProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
            int _cursorIndexOfVideoPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "video_pwd");
            int _cursorIndexOfPhotoPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_pwd");
            int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            int _cursorIndexOfAlert_id = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
            int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfPlay_time = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
            int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
            int _cursorIndexOfAlarm_expire_day = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_day");
            int _cursorIndexOfAlarm_expire_time = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_time");
            int _cursorIndexOfThree_type = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type");
            int _cursorIndexOfThree_type_size = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_size");
            int _cursorIndexOfThree_type_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_1");
            int _cursorIndexOfThree_type_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_2");
            int _cursorIndexOfThree_type_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_3");
            int _cursorIndexOfThree_type_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_4");
            int _cursorIndexOfAlert_category = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_category");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfCall_start_time = CursorUtil.getColumnIndexOrThrow(_cursor, "call_start_time");
            int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(_cursor, "portion");
            int _cursorIndexOfEvent_source = CursorUtil.getColumnIndexOrThrow(_cursor, "event_source");
            int _cursorIndexOfEvent_desc = CursorUtil.getColumnIndexOrThrow(_cursor, "event_desc");
            int _cursorIndexOfAiAlertLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_alert_level");
            int _cursorIndexOfIncorrectDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_desc");
            int _cursorIndexOfNoRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "no_risk");
            // Sized to the row count the cursor reports.
            List<Alert> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String fileType;
                String videoUrl;
                String videoUrl2;
                String imageUrl;
                String videoPassword;
                String photoPassword;
                String mid;
                String alertId;
                String message;
                String threeType;
                String alertCategory;
                String eventDesc;
                String aiAlertLevel;
                String incorrectDesc;
                String noRisk;
                Alert _item2 = new Alert();
                // Numeric columns are read without a null check, so a NULL in one of them comes
                // back as 0.
                _item2.setMCategory(_cursor.getInt(_cursorIndexOfCategory));
                if (_cursor.isNull(_cursorIndexOfMUid)) {
                    _item2.setMUid(null);
                } else {
                    _item2.setMUid(_cursor.getString(_cursorIndexOfMUid));
                }
                if (_cursor.isNull(_cursorIndexOfMDid)) {
                    _item2.setMDid(null);
                } else {
                    _item2.setMDid(_cursor.getString(_cursorIndexOfMDid));
                }
                _item2.setMTime(_cursor.getLong(_cursorIndexOfMTime));
                _item2.setMYiType(_cursor.getInt(_cursorIndexOfMYiType));
                _item2.setMYiSubType(_cursor.getInt(_cursorIndexOfMYiSubType));
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    fileType = null;
                } else {
                    fileType = _cursor.getString(_cursorIndexOfFileType);
                }
                _item2.setFileType(fileType);
                if (_cursor.isNull(_cursorIndexOfMVideoUrl)) {
                    videoUrl = null;
                } else {
                    videoUrl = _cursor.getString(_cursorIndexOfMVideoUrl);
                }
                _item2.setMVideoUrl(videoUrl);
                if (_cursor.isNull(_cursorIndexOfMVideoUrl2)) {
                    videoUrl2 = null;
                } else {
                    videoUrl2 = _cursor.getString(_cursorIndexOfMVideoUrl2);
                }
                _item2.setMVideoUrl2(videoUrl2);
                if (_cursor.isNull(_cursorIndexOfMImageUrl)) {
                    imageUrl = null;
                } else {
                    imageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
                }
                _item2.setMImageUrl(imageUrl);
                _item2.setMImageExpireTime(_cursor.getLong(_cursorIndexOfMImageExpireTime));
                _item2.setMIsClicked(_cursor.getInt(_cursorIndexOfMIsClicked));
                _item2.setMIsDeleted(_cursor.getInt(_cursorIndexOfMIsDeleted));
                // ismy is stored as an integer, and any nonzero value becomes true.
                _item2.setMIsMy(_cursor.getInt(_cursorIndexOfMIsMy) != 0);
                _item2.setMDownloadTaskProgress(_cursor.getInt(_cursorIndexOfMDownloadTaskProgress));
                if (_cursor.isNull(_cursorIndexOfVideoPassword)) {
                    videoPassword = null;
                } else {
                    videoPassword = _cursor.getString(_cursorIndexOfVideoPassword);
                }
                _item2.setVideoPassword(videoPassword);
                if (_cursor.isNull(_cursorIndexOfPhotoPassword)) {
                    photoPassword = null;
                } else {
                    photoPassword = _cursor.getString(_cursorIndexOfPhotoPassword);
                }
                _item2.setPhotoPassword(photoPassword);
                if (_cursor.isNull(_cursorIndexOfMId)) {
                    mid = null;
                } else {
                    mid = _cursor.getString(_cursorIndexOfMId);
                }
                _item2.setMId(mid);
                if (_cursor.isNull(_cursorIndexOfAlert_id)) {
                    alertId = null;
                } else {
                    alertId = _cursor.getString(_cursorIndexOfAlert_id);
                }
                _item2.setAlert_id(alertId);
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    message = null;
                } else {
                    message = _cursor.getString(_cursorIndexOfMessage);
                }
                _item2.setMessage(message);
                _item2.setPlay_time(_cursor.getInt(_cursorIndexOfPlay_time));
                _item2.setPushType(_cursor.getInt(_cursorIndexOfPushType));
                _item2.setAlarm_expire_day(_cursor.getInt(_cursorIndexOfAlarm_expire_day));
                _item2.setAlarm_expire_time(_cursor.getLong(_cursorIndexOfAlarm_expire_time));
                if (_cursor.isNull(_cursorIndexOfThree_type)) {
                    threeType = null;
                } else {
                    threeType = _cursor.getString(_cursorIndexOfThree_type);
                }
                _item2.setThree_type(threeType);
                _item2.setThree_type_size(_cursor.getInt(_cursorIndexOfThree_type_size));
                _item2.setThree_type_1(_cursor.getInt(_cursorIndexOfThree_type_1));
                _item2.setThree_type_2(_cursor.getInt(_cursorIndexOfThree_type_2));
                _item2.setThree_type_3(_cursor.getInt(_cursorIndexOfThree_type_3));
                _item2.setThree_type_4(_cursor.getInt(_cursorIndexOfThree_type_4));
                if (_cursor.isNull(_cursorIndexOfAlert_category)) {
                    alertCategory = null;
                } else {
                    alertCategory = _cursor.getString(_cursorIndexOfAlert_category);
                }
                _item2.setAlert_category(alertCategory);
                _item2.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item2.setDuration(_cursor.getInt(_cursorIndexOfDuration));
                _item2.setCall_start_time(_cursor.getLong(_cursorIndexOfCall_start_time));
                _item2.setPortion(_cursor.getInt(_cursorIndexOfPortion));
                _item2.setEvent_source(_cursor.getInt(_cursorIndexOfEvent_source));
                if (_cursor.isNull(_cursorIndexOfEvent_desc)) {
                    eventDesc = null;
                } else {
                    eventDesc = _cursor.getString(_cursorIndexOfEvent_desc);
                }
                _item2.setEvent_desc(eventDesc);
                if (_cursor.isNull(_cursorIndexOfAiAlertLevel)) {
                    aiAlertLevel = null;
                } else {
                    aiAlertLevel = _cursor.getString(_cursorIndexOfAiAlertLevel);
                }
                _item2.setAiAlertLevel(aiAlertLevel);
                if (_cursor.isNull(_cursorIndexOfIncorrectDesc)) {
                    incorrectDesc = null;
                } else {
                    incorrectDesc = _cursor.getString(_cursorIndexOfIncorrectDesc);
                }
                _item2.setIncorrectDesc(incorrectDesc);
                if (_cursor.isNull(_cursorIndexOfNoRisk)) {
                    noRisk = null;
                } else {
                    noRisk = _cursor.getString(_cursorIndexOfNoRisk);
                }
                _item2.setNoRisk(noRisk);
                _result.add(_item2);
            }
            return _result;
        } finally {
            // Runs on every exit, including a thrown exception. The statement goes back to Room's
            // shared pool, so it must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }
}
