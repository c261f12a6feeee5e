/*
 * Adapts a (result, error) completion callback into resuming a coroutine Continuation with success
 * or failure.
 */
package kotlinx.coroutines.future

import java.util.concurrent.CompletionException
import java.util.function.BiFunction
import kotlin.coroutines.Continuation

class b_2<T>(
        @Volatile
        @JvmField
        var cont: Continuation<in T>?
) : BiFunction<T, Throwable?, Unit> {
    override fun apply(res: T, e: Throwable?) {
        a(res, e)
    }

    // A CompletionException is unwrapped to its cause when it has one
    fun a(res: T, e: Throwable?) {
        // A null cont makes the callback do nothing, and because cont is @Volatile, a null written
        // by another thread is seen on the next call.
        cont?.let { cont ->
            if (e == null) cont.resumeWith(Result.success(res))
            else cont.resumeWith(Result.failure((e as? CompletionException)?.cause ?: e))
        }
    }
}
