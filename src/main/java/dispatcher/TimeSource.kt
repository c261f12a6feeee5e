/*
 * Abstracts the clock so nanoseconds can come from a substitutable source.
 */
package dispatcher

abstract class TimeSource {
    abstract fun nanoTime(): Long
}
