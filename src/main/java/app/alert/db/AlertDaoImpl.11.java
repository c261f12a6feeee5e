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

// Room-backed queries on the alert_info table.
public final class AlertDaoImpl implements AlertDao {
  public final RoomDatabase __db;

  /**
   * Alerts for one user across the given devices within a time range, newest first. Deleted,
   * category-0 and expired rows are excluded.
   */
  @Override
  public List<Alert> selectAlertListByCategoryAndDeviceWithTx(final String userid, final String[] did,
      final long startMillionSeconds, final long endMillionSeconds, final String sql, final long now) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where userid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and did in (");
    // did must not be null, since its length is read here. The length sets both the number of
    // placeholders and the index of every argument bound after the ids.
    final int _inputSize = did.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and (");
    // The sql argument fills a placeholder, so SQLite receives it as one bound text value inside
    // the parentheses, not as part of the query text.
    _stringBuilder.append("?");
    // Both time bounds are inclusive, so a row stamped exactly at startMillionSeconds or
    // endMillionSeconds is returned. Rows with category 0 are always left out.
    _stringBuilder.append(") and category != 0 and time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and time <= ");
    _stringBuilder.append("?");
    // Rows whose alarm_expire_time is 0 pass whatever now is; any other value must be strictly
    // later than now for the row to be returned.
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
    final String _sql = _stringBuilder.toString();
    // One placeholder each for userid, sql, start, end and now, plus one per device id. With three
    // ids the query has 8 placeholders and now lands at index 8 (5 + 3). Adding a placeholder to
    // the text means changing this count and every index bound after it.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indices start at 1 and follow the order of the ? marks in the text: userid, each device
    // id, sql, start, end, now.
    int _argIndex = 1;
    // A null userid binds SQL NULL, and userid = NULL is never true in SQL, so the query then
    // returns no rows.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 2;
    for (String _item : did) {
      // A null entry binds NULL, which never matches through IN; the other ids still match.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Equals the loop's final index: userid sits at 1 and the ids at 2 to 1 + n, so sql goes to 2
    // + n. With three ids that is 5.
    _argIndex = 2 + _inputSize;
    if (sql == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sql);
    }
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, startMillionSeconds);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, endMillionSeconds);
    _argIndex = 5 + _inputSize;
    _statement.bindLong(_argIndex, now);
    // Room's guard that throws if this blocking query is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. Each lookup throws if the column is
      // missing, so renaming a column in alert_info makes this method fail instead of returning
      // rows.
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
      final int _cursorIndexOfAlert_id = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPlay_time = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
      final int _cursorIndexOfAlarm_expire_day = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_day");
      final int _cursorIndexOfAlarm_expire_time = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_time");
      final int _cursorIndexOfThree_type = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type");
      final int _cursorIndexOfThree_type_size = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_size");
      final int _cursorIndexOfThree_type_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_1");
      final int _cursorIndexOfThree_type_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_2");
      final int _cursorIndexOfThree_type_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_3");
      final int _cursorIndexOfThree_type_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_4");
      final int _cursorIndexOfAlert_category = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_category");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "call_start_time");
      final int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(_cursor, "portion");
      final int _cursorIndexOfEventSource = CursorUtil.getColumnIndexOrThrow(_cursor, "event_source");
      final int _cursorIndexOfEventDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "event_desc");
      final int _cursorIndexOfAiAlertLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_alert_level");
      final int _cursorIndexOfIncorrectDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_desc");
      final int _cursorIndexOfNoRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "no_risk");
      // Presized to the row count so adding rows never has to grow the list.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      // Each row becomes a new Alert. When nothing matches, the loop is skipped and an empty list
      // is returned, never null.
      while(_cursor.moveToNext()) {
        final Alert _item_1;
        _item_1 = new Alert();
        _item_1.setMCategory(_cursor.getInt(_cursorIndexOfMCategory));
        final String _tmpMUid;
        // Text columns are checked with isNull so that a SQL NULL reaches the setter as Java null.
        if (_cursor.isNull(_cursorIndexOfMUid)) {
          _tmpMUid = null;
        } else {
          _tmpMUid = _cursor.getString(_cursorIndexOfMUid);
        }
        _item_1.setMUid(_tmpMUid);
        final String _tmpMDid;
        if (_cursor.isNull(_cursorIndexOfMDid)) {
          _tmpMDid = null;
        } else {
          _tmpMDid = _cursor.getString(_cursorIndexOfMDid);
        }
        _item_1.setMDid(_tmpMDid);
        _item_1.setMTime(_cursor.getLong(_cursorIndexOfMTime));
        _item_1.setMYiType(_cursor.getInt(_cursorIndexOfMYiType));
        _item_1.setMYiSubType(_cursor.getInt(_cursorIndexOfMYiSubType));
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item_1.setFileType(_tmpFileType);
        final String _tmpMVideoUrl;
        if (_cursor.isNull(_cursorIndexOfMVideoUrl)) {
          _tmpMVideoUrl = null;
        } else {
          _tmpMVideoUrl = _cursor.getString(_cursorIndexOfMVideoUrl);
        }
        _item_1.setMVideoUrl(_tmpMVideoUrl);
        final String _tmpMVideoUrl2;
        if (_cursor.isNull(_cursorIndexOfMVideoUrl2)) {
          _tmpMVideoUrl2 = null;
        } else {
          _tmpMVideoUrl2 = _cursor.getString(_cursorIndexOfMVideoUrl2);
        }
        _item_1.setMVideoUrl2(_tmpMVideoUrl2);
        final String _tmpMImageUrl;
        if (_cursor.isNull(_cursorIndexOfMImageUrl)) {
          _tmpMImageUrl = null;
        } else {
          _tmpMImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
        }
        _item_1.setMImageUrl(_tmpMImageUrl);
        _item_1.setMImageExpireTime(_cursor.getLong(_cursorIndexOfMImageExpireTime));
        _item_1.setMIsClicked(_cursor.getInt(_cursorIndexOfMIsClicked));
        _item_1.setMIsDeleted(_cursor.getInt(_cursorIndexOfMIsDeleted));
        final boolean _tmpMIsMy;
        // Any nonzero stored value becomes true, not just 1.
        _tmpMIsMy = _cursor.getInt(_cursorIndexOfMIsMy) != 0;
        _item_1.setMIsMy(_tmpMIsMy);
        _item_1.setMDownloadTaskProgress(_cursor.getInt(_cursorIndexOfMDownloadTaskProgress));
        final String _tmpVideoPassword;
        if (_cursor.isNull(_cursorIndexOfVideoPassword)) {
          _tmpVideoPassword = null;
        } else {
          _tmpVideoPassword = _cursor.getString(_cursorIndexOfVideoPassword);
        }
        _item_1.setVideoPassword(_tmpVideoPassword);
        final String _tmpPhotoPassword;
        if (_cursor.isNull(_cursorIndexOfPhotoPassword)) {
          _tmpPhotoPassword = null;
        } else {
          _tmpPhotoPassword = _cursor.getString(_cursorIndexOfPhotoPassword);
        }
        _item_1.setPhotoPassword(_tmpPhotoPassword);
        final String _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getString(_cursorIndexOfMId);
        }
        _item_1.setMId(_tmpMId);
        final String _tmpAlert_id;
        if (_cursor.isNull(_cursorIndexOfAlert_id)) {
          _tmpAlert_id = null;
        } else {
          _tmpAlert_id = _cursor.getString(_cursorIndexOfAlert_id);
        }
        _item_1.setAlert_id(_tmpAlert_id);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item_1.setMessage(_tmpMessage);
        _item_1.setPlay_time(_cursor.getInt(_cursorIndexOfPlay_time));
        _item_1.setPushType(_cursor.getInt(_cursorIndexOfPushType));
        _item_1.setAlarm_expire_day(_cursor.getInt(_cursorIndexOfAlarm_expire_day));
        _item_1.setAlarm_expire_time(_cursor.getLong(_cursorIndexOfAlarm_expire_time));
        final String _tmpThree_type;
        if (_cursor.isNull(_cursorIndexOfThree_type)) {
          _tmpThree_type = null;
        } else {
          _tmpThree_type = _cursor.getString(_cursorIndexOfThree_type);
        }
        _item_1.setThree_type(_tmpThree_type);
        _item_1.setThree_type_size(_cursor.getInt(_cursorIndexOfThree_type_size));
        _item_1.setThree_type_1(_cursor.getInt(_cursorIndexOfThree_type_1));
        _item_1.setThree_type_2(_cursor.getInt(_cursorIndexOfThree_type_2));
        _item_1.setThree_type_3(_cursor.getInt(_cursorIndexOfThree_type_3));
        _item_1.setThree_type_4(_cursor.getInt(_cursorIndexOfThree_type_4));
        final String _tmpAlert_category;
        if (_cursor.isNull(_cursorIndexOfAlert_category)) {
          _tmpAlert_category = null;
        } else {
          _tmpAlert_category = _cursor.getString(_cursorIndexOfAlert_category);
        }
        _item_1.setAlert_category(_tmpAlert_category);
        _item_1.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item_1.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item_1.setCall_start_time(_cursor.getLong(_cursorIndexOfCallStartTime));
        _item_1.setPortion(_cursor.getInt(_cursorIndexOfPortion));
        _item_1.setEvent_source(_cursor.getInt(_cursorIndexOfEventSource));
        final String _tmpEvent_desc;
        if (_cursor.isNull(_cursorIndexOfEventDesc)) {
          _tmpEvent_desc = null;
        } else {
          _tmpEvent_desc = _cursor.getString(_cursorIndexOfEventDesc);
        }
        _item_1.setEvent_desc(_tmpEvent_desc);
        final String _tmpAiAlertLevel;
        if (_cursor.isNull(_cursorIndexOfAiAlertLevel)) {
          _tmpAiAlertLevel = null;
        } else {
          _tmpAiAlertLevel = _cursor.getString(_cursorIndexOfAiAlertLevel);
        }
        _item_1.setAiAlertLevel(_tmpAiAlertLevel);
        final String _tmpIncorrectDesc;
        if (_cursor.isNull(_cursorIndexOfIncorrectDesc)) {
          _tmpIncorrectDesc = null;
        } else {
          _tmpIncorrectDesc = _cursor.getString(_cursorIndexOfIncorrectDesc);
        }
        _item_1.setIncorrectDesc(_tmpIncorrectDesc);
        final String _tmpNoRisk;
        if (_cursor.isNull(_cursorIndexOfNoRisk)) {
          _tmpNoRisk = null;
        } else {
          _tmpNoRisk = _cursor.getString(_cursorIndexOfNoRisk);
        }
        _item_1.setNoRisk(_tmpNoRisk);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs on success and on any exception. The cursor is closed first, then the statement goes
      // back to Room's pool and must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All alerts whose time equals the given value exactly. Unlike the ranged query, this one does
   * not filter by user, device, category, deletion or expiry. With no order by, the rows come back
   * in no set order.
   */
  @Override
  public List<Alert> selectAlertsByTime(final long time) {
    final String _sql = "SELECT * from alert_info where time = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final int _cursorIndexOfAlert_id = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPlay_time = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
      final int _cursorIndexOfAlarm_expire_day = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_day");
      final int _cursorIndexOfAlarm_expire_time = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_time");
      final int _cursorIndexOfThree_type = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type");
      final int _cursorIndexOfThree_type_size = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_size");
      final int _cursorIndexOfThree_type_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_1");
      final int _cursorIndexOfThree_type_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_2");
      final int _cursorIndexOfThree_type_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_3");
      final int _cursorIndexOfThree_type_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_4");
      final int _cursorIndexOfAlert_category = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_category");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCallStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "call_start_time");
      final int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(_cursor, "portion");
      final int _cursorIndexOfEventSource = CursorUtil.getColumnIndexOrThrow(_cursor, "event_source");
      final int _cursorIndexOfEventDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "event_desc");
      final int _cursorIndexOfAiAlertLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_alert_level");
      final int _cursorIndexOfIncorrectDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_desc");
      final int _cursorIndexOfNoRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "no_risk");
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      // Same row-to-Alert mapping as in the ranged query above; a column added there needs adding
      // here too.
      while(_cursor.moveToNext()) {
        final Alert _item;
        _item = new Alert();
        _item.setMCategory(_cursor.getInt(_cursorIndexOfMCategory));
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
        _item.setMTime(_cursor.getLong(_cursorIndexOfMTime));
        _item.setMYiType(_cursor.getInt(_cursorIndexOfMYiType));
        _item.setMYiSubType(_cursor.getInt(_cursorIndexOfMYiSubType));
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
        _item.setMImageExpireTime(_cursor.getLong(_cursorIndexOfMImageExpireTime));
        _item.setMIsClicked(_cursor.getInt(_cursorIndexOfMIsClicked));
        _item.setMIsDeleted(_cursor.getInt(_cursorIndexOfMIsDeleted));
        final boolean _tmpMIsMy;
        _tmpMIsMy = _cursor.getInt(_cursorIndexOfMIsMy) != 0;
        _item.setMIsMy(_tmpMIsMy);
        _item.setMDownloadTaskProgress(_cursor.getInt(_cursorIndexOfMDownloadTaskProgress));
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
        if (_cursor.isNull(_cursorIndexOfAlert_id)) {
          _tmpAlert_id = null;
        } else {
          _tmpAlert_id = _cursor.getString(_cursorIndexOfAlert_id);
        }
        _item.setAlert_id(_tmpAlert_id);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        _item.setPlay_time(_cursor.getInt(_cursorIndexOfPlay_time));
        _item.setPushType(_cursor.getInt(_cursorIndexOfPushType));
        _item.setAlarm_expire_day(_cursor.getInt(_cursorIndexOfAlarm_expire_day));
        _item.setAlarm_expire_time(_cursor.getLong(_cursorIndexOfAlarm_expire_time));
        final String _tmpThree_type;
        if (_cursor.isNull(_cursorIndexOfThree_type)) {
          _tmpThree_type = null;
        } else {
          _tmpThree_type = _cursor.getString(_cursorIndexOfThree_type);
        }
        _item.setThree_type(_tmpThree_type);
        _item.setThree_type_size(_cursor.getInt(_cursorIndexOfThree_type_size));
        _item.setThree_type_1(_cursor.getInt(_cursorIndexOfThree_type_1));
        _item.setThree_type_2(_cursor.getInt(_cursorIndexOfThree_type_2));
        _item.setThree_type_3(_cursor.getInt(_cursorIndexOfThree_type_3));
        _item.setThree_type_4(_cursor.getInt(_cursorIndexOfThree_type_4));
        final String _tmpAlert_category;
        if (_cursor.isNull(_cursorIndexOfAlert_category)) {
          _tmpAlert_category = null;
        } else {
          _tmpAlert_category = _cursor.getString(_cursorIndexOfAlert_category);
        }
        _item.setAlert_category(_tmpAlert_category);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setCall_start_time(_cursor.getLong(_cursorIndexOfCallStartTime));
        _item.setPortion(_cursor.getInt(_cursorIndexOfPortion));
        _item.setEvent_source(_cursor.getInt(_cursorIndexOfEventSource));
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
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
