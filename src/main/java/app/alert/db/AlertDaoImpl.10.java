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
 * Alert data access. Builds a filtered, time-limited query over alert records by user,
 * devices, categories and AI risk levels, binds the query arguments, and maps each
 * returned row into an Alert object.
 */
public final class AlertDaoImpl implements AlertDao {
  public final RoomDatabase database;

  /**
   * Returns at most limit alerts for one user, newest first, filtered by devices, categories, time
   * range, alarm expiry and AI risk level.
   */
  @Override
  public List<Alert> selectAlertListByCategoryAndDeviceWithLimit(final String userid,
      final String[] did, final long startMillionSeconds, final int limit,
      final long endMillionSeconds, final int[] categories, final ArrayList<String> aiRiskLevel,
      final long now) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where userid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and did in (");
    // did, categories and aiRiskLevel must not be null, or reading their size throws. An empty one
    // produces "in ()", which SQLite evaluates as false, so the query returns no rows.
    final int _inputSize = did.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and category in (");
    final int _inputSize_1 = categories.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Category 0 is always excluded, even when it appears in categories.
    _stringBuilder.append(") and category != 0 and time >= ");
    _stringBuilder.append("?");
    // Both time bounds are inclusive.
    _stringBuilder.append("  and time <= ");
    _stringBuilder.append("?");
    // An alarm_expire_time of 0 keeps the row whatever now is. Otherwise it must be strictly later
    // than now, so a row expiring exactly at now is dropped.
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    // Rows pass this clause if ai_alert_level is one of the requested levels. They also pass if
    // the list holds all of '0', '1' and '2', in which case every level passes, including a NULL
    // ai_alert_level that IN alone would never match. That is why aiRiskLevel is expanded into
    // four placeholder lists.
    _stringBuilder.append(" or alarm_expire_time == 0) and (ai_alert_level in (");
    final int _inputSize_2 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") or ('0' in (");
    final int _inputSize_3 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") and '1' in (");
    final int _inputSize_4 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    _stringBuilder.append(") and '2' in (");
    final int _inputSize_5 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_5);
    // Rows with a non-zero deleted flag are skipped, and the newest come first. SQLite treats a
    // negative limit as no limit and a limit of 0 as an empty result.
    _stringBuilder.append("))) and deleted = 0 order by time desc limit ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // userid, start, end, now and limit plus the expanded IN lists
    final int _argCount = 1 + _inputSize + _inputSize_1 + 1 + 1 + 1 + _inputSize_2 + _inputSize_3 + _inputSize_4 + _inputSize_5 + 1;
    // With 2 devices, 3 categories and 2 AI levels the statement takes 1 + 2 + 3 + 3 + 2 * 4 + 1 =
    // 18 arguments. userid is at 1, did at 2-3, categories at 4-6, and start, end and now at 7-9.
    // The four AI lists sit at 10-17 and limit at 18.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // A null userid binds NULL, and "userid = NULL" is never true in SQL, so the query then
    // returns no rows. Null entries in did or aiRiskLevel likewise match nothing.
    int _argIndex = 1;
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
      _argIndex ++;
    }
    // Each block's first index is recomputed from the list sizes so it lines up with the
    // placeholder order in the SQL above. Moving or adding a clause in the SQL means shifting
    // every later offset here and in _argCount.
    _argIndex = 1 + _inputSize + 1;
    for (int _item_1 : categories) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1 + 1;
    _statement.bindLong(_argIndex, startMillionSeconds);
    _argIndex = 1 + _inputSize + _inputSize_1 + 1 + 1;
    _statement.bindLong(_argIndex, endMillionSeconds);
    _argIndex = 1 + _inputSize + _inputSize_1 + 1 + 1 + 1;
    _statement.bindLong(_argIndex, now);
    _argIndex = 1 + _inputSize + _inputSize_1 + 1 + 1 + 1 + 1;
    for (String _item_2 : aiRiskLevel) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1 + 1 + 1 + 1 + 1 + _inputSize_2;
    for (String _item_3 : aiRiskLevel) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1 + 1 + 1 + 1 + 1 + _inputSize_2 + _inputSize_3;
    for (String _item_4 : aiRiskLevel) {
      if (_item_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_4);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1 + 1 + 1 + 1 + 1 + _inputSize_2 + _inputSize_3 + _inputSize_4;
    for (String _item_5 : aiRiskLevel) {
      if (_item_5 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_5);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1 + 1 + 1 + 1 + 1 + _inputSize_2 + _inputSize_3 + _inputSize_4 + _inputSize_5;
    _statement.bindLong(_argIndex, limit);
    // Room rejects this blocking query when it is called from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are resolved once before the loop. A missing column throws here rather than
      // partway through the rows.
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
      // The list is presized to the row count, which the limit already caps.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alert _item_6;
        final int _tmpMCategory;
        _tmpMCategory = _cursor.getInt(_cursorIndexOfMCategory);
        final String _tmpMUid;
        // Text columns are checked with isNull so SQL NULL stays null in the Alert. Numeric
        // columns are read without that check.
        if (_cursor.isNull(_cursorIndexOfMUid)) {
          _tmpMUid = null;
        } else {
          _tmpMUid = _cursor.getString(_cursorIndexOfMUid);
        }
        final String _tmpMDid;
        if (_cursor.isNull(_cursorIndexOfMDid)) {
          _tmpMDid = null;
        } else {
          _tmpMDid = _cursor.getString(_cursorIndexOfMDid);
        }
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        final int _tmpMYiType;
        _tmpMYiType = _cursor.getInt(_cursorIndexOfMYiType);
        final int _tmpMYiSubType;
        _tmpMYiSubType = _cursor.getInt(_cursorIndexOfMYiSubType);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final String _tmpMVideoUrl;
        if (_cursor.isNull(_cursorIndexOfMVideoUrl)) {
          _tmpMVideoUrl = null;
        } else {
          _tmpMVideoUrl = _cursor.getString(_cursorIndexOfMVideoUrl);
        }
        final String _tmpMVideoUrl2;
        if (_cursor.isNull(_cursorIndexOfMVideoUrl2)) {
          _tmpMVideoUrl2 = null;
        } else {
          _tmpMVideoUrl2 = _cursor.getString(_cursorIndexOfMVideoUrl2);
        }
        final String _tmpMImageUrl;
        if (_cursor.isNull(_cursorIndexOfMImageUrl)) {
          _tmpMImageUrl = null;
        } else {
          _tmpMImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
        }
        final long _tmpMImageExpireTime;
        _tmpMImageExpireTime = _cursor.getLong(_cursorIndexOfMImageExpireTime);
        final int _tmpMIsClicked;
        _tmpMIsClicked = _cursor.getInt(_cursorIndexOfMIsClicked);
        final int _tmpMIsDeleted;
        _tmpMIsDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
        final boolean _tmpMIsMy;
        // ismy is stored as an integer; any non-zero value becomes true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMIsMy);
        _tmpMIsMy = _tmp != 0;
        final int _tmpMDownloadTaskProgress;
        _tmpMDownloadTaskProgress = _cursor.getInt(_cursorIndexOfMDownloadTaskProgress);
        final String _tmpVideoPassword;
        if (_cursor.isNull(_cursorIndexOfVideoPassword)) {
          _tmpVideoPassword = null;
        } else {
          _tmpVideoPassword = _cursor.getString(_cursorIndexOfVideoPassword);
        }
        final String _tmpPhotoPassword;
        if (_cursor.isNull(_cursorIndexOfPhotoPassword)) {
          _tmpPhotoPassword = null;
        } else {
          _tmpPhotoPassword = _cursor.getString(_cursorIndexOfPhotoPassword);
        }
        final String _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getString(_cursorIndexOfMId);
        }
        final String _tmpAlert_id;
        if (_cursor.isNull(_cursorIndexOfAlertId)) {
          _tmpAlert_id = null;
        } else {
          _tmpAlert_id = _cursor.getString(_cursorIndexOfAlertId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final int _tmpPlay_time;
        _tmpPlay_time = _cursor.getInt(_cursorIndexOfPlayTime);
        final int _tmpPushType;
        _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
        final int _tmpAlarm_expire_day;
        _tmpAlarm_expire_day = _cursor.getInt(_cursorIndexOfAlarmExpireDay);
        final long _tmpAlarm_expire_time;
        _tmpAlarm_expire_time = _cursor.getLong(_cursorIndexOfAlarmExpireTime);
        final String _tmpThree_type;
        if (_cursor.isNull(_cursorIndexOfThreeType)) {
          _tmpThree_type = null;
        } else {
          _tmpThree_type = _cursor.getString(_cursorIndexOfThreeType);
        }
        final int _tmpThree_type_size;
        _tmpThree_type_size = _cursor.getInt(_cursorIndexOfThreeTypeSize);
        final int _tmpThree_type_1;
        _tmpThree_type_1 = _cursor.getInt(_cursorIndexOfThreeType1);
        final int _tmpThree_type_2;
        _tmpThree_type_2 = _cursor.getInt(_cursorIndexOfThreeType2);
        final int _tmpThree_type_3;
        _tmpThree_type_3 = _cursor.getInt(_cursorIndexOfThreeType3);
        final int _tmpThree_type_4;
        _tmpThree_type_4 = _cursor.getInt(_cursorIndexOfThreeType4);
        final String _tmpAlert_category;
        if (_cursor.isNull(_cursorIndexOfAlertCategory)) {
          _tmpAlert_category = null;
        } else {
          _tmpAlert_category = _cursor.getString(_cursorIndexOfAlertCategory);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final long _tmpCall_start_time;
        _tmpCall_start_time = _cursor.getLong(_cursorIndexOfCallStartTime);
        final int _tmpPortion;
        _tmpPortion = _cursor.getInt(_cursorIndexOfPortion);
        final int _tmpEvent_source;
        _tmpEvent_source = _cursor.getInt(_cursorIndexOfEventSource);
        final String _tmpEvent_desc;
        if (_cursor.isNull(_cursorIndexOfEventDesc)) {
          _tmpEvent_desc = null;
        } else {
          _tmpEvent_desc = _cursor.getString(_cursorIndexOfEventDesc);
        }
        final String _tmpAiAlertLevel;
        if (_cursor.isNull(_cursorIndexOfAiAlertLevel)) {
          _tmpAiAlertLevel = null;
        } else {
          _tmpAiAlertLevel = _cursor.getString(_cursorIndexOfAiAlertLevel);
        }
        final String _tmpIncorrectDesc;
        if (_cursor.isNull(_cursorIndexOfIncorrectDesc)) {
          _tmpIncorrectDesc = null;
        } else {
          _tmpIncorrectDesc = _cursor.getString(_cursorIndexOfIncorrectDesc);
        }
        final String _tmpNoRisk;
        if (_cursor.isNull(_cursorIndexOfNoRisk)) {
          _tmpNoRisk = null;
        } else {
          _tmpNoRisk = _cursor.getString(_cursorIndexOfNoRisk);
        }
        _item_6 = new Alert();
        _item_6.setMCategory(_tmpMCategory);
        _item_6.setMUid(_tmpMUid);
        _item_6.setMDid(_tmpMDid);
        _item_6.setMTime(_tmpMTime);
        _item_6.setMYiType(_tmpMYiType);
        _item_6.setMYiSubType(_tmpMYiSubType);
        _item_6.setFileType(_tmpFileType);
        _item_6.setMVideoUrl(_tmpMVideoUrl);
        _item_6.setMVideoUrl2(_tmpMVideoUrl2);
        _item_6.setMImageUrl(_tmpMImageUrl);
        _item_6.setMImageExpireTime(_tmpMImageExpireTime);
        _item_6.setMIsClicked(_tmpMIsClicked);
        _item_6.setMIsDeleted(_tmpMIsDeleted);
        _item_6.setMIsMy(_tmpMIsMy);
        _item_6.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
        _item_6.setVideoPassword(_tmpVideoPassword);
        _item_6.setPhotoPassword(_tmpPhotoPassword);
        _item_6.setMId(_tmpMId);
        _item_6.setAlert_id(_tmpAlert_id);
        _item_6.setMessage(_tmpMessage);
        _item_6.setPlay_time(_tmpPlay_time);
        _item_6.setPushType(_tmpPushType);
        _item_6.setAlarm_expire_day(_tmpAlarm_expire_day);
        _item_6.setAlarm_expire_time(_tmpAlarm_expire_time);
        _item_6.setThree_type(_tmpThree_type);
        _item_6.setThree_type_size(_tmpThree_type_size);
        _item_6.setThree_type_1(_tmpThree_type_1);
        _item_6.setThree_type_2(_tmpThree_type_2);
        _item_6.setThree_type_3(_tmpThree_type_3);
        _item_6.setThree_type_4(_tmpThree_type_4);
        _item_6.setAlert_category(_tmpAlert_category);
        _item_6.setStatus(_tmpStatus);
        _item_6.setDuration(_tmpDuration);
        _item_6.setCall_start_time(_tmpCall_start_time);
        _item_6.setPortion(_tmpPortion);
        _item_6.setEvent_source(_tmpEvent_source);
        _item_6.setEvent_desc(_tmpEvent_desc);
        _item_6.setAiAlertLevel(_tmpAiAlertLevel);
        _item_6.setIncorrectDesc(_tmpIncorrectDesc);
        _item_6.setNoRisk(_tmpNoRisk);
        _result.add(_item_6);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
