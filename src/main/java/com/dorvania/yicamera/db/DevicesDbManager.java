/*
 * Keeps a local SQLite copy of the device list in one device table, turning DeviceInfo objects
 * into rows and back. Callers get the shared instance from getInstance and must call init with a
 * Context before any database work, because every read and write goes through the DatabaseHelper
 * created there. Writes build their row with toContentValues and run inside a transaction, either
 * replacing the whole table, merging rows by their unique keys, or deleting rows by a where
 * clause. Reads walk a cursor over every row, rebuild each DeviceInfo, work out its cloud display
 * state and decode the abilities column from JSON with Gson. Failures inside the try blocks are
 * caught and printed, not rethrown, so a failed query yields an empty list and a failed
 * transactional write leaves the table as it was.
 */
package com.dorvania.yicamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.util.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description 专门批量插入和查询设备
 */
public class DevicesDbManager {
    public static final String TAG = "DevicesDbManager";

    /**
     * Serves as the flag that init checks: once it is set, later init calls keep the first Context
     * and helper.
     */
    public Context mContext;
    /**
     * Created on the first getInstance call and reused after that, so all callers share one helper
     * and one database.
     */
    public static DevicesDbManager sInstance;
    /**
     * Stays null until init runs. A method called before that hits a NullPointerException that its
     * catch block prints, so the write is skipped, or getAllDevices returns an empty list.
     */
    public DatabaseHelper dbHelper;

    public static DevicesDbManager getInstance() {
        if (sInstance == null) {
            sInstance = new DevicesDbManager();
        }
        return sInstance;
    }


    /**
     * Holds the table name and the column names, which toContentValues, getAllDevices and
     * CREATE_TABLE_SQL all use, so a column renamed here changes all three at once.
     */
    public final class DeviceColumns {
        public static final String TABLE_DEVICE = "device";// 设备表
        /**
         * SQLite assigns this key on insert. A row rewritten through REPLACE comes back with a new
         * _id, so the id is not stable across updates.
         */
        public static final String COLUMN_ID = "_id"; // 自增的ID
        public static final String COLUMN_DEV_NICKNAME = "dev_nickname"; // 昵称
        /**
         * dev_uid, dev_did, dev_p2pid and show_did are each UNIQUE in the schema, and the REPLACE
         * strategy in insertDevice and insertDevices detects conflicts through them. SQLite lets
         * several rows hold NULL in a UNIQUE column.
         */
        public static final String COLUMN_DEV_UID = "dev_uid"; // 设备UID
        public static final String COLUMN_DEV_DID = "dev_did"; // 设备DID
        public static final String COLUMN_DEV_P2PID = "dev_p2pid"; // P2P ID
        public static final String COLUMN_SHOW_DID = "show_did"; // 显示DiD
        public static final String COLUMN_VIEW_ACC = "view_acc"; // 摄像机用户名
        public static final String COLUMN_VIEW_PWD = "view_pwd"; // 摄像机密码
        public static final String COLUMN_LOCATION = "location"; // 设备位置信息
        public static final String COLUMN_TIME_ZONE = "time_zone"; // 时区
        public static final String COLUMN_LANGUAGE = "language"; // 语言类型
        public static final String COLUMN_SHARE_TYPE = "share_type"; // 分享信息
        public static final String COLUMN_SHARE_COUNT = "share_count"; // 分享数量
        public static final String COLUMN_FROM_USER = "from_user"; // 分享设备的用户
        public static final String COLUMN_PRIVATE = "private"; // 是否支持私有P2P
        public static final String COLUMN_PUBLIC = "public"; // 是否支持P2P公共服务器
        public static final String COLUMN_SHARE = "share"; // 是否支持好友分享给好友
        public static final String COLUMN_MY = "my"; // 是否是我的设备
        public static final String COLUMN_TYPE = "type"; // 设备类型
        public static final String COLUMN_TNP_SERVER_STRING = "tnpServerString"; // 分配的服务器
        public static final String COLUMN_TNP_LICENSE_KEY = "tnpLicenseKey";
        public static final String COLUMN_LATITUDE = "latitude"; // 纬度
        public static final String COLUMN_LONGITUDE = "longitude"; // 经度
        public static final String COLUMN_MODEL = "model"; // 设备型号
        public static final String COLUMN_LOCAL_IP = "local_ip"; // 局域网的ip
        public static final String COLUMN_PRODUCT_ID = "product_id"; // 产品ID
        public static final String COLUMN_MAC = "mac"; // mac地址
        public static final String COLUMN_PARENT_DID = "parent_did"; // 父设备DID
        public static final String COLUMN_PARENT_MODEL = "parent_model"; // 父设备型号
        public static final String COLUMN_IS_MEDIA_ENCRYPTED = "is_media_encrypted";//是否加密
        public static final String COLUMN_IS_VERIFY_CODE = "is_verify_code"; //是否验证码验证
        public static final String COLUMN_IS_SET_PIN_CODE = "is_set_pin_code"; //是否设置PIN码


