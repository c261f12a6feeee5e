/*
 * Stores and reads AIMagicTask records in the magic_info table through Room. The constructor
 * builds three prepared-statement adapters on the shared RoomDatabase, one each for insert, delete
 * and update, and the three write methods each run their adapter inside its own transaction. The
 * two read methods take a pooled RoomSQLiteQuery, bind the user id, walk a cursor and rebuild one
 * AIMagicTask per row through its setters. Every statement maps the same nine columns to the same
 * getters and setters, with the bvaInfo column carried by the RectJson property, so a column
 * change has to be made in all of them together. Delete and update find their row by timestamp.
 */
package com.dorvania.yicamera.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvolin.yiplayer.task.AIMagicTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AiMagicTaskDaoImpl implements MagicTaskDao {
    /**
     * The database every adapter and query runs on; its beginTransaction and endTransaction calls
     * bracket each write method.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<AIMagicTask> __insertionAdapterOfAIMagicTask;

    public final EntityDeletionOrUpdateAdapter<AIMagicTask> __deletionAdapterOfAIMagicTask;

    public final EntityDeletionOrUpdateAdapter<AIMagicTask> __updateAdapterOfAIMagicTask;

    public AiMagicTaskDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Placeholders 1 to 9 are bound in the column order of the INSERT; OR IGNORE turns an
        // insert that breaks a table constraint, such as a duplicate key, into a silent no-op, so
        // an existing row is kept unchanged.
        this.__insertionAdapterOfAIMagicTask = new EntityInsertionAdapter<AIMagicTask>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `magic_info` (`timestamp`,`filePath`,`userId`,`status`,`hasRead`,`finishTimestamp`,`resultFilePath`,`optimizeFlag`,`bvaInfo`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AIMagicTask value) {
                stmt.bindLong(1, value.getTimestamp());
                // Each nullable string goes through bindNull so a null getter result is stored as
                // SQL NULL; the numeric getters return primitives and are bound directly.
                if (value.getFilePath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFilePath());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getHasRead());
                stmt.bindLong(6, value.getFinishTimestamp());
                if (value.getResultFilePath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getResultFilePath());
                }
                stmt.bindLong(8, value.getOptimizeFlag());
                // The ninth slot fills the bvaInfo column from getRectJson; both read methods put
                // it back with setRectJson.
                if (value.getRectJson() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRectJson());
                }
            }
        };
        // Deletion matches on timestamp alone, so only that field of the passed task matters and
        // the other fields may differ from the stored row.
        this.__deletionAdapterOfAIMagicTask = new EntityDeletionOrUpdateAdapter<AIMagicTask>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `magic_info` WHERE `timestamp` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AIMagicTask value) {
                stmt.bindLong(1, value.getTimestamp());
            }
        };
        // OR ABORT makes a constraint violation cancel this statement and throw, which leaves
        // updateMagicTask before its transaction is marked successful.
        this.__updateAdapterOfAIMagicTask = new EntityDeletionOrUpdateAdapter<AIMagicTask>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `magic_info` SET `timestamp` = ?,`filePath` = ?,`userId` = ?,`status` = ?,`hasRead` = ?,`finishTimestamp` = ?,`resultFilePath` = ?,`optimizeFlag` = ?,`bvaInfo` = ? WHERE `timestamp` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AIMagicTask value) {
                stmt.bindLong(1, value.getTimestamp());
                if (value.getFilePath() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFilePath());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getHasRead());
                stmt.bindLong(6, value.getFinishTimestamp());
                if (value.getResultFilePath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getResultFilePath());
                }
                stmt.bindLong(8, value.getOptimizeFlag());
                if (value.getRectJson() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRectJson());
                }
                // The timestamp is bound twice, as the new value in slot 1 and as the WHERE key in
                // slot 10, so the row changed is the one whose timestamp equals the task's current
                // timestamp; if that field was altered in memory, a different row or none is
                // updated.
                stmt.bindLong(10, value.getTimestamp());
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a long, an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteMagicTask(final AIMagicTask aiMagicTask) {
        // Fails fast when called inside a suspending Room transaction, where this blocking path is
        // not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete statement for this task; a timestamp with no stored row changes
            // nothing and raises no error.
            __deletionAdapterOfAIMagicTask.handle(aiMagicTask);
            // Without this mark, endTransaction in the finally block rolls the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertMagicTask(final AIMagicTask aiMagicTask) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAIMagicTask.insert(aiMagicTask);
            // Same commit rule as deleteMagicTask: an exception from the insert skips this line
            // and endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateMagicTask(final AIMagicTask aiMagicTask) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Changes only the row whose timestamp matches the task; when none matches, nothing is
            // written and no error is raised.
            __updateAdapterOfAIMagicTask.handle(aiMagicTask);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AIMagicTask> getFinishedMagicTasks(final String userid) {
        // Returns the user's tasks whose status is 1 or 3, newest finishTimestamp first. SQLite
        // compares column names without regard to case, so userid here matches the userId column;
        // a null userid binds NULL, and because = never matches NULL the result is an empty list.
        final String _sql = "SELECT * from magic_info WHERE userid = ? and (status == 1 or status == 3) order by finishTimestamp desc ";
        // Takes a statement with one argument slot from Room's shared pool; release in the finally
        // block hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        __db.assertNotSuspendingTransaction();
        // false asks for the live cursor instead of an in-memory copy, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once before the loop; getColumnIndexOrThrow throws if
            // the result lacks a named column, for example bvaInfo.
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
            final int _cursorIndexOfFinishTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTimestamp");
            final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultFilePath");
            final int _cursorIndexOfOptimizeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizeFlag");
            final int _cursorIndexOfRectJson = CursorUtil.getColumnIndexOrThrow(_cursor, "bvaInfo");
            // Presized to the row count so adding the rows never grows the list.
            final List<AIMagicTask> _result = new ArrayList<AIMagicTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AIMagicTask _item;
                _item = new AIMagicTask();
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final String _tmpFilePath;
                // Text columns are tested with isNull so SQL NULL becomes a Java null explicitly;
                // the int and long columns are read directly, and a NULL there is read as 0.
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _item.setFilePath(_tmpFilePath);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpHasRead;
                _tmpHasRead = _cursor.getInt(_cursorIndexOfHasRead);
                _item.setHasRead(_tmpHasRead);
                final long _tmpFinishTimestamp;
                _tmpFinishTimestamp = _cursor.getLong(_cursorIndexOfFinishTimestamp);
                _item.setFinishTimestamp(_tmpFinishTimestamp);
                final String _tmpResultFilePath;
                if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
                    _tmpResultFilePath = null;
                } else {
                    _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
                }
                _item.setResultFilePath(_tmpResultFilePath);
                final int _tmpOptimizeFlag;
                _tmpOptimizeFlag = _cursor.getInt(_cursorIndexOfOptimizeFlag);
                _item.setOptimizeFlag(_tmpOptimizeFlag);
                final String _tmpRectJson;
                if (_cursor.isNull(_cursorIndexOfRectJson)) {
                    _tmpRectJson = null;
                } else {
                    _tmpRectJson = _cursor.getString(_cursorIndexOfRectJson);
                }
                _item.setRectJson(_tmpRectJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on return and on exception alike: closes the cursor and returns the statement
            // to the pool, after which _statement must not be used.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AIMagicTask> getMagicTasksByUser(final String userid) {
        // Same lookup as getFinishedMagicTasks without the status filter or an order by, so rows
        // come back in whatever order SQLite returns them; a null userid again yields an empty
        // list.
        final String _sql = "SELECT * from magic_info WHERE userid = ?";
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
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
            final int _cursorIndexOfFinishTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTimestamp");
            final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultFilePath");
            final int _cursorIndexOfOptimizeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizeFlag");
            final int _cursorIndexOfRectJson = CursorUtil.getColumnIndexOrThrow(_cursor, "bvaInfo");
            final List<AIMagicTask> _result = new ArrayList<AIMagicTask>(_cursor.getCount());
            // Same row mapping as getFinishedMagicTasks; a change to one column's handling there
            // has to be repeated here.
            while (_cursor.moveToNext()) {
                final AIMagicTask _item;
                _item = new AIMagicTask();
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                _item.setFilePath(_tmpFilePath);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpHasRead;
                _tmpHasRead = _cursor.getInt(_cursorIndexOfHasRead);
                _item.setHasRead(_tmpHasRead);
                final long _tmpFinishTimestamp;
                _tmpFinishTimestamp = _cursor.getLong(_cursorIndexOfFinishTimestamp);
                _item.setFinishTimestamp(_tmpFinishTimestamp);
                final String _tmpResultFilePath;
                if (_cursor.isNull(_cursorIndexOfResultFilePath)) {
                    _tmpResultFilePath = null;
                } else {
                    _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
                }
                _item.setResultFilePath(_tmpResultFilePath);
                final int _tmpOptimizeFlag;
                _tmpOptimizeFlag = _cursor.getInt(_cursorIndexOfOptimizeFlag);
                _item.setOptimizeFlag(_tmpOptimizeFlag);
                final String _tmpRectJson;
                if (_cursor.isNull(_cursorIndexOfRectJson)) {
                    _tmpRectJson = null;
                } else {
                    _tmpRectJson = _cursor.getString(_cursorIndexOfRectJson);
                }
                _item.setRectJson(_tmpRectJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes and releases exactly as getFinishedMagicTasks does, whether the loop finished
            // or threw.
            _cursor.close();
            _statement.release();
        }
    }
}
