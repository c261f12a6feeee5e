/*
 * Runs a task once on the main thread after a fixed delay. The scheduled flag collapses repeated
 * schedule calls into one pending post until the task runs or cancel removes it.
 */
package app.util

import android.os.Handler
import android.os.Looper

class DelayedTask(
    private val delayMillis: Long,
    private val task: () -> Unit
) {
    /**
     * The handler is bound to the main looper, so the task runs on the UI thread whichever thread
     * calls schedule.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var scheduled = false
    private val runnable = InternalRunnable()

    fun schedule() {
        if (!scheduled) {
            scheduled = true
            handler.postDelayed(runnable, delayMillis)
        }
    }

    fun cancel() {
        if (scheduled) {
            scheduled = false
            handler.removeCallbacks(runnable)
        }
    }

    private inner class InternalRunnable : Runnable {
        override fun run() {
            // scheduled is reset before the task runs, so a later schedule posts the task again.
            if (scheduled) {
                scheduled = false
                task()
            }
        }
    }

}