        //以下常量用于标记设备状态
        public static final String COLUMN_ONLINE = "online";//是否在线

        public static final String COLUMN_LAST_ONLINE_TIME = "last_online_time";//最后上线时间
        public static final String COLUMN_RESOLUTION = "resolution";//分辨率
        public static final String COLUMN_SSID = "ssid";//无线名称
        public static final String COLUMN_RSSI = "rssi";//无线强度 dbm
        public static final String COLUMN_SIGNAL_QUALITY = "signal_quality"; //rssi转换的无线WiFi强度
        public static final String COLUMN_IS_UTC = "is_utc";//是否utc转换

        public static final String COLUMN_CLOUD_START_TIME = "cloud_start_time"; //云视服务开始时间
        public static final String COLUMN_CLOUD_END_TIME = "cloud_end_time"; //云视服务结束时间
        /**
         * Despite the name, toContentValues writes device.cloudServiceType into this column, and
         * getAllDevices reads it back into the same field.
         */
        public static final String COLUMN_CLOUD_SERVICE_TIME = "cloud_service_time"; //云视服务时间

        public static final String COLUMN_TALK_MODE = "talk_mode";//是否已经开启听说模式

        public static final String COLUMN_ACCESS_RIGHT = "access_right";//用户访问权限
        public static final String COLUMN_ACCESS_COUNT = "access_count";//可访问用户数量
        public static final String COLUMN_SHARED_BY = "shared_by";
        public static final String COLUMN_SHARED_TIME = "shared_time";  //分享时间
        public static final String COLUMN_LAST_ACCESS_TIME = "last_access_time";  //最后一次操作时间
        public static final String COLUMN_GROUP_BIND_ENABLE = "group_bind_enable";//是否可以组绑定
        public static final String COLUMN_STICK_POSITION = "stick_position"; //置顶位置
        /**
         * Holds the device's ability map as Gson JSON. SQLite does not enforce the VARCHAR(1024)
         * length, so longer JSON is still stored whole.
         */
        public static final String COLUMN_ABILITIES = "abilities";//设备能力

        public static final String COLUMN_AP_MODE = "ap_mode";//是否是AP模式

        public static final String COLUMN_IS_WAKEUP = "is_wakeup";//是否支持唤醒
        public static final String COLUMN_FORCE_RELAY = "force_relay";//是否强制中转

        public static final String COLUMN_VIDEO_ALERT_FLAG = "video_alert_flag";//视频报警开关

        public static final String COLUMN_WATCHED_AP = "watched_ap";//AP模式下是否已查看过

        /**
         * The -1 default only fills rows inserted without this column, because toContentValues
         * always puts a value for it.
         */
        public static final String COLUMN_CHOOSE_RESOLUTION = "choose_resolution";//选择的分辨率

        public static final String COLUMN_AP_SSID = "ap_ssid";//AP模式下的ssid

        public static final String COLUMN_FIRMWARE_VERSION = "firmware_version";//固件版本号

        public static final String COLUMN_WEB_PAIR_STATUS = "webpairstatus";//web配对状态

    }

