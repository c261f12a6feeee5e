package com.syvolin.base.utils

import com.syvolin.log.AntsLog

/**
 * Reports caught exceptions: each goes to the log, and to the handler the application sets up
 * (its crash reporting).
 */
class ErrorReporter private constructor() {

    private var debug = false
    private var handler: ((Throwable) -> Unit)? = null

    fun setup(debug: Boolean, handler: (Throwable) -> Unit) {
        this.debug = debug
        this.handler = handler
    }

    fun report(throwable: Throwable) {
        AntsLog.e(TAG, "report: " + throwable.message, throwable)
        if (debug) {
            throwable.printStackTrace()
        }
        try {
            handler?.invoke(throwable)
        } catch (e: Exception) {
            AntsLog.e(TAG, "report handler failed: " + e.message)
        }
    }

    companion object {
        private const val TAG = "ErrorReporter"

        @JvmField
        val INSTANCE = ErrorReporter()

        @JvmField
        val instance = INSTANCE

        fun report(throwable: Throwable) = INSTANCE.report(throwable)
    }
}
