/*
 * Persists config strings in a local SQLite table and reads them back as typed objects. init
 * creates the helper once. insertEvent writes a Base64-encoded value under a KeyId. getAppList,
 * getNxConfig and getNxCampaign each query one KeyId, decode the value and parse it with Gson.
 * Every instance method is synchronized on the single instance, so calls through it never
 * interleave, and each closes what it opened in finally. Failures come back as null or -1; read
 * and init errors are reported through upLoadCatchException.
 */
package app.config5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.cache.ConfigDbHelper;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogNexusEvvitra;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.utils.NexusSDK;
import cn.evvitra.utils.bean.EvvitraNxCampaignBean;
import cn.evvitra.utils.bean.EvvitraNxConfigBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Singleton store for config blobs kept in the "evvitra_config" table, one row per KeyId ("applist",
 * "nxConfig", "nxCampaign"). Values are written Base64-encoded and decoded on read. Every reader
 * returns null until init has supplied a helper.
 */
public class ConfigStore {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ConfigStore instance;
    public EvvitraNxConfigBean.DataBean dataBean;
    public int state;
    /**
     * Null until init succeeds; every reader and insertEvent checks it first and returns null or
     * -1 while it is missing.
     */
    public ConfigDbHelper helper;

    /**
     * The unlocked null test skips the class lock after the first call, and the second test inside
     * the lock stops two threads that both saw null from building two instances.
     */
    public static ConfigStore getInstance() {
        if(instance == null) {
            synchronized(ConfigStore.class) {
                if(instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the stored "applist" value as a list of strings, or null for any of these: no
     * helper, no database, no row, an empty decoded value, a null Gson result, or any throwable
     * (which is reported). For example, a value decoding to ["a","b"] yields a two-element list,
     * and "[]" yields an empty, non-null list.
     */
    public synchronized List<String> getAppList() {
        if(this.helper == null) {
            return null;
        } else {
            List appList = null;
            SQLiteDatabase db = null;
            Cursor c = null;

            try {
                db = this.helper.getWritableDatabase();
                if(db == null) {
                    return null;
                }

                // The limit argument "1" caps the result at one row, so the do-while below runs
                // once when moveToFirst succeeds.
                c = db.query("evvitra_config", null, "KeyId=?", new String[]{"applist"}, (String)null, (String)null, (String)null, "1");
                if(c != null && c.moveToFirst()) {
                    String e;

                    // the decoded value of the last row is used
                    do {
                        int columnIndex = c.getColumnIndexOrThrow("EventString");
                        e = c.getString(columnIndex);
                        // A null or empty column value skips decoding and is then caught by the
                        // isEmpty check, which returns null.
                        if(e != null && e.length() > 0) {
                            e = Base64Utils.decode(e);
                        }
                    } while(c.moveToNext());
                    if(TextUtils.isEmpty(e)) {
                        return null;
                    }

                    LogNexusEvvitra.e(NexusSDK.c + "---EvvitraAddReceiverlistUtil---getAppListData---- " + e);
                    // The anonymous TypeToken keeps the List<String> element type at runtime, so
                    // Gson knows what to build.
                    appList = (List)(new Gson()).fromJson(e, new TypeToken<List<String>>() {}.getType());
                    if(appList != null) {
                        return appList;
                    }
                }
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            } finally {
                // This runs after the early returns inside try as well, so the cursor and then the
                // database are closed before the parsed result reaches the caller.
                if(c != null) {
                    c.close();
                }

                if(db != null) {
                    db.close();
                }

            }

            return null;
        }
    }

    /**
     * Same contract as getAppList, for the "nxConfig" row parsed into EvvitraNxConfigBean.
     */
    public synchronized EvvitraNxConfigBean getNxConfig() {
        if(this.helper == null) {
            return null;
        } else {
            EvvitraNxConfigBean cnfBean = null;
            SQLiteDatabase db = null;
            Cursor c = null;

            try {
                db = this.helper.getWritableDatabase();
                if(db == null) {
                    return null;
                }

                // This is the same single-row lookup as getAppList, keyed on "nxConfig", so
                // insertEvent must have written under exactly that KeyId.
                c = db.query("evvitra_config", null, "KeyId=?", new String[]{"nxConfig"}, (String)null, (String)null, (String)null, "1");
                if(c != null && c.moveToFirst()) {
                    String e;

                    // the decoded value of the last row is used
                    do {
                        int columnIndex = c.getColumnIndexOrThrow("EventString");
                        e = c.getString(columnIndex);
                        if(e != null && e.length() > 0) {
                            e = Base64Utils.decode(e);
                        }
                    } while(c.moveToNext());
                    if(TextUtils.isEmpty(e)) {
                        return null;
                    }

                    LogNexusEvvitra.e(NexusSDK.c + "------eventString---- " + e);
                    cnfBean = (EvvitraNxConfigBean)(new Gson()).fromJson(e, EvvitraNxConfigBean.class);
                    if(cnfBean != null) {
                        return cnfBean;
                    }
                }
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            } finally {
                if(c != null) {
                    c.close();
                }

                if(db != null) {
                    db.close();
                }

            }

            return null;
        }
    }



    /**
     * Same contract as getAppList, for the "nxCampaign" row parsed into EvvitraNxCampaignBean.
     */
    public synchronized EvvitraNxCampaignBean getNxCampaign() {
        if(this.helper == null) {
            return null;
        } else {
            EvvitraNxCampaignBean cnfBean = null;
            SQLiteDatabase db = null;
            Cursor c = null;

            try {
                db = this.helper.getWritableDatabase();
                if(db == null) {
                    return null;
                }

                c = db.query("evvitra_config", null, "KeyId=?", new String[]{"nxCampaign"}, (String)null, (String)null, (String)null, "1");
                if(c != null && c.moveToFirst()) {
                    String e;

                    // the decoded value of the last row is used
                    do {
                        int columnIndexOrThrow = c.getColumnIndexOrThrow("EventString");
                        e = c.getString(columnIndexOrThrow);
                        if(e != null && e.length() > 0) {
                            e = Base64Utils.decode(e);
                        }
                    } while(c.moveToNext());

                    // A value that is empty after decoding counts as no campaign and yields null
                    // rather than an empty bean.
                    if(TextUtils.isEmpty(e)) {
                        return null;
                    }
                    LogNexusEvvitra.e(NexusSDK.c + "---getEvvitraNxCampaignBean---eventString---- " + e);
                    cnfBean = new Gson().fromJson(e, EvvitraNxCampaignBean.class);
                    if(cnfBean != null) {
                        return cnfBean;
                    }
                }
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            } finally {
                if(c != null) {
                    c.close();
                }

                if(db != null) {
                    db.close();
                }

            }

            return null;
        }
    }

    /**
     * The helper is created only on the first successful call; later calls, even with a different
     * Context, keep the existing helper. If construction throws, the error is reported and helper
     * stays null, so readers keep returning null and insertEvent keeps returning -1.
     */
    public synchronized void init(Context context) {
        try {
            if(this.helper == null) {
                this.helper = new ConfigDbHelper(context);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    /**
     * Stores eventString under KeyId cName and returns the new row ID. It returns -1 when
     * eventString is null or empty, when helper is missing, when no database is returned, or when
     * the insert fails. cName is stored as given and must match the KeyId a reader queries, such
     * as "nxConfig".
     */
    public synchronized long insertEvent(String cName, String eventString) {
        long i = -1L;
        if(TextUtils.isEmpty(eventString)) {
            return i;
        } else if(this.helper == null) {
            return i;
        } else {
            SQLiteDatabase db = null;

            try {
                db = this.helper.getWritableDatabase();
                if(db == null) {
                    return i;
                }

                ContentValues e = new ContentValues();
                e.put("KeyId", cName);
                e.put("EventString", Base64Utils.encode(eventString));
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE: a row that breaks a
                // uniqueness constraint is deleted and this one inserted. If KeyId is unique, each
                // key therefore holds one current value.
                i = db.insertWithOnConflict("evvitra_config", null, e, 5);
                LogEvvitra.e(NexusSDK.c + "EvvitraConfigSQLiteOpenHelper addAdEvent i=:" + i);
            } catch (Throwable ignored) {
                // errors are swallowed; the current result is returned
            } finally {
                if(db != null) {
                    db.close();
                }

            }

            return i;
        }
    }

}
