package app.alert.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads alert_info rows into Alert objects. Each method builds its query, binds arguments in
 * placeholder order and maps every column by name.
 */
public final class AlertDaoImpl implements AlertDao {
  public final RoomDatabase __db;

  @Override
  public List<Alert> selectAlertsByMid(final String mid) {
    final String __sql = "SELECT * from alert_info where mid = ?";
    // The 1 is the number of ? placeholders in __sql and must change with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__sql, 1);
    // A null mid binds SQL NULL, and "mid = NULL" is never true. Null input therefore returns an
    // empty list, not the alerts that have no mid.
    if (mid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, mid);
    }
    // Room rejects this blocking query when it is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false reads straight from the query cursor without copying it into memory first. null passes
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once per query rather than once per row. A missing column
      // throws IllegalArgumentException instead of reading the wrong one. Names must match the
      // alert_info schema, and several differ from the property they feed: type feeds MYiType,
      // content feeds Message and video02_urls feeds MVideoUrl2.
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
      // Sized from the row count so the list does not grow while filling. No rows gives an empty
      // list, never null.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alert _item;
        _item = new Alert();
        final int _tmpMCategory;
        _tmpMCategory = _cursor.getInt(_cursorIndexOfMCategory);
        _item.setMCategory(_tmpMCategory);
        final String _tmpMUid;
        // Text columns are checked for NULL so an absent value stays null on the Alert. Numeric
        // columns are read without such a check.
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
        // time and the other long columns use getLong. Reading them with getInt would lose values
        // that need more than 32 bits.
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
        _tmp = _cursor.getInt(_cursorIndexOfMIsMy);
        // Any non-zero value counts as true, so 2 reads as true and only 0 as false.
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
      // Runs on both return and exception. release hands the statement back to Room's pool, so it
      // must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, Alert> selectAlertByCategory(final String userid, final long startMillionSeconds,
      final long endMillionSeconds, final int[] categories, final long now) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where userid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and category in (");
    // A null array throws NullPointerException here. An empty array yields "category in ()", which
    // SQLite accepts and which matches no row, so paging then finds nothing.
    final int _inputSize = categories.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Both time bounds are inclusive and are compared directly with the stored time values.
    _stringBuilder.append(" and time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and time <= ");
    _stringBuilder.append("?");
    // An alarm_expire_time of 0 keeps the alert as never expiring. Any other value keeps it only
    // while it is later than now. Rows with deleted set are left out, and the newest come first.
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
    final String _sql = _stringBuilder.toString();
    // The argument count is userid, one per category, then start, end and now. With three
    // categories this is 1 + 3 + 1 + 1 + 1 = 7.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null userid binds SQL NULL in the same way and matches no row.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 2;
    // Categories take indices 2 through 1 + categories.length, in array order.
    for (int _item : categories) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Indices follow the placeholder order in the SQL. With three categories the start bound goes
    // to 5, the end bound to 6 and now to 7. Adding a placeholder before these shifts every later
    // index.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, startMillionSeconds);
    _argIndex = 1 + _inputSize + 1 + 1;
    _statement.bindLong(_argIndex, endMillionSeconds);
    _argIndex = 1 + _inputSize + 1 + 1 + 1;
    _statement.bindLong(_argIndex, now);
    // The statement is bound once here and shared by every data source this factory creates. The
    // arguments, now included, are fixed at call time, so a different window or cutoff needs a new
    // call.
    return new DataSource.Factory<Integer, Alert>() {
      @Override
      public LimitOffsetDataSource<Alert> create() {
        // false loads pages outside a transaction. true registers the invalidation observer when
        // the source is built. Any change to alert_info invalidates the source, so paging reloads.
        return new LimitOffsetDataSource<Alert>(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, true, "alert_info") {
          @Override
          public List<Alert> convertRows(Cursor cursor) {
            // Indices are looked up again for each page, since every page comes with its own
            // cursor.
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
            final List<Alert> _result = new ArrayList<Alert>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Alert _item;
              _item = new Alert();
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

  @Override
  public long getLatestTimeByDevice(final String did) {
    // An aggregate always yields exactly one row. With no alerts for did, the cursor holds SQL
    // NULL in column 0 instead of taking the else branch. A null did likewise matches no row.
    final String _sql = "select max(time) from alert_info where did = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (did == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, did);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Reached only if the cursor has no row at all.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
