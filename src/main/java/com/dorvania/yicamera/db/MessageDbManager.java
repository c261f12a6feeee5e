/*
 * Keeps a local SQLite table of login-session messages per user and offers insert-or-replace,
 * read-state, query and delete operations on it. One shared MessageDbManager holds the Context and
 * a MessageDbHelper that creates the table. The inner MessageLoginDao reaches that helper through
 * its enclosing manager on every call. init must run before any DAO database method, because until
 * then dbHelper is null and each operation fails inside its own try block. Most DAO methods open
 * the database from the helper, do their work and close it again, printing exceptions instead of
 * passing them to the caller.
 */
package com.dorvania.yicamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.LoginSession;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

public class MessageDbManager {

    public static final String TAG = "MessageDbManager";

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static MessageDbManager instance;

    /**
     * Static accessor the inner DAO uses to reach the helper of its enclosing manager; it returns
     * null until init has run on that manager.
     */
    public static MessageDbHelper getDbHelper(MessageDbManager manager) {
        return manager.dbHelper;
    }

    public static MessageDbManager getInstance() {
        if (instance == null) {
            instance = new MessageDbManager();
        }
        return instance;
    }

    public Context context;
    public MessageDbHelper dbHelper;
    /**
     * Static, so one DAO object is shared by all callers; as an inner-class instance it stays
     * bound to the manager that created it and uses that manager's helper.
     */
    public static MessageLoginDao messageDao;

    /**
     * Creates the DAO on first use if init has not already done so; its database methods still
     * need init to have set dbHelper.
     */
    public MessageLoginDao getMessageDao() {
        if (messageDao == null) {
            messageDao = new MessageDbManager.MessageLoginDao();
        }
        return messageDao;
    }

    /**
     * The name MainActivity calls getMessageDao by.
     */
    public MessageLoginDao getDao() {
        return getMessageDao();
    }

    /**
     * Only the first call, while no context is stored, sets up the helper and DAO; later calls
     * keep the first Context and do nothing. Creating the helper does not open the file, which
     * happens on the first getWritableDatabase or getReadableDatabase.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            dbHelper = new MessageDbHelper(this.context);
            messageDao = new MessageDbManager.MessageLoginDao();
        }
    }

    /**
     * Opens ants_message.db and creates the message_login table on first open. Both onUpgrade and
     * onDowngrade drop and recreate the table, so any version change in either direction discards
     * all stored login messages.
     */
    public class MessageDbHelper extends SQLiteOpenHelper {

        public static final String TAG = "DeviceShareDbHelper";

        public static final String DB_NAME = "ants_message.db";
        /**
         * Raising this value makes the framework call onUpgrade on existing databases, which here
         * empties the table.
         */
        public static final int DB_VERSION = 3;

        /**
         * The UNIQUE id column lets CONFLICT_REPLACE inserts replace a stored message with the
         * same uniqueKey instead of adding a second row; _id is only a local autoincrement key.
         */
        public static final String CREATE_TABLE_SQL
                = "CREATE TABLE " + MessageLoginDao.TABLE_NAME + "(" +
                MessageLoginDao.COLUMN_ROW_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                MessageLoginDao.COLUMN_ID + " VARCHAR(32) UNIQUE, " +
                MessageLoginDao.COLUMN_USER_ID + " VARCHAR(16) , " +
                MessageLoginDao.COLUMN_DEV_ID + " VARCHAR(64) , " +
                MessageLoginDao.COLUMN_DEV_NAME + " VARCHAR(64), " +
                MessageLoginDao.COLUMN_DEV_TYPE + " VARCHAR(64), " +
                MessageLoginDao.COLUMN_DEV_OS_VERSION + " VARCHAR(32), " +
                MessageLoginDao.COLUMN_LOGIN_TIME + " INTEGER, " +
                MessageLoginDao.COLUMN_LOGIN_IP + " VARCHAR(32), " +
                MessageLoginDao.COLUMN_IS_MOBILE + " VARCHAR(16), " +
                MessageLoginDao.COLUMN_ENABLED + " INTEGER, " +
                MessageLoginDao.COLUMN_READ + " INTEGER " +
                ");";

