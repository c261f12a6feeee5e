package app.alert.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.dorvania.yicamera.alert.AlertDao;
import com.dorvania.yicamera.alert.Alert;

import java.util.ArrayList;
import java.util.List;

// Room-backed implementation of AlertDao: queries that read rows of the alert_info table.
public final class AlertDaoImpl implements AlertDao {
  public final RoomDatabase __db;

  @Override
  public DataSource.Factory<Integer, Alert> selectAll() {
    final String _sql = "SELECT * from alert_info";
    // The statement is acquired once and shared by every data source this factory creates. Each
    // data source applies its own limit and offset to it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Alert>() {
      @Override
      public LimitOffsetDataSource<Alert> create() {
        // false means pages are not read inside a transaction. true, together with "alert_info",
        // registers an observer so that a write to that table invalidates this source and the
        // factory supplies a new one.
        return new LimitOffsetDataSource<Alert>(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, true, "alert_info") {
          @Override
          public List<Alert> convertRows(Cursor cursor) {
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
            final int _cursorIndexOfImageExpireTime = CursorUtil.getColumnIndexOrThrow(cursor, "expire_time");
            final int _cursorIndexOfMIsClicked = CursorUtil.getColumnIndexOrThrow(cursor, "clicked");
            final int _cursorIndexOfMIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int _cursorIndexOfMIsMy = CursorUtil.getColumnIndexOrThrow(cursor, "ismy");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(cursor, "download_progress");
            final int _cursorIndexOfVideoPwd = CursorUtil.getColumnIndexOrThrow(cursor, "video_pwd");
            final int _cursorIndexOfPhotoPwd = CursorUtil.getColumnIndexOrThrow(cursor, "photo_pwd");
            final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
            final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(cursor, "alert_id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(cursor, "play_time");
            final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
            final int _cursorIndexOfAlarmExpireDay = CursorUtil.getColumnIndexOrThrow(cursor, "alarm_expire_day");
            final int _cursorIndexOfAlarmExpireTime = CursorUtil.getColumnIndexOrThrow(cursor, "alarm_expire_time");
            final int _cursorIndexOfThreeType = CursorUtil.getColumnIndexOrThrow(cursor, "three_type");
            final int _cursorIndexOfThreeTypeSize = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_size");
            final int _cursorIndexOfType1 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_1");
            final int _cursorIndexOfType2 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_2");
            final int _cursorIndexOfType3 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_3");
            final int _cursorIndexOfType4 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_4");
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
            // Presized to the page's row count.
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
              _tmpMImageExpireTime = cursor.getLong(_cursorIndexOfImageExpireTime);
              _item.setMImageExpireTime(_tmpMImageExpireTime);
              final int _tmpMIsClicked;
              _tmpMIsClicked = cursor.getInt(_cursorIndexOfMIsClicked);
              _item.setMIsClicked(_tmpMIsClicked);
              final int _tmpMIsDeleted;
              _tmpMIsDeleted = cursor.getInt(_cursorIndexOfMIsDeleted);
              _item.setMIsDeleted(_tmpMIsDeleted);
              // ismy is stored as an integer, and any nonzero value reads as true.
              final boolean _tmpMIsMy;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfMIsMy);
              _tmpMIsMy = _tmp != 0;
              _item.setMIsMy(_tmpMIsMy);
              final int _tmpMDownloadTaskProgress;
              _tmpMDownloadTaskProgress = cursor.getInt(_cursorIndexOfDownloadProgress);
              _item.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
              final String _tmpVideoPassword;
              if (cursor.isNull(_cursorIndexOfVideoPwd)) {
                _tmpVideoPassword = null;
              } else {
                _tmpVideoPassword = cursor.getString(_cursorIndexOfVideoPwd);
              }
              _item.setVideoPassword(_tmpVideoPassword);
              final String _tmpPhotoPassword;
              if (cursor.isNull(_cursorIndexOfPhotoPwd)) {
                _tmpPhotoPassword = null;
              } else {
                _tmpPhotoPassword = cursor.getString(_cursorIndexOfPhotoPwd);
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
              if (cursor.isNull(_cursorIndexOfContent)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = cursor.getString(_cursorIndexOfContent);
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
              _tmpThree_type_1 = cursor.getInt(_cursorIndexOfType1);
              _item.setThree_type_1(_tmpThree_type_1);
              final int _tmpThree_type_2;
              _tmpThree_type_2 = cursor.getInt(_cursorIndexOfType2);
              _item.setThree_type_2(_tmpThree_type_2);
              final int _tmpThree_type_3;
              _tmpThree_type_3 = cursor.getInt(_cursorIndexOfType3);
              _item.setThree_type_3(_tmpThree_type_3);
              final int _tmpThree_type_4;
              _tmpThree_type_4 = cursor.getInt(_cursorIndexOfType4);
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
  public List<Alert> selectAlertListByCategoryAndDevice(final String userId, final String[] deviceList, final long startTime,
      final long endTime, final int[] categoryArray,final long currentTime) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where userid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and did in (");
    // deviceList and categoryArray must be non-null, since .length throws NullPointerException on
    // null. An empty array gives an empty IN list, which SQLite treats as matching nothing, so the
    // result is an empty list.
    final int _inputSize = deviceList.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and category in (");
    final int _inputSize_1 = categoryArray.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Category 0 is always excluded, even if categoryArray contains 0. Both time bounds are
    // inclusive.
    _stringBuilder.append(") and category != 0 and time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and time <= ");
    _stringBuilder.append("?");
    // A row stays in the result while its alarm_expire_time is later than currentTime. An
    // alarm_expire_time of 0 keeps the row whatever currentTime is.
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    // Rows with deleted set to anything but 0 are skipped, and the newest time comes first.
    _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
    final String _sql = _stringBuilder.toString();
    // One placeholder for userId, one per device, one per category, then three for startTime,
    // endTime and currentTime. With 2 devices and 3 categories that is 1 + 2 + 3 + 3 = 9, and
    // acquire must get exactly this count.
    final int _argCount = 1 + _inputSize + _inputSize_1 + 1 + 1+1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes are 1-based and must follow the placeholder order in the SQL. With 2 devices
    // and 3 categories, userId is 1, devices are 2-3, categories are 4-6, startTime is 7, endTime
    // is 8 and currentTime is 9.
    int _argIndex = 1;
    // A null userId binds SQL NULL. Since "userid = NULL" is never true, the query then returns no
    // rows.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Each group's start index is recomputed from the array sizes rather than carried over from
    // the loop. Keep these formulas in step with the SQL if a group is added or reordered.
    _argIndex = 2;
    for (String _item : deviceList) {
      // A null entry binds NULL and matches no device. It still takes its slot, so the category
      // indexes that follow stay aligned.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 2 + _inputSize;
    for (int _item_1 : categoryArray) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    _argIndex = 2 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, currentTime);
    // Room's guard that stops this blocking query from running inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once per query, not once per row. A renamed or missing column
      // throws IllegalArgumentException before any row is read.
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
      final int _cursorIndexOfImageExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
      final int _cursorIndexOfMIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
      final int _cursorIndexOfMIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfMIsMy = CursorUtil.getColumnIndexOrThrow(_cursor, "ismy");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
      final int _cursorIndexOfVideoPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "video_pwd");
      final int _cursorIndexOfPhotoPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_pwd");
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
      final int _cursorIndexOfAlarmExpireDay = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_day");
      final int _cursorIndexOfAlarmExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_time");
      final int _cursorIndexOfThreeType = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type");
      final int _cursorIndexOfThreeTypeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_size");
      final int _cursorIndexOfType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_1");
      final int _cursorIndexOfType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_2");
      final int _cursorIndexOfType3 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_3");
      final int _cursorIndexOfType4 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_4");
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
      // Presized to the cursor's row count, so adding rows never grows the list.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alert _item_2;
        _item_2 = new Alert();
        // Integer and long columns are read without a null check, so a NULL in them arrives as 0.
        // String columns are null-checked and keep NULL as null.
        final int _tmpMCategory;
        _tmpMCategory = _cursor.getInt(_cursorIndexOfMCategory);
        _item_2.setMCategory(_tmpMCategory);
        final String _tmpMUid;
        if (_cursor.isNull(_cursorIndexOfMUid)) {
          _tmpMUid = null;
        } else {
          _tmpMUid = _cursor.getString(_cursorIndexOfMUid);
        }
        _item_2.setMUid(_tmpMUid);
        final String _tmpMDid;
        if (_cursor.isNull(_cursorIndexOfMDid)) {
          _tmpMDid = null;
        } else {
          _tmpMDid = _cursor.getString(_cursorIndexOfMDid);
        }
        _item_2.setMDid(_tmpMDid);
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        _item_2.setMTime(_tmpMTime);
        final int _tmpMYiType;
        _tmpMYiType = _cursor.getInt(_cursorIndexOfMYiType);
        _item_2.setMYiType(_tmpMYiType);
        final int _tmpMYiSubType;
        _tmpMYiSubType = _cursor.getInt(_cursorIndexOfMYiSubType);
        _item_2.setMYiSubType(_tmpMYiSubType);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item_2.setFileType(_tmpFileType);
        final String _tmpMVideoUrl;
        if (_cursor.isNull(_cursorIndexOfMVideoUrl)) {
          _tmpMVideoUrl = null;
        } else {
          _tmpMVideoUrl = _cursor.getString(_cursorIndexOfMVideoUrl);
        }
        _item_2.setMVideoUrl(_tmpMVideoUrl);
        // The column video02_urls fills the second video URL field.
        final String _tmpMVideoUrl2;
        if (_cursor.isNull(_cursorIndexOfMVideoUrl2)) {
          _tmpMVideoUrl2 = null;
        } else {
          _tmpMVideoUrl2 = _cursor.getString(_cursorIndexOfMVideoUrl2);
        }
        _item_2.setMVideoUrl2(_tmpMVideoUrl2);
        final String _tmpMImageUrl;
        if (_cursor.isNull(_cursorIndexOfMImageUrl)) {
          _tmpMImageUrl = null;
        } else {
          _tmpMImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
        }
        _item_2.setMImageUrl(_tmpMImageUrl);
        // The column is expire_time but it fills the image expiry field. This is a separate value
        // from alarm_expire_time, which the WHERE clause tests.
        final long _tmpMImageExpireTime;
        _tmpMImageExpireTime = _cursor.getLong(_cursorIndexOfImageExpireTime);
        _item_2.setMImageExpireTime(_tmpMImageExpireTime);
        final int _tmpMIsClicked;
        _tmpMIsClicked = _cursor.getInt(_cursorIndexOfMIsClicked);
        _item_2.setMIsClicked(_tmpMIsClicked);
        final int _tmpMIsDeleted;
        _tmpMIsDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
        _item_2.setMIsDeleted(_tmpMIsDeleted);
        // ismy is stored as an integer, and any nonzero value reads as true.
        final boolean _tmpMIsMy;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMIsMy);
        _tmpMIsMy = _tmp_1 != 0;
        _item_2.setMIsMy(_tmpMIsMy);
        final int _tmpMDownloadTaskProgress;
        _tmpMDownloadTaskProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        _item_2.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
        final String _tmpVideoPassword;
        if (_cursor.isNull(_cursorIndexOfVideoPwd)) {
          _tmpVideoPassword = null;
        } else {
          _tmpVideoPassword = _cursor.getString(_cursorIndexOfVideoPwd);
        }
        _item_2.setVideoPassword(_tmpVideoPassword);
        final String _tmpPhotoPassword;
        if (_cursor.isNull(_cursorIndexOfPhotoPwd)) {
          _tmpPhotoPassword = null;
        } else {
          _tmpPhotoPassword = _cursor.getString(_cursorIndexOfPhotoPwd);
        }
        _item_2.setPhotoPassword(_tmpPhotoPassword);
        final String _tmpMId;
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getString(_cursorIndexOfMId);
        }
        _item_2.setMId(_tmpMId);
        final String _tmpAlert_id;
        if (_cursor.isNull(_cursorIndexOfAlertId)) {
          _tmpAlert_id = null;
        } else {
          _tmpAlert_id = _cursor.getString(_cursorIndexOfAlertId);
        }
        _item_2.setAlert_id(_tmpAlert_id);
        // The content column fills the message field. Renaming either the column or the setter
        // must keep this pairing.
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfContent);
        }
        _item_2.setMessage(_tmpMessage);
        final int _tmpPlay_time;
        _tmpPlay_time = _cursor.getInt(_cursorIndexOfPlayTime);
        _item_2.setPlay_time(_tmpPlay_time);
        final int _tmpPushType;
        _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
        _item_2.setPushType(_tmpPushType);
        final int _tmpAlarm_expire_day;
        _tmpAlarm_expire_day = _cursor.getInt(_cursorIndexOfAlarmExpireDay);
        _item_2.setAlarm_expire_day(_tmpAlarm_expire_day);
        final long _tmpAlarm_expire_time;
        _tmpAlarm_expire_time = _cursor.getLong(_cursorIndexOfAlarmExpireTime);
        _item_2.setAlarm_expire_time(_tmpAlarm_expire_time);
        final String _tmpThree_type;
        if (_cursor.isNull(_cursorIndexOfThreeType)) {
          _tmpThree_type = null;
        } else {
          _tmpThree_type = _cursor.getString(_cursorIndexOfThreeType);
        }
        _item_2.setThree_type(_tmpThree_type);
        final int _tmpThree_type_size;
        _tmpThree_type_size = _cursor.getInt(_cursorIndexOfThreeTypeSize);
        _item_2.setThree_type_size(_tmpThree_type_size);
        final int _tmpThree_type_1;
        _tmpThree_type_1 = _cursor.getInt(_cursorIndexOfType1);
        _item_2.setThree_type_1(_tmpThree_type_1);
        final int _tmpThree_type_2;
        _tmpThree_type_2 = _cursor.getInt(_cursorIndexOfType2);
        _item_2.setThree_type_2(_tmpThree_type_2);
        final int _tmpThree_type_3;
        _tmpThree_type_3 = _cursor.getInt(_cursorIndexOfType3);
        _item_2.setThree_type_3(_tmpThree_type_3);
        final int _tmpThree_type_4;
        _tmpThree_type_4 = _cursor.getInt(_cursorIndexOfType4);
        _item_2.setThree_type_4(_tmpThree_type_4);
        final String _tmpAlert_category;
        if (_cursor.isNull(_cursorIndexOfAlertCategory)) {
          _tmpAlert_category = null;
        } else {
          _tmpAlert_category = _cursor.getString(_cursorIndexOfAlertCategory);
        }
        _item_2.setAlert_category(_tmpAlert_category);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_2.setStatus(_tmpStatus);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item_2.setDuration(_tmpDuration);
        final long _tmpCall_start_time;
        _tmpCall_start_time = _cursor.getLong(_cursorIndexOfCallStartTime);
        _item_2.setCall_start_time(_tmpCall_start_time);
        final int _tmpPortion;
        _tmpPortion = _cursor.getInt(_cursorIndexOfPortion);
        _item_2.setPortion(_tmpPortion);
        final int _tmpEvent_source;
        _tmpEvent_source = _cursor.getInt(_cursorIndexOfEventSource);
        _item_2.setEvent_source(_tmpEvent_source);
        final String _tmpEvent_desc;
        if (_cursor.isNull(_cursorIndexOfEventDesc)) {
          _tmpEvent_desc = null;
        } else {
          _tmpEvent_desc = _cursor.getString(_cursorIndexOfEventDesc);
        }
        _item_2.setEvent_desc(_tmpEvent_desc);
        final String _tmpAiAlertLevel;
        if (_cursor.isNull(_cursorIndexOfAiAlertLevel)) {
          _tmpAiAlertLevel = null;
        } else {
          _tmpAiAlertLevel = _cursor.getString(_cursorIndexOfAiAlertLevel);
        }
        _item_2.setAiAlertLevel(_tmpAiAlertLevel);
        final String _tmpIncorrectDesc;
        if (_cursor.isNull(_cursorIndexOfIncorrectDesc)) {
          _tmpIncorrectDesc = null;
        } else {
          _tmpIncorrectDesc = _cursor.getString(_cursorIndexOfIncorrectDesc);
        }
        _item_2.setIncorrectDesc(_tmpIncorrectDesc);
        final String _tmpNoRisk;
        if (_cursor.isNull(_cursorIndexOfNoRisk)) {
          _tmpNoRisk = null;
        } else {
          _tmpNoRisk = _cursor.getString(_cursorIndexOfNoRisk);
        }
        _item_2.setNoRisk(_tmpNoRisk);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getLatestTime() {
    final String _sql = "select max(time) from alert_info ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The else branch also gives 0, so callers cannot tell an empty table from a stored maximum
      // time of 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
