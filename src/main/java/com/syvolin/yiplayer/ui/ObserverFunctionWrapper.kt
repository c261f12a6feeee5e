/*
 * Wraps a Kotlin function as an Observer. Equality and hash come from the wrapped function, so two
 * wrappers around the same function are equal.
 */
package com.syvolin.yiplayer.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

public class ObserverFunctionWrapper<T>(
    private val function: Function1<@ParameterName(name = "it") T, Unit>
) : Observer<T>, FunctionAdapter {

    /**
     * This exposes the wrapped function, and equals and hashCode compare through it.
     */
    public override fun getFunctionDelegate(): Function<*> = function

    public override fun onChanged(value: T) {
        function.invoke(value)
    }

    public override fun equals(other: Any?): Boolean {
      // The other object must be both an Observer and a FunctionAdapter; an Observer without a
      // function delegate is never equal.
      if (other !is Observer<*>) return false
      if (other !is FunctionAdapter) return false
      return functionDelegate == other.functionDelegate
    }

    public override fun hashCode(): Int = functionDelegate.hashCode()
}
