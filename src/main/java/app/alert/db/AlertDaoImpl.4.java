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
 * Room DAO implementation that maps alert_info rows onto Alert objects. Every column read in
 * convertRows must exist in that table, or CursorUtil.getColumnIndexOrThrow throws when a page
 * loads.
 */
public final class AlertDaoImpl implements AlertDao {
  /**
   * Builds a paged query for one user's alerts between startMillionSeconds and endMillionSeconds,
   * newest first. Devices in w102List count only for their last 24 hours before currentTime.
   * Devices in did count over the whole range. Deleted rows, category 101 and alarms expired
   * before now are left out.
   */
  @Override
  public DataSource.Factory<Integer, Alert> selectAlertByDeviceAndRecentW102(final String userid,
      final long currentTime, final String[] w102List, final String[] did,
      final long startMillionSeconds, final long endMillionSeconds, final long now) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where ((did in (");
    final int _inputSize = w102List.length;
    // The order of placeholders here must match the bind order below. Reordering clauses in the
    // SQL without moving the matching binds shifts every later argument. An empty array yields "in
    // ()", which SQLite accepts and which matches no row, so that branch of the OR drops out.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and ((");
    _stringBuilder.append("?");
    // 24*3600*1000 is 86,400,000 ms, one day. The window is measured back from the bound
    // currentTime, not from now.
    _stringBuilder.append(") - time < 24*3600*1000)) or did in (");
    final int _inputSize_1 = did.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The outer parentheses close the OR of the two device branches, so the userid, category,
    // time, expiry and deleted filters apply to both branches.
    _stringBuilder.append(")) and userid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and category != 101 and time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and time <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    // An alarm_expire_time of 0 is kept as never expiring. Any other value must be later than now.
    // Sorting by time descending puts the newest alerts on the first page.
    _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
    final String _sql = _stringBuilder.toString();
    // One slot per element of each array plus five scalars: currentTime, userid, start, end and
    // now. With w102List of 2 and did of 3 this is 2 + 5 + 3 = 10.
    final int _argCount = _inputSize+5+_inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : w102List) {
      // A null element binds NULL. NULL never matches an IN list, so that element selects nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The index is recomputed rather than carried over so each bind lands on the slot its
    // placeholder holds in the SQL text. With w102List of 2 and did of 3: slots 1-2 are w102List,
    // 3 is currentTime, 4-6 are did, 7 is userid, 8 is start, 9 is end, 10 is now.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2 + _inputSize;
    for (String _item_1 : did) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    _argIndex = 2 + _inputSize + _inputSize_1;
    // A null userid binds SQL NULL. The comparison "userid = NULL" is never true, so the query
    // then returns no rows.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 3 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, startMillionSeconds);
    _argIndex = 4 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, endMillionSeconds);
    _argIndex = 5 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, now);
    // The statement is built and bound once, and every DataSource this factory creates reuses it.
    // Changing the arguments needs a new call, not a new create().
    return new DataSource.Factory<Integer, Alert>() {
      @Override
      public LimitOffsetDataSource<Alert> create() {
        // LimitOffsetDataSource adds LIMIT/OFFSET paging around the statement. It watches
        // alert_info and invalidates the source when that table changes, so the list reloads.
        return new LimitOffsetDataSource<Alert>(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, true, "alert_info") {
          @Override
          public List<Alert> convertRows(Cursor cursor) {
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
            // video_pwd and photo_pwd are copied onto each Alert as they are stored.
            final int _cursorIndexOfPhotoPassword = CursorUtil.getColumnIndexOrThrow(cursor, "photo_pwd");
            final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
            final int _cursorIndexOfAlert_id = CursorUtil.getColumnIndexOrThrow(cursor, "alert_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfPlay_time = CursorUtil.getColumnIndexOrThrow(cursor, "play_time");
            final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
            final int _cursorIndexOfAlarm_expire_day = CursorUtil.getColumnIndexOrThrow(cursor, "alarm_expire_day");
            final int _cursorIndexOfAlarm_expire_time = CursorUtil.getColumnIndexOrThrow(cursor, "alarm_expire_time");
            final int _cursorIndexOfThree_type = CursorUtil.getColumnIndexOrThrow(cursor, "three_type");
            final int _cursorIndexOfThree_type_size = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_size");
            final int _cursorIndexOfThree_type_1 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_1");
            final int _cursorIndexOfThree_type_2 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_2");
            final int _cursorIndexOfThree_type_3 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_3");
            final int _cursorIndexOfThree_type_4 = CursorUtil.getColumnIndexOrThrow(cursor, "three_type_4");
            final int _cursorIndexOfAlert_category = CursorUtil.getColumnIndexOrThrow(cursor, "alert_category");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int _cursorIndexOfCall_start_time = CursorUtil.getColumnIndexOrThrow(cursor, "call_start_time");
            final int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(cursor, "portion");
            final int _cursorIndexOfEvent_source = CursorUtil.getColumnIndexOrThrow(cursor, "event_source");
            final int _cursorIndexOfEvent_desc = CursorUtil.getColumnIndexOrThrow(cursor, "event_desc");
            final int _cursorIndexOfAiAlertLevel = CursorUtil.getColumnIndexOrThrow(cursor, "ai_alert_level");
            final int _cursorIndexOfIncorrectDesc = CursorUtil.getColumnIndexOrThrow(cursor, "incorrect_desc");
            final int _cursorIndexOfNoRisk = CursorUtil.getColumnIndexOrThrow(cursor, "no_risk");
            // The list is presized to the page's row count, because every row becomes exactly one
            // Alert.
            final List<Alert> _result = new ArrayList<Alert>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Alert _item_2;
              _item_2 = new Alert();
              final int _tmpCategory;
              // Numeric columns are read directly with no null check. Only text columns go through
              // cursor.isNull, so that SQL NULL reaches Alert as Java null.
              _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
              _item_2.setMCategory(_tmpCategory);
              final String _tmpMUid;
              if (cursor.isNull(_cursorIndexOfMUid)) {
                _tmpMUid = null;
              } else {
                _tmpMUid = cursor.getString(_cursorIndexOfMUid);
              }
              _item_2.setMUid(_tmpMUid);
              final String _tmpMDid;
              if (cursor.isNull(_cursorIndexOfMDid)) {
                _tmpMDid = null;
              } else {
                _tmpMDid = cursor.getString(_cursorIndexOfMDid);
              }
              _item_2.setMDid(_tmpMDid);
              final long _tmpMTime;
              _tmpMTime = cursor.getLong(_cursorIndexOfMTime);
              _item_2.setMTime(_tmpMTime);
              final int _tmpMYiType;
              _tmpMYiType = cursor.getInt(_cursorIndexOfMYiType);
              _item_2.setMYiType(_tmpMYiType);
              final int _tmpMYiSubType;
              _tmpMYiSubType = cursor.getInt(_cursorIndexOfMYiSubType);
              _item_2.setMYiSubType(_tmpMYiSubType);
              final String _tmpFileType;
              if (cursor.isNull(_cursorIndexOfFileType)) {
                _tmpFileType = null;
              } else {
                _tmpFileType = cursor.getString(_cursorIndexOfFileType);
              }
              _item_2.setFileType(_tmpFileType);
              final String _tmpMVideoUrl;
              if (cursor.isNull(_cursorIndexOfMVideoUrl)) {
                _tmpMVideoUrl = null;
              } else {
                _tmpMVideoUrl = cursor.getString(_cursorIndexOfMVideoUrl);
              }
              _item_2.setMVideoUrl(_tmpMVideoUrl);
              final String _tmpMVideoUrl2;
              if (cursor.isNull(_cursorIndexOfMVideoUrl2)) {
                _tmpMVideoUrl2 = null;
              } else {
                _tmpMVideoUrl2 = cursor.getString(_cursorIndexOfMVideoUrl2);
              }
              _item_2.setMVideoUrl2(_tmpMVideoUrl2);
              final String _tmpMImageUrl;
              if (cursor.isNull(_cursorIndexOfMImageUrl)) {
                _tmpMImageUrl = null;
              } else {
                _tmpMImageUrl = cursor.getString(_cursorIndexOfMImageUrl);
              }
              _item_2.setMImageUrl(_tmpMImageUrl);
              final long _tmpMImageExpireTime;
              // expire_time is a different column from alarm_expire_time. Only alarm_expire_time
              // takes part in the WHERE clause.
              _tmpMImageExpireTime = cursor.getLong(_cursorIndexOfMImageExpireTime);
              _item_2.setMImageExpireTime(_tmpMImageExpireTime);
              final int _tmpMIsClicked;
              _tmpMIsClicked = cursor.getInt(_cursorIndexOfMIsClicked);
              _item_2.setMIsClicked(_tmpMIsClicked);
              final int _tmpMIsDeleted;
              _tmpMIsDeleted = cursor.getInt(_cursorIndexOfMIsDeleted);
              _item_2.setMIsDeleted(_tmpMIsDeleted);
              // ismy is stored as an integer. Any nonzero value reads as true, and only 0 reads as
              // false.
              final boolean _tmpMIsMy;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfMIsMy);
              _tmpMIsMy = _tmp != 0;
              _item_2.setMIsMy(_tmpMIsMy);
              final int _tmpMDownloadTaskProgress;
              _tmpMDownloadTaskProgress = cursor.getInt(_cursorIndexOfMDownloadTaskProgress);
              _item_2.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
              final String _tmpVideoPassword;
              if (cursor.isNull(_cursorIndexOfVideoPassword)) {
                _tmpVideoPassword = null;
              } else {
                _tmpVideoPassword = cursor.getString(_cursorIndexOfVideoPassword);
              }
              _item_2.setVideoPassword(_tmpVideoPassword);
              final String _tmpPhotoPassword;
              if (cursor.isNull(_cursorIndexOfPhotoPassword)) {
                _tmpPhotoPassword = null;
              } else {
                _tmpPhotoPassword = cursor.getString(_cursorIndexOfPhotoPassword);
              }
              _item_2.setPhotoPassword(_tmpPhotoPassword);
              final String _tmpMId;
              if (cursor.isNull(_cursorIndexOfMId)) {
                _tmpMId = null;
              } else {
                _tmpMId = cursor.getString(_cursorIndexOfMId);
              }
              _item_2.setMId(_tmpMId);
              final String _tmpAlert_id;
              if (cursor.isNull(_cursorIndexOfAlert_id)) {
                _tmpAlert_id = null;
              } else {
                _tmpAlert_id = cursor.getString(_cursorIndexOfAlert_id);
              }
              _item_2.setAlert_id(_tmpAlert_id);
              final String _tmpMessage;
              if (cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = cursor.getString(_cursorIndexOfMessage);
              }
              _item_2.setMessage(_tmpMessage);
              final int _tmpPlay_time;
              _tmpPlay_time = cursor.getInt(_cursorIndexOfPlay_time);
              _item_2.setPlay_time(_tmpPlay_time);
              final int _tmpPushType;
              _tmpPushType = cursor.getInt(_cursorIndexOfPushType);
              _item_2.setPushType(_tmpPushType);
              final int _tmpAlarm_expire_day;
              _tmpAlarm_expire_day = cursor.getInt(_cursorIndexOfAlarm_expire_day);
              _item_2.setAlarm_expire_day(_tmpAlarm_expire_day);
              final long _tmpAlarm_expire_time;
              _tmpAlarm_expire_time = cursor.getLong(_cursorIndexOfAlarm_expire_time);
              _item_2.setAlarm_expire_time(_tmpAlarm_expire_time);
              final String _tmpThree_type;
              if (cursor.isNull(_cursorIndexOfThree_type)) {
                _tmpThree_type = null;
              } else {
                _tmpThree_type = cursor.getString(_cursorIndexOfThree_type);
              }
              _item_2.setThree_type(_tmpThree_type);
              final int _tmpThree_type_size;
              _tmpThree_type_size = cursor.getInt(_cursorIndexOfThree_type_size);
              _item_2.setThree_type_size(_tmpThree_type_size);
              final int _tmpThree_type_1;
              _tmpThree_type_1 = cursor.getInt(_cursorIndexOfThree_type_1);
              _item_2.setThree_type_1(_tmpThree_type_1);
              final int _tmpThree_type_2;
              _tmpThree_type_2 = cursor.getInt(_cursorIndexOfThree_type_2);
              _item_2.setThree_type_2(_tmpThree_type_2);
              final int _tmpThree_type_3;
              _tmpThree_type_3 = cursor.getInt(_cursorIndexOfThree_type_3);
              _item_2.setThree_type_3(_tmpThree_type_3);
              final int _tmpThree_type_4;
              _tmpThree_type_4 = cursor.getInt(_cursorIndexOfThree_type_4);
              _item_2.setThree_type_4(_tmpThree_type_4);
              final String _tmpAlert_category;
              if (cursor.isNull(_cursorIndexOfAlert_category)) {
                _tmpAlert_category = null;
              } else {
                _tmpAlert_category = cursor.getString(_cursorIndexOfAlert_category);
              }
              _item_2.setAlert_category(_tmpAlert_category);
              final int _tmpStatus;
              _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              _item_2.setStatus(_tmpStatus);
              final int _tmpDuration;
              _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
              _item_2.setDuration(_tmpDuration);
              final long _tmpCall_start_time;
              _tmpCall_start_time = cursor.getLong(_cursorIndexOfCall_start_time);
              _item_2.setCall_start_time(_tmpCall_start_time);
              final int _tmpPortion;
              _tmpPortion = cursor.getInt(_cursorIndexOfPortion);
              _item_2.setPortion(_tmpPortion);
              final int _tmpEvent_source;
              _tmpEvent_source = cursor.getInt(_cursorIndexOfEvent_source);
              _item_2.setEvent_source(_tmpEvent_source);
              final String _tmpEvent_desc;
              if (cursor.isNull(_cursorIndexOfEvent_desc)) {
                _tmpEvent_desc = null;
              } else {
                _tmpEvent_desc = cursor.getString(_cursorIndexOfEvent_desc);
              }
              _item_2.setEvent_desc(_tmpEvent_desc);
              final String _tmpAiAlertLevel;
              if (cursor.isNull(_cursorIndexOfAiAlertLevel)) {
                _tmpAiAlertLevel = null;
              } else {
                _tmpAiAlertLevel = cursor.getString(_cursorIndexOfAiAlertLevel);
              }
              _item_2.setAiAlertLevel(_tmpAiAlertLevel);
              final String _tmpIncorrectDesc;
              if (cursor.isNull(_cursorIndexOfIncorrectDesc)) {
                _tmpIncorrectDesc = null;
              } else {
                _tmpIncorrectDesc = cursor.getString(_cursorIndexOfIncorrectDesc);
              }
              _item_2.setIncorrectDesc(_tmpIncorrectDesc);
              final String _tmpNoRisk;
              if (cursor.isNull(_cursorIndexOfNoRisk)) {
                _tmpNoRisk = null;
              } else {
                _tmpNoRisk = cursor.getString(_cursorIndexOfNoRisk);
              }
              _item_2.setNoRisk(_tmpNoRisk);
              _result.add(_item_2);
            }
            return _result;
          }
        };
      }
    };
  }

}
