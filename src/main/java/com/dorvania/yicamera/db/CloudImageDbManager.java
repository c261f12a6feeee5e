/*
 * Caches cloud image records per camera uid in a local SQLite table, mapping CachedPhoto objects
 * to rows and back. A lazily created singleton holds one helper, and init must run with a Context
 * before any other call, because every query and write goes through dbHelper. Batches are inserted
 * with replace-on-conflict keyed by the photo name, updated by that key, and deleted by key list,
 * by uid age, or all at once. Reads return rows ordered by create_time, optionally limited to a
 * time window and a page, plus the distinct day strings stored per row. Each data method gets the
 * database from the helper inside a try block; exceptions are logged, and the method returns false
 * or the list gathered so far.
 */
package com.dorvania.yicamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.CachedPhoto;
import com.decoder.util.DateUtil;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

public class CloudImageDbManager {

    public static final String TAG = "CloudImageDbManager";
    /**
     * Set on the first getInstance call and holds no Context, so the caller still has to run init
     * on it.
     */
    public static CloudImageDbManager instance;
    /**
     * Null until init runs. Every data method uses it inside its try block, so a call before init
     * ends in the catch branch and returns false or an empty list.
     */
    public CloudImageDbHelper dbHelper;

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each creating an instance.
     */
    public static CloudImageDbManager getInstance() {
        if (instance == null) {
            synchronized (CloudImageDbManager.class) {
                if (instance == null) {
                    instance = new CloudImageDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * These names are used both in the schema and in the row mapping. In that mapping, create_time
     * holds CachedPhoto.timestamp, image_password holds thumbnailUrl and header_id holds
     * createTime.
     */
    public final class CloudImageTable {
        public final static String TABLE_NAME = "cloud_image";
        public final static String COLUMN_ID = "_id";
        public final static String COLUMN_UID = "uid";
        public final static String COLUMN_IMAGE_URL = "image_url";
        public final static String COLUMN_IMAGE_PASSWORD = "image_password";
        public final static String COLUMN_CREATE_TIME = "create_time";
        public final static String COLUMN_CLOUD_TYPE = "cloud_type";
        public final static String COLUMN_EXPIRE_TIME = "expire_time";
        public final static String COLUMN_HEADER_ID = "header_id";
        public final static String COLUMN_IMAGE_DATE = "image_date";
    }

    public class CloudImageDbHelper extends SQLiteOpenHelper {

        public static final String DATABASE_NAME = "cloud_image.db";
        public static final int DATABASE_VERSION = 2;
        /**
         * _id is a text primary key holding CachedPhoto.name, which is what makes CONFLICT_REPLACE
         * inserts overwrite an existing photo. SQLite ignores the declared lengths in VARCHAR(n)
         * and INTEGER(8); it only uses them to pick the type affinity.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE " + CloudImageTable.TABLE_NAME + "("
                + CloudImageTable.COLUMN_ID + " VARCHAR(50) NOT NULL PRIMARY KEY, "
                + CloudImageTable.COLUMN_UID + " VARCHAR(32), "
                + CloudImageTable.COLUMN_IMAGE_URL + " VARCHAR(128), "
                + CloudImageTable.COLUMN_IMAGE_PASSWORD + " VARCHAR(64), "
                + CloudImageTable.COLUMN_CREATE_TIME + " INTEGER(8), "
                + CloudImageTable.COLUMN_HEADER_ID + " INTEGER(8), "
                + CloudImageTable.COLUMN_EXPIRE_TIME + " INTEGER(8), "
                + CloudImageTable.COLUMN_IMAGE_DATE + " VARCHAR(20) NULL, "
                + CloudImageTable.COLUMN_CLOUD_TYPE + " INTEGER "
                + ")";
        public static final String DROP_TABLE_SQL = "drop table if exists " + CloudImageTable.TABLE_NAME;

        public CloudImageDbHelper(Context context) {
            // SQLiteOpenHelper compares DATABASE_VERSION with the stored version on the first open
            // and calls onUpgrade or onDowngrade when they differ.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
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
     * Only the first call creates the helper, so later calls with another Context keep the first
     * one. No database file is opened until a get*Database call.
     */
    public void init(Context context) {
        if (dbHelper == null) {
            dbHelper = new CloudImageDbHelper(context);
        }
    }

    /**
     * Passing -1 for both page bounds turns paging off, and false sorts newest first. The time
     * window still applies only when both bounds are positive.
     */
    public List<CachedPhoto> queryCloudImageList(String uid, long startMillionSeconds, long endMillionSeconds) {
        return queryCloudImageList(uid, startMillionSeconds, endMillionSeconds, -1, -1, false);
    }

    public List<CachedPhoto> queryCloudImageList(String uid, long startMillionSeconds, long endMillionSeconds, int start, int end, boolean asc) {
        List<CachedPhoto> cloudImageInfos = new ArrayList<>();
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("select * from cloud_image where uid = ?");
        // Both bounds are inclusive and are added only when both are above zero. If either one is
        // 0, the whole history for this uid is returned. The numbers are appended into the SQL
        // text, while uid is bound as a parameter.
        if (startMillionSeconds > 0 && endMillionSeconds > 0) {
            sqlBuilder.append(" and create_time >= ").append(startMillionSeconds).append(" and create_time <= ").append(endMillionSeconds);
        }
        sqlBuilder.append(" order by create_time");
        if (asc) {
            sqlBuilder.append(" asc");
        } else {
            sqlBuilder.append(" desc");
        }
        // start is a row offset and end is an exclusive end index. For example, start 20 and end
        // 50 give limit 30 offset 20, which is rows 20 to 49. If end equals start, the limit is 0
        // and the list comes back empty. If end is below start, or either bound is -1, no limit is
        // added.
        if (start != -1 && end != -1) {
            if (end >= start) {
                sqlBuilder.append(" limit ").append(end - start).append(" offset ").append(start);
            }
        }

        String sql = sqlBuilder.toString();
        AntsLog.d(TAG, "queryCloudImageList sql :" + sql);
        Cursor c = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getReadableDatabase();
            c = sqLiteDatabase.rawQuery(sql, new String[]{uid});
            // Columns are looked up by name, so the column order of select * does not matter.
            // image_date is written but never read back into CachedPhoto.
            while (c.moveToNext()) {
                CachedPhoto cloudImageInfo = new CachedPhoto();
                cloudImageInfo.name = c.getString(c.getColumnIndex(CloudImageTable.COLUMN_ID));
                cloudImageInfo.uid = c.getString(c.getColumnIndex(CloudImageTable.COLUMN_UID));
                cloudImageInfo.url = c.getString(c.getColumnIndex(CloudImageTable.COLUMN_IMAGE_URL));
                cloudImageInfo.thumbnailUrl = c.getString(c.getColumnIndex(CloudImageTable.COLUMN_IMAGE_PASSWORD));
                cloudImageInfo.timestamp = c.getLong(c.getColumnIndex(CloudImageTable.COLUMN_CREATE_TIME));
                cloudImageInfo.eventType = c.getInt(c.getColumnIndex(CloudImageTable.COLUMN_CLOUD_TYPE));
                cloudImageInfo.expireTime = c.getLong(c.getColumnIndex(CloudImageTable.COLUMN_EXPIRE_TIME));
                cloudImageInfo.createTime = c.getLong(c.getColumnIndex(CloudImageTable.COLUMN_HEADER_ID));
                cloudImageInfos.add(cloudImageInfo);
            }
            // The logged size is end minus start, so for the unpaged overload it shows 0.
            AntsLog.d(TAG, "queryCloudImageList uid:" + uid +
                    ", startMillionSeconds:" + startMillionSeconds + ",endMillionSeconds:" + endMillionSeconds +
                    ",start:" + start + ",size:" + (end - start) + ",cloudImageInfos size:" + cloudImageInfos.size());
        } catch (Exception e) {
            AntsLog.d(TAG, "queryCloudImageList Exception:" + e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return cloudImageInfos;
    }

    /**
     * A null or empty list returns true without opening the database. All rows go into one
     * transaction, so if any row throws, setTransactionSuccessful is skipped and endTransaction
     * rolls back the whole batch.
     */
    public boolean addCloudImageList(List<CachedPhoto> mCloudImageInfoList) {
        if (mCloudImageInfoList == null || mCloudImageInfoList.isEmpty()) {
            return true;
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            for (CachedPhoto cloudImage : mCloudImageInfoList) {

                ContentValues contentValues = new ContentValues();
                contentValues.put(CloudImageTable.COLUMN_ID, cloudImage.name);
                contentValues.put(CloudImageTable.COLUMN_UID, cloudImage.uid);
                contentValues.put(CloudImageTable.COLUMN_IMAGE_URL, cloudImage.url);
                contentValues.put(CloudImageTable.COLUMN_IMAGE_PASSWORD, cloudImage.thumbnailUrl);
                contentValues.put(CloudImageTable.COLUMN_CLOUD_TYPE, cloudImage.eventType);
                contentValues.put(CloudImageTable.COLUMN_CREATE_TIME, cloudImage.timestamp);
                contentValues.put(CloudImageTable.COLUMN_EXPIRE_TIME, cloudImage.expireTime);
                contentValues.put(CloudImageTable.COLUMN_HEADER_ID, cloudImage.createTime);
                // image_date is derived from timestamp so that getImageDays can group rows by day
                // without parsing timestamps.
                contentValues.put(CloudImageTable.COLUMN_IMAGE_DATE, DateUtil.formatToEventDateStyle(cloudImage.timestamp));
                // With CONFLICT_REPLACE, a row whose _id already exists is deleted and then
                // inserted again. Adding the same photo twice therefore refreshes it instead of
                // failing.
                sqLiteDatabase.insertWithOnConflict(CloudImageTable.TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            sqLiteDatabase.setTransactionSuccessful();
            AntsLog.d(TAG, "addCloudImageList add size " + mCloudImageInfoList.size() + " when time is " + System.currentTimeMillis());
            return true;
        } catch (Exception e) {
            AntsLog.d(TAG, "addCloudImageList Exception : " + e.toString());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return false;
    }

    /**
     * Builds one IN list from the names. sqlEscapeString wraps each name in single quotes and
     * doubles any quotes inside it, so names a and b become ('a','b'). String.valueOf turns a null
     * name into the text null. Names with no matching row are ignored, and the method still
     * returns true.
     */
    public boolean deleteCloudImageList(List<CachedPhoto> mCloudImageInfoList) {
        if (mCloudImageInfoList == null || mCloudImageInfoList.isEmpty()) {
            return true;
        }
        StringBuffer names = new StringBuffer();
        names.append("(");
        for (CachedPhoto cloudImage : mCloudImageInfoList) {
            names.append(DatabaseUtils.sqlEscapeString(String.valueOf(cloudImage.name)) + ",");
        }
        names.deleteCharAt(names.length() - 1);//去掉尾部逗号
        names.append(")");
        try {
            String sql = "delete from " + CloudImageTable.TABLE_NAME + " where " + CloudImageTable.COLUMN_ID + " in " + names;
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.execSQL(sql);
            sqLiteDatabase.close();
            return true;
        } catch (Exception e) {
            AntsLog.d(TAG, "deleteCloudImageList Exception : " + e.toString());
        }
        return false;
    }

    /**
     * Passing a null where clause deletes every row for every uid but keeps the table and its
     * schema.
     */
    public boolean removeAllCloudImage() {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.delete(CloudImageTable.TABLE_NAME, null, null);
            return true;
        } catch (Exception e) {
            AntsLog.d(TAG, "removeAllCloudImage Exception:" + e.toString());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return false;
    }

    /**
     * A null photo returns true without any change. The row is matched on name, and _id is not in
     * the values, so the key never changes. If no row matches, nothing is inserted and the method
     * still returns true; new rows must come through addCloudImageList.
     */
    public boolean updateCloudImage(CachedPhoto cloudImage) {
        if (cloudImage == null) {
            return true;
        }
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(CloudImageTable.COLUMN_UID, cloudImage.uid);
            contentValues.put(CloudImageTable.COLUMN_IMAGE_URL, cloudImage.url);
            contentValues.put(CloudImageTable.COLUMN_IMAGE_PASSWORD, cloudImage.thumbnailUrl);
            contentValues.put(CloudImageTable.COLUMN_CREATE_TIME, cloudImage.timestamp);
            contentValues.put(CloudImageTable.COLUMN_CLOUD_TYPE, cloudImage.eventType);
            contentValues.put(CloudImageTable.COLUMN_EXPIRE_TIME, cloudImage.expireTime);
            contentValues.put(CloudImageTable.COLUMN_HEADER_ID, cloudImage.createTime);
            contentValues.put(CloudImageTable.COLUMN_IMAGE_DATE, DateUtil.formatToEventDateStyle(cloudImage.timestamp));
            StringBuilder whereClause = new StringBuilder();
            whereClause.append(CloudImageTable.COLUMN_ID).append(" = ?");
            sqLiteDatabase.update(CloudImageTable.TABLE_NAME, contentValues, whereClause.toString(), new String[]{cloudImage.name});
            sqLiteDatabase.close();
            return true;
        } catch (Exception e) {
            AntsLog.d(TAG, "updateCloudImage Exception : " + e.toString());
        }
        return false;
    }

    public boolean retireOutOfDate(String uid, int days) {
        // A null or empty uid returns false without touching the database.
        if (TextUtils.isEmpty(uid)) return false;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            // The L suffix makes this long arithmetic. In int, 25 days (2,160,000,000) would
            // already overflow. For 7 days the span is 604,800,000, subtracted from the current time.
            long time = System.currentTimeMillis() - days * 86400000L;//一天毫秒数
            // Compares against create_time, which holds CachedPhoto.timestamp. The cutoff only
            // means days if timestamps are epoch milliseconds, the same scale as
            // currentTimeMillis. With days 0, everything older than now is removed.
            String sql = "delete from cloud_image where uid = ? and create_time < ?";
            sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.execSQL(sql, new Object[]{uid, time});
            return true;
        } catch (Exception e) {
            AntsLog.d(TAG, "retireOutOfDate Exception:" + e.toString());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return false;
    }

    /**
     * Applies the same per-row update as updateCloudImage inside one transaction. If any row
     * throws, every update in the batch is rolled back. For a name with no matching row, the
     * logged count is 0 and nothing is inserted.
     */
    public boolean updateCloudImageList(List<CachedPhoto> cloudImageInfos) {
        if (cloudImageInfos == null || cloudImageInfos.isEmpty()) {
            return true;
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            for (CachedPhoto cloudImage : cloudImageInfos) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(CloudImageTable.COLUMN_UID, cloudImage.uid);
                contentValues.put(CloudImageTable.COLUMN_IMAGE_URL, cloudImage.url);
                contentValues.put(CloudImageTable.COLUMN_IMAGE_PASSWORD, cloudImage.thumbnailUrl);
                contentValues.put(CloudImageTable.COLUMN_CREATE_TIME, cloudImage.timestamp);
                contentValues.put(CloudImageTable.COLUMN_CLOUD_TYPE, cloudImage.eventType);
                contentValues.put(CloudImageTable.COLUMN_EXPIRE_TIME, cloudImage.expireTime);
                contentValues.put(CloudImageTable.COLUMN_HEADER_ID, cloudImage.createTime);
                // Like updateCloudImage, this also recomputes image_date from the new timestamp.
                contentValues.put(CloudImageTable.COLUMN_IMAGE_DATE, DateUtil.formatToEventDateStyle(cloudImage.timestamp));
                StringBuilder whereClause = new StringBuilder();
                whereClause.append(CloudImageTable.COLUMN_ID).append(" = ?");
                int update = sqLiteDatabase.update(CloudImageTable.TABLE_NAME, contentValues, whereClause.toString(), new String[]{cloudImage.name});
                AntsLog.d(TAG, "count:" + update);
            }
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            AntsLog.d(TAG, "updateCloudImageList Exception:" + e.toString());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return false;
    }

    /**
     * Returns one entry per distinct image_date for this uid, in ascending text order. count(*) is
     * computed but only column 0 is read. Rows with a null image_date form one group and add a
     * null entry.
     */
    public List<String> getImageDays(String uid) {
        List<String> imageDays = new ArrayList<>();
        String sql = "select " +
                CloudImageTable.COLUMN_IMAGE_DATE + ", count(*) from " +
                CloudImageTable.TABLE_NAME + " where " +
                CloudImageTable.COLUMN_UID + " = ?" +
                " group by " + CloudImageTable.COLUMN_IMAGE_DATE +
                " order by " + CloudImageTable.COLUMN_IMAGE_DATE + " asc";
        AntsLog.d(TAG, "getImageDays sql:" + sql);

        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{uid});
            while (cursor.moveToNext()) {
                String dateStr = cursor.getString(0);
                imageDays.add(dateStr);
            }
        } catch (Exception e) {
            AntsLog.d(TAG, "getImageDays Exception :" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return imageDays;
    }
}
