/*
 * Wraps a plain Runnable as a scheduler task carrying submission time and task-context flag.
 */
package dispatcher

import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress

internal class RunnableTask(
        @JvmField val block: Runnable,
        submissionTime: Long,
        taskContext: Boolean
) : Task2(submissionTime, taskContext) {

    //region fun

    override fun run() = block.run()

    /**
     * Shows the block's class and identity address for debugging.
     */
    override fun toString()
            = "Task[${block.classSimpleName}@${block.hexAddress}, $submissionTime, ${taskContextString(taskContext)}]"

    //endregion
}
