/*
 * Stores records in a single SQLite table through a singleton. init must run once with a Context
 * before any other call, because every operation goes through dbHelper. Each public operation is
 * synchronized on the instance, opens the database, runs one statement and closes it again. Rows
 * are found by _id when deleting and by device uid plus create time when updating. Failures are
 * caught, logged and turned into an empty list, no change or a false result.
 */
package app.calrerio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvolin.cloud.newCloud.bean.CalreRioInfo;

import app.log.LogKt;

import java.util.ArrayList;
import java.util.List;

public class CalreRioDao {
    public static final String TAG = CalreRioDao.class.getSimpleName() ;
    public  CalreRioDao.DatabaseHelper dbHelper;
    public static CalreRioDao instance;
    /**
     * Synchronized lazy creation, so concurrent first callers get the same instance.
     */
    public static synchronized CalreRioDao getInstance() {
        if (instance == null) {
            instance = new CalreRioDao();
        }
        return instance;
    }


    /**
     * These names appear in the CREATE statement, the ALTER statements, the ContentValues keys and
     * the cursor lookups, so a rename must change all of them together and be matched by a schema
     * version change.
     */
    public final class CalreRioColumns {
        public static final String TABLE_NAME = "cloud_record";
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_USER_ID_WITH_AREA = "user_id_with_area";
        public static final String COLUMN_DEV_UID = "dev_uid";
        public static final String COLUMN_VIDEO_URL = "video_url";
        public static final String COLUMN_FILE_PATH = "file_path";
        public static final String COLUMN_FILE_PATH2 = "file_path2";
        public static final String COLUMN_FILE_PATH3 = "file_path3";
        public static final String COLUMN_START_TIME = "start_time";
        public static final String COLUMN_END_TIME = "end_time";
        public static final String COLUMN_CREATE_TIME = "create_time";
        public static final String COLUMN_TIMEZONE_ID = "timezone_id";
        public static final String COLUMN_SIZE = "size";
        public static final String COLUMN_PROGRESS = "progress";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_CLOUD_TYPE = "cloud_type";
        public static final String COLUMN_GROUP_ID = "group_id";
        public static final String COLUMN_IPC_TYPE = "ipc_type";
    }


    /**
     * A non-static inner class, so it can only be built through a CalreRioDao instance, as init
     * does.
     */
    public class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * All rows live in this file; deleting it or changing this name starts with an empty
         * table.
         */
        public static final String DATABASE_NAME = "cloud_record.db";

        // Database version. If you change the database schema, you must increment the database version.
        public static final int DATABASE_VERSION = 6;

        // SQL command to create database table.
        public static final String CREATE_TABLE_SQL =
                "CREATE TABLE "
                        + CalreRioColumns.TABLE_NAME
                        + "("
                        + CalreRioColumns.COLUMN_ID
                        + " INTEGER NOT NULL PRIMARY KEY , "
                        + CalreRioColumns.COLUMN_USER_ID_WITH_AREA
                        + " VARCHAR(32)" + ", "
                        + CalreRioColumns.COLUMN_DEV_UID
                        + " VARCHAR(32)" + ", "
                        + CalreRioColumns.COLUMN_FILE_PATH
                        + " VARCHAR(128)" + ", "
                        + CalreRioColumns.COLUMN_FILE_PATH2
                        + " VARCHAR(128)" + ", "
                        + CalreRioColumns.COLUMN_FILE_PATH3
                        + " VARCHAR(128)" + ", "
                        + CalreRioColumns.COLUMN_VIDEO_URL
                        + " VARCHAR(128)" + ", "
                        + CalreRioColumns.COLUMN_START_TIME
                        + " INTEGER(8)" + ", "
                        + CalreRioColumns.COLUMN_CREATE_TIME
                        + " INTEGER(8)" + ", "
                        + CalreRioColumns.COLUMN_END_TIME
                        + " INTEGER(8)" + ", "
                        + CalreRioColumns.COLUMN_TIMEZONE_ID
                        + " VARCHAR(64) "+ ", "
                        + CalreRioColumns.COLUMN_SIZE
                        + " INTEGER(4)" + ", "
                        + CalreRioColumns.COLUMN_PROGRESS
                        + " INTEGER"  + ", "
                        + CalreRioColumns.COLUMN_CLOUD_TYPE
                        + " INTEGER" + ", "
                        + CalreRioColumns.COLUMN_GROUP_ID
                        + " VARCHAR(128)" + ", "
                        + CalreRioColumns.COLUMN_IPC_TYPE
                        + " INTEGER" + ", "
                        + CalreRioColumns.COLUMN_STATUS
                        + " INTEGER" +");";

