package log

/**
 * The shared log delegate, the same one as AppLog.delegate.
 */
val delegate get() = LogDelegate
