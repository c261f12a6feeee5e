package app.alert.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the alert_info table. The two queries map every column of each row onto a
 * fresh Alert, and the delete reuses one precompiled statement.
 */
public final class AlertDaoImpl implements AlertDao {
  public final RoomDatabase database;

  // Alerts at or after the given time that have no alarm expiry and are not deleted.
  @Override
  public List<Alert> selectRecentAlerts(final long deadline) {
    // Rows with any nonzero alarm_expire_time are excluded, even when that time is still ahead.
    // There is no ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * from alert_info where  time >= ? and (alarm_expire_time == 0) and deleted = 0";
    // Taken from Room's shared pool of query objects, sized for one argument. It must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The bound value is an inclusive lower bound on time, so a row exactly at it is returned.
    _statement.bindLong(_argIndex, deadline);
    // Throws if this thread carries the context of a suspending Room transaction without being
    // inside that transaction. This stops a blocking read from running outside the transaction it
    // appears to belong to.
    database.assertNotSuspendingTransaction();
    // Passing false keeps the cursor reading lazily from the database instead of copying every row
    // into memory first. Passing null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException, so every name listed here must exist in alert_info. The finally
      // block still closes the cursor and releases the statement in that case.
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
      // Presized from the row count so the list does not grow while it fills.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alert _item;
        _item = new Alert();
        final int _tmpMCategory;
        // Numeric columns are read without a NULL check. A NULL there arrives as the cursor's
        // numeric default and cannot be told apart from a stored zero.
        _tmpMCategory = _cursor.getInt(_cursorIndexOfMCategory);
        _item.setMCategory(_tmpMCategory);
        final String _tmpMUid;
        // String columns are checked for NULL first, so SQL NULL maps to Java null without
        // depending on how the cursor's getString handles it.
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
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
        _item.setMIsDeleted(_tmpDeleted);
        final boolean _tmpMIsMy;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMIsMy);
        // Any nonzero value counts as true, not only 1.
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
        final int _tmpPush_type;
        _tmpPush_type = _cursor.getInt(_cursorIndexOfPushType);
        _item.setPushType(_tmpPush_type);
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
      _cursor.close();
      _statement.release();
    }
  }

  // Alerts of the given devices and user within a time range, newest first, skipping expired ones.
  @Override
  public List<Alert> selectAlertListByDevices(final String userid, final String[] did, final long startMillionSeconds,
      final long endMillionSeconds, final long now) {
    // The SQL is rebuilt on every call because the length of the IN list follows the array size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where did in (");
    final int _inputSize = did.length;
    // An empty array yields "in ()", which SQLite evaluates as false, so no rows come back. A null
    // array fails with a NullPointerException when its length is read. SQLite caps the number of
    // bound parameters, so a very large array makes the query fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and userid = ");
    _stringBuilder.append("?");
    // Categories 101 and 0 are always excluded here. Both time bounds are inclusive.
    _stringBuilder.append(" and category != 101 and category != 0 and time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and time <= ");
    _stringBuilder.append("?");
    // A zero in alarm_expire_time passes whatever now is. Any other value must be strictly later
    // than now to pass.
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    // Rows with equal time come back in an order SQLite does not guarantee.
    _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
    final String _sql = _stringBuilder.toString();
    // One placeholder per device id plus four scalars. For example, three ids give 3 + 4 = 7
    // slots: the ids bind at 1 to 3, the user id at 4, start at 5, end at 6 and now at 7. This
    // count must equal the number of question marks appended above, or binding goes out of range.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind from position 1 in array order, which is the order of the placeholders in the IN
    // list.
    for (String item : did) {
      if (item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, item);
      }
      _argIndex++;
    }
    // The loop already leaves the index here. It is reset explicitly so each scalar lands at a
    // fixed offset after the id list, matching the order userid, start, end, now in the SQL text.
    _argIndex = 1 + _inputSize;
    // A null user id binds SQL NULL, and "userid = NULL" is never true, so the result is then
    // empty. Null entries in the device array behave the same way: they bind NULL and match
    // nothing in the IN list.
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
    // This is the same suspending-transaction check as in selectRecentAlerts. It runs after all
    // arguments are bound and before the query executes.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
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
      // Both query methods map the same columns one by one. A change to one mapping needs the same
      // change in the other.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alert _item;
        _item = new Alert();
        final int _tmpMCategory;
        _tmpMCategory = _cursor.getInt(_cursorIndexOfMCategory);
        _item.setMCategory(_tmpMCategory);
        final String _tmpMUid;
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
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
        _item.setMIsDeleted(_tmpDeleted);
        final boolean _tmpMIsMy;
        final int _tmp;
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
        final int _tmpPush_type;
        _tmpPush_type = _cursor.getInt(_cursorIndexOfPushType);
        _item.setPushType(_tmpPush_type);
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
      // The list is empty, never null, when no row matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One compiled statement is reused across calls. Every acquire must be paired with a release, as
   * in deleteByDeviceAtTime.
   */
  public final SharedSQLiteStatement deleteByDidTimeUserStatement;

  // Binds device id, time and user id (in that order) to the shared statement and runs it in a transaction.
  @Override
  public void deleteByDeviceAtTime(final String userid, final String deviceId, final long time) {
    // This is the same suspending-transaction check as in the queries, done before the shared
    // statement is taken.
    database.assertNotSuspendingTransaction();
    // Positions are fixed: 1 is the device id, 2 the time and 3 the user id. They must match the
    // placeholder order of this statement's SQL, which differs from this method's parameter order.
    final SupportSQLiteStatement _stmt = deleteByDidTimeUserStatement.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL rather than throwing.
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 3;
    if (userid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userid);
    }
    // The update runs inside a transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released last, after the transaction ends, and on failure too, so the shared statement is
      // always freed for the next caller.
      deleteByDidTimeUserStatement.release(_stmt);
    }
  }
}
