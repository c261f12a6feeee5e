/*
 * Method-name interceptor whose blocking intercept just proceeds; the real handling goes in
 * interceptSuspend.
 */
package app.aop2

import aop.method.JoinPoint
import aop.method.SuspendMethodInvoker

interface AroundMethodNameInterceptor : MethodNameInterceptor {
    override fun intercept(joinPoint: JoinPoint, methodName: String): Any? {
        return joinPoint.proceed()
    }

    suspend fun interceptSuspend(joinPoint: SuspendMethodInvoker, methodName: String)
}
