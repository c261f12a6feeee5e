/*
 * Bridges the MethodNameInterceptor callback to subclasses by wrapping each incoming join point in
 * a JoinPointAdapter before interceptMethod receives it.
 */
package aop.proxy

import aop.method.JoinPoint
import app.aop2.MethodNameInterceptor
import aop.adapter.JoinPointAdapter

abstract class JoinPointInterceptor : MethodNameInterceptor {
    override fun intercept(joinPoint: JoinPoint, methodName: String) = interceptMethod(JoinPointAdapter(joinPoint), methodName)

    abstract fun interceptMethod(
        joinPoint: JoinPoint,
        methodName: String,
    ): Any?
}
