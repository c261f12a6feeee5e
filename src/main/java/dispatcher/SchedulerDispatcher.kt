/*
 * Backs a coroutine dispatcher with a replaceable CoroutineScheduler built from the constructor's
 * pool settings. Dispatch calls go to whichever scheduler is current; resetScheduler shuts the
 * current one down and builds a fresh one, and close closes it. The field is swapped under the
 * object's monitor in reset and shutdown, but dispatch reads it without locking.
 */
package dispatcher

import java.util.concurrent.Executor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
internal open class SchedulerDispatcher(
    private val corePoolSize: Int = CORE_POOL_SIZE,
    private val maxPoolSize: Int = MAX_POOL_SIZE,
    private val idleWorkerKeepAliveNs: Long = IDLE_WORKER_KEEP_ALIVE_NS,
    private val schedulerName: String = "CoroutineScheduler"
) : ExecutorCoroutineDispatcher() {
    /**
     * Created at construction; replaced only by resetScheduler.
     */
    private var scheduler = createScheduler()

    override val executor: Executor
        get() = scheduler

    /**
     * Restarts [CoroutineScheduler].
     */
    @Synchronized
    fun resetScheduler() {
        val prevScheduler = scheduler
        // Waits up to 1000 ms for the old scheduler before replacing it.
        prevScheduler.shutdown(1000L)
        scheduler = createScheduler()
    }

    fun restoreScheduler() = resetScheduler()

    @Synchronized
    fun shutdownScheduler(timeout: Long) {
        scheduler.shutdown(timeout)
    }

    /** Closes executor */
    override fun close() = scheduler.close()

    override fun dispatch(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block)
    override fun dispatchYield(context: CoroutineContext, block: Runnable)
        = scheduler.dispatch(block, fair = true)

    /** Creates scheduler */
    protected fun createScheduler(): CoroutineScheduler =
        CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    /** Dispatches [block] to the scheduler with the given task context and fairness */
    fun dispatchToScheduler(block: Runnable, taskContext: Boolean, fair: Boolean) {
        scheduler.dispatch(block, taskContext, fair)
    }
}
