package app.log

/**
 * Logger for Java callers that name AppLogger; warn takes a String.format pattern and its arguments.
 */
object AppLogger {
    @JvmStatic fun debugTagged(tag: String?, msg: String?) = Logger.debugTagged(tag, msg)
    @JvmStatic fun log(tag: String?, msg: String?) = Logger.log(tag, msg)
    @JvmStatic fun warn(format: String, vararg args: Any?) = Logger.warn(String.format(format, *args))
}
