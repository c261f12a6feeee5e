package logging

/**
 * Log calls under the names the app's code uses; each hands on to app.log: one argument logs
 * the message under the common tag, two log it under the given tag.
 */
object Logger {
    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        app.log.debugTagged(tag, msg)
    }

    @JvmStatic
    fun e(msg: String?) {
        app.log.error(msg)
    }

    @JvmStatic
    fun error(msg: String?) {
        app.log.error(msg)
    }

    @JvmStatic
    fun info(msg: String?) {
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
    fun logException(msg: String?) {
        app.log.error(msg)
    }

    @JvmStatic
    fun setDebug(debug: Boolean) {
        app.log.setDebugEnabled(debug)
    }
}
