/*
 * Provides the shared default dispatcher: a scheduler-backed dispatcher that refuses to close, and
 * returns itself for parallelism limits at or above the core pool size.
 */
package dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.checkParallelism
import kotlinx.coroutines.internal.namedOrThis

internal object DefaultDispatcher : SchedulerDispatcher(CORE_POOL_SIZE, MAX_POOL_SIZE, IDLE_WORKER_KEEP_ALIVE_NS,
    DEFAULT_SCHEDULER_NAME) {
    /**
     * Gives internal code a way to close the scheduler, which close() forbids.
     */
    fun closeSuper() = super.close()

    override fun close(): Unit = throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        parallelism.checkParallelism()
        return if (parallelism >= CORE_POOL_SIZE) namedOrThis(name) else {
            super.limitedParallelism(parallelism, name)
        }
    }

    override fun toString(): String = "Dispatchers.Default"
}
