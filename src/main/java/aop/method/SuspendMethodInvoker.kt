/*
 * Extends JoinPoint with calls that invoke or resume a suspend target, with or without arguments;
 * each takes an interceptor and returns the raw result as Any?.
 */
package aop.method

import app.aop2.ProceedInterceptor
import app.aop2.ProceedSuspendInterceptor

interface SuspendMethodInvoker : JoinPoint {
    @Throws(Throwable::class)
    fun invokeSuspendNoArgs(onSuspendReturnListener: ProceedSuspendInterceptor): Any?

    @Throws(Throwable::class)
    fun invokeSuspend(
            onSuspendReturnListener: ProceedSuspendInterceptor,
            vararg args: Any?
    ): Any?

    @Throws(Throwable::class)
    fun resumeSuspend(onSuspendReturnListener: ProceedInterceptor): Any?

    @Throws(Throwable::class)
    fun resumeSuspendWithArgs(onSuspendReturnListener: ProceedInterceptor, vararg args: Any?): Any?
}
