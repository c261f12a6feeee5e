/*
 * Wraps one SharedPreferences file behind a singleton whose prefs, editor and context are static
 * fields. Until init or initWithName runs, reads return the given defaults and writes do nothing.
 * Each write is applied at once, asynchronously, through apply.
 */
package com.fl.saas;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SharedPrefsManager {

    private static SharedPrefsManager instance;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static Context context;

    private final static Set cachedKeys = new HashSet(0);

    /**
     * Static, yet assigned by the constructor, so it holds the name from the most recently built
     * instance, which initWithName compares against.
     */
    private static String prefsName = "FL_SP";

    private SharedPrefsManager(String spName) {
        this.prefsName = spName;
    }

    //判断是否已经初始化，如果没有初始化，创建一个默认的操作FL_SP 文件
    public static SharedPrefsManager getInstance() {
        // Without a prior init, the returned instance has no prefs and every read returns its
        // default.
        if (instance == null) {
            synchronized (SharedPrefsManager.class) {
                instance = new SharedPrefsManager();
            }
        }
        return instance;
    }

    private SharedPrefsManager() {
        this("FL_SP");
    }

    public int getInt(String key) {
        // Gives 0 when the key is absent or init has not run.
        return getIntOr(key, 0);
    }

    public SharedPrefsManager putInt(String key, int value) {
        if (editor == null) {
            return this;
        }
        editor.putInt(key, value).apply();
        return this;
    }

    public int getIntOr(String key, int dftValue) {
        if (prefs == null)
            return dftValue;
        return prefs.getInt(key, dftValue);
    }

    public SharedPrefsManager putString(String key, final String value) {
        if (editor != null)
            editor.putString(key, value).apply();
        // Chaining continues on the current static instance, which may be a different object from
        // this once initWithName has replaced it.
        return instance;
    }

    public String getString(String key) {
        return getStringOr(key, "");
    }

    public String getStringOr(String key, String dftValue) {
        if (prefs != null)
            return prefs.getString(key, dftValue);
        else return dftValue;
    }

    public void init(Context context) {
        initWithName(context, "FL_SP");
    }

    /**
     * 初始化sharePrefences 的文件名
     *
     * @param name 要操作的SharedPrefences文件名
     */
    public void initWithName(Context context, String name) {
        // The static prefs and editor are set before any instance check, so every instance reads
        // and writes the most recently opened file.
        this.context = context;
        prefs = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        editor = prefs.edit();
        // A new instance is created only when none exists or the name changes; switching from
        // "FL_SP" to "X" replaces the instance and sets prefsName to "X".
        if (instance == null) {
            instance = new SharedPrefsManager(name);
        } else {
            if (name.equals(prefsName)) {
                return;
            } else {
                instance = new SharedPrefsManager(name);
            }
        }


    }


}
