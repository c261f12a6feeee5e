/*
 * Routes IO work onto the default dispatcher's scheduler, marking each task with taskContext set
 * to true, while ordinary dispatch is unfair and yields are fair.
 */
package dispatcher

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.checkParallelism
import kotlinx.coroutines.internal.namedOrThis

internal object IoDispatcher : CoroutineDispatcher() {

    //region override

    override fun dispatch(context: CoroutineContext, block: Runnable)
            = DefaultDispatcher.dispatchToScheduler(block, taskContext = true, fair = false)

    /**
     * Yields pass fair = true, unlike dispatch.
     */
    @InternalCoroutinesApi
    override fun dispatchYield(context: CoroutineContext, block: Runnable)
            = DefaultDispatcher.dispatchToScheduler(block, taskContext = true, fair = true)

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        parallelism.checkParallelism()
        // A limit at or above MAX_POOL_SIZE cannot narrow anything, so the dispatcher itself is
        // returned, named if a name is given.
        return if (parallelism >= MAX_POOL_SIZE) namedOrThis(name)
        else super.limitedParallelism(parallelism, name)
    }

    override fun toString(): String = "Dispatchers.IO"

    //endregion
}
