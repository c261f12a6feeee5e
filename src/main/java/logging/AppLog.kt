package logging

/**
 * Log calls under the names the app's code uses; each hands on to app.log: one argument logs
 * the message under the common tag, two log it under the given tag.
 */
object AppLog {
    @JvmField
    val delegate = LogDelegate

    @JvmStatic
    fun debug(msg: String?) {
        app.log.debug(msg)
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        app.log.debugTagged(tag, msg)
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
    fun i(msg: String?) {
        app.log.info(msg)
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        app.log.infoTagged(tag, msg)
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
    fun print(msg: String?) {
        app.log.debug(msg)
    }
}
