/*
 * Tracks which device ids have recent alerts and groups the latest alert list by device id. The id
 * set can be saved to and loaded from the "-latest.bat" cache file. clearLatestUids, hasLatestUid,
 * removeLatestUid and updateFromAlerts hold the shared lock while they touch the collections.
 */
package com.dorvania.yicamera.base;

import android.content.Context;
import android.text.TextUtils;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class LatestUidManager {
    public static final String TAG = "AlertMessageStateManager";
    /**
     * Device ids with recent alerts; loadLatestUids replaces the whole set.
     */
    public static HashSet<String> latestUids = new HashSet<>();
    /**
     * Rebuilt from scratch on each non-empty updateFromAlerts call.
     */
    public static HashMap<String, ArrayList<Alert>> alertsByUid = new HashMap<>();
    public static String currentUid = "";
    public static final Object lock = new Object();

    public static void clearLatestUids() {
        synchronized (lock) {
            latestUids.clear();
        }
    }

    /**
     * Null or empty ids return false without taking the lock.
     */
    public static boolean hasLatestUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        synchronized (lock) {
            return latestUids.contains(uid);
        }
    }

    public static int getLatestInfoSize() {
        AntsLog.d(TAG, " LatestInfoSize size: " + latestUids.size());
        return latestUids.size();
    }

    /**
     * An unreadable or missing cache gives null, which becomes an empty set so the other methods
     * can use it.
     */
    public static void loadLatestUids(Context context) {
        latestUids = (HashSet<String>) FileUtils.readCachedObject(context, "-latest.bat");
        if (latestUids == null) {
            latestUids = new HashSet<>();
        }
    }

    public static void removeLatestUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        synchronized (lock) {
            latestUids.remove(uid);
        }
    }

    public static void saveLatestUids(Context context) {
        FileUtils.saveObjectToCache(context, "-latest.bat", latestUids);
    }

    public static void printLatestUids() {
        Iterator iterator = latestUids.iterator();
        while (iterator.hasNext()) {
            AntsLog.d(TAG, " uid: " + iterator.next());
        }
    }

    /**
     * A null or empty list leaves both collections untouched. Otherwise alertsByUid is cleared and
     * rebuilt, while latestUids only grows, so ids stay until removed or cleared. Alerts for the
     * same id are appended in list order.
     */
    public static void updateFromAlerts(List<Alert> result) {
        if (result == null || result.size() == 0) {
            return;
        }
        synchronized (lock) {
            alertsByUid.clear();
            for (Alert alert : result) {
                // 9 is the length of "belvavia.". For example, "belvavia.abc" and "abc" both map to key
                // "abc".
                if (alert.getDeviceDid().startsWith("belvavia.")) {
                    latestUids.add(alert.getDeviceDid().substring(9));
                    ArrayList<Alert> alertArrayList = alertsByUid.get(alert.getDeviceDid().substring(9));
                    if (alertArrayList == null) {
                        alertArrayList = new ArrayList<>();
                    }
                    alertArrayList.add(alert);
                    alertsByUid.put(alert.getDeviceDid().substring(9), alertArrayList);
                } else {
                    latestUids.add(alert.getDeviceDid());
                    ArrayList<Alert> alertArrayList = alertsByUid.get(alert.getDeviceDid());
                    if (alertArrayList == null) {
                        alertArrayList = new ArrayList<>();
                    }
                    alertArrayList.add(alert);
                    alertsByUid.put(alert.getDeviceDid(), alertArrayList);
                }
            }
            // Logging runs inside the lock, so the set cannot change while it is printed here.
            printLatestUids();
        }
    }
}
