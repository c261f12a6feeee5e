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
 * Room DAO for the alert_info table. Each query maps every column onto an Alert through its
 * setters, so a column added to or renamed in the table must be matched in both row-mapping
 * blocks.
 */
public final class AlertDaoImpl implements AlertDao {
  public final RoomDatabase __db;

  /**
   * Returns the non-deleted, unexpired alerts of one user whose category is in the given set and
   * whose time lies in [startMillionSeconds, endMillionSeconds], newest first. The list is empty
   * when nothing matches or when userid is null.
   */
  @Override
  public List<Alert> selectAllAlertByCategory(final String userid, final long startMillionSeconds,
      final long endMillionSeconds, final int[] categories, final long now) {
    // Built at run time because the length of the IN list depends on the categories array.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where userid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and category in (");
    final int _inputSize = categories.length;
    // The IN list gets one "?" per category, so the SQL text changes with the array length and
    // cannot be a constant. An empty array leaves "in ()", which SQLite accepts and which matches
    // no row. A null array fails at categories.length, before any statement is acquired.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and time <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    // A row with alarm_expire_time 0 always passes the expiry test whatever "now" is. Otherwise
    // the row must expire strictly after "now". Both time bounds are inclusive, and rows flagged
    // deleted are left out.
    _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
    final String _sql = _stringBuilder.toString();
    // One slot for userid, one per category, then start, end and now. With 3 categories the count
    // is 1 + 3 + 1 + 1 + 1 = 7, and this must match the "?" marks appended above or binding fails.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null userid binds SQL NULL, and "userid = NULL" is never true, so a null userid returns an
    // empty list rather than all users.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    // Slot 1 holds userid, so categories start at slot 2 and fill consecutive slots in array
    // order.
    _argIndex = 2;
    for (int _item : categories) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The slots after the categories are computed from the array length, not from the loop
    // counter. With 3 categories, userid is 1, categories are 2 to 4, start is 5, end is 6 and now
    // is 7.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, startMillionSeconds);
    _argIndex = 1 + _inputSize + 1 + 1;
    _statement.bindLong(_argIndex, endMillionSeconds);
    _argIndex = 1 + _inputSize + 1 + 1 + 1;
    _statement.bindLong(_argIndex, now);
    // Room's check that this blocking query is not issued from inside a coroutine-based
    // transaction on this thread.
    __db.assertNotSuspendingTransaction();
    // The false asks Room not to copy the cursor, so rows are read straight from the live query.
    // The null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, rather than assumed from
      // "SELECT *" order. A column missing from alert_info throws IllegalArgumentException instead
      // of reading the wrong column.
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
      // The list is sized to the row count up front. Rows are added in cursor order, which is
      // newest time first.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alert _item_1;
        _item_1 = new Alert();
        final int _tmpMCategory;
        _tmpMCategory = _cursor.getInt(_cursorIndexOfCategory);
        _item_1.setMCategory(_tmpMCategory);
        final String _tmpMUid;
        // Text columns keep SQL NULL as a Java null. Numeric columns below are read without a null
        // check, since the Alert fields they feed are primitives.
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
        final long _tmpMTime;
        _tmpMTime = _cursor.getLong(_cursorIndexOfMTime);
        _item_1.setMTime(_tmpMTime);
        final int _tmpMYiType;
        _tmpMYiType = _cursor.getInt(_cursorIndexOfMYiType);
        _item_1.setMYiType(_tmpMYiType);
        final int _tmpMYiSubType;
        _tmpMYiSubType = _cursor.getInt(_cursorIndexOfMYiSubType);
        _item_1.setMYiSubType(_tmpMYiSubType);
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
        final long _tmpMImageExpireTime;
        _tmpMImageExpireTime = _cursor.getLong(_cursorIndexOfMImageExpireTime);
        _item_1.setMImageExpireTime(_tmpMImageExpireTime);
        final int _tmpMIsClicked;
        _tmpMIsClicked = _cursor.getInt(_cursorIndexOfMIsClicked);
        _item_1.setMIsClicked(_tmpMIsClicked);
        final int _tmpMIsDeleted;
        _tmpMIsDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
        _item_1.setMIsDeleted(_tmpMIsDeleted);
        final boolean _tmpMIsMy;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMIsMy);
        // ismy is stored as an integer. Any nonzero value maps to true, and only 0 maps to false.
        _tmpMIsMy = _tmp != 0;
        _item_1.setMIsMy(_tmpMIsMy);
        final int _tmpMDownloadTaskProgress;
        _tmpMDownloadTaskProgress = _cursor.getInt(_cursorIndexOfMDownloadTaskProgress);
        _item_1.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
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
        if (_cursor.isNull(_cursorIndexOfAlertId)) {
          _tmpAlert_id = null;
        } else {
          _tmpAlert_id = _cursor.getString(_cursorIndexOfAlertId);
        }
        _item_1.setAlert_id(_tmpAlert_id);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item_1.setMessage(_tmpMessage);
        final int _tmpPlay_time;
        _tmpPlay_time = _cursor.getInt(_cursorIndexOfPlayTime);
        _item_1.setPlay_time(_tmpPlay_time);
        final int _tmpPushType;
        _tmpPushType = _cursor.getInt(_cursorIndexOfPushType);
        _item_1.setPushType(_tmpPushType);
        final int _tmpAlarm_expire_day;
        _tmpAlarm_expire_day = _cursor.getInt(_cursorIndexOfAlarmExpireDay);
        _item_1.setAlarm_expire_day(_tmpAlarm_expire_day);
        final long _tmpAlarm_expire_time;
        _tmpAlarm_expire_time = _cursor.getLong(_cursorIndexOfAlarmExpireTime);
        _item_1.setAlarm_expire_time(_tmpAlarm_expire_time);
        final String _tmpThree_type;
        if (_cursor.isNull(_cursorIndexOfThreeType)) {
          _tmpThree_type = null;
        } else {
          _tmpThree_type = _cursor.getString(_cursorIndexOfThreeType);
        }
        _item_1.setThree_type(_tmpThree_type);
        final int _tmpThree_type_size;
        _tmpThree_type_size = _cursor.getInt(_cursorIndexOfThreeTypeSize);
        _item_1.setThree_type_size(_tmpThree_type_size);
        final int _tmpThree_type_1;
        _tmpThree_type_1 = _cursor.getInt(_cursorIndexOfThreeType1);
        _item_1.setThree_type_1(_tmpThree_type_1);
        final int _tmpThree_type_2;
        _tmpThree_type_2 = _cursor.getInt(_cursorIndexOfThreeType2);
        _item_1.setThree_type_2(_tmpThree_type_2);
        final int _tmpThree_type_3;
        _tmpThree_type_3 = _cursor.getInt(_cursorIndexOfThreeType3);
        _item_1.setThree_type_3(_tmpThree_type_3);
        final int _tmpThree_type_4;
        _tmpThree_type_4 = _cursor.getInt(_cursorIndexOfThreeType4);
        _item_1.setThree_type_4(_tmpThree_type_4);
        final String _tmpAlert_category;
        if (_cursor.isNull(_cursorIndexOfAlertCategory)) {
          _tmpAlert_category = null;
        } else {
          _tmpAlert_category = _cursor.getString(_cursorIndexOfAlertCategory);
        }
        _item_1.setAlert_category(_tmpAlert_category);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item_1.setDuration(_tmpDuration);
        final long _tmpCall_start_time;
        _tmpCall_start_time = _cursor.getLong(_cursorIndexOfCallStartTime);
        _item_1.setCall_start_time(_tmpCall_start_time);
        final int _tmpPortion;
        _tmpPortion = _cursor.getInt(_cursorIndexOfPortion);
        _item_1.setPortion(_tmpPortion);
        final int _tmpEvent_source;
        _tmpEvent_source = _cursor.getInt(_cursorIndexOfEventSource);
        _item_1.setEvent_source(_tmpEvent_source);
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
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a paging factory over all users' non-deleted, unexpired alerts in the inclusive time
   * window, newest first. Nothing is queried until a data source loads a page.
   */
  @Override
  public DataSource.Factory<Integer, Alert> selectAllAlert(final long startMillionSeconds,
      final long endMillionSeconds, final long now) {
    // Unlike selectAllAlertByCategory, this query has no userid or category filter. It pages over
    // every non-deleted, unexpired row in the time window. Paging adds LIMIT and OFFSET around it,
    // so the "order by time desc" is what keeps page boundaries stable.
    final String _sql = "SELECT * from alert_info where  time >= ? and time <= ? and (alarm_expire_time > ? or alarm_expire_time == 0) and deleted = 0 order by time desc";
    // Three slots, bound in SQL order: start bound, end bound, then the expiry cutoff "now".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startMillionSeconds);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endMillionSeconds);
    _argIndex = 3;
    _statement.bindLong(_argIndex, now);
    // The statement is built and bound once, outside the factory, so every data source this
    // factory creates shares it and keeps the same bound values. The "now" cutoff is therefore
    // fixed when selectAllAlert is called. Rows whose alarm_expire_time passes later stay in every
    // reloaded page until the caller asks for a new factory.
    return new DataSource.Factory<Integer, Alert>() {
      @Override
      public LimitOffsetDataSource<Alert> create() {
        // The first false means pages are not loaded inside a transaction. The true registers the
        // invalidation observer as soon as the source is built. "alert_info" is the table watched,
        // so any write to it invalidates the source and the pager loads fresh pages.
        return new LimitOffsetDataSource<Alert>(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, true, "alert_info") {
          @Override
          public List<Alert> convertRows(Cursor cursor) {
            // convertRows runs once per loaded page, so the column lookups are repeated per page
            // against that page's cursor.
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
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
              _tmpMCategory = cursor.getInt(_cursorIndexOfCategory);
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
              // Same rule as the list query: any nonzero ismy is true.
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

  /**
   * Returns the smallest time in alert_info, or 0 when the table has no rows.
   */
  @Override
  public long getEarliestTime() {
    // There is no filter here, so deleted and expired rows of every user count toward the minimum.
    final String _sql = "select min(time) from alert_info ";
    // There are no placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate with no GROUP BY always returns one row, so moveToFirst succeeds even on an
      // empty table. In that case min() is NULL, and Android's SQLite cursor reads it through
      // getLong as 0. An empty table and the fallback below therefore both give 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
