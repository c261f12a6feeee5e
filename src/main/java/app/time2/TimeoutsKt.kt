/*
 * Adapts java.time.Duration to kotlinx.coroutines calls that take milliseconds. Each wrapper
 * converts its duration through durationToMillis and forwards to the Long overload: flow debounce
 * and sample, delay, withTimeout, withTimeoutOrNull and select onTimeout. Because negative
 * durations become 0, withTimeout given one fails at once rather than receiving a negative value.
 */
package app.time2

import java.time.Duration
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

@FlowPreview
fun <T> Flow<T>.debounce(timeout: Duration): Flow<T> {
    return debounce(timeout.durationToMillis())
}

/**
 * Converts to milliseconds: non-positive durations give 0, anything up to one millisecond gives 1,
 * and values too large for a Long saturate at Long.MAX_VALUE.
 */
fun Duration.durationToMillis(): Long {
    if (this.compareTo(Duration.ZERO) <= 0) {
        return 0L
    }
    // ChronoUnit.MILLIS.duration is exactly one millisecond, so 0.5 ms maps to 1 rather than being
    // truncated to 0.
    if (this.compareTo(ChronoUnit.MILLIS.duration) <= 0) {
        return 1L
    }
    // Long.MAX_VALUE ms is 9,223,372,036,854,775 s plus 807,000,000 ns, so anything below that
    // bound fits and toMillis truncates it, turning 1.5 ms into 1. At or above the bound, the
    // result saturates instead of overflowing.
    return if (seconds < 9223372036854775L || (seconds == 9223372036854775L && nano < 807000000)) toMillis() else Long.MAX_VALUE
}

@FlowPreview
fun <T> Flow<T>.sample(period: Duration): Flow<T> {
    return sample(period.durationToMillis())
}

suspend fun delayFor(duration: Duration) {
    delay(duration.durationToMillis())
}

suspend fun <T> withTimeout(duration: Duration, block: suspend CoroutineScope.() -> T): T {
    return withTimeout(duration.durationToMillis(), block)
}

suspend fun <T> withTimeoutOrNull(duration: Duration, block: suspend CoroutineScope.() -> T): T? {
    return withTimeoutOrNull(duration.durationToMillis(), block)
}

fun <R> SelectBuilder<R>.onTimeout(duration: Duration, block: suspend () -> R) {
    onTimeout(duration.durationToMillis(), block)
}
