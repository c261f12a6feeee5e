/*
 * Keeps one shared installed-package detector and drives it from install-detection config. init
 * builds the detector once, registering two strategy implementations and a preference store, then
 * restores the cached installed list. onConfigUpdate stores the config and either cancels the
 * periodic task or runs one detection at once on the timer and schedules repeats that each call
 * triggerDetectAsync again. Calls made before init are ignored, and detection or scheduling errors
 * are reported rather than thrown.
 */
package cn.evvitra.ad.total.mix.base.install;

import android.content.Context;
import android.content.SharedPreferences;

import cn.evvitra.ad.total.mix.base.InstallInfoStore;
import cn.evvitra.ad.total.mix.base.InstallDetector;
import cn.evvitra.ad.total.mix.base.InstallPrefsHolder;
import cn.evvitra.ad.total.mix.base.InstallStrategyRegistry;
import cn.evvitra.ad.total.mix.base.InstalledInfoParser;
import cn.evvitra.ad.total.mix.base.InstalledPackageList;
import cn.evvitra.ad.total.mix.base.ListStrategy;
import cn.evvitra.ad.total.mix.base.ManagerHolder;
import cn.evvitra.ad.total.mix.base.ProcessStrategy;
import cn.evvitra.ad.total.mix.base.bean.ActiveStrategyBean;
import cn.evvitra.ad.total.mix.base.bean.EvvitraServiceConfigParse;
import cn.evvitra.ad.total.mix.base.install.model.InstallDetectConfig;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.timer.EvvitraTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

/**
 * 安装状态管理器（单例）：按配置触发安装检测并安排周期刷新。
 */
public class EvvitraInstallStatusManager {
    /**
     * Volatile because timer threads read it in triggerDetectAsync while onConfigUpdate may
     * replace it.
     */
    public volatile InstallDetectConfig config;
    public InstallDetector detector;
    /**
     * Handle of the single periodic refresh task; it is only replaced inside the synchronized
     * cancel and schedule methods.
     */
    public volatile ScheduledFuture refreshFuture;
    /**
     * Set only after the detector and its restored list exist, so onConfigUpdate never runs
     * against a half-built detector.
     */
    public volatile boolean initialized = false;

    public static EvvitraInstallStatusManager getInstance() {
        return ManagerHolder.INSTANCE;
    }

    /**
     * 对外提供当前已安装包集合的拷贝（不暴露内部列表）。
     */
    public Set<String> getInstalledPackages() {
        // Before init the detector is null, so callers get an empty set instead of an exception.
        if (detector == null) {
            return new HashSet<>();
        }
        InstalledPackageList list = detector.installedList;
        if (list == null) {
            return new HashSet<>();
        }
        // A fresh copy, so callers may change the result without touching the detector's list.
        return new HashSet<>(list.getPackages());
    }

    /**
     * 初始化本管理器，仅首次调用生效。
     */
    public synchronized void init(Context context) {
        // Later calls return here, so the detector and its restored list are built only once.
        if (initialized) {
            return;
        }
        InstallPrefsHolder prefsHolder = new InstallPrefsHolder();
        // With a null context, or if opening preferences fails, preferences stay unset and the
        // restore below falls back to an empty list.
        if (context != null) {
            try {
                prefsHolder.preferences =
                        context.getSharedPreferences("evvitra_install", Context.MODE_PRIVATE);
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
        // Maps the two strategy keys to their implementations; the registry receives this map.
        HashMap map = new HashMap<>();
        map.put("LQ", new ListStrategy());
        map.put("PI", new ProcessStrategy());
        InstallStrategyRegistry registry = new InstallStrategyRegistry(map);
        InstallInfoStore store = new InstallInfoStore(prefsHolder);
        detector = new InstallDetector(registry, prefsHolder, store);
        // 从本地缓存恢复已安装信息
        SharedPreferences sp = detector.prefsHolder.preferences;
        ArrayList list;
        if (sp == null) {
            list = new ArrayList<>();
        } else {
            try {
                // A missing key passes an empty string to the parser; any parse failure is
                // reported and replaced by an empty list.
                list = InstalledInfoParser.parse(sp.getString("installed_infos", ""));
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                list = new ArrayList<>();
            }
        }
        detector.installedList = new InstalledPackageList(list);
        initialized = true;
    }

    /**
     * 应用新的安装检测配置：禁用时取消周期任务，否则立即异步检测一次并按配置安排周期任务。
     */
    public void onConfigUpdate(InstallDetectConfig cfg) {
        if (!initialized) {
            return;
        }
        if (cfg == null) {
            return;
        }
        // Stored before the disable check, so an already scheduled refresh sees the new state and
        // stops detecting.
        this.config = cfg;
        if (cfg.isDisable()) {
            cancelRefresh();
            return;
        }
        // Runs one detection now, then repeats each period, e.g. 3600 gives runs at about 0s,
        // 3600s and 7200s.
        triggerDetectAsync();
        scheduleRefresh(cfg.getRefreshIntervalSec());
    }

    /**
     * 触发一次异步检测（如果配置允许）。
     */
    public void triggerDetectAsync() {
        // Periodic calls land here too, so a config that has become disabled makes each tick a
        // no-op.
        if (detector == null || config == null || config.isDisable()) {
            return;
        }
        final Context app = EvvitraSDkManager.getInstance().getApplication();
        // Captured now, so the run uses the strategy set current at trigger time even if config
        // changes before it starts.
        final Set<String> enabled = config.getEnabledStrategies();
        try {
            // A zero delay moves detection off the caller's thread onto the timer.
            EvvitraTimer.getInstance().startTimer(
                    0L,
                    () -> runDetect(app, enabled)
            );
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public final synchronized void cancelRefresh() {
        // cancel(false) lets a detection already in progress finish.
        if (refreshFuture != null && !refreshFuture.isCancelled()) {
            refreshFuture.cancel(false);
        }
        refreshFuture = null;
    }

    /***
     * 执行检测
     */
    private void runDetect(Context app, Set<String> enabled) {
        try {
            // A null active list becomes an empty one, so the detector always gets a non-null
            // list.
            List<ActiveStrategyBean> activeList =
                    EvvitraServiceConfigParse.getInstance().getActiveStrategy();
            if (activeList == null) {
                activeList = Collections.emptyList();
            }
            detector.detect(app, activeList, enabled);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public final synchronized void scheduleRefresh(long periodSec) {
        try {
            // Cancelling first keeps at most one periodic task alive; the lock is reentrant, so
            // this nested call is allowed.
            cancelRefresh();
            refreshFuture = EvvitraTimer.getInstance().startInterval(
                    periodSec,
                    periodSec,
                    this::triggerDetectAsync
            );
        } catch (Throwable e) {
            // If starting the interval fails, the old task is already cancelled and refreshFuture
            // stays null.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
