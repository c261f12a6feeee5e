/*
 * Implements FaceFeatureDao over the facefeature table using Room's runtime helpers. The
 * constructor builds one insertion adapter and three reusable delete statements, all bound to the
 * same RoomDatabase. Each write method acquires its statement, binds its arguments, runs it inside
 * a transaction and hands the statement back. Reads copy every row column by column into a
 * FaceFeature and set featureId after construction. findAll and findByUid return a Single that
 * runs its query when subscribed, while the two md5 lookups query at once on the calling thread
 * and return the first match or null.
 */
package com.dorvania.yicamera.facetag;

import android.database.Cursor;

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

/**
 * Every member goes through __db, and the statement holders below are created once in the
 * constructor and reused for the life of the object.
 */
public final class FaceFeatureDaoImpl implements FaceFeatureDao {
  /**
   * The database that every adapter, statement and query here is bound to; the transactions that
   * wrap each write are begun and ended on it.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the upsert used by insert; the parameter positions in bind must follow the
   * column list in its createQuery.
   */
  public final EntityInsertionAdapter<FaceFeature> __insertionAdapterOfFaceFeature;

  /**
   * Each SharedSQLiteStatement hands out its cached compiled statement when that is free and a
   * fresh one when it is in use, so the release in each delete method's finally block is what lets
   * later calls reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserIdAndFaceId;

  public FaceFeatureDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaceFeature = new EntityInsertionAdapter<FaceFeature>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a featureId of 0 into NULL, so for a rowid primary key a new row gets
        // a key generated by SQLite (featureId 0 → NULL → next rowid); a nonzero id that already
        // exists makes OR REPLACE drop the old row and write this one.
        return "INSERT OR REPLACE INTO `facefeature` (`featureid`,`uid`,`faceid`,`faceFeatureMd5`,`faceFeatureName`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Positions 1 to 6 match the six columns above in order; each nullable String goes through
      // bindNull because bindString does not accept null.
      @Override
      public void bind(SupportSQLiteStatement stmt, FaceFeature value) {
        stmt.bindLong(1, value.featureId);
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uid);
        }
        stmt.bindLong(3, value.faceId);
        if (value.faceFeatureMd5 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.faceFeatureMd5);
        }
        if (value.faceFeatureName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.faceFeatureName);
        }
        if (value.userId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userId);
        }
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // When userId is null the argument is bound as NULL, and since userId = NULL is never true
        // in SQL, no row is deleted.
        final String _query = "delete from facefeature where userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from facefeature";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserIdAndFaceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold: with userId "u1" and faceId 7 only that user's rows for face
        // 7 go, and u1's other faces stay.
        final String _query = "delete from facefeature where userId=? and faceid = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the adapter inside its own transaction, and setTransactionSuccessful is reached only if
   * the insert returns, so an exception leaves endTransaction to roll back.
   * assertNotSuspendingTransaction makes Room reject this blocking path when called inside a
   * suspending transaction.
   */
  @Override
  public void insert(final FaceFeature feature) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFaceFeature.insert(feature);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The argument is bound before beginTransaction, and the release sits in finally after
   * endTransaction, so the statement returns to its holder even when the delete throws.
   */
  @Override
  public void deleteByUserId(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  /**
   * Same acquire, execute and release pattern with nothing to bind; on an empty table
   * executeUpdateDelete affects zero rows and the transaction still commits.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * faceId is bound as a plain long with no null case; a null userId matches nothing, as described
   * for the statement.
   */
  @Override
  public void deleteByUserIdAndFaceId(final String userId, final long faceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserIdAndFaceId.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    _stmt.bindLong(2, faceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserIdAndFaceId.release(_stmt);
    }
  }

  /**
   * The query is acquired now but runs each time the Single is subscribed, on whatever scheduler
   * the subscriber chooses; an empty table yields an empty list rather than an error.
   */
  @Override
  public Single<List<FaceFeature>> findAll() {
    final String _sql = "select * from facefeature";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<FaceFeature>>() {
      @Override
      public List<FaceFeature> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is absent, so a table missing any of these
          // six columns fails the Single on subscription instead of yielding partly filled
          // objects.
          final int _cursorIndexOfFeatureid = CursorUtil.getColumnIndexOrThrow(_cursor, "featureid");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFaceid = CursorUtil.getColumnIndexOrThrow(_cursor, "faceid");
          final int _cursorIndexOfFaceFeatureMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "faceFeatureMd5");
          final int _cursorIndexOfFaceFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "faceFeatureName");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // getCount presizes the list to the exact number of rows.
          final List<FaceFeature> _result = new ArrayList<FaceFeature>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FaceFeature _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final long _tmpFaceId;
            _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceid);
            final String _tmpFaceFeatureMd5;
            if (_cursor.isNull(_cursorIndexOfFaceFeatureMd5)) {
              _tmpFaceFeatureMd5 = null;
            } else {
              _tmpFaceFeatureMd5 = _cursor.getString(_cursorIndexOfFaceFeatureMd5);
            }
            final String _tmpFaceFeatureName;
            if (_cursor.isNull(_cursorIndexOfFaceFeatureName)) {
              _tmpFaceFeatureName = null;
            } else {
              _tmpFaceFeatureName = _cursor.getString(_cursorIndexOfFaceFeatureName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            // The FaceFeature constructor takes no key, so the stored featureid is copied in on
            // the next line; without it results would not carry their row's id.
            _item = new FaceFeature(_tmpUid,_tmpFaceId,_tmpFaceFeatureMd5,_tmpFaceFeatureName,_tmpUserId);
            _item.featureId = _cursor.getLong(_cursorIndexOfFeatureid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only when this callable is finalized, so it stays bound and is
      // reused by every subscription to the same Single.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * uid is bound when findByUid is called, not when the Single is subscribed; a null uid matches
   * no row, since uid = NULL is never true, and gives an empty list.
   */
  @Override
  public Single<List<FaceFeature>> findByUid(final String uid) {
    final String _sql = "select * from facefeature where uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return RxRoom.createSingle(new Callable<List<FaceFeature>>() {
      @Override
      public List<FaceFeature> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFeatureid = CursorUtil.getColumnIndexOrThrow(_cursor, "featureid");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFaceid = CursorUtil.getColumnIndexOrThrow(_cursor, "faceid");
          final int _cursorIndexOfFaceFeatureMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "faceFeatureMd5");
          final int _cursorIndexOfFaceFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "faceFeatureName");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final List<FaceFeature> _result = new ArrayList<FaceFeature>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FaceFeature _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final long _tmpFaceId;
            _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceid);
            final String _tmpFaceFeatureMd5;
            if (_cursor.isNull(_cursorIndexOfFaceFeatureMd5)) {
              _tmpFaceFeatureMd5 = null;
            } else {
              _tmpFaceFeatureMd5 = _cursor.getString(_cursorIndexOfFaceFeatureMd5);
            }
            final String _tmpFaceFeatureName;
            if (_cursor.isNull(_cursorIndexOfFaceFeatureName)) {
              _tmpFaceFeatureName = null;
            } else {
              _tmpFaceFeatureName = _cursor.getString(_cursorIndexOfFaceFeatureName);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item = new FaceFeature(_tmpUid,_tmpFaceId,_tmpFaceFeatureMd5,_tmpFaceFeatureName,_tmpUserId);
            _item.featureId = _cursor.getLong(_cursorIndexOfFeatureid);
            _result.add(_item);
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

  /**
   * Queries at once on the calling thread. limit 1 without order by means that when several rows
   * share md5 and face id, whichever row SQLite returns first is used; null comes back when
   * nothing matches or md5 is null.
   */
  @Override
  public FaceFeature findByMd5AndFaceId(final String md5, final long faceId) {
    final String _sql = "select * from facefeature where faceFeatureMd5=? and faceid=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, faceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFeatureid = CursorUtil.getColumnIndexOrThrow(_cursor, "featureid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFaceid = CursorUtil.getColumnIndexOrThrow(_cursor, "faceid");
      final int _cursorIndexOfFaceFeatureMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "faceFeatureMd5");
      final int _cursorIndexOfFaceFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "faceFeatureName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final FaceFeature _result;
      // moveToFirst returns false on an empty result, which becomes a null return instead of an
      // exception.
      if(_cursor.moveToFirst()) {
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final long _tmpFaceId;
        _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceid);
        final String _tmpFaceFeatureMd5;
        if (_cursor.isNull(_cursorIndexOfFaceFeatureMd5)) {
          _tmpFaceFeatureMd5 = null;
        } else {
          _tmpFaceFeatureMd5 = _cursor.getString(_cursorIndexOfFaceFeatureMd5);
        }
        final String _tmpFaceFeatureName;
        if (_cursor.isNull(_cursorIndexOfFaceFeatureName)) {
          _tmpFaceFeatureName = null;
        } else {
          _tmpFaceFeatureName = _cursor.getString(_cursorIndexOfFaceFeatureName);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result = new FaceFeature(_tmpUid,_tmpFaceId,_tmpFaceFeatureMd5,_tmpFaceFeatureName,_tmpUserId);
        _result.featureId = _cursor.getLong(_cursorIndexOfFeatureid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query in finally gives the statement back
      // even if mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same single-row lookup as findByMd5AndFaceId but on md5 alone, so a hash stored under several
   * face ids returns just one of those rows.
   */
  @Override
  public FaceFeature findByMd5(final String md5) {
    final String _sql = "select * from facefeature where faceFeatureMd5=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFeatureid = CursorUtil.getColumnIndexOrThrow(_cursor, "featureid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFaceid = CursorUtil.getColumnIndexOrThrow(_cursor, "faceid");
      final int _cursorIndexOfFaceFeatureMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "faceFeatureMd5");
      final int _cursorIndexOfFaceFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "faceFeatureName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final FaceFeature _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final long _tmpFaceId;
        _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceid);
        final String _tmpFaceFeatureMd5;
        if (_cursor.isNull(_cursorIndexOfFaceFeatureMd5)) {
          _tmpFaceFeatureMd5 = null;
        } else {
          _tmpFaceFeatureMd5 = _cursor.getString(_cursorIndexOfFaceFeatureMd5);
        }
        final String _tmpFaceFeatureName;
        if (_cursor.isNull(_cursorIndexOfFaceFeatureName)) {
          _tmpFaceFeatureName = null;
        } else {
          _tmpFaceFeatureName = _cursor.getString(_cursorIndexOfFaceFeatureName);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result = new FaceFeature(_tmpUid,_tmpFaceId,_tmpFaceFeatureMd5,_tmpFaceFeatureName,_tmpUserId);
        _result.featureId = _cursor.getLong(_cursorIndexOfFeatureid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every column maps to long or String, which SQLite stores directly, so no TypeConverter classes
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
