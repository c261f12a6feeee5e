/*
 * Implements BabyInfoDao over the `baby_info` table of a Room database. The insert, delete and
 * update adapters and the shared delete statement are built once in the constructor and reused by
 * every call. Each write method runs in its own transaction, which commits only if
 * setTransactionSuccessful is reached and otherwise rolls back. The read methods bind their
 * argument when they are called, but run the SQL only when the returned Single is subscribed,
 * copying each row column by column into a new BabyInfo. Their pooled query objects are released
 * when the Callable that holds them is finalized.
 */
package com.syvolin.obtevel;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BabyInfoDaoImpl implements BabyInfoDao {
  /**
   * Database shared by every adapter and query; each write method opens and ends its own
   * transaction on it.
   */
  public final RoomDatabase __db;

  /**
   * Binds BabyInfo getters to placeholders 1 to 6 in the same order as the column list in its SQL,
   * so reordering columns means renumbering the binds.
   */
  public final EntityInsertionAdapter<BabyInfo> __insertionAdapterOfBabyInfo;

  /**
   * Matches only the `id` column against getBabyId(); every other field of the passed object is
   * ignored.
   */
  public final EntityDeletionOrUpdateAdapter<BabyInfo> __deletionAdapterOfBabyInfo;

  /**
   * Rewrites all six columns of the row whose `id` equals getBabyId().
   */
  public final EntityDeletionOrUpdateAdapter<BabyInfo> __updateAdapterOfBabyInfo;

  /**
   * Reusable statement for deleteById; every acquire must be paired with a release so the
   * statement can be handed out again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public BabyInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBabyInfo = new EntityInsertionAdapter<BabyInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that clashes on a key or unique constraint is replaced instead of the
        // insert failing.
        return "INSERT OR REPLACE INTO `baby_info` (`headpath`,`name`,`gender`,`birthtime`,`id`,`userid`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BabyInfo value) {
        // Nullable strings go through bindNull, because bindString rejects a null argument.
        if (value.getAvatarPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAvatarPath());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickName());
        }
        // Primitive getters cannot return null, so these are bound with no null check.
        stmt.bindLong(3, value.getGender());
        stmt.bindLong(4, value.getBirthDay());
        stmt.bindLong(5, value.getBabyId());
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
      }
    };
    this.__deletionAdapterOfBabyInfo = new EntityDeletionOrUpdateAdapter<BabyInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `baby_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BabyInfo value) {
        stmt.bindLong(1, value.getBabyId());
      }
    };
    this.__updateAdapterOfBabyInfo = new EntityDeletionOrUpdateAdapter<BabyInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation aborts the statement and throws instead of replacing
        // anything. The seventh placeholder selects the row.
        return "UPDATE OR ABORT `baby_info` SET `headpath` = ?,`name` = ?,`gender` = ?,`birthtime` = ?,`id` = ?,`userid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BabyInfo value) {
        if (value.getAvatarPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAvatarPath());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickName());
        }
        stmt.bindLong(3, value.getGender());
        stmt.bindLong(4, value.getBirthDay());
        stmt.bindLong(5, value.getBabyId());
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        // Feeds WHERE `id` = ?; it is the same getBabyId() as placeholder 5, so the id column is
        // written back unchanged.
        stmt.bindLong(7, value.getBabyId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from baby_info where id = ?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final BabyInfo babyInfo) {
    // Fails fast if the calling thread is inside a suspending transaction, which this blocking
    // method must not enter.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBabyInfo.insert(babyInfo);
      // Marks the transaction for commit; if insert throws this is skipped and endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, ending the transaction even when the insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BabyInfo babyInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A BabyInfo whose id matches no row deletes nothing and raises no error.
      __deletionAdapterOfBabyInfo.handle(babyInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BabyInfo babyInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id the table is left unchanged; no row is inserted.
      __updateAdapterOfBabyInfo.handle(babyInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts; the finally block below must release
    // the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds SQL NULL, and `id = NULL` is never true, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // The affected-row count this returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the next deleteById can reuse the shared statement.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Single<BabyInfo> queryById(final long id) {
    final String _sql = "select * from baby_info where id = ?";
    // Pooled query object sized for one argument; it goes back to the pool only through release()
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound at call time, so the id is fixed even if the Single is subscribed much later.
    _statement.bindLong(_argIndex, id);
    // createSingle defers call() until subscription, and each subscription runs the query again.
    return RxRoom.createSingle(new Callable<BabyInfo>() {
      @Override
      public BabyInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in the table does not matter; a missing
          // column throws.
          final int _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "headpath");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birthtime");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final BabyInfo _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new BabyInfo();
            if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
              _result.setAvatarPath(null);
            } else {
              _result.setAvatarPath(_cursor.getString(_cursorIndexOfAvatarPath));
            }
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _result.setNickName(null);
            } else {
              _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
            }
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            _result.setGender(_tmpGender);
            final long _tmpBirthDay;
            _tmpBirthDay = _cursor.getLong(_cursorIndexOfBirthDay);
            _result.setBirthDay(_tmpBirthDay);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            _result.setBabyId(_tmpBabyId);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _result.setUserId(null);
            } else {
              _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            }
          } else {
            _result = null;
          }
          // No matching row is reported as an EmptyResultSetException in the Single's error
          // channel, since a Single cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed on every path, including the exception above.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query object to the pool when the Callable is garbage collected, not after
        // each run, so repeated subscriptions keep the bound argument.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<BabyInfo>> queryByUserId(final String userId) {
    final String _sql = "select * from baby_info where userid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds SQL NULL, which matches no row, so the result is an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<List<BabyInfo>>() {
      @Override
      public List<BabyInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "headpath");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birthtime");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          // Presized to the row count. No rows gives an empty list rather than an error, unlike
          // queryById.
          final List<BabyInfo> _result = new ArrayList<BabyInfo>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final BabyInfo _item;
            _item = new BabyInfo();
            if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
              _item.setAvatarPath(null);
            } else {
              _item.setAvatarPath(_cursor.getString(_cursorIndexOfAvatarPath));
            }
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _item.setNickName(null);
            } else {
              _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
            }
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            _item.setGender(_tmpGender);
            final long _tmpBirthDay;
            _tmpBirthDay = _cursor.getLong(_cursorIndexOfBirthDay);
            _item.setBirthDay(_tmpBirthDay);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            _item.setBabyId(_tmpBabyId);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.setUserId(null);
            } else {
              _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Same deferred release as in queryById.
        _statement.release();
      }
    });
  }
}
