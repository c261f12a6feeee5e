/*
 * Keeps a local SQLite table of camera alerts and also forwards every write to AlertRepo.
 * getInstance hands out one shared instance, and init must give it a Context before any table
 * method runs, because init builds the AlertDbHelper that each of those methods opens. Writes
 * replace rows keyed by m_id. getAlertDays groups rows by the derived alert_date column, and
 * retireOutOfDate prunes rows by m_time. queryAlerts never reads the table; it asks AlertRepo for
 * the current user's alerts. Each table method opens and closes the database itself and logs
 * SQLite exceptions instead of rethrowing them.
 */
package com.dorvania.yicamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.decoder.util.DateUtil;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlertDbManager {
    public static final String TAG = "AlertDbManager";
    /**
     * Schema version base; the helper adds 8, so the database version opened is 14, and changing
     * this constant wipes the table on the next open.
     */
    public static final int VERSION = 6;
    public Context context;
    public AlertDbHelper dbHelper;
    public static AlertDbManager instance;

    /**
     * Owns creation and versioning of alert.db; it holds no data of its own, and the outer methods
     * call it for each readable or writable handle.
     */
    public class AlertDbHelper extends SQLiteOpenHelper {
        public static final String DB_NAME = "alert.db";
        public static final int DB_VERSION = VERSION + 8;
        /**
         * m_id is the primary key, so insertWithOnConflict with CONFLICT_REPLACE overwrites an
         * existing alert with the same id instead of adding a second row.
         */
        public static final String CREATE_TABLE_SQL =
                "CREATE TABLE alert(" +
                        "m_id VARCHAR(50) NOT NULL PRIMARY KEY, " + // 消息id
                        "uid VARCHAR(20) NULL, " + // 设备id
                        "did VARCHAR(30) NULL, " + // 设备显示id
                        "yi_type INTEGER, " + // yi type
                        "yi_sub_type INTEGER, "   + // yi sub type
                        "mi_type VARCHAR(20) NULL, " + // mi type，可以为空
                        "mi_key VARCHAR(20) NULL, " +
                        "value_name VARCHAR(30) NULL, " +
                        "video_url VARCHAR(100) NULL, " +
                        "image_url VARCHAR(100) NULL, " +
                        "m_time VARCHAR(20) NULL, " + // 消息生成时间
                        "video_out_time VARCHAR(20) NULL, " +
                        "image_out_time VARCHAR(20) NULL, " +
                        "category INTEGER, " +
                        "is_clicked INTEGER, " +
                        "alert_date VARCHAR(20) NULL, " +
                        "photo_password VARCHAR(20), " +
                        "video_password VARCHAR(20), " +
                        "is_h18_or_m20_mi INTEGER, " +
                        "original_alert_time VARCHAR(20) NULL, "+
                        "is_my INTEGER ," +
                        "download_task_progress INTEGER " +
                        " )";
        public static final String DROP_TABLE_SQL = "drop table if exists alert";

        public AlertDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = CREATE_TABLE_SQL;
            db.execSQL(sql);
        }

        /**
         * Any version change drops the table and recreates it empty, so every stored alert is lost
         * and must be saved again.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
                db.execSQL(DROP_TABLE_SQL);
                onCreate(db);
            }
        }

        /**
         * A downgrade is handled the same way as an upgrade, so opening this database with a lower
         * version clears it instead of failing.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                AntsLog.d(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
                db.execSQL(DROP_TABLE_SQL);
                onCreate(db);
            }
        }
    }

    public static AlertDbManager getInstance() {
        if (instance == null) {
            instance = new AlertDbManager();
        }
        return instance;
    }

    /**
     * Only the first call takes effect; later calls are ignored because context is already set, so
     * the helper is built once for the whole app.
     */
    public void init(Context application) {
        if (context == null) {
            context = application;
            dbHelper = new AlertDbHelper(application);
        }
    }

    /**
     * 返回一个存在消息的日期组成的列表
     */
    public List<String> getAlertDays(List<String> uidList, List<Integer> selectedCategories) {
        List<String> result = new ArrayList<>();
        String sql;
        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append("(");
        // Each id is quoted and inner single quotes are doubled, so ["a", "b'c"] becomes
        // ('a','b''c').
        for (String uid : uidList) {
            sqlBuffer.append("'" + String.valueOf(uid).replace("'", "''") + "',");
        }
        // Removes the trailing comma. With an empty uidList this removes the opening bracket
        // instead, the query fails inside the try, and an empty list is returned.
        sqlBuffer.deleteCharAt(sqlBuffer.length() - 1);
        sql = "select alert_date, count(*) from alert where did in " + sqlBuffer.append(")").toString();
        if (selectedCategories != null && selectedCategories.size() > 0) {
            String queryCategories = "";
            int i = 0;
            // Joins all categories but the last with commas and then appends the last, so [1, 3]
            // yields "1,3".
            for (; i < selectedCategories.size() - 1; i++) {
                queryCategories += String.valueOf(selectedCategories.get(i)) + ",";
            }
            queryCategories += String.valueOf(selectedCategories.get(i));
            sql += " and category in (" + queryCategories + ")";
        }
        // Grouping gives one row per alert_date, in ascending order; only that column is read
        // below, and the count is ignored.
        sql += " group by alert_date order by alert_date asc";
        AntsLog.d(TAG, "getAlertDays sql:" + sql);
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            AntsLog.d(TAG, "getAlertDays throw exception:" + e.getMessage());
        }

        return result;
    }

    /**
     * 查询时间范围内的消息，did 为空时查询所有设备
     */
    public List<Alert> queryAlerts(int qxStatus, String did, List<Integer> categories, long beginMillionSeconds, long endMillionSeconds,
                                   int page, int pageSize, boolean isQueryAll, List<String> smeDids) {
        List<Alert> result = new ArrayList<>();
        int ciSize = 0;
        if (categories != null) {
            ciSize = categories.size();
        }
        // A null category list becomes an empty array, which is passed on to AlertRepo as is.
        int[] ci = new int[ciSize];
        for (int i = 0; categories != null && i < categories.size(); i++) {
            ci[i] = categories.get(i);
        }
        try {
            // An empty or null did queries all devices; if AlertRepo throws, the empty list
            // created above is returned.
            if (!TextUtils.isEmpty(did)) {
                result = AlertRepo.Companion.getInstance().queryAlertsByDevices(AccountManager.getInstance().getUser().getUserAccount(), new String[]{did}, beginMillionSeconds, endMillionSeconds, ci, System.currentTimeMillis());
            } else {
                result = AlertRepo.Companion.getInstance().queryAlertsOfAllDevices(AccountManager.getInstance().getUser().getUserAccount(), beginMillionSeconds, endMillionSeconds, ci, System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 删除消息表中m_id在midList里的数据
     */
    public void deleteAlertInfo(List<String> midList) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            StringBuffer sqlBuffer = new StringBuffer();
            sqlBuffer.append("(");
            for (String uid : midList) {
                sqlBuffer.append("'" + String.valueOf(uid).replace("'", "''") + "',");
            }
            sqlBuffer.deleteCharAt(sqlBuffer.length() - 1);
            String sql = "delete from alert where m_id in " + sqlBuffer.append(")");
            AntsLog.d(TAG, "deleteAlertInfo:" + sql);
            db.execSQL(sql);
            db.close();
        } catch (Exception e) {
            AntsLog.d(TAG, "deleteAlertInfo throw exception:" + e.getMessage());
        }
    }

    /**
     * 表中更新数据
     *
     * @param alert
     */
    public void updateAlertInfo(Alert alert) {
        // The AlertRepo save runs outside the try, so its exceptions reach the caller, while
        // SQLite failures below are only logged.
        AlertRepo.Companion.saveAlerts(new Alert[]{alert});
        AntsLog.d(TAG, "updateAlertInfo: " + alert);
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("m_id", alert.getMDid());
            values.put("uid", alert.getDeviceUid());
            values.put("did", alert.getDeviceDid());
            values.put("yi_type", alert.getAlertYiType());
            values.put("yi_sub_type", alert.getAlertYiSubType());
            values.put("video_url", alert.getAlertVideoUrl());
            values.put("image_url", alert.getMImageUrl());
            values.put("m_time", alert.getAlertTime());
            values.put("video_out_time", alert.getMImageExpireTime());
            values.put("image_out_time", alert.getMImageExpireTime());
            values.put("category", alert.getAlertCategory());
            values.put("is_clicked", alert.getMIsClicked());
            // alert_date is derived from the alert time, and getAlertDays groups rows by this day
            // string.
            values.put("alert_date", DateUtil.formatToEventDateStyle(alert.getAlertTime()));
            values.put("photo_password", alert.getPhotoPassword());
            values.put("video_password", alert.getVideoPassword());
            values.put("is_h18_or_m20_mi", false);
            values.put("download_task_progress", alert.getMDownloadTaskProgress());
            // is_my stores 0 when getMIsMy() is true and 1 when it is false.
            values.put("is_my", alert.getMIsMy() ? 0 : 1);
            db.insertWithOnConflict("alert", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.close();
        } catch (Exception e) {
            AntsLog.d(TAG, "updateAlertInfo throw exception:" + e.getMessage());
        }
    }

    /**
     * 表中更新数据
     */
    public void addAlertInfoList(List<Alert> alertList) {
        AlertRepo.Companion.saveAlerts(alertList.toArray( new Alert[alertList.size()]));
        AntsLog.d(TAG, "addAlertInfoList: " + alertList);
        SQLiteDatabase db = null;
        try {
            long start = System.currentTimeMillis();
            db = dbHelper.getWritableDatabase();
            // All rows go in one transaction, so a failure partway leaves the table unchanged.
            db.beginTransaction();
            for (Alert alert : alertList) {
                ContentValues values = new ContentValues();
                values.put("m_id", alert.getMDid());
                values.put("uid", alert.getDeviceUid());
                values.put("did", alert.getDeviceDid());
                values.put("yi_type", alert.getAlertYiType());
                values.put("yi_sub_type", alert.getAlertYiSubType());
                values.put("video_url", alert.getAlertVideoUrl());
                values.put("image_url", alert.getMImageUrl());
                values.put("m_time", alert.getAlertTime());
                values.put("video_out_time", alert.getMImageExpireTime());
                values.put("image_out_time", alert.getMImageExpireTime());
                values.put("category", alert.getAlertCategory());
                values.put("is_clicked", alert.getMIsClicked());
                values.put("alert_date", DateUtil.formatToEventDateStyle(alert.getAlertTime()));
                values.put("photo_password", alert.getPhotoPassword());
                values.put("video_password", alert.getVideoPassword());
                values.put("is_h18_or_m20_mi", false);
                values.put("download_task_progress", alert.getMDownloadTaskProgress());
                values.put("is_my", alert.getMIsMy() ? 0 : 1);

                db.insertWithOnConflict("alert", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }

            // Without this mark, endTransaction in the finally block rolls back every insert made
            // in the loop.
            db.setTransactionSuccessful();

            AntsLog.d(TAG, "addAlertInfoList spends:" + (System.currentTimeMillis() - start) + " millisecond, and insert:" + alertList.size() + " items");
        } catch (Exception e) {
            AntsLog.d(TAG, "addAlertInfoList throw exception:" + e.getMessage());
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除过期
     */
    public void retireOutOfDate() {
        AntsLog.d(TAG, "retireOutOfDate");
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Date today = AppDateUtil.parseDashDate(DateUtil.formatToEventDateStyle(System.currentTimeMillis()));
            // The cutoff is in seconds, six days before the start of the current day. For example,
            // a day start of 1,700,006,400,000 ms gives 1,700,006,400 − 518,400 = 1,699,488,000.
            long outOfDate = today.getTime() / 1000 - 6 * 24 * 3600;
            String sql = "delete from alert where m_time < " + outOfDate;
            db.execSQL(sql);
            db.close();
        } catch (Exception e) {
            AntsLog.d(TAG, "retireOutOfDate throw exception:" + e.getMessage());
        }
    }

    public void removeAllAlertInfo() {
        AntsLog.d(TAG, "removeAllAlertInfo");
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Deletes every row but keeps the table and its schema.
            db.delete("alert",null,null);
            db.close();
        } catch (Exception e) {
            AntsLog.d(TAG, "removeAllAlertInfo throw exception:" + e.getMessage());
        }
    }


}
