/*
 * Opens the SQLite database that caches configuration as key/value rows in one table whose name
 * and columns come from CacheKeys. onCreate builds the table, and onUpgrade drops it and rebuilds
 * it, so every version change discards all cached rows. Errors in either step are caught and sent
 * to the SDK manager's exception upload instead of reaching SQLiteOpenHelper.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.utils.NexusSDK;

/**
 *  配置管理缓存
 *
 */
public class ConfigDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this value makes existing databases go through onUpgrade, which wipes the cached
     * rows.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "evvitra_config_data";

    public ConfigDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        LogEvvitra.e(NexusSDK.c + "EvvitraConfigSQLiteOpenHelper() :");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // KeyId is the primary key, so each key holds at most one row.
            String sql = "CREATE TABLE " + CacheKeys.prefsName + "(" +
                    CacheKeys.keyIdColumn + " TEXT PRIMARY KEY ," +
                    CacheKeys.eventStringColumn + " TEXT)";
            db.execSQL(sql);
            LogEvvitra.e(NexusSDK.c + "EvvitraConfigSQLiteOpenHelper onCreate 创建成功:");
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            LogEvvitra.e(NexusSDK.c + "EvvitraConfigSQLiteOpenHelper onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
            db.execSQL("DROP TABLE IF EXISTS " + CacheKeys.prefsName);
            onCreate(db);
        } catch (Throwable e) {
            LogEvvitra.e(NexusSDK.c + "EvvitraConfigSQLiteOpenHelper onUpgrade =" + e.getMessage());
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
