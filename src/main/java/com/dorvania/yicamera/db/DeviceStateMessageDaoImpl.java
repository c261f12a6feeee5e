/*
 * Implements DeviceStateMessageDao against a RoomDatabase. Each read binds its arguments into a
 * pooled RoomSQLiteQuery and runs it through DBUtil.query. It then maps the cursor and, in
 * finally, closes the cursor and releases the query. Writes go through two objects built once in
 * the constructor, an EntityInsertionAdapter for inserts and a SharedSQLiteStatement for marking
 * messages read, and each write runs in a Room transaction that commits only if
 * setTransactionSuccessful is reached. Every method first asserts that it is not running inside a
 * suspending transaction.
 */
package com.dorvania.yicamera.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvania.yicamera.bean.DeviceStateMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceStateMessageDaoImpl implements DeviceStateMessageDao {
  // Database that all statements run against; its schema must hold device_state_message with the
  // columns named below.
  public final RoomDatabase __db;

  // Takes its INSERT statement from createQuery and fills the statement through bind for each
  // entity in a list.
  public final EntityInsertionAdapter<DeviceStateMessage> __insertionAdapterOfDeviceStateMessage;

  // One compiled update statement reused across calls; each acquire must be paired with a release
  // so the next caller can take it.
  public final SharedSQLiteStatement __preparedStmtOfMarkAllAsRead;

  public DeviceStateMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceStateMessage = new EntityInsertionAdapter<DeviceStateMessage>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips any row that clashes with an existing key or unique constraint, without
        // an error. Re-inserting a message already stored therefore leaves the stored copy,
        // including its read value, unchanged.
        return "INSERT OR IGNORE INTO `device_state_message` (`mid`,`type`,`sub_type`,`time`,`message`,`uid`,`device_name`,`userid`,`read`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceStateMessage value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        stmt.bindLong(2, value.type);
        stmt.bindLong(3, value.subType);
        stmt.bindLong(4, value.time);
        if (value.message == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.message);
        }
        if (value.uid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.uid);
        }
        if (value.deviceName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.deviceName);
        }
        if (value.userId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.userId);
        }
        stmt.bindLong(9, value.read);
      }
    };
    this.__preparedStmtOfMarkAllAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update device_state_message SET read = 1 WHERE userid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMessages(final List<DeviceStateMessage> deviceStateMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceStateMessage.insert(deviceStateMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAllAsRead(final String userid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement taken here is released in finally, after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllAsRead.acquire();
    int _argIndex = 1;
    // A null userid binds NULL, and userid = NULL is never true in SQL, so no row is updated; the
    // reads below behave the same way and return nothing for a null userid.
    if (userid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userid);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows that executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllAsRead.release(_stmt);
    }
  }

  @Override
  public List<DeviceStateMessage> getMessagesInRange(final String userid, final long from,
      final long to, final int type, final int sub_type) {
    final String _sql = "SELECT * from device_state_message where userid = ? and time >= ? and time <= ? and type = ? and sub_type = ? order by time desc";
    // Takes a pooled query sized for five arguments. The release in finally returns it to the
    // pool, so it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    // from and to are both inclusive. For example, from 100 and to 200 keep rows with time 100 and
    // time 200.
    _argIndex = 2;
    _statement.bindLong(_argIndex, from);
    _argIndex = 3;
    _statement.bindLong(_argIndex, to);
    _argIndex = 4;
    _statement.bindLong(_argIndex, type);
    _argIndex = 5;
    _statement.bindLong(_argIndex, sub_type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, and finally still closes the cursor.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // Sized to the row count; rows arrive newest first because of the ORDER BY.
      final List<DeviceStateMessage> _result = new ArrayList<DeviceStateMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceStateMessage _item;
        _item = new DeviceStateMessage();
        // String fields check isNull so that SQL NULL becomes a Java null; int and long fields use
        // getInt and getLong directly, which return 0 for NULL.
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.messageId = null;
        } else {
          _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.uid = null;
        } else {
          _item.uid = _cursor.getString(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.read = _cursor.getInt(_cursorIndexOfRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getLatestMessageTime(final String userid) {
    final String _sql = "select max(time) from device_state_message where userid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // max over no rows still returns one row holding NULL, so moveToFirst succeeds and getLong
      // gives 0. A user with no messages therefore gets 0, the same result as a newest message
      // stored at time 0.
      if(_cursor.moveToFirst()) {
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

  @Override
  public int countUnread(final String userid, final int type, final int sub_type) {
    // count(*) always returns exactly one row. For example, three rows with read 0 and one with
    // read 1, all for the same userid, type and sub_type, give 3.
    final String _sql = "SELECT count(*) from device_state_message where userid = ? and type = ? and sub_type = ? and read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, sub_type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  @Override
  public List<DeviceStateMessage> getLatestMessage(final String userid) {
    // LIMIT 1 after time desc keeps the newest message. If several share the top time, the query
    // does not fix which of them comes back.
    final String _sql = "SELECT * from device_state_message where userid = ? order by time desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // The list holds zero or one element.
      final List<DeviceStateMessage> _result = new ArrayList<DeviceStateMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceStateMessage _item;
        _item = new DeviceStateMessage();
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.messageId = null;
        } else {
          _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.uid = null;
        } else {
          _item.uid = _cursor.getString(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.read = _cursor.getInt(_cursorIndexOfRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this DAO relies on no TypeConverter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
