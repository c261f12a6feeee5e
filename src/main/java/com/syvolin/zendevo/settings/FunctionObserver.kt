package com.syvolin.zendevo.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a lambda into a LiveData Observer. A null response is passed through to the lambda, and
 * the lambda's return value is ignored.
 */
internal class FunctionObserver<T : Any?>(private val function: Function1<T?, Unit?>) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Returns a [Function] object corresponding to the observer or to
     * the lambda to which the observer delegates.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash follow the wrapped lambda, so two wrappers around the same function
        // compare equal.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
