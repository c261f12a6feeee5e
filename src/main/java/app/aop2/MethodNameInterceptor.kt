/*
 * Handles an intercepted call by method name, and is declared so Java callers see IOException.
 */
package app.aop2

import aop.method.JoinPoint

interface MethodNameInterceptor {
    @Throws(java.io.IOException::class)
    fun intercept(joinPoint: JoinPoint, methodName: String): Any?
}
