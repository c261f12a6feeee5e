/*
 * Caches advertisement records in a local SQLite table and serves them back by display position. A
 * lazily created singleton must get a Context through init before any other call, because init
 * builds the nested AdsDbHelper that every query and write opens its database through. Writes turn
 * AdsInfo objects into rows with toContentValues and replace rows that share an id. Reads rebuild
 * AdsInfo objects, keeping only rows whose stored start and expire timestamps bracket the current
 * clock. Cleanup either keeps only a given set of ids or removes expired rows while returning
 * their local file paths, and each data method is synchronized on the instance and closes its
 * database handle itself.
 */
package com.dorvania.yicamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.gson.AdsInfo;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

public class AdsDbManager {
    public static AdsDbManager instance;

    /**
     * Double-checked creation: the outer null test skips the lock once an instance exists, and the
     * second test inside the class lock stops two first callers from both constructing one.
     */
    public static AdsDbManager getInstance() {
        if (instance == null) {
            synchronized (AdsDbManager.class) {
                if (instance == null) {
                    instance = new AdsDbManager();
                }
            }
        }
        return instance;
    }

    public static final String TAG = "AdsDbManager";
    /**
     * Built once in init and null until then, so a data method called before init fails when it
     * touches this helper.
     */
    public AdsDbHelper dbHelper;
    public Context context;

    /**
     * Column names shared by toContentValues, the queries and CREATE_TABLE_SQL, except the id
     * column, which CREATE_TABLE_SQL spells literally; a schema change only reaches an existing
     * database when DATABASE_VERSION changes and the table is recreated.
     */
    public final class AdsColumns {
        public static final String TABLE_NAME = "ads";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_POSITION = "position";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_ADS_URL = "ads_url";
        public static final String COLUMN_IMG_URL = "img_url";
        public static final String COLUMN_START_DATE = "start_date";
        public static final String COLUMN_EXPIRE_DATE = "expire_date";
        public static final String COLUMN_START_DATE_TIMESTAMP = "start_date_timestamp";
        public static final String COLUMN_EXPIRE_DATE_TIMESTAMP = "expire_date_timestamp";
        public static final String COLUMN_SLIDE_SHOW_INDEX = "slide_show_index";
        public static final String COLUMN_LOCAL_PATH = "local_path";
        public static final String COLUMN_UPDATE_DATE = "update_date";
    }

    /**
     * Copies all twelve AdsInfo fields into one row, one key per AdsColumns name; the id lands in
     * the primary key column, which is what lets CONFLICT_REPLACE inserts overwrite an earlier row
     * with the same id.
     */
    public final ContentValues toContentValues(AdsInfo adsInfo){
        ContentValues cv = new ContentValues();
        cv.put(AdsColumns.COLUMN_ID, adsInfo.id);
        cv.put(AdsColumns.COLUMN_POSITION, adsInfo.position);
        cv.put(AdsColumns.COLUMN_TYPE, adsInfo.type);
        cv.put(AdsColumns.COLUMN_ADS_URL, adsInfo.adsUrl);
        cv.put(AdsColumns.COLUMN_IMG_URL, adsInfo.imgUrl);
        cv.put(AdsColumns.COLUMN_START_DATE, adsInfo.startDate);
        cv.put(AdsColumns.COLUMN_EXPIRE_DATE, adsInfo.expireDate);
        cv.put(AdsColumns.COLUMN_START_DATE_TIMESTAMP, adsInfo.startDateTimestamp);
        cv.put(AdsColumns.COLUMN_EXPIRE_DATE_TIMESTAMP, adsInfo.expireDateTimestamp);
        cv.put(AdsColumns.COLUMN_UPDATE_DATE, adsInfo.updateDate);
        cv.put(AdsColumns.COLUMN_LOCAL_PATH, adsInfo.localPath);
        cv.put(AdsColumns.COLUMN_SLIDE_SHOW_INDEX, adsInfo.slideshowIndex);
        return cv;
    }