    /**
     * Owns the schema. Any change in DATABASE_VERSION drops the device table and rebuilds it
     * empty, without migrating data.
     */
    public class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Raising or lowering this number wipes every stored device on the next open, through
         * onUpgrade or onDowngrade.
         */
        public final static int DATABASE_VERSION = 34;
        public final static String DATABASE_NAME = "ants.db";

        /**
         * Declared types such as byte, DOUBLE and NVARCHAR follow SQLite type affinity rules: byte
         * gets NUMERIC, DOUBLE gets REAL and NVARCHAR gets TEXT. That is why booleans written as 1
         * and 0 read back correctly with getInt.
         */
        public final static String CREATE_TABLE_SQL = "CREATE TABLE " + DeviceColumns.TABLE_DEVICE
                + "("
                + DeviceColumns.COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + DeviceColumns.COLUMN_DEV_NICKNAME + " NVARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_DEV_UID + " VARCHAR(20) UNIQUE, "
                + DeviceColumns.COLUMN_DEV_DID + " VARCHAR(20) UNIQUE, "
                + DeviceColumns.COLUMN_DEV_P2PID + " VARCHAR(30) UNIQUE, "
                + DeviceColumns.COLUMN_SHOW_DID + " VARCHAR(20) UNIQUE, "
                + DeviceColumns.COLUMN_VIEW_ACC + " VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_VIEW_PWD + " VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_LOCATION + " VARCHAR(200), "
                + DeviceColumns.COLUMN_PRIVATE + " byte,"
                + DeviceColumns.COLUMN_PUBLIC + " byte,"
                + DeviceColumns.COLUMN_SHARE + " byte,"
                + DeviceColumns.COLUMN_MY + " byte,"
                + DeviceColumns.COLUMN_TYPE + " INTEGER,"
                + DeviceColumns.COLUMN_TNP_SERVER_STRING + " VARCHAR(300), "
                + DeviceColumns.COLUMN_TNP_LICENSE_KEY + " VARCHAR(300), "
                + DeviceColumns.COLUMN_LATITUDE + " DOUBLE, "
                + DeviceColumns.COLUMN_LONGITUDE + " DOUBLE, "
                + DeviceColumns.COLUMN_MODEL + " VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_SSID + " VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_LOCAL_IP + " VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_PRODUCT_ID + " VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_MAC + " VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_PARENT_DID + " VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_PARENT_MODEL + " VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_TIME_ZONE + " VARCHAR(20) NULL, "
                + DeviceColumns.COLUMN_LANGUAGE + " VARCHAR(20) NULL, "
                + DeviceColumns.COLUMN_SHARE_TYPE + " byte, "
                + DeviceColumns.COLUMN_SHARE_COUNT + " byte, "
                + DeviceColumns.COLUMN_FROM_USER + " VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_IS_MEDIA_ENCRYPTED + " byte, "
                + DeviceColumns.COLUMN_IS_VERIFY_CODE + " byte, "
                + DeviceColumns.COLUMN_IS_SET_PIN_CODE + " byte, "
                + DeviceColumns.COLUMN_ONLINE + " INTEGER, "
                + DeviceColumns.COLUMN_LAST_ONLINE_TIME + " INTEGER(8), "
                + DeviceColumns.COLUMN_RESOLUTION + " INTEGER, "
                + DeviceColumns.COLUMN_RSSI + " INTEGER, "
                + DeviceColumns.COLUMN_SIGNAL_QUALITY + " VARCHAR(20) NULL, "
                + DeviceColumns.COLUMN_IS_UTC + " INTEGER, "
                + DeviceColumns.COLUMN_TALK_MODE + " INTEGER, "
                + DeviceColumns.COLUMN_ACCESS_RIGHT + " INTEGER, "
                + DeviceColumns.COLUMN_ACCESS_COUNT + " INTEGER, "
                + DeviceColumns.COLUMN_SHARED_BY + " INTEGER, "
                + DeviceColumns.COLUMN_SHARED_TIME + " INTEGER, "
                + DeviceColumns.COLUMN_LAST_ACCESS_TIME + " INTEGER, "
                + DeviceColumns.COLUMN_GROUP_BIND_ENABLE + " INTEGER, "
                + DeviceColumns.COLUMN_STICK_POSITION + " INTEGER, "
                + DeviceColumns.COLUMN_CLOUD_START_TIME + " INTEGER(8), "
                + DeviceColumns.COLUMN_CLOUD_END_TIME + " INTEGER(8), "
                + DeviceColumns.COLUMN_CLOUD_SERVICE_TIME + " INTEGER,"
                + DeviceColumns.COLUMN_AP_MODE + " INTEGER,"
                + DeviceColumns.COLUMN_IS_WAKEUP + " byte, "
                + DeviceColumns.COLUMN_FORCE_RELAY + " byte, "
                + DeviceColumns.COLUMN_WEB_PAIR_STATUS + " INTEGER(8), "
                + DeviceColumns.COLUMN_VIDEO_ALERT_FLAG + " byte, "
                + DeviceColumns.COLUMN_WATCHED_AP + " byte, "
                + DeviceColumns.COLUMN_CHOOSE_RESOLUTION + " INTEGER DEFAULT -1, "
                + DeviceColumns.COLUMN_AP_SSID + "  VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_FIRMWARE_VERSION + "  VARCHAR(30) NULL, "
                + DeviceColumns.COLUMN_ABILITIES + " VARCHAR(1024)" + ");";

