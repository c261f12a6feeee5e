/*
 * Pulls camera alerts from the alert server in pages that move backward in time, keeps only alerts
 * from visible devices whose isH18OrM20Mi flag matches isH18OrM20, and stores new ones through
 * AlertDbManager. startSync and syncAlerts set a window in seconds and start
 * loadFromServerToCache. That method keeps requesting until an empty page arrives, then hands the
 * result to every queued callback. lock guards syncState, pendingCallbacks and the final clearing
 * of cachedAlerts. loadFromServer and loadDeleteFromServer page through their own argument lists
 * and report the collected alerts to a single ApiCallback.
 */
package com.dorvania.yicamera.db;

import android.os.Bundle;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.decoder.util.DateUtil;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import callback3.ResultCallback;
import app.config.CountryManager;

public class AlertSyncManager {
    public String logTag = "AlertSyncFromServer";
    /**
     * Chooses which HTTP client and which devices this instance serves, and sets the suffix added
     * to logTag.
     */
    public boolean isH18OrM20 = false;
    public Object lock = new Object();
    /**
     * Time of the latest stored alert in milliseconds, read once at construction; startSync turns
     * it into the next window start in seconds.
     */
    public long lastSyncTime = Alert.Companion.getLatestAlertTime();
    //0代表没有在join,1代表正在join,-1代表上次失败
    public int syncState = 0;

    public String userId = "";
    /**
     * startTime and endTime are the window bounds in seconds sent to queryAlertHistory; endTime is
     * moved back after each page so the next request covers older alerts.
     */
    public long startTime;
    public long endTime;
    /**
     * Alerts collected over the pages of the running sync; cleared only on success, so after a
     * failure a retry keeps appending to what was already fetched.
     */
    public List<Alert> cachedAlerts = new ArrayList<>();
    /**
     * Callbacks waiting for the running sync; each is called once when it ends, and then the list
     * is emptied.
     */
    public List<ResultCallback<List<Alert>>> pendingCallbacks = new ArrayList<>();
    /**
     * Page size asked of the server; the two recursive loaders treat a full page as a sign that
     * more may follow.
     */
    public static final int PAGE_SIZE = 100;

    public AlertSyncManager(boolean isH18OrM20) {
        this.isH18OrM20 = isH18OrM20;
        if (isH18OrM20) {
            logTag = logTag + ":MI";
        } else {
            logTag = logTag + ":YI";
        }
    }

    /**
     * Unlike setLastSyncTime, this overwrites the value even when it moves backward.
     */
    public void updateLastSyncTime() {
        lastSyncTime = Alert.Companion.getLatestAlertTime();
    }


    /**
     * 根据本页报警更新下一页拉取的结束时间
     */
    public final List<Alert> filterAndTrimAlertList(List<Alert> alertList) {
        // Changes the given list and sets endTime as a side effect; an empty list comes back
        // untouched and endTime keeps its value.
        AntsLog.d(logTag, "filterAlertList size : " + alertList.size());
        if (alertList.size() > 0) {
            Alert firstAlert = alertList.get(0);
            Alert lastAlert = alertList.get(alertList.size() - 1);

            // Alert times are milliseconds and endTime is seconds: a last alertTime of
            // 1700000000500 gives endTime 1700000000 - 1 = 1699999999.
            if (firstAlert.getMIsMy() == lastAlert.getMIsMy()) {
                //如果首尾同属于一类告警，那么结束时间取最后一条报警的时间再减1S
                endTime = (alertList.get(alertList.size() - 1).getAlertTime() / 1000) - 1;
            } else {
                //如果首尾两个报警分别属于不同的报警，只保留不早于两类最后时间中较晚者的报警
                long mineLastTime = 0;
                // The first and last alerts differ in kind here, so both values get set; each
                // holds the time of the last alert of its kind in list order.
                long otherLastTime = 0;
                for (Alert alert : alertList) {
                    if (alert.getMIsMy()) {
                        mineLastTime = alert.getAlertTime();
                    } else {
                        otherLastTime = alert.getAlertTime();
                    }
                }
                long lastTime = Math.max(mineLastTime, otherLastTime);
                AntsLog.d(logTag, "mineLastTime:" + mineLastTime + ", otherLastTime:" + otherLastTime + ", lastTime:" + lastTime);
                // Walking backward keeps indexes valid while removing. Example: mine 100000, other
                // 95000, other 90000 gives mineLastTime 100000, otherLastTime 90000, lastTime
                // 100000, so only the first alert survives and endTime becomes 99.
                for (int i = alertList.size() - 1; i >= 0; i--) {
                    if (alertList.get(i).getAlertTime() < lastTime) {
                        alertList.remove(i);
                    }
                }
                endTime = (lastTime / 1000) - 1;
                // Puts the surviving alerts in Alert's natural order.
                Collections.sort(alertList);
            }
        }

        return alertList;
    }

