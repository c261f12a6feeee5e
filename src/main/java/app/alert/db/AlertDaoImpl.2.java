package app.alert.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

// Builds and runs the filtered alert list query, and removes alerts by device or by entity.
public final class AlertDaoImpl implements AlertDao {

  public final RoomDatabase __db;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDevice;

  public final EntityDeletionOrUpdateAdapter<Alert> __deletionAdapterOfAlert;

  /**
   * Returns the user's non-deleted, unexpired alerts for the given devices within a time window,
   * newest first. A null did or category array throws NullPointerException when its length is
   * read.
   */
  @Override
  public List<Alert> selectAlertListByCategoryAndDeviceWithTxHuman(final String userid,
      final String[] did, final long startMillionSeconds, final long endMillionSeconds,
      final int[] category, final long mNow) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where userid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and did in (");
    final int _inputSize = did.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and ((category in (");
    final int _inputSize_1 = category.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // A category of 0 never matches, even if 0 is passed in category, while a row with
    // three_type_4 == 1 matches whatever its category is.
    _stringBuilder.append(") and category != 0) or three_type_4 == 1) and time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and time <= ");
    _stringBuilder.append("?");
    // An alarm_expire_time of 0 is kept as never expiring; any other value must be later than
    // mNow.
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
    final String _sql = _stringBuilder.toString();
    // One slot each for userid, start, end and mNow, plus one per did and per category. For 2 dids
    // and 3 categories that is 1 + 2 + 3 + 3 = 9.
    final int _argCount = 1 + _inputSize + _inputSize_1 + 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null userid is bound as SQL NULL, and "userid = NULL" is never true, so the list comes
    // back empty. A null entry in did likewise matches no row.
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
    // The did slots fill 2 .. 1 + did.length, so categories start right after. With 2 dids and 3
    // categories they take 4..6, then start, end and mNow take 7, 8 and 9. The bind order must
    // match the order of "?" in the SQL above.
    _argIndex = 2 + _inputSize;
    for (int _item_1 : category) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex ++;
    }
    // Both time bounds are inclusive (>= and <=).
    _argIndex = 2 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, startMillionSeconds);
    _argIndex = 3 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, endMillionSeconds);
    _argIndex = 4 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, mNow);
    // Blocking query, so Room's guard against running it inside a suspending transaction comes
    // first.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, outside the row loop. A renamed or dropped column
      // throws here instead of reading the wrong field.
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
      final int _cursorIndexOfCall_start_time = CursorUtil.getColumnIndexOrThrow(_cursor, "call_start_time");
      final int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(_cursor, "portion");
      final int _cursorIndexOfEvent_source = CursorUtil.getColumnIndexOrThrow(_cursor, "event_source");
      final int _cursorIndexOfEvent_desc = CursorUtil.getColumnIndexOrThrow(_cursor, "event_desc");
      final int _cursorIndexOfAiAlertLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_alert_level");
      final int _cursorIndexOfIncorrectDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_desc");
      final int _cursorIndexOfNoRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "no_risk");
      // Sized from the row count so the list does not grow while rows are read.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Alert _item_2;
        _item_2 = new Alert();
        // Numeric columns are read without a null check, so a NULL value reads as 0.
        _item_2.setMCategory(_cursor.getInt(_cursorIndexOfCategory));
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
        _item_2.setMTime(_cursor.getLong(_cursorIndexOfMTime));
        _item_2.setMYiType(_cursor.getInt(_cursorIndexOfMYiType));
        _item_2.setMYiSubType(_cursor.getInt(_cursorIndexOfMYiSubType));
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
        _item_2.setMImageExpireTime(_cursor.getLong(_cursorIndexOfMImageExpireTime));
        _item_2.setMIsClicked(_cursor.getInt(_cursorIndexOfMIsClicked));
        _item_2.setMIsDeleted(_cursor.getInt(_cursorIndexOfMIsDeleted));
        final boolean _tmpMIsMy;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMIsMy);
        // ismy is stored as an integer; any nonzero value means true.
        _tmpMIsMy = _tmp != 0;
        _item_2.setMIsMy(_tmpMIsMy);
        _item_2.setMDownloadTaskProgress(_cursor.getInt(_cursorIndexOfMDownloadTaskProgress));
        final String _tmpVideoPassword;
        if (_cursor.isNull(_cursorIndexOfVideoPassword)) {
          _tmpVideoPassword = null;
        } else {
          _tmpVideoPassword = _cursor.getString(_cursorIndexOfVideoPassword);
        }
        _item_2.setVideoPassword(_tmpVideoPassword);
        final String _tmpPhotoPassword;
        if (_cursor.isNull(_cursorIndexOfPhotoPassword)) {
          _tmpPhotoPassword = null;
        } else {
          _tmpPhotoPassword = _cursor.getString(_cursorIndexOfPhotoPassword);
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
        if (_cursor.isNull(_cursorIndexOfAlert_id)) {
          _tmpAlert_id = null;
        } else {
          _tmpAlert_id = _cursor.getString(_cursorIndexOfAlert_id);
        }
        _item_2.setAlert_id(_tmpAlert_id);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item_2.setMessage(_tmpMessage);
        _item_2.setPlay_time(_cursor.getInt(_cursorIndexOfPlay_time));
        _item_2.setPushType(_cursor.getInt(_cursorIndexOfPushType));
        _item_2.setAlarm_expire_day(_cursor.getInt(_cursorIndexOfAlarm_expire_day));
        _item_2.setAlarm_expire_time(_cursor.getLong(_cursorIndexOfAlarm_expire_time));
        final String _tmpThree_type;
        if (_cursor.isNull(_cursorIndexOfThree_type)) {
          _tmpThree_type = null;
        } else {
          _tmpThree_type = _cursor.getString(_cursorIndexOfThree_type);
        }
        _item_2.setThree_type(_tmpThree_type);
        _item_2.setThree_type_size(_cursor.getInt(_cursorIndexOfThree_type_size));
        _item_2.setThree_type_1(_cursor.getInt(_cursorIndexOfThree_type_1));
        _item_2.setThree_type_2(_cursor.getInt(_cursorIndexOfThree_type_2));
        _item_2.setThree_type_3(_cursor.getInt(_cursorIndexOfThree_type_3));
        _item_2.setThree_type_4(_cursor.getInt(_cursorIndexOfThree_type_4));
        final String _tmpAlert_category;
        if (_cursor.isNull(_cursorIndexOfAlert_category)) {
          _tmpAlert_category = null;
        } else {
          _tmpAlert_category = _cursor.getString(_cursorIndexOfAlert_category);
        }
        _item_2.setAlert_category(_tmpAlert_category);
        _item_2.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item_2.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item_2.setCall_start_time(_cursor.getLong(_cursorIndexOfCall_start_time));
        _item_2.setPortion(_cursor.getInt(_cursorIndexOfPortion));
        _item_2.setEvent_source(_cursor.getInt(_cursorIndexOfEvent_source));
        final String _tmpEvent_desc;
        if (_cursor.isNull(_cursorIndexOfEvent_desc)) {
          _tmpEvent_desc = null;
        } else {
          _tmpEvent_desc = _cursor.getString(_cursorIndexOfEvent_desc);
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

  /**
   * Removes the alerts stored for one device in a single transaction, using the shared prepared
   * statement.
   */
  @Override
  public void deleteByDevice(final String deviceId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls, so it must be released below before anyone else
    // acquires it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDevice.acquire();
    int _argIndex = 1;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    // If the delete throws, setTransactionSuccessful is skipped, endTransaction rolls back, and no
    // rows are removed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is freed whether the delete committed or
      // failed.
      __preparedStmtOfDeleteByDevice.release(_stmt);
    }
  }

  /**
   * Deletes the given alerts by entity as one transaction: either all of them are removed or none
   * are.
   */
  @Override
  public void deleteAlerts(final Alert[] alerts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty array deletes nothing, and the empty transaction still commits.
      __deletionAdapterOfAlert.handleMultiple(alerts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
