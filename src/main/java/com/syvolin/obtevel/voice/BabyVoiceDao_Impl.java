/*
 * Maps BabyVoice objects to and from the baby_voice table through Room. The constructor builds
 * three statement adapters, one for insert-or-replace, one for delete by id and one for update by
 * id. insertVoice, deleteVoice and updateVoice each run one adapter inside their own transaction.
 * The two reads bind their argument into a pooled RoomSQLiteQuery and wrap the cursor walk in an
 * RxJava Single, so the SQL runs only when the Single is subscribed. Column names differ from
 * property names: length holds playDuration, url holds fileUrl, path holds localPath and
 * createTime holds modifiedTime.
 */
package com.syvolin.obtevel.voice;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BabyVoiceDao_Impl implements VoiceDao {
  // Every write opens its transaction on this database, and both reads query through it.
  public final RoomDatabase __db;

  // Because the SQL is INSERT OR REPLACE, inserting a voice whose id is already stored overwrites
  // that row instead of failing.
  public final EntityInsertionAdapter<BabyVoice> __insertionAdapterOfBabyVoice;

  // Only the id is bound, so the other fields of the object passed to deleteVoice play no part in
  // which row is removed.
  public final EntityDeletionOrUpdateAdapter<BabyVoice> __deletionAdapterOfBabyVoice;

  // The id is bound twice, once as the new id value and once at position 8 in the WHERE clause. A
  // constraint conflict aborts the statement because the SQL uses OR ABORT.
  public final EntityDeletionOrUpdateAdapter<BabyVoice> __updateAdapterOfBabyVoice;

  public BabyVoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBabyVoice = new EntityInsertionAdapter<BabyVoice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `baby_voice` (`id`,`name`,`length`,`url`,`userid`,`path`,`createTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BabyVoice value) {
        // The bind positions 1 to 7 must follow the column list in createQuery, so reordering one
        // means reordering the other.
        stmt.bindLong(1, value.getId());
        // bindString is only given non-null values, and a missing name is stored as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // playDuration is written to the column named length.
        stmt.bindLong(3, value.getPlayDuration());
        if (value.getFileUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileUrl());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserid());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        // modifiedTime is written to the column named createTime.
        stmt.bindLong(7, value.getModifiedTime());
      }
    };
    this.__deletionAdapterOfBabyVoice = new EntityDeletionOrUpdateAdapter<BabyVoice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `baby_voice` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BabyVoice value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBabyVoice = new EntityDeletionOrUpdateAdapter<BabyVoice>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `baby_voice` SET `id` = ?,`name` = ?,`length` = ?,`url` = ?,`userid` = ?,`path` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BabyVoice value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getPlayDuration());
        if (value.getFileUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileUrl());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserid());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        stmt.bindLong(7, value.getModifiedTime());
        // Position 8 is the WHERE id, which decides which existing row receives the seven values
        // above.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public void insertVoice(final BabyVoice v) {
    // This is Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBabyVoice.insert(v);
      // If insert throws, this line is skipped and endTransaction in the finally block rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVoice(final BabyVoice v) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no stored row has this id, the DELETE changes nothing and raises no error.
      __deletionAdapterOfBabyVoice.handle(v);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVoice(final BabyVoice v) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no stored row has this id, nothing is updated and no error is raised.
      __updateAdapterOfBabyVoice.handle(v);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<BabyVoice> getVoiceById(final long id) {
    final String _sql = "select * from baby_voice where id=?";
    // Takes a statement with one argument slot from Room's shared query pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // createSingle defers the query, so call runs on each subscription and not when this method
    // returns.
    return RxRoom.createSingle(new Callable<BabyVoice>() {
      @Override
      public void finalize() {
        // The statement goes back to the pool only when the callable is garbage collected, not
        // after each call, so repeated subscriptions can reuse it.
        _statement.release();
      }

      @Override
      public BabyVoice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // If the table lacks one of these columns, getColumnIndexOrThrow throws instead of
          // returning an index that would read the wrong slot.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPlayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final BabyVoice _result;
          // Only the first row is read, and any further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new BabyVoice();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final int _tmpPlayDuration;
            // The length column is written with bindLong but read back as an int.
            _tmpPlayDuration = _cursor.getInt(_cursorIndexOfPlayDuration);
            _result.setPlayDuration(_tmpPlayDuration);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            _result.setFileUrl(_tmpFileUrl);
            final String _tmpUserid;
            if (_cursor.isNull(_cursorIndexOfUserid)) {
              _tmpUserid = null;
            } else {
              _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            }
            _result.setUserid(_tmpUserid);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.setLocalPath(_tmpLocalPath);
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            _result.setModifiedTime(_tmpModifiedTime);
          } else {
            _result = null;
          }
          // With no matching row, the Single fails with EmptyResultSetException, because an RxJava
          // Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a column throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<BabyVoice>> listVoicesByUser(final String userId) {
    final String _sql = "select * from baby_voice where userid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and since userid = NULL is never true in SQL, a null user always
    // yields an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<List<BabyVoice>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<BabyVoice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPlayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          // No matching rows gives an empty list rather than an error, unlike getVoiceById.
          final List<BabyVoice> _result = new ArrayList<BabyVoice>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, and the loop
          // does not run when there are none.
          while(_cursor.moveToNext()) {
            final BabyVoice _item;
            _item = new BabyVoice();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpPlayDuration;
            _tmpPlayDuration = _cursor.getInt(_cursorIndexOfPlayDuration);
            _item.setPlayDuration(_tmpPlayDuration);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            _item.setFileUrl(_tmpFileUrl);
            final String _tmpUserid;
            if (_cursor.isNull(_cursorIndexOfUserid)) {
              _tmpUserid = null;
            } else {
              _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            }
            _item.setUserid(_tmpUserid);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocalPath(_tmpLocalPath);
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            _item.setModifiedTime(_tmpModifiedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // No type converters are needed because every column maps to a long, an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
