package dispatcher

import kotlinx.coroutines.internal.LockFreeTaskQueue

/**
 * 可由多个线程共同消费的任务队列
 */
internal class TaskQueue : LockFreeTaskQueue<Task2>(false)
