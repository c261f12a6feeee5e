/*
 * Converts between kotlin.time.Instant and java.time.Instant by copying the epoch seconds and the
 * nanosecond of the second, so both values stand for the same moment.
 */
package app.time

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@ExperimentalTime
@SinceKotlin("2.1")
fun Instant.toJavaInstant(): java.time.Instant =
    java.time.Instant.ofEpochSecond(this.epochSeconds, this.nanosecondsOfSecond.toLong())

@ExperimentalTime
@SinceKotlin("2.1")
fun java.time.Instant.toKotlinInstant(): Instant =
    Instant.fromEpochSeconds(this.epochSecond, this.nano)
