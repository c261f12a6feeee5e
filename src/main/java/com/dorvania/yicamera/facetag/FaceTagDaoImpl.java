/*
 * Stores and loads FaceTag records in the SQLite table facetag through Room. The constructor
 * builds one insertion adapter, one delete-by-faceid adapter and two reusable delete statements.
 * Each write method runs inside a transaction that commits only if no exception escapes. Reads map
 * each row's nine columns by name onto a new FaceTag and keep SQL NULL as null for the string
 * fields. The list queries are deferred in an RxJava Single, while the lookup by id runs at once
 * on the calling thread.
 */
package com.dorvania.yicamera.facetag;

import android.database.Cursor;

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

public final class FaceTagDaoImpl implements FaceTagDao {

    /**
     * Every statement and query in this class runs against this database, and its transaction
     * calls bracket each write.
     */
    public final RoomDatabase database;

    /**
     * Built once and reused for every insert; it binds the nine fields in the column order of its
     * INSERT.
     */
    public final EntityInsertionAdapter<FaceTag> insertionAdapter;

    /**
     * Keys only on faceid: every other field of the FaceTag passed in is ignored when deleting.
     */
    public final EntityDeletionOrUpdateAdapter<FaceTag> deletionOrUpdateAdapter;

    /**
     * Reusable statement shared between calls; each acquire must be paired with a release, which
     * deleteFaceTagsByUid does in its finally block.
     */
    public final SharedSQLiteStatement deleteByUidStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public FaceTagDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<FaceTag>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite remove any existing row that conflicts on a unique or
                // primary key constraint and write this one in its place, so a colliding insert
                // does not fail.
                return "INSERT OR REPLACE INTO `facetag` (`faceurl`,`facealertswitch`,`facepwd`,`localPath`,`faceid`,`facename`,`uid`,`alertid`,`facetag`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FaceTag value) {
                if (value.faceurl == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.faceurl);
                }
                stmt.bindLong(2, value.facealertswitch);
                if (value.facepwd == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.facepwd);
                }
                if (value.localPath == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.localPath);
                }
                stmt.bindLong(5, value.faceid);
                if (value.facename == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.facename);
                }
                if (value.uid == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.uid);
                }
                if (value.alertid == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.alertid);
                }
                if (value.facetag == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.facetag);
                }
            }
        };
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<FaceTag>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `facetag` WHERE `faceid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FaceTag value) {
                // Binds the single WHERE placeholder; if no row has this faceid, nothing is
                // deleted.
                stmt.bindLong(1, value.faceid);
            }
        };
        this.deleteByUidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from facetag where uid=?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from facetag";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed, since every mapped field is read and written as a string or
     * an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final FaceTag faceTag) {
        // Room check that rejects calls made inside a suspending transaction, since this method
        // blocks its thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // setTransactionSuccessful is only reached if insert returns, so a thrown exception
            // makes endTransaction in the finally block roll the insert back.
            insertionAdapter.insert(faceTag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final FaceTag faceid) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the DELETE for this object's faceid; the affected-row count it returns is
            // discarded.
            deletionOrUpdateAdapter.handle(faceid);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteFaceTagsByUid(final String uid) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins and released in
        // finally even if the delete throws, so the shared statement is always returned for the
        // next call.
        final SupportSQLiteStatement _stmt = deleteByUidStatement.acquire();
        // A null uid is bound as SQL NULL, and uid=? then matches no row because a comparison with
        // NULL is never true, so nothing is deleted.
        if (uid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, uid);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUidStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Clears every row in one statement; the count from executeUpdateDelete is ignored.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Single<List<FaceTag>> getAllFaceTags() {
        final String _sql = "select * from facetag";
        // The statement is prepared now from the pool with zero arguments, but no query runs until
        // the Single is subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // call() runs again on each subscription, so every subscriber reads the table as it is at
        // that moment.
        return RxRoom.createSingle(new Callable<List<FaceTag>>() {
            @Override
            public List<FaceTag> call() throws Exception {
                // getColumnIndexOrThrow below throws right away if the result lacks one of the
                // expected columns, before any row is mapped.
                final Cursor _cursor = DBUtil.query(FaceTagDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfFaceurl = CursorUtil.getColumnIndexOrThrow(_cursor, "faceurl");
                    final int _cursorIndexOfFacealertswitch = CursorUtil.getColumnIndexOrThrow(_cursor, "facealertswitch");
                    final int _cursorIndexOfFacepwd = CursorUtil.getColumnIndexOrThrow(_cursor, "facepwd");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfFaceid = CursorUtil.getColumnIndexOrThrow(_cursor, "faceid");
                    final int _cursorIndexOfFacename = CursorUtil.getColumnIndexOrThrow(_cursor, "facename");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfAlertid = CursorUtil.getColumnIndexOrThrow(_cursor, "alertid");
                    final int _cursorIndexOfFacetag = CursorUtil.getColumnIndexOrThrow(_cursor, "facetag");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    final List<FaceTag> _result = new ArrayList<FaceTag>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FaceTag _item;
                        _item = new FaceTag();
                        // String columns are checked with isNull so that SQL NULL stays null on
                        // the FaceTag, while facealertswitch and faceid are read directly as
                        // numbers.
                        if (_cursor.isNull(_cursorIndexOfFaceurl)) {
                            _item.faceurl = null;
                        } else {
                            _item.faceurl = _cursor.getString(_cursorIndexOfFaceurl);
                        }
                        _item.facealertswitch = _cursor.getInt(_cursorIndexOfFacealertswitch);
                        if (_cursor.isNull(_cursorIndexOfFacepwd)) {
                            _item.facepwd = null;
                        } else {
                            _item.facepwd = _cursor.getString(_cursorIndexOfFacepwd);
                        }
                        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                            _item.localPath = null;
                        } else {
                            _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
                        }
                        _item.faceid = _cursor.getLong(_cursorIndexOfFaceid);
                        if (_cursor.isNull(_cursorIndexOfFacename)) {
                            _item.facename = null;
                        } else {
                            _item.facename = _cursor.getString(_cursorIndexOfFacename);
                        }
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _item.uid = null;
                        } else {
                            _item.uid = _cursor.getString(_cursorIndexOfUid);
                        }
                        if (_cursor.isNull(_cursorIndexOfAlertid)) {
                            _item.alertid = null;
                        } else {
                            _item.alertid = _cursor.getString(_cursorIndexOfAlertid);
                        }
                        if (_cursor.isNull(_cursorIndexOfFacetag)) {
                            _item.facetag = null;
                        } else {
                            _item.facetag = _cursor.getString(_cursorIndexOfFacetag);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<FaceTag>> getFaceTagsByUid(final String uid) {
        final String _sql = "select * from facetag where uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // uid is bound here at call time, so every later subscription reuses this value; a null
        // uid binds NULL and yields an empty list.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        return RxRoom.createSingle(new Callable<List<FaceTag>>() {
            @Override
            public List<FaceTag> call() throws Exception {
                // Same row mapping as getAllFaceTags, limited to rows whose uid equals the bound
                // argument.
                final Cursor _cursor = DBUtil.query(FaceTagDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfFaceurl = CursorUtil.getColumnIndexOrThrow(_cursor, "faceurl");
                    final int _cursorIndexOfFacealertswitch = CursorUtil.getColumnIndexOrThrow(_cursor, "facealertswitch");
                    final int _cursorIndexOfFacepwd = CursorUtil.getColumnIndexOrThrow(_cursor, "facepwd");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfFaceid = CursorUtil.getColumnIndexOrThrow(_cursor, "faceid");
                    final int _cursorIndexOfFacename = CursorUtil.getColumnIndexOrThrow(_cursor, "facename");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfAlertid = CursorUtil.getColumnIndexOrThrow(_cursor, "alertid");
                    final int _cursorIndexOfFacetag = CursorUtil.getColumnIndexOrThrow(_cursor, "facetag");
                    final List<FaceTag> _result = new ArrayList<FaceTag>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FaceTag _item;
                        _item = new FaceTag();
                        if (_cursor.isNull(_cursorIndexOfFaceurl)) {
                            _item.faceurl = null;
                        } else {
                            _item.faceurl = _cursor.getString(_cursorIndexOfFaceurl);
                        }
                        _item.facealertswitch = _cursor.getInt(_cursorIndexOfFacealertswitch);
                        if (_cursor.isNull(_cursorIndexOfFacepwd)) {
                            _item.facepwd = null;
                        } else {
                            _item.facepwd = _cursor.getString(_cursorIndexOfFacepwd);
                        }
                        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                            _item.localPath = null;
                        } else {
                            _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
                        }
                        _item.faceid = _cursor.getLong(_cursorIndexOfFaceid);
                        if (_cursor.isNull(_cursorIndexOfFacename)) {
                            _item.facename = null;
                        } else {
                            _item.facename = _cursor.getString(_cursorIndexOfFacename);
                        }
                        if (_cursor.isNull(_cursorIndexOfUid)) {
                            _item.uid = null;
                        } else {
                            _item.uid = _cursor.getString(_cursorIndexOfUid);
                        }
                        if (_cursor.isNull(_cursorIndexOfAlertid)) {
                            _item.alertid = null;
                        } else {
                            _item.alertid = _cursor.getString(_cursorIndexOfAlertid);
                        }
                        if (_cursor.isNull(_cursorIndexOfFacetag)) {
                            _item.facetag = null;
                        } else {
                            _item.facetag = _cursor.getString(_cursorIndexOfFacetag);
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
                _statement.release();
            }
        });
    }

    @Override
    public FaceTag getFaceTagById(final long id) {
        // limit 1 stops at the first matching row; the id is bound as a 64-bit integer.
        final String _sql = "select * from facetag where  faceid=? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Unlike the list queries, this runs at once and blocks the calling thread until the row
        // is read.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfFaceurl = CursorUtil.getColumnIndexOrThrow(_cursor, "faceurl");
            final int _cursorIndexOfFacealertswitch = CursorUtil.getColumnIndexOrThrow(_cursor, "facealertswitch");
            final int _cursorIndexOfFacepwd = CursorUtil.getColumnIndexOrThrow(_cursor, "facepwd");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfFaceid = CursorUtil.getColumnIndexOrThrow(_cursor, "faceid");
            final int _cursorIndexOfFacename = CursorUtil.getColumnIndexOrThrow(_cursor, "facename");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfAlertid = CursorUtil.getColumnIndexOrThrow(_cursor, "alertid");
            final int _cursorIndexOfFacetag = CursorUtil.getColumnIndexOrThrow(_cursor, "facetag");
            final FaceTag _result;
            // moveToFirst is false for an empty result, and null is then returned instead of an
            // empty FaceTag.
            if(_cursor.moveToFirst()) {
                _result = new FaceTag();
                if (_cursor.isNull(_cursorIndexOfFaceurl)) {
                    _result.faceurl = null;
                } else {
                    _result.faceurl = _cursor.getString(_cursorIndexOfFaceurl);
                }
                _result.facealertswitch = _cursor.getInt(_cursorIndexOfFacealertswitch);
                if (_cursor.isNull(_cursorIndexOfFacepwd)) {
                    _result.facepwd = null;
                } else {
                    _result.facepwd = _cursor.getString(_cursorIndexOfFacepwd);
                }
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _result.localPath = null;
                } else {
                    _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                _result.faceid = _cursor.getLong(_cursorIndexOfFaceid);
                if (_cursor.isNull(_cursorIndexOfFacename)) {
                    _result.facename = null;
                } else {
                    _result.facename = _cursor.getString(_cursorIndexOfFacename);
                }
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _result.uid = null;
                } else {
                    _result.uid = _cursor.getString(_cursorIndexOfUid);
                }
                if (_cursor.isNull(_cursorIndexOfAlertid)) {
                    _result.alertid = null;
                } else {
                    _result.alertid = _cursor.getString(_cursorIndexOfAlertid);
                }
                if (_cursor.isNull(_cursorIndexOfFacetag)) {
                    _result.facetag = null;
                } else {
                    _result.facetag = _cursor.getString(_cursorIndexOfFacetag);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled statement are released here because, unlike the
            // Single queries, nothing outlives this call.
            _cursor.close();
            _statement.release();
        }
    }
}