        public final static String DROP_TABLE_SQL = "drop table if exists " + DeviceColumns.TABLE_DEVICE + ";";

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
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


    /**
     * Only the first call takes effect. The helper is built lazily, and the database file is not
     * opened until the first getWritableDatabase or getReadableDatabase call.
     */
    public void init(Context context) {
        if (mContext == null) {
            mContext = context;
            dbHelper = new DatabaseHelper(mContext);
        }
    }

    /**
     * Maps every persisted DeviceInfo field to its column, and getAllDevices reads each one back
     * by the same column name. A field added here also needs a column in CREATE_TABLE_SQL, a read
     * in getAllDevices and a DATABASE_VERSION change so existing tables are rebuilt.
     */
    public final ContentValues toContentValues(DeviceInfo device) {
        ContentValues contentValues = new ContentValues();
        //下面是基本信息
        contentValues.put(DeviceColumns.COLUMN_DEV_NICKNAME, device.nickName);
        contentValues.put(DeviceColumns.COLUMN_DEV_UID, device.UID);
        contentValues.put(DeviceColumns.COLUMN_DEV_DID, device.DID);
        contentValues.put(DeviceColumns.COLUMN_DEV_P2PID, device.P2PID);
        contentValues.put(DeviceColumns.COLUMN_SHOW_DID, device.showDid);
        contentValues.put(DeviceColumns.COLUMN_VIEW_ACC, device.viewAccount);
        contentValues.put(DeviceColumns.COLUMN_VIEW_PWD, device.viewPassword);
        // device.description is stored in the location column and comes back through the
        // constructor's location argument.
        contentValues.put(DeviceColumns.COLUMN_LOCATION, device.description);
        contentValues.put(DeviceColumns.COLUMN_TIME_ZONE, device.timeZone);
        contentValues.put(DeviceColumns.COLUMN_LANGUAGE, device.language);

        //下面是分享相关参数
        contentValues.put(DeviceColumns.COLUMN_SHARE_TYPE, device.shareType);
        contentValues.put(DeviceColumns.COLUMN_SHARE_COUNT, device.shareCount);
        contentValues.put(DeviceColumns.COLUMN_FROM_USER, device.fromUser);

        //下面是tnp相关参数
        contentValues.put(DeviceColumns.COLUMN_PRIVATE, device.isPrivate ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_PUBLIC, device.isPublic ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_SHARE, device.isShare ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_MY, device.isMy ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_TYPE, device.type);
        contentValues.put(DeviceColumns.COLUMN_TNP_SERVER_STRING, device.tnpServerString);
        contentValues.put(DeviceColumns.COLUMN_TNP_LICENSE_KEY, device.tnpLicenseKey);
        contentValues.put(DeviceColumns.COLUMN_LATITUDE, device.latitude);
        contentValues.put(DeviceColumns.COLUMN_LONGITUDE, device.longitude);
        contentValues.put(DeviceColumns.COLUMN_MODEL, device.model);
        contentValues.put(DeviceColumns.COLUMN_LOCAL_IP, device.localIp);
        contentValues.put(DeviceColumns.COLUMN_PRODUCT_ID, device.productId);

        //下面是ap相关的参数
        contentValues.put(DeviceColumns.COLUMN_MAC, device.mac);
        contentValues.put(DeviceColumns.COLUMN_PARENT_DID, device.parentDid);
        contentValues.put(DeviceColumns.COLUMN_PARENT_MODEL, device.parentModel);

        //下面是保密相关参数
        contentValues.put(DeviceColumns.COLUMN_IS_MEDIA_ENCRYPTED, device.isMediaEncrypted ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_IS_VERIFY_CODE, device.isVerifyCode ? 1 : 0);
        // Unlike the flags around it, this value is stored as given, not as 1 or 0, and is read
        // back as the int setPinCodeState.
        contentValues.put(DeviceColumns.COLUMN_IS_SET_PIN_CODE, device.isSetPincode);

        //以下是设备状态参数
        contentValues.put(DeviceColumns.COLUMN_ONLINE, device.online ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_LAST_ONLINE_TIME, device.lastOnlineTime);
        contentValues.put(DeviceColumns.COLUMN_RESOLUTION, device.resolution);
        contentValues.put(DeviceColumns.COLUMN_RSSI, device.rssi);
        contentValues.put(DeviceColumns.COLUMN_SIGNAL_QUALITY, device.signalQuality);
        contentValues.put(DeviceColumns.COLUMN_SSID, device.ssid);
        contentValues.put(DeviceColumns.COLUMN_IS_UTC, device.isUtc ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_AP_MODE, device.isApMode ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_CLOUD_START_TIME, device.cloudStartTime);
        contentValues.put(DeviceColumns.COLUMN_CLOUD_END_TIME, device.cloudEndTime);
        contentValues.put(DeviceColumns.COLUMN_CLOUD_SERVICE_TIME, device.cloudServiceType);
        contentValues.put(DeviceColumns.COLUMN_TALK_MODE, device.isTalkMode ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_ACCESS_RIGHT, device.accessRight);
        contentValues.put(DeviceColumns.COLUMN_ACCESS_COUNT, device.accessCount);
        contentValues.put(DeviceColumns.COLUMN_SHARED_BY, device.sharedBy);
        contentValues.put(DeviceColumns.COLUMN_SHARED_TIME, device.sharedTime);
        contentValues.put(DeviceColumns.COLUMN_LAST_ACCESS_TIME, device.lastAccessTime);
        contentValues.put(DeviceColumns.COLUMN_GROUP_BIND_ENABLE, device.isGroupBindable ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_STICK_POSITION, device.stickPosition);

        // device.abilityMap must be non-null with no null keys or values, because the
        // ConcurrentHashMap copy constructor throws NullPointerException on them. Gson then
        // serializes the copy, not the device's own map.
        ConcurrentHashMap<String, AbilityInfo> map = new ConcurrentHashMap<>(device.abilityMap);
        // An empty ability map serializes to "{}", which decodes back to an empty map in
        // getAllDevices.
        String mJsonObject = new Gson().toJson(map);
        contentValues.put(DeviceColumns.COLUMN_ABILITIES, mJsonObject);

        contentValues.put(DeviceColumns.COLUMN_IS_WAKEUP, device.wakeup ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_FORCE_RELAY, device.forceRelay ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_VIDEO_ALERT_FLAG, device.videoAlertFlag ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_WATCHED_AP, device.watchedAp ? 1 : 0);
        contentValues.put(DeviceColumns.COLUMN_CHOOSE_RESOLUTION, device.chooseResolution);
        contentValues.put(DeviceColumns.COLUMN_AP_SSID, device.apSsid);
        contentValues.put(DeviceColumns.COLUMN_FIRMWARE_VERSION, device.firmwareVersion);
        contentValues.put(DeviceColumns.COLUMN_WEB_PAIR_STATUS, device.webPairStatus);

        return contentValues;
    }

