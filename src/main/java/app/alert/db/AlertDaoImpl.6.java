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
 * Room DAO implementation that reads rows of alert_info into Alert objects; every parameter is
 * bound, never spliced into the SQL text.
 */
public final class AlertDaoImpl implements AlertDao {
  public final RoomDatabase __db;

  /**
   * The returned list is newest first. Empty did, types or aiRiskLevel gives an empty IN list,
   * which SQLite treats as false, so no rows come back.
   */
  @Override
  public List<Alert> selectAlertListByCategoryAndDeviceWithRiskLevel(final String uid,
      final String[] did, final long timeBegin, final long timeEnd, final int[] types,
      final ArrayList<String> aiRiskLevel, final long currentTime) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where userid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and did in (");
    final int _inputSize = did.length;
    // One placeholder per device id. The count must match the binding loop below, or bind indexes
    // shift onto the wrong clauses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and category in (");
    final int _inputSize_1 = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Rows with category 0 are always excluded, even if 0 is passed in types. The time bounds are
    // inclusive at both ends.
    _stringBuilder.append(") and category != 0 and time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and time <= ");
    _stringBuilder.append("?");
    // An alarm_expire_time of 0 always passes. Any other value must be strictly greater than
    // currentTime, so a row expiring exactly now is dropped.
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or alarm_expire_time == 0) and (ai_alert_level in (");
    final int _inputSize_2 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    // Fallback branch: when the requested levels contain all of '0', '1' and '2', every row passes
    // the level filter, including rows whose ai_alert_level is NULL or any other value.
    _stringBuilder.append(") or ('0' in (");
    final int _inputSize_3 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") and '1' in (");
    final int _inputSize_4 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    _stringBuilder.append(") and '2' in (");
    final int _inputSize_5 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_5);
    // Soft-deleted rows are skipped. Rows with equal time have no defined relative order.
    _stringBuilder.append("))) and deleted = 0 order by time desc");
    final String _sql = _stringBuilder.toString();
    // Example: 2 device ids, 3 types and 3 levels give 1 + 2 + 3 + 3 + 3 * 4 = 21 arguments.
    // aiRiskLevel is counted four times because it fills four IN lists.
    final int _argCount = 1 + _inputSize + _inputSize_1 + 3 + _inputSize_2 + _inputSize_3 + _inputSize_4 + _inputSize_5;
    // The statement comes from a shared pool and must be released exactly once, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null uid binds NULL, and "userid = NULL" is never true in SQL, so the query returns no
    // rows.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // did fills indexes 2 to 1 + did.length. A null entry binds NULL, which never matches through
    // IN.
    for (String _item : did) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize;
    for (int _item_1 : types) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex ++;
    }
    // Indexes follow the SQL order. With the example above, timeBegin is 7, timeEnd is 8 and
    // currentTime is 9.
    _argIndex = 1 + _inputSize + 1 + _inputSize_1;
    _statement.bindLong(_argIndex, timeBegin);
    _argIndex = 1 + _inputSize + 2 + _inputSize_1;
    _statement.bindLong(_argIndex, timeEnd);
    _argIndex = 1 + _inputSize + 3 + _inputSize_1;
    _statement.bindLong(_argIndex, currentTime);
    // The first level list starts right after currentTime, at index 10 in the example.
    _argIndex = 1 + _inputSize + 4 + _inputSize_1;
    for (String _item_2 : aiRiskLevel) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex ++;
    }
    // The same aiRiskLevel values are bound again for each of the '0', '1' and '2' lists. In the
    // example the four copies sit at 10-12, 13-15, 16-18 and 19-21.
    _argIndex = 1 + _inputSize + 4 + _inputSize_1 + _inputSize_2;
    for (String _item_3 : aiRiskLevel) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + 4 + _inputSize_1 + _inputSize_2 + _inputSize_3;
    for (String _item_4 : aiRiskLevel) {
      if (_item_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_4);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + 4 + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4;
    for (String _item_5 : aiRiskLevel) {
      if (_item_5 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_5);
      }
      _argIndex ++;
    }
    // Room throws here if this blocking query runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name, and a missing column throws before any row is read.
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
      // Sized to the row count so the list does not grow while it fills.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alert _item_6;
        _item_6 = new Alert();
        _item_6.setMCategory(_cursor.getInt(_cursorIndexOfCategory));
        final String _tmpMUid;
        // Text columns are checked for NULL so that a missing value reaches the Alert as null.
        // Numeric columns are read directly.
        if (_cursor.isNull(_cursorIndexOfMUid)) {
          _tmpMUid = null;
        } else {
          _tmpMUid = _cursor.getString(_cursorIndexOfMUid);
        }
        _item_6.setMUid(_tmpMUid);
        final String _tmpMDid;
        if (_cursor.isNull(_cursorIndexOfMDid)) {
          _tmpMDid = null;
        } else {
          _tmpMDid = _cursor.getString(_cursorIndexOfMDid);
        }
        _item_6.setMDid(_tmpMDid);
        _item_6.setMTime(_cursor.getLong(_cursorIndexOfMTime));
        _item_6.setMYiType(_cursor.getInt(_cursorIndexOfMYiType));
        _item_6.setMYiSubType(_cursor.getInt(_cursorIndexOfMYiSubType));
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item_6.setFileType(_tmpFileType);
        final String _tmpMVideoUrl;
        if (_cursor.isNull(_cursorIndexOfMVideoUrl)) {
          _tmpMVideoUrl = null;
        } else {
          _tmpMVideoUrl = _cursor.getString(_cursorIndexOfMVideoUrl);
        }
        _item_6.setMVideoUrl(_tmpMVideoUrl);
        final String _tmpMVideoUrl2;
        if (_cursor.isNull(_cursorIndexOfMVideoUrl2)) {
          _tmpMVideoUrl2 = null;
        } else {
          _tmpMVideoUrl2 = _cursor.getString(_cursorIndexOfMVideoUrl2);
        }
        _item_6.setMVideoUrl2(_tmpMVideoUrl2);
        final String _tmpMImageUrl;
        if (_cursor.isNull(_cursorIndexOfMImageUrl)) {
          _tmpMImageUrl = null;
        } else {
          _tmpMImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
        }
        _item_6.setMImageUrl(_tmpMImageUrl);
        _item_6.setMImageExpireTime(_cursor.getLong(_cursorIndexOfMImageExpireTime));
        _item_6.setMIsClicked(_cursor.getInt(_cursorIndexOfMIsClicked));
        _item_6.setMIsDeleted(_cursor.getInt(_cursorIndexOfMIsDeleted));
        final boolean _tmpMIsMy;
        // Any nonzero value counts as true.
        _tmpMIsMy = _cursor.getInt(_cursorIndexOfMIsMy) != 0;
        _item_6.setMIsMy(_tmpMIsMy);
        _item_6.setMDownloadTaskProgress(_cursor.getInt(_cursorIndexOfMDownloadTaskProgress));
        final String _tmpVideoPassword;
        if (_cursor.isNull(_cursorIndexOfVideoPassword)) {
          _tmpVideoPassword = null;
        } else {
          _tmpVideoPassword = _cursor.getString(_cursorIndexOfVideoPassword);
        }
        _item_6.setVideoPassword(_tmpVideoPassword);
        final String _tmpPhotoPassword;
        if (_cursor.isNull(_cursorIndexOfPhotoPassword)) {
          _tmpPhotoPassword = null;
        } else {
          _tmpPhotoPassword = _cursor.getString(_cursorIndexOfPhotoPassword);
        }
        _item_6.setPhotoPassword(_tmpPhotoPassword);
        final String _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getString(_cursorIndexOfMId);
        }
        _item_6.setMId(_tmpMId);
        final String _tmpAlert_id;
        if (_cursor.isNull(_cursorIndexOfAlertId)) {
          _tmpAlert_id = null;
        } else {
          _tmpAlert_id = _cursor.getString(_cursorIndexOfAlertId);
        }
        _item_6.setAlert_id(_tmpAlert_id);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item_6.setMessage(_tmpMessage);
        _item_6.setPlay_time(_cursor.getInt(_cursorIndexOfPlayTime));
        _item_6.setPushType(_cursor.getInt(_cursorIndexOfPushType));
        _item_6.setAlarm_expire_day(_cursor.getInt(_cursorIndexOfAlarmExpireDay));
        _item_6.setAlarm_expire_time(_cursor.getLong(_cursorIndexOfAlarmExpireTime));
        final String _tmpThree_type;
        if (_cursor.isNull(_cursorIndexOfThreeType)) {
          _tmpThree_type = null;
        } else {
          _tmpThree_type = _cursor.getString(_cursorIndexOfThreeType);
        }
        _item_6.setThree_type(_tmpThree_type);
        _item_6.setThree_type_size(_cursor.getInt(_cursorIndexOfThreeTypeSize));
        _item_6.setThree_type_1(_cursor.getInt(_cursorIndexOfThreeType1));
        _item_6.setThree_type_2(_cursor.getInt(_cursorIndexOfThreeType2));
        _item_6.setThree_type_3(_cursor.getInt(_cursorIndexOfThreeType3));
        _item_6.setThree_type_4(_cursor.getInt(_cursorIndexOfThreeType4));
        final String _tmpAlert_category;
        if (_cursor.isNull(_cursorIndexOfAlertCategory)) {
          _tmpAlert_category = null;
        } else {
          _tmpAlert_category = _cursor.getString(_cursorIndexOfAlertCategory);
        }
        _item_6.setAlert_category(_tmpAlert_category);
        _item_6.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item_6.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item_6.setCall_start_time(_cursor.getLong(_cursorIndexOfCallStartTime));
        _item_6.setPortion(_cursor.getInt(_cursorIndexOfPortion));
        _item_6.setEvent_source(_cursor.getInt(_cursorIndexOfEventSource));
        final String _tmpEvent_desc;
        if (_cursor.isNull(_cursorIndexOfEventDesc)) {
          _tmpEvent_desc = null;
        } else {
          _tmpEvent_desc = _cursor.getString(_cursorIndexOfEventDesc);
        }
        _item_6.setEvent_desc(_tmpEvent_desc);
        final String _tmpAiAlertLevel;
        if (_cursor.isNull(_cursorIndexOfAiAlertLevel)) {
          _tmpAiAlertLevel = null;
        } else {
          _tmpAiAlertLevel = _cursor.getString(_cursorIndexOfAiAlertLevel);
        }
        _item_6.setAiAlertLevel(_tmpAiAlertLevel);
        final String _tmpIncorrectDesc;
        if (_cursor.isNull(_cursorIndexOfIncorrectDesc)) {
          _tmpIncorrectDesc = null;
        } else {
          _tmpIncorrectDesc = _cursor.getString(_cursorIndexOfIncorrectDesc);
        }
        _item_6.setIncorrectDesc(_tmpIncorrectDesc);
        final String _tmpNoRisk;
        if (_cursor.isNull(_cursorIndexOfNoRisk)) {
          _tmpNoRisk = null;
        } else {
          _tmpNoRisk = _cursor.getString(_cursorIndexOfNoRisk);
        }
        _item_6.setNoRisk(_tmpNoRisk);
        _result.add(_item_6);
      }
      return _result;
    } finally {
      // Runs even when mapping throws. This closes the cursor and returns the statement to the
      // pool, so neither may be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

}
