/*
 * Adapts a Kotlin function into a lifecycle Observer that calls it on each change. Equality and
 * hashing go through the wrapped function, so two wrappers around equal functions count as one
 * observer.
 */
package com.dorvania.yicamera.ui.fenratia

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T : Any>(private val function: (value: T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
