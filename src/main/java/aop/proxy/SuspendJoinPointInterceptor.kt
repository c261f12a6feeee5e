/*
 * Adapts AroundMethodNameInterceptor for subclasses and covers both plain and suspend calls. Each
 * incoming join point or suspend invoker is wrapped in its adapter, then passed with the same
 * method name to interceptMethod or interceptSuspend2.
 */
package aop.proxy

import aop.method.JoinPoint
import aop.method.SuspendMethodInvoker
import app.aop2.AroundMethodNameInterceptor
import aop.adapter.JoinPointAdapter
import aop.adapter.SuspendMethodInvokerAdapter

abstract class SuspendJoinPointInterceptor : AroundMethodNameInterceptor {
    override fun intercept(joinPoint: JoinPoint, methodName: String) = interceptMethod(JoinPointAdapter(joinPoint), methodName)

    abstract fun interceptMethod(
        joinPoint: JoinPoint,
        methodName: String,
    ): Any?

    override suspend fun interceptSuspend(joinPoint: SuspendMethodInvoker, methodName: String) {
        // The caller stays suspended until the subclass finishes.
        interceptSuspend2(SuspendMethodInvokerAdapter(joinPoint), methodName)
    }

    abstract suspend fun interceptSuspend2(
        joinPoint: SuspendMethodInvoker,
        methodName: String,
    )
}
