/*
 * Keeps the local alert database in step with two server alert logs: the type-0 (yi) log through
 * yiAlerts and, only when HttpClientFactory.getType() is 2 at construction, the type-1 (mi) log
 * through miAlerts. Page loads first answer from AlertDbManager. On the first page they then fetch
 * the same range from the server, diff it into the database and call onUpdate when either side
 * changed; header loads run startSync on each manager first. Two-slot int arrays shared by the
 * async callbacks hold each side's state, so the caller is answered only once neither side is
 * still pending. Every local query also moves the matching manager's last sync time to the first
 * alert it returns.
 */
package com.dorvania.yicamera.db;

import android.content.Context;
import android.os.Bundle;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.TimeUtil;
import com.decoder.util.DateUtil;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import callback3.ProgressCallback;
import callback3.ResultCallback;

import app.config.CountryManager;

import app.constants.TimeConstants;

/**
 * Held as a lazily built singleton; after reset, the next getInstance builds new sync managers and
 * re-reads the stored alerts.
 */
public class AlertManager {

    public static final String TAG = "AlertManager";
    public static AlertManager instance;
    /**
     * Set in the constructor before any local query, because queryAlertsInternal dereferences it
     * for log types 0 and -1.
     */
    public AlertSyncManager yiAlerts = null;
    /**
     * Stays null unless the client type was 2 at construction; callers test it for null to skip
     * the mi side.
     */
    public AlertSyncManager miAlerts = null;

    public AlertManager() {
        yiAlerts = new AlertSyncManager(false);
        // A one-row local query of the type-0 log, run for its side effect in queryAlertsInternal:
        // seeding yiAlerts' last sync time from the stored alerts.
        queryLocal(0, "", null, 0, 0, 0, 1);
        if (HttpClientFactory.getType() == 2) {
            miAlerts = new AlertSyncManager(true);
            queryLocal(1,"",null,0,0,0,1);
        }
    }

    /**
     * The first call runs the constructor, including its local database queries, on the calling
     * thread.
     */
    public static AlertManager getInstance() {
        if (null == instance) {
            instance = new AlertManager();
        }
        return instance;
    }


    /**
     * Only drops the reference; the old instance's managers are not released here, so call release
     * first if their sync times must be saved.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * Start-up housekeeping, run off the main thread: retires the expired alert rows and the
     * alert media folders past their age.
     */
    public void init(Context context) {
        deleteExpiredFiles(context);
    }

    /**
     * Whether the stored alert of the device at that time is older than the days the server
     * keeps its video (its alarm_expire_day). An alert not stored, or without that day count,
     * is not expired.
     */
    public boolean isVideoExpired(String did, long alertTime) {
        // The stored alert is found by time alone, so the device id check below turns a different
        // camera's alert at the same moment into "not expired".
        Alert alert = AlertRepo.Companion.getAlertAtTime(alertTime);
        if (alert == null || did == null || !did.equals(alert.getMDid()) || alert.getAlarm_expire_day() <= 0) {
            return false;
        }
        // The 24L makes the product long before it can overflow int. Example: alarm_expire_day 7
        // gives 7 × 86,400,000 = 604,800,000 ms, so an alert at T counts as expired once now
        // exceeds T + 604,800,000.
        return System.currentTimeMillis() > alertTime + alert.getAlarm_expire_day() * 24L * 3600 * 1000;
    }

