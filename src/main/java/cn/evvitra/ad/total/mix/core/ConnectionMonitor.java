/*
 * Drives a recurring background cycle whose state is all static. init goes on only in the process
 * that can take a file lock, registers the placeholder RetryEntry and listeners, then calls
 * scheduleWakeLock. scheduleWakeLock may take a ten-minute partial wake lock, calls runPending,
 * and queues a main-looper message for eight minutes later. runPending is synchronized on the
 * class. It uses SharedPreferences timestamps and network state to decide whether to start a
 * DeviceInfoTask, and once started is set it returns at once. Failures are logged with numeric
 * codes instead of thrown.
 */
package cn.evvitra.ad.total.mix.core;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import com.shared.lib.common.core.net.http.ReportConstants;
import com.shared.lib.common.util.StringDecoderB;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class ConnectionMonitor {
    /**
     * Entries checked by runPending. When a run starts, every entry is marked active.
     */
    public static final ArrayList<RetryEntry> entries;
    /**
     * Raised on each scheduleWakeLock call and added to the wake lock tag, so each new lock gets a
     * new tag.
     */
    public static int wakeLockSeq;
    /**
     * Number of runs started. While it is zero, runPending skips the entry checks and starts a run
     * directly.
     */
    public static int activeCount;
    public static boolean started;
    /**
     * Holds whether the delayed handler message was queued; it is false if queuing returned false
     * or threw.
     */
    public static boolean scheduled;
    public static PowerManager.WakeLock wakeLock;
    public static final long startTime;
    public static final Handler handler;

    static {
        scheduled = true;
        startTime = System.currentTimeMillis();
        entries = new ArrayList<>();
        // Messages go to TimerCallback on the main thread; scheduleWakeLock queues message 0 here.
        handler = new Handler(Looper.getMainLooper(), new TimerCallback());
    }

    // 方法用于计划唤醒锁
    public static void scheduleWakeLock() {
        ConnectionMonitor.wakeLockSeq++;
        try {
            if (ConnectionMonitor.wakeLock != null) {
                // The previous lock is released first. It is not reference counted, so one release
                // drops it fully.
                ConnectionMonitor.wakeLock.release();
            }
            Context context = AppContext.context;
            String permission = StringDecoderB.decodeString("");
            int level = AppInfo2.level;
            boolean permissionExist = false;
            try {
                // Flag 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions.
                // Any lookup error leaves permissionExist false, so no lock is taken.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
                if (packageInfo != null) {
                    for (String requestPermission : packageInfo.requestedPermissions) {
                        if (requestPermission.equals(permission)) {
                            permissionExist = true;
                            break;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            if (permissionExist) {
                PowerManager powerManager = (PowerManager) AppContext.context.getSystemService(MotionSample.decodeString(""));
                ConnectionMonitor.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ReportConstants.decodeString("") + ConnectionMonitor.wakeLockSeq);
                ConnectionMonitor.wakeLock.setReferenceCounted(false);
                // The 600000 ms timeout lets the lock lapse on its own after ten minutes even if
                // it is never released.
                ConnectionMonitor.wakeLock.acquire(600000);
            }
        } catch (Throwable t) {
            ErrorReporterHolder.instance.logError(18808, t);
        }
        // Runs even if the wake lock step failed, because that step's errors are caught above.
        runPending();

        try {
            // Eight minutes (480000 ms) is shorter than the ten-minute lock timeout.
            scheduled = handler.sendEmptyMessageDelayed(0, 480000);
        } catch (Throwable t2) {
            scheduled = false;
            ErrorReporterHolder.instance.logError(18809, t2);
        }
    }

    // 同步方法，用于触发一些任务执行
    public static synchronized void runPending() {
        if (started) {
            return;
        }
        // Once a run has started before, every entry must pass its check. The first entry that
        // fails ends the call without a new run.
        if (activeCount > 0) {
            Iterator<RetryEntry> iterator = entries.iterator();
            while (iterator.hasNext()) {
                RetryEntry entry = iterator.next();
                long lastSendTime = 0;
                // An active entry is triggered once 1200000 ms (20 minutes) have passed since the
                // stored record time. For example, a record at 0 and a current time of 1300000
                // triggers it, and the call then returns without starting a run.
                if (entry.active) {
                    long devId;
                    try {
                        devId = AppContext.context.getSharedPreferences(ConstantStrings.decodeString(""), 0).getLong(CrashReporter.unscrambleXor1e73(""), 0);
                    } catch (Throwable e) {
                        ErrorReporterHolder.instance.logError(14003, e);
                        devId = 0;
                    }
                    // A missing or zero stored value, or a read error, skips the time check.
                    if (devId > 0) {
                        long myTime;
                        long curTime = System.currentTimeMillis();
                        long recordTime;
                        try {
                            recordTime = AppContext.context.getSharedPreferences(ConstantStrings.decodeString(""), 0).getLong(CrashReporter.unscrambleXor1e73(""), 0);
                        } catch (Throwable e) {
                            ErrorReporterHolder.instance.logError(14003, e);
                            recordTime = 0;
                        }

                        myTime = curTime - recordTime;
                        if (myTime >= 1200000) {
                            entry.trigger(true);
                            return;
                        }
                    }
                }
                // An inactive entry needs an available network. A null or unavailable NetworkInfo
                // ends the call, but a lookup error is ignored and the checks go on.
                if (!entry.active) {
                    Context context = AppContext.context;
                    int level = AppInfo2.level;
                    try {
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(IndexedValues.decodeString(""));
                        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

                        if (networkInfo == null) {
                            return;
                        }
                        if (!networkInfo.isAvailable()) {
                            return;
                        }
                    } catch (Throwable ex) {
                        // ignore
                    }

                    long curTime = System.currentTimeMillis();
                    try {
                        lastSendTime = AppContext.context.getSharedPreferences(ConstantStrings.decodeString(""), 0).getLong(ErrorText.decodeString(""), 0);
                    } catch (Throwable e) {
                        ErrorReporterHolder.instance.logError(14012, e);
                    }

                    // If the read fails, lastSendTime stays 0, so duration is the whole current
                    // time and passes the interval.
                    long duration = curTime - lastSendTime;
                    // The default of 7200000 ms (two hours) is kept when the stored value is
                    // absent or cannot be read.
                    long sendInterval = 7200000;
                    try {
                        sendInterval = AppContext.context.getSharedPreferences(ConstantStrings.decodeString(""), 0).getLong(CrashReporter.unscrambleXor1e73(""), 7200000);
                    } catch (Throwable e) {
                        ErrorReporterHolder.instance.logError(14002, e);
                    }
                    // The entry passes only when the interval has passed and, in addition, the app
                    // is active, the network checker reports a connection, or at least 600000 ms
                    // have gone by. For example, duration 7300000 with the default interval passes
                    // on the last test alone.
                    if (duration >= sendInterval && (AppInfo2.isActive(AppContext.context) || NetworkChecker.isConnected() || duration >= 600000)) {
                        continue;
                    }
                }
                // Reached by an active entry that was not triggered, or by an inactive one that
                // failed its test. In both cases no run starts.
                return;
            }
        }
        // Reached when no run has started yet or when every entry passed. started is set before
        // the task is queued.
        started = true;
        activeCount++;
        Iterator<RetryEntry> iter = entries.iterator();
        while (iter.hasNext()) {
            RetryEntry entry = iter.next();
            entry.active = true;
        }

        DeviceInfoTask task = new DeviceInfoTask(handler);
        AppInfo2.execute(task);
        CrashReporter.writeStoredState();
    }

    // 返回一个布尔值，该值判断锁是否被其他进程持有
    public static boolean isLockedByOtherProcess() {
        synchronized (ConnectionMonitor.class) {
            try {
                FileOutputStream stream = new FileOutputStream(AppContext.context.getFilesDir() + File.separator + ReportConstants.decodeString(""));
                Throwable caughtOnClose = null;

                try {
                    // tryLock returns null when another process holds the lock. A lock taken here
                    // is closed at once, so this call only probes.
                    FileLock fileLock = stream.getChannel().tryLock();
                    if (fileLock == null) {
                        return true;
                    } else {
                        fileLock.close();
                        return false;
                    }
                } catch (Throwable throwable) {
                    caughtOnClose = throwable;
                    throw throwable;
                } finally {
                    try {
                        stream.close();
                    } catch (Throwable closeError) {
                        if (caughtOnClose == null) {
                            caughtOnClose = closeError;
                        } else if (caughtOnClose != closeError) {
                            caughtOnClose.addSuppressed(closeError);
                        }
                        if (caughtOnClose != null) {
                            throw caughtOnClose;
                        }
                    }
                }
            } catch (Throwable ex) {
                // Any error while opening or locking counts as locked, so init backs off.
                ErrorReporterHolder.instance.logError(18803, ex);
                return true;
            }
        }
    }

    // 获取设备状态
    // 0 默认
    // 2 root 或系统用户尚未解锁
    // 4 设备处于空闲模式且未持有唤醒锁
    public static int getDeviceState() {
        try {
            int uid = Process.myUid();
            boolean isRootUser = uid == 0;
            boolean isSystemUser = uid == Process.SYSTEM_UID;
            // Only a root or system uid checks whether its user is unlocked; other uids go
            // straight to the idle check.
            if (isRootUser || isSystemUser) {
                UserManager userManager = (UserManager) AppContext.context.getSystemService(StringDecoderB.decodeString(""));
                if (!userManager.isUserUnlocked(UserHandle.getUserHandleForUid(Process.myUid()))) {
                    return 2;
                }
            }
        } catch (Throwable ex) {
            ErrorReporterHolder.instance.logError(18804, ex);
        }
        try {
            PowerManager powerManager = (PowerManager) AppContext.context.getSystemService(MotionSample.decodeString(""));
            if (powerManager.isDeviceIdleMode()) {
                // In idle mode, the result is 4 unless this class's wake lock is held at the
                // moment.
                return wakeLock == null || !wakeLock.isHeld() ? 4 : 0;
            }
        } catch (Throwable ex) {
            ErrorReporterHolder.instance.logError(18805, ex);
        }
        return 0;
    }

    // 初始化
    public static synchronized void init(Context context) {
        // The probe releases its lock at once, so the check is repeated on each call and the lock
        // is not kept.
        if (isLockedByOtherProcess()) {
            return;
        }
        try {
            ActivityTracker.register(context, new NetworkChecker());
            RetryEntry entry = EntryHolder.placeholder;
            // Removing then adding keeps one copy of the placeholder, moved to the end, across
            // repeated init calls.
            entries.remove(entry);
            entries.add(entry);
            runPending();
        } catch (Throwable th) {
            ErrorReporterHolder.instance.logError(19801, th);
        }
        try {
            // Registered once per process; later init calls find the instance and skip
            // registration.
            if (StateReceiver.instance == null) {
                StateReceiver.instance = new StateReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(RemoteInfoProvider.decodeString(""));
                intentFilter.addAction(MotionSample.decodeString(""));
                intentFilter.addAction(RemoteInfoProvider.decodeString(""));
                AppContext.context.registerReceiver(StateReceiver.instance, intentFilter);
            }
        } catch (Throwable t) {
            ErrorReporterHolder.instance.logError(18602, t);
        }

        // Its own runPending call returns at once if the run above set started.
        scheduleWakeLock();
        YiStatistic.start();
    }
}
