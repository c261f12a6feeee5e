package threads

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs work off the main thread on a shared pool, and posts work to the main thread.
 */
object ThreadUtils {

    @JvmField
    val instance: ThreadUtils = this

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun execute(task: Runnable) {
        executor.execute(task)
    }

    fun postToMain(task: Runnable) {
        mainHandler.post(task)
    }
}
