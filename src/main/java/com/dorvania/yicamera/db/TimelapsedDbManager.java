/*
 * Caches time-lapse video records in a local SQLite table and reads them back, through one shared
 * manager whose synchronized methods serialize access on that object. init must run once with a
 * Context before the database is used; it builds the nested open helper, and the helper's version
 * hooks recreate the table. Writes turn a TimelapsedPhotography into ContentValues with
 * toContentValues, and queryPhotographs maps cursor rows back into new objects. Each public method
 * opens the database, runs one statement or batch, logs the SQL through logSql and closes the
 * database in its finally block. Most failures are printed or logged instead of thrown, so callers
 * get an empty or false result.
 */
package com.dorvania.yicamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvania.yicamera.bean.TimelapsedPhotography;
import com.decoder.util.DateUtil;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TimelapsedDbManager {

    public static final String TAG = "TimelapsedDbManager";

    public Context context;
    public TimelapsedDbHelper dbHelper;

    /**
     * Shared instance, created lazily by getInstance. It is public and can be replaced directly,
     * bypassing that method.
     */
    public static TimelapsedDbManager instance;

    /**
     * Checks for null twice: the first check skips the lock once the instance exists, and the
     * second, under the class lock, stops two threads that both saw null from each creating one.
     */
    public static TimelapsedDbManager getInstance() {
        if (instance == null)
            synchronized (TimelapsedDbManager.class) {
                if (instance == null)
                    instance = new TimelapsedDbManager();
            }
        return instance;
    }

    /**
     * Only the first non-null Context is kept; later calls are ignored, so the helper is never
     * rebuilt. Until this runs dbHelper is null, and most methods below would throw a
     * NullPointerException from dbHelper.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            dbHelper = new TimelapsedDbHelper(this.context);
        }
    }

    /**
     * Table and column names shared by the create statement, the hand-built SQL and the cursor
     * mapping, so a renamed column has to change here only.
     */
    public final class TimelapsedColumns {
        public static final String TABLE_NAME = "timelapsed";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_START_TIME = "start_time";
        public static final String COLUMN_CREATE_TIME = "create_time"; //创建时间，秒
        public static final String COLUMN_UPDATE_TIME = "update_time";
        public static final String COLUMN_END_TIME = "end_time";
        public static final String COLUMN_ENABLE = "enable";
        public static final String COLUMN_DURATION = "duration";       //视频时长


        public static final String COLUMN_VIDEO_PLAY_URL = "video_play_url";
        public static final String COLUMN_USER_ID = "user_id";

        public static final String COLUMN_STATE = "state";
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_VIDEO_SIZE = "video_size";

        public static final String COLUMN_IS_CLICKED = "is_clicked";
        public static final String COLUMN_DOWNLOAD_STATE = "download_state";
        public static final String COLUMN_DOWNLOAD_PROGRESS = "download_progress";

        public static final String COLUMN_VIDEO_LOCAL_PATH = "video_local_path";
    }

    /**
     * Owns the schema version. Any change of DB_VERSION, up or down, drops the table and creates
     * it again, which loses every cached row.
     */
    public class TimelapsedDbHelper extends SQLiteOpenHelper {
        public static final int DB_VERSION = 4;
        public static final String DB_NAME = "timelapsed.db";

        /**
         * id is the primary key, so a second insert with the same id hits a conflict; the inserts
         * below resolve it by replacing the whole row.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE "
                + TimelapsedColumns.TABLE_NAME
                + "("
                + TimelapsedColumns.COLUMN_ID + " VARCHAR(50) NOT NULL PRIMARY KEY, "
                + TimelapsedColumns.COLUMN_START_TIME + " INTEGER ,"
                + TimelapsedColumns.COLUMN_CREATE_TIME + " INTEGER ,"
                + TimelapsedColumns.COLUMN_UPDATE_TIME + " INTEGER ,"
                + TimelapsedColumns.COLUMN_END_TIME + " INTEGER ,"
                + TimelapsedColumns.COLUMN_ENABLE + " INTEGER ,"
                + TimelapsedColumns.COLUMN_DURATION + " INTEGER , "
                + TimelapsedColumns.COLUMN_VIDEO_PLAY_URL + " VARCHAR(100) , "
                + TimelapsedColumns.COLUMN_USER_ID + " VARCHAR(20) , "
                + TimelapsedColumns.COLUMN_STATE + " INTEGER , "
                + TimelapsedColumns.COLUMN_UID + " VARCHAR(20), "
                + TimelapsedColumns.COLUMN_VIDEO_LOCAL_PATH + " VARCHAR(100), "
                + TimelapsedColumns.COLUMN_TYPE + " INTEGER , "
                + TimelapsedColumns.COLUMN_VIDEO_SIZE + " INTEGER , "
                + TimelapsedColumns.COLUMN_IS_CLICKED + " INTEGER , "
                + TimelapsedColumns.COLUMN_DOWNLOAD_STATE + " INTEGER , "
                + TimelapsedColumns.COLUMN_DOWNLOAD_PROGRESS + " INTEGER"
                + ");";

        public static final String DROP_TABLE_SQL = "drop table if exists "
                + TimelapsedColumns.TABLE_NAME + ";";

        public TimelapsedDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Equal versions leave the table as it is; only a real version change triggers drop
            // and recreate.
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onDowngrade from " + oldVersion + " to " + newVersion);
                db.execSQL(DROP_TABLE_SQL);
                onCreate(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Same drop-and-recreate as onDowngrade: there is no column migration, so a schema
            // change depends on the records being fetched again.
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
                db.execSQL(DROP_TABLE_SQL);
                onCreate(db);
            }
        }

    }

    /**
     * 新增
     */
    public synchronized void insert(TimelapsedPhotography photography) {
        // A null record is ignored without touching the database.
        if (photography == null) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // CONFLICT_REPLACE overwrites an existing row with the same id instead of failing, so
            // this call also works as an update.
            db.insertWithOnConflict(TimelapsedColumns.TABLE_NAME, null, toContentValues(photography), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLiteFullException | SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 新增(tasks)
     */
    public synchronized void insertBatch(List<TimelapsedPhotography> photographs) {
        // A null or empty list returns before the database is opened.
        if (photographs == null || photographs.isEmpty())
            return;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // All rows go in one transaction, so a failure part way through rolls back every row
            // of the batch.
            db.beginTransaction();
            for (TimelapsedPhotography photograph : photographs) {
                db.insertWithOnConflict(TimelapsedColumns.TABLE_NAME, null, toContentValues(photograph), SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Reached only if every insert returned without throwing; without this mark,
            // endTransaction below rolls back.
            db.setTransactionSuccessful();
        } catch (SQLiteFullException | SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                // endTransaction runs only when db was obtained, so a failure in
                // getWritableDatabase skips it.
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除指定
     */
    public synchronized void deleteByIds(List<TimelapsedPhotography> photographs) {
        // The empty check matters: with no ids the built list would be "()" after removing the
        // last character, which SQLite rejects.
        if (photographs == null || photographs.isEmpty())
            return;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            for (TimelapsedPhotography photographyList : photographs) {
                // Each id is quoted and escaped; a null id becomes the text 'null' through
                // String.valueOf and matches only a row whose id is that text.
                sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(photographyList.id))).append(",");
            }
            // Removes the comma after the last id. For ids a and b the list becomes ('a','b').
            sb.deleteCharAt(sb.length() - 1);
            sb.append(")");

            String sql = "delete from " + TimelapsedColumns.TABLE_NAME;
            sql = sql + " where " + TimelapsedColumns.COLUMN_ID + " in " + sb.toString();
            logSql(sql);
            db.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns true only if one row matches both the uid and the id; a null argument is compared as
     * the text 'null'. Any exception is printed and gives false.
     */
    public synchronized boolean exists(String uid, String timelapsedId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String sql = "select * from " + TimelapsedColumns.TABLE_NAME
                    + " where " + TimelapsedColumns.COLUMN_UID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(uid))
                    + " and " + TimelapsedColumns.COLUMN_ID + " =" + DatabaseUtils.sqlEscapeString(String.valueOf(timelapsedId));
            db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(sql, null);
            // moveToFirst succeeding means at least one matching row; the cursor and database are
            // still closed by the finally block before true is returned.
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return false;
    }

    /**
     * 清除所有数据
     */
    public synchronized void clearAll() {
        SQLiteDatabase db = null;
        try {
            // Unlike the other methods, this checks dbHelper, so calling it before init does
            // nothing instead of throwing.
            if (dbHelper != null) {
                db = dbHelper.getWritableDatabase();
                String sql = "delete from " + TimelapsedColumns.TABLE_NAME;
                logSql(sql);
                db.execSQL(sql);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 删除过期数据
     */
    public synchronized void retireOutOfDate() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            String sql = "delete from " + TimelapsedColumns.TABLE_NAME;
            long expire = TimelapsedPhotography.getExpireTimeInMilliSecond();
            // The expiry value is in milliseconds while create_time holds seconds, so it is
            // divided by 1000 with truncation: 86,400,999 ms gives 86,400, and rows with
            // create_time 86,400 or less are deleted.
            sql = sql + " where " + TimelapsedColumns.COLUMN_CREATE_TIME + " <= " + expire / 1000;
            logSql(sql);
            db.execSQL(sql);
        } catch (Exception e) {
            AntsLog.d(TAG, "retireOutOfDate throw exception:" + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }


    /**
     * Reads records newest first by create_time. startPostion and offset both -1 turn paging off;
     * otherwise offset acts as an end index, not a count. A null or empty uidList returns an empty
     * list without querying.
     */
    public synchronized List<TimelapsedPhotography> queryPhotographs(long beginDate, long endDate, int startPostion, int offset, List<String> uidList) {
        List<TimelapsedPhotography> list = new ArrayList<>();
        if (uidList == null || uidList.isEmpty())
            return list;

        SQLiteDatabase db = null;
        Cursor cursor = null;

        StringBuilder sb = new StringBuilder();
        sb.append("(");
        for (String uid : uidList) {
            sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(uid))).append(",");
        }
        // Drops the comma after the last uid; uidList is known to be non-empty here, so at least
        // one exists.
        sb.deleteCharAt(sb.length() - 1);
        sb.append(")");
        try {
            if (uidList.isEmpty()) {
                return list;
            }
            db = dbHelper.getReadableDatabase();
            String sql;

            // With endDate above zero, rows are filtered by uid and by create_time between
            // beginDate and endDate inclusive, compared with the stored values as given, so both
            // bounds must be in that column's unit. With endDate zero or negative, no uid or date
            // filter is applied and every row is read.
            if (endDate > 0) {
                sql = " select * from " + TimelapsedColumns.TABLE_NAME
                        + " where " + TimelapsedColumns.COLUMN_UID + " in " + sb.toString()
                        + " and " + TimelapsedColumns.COLUMN_CREATE_TIME + " >= " + beginDate
                        + " and " + TimelapsedColumns.COLUMN_CREATE_TIME + " <= " + endDate;
            } else {
                sql = " select * from " + TimelapsedColumns.TABLE_NAME;
            }

            sql += " order by " + TimelapsedColumns.COLUMN_CREATE_TIME + " desc ";
            if (startPostion != -1 && offset != -1) {

                // The limit is the difference of the two arguments: startPostion 20 and offset 40
                // give limit 20 offset 20, the 21st to 40th newest rows.
                sql = sql + " limit " + (offset - startPostion) + " offset " + startPostion;
            }
            logSql(sql);
            cursor = db.rawQuery(sql, null);
            if (cursor == null || cursor.isClosed()) {
                return list;
            }
            while (cursor.moveToNext()) {
                TimelapsedPhotography photography = new TimelapsedPhotography();
                photography.id = cursor.getString(cursor.getColumnIndex(TimelapsedColumns.COLUMN_ID));
                photography.createTime = cursor.getLong(cursor.getColumnIndex(TimelapsedColumns.COLUMN_CREATE_TIME));
                photography.startTime = cursor.getLong(cursor.getColumnIndex(TimelapsedColumns.COLUMN_START_TIME));
                photography.updateTime = cursor.getLong(cursor.getColumnIndex(TimelapsedColumns.COLUMN_UPDATE_TIME));
                photography.endTime = cursor.getLong(cursor.getColumnIndex(TimelapsedColumns.COLUMN_END_TIME));
                photography.duration = cursor.getLong(cursor.getColumnIndex(TimelapsedColumns.COLUMN_DURATION));
                photography.enable = cursor.getInt(cursor.getColumnIndex(TimelapsedColumns.COLUMN_ENABLE));
                photography.state = cursor.getInt(cursor.getColumnIndex(TimelapsedColumns.COLUMN_STATE));
                photography.type = cursor.getInt(cursor.getColumnIndex(TimelapsedColumns.COLUMN_TYPE));
                photography.userId = cursor.getString(cursor.getColumnIndex(TimelapsedColumns.COLUMN_USER_ID));
                photography.uid = cursor.getString(cursor.getColumnIndex(TimelapsedColumns.COLUMN_UID));
                // Rebuilds the boolean from its 1/0 storage; only 1 counts as clicked, so 0 or a
                // null column gives false.
                photography.isClicked = cursor.getInt(cursor.getColumnIndex(TimelapsedColumns.COLUMN_IS_CLICKED)) == 1;
                photography.downloadState = cursor.getInt(cursor.getColumnIndex(TimelapsedColumns.COLUMN_DOWNLOAD_STATE));
                photography.downloadProgress = cursor.getInt(cursor.getColumnIndex(TimelapsedColumns.COLUMN_DOWNLOAD_PROGRESS));
                photography.videoPlayUrl = cursor.getString(cursor.getColumnIndex(TimelapsedColumns.COLUMN_VIDEO_PLAY_URL));
                photography.videoLocalPath = cursor.getString(cursor.getColumnIndex(TimelapsedColumns.COLUMN_VIDEO_LOCAL_PATH));
                photography.videoSize = cursor.getLong(cursor.getColumnIndex(TimelapsedColumns.COLUMN_VIDEO_SIZE));
                list.add(photography);
            }
        } catch (Exception e) {
            // A failure while reading returns the rows mapped so far instead of throwing.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    /**
     * Writes every column, so an insert with CONFLICT_REPLACE overwrites every stored field of an
     * existing record, including download state and local path. isClicked is stored as 1 or 0 to
     * match the read in queryPhotographs.
     */
    public final ContentValues toContentValues(TimelapsedPhotography photographs) {
        ContentValues values = new ContentValues();
        values.put(TimelapsedColumns.COLUMN_ID, photographs.id);
        values.put(TimelapsedColumns.COLUMN_START_TIME, photographs.startTime);
        values.put(TimelapsedColumns.COLUMN_CREATE_TIME, photographs.createTime);
        values.put(TimelapsedColumns.COLUMN_UPDATE_TIME, photographs.updateTime);
        values.put(TimelapsedColumns.COLUMN_END_TIME, photographs.endTime);
        values.put(TimelapsedColumns.COLUMN_ENABLE, photographs.enable);
        values.put(TimelapsedColumns.COLUMN_DURATION, photographs.duration);
        values.put(TimelapsedColumns.COLUMN_VIDEO_PLAY_URL, photographs.videoPlayUrl);
        values.put(TimelapsedColumns.COLUMN_USER_ID, photographs.userId);
        values.put(TimelapsedColumns.COLUMN_STATE, photographs.state);
        values.put(TimelapsedColumns.COLUMN_UID, photographs.uid);
        values.put(TimelapsedColumns.COLUMN_TYPE, photographs.type);
        values.put(TimelapsedColumns.COLUMN_IS_CLICKED, photographs.isClicked ? 1 : 0);
        values.put(TimelapsedColumns.COLUMN_DOWNLOAD_STATE, photographs.downloadState);
        values.put(TimelapsedColumns.COLUMN_DOWNLOAD_PROGRESS, photographs.downloadProgress);
        values.put(TimelapsedColumns.COLUMN_VIDEO_LOCAL_PATH, photographs.videoLocalPath);
        values.put(TimelapsedColumns.COLUMN_VIDEO_SIZE, photographs.videoSize);
        return values;
    }

    /**
     * 打印查询语句
     *
     * @param sql sql语句
     */
    public final void logSql(String sql) {
        AntsLog.d(TAG, "sql: " + sql );
    }

    /**
     * Returns each distinct day that has at least one record for the given uids, as formatted by
     * DateUtil. Order is not defined because the days are gathered in a HashSet.
     */
    public synchronized List<String> getAlertDays(List<String> uidList) {

        List<String> result = new ArrayList<>();
        if (uidList == null || uidList.isEmpty())
            return result;

        StringBuilder sb = new StringBuilder();
        sb.append("(");
        for (String uid : uidList) {
            sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(uid))).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(")");
        String sql = "select " + TimelapsedColumns.COLUMN_CREATE_TIME + " from " + TimelapsedColumns.TABLE_NAME + " where " + TimelapsedColumns.COLUMN_UID + " in " + sb.toString();
        logSql(sql);

        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            Set<String> days = new HashSet<>();
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // create_time is in seconds, so it is multiplied by 1000 before formatting; a
                // value of 86,400 becomes 86,400,000 ms. A null column makes parseLong throw,
                // which ends the read.
                String day = DateUtil.formatToEventDateStyle(Long.parseLong(cursor.getString(0)) * 1000);

                // Several records on the same day give one entry, since the set keeps a string
                // only once.
                days.add(day);
            }
            // Assigned only after the whole cursor is read, so any exception leaves result as the
            // empty list from the start instead of a partial one.
            result = new ArrayList<>(days);
        } catch (Exception e) {
            AntsLog.d(TAG, "getAlertDays throw exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return result;
    }
}