        public static final String DROP_TABLE_SQL = "drop table if exists " + MessageLoginDao.TABLE_NAME + ";";

        public MessageDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onDowngrade from " + oldVersion + " to " + newVersion);
                // Dropping first keeps the plain CREATE TABLE in onCreate from failing on a table
                // that already exists.
                db.execSQL(DROP_TABLE_SQL);
                onCreate(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
                db.execSQL(DROP_TABLE_SQL);
                onCreate(db);
            }
        }

    }

    /**
     * These names must match CREATE_TABLE_SQL; queryLoginMessages looks columns up by them, so
     * renaming one here alone makes getColumnIndex miss it and the query ends in its catch block.
     */
    public class MessageLoginDao {
        public static final String TABLE_NAME = "message_login";
        public static final String COLUMN_ROW_ID = "_id";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_USER_ID = "userId";
        public static final String COLUMN_DEV_ID = "devId";
        public static final String COLUMN_DEV_NAME = "devName";
        public static final String COLUMN_DEV_TYPE = "devType";
        public static final String COLUMN_DEV_OS_VERSION = "devOSVersion";
        public static final String COLUMN_LOGIN_TIME = "loginTime";
        public static final String COLUMN_LOGIN_IP = "loginIp";
        public static final String COLUMN_IS_MOBILE = "isMobile";
        public static final String COLUMN_ENABLED = "enabled";
        public static final String COLUMN_READ = "read";

        public void deleteAllMessages() {
            // Passing null makes deleteMessages delete every row.
            deleteMessages(null);
        }

        public void deleteMessage(String id) {
            deleteMessages(id);
        }

        public final void deleteMessages(String id) {
            try {
                AntsLog.d(TAG, "deleteMessage: " + id);
                String[] params = {id};
                SQLiteDatabase db = MessageDbManager.getDbHelper(MessageDbManager.this).getWritableDatabase();
                // A null or empty id deletes the whole table, so deleteMessage("") clears all
                // messages just like deleteAllMessages.
                if (TextUtils.isEmpty(id)) {
                    db.delete(MessageDbManager.MessageLoginDao.TABLE_NAME, null, null);
                } else {
                    db.delete(MessageDbManager.MessageLoginDao.TABLE_NAME, "id=?", params);
                }
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void deleteByWhereClause(String whereClause) {
            try {
                SQLiteDatabase db = MessageDbManager.getDbHelper(MessageDbManager.this).getWritableDatabase();
                // The caller's text follows WHERE verbatim, e.g. "read = 1" gives "delete from
                // message_login where read = 1", so it must be a valid SQL condition on this
                // table's columns.
                String sql = "delete from " + MessageLoginDao.TABLE_NAME + " where " + whereClause;
                db.execSQL(sql);
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void updateReadState(String id, Integer read) {
            try {
                SQLiteDatabase db = MessageDbManager.getDbHelper(MessageDbManager.this).getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put(COLUMN_READ, read);
                // A null id is bound as the text "null", like the former inline literal
                db.update(MessageDbManager.MessageLoginDao.TABLE_NAME, cv, "id=?", new String[]{String.valueOf(id)});
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Writes all sessions in one transaction. If an exception is thrown in the loop,
         * setTransactionSuccessful is skipped and endTransaction rolls back every insert of the
         * batch. A null or empty list is a no-op.
         */
        public void insertOrUpdateDevices(List<LoginSession> loginSessions) {
            AntsLog.d(TAG, "insertOrUpdateDevice size:" + loginSessions);
            if (loginSessions == null || loginSessions.isEmpty()) return;
            SQLiteDatabase db = null;
            try {
                db = MessageDbManager.getDbHelper(MessageDbManager.this).getWritableDatabase();
                db.beginTransaction();
                for (LoginSession loginSession : loginSessions) {
                    ContentValues cv = toContentValues(loginSession);
                    // A session whose uniqueKey is already stored has its old row removed and the
                    // new one inserted. Repeating a sync therefore keeps one row with the latest
                    // values, including the read column, which is taken from statusCode.
                    db.insertWithOnConflict(MessageDbManager.MessageLoginDao.TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                }
                AntsLog.d(TAG, "insertOrUpdateDevice size:" + loginSessions.size());
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran and rolls back
                // otherwise; it must come before close.
                if (db != null) {
                    try {
                        db.endTransaction();
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Same replace-on-id insert as the batch method but for one session and without a
         * transaction; a null session throws in toContentValues and the exception is caught.
         */
        public void insertOrUpdateDevice(LoginSession loginSession) {
            try {
                AntsLog.d(TAG, "insertOrUpdateDevice: " + loginSession);
                SQLiteDatabase db = MessageDbManager.getDbHelper(MessageDbManager.this).getWritableDatabase();
                ContentValues cv = toContentValues(loginSession);
                db.insertWithOnConflict(MessageDbManager.MessageLoginDao.TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The read column receives statusCode, which queryLoginMessages reads back into statusCode
         * and markAllRead sets to 1.
         */
        public final ContentValues toContentValues(LoginSession loginSession) {
            ContentValues cv = new ContentValues();
            cv.put(MessageLoginDao.COLUMN_ID, loginSession.uniqueKey);
            cv.put(MessageLoginDao.COLUMN_USER_ID, loginSession.userId);
            cv.put(MessageLoginDao.COLUMN_DEV_ID, loginSession.devId);
            cv.put(MessageLoginDao.COLUMN_DEV_NAME, loginSession.devName);
            cv.put(MessageLoginDao.COLUMN_DEV_TYPE, loginSession.devType);
            cv.put(MessageLoginDao.COLUMN_DEV_OS_VERSION, loginSession.devOSVersion);
            cv.put(MessageLoginDao.COLUMN_LOGIN_TIME, loginSession.loginTime);
            cv.put(MessageLoginDao.COLUMN_LOGIN_IP, loginSession.loginIp);
            cv.put(MessageLoginDao.COLUMN_READ, loginSession.statusCode);
            cv.put(MessageLoginDao.COLUMN_ENABLED, loginSession.enabled);
            // Stored as the text "true" or "false", which queryLoginMessages turns back with
            // Boolean.parseBoolean; a null column reads as false.
            cv.put(MessageLoginDao.COLUMN_IS_MOBILE, "" + loginSession.isMobile);
            return cv;
        }

        public LoginSession getLatestLoginMessage(String userId) {
            // Range 0 to 1 becomes limit 1 offset 0 on login time descending, so this yields the
            // newest message, or null when the user has none or the query failed.
            List<LoginSession> loginSessions = queryLoginMessages(userId, 0, 1);
            if (!loginSessions.isEmpty()) {
                return loginSessions.get(0);
            }
            return null;
        }

        /**
         * One past the newest stored loginTime, e.g. 1700 gives 1701; -1 means no message was
         * found for the user.
         */
        public long getNextLoginTime(String userId) {
            LoginSession loginSession = getLatestLoginMessage(userId);
            long loginTime = -1;
            if (loginSession != null) {
                loginTime = loginSession.loginTime + 1;
            }
            return loginTime;
        }

        /**
         * The name MainActivity asks the time to request login messages from by: getNextLoginTime.
         */
        public long getLastMessageTime(String userId) {
            return getNextLoginTime(userId);
        }

        /**
         * Returns the user's messages newest first. The indexes select a slice: limit endIndex -
         * startIndex, offset startIndex, so (20, 40) gives rows 20 to 39. Passing -1 for either
         * index returns all rows. Errors are logged and the rows already read are returned, so the
         * result is never null.
         */
        public List<LoginSession> queryLoginMessages(String userId, int startIndex, int endIndex) {
            List<LoginSession> list = new ArrayList<LoginSession>();
            try {
                SQLiteDatabase db = MessageDbManager.getDbHelper(MessageDbManager.this).getReadableDatabase();
                String sql = "select * from " + MessageDbManager.MessageLoginDao.TABLE_NAME + " where " +
                        MessageDbManager.MessageLoginDao.COLUMN_USER_ID + " = ? order by " + MessageDbManager.MessageLoginDao.COLUMN_LOGIN_TIME + " DESC";
                if (startIndex != -1 && endIndex != -1) {
                    int size = endIndex - startIndex;
                    sql = sql + " limit " + size + " offset " + startIndex;
                }
                AntsLog.d(TAG, "getAllLoginMsg sql:" + sql);
                // String.valueOf turns a null userId into the text "null" before it is bound.
                Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(userId)});
                if (cursor == null || cursor.isClosed()) {
                    return list;
                }
                while (cursor.moveToNext()) {
                    LoginSession loginSession = new LoginSession();
                    // Taken from the argument rather than the row, which gives the same value
                    // because the where clause matched it.
                    loginSession.userId = userId;
                    loginSession.uniqueKey = cursor.getString(cursor.getColumnIndex(MessageDbManager.MessageLoginDao.COLUMN_ID));
                    loginSession.devId = cursor.getString(cursor.getColumnIndex(MessageDbManager.MessageLoginDao.COLUMN_DEV_ID));
                    loginSession.devName = cursor.getString(cursor.getColumnIndex(MessageDbManager.MessageLoginDao.COLUMN_DEV_NAME));
                    loginSession.devType = cursor.getString(cursor.getColumnIndex(MessageDbManager.MessageLoginDao.COLUMN_DEV_TYPE));
                    loginSession.devOSVersion = cursor.getString(cursor.getColumnIndex(MessageDbManager.MessageLoginDao.COLUMN_DEV_OS_VERSION));
                    loginSession.loginTime = cursor.getLong(cursor.getColumnIndex(MessageDbManager.MessageLoginDao.COLUMN_LOGIN_TIME));
                    loginSession.loginIp = cursor.getString(cursor.getColumnIndex(MessageDbManager.MessageLoginDao.COLUMN_LOGIN_IP));
                    loginSession.statusCode = cursor.getInt(cursor.getColumnIndex(MessageDbManager.MessageLoginDao.COLUMN_READ));
                    loginSession.enabled = cursor.getInt(cursor.getColumnIndex(MessageDbManager.MessageLoginDao.COLUMN_ENABLED));
                    loginSession.isMobile = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(MessageDbManager.MessageLoginDao.COLUMN_IS_MOBILE)));
                    list.add(loginSession);
                }
                cursor.close();
                db.close();
                AntsLog.d(TAG, "getAllLoginMsg message size:" + list.size());
            } catch (Exception e) {
                AntsLog.d(TAG, "getAllLoginMsg throw exception:" + e.getMessage());
            }
            return list;
        }

        /**
         * In one transaction, marks as read (read column set to 1) each given session whose
         * statusCode is 0 and skips the others. Only the stored rows change; statusCode on the
         * passed objects stays as it was.
         */
        public void markAllRead(List<LoginSession> loginSessions) {
            AntsLog.d(TAG, "allMessageListReaded: " + loginSessions);
            if (loginSessions == null || loginSessions.isEmpty()) return;
            SQLiteDatabase db = null;
            try {
                db = MessageDbManager.getDbHelper(MessageDbManager.this).getWritableDatabase();
                db.beginTransaction();
                for (LoginSession loginSession : loginSessions) {
                    if (loginSession.statusCode == 0) {
                        ContentValues cv = new ContentValues();
                        cv.put(MessageDbManager.MessageLoginDao.COLUMN_READ, 1);
                        db.update(MessageDbManager.MessageLoginDao.TABLE_NAME, cv, "id=?", new String[]{String.valueOf(loginSession.uniqueKey)});
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    try {
                        db.endTransaction();
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