    /**
     * Returns a new list, which is empty for null or empty input; the device map is rebuilt on
     * each call.
     */
    public List<Alert> keepAlertsOfKnownDevices(List<Alert> alerts) {
        List<Alert> filteredAlerts = new ArrayList<>();
        if (alerts != null && alerts.size() > 0) {
            Map<String, DeviceInfo> deviceMap = getDeviceMapByMode();
            for (Alert alert : alerts) {
                if (deviceMap.containsKey(alert.getDeviceDid())) {
                    filteredAlerts.add(alert);
                }
            }
        }
        return filteredAlerts;
    }

    /**
     * Keys devices by DID; if two visible devices share a DID, the later one wins.
     */
    public final Map<String, DeviceInfo> getDeviceMapByMode() {
        Map<String, DeviceInfo> deviceMap = new HashMap<>();
        List<DeviceInfo> devices = DeviceManager.getInstance().getVisibleDevices();
        if (devices != null && devices.size() > 0) {
            for (DeviceInfo deviceInfo : devices) {
                if (deviceInfo.isH18OrM20Mi() == isH18OrM20) {
                    deviceMap.put(deviceInfo.DID, deviceInfo);
                }
            }
        }
        return deviceMap;
    }

    /**
     * Replaces the window and user and loads at once, without checking or changing syncState; a
     * load already running writes to the same cachedAlerts, endTime and pendingCallbacks.
     */
    public void syncAlerts(String userId, long start, long end, ResultCallback<List<Alert>> callback) {
        synchronized (lock) {
            startTime = start;
            endTime = end;
            this.userId = userId;
            pendingCallbacks.add(callback);
            loadFromServerToCache();
        }
    }

    public void startSync(String userId, ResultCallback<List<Alert>> callback) {
        synchronized (lock) {
            pendingCallbacks.add(callback);
            // With state 1 only the callback is queued, and it is answered when the running sync
            // ends. After a failure the previous userId and window are reused, so the given userId
            // is ignored.
            if (syncState == -1) {
                syncState = 1;
                loadFromServerToCache();
            } else if (syncState == 0) {
                syncState = 1;
                this.userId = userId;
                // Adding one second skips the second of the latest stored alert: lastSyncTime
                // 1700000000500 gives startTime 1700000001.
                startTime = lastSyncTime / 1000 + 1;
                endTime = System.currentTimeMillis() / 1000;
                loadFromServerToCache();
            }
        }
    }

    /**
     * The startTime, endTime and userId parameters shadow the fields, so this paging leaves the
     * shared sync state alone. Each full page triggers another request that ends one second before
     * that page's last alert, and a shorter page stops it. A final page of exactly 100 therefore
     * costs one more, empty request. Success reports code 20000 with alerts from known devices;
     * any failure reports -10002 and drops what was collected.
     */
    public void loadDeleteFromServer(String userId, long startTime, long endTime, List<Alert> allAlerts, ApiCallback<List<Alert>> callback) {
        if (allAlerts == null) {
            allAlerts = new ArrayList<>();
        }
        final List<Alert> finalAllAlerts = allAlerts;
        HttpClientFactory.getClient(isH18OrM20).queryAlertList(userId, startTime, endTime, PAGE_SIZE, new ApiCallback<List<Alert>>() {
            @Override
            public void onSuccess(int code, List<Alert> result) {
                finalAllAlerts.addAll(result);
                if (result.size() == PAGE_SIZE) {
                    long newEndTime = result.get(PAGE_SIZE - 1).getAlertTime() / 1000 - 1;
                    loadDeleteFromServer(userId, startTime, newEndTime, finalAllAlerts, callback);
                } else {
                    List<Alert> realIncreaseAlerts = keepAlertsOfKnownDevices(finalAllAlerts);
                    AntsLog.d(logTag, "loadDeleteFromServerOnce, increase:" + finalAllAlerts.size() + ", valid increase:" + realIncreaseAlerts.size());
                    callback.onSuccess(20000, realIncreaseAlerts);
                }
            }

            @Override
            public void onFailure(int code, Bundle result) {
                callback.onFailure(-10002, null);
            }
        });
    }

