package app.calrerio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.syvolin.base.util.DateUtil2;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.log.LogKt;

/**
 * 封装了云图的数据库操作
 *
 */
public class CloudImageDbManager {
    public static final String TAG = "CloudImageDbManager";

    public static CloudImageDbManager instance = null;
    public CloudImageDbHelper dbHelper;

    public static CloudImageDbManager getInstance() {
        if (instance == null) {
            instance = new CloudImageDbManager();
        }
        return instance;
    }

    public void init(Context context) {
        if (dbHelper == null) {
            dbHelper = new CloudImageDbHelper(context);
        }
    }

    /**
     * 插入一个list的 CloudImage 数据
     */
    public boolean addCloudImageList(List<CloudImageInfo> mCloudImageInfoList) {
        if (mCloudImageInfoList == null || mCloudImageInfoList.isEmpty()) {
            return true;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (CloudImageInfo cloudimageinfo : mCloudImageInfoList) {

                ContentValues values = new ContentValues();
                values.put(CloudImageDbManager.CloudImageColumns.COL_ID, cloudimageinfo.id);
                values.put(CloudImageDbManager.CloudImageColumns.COL_UID, cloudimageinfo.uid);
                values.put(CloudImageDbManager.CloudImageColumns.COL_IMAGE_URL, cloudimageinfo.imageUrl);
                values.put(CloudImageDbManager.CloudImageColumns.COL_IMAGE_PASSWORD, cloudimageinfo.imagePassword);
                values.put(CloudImageDbManager.CloudImageColumns.COL_CLOUD_TYPE, cloudimageinfo.type);
                values.put(CloudImageDbManager.CloudImageColumns.COL_CREATE_TIME, cloudimageinfo.createTime);
                values.put(CloudImageDbManager.CloudImageColumns.COL_EXPIRE_TIME, cloudimageinfo.expireTime);
                values.put(CloudImageDbManager.CloudImageColumns.COL_HEADER_ID, cloudimageinfo.headerId);
                values.put(CloudImageDbManager.CloudImageColumns.COL_IMAGE_DATE, DateUtil2.formatIsoDate(cloudimageinfo.createTime));
                db.insertWithOnConflict(CloudImageDbManager.CloudImageColumns.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            LogKt.debugTagged(TAG, "addCloudImageList add size " + mCloudImageInfoList.size() + " when time is " + System.currentTimeMillis());
            return true;
        } catch (Exception e) {
            LogKt.debugTagged(TAG, "addCloudImageList Exception : " + e.toString());
            return false;
        }
    }

    /**
     * 按照时间删除云服务条目
     *
     * @param startMillionSeconds 起始时间戳
     * @param endMillionSeconds   终止时间戳
     */
    public boolean deleteCloudImageListByTime(String uid, long startMillionSeconds, long endMillionSeconds) {
        if (TextUtils.isEmpty(uid) || startMillionSeconds < 0L || endMillionSeconds < startMillionSeconds) {
            return true;
        }
        try {
            String sql = "delete from cloud_image where uid = ? and create_time >= " + startMillionSeconds + " and create_time <= " + endMillionSeconds;
            LogKt.debugTagged(TAG, "deleteCloudImageList sql:" + sql);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL(sql, new Object[]{uid});
            db.close();
            return true;
        } catch (Exception e) {
            LogKt.debugTagged(TAG, "deleteCloudImageList Exception : " + e.toString());
            return false;
        }
    }

    /**
     * 按照id删除云图条目
     */
    public boolean deleteCloudImageListById(List<CloudImageInfo> mCloudImageInfoList) {
        if (mCloudImageInfoList == null || mCloudImageInfoList.isEmpty()) {
            return true;
        }

        //将这些待删除的图像id都筛选出来
        StringBuffer idListStringBuff = new StringBuffer("(");
        for (CloudImageInfo cloudimageinfo : mCloudImageInfoList) {
            idListStringBuff.append(DatabaseUtils.sqlEscapeString(String.valueOf(cloudimageinfo.id)) + ",");
        }
        //删除末尾的','
        idListStringBuff.deleteCharAt(idListStringBuff.length() - 1);
        idListStringBuff.append(")");

        try {
            String sql = "delete from cloud_image where _id in " + idListStringBuff;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL(sql);
            db.close();
            return true;
        } catch (Exception e) {
            LogKt.debugTagged(TAG, "deleteCloudImageList Exception : " + e.toString());
            return false;
        }
    }

    public List<CloudImageInfo> queryCloudImageList(String uid, long startMillionSeconds, long endMillionSeconds) {
        return queryCloudImageListWithLimit(uid, startMillionSeconds, endMillionSeconds, -1, false);
    }

    /**
     * 查询ImageCloud数据
     *
     * @param isAsc 是否为升序输出
     */
    public List<CloudImageInfo> queryCloudImageListWithLimit(String uid, long startMillionSeconds, long endMillionSeconds, int limit, boolean isAsc) {
        List<CloudImageInfo> cloudImageInfos = new ArrayList();
        String sql = "select * from cloud_image where uid = ?";
        if (startMillionSeconds > 0L && endMillionSeconds > 0L) {
            sql = sql + " and create_time >= " + startMillionSeconds + " and create_time <= " + endMillionSeconds;
        }

        //排序方式
        sql += " order by create_time";
        if (isAsc) {
            sql += " asc";
        } else {
            sql += " desc";
        }

        if (limit != -1 && limit > 0) {
            sql = sql + " limit " + limit;
        }
        LogKt.debugTagged(TAG, "queryCloudImageList sql :" + sql);

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(uid)});
            while (cursor.moveToNext()) {
                CloudImageInfo cloudImageInfo = new CloudImageInfo();
                cloudImageInfo.id = cursor.getString(cursor.getColumnIndex(CloudImageColumns.COL_ID));
                cloudImageInfo.uid = cursor.getString(cursor.getColumnIndex(CloudImageColumns.COL_UID));
                cloudImageInfo.imageUrl = cursor.getString(cursor.getColumnIndex(CloudImageColumns.COL_IMAGE_URL));
                cloudImageInfo.imagePassword = cursor.getString(cursor.getColumnIndex(CloudImageColumns.COL_IMAGE_PASSWORD));
                cloudImageInfo.createTime = cursor.getLong(cursor.getColumnIndex(CloudImageColumns.COL_CREATE_TIME));
                cloudImageInfo.type = cursor.getInt(cursor.getColumnIndex(CloudImageColumns.COL_CLOUD_TYPE));
                cloudImageInfo.expireTime = cursor.getLong(cursor.getColumnIndex(CloudImageColumns.COL_EXPIRE_TIME));
                cloudImageInfo.headerId = cursor.getLong(cursor.getColumnIndex(CloudImageColumns.COL_HEADER_ID));
                cloudImageInfos.add(cloudImageInfo);
            }
            cursor.close();
            db.close();
            LogKt.debugTagged(TAG, "queryCloudImageList uid:" + uid + ", startMillionSeconds:" + startMillionSeconds + ",endMillionSeconds:" + endMillionSeconds + ",limit:" + limit + ",cloudImageInfos size:" + cloudImageInfos.size());
        } catch (Exception e) {
            LogKt.debugTagged(TAG, "queryCloudImageList Exception:" + e.toString());
        }
        return cloudImageInfos;
    }

    /**
     * 删除所有Cloud 记录
     */
    public boolean removeAllCloudImage() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(CloudImageColumns.TABLE_NAME, null, null);
            db.close();
            return true;
        } catch (Exception e) {
            LogKt.debugTagged(TAG, "removeAllCloudImage Exception:" + e.toString());
            return false;
        }
    }

    /**
     * 移除 create_time 早于 maxVideoActiveDays 天之前的条目
     */
    public boolean retireOutOfDate(String uid, int maxVideoActiveDays) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        } else {
            try {
                long expireTime = System.currentTimeMillis() - maxVideoActiveDays * 24 * 3600 * 1000L; // long: 25 days overflow an int

                String sqlStatements = "delete from cloud_image where uid = ? and create_time < ?";
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                database.execSQL(sqlStatements, new Object[]{uid, expireTime});
                database.close();
                return true;
            } catch (Exception e) {
                LogKt.debugTagged(TAG, "retireOutOfDate Exception:" + e.toString());
                return false;
            }
        }
    }

    public boolean updateCloudImage(CloudImageInfo imageInfo) {
        if (imageInfo == null) {
            return true;
        } else {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(CloudImageColumns.COL_UID, imageInfo.uid);
                values.put(CloudImageColumns.COL_IMAGE_URL, imageInfo.imageUrl);
                values.put(CloudImageColumns.COL_IMAGE_PASSWORD, imageInfo.imagePassword);
                values.put(CloudImageColumns.COL_CREATE_TIME, imageInfo.createTime);
                values.put(CloudImageColumns.COL_CLOUD_TYPE, imageInfo.type);
                values.put(CloudImageColumns.COL_EXPIRE_TIME, imageInfo.expireTime);
                values.put(CloudImageColumns.COL_HEADER_ID, imageInfo.headerId);
                values.put(CloudImageColumns.COL_IMAGE_DATE, DateUtil2.formatIsoDate(imageInfo.createTime));
                db.update(CloudImageColumns.TABLE_NAME, values, CloudImageColumns.COL_ID + " = ?", new String[]{String.valueOf(imageInfo.id)});
                db.close();
                return true;
            } catch (Exception e) {
                LogKt.debugTagged(TAG, "updateCloudImage Exception : " + e.toString());
                return false;
            }
        }
    }

    public boolean updateCloudImageList(List<CloudImageInfo> cloudImageInfoList) {
        if (cloudImageInfoList != null && !cloudImageInfoList.isEmpty()) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                Iterator iterator = cloudImageInfoList.iterator();

                while (iterator.hasNext()) {
                    CloudImageInfo imageInfo = (CloudImageInfo) iterator.next();
                    ContentValues values = new ContentValues();
                    values.put(CloudImageColumns.COL_UID, imageInfo.uid);
                    values.put(CloudImageColumns.COL_IMAGE_URL, imageInfo.imageUrl);
                    values.put(CloudImageColumns.COL_IMAGE_PASSWORD, imageInfo.imagePassword);
                    values.put(CloudImageColumns.COL_CREATE_TIME, imageInfo.createTime);
                    values.put(CloudImageColumns.COL_CLOUD_TYPE, imageInfo.type);
                    values.put(CloudImageColumns.COL_EXPIRE_TIME, imageInfo.expireTime);
                    values.put(CloudImageColumns.COL_HEADER_ID, imageInfo.headerId);
                    values.put(CloudImageColumns.COL_IMAGE_DATE, DateUtil2.formatIsoDate(imageInfo.createTime));
                    int count = db.update(CloudImageColumns.TABLE_NAME, values, CloudImageColumns.COL_ID + " = ?", new String[]{String.valueOf(imageInfo.id)});
                    LogKt.debugTagged(TAG, "count:" + count);
                }

                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
                return true;
            } catch (Exception e) {
                LogKt.debugTagged(TAG, "updateCloudImageList Exception:" + e.toString());
                return false;
            }
        } else {
            return true;
        }
    }


    public List<String> getImageDays(String uid) {
        String sql = "select " + CloudImageColumns.COL_IMAGE_DATE + ", count(*) from " + CloudImageColumns.TABLE_NAME + " where " + CloudImageColumns.COL_UID + " = ?"
                + " group by " + CloudImageColumns.COL_IMAGE_DATE
                + " order by " + CloudImageColumns.COL_IMAGE_DATE + " asc";
        LogKt.debugTagged(TAG, "getImageDays sql:" + sql);
        Cursor cursor = null;
        List<String> mGetImageDayList = new ArrayList();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{String.valueOf(uid)});
            while (cursor.moveToNext()) {
                String time = cursor.getString(0);
                mGetImageDayList.add(time);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            LogKt.debugTagged(TAG, "getImageDays Exception :" + e.toString());
        }
        return mGetImageDayList;
    }

    public class CloudImageDbHelper extends SQLiteOpenHelper {
        public static final int DB_VERSION = 1;
        public static final String DB_NAME = "cl_cloud_image.db";
        public static final String CREATE_TABLE_SQL = "CREATE TABLE cloud_image(_id VARCHAR(50) NOT NULL PRIMARY KEY, uid VARCHAR(32), image_url VARCHAR(128), image_password VARCHAR(64), create_time INTEGER(8), header_id INTEGER(8), expire_time INTEGER(8), image_date VARCHAR(20) , cloud_type INTEGER )";
        public static final String DROP_RECORD_TABLE_SQL = "drop table if exists cloud_record";

        public CloudImageDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE cloud_image(_id VARCHAR(50) NOT NULL PRIMARY KEY, uid VARCHAR(32), image_url VARCHAR(128), image_password VARCHAR(64), create_time INTEGER(8), header_id INTEGER(8), expire_time INTEGER(8), image_date VARCHAR(20) , cloud_type INTEGER )");
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                LogKt.debugTagged(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
                db.execSQL("drop table if exists cloud_image");
                this.onCreate(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion != newVersion) {
                LogKt.debugTagged(TAG, "onUpgrade from " + oldVersion + " to " + newVersion);
                db.execSQL("drop table if exists cloud_image");
                this.onCreate(db);
            }
        }
    }

    public final class CloudImageColumns {
        public static final String TABLE_NAME = "cloud_image";
        public static final String COL_ID = "_id";
        public static final String COL_UID = "uid";
        public static final String COL_IMAGE_URL = "image_url";
        public static final String COL_IMAGE_PASSWORD = "image_password";
        public static final String COL_CREATE_TIME = "create_time";
        public static final String COL_CLOUD_TYPE = "cloud_type";
        public static final String COL_EXPIRE_TIME = "expire_time";
        public static final String COL_HEADER_ID = "header_id";
        public static final String COL_IMAGE_DATE = "image_date";
    }
}
