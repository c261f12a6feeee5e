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
 * Alert DAO over __db. Query methods build SQL with bound parameters and map each alert_info row
 * onto an Alert field by field, so the column names used here must match that table.
 */
public final class AlertDaoImpl implements AlertDao {
  /**
   * All queries in this class run against this database.
   */
  public final RoomDatabase __db;

  /**
   * Returns alerts of the given user and devices with time between startMillionSeconds and
   * endMillionSeconds inclusive, not expired at now, filtered by AI level, newest first. did and
   * aiRiskLevel must be non-null because their sizes are read directly. If either is empty, its IN
   * list is empty, which SQLite treats as false, so no rows come back.
   */
  @Override
  public List<Alert> selectAlertListByDeviceAndRiskLevel(String userid, String[] did,
      long startMillionSeconds, long endMillionSeconds, ArrayList<String> aiRiskLevel, long now) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where did in (");
    final int _inputSize = did.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and userid = ");
    _stringBuilder.append("?");
    // Both time bounds are inclusive. If startMillionSeconds is greater than endMillionSeconds, no
    // row can match.
    _stringBuilder.append(" and category != 101 and category != 0 and time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and time <= ");
    _stringBuilder.append("?");
    // A row whose alarm_expire_time is 0 passes whatever now is; any other value must be strictly
    // greater than now.
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or alarm_expire_time == 0) and (ai_alert_level in (");
    // The four level groups each read aiRiskLevel.size() separately, and the bind loops iterate
    // the list again. The list must not change while this method runs, or the bound count stops
    // matching the placeholders in the SQL.
    final int _inputSize_1 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // When aiRiskLevel holds all three of '0', '1' and '2', this second branch is true for every
    // row. ai_alert_level then stops filtering, and rows with any level, including NULL, are
    // returned. With only some of the three, a row must match a listed level exactly.
    _stringBuilder.append(") or ('0' in (");
    final int _inputSize_2 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") and '1' in (");
    final int _inputSize_3 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") and '2' in (");
    final int _inputSize_4 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    // Only rows with deleted equal to 0 are returned. Rows with equal time come back in no fixed
    // order.
    _stringBuilder.append("))) and deleted = 0 order by time desc");
    final String _sql = _stringBuilder.toString();
    // The total is the did values, four scalars (userid, start, end, now), and aiRiskLevel bound
    // four times. With 2 dids and 3 levels that is 2 + 4 + 3 * 4 = 18, laid out as dids 1-2,
    // userid 3, start 4, end 5, now 6, then levels at 7-9, 10-12, 13-15 and 16-18.
    final int _argCount = _inputSize + 4 + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4;
    // The statement comes from Room's pool and must be paired with the release in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // did values are bound in array order from index 1. A null element binds NULL, which never
    // matches in an IN list, so that slot selects nothing.
    for (String _item : did) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Each group's start index is recomputed from the sizes rather than carried over from the loop
    // before it. These offsets must follow the order in which the placeholders appear in the SQL;
    // reordering the WHERE clause without changing them binds values to the wrong conditions.
    _argIndex = 1 + _inputSize;
    // A null userid binds NULL, and userid = NULL is never true in SQL, so the query then returns
    // no rows.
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
    _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1;
    // Same binding rule as for did. A null level binds NULL and matches nothing, in either branch
    // of the level filter.
    for (String _item_1 : aiRiskLevel) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1 + _inputSize_1;
    // Second copy of the levels, for the '0' in (...) test.
    for (String _item_2 : aiRiskLevel) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1 + _inputSize_1 + _inputSize_2;
    // Third copy, for the '1' in (...) test.
    for (String _item_3 : aiRiskLevel) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1 + _inputSize_1 + _inputSize_2 + _inputSize_3;
    // Fourth copy, for the '2' in (...) test. After this loop _argIndex has passed _argCount.
    for (String _item_4 : aiRiskLevel) {
      if (_item_4 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_4);
      }
      _argIndex++;
    }
    // Room checks that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false: the cursor is not copied. null: no cancellation signal, so the query cannot be
    // cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw IllegalArgumentException if the result lacks a column. A schema that
      // drifts from these names fails here, before any row is read.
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
      // Sized to the row count so the list never grows while filling.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alert _item_5;
        _item_5 = new Alert();
        // Numeric columns are read without an isNull check. String columns go through isNull so
        // that a NULL arrives as null in the Alert.
        _item_5.setMCategory(_cursor.getInt(_cursorIndexOfMCategory));
        final String _tmpMUid;
        if (_cursor.isNull(_cursorIndexOfMUid)) {
          _tmpMUid = null;
        } else {
          _tmpMUid = _cursor.getString(_cursorIndexOfMUid);
        }
        _item_5.setMUid(_tmpMUid);
        final String _tmpMDid;
        if (_cursor.isNull(_cursorIndexOfMDid)) {
          _tmpMDid = null;
        } else {
          _tmpMDid = _cursor.getString(_cursorIndexOfMDid);
        }
        _item_5.setMDid(_tmpMDid);
        _item_5.setMTime(_cursor.getLong(_cursorIndexOfMTime));
        _item_5.setMYiType(_cursor.getInt(_cursorIndexOfMYiType));
        _item_5.setMYiSubType(_cursor.getInt(_cursorIndexOfMYiSubType));
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item_5.setFileType(_tmpFileType);
        final String _tmpMVideoUrl;
        if (_cursor.isNull(_cursorIndexOfMVideoUrl)) {
          _tmpMVideoUrl = null;
        } else {
          _tmpMVideoUrl = _cursor.getString(_cursorIndexOfMVideoUrl);
        }
        _item_5.setMVideoUrl(_tmpMVideoUrl);
        final String _tmpMVideoUrl2;
        if (_cursor.isNull(_cursorIndexOfMVideoUrl2)) {
          _tmpMVideoUrl2 = null;
        } else {
          _tmpMVideoUrl2 = _cursor.getString(_cursorIndexOfMVideoUrl2);
        }
        _item_5.setMVideoUrl2(_tmpMVideoUrl2);
        final String _tmpMImageUrl;
        if (_cursor.isNull(_cursorIndexOfMImageUrl)) {
          _tmpMImageUrl = null;
        } else {
          _tmpMImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
        }
        _item_5.setMImageUrl(_tmpMImageUrl);
        _item_5.setMImageExpireTime(_cursor.getLong(_cursorIndexOfMImageExpireTime));
        _item_5.setMIsClicked(_cursor.getInt(_cursorIndexOfMIsClicked));
        _item_5.setMIsDeleted(_cursor.getInt(_cursorIndexOfMIsDeleted));
        final boolean _tmpMIsMy;
        // Any non-zero ismy value maps to true.
        _tmpMIsMy = _cursor.getInt(_cursorIndexOfMIsMy) != 0;
        _item_5.setMIsMy(_tmpMIsMy);
        _item_5.setMDownloadTaskProgress(_cursor.getInt(_cursorIndexOfMDownloadTaskProgress));
        final String _tmpVideoPassword;
        if (_cursor.isNull(_cursorIndexOfVideoPassword)) {
          _tmpVideoPassword = null;
        } else {
          _tmpVideoPassword = _cursor.getString(_cursorIndexOfVideoPassword);
        }
        _item_5.setVideoPassword(_tmpVideoPassword);
        final String _tmpPhotoPassword;
        if (_cursor.isNull(_cursorIndexOfPhotoPassword)) {
          _tmpPhotoPassword = null;
        } else {
          _tmpPhotoPassword = _cursor.getString(_cursorIndexOfPhotoPassword);
        }
        _item_5.setPhotoPassword(_tmpPhotoPassword);
        final String _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getString(_cursorIndexOfMId);
        }
        _item_5.setMId(_tmpMId);
        final String _tmpAlert_id;
        if (_cursor.isNull(_cursorIndexOfAlertId)) {
          _tmpAlert_id = null;
        } else {
          _tmpAlert_id = _cursor.getString(_cursorIndexOfAlertId);
        }
        _item_5.setAlert_id(_tmpAlert_id);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item_5.setMessage(_tmpMessage);
        _item_5.setPlay_time(_cursor.getInt(_cursorIndexOfPlayTime));
        _item_5.setPushType(_cursor.getInt(_cursorIndexOfPushType));
        _item_5.setAlarm_expire_day(_cursor.getInt(_cursorIndexOfAlarmExpireDay));
        _item_5.setAlarm_expire_time(_cursor.getLong(_cursorIndexOfAlarmExpireTime));
        final String _tmpThree_type;
        if (_cursor.isNull(_cursorIndexOfThreeType)) {
          _tmpThree_type = null;
        } else {
          _tmpThree_type = _cursor.getString(_cursorIndexOfThreeType);
        }
        _item_5.setThree_type(_tmpThree_type);
        _item_5.setThree_type_size(_cursor.getInt(_cursorIndexOfThreeTypeSize));
        _item_5.setThree_type_1(_cursor.getInt(_cursorIndexOfThreeType1));
        _item_5.setThree_type_2(_cursor.getInt(_cursorIndexOfThreeType2));
        _item_5.setThree_type_3(_cursor.getInt(_cursorIndexOfThreeType3));
        _item_5.setThree_type_4(_cursor.getInt(_cursorIndexOfThreeType4));
        final String _tmpAlert_category;
        if (_cursor.isNull(_cursorIndexOfAlertCategory)) {
          _tmpAlert_category = null;
        } else {
          _tmpAlert_category = _cursor.getString(_cursorIndexOfAlertCategory);
        }
        _item_5.setAlert_category(_tmpAlert_category);
        _item_5.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item_5.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item_5.setCall_start_time(_cursor.getLong(_cursorIndexOfCallStartTime));
        _item_5.setPortion(_cursor.getInt(_cursorIndexOfPortion));
        _item_5.setEvent_source(_cursor.getInt(_cursorIndexOfEventSource));
        final String _tmpEvent_desc;
        if (_cursor.isNull(_cursorIndexOfEventDesc)) {
          _tmpEvent_desc = null;
        } else {
          _tmpEvent_desc = _cursor.getString(_cursorIndexOfEventDesc);
        }
        _item_5.setEvent_desc(_tmpEvent_desc);
        final String _tmpAiAlertLevel;
        if (_cursor.isNull(_cursorIndexOfAiAlertLevel)) {
          _tmpAiAlertLevel = null;
        } else {
          _tmpAiAlertLevel = _cursor.getString(_cursorIndexOfAiAlertLevel);
        }
        _item_5.setAiAlertLevel(_tmpAiAlertLevel);
        final String _tmpIncorrectDesc;
        if (_cursor.isNull(_cursorIndexOfIncorrectDesc)) {
          _tmpIncorrectDesc = null;
        } else {
          _tmpIncorrectDesc = _cursor.getString(_cursorIndexOfIncorrectDesc);
        }
        _item_5.setIncorrectDesc(_tmpIncorrectDesc);
        final String _tmpNoRisk;
        if (_cursor.isNull(_cursorIndexOfNoRisk)) {
          _tmpNoRisk = null;
        } else {
          _tmpNoRisk = _cursor.getString(_cursorIndexOfNoRisk);
        }
        _item_5.setNoRisk(_tmpNoRisk);
        _result.add(_item_5);
      }
      return _result;
    } finally {
      // Runs even when mapping throws. The cursor is closed first, then the statement goes back to
      // the pool; neither may be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps the cursor's current row to a new Alert without moving or closing the cursor; the caller
   * positions it and owns closing it. Unlike the list query, a missing column does not throw.
   * getColumnIndex returns -1, and that setter is skipped, so the field keeps the value a new
   * Alert starts with. This lets the method read cursors that select only some columns.
   */
  public final Alert cursorToAlert(Cursor _cursor) {
    final int _cursorIndexOfMCategory = CursorUtil.getColumnIndex(_cursor, "category");
    final int _cursorIndexOfMUid = CursorUtil.getColumnIndex(_cursor, "userid");
    final int _cursorIndexOfMDid = CursorUtil.getColumnIndex(_cursor, "did");
    final int _cursorIndexOfMTime = CursorUtil.getColumnIndex(_cursor, "time");
    final int _cursorIndexOfMYiType = CursorUtil.getColumnIndex(_cursor, "type");
    final int _cursorIndexOfMYiSubType = CursorUtil.getColumnIndex(_cursor, "subtype");
    final int _cursorIndexOfFileType = CursorUtil.getColumnIndex(_cursor, "file_type");
    final int _cursorIndexOfMVideoUrl = CursorUtil.getColumnIndex(_cursor, "video_url");
    final int _cursorIndexOfMVideoUrl2 = CursorUtil.getColumnIndex(_cursor, "video02_urls");
    final int _cursorIndexOfMImageUrl = CursorUtil.getColumnIndex(_cursor, "image_url");
    final int _cursorIndexOfMImageExpireTime = CursorUtil.getColumnIndex(_cursor, "expire_time");
    final int _cursorIndexOfMIsClicked = CursorUtil.getColumnIndex(_cursor, "clicked");
    final int _cursorIndexOfMIsDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
    final int _cursorIndexOfMIsMy = CursorUtil.getColumnIndex(_cursor, "ismy");
    final int _cursorIndexOfMDownloadTaskProgress = CursorUtil.getColumnIndex(_cursor, "download_progress");
    final int _cursorIndexOfVideoPassword = CursorUtil.getColumnIndex(_cursor, "video_pwd");
    final int _cursorIndexOfPhotoPassword = CursorUtil.getColumnIndex(_cursor, "photo_pwd");
    final int _cursorIndexOfMId = CursorUtil.getColumnIndex(_cursor, "mid");
    final int _cursorIndexOfAlertId = CursorUtil.getColumnIndex(_cursor, "alert_id");
    final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(_cursor, "content");
    final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndex(_cursor, "play_time");
    final int _cursorIndexOfPushType = CursorUtil.getColumnIndex(_cursor, "push_type");
    final int _cursorIndexOfAlarmExpireDay = CursorUtil.getColumnIndex(_cursor, "alarm_expire_day");
    final int _cursorIndexOfAlarmExpireTime = CursorUtil.getColumnIndex(_cursor, "alarm_expire_time");
    final int _cursorIndexOfThreeType = CursorUtil.getColumnIndex(_cursor, "three_type");
    final int _cursorIndexOfThreeTypeSize = CursorUtil.getColumnIndex(_cursor, "three_type_size");
    final int _cursorIndexOfThreeType1 = CursorUtil.getColumnIndex(_cursor, "three_type_1");
    final int _cursorIndexOfThreeType2 = CursorUtil.getColumnIndex(_cursor, "three_type_2");
    final int _cursorIndexOfThreeType3 = CursorUtil.getColumnIndex(_cursor, "three_type_3");
    final int _cursorIndexOfThreeType4 = CursorUtil.getColumnIndex(_cursor, "three_type_4");
    final int _cursorIndexOfAlertCategory = CursorUtil.getColumnIndex(_cursor, "alert_category");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
    final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndex(_cursor, "call_start_time");
    final int _cursorIndexOfPortion = CursorUtil.getColumnIndex(_cursor, "portion");
    final int _cursorIndexOfEventSource = CursorUtil.getColumnIndex(_cursor, "event_source");
    final int _cursorIndexOfEventDesc = CursorUtil.getColumnIndex(_cursor, "event_desc");
    final int _cursorIndexOfAiAlertLevel = CursorUtil.getColumnIndex(_cursor, "ai_alert_level");
    final int _cursorIndexOfIncorrectDesc = CursorUtil.getColumnIndex(_cursor, "incorrect_desc");
    final int _cursorIndexOfNoRisk = CursorUtil.getColumnIndex(_cursor, "no_risk");
    // One Alert per call, so calling this in a loop over a cursor yields a fresh object per row.
    final Alert _item;
    _item = new Alert();
    // -1 means the cursor has no category column.
    if (_cursorIndexOfMCategory != -1) {
      _item.setMCategory(_cursor.getInt(_cursorIndexOfMCategory));
    }
    if (_cursorIndexOfMUid != -1) {
      final String _tmpMUid;
      if (_cursor.isNull(_cursorIndexOfMUid)) {
        _tmpMUid = null;
      } else {
        _tmpMUid = _cursor.getString(_cursorIndexOfMUid);
      }
      _item.setMUid(_tmpMUid);
    }
    if (_cursorIndexOfMDid != -1) {
      final String _tmpMDid;
      if (_cursor.isNull(_cursorIndexOfMDid)) {
        _tmpMDid = null;
      } else {
        _tmpMDid = _cursor.getString(_cursorIndexOfMDid);
      }
      _item.setMDid(_tmpMDid);
    }
    if (_cursorIndexOfMTime != -1) {
      _item.setMTime(_cursor.getLong(_cursorIndexOfMTime));
    }
    if (_cursorIndexOfMYiType != -1) {
      _item.setMYiType(_cursor.getInt(_cursorIndexOfMYiType));
    }
    if (_cursorIndexOfMYiSubType != -1) {
      _item.setMYiSubType(_cursor.getInt(_cursorIndexOfMYiSubType));
    }
    if (_cursorIndexOfFileType != -1) {
      final String _tmpFileType;
      if (_cursor.isNull(_cursorIndexOfFileType)) {
        _tmpFileType = null;
      } else {
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
      }
      _item.setFileType(_tmpFileType);
    }
    if (_cursorIndexOfMVideoUrl != -1) {
      final String _tmpMVideoUrl;
      if (_cursor.isNull(_cursorIndexOfMVideoUrl)) {
        _tmpMVideoUrl = null;
      } else {
        _tmpMVideoUrl = _cursor.getString(_cursorIndexOfMVideoUrl);
      }
      _item.setMVideoUrl(_tmpMVideoUrl);
    }
    if (_cursorIndexOfMVideoUrl2 != -1) {
      final String _tmpMVideoUrl2;
      if (_cursor.isNull(_cursorIndexOfMVideoUrl2)) {
        _tmpMVideoUrl2 = null;
      } else {
        _tmpMVideoUrl2 = _cursor.getString(_cursorIndexOfMVideoUrl2);
      }
      _item.setMVideoUrl2(_tmpMVideoUrl2);
    }
    if (_cursorIndexOfMImageUrl != -1) {
      final String _tmpMImageUrl;
      if (_cursor.isNull(_cursorIndexOfMImageUrl)) {
        _tmpMImageUrl = null;
      } else {
        _tmpMImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
      }
      _item.setMImageUrl(_tmpMImageUrl);
    }
    if (_cursorIndexOfMImageExpireTime != -1) {
      _item.setMImageExpireTime(_cursor.getLong(_cursorIndexOfMImageExpireTime));
    }
    if (_cursorIndexOfMIsClicked != -1) {
      _item.setMIsClicked(_cursor.getInt(_cursorIndexOfMIsClicked));
    }
    if (_cursorIndexOfMIsDeleted != -1) {
      _item.setMIsDeleted(_cursor.getInt(_cursorIndexOfMIsDeleted));
    }
    // Same non-zero-is-true mapping as in the list query.
    if (_cursorIndexOfMIsMy != -1) {
      final boolean _tmpMIsMy;
      _tmpMIsMy = _cursor.getInt(_cursorIndexOfMIsMy) != 0;
      _item.setMIsMy(_tmpMIsMy);
    }
    if (_cursorIndexOfMDownloadTaskProgress != -1) {
      _item.setMDownloadTaskProgress(_cursor.getInt(_cursorIndexOfMDownloadTaskProgress));
    }
    if (_cursorIndexOfVideoPassword != -1) {
      final String _tmpVideoPassword;
      if (_cursor.isNull(_cursorIndexOfVideoPassword)) {
        _tmpVideoPassword = null;
      } else {
        _tmpVideoPassword = _cursor.getString(_cursorIndexOfVideoPassword);
      }
      _item.setVideoPassword(_tmpVideoPassword);
    }
    if (_cursorIndexOfPhotoPassword != -1) {
      final String _tmpPhotoPassword;
      if (_cursor.isNull(_cursorIndexOfPhotoPassword)) {
        _tmpPhotoPassword = null;
      } else {
        _tmpPhotoPassword = _cursor.getString(_cursorIndexOfPhotoPassword);
      }
      _item.setPhotoPassword(_tmpPhotoPassword);
    }
    if (_cursorIndexOfMId != -1) {
      final String _tmpMId;
      if (_cursor.isNull(_cursorIndexOfMId)) {
        _tmpMId = null;
      } else {
        _tmpMId = _cursor.getString(_cursorIndexOfMId);
      }
      _item.setMId(_tmpMId);
    }
    if (_cursorIndexOfAlertId != -1) {
      final String _tmpAlert_id;
      if (_cursor.isNull(_cursorIndexOfAlertId)) {
        _tmpAlert_id = null;
      } else {
        _tmpAlert_id = _cursor.getString(_cursorIndexOfAlertId);
      }
      _item.setAlert_id(_tmpAlert_id);
    }
    if (_cursorIndexOfMessage != -1) {
      final String _tmpMessage;
      if (_cursor.isNull(_cursorIndexOfMessage)) {
        _tmpMessage = null;
      } else {
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
      }
      _item.setMessage(_tmpMessage);
    }
    if (_cursorIndexOfPlayTime != -1) {
      _item.setPlay_time(_cursor.getInt(_cursorIndexOfPlayTime));
    }
    if (_cursorIndexOfPushType != -1) {
      _item.setPushType(_cursor.getInt(_cursorIndexOfPushType));
    }
    if (_cursorIndexOfAlarmExpireDay != -1) {
      _item.setAlarm_expire_day(_cursor.getInt(_cursorIndexOfAlarmExpireDay));
    }
    if (_cursorIndexOfAlarmExpireTime != -1) {
      _item.setAlarm_expire_time(_cursor.getLong(_cursorIndexOfAlarmExpireTime));
    }
    if (_cursorIndexOfThreeType != -1) {
      final String _tmpThree_type;
      if (_cursor.isNull(_cursorIndexOfThreeType)) {
        _tmpThree_type = null;
      } else {
        _tmpThree_type = _cursor.getString(_cursorIndexOfThreeType);
      }
      _item.setThree_type(_tmpThree_type);
    }
    if (_cursorIndexOfThreeTypeSize != -1) {
      _item.setThree_type_size(_cursor.getInt(_cursorIndexOfThreeTypeSize));
    }
    if (_cursorIndexOfThreeType1 != -1) {
      _item.setThree_type_1(_cursor.getInt(_cursorIndexOfThreeType1));
    }
    if (_cursorIndexOfThreeType2 != -1) {
      _item.setThree_type_2(_cursor.getInt(_cursorIndexOfThreeType2));
    }
    if (_cursorIndexOfThreeType3 != -1) {
      _item.setThree_type_3(_cursor.getInt(_cursorIndexOfThreeType3));
    }
    if (_cursorIndexOfThreeType4 != -1) {
      _item.setThree_type_4(_cursor.getInt(_cursorIndexOfThreeType4));
    }
    if (_cursorIndexOfAlertCategory != -1) {
      final String _tmpAlert_category;
      if (_cursor.isNull(_cursorIndexOfAlertCategory)) {
        _tmpAlert_category = null;
      } else {
        _tmpAlert_category = _cursor.getString(_cursorIndexOfAlertCategory);
      }
      _item.setAlert_category(_tmpAlert_category);
    }
    if (_cursorIndexOfStatus != -1) {
      _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
    }
    if (_cursorIndexOfDuration != -1) {
      _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
    }
    if (_cursorIndexOfCallStartTime != -1) {
      _item.setCall_start_time(_cursor.getLong(_cursorIndexOfCallStartTime));
    }
    if (_cursorIndexOfPortion != -1) {
      _item.setPortion(_cursor.getInt(_cursorIndexOfPortion));
    }
    if (_cursorIndexOfEventSource != -1) {
      _item.setEvent_source(_cursor.getInt(_cursorIndexOfEventSource));
    }
    if (_cursorIndexOfEventDesc != -1) {
      final String _tmpEvent_desc;
      if (_cursor.isNull(_cursorIndexOfEventDesc)) {
        _tmpEvent_desc = null;
      } else {
        _tmpEvent_desc = _cursor.getString(_cursorIndexOfEventDesc);
      }
      _item.setEvent_desc(_tmpEvent_desc);
    }
    if (_cursorIndexOfAiAlertLevel != -1) {
      final String _tmpAiAlertLevel;
      if (_cursor.isNull(_cursorIndexOfAiAlertLevel)) {
        _tmpAiAlertLevel = null;
      } else {
        _tmpAiAlertLevel = _cursor.getString(_cursorIndexOfAiAlertLevel);
      }
      _item.setAiAlertLevel(_tmpAiAlertLevel);
    }
    if (_cursorIndexOfIncorrectDesc != -1) {
      final String _tmpIncorrectDesc;
      if (_cursor.isNull(_cursorIndexOfIncorrectDesc)) {
        _tmpIncorrectDesc = null;
      } else {
        _tmpIncorrectDesc = _cursor.getString(_cursorIndexOfIncorrectDesc);
      }
      _item.setIncorrectDesc(_tmpIncorrectDesc);
    }
    if (_cursorIndexOfNoRisk != -1) {
      final String _tmpNoRisk;
      if (_cursor.isNull(_cursorIndexOfNoRisk)) {
        _tmpNoRisk = null;
      } else {
        _tmpNoRisk = _cursor.getString(_cursorIndexOfNoRisk);
      }
      _item.setNoRisk(_tmpNoRisk);
    }
    return _item;
  }
}
