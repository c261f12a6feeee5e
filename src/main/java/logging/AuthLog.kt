package logging

import android.util.Log

/**
 * Log calls of the sign-in code.
 */
object AuthLog {
    @JvmStatic
    fun d(tag: String?, msg: String?, tr: Throwable?) {
        Log.d(tag, msg, tr)
    }
}
