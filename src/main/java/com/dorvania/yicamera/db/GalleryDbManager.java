/*
 * Keeps a local SQLite table of video file records, one row per unique file path, and converts
 * rows to and from VideoInfo objects. A single shared manager owns the open helper and one shared
 * DAO, and init must run with a Context before the DAO touches the database, because every
 * database call goes through the helper that init creates. Each DAO method that uses the database
 * is synchronized on the DAO, opens the database, runs one query or write (batch writes inside a
 * transaction) and closes it again. The helper creates the table, adds missing columns when
 * upgrading from schema version 9 or 12, and drops and recreates the table on any other version
 * change.
 */
package com.dorvania.yicamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.transcode.Transcoding;
import com.syvolin.log.AntsLog;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GalleryDbManager {
    public static final String TAG = "AntsGalleryDbManager";
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    public static GalleryDbManager instance;
    public GalleryDbHelper dbHelper;
    /**
     * Static, so a single DAO is shared by the whole process, while its database access goes
     * through the dbHelper of the manager instance that created it.
     */
    public static VideoInfoDao videoInfoDao;
    /**
     * Doubles as the initialized flag: init does its work only while this is still null.
     */
    public Context context;

    /**
     * Inner class, so it can only be built through a manager instance; it opens ants_gallery.db at
     * DB_VERSION and routes version changes to the callbacks below.
     */
    public class GalleryDbHelper extends SQLiteOpenHelper {
        public static final String TAG = "AntsGalleryDbHelper";

        public static final String DB_NAME = "ants_gallery.db";
        /**
         * Raising this makes existing installs run onUpgrade; only databases at version 9 or 12
         * keep their rows, and any other old version loses them.
         */
        public static final int DB_VERSION = 13;
        /**
         * The UNIQUE path is what makes the replace-style writes below overwrite the row for an
         * existing path instead of adding a second one; because the id is never supplied, the
         * replacing row gets a new autoincrement id.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE video_information(video_file_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "video_file_path VARCHAR(255) NOT NULL UNIQUE, "
                + "video_file_create_date VARCHAR(128),"
                + "video_file_duration INTEGER, "
                + "video_file_create_time INTEGER, "
                + "video_file_header_id INTEGER, "
                + "video_file_genre VARCHAR(128), "
                + "video_file_thumb_path VARCHAR(128), "
                + "video_file_transcode INTEGER, "
                + "video_file_transcode_type INTEGER, "
                + "video_file_transcode_service INTEGER); ";
        public static final String DROP_TABLE_SQL = "drop table if exists video_information;";
        /**
         * Added columns are nullable and are appended after the existing ones; old rows hold NULL
         * there, which the Android cursor's getInt reads back as 0.
         */
        public static final String ALTER_ADD_TRANSCODE_SQL = "alter table video_information add column video_file_transcode integer;";
        public static final String ALTER_ADD_TRANSCODE_SERVICE_SQL = "alter table video_information add column video_file_transcode_service integer;";
        public static final String ALTER_ADD_TRANSCODE_TYPE_SQL = "alter table video_information add column video_file_transcode_type integer;";

        public GalleryDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any downgrade discards all stored rows, because the table is dropped and rebuilt
            // empty.
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onDowngrade from " + oldVersion + " to " + newVersion);
                // 直接删除数据库即可
                db.execSQL(DROP_TABLE_SQL);
                onCreate(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
                AntsLog.d(TAG, "更新数据库 新增了一个字段");

                // Traced: 9 to 13 runs all three ALTERs, 12 to 13 adds only the type column, and
                // 10 or 11 to 13 falls into the drop-and-recreate branch; the version 9 branch
                // does not check newVersion, so it assumes every other column already exists at
                // version 9.
                if (oldVersion == 9) {
                    db.execSQL(ALTER_ADD_TRANSCODE_SQL);
                    db.execSQL(ALTER_ADD_TRANSCODE_SERVICE_SQL);
                    db.execSQL(ALTER_ADD_TRANSCODE_TYPE_SQL);
                } else if (oldVersion == 12 && newVersion == 13) {
                    db.execSQL(ALTER_ADD_TRANSCODE_TYPE_SQL);
                } else {
                    // 直接删除数据库即可
                    db.execSQL(DROP_TABLE_SQL);
                    onCreate(db);
                }
            }
        }
    }

    /**
     * Only the first call with a non-null context takes effect; later calls are ignored even if
     * they pass a different context, so the helper stays bound to the first one.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            dbHelper = new GalleryDbHelper(this.context);
            videoInfoDao = new VideoInfoDao();
        }
    }

    /**
     * Returns the shared manager, creating it on first use; the returned manager is not
     * initialized until init is called on it.
     */
    public static synchronized GalleryDbManager getInstance() {
        if (instance == null) {
            synchronized (GalleryDbManager.class) {
                if (instance == null)
                    instance = new GalleryDbManager();
            }
        }
        return instance;
    }

    /**
     * Returns the shared DAO, creating one if init has not run; such a DAO still reads dbHelper
     * from this manager, so init must have run before its database methods are used.
     */
    public synchronized VideoInfoDao getVideoInfoDao(){
        if(videoInfoDao == null){
            videoInfoDao = new VideoInfoDao();
        }
        return videoInfoDao;
    }

    /**
     * Its synchronized methods lock the DAO object, so with the single shared DAO all database
     * calls through it run one at a time; replaceAll calling deleteAll works because Java locks
     * are reentrant.
     */
    public class VideoInfoDao {
        public static final String TABLE_NAME = "video_information";
        public static final String COL_FILE_ID = "video_file_id";
        public static final String COL_FILE_PATH = "video_file_path";
        public static final String COL_CREATE_TIME = "video_file_create_time";
        public static final String COL_CREATE_DATE = "video_file_create_date";
        public static final String COL_HEADER_ID = "video_file_header_id";
        public static final String COL_DURATION = "video_file_duration";
        public static final String COL_THUMB_PATH = "video_file_thumb_path";
        public static final String COL_GENRE = "video_file_genre";
        public static final String COL_TRANSCODE = "video_file_transcode";
        public static final String COL_TRANSCODE_SERVICE = "video_file_transcode_service";
        public static final String COL_TRANSCODE_TYPE = "video_file_transcode_type";

        /**
         * Deletes the row for this exact path and logs how many rows went, which is 0 or 1 because
         * paths are unique; errors are printed and not passed to the caller.
         */
        public synchronized void deleteByPath(String path) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                int result = db.delete(TABLE_NAME, COL_FILE_PATH + "= ?", new String[]{path});
                AntsLog.d(TAG, "deteAntsGallery result=" + result);
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns every row ordered by creation time, ascending when isASC is true; a null isASC
         * fails on unboxing inside the try, so the caller gets an empty list.
         */
        public synchronized List<VideoInfo> getAllVideoInfos(Boolean isASC) {
            List<VideoInfo> list = new LinkedList<>();
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = dbHelper.getReadableDatabase();
                String sql = "select * from " + TABLE_NAME + " ORDER BY " + COL_CREATE_TIME + (isASC ? " ASC" : " DESC");
                cursor = db.rawQuery(sql, null);
                // The finally block still closes the database on this early return.
                if (cursor == null || cursor.isClosed()) {
                    return list;
                }
                VideoInfo mVideoInfo;
                while (cursor.moveToNext()) {
                    mVideoInfo = new VideoInfo();
                    // Columns are looked up by name rather than position, which matters because
                    // upgraded tables have the added columns in a different order from freshly
                    // created ones.
                    String path = cursor.getString(cursor.getColumnIndex(COL_FILE_PATH));
                    long createTime = cursor.getLong(cursor.getColumnIndex(COL_CREATE_TIME));
                    int duration = cursor.getInt(cursor.getColumnIndex(COL_DURATION));
                    String thumbPath = cursor.getString(cursor.getColumnIndex(COL_THUMB_PATH));
                    String createDate = cursor.getString(cursor.getColumnIndex(COL_CREATE_DATE));
                    long headerId = cursor.getLong(cursor.getColumnIndex(COL_HEADER_ID));
                    long fileID = cursor.getLong(cursor.getColumnIndex(COL_FILE_ID));
                    String genre = cursor.getString(cursor.getColumnIndex(COL_GENRE));
                    int transcode = cursor.getInt(cursor.getColumnIndex(COL_TRANSCODE));
                    int transcodeService = cursor.getInt(cursor.getColumnIndex(COL_TRANSCODE_SERVICE));
                    mVideoInfo.vId = fileID;
                    mVideoInfo.filePath = path;
                    mVideoInfo.createDate = createDate;
                    mVideoInfo.headerId = headerId;
                    mVideoInfo.createTime = createTime;
                    mVideoInfo.thumbnailPath = thumbPath;
                    mVideoInfo.duration = duration;
                    mVideoInfo.genre = genre;
                    mVideoInfo.transcodeState = transcode;
                    mVideoInfo.transcodeService = transcodeService;
                    mVideoInfo.transcodeType = cursor.getInt(cursor.getColumnIndex(COL_TRANSCODE_TYPE));
                    list.add(mVideoInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return list;
        }

        /**
         * Leaves out the id column so SQLite assigns a new id on every insert or replace. It also
         * has a side effect: for each record whose transcodeState is 2,
         * Transcoding.updataVideoData is called while the values are built, before the row is
         * written, and so once per such record in batch writes.
         */
        public final ContentValues toContentValues(VideoInfo mVideoInfo) {
            ContentValues values = new ContentValues();
            values.put(COL_FILE_PATH, mVideoInfo.filePath);
            values.put(COL_CREATE_DATE, mVideoInfo.createDate);
            values.put(COL_HEADER_ID, mVideoInfo.headerId);
            values.put(COL_CREATE_TIME, mVideoInfo.createTime);
            values.put(COL_DURATION, mVideoInfo.duration);
            values.put(COL_THUMB_PATH, mVideoInfo.thumbnailPath);
            values.put(COL_GENRE, mVideoInfo.genre);
            values.put(COL_TRANSCODE, mVideoInfo.transcodeState);
            values.put(COL_TRANSCODE_TYPE, mVideoInfo.transcodeType);
            values.put(COL_TRANSCODE_SERVICE, mVideoInfo.transcodeService);
            if (mVideoInfo.transcodeState == 2) {
                Transcoding.getInstance().updataVideoData();
            }
            return values;
        }

        /**
         * count(*) always yields exactly one row, so moveToFirst lands on it. Unlike most methods
         * here there is no try block, so database errors reach the caller.
         */
        public synchronized int getCount() {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select count(*) from " + TABLE_NAME, null);
            int count = 0;
            if (cursor != null && !cursor.isClosed()) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            if (cursor != null)
                cursor.close();
            db.close();
            return count;
        }

        /**
         * Returns 0 when no row has this path or on error; AUTOINCREMENT ids start at 1, so 0
         * never matches a real row.
         */
        public synchronized long getIdByPath(String path) {
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " WHERE " + COL_FILE_PATH + "=?", new String[]{path});
                long fileID = 0;
                if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                    fileID = cursor.getLong(cursor.getColumnIndex(COL_FILE_ID));
                }
                if (cursor != null)
                    cursor.close();
                db.close();
                return fileID;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Returns 0 when the path is absent, on error, or when the stored column is NULL, so
         * callers cannot tell these apart from a stored state of 0.
         */
        public synchronized int getTranscodeStateByPath(String path) {
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " WHERE " + COL_FILE_PATH + "=?", new String[]{path});
                int transcode = 0;
                if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                    transcode = cursor.getInt(cursor.getColumnIndex(COL_TRANSCODE));
                }
                if (cursor != null)
                    cursor.close();
                db.close();
                return transcode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Same lookup as getTranscodeStateByPath but reads the type column, with the same 0 result
         * for a missing row, NULL or an error.
         */
        public synchronized int getTranscodeTypeByPath(String path) {
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " WHERE " + COL_FILE_PATH + "=?", new String[]{path});
                int transcode = 0;
                if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                    transcode = cursor.getInt(cursor.getColumnIndex(COL_TRANSCODE_TYPE));
                }
                if (cursor != null)
                    cursor.close();
                db.close();
                return transcode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * column is pasted into the SQL text, so it must be a column name such as the COL_
         * constants, while value is bound as a parameter. An empty or null value returns null
         * without querying. When several rows match, ORDER BY path with LIMIT 1 returns the one
         * with the smallest path. Only open failures are caught; other errors reach the caller
         * after finally closes the cursor and database.
         */
        public synchronized VideoInfo queryVideoInfo(String column, String value) {
            VideoInfo mVideoInfo = null;
            String findStr = " where " + column + "=?";
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = dbHelper.getReadableDatabase();

                if (!TextUtils.isEmpty(value)) {
                    String sql = "select * from " + TABLE_NAME + findStr + " ORDER BY " + COL_FILE_PATH + " ASC LIMIT 1 ";
                    AntsLog.d("AntsGalleryDbManager", "getVideoInfo sql=" + sql);
                    cursor = db.rawQuery(sql, new String[]{value});
                    if (cursor == null || cursor.isClosed()) {
                        return null;
                    }
                    // The break means at most one row is read, so this loop acts as a single if.
                    while (cursor.moveToNext()) {
                        mVideoInfo = new VideoInfo();
                        String path = cursor.getString(cursor.getColumnIndex(COL_FILE_PATH));
                        long createTime = cursor.getLong(cursor.getColumnIndex(COL_CREATE_TIME));
                        long headerId = cursor.getLong(cursor.getColumnIndex(COL_HEADER_ID));
                        int duration = cursor.getInt(cursor.getColumnIndex(COL_DURATION));
                        String thumbPath = cursor.getString(cursor.getColumnIndex(COL_THUMB_PATH));
                        String createDate = cursor.getString(cursor.getColumnIndex(COL_CREATE_DATE));
                        long fileID = cursor.getLong(cursor.getColumnIndex(COL_FILE_ID));
                        String gerne = cursor.getString(cursor.getColumnIndex(COL_GENRE));
                        int transcode = cursor.getInt(cursor.getColumnIndex(COL_TRANSCODE));
                        int transcodeService = cursor.getInt(cursor.getColumnIndex(COL_TRANSCODE_SERVICE));
                        mVideoInfo.vId = fileID;
                        mVideoInfo.filePath = path;
                        mVideoInfo.createDate = createDate;
                        mVideoInfo.headerId = headerId;
                        mVideoInfo.createTime = createTime;
                        mVideoInfo.thumbnailPath = thumbPath;
                        mVideoInfo.duration = duration;
                        mVideoInfo.genre = gerne;
                        mVideoInfo.transcodeState = transcode;
                        mVideoInfo.transcodeService = transcodeService;
                        mVideoInfo.transcodeType = cursor.getInt(cursor.getColumnIndex(COL_TRANSCODE_TYPE));
                        break;
                    }
                }
            } catch (SQLiteCantOpenDatabaseException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return mVideoInfo;
        }

        /**
         * Both branches write with replace-on-conflict, so a record whose path already exists
         * replaces that row (with a new id); the branches differ only in which SQLiteDatabase
         * method is called.
         */
        public synchronized void insertOrReplace(VideoInfo mVideoInfo) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();

                if (mVideoInfo.transcodeState == 1) {
                    db.replace(TABLE_NAME, null, toContentValues(mVideoInfo));
                } else {
                    db.insertWithOnConflict(TABLE_NAME, null, toContentValues(mVideoInfo), SQLiteDatabase.CONFLICT_REPLACE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Writes the whole list in one transaction, replacing rows whose path already exists. If
         * it fails, endTransaction rolls everything back because setTransactionSuccessful was not
         * reached; full-disk and open failures are printed, while other errors reach the caller
         * after the finally block.
         */
        public synchronized void insertAll(CopyOnWriteArrayList<VideoInfo> videoList) {
            if (videoList == null || videoList.isEmpty())
                return;
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                // One transaction for the batch also means a single commit instead of one per row.
                db.beginTransaction();
                for (VideoInfo mVideoInfo : videoList) {
                    db.insertWithOnConflict(TABLE_NAME, null, toContentValues(mVideoInfo), SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } catch (SQLiteFullException e) {
                e.printStackTrace();
            }  catch (SQLiteCantOpenDatabaseException e) {
                e.printStackTrace();
            }finally {
                try {
                    // db is null only when opening failed, in which case there is no transaction
                    // to end.
                    if (db != null) {
                        db.endTransaction();
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Removes every row but keeps the table and its schema.
         */
        public synchronized void deleteAll() {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                db.delete(TABLE_NAME, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * As in queryVideoInfo, column goes into the SQL text and value is bound; an empty or null
         * value deletes nothing, but the database is still opened and closed.
         */
        public synchronized void deleteByColumn(String column, String value) {
            String findStr = column + "=?";
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                if (!TextUtils.isEmpty(value)) {
                    db.delete(TABLE_NAME, findStr, new String[]{value});
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Makes the table hold exactly the given list. A null or empty list clears the table
         * through deleteAll. Otherwise the delete and all inserts share one transaction, so on a
         * failure the old rows survive. Plain insert does not replace on a duplicate path: for a
         * list a, b, a2 where a2 has a's path, the insert of a2 fails and the table ends with a
         * and b.
         */
        public synchronized void replaceAll(List<VideoInfo> videoList) {
            if (videoList == null || videoList.isEmpty()) {
                deleteAll();
                return;
            }
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                db.delete(TABLE_NAME, null, null);
                for (int i = 0; i < videoList.size(); i++) {
                    VideoInfo mVideoInfo = videoList.get(i);
                    db.insert(TABLE_NAME, null, toContentValues(mVideoInfo));
                }
                db.setTransactionSuccessful();
            } catch (SQLiteFullException e) {
                e.printStackTrace();
            } catch (SQLiteCantOpenDatabaseException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) {
                        db.endTransaction();
                        db.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Changes only the transcode column of the row with this path; if no row has the path,
         * result is 0 and nothing is inserted, and a null state stores NULL.
         */
        public synchronized void updateTranscodeState(String path, Integer state) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(COL_TRANSCODE, state);
                int result = db.update(TABLE_NAME, values, COL_FILE_PATH + "= ?", new String[]{path});
                AntsLog.d(TAG, "updateAntsGallery result=" + result);
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
