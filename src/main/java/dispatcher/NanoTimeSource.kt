/*
 * Supplies the JVM's monotonic nanosecond clock as a TimeSource.
 */
package dispatcher

object NanoTimeSource : TimeSource() {
    override fun nanoTime(): Long = System.nanoTime()
}
