/*
 * Every function here forwards to one shared LogDelegate, which is created lazily on first use.
 * The private debugEnabled flag is the only state kept here. The delegate's tagged methods read it
 * through isDebugEnabled() on every call, so changing it affects the next tagged log at once.
 */
package app.log

/**
 * Each read returns the same lazily created instance, and the first read anywhere creates it.
 */
val delegate get() = _LogDelegate

/**
 * 日志输出工具类.
 */
private val _LogDelegate by lazy { LogDelegate() }

fun debug(msg: String?) {
    delegate.debug(msg)
}

fun error(msg: String?) {
    delegate.error(msg)
}

fun errorWithThrowable(msg: String?, tr: Throwable?) {
    delegate.errorWithThrowable(msg, tr)
}

fun info(msg: String?) {
    delegate.info(msg)
}

fun verbose(msg: String?) {
    delegate.verbose(msg)
}

fun warn(msg: String?) {
    delegate.warn(msg)
}

/**
 * Starts as true, so tagged logging prints until something sets it to false.
 */
private var debugEnabled: Boolean = true

/**
 * 是否为调试模式.
 */
fun isDebugEnabled() = debugEnabled

fun setDebugEnabled(enabled: Boolean) {
    debugEnabled = enabled
}

/**
 * This is the tag the delegate's untagged methods pass to android.util.Log, through Tag.
 */
private val tag = "common Log"

val Tag: String get() = tag

fun debugNonNull(msg: String) {
    delegate.debugNonNull(msg)
}

fun debugTagged(tag: String?, msg: String?) {
    delegate.debugTagged(tag, msg)
}

fun errorNoTag(msg: String) {
    delegate.errorNoTag(msg)
}

fun errorTagged(tag: String?, msg: String?) {
    delegate.errorTagged(tag, msg)
}

fun errorTaggedWithThrowable(tag: String?, msg: String?, tr: Throwable?) {
    delegate.errorTaggedWithThrowable(tag, msg, tr)
}

fun infoTagged(tag: String?, msg: String?) {
    delegate.infoTagged(tag, msg)
}

/**
 * This ends in setDebugEnabled via the delegate's applyDebugEnabled, so it has the same effect as
 * calling setDebugEnabled directly.
 */
fun enableDebug(debug: Boolean) {
    delegate.enableDebug(debug)
}

fun verboseTagged(tag: String?, msg: String?) {
    delegate.verboseTagged(tag, msg)
}

fun warnTagged(tag: String?, msg: String?) {
    delegate.warnTagged(tag, msg)
}

/**
 * The names the Java callers (CloudVideoView, CalreRioManager) use for debugTagged, errorTagged
 * and error.
 */
fun logD(tag: String?, msg: String?) = debugTagged(tag, msg)

fun logE(tag: String?, msg: String?) = errorTagged(tag, msg)

/**
 * This overload is chosen by argument count: one argument logs under the shared tag and is not
 * gated by debugEnabled.
 */
fun logE(msg: String?) = error(msg)
