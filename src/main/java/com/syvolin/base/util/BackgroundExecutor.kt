/*
 * Runs lambdas off the calling thread on one shared cached thread pool, which reuses idle threads
 * and starts new ones when all are busy.
 */
package com.syvolin.base.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackgroundExecutor {

    private val executor: ExecutorService

    init {
        executor = Executors.newCachedThreadPool()
    }

    fun execute(runnable: () -> Unit) {
        executor.execute { runAction(runnable) }
    }

    private fun runAction(runnable: () -> Unit) {
        runnable.invoke()
    }
}
