/*
 * Starts or resumes coroutines through their context's interceptor with cancellable resumption.
 * Any throwable raised while doing so goes to handleFatal, which fails the given completion and
 * then rethrows. The caller's continuation and its call stack therefore both see the error.
 */
package app.coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.w1_2

internal fun handleFatal(completion: Continuation<*>, e: Throwable) {
    var exception = e
    // A failed dispatch is reported with its underlying cause
    if (exception is DispatchException) {
        exception = exception.cause
    }
    // The completion is resumed before the rethrow, so the same exception reaches the continuation
    // and the caller of the start function.
    completion.resumeWith(Result.failure(exception));
    throw exception;
}

internal inline fun startCoroutineGuarded(completion: Continuation<*>, block: Function0<Unit>) {
    try {
        block();
    } catch (e: Throwable) {
        handleFatal(completion, e);
    }
}

@w1_2
internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
    try {
        // The coroutine is created without starting, wrapped by its dispatcher, then started by
        // resuming it with Unit.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit));
    } catch (e: Throwable) {
        handleFatal(completion, e);
    }
}

internal fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit));
    } catch (e: Throwable) {
        handleFatal(completion, e);
    }
}

/**
 * Failures are reported to fatalCompletion, not to the continuation being resumed.
 */
internal fun Continuation<Unit>.resumeCancellable(fatalCompletion: Continuation<*>) {
    try {
        this.intercepted().resumeCancellableWith(Result.success(Unit));
    } catch (e: Throwable) {
        handleFatal(fatalCompletion, e);
    }
}
