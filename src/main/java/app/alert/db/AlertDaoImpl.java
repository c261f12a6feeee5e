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
}
