package cn.evvitra.ad.total.mix.core;

/**
 * Holds the shared RetryEntry that ConnectionMonitor.init registers.
 */
public abstract class EntryHolder {

    public static final RetryEntry placeholder = new RetryEntry();
}
