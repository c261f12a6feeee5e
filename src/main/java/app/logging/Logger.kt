/*
 * Writes Android debug and warning logs, prefixing every tag with TAG_PREFIX and a hyphen, so tag
 * "Net" logs as "Yi-Net".
 */
package app.logging

import android.util.Log

/**
 * 日志打印
 */
object Logger {
    const val TAG_PREFIX = "Yi"
    @JvmField
    val DEBUG = true

    fun debug(tag:String, msg: String) { Log.d("$TAG_PREFIX-$tag",msg) }
    /**
     * With DEBUG true the full stack trace is logged; otherwise only the exception class name and
     * message.
     */
    fun debugThrowable(tag:String, throwable: Throwable) {
        if (DEBUG) Log.d("$TAG_PREFIX-$tag", throwable.stackTraceToString())
        else Log.d("$TAG_PREFIX-$tag", "class:${throwable.javaClass.name} message:${throwable.message}")
    }

    fun logDebug(tag:String, msg: String) { Log.d("$TAG_PREFIX-$tag",msg) }

    fun warn(tag:String, msg: String) { Log.w("$TAG_PREFIX-$tag",msg) }
    fun warnThrowable(tag:String, throwable: Throwable) {
        if (DEBUG) Log.w("$TAG_PREFIX-$tag", throwable.stackTraceToString())
        else Log.w("$TAG_PREFIX-$tag", "class:${throwable.javaClass.name} message:${throwable.message}")
    }
}
