/*
 * Keeps a list of splash image entries persisted as JSON under one SecurePreferences key. `load`
 * must run first, because `cache` stays null until it does. `addEntry` appends and saves.
 * `trimAndPersist` evicts the oldest entries, deleting their files, and then saves.
 */
package com.dorvania.yicamera.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.base.util.SecurePreferences;

import java.io.File;
import java.lang.reflect.Type;
import java.util.LinkedList;

public class SplashCacheUtil {
    public static final int MAX_CACHE_SIZE = 5;

    public static LinkedList<SplashCacheEntry> cache;

    public static void trimAndPersist() {
        // Evicts from the head until fewer than five entries remain, so six entries drop to four,
        // leaving room for one more add.
        while (cache.size() >= MAX_CACHE_SIZE) {
            SplashCacheEntry entry = cache.get(0);
            FileNameUtils.delete(new File(entry.path));
            cache.remove();
        }

        String json = new Gson().toJson(cache);
        SecurePreferences.getDefault().putString("KEY_MI_SPLASH_CACHE", json);
    }

    public static void load() {
        String json = SecurePreferences.getDefault().getString("KEY_MI_SPLASH_CACHE");
        Type type = new TypeToken<LinkedList<SplashCacheEntry>>() {
        }.getType();

        cache = new Gson().fromJson(json, type);
        // A missing stored value yields null from Gson, which is replaced with an empty list.
        if (cache == null) {
            cache = new LinkedList<>();
        }
    }

    public static void addEntry(SplashCacheEntry entry) {
        cache.add(entry);
        String json = new Gson().toJson(cache);
        SecurePreferences.getDefault().putString("KEY_MI_SPLASH_CACHE", json);
    }

    public static class SplashCacheEntry {
        public String path;

        public SplashCacheEntry(String path) {
            this.path = path;
        }
    }
}