    /*
   * 向device表中插入一个设备
   */
    public void insertDevice(DeviceInfo device) {
        // Adds or overwrites one device row in its own transaction, reporting nothing to the
        // caller on failure.
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // REPLACE deletes every existing row that clashes on any UNIQUE column before
            // inserting. If the new device shares its UID with one row and its show DID with
            // another, both old rows go and one new row with a fresh _id remains.
            db.insertWithOnConflict(DeviceColumns.TABLE_DEVICE, null, toContentValues(device), SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除所有的设备
     */
    public void deleteAll() {
        // A null where clause makes SQLiteDatabase.delete remove every row.
        String WHERE_ALL = null;
        deleteWhere(WHERE_ALL);
    }

    /**
     * The where text is passed as raw SQL with no bound arguments, so callers must escape any
     * values they embed, as deleteByUid and deleteByDidOrUid do.
     */
    public final void deleteWhere(String where) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            db.delete(DeviceColumns.TABLE_DEVICE, where, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    public void deleteByUid(String uid) {
        // sqlEscapeString quotes the value and doubles embedded quotes, so uid ab'c becomes
        // dev_uid='ab''c'. A null uid becomes the literal string 'null' through String.valueOf and
        // matches no SQL NULL.
        String where = DeviceColumns.COLUMN_DEV_UID + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(uid));
        deleteWhere(where);
    }

    /*
    ** 按显示DID或UID删除设备
    */
    public void deleteByDidOrUid(String did, String uid) {
        // Matches on show_did, not dev_did, and removes every row where either condition holds,
        // which can be two different rows.
        String where = DeviceColumns.COLUMN_SHOW_DID + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(did)) + " or "
                + DeviceColumns.COLUMN_DEV_UID + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(uid));
        deleteWhere(where);
    }

