/*
 * Serves lists of time-lapse photographs from a local database and reconciles that database with a
 * server copy. loadHeader may first ask dbHelper to sync and then delegates to loadFooter.
 * loadFooter answers at once from queryPhotos; for a first page inside the retention window it
 * fetches the range from the server once and runs syncTimelapsedToDb, signalling onUpdate when
 * rows changed. queryPhotos turns an empty uid into the user's own lapse-capable devices and
 * passes the first returned row's createTime to dbHelper. One shared instance is kept, and
 * resetInstance clears it so the next getInstance builds a fresh one.
 */
package com.dorvania.yicamera.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.TimelapsedPhotography;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.db.TimelapsedDbManager;
import com.dorvania.yicamera.db.TimelapsedSync;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.TimeUtil;
import com.decoder.util.DateUtil;
import com.syvolin.log.AntsLog;

import api.yi.ApiCallback;
import callback3.ProgressCallback;
import callback3.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimelapsedManager {
    public static final String TAG = "TimelapsedManager";

    public static TimelapsedManager instance = null;

    /**
     * Sync helper shared by queryPhotos, loadFooter, loadHeader and release for server loads and
     * expire-time bookkeeping.
     */
    public TimelapsedSync dbHelper = null;

    public static TimelapsedManager getInstance() {
        if (instance == null) {
            instance = new TimelapsedManager();
        }
        return instance;
    }

    public TimelapsedManager() {
        // Must be assigned before the query below, because queryPhotos calls
        // dbHelper.updateExpireTime whenever rows come back.
        dbHelper = new TimelapsedSync();
        // Queries the user's own lapse devices over the 0..0 second range with paging 0..1 and
        // discards the list; its only lasting effect is the expire-time update a non-empty result
        // triggers.
        queryPhotos("", 0, 0,0, 1);
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * Joins the ids into a comma list, e.g. ids 4, 7 and 9 give "4,7,9", and sends it to the
     * server. Only a true answer removes the same photos from the local database, yet the callback
     * receives the server's boolean either way. A null or empty list fails at once without any
     * request.
     */
    public void deletePhotos(final List<TimelapsedPhotography> photographyList, final ResultCallback<Boolean> callback) {
        if (photographyList == null || photographyList.size() == 0) {
            callback.onFailure();
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (TimelapsedPhotography photography : photographyList) {
            stringBuilder.append(photography.id);
            stringBuilder.append(",");
        }
        // Drops the trailing comma; the list is non-empty here, so the builder holds at least one
        // character.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        if (stringBuilder.length() > 0) {
            YiHttpManager.deleteContacts(stringBuilder.toString(), new ApiCallback<Boolean>() {
                @Override
                public void onSuccess(int what, Boolean result) {
                    if (result) {
                        TimelapsedDbManager.getInstance().deleteByIds(photographyList);
                    }
                    callback.onSuccess(result);
                }

                @Override
                public void onFailure(int what, Bundle extras) {
                    callback.onFailure();
                }
            });
        }
    }

    /**
     * A null or empty uid list falls back to the user's own lapse-capable devices before asking
     * the database for its day strings.
     */
    public List<String> queryByDevices(List<String> uids) {
        List<String> queryUids = uids;
        if (uids == null || uids.size() == 0) {
            queryUids = getMyLapseDeviceUids();
        }
        return TimelapsedDbManager.getInstance().getAlertDays(queryUids);
    }

    /**
     * Keeps the DID of each visible device that is owned and supports lapse video, in the order
     * getVisibleDevices returns them.
     */
    public List<String> getMyLapseDeviceUids() {
        List<String> uids = new ArrayList<>();
        for (DeviceInfo deviceInfo : DevicesManager.getInstance().getVisibleDevices()) {
            if (deviceInfo.isMy && deviceInfo.isSupportLapse_video()) {
                uids.add(deviceInfo.DID);
            }
        }
        return uids;
    }

    public void loadFooter(final boolean autoSyncState, final String uid, final long startMillionSeconds, final long endMillionSeconds,
                           final int start, final int end, final ProgressCallback<List<TimelapsedPhotography>> callback) {
        AntsLog.d(TAG, "getFooterRefresh, start:" + start + ", end:" + end +
                ", startMillionSeconds:" + DateUtil.formatToNormalStyle(startMillionSeconds) + ", endMillionSeconds:" + DateUtil.formatToNormalStyle(endMillionSeconds));
        List<TimelapsedPhotography> result = queryPhotos(uid, startMillionSeconds, endMillionSeconds, start, end);
        if (result == null) {
            result = new ArrayList<>();
        }
        // Local data is delivered before any server round trip, so callers render cached rows
        // first and hear onUpdate later only if reconciliation changed the database.
        callback.onSuccess(result);
        // The server is queried only for the first page (start 0 or -1), only when both bounds are
        // at or after the expire time, and only if some device can view lapse video; later pages
        // and older ranges come from the database alone.
        if (autoSyncState
                && (start == 0 || start == -1)
                && startMillionSeconds >= TimelapsedPhotography.getExpireTimeInMilliSecond()
                && endMillionSeconds >= TimelapsedPhotography.getExpireTimeInMilliSecond()
                && DevicesManager.getInstance().hasLapseVideoViewable()) {
            // The server takes seconds, and integer division truncates, e.g. 90500 ms becomes 90
            // s.
            dbHelper.loadFromServerOnce(uid, startMillionSeconds / 1000, endMillionSeconds / 1000, null, new ApiCallback<List<TimelapsedPhotography>>() {
                @Override
                public void onSuccess(int what, List<TimelapsedPhotography> result) {
                    // A server failure reaches the same callback as onFailure after onSuccess has
                    // already fired with local rows.
                    if (syncTimelapsedToDb(startMillionSeconds, endMillionSeconds, result)) {
                        callback.onUpdate();
                    }
                }

                @Override
                public void onFailure(int what, Bundle extras) {
                    callback.onFailure();
                }
            });
        }
    }

    /**
     * When the range ends after the current time and a device can view lapse video,
     * dbHelper.requestSync runs first and loadFooter follows only on success. A failed sync
     * reports onFailure and delivers no local data. Every other case goes straight to loadFooter
     * with auto-sync on.
     */
    public void loadHeader(final String uid, final long startMillionSeconds, final long endMillionSeconds,
                    final int start, final int end, final ProgressCallback<List<TimelapsedPhotography>> callback) {
        AntsLog.d(TAG, "getHeaderRefresh, start:" + start + ", end:" + end +
                ", startMillionSeconds:" + DateUtil.formatToNormalStyle(startMillionSeconds) + ", endMillionSeconds:" + DateUtil.formatToNormalStyle(endMillionSeconds));
        if (System.currentTimeMillis() < endMillionSeconds) {
            if (DevicesManager.getInstance().hasLapseVideoViewable()) {
                dbHelper.requestSync(new ResultCallback<List<TimelapsedPhotography>>() {
                    @Override
                    public void onSuccess(List<TimelapsedPhotography> result) {
                        loadFooter(true, uid, startMillionSeconds, endMillionSeconds, start, end, callback);
                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }
                });
            } else {
                loadFooter(true, uid, startMillionSeconds, endMillionSeconds, start, end, callback);
            }
        } else {
            loadFooter(true, uid, startMillionSeconds, endMillionSeconds, start, end, callback);
        }
    }

    /**
     * Bounds arrive in milliseconds and go to the database in seconds; start and end are passed
     * through unchanged as paging values (syncTimelapsedToDb uses -1, -1).
     */
    public final List<TimelapsedPhotography> queryPhotos(String uid, long startMillionSeconds, long endMillionSeconds, int start, int end) {
        List<String> fUids;
        if (TextUtils.isEmpty(uid)) {
            fUids = getMyLapseDeviceUids();
        } else {
            fUids = new ArrayList<>();
            fUids.add(uid);
        }
        List<TimelapsedPhotography> result = TimelapsedDbManager.getInstance().
                queryPhotographs(startMillionSeconds / 1000, endMillionSeconds / 1000, start, end, fUids);
        if (result != null && result.size() > 0) {
            dbHelper.updateExpireTime(result.get(0).createTime);
        }
        return result;
    }

    /**
     * Refreshes dbHelper's expire time, then clears every row held by TimelapsedDbManager; the
     * singleton itself stays set.
     */
    public void release() {
        if (dbHelper != null) {
            dbHelper.refreshExpireTime();
        }
        TimelapsedDbManager.getInstance().clearAll();
    }

    /**
     * Retires out-of-date database rows, then walks the cache root. An entry whose name does not
     * parse as a dash date is deleted. A parsed one is deleted when it is at least ten days from
     * now in either direction, because Math.abs also counts future dates: a name twelve days old
     * goes, one three days old stays.
     */
    public void deleteExpiredFiles(Context context) {
        AntsLog.d(TAG, "retireOutOfDate");
        TimelapsedDbManager.getInstance().retireOutOfDate();
        String cacheDir = TimelapsedPhotography.getCacheRootPath(context);
        File file = new File(cacheDir);
        if (!file.exists()) {
            return;
        }
        Date date = new Date();
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                Date fDate = TimeUtil.parseDashDate(files[i].getName());
                if (fDate == null) {
                    FileNameUtils.delete(files[i]);
                } else {
                    long gap = Math.abs(date.getTime() - fDate.getTime());
                    // 10 days
                    if (gap >= 864000000L) {
                        FileNameUtils.delete(files[i]);
                    }
                }
            }
        }
    }

    /**
     * Compares all local rows in the range, across the user's devices and without paging, with the
     * server list. needAdd always holds the whole server list, matched rows included, so a
     * non-empty server answer always returns true and is reinserted in full. Example: local {A,B}
     * and server {B',C}, with B equal to B', delete A, insert B' and C, and return true. A null
     * local query returns false.
     */
    public final boolean syncTimelapsedToDb(long startMillionSeconds, long endMillionSeconds, List<TimelapsedPhotography> newDatas) {
        AntsLog.d(TAG, "syncTimelapsedToDb, start:" + DateUtil.formatToNormalStyle(startMillionSeconds) + ", end:"
                + DateUtil.formatToNormalStyle(endMillionSeconds) + ", result:" + newDatas.size());
        // 以上传时间为标准初步判断，获取本地数据
        List<TimelapsedPhotography> originData = queryPhotos("", startMillionSeconds, endMillionSeconds, -1, -1);
        if (originData != null) {
            List<TimelapsedPhotography> needAdd = new ArrayList<>();
            List<TimelapsedPhotography> needDelete = new ArrayList<>();
            List<TimelapsedPhotography> existed = new ArrayList<>();
            if (newDatas.size() > 0) {
                needAdd.addAll(newDatas);
            }
            for (TimelapsedPhotography origin : originData) {
                boolean needDel = true;
                for (TimelapsedPhotography newVideo : needAdd) {
                    if (origin.isEqual(newVideo)) {
                        needDel = false;
                        // The matched server object gets origin through updateLocal before
                        // insertion; the break pairs each local row with at most one server row.
                        newVideo.updateLocal(origin);
                        existed.add(newVideo);
                        break;
                    }
                }
                if (needDel) {
                    needDelete.add(origin);
                }
            }
            AntsLog.d(TAG, " syncToDb:  newSize: " + needAdd.size() + " needDelete: "
                    + needDelete.size() + " needAdd: " + needAdd.size() + " existedSize: " + existed.size());
            if (needDelete.size() > 0 || needAdd.size() > 0) {
                TimelapsedDbManager.getInstance().deleteByIds(needDelete);
                TimelapsedDbManager.getInstance().insertBatch(needAdd);
                return true;
            }
        }
        return false;
    }
}
