/*
 * When D receives a non-null cause, cancels the wrapped Future without interrupting it, unless
 * that Future is already done.
 */
package kotlinx.coroutines.future

import java.util.concurrent.Future
import kotlinx.coroutines.e2_2

/**
 * Cancels future on cancellation.
 */
class a_2(
    val f0: Future<*>
) : e2_2() {
    override fun C(): Boolean = false

    override fun D(cause: Throwable?) {
        if (cause != null && !f0.isDone) {
            f0.cancel(false)
        }
    }
}