    /*
	 * 向device表中插入一个设备数组，每次先将device表全部删除。
	 */
    public void replaceAll(List<DeviceInfo> devs) {
        // An empty or null list clears the table instead of leaving old rows in place.
        if (devs == null || devs.isEmpty()) {
            deleteAll();
            return;
        }

        // 更新或者插入
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            db.delete(DeviceColumns.TABLE_DEVICE, null, null);
            for (int i = 0; i < devs.size(); i++) {
                // Plain insert uses the default conflict handling. SQLiteDatabase.insert returns
                // -1 instead of throwing on a failed row, so if two listed devices share a UID,
                // the first is kept, the second is dropped and the transaction still commits.
                db.insert(DeviceColumns.TABLE_DEVICE, null, toContentValues(devs.get(i)));
            }
            db.setTransactionSuccessful();
        } catch (SQLiteFullException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }

    }

    /*
	 * 向device表中插入一个设备数组。
	 */
    public void insertDevices(List<DeviceInfo> deviceList) {
        // Unlike replaceAll, an empty or null list leaves the table untouched.
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }

        // 更新或者插入
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            // Holds the list's monitor while iterating, so code that changes the same list under
            // that lock waits until every row has been written.
            synchronized (deviceList) {
                for (DeviceInfo deviceInfo : deviceList) {

                    db.insertWithOnConflict(DeviceColumns.TABLE_DEVICE, null, toContentValues(deviceInfo), SQLiteDatabase.CONFLICT_REPLACE);
                }
            }

            db.setTransactionSuccessful();
        } catch (SQLiteFullException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                // Commits when setTransactionSuccessful ran, otherwise rolls back every insert
                // from this call.
                db.endTransaction();
            }
        }

    }

    /**
     * Returns a new list with one DeviceInfo per row, in the order the query returns them.
     */
    public List<DeviceInfo> getAllDevices() {
        List<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();

        Cursor cursor = null;
        try {
            // If the database cannot be opened or the query fails, cursor stays null and the
            // method returns the empty list.
            cursor = dbHelper.getReadableDatabase().rawQuery("select * from " + DeviceColumns.TABLE_DEVICE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null && !cursor.isClosed()) {
            while (cursor.moveToNext()) {
                // Columns are looked up by name on every row, so the table's column order does not
                // matter, but a name missing from the table makes getColumnIndex return -1.
                long id = cursor.getLong(cursor.getColumnIndex(DeviceColumns.COLUMN_ID));
                String nickName = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_DEV_NICKNAME));
                String uid = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_DEV_UID));
                String did = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_DEV_DID));
                String p2pId = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_DEV_P2PID));
                String showDid = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_SHOW_DID));
                String viewAcc = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_VIEW_ACC));
                String viewPwd = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_VIEW_PWD));
                boolean privateP2P = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_PRIVATE)) == 1;
                boolean publicP2P = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_PUBLIC)) == 1;
                boolean shareP2P = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_SHARE)) == 1;
                String location = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_LOCATION));
                boolean my = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_MY)) == 1;
                int type = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_TYPE));
                String tnpServerString = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_TNP_SERVER_STRING));
                String tnpLicenseKey = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_TNP_LICENSE_KEY));
                double latitude = cursor.getDouble(cursor.getColumnIndex(DeviceColumns.COLUMN_LATITUDE));
                double longitude = cursor.getDouble(cursor.getColumnIndex(DeviceColumns.COLUMN_LONGITUDE));
                String model = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_MODEL));
                String localIp = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_LOCAL_IP));
                String productId = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_PRODUCT_ID));
                String mac = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_MAC));
                String parentDid = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_PARENT_DID));
                String parentModel = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_PARENT_MODEL));

                boolean mediaEncrypted = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_IS_MEDIA_ENCRYPTED)) == 1;
                boolean verifyCode = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_IS_VERIFY_CODE)) == 1;
                int setPinCodeState = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_IS_SET_PIN_CODE));
                String timeZone = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_TIME_ZONE));
                String language = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_LANGUAGE));
                int share_type = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_SHARE_TYPE));
                int share_count = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_SHARE_COUNT));
                String from_user = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_FROM_USER));
                boolean isUtc = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_IS_UTC)) == 1;
                int accessRight = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_ACCESS_RIGHT));
                int accessCount = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_ACCESS_COUNT));
                int sharedBy = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_SHARED_BY));
                int sharedTime = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_SHARED_TIME));
                int lastAccessTime = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_LAST_ACCESS_TIME));
                boolean isGroupBindable = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_GROUP_BIND_ENABLE)) == 1;
                int stickPosition = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_STICK_POSITION));
                boolean isWakeup = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_IS_WAKEUP)) == 1;
                boolean isForceRelay = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_FORCE_RELAY)) == 1;
                int webPairStatus = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_WEB_PAIR_STATUS));

                // The arguments are positional, so they must follow the DeviceInfo constructor's
                // parameter order. Swapping two values of the same type, such as did and p2pId,
                // would compile but fill the wrong fields.
                DeviceInfo device = new DeviceInfo(id, null, nickName, uid, did, p2pId, showDid, location, viewAcc, viewPwd,
                        privateP2P, publicP2P, shareP2P, my, type, tnpServerString, tnpLicenseKey, latitude, longitude,
                        model, localIp, productId, mac, parentDid, parentModel, mediaEncrypted, verifyCode, setPinCodeState,
                        timeZone, language, share_type, share_count, from_user,
                        isUtc, accessRight, accessCount, sharedBy, sharedTime, lastAccessTime, isGroupBindable, stickPosition, isWakeup, isForceRelay, webPairStatus);

                //以下是设备状态参数
                device.online = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_ONLINE)) == 1;
                device.lastOnlineTime = cursor.getLong(cursor.getColumnIndex(DeviceColumns.COLUMN_LAST_ONLINE_TIME));
                device.rssi = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_RSSI));
                device.signalQuality = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_SIGNAL_QUALITY));
                device.resolution = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_RESOLUTION));
                device.ssid = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_SSID));

                device.cloudStartTime = cursor.getLong(cursor.getColumnIndex(DeviceColumns.COLUMN_CLOUD_START_TIME));
                device.cloudEndTime = cursor.getLong(cursor.getColumnIndex(DeviceColumns.COLUMN_CLOUD_END_TIME));
                device.cloudServiceType = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_CLOUD_SERVICE_TIME));
                // shouldSD is true when the day difference plus cloudServiceType is at least zero.
                // A difference of -3 with cloudServiceType 5 gives 2, which is true. A difference
                // of -7 with the same type gives -2, which is false.
                long diff = TimeUtil.daysBetween(System.currentTimeMillis(), device.cloudEndTime);
                boolean shouldSD = diff + device.cloudServiceType >= 0;
                device.updateShowCloudState(shouldSD);
                device.isTalkMode = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_TALK_MODE)) == 1;
                device.isApMode = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_AP_MODE)) == 1;
                device.videoAlertFlag = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_VIDEO_ALERT_FLAG)) == 1;
                device.chooseResolution = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_CHOOSE_RESOLUTION));
                device.watchedAp = cursor.getInt(cursor.getColumnIndex(DeviceColumns.COLUMN_WATCHED_AP)) == 1;
                device.apSsid = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_AP_SSID));
                device.firmwareVersion = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_FIRMWARE_VERSION));
                String deviceAbility = cursor.getString(cursor.getColumnIndex(DeviceColumns.COLUMN_ABILITIES));
                // Gson returns null for null input, which covers a NULL abilities column, and "{}"
                // decodes to an empty map.
                Map<String, AbilityInfo> abilityInfoMap = new Gson().fromJson(deviceAbility, new TypeToken<Map<String, AbilityInfo>>() {
                }.getType());

                // Merges into the map the DeviceInfo already holds instead of assigning a new one.
                if (abilityInfoMap != null) {
                    device.abilityMap.putAll(abilityInfoMap);
                }
                deviceList.add(device);
            }
            // Closed only after the loop completes normally. The cursor is released once all rows
            // are read.
            cursor.close();
        }
        return deviceList;
    }

    /**
     * Writes only the nickname column of the row with this UID. No transaction is used, and a UID
     * with no row changes nothing.
     */
    public void updateNickname(String uid, String nickname) {
        updateFieldByUid(uid, DeviceColumns.COLUMN_DEV_NICKNAME, nickname);
    }

    public void updatePassword(String uid, String password) {
        updateFieldByUid(uid, DeviceColumns.COLUMN_VIEW_PWD, password);
    }


    /**
     * The did argument is matched against show_did through updateFieldByDid, not against dev_did.
     */
    public void updateFirmwareVersion(String did, String firmWareVersion) {
        updateFieldByDid(did, DeviceColumns.COLUMN_FIRMWARE_VERSION, firmWareVersion);
    }

    /**
     * field is used as a raw column name while uid is passed as a bound ? argument, so the value
     * needs no escaping. The update changes every row with that UID, which the UNIQUE constraint
     * limits to at most one.
     */
    public final void updateFieldByUid(String uid, String field, String value) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(field, value);
            // String.valueOf turns a null uid into the string "null", so the update matches no row
            // whose UID is SQL NULL.
            db.update(DeviceColumns.TABLE_DEVICE, values, DeviceColumns.COLUMN_DEV_UID + "=?", new String[]{String.valueOf(uid)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as updateFieldByUid but keyed on the show_did column. An unmatched value updates zero
     * rows without any error.
     */
    public final void updateFieldByDid(String did, String field, String value) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(field, value);
            db.update(DeviceColumns.TABLE_DEVICE, values, DeviceColumns.COLUMN_SHOW_DID + "=?", new String[]{String.valueOf(did)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
