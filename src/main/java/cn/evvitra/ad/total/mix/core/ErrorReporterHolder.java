/*
 * Holds the single CrashReporter that other classes use to log caught errors with numeric codes.
 */
package cn.evvitra.ad.total.mix.core;

public abstract class ErrorReporterHolder {
    public static final CrashReporter reporter = new CrashReporter();
}
