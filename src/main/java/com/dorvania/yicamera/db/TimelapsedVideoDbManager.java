/*
 * Keeps a record for each time-lapse video in a local SQLite table, keyed by the video's local
 * file path and holding its upload, share and download URLs and a creation time. A lazily created
 * singleton must receive a Context through initialize before use, which builds the open helper
 * every data method relies on. Each insert, delete, query or clear runs under the instance lock,
 * opens the database, does one statement and closes it again. Rows go in through toContentValues
 * and come back out of query as ShareVideo objects, field by field.
 */
package com.dorvania.yicamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.ShareVideo;
import com.syvolin.log.AntsLog;

public class TimelapsedVideoDbManager {
    public static final String TAG = "TimelapsedVideoDbManager";

    public TimelapsedVideoDbHelper dbHelper;
    public Context context;
    public static TimelapsedVideoDbManager instance;

    /**
     * Creates the single manager on first call; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static TimelapsedVideoDbManager getInstance() {
        if (instance == null) {
            synchronized (TimelapsedVideoDbManager.class) {
                if (instance == null) {
                    instance = new TimelapsedVideoDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first Context is kept and only then is the helper built; later calls are ignored.
     * Until this runs, dbHelper is null, so the data methods fail: clearAll throws, while insert,
     * delete and query catch the error and return -1 or null.
     */
    public void initialize(Context context) {
        if (this.context == null) {
            this.context = context;
            dbHelper = new TimelapsedVideoDbHelper(this.context);
        }
    }

    /**
     * Empties the table but keeps its schema. Only SQLException is caught here, so other errors
     * reach the caller.
     */
    public synchronized void clearAll() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            String deleteSql = "delete from " + TimelapsedVideoColumns.TABLE_NAME;
            db.execSQL(deleteSql);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns the new row id, or -1 for null input or any caught failure. Because local_path is
     * the primary key, CONFLICT_REPLACE turns a second insert for the same path into a replacement
     * of the earlier row, not an error.
     */
    public synchronized long insert(ShareVideo shareVideo) {
        long insertId = -1;
        if (shareVideo == null) {
            return insertId;
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = toContentValues(shareVideo);
            insertId = db.insertWithOnConflict(TimelapsedVideoColumns.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return insertId;
    }

    /**
     * Returns the number of rows removed: at most 1 because local_path is the primary key, 0 when
     * no row matches, and -1 for a null or empty path or a caught failure.
     */
    public synchronized long delete(String filePath) {
        long deleteRows = -1;
        if (TextUtils.isEmpty(filePath)) {
            return deleteRows;
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            deleteRows = db.delete(TimelapsedVideoColumns.TABLE_NAME, TimelapsedVideoColumns.COLUMN_LOCAL_PATH + "=?", new String[]{filePath});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return deleteRows;
    }

    /**
     * Returns the row for this path as a new ShareVideo, or null when no row matches or an
     * exception is caught. Only the first cursor row is read, which is enough since paths are
     * unique.
     */
    public synchronized ShareVideo query(String filePath) {
        SQLiteDatabase db = null;
        ShareVideo shareVideo = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            String sql = "select * from " + TimelapsedVideoColumns.TABLE_NAME + " where " + TimelapsedVideoColumns.COLUMN_LOCAL_PATH + " = ?";
            cursor = db.rawQuery(sql, new String[]{filePath});
            if (cursor != null && cursor.moveToFirst()) {
                shareVideo = new ShareVideo();
                shareVideo.localPath = cursor.getString(cursor.getColumnIndex(TimelapsedVideoColumns.COLUMN_LOCAL_PATH));
                shareVideo.uploadUrl = cursor.getString(cursor.getColumnIndex(TimelapsedVideoColumns.COLUMN_UPLOAD_URL));
                shareVideo.videoShareUrl = cursor.getString(cursor.getColumnIndex(TimelapsedVideoColumns.COLUMN_VIDEO_SHARE_URL));
                shareVideo.downloadUrl = cursor.getString(cursor.getColumnIndex(TimelapsedVideoColumns.COLUMN_VIDEO_DOWNLOAD_URL));
                shareVideo.createTime = cursor.getLong(cursor.getColumnIndex(TimelapsedVideoColumns.COLUMN_CREATE_TIME));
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
        return shareVideo;
    }

    /**
     * Maps every ShareVideo field to its column. The argument must be non-null; insert checks this
     * before calling.
     */
    public final ContentValues toContentValues(ShareVideo shareVideo) {
        ContentValues values = new ContentValues();
        values.put(TimelapsedVideoColumns.COLUMN_LOCAL_PATH, shareVideo.localPath);
        values.put(TimelapsedVideoColumns.COLUMN_VIDEO_DOWNLOAD_URL, shareVideo.downloadUrl);
        values.put(TimelapsedVideoColumns.COLUMN_VIDEO_SHARE_URL, shareVideo.videoShareUrl);
        values.put(TimelapsedVideoColumns.COLUMN_UPLOAD_URL, shareVideo.uploadUrl);
        values.put(TimelapsedVideoColumns.COLUMN_CREATE_TIME, shareVideo.createTime);
        return values;
    }


    /**
     * Column names shared by the schema, the writes and the reads; renaming one here changes all
     * three together.
     */
    public class TimelapsedVideoColumns {
        public static final String TABLE_NAME = "local_timelapsed_video";
        public static final String COLUMN_LOCAL_PATH = "local_path";
        public static final String COLUMN_UPLOAD_URL = "upload_url";
        public static final String COLUMN_VIDEO_SHARE_URL = "video_share_url";
        public static final String COLUMN_VIDEO_DOWNLOAD_URL = "video_download_url";
        public static final String COLUMN_CREATE_TIME = "create_time";
    }

    public class TimelapsedVideoDbHelper extends SQLiteOpenHelper {
        /** 建表语句 */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TimelapsedVideoColumns.TABLE_NAME + "(" +
                TimelapsedVideoColumns.COLUMN_LOCAL_PATH + " VARCHAR(100) NOT NULL PRIMARY KEY, " +
                TimelapsedVideoColumns.COLUMN_UPLOAD_URL + " VARCHAR(100), " +
                TimelapsedVideoColumns.COLUMN_VIDEO_SHARE_URL + " VARCHAR(100), " +
                TimelapsedVideoColumns.COLUMN_CREATE_TIME + " INTEGER, " +
                TimelapsedVideoColumns.COLUMN_VIDEO_DOWNLOAD_URL + " VARCHAR(100)" +
                ");";

        /** 删除表语句 */
        public static final String DROP_TABLE_SQL = "drop table if exists " + TimelapsedVideoColumns.TABLE_NAME + ";";

        /** 数据库名 */
        public static final String DATABASE_NAME = "local_timelapsed_video.db";

        /** 数据库版本号 */
        public static final int DATABASE_VERSION = 1;

        public TimelapsedVideoDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }

        /**
         * Any version change drops the table and recreates it empty, so every stored record is
         * lost.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion == newVersion) {
                return;
            }
            AntsLog.d(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
            db.execSQL(DROP_TABLE_SQL);
            onCreate(db);
        }

        /**
         * Handling a downgrade the same way keeps an older schema version from failing to open;
         * the stored records are discarded here too.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion == newVersion) {
                return;
            }
            AntsLog.d(TAG, "onDowngrade from " + oldVersion + " to " + newVersion);
            db.execSQL(DROP_TABLE_SQL);
            onCreate(db);
        }
    }

}
