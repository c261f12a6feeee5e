/*
 * Holds which detection strategies are on and the refresh interval in seconds; an empty strategy
 * set means detection is disabled. from cleans a raw list before building one, and the constructor
 * copies the set and replaces a nonpositive interval with the default.
 */
package cn.evvitra.ad.total.mix.base.install.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 应用安装检测配置。
 * <p>
 * 此配置用于控制"是否开启安装检测"、"使用哪些检测策略"以及
 * "刷新检测的时间间隔（秒）"。
 * </p>
 */
public class InstallDetectConfig {
    /**
     * 默认刷新时间间隔（秒）。
     */
    public static final int DEFAULT_INTERVAL_SEC = 60 * 60;

    public final HashSet strategies;
    public final int refreshIntervalSec;

    public InstallDetectConfig(Set<String> enabledStrategies, int refreshIntervalSec) {
        // Copied, so later changes to the caller's set do not affect this config.
        this.strategies = enabledStrategies == null
                ? new HashSet<>()
                : new HashSet<>(enabledStrategies);
        // Zero or negative values, e.g. 0 or -5, become 3600.
        this.refreshIntervalSec = refreshIntervalSec <= 0
                ? DEFAULT_INTERVAL_SEC
                : refreshIntervalSec;
    }

    public static InstallDetectConfig from(List<String> activeList, int intervalSec) {
        HashSet<String> set = new HashSet<>();
        if (activeList != null) {
            for (String s : activeList) {
                // Null and blank entries are dropped and the rest trimmed, so " LQ " and "LQ"
                // collapse to one entry.
                if (s != null && !s.trim().isEmpty()) {
                    set.add(s.trim());
                }
            }
        }
        return new InstallDetectConfig(set, intervalSec);
    }

    public Set<String> getEnabledStrategies() {
        // A read-only view backed by the internal set, not a copy.
        return Collections.unmodifiableSet(strategies);
    }

    /**
     * 获取刷新间隔（秒）。
     */
    public int getRefreshIntervalSec() {
        return refreshIntervalSec;
    }

    /**
     * 是否未启用任何检测（即 disable）。
     */
    public boolean isDisable() {
        return strategies.isEmpty();
    }

    /**
     * 是否启用至少一种检测。
     */
    public boolean isEnabled() {
        return !isDisable();
    }
}
