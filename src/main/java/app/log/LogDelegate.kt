/*
 * Wraps android.util.Log at the verbose, debug, info, warn and error levels. Methods without a tag
 * argument log under the shared Tag and ignore the debug flag. Methods that take a tag log only
 * while isDebugEnabled() returns true. Null messages become empty strings, except in the Throwable
 * variants, which pass msg unchanged. The companion forwards to the single lazily created
 * delegate.
 */
package app.log

import android.util.Log

class LogDelegate {
    fun debug(msg: String?) {
        // A null message is logged as an empty string.
        Log.d(Tag, msg ?: "")
    }

    fun error(msg: String?) {
        Log.e(Tag, msg ?: "")
    }

    fun errorWithThrowable(msg: String?, tr: Throwable?) {
        // The message is passed as is, and Log.e appends the stack trace of tr.
        Log.e(Tag, msg, tr)
    }

    fun info(msg: String?) {
        Log.i(Tag, msg ?: "")
    }

    fun verbose(msg: String?) {
        Log.v(Tag, msg ?: "")
    }

    fun warn(msg: String?) {
        Log.w(Tag, msg ?: "")
    }

    /**
     * 输出debug日志.
     */
    fun debugNonNull(msg: String) {
        Log.d(Tag, msg)
    }

    fun debugTagged(tag: String?, msg: String?) {
        // isEnabled reads the global flag each time, so a call to setDebugEnabled(false) silences
        // this on the very next call.
        if (isEnabled) Log.d(tag, msg ?: "")
    }

    fun errorNoTag(msg: String) {
        // Logs under an empty tag instead of the shared Tag, and is not gated by the flag.
        Log.e("", msg)
    }

    fun errorTagged(tag: String?, msg: String?) {
        if (isEnabled) Log.e(tag, msg ?: "")
    }

    fun errorTaggedWithThrowable(tag: String?, msg: String?, tr: Throwable?) {
        if (isEnabled) Log.e(tag, msg, tr)
    }

    val isEnabled: Boolean get() = isDebugEnabled()

    /**
     * Resolves to the top-level Tag in app.log, not to this property itself.
     */
    val Tag: String get() = app.log.Tag

    fun infoTagged(tag: String?, msg: String?) {
        if (isEnabled) Log.i(tag, msg ?: "")
    }

    fun applyDebugEnabled(enabled: Boolean) {
        setDebugEnabled(enabled)
    }

    /**
     * The chain ends in the top-level setDebugEnabled, which changes the flag for every delegate
     * and every caller.
     */
    fun enableDebug(debug: Boolean) {
        applyDebugEnabled(debug)
    }

    fun verboseTagged(tag: String?, msg: String?) {
        if (isEnabled) Log.v(tag, msg ?: "")
    }

    fun warnTagged(tag: String?, msg: String?) {
        if (isEnabled) Log.w(tag, msg ?: "")
    }

    /**
     * Callers that write LogDelegate.debug(...) and the like reach the one shared delegate.
     */
    companion object {
        /**
         * These reach the top-level lazy delegate, not any LogDelegate a caller may have
         * constructed.
         */
        fun debug(msg: String?) = delegate.debug(msg)
        fun debugNonNull(msg: String) = delegate.debugNonNull(msg)
        fun debugTagged(tag: String?, msg: String?) = delegate.debugTagged(tag, msg)
        fun error(msg: String?) = delegate.error(msg)
        fun errorTagged(tag: String?, msg: String?) = delegate.errorTagged(tag, msg)
        /**
         * These take a tag and route to infoTagged and warnTagged, so they are gated by the debug
         * flag, unlike the instance methods info and warn.
         */
        fun info(tag: String?, msg: String?) = delegate.infoTagged(tag, msg)
        fun warn(tag: String?, msg: String?) = delegate.warnTagged(tag, msg)
    }
}