    /**
     * Same paging as loadDeleteFromServer, but uses queryAlertHistory.
     */
    public void loadFromServer(String userId, long startTime, long endTime, List<Alert> allAlerts, ApiCallback<List<Alert>> callback) {
        // A null list starts a fresh accumulator, which each recursive call passes along.
        if (allAlerts == null) {
            allAlerts = new ArrayList<>();
        }
        final List<Alert> finalAllAlerts = allAlerts;
        HttpClientFactory.getClient(isH18OrM20).queryAlertHistory(userId, startTime, endTime, PAGE_SIZE, new ApiCallback<List<Alert>>() {
            @Override
            public void onSuccess(int code, List<Alert> result) {
                finalAllAlerts.addAll(result);
                if (result.size() == PAGE_SIZE) {
                    long newEndTime = result.get(PAGE_SIZE - 1).getAlertTime() / 1000 - 1;
                    loadFromServer(userId, startTime, newEndTime, finalAllAlerts, callback);
                } else {
                    List<Alert> realIncreaseAlerts = keepAlertsOfKnownDevices(finalAllAlerts);
                    AntsLog.d(logTag, "loadFromServerOnce, increase:" + finalAllAlerts.size() + ", valid increase:" + realIncreaseAlerts.size());
                    callback.onSuccess(20000, realIncreaseAlerts);
                }
            }

            @Override
            public void onFailure(int code, Bundle result) {
                callback.onFailure(-10002, null);
            }
        });
    }

    /**
     * Unlike the two loaders above, this stops only on an empty page. Each page is trimmed by
     * filterAndTrimAlertList only when CountryManager.isChinaCountry is true; otherwise endTime
     * moves to one second before the page's last alert.
     */
    public final void loadFromServerToCache() {
        AntsLog.d(logTag, "loadFromServerToCache, start:" + DateUtil.formatToNormalStyle(startTime * 1000) + ", end:" + DateUtil.formatToNormalStyle(endTime * 1000));
        HttpClientFactory.getClient(isH18OrM20).queryAlertHistory(userId, startTime, endTime, PAGE_SIZE, new ApiCallback<List<Alert>>() {
            @Override
            public void onSuccess(int code, List<Alert> result) {
                if (result.size() > 0) {
                    if (CountryManager.isChinaCountry()) {
                        cachedAlerts.addAll(filterAndTrimAlertList(result));
                    } else {
                        cachedAlerts.addAll(result);
                        endTime = (result.get(result.size() - 1).getAlertTime() / 1000) - 1;
                    }

                    // Recurses with the updated endTime, so the window shrinks each round until
                    // the server returns nothing.
                    loadFromServerToCache();
                } else {
                    List<Alert> realIncreaseAlerts = keepAlertsOfKnownDevices(cachedAlerts);
                    AntsLog.d(logTag, "loadFromServerToCache, delta increase:" + cachedAlerts.size() + ", valid delta increase:" + realIncreaseAlerts.size());
                    // The database write happens only when some alert survived filtering; every
                    // callback still gets the list, which may be empty.
                    if (realIncreaseAlerts.size() > 0) {
                        AlertDbManager.getInstance().addAlertInfoList(realIncreaseAlerts);
                    }
                    // Callbacks are copied and cleared under lock, then called outside it;
                    // syncState is already 0 by then, so a callback that calls startSync begins a
                    // new sync.
                    List<ResultCallback<List<Alert>>> callbacks = new ArrayList<>();
                    synchronized (lock) {
                        callbacks.addAll(pendingCallbacks);
                        pendingCallbacks.clear();
                        cachedAlerts.clear();
                        syncState = 0;
                    }
                    for (int i = 0; i < callbacks.size(); i++) {
                        callbacks.get(i).onSuccess(realIncreaseAlerts);
                    }
                }
            }

            @Override
            public void onFailure(int code, Bundle result) {
                // On failure cachedAlerts and endTime are kept and syncState becomes -1, so the
                // next startSync resumes from the page that failed.
                List<ResultCallback<List<Alert>>> callbacks = new ArrayList<>();
                synchronized (lock) {
                    callbacks.addAll(pendingCallbacks);
                    pendingCallbacks.clear();
                    syncState = -1;
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    callbacks.get(i).onFailure();
                }
            }
        });
    }

    /**
     * Only moves forward; an older or equal value is ignored.
     */
    public void setLastSyncTime(long lastSyncTime) {
        if (this.lastSyncTime < lastSyncTime) {
            this.lastSyncTime = lastSyncTime;
        }
    }
}
