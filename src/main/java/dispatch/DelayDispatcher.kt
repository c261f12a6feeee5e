/*
 * Sealed base for coroutine dispatchers that also implement delay scheduling.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay

sealed class DelayDispatcher: CoroutineDispatcher(), Delay {
    abstract fun getDispatcher(): DelayDispatcher
}
