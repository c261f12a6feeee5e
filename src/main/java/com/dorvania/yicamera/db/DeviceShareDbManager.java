/*
 * Keeps invitation records of type InvitationInfoInvitee in the SQLite table invitation_message
 * inside device_share.db. One lazily created manager holds a single DeviceShareDbHelper, which
 * init builds from the first Context it gets. Every read and write method opens a database from
 * that helper and closes it before returning. Writes turn each record into ContentValues through
 * toContentValues, and getAllInvitations maps rows back field by field, so both must stay in step
 * with the column names in InvitationMessageColumns. init must run before any other call, because
 * dbHelper stays null until then.
 */
package com.dorvania.yicamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareDbManager {
    public final static String TAG = "DeviceShareDbManager";

    /**
     * Shared instance handed out by getInstance; it is created on the first request and reused by
     * later calls.
     */
    public static DeviceShareDbManager instance;
    /**
     * Set once by init; a non-null value is how init knows it has already run.
     */
    public Context context;
    /**
     * Opens device_share.db for every method below; it is null until init runs, so a call made
     * before init fails with a NullPointerException.
     */
    public DeviceShareDbHelper dbHelper;

    public DeviceShareDbManager() {
    }

    public static DeviceShareDbManager getInstance() {
        if (instance == null) {
            instance = new DeviceShareDbManager();
        }
        return instance;
    }

    /**
     * Only the first call takes effect: once context is set, later calls with another Context are
     * ignored and the same helper stays in use.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            dbHelper = new DeviceShareDbHelper(this.context);
        }
    }

    /**
     * Writes one record and closes the database; unlike insertInvitations it has no try block, so
     * a database error reaches the caller.
     */
    public void insertInvitation(InvitationInfoInvitee info) {
        AntsLog.d(TAG, "insertOrUpdateDevice: " + info);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insertWithOnConflict(InvitationMessageColumns.TABLE_NAME, null, toContentValues(info), SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * Writes the whole list in one transaction. If any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row of the batch; the exception is printed and
     * not rethrown. Null or empty input returns before the database is opened.
     */
    public void insertInvitations(List<InvitationInfoInvitee> infos) {
        AntsLog.d(TAG, "insertOrUpdateDevice: " + infos);
        if (infos == null || infos.isEmpty()) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (InvitationInfoInvitee temp : infos) {
                db.insertWithOnConflict(InvitationMessageColumns.TABLE_NAME, null, toContentValues(temp), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    // endTransaction has to run before close; it commits only if
                    // setTransactionSuccessful was reached, otherwise it rolls the batch back.
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    AntsLog.e(TAG, "db error " + e.toString());
                }
            }
        }
    }

    /**
     * Maps each field to the column that getAllInvitations reads back. _id is left out, so SQLite
     * assigns it through AUTOINCREMENT.
     */
    public final ContentValues toContentValues(InvitationInfoInvitee info) {
        ContentValues values = new ContentValues();
        values.put(InvitationMessageColumns.COLUMN_ID, info.id);
        values.put(InvitationMessageColumns.COLUMN_UID, info.uid);
        values.put(InvitationMessageColumns.COLUMN_TYPE, info.type);
        values.put(InvitationMessageColumns.COLUMN_STATE, info.state);
        values.put(InvitationMessageColumns.COLUMN_SHARE_TOKEN, info.shareToken);
        values.put(InvitationMessageColumns.COLUMN_SHARE_BY, info.shareBy);
        values.put(InvitationMessageColumns.COLUMN_SHARE_TO, info.shareTo);
        // expiresIn is widened to long for storage; getAllInvitations reads it back with getInt.
        values.put(InvitationMessageColumns.COLUMN_EXPIRE_IN, (long) info.expiresIn);
        values.put(InvitationMessageColumns.COLUMN_CREATED_TIME, info.createdTime);
        values.put(InvitationMessageColumns.COLUMN_UPDATED_TIME, info.updatedTime);
        values.put(InvitationMessageColumns.COLUMN_USER_ID, info.userId);
        values.put(InvitationMessageColumns.COLUMN_NICKNAME, info.nickName);
        values.put(InvitationMessageColumns.COLUMN_IMG, info.img);
        values.put(InvitationMessageColumns.COLUMN_READ, info.read);
        return values;
    }

    /**
     * Returns every stored invitation, or an empty list when the query yields no cursor or a
     * closed one. On any exception the error is logged and the rows mapped so far are returned, so
     * a caller cannot tell a failure from a short table.
     */
    public List<InvitationInfoInvitee> getAllInvitations() {
        AntsLog.d(TAG, "getAllInvitationMsg");
        List<InvitationInfoInvitee> infoList = new ArrayList<>();
        SQLiteDatabase sqliteDB = null;
        Cursor cursor = null;
        try {
            sqliteDB = dbHelper.getReadableDatabase();
            // The id column has TEXT affinity (VARCHAR), so rows sort as text, not as numbers: ids
            // 9, 10 and 100 come back as 10, 100, 9.
            String sql = "select * from " + InvitationMessageColumns.TABLE_NAME
                    + " ORDER BY " + InvitationMessageColumns.COLUMN_ID + " ASC";
            cursor = sqliteDB.rawQuery(sql, null);

            if (cursor == null) {
                return infoList;
            }

            if (cursor.isClosed()) {
                return infoList;
            }

            // The loop also checks that the database and the cursor are still open, so if either
            // closes during the read it stops and keeps the rows already added.
            while (sqliteDB.isOpen() && !cursor.isClosed() && cursor.moveToNext()) {
                // The row id is read but not kept
                cursor.getLong(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_ROW_ID));
                String id = cursor.getString(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_ID));
                String uid = cursor.getString(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_UID));
                int type = cursor.getInt(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_TYPE));
                int state = cursor.getInt(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_STATE));
                String shareToken = cursor.getString(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_SHARE_TOKEN));
                String shareBy = cursor.getString(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_SHARE_BY));
                String shareTo = cursor.getString(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_SHARE_TO));
                int expiresIn = cursor.getInt(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_EXPIRE_IN));
                long createdTime = cursor.getLong(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_CREATED_TIME));
                long updatedTime = cursor.getLong(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_UPDATED_TIME));
                String userId = cursor.getString(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_USER_ID));
                String nickName = cursor.getString(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_NICKNAME));
                String img = cursor.getString(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_IMG));
                int read = cursor.getInt(cursor.getColumnIndex(InvitationMessageColumns.COLUMN_READ));

                InvitationInfoInvitee info = new InvitationInfoInvitee();
                info.id = id;
                info.uid = uid;
                info.type = type;
                info.state = state;
                info.shareToken = shareToken;
                info.shareBy = shareBy;
                info.shareTo = shareTo;
                info.expiresIn = expiresIn;
                info.createdTime = createdTime;
                info.updatedTime = updatedTime;
                info.userId = userId;
                info.nickName = nickName;
                info.img = img;
                info.read = read;
                infoList.add(info);
            }
        } catch (Exception e) {
            AntsLog.e(TAG, "get invitation db failed " + e.toString());
        } finally {
            try {
                // The cursor is closed before the database it reads from.
                if (cursor != null) {
                    cursor.close();
                }
                if (sqliteDB != null) {
                    sqliteDB.close();
                }
            } catch (Exception e) {
                AntsLog.e(TAG, "db error " + e.toString());
            }
        }
        return infoList;
    }

    /**
     * Null or empty input clears the table through deleteAllInvitations. Otherwise the delete and
     * all the inserts share one transaction, so the table ends up holding either the old rows or
     * the full new list. Only SQLiteCantOpenDatabaseException is caught; any other exception still
     * rolls the transaction back in finally and then reaches the caller.
     */
    public void replaceAllInvitations(List<InvitationInfoInvitee> newInfos) {
        if (newInfos == null || newInfos.isEmpty()) {
            deleteAllInvitations();
        } else {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                db.delete(InvitationMessageColumns.TABLE_NAME, null, null);
                for (int i = 0; i < newInfos.size(); i++) {
                    db.insert(InvitationMessageColumns.TABLE_NAME, null, toContentValues(newInfos.get(i)));
                }
                db.setTransactionSuccessful();
            } catch (SQLiteCantOpenDatabaseException e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            }
        }
    }

    /**
     * A null or empty id deletes every row, which is how deleteAllInvitations works. Any other id
     * removes all rows whose id column matches, so repeated copies of one id are removed together.
     * Errors are logged and not passed on.
     */
    public final void deleteMessage(String id) {
        AntsLog.d(TAG, "deleteMessage: " + id);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            if (TextUtils.isEmpty(id)) {
                db.delete(InvitationMessageColumns.TABLE_NAME, null, null);
            } else {
                // The id is bound as an argument rather than joined into the SQL, so quotes inside
                // it need no escaping.
                db.delete(InvitationMessageColumns.TABLE_NAME, "id=?", new String[]{id});
            }
        } catch (Exception e) {
            AntsLog.e(TAG, "delete share message error " + e.toString());
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Behaves exactly like deleteMessage: an empty or null messageId clears the whole table.
     */
    public void deleteMessageById(String messageId) {
        deleteMessage(messageId);
    }

    public void deleteAllInvitations() {
        deleteMessage(null);
    }


    /**
     * Sets the column named by field to value on every row with the given id. field goes into the
     * SQL unchecked as a column name, so it must be one of the InvitationMessageColumns names. In
     * an INTEGER column such as state, SQLite stores a numeric string like "2" as the integer 2.
     * String.valueOf turns a null id into the text "null", which matches only rows whose id is
     * that text.
     */
    public final void updateMessageField(String id, String field, String value) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(field, value);
        db.update(InvitationMessageColumns.TABLE_NAME, values, InvitationMessageColumns.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Errors are printed and not passed on. A null state is written as SQL NULL.
     */
    public void updateMessageState(String id, Integer state) {
        AntsLog.d(TAG, "updateMessageAccept");
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(InvitationMessageColumns.COLUMN_STATE, state);
            db.update(InvitationMessageColumns.TABLE_NAME, values, InvitationMessageColumns.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same update as updateMessageState, but on the read column and without a try block,
     * so errors reach the caller.
     */
    public void updateMessageRead(String id, Integer read) {
        AntsLog.d(TAG, "updateMessageRead");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(InvitationMessageColumns.COLUMN_READ, read);
        db.update(InvitationMessageColumns.TABLE_NAME, values, InvitationMessageColumns.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Column names shared by the CREATE statement, toContentValues and getAllInvitations. Renaming
     * one here changes all three, but an existing database keeps the old column until a DB_VERSION
     * change drops and recreates the table.
     */
    public final class InvitationMessageColumns {
        public static final String TABLE_NAME = "invitation_message";
        /**
         * _id is the AUTOINCREMENT key; id is a separate text column with no unique constraint.
         */
        public static final String COLUMN_ROW_ID = "_id";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_STATE = "state";
        public static final String COLUMN_SHARE_TOKEN = "share_token";
        public static final String COLUMN_SHARE_BY = "share_by";
        public static final String COLUMN_SHARE_TO = "share_to";
        public static final String COLUMN_EXPIRE_IN = "expire_in";
        public static final String COLUMN_CREATED_TIME = "created_time";
        public static final String COLUMN_UPDATED_TIME = "updated_time";
        public static final String COLUMN_USER_ID = "userid";
        public static final String COLUMN_NICKNAME = "nickname";
        public static final String COLUMN_IMG = "img";
        public static final String COLUMN_READ = "read";
    }

    /**
     * Creates the table on first open. On a version change in either direction it drops and
     * recreates the table, which discards all stored invitations.
     */
    public class DeviceShareDbHelper extends SQLiteOpenHelper {

        /**
         * Changing this value triggers onUpgrade or onDowngrade on existing installs. For example,
         * a file at version 3 opened with 4 has invitation_message dropped and recreated empty.
         */
        public static final int DB_VERSION = 4;
        public static final String DB_NAME = "device_share.db";
        public static final String TAG = "DeviceShareDbHelper";
        /**
         * SQLite does not enforce VARCHAR or NVARCHAR lengths, so the sizes here do not cap the
         * stored values.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE "+
                InvitationMessageColumns.TABLE_NAME+"("+
                InvitationMessageColumns.COLUMN_ROW_ID+" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "+
                InvitationMessageColumns.COLUMN_ID+" VARCHAR(30), "+
                InvitationMessageColumns.COLUMN_UID+" VARCHAR(20) , "+
                InvitationMessageColumns.COLUMN_TYPE+" INTEGER, "+
                InvitationMessageColumns.COLUMN_STATE+" INTEGER, "+
                InvitationMessageColumns.COLUMN_SHARE_TOKEN+" VARCHAR(300), "+
                InvitationMessageColumns.COLUMN_SHARE_BY+" VARCHAR(30), "+
                InvitationMessageColumns.COLUMN_SHARE_TO+" VARCHAR(30), "+
                InvitationMessageColumns.COLUMN_EXPIRE_IN+" INTEGER, "+
                InvitationMessageColumns.COLUMN_CREATED_TIME+" INTEGER, "+
                InvitationMessageColumns.COLUMN_UPDATED_TIME+" INTEGER, "+
                InvitationMessageColumns.COLUMN_USER_ID+" VARCHAR(30) NULL, "+
                InvitationMessageColumns.COLUMN_NICKNAME+" NVARCHAR(30) NULL, "+
                InvitationMessageColumns.COLUMN_IMG+" VARCHAR(300) NULL, "+
                InvitationMessageColumns.COLUMN_READ+" INTEGER "+
                ");";
        public static final String DROP_TABLE_SQL = "drop table if exists " + InvitationMessageColumns.TABLE_NAME + ";";

        public DeviceShareDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
                sqLiteDatabase.execSQL(DROP_TABLE_SQL);
                onCreate(sqLiteDatabase);
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onDowngrade from " + oldVersion + " to " + newVersion);
                sqLiteDatabase.execSQL(DROP_TABLE_SQL);
                onCreate(sqLiteDatabase);
            }
        }
    }

    // The names MainActivity calls the invitation store by.
    public List<InvitationInfoInvitee> getAll() {
        return getAllInvitations();
    }

    public void clear() {
        deleteAllInvitations();
    }

    public void insertAll(List<InvitationInfoInvitee> infos) {
        // Null or an empty list leaves the table unchanged, unlike replaceAllInvitations, which
        // clears it.
        insertInvitations(infos);
    }
}
