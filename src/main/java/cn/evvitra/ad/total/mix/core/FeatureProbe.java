/*
 * Probes once, when the class is first initialised, and never rechecks. Any Throwable from the
 * call, including a missing class, leaves available false.
 */
package cn.evvitra.ad.total.mix.core;

public abstract class FeatureProbe {

    // True when PlatformHook.check() completes without throwing.
    static {
        boolean present = false;
        try {
            com.shaded.lib.core.ext.PlatformHook.check();
            present = true;
        } catch (Throwable e) {
            // ignore
        }
        available = present;
    }

    public static final boolean available;
}
