package log

/**
 * Log calls under the names the app's code uses; each hands on to app.log: one argument logs
 * the message under the common tag, two log it under the given tag.
 */
object LogHelper {
    @JvmStatic
    fun errorTagged(tag: String?, msg: String?) {
        app.log.errorTagged(tag, msg)
    }

    @JvmStatic
    fun warnTagged(tag: String?, msg: String?) {
        app.log.warnTagged(tag, msg)
    }
}
