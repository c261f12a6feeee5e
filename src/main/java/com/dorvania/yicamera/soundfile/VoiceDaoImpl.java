package com.dorvania.yicamera.soundfile;

import android.database.Cursor;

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

/**
 * Room's implementation of VoiceDao over the _voice table, as AppDataBase_Impl creates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceDaoImpl implements VoiceDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Voice> __insertionAdapterOfVoice;

  public final EntityDeletionOrUpdateAdapter<Voice> __deletionAdapterOfVoice;

  public final EntityDeletionOrUpdateAdapter<Voice> __updateAdapterOfVoice;

  public VoiceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoice = new EntityInsertionAdapter<Voice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `_voice` (`id`,`name`,`length`,`url`,`userid`,`path`,`createTime`,`description`,`fileSize`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Voice value) {
        bindVoice(stmt, value);
      }
    };
    this.__deletionAdapterOfVoice = new EntityDeletionOrUpdateAdapter<Voice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `_voice` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Voice value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVoice = new EntityDeletionOrUpdateAdapter<Voice>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `_voice` SET `id` = ?,`name` = ?,`length` = ?,`url` = ?,`userid` = ?,`path` = ?,`createTime` = ?,`description` = ?,`fileSize` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Voice value) {
        bindVoice(stmt, value);
        stmt.bindLong(10, value.getId());
      }
    };
  }

  /**
   * Binds the nine columns in table order, indexes 1 to 9.
   */
  private static void bindVoice(SupportSQLiteStatement stmt, Voice value) {
    stmt.bindLong(1, value.getId());
    stmt.bindString(2, value.getName());
    stmt.bindLong(3, value.getLength());
    stmt.bindString(4, value.getUrl());
    stmt.bindString(5, value.getUserid());
    stmt.bindString(6, value.getPath());
    stmt.bindLong(7, value.getCreateTime());
    if (value.getDescription() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getDescription());
    }
    stmt.bindLong(9, value.getFileSize());
  }

  @Override
  public void insertVoice(final Voice voice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoice.insert(voice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVoice(final Voice voice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVoice.handle(voice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVoice(final Voice voice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVoice.handle(voice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Voice>> getVoicesByUser(final String arg0) {
    final String _sql = "select * from _voice where userid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (arg0 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, arg0);
    }
    return RxRoom.createSingle(new Callable<List<Voice>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Voice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final List<Voice> _result = new ArrayList<Voice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Voice _item = new Voice();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setLength(_cursor.getInt(_cursorIndexOfLength));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setUserid(_cursor.getString(_cursorIndexOfUserid));
            _item.setPath(_cursor.getString(_cursorIndexOfPath));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.setDescription(null);
            } else {
              _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            }
            _item.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