        // SQL command to delete the database table.
        public static final String DROP_TABLE_SQL =
                "drop table if exists " + CalreRioColumns.TABLE_NAME;

        /**
         * SQLiteOpenHelper compares DATABASE_VERSION with the stored version and calls onCreate,
         * onUpgrade or onDowngrade to match.
         */
        public DatabaseHelper(Context context) {
            // calls the super constructor, requesting the default cursor factory.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Creates the cloud record table.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Builds the table at the current schema, with ipc_type and file_path3 already
            // included, so fresh installs never run the ALTER branches.
            db.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any downgrade drops the table and recreates it, so every stored row is lost.
            if (oldVersion != newVersion) {
                LogKt.debugTagged(TAG, "onDowngrade from " + oldVersion + " to " + newVersion);
                db.execSQL(DROP_TABLE_SQL);
                onCreate(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                LogKt.debugTagged(TAG,"onUpgrade from " + oldVersion + " to " + newVersion);
                // Only two upgrades keep the data, each a single step that adds one column: 3 to 4
                // adds ipc_type and 5 to 6 adds file_path3. Any other pair, such as 4 to 5, 3 to 6
                // or 4 to 6, drops and recreates the table and loses all rows.
                if (oldVersion == 3 && newVersion == 4) {
                    db.execSQL("ALTER TABLE " + CalreRioColumns.TABLE_NAME + " ADD COLUMN " + CalreRioColumns.COLUMN_IPC_TYPE + " INTEGER;");
                } else if (oldVersion == 5 && newVersion == 6) {
                    db.execSQL("ALTER TABLE " + CalreRioColumns.TABLE_NAME + " ADD COLUMN " + CalreRioColumns.COLUMN_FILE_PATH3 + " VARCHAR(128);");

                }else {
                    db.execSQL(DROP_TABLE_SQL);
                    onCreate(db);
                }
            }
        }
    }

    /**
     * The first Context given wins; later calls keep the existing helper.
     */
    public void init(Context mContext){
        if(dbHelper == null){
            dbHelper  = new CalreRioDao.DatabaseHelper(mContext);
        }
    }

