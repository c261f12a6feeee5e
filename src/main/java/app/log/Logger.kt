package app.log

/**
 * The functions of Log.kt under one holder, for callers that name it (Logger.debug(...)). The short
 * forms d/i/e/log and the two-argument info/warn take a tag first, as android.util.Log does.
 */
object Logger {
    /** Callers that write Logger.delegate.x(...) reach the same functions. */
    @JvmStatic val delegate: Logger get() = this

    @JvmStatic fun debug(msg: String?) = app.log.debug(msg)
    @JvmStatic fun error(msg: String?) = app.log.error(msg)
    @JvmStatic fun info(msg: String?) = app.log.info(msg)
    @JvmStatic fun warn(msg: String?) = app.log.warn(msg)
    @JvmStatic fun verbose(msg: String?) = app.log.verbose(msg)
    @JvmStatic fun debugNonNull(msg: String) = app.log.debugNonNull(msg)
    @JvmStatic fun debugTagged(tag: String?, msg: String?) = app.log.debugTagged(tag, msg)
    @JvmStatic fun errorNoTag(msg: String) = app.log.errorNoTag(msg)
    @JvmStatic fun errorTagged(tag: String?, msg: String?) = app.log.errorTagged(tag, msg)
    @JvmStatic fun errorTaggedWithThrowable(tag: String?, msg: String?, tr: Throwable?) =
        app.log.errorTaggedWithThrowable(tag, msg, tr)
    @JvmStatic fun infoTagged(tag: String?, msg: String?) = app.log.infoTagged(tag, msg)
    @JvmStatic fun warnTagged(tag: String?, msg: String?) = app.log.warnTagged(tag, msg)

    @JvmStatic fun debug(tag: String?, msg: String?) = debugTagged(tag, msg)
    @JvmStatic fun info(tag: String?, msg: String?) = infoTagged(tag, msg)
    @JvmStatic fun error(tag: String?, msg: String?) = errorTagged(tag, msg)
    @JvmStatic fun warn(tag: String?, msg: String?) = warnTagged(tag, msg)
    @JvmStatic fun log(msg: String?) = debug(msg)
    @JvmStatic fun log(tag: String?, msg: String?) = debugTagged(tag, msg)
    @JvmStatic fun d(msg: String?) = debug(msg)
    @JvmStatic fun d(tag: String?, msg: String?) = debugTagged(tag, msg)
    @JvmStatic fun i(tag: String?, msg: String?) = infoTagged(tag, msg)
    @JvmStatic fun e(msg: String?) = error(msg)
    @JvmStatic fun e(tag: String?, msg: String?) = errorTagged(tag, msg)
}

/** Other names the callers use for Logger. */
typealias AppLog = Logger
typealias Log = Logger
