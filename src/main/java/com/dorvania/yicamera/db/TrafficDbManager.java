/*
 * Keeps traffic records in one SQLite table and reads them back as MediaItem2 objects. getInstance
 * creates the shared instance lazily, and init must be given a Context before any query because
 * every method uses dbHelper directly. Each method opens the database through the helper and
 * closes it after the statement succeeds. Columns are filled from MediaItem2 fields: url to _id,
 * path to mUid, name to mDid, size to mTime, progress to mMB and status to isWifi.
 */
package com.dorvania.yicamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvania.yicamera.bean.MediaItem2;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

public class TrafficDbManager {

    public static final String TAG = "TrafficDbManager";
    public static final String TABLE_NAME = "traffic";
    public static TrafficDbManager instance;
    /**
     * Null until init runs; any query method called before then throws NullPointerException.
     */
    public TrafficDbOpenHelper dbHelper;

    public static TrafficDbManager getInstance() {
        if (null == instance) {
            instance = new TrafficDbManager();
        }
        return instance;
    }

    public class TrafficDbOpenHelper extends SQLiteOpenHelper {

        public static final String DB_NAME = "traffic.db";

        /**
         * Any change of this number, up or down, drops the table and recreates it empty.
         */
        public static final int DB_VERSION = 2;

        public static final String CREATE_TABLE_SQL = "CREATE TABLE "
                + TABLE_NAME
                + "(_id VARCHAR(50) NOT NULL PRIMARY KEY, mUid VARCHAR(20) NULL, "
                + "mDid VARCHAR(30) NULL, mTime INTEGER(8) NULL, mMB DOUBLE, isWifi INTEGER)";

        public static final String DROP_TABLE_SQL = "drop table if exists " + TABLE_NAME;

        public TrafficDbOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Both upgrade and downgrade discard all stored rows rather than migrating them.
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onDowngrade from " + oldVersion + " to " + newVersion);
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

    public void init(Context mContext) {
        // Later calls keep the first helper, so the first Context passed is the one used.
        if (dbHelper == null) {
            dbHelper = new TrafficDbOpenHelper(mContext);
        }
    }

    public boolean deleteTraffic(long start, long end) {
        // Opening the database sits outside the try, so an error there reaches the caller; false
        // is returned only when execSQL throws. Both bounds are inclusive against mTime.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from " + TABLE_NAME + " where mTime >= " + start + " and mTime <= " + end;

        AntsLog.d(TAG, "deleteTraffic sql :" + sql);
        try {
            db.execSQL(sql);
            db.close();
        } catch (Exception e) {
            AntsLog.d(TAG, "deleteTraffic throw exception:" + e.getMessage());
            return false;
        }
        return true;
    }

    public void updateOrInsertTrafficInfo(MediaItem2 item) {
        AntsLog.d(TAG, "updateOrInsertTrafficInfo: " + item);
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("_id", item.url);
            cv.put("mUid", item.path);
            cv.put("mDid", item.name);
            cv.put("mTime", item.size);
            cv.put("mMB", item.progress);
            cv.put("isWifi", item.status);
            // CONFLICT_REPLACE makes an item whose url already exists overwrite that row.
            // Exceptions are logged and swallowed, so callers cannot tell whether the save worked.
            db.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            db.close();
        } catch (Exception e) {
            AntsLog.d(TAG, "updateOrInsertTrafficInfo throw exception:" + e.getMessage());
        }
    }

    /**
     * Rows are matched on mUid equal to uid. Returned items leave url unset. On error the rows read
     * so far are returned.
     */
    public List<MediaItem2> getDaysTraffic(long start, long end, int isWifi, String uid) {
        List<MediaItem2> items = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The numeric bounds and isWifi are written into the SQL text, while uid is bound as a
        // parameter.
        String sql = "select * from " + TABLE_NAME + " where mTime >= " + start +
                " and mTime <= " + end + " and isWifi = " + isWifi + " and mUid = ?";

        AntsLog.d(TAG, "getDaysTraffic sql :" + sql);
        try {
            Cursor cursor = db.rawQuery(sql, new String[]{uid});
            while (cursor.moveToNext()) {
                MediaItem2 item = new MediaItem2();
                item.path = cursor.getString(cursor.getColumnIndex("mUid"));
                item.name = cursor.getString(cursor.getColumnIndex("mDid"));
                item.size = cursor.getLong(cursor.getColumnIndex("mTime"));
                item.progress = cursor.getDouble(cursor.getColumnIndex("mMB"));
                item.status = cursor.getInt(cursor.getColumnIndex("isWifi"));
                items.add(item);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            AntsLog.d(TAG, "getDaysTraffic throw exception:" + e.getMessage());
        }
        return items;
    }

    public double getCurrentTraffic(MediaItem2 item) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Matches on url and status; _id is the primary key, so at most one row can match. Returns
        // 0 when no row matches or the query throws.
        String sql = "select mMB from " + TABLE_NAME + " where _id = ? and isWifi = " + item.status;

        AntsLog.d(TAG, "getCurrentTraffic sql :" + sql);
        double mb = 0;
        try {
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(item.url)});
            if (cursor.moveToFirst()) {
                mb = cursor.getDouble(cursor.getColumnIndex("mMB"));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            AntsLog.d(TAG, "getCurrentTraffic throw exception:" + e.getMessage());
        }

        return mb;
    }
}
