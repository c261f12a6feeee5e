package com.syvolin.base.utils

/**
 * Logs an exception that was caught and handled, through the app's error reporting.
 */
object ExceptionLogger {

    @JvmStatic
    fun logException(e: Throwable) {
        ErrorReporter.report(e)
    }
}