    /**
     * Asks the server for a fresh copy of the alert and copies its image expiry, image and video
     * URLs and both passwords into the given object in place, then persists it. The callback gets
     * true when a copy came back, false when it was null, and onFailure when no match was found or
     * the request failed.
     */
    public void refreshAlertUrls(final String uid, final Alert alert, final ResultCallback<Boolean> callback) {
        fetchAlertVideoUrl(uid, alert, new ResultCallback<Alert>() {
            @Override
            public void onSuccess(Alert newAlert) {
                if (newAlert != null) {
                    alert.setMImageExpireTime(newAlert.getMImageExpireTime());
                    alert.setMImageUrl(newAlert.getMImageUrl());
                    alert.setMVideoUrl(newAlert.getMVideoUrl());
                    alert.setPhotoPassword(newAlert.getPhotoPassword());
                    alert.setVideoPassword(newAlert.getVideoPassword());
                    AlertDbManager.getInstance().updateAlertInfo(alert);
                    callback.onSuccess(true);
                } else {
                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    public void fetchAlertVideoUrl(final String uid, final Alert alert, final ResultCallback<Alert> callback) {
        AntsLog.d(TAG, "updateVideoUrl");
        // Queries a ±5 s window in seconds, truncating by integer division. Example: alertTime
        // 1,700,000,012,345 ms gives start 1,700,000,007 and end 1,700,000,017, with at most 100
        // results.
        long startTime = (alert.getAlertTime() - 5000) / 1000;
        long endTime = (alert.getAlertTime() + 5000) / 1000;
        HttpClientFactory.getClient(false).queryAlertHistory(uid, startTime, endTime, 100, new ApiCallback<List<Alert>>() {

            @Override
            public void onSuccess(int requestId, List<Alert> result) {
                boolean alertValid = false;
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        // The first server alert that isEqual matches is reported; a null or empty
                        // result, or no match at all, ends in onFailure.
                        if (alert.isEqual(result.get(i))) {
                            alertValid = true;
                            callback.onSuccess(result.get(i));
                            break;
                        }
                    }
                }
                if (!alertValid) {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(int requestId, Bundle errorBundle) {
                callback.onFailure();
            }
        });
    }

    /**
     * Deletes every entry inside the media directory but keeps the directory itself; a missing
     * path or a plain file is left alone.
     */
    public void clearCache(Context context) {
        File fileDir = new File(FileNameUtils.getMediaDirPath(context));
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            return;
        }
        File[] files = fileDir.listFiles();
        if (files != null) {
            for (File file1 : files) {
                FileNameUtils.delete(file1);
            }
        }
    }

    public void deleteAlerts(final String uid, final List<Alert> alerts, final ResultCallback<Boolean> callback) {
        // An empty or null selection counts as a failure, not as a no-op success.
        if (null == alerts || 0 == alerts.size()) {
            callback.onFailure();
            return;
        }
        // These local lists shadow the fields of the same name. The loop fills ids and miAlerts
        // from every alert passed in.
        final List<String> ids = new ArrayList<String>();
        final List<Alert> miAlerts = new ArrayList<Alert>();
        final List<Alert> yiAlerts = new ArrayList<Alert>();
        for (Alert alert : alerts) {
            ids.add(alert.getMId());
            miAlerts.add(alert);
        }
        // With client type 2, the getClient(false) request runs first and the getClient(true)
        // request is chained inside its success; local rows go only when every request sent
        // reports true.
        if (HttpClientFactory.getType() == 2) {
            if (miAlerts.size() > 0) {
                HttpClientFactory.getClient(false).deleteAlerts(uid, miAlerts, new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(int requestId, final Boolean isMiAlertsRemoved) {
                        if (yiAlerts.size() > 0) {
                            HttpClientFactory.getClient(true).deleteAlerts(uid, yiAlerts, new ApiCallback<Boolean>() {
                                @Override
                                public void onSuccess(int requestId, Boolean isYiAlertsRemoved) {
                                    if (isMiAlertsRemoved && isYiAlertsRemoved) {
                                        AlertDbManager.getInstance().deleteAlertInfo(ids);
                                        // Local removal happens in two stores: AlertDbManager by
                                        // id, and the repo DAO by entity when that DAO exists.
                                        if (AlertRepo.Companion.getAlertDao() != null) AlertRepo.Companion.getAlertDao().deleteAlerts(alerts.toArray(new Alert[0]));
                                    }
                                    // A false result from either server keeps the local rows but
                                    // still reports through onSuccess, so callers must check the
                                    // boolean.
                                    callback.onSuccess(isMiAlertsRemoved && isYiAlertsRemoved);
                                }

                                @Override
                                public void onFailure(int requestId, Bundle errorBundle) {
                                    callback.onFailure();
                                }
                            });
                        } else {
                            if (isMiAlertsRemoved) {
                                AlertDbManager.getInstance().deleteAlertInfo(ids);
                                if (AlertRepo.Companion.getAlertDao() != null) AlertRepo.Companion.getAlertDao().deleteAlerts(alerts.toArray(new Alert[0]));
                            }
                            callback.onSuccess(isMiAlertsRemoved);
                        }
                    }

                    @Override
                    public void onFailure(int requestId, Bundle errorBundle) {
                        callback.onFailure();
                    }
                });
            } else {
                if (yiAlerts.size() > 0) {
                    HttpClientFactory.getClient(true).deleteAlerts(uid, yiAlerts, new ApiCallback<Boolean>() {
                        @Override
                        public void onSuccess(int requestId, Boolean isYiAlertsRemoved) {
                            if (isYiAlertsRemoved) {
                                AlertDbManager.getInstance().deleteAlertInfo(ids);
                                if (AlertRepo.Companion.getAlertDao() != null) AlertRepo.Companion.getAlertDao().deleteAlerts(alerts.toArray(new Alert[0]));
                            }
                            callback.onSuccess(isYiAlertsRemoved);
                        }

                        @Override
                        public void onFailure(int requestId, Bundle errorBundle) {
                            callback.onFailure();
                        }
                    });
                } else {
                    // Nothing to send to either server is reported as a successful delete.
                    callback.onSuccess(true);
                }
            }
        } else {
            if (miAlerts.size() > 0) {
                HttpClientFactory.getClient(false).deleteAlerts(uid, miAlerts, new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(int requestId, Boolean isMiAlertsRemoved) {
                        if (isMiAlertsRemoved) {
                            AlertDbManager.getInstance().deleteAlertInfo(ids);
                            if (AlertRepo.Companion.getAlertDao() != null) AlertRepo.Companion.getAlertDao().deleteAlerts(alerts.toArray(new Alert[0]));
                        }
                        callback.onSuccess(isMiAlertsRemoved);
                    }

                    @Override
                    public void onFailure(int requestId, Bundle errorBundle) {
                        callback.onFailure();
                    }
                });
            } else {
                // Same empty case for the single-client setup: success with nothing deleted.
                callback.onSuccess(true);
            }
        }
    }

    public List<String> fetchAlertsByCategory(List<String> deviceIds, List<Integer> categories) {
        // The all-category marker is replaced by the full list, so a filter such as [all, 3]
        // becomes the twenty categories from getAllCategories.
        if (categories != null && categories.contains(Alert.Companion.getMessageAllCategory())) {
            categories = getAllCategories();
        }
        int[] result = new int[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            result[i] = categories.get(i);
        }
        // blockingGet holds the calling thread until the repo query completes.
        return AlertRepo.Companion.queryCategories(deviceIds.toArray(new String[0]), result).blockingGet();
    }

    /**
     * Twenty categories, message and video pairs for ten alert kinds; this list replaces the
     * all-category marker in both category filters of this class.
     */
    public final List<Integer> getAllCategories() {
        List<Integer> categories = new ArrayList<>();
        categories.add(Alert.Companion.getMoveAlertMessageCategory());
        categories.add(Alert.Companion.getMoveAlertVideoCategory());
        categories.add(Alert.Companion.getHumanAlertMessageCategory());
        categories.add(Alert.Companion.getHumanAlertVideoCategory());
        categories.add(Alert.Companion.getBabyCryingMessageCategory());
        categories.add(Alert.Companion.getBabyCryingVideoCategory());
        categories.add(Alert.Companion.getGestureAlertMessageCategory());
        categories.add(Alert.Companion.getGestureAlertVideoCategory());
        categories.add(Alert.Companion.getMoveTraceMessageCategory());
        categories.add(Alert.Companion.getMoveTraceVideoCategory());
        categories.add(Alert.Companion.getAbnormalSoundMessageCategory());
        categories.add(Alert.Companion.getAbnormalSoundVideoCategory());
        categories.add(Alert.Companion.getYiTakePhotoPictureCategory());
        categories.add(Alert.Companion.getYiTakePhotoMessageCategory());
        categories.add(Alert.Companion.getYiShootMessageCategory());
        categories.add(Alert.Companion.getYiShootVideoCategory());
        categories.add(Alert.Companion.getCameraPirMessageCategory());
        categories.add(Alert.Companion.getCameraPirVideoCategory());
        categories.add(Alert.Companion.getDoorbellPressedMessageCategory());
        categories.add(Alert.Companion.getDoorbellPressedVideoCategory());
        return categories;
    }

    public void loadDeltaAlerts(final String uid, final ResultCallback<List<Alert>> callback) {
        AntsLog.d(TAG, "getDeltaRefresh");
        // Slot 0 is mi and slot 1 is yi. Each starts at 1 so that an absent manager counts as
        // finished, and drops to 0 while its sync runs.
        final int[] status = {1, 1};
        final List<Alert> alerts = new ArrayList<>();
        if (miAlerts != null) {
            status[0] = 0;
            miAlerts.startSync(uid, new ResultCallback<List<Alert>>() {
                @Override
                public void onSuccess(List<Alert> miAlertList) {
                    status[0] = 2;
                    // Both callbacks append to the same list, so a success hands back alerts from
                    // every side that has succeeded so far.
                    alerts.addAll(miAlertList);
                    if (miAlertList.size() > 0) {
                        // Re-running the one-row local query moves miAlerts' last sync time onto
                        // the alerts the sync just stored.
                        queryLocal(1, "", null, 0, 0, 0, 1);
                    }
                    dispatchSyncResult(status[0], status[1], alerts, callback);
                }

                @Override
                public void onFailure() {
                    status[0] = 1;
                    dispatchSyncResult(status[0], status[1], alerts, callback);
                }
            });
        }
        if (yiAlerts != null) {
            status[1] = 0;
            yiAlerts.startSync(uid, new ResultCallback<List<Alert>>() {
                @Override
                public void onSuccess(List<Alert> yiAlertList) {
                    status[1] = 2;
                    alerts.addAll(yiAlertList);
                    if (yiAlertList.size() > 0) {
                        queryLocal(0, "", null, 0, 0, 0, 1);
                    }
                    dispatchSyncResult(status[0], status[1], alerts, callback);
                }

                @Override
                public void onFailure() {
                    status[1] = 1;
                    dispatchSyncResult(status[0], status[1], alerts, callback);
                }
            });
        }
        // Covers the case where neither manager exists: both slots are still 1, so the callback
        // receives onFailure.
        dispatchSyncResult(status[0], status[1], alerts, callback);
    }

    /**
     * The ids returned here limit every local query to devices the user owns or may view, leaving
     * out M20 devices.
     */
    public final List<String> getMyDeviceIds() {
        List<String> dids = new ArrayList<String>();
        List<DeviceInfo> deviceInfoList = DeviceManager.getInstance().getVisibleDevices();
        for (DeviceInfo deviceInfo : deviceInfoList) {
            if ((deviceInfo.isMy || deviceInfo.hasViewPermission()) && !deviceInfo.isDeviceM20()) {
                dids.add(deviceInfo.DID);
            }
        }
        return dids;
    }

    /**
     * Type 1 picks the first alert whose device isH18OrM20Mi; any other type picks the first whose
     * device is not. Alerts whose device is not found are skipped, and null comes back when
     * nothing qualifies.
     */
    public final Alert firstAlertOf(List<Alert> alerts, int type) {
        for (Alert alert : alerts) {
            DeviceInfo device = DeviceManager.getInstance().findByDidOrUid(alert.getDeviceDid());
            if (device != null && device.isH18OrM20Mi() == (type == 1)) {
                return alert;
            }
        }
        return null;
    }

    /**
     * Descending page load (isAsc false) that may sync the range with the server.
     */
    public void loadAlertPage(String uid, boolean needSync, String did, List<Integer> categories, long start, long end, int skip, int limit, final ProgressCallback<List<Alert>> callback) {
        loadFooterAlerts(uid, needSync, did, categories, start, end, skip, limit, false, callback);
    }

    public void loadFooterAlerts(final String uid, boolean needSync, String did, List<Integer> categories, final long start, final long end, final int skip, final int limit, boolean isAsc, final ProgressCallback<List<Alert>> callback) {
        AntsLog.d(TAG, "getFooterRefresh, start:" + skip + ", end:" + limit + ", startMillionSeconds:" + DateUtil.formatToNormalStyle(start) + ", endMillionSeconds:" + DateUtil.formatToNormalStyle(end));
        final List<Alert> results = queryAlertsInternal(-1, did, categories, start, end, skip, limit, isAsc);
        // Local rows are delivered at once, with an empty list instead of null; a later onUpdate
        // tells the caller to query again.
        callback.onSuccess(results == null ? new ArrayList<Alert>() : results);
        // Only skip 0 or -1 triggers a server sync, so deeper pages are served from the database
        // alone.
        if (!needSync || (skip != 0 && skip != -1)) {
            return;
        }
        // Ranges that begin or end before the server time offset are never synced.
        if (start < Alert.Companion.getServerTimeOffset() || end < Alert.Companion.getServerTimeOffset()) {
            return;
        }
        final int[] syncStatus = {1, 1}; // 0 is pending, 1 is failed or unchanged, 2 is synced with changes
        if (miAlerts != null) {
            syncStatus[0] = 0;
            // Bounds are converted from milliseconds to seconds for the server query.
            miAlerts.loadFromServer(uid, start / 1000, end / 1000, null, new ApiCallback<List<Alert>>() {
                @Override
                public void onSuccess(int requestId, List<Alert> result) {
                    if (syncMiAlertsToDb(start, end, result)) {
                        syncStatus[0] = 2;
                    } else {
                        syncStatus[0] = 1;
                    }
                    // Fires only when neither side is pending and at least one changed. Example:
                    // mi finishes with 2 while yi is 0, so nothing happens; when yi then finishes
                    // with 1, onUpdate fires once.
                    if ((syncStatus[0] > 0 && syncStatus[1] > 0)
                            && (syncStatus[0] == 2 || syncStatus[1] == 2)) {
                        callback.onUpdate();
                    }
                }

                @Override
                public void onFailure(int requestId, Bundle errorBundle) {
                    syncStatus[0] = 1;
                    if ((syncStatus[0] > 0 && syncStatus[1] > 0)
                            && (syncStatus[0] == 2 || syncStatus[1] == 2)) {
                        callback.onUpdate();
                    }
                }
            });
        }
        // The yi side is queried outside China, or in China when a non-H18 viewable device exists;
        // otherwise its slot stays 1 as if finished.
        if (!CountryManager.isChinaCountry() ||
                (CountryManager.isChinaCountry() && DeviceManager.getInstance().hasNonH18Viewable())) {

            syncStatus[1] = 0;
            yiAlerts.loadFromServer(uid, start / 1000, end / 1000, null, new ApiCallback<List<Alert>>() {
                @Override
                public void onSuccess(int requestId, List<Alert> result) {
                    if (syncYiAlertsToDb(start, end, result)) {
                        syncStatus[1] = 2;
                    } else {
                        syncStatus[1] = 1;
                    }
                    if ((syncStatus[0] > 0 && syncStatus[1] > 0)
                            && (syncStatus[0] == 2 || syncStatus[1] == 2)) {
                        callback.onUpdate();
                    }
                }

                @Override
                public void onFailure(int requestId, Bundle errorBundle) {
                    syncStatus[1] = 1;
                    if ((syncStatus[0] > 0 && syncStatus[1] > 0)
                            && (syncStatus[0] == 2 || syncStatus[1] == 2)) {
                        callback.onUpdate();
                    }
                }
            });
        }
    }

    /**
     * Descending header load; see loadHeaderAlerts for when the delta sync runs.
     */
    public void loadHeaderPage(String uid, String did, List<Integer> categories, long start, long end, int skip, int limit, final ProgressCallback<List<Alert>> callback) {
        loadHeaderAlerts(uid, did, categories, start, end, skip, limit, false, callback);
    }

    public void loadHeaderAlerts(final String uid, final String did, final List<Integer> categories, final long start, final long end, final int skip, final int limit, final boolean isAsc, final ProgressCallback<List<Alert>> callback) {
        AntsLog.d(TAG, "getHeaderRefresh, start:" + skip + ", end:" + limit + ", startMillionSeconds:" + DateUtil.formatToNormalStyle(start) + ", endMillionSeconds:" + DateUtil.formatToNormalStyle(end));
        // A range that already ended needs no delta sync, so it goes straight to the footer path,
        // which still diffs the range with the server.
        if (System.currentTimeMillis() >= end) {
            loadFooterAlerts(uid, true, did, categories, start, end, skip, limit, isAsc, callback);
        } else {
            final int[] status = {1, 1};
            if (miAlerts != null) {
                status[0] = 0;
                miAlerts.startSync(uid, new ResultCallback<List<Alert>>() {
                    @Override
                    public void onSuccess(List<Alert> miAlertList) {
                        status[0] = 2;
                        // The footer load starts only once the other side is no longer pending, so
                        // it runs after the later of the two syncs finishes.
                        if (status[1] > 0) {
                            loadFooterAlerts(uid, true, did, categories, start, end, skip, limit, isAsc, callback);
                        }
                    }

                    @Override
                    public void onFailure() {
                        status[0] = 1;
                        if (status[1] > 0) {
                            loadFooterAlerts(uid, true, did, categories, start, end, skip, limit, isAsc, callback);
                        }
                    }
                });
            }
            // Same region rule as the footer path; when it fails, yiAlerts never syncs and slot 1
            // stays finished.
            if (!CountryManager.isChinaCountry() ||
                    (CountryManager.isChinaCountry() && DeviceManager.getInstance().hasNonH18Viewable())) {

                status[1] = 0;
                yiAlerts.startSync(uid, new ResultCallback<List<Alert>>() {
                    @Override
                    public void onSuccess(List<Alert> yiAlertList) {
                        status[1] = 2;
                        if (status[0] > 0) {
                            loadFooterAlerts(uid, true, did, categories, start, end, skip, limit, isAsc, callback);
                        }
                    }

                    @Override
                    public void onFailure() {
                        status[1] = 1;
                        if (status[0] > 0) {
                            loadFooterAlerts(uid, true, did, categories, start, end, skip, limit, isAsc, callback);
                        }
                    }
                });
            }
            // Runs when no sync was started at all; if either side is pending, its callback starts
            // the load instead.
            if (status[0] > 0 && status[1] > 0) {
                loadFooterAlerts(uid, true, did, categories, start, end, skip, limit, isAsc, callback);
            }
        }
    }

    /**
     * Stays silent while either side is 0 (pending). It reports onFailure only when both are 1,
     * otherwise onSuccess. Example: mi 1 and yi 2 gives onSuccess with yi's alerts.
     */
    public final void dispatchSyncResult(int miResult, int yiResult, List<Alert> data, ResultCallback<List<Alert>> callback) {
        if (miResult > 0 && yiResult > 0) {
            if (miResult == 1 && yiResult == 1) {
                callback.onFailure();
            } else {
                callback.onSuccess(data);
            }
        }
    }

    public void syncYiAlertsToCache(final String uid, final long start, final long end, final ProgressCallback<List<Alert>> callback) {
        // This gate uses isChinaServer, while the page loads use isChinaCountry.
        if (!CountryManager.isChinaServer() ||
                (CountryManager.isChinaServer() && DeviceManager.getInstance().hasNonH18Viewable())) {
            yiAlerts.loadFromServer(uid, start / 1000, end / 1000, null, new ApiCallback<List<Alert>>() {
                @Override
                public void onSuccess(int requestId, List<Alert> result) {
                    // Only a non-empty result touches the repo cache; failures are dropped without
                    // any report.
                    if (null != result && result.size() > 0) {
                        AlertRepo.Companion.updateCache(result);
                    }
                }

                @Override
                public void onFailure(int requestId, Bundle errorBundle) {
                }
            });
        }
    }

    /**
     * Loads the yi alerts of [start, end] (ms) from the server into the repo cache, then hands the
     * outcome to the listeners registered with AlertRepo.loadAlerts and to callback when given.
     */
    public void fetchAlerts(final String uid, final long start, final long end, final ResultCallback<List<Alert>> callback) {
        yiAlerts.loadFromServer(uid, start / 1000, end / 1000, null, new ApiCallback<List<Alert>>() {
            @Override
            public void onSuccess(int requestId, List<Alert> result) {
                // A null result becomes an empty list, so cache and listeners always receive a
                // list on success; on failure the listeners get null.
                List<Alert> alerts = result != null ? result : new ArrayList<Alert>();
                AlertRepo.Companion.updateCache(alerts);
                AlertRepo.Companion.notifyAlertsLoaded(alerts);
                if (callback != null) {
                    callback.onSuccess(alerts);
                }
            }

            @Override
            public void onFailure(int requestId, Bundle errorBundle) {
                AlertRepo.Companion.notifyAlertsLoaded(null);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Local query that always sorts descending. The diff methods pass -1 for both page values and
     * the constructor passes 0 and 1.
     */
    public final List<Alert> queryLocal(int logType, String did, List<Integer> categories, long startTime, long endTime, int pageOffset, int pageSize) {
        return queryAlertsInternal(logType, did, categories, startTime, endTime, pageOffset, pageSize, false);
    }

    public List<Alert> queryAlertsInternal(int logType, String did, List<Integer> categories, long startTime, long endTime, int pageOffset, int pageSize, boolean isAsc) {
        // Same expansion of the all-category marker as in fetchAlertsByCategory.
        if (categories != null && categories.contains(Alert.Companion.getMessageAllCategory())) {
            categories = getAllCategories();
        }
        // Results are limited to getMyDeviceIds, which reads DeviceManager on each call.
        List<Alert> alerts = AlertDbManager.getInstance().queryAlerts(logType, did, categories, startTime, endTime, pageOffset, pageSize, isAsc, getMyDeviceIds());

        if (alerts != null && alerts.size() > 0) {
            // Log type 0 feeds yiAlerts and type 1 feeds miAlerts, taking the first returned
            // alert's time.
            if (logType == 0) {
                yiAlerts.setLastSyncTime(alerts.get(0).getAlertTime());
            } else if (logType == 1) {
                if (miAlerts != null)
                    miAlerts.setLastSyncTime(alerts.get(0).getAlertTime());
            } else {
                // Any other log type (the page loads pass -1) returns mixed rows, so firstAlertOf
                // splits them by device kind before setting each manager's time.
                Alert lastYiAler = firstAlertOf(alerts, 0);
                if (lastYiAler != null) {
                    yiAlerts.setLastSyncTime(lastYiAler.getAlertTime());
                }
                if (miAlerts != null) {
                    Alert lastMiAlert = firstAlertOf(alerts, 1);
                    if (lastMiAlert != null) {
                        miAlerts.setLastSyncTime(lastMiAlert.getAlertTime());
                    }
                }
            }
        }
        return alerts;
    }

    /**
     * Saves each manager's last sync time before emptying the repo cache and every stored alert
     * row.
     */
    public void release() {
        if (yiAlerts != null) {
            yiAlerts.updateLastSyncTime();
        }
        if (miAlerts != null) {
            miAlerts.updateLastSyncTime();
        }
        AlertRepo.Companion.clearAll();
        AlertDbManager.getInstance().removeAllAlertInfo();
    }

    public void deleteExpiredFiles(Context context) {
        AntsLog.d(TAG, "retireOutOfDate");
        // Expired database rows are retired first, even when the media folder below does not
        // exist.
        AlertDbManager.getInstance().retireOutOfDate();
        File file = new File(Alert.Companion.getCacheRootPath2(context));
        if (!file.exists()) {
            return;
        }
        Date now = new Date();
        File[] dates = file.listFiles();
        if (dates != null && dates.length > 0) {
            for (int i = 0; i < dates.length; i++) {
                // Child folders are named by dash-formatted date; any name that does not parse is
                // deleted outright.
                Date timestamp = TimeUtil.parseDashDate(dates[i].getName());
                if (timestamp == null) {
                    FileNameUtils.delete(dates[i]);
                    continue;
                }

                // abs makes a folder dated in the future age by its distance too. Example: a
                // folder dated 10 days ago has a duration of 10 days and is removed once that
                // reaches MAX_AGE.
                long duration = Math.abs(now.getTime() - timestamp.getTime());
                if (duration >= TimeConstants.MAX_AGE) {
                    FileNameUtils.delete(dates[i]);
                }
            }
        }
    }

    public final boolean syncMiAlertsToDb(long startTime, long endTime, List<Alert> newAlerts) {
        // Two-way diff of the mi log over [startTime, endTime]: local rows missing from the server
        // list are deleted and server alerts missing locally are added. Example: local {A, B} and
        // server {B, C} delete A, add C and return true.
        AntsLog.d(TAG, "syncMiAlertToDb, start:" + DateUtil.formatToNormalStyle(startTime) + ", end:" + DateUtil.formatToNormalStyle(endTime) + ", result:" + newAlerts.size());
        List<Alert> oldAlerts = queryLocal(1, "", null, startTime, endTime, -1, -1);
        if (oldAlerts != null) {
            boolean isEqual = false;
            List<String> needDeletedIds = new ArrayList<String>();
            List<Alert> needSavedAlerts = new ArrayList<Alert>();
            for (Alert oldAlert : oldAlerts) {
                for (Alert newAlert : newAlerts) {
                    if (oldAlert.isEqual(newAlert)) {
                        isEqual = true;
                        break;
                    }
                }
                if (!isEqual) {
                    needDeletedIds.add(oldAlert.getMId());
                }
                // The flag is reset after each outer element so one match does not carry over to
                // the next.
                isEqual = false;
            }

            // The comparison runs in both directions, so the cost is old × new isEqual calls.
            for (Alert newAlert : newAlerts) {
                for (Alert oldAlert : oldAlerts) {
                    if (newAlert.isEqual(oldAlert)) {
                        isEqual = true;
                        break;
                    }
                }
                if (!isEqual) {
                    needSavedAlerts.add(newAlert);
                }
                isEqual = false;
            }

            AntsLog.d(TAG, "syncMiAlertToDb, old size:" + oldAlerts.size() + ", new size:" + newAlerts.size() + ", needDelete size:" + needDeletedIds.size() + ", needAdd size:" + needSavedAlerts.size());
            if (needDeletedIds.size() > 0 || needSavedAlerts.size() > 0) {
                if (needDeletedIds.size() > 0) {
                    AlertDbManager.getInstance().deleteAlertInfo(needDeletedIds);
                }
                if (needSavedAlerts.size() > 0) {
                    AlertDbManager.getInstance().addAlertInfoList(needSavedAlerts);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * One-way pass over the yi log that only deletes local rows matching an alert in the given
     * list and never adds any. Example: local {A, B, C} and list {B, X} delete B and return true;
     * no match returns false.
     */
    public final boolean syncYiAlertsToDb(long startTime, long endTime, List<Alert> deletedList) {
        AntsLog.d(TAG, "syncYiAlertToDb, start:" + DateUtil.formatToNormalStyle(startTime) + ", end:" + DateUtil.formatToNormalStyle(endTime) + ", result:" + deletedList.size());
        List<Alert> oldAlerts = queryLocal(0, "", null, startTime, endTime, -1, -1);
        if (oldAlerts != null) {
            List<String> needDeletedIds = new ArrayList<String>();
            for (Alert oldAlert : oldAlerts) {
                for (Alert deletedAlert : deletedList) {
                    if (oldAlert.isEqual(deletedAlert)) {
                        needDeletedIds.add(oldAlert.getMId());
                        break;
                    }
                }
            }
            AntsLog.d(TAG, "syncYiAlertToDb, old size:" + oldAlerts.size() + ", new size:" + deletedList.size() + ", needDelete size:" + needDeletedIds.size());
            if (needDeletedIds.size() > 0) {
                AlertDbManager.getInstance().deleteAlertInfo(needDeletedIds);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses a fresh AlertSyncManager, so this sync starts from that new object's state rather than
     * from the last sync times held by the fields.
     */
    public void loadAlertSyncFromServer(String uid, boolean isMiType, long startTime, long endTime, final ResultCallback<List<Alert>> callback) {
        AlertSyncManager alertSyncManager = new AlertSyncManager(isMiType);
        alertSyncManager.syncAlerts(uid, startTime, endTime, callback);
    }
}
