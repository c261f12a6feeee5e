package dispatcher

/**
 * The task that is being submitted to the [CoroutineScheduler].
 *
 * [submissionTime] the moment when the scheduler received the task
 * [taskContext] context of this task
 * @see[CoroutineScheduler]
 */
abstract class Task2(
        @JvmField var submissionTime: Long = 0,
        @JvmField var taskContext: Boolean = false
): Runnable {
}
