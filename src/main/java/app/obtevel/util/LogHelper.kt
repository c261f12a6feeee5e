package app.obtevel.util

import app.log.Logger

/**
 * Logging for the baby-monitor screens and their helpers: one-argument calls log untagged, two-argument
 * calls take the tag first.
 */
object LogHelper {
    @JvmStatic fun debug(msg: String?) = Logger.debug(msg)
    @JvmStatic fun debug(tag: String?, msg: String?) = Logger.debugTagged(tag, msg)
    @JvmStatic fun info(msg: String?) = Logger.info(msg)
    @JvmStatic fun info(tag: String?, msg: String?) = Logger.infoTagged(tag, msg)
    @JvmStatic fun error(msg: String?) = Logger.error(msg)
    @JvmStatic fun error(tag: String?, msg: String?) = Logger.errorTagged(tag, msg)
    @JvmStatic fun errorTagged(tag: String?, msg: String?) = Logger.errorTagged(tag, msg)
    @JvmStatic fun warnTagged(tag: String?, msg: String?) = Logger.warnTagged(tag, msg)
}
