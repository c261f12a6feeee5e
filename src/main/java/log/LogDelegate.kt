package log

/**
 * Log calls under the names the app's code uses; each hands on to app.log: one argument logs
 * the message under the common tag, two log it under the given tag.
 */
object LogDelegate {
    @JvmStatic
    fun debug(msg: String?) {
        app.log.debug(msg)
    }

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
    fun errorNoTag(msg: String?) {
        app.log.error(msg)
    }

    @JvmStatic
    fun errorTagged(tag: String?, msg: String?) {
        app.log.errorTagged(tag, msg)
    }

    @JvmStatic
    fun i(msg: String?) {
        app.log.info(msg)
    }

    @JvmStatic
    fun log(msg: String?) {
        app.log.debug(msg)
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        app.log.debugTagged(tag, msg)
    }

    @JvmStatic
    fun logMessage(msg: String?) {
        app.log.debug(msg)
    }

    @JvmStatic
    fun logMessage(tag: String?, msg: String?) {
        app.log.debugTagged(tag, msg)
    }

    @JvmStatic
    fun logWithTag(tag: String?, msg: String?) {
        app.log.debugTagged(tag, msg)
    }
}
