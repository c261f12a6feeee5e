package logging

/**
 * Log calls under the names the app's code uses; each hands on to app.log: one argument logs
 * the message under the common tag, two log it under the given tag.
 */
object LogHelper {
    @JvmStatic
    fun debug(msg: String?) {
        app.log.debug(msg)
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        app.log.debugTagged(tag, msg)
    }

    @JvmStatic
    fun info(msg: String?) {
        app.log.info(msg)
    }
}