    /**
     * Only the first call takes effect; later calls, even with another Context, keep the existing
     * context and helper.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            dbHelper = new AdsDbHelper(this.context);
        }
    }

    public synchronized void insertAds(AdsInfo adsInfo) {
        if (adsInfo == null) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // CONFLICT_REPLACE removes any row with the same id before inserting, so sending the
            // same ad again updates it instead of failing.
            db.insertWithOnConflict(AdsColumns.TABLE_NAME, null, toContentValues(adsInfo),
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLiteCantOpenDatabaseException e) {
            // Only a failure to open the database is caught and logged, and the insert is then
            // skipped.
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public synchronized void insertAdsList(List<AdsInfo> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // One transaction covers the whole list, so the rows are committed together and the
            // database is opened and committed once rather than once per item.
            db.beginTransaction();
            for (AdsInfo adsInfo : infoList) {
                db.insertWithOnConflict(AdsColumns.TABLE_NAME, null, toContentValues(adsInfo),
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Marking success before endTransaction is what commits; ending the transaction
            // without this mark would roll back every row of the list.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        }
    }

    // 查询该位置当前有效的广告，位置 6 按轮播索引排序，其余按更新时间倒序
    public synchronized List<AdsInfo> queryAdsByPosition(int position) {
        // Read once so both bounds compare against the same instant; an ad is live when start <=
        // now < expire, so with start 1000 and expire 2000 it is returned for now 1000 through
        // 1999.
        long now = System.currentTimeMillis();
        String sql = " select * from " + AdsColumns.TABLE_NAME
                + " where " + AdsColumns.COLUMN_POSITION + " = " + position
                + " and " + AdsColumns.COLUMN_EXPIRE_DATE_TIMESTAMP + " > " + now
                + " and " + AdsColumns.COLUMN_START_DATE_TIMESTAMP + " <= " + now
                + " order by ";
        if (position == 6) {
            sql += AdsColumns.COLUMN_SLIDE_SHOW_INDEX;
        } else {
            sql += AdsColumns.COLUMN_UPDATE_DATE + " desc";
        }
        AntsLog.d(TAG, " querySql: " + sql);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        List<AdsInfo> result = new ArrayList<>();
        // Each row is rebuilt field by field, with columns looked up by name, so the physical
        // column order of the table does not matter.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AdsInfo info = new AdsInfo();
                info.id = cursor.getInt(cursor.getColumnIndex(AdsColumns.COLUMN_ID));
                info.position = cursor.getInt(cursor.getColumnIndex(AdsColumns.COLUMN_POSITION));
                info.type = cursor.getInt(cursor.getColumnIndex(AdsColumns.COLUMN_TYPE));
                info.imgUrl = cursor.getString(cursor.getColumnIndex(AdsColumns.COLUMN_IMG_URL));
                info.adsUrl = cursor.getString(cursor.getColumnIndex(AdsColumns.COLUMN_ADS_URL));
                info.startDate = cursor.getString(cursor.getColumnIndex(AdsColumns.COLUMN_START_DATE));
                info.expireDate = cursor.getString(cursor.getColumnIndex(AdsColumns.COLUMN_EXPIRE_DATE));
                info.startDateTimestamp = cursor.getLong(cursor.getColumnIndex(AdsColumns.COLUMN_START_DATE_TIMESTAMP));
                info.expireDateTimestamp = cursor.getLong(cursor.getColumnIndex(AdsColumns.COLUMN_EXPIRE_DATE_TIMESTAMP));
                info.updateDate = cursor.getLong(cursor.getColumnIndex(AdsColumns.COLUMN_UPDATE_DATE));
                info.localPath = cursor.getString(cursor.getColumnIndex(AdsColumns.COLUMN_LOCAL_PATH));
                info.slideshowIndex = cursor.getInt(cursor.getColumnIndex(AdsColumns.COLUMN_SLIDE_SHOW_INDEX));
                result.add(info);
            }
            cursor.close();
            db.close();
        }
        return result;
    }

    /**
     * Deletes every row whose id is not in the list; a null or empty list leaves the statement
     * without a where clause and so empties the table.
     */
    public synchronized void deleteAdsExcept(List<AdsInfo> infoList) {
        SQLiteDatabase db = null;
        try {
            String sqlDelete = "delete from " + AdsColumns.TABLE_NAME;
            if (infoList != null && !infoList.isEmpty()) {
                sqlDelete += " where " + AdsColumns.COLUMN_ID + " not in ";
                StringBuilder idBuilder = new StringBuilder(" ( ");
                for (AdsInfo info : infoList) {
                    idBuilder.append(info.id).append(",");
                }
                // Drops the trailing comma left by the loop: ids 3 and 7 build " ( 3,7," and,
                // after this and the closing append, " ( 3,7 ) ".
                idBuilder.deleteCharAt(idBuilder.length() - 1);
                idBuilder.append(" ) ");
                sqlDelete += idBuilder.toString();
            }
            AntsLog.d(TAG, " sqlDelete: " + sqlDelete);
            db = dbHelper.getWritableDatabase();
            db.execSQL(sqlDelete);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns the non-empty local paths of ads whose expire timestamp is before now and deletes
     * those rows, so callers get the paths of files whose rows are gone; null is returned only
     * when an SQLException is caught.
     */
    public synchronized List<String> getExpiredLocalPaths() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // One value of now keeps the select and the delete on the same cutoff, so every
            // deleted row had its path read first; a row whose expire timestamp equals now is
            // neither returned nor deleted.
            long now = System.currentTimeMillis();
            String querySql = "select " + AdsColumns.COLUMN_LOCAL_PATH + " from " + AdsColumns.TABLE_NAME
                    + " where " + AdsColumns.COLUMN_EXPIRE_DATE_TIMESTAMP + " < " + now;
            String sqlDelete = "delete from " + AdsColumns.TABLE_NAME
                    + " where " + AdsColumns.COLUMN_EXPIRE_DATE_TIMESTAMP + " < " + now;
            db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(querySql, null);
            List<String> paths = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(AdsColumns.COLUMN_LOCAL_PATH));
                    if (!TextUtils.isEmpty(path)) {
                        paths.add(path);
                    }
                }
            }
            // Runs only after the cursor has been read to the end, so the paths are collected
            // before their rows are removed.
            db.execSQL(sqlDelete);
            return paths;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    public class AdsDbHelper extends SQLiteOpenHelper {
        public final static String DATABASE_NAME = "ads.db";// 创建的数据库名称
        /**
         * Any change to this number, up or down, makes onUpgrade or onDowngrade drop and recreate
         * the table, which discards all cached ads.
         */
        public final static int DATABASE_VERSION = 3;// 数据库版本

        public AdsDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        //创建数据库表
        public static final String CREATE_TABLE_SQL = "CREATE TABLE " + AdsColumns.TABLE_NAME +
                "(id VARCHAR(50) NOT NULL PRIMARY KEY, " +
                AdsColumns.COLUMN_POSITION + " INTEGER ," +
                AdsColumns.COLUMN_TYPE + " INTEGER ," +
                AdsColumns.COLUMN_ADS_URL + " VARCHAR(100) ," +
                AdsColumns.COLUMN_IMG_URL + " VARCHAR(100) ," +
                AdsColumns.COLUMN_START_DATE + " VARCHAR(20) " + " ," +
                AdsColumns.COLUMN_EXPIRE_DATE + " VARCHAR(20) " + " ," +
                AdsColumns.COLUMN_START_DATE_TIMESTAMP + " INTEGER " + " ," +
                AdsColumns.COLUMN_EXPIRE_DATE_TIMESTAMP + " INTEGER " + " ," +
                AdsColumns.COLUMN_UPDATE_DATE + " INTEGER " + " ," +
                AdsColumns.COLUMN_LOCAL_PATH + " VARCHAR(100) " + " ," +
                AdsColumns.COLUMN_SLIDE_SHOW_INDEX + " INTEGER);";

        public final String DROP_TABLE_SQL = "drop table if exists " + AdsColumns.TABLE_NAME + ";";

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Migration is a drop followed by a fresh create from CREATE_TABLE_SQL, so stored rows
            // are lost and the table stays empty until the next inserts.
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
                db.execSQL(DROP_TABLE_SQL);
                onCreate(db);
            }

        }

        /**
         * Overriding this replaces SQLiteOpenHelper's default, which throws when the stored
         * version is newer, with the same drop-and-recreate as onUpgrade.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onDowngrade from " + oldVersion + " to " + newVersion);
                db.execSQL(DROP_TABLE_SQL);
                onCreate(db);
            }
        }
    }

}
