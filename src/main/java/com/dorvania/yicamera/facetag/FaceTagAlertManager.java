/*
 * Queues camera alerts and, one at a time on a background worker thread, downloads and parses each
 * alert's face-tag package, then passes its face images to FaceTagManager. addAlert and addAlerts
 * put unseen alerts into both alertQueue and pendingAlerts, and AlertQueueThread takes the next
 * alert only while the completed flag is true. The worker clears the flag, then sends the alert to
 * loadAlert if it has expired or to preloadAlert otherwise. Each path sets the flag back on the
 * main thread when it succeeds or fails, so the flag serializes the work. Built packages are
 * cached by alert id in the static alertPackages map, and reset clears every structure and stops
 * the worker.
 */
package com.dorvania.yicamera.facetag;

import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.util.AppDateUtil;
import com.syvolin.log.AntsLog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class FaceTagAlertManager {
    public static final String TAG = "FaceTagAlertPackageMana";
    public volatile static FaceTagAlertManager instance;
    /**
     * Static, so every instance shares one cache keyed by alert id; packages are inserted as soon
     * as they are created, before download, so an entry is not proof of a finished package.
     */
    public static HashMap<String, FaceTagAlertPackage> alertPackages =new HashMap<>();
    public LinkedBlockingQueue<Alert> alertQueue;
    public AlertQueueThread workerThread;
    public Alert currentAlert;
    /**
     * The alerts accepted for processing; containsAlert walks this list while preloadAlert removes
     * from it on an io thread, and a copy-on-write list lets that iteration run without
     * ConcurrentModificationException.
     */
    public List<Alert> pendingAlerts =new CopyOnWriteArrayList<>();
    /**
     * With 200 ms, an alert added to an idle queue waits up to about 200 ms before the worker
     * picks it up.
     */
    public long pollIntervalMillis =200L;
    /**
     * Starts true so the first queued alert can be taken; it is false only while one alert is in
     * flight.
     */
    public AtomicBoolean completed =new AtomicBoolean(true);

    public FaceTagAlertManager() {
        if (alertQueue == null) {
            alertQueue = new LinkedBlockingQueue();
        }
        pendingAlerts.clear();
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static FaceTagAlertManager getInstance(){
        if (instance == null){
            synchronized (FaceTagAlertManager.class) {
                if (instance == null) {
                    instance = new FaceTagAlertManager();
                }
            }
        }
        return instance;
    }

    public static HashMap<String, FaceTagAlertPackage> getAlertPackages() {
        return alertPackages;
    }

    public final void preloadAlert(Alert alert){
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                String imagePath = alert.getVideoThumbnailLocalPath(AntsApplication.getAntsApplication());
                // Reuses the cached package for this alert id; a failed package is dropped from the
                // cache, so a retried alert builds a new one from its current URL and password.
                FaceTagAlertPackage alertpackage = getAlertPackageWithTime(alert.getMImageUrl(),alert.getPhotoPassword(),imagePath,alert.getAlert_id(), alert.getMTime());
                // Both steps always run, because the results are combined only afterwards, so
                // parse2 is attempted even when download2 failed.
                boolean dow = alertpackage.download2();
                boolean pa = alertpackage.parse2();
                if (dow && pa) {
                    if (alert != null) {
                        getAlertPackages().put(alert.getAlert_id(), alertpackage);
                    }
                } else {
                    // A failed package loses its local files and leaves pendingAlerts and the
                    // package cache, so a later addAlert queues the alert again.
                    alertpackage.clearLocalFiles();
                    getAlertPackages().remove(alert.getAlert_id());
                    pendingAlerts.remove(alert);
                }
                // Delivered on the main thread, where the worker is released by setting completed
                // back to true.
                emitter.onSuccess((dow&&pa));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                setCompleted(true);
                // The cache is read again rather than using the local package, because reset may
                // have cleared it between the io work and this callback.
                if (aBoolean&&getAlertPackages().get(alert.getAlert_id())!=null) {
                    FaceTagManager.getInstance().notifyFaceImagesChanged(getAlertPackages().get(alert.getAlert_id()).faceImages);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                setCompleted(true);
            }
        });
    }

    /**
     * Returns the cached package for the id, or creates and caches one; url, pwd and
     * localimagepath are used only on creation, so an existing entry keeps the values it was built
     * with. An empty id logs and yields null.
     */
    public static FaceTagAlertPackage getAlertPackage(String url,String pwd,String localimagepath,String alertId) {
        if (TextUtils.isEmpty(alertId)) {
            Log.e(TAG, "getFaceTagAlertPackage: alertId cannot be empty");
            return null;
        }
        FaceTagAlertPackage packageWithTime = alertPackages.get(alertId);
        if (packageWithTime == null) {
            packageWithTime = new FaceTagAlertPackage(url,pwd,localimagepath, alertId);
            alertPackages.put(alertId, packageWithTime);
        }
        return packageWithTime;
    }

    /**
     * Same lookup as getAlertPackage, except that a newly created package is also given alertTime.
     */
    public static FaceTagAlertPackage getAlertPackageWithTime(String url,String pwd,String localimagepath,String alertId,long alertTime) {
        if (TextUtils.isEmpty(alertId)) {
            Log.e(TAG, "getFaceTagAlertPackage: alertId cannot be empty");
            return null;
        }
        FaceTagAlertPackage packageWithTime = alertPackages.get(alertId);
        if (packageWithTime == null) {
            packageWithTime = new FaceTagAlertPackage(url,pwd,localimagepath, alertId,alertTime);
            alertPackages.put(alertId, packageWithTime);
        }
        return packageWithTime;
    }

    /**
     * For an alert already known to containsAlert, a finished cached package is reported straight
     * away without requeueing; otherwise the alert is only added to pendingAlerts again, not to
     * the queue.
     */
    public void addAlert(Alert alert){
        if (alertQueue == null) {
            alertQueue = new LinkedBlockingQueue();
        }
        if (!containsAlert(alert)) {
            alertQueue.add(alert);
            pendingAlerts.add(alert);
        }else{
            FaceTagAlertPackage alertPackage = alertPackages.get(alert.getAlert_id());
            if (alertPackage != null && alertPackage.isDownloaded() && alertPackage.isParsed()) {
                FaceTagManager.getInstance().notifyFaceImagesChanged(alertPackage.faceImages);
            } else {
                pendingAlerts.add(alert);
            }
        }
        // Restarts the worker if there is none or it has ended, for example after reset.
        startWorker();
    }

    /**
     * Applies the same per-alert rules as addAlert to each element, logging the id and time of
     * each one, then starts the worker once.
     */
    public void addAlerts(List<Alert> alerts){
        if (alertQueue == null) {
            alertQueue = new LinkedBlockingQueue();
        }
        for (Alert alert : alerts) {
            boolean isAdd = containsAlert(alert);
            AntsLog.d(TAG,"---------- isAdd = "+isAdd);
            AntsLog.d(TAG,"---------- alertid = "+alert.getAlert_id());
            AntsLog.d(TAG,"---------- time = "+ AppDateUtil.formatHourMinute(alert.getMTime()));
            if (!isAdd) {
                alertQueue.add(alert);
                pendingAlerts.add(alert);
            } else {
                FaceTagAlertPackage alertPackage = alertPackages.get(alert.getAlert_id());
                if (alertPackage != null && alertPackage.isDownloaded() && alertPackage.isParsed()) {
                    FaceTagManager.getInstance().notifyFaceImagesChanged(alertPackage.faceImages);
                } else {
                    pendingAlerts.add(alert);
                }
            }
        }
        startWorker();
    }

    /**
     * Matches with simpleEquals, not equals, so two distinct Alert objects can count as the same
     * alert.
     */
    public final boolean containsAlert(Alert alert) {
        for (Alert pendingAlert : pendingAlerts) {
            if (pendingAlert.simpleEquals(alert)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isCompleted() {
        return completed.get();
    }

    /**
     * Returns without doing anything when reset has nulled the queue or the list is null.
     */
    public void removeAlerts(List<Alert> alerts) {
        if (alertQueue == null) {
            return;
        }
        if (alerts == null) {
            return;
        }
        for (Alert alert : alerts) {
            // The alert in flight is skipped, so its preload still runs to completion and releases
            // the worker; removal itself uses the collections' remove, which relies on
            // Alert.equals.
            if (currentAlert == null || !currentAlert.simpleEquals(alert)) {
                if (alertQueue != null) {
                    alertQueue.remove(alert);
                }
                if (pendingAlerts != null) {
                    pendingAlerts.remove(alert);
                }
            }
        }
    }

    public final void setCompleted(boolean completed) {
        this.completed.set(completed);
    }

    public final void startWorker() {
        if (workerThread == null|| !workerThread.isAlive()) {
            workerThread = new AlertQueueThread();
            workerThread.start();
            // A new thread always starts with the flag set, so it can take work even if the flag
            // was left false.
            setCompleted(true);
        }
    }

    /**
     * Nulling alertQueue makes the running worker see no queue and sleep until requestStop ends
     * its loop; the next addAlert creates a new queue and worker.
     */
    public void reset() {
        alertPackages.clear();
        pendingAlerts.clear();
        if (alertQueue != null) {
            alertQueue.clear();
        }
        alertQueue = null;
        if (workerThread != null) {
            workerThread.requestStop();
        }
        setCompleted(true);
        workerThread =null;
    }

    // Refreshes an expired alert before its face package is preloaded.
    public final void loadAlert(final Alert info) {
        AlertRepo.Companion.refreshAlert(info).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Alert>() {
            @Override
            public void accept(Alert alert) throws Exception {
                // A null refresh result releases the worker at once; a refreshed alert goes on to
                // preloadAlert, which releases it when done.
                if (alert != null) {
                    preloadAlert(alert);
                } else {
                    setCompleted(true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                setCompleted(true);
            }
        });
    }

    // Takes one queued alert at a time, once the previous one has completed.
    public class AlertQueueThread extends Thread {
        /**
         * Checked once per loop pass, so the thread ends after its current sleep or dispatch.
         */
        public boolean stopRequested = false;
        public void requestStop() {
            stopRequested = true;
        }

        @Override
        public void run() {
            super.run();
            while (!stopRequested) {
                // A local copy is used because reset can null the field at any time; checking and
                // polling the same reference avoids a null between the two.
                LinkedBlockingQueue<Alert> queue = alertQueue;
                if (isCompleted() && queue != null && queue.size() > 0) {
                    // Cleared before polling so no later pass can start a second alert before this
                    // one completes.
                    setCompleted(false);
                    currentAlert = queue.poll();
                    if (currentAlert != null) {
                        if (currentAlert.isExpire()) {
                            loadAlert(currentAlert);
                        } else {
                            preloadAlert(currentAlert);
                        }
                    } else {
                        // Poll can return null if the queue emptied after the size check, for
                        // example through removeAlerts or reset, so the flag is restored.
                        setCompleted(true);
                    }
                } else {
                    try {
                        // Runs when busy or idle; an interruption is ignored and the loop simply
                        // checks stopRequested again.
                        TimeUnit.MILLISECONDS.sleep(pollIntervalMillis);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

}
