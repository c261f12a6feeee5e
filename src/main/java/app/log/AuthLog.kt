package app.log

/**
 * Logger of the sign-in callbacks (d/i with a tag).
 */
object AuthLog {
    @JvmStatic fun d(tag: String?, msg: String?) = Logger.d(tag, msg)
    @JvmStatic fun i(tag: String?, msg: String?) = Logger.i(tag, msg)
}
