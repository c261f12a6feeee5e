/*
 * Pulls timelapse photography records from the server in pages and passes them to waiting
 * callbacks, storing new ones through TimelapsedDbManager. requestSync queues a callback under
 * lock and starts a sync only when none is running, so callbacks that arrive during a run are all
 * answered when it ends. Each sync walks backward in time: a non-empty page is cached and the
 * range end moves to just before that page's last createTime, until an empty page comes back.
 * loadFromServerOnce is a separate paged fetch for one caller and uses no shared state.
 */
package com.dorvania.yicamera.db;

import android.os.Bundle;

import com.dorvania.yicamera.base.LiveDataBinder;
import com.dorvania.yicamera.bean.TimelapsedPhotography;
import com.decoder.util.DateUtil;
import com.syvolin.log.AntsLog;

import java.util.ArrayList;
import java.util.List;

import api.yi.ApiCallback;
import callback3.ResultCallback;

public class TimelapsedSync {
    public static final int PAGE_SIZE = 100;
    public String logTag = "TimelapsedSyncFromServer";
    public long rangeStart;
    public long rangeEnd;
    public final Object lock = new Object();
    /**
     * Lower bound of a fresh sync range, in seconds; rangeStart is set one second past it.
     */
    public long expireTimeSeconds = TimelapsedPhotography.getExpireTimeInMilliSecond()/1000;
    //-1, error, 0: sync finish, others sync started
    public int syncState = 0;

    public List<TimelapsedPhotography> cachedList = new ArrayList<>();
    public List<ResultCallback<List<TimelapsedPhotography>>> callbacks = new ArrayList<>();

    public TimelapsedSync() {}

    public void refreshExpireTime() {
        expireTimeSeconds = TimelapsedPhotography.getExpireTimeInMilliSecond()/1000;
    }

    /**
     * Only raises the bound, so a smaller expireTime is ignored.
     */
    public void updateExpireTime(long expireTime) {
        if (expireTimeSeconds < expireTime) {
            expireTimeSeconds = expireTime;
        }
    }

    /**
     * With a sync already running (state 1), the callback is only queued and is answered by that
     * run.
     */
    public void requestSync(ResultCallback<List<TimelapsedPhotography>> callback) {
        synchronized (lock) {
            callbacks.add(callback);
            // After a failure the retry keeps the old rangeEnd and cachedList, so it resumes from
            // the last page fetched instead of starting over.
            if (syncState == -1) {
                syncState = 1;
                loadFromServerToCache();
            } else if (syncState == 0) {
                syncState = 1;
                // A fresh sync covers from just after the expire bound up to now, in seconds.
                rangeStart = expireTimeSeconds + 1;
                rangeEnd = System.currentTimeMillis()/1000;
                loadFromServerToCache();
            }
        }
    }

    public final void loadFromServerToCache() {
        AntsLog.d(logTag, "loadFromServerToCache, start:" + DateUtil.formatToNormalStyle(rangeStart*1000) + ", end:"
            + DateUtil.formatToNormalStyle(rangeEnd*1000));
        LiveDataBinder.getTimelapseList("", rangeStart, rangeEnd, "4,5", 0, PAGE_SIZE, new ApiCallback<List<TimelapsedPhotography>>() {
            @Override
            public void onSuccess(int requestId, List<TimelapsedPhotography> timelapsedPhotographyList) {
                if ((timelapsedPhotographyList.size() > 0)) {
                    cachedList.addAll(timelapsedPhotographyList);
                    // Moves the window end to one second before the oldest item, assuming pages
                    // come newest first. For example, a last createTime of 1000 makes the next
                    // request end at 999.
                    rangeEnd = timelapsedPhotographyList.get(timelapsedPhotographyList.size() - 1).createTime - 1;
                    loadFromServerToCache();
                } else {
                    AntsLog.d(logTag, "loadFromServerToCache, delta increase:" + cachedList.size()
                        + ", valid delta increase:" + cachedList.size());
                    if (cachedList.size() > 0) {
                        // Stores the records fetched in this run before they are handed to
                        // callbacks.
                        TimelapsedDbManager.getInstance().insertBatch(cachedList);
                    }

                    List<ResultCallback<List<TimelapsedPhotography>>> realCallback = new ArrayList<>();
                    List<TimelapsedPhotography> result;
                    // Under lock, the queued callbacks and the cache are taken and the state is
                    // reset, so a requestSync arriving now starts a new run with a fresh list.
                    synchronized (lock) {
                        realCallback.addAll(callbacks);
                        callbacks.clear();
                        syncState = 0;
                        result = cachedList;
                        cachedList = new ArrayList<>();
                    }
                    for (ResultCallback<List<TimelapsedPhotography>> callback : realCallback) {
                        // Callbacks receive the cached list itself, which is cleared right after
                        // they return, so anything they keep must be copied inside onSuccess.
                        callback.onSuccess(result);
                    }
                    result.clear();
                }
            }

            @Override
            public void onFailure(int requestId, Bundle errInfo) {
                List<ResultCallback<List<TimelapsedPhotography>>> realCallback = new ArrayList<>();
                synchronized (lock) {
                    realCallback.addAll(callbacks);
                    callbacks.clear();
                    // State -1 makes the next requestSync resume this run.
                    syncState = -1;
                }
                for (int i = 0; i < realCallback.size(); i++) {
                    realCallback.get(i).onFailure();
                }
            }
        });
    }

    public void loadFromServerOnce(final String smeDid, final long startTime, final long endTime, List<TimelapsedPhotography> cachedData, final ApiCallback<List<TimelapsedPhotography>> callback) {
        final List<TimelapsedPhotography> cached = cachedData == null ? new ArrayList<TimelapsedPhotography>() : cachedData;
        LiveDataBinder.getTimelapseList(smeDid, startTime, endTime, "4,5", 0, PAGE_SIZE, new ApiCallback<List<TimelapsedPhotography>>() {
            @Override
            public void onSuccess(int requestId, List<TimelapsedPhotography> timelapsedPhotographyList) {
                cached.addAll(timelapsedPhotographyList);
                // A full page of 100 means more may remain. For example, 250 records take three
                // requests, with pages of 100, 100 and 50, and the short page ends the loop.
                if ((timelapsedPhotographyList.size() == PAGE_SIZE)) {
                    long newEnd = timelapsedPhotographyList.get(timelapsedPhotographyList.size() - 1).createTime - 1;
                    loadFromServerOnce(smeDid, startTime, newEnd, cached, callback);
                } else {
                    AntsLog.d(logTag, "loadFromServerOnce, increase:" + cached.size()
                        + ", valid increase:" + cached.size());

                    // Every page is accumulated in the same list, which is passed to the callback
                    // with request id 20000.
                    callback.onSuccess(20000, cached);
                }
            }

            @Override
            public void onFailure(int requestId, Bundle errInfo) {
                // Any page failure ends the fetch and discards the records gathered so far; the
                // callback receives -10002 and null.
                callback.onFailure(-10002, null);
            }
        });
    }
}
