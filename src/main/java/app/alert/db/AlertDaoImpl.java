package app.alert.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertDao;
import java.util.Collections;
import java.util.List;
import androidx.paging.DataSource;
import androidx.room.RxRoom;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Room access object for the alert_info table; every write here matches rows by the mid column,
 * and reads and bulk deletes match by did, userid and time.
 */
@SuppressWarnings("unchecked")
public final class AlertDaoImpl implements AlertDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Alert> __insertionAdapterOfAlert;

  public final EntityDeletionOrUpdateAdapter<Alert> __deletionAdapterOfAlert;

  public final EntityDeletionOrUpdateAdapter<Alert> __updateAdapterOfAlert;

  public final SharedSQLiteStatement __preparedStmtOfClearClickedByUser;

  public final SharedSQLiteStatement __preparedStmtOfClearClickedByUserAndDid;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDevice;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByDidTimeUser;

  public AlertDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlert = new EntityInsertionAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique key is deleted and the new one
        // written in its place. The column order here must match bind indexes 1 to 40 below, so
        // adding a column means changing both together.
        return "INSERT OR REPLACE INTO `alert_info` (`category`,`userid`,`did`,`time`,`type`,`subtype`,`file_type`,`video_url`,`video02_urls`,`image_url`,`expire_time`,`clicked`,`deleted`,`ismy`,`download_progress`,`video_pwd`,`photo_pwd`,`mid`,`alert_id`,`content`,`play_time`,`push_type`,`alarm_expire_day`,`alarm_expire_time`,`three_type`,`three_type_size`,`three_type_1`,`three_type_2`,`three_type_3`,`three_type_4`,`alert_category`,`status`,`duration`,`call_start_time`,`portion`,`event_source`,`event_desc`,`ai_alert_level`,`incorrect_desc`,`no_risk`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        // Null strings are bound as SQL NULL instead of throwing. Numeric getters are bound
        // directly, so they have no null case.
        stmt.bindLong(1, value.getMCategory());
        if (value.getMUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMUid());
        }
        if (value.getMDid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMDid());
        }
        stmt.bindLong(4, value.getMTime());
        stmt.bindLong(5, value.getMYiType());
        stmt.bindLong(6, value.getMYiSubType());
        if (value.getFileType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileType());
        }
        if (value.getMVideoUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMVideoUrl());
        }
        if (value.getMVideoUrl2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMVideoUrl2());
        }
        if (value.getMImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMImageUrl());
        }
        stmt.bindLong(11, value.getMImageExpireTime());
        stmt.bindLong(12, value.getMIsClicked());
        stmt.bindLong(13, value.getMIsDeleted());
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false, and any reader must decode it the
        // same way.
        _tmp = value.getMIsMy() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        stmt.bindLong(15, value.getMDownloadTaskProgress());
        if (value.getVideoPassword() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoPassword());
        }
        if (value.getPhotoPassword() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhotoPassword());
        }
        if (value.getMId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMId());
        }
        if (value.getAlert_id() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAlert_id());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMessage());
        }
        stmt.bindLong(21, value.getPlay_time());
        stmt.bindLong(22, value.getPushType());
        stmt.bindLong(23, value.getAlarm_expire_day());
        stmt.bindLong(24, value.getAlarm_expire_time());
        if (value.getThree_type() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getThree_type());
        }
        stmt.bindLong(26, value.getThree_type_size());
        stmt.bindLong(27, value.getThree_type_1());
        stmt.bindLong(28, value.getThree_type_2());
        stmt.bindLong(29, value.getThree_type_3());
        stmt.bindLong(30, value.getThree_type_4());
        if (value.getAlert_category() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAlert_category());
        }
        stmt.bindLong(32, value.getStatus());
        stmt.bindLong(33, value.getDuration());
        stmt.bindLong(34, value.getCall_start_time());
        stmt.bindLong(35, value.getPortion());
        stmt.bindLong(36, value.getEvent_source());
        if (value.getEvent_desc() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getEvent_desc());
        }
        if (value.getAiAlertLevel() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAiAlertLevel());
        }
        if (value.getIncorrectDesc() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getIncorrectDesc());
        }
        if (value.getNoRisk() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getNoRisk());
        }
      }
    };
    this.__deletionAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by mid. An alert with a null mid binds NULL, and "mid = NULL" is
        // never true in SQL, so nothing is deleted.
        return "DELETE FROM `alert_info` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        if (value.getMId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMId());
        }
      }
    };
    this.__updateAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws on a constraint violation and undoes only this statement. The
        // 41st parameter is the WHERE key, and all other columns, mid included, are overwritten.
        return "UPDATE OR ABORT `alert_info` SET `category` = ?,`userid` = ?,`did` = ?,`time` = ?,`type` = ?,`subtype` = ?,`file_type` = ?,`video_url` = ?,`video02_urls` = ?,`image_url` = ?,`expire_time` = ?,`clicked` = ?,`deleted` = ?,`ismy` = ?,`download_progress` = ?,`video_pwd` = ?,`photo_pwd` = ?,`mid` = ?,`alert_id` = ?,`content` = ?,`play_time` = ?,`push_type` = ?,`alarm_expire_day` = ?,`alarm_expire_time` = ?,`three_type` = ?,`three_type_size` = ?,`three_type_1` = ?,`three_type_2` = ?,`three_type_3` = ?,`three_type_4` = ?,`alert_category` = ?,`status` = ?,`duration` = ?,`call_start_time` = ?,`portion` = ?,`event_source` = ?,`event_desc` = ?,`ai_alert_level` = ?,`incorrect_desc` = ?,`no_risk` = ? WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        stmt.bindLong(1, value.getMCategory());
        if (value.getMUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMUid());
        }
        if (value.getMDid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMDid());
        }
        stmt.bindLong(4, value.getMTime());
        stmt.bindLong(5, value.getMYiType());
        stmt.bindLong(6, value.getMYiSubType());
        if (value.getFileType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileType());
        }
        if (value.getMVideoUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMVideoUrl());
        }
        if (value.getMVideoUrl2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMVideoUrl2());
        }
        if (value.getMImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMImageUrl());
        }
        stmt.bindLong(11, value.getMImageExpireTime());
        stmt.bindLong(12, value.getMIsClicked());
        stmt.bindLong(13, value.getMIsDeleted());
        final int _tmp;
        _tmp = value.getMIsMy() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        stmt.bindLong(15, value.getMDownloadTaskProgress());
        if (value.getVideoPassword() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoPassword());
        }
        if (value.getPhotoPassword() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhotoPassword());
        }
        if (value.getMId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMId());
        }
        if (value.getAlert_id() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAlert_id());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMessage());
        }
        stmt.bindLong(21, value.getPlay_time());
        stmt.bindLong(22, value.getPushType());
        stmt.bindLong(23, value.getAlarm_expire_day());
        stmt.bindLong(24, value.getAlarm_expire_time());
        if (value.getThree_type() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getThree_type());
        }
        stmt.bindLong(26, value.getThree_type_size());
        stmt.bindLong(27, value.getThree_type_1());
        stmt.bindLong(28, value.getThree_type_2());
        stmt.bindLong(29, value.getThree_type_3());
        stmt.bindLong(30, value.getThree_type_4());
        if (value.getAlert_category() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAlert_category());
        }
        stmt.bindLong(32, value.getStatus());
        stmt.bindLong(33, value.getDuration());
        stmt.bindLong(34, value.getCall_start_time());
        stmt.bindLong(35, value.getPortion());
        stmt.bindLong(36, value.getEvent_source());
        if (value.getEvent_desc() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getEvent_desc());
        }
        if (value.getAiAlertLevel() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAiAlertLevel());
        }
        if (value.getIncorrectDesc() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getIncorrectDesc());
        }
        if (value.getNoRisk() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getNoRisk());
        }
        // This binds mid a second time for the WHERE clause. It is the same value as index 18, so
        // the row keeps its key. A null mid updates no row.
        if (value.getMId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getMId());
        }
      }
    };
    this.__preparedStmtOfClearClickedByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This sets clicked to 1, marking all of the user's alerts as clicked rather than
        // resetting them.
        final String _query = "update alert_info SET clicked = 1 WHERE userid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearClickedByUserAndDid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update alert_info SET clicked = 1 WHERE userid = ? and did = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from alert_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cutoff is inclusive: with an argument of 100, rows with time 100 are deleted too.
        // The argument must use the same units as the time column.
        final String _query = "delete from alert_info where time <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from alert_info where did = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDidTimeUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three must match exactly, including time, so one stored event is removed rather than
        // a range.
        final String _query = "delete from alert_info where did = ? and time = ? and userid = ?";
        return _query;
      }
    };
  }

  /**
   * Exposes the database this object was built with, so callers can run their own transactions on
   * it.
   */
  public static RoomDatabase getDatabase(AlertDaoImpl dao) {
    return dao.__db;
  }

  /**
   * No type converters are needed because every column binds directly as a long, a string or NULL.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateAlert(final Alert alert) {
    // Blocking calls must not run inside a suspending transaction, and Room throws here if they
    // do.
    __db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is skipped, and endTransaction in finally rolls
    // the update back.
    __db.beginTransaction();
    try {
      __updateAdapterOfAlert.handle(alert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getLatestTimeByDeviceAndUser(final String did, final String userid) {
    // max() over no matching rows still returns one row, holding NULL. Cursor.getLong reads that
    // NULL as 0, so "no alerts" and "latest time 0" look the same to callers.
    final String _sql = "select max(time) from alert_info where did = ? and userid = ? ";
    // The query object is pooled and sized for two arguments. It is handed back in the finally
    // block so it is not leaked.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null did or userid binds NULL, which no row equals, so the result is 0.
    if (did == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, did);
    }
    _argIndex = 2;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false reads rows straight from the database cursor, and null means the query cannot
    // be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // This is kept as a fallback, though an aggregate query normally yields one row even when
        // empty.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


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


    /**
     * Returns a paging factory over this account's alerts for the given devices, limited to the
     * given time window and to alerts that have not expired as of now. The query runs only when a
     * data source loads a page, not when this method is called.
     */
    @Override
    public DataSource.Factory<Integer, Alert> selectAlertByDevice(
            final String userid, final String[] did, final long startMillionSeconds, final long endMillionSeconds,
            final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * from alert_info where did in (");
        final int _inputSize = did.length;
        // Appends exactly did.length comma-separated "?" marks. Every index bound below is offset
        // by this count, so the SQL text and the binding order must change together.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and userid = ");
        _stringBuilder.append("?");
        // Rows with category 0 or 101 are always excluded. The time range is inclusive at both
        // ends.
        _stringBuilder.append(" and category != 101 and category != 0 and time >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and time <= ");
        _stringBuilder.append("?");
        // A row is kept only if its alarm expiry is strictly later than now. A stored expiry of 0
        // bypasses this check entirely.
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        // Soft-deleted rows are dropped. Newest first is the order the pages are cut from, so
        // changing the sort changes which rows fall on each LIMIT/OFFSET page.
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
        final String _sql = _stringBuilder.toString();
        // The argument count is one slot per device id plus four scalar slots. For example, with
        // three ids the binds are did at 1 to 3, userid at 4, start at 5, end at 6 and now at 7,
        // so the total is 7.
        final int _argCount = _inputSize + 4;
        // The statement is bound once, here. Every data source the factory creates reuses it with
        // these same arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item: did) {
            // A null entry is bound as NULL so the slot count stays aligned. A NULL inside an IN
            // list never equals any did, so that entry matches nothing.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The userid index is recomputed from the input size rather than taken from the loop
        // counter. With an empty did array no id slots exist and userid lands at index 1.
        _argIndex = 1 + _inputSize;
        // A null userid is bound as SQL NULL. Since "userid = NULL" is never true in SQL, the
        // query then returns no rows.
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        // The last three slots follow the order of their "?" marks in the SQL: the range start,
        // the range end, then the expiry cutoff. Swapping two bindLong calls would not fail, but
        // it would silently filter on the wrong values.
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = 3 + _inputSize;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 4 + _inputSize;
        _statement.bindLong(_argIndex, now);

        // Each create() returns a fresh data source over the shared statement. A new one is needed
        // whenever the previous source is invalidated.
        return new DataSource.Factory<Integer, Alert>() {
            @Override
            public LimitOffsetDataSource<Alert> create() {
                // Listing "alert_info" ties the source to that table. Writes to the table
                // invalidate it, so the paged list reloads instead of showing stale rows.
                return new LimitOffsetDataSource<Alert>(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, true,
                        new String[]{"alert_info"}) {
                    @Override
                    public List<Alert> convertRows(Cursor cursor) {
                        // Column positions are resolved by name once per page instead of once per
                        // row. Each lookup throws if the column is missing from the result, so
                        // every name here must exist in alert_info.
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
                        // The list is presized to the page's row count, since every row yields
                        // exactly one Alert.
                        final List<Alert> _result = new ArrayList<Alert>(cursor.getCount());
                        // Rows are never skipped, so the result keeps the "order by time desc"
                        // order.
                        while(cursor.moveToNext()) {
                            final Alert _item;
                            _item = new Alert();
                            // Integer and long columns are read without a null check. A NULL
                            // stored in one of them is never carried through as null on the Alert.
                            final int _tmpMCategory;
                            _tmpMCategory = cursor.getInt(_cursorIndexOfMCategory);
                            _item.setMCategory(_tmpMCategory);
                            final String _tmpMUid;
                            // Text columns are tested with isNull first, so an SQL NULL stays a
                            // Java null on the Alert. An empty string is read as an empty string,
                            // not as null.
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
                            // time is read as a long, matching the long range bounds bound above.
                            // Reading it as an int could overflow for millisecond values.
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
                            // ismy is stored as an integer. Any nonzero value maps to true, so 2
                            // or -1 also read as true.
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
                            // alarm_expire_time is read as a long because it is compared against
                            // the long "now" in the query. A stored 0 is passed through unchanged.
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
   * Builds a paged query for one user's alerts between startMillionSeconds and endMillionSeconds,
   * newest first. Devices in w102List count only for their last 24 hours before currentTime.
   * Devices in did count over the whole range. Deleted rows, category 101 and alarms expired
   * before now are left out.
   */
  @Override
  public DataSource.Factory<Integer, Alert> selectAlertByDevice(final String userid,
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


    /**
     * Returns non-deleted alerts for one user and the given devices, newest first, at most limit
     * rows. did, categories and aiRiskLevel must not be null, because their sizes set how many
     * placeholders the SQL gets.
     */
    @Override
    public List<Alert> selectAlertListByCategoryAndDeviceWithTxHumanWithLimit2(final String userid, final String[] did, final long startMillionSeconds, final int limit,
            final long endMillionSeconds, final int[] categories, final ArrayList<String> aiRiskLevel, final long now) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * from alert_info where userid = ");
        newStringBuilder.append("?");
        newStringBuilder.append(" and did in (");
        int length = did.length;
        StringUtil.appendPlaceholders(newStringBuilder, length);
        newStringBuilder.append(") and ((category in (");
        int length2 = categories.length;
        StringUtil.appendPlaceholders(newStringBuilder, length2);
        // category != 0 drops category 0 rows even when 0 is listed in categories.
        newStringBuilder.append(") and category != 0 and time >= ");
        newStringBuilder.append("?");
        // Rows with three_type_4 == 1 bypass the category and start-time test, but they still have
        // to pass the end time, expiry, risk level and deleted checks.
        newStringBuilder.append(") or three_type_4 == 1) and time <= ");
        newStringBuilder.append("?");
        // An alarm_expire_time of 0 keeps the row whatever now is. Otherwise it must be strictly
        // later than now.
        newStringBuilder.append(" and (alarm_expire_time > ");
        newStringBuilder.append("?");
        newStringBuilder.append(" or alarm_expire_time == 0) and (ai_alert_level in (");
        List<String> list = aiRiskLevel;
        int size = aiRiskLevel.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        // When '0', '1' and '2' are all requested, any level matches.
        newStringBuilder.append(") or ('0' in (");
        // The risk-level list gets placeholders four times, so the bind loops below must also run
        // four times, in the same order.
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(") and '1' in (");
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(") and '2' in (");
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append("))) and deleted = 0 order by time desc limit ");
        newStringBuilder.append("?");
        String sql = newStringBuilder.toString();
        // Placeholders run in this order: userid, then each did, then each category, then start,
        // end and now, then four copies of the risk levels, then the limit. For example, with 2
        // devices, 3 categories and 2 levels the risk copies start at 10, 12, 14 and 16, and the
        // limit is bound at 18.
        int firstRiskIndex = length2 + length + 5;
        int secondRiskIndex = firstRiskIndex + size;
        int thirdRiskIndex = secondRiskIndex + size;
        int fourthRiskIndex = thirdRiskIndex + size;
        int limitIndex = fourthRiskIndex + size;
        // Indices are 1-based and the limit is the last argument, so its index is also the total
        // argument count.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, limitIndex);
        if (userid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userid);
        }
        int didIndex = 2;
        for (String deviceId : did) {
            if (deviceId == null) {
                acquire.bindNull(didIndex);
            } else {
                acquire.bindString(didIndex, deviceId);
            }
            didIndex++;
        }
        // Categories start right after userid and the device ids.
        int categoryIndex = length + 2;
        for (int category : categories) {
            acquire.bindLong(categoryIndex, category);
            categoryIndex++;
        }
        // When the category loop ends, categoryIndex points at the slot after the last category.
        // Start, end and now follow in the same order as their placeholders in the SQL.
        acquire.bindLong(categoryIndex, startMillionSeconds);
        acquire.bindLong(categoryIndex + 1, endMillionSeconds);
        acquire.bindLong(categoryIndex + 2, now);
        // Each copy binds the levels in list order. Changing the list between loops would make the
        // four IN lists differ.
        int index = firstRiskIndex;
        for (String level : list) {
            if (level == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, level);
            }
            index++;
        }
        index = secondRiskIndex;
        for (String level : list) {
            if (level == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, level);
            }
            index++;
        }
        index = thirdRiskIndex;
        for (String level : list) {
            if (level == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, level);
            }
            index++;
        }
        index = fourthRiskIndex;
        for (String level : list) {
            if (level == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, level);
            }
            index++;
        }
        acquire.bindLong(limitIndex, limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are looked up by name, so the table's column order does not matter. A
            // missing column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "category");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "did");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "subtype");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "file_type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "video_url");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "video02_urls");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "expire_time");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "clicked");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ismy");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "download_progress");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "video_pwd");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "photo_pwd");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "mid");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "alert_id");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "content");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "play_time");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "push_type");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "alarm_expire_day");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "alarm_expire_time");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "three_type");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "three_type_size");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "three_type_1");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "three_type_2");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "three_type_3");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "three_type_4");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "alert_category");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "call_start_time");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "portion");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "event_source");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "event_desc");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "ai_alert_level");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "incorrect_desc");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "no_risk");
            // The capacity is only a size hint taken from the cursor's row count.
            ArrayList<Alert> alerts = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Alert alert = new Alert();
                alert.setMCategory(query.getInt(columnIndexOrThrow));
                // Text columns are checked with isNull so that a stored NULL becomes null rather
                // than a string.
                alert.setMUid(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                alert.setMDid(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                alert.setMTime(query.getLong(columnIndexOrThrow4));
                alert.setMYiType(query.getInt(columnIndexOrThrow5));
                alert.setMYiSubType(query.getInt(columnIndexOrThrow6));
                alert.setFileType(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                alert.setMVideoUrl(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                alert.setMVideoUrl2(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                alert.setMImageUrl(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                alert.setMImageExpireTime(query.getLong(columnIndexOrThrow11));
                alert.setMIsClicked(query.getInt(columnIndexOrThrow12));
                alert.setMIsDeleted(query.getInt(columnIndexOrThrow13));
                // ismy is stored as an integer, and any nonzero value maps to true.
                alert.setMIsMy(query.getInt(columnIndexOrThrow14) != 0);
                alert.setMDownloadTaskProgress(query.getInt(columnIndexOrThrow15));
                alert.setVideoPassword(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                alert.setPhotoPassword(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                alert.setMId(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                alert.setAlert_id(query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19));
                alert.setMessage(query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20));
                alert.setPlay_time(query.getInt(columnIndexOrThrow21));
                alert.setPushType(query.getInt(columnIndexOrThrow22));
                alert.setAlarm_expire_day(query.getInt(columnIndexOrThrow23));
                alert.setAlarm_expire_time(query.getLong(columnIndexOrThrow24));
                alert.setThree_type(query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25));
                alert.setThree_type_size(query.getInt(columnIndexOrThrow26));
                alert.setThree_type_1(query.getInt(columnIndexOrThrow27));
                alert.setThree_type_2(query.getInt(columnIndexOrThrow28));
                alert.setThree_type_3(query.getInt(columnIndexOrThrow29));
                alert.setThree_type_4(query.getInt(columnIndexOrThrow30));
                alert.setAlert_category(query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31));
                alert.setStatus(query.getInt(columnIndexOrThrow32));
                alert.setDuration(query.getInt(columnIndexOrThrow33));
                alert.setCall_start_time(query.getLong(columnIndexOrThrow34));
                alert.setPortion(query.getInt(columnIndexOrThrow35));
                alert.setEvent_source(query.getInt(columnIndexOrThrow36));
                alert.setEvent_desc(query.isNull(columnIndexOrThrow37) ? null : query.getString(columnIndexOrThrow37));
                alert.setAiAlertLevel(query.isNull(columnIndexOrThrow38) ? null : query.getString(columnIndexOrThrow38));
                alert.setIncorrectDesc(query.isNull(columnIndexOrThrow39) ? null : query.getString(columnIndexOrThrow39));
                alert.setNoRisk(query.isNull(columnIndexOrThrow40) ? null : query.getString(columnIndexOrThrow40));
                alerts.add(alert);
            }
            return alerts;
        } finally {
            // Runs even when reading a row throws. The cursor is closed first, then the query is
            // released back to Room's pool, and acquire must not be used after that.
            query.close();
            acquire.release();
        }
    }


  /**
   * The returned list is newest first. Empty did, types or aiRiskLevel gives an empty IN list,
   * which SQLite treats as false, so no rows come back.
   */
  @Override
  public List<Alert> selectAlertListByCategoryAndDevice(final String uid,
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


  /**
   * Returns the user's undeleted, unexpired alerts for the given devices and categories in the
   * inclusive time range [startMillionSeconds, endMillionSeconds], newest first. Null did or
   * categories arrays throw NullPointerException when their length is read. An empty array
   * produces "in ()", which matches no row in SQLite, so the result is empty.
   */
  @Override
  public List<Alert> selectAlertListByCategoryAndDevice(String userid, String[] did,
      long startMillionSeconds, long endMillionSeconds, int[] categories, int three_type, long now) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where userid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and did in (");
    final int _inputSize = did.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and category in (");
    final int _inputSize_1 = categories.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Rows with category 0 are always excluded, even when 0 is passed in categories.
    _stringBuilder.append(") and category != 0 and ((");
    _stringBuilder.append("?");
    // three_type selects which of the three_type_1..3 flag columns must equal 1. A three_type
    // outside 1..3 satisfies none of the branches and returns no rows.
    _stringBuilder.append(" == 1 and three_type_1 == 1) or (");
    _stringBuilder.append("?");
    _stringBuilder.append(" == 2 and three_type_2 == 1) or (");
    _stringBuilder.append("?");
    _stringBuilder.append(" == 3 and three_type_3 == 1)) and time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and time <= ");
    _stringBuilder.append("?");
    // An alarm_expire_time of 0 means the alert never expires. Any other value must be strictly
    // later than now.
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
    final String _sql = _stringBuilder.toString();
    // Counts one userid, one placeholder per device, one per category, and six scalars: three_type
    // three times, start, end and now. For example, 2 devices and 3 categories give 1 + 2 + 3 + 6
    // = 12.
    final int _argCount = 1 + _inputSize + _inputSize_1 + 6;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    // Device ids occupy positions 2 .. 1 + did.length.
    _argIndex = 2;
    for (String _item : did) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Categories follow right after the device ids.
    _argIndex = 2 + _inputSize;
    for (int _item_1 : categories) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex ++;
    }
    // The same three_type value fills all three "? == n" slots, so only the clause whose n equals
    // it can be true.
    _argIndex = 2 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, three_type);
    _argIndex = 3 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, three_type);
    _argIndex = 4 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, three_type);
    // Time bounds and now come last, matching their order in the SQL. Reordering the SQL clauses
    // means renumbering these indexes.
    _argIndex = 5 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, startMillionSeconds);
    _argIndex = 6 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, endMillionSeconds);
    _argIndex = 7 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, now);
    // Fails fast if this blocking query runs on a thread that is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is used. The cursor stays open until the
    // finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop. A column missing from alert_info
      // throws IllegalArgumentException here rather than on the first row.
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
      // Presized to the row count, so the list never grows while rows are added.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Alert _item_2;
        _item_2 = new Alert();
        final int _tmpMCategory;
        _tmpMCategory = _cursor.getInt(_cursorIndexOfMCategory);
        _item_2.setMCategory(_tmpMCategory);
        final String _tmpMUid;
        // String columns keep SQL NULL as a Java null. Numeric columns are read directly, without
        // a null check.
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
        final long _tmpMImageExpireTime;
        _tmpMImageExpireTime = _cursor.getLong(_cursorIndexOfMImageExpireTime);
        _item_2.setMImageExpireTime(_tmpMImageExpireTime);
        final int _tmpMIsClicked;
        _tmpMIsClicked = _cursor.getInt(_cursorIndexOfMIsClicked);
        _item_2.setMIsClicked(_tmpMIsClicked);
        final int _tmpMIsDeleted;
        _tmpMIsDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
        _item_2.setMIsDeleted(_tmpMIsDeleted);
        final boolean _tmpMIsMy;
        final int _tmp;
        // ismy is stored as an integer. Any nonzero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfMIsMy);
        _tmpMIsMy = _tmp != 0;
        _item_2.setMIsMy(_tmpMIsMy);
        final int _tmpMDownloadTaskProgress;
        _tmpMDownloadTaskProgress = _cursor.getInt(_cursorIndexOfMDownloadTaskProgress);
        _item_2.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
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
        if (_cursor.isNull(_cursorIndexOfAlertId)) {
          _tmpAlert_id = null;
        } else {
          _tmpAlert_id = _cursor.getString(_cursorIndexOfAlertId);
        }
        _item_2.setAlert_id(_tmpAlert_id);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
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
        _tmpThree_type_1 = _cursor.getInt(_cursorIndexOfThreeType1);
        _item_2.setThree_type_1(_tmpThree_type_1);
        final int _tmpThree_type_2;
        _tmpThree_type_2 = _cursor.getInt(_cursorIndexOfThreeType2);
        _item_2.setThree_type_2(_tmpThree_type_2);
        final int _tmpThree_type_3;
        _tmpThree_type_3 = _cursor.getInt(_cursorIndexOfThreeType3);
        _item_2.setThree_type_3(_tmpThree_type_3);
        final int _tmpThree_type_4;
        _tmpThree_type_4 = _cursor.getInt(_cursorIndexOfThreeType4);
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


  /**
   * Runs the shared update statement for one user and device inside its own transaction.
   */
  @Override
  public void markDeviceAlertsClicked(String userid, String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearClickedByUserAndDid.acquire();
    // userid binds to position 1 and deviceId to position 2. A null for either binds SQL NULL, and
    // in SQL comparisons NULL equals nothing.
    int _argIndex = 1;
    if (userid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userid);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    // Arguments are bound before the transaction starts, so a failure while binding never leaves a
    // transaction open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // The transaction commits only if this flag is set. If executeUpdateDelete throws,
      // endTransaction rolls the update back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so it returns to the shared slot
      // whether the update succeeded or not.
      __preparedStmtOfClearClickedByUserAndDid.release(_stmt);
    }
  }


  /**
   * 增加AI事件等级筛选过滤
   * @param startMillionSeconds 开始时间
   * @param endMillionSeconds 结束时间
   * @param categories 新分类集合
   * @param aiRiskLevel 风险等级
   * @param now 当前时间（处理过期）
   */
  @Override
  public List<Alert> selectAlertListByCategoryAndDeviceWithTxHuman(String userid,
      String[] did, long startMillionSeconds, long endMillionSeconds, int[] categories,
      ArrayList<String> aiRiskLevel, long now) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from alert_info where userid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and did in (");
    final int _inputSize = did.length;
    // did must not be null, or reading its length throws. An empty array gives "in ()", which
    // SQLite treats as false, so the query returns no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and ((category in (");
    final int _inputSize_1 = categories.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Rows with category 0 are dropped even if 0 is passed in categories. Rows with three_type_4
    // == 1 pass whatever the categories are. An empty categories array makes SQLite's "in ()"
    // false, so only those rows remain.
    _stringBuilder.append(") and category != 0) or three_type_4 == 1) and time >= ");
    _stringBuilder.append("?");
    // Both ends of the time range are inclusive.
    _stringBuilder.append(" and time <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and (alarm_expire_time > ");
    _stringBuilder.append("?");
    // A row is kept while its alarm_expire_time is later than now. A value of 0 keeps the row
    // whatever now is.
    _stringBuilder.append(" or alarm_expire_time == 0) and (ai_alert_level in (");
    // aiRiskLevel must not be null. If it is empty, both the level match and the all-levels test
    // are false, and no rows are returned.
    final int _inputSize_2 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    // The level list is bound four times. The first copy is matched against ai_alert_level. The
    // other three only test whether the caller picked all of '0', '1' and '2'; if so, every row
    // passes the level filter, including rows whose level is NULL or some other value.
    _stringBuilder.append(") or ('0' in (");
    final int _inputSize_3 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") and '1' in (");
    final int _inputSize_4 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    _stringBuilder.append(") and '2' in (");
    final int _inputSize_5 = aiRiskLevel.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_5);
    _stringBuilder.append("))) and deleted = 0 order by time desc");
    final String _sql = _stringBuilder.toString();
    // Must equal the number of '?' in the SQL. For example, 2 dids, 3 categories and 3 levels give
    // 1 + 2 + 3 + 1 + 1 + 1 + 3 + 3 + 3 + 3 = 21.
    int _argCount = 1 + _inputSize + _inputSize_1 + 1 + 1 + 1 + _inputSize_2 + _inputSize_3 + _inputSize_4 + _inputSize_5;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null userid is bound as NULL. "userid = NULL" is never true in SQL, so the result is then
    // empty.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    // SQLite parameters are 1-based, and index 1 holds userid, so the dids start at 2.
    _argIndex = 2;
    for (String _item : did) {
      // A null did is bound as NULL and can never match an IN entry.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize + 1;
    for (int _item_1 : categories) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex ++;
    }
    _statement.bindLong(_argIndex, startMillionSeconds);
    // Each group's start index is recomputed from the sizes of the groups before it. Binding must
    // follow the order of the placeholders in the SQL text.
    _argIndex = 1 + _inputSize + 1 + _inputSize_1 + 1;
    _statement.bindLong(_argIndex, endMillionSeconds);
    _argIndex = 1 + _inputSize + 1 + _inputSize_1 + 1 + 1;
    _statement.bindLong(_argIndex, now);
    _argIndex = 1 + _inputSize + 1 + _inputSize_1 + 1 + 1 + 1;
    // First copy of the levels: the ai_alert_level in (...) list.
    for (String tagType : aiRiskLevel) {
      if (tagType == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, tagType);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize + 1 + _inputSize_1 + 1 + 1 + 1 + _inputSize_2;
    // Second copy: the list tested for '0'.
    for (String tagType : aiRiskLevel) {
      if (tagType == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, tagType);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize + 1 + _inputSize_1 + 1 + 1 + 1 + _inputSize_2 + _inputSize_3;
    // Third copy: the list tested for '1'.
    for (String tagType : aiRiskLevel) {
      if (tagType == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, tagType);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize + 1 + _inputSize_1 + 1 + 1 + 1 + _inputSize_2 + _inputSize_3 + _inputSize_4;
    // Fourth copy: the list tested for '2'.
    for (String tagType : aiRiskLevel) {
      if (tagType == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, tagType);
      }
      _argIndex++;
    }
    // This read blocks, and Room rejects it inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop. A missing column throws here instead
      // of reading the wrong data.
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
      // The list is sized to the row count, so it does not need to grow while filling.
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Alert _item_2;
        _item_2 = new Alert();
        final int _tmpMCategory;
        // Integer columns are read without a null check, so a NULL comes back as 0. String columns
        // are checked so that NULL stays null.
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
        final long _tmpMImageExpireTime;
        _tmpMImageExpireTime = _cursor.getLong(_cursorIndexOfMImageExpireTime);
        _item_2.setMImageExpireTime(_tmpMImageExpireTime);
        final int _tmpMIsClicked;
        _tmpMIsClicked = _cursor.getInt(_cursorIndexOfMIsClicked);
        _item_2.setMIsClicked(_tmpMIsClicked);
        final int _tmpMIsDeleted;
        _tmpMIsDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
        _item_2.setMIsDeleted(_tmpMIsDeleted);
        final boolean _tmpMIsMy;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMIsMy);
        // ismy is stored as an integer, and any nonzero value reads as true.
        _tmpMIsMy = _tmp != 0;
        _item_2.setMIsMy(_tmpMIsMy);
        final int _tmpMDownloadTaskProgress;
        _tmpMDownloadTaskProgress = _cursor.getInt(_cursorIndexOfMDownloadTaskProgress);
        _item_2.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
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
        if (_cursor.isNull(_cursorIndexOfAlertId)) {
          _tmpAlert_id = null;
        } else {
          _tmpAlert_id = _cursor.getString(_cursorIndexOfAlertId);
        }
        _item_2.setAlert_id(_tmpAlert_id);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item_2.setMessage(_tmpMessage);
        final int _tmpPlay_time;
        _tmpPlay_time = _cursor.getInt(_cursorIndexOfPlayTime);
        _item_2.setPlay_time(_tmpPlay_time);
        final int _tmpPush_type;
        _tmpPush_type = _cursor.getInt(_cursorIndexOfPushType);
        _item_2.setPushType(_tmpPush_type);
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
        _tmpThree_type_1 = _cursor.getInt(_cursorIndexOfThreeType1);
        _item_2.setThree_type_1(_tmpThree_type_1);
        final int _tmpThree_type_2;
        _tmpThree_type_2 = _cursor.getInt(_cursorIndexOfThreeType2);
        _item_2.setThree_type_2(_tmpThree_type_2);
        final int _tmpThree_type_3;
        _tmpThree_type_3 = _cursor.getInt(_cursorIndexOfThreeType3);
        _item_2.setThree_type_3(_tmpThree_type_3);
        final int _tmpThree_type_4;
        _tmpThree_type_4 = _cursor.getInt(_cursorIndexOfThreeType4);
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


    /**
     * Returns at most limit alerts for the given devices and user with time in [start, end],
     * leaving out the excluded categories, expired rows and deleted rows. A row passes the level
     * filter if its level is in aiRiskLevel, or if aiRiskLevel holds all of "0", "1" and "2".
     */
    @Override
    public List<Alert> selectAlertListByDeviceWithLimit(final String userid, final String[] did, final long startMillionSeconds, final int limit, final long endMillionSeconds, final ArrayList<String> aiRiskLevel, final long now) {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("SELECT * from alert_info");
        sb.append(" where did in (");
        int didCount = did.length;

        StringUtil.appendPlaceholders(sb, didCount);
        sb.append(") and userid = ");
        sb.append("?");
        sb.append(" and category != ");
        // The category and zero checks are written into the SQL as literal text, not placeholders,
        // so they add nothing to _argCount.
        sb.append(101);
        sb.append(" and category != ");
        sb.append(0);
        // Both ends of the time window are inclusive.
        sb.append(" and time >= ");
        sb.append("?");
        sb.append("  and time <= ");
        sb.append("?");
        sb.append(" and (alarm_expire_time > ");
        sb.append("?");
        sb.append(" or alarm_expire_time == ");

        // Rows whose alarm_expire_time is 0 are kept whatever now is. All other rows are kept only
        // while their expiry is strictly after now.
        sb.append(0);
        sb.append(") and (ai_alert_level in (");
        // An empty level list leaves all four IN lists empty, so this whole clause is false and no
        // row comes back. An empty did array likewise matches nothing.
        int levelCount = aiRiskLevel.size();
        StringUtil.appendPlaceholders(sb, levelCount);
        // When '0', '1' and '2' are all in the passed levels, this branch is true for every row.
        // Rows whose ai_alert_level is null or not in the list then match too. The literals are
        // compared as text, so the levels must be passed as the strings "0", "1" and "2" for this
        // to apply.
        sb.append(") or ('");
        sb.append("0'");
        sb.append(" in (");
        int zeroLevelCount = aiRiskLevel.size();
        StringUtil.appendPlaceholders(sb, zeroLevelCount);
        sb.append(") and '");
        sb.append("1'");
        sb.append(" in (");
        int oneLevelCount = aiRiskLevel.size();
        StringUtil.appendPlaceholders(sb, oneLevelCount);
        sb.append(") and '");
        sb.append("2'");
        sb.append(" in (");
        int twoLevelCount = aiRiskLevel.size();
        StringUtil.appendPlaceholders(sb, twoLevelCount);
        // Only rows with deleted = 0 are returned. Sorting newest first makes the limit keep the
        // most recent ones. A negative limit means no upper bound in SQLite.
        sb.append("))) and deleted = 0 order by time desc limit ");
        sb.append("?");
        // device ids, userid, start, end, expiry time, four risk level lists and the limit
        int _argCount = didCount + 5 + levelCount + zeroLevelCount + oneLevelCount + twoLevelCount;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sb.toString(), _argCount);
        int _argIndex = 1;
        for (String _item : did) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = didCount + 1;
        // A null userid binds NULL, and "userid = NULL" is never true in SQL, so the query then
        // returns no rows. Null entries in did or aiRiskLevel likewise never match their IN lists.
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        // The times are bound in SQL order (start, end, now), not in the method's parameter order,
        // where limit sits between start and end.
        _argIndex = didCount + 2;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = didCount + 3;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = didCount + 4;
        _statement.bindLong(_argIndex, now);
        _argIndex = didCount + 5;
        // The same level list is bound four times in a row, once for each IN list above. These
        // four loops must stay in the SQL's order, and each must bind every element, or every
        // later index shifts.
        for (String _item : aiRiskLevel) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }

        for (String _item : aiRiskLevel) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }

        for (String _item : aiRiskLevel) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }

        for (String _item : aiRiskLevel) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }

        // The limit is the last parameter, so its 1-based index equals the total count. For
        // example, with two device ids and three levels: userid is 3, start 4, end 5, now 6, the
        // four level copies 7 to 18, and the limit 19.
        _argIndex = didCount + 5 + levelCount + zeroLevelCount + oneLevelCount + twoLevelCount;
        _statement.bindLong(_argIndex, limit);
        // Room's guard against running this blocking query while a suspending transaction is open
        // on this thread.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // SELECT * is read by column name. If alert_info lacks any of these columns, this
            // throws before any row is read.
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfMUid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
            int _cursorIndexOfMDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            int _cursorIndexOfMTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfMYiType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfMYiSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            int _cursorIndexOfMVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
            int _cursorIndexOfMVideoUrl2 = CursorUtil.getColumnIndexOrThrow(_cursor, "video02_urls");
            int _cursorIndexOfMImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            int _cursorIndexOfMImageExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
            int _cursorIndexOfMIsClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
            int _cursorIndexOfMIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            int _cursorIndexOfMIsMy = CursorUtil.getColumnIndexOrThrow(_cursor, "ismy");
            int _cursorIndexOfMDownloadTaskProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
            int _cursorIndexOfVideoPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "video_pwd");
            int _cursorIndexOfPhotoPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_pwd");
            int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            int _cursorIndexOfAlert_id = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
            int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfPlay_time = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
            int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
            int _cursorIndexOfAlarm_expire_day = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_day");
            int _cursorIndexOfAlarm_expire_time = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_expire_time");
            int _cursorIndexOfThree_type = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type");
            int _cursorIndexOfThree_type_size = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_size");
            int _cursorIndexOfThree_type_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_1");
            int _cursorIndexOfThree_type_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_2");
            int _cursorIndexOfThree_type_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_3");
            int _cursorIndexOfThree_type_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "three_type_4");
            int _cursorIndexOfAlert_category = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_category");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfCall_start_time = CursorUtil.getColumnIndexOrThrow(_cursor, "call_start_time");
            int _cursorIndexOfPortion = CursorUtil.getColumnIndexOrThrow(_cursor, "portion");
            int _cursorIndexOfEvent_source = CursorUtil.getColumnIndexOrThrow(_cursor, "event_source");
            int _cursorIndexOfEvent_desc = CursorUtil.getColumnIndexOrThrow(_cursor, "event_desc");
            int _cursorIndexOfAiAlertLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_alert_level");
            int _cursorIndexOfIncorrectDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_desc");
            int _cursorIndexOfNoRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "no_risk");
            // Sized to the row count the cursor reports.
            List<Alert> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String fileType;
                String videoUrl;
                String videoUrl2;
                String imageUrl;
                String videoPassword;
                String photoPassword;
                String mid;
                String alertId;
                String message;
                String threeType;
                String alertCategory;
                String eventDesc;
                String aiAlertLevel;
                String incorrectDesc;
                String noRisk;
                Alert _item2 = new Alert();
                // Numeric columns are read without a null check, so a NULL in one of them comes
                // back as 0.
                _item2.setMCategory(_cursor.getInt(_cursorIndexOfCategory));
                if (_cursor.isNull(_cursorIndexOfMUid)) {
                    _item2.setMUid(null);
                } else {
                    _item2.setMUid(_cursor.getString(_cursorIndexOfMUid));
                }
                if (_cursor.isNull(_cursorIndexOfMDid)) {
                    _item2.setMDid(null);
                } else {
                    _item2.setMDid(_cursor.getString(_cursorIndexOfMDid));
                }
                _item2.setMTime(_cursor.getLong(_cursorIndexOfMTime));
                _item2.setMYiType(_cursor.getInt(_cursorIndexOfMYiType));
                _item2.setMYiSubType(_cursor.getInt(_cursorIndexOfMYiSubType));
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    fileType = null;
                } else {
                    fileType = _cursor.getString(_cursorIndexOfFileType);
                }
                _item2.setFileType(fileType);
                if (_cursor.isNull(_cursorIndexOfMVideoUrl)) {
                    videoUrl = null;
                } else {
                    videoUrl = _cursor.getString(_cursorIndexOfMVideoUrl);
                }
                _item2.setMVideoUrl(videoUrl);
                if (_cursor.isNull(_cursorIndexOfMVideoUrl2)) {
                    videoUrl2 = null;
                } else {
                    videoUrl2 = _cursor.getString(_cursorIndexOfMVideoUrl2);
                }
                _item2.setMVideoUrl2(videoUrl2);
                if (_cursor.isNull(_cursorIndexOfMImageUrl)) {
                    imageUrl = null;
                } else {
                    imageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
                }
                _item2.setMImageUrl(imageUrl);
                _item2.setMImageExpireTime(_cursor.getLong(_cursorIndexOfMImageExpireTime));
                _item2.setMIsClicked(_cursor.getInt(_cursorIndexOfMIsClicked));
                _item2.setMIsDeleted(_cursor.getInt(_cursorIndexOfMIsDeleted));
                // ismy is stored as an integer, and any nonzero value becomes true.
                _item2.setMIsMy(_cursor.getInt(_cursorIndexOfMIsMy) != 0);
                _item2.setMDownloadTaskProgress(_cursor.getInt(_cursorIndexOfMDownloadTaskProgress));
                if (_cursor.isNull(_cursorIndexOfVideoPassword)) {
                    videoPassword = null;
                } else {
                    videoPassword = _cursor.getString(_cursorIndexOfVideoPassword);
                }
                _item2.setVideoPassword(videoPassword);
                if (_cursor.isNull(_cursorIndexOfPhotoPassword)) {
                    photoPassword = null;
                } else {
                    photoPassword = _cursor.getString(_cursorIndexOfPhotoPassword);
                }
                _item2.setPhotoPassword(photoPassword);
                if (_cursor.isNull(_cursorIndexOfMId)) {
                    mid = null;
                } else {
                    mid = _cursor.getString(_cursorIndexOfMId);
                }
                _item2.setMId(mid);
                if (_cursor.isNull(_cursorIndexOfAlert_id)) {
                    alertId = null;
                } else {
                    alertId = _cursor.getString(_cursorIndexOfAlert_id);
                }
                _item2.setAlert_id(alertId);
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    message = null;
                } else {
                    message = _cursor.getString(_cursorIndexOfMessage);
                }
                _item2.setMessage(message);
                _item2.setPlay_time(_cursor.getInt(_cursorIndexOfPlay_time));
                _item2.setPushType(_cursor.getInt(_cursorIndexOfPushType));
                _item2.setAlarm_expire_day(_cursor.getInt(_cursorIndexOfAlarm_expire_day));
                _item2.setAlarm_expire_time(_cursor.getLong(_cursorIndexOfAlarm_expire_time));
                if (_cursor.isNull(_cursorIndexOfThree_type)) {
                    threeType = null;
                } else {
                    threeType = _cursor.getString(_cursorIndexOfThree_type);
                }
                _item2.setThree_type(threeType);
                _item2.setThree_type_size(_cursor.getInt(_cursorIndexOfThree_type_size));
                _item2.setThree_type_1(_cursor.getInt(_cursorIndexOfThree_type_1));
                _item2.setThree_type_2(_cursor.getInt(_cursorIndexOfThree_type_2));
                _item2.setThree_type_3(_cursor.getInt(_cursorIndexOfThree_type_3));
                _item2.setThree_type_4(_cursor.getInt(_cursorIndexOfThree_type_4));
                if (_cursor.isNull(_cursorIndexOfAlert_category)) {
                    alertCategory = null;
                } else {
                    alertCategory = _cursor.getString(_cursorIndexOfAlert_category);
                }
                _item2.setAlert_category(alertCategory);
                _item2.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item2.setDuration(_cursor.getInt(_cursorIndexOfDuration));
                _item2.setCall_start_time(_cursor.getLong(_cursorIndexOfCall_start_time));
                _item2.setPortion(_cursor.getInt(_cursorIndexOfPortion));
                _item2.setEvent_source(_cursor.getInt(_cursorIndexOfEvent_source));
                if (_cursor.isNull(_cursorIndexOfEvent_desc)) {
                    eventDesc = null;
                } else {
                    eventDesc = _cursor.getString(_cursorIndexOfEvent_desc);
                }
                _item2.setEvent_desc(eventDesc);
                if (_cursor.isNull(_cursorIndexOfAiAlertLevel)) {
                    aiAlertLevel = null;
                } else {
                    aiAlertLevel = _cursor.getString(_cursorIndexOfAiAlertLevel);
                }
                _item2.setAiAlertLevel(aiAlertLevel);
                if (_cursor.isNull(_cursorIndexOfIncorrectDesc)) {
                    incorrectDesc = null;
                } else {
                    incorrectDesc = _cursor.getString(_cursorIndexOfIncorrectDesc);
                }
                _item2.setIncorrectDesc(incorrectDesc);
                if (_cursor.isNull(_cursorIndexOfNoRisk)) {
                    noRisk = null;
                } else {
                    noRisk = _cursor.getString(_cursorIndexOfNoRisk);
                }
                _item2.setNoRisk(noRisk);
                _result.add(_item2);
            }
            return _result;
        } finally {
            // Runs on every exit, including a thrown exception. The statement goes back to Room's
            // shared pool, so it must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }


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
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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


    @Override
    public List<Alert> selectAlertListByCategoryAndDeviceWithTxHumanWithLimit(final String userid,
            final String[] did, final int limit, final long endMillionSeconds, final int[] categories,
            final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * from alert_info where userid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and did in (");
        // A null did or categories array throws NullPointerException here, before any query runs.
        // An empty array yields "in ()", which SQLite accepts and treats as false. So an empty did
        // returns no rows, and an empty categories array leaves only the three_type_4 rows.
        final int _inputSize = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and ((category in (");
        final int _inputSize_1 = categories.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // The OR is grouped, so a row with three_type_4 == 1 passes whatever its category. Such
        // rows are still subject to the time, expiry and deleted filters that follow. category 0
        // never matches through the IN list.
        _stringBuilder.append(") and category != 0) or three_type_4 == 1)  and time <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        // A zero alarm_expire_time means the row does not expire, so it is kept whatever "now" is.
        // Any other value must be strictly greater than "now".
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0");
        _stringBuilder.append(" order by time desc");
        _stringBuilder.append(" limit ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // The count must equal the number of "?" marks in _sql, one each for userid, end time, now
        // and limit plus one per device id and one per category. With 2 device ids and 3
        // categories it is 1 + 2 + 3 + 1 + 1 + 1 = 9.
        final int _argCount = 1 + _inputSize + _inputSize_1 + 1 + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indices follow the order of the placeholders in the SQL. In the 2-ids, 3-categories
        // example that is userid at 1, device ids at 2..3, categories at 4..6, end time at 7, now
        // at 8 and limit at 9. Reordering the SQL text without moving these indices binds values
        // to the wrong columns.
        int _argIndex = 1;
        // A null userid is bound as NULL, and "userid = NULL" is never true in SQL, so the query
        // then returns nothing.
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
            _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        for (int _item_1 : categories) {
            _statement.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        _argIndex = 2 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 2 + _inputSize + _inputSize_1 + 1;
        _statement.bindLong(_argIndex, now);
        _argIndex = 2 + _inputSize + _inputSize_1 + 1 + 1;
        // The limit is the last placeholder. SQLite treats a negative LIMIT as no limit, and 0
        // returns an empty list.
        _statement.bindLong(_argIndex, limit);
        // Room's guard against running this blocking query while a suspending transaction is in
        // progress. It must stay before the query.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is missing from the result, so renaming a column in
            // alert_info breaks this query at run time rather than silently leaving a field unset.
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
            // The list is presized to the row count, which is at most the bound limit.
            final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Alert _item_2;
                _item_2 = new Alert();
                // Primitive fields are read without a null check, unlike the String fields, which
                // keep NULL as null.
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
                final long _tmpMImageExpireTime;
                _tmpMImageExpireTime = _cursor.getLong(_cursorIndexOfMImageExpireTime);
                _item_2.setMImageExpireTime(_tmpMImageExpireTime);
                final int _tmpMIsClicked;
                _tmpMIsClicked = _cursor.getInt(_cursorIndexOfMIsClicked);
                _item_2.setMIsClicked(_tmpMIsClicked);
                final int _tmpMIsDeleted;
                _tmpMIsDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
                _item_2.setMIsDeleted(_tmpMIsDeleted);
                final boolean _tmpMIsMy;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMIsMy);
                // ismy is stored as an integer, and any nonzero value reads as true.
                _tmpMIsMy = _tmp != 0;
                _item_2.setMIsMy(_tmpMIsMy);
                final int _tmpMDownloadTaskProgress;
                _tmpMDownloadTaskProgress = _cursor.getInt(_cursorIndexOfMDownloadTaskProgress);
                _item_2.setMDownloadTaskProgress(_tmpMDownloadTaskProgress);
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
                if (_cursor.isNull(_cursorIndexOfAlertId)) {
                    _tmpAlert_id = null;
                } else {
                    _tmpAlert_id = _cursor.getString(_cursorIndexOfAlertId);
                }
                _item_2.setAlert_id(_tmpAlert_id);
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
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
                _tmpThree_type_1 = _cursor.getInt(_cursorIndexOfThreeType1);
                _item_2.setThree_type_1(_tmpThree_type_1);
                final int _tmpThree_type_2;
                _tmpThree_type_2 = _cursor.getInt(_cursorIndexOfThreeType2);
                _item_2.setThree_type_2(_tmpThree_type_2);
                final int _tmpThree_type_3;
                _tmpThree_type_3 = _cursor.getInt(_cursorIndexOfThreeType3);
                _item_2.setThree_type_3(_tmpThree_type_3);
                final int _tmpThree_type_4;
                _tmpThree_type_4 = _cursor.getInt(_cursorIndexOfThreeType4);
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
    public List<Alert> selectByRawQuery(final SupportSQLiteQuery sql) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db,sql,false,null);
        try {
            List<Alert> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Alert item = cursorToAlert(cursor);
                items.add(item);
            }
            return items;
        } finally {
            cursor.close();
        }
    }


    /**
     * Counts undeleted, unexpired alerts for the given devices and user with time in the inclusive
     * range [startMillionSeconds, endMillionSeconds]. Categories 0 and 101 are excluded.
     */
    @Override
    public int getAllAlertCount(final String userid, final String[] did,
            final long startMillionSeconds, final long endMillionSeconds, final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT count(*) from alert_info where did in (");
        // A null did throws NullPointerException. An empty one makes "did in ()" false, so the
        // count is 0.
        final int _inputSize = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and userid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and category != 101 and category != 0 and time >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and time <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0");
        final String _sql = _stringBuilder.toString();
        // Here the device ids come first in the SQL, so the order is the reverse of the list
        // query. With 3 ids the ids take 1..3, userid 4, start 5, end 6 and now 7, for a total of
        // 7.
        final int _argCount = 1 + _inputSize + 1 + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : did) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // userid follows the device ids in this statement, unlike the list query where it is bound
        // first.
        _argIndex = 1 + _inputSize;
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
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) yields one row, but an empty cursor still gives 0 instead of failing.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Same filter and bind order as getAllAlertCount, restricted further to rows with clicked = 0.
     */
    @Override
    public int getAllUnreadAlertCount(final String userid, final String[] did,
            final long startMillionSeconds, final long endMillionSeconds, final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT count(*) from alert_info where did in (");
        final int _inputSize = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and userid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and category != 101 and category != 0 and time >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and time <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        // Only this clause differs from getAllAlertCount. The parameter layout is identical, so
        // both methods must be changed together.
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 and clicked = 0");
        final String _sql = _stringBuilder.toString();
        // With 2 device ids this gives 1 + 2 + 1 + 1 + 1 = 6 placeholders: ids at 1..2, userid 3,
        // start 4, end 5, now 6.
        final int _argCount = 1 + _inputSize + 1 + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : did) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        // A null userid binds NULL, which matches no row, so the count is 0.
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
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


  /**
   * Returns alerts of the given user and devices with time between startMillionSeconds and
   * endMillionSeconds inclusive, not expired at now, filtered by AI level, newest first. did and
   * aiRiskLevel must be non-null because their sizes are read directly. If either is empty, its IN
   * list is empty, which SQLite treats as false, so no rows come back.
   */
  @Override
  public List<Alert> selectAlertListByDevice(String userid, String[] did,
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



    @Override
    public void markAllAlertsClicked(final String userid) {
        // Room rejects a blocking call made from inside a suspending transaction, so this check
        // comes before any statement is taken.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearClickedByUser.acquire();
        int _argIndex = 1;
        // A null userid is bound as SQL NULL rather than skipped, so the single placeholder is
        // always filled.
        if (userid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userid);
        }
        // The argument is bound before the transaction opens. The update then commits only if
        // setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // If executeUpdateDelete throws, the transaction ends without being marked successful
            // and rolls back. The statement is still handed back to the pool.
            __db.endTransaction();
            __preparedStmtOfClearClickedByUser.release(_stmt);
        }
    }


    @Override
    public List<Alert> selectAlertListByDevice(String userid, String did, long startMillionSeconds, long endMillionSeconds, long now) {
        final String _sql = "SELECT * from alert_info where did = ? and userid = ? and category != 101 and category != 0 and time >= ? and time <= ? and (alarm_expire_time > ? or alarm_expire_time == 0) and deleted = 0 order by time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // Binding follows placeholder order in the SQL, which is did, userid, start, end, now.
        // This differs from the parameter order, so do not reorder the SQL without moving these
        // binds.
        int _argIndex = 1;
        // A null did or userid binds NULL. "= NULL" is never true in SQL, so either one being null
        // yields an empty list.
        if (did == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, did);
        }
        _argIndex = 2;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 5;
        _statement.bindLong(_argIndex, now);
        __db.assertNotSuspendingTransaction();
        // The query runs synchronously on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop. A column missing from
            // alert_info throws here rather than on a later row.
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
            // The list is sized to the row count, so an empty result allocates nothing extra.
            final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Alert _item;
                _item = new Alert();
                final int _tmpMCategory;
                _tmpMCategory = _cursor.getInt(_cursorIndexOfMCategory);
                _item.setMCategory(_tmpMCategory);
                final String _tmpMUid;
                // Text columns keep NULL as null instead of converting it to an empty string.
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
                final int _tmpMIsDeleted;
                _tmpMIsDeleted = _cursor.getInt(_cursorIndexOfMIsDeleted);
                _item.setMIsDeleted(_tmpMIsDeleted);
                final boolean _tmpMIsMy;
                final int _tmp;
                // ismy is stored as an integer. Any nonzero value reads as true.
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
            // Runs on both normal return and exception. The query object goes back to Room's pool
            // and must not be used after this.
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public void updateAlerts(Alert[] alerts) {
        // All alerts are updated in one transaction. If any row fails, the whole array is rolled
        // back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAlert.handleMultiple(alerts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


    @Override
    public void insertAlerts(Alert[] alerts) {
        // All alerts are inserted in one transaction. If any insert throws, none of the array is
        // kept.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAlert.insert(alerts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Takes no arguments, so the statement is executed as acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }


    @Override
    public void deleteBefore(long deadline) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        // deadline is the only placeholder in this shared statement.
        _stmt.bindLong(_argIndex, deadline);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteExpired.release(_stmt);
        }
    }


    // Distinct local dates having alerts; devices in the list only count alerts from the last 24 hours.
    @Override
    public Single<List<String>> getAlertDays(String[] w102List, long currentTime, long now) {
        // The SQL is built per call because the IN lists grow with w102List. The same array fills
        // both lists.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where  category != 101 and ((did in (");
        // The placeholder count is fixed here from the array length. The array must not change
        // size before binding below.
        final int _inputSize = w102List.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and ((");
        _stringBuilder.append("?");
        // Devices in the list contribute only alerts whose time lies less than 24*3600*1000 =
        // 86,400,000 ms before currentTime. Devices outside the list contribute alerts of any age.
        _stringBuilder.append(") - time < 24*3600*1000)) or did not in (");
        final int _inputSize_1 = w102List.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // The expiry rule matches selectAlertListByDeviceId. A value of 0 is kept, and anything
        // else must be later than now.
        _stringBuilder.append(") ) and (alarm_expire_time > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or alarm_expire_time == 0) order by time desc");
        final String _sql = _stringBuilder.toString();
        // For example, a two-entry list gives 2 + 1 + 2 + 1 = 6 arguments: the list at 1-2,
        // currentTime at 3, the list again at 4-5, and now at 6.
        final int _argCount = _inputSize + 1 + _inputSize_1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : w102List) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Index 1 + _inputSize is the single placeholder right after the first IN list.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, currentTime);
        // The second IN list starts right after currentTime.
        _argIndex = 1 + _inputSize + 1;
        for (String _item_1 : w102List) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // now takes the last placeholder, so its index equals _argCount.
        _argIndex = 1 + _inputSize + 1 + _inputSize_1;
        _statement.bindLong(_argIndex, now);
        // Arguments are bound when getAlertDays is called, not at subscription. Each subscription
        // runs the query with those same values.
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public void finalize() {
                // The query object is returned to the pool only when this Callable is finalized,
                // not after each call(). This allows the Single to be subscribed more than once.
                _statement.release();
            }

            @Override
            public List<String> call() throws Exception {
                // Runs on whatever scheduler the Single is subscribed on.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // Each row holds one local date string produced by SQLite's date() in
                        // YYYY-MM-DD form. A NULL result is passed through as null.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must stay bound for later
                    // subscriptions.
                    _cursor.close();
                }
            }
        });
    }


    /**
     * Pages a user's alerts for the given devices and categories with time between start and end
     * inclusive, skipping deleted and expired ones, newest first. All times are compared as the
     * same millisecond longs the table stores.
     */
    @Override
    public DataSource.Factory<Integer, Alert> selectAlertByCategoryAndDevice(final String userid,
            final String[] did, final long startMillionSeconds, final long endMillionSeconds,
            final int[] categories, final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * from alert_info where userid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and did in (");
        // Adds exactly did.length placeholders, and the binding loop below must fill the same
        // number. An empty array gives "in ()", which SQLite accepts and which matches no row. A
        // null array throws here on length.
        final int _inputSize = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and category in (");
        final int _inputSize_1 = categories.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(") and time >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and time <= ");
        _stringBuilder.append("?");
        // Expiry rule: an alarm_expire_time of 0 never expires. Any other value must be strictly
        // greater than now.
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
        final String _sql = _stringBuilder.toString();
        // one userid, the two array lists, start, end and the expiry bound
        final int _argCount = 4 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite parameter indexes start at 1. Each bind must land on the placeholder that the SQL
        // text above put at that position.
        int _argIndex = 1;
        // A null userid binds NULL, and "userid = NULL" is never true, so the query then returns
        // no rows.
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        // A null element binds NULL, which an IN list never matches. It still takes a slot, so the
        // count stays aligned.
        for (String _item : did) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Example: 2 dids and 3 categories give userid ?1, dids ?2-?3, categories ?4-?6, start ?7,
        // end ?8 and now ?9, matching an argument count of 4+2+3 = 9.
        _argIndex = 2 + _inputSize;
        for (int _item_1 : categories) {
            _statement.bindLong(_argIndex, _item_1);
            _argIndex ++;
        }
        _argIndex = 2 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = 3 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 4 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, now);
        // Every data source this factory creates, including the fresh one made after each
        // invalidation, reuses the single statement bound above.
        return new DataSource.Factory<Integer, Alert>() {
            @Override
            public LimitOffsetDataSource<Alert> create() {
                // Registers on alert_info, so any write to that table invalidates the pages and
                // the factory builds a new source.
                return new LimitOffsetDataSource<Alert>(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, true, "alert_info") {
                    @Override
                    public List<Alert> convertRows(Cursor cursor) {
                        // Columns are resolved by name once per page, not once per row. A column
                        // missing from the table makes this throw instead of reading the wrong
                        // index.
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
                        // getCount is used only to size the list.
                        final List<Alert> _result = new ArrayList<Alert>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final Alert _item;
                            _item = new Alert();
                            // Numeric columns are read directly. Text columns below are checked
                            // with isNull first, so a SQL NULL reaches the setter as null.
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
                            // ismy is stored as an integer, and any nonzero value reads as true.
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
                            if (cursor.isNull(_cursorIndexOfAlert_id)) {
                                _tmpAlert_id = null;
                            } else {
                                _tmpAlert_id = cursor.getString(_cursorIndexOfAlert_id);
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
                            _tmpPlay_time = cursor.getInt(_cursorIndexOfPlay_time);
                            _item.setPlay_time(_tmpPlay_time);
                            final int _tmpPushType;
                            _tmpPushType = cursor.getInt(_cursorIndexOfPushType);
                            _item.setPushType(_tmpPushType);
                            final int _tmpAlarm_expire_day;
                            _tmpAlarm_expire_day = cursor.getInt(_cursorIndexOfAlarm_expire_day);
                            _item.setAlarm_expire_day(_tmpAlarm_expire_day);
                            final long _tmpAlarm_expire_time;
                            _tmpAlarm_expire_time = cursor.getLong(_cursorIndexOfAlarm_expire_time);
                            _item.setAlarm_expire_time(_tmpAlarm_expire_time);
                            final String _tmpThree_type;
                            if (cursor.isNull(_cursorIndexOfThree_type)) {
                                _tmpThree_type = null;
                            } else {
                                _tmpThree_type = cursor.getString(_cursorIndexOfThree_type);
                            }
                            _item.setThree_type(_tmpThree_type);
                            final int _tmpThree_type_size;
                            _tmpThree_type_size = cursor.getInt(_cursorIndexOfThree_type_size);
                            _item.setThree_type_size(_tmpThree_type_size);
                            final int _tmpThree_type_1;
                            _tmpThree_type_1 = cursor.getInt(_cursorIndexOfThree_type_1);
                            _item.setThree_type_1(_tmpThree_type_1);
                            final int _tmpThree_type_2;
                            _tmpThree_type_2 = cursor.getInt(_cursorIndexOfThree_type_2);
                            _item.setThree_type_2(_tmpThree_type_2);
                            final int _tmpThree_type_3;
                            _tmpThree_type_3 = cursor.getInt(_cursorIndexOfThree_type_3);
                            _item.setThree_type_3(_tmpThree_type_3);
                            final int _tmpThree_type_4;
                            _tmpThree_type_4 = cursor.getInt(_cursorIndexOfThree_type_4);
                            _item.setThree_type_4(_tmpThree_type_4);
                            final String _tmpAlert_category;
                            if (cursor.isNull(_cursorIndexOfAlert_category)) {
                                _tmpAlert_category = null;
                            } else {
                                _tmpAlert_category = cursor.getString(_cursorIndexOfAlert_category);
                            }
                            _item.setAlert_category(_tmpAlert_category);
                            final int _tmpStatus;
                            _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                            _item.setStatus(_tmpStatus);
                            final int _tmpDuration;
                            _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                            _item.setDuration(_tmpDuration);
                            final long _tmpCall_start_time;
                            _tmpCall_start_time = cursor.getLong(_cursorIndexOfCall_start_time);
                            _item.setCall_start_time(_tmpCall_start_time);
                            final int _tmpPortion;
                            _tmpPortion = cursor.getInt(_cursorIndexOfPortion);
                            _item.setPortion(_tmpPortion);
                            final int _tmpEvent_source;
                            _tmpEvent_source = cursor.getInt(_cursorIndexOfEvent_source);
                            _item.setEvent_source(_tmpEvent_source);
                            final String _tmpEvent_desc;
                            if (cursor.isNull(_cursorIndexOfEvent_desc)) {
                                _tmpEvent_desc = null;
                            } else {
                                _tmpEvent_desc = cursor.getString(_cursorIndexOfEvent_desc);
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
     * Emits the distinct local days that have a live alert in the given categories. Alerts from
     * w102List devices count only within a day of currentTime, and alerts from did devices count
     * at any time. Unlike the paging query, this one has no userid or deleted filter.
     */
    @Override
    public Single<List<String>> getAlertDaysByCategory(final String[] did, final int[] categories,
            final String[] w102List, final long currentTime, final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // time is in milliseconds. Integer division by 1000 gives seconds for 'unixepoch', and
        // 'localtime' turns that into the device's local calendar day as YYYY-MM-DD text. Example:
        // time 90,061,000 ms becomes 90,061 s, one day and 3,661 s after the epoch. Distinct keeps
        // one entry per day however many alerts fall on it.
        _stringBuilder.append("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category in (");
        final int _inputSize = categories.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and ((did in (");
        final int _inputSize_1 = w102List.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(") and ((");
        _stringBuilder.append("?");
        // 24*3600*1000 is 86,400,000 ms, one day. Devices in w102List count only for alerts less
        // than a day before currentTime. A time later than currentTime gives a negative difference
        // and still passes. A device that is also in did matches the second branch with no day
        // limit.
        _stringBuilder.append(") - time < 24*3600*1000)) or did in (");
        final int _inputSize_2 = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
        _stringBuilder.append(")) and (alarm_expire_time > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or alarm_expire_time == 0) order by time desc");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize + 1 + _inputSize_1 + _inputSize_2 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Binding follows placeholder order in the SQL, not parameter order, so categories come
        // first even though did is the first parameter.
        int _argIndex = 1;
        for (int _item : categories) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize;
        for (String _item_1 : w102List) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex ++;
        }
        // Example: 2 categories, 1 w102 id and 3 dids bind categories to ?1-?2, w102 to ?3,
        // currentTime to ?4, dids to ?5-?7 and now to ?8, which is the 8 acquired.
        _argIndex = 1 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, currentTime);
        _argIndex = 2 + _inputSize + _inputSize_1;
        for (String _item_2 : did) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex ++;
        }
        _argIndex = 2 + _inputSize + _inputSize_1 + _inputSize_2;
        _statement.bindLong(_argIndex, now);
        // Nothing runs until subscription, and each subscription re-executes the same bound
        // statement.
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // date() of a NULL time is NULL, which is kept as a null entry rather than
                        // skipped.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    _cursor.close();
                }
            }

            // The statement goes back to Room's pool only when this Callable is collected. Until
            // then every subscription reuses the same bound query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }


    /**
     * Physically removes rows for the listed devices with time at or before deadline, whatever
     * their deleted flag. An empty did list deletes nothing, and null ids match nothing.
     */
    @Override
    public void deleteByDevicesBefore(final String[] did, final long deadline) {
        // Throws if called inside a suspending transaction, so run it on a plain thread that may
        // block.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from alert_info where did in (");
        final int _inputSize = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and time <= ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : did) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Example: 3 dids take ?1-?3, so the deadline binds to ?4.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, deadline);
        // The delete runs in a transaction. When it ends, Room refreshes its invalidation tracker,
        // so observers of alert_info such as the paged list reload. The deleted row count is
        // discarded.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


    /**
     * Same day list as getAlertDaysByCategory, but it takes every category except 101 and has no
     * category arguments to bind.
     */
    @Override
    public Single<List<String>> getAlertDaysByDevice(final String[] did, final String[] w102List,
            final long currentTime, final long now) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category != 101 and ((did in (");
        final int _inputSize = w102List.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and ((");
        _stringBuilder.append("?");
        _stringBuilder.append(") - time < 24*3600*1000)) or did in (");
        final int _inputSize_1 = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")) and (alarm_expire_time > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" or alarm_expire_time == 0) order by time desc");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize + 1 + _inputSize_1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : w102List) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Example: 2 w102 ids take ?1-?2, currentTime ?3, a single did ?4 and now ?5, for 2+1+1+1
        // = 5 arguments.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, currentTime);
        _argIndex = 2 + _inputSize;
        for (String _item_1 : did) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex ++;
        }
        _argIndex = 2 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, now);
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item_2;
                        if (_cursor.isNull(0)) {
                            _item_2 = null;
                        } else {
                            _item_2 = _cursor.getString(0);
                        }
                        _result.add(_item_2);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }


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
    __db.assertNotSuspendingTransaction();
    // Passing false keeps the cursor reading lazily from the __db instead of copying every row
    // into memory first. Passing null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
  public List<Alert> selectAlertListByDevice(final String userid, final String[] did, final long startMillionSeconds,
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


  // Binds device id, time and user id (in that order) to the shared statement and runs it in a transaction.
  @Override
  public void deleteByDeviceAtTime(final String userid, final String deviceId, final long time) {
    // This is the same suspending-transaction check as in the queries, done before the shared
    // statement is taken.
    __db.assertNotSuspendingTransaction();
    // Positions are fixed: 1 is the device id, 2 the time and 3 the user id. They must match the
    // placeholder order of this statement's SQL, which differs from this method's parameter order.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDidTimeUser.acquire();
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
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released last, after the transaction ends, and on failure too, so the shared statement is
      // always freed for the next caller.
      __preparedStmtOfDeleteByDidTimeUser.release(_stmt);
    }
  }


    @Override
    public long getLatestTimeByDevices(String[] did) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("select max(time) from alert_info where did in  (");
        int length = did.length;
        StringUtil.appendPlaceholders(stringBuilder, length);
        stringBuilder.append(")");
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), length);
        int argIndex = 1;
        for (String item : did) {
            if (item == null) {
                roomSQLiteQueryAcquire.bindNull(argIndex);
            } else {
                roomSQLiteQueryAcquire.bindString(argIndex, item);
            }
            argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // max() always yields a single row, even when no alert matches; in that case its value
            // is NULL. The 0L branch applies only to a cursor with no rows at all.
            return cursorQuery.moveToFirst() ? cursorQuery.getLong(0) : 0L;
        } finally {
            cursorQuery.close();
            // The cursor is closed before the query goes back to the pool. The query must not be
            // touched after release().
            roomSQLiteQueryAcquire.release();
        }
    }


    @Override
    public List<Alert> selectLastAlertByDevice(String userid, String did, int[] category, long time) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT * from alert_info where did = ");
        stringBuilder.append("?");
        stringBuilder.append(" and userid = ");
        stringBuilder.append("?");
        stringBuilder.append(" and category in (");
        int length = category.length;
        StringUtil.appendPlaceholders(stringBuilder, length);
        stringBuilder.append(") and (alarm_expire_time > ");
        stringBuilder.append("?");
        // alarm_expire_time == 0 keeps alerts with no expiry. Deleted rows are skipped, and LIMIT
        // 1 means the list holds at most the newest matching alert.
        stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc LIMIT 1");
        // Slots: did at 1, userid at 2, categories at 3 through length + 2, time at length + 3.
        // With 2 categories, time is bound at slot 5.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), length + 3);
        if (did == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, did);
        }
        if (userid == null) {
            roomSQLiteQueryAcquire.bindNull(2);
        } else {
            roomSQLiteQueryAcquire.bindString(2, userid);
        }
        int argIndex = 3;
        for (int item : category) {
            roomSQLiteQueryAcquire.bindLong(argIndex, item);
            argIndex++;
        }
        roomSQLiteQueryAcquire.bindLong(length + 3, time);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // Columns are found by name, so the column order from SELECT * does not matter. A
            // column missing from alert_info throws here, before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "category");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "did");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "subtype");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "file_type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "video_url");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "video02_urls");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "image_url");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "expire_time");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "clicked");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deleted");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ismy");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "download_progress");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "video_pwd");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "photo_pwd");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mid");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "alert_id");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "play_time");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "push_type");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "alarm_expire_day");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "alarm_expire_time");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type_size");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type_1");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type_2");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type_3");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "three_type_4");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "alert_category");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "duration");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "call_start_time");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "portion");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "event_source");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "event_desc");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ai_alert_level");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "incorrect_desc");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "no_risk");
            // The capacity hint is the row count, which LIMIT 1 keeps at 0 or 1.
            ArrayList<Alert> arrayList = new ArrayList<>(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Alert alert = new Alert();
                alert.setMCategory(cursorQuery.getInt(columnIndexOrThrow));
                // String columns are checked with isNull so they map to null. The numeric getters
                // are used without a NULL check.
                alert.setMUid(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                alert.setMDid(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                alert.setMTime(cursorQuery.getLong(columnIndexOrThrow4));
                alert.setMYiType(cursorQuery.getInt(columnIndexOrThrow5));
                alert.setMYiSubType(cursorQuery.getInt(columnIndexOrThrow6));
                alert.setFileType(cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7));
                alert.setMVideoUrl(cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8));
                alert.setMVideoUrl2(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                alert.setMImageUrl(cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                alert.setMImageExpireTime(cursorQuery.getLong(columnIndexOrThrow11));
                alert.setMIsClicked(cursorQuery.getInt(columnIndexOrThrow12));
                alert.setMIsDeleted(cursorQuery.getInt(columnIndexOrThrow13));
                // ismy is stored as an integer; any nonzero value reads as true.
                alert.setMIsMy(cursorQuery.getInt(columnIndexOrThrow14) != 0);
                alert.setMDownloadTaskProgress(cursorQuery.getInt(columnIndexOrThrow15));
                alert.setVideoPassword(cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16));
                alert.setPhotoPassword(cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17));
                alert.setMId(cursorQuery.isNull(columnIndexOrThrow18) ? null : cursorQuery.getString(columnIndexOrThrow18));
                alert.setAlert_id(cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19));
                alert.setMessage(cursorQuery.isNull(columnIndexOrThrow20) ? null : cursorQuery.getString(columnIndexOrThrow20));
                alert.setPlay_time(cursorQuery.getInt(columnIndexOrThrow21));
                alert.setPushType(cursorQuery.getInt(columnIndexOrThrow22));
                alert.setAlarm_expire_day(cursorQuery.getInt(columnIndexOrThrow23));
                alert.setAlarm_expire_time(cursorQuery.getLong(columnIndexOrThrow24));
                alert.setThree_type(cursorQuery.isNull(columnIndexOrThrow25) ? null : cursorQuery.getString(columnIndexOrThrow25));
                alert.setThree_type_size(cursorQuery.getInt(columnIndexOrThrow26));
                alert.setThree_type_1(cursorQuery.getInt(columnIndexOrThrow27));
                alert.setThree_type_2(cursorQuery.getInt(columnIndexOrThrow28));
                alert.setThree_type_3(cursorQuery.getInt(columnIndexOrThrow29));
                alert.setThree_type_4(cursorQuery.getInt(columnIndexOrThrow30));
                alert.setAlert_category(cursorQuery.isNull(columnIndexOrThrow31) ? null : cursorQuery.getString(columnIndexOrThrow31));
                alert.setStatus(cursorQuery.getInt(columnIndexOrThrow32));
                alert.setDuration(cursorQuery.getInt(columnIndexOrThrow33));
                alert.setCall_start_time(cursorQuery.getLong(columnIndexOrThrow34));
                alert.setPortion(cursorQuery.getInt(columnIndexOrThrow35));
                alert.setEvent_source(cursorQuery.getInt(columnIndexOrThrow36));
                alert.setEvent_desc(cursorQuery.isNull(columnIndexOrThrow37) ? null : cursorQuery.getString(columnIndexOrThrow37));
                alert.setAiAlertLevel(cursorQuery.isNull(columnIndexOrThrow38) ? null : cursorQuery.getString(columnIndexOrThrow38));
                alert.setIncorrectDesc(cursorQuery.isNull(columnIndexOrThrow39) ? null : cursorQuery.getString(columnIndexOrThrow39));
                alert.setNoRisk(cursorQuery.isNull(columnIndexOrThrow40) ? null : cursorQuery.getString(columnIndexOrThrow40));
                arrayList.add(alert);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }


    @Override
    public Single<List<String>> getAlertDaysByDeviceAndCategories(String[] did, int[] category, String[] w102List, long w102OnlyTimeout, long time) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        // time holds milliseconds, so it is divided by 1000 before 'unixepoch'. 'localtime' makes
        // the day strings follow the device's time zone, and distinct leaves one entry per day.
        stringBuilder.append("select  distinct(date(time/1000,'unixepoch','localtime')) from alert_info where category in (");
        int length = category.length;
        StringUtil.appendPlaceholders(stringBuilder, length);
        stringBuilder.append(") and ((did in (");
        int length2 = w102List.length;
        StringUtil.appendPlaceholders(stringBuilder, length2);
        stringBuilder.append(") and ((");
        stringBuilder.append("?");
        // A w102List device only counts for alerts whose time is less than one day (86,400,000 ms)
        // before the bound w102OnlyTimeout value. Devices in did have no such window.
        stringBuilder.append(") - time < 24*3600*1000)) or did in (");
        int length3 = did.length;
        StringUtil.appendPlaceholders(stringBuilder, length3);
        stringBuilder.append(")) and (alarm_expire_time > ");
        stringBuilder.append("?");
        stringBuilder.append(" or alarm_expire_time == 0) order by time desc");
        int i = length + 2 + length2;
        // Placeholder order is category, w102List, one time value, did, then time, so the count is
        // length + length2 + length3 + 2. With 2 categories, 1 w102List entry and 3 dids there are
        // 8 slots: categories at 1-2, w102List at 3, w102OnlyTimeout at 4, dids at 5-7, time at 8.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), i + length3);
        int argIndex = 1;
        for (int item : category) {
            roomSQLiteQueryAcquire.bindLong(argIndex, item);
            argIndex++;
        }
        int w102ArgIndex = length + 1;
        for (String item : w102List) {
            if (item == null) {
                roomSQLiteQueryAcquire.bindNull(w102ArgIndex);
            } else {
                roomSQLiteQueryAcquire.bindString(w102ArgIndex, item);
            }
            w102ArgIndex++;
        }
        // w102ArgIndex already points past the last w102List slot, so didArgIndex - 1 is the slot
        // for w102OnlyTimeout and didArgIndex is the first did slot.
        int didArgIndex = w102ArgIndex + 1;
        roomSQLiteQueryAcquire.bindLong(didArgIndex - 1, w102OnlyTimeout);
        for (String item : did) {
            if (item == null) {
                roomSQLiteQueryAcquire.bindNull(didArgIndex);
            } else {
                roomSQLiteQueryAcquire.bindString(didArgIndex, item);
            }
            didArgIndex++;
        }
        // This is the same final slot as i + length3. It must stay in step with the acquire size
        // above, or the last placeholder is left unbound.
        roomSQLiteQueryAcquire.bindLong(i + length3, time);
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public void finalize() {
                roomSQLiteQueryAcquire.release();
            }

            @Override
            public List<String> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(AlertDaoImpl.getDatabase(AlertDaoImpl.this), roomSQLiteQueryAcquire, false, null);
                try {
                    ArrayList<String> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(cursorQuery.isNull(0) ? null : cursorQuery.getString(0));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query must stay usable for later
                    // subscriptions.
                    cursorQuery.close();
                }
            }
        });
    }


    // Alerts of the W102 devices are limited to the last 24 hours; those of the other devices are not.
    @Override
    public DataSource.Factory<Integer, Alert> selectAlertByCategoryAndDevice(final String userid,
            final long currentTime, final String[] w102List, final String[] did, final long startMillionSeconds,
            final long endMillionSeconds, final int[] categories, final long now) {
        // The SQL text and the bind positions below must change together: placeholders are
        // numbered by their order in the text, so userid is 1, then the W102 ids, then
        // currentTime, then the did ids, then the categories, then start, end and now.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * from alert_info where userid = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and ((did in (");
        // A null array throws a NullPointerException here, so every array argument must be
        // non-null. An empty array yields "in ()", which SQLite accepts and which matches no row.
        final int _inputSize = w102List.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and ((");
        _stringBuilder.append("?");
        // The window is 24*3600*1000 = 86,400,000 ms, so currentTime and time must be in
        // milliseconds. An alert stamped after currentTime gives a negative difference and still
        // passes.
        _stringBuilder.append(") - time < 24*3600*1000)) or did in (");
        final int _inputSize_1 = did.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // The outer parentheses group the two device branches, so the category, time, expiry and
        // deleted filters apply to both. A did that is in both w102List and did matches through
        // the second branch and is not held to the 24-hour limit.
        _stringBuilder.append(")) and category in (");
        final int _inputSize_2 = categories.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
        // Both ends of the time range are inclusive.
        _stringBuilder.append(") and time >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and time <= ");
        _stringBuilder.append("?");
        // An alarm_expire_time of 0 means the alert never expires; any other value must be later
        // than now.
        _stringBuilder.append(" and (alarm_expire_time > ");
        _stringBuilder.append("?");
        // Rows come newest first, and each page is a LIMIT/OFFSET slice of this ordering.
        _stringBuilder.append(" or alarm_expire_time == 0) and deleted = 0 order by time desc");
        final String _sql = _stringBuilder.toString();
        // The 5 counts the single values userid, currentTime, start, end and now. For example, 2
        // W102 ids, 3 dids and 1 category give 11 arguments: currentTime at 4, dids at 5 to 7,
        // category at 8, start at 9, end at 10, now at 11.
        final int _argCount = 5 + _inputSize + _inputSize_1 + _inputSize_2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null userid is bound as NULL, and "userid = NULL" is never true in SQL, so the query
        // then returns no rows.
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        for (String _item : w102List) {
            // A null id is bound as NULL and can never match in an IN list. The other ids are
            // unaffected.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The index is set from the array sizes rather than taken from the loop counter, so each
        // position follows from the layout above alone.
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, currentTime);
        _argIndex = 3 + _inputSize;
        for (String _item_1 : did) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        _argIndex = 3 + _inputSize + _inputSize_1;
        for (int _item_2 : categories) {
            _statement.bindLong(_argIndex, _item_2);
            _argIndex++;
        }
        _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
        _statement.bindLong(_argIndex, startMillionSeconds);
        _argIndex = 4 + _inputSize + _inputSize_1 + _inputSize_2;
        _statement.bindLong(_argIndex, endMillionSeconds);
        _argIndex = 5 + _inputSize + _inputSize_1 + _inputSize_2;
        _statement.bindLong(_argIndex, now);
        // Every data source this factory creates reuses the same bound statement. currentTime and
        // now stay fixed at the values given to this call, so a refreshed page keeps the same
        // 24-hour window and expiry cutoff.
        return new DataSource.Factory<Integer, Alert>() {
            @Override
            public LimitOffsetDataSource<Alert> create() {
                // The source watches alert_info and is invalidated when that table changes; the
                // paging library then calls create() again for fresh data.
                return new LimitOffsetDataSource<Alert>(AlertDaoImpl.getDatabase(AlertDaoImpl.this), _statement, false, true, "alert_info") {
                    @Override
                    public List<Alert> convertRows(Cursor cursor) {
                        // Column positions are resolved by name once per page, not per row. A
                        // missing column throws instead of reading the wrong field.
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
                        // The list is sized to the page's row count, so it does not have to grow
                        // while filling.
                        final List<Alert> _result = new ArrayList<Alert>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final Alert _item;
                            _item = new Alert();
                            // Integer and long columns are read without a null check. On Android a
                            // NULL read this way comes back as 0.
                            _item.setMCategory(cursor.getInt(_cursorIndexOfMCategory));
                            final String _tmpMUid;
                            // String columns are checked for NULL first so that a missing value
                            // reaches the Alert as null.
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
                            _item.setMTime(cursor.getLong(_cursorIndexOfMTime));
                            _item.setMYiType(cursor.getInt(_cursorIndexOfMYiType));
                            _item.setMYiSubType(cursor.getInt(_cursorIndexOfMYiSubType));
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
                            _item.setMImageExpireTime(cursor.getLong(_cursorIndexOfMImageExpireTime));
                            _item.setMIsClicked(cursor.getInt(_cursorIndexOfMIsClicked));
                            _item.setMIsDeleted(cursor.getInt(_cursorIndexOfMIsDeleted));
                            final boolean _tmpMIsMy;
                            // Any nonzero value in ismy is read as true.
                            _tmpMIsMy = cursor.getInt(_cursorIndexOfMIsMy) != 0;
                            _item.setMIsMy(_tmpMIsMy);
                            _item.setMDownloadTaskProgress(cursor.getInt(_cursorIndexOfMDownloadTaskProgress));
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
                            if (cursor.isNull(_cursorIndexOfAlert_id)) {
                                _tmpAlert_id = null;
                            } else {
                                _tmpAlert_id = cursor.getString(_cursorIndexOfAlert_id);
                            }
                            _item.setAlert_id(_tmpAlert_id);
                            final String _tmpMessage;
                            if (cursor.isNull(_cursorIndexOfMessage)) {
                                _tmpMessage = null;
                            } else {
                                _tmpMessage = cursor.getString(_cursorIndexOfMessage);
                            }
                            _item.setMessage(_tmpMessage);
                            _item.setPlay_time(cursor.getInt(_cursorIndexOfPlay_time));
                            _item.setPushType(cursor.getInt(_cursorIndexOfPushType));
                            _item.setAlarm_expire_day(cursor.getInt(_cursorIndexOfAlarm_expire_day));
                            _item.setAlarm_expire_time(cursor.getLong(_cursorIndexOfAlarm_expire_time));
                            final String _tmpThree_type;
                            if (cursor.isNull(_cursorIndexOfThree_type)) {
                                _tmpThree_type = null;
                            } else {
                                _tmpThree_type = cursor.getString(_cursorIndexOfThree_type);
                            }
                            _item.setThree_type(_tmpThree_type);
                            _item.setThree_type_size(cursor.getInt(_cursorIndexOfThree_type_size));
                            _item.setThree_type_1(cursor.getInt(_cursorIndexOfThree_type_1));
                            _item.setThree_type_2(cursor.getInt(_cursorIndexOfThree_type_2));
                            _item.setThree_type_3(cursor.getInt(_cursorIndexOfThree_type_3));
                            _item.setThree_type_4(cursor.getInt(_cursorIndexOfThree_type_4));
                            final String _tmpAlert_category;
                            if (cursor.isNull(_cursorIndexOfAlert_category)) {
                                _tmpAlert_category = null;
                            } else {
                                _tmpAlert_category = cursor.getString(_cursorIndexOfAlert_category);
                            }
                            _item.setAlert_category(_tmpAlert_category);
                            _item.setStatus(cursor.getInt(_cursorIndexOfStatus));
                            _item.setDuration(cursor.getInt(_cursorIndexOfDuration));
                            _item.setCall_start_time(cursor.getLong(_cursorIndexOfCall_start_time));
                            _item.setPortion(cursor.getInt(_cursorIndexOfPortion));
                            _item.setEvent_source(cursor.getInt(_cursorIndexOfEvent_source));
                            final String _tmpEvent_desc;
                            if (cursor.isNull(_cursorIndexOfEvent_desc)) {
                                _tmpEvent_desc = null;
                            } else {
                                _tmpEvent_desc = cursor.getString(_cursorIndexOfEvent_desc);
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
                            // Rows are added in cursor order, which keeps the newest-first
                            // ordering of the query.
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }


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
