package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvania.yicamera.alert.KanhuInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * KanhuDao over the kanhu_info table, in the form Room generates.
 */
@SuppressWarnings("unchecked")
public final class KanhuDaoImpl implements KanhuDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<KanhuInfo> __insertionAdapterOfKanhuInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfMarkAllKanhuInfosRead;

  public final SharedSQLiteStatement __preparedStmtOfMarkKanhuInfoReadByUid;

  public KanhuDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKanhuInfo = new EntityInsertionAdapter<KanhuInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `kanhu_info` (`mid`,`user_id`,`uid`,`type`,`sub_type`,`event_time`,`event_title`,`event_body`,`expire_at`,`readState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KanhuInfo value) {
        bindString(stmt, 1, value.mId);
        bindString(stmt, 2, value.user_id);
        bindString(stmt, 3, value.uid);
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.sub_type);
        stmt.bindLong(6, value.event_time);
        bindString(stmt, 7, value.event_title);
        bindString(stmt, 8, value.event_body);
        stmt.bindLong(9, value.expire_at);
        stmt.bindLong(10, value.readState);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from kanhu_info";
      }
    };
    this.__preparedStmtOfMarkAllKanhuInfosRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update kanhu_info SET readState = 1";
      }
    };
    this.__preparedStmtOfMarkKanhuInfoReadByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update kanhu_info SET readState = 1 WHERE uid = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertKanhuInfos(final KanhuInfo... infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKanhuInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    run(__preparedStmtOfDeleteAll, null);
  }

  @Override
  public void markAllKanhuInfosRead() {
    run(__preparedStmtOfMarkAllKanhuInfosRead, null);
  }

  @Override
  public void markKanhuInfoReadByUid(final String uid) {
    run(__preparedStmtOfMarkKanhuInfoReadByUid, uid);
  }

  private void run(SharedSQLiteStatement shared, String arg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = shared.acquire();
    if (shared == __preparedStmtOfMarkKanhuInfoReadByUid) {
      bindString(_stmt, 1, arg);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  @Override
  public long latestKanhuEventTime() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select max(event_time) from kanhu_info ", 0);
    return queryLong(_statement);
  }

  @Override
  public int countUnreadKanhuInfos(final String[] uids) {
    StringBuilder _sql = StringUtil.newStringBuilder();
    _sql.append("SELECT count(*) from kanhu_info where uid in (");
    StringUtil.appendPlaceholders(_sql, uids.length);
    _sql.append(") and readState = 0");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), uids.length);
    bindAll(_statement, 1, uids);
    return (int) queryLong(_statement);
  }

  @Override
  public int countUnreadKanhuInfoByUid(final String uid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) from kanhu_info where uid = ? and readState = 0 LIMIT 1", 1);
    bindAll(_statement, 1, new String[] {uid});
    return (int) queryLong(_statement);
  }

  @Override
  public List<KanhuInfo> selectKanhuInfosByUidAndSubType(final String[] uids, final String[] sub_types) {
    StringBuilder _sql = StringUtil.newStringBuilder();
    _sql.append("SELECT * from kanhu_info where uid in (");
    StringUtil.appendPlaceholders(_sql, uids.length);
    _sql.append(") and sub_type in (");
    StringUtil.appendPlaceholders(_sql, sub_types.length);
    _sql.append(") order by event_time desc");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), uids.length + sub_types.length);
    bindAll(_statement, 1, uids);
    bindAll(_statement, 1 + uids.length, sub_types);
    return queryList(_statement);
  }

  @Override
  public List<KanhuInfo> selectKanhuInfosByMid(final String mid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from kanhu_info where mid = ?", 1);
    bindAll(_statement, 1, new String[] {mid});
    return queryList(_statement);
  }

  private static void bindAll(RoomSQLiteQuery statement, int start, String[] values) {
    int _argIndex = start;
    for (String _item : values) {
      if (_item == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
  }

  private long queryLong(RoomSQLiteQuery statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  private List<KanhuInfo> queryList(RoomSQLiteQuery statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_time");
      final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "event_title");
      final int _cursorIndexOfEventBody = CursorUtil.getColumnIndexOrThrow(_cursor, "event_body");
      final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_at");
      final int _cursorIndexOfReadState = CursorUtil.getColumnIndexOrThrow(_cursor, "readState");
      final List<KanhuInfo> _result = new ArrayList<KanhuInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KanhuInfo _item = new KanhuInfo();
        _item.mId = _cursor.getString(_cursorIndexOfMId);
        _item.user_id = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
        _item.uid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.sub_type = _cursor.getInt(_cursorIndexOfSubType);
        _item.event_time = _cursor.getLong(_cursorIndexOfEventTime);
        _item.event_title = _cursor.isNull(_cursorIndexOfEventTitle) ? null : _cursor.getString(_cursorIndexOfEventTitle);
        _item.event_body = _cursor.isNull(_cursorIndexOfEventBody) ? null : _cursor.getString(_cursorIndexOfEventBody);
        _item.expire_at = _cursor.getLong(_cursorIndexOfExpireAt);
        _item.readState = _cursor.getInt(_cursorIndexOfReadState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }
}
