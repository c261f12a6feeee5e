package log

/**
 * Log calls under the names the app's code uses; each hands on to app.log: one argument logs
 * the message under the common tag, two log it under the given tag.
 */
object LogUtil {
    @JvmStatic
    fun debugNonNull(msg: String?) {
        app.log.debug(msg)
    }

    @JvmStatic
    fun debugTagged(tag: String?, msg: String?) {
        app.log.debugTagged(tag, msg)
    }

    @JvmStatic
    fun error(msg: String?) {
        app.log.error(msg)
    }

    @JvmStatic
    fun errorTagged(tag: String?, msg: String?) {
        app.log.errorTagged(tag, msg)
    }
}