    /**
     * Returns the user's records, newest create_time first. If an exception is thrown partway
     * through, it returns the rows read so far, or an empty list if none were read, and never
     * null.
     */
    public synchronized List<CalreRioInfo> queryRecords(String userIdWithArea) {
        List<CalreRioInfo> recordList = new ArrayList<>();
        String sql = "select * from " + CalreRioColumns.TABLE_NAME
                + " where " + CalreRioColumns.COLUMN_USER_ID_WITH_AREA + " = ?" + " order by " + CalreRioColumns.COLUMN_CREATE_TIME+" desc" ;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The user id is bound as a parameter rather than joined into the SQL text.
            Cursor c = db.rawQuery(sql, new String[]{userIdWithArea});
            while (c.moveToNext()) {
                CalreRioInfo record = new CalreRioInfo();
                record.id = c.getInt(c.getColumnIndex(CalreRioColumns.COLUMN_ID));
                record.userId = c.getString(c.getColumnIndex(CalreRioColumns.COLUMN_USER_ID_WITH_AREA));
                record.uid = c.getString(c.getColumnIndex(CalreRioColumns.COLUMN_DEV_UID));
                record.ipcType = c.getInt(c.getColumnIndex(CalreRioColumns.COLUMN_IPC_TYPE));

                record.status = c.getInt(c.getColumnIndex(CalreRioColumns.COLUMN_STATUS));
                record.cloudType = c.getInt(c.getColumnIndex(CalreRioColumns.COLUMN_CLOUD_TYPE));
                record.groupId = c.getString(c.getColumnIndex(CalreRioColumns.COLUMN_GROUP_ID));
                record.videoUrl = c.getString(c.getColumnIndex(CalreRioColumns.COLUMN_VIDEO_URL));
                record.filePath = c.getString(c.getColumnIndex(CalreRioColumns.COLUMN_FILE_PATH));
                record.filePath2 = c.getString(c.getColumnIndex(CalreRioColumns.COLUMN_FILE_PATH2));
                record.filePath3 = c.getString(c.getColumnIndex(CalreRioColumns.COLUMN_FILE_PATH3));
                record.timezoneId = c.getString(c.getColumnIndex(CalreRioColumns.COLUMN_TIMEZONE_ID));
                record.startTime = c.getLong(c.getColumnIndex(CalreRioColumns.COLUMN_START_TIME));
                record.endTime = c.getLong(c.getColumnIndex(CalreRioColumns.COLUMN_END_TIME));
                record.createTime = c.getLong(c.getColumnIndex(CalreRioColumns.COLUMN_CREATE_TIME));
                record.size = c.getInt(c.getColumnIndex(CalreRioColumns.COLUMN_SIZE));
                record.progress = c.getInt(c.getColumnIndex(CalreRioColumns.COLUMN_PROGRESS));
                recordList.add(record);
            }
            // The database is closed after every call, so each operation pays the cost of opening
            // it again.
            c.close();
            db.close();
        } catch (Exception e) {
            LogKt.debugTagged(TAG,"queryAllRecords throw exception:" + e.getMessage());
        }
        LogKt.debugTagged(TAG,"queryAllRecords sql:" + sql);
        return recordList;
    }

    /**
     * Leaves _id out so SQLite assigns it. The id returned by insert is ignored, so record.id
     * stays as it was; reload through queryRecords before calling deleteRecords on a new record. A
     * null record is ignored.
     */
    public synchronized void insertRecord(CalreRioInfo record) {
        if (record == null) {
            return;
        }
        LogKt.debugTagged(TAG,"insertRecord");
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Every column except _id is written, including status and progress, so a record can
            // be inserted in any state.
            ContentValues v = new ContentValues();
            v.put(CalreRioColumns.COLUMN_DEV_UID, record.uid);
            v.put(CalreRioColumns.COLUMN_USER_ID_WITH_AREA, record.userId);
            v.put(CalreRioColumns.COLUMN_VIDEO_URL, record.videoUrl);
            v.put(CalreRioColumns.COLUMN_FILE_PATH, record.filePath);
            v.put(CalreRioColumns.COLUMN_FILE_PATH2, record.filePath2);
            v.put(CalreRioColumns.COLUMN_FILE_PATH3, record.filePath3);
            v.put(CalreRioColumns.COLUMN_START_TIME, record.startTime);
            v.put(CalreRioColumns.COLUMN_END_TIME, record.endTime);
            v.put(CalreRioColumns.COLUMN_CREATE_TIME, record.createTime);
            v.put(CalreRioColumns.COLUMN_TIMEZONE_ID, record.timezoneId);
            v.put(CalreRioColumns.COLUMN_SIZE, record.size);
            v.put(CalreRioColumns.COLUMN_PROGRESS, record.progress);
            v.put(CalreRioColumns.COLUMN_IPC_TYPE, record.ipcType);
            v.put(CalreRioColumns.COLUMN_STATUS, record.status);
            v.put(CalreRioColumns.COLUMN_CLOUD_TYPE, record.cloudType);
            v.put(CalreRioColumns.COLUMN_GROUP_ID, record.groupId);
            db.insert(CalreRioColumns.TABLE_NAME, null, v);
            db.close();
        } catch (Exception e) {
            LogKt.debugTagged(TAG,"insertRecord throw exception:" + e.getMessage());
        }
    }

    /**
     * Writes every mutable column to all rows that share the record's dev_uid and create_time.
     * dev_uid, user_id_with_area and create_time are never changed, so they act as the key. If no
     * row matches, nothing happens and no error is logged.
     */
    public synchronized void updateRecord(CalreRioInfo record) {
        if (record == null) {
            return;
        }
        LogKt.debugTagged(TAG,"updateRecord");
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues v = new ContentValues();
            v.put(CalreRioColumns.COLUMN_VIDEO_URL, record.videoUrl);
            v.put(CalreRioColumns.COLUMN_FILE_PATH, record.filePath);
            v.put(CalreRioColumns.COLUMN_FILE_PATH2, record.filePath2);
            v.put(CalreRioColumns.COLUMN_FILE_PATH3, record.filePath3);
            v.put(CalreRioColumns.COLUMN_START_TIME, record.startTime);
            v.put(CalreRioColumns.COLUMN_END_TIME, record.endTime);
            v.put(CalreRioColumns.COLUMN_TIMEZONE_ID, record.timezoneId);
            v.put(CalreRioColumns.COLUMN_SIZE, record.size);
            v.put(CalreRioColumns.COLUMN_PROGRESS, record.progress);
            v.put(CalreRioColumns.COLUMN_IPC_TYPE, record.ipcType);

            v.put(CalreRioColumns.COLUMN_STATUS, record.status);
            v.put(CalreRioColumns.COLUMN_CLOUD_TYPE, record.cloudType);
            v.put(CalreRioColumns.COLUMN_GROUP_ID, record.groupId);

            // Example: uid "A" and createTime 1000 give "dev_uid = ? and create_time = 1000", with
            // "A" bound to the placeholder.
            String selection =
                    CalreRioColumns.COLUMN_DEV_UID
                            + " = ?"
                            + " and "
                            + CalreRioColumns.COLUMN_CREATE_TIME
                            + " = "
                            + record.createTime;
            // The return value (rows changed) is ignored, so a miss looks the same as a success to
            // callers.
            db.update(CalreRioColumns.TABLE_NAME, v, selection, new String[]{record.uid});
            db.close();
        } catch (Exception e) {
            LogKt.debugTagged(TAG,"updateRecord throw exception:" + e.getMessage());
        }
    }


    /**
     * Deletes by _id in a single statement. A null or empty list returns true without touching the
     * database. It returns false only when opening the database or running the statement throws;
     * ids that match no row still give true.
     */
    public synchronized boolean deleteRecords(List<CalreRioInfo> recordList) {
        if(recordList==null||recordList.size()==0){
            return true;
        }
        boolean b = true ;
        StringBuffer idsStr = new StringBuffer();
        idsStr.append("(");
        for (CalreRioInfo info : recordList){
            // Example: ids 3 and 7 build "('3','7'," here, and the next two steps turn it into
            // "('3','7')".
            idsStr.append("'"+info.id+"',");
        }
        // Removes the trailing comma; the early return guarantees at least one id was appended.
        idsStr.deleteCharAt(idsStr.length()-1);
        idsStr.append(")");
        String sql = "delete from " + CalreRioColumns.TABLE_NAME
                + " where " + CalreRioColumns.COLUMN_ID + " in " + idsStr ;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL(sql);
            db.close();
        } catch (Exception e) {
            LogKt.debugTagged(TAG,"deleteRecord throw exception:" + e.getMessage());
            b=false;
        }
        // Logged after the attempt whether or not it succeeded; b holds the real outcome.
        LogKt.debugTagged(TAG,"deleteRecord sql:" + sql);
        return b;
    }


}
